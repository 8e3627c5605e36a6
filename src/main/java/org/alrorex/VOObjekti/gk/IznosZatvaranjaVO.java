/*
 * Small mutable OpenSwing value object pairing a String brojRacuna with two BigDecimal amounts,
 * unesenaVrednost and zatvoreno; nothing here compares them or keeps one within the other, so any
 * such limit must be checked by callers.
 */
package org.alrorex.VOObjekti.gk;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class IznosZatvaranjaVO extends ValueObjectImpl {

    private String brojRacuna;
    private BigDecimal unesenaVrednost;
    private BigDecimal zatvoreno;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public BigDecimal getUnesenaVrednost() {
        return unesenaVrednost;
    }

    public void setUnesenaVrednost(BigDecimal unesenaVrednost) {
        this.unesenaVrednost = unesenaVrednost;
    }

    public BigDecimal getZatvoreno() {
        return zatvoreno;
    }

    public void setZatvoreno(BigDecimal zatvoreno) {
        this.zatvoreno = zatvoreno;
    }
}
