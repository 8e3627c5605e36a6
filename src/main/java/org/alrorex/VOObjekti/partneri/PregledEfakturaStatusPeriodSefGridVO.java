/*
 * Holds thirteen values behind plain getter/setter pairs: ten String, two Integer and one
 * BigDecimal field, all null until set. Several property names match PregledEfakturaGridVO, but
 * here datum, datumPrometa, datumRacuna and cirInvoiceId are Strings, and selectCol and
 * selectColUlaz are added. No conversion or validation happens inside the class.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PregledEfakturaStatusPeriodSefGridVO extends ValueObjectImpl {

    private String avans;
    /**
     * cirInvoiceId is a String here, so it keeps any text as given, and numeric comparison needs
     * Integer.parseInt, which throws NumberFormatException on non-digits.
     */
    private String cirInvoiceId;
    private String comment;
    /**
     * datum, datumPrometa and datumRacuna are unparsed text; sorting on them orders by characters,
     * not by calendar.
     */
    private String datum;
    private String datumPrometa;
    private String datumRacuna;
    private Integer eventId;
    private Integer id;
    private BigDecimal iznosRacuna;
    private String nalog;
    /**
     * selectCol and selectColUlaz are independent Strings; setting one never changes the other,
     * and any text, including null, is accepted.
     */
    private String selectCol;
    private String selectColUlaz;
    private String status;

    public String getAvans() {
        return avans;
    }

    public void setAvans(String avans) {
        this.avans = avans;
    }

    public String getCirInvoiceId() {
        return cirInvoiceId;
    }

    public void setCirInvoiceId(String cirInvoiceId) {
        this.cirInvoiceId = cirInvoiceId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getDatumPrometa() {
        return datumPrometa;
    }

    public void setDatumPrometa(String datumPrometa) {
        this.datumPrometa = datumPrometa;
    }

    public String getDatumRacuna() {
        return datumRacuna;
    }

    public void setDatumRacuna(String datumRacuna) {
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

    public String getSelectCol() {
        return selectCol;
    }

    public void setSelectCol(String selectCol) {
        this.selectCol = selectCol;
    }

    public String getSelectColUlaz() {
        return selectColUlaz;
    }

    public void setSelectColUlaz(String selectColUlaz) {
        this.selectColUlaz = selectColUlaz;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
