/*
 * Loads, inserts and updates a single PPP record (an `oz_ppp` row joined with its employee) for
 * the detail form, all over one shared connection. `loadData` takes the record id from the row
 * selected in the frame's grid. `createPersistentObject` fills a new record's subject and year
 * from the header form, which `insertRecord` then writes. The field `pk` links the calls: it holds
 * the id from the last grid selection or the last insert, and `loadData` reuses it when no grid
 * row is selected.
 */
package org.alrorex.oz.izvestaji.ppp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.oz.ppp.PppGridVO;
import org.alrorex.VOObjekti.oz.ppp.PppVO;
import org.alrorex.VOObjekti.oz.ppp.SubjektiPPPPregledComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class PppPregledDetaljController extends FormController {

    private PppPregledFrame frame = null;
    /**
     * Obtained once when the controller is built; every method here commits explicitly on it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Starts at 0; changed only by a grid selection in `loadData` or by a successful insert.
     */
    private int pk;

    public PppPregledDetaljController(PppPregledFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // Returns -1 when no row is selected, and `pk` then keeps its previous value.
            int row = frame.getGrid().getSelectedRow();

            if (row != -1) {
               PppGridVO gridVO = (PppGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);//red na koji je kliknuto sa grida
               pk=gridVO.getPppId();              
            }

            stmt = conn.createStatement();
            // The column order fixes the positional indexes 1 to 15 read below; adding or moving a
            // column means renumbering every getter.
            ResultSet rset = stmt.executeQuery(
                    "SELECT oz_ppp.ppp_id,oz_ppp.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.maticnibroj,oz_zaposleni.adresa,oz_zaposleni.mesto,oz_ppp.osnovica,oz_ppp.porez,oz_ppp.dop1,oz_ppp.dop2,oz_ppp.dop3,oz_ppp.osnovica_doprinos,oz_ppp.deo,oz_ppp.godina "
                    + "FROM oz_ppp, oz_zaposleni "
                    + "WHERE oz_zaposleni.oz_zaposleni_id = oz_ppp.oz_zaposleni_id AND oz_ppp.ppp_id = " + pk);            
            // `ppp_id` identifies one row, so only the first result is read; no match gives an
            // error response instead of an empty form.
            if (rset.next()) {
                PppVO vo = new PppVO();
                vo.setPppId(rset.getInt(1));
                vo.setOzZaposleniId(rset.getInt(2));
                vo.setPrezime(rset.getString(3));
                vo.setIme(rset.getString(4));
                vo.setMaticniBroj(rset.getString(5));
                vo.setAdresa(rset.getString(6));
                vo.setMesto(rset.getString(7));
                vo.setOsnovica(rset.getBigDecimal(8));
                vo.setPorez(rset.getBigDecimal(9));
                vo.setDoprinos1(rset.getBigDecimal(10));
                vo.setDoprinos2(rset.getBigDecimal(11));
                vo.setDoprinos3(rset.getBigDecimal(12));
                vo.setOsnovicaDoprinos(rset.getBigDecimal(13));
                vo.setDeo(rset.getInt(14));
                vo.setGodinap(rset.getInt(15));
                return new VOResponse(vo);
            } else //no data found...
            {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            // SQL failures become an `ErrorResponse` carrying the driver message instead of
            // propagating.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // stmt is null if createStatement threw, in which case there is nothing to close.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // `ppp_id` is omitted so the database assigns it from the sequence read below.
            // `subjekti_id` and `godina` come from values set earlier by `createPersistentObject`.
            stmt = conn.prepareStatement("insert into oz_ppp("
                    + "oz_zaposleni_id,osnovica,porez,dop1,dop2,dop3,osnovica_doprinos,subjekti_id,deo,godina) "
                    + "values(?,?,?,?,?,?,?,?,?,?)");
            PppVO vo = (PppVO) newPersistentObject;
            stmt.setInt(1, vo.getOzZaposleniId());
            stmt.setBigDecimal(2, vo.getOsnovica());
            stmt.setBigDecimal(3, vo.getPorez());
            stmt.setBigDecimal(4, vo.getDoprinos1());
            stmt.setBigDecimal(5, vo.getDoprinos2());
            stmt.setBigDecimal(6, vo.getDoprinos3());
            stmt.setBigDecimal(7, vo.getOsnovicaDoprinos());
            stmt.setInt(8, vo.getSubjektiId());
            stmt.setInt(9, vo.getDeo());
            stmt.setInt(10, vo.getGodinap());
            stmt.execute();
            conn.commit();
            // PostgreSQL `CURRVAL` returns the last value this session drew from the sequence, so
            // it yields the id just inserted only because the insert ran on this same connection.
            String query = "SELECT CURRVAL('oz_ppp_ppp_id_seq')";  // PostgreSQL syntax
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setPppId(rset.getInt(1));             
                // Storing the new id lets a following `loadData` with no grid selection show the
                // record just inserted.
                pk=vo.getPppId();
                stmtcur.close();
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit(); // to end transaction !!!     
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // `subjekti_id` is not in the SET list, so an update never moves a record to another
            // subject. The id in parameter 10 picks the row.
            stmt = conn.prepareStatement("update oz_ppp set oz_zaposleni_id=?,osnovica=?,porez=?,dop1=?,dop2=?,dop3=?,osnovica_doprinos=?,deo=?,godina=?"
                    + " where ppp_id=?");
            PppVO vo = (PppVO) persistentObject;
            stmt.setInt(1, vo.getOzZaposleniId());
            stmt.setBigDecimal(2, vo.getOsnovica());
            stmt.setBigDecimal(3, vo.getPorez());
            stmt.setBigDecimal(4, vo.getDoprinos1());
            stmt.setBigDecimal(5, vo.getDoprinos2());
            stmt.setBigDecimal(6, vo.getDoprinos3());
            stmt.setBigDecimal(7, vo.getOsnovicaDoprinos());
            stmt.setInt(8, vo.getDeo());
            stmt.setInt(9, vo.getGodinap());
            stmt.setInt(10, vo.getPppId());
            stmt.execute(); 
            conn.commit();
            return new VOResponse(vo);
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
    public void createPersistentObject(ValueObject persistentObject) {
        // The header form's value object supplies the subject and year, so a new record always
        // belongs to the header's current selection.
        SubjektiPPPPregledComboVO voz = (SubjektiPPPPregledComboVO) frame.getOdlukaPanel().getVOModel().getValueObject();
        PppVO vo = (PppVO) persistentObject;
        vo.setSubjektiId(voz.getSubjektiId());
        vo.setGodinap(voz.getGodinap());
    }
}
