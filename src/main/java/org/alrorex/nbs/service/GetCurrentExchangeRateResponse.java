/*
 * Holds the single string result carried by the GetCurrentExchangeRateResponse element, bound
 * straight to the field by JAXB and exposed unchanged through the getter and setter.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getCurrentExchangeRateResult"})
@XmlRootElement(name = "GetCurrentExchangeRateResponse")
public class GetCurrentExchangeRateResponse {

	// The explicit capitalised name is what links the element to this field; a null value leaves
	// the element out when marshalling.
	@XmlElement(name = "GetCurrentExchangeRateResult")
	protected String getCurrentExchangeRateResult;

	public String getGetCurrentExchangeRateResult() {
		return getCurrentExchangeRateResult;
	}

	public void setGetCurrentExchangeRateResult(String value) {
		this.getCurrentExchangeRateResult = value;
	}

}
