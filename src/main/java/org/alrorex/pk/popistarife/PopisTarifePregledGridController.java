/*
 * Drives the summary grid, which lists summed vrednost, porez and nab_vred of popis_tarife rows
 * for each object and date under the header's subjekti_id. Selecting a summary row writes its
 * object id and date into the header form's value object, updates the object combo and date field,
 * and reloads the items grid, whose query filters on those same header values. Deleting asks for
 * confirmation and then removes every popis_tarife row for the header's object and date, so the
 * header must match the selected row before deleteRecords runs.
 */
package org.alrorex.pk.popistarife;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.popis.PopisTarifePregledGridVO;
import org.alrorex.VOObjekti.popis.PopisTarifeZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public final class PopisTarifePregledGridController
        extends GridController
        implements GridDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private PopisTarifePanel frame = null;
    private int pkmenu;
    /**
     * Selected row index captured in beforeDeleteGrid and used to choose the selection after a
     * delete.
     */
    private int preDeleteN;

    public PopisTarifePregledGridController(PopisTarifePanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        PopisTarifeZaglavljeVO voz = (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();
        PopisTarifePregledGridVO vo = (PopisTarifePregledGridVO) persistentObject;
    }

    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            PopisTarifeZaglavljeVO vo =
                    (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();
            // The inner query sums amounts per object and date, limited to objects whose
            // profitni_centri row carries the header's subjekti_id. The outer query adds each
            // object's code and name and orders by code, then date.
            String sql = "SELECT objekti.objekti_sifra as objekti_sifra,"
                    + "objekti.naziv as naziv,"
                    + "a.objekti_id as objekti_id,"
                    + "a.datum as datum,"
                    + "a.vrednost as vrednost,"
                    + "a.porez as porez,"
                    + "a.nab_vred as nab_vred "
                    + "FROM (SELECT popis_tarife.objekti_id,"
                    + "popis_tarife.datum,"
                    + "sum(popis_tarife.vrednost) as vrednost,"
                    + "sum(popis_tarife.porez) as porez,"
                    + "sum(popis_tarife.nab_vred) as nab_vred "
                    + "FROM popis_tarife, objekti, profitni_centri "
                    + "WHERE popis_tarife.objekti_id = objekti.objekti_id "
                    + "AND objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                    + "AND profitni_centri.subjekti_id = " + vo.getSubjektiId()
                    + " GROUP BY popis_tarife.objekti_id,"
                    + "popis_tarife.datum ) a, objekti "
                    + "WHERE a.objekti_id = objekti.objekti_id "
                    + "ORDER BY objekti.objekti_sifra, datum ";




            // Keys are value object attributes and values are the aliases from the outer select,
            // so grid filters and sorts apply to the summed result.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("objektiId", "objekti_id");
            attribute2dbField.put("datum", "datum");
            attribute2dbField.put("vrednost", "vrednost");
            attribute2dbField.put("porez", "porez");
            attribute2dbField.put("nabVred", "nab_vred");
            attribute2dbField.put("objektiSifra", "objekti_sifra");
            attribute2dbField.put("objektiNaziv", "naziv");

            return QueryUtil.getQuery(
                    conn,
                    sql, new ArrayList(),
                    attribute2dbField,
                    PopisTarifePregledGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // The header form is set read-only on every load. With rows present, the last row by code
        // and date is selected; with none, the header is copied, the tabs are hidden and focus
        // moves to the date.
        frame.getOdluka().setMode(Consts.READONLY);
        if (frame.getGridPrikazPopisa().getVOListTableModel().getRowCount() > 0) {
            frame.getGridPrikazPopisa().setRowSelectionInterval(frame.getGridPrikazPopisa().getVOListTableModel().getRowCount() - 1,
                    frame.getGridPrikazPopisa().getVOListTableModel().getRowCount() - 1);

        } else {

            //Ako nema podataka u gridu setuj prednost na OdlukaForm.datum
            frame.getOdluka().copy();
            frame.getPopisTabbedPane().setVisible(false);
            frame.getDatum().requestFocus();


        }

    }

    @Override
    public void rowChanged(int rowNumber) {

        if (rowNumber != -1) {
            PopisTarifeZaglavljeVO voz = (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();
            // The summary row supplies the object and date that become the header values read by
            // the items grid and by deleteRecords.
            PopisTarifePregledGridVO vo = (PopisTarifePregledGridVO) frame.getGridPrikazPopisa().getVOListTableModel().getObjectForRow(rowNumber);

            voz.setObjektiId(vo.getObjektiId());
            int selektujRed = -1;
            //Trazenje reda u Combo box kako bi oznacili selectedIndex
            int brojRedova = frame.getObjektCombo().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                if (frame.getObjektCombo().getValueAt(i).startsWith("" + vo.getObjektiSifra() + "")) {
                    selektujRed = i;
                    break;
                }
            }
            if (selektujRed != -1) {
                frame.getObjektCombo().setSelectedIndex(selektujRed);
            }
            // The date is set in both the value object and the date field.
            voz.setDatum(vo.getDatum());
            frame.getDatum().setValue(voz.getDatum());
            // Clearing and then reloading the items grid refetches it with the new header filter.
            frame.getGridStavke().clearData();
            frame.getGridStavke().reloadData();
            return;
        }

    }

    @Override
    public boolean beforeDeleteGrid(GridControl grid) {

        //Pokazi Yes/No dialog box da li je sigurno da zelis da obrises 
        // dokument kompletno
        PopisTarifeZaglavljeVO vo = (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();
        Object[] options = {"Da", "Ne"};
        // showOptionDialog returns the index of the chosen button, so "Da" at index 0 equals
        // YES_OPTION. "Ne" is the default button, and closing the dialog returns CLOSED_OPTION,
        // which also cancels. datum is formatted in the default locale's date style, so it must
        // not be null.
        int izbor = JOptionPane.showOptionDialog(frame,
                "!!!---!!!---!!!---!!!---!!!\n"
                + "UNIŠTAVATE CEO DOKUMENT\n"
                + "Objekt..." + vo.getObjektiNaziv() + "\n"
                + "Datum popisa..." + DateFormat.getDateInstance().format(vo.getDatum()) + "\n",
                "AisPmm (Uništenje dokumenta)",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null, //do not use a custom Icon
                options, //the titles of buttons
                options[1]); //default button

        if (izbor != JOptionPane.YES_OPTION) {
            return false;
        }
        // The index is recorded only after confirmation, so a cancelled delete leaves preDeleteN
        // unchanged.
        preDeleteN = frame.getGridPrikazPopisa().getSelectedRow();

        return true;

    }

    @Override
    public void afterDeleteGrid() {
        // The bottom table is refetched before the row count is read.
        frame.getGridPrikazPopisa().getBottomTable().clearData();
        frame.getGridPrikazPopisa().getBottomTable().reload();

        // Uses the same selection rule as the items grid: no rows left hides the tabs and copies
        // the header, an equal count selects the new last row, and a larger count keeps the index.
        // No form is reloaded here.
        int brojRedova = frame.getGridPrikazPopisa().getVOListTableModel().getRowCount();
        if (brojRedova == 0) {
            frame.getPopisTabbedPane().setVisible(false);
            frame.getOdluka().copy();
            return;
        } else if (brojRedova == preDeleteN) {
            frame.getGridPrikazPopisa().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            return;
        } else if (brojRedova > preDeleteN) {
            frame.getGridPrikazPopisa().setRowSelectionInterval(preDeleteN, preDeleteN);
            return;
        }

    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        // The passed list is not read; the rows to delete come from the header's objekti_id and
        // datum, which rowChanged set from the selected summary row.
        PopisTarifeZaglavljeVO vo = (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();
        PreparedStatement stmts = null;
        //brisi sve stavke dokumenta
        try {

            stmts = conn.prepareStatement("delete from popis_tarife WHERE objekti_id = ? AND datum = ?");

            stmts.setInt(1, vo.getObjektiId());
            stmts.setDate(2, vo.getDatum());
            stmts.execute();




            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmts != null) stmts.close();
                // The commit in finally also runs when the delete failed.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }
}
