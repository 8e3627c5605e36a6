/*
 * Carries one row with an Integer, a name, an Integer id and a String as an OpenSwing value
 * object. Attribute names follow the get/set method names.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzOpstineGridVO extends ValueObjectImpl {

    /**
     * Integer wrapper, so an unset value reads as null rather than 0.
     */
    private Integer indOd;
    private String naziv;
    private Integer ozOpstineId;
    private String tekuci;

    public Integer getIndOd() {
        return indOd;
    }

    public void setIndOd(Integer indOd) {
        this.indOd = indOd;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getOzOpstineId() {
        return ozOpstineId;
    }

    public void setOzOpstineId(Integer ozOpstineId) {
        this.ozOpstineId = ozOpstineId;
    }

    public String getTekuci() {
        return tekuci;
    }

    public void setTekuci(String tekuci) {
        this.tekuci = tekuci;
    }
}
