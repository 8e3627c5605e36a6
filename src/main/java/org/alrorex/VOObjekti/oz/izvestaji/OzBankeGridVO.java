/*
 * Holds one grid row of the ozBankeId key and three String fields, naziv, tekuci and uplata, each
 * stored unchanged.
 */
package org.alrorex.VOObjekti.oz.izvestaji;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzBankeGridVO extends ValueObjectImpl {

    private String naziv;
    private Integer ozBankeId;
    /**
     * tekuci and uplata are plain Strings, and no format or length is checked here.
     */
    private String tekuci;
    private String uplata;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getOzBankeId() {
        return ozBankeId;
    }

    public void setOzBankeId(Integer ozBankeId) {
        this.ozBankeId = ozBankeId;
    }

    public String getTekuci() {
        return tekuci;
    }

    public void setTekuci(String tekuci) {
        this.tekuci = tekuci;
    }

    public String getUplata() {
        return uplata;
    }

    public void setUplata(String uplata) {
        this.uplata = uplata;
    }
}
