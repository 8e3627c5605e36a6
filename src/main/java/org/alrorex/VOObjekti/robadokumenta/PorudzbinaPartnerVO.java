/*
 * Holds one row: an integer id, a brojPorudzbine kept as text, a date and a BigDecimal value, each
 * returned exactly as last set and null until then.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PorudzbinaPartnerVO extends ValueObjectImpl {

    private String brojPorudzbine;
    /**
     * Stored by reference, so a later change to the passed Date object also changes this row's
     * datum.
     */
    private java.util.Date datum;
    private Integer porudzbinaDokId;
    private BigDecimal vrednost;

    public String getBrojPorudzbine() {
        return brojPorudzbine;
    }

    public void setBrojPorudzbine(String brojPorudzbine) {
        this.brojPorudzbine = brojPorudzbine;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public Integer getPorudzbinaDokId() {
        return porudzbinaDokId;
    }

    public void setPorudzbinaDokId(Integer porudzbinaDokId) {
        this.porudzbinaDokId = porudzbinaDokId;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }
}
