package org.alrorex.nbs.service;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="GetCurrentExchangeRateByRateTypeResult" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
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
    "getCurrentExchangeRateByRateTypeResult"
})
@XmlRootElement(name = "GetCurrentExchangeRateByRateTypeResponse")
public class GetCurrentExchangeRateByRateTypeResponse {

    // required = true together with an xsd:decimal type. The field is a reference type, so it
    // stays null if the element is absent from a response, and a caller reading it through the
    // interface then gets null.
    @XmlElement(name = "GetCurrentExchangeRateByRateTypeResult", required = true)
    protected BigDecimal getCurrentExchangeRateByRateTypeResult;

    /**
     * Gets the value of the getCurrentExchangeRateByRateTypeResult property.
     * 
     */
    public BigDecimal getGetCurrentExchangeRateByRateTypeResult() {
        return getCurrentExchangeRateByRateTypeResult;
    }

    /**
     * Sets the value of the getCurrentExchangeRateByRateTypeResult property.
     * 
     */
    public void setGetCurrentExchangeRateByRateTypeResult(BigDecimal value) {
        this.getCurrentExchangeRateByRateTypeResult = value;
    }

}
