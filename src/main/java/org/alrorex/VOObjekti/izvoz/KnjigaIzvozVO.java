/*
 * Holds one full record as nullable properties: Integer ids, Strings, java.util.Date values and
 * BigDecimal amounts, with no derived fields and no checks. Its fields shared with
 * KnjigaIzvozGridVO have the same names and types. The pairs bankeIzvozId/bankeNaziv and
 * vrstaRobeIzvozId/vrstaRobeOpis match BankeIzvozLookupVO and VrstaRobeIzvozLookupVO, so values
 * can move between these objects by attribute name without conversion.
 */
package org.alrorex.VOObjekti.izvoz;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaIzvozVO extends ValueObjectImpl {

    /**
     * Pairs with bankeNaziv, but setting one does not update the other; code that changes the id
     * must also set the name if both are shown.
     */
    private Integer bankeIzvozId;
    private String bankeNaziv;
    private String broj;
    private String brojNaloga;
    private java.util.Date datum;
    private java.util.Date datumNaloga;
    private Integer knjigaIzvozId;
    private String kontrolnik;
    private String mestoPartnera;
    private String nazivPartnera;
    /**
     * Stored next to sifraPartera, nazivPartnera and mestoPartnera, which are independent Strings;
     * changing the id leaves them as they were.
     */
    private Integer partneriId;
    /**
     * The accessors getRoknaplate/setRoknaplate give the attribute name roknaplate, so any binding
     * must use that exact lowercase spelling.
     */
    private java.util.Date roknaplate;
    private String sifraPartnera;
    private Integer subjektiId;
    /**
     * A String, so its text, including any separators, is stored exactly as set.
     */
    private String tekuciRacun;
    /**
     * uplata, vrednost and vrednostNaloga are three separate BigDecimal amounts. Nothing in this
     * class relates them, and each setter stores its value alone.
     */
    private BigDecimal uplata;
    private BigDecimal vrednost;
    private BigDecimal vrednostNaloga;
    /**
     * Pairs with vrstaRobeOpis, and no setter keeps the two in step.
     */
    private Integer vrstaRobeIzvozId;
    private String vrstaRobeOpis;

    public Integer getBankeIzvozId() {
        return bankeIzvozId;
    }

    public void setBankeIzvozId(Integer bankeIzvozId) {
        this.bankeIzvozId = bankeIzvozId;
    }

    public String getBankeNaziv() {
        return bankeNaziv;
    }

    public void setBankeNaziv(String bankeNaziv) {
        this.bankeNaziv = bankeNaziv;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public String getBrojNaloga() {
        return brojNaloga;
    }

    public void setBrojNaloga(String brojNaloga) {
        this.brojNaloga = brojNaloga;
    }

    /**
     * Returns the stored Date instance, not a copy, so mutating it changes this record; the same
     * holds for datumNaloga and roknaplate.
     */
    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public java.util.Date getDatumNaloga() {
        return datumNaloga;
    }

    public void setDatumNaloga(java.util.Date datumNaloga) {
        this.datumNaloga = datumNaloga;
    }

    public Integer getKnjigaIzvozId() {
        return knjigaIzvozId;
    }

    public void setKnjigaIzvozId(Integer knjigaIzvozId) {
        this.knjigaIzvozId = knjigaIzvozId;
    }

    public String getKontrolnik() {
        return kontrolnik;
    }

    public void setKontrolnik(String kontrolnik) {
        this.kontrolnik = kontrolnik;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public java.util.Date getRoknaplate() {
        return roknaplate;
    }

    public void setRoknaplate(java.util.Date roknaplate) {
        this.roknaplate = roknaplate;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getTekuciRacun() {
        return tekuciRacun;
    }

    public void setTekuciRacun(String tekuciRacun) {
        this.tekuciRacun = tekuciRacun;
    }

    public BigDecimal getUplata() {
        return uplata;
    }

    public void setUplata(BigDecimal uplata) {
        this.uplata = uplata;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public BigDecimal getVrednostNaloga() {
        return vrednostNaloga;
    }

    public void setVrednostNaloga(BigDecimal vrednostNaloga) {
        this.vrednostNaloga = vrednostNaloga;
    }

    public Integer getVrstaRobeIzvozId() {
        return vrstaRobeIzvozId;
    }

    public void setVrstaRobeIzvozId(Integer vrstaRobeIzvozId) {
        this.vrstaRobeIzvozId = vrstaRobeIzvozId;
    }

    public String getVrstaRobeOpis() {
        return vrstaRobeOpis;
    }

    public void setVrstaRobeOpis(String vrstaRobeOpis) {
        this.vrstaRobeOpis = vrstaRobeOpis;
    }
}
