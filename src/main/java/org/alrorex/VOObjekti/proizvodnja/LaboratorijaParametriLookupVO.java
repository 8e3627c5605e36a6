/*
 * Carries one lookup row: an integer id, a name, and interval, options and status values, each
 * nullable and passed through its getter and setter unchanged.
 */
package org.alrorex.VOObjekti.proizvodnja;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class LaboratorijaParametriLookupVO extends ValueObjectImpl {

    /**
     * Stored as free text; nothing here parses it or checks it against a range, so any string, or
     * null, is accepted.
     */
    private String intervalParametra;
    private Integer laboratorijaParametriId;
    private String nazivParametra;
    private String opcijeParametra;
    /**
     * An Integer, not a primitive, so an unset status reads back as null rather than zero.
     */
    private Integer statusParametra;

    public String getIntervalParametra() {
        return intervalParametra;
    }

    public void setIntervalParametra(String intervalParametra) {
        this.intervalParametra = intervalParametra;
    }

    public Integer getLaboratorijaParametriId() {
        return laboratorijaParametriId;
    }

    public void setLaboratorijaParametriId(Integer laboratorijaParametriId) {
        this.laboratorijaParametriId = laboratorijaParametriId;
    }

    public String getNazivParametra() {
        return nazivParametra;
    }

    public void setNazivParametra(String nazivParametra) {
        this.nazivParametra = nazivParametra;
    }

    public String getOpcijeParametra() {
        return opcijeParametra;
    }

    public void setOpcijeParametra(String opcijeParametra) {
        this.opcijeParametra = opcijeParametra;
    }

    public Integer getStatusParametra() {
        return statusParametra;
    }

    public void setStatusParametra(Integer statusParametra) {
        this.statusParametra = statusParametra;
    }
}
