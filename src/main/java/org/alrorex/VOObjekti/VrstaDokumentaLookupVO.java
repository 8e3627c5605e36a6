/*
 * Holds two properties for a lookup row: a String name and an Integer id. Both are null until set.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaDokumentaLookupVO extends ValueObjectImpl {

    private String nazivDokumenta;
    /**
     * Compare this Integer with equals rather than ==.
     */
    private Integer vrstaDokumentaId;

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }

    public Integer getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }
}
