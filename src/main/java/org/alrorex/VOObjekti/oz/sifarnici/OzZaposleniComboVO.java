/*
 * Carries three ids for one combo entry, two Integers and one String, through plain getters and
 * setters that check nothing.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzZaposleniComboVO extends ValueObjectImpl {

    private Integer ozBeneficijeId;
    /**
     * A String here, as in OzZaposleniVO and OzZaposleniLookupVO, while the other two ids in this
     * type are Integers.
     */
    private String ozVrstaOlaksiceId;
    private Integer ozZaposleniId;

    public Integer getOzBeneficijeId() {
        return ozBeneficijeId;
    }

    public void setOzBeneficijeId(Integer ozBeneficijeId) {
        this.ozBeneficijeId = ozBeneficijeId;
    }

    public String getOzVrstaOlaksiceId() {
        return ozVrstaOlaksiceId;
    }

    public void setOzVrstaOlaksiceId(String ozVrstaOlaksiceId) {
        this.ozVrstaOlaksiceId = ozVrstaOlaksiceId;
    }

    public Integer getOzZaposleniId() {
        return ozZaposleniId;
    }

    public void setOzZaposleniId(Integer ozZaposleniId) {
        this.ozZaposleniId = ozZaposleniId;
    }
}
