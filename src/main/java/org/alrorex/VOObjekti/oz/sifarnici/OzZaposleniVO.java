/*
 * Holds one full record as plain fields: four java.sql.Date values, one Boolean, several
 * BigDecimal amounts, Integer ids and codes, and Strings, each behind a getter and setter that
 * store and return exactly what they are given. No setter touches any field but its own, and no
 * value is checked. Only neodredjeno starts non-null; every other field is null until it is set.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzZaposleniVO extends ValueObjectImpl {

    private String adresa;
    /**
     * The only Boolean here, and an Integer in OzZaposleniGridVO; unboxing it while it is null
     * throws NullPointerException.
     */
    private Boolean aktivan;
    private String brojDosijea;
    private String brojUgovora;
    /**
     * daniStaza and godStaza are separate Integers, and no code here relates one to the other.
     */
    private Integer daniStaza;
    /**
     * java.sql.Date is mutable, and the getters return the stored object itself, so a caller that
     * changes the returned Date changes this record; to replace a date, pass a new Date to the
     * setter.
     */
    private java.sql.Date datodjave;
    private java.sql.Date datprijave;
    private java.sql.Date datrodjenja;
    /**
     * Has the same type and ownership as the three dates above, and is null until set.
     */
    private java.sql.Date datumUgovora;
    /**
     * emailZaposleni, krvnaGrupa and lbo accept any String, null included, with no format check.
     */
    private String emailZaposleni;
    private Integer godStaza;
    private String ime;
    /**
     * Integer here but String in OzZaposleniGridVO; Integer.valueOf throws NumberFormatException
     * when the grid text is not a number.
     */
    private Integer indPppPd;
    /**
     * koeficijent, mesecno, procblagajna, procenatAngazovanja and prosek are BigDecimal, exact
     * decimals whose equals also compares scale, so 2.0 and 2.00 are unequal while compareTo
     * returns 0.
     */
    private BigDecimal koeficijent;
    private String krvnaGrupa;
    private String lbo;
    /**
     * The lower-case b is part of the attribute name that the getMaticnibroj and setMaticnibroj
     * pair exposes.
     */
    private String maticnibroj;
    private BigDecimal mesecno;
    /**
     * An Integer with no range check; any int, negative included, is accepted.
     */
    private Integer mesecPromene;
    private String mesto;
    /**
     * The String naziv fields are stored apart from the Integer ids below; no setter here touches
     * another field, so changing an id leaves any naziv value already set unchanged.
     */
    private String nazivBanke;
    private String nazivBen;
    private String nazivIdentaLica;
    private String nazivKval;
    private String nazivOpstine;
    private String nazivRj;
    private String nazivRm;
    private String nazivSektora;
    private String nazivSifreOpstine;
    private String nazivStrucnaSprema;
    private String nazivVrsteOlaksice;
    private String nazivVrstePrimaoca;
    /**
     * Starts at 0 (not null): the detail screen's createPersistentObject compares it with 0 to
     * colour its label before it sets the new employee's defaults, and a form's new record is
     * made with this constructor, so the value is there when that runs. A loaded row sets it.
     */
    private Integer neodredjeno = 0;
    private String notesZaposleni;
    private Integer obrazacOpj;
    private String opisKategorije;
    /**
     * Integer ids, each null until set; code that unboxes one to int must first check it for null.
     */
    private Integer ozBankeId;
    private Integer ozBeneficijeId;
    private Integer ozIdentLicaId;
    private Integer ozInvalidiId;
    private Integer ozKvalifikacijeId;
    /**
     * oznakaKategorije is an Integer and opisKategorije above is a String, and the two are set
     * independently.
     */
    private Integer oznakaKategorije;
    private Integer oznakavBen;
    private Integer ozOpstineId;
    private Integer ozPorodiljskoId;
    private Integer ozRadnamestaId;
    private Integer ozSektoriId;
    private Integer ozStrucnaSpremaId;
    /**
     * ozVrstaOlaksiceId and ozVrstaPrimaocaId are Strings, matching the OzVrstaPrimaoca types and
     * OzZaposleniLookupVO, while the other ids in this type are Integers.
     */
    private String ozVrstaOlaksiceId;
    private String ozVrstaPrimaocaId;
    private Integer ozZakonskoId;
    /**
     * Same name and Integer type as ozZaposleniId in OzZaposleniGridVO, OzZaposleniLookupVO and
     * OzZaposleniComboVO, so values pass between them unchanged.
     */
    private Integer ozZaposleniId;
    private String partija;
    /**
     * Integer codes such as pol, punoRadnoVreme, radniOdnos and status accept any int; no set of
     * allowed values is enforced here.
     */
    private Integer pol;
    private String postBroj;
    private String prezime;
    private BigDecimal procblagajna;
    private BigDecimal procenatAngazovanja;
    /**
     * BigDecimal here but String in OzZaposleniGridVO; new BigDecimal(String) throws
     * NumberFormatException for text that is not a number.
     */
    private BigDecimal prosek;
    private Integer punoRadnoVreme;
    private Integer radniOdnos;
    private Integer rjId;
    /**
     * sifraOpstine, sifraz and postBroj are Strings, so leading zeros are kept, as they would not
     * be in an Integer.
     */
    private String sifraOpstine;
    private String sifraz;
    private Integer status;
    private Integer subjektiId;

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    /**
     * Returns the boxed value as stored, null included, so if (isAktivan()) on an unset record
     * throws NullPointerException.
     */
    public Boolean isAktivan() {
        return aktivan;
    }

    public void setAktivan(Boolean aktivan) {
        this.aktivan = aktivan;
    }

    public String getBrojDosijea() {
        return brojDosijea;
    }

    public void setBrojDosijea(String brojDosijea) {
        this.brojDosijea = brojDosijea;
    }

    public String getBrojUgovora() {
        return brojUgovora;
    }

    public void setBrojUgovora(String brojUgovora) {
        this.brojUgovora = brojUgovora;
    }

    public Integer getDaniStaza() {
        return daniStaza;
    }

    public void setDaniStaza(Integer daniStaza) {
        this.daniStaza = daniStaza;
    }

    public java.sql.Date getDatodjave() {
        return datodjave;
    }

    public void setDatodjave(java.sql.Date datodjave) {
        this.datodjave = datodjave;
    }

    public java.sql.Date getDatprijave() {
        return datprijave;
    }

    public void setDatprijave(java.sql.Date datprijave) {
        this.datprijave = datprijave;
    }

    public java.sql.Date getDatrodjenja() {
        return datrodjenja;
    }

    public void setDatrodjenja(java.sql.Date datrodjenja) {
        this.datrodjenja = datrodjenja;
    }

    public java.sql.Date getDatumUgovora() {
        return datumUgovora;
    }

    public void setDatumUgovora(java.sql.Date datumUgovora) {
        this.datumUgovora = datumUgovora;
    }

    public String getEmailZaposleni() {
        return emailZaposleni;
    }

    public void setEmailZaposleni(String emailZaposleni) {
        this.emailZaposleni = emailZaposleni;
    }

    public Integer getGodStaza() {
        return godStaza;
    }

    public void setGodStaza(Integer godStaza) {
        this.godStaza = godStaza;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public Integer getIndPppPd() {
        return indPppPd;
    }

    public void setIndPppPd(Integer indPppPd) {
        this.indPppPd = indPppPd;
    }

    public BigDecimal getKoeficijent() {
        return koeficijent;
    }

    public void setKoeficijent(BigDecimal koeficijent) {
        this.koeficijent = koeficijent;
    }

    public String getKrvnaGrupa() {
        return krvnaGrupa;
    }

    public void setKrvnaGrupa(String krvnaGrupa) {
        this.krvnaGrupa = krvnaGrupa;
    }

    public String getLbo() {
        return lbo;
    }

    public void setLbo(String lbo) {
        this.lbo = lbo;
    }

    public String getMaticnibroj() {
        return maticnibroj;
    }

    public void setMaticnibroj(String maticnibroj) {
        this.maticnibroj = maticnibroj;
    }

    public BigDecimal getMesecno() {
        return mesecno;
    }

    public void setMesecno(BigDecimal mesecno) {
        this.mesecno = mesecno;
    }

    public Integer getMesecPromene() {
        return mesecPromene;
    }

    public void setMesecPromene(Integer mesecPromene) {
        this.mesecPromene = mesecPromene;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getNazivBanke() {
        return nazivBanke;
    }

    public void setNazivBanke(String nazivBanke) {
        this.nazivBanke = nazivBanke;
    }

    public String getNazivBen() {
        return nazivBen;
    }

    public void setNazivBen(String nazivBen) {
        this.nazivBen = nazivBen;
    }

    public String getNazivIdentaLica() {
        return nazivIdentaLica;
    }

    public void setNazivIdentaLica(String nazivIdentaLica) {
        this.nazivIdentaLica = nazivIdentaLica;
    }

    public String getNazivKval() {
        return nazivKval;
    }

    public void setNazivKval(String nazivKval) {
        this.nazivKval = nazivKval;
    }

    public String getNazivOpstine() {
        return nazivOpstine;
    }

    public void setNazivOpstine(String nazivOpstine) {
        this.nazivOpstine = nazivOpstine;
    }

    public String getNazivRj() {
        return nazivRj;
    }

    public void setNazivRj(String nazivRj) {
        this.nazivRj = nazivRj;
    }

    public String getNazivRm() {
        return nazivRm;
    }

    public void setNazivRm(String nazivRm) {
        this.nazivRm = nazivRm;
    }

    public String getNazivSektora() {
        return nazivSektora;
    }

    public void setNazivSektora(String nazivSektora) {
        this.nazivSektora = nazivSektora;
    }

    public String getNazivSifreOpstine() {
        return nazivSifreOpstine;
    }

    public void setNazivSifreOpstine(String nazivSifreOpstine) {
        this.nazivSifreOpstine = nazivSifreOpstine;
    }

    public String getNazivStrucnaSprema() {
        return nazivStrucnaSprema;
    }

    public void setNazivStrucnaSprema(String nazivStrucnaSprema) {
        this.nazivStrucnaSprema = nazivStrucnaSprema;
    }

    public String getNazivVrsteOlaksice() {
        return nazivVrsteOlaksice;
    }

    public void setNazivVrsteOlaksice(String nazivVrsteOlaksice) {
        this.nazivVrsteOlaksice = nazivVrsteOlaksice;
    }

    public String getNazivVrstePrimaoca() {
        return nazivVrstePrimaoca;
    }

    public void setNazivVrstePrimaoca(String nazivVrstePrimaoca) {
        this.nazivVrstePrimaoca = nazivVrstePrimaoca;
    }

    /**
     * Returns 0 for a freshly built record, unlike the other getters here, which return null until
     * their setters run.
     */
    public Integer getNeodredjeno() {
        return neodredjeno;
    }

    /**
     * Accepts null too, which replaces the initial 0.
     */
    public void setNeodredjeno(Integer neodredjeno) {
        this.neodredjeno = neodredjeno;
    }

    public String getNotesZaposleni() {
        return notesZaposleni;
    }

    public void setNotesZaposleni(String notesZaposleni) {
        this.notesZaposleni = notesZaposleni;
    }

    public Integer getObrazacOpj() {
        return obrazacOpj;
    }

    public void setObrazacOpj(Integer obrazacOpj) {
        this.obrazacOpj = obrazacOpj;
    }

    public String getOpisKategorije() {
        return opisKategorije;
    }

    public void setOpisKategorije(String opisKategorije) {
        this.opisKategorije = opisKategorije;
    }

    public Integer getOzBankeId() {
        return ozBankeId;
    }

    public void setOzBankeId(Integer ozBankeId) {
        this.ozBankeId = ozBankeId;
    }

    public Integer getOzBeneficijeId() {
        return ozBeneficijeId;
    }

    public void setOzBeneficijeId(Integer ozBeneficijeId) {
        this.ozBeneficijeId = ozBeneficijeId;
    }

    public Integer getOzIdentLicaId() {
        return ozIdentLicaId;
    }

    public void setOzIdentLicaId(Integer ozIdentLicaId) {
        this.ozIdentLicaId = ozIdentLicaId;
    }

    public Integer getOzInvalidiId() {
        return ozInvalidiId;
    }

    public void setOzInvalidiId(Integer ozInvalidiId) {
        this.ozInvalidiId = ozInvalidiId;
    }

    public Integer getOzKvalifikacijeId() {
        return ozKvalifikacijeId;
    }

    public void setOzKvalifikacijeId(Integer ozKvalifikacijeId) {
        this.ozKvalifikacijeId = ozKvalifikacijeId;
    }

    public Integer getOznakaKategorije() {
        return oznakaKategorije;
    }

    public void setOznakaKategorije(Integer oznakaKategorije) {
        this.oznakaKategorije = oznakaKategorije;
    }

    public Integer getOznakavBen() {
        return oznakavBen;
    }

    public void setOznakavBen(Integer oznakavBen) {
        this.oznakavBen = oznakavBen;
    }

    public Integer getOzOpstineId() {
        return ozOpstineId;
    }

    public void setOzOpstineId(Integer ozOpstineId) {
        this.ozOpstineId = ozOpstineId;
    }

    public Integer getOzPorodiljskoId() {
        return ozPorodiljskoId;
    }

    public void setOzPorodiljskoId(Integer ozPorodiljskoId) {
        this.ozPorodiljskoId = ozPorodiljskoId;
    }

    public Integer getOzRadnamestaId() {
        return ozRadnamestaId;
    }

    public void setOzRadnamestaId(Integer ozRadnamestaId) {
        this.ozRadnamestaId = ozRadnamestaId;
    }

    public Integer getOzSektoriId() {
        return ozSektoriId;
    }

    public void setOzSektoriId(Integer ozSektoriId) {
        this.ozSektoriId = ozSektoriId;
    }

    public Integer getOzStrucnaSpremaId() {
        return ozStrucnaSpremaId;
    }

    public void setOzStrucnaSpremaId(Integer ozStrucnaSpremaId) {
        this.ozStrucnaSpremaId = ozStrucnaSpremaId;
    }

    public String getOzVrstaOlaksiceId() {
        return ozVrstaOlaksiceId;
    }

    public void setOzVrstaOlaksiceId(String ozVrstaOlaksiceId) {
        this.ozVrstaOlaksiceId = ozVrstaOlaksiceId;
    }

    public String getOzVrstaPrimaocaId() {
        return ozVrstaPrimaocaId;
    }

    public void setOzVrstaPrimaocaId(String ozVrstaPrimaocaId) {
        this.ozVrstaPrimaocaId = ozVrstaPrimaocaId;
    }

    public Integer getOzZakonskoId() {
        return ozZakonskoId;
    }

    public void setOzZakonskoId(Integer ozZakonskoId) {
        this.ozZakonskoId = ozZakonskoId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    /**
     * Setting a different id clears no other field, so an instance reused for another record keeps
     * the old value of every field that is not set again.
     */
    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public String getPartija() {
        return partija;
    }

    public void setPartija(String partija) {
        this.partija = partija;
    }

    public Integer getPol() {
        return pol;
    }

    public void setPol(Integer pol) {
        this.pol = pol;
    }

    public String getPostBroj() {
        return postBroj;
    }

    public void setPostBroj(String postBroj) {
        this.postBroj = postBroj;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public BigDecimal getProcblagajna() {
        return procblagajna;
    }

    public void setProcblagajna(BigDecimal procblagajna) {
        this.procblagajna = procblagajna;
    }

    public BigDecimal getProcenatAngazovanja() {
        return procenatAngazovanja;
    }

    public void setProcenatAngazovanja(BigDecimal procenatAngazovanja) {
        this.procenatAngazovanja = procenatAngazovanja;
    }

    public BigDecimal getProsek() {
        return prosek;
    }

    /**
     * Stores the BigDecimal as given, without rounding it or setting a scale.
     */
    public void setProsek(BigDecimal prosek) {
        this.prosek = prosek;
    }

    public Integer getPunoRadnoVreme() {
        return punoRadnoVreme;
    }

    public void setPunoRadnoVreme(Integer punoRadnoVreme) {
        this.punoRadnoVreme = punoRadnoVreme;
    }

    public Integer getRadniOdnos() {
        return radniOdnos;
    }

    public void setRadniOdnos(Integer radniOdnos) {
        this.radniOdnos = radniOdnos;
    }

    public Integer getRjId() {
        return rjId;
    }

    public void setRjId(Integer rjId) {
        this.rjId = rjId;
    }

    public String getSifraOpstine() {
        return sifraOpstine;
    }

    public void setSifraOpstine(String sifraOpstine) {
        this.sifraOpstine = sifraOpstine;
    }

    public String getSifraz() {
        return sifraz;
    }

    public void setSifraz(String sifraz) {
        this.sifraz = sifraz;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Stores any Integer, null included; no allowed range is checked.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    /**
     * Like every setter here, it only assigns its own field.
     */
    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
