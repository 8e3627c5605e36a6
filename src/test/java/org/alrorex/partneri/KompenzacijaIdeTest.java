/*
 * Runs the compensation scenario on the KompenzacijaIde screen. With R-1 (100) and D-1 (80) seeded
 * for Kupac doo, it checks the table, both prints, and the forming of a document.
 */
package org.alrorex.partneri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.Test;

class KompenzacijaIdeTest {

    @Test
    void tabelaIStampaTabele() throws Exception {
        KompenzacijaTest.stavke();
        IzvestajiTabela t = KompenzacijaTest.tabela(KompenzacijaTest.ekran(new KompenzacijaIde()));
        JTable tabela = Ekran.nadji(t, JTable.class).get(0);
        assertEquals(1, tabela.getRowCount());
        assertEquals("D-1", tabela.getValueAt(0, 6));
        String izvestaj = Dijalozi.stampa(Ekran.dugme(t, "Štampa"));
        assertTrue(izvestaj.contains("Partner: Kupac doo") && izvestaj.contains("R-1"), izvestaj);
    }

    @Test
    void stampaKompenzacije() throws Exception {
        KompenzacijaTest.stavke();
        KompenzacijaIde k = KompenzacijaTest.ekran(new KompenzacijaIde());
        String izvestaj = Dijalozi.stampa(Ekran.dugme(k, "Štampa kompenzacije"));
        assertTrue(izvestaj.contains("Partner: Kupac doo") && izvestaj.contains("D-1"), izvestaj);
    }

    @Test
    void upisKompenzacije() throws Exception {
        Connection conn = KompenzacijaTest.stavke();
        KompenzacijaIde k = KompenzacijaTest.ekran(new KompenzacijaIde());
        // The click goes through invokeLater because forming first asks a question, answered Yes,
        // and then reports completion in a message that is read next.
        SwingUtilities.invokeLater(Ekran.dugme(k, "Formiraj dokument")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        String poruka = Dijalozi.procitaj();
        assertTrue(poruka.contains("Završeno formiranje kompenzacije"), poruka);
        // Exactly one compensation row is written, and its right-side amount sums to 80, the whole
        // of D-1.
        try (ResultSet r = conn.createStatement().executeQuery("SELECT count(*), sum(iznosd) FROM kompenzacije")) {
            r.next();
            assertEquals(1, r.getInt(1));
            assertEquals(80, r.getInt(2));
        }
    }
}
