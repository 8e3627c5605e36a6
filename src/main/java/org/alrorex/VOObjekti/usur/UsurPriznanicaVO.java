/*
 * Holds one flat record as bean properties on an OpenSwing ValueObjectImpl. Fields from several
 * related records sit side by side, grouped by a shared prefix or suffix (Kooperanta, Objekta,
 * Subjekta, tarife, usurArtikli). Each getter returns the field as is and each setter stores its
 * argument unchecked, so null is a legal value everywhere. Controls that bind by property name
 * rely on every getter/setter pair keeping its exact spelling. No field is derived from another
 * here: totals, rates and quantities are only as consistent as whatever code fills them.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class UsurPriznanicaVO extends ValueObjectImpl {

    private String adresaKooperanta;
    private String brojPriznanice;
    private BigDecimal cena;
    /**
     * Both dates are java.sql.Date rather than java.util.Date, so they map straight to a JDBC DATE
     * column without conversion.
     */
    private java.sql.Date datumPotvrde;
    private java.sql.Date datumPriznanice;
    /**
     * Plain Integer references; a null here cannot be unboxed into an int without a
     * NullPointerException.
     */
    private Integer dokRacun;
    private Integer dokRpl;
    /**
     * Two quantity properties are kept separately; neither setter touches the other, so any link
     * between them must be kept by the caller.
     */
    private BigDecimal kolicina;
    /**
     * The key exists twice, as the Integer kooperantiId and the String kooperantiIdTekst; nothing
     * in this class keeps the two in step, so a caller that changes one must update the other
     * itself.
     */
    private Integer kooperantiId;
    private String kooperantiIdTekst;
    private String maticniBrojKooperanta;
    private String mestoKooperanta;
    private String nazivKooperanta;
    private String nazivObjekta;
    private String nazivSubjekta;
    private BigDecimal netoVrednost;
    private Integer objektiId;
    private BigDecimal obracunKolicina;
    /**
     * Here pdv is a BigDecimal, unlike the String pdv in UsurPriznanicaTranGridVO.
     */
    private BigDecimal pdv;
    /**
     * potvrda is a String while datumPotvrde is a date; the two are stored independently and this
     * class does not tie one to the other.
     */
    private String potvrda;
    private String resenje;
    private Integer sifraObjekta;
    private Integer sifraSubjekta;
    /**
     * status is a boxed Integer; comparing two values with == tests identity, not value, outside
     * the small cached range, so use equals.
     */
    private Integer status;
    private Integer subjektiId;
    private Integer tarifeId;
    private String tarifeNaziv;
    /**
     * The rate is a BigDecimal next to the Integer tarifeId and String tarifeNaziv; setting the id
     * does not refresh the name or rate.
     */
    private BigDecimal tarifeStopa;
    /**
     * As with the kooperanti fields, the Integer id and its String Tekst twin are separate
     * properties that must be set together by the caller.
     */
    private Integer usurArtikliId;
    private String usurArtikliIdTekst;
    private String usurArtikliJmer;
    private String usurArtikliNaziv;
    private Integer usurPriznanicaId;
    /**
     * vrednost and netoVrednost are independent setters; this class never computes one from the
     * other.
     */
    private BigDecimal vrednost;

    public String getAdresaKooperanta() {
        return adresaKooperanta;
    }

    public void setAdresaKooperanta(String adresaKooperanta) {
        this.adresaKooperanta = adresaKooperanta;
    }

    public String getBrojPriznanice() {
        return brojPriznanice;
    }

    public void setBrojPriznanice(String brojPriznanice) {
        this.brojPriznanice = brojPriznanice;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public java.sql.Date getDatumPotvrde() {
        return datumPotvrde;
    }

    public void setDatumPotvrde(java.sql.Date datumPotvrde) {
        this.datumPotvrde = datumPotvrde;
    }

    public java.sql.Date getDatumPriznanice() {
        return datumPriznanice;
    }

    public void setDatumPriznanice(java.sql.Date datumPriznanice) {
        this.datumPriznanice = datumPriznanice;
    }

    public Integer getDokRacun() {
        return dokRacun;
    }

    public void setDokRacun(Integer dokRacun) {
        this.dokRacun = dokRacun;
    }

    public Integer getDokRpl() {
        return dokRpl;
    }

    public void setDokRpl(Integer dokRpl) {
        this.dokRpl = dokRpl;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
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

    public BigDecimal getNetoVrednost() {
        return netoVrednost;
    }

    public void setNetoVrednost(BigDecimal netoVrednost) {
        this.netoVrednost = netoVrednost;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public BigDecimal getObracunKolicina() {
        return obracunKolicina;
    }

    public void setObracunKolicina(BigDecimal obracunKolicina) {
        this.obracunKolicina = obracunKolicina;
    }

    public BigDecimal getPdv() {
        return pdv;
    }

    public void setPdv(BigDecimal pdv) {
        this.pdv = pdv;
    }

    public String getPotvrda() {
        return potvrda;
    }

    public void setPotvrda(String potvrda) {
        this.potvrda = potvrda;
    }

    public String getResenje() {
        return resenje;
    }

    public void setResenje(String resenje) {
        this.resenje = resenje;
    }

    public Integer getSifraObjekta() {
        return sifraObjekta;
    }

    public void setSifraObjekta(Integer sifraObjekta) {
        this.sifraObjekta = sifraObjekta;
    }

    public Integer getSifraSubjekta() {
        return sifraSubjekta;
    }

    public void setSifraSubjekta(Integer sifraSubjekta) {
        this.sifraSubjekta = sifraSubjekta;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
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

    public Integer getUsurArtikliId() {
        return usurArtikliId;
    }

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

    public Integer getUsurPriznanicaId() {
        return usurPriznanicaId;
    }

    public void setUsurPriznanicaId(Integer usurPriznanicaId) {
        this.usurPriznanicaId = usurPriznanicaId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
