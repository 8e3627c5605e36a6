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
 *         &lt;element name="typeID" type="{http://www.w3.org/2001/XMLSchema}int" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "typeID"
})
@XmlRootElement(name = "GetExchangeRateRsdEurType")
public class GetExchangeRateRsdEurType {

    // This is the only field of the request, and it is required but nillable. A null value still
    // produces a typeID element, marked nil.
    @XmlElement(required = true, type = Integer.class, nillable = true)
    protected Integer typeID;

    /**
     * Gets the value of the typeID property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getTypeID() {
        // Returns null for both a missing element and a nil element.
        return typeID;
    }

    /**
     * Sets the value of the typeID property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTypeID(Integer value) {
        // Null produces a nil element rather than an empty request body.
        this.typeID = value;
    }

}
