/*
 * Carries nine properties of a lookup row: three Integer ids, three Strings and three BigDecimal
 * values. Each accessor only stores or returns its own field. Nothing is derived from another
 * property, so the object holds exactly what was last set.
 */
package org.alrorex.VOObjekti.artikli;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PakovanjeArtiklaLookupVO extends ValueObjectImpl {

    /**
     * artikliId, artikliPakovanjeId and pakovanjeId are independent fields, and setting one never
     * changes the others. Compare each with equals, since == on Integer values above 127 can be
     * false.
     */
    private Integer artikliId;
    private Integer artikliPakovanjeId;
    private String jmerPakovanje;
    /**
     * These three BigDecimal values are stored as given. No code here multiplies or relates them,
     * so any consistency between them is up to whoever sets them. Their equals also compares
     * scale, so 1.0 and 1.00 differ.
     */
    private BigDecimal koeficijentPakovanje;
    private BigDecimal kolicinaPakovanje;
    private String nazivPakovanje;
    private Integer pakovanjeId;
    private BigDecimal procenatPakovanje;
    private String sifraPakovanje;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public Integer getArtikliPakovanjeId() {
        return artikliPakovanjeId;
    }

    public void setArtikliPakovanjeId(Integer artikliPakovanjeId) {
        this.artikliPakovanjeId = artikliPakovanjeId;
    }

    public String getJmerPakovanje() {
        return jmerPakovanje;
    }

    public void setJmerPakovanje(String jmerPakovanje) {
        this.jmerPakovanje = jmerPakovanje;
    }

    public BigDecimal getKoeficijentPakovanje() {
        return koeficijentPakovanje;
    }

    public void setKoeficijentPakovanje(BigDecimal koeficijentPakovanje) {
        this.koeficijentPakovanje = koeficijentPakovanje;
    }

    public BigDecimal getKolicinaPakovanje() {
        return kolicinaPakovanje;
    }

    public void setKolicinaPakovanje(BigDecimal kolicinaPakovanje) {
        this.kolicinaPakovanje = kolicinaPakovanje;
    }

    public String getNazivPakovanje() {
        return nazivPakovanje;
    }

    public void setNazivPakovanje(String nazivPakovanje) {
        this.nazivPakovanje = nazivPakovanje;
    }

    public Integer getPakovanjeId() {
        return pakovanjeId;
    }

    public void setPakovanjeId(Integer pakovanjeId) {
        this.pakovanjeId = pakovanjeId;
    }

    public BigDecimal getProcenatPakovanje() {
        return procenatPakovanje;
    }

    public void setProcenatPakovanje(BigDecimal procenatPakovanje) {
        this.procenatPakovanje = procenatPakovanje;
    }

    public String getSifraPakovanje() {
        return sifraPakovanje;
    }

    public void setSifraPakovanje(String sifraPakovanje) {
        this.sifraPakovanje = sifraPakovanje;
    }
}
