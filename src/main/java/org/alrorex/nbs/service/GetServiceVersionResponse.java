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
 *         &lt;element name="GetServiceVersionResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "getServiceVersionResult"
})
@XmlRootElement(name = "GetServiceVersionResponse")
public class GetServiceVersionResponse {

    // Only the explicit capitalised element name lets the response value reach this field.
    @XmlElement(name = "GetServiceVersionResult")
    protected String getServiceVersionResult;

    /**
     * Gets the value of the getServiceVersionResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getGetServiceVersionResult() {
        // Returns null if the response held no version element, which is allowed because the
        // element is optional.
        return getServiceVersionResult;
    }

    /**
     * Sets the value of the getServiceVersionResult property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGetServiceVersionResult(String value) {
        // Stores the value unchanged.
        this.getServiceVersionResult = value;
    }

}
