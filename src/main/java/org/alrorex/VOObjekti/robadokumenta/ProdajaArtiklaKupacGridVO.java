/*
 * Holds one row with integer ids for an item, an object and a document type, the object's code and
 * name, a broj, a kasa, a date, a quantity, mpcena, vpcena and a rabat. Nothing is derived here,
 * so mpcena and vpcena are not linked to each other or to rabat, and each may be null on its own.
 */
package org.alrorex.VOObjekti.robadokumenta;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ProdajaArtiklaKupacGridVO extends ValueObjectImpl {

    private Integer artikliId;
    private String broj;
    /**
     * Stored by reference rather than copied.
     */
    private java.util.Date datum;
    /**
     * kasa and broj are text, so these identifiers keep their exact characters.
     */
    private String kasa;
    private BigDecimal kolicina;
    /**
     * mpcena, vpcena, rabat and kolicina are nullable BigDecimals; with kolicina 2 and mpcena 150
     * the row still holds no total such as 300, since no method here multiplies them.
     */
    private BigDecimal mpcena;
    private String nazivObjekta;
    private Integer objektiId;
    private String objektiSifra;
    private BigDecimal rabat;
    private BigDecimal vpcena;
    private Integer vrstadokumentaId;

    public Integer getArtikliId() {
        return artikliId;
    }

    public void setArtikliId(Integer artikliId) {
        this.artikliId = artikliId;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public String getKasa() {
        return kasa;
    }

    public void setKasa(String kasa) {
        this.kasa = kasa;
    }

    public BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public BigDecimal getMpcena() {
        return mpcena;
    }

    public void setMpcena(BigDecimal mpcena) {
        this.mpcena = mpcena;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public String getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(String objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public BigDecimal getRabat() {
        return rabat;
    }

    public void setRabat(BigDecimal rabat) {
        this.rabat = rabat;
    }

    public BigDecimal getVpcena() {
        return vpcena;
    }

    public void setVpcena(BigDecimal vpcena) {
        this.vpcena = vpcena;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }
}
