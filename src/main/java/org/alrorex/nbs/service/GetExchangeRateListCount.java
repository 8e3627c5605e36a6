/*
 * Carries the same selection as GetExchangeRateList (list number, year, date and list type id) but
 * without the item range. The three Integer children are required and nillable, so each always
 * appears, as xsi:nil when null, while a null date is omitted. propOrder keeps the shared children
 * in the same order as in GetExchangeRateList.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchangeRateListNumber", "year", "date",
		"exchangeRateListTypeID"})
@XmlRootElement(name = "GetExchangeRateListCount")
public class GetExchangeRateListCount {

	// The wrapper type lets the caller leave the list number unset, and it is then sent as nil
	// rather than 0.
	@XmlElement(required = true, type = Integer.class, nillable = true)
	protected Integer exchangeRateListNumber;
	@XmlElement(required = true, type = Integer.class, nillable = true)
	protected Integer year;
	// The only child without an annotation, so it is also the only one dropped from the output
	// when null.
	protected String date;
	@XmlElement(required = true, type = Integer.class, nillable = true)
	protected Integer exchangeRateListTypeID;

	public Integer getExchangeRateListNumber() {
		return exchangeRateListNumber;
	}

	public void setExchangeRateListNumber(Integer value) {
		this.exchangeRateListNumber = value;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer value) {
		this.year = value;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String value) {
		this.date = value;
	}

	public Integer getExchangeRateListTypeID() {
		return exchangeRateListTypeID;
	}

	public void setExchangeRateListTypeID(Integer value) {
		this.exchangeRateListTypeID = value;
	}

}
