/*
 * Shows pallets in a grid from the database function prikazi_palete_otkup, filtered by the panel's
 * objektiId and status. Each loaded row is then marked by whether otkup_palete_stavke holds any
 * items for that pallet. The panel supplies the filter values and the grid, and one connection
 * taken at construction serves every method. Editing writes only the status column back. Opening a
 * new pallet calls a stored procedure for the selected row and then reloads the grid. Status
 * values 1 to 4 each get their own cell color, and each database path ends with a commit.
 */
package org.alrorex.api;

import java.awt.Color;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alrorex.VOObjekti.otkup.OtkupPaletePrikazGridVO;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class OtkupPaletePrikazGridController extends GridController implements GridDataLocator {

    /**
     * Owning panel. loadData reads its filter values and otvoriNovuPaletu reads its grid
     * selection, so it must be set before either runs.
     */
    private OtkupPaletePanel frame = null;
    /**
     * Taken once when the controller is built; every query, update, rollback and commit in this
     * class goes through it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public OtkupPaletePrikazGridController(OtkupPaletePanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response loadData(final int action, final int startIndex, final Map filteredColumns, final ArrayList currentSortedColumns, final ArrayList currentSortedVersusColumns, final Class valueObjectType, Map otherGridParams) {

        try {

            // The two placeholders receive objektiId and then status, in the order they are added
            // to values below.
            String sql = "SELECT o_otkup_palete_id, "
                    + "o_oznaka_palete, "
                    + "o_prezime_otkupljivaca, "
                    + "o_datum_berbe, "
                    + "o_bruto_ulaz, "
                    + "o_neto_ulaz, "
                    + "o_gajbi_ulaz, "
                    + "o_status "
                    + "FROM " + "prikazi_palete_otkup(?,?)";

            ArrayList values = new ArrayList();
            values.add(frame.getObjektiId());
            values.add(frame.getStatus());

            // Maps each value-object attribute to its result column. QueryUtil uses it to fill the
            // objects and to turn the grid's filter and sort columns into SQL on these names, so a
            // new grid column needs an entry here as well as in the select list.
            HashMap map = new HashMap();
            map.put("otkupPaleteId", "o_otkup_palete_id");
            map.put("oznakaPalete", "o_oznaka_palete");
            map.put("prezimeOtkupljivaca", "o_prezime_otkupljivaca");
            map.put("datumBerbe", "o_datum_berbe");
            map.put("brutoTezinaUlaz", "o_bruto_ulaz");
            map.put("netoTezinaUlaz", "o_neto_ulaz");
            map.put("brojGajbiUlaz", "o_gajbi_ulaz");
            map.put("status", "o_status");

            // "Y" and "N" are the database values for boolean true and false. An empty map is
            // passed in place of otherGridParams, so those parameters do not reach the query.
            Response res = QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    map,
                    valueObjectType,
                    "Y",
                    "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, new HashMap()),
                    false
            );

            // The result is a VOListResponse only on success; an error response goes back to the
            // grid unchanged.
            if (!res.isError()) {
                List rows = ((VOListResponse) res).getRows();

                PreparedStatement pstmt = null;
                ResultSet rset = null;
                try {
                    String sqle = "select count(*) from otkup_palete_stavke where otkup_palete_stavke.otkup_palete_id = ?";
                    // One prepared statement is reused for every row, rebinding only the pallet
                    // id.
                    pstmt = conn.prepareStatement(sqle);

                    for (int i = 0; i < rows.size(); i++) {

                        OtkupPaletePrikazGridVO vo = (OtkupPaletePrikazGridVO) rows.get(i);
                        pstmt.setInt(1, vo.getOtkupPaleteId());
                        rset = pstmt.executeQuery();
                        // count(*) always returns one row, so a pallet with 3 items gets true and
                        // one with 0 gets false. If a query throws, the rows after it keep
                        // whatever hasOrderRows they already had.
                        vo.setHasOrderRows(rset.next() && rset.getInt(1) > 0);
                        rset.close();
                    }
                } catch (Exception ex) {
                    // greska pri oznacavanju stavki ne sprecava prikaz grida
                } finally {
                    try {
                        if (rset != null) {
                            rset.close();
                        }
                    } catch (Exception ex) {
                    }
                    try {
                        if (pstmt != null) {
                            pstmt.close();
                        }
                    } catch (Exception ex) {
                    }
                    // Runs whether or not the count queries succeeded. It sits outside the inner
                    // try, so a failing commit reaches the outer catch, and the grid then receives
                    // an ErrorResponse instead of the loaded rows.
                    conn.commit();
                }
            }
            return res;
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Postavlja naslov izvoza grida.
     * @param exportOptions
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Treats the first component export option as the grid's options; any other type there
        // throws ClassCastException.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Otkup Palete";
        gridOpts.setTitle(naslov);
    }

    /**
     * Metoda koja otvara novu paletu. 1. prvo provjeravam da li je neka paleta selektovana 2. ako je pozivam javnu funkciju
     * otvori_novu_paletu sa trenutno selektovanim id-om
     */
    public void otvoriNovuPaletu() {
        int row = frame.getGrid().getSelectedRow();
        // -1 means no row is selected, so nothing is called and only the message is shown.
        if (row == -1) {
            OptionPane.showMessageDialog(frame, "Morate selektovati paletu", "Nova paleta", 1);
        } else {
            OtkupPaletePrikazGridVO gridVO = (OtkupPaletePrikazGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            CallableStatement call = null;
            try {
                WaitDialog.setPoruka("Otvaram paletu");
                WaitDialog.showDialog();
                call = conn.prepareCall("{call otvori_novu_paletu(?)}");
                
                // The procedure receives only the id of the selected pallet; the status and other
                // grid values are not sent.
                call.setInt(1, gridVO.getOtkupPaleteId());
                // On SQLException the catch closes the wait dialog, rolls back and shows the error.
                call.executeQuery();
                WaitDialog.hideDialog();

                
            } catch (SQLException ex) {
                WaitDialog.hideDialog();
                try {
                    conn.rollback();
                } catch (SQLException ex2) {
                }
                OptionPane.showMessageDialog(frame, ex.getMessage(), "Nova paleta", 0);
            } finally {
                try {
                    if (call != null) {
                        call.close();
                    }
                    // This commit runs after success and also after the rollback in the error
                    // case.
                    conn.commit();
                } catch (SQLException ex1) {
                }
            }
            // The grid is cleared and reloaded whatever the procedure's outcome, so it shows the
            // state after the commit.
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Only status is written; any other attribute changed in the grid is not saved by this
            // method.
            stmt = conn.prepareStatement("update otkup_palete set status=? where otkup_palete_id=?");

            // One update per changed object, in list order. An SQLException stops the loop, but
            // the commit in finally still runs, so updates executed before the failure are not
            // rolled back here.
            for (int i = 0; i < persistentObjects.size(); i++) {
                OtkupPaletePrikazGridVO vo = (OtkupPaletePrikazGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getStatus());
                stmt.setInt(2, vo.getOtkupPaleteId());
                stmt.execute();
            }

            // Returns the same objects the grid sent, with no further pages and their count as the
            // total.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }
    
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value){
        // value is unboxed as an Integer, so the status cell must hold a non-null Integer. Status
        // 1 is green, 2 pale blue, 3 yellow and 4 light red; any other value or column gets the
        // grid's default color.
        if(attributedName.equals("status")){
            int vrednost = (Integer)value;
            if(vrednost==1){
                return new Color(0, 255, 0);
            }else if(vrednost==2){
                return new Color(153, 153, 255);
            }else if(vrednost==3){
                return new Color(255, 255, 0);
            }else if(vrednost==4){
                return new Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row,attributedName,value);
    }
}
