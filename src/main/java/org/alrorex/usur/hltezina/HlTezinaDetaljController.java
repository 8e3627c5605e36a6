/*
 * Backs the detail form for rows of the usur_hltezina table (usur_hltezina_id, vrsta, procenat),
 * loading the row picked in the panel's grid and saving inserts and updates. The field pk links
 * the calls: loadData sets it from the grid's selected row, or keeps its earlier value when none
 * is selected, and insertRecord sets it to the new id so the form can reload that row. Before an
 * insert, createPersistentObject proposes an id from maxBroj. validateControl then refuses a zero
 * id or one already in the table, and moves the grid to the existing row through nadjiUgrid. Every
 * write commits on the connection returned by Konekcija.uzmiKonekciju().
 */
package org.alrorex.usur.hltezina;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.usur.UsurHlTezinaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * kontroler za formu
 */
public class HlTezinaDetaljController extends FormController{

    /**
     * Panel holding both the grid and the form; used to read the grid selection, switch form mode
     * and move focus.
     */
    private HlTezinaPanel frame=null;
    /**
     * Key of the row last loaded or inserted; starts at 0 and keeps its value between calls, so a
     * load with no grid selection re-reads the same row.
     */
    private int pk;

    public HlTezinaDetaljController(HlTezinaPanel frame){
        this.frame=frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt=null;
        try {
            // -1 means no grid row is selected, and pk is then left as it was.
            int row = frame.getGrid().getSelectedRow();
            if (row!=-1) {
                    UsurHlTezinaVO gridVO = (UsurHlTezinaVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                    pk = gridVO.getUsurHlTezinaId();
            }

            stmt = Konekcija.uzmiKonekciju().createStatement();
            String query="SELECT "+
                    "usur_hltezina.usur_hltezina_id,"+
                    "usur_hltezina.vrsta,"+
                    "usur_hltezina.procenat "+
                    "FROM "+
                    "usur_hltezina "+
                    "WHERE "+
                    "usur_hltezina.usur_hltezina_id = "+pk;
            ResultSet rset = stmt.executeQuery(query);
            // Columns are read by position (1 id, 2 vrsta, 3 procenat), so they must keep the
            // order of the SELECT list.
            if(rset.next()){
                UsurHlTezinaVO vo=new UsurHlTezinaVO();
                vo.setUsurHlTezinaId(rset.getInt(1));
                vo.setVrstaUsurHlTezina(rset.getString(2));
                vo.setProcenatUsurHlTezina(rset.getBigDecimal(3));
                return new VOResponse(vo);
            }
            // Reached when no row has id pk, for example while pk is still 0; an error response is
            // returned instead of an empty object.
            return new ErrorResponse("Ne Postoji.");
        }
        catch (SQLException ex) {
                return new ErrorResponse(ex.getMessage());
        }
        finally{
        try {
            // A failure while closing is swallowed, so it cannot replace the response already
            // returned.
            if (stmt != null) stmt.close();
        } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean success) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt=null;

        try{
            stmt=Konekcija.uzmiKonekciju().prepareStatement(
                    "insert into usur_hltezina(usur_hltezina_id,vrsta,procenat) values(?,?,?)");
            UsurHlTezinaVO vo = (UsurHlTezinaVO)newPersistentObject;

            stmt.setInt(1, vo.getUsurHlTezinaId());
            stmt.setString(2, vo.getVrstaUsurHlTezina());
            // A null procenat is stored as 0, never as SQL NULL.
            stmt.setBigDecimal(3, vo.getProcenatUsurHlTezina()==null ? new BigDecimal(0) : vo.getProcenatUsurHlTezina());
            stmt.execute();
            // Commits right after the insert; the finally block commits again, including after an
            // SQLException.
            Konekcija.uzmiKonekciju().commit();
            // Remembering the new id lets a following loadData read back the inserted row.
            pk = vo.getUsurHlTezinaId();

            return new VOResponse(vo);
        }
        catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally{
            try {
                if (stmt != null) stmt.close();
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }

        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try{
            stmt = Konekcija.uzmiKonekciju().prepareStatement(
                    "update usur_hltezina set vrsta=?, procenat=? where usur_hltezina_id = ?");
            UsurHlTezinaVO vo = (UsurHlTezinaVO)persistentObject;

            stmt.setString(1, vo.getVrstaUsurHlTezina());
            // Same rule as insertRecord: a null procenat becomes 0.
            stmt.setBigDecimal(2, vo.getProcenatUsurHlTezina()==null ? new BigDecimal(0) : vo.getProcenatUsurHlTezina());
            // The id is bound last because its placeholder comes after the two SET placeholders.
            stmt.setInt(3, vo.getUsurHlTezinaId());
            stmt.execute();
            Konekcija.uzmiKonekciju().commit();

            return new VOResponse(vo);

        }catch(SQLException ex){
            return new ErrorResponse(ex.getMessage());
        }
        finally{
            try {
                if (stmt != null) stmt.close();
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }
        }

    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }


    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Only the id attribute is checked; every other attribute is accepted unchanged.
        if(attributeName.equals("usurHlTezinaId")){

            // A null value counts as 0, which the next check rejects.
            int sifra=newValue == null ? 0 : ((Integer)newValue).intValue ();

            // Zero is refused and focus goes back to the id field returned by getTarifeId.
            if(sifra==0)
            {
                frame.getTarifeId().requestFocus ();
                return false;
            }
            Statement stmt=null;
            try {
                stmt=Konekcija.uzmiKonekciju().createStatement();
            }catch(SQLException ex){
                Exceptions.printStackTrace(ex);
            }
            ResultSet rset=null;
            try {
                rset=stmt.executeQuery("SELECT usur_hltezina.usur_hltezina_id "+
                        "FROM usur_hltezina "+
                        "WHERE usur_hltezina.usur_hltezina_id = "+sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            try{
                // A row with this id already exists: show an error dialog, jump to that row, and
                // return false so the value is refused; otherwise focus moves on to the next
                // field.
                if(rset.next()){
                    OptionPane.showMessageDialog(null,
                            "Hl Tezina je uneta\n",
                            "AisPmm (greška)",
                            JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);
                    rset.close();
                    return false;
                }else{
                    frame.getTarifeNaziv().requestFocus();
                    rset.close();
                }
            }
            catch(SQLException ex){
                Exceptions.printStackTrace(ex);
            }

        }

        // Also reached when the existence query throws, because the caught SQLException is only
        // printed.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        UsurHlTezinaVO vo = (UsurHlTezinaVO)persistentObject;

        try {
            // If maxBroj fails, the value object keeps whatever id it already had.
            vo.setUsurHlTezinaId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }
    
        /** metoda vraca sledecu slobodnu sifru (najveca sifra u bazi + 1) */
    public int maxBroj() throws SQLException {

        // MAX over an empty table is SQL NULL, which getInt reads as 0, so the first id is 1; with
        // a largest id of 7 the result is 8.
        int broj = 0;
        Statement stmt = Konekcija.uzmiKonekciju().createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(usur_hltezina.usur_hltezina_id) FROM usur_hltezina");
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;

    }
    
     private void nadjiUgrid(int sifra) {

        // The form goes read-only before the selection moves, so the found row is shown, not
        // edited.
        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;

        for (int i = 0; i < brojRedova; i++) {
            // Reads model column 0 as an Integer id; the loop stops at the first match.
            int nasaoSifru = ((Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();

            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }

        // The id is not among the loaded rows, so the grid is cleared and reloaded from the
        // database.
        if (selektujRed == -1) {
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } else {

            // Selecting the row first makes the form's reload, through loadData, set pk to that
            // row's id.
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }
    }
}
