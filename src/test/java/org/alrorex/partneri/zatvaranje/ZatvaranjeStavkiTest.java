/*
 * Tests closing and undoing single items of one customer in the ZatvaranjeStavki tab. stavkeKupca
 * builds the closing table over the shared fixture and finds the customer's row. It opens the tab
 * for that row and waits for two invoices and one payment. The test closes R-1 with the payment,
 * checks balances and the link table, then undoes the closing.
 */
package org.alrorex.partneri.zatvaranje;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.ZatvaranjeStavkiRacunGridVO;
import org.alrorex.VOObjekti.placanje.ZatvaranjeObavezaGridVO;
import org.alrorex.partneri.Dijalozi;
import org.junit.jupiter.api.Test;

class ZatvaranjeStavkiTest {

    /** The items of Kupac doo, opened from the closing table's row button. */
    private static ZatvaranjeStavki stavkeKupca() throws Exception {
        ZatvaranjeObavezaFrame[] f = new ZatvaranjeObavezaFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new ZatvaranjeObavezaFrame());
        Dijalozi.prikazi(f[0]);
        Ekran.cekaj(() -> "2040".equals(f[0].getKontoCombo().getValue()));
        Ekran.upisi(f[0], "statusPregleda", 0);
        SwingUtilities.invokeLater(Ekran.dugme(f[0], "Pripremi tabelu")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        Ekran.cekaj(() -> f[0].getGridStavke().getVOListTableModel().getRowCount() == 2);
        // Requires stavke() to have run: the loop ends only when the name is found.
        int red = 0;
        while (!"Kupac doo".equals(((ZatvaranjeObavezaGridVO) f[0].getGridStavke().getVOListTableModel().getObjectForRow(red)).getNazivPartnera())) {
            red++;
        }
        int r = red;
        SwingUtilities.invokeAndWait(() -> f[0].gridController.napuniZatvaranje(r));
        // The tab at index 1 is cast to ZatvaranjeStavki, so napuniZatvaranje must have placed it
        // there.
        ZatvaranjeStavki z = (ZatvaranjeStavki) f[0].getJtabbedPane().getComponentAt(1);
        Ekran.cekaj(() -> z.getGridStavke().getVOListTableModel().getRowCount() == 2
                && z.getGridStavkeUplata().getVOListTableModel().getRowCount() == 1);
        return z;
    }

    @Test
    void zatvaranjeSelektovanihIPonistenje() throws Exception {
        Connection conn = ZatvaranjeObavezaFrameTest.stavke();
        ZatvaranjeStavki z = stavkeKupca();
        assertEquals("R-1", ((ZatvaranjeStavkiRacunGridVO) z.getGridStavke().getVOListTableModel().getObjectForRow(0)).getBrojRacuna());
        SwingUtilities.invokeAndWait(() -> {
            z.getGridStavke().setRowSelectionInterval(0, 0);
            z.getGridStavkeUplata().setRowSelectionInterval(0, 0);
        });
        Ekran.pritisni(Ekran.dugme(z, "selektovane račune"));
        // Trace: the 150 payment closes R-1's 100 and keeps 50. R-2 was not selected and stays at
        // 200, and a single link row is written.
        assertEquals(new BigDecimal("0.00"), ZatvaranjeObavezaFrameTest.ostatak(conn, "R-1"));
        assertEquals(new BigDecimal("50.00"), ZatvaranjeObavezaFrameTest.ostatak(conn, "Uplata"));
        assertEquals(new BigDecimal("200.00"), ZatvaranjeObavezaFrameTest.ostatak(conn, "R-2"));
        try (ResultSet r = conn.createStatement().executeQuery("SELECT count(*) FROM veza_racuni_uplate")) {
            r.next();
            assertEquals(1, r.getInt(1));
        }

        SwingUtilities.invokeLater(Ekran.dugme(z, "Poništenje zatvaranja")::doClick);
        // After "Oba" answers the undo's question, both items return to their opening amounts, 100
        // and 150.
        Dijalozi.odgovori("Oba");
        Ekran.cekaj(() -> z.getGridStavke().getVOListTableModel().getRowCount() == 2);
        assertEquals(new BigDecimal("100.00"), ZatvaranjeObavezaFrameTest.ostatak(conn, "R-1"));
        assertEquals(new BigDecimal("150.00"), ZatvaranjeObavezaFrameTest.ostatak(conn, "Uplata"));
    }
}
