/*
 * Drives the grid of PPP-PD declarations for the subject currently shown in the frame's document
 * form, and reacts to row selection and deletion in it. loadData reads each declaration of that
 * subject, with its tax and contribution bases summed from oz_ppp_pd_stavke, turns the grid
 * filters into parameterised conditions and maps the rows to OzPPPPDGridVO. When a row is loaded,
 * selected or double-clicked, its id is written into the form's OzSubjektiPPPPDVO and the form is
 * switched to read-only and reloaded. deleteRecords removes the items, then the headers, and
 * re-selects a row once the grid has been refreshed. One connection, taken at construction, serves
 * every query, and each load and delete ends with a commit on it.
 */
package org.alrorex.oz.izvestaji.ppppd;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.oz.ppppd.OzPPPPDGridVO;
import org.alrorex.VOObjekti.oz.ppppd.OzPPPPDStavkeVO;
import org.alrorex.VOObjekti.oz.ppppd.OzSubjektiPPPPDVO;
import org.alrorex.VOObjekti.oz.ppppd.OzUplataPPPPDVO;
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

public final class ObrazacPPPPDPregledGridController extends GridController implements GridDataLocator {
    /**
     * Obtained once per controller; loadData and deleteRecords share it and both finish with
     * commit.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private ObrazacPPPPDFrame frame = null;
    private int pkmenu;

    public ObrazacPPPPDPregledGridController(ObrazacPPPPDFrame frame) {
        this.frame = frame;
    }

    /**
     * Callback method invoked when an end-user double clicks on a row in a grid.
     *
     * @param rowNumber selected row index, expressed with reference to the order of rows in the model
     * @param persistentObject value object linked to the double-clicked row
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        // The form's subject VO is where the chosen declaration id is stored, so the form reload
        // at 211 reads that declaration.
        OzSubjektiPPPPDVO voz = (OzSubjektiPPPPDVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
        OzPPPPDGridVO vo = (OzPPPPDGridVO)persistentObject;
        // Both panels are put in read-only mode before reloading, so the newly shown declaration
        // is not left in an edit state.
        frame.getFormDokumentPanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        voz.setOzPppPdId(vo.getOzPppPdId());
        frame.getFormDokumentPanel().reload();
        // The items grid is cleared and reloaded so it reads rows for the new id; the first tab is
        // then brought to the front.
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
        frame.getJTabbedPane().setSelectedIndex(0);
    }

    /**
     * Loads the declarations of the subject selected in the form, applying the grid filters.
     *
     * @param filteredColumns filtered columns with their operators and values, keyed by attribute name
     * @return VOListResponse with the loaded rows, or ErrorResponse if the query fails
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
            // Supplies subjekti_id, so only declarations of the subject currently in the form are
            // listed.
            OzSubjektiPPPPDVO vog = (OzSubjektiPPPPDVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            PreparedStatement stmt = null;

        try {
            // The grouped subquery sums the bases per declaration; the LEFT OUTER JOIN keeps
            // declarations that have no items, whose sums come back as NULL.
            String sql = "SELECT oz_ppp_pd.oz_ppp_pd_id,oz_ppp_pd.broj_prijave,oz_ppp_pd.datum_prijave," +
                         "oz_ppp_pd.datum_obracuna,oz_ppp_pd.oz_vrsta_prijave_id," +
                         "a.osnovica_porez,a.osnovica_doprinosi,oz_ppp_pd.zakljucano," +
                         "oz_ppp_pd.izro_vanro,oz_ppp_pd.obr_period " +
                         "FROM oz_ppp_pd " +
                         "LEFT OUTER JOIN " +
                         " (SELECT oz_ppp_pd_stavke.oz_ppp_pd_id, SUM(oz_ppp_pd_stavke.osnovica_porez) as osnovica_porez," +
                         " SUM(oz_ppp_pd_stavke.osnovica_doprinosi) as osnovica_doprinosi FROM oz_ppp_pd_stavke " +
                         "GROUP BY oz_ppp_pd_stavke.oz_ppp_pd_id) a ON oz_ppp_pd.oz_ppp_pd_id = a.oz_ppp_pd_id "+
                         "WHERE oz_ppp_pd.subjekti_id = "+vog.getSubjektiId();

            // Bind values in the same order as the ? placeholders appended below; entry i is bound
            // to parameter i+1.
            Vector vals = new Vector();

            // Each filtered attribute maps to a two-element FilterWhereClause array; either slot
            // may be null, and two filled slots give a range.
            if(filteredColumns.size() > 0) {
                FilterWhereClause[] filter = null;

                // Example: brojPrijave with ">=" 10 and "<=" 20 appends " AND
                // oz_ppp_pd.broj_prijave >= ? AND oz_ppp_pd.broj_prijave <= ?" and adds 10 and 20
                // to vals.
                filter = (FilterWhereClause[])filteredColumns.get("brojPrijave");
                if(filter != null) {
                    if(filter[0] != null) {
                        sql = sql + " AND oz_ppp_pd.broj_prijave " + filter[0].getOperator() + " ?";
                        vals.add(filter[0].getValue());
                    }
                    if(filter[1] != null) {
                        sql = sql + " AND oz_ppp_pd.broj_prijave " + filter[1].getOperator() + " ?";
                        vals.add(filter[1].getValue());
                    }
                }

                // The grid attribute datumNastanka is tied to the datum_prijave column, as in the
                // row mapping at 375.
                filter = (FilterWhereClause[])filteredColumns.get("datumNastanka");
                if(filter != null) {
                    if(filter[0] != null) {
                        sql = sql + " AND oz_ppp_pd.datum_prijave " + filter[0].getOperator() + " ?";
                        vals.add(filter[0].getValue());
                    }
                    if(filter[1] != null) {
                        sql = sql + " AND oz_ppp_pd.datum_prijave " + filter[1].getOperator() + " ?";
                        vals.add(filter[1].getValue());
                    }
                }

                filter = (FilterWhereClause[])filteredColumns.get("datumObracuna");
                if(filter != null) {
                    if(filter[0] != null) {
                        sql = sql + " AND oz_ppp_pd.datum_obracuna " + filter[0].getOperator() + " ?";
                        vals.add(filter[0].getValue());
                    }
                    if(filter[1] != null) {
                        sql = sql + " AND oz_ppp_pd.datum_obracuna " + filter[1].getOperator() + " ?";
                        vals.add(filter[1].getValue());
                    }
                }
                filter = (FilterWhereClause[])filteredColumns.get("ozVrstaPrijaveId");
                if(filter != null) {
                    if(filter[0] != null) {
                        sql = sql + " AND oz_ppp_pd.oz_vrsta_prijave_id " + filter[0].getOperator() + " ?";
                        vals.add(filter[0].getValue());
                    }
                    if(filter[1] != null) {
                        sql = sql + " AND oz_ppp_pd.oz_vrsta_prijave_id " + filter[1].getOperator() + " ?";
                        vals.add(filter[1].getValue());
                    }
                }

                // Filters on the bases compare against the summed columns of subquery a, so they
                // test per-declaration totals.
                filter = (FilterWhereClause[])filteredColumns.get("osnovicaPorez");
                if(filter != null) {
                    if(filter[0] != null) {
                        sql = sql + " AND a.osnovica_porez " + filter[0].getOperator() + " ?";
                        vals.add(filter[0].getValue());
                    }
                    if(filter[1] != null) {
                        sql = sql + " AND a.osnovica_porez " + filter[1].getOperator() + " ?";
                        vals.add(filter[1].getValue());
                    }
                }

                filter = (FilterWhereClause[])filteredColumns.get("osnovicaDoprinosi");
                if(filter != null) {
                    if(filter[0] != null) {
                        sql = sql + " AND a.osnovica_doprinosi " + filter[0].getOperator() + " ?";
                        vals.add(filter[0].getValue());
                    }
                    if(filter[1] != null) {
                        sql = sql + " AND a.osnovica_doprinosi " + filter[1].getOperator() + " ?";
                        vals.add(filter[1].getValue());
                    }
                }
                filter = (FilterWhereClause[])filteredColumns.get("zakljucano");
                if(filter != null) {
                    if(filter[0] != null) {
                        sql = sql + " AND oz_ppp_pd.zakljucano " + filter[0].getOperator() + " ?";
                        vals.add(filter[0].getValue());
                    }
                    if(filter[1] != null) {
                        sql = sql + " AND oz_ppp_pd.zakljucano " + filter[1].getOperator() + " ?";
                        vals.add(filter[1].getValue());
                    }
                }
                filter = (FilterWhereClause[])filteredColumns.get("izRoVanRo");
                if(filter != null) {
                    if(filter[0] != null) {
                        sql = sql + " AND oz_ppp_pd.izro_vanro " + filter[0].getOperator() + " ?";
                        vals.add(filter[0].getValue());
                    }
                    if(filter[1] != null) {
                        sql = sql + " AND oz_ppp_pd.izro_vanro " + filter[1].getOperator() + " ?";
                        vals.add(filter[1].getValue());
                    }
                }
            }

            // The period filter is handled even when the size check above is false. A like
            // operator wraps the value in %, e.g. "03" becomes "%03%", and the second slot is not
            // used in that case.
            FilterWhereClause[] filter = null;
            filter = (FilterWhereClause[])filteredColumns.get("obracunskiPeriod");
            if(filter != null){
                if(filter[0].getOperator().contains("like")) {
                    sql = sql + " AND oz_ppp_pd.obr_period " + filter[0].getOperator() + " ?";
                    vals.add("%"+filter[0].getValue()+"%");
                } else {
                    sql = sql + " AND oz_ppp_pd.obr_period " + filter[0].getOperator() + " ?";
                    vals.add(filter[0].getValue());
                    if (filter[1] != null) {
                        sql = sql + " AND oz_ppp_pd.obr_period " + filter[1].getOperator() + " ?";
                        vals.add(filter[1].getValue());
                    }
                }
            }

            // Newest declaration numbers come first; equal numbers are ordered by calculation
            // date, latest first.
            sql = sql + " ORDER BY oz_ppp_pd.broj_prijave DESC "
                    + ",oz_ppp_pd.datum_obracuna DESC ";

            stmt = conn.prepareStatement(sql);

            for(int i = 0 ; i < vals.size(); i++) {
                // setObject lets the driver bind each filter value according to its Java type.
                stmt.setObject(i+1, vals.get(i));
            }

            ResultSet rset = stmt.executeQuery();
            ArrayList list = new ArrayList();
            while (rset.next()){
                OzPPPPDGridVO vo = new OzPPPPDGridVO();
                vo.setOzPppPdId(rset.getInt(1));
                vo.setBrojPrijave(rset.getInt(2));
                vo.setDatumNastanka(rset.getDate(3));
                vo.setDatumObracuna(rset.getDate(4));
                vo.setOzVrstaPrijaveId(rset.getInt(5));
                // NULL sums for declarations without items become 0.
                vo.setOsnovicaPorez(rset.getBigDecimal(6)==null?new BigDecimal(0):rset.getBigDecimal(6));
                vo.setOsnovicaDoprinosi(rset.getBigDecimal(7)==null?new BigDecimal(0):rset.getBigDecimal(7));
                // getInt returns 0 for SQL NULL, so both NULL and 0 give Integer 0;
                // getBackgroundColor relies on these never being null.
                vo.setZakljucano(rset.getInt(8)==0?new Integer(0):new Integer(rset.getInt(8)));
                vo.setIzRoVanRo(rset.getInt(9)==0?new Integer(0):new Integer(rset.getInt(9)));
                vo.setObracunskiPeriod(rset.getString(10));
                list.add(vo);
            }
            // All matching rows are returned in one block, with moreRows false and the list size
            // as the total.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            // The SQL error message is passed to the grid as an ErrorResponse.
            return new ErrorResponse(ex.getMessage());
        } finally    {
            // On both success and failure the statement is closed and the connection committed;
            // errors raised here are ignored.
            try {
                if (stmt!=null) stmt.close();
                conn.commit();
            } catch (SQLException ex1) {
            }
        }

    }



    /**
     * With rows present, selects the first one and loads its declaration into the form. Without
     * rows, clears both grids and replaces the items and payment form VOs with empty ones.
     */
    @Override
    public void loadDataCompleted(boolean error) {

        if (frame.getGridUradjene().getVOListTableModel().getRowCount()>0){
            OzSubjektiPPPPDVO voz = (OzSubjektiPPPPDVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            frame.getGridUradjene().setRowSelectionInterval(0,0);
            int row = frame.getGridUradjene().getSelectedRow();
            OzPPPPDGridVO vo = (OzPPPPDGridVO)frame.getGridUradjene().getVOListTableModel().getObjectForRow(row);
            frame.getFormDokumentPanel().setMode(Consts.READONLY);
            frame.getFormStavkePanel().setMode(Consts.READONLY);
            voz.setOzPppPdId(vo.getOzPppPdId());
            // Only the ozPppPdId field is pulled from the VO before the full reload below.
            frame.getFormDokumentPanel().pull("ozPppPdId");
            // The row's izRoVanRo is set on the combo locator before reloadItems, so the date
            // combo is refilled with that value in effect.
            frame.getComboLocatorDat().setIndikatorObracuna(vo.getIzRoVanRo());
            frame.getDatumObracuna().reloadItems();
            frame.getFormDokumentPanel().reload();
        } else {
            frame.getGridUradjene().clearData();
            frame.getGrid().clearData();
            // Setting a fresh VO and pulling it empties the fields shown in each panel.
            frame.getFormStavkePanel().getVOModel().setValueObject(new OzPPPPDStavkeVO());
            frame.getFormStavkePanel().pull();
            frame.getFormUplataPanel().getVOModel().setValueObject(new OzUplataPPPPDVO());
            frame.getFormUplataPanel().pull();

        }
    }

    @Override
    public void rowChanged(int rowNumber) {
         // -1 means no row is selected, and then nothing changes; otherwise this runs the same
         // steps loadDataCompleted runs for row 0.
         if (rowNumber!=-1){
            OzSubjektiPPPPDVO voz = (OzSubjektiPPPPDVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            OzPPPPDGridVO vo = (OzPPPPDGridVO)frame.getGridUradjene().getVOListTableModel().getObjectForRow(rowNumber);
            frame.getFormDokumentPanel().setMode(Consts.READONLY);
            frame.getFormStavkePanel().setMode(Consts.READONLY);
            voz.setOzPppPdId(vo.getOzPppPdId());
            frame.getFormDokumentPanel().pull("ozPppPdId");
            frame.getComboLocatorDat().setIndikatorObracuna(vo.getIzRoVanRo());
            frame.getDatumObracuna().reloadItems();
            frame.getFormDokumentPanel().reload();
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
            // Captured before the deletes so the deferred task can place the selection relative to
            // the old position.
            final int selectRow = frame.getGridUradjene().getSelectedRow();
            OzSubjektiPPPPDVO voz = (OzSubjektiPPPPDVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            PreparedStatement stmts = null;
            PreparedStatement stmtd = null;

            try {
                // The items of every selected declaration are deleted before any header is
                // deleted.
                stmts = conn.prepareStatement("delete from oz_ppp_pd_stavke WHERE oz_ppp_pd_id = ?");
                OzPPPPDGridVO vo = null;
                for (int i = 0; i < persistentObjects.size(); i++) {
                    vo =  (OzPPPPDGridVO)persistentObjects.get(i);
                    // The bound id comes from each deleted row, so every selected declaration
                    // is removed.
                    stmts.setInt(1, vo.getOzPppPdId());
                    stmts.execute();
                }
                // Header rows are removed in a second pass over the same list.
                stmtd = conn.prepareStatement("delete from oz_ppp_pd WHERE oz_ppp_pd_id = ?");
                for (int i = 0; i < persistentObjects.size(); i++) {
                    vo =  (OzPPPPDGridVO) persistentObjects.get(i);
                    stmtd.setInt(1, vo.getOzPppPdId());
                    stmtd.execute();
                }



            // restore the row selection once the grid has been refreshed
            SwingUtilities.invokeLater(new Runnable() {

                // Example: selectRow 0 with rows left selects row 0, and with none left it hides
                // the tabs, starts a new document and picks the first subject if any. If selectRow
                // is 3 and 3 rows remain (indexes 0 to 2), row 2 is selected. Otherwise the same
                // index is kept, which now holds the row that followed.
                public void run() {
                    if (selectRow == 0) {
                         if (frame.getGridUradjene().getVOListTableModel().getRowCount() >= 1) {
                            frame.getGridUradjene().setRowSelectionInterval(0, 0);
                        } else {
                            frame.getGridUradjene().clearSelection();
                            frame.getJTabbedPane().setVisible(false);
                            frame.getInsertDokumenta().doClick();
                            if(frame.getSubjekt().getRowCount()>0){
                                frame.getSubjekt().setSelectedIndex(0);
                            }

                        }
                    } else if (selectRow > frame.getGridUradjene().getVOListTableModel().getRowCount()-1) {
                        frame.getGridUradjene().setRowSelectionInterval(selectRow - 1, selectRow - 1);
                    } else if (frame.getGridUradjene().getVOListTableModel().getRowCount() > 0) {
                        frame.getGridUradjene().setRowSelectionInterval(selectRow, selectRow);
                    }
                }
            });




                // Tells the grid the deletion succeeded, so it removes the rows.
                return new VOResponse(true);
            } catch (SQLException ex) {
                try {
                    // The rollback runs before the error is reported; the finally block still
                    // commits afterwards.
                    conn.rollback();
                } catch (SQLException ex2) {
                }
                return new ErrorResponse(ex.getMessage());
            } finally {
                try {
                    if (stmts != null) {
                        stmts.close();
                    }
                     if (stmtd != null) {
                        stmtd.close();
                    }
                    // On success this commit makes the deletes permanent.
                    conn.commit();
                } catch (SQLException ex1) {
                }

            }
    }

    /**
     * Paints cells light red when zakljucano or izRoVanRo equals 1; every other cell uses the
     * default color. The cast assumes an Integer, which loadData always supplies for both
     * attributes.
     */
    @Override
   public Color getBackgroundColor(int row,String attributedName,Object value) {
        if (attributedName.equals("zakljucano")){

            int vrednost = (Integer)value;
            if (vrednost==1){
                return new Color(255,100,100);
            }
        }
        if (attributedName.equals("izRoVanRo")){

            int vrednost = (Integer)value;
            if (vrednost==1){
                return new Color(255,100,100);
            }
        }
        return super.getBackgroundColor(row,attributedName,value);
    }




}
