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
 *         &lt;element name="GetExchangeRateRsdEurResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "getExchangeRateRsdEurResult"
})
@XmlRootElement(name = "GetExchangeRateRsdEurResponse")
public class GetExchangeRateRsdEurResponse {

    // The explicit name maps the capitalised result element onto a lower-case Java field, and it
    // must stay equal to the response element name.
    @XmlElement(name = "GetExchangeRateRsdEurResult")
    protected String getExchangeRateRsdEurResult;

    /**
     * Gets the value of the getExchangeRateRsdEurResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetExchangeRateRsdEurResult() {
        // Returns null when the optional result element is absent from the response.
        return getExchangeRateRsdEurResult;
    }

    /**
     * Sets the value of the getExchangeRateRsdEurResult property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGetExchangeRateRsdEurResult(String value) {
        // Stores the raw string; null leaves the element out when marshalling.
        this.getExchangeRateRsdEurResult = value;
    }

}
