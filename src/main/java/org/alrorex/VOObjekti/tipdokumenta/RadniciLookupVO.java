/*
 * Holds four values, one Integer and three String, behind getter and setter pairs with no logic;
 * each is null until set.
 */
package org.alrorex.VOObjekti.tipdokumenta;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class RadniciLookupVO extends ValueObjectImpl {

    private Integer radnikId;
    private String radnikIme;
    private String radnikJmbg;
    private String radnikPrezime;

    /**
     * Null until setRadnikId runs.
     */
    public Integer getRadnikId() {
        return radnikId;
    }

    public void setRadnikId(Integer radnikId) {
        this.radnikId = radnikId;
    }

    public String getRadnikIme() {
        return radnikIme;
    }

    public void setRadnikIme(String radnikIme) {
        this.radnikIme = radnikIme;
    }

    /**
     * Returned exactly as stored; nothing here checks its length or its digits.
     */
    public String getRadnikJmbg() {
        return radnikJmbg;
    }

    public void setRadnikJmbg(String radnikJmbg) {
        this.radnikJmbg = radnikJmbg;
    }

    public String getRadnikPrezime() {
        return radnikPrezime;
    }

    /**
     * Accepts any String, including null.
     */
    public void setRadnikPrezime(String radnikPrezime) {
        this.radnikPrezime = radnikPrezime;
    }
}
