/*
 * Holds the single string result carried by the GetExchangeRateListCommentResponse element. JAXB
 * binds it through the field, and the accessors pass it through unchanged.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangeRateListCommentResult"})
@XmlRootElement(name = "GetExchangeRateListCommentResponse")
public class GetExchangeRateListCommentResponse {

	// The mapping links the capitalised element to the field; if the element is missing, the value
	// stays null.
	@XmlElement(name = "GetExchangeRateListCommentResult")
	protected String getExchangeRateListCommentResult;

	public String getGetExchangeRateListCommentResult() {
		return getExchangeRateListCommentResult;
	}

	public void setGetExchangeRateListCommentResult(String value) {
		this.getExchangeRateListCommentResult = value;
	}

}
