/*
 * Carries the same Integer ozBankeId as OzBankeGridVO, but its text property is named nazivBanke
 * rather than naziv, so bindings written for one class do not match the other.
 */
package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzBankeLookupVO extends ValueObjectImpl {

    private String nazivBanke;
    private Integer ozBankeId;

    public String getNazivBanke() {
        return nazivBanke;
    }

    public void setNazivBanke(String nazivBanke) {
        this.nazivBanke = nazivBanke;
    }

    public Integer getOzBankeId() {
        return ozBankeId;
    }

    public void setOzBankeId(Integer ozBankeId) {
        this.ozBankeId = ozBankeId;
    }
}
