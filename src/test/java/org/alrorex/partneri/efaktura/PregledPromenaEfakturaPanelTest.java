/*
 * Drives PregledPromenaEfakturaPanel against the SEF test server prepared by SefProbe. Before each
 * test, subject 1 sends invoice R-15/2026 and the buyer accepts it, and its SalesInvoiceId is
 * kept. Tests add rows to the program's e-invoice tables and may build documents through database
 * functions or the SEF panel. They then open the panel for one subject and a period from yesterday
 * to tomorrow, click a button, and wait until the grid shows the expected rows. Buttons are
 * clicked through invokeLater and grids are read after Ekran.cekaj, since loading and any dialogs
 * run after the click returns.
 */
package org.alrorex.partneri.efaktura;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.time.LocalDate;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.partneri.PregledEfakturaGridVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaPeriodGridVO;
import org.alrorex.partneri.pojedinacnazbirna.SefProbe;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Changes of e-invoices read back from the stand-in SEF server: subject 1 sells to subject 2. */
class PregledPromenaEfakturaPanelTest {

    private Connection conn;
    /**
     * The SalesInvoiceId of R-15/2026 that SEF returned. Tests use it as the id in change rows and
     * as the link from documents to the invoice.
     */
    private long id;

    @BeforeEach
    void posalji() throws Exception {
        conn = TestBaza.prijavljen();
        SefProbe.pripremi(conn);
        // The sale is posted with key kljuc1 and the acceptance with key kljuc2. Acceptance must
        // follow the sale, since it needs the id returned for it.
        id = SefProbe.id(SefProbe.posalji("POST", "/api/publicApi/sales-invoice/ubl?requestId=z-1", "kljuc1",
                SefProbe.UBL.replace("BROJ", "R-15/2026")), "SalesInvoiceId");
        SefProbe.posalji("POST", "/api/publicApi/purchase-invoice/acceptRejectPurchaseInvoice", "kljuc2",
                "{\"invoiceId\":" + id + ",\"accepted\":true,\"comment\":\"Primljeno\"}");
    }

    @AfterEach
    void zatvori() throws Exception {
        SefProbe.zatvori();
    }

    private PregledPromenaEfakturaPanel otvori(int subjekt) throws Exception {
        PregledPromenaEfakturaPanel ekran = (PregledPromenaEfakturaPanel) SefProbe.otvori("Pregled promena e-faktura");
        // A period from yesterday to tomorrow takes in every row dated current_date, and any time
        // of day the test runs.
        SefProbe.zaglavlje(ekran, subjekt, LocalDate.now().minusDays(1), LocalDate.now().plusDays(1));
        return ekran;
    }

    @Test
    void ulaznaFakturaKupcaSaPromenomSaSefa() throws Exception {
        // The local change row has status Sent and an empty comment, while the invoice on SEF is
        // already accepted.
        conn.createStatement().execute("insert into efaktura_purchase_change(id,subjekti_id,status,datum,eventid,comment)"
                + " values(" + id + ",2,'Sent',current_date,380,'')");
        conn.commit();
        PregledPromenaEfakturaPanel ekran = otvori(2);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Ulazne promene<br>")::doClick);
        // The wait ends only when the row shows Approved, the status on SEF, not the Sent stored
        // locally.
        Ekran.cekaj(() -> ekran.getGridDnevniPurchase().getVOListTableModel().getRowCount() == 1
                && "Approved".equals(((PregledEfakturaGridVO) ekran.getGridDnevniPurchase().getVOListTableModel().getObjectForRow(0)).getStatus()));
        PregledEfakturaGridVO vo = (PregledEfakturaGridVO) ekran.getGridDnevniPurchase().getVOListTableModel().getObjectForRow(0);
        // The comment Primljeno comes from the acceptance on SEF, since the local comment is
        // empty. Event id 380 comes from the local row.
        assertEquals(id + " Primljeno 380", vo.getId() + " " + vo.getComment() + " " + vo.getEventId());
    }

