/*
 * Holds one row of four java.util.Date fields, a BigDecimal konacanDeo, the kratakNaziv and mesto
 * strings, the rjId and subjektiId keys and the subjektiSifra string. Each property is stored by
 * reference and returned unchanged, with no defaults or checks.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzSubjektiIzvestajiVO extends ValueObjectImpl {

    /**
     * The Date fields are mutable objects held by reference. A caller that changes a Date it
     * passed in or got back also changes this row, so copy it with new Date(d.getTime()) when that
     * matters.
     */
    private java.util.Date datumDospeca;
    private java.util.Date datumObracuna;
    private BigDecimal konacanDeo;
    /**
     * No order between pocetniDatum and krajnjiDatum is enforced, so a start date later than the
     * end date is stored as given.
     */
    private java.util.Date krajnjiDatum;
    private String kratakNaziv;
    private String mesto;
    private java.util.Date pocetniDatum;
    /**
     * rjId and subjektiId are separate Integer keys. Compare them with equals, because == only
     * matches the cached values from -128 to 127.
     */
    private Integer rjId;
    private Integer subjektiId;
    private String subjektiSifra;

    public java.util.Date getDatumDospeca() {
        return datumDospeca;
    }

    public void setDatumDospeca(java.util.Date datumDospeca) {
        this.datumDospeca = datumDospeca;
    }

    public java.util.Date getDatumObracuna() {
        return datumObracuna;
    }

    public void setDatumObracuna(java.util.Date datumObracuna) {
        this.datumObracuna = datumObracuna;
    }

    public BigDecimal getKonacanDeo() {
        return konacanDeo;
    }

    public void setKonacanDeo(BigDecimal konacanDeo) {
        this.konacanDeo = konacanDeo;
    }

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

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public java.util.Date getPocetniDatum() {
        return pocetniDatum;
    }

    public void setPocetniDatum(java.util.Date pocetniDatum) {
        this.pocetniDatum = pocetniDatum;
    }

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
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
}
