/*
 * Lists the documents of one document type for one subject and partner, newest first, and drives a
 * second grid that shows their items. loadData builds the query from three ids read off the panel.
 * It passes the query to OpenSwing QueryUtil, which adds the grid's filters, sorting and paging.
 * When the selected row changes, the panel's items grid is emptied and reloaded, and that grid's
 * controller reads the selection from this grid.
 */
package org.alrorex.api.prikaz;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.cm.CmUlazPartnerVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class CmUlazPartnerGridController extends GridController implements GridDataLocator  {

    /**
     * The panel owning both grids; it supplies the query ids, the items grid and the object, class
     * and method name used for copying.
     */
    private CmUlazPartnerPanel frame = null;
    // Konekcija
    private Connection conn = Konekcija.uzmiKonekciju();

    public CmUlazPartnerGridController(CmUlazPartnerPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject){
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Cells of the attribute racun get RGB (255,100,100) on every row; all other cells keep the
     * inherited colour.
     */
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if(attributedName.equals("racun"))
            return new Color(255,100,100);


  return super.getBackgroundColor(row, attributedName, value);

    }

    public Response loadData(final int action,
             final int startIndex,
             final Map filteredColumns,
             final ArrayList currentSortedColumns,
             final ArrayList currentSortedVersusColumns,
             final Class valueObjectType, Map otherGridParams) {

        // The ids are concatenated into the text, so the value list passed below stays empty. lpad
        // pads the number to 20 characters, so in descending order 10 comes before 9 instead of
        // following text order.
        String
        sql = "SELECT dokumenta.dokumenta_id,dokumenta.broj,dokumenta.datum,dokumenta_cm.datumracuna,dokumenta_cm.devizniiznos " +
        "FROM dokumenta_cm, dokumenta " +
        "WHERE dokumenta.dokumenta_id = dokumenta_cm.dokumenta_id AND dokumenta.subjekti_id = " + frame.getSubjektiId() +
        " AND dokumenta.vrstadokumenta_id = " + frame.getVrstaDokumentaId() +
        " AND dokumenta_cm.partneri_id = " + frame.getPartneriId() +
        " ORDER BY dokumenta.datum DESC, lpad(dokumenta.broj,20) DESC";

        try {
            // Lets the filters and sort columns chosen in the grid be turned into SQL on the
            // matching columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("dokumentaId","dokumenta.dokumenta_id");
            attribute2dbField.put("broj","dokumenta.broj");
            attribute2dbField.put("datum","dokumenta.datum");
            attribute2dbField.put("datumRacuna","dokumenta_cm.datumracuna");
            attribute2dbField.put("deviznaVrednost","dokumenta_cm.devizniiznos");
            attribute2dbField.put("dinarskaVrednost","dinarska_vrednost");

            // Y and N are the database values read as boolean true and false; the final false
            // turns query logging off.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    CmUlazPartnerVO.class,
                    "Y", "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                    ),
                    false
                   );

        } catch (Exception ex) {
            // Any failure, including a SQL error, reaches the grid only as an error carrying the
            // exception message.
            return new ErrorResponse(ex.getMessage());
        }

    }

@Override
public void rowChanged(int rowNumber){
    if(rowNumber != -1){
        frame.getGridStavke().clearData();
        frame.getGridStavke().reloadData();
    }
}

@Override
public void exportGrid(ExportOptions exportOptions) {
    // Casts the first component export option to grid options, so this grid must be the first
    // exported component.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Pregled Ulaza u magacin za partnera";
    gridOpts.setTitle(naslov);
}

public void kopirajRacun(){
        // Does nothing when no row is selected or the panel has no object to call.
        int row = frame.getGrid().getSelectedRow();
                if (row != -1) {
                    CmUlazPartnerVO gridVO = (CmUlazPartnerVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                    if (frame.getControllerPoziv() != null) {
                        try {
                            // getMethod finds only a public method taking exactly two ints. The
                            // first argument is the selected document's id, the second the panel's
                            // own document id.
                            Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaCopy(),new Class[] {int.class, int.class});
                            metod.invoke(frame.getControllerPoziv(), new Object[] {gridVO.getDokumentaId(), frame.getDokumentaId()});
                    } catch (InvocationTargetException ex) {
                        // Every reflective failure, including an exception thrown by the target,
                        // is only printed and never reaches the caller.
                        Exceptions.printStackTrace(ex);
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (NoSuchMethodException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (SecurityException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }

}
