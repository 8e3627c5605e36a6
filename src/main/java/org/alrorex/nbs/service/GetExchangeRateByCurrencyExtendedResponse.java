/*
 * Holds the single string result carried by the GetExchangeRateByCurrencyExtendedResponse element.
 * JAXB fills the field directly and the accessors pass it through unchanged.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangeRateByCurrencyExtendedResult"})
@XmlRootElement(name = "GetExchangeRateByCurrencyExtendedResponse")
public class GetExchangeRateByCurrencyExtendedResponse {

	// The capitalised name must match the element exactly; if it does not, unmarshal leaves the
	// field null without raising an error.
	@XmlElement(name = "GetExchangeRateByCurrencyExtendedResult")
	protected String getExchangeRateByCurrencyExtendedResult;

	public String getGetExchangeRateByCurrencyExtendedResult() {
		return getExchangeRateByCurrencyExtendedResult;
	}

	public void setGetExchangeRateByCurrencyExtendedResult(String value) {
		this.getExchangeRateByCurrencyExtendedResult = value;
	}

}
