/*
 * Pairs a name string with an Integer id in an OpenSwing ValueObjectImpl, one getter/setter pair
 * each.
 */
package org.alrorex.VOObjekti.gk;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TokoviGotovineVdGridVO extends ValueObjectImpl {

    private String nazivDokumenta;
    /**
     * Spelled with a lower-case d, so the bound property is vrstadokumentaId, not the
     * vrstaDokumentaId used by other value objects here.
     */
    private Integer vrstadokumentaId;

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }
}
