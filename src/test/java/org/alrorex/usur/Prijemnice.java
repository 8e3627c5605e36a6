/*
 * Test data for the purchase receipt screens, built in layers. sifarnici fills the articles, the
 * two usur articles linked to them, two cooperants, and one grade each of admixture, moisture and
 * hectolitre weight. unesi adds four March receipts on top of that, and saPriznanicom adds one
 * acknowledgement on top of unesi. Each layer commits its inserts before returning. otvori builds
 * a main window, clicks the menu items with the given text and returns the selected tab, and
 * zatvori disposes every window.
 */
package org.alrorex.usur;

import java.sql.Connection;
import java.sql.Statement;

/**
 * The code lists, two cooperants and their receipts of two articles this year, as the receipt screen
 * writes them; and opening a screen from the main window's menu (the Excel imports use it too).
 */
public final class Prijemnice {

    private Prijemnice() {
    }

    public static void sifarnici(Connection conn) throws Exception {
        try (Statement st = conn.createStatement()) {
            // Article ids are left to the database, while the usur articles below point at artikli
            // ids 1 and 2, so these two articles are expected to receive those ids.
            st.execute("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('P1', 'Pšenica', 'kg', 1), ('K1', 'Kukuruz', 'kg', 1)");
            st.execute("INSERT INTO usur_artikli (usur_artikli_id, naziv, jmere, artikli_id, tarife_id) VALUES (1, 'Pšenica', 'kg', 1, 1), (2, 'Kukuruz', 'kg', 2, 1)");
            st.execute("INSERT INTO kooperanti (kooperanti_id, naziv, mesto, maticnibroj) VALUES (1, 'Petar Petrović', 'Bečej', '0101970800011'), (2, 'Jovan Jovanović', 'Sombor', '0202975800022')");
            // The grade percentages are negative, as deductions: -2 for admixture, -3 for moisture
            // and -1 for hectolitre weight.
            st.execute("INSERT INTO usur_primese (usur_primese_id, vrsta, procenat) VALUES (2, 'Primese 2%', -2)");
            st.execute("INSERT INTO usur_vlaga (usur_vlaga_id, vrsta, procenat) VALUES (2, 'Vlaga 3%', -3)");
            st.execute("INSERT INTO usur_hltezina (usur_hltezina_id, vrsta, procenat) VALUES (2, 'Hl 1%', -1)");
            conn.commit();
        }
    }

    public static void unesi(Connection conn) throws Exception {
        // The code lists are inserted here as well, so calling sifarnici before unesi would insert
        // them twice.
        sifarnici(conn);
        try (Statement st = conn.createStatement()) {
            // Net weight is bruto plus the negative admixture amount. Receipt 1 gives 1000 - 60 =
            // 940, then 500 - 10 = 490, 500 - 30 = 470 and 200 - 0 = 200. Cooperant 1 has receipts
            // 1, 3 and 4.
            st.execute("INSERT INTO usur_prijemnica (broj, datum, subjekti_id, objekti_id, kooperanti_id, usur_artikli_id, usur_hltezina_id, "
                    + "usur_primese_id, usur_vlaga_id, kolicina_bruto, kolicina_primese, kolicina_neto) VALUES "
                    + "('1', '2026-03-01', 1, 1, 1, 1, 2, 2, 2, 1000, -60, 940), "
                    + "('2', '2026-03-02', 1, 1, 2, 2, 1, 2, 1, 500, -10, 490), "
                    + "('3', '2026-03-05', 1, 1, 1, 1, 2, 2, 2, 500, -30, 470), "
                    + "('4', '2026-03-06', 1, 1, 1, 2, 1, 1, 1, 200, 0, 200)");
            conn.commit();
        }
    }

    /** The receipts and one acknowledgement (priznanica, status 3) of 1000 kg wheat at 20 for cooperant 1. */
    public static void saPriznanicom(Connection conn) throws Exception {
        // Builds on unesi, which in turn inserts the code lists, so this is the only call a test
        // needs for the full set.
        unesi(conn);
        try (Statement st = conn.createStatement()) {
            // Amounts are written as given: 1000 kg at 20 makes 20000 net, with 4000 VAT and 24000
            // in total.
            st.execute("INSERT INTO usur_priznanica (broj_priznanice, datum, subjekti_id, objekti_id, kooperanti_id, usur_artikli_id, status, "
                    + "kolicina, tarife_id, cena, netovrednost, pdv, vrednost, obracun_kolicina) VALUES "
                    + "('1', '2026-03-10', 1, 1, 1, 1, 3, 1000, 1, 20, 20000, 4000, 24000, 1000)");
            conn.commit();
        }
    }

    /** Opens the screen from the main window's menu and lets its deferred start run. */
    public static java.awt.Component otvori(String naziv) throws Exception {
        java.awt.Component[] ekran = new java.awt.Component[1];
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            // Each call builds a new main window; zatvori disposes it along with every other
            // window.
            org.alrorex.GlavniProzor prozor = new org.alrorex.GlavniProzor();
            prozor.setVisible(true);
            for (int m = 0; m < prozor.getJMenuBar().getMenuCount(); m++) {
                javax.swing.JMenu meni = prozor.getJMenuBar().getMenu(m);
                for (int i = 0; i < meni.getItemCount(); i++) {
                    // JMenu.getItem returns null for separators, hence the check. Every top-level
                    // item with this exact text is clicked, and items inside nested submenus are
                    // not searched.
                    if (meni.getItem(i) != null && naziv.equals(meni.getItem(i).getText())) {
                        meni.getItem(i).doClick();
                    }
                }
            }
            // The opened screen is taken to be whichever tab is selected after the clicks.
            ekran[0] = prozor.getTabovi().getSelectedComponent();
        });
        // Two empty invokeAndWait calls let work the screen queued with invokeLater run, and then
        // anything that work queued in turn, before the screen is returned.
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        return ekran[0];
    }

    public static void zatvori() throws Exception {
        // Every window, visible or not, is disposed on the event thread, and the call waits until
        // that is done.
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
