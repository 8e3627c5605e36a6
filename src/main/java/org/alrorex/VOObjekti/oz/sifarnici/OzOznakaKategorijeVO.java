/*
 * Pairs an Integer code with a description text as an OpenSwing value object.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzOznakaKategorijeVO extends ValueObjectImpl {

    private String opisKategorije;
    /**
     * Integer, so a code written as 05 is held as 5 and any leading zero is lost.
     */
    private Integer oznakaKategorije;

    public String getOpisKategorije() {
        return opisKategorije;
    }

    public void setOpisKategorije(String opisKategorije) {
        this.opisKategorije = opisKategorije;
    }

    public Integer getOznakaKategorije() {
        return oznakaKategorije;
    }

    public void setOznakaKategorije(Integer oznakaKategorije) {
        this.oznakaKategorije = oznakaKategorije;
    }
}
