/*
 * Tests the purchase-value-by-cooperant screen and its XML purchase declaration. The grid and the
 * two prints are checked against one cooperant worth 24000. The XML tests fill the database fields
 * the declaration needs on the application's connection. They then press "napravi XML", choose a
 * target file in the file chooser, close the final message, and read the file back in
 * windows-1250. xml wraps that chooser-and-message sequence so that one test can write two files.
 */
package org.alrorex.usur.izvestaji;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.usur.Prijemnice;
import org.alrorex.usur.Stampa;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VrednostKooperantUsurPanelTest {

    private VrednostKooperantUsurPanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        Prijemnice.saPriznanicom(TestBaza.prijavljen());
        ekran = (VrednostKooperantUsurPanel) Prijemnice.otvori("Vrednost po kooperantima");
    }

    @AfterEach
    void zatvori() throws Exception {
        Prijemnice.zatvori();
    }

    /**
     * Reads a grid row attribute by name through QueryUtil.getValue, and rethrows the checked
     * exception unchecked.
     */
    private Object polje(int red, String kolona) {
        org.openswing.swing.table.model.client.VOListTableModel m = ekran.getGrid().getVOListTableModel();
        try {
            return org.openswing.swing.server.QueryUtil.getValue(m.getObjectForRow(red), kolona);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    void vrednostPoKooperantimaIStampe() throws Exception {
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());
        assertEquals("Petar Petrović", polje(0, "nazivKooperanta"));
        // Only Petar Petrović has value on this data, 24000 in total.
        assertEquals(0, new BigDecimal("24000").compareTo((BigDecimal) polje(0, "vrednost")));

        String vrednost = Stampa.izvestaj(Ekran.dugme(ekran, "kooperanti ukupno"));
        // The printed line is 20,000.00 plus 4,000.00, totalling 24,000.00, which matches the grid
        // value.
        assertTrue(vrednost.contains("Vrednost otkupa po kooperantima") && vrednost.contains("20,000.00\n4,000.00\n24,000.00"), vrednost);
        String priznanice = Stampa.izvestaj(Ekran.dugme(ekran, "po priznanicama"));
        // The receipt line shows 1,000.00 times 20.00 giving 20,000.00.
        assertTrue(priznanice.contains("Priznanice po kooperantima") && priznanice.contains("1,000.00\n20.00\n20,000.00"), priznanice);
    }

    @Test
    void xmlPrijaveOtkupa(@org.junit.jupiter.api.io.TempDir java.nio.file.Path folder) throws Exception {
        // The address, household number, e-mail and phone contact are set on the application's own
        // connection and committed, so the screen's queries see them.
        try (java.sql.Statement st = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement()) {
            st.execute("UPDATE kooperanti SET adresa = 'Glavna 1', opstina = '206', broj_gazdinstva = '123456789012', telefon = '021555333'");
            st.execute("UPDATE subjekti SET elektronska_posta = 'firma@example.com', jmbgporeski_savetnik = '0101970800011'");
            st.execute("INSERT INTO subjekti_kontakti (subjekti_id, tip, kontakt) VALUES (1, 'T', '021111222')");
            org.alrorex.api.Konekcija.uzmiKonekciju().commit();
        }
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        java.io.File xml = folder.resolve("oppss.xml").toFile();
        // invokeLater is needed because the button opens a modal file chooser that would block
        // invokeAndWait.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "napravi XML")::doClick);
        javax.swing.JFileChooser[] izbor = new javax.swing.JFileChooser[1];
        // The condition stores the first file chooser found in a showing window, so it can be
        // driven after the wait.
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing()
                && !Ekran.nadji(w, javax.swing.JFileChooser.class).isEmpty()
                && (izbor[0] = Ekran.nadji(w, javax.swing.JFileChooser.class).get(0)) != null));
        SwingUtilities.invokeAndWait(() -> {
            // Choosing the file and calling approveSelection acts as the Save button of the
            // chooser and lets the screen write the file.
            izbor[0].setSelectedFile(xml);
            izbor[0].approveSelection();
        });
        // The screen ends with the message that the file is written.
        java.awt.Window[] poruka = new java.awt.Window[1];
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog
                && w.isShowing() && (poruka[0] = w) != null));
        // Disposing the message dialog lets the screen's click handler finish.
        SwingUtilities.invokeAndWait(poruka[0]::dispose);
        // The file is read as windows-1250, so names with diacritics, such as Petrović, compare
        // correctly.
        String tekst = java.nio.file.Files.readString(xml.toPath(), java.nio.charset.Charset.forName("windows-1250"));
        assertTrue(tekst.contains("<ImePrezimeNaziv>Petar Petrović</ImePrezimeNaziv>"), tekst);
        assertTrue(tekst.contains("<IznosPrometa>20000</IznosPrometa>") && tekst.contains("<RedniBroj>1</RedniBroj>"), tekst);
        // The phone comes from the subjekti_kontakti row added above, and the household number
        // comes from the updated kooperanti.
        assertTrue(tekst.contains("021111222") && tekst.contains("<BrojPoljoprivrednogGazdinstva>123456789012<"), tekst);
        assertTrue(tekst.contains("<DatumOd>2026-01-01T00:00:00+01:00</DatumOd>")
                && tekst.contains("<DatumDo>2026-12-01T00:00:00+01:00</DatumDo>"), tekst);
    }

    /** Presses "napravi XML", saves to the file and answers its text. */
    private String xml(java.io.File xml) throws Exception {
        // The steps are the same as in xmlPrijaveOtkupa: click without blocking, wait for the
        // chooser, approve the file, close the message, and return the text read as windows-1250.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "napravi XML")::doClick);
        javax.swing.JFileChooser[] izbor = new javax.swing.JFileChooser[1];
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing()
                && !Ekran.nadji(w, javax.swing.JFileChooser.class).isEmpty()
                && (izbor[0] = Ekran.nadji(w, javax.swing.JFileChooser.class).get(0)) != null));
        SwingUtilities.invokeAndWait(() -> {
            izbor[0].setSelectedFile(xml);
            izbor[0].approveSelection();
        });
        java.awt.Window[] poruka = new java.awt.Window[1];
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog
                && w.isShowing() && (poruka[0] = w) != null));
        SwingUtilities.invokeAndWait(poruka[0]::dispose);
        return java.nio.file.Files.readString(xml.toPath(), java.nio.charset.Charset.forName("windows-1250"));
    }

    @Test
    void xmlDrugogSubjektaBezTelefona(@org.junit.jupiter.api.io.TempDir java.nio.file.Path folder) throws Exception {
        try (java.sql.Statement st = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement()) {
            // Subject 1 gets a phone contact. Subject 2 is added without one and linked to the
            // 'alrorex' referent, so it can be chosen on the screen.
            st.execute("INSERT INTO subjekti_kontakti (subjekti_id, tip, kontakt) VALUES (1, 'T', '021111222')");
            st.execute("INSERT INTO subjekti (subjekti_sifra, kratak_naziv, pib) VALUES (2, 'Druga firma', '200000002')");
            st.execute("INSERT INTO referenti_subjekti (referenti_id, subjekti_id) SELECT referenti_id, 2 FROM referenti WHERE naziv = 'alrorex'");
            org.alrorex.api.Konekcija.uzmiKonekciju().commit();
        }
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        // The first file, for subject 1, carries the phone from its contact.
        assertTrue(xml(folder.resolve("prvi.xml").toFile()).contains("<TelefonPodnosioca>021111222<"));
        // The subject combo is reloaded on the event thread so that subject 2 is among its items
        // before it is chosen.
        SwingUtilities.invokeAndWait(ekran.getSubjektCombo()::reloadItems);
        Ekran.upisi(ekran, "subjektiId", 2);
        // The second subject, with no phone contact, is declared with its own PIB and no phone.
        String tekst = xml(folder.resolve("drugi.xml").toFile());
        // The second file uses subject 2's PIB and has no trace of subject 1's phone.
        assertTrue(tekst.contains("<PIBJMBG>200000002</PIBJMBG>") && !tekst.contains("021111222"), tekst);
    }
}