    /** A document of subject 1 made from its invoice on SEF, as the VAT order does it. */
    private void dokument() throws Exception {
        java.sql.Statement st = conn.createStatement();
        st.execute("insert into partneri(partneri_sifra,kratak_naziv,mesto,pib) values(2,'Kupac doo','Novi Sad','200000002')");
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(22,'Nalog PDV')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(220,'Izlazni racuni',22)");
        // The database function writes the header of a VAT order document for subject 1 and kind
        // 220, linked to the SEF invoice id. The next call fills it from the invoice.
        st.execute("select upisi_zaglavlje_dokumenta_pdv_nalog_sef(1,220,current_date,1," + id + ")");
        // The position uses max(dokumenta_id), so it must run right after the header is written.
        // It fixes the value 1200.00 that the period grid reports for R-15/2026.
        st.execute("select upisi_nalog_pdv_kupac((select max(dokumenta_id) from dokumenta),'R-15/2026',current_date,1200.00,"
                + "current_date,current_date,(select partneri_id from partneri where partneri_sifra = '2'),'2040','380'," + id + ")");
        conn.commit();
    }

    /**
     * One document of each other "Dok" choice of the SEF panel (Racun, Racun objekat, Racun sifre
     * artikala, Knjizno O/Z), each from its own approved invoice of 1200.00 dated today.
     */
    private void dokumentiSefPanela() throws Exception {
        java.sql.Statement st = conn.createStatement();
        st.execute("insert into tip_dokumenta(tip_dokumenta,opis) values(2,'Racun'),(35,'Knjizno odobrenje')");
        st.execute("insert into vrstadokumenta(vrstadokumenta_id,naziv,tip_dokumenta) values(20,'Racun',2),(350,'Knjizno odobrenje',35)");
        st.execute("insert into kontni_plan(konto_id,naziv,analitika) values('2040','Kupci',1)");
        st.execute("insert into artikli(sifra,naziv,tarife_id) values('A-1','Jabuka',1)");
        // Both nadzor settings are set to 1 before the panel runs. sacuvajParametreNadzora is
        // called after the commit, so it runs with these values.
        st.execute("update nadzor set nadzor_vrednost = '1' where nadzor_skraceno in ('XML_KALK','XML_PDV')");
        // The invoice template is dated today so the panel's period finds it. Two amounts and one
        // multiplier factor are changed in the text.
        String racun = SefProbe.UBL.replace("2026-12-01", LocalDate.now().toString()).replace("111.10</cbc:Amount>", "250.00</cbc:Amount>")
                .replace("111.10", "125.00").replace(">10</cbc:MultiplierFactorNumeric>", ">20</cbc:MultiplierFactorNumeric>");
        // The credit note is built from the adjusted invoice by renaming its root, type code and
        // reference. With (?s), the greedy pattern matches from the first InvoiceLine to the last
        // across line breaks, so all lines are removed.
        String odobrenje = racun.replace("BROJ", "O-3/2026").replace("<cbc:InvoiceTypeCode>380</cbc:InvoiceTypeCode>",
                "<cbc:CreditNoteTypeCode>381</cbc:CreditNoteTypeCode>").replace("Invoice-2", "CreditNote-2").replace("<Invoice ", "<CreditNote ")
                .replace("</Invoice>", "</CreditNote>").replaceAll("(?s)<cac:InvoiceLine>.*</cac:InvoiceLine>", "");
        // Each row is a document number, then three texts passed in turn to SefProbe.dijalog for
        // the dialogs that follow the row's button. A number starting with O takes the credit note
        // instead of the invoice.
        String[][] izbori = {{"R-16/2026", "Ra\u010dun</html>", "Novi racun", "Formirate Knjizno O/Z"},
            {"R-17/2026", "objekat", "Novi racun", "Formirate Racun"}, {"R-18/2026", "\u0161ifre artikala", "Novi racun", "Formirate Racun"},
            {"O-3/2026", "Knji\u017eno O/Z</html>", "Novi dokument", "Formirate Odobrenje-zaduzenje"}};
        for (String[] izbor : izbori) {
            long r = SefProbe.id(SefProbe.posalji("POST", "/api/publicApi/sales-invoice/ubl?requestId=" + izbor[0], "kljuc1",
                    izbor[0].startsWith("O") ? odobrenje : racun.replace("BROJ", izbor[0])), "SalesInvoiceId");
            SefProbe.posalji("POST", "/api/publicApi/purchase-invoice/acceptRejectPurchaseInvoice", "kljuc2",
                    "{\"invoiceId\":" + r + ",\"accepted\":true}");
            // The item row is keyed by the SEF id r, with 10 pieces of article A-1 at a selling
            // price of 125.00.
            st.execute("insert into kalkulacija_artikli(dokumenta_id,objekti_id,artikli_id,sifra_artikla,kolicina,fakturna_cena,"
                    + "rabat,prodajna_cena) select " + r + ",1,artikli_id,'A-1',10,0,'20',125.00 from artikli");
        }
        conn.commit();
        org.alrorex.api.ParametriNadzor.sacuvajParametreNadzora();
        org.alrorex.partneri.pojedinacnazbirna.PregledPojedinacnaZbirnaSefPanel sef =
                (org.alrorex.partneri.pojedinacnazbirna.PregledPojedinacnaZbirnaSefPanel) SefProbe.otvori("E-fakture (SEF)");
        SefProbe.zaglavlje(sef, 1, LocalDate.now().minusDays(1), LocalDate.now().plusDays(1));
        SwingUtilities.invokeLater(Ekran.dugme(sef, "izlazne efakure")::doClick);
        SefProbe.dijalog("Punim izlazne");
        // Five rows means R-15/2026 from setup plus the four sent in the loop.
        Ekran.cekaj(() -> sef.getGridStatusPregledIzlazSef().getVOListTableModel().getRowCount() == 5);
        for (int i = 0; i < izbori.length; i++) {
            // Row i + 1 is selected for choice i, leaving row 0, so the rows must keep the order
            // in which the invoices were sent.
            int red = i + 1;
            SwingUtilities.invokeAndWait(() -> sef.getGridStatusPregledIzlazSef().setRowSelectionInterval(red, red));
            for (java.awt.Component c : sef.getGridStatusPregledIzlazSef().getColumnContainer().getComponents()) {
                if (c instanceof org.openswing.swing.table.columns.client.ButtonColumn
                        && "selectColUlaz".equals(((org.openswing.swing.table.columns.client.ButtonColumn) c).getColumnName())) {
                    // fireAction is queued with invokeLater because it opens dialogs that the
                    // SefProbe.dijalog calls below answer from the test thread.
                    SwingUtilities.invokeLater(((org.openswing.swing.table.columns.client.ButtonColumn) c)::fireAction);
                }
            }
            SefProbe.dijalog(izbori[i][1], izbori[i][0]);
            SefProbe.dijalog(izbori[i][2]);
            SefProbe.dijalog("OK", izbori[i][3]);
            SefProbe.dijalog(null, "Zavrsen prenos XML");
        }
    }

