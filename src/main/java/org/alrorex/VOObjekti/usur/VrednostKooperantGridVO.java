/*
 * Carries one grid row of fourteen bean properties on an OpenSwing ValueObjectImpl, each a private
 * field with an unchecked getter and setter. Amounts are BigDecimal, identifiers and contact data
 * are String, and two values are Integer. Anything binding to this class by property name must use
 * the exact spellings shown, since they differ from similar properties in UsurPriznanicaVO.
 */
package org.alrorex.VOObjekti.usur;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrednostKooperantGridVO extends ValueObjectImpl {

    private String adresaKooperanta;
    private String brojGazdinstva;
    /**
     * kontrolaMaticni is an Integer stored apart from the String maticnibrojKooperanta; this class
     * does not compute or check one against the other.
     */
    private Integer kontrolaMaticni;
    private Integer kooperantiId;
    /**
     * The property is maticnibrojKooperanta with a lower-case b, unlike maticniBrojKooperanta in
     * UsurPriznanicaVO, so binding by name must use this spelling.
     */
    private String maticnibrojKooperanta;
    private String mestoKooperanta;
    private String nazivKooperanta;
    /**
     * The property name is netoVrednos, accessed through getNetoVrednos and setNetoVrednos; a
     * column or copy keyed on netoVrednost will not find it.
     */
    private BigDecimal netoVrednos;
    private String opstinaKooperanta;
    /**
     * pdv is a BigDecimal here, matching UsurPriznanicaVO but not the String pdv in
     * UsurPriznanicaTranGridVO.
     */
    private BigDecimal pdv;
    /**
     * Held as a String, so leading zeros survive, for example 01000 stays 01000, where an Integer
     * would become 1000.
     */
    private String postBrojKooperanta;
    /**
     * Account number and phone are Strings too, so separators and leading zeros are kept exactly
     * as set.
     */
    private String tekuciRacun;
    private String telefon;
    private BigDecimal vrednost;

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

    public Integer getKontrolaMaticni() {
        return kontrolaMaticni;
    }

    public void setKontrolaMaticni(Integer kontrolaMaticni) {
        this.kontrolaMaticni = kontrolaMaticni;
    }

    public Integer getKooperantiId() {
        return kooperantiId;
    }

    public void setKooperantiId(Integer kooperantiId) {
        this.kooperantiId = kooperantiId;
    }

    public String getMaticnibrojKooperanta() {
        return maticnibrojKooperanta;
    }

    public void setMaticnibrojKooperanta(String maticnibrojKooperanta) {
        this.maticnibrojKooperanta = maticnibrojKooperanta;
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

    public BigDecimal getNetoVrednos() {
        return netoVrednos;
    }

    public void setNetoVrednos(BigDecimal netoVrednos) {
        this.netoVrednos = netoVrednos;
    }

    public String getOpstinaKooperanta() {
        return opstinaKooperanta;
    }

    public void setOpstinaKooperanta(String opstinaKooperanta) {
        this.opstinaKooperanta = opstinaKooperanta;
    }

    public BigDecimal getPdv() {
        return pdv;
    }

    public void setPdv(BigDecimal pdv) {
        this.pdv = pdv;
    }

    public String getPostBrojKooperanta() {
        return postBrojKooperanta;
    }

    public void setPostBrojKooperanta(String postBrojKooperanta) {
        this.postBrojKooperanta = postBrojKooperanta;
    }

    public String getTekuciRacun() {
        return tekuciRacun;
    }

    public void setTekuciRacun(String tekuciRacun) {
        this.tekuciRacun = tekuciRacun;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
