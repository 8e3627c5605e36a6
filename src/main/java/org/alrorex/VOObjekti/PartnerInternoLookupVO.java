/*
 * Holds three properties for a partner lookup row. Two are Strings and one is an Integer, all set
 * and read through plain accessors.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartnerInternoLookupVO extends ValueObjectImpl {

    private String nazivPartner;
    /**
     * partneriId is a nullable Integer and sifraPartner is a String. Use equals for both, since ==
     * is unreliable for both.
     */
    private Integer partneriId;
    private String sifraPartner;

    public String getNazivPartner() {
        return nazivPartner;
    }

    public void setNazivPartner(String nazivPartner) {
        this.nazivPartner = nazivPartner;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getSifraPartner() {
        return sifraPartner;
    }

    public void setSifraPartner(String sifraPartner) {
        this.sifraPartner = sifraPartner;
    }
}
