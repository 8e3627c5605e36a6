/*
 * Holds all values for one usur prijemnica record as 35 getter/setter pairs. These cover ids with
 * their display texts for kooperanti, objekti, subjekti and the usur article, BigDecimal kolicina
 * fields and gotovina, and three id/vrsta/procenat groups. The hl tezina and primese groups use
 * the same property names as UsurHlTezinaVO and UsurPrimeseVO, and the vlaga group follows the
 * same pattern. No setter validates or derives anything, so every related field has to be set by
 * the caller, and all fields read null until then.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurPrijemnicaVO extends ValueObjectImpl {

    private String adresaKooperanta;
    private String brojPrijemnice;
    /**
     * A value from a java.util.Date must be wrapped, for example new java.sql.Date(d.getTime()).
     * That keeps the time-of-day milliseconds unless they are cleared first.
     */
    private java.sql.Date datumPrijemnice;
    /**
     * A BigDecimal like the kolicina fields below, stored as given with no default of zero, so
     * arithmetic on an unset value throws NullPointerException.
     */
    private BigDecimal gotovina;
    /**
     * The three kolicina fields are independent. Setting kolicinaBruto and kolicinaPrimese does
     * not update kolicinaNeto, and no procenat field feeds into them.
     */
    private BigDecimal kolicinaBruto;
    private BigDecimal kolicinaNeto;
    private BigDecimal kolicinaPrimese;
    /**
     * The numeric id and kooperantiIdTekst are separate fields. A setter on one leaves the other
     * unchanged, so code that edits the id must refresh the text itself.
     */
    private Integer kooperantiId;
    /**
     * A String, so it can hold text that does not parse as a number; Integer.parseInt on such text
     * throws NumberFormatException.
     */
    private String kooperantiIdTekst;
    private String maticniBrojKooperanta;
    private String mestoKooperanta;
    private String nazivKooperanta;
    private String nazivObjekta;
    private String nazivSubjekta;
    private Integer objektiId;
    /**
     * preuzeto, ugovor, vrstaOtkupa and zakljucnica are plain Strings with no fixed set of values
     * enforced here.
     */
    private String preuzeto;
    /**
     * Together with usurHlTezinaId and vrstaUsurHlTezina, this mirrors UsurHlTezinaVO, but nothing
     * keeps the three consistent if only one is set.
     */
    private BigDecimal procenatUsurHlTezina;
    /**
     * The same pattern for the primese group, matching UsurPrimeseVO by name.
     */
    private BigDecimal procenatUsurPrimese;
    /**
     * The same pattern for the vlaga group, with usurVlagaId and vrstaUsurVlaga.
     */
    private BigDecimal procenatUsurVlaga;
    /**
     * An Integer next to the Integer subjektiId; both are independent of nazivSubjekta.
     */
    private Integer sifraSubjekta;
    private Integer subjektiId;
    private String ugovor;
    /**
     * Paired with usurArtikliIdTekst, usurArtikliJmer and usurArtikliNaziv. As with kooperantiId,
     * changing the id does not refresh these texts.
     */
    private Integer usurArtikliId;
    private String usurArtikliIdTekst;
    private String usurArtikliJmer;
    private String usurArtikliNaziv;
    private Integer usurHlTezinaId;
    /**
     * An Integer id, null on a fresh instance and set only through setUsurPrijemnicaId.
     */
    private Integer usurPrijemnicaId;
    private Integer usurPrimeseId;
    private Integer usurVlagaId;
    private String vrstaOtkupa;
    private String vrstaUsurHlTezina;
    private String vrstaUsurPrimese;
    private String vrstaUsurVlaga;
    private String zakljucnica;

    public String getAdresaKooperanta() {
        return adresaKooperanta;
    }

    public void setAdresaKooperanta(String adresaKooperanta) {
        this.adresaKooperanta = adresaKooperanta;
    }

    public String getBrojPrijemnice() {
        return brojPrijemnice;
    }

    public void setBrojPrijemnice(String brojPrijemnice) {
        this.brojPrijemnice = brojPrijemnice;
    }

    public java.sql.Date getDatumPrijemnice() {
        return datumPrijemnice;
    }

    /**
     * Stores the reference passed in. java.sql.Date is mutable through setTime, so a caller that
     * reuses the same object will change the value held here.
     */
    public void setDatumPrijemnice(java.sql.Date datumPrijemnice) {
        this.datumPrijemnice = datumPrijemnice;
    }

    public BigDecimal getGotovina() {
        return gotovina;
    }

    public void setGotovina(BigDecimal gotovina) {
        this.gotovina = gotovina;
    }

    public BigDecimal getKolicinaBruto() {
        return kolicinaBruto;
    }

    public void setKolicinaBruto(BigDecimal kolicinaBruto) {
        this.kolicinaBruto = kolicinaBruto;
    }

    public BigDecimal getKolicinaNeto() {
        return kolicinaNeto;
    }

    public void setKolicinaNeto(BigDecimal kolicinaNeto) {
        this.kolicinaNeto = kolicinaNeto;
    }

    public BigDecimal getKolicinaPrimese() {
        return kolicinaPrimese;
    }

    public void setKolicinaPrimese(BigDecimal kolicinaPrimese) {
        this.kolicinaPrimese = kolicinaPrimese;
    }

    public Integer getKooperantiId() {
        return kooperantiId;
    }

    public void setKooperantiId(Integer kooperantiId) {
        this.kooperantiId = kooperantiId;
    }

    public String getKooperantiIdTekst() {
        return kooperantiIdTekst;
    }

    /**
     * Accepts any string, including one that disagrees with kooperantiId.
     */
    public void setKooperantiIdTekst(String kooperantiIdTekst) {
        this.kooperantiIdTekst = kooperantiIdTekst;
    }

    public String getMaticniBrojKooperanta() {
        return maticniBrojKooperanta;
    }

    public void setMaticniBrojKooperanta(String maticniBrojKooperanta) {
        this.maticniBrojKooperanta = maticniBrojKooperanta;
    }

    public String getMestoKooperanta() {
        return mestoKooperanta;
    }

    public void setMestoKooperanta(String mestoKooperanta) {
        this.mestoKooperanta = mestoKooperanta;
    }

    public String getNazivKooperanta() {
        return nazivKooperanta;
    }

    public void setNazivKooperanta(String nazivKooperanta) {
        this.nazivKooperanta = nazivKooperanta;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public String getNazivSubjekta() {
        return nazivSubjekta;
    }

    public void setNazivSubjekta(String nazivSubjekta) {
        this.nazivSubjekta = nazivSubjekta;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getPreuzeto() {
        return preuzeto;
    }

    public void setPreuzeto(String preuzeto) {
        this.preuzeto = preuzeto;
    }

    public BigDecimal getProcenatUsurHlTezina() {
        return procenatUsurHlTezina;
    }

    /**
     * No range or scale check; a value such as 105 or -2 is stored as is.
     */
    public void setProcenatUsurHlTezina(BigDecimal procenatUsurHlTezina) {
        this.procenatUsurHlTezina = procenatUsurHlTezina;
    }

    public BigDecimal getProcenatUsurPrimese() {
        return procenatUsurPrimese;
    }

    public void setProcenatUsurPrimese(BigDecimal procenatUsurPrimese) {
        this.procenatUsurPrimese = procenatUsurPrimese;
    }

    public BigDecimal getProcenatUsurVlaga() {
        return procenatUsurVlaga;
    }

    public void setProcenatUsurVlaga(BigDecimal procenatUsurVlaga) {
        this.procenatUsurVlaga = procenatUsurVlaga;
    }

    public Integer getSifraSubjekta() {
        return sifraSubjekta;
    }

    public void setSifraSubjekta(Integer sifraSubjekta) {
        this.sifraSubjekta = sifraSubjekta;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getUgovor() {
        return ugovor;
    }

    public void setUgovor(String ugovor) {
        this.ugovor = ugovor;
    }

    public Integer getUsurArtikliId() {
        return usurArtikliId;
    }

    /**
     * Leaves usurArtikliIdTekst, usurArtikliJmer and usurArtikliNaziv as they were.
     */
    public void setUsurArtikliId(Integer usurArtikliId) {
        this.usurArtikliId = usurArtikliId;
    }

    public String getUsurArtikliIdTekst() {
        return usurArtikliIdTekst;
    }

    public void setUsurArtikliIdTekst(String usurArtikliIdTekst) {
        this.usurArtikliIdTekst = usurArtikliIdTekst;
    }

    public String getUsurArtikliJmer() {
        return usurArtikliJmer;
    }

    public void setUsurArtikliJmer(String usurArtikliJmer) {
        this.usurArtikliJmer = usurArtikliJmer;
    }

    public String getUsurArtikliNaziv() {
        return usurArtikliNaziv;
    }

    public void setUsurArtikliNaziv(String usurArtikliNaziv) {
        this.usurArtikliNaziv = usurArtikliNaziv;
    }

    public Integer getUsurHlTezinaId() {
        return usurHlTezinaId;
    }

    public void setUsurHlTezinaId(Integer usurHlTezinaId) {
        this.usurHlTezinaId = usurHlTezinaId;
    }

    public Integer getUsurPrijemnicaId() {
        return usurPrijemnicaId;
    }

    public void setUsurPrijemnicaId(Integer usurPrijemnicaId) {
        this.usurPrijemnicaId = usurPrijemnicaId;
    }

    public Integer getUsurPrimeseId() {
        return usurPrimeseId;
    }

    public void setUsurPrimeseId(Integer usurPrimeseId) {
        this.usurPrimeseId = usurPrimeseId;
    }

    public Integer getUsurVlagaId() {
        return usurVlagaId;
    }

    public void setUsurVlagaId(Integer usurVlagaId) {
        this.usurVlagaId = usurVlagaId;
    }

    public String getVrstaOtkupa() {
        return vrstaOtkupa;
    }

    public void setVrstaOtkupa(String vrstaOtkupa) {
        this.vrstaOtkupa = vrstaOtkupa;
    }

    public String getVrstaUsurHlTezina() {
        return vrstaUsurHlTezina;
    }

    public void setVrstaUsurHlTezina(String vrstaUsurHlTezina) {
        this.vrstaUsurHlTezina = vrstaUsurHlTezina;
    }

    public String getVrstaUsurPrimese() {
        return vrstaUsurPrimese;
    }

    public void setVrstaUsurPrimese(String vrstaUsurPrimese) {
        this.vrstaUsurPrimese = vrstaUsurPrimese;
    }

    public String getVrstaUsurVlaga() {
        return vrstaUsurVlaga;
    }

    public void setVrstaUsurVlaga(String vrstaUsurVlaga) {
        this.vrstaUsurVlaga = vrstaUsurVlaga;
    }

    public String getZakljucnica() {
        return zakljucnica;
    }

    public void setZakljucnica(String zakljucnica) {
        this.zakljucnica = zakljucnica;
    }
}
