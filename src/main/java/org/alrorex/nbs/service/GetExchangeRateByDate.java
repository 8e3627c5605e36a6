/*
 * Carries the GetExchangeRateByDate element, which has a date string followed by an int list type
 * id. propOrder writes them in that order.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"date", "exchangeRateListTypeID"})
@XmlRootElement(name = "GetExchangeRateByDate")
public class GetExchangeRateByDate {

	// No parsing or format check happens here; a null date drops the element from the output.
	protected String date;
	// Always written; it is 0 unless set.
	protected int exchangeRateListTypeID;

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

}
