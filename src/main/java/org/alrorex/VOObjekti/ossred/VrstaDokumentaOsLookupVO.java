/*
 * Holds one lookup row as two JavaBeans properties, an Integer vrstaDokumentaOsId and a String
 * vrstaDokumentaOsNaziv, which callers read and write only through these get/set pairs on an
 * OpenSwing ValueObjectImpl.
 */
package org.alrorex.VOObjekti.ossred;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaDokumentaOsLookupVO extends ValueObjectImpl {

    private Integer vrstaDokumentaOsId;
    private String vrstaDokumentaOsNaziv;

    public Integer getVrstaDokumentaOsId() {
        return vrstaDokumentaOsId;
    }

    public void setVrstaDokumentaOsId(Integer vrstaDokumentaOsId) {
        this.vrstaDokumentaOsId = vrstaDokumentaOsId;
    }

    public String getVrstaDokumentaOsNaziv() {
        return vrstaDokumentaOsNaziv;
    }

    public void setVrstaDokumentaOsNaziv(String vrstaDokumentaOsNaziv) {
        this.vrstaDokumentaOsNaziv = vrstaDokumentaOsNaziv;
    }
}
