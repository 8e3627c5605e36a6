/*
 * Tests the ObracunRuc margin calculation screen. The helper ekran extends the shared ledger data
 * with two accounts and the intake posting for object 1. It also dates the 6040 sales and ties
 * them to that object, then builds the screen and fills its date fields. Two tests press a button
 * and read the first tab's table. The third checks the printed calculation.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.Test;

/**
 * Margin of object 1: goods from Drugi doo taken in at 150 with a calculated margin of 50
 * (coefficient 1/3) and sales of 120 in February, so the realised margin is 40.
 */
class ObracunRucTest {

    private static ObracunRuc ekran() throws Exception {
        Connection conn = TestBaza.prijavljen();
        GkPodaci.unesi(conn);
        try (Statement st = conn.createStatement()) {
            // The two accounts carry opposite flags: 1340 has planske_cene set and razlika_uceni
            // clear, 1349 the reverse.
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, planske_cene, razlika_uceni) VALUES ('1340', 'Roba', 1, 0), ('1349', 'RUC', 0, 1)");
            // The cross join with the VALUES list makes two rows for document 1, all for object 1
            // and partner 200: 1340 with debit 150, and 1349 with credit 50.
            st.execute("INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, objekti_id, partneri_id, datumknjizenja, duguje, potrazuje) "
                    + "SELECT d.dokumenta_id, d.subjekti_id, 13, x.k, o.objekti_id, p.partneri_id, d.datum, x.du, x.po "
                    + "FROM dokumenta d, objekti o, partneri p, (VALUES ('1340', 150, 0), ('1349', 0, 50)) x(k, du, po) "
                    + "WHERE d.broj = 1 AND o.objekti_sifra = 1 AND p.partneri_sifra = '200'");
            // Gives the 6040 sales an invoice date of 10 February and object 1, so they fall in
            // the calculated object and inside 01.01.26-31.03.26.
            st.execute("UPDATE knjige_glavna SET datumracuna = '2026-02-10', objekti_id = (SELECT objekti_id FROM objekti WHERE objekti_sifra = 1) "
                    + "WHERE konto_id = '6040'");
        }
        conn.commit();
        ObracunRuc[] ekran = new ObracunRuc[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new ObracunRuc());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // Waits until the first combo box holds exactly one item before the fields are touched.
        Ekran.cekaj(() -> combo.get(0).getItemCount() == 1);
        List<JFormattedTextField> polja = Ekran.nadji(ekran[0], JFormattedTextField.class);
        // Fields are filled by position: even indexes get 01.01.26 and odd ones 31.03.26, so each
        // from/to pair gets the same first quarter.
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < polja.size(); i++) {
                polja.get(i).setText(i % 2 == 0 ? "01.01.26" : "31.03.26");
            }
        });
        return ekran[0];
    }

    @Test
    void obracunPoObjektima() throws Exception {
        ObracunRuc ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "razlike u ceni</html>"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable t = GkPodaci.tabela(tabovi, 0);
        // Three rows: calculated margin 50, sales 120, and realised margin 40, which is 120 × 1/3.
        assertEquals(3, t.getRowCount());
        assertEquals(new BigDecimal("50.00"), t.getValueAt(0, 6));
        assertEquals(new BigDecimal("120.00"), t.getValueAt(1, 6));
        assertEquals(new BigDecimal("40.00"), t.getValueAt(2, 6));
        assertTrue(GkPodaci.stampaTabele(tabovi, 0).contains("Realizovana RUC"));
    }

    @Test
    void obracunPoDobavljacima() throws Exception {
        ObracunRuc ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "proizvodja"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable t = GkPodaci.tabela(tabovi, 0);
        assertEquals(1, t.getRowCount());
        assertEquals("Drugi doo", t.getValueAt(0, 0));
        // The supplier row's coefficient is compared at six decimals, so the scale of the
        // BigDecimal must match as well as its value.
        assertEquals(new BigDecimal("0.250000"), t.getValueAt(0, 3));
        assertTrue(GkPodaci.stampaTabele(tabovi, 0).contains("Drugi doo"));
    }

    @Test
    void stampaObracuna() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "Štampa obračuna"));
        assertTrue(tekst.contains("Obračun razlike u ceni"), tekst);
        assertTrue(tekst.contains("Sediste"), tekst);
        assertTrue(tekst.contains("40.00"), tekst);
    }
}
