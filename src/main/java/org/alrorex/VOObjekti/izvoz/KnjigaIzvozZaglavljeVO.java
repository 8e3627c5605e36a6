/*
 * Holds two dates, pocetniDatum and krajnjiDatum, an Integer subjektiId, a String kratakNaziv and
 * two Integer fields, all nullable and unchecked.
 */
package org.alrorex.VOObjekti.izvoz;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaIzvozZaglavljeVO extends ValueObjectImpl {

    /**
     * Nothing here requires krajnjiDatum to fall on or after pocetniDatum, so a reversed pair is
     * stored as given.
     */
    private java.util.Date krajnjiDatum;
    private String kratakNaziv;
    private java.util.Date pocetniDatum;
    private Integer subjektiId;
    /**
     * vrstaStatusa and vrstaStatusUlaz are separate fields with similar names. Their accessors
     * give the attributes vrstaStatusa and vrstaStatusUlaz, so each binding must spell its
     * attribute exactly.
     */
    private Integer vrstaStatusa;
    private Integer vrstaStatusUlaz;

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

    public Integer getVrstaStatusa() {
        return vrstaStatusa;
    }

    public void setVrstaStatusa(Integer vrstaStatusa) {
        this.vrstaStatusa = vrstaStatusa;
    }

    public Integer getVrstaStatusUlaz() {
        return vrstaStatusUlaz;
    }

    public void setVrstaStatusUlaz(Integer vrstaStatusUlaz) {
        this.vrstaStatusUlaz = vrstaStatusUlaz;
    }
}
