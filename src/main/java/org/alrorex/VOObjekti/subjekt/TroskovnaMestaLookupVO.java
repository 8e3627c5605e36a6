/*
 * Holds three values, two Integer and one String, behind getter and setter pairs with no logic;
 * OpenSwing finds each by the property name its getter yields, all lower-case after the first
 * word, such as troskovnamestaId.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TroskovnaMestaLookupVO extends ValueObjectImpl {

    private Integer troskovnamestaId;
    private String troskovnamestaNaziv;
    private Integer troskovnamestaSifra;

    public Integer getTroskovnamestaId() {
        return troskovnamestaId;
    }

    public void setTroskovnamestaId(Integer troskovnamestaId) {
        this.troskovnamestaId = troskovnamestaId;
    }

    public String getTroskovnamestaNaziv() {
        return troskovnamestaNaziv;
    }

    public void setTroskovnamestaNaziv(String troskovnamestaNaziv) {
        this.troskovnamestaNaziv = troskovnamestaNaziv;
    }

    /**
     * Returns null when unset, and unboxing that null throws NullPointerException.
     */
    public Integer getTroskovnamestaSifra() {
        return troskovnamestaSifra;
    }

    public void setTroskovnamestaSifra(Integer troskovnamestaSifra) {
        this.troskovnamestaSifra = troskovnamestaSifra;
    }
}
