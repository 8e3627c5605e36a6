/*
 * Runs the SOAP client for the exchange-rate service against a local stub server rather than a
 * remote endpoint. pokreni starts the stub once for the whole class from a text file of rate lists
 * and points the shared client port at it, so both tests use one server; zaustavi stops it after
 * all tests. Each call carries a header from zaglavlje, and the stub accepts only the user,
 * password and licence it was started with.
 */
package org.alrorex.nbs.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.nio.file.Paths;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.SOAPFaultException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.nbs.KursnaListaServer;

class ExchangeRateXmlServiceTest {

    private static Endpoint servis;
    private static ExchangeRateXmlServiceSoap port;

    @BeforeAll
    static void pokreni() throws Exception {
        int broj;
        // Port 0 lets the system pick a free port; its number is read and the socket is closed so
        // the stub can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            broj = s.getLocalPort();
        }
        servis = KursnaListaServer.pokreni(broj, "firma", "tajna", "L-1", Paths.get("stubs/nbs/kursne_liste.txt"));
        // The client is built from the WSDL on the classpath beside the service class. The request
        // context then overrides its endpoint address with the stub's path on the chosen port.
        port = new ExchangeRateXmlService(ExchangeRateXmlService.class.getResource("ExchangeRateXmlService.wsdl"))
                .getExchangeRateXmlServiceSoap();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
                "http://localhost:" + broj + "/kursna-lista");
    }

    @AfterAll
    static void zaustavi() {
        servis.stop();
    }

    private static AuthenticationHeader zaglavlje(String lozinka) {
        AuthenticationHeader h = new AuthenticationHeader();
        h.setUserName("firma");
        h.setPassword(lozinka);
        h.setLicenceID("L-1");
        return h;
    }

    @Test
    void tekucaListaIKursValuteNaDan() {
        String tekuca = port.getCurrentExchangeRate(3, zaglavlje("tajna"));
        assertTrue(tekuca.contains("<BrojListe>237</BrojListe>"), tekuca);
        assertTrue(tekuca.contains("<OznakaValute>CHF</OznakaValute><Zemlja>Svajcarska</Zemlja><Jedinica>1</Jedinica>"
                + "<Kupovni>125.0000</Kupovni><Srednji>125.3500</Srednji>"), tekuca);
        assertEquals(new BigDecimal("117.1500"), port.getExchangeRateByRateType(978, "09.12.2026", 3, 2, zaglavlje("tajna")));
        assertEquals(8L, port.getExchangeRateListCount(null, 2026, null, null, zaglavlje("tajna")));
    }

    @Test
    void pogresnaLozinkaJeOdbijena() {
        // A password the stub was not started with must come back as a SOAP fault carrying the
        // stub's refusal text.
        SOAPFaultException greska = assertThrows(SOAPFaultException.class,
                () -> port.getServiceVersion(zaglavlje("pogresna")));
        assertTrue(greska.getMessage().contains("Pristup odbijen"), greska.getMessage());
    }
}
