/*
 * Holds fifteen values behind plain getter/setter pairs. Twelve fields are declared at the top,
 * among them three java.util.Date fields. Three more String fields, each with its own note, are
 * declared after those accessors. The class has no logic beyond storing and returning references,
 * and each field is null until its setter runs.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PregledEfakturaGridVO extends ValueObjectImpl {

    private String avans;
    /**
     * cirInvoiceId is Integer here, but PregledEfakturaStatusPeriodSefGridVO uses the same
     * property name as a String, and it also holds datum, datumPrometa and datumRacuna as String,
     * so copying between the two needs an explicit conversion.
     */
    private Integer cirInvoiceId;
    private String comment;
    private java.util.Date datum;
    private java.util.Date datumPrometa;
    private java.util.Date datumRacuna;
    private Integer eventId;
    private Integer id;
    private BigDecimal iznosRacuna;
    private String nalog;
    private String status;
    /**
     * The property name is subscriptionkey in lower case, as the accessors spell it; an attribute
     * string written as subscriptionKey would not match.
     */
    private String subscriptionkey;

    public String getAvans() {
        return avans;
    }

    public void setAvans(String avans) {
        this.avans = avans;
    }

    public Integer getCirInvoiceId() {
        return cirInvoiceId;
    }

    public void setCirInvoiceId(Integer cirInvoiceId) {
        this.cirInvoiceId = cirInvoiceId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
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

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public BigDecimal getIznosRacuna() {
        return iznosRacuna;
    }

    public void setIznosRacuna(BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public String getNalog() {
        return nalog;
    }

    public void setNalog(String nalog) {
        this.nalog = nalog;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubscriptionkey() {
        return subscriptionkey;
    }

    public void setSubscriptionkey(String subscriptionkey) {
        this.subscriptionkey = subscriptionkey;
    }

    // Filled from the e-invoice service after the grid is loaded.
    private String datumStatusa;

    /**
     * There is no initializer, so getDatumStatusa returns null until setDatumStatusa runs, and a
     * renderer must treat null as not yet filled; as a String it gets no date ordering, unlike
     * datum.
     */
    public String getDatumStatusa() {
        return datumStatusa;
    }

    public void setDatumStatusa(String datumStatusa) {
        this.datumStatusa = datumStatusa;
    }

    // Filled from the e-invoice service after the grid is loaded.
    private String cirStatus;

    /**
     * cirStatus is independent of status; nothing here compares or synchronises them, so the two
     * can hold different values at once.
     */
    public String getCirStatus() {
        return cirStatus;
    }

    public void setCirStatus(String cirStatus) {
        this.cirStatus = cirStatus;
    }

    // Filled from the e-invoice service after the grid is loaded.
    private String cirBroj;

    /**
     * Like the two fields above, cirBroj starts null and is not derived from id or cirInvoiceId.
     */
    public String getCirBroj() {
        return cirBroj;
    }

    public void setCirBroj(String cirBroj) {
        this.cirBroj = cirBroj;
    }
}
