/*
 * Carries the GetExchangeRateByListNumber element as three ints: list number, year and list type
 * id, written in that order by propOrder. All three are primitives, so every one is always
 * marshalled and reads as 0 when left unset.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchangeRateListNumber", "year",
		"exchangeRateListTypeID"})
@XmlRootElement(name = "GetExchangeRateByListNumber")
public class GetExchangeRateByListNumber {

	// The field order here matches propOrder, but the XML order comes from propOrder alone.
	protected int exchangeRateListNumber;
	protected int year;
	protected int exchangeRateListTypeID;

	public int getExchangeRateListNumber() {
		return exchangeRateListNumber;
	}

	public void setExchangeRateListNumber(int value) {
		this.exchangeRateListNumber = value;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int value) {
		this.year = value;
	}

	public int getExchangeRateListTypeID() {
		return exchangeRateListTypeID;
	}

	public void setExchangeRateListTypeID(int value) {
		this.exchangeRateListTypeID = value;
	}

}
