/*
 * Holds two texts and a BigDecimal id as an OpenSwing value object.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzRadoviGridVO extends ValueObjectImpl {

    private String opis;
    private String opisAlgoritam;
    /**
     * The id is BigDecimal here, while OzRadoviLookupVO holds ozRadoviId as Integer, so copying
     * between them needs a conversion such as intValue().
     */
    private BigDecimal ozRadoviId;

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getOpisAlgoritam() {
        return opisAlgoritam;
    }

    public void setOpisAlgoritam(String opisAlgoritam) {
        this.opisAlgoritam = opisAlgoritam;
    }

    public BigDecimal getOzRadoviId() {
        return ozRadoviId;
    }

    public void setOzRadoviId(BigDecimal ozRadoviId) {
        this.ozRadoviId = ozRadoviId;
    }
}
