/*
 * Lists the documents of one subject, document kind and partner, newest first, each with the
 * summed value of its transaction lines, and drives a second items grid on the same panel. The
 * panel supplies the three filter ids on each load, and changing the selected row clears and
 * reloads getGridStavke(). Cells of the racun attribute get a fixed red background and exports get
 * a fixed title. kopirajRacun passes the selected document's id and the panel's document id to a
 * method looked up by name on a controller object the panel supplies.
 */
package org.alrorex.api.prikaz;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.RacunPartnerVO;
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

public class RacunPartnerGridController extends GridController implements GridDataLocator {

    private RacunPartnerPanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public RacunPartnerGridController(RacunPartnerPanel _frame) {
        frame = _frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public void loadDataCompleted(boolean error) {

    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Every cell of the racun attribute gets the same light red, whatever its row or value;
        // other cells keep the grid's default colour.
        if (attributedName.equals("racun")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        // The subquery sums vredstavke over each document's lines, and the inner join with
        // dokumenta_pdvi leaves out documents without a matching row there. lpad to 20 characters
        // makes numbers of different lengths sort by length first: '9' becomes nineteen spaces and
        // '9', '10' eighteen spaces and '10', and since a space sorts before '1', '10' comes above
        // '9' in descending order.
        String sql = "SELECT dokumenta.dokumenta_id,"
                + "dokumenta.broj,"
                + "dokumenta.datum,"
                + "dokumenta_pdvi.dpo, "
                + "(SELECT sum(dokumenta_transakcije.vredstavke) as vrednost "
                + "FROM dokumenta_transakcije "
                + "WHERE dokumenta_transakcije.dokumenta_id = dokumenta_pdvi.dokumenta_id) "
                + "FROM dokumenta, dokumenta_pdvi "
                + "WHERE dokumenta.dokumenta_id = dokumenta_pdvi.dokumenta_id "
                + "AND dokumenta.subjekti_id = " + frame.getSubjektiId() + " "
                + "AND dokumenta.vrstadokumenta_id = " + frame.getVrstaDokumentaId() + " "
                + "AND dokumenta_pdvi.partneri_id = " + frame.getPartneriId() + " "
                + "ORDER BY dokumenta.datum DESC, lpad(dokumenta.broj,20) DESC ";
        try {

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("dokumentaId", "dokumenta.dokumenta_id");
            attribute2dbField.put("broj", "dokumenta.broj");
            attribute2dbField.put("datum", "dokumenta.datum");
            attribute2dbField.put("dpo", "dokumenta_pdvi.dpo");
            attribute2dbField.put("vrednost", "vrednost");

            // Here "Y" and "N" are the values read as true and false for Boolean attributes,
            // unlike the "1"/"0" used by the items grid.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    RacunPartnerVO.class,
                    "Y",
                    "N",
                    new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override
    public void rowChanged(int rowNumber) {

        // -1 means no selection, and the items grid is then left unchanged.
        if (rowNumber != -1) {
            frame.getGridStavke().clearData();
            frame.getGridStavke().reloadData();
        }

    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's options are changed, and they are cast to GridExportOptions,
        // so the grid has to be the first exported component.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        String naslov = "Pregled racuna partnera";
        gridOpts.setTitle(naslov);
    }

    public void kopirajRacun() {


// kopiranje racuna preko funkcije kontrolera pozvane refleksijom
int row = frame.getGrid().getSelectedRow();
        // Nothing is copied when no row is selected.
        if (row != -1) {
            RacunPartnerVO gridVO = (RacunPartnerVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);

            System.out.println("Funkcija kopiranja:" + frame.getFunkcijaCopy());

            // Without a controller object from the panel nothing is invoked, though the function
            // name has already been printed.
            if (frame.getControllerPoziv() != null) {
                try {
                    // getMethod finds only a public method with the name from getFunkcijaCopy()
                    // and two primitive int parameters, on the class from getControllerKlasa().
                    // The first argument is the selected row's document id and the second is the
                    // panel's; both are unboxed to int, so a null id makes invoke throw
                    // IllegalArgumentException.
                    Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaCopy(), Integer.TYPE, Integer.TYPE);
                    metod.invoke(frame.getControllerPoziv(), gridVO.getDokumentaId(), frame.getDokumentaId());

                } catch (InvocationTargetException ex) {
                    // Every failure, whether lookup, access, argument or an exception thrown
                    // inside the called method, is only printed, and the caller gets no signal.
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
