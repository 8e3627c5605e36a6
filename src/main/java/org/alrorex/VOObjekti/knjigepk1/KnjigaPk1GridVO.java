/*
 * Holds one row's values as a flat mutable bean whose getters and setters only read or assign.
 * Most of its property names also appear on KnjigaPk1VO, some with a different type, and every
 * field starts as null.
 */
package org.alrorex.VOObjekti.knjigepk1;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaPk1GridVO extends ValueObjectImpl {

    private String broj;
    private java.util.Date datum;
    private Integer dokumentaId;
    private BigDecimal kol21a;
    private BigDecimal kol21b;
    private Integer nalogPk1Id;
    /**
     * An Integer here, while KnjigaPk1VO declares the same name as BigDecimal, so copying between
     * the two needs an explicit conversion. intValueExact, for example, throws if the value has a
     * fraction or exceeds int range, and a null must be checked first.
     */
    private Integer nalogPk1PdvId;
    /**
     * Declared Integer, whereas KnjigaPk1VO holds objektiSifra as a String. Converting a String
     * such as "007" with Integer.valueOf yields 7 and loses the leading zeros, and non-numeric
     * text throws NumberFormatException.
     */
    private Integer objektiSifra;
    private String opis;
    private Integer pk1Id;
    private BigDecimal prihodi;
    private BigDecimal rashodi;
    /**
     * Camel-cased as vrstaDokumentaId, unlike vrstadokumentaId on KnjigaPk1VO, so copying
     * properties by name leaves it unset.
     */
    private Integer vrstaDokumentaId;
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

    public BigDecimal getKol21a() {
        return kol21a;
    }

    public void setKol21a(BigDecimal kol21a) {
        this.kol21a = kol21a;
    }

    public BigDecimal getKol21b() {
        return kol21b;
    }

    public void setKol21b(BigDecimal kol21b) {
        this.kol21b = kol21b;
    }

    public Integer getNalogPk1Id() {
        return nalogPk1Id;
    }

    public void setNalogPk1Id(Integer nalogPk1Id) {
        this.nalogPk1Id = nalogPk1Id;
    }

    public Integer getNalogPk1PdvId() {
        return nalogPk1PdvId;
    }

    public void setNalogPk1PdvId(Integer nalogPk1PdvId) {
        this.nalogPk1PdvId = nalogPk1PdvId;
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

    public Integer getPk1Id() {
        return pk1Id;
    }

    public void setPk1Id(Integer pk1Id) {
        this.pk1Id = pk1Id;
    }

    public BigDecimal getPrihodi() {
        return prihodi;
    }

    public void setPrihodi(BigDecimal prihodi) {
        this.prihodi = prihodi;
    }

    public BigDecimal getRashodi() {
        return rashodi;
    }

    public void setRashodi(BigDecimal rashodi) {
        this.rashodi = rashodi;
    }

    public Integer getVrstaDokumentaId() {
        return vrstaDokumentaId;
    }

    public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
        this.vrstaDokumentaId = vrstaDokumentaId;
    }

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }
}
