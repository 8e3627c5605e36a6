/*
 * Carries the GetExchangeRateByRateType element: an int currency code, a date string, an int list
 * type id and an int rate type. propOrder fixes that child order on the wire. The ints are
 * primitives that default to 0, so a field left unset is still sent, as 0.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"currencyCode", "date", "exchangeRateListTypeID",
		"rateType"})
@XmlRootElement(name = "GetExchangeRateByRateType")
public class GetExchangeRateByRateType {

	protected int currencyCode;
	// This is the only field that can be null, and a null date is omitted from the marshalled
	// element.
	protected String date;
	protected int exchangeRateListTypeID;
	// A plain int with no range check; any value set here is sent unchanged.
	protected int rateType;

	public int getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(int value) {
		this.currencyCode = value;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String value) {
		this.date = value;
	}

	public int getExchangeRateListTypeID() {
		return exchangeRateListTypeID;
	}

	public void setExchangeRateListTypeID(int value) {
		this.exchangeRateListTypeID = value;
	}

	public int getRateType() {
		return rateType;
	}

	public void setRateType(int value) {
		this.rateType = value;
	}

}
