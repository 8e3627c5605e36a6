/*
 * ekran(sql...) seeds the GkPodaci ledger, runs any extra statements in the same transaction,
 * builds the screen, waits for account 2020 and sets the period to January–March 2026. Results
 * land in tabs by fixed index: card in 0, monthly turnover in 1, document-kind and synthetic views
 * in 2, detail in 3. Most checks trace the same pair of postings: debit 120, credit 100, balance
 * 20. Others scale them by the planned-price factor or filter them by object. The remaining tests
 * read printed reports, a multi-account print and the chart's dataset.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.finansije.grafikoni.BarChartKarticaFinansije;
import org.alrorex.sifarnici.SelectujDialogString;
import org.alrorex.tabele.IzvestajiDetalj;
import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.Test;

/** Kartica konta 2020 (Kupci) over January-March 2026: debit 120 in February, credit 100 in March. */
class KarticaFinansijeTest {

    private static KarticaFinansije ekran(String... sql) throws Exception {
        Connection conn = TestBaza.prijavljen();
        GkPodaci.unesi(conn);
        // Extra statements run before the commit below, so the screen sees them together with the
        // seeded ledger.
        for (String s : sql) {
            conn.createStatement().execute(s);
        }
        conn.commit();
        KarticaFinansije[] ekran = new KarticaFinansije[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new KarticaFinansije());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // The item-count check also guards against reading the selection of a combo that is still
        // empty.
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() > 0 && "2020 [Kupci]".equals(c.getSelectedItem())));
        GkPodaci.period(ekran[0], "01.01.26", "31.03.26");
        return ekran[0];
    }

    private static JTabbedPane tabovi(KarticaFinansije ekran) {
        return Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void karticaKontaIDetaljStavke() throws Exception {
        KarticaFinansije ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "finansijske kartice<html>"));
        JTable kartica = GkPodaci.tabela(tabovi(ekran), 0);
        assertEquals(2, kartica.getRowCount());
        // Row 1 is the March bank posting, after the February invoice in row 0.
        assertEquals("Uplata kupca", kartica.getValueAt(1, 4));
        // The running balance after both rows: 120 − 100 = 20.
        assertEquals(new BigDecimal("20.00"), kartica.getValueAt(1, 13));
        JTable zbir = GkPodaci.zbirovi(tabovi(ekran), 0);
        // Totals: debit 120, credit 100, balance 20.
        assertEquals(new BigDecimal("120.00"), zbir.getValueAt(0, 9));
        assertEquals(new BigDecimal("100.00"), zbir.getValueAt(0, 10));
        assertEquals(new BigDecimal("20.00"), zbir.getValueAt(0, 13));

        // A double click on column 14 of the March row opens its detail, titled "3.Detalj [" in
        // tab 3.
        GkPodaci.dupliKlik(kartica, 1, 14);
        assertTrue(tabovi(ekran).getTitleAt(3).startsWith("3.Detalj ["));
        JTable detalj = Ekran.nadji((IzvestajiDetalj) tabovi(ekran).getComponentAt(3), JTable.class).get(0);
        // The posting belongs to partner 100, so its name shows in column 15.
        assertEquals("Kupac doo", detalj.getValueAt(0, 15));
    }

    @Test
    void prometPoMesecima() throws Exception {
        KarticaFinansije ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "po mesecima<html>"));
        JTable meseci = GkPodaci.tabela(tabovi(ekran), 1);
        assertEquals(2, meseci.getRowCount());
        // The first row's month is 2, February, held as an Integer.
        assertEquals(2, meseci.getValueAt(0, 0));
        // The March row holds the 100 credit in column 3.
        assertEquals(new BigDecimal("100.00"), meseci.getValueAt(1, 3));
        // The balance total is 120 − 100 = 20.
        assertEquals(new BigDecimal("20.00"), GkPodaci.zbirovi(tabovi(ekran), 1).getValueAt(0, 6));
    }

    @Test
    void prometPoVrstamaDokumenata() throws Exception {
        KarticaFinansije ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "vrsti dokumenta"));
        JTable vd = GkPodaci.tabela(tabovi(ekran), 2);
        assertEquals(2, vd.getRowCount());
        // Izvod sorts first; its net is 0 − 100 = −100. The Faktura row's 120 brings the total to
        // 20.
        assertEquals("Izvod", vd.getValueAt(0, 1));
        assertEquals(new BigDecimal("-100.00"), vd.getValueAt(0, 4));
        assertEquals(new BigDecimal("20.00"), GkPodaci.zbirovi(tabovi(ekran), 2).getValueAt(0, 4));
    }

    @Test
    void sintetikaRobaPoObjektimaIVrstama() throws Exception {
        KarticaFinansije ekran = ekran();
        Ekran.pritisni(Ekran.dugme(ekran, "Sintetika robno-finansije"));
        // This view also goes into tab 2; its two rows total 20 in column 9.
        JTable sintetika = GkPodaci.tabela(tabovi(ekran), 2);
        assertEquals(2, sintetika.getRowCount());
        assertEquals(new BigDecimal("20.00"), GkPodaci.zbirovi(tabovi(ekran), 2).getValueAt(0, 9));
    }

    @Test
    void stampaKartice() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "Štampaj karticu<html>"));
        assertTrue(tekst.contains("Kartica konta"), tekst);
        // The heading shows the account as the combo does, and the 100 credit appears among the
        // amounts.
        assertTrue(tekst.contains("2020 [Kupci]"), tekst);
        assertTrue(tekst.contains("Uplata kupca"), tekst);
        assertTrue(tekst.contains("100.00"), tekst);
    }

    @Test
    void stampaKarticePoMesecima() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "karticu po mesecima"));
        assertTrue(tekst.contains("Promet konta po mesecima"), tekst);
        assertTrue(tekst.contains("120.00"), tekst);
        assertTrue(tekst.contains("20.00"), tekst);
    }

    @Test
    void stampaKarticeZaReviziju() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "zbog revizije"));
        assertTrue(tekst.contains("revizija"), tekst);
        // The audit print includes order numbers, so N5 from the March posting must appear.
        assertTrue(tekst.contains("N5"), tekst);
    }

    @Test
    void stampaKarticeSaPartnerom() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(), "podacima o partneru"));
        assertTrue(tekst.contains("Kupac doo"), tekst);
        // The partner print shows the partner's name and the invoice number R1.
        assertTrue(tekst.contains("R1"), tekst);
    }

    @Test
    void stampaOdabranihKonta() throws Exception {
        KarticaFinansije ekran = ekran();
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Odaberi konta")::doClick);
        // The wait holds until the showing dialog is the selection dialog.
        Ekran.cekaj(() -> GkPodaci.poruka() instanceof SelectujDialogString);
        JDialog izbor = GkPodaci.poruka();
        // ">>" and then OK are pressed. The field then reads "Odabrano: 5", one for each of the
        // five accounts GkPodaci seeds.
        SwingUtilities.invokeAndWait(Ekran.dugme(izbor, ">>")::doClick);
        SwingUtilities.invokeAndWait(Ekran.dugme(izbor, "OK")::doClick);
        Ekran.cekaj(() -> Ekran.nadji(ekran, JTextField.class).stream().anyMatch(t -> "Odabrano: 5".equals(t.getText())));
        // The button is found by its label as it stands.
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran, "odabraka konta"));
        assertTrue(tekst.contains("Kartica odabranih konta"), tekst);
        assertTrue(tekst.contains("Racun R1"), tekst);
        // Accounts other than 2020 must also appear in the chosen-accounts print.
        assertTrue(tekst.contains("6040"), tekst);
        assertTrue(tekst.contains("9000"), tekst);
    }

    /**
     * Planned-price amounts are set to 1.2 times the real ones on account 2020 only: debit 120 →
     * 144, credit 100 → 120.
     */
    private static final String PLANSKE = "UPDATE knjige_glavna SET duguje_pc = duguje * 1.2, potrazuje_pc = potrazuje * 1.2 WHERE konto_id = '2020'";

    @Test
    void karticaPlanskihCena() throws Exception {
        KarticaFinansije ekran = ekran(PLANSKE);
        Ekran.pritisni(Ekran.dugme(ekran, "planske cene</html>"));
        JTable kartica = GkPodaci.tabela(tabovi(ekran), 0);
        assertEquals(2, kartica.getRowCount());
        // The February debit at planned price: 120 × 1.2 = 144.
        assertEquals(new BigDecimal("144.00"), kartica.getValueAt(0, 4));
        // The planned-price balance: 144 − 120 = 24.
        assertEquals(new BigDecimal("24.00"), GkPodaci.zbirovi(tabovi(ekran), 0).getValueAt(0, 8));
    }

    @Test
    void odstupanjeOdPlanskihCena() throws Exception {
        KarticaFinansije ekran = ekran(PLANSKE);
        Ekran.pritisni(Ekran.dugme(ekran, "sa<br>\nodstupanjem"));
        JTable kartica = GkPodaci.tabela(tabovi(ekran), 0);
        // The February row's deviation is 120 − 144 = −24. The March credit adds 120 − 100 = +20,
        // so the column totals −4.
        assertEquals(new BigDecimal("-24.00"), kartica.getValueAt(0, 8));
        assertEquals(new BigDecimal("-4.00"), GkPodaci.zbirovi(tabovi(ekran), 0).getValueAt(0, 8));
        String tekst = GkPodaci.stampaTabele(tabovi(ekran), 0);
        // The tab's own print must carry the title, the March description and the −24 deviation.
        assertTrue(tekst.contains("Kartica-Finansije planske cene") && tekst.contains("Uplata kupca") && tekst.contains("-24.00"), tekst);
    }

    @Test
    void karticaOdabranogObjekta() throws Exception {
        // Only the February debit posting on 2020 gets object 1, so filtering by it leaves one
        // row.
        KarticaFinansije ekran = ekran("UPDATE knjige_glavna SET objekti_id = (SELECT objekti_id FROM objekti WHERE objekti_sifra = 1) "
                + "WHERE konto_id = '2020' AND duguje > 0");
        Ekran.pritisni(Ekran.dugme(ekran, "Odaberi objekte"));
        // The object combo is found by content, two items with "Sediste" second, rather than by
        // position.
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> c.getItemCount() == 2 && "Sediste".equals(c.getItemAt(1))));
        JComboBox objekti = Ekran.nadji(ekran, JComboBox.class).stream()
                .filter(c -> c.getItemCount() == 2 && "Sediste".equals(c.getItemAt(1))).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> objekti.setSelectedIndex(1));
        Ekran.pritisni(Ekran.dugme(ekran, "finansijske kartice<html>"));
        JTable kartica = GkPodaci.tabela(tabovi(ekran), 0);
        // Only the February invoice posting carries the chosen object.
        assertEquals(1, kartica.getRowCount());
        assertEquals("Racun R1", kartica.getValueAt(0, 4));
    }

    @Test
    void prometPoMesecimaOdabranogObjekta() throws Exception {
        KarticaFinansije ekran = ekran("UPDATE knjige_glavna SET objekti_id = (SELECT objekti_id FROM objekti WHERE objekti_sifra = 1) "
                + "WHERE konto_id = '2020' AND duguje > 0");
        Ekran.pritisni(Ekran.dugme(ekran, "Odaberi objekte"));
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> c.getItemCount() == 2 && "Sediste".equals(c.getItemAt(1))));
        JComboBox objekti = Ekran.nadji(ekran, JComboBox.class).stream()
                .filter(c -> c.getItemCount() == 2 && "Sediste".equals(c.getItemAt(1))).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> objekti.setSelectedIndex(1));
        Ekran.pritisni(Ekran.dugme(ekran, "po mesecima<html>"));
        JTable meseci = GkPodaci.tabela(tabovi(ekran), 1);
        // With the object filter only February remains, with its 120 debit.
        assertEquals(1, meseci.getRowCount());
        assertEquals(new BigDecimal("120.00"), meseci.getValueAt(0, 2));
    }

    @Test
    void grafikonPrometaPoMesecima() throws Exception {
        KarticaFinansije ekran = ekran();
        // The button opens the chart in its own window, found below by its class.
        Ekran.pritisni(Ekran.dugme(ekran, "JFreeChart"));
        Ekran.cekaj(() -> Arrays.stream(Window.getWindows())
                .anyMatch(w -> w instanceof BarChartKarticaFinansije && w.isShowing()));
        Window grafikon = Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof BarChartKarticaFinansije && w.isShowing()).findFirst().orElseThrow();
        ChartPanel panel = Ekran.nadji(grafikon, ChartPanel.class).get(0);
        // The dataset is read before the window is disposed.
        CategoryDataset podaci = panel.getChart().getCategoryPlot().getDataset();
        SwingUtilities.invokeAndWait(grafikon::dispose);
        // Two columns, one per month. February's "Duguje" value is the 120 debit.
        assertEquals(2, podaci.getColumnCount());
        assertEquals(120.0, podaci.getValue("Duguje", podaci.getColumnKey(0)).doubleValue());
    }
}
