/*
 * Holds a position, a group number and text, three Integer ids, three BigDecimal amounts and an
 * Integer zakljucan in an OpenSwing ValueObjectImpl, exposed through getter/setter pairs bound by
 * property name. It matches OstaliRezultatGridVO except that it has grupa and neto in place of
 * napomena. No amount is calculated here.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class StatistickiIzvestajGridVO extends ValueObjectImpl {

    private Integer aopId;
    /**
     * grupa is an Integer and gruparacuna a String. They are independent, so changing one leaves
     * the other unchanged.
     */
    private Integer grupa;
    private String gruparacuna;
    /**
     * neto sits alongside prethodnaGodina and tekucaGodina but is not computed from either. A
     * caller that changes one amount must set neto itself if the values are to agree.
     */
    private BigDecimal neto;
    private String pozicija;
    private BigDecimal prethodnaGodina;
    /**
     * statistickiIzvestajId, subjektiId and aopId are boxed and null until set.
     */
    private Integer statistickiIzvestajId;
    private Integer subjektiId;
    private BigDecimal tekucaGodina;
    /**
     * zakljucan may hold any int or null.
     */
    private Integer zakljucan;

    public Integer getAopId() {
        return aopId;
    }

    public void setAopId(Integer aopId) {
        this.aopId = aopId;
    }

    public Integer getGrupa() {
        return grupa;
    }

    public void setGrupa(Integer grupa) {
        this.grupa = grupa;
    }

    public String getGruparacuna() {
        return gruparacuna;
    }

    public void setGruparacuna(String gruparacuna) {
        this.gruparacuna = gruparacuna;
    }

    public BigDecimal getNeto() {
        return neto;
    }

    public void setNeto(BigDecimal neto) {
        this.neto = neto;
    }

    public String getPozicija() {
        return pozicija;
    }

    public void setPozicija(String pozicija) {
        this.pozicija = pozicija;
    }

    public BigDecimal getPrethodnaGodina() {
        return prethodnaGodina;
    }

    public void setPrethodnaGodina(BigDecimal prethodnaGodina) {
        this.prethodnaGodina = prethodnaGodina;
    }

    public Integer getStatistickiIzvestajId() {
        return statistickiIzvestajId;
    }

    public void setStatistickiIzvestajId(Integer statistickiIzvestajId) {
        this.statistickiIzvestajId = statistickiIzvestajId;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public BigDecimal getTekucaGodina() {
        return tekucaGodina;
    }

    public void setTekucaGodina(BigDecimal tekucaGodina) {
        this.tekucaGodina = tekucaGodina;
    }

    public Integer getZakljucan() {
        return zakljucan;
    }

    public void setZakljucan(Integer zakljucan) {
        this.zakljucan = zakljucan;
    }
}
