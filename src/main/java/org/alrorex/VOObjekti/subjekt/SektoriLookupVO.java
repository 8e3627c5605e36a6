/*
 * Holds three values, two Integer and one String, each behind a getter and setter pair with no
 * checks, so a setter accepts null and stores any value as given.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SektoriLookupVO extends ValueObjectImpl {

    private Integer sektoriId;
    private String sektoriNaziv;
    private Integer sektoriSifra;

    public Integer getSektoriId() {
        return sektoriId;
    }

    public void setSektoriId(Integer sektoriId) {
        this.sektoriId = sektoriId;
    }

    /**
     * Returns the stored String as set, possibly null.
     */
    public String getSektoriNaziv() {
        return sektoriNaziv;
    }

    public void setSektoriNaziv(String sektoriNaziv) {
        this.sektoriNaziv = sektoriNaziv;
    }

    public Integer getSektoriSifra() {
        return sektoriSifra;
    }

    public void setSektoriSifra(Integer sektoriSifra) {
        this.sektoriSifra = sektoriSifra;
    }
}
