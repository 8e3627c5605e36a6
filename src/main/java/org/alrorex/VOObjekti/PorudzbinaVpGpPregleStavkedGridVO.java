/*
 * Holds one grid row of six properties: two Integer ids, three Strings and a BigDecimal quantity.
 * Each property is accessed through a getter and setter pair that stores and returns the value
 * unchanged.
 */
package org.alrorex.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PorudzbinaVpGpPregleStavkedGridVO extends ValueObjectImpl {

    private Integer artikliId;
    private String jmerArtikla;
    /**
     * A BigDecimal, so fractional quantities such as 2.5 are held exactly. It is null until set,
     * and equals treats 2.5 and 2.50 as different values.
     */
    private BigDecimal kolicina;
    private String nazivArtikla;
    /**
     * A nullable Integer stored independently of artikliId. Nothing here links the two.
     */
    private Integer porudzbinaTranId;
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

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public String getNazivArtikla() {
        return nazivArtikla;
    }

    public void setNazivArtikla(String nazivArtikla) {
        this.nazivArtikla = nazivArtikla;
    }

    public Integer getPorudzbinaTranId() {
        return porudzbinaTranId;
    }

    public void setPorudzbinaTranId(Integer porudzbinaTranId) {
        this.porudzbinaTranId = porudzbinaTranId;
    }

    public String getSifraArtikla() {
        return sifraArtikla;
    }

    public void setSifraArtikla(String sifraArtikla) {
        this.sifraArtikla = sifraArtikla;
    }
}
