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
 *         &lt;element name="dateFrom" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dateTo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="typeID" type="{http://www.w3.org/2001/XMLSchema}int" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "dateFrom",
        "dateTo",
        "typeID"
})
@XmlRootElement(name = "GetExchangeRateRsdEurByPeriod")
public class GetExchangeRateRsdEurByPeriod {

    // Both period bounds are plain optional strings. No date format or ordering between dateFrom
    // and dateTo is checked on this side, and null bounds are omitted from the request.
    protected String dateFrom;
    protected String dateTo;
    // typeID is required but nillable, so a null value is serialized as an nil element and is
    // never dropped. propOrder fixes it after dateFrom and dateTo in the request.
    @XmlElement(required = true, type = Integer.class, nillable = true)
    protected Integer typeID;

    /**
     * Gets the value of the dateFrom property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDateFrom() {
        // Returns the string exactly as set or received, with no parsing applied.
        return dateFrom;
    }

    /**
     * Sets the value of the dateFrom property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDateFrom(String value) {
        this.dateFrom = value;
    }

    /**
     * Gets the value of the dateTo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDateTo() {
        return dateTo;
    }

    /**
     * Sets the value of the dateTo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDateTo(String value) {
        // Nothing here checks that dateTo comes on or after dateFrom.
        this.dateTo = value;
    }

    /**
     * Gets the value of the typeID property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getTypeID() {
        return typeID;
    }

    /**
     * Sets the value of the typeID property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTypeID(Integer value) {
        // Setting null keeps the element present but marks it nil.
        this.typeID = value;
    }

}
