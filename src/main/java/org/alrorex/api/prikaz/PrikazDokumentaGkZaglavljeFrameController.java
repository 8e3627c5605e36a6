/*
 * Loads the header of the document returned by frame.getDokumentaId() into the frame's form. When
 * that load finishes, it triggers the nalog grid reload, giving the order header, then postings,
 * then the detail of the selected posting.
 */
package org.alrorex.api.prikaz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.robadokumenta.PrikazDokumentZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;

public class PrikazDokumentaGkZaglavljeFrameController extends FormController {
	
	private PrikazDokumentaGkFrame frame = null;
	private Connection conn = Konekcija.uzmiKonekciju();

	public PrikazDokumentaGkZaglavljeFrameController(PrikazDokumentaGkFrame frame) {
		this.frame=frame;
	}

	public Response loadData(Class valueObjectClass) {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
			// The print value is the document type's own stampa unless it is NULL or blank after
			// trimming. In that case tip_dokumenta.stampa is used; for example, '  ' trims to
			// length 0 and falls back.
			String query = "SELECT dokumenta.dokumenta_id,dokumenta.vrstadokumenta_id,vrstadokumenta.naziv,(case when (vrstadokumenta.stampa is null or char_length(trim(vrstadokumenta.stampa)) = 0) then tip_dokumenta.stampa else vrstadokumenta.stampa end) as stampa,dokumenta.broj,dokumenta.datum,dokumenta.knjizen FROM dokumenta, vrstadokumenta, tip_dokumenta WHERE dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id AND vrstadokumenta.tip_dokumenta = tip_dokumenta.tip_dokumenta AND dokumenta.dokumenta_id = "+frame.getDokumentaId();
			ResultSet rset = stmt.executeQuery(query);
			if(rset.next()) {
				PrikazDokumentZaglavljeVO vo = new PrikazDokumentZaglavljeVO();
				vo.setDokumentaId(rset.getInt(1));
				vo.setVrstadokumentaId(rset.getInt(2));
				vo.setNazivDokumenta(rset.getString(3));
				vo.setStampa(rset.getString(4));
				vo.setBroj(rset.getString(5));
				vo.setDatum(rset.getDate(6));
				// Any non-zero value means posted; NULL is read as 0, so it shows as not posted.
				vo.setKnjizenb(rset.getInt(7)==0 ? Boolean.FALSE : Boolean.TRUE);
				return new VOResponse(vo);
			}
			// No matching document produces an error response instead of an empty form.
			return new ErrorResponse("Ne Postoji.");
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if (stmt != null) stmt.close();
			}
			catch (SQLException e) {}
		}
	}

	/**
	 * Runs whether or not the header load failed, so the postings grid is always refreshed
	 * afterwards.
	 */
	public void loadDataCompleted(boolean error) {
		frame.getGridNalog().clearData();
		frame.getGridNalog().reloadData();
	}

}
