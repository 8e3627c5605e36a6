/*
 * Holds the single string result carried by the GetCurrentExchangeRateRsdEurResponse element. JAXB
 * binds it through the field because access type is FIELD, and the accessors add no conversion or
 * checks.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getCurrentExchangeRateRsdEurResult"})
@XmlRootElement(name = "GetCurrentExchangeRateRsdEurResponse")
public class GetCurrentExchangeRateRsdEurResponse {

	// The capitalised element name differs from the field name, so this mapping is required for
	// the value to be read at all.
	@XmlElement(name = "GetCurrentExchangeRateRsdEurResult")
	protected String getCurrentExchangeRateRsdEurResult;

	public String getGetCurrentExchangeRateRsdEurResult() {
		return getCurrentExchangeRateRsdEurResult;
	}

	public void setGetCurrentExchangeRateRsdEurResult(String value) {
		this.getCurrentExchangeRateRsdEurResult = value;
	}

}
