/*
 * Holds ten bean properties on an OpenSwing ValueObjectImpl: seven Strings and three Integers,
 * each with a getter and setter that store values unchecked. It shares most property names with
 * VdTipDokLookupVO but carries statusDokumenta and viseObjekata where that class carries
 * tipDokumenta, so a value copied between the two by name loses those fields. Every setting-like
 * property except viseObjekata is a String, so it is compared as text, not as a number or boolean.
 */
package org.alrorex.VOObjekti.vrsdok;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VdRobaLookupVO extends ValueObjectImpl {

    /**
     * klasaEkran is kept as plain text; this class does not load or check anything from it.
     */
    private String klasaEkran;
    private String knjizenje;
    private String nazivDokumenta;
    private String rasknjizenje;
    private String rekapitulacija;
    private String stampa;
    private String statusDokumenta;
    /**
     * viseObjekata is the one Integer among otherwise String settings; it may be null, and
     * unboxing it into an int would then throw NullPointerException.
     */
    private Integer viseObjekata;
    private Integer vrsta;
    /**
     * The id is a boxed Integer, so compare it with equals rather than ==.
     */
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

    public String getStatusDokumenta() {
        return statusDokumenta;
    }

    public void setStatusDokumenta(String statusDokumenta) {
        this.statusDokumenta = statusDokumenta;
    }

    public Integer getViseObjekata() {
        return viseObjekata;
    }

    public void setViseObjekata(Integer viseObjekata) {
        this.viseObjekata = viseObjekata;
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
