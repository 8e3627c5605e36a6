/*
 * Holds the same seven properties, with the same types, as KnjigaTekuciZaglavljeVO, as a separate
 * mutable bean. Accessors only read or assign, and every field is null until set.
 */
package org.alrorex.VOObjekti.knjigepk1;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Because this is a separate class from KnjigaTekuciZaglavljeVO, an instance cannot be cast to it;
 * moving values between the two means copying each property.
 */
public class KnjigaZaglavljeVO extends ValueObjectImpl {

    private java.util.Date krajnjiDatum;
    private String kratakNaziv;
    private Integer objektiId;
    private String objektiNaziv;
    /**
     * A nullable Boolean: auto-unboxing a null value throws NullPointerException. Test it with
     * Boolean.TRUE.equals when null must count as false.
     */
    private Boolean odabranObjekt;
    /**
     * No check keeps it before krajnjiDatum.
     */
    private java.util.Date pocetniDatum;
    private Integer subjektiId;

    public java.util.Date getKrajnjiDatum() {
        return krajnjiDatum;
    }

    public void setKrajnjiDatum(java.util.Date krajnjiDatum) {
        this.krajnjiDatum = krajnjiDatum;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public Boolean getOdabranObjekt() {
        return odabranObjekt;
    }

    public void setOdabranObjekt(Boolean odabranObjekt) {
        this.odabranObjekt = odabranObjekt;
    }

    public java.util.Date getPocetniDatum() {
        return pocetniDatum;
    }

    public void setPocetniDatum(java.util.Date pocetniDatum) {
        this.pocetniDatum = pocetniDatum;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
