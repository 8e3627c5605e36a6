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
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="typeID" type="{http://www.w3.org/2001/XMLSchema}int" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "date",
        "typeID"
})
@XmlRootElement(name = "GetExchangeRateRsdEur")
public class GetExchangeRateRsdEur {

    // With no annotation, field access binds this to an element named "date". Because it is
    // optional, a null value is simply omitted from the request.
    protected String date;
    // typeID is required but nillable, so a null value is still written, as an element marked
    // xsi:nil rather than being omitted. That is why the boxed Integer type is used instead of
    // int.
    @XmlElement(required = true, type = Integer.class, nillable = true)
    protected Integer typeID;

    /**
     * Gets the value of the date property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the typeID property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getTypeID() {
        // Returns null both when the element was absent and when it was sent as nil.
        return typeID;
    }

    /**
     * Sets the value of the typeID property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTypeID(Integer value) {
        // Passing null makes the request carry an explicit nil typeID element.
        this.typeID = value;
    }

}
