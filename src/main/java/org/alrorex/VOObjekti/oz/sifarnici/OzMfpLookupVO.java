/*
 * Holds a short text and an id for one lookup row as an OpenSwing value object.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzMfpLookupVO extends ValueObjectImpl {

    private String kratakNazivMfp;
    /**
     * The id is a String, so it compares as text: "01" and "1" are different values.
     */
    private String ozMfpId;

    public String getKratakNazivMfp() {
        return kratakNazivMfp;
    }

    public void setKratakNazivMfp(String kratakNazivMfp) {
        this.kratakNazivMfp = kratakNazivMfp;
    }

    public String getOzMfpId() {
        return ozMfpId;
    }

    public void setOzMfpId(String ozMfpId) {
        this.ozMfpId = ozMfpId;
    }
}
