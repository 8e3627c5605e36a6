/*
 * Pairs a String with an Integer id for one lookup row, through plain getters and setters that
 * check nothing.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaPrijaveLookupVO extends ValueObjectImpl {

    /**
     * Its names differ from OzVrstaPrijaveVO's kratakNaziv and id, so copying values between the
     * two types by attribute name would not pair them.
     */
    private String kratakNazivVrstePrijave;
    private Integer ozVrstaPrijaveId;

    public String getKratakNazivVrstePrijave() {
        return kratakNazivVrstePrijave;
    }

    public void setKratakNazivVrstePrijave(String kratakNazivVrstePrijave) {
        this.kratakNazivVrstePrijave = kratakNazivVrstePrijave;
    }

    public Integer getOzVrstaPrijaveId() {
        return ozVrstaPrijaveId;
    }

    public void setOzVrstaPrijaveId(Integer ozVrstaPrijaveId) {
        this.ozVrstaPrijaveId = ozVrstaPrijaveId;
    }
}
