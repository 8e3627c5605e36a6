/*
 * Holds one row: ids for a knjigeGlavna entry and a konto, a name, a description, a brojRacuna,
 * three dates, a BigDecimal ukupno and five further values kept as strings. Only ukupno is
 * numeric. Nothing here derives one field from another, so the strings and ukupno agree only as
 * far as the code that fills them makes them.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OtvoreneStavkePartnerVO extends ValueObjectImpl {

    private String brojRacuna;
    private java.util.Date datumKnjizenja;
    /**
     * doValute, kasni, obaveza, odValute and pretplata are Strings, so any number they hold is
     * text here and sorts character by character, for example "10" before "9".
     */
    private String doValute;
    private java.util.Date dpo;
    private String kasni;
    /**
     * Integer wrappers, like kontoId, so absent ids stay null.
     */
    private Integer knjigeGlavnaId;
    private Integer kontoId;
    private String naziv;
    private String obaveza;
    private String odValute;
    private String opisknjizenja;
    private String pretplata;
    /**
     * The only numeric amount in the row; as a nullable BigDecimal it reads back null, not zero,
     * when unset.
     */
    private BigDecimal ukupno;
    /**
     * valuta, dpo and datumKnjizenja store the caller's Date objects by reference.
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

    public String getDoValute() {
        return doValute;
    }

    public void setDoValute(String doValute) {
        this.doValute = doValute;
    }

    public java.util.Date getDpo() {
        return dpo;
    }

    public void setDpo(java.util.Date dpo) {
        this.dpo = dpo;
    }

    public String getKasni() {
        return kasni;
    }

    public void setKasni(String kasni) {
        this.kasni = kasni;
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

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getObaveza() {
        return obaveza;
    }

    public void setObaveza(String obaveza) {
        this.obaveza = obaveza;
    }

    public String getOdValute() {
        return odValute;
    }

    public void setOdValute(String odValute) {
        this.odValute = odValute;
    }

    public String getOpisknjizenja() {
        return opisknjizenja;
    }

    public void setOpisknjizenja(String opisknjizenja) {
        this.opisknjizenja = opisknjizenja;
    }

    public String getPretplata() {
        return pretplata;
    }

    public void setPretplata(String pretplata) {
        this.pretplata = pretplata;
    }

    public BigDecimal getUkupno() {
        return ukupno;
    }

    public void setUkupno(BigDecimal ukupno) {
        this.ukupno = ukupno;
    }

    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }
}
