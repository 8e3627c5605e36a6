/*
 * Loads one earnings calculation record, chosen by the id the frame supplies, for a detail form.
 * loadData runs a single joined query across the calculation, work type, employee and unit tables,
 * and copies the first row into an ObracunZaradaVO returned as a VOResponse. If no row matches or
 * a SQLException occurs, an ErrorResponse with a message is returned instead. One connection is
 * taken when the controller is created and shared by every load, and each load closes its
 * statement and commits in the finally block.
 */
package org.alrorex.oz.izvestaji.obrazacoz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.oz.obracun.ObracunZaradaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;

public class ZaradaRadoviDetaljFrameController extends FormController{
	private ZaradaRadoviDetaljFrame frame = null;
	/**
	 * The connection is obtained once, when the controller is constructed, and every loadData call
	 * reuses it; this class never closes it.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	
	public ZaradaRadoviDetaljFrameController(ZaradaRadoviDetaljFrame frame) {
		this.frame = frame;
	}

	/**
	 * valueObjectClass is not consulted, so a successful result always wraps an ObracunZaradaVO.
	 */
	public Response loadData(Class valueObjectClass) {
		Statement stmt = null;
		try {
			stmt = conn.createStatement();
            // The joins are inner joins, so a calculation whose work type, employee or unit row is
            // missing yields no row and the caller gets "No data found.". The select order fixes
            // the column indexes 1 to 21 read below.
            String sql="SELECT oz_obracun_zarada.oz_obracun_zarada_id," +
            		"oz_obracun_zarada.datum_obracuna," +
            		"oz_obracun_zarada.oz_zaposleni_id," +
            		"oz_obracun_zarada.rj_id," +
            		"radne_jedinice.naziv as nazivRj," +
            		"oz_obracun_zarada.oz_radovi_id," +
            		"oz_radovi.opis," +
            		"oz_obracun_zarada.casovi," +
            		"oz_obracun_zarada.vrednost," +
            		"oz_obracun_zarada.izracunato," +
            		"oz_obracun_zarada.minulirad_procenat," +
            		"oz_obracun_zarada.minulirad_iznos," +
            		"oz_obracun_zarada.vrstaprimanja," +
            		"oz_obracun_zarada.nacin," +
            		"oz_obracun_zarada.koeficijent," +
            		"oz_obracun_zarada.cena_rada," +
            		"oz_obracun_zarada.godinestaza," +
            		"oz_obracun_zarada.stimulacija_procenat," +
            		"oz_obracun_zarada.stimulacija_iznos," +
            		" oz_zaposleni.prezime,"+
            		" oz_zaposleni.ime"+
	           	" FROM oz_obracun_zarada," +
            		" oz_radovi," +
            		" oz_zaposleni,"+
            		" radne_jedinice" +
            	" WHERE" +
            		" oz_obracun_zarada.oz_radovi_id = oz_radovi.oz_radovi_id AND" +
            		" oz_obracun_zarada.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id AND" +
            		" oz_obracun_zarada.rj_id = radne_jedinice.rj_id AND"+
            		" oz_obracun_zarada.oz_obracun_zarada_id = "+frame.getId();
            
            ResultSet rset = stmt.executeQuery(sql);
            // Only the first row is read, since the id filter is expected to match at most one
            // calculation.
            if (rset.next()) {
            	ObracunZaradaVO vo = new ObracunZaradaVO();
            	vo.setOzObracunZaradaId(rset.getInt(1));
            	vo.setDatumObracuna(rset.getDate(2));
            	vo.setOzZaposleniId(rset.getInt(3));
            	vo.setRjId(rset.getInt(4));
            	vo.setNazivRjed(rset.getString(5));
            	vo.setOzRadoviId(rset.getInt(6));
            	vo.setNazivRada(rset.getString(7));
            	vo.setCasovi(rset.getBigDecimal(8));
            	vo.setVrednost(rset.getBigDecimal(9));
            	vo.setIzracunato(rset.getBigDecimal(10));
            	vo.setMinuliRadProcenat(rset.getBigDecimal(11));
            	vo.setMinuliRadIznos(rset.getBigDecimal(12));
            	// getInt returns 0 for SQL NULL, so a NULL and a stored 0 both end up as 0; a
            	// stored 3 ends up as 3.
            	vo.setVrstaPrimanja(rset.getInt(13)==0?0:new Integer(rset.getInt(13)));
            	vo.setNacin(rset.getInt(14)==0?0:new Integer(rset.getInt(14)));
            	vo.setKoeficijent(rset.getBigDecimal(15));
            	vo.setCenaRada(rset.getBigDecimal(16));
            	// A NULL years-of-service value also arrives as 0 here.
            	vo.setGodineStaza(rset.getInt(17));
            	vo.setStimulacijaProcenat(rset.getBigDecimal(18));
            	vo.setStimulacijaIznos(rset.getBigDecimal(19));
            	vo.setPrezimeObracun(rset.getString(20));
            	vo.setImeObracun(rset.getString(21));
            	return new VOResponse(vo);		           
            }
            else
		    	return new ErrorResponse("No data found.");
		}
		catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// If createStatement fails, stmt is still null here and there is nothing to close.
			try {
				if (stmt != null)
					stmt.close();
				// The commit runs after every load, including failed ones. Any exception from
				// close or commit is discarded, so the response already chosen above is still
				// returned.
				conn.commit();
			} catch (SQLException ex1) {}
		}
     }//loadData
}
