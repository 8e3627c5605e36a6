/*
 * Holds a kooperanti id with four text fields as plain getter/setter pairs. kooperantiId,
 * maticniBrojKooperanta, mestoKooperanta and nazivKooperanta also appear in
 * KooperantIzvestajiZaglavljeVO and UsurPrijemnicaVO, so a selected row can be copied across by
 * property name. adresaKooperanta is shared with UsurPrijemnicaVO only.
 */
package org.alrorex.VOObjekti.usur;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KooperantiLookupVO extends ValueObjectImpl {

    private String adresaKooperanta;
    private Integer kooperantiId;
    /**
     * Kept as a String, so leading zeros and any non-digit characters survive unchanged.
     */
    private String maticniBrojKooperanta;
    private String mestoKooperanta;
    private String nazivKooperanta;

    public String getAdresaKooperanta() {
        return adresaKooperanta;
    }

    public void setAdresaKooperanta(String adresaKooperanta) {
        this.adresaKooperanta = adresaKooperanta;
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
