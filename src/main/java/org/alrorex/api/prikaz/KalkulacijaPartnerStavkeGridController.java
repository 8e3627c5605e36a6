/*
 * Loads the dokumenta_transakcije lines of the document selected in KalkulacijaPartnerPanel's
 * master grid. Each load reads the master selection into a kept field and joins the lines with
 * artikli and objekti for that id. A database function adds one string column per line. QueryUtil
 * then maps the result into KalkulacijaPartnerStavkeGridVO rows. The master controller's
 * rowChanged clears and reloads this grid, which triggers the load.
 */
package org.alrorex.api.prikaz;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.KalkulacijaPartnerStavkeGridVO;
import org.alrorex.VOObjekti.robadokumenta.KalkulacijaPartnerVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class KalkulacijaPartnerStavkeGridController extends GridController implements GridDataLocator {

	/**
	 * Taken once from Konekcija at construction and reused by every load.
	 */
	private java.sql.Connection conn = Konekcija.uzmiKonekciju();
	private KalkulacijaPartnerPanel frame = null;
	/**
	 * Initially 0 and overwritten only when a master row is selected, so a load with no selection
	 * reuses the previous document id.
	 */
	private int pk = 0;

	public KalkulacijaPartnerStavkeGridController(KalkulacijaPartnerPanel frame) {
		super();
		this.frame = frame;
	}

	public Response loadData(
	int action,
	int startIndex,
	Map filteredColumns,
	ArrayList currentSortedColumns,
	ArrayList currentSortedVersusColumns,
	Class valueObjectType,
	Map otherGridParams
	) {
		try {

			//pronalazacenje PK glavnog grida!
			int row = frame.getGrid().getSelectedRow();
			// -1 means no selection; pk is then left as it was.
			if (row != -1) {
				KalkulacijaPartnerVO gridVO = (KalkulacijaPartnerVO)
				frame.getGrid().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getDokumentaId();
			}
			//stavke dokumenta za selektovani dokument
			String sql = "SELECT dokumenta_transakcije.transakcije_id,"
			+ "dokumenta_transakcije.dokumenta_id,"
			+ "dokumenta_transakcije.artikli_id,"
			+ "dokumenta_transakcije.objekti_id,"
			+ "objekti.objekti_sifra,"
			+ "artikli.sifra,"
			+ "artikli.naziv,"
			+ "dokumenta_transakcije.kolicina,"
			+ "dokumenta_transakcije.cenadobavljaca,"
			+ "dokumenta_transakcije.cenakostanja,"
			+ "rabat_u_string_tran(dokumenta_transakcije.transakcije_id) as rabat_string "
			+ "FROM artikli, "
			+ "dokumenta_transakcije, "
			+ "objekti "
			+ "WHERE dokumenta_transakcije.artikli_id = artikli.artikli_id AND "
			+ "dokumenta_transakcije.objekti_id = objekti.objekti_id AND "
			+ "dokumenta_transakcije.dokumenta_id = " + pk + " "
			+ "ORDER BY dokumenta_transakcije.transakcije_id";
			
			// Lets QueryUtil fill each attribute from its column and translate grid filters and
			// sort columns on these attributes into SQL.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("transakcijeId", "dokumenta_transakcije.transakcije_id");
			attribute2dbField.put("dokumentaId", "dokumenta_transakcije.dokumenta_id");
			attribute2dbField.put("artikliId", "dokumenta_transakcije.artikli_id");
			attribute2dbField.put("objektiId", "dokumenta_transakcije.objekti_id");
			attribute2dbField.put("sifraObjekta", "objekti.objekti_sifra");
			attribute2dbField.put("sifraArtikla", "artikli.sifra");
			attribute2dbField.put("nazivArtikla", "artikli.naziv");
			attribute2dbField.put("kolicina", "dokumenta_transakcije.kolicina");
			attribute2dbField.put("cenaDobavljaca", "dokumenta_transakcije.cenadobavljaca");
			attribute2dbField.put("cenaKostanja", "dokumenta_transakcije.cenakostanja");
			// rabat_string is the alias of the rabat_u_string_tran call, so the map uses the bare
			// alias rather than a table column.
			attribute2dbField.put("rabatString", "rabat_string");

			// No bind values are passed because pk is an int concatenated into the SQL; "1" and
			// "0" are the Boolean true and false strings for QueryUtil.
			return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
			KalkulacijaPartnerStavkeGridVO.class, "1", "0",
			new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
			currentSortedVersusColumns, otherGridParams), false);
		} catch (Exception ex) {
			// Any failure, including a failed cast of the master row, reaches the grid as an
			// ErrorResponse with the exception message.
			return new ErrorResponse(ex.getMessage());
		}
	}

	/**
	 * Splits on literal plus signs and parses each part, so "5+3" gives [5, 3]. A part that is not
	 * a number, such as the gap between two adjacent plus signs, throws NumberFormatException.
	 */
	public ArrayList<BigDecimal> getBigDecimalFromString(String str) {
		ArrayList<BigDecimal> list = new ArrayList<>();
		// A bare + is a regex quantifier and would make split throw PatternSyntaxException, hence
		// the escape.
		String delimiter = "\\+";
		String[] temp = str.split(delimiter);
		for (int i = 0; i < temp.length; i++) {
			list.add(new BigDecimal(temp[i]));
		}
		return list;
	}

	/**
	 * Callback method invoked after the server fetches data on a "reload", "filter", "get next block" or "get previous block" action.
	 * @param error if true some error occours while fetching data
	 */
	public void loadDataCompleted(boolean error) {
	}

}
