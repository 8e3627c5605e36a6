/*
 * Carries one lookup row as eleven properties, a mix of String and Integer. Each getter returns
 * the stored value and each setter replaces it. Nothing is derived or validated, so the object
 * holds whatever was last set, and every property stays null until then.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObjektiLookupVO extends ValueObjectImpl {

    private String glnKodObjekta;
    private String objekt;
    /**
     * These three Integer properties stay null when unset. Unboxing one into an int, for example
     * in arithmetic such as getObjektiCenaRacun() + 1, throws NullPointerException.
     */
    private Integer objektiCenaPrenos;
    private Integer objektiCenaRacun;
    private Integer objektiCenaZaliha;
    private Integer objektiId;
    private String objektiNaziv;
    /**
     * This is an Integer, while sifraObjektaSef is a String. A value with leading zeros such as
     * 007 is stored here as 7, so it cannot be told apart from 7.
     */
    private Integer objektiSifra;
    private Integer objektiVrsta;
    private Integer profitniCentriId;
    private String sifraObjektaSef;

    public String getGlnKodObjekta() {
        return glnKodObjekta;
    }

    public void setGlnKodObjekta(String glnKodObjekta) {
        this.glnKodObjekta = glnKodObjekta;
    }

    public String getObjekt() {
        return objekt;
    }

    public void setObjekt(String objekt) {
        this.objekt = objekt;
    }

    public Integer getObjektiCenaPrenos() {
        return objektiCenaPrenos;
    }

    public void setObjektiCenaPrenos(Integer objektiCenaPrenos) {
        this.objektiCenaPrenos = objektiCenaPrenos;
    }

    public Integer getObjektiCenaRacun() {
        return objektiCenaRacun;
    }

    public void setObjektiCenaRacun(Integer objektiCenaRacun) {
        this.objektiCenaRacun = objektiCenaRacun;
    }

    public Integer getObjektiCenaZaliha() {
        return objektiCenaZaliha;
    }

    public void setObjektiCenaZaliha(Integer objektiCenaZaliha) {
        this.objektiCenaZaliha = objektiCenaZaliha;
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

    public Integer getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(Integer objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public Integer getObjektiVrsta() {
        return objektiVrsta;
    }

    public void setObjektiVrsta(Integer objektiVrsta) {
        this.objektiVrsta = objektiVrsta;
    }

    public Integer getProfitniCentriId() {
        return profitniCentriId;
    }

    public void setProfitniCentriId(Integer profitniCentriId) {
        this.profitniCentriId = profitniCentriId;
    }

    public String getSifraObjektaSef() {
        return sifraObjektaSef;
    }

    public void setSifraObjektaSef(String sifraObjektaSef) {
        this.sifraObjektaSef = sifraObjektaSef;
    }
}
