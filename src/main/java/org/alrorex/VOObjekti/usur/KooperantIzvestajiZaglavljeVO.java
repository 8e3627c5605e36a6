/*
 * Carries a date range, a kooperanti id with its text fields, objekti and subjekti ids with their
 * names, an usur article, and a Boolean selection flag, each as an unchecked getter/setter pair.
 * Its property names repeat those of KooperantiLookupVO, UsurArtikalLookupVO and
 * PrijemnicaZaglavljeVO, so values can be moved between them by matching names. The dates here are
 * java.sql.Date, whereas PrijemnicaZaglavljeVO uses java.util.Date.
 */
package org.alrorex.VOObjekti.usur;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KooperantIzvestajiZaglavljeVO extends ValueObjectImpl {

    private Integer kooperantiId;
    /**
     * A java.util.Date must be converted before it can be stored here, for example with new
     * java.sql.Date(d.getTime()). The reverse assignment needs no cast, because java.sql.Date
     * extends java.util.Date.
     */
    private java.sql.Date krajnjiDatum;
    private String kratakNaziv;
    private String maticniBrojKooperanta;
    private String mestoKooperanta;
    private String nazivKooperanta;
    private Integer objektiId;
    private String objektiNaziv;
    /**
     * A boxed Boolean with three states: null until set, then TRUE or FALSE. Unboxing it in an if
     * or with ! throws NullPointerException while it is still null.
     */
    private Boolean odabranObjekt;
    private java.sql.Date pocetniDatum;
    private Integer subjektiId;
    private Integer usurArtikliId;
    private String usurJmere;
    private String usurNazivArtikla;

    public Integer getKooperantiId() {
        return kooperantiId;
    }

    public void setKooperantiId(Integer kooperantiId) {
        this.kooperantiId = kooperantiId;
    }

    public java.sql.Date getKrajnjiDatum() {
        return krajnjiDatum;
    }

    public void setKrajnjiDatum(java.sql.Date krajnjiDatum) {
        this.krajnjiDatum = krajnjiDatum;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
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

    /**
     * Returns the wrapper as stored, so callers should test with Boolean.TRUE.equals(...) rather
     * than unbox a value that may be null.
     */
    public Boolean isOdabranObjekt() {
        return odabranObjekt;
    }

    public void setOdabranObjekt(Boolean odabranObjekt) {
        this.odabranObjekt = odabranObjekt;
    }

    public java.sql.Date getPocetniDatum() {
        return pocetniDatum;
    }

    public void setPocetniDatum(java.sql.Date pocetniDatum) {
        this.pocetniDatum = pocetniDatum;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public Integer getUsurArtikliId() {
        return usurArtikliId;
    }

    public void setUsurArtikliId(Integer usurArtikliId) {
        this.usurArtikliId = usurArtikliId;
    }

    public String getUsurJmere() {
        return usurJmere;
    }

    public void setUsurJmere(String usurJmere) {
        this.usurJmere = usurJmere;
    }

    public String getUsurNazivArtikla() {
        return usurNazivArtikla;
    }

    public void setUsurNazivArtikla(String usurNazivArtikla) {
        this.usurNazivArtikla = usurNazivArtikla;
    }
}
