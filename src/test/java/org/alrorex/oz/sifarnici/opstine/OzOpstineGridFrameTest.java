/*
 * Checks how the municipalities screen links contributions to a municipality, against a test
 * database. Each test logs in through TestBaza.prijavljen, seeds rows with OzPodaci.jedan and
 * opens the screen with OzPodaci.otvori. It then reloads the municipalities grid on the event
 * thread before using it, and OzPodaci.zatvori runs after every test. The three tests add the link
 * in three ways: through the controller directly, through the form's Insert, Edit and Save
 * buttons, and through the "Ubaci doprinose" button followed by a calculation run.
 */
package org.alrorex.oz.sifarnici.opstine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Container;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.oz.sifarnici.OzOpstineDoprinosiGridVO;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class OzOpstineGridFrameTest {

    @AfterEach
    void zatvori() throws Exception {
        // Runs after every test, failed ones included, so each test starts from whatever state
        // OzPodaci.zatvori leaves.
        OzPodaci.zatvori();
    }

    @Test
    void unosDoprinosaOpstine() throws Exception {
        Connection conn = TestBaza.prijavljen();
        // RETURNING 1 gives the INSERT a result row, the same shape as the queries that are passed
        // to OzPodaci.jedan.
        OzPodaci.jedan(conn, "INSERT INTO oz_doprinosi (naziv, stopa) VALUES ('PIO zaposleni', 14) RETURNING 1");
        OzOpstineGridFrame ekran = OzPodaci.otvori("Opštine", OzOpstineGridFrame.class);
        // invokeAndWait blocks until reloadData has run on the event thread, so the grid's rows
        // exist before the next step reads them.
        SwingUtilities.invokeAndWait(ekran.getGridOpst()::reloadData);
        OzOpstineDoprinosiGridVO vo = new OzOpstineDoprinosiGridVO();
        // Relies on a municipality with id 1 already being in the base, since this test inserts
        // only the contribution.
        vo.setOzOpstineId(1);
        // The contribution's id is generated by the database, so it is read back rather than
        // assumed.
        vo.setOzDoprinosiId(Integer.valueOf(OzPodaci.jedan(conn, "SELECT oz_doprinosi_id FROM oz_doprinosi")));
        vo.setRedosled(1);
        ArrayList novi = new ArrayList();
        novi.add(vo);
        // One new object at row index 0; isError false means the controller accepted the insert.
        assertFalse(ekran.doprinosiController.insertRecords(new int[]{0}, novi).isError());
        // Concatenating the columns compares municipality 1, the contribution's name reached
        // through the join and order 1 in one assertion.
        assertEquals("1|PIO zaposleni|1", OzPodaci.jedan(conn, "SELECT oz_opstine_id || '|' || naziv || '|' || oz_opstine_doprinosi.redosled "
                + "FROM oz_opstine_doprinosi JOIN oz_doprinosi USING (oz_doprinosi_id)"));
        // The key the database generated must also have been written back into the value object
        // after the insert.
        assertEquals(OzPodaci.jedan(conn, "SELECT oz_opstine_doprinosi_id FROM oz_opstine_doprinosi"), String.valueOf(vo.getOzOpstineDoprinosiId()));
    }

    @Test
    void izmenaUnetogDoprinosaOpstine() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.jedan(conn, "INSERT INTO oz_doprinosi (naziv, stopa) VALUES ('PIO zaposleni', 14) RETURNING 1");
        OzOpstineGridFrame ekran = OzPodaci.otvori("Opštine", OzOpstineGridFrame.class);
        SwingUtilities.invokeAndWait(ekran.getGridOpst()::reloadData);
        // Switches to the tab at index 3 before the form's buttons are looked up and pressed.
        SwingUtilities.invokeAndWait(() -> ekran.getJTabbedPane().setSelectedIndex(3));
        // The parent of the form panel is searched, so the Insert, Save and Edit buttons placed
        // around the form are found as well.
        Container forma = ekran.getFormPanelDorinosi().getParent();
        // Ekran.pritisni returns the text of any message the press brings up, so null means the
        // press went through without one.
        assertNull(Ekran.pritisni(Ekran.nadji(forma, InsertButton.class).get(0)));
        Ekran.upisi(forma, "ozDoprinosiId", OzPodaci.jedan(conn, "SELECT oz_doprinosi_id FROM oz_doprinosi"));
        Ekran.upisi(forma, "redosled", 1);
        assertNull(Ekran.pritisni(Ekran.nadji(forma, SaveButton.class).get(0)));
        // Edit acts on the row that was just saved; changing its order to 2 and saving must update
        // that row, not add a second one.
        assertNull(Ekran.pritisni(Ekran.nadji(forma, EditButton.class).get(0)));
        Ekran.upisi(forma, "redosled", 2);
        assertNull(Ekran.pritisni(Ekran.nadji(forma, SaveButton.class).get(0)));
        // The table holds only this one row, so the single-value query reads exactly it.
        assertEquals("2", OzPodaci.jedan(conn, "SELECT redosled FROM oz_opstine_doprinosi"));
    }

    @Test
    void ubaciDoprinoseZaObracun() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        // Removes every link left by OzPodaci.unesi, so all rows checked below must come from the
        // button.
        OzPodaci.jedan(conn, "DELETE FROM oz_opstine_doprinosi RETURNING 1");
        OzOpstineGridFrame ekran = OzPodaci.otvori("Opštine", OzOpstineGridFrame.class);
        SwingUtilities.invokeAndWait(ekran.getGridOpst()::reloadData);
        // Selects the first municipality so the button has a row to work on.
        SwingUtilities.invokeAndWait(() -> ekran.getGridOpst().setRowSelectionInterval(0, 0));
        OzPodaci.potvrdi(Ekran.dugme(ekran, "Ubaci doprinose"));
        // Waits until the contributions grid shows 4 rows, because the insertion does not finish
        // before potvrdi returns.
        Ekran.cekaj(() -> ekran.getGridDoprinosi().getVOListTableModel().getRowCount() == 4);
        assertEquals("PIO zaposleni", ((OzOpstineDoprinosiGridVO) ekran.getGridDoprinosi().getVOListTableModel().getObjectForRow(0)).getNazivDoprinosa());
        // Runs the calculation on the newly linked contributions and checks the total of the vrsta
        // 1 rows it produces.
        OzPodaci.obracunaj(conn);
        assertEquals("18000.00", OzPodaci.jedan(conn, "SELECT sum(iznos) FROM oz_obracun_doprinosi WHERE vrsta = 1"));
    }
}
