/*
 * Tests the compensation screen over the inherited stavkeKd() fixture, with the fixture partner
 * typed into the header. One test shows the due items and checks how invoices pair with
 * counter-documents in the grid. Another runs the compensation through two confirmations and reads
 * the written rows over a separate connection. A print test searches the proposal text. The last
 * test empties the subject combo and checks that the header value object loses its subject id.
 */
package org.alrorex.pk.evidencijakd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.pk1.StavkePartnerKdVO;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KompenzacijaFrameTest extends EkranKnjige {

    private KompenzacijaFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        int partner = stavkeKd();
        ekran = (KompenzacijaFrame) otvori("Kompenzacija (KD)");
        Ekran.upisi(ekran, "partneriId", partner);
    }

    @Test
    void predlogKompenzacije() throws Exception {
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži dospeće")::doClick);
        // The first tab is replaced by an IzvestajiTabela once the due items load. The test waits
        // for that before counting rows.
        Ekran.cekaj(() -> tabovi.getComponentAt(0) instanceof IzvestajiTabela);
        JTable tabela = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(0), JTable.class).get(0);
        assertEquals(2, tabela.getRowCount());
        // Column 1 holds the invoice and column 6 holds the document set against it, so the first
        // row pairs R-1 with D-1.
        assertEquals("R-1|D-1", tabela.getValueAt(0, 1) + "|" + tabela.getValueAt(0, 6));
    }

    @Test
    void upisKompenzacije() throws Exception {
        // The click is queued without waiting, because it raises questions. potvrdi presses the
        // named button on each one and returns the text it showed.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Prikaži otvorene")::doClick);
        assertTrue(potvrdi("Yes").contains("Formirate kompenzaciju ?"));
        assertTrue(potvrdi("OK").contains("Završeno formiranje kompenzacije !!!"));
        // Through a session of its own: the program's open transaction would show its own rows.
        try (Connection druga = DriverManager.getConnection(conn.getMetaData().getURL(), TestBaza.KORISNIK, TestBaza.LOZINKA);
             ResultSet rs = druga.createStatement().executeQuery("SELECT string_agg(concat_ws(' ', broj, racl, ostatakl, racd, ostatakd), ',' "
                + "ORDER BY kompenzacije_id) FROM kompenzacije_kd")) {
            rs.next();
            // concat_ws skips nulls, so the second row has only three fields. R-1 (1000.00 left)
            // is set against D-1 (300.00 left), and R-2 (500.00 left) has no counter-document.
            assertEquals("1 R-1 1000.00 D-1 300.00,1 R-2 500.00", rs.getString(1));
        }
    }

    @Test
    void stampaPredloga() throws Exception {
        String predlog = Pregled.stampa(Ekran.dugme(ekran, "Štampa Dospeće"));
        assertTrue(predlog.contains("Predlog kompenzacije - Alrorex - Kupac doo za period 01.01.2026 - 31.12.2026"), predlog);
        assertTrue(predlog.contains("R-2") && predlog.contains(IZNOS.format(1500)) && predlog.contains(IZNOS.format(300)), predlog);
    }

    @Test
    void brisanjeSubjekta() throws Exception {
        // The form takes the emptied subject as the user's change and asks its controller.
        SwingUtilities.invokeAndWait(() -> {
            ekran.getSubjektCombo().setSelectedIndex(-1);
            ekran.getFormZaglavljePanel().controlChanged(ekran.getSubjektCombo());
        });
        // After the change event, the subject id in the header's value object is null.
        assertNull(((StavkePartnerKdVO) ekran.getFormZaglavljePanel().getVOModel().getValueObject()).getSubjektiId());
    }
}
