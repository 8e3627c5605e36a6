/*
 * Every test builds the screen through ekran(). It seeds the ledger from GkPodaci, waits for the
 * order combo that lists N5 as its second item, and selects it. The tests then show N5's postings
 * and a posting's detail, renumber N5 to N9 and count rows in knjige_glavna, check the message
 * when no new number is typed, and print the order.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.tabele.IzvestajiDetalj;
import org.junit.jupiter.api.Test;

/** Orders by their number: N5 is the March bank statement (three lines, 100 on each side). */
class BrojNalogaFinansijeTest {

    private Connection conn;

    private BrojNalogaFinansije ekran() throws Exception {
        // Kept in a field because naloga queries through the same connection.
        conn = TestBaza.prijavljen();
        GkPodaci.unesi(conn);
        BrojNalogaFinansije[] ekran = new BrojNalogaFinansije[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new BrojNalogaFinansije());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // The order combo is found by its content, exactly two items with N5 second, rather than
        // by its position among the screen's combos.
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() == 2 && "N5".equals(c.getItemAt(1))));
        JComboBox nalozi = combo.stream().filter(c -> c.getItemCount() == 2 && "N5".equals(c.getItemAt(1))).findFirst().orElseThrow();
        // Index 1 is N5, the March bank statement.
        SwingUtilities.invokeAndWait(() -> nalozi.setSelectedIndex(1));
        return ekran[0];
    }

    @Test
    void stavkeNalogaIDetalj() throws Exception {
        BrojNalogaFinansije ekran = ekran();
        // The label is matched as the screen has it, with two spaces.
        Ekran.pritisni(Ekran.dugme(ekran, "selektovanog  naloga"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable stavke = GkPodaci.tabela(tabovi, 0);
        // N5 has three postings: 2410 debit 100, 2020 credit 100, and the zero 4700 line.
        assertEquals(3, stavke.getRowCount());
        JTable zbir = GkPodaci.zbirovi(tabovi, 0);
        // Columns 11 and 12 sum debit and credit: 100 each, so the order balances.
        assertEquals(new BigDecimal("100.00"), zbir.getValueAt(0, 11));
        assertEquals(new BigDecimal("100.00"), zbir.getValueAt(0, 12));
        assertTrue(GkPodaci.stampaTabele(tabovi, 0).contains("Uplata kupca"));

        // The row with account 2020 in column 6 is chosen without assuming row order; it falls
        // back to row 2 when neither of the first two rows matches.
        int red = "2020".equals(stavke.getValueAt(0, 6)) ? 0 : "2020".equals(stavke.getValueAt(1, 6)) ? 1 : 2;
        // A double click on column 14 puts the posting's detail into tab 2.
        GkPodaci.dupliKlik(stavke, red, 14);
        Ekran.cekaj(() -> tabovi.getComponentAt(2) instanceof IzvestajiDetalj);
        JTable detalj = Ekran.nadji((IzvestajiDetalj) tabovi.getComponentAt(2), JTable.class).get(0);
        // Column 20 of the detail holds the posting's description from GkPodaci.
        assertEquals("Uplata kupca", detalj.getValueAt(0, 20));
    }

    @Test
    void izmenaBrojaNaloga() throws Exception {
        BrojNalogaFinansije ekran = ekran();
        // The first text field that is not a formatted field is the one for the new order number.
        JTextField novi = Ekran.nadji(ekran, JTextField.class).stream()
                .filter(t -> !(t instanceof javax.swing.JFormattedTextField)).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> novi.setText("N9"));
        // invokeLater is used because the click asks a modal question that would block
        // invokeAndWait.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Izmeni selektovani")::doClick);
        Ekran.cekaj(() -> GkPodaci.poruka() != null);
        JOptionPane pitanje = Ekran.nadji(GkPodaci.poruka().getContentPane(), JOptionPane.class).get(0);
        // Setting YES_OPTION on the option pane answers the question as Yes.
        SwingUtilities.invokeAndWait(() -> pitanje.setValue(JOptionPane.YES_OPTION));
        // The rename is polled until all three former N5 postings carry N9; none may still carry
        // N5.
        Ekran.cekaj(() -> naloga("N9") == 3);
        assertEquals(0, naloga("N5"));
    }

    /**
     * Counts postings with that order number. It returns -1 on an SQL error so that a polling wait
     * keeps trying instead of throwing.
     */
    private int naloga(String broj) {
        try (java.sql.PreparedStatement ps = conn.prepareStatement("SELECT count(*) FROM knjige_glavna WHERE brojnaloga = ?")) {
            ps.setString(1, broj);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        } catch (java.sql.SQLException ex) {
            return -1;
        }
    }

    @Test
    void izmenaBezNovogBrojaDajePoruku() throws Exception {
        // No new number is typed, so the button is expected to show a message instead of renaming.
        String poruka = GkPodaci.pritisni(Ekran.dugme(ekran(), "Izmeni selektovani"));
        assertTrue(poruka.contains("Morate uneti"), poruka);
    }

    @Test
    void stampaNaloga() throws Exception {
        // The report text comes from the viewer's print; it must name the order and account 2410's
        // name.
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "Štampa naloga"));
        assertTrue(tekst.contains("Nalog po broju naloga"), tekst);
        assertTrue(tekst.contains("N5"), tekst);
        assertTrue(tekst.contains("Tekuci racun"), tekst);
    }
}
