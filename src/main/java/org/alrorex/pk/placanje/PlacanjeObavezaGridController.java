package org.alrorex.pk.placanje;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdGridVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Grid controller for payment obligation rows in placanje_tabela_kd. It reads, updates and deletes
 * rows through one connection taken when the instance is created, and commits after every
 * operation.
 */
public final class PlacanjeObavezaGridController extends GridController implements GridDataLocator {

    /**
     * This single connection is shared by every callback. Each method ends with commit() in its
     * finally block, so each load, save or delete is committed on its own.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private PlacanjeObavezaFrame frame = null;
    /**
     * Selected row index recorded before a delete. afterDeleteGrid uses it to choose which row to
     * reselect.
     */
    private int preDeleteN = 0;

    public PlacanjeObavezaGridController(PlacanjeObavezaFrame frame) {
        this.frame = frame;

    }

    /**
     * Callback method invoked when user double click on a grid row.
     * @param rowNumber selected grid row
     * @param persistentObject row value object
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * Callback method invoked when ENTER pressed on grid row.
     * @param rowNumber selected grid row
     * @param persistentObject row value object
     */
    public void enterButton(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * Callback method that must implement application-specific data reading operations.
     * This method fetches data from DB using the following input params:
     * @param action which action is going to be performed: it can be CHECK_ACTION, POSITION_ACTION, FIRST_BLOCK_ACTION, LAST_BLOCK_ACTION, PREVIOUS_BLOCK_ACTION (request previous block of records), NEXT_BLOCK_ACTION
     * @param startIndex current row position, 0-based: an integer value that indicates current row position inside grid, e.g. the row position used by CHECK_ACTION and POSITION_ACTION actions
     * @param filteredColumns filtered columns: a key-value map that binds each filtered column with the inserted filtering values; the key is the column name, the value is a FilterWhereClause object that contains column name, filter operator and column value
     * @param currentSortedColumns current sorted columns: an ArrayList value that lists the ordered columns -> the i-th element of the list is the column to order the i-th
     * @param currentSortedVersusColumns current sorted versus for each ordered column: an ArrayList value that lists, in boolean format, the ordering type foe each ordered columns ->true means ascending order, false descending order
     * @param valueObjectType is the Class of the value objects contained in the grid
     * @param otherGridParams a Map object that stores custom properties
     * @return a Response object that contains both the error message, if the loading data process fails (in this case an ErrorResponse object is returned), and a VOListResponse either containing the loaded block of data,or key values related to requested rows (in last two cases a VOListResponse object is returned)
     */
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        PlacanjeObavezaKdZaglavljeVO vo = null;
        // The header form's value object decides which rows load. Its subject id and oznaka id
        // filter the query, and its status chooses between all rows and only marked rows.
        vo = (PlacanjeObavezaKdZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        try {

            String sqlQuery = "";
            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getOznakaId());

            // Status 0 loads all rows for the subject and oznaka. Any other value loads only rows
            // with obelezen = 1.
            if (vo.getStatusPregleda() == 0) {

                sqlQuery = "SELECT placanje_tabela_kd.placanje_tabela_kd_id,placanje_tabela_kd.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,placanje_tabela_kd.evidencija_id,placanje_tabela_kd.brojracuna,placanje_tabela_kd.datumracuna,placanje_tabela_kd.valuta,placanje_tabela_kd.iznos,placanje_tabela_kd.obelezen,placanje_tabela_kd.tekuci_racun,placanje_tabela_kd.iznos_racuna " +
                        "from placanje_tabela_kd, partneri " +
                        "where placanje_tabela_kd.subjekti_id = ? " +
                        "and placanje_tabela_kd.oznaka_id = ? " +
                        "AND partneri.partneri_id = placanje_tabela_kd.partneri_id " +
                        "ORDER BY partneri.kratak_naziv, placanje_tabela_kd.valuta";
            } else {
                // only rows marked for payment
                sqlQuery = "SELECT placanje_tabela_kd.placanje_tabela_kd_id,placanje_tabela_kd.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,placanje_tabela_kd.evidencija_id,placanje_tabela_kd.brojracuna,placanje_tabela_kd.datumracuna,placanje_tabela_kd.valuta,placanje_tabela_kd.iznos,placanje_tabela_kd.obelezen,placanje_tabela_kd.tekuci_racun,placanje_tabela_kd.iznos_racuna " +
                        "from placanje_tabela_kd, partneri " +
                        "where placanje_tabela_kd.subjekti_id = ? AND placanje_tabela_kd.oznaka_id = ? " +
                        "AND placanje_tabela_kd.obelezen = 1 " +
                        "AND partneri.partneri_id = placanje_tabela_kd.partneri_id " +
                        "ORDER BY partneri.kratak_naziv, placanje_tabela_kd.valuta";

            }
            // This map links each value object attribute to its column. QueryUtil uses it to fill
            // PlacanjeObavezaKdGridVO and to apply grid filters and sorting to the right columns.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("placanjeTabelaKdId", "placanje_tabela_kd.placanje_tabela_kd_id");
            attribute2dbField.put("partneriId", "placanje_tabela_kd.partneri_id");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera", "partneri.mesto");
            attribute2dbField.put("evidencijaId", "placanje_tabela_kd.evidencija_id");
            attribute2dbField.put("brojRacuna", "placanje_tabela_kd.brojracuna");
            attribute2dbField.put("datumRacuna", "placanje_tabela_kd.datumracuna");
            attribute2dbField.put("valuta", "placanje_tabela_kd.valuta");
            attribute2dbField.put("iznos", "placanje_tabela_kd.iznos");
            attribute2dbField.put("obelezen", "placanje_tabela_kd.obelezen");
            attribute2dbField.put("tekuciRacun", "placanje_tabela_kd.tekuci_racun");
            attribute2dbField.put("iznosRacuna", "placanje_tabela_kd.iznos_racuna");

            // "1" / "0" are the database values for boolean true / false
            return QueryUtil.getQuery(conn, sqlQuery, values, attribute2dbField, PlacanjeObavezaKdGridVO.class,
                    "1",
                    "0", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            // On any failure the grid gets the exception message as an error response instead of
            // data.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // This commit runs whether or not the load succeeded. It closes any transaction
                // left open by the read.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Callback method invoked when the user has clicked "Save": stores the edited rows.
     * @param rowNumbers row indexes
     * @param oldPersistentObjects old persistent objects (before changes)
     * @param persistentObjects persistent objects
     * @throws Exception
     * @return an ErrorResponse if the saving data process fails, otherwise a VOListResponse containing the saved persistent objects
     */
    public Response updateRecords(
            int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;
        try {
            // One prepared update is reused for every saved row. Only iznos, obelezen and
            // tekuci_racun are written, matched by primary key.
            stmt = conn.prepareStatement(
                    "update placanje_tabela_kd set iznos=?, obelezen=?, tekuci_racun=? " +
                            "where placanje_tabela_kd_id=?");

            PlacanjeObavezaKdGridVO vo = null;
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (PlacanjeObavezaKdGridVO) persistentObjects.get(i);
                // A null amount is stored as 0 rather than as NULL.
                stmt.setBigDecimal(1, vo.getIznos() == null ? new BigDecimal(0) : vo.getIznos());
                // The boolean flag is stored as 1 or 0, the same values loadData passes to
                // QueryUtil for true and false.
                stmt.setInt(2, vo.isObelezen() == Boolean.FALSE.booleanValue() ? new Integer(0) : new Integer(1));
                stmt.setString(3, vo.getTekuciRacun());
                stmt.setInt(4, vo.getPlacanjeTabelaKdId());
                stmt.execute();
            }

            // All saved objects are returned unchanged, and the row count equals the number of
            // objects.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Rows executed before a failing row are committed here as well, so a save that
                // fails partway stays partially applied.
                conn.commit();
            } catch (SQLException sqle) {
            }
        }
    }

     /**
      * After an edit the bottom table is emptied and reloaded, so it shows the saved values again.
      */
     public void afterEditGrid(GridControl grid) {
        frame.getGridStavke().getBottomTable().clearData();
       frame.getGridStavke().getBottomTable().reload();
     }
     
    public boolean beforeDeleteGrid(GridControl grid) {
        
         // This runs before the rows are removed. The index stored here is the row position before
         // the delete.
         preDeleteN = frame.getGridStavke().getSelectedRow();
         return true;
    }
    
    /**
     * Reselects a row after a delete and refreshes the detail form. With no rows left, the form is
     * cleared to an empty value object.
     */
    public void afterDeleteGrid() {
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
        int brojRedova = frame.getGridStavke().getVOListTableModel().getRowCount();
        // The last row is selected first. The checks below may move the selection again.
        if (brojRedova > 0) {
            frame.getGridStavke().setRowSelectionInterval(
                frame.getGridStavke().getVOListTableModel().getRowCount()-1,
                frame.getGridStavke().getVOListTableModel().getRowCount()-1);
        }
       
        if (brojRedova == 0){
            frame.getFormDetaljPanel().getVOModel().setValueObject(new PlacanjeObavezaKdVO());
            frame.getFormDetaljPanel().pull();
            return;
        }
        // When the row count equals the old index, the deleted row was the last one, so the row
        // before it is selected. For example, with 5 rows and index 4 deleted, 4 rows remain and
        // row 3 is selected.
        if (brojRedova == preDeleteN){
        frame.getGridStavke().setRowSelectionInterval(preDeleteN-1, preDeleteN-1);
        frame.getFormDetaljPanel().executeReload();
        return;
        } 
        // When rows remain after the old index, the row that moved into the deleted position is
        // selected.
        if (brojRedova > preDeleteN){
        frame.getGridStavke().setRowSelectionInterval(preDeleteN, preDeleteN);
        frame.getFormDetaljPanel().executeReload();
        }
                  
    }
    /**
     * Callback method invoked when the user has clicked "Delete": deletes the selected rows.
     * @param persistentObjects persistent objects
     * @return an ErrorResponse if the deleting data process fails, otherwise a VOResponse
     * @throws Exception
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement(
                    "delete from placanje_tabela_kd " +
                            "WHERE placanje_tabela_kd_id = ?");
            PlacanjeObavezaKdGridVO vo = null;

            // Each row is deleted by its placanje_tabela_kd_id. Deletes that ran before a failure
            // are still committed in the finally block.
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (PlacanjeObavezaKdGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPlacanjeTabelaKdId());
                stmt.execute();
            }
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // This commit runs on both success and failure.
                conn.commit();
            } catch (SQLException sqle) {
            }
        }
    }

    /**
     * Callback method invoked when a cell is selected in the grid.
     * @param rowNumber selected row number
     * @param columnIndex selected cell column index
     * @param attributeName selected cell column attribute name
     * @param persistantObjekct selected row value object
     */
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct) {
        if(attributeName.equals("ostatak")){
        }
    }

