/*
 * Parses an XML response and fills ten-slot parallel arrays, one slot per
 * InvoicedPrepaymentAmmount element in document order. Each slot holds the element's ID, the base,
 * tax and rate for the Visa, Niza and Oslob groups, and their total. Parsing and summing are
 * delegated to PdvNalogXmlUpload, whose nine results are copied by fixed position. An exception is
 * reported and stops parsing, leaving the remaining slots null. The getters return the arrays
 * themselves, so callers share the same data.
 */
package org.alrorex.api;

import java.math.BigDecimal;

import org.openide.util.Exceptions;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Cita do deset avansa (InvoicedPrepaymentAmmount iz prosirenja racuna): broj avansa, osnovicu,
 * porez i stopu po grupama i ukupan iznos avansa. Za indeks bez avansa svi nizovi imaju null.
 */
public class XmlUploadAvans {

    private String[] avansInvoicedPrepaymentAmmountId = new String[10];
    private BigDecimal[] bdIznosRacuna = new BigDecimal[10];
    private BigDecimal[] bdOsnovicaVisa = new BigDecimal[10];
    private BigDecimal[] bdPorezVisa = new BigDecimal[10];
    private BigDecimal[] bdStopaVisa = new BigDecimal[10];
    private BigDecimal[] bdOsnovicaNiza = new BigDecimal[10];
    private BigDecimal[] bdPorezNiza = new BigDecimal[10];
    private BigDecimal[] bdStopaNiza = new BigDecimal[10];
    private BigDecimal[] bdOsnovicaOslob = new BigDecimal[10];
    private BigDecimal[] bdPorezOslob = new BigDecimal[10];
    private BigDecimal[] bdStopaOslob = new BigDecimal[10];

    public XmlUploadAvans(String response) {
        try {
            // The namespace wildcard matches the element name whatever namespace or prefix the
            // response uses.
            NodeList nl = PdvNalogXmlUpload.dokument(response).getElementsByTagNameNS("*", "InvoicedPrepaymentAmmount");
            // Elements after the tenth are ignored because the arrays hold only ten slots.
            for (int i = 0; i < nl.getLength() && i < 10; i++) {
                Element a = (Element) nl.item(i);
                avansInvoicedPrepaymentAmmountId[i] = PdvNalogXmlUpload.tekst(a, "ID");
                // A new array per element keeps one prepayment's values from leaking into the
                // next.
                BigDecimal[] g = new BigDecimal[9];
                PdvNalogXmlUpload.saberiPdv(a, g);
                bdOsnovicaVisa[i] = g[0];
                bdPorezVisa[i] = g[1];
                bdStopaVisa[i] = g[2];
                bdOsnovicaNiza[i] = g[3];
                bdPorezNiza[i] = g[4];
                bdStopaNiza[i] = g[5];
                bdOsnovicaOslob[i] = g[6];
                bdPorezOslob[i] = g[7];
                bdStopaOslob[i] = g[8];
                // The total is every base plus every tax, with the rates excluded; for example,
                // bases 1000, 500 and 0 with taxes 200, 50 and 0 give 1750.
                bdIznosRacuna[i] = g[0].add(g[1]).add(g[3]).add(g[4]).add(g[6]).add(g[7]);
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Stops at the first slot without an ID, so only the parsed prepayments are printed.
        for (int i = 0; i < 10 && avansInvoicedPrepaymentAmmountId[i] != null; i++)
            sb.append("Avans: ").append(avansInvoicedPrepaymentAmmountId[i]).append("  Iznos: ").append(bdIznosRacuna[i]).append("\n");
        return sb.toString();
    }

    public String[] getAvansInvoicedPrepaymentAmmountId() {
        return avansInvoicedPrepaymentAmmountId;
    }

    public BigDecimal[] getBdIznosRacuna() {
        return bdIznosRacuna;
    }

    public BigDecimal[] getBdOsnovicaVisa() {
        return bdOsnovicaVisa;
    }

    public BigDecimal[] getBdPorezVisa() {
        return bdPorezVisa;
    }

    public BigDecimal[] getBdStopaVisa() {
        return bdStopaVisa;
    }

    public BigDecimal[] getBdOsnovicaNiza() {
        return bdOsnovicaNiza;
    }

    public BigDecimal[] getBdPorezNiza() {
        return bdPorezNiza;
    }

    public BigDecimal[] getBdStopaNiza() {
        return bdStopaNiza;
    }

    public BigDecimal[] getBdOsnovicaOslob() {
        return bdOsnovicaOslob;
    }

    public BigDecimal[] getBdPorezOslob() {
        return bdPorezOslob;
    }

    public BigDecimal[] getBdStopaOslob() {
        return bdStopaOslob;
    }
}