    @Test
    void izlazniDokumentSaStatusomSaSefa() throws Exception {
        dokument();
        dokumentiSefPanela();
        PregledPromenaEfakturaPanel ekran = otvori(1);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Izlazne e-fakture za period")::doClick);
        // The wait also needs row 4, the credit note, to read Approved. The five rows are loaded
        // before every SEF status has been filled in.
        Ekran.cekaj(() -> ekran.getGridPeriodicni().getVOListTableModel().getRowCount() == 5
                && "Approved".equals(((PregledEfakturaPeriodGridVO) ekran.getGridPeriodicni().getVOListTableModel().getObjectForRow(4)).getStatusSef()));
        PregledEfakturaPeriodGridVO vo = (PregledEfakturaPeriodGridVO) ekran.getGridPeriodicni().getVOListTableModel().getObjectForRow(0);
        // Row 0 is the VAT-order document from dokument(), with the partner's city Novi Sad and
        // the setup invoice id.
        assertEquals("R-15/2026 Kupac doo Novi Sad 1200.00 " + id, vo.getBrojDokumenta() + " " + vo.getNazivPartnera() + " "
                + vo.getMestoPartnera() + " " + vo.getVrednost() + " " + vo.getSalesInvoiceId());
        StringBuilder redovi = new StringBuilder();
        for (int i = 1; i < 5; i++) {
            vo = (PregledEfakturaPeriodGridVO) ekran.getGridPeriodicni().getVOListTableModel().getObjectForRow(i);
            redovi.append(vo.getBrojDokumenta()).append(' ').append(vo.getNazivPartnera()).append(' ').append(vo.getVrednost()).append(", ");
        }
        assertEquals("R-16/2026 Kupac doo 1200.00, R-17/2026 Kupac doo 1200.00, R-18/2026 Kupac doo 1200.00, O-3/2026 Kupac doo 1200.00, ",
                redovi.toString());

        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Status izlaznih")::doClick);
        Ekran.cekaj(() -> ekran.getGridStatusPregled().getVOListTableModel().getRowCount() == 5);
        org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO oz = (org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO)
                ekran.getGridStatusPregled().getVOListTableModel().getObjectForRow(4);
        // The credit note is the last of the five status rows and shows Approved.
        assertEquals("O-3/2026 Kupac doo 1200.00 Approved", oz.getBrojDokumenta() + " " + oz.getNazivPartnera() + " "
                + oz.getVrednost() + " " + oz.getStatus());
    }

