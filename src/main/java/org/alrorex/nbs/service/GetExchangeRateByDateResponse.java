/*
 * Holds the single string result carried by the GetExchangeRateByDateResponse element. JAXB binds
 * it through the field, and the accessors simply expose it.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangeRateByDateResult"})
@XmlRootElement(name = "GetExchangeRateByDateResponse")
public class GetExchangeRateByDateResponse {

	// Without this capitalised name the element would not match the field, and the result would
	// stay null.
	@XmlElement(name = "GetExchangeRateByDateResult")
	protected String getExchangeRateByDateResult;

	public String getGetExchangeRateByDateResult() {
		return getExchangeRateByDateResult;
	}

	public void setGetExchangeRateByDateResult(String value) {
		this.getExchangeRateByDateResult = value;
	}

}
