/*
 * Pairs a String with an Integer id for one lookup row, through plain getters and setters that
 * keep each value, null included.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzZalbaTuzbaLookupVO extends ValueObjectImpl {

    private String kratakNazivZalbaTuzba;
    /**
     * Null until set; unboxing it to int before then throws NullPointerException.
     */
    private Integer ozZalbaTuzbaId;

    public String getKratakNazivZalbaTuzba() {
        return kratakNazivZalbaTuzba;
    }

    public void setKratakNazivZalbaTuzba(String kratakNazivZalbaTuzba) {
        this.kratakNazivZalbaTuzba = kratakNazivZalbaTuzba;
    }

    public Integer getOzZalbaTuzbaId() {
        return ozZalbaTuzbaId;
    }

    public void setOzZalbaTuzbaId(Integer ozZalbaTuzbaId) {
        this.ozZalbaTuzbaId = ozZalbaTuzbaId;
    }
}
