/*
 * Maps the GetExchangeRateListComment element, whose single child is the exchangeRateListID
 * string. JAXB binds that child directly to the field.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchangeRateListID"})
@XmlRootElement(name = "GetExchangeRateListComment")
public class GetExchangeRateListComment {

	// required affects only the schema; nothing here rejects null, and a null value is simply not
	// written.
	@XmlElement(required = true)
	protected String exchangeRateListID;

	public String getExchangeRateListID() {
		return exchangeRateListID;
	}

	public void setExchangeRateListID(String value) {
		this.exchangeRateListID = value;
	}

}
