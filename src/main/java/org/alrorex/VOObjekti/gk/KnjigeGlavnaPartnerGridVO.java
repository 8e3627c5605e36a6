/*
 * Mutable OpenSwing value object with eight properties, two String, two Date, three BigDecimal and
 * one Integer, all with the same name and type as in KnjigeGlavnaVO. ostatak is stored like any
 * other field; it is not computed from duguje and potrazuje, so after changing either amount a
 * caller must set ostatak itself if it should follow.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigeGlavnaPartnerGridVO extends ValueObjectImpl {

    private String brojRacuna;
    private java.util.Date datumKnjizenja;
    private BigDecimal duguje;
    private Integer knjigeGlavnaId;
    private String opisKnjizenja;
    private BigDecimal ostatak;
    private BigDecimal potrazuje;
    /**
     * valuta holds a java.util.Date; it and datumKnjizenja are kept independently, with no check
     * on which comes first, and both setters keep the caller's object.
     */
    private java.util.Date valuta;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.util.Date getDatumKnjizenja() {
        return datumKnjizenja;
    }

    public void setDatumKnjizenja(java.util.Date datumKnjizenja) {
        this.datumKnjizenja = datumKnjizenja;
    }

    public BigDecimal getDuguje() {
        return duguje;
    }

    public void setDuguje(BigDecimal duguje) {
        this.duguje = duguje;
    }

    public Integer getKnjigeGlavnaId() {
        return knjigeGlavnaId;
    }

    public void setKnjigeGlavnaId(Integer knjigeGlavnaId) {
        this.knjigeGlavnaId = knjigeGlavnaId;
    }

    public String getOpisKnjizenja() {
        return opisKnjizenja;
    }

    public void setOpisKnjizenja(String opisKnjizenja) {
        this.opisKnjizenja = opisKnjizenja;
    }

    public BigDecimal getOstatak() {
        return ostatak;
    }

    public void setOstatak(BigDecimal ostatak) {
        this.ostatak = ostatak;
    }

    public BigDecimal getPotrazuje() {
        return potrazuje;
    }

    public void setPotrazuje(BigDecimal potrazuje) {
        this.potrazuje = potrazuje;
    }

    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }
}
