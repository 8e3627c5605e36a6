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
 *         &lt;element name="GetExchangeRateListTypeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "getExchangeRateListTypeResult"
})
@XmlRootElement(name = "GetExchangeRateListTypeResponse")
public class GetExchangeRateListTypeResponse {

    // The XML element name starts with a capital letter while the Java field does not, so this
    // explicit name is what lets the response element bind. Renaming the field is harmless, but
    // changing this name breaks unmarshalling of the result.
    @XmlElement(name = "GetExchangeRateListTypeResult")
    protected String getExchangeRateListTypeResult;

    /**
     * Gets the value of the getExchangeRateListTypeResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetExchangeRateListTypeResult() {
        // Returns null when the response carried no result element, since the schema marks it
        // minOccurs="0".
        return getExchangeRateListTypeResult;
    }

    /**
     * Sets the value of the getExchangeRateListTypeResult property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGetExchangeRateListTypeResult(String value) {
        // No validation is done here; null means the element is left out when marshalling.
        this.getExchangeRateListTypeResult = value;
    }

}
