/*
 * Carries five properties for a partner lookup row. Each is stored by its setter without checks
 * and returned by its getter unchanged, so every property is null until set.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartnerKdLookupVO extends ValueObjectImpl {

    /**
     * This is the only non-String property, and it may be null. Unboxing it to int while unset
     * throws NullPointerException.
     */
    private Integer partneriId;
    private String partneriSifra;
    private String partnerKratakNaziv;
    private String partnerMesto;
    /**
     * Stored as a String, so any text is kept exactly as set, including digits with leading zeros.
     * The setter does no format check.
     */
    private String partnerPib;

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getPartnerKratakNaziv() {
        return partnerKratakNaziv;
    }

    public void setPartnerKratakNaziv(String partnerKratakNaziv) {
        this.partnerKratakNaziv = partnerKratakNaziv;
    }

    public String getPartnerMesto() {
        return partnerMesto;
    }

    public void setPartnerMesto(String partnerMesto) {
        this.partnerMesto = partnerMesto;
    }

    public String getPartnerPib() {
        return partnerPib;
    }

    public void setPartnerPib(String partnerPib) {
        this.partnerPib = partnerPib;
    }
}
