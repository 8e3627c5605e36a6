/*
 * Tests the partner card screen over the fixture rows that the inherited stavkeKd() writes, opened
 * by its title through the inherited otvori(). Each test starts with the mark (oznakaId) set to 1
 * and the fixture partner chosen. Showing the card puts an IzvestajiTabela on the first tab.
 * Printing goes through Pregled.stampa, which returns the report text. The closing tests use a
 * second "Prikaži karticu" button, which puts a ZatvaranjeStavki panel on the third tab. On that
 * panel one invoice is linked to one payment, and the link table and remaining amounts are then
 * read back through jedan().
 */
package org.alrorex.pk.evidencijakd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.FutureTask;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.alrorex.tabele.IzvestajiTabela;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class KarticaPartnerFrameTest extends EkranKnjige {

    private KarticaPartnerFrame ekran;
    private JTabbedPane tabovi;

    @BeforeEach
    void otvori() throws Exception {
        // The inherited conn is the logged-in test database connection, used later by jedan() for
        // the checks.
        conn = org.alrorex.TestBaza.prijavljen();
        int partner = stavkeKd();
        ekran = (KarticaPartnerFrame) otvori("Kartica partnera (KD)");
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
        Ekran.upisi(ekran, "oznakaId", 1);
        // The partner id returned by stavkeKd() selects the partner whose rows the fixture
        // inserted.
        Ekran.upisi(ekran, "partneriId", partner);
    }

    @Test
    void karticaPartneraSaSaldom() throws Exception {
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži karticu")::doClick);
        // The tab's content is replaced once the card has loaded, so the test waits for the new
        // IzvestajiTabela instead of reading the old component.
        Ekran.cekaj(() -> tabovi.getComponentAt(0) instanceof IzvestajiTabela);
        JTable tabela = Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(0), JTable.class).get(0);
        assertEquals(3, tabela.getRowCount());
        // The column is found by its "Saldo" header and mapped to its model index, so moving
        // columns does not break the read of the third row's balance.
        assertEquals("900.00", String.valueOf(tabela.getValueAt(2, tabela.getColumn("Saldo").getModelIndex())));
    }

    @Test
    void stampaKartice() throws Exception {
        String kartica = Pregled.stampa(Ekran.dugme(ekran, "Štampa kartice"));
        assertTrue(kartica.contains("Kartica partnera - Alrorex - Kupci Kupac doo za period 01.01.2026 - 31.12.2026"), kartica);
        assertTrue(kartica.contains("Racun mart") && kartica.contains("Uplata april") && kartica.contains(IZNOS.format(900)), kartica);
    }

    @Test
    void zatvaranjeRacunaUplatom() throws Exception {
        // Among the buttons whose tooltip mentions "Prikaži karticu", the first is skipped and the
        // second is clicked; that one opens the closing panel on the third tab.
        SwingUtilities.invokeAndWait(Ekran.nadji(ekran, javax.swing.AbstractButton.class).stream()
                .filter(b -> b.getToolTipText() != null && b.getToolTipText().contains("Prikaži karticu"))
                .skip(1).findFirst().orElseThrow()::doClick);
        Ekran.cekaj(() -> tabovi.getComponentAt(2) instanceof ZatvaranjeStavki);
        ZatvaranjeStavki z = (ZatvaranjeStavki) tabovi.getComponentAt(2);
        // Both grids fill after the click, so the test waits for the two open invoices and the one
        // payment.
        Ekran.cekaj(() -> z.getGridStavke().getVOListTableModel().getRowCount() == 2
                && z.getGridStavkeUplata().getVOListTableModel().getRowCount() == 1);
        SwingUtilities.invokeAndWait(() -> {
            z.getGridStavke().setRowSelectionInterval(0, 0);
            z.getGridStavkeUplata().setRowSelectionInterval(0, 0);
        });
        SwingUtilities.invokeAndWait(Ekran.dugme(z, "selektovane račune")::doClick);
        // The single link carries 600.00. The remainders then show R-1 at 400.00 and the payment
        // U-1 at 0.00, so the whole payment went to R-1 and R-2 kept 500.00.
        assertEquals("600.00", jedan("SELECT iznos FROM veza_rac_upl_evkd"));
        assertEquals("R-1 400.00,R-2 500.00,U-1 0.00", jedan("SELECT string_agg(brojracuna || ' ' || ostatak, ',' ORDER BY brojracuna) "
                + "FROM evidencija_kd WHERE oznaka_id = 1"));
    }

    @Test
    void brisanjePoslednjeVeze() throws Exception {
        SwingUtilities.invokeAndWait(Ekran.nadji(ekran, javax.swing.AbstractButton.class).stream()
                .filter(b -> b.getToolTipText() != null && b.getToolTipText().contains("Prikaži karticu"))
                .skip(1).findFirst().orElseThrow()::doClick);
        Ekran.cekaj(() -> tabovi.getComponentAt(2) instanceof ZatvaranjeStavki);
        ZatvaranjeStavki z = (ZatvaranjeStavki) tabovi.getComponentAt(2);
        Ekran.cekaj(() -> z.getGridStavke().getVOListTableModel().getRowCount() == 2
                && z.getGridStavkeUplata().getVOListTableModel().getRowCount() == 1);
        SwingUtilities.invokeAndWait(() -> {
            z.getGridStavke().setRowSelectionInterval(0, 0);
            z.getGridStavkeUplata().setRowSelectionInterval(0, 0);
        });
        SwingUtilities.invokeAndWait(Ekran.dugme(z, "selektovane račune")::doClick);
        // The links grid is reloaded so that the link just made appears as its single row.
        SwingUtilities.invokeAndWait(() -> z.getGridVeza().reloadData());
        Ekran.cekaj(() -> z.getGridVeza().getVOListTableModel().getRowCount() == 1);
        SwingUtilities.invokeAndWait(() -> z.getGridVeza().setRowSelectionInterval(0, 0));
        // The delete asks first; its handler, afterDeleteGrid included, runs to its end or throws here.
        FutureTask<Object> brisanje = new FutureTask<>(() -> {
            SwingUtilities.invokeAndWait(z.getGridVeza().getDeleteButton()::doClick);
            return null;
        });
        // The click runs on the event thread from a helper thread, so the test thread is free to
        // answer the confirmation. get() waits for the handler to end and rethrows anything it
        // threw.
        new Thread(brisanje).start();
        odgovori(JOptionPane.YES_OPTION);
        brisanje.get();
        assertEquals(0, z.getGridVeza().getVOListTableModel().getRowCount());
        // The grid is empty and the link table has no rows, so the deletion reached the database.
        assertEquals("0", jedan("SELECT count(*) FROM veza_rac_upl_evkd"));
    }
}
