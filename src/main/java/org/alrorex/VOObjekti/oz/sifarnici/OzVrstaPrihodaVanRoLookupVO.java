/*
 * Holds one lookup row of ten fields as an OpenSwing value object: two names, a String id, an
 * Integer and six BigDecimals. OzVrstaPrihodaVanRoVO has the same figures under the same names.
 * Only the id and the two names differ: here they are ozVrstaPrihodaVanRoId,
 * kratakNazivVrstePrihodaVanRo and nazivVrstePrihodaVanRo.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaPrihodaVanRoLookupVO extends ValueObjectImpl {

    private String kratakNazivVrstePrihodaVanRo;
    /**
     * Integer, so it holds whole numbers only; a value such as 1500.50 cannot be stored without
     * dropping the fraction.
     */
    private Integer najnizaOsnovica;
    private String nazivVrstePrihodaVanRo;
    /**
     * String id, so it compares as text.
     */
    private String ozVrstaPrihodaVanRoId;
    /**
     * All six BigDecimal fields keep exact decimal values with the scale given. BigDecimal.equals
     * treats 10.0 and 10.00 as different, while compareTo treats them as equal.
     */
    private BigDecimal procNormTros;
    private BigDecimal procPio;
    private BigDecimal procPorez;
    /**
     * Nothing here enforces a relation between this field and procPorez; each setter stores its
     * value independently.
     */
    private BigDecimal procUmanjPorez;
    private BigDecimal procZdravstvo;
    private BigDecimal stvarNormTros;

    public String getKratakNazivVrstePrihodaVanRo() {
        return kratakNazivVrstePrihodaVanRo;
    }

    public void setKratakNazivVrstePrihodaVanRo(String kratakNazivVrstePrihodaVanRo) {
        this.kratakNazivVrstePrihodaVanRo = kratakNazivVrstePrihodaVanRo;
    }

    public Integer getNajnizaOsnovica() {
        return najnizaOsnovica;
    }

    public void setNajnizaOsnovica(Integer najnizaOsnovica) {
        this.najnizaOsnovica = najnizaOsnovica;
    }

    public String getNazivVrstePrihodaVanRo() {
        return nazivVrstePrihodaVanRo;
    }

    public void setNazivVrstePrihodaVanRo(String nazivVrstePrihodaVanRo) {
        this.nazivVrstePrihodaVanRo = nazivVrstePrihodaVanRo;
    }

    public String getOzVrstaPrihodaVanRoId() {
        return ozVrstaPrihodaVanRoId;
    }

    public void setOzVrstaPrihodaVanRoId(String ozVrstaPrihodaVanRoId) {
        this.ozVrstaPrihodaVanRoId = ozVrstaPrihodaVanRoId;
    }

    public BigDecimal getProcNormTros() {
        return procNormTros;
    }

    public void setProcNormTros(BigDecimal procNormTros) {
        this.procNormTros = procNormTros;
    }

    public BigDecimal getProcPio() {
        return procPio;
    }

    public void setProcPio(BigDecimal procPio) {
        this.procPio = procPio;
    }

    public BigDecimal getProcPorez() {
        return procPorez;
    }

    public void setProcPorez(BigDecimal procPorez) {
        this.procPorez = procPorez;
    }

    public BigDecimal getProcUmanjPorez() {
        return procUmanjPorez;
    }

    public void setProcUmanjPorez(BigDecimal procUmanjPorez) {
        this.procUmanjPorez = procUmanjPorez;
    }

    public BigDecimal getProcZdravstvo() {
        return procZdravstvo;
    }

    public void setProcZdravstvo(BigDecimal procZdravstvo) {
        this.procZdravstvo = procZdravstvo;
    }

    public BigDecimal getStvarNormTros() {
        return stvarNormTros;
    }

    public void setStvarNormTros(BigDecimal stvarNormTros) {
        this.stvarNormTros = stvarNormTros;
    }
}
