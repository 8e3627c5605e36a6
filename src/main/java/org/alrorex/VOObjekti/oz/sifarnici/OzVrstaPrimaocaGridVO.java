/*
 * Holds one grid row of a String id and two Strings as plain getter and setter pairs, matching the
 * first three fields of OzVrstaPrimaocaVO in name and type.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaPrimaocaGridVO extends ValueObjectImpl {

    /**
     * A String, unlike the Integer id of the OzVrstaPrijave types; String.compareTo puts "10"
     * before "9", so ids sorted as text do not follow numeric order.
     */
    private String id;
    private String kratakNaziv;
    private String naziv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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
