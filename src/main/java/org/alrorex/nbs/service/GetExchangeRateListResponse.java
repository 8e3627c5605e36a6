/*
 * Holds the single string result carried by the GetExchangeRateListResponse element. JAXB binds it
 * directly to the field, and the accessors only expose it.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangeRateListResult"})
@XmlRootElement(name = "GetExchangeRateListResponse")
public class GetExchangeRateListResponse {

	// The explicit capitalised name is needed for the element to match the field; a null value is
	// omitted on marshal.
	@XmlElement(name = "GetExchangeRateListResult")
	protected String getExchangeRateListResult;

	public String getGetExchangeRateListResult() {
		return getExchangeRateListResult;
	}

	public void setGetExchangeRateListResult(String value) {
		this.getExchangeRateListResult = value;
	}

}
