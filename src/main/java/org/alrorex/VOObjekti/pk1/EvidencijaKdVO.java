package org.alrorex.VOObjekti.pk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class EvidencijaKdVO extends ValueObjectImpl {

    private String brojNaloga;
    private String brojRacuna;
    private java.util.Date datumKnjizenja;
    private java.util.Date datumNaloga;
    private java.util.Date datumRacuna;
    /**
     * devValuta is text, unlike valuta, which is a Date. Despite the shared root, they are
     * separate properties.
     */
    private String devValuta;
    /**
     * This field and every other *Id field except evidencijaId is BigDecimal, not Integer.
     * intValue drops any fraction and silently wraps values beyond the int range, while
     * intValueExact throws ArithmeticException instead.
     */
    private BigDecimal dokumentaId;
    /**
     * dpo, like the other Date fields, holds the caller's mutable Date by reference. Mutating the
     * passed object after setDpo changes what getDpo returns.
     */
    private java.util.Date dpo;
    /**
     * duguje/potrazuje and dugujeDev/potrazujeDev are two independent pairs. Nothing here derives
     * the Dev amounts from the base amounts through kurs, so each of the four is null until its
     * own setter runs.
     */
    private BigDecimal duguje;
    private BigDecimal dugujeDev;
    /**
     * evidencijaId is the only Integer field in this class, matching the Integer evidencijaId of
     * EvidencijaKdGridVO and ZatvaranjeStavkiRacunGridVO.
     */
    private Integer evidencijaId;
    /**
     * kurs is kept exactly as given. If a caller divides by it, BigDecimal.divide without a
     * MathContext or rounding mode throws ArithmeticException on a non-terminating quotient, for
     * example 100 / 3.
     */
    private BigDecimal kurs;
    /**
     * nalogPdvId, nalogPk1Id and nalogPk1PdvId are three separate BigDecimal properties. Setting
     * one leaves the others untouched and possibly null.
     */
    private BigDecimal nalogPdvId;
    private BigDecimal nalogPk1Id;
    private BigDecimal nalogPk1PdvId;
    private String nazivDokumenta;
    private BigDecimal objektiId;
    private String objektiNaziv;
    private BigDecimal objektiSifra;
    private String opisKnjizenja;
    private BigDecimal ostatak;
    /**
     * oznakaAvans is a String, separate from the numeric oznakaId. Nothing here ties one to the
     * other.
     */
    private String oznakaAvans;
    private BigDecimal oznakaId;
    private BigDecimal partneriId;
    private BigDecimal potrazuje;
    private BigDecimal potrazujeDev;
    private BigDecimal racunUplata;
    private BigDecimal subjektiId;
    private java.util.Date valuta;
    /**
     * The bean property name has a lowercase d (vrstadokumentaId), so any binding by property name
     * must use that exact spelling.
     */
    private BigDecimal vrstadokumentaId;

    public String getBrojNaloga() {
        return brojNaloga;
    }

    public void setBrojNaloga(String brojNaloga) {
        this.brojNaloga = brojNaloga;
    }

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

    public java.util.Date getDatumNaloga() {
        return datumNaloga;
    }

    public void setDatumNaloga(java.util.Date datumNaloga) {
        this.datumNaloga = datumNaloga;
    }

    public java.util.Date getDatumRacuna() {
        return datumRacuna;
    }

    public void setDatumRacuna(java.util.Date datumRacuna) {
        this.datumRacuna = datumRacuna;
    }

    public String getDevValuta() {
        return devValuta;
    }

    public void setDevValuta(String devValuta) {
        this.devValuta = devValuta;
    }

    public BigDecimal getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(BigDecimal dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public java.util.Date getDpo() {
        return dpo;
    }

    public void setDpo(java.util.Date dpo) {
        this.dpo = dpo;
    }

    /**
     * Returns the stored reference. Because BigDecimal is immutable, sharing it cannot change this
     * object's amount.
     */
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

    public Integer getEvidencijaId() {
        return evidencijaId;
    }

    public void setEvidencijaId(Integer evidencijaId) {
        this.evidencijaId = evidencijaId;
    }

    public BigDecimal getKurs() {
        return kurs;
    }

    public void setKurs(BigDecimal kurs) {
        this.kurs = kurs;
    }

    public BigDecimal getNalogPdvId() {
        return nalogPdvId;
    }

    public void setNalogPdvId(BigDecimal nalogPdvId) {
        this.nalogPdvId = nalogPdvId;
    }

    public BigDecimal getNalogPk1Id() {
        return nalogPk1Id;
    }

    public void setNalogPk1Id(BigDecimal nalogPk1Id) {
        this.nalogPk1Id = nalogPk1Id;
    }

    public BigDecimal getNalogPk1PdvId() {
        return nalogPk1PdvId;
    }

    public void setNalogPk1PdvId(BigDecimal nalogPk1PdvId) {
        this.nalogPk1PdvId = nalogPk1PdvId;
    }

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }

    public BigDecimal getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(BigDecimal objektiId) {
        this.objektiId = objektiId;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public BigDecimal getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(BigDecimal objektiSifra) {
        this.objektiSifra = objektiSifra;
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

    public String getOznakaAvans() {
        return oznakaAvans;
    }

    public void setOznakaAvans(String oznakaAvans) {
        this.oznakaAvans = oznakaAvans;
    }

    public BigDecimal getOznakaId() {
        return oznakaId;
    }

    public void setOznakaId(BigDecimal oznakaId) {
        this.oznakaId = oznakaId;
    }

    public BigDecimal getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(BigDecimal partneriId) {
        this.partneriId = partneriId;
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

    public BigDecimal getRacunUplata() {
        return racunUplata;
    }

    public void setRacunUplata(BigDecimal racunUplata) {
        this.racunUplata = racunUplata;
    }

    public BigDecimal getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(BigDecimal subjektiId) {
        this.subjektiId = subjektiId;
    }

    /**
     * Returns the same Date instance the setter received, not a copy.
     */
    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }

    public BigDecimal getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(BigDecimal vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }
}
