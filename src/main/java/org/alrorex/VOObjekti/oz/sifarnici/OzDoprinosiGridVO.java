/*
 * Holds four properties in a mutable OpenSwing value object, an Integer id, two Strings and a
 * BigDecimal, with accessors that pass values through unchanged.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzDoprinosiGridVO extends ValueObjectImpl {

    private String naziv;
    private Integer ozDoprinosiId;
    /**
     * A String here, unlike the Integer of the same name in OzDoprinosiVO. String ordering
     * compares characters, so "10" sorts before "9", and copying from that class needs a
     * conversion such as String.valueOf.
     */
    private String redosled;
    private BigDecimal stopa;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getOzDoprinosiId() {
        return ozDoprinosiId;
    }

    public void setOzDoprinosiId(Integer ozDoprinosiId) {
        this.ozDoprinosiId = ozDoprinosiId;
    }

    public String getRedosled() {
        return redosled;
    }

    public void setRedosled(String redosled) {
        this.redosled = redosled;
    }

    public BigDecimal getStopa() {
        return stopa;
    }

    public void setStopa(BigDecimal stopa) {
        this.stopa = stopa;
    }
}
