/*
 * Holds a full record of twenty-six properties as an OpenSwing value object: partner and subjekt
 * details, payment strings, three java.sql.Date dates, two BigDecimal amounts and Integer ids and
 * flag. Each field has a get/set pair that only stores or returns it, with no checks and no values
 * derived from others, so any field may be null. It has the same fields as PlacanjeObavezaVO,
 * except that evidencijaId, oznakaId and placanjeTabelaKdId stand where that class has
 * knjigeGlavnaId, kontoId and placanjeTabelaId. The grid row PlacanjeObavezaKdGridVO carries a
 * subset of these names but with different types for the dates and obelezen.
 */
package org.alrorex.VOObjekti.placanje;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PlacanjeObavezaKdVO extends ValueObjectImpl {

    private String adresaPartnera;
    private String brojRacuna;
    /**
     * The three date fields take java.sql.Date, so a java.util.Date such as the grid row's
     * datumRacuna or valuta cannot be set directly. For example, new java.sql.Date(d.getTime())
     * keeps the same instant in milliseconds.
     */
    private java.sql.Date datumKnjizenja;
    private java.sql.Date datumRacuna;
    private java.sql.Date dpo;
    private Integer evidencijaId;
    /**
     * iznos and iznosRacuna are kept apart; nothing here limits one by the other or recomputes
     * either.
     */
    private BigDecimal iznos;
    private BigDecimal iznosRacuna;
    private String mestoPartnera;
    /**
     * The model and poziv strings come in two pairs by suffix: modelPartner/pozivPartner and
     * modelSubjekt/pozivSubjekt. Mixing the pairs up compiles fine, since all four are plain
     * Strings.
     */
    private String modelPartner;
    private String modelSubjekt;
    private String nazivPartnera;
    /**
     * An Integer here, while the grid row's obelezen is a Boolean, so copying between the two
     * needs an explicit mapping in both directions.
     */
    private Integer obelezen;
    private Integer oznakaId;
    private Integer partneriId;
    /**
     * Same name and Integer type as in PlacanjeObavezaKdGridVO, which lets a grid row be matched
     * to this record.
     */
    private Integer placanjeTabelaKdId;
    private String pozivPartner;
    private String pozivSubjekt;
    private String sifraPartnera;
    private String sifraPlacanja;
    private Integer subjektiId;
    private String svrhaPlacanja;
    private String tekuciRacun;
    /**
     * A String like tekuciRacun; the suffix is the only thing that separates the subjekt value
     * from the partner one.
     */
    private String tekuciRacunSubjekt;
    private java.sql.Date valuta;
    /**
     * A String distinct from the Date field valuta; the two share a prefix but hold unrelated
     * types and are set separately.
     */
    private String valutaPlacanja;

    public String getAdresaPartnera() {
        return adresaPartnera;
    }

    public void setAdresaPartnera(String adresaPartnera) {
        this.adresaPartnera = adresaPartnera;
    }

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.sql.Date getDatumKnjizenja() {
        return datumKnjizenja;
    }

    public void setDatumKnjizenja(java.sql.Date datumKnjizenja) {
        this.datumKnjizenja = datumKnjizenja;
    }

    public java.sql.Date getDatumRacuna() {
        return datumRacuna;
    }

    public void setDatumRacuna(java.sql.Date datumRacuna) {
        this.datumRacuna = datumRacuna;
    }

    public java.sql.Date getDpo() {
        return dpo;
    }

    public void setDpo(java.sql.Date dpo) {
        this.dpo = dpo;
    }

    public Integer getEvidencijaId() {
        return evidencijaId;
    }

    public void setEvidencijaId(Integer evidencijaId) {
        this.evidencijaId = evidencijaId;
    }

    public BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(BigDecimal iznos) {
        this.iznos = iznos;
    }

    public BigDecimal getIznosRacuna() {
        return iznosRacuna;
    }

    public void setIznosRacuna(BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getModelPartner() {
        return modelPartner;
    }

    public void setModelPartner(String modelPartner) {
        this.modelPartner = modelPartner;
    }

    public String getModelSubjekt() {
        return modelSubjekt;
    }

    public void setModelSubjekt(String modelSubjekt) {
        this.modelSubjekt = modelSubjekt;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public Integer getObelezen() {
        return obelezen;
    }

    public void setObelezen(Integer obelezen) {
        this.obelezen = obelezen;
    }

    public Integer getOznakaId() {
        return oznakaId;
    }

    public void setOznakaId(Integer oznakaId) {
        this.oznakaId = oznakaId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getPlacanjeTabelaKdId() {
        return placanjeTabelaKdId;
    }

    public void setPlacanjeTabelaKdId(Integer placanjeTabelaKdId) {
        this.placanjeTabelaKdId = placanjeTabelaKdId;
    }

    public String getPozivPartner() {
        return pozivPartner;
    }

    public void setPozivPartner(String pozivPartner) {
        this.pozivPartner = pozivPartner;
    }

    public String getPozivSubjekt() {
        return pozivSubjekt;
    }

    public void setPozivSubjekt(String pozivSubjekt) {
        this.pozivSubjekt = pozivSubjekt;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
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

    public String getSvrhaPlacanja() {
        return svrhaPlacanja;
    }

    public void setSvrhaPlacanja(String svrhaPlacanja) {
        this.svrhaPlacanja = svrhaPlacanja;
    }

    public String getTekuciRacun() {
        return tekuciRacun;
    }

    public void setTekuciRacun(String tekuciRacun) {
        this.tekuciRacun = tekuciRacun;
    }

    public String getTekuciRacunSubjekt() {
        return tekuciRacunSubjekt;
    }

    public void setTekuciRacunSubjekt(String tekuciRacunSubjekt) {
        this.tekuciRacunSubjekt = tekuciRacunSubjekt;
    }

    public java.sql.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.sql.Date valuta) {
        this.valuta = valuta;
    }

    public String getValutaPlacanja() {
        return valutaPlacanja;
    }

    public void setValutaPlacanja(String valutaPlacanja) {
        this.valutaPlacanja = valutaPlacanja;
    }
}
