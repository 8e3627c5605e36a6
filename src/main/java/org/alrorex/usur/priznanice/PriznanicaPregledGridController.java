/*
 * Backs a grid that lists usur_priznanica rows for the subjekti and objekti ids held in the
 * document form's value object, joined with kooperanti and usur_artikli for display names.
 * loadData turns the grid's column filters into extra WHERE clauses with bound parameters and maps
 * each result row into a PriznanicaPregledGridVO. Selecting or double-clicking a row copies its id
 * into the form's value object and reloads the form panels in read-only mode. Updates write only
 * the status column, and deletes clear rows in two dependent tables before the main row.
 * beforeDeleteGrid saves the selected index, which afterDeleteGrid uses to choose the row to
 * select next.
 */
package org.alrorex.usur.priznanice;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import org.alrorex.VOObjekti.usur.PriznanicaPregledGridVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.FilterWhereClause;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Grid controller and data locator for the list of finished priznanica records shown in
 * PriznanicaPanel; every query and statement goes through the single connection field.
 */
public final class PriznanicaPregledGridController extends GridController implements GridDataLocator {

    /**
     * One connection, taken when the controller is created, is shared by loadData, updateRecords
     * and deleteRecords; updates and deletes commit it explicitly in their finally blocks.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private PriznanicaPanel frame = null;
    private int pkmenu;
    /**
     * Index of the row selected just before a delete; written by beforeDeleteGrid and read by
     * afterDeleteGrid to decide which row to reselect.
     */
    private int preDeleteN = 0;

    public PriznanicaPregledGridController(PriznanicaPanel frame) {
        this.frame = frame;
    }

