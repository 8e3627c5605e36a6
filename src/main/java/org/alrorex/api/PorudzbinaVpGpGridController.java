/*
 * Loads a grid of orders for the panel's subject and object, limited to status 1 or 11 and joined
 * to partner data, then marks each loaded row with whether the order has any item rows. The panel
 * supplies the ids used in the query, the selected row and the document id. Transferring an
 * order's items calls a stored procedure on the shared connection, commits or rolls back, and then
 * reflectively calls back into the controller the panel names. Status cells are coloured by their
 * value.
 */
package org.alrorex.api;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.PorudzbinaVpGpPregledGridVO;
import org.openide.util.Exceptions;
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

public class PorudzbinaVpGpGridController extends GridController implements GridDataLocator {
    
    private PorudzbinaVpGpPanel frame = null;
    /**
     * One connection is taken when the controller is built and is used by both the grid query and
     * the transfer call, which commits or rolls back on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public PorudzbinaVpGpGridController(PorudzbinaVpGpPanel frame) {
        this.frame =frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Any exception thrown here, including one from building the query, is turned into an
     * ErrorResponse carrying the exception's message.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
           String sql = "SELECT porudzbina_dok.porudzbina_dok_id, porudzbina_dok.broj_porudzbine, porudzbina_dok.datum, "
                    + "porudzbina_dok.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto, porudzbina_dok.status "
                    + "FROM porudzbina_dok, partneri "
                    + "WHERE "
                    + "porudzbina_dok. partneri_id = partneri.partneri_id AND porudzbina_dok.subjekti_id = " +frame.getSubjektiId()+" AND porudzbina_dok.objekti_id = " +frame.getObjektiId()+" "
                    + "AND porudzbina_dok.status in (1,11)";
           // Maps each value-object attribute name to its SQL column, so grid filters and sorts,
           // which arrive by attribute name, can be turned into SQL.
           HashMap map = new HashMap();
           map.put("porudzbinaDokId","porudzbina_dok.porudzbina_dok_id");
           map.put("brojPorudzbine","porudzbina_dok.broj_porudzbine");
           map.put("datum","porudzbina_dok.datum");
           map.put("partneriId","porudzbina_dok.partneri_id");
           map.put("sifraPartnera","partneri.partneri_sifra");
           map.put("nazivPartnera","partneri.kratak_naziv");
           map.put("mestoPartnera","partneri.mesto");
           map.put("status","porudzbina_dok.status");
           Response res = QueryUtil.getQuery(conn, sql, new ArrayList(), map, PorudzbinaVpGpPregledGridVO.class, "Y", "N",
                    new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,new HashMap()),false);
          // Flags are set only when the query succeeded; on an error response the rows are not
          // touched and the error is returned as is.
          if (!res.isError()) {
                List rows = ((VOListResponse)res).getRows();
                PreparedStatement pstmt = null;
                ResultSet rset = null;
                try {
                    String sqle = "select count(*) from porudzbina_tran where porudzbina_tran.porudzbina_dok_id = ?";                            
                    // A single prepared statement is reused for every row, with only its parameter
                    // changing per order.
                    pstmt = conn.prepareStatement(sqle);
                    
                    // For example, an order with three item rows gets a count of 3 and its flag
                    // set to true, while an order with none gets false.
                    for (int i = 0; i < rows.size(); i++) {
                        PorudzbinaVpGpPregledGridVO vo = (PorudzbinaVpGpPregledGridVO)rows.get(i);
                        pstmt.setInt(1, vo.getPorudzbinaDokId());
                        rset = pstmt.executeQuery();
                        // A count(*) query always returns exactly one row, so the count of the
                        // order's item rows itself decides whether the order has rows.
                        vo.setHasOrderRows(rset.next() && rset.getInt(1) > 0);
                        // Each row's result set is closed before the next query. The finally block
                        // closes the last one again, which JDBC treats as having no effect.
                        rset.close();
                    }
                    
                }catch (Exception e) {
                    // the rows are returned even if the flags could not be set
                }finally {
                    try {
                        if (rset != null) rset.close();
                    } catch (Exception e) {
                    }
                    try {
                        if (pstmt != null) pstmt.close();
                    }catch (Exception e) {
                    }
                }
            }
            return res;
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are changed; get(0) throws if the list is
        // empty. Nothing else about the export is altered.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Zakljucene porudzbine";
        gridOpts.setTitle(naslov);
        
    }
    
    /**
     * Copies the selected order's items through a stored procedure and then returns control to the
     * calling controller.
     */
    public void prenesiStavkePorudzbine() {
        int row = frame.getGrid().getSelectedRow();
        // With no row selected, nothing happens and no callback is made.
        if (row != -1) {
            PorudzbinaVpGpPregledGridVO gridVO = (PorudzbinaVpGpPregledGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            // An order id of 0 is treated as no order chosen, and the method stops before any
            // database call.
            if (gridVO.getPorudzbinaDokId() == 0) {
                OptionPane.showMessageDialog(frame, "Niste odabrali porudzbinu !!!\n", "AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            CallableStatement call = null;
            try {
                WaitDialog.setPoruka("Prenosim...");
                WaitDialog.showDialog();
                // The procedure receives the order id and the panel's document id, in that order.
                call = conn.prepareCall("{call porudzbina_stavke_magacin(?,?)}");
                call.setInt(1, gridVO.getPorudzbinaDokId());
                call.setInt(2, frame.getDokumentaId());
                call.executeQuery();
                // Commit only after the call succeeded.
                conn.commit();
                
                
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                try {
                    // A failed call is rolled back so that no partial work stays pending on the
                    // shared connection.
                    conn.rollback();
                } catch (SQLException e) {
                    Exceptions.printStackTrace(e);
                }
                
            }finally {
                // The wait dialog is hidden whether or not the call succeeded.
                WaitDialog.hideDialog();
                try {
                    if (call != null) call.close();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                
            }
            // Runs whether the transfer succeeded or failed, because SQL errors are caught above.
            vratiSeNaMagacin();
        }
    }
    
    /**
     * Looks up a public no-argument method, named by the panel's function name, on the panel's
     * controller class and invokes it on the panel's controller object. It is skipped when no
     * controller object is set, and reflection errors are only printed.
     */
    private void vratiSeNaMagacin() {
        if (frame.getControllerPoziv() != null) {
            try {
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter());
                metod.invoke(frame.getControllerPoziv());
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
                
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    @Override
    public Color getBackgroundColor(int row, java.lang.String attributedName, java.lang.Object value) {
        // Only the status column is coloured. The value is unboxed as an Integer, so a null status
        // would throw here.
        if (attributedName.equals("status")) {
            int vrednost = (Integer) value;
            // Statuses 0 and 10 share the same yellow, and 8 and 11 are both magenta.
            if (vrednost == 0) {
                return new Color(255, 255, 0);
            } else if (vrednost == 1) {
                return new Color(0, 255, 0);
            } else if (vrednost == 2) {
                return new Color(255, 102, 51);
            } else if (vrednost == 3) {
                return new Color(0, 255, 255);
            } else if (vrednost == 4) {
                return new Color(255, 200, 0);
            } else if (vrednost == 5) {
                return new Color(0, 255, 185);
            } else if (vrednost == 6) {
                return new Color(205, 128, 255);
            } else if (vrednost == 7) {
                return Color.PINK;
            } else if (vrednost == 8) {
                return Color.magenta;
            } else if (vrednost == 9) {
                return new Color(204, 0, 204);
            } else if (vrednost == 10) {
                return new Color(255, 255, 0);
            } else if (vrednost == 11) {
                return Color.magenta;
            }
        }
        
        // Other columns, and status values outside 0 to 11, keep the grid's default colour.
        return super.getBackgroundColor(row, attributedName, value);
    }
    
}
