/*
 * Carries four properties of a lookup row: three Strings and an Integer id. All are stored by
 * plain setters and returned unchanged.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReproNormativLookupVO extends ValueObjectImpl {

    private String jmerSirovine;
    private String nazivSirovine;
    /**
     * This Integer is null until set. Compare it with equals, since == on values such as 1000 can
     * be false.
     */
    private Integer sirovineId;
    private String sirovineSifra;

    public String getJmerSirovine() {
        return jmerSirovine;
    }

    public void setJmerSirovine(String jmerSirovine) {
        this.jmerSirovine = jmerSirovine;
    }

    public String getNazivSirovine() {
        return nazivSirovine;
    }

    public void setNazivSirovine(String nazivSirovine) {
        this.nazivSirovine = nazivSirovine;
    }

    public Integer getSirovineId() {
        return sirovineId;
    }

    public void setSirovineId(Integer sirovineId) {
        this.sirovineId = sirovineId;
    }

    public String getSirovineSifra() {
        return sirovineSifra;
    }

    public void setSirovineSifra(String sirovineSifra) {
        this.sirovineSifra = sirovineSifra;
    }
}
