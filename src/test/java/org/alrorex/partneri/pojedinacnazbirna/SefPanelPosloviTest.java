/*
 * Drives the SEF panel end to end against the SEF API paths that SefProbe.posalji reaches. Each
 * test posts VAT records or UBL invoices as kljuc1 (the seller) or kljuc2 (the buyer that approves
 * them), clicks a panel button through SwingUtilities.invokeLater and answers the dialogs that
 * follow. It then checks the rows the panel wrote to the database or the files it saved. otvori
 * and zatvori wrap every test, and the helpers build on each other: prihvacenDokument sends,
 * approves and opens one invoice, and nalogPdv and stavkeKalkulacije continue from there.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDate;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The SEF panel's jobs against the stand-in SEF server, on subject 1 (kljuc1) that sells to subject 2. */
class SefPanelPosloviTest {

    /**
     * Common prefix of the VAT recording endpoints; the tests append individual, group or an
     * individual id plus cancel.
     */
    private static final String EVIDENCIJA = "/api/v2/publicApi/vat-recording/";
    /**
     * Logged-in connection from TestBaza; setup rows are written through it and must be committed
     * before the panel needs to see them.
     */
    private Connection conn;
    /**
     * The panel under test, cast from what SefProbe.otvori opens for the menu title.
     */
    private PregledPojedinacnaZbirnaSefPanel ekran;
    /**
     * Sales invoice id set by stavkeKalkulacije, which returns the dialog instead, so callers read
     * the id here.
     */
    private long racun;
    /**
     * Second session opened by drugaSesija; null unless a test asked for one, closed after the
     * test.
     */
    private Connection druga;

    @BeforeEach
    void otvori() throws Exception {
        // Runs before each test, so every test starts from a freshly prepared database and a newly
        // opened panel.
        conn = TestBaza.prijavljen();
        SefProbe.pripremi(conn);
        ekran = (PregledPojedinacnaZbirnaSefPanel) SefProbe.otvori("E-fakture (SEF)");
        // Header set to subject 1 from yesterday to tomorrow, so anything posted during the test
        // falls inside the range whatever the time of day.
        SefProbe.zaglavlje(ekran, 1, LocalDate.now().minusDays(1), LocalDate.now().plusDays(1));
    }

    @AfterEach
    void zatvori() throws Exception {
        // The panel is closed first; the extra session is closed only if a test opened one.
        SefProbe.zatvori();
        if (druga != null) {
            druga.close();
        }
    }

    /** A statement of another database session, which sees only what the program committed. */
    private java.sql.Statement drugaSesija() throws Exception {
        // Same URL and test credentials as the logged-in connection but a separate session, so a
        // row found here proves the panel committed it and did not leave it pending in its own
        // transaction.
        druga = java.sql.DriverManager.getConnection(conn.getMetaData().getURL(), TestBaza.KORISNIK, TestBaza.LOZINKA);
        return druga.createStatement();
    }

    private int redova(org.openswing.swing.client.GridControl grid) {
        // Row count of the grid's table model; the tests poll it through Ekran.cekaj until the
        // panel's background load has filled the grid.
        return grid.getVOListTableModel().getRowCount();
    }

    @Test
    void pojedinacneIZbirneEvidencijePeriodaSaStatusom() throws Exception {
        // R-1 is an invoice (380) with 200.00 VAT at the 20 rate; it is expected back with status
        // 10-Evidentirano.
        String r1 = SefProbe.posalji("POST", EVIDENCIJA + "individual", "kljuc1", "{\"DocumentNumber\":\"R-1\",\"DocumentType\":380,"
                + "\"VatAmount20\":200.0,\"DocumentDirection\":1,\"RelatedPartyIdentifier\":\"200000002\",\"VatPeriod\":12,"
                + "\"InternalInvoiceOption\":0,\"VatDeductionRight\":\"0\"}");
        // R-2 is a credit note (381) with 15.5 VAT at the 10 rate, which is cancelled right after
        // so its stored status is 30.
        String r2 = SefProbe.posalji("POST", EVIDENCIJA + "individual", "kljuc1", "{\"DocumentNumber\":\"R-2\",\"DocumentType\":381,"
                + "\"VatAmount10\":15.5,\"DocumentDirection\":1,\"RelatedPartyIdentifier\":\"200000002\",\"VatPeriod\":12,"
                + "\"InternalInvoiceOption\":0,\"VatDeductionRight\":\"0\"}");
        SefProbe.posalji("POST", EVIDENCIJA + "individual/" + SefProbe.id(r2, "IndividualVatId") + "/cancel", "kljuc1", "");
        // A record under kljuc2 for subject 2; the grid must still end at 2 rows, so it must not
        // appear among subject 1's rows.
        SefProbe.posalji("POST", EVIDENCIJA + "individual", "kljuc2", "{\"DocumentNumber\":\"U-9\",\"DocumentType\":380,"
                + "\"DocumentDirection\":0,\"VatPeriod\":12,\"InternalInvoiceOption\":0}");
        // Group record with bases 1000.0 at 20 and 500.0 at 10; the VAT and total expected below
        // follow from these two numbers.
        String z = SefProbe.posalji("POST", EVIDENCIJA + "group", "kljuc1",
                "{\"Year\":2026,\"VatPeriod\":12,\"BaseAmount20\":1000.0,\"BaseAmount10\":500.0}");

        SwingUtilities.invokeLater(Ekran.dugme(ekran, "pojedinacni evidencija")::doClick);
        Ekran.cekaj(() -> redova(ekran.getGridPojedinacnaEvidencija()) == 2);
        // Ordering by document number puts R-1 before R-2, which the two rs.next calls rely on.
        ResultSet rs = conn.createStatement().executeQuery("select individual_vat_id, document_number, vat_recording_status,"
                + " document_type, vat_amount, vatperiod from efaktura_pojed_prijava where subjekti_id = 1 order by document_number");
        rs.next();
        assertEquals(SefProbe.id(r1, "IndividualVatId"), rs.getLong(1));
        // Period 12 is expected stored as its label 12-Decembar and the amount with two decimals,
        // 200.0 becoming 200.00.
        assertEquals("R-1 10-Evidentirano 380-Racun 200.00 12-Decembar",
                rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getBigDecimal(5) + " " + rs.getString(6));
        rs.next();
        assertEquals("R-2 30-Otkaxano 381-Odobrenje 15.50",
                rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) + " " + rs.getBigDecimal(5));

