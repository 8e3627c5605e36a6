/*
 * Maps the GetExchangeRateListType element, whose one child is the list type id, held as a
 * nullable Integer.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchangeRateListTypeID"})
@XmlRootElement(name = "GetExchangeRateListType")
public class GetExchangeRateListType {

	// Unlike the int id in other requests, this one may be null, and a null is marshalled as a nil
	// element rather than as 0 or being omitted.
	@XmlElement(required = true, type = Integer.class, nillable = true)
	protected Integer exchangeRateListTypeID;

	public Integer getExchangeRateListTypeID() {
		return exchangeRateListTypeID;
	}

	public void setExchangeRateListTypeID(Integer value) {
		this.exchangeRateListTypeID = value;
	}

}
