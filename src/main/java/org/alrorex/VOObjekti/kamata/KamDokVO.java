/*
 * Holds one full record as nullable properties: the kamDokId key, partner fields, subjektiId and
 * subjektiSifra, sifraTabele and nazivTabele, the tarife id, name and rate, and an Integer vrsta.
 * It has no logic: each setter stores its argument and each getter returns it. Field names differ
 * from KamDokPregledGridVO (for example brojObracuna versus broj and nazivPartner versus
 * nazivPartnera), so moving data between the two needs explicit mapping.
 */
package org.alrorex.VOObjekti.kamata;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KamDokVO extends ValueObjectImpl {

    private String adresaPartner;
    /**
     * brojObracuna is a boxed Integer. It is null until set, and unboxing it before then throws
     * NullPointerException.
     */
    private Integer brojObracuna;
    /**
     * Unlike the java.util.Date fields elsewhere, datum is java.sql.Date, whose toString prints
     * only the date. A plain java.util.Date cannot be passed to setDatum and must be wrapped
     * first, for example new java.sql.Date(d.getTime()).
     */
    private java.sql.Date datum;
    private Integer kamDokId;
    private String kratakNaziv;
    /**
     * mastoPartner and mesto are separate fields. The accessors getMastoPartner/setMastoPartner
     * fix the attribute name mastoPartner, so bindings must use that spelling.
     */
    private String mastoPartner;
    private String mesto;
    private String nazivPartner;
    private String nazivTabele;
    private Integer partneriId;
    private String pibPartner;
    private String sifraPartner;
    /**
     * sifraTabele is an Integer and nazivTabele a String. These are the same types as
     * sifraTabeleCombo and nazivTabeleCombo in KamTabelaLookupVO, but the names differ, so copying
     * between them needs explicit mapping.
     */
    private Integer sifraTabele;
    private Integer subjektiId;
    private Integer subjektiSifra;
    private Integer tarifeId;
    private String tarifeNaziv;
    /**
     * tarifeStopa is a BigDecimal, so a rate such as 0.1 built from a String is held exactly,
     * whereas a double would hold it only approximately.
     */
    private BigDecimal tarifeStopa;
    private Integer vrsta;

    public String getAdresaPartner() {
        return adresaPartner;
    }

    public void setAdresaPartner(String adresaPartner) {
        this.adresaPartner = adresaPartner;
    }

    public Integer getBrojObracuna() {
        return brojObracuna;
    }

    public void setBrojObracuna(Integer brojObracuna) {
        this.brojObracuna = brojObracuna;
    }

    public java.sql.Date getDatum() {
        return datum;
    }

    public void setDatum(java.sql.Date datum) {
        this.datum = datum;
    }

    public Integer getKamDokId() {
        return kamDokId;
    }

    public void setKamDokId(Integer kamDokId) {
        this.kamDokId = kamDokId;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMastoPartner() {
        return mastoPartner;
    }

    public void setMastoPartner(String mastoPartner) {
        this.mastoPartner = mastoPartner;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getNazivPartner() {
        return nazivPartner;
    }

    public void setNazivPartner(String nazivPartner) {
        this.nazivPartner = nazivPartner;
    }

    public String getNazivTabele() {
        return nazivTabele;
    }

    public void setNazivTabele(String nazivTabele) {
        this.nazivTabele = nazivTabele;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPibPartner() {
        return pibPartner;
    }

    public void setPibPartner(String pibPartner) {
        this.pibPartner = pibPartner;
    }

    public String getSifraPartner() {
        return sifraPartner;
    }

    public void setSifraPartner(String sifraPartner) {
        this.sifraPartner = sifraPartner;
    }

    public Integer getSifraTabele() {
        return sifraTabele;
    }

    public void setSifraTabele(Integer sifraTabele) {
        this.sifraTabele = sifraTabele;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getSubjektiSifra() {
        return subjektiSifra;
    }

    public void setSubjektiSifra(Integer subjektiSifra) {
        this.subjektiSifra = subjektiSifra;
    }

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }
}