    /**
     * Opens the clicked record: both form panels go read-only, the form's value object takes the
     * row's id, the form reloads and the first tab is brought to the front.
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        UsurPriznanicaVO voz = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
        PriznanicaPregledGridVO vo = (PriznanicaPregledGridVO)persistentObject;

        frame.getFormDokumentPanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().setMode(Consts.READONLY);

        // The id is written into the form's own value object before reload is called, so the
        // reload works with the clicked row's id.
        voz.setUsurPriznanicaId(vo.getUsurPriznanicaId());
        frame.getFormDokumentPanel().reload();

        frame.getJTabbedPane().setSelectedIndex(0);
    }

    /**
     * Ignores action, startIndex and the sort arguments: every matching row is fetched in one
     * query with a fixed order and returned as a single complete block.
     */
    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,Map otherGridParams) {

        // Only the subjektiId and objektiId of this value object are used; they limit the list to
        // the panel's current subject and object.
        UsurPriznanicaVO vog = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();

        PreparedStatement stmt = null;
        try {

            String sql = "SELECT usur_priznanica.usur_priznanica_id,usur_priznanica.broj_priznanice,usur_priznanica.datum,kooperanti.naziv as naziv_kooperanta,usur_artikli.naziv as naziv_artikla,usur_priznanica.kolicina,usur_priznanica.cena,usur_priznanica.pdv,usur_priznanica.vrednost,usur_priznanica.status FROM usur_priznanica, kooperanti, usur_artikli WHERE usur_priznanica.usur_artikli_id = usur_artikli.usur_artikli_id AND usur_priznanica.kooperanti_id = kooperanti.kooperanti_id AND usur_priznanica.subjekti_id = "+vog.getSubjektiId() + " AND usur_priznanica.objekti_id = "+vog.getObjektiId();
            // Filter values are collected here in the same order their "?" placeholders are
            // appended to sql, because the binding loop matches them by position.
            Vector vals = new Vector();
            if(filteredColumns.size() > 0) {
                FilterWhereClause[] filterBroj = (FilterWhereClause[])filteredColumns.get("brojPriznanice");
                if(filterBroj != null) {
                    // For text columns, an operator containing "like" wraps the value in percent
                    // signs for a substring match, so a value of 12 becomes %12% and also matches
                    // 312 or 1205; other operators use the value unchanged and may add a second
                    // clause from slot 1.
                    if(filterBroj[0].getOperator().contains("like")) {
                        sql += " AND usur_priznanica.broj_priznanice "+filterBroj[0].getOperator()+" ?";
                        vals.add("%"+filterBroj[0].getValue()+"%");
                    } else {
                        sql += " AND usur_priznanica.broj_priznanice "+filterBroj[0].getOperator()+" ?";
                        vals.add(filterBroj[0].getValue());
                        if(filterBroj[1] != null) {
                            sql += " AND usur_priznanica.broj_priznanice "+filterBroj[1].getOperator()+" ?";
                            vals.add(filterBroj[1].getValue());
                        }
                    }
                }
                // Date and numeric columns may carry two clauses, for example >= in slot 0 and <=
                // in slot 1 for a range; each clause that is present adds its own placeholder and
                // value.
                FilterWhereClause[] filterDatum = (FilterWhereClause[])filteredColumns.get("datumPriznanice");
                if(filterDatum != null) {
                    if(filterDatum[0] != null) {
                        sql += " AND usur_priznanica.datum "+filterDatum[0].getOperator()+" ?";
                        vals.add(filterDatum[0].getValue());
                    }
                    if(filterDatum[1] != null) {
                        sql += " AND usur_priznanica.datum "+filterDatum[1].getOperator()+" ?";
                        vals.add(filterDatum[1].getValue());
                    }
                }
                FilterWhereClause[] filterKooperant = (FilterWhereClause[])filteredColumns.get("nazivKooperanta");
                if(filterKooperant != null) {
                    if(filterKooperant[0].getOperator().contains("like")) {
                        sql += " AND kooperanti.naziv "+filterKooperant[0].getOperator()+" ?";
                        vals.add("%"+filterKooperant[0].getValue()+"%");
                    } else {
                        sql += " AND kooperanti.naziv "+filterKooperant[0].getOperator()+" ?";
                        vals.add(filterKooperant[0].getValue());
                        if(filterKooperant[1] != null) {
                            sql += " AND kooperanti.naziv "+filterKooperant[1].getOperator()+" ?";
                            vals.add(filterKooperant[1].getValue());
                        }
                    }
                }
                FilterWhereClause[] filterArtikal = (FilterWhereClause[])filteredColumns.get("usurArtikliNaziv");
                if(filterArtikal != null) {
                    if(filterArtikal[0].getOperator().contains("like")) {
                        sql += " AND usur_artikli.naziv "+filterArtikal[0].getOperator()+" ?";
                        vals.add("%"+filterArtikal[0].getValue()+"%");
                    } else {
                        sql += " AND usur_artikli.naziv "+filterArtikal[0].getOperator()+" ?";
                        vals.add(filterArtikal[0].getValue());
                        if(filterArtikal[1] != null) {
                            sql += " AND usur_artikli.naziv "+filterArtikal[1].getOperator()+" ?";
                            vals.add(filterArtikal[1].getValue());
                        }
                    }
                }
                FilterWhereClause[] filterKolicina = (FilterWhereClause[])filteredColumns.get("kolicina");
                if(filterKolicina != null) {
                    if(filterKolicina[0] != null) {
                        sql += " AND usur_priznanica.kolicina "+filterKolicina[0].getOperator()+" ?";
                        vals.add(filterKolicina[0].getValue());
                    }
                    if(filterKolicina[1] != null) {
                        sql += " AND usur_priznanica.kolicina "+filterKolicina[1].getOperator()+" ?";
                        vals.add(filterKolicina[1].getValue());
                    }
                }
                FilterWhereClause[] filterCena = (FilterWhereClause[])filteredColumns.get("cena");
                if(filterCena != null) {
                    if(filterCena[0] != null) {
                        sql += " AND usur_priznanica.cena "+filterCena[0].getOperator()+" ?";
                        vals.add(filterCena[0].getValue());
                    }
                    if(filterCena[1] != null) {
                        sql += " AND usur_priznanica.cena "+filterCena[1].getOperator()+" ?";
                        vals.add(filterCena[1].getValue());
                    }
                }
                FilterWhereClause[] filterPdv = (FilterWhereClause[])filteredColumns.get("pdv");
                if(filterPdv != null) {
                    if(filterPdv[0] != null) {
                        sql += " AND usur_priznanica.pdv "+filterPdv[0].getOperator()+" ?";
                        vals.add(filterPdv[0].getValue());
                    }
                    if(filterPdv[1] != null) {
                        sql += " AND usur_priznanica.pdv "+filterPdv[1].getOperator()+" ?";
                        vals.add(filterPdv[1].getValue());
                    }
                }
                FilterWhereClause[] filterVrednost = (FilterWhereClause[])filteredColumns.get("vrednost");
                if(filterVrednost != null) {
                    if(filterVrednost[0] != null) {
                        sql += " AND usur_priznanica.vrednost "+filterVrednost[0].getOperator()+" ?";
                        vals.add(filterVrednost[0].getValue());
                    }
                    if(filterVrednost[1] != null) {
                        sql += " AND usur_priznanica.vrednost "+filterVrednost[1].getOperator()+" ?";
                        vals.add(filterVrednost[1].getValue());
                    }
                }
                FilterWhereClause[] filterStatus = (FilterWhereClause[])filteredColumns.get("status");
                if(filterStatus != null) {
                    if(filterStatus[0] != null) {
                        sql += " AND usur_priznanica.status "+filterStatus[0].getOperator()+" ?";
                        vals.add(filterStatus[0].getValue());
                    }
                    if(filterStatus[1] != null) {
                        sql += " AND usur_priznanica.status "+filterStatus[1].getOperator()+" ?";
                        vals.add(filterStatus[1].getValue());
                    }
                }
            }
            // Newest dates come first; within a date, broj_priznanice is left-padded to 20
            // characters before the descending sort, so shorter strings get more leading padding
            // and, with the default space padding, 10 ranks above 9 instead of below it as a plain
            // string sort would put it.
            sql += " ORDER BY usur_priznanica.datum DESC, lpad(usur_priznanica.broj_priznanice,20) DESC ";

            stmt = conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, hence i+1 for the zero-based position in vals.
            for(int i=0; i < vals.size(); i++) {
                stmt.setObject(i+1, vals.get(i));
            }

            ResultSet rset = stmt.executeQuery();

            ArrayList list = new ArrayList();

            while(rset.next()) {
                PriznanicaPregledGridVO vo= new PriznanicaPregledGridVO();
                vo.setUsurPriznanicaId(rset.getInt(1));
                vo.setBrojPriznanice(rset.getString(2));
                vo.setDatumPriznanice(rset.getDate(3));
                vo.setNazivKooperanta(rset.getString(4));
                vo.setUsurArtikliNaziv(rset.getString(5));
                vo.setKolicina(rset.getBigDecimal(6));
                vo.setCena(rset.getBigDecimal(7));
                vo.setPdv(rset.getBigDecimal(8));
                vo.setVrednost(rset.getBigDecimal(9));
                // getInt returns 0 when status is SQL NULL, so a NULL status shows up in the grid
                // as 0; both branches produce an Integer.
                vo.setStatus(rset.getInt(10) == 0? new Integer(0):new Integer(rset.getInt(10)));
                list.add(vo);
            }

            // false tells the grid no further rows remain to be fetched, and list.size() is
            // reported as the total row count.
            return new VOListResponse(list,false,list.size());
        } catch(SQLException ex) {
            // SQL failures are returned as an ErrorResponse carrying the driver's message rather
            // than thrown to the grid.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Closing the statement also closes the ResultSet it produced, as JDBC specifies;
                // any error from close is ignored.
                if (stmt != null) stmt.close();
            } catch (SQLException e) {}
        }

    }
    /**
     * Returns keyboard focus to the grid after each load, whether or not the load reported an
     * error.
     */
    public void loadDataCompleted(boolean error) {
        frame.getGridUradjene().requestFocus();
    }

    /**
     * rowNumber is -1 when no row is selected; in that case the form is left as it is.
     */
    public void rowChanged(int rowNumber) {
        if(rowNumber != -1) {
            UsurPriznanicaVO voz = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            // The row object is read from the grid's table model, so it reflects what loadData
            // returned; unlike doubleClick, the current tab is not changed.
            PriznanicaPregledGridVO vo = (PriznanicaPregledGridVO) frame.getGridUradjene().getVOListTableModel().getObjectForRow(rowNumber);

            frame.getFormDokumentPanel().setMode(Consts.READONLY);
            frame.getFormStavkePanel().setMode(Consts.READONLY);

            voz.setUsurPriznanicaId(vo.getUsurPriznanicaId());
            frame.getFormDokumentPanel().reload();
        }
    }

    /**
     * Returning true lets the delete proceed; the saved index is the first selected row as
     * reported by the grid.
     */
    public boolean beforeDeleteGrid(GridControl grid) {
        preDeleteN = frame.getGridUradjene().getSelectedRow();
        return true;
    }

    /**
     * Only the status and id of each changed row are used: one prepared update runs per object,
     * with no check on how many rows it affected.
     */
    public Response updateRecords(int[] rowNumbers,
                                  ArrayList oldPersistentObjects,
                                  ArrayList persistentObjects)
    throws Exception {

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update usur_priznanica set status = ? where usur_priznanica_id = ?");
            for(int i=0;i<persistentObjects.size();i++) {
                PriznanicaPregledGridVO vo = (PriznanicaPregledGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getStatus());
                stmt.setInt(2,vo.getUsurPriznanicaId());
                stmt.execute();
            }

            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // The commit runs in finally, after the statement is closed; exceptions from close
                // or commit are ignored.
                conn.commit();
            } catch (SQLException e) {}
        }
    }

    /**
     * Deletes each selected record in three passes over the same list: first usur_priznanica_tran
     * rows, then usur_priznanica_opis rows, then the usur_priznanica row, so the main row goes
     * last.
     */
    public Response deleteRecords(ArrayList persistentObjects)
    throws Exception {
        PreparedStatement stmts = null;
        PreparedStatement stmtd = null;
        try {
            stmts = conn.prepareStatement("delete from usur_priznanica_tran WHERE usur_priznanica_id = ?");
                PriznanicaPregledGridVO vo = null;
            for(int i=0;i<persistentObjects.size();i++) {
                vo = (PriznanicaPregledGridVO)persistentObjects.get(i);
                stmts.setInt(1,vo.getUsurPriznanicaId());
                stmts.execute();
            }
            // stmts is reassigned here, so only the usur_priznanica_opis statement is closed in
            // finally.
            stmts = conn.prepareStatement("delete from usur_priznanica_opis WHERE usur_priznanica_id = ?");
            for(int i=0;i<persistentObjects.size();i++) {
                vo = (PriznanicaPregledGridVO)persistentObjects.get(i);
                stmts.setInt(1,vo.getUsurPriznanicaId());
                stmts.execute();
            }
            stmtd = conn.prepareStatement("delete from usur_priznanica WHERE usur_priznanica_id = ?");
            for(int i=0;i<persistentObjects.size();i++) {
                vo = (PriznanicaPregledGridVO)persistentObjects.get(i);
                stmtd.setInt(1,vo.getUsurPriznanicaId());
                stmtd.execute();
            }
            // A plain success flag is returned; the grid removes the deleted rows from its own
            // model.
            return new VOResponse(true);
        } catch(SQLException ex) {
            try {
                // Rolls back every delete run so far in this call before the error is reported; an
                // exception from the rollback itself is ignored.
                conn.rollback();
            } catch (SQLException e) {}
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmts != null) stmts.close();
                if (stmtd != null) stmtd.close();
                // Commits after both statements are closed, on the success path and after the
                // rollback alike.
                conn.commit();
            } catch (SQLException e) {}
        }
    }

    /**
     * Picks the row to select after a delete, based on the index saved in beforeDeleteGrid and the
     * rows left in the model.
     */
    public void afterDeleteGrid() {
        // The deleted row was the first one: the new first row is selected if any rows are left.
        if(preDeleteN == 0) {
            if(frame.getGridUradjene().getVOListTableModel().getRowCount() >= 1)
                frame.getGridUradjene().setRowSelectionInterval(0,0);
            else {
                // No rows left: the selection is cleared, the document form switches to INSERT,
                // the first subject is chosen if the combo has any, and the tabbed pane is hidden.
                frame.getGridUradjene().clearSelection();
                frame.getFormDokumentPanel().setMode(Consts.INSERT);
                if(frame.getSubjektCombo().getRowCount() > 0)
                    frame.getSubjektCombo().setSelectedIndex(0);
                frame.getJTabbedPane().setVisible(false);
            }
        }
        else {
            // If the saved index now lies past the end, the previous row is selected: with 5 rows
            // and row 4 deleted, 4 rows remain (0 to 3), 4 > 3, so row 3 is selected; otherwise
            // the same index is kept, which now holds the row that followed the deleted one.
            if(preDeleteN > frame.getGridUradjene().getVOListTableModel().getRowCount()-1)
                frame.getGridUradjene().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
            else
            if(frame.getGridUradjene().getVOListTableModel().getRowCount() > 0)
                frame.getGridUradjene().setRowSelectionInterval(preDeleteN,preDeleteN);
        }
    }

    /**
     * Called for each cell; only the status column can get a custom colour, and the value is cast
     * to Integer, which matches what loadData stores.
     */
    public Color getBackgroundColor(int row, String attributeName, Object value) {
        if (attributeName.equals("status")) {
            int vrednost = ((Integer) value).intValue();
            // rows with status 2 are highlighted in red
            if (vrednost == 2) {
                return new Color(255, 100, 100);
            }
        }
        // Every other column, and any status other than 2, keeps the grid's default background.
        return super.getBackgroundColor(row, attributeName, value);
    }
    
}
