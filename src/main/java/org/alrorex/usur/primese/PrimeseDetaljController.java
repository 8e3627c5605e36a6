/*
 * Detail form for usur_primese records (id, vrsta, procenat). loadData reads the record whose id
 * is in pk, taking it from the grid's selected row when there is one. createPersistentObject
 * proposes the next free id, and validateControl rejects an id of 0 or one already present,
 * jumping the grid to the existing record. Inserts and updates use prepared statements on
 * Konekcija.uzmiKonekciju() and commit.
 */
package org.alrorex.usur.primese;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.usur.UsurPrimeseVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class PrimeseDetaljController extends FormController {
    private PrimesePanel frame = null;
    /**
     * Id of the record the form loads; it is set from the selected row in loadData and from the
     * saved object in insertRecord, and it starts at 0.
     */
    private int pk;
    public PrimeseDetaljController(PrimesePanel frame) {
        this.frame = frame;
    }
    
    
    public Response loadData(Class valueObjectClass) {
    Statement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no selected row, the previous pk is reused; at first that is 0, which yields
            // "Ne Postoji." unless a record with id 0 exists.
            if (row != -1) {
                UsurPrimeseVO gridVO = (UsurPrimeseVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getUsurPrimeseId();
            }
        
            stmt = Konekcija.uzmiKonekciju().createStatement();
            String query =
                    "SELECT usur_primese.usur_primese_id,usur_primese.vrsta,usur_primese.procenat " +
                    "FROM usur_primese WHERE usur_primese.usur_primese_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            // Only the first matching row is read; if there is no row, an ErrorResponse with a
            // message is returned.
            if (rset.next()) {
                UsurPrimeseVO vo = new UsurPrimeseVO();
                vo.setUsurPrimeseId(rset.getInt(1));
                vo.setVrstaUsurPrimese(rset.getString(2));
                vo.setProcenatUsurPrimese(rset.getBigDecimal(3));
                return new VOResponse(vo);
            }
            else {
                return new ErrorResponse("Ne Postoji.");
            }
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                // Closing the statement also closes its open ResultSet under JDBC rules.
                if (stmt != null) stmt.close();
                } catch (SQLException e) {}
        }
    }


    public void loadDataCompleted(boolean error) {
    }

   
    /**
     * Stores the new record with a null procenat written as 0, then sets pk to the new id so the
     * next loadData shows this record.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().prepareStatement(
            "insert into usur_primese(usur_primese_id,vrsta,procenat) values(?,?,?)"
            );
            UsurPrimeseVO vo = (UsurPrimeseVO)newPersistentObject;
            stmt.setInt(1,vo.getUsurPrimeseId());
            stmt.setString(2,vo.getVrstaUsurPrimese());       
            stmt.setBigDecimal(3,vo.getProcenatUsurPrimese() == null ? new BigDecimal(0) : vo.getProcenatUsurPrimese());
            stmt.execute();
            // The finally block commits as well, so the commit call also runs after a failed
            // execute.
            Konekcija.uzmiKonekciju().commit();
            pk = vo.getUsurPrimeseId();
            return new VOResponse(vo);
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                if (stmt != null) stmt.close();
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException e) {}
        }
    }

    
    /**
     * The WHERE key comes from the new value object, so the id itself is never changed here; a
     * null procenat is saved as 0.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
    PreparedStatement stmt = null;
    try {
        stmt =
                     Konekcija.uzmiKonekciju().prepareStatement(
                     "update usur_primese set vrsta=?, procenat=? where usur_primese_id = ?");
            UsurPrimeseVO vo = (UsurPrimeseVO)persistentObject;
            stmt.setString(1,vo.getVrstaUsurPrimese());            
            stmt.setBigDecimal(2,vo.getProcenatUsurPrimese() == null ? new BigDecimal(0) : vo.getProcenatUsurPrimese());
            stmt.setInt(3,vo.getUsurPrimeseId());
            stmt.execute();
            Konekcija.uzmiKonekciju().commit();
            return new VOResponse(vo);
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                if (stmt != null) stmt.close();
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException e) {}
        }
    }

    
    
    public void afterInsertData() {

    }

    
    public void afterEditData() {

    }



    /**
     * For usurPrimeseId the result is as follows: null or 0 refocuses the id field and is
     * rejected; an id already in the table shows a message, selects that record and is rejected;
     * any other id moves focus to getNaziv and is accepted. Other attributes are always accepted.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        if (attributeName.equals("usurPrimeseId")) {
            // A null value counts as 0; for example, clearing the field gives sifra 0 and a
            // rejection.
            int sifra = newValue == null ? 0 : (Integer) newValue;
            if (sifra == 0) {
                frame.getSifraId().requestFocus();

                return false;
            }
            Statement stmt = null;
            try {
                stmt = Konekcija.uzmiKonekciju().createStatement();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            ResultSet rset = null;
            try {
                rset = stmt.executeQuery(
                        "SELECT usur_primese.usur_primese_id FROM usur_primese WHERE usur_primese.usur_primese_id = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            try {
                if (rset.next()) {
                    OptionPane.showMessageDialog(
                           null,"Primesa je uneta\n",
                            "AisPmm (greška)",
                            JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);
                    rset.close();
                    return false;
                } else {
                    frame.getNaziv().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        // Reached only when reading the result throws SQLException; the value is then accepted.
        return true;

        }
        return true;
    }
      /**
       * Proposes maxBroj() as the id of a new record; if that query fails, the trace is printed
       * and the id keeps its default.
       */
      @SuppressWarnings("CallToThreadDumpStack")
    public void createPersistentObject(ValueObject persistentObject) {

        UsurPrimeseVO vo = (UsurPrimeseVO) persistentObject;

        try {
            vo.setUsurPrimeseId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

      /**
       * Returns the largest id plus one; for example, a maximum of 7 gives 8. On an empty table
       * MAX is SQL NULL, getInt returns 0, and the result is 1.
       */
      public int maxBroj() throws SQLException {

        int broj = 0;
        Statement stmt = Konekcija.uzmiKonekciju().createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(usur_primese.usur_primese_id) FROM usur_primese");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }

      /**
       * Sets the form to read-only, then searches grid column 0 for the id. If found, that row is
       * selected and the form reloads from it; otherwise the grid is cleared and reloaded from the
       * database.
       */
      private void nadjiUgrid(int sifra) {

        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;

        for (int i = 0; i < brojRedova; i++) {
            // The cast assumes column 0 holds the id as an Integer.
            int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
            
        }

        if (selektujRed == -1) {
            
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
            
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }
    }

}
