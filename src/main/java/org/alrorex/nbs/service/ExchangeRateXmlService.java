/*
 * Builds a JAX-WS client service for the communicationoffice.nbs.rs namespace. A static block
 * resolves a fixed local WSDL file URL once, when the class loads. The constructors pass that URL,
 * or one the caller supplies, to javax.xml.ws.Service together with a service QName. The port
 * getters then ask the Service for an ExchangeRateXmlServiceSoap proxy under one of two port
 * names. If the default URL is malformed, the failure is kept and only thrown when a constructor
 * that needs that URL runs.
 */
package org.alrorex.nbs.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ExchangeRateXmlService", targetNamespace = "http://communicationoffice.nbs.rs", wsdlLocation = "file:/D:/nbs/ExchangeRateXmlService.xml")
public class ExchangeRateXmlService
    extends Service
{

    /**
     * After the static block, exactly one of this field and the next is non-null: the URL if
     * parsing succeeded, otherwise the exception.
     */
    private final static URL EXCHANGERATEXMLSERVICE_WSDL_LOCATION;
    private final static WebServiceException EXCHANGERATEXMLSERVICE_EXCEPTION;
    /**
     * Used by every constructor that does not take its own service name.
     */
    private final static QName EXCHANGERATEXMLSERVICE_QNAME = new QName("http://communicationoffice.nbs.rs", "ExchangeRateXmlService");

    static {
        URL url = null;
        WebServiceException e = null;
        // The MalformedURLException is caught here so that class loading itself does not fail; the
        // error is wrapped and deferred.
        try {
            url = new URL("file:/D:/nbs/ExchangeRateXmlService.xml");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        // The final fields are assigned outside the try so that each is set exactly once on both
        // paths.
        EXCHANGERATEXMLSERVICE_WSDL_LOCATION = url;
        EXCHANGERATEXMLSERVICE_EXCEPTION = e;
    }

    /**
     * Fails with the stored exception, via __getWsdlLocation, if the default URL could not be
     * built.
     */
    public ExchangeRateXmlService() {
        super(__getWsdlLocation(), EXCHANGERATEXMLSERVICE_QNAME);
    }

    public ExchangeRateXmlService(WebServiceFeature... features) {
        super(__getWsdlLocation(), EXCHANGERATEXMLSERVICE_QNAME, features);
    }

    /**
     * Takes the caller's URL directly and never consults the stored exception.
     */
    public ExchangeRateXmlService(URL wsdlLocation) {
        super(wsdlLocation, EXCHANGERATEXMLSERVICE_QNAME);
    }

    public ExchangeRateXmlService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, EXCHANGERATEXMLSERVICE_QNAME, features);
    }

    public ExchangeRateXmlService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ExchangeRateXmlService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ExchangeRateXmlServiceSoap
     */
    @WebEndpoint(name = "ExchangeRateXmlServiceSoap")
    public ExchangeRateXmlServiceSoap getExchangeRateXmlServiceSoap() {
        // The port QName has to name a port declared in the WSDL for the proxy to be created.
        return super.getPort(new QName("http://communicationoffice.nbs.rs", "ExchangeRateXmlServiceSoap"), ExchangeRateXmlServiceSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ExchangeRateXmlServiceSoap
     */
    @WebEndpoint(name = "ExchangeRateXmlServiceSoap")
    public ExchangeRateXmlServiceSoap getExchangeRateXmlServiceSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://communicationoffice.nbs.rs", "ExchangeRateXmlServiceSoap"), ExchangeRateXmlServiceSoap.class, features);
    }

    /**
     * 
     * @return
     *     returns ExchangeRateXmlServiceSoap
     */
    @WebEndpoint(name = "ExchangeRateXmlServiceSoap12")
    public ExchangeRateXmlServiceSoap getExchangeRateXmlServiceSoap12() {
        // Returns the same proxy interface as the Soap getters, bound to the Soap12 port name.
        return super.getPort(new QName("http://communicationoffice.nbs.rs", "ExchangeRateXmlServiceSoap12"), ExchangeRateXmlServiceSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ExchangeRateXmlServiceSoap
     */
    @WebEndpoint(name = "ExchangeRateXmlServiceSoap12")
    public ExchangeRateXmlServiceSoap getExchangeRateXmlServiceSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://communicationoffice.nbs.rs", "ExchangeRateXmlServiceSoap12"), ExchangeRateXmlServiceSoap.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the same exception instance on every call.
        if (EXCHANGERATEXMLSERVICE_EXCEPTION!= null) {
            throw EXCHANGERATEXMLSERVICE_EXCEPTION;
        }
        return EXCHANGERATEXMLSERVICE_WSDL_LOCATION;
    }

}
