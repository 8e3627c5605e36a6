/*
 * Holds four properties: an Integer id, two Strings and a BigDecimal. Every accessor stores or
 * returns its field without checks.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ArtikliKasaVO extends ValueObjectImpl {

    private Integer artikliKasaId;
    private String opis;
    /**
     * A BigDecimal, so a value such as 12.5 is held exactly. It is null until set, and equals
     * treats 12.5 and 12.50 as different, while compareTo treats them as equal.
     */
    private BigDecimal procenat;
    private String vrsta;

    public Integer getArtikliKasaId() {
        return artikliKasaId;
    }

    public void setArtikliKasaId(Integer artikliKasaId) {
        this.artikliKasaId = artikliKasaId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public BigDecimal getProcenat() {
        return procenat;
    }

    public void setProcenat(BigDecimal procenat) {
        this.procenat = procenat;
    }

    public String getVrsta() {
        return vrsta;
    }

    public void setVrsta(String vrsta) {
        this.vrsta = vrsta;
    }
}
