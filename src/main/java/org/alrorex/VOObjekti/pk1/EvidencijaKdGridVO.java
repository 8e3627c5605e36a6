package org.alrorex.VOObjekti.pk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class EvidencijaKdGridVO extends ValueObjectImpl {

    private String brojRacuna;
    private java.util.Date datumKnjizenja;
    /**
     * The amounts are BigDecimal, so compare them with compareTo rather than equals. equals also
     * compares scale, which makes 1.0 and 1.00 unequal.
     */
    private BigDecimal duguje;
    private Integer evidencijaId;
    private String opisKnjizenja;
    private BigDecimal ostatak;
    /**
     * oznakaId and partneriId are Integer here but BigDecimal in EvidencijaKdVO. Copying between
     * the two classes needs a conversion such as intValue or BigDecimal.valueOf.
     */
    private Integer oznakaId;
    private Integer partneriId;
    private BigDecimal potrazuje;
    private java.util.Date valuta;

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public java.util.Date getDatumKnjizenja() {
        return datumKnjizenja;
    }

    public void setDatumKnjizenja(java.util.Date datumKnjizenja) {
        this.datumKnjizenja = datumKnjizenja;
    }

    public BigDecimal getDuguje() {
        return duguje;
    }

    public void setDuguje(BigDecimal duguje) {
        this.duguje = duguje;
    }

    public Integer getEvidencijaId() {
        return evidencijaId;
    }

    public void setEvidencijaId(Integer evidencijaId) {
        this.evidencijaId = evidencijaId;
    }

    public String getOpisKnjizenja() {
        return opisKnjizenja;
    }

    public void setOpisKnjizenja(String opisKnjizenja) {
        this.opisKnjizenja = opisKnjizenja;
    }

    public BigDecimal getOstatak() {
        return ostatak;
    }

    public void setOstatak(BigDecimal ostatak) {
        this.ostatak = ostatak;
    }

    public Integer getOznakaId() {
        return oznakaId;
    }

    public void setOznakaId(Integer oznakaId) {
        this.oznakaId = oznakaId;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public BigDecimal getPotrazuje() {
        return potrazuje;
    }

    public void setPotrazuje(BigDecimal potrazuje) {
        this.potrazuje = potrazuje;
    }

    public java.util.Date getValuta() {
        return valuta;
    }

    public void setValuta(java.util.Date valuta) {
        this.valuta = valuta;
    }
}
