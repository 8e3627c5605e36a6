/*
 * Drives the Priznanice screen end to end. Each test gets a connection from TestBaza.prijavljen,
 * runs Prijemnice.unesi on it and opens the screen; it then fills the forms through Ekran, presses
 * buttons and checks the stored rows with plain SQL through jedan. A button whose click raises a
 * dialog is clicked with invokeLater or from a separate thread, because a modal dialog would hold
 * the thread that clicked. The test then polls the open windows with Ekran.cekaj to find and
 * answer that dialog. Swing state is changed through invokeAndWait, so it happens on the event
 * thread, and the screen is closed after every test.
 */
package org.alrorex.usur.priznanice;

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
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.SaveButton;

class PriznanicaPanelTest {

    /**
     * Shared by the setup, by jedan and by the direct inserts; each direct write commits before
     * the screen acts, so the seeded rows are already committed when the screen reads them.
     */
    private Connection conn;
    private PriznanicaPanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        // Every test counts on the rows present after this call, such as cooperant 1's 1410 of net
        // wheat checked in lagerKooperantaIzPriznanice.
        Prijemnice.unesi(conn);
        // The cast holds only if otvori returns a PriznanicaPanel for "Priznanice"; a
        // ClassCastException here fails the test in its setup.
        ekran = (PriznanicaPanel) Prijemnice.otvori("Priznanice");
    }

    @AfterEach
    void zatvori() throws Exception {
        // JUnit runs this after each test, whether it passed or failed, so the next setup opens
        // the screen again.
        Prijemnice.zatvori();
    }

    /**
     * Returns the first column of the first row as a string, or null when the query gives no rows.
     * Rows beyond the first are ignored, so callers aggregate with string_agg or count when they
     * need more than one row.
     */
    private String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    /** The header's button of that kind, beside "Urađene". */
    private <T extends java.awt.Component> T dugme(Class<T> tip) {
        // Searches only the parent of the "Urađene priznanice" button, so the grids' own Edit and
        // Save buttons elsewhere on the screen are not picked up; get(0) fails when that bar has
        // no button of the type.
        return Ekran.nadji(Ekran.dugme(ekran, "Urađene priznanice").getParent(), tip).get(0);
    }

    @Test
    void priznanicaIzPrijemnicaSaObracunom() throws Exception {
        // The cooperant's net wheat from his receipts (940 + 470) is acknowledged.
        Ekran.upisi(ekran.getFormDokumentPanel(), "kooperantiIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "usurArtikliIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "kolicina", "1410");
        // Success is taken as a null return. opisPriznaniceJednom shows that pritisni otherwise
        // returns the refusal message, so null stands for no message shown.
        assertNull(Ekran.pritisni(dugme(SaveButton.class)));
        // Joined with '|': broj_priznanice 1, kooperanti_id 1, usur_artikli_id 1, kolicina
        // 1410.000, tarife_id 1 and status 0 on the first save.
        assertEquals("1|1|1|1410.000|1|0", jedan("SELECT broj_priznanice || '|' || kooperanti_id || '|' || usur_artikli_id || '|' "
                + "|| kolicina || '|' || tarife_id || '|' || status FROM usur_priznanica"));

        // Status 3 opens the price and the save computes the values with the article's tax rate.
        assertNull(Ekran.pritisni(dugme(EditButton.class)));
        Ekran.upisi(ekran.getFormDokumentPanel(), "status", "3");
        Ekran.upisi(ekran.getFormDokumentPanel(), "cena", "20");
        assertNull(Ekran.pritisni(dugme(SaveButton.class)));
        // Worked values: 1410 × 20 = 28200.00 net, 5640.00 is 20 % of that, and 28200 + 5640 =
        // 33840.00. obracun_kolicina repeats the 1410.000 of kolicina.
        assertEquals("3|28200.00|5640.00|33840.00|1410.000", jedan("SELECT status || '|' || netovrednost || '|' || pdv || '|' "
                + "|| vrednost || '|' || obracun_kolicina FROM usur_priznanica"));

        assertNull(Ekran.pritisni(Ekran.dugme(ekran, "Urađene priznanice")));
        // The list holds exactly the one saved row.
        assertEquals(1, ekran.getGridUradjene().getVOListTableModel().getRowCount());

        // Its status is changed in that grid and saved to the acknowledgement.
        java.awt.Container uradjene = ekran.getGridUradjene().getParent();
        assertNull(Ekran.pritisni(Ekran.nadji(uradjene, EditButton.class).get(0)));
        org.openswing.swing.table.client.Grid t = ekran.getGridUradjene().getTable();
        // findColumn gives the model index, while JTable's isCellEditable and setValueAt take a
        // view index, so the index is converted; the test stays right if the columns are shown in
        // another order.
        int k = t.convertColumnIndexToView(ekran.getGridUradjene().getVOListTableModel().findColumn("status"));
        // Holds only after the grid's EditButton has put the grid in edit mode and the status
        // column accepts input.
        assertTrue(t.isCellEditable(0, k));
        // The integer 4 is set on the event thread, as Swing requires when a table is changed.
        SwingUtilities.invokeAndWait(() -> t.setValueAt(4, 0, k));
        assertNull(Ekran.pritisni(Ekran.nadji(uradjene, SaveButton.class).get(0)));
        assertEquals("4", jedan("SELECT status FROM usur_priznanica"));
    }

    @Test
    void lagerKooperantaIzPriznanice() throws Exception {
        Ekran.upisi(ekran.getFormDokumentPanel(), "kooperantiIdTekst", "1");
        // invokeLater keeps the test thread free while the click opens the report; the window is
        // then found by polling.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Lager za kooperanta")::doClick);
        org.alrorex.usur.izvestaji.LagerKooperantUsurPanel[] lager = new org.alrorex.usur.izvestaji.LagerKooperantUsurPanel[1];
        // The assignment inside anyMatch keeps the found panel. A one-element array is needed
        // because the lambda can capture only effectively final locals, and the != null test only
        // lets the assignment sit in the condition.
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing()
                && !Ekran.nadji(w, org.alrorex.usur.izvestaji.LagerKooperantUsurPanel.class).isEmpty()
                && (lager[0] = Ekran.nadji(w, org.alrorex.usur.izvestaji.LagerKooperantUsurPanel.class).get(0)) != null));
        // Waits until the report has loaded both rows, since the load may finish after the window
        // shows.
        Ekran.cekaj(() -> lager[0].getGrid().getVOListTableModel().getRowCount() == 2);
        // Wheat 940 + 470 net and nothing acknowledged yet; maize 200.
        org.openswing.swing.table.model.client.VOListTableModel m = lager[0].getGrid().getVOListTableModel();
        // Row 0 is wheat with kolicinaNeto 1410.000 = 940 + 470, and saldo equals it because
        // nothing has been acknowledged; the test relies on wheat coming before maize.
        assertEquals("Pšenica|1410.000|1410.000", org.openswing.swing.server.QueryUtil.getValue(m.getObjectForRow(0), "nazivArtikla") + "|"
                + org.openswing.swing.server.QueryUtil.getValue(m.getObjectForRow(0), "kolicinaNeto") + "|"
                + org.openswing.swing.server.QueryUtil.getValue(m.getObjectForRow(0), "saldo"));
        assertEquals("200.000", String.valueOf(org.openswing.swing.server.QueryUtil.getValue(m.getObjectForRow(1), "kolicinaNeto")));
        String stampa = org.alrorex.usur.Stampa.izvestaj(Ekran.dugme(lager[0], "za sve kooperante"));
        // Totals for all cooperants: 2,200.00 is cooperant 1's 1,700 plus cooperant 2's 500, and
        // less 100.00 it gives 2,100.00.
        assertTrue(stampa.contains("Petar Petrović\nPšenica") && stampa.contains("2,200.00\n-100.00\n2,100.00"), stampa);
    }

    @Test
    void stampaLageraSamoZaKooperanta() throws Exception {
        org.alrorex.usur.izvestaji.LagerKooperantUsurPanel[] lager = new org.alrorex.usur.izvestaji.LagerKooperantUsurPanel[1];
        // The panel is built on the event thread and never shown in a window; the print is taken
        // straight from its button.
        SwingUtilities.invokeAndWait(() -> lager[0] = new org.alrorex.usur.izvestaji.LagerKooperantUsurPanel(1, 1));
        // Cooperant 1 alone: 1500 + 200 gross, without cooperant 2's 500 kg of maize.
        String stampa = org.alrorex.usur.Stampa.izvestaj(Ekran.dugme(lager[0], "za odabranog kooperanta"));
        // 1,700.00 less 90.00 gives 1,610.00, which is cooperant 1's 1,410 of wheat plus 200 of
        // maize.
        assertTrue(stampa.contains("Kooperant: 1 ") && stampa.contains("1,700.00\n-90.00\n1,610.00"), stampa);
    }

    @Test
    void stavkaPriznaniceSaCenomIzCenovnika() throws Exception {
        try (Statement st = conn.createStatement()) {
            // vp_cena 21.5 for article 1 in object 1, expected back later as 21.5000 in the price
            // display.
            st.execute("INSERT INTO cenovnik_opsti (artikli_id, objekti_id, vp_cena, mp_cena) VALUES (1, 1, 21.5, 25.8)");
            conn.commit();
        }
        Ekran.upisi(ekran.getFormDokumentPanel(), "kooperantiIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "usurArtikliIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "kolicina", "1410");
        assertNull(Ekran.pritisni(dugme(SaveButton.class)));

        // The header's save opens a new item: the goods article by its code, quantity and price.
        Ekran.upisi(ekran.getFormStavkePanel(), "sifraArtikla", "P1");
        Ekran.upisi(ekran.getFormStavkePanel(), "kolicina", "1410");
        Ekran.upisi(ekran.getFormStavkePanel(), "cena", "20");
        // Enter on the price saves the item.
        javax.swing.JButton enter = new javax.swing.JButton();
        // The plain JButton wraps the key event so that Ekran.pritisni can press it and return any
        // message, as it does for other buttons. Its listener hands a released Enter straight to
        // the price field's key listeners instead of posting the event to the queue.
        enter.addActionListener(e -> {
            for (java.awt.event.KeyListener l : ekran.getNabavnaCena().getKeyListeners()) {
                l.keyReleased(new java.awt.event.KeyEvent(ekran.getNabavnaCena(), java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
                        java.awt.event.KeyEvent.VK_ENTER, '\n'));
            }
        });
        assertNull(Ekran.pritisni(enter));
        // The same worked values as the header: 1410 × 20 = 28200.00, 20 % tax 5640.00, total
        // 33840.00; artikli_id 1 is the article found by code P1.
        assertEquals("1|1410.000|28200.00|5640.00|33840.00", jedan("SELECT artikli_id || '|' || kolicina || '|' || netovrednost "
                + "|| '|' || pdv || '|' || vrednost FROM usur_priznanica_tran"));
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());
        // Leaving the new line, choosing the item and saving it again shows its price-list price beside it.
        java.awt.Container dugmad = ekran.getLabelPoruka().getParent();
        // The item buttons are searched in the bar that holds the getLabelPoruka label, not in the
        // header.
        assertNull(Ekran.pritisni(Ekran.nadji(dugmad, org.openswing.swing.client.ReloadButton.class).get(0)));
        SwingUtilities.invokeAndWait(() -> ekran.getGrid().setRowSelectionInterval(0, 0));
        assertNull(Ekran.pritisni(Ekran.nadji(dugmad, EditButton.class).get(0)));
        assertNull(Ekran.pritisni(Ekran.nadji(dugmad, SaveButton.class).get(0)));
        assertEquals(true, ekran.getFormPrikazCena().isVisible());
        // The display shows four decimals; the mp_cena of 25.8 is not checked.
        assertEquals("21.5000", String.valueOf(ekran.getFormPrikazCena().getVOModel().getValue("vpcena")));
    }

    /** Saves a new acknowledgement of cooperant 1's wheat; its save opens a new item. */
    private void novaPriznanica() throws Exception {
        Ekran.upisi(ekran.getFormDokumentPanel(), "kooperantiIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "usurArtikliIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "kolicina", "1410");
        assertNull(Ekran.pritisni(dugme(SaveButton.class)));
    }

    /** Enter on the item's price, which saves the item. */
    private void enterNaCeni() throws Exception {
        // Unlike the wrapped button in stavkaPriznaniceSaCenomIzCenovnika, this runs straight on
        // the event thread and checks no returned message.
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.event.KeyListener l : ekran.getNabavnaCena().getKeyListeners()) {
                l.keyReleased(new java.awt.event.KeyEvent(ekran.getNabavnaCena(), java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
                        java.awt.event.KeyEvent.VK_ENTER, '\n'));
            }
        });
    }

    @Test
    void stavkaTezinskimKodomSaTarifomArtikla() throws Exception {
        try (Statement st = conn.createStatement()) {
            // Code 0123 with tarife_id 2, the article that the scale code below must resolve to.
            st.execute("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('0123', 'Jabuka', 'kg', 2)");
            conn.commit();
        }
        novaPriznanica();
        // A scale's code: 99, the item 0123, one digit skipped and 01.500 kg.
        Ekran.upisi(ekran.getFormStavkePanel(), "sifraArtikla", "9901230015000");
        Ekran.upisi(ekran.getFormStavkePanel(), "cena", "20");
        enterNaCeni();
        // 1.500 kg × 20 = 30.00 net, and 3.00 is 10 % of it; the item stores tarife_id 2 from the
        // article, not the header's tariff 1.
        assertEquals("2|1.500|30.00|3.00", jedan("SELECT tarife_id || '|' || kolicina || '|' || netovrednost || '|' || pdv FROM usur_priznanica_tran"));
    }

    @Test
    void artikalPoNazivuVecNaPriznanici() throws Exception {
        novaPriznanica();
        Ekran.upisi(ekran.getFormStavkePanel(), "sifraArtikla", "P1");
        Ekran.upisi(ekran.getFormStavkePanel(), "kolicina", "10");
        Ekran.upisi(ekran.getFormStavkePanel(), "cena", "20");
        enterNaCeni();
        // The same wheat again, by its name: the user is asked whether to go on, and says no.
        new Thread(() -> {
            try {
                // Runs on its own thread because the question it raises holds the caller until it
                // is answered, and the answer has to come from the test thread.
                Ekran.upisi(ekran.getFormStavkePanel(), "sifraArtikla", "Pšenica");
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }).start();
        javax.swing.JOptionPane[] pitanje = new javax.swing.JOptionPane[1];
        // Polls for a shown JDialog and keeps its JOptionPane in pitanje.
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog && w.isShowing()
                && (pitanje[0] = Ekran.nadji(w, javax.swing.JOptionPane.class).get(0)) != null));
        // The message names position 1, the wheat item entered just before.
        assertTrue(String.valueOf(pitanje[0].getMessage()).contains("Pozicija na dokumentau...:1"), String.valueOf(pitanje[0].getMessage()));
        // Setting the value on the event thread closes the option pane's dialog with NO as the
        // answer.
        SwingUtilities.invokeAndWait(() -> pitanje[0].setValue(javax.swing.JOptionPane.NO_OPTION));
        // After the no, the screen's message label must show "Artikal je unet...!"; cekaj polls
        // until it does.
        Ekran.cekaj(() -> "Artikal je unet...!".equals(ekran.getLabelPoruka().getText()));
    }

    @Test
    void opisPriznaniceJednom() throws Exception {
        Ekran.upisi(ekran.getFormDokumentPanel(), "kooperantiIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "usurArtikliIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "kolicina", "1410");
        assertNull(Ekran.pritisni(dugme(SaveButton.class)));
        // The description panel's buttons are reached by taking the InsertButton under the parent
        // of getFormOpis and then that button's own parent.
        java.awt.Container dugmad = Ekran.nadji(ekran.getFormOpis().getParent(), org.openswing.swing.client.InsertButton.class)
                .get(0).getParent();

        assertNull(Ekran.pritisni(Ekran.nadji(dugmad, org.openswing.swing.client.InsertButton.class).get(0)));
        SwingUtilities.invokeAndWait(() -> {
            // The text is set on the event thread.
            org.openswing.swing.client.TextAreaControl opis = Ekran.nadji(ekran.getFormOpis(), org.openswing.swing.client.TextAreaControl.class).get(0);
            opis.setValue("Pšenica rod 2026, skladište 2");
            opis.valueChanged();
        });
        assertNull(Ekran.pritisni(Ekran.nadji(dugmad, SaveButton.class).get(0)));
        // usur_priznanica_id 1 is the acknowledgement saved above.
        assertEquals("1|Pšenica rod 2026, skladište 2", jedan("SELECT usur_priznanica_id || '|' || opis FROM usur_priznanica_opis"));

        // A second description of the same acknowledgement is refused.
        assertEquals("Uneli ste opis !", Ekran.pritisni(Ekran.nadji(dugmad, org.openswing.swing.client.InsertButton.class).get(0)));
        // Still one row, so the refused insert wrote nothing.
        assertEquals("1", jedan("SELECT count(*) FROM usur_priznanica_opis"));

        // "Novi zapis" twice more in the same opening: the subject chosen, its first object and the next number.
        for (String kooperant : new String[]{"2", "1"}) {
            // Each pass presses the header's insert button and saves a new acknowledgement with
            // subjektiId 1, the loop's cooperant, usurArtikliIdTekst 2 and kolicina 100.
            assertNull(Ekran.pritisni(dugme(org.openswing.swing.client.InsertButton.class)));
            Ekran.upisi(ekran.getFormDokumentPanel(), "subjektiId", 1);
            Ekran.upisi(ekran.getFormDokumentPanel(), "kooperantiIdTekst", kooperant);
            Ekran.upisi(ekran.getFormDokumentPanel(), "usurArtikliIdTekst", "2");
            Ekran.upisi(ekran.getFormDokumentPanel(), "kolicina", "100");
            assertNull(Ekran.pritisni(dugme(SaveButton.class)));
        }
        // Per row, broj|objekti_id|kooperanti_id: numbers 1, 2, 3 in order, object 1 throughout,
        // cooperants 1, 2, 1.
        assertEquals("1|1|1;2|1|2;3|1|1", jedan("SELECT string_agg(broj_priznanice || '|' || objekti_id || '|' || kooperanti_id, ';' "
                + "ORDER BY usur_priznanica_id) FROM usur_priznanica"));
    }

    @Test
    void brisanjeIzUradjenihBriseIzabranuPriznanicu() throws Exception {
        try (Statement st = conn.createStatement()) {
            // Seeded with status 0 and kooperanti_id 1, so the Urađene list has one row before the
            // form is used.
            st.execute("INSERT INTO usur_priznanica (broj_priznanice, datum, subjekti_id, objekti_id, kooperanti_id, usur_artikli_id, status, "
                    + "kolicina, tarife_id) VALUES ('1', '2026-03-10', 1, 1, 1, 1, 0, 1000, 1)");
            conn.commit();
        }
        assertNull(Ekran.pritisni(Ekran.dugme(ekran, "Urađene priznanice")));
        assertEquals(1, ekran.getGridUradjene().getVOListTableModel().getRowCount());
        // A new acknowledgement is entered while the first one stays chosen in the list.
        assertNull(Ekran.pritisni(dugme(org.openswing.swing.client.InsertButton.class)));
        Ekran.upisi(ekran.getFormDokumentPanel(), "subjektiId", 1);
        Ekran.upisi(ekran.getFormDokumentPanel(), "kooperantiIdTekst", "2");
        Ekran.upisi(ekran.getFormDokumentPanel(), "usurArtikliIdTekst", "2");
        Ekran.upisi(ekran.getFormDokumentPanel(), "kolicina", "100");
        assertNull(Ekran.pritisni(dugme(SaveButton.class)));

        // invokeLater, because the click waits on the confirmation dialog that is answered below.
        SwingUtilities.invokeLater(Ekran.nadji(ekran.getGridUradjene().getParent(), org.openswing.swing.client.DeleteButton.class).get(0)::doClick);
        javax.swing.JOptionPane[] pitanje = new javax.swing.JOptionPane[1];
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog && w.isShowing()
                && (pitanje[0] = Ekran.nadji(w, javax.swing.JOptionPane.class).get(0)) != null));
        SwingUtilities.invokeAndWait(() -> pitanje[0].setValue(javax.swing.JOptionPane.YES_OPTION));
        // The chosen one is deleted, not the one the form shows.
        Ekran.cekaj(() -> {
            try {
                return "1".equals(jedan("SELECT count(*) FROM usur_priznanica"));
            } catch (Exception ex) {
                return false;
            }
        });
        // The remaining row is the form's cooperant 2 row, so the row selected in the grid, the
        // seeded cooperant 1 row, was the one deleted.
        assertEquals("2", jedan("SELECT kooperanti_id FROM usur_priznanica"));
    }

    /** Waits for a shown dialog with a button of that text and presses it. */
    private static void klikni(String tekst) throws Exception {
        // The array lets the matched button leave the lambda.
        javax.swing.AbstractButton[] b = new javax.swing.AbstractButton[1];
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog
                && w.isShowing() && Ekran.nadji(w, javax.swing.AbstractButton.class).stream()
                        .anyMatch(x -> tekst.equals(x.getText()) && (b[0] = x) != null)));
        // Clicked later on the event thread, so a dialog the click opens does not hold this
        // thread.
        SwingUtilities.invokeLater(b[0]::doClick);
    }

    /** Presses the posting button, confirms the dialog's choice and the question, and answers the closing message. */
    private String proknjizi(String dugme) throws Exception {
        // Each klikni waits for its dialog before clicking, so the steps must come in this order.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, dugme)::doClick);
        klikni("Potvrdi");
        klikni("OK");
        String[] poruka = new String[1];
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog
                && w.isShowing() && Ekran.nadji(w, javax.swing.JOptionPane.class).stream()
                        .anyMatch(o -> (poruka[0] = String.valueOf(o.getMessage())).startsWith("Završeno"))));
        klikni("OK");
        return poruka[0];
    }

    @Test
    void kupovniListIRacunIzPriznanice() throws Exception {
        try (Statement st = conn.createStatement()) {
            // Document kinds 12 and 56, partner 1185 and objects 2 and 3 are the rows the postings
            // refer to; the check below expects Silos and Magacin by name.
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (1, 'Nabavka'), (2, 'Prodaja')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (12, 'Kupovni list', 1), (56, 'Racun', 2)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, indikatorpdv) VALUES (1185, 'Otkupljivac', 4)");
            st.execute("INSERT INTO objekti (objekti_sifra, naziv, profitni_centri_id, vrsta) VALUES (2, 'Silos', 1, 2), (3, 'Magacin', 1, 3)");
            conn.commit();
        }
        Ekran.upisi(ekran.getFormDokumentPanel(), "kooperantiIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "usurArtikliIdTekst", "1");
        Ekran.upisi(ekran.getFormDokumentPanel(), "kolicina", "1410");
        assertNull(Ekran.pritisni(dugme(SaveButton.class)));
        try (Statement st = conn.createStatement()) {
            // The item is inserted by SQL with the worked values 1410 × 20 = 28200 net, 5640 tax
            // and 33840 total, which the posted documents must carry.
            st.execute("INSERT INTO usur_priznanica_tran (usur_priznanica_id, artikli_id, tarife_id, kolicina, cena, netovrednost, pdv, vrednost) "
                    + "VALUES (1, 1, 1, 1410, 20, 28200, 5640, 33840)");
            conn.commit();
        }

        assertEquals("Završeno knjiženje\n Id = 1\n", proknjizi("Knjiženje kupovnog lista"));
        assertEquals("Završeno knjiženje\n Id = 1\n", proknjizi("Knjiženje računa"));
        // A purchase list in the silo at the supplier's price, an invoice from the store at the selling price.
        assertEquals("1|2", jedan("SELECT dok_rpl || '|' || dok_racun FROM usur_priznanica"));
        // Kind 12 in Silos carries the 20 as cenadobavljaca with prodajnacena 0, and kind 56 in
        // Magacin has the reverse; both keep 1410 × 20 = 28200.00 as the base, 5640.00 tax and
        // 33840.00.
        assertEquals("12|1|Silos|Otkupljivac|1|1410.000|20.0000|0.0000|28200.00|5640.00|33840.00;"
                + "56|1|Magacin|Otkupljivac|1|1410.000|0.0000|20.0000|28200.00|5640.00|33840.00", jedan(
                "SELECT string_agg(d.vrstadokumenta_id || '|' || d.broj || '|' || o.naziv || '|' || p.kratak_naziv || '|' || t.tarife_id "
                + "|| '|' || t.kolicina || '|' || t.cenadobavljaca || '|' || t.prodajnacena || '|' || t.osnovica || '|' || t.obracporez "
                + "|| '|' || t.vrednost, ';' ORDER BY d.dokumenta_id) FROM dokumenta d JOIN objekti o ON o.objekti_id = d.objekti_id "
                + "JOIN dokumenta_pdvi dp ON dp.dokumenta_id = d.dokumenta_id JOIN partneri p ON p.partneri_id = dp.partneri_id "
                + "JOIN dokumenta_transakcije t ON t.dokumenta_id = d.dokumenta_id"));
    }
}
