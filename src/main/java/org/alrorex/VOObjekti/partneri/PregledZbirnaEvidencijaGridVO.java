/*
 * Holds fifteen values behind plain getter/setter pairs: eight String, four Integer and three
 * BigDecimal fields. There is no logic and nothing is computed, so each value stays exactly as its
 * setter left it, null by default.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PregledZbirnaEvidencijaGridVO extends ValueObjectImpl {

    private String calculationNumber;
    private Integer companyId;
    private String createUtc;
    private Integer groupVatId;
    private BigDecimal iznosRacuna;
    /**
     * iznosRacuna, pdvNiza and pdvVisa are independent: setting iznosRacuna to 100 leaves pdvNiza
     * and pdvVisa unchanged, and nothing checks that they add up.
     */
    private BigDecimal pdvNiza;
    private BigDecimal pdvVisa;
    private String selectCol;
    private String sendDate;
    private String statusChangeDate;
    private Integer subjektiId;
    private String vatPeriod;
    private String vatRecordingStatus;
    /**
     * vatRecordingVersion is a String, so versions compare as text, where "10" comes before "9";
     * numeric ordering needs a parse.
     */
    private String vatRecordingVersion;
    /**
     * year is Integer, so it may be null, and unboxing it into an int, for example in year + 1
     * assigned to int, throws NullPointerException when it is null.
     */
    private Integer year;

    public String getCalculationNumber() {
        return calculationNumber;
    }

    public void setCalculationNumber(String calculationNumber) {
        this.calculationNumber = calculationNumber;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCreateUtc() {
        return createUtc;
    }

    public void setCreateUtc(String createUtc) {
        this.createUtc = createUtc;
    }

    public Integer getGroupVatId() {
        return groupVatId;
    }

    public void setGroupVatId(Integer groupVatId) {
        this.groupVatId = groupVatId;
    }

    public BigDecimal getIznosRacuna() {
        return iznosRacuna;
    }

    public void setIznosRacuna(BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public BigDecimal getPdvNiza() {
        return pdvNiza;
    }

    public void setPdvNiza(BigDecimal pdvNiza) {
        this.pdvNiza = pdvNiza;
    }

    public BigDecimal getPdvVisa() {
        return pdvVisa;
    }

    public void setPdvVisa(BigDecimal pdvVisa) {
        this.pdvVisa = pdvVisa;
    }

    public String getSelectCol() {
        return selectCol;
    }

    public void setSelectCol(String selectCol) {
        this.selectCol = selectCol;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getStatusChangeDate() {
        return statusChangeDate;
    }

    public void setStatusChangeDate(String statusChangeDate) {
        this.statusChangeDate = statusChangeDate;
    }

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getVatPeriod() {
        return vatPeriod;
    }

    public void setVatPeriod(String vatPeriod) {
        this.vatPeriod = vatPeriod;
    }

    public String getVatRecordingStatus() {
        return vatRecordingStatus;
    }

    public void setVatRecordingStatus(String vatRecordingStatus) {
        this.vatRecordingStatus = vatRecordingStatus;
    }

    public String getVatRecordingVersion() {
        return vatRecordingVersion;
    }

    public void setVatRecordingVersion(String vatRecordingVersion) {
        this.vatRecordingVersion = vatRecordingVersion;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
