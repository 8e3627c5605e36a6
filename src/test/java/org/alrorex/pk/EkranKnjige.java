/*
 * Base class for tests of the business-books screens. otvori builds a new main window, clicks the
 * named item under "Poslovne knjige" and returns the selected tab, creating conn on first use.
 * jedan and izvrsi read or write through conn and commit. stavkeKd seeds one partner's records,
 * and odgovori and potvrdi answer dialogs the screen raises. Every window is disposed after each
 * test.
 */
package org.alrorex.pk;

import java.awt.Component;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.AfterEach;

/** A fresh database, the main window, and the screen that a menu item of the business books opens. */
public abstract class EkranKnjige {

    /**
     * DecimalFormat takes its symbols from the default locale; with an English-style locale, 1000
     * becomes "1,000.00".
     */
    protected static final DecimalFormat IZNOS = new DecimalFormat("#,##0.00");
    /**
     * jedan, izvrsi and stavkeKd use conn directly, so it must already be set, either by otvori or
     * by the subclass.
     */
    protected Connection conn;
    protected GlavniProzor prozor;

    protected Component otvori(String stavkaMenija) throws Exception {
        if (conn == null) {
            conn = TestBaza.prijavljen();
        }
        Component[] ekran = new Component[1];
        SwingUtilities.invokeAndWait(() -> {
            prozor = new GlavniProzor();
            prozor.setVisible(true);
            for (int m = 0; m < prozor.getJMenuBar().getMenuCount(); m++) {
                JMenu meni = prozor.getJMenuBar().getMenu(m);
                for (int i = 0; i < meni.getItemCount(); i++) {
                    JMenuItem stavka = meni.getItem(i);
                    // getItem returns null for separators, hence the check. Matching the menu
                    // title keeps a same-named item in another menu from being clicked.
                    if (stavka != null && stavkaMenija.equals(stavka.getText()) && "Poslovne knjige".equals(meni.getText())) {
                        stavka.doClick();
                    }
                }
            }
            // If no item matched, this is whatever tab was selected before.
            ekran[0] = prozor.getTabovi().getSelectedComponent();
        });
        // Lets event-thread work queued by the click run before the screen is returned.
        SwingUtilities.invokeAndWait(() -> { });
        return ekran[0];
    }

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    protected String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            // Returns null when the query yields no row. The commit requires auto-commit to be
            // off, because JDBC's commit throws otherwise.
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    protected void izvrsi(String sql) throws Exception {
        try (Statement st = conn.createStatement()) {
            st.execute(sql);
            conn.commit();
        }
    }

    /**
     * A customer (its id is returned) with two invoices in March and April 2026, a payment in
     * April, and a supplier's invoice of the same partner, in the records of customers and
     * suppliers, as the postings of documents leave them.
     */
    protected int stavkeKd() throws Exception {
        izvrsi("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto, adresa, pib) VALUES (10, 'Kupac doo', 'Novi Sad', 'Ulica 1', '111')");
        int partner = Integer.parseInt(jedan("SELECT partneri_id FROM partneri WHERE partneri_sifra = '10'"));
        // Each row's ostatak equals its full amount, so every item starts open. The partner id
        // read back by sifra is joined into the SQL text.
        izvrsi("INSERT INTO evidencija_kd (subjekti_id, oznaka_id, partneri_id, datumknjizenja, brojracuna, opisknjizenja, valuta, "
                + "duguje, potrazuje, ostatak, racun_uplata) VALUES "
                + "(1, 1, " + partner + ", '2026-03-10', 'R-1', 'Racun mart', '2026-03-25', 1000, 0, 1000, 1), "
                + "(1, 1, " + partner + ", '2026-04-05', 'R-2', 'Racun april', '2026-04-20', 500, 0, 500, 1), "
                + "(1, 1, " + partner + ", '2026-04-15', 'U-1', 'Uplata april', '2026-04-15', 0, 600, 600, 2), "
                + "(1, 2, " + partner + ", '2026-04-10', 'D-1', 'Racun dobavljaca', '2026-04-30', 0, 300, 300, 1)");
        return partner;
    }

    /** Waits for the question or message that the screen shows and answers it with the value. */
    protected String odgovori(Object vrednost) throws Exception {
        javax.swing.JOptionPane[] pitanje = new javax.swing.JOptionPane[1];
        org.alrorex.Ekran.cekaj(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing()) {
                    java.util.List<javax.swing.JOptionPane> p = org.alrorex.Ekran.nadji(((javax.swing.JDialog) w).getContentPane(), javax.swing.JOptionPane.class);
                    if (!p.isEmpty()) {
                        pitanje[0] = p.get(0);
                        return true;
                    }
                }
            }
            return false;
        });
        // The message is read before answering. For a dialog built by JOptionPane, setting the
        // value closes it and hands that value to the waiting show call.
        String tekst = String.valueOf(pitanje[0].getMessage());
        SwingUtilities.invokeAndWait(() -> pitanje[0].setValue(vrednost));
        return tekst;
    }

    /**
     * Waits for the dialog of the platform's notifications, presses its button with the given
     * text and returns the dialog's texts.
     */
    protected String potvrdi(String dugme) throws Exception {
        javax.swing.JDialog[] d = new javax.swing.JDialog[1];
        // Takes the first showing dialog of any kind in Window.getWindows order.
        org.alrorex.Ekran.cekaj(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof javax.swing.JDialog && w.isShowing()) {
                    d[0] = (javax.swing.JDialog) w;
                    return true;
                }
            }
            return false;
        });
        StringBuilder tekst = new StringBuilder();
        for (javax.swing.JLabel l : org.alrorex.Ekran.nadji(d[0].getContentPane(), javax.swing.JLabel.class)) {
            tekst.append(l.getText()).append('\n');
        }
        for (javax.swing.text.JTextComponent t : org.alrorex.Ekran.nadji(d[0].getContentPane(), javax.swing.text.JTextComponent.class)) {
            tekst.append(t.getText()).append('\n');
        }
        javax.swing.AbstractButton b = org.alrorex.Ekran.dugme(d[0].getContentPane(), dugme);
        SwingUtilities.invokeAndWait(b::doClick);
        // Waiting for the dialog to hide stops a later call from picking up this same dialog.
        org.alrorex.Ekran.cekaj(() -> !d[0].isShowing());
        return tekst.toString();
    }
}
