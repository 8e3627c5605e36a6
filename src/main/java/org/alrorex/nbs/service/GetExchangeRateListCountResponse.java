/*
 * Holds the GetExchangeRateListCountResponse result as a primitive long parsed from the single
 * child element.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"getExchangeRateListCountResult"})
@XmlRootElement(name = "GetExchangeRateListCountResponse")
public class GetExchangeRateListCountResponse {

	// Because the field is primitive, a missing element cannot be told apart from a real count of
	// 0.
	@XmlElement(name = "GetExchangeRateListCountResult")
	protected long getExchangeRateListCountResult;

	public long getGetExchangeRateListCountResult() {
		return getExchangeRateListCountResult;
	}

	public void setGetExchangeRateListCountResult(long value) {
		this.getExchangeRateListCountResult = value;
	}

}
