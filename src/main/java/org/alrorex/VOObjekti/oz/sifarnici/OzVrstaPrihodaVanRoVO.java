/*
 * Holds one full record of twelve fields as an OpenSwing value object. It has every field of
 * OzVrstaPrihodaVanRoGridVO plus najnizaOsnovica, nazivGrupePrihoda, procUmanjPorez and
 * stvarNormTros. It keeps procNormTros, procPio and procZdravstvo as BigDecimal where the grid
 * object uses String. Accessors only assign and return, with no checks.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaPrihodaVanRoVO extends ValueObjectImpl {

    /**
     * Called id here but ozVrstaPrihodaVanRoId in the lookup value object, so the two attribute
     * names differ.
     */
    private String id;
    private String kratakNaziv;
    /**
     * Integer, as in OzVrstaPrihodaVanRoLookupVO, so a value moves between the two without
     * conversion.
     */
    private Integer najnizaOsnovica;
    private String naziv;
    /**
     * Text held next to ozGrupaPrihodaId; nothing here keeps the two in step, so whoever sets one
     * must also set the other.
     */
    private String nazivGrupePrihoda;
    private Integer ozGrupaPrihodaId;
    /**
     * BigDecimal keeps exact decimals. Converting from the grid object's String uses new
     * BigDecimal(text), so "12.5" gives 12.5 with scale 1.
     */
    private BigDecimal procNormTros;
    private BigDecimal procPio;
    private BigDecimal procPorez;
    private BigDecimal procUmanjPorez;
    private BigDecimal procZdravstvo;
    private BigDecimal stvarNormTros;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public Integer getNajnizaOsnovica() {
        return najnizaOsnovica;
    }

    public void setNajnizaOsnovica(Integer najnizaOsnovica) {
        this.najnizaOsnovica = najnizaOsnovica;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getNazivGrupePrihoda() {
        return nazivGrupePrihoda;
    }

    public void setNazivGrupePrihoda(String nazivGrupePrihoda) {
        this.nazivGrupePrihoda = nazivGrupePrihoda;
    }

    public Integer getOzGrupaPrihodaId() {
        return ozGrupaPrihodaId;
    }

    public void setOzGrupaPrihodaId(Integer ozGrupaPrihodaId) {
        this.ozGrupaPrihodaId = ozGrupaPrihodaId;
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
