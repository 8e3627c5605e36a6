/*
 * Tests the ZakljucniListObjekt trial balance by object or cost centre. The helper ekran adds cost
 * centre 7 and ties the 2020 postings to object 1 and that centre. It gives object 1 vrsta 2,
 * builds the screen and tells its combo boxes apart by their contents. It then picks the last
 * account, the level and the grouping, and sets the period. Each test presses a button found by a
 * text fragment and checks the first tab's table or the printed text.
 */
package org.alrorex.finansije;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.Test;

/** Trial balance by object or cost centre: the Kupci postings carry object 1 (of vrsta 2) and cost centre 7. */
class ZakljucniListObjektTest {

    private static ZakljucniListObjekt ekran(int izbor, int nivo) throws Exception {
        Connection conn = TestBaza.prijavljen();
        GkPodaci.unesi(conn);
        // The three changes share one connection and are committed together below.
        conn.createStatement().execute("INSERT INTO troskovnamesta (troskovnamesta_sifra, naziv) VALUES (7, 'Prodaja')");
        // The scalar subquery on troskovnamesta has no WHERE, so it expects the table to hold only
        // the centre just added; more rows would make it fail.
        conn.createStatement().execute("UPDATE knjige_glavna SET objekti_id = (SELECT objekti_id FROM objekti WHERE objekti_sifra = 1), "
                + "troskovnamesta_id = (SELECT troskovnamesta_id FROM troskovnamesta) WHERE konto_id = '2020'");
        conn.createStatement().execute("UPDATE objekti SET vrsta = 2 WHERE objekti_sifra = 1");
        conn.commit();
        ZakljucniListObjekt[] ekran = new ZakljucniListObjekt[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new ZakljucniListObjekt());
        List<JComboBox> combo = Ekran.nadji(ekran[0], JComboBox.class);
        // Boxes are found by content: two have five items, the one starting with 2020 being the
        // account limit and the other the level list; the one with two items chooses objects or
        // cost centres.
        Ekran.cekaj(() -> combo.stream().anyMatch(c -> c.getItemCount() == 5 && "2020".equals(c.getItemAt(0))));
        JComboBox doKonta = combo.stream().filter(c -> c.getItemCount() == 5 && "2020".equals(c.getItemAt(0))).findFirst().orElseThrow();
        JComboBox vrsta = combo.stream().filter(c -> c.getItemCount() == 5 && !"2020".equals(c.getItemAt(0))).findFirst().orElseThrow();
        JComboBox mesta = combo.stream().filter(c -> c.getItemCount() == 2).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(() -> {
            doKonta.setSelectedItem("9000");
            // nivo is the level index: 4 in most tests, 1 to 3 in nivoiPoObjektima.
            vrsta.setSelectedIndex(nivo);
            // izbor 0 groups by objects and 1 by cost centres, as the tests below use it.
            mesta.setSelectedIndex(izbor);
        });
        GkPodaci.period(ekran[0], "01.01.26", "31.03.26");
        return ekran[0];
    }

    @Test
    void zakljucniListPoObjektima() throws Exception {
        ZakljucniListObjekt ekran = ekran(0, 4);
        Ekran.pritisni(Ekran.dugme(ekran, "zaključnog lista"));
        JTabbedPane tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        JTable zl = GkPodaci.tabela(tabovi, 0);
        assertEquals(1, zl.getRowCount());
        assertEquals("2020", zl.getValueAt(0, 0));
        assertEquals("Sediste", zl.getValueAt(0, 2));
        // Sediste shows 120.00 in column 5 and 20.00 in column 9.
        assertEquals(new BigDecimal("120.00"), zl.getValueAt(0, 5));
        assertEquals(new BigDecimal("20.00"), zl.getValueAt(0, 9));
        assertTrue(GkPodaci.stampaTabele(tabovi, 0).contains("Sediste"));
    }

    /** Levels 1 to 3 give class, group and synthetic rows, whatever the object's own vrsta. */
    @Test
    void nivoiPoObjektima() throws Exception {
        // The account's length is the level: 2 gives level 1, 20 level 2, 202 level 3, and the
        // first row should show that prefix of 2020.
        for (String konto : new String[] {"2", "20", "202"}) {
            ZakljucniListObjekt ekran = ekran(0, konto.length());
            Ekran.pritisni(Ekran.dugme(ekran, "zaključnog lista"));
            assertEquals(konto, GkPodaci.tabela(Ekran.nadji(ekran, JTabbedPane.class).get(0), 0).getValueAt(0, 0));
        }
    }

    @Test
    void zakljucniListPoTroskovnimMestima() throws Exception {
        ZakljucniListObjekt ekran = ekran(1, 4);
        Ekran.pritisni(Ekran.dugme(ekran, "zaključnog lista"));
        JTable zl = GkPodaci.tabela(Ekran.nadji(ekran, JTabbedPane.class).get(0), 0);
        assertEquals(1, zl.getRowCount());
        // Grouped by cost centre, the row shows centre code 7 in column 1 and 100.00 in column 6.
        assertEquals(7, zl.getValueAt(0, 1));
        assertEquals(new BigDecimal("100.00"), zl.getValueAt(0, 6));
    }

    @Test
    void stampaPoObjektima() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(0, 4), "zaključni list"));
        assertTrue(tekst.contains("Zaključni list po objektima"), tekst);
        assertTrue(tekst.contains("Sediste"), tekst);
        assertTrue(tekst.contains("120.00"), tekst);
    }

    @Test
    void stampaPoTroskovnimMestima() throws Exception {
        String tekst = GkPodaci.stampa(Ekran.dugme(ekran(1, 4), "zaključni list"));
        assertTrue(tekst.contains("troškovnim mestima"), tekst);
        assertTrue(tekst.contains("Prodaja"), tekst);
    }
}
