/*
 * Carries the six children of the GetExchangeRateList element, most of them as wrapper types so
 * that each can be null. For the four wrappers marked required and nillable, a null is marshalled
 * as an empty element flagged xsi:nil rather than being dropped, so the element always appears.
 * The date string has no such annotation, so it is the only child that can vanish from the output.
 * The item numbers are Long, while the other numbers are Integer.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"exchangeRateListNumber", "year", "date",
		"exchangeRateListTypeID", "startItemNumber", "endItemNumber"})
@XmlRootElement(name = "GetExchangeRateList")
public class GetExchangeRateList {

	// type = Integer.class binds the schema int to the wrapper, which lets null express "no value"
	// where a primitive would force 0.
	@XmlElement(required = true, type = Integer.class, nillable = true)
	protected Integer exchangeRateListNumber;
	@XmlElement(required = true, type = Integer.class, nillable = true)
	protected Integer year;
	// A null date is left out of the XML entirely, unlike the nillable children around it.
	protected String date;
	@XmlElement(required = true, type = Integer.class, nillable = true)
	protected Integer exchangeRateListTypeID;
	// For example, startItemNumber set to 1 and endItemNumber left null marshals the first as 1
	// and the second as a nil element.
	@XmlElement(required = true, type = Long.class, nillable = true)
	protected Long startItemNumber;
	@XmlElement(required = true, type = Long.class, nillable = true)
	protected Long endItemNumber;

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

	public Long getStartItemNumber() {
		return startItemNumber;
	}

	public void setStartItemNumber(Long value) {
		this.startItemNumber = value;
	}

	public Long getEndItemNumber() {
		return endItemNumber;
	}

	public void setEndItemNumber(Long value) {
		this.endItemNumber = value;
	}

}
