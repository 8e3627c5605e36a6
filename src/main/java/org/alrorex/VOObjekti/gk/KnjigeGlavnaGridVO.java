/*
 * Mutable OpenSwing value object with eleven properties, three String, one Date, four BigDecimal
 * and three Integer. Ten of them, all but sifraPartnera, also appear with the same name and type
 * in KnjigeGlavnaVO; nothing here copies between the two classes, and the amounts are neither
 * summed nor netted.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigeGlavnaGridVO extends ValueObjectImpl {

    private String brojRacuna;
    /**
     * The setter keeps the caller's Date object rather than a copy.
     */
    private java.util.Date datumKnjizenja;
    /**
     * duguje, dugujeDev, potrazuje and potrazujeDev are four independent amounts; setting one
     * changes no other, and a difference such as 100 minus 40 giving 60 exists only if a caller
     * computes it.
     */
    private BigDecimal duguje;
    private BigDecimal dugujeDev;
    private Integer knjigeGlavnaId;
    /**
     * kontoId is an Integer here, while VrstaRobeVO and KarticaPartnerGkVO hold kontoId as a
     * String.
     */
    private Integer kontoId;
    private String nazivKonta;
    private BigDecimal potrazuje;
    private BigDecimal potrazujeDev;
    private String sifraPartnera;
    private Integer vrstaDokumentaId;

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

    public BigDecimal getDugujeDev() {
        return dugujeDev;
    }

    public void setDugujeDev(BigDecimal dugujeDev) {
        this.dugujeDev = dugujeDev;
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

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }

    public BigDecimal getPotrazuje() {
        return potrazuje;
    }

    public void setPotrazuje(BigDecimal potrazuje) {
        this.potrazuje = potrazuje;
    }

    public BigDecimal getPotrazujeDev() {
        return potrazujeDev;
    }

    public void setPotrazujeDev(BigDecimal potrazujeDev) {
        this.potrazujeDev = potrazujeDev;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public Integer getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }
}
