/*
 * Carries one row of values as a mutable bean: thirty-three private fields, each with a public
 * getter and setter that store and return the value unchanged, with no computation, defaults or
 * checks. Twenty-three fields are BigDecimal, four are Integer and six are String, so every
 * property is null until its setter runs. Because the class extends OpenSwing's ValueObjectImpl
 * and follows JavaBeans naming, code built on that library can read and write each property by the
 * name its accessor pair implies, such as brutoPrihod from getBrutoPrihod and setBrutoPrihod.
 */
package org.alrorex.VOObjekti.oz.ppppd;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Declares no constructor, so only the implicit no-argument one exists and every field starts
 * null; code that builds a row must call each setter it needs.
 */
public class OzPPPPDStavkeVO extends ValueObjectImpl {

    /**
     * Like every BigDecimal here this may be null. Compare two such values with compareTo, not
     * equals, because new BigDecimal("1.0").equals(new BigDecimal("1.00")) is false while
     * compareTo returns 0.
     */
    private BigDecimal beneficija;
    private BigDecimal brojDana;
    private BigDecimal brojSati;
    private BigDecimal brutoPrihod;
    private BigDecimal fondSati;
    private String ime;
    /**
     * String values are stored exactly as given: the setters do not trim, pad or check length, so
     * " 123 " keeps its spaces and an empty string stays empty.
     */
    private String jmbgPrimaoca;
    private String kratakNazivIdentaLica;
    /**
     * mfp01 through mfp12 are twelve separate fields with no array or loop behind them, so code
     * that totals or clears them must call each of the twelve accessors by name. Any one left null
     * makes sum.add(getMfp05()) throw NullPointerException.
     */
    private BigDecimal mfp01;
    private BigDecimal mfp02;
    private BigDecimal mfp03;
    private BigDecimal mfp04;
    private BigDecimal mfp05;
    private BigDecimal mfp06;
    private BigDecimal mfp07;
    private BigDecimal mfp08;
    private BigDecimal mfp09;
    private BigDecimal mfp10;
    private BigDecimal mfp11;
    private BigDecimal mfp12;
    private BigDecimal nezaposleni;
    private BigDecimal osnovicaDoprinosi;
    private BigDecimal osnovicaPorez;
    /**
     * Integer ids unbox to int only when set: int id = getOzIdentLicaId() throws
     * NullPointerException while the field is null. Compare ids with equals, because == compares
     * references and autoboxed values outside -128 to 127 are usually distinct objects.
     */
    private Integer ozIdentLicaId;
    private String oznakaPrebivalista;
    /**
     * Has the same name and Integer type as ozPppPdId in OzSubjektiPPPPDVO and OzUplataPPPPDVO, so
     * values from those classes compare directly with equals.
     */
    private Integer ozPppPdId;
    private Integer ozPppPdStavkeId;
    private BigDecimal pio;
    private BigDecimal porez;
    private String prezime;
    /**
     * An Integer rather than int, so a row whose setter was never called reports null here, not 0.
     */
    private Integer redniBroj;
    private String vrstaPrihoda;
    private BigDecimal zdravstvo;

    public BigDecimal getBeneficija() {
        return beneficija;
    }

    public void setBeneficija(BigDecimal beneficija) {
        this.beneficija = beneficija;
    }

    public BigDecimal getBrojDana() {
        return brojDana;
    }

    public void setBrojDana(BigDecimal brojDana) {
        this.brojDana = brojDana;
    }

    public BigDecimal getBrojSati() {
        return brojSati;
    }

    public void setBrojSati(BigDecimal brojSati) {
        this.brojSati = brojSati;
    }

    public BigDecimal getBrutoPrihod() {
        return brutoPrihod;
    }

    public void setBrutoPrihod(BigDecimal brutoPrihod) {
        this.brutoPrihod = brutoPrihod;
    }

    public BigDecimal getFondSati() {
        return fondSati;
    }

