package org.alrorex.VOObjekti.pk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Carries two totals, either of which may be null when unset. Check both before taking their
 * difference.
 */
public class IznosRacunUplataVO extends ValueObjectImpl {

    private BigDecimal vrednostRacuna;
    private BigDecimal vrednostUplata;

    public BigDecimal getVrednostRacuna() {
        return vrednostRacuna;
    }

    public void setVrednostRacuna(BigDecimal vrednostRacuna) {
        this.vrednostRacuna = vrednostRacuna;
    }

    public BigDecimal getVrednostUplata() {
        return vrednostUplata;
    }

    public void setVrednostUplata(BigDecimal vrednostUplata) {
        this.vrednostUplata = vrednostUplata;
    }
}
