/*
 * Holds one row of six java.util.Date fields, a BigDecimal fondSati, nine Integer fields and six
 * String fields: izbor, kratakNaziv, mesto, sifraPlacanja, telefon and vrstaPrihoda. Every
 * property is a plain stored value with a getter and setter, and none is computed from another.
 * Nothing checks ranges or formats, or that related dates such as prviDatum and drugiDatum are in
 * order.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzSubjektiOdVO extends ValueObjectImpl {

    /**
     * All six Date fields are stored by reference. Mutating a Date after setDatumIsplate, or after
     * getDatumIsplate, changes this row, so copy it with new Date(d.getTime()) to keep the two
     * apart.
     */
    private java.util.Date datumIsplate;
    private java.util.Date datumObracuna;
    private java.util.Date datumRliste;
    private java.util.Date datumRlisteVanRo;
    private java.util.Date drugiDatum;
    /**
     * fondSati is a BigDecimal, so a value such as 168.5 is kept exactly. Compare it with
     * compareTo, because equals treats 168.5 and 168.50 as different.
     */
    private BigDecimal fondSati;
    /**
     * indOd and indOpj share their names and Integer type with IndOdComboVO and IndOpjComboVO, so
     * a value taken from one of those rows can be set here by property name.
     */
    private Integer indOd;
    private Integer indOpj;
    /**
     * isplata is an Integer here, while KartonMeseciVO holds a BigDecimal isplata, so the two
     * cannot be copied by name without a conversion.
     */
    private Integer isplata;
    private String izbor;
    /**
     * The boxed Integers in this class read null until they are set. Unboxing a null one, as in
     * int k = getKontrolniBroj(), throws NullPointerException.
     */
    private Integer kontrolniBroj;
    private String kratakNaziv;
    private String mesto;
    /**
     * ozKreditoriId has the same name and Integer type as in ObustaveGridVO and
     * ObustaveZaposleniGridVO, so it can be matched against their rows with equals.
     */
    private Integer ozKreditoriId;
    private Integer ozRadoviId;
    private java.util.Date prviDatum;
    private String sifraPlacanja;
    /**
     * subjektiId shares its name and type with OzSubjektiIzvestajiVO, and the two classes also
     * share datumObracuna, kratakNaziv and mesto, so those four can be copied between them by
     * name.
     */
    private Integer subjektiId;
    /**
     * telefon and sifraPlacanja are Strings, so leading zeros are kept, and no format is checked.
     */
    private String telefon;
    private String vrstaPrihoda;
    private Integer zaokruzenje;
    private Integer zaradaNaknada;

    public java.util.Date getDatumIsplate() {
        return datumIsplate;
    }

    public void setDatumIsplate(java.util.Date datumIsplate) {
        this.datumIsplate = datumIsplate;
    }

    public java.util.Date getDatumObracuna() {
        return datumObracuna;
    }

    public void setDatumObracuna(java.util.Date datumObracuna) {
        this.datumObracuna = datumObracuna;
    }

    public java.util.Date getDatumRliste() {
        return datumRliste;
    }

    public void setDatumRliste(java.util.Date datumRliste) {
        this.datumRliste = datumRliste;
    }

    public java.util.Date getDatumRlisteVanRo() {
        return datumRlisteVanRo;
    }

    public void setDatumRlisteVanRo(java.util.Date datumRlisteVanRo) {
        this.datumRlisteVanRo = datumRlisteVanRo;
    }

    public java.util.Date getDrugiDatum() {
        return drugiDatum;
    }

    public void setDrugiDatum(java.util.Date drugiDatum) {
        this.drugiDatum = drugiDatum;
    }

    public BigDecimal getFondSati() {
        return fondSati;
    }

    public void setFondSati(BigDecimal fondSati) {
        this.fondSati = fondSati;
    }

    public Integer getIndOd() {
        return indOd;
    }

    public void setIndOd(Integer indOd) {
        this.indOd = indOd;
    }

    public Integer getIndOpj() {
        return indOpj;
    }

    public void setIndOpj(Integer indOpj) {
        this.indOpj = indOpj;
    }

    public Integer getIsplata() {
        return isplata;
    }

    public void setIsplata(Integer isplata) {
        this.isplata = isplata;
    }

    public String getIzbor() {
        return izbor;
    }

    public void setIzbor(String izbor) {
        this.izbor = izbor;
    }

    public Integer getKontrolniBroj() {
        return kontrolniBroj;
    }

    public void setKontrolniBroj(Integer kontrolniBroj) {
        this.kontrolniBroj = kontrolniBroj;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public Integer getOzKreditoriId() {
        return ozKreditoriId;
    }

    public void setOzKreditoriId(Integer ozKreditoriId) {
        this.ozKreditoriId = ozKreditoriId;
    }

    public Integer getOzRadoviId() {
        return ozRadoviId;
    }

    public void setOzRadoviId(Integer ozRadoviId) {
        this.ozRadoviId = ozRadoviId;
    }

    public java.util.Date getPrviDatum() {
        return prviDatum;
    }

    public void setPrviDatum(java.util.Date prviDatum) {
        this.prviDatum = prviDatum;
    }

    public String getSifraPlacanja() {
        return sifraPlacanja;
    }

    public void setSifraPlacanja(String sifraPlacanja) {
        this.sifraPlacanja = sifraPlacanja;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getVrstaPrihoda() {
        return vrstaPrihoda;
    }

    public void setVrstaPrihoda(String vrstaPrihoda) {
        this.vrstaPrihoda = vrstaPrihoda;
    }

    public Integer getZaokruzenje() {
        return zaokruzenje;
    }

    public void setZaokruzenje(Integer zaokruzenje) {
        this.zaokruzenje = zaokruzenje;
    }

    public Integer getZaradaNaknada() {
        return zaradaNaknada;
    }

    public void setZaradaNaknada(Integer zaradaNaknada) {
        this.zaradaNaknada = zaradaNaknada;
    }
}
