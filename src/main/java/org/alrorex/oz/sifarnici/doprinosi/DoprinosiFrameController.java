/*
 * Backs a detail form for one row of the oz_doprinosi table. loadData reads every column of the
 * record picked in the frame's grid into an OzDoprinosiVO. insertRecord and updateRecord bind the
 * form's OzDoprinosiVO to prepared statements and commit. The pk field is shared state: loadData
 * sets it from the grid selection, insertRecord sets it to the new id, and the load query filters
 * on it. Each method turns an SQLException into an ErrorResponse carrying the driver's message.
 */
package org.alrorex.oz.sifarnici.doprinosi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.oz.sifarnici.OzDoprinosiGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzDoprinosiVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class DoprinosiFrameController extends FormController {
	private DoprinosiFrame frame = null;
	private Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Id of the record the form shows. It starts at 0 and is overwritten by loadData when a grid
	 * row is selected, and by insertRecord after a successful insert.
	 */
	private int pk;
	public DoprinosiFrameController(DoprinosiFrame frame) {
	    this.frame = frame;
	  }
	
	@Override
	public Response loadData(Class valueObjectClass) {
		Statement stmt = null;
		
		try {
			// tu trebam pokupiti podatke ko sam si selektirao i iz toga uzet id i njemu pustiti podatke
			int row = frame.getGrid().getSelectedRow();
			// getSelectedRow returns -1 when no row is selected, and pk then keeps its previous
			// value, so right after an insert the newly created record is the one reloaded.
			if (row != -1) {
				OzDoprinosiGridVO gridVO = (OzDoprinosiGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getOzDoprinosiId();				
			}
			
					
			stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT "+
					"oz_doprinosi.oz_doprinosi_id,"+
					"oz_doprinosi.naziv," +
					"oz_doprinosi.stopa," +
					"oz_doprinosi.sifplaca," +
					"oz_doprinosi.svrha," +
					"oz_doprinosi.osnovica," +
					"oz_doprinosi.konto," +
					"oz_doprinosi.pozivbroj1," +
					"oz_doprinosi.pozivbroj2," +
					"oz_doprinosi.nateret," +
					"oz_doprinosi.redosled," +
					"oz_doprinosi.pojedinacno_zbirno," +
					"oz_doprinosi.tekuci" +
					" FROM" +
					" oz_doprinosi" +
					" WHERE oz_doprinosi_id = "+pk);
			
			// Only the first row is read; if no record has id pk, the form gets the "Ne Postoji."
			// error instead of a VO.
			if (rset.next()) {
				OzDoprinosiVO vo = new OzDoprinosiVO();
				vo.setOzDoprinosiId(rset.getInt(1));
				vo.setNaziv(rset.getString(2));
				vo.setStopa(rset.getDouble(3));
				vo.setSifPlaca(rset.getString(4));
				vo.setSvrha(rset.getString(5));
				// getInt returns 0 for SQL NULL and both branches yield the same int, so a NULL
				// osnovica reads as 0. The same holds for nateret and pojedinacno_zbirno below.
				vo.setOsnovica(rset.getInt(6)==0 ? 0 : new Integer(rset.getInt(6)).intValue());
				vo.setKonto(rset.getString(7));
				vo.setPozivBroj1(rset.getString(8));
				vo.setPozivBroj2(rset.getString(9));
				vo.setNaTeret(rset.getInt(10)==0 ? 0 : new Integer(rset.getInt(10)).intValue());
				vo.setRedosled(rset.getInt(11));
				vo.setPojedinacnoZbirno(rset.getInt(12)==0 ? 0 : new Integer(rset.getInt(12)).intValue());
				vo.setTekuci(rset.getString(13));
				return new VOResponse(vo);
			}
			else return new ErrorResponse("Ne Postoji.");
		}
		catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		}
		finally {
			// stmt is null if createStatement threw, so close is only called when a statement
			// was created.
			try { if (stmt != null) stmt.close(); } catch (SQLException ex1) {}
		}
	}

	public void loadDataCompleted(boolean error) {
		
	}

	@Override
	public Response insertRecord(ValueObject newPersistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			// The id column is not bound here; it is read back from the sequence after the insert.
			// The twelve placeholders follow this column order, which the parameter indexes below
			// must match.
			stmt = conn.prepareStatement("insert into oz_doprinosi("+
					"naziv,stopa,sifplaca,svrha,osnovica,konto,pozivbroj1,pozivbroj2,nateret,redosled,pojedinacno_zbirno,"+
					"tekuci"+
					") values(?,?,?,?,?,?,?,?,?,?,?,?)");
			OzDoprinosiVO vo = (OzDoprinosiVO)newPersistentObject;
			
			
			stmt.setString(1, vo.getNaziv());
			stmt.setDouble(2, vo.getStopa());
			stmt.setString(3, vo.getSifPlaca());
			stmt.setString(4, vo.getSvrha());
			stmt.setInt(5, vo.getOsnovica()==0 ? 0 : new Integer(vo.getOsnovica()).intValue() );
			stmt.setString(6, vo.getKonto());
			stmt.setString(7, vo.getPozivBroj1());
			stmt.setString(8, vo.getPozivBroj2());
			stmt.setInt(9, vo.getNaTeret()==0 ? 0 : new Integer(vo.getNaTeret()).intValue());
			stmt.setInt(10, vo.getRedosled());
			stmt.setInt(11, vo.getPojedinacnoZbirno()==0 ? 0 : new Integer(vo.getPojedinacnoZbirno()).intValue());
			stmt.setString(12, vo.getTekuci());

			stmt.execute();

			// In PostgreSQL, CURRVAL returns the value most recently taken from the named sequence
			// in this session. The code uses it as the id of the row just inserted, so it has to
			// run on the same connection and after the insert.
			String query = "SELECT CURRVAL('oz_doprinosi_oz_doprinosi_id_seq')";
			Statement stmtcur = conn.createStatement();
			ResultSet rset = stmtcur.executeQuery(query);
			if(rset.next()) {
				vo.setOzDoprinosiId(rset.getInt(1));
				pk = vo.getOzDoprinosiId();
				conn.commit();
				
				return new VOResponse(vo);
			}
			else{
				return new ErrorResponse("Greska ocitavanja current value...");	
			}
		}
		catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		}
		finally {
			try {
				if (stmt != null) stmt.close();
				// This commit runs on every exit, including after an SQLException was turned into
				// an ErrorResponse, and any failure in close or commit is ignored.
				conn.commit();
			}
			catch (SQLException ex1) {}
		}
	}

	@Override
	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
		PreparedStatement stmt = null;
		try {
			// Binds the same twelve columns in the same order as insertRecord, with the record's
			// id as the thirteenth parameter in the WHERE clause.
			stmt = conn.prepareStatement("update oz_doprinosi set "+
					"naziv=?, stopa=?, sifplaca=?, svrha=?, osnovica=?, konto=?, pozivbroj1=?, pozivbroj2=?, nateret=?, redosled=?, pojedinacno_zbirno=?, "+
					"tekuci=? where "+
					"oz_doprinosi_id=?");
			OzDoprinosiVO vo = (OzDoprinosiVO)persistentObject;
			
			stmt.setString(1, vo.getNaziv());
			stmt.setDouble(2, vo.getStopa());
			stmt.setString(3, vo.getSifPlaca());
			stmt.setString(4, vo.getSvrha());
			stmt.setInt(5, vo.getOsnovica()==0 ? 0 : new Integer(vo.getOsnovica()).intValue() );
			stmt.setString(6, vo.getKonto());
			stmt.setString(7, vo.getPozivBroj1());
			stmt.setString(8, vo.getPozivBroj2());
			stmt.setInt(9, vo.getNaTeret()==0 ? 0 : new Integer(vo.getNaTeret()).intValue());
			stmt.setInt(10, vo.getRedosled());
			stmt.setInt(11, vo.getPojedinacnoZbirno()==0 ? 0 : new Integer(vo.getPojedinacnoZbirno()).intValue());
			stmt.setString(12, vo.getTekuci());
			
			// The key comes from the edited VO, not from oldPersistentObject, so the row updated
			// is the one whose id the form holds.
			stmt.setInt(13, vo.getOzDoprinosiId());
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
}
