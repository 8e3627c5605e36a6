/*
 * Holds three values, an Integer, a String and a BigDecimal, behind getter and setter pairs with
 * no logic; each is null until set.
 */
package org.alrorex.VOObjekti.tarife;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TarifeLookupVO extends ValueObjectImpl {

    private Integer tarifeId;
    private String tarifeNaziv;
    private BigDecimal tarifeStopa;

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    /**
     * Returns the stored BigDecimal with whatever scale it was given; nothing here rounds it or
     * checks its range.
     */
    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }
}
