/*
 * Carries one posting's date, three Integer ids, an account name and two BigDecimal amounts in an
 * OpenSwing ValueObjectImpl. Each value is exposed through a getter/setter pair that the framework
 * binds by property name. The class stores these values and computes nothing from them.
 */
package org.alrorex.VOObjekti.isecak;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class IsecakGkGridVO extends ValueObjectImpl {

    /**
     * datumKnjizenja is a Date reference stored as given.
     */
    private java.util.Date datumKnjizenja;
    private Integer dokumentaId;
    /**
     * duguje and potrazuje are independent amounts. No balance between them is kept here.
     */
    private BigDecimal duguje;
    private Integer knjigeGlavnaId;
    /**
     * kontoId is an Integer here, while the gk value objects such as TokoviGotovineZlGridVO hold
     * kontoId as a String. Moving a value between them needs a conversion, and a String key with
     * leading zeros or letters will not parse.
     */
    private Integer kontoId;
    private String nazivKonta;
    private BigDecimal potrazuje;

    public java.util.Date getDatumKnjizenja() {
        return datumKnjizenja;
    }

    public void setDatumKnjizenja(java.util.Date datumKnjizenja) {
        this.datumKnjizenja = datumKnjizenja;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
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
}
