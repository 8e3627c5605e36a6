/*
 * Reads a UBL invoice or credit note from an XML string into a PdvNalogXmlDetalji and keeps some
 * raw strings for display. The constructor does all the work once. dokument finds the Invoice or
 * CreditNote element even inside an envelope, and tekst and dete walk paths of direct children by
 * local name, ignoring namespaces. saberiPdv folds the tax subtotals into three rate groups, and
 * the BillingReference issue dates are collected last. An exception anywhere is printed, and the
 * object keeps whatever was filled before it. The getters and toStringSales then only read these
 * results.
 */
package org.alrorex.api;

import java.io.StringReader;
import java.math.BigDecimal;

import javax.xml.parsers.DocumentBuilderFactory;

import org.openide.util.Exceptions;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Cita UBL Invoice ili CreditNote (i kada je u SEF omotu) u PdvNalogXmlDetalji: zaglavlje,
 * prodavca, kupca, PDV po grupama (visa, niza, oslobodjeno) i iznos za uplatu.
 */
public class PdvNalogXmlUpload {

    /**
     * The string fields start as "", so a parse that fails early leaves them empty rather than
     * null.
     */
    private PdvNalogXmlDetalji pdvNalogXmlDetalji = new PdvNalogXmlDetalji();
    private String vrstaDokumenta = "";
    private String pibPosiljaoca = "";
    private String pibPrimaoca = "";
    private String datumRacuna = "";
    private String datumPrometa = "";
    private String totalRacuna = "";
    /**
     * Datumi avansnih racuna iz BillingReference, istim redom kao avansi u XmlUploadAvans.
     */
    private String[] datumDokBilling = new String[10];

