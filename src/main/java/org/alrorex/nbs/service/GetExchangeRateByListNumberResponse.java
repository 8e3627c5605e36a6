/*
 * Holds the single string result carried by the GetExchangeRateByListNumberResponse element. JAXB
 * fills the field directly, and the getter and setter pass it through.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangeRateByListNumberResult"})
@XmlRootElement(name = "GetExchangeRateByListNumberResponse")
public class GetExchangeRateByListNumberResponse {

	// The capitalised element name must be mapped explicitly, or unmarshal leaves this field null.
	@XmlElement(name = "GetExchangeRateByListNumberResult")
	protected String getExchangeRateByListNumberResult;

	public String getGetExchangeRateByListNumberResult() {
		return getExchangeRateByListNumberResult;
	}

	public void setGetExchangeRateByListNumberResult(String value) {
		this.getExchangeRateByListNumberResult = value;
	}

}
