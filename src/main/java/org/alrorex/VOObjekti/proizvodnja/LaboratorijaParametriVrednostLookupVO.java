/*
 * Holds an integer id and its display name for one lookup entry; both start null, and the setters
 * store whatever they are given.
 */
package org.alrorex.VOObjekti.proizvodnja;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class LaboratorijaParametriVrednostLookupVO extends ValueObjectImpl {

    /**
     * Wrapper type, so a row with no id keeps null instead of defaulting to zero.
     */
    private Integer laboratorijaParametriVrednostId;
    private String nazivParametraVrednost;

    public Integer getLaboratorijaParametriVrednostId() {
        return laboratorijaParametriVrednostId;
    }

    public void setLaboratorijaParametriVrednostId(Integer laboratorijaParametriVrednostId) {
        this.laboratorijaParametriVrednostId = laboratorijaParametriVrednostId;
    }

    public String getNazivParametraVrednost() {
        return nazivParametraVrednost;
    }

    public void setNazivParametraVrednost(String nazivParametraVrednost) {
        this.nazivParametraVrednost = nazivParametraVrednost;
    }
}