        SwingUtilities.invokeLater(Ekran.dugme(ekran, "zbirna evidencija")::doClick);
        Ekran.cekaj(() -> redova(ekran.getGridZbirnaEvidencija()) == 1);
        rs = conn.createStatement().executeQuery("select group_vat_id, year, vat_period, vat_recording_status, pdv_visa,"
                + " pdv_niza, iznos_racuna from efaktura_zbirna_prijava where subjekti_id = 1");
        rs.next();
        assertEquals(SefProbe.id(z, "GroupVatId"), rs.getLong(1));
        // 200.00 is 20 percent of 1000, 50.00 is 10 percent of 500, and 1750.00 is the sum 1000 +
        // 500 + 200 + 50.
        assertEquals("2026 12-Decembar 10-Evidentirano 200.00 50.00 1750.00", rs.getInt(2) + " " + rs.getString(3) + " "
                + rs.getString(4) + " " + rs.getBigDecimal(5) + " " + rs.getBigDecimal(6) + " " + rs.getBigDecimal(7));
    }

    @Test
    void prometPojedinacneEvidencijePoObeStope() throws Exception {
        // A single record with turnover and VAT at both rates, used to check that the stored
        // totals add the two rates together.
        SefProbe.posalji("POST", EVIDENCIJA + "individual", "kljuc1", "{\"DocumentNumber\":\"R-1\",\"DocumentType\":380,"
                + "\"TurnoverAmount20\":1000.0,\"VatAmount20\":200.0,\"TurnoverAmount10\":155.0,\"VatAmount10\":15.5,"
                + "\"DocumentDirection\":1,\"VatPeriod\":12,\"InternalInvoiceOption\":0}");
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "pojedinacni evidencija")::doClick);
        Ekran.cekaj(() -> redova(ekran.getGridPojedinacnaEvidencija()) == 1);
        ResultSet rs = conn.createStatement().executeQuery("select turnover_amount, vat_amount from efaktura_pojed_prijava where subjekti_id = 1");
        rs.next();
        // Turnover 1000.0 + 155.0 gives 1155.00 and VAT 200.0 + 15.5 gives 215.50.
        assertEquals("1155.00 215.50", rs.getBigDecimal(1) + " " + rs.getBigDecimal(2));
    }

    @Test
    void prazanPeriodIPogresanKljuc() throws Exception {
        SefProbe.posalji("POST", EVIDENCIJA + "individual", "kljuc1", "{\"DocumentNumber\":\"R-1\",\"DocumentType\":380,"
                + "\"VatAmount20\":200.0,\"DocumentDirection\":1,\"VatPeriod\":12,\"InternalInvoiceOption\":0}");
        // Moves the header range to January 2026, so the fetch is expected to find nothing and
        // show the no-data dialog instead of filling the grid.
        SefProbe.zaglavlje(ekran, 1, LocalDate.of(2026, 1, 1), LocalDate.of(2026, 1, 31));
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "pojedinacni evidencija")::doClick);
        SefProbe.dijalog(null, "Nema podataka pri pozivu API");

        // Gives subject 1 an invalid API key and commits it before the click, so the next call
        // made with it is refused.
        conn.createStatement().execute("update subjekti set api_key_poreska = 'pogresan' where subjekti_id = 1");
        conn.commit();
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "verzije")::doClick);
        // The refused call is expected to surface as an info dialog with the 401 code, and the VAT
        // record grid must stay empty.
        SefProbe.dijalog(null, "Response Code...401\nUnauthorized");
        assertEquals(0, redova(ekran.getGridPojedinacnaEvidencija()));
    }

    @Test
    void verzijaIJediniceMere() throws Exception {
        // The versions button answers the API version first and then fills the text area, which
        // must come to contain the unit of measure code KGM.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "verzije")::doClick);
        SefProbe.dijalog(null, "\"Version\"");
        Ekran.cekaj(() -> ekran.getjTextArea1Kontrola().getText().contains("\"Code\" : \"KGM\""));
    }

    @Test
    void izlazneFaktureSaIdIStatusom() throws Exception {
        // Two UBL invoices differ only in number and request id, so the grid is expected to list
        // both as separate rows.
        String prva = SefProbe.posalji("POST", "/api/publicApi/sales-invoice/ubl?requestId=z-1", "kljuc1",
                SefProbe.UBL.replace("BROJ", "R-15/2026"));
        String druga = SefProbe.posalji("POST", "/api/publicApi/sales-invoice/ubl?requestId=z-2", "kljuc1",
                SefProbe.UBL.replace("BROJ", "R-16/2026"));
        // Only the first invoice is approved by the buyer with a comment, so its status is
        // expected to be Approved while the second stays Sent.
        SefProbe.posalji("POST", "/api/publicApi/purchase-invoice/acceptRejectPurchaseInvoice", "kljuc2",
                "{\"invoiceId\":" + SefProbe.id(prva, "PurchaseInvoiceId") + ",\"accepted\":true,\"comment\":\"Primljeno\"}");

        SwingUtilities.invokeLater(Ekran.dugme(ekran, "izlazne efakure")::doClick);
        SefProbe.dijalog("Punim izlazne");
        Ekran.cekaj(() -> redova(ekran.getGridStatusPregledIzlazSef()) == 2);
        // Ordering by id pairs the first row with the first invoice, assuming the sales invoice
        // ids rise with the order of sending.
        ResultSet rs = conn.createStatement().executeQuery("select id, status, datum, comment, cirinvoiceid, eventid,"
                + " iznos_racuna, datum_racuna from efaktura_change where subjekti_id = 1 order by id");
        rs.next();
        assertEquals(SefProbe.id(prva, "SalesInvoiceId"), rs.getLong(1));
        // The comment column is expected to hold the buyer's name and city and the cirinvoiceid
        // column the type 380; 1200.00 and the date come from the UBL body.
        assertEquals("Approved R-15/2026 Kupac doo Novi Sad 380 1200.00 2026-12-01", rs.getString(2) + " " + rs.getString(3)
                + " " + rs.getString(4) + " " + rs.getString(5) + " " + rs.getInt(6) + " " + rs.getBigDecimal(7) + " " + rs.getString(8));
        rs.next();
        assertEquals(SefProbe.id(druga, "SalesInvoiceId") + " Sent R-16/2026", rs.getLong(1) + " " + rs.getString(2) + " " + rs.getString(3));
    }

    @Test
    void izlazneFaktureDoKrajaPoslednjegDana() throws Exception {
        SefProbe.posalji("POST", "/api/publicApi/sales-invoice/ubl?requestId=z-1", "kljuc1", SefProbe.UBL.replace("BROJ", "R-15/2026"));
        // Start and end of the range are both today, so the invoice sent a moment ago is listed
        // only if the end day is covered up to its last moment.
        SefProbe.zaglavlje(ekran, 1, LocalDate.now(), LocalDate.now());

        SwingUtilities.invokeLater(Ekran.dugme(ekran, "izlazne efakure")::doClick);
        SefProbe.dijalog("Punim izlazne");
        Ekran.cekaj(() -> redova(ekran.getGridStatusPregledIzlazSef()) == 1);
    }

    /**
     * An invoice that subject 1 sent and subject 2 approved, listed on the panel, its "Dok" button
     * pressed: answers the invoice's id once the info dialog shows.
     */
    private long prihvacenDokument(java.sql.Statement st, String parametar) throws Exception {
        return prihvacenDokument(st, parametar, SefProbe.UBL.replace("BROJ", "R-15/2026"));
    }

    /**
     * Needs a panel already open on subject 1; xml is sent as the seller and then approved as the
     * buyer through the purchase invoice id from the reply.
     */
    private long prihvacenDokument(java.sql.Statement st, String parametar, String xml) throws Exception {
        String r = SefProbe.posalji("POST", "/api/publicApi/sales-invoice/ubl?requestId=z-1", "kljuc1", xml);
        SefProbe.posalji("POST", "/api/publicApi/purchase-invoice/acceptRejectPurchaseInvoice", "kljuc2",
                "{\"invoiceId\":" + SefProbe.id(r, "PurchaseInvoiceId") + ",\"accepted\":true}");
        // Partner with the buyer's PIB 200000002, which the document transfers later look up by
        // PIB to fill partneri_id.
        st.execute("insert into partneri(partneri_sifra,kratak_naziv,pib,indikatorpdv) values(2,'Kupac doo','200000002',1)");
        // parametar names the nadzor row (XML_PDV or XML_KALK) set to 1, which decides which
        // transfer dialogs follow the button press.
        st.execute("update nadzor set nadzor_vrednost = '1' where nadzor_skraceno = '" + parametar + "'");
        // Commit precedes sacuvajParametreNadzora and the click, so the partner and the parameter
        // are visible before the panel acts on them.
        conn.commit();
        org.alrorex.api.ParametriNadzor.sacuvajParametreNadzora();

        SwingUtilities.invokeLater(Ekran.dugme(ekran, "izlazne efakure")::doClick);
        SefProbe.dijalog("Punim izlazne");
        Ekran.cekaj(() -> redova(ekran.getGridStatusPregledIzlazSef()) == 1);
        // Presses the selectColUlaz cell of the single row, which starts the dialog chain that the
        // caller continues answering.
        SefProbe.kolona(ekran.getGridStatusPregledIzlazSef(), "selectColUlaz");
        return SefProbe.id(r, "SalesInvoiceId");
    }

    /** The approved invoice made into a VAT order through its dialogs; answers its id. */
    private long nalogPdv(java.sql.Statement st, String xml) throws Exception {
        // Document type 22 with kind 220 and the accounts 2040, 4300 and 6040 must exist before
        // the transfer, as the stored order refers to them.
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(22,'Nalog PDV')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(220,'Izlazni racuni',22)");
        st.execute("insert into kontni_plan(konto_id,naziv,analitika) values('2040','Kupci',1),('4300','Avansi',1),('6040','Prihodi',0)");
        long id = prihvacenDokument(st, "XML_PDV", xml);
        // The dialog answers must come in this order: choose Nalog PDV for R-15/2026, a new
        // document, confirm, and then the completion message.
        SefProbe.dijalog("Nalog PDV", "R-15/2026");
        SefProbe.dijalog("Novi dokument");
        SefProbe.dijalog("OK", "Formirate Nalog PDV");
        SefProbe.dijalog(null, "Zavrsen prenos XML<br>u Nalog PDV");
        return id;
    }

    @Test
    void prihvacenRacunUNalogPdv() throws Exception {
        java.sql.Statement st = conn.createStatement();
        long id = nalogPdv(st, SefProbe.UBL.replace("BROJ", "R-15/2026"));

        ResultSet rs = st.executeQuery("select d.vrstadokumenta_id, d.broj, d.datum, n.brojracuna, n.iznosracuna, n.konto_id,"
                + " n.vrsta_fakture, t.tarife_id, t.osnovicapdv, t.pdv, t.konto_id, t.odbitak from dokumenta d"
                + " join nalog_pdv n on n.dokumenta_id = d.dokumenta_id join nalog_pdv_tarife t on t.nalog_pdv_id = n.nalog_pdv_id"
                + " where d.subjekti_id = 1 and d.sales_invoice_id = " + id);
        rs.next();
        StringBuilder red = new StringBuilder();
        // Columns are joined with a trailing space after each, which is why the expected string
        // ends in a space.
        for (int i = 1; i <= 12; i++) {
            red.append(rs.getString(i)).append(' ');
        }
        // Order on kind 220 and account 2040 with invoice total 1200.00; its tariff line holds
        // base 1000.00, VAT 200.00 and revenue account 6040.
        assertEquals("220 1 2026-12-01 R-15/2026 1200.00 2040 380 1 1000.00 200.00 6040 1 ", red.toString());
    }

    @Test
    void prihvacenRacunURacunObjekta() throws Exception {
        java.sql.Statement st = conn.createStatement();
        // Type 2 with kind 20 is the invoice document into which the XML_KALK path transfers the
        // approved lines.
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(2,'Racun')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(20,'Racun objekta',2)");
        long id = prihvacenDokument(st, "XML_KALK");
        SefProbe.dijalog("objekat");
        SefProbe.dijalog("Novi racun");
        SefProbe.dijalog("OK", "Formirate Racun");
        SefProbe.dijalog(null, "Zavrsen prenos XML<br>u ra\u010dun");

        ResultSet rs = st.executeQuery("select d.vrstadokumenta_id, d.objekti_id, p.partneri_id, t.naziv_artikla, t.jed_mere,"
                + " t.tarife_id, t.kolicina, t.prodajnacena, r.stoparabata from dokumenta d join dokumenta_pdvi p"
                + " on p.dokumenta_id = d.dokumenta_id join dokumenta_transakcije_naziv t on t.dokumenta_id = d.dokumenta_id"
                + " join transakcije_rabat_naziv r on r.transakcije_naziv_id = t.transakcije_naziv_id where d.sales_invoice_id = " + id);
        rs.next();
        StringBuilder red = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            red.append(rs.getString(i)).append(' ');
        }
        // The invoice line is expected as one KOM of Jabuka at quantity 10 and price 111.1 with a
        // 10 percent discount, stored by name and not linked to an article.
        assertEquals("20 1 1 Jabuka KOM 1 10.000 111.1000 10.00 ", red.toString());
    }

    @Test
    void prihvacenRacunPoSiframaArtikala() throws Exception {
        java.sql.Statement st = conn.createStatement();
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(2,'Racun')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(20,'Racun',2)");
        // Article A-1 matches the invoice line, so this transfer stores the line under the article
        // id instead of by name.
        st.execute("insert into artikli(sifra,naziv,tarife_id) values('A-1','Jabuka',1)");
        long id = prihvacenDokument(st, "XML_KALK");
        SefProbe.dijalog("Ra\u010dun</html>");
        SefProbe.dijalog("Novi racun");
        SefProbe.dijalog("OK", "Formirate Knjizno O/Z");
        SefProbe.dijalog(null, "Zavrsen prenos XML<br>u Racun O/Z");

        // Read through the second session, so the row is found only if the transfer was committed.
        ResultSet rs = drugaSesija().executeQuery("select d.opis, a.sifra, t.tarife_id, t.kolicina, t.prodajnacena, r.stoparabata"
                + " from dokumenta d join dokumenta_transakcije t on t.dokumenta_id = d.dokumenta_id join artikli a"
                + " on a.artikli_id = t.artikli_id join transakcije_rabat r on r.transakcije_id = t.transakcije_id"
                + " where d.sales_invoice_id = " + id);
        assertTrue(rs.next());
        // The description joins the kind name with the invoice number, giving Racun R-15/2026.
        assertEquals("Racun R-15/2026 A-1 1 10.000 111.1000 10.00", rs.getString(1) + " " + rs.getString(2) + " "
                + rs.getInt(3) + " " + rs.getBigDecimal(4) + " " + rs.getBigDecimal(5) + " " + rs.getBigDecimal(6));
    }

    /** Lists the approved invoice's lines for the calculation and answers the dialog that shows them. */
    private javax.swing.JDialog stavkeKalkulacije(java.sql.Statement st) throws Exception {
        // Inserts the invoice document type and kind, sends and approves the invoice under
        // XML_KALK, then picks the article codes path and confirms the item overview.
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(2,'Racun')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(20,'Racun',2)");
        racun = prihvacenDokument(st, "XML_KALK");
        SefProbe.dijalog("\u0161ifre artikala");
        SefProbe.dijalog("Pregled artikala");
        SefProbe.dijalog("OK", "Pregled artikala ?");
        // One-element array because the wait lambda cannot assign a local; the window scan keeps
        // the last showing dialog titled Pregled artikala.
        javax.swing.JDialog[] prozor = new javax.swing.JDialog[1];
        Ekran.cekaj(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing() && "Pregled artikala".equals(((javax.swing.JDialog) w).getTitle())) {
                    prozor[0] = (javax.swing.JDialog) w;
                }
            }
            // Waits until the first GridControl in that dialog holds the one line of the test
            // invoice, so callers get it already loaded.
            return prozor[0] != null && Ekran.nadji(prozor[0].getContentPane(), org.openswing.swing.client.GridControl.class)
                    .get(0).getVOListTableModel().getRowCount() == 1;
        });
        return prozor[0];
    }

    @Test
    void stavkeKalkulacijeSaSifromPoBarKodu() throws Exception {
        java.sql.Statement st = conn.createStatement();
        // Article J-77 carries bar code 8600000000011, which is expected to let the overview match
        // the invoice's Jabuka line to it.
        st.execute("insert into artikli(sifra,naziv,tarife_id) values('J-77','Jabuka crvena',1)");
        st.execute("insert into barkod(barkod_id,artikli_id) select '8600000000011', artikli_id from artikli where sifra = 'J-77'");
        javax.swing.JDialog prozor = stavkeKalkulacije(st);
        // invokeAndWait closes the overview on the event thread and returns only after that is
        // done, before the stored lines are read.
        SwingUtilities.invokeAndWait(prozor::dispose);
        long id = racun;

        ResultSet rs = st.executeQuery("select k.sifra_artikla, a.naziv, k.naziv_artikla, k.jed_mere, k.kolicina, k.prodajna_cena,"
                + " k.rabat, k.barkod_kalk from kalkulacija_artikli k join artikli a on a.artikli_id = k.artikli_id"
                + " where k.dokumenta_id = " + id);
        rs.next();
        StringBuilder red = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            red.append(rs.getString(i)).append(' ');
        }
        // The line is stored under J-77 with its own name next to the invoice's name, quantity
        // 10.000, price 111.10, discount 10.0 and the matched bar code.
        assertEquals("J-77 Jabuka crvena Jabuka KOM 10.000 111.10 10.0 8600000000011 ", red.toString());
    }

    /** The test invoice as a credit note (381) with its line. */
    private static String odobrenje() {
        // Turns the invoice UBL into a credit note: number O-3/2026, type code 381 and every root,
        // line and quantity element renamed to its CreditNote form.
        return SefProbe.UBL.replace("BROJ", "O-3/2026").replace("<cbc:InvoiceTypeCode>380</cbc:InvoiceTypeCode>",
                "<cbc:CreditNoteTypeCode>381</cbc:CreditNoteTypeCode>").replace("Invoice-2", "CreditNote-2")
                .replace("<Invoice ", "<CreditNote ").replace("</Invoice>", "</CreditNote>")
                .replace("InvoiceLine>", "CreditNoteLine>").replace("InvoicedQuantity", "CreditedQuantity");
    }

    @Test
    void prihvacenoOdobrenjeUKnjiznoOdobrenje() throws Exception {
        java.sql.Statement st = conn.createStatement();
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(35,'Knjizno odobrenje')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(350,'Knjizno odobrenje',35)");
        st.execute("insert into kontni_plan(konto_id,naziv,analitika) values('2040','Kupci',1)");
        // The regex runs in dot-all mode and greedily removes everything from the first opening
        // line tag to the last closing one, so the credit note goes in without lines.
        long id = prihvacenDokument(st, "XML_PDV", odobrenje().replaceAll("(?s)<cac:CreditNoteLine>.*</cac:CreditNoteLine>", ""));
        SefProbe.dijalog("Knji\u017eno O/Z</html>", "O-3/2026");
        SefProbe.dijalog("Novi dokument");
        SefProbe.dijalog("OK", "Formirate Odobrenje-zaduzenje");
        SefProbe.dijalog(null, "knjizno odobrenje-zaduzenje");

        // zad_odob, partner, account and posting date come from the credit note header; value and
        // VAT come from its tax subtotal.
        ResultSet rs = st.executeQuery("select n.zad_odob, n.partneri_id, n.konto_id, n.datum_knjizenja, t.tarife_id, t.vrednost,"
                + " t.vrednost_pdv from dokumenta d join naknadni_popust_dok n on n.dokumenta_id = d.dokumenta_id"
                + " join naknadni_popust_tran t on t.dokumenta_id = d.dokumenta_id where d.sales_invoice_id = " + id);
        rs.next();
        StringBuilder red = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            red.append(rs.getString(i)).append(' ');
        }
        // Expected 1000.00 base with 200.00 VAT on tariff 1, on account 2040 and the date
        // 2026-12-01.
        assertEquals("1 1 2040 2026-12-01 1 1000.00 200.00 ", red.toString());
    }

    @Test
    void pojedinacnaEvidencijaUJsonFajl(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception {
        SefProbe.posalji("POST", EVIDENCIJA + "individual", "kljuc1", "{\"DocumentNumber\":\"R-1\",\"DocumentType\":380,"
                + "\"VatAmount20\":200.0,\"DocumentDirection\":1,\"VatPeriod\":12,\"InternalInvoiceOption\":0}");
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "pojedinacni evidencija")::doClick);
        Ekran.cekaj(() -> redova(ekran.getGridPojedinacnaEvidencija()) == 1);
        // Ticks the row's selectCol cell, which offers the JSON download answered next.
        SefProbe.kolona(ekran.getGridPojedinacnaEvidencija(), "selectCol");
        SefProbe.dijalog("Preuzmi JSON");
        // Saved under the name evidencija, and the file is then expected on disk as
        // evidencija.json.
        SefProbe.sacuvaj(dir.resolve("evidencija").toFile());
        SefProbe.dijalog(null, "evidencija.json");
        String json = java.nio.file.Files.readString(dir.resolve("evidencija.json"));
        // The JSON must hold the document number and 200.0 as TotalCalculatedVat, equal to the
        // single VAT amount posted; the whole text is the failure message.
        assertTrue(json.contains("\"DocumentNumber\": \"R-1\"") && json.contains("\"TotalCalculatedVat\": 200.0"), json);
    }

    @Test
    void izlaznaFakturaUXmlIPdfFajl(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception {
        SefProbe.posalji("POST", "/api/publicApi/sales-invoice/ubl?requestId=z-1", "kljuc1", SefProbe.UBL.replace("BROJ", "R-15/2026"));
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "izlazne efakure")::doClick);
        SefProbe.dijalog("Punim izlazne");
        Ekran.cekaj(() -> redova(ekran.getGridStatusPregledIzlazSef()) == 1);
        SefProbe.kolona(ekran.getGridStatusPregledIzlazSef(), "selectCol");
        // A single save name yields two files, faktura.xml and faktura.pdf, each announced by its
        // own dialog.
        SefProbe.sacuvaj(dir.resolve("faktura").toFile());
        SefProbe.dijalog(null, "faktura.xml");
        SefProbe.dijalog(null, "faktura.pdf");
        assertTrue(java.nio.file.Files.readString(dir.resolve("faktura.xml")).contains("<cbc:ID>R-15/2026</cbc:ID>"));
        // The PDF is only checked to be non-empty.
        assertTrue(java.nio.file.Files.size(dir.resolve("faktura.pdf")) > 0);
    }

    @Test
    void barKodoviStavkiKalkulacijeUzArtikle() throws Exception {
        java.sql.Statement st = conn.createStatement();
        st.execute("insert into artikli(sifra,naziv,tarife_id) values('A-1','Jabuka',1)");
        javax.swing.JDialog prozor = stavkeKalkulacije(st);
        // Upis bar kodova in the overview writes the bar code from the invoice line onto the
        // matched article.
        SwingUtilities.invokeLater(Ekran.dugme(prozor.getContentPane(), "Upis bar kodova")::doClick);
        // Expected counts are one bar code read and one written, for the single line.
        SefProbe.dijalog("OK", "Zavrsen upis bar kodova\nbroj procitanih = 1\nbroj upisanih = 1");
        // Read in the second session so the new bar code counts only once committed; it must point
        // to article A-1.
        ResultSet rs = drugaSesija().executeQuery("select a.sifra from barkod b join artikli a on a.artikli_id = b.artikli_id"
                + " where b.barkod_id = '8600000000011'");
        assertTrue(rs.next());
        assertEquals("A-1", rs.getString(1));
    }

    @Test
    void kontrolaArtikalaBezSifre() throws Exception {
        // No articles are inserted here, so the control is expected to report articles without bar
        // codes.
        prihvacenDokument(conn.createStatement(), "XML_KALK");
        SefProbe.dijalog("Kontrola artikala");
        SefProbe.dijalog("Yes", "da li vrsite kontrolu");
        SefProbe.dijalog(null, "imate Artikala<br>bez bar kodova");
    }

    @Test
    void racunIzStavkiKalkulacije() throws Exception {
        java.sql.Statement st = conn.createStatement();
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(2,'Racun')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(20,'Racun',2)");
        // J-77 has tariff 2, and the transferred line must carry 2 rather than the invoice's
        // tariff.
        st.execute("insert into artikli(sifra,naziv,tarife_id) values('J-77','Jabuka crvena',2)");
        long id = prihvacenDokument(st, "XML_KALK");
        // One calculation line per article row, with the compound discount written as 10.0+5 and
        // purchase price 90.00.
        st.execute("insert into kalkulacija_artikli(dokumenta_id,objekti_id,artikli_id,sifra_artikla,kolicina,fakturna_cena,"
                + "rabat,prodajna_cena) select " + id + ",1,artikli_id,'J-77',10,90.00,'10.0+5',111.10 from artikli");
        // Committed so the panel reads the calculation line when it builds the invoice.
        conn.commit();
        SefProbe.dijalog("\u0161ifre artikala");
        SefProbe.dijalog("Novi racun");
        SefProbe.dijalog("OK", "Formirate Racun");
        SefProbe.dijalog(null, "Zavrsen prenos XML<br>u ra\u010dun");
        // The transfer removes the calculation lines, so an empty table marks that it has finished
        // before the document is queried.
        Ekran.cekaj(() -> {
            try (ResultSet r = conn.createStatement().executeQuery("select count(*) from kalkulacija_artikli")) {
                return r.next() && r.getInt(1) == 0;
            } catch (java.sql.SQLException e) {
                throw new IllegalStateException(e);
            }
        });

        // string_agg joins the discount rows in id order, so the compound discount 10.0+5 must
        // come back as 10.00+5.00.
        ResultSet rs = st.executeQuery("select a.sifra, t.tarife_id, t.kolicina, t.cenadobavljaca, t.prodajnacena,"
                + " string_agg(r.stoparabata::text, '+' order by r.transakcije_rabat_id)"
                + " from dokumenta d join dokumenta_transakcije t on t.dokumenta_id = d.dokumenta_id join artikli a"
                + " on a.artikli_id = t.artikli_id join transakcije_rabat r on r.transakcije_id = t.transakcije_id"
                + " where d.sales_invoice_id = " + id + " group by 1, 2, 3, 4, 5");
        rs.next();
        assertEquals("J-77 2 10.000 90.0000 111.1000 10.00+5.00", rs.getString(1) + " " + rs.getInt(2) + " "
                + rs.getBigDecimal(3) + " " + rs.getBigDecimal(4) + " " + rs.getBigDecimal(5) + " " + rs.getString(6));
    }

    @Test
    void prihvacenoOdobrenjeUKolicinamaArtikala() throws Exception {
        java.sql.Statement st = conn.createStatement();
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(2,'Racun')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(21,'Odobrenje kupcu',2)");
        st.execute("insert into artikli(sifra,naziv,tarife_id) values('A-1','Jabuka',1)");
        long id = prihvacenDokument(st, "XML_PDV", odobrenje());
        // The quantity path for credit notes; kind 21 is then confirmed in the dialog that names
        // it.
        SefProbe.dijalog("O/Z koli\u010dina", "O-3/2026");
        SefProbe.dijalog("Novi racun");
        SefProbe.dijalog("OK", "Naziv VD: 21");
        SefProbe.dijalog(null, "Zavrsen prenos XML<br>u Racun O/Z");

        ResultSet rs = drugaSesija().executeQuery("select d.opis, a.sifra, t.kolicina, t.prodajnacena, r.stoparabata from dokumenta d"
                + " join dokumenta_transakcije t on t.dokumenta_id = d.dokumenta_id join artikli a on a.artikli_id = t.artikli_id"
                + " join transakcije_rabat r on r.transakcije_id = t.transakcije_id where d.sales_invoice_id = " + id);
        assertTrue(rs.next());
        // A credit note line is expected with negative quantity, -10.000, at the same price and
        // discount as the invoice line.
        assertEquals("Racun O-3/2026 A-1 -10.000 111.1000 10.00", rs.getString(1) + " " + rs.getString(2) + " "
                + rs.getBigDecimal(3) + " " + rs.getBigDecimal(4) + " " + rs.getBigDecimal(5));
    }

    @Test
    void racunSaAvansomUNalogPdv() throws Exception {
        // Extension block naming prepayment AV-7/2026 with base 200.00 and tax 40.00 at 20
        // percent, placed before the invoice ID.
        String avans = """
                <cec:UBLExtensions xmlns:cec="urn:oasis:names:specification:ubl:schema:xsd:CommonExtensionComponents-2"
                    xmlns:sbt="http://mfin.gov.rs/srbdt/srbdtext"><cec:UBLExtension><cec:ExtensionContent><sbt:SrbDtExt>
                  <sbt:InvoicedPrepaymentAmmount><cbc:ID>AV-7/2026</cbc:ID><cac:TaxTotal>
                    <cbc:TaxAmount currencyID="RSD">40.00</cbc:TaxAmount>
                    <cac:TaxSubtotal><cbc:TaxableAmount currencyID="RSD">200.00</cbc:TaxableAmount>
                      <cbc:TaxAmount currencyID="RSD">40.00</cbc:TaxAmount>
                      <cac:TaxCategory><cbc:ID>S</cbc:ID><cbc:Percent>20</cbc:Percent></cac:TaxCategory></cac:TaxSubtotal>
                  </cac:TaxTotal></sbt:InvoicedPrepaymentAmmount>
                </sbt:SrbDtExt></cec:ExtensionContent></cec:UBLExtension></cec:UBLExtensions>
                """;
        // Adds the extension, a billing reference to AV-7/2026 dated 2026-11-20, and a prepaid
        // amount of 240.00 before the payable amount.
        String xml = SefProbe.UBL.replace("BROJ", "R-15/2026").replace("  <cbc:ID>R-15/2026</cbc:ID>", avans + "  <cbc:ID>R-15/2026</cbc:ID>")
                .replace("</cbc:InvoiceTypeCode>", "</cbc:InvoiceTypeCode><cac:BillingReference><cac:InvoiceDocumentReference>"
                        + "<cbc:ID>AV-7/2026</cbc:ID><cbc:IssueDate>2026-11-20</cbc:IssueDate></cac:InvoiceDocumentReference></cac:BillingReference>")
                .replace("<cbc:PayableAmount", "<cbc:PrepaidAmount currencyID=\"RSD\">240.00</cbc:PrepaidAmount><cbc:PayableAmount");
        java.sql.Statement st = conn.createStatement();
        long id = nalogPdv(st, xml);

        ResultSet rs = st.executeQuery("select a.brojracuna, a.datumracuna, a.iznosracuna, a.konto_id, t.tarife_id, t.osnovicapdv, t.pdv"
                + " from nalog_pdv n join nalog_pdv_avans a on a.nalog_pdv_id = n.nalog_pdv_id join nalog_pdv_avans_tarife t"
                + " on t.nalog_pdv_avans_id = a.nalog_pdv_avans_id where n.sales_invoice_id = " + id);
        rs.next();
        StringBuilder red = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            red.append(rs.getString(i)).append(' ');
        }
        // The prepayment line totals 240.00 = 200.00 + 40.00 on account 4300, with its tariff row
        // holding the 200.00 base and 40.00 VAT.
        assertEquals("AV-7/2026 2026-11-20 240.00 4300 1 200.00 40.00 ", red.toString());
    }
}