    @Test
    void izlazniDokumentSaStatusomKojiJeProgramProcitao() throws Exception {
        dokument();
        // A change for the setup invoice and one for id 7, which no document references.
        conn.createStatement().execute("insert into efaktura_change(id,subjekti_id,status) values(" + id + ",1,'Approved'),(7,1,'Sent')");
        conn.commit();
        PregledPromenaEfakturaPanel ekran = otvori(1);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Status izlaznih")::doClick);
        // The status grid lists one row, the document linked to the invoice, with status Approved.
        Ekran.cekaj(() -> ekran.getGridStatusPregled().getVOListTableModel().getRowCount() == 1);
        org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO vo = (org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO)
                ekran.getGridStatusPregled().getVOListTableModel().getObjectForRow(0);
        assertEquals("R-15/2026 Kupac doo Approved " + id, vo.getBrojDokumenta() + " " + vo.getNazivPartnera() + " "
                + vo.getStatus() + " " + vo.getSalesInvoiceId());

        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Promene izlaznih")::doClick);
        // After the switch to changes, the single row shown must have status Sent.
        Ekran.cekaj(() -> ekran.getGridStatusPregled().getVOListTableModel().getRowCount() == 1
                && "Sent".equals(((org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO)
                        ekran.getGridStatusPregled().getVOListTableModel().getObjectForRow(0)).getStatus()));
    }

    @Test
    void promeneIzlaznihBezDokumentaUzDokumentBezFakture() throws Exception {
        dokument();
        // a document of the subject not made from an invoice on SEF
        conn.createStatement().execute("insert into dokumenta(subjekti_id,vrstadokumenta_id,broj,datum) values(1,220,2,current_date)");
        conn.createStatement().execute("insert into efaktura_change(id,subjekti_id,status) values(7,1,'Sent')");
        conn.commit();
        PregledPromenaEfakturaPanel ekran = otvori(1);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Promene izlaznih")::doClick);
        Ekran.cekaj(() -> ekran.getGridStatusPregled().getVOListTableModel().getRowCount() == 1);
    }

    @Test
    void promeneIzlaznihOsvezeneBezRedova() throws Exception {
        conn.createStatement().execute("insert into efaktura_change(id,subjekti_id,status) values(7,1,'Sent')");
        conn.commit();
        PregledPromenaEfakturaPanel ekran = otvori(1);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Promene izlaznih")::doClick);
        Ekran.cekaj(() -> ekran.getGridStatusPregled().getVOListTableModel().getRowCount() == 1);
        conn.createStatement().execute("delete from efaktura_change");
        conn.commit();
        // reloadData runs on the event thread after the rows were deleted, and the grid must
        // become empty.
        SwingUtilities.invokeAndWait(ekran.getGridStatusPregled()::reloadData);
        assertEquals(0, ekran.getGridStatusPregled().getVOListTableModel().getRowCount());
    }

