/*
 * Describes one lookup row with an Integer ambalazaId key, two String fields and a BigDecimal
 * tezinaAmbalaze. Each is a plain property with a getter and setter and no validation.
 */
package org.alrorex.VOObjekti.otkup;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class AmbalazaLookupVO extends ValueObjectImpl {

    private Integer ambalazaId;
    private String nazivAmbalaze;
    private String sifraAmbalaze;
    /**
     * BigDecimal keeps the exact decimal value. Compare weights with compareTo, because equals
     * also checks scale and so treats 1.0 and 1.00 as different.
     */
    private BigDecimal tezinaAmbalaze;

    public Integer getAmbalazaId() {
        return ambalazaId;
    }

    public void setAmbalazaId(Integer ambalazaId) {
        this.ambalazaId = ambalazaId;
    }

    public String getNazivAmbalaze() {
        return nazivAmbalaze;
    }

    public void setNazivAmbalaze(String nazivAmbalaze) {
        this.nazivAmbalaze = nazivAmbalaze;
    }

    public String getSifraAmbalaze() {
        return sifraAmbalaze;
    }

    public void setSifraAmbalaze(String sifraAmbalaze) {
        this.sifraAmbalaze = sifraAmbalaze;
    }

    public BigDecimal getTezinaAmbalaze() {
        return tezinaAmbalaze;
    }

    public void setTezinaAmbalaze(BigDecimal tezinaAmbalaze) {
        this.tezinaAmbalaze = tezinaAmbalaze;
    }
}
