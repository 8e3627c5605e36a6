/*
 * Supplies one lookup row as an Integer sifraTabeleCombo and a String nazivTabeleCombo. These
 * match the types of sifraTabele and nazivTabele in KamDokVO under different names.
 */
package org.alrorex.VOObjekti.kamata;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KamTabelaLookupVO extends ValueObjectImpl {

    private String nazivTabeleCombo;
    private Integer sifraTabeleCombo;

    public String getNazivTabeleCombo() {
        return nazivTabeleCombo;
    }

    public void setNazivTabeleCombo(String nazivTabeleCombo) {
        this.nazivTabeleCombo = nazivTabeleCombo;
    }

    public Integer getSifraTabeleCombo() {
        return sifraTabeleCombo;
    }

    public void setSifraTabeleCombo(Integer sifraTabeleCombo) {
        this.sifraTabeleCombo = sifraTabeleCombo;
    }
}
