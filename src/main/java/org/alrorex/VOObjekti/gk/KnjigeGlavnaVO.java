/*
 * Mutable OpenSwing value object with thirty-nine properties: fourteen String, five Date, eight
 * BigDecimal and twelve Integer, each behind a getter and setter that only return and assign the
 * field. Integer ids such as partneriId, objektiId, referentiId and kontoId sit beside name
 * Strings such as nazivPartnera, nazivObjekta, nazivReferenta and nazivKonta, and the class never
 * looks one up from the other, so a caller that changes an id must also set the matching name. All
 * eight properties of KnjigeGlavnaPartnerGridVO recur here with the same names and types, as do
 * ten of the eleven in KnjigeGlavnaGridVO.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigeGlavnaVO extends ValueObjectImpl {

    private String brojNaloga;
    private String brojRacuna;
    /**
     * The five Date fields (datumKnjizenja, datumNaloga, datumRacuna, dpo, valuta) have no
     * ordering check; each setter keeps the caller's object, so mutating a Date after setting it,
     * or after getting it, changes this object.
     */
    private java.util.Date datumKnjizenja;
    private java.util.Date datumNaloga;
    private java.util.Date datumRacuna;
    /**
     * devValuta is free text with no format check; nothing here ties it to kurs or to the Dev
     * amounts.
     */
    private String devValuta;
    private Integer dokumentaId;
    private java.util.Date dpo;
    /**
     * duguje, dugujeDev and dugujePc, like their potrazuje counterparts, are six separate fields;
     * none is derived from another or from kurs. Mind the scale when a caller computes any of
     * them: new BigDecimal("10").multiply(new BigDecimal("117.5")) yields 1175.0 with scale one,
     * which equals 1175 under compareTo but not under equals.
     */
    private BigDecimal duguje;
    private BigDecimal dugujeDev;
    private BigDecimal dugujePc;
    private Integer knjigeGlavnaId;
    /**
     * kontoId is an Integer here, whereas VrstaRobeVO and KarticaPartnerGkVO store kontoId as a
     * String; copying across needs Integer.valueOf or String.valueOf, and Integer.valueOf throws
     * NumberFormatException on non-numeric text.
     */
    private Integer kontoId;
    private BigDecimal kurs;
    /**
     * nalogOpstiId and nalogPdvId are two separate nullable Integers; the class does not require
     * either, both, or only one to be set.
     */
    private Integer nalogOpstiId;
    private Integer nalogPdvId;
    private String nazivDokumenta;
    private String nazivKonta;
    private String nazivObjekta;
    private String nazivPartnera;
    private String nazivPc;
    private String nazivReferenta;
    private String nazivTm;
    /**
     * objektiId and sifraObjekta are stored separately, with sifraObjekta as a String, while
     * CmUlazPartnerStavkeGridVO keeps its sifraObjekta as an Integer.
     */
    private Integer objektiId;
    private String opisKnjizenja;
    /**
     * ostatak is a plain stored value; setting duguje or potrazuje does not update it.
     */
    private BigDecimal ostatak;
    /**
     * oznakaAvans and protuStav are Strings with no allowed-value check, so any text or null is
     * accepted.
     */
    private String oznakaAvans;
    /**
     * Integer ids must be compared with equals: Integer.valueOf caches only -128 to 127, so two
     * separately boxed 1000 values are different objects under ==, and unboxing a null id throws
     * NullPointerException.
     */
    private Integer partneriId;
    private BigDecimal potrazuje;
    private BigDecimal potrazujeDev;
    private BigDecimal potrazujePc;
    private Integer profitniCentriId;
    private String protuStav;
    private Integer referentiId;
    private String sifraObjekta;
    /**
     * subjektiId also appears in BilansStanjaGridVO, BilansUspehaGridVO and KarticaPartnerGkVO as
     * an Integer with the same accessor names.
     */
    private Integer subjektiId;
    private Integer troskovnaMestaId;
    private java.util.Date valuta;
    private Integer vrstaDokumentaId;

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

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public java.util.Date getDpo() {
        return dpo;
    }

    public void setDpo(java.util.Date dpo) {
        this.dpo = dpo;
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

    public BigDecimal getDugujePc() {
        return dugujePc;
    }

    public void setDugujePc(BigDecimal dugujePc) {
        this.dugujePc = dugujePc;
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

    public BigDecimal getKurs() {
        return kurs;
    }

    public void setKurs(BigDecimal kurs) {
        this.kurs = kurs;
    }

    public Integer getNalogOpstiId() {
        return nalogOpstiId;
    }

    public void setNalogOpstiId(Integer nalogOpstiId) {
        this.nalogOpstiId = nalogOpstiId;
    }

    public Integer getNalogPdvId() {
        return nalogPdvId;
    }

    public void setNalogPdvId(Integer nalogPdvId) {
        this.nalogPdvId = nalogPdvId;
    }

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }

    public String getNazivKonta() {
        return nazivKonta;
    }

    public void setNazivKonta(String nazivKonta) {
        this.nazivKonta = nazivKonta;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public String getNazivPc() {
        return nazivPc;
    }

    public void setNazivPc(String nazivPc) {
        this.nazivPc = nazivPc;
    }

    public String getNazivReferenta() {
        return nazivReferenta;
    }

    public void setNazivReferenta(String nazivReferenta) {
        this.nazivReferenta = nazivReferenta;
    }

    public String getNazivTm() {
        return nazivTm;
    }

    public void setNazivTm(String nazivTm) {
        this.nazivTm = nazivTm;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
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

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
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

    public BigDecimal getPotrazujePc() {
        return potrazujePc;
    }

    public void setPotrazujePc(BigDecimal potrazujePc) {
        this.potrazujePc = potrazujePc;
    }

    public Integer getProfitniCentriId() {
        return profitniCentriId;
    }

    public void setProfitniCentriId(Integer profitniCentriId) {
        this.profitniCentriId = profitniCentriId;
    }

    public String getProtuStav() {
        return protuStav;
    }

    public void setProtuStav(String protuStav) {
        this.protuStav = protuStav;
    }

    public Integer getReferentiId() {
        return referentiId;
    }

    public void setReferentiId(Integer referentiId) {
        this.referentiId = referentiId;
    }

    public String getSifraObjekta() {
        return sifraObjekta;
    }

    public void setSifraObjekta(String sifraObjekta) {
        this.sifraObjekta = sifraObjekta;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getTroskovnaMestaId() {
        return troskovnaMestaId;
    }

    public void setTroskovnaMestaId(Integer troskovnaMestaId) {
        this.troskovnaMestaId = troskovnaMestaId;
    }

    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }

    public Integer getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }
}
