package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.Test;

class NalogFinansijeTest {

    @Test
    void nalogUNeravnoteziIStavkeNaloga() throws Exception {
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (90, 'Nalog')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (12, 'Izvod', 90)");
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika) VALUES ('2020', 'Kupci', 1), ('2410', 'Tekuci racun', 0)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (100, 'Kupac doo', 'Beograd')");
            st.execute("INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum) "
                    + "SELECT subjekti_id, 12, 5, '2026-03-10' FROM subjekti WHERE subjekti_sifra = 1");
            st.execute("INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, partneri_id, datumknjizenja, opisknjizenja, duguje, potrazuje) "
                    + "SELECT d.dokumenta_id, d.subjekti_id, 12, '2410', NULL, DATE '2026-03-10', 'Uplata', 100, 0 FROM dokumenta d UNION ALL "
                    + "SELECT d.dokumenta_id, d.subjekti_id, 12, '2020', p.partneri_id, DATE '2026-03-10', 'Uplata kupca', 0, 80 FROM dokumenta d, partneri p");
            conn.commit();
        }
        NalogFinansije[] ekran = new NalogFinansije[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new NalogFinansije());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // subjekti se pune u pozadini, na kraju i vrste dokumenata: "Sva Dokumenta" i 12 [Izvod]
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() == 2 && "12 [Izvod]".equals(c.getItemAt(1))));

        JButton tabela = Ekran.nadji(ekran[0], JButton.class).stream()
                .filter(b -> "1".equals(b.getText())).findFirst().orElseThrow();
        Ekran.pritisni(tabela);
        JTabbedPane tabovi = Ekran.nadji(ekran[0], JTabbedPane.class).get(0);
        Ekran.cekaj(() -> tabovi.getComponentAt(0) instanceof IzvestajiTabela);

        JTable nalozi = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(0), JTable.class).get(0);
        assertEquals(1, nalozi.getRowCount());
        assertEquals(5, ((Number) nalozi.getValueAt(0, 1)).intValue());
        assertEquals(new BigDecimal("100.00"), nalozi.getValueAt(0, 5));
        assertEquals(new BigDecimal("80.00"), nalozi.getValueAt(0, 6));
        assertEquals(new BigDecimal("20.00"), nalozi.getValueAt(0, 7));

        // dupli klik na "K" otvara stavke naloga u drugom tabu
        SwingUtilities.invokeAndWait(() -> {
            nalozi.setSize(600, 100);
            Rectangle celija = nalozi.getCellRect(0, 8, true);
            nalozi.dispatchEvent(new MouseEvent(nalozi, MouseEvent.MOUSE_CLICKED, 0, 0,
                    celija.x + 1, celija.y + 1, 2, false, MouseEvent.BUTTON1));
        });
        assertEquals("Broj naloga [5]", tabovi.getTitleAt(1));
        JTable stavke = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(1), JTable.class).get(0);
        assertEquals(2, stavke.getRowCount());
        assertEquals("2410", stavke.getValueAt(0, 3));
        assertEquals("Kupci", stavke.getValueAt(1, 4));
        assertEquals(new BigDecimal("-80.00"), stavke.getValueAt(1, 9));
    }
}
