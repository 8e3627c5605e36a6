/*
 * Holds one row's values as a mutable bean whose property names all also appear on KnjigaTekuciVO.
 * Getters and setters only read or assign, and every field starts as null.
 */
package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaTekuciGridVO extends ValueObjectImpl {

    private String broj;
    private java.util.Date datum;
    private Integer dokumentaId;
    /**
     * isplata and uplata are separate nullable BigDecimals, and no net amount is derived. A caller
     * that needs it subtracts after checking for null, e.g. uplata 200.00 and isplata 75.50 give
     * 124.50.
     */
    private BigDecimal isplata;
    private Integer nalogPk1Id;
    /**
     * Integer here but String on KnjigaTekuciVO, so copying needs a conversion. Integer.valueOf on
     * the String throws NumberFormatException for text that is not a decimal integer.
     */
    private Integer objektiSifra;
    private String opis;
    private Integer tekuciId;
    private BigDecimal uplata;
    private Integer vrstaPk1Id;

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    /**
     * Stores the given Date reference itself, so later changes to that instance show through
     * getDatum.
     */
    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public BigDecimal getIsplata() {
        return isplata;
    }

    public void setIsplata(BigDecimal isplata) {
        this.isplata = isplata;
    }

    public Integer getNalogPk1Id() {
        return nalogPk1Id;
    }

    public void setNalogPk1Id(Integer nalogPk1Id) {
        this.nalogPk1Id = nalogPk1Id;
    }

    public Integer getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(Integer objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public Integer getTekuciId() {
        return tekuciId;
    }

    public void setTekuciId(Integer tekuciId) {
        this.tekuciId = tekuciId;
    }

    public BigDecimal getUplata() {
        return uplata;
    }

    public void setUplata(BigDecimal uplata) {
        this.uplata = uplata;
    }

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }
}