    @Test
    void pibUlazneOtvaraDetaljPartneraBezAdrese() throws Exception {
        java.sql.Statement st = conn.createStatement();
        // The seller partner has no address, and its PIB links it to the incoming overview row.
        st.execute("insert into partneri(partneri_sifra,kratak_naziv,pib) values(3,'Prodavac doo','100000003')");
        st.execute("insert into efaktura_purchase_overwiev(invoice_id,subjekti_id,document_number,status,naziv_partnera,pib)"
                + " values(" + id + ",2,'R-15/2026','Approved','Prodavac doo','100000003')");
        conn.commit();
        PregledPromenaEfakturaPanel ekran = otvori(2);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Pregled<br>ulaznih")::doClick);
        javax.swing.JTable t = ekran.getGridPeriodStatsOverview().getTable();
        Ekran.cekaj(() -> t.getRowCount() == 1);
        SwingUtilities.invokeLater(() -> {
            // Column 5 is selected and a double click (click count 2) is sent straight to the
            // table's mouse listeners, which opens the dialog for the PIB.
            t.changeSelection(0, 5, false, false);
            java.awt.Rectangle r = t.getCellRect(0, 5, true);
            for (java.awt.event.MouseListener ml : t.getMouseListeners()) {
                ml.mouseClicked(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false,
                        java.awt.event.MouseEvent.BUTTON1));
            }
        });
        SefProbe.dijalog("OK", "100000003");
        javax.swing.JList<?>[] l = new javax.swing.JList<?>[1];
        Ekran.cekaj(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                // The details dialog is found among all open windows, and the loop repeats until
                // one is showing.
                if (w instanceof org.alrorex.api.SifarnikDetaljjDialog && w.isShowing()) {
                    l[0] = Ekran.nadji(((javax.swing.JDialog) w).getContentPane(), javax.swing.JList.class).get(0);
                }
            }
            return l[0] != null;
        });
        // Element 4 of the details list is the address line, which is blank for a null address.
        assertEquals("Adresa: ", l[0].getModel().getElementAt(4));
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(l[0])::dispose);
    }

    @Test
    void ulaznePromenePreglediIEvidencijeIzTabelaPrograma() throws Exception {
        java.sql.Statement st = conn.createStatement();
        // Two changes of the same invoice, yesterday's Sent and today's Approved, so "Sve ulazne"
        // shows two rows and "Poslednje promene" shows one.
        st.execute("insert into efaktura_purchase_change(id,subjekti_id,status,datum,eventid) values(" + id + ",2,'Sent',current_date - 1,380),"
                + "(" + id + ",2,'Approved',current_date,380)");
        st.execute("insert into efaktura_purchase_overwiev(invoice_id,subjekti_id,document_number,status,naziv_partnera,pib,"
                + "iznos_racuna,delivery_date,eventid) values(" + id + ",2,'R-15/2026','Approved','Alrorex','100000001',1200.00,'2026-12-01',380)");
        st.execute("insert into efaktura_pojed_prijava(individual_vat_id,subjekti_id,document_number) values(1,2,'U-1')");
        st.execute("insert into efaktura_zbirna_prijava(group_vat_id,subjekti_id,year) values(2,2,2026)");
        conn.commit();
        PregledPromenaEfakturaPanel ekran = otvori(2);
        // Each entry is a button label, the grid it fills and its expected row count. A null grid
        // means the eighth GridControl found in the panel.
        Object[][] poslovi = {{"Sve ulazne", ekran.getGridPeriodStatsUlaz(), 2}, {"Poslednje promene", ekran.getGridPeriodStatsUlaz(), 1},
            {"Pregled<br>ulaznih", ekran.getGridPeriodStatsOverview(), 1}, {"po datumima", ekran.getGridPeriodStatsOverviewDatum(), 1},
            {"Pojedinacne<br>evidencije", ekran.getGridDnevni(), 1}, {"Zbirne<br>evidencije", null, 1}};
        for (Object[] p : poslovi) {
            SwingUtilities.invokeLater(Ekran.dugme(ekran, (String) p[0])::doClick);
            org.openswing.swing.client.GridControl grid = p[1] != null ? (org.openswing.swing.client.GridControl) p[1]
                    : Ekran.nadji(ekran, org.openswing.swing.client.GridControl.class).get(7);
            Ekran.cekaj(() -> grid.getVOListTableModel().getRowCount() == (Integer) p[2]);
            // Every cell is rendered once with no selection. An exception in a renderer comes back
            // from invokeAndWait and fails the test.
            SwingUtilities.invokeAndWait(() -> {
                javax.swing.JTable t = grid.getTable();
                t.clearSelection();
                for (int r = 0; r < t.getRowCount(); r++) {
                    for (int c = 0; c < t.getColumnCount(); c++) {
                        t.prepareRenderer(t.getCellRenderer(r, c), r, c);
                    }
                }
            });
        }
        // The last click left "Poslednje promene" in this grid, and its one row is today's
        // Approved change.
        assertEquals("Approved", ((PregledEfakturaGridVO) ekran.getGridPeriodStatsUlaz().getVOListTableModel().getObjectForRow(0)).getStatus());
    }
}
