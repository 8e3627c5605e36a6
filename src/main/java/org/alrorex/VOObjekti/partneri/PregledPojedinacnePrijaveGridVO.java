/*
 * Holds fifteen values behind plain getter/setter pairs: twelve String, two Integer and one
 * BigDecimal field. Every field starts null and keeps whatever its setter receives. Property names
 * follow the accessor spelling exactly, and some are all lower case.
 */
package org.alrorex.VOObjekti.partneri;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PregledPojedinacnePrijaveGridVO extends ValueObjectImpl {

    private String documentDirection;
    private String documentNumber;
    private String documentType;
    private String foreignDocument;
    private Integer individualVatId;
    /**
     * The property name is internalinvoiceoption in lower case, as the accessors spell it, so an
     * attribute string in camel case would not bind.
     */
    private String internalinvoiceoption;
    private String relatedPartyIdentifier;
    private String selectCol;
    private String sendDate;
    private Integer subjektiId;
    /**
     * turnoverAmount is a String while vatAmount is BigDecimal; totals over turnoverAmount need a
     * parse first, and as text "10" sorts before "9".
     */
    private String turnoverAmount;
    private BigDecimal vatAmount;
    private String vatDeductionRight;
    /**
     * vatperiod is lower case here, while PregledZbirnaEvidencijaGridVO spells the same idea
     * vatPeriod; attribute strings for the two classes are not interchangeable.
     */
    private String vatperiod;
    /**
     * vatRecordingStatus is free text with no fixed set of values checked here; comparisons must
     * use equals.
     */
    private String vatRecordingStatus;

    public String getDocumentDirection() {
        return documentDirection;
    }

    public void setDocumentDirection(String documentDirection) {
        this.documentDirection = documentDirection;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getForeignDocument() {
        return foreignDocument;
    }

    public void setForeignDocument(String foreignDocument) {
        this.foreignDocument = foreignDocument;
    }

    public Integer getIndividualVatId() {
        return individualVatId;
    }

    public void setIndividualVatId(Integer individualVatId) {
        this.individualVatId = individualVatId;
    }

    public String getInternalinvoiceoption() {
        return internalinvoiceoption;
    }

    public void setInternalinvoiceoption(String internalinvoiceoption) {
        this.internalinvoiceoption = internalinvoiceoption;
    }

    public String getRelatedPartyIdentifier() {
        return relatedPartyIdentifier;
    }

    public void setRelatedPartyIdentifier(String relatedPartyIdentifier) {
        this.relatedPartyIdentifier = relatedPartyIdentifier;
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

    public Integer getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(Integer subjektiId) {
        this.subjektiId = subjektiId;
    }

    public String getTurnoverAmount() {
        return turnoverAmount;
    }

    public void setTurnoverAmount(String turnoverAmount) {
        this.turnoverAmount = turnoverAmount;
    }

    public BigDecimal getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(BigDecimal vatAmount) {
        this.vatAmount = vatAmount;
    }

    public String getVatDeductionRight() {
        return vatDeductionRight;
    }

    public void setVatDeductionRight(String vatDeductionRight) {
        this.vatDeductionRight = vatDeductionRight;
    }

    public String getVatperiod() {
        return vatperiod;
    }

    public void setVatperiod(String vatperiod) {
        this.vatperiod = vatperiod;
    }

    public String getVatRecordingStatus() {
        return vatRecordingStatus;
    }

    public void setVatRecordingStatus(String vatRecordingStatus) {
        this.vatRecordingStatus = vatRecordingStatus;
    }
}
