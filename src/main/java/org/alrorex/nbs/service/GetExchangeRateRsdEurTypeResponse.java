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
 *         &lt;element name="GetExchangeRateRsdEurTypeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "getExchangeRateRsdEurTypeResult"
})
@XmlRootElement(name = "GetExchangeRateRsdEurTypeResponse")
public class GetExchangeRateRsdEurTypeResponse {

    // The element name differs from the field name in case, and only this annotation keeps the
    // binding working.
    @XmlElement(name = "GetExchangeRateRsdEurTypeResult")
    protected String getExchangeRateRsdEurTypeResult;

    /**
     * Gets the value of the getExchangeRateRsdEurTypeResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetExchangeRateRsdEurTypeResult() {
        // Returns null when the optional result element was not sent.
        return getExchangeRateRsdEurTypeResult;
    }

    /**
     * Sets the value of the getExchangeRateRsdEurTypeResult property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGetExchangeRateRsdEurTypeResult(String value) {
        // Stores the string as given. Null causes the element to be omitted on output.
        this.getExchangeRateRsdEurTypeResult = value;
    }

}
