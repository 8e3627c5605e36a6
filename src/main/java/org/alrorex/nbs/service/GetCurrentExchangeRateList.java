/*
 * Binds the GetCurrentExchangeRateList root element to an object with one int child,
 * exchangeRateListTypeID. Because access type is FIELD, JAXB reads and writes the field directly
 * rather than going through the getter and setter.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchangeRateListTypeID"})
@XmlRootElement(name = "GetCurrentExchangeRateList")
public class GetCurrentExchangeRateList {

	// Primitive, so it is always marshalled, and it stays 0 when the element is absent on
	// unmarshal.
	protected int exchangeRateListTypeID;

	public int getExchangeRateListTypeID() {
		return exchangeRateListTypeID;
	}

	public void setExchangeRateListTypeID(int value) {
		this.exchangeRateListTypeID = value;
	}

}
