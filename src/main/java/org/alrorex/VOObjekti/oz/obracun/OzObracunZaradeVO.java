/*
 * Holds one record as a mutable bean of twenty-four private fields. Each field is read and written
 * only through its own getter and setter, with no checks, defaults or derived values between them.
 * OpenSwing's ValueObjectImpl is the base class, and OpenSwing reaches value-object properties by
 * name through their get/set pairs. A property's name therefore comes from its accessor names, so
 * renaming an accessor also renames the attribute that any binding has to use.
 */
package org.alrorex.VOObjekti.oz.obracun;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * No constructor is declared, so a new instance has every field null, and nothing here fills a
 * default. Any value a caller later reads must have been set first, or the caller must handle
 * null.
 */
public class OzObracunZaradeVO extends ValueObjectImpl {

    private Integer brojIsplate;
    private String brutoNeto;
    /**
     * java.sql.Date is mutable, and the setter keeps the caller's instance rather than a copy.
     * Changing that Date object afterwards also changes what getDatum returns, and the same holds
     * for datumCeneRada and datumRliste.
     */
    private java.sql.Date datum;
    private java.sql.Date datumCeneRada;
    private java.sql.Date datumRliste;
    /**
     * These BigDecimal fields keep the scale they were given, and BigDecimal.equals weighs scale,
     * so 0.5 and 0.50 are not equal by equals. Compare these amounts with compareTo, which returns
     * 0 for that pair.
     */
    private BigDecimal deoNaknade;
    private BigDecimal deoPlateDoprinos;
    private BigDecimal deoUmanjenje;
    private BigDecimal deoZarade;
    /**
     * A Boolean wrapper is null when unset, not false. A test such as if (vo.getFiksneDaNe())
     * throws NullPointerException until the setter has been called, and kreditiDaNe and
     * procentualneDaNe behave the same way.
     */
    private Boolean fiksneDaNe;
    private BigDecimal fiksneProcenat;
    private BigDecimal fondSati;
    /**
     * konacanDeo, brojIsplate, redniBroj and zaokruzenje are Integer wrappers that start as null.
     * Unboxing one into int arithmetic on a fresh object throws NullPointerException.
     */
    private Integer konacanDeo;
    private String kratakNaziv;
    private Boolean kreditiDaNe;
    private BigDecimal kreditiProcenat;
    private String mesto;
    private String minuliRadNacin;
    private Boolean procentualneDaNe;
    private BigDecimal procentualneProcenat;
    private Integer redniBroj;
    private Integer subjektiId;
    private String subjektiSifra;
    private Integer zaokruzenje;

    public Integer getBrojIsplate() {
        return brojIsplate;
    }

    public void setBrojIsplate(Integer brojIsplate) {
        this.brojIsplate = brojIsplate;
    }

    public String getBrutoNeto() {
        return brutoNeto;
    }

    public void setBrutoNeto(String brutoNeto) {
        this.brutoNeto = brutoNeto;
    }

    public java.sql.Date getDatum() {
        return datum;
    }

    public void setDatum(java.sql.Date datum) {
        this.datum = datum;
    }

    public java.sql.Date getDatumCeneRada() {
        return datumCeneRada;
    }

    public void setDatumCeneRada(java.sql.Date datumCeneRada) {
        this.datumCeneRada = datumCeneRada;
    }

    public java.sql.Date getDatumRliste() {
        return datumRliste;
    }

    public void setDatumRliste(java.sql.Date datumRliste) {
        this.datumRliste = datumRliste;
    }

    public BigDecimal getDeoNaknade() {
        return deoNaknade;
    }

    public void setDeoNaknade(BigDecimal deoNaknade) {
        this.deoNaknade = deoNaknade;
    }

    public BigDecimal getDeoPlateDoprinos() {
        return deoPlateDoprinos;
    }

    public void setDeoPlateDoprinos(BigDecimal deoPlateDoprinos) {
        this.deoPlateDoprinos = deoPlateDoprinos;
    }

    public BigDecimal getDeoUmanjenje() {
        return deoUmanjenje;
    }

    public void setDeoUmanjenje(BigDecimal deoUmanjenje) {
        this.deoUmanjenje = deoUmanjenje;
    }

    public BigDecimal getDeoZarade() {
        return deoZarade;
    }

    public void setDeoZarade(BigDecimal deoZarade) {
        this.deoZarade = deoZarade;
    }

    /**
     * The accessor uses the get prefix because the type is the Boolean wrapper. JavaBeans
     * introspection accepts the is prefix only for primitive boolean, so get is what keeps the
     * property discoverable by name.
     */
    public Boolean getFiksneDaNe() {
        return fiksneDaNe;
    }

    public void setFiksneDaNe(Boolean fiksneDaNe) {
        this.fiksneDaNe = fiksneDaNe;
    }

    public BigDecimal getFiksneProcenat() {
        return fiksneProcenat;
    }

    public void setFiksneProcenat(BigDecimal fiksneProcenat) {
        this.fiksneProcenat = fiksneProcenat;
    }

    public BigDecimal getFondSati() {
        return fondSati;
    }

    public void setFondSati(BigDecimal fondSati) {
        this.fondSati = fondSati;
    }

    public Integer getKonacanDeo() {
        return konacanDeo;
    }

    public void setKonacanDeo(Integer konacanDeo) {
        this.konacanDeo = konacanDeo;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public Boolean getKreditiDaNe() {
        return kreditiDaNe;
    }

    public void setKreditiDaNe(Boolean kreditiDaNe) {
        this.kreditiDaNe = kreditiDaNe;
    }

    public BigDecimal getKreditiProcenat() {
        return kreditiProcenat;
    }

    public void setKreditiProcenat(BigDecimal kreditiProcenat) {
        this.kreditiProcenat = kreditiProcenat;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getMinuliRadNacin() {
        return minuliRadNacin;
    }

    public void setMinuliRadNacin(String minuliRadNacin) {
        this.minuliRadNacin = minuliRadNacin;
    }

    public Boolean getProcentualneDaNe() {
        return procentualneDaNe;
    }

    public void setProcentualneDaNe(Boolean procentualneDaNe) {
        this.procentualneDaNe = procentualneDaNe;
    }

    public BigDecimal getProcentualneProcenat() {
        return procentualneProcenat;
    }

    public void setProcentualneProcenat(BigDecimal procentualneProcenat) {
        this.procentualneProcenat = procentualneProcenat;
    }

    public Integer getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(Integer redniBroj) {
        this.redniBroj = redniBroj;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(String subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }

    public Integer getZaokruzenje() {
        return zaokruzenje;
    }

    public void setZaokruzenje(Integer zaokruzenje) {
        this.zaokruzenje = zaokruzenje;
    }
}
