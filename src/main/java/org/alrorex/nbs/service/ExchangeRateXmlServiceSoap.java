/*
 * Declares the typed client contract for a remote SOAP service that answers exchange-rate queries,
 * with one method per operation and all of them in one shared target namespace. A JAX-WS runtime
 * builds a proxy for this interface. On each call, the proxy packs the ordinary arguments into the
 * request wrapper bean named in @RequestWrapper. It puts the AuthenticationHeader argument into
 * the SOAP header rather than the body, and sends the message with the declared SOAPAction. It
 * then unwraps the single result element from the @ResponseWrapper bean and returns it. The
 * interface holds no state, so every call must supply its own header object.
 */
package org.alrorex.nbs.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://communicationoffice.nbs.rs", name = "ExchangeRateXmlServiceSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface ExchangeRateXmlServiceSoap {

    // The only parameter is the header-bound AuthenticationHeader, so the GetServiceVersion body
    // wrapper has no child elements. The result is the text of the GetServiceVersionResult
    // element, returned unchanged.
    @WebResult(name = "GetServiceVersionResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetServiceVersion", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetServiceVersion")
    @WebMethod(operationName = "GetServiceVersion", action = "http://communicationoffice.nbs.rs/GetServiceVersion")
    @ResponseWrapper(localName = "GetServiceVersionResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetServiceVersionResponse")
    public java.lang.String getServiceVersion(
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Takes the same four filters as getExchangeRateList but no item range, and returns a
    // primitive long read from GetExchangeRateListCountResult. The filters are boxed Integer and
    // String, so a caller can pass null for any of them. How a null argument appears in the XML
    // depends on the GetExchangeRateListCount wrapper class. The date is plain text, so its format
    // is not checked before it is sent.
    @WebResult(name = "GetExchangeRateListCountResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateListCount", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateListCount")
    @WebMethod(operationName = "GetExchangeRateListCount", action = "http://communicationoffice.nbs.rs/GetExchangeRateListCount")
    @ResponseWrapper(localName = "GetExchangeRateListCountResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateListCountResponse")
    public long getExchangeRateListCount(
        @WebParam(name = "exchangeRateListNumber", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer exchangeRateListNumber,
        @WebParam(name = "year", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer year,
        @WebParam(name = "date", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String date,
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer exchangeRateListTypeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Adds startItemNumber and endItemNumber to the four filters of getExchangeRateListCount. A
    // caller can therefore count first and then request a slice of that count. Both bounds are
    // boxed Long and may be null. The parameter order here is what the runtime copies into the
    // GetExchangeRateList wrapper, so reordering the parameters without changing that class breaks
    // marshalling. The result comes back as a single String.
    @WebResult(name = "GetExchangeRateListResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateList", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateList")
    @WebMethod(operationName = "GetExchangeRateList", action = "http://communicationoffice.nbs.rs/GetExchangeRateList")
    @ResponseWrapper(localName = "GetExchangeRateListResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateListResponse")
    public java.lang.String getExchangeRateList(
        @WebParam(name = "exchangeRateListNumber", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer exchangeRateListNumber,
        @WebParam(name = "year", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer year,
        @WebParam(name = "date", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String date,
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer exchangeRateListTypeID,
        @WebParam(name = "startItemNumber", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Long startItemNumber,
        @WebParam(name = "endItemNumber", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Long endItemNumber,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Here the list identifier is a String, while the other methods use Integer or int, so it is
    // sent exactly as text. Whatever the caller passes goes into the exchangeRateListID element
    // without conversion.
    @WebResult(name = "GetExchangeRateListCommentResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateListComment", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateListComment")
    @WebMethod(operationName = "GetExchangeRateListComment", action = "http://communicationoffice.nbs.rs/GetExchangeRateListComment")
    @ResponseWrapper(localName = "GetExchangeRateListCommentResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateListCommentResponse")
    public java.lang.String getExchangeRateListComment(
        @WebParam(name = "exchangeRateListID", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String exchangeRateListID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Sends one boxed exchangeRateListTypeID, which may be null, plus the header. Returns the
    // String content of GetExchangeRateListTypeResult.
    @WebResult(name = "GetExchangeRateListTypeResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateListType", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateListType")
    @WebMethod(operationName = "GetExchangeRateListType", action = "http://communicationoffice.nbs.rs/GetExchangeRateListType")
    @ResponseWrapper(localName = "GetExchangeRateListTypeResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateListTypeResponse")
    public java.lang.String getExchangeRateListType(
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer exchangeRateListTypeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // The currencyCode and exchangeRateListTypeID parameters are primitive int, so the caller
    // cannot leave them out. A value, even 0, is always supplied to the GetExchangeRateByCurrency
    // wrapper. By contrast, dateFrom and dateTo are free text that can be null. The answer is one
    // String rather than a parsed structure.
    @WebResult(name = "GetExchangeRateByCurrencyResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateByCurrency", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByCurrency")
    @WebMethod(operationName = "GetExchangeRateByCurrency", action = "http://communicationoffice.nbs.rs/GetExchangeRateByCurrency")
    @ResponseWrapper(localName = "GetExchangeRateByCurrencyResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByCurrencyResponse")
    public java.lang.String getExchangeRateByCurrency(
        @WebParam(name = "currencyCode", targetNamespace = "http://communicationoffice.nbs.rs")
        int currencyCode,
        @WebParam(name = "dateFrom", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String dateFrom,
        @WebParam(name = "dateTo", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String dateTo,
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        int exchangeRateListTypeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );
    
    // Takes a text date and a primitive int list type, and returns a String. Because the type is
    // primitive, a value such as 0 is supplied whenever the caller has nothing better to pass.
    @WebResult(name = "GetExchangeRateByDateResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateByDate", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByDate")
    @WebMethod(operationName = "GetExchangeRateByDate", action = "http://communicationoffice.nbs.rs/GetExchangeRateByDate")
    @ResponseWrapper(localName = "GetExchangeRateByDateResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByDateResponse")
    public java.lang.String getExchangeRateByDate(
        @WebParam(name = "date", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String date,
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        int exchangeRateListTypeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // This method uses primitive int for the list number, year and type, where getExchangeRateList
    // uses Integer for the same names. Callers must therefore give concrete values here. Code that
    // moves between the two methods has to turn a null Integer into a number first, or
    // auto-unboxing throws a NullPointerException.
    @WebResult(name = "GetExchangeRateByListNumberResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateByListNumber", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByListNumber")
    @WebMethod(operationName = "GetExchangeRateByListNumber", action = "http://communicationoffice.nbs.rs/GetExchangeRateByListNumber")
    @ResponseWrapper(localName = "GetExchangeRateByListNumberResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByListNumberResponse")
    public java.lang.String getExchangeRateByListNumber(
        @WebParam(name = "exchangeRateListNumber", targetNamespace = "http://communicationoffice.nbs.rs")
        int exchangeRateListNumber,
        @WebParam(name = "year", targetNamespace = "http://communicationoffice.nbs.rs")
        int year,
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        int exchangeRateListTypeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // The body carries only a primitive int exchangeRateListTypeID, and the header carries the
    // credentials. The String result is returned exactly as the GetCurrentExchangeRateListResult
    // element holds it.
    @WebResult(name = "GetCurrentExchangeRateListResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetCurrentExchangeRateList", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetCurrentExchangeRateList")
    @WebMethod(operationName = "GetCurrentExchangeRateList", action = "http://communicationoffice.nbs.rs/GetCurrentExchangeRateList")
    @ResponseWrapper(localName = "GetCurrentExchangeRateListResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetCurrentExchangeRateListResponse")
    public java.lang.String getCurrentExchangeRateList(
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        int exchangeRateListTypeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // The GetCurrentExchangeRate wrapper stores exchangeRateListTypeID in a primitive int field,
    // which defaults to 0. The element is therefore always present in the request body. For
    // example, calling with 3 puts a child element exchangeRateListTypeID with text 3 inside the
    // GetCurrentExchangeRate element.
    @WebResult(name = "GetCurrentExchangeRateResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetCurrentExchangeRate", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetCurrentExchangeRate")
    @WebMethod(operationName = "GetCurrentExchangeRate", action = "http://communicationoffice.nbs.rs/GetCurrentExchangeRate")
    @ResponseWrapper(localName = "GetCurrentExchangeRateResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetCurrentExchangeRateResponse")
    public java.lang.String getCurrentExchangeRate(
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        int exchangeRateListTypeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Returns a BigDecimal rather than a String, unwrapped from the required
    // GetCurrentExchangeRateByRateTypeResult element of the response wrapper. The request
    // wrapper's propOrder is currencyCode, exchangeRateListTypeID, rateType, which matches the
    // parameter order here. For example, the call (5, 1, 2, header) produces those three elements
    // with values 5, 1 and 2, in that order.
    @WebResult(name = "GetCurrentExchangeRateByRateTypeResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetCurrentExchangeRateByRateType", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetCurrentExchangeRateByRateType")
    @WebMethod(operationName = "GetCurrentExchangeRateByRateType", action = "http://communicationoffice.nbs.rs/GetCurrentExchangeRateByRateType")
    @ResponseWrapper(localName = "GetCurrentExchangeRateByRateTypeResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetCurrentExchangeRateByRateTypeResponse")
    public java.math.BigDecimal getCurrentExchangeRateByRateType(
        @WebParam(name = "currencyCode", targetNamespace = "http://communicationoffice.nbs.rs")
        int currencyCode,
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        int exchangeRateListTypeID,
        @WebParam(name = "rateType", targetNamespace = "http://communicationoffice.nbs.rs")
        int rateType,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Differs from getCurrentExchangeRateByRateType by a text date placed between currencyCode and
    // exchangeRateListTypeID. This method also yields a BigDecimal, so callers keep decimal
    // precision without parsing a string.
    @WebResult(name = "GetExchangeRateByRateTypeResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateByRateType", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByRateType")
    @WebMethod(operationName = "GetExchangeRateByRateType", action = "http://communicationoffice.nbs.rs/GetExchangeRateByRateType")
    @ResponseWrapper(localName = "GetExchangeRateByRateTypeResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByRateTypeResponse")
    public java.math.BigDecimal getExchangeRateByRateType(
        @WebParam(name = "currencyCode", targetNamespace = "http://communicationoffice.nbs.rs")
        int currencyCode,
        @WebParam(name = "date", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String date,
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        int exchangeRateListTypeID,
        @WebParam(name = "rateType", targetNamespace = "http://communicationoffice.nbs.rs")
        int rateType,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // The typeID parameter is a boxed Integer and may be null, and the date is passed as text. The
    // result is the String in GetExchangeRateRsdEurResult.
    @WebResult(name = "GetExchangeRateRsdEurResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateRsdEur", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateRsdEur")
    @WebMethod(operationName = "GetExchangeRateRsdEur", action = "http://communicationoffice.nbs.rs/GetExchangeRateRsdEur")
    @ResponseWrapper(localName = "GetExchangeRateRsdEurResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateRsdEurResponse")
    public java.lang.String getExchangeRateRsdEur(
        @WebParam(name = "date", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String date,
        @WebParam(name = "typeID", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer typeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Same shape as getExchangeRateRsdEur, but with a dateFrom and dateTo pair instead of a single
    // date. All three body parameters are reference types, so any of them may be null.
    @WebResult(name = "GetExchangeRateRsdEurByPeriodResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateRsdEurByPeriod", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateRsdEurByPeriod")
    @WebMethod(operationName = "GetExchangeRateRsdEurByPeriod", action = "http://communicationoffice.nbs.rs/GetExchangeRateRsdEurByPeriod")
    @ResponseWrapper(localName = "GetExchangeRateRsdEurByPeriodResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateRsdEurByPeriodResponse")
    public java.lang.String getExchangeRateRsdEurByPeriod(
        @WebParam(name = "dateFrom", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String dateFrom,
        @WebParam(name = "dateTo", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String dateTo,
        @WebParam(name = "typeID", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer typeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Like getServiceVersion, this operation sends nothing but the SOAP header. Its request
    // wrapper is therefore empty, and the String result comes from
    // GetCurrentExchangeRateRsdEurResult.
    @WebResult(name = "GetCurrentExchangeRateRsdEurResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetCurrentExchangeRateRsdEur", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetCurrentExchangeRateRsdEur")
    @WebMethod(operationName = "GetCurrentExchangeRateRsdEur", action = "http://communicationoffice.nbs.rs/GetCurrentExchangeRateRsdEur")
    @ResponseWrapper(localName = "GetCurrentExchangeRateRsdEurResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetCurrentExchangeRateRsdEurResponse")
    public java.lang.String getCurrentExchangeRateRsdEur(
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Takes only the boxed typeID plus the header and returns one String. A null typeID is allowed
    // by the Java signature.
    @WebResult(name = "GetExchangeRateRsdEurTypeResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateRsdEurType", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateRsdEurType")
    @WebMethod(operationName = "GetExchangeRateRsdEurType", action = "http://communicationoffice.nbs.rs/GetExchangeRateRsdEurType")
    @ResponseWrapper(localName = "GetExchangeRateRsdEurTypeResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateRsdEurTypeResponse")
    public java.lang.String getExchangeRateRsdEurType(
        @WebParam(name = "typeID", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.Integer typeID,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );

    // Extends getExchangeRateByCurrency with a primitive boolean isForAllDays placed after
    // exchangeRateListTypeID. Because the flag cannot be null, it is always supplied as either
    // true or false. The other parameters keep the same types as the non-extended method, so a
    // caller can switch between the two by adding this flag.
    @WebResult(name = "GetExchangeRateByCurrencyExtendedResult", targetNamespace = "http://communicationoffice.nbs.rs")
    @RequestWrapper(localName = "GetExchangeRateByCurrencyExtended", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByCurrencyExtended")
    @WebMethod(operationName = "GetExchangeRateByCurrencyExtended", action = "http://communicationoffice.nbs.rs/GetExchangeRateByCurrencyExtended")
    @ResponseWrapper(localName = "GetExchangeRateByCurrencyExtendedResponse", targetNamespace = "http://communicationoffice.nbs.rs", className = "org.alrorex.nbs.service.GetExchangeRateByCurrencyExtendedResponse")
    public java.lang.String getExchangeRateByCurrencyExtended(
        @WebParam(name = "currencyCode", targetNamespace = "http://communicationoffice.nbs.rs")
        int currencyCode,
        @WebParam(name = "dateFrom", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String dateFrom,
        @WebParam(name = "dateTo", targetNamespace = "http://communicationoffice.nbs.rs")
        java.lang.String dateTo,
        @WebParam(name = "exchangeRateListTypeID", targetNamespace = "http://communicationoffice.nbs.rs")
        int exchangeRateListTypeID,
        @WebParam(name = "isForAllDays", targetNamespace = "http://communicationoffice.nbs.rs")
        boolean isForAllDays,
        @WebParam(partName = "AuthenticationHeader", name = "AuthenticationHeader", targetNamespace = "http://communicationoffice.nbs.rs", header = true)
        org.alrorex.nbs.service.AuthenticationHeader authenticationHeader
    );
}
