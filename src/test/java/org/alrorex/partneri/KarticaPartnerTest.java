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
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika) VALUES ('2020', 'Kupci', 1)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (100, 'Kupac doo', 'Beograd'), (101, 'Drugi doo', 'Novi Sad')");
            st.execute("INSERT INTO knjige_glavna (subjekti_id, vrstadokumenta_id, konto_id, partneri_id, datumknjizenja, brojracuna, opisknjizenja, duguje, potrazuje) "
                    + "SELECT s.subjekti_id, 12, '2020', p.partneri_id, DATE '2026-03-10', 'R-1', 'Racun', 100, 0 FROM subjekti s, partneri p WHERE p.partneri_sifra = 100 UNION ALL "
                    + "SELECT s.subjekti_id, 12, '2020', p.partneri_id, DATE '2026-04-10', NULL, 'Uplata', 0, 30 FROM subjekti s, partneri p WHERE p.partneri_sifra = 100 UNION ALL "
                    + "SELECT s.subjekti_id, 12, '2020', p.partneri_id, DATE '2026-03-15', 'R-2', 'Racun', 500, 0 FROM subjekti s, partneri p WHERE p.partneri_sifra = 101");
            conn.commit();
        }
        KarticaPartner[] ekran = new KarticaPartner[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new KarticaPartner());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // subjekti, konta i partneri konta se pune u pozadini
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() == 2 && "Drugi doo [Novi Sad]".equals(c.getItemAt(0))));
        JComboBox partneri = combo.stream().filter(c -> "Drugi doo [Novi Sad]".equals(c.getItemAt(0))).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> {
            partneri.setSelectedItem("Kupac doo [Beograd]");
            List<JFormattedTextField> datumi = Ekran.nadji(ekran[0], JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });

        JButton dinarska = Ekran.nadji(ekran[0], JButton.class).stream()
                .filter(b -> b.getToolTipText() != null && b.getToolTipText().contains("Dinarska kartica")).findFirst().orElseThrow();
        Ekran.pritisni(dinarska);
        JTabbedPane tabovi = Ekran.nadji(ekran[0], JTabbedPane.class).get(0);
        Ekran.cekaj(() -> tabovi.getComponentAt(0) instanceof IzvestajiTabela);

        JTable kartica = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(0), JTable.class).get(0);
        assertEquals(2, kartica.getRowCount());
        assertEquals("R-1", kartica.getValueAt(0, 5));
        assertEquals(new BigDecimal("100.00"), kartica.getValueAt(0, 13));
        assertEquals(new BigDecimal("30.00"), kartica.getValueAt(1, 12));
        assertEquals(new BigDecimal("70.00"), kartica.getValueAt(1, 13));
    }
}
