/*
 * Carries one row: integer ids for a knjigeGlavna entry and a konto, three dates, an opisknjizenja
 * description, a brojRacuna string, and duguje and potrazuje amounts. Values pass through
 * unchanged, and nothing here sums them or checks that only one side is filled.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KarticaPartnerVO extends ValueObjectImpl {

    private String brojRacuna;
    private java.util.Date datumKnjizenja;
    /**
     * dpo, datumKnjizenja and valuta are java.util.Date references kept as passed in, not copied.
     */
    private java.util.Date dpo;
    /**
     * duguje and potrazuje are separate nullable BigDecimals, so a row with one side empty holds
     * null there, not zero, and any sum over rows has to allow for that.
     */
    private BigDecimal duguje;
    private Integer knjigeGlavnaId;
    private Integer kontoId;
    private String opisknjizenja;
    private BigDecimal potrazuje;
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

    public java.util.Date getDpo() {
        return dpo;
    }

    public void setDpo(java.util.Date dpo) {
        this.dpo = dpo;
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

    public Integer getKontoId() {
        return kontoId;
    }

    public void setKontoId(Integer kontoId) {
        this.kontoId = kontoId;
    }

    public String getOpisknjizenja() {
        return opisknjizenja;
    }

    public void setOpisknjizenja(String opisknjizenja) {
        this.opisknjizenja = opisknjizenja;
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
