/*
 * Holds one grid row through plain getters and setters: the dates are Strings, aktivan, godStaza,
 * kontrolaMaticni, neodredjeno and ozZaposleniId are Integers, and koeficijent and mesecno are
 * BigDecimal. Several attributes share their names with OzZaposleniVO but not their types, so a
 * value moved between the two needs converting rather than a plain copy.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzZaposleniGridVO extends ValueObjectImpl {

    /**
     * Integer here but Boolean in OzZaposleniVO, so a value moved between the two types must be
     * converted explicitly; while unset it is null, not 0.
     */
    private Integer aktivan;
    /**
     * The three dates are Strings, whereas OzZaposleniVO keeps them as java.sql.Date; as text they
     * sort character by character, so their order matches date order only when the text puts the
     * year first at a fixed width.
     */
    private String datodjave;
    private String datprijave;
    private String datrodjenja;
    private Integer godStaza;
    private String ime;
    /**
     * String here but Integer in OzZaposleniVO.
     */
    private String indPppPd;
    /**
     * BigDecimal keeps the exact decimal it was given; equals treats 1.5 and 1.50 as different,
     * while compareTo treats them as equal.
     */
    private BigDecimal koeficijent;
    private Integer kontrolaMaticni;
    private String matbroj;
    private BigDecimal mesecno;
    private String nazivRj;
    private String nazivRm;
    private String nazivSS;
    /**
     * Unlike the field of the same name in OzZaposleniVO, this one has no initial value, so it
     * stays null until its setter runs.
     */
    private Integer neodredjeno;
    private String notesZaposleni;
    private String olak;
    /**
     * The only id in this row, with the same name and Integer type as ozZaposleniId in
     * OzZaposleniVO.
     */
    private Integer ozZaposleniId;
    private String prezime;
    /**
     * A String here, whereas OzZaposleniVO holds this attribute as a BigDecimal; arithmetic on it
     * needs parsing first, and new BigDecimal(String) throws NumberFormatException on text that is
     * not a number.
     */
    private String prosek;
    private String sifra;

    public Integer getAktivan() {
        return aktivan;
    }

    public void setAktivan(Integer aktivan) {
        this.aktivan = aktivan;
    }

    public String getDatodjave() {
        return datodjave;
    }

    public void setDatodjave(String datodjave) {
        this.datodjave = datodjave;
    }

    public String getDatprijave() {
        return datprijave;
    }

    public void setDatprijave(String datprijave) {
        this.datprijave = datprijave;
    }

    public String getDatrodjenja() {
        return datrodjenja;
    }

    public void setDatrodjenja(String datrodjenja) {
        this.datrodjenja = datrodjenja;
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

    public String getIndPppPd() {
        return indPppPd;
    }

    public void setIndPppPd(String indPppPd) {
        this.indPppPd = indPppPd;
    }

    public BigDecimal getKoeficijent() {
        return koeficijent;
    }

    public void setKoeficijent(BigDecimal koeficijent) {
        this.koeficijent = koeficijent;
    }

    public Integer getKontrolaMaticni() {
        return kontrolaMaticni;
    }

    public void setKontrolaMaticni(Integer kontrolaMaticni) {
        this.kontrolaMaticni = kontrolaMaticni;
    }

    public String getMatbroj() {
        return matbroj;
    }

    public void setMatbroj(String matbroj) {
        this.matbroj = matbroj;
    }

    public BigDecimal getMesecno() {
        return mesecno;
    }

    public void setMesecno(BigDecimal mesecno) {
        this.mesecno = mesecno;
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

    public String getNazivSS() {
        return nazivSS;
    }

    public void setNazivSS(String nazivSS) {
        this.nazivSS = nazivSS;
    }

    public Integer getNeodredjeno() {
        return neodredjeno;
    }

    public void setNeodredjeno(Integer neodredjeno) {
        this.neodredjeno = neodredjeno;
    }

    public String getNotesZaposleni() {
        return notesZaposleni;
    }

    public void setNotesZaposleni(String notesZaposleni) {
        this.notesZaposleni = notesZaposleni;
    }

    public String getOlak() {
        return olak;
    }

    public void setOlak(String olak) {
        this.olak = olak;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public String getProsek() {
        return prosek;
    }

    public void setProsek(String prosek) {
        this.prosek = prosek;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }
}