    public void setFondSati(BigDecimal fondSati) {
        this.fondSati = fondSati;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getJmbgPrimaoca() {
        return jmbgPrimaoca;
    }

    public void setJmbgPrimaoca(String jmbgPrimaoca) {
        this.jmbgPrimaoca = jmbgPrimaoca;
    }

    public String getKratakNazivIdentaLica() {
        return kratakNazivIdentaLica;
    }

    public void setKratakNazivIdentaLica(String kratakNazivIdentaLica) {
        this.kratakNazivIdentaLica = kratakNazivIdentaLica;
    }

    public BigDecimal getMfp01() {
        return mfp01;
    }

    public void setMfp01(BigDecimal mfp01) {
        this.mfp01 = mfp01;
    }

    public BigDecimal getMfp02() {
        return mfp02;
    }

    public void setMfp02(BigDecimal mfp02) {
        this.mfp02 = mfp02;
    }

    public BigDecimal getMfp03() {
        return mfp03;
    }

    public void setMfp03(BigDecimal mfp03) {
        this.mfp03 = mfp03;
    }

    public BigDecimal getMfp04() {
        return mfp04;
    }

    public void setMfp04(BigDecimal mfp04) {
        this.mfp04 = mfp04;
    }

    public BigDecimal getMfp05() {
        return mfp05;
    }

    public void setMfp05(BigDecimal mfp05) {
        this.mfp05 = mfp05;
    }

    public BigDecimal getMfp06() {
        return mfp06;
    }

    public void setMfp06(BigDecimal mfp06) {
        this.mfp06 = mfp06;
    }

    public BigDecimal getMfp07() {
        return mfp07;
    }

    public void setMfp07(BigDecimal mfp07) {
        this.mfp07 = mfp07;
    }

    public BigDecimal getMfp08() {
        return mfp08;
    }

    public void setMfp08(BigDecimal mfp08) {
        this.mfp08 = mfp08;
    }

    public BigDecimal getMfp09() {
        return mfp09;
    }

    public void setMfp09(BigDecimal mfp09) {
        this.mfp09 = mfp09;
    }

    public BigDecimal getMfp10() {
        return mfp10;
    }

    public void setMfp10(BigDecimal mfp10) {
        this.mfp10 = mfp10;
    }

    public BigDecimal getMfp11() {
        return mfp11;
    }

    public void setMfp11(BigDecimal mfp11) {
        this.mfp11 = mfp11;
    }

    public BigDecimal getMfp12() {
        return mfp12;
    }

    public void setMfp12(BigDecimal mfp12) {
        this.mfp12 = mfp12;
    }

    public BigDecimal getNezaposleni() {
        return nezaposleni;
    }

    public void setNezaposleni(BigDecimal nezaposleni) {
        this.nezaposleni = nezaposleni;
    }

    public BigDecimal getOsnovicaDoprinosi() {
        return osnovicaDoprinosi;
    }

    public void setOsnovicaDoprinosi(BigDecimal osnovicaDoprinosi) {
        this.osnovicaDoprinosi = osnovicaDoprinosi;
    }

    public BigDecimal getOsnovicaPorez() {
        return osnovicaPorez;
    }

    public void setOsnovicaPorez(BigDecimal osnovicaPorez) {
        this.osnovicaPorez = osnovicaPorez;
    }

    public Integer getOzIdentLicaId() {
        return ozIdentLicaId;
    }

    public void setOzIdentLicaId(Integer ozIdentLicaId) {
        this.ozIdentLicaId = ozIdentLicaId;
    }

    public String getOznakaPrebivalista() {
        return oznakaPrebivalista;
    }

    public void setOznakaPrebivalista(String oznakaPrebivalista) {
        this.oznakaPrebivalista = oznakaPrebivalista;
    }

    public Integer getOzPppPdId() {
        return ozPppPdId;
    }

    public void setOzPppPdId(Integer ozPppPdId) {
        this.ozPppPdId = ozPppPdId;
    }

    public Integer getOzPppPdStavkeId() {
        return ozPppPdStavkeId;
    }

    public void setOzPppPdStavkeId(Integer ozPppPdStavkeId) {
        this.ozPppPdStavkeId = ozPppPdStavkeId;
    }

    public BigDecimal getPio() {
        return pio;
    }

    public void setPio(BigDecimal pio) {
        this.pio = pio;
    }

    public BigDecimal getPorez() {
        return porez;
    }

    public void setPorez(BigDecimal porez) {
        this.porez = porez;
    }

    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(String prezime) {
        this.prezime = prezime;
    }

    public Integer getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(Integer redniBroj) {
        this.redniBroj = redniBroj;
    }

    public String getVrstaPrihoda() {
        return vrstaPrihoda;
    }

    public void setVrstaPrihoda(String vrstaPrihoda) {
        this.vrstaPrihoda = vrstaPrihoda;
    }

    public BigDecimal getZdravstvo() {
        return zdravstvo;
    }

    public void setZdravstvo(BigDecimal zdravstvo) {
        this.zdravstvo = zdravstvo;
    }
}
