/*
 * Maps the GetCurrentExchangeRateRsdEur root element, which has no children, so any instance
 * marshals to an empty element.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GetCurrentExchangeRateRsdEur")
public class GetCurrentExchangeRateRsdEur {

}
