/*
 * Holds three values, two Integer and one String, in private fields reached only through getter
 * and setter pairs; there is no logic, so each value is null until its setter runs.
 */
package org.alrorex.VOObjekti.subjekt;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ProizvodnaMestaLookupVO extends ValueObjectImpl {

    private Integer proizvodnaMestaId;
    private String proizvodnaMestaNaziv;
    private Integer proizvodnaMestaSifra;

    public Integer getProizvodnaMestaId() {
        return proizvodnaMestaId;
    }

    public void setProizvodnaMestaId(Integer proizvodnaMestaId) {
        this.proizvodnaMestaId = proizvodnaMestaId;
    }

    public String getProizvodnaMestaNaziv() {
        return proizvodnaMestaNaziv;
    }

    public void setProizvodnaMestaNaziv(String proizvodnaMestaNaziv) {
        this.proizvodnaMestaNaziv = proizvodnaMestaNaziv;
    }

    /**
     * Unboxing a null result into an int throws NullPointerException.
     */
    public Integer getProizvodnaMestaSifra() {
        return proizvodnaMestaSifra;
    }

    public void setProizvodnaMestaSifra(Integer proizvodnaMestaSifra) {
        this.proizvodnaMestaSifra = proizvodnaMestaSifra;
    }
}
