/*
 * Tests the KD payments screen on two payable rows, D-1 and D-2, added with mark 2 on top of the
 * stavkeKd() fixture. The setup selects mark 2 and view status 0, then reloads until both rows are
 * listed. One test edits the grid in place to mark D-1 for payment at a lower amount, and another
 * adds D-3 through the detail form. A third cuts amounts by a percentage and checks that only rows
 * of the shown mark change.
 */
package org.alrorex.pk.placanje;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.pk.EkranKnjige;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.table.model.client.VOListTableModel;

class PlacanjeObavezaFrameTest extends EkranKnjige {

    private PlacanjeObavezaFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        int partner = stavkeKd();
        // Both rows use evidencija_id 4 and oznaka_id 2, so the mark 2 view selected below lists
        // exactly these two.
        izvrsi("INSERT INTO placanje_tabela_kd (subjekti_id, partneri_id, evidencija_id, brojracuna, datumracuna, valuta, iznos, "
                + "iznos_racuna, oznaka_id) VALUES (1, " + partner + ", 4, 'D-1', '2026-04-10', '2026-04-30', 300, 300, 2), "
                + "(1, " + partner + ", 4, 'D-2', '2026-05-10', '2026-05-30', 120, 120, 2)");
        ekran = (PlacanjeObavezaFrame) otvori("Plaćanje obaveza (KD)");
        Ekran.upisi(ekran, "oznakaId", 2);
        Ekran.upisi(ekran, "statusPregleda", 0);
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, ReloadButton.class).get(0)));
        Ekran.cekaj(() -> ekran.getGridStavke().getVOListTableModel().getRowCount() == 2);
    }

    @Test
    void obelezavanjeZaPlacanje() throws Exception {
        // Edit mode lets the grid cells be changed. The values are then set straight in the table
        // model on the event thread.
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, EditButton.class).get(0)));
        SwingUtilities.invokeAndWait(() -> {
            VOListTableModel m = ekran.getGridStavke().getVOListTableModel();
            m.setValueAt(new BigDecimal("250"), 0, m.findColumn("iznos"));
            m.setValueAt(Boolean.TRUE, 0, m.findColumn("obelezen"));
        });
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0)));
        // Only D-1 changed: its amount is now 250.00 and it is marked 1, while D-2 keeps 120.00
        // and stays unmarked.
        assertEquals("D-1 250.00 1,D-2 120.00 0", jedan("SELECT string_agg(brojracuna || ' ' || iznos || ' ' || obelezen, ',' "
                + "ORDER BY brojracuna) FROM placanje_tabela_kd"));
    }

    @Test
    void noviZapis() throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        Ekran.upisi(ekran.getFormDetaljPanel(), "sifraPartnera", "10");
        Ekran.upisi(ekran.getFormDetaljPanel(), "evidencijaId", 4);
        Ekran.upisi(ekran.getFormDetaljPanel(), "brojRacuna", "D-3");
        Ekran.upisi(ekran.getFormDetaljPanel(), "iznos", "80");
        // Save button index 1 is used, the second one found on the screen, while the grid edit
        // saves with the first.
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(1)));
        // The new row is stored with 80.00 and is not marked (obelezen 0).
        assertEquals("4 80.00 0", jedan("SELECT evidencija_id || ' ' || iznos || ' ' || obelezen FROM placanje_tabela_kd WHERE brojracuna = 'D-3'"));
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, ReloadButton.class).get(0)));
        Ekran.cekaj(() -> ekran.getGridStavke().getVOListTableModel().getRowCount() == 3);
    }

    @Test
    void umanjenjeZaProcenatSamoPrikazaneOznake() throws Exception {
        // R-9 gets mark 1, so it is not in the mark 2 view on screen.
        izvrsi("INSERT INTO placanje_tabela_kd (subjekti_id, partneri_id, evidencija_id, brojracuna, datumracuna, valuta, iznos, "
                + "iznos_racuna, oznaka_id) SELECT 1, partneri_id, 4, 'R-9', '2026-04-10', '2026-04-30', 200, 200, 1 FROM partneri "
                + "WHERE partneri_sifra = '10'");
        // With 50 percent, D-1 falls from 300 to 150.00 and D-2 from 120 to 60.00, while R-9 keeps
        // 200.00 because its mark is not the one shown.
        SwingUtilities.invokeAndWait(() -> ekran.gridController.umanjiZaProcenat("50"));
        assertEquals("D-1 150.00,D-2 60.00,R-9 200.00", jedan("SELECT string_agg(brojracuna || ' ' || iznos, ',' "
                + "ORDER BY brojracuna) FROM placanje_tabela_kd"));
    }
}
