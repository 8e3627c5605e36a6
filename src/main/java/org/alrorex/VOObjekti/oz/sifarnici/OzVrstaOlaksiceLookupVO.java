/*
 * Pairs a name with a String id as an OpenSwing value object.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzVrstaOlaksiceLookupVO extends ValueObjectImpl {

    private String nazivVrsteOlaksice;
    /**
     * The id is text, so comparisons use String equality: "1" and "01" are distinct ids.
     */
    private String ozVrstaOlaksiceId;

    public String getNazivVrsteOlaksice() {
        return nazivVrsteOlaksice;
    }

    public void setNazivVrsteOlaksice(String nazivVrsteOlaksice) {
        this.nazivVrsteOlaksice = nazivVrsteOlaksice;
    }

    public String getOzVrstaOlaksiceId() {
        return ozVrstaOlaksiceId;
    }

    public void setOzVrstaOlaksiceId(String ozVrstaOlaksiceId) {
        this.ozVrstaOlaksiceId = ozVrstaOlaksiceId;
    }
}
