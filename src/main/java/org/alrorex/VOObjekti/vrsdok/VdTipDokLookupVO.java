/*
 * Holds nine bean properties on an OpenSwing ValueObjectImpl, six Strings and three Integers,
 * through plain getters and setters that keep null and any other value as given. Its names match
 * VdRobaLookupVO except tipDokumenta, which replaces that class's statusDokumenta and
 * viseObjekata. Controls binding by property name depend on these exact getter and setter names.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VdTipDokLookupVO extends ValueObjectImpl {

    /**
     * These String settings are stored as text; nothing here parses them, so callers decide how an
     * empty or null value is treated.
     */
    private String klasaEkran;
    private String knjizenje;
    private String nazivDokumenta;
    private String rasknjizenje;
    private String rekapitulacija;
    private String stampa;
    /**
     * tipDokumenta and vrsta are separate Integers; setting one never changes the other.
     */
    private Integer tipDokumenta;
    private Integer vrsta;
    private Integer vrstaDokumentaId;

    public String getKlasaEkran() {
        return klasaEkran;
    }

    public void setKlasaEkran(String klasaEkran) {
        this.klasaEkran = klasaEkran;
    }

    public String getKnjizenje() {
        return knjizenje;
    }

    public void setKnjizenje(String knjizenje) {
        this.knjizenje = knjizenje;
    }

    public String getNazivDokumenta() {
        return nazivDokumenta;
    }

    public void setNazivDokumenta(String nazivDokumenta) {
        this.nazivDokumenta = nazivDokumenta;
    }

    public String getRasknjizenje() {
        return rasknjizenje;
    }

    public void setRasknjizenje(String rasknjizenje) {
        this.rasknjizenje = rasknjizenje;
    }

    public String getRekapitulacija() {
        return rekapitulacija;
    }

    public void setRekapitulacija(String rekapitulacija) {
        this.rekapitulacija = rekapitulacija;
    }

    public String getStampa() {
        return stampa;
    }

    public void setStampa(String stampa) {
        this.stampa = stampa;
    }

    public Integer getTipDokumenta() {
        return tipDokumenta;
    }

    public void setTipDokumenta(Integer tipDokumenta) {
        this.tipDokumenta = tipDokumenta;
    }

    public Integer getVrsta() {
        return vrsta;
    }

    public void setVrsta(Integer vrsta) {
        this.vrsta = vrsta;
    }

    public Integer getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }
}
