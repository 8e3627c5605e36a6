/*
 * Loads, inserts and updates one M4 form record for the detail panel of the M4 review frame,
 * working on oz_obrazacm4 joined to oz_zaposleni through a connection taken from Konekcija when
 * the controller is created. loadData takes the record id from the grid's selected row.
 * createPersistentObject fills a new record's subject and year from the header panel before
 * insertRecord writes it. The pk field is shared: it keeps the id of the last loaded or inserted
 * record, so a load with no grid selection reuses it. Successful inserts and updates are committed
 * on that connection.
 */
package org.alrorex.oz.izvestaji.m4;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.oz.m4.M4GridVO;
import org.alrorex.VOObjekti.oz.m4.M4VO;
import org.alrorex.VOObjekti.oz.m4.SubjektiM4PregledComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class M4PregledDetaljController extends FormController {

	/**
	 * Gives access to the grid for the selected row and to the header panel for the subject and
	 * year.
	 */
	private M4PregledFrame frame = null;
    /**
     * One connection per controller instance, fetched when the object is created; every statement
     * and commit in this class runs on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the current record; it stays 0 until a row is loaded or a record is inserted.
     */
    private int pk;
    
    public M4PregledDetaljController(M4PregledFrame frame) {
    	this.frame = frame;
    }

    /**
     * Builds an M4VO from the row whose id is pk and returns it in a VOResponse, or returns an
     * ErrorResponse when no row matches or SQL fails.
     */
    public Response loadData(Class valueObjectClass) {
		Statement stmt = null;
		try {
			int row = frame.getGrid().getSelectedRow();
			// -1 means no grid row is selected; pk then keeps its previous value, for example the
			// id just set by insertRecord.
			if(row != -1){
				M4GridVO gridVO = (M4GridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getObrazacM4Id();
			}
			
			// If creating the statement fails, stmt stays null and the finally block does not
			// close it.
			stmt = conn.createStatement();

			// pk is appended to the SQL text, so with pk 57 the filter reads obrazacm4_id = 57;
			// the join also leaves out a form whose employee row is missing, which ends in the "Ne
			// Postoji." error.
			ResultSet rset = stmt.executeQuery("SELECT oz_obrazacm4.obrazacm4_id,oz_obrazacm4.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.maticnibroj,oz_obrazacm4.mmes,oz_obrazacm4.mdan,oz_obrazacm4.sat,oz_obrazacm4.iznos,oz_obrazacm4.satb,oz_obrazacm4.godb,oz_obrazacm4.osnb,oz_obrazacm4.benst,oz_obrazacm4.bensif,oz_obrazacm4.izndop,oz_obrazacm4.iznb,oz_obrazacm4.iznbdop,oz_obrazacm4.bendop,oz_obrazacm4.godina FROM oz_obrazacm4, oz_zaposleni WHERE oz_zaposleni.oz_zaposleni_id = oz_obrazacm4.oz_zaposleni_id AND oz_obrazacm4.obrazacm4_id = " + pk);
			
			if (rset.next()) {
				M4VO vo = new M4VO();
		
				// Getter indexes are 1-based positions in the select list, so adding or moving a
				// column there means renumbering every read that follows.
				vo.setObrazacM4Id(rset.getInt(1));
				vo.setOzZaposleniId(rset.getInt(2));
				vo.setPrezime(rset.getString(3));
				vo.setIme(rset.getString(4));
				vo.setMaticniBroj(rset.getString(5));
				vo.setMmes(rset.getString(6));
				vo.setMdan(rset.getString(7));
				vo.setSat(rset.getBigDecimal(8));
				vo.setIznos(rset.getBigDecimal(9));
				vo.setSatb(rset.getBigDecimal(10));
				vo.setGodb(rset.getString(11));
				vo.setOsnb(rset.getBigDecimal(12));
				vo.setBenst(rset.getInt(13));
				vo.setBensif(rset.getString(14));
				vo.setIzndop(rset.getBigDecimal(15));
				vo.setIznb(rset.getBigDecimal(16));
				vo.setIznbdop(rset.getBigDecimal(17));
				vo.setBendop(rset.getBigDecimal(18));
				vo.setGodinaM4(rset.getInt(19));
				return new VOResponse(vo);
			} else
				return new ErrorResponse("Ne Postoji.");
			
		}
		catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		}
		finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (SQLException ex1) {
			}
		}
	}

    
	public void loadDataCompleted(boolean error) {
	}

	/**
	 * Inserts the record, then asks the database for the generated id so that the returned VO and
	 * pk point at the new row.
	 */
	public Response insertRecord(ValueObject newPersistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into oz_obrazacm4(oz_zaposleni_id,mmes,mdan,sat,iznos,satb,godb,osnb,benst,bensif,izndop,iznb,iznbdop,bendop,subjekti_id,godina) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			M4VO vo = (M4VO)newPersistentObject;
			
			// Parameter positions follow the column list of the insert; positions 15 and 16 carry
			// the subject and year set by createPersistentObject.
			stmt.setInt(1,vo.getOzZaposleniId());
			stmt.setString(2, vo.getMmes());
			stmt.setString(3, vo.getMdan());
			stmt.setBigDecimal(4, vo.getSat());
			stmt.setBigDecimal(5, vo.getIznos());
			stmt.setBigDecimal(6, vo.getSatb());
			stmt.setString(7, vo.getGodb());
			stmt.setBigDecimal(8, vo.getOsnb());
			stmt.setInt(9, vo.getBenst());
			stmt.setString(10, vo.getBensif());
			stmt.setBigDecimal(11, vo.getIzndop());
			stmt.setBigDecimal(12, vo.getIznb());
			stmt.setBigDecimal(13, vo.getIznbdop());
			stmt.setBigDecimal(14, vo.getBendop());
			stmt.setInt(15, vo.getSubjektiId());
			stmt.setInt(16, vo.getGodinaM4());
			stmt.execute();
			conn.commit();

			// CURRVAL returns the value this sequence last handed out in the current session, and
			// the code takes it as the new row's id.
			String query ="SELECT CURRVAL('oz_obrazacm4_obrazacm4_id_seq')";
			Statement stmtcur = conn.createStatement();
			
			ResultSet rset = stmtcur.executeQuery(query);
			if(rset.next()){
				vo.setObrazacM4Id(rset.getInt(1));
				pk = vo.getObrazacM4Id();
				stmtcur.close();
				return new VOResponse(vo);
			}else return new ErrorResponse("Greska ocitavanja current value...");
		}
		catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		}
		finally {
			try {
				if (stmt != null) stmt.close();
				// The finally block commits again after closing the statement, also after an SQL
				// error; exceptions from either call are ignored.
				conn.commit();
			}
			catch (SQLException ex1) {
			}
		}
	}
    
	
	/**
	 * Writes the editable columns back by obrazacm4_id; subjekti_id is not in the set list, so
	 * this method does not change a record's subject.
	 */
	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement("update oz_obrazacm4 set oz_zaposleni_id=?,mmes=?,mdan=?,sat=?,iznos=?,satb=?,godb=?,osnb=?,benst=?,bensif=?,izndop=?,iznb=?,iznbdop=?,bendop=?,godina=? where obrazacm4_id=?");	
			M4VO vo = (M4VO) persistentObject;
						
			stmt.setInt(1,vo.getOzZaposleniId());
			stmt.setString(2, vo.getMmes());
			stmt.setString(3, vo.getMdan());
			stmt.setBigDecimal(4, vo.getSat());
			stmt.setBigDecimal(5, vo.getIznos());
			stmt.setBigDecimal(6, vo.getSatb());
			stmt.setString(7, vo.getGodb());
			stmt.setBigDecimal(8, vo.getOsnb());
			stmt.setInt(9, vo.getBenst());
			stmt.setString(10, vo.getBensif());
			stmt.setBigDecimal(11, vo.getIzndop());
			stmt.setBigDecimal(12, vo.getIznb());
			stmt.setBigDecimal(13, vo.getIznbdop());
			stmt.setBigDecimal(14, vo.getBendop());
			stmt.setInt(15, vo.getGodinaM4());
			
			// The id for the where clause comes from the VO itself, not from pk.
			stmt.setInt(16, vo.getObrazacM4Id());
			
			stmt.execute();
			conn.commit();

			return new VOResponse(vo);
		}
		catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		}
		finally {
			try {
				if (stmt != null) stmt.close();
				conn.commit();
			}
			catch (SQLException ex1) {
			}
		}
	}

	/**
	 * Runs when the form makes a new M4VO: it copies subject and year from the header panel's
	 * current value object, which must already hold a selection.
	 */
	public void createPersistentObject(ValueObject persistentObject) {
		SubjektiM4PregledComboVO voz = (SubjektiM4PregledComboVO)frame.getOdlukaPanel().getVOModel().getValueObject();
		M4VO vo = (M4VO)persistentObject;
		vo.setSubjektiId(voz.getSubjektiId());
		vo.setGodinaM4(voz.getGodinaM4());
	}



}
