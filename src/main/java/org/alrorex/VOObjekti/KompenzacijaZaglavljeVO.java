/*
 * Holds the three header values broj, partneriId and subjektiId as an OpenSwing value object.
 * KompenzacijaVO has the same three attributes with the same names and types.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KompenzacijaZaglavljeVO extends ValueObjectImpl {

    /**
     * All three fields are boxed Integers, so each stays null until it is set.
     */
    private Integer broj;
    private Integer partneriId;
    private Integer subjektiId;

    public Integer getBroj() {
        return broj;
    }

    public void setBroj(Integer broj) {
        this.broj = broj;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }
}
