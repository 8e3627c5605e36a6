/*
 * Holds twenty-two values behind plain getter/setter pairs: two java.util.Date, two BigDecimal,
 * two Integer and sixteen String fields. It has no logic, and every field starts null. Several
 * date-like and numeric-looking values are Strings, so any formatting, parsing or arithmetic on
 * them happens outside this class.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PregledEfakturaOverviewGridVO extends ValueObjectImpl {

    private String avans;
    /**
     * Only datumPrometa and datumRacuna are java.util.Date. This field and the other date-like
     * names held as String are stored unparsed, so sorting them compares characters, which matches
     * chronological order only for fixed-width, year-first text.
     */
    private String dateOfReduction;
    private java.util.Date datumPrometa;
    private java.util.Date datumRacuna;
    private String deliveryDate;
    /**
     * The property name is documenNumber, exactly as the accessors spell it; an attribute string
     * spelled documentNumber binds to nothing in this class.
     */
    private String documenNumber;
    private String documentType;
    private String dueDate;
    private Integer eventId;
    /**
     * eventId and invoiceId are Integer wrappers; both may be null, and unboxing a null one throws
     * NullPointerException.
     */
    private Integer invoiceId;
    private BigDecimal iznosRacuna;
    private String lastUpdate;
    private String maticniBroj;
    private String nalog;
    private String nazivPartnera;
    /**
     * osnovica and iznosRacuna are BigDecimal but pdv and zaokruzenje are String, so combining
     * them needs a parse first, and new BigDecimal on text that is not a number throws
     * NumberFormatException.
     */
    private BigDecimal osnovica;
    private String pdv;
    /**
     * pib and maticniBroj are Strings, so leading zeros are kept and no numeric range applies.
     */
    private String pib;
    private String prepaymentDate;
    private String sentDate;
    private String status;
    private String zaokruzenje;

    public String getAvans() {
        return avans;
    }

    public void setAvans(String avans) {
        this.avans = avans;
    }

    public String getDateOfReduction() {
        return dateOfReduction;
    }

    public void setDateOfReduction(String dateOfReduction) {
        this.dateOfReduction = dateOfReduction;
    }

    public java.util.Date getDatumPrometa() {
        return datumPrometa;
    }

    public void setDatumPrometa(java.util.Date datumPrometa) {
        this.datumPrometa = datumPrometa;
    }

    public java.util.Date getDatumRacuna() {
        return datumRacuna;
    }

    public void setDatumRacuna(java.util.Date datumRacuna) {
        this.datumRacuna = datumRacuna;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDocumenNumber() {
        return documenNumber;
    }

    public void setDocumenNumber(String documenNumber) {
        this.documenNumber = documenNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Integer invoiceId) {
        this.invoiceId = invoiceId;
    }

    public BigDecimal getIznosRacuna() {
        return iznosRacuna;
    }

    public void setIznosRacuna(BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public String getNalog() {
        return nalog;
    }

    public void setNalog(String nalog) {
        this.nalog = nalog;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public BigDecimal getOsnovica() {
        return osnovica;
    }

    public void setOsnovica(BigDecimal osnovica) {
        this.osnovica = osnovica;
    }

    public String getPdv() {
        return pdv;
    }

    public void setPdv(String pdv) {
        this.pdv = pdv;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public String getPrepaymentDate() {
        return prepaymentDate;
    }

    public void setPrepaymentDate(String prepaymentDate) {
        this.prepaymentDate = prepaymentDate;
    }

    public String getSentDate() {
        return sentDate;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZaokruzenje() {
        return zaokruzenje;
    }

    public void setZaokruzenje(String zaokruzenje) {
        this.zaokruzenje = zaokruzenje;
    }
}
