package org.alrorex.nbs.service;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the org.alrorex.nbs.service package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace and local name must match the service's header element. The same QName is used
     * by the element factory method below, so any change has to be made here once.
     */
    private final static QName _AuthenticationHeader_QNAME = new QName("http://communicationoffice.nbs.rs", "AuthenticationHeader");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.alrorex.nbs.service
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetExchangeRateByCurrency }
     */
    public GetExchangeRateByCurrency createGetExchangeRateByCurrency() {
        // Each create method returns a new empty instance with every field null, and callers fill
        // the fields through setters. No instance is shared or cached.
        return new GetExchangeRateByCurrency();
    }

    /**
     * Create an instance of {@link GetExchangeRateListTypeResponse }
     */
    public GetExchangeRateListTypeResponse createGetExchangeRateListTypeResponse() {
        return new GetExchangeRateListTypeResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateByRateTypeResponse }
     */
    public GetExchangeRateByRateTypeResponse createGetExchangeRateByRateTypeResponse() {
        return new GetExchangeRateByRateTypeResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateByDate }
     */
    public GetExchangeRateByDate createGetExchangeRateByDate() {
        return new GetExchangeRateByDate();
    }

    /**
     * Create an instance of {@link GetCurrentExchangeRateListResponse }
     */
    public GetCurrentExchangeRateListResponse createGetCurrentExchangeRateListResponse() {
        return new GetCurrentExchangeRateListResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateByCurrencyExtended }
     */
    public GetExchangeRateByCurrencyExtended createGetExchangeRateByCurrencyExtended() {
        return new GetExchangeRateByCurrencyExtended();
    }

    /**
     * Create an instance of {@link GetExchangeRateRsdEurType }
     */
    public GetExchangeRateRsdEurType createGetExchangeRateRsdEurType() {
        return new GetExchangeRateRsdEurType();
    }

    /**
     * Create an instance of {@link GetCurrentExchangeRateRsdEur }
     */
    public GetCurrentExchangeRateRsdEur createGetCurrentExchangeRateRsdEur() {
        return new GetCurrentExchangeRateRsdEur();
    }

    /**
     * Create an instance of {@link GetExchangeRateList }
     */
    public GetExchangeRateList createGetExchangeRateList() {
        return new GetExchangeRateList();
    }

    /**
     * Create an instance of {@link GetExchangeRateByDateResponse }
     */
    public GetExchangeRateByDateResponse createGetExchangeRateByDateResponse() {
        return new GetExchangeRateByDateResponse();
    }

    /**
     * Create an instance of {@link AuthenticationHeader }
     */
    public AuthenticationHeader createAuthenticationHeader() {
        // Creates only the bare header object. To send it as a named XML element it must be
        // wrapped by the JAXBElement factory below.
        return new AuthenticationHeader();
    }

    /**
     * Create an instance of {@link GetExchangeRateByListNumber }
     */
    public GetExchangeRateByListNumber createGetExchangeRateByListNumber() {
        return new GetExchangeRateByListNumber();
    }

    /**
     * Create an instance of {@link GetExchangeRateListResponse }
     */
    public GetExchangeRateListResponse createGetExchangeRateListResponse() {
        return new GetExchangeRateListResponse();
    }

    /**
     * Create an instance of {@link GetCurrentExchangeRateByRateType }
     */
    public GetCurrentExchangeRateByRateType createGetCurrentExchangeRateByRateType() {
        return new GetCurrentExchangeRateByRateType();
    }

    /**
     * Create an instance of {@link GetCurrentExchangeRateByRateTypeResponse }
     */
    public GetCurrentExchangeRateByRateTypeResponse createGetCurrentExchangeRateByRateTypeResponse() {
        return new GetCurrentExchangeRateByRateTypeResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateRsdEur }
     */
    public GetExchangeRateRsdEur createGetExchangeRateRsdEur() {
        return new GetExchangeRateRsdEur();
    }

    /**
     * Create an instance of {@link GetServiceVersionResponse }
     */
    public GetServiceVersionResponse createGetServiceVersionResponse() {
        return new GetServiceVersionResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateByListNumberResponse }
     */
    public GetExchangeRateByListNumberResponse createGetExchangeRateByListNumberResponse() {
        return new GetExchangeRateByListNumberResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateListComment }
     */
    public GetExchangeRateListComment createGetExchangeRateListComment() {
        return new GetExchangeRateListComment();
    }

    /**
     * Create an instance of {@link GetServiceVersion }
     */
    public GetServiceVersion createGetServiceVersion() {
        return new GetServiceVersion();
    }

    /**
     * Create an instance of {@link GetCurrentExchangeRateList }
     */
    public GetCurrentExchangeRateList createGetCurrentExchangeRateList() {
        return new GetCurrentExchangeRateList();
    }

    /**
     * Create an instance of {@link GetExchangeRateListCountResponse }
     */
    public GetExchangeRateListCountResponse createGetExchangeRateListCountResponse() {
        return new GetExchangeRateListCountResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateRsdEurByPeriodResponse }
     */
    public GetExchangeRateRsdEurByPeriodResponse createGetExchangeRateRsdEurByPeriodResponse() {
        return new GetExchangeRateRsdEurByPeriodResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateByCurrencyExtendedResponse }
     */
    public GetExchangeRateByCurrencyExtendedResponse createGetExchangeRateByCurrencyExtendedResponse() {
        return new GetExchangeRateByCurrencyExtendedResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateRsdEurByPeriod }
     */
    public GetExchangeRateRsdEurByPeriod createGetExchangeRateRsdEurByPeriod() {
        return new GetExchangeRateRsdEurByPeriod();
    }

    /**
     * Create an instance of {@link GetExchangeRateRsdEurTypeResponse }
     */
    public GetExchangeRateRsdEurTypeResponse createGetExchangeRateRsdEurTypeResponse() {
        return new GetExchangeRateRsdEurTypeResponse();
    }

    /**
     * Create an instance of {@link GetCurrentExchangeRateRsdEurResponse }
     */
    public GetCurrentExchangeRateRsdEurResponse createGetCurrentExchangeRateRsdEurResponse() {
        return new GetCurrentExchangeRateRsdEurResponse();
    }

    /**
     * Create an instance of {@link GetCurrentExchangeRate }
     */
    public GetCurrentExchangeRate createGetCurrentExchangeRate() {
        return new GetCurrentExchangeRate();
    }

    /**
     * Create an instance of {@link GetExchangeRateListCommentResponse }
     */
    public GetExchangeRateListCommentResponse createGetExchangeRateListCommentResponse() {
        return new GetExchangeRateListCommentResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateByCurrencyResponse }
     */
    public GetExchangeRateByCurrencyResponse createGetExchangeRateByCurrencyResponse() {
        return new GetExchangeRateByCurrencyResponse();
    }

    /**
     * Create an instance of {@link GetExchangeRateListCount }
     */
    public GetExchangeRateListCount createGetExchangeRateListCount() {
        return new GetExchangeRateListCount();
    }

    /**
     * Create an instance of {@link GetExchangeRateByRateType }
     */
    public GetExchangeRateByRateType createGetExchangeRateByRateType() {
        return new GetExchangeRateByRateType();
    }

    /**
     * Create an instance of {@link GetExchangeRateListType }
     */
    public GetExchangeRateListType createGetExchangeRateListType() {
        return new GetExchangeRateListType();
    }

    /**
     * Create an instance of {@link GetExchangeRateRsdEurResponse }
     */
    public GetExchangeRateRsdEurResponse createGetExchangeRateRsdEurResponse() {
        return new GetExchangeRateRsdEurResponse();
    }

    /**
     * Create an instance of {@link GetCurrentExchangeRateResponse }
     */
    public GetCurrentExchangeRateResponse createGetCurrentExchangeRateResponse() {
        // The no-argument factories keep working even if they are never called directly, because
        // @XmlRegistry makes JAXB scan this class when building its context.
        return new GetCurrentExchangeRateResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AuthenticationHeader }{@code >}}
     */
    @XmlElementDecl(namespace = "http://communicationoffice.nbs.rs", name = "AuthenticationHeader")
    public JAXBElement<AuthenticationHeader> createAuthenticationHeader(AuthenticationHeader value) {
        // Wraps the header under its QName so that it marshals as a proper AuthenticationHeader
        // element. The scope argument is null, which makes the declaration global. The value is
        // stored as passed and is not validated, and a null value still produces the wrapper.
        return new JAXBElement<AuthenticationHeader>(_AuthenticationHeader_QNAME, AuthenticationHeader.class, null, value);
    }

}
