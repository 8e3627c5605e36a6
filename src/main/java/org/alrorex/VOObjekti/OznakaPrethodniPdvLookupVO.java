/*
 * Pairs two String properties for a lookup row. Both are held and returned exactly as set, and
 * both are null until set.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OznakaPrethodniPdvLookupVO extends ValueObjectImpl {

    private String kratakNazivPrethedni;
    /**
     * Although named as an id, this is a String, so compare it with equals rather than ==.
     */
    private String oznakaPrethodniPdvId;

    public String getKratakNazivPrethedni() {
        return kratakNazivPrethedni;
    }

    public void setKratakNazivPrethedni(String kratakNazivPrethedni) {
        this.kratakNazivPrethedni = kratakNazivPrethedni;
    }

    public String getOznakaPrethodniPdvId() {
        return oznakaPrethodniPdvId;
    }

    public void setOznakaPrethodniPdvId(String oznakaPrethodniPdvId) {
        this.oznakaPrethodniPdvId = oznakaPrethodniPdvId;
    }
}
