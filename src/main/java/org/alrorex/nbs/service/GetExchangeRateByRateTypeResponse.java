/*
 * Holds the GetExchangeRateByRateTypeResponse result as a BigDecimal, so the single child element
 * is parsed as a decimal number rather than kept as text.
 */
package org.alrorex.nbs.service;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangeRateByRateTypeResult"})
@XmlRootElement(name = "GetExchangeRateByRateTypeResponse")
public class GetExchangeRateByRateTypeResponse {

	// required only marks the element as mandatory in the schema; the setter still accepts null,
	// and unmarshal leaves the field null if the element is missing.
	@XmlElement(name = "GetExchangeRateByRateTypeResult", required = true)
	protected BigDecimal getExchangeRateByRateTypeResult;

	public BigDecimal getGetExchangeRateByRateTypeResult() {
		return getExchangeRateByRateTypeResult;
	}

	public void setGetExchangeRateByRateTypeResult(BigDecimal value) {
		this.getExchangeRateByRateTypeResult = value;
	}

}
