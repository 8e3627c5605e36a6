/*
 * JAXB-bound bean holding the user name, password and licence ID sent in the exchange-rate
 * service's SOAP header. Fields are bound directly rather than through the getters, and they are
 * written in the order userName, password, licenceID. The setters store whatever they get, with no
 * checks.
 */
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * SOAP zaglavlje sa pristupnim podacima servisa kursne liste (korisnik, lozinka, licenca), koje
 * svaka operacija ExchangeRateXmlServiceSoap salje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthenticationHeader", propOrder = {"userName", "password", "licenceID"})
public class AuthenticationHeader {

    protected String userName;
    protected String password;
    protected String licenceID;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getLicenceID() {
        return licenceID;
    }

    public void setLicenceID(String value) {
        this.licenceID = value;
    }
}
