/*
 * Loads and saves the notes_radna_mesta text of the oz_radna_mesta row selected in the frame's
 * grid, for a detail form. loadData copies that row's id into pk and reads the row, and
 * updateRecord writes the edited notes back by id. Both use one connection taken when the
 * controller is created and commit after their work.
 */
package org.alrorex.oz.sifarnici.radnamesta;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.oz.sifarnici.OzRadnaMestaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.VOResponse;

public class OzRadnaMestaDetaljController extends FormController{
	private OzRadnaMestaFrame frame=null;
	private final java.sql.Connection conn = Konekcija.uzmiKonekciju();
	private int pk;
	
	
	
	public OzRadnaMestaDetaljController(OzRadnaMestaFrame frame) {
		this.frame=frame;
	}

	/**
	 * When no grid row is selected, pk keeps the id from the previous load, or 0 before any load,
	 * and the query runs with that value.
	 */
	public org.openswing.swing.message.receive.java.Response loadData(Class valueObjectClass){
		Statement stmt =null;
		try {
			//SELEKTOVANI RED U GRID-U KADA SE AKTIVIRA FORM...
			int row = frame.getGrid().getSelectedRow();
			if(row!=-1){
				OzRadnaMestaVO gridVO = (OzRadnaMestaVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getOzRadnaMestaId();
			}
			//...KRAJ SELEKTOVANI RED U GRID-U KADA SE AKTIVIRA FORM
			
			stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery("SELECT oz_radna_mesta.oz_radnamesta_id," +
			"oz_radna_mesta.notes_radna_mesta " +
			"FROM oz_radna_mesta " +
			"WHERE oz_radna_mesta.oz_radnamesta_id = "+ pk);


			// Only the first matching row is used; when nothing matches, the error message "Ne
			// Postoji." is returned instead.
			if(rset.next()) {
				OzRadnaMestaVO vo = new OzRadnaMestaVO();

				vo.setOzRadnaMestaId(rset.getInt( 1));
				vo.setNotesRM(rset.getString(2));
				
				return new VOResponse(vo);
			} else
				return new ErrorResponse("Ne Postoji.");
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if(stmt!=null) stmt.close();
				// The commit also runs after a read; failures of close or commit are ignored, so
				// the response from the try or catch stands.
				conn.commit();
			}
			catch (java.sql.SQLException ex1) {
			}
		}

	}

	public void loadDataCompleted(boolean error){}
	
	/**
	 * Only notes_radna_mesta is written, keyed by the id held in the value object rather than by
	 * pk.
	 */
	public org.openswing.swing.message.receive.java.Response updateRecord(
			org.openswing.swing.message.receive.java.ValueObject oldPersistentObject,
			org.openswing.swing.message.receive.java.ValueObject persistentObject)
	throws Exception {

		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("update oz_radna_mesta set notes_radna_mesta=? where oz_radnamesta_id=?");


			OzRadnaMestaVO vo = (OzRadnaMestaVO)persistentObject;
			stmt.setString(1,vo.getNotesRM());
			stmt.setInt(2,vo.getOzRadnaMestaId());


			stmt.execute();
			// The commit runs here and again in finally, which also commits after a failed update.
			conn.commit();
			return new VOResponse(vo);
		} catch (java.sql.SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if(stmt!=null) stmt.close();
				conn.commit();
			}
			catch (java.sql.SQLException ex1) {
			}
		}
	}


}
