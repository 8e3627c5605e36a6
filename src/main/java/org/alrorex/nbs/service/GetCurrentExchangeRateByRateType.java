package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="currencyCode" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="exchangeRateListTypeID" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="rateType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "currencyCode",
    "exchangeRateListTypeID",
    "rateType"
})
@XmlRootElement(name = "GetCurrentExchangeRateByRateType")
public class GetCurrentExchangeRateByRateType {

    // The field order must match propOrder and the schema sequence, or the marshalled element
    // order will change. All three fields are primitive ints, so unset values go out as 0.
    protected int currencyCode;
    protected int exchangeRateListTypeID;
    protected int rateType;

    /**
     * Gets the value of the currencyCode property.
     * 
     */
    public int getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Sets the value of the currencyCode property.
     * 
     */
    public void setCurrencyCode(int value) {
        this.currencyCode = value;
    }

    /**
     * Gets the value of the exchangeRateListTypeID property.
     * 
     */
    public int getExchangeRateListTypeID() {
        return exchangeRateListTypeID;
    }

    /**
     * Sets the value of the exchangeRateListTypeID property.
     * 
     */
    public void setExchangeRateListTypeID(int value) {
        this.exchangeRateListTypeID = value;
    }

    /**
     * Gets the value of the rateType property.
     * 
     */
    public int getRateType() {
        return rateType;
    }

    /**
     * Sets the value of the rateType property.
     * 
     */
    public void setRateType(int value) {
        this.rateType = value;
    }

}
