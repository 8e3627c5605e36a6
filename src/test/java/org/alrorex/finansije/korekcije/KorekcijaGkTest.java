/*
 * Drives the ledger correction screen through Swing and checks the database behind it. The first
 * test fills the ledger with GkPodaci, picks a document type, status and the first quarter of
 * 2026, and lists the orders. It then selects the one order, edits the first line's
 * foreign-currency debit and saves it. The second test reloads the lines grid while no order is
 * selected.
 */
package org.alrorex.finansije.korekcije;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.gk.KnjigeGlavnaGridVO;
import org.alrorex.VOObjekti.gk.NalogZbirGridVO;
import org.alrorex.finansije.GkPodaci;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.model.client.VOListTableModel;

/** Ledger correction: the orders of a document type in a period and the lines of the chosen one. */
class KorekcijaGkTest {

    @Test
    void naloziStavkeIIspravkaDeviznogIznosa() throws Exception {
        // GkPodaci.unesi fills this connection before the screen is built, and the final SELECT
        // and commit run on the same connection.
        Connection conn = TestBaza.prijavljen();
        GkPodaci.unesi(conn);
        // The one-element array lets the lambda on the event thread store the screen and the test
        // thread read it afterwards, because a lambda may capture only effectively final locals.
        KorekcijaGk[] ekran = new KorekcijaGk[1];
        JFrame prozor = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            ekran[0] = new KorekcijaGk();
            prozor.add(ekran[0]);
            prozor.setSize(1000, 700);
            prozor.setVisible(true);
        });
        // Waits until the document-type combo holds its two rows before the filter fields are
        // written.
        Ekran.cekaj(() -> ekran[0].getVrstaDokumentaCombo().getRowCount() == 2);
        Ekran.upisi(ekran[0], "vrstaDokumentaId", 12);
        Ekran.upisi(ekran[0], "statusNalog", 0);
        Ekran.upisi(ekran[0], "prviDatum", "01.01.26");
        Ekran.upisi(ekran[0], "drugiDatum", "31.03.26");
        // The button is found by its label, and orElseThrow fails the test if no button has that
        // text.
        Ekran.pritisni(Ekran.nadji(ekran[0], JButton.class).stream()
                .filter(b -> "Prikaži naloge".equals(b.getText())).findFirst().orElseThrow());
        Ekran.cekaj(() -> ekran[0].getGridNalogZbirno().getVOListTableModel().getRowCount() == 1);
        NalogZbirGridVO nalog = (NalogZbirGridVO) ekran[0].getGridNalogZbirno().getVOListTableModel().getObjectForRow(0);
        // compareTo ignores scale, so a stored 100.00 still matches 100, which BigDecimal.equals
        // would reject.
        assertEquals(0, new BigDecimal("100").compareTo(nalog.getDuguje()));
        // Selecting the order on the event thread loads its lines, and the wait expects three of
        // them.
        SwingUtilities.invokeAndWait(() -> ekran[0].getGridNalogZbirno().setRowSelectionInterval(0, 0));
        Ekran.cekaj(() -> ekran[0].getGridKnjigeGlavna().getVOListTableModel().getRowCount() == 3);

        // u stavkama se ispravlja devizni iznos prve stavke i snima
        VOListTableModel stavke = ekran[0].getGridKnjigeGlavna().getVOListTableModel();
        // Edit mode is switched on before a cell is changed, and the debit column is then found by
        // its name, not by a fixed position.
        Ekran.pritisni(Ekran.nadji(ekran[0], EditButton.class).get(0));
        int kolona = 0;
        while (!"dugujeDev".equals(stavke.getColumn(kolona).getColumnName())) {
            kolona++;
        }
        // k is an effectively final copy of kolona, so the lambda below can use it.
        int k = kolona;
        SwingUtilities.invokeAndWait(() -> stavke.setValueAt(new BigDecimal("2.50"), 0, k));
        Ekran.pritisni(Ekran.nadji(ekran[0], SaveButton.class).get(0));
        // The id of the edited line is read from the grid after the save and used to find that row
        // in knjige_glavna.
        int id = ((KnjigeGlavnaGridVO) stavke.getObjectForRow(0)).getKnjigeGlavnaId();
        SwingUtilities.invokeAndWait(prozor::dispose);
        ResultSet rs = conn.createStatement().executeQuery("SELECT duguje_dev FROM knjige_glavna WHERE knjige_glavna_id = " + id);
        rs.next();
        // Here assertEquals compares scale as well, so the column must return 2.50 with two
        // decimals, not 2.5.
        assertEquals(new BigDecimal("2.50"), rs.getBigDecimal(1));
        conn.commit();
    }

    @Test
    void stavkeBezIzabranogNalogaSeUcitavajuPrazne() throws Exception {
        // No ledger data is entered here, so the grid has no order to load lines for.
        TestBaza.prijavljen();
        KorekcijaGk[] ekran = new KorekcijaGk[1];
        SwingUtilities.invokeAndWait(() -> ekran[0] = new KorekcijaGk());
        // the lines grid's reload with no order shown: no lines, and none selected
        SwingUtilities.invokeAndWait(() -> ekran[0].getGridKnjigeGlavna().reloadData());
        assertEquals(0, ekran[0].getGridKnjigeGlavna().getVOListTableModel().getRowCount());
        assertEquals(-1, ekran[0].getGridKnjigeGlavna().getSelectedRow());
    }
}
