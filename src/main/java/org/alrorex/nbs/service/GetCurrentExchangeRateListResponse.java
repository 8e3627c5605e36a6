/*
 * Holds the single string result carried by the GetCurrentExchangeRateListResponse element. JAXB
 * fills the field directly during unmarshal, and the accessors only pass the value through.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getCurrentExchangeRateListResult"})
@XmlRootElement(name = "GetCurrentExchangeRateListResponse")
public class GetCurrentExchangeRateListResponse {

	// The explicit name matches the capitalised child element; without it JAXB would look for the
	// lower-case field name and leave this field null.
	@XmlElement(name = "GetCurrentExchangeRateListResult")
	protected String getCurrentExchangeRateListResult;

	public String getGetCurrentExchangeRateListResult() {
		return getCurrentExchangeRateListResult;
	}

	public void setGetCurrentExchangeRateListResult(String value) {
		this.getCurrentExchangeRateListResult = value;
	}

}
