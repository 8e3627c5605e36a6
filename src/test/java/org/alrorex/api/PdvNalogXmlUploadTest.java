/*
 * Feeds one fixed e-invoice envelope to PdvNalogXmlUpload and XmlUploadAvans and checks every
 * value the test reads back: the parties, document numbers, dates, the tax split into a
 * higher-rate and a lower-rate group, the amount to pay and the one invoiced prepayment. Both
 * readers get the same XML string, so the prepayment block inside the extension and the main
 * invoice come from one source. Amounts are compared with compareTo, so a value read as 20 matches
 * an expected 20.00 whatever its scale.
 */
package org.alrorex.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * Racun sa SEF-a kako ga panel e-faktura knjizi: PDV po grupama, iznos za uplatu, datumi i avans.
 */
class PdvNalogXmlUploadTest {

    /**
     * An invoice with two tax subtotals: 1000.00 at rate 20 (tax 200.00) and 500.00 at rate 10
     * (tax 50.00). That gives 1500.00 net, 250.00 tax and 1750.00 gross. An invoiced prepayment of
     * 200.00 plus 40.00 tax is deducted, so 1750.00 − 240.00 leaves 1510.00 payable.
     */
    private static final String RACUN = """
            <env:DocumentEnvelope xmlns:env="urn:eFaktura:MinFinrs:envelop:schema">
            <env:DocumentBody>
            <Invoice xmlns="urn:oasis:names:specification:ubl:schema:xsd:Invoice-2"
                     xmlns:cac="urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2"
                     xmlns:cbc="urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2"
                     xmlns:cec="urn:oasis:names:specification:ubl:schema:xsd:CommonExtensionComponents-2"
                     xmlns:sbt="http://mfin.gov.rs/srbdt/srbdtext">
              <cec:UBLExtensions><cec:UBLExtension><cec:ExtensionContent><sbt:SrbDtExt>
                <sbt:InvoicedPrepaymentAmmount>
                  <cbc:ID>AV-7/2024</cbc:ID>
                  <cac:TaxTotal>
                    <cbc:TaxAmount currencyID="RSD">40.00</cbc:TaxAmount>
                    <cac:TaxSubtotal>
                      <cbc:TaxableAmount currencyID="RSD">200.00</cbc:TaxableAmount>
                      <cbc:TaxAmount currencyID="RSD">40.00</cbc:TaxAmount>
                      <cac:TaxCategory><cbc:ID>S</cbc:ID><cbc:Percent>20</cbc:Percent></cac:TaxCategory>
                    </cac:TaxSubtotal>
                  </cac:TaxTotal>
                </sbt:InvoicedPrepaymentAmmount>
              </sbt:SrbDtExt></cec:ExtensionContent></cec:UBLExtension></cec:UBLExtensions>
              <cbc:ID>R-15/2024</cbc:ID>
              <cbc:IssueDate>2024-03-05</cbc:IssueDate>
              <cbc:DueDate>2024-04-04</cbc:DueDate>
              <cbc:InvoiceTypeCode>380</cbc:InvoiceTypeCode>
              <cac:BillingReference>
                <cac:InvoiceDocumentReference><cbc:ID>AV-7/2024</cbc:ID><cbc:IssueDate>2024-02-20</cbc:IssueDate></cac:InvoiceDocumentReference>
              </cac:BillingReference>
              <cac:DespatchDocumentReference><cbc:ID>OTP-3</cbc:ID></cac:DespatchDocumentReference>
              <cac:AccountingSupplierParty><cac:Party>
                <cbc:EndpointID schemeID="9948">101010101</cbc:EndpointID>
                <cac:PartyName><cbc:Name>Prodavac doo</cbc:Name></cac:PartyName>
              </cac:Party></cac:AccountingSupplierParty>
              <cac:AccountingCustomerParty><cac:Party>
                <cbc:EndpointID schemeID="9948">202020202</cbc:EndpointID>
                <cac:PartyName><cbc:Name>Kupac doo</cbc:Name></cac:PartyName>
                <cac:PostalAddress><cbc:CityName>Novi Sad</cbc:CityName></cac:PostalAddress>
                <cac:PartyLegalEntity><cbc:RegistrationName>Kupac doo Novi Sad</cbc:RegistrationName></cac:PartyLegalEntity>
              </cac:Party></cac:AccountingCustomerParty>
              <cac:Delivery><cbc:ActualDeliveryDate>2024-03-01</cbc:ActualDeliveryDate></cac:Delivery>
              <cac:TaxTotal>
                <cbc:TaxAmount currencyID="RSD">250.00</cbc:TaxAmount>
                <cac:TaxSubtotal>
                  <cbc:TaxableAmount currencyID="RSD">1000.00</cbc:TaxableAmount>
                  <cbc:TaxAmount currencyID="RSD">200.00</cbc:TaxAmount>
                  <cac:TaxCategory><cbc:ID>S</cbc:ID><cbc:Percent>20</cbc:Percent></cac:TaxCategory>
                </cac:TaxSubtotal>
                <cac:TaxSubtotal>
                  <cbc:TaxableAmount currencyID="RSD">500.00</cbc:TaxableAmount>
                  <cbc:TaxAmount currencyID="RSD">50.00</cbc:TaxAmount>
                  <cac:TaxCategory><cbc:ID>S</cbc:ID><cbc:Percent>10</cbc:Percent></cac:TaxCategory>
                </cac:TaxSubtotal>
              </cac:TaxTotal>
              <cac:LegalMonetaryTotal>
                <cbc:LineExtensionAmount currencyID="RSD">1500.00</cbc:LineExtensionAmount>
                <cbc:TaxInclusiveAmount currencyID="RSD">1750.00</cbc:TaxInclusiveAmount>
                <cbc:PrepaidAmount currencyID="RSD">240.00</cbc:PrepaidAmount>
                <cbc:PayableAmount currencyID="RSD">1510.00</cbc:PayableAmount>
              </cac:LegalMonetaryTotal>
            </Invoice>
            </env:DocumentBody>
            </env:DocumentEnvelope>
            """;

