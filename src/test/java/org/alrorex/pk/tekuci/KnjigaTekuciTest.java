/*
 * Tests the current-account book screen by using its own buttons and grid. The tests check the
 * rows written to knjige_tekuci, the column sums in the grid footer, the printed book and
 * recapitulation, deletion after a confirmation dialog, and that showing the book repaints only on
 * the event thread. Every test starts with the screen opened through the inherited otvori and its
 * grid filled on the event thread. Entries go through unesi, which types a whole form and returns
 * what the save produced. Database checks read a single value back through the inherited jedan.
 */
package org.alrorex.pk.tekuci;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.knjigepk1.KnjigaTekuciGridVO;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class KnjigaTekuciTest extends EkranKnjige {

    private KnjigaTekuci ekran;

    @BeforeEach
    void otvori() throws Exception {
        // The screen is opened by its menu title, and the cast fails at once if that title opens
        // some other screen class.
        ekran = (KnjigaTekuci) otvori("Knjiga tekuća");
        // invokeAndWait blocks until the grid has loaded on the event thread, so every test starts
        // from a filled grid.
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
    }

    /**
     * The description is built from the number, so entry "E-2" gets "Promet E-2", which the
     * printed-book test then looks for.
     */
    private String unesi(String datum, String broj, String uplata, String isplata) throws Exception {
        // Insert must put the form in insert mode before any field is typed, so a message here
        // stops the helper early.
        assertNull(Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), InsertButton.class).get(0)));
        Ekran.upisi(ekran, "datum", datum);
        Ekran.upisi(ekran, "broj", broj);
        Ekran.upisi(ekran, "opis", "Promet " + broj);
        Ekran.upisi(ekran, "uplata", uplata);
        Ekran.upisi(ekran, "isplata", isplata);
        // The result is the string Ekran.pritisni reports for the Save press: null where the saves
        // pass, a message where the screen refuses, as with the empty date.
        return Ekran.pritisni(Ekran.nadji(ekran.getJPanelDugmad(), SaveButton.class).get(0));
    }

    @Test
    void unosDvaMesecaUKnjiziSaZbirom() throws Exception {
        assertNull(unesi("05.05.2026", "E-1", "300", "20"));
        assertNull(unesi("07.06.2026", "E-2", "150.25", "0"));
        // The earliest row comes first under ORDER BY datum, and the amounts come back with two
        // decimals, so "300" reads as 300.00.
        assertEquals("2026-05-05 E-1 300.00 20.00", jedan("SELECT datum || ' ' || broj || ' ' || uplata || ' ' || isplata FROM knjige_tekuci ORDER BY datum LIMIT 1"));
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        // Reloading may finish after invokeAndWait returns, so the test polls until both entries
        // are in the model.
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        // Row 0 of the bottom table holds the sums: uplata 300 + 150.25 = 450.25 and isplata 20 +
        // 0 = 20.
        KnjigaTekuciGridVO zbir = (KnjigaTekuciGridVO) ekran.getGrid().getBottomTable().getVOListTableModel().getObjectForRow(0);
        // compareTo ignores scale, so 450.25 and 450.250 are counted as equal, where equals would
        // treat them as different.
        assertEquals(0, new BigDecimal("450.25").compareTo(zbir.getUplata()));
        assertEquals(0, new BigDecimal("20").compareTo(zbir.getIsplata()));
    }

    @Test
    void stampaKnjigeIRekapitulacije() throws Exception {
        unesi("05.05.2026", "E-1", "300", "20");
        unesi("07.06.2026", "E-2", "150.25", "0");
        String knjiga = Pregled.stampa(Ekran.dugme(ekran, "Štampa knjige"));
        assertTrue(knjiga.contains("Knjiga tekuceg racuna - Alrorex za period 01.01.2026 - 31.12.2026"), knjiga);
        // The total of both payments, 450.25, appears in the book formatted with the shared IZNOS
        // format.
        assertTrue(knjiga.contains("Promet E-2") && knjiga.contains(IZNOS.format(450.25)), knjiga);
        String rekap = Pregled.stampa(Ekran.dugme(ekran, "Štampa rekapitulacije"));
        // The recapitulation prints each month followed by its payment: "05.2026" with 300 and
        // "06.2026" with 150.25.
        assertTrue(rekap.contains("05.2026\n" + IZNOS.format(300)) && rekap.contains("06.2026\n" + IZNOS.format(150.25)), rekap);
    }

    @Test
    void bezDatumaPoruka() throws Exception {
        // An empty date makes Save return a message, and the count of 0 shows that nothing reached
        // the table.
        assertNotNull(unesi("", "E-3", "10", "0"));
        assertEquals("0", jedan("SELECT count(*) FROM knjige_tekuci"));
    }

    /**
     * The grid has its own buttons of the same classes as the button panel. This picks the first
     * one that lies outside JPanelDugmad, and orElseThrow fails the test if there is none.
     */
    private <T extends javax.swing.AbstractButton> T dugmeTabele(Class<T> tip) {
        return Ekran.nadji(ekran, tip).stream()
                .filter(b -> !SwingUtilities.isDescendingFrom(b, ekran.getJPanelDugmad())).findFirst().orElseThrow();
    }

    @Test
    void izmenaIznosaUTabeli() throws Exception {
        unesi("05.05.2026", "T-1", "300", "20");
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        // The grid must be in edit mode before its cells accept the new values.
        assertNull(Ekran.pritisni(dugmeTabele(EditButton.class)));
        SwingUtilities.invokeAndWait(() -> {
            org.openswing.swing.table.model.client.VOListTableModel m = ekran.getGrid().getVOListTableModel();
            // Cells are changed through the table model on the event thread, and columns are found
            // by attribute name rather than by position.
            m.setValueAt(new BigDecimal("310"), 0, m.findColumn("uplata"));
            m.setValueAt(new BigDecimal("25"), 0, m.findColumn("isplata"));
        });
        assertNull(Ekran.pritisni(dugmeTabele(SaveButton.class)));
        assertEquals("310.00 25.00", jedan("SELECT uplata || ' ' || isplata FROM knjige_tekuci"));
    }

    @Test
    void brisanjeStavke() throws Exception {
        unesi("05.05.2026", "T-1", "300", "20");
        unesi("06.06.2026", "T-2", "100", "0");
        SwingUtilities.invokeAndWait(ekran::napuniTabelu);
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        // Row 0 is expected to be T-1, since T-2 is the row that must remain after deletion.
        SwingUtilities.invokeAndWait(() -> ekran.getGrid().setRowSelectionInterval(0, 0));
        // invokeLater is used because the click opens a modal confirmation that would block an
        // invokeAndWait until it is answered.
        SwingUtilities.invokeLater(dugmeTabele(DeleteButton.class)::doClick);
        // The confirmation can appear as an option pane inside the main frame's root pane or as a
        // separate showing JDialog, so the wait accepts either.
        Ekran.cekaj(() -> Ekran.nadji(prozor.getRootPane(), javax.swing.JOptionPane.class).size() + java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof javax.swing.JDialog && w.isShowing()).count() > 0);
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof javax.swing.JDialog && w.isShowing()) {
                // Setting YES_OPTION as the option pane's value answers the dialog as a click on
                // Yes would.
                SwingUtilities.invokeAndWait(() -> Ekran.nadji(((javax.swing.JDialog) w).getContentPane(), javax.swing.JOptionPane.class).get(0).setValue(javax.swing.JOptionPane.YES_OPTION));
            }
        }
        // The row may be deleted after the dialog closes, so the count is polled through uzmi,
        // which keeps the poll going when the query throws.
        Ekran.cekaj(() -> "1".equals(uzmi("SELECT count(*) FROM knjige_tekuci")));
        assertEquals("T-2", jedan("SELECT broj FROM knjige_tekuci"));
    }

    /**
     * Turns a failed query into the exception's text, which never equals the awaited value, so
     * polling simply retries.
     */
    private String uzmi(String sql) {
        try {
            return jedan(sql);
        } catch (Exception ex) {
            return ex.toString();
        }
    }

    @Test
    void prikazKnjigeMenjaTabeluNaNitiDogadjaja() throws Exception {
        unesi("05.05.2026", "E-1", "300", "20");
        // Clearing the grid first means the button must load the row again, which is what triggers
        // the repaints being watched.
        SwingUtilities.invokeAndWait(ekran.getGrid()::clearData);
        java.util.List<String> vanNiti = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The replacement RepaintManager records every component of this screen that is marked
        // dirty while off the event thread.
        javax.swing.RepaintManager.setCurrentManager(new javax.swing.RepaintManager() {
            @Override
            public void addDirtyRegion(javax.swing.JComponent c, int x, int y, int w, int h) {
                if (!SwingUtilities.isEventDispatchThread() && SwingUtilities.isDescendingFrom(c, ekran)) {
                    vanNiti.add(c.getClass().getSimpleName());
                }
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try {
            SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži selektovano")::doClick);
            Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        } finally {
            // Restoring the manager in finally keeps later tests from being watched even when the
            // wait fails.
            javax.swing.RepaintManager.setCurrentManager(null);
        }
        // An empty list means every repaint of the screen was requested on the event thread.
        assertEquals(java.util.List.of(), vanNiti);
    }
}
