/*
 * Holds the single string result carried by the GetExchangeRateByCurrencyResponse element. The
 * field is bound directly by JAXB, and the getter and setter neither convert nor validate it.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangeRateByCurrencyResult"})
@XmlRootElement(name = "GetExchangeRateByCurrencyResponse")
public class GetExchangeRateByCurrencyResponse {

	// The mapping links the capitalised element to the lower-case field; a null value is omitted
	// on marshal.
	@XmlElement(name = "GetExchangeRateByCurrencyResult")
	protected String getExchangeRateByCurrencyResult;

	public String getGetExchangeRateByCurrencyResult() {
		return getExchangeRateByCurrencyResult;
	}

	public void setGetExchangeRateByCurrencyResult(String value) {
		this.getExchangeRateByCurrencyResult = value;
	}

}
