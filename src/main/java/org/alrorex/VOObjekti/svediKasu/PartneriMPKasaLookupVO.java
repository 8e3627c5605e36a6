/*
 * Holds three values, one Integer and two String, behind getter and setter pairs with no logic;
 * each is null until set.
 */
package org.alrorex.VOObjekti.svediKasu;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartneriMPKasaLookupVO extends ValueObjectImpl {

    private Integer partneriId;
    private String partneriKratakNaziv;
    private String partneriSifra;

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriKratakNaziv() {
        return partneriKratakNaziv;
    }

    public void setPartneriKratakNaziv(String partneriKratakNaziv) {
        this.partneriKratakNaziv = partneriKratakNaziv;
    }

    /**
     * Unlike partneriId this one is a String, so any comparison of it is by text, not by number.
     */
    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }
}
