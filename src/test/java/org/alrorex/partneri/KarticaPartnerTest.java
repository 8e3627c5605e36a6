/*
 * Checks the partner ledger card screen. The first test builds its own bookings, and the others
 * start from the PartneriPodaci data through ekranNaKontu, which also picks a konto and the 2026
 * period. The screen fills its combo boxes in the background, so each test waits with Ekran.cekaj
 * before reading or setting them. Results are read from the tables in the tab pane or from printed
 * report text. Buttons that open modal dialogs are clicked with invokeLater, and the dialogs are
 * answered through PartneriPodaci helpers.
 */
package org.alrorex.partneri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.Test;

class KarticaPartnerTest {

    @Test
    void karticaPartneraSaSaldom() throws Exception {
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (90, 'Nalog')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (12, 'Izvod', 90)");
            // Konto 2020 with analitika 1, the account the bookings below post to.
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika) VALUES ('2020', 'Kupci', 1)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (100, 'Kupac doo', 'Beograd'), (101, 'Drugi doo', 'Novi Sad')");
            // Kupac doo gets invoice R-1 (debit 100) and a payment with no invoice number (credit
            // 30), and Drugi doo gets invoice R-2 (debit 500). The cross join adds one row per
            // subject in the base.
            st.execute("INSERT INTO knjige_glavna (subjekti_id, vrstadokumenta_id, konto_id, partneri_id, datumknjizenja, brojracuna, opisknjizenja, duguje, potrazuje) "
                    + "SELECT s.subjekti_id, 12, '2020', p.partneri_id, DATE '2026-03-10', 'R-1', 'Racun', 100, 0 FROM subjekti s, partneri p WHERE p.partneri_sifra = '100' UNION ALL "
                    + "SELECT s.subjekti_id, 12, '2020', p.partneri_id, DATE '2026-04-10', NULL, 'Uplata', 0, 30 FROM subjekti s, partneri p WHERE p.partneri_sifra = '100' UNION ALL "
                    + "SELECT s.subjekti_id, 12, '2020', p.partneri_id, DATE '2026-03-15', 'R-2', 'Racun', 500, 0 FROM subjekti s, partneri p WHERE p.partneri_sifra = '101'");
            conn.commit();
        }
        KarticaPartner[] ekran = new KarticaPartner[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new KarticaPartner());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // subjekti, konta i partneri konta se pune u pozadini
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() == 2 && "Drugi doo [Novi Sad]".equals(c.getItemAt(0))));
        JComboBox partneri = combo.stream().filter(c -> "Drugi doo [Novi Sad]".equals(c.getItemAt(0))).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> {
            // Items read as "name [place]", so this picks Kupac doo.
            partneri.setSelectedItem("Kupac doo [Beograd]");
            List<JFormattedTextField> datumi = Ekran.nadji(ekran[0], JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });

        // The dinar card button is found by its tooltip, not by a label.
        JButton dinarska = Ekran.nadji(ekran[0], JButton.class).stream()
                .filter(b -> b.getToolTipText() != null && b.getToolTipText().contains("Dinarska kartica")).findFirst().orElseThrow();
        Ekran.pritisni(dinarska);
        JTabbedPane tabovi = Ekran.nadji(ekran[0], JTabbedPane.class).get(0);
        // The card loads asynchronously, so the test waits until tab 0 holds the report table.
        Ekran.cekaj(() -> tabovi.getComponentAt(0) instanceof IzvestajiTabela);

        JTable kartica = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(0), JTable.class).get(0);
        assertEquals(2, kartica.getRowCount());
        assertEquals("R-1", kartica.getValueAt(0, 5));
        // Column 13 is the running balance: 100.00 after R-1, then 100 − 30 = 70.00 after the
        // 30.00 payment in column 12.
        assertEquals(new BigDecimal("100.00"), kartica.getValueAt(0, 13));
        assertEquals(new BigDecimal("30.00"), kartica.getValueAt(1, 12));
        assertEquals(new BigDecimal("70.00"), kartica.getValueAt(1, 13));
    }

    @Test
    void partnerBezMestaUListi() throws Exception {
        Connection conn = TestBaza.prijavljen();
        PartneriPodaci.unesi(conn);
        try (Statement st = conn.createStatement()) {
            // Clears the place of Kupac doo to check how a missing place is listed.
            st.execute("UPDATE partneri SET mesto = NULL WHERE partneri_sifra = '100'");
        }
        conn.commit();
        KarticaPartner[] ekran = new KarticaPartner[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new KarticaPartner());
        // A null place must show as empty brackets, "Kupac doo []".
        Ekran.cekaj(() -> Ekran.nadji(ekran[0], JComboBox.class).stream().anyMatch(c -> "Kupac doo []".equals(c.getSelectedItem())));
    }

    /** The screen on the shared rows, with the konto picked and the whole of 2026 as the period. */
    private static KarticaPartner ekranNaKontu(String konto) throws Exception {
        // Seeds the shared data anew on each call, so every test using this helper starts from the
        // same rows.
        PartneriPodaci.unesi(TestBaza.prijavljen());
        KarticaPartner[] ekran = new KarticaPartner[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new KarticaPartner());
        Ekran.cekaj(() -> Ekran.nadji(ekran[0], JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        SwingUtilities.invokeAndWait(() -> {
            // The konto combo is the one whose first item starts with "2020 [".
            Ekran.nadji(ekran[0], JComboBox.class).stream().filter(c -> c.getItemCount() > 0 && String.valueOf(c.getItemAt(0)).startsWith("2020 ["))
                    .findFirst().orElseThrow().setSelectedItem(konto);
            List<JFormattedTextField> datumi = Ekran.nadji(ekran[0], JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        // Waits again after the konto pick, so Kupac doo is selected before the caller goes on.
        Ekran.cekaj(() -> Ekran.nadji(ekran[0], JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        return ekran[0];
    }

    @Test
    void deviznaKarticaIStampe() throws Exception {
        KarticaPartner ekran = ekranNaKontu("2040 [Kupci ino]");
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        // The button opens a modal dialog, so it is clicked with invokeLater; invokeAndWait would
        // block until the dialog closed, and the "Devizno-filter" answer could never be given.
        JTable kartica = PartneriPodaci.tabela(tabovi, 0, () -> {
            SwingUtilities.invokeLater(Ekran.dugme(ekran, "Devizna kartica")::doClick);
            PartneriPodaci.odgovori("Devizno-filter");
        });
        assertEquals(1, kartica.getRowCount());
        assertEquals(new BigDecimal("100.00"), kartica.getValueAt(0, 10));
        // The foreign-currency print must name INO-1 and Kupac doo and show 11,700.00 in its
        // formatted output.
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampa devizne"), PartneriPodaci.DA);
        assertTrue(s.contains("INO-1") && s.contains("11,700.00") && s.contains("Kupac doo"), s);
        s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampa samo devizne"), PartneriPodaci.DA);
        assertTrue(s.contains("INO-1") && s.contains("100.00"), s);
    }

    @Test
    void stampaDinarskeSpecifikacijaIObjekti() throws Exception {
        KarticaPartner ekran = ekranNaKontu("2020 [Kupci]");
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        String s = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampa dinarske<br>\nkartice partnera</html>"), PartneriPodaci.DA);
        assertTrue(s.contains("Kartica partnera") && s.contains("R-3") && s.contains("220.00"), s);
        // The all-customers view lists both partners booked on konto 2020.
        assertEquals(2, PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "svi kupci na kontu")).getRowCount());
        JTable objekti = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "sa prikazanim objektima"));
        // With objects shown there are four rows, the last carrying 220.00 in column 10.
        assertEquals(4, objekti.getRowCount());
        assertEquals(new BigDecimal("220.00"), objekti.getValueAt(3, 10));
    }

    @Test
    void stampaZaMatricniStampac() throws Exception {
        KarticaPartner ekran = ekranNaKontu("2020 [Kupci]");
        java.nio.file.Path txt = java.nio.file.Path.of("report/text/partneri/KarticaPartner.txt");
        // The text file is deleted first, so the read at the end can only see what this print
        // wrote.
        java.nio.file.Files.deleteIfExists(txt);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "matrični štampač")::doClick);
        // Without a default print service a message comes up first and must be answered with OK
        // before the viewer appears.
        if (javax.print.PrintServiceLookup.lookupDefaultPrintService() == null) {
            PartneriPodaci.odgovori(javax.swing.UIManager.getString("OptionPane.okButtonText"));
        }
        // Waits for the dialog that holds a JRViewer, then closes it.
        javax.swing.JDialog pregled = PartneriPodaci.dijalog(d -> !Ekran.nadji(d.getContentPane(), net.sf.jasperreports.view.JRViewer.class).isEmpty());
        SwingUtilities.invokeAndWait(pregled::dispose);
        assertTrue(java.nio.file.Files.readString(txt).contains("R-3"));
    }

    @Test
    void izborPartneraIzSifarnika() throws Exception {
        KarticaPartner ekran = ekranNaKontu("2020 [Kupci]");
        // the picker is placed on the screen's display, as in the main window
        javax.swing.JFrame prozor = new javax.swing.JFrame();
        SwingUtilities.invokeAndWait(() -> {
            prozor.add(ekran);
            prozor.pack();
            prozor.setVisible(true);
        });
        // The partner picker is modal, so the button is clicked with invokeLater.
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Traži Partnera")::doClick);
        javax.swing.JDialog sifarnik = PartneriPodaci.dijalog(d -> !Ekran.nadji(d.getContentPane(), org.alrorex.sifarnici.TraziSifarnikPanel.class).isEmpty());
        // The picker's first table lists the two partners in whatever order it loads them.
        JTable partneri = Ekran.nadji(sifarnik.getContentPane(), JTable.class).get(0);
        // Dobavljac doo has no items on the customers' account: the message, and the picker stays
        int dobavljac = partneri.getValueAt(0, 2).equals("Dobavljac doo") ? 0 : 1;
        SwingUtilities.invokeLater(() -> partneri.setRowSelectionInterval(dobavljac, dobavljac));
        // Double-clicking the partner with no customer items must bring up the "Partner nema
        // promena" message.
        assertTrue(PartneriPodaci.poruka(() -> PartneriPodaci.dvaputKlik(partneri, dobavljac)).contains("Partner nema promena"));
        SwingUtilities.invokeAndWait(() -> {
            // 1 − dobavljac is the other of the two rows, Kupac doo.
            partneri.setRowSelectionInterval(1 - dobavljac, 1 - dobavljac);
            PartneriPodaci.dvaputKlik(partneri, 1 - dobavljac);
        });
        // Choosing a partner with items closes the picker, and the partner combo must then show
        // Kupac doo.
        Ekran.cekaj(() -> !sifarnik.isShowing());
        assertTrue(Ekran.nadji(ekran, JComboBox.class).stream().anyMatch(c -> "Kupac doo [Beograd]".equals(c.getSelectedItem())));
        SwingUtilities.invokeAndWait(prozor::dispose);
    }
}