    @Test
    void racunSaDveStopeIAvansom() {
        PdvNalogXmlUpload racun = new PdvNalogXmlUpload(RACUN, "");
        PdvNalogXmlDetalji d = racun.getPdvNalogXmlDetalji();

        // The expected kind is the name of the element inside the envelope body, not the name of
        // the envelope itself.
        assertEquals("Invoice", racun.getVrstaDokumenta());
        assertEquals("380", d.getTipDokumenta());
        assertEquals("R-15/2024", d.getBrojRacuna());
        assertEquals("OTP-3", d.getBrojDokDespatchDocumentReference());
        // The sender's tax id comes from the supplier party's endpoint and the recipient's from
        // the customer party's endpoint. The expected name is the short party name, not the
        // registration name that adds the city.
        assertEquals("101010101", racun.getPibPosiljaoca());
        assertEquals("202020202", d.getPibPrimaoca());
        assertEquals("Kupac doo", d.getNazivPrimaoca());
        assertEquals("Novi Sad", d.getMestoPrimaoca());

        // The issue date feeds both invoice-date getters. Turnover and delivery dates are both
        // expected from the actual delivery date, and the payment date from the due date.
        assertEquals("2024-03-05", racun.getDatumRacuna());
        assertEquals("2024-03-05", d.getDatumRacuna());
        assertEquals("2024-03-01", racun.getDatumPrometa());
        assertEquals("2024-03-01", d.getDatumIsporuke());
        assertEquals("2024-04-04", d.getValutaPlacanja());

        // The rate-20 subtotal lands in the higher-rate fields and the rate-10 one in the
        // lower-rate fields. With no third subtotal the exempt base must come back as zero, not
        // null, since BigDecimal.compareTo throws on null.
        assertEquals(0, new BigDecimal("1000.00").compareTo(d.getBdOsnovicaVisa()));
        assertEquals(0, new BigDecimal("200.00").compareTo(d.getBdIznosPdvVisa()));
        assertEquals(0, new BigDecimal("20").compareTo(d.getBdStopaPdvVisa()));
        assertEquals(0, new BigDecimal("500.00").compareTo(d.getBdOsnovicaNiza()));
        assertEquals(0, new BigDecimal("50.00").compareTo(d.getBdIznosPdvNiza()));
        assertEquals(0, new BigDecimal("10").compareTo(d.getBdStopaPdvNiza()));
        assertEquals(0, BigDecimal.ZERO.compareTo(d.getBdOsnovicaOslob()));

        // The invoice total is the payable 1510.00, that is 1750.00 gross less 240.00 prepaid, not
        // the tax-inclusive 1750.00. It is checked as text, as a BigDecimal and as a double.
        assertEquals("1510.00", racun.getTotalRacuna());
        assertEquals(0, new BigDecimal("1510.00").compareTo(d.getBdIznosRacuna()));
        assertEquals(1510.0, d.getDbIznosRacuna(), 0.001);
        // With a single billing reference, the first slot of the array holds its issue date and
        // the second stays null.
        assertEquals("2024-02-20", racun.getDatumDokBilling()[0]);
        assertNull(racun.getDatumDokBilling()[1]);

        // The prepayment reader takes the whole envelope. Its amount of 240.00 is the prepayment
        // base 200.00 plus its tax 40.00, and its rate-20 subtotal fills the higher-rate slots
        // while the lower-rate base stays zero.
        XmlUploadAvans avans = new XmlUploadAvans(RACUN);
        assertEquals("AV-7/2024", avans.getAvansInvoicedPrepaymentAmmountId()[0]);
        assertEquals(0, new BigDecimal("240.00").compareTo(avans.getBdIznosRacuna()[0]));
        assertEquals(0, new BigDecimal("200.00").compareTo(avans.getBdOsnovicaVisa()[0]));
        assertEquals(0, new BigDecimal("40.00").compareTo(avans.getBdPorezVisa()[0]));
        assertEquals(0, new BigDecimal("20").compareTo(avans.getBdStopaVisa()[0]));
        assertEquals(0, BigDecimal.ZERO.compareTo(avans.getBdOsnovicaNiza()[0]));
        // Prepayment values sit in parallel arrays indexed by prepayment, so a single prepayment
        // leaves the next slot null.
        assertNull(avans.getAvansInvoicedPrepaymentAmmountId()[1]);
    }
}
