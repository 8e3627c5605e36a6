package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetExchangeRateRsdEurByPeriodResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "getExchangeRateRsdEurByPeriodResult"
})
@XmlRootElement(name = "GetExchangeRateRsdEurByPeriodResponse")
public class GetExchangeRateRsdEurByPeriodResponse {

    // The capitalised element name has to match the service response exactly, otherwise this field
    // stays null after unmarshalling.
    @XmlElement(name = "GetExchangeRateRsdEurByPeriodResult")
    protected String getExchangeRateRsdEurByPeriodResult;

    /**
     * Gets the value of the getExchangeRateRsdEurByPeriodResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetExchangeRateRsdEurByPeriodResult() {
        // The result is returned as one raw string. It is null if the optional element was
        // missing.
        return getExchangeRateRsdEurByPeriodResult;
    }

    /**
     * Sets the value of the getExchangeRateRsdEurByPeriodResult property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGetExchangeRateRsdEurByPeriodResult(String value) {
        // Stores the value as given, without any copying or parsing.
        this.getExchangeRateRsdEurByPeriodResult = value;
    }

}
