/*
 * Carries one entry of amounts, dates and text in an OpenSwing ValueObjectImpl. Four BigDecimal
 * amounts, two dates, two ids/strings and a Boolean zatvori each have an accessor pair. The
 * framework binds to them through those pairs by property name. The class holds state only: it
 * sums, compares and validates nothing, so every relation between the amounts is kept by whoever
 * fills the object.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OtvStavkePartGridVO extends ValueObjectImpl {

    private String brojRacuna;
    /**
     * dpo and valuta are Date references stored as given, with no order enforced between them.
     */
    private java.util.Date dpo;
    /**
     * iznos, obaveza, pretplata and zatvoreno are four separate amounts. None is derived from
     * another here, so updating one leaves the others unchanged.
     */
    private BigDecimal iznos;
    private Integer knjigeGlavnaId;
    /**
     * kritican is a free String with no check on allowed values.
     */
    private String kritican;
    private BigDecimal obaveza;
    private String opisKnjizenja;
    private BigDecimal pretplata;
    private java.util.Date valuta;
    private BigDecimal zatvoreno;
    /**
     * zatvori is a Boolean wrapper and is null until setZatvori runs. Testing it in an if
     * statement before then throws NullPointerException on unboxing.
     */
    private Boolean zatvori;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.util.Date getDpo() {
        return dpo;
    }

    public void setDpo(java.util.Date dpo) {
        this.dpo = dpo;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public Integer getKnjigeGlavnaId() {
        return knjigeGlavnaId;
    }

    public void setKnjigeGlavnaId(Integer knjigeGlavnaId) {
        this.knjigeGlavnaId = knjigeGlavnaId;
    }

    public String getKritican() {
        return kritican;
    }

    public void setKritican(String kritican) {
        this.kritican = kritican;
    }

    public BigDecimal getObaveza() {
        return obaveza;
    }

    public void setObaveza(BigDecimal obaveza) {
        this.obaveza = obaveza;
    }

    public String getOpisKnjizenja() {
        return opisKnjizenja;
    }

    public void setOpisKnjizenja(String opisKnjizenja) {
        this.opisKnjizenja = opisKnjizenja;
    }

    public BigDecimal getPretplata() {
        return pretplata;
    }

    public void setPretplata(BigDecimal pretplata) {
        this.pretplata = pretplata;
    }

    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }

    public BigDecimal getZatvoreno() {
        return zatvoreno;
    }

    public void setZatvoreno(BigDecimal zatvoreno) {
        this.zatvoreno = zatvoreno;
    }

    /**
     * The accessor is named isZatvori rather than getZatvori. Code that looks it up by method name
     * must use this spelling.
     */
    public Boolean isZatvori() {
        return zatvori;
    }

    public void setZatvori(Boolean zatvori) {
        this.zatvori = zatvori;
    }
}
