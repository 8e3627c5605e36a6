/*
 * Drives the NalogFinansije screen through Swing as a user would, and checks the posting orders it
 * lists against ledger rows committed beforehand. The first test writes its own unbalanced order.
 * The rest call ekran(), which loads GkPodaci's ledger, waits for the background fill of the combo
 * boxes and sets the period. Each then presses a screen button and reads the table that
 * GkPodaci.tabela waits for in the first tab. Double-clicks on table cells open further tabs, and
 * the last test runs the same path under a repaint watcher, expecting no repaint off the event
 * thread.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.api.Konekcija;
import org.alrorex.tabele.IzvestajiTabela;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;

class NalogFinansijeTest {

    @Test
    void nalogUNeravnoteziIStavkeNaloga() throws Exception {
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (90, 'Nalog')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (12, 'Izvod', 90)");
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika) VALUES ('2020', 'Kupci', 1), ('2410', 'Tekuci racun', 0)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (100, 'Kupac doo', 'Beograd')");
            st.execute("INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum) "
                    + "SELECT subjekti_id, 12, 5, '2026-03-10' FROM subjekti WHERE subjekti_sifra = 1");
            // The two rows give document 5 a debit of 100 on 2410 and a credit of only 80 on 2020
            // for the partner, so its order is out of balance by 100 - 80 = 20.
            st.execute("INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, partneri_id, datumknjizenja, opisknjizenja, duguje, potrazuje) "
                    + "SELECT d.dokumenta_id, d.subjekti_id, 12, '2410', NULL, DATE '2026-03-10', 'Uplata', 100, 0 FROM dokumenta d UNION ALL "
                    + "SELECT d.dokumenta_id, d.subjekti_id, 12, '2020', p.partneri_id, DATE '2026-03-10', 'Uplata kupca', 0, 80 FROM dokumenta d, partneri p");
            conn.commit();
        }
        NalogFinansije[] ekran = new NalogFinansije[1];
        // The screen is built on the event thread, and the one-element array carries it out of the
        // lambda, because a lambda cannot assign to a local variable directly.
        SwingUtilities.invokeAndWait(() -> ekran[0] = new NalogFinansije());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // subjekti se pune u pozadini, na kraju i vrste dokumenata: "Sva Dokumenta" i 12 [Izvod]
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() == 2 && "12 [Izvod]".equals(c.getItemAt(1))));

        // The button labelled "1" builds the orders table, and the screen puts it into the first
        // tab later, so tab 0 is polled until it holds an IzvestajiTabela before it is read.
        JButton tabela = Ekran.nadji(ekran[0], JButton.class).stream()
                .filter(b -> "1".equals(b.getText())).findFirst().orElseThrow();
        Ekran.pritisni(tabela);
        JTabbedPane tabovi = Ekran.nadji(ekran[0], JTabbedPane.class).get(0);
        Ekran.cekaj(() -> tabovi.getComponentAt(0) instanceof IzvestajiTabela);

        JTable nalozi = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(0), JTable.class).get(0);
        // One row, order 5: column 5 holds the debit 100, column 6 the credit 80 and column 7
        // their difference, 100 - 80 = 20.
        assertEquals(1, nalozi.getRowCount());
        assertEquals(5, ((Number) nalozi.getValueAt(0, 1)).intValue());
        assertEquals(new BigDecimal("100.00"), nalozi.getValueAt(0, 5));
        assertEquals(new BigDecimal("80.00"), nalozi.getValueAt(0, 6));
        assertEquals(new BigDecimal("20.00"), nalozi.getValueAt(0, 7));

        // dupli klik na "K" otvara stavke naloga u drugom tabu
        SwingUtilities.invokeAndWait(() -> {
            // The table gets a size before its cell rectangle is computed. The synthetic event is
            // a left-button click with click count 2, placed one pixel inside the top-left corner
            // of column 8 of row 0.
            nalozi.setSize(600, 100);
            Rectangle celija = nalozi.getCellRect(0, 8, true);
            nalozi.dispatchEvent(new MouseEvent(nalozi, MouseEvent.MOUSE_CLICKED, 0, 0,
                    celija.x + 1, celija.y + 1, 2, false, MouseEvent.BUTTON1));
        });
        // The assertion runs as soon as invokeAndWait returns, so the items tab must already exist
        // once the click has been handled on the event thread.
        assertEquals("Broj naloga [5]", tabovi.getTitleAt(1));
        JTable stavke = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(1), JTable.class).get(0);
        // Row 1 is the 2020 posting, and column 9 shows its balance as debit minus credit, 0 - 80
        // = -80.
        assertEquals(2, stavke.getRowCount());
        assertEquals("2410", stavke.getValueAt(0, 3));
        assertEquals("Kupci", stavke.getValueAt(1, 4));
        assertEquals(new BigDecimal("-80.00"), stavke.getValueAt(1, 9));

        // dupli klik na "D" stavke otvara njen detalj u trecem tabu
        GkPodaci.dupliKlik(stavke, 1, 10);
        // Only the title's prefix is checked. Column 20 of the detail row must carry the posting
        // description.
        assertTrue(tabovi.getTitleAt(2).startsWith("3.Detalj stavke ["));
        JTable detalj = Ekran.nadji((javax.swing.JComponent) tabovi.getComponentAt(2), JTable.class).get(0);
        assertEquals("Uplata kupca", detalj.getValueAt(0, 20));
    }

    /** Opens the screen on the ledger data, for all orders (not only those out of balance) in Jan-Mar 2026. */
    private static NalogFinansije ekran() throws Exception {
        GkPodaci.unesi(TestBaza.prijavljen());
        NalogFinansije[] ekran = new NalogFinansije[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new NalogFinansije());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // GkPodaci adds the Faktura type, so the loaded document-type list has three entries with
        // "13 [Faktura]" last, and waiting for it marks the end of the background fill.
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() == 3 && "13 [Faktura]".equals(c.getItemAt(2))));
        // The screen has several combo boxes, so the job-type one is told apart by its tooltip
        // text.
        JComboBox vrsta = combo.stream().filter(c -> "Odaberite vrstu posla".equals(c.getToolTipText())).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> vrsta.setSelectedIndex(0));
        // The period spans both GkPodaci months, February and March 2026, so orders 1 and 5 both
        // fall inside it.
        GkPodaci.period(ekran[0], "01.01.26", "31.03.26");
        return ekran[0];
    }

    /**
     * The list holds "Sva Dokumenta" followed by the loaded types, so with GkPodaci's data index 2
     * is "13 [Faktura]".
     */
    private static JComboBox vrsteDokumenata(NalogFinansije ekran) {
        return Ekran.nadji(ekran, JComboBox.class).stream()
                .filter(c -> "Odaberite vrstu dokumenta".equals(c.getToolTipText())).findFirst().orElseThrow();
    }

    @Test
    void devizniNalozi() throws Exception {
        NalogFinansije ekran = ekran();
        // Only order 5 has a foreign-currency amount, 0.85 on its 2410 posting, so one row appears
        // and column 5 shows that amount.
        Ekran.pritisni(Ekran.dugme(ekran, "deviznih naloga"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable nalozi = GkPodaci.tabela(tabovi, 0);
        assertEquals(1, nalozi.getRowCount());
        assertEquals(5, ((Number) nalozi.getValueAt(0, 1)).intValue());
        assertEquals(new BigDecimal("0.85"), nalozi.getValueAt(0, 5));
    }

    @Test
    void naloziKlase9() throws Exception {
        NalogFinansije ekran = ekran();
        // Only order 1 posts to class 9 (9000, 30 debit and 30 credit). Column 6 reads 30 rather
        // than the order's full credit of 120 + 30 = 150, so only class 9 postings are summed.
        Ekran.pritisni(Ekran.dugme(ekran, "naloga klase 9"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable nalozi = GkPodaci.tabela(tabovi, 0);
        assertEquals(1, nalozi.getRowCount());
        assertEquals(1, ((Number) nalozi.getValueAt(0, 1)).intValue());
        assertEquals(new BigDecimal("30.00"), nalozi.getValueAt(0, 6));
    }

    @Test
    void semaKontiranja() throws Exception {
        NalogFinansije ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "eme kontiranja"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable sema = GkPodaci.tabela(tabovi, 0);
        // The GkPodaci postings sum to 120 + 30 + 100 = 250 on each side, and the sums sit in a
        // second table under the main one.
        assertEquals(6, sema.getRowCount());
        JTable zbir = GkPodaci.zbirovi(tabovi, 0);
        assertEquals(new BigDecimal("250.00"), zbir.getValueAt(0, 4));
        assertEquals(new BigDecimal("250.00"), zbir.getValueAt(0, 5));
    }

    @Test
    void stampaNalogaVrsteDokumenta() throws Exception {
        NalogFinansije ekran = ekran();
        JComboBox vd = vrsteDokumenata(ekran);
        // Index 2 selects "13 [Faktura]", so the print shows order 1. Its 150.00 is the debit
        // total 120 + 30, which equals its credit total.
        SwingUtilities.invokeAndWait(() -> vd.setSelectedIndex(2));
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran, "Štampa naloga"));
        assertTrue(tekst.contains("Nalozi za knjiženje"), tekst);
        assertTrue(tekst.contains("13 [Faktura]"), tekst);
        assertTrue(tekst.contains("Prodaja robe"), tekst);
        assertTrue(tekst.contains("150.00"), tekst);
    }

    @Test
    void drugiEkranNeMenjaVrsteDokumenataPrvog() throws Exception {
        NalogFinansije prvi = ekran();
        // Adds a type 11 posting to document 1 through Konekcija's connection and commits it, so a
        // screen opened afterwards lists four document types.
        try (Statement st = Konekcija.uzmiKonekciju().createStatement()) {
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (11, 'Ulaz', 90)");
            st.execute("INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, datumknjizenja, opisknjizenja, duguje, potrazuje) "
                    + "SELECT dokumenta_id, subjekti_id, 11, '2410', datum, 'Ulaz', 5, 0 FROM dokumenta WHERE broj = 1");
        }
        Konekcija.uzmiKonekciju().commit();
        NalogFinansije[] drugi = new NalogFinansije[1];
        SwingUtilities.invokeAndWait(() -> drugi[0] = new NalogFinansije());
        // The second screen's list grows to four entries while the first keeps its three. Index 2
        // on the first screen must therefore still mean Faktura for the print to include "Prodaja
        // robe", which is posted only on order 1.
        Ekran.cekaj(() -> vrsteDokumenata(drugi[0]).getItemCount() == 4);
        JComboBox vd = vrsteDokumenata(prvi);
        SwingUtilities.invokeAndWait(() -> vd.setSelectedIndex(2));
        String tekst = GkPodaci.stampa(Ekran.dugme(prvi, "Štampa naloga"));
        assertTrue(tekst.contains("Prodaja robe"), tekst);
    }

    @Test
    void stampaBezVrsteDokumentaDajePoruku() throws Exception {
        NalogFinansije ekran = ekran();
        // ekran() leaves the document type unchosen, so the print button shows a message instead
        // of a report. pritisni gathers its text from option panes, labels and text components.
        String poruka = GkPodaci.pritisni(Ekran.dugme(ekran, "Štampa naloga"));
        assertTrue(poruka.contains("Morate odabrati"), poruka);
    }

    @Test
    void stampaIExcelTabeleNaloga() throws Exception {
        NalogFinansije ekran = ekran();
        // The search text carries the label's HTML break and newline.
        Ekran.pritisni(Ekran.dugme(ekran, "Prikaži Tabelu<br>\nnaloga"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        GkPodaci.tabela(tabovi, 0);
        IzvestajiTabela tabela = (IzvestajiTabela) tabovi.getComponentAt(0);
        String tekst = GkPodaci.stampa(Ekran.dugme(tabela, "Štampa"));
        assertTrue(tekst.contains("Nalozi Finansije"), tekst);
        // 250.00 is the credit total over both orders: 150 for order 1 plus 100 for order 5.
        assertTrue(tekst.contains("250.00"), tekst);

        File fajl = Files.createTempDirectory("nalozi").resolve("nalozi.xls").toFile();
        GkPodaci.excel(tabela, fajl);
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(fajl))) {
            Sheet list = wb.getSheetAt(0);
            // Rows and cells are zero-based: row 4 holds the headings, and row 7 of the credit
            // column holds the total of 250.
            assertEquals("Potražuje", list.getRow(4).getCell(6).getStringCellValue());
            assertEquals(250.0, list.getRow(7).getCell(6).getNumericCellValue());
        }
    }

    @Test
    void zaglavljeDrugogNalogaImaSamoNjegovBroj() throws Exception {
        NalogFinansije ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "Prikaži Tabelu<br>\nnaloga"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable nalozi = GkPodaci.tabela(tabovi, 0);
        // Opens the items of the first row, then of the second. Tab 1 must then belong to order 1,
        // and its header must end with that order's number alone, keeping nothing of order 5.
        GkPodaci.dupliKlik(nalozi, 0, 8);
        GkPodaci.dupliKlik(nalozi, 1, 8);
        assertEquals("Broj naloga [1]", tabovi.getTitleAt(1));
        String naslov = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(1), JTextArea.class).get(0).getText();
        assertTrue(naslov.endsWith("Broj naloga:1"), naslov);
        assertFalse(naslov.contains("Broj naloga:5"), naslov);
    }

    @Test
    void subjektiITabelaSePuneNaNitiDogadjaja() throws Exception {
        // vanNiti installs a RepaintManager that records NalogFinansije components marked dirty
        // off the event thread. An empty list means opening the screen, pressing the table button
        // and filling the tab touched them only on the event thread.
        assertEquals(List.of(), GkPodaci.vanNiti(NalogFinansije.class, () -> {
            NalogFinansije ekran = ekran();
            Ekran.pritisni(Ekran.dugme(ekran, "Prikaži Tabelu<br>\nnaloga"));
            GkPodaci.tabela(Ekran.nadji(ekran, JTabbedPane.class).get(0), 0);
        }));
    }
}
