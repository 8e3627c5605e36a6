/*
 * Holds the brutoPrihod, netoPrihod and vrednost amounts, the imeDoprinosVanRo,
 * prezimeDoprinosVanRo and nazivRjed texts, procNormTros, and the ids ozDoprinosiVanRoId,
 * ozZaposleniId and ozVrstaPrihodaVanRoId. Most of these fields also appear in OzDoprinosiVanRoVO.
 * However, procNormTros differs in type there, and nazivRjed and netoPrihod exist only here.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzDoprinosiVanRoGridVO extends ValueObjectImpl {

    /**
     * The three amounts are BigDecimal, null until set, and not derived from one another here.
     */
    private BigDecimal brutoPrihod;
    private String imeDoprinosVanRo;
    private String nazivRjed;
    private BigDecimal netoPrihod;
    private Integer ozDoprinosiVanRoId;
    /**
     * A String despite the Id suffix, matching OzDoprinosiVanRoVO, so comparisons must use equals
     * rather than ==.
     */
    private String ozVrstaPrihodaVanRoId;
    private Integer ozZaposleniId;
    private String prezimeDoprinosVanRo;
    /**
     * An Integer here but a BigDecimal in OzDoprinosiVanRoVO, so copying across needs conversion.
     * Calling intValue on a BigDecimal such as 20.5 drops the fraction and gives 20.
     */
    private Integer procNormTros;
    private BigDecimal vrednost;

    public BigDecimal getBrutoPrihod() {
        return brutoPrihod;
    }

    public void setBrutoPrihod(BigDecimal brutoPrihod) {
        this.brutoPrihod = brutoPrihod;
    }

    public String getImeDoprinosVanRo() {
        return imeDoprinosVanRo;
    }

    public void setImeDoprinosVanRo(String imeDoprinosVanRo) {
        this.imeDoprinosVanRo = imeDoprinosVanRo;
    }

    public String getNazivRjed() {
        return nazivRjed;
    }

    public void setNazivRjed(String nazivRjed) {
        this.nazivRjed = nazivRjed;
    }

    public BigDecimal getNetoPrihod() {
        return netoPrihod;
    }

    public void setNetoPrihod(BigDecimal netoPrihod) {
        this.netoPrihod = netoPrihod;
    }

    public Integer getOzDoprinosiVanRoId() {
        return ozDoprinosiVanRoId;
    }

    public void setOzDoprinosiVanRoId(Integer ozDoprinosiVanRoId) {
        this.ozDoprinosiVanRoId = ozDoprinosiVanRoId;
    }

    public String getOzVrstaPrihodaVanRoId() {
        return ozVrstaPrihodaVanRoId;
    }

    public void setOzVrstaPrihodaVanRoId(String ozVrstaPrihodaVanRoId) {
        this.ozVrstaPrihodaVanRoId = ozVrstaPrihodaVanRoId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public String getPrezimeDoprinosVanRo() {
        return prezimeDoprinosVanRo;
    }

    public void setPrezimeDoprinosVanRo(String prezimeDoprinosVanRo) {
        this.prezimeDoprinosVanRo = prezimeDoprinosVanRo;
    }

    public Integer getProcNormTros() {
        return procNormTros;
    }

    public void setProcNormTros(Integer procNormTros) {
        this.procNormTros = procNormTros;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
