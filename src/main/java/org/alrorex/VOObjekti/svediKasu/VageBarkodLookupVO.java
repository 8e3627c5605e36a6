/*
 * Holds four values, three String and one Integer, in private fields behind getter and setter
 * pairs; it neither reads nor checks what the String values contain.
 */
package org.alrorex.VOObjekti.svediKasu;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VageBarkodLookupVO extends ValueObjectImpl {

    private String maskaKomada;
    private String maskaTezina;
    private String nazivVage;
    private Integer vageBarkodId;

    /**
     * Returned exactly as stored; nothing here checks its format, so any parsing of it is up to
     * the caller, which must also handle null.
     */
    public String getMaskaKomada() {
        return maskaKomada;
    }

    public void setMaskaKomada(String maskaKomada) {
        this.maskaKomada = maskaKomada;
    }

    public String getMaskaTezina() {
        return maskaTezina;
    }

    public void setMaskaTezina(String maskaTezina) {
        this.maskaTezina = maskaTezina;
    }

    public String getNazivVage() {
        return nazivVage;
    }

    public void setNazivVage(String nazivVage) {
        this.nazivVage = nazivVage;
    }

    public Integer getVageBarkodId() {
        return vageBarkodId;
    }

    public void setVageBarkodId(Integer vageBarkodId) {
        this.vageBarkodId = vageBarkodId;
    }
}
