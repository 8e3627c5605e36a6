/*
 * Carries the same currency, date range and list type inputs as GetExchangeRateByCurrency, plus an
 * isForAllDays flag. propOrder puts the flag last. Each field is bound directly by JAXB, so the
 * accessors only copy values in and out.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"currencyCode", "dateFrom", "dateTo",
		"exchangeRateListTypeID", "isForAllDays"})
@XmlRootElement(name = "GetExchangeRateByCurrencyExtended")
public class GetExchangeRateByCurrencyExtended {

	protected int currencyCode;
	protected String dateFrom;
	protected String dateTo;
	protected int exchangeRateListTypeID;
	// Primitive boolean: it is always marshalled and defaults to false when never set or absent.
	protected boolean isForAllDays;

	public int getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(int value) {
		this.currencyCode = value;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String value) {
		this.dateFrom = value;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(String value) {
		this.dateTo = value;
	}

	public int getExchangeRateListTypeID() {
		return exchangeRateListTypeID;
	}

	public void setExchangeRateListTypeID(int value) {
		this.exchangeRateListTypeID = value;
	}

	// The getter name repeats the is prefix; binding goes through the field, so this name does not
	// affect the XML.
	public boolean isIsForAllDays() {
		return isForAllDays;
	}

	public void setIsForAllDays(boolean value) {
		this.isForAllDays = value;
	}

}
