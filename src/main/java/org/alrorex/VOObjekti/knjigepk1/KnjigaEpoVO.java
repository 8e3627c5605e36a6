/*
 * Holds one full record as nullable properties. It contains the keys epoId, dokumentaId and
 * nalogPk1Id, a date, a number and opis, two BigDecimal amounts, and id/name fields for objekti
 * and vrstaPk1, plus subjektiId and vrstadokumentaId. No field is derived from another, and no
 * setter checks its argument.
 */
package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaEpoVO extends ValueObjectImpl {

    private String broj;
    private java.util.Date datum;
    private Integer dokumentaId;
    private Integer epoId;
    private Integer nalogPk1Id;
    /**
     * objektiId, objektiNaziv and objektiSifra are independent: setting the id does not update the
     * name or code, so all three must be set together to stay in step.
     */
    private Integer objektiId;
    private String objektiNaziv;
    /**
     * A String here but an Integer in KnjigaEpoGridVO; converting it to that Integer drops leading
     * zeros, so "042" becomes 42.
     */
    private String objektiSifra;
    private String opis;
    private BigDecimal proizvodi;
    private Integer subjektiId;
    private BigDecimal usluge;
    /**
     * The accessors getVrstadokumentaId/setVrstadokumentaId give the attribute name
     * vrstadokumentaId with a lowercase d, unlike vrstaPk1Id, and bindings must match that
     * spelling.
     */
    private Integer vrstadokumentaId;
    private Integer vrstaPk1Id;
    /**
     * vrstaPk1KolonaPk is plain text stored as given; nothing here checks it against vrstaPk1Id or
     * vrstaPk1Naziv.
     */
    private String vrstaPk1KolonaPk;
    private String vrstaPk1Naziv;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    /**
     * Returns the stored Date instance itself, so callers that change it change this record.
     */
    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public Integer getEpoId() {
        return epoId;
    }

    public void setEpoId(Integer epoId) {
        this.epoId = epoId;
    }

    public Integer getNalogPk1Id() {
        return nalogPk1Id;
    }

    public void setNalogPk1Id(Integer nalogPk1Id) {
        this.nalogPk1Id = nalogPk1Id;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public String getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(String objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public BigDecimal getProizvodi() {
        return proizvodi;
    }

    public void setProizvodi(BigDecimal proizvodi) {
        this.proizvodi = proizvodi;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public BigDecimal getUsluge() {
        return usluge;
    }

    public void setUsluge(BigDecimal usluge) {
        this.usluge = usluge;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }

    public String getVrstaPk1KolonaPk() {
        return vrstaPk1KolonaPk;
    }

    public void setVrstaPk1KolonaPk(String vrstaPk1KolonaPk) {
        this.vrstaPk1KolonaPk = vrstaPk1KolonaPk;
    }

    public String getVrstaPk1Naziv() {
        return vrstaPk1Naziv;
    }

    public void setVrstaPk1Naziv(String vrstaPk1Naziv) {
        this.vrstaPk1Naziv = vrstaPk1Naziv;
    }
}