    /**
     * tipDokumenta is used only when the XML has no TypeCode element.
     */
    public PdvNalogXmlUpload(String response, String tipDokumenta) {
        try {
            Element inv = dokument(response);
            // The local name, for example Invoice or CreditNote, is kept and also used to build
            // the type code element name.
            vrstaDokumenta = inv.getLocalName();
            PdvNalogXmlDetalji d = pdvNalogXmlDetalji;

            // For example, CreditNote looks up CreditNoteTypeCode and Invoice looks up
            // InvoiceTypeCode.
            String tip = tekst(inv, vrstaDokumenta + "TypeCode");
            d.setTipDokumenta(tip.length() > 0 ? tip : tipDokumenta);
            d.setBrojRacuna(tekst(inv, "ID"));
            datumRacuna = tekst(inv, "IssueDate");
            d.setDatumRacuna(datumRacuna);
            String valuta = tekst(inv, "DueDate");
            // When DueDate is missing, the payment due date falls back to the invoice date.
            d.setValutaPlacanja(valuta.length() > 0 ? valuta : datumRacuna);
            // Datum prometa je datum isporuke; bez njega vazi datum racuna.
            datumPrometa = tekst(inv, "Delivery", "ActualDeliveryDate");
            if (datumPrometa.length() == 0)
                datumPrometa = datumRacuna;
            d.setDatumIsporuke(datumPrometa);
            // Left as "" when the document has no despatch reference.
            d.setBrojDokDespatchDocumentReference(tekst(inv, "DespatchDocumentReference", "ID"));

            // dete may return null here. tekst then yields "" for every path below it instead of
            // failing.
            Element prodavac = dete(inv, "AccountingSupplierParty");
            pibPosiljaoca = tekst(prodavac, "Party", "EndpointID");
            d.setPibPosiljaoca(pibPosiljaoca);
            d.setNazivPosiljaoca(tekst(prodavac, "Party", "PartyName", "Name"));

            Element kupac = dete(inv, "AccountingCustomerParty");
            pibPrimaoca = tekst(kupac, "Party", "EndpointID");
            d.setPibPrimaoca(pibPrimaoca);
            d.setNazivPrimaoca(tekst(kupac, "Party", "PartyName", "Name"));
            d.setRegistracioniNazivPrimaoca(tekst(kupac, "Party", "PartyLegalEntity", "RegistrationName"));
            d.setMestoPrimaoca(tekst(kupac, "Party", "PostalAddress", "CityName"));

            // Nine slots in three triples of base, tax and rate: 0 to 2 for the higher rate, 3 to
            // 5 for the lower, 6 to 8 for exempt.
            BigDecimal[] g = new BigDecimal[9];
            saberiPdv(inv, g);
            d.setBdOsnovicaVisa(g[0]);
            d.setBdIznosPdvVisa(g[1]);
            d.setBdStopaPdvVisa(g[2]);
            d.setBdOsnovicaNiza(g[3]);
            d.setBdIznosPdvNiza(g[4]);
            d.setBdStopaPdvNiza(g[5]);
            d.setBdOsnovicaOslob(g[6]);
            d.setBdIznosPdvOslob(g[7]);
            d.setBdStopaPdvOslob(g[8]);

            totalRacuna = tekst(inv, "LegalMonetaryTotal", "PayableAmount");
            // An empty amount becomes zero, and a comma decimal separator is accepted. Text that
            // still is not a number throws, and the catch below ends parsing there.
            d.setBdIznosRacuna(broj(totalRacuna));
            d.setDbIznosRacuna(d.getBdIznosRacuna().doubleValue());

            // Only direct children of the document element are scanned, and the counter stops the
            // loop once ten dates have been stored.
            int i = 0;
            for (Node n = inv.getFirstChild(); n != null && i < 10; n = n.getNextSibling()) {
                if (n instanceof Element && "BillingReference".equals(n.getLocalName()))
                    datumDokBilling[i++] = tekst((Element) n, "InvoiceDocumentReference", "IssueDate");
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Vraca element Invoice ili CreditNote iz odgovora, ili koren dokumenta ako ih nema.
     */
    static Element dokument(String response) throws Exception {
        // Namespace awareness is needed for getLocalName and for getElementsByTagNameNS with "*".
        // With doctype declarations disallowed, any input containing a DOCTYPE fails to parse.
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        dbFactory.setNamespaceAware(true);
        dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = dbFactory.newDocumentBuilder().parse(new InputSource(new StringReader(response)));
        // Searches at any depth and in any namespace, so a document wrapped in an envelope is
        // still found. CreditNote is tried before Invoice and the first match is taken. If neither
        // exists, the root element is returned.
        NodeList nl = doc.getElementsByTagNameNS("*", "CreditNote");
        if (nl.getLength() == 0)
            nl = doc.getElementsByTagNameNS("*", "Invoice");
        return nl.getLength() > 0 ? (Element) nl.item(0) : doc.getDocumentElement();
    }

    /**
     * Prvi neposredni potomak sa datim lokalnim imenom, ili null.
     */
    static Element dete(Element e, String ime) {
        // Returns null for a null parent, so chained lookups through missing elements simply end
        // in null. Only the first matching direct child is considered.
        for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ime.equals(n.getLocalName()))
                return (Element) n;
        }
        return null;
    }

    /**
     * Tekst elementa na putanji neposrednih potomaka, ili "" kada ga nema.
     */
    static String tekst(Element e, String... putanja) {
        // For example, tekst(inv, "Delivery", "ActualDeliveryDate") gives "" when there is no
        // Delivery element, and the trimmed date text otherwise.
        for (String ime : putanja)
            e = dete(e, ime);
        return e == null ? "" : e.getTextContent().trim();
    }

    static BigDecimal broj(String s) {
        // For example, "1234,50" becomes 1234.50 and "" becomes zero.
        return s.length() == 0 ? BigDecimal.ZERO : new BigDecimal(s.replace(",", "."));
    }

    /**
     * Sabira TaxTotal/TaxSubtotal elementa e u g: osnovica, porez i stopa za visu (preko 10%),
     * nizu (do 10%) i oslobodjeno (0%) grupu.
     */
    static void saberiPdv(Element e, BigDecimal[] g) {
        // All nine slots are reset first, so a group with no subtotals reports zero base, zero tax
        // and a rate of zero.
        for (int k = 0; k < g.length; k++)
            g[k] = BigDecimal.ZERO;
        for (Node t = e.getFirstChild(); t != null; t = t.getNextSibling()) {
            if (!(t instanceof Element) || !"TaxTotal".equals(t.getLocalName()))
                continue;
            for (Node s = t.getFirstChild(); s != null; s = s.getNextSibling()) {
                if (!(s instanceof Element) || !"TaxSubtotal".equals(s.getLocalName()))
                    continue;
                BigDecimal stopa = broj(tekst((Element) s, "TaxCategory", "Percent"));
                // Rate 20 is over ten and goes to group 0. Rate 10 is not over ten but is
                // positive, so it goes to group 3. Rate 0, or a missing or negative rate, goes to
                // group 6.
                int grupa = stopa.compareTo(BigDecimal.TEN) > 0 ? 0 : stopa.signum() > 0 ? 3 : 6;
                // Bases and taxes accumulate across all subtotals of a group, in every TaxTotal.
                g[grupa] = g[grupa].add(broj(tekst((Element) s, "TaxableAmount")));
                g[grupa + 1] = g[grupa + 1].add(broj(tekst((Element) s, "TaxAmount")));
                // The rate is overwritten rather than summed, so the last subtotal seen in a group
                // sets it.
                g[grupa + 2] = stopa;
            }
        }
    }

    /**
     * Kratak prikaz racuna za dijalog izbora dokumenta.
     */
    public String toStringSales() {
        // Prints the date and total strings as they appear in the XML, not the parsed BigDecimal.
        // For exempt items only the base is shown.
        PdvNalogXmlDetalji d = pdvNalogXmlDetalji;
        return vrstaDokumenta + " " + d.getTipDokumenta() + "\n"
                + "Broj racuna: " + d.getBrojRacuna() + "\n"
                + "Datum racuna: " + datumRacuna + "  Datum prometa: " + datumPrometa + "  Valuta: " + d.getValutaPlacanja() + "\n"
                + "Prodavac: " + d.getNazivPosiljaoca() + "  PIB: " + pibPosiljaoca + "\n"
                + "Kupac: " + d.getNazivPrimaoca() + "  PIB: " + pibPrimaoca + "  " + d.getMestoPrimaoca() + "\n"
                + "Osnovica visa: " + d.getBdOsnovicaVisa() + "  PDV: " + d.getBdIznosPdvVisa() + "\n"
                + "Osnovica niza: " + d.getBdOsnovicaNiza() + "  PDV: " + d.getBdIznosPdvNiza() + "\n"
                + "Oslobodjeno: " + d.getBdOsnovicaOslob() + "\n"
                + "Za uplatu: " + totalRacuna + "\n";
    }

    public PdvNalogXmlDetalji getPdvNalogXmlDetalji() {
        return pdvNalogXmlDetalji;
    }

    public String getVrstaDokumenta() {
        return vrstaDokumenta;
    }

    public String getPibPosiljaoca() {
        return pibPosiljaoca;
    }

    public String getPibPrimaoca() {
        return pibPrimaoca;
    }

    public String getDatumRacuna() {
        return datumRacuna;
    }

    public String getDatumPrometa() {
        return datumPrometa;
    }

    public String getTotalRacuna() {
        return totalRacuna;
    }

    public String[] getDatumDokBilling() {
        return datumDokBilling;
    }
}
