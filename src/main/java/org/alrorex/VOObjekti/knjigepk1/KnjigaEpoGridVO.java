/*
 * Represents one grid row as nullable properties: ids, a String broj, a date, a String opis and
 * two BigDecimal amounts, proizvodi and usluge. Its fields are a subset of KnjigaEpoVO, except
 * that objektiSifra is an Integer here but a String there, so that value needs conversion when
 * copied.
 */
package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaEpoGridVO extends ValueObjectImpl {

    private String broj;
    private java.util.Date datum;
    private Integer dokumentaId;
    private Integer epoId;
    private Integer nalogPk1Id;
    /**
     * Converting the String form from KnjigaEpoVO with Integer.valueOf turns "007" into 7, so
     * leading zeros are lost. A non-numeric String makes Integer.valueOf throw
     * NumberFormatException.
     */
    private Integer objektiSifra;
    private String opis;
    /**
     * proizvodi and usluge are separate BigDecimal amounts; nothing here totals them.
     */
    private BigDecimal proizvodi;
    private BigDecimal usluge;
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

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public Integer getEpoId() {
        return epoId;
    }

    public void setEpoId(Integer epoId) {
        this.epoId = epoId;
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

    public BigDecimal getProizvodi() {
        return proizvodi;
    }

    public void setProizvodi(BigDecimal proizvodi) {
        this.proizvodi = proizvodi;
    }

    public BigDecimal getUsluge() {
        return usluge;
    }

    public void setUsluge(BigDecimal usluge) {
        this.usluge = usluge;
    }

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }
}
