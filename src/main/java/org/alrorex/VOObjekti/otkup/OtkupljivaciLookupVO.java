/*
 * Holds one lookup row with the otkupljivaciId key plus three String fields: imeOtkupljivaca,
 * prezimeOtkupljivaca and sifraOtkupljivaca. Each is stored as given.
 */
package org.alrorex.VOObjekti.otkup;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OtkupljivaciLookupVO extends ValueObjectImpl {

    private String imeOtkupljivaca;
    /**
     * Compare keys with equals rather than ==, because boxed Integers above 127 are separate
     * objects.
     */
    private Integer otkupljivaciId;
    /**
     * This has the same name and String type as the property in OtkupPaletePrikazGridVO, so code
     * that copies properties by name can move it between the two classes.
     */
    private String prezimeOtkupljivaca;
    private String sifraOtkupljivaca;

    public String getImeOtkupljivaca() {
        return imeOtkupljivaca;
    }

    public void setImeOtkupljivaca(String imeOtkupljivaca) {
        this.imeOtkupljivaca = imeOtkupljivaca;
    }

    public Integer getOtkupljivaciId() {
        return otkupljivaciId;
    }

    public void setOtkupljivaciId(Integer otkupljivaciId) {
        this.otkupljivaciId = otkupljivaciId;
    }

    public String getPrezimeOtkupljivaca() {
        return prezimeOtkupljivaca;
    }

    public void setPrezimeOtkupljivaca(String prezimeOtkupljivaca) {
        this.prezimeOtkupljivaca = prezimeOtkupljivaca;
    }

    public String getSifraOtkupljivaca() {
        return sifraOtkupljivaca;
    }

    public void setSifraOtkupljivaca(String sifraOtkupljivaca) {
        this.sifraOtkupljivaca = sifraOtkupljivaca;
    }
}
