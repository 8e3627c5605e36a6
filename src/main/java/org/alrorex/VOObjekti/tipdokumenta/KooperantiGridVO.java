/*
 * Holds five values, one Integer and four String, behind getter and setter pairs with no logic;
 * each is one of the properties KooperantiVO also has, under the same name and type.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Shares no type with KooperantiVO beyond ValueObjectImpl, so moving values between the two means
 * copying each property one by one or by matching names.
 */
public class KooperantiGridVO extends ValueObjectImpl {

    private String brojGazdinstva;
    private Integer kooperantiId;
    private String maticniBrojKooperanta;
    private String mestoKooperanta;
    private String nazivKooperanta;

    /**
     * Returned exactly as set, possibly null.
     */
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
}
