/*
 * Carries one record's values as a mutable bean of forty-two private fields, each read and written
 * through a public getter and setter that pass the value straight through, with no defaults,
 * conversion or validation. Fifteen fields are Integer, twenty-two String, two BigDecimal and
 * three java.sql.Date, so every property is null until set. Extending OpenSwing's ValueObjectImpl
 * and following JavaBeans naming lets that library address each property by the name derived from
 * its accessor pair.
 */
package org.alrorex.VOObjekti.oz.ppppd;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzSubjektiPPPPDVO extends ValueObjectImpl {

    /**
     * Integer fields such as this one may be null; assigning one to an int throws
     * NullPointerException until its setter has run.
     */
    private Integer brojIsplate;
    private Integer brojPrijave;
    private Integer brojRadnika;
    /**
     * java.sql.Date is mutable, and the getters return the stored reference rather than a copy, so
     * calling setTime on the returned object changes this bean's value too. The same holds for the
     * object passed to the setter, which stays shared with the caller.
     */
    private java.sql.Date datumNastanka;
    private java.sql.Date datumObracuna;
    private java.sql.Date datumPlacanja;
    /**
     * Under the JavaBeans Introspector the accessor pair geteMail and seteMail yields the property
     * name eMail, because the part after get already starts with a lowercase letter. Property
     * names are case-sensitive, so a binding must spell it exactly eMail.
     */
    private String eMail;
    /**
     * Same name and BigDecimal type as fondSati in OzPPPPDStavkeVO, but the two are independent
     * fields: setting one never updates the other.
     */
    private BigDecimal fondSati;
    private Integer indPppPd;
    private String izmenaPrijave;
    private Integer izRoVanRo;
    private String jmbgPodnosilac;
    private String konacanDeo;
    private String kratakNaziv;
    private String kratakNazivIsplatioca;
    private String kratakNazivIzmenePrijave;
    private String kratakNazivRadnoVreme;
    private String kratakNazivTipaIsplatioca;
    private String kratakNazivVrstePrijave;
    private String kratakNazivZalbaTuzba;
    private String maticniBroj;
    private String mesto;
    /**
     * When testing a value against this one, use compareTo, since a difference in scale alone
     * makes equals fail: 100.00 against 100.0 gives false from equals and 0 from compareTo.
     */
    private BigDecimal najnizaOsnovica;
    private String nazivGrupePrihoda;
    /**
     * Held as free text with no parsing, so no format is enforced here.
     */
    private String obracunskiPeriod;
    /**
     * No setter here touches any field but its own, so changing one of these Integer ids leaves
     * every String field as it was. Keeping an id consistent with any text shown for it is up to
     * the caller.
     */
    private Integer ozGrupaPrihodaId;
    private Integer ozIzmenaPrijaveId;
    private Integer ozPppPdId;
    private Integer ozRadnoVremeId;
    private Integer ozTipIsplatiocaId;
    private Integer ozVrstaPrijaveId;
    private Integer ozZalbaTuzbaId;
    /**
     * pib and pibJmbg are separate Strings; nothing here derives pibJmbg from pib or from
     * jmbgPodnosilac.
     */
    private String pib;
    private String pibJmbg;
    private String resenjeOdluka;
    private String sediste;
    /**
     * subjektiId and subjektiSifra are two distinct Integer fields, and nothing here keeps them
     * equal or related.
     */
    private Integer subjektiId;
    private Integer subjektiSifra;
    private String telefon;
    private String ulicaBroj;
    private String vracenIdentBroj;
    /**
     * An Integer, not a boolean, so it accepts any int or null. A test such as
     * Integer.valueOf(1).equals(getZakljucano()) treats null and every other number alike.
     */
    private Integer zakljucano;

    public Integer getBrojIsplate() {
        return brojIsplate;
    }

    public void setBrojIsplate(Integer brojIsplate) {
        this.brojIsplate = brojIsplate;
    }

    public Integer getBrojPrijave() {
        return brojPrijave;
    }

    public void setBrojPrijave(Integer brojPrijave) {
        this.brojPrijave = brojPrijave;
    }

    public Integer getBrojRadnika() {
        return brojRadnika;
    }

    public void setBrojRadnika(Integer brojRadnika) {
        this.brojRadnika = brojRadnika;
    }

    public java.sql.Date getDatumNastanka() {
        return datumNastanka;
    }

    public void setDatumNastanka(java.sql.Date datumNastanka) {
        this.datumNastanka = datumNastanka;
    }

    public java.sql.Date getDatumObracuna() {
        return datumObracuna;
    }

    public void setDatumObracuna(java.sql.Date datumObracuna) {
        this.datumObracuna = datumObracuna;
    }

    public java.sql.Date getDatumPlacanja() {
        return datumPlacanja;
    }

    public void setDatumPlacanja(java.sql.Date datumPlacanja) {
        this.datumPlacanja = datumPlacanja;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public BigDecimal getFondSati() {
        return fondSati;
    }

    public void setFondSati(BigDecimal fondSati) {
        this.fondSati = fondSati;
    }

    public Integer getIndPppPd() {
        return indPppPd;
    }

    public void setIndPppPd(Integer indPppPd) {
        this.indPppPd = indPppPd;
    }

    public String getIzmenaPrijave() {
        return izmenaPrijave;
    }

    public void setIzmenaPrijave(String izmenaPrijave) {
        this.izmenaPrijave = izmenaPrijave;
    }

    public Integer getIzRoVanRo() {
        return izRoVanRo;
    }

    public void setIzRoVanRo(Integer izRoVanRo) {
        this.izRoVanRo = izRoVanRo;
    }

    public String getJmbgPodnosilac() {
        return jmbgPodnosilac;
    }

    public void setJmbgPodnosilac(String jmbgPodnosilac) {
        this.jmbgPodnosilac = jmbgPodnosilac;
    }

    public String getKonacanDeo() {
        return konacanDeo;
    }

    public void setKonacanDeo(String konacanDeo) {
        this.konacanDeo = konacanDeo;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getKratakNazivIsplatioca() {
        return kratakNazivIsplatioca;
    }

    public void setKratakNazivIsplatioca(String kratakNazivIsplatioca) {
        this.kratakNazivIsplatioca = kratakNazivIsplatioca;
    }

    public String getKratakNazivIzmenePrijave() {
        return kratakNazivIzmenePrijave;
    }

    public void setKratakNazivIzmenePrijave(String kratakNazivIzmenePrijave) {
        this.kratakNazivIzmenePrijave = kratakNazivIzmenePrijave;
    }

    public String getKratakNazivRadnoVreme() {
        return kratakNazivRadnoVreme;
    }

    public void setKratakNazivRadnoVreme(String kratakNazivRadnoVreme) {
        this.kratakNazivRadnoVreme = kratakNazivRadnoVreme;
    }

    public String getKratakNazivTipaIsplatioca() {
        return kratakNazivTipaIsplatioca;
    }

    public void setKratakNazivTipaIsplatioca(String kratakNazivTipaIsplatioca) {
        this.kratakNazivTipaIsplatioca = kratakNazivTipaIsplatioca;
    }

    public String getKratakNazivVrstePrijave() {
        return kratakNazivVrstePrijave;
    }

    public void setKratakNazivVrstePrijave(String kratakNazivVrstePrijave) {
        this.kratakNazivVrstePrijave = kratakNazivVrstePrijave;
    }

    public String getKratakNazivZalbaTuzba() {
        return kratakNazivZalbaTuzba;
    }

    public void setKratakNazivZalbaTuzba(String kratakNazivZalbaTuzba) {
        this.kratakNazivZalbaTuzba = kratakNazivZalbaTuzba;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public BigDecimal getNajnizaOsnovica() {
        return najnizaOsnovica;
    }

    public void setNajnizaOsnovica(BigDecimal najnizaOsnovica) {
        this.najnizaOsnovica = najnizaOsnovica;
    }

    public String getNazivGrupePrihoda() {
        return nazivGrupePrihoda;
    }

    public void setNazivGrupePrihoda(String nazivGrupePrihoda) {
        this.nazivGrupePrihoda = nazivGrupePrihoda;
    }

    public String getObracunskiPeriod() {
        return obracunskiPeriod;
    }

    public void setObracunskiPeriod(String obracunskiPeriod) {
        this.obracunskiPeriod = obracunskiPeriod;
    }

    public Integer getOzGrupaPrihodaId() {
        return ozGrupaPrihodaId;
    }

    public void setOzGrupaPrihodaId(Integer ozGrupaPrihodaId) {
        this.ozGrupaPrihodaId = ozGrupaPrihodaId;
    }

    public Integer getOzIzmenaPrijaveId() {
        return ozIzmenaPrijaveId;
    }

    public void setOzIzmenaPrijaveId(Integer ozIzmenaPrijaveId) {
        this.ozIzmenaPrijaveId = ozIzmenaPrijaveId;
    }

    public Integer getOzPppPdId() {
        return ozPppPdId;
    }

    public void setOzPppPdId(Integer ozPppPdId) {
        this.ozPppPdId = ozPppPdId;
    }

    public Integer getOzRadnoVremeId() {
        return ozRadnoVremeId;
    }

    public void setOzRadnoVremeId(Integer ozRadnoVremeId) {
        this.ozRadnoVremeId = ozRadnoVremeId;
    }

    public Integer getOzTipIsplatiocaId() {
        return ozTipIsplatiocaId;
    }

    public void setOzTipIsplatiocaId(Integer ozTipIsplatiocaId) {
        this.ozTipIsplatiocaId = ozTipIsplatiocaId;
    }

    public Integer getOzVrstaPrijaveId() {
        return ozVrstaPrijaveId;
    }

    public void setOzVrstaPrijaveId(Integer ozVrstaPrijaveId) {
        this.ozVrstaPrijaveId = ozVrstaPrijaveId;
    }

    public Integer getOzZalbaTuzbaId() {
        return ozZalbaTuzbaId;
    }

    public void setOzZalbaTuzbaId(Integer ozZalbaTuzbaId) {
        this.ozZalbaTuzbaId = ozZalbaTuzbaId;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public String getPibJmbg() {
        return pibJmbg;
    }

    public void setPibJmbg(String pibJmbg) {
        this.pibJmbg = pibJmbg;
    }

    public String getResenjeOdluka() {
        return resenjeOdluka;
    }

    public void setResenjeOdluka(String resenjeOdluka) {
        this.resenjeOdluka = resenjeOdluka;
    }

    public String getSediste() {
        return sediste;
    }

    public void setSediste(String sediste) {
        this.sediste = sediste;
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

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getUlicaBroj() {
        return ulicaBroj;
    }

    public void setUlicaBroj(String ulicaBroj) {
        this.ulicaBroj = ulicaBroj;
    }

    public String getVracenIdentBroj() {
        return vracenIdentBroj;
    }

    public void setVracenIdentBroj(String vracenIdentBroj) {
        this.vracenIdentBroj = vracenIdentBroj;
    }

    public Integer getZakljucano() {
        return zakljucano;
    }

    public void setZakljucano(Integer zakljucano) {
        this.zakljucano = zakljucano;
    }
}
