/*
 * Carries the four children of the GetExchangeRateByCurrency element: a numeric currency code, a
 * date range held as two strings, and a list type id. propOrder fixes the order in which the
 * children are written, so rearranging the fields does not change the XML.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"currencyCode", "dateFrom", "dateTo",
		"exchangeRateListTypeID"})
@XmlRootElement(name = "GetExchangeRateByCurrency")
public class GetExchangeRateByCurrency {

	// The int fields are always written; a caller who never sets one sends 0.
	protected int currencyCode;
	// Both dates stay plain strings with no format check here, and a null date is left out of the
	// output.
	protected String dateFrom;
	protected String dateTo;
	protected int exchangeRateListTypeID;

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

}
