/*
 * Tests the receipts screen, with the code lists loaded by Prijemnice.sifarnici. Receipts are
 * entered through the form by the static prijemnica helper. The tests check the deduction computed
 * from the hectolitre, impurity and moisture codes, three printed reports, the message for a
 * receipt number that already exists, and how the first digit typed into the start date is placed.
 * jedan reads a single value back on the test's own connection and commits after each read.
 */
package org.alrorex.usur.prijemnice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.usur.Prijemnice;
import org.alrorex.usur.Stampa;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;

class PrijemnicaPanelTest {

    private Connection conn;
    private PrijemnicaPanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        Prijemnice.sifarnici(conn);
        ekran = (PrijemnicaPanel) Prijemnice.otvori("Prijemnice");
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
    }

    @AfterEach
    void zatvori() throws Exception {
        Prijemnice.zatvori();
    }

    /**
     * Returns the first column of the first row, or null when the query returns no row. The commit
     * ends the read transaction before the next query.
     */
    private String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    /** Enters one receipt through the form as a user would. */
    static void prijemnica(java.awt.Container ekran, java.awt.Container dugmad, int kooperant, int artikal,
            int hl, int primese, int vlaga, String bruto) throws Exception {
        // The helper is static and takes the container and the button panel separately, so it can
        // drive any screen with the same fields; a refused Insert or Save fails the assertion.
        assertNull(Ekran.pritisni(Ekran.nadji(dugmad, InsertButton.class).get(0)));
        Ekran.upisi(ekran, "kooperantiIdTekst", kooperant);
        Ekran.upisi(ekran, "usurArtikliIdTekst", artikal);
        Ekran.upisi(ekran, "usurHlTezinaId", hl);
        Ekran.upisi(ekran, "usurPrimeseId", primese);
        Ekran.upisi(ekran, "usurVlagaId", vlaga);
        Ekran.upisi(ekran, "kolicinaBruto", bruto);
        assertNull(Ekran.pritisni(Ekran.nadji(dugmad, SaveButton.class).get(0)));
    }

    @Test
    void umanjenjePoSifarnicima() throws Exception {
        // Codes 2, 2, 2 give a deduction of 1 + 2 + 3 = 6 %, so 1000 loses 60 and nets 940.
        prijemnica(ekran, ekran.getJPanelDugmad(), 1, 1, 2, 2, 2, "1000");
        // Codes 1, 2, 1 leave only the 2 % impurity deduction, so 500 loses 10 and nets 490.
        prijemnica(ekran, ekran.getJPanelDugmad(), 2, 2, 1, 2, 1, "500");

        // 1000 less 1 % hl, 2 % impurities and 3 % moisture; 500 less 2 % impurities only.
        assertEquals("1|1|1000.000|-60.000|940.000", jedan("SELECT broj || '|' || kooperanti_id || '|' || kolicina_bruto || '|' "
                + "|| kolicina_primese || '|' || kolicina_neto FROM usur_prijemnica WHERE usur_artikli_id = 1"));
        // Receipts are numbered in entry order, so the second receipt gets number 2 with the whole
        // deduction in kolicina_primese.
        assertEquals("2|2|500.000|-10.000|490.000", jedan("SELECT broj || '|' || kooperanti_id || '|' || kolicina_bruto || '|' "
                + "|| kolicina_primese || '|' || kolicina_neto FROM usur_prijemnica WHERE usur_artikli_id = 2"));
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        assertEquals(2, ekran.getGrid().getVOListTableModel().getRowCount());
    }

    @Test
    void stampaPrijemniceKnjigeIRekapitulacije() throws Exception {
        prijemnica(ekran, ekran.getJPanelDugmad(), 1, 1, 2, 2, 2, "1000");
        prijemnica(ekran, ekran.getJPanelDugmad(), 2, 2, 1, 2, 1, "500");
        // Loading and selecting run in one event-thread task, so the selection falls on rows that
        // are already loaded.
        SwingUtilities.invokeAndWait(() -> {
            ekran.napuniTabelu();
            ekran.getGrid().setRowSelectionInterval(0, 0);
        });

        String prijemnica = Stampa.izvestaj(Ekran.dugme(ekran, "Štampa prijemnice"));
        assertTrue(prijemnica.contains("Prijemnica broj 1"), prijemnica);
        // The printed receipt shows the first receipt with its 2 % impurity code and net 940.00.
        assertTrue(prijemnica.contains("Petar Petrović") && prijemnica.contains("Primese 2%") && prijemnica.contains("940.00"), prijemnica);

        String knjiga = Stampa.izvestaj(Ekran.dugme(ekran, "Štampa knjige"));
        assertTrue(knjiga.contains("Knjiga prijemnica") && knjiga.contains("01.01.2026 - 31.12.2026"), knjiga);
        // Book totals: gross 1000 + 500 = 1,500.00 and net 940 + 490 = 1,430.00.
        assertTrue(knjiga.contains("Jovan Jovanović") && knjiga.contains("1,500.00") && knjiga.contains("1,430.00"), knjiga);

        String rekapitulacija = Stampa.izvestaj(Ekran.dugme(ekran, "Štampa rekapitulacije"));
        assertTrue(rekapitulacija.contains("Kukuruz\nkg\n500.00\n-10.00\n490.00"), rekapitulacija);
        // The recapitulation's total deduction is -60 + -10 = -70.00, against net 1,430.00.
        assertTrue(rekapitulacija.contains("-70.00\n1,430.00"), rekapitulacija);
    }

    @Test
    void brojPrijemniceKojiPostojiJavljaGresku() throws Exception {
        prijemnica(ekran, ekran.getJPanelDugmad(), 1, 1, 1, 1, 1, "100");
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), InsertButton.class).get(0)));
        // Typing a number that the subject and object already have, and pressing Enter.
        javax.swing.JButton enter = new javax.swing.JButton();
        enter.addActionListener(e -> {
            TextControl broj = Ekran.nadji(ekran, TextControl.class).stream()
                    .filter(c -> "brojPrijemnice".equals(c.getAttributeName())).findFirst().orElseThrow();
            broj.setText("1");
            // postActionEvent fires the field's action listeners, as pressing Enter in it would.
            broj.postActionEvent();
        });
        String poruka = Ekran.pritisni(enter);
        // The message text is compared exactly as the screen produces it.
        assertEquals("Orijemnica postoji\n", poruka);
        // After the refusal, only the first receipt is in the table.
        assertEquals("1", jedan("SELECT count(*) FROM usur_prijemnica"));
    }

    @Test
    void prvaCifraPocetnogDatumaJednomNaPocetku() throws Exception {
        // The date field is found by its attribute name among the input controls and used as a
        // plain JTextField.
        javax.swing.JTextField datum = (javax.swing.JTextField) Ekran.nadji(ekran, org.openswing.swing.client.InputControl.class).stream()
                .filter(c -> "pocetniDatum".equals(c.getAttributeName())).findFirst().orElseThrow();
        String staro = datum.getText();
        SwingUtilities.invokeAndWait(datum::requestFocusInWindow);
        // Key events go to the focused field only after focus has really arrived, which
        // requestFocusInWindow does not wait for.
        Ekran.cekaj(datum::isFocusOwner);
        SwingUtilities.invokeAndWait(() -> {
            long t = System.currentTimeMillis();
            // The press, typed and release events together form one real keystroke of "1", all
            // with the same timestamp.
            datum.dispatchEvent(new java.awt.event.KeyEvent(datum, java.awt.event.KeyEvent.KEY_PRESSED, t, 0, java.awt.event.KeyEvent.VK_1, '1'));
            datum.dispatchEvent(new java.awt.event.KeyEvent(datum, java.awt.event.KeyEvent.KEY_TYPED, t, 0, java.awt.event.KeyEvent.VK_UNDEFINED, '1'));
            datum.dispatchEvent(new java.awt.event.KeyEvent(datum, java.awt.event.KeyEvent.KEY_RELEASED, t, 0, java.awt.event.KeyEvent.VK_1, '1'));
        });
        Thread.sleep(500);
        // The pause and the empty invokeAndWait let the event thread work through everything
        // queued so far, so the text is read after the field has handled the keystroke.
        SwingUtilities.invokeAndWait(() -> { });
        // The first digit typed after focus goes to the start of the date, once.
        assertEquals("1" + staro, datum.getText());
    }
}