    /**
     * Callback method invoked to validate a modified cell value.
     * @param rowNumber row index of the cell being validated
     * @param attributeName attributeName associated to the column cell being validated
     * @param oldValue old cell value
     * @param newValue value to validate: such value will be set according validation results
     * @return true if validation is passed and newValue is accepted, false otherwise
     */
    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {

        return true;

    }

    public void loadDataCompleted(boolean error) {

    }

    /**
     * The selection is synchronised and the detail form reloaded only while the form is read-only.
     * This avoids replacing values the user is editing. A rowNumber of -1 means no row is selected
     * and is ignored.
     */
    public void rowChanged(int rowNumber) {
        
         if (rowNumber != -1) {
           
         if(frame.getFormDetaljPanel().getMode()==Consts.READONLY){
             frame.getGridStavke().setRowSelectionInterval(rowNumber, rowNumber);             
             frame.getFormDetaljPanel().reload();
         }
         
         }
        
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {

        // negative amounts are highlighted in red
        if(attributedName.equals("iznos")){
          // The iznos column holds BigDecimal values. A null value falls through to the default
          // colour.
          BigDecimal vrednost = (BigDecimal) value;
           // compareTo returning -1 means the amount is below zero, for example -12.50.
           if (vrednost != null && vrednost.compareTo(BigDecimal.ZERO) == -1){
               return new Color(255, 100, 100);
           }
        }

        return super.getBackgroundColor(row, attributedName, value);
    }
   
    /**
     * Sets each iznos in placanje_tabela_kd of the subject and oznaka chosen in the header form to
     * the given percentage of itself, rounded to 2 decimals. For example, 1000.00 at "80" becomes
     * 800.00. A null argument changes nothing.
     */
    public void umanjiZaProcenat(String proc){   
        try {          

            if(proc != null){
              // Commas are removed before parsing, so "1,000" is read as 1000. Text that still
              // does not parse throws NumberFormatException, which the SQLException catch does not
              // handle.
              BigDecimal procenat = new BigDecimal(proc.replaceAll(",", ""));
         
              PlacanjeObavezaKdZaglavljeVO vo = (PlacanjeObavezaKdZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
              PreparedStatement stmt = conn.prepareStatement("update placanje_tabela_kd set iznos = Round(iznos*?/100,2) where subjekti_id = ? and oznaka_id = ?");
              stmt.setBigDecimal(1, procenat);
              stmt.setObject(2, vo.getSubjektiId());
              stmt.setObject(3, vo.getOznakaId());
              stmt.execute();
              stmt.close();

             }
          } catch(SQLException ex){
              Exceptions.printStackTrace(ex);
          }
          finally{
            try {
               
                conn.commit();
            } catch (SQLException ex) {
                
            }
        }        
          
    }


}
