/*
 * Holds a posting's reference text, date, ids, three BigDecimal amounts and a pregled string in an
 * OpenSwing ValueObjectImpl, each behind a getter/setter pair bound by property name. It mirrors
 * ZatvaranjeStavkiRacunGridVO but has a single datum and no valuta, kontoAnalitika or zatvori. It
 * stores values only.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ZatvaranjeStavkiUplataGridVO extends ValueObjectImpl {

    private String brojRacuna;
    /**
     * datum is a Date reference stored as given.
     */
    private java.util.Date datum;
    /**
     * duguje, potrazuje and ostatak are independent. ostatak is not recomputed when either amount
     * changes.
     */
    private BigDecimal duguje;
    private Integer knjigeGlavnaId;
    private String kontoId;
    private String opisKnjizenja;
    private BigDecimal ostatak;
    /**
     * partneriId and knjigeGlavnaId are boxed Integers, null until set, and not checked against
     * other records.
     */
    private Integer partneriId;
    private BigDecimal potrazuje;
    /**
     * pregled is a free String with no allowed-value check.
     */
    private String pregled;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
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

    public String getKontoId() {
        return kontoId;
    }

    public void setKontoId(String kontoId) {
        this.kontoId = kontoId;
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

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public BigDecimal getPotrazuje() {
        return potrazuje;
    }

    public void setPotrazuje(BigDecimal potrazuje) {
        this.potrazuje = potrazuje;
    }

    public String getPregled() {
        return pregled;
    }

    public void setPregled(String pregled) {
        this.pregled = pregled;
    }
}
