/*
 * Holds ten values, one Integer and nine String, each in a private field behind a getter and
 * setter pair. It has no logic, no checks and no derived values; every property is null until set.
 * Five of its properties, with the same names and types, also appear in KooperantiGridVO, so code
 * copying between the two by property name will match those five.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * OpenSwing reads and writes it through its getters and setters, naming each property after its
 * getter, such as postBrojKooperanta.
 */
public class KooperantiVO extends ValueObjectImpl {

    private String adresaKooperanta;
    private String brojGazdinstva;
    private Integer kooperantiId;
    private String maticniBrojKooperanta;
    private String mestoKooperanta;
    private String nazivKooperanta;
    private String opstinaKooperanta;
    private String postBrojKooperanta;
    /**
     * A String, so whatever format it has is neither checked nor normalised here.
     */
    private String tekuciRacunKooperanta;
    private String telefon;

    public String getAdresaKooperanta() {
        return adresaKooperanta;
    }

    public void setAdresaKooperanta(String adresaKooperanta) {
        this.adresaKooperanta = adresaKooperanta;
    }

    public String getBrojGazdinstva() {
        return brojGazdinstva;
    }

    public void setBrojGazdinstva(String brojGazdinstva) {
        this.brojGazdinstva = brojGazdinstva;
    }

    public Integer getKooperantiId() {
        return kooperantiId;
    }

    public void setKooperantiId(Integer kooperantiId) {
        this.kooperantiId = kooperantiId;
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

    public String getOpstinaKooperanta() {
        return opstinaKooperanta;
    }

    public void setOpstinaKooperanta(String opstinaKooperanta) {
        this.opstinaKooperanta = opstinaKooperanta;
    }

    /**
     * Returned as stored, as a String; no digits-only rule is enforced.
     */
    public String getPostBrojKooperanta() {
        return postBrojKooperanta;
    }

    public void setPostBrojKooperanta(String postBrojKooperanta) {
        this.postBrojKooperanta = postBrojKooperanta;
    }

    public String getTekuciRacunKooperanta() {
        return tekuciRacunKooperanta;
    }

    public void setTekuciRacunKooperanta(String tekuciRacunKooperanta) {
        this.tekuciRacunKooperanta = tekuciRacunKooperanta;
    }

    /**
     * Returned as stored, possibly null.
     */
    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }
}
