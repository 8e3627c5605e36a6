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
 *         &lt;element name="exchangeRateListTypeID" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
    "exchangeRateListTypeID"
})
@XmlRootElement(name = "GetCurrentExchangeRate")
public class GetCurrentExchangeRate {

    // A primitive int, so an unset value marshals as 0 rather than being omitted. This matches the
    // required xsd:int in the schema.
    protected int exchangeRateListTypeID;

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

}
