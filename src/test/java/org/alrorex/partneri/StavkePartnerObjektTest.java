/*
 * Opens one StavkePartnerObjekt screen for all tests. It is loaded with partner test data plus the
 * object Magacin of partner 100, with invoice R-3 posted to that object. Setup commits the data,
 * waits until the object combo box shows Magacin, and sets a date range. Each test then presses a
 * button and reads the resulting tab, printout or dialog. The screen and its data are shared, so a
 * test that changes rows writes them back in a finally block where it does so.
 */
package org.alrorex.partneri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.api.Konekcija;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Kupac doo has the object Magacin, to which its invoice R-3 (200.00 open) is posted. */
class StavkePartnerObjektTest {

    static StavkePartnerObjekt ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        Connection conn = TestBaza.prijavljen();
        PartneriPodaci.unesi(conn);
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO partneri_objekti (partneri_id, naziv, mesto) SELECT partneri_id, 'Magacin', 'Zemun' FROM partneri WHERE partneri_sifra = '100'");
            // Only one object exists in the test data, so the subquery returns one id and only
            // invoice R-3 is tied to Magacin.
            st.execute("UPDATE knjige_glavna SET objekti_id = (SELECT partneri_objekti_id FROM partneri_objekti) WHERE brojracuna = 'R-3'");
        }
        conn.commit();
        SwingUtilities.invokeAndWait(() -> ekran = new StavkePartnerObjekt());
        // The combo box fills asynchronously, so setup waits until one combo box has items and has
        // Magacin selected before going on.
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> c.getItemCount() > 0 && String.valueOf(c.getSelectedItem()).startsWith("Magacin")));
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            // The first two formatted fields hold the period in dd.MM.yy form. All tests use this
            // one period.
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void otvoreneStavkeOdabranogObjekta() throws Exception {
        JTable stavke = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Otvorene Stavke za Odabrani Objekt"));
        assertEquals(1, stavke.getRowCount());
        assertEquals("R-3", stavke.getValueAt(0, 1));
        // Column 9 holds the open amount, here 200.00 for R-3.
        assertEquals(new BigDecimal("200.00"), stavke.getValueAt(0, 9));
    }

    @Test
    void otvoreneStavkeSeMenjajuNaNitiDogadjaja() throws Exception {
        List<String> vanNiti = new java.util.concurrent.CopyOnWriteArrayList<>();
        // For the duration of the load, the custom RepaintManager records every component inside
        // the screen that is marked for repaint off the event thread.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (!SwingUtilities.isEventDispatchThread() && SwingUtilities.isDescendingFrom(c, ekran)) {
                    vanNiti.add(c.getClass().getSimpleName());
                }
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try {
            PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Otvorene Stavke za Odabrani Objekt"));
        } finally {
            // Passing null drops the custom manager, so Swing goes back to a default one and later
            // tests are not recorded.
            RepaintManager.setCurrentManager(null);
        }
        // An empty list means every change the load made to the screen's components happened on
        // the event thread.
        assertEquals(List.of(), vanNiti);
    }

    @Test
    void stampaSvihObjekata() throws Exception {
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampaj sve Otvorene Stavke"));
        // The printout of all objects also holds invoice R-1 with 220.00, not only the Magacin
        // invoice.
        assertTrue(s.contains("Otvorene stavke po objektima") && s.contains("R-1") && s.contains("220.00"), s);
    }

    @Test
    void objekatBezMesta() throws Exception {
        JComboBox<?> objekti = Ekran.nadji(ekran, JComboBox.class).stream()
                .filter(c -> String.valueOf(c.getSelectedItem()).startsWith("Magacin")).findFirst().orElseThrow();
        int partner;
        try (Statement st = Konekcija.uzmiKonekciju().createStatement()) {
            // Clearing mesto on every object tests the label built from a null place.
            st.execute("UPDATE partneri_objekti SET mesto = NULL");
            java.sql.ResultSet r = st.executeQuery("SELECT partneri_id FROM partneri WHERE partneri_sifra = '100'");
            r.next();
            partner = r.getInt(1);
        }
        Konekcija.uzmiKonekciju().commit();
        try {
            SwingUtilities.invokeAndWait(() -> ekran.napuniPartnereObjekte(partner));
            // A null place shows as empty brackets after the object name.
            assertEquals("Magacin []", objekti.getSelectedItem());
        } finally {
            // The place is restored and the combo box reloaded even when the assertion fails, so
            // later tests see "Magacin [Zemun]" again.
            try (Statement st = Konekcija.uzmiKonekciju().createStatement()) {
                st.execute("UPDATE partneri_objekti SET mesto = 'Zemun'");
            }
            Konekcija.uzmiKonekciju().commit();
            SwingUtilities.invokeAndWait(() -> ekran.napuniPartnereObjekte(partner));
        }
    }

    @Test
    void detaljPartneraBezAdrese() throws Exception {
        try (Statement st = Konekcija.uzmiKonekciju().createStatement()) {
            st.execute("UPDATE partneri SET adresa = NULL WHERE partneri_sifra = '100'");
        }
        Konekcija.uzmiKonekciju().commit();
        // The details dialog blocks while open, so the click is queued with invokeLater and
        // Dijalozi.otvoren picks up the shown dialog.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Detalji Za Partnera")::doClick);
        JDialog d = Dijalozi.otvoren();
        JList<?> lista = Ekran.nadji(d.getContentPane(), JList.class).get(0);
        StringBuilder redovi = new StringBuilder();
        for (int i = 0; i < lista.getModel().getSize(); i++) {
            redovi.append(lista.getModel().getElementAt(i)).append('\n');
        }
        SwingUtilities.invokeAndWait(d::dispose);
        // A null address is shown as an empty value after "Adresa: ", not as the text null.
        assertTrue(redovi.toString().contains("Naziv: Kupac doo\nMesto: Beograd\nAdresa: \n"), redovi.toString());
    }

    @Test
    void nemoguciDatumSeNePrihvata() throws Exception {
        JFormattedTextField datum = Ekran.nadji(ekran, JFormattedTextField.class).get(0);
        boolean[] pusta = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            datum.setText("31.04.26");
            // April has 30 days, so the verifier must refuse to let focus leave the field. The
            // valid date is written back in the same event-thread task, so the shared field is
            // never left invalid.
            pusta[0] = datum.getInputVerifier().shouldYieldFocus(datum, null);
            datum.setText("01.01.26");
        });
        assertFalse(pusta[0]);
    }
}
