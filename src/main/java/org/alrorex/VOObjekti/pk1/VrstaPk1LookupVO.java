package org.alrorex.VOObjekti.pk1;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaPk1LookupVO extends ValueObjectImpl {

    /**
     * All four codes are Integer wrappers. Compare them with equals, or with intValue after a null
     * check, because == on Integer objects compares identity and only the cached values from -128
     * to 127 reliably match.
     */
    private Integer evidkd;
    private Integer prodajnoMesto;
    private Integer vrstaPk1Id;
    private Integer vrstaPk1KolonaPk;
    private String vrstaPk1Naziv;

    public Integer getEvidkd() {
        return evidkd;
    }

    public void setEvidkd(Integer evidkd) {
        this.evidkd = evidkd;
    }

    public Integer getProdajnoMesto() {
        return prodajnoMesto;
    }

    public void setProdajnoMesto(Integer prodajnoMesto) {
        this.prodajnoMesto = prodajnoMesto;
    }

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }

    public Integer getVrstaPk1KolonaPk() {
        return vrstaPk1KolonaPk;
    }

    public void setVrstaPk1KolonaPk(Integer vrstaPk1KolonaPk) {
        this.vrstaPk1KolonaPk = vrstaPk1KolonaPk;
    }

    public String getVrstaPk1Naziv() {
        return vrstaPk1Naziv;
    }

    public void setVrstaPk1Naziv(String vrstaPk1Naziv) {
        this.vrstaPk1Naziv = vrstaPk1Naziv;
    }
}
