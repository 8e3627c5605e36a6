/*
 * Holds an Integer id and a String in a mutable OpenSwing value object whose accessors pass values
 * through unchanged; both are null until set.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzBankeGridVO extends ValueObjectImpl {

    private String naziv;
    private Integer ozBankeId;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getOzBankeId() {
        return ozBankeId;
    }

    public void setOzBankeId(Integer ozBankeId) {
        this.ozBankeId = ozBankeId;
    }
}
