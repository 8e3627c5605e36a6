/*
 * Carries four properties of a lookup row: an Integer id and three Strings. All are null until
 * set, and every accessor stores or returns its field with no checks.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ProizvodNormativLookupVO extends ValueObjectImpl {

    /**
     * Compare this nullable Integer with equals, because == compares references for values outside
     * -128 to 127.
     */
    private Integer artikliId;
    private String jmerArtikla;
    private String nazivArtikla;
    private String sifraArtikla;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getJmerArtikla() {
        return jmerArtikla;
    }

    public void setJmerArtikla(String jmerArtikla) {
        this.jmerArtikla = jmerArtikla;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }
}
