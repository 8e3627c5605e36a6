/*
 * Carries five properties of a lookup row: three Strings and two Integers. Every accessor simply
 * stores or returns its field, so nothing is derived and all values are null until set.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartneriObjektiLookupVO extends ValueObjectImpl {

    private String partneriObjektiAdresa;
    /**
     * A nullable Integer. Any code that unboxes it must first handle the unset case.
     */
    private Integer partneriObjektiId;
    private String partneriObjektiMesto;
    private String partneriObjektiNaziv;
    /**
     * The setter accepts any int value or null with no range check, so limits on allowed values
     * are not enforced here.
     */
    private Integer partnerObjektPravac;

    public String getPartneriObjektiAdresa() {
        return partneriObjektiAdresa;
    }

    public void setPartneriObjektiAdresa(String partneriObjektiAdresa) {
        this.partneriObjektiAdresa = partneriObjektiAdresa;
    }

    public Integer getPartneriObjektiId() {
        return partneriObjektiId;
    }

    public void setPartneriObjektiId(Integer partneriObjektiId) {
        this.partneriObjektiId = partneriObjektiId;
    }

    public String getPartneriObjektiMesto() {
        return partneriObjektiMesto;
    }

    public void setPartneriObjektiMesto(String partneriObjektiMesto) {
        this.partneriObjektiMesto = partneriObjektiMesto;
    }

    public String getPartneriObjektiNaziv() {
        return partneriObjektiNaziv;
    }

    public void setPartneriObjektiNaziv(String partneriObjektiNaziv) {
        this.partneriObjektiNaziv = partneriObjektiNaziv;
    }

    public Integer getPartnerObjektPravac() {
        return partnerObjektPravac;
    }

    public void setPartnerObjektPravac(Integer partnerObjektPravac) {
        this.partnerObjektPravac = partnerObjektPravac;
    }
}
