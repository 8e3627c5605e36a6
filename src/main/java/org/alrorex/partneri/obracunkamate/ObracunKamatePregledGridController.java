/*
 * Lists interest-calculation documents in the frame's getGridUradjene grid and keeps the frame's
 * document form in step with the selected row. loadData builds one query that joins kam_dok to
 * partneri and to a per-document sum of kam_tran.iznos, adds a bound condition for each active
 * column filter, and maps each row to a KamDokPregledGridVO. Selecting, double-clicking or
 * finishing a load writes the row's kamDokId into the form's KamDokVO, puts both form panels in
 * read-only mode and reloads the form. deleteRecords removes the chosen documents and their
 * kam_tran rows in one transaction, then moves the selection later on the Swing event thread.
 */
package org.alrorex.partneri.obracunkamate;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.kamata.KamDokPregledGridVO;
import org.alrorex.VOObjekti.kamata.KamDokVO;
import org.alrorex.VOObjekti.kamata.KamTranVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.FilterWhereClause;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public final class ObracunKamatePregledGridController extends GridController implements GridDataLocator {
    /**
     * Connection taken once when the controller is built; every query and delete here runs on it,
     * and deleteRecords commits or rolls back on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private ObracunKamateFrame frame = null;
    private int pkmenu;

    public ObracunKamatePregledGridController(ObracunKamateFrame frame) {
        this.frame = frame;
    }

    /**
     * Opens the clicked document: only its id is copied into the form's existing value object,
     * then the document form and the frame's detail grid are reloaded and the first tab is shown.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        KamDokVO voz = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        KamDokPregledGridVO vo = (KamDokPregledGridVO) persistentObject;

        // Both panels are made read-only before the reload so the form does not stay in an editing
        // state while its data is replaced.
        frame.getFormDokumentPanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().setMode(Consts.READONLY);

        voz.setKamDokId(vo.getKamDokId());
        frame.getFormDokumentPanel().reload();
        // The detail grid is emptied before reloadData so rows of the previous document are not
        // shown while the new ones load.
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
        frame.getJTabbedPane().setSelectedIndex(0);
    }

    /**
     * Ignores action, startIndex and the sort arguments: it always returns every matching document
     * of the form's current subject in one block, ordered by broj descending and then datum
     * descending.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        KamDokVO vog = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        PreparedStatement stmt = null;
        try {
            // The LEFT OUTER JOIN keeps documents that have no kam_tran rows; for them b.vrednost
            // is NULL, so iznosObracuna ends up null.
            String sql = "SELECT kam_dok.kam_dok_id,kam_dok.broj,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,kam_dok.datum,kam_dok.vrsta,b.vrednost "
                         + "FROM partneri,kam_dok LEFT OUTER JOIN  "
                         + " (SELECT kam_tran.kam_dok_id, sum(kam_tran.iznos) as vrednost FROM kam_tran GROUP BY kam_tran.kam_dok_id  ) b "
                         + " ON kam_dok.kam_dok_id = b.kam_dok_id "
                         + "WHERE kam_dok.partneri_id = partneri.partneri_id" +
                         " AND kam_dok.subjekti_id = " + vog.getSubjektiId();

            // Bind values are added in the same order as their "?" placeholders, and the loop
            // before executeQuery binds them by position starting at 1.
            Vector vals = new Vector();
            if (filteredColumns.size() > 0) {
                // Each filter array has two slots, checked separately, so a range such as broj >=
                // 10 and broj <= 20 adds two conditions and two bind values.
                FilterWhereClause[] filterBroj = (FilterWhereClause[]) filteredColumns.get("broj");
                if (filterBroj != null) {
                    if (filterBroj[0] != null) {
                        sql += " AND kam_dok.broj " + filterBroj[0].getOperator() + " ?";
                        vals.add(filterBroj[0].getValue());
                    }
                    if (filterBroj[1] != null) {
                        sql += " AND kam_dok.broj " + filterBroj[1].getOperator() + " ?";
                        vals.add(filterBroj[1].getValue());
                    }
                }
                FilterWhereClause[] filterSifra = (FilterWhereClause[]) filteredColumns.get("sifraPartnera");
                if (filterSifra != null) {

                    // When the first operator contains "like", the value is wrapped in % on both
                    // sides, so "12" matches any code containing 12, and the second slot is not
                    // used; otherwise the first clause is applied and the second only when
                    // present.
                    if (filterSifra[0].getOperator().contains("like")){
                        sql += " AND partneri.partneri_sifra "+filterSifra[0].getOperator()+" ?";
                        vals.add("%"+filterSifra[0].getValue()+"%");
                    }
                    else    
                {

                    sql += " AND partneri.partneri_sifra " + filterSifra[0].getOperator() + " ?";
                    vals.add(filterSifra[0].getValue());
                    if (filterSifra[1] != null) {
                        sql += "  AND partneri.partneri_sifra  " + filterSifra[1].getOperator() + " ?";
                        vals.add(filterSifra[1].getValue());
                    }}
                }

             // Same rule as for the partner code, applied to partneri.kratak_naziv.
             FilterWhereClause[] filterNaziv = (FilterWhereClause[])filteredColumns.get("nazivPartnera");
                                 if (filterNaziv != null)
                                 {
                                     if (filterNaziv[0].getOperator().contains("like")){
                                         sql += " AND partneri.kratak_naziv "+filterNaziv[0].getOperator()+" ?";
                                         vals.add("%"+filterNaziv[0].getValue()+"%");
                                     }
                                     else{
                                        sql += " AND partneri.kratak_naziv "+filterNaziv[0].getOperator()+" ?";
                                        vals.add(filterNaziv[0].getValue());

                                        if (filterNaziv[1]!=null){
                                            sql += "  AND partneri.kratak_naziv  "+filterNaziv[1].getOperator()+" ?";
                                            vals.add(filterNaziv[1].getValue());
                                        };
                                     }
                                 };



                // Same rule again, applied to partneri.mesto.
                FilterWhereClause[] filterMesto = (FilterWhereClause[]) filteredColumns.get("mestoPartnera");
                if (filterMesto != null) {

                    if (filterMesto[0].getOperator().contains("like")){
                        sql += " AND partneri.mesto "+filterMesto[0].getOperator()+" ?";
                        vals.add("%"+filterMesto[0].getValue()+"%");
                    }
                    else    
                {

                    sql += " AND partneri.mesto " + filterMesto[0].getOperator() + " ?";
                    vals.add(filterMesto[0].getValue());
                    if (filterMesto[1] != null) {
                        sql += "  AND partneri.mesto  " + filterMesto[1].getOperator() + " ?";
                        vals.add(filterMesto[1].getValue());
                    }}
                }


                FilterWhereClause[] filterDatum = (FilterWhereClause[]) filteredColumns.get("datum");
                if (filterDatum != null) {
                    if (filterDatum[0] != null) {
                        sql += " AND kam_dok.datum " + filterDatum[0].getOperator() + " ?";
                        vals.add(filterDatum[0].getValue());
                    }
                    if (filterDatum[1] != null) {
                        sql += " AND kam_dok.datum " + filterDatum[1].getOperator() + " ?";
                        vals.add(filterDatum[1].getValue());
                    }
                }

                FilterWhereClause[] filterVrsta = (FilterWhereClause[]) filteredColumns.get("vrsta");
                if (filterVrsta != null) {
                    if (filterVrsta[0] != null) {
                        sql += " AND kam_dok.vrsta " + filterVrsta[0].getOperator() + " ?";
                        vals.add(filterVrsta[0].getValue());
                    }
                    if (filterVrsta[1] != null) {
                        sql += " AND kam_dok.vrsta " + filterVrsta[1].getOperator() + " ?";
                        vals.add(filterVrsta[1].getValue());
                    }
                }

                // Filters on the summed b.vrednost; a document without items has NULL there, and
                // no SQL comparison is true for NULL, so such documents drop out under this
                // filter.
                FilterWhereClause[] filterIznos = (FilterWhereClause[]) filteredColumns.get("iznosObracuna");
                if (filterIznos != null) {
                    if (filterIznos[0] != null) {
                        sql += " AND b.vrednost " + filterIznos[0].getOperator() + " ?";
                        vals.add(filterIznos[0].getValue());
                    }
                    if (filterIznos[1] != null) {
                        sql += " AND b.vrednost " + filterIznos[1].getOperator() + " ?";
                        vals.add(filterIznos[1].getValue());
                    }
                }

            }
            // Newest numbers first; the date breaks ties between equal numbers.
            sql += " ORDER BY kam_dok.broj DESC ,datum DESC ";
            stmt = conn.prepareStatement(sql);
            for (int i = 0; i < vals.size(); i++) {
                stmt.setObject(i + 1, vals.get(i));
            }
            ResultSet rset = stmt.executeQuery();
            ArrayList list = new ArrayList();
            while (rset.next()) {
                KamDokPregledGridVO vo = new KamDokPregledGridVO();
                vo.setKamDokId(rset.getInt(1));
                vo.setBroj(rset.getInt(2));
                vo.setSifraPartnera(rset.getString(3));
                vo.setNazivPartnera(rset.getString(4));
                vo.setMestoPartnera(rset.getString(5));
                vo.setDatum(rset.getDate(6));
                // getInt returns 0 for SQL NULL, so NULL and 0 both become Integer 0, and any
                // other value is boxed as read.
                vo.setVrsta(rset.getInt(7) == 0 ? new Integer(0) : new Integer(rset.getInt(7)));
                vo.setIznosObracuna(rset.getBigDecimal(8));

                list.add(vo);
            }

            // The second argument reports that no more rows follow, and the total is the list
            // size, matching the single-block load above.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            // Any SQL failure comes back to the grid as an error response carrying the driver's
            // message; the statement is closed in finally either way.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * The error flag is not consulted; the outcome depends only on how many rows the grid now
     * holds.
     */
    public void loadDataCompleted(boolean error) {

        // With rows present, the first one is selected and its document is loaded into the form in
        // read-only mode.
        if (frame.getGridUradjene().getVOListTableModel().getRowCount() > 0) {
            frame.getGridUradjene().setRowSelectionInterval(0, 0);
            int row = frame.getGridUradjene().getSelectedRow();
            KamDokVO voz = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            KamDokPregledGridVO vo = (KamDokPregledGridVO) frame.getGridUradjene().getVOListTableModel().getObjectForRow(row);
            frame.getFormDokumentPanel().setMode(Consts.READONLY);
            frame.getFormStavkePanel().setMode(Consts.READONLY);
            voz.setKamDokId(vo.getKamDokId());

            frame.getFormDokumentPanel().reload();

        }
        else {
            // With no rows, the detail grid is cleared and the item form is given an empty
            // KamTranVO, and pull copies those empty values into its controls.
            frame.getGrid().clearData();
            frame.getFormStavkePanel().getVOModel().setValueObject(new KamTranVO());
            frame.getFormStavkePanel().pull();
        }
    }

    public void rowChanged(int rowNumber) {
        // A row number of -1 means no row is selected, so the form is left as it is.
        if (rowNumber != -1){
        KamDokVO voz = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        KamDokPregledGridVO vo = (KamDokPregledGridVO) frame.getGridUradjene().getVOListTableModel().getObjectForRow(rowNumber);
        frame.getFormDokumentPanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        // Unlike doubleClick, only the document form is reloaded; the detail grid and the selected
        // tab are left alone.
        voz.setKamDokId(vo.getKamDokId());

        frame.getFormDokumentPanel().reload();
    };};

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Captured before anything is deleted, so the deferred block can pick a neighbouring row
        // once the deletion is done.
        final int selectRow = frame.getGridUradjene().getSelectedRow();


         KamDokVO voz = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        PreparedStatement stmts = null;
        PreparedStatement stmtd = null;
        try {
            // Item rows are deleted before their documents, so no kam_tran row is left pointing at
            // a removed kam_dok row; one prepared statement is reused for every id.
            stmts = conn.prepareStatement("delete from kam_tran WHERE kam_dok_id = ?");
            KamDokPregledGridVO vo = null;
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (KamDokPregledGridVO) persistentObjects.get(i);
                stmts.setInt(1, vo.getKamDokId());

                stmts.execute();
                }

            stmtd = conn.prepareStatement("delete from kam_dok WHERE kam_dok_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (KamDokPregledGridVO) persistentObjects.get(i);
            stmtd.setInt(1, vo.getKamDokId());
            stmtd.execute();
            }
            // One commit covers both loops; an SQLException in either loop rolls back all deletes
            // of this call.
            conn.commit();

            // posle brisanja vrati selekciju na odgovarajuci red
            SwingUtilities.invokeLater(new Runnable() {
                // Runs later on the event thread and reads the grid's row count at that moment,
                // not the count before the delete.
                public void run() {
                    // If the first row was selected, the new first row is selected when any rows
                    // remain; with none left, the tabs are hidden, the insert-document button is
                    // clicked and the first subject in the combo is selected when there is one.
                    if (selectRow==0){
                        if (frame.getGridUradjene().getVOListTableModel().getRowCount()>=1)
                             frame.getGridUradjene().setRowSelectionInterval(0,0) ;
                        else
                        { frame.getGridUradjene().clearSelection() ;
                        frame.getJTabbedPane().setVisible(false);
                        frame.getInsertDokumenta().doClick();
                      if (frame.getSubjektCombo().getRowCount()>0)
                            frame.getSubjektCombo().setSelectedIndex(0);
                        }
                    }
                    else {
                        // Example: 5 rows, row 4 deleted, 4 rows left; 4 > 3, so row 3 is
                        // selected. Otherwise the same index is kept, which now shows the next
                        // document.
                        if (selectRow>frame.getGridUradjene().getVOListTableModel().getRowCount()-1)
                        frame.getGridUradjene().setRowSelectionInterval(selectRow-1,selectRow-1) ;
                                          else {
                        if (frame.getGridUradjene().getVOListTableModel().getRowCount()>0)
                             frame.getGridUradjene().setRowSelectionInterval(selectRow,selectRow) ;}
                                      }
                };
                });


            // Success is reported as a Boolean true wrapped in a VOResponse.
            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmts != null)
                stmts.close();
                if (stmtd != null)
                stmtd.close();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("vrsta")) {
            int vrednost = (Integer) value;
            if (vrednost == 2){
                    return new Color(255,100,100);}
                else
                    return super.getBackgroundColor(row,attributedName, value);
            }

            return super.getBackgroundColor(row, attributedName, value);
    }


}
