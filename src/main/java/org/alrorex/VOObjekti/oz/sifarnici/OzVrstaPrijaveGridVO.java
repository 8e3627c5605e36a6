/*
 * Holds one grid row of an Integer id and two Strings as plain getter and setter pairs, with the
 * same fields and types that OzVrstaPrijaveVO declares.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaPrijaveGridVO extends ValueObjectImpl {

    /**
     * Null until set; unboxing it to int before then throws NullPointerException.
     */
    private Integer id;
    private String kratakNaziv;
    private String naziv;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }
}
