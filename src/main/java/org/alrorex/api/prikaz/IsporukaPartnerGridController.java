/*
 * Lists the delivery documents of one document type for one subject and partner, newest first,
 * with each document's own number and date from the delivery table. The base query uses three ids
 * from the panel. OpenSwing QueryUtil applies the grid's filters, sorting and paging through an
 * attribute-to-column map. Selecting a row empties and reloads the panel's items grid.
 * kopirajRacun hands the selected document id and the panel's document id to a method found by
 * reflection.
 */
package org.alrorex.api.prikaz;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.isporuka.IsporukaPartnerVO;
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

public class IsporukaPartnerGridController extends GridController implements GridDataLocator  {

    /**
     * Supplies the ids, both grids, and the object, class and method name used for copying.
     */
    private IsporukaPartnerPanel frame = null;
    // Konekcija
    private Connection conn = Konekcija.uzmiKonekciju();

    public IsporukaPartnerGridController(IsporukaPartnerPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject){
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Any cell of attribute racun is painted RGB (255,100,100); other attributes fall back to the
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

        // Values are concatenated into the text, hence the empty bind list. Padding the number to
        // 20 characters with lpad makes 10 sort ahead of 9 in the descending order instead of
        // following text order.
        String
        sql = "SELECT dokumenta.dokumenta_id, dokumenta.broj, dokumenta.datum, dokumenta_isporuka.brojdokumenta, dokumenta_isporuka.datumdokumenta "+
                "FROM dokumenta_isporuka, dokumenta "+
                "WHERE dokumenta.dokumenta_id = dokumenta_isporuka.dokumenta_id AND dokumenta.subjekti_id = " + frame.getSubjektiId() +
                " AND dokumenta.vrstadokumenta_id = " + frame.getVrstaDokumentaId() +
                " AND dokumenta_isporuka.partneri_id = " + frame.getPartneriId() +
                " ORDER BY dokumenta.datum DESC, lpad(dokumenta.broj,20) DESC";

        try {
            // Translates the attributes the grid filters or sorts on into these columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("dokumentaId","dokumenta.dokumenta_id");
            attribute2dbField.put("broj","dokumenta.broj");
            attribute2dbField.put("datum","dokumenta.datum");
            attribute2dbField.put("brojDokumenta","dokumenta_isporuka.brojdokumenta");
            attribute2dbField.put("datumDokumenta","dokumenta_isporuka.datumdokumenta");

            // "Y" and "N" are read as boolean true and false; the last argument turns query
            // logging off.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    IsporukaPartnerVO.class,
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
            // Returns the exception message as an error response instead of throwing.
            return new ErrorResponse(ex.getMessage());
        }

    }

@Override
public void rowChanged(int rowNumber){
    // A cleared selection (-1) leaves the items grid as it is.
    if(rowNumber != -1){
        frame.getGridStavke().clearData();
        frame.getGridStavke().reloadData();
    }
}

@Override
public void exportGrid(ExportOptions exportOptions) {
    // Casts the first component option to grid options, so this grid must be the first exported
    // component.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Pregled Ulaza u magacin za partnera";
    gridOpts.setTitle(naslov);
}

public void kopirajRacun(){
        // Only acts when a row is selected and the panel has an object to call.
        int row = frame.getGrid().getSelectedRow();
                if (row != -1) {
                    IsporukaPartnerVO gridVO = (IsporukaPartnerVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                    if (frame.getControllerPoziv() != null) {
                        try {
                            // The target must be public and take exactly (int, int). The first
                            // argument is the selected document, the second the panel's own
                            // document.
                            Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaCopy(),new Class[] {int.class, int.class});
                            metod.invoke(frame.getControllerPoziv(), new Object[] {gridVO.getDokumentaId(), frame.getDokumentaId()});
                    } catch (InvocationTargetException ex) {
                        // Reflective errors and anything thrown by the target are printed and
                        // swallowed, so a failed copy only shows up in the printed trace.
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
