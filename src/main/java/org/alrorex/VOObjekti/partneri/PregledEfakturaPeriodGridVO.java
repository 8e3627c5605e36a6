/*
 * Holds fourteen values behind plain getter/setter pairs. Twelve are declared at the top: five
 * Integer, five String, one java.util.Date and one BigDecimal. Two more String fields, each with
 * its own note, are declared at the end. Nothing is computed, and each field is null until set.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PregledEfakturaPeriodGridVO extends ValueObjectImpl {

    private String brojDokumenta;
    private java.util.Date datumDokumenta;
    private Integer dokumentaId;
    /**
     * invoiceId and salesInvoiceId are separate Integer fields; neither is copied into the other,
     * and either may be null.
     */
    private Integer invoiceId;
    private String mestoPartnera;
    private String nazivPartnera;
    private String objektiSifra;
    private Integer partneriId;
    private Integer salesInvoiceId;
    private String sifraPartnera;
    private BigDecimal vrednost;
    /**
     * The property name is vrstadokId with a lower-case d, taken from the accessor spelling;
     * attribute strings must use the same case.
     */
    private Integer vrstadokId;

    public String getBrojDokumenta() {
        return brojDokumenta;
    }

    public void setBrojDokumenta(String brojDokumenta) {
        this.brojDokumenta = brojDokumenta;
    }

    public java.util.Date getDatumDokumenta() {
        return datumDokumenta;
    }

    public void setDatumDokumenta(java.util.Date datumDokumenta) {
        this.datumDokumenta = datumDokumenta;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public Integer getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Integer invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public String getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(String objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public Integer getSalesInvoiceId() {
        return salesInvoiceId;
    }

    public void setSalesInvoiceId(Integer salesInvoiceId) {
        this.salesInvoiceId = salesInvoiceId;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public Integer getVrstadokId() {
        return vrstadokId;
    }

    public void setVrstadokId(Integer vrstadokId) {
        this.vrstadokId = vrstadokId;
    }

    // Filled from the e-invoice service after the grid is loaded.
    private String statusSef;

    /**
     * statusSef has no initializer, so it stays null until setStatusSef is called, and a renderer
     * must accept null.
     */
    public String getStatusSef() {
        return statusSef;
    }

    public void setStatusSef(String statusSef) {
        this.statusSef = statusSef;
    }

    // Filled from the e-invoice service after the grid is loaded.
    private String datumStatusa;

    /**
     * datumStatusa is a String while datumDokumenta is a java.util.Date, so the two cannot be
     * compared without parsing the text first.
     */
    public String getDatumStatusa() {
        return datumStatusa;
    }

    public void setDatumStatusa(String datumStatusa) {
        this.datumStatusa = datumStatusa;
    }
}
