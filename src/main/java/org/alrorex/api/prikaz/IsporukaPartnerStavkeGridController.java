/*
 * Loads the line items of the document selected in the panel's master grid into a detail grid.
 * Each load reads the master grid's selected row and takes its document id. It then joins
 * dokumenta_isporuka_tran with artikli and objekti for that id and hands the SQL and a column map
 * to OpenSwing's QueryUtil, which builds IsporukaPartnerStavkeGridVO rows. The id is kept in a
 * field, so it survives between loads.
 */
package org.alrorex.api.prikaz;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.isporuka.IsporukaPartnerStavkeGridVO;
import org.alrorex.VOObjekti.isporuka.IsporukaPartnerVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class IsporukaPartnerStavkeGridController extends GridController implements GridDataLocator {

	/**
	 * Obtained once from Konekcija when the controller is built, and reused for every load.
	 */
	private java.sql.Connection conn = Konekcija.uzmiKonekciju();
	private IsporukaPartnerPanel frame = null;
	/**
	 * Starts at 0 and changes only when a master row is selected, so a load with no selection
	 * reuses the previous document id.
	 */
	private int pk = 0;

	public IsporukaPartnerStavkeGridController(IsporukaPartnerPanel frame) {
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
			// getSelectedRow returns -1 when nothing is selected; pk then keeps its last value.
			if (row != -1) {
				IsporukaPartnerVO gridVO = (IsporukaPartnerVO)
				frame.getGrid().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getDokumentaId();
			}
			//stavke dokumenta za selektovani dokument
			String sql = "SELECT dokumenta_isporuka_tran.isporuka_tran_id,"
			+ "dokumenta_isporuka_tran.dokumenta_id,"
			+ "dokumenta_isporuka_tran.artikli_id,"
			+ "dokumenta_isporuka_tran.objekti_id,"
			+ "objekti.objekti_sifra,"
			+ "artikli.sifra,"
			+ "artikli.naziv,"
			+ "dokumenta_isporuka_tran.kolicina,"
			+ "dokumenta_isporuka_tran.cena,"
			+ "dokumenta_isporuka_tran.devcena,"
			+ "dokumenta_isporuka_tran.broj_porudzbine "
			+ "FROM artikli, "
			+ "dokumenta_isporuka_tran, "
			+ "objekti "
			+ "WHERE dokumenta_isporuka_tran.artikli_id = artikli.artikli_id AND "
			+ "dokumenta_isporuka_tran.objekti_id = objekti.objekti_id AND "
			+ "dokumenta_isporuka_tran.dokumenta_id = " + pk + " "
			+ "ORDER BY dokumenta_isporuka_tran.isporuka_tran_id";
			
			// Lets QueryUtil fill each value object attribute from its column and turn grid
			// filters and sort columns on those attributes into SQL.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("isporukaTranId", "dokumenta_isporuka_tran.isporuka_tran_id");
			attribute2dbField.put("dokumentaId", "dokumenta_isporuka_tran.dokumenta_id");
			attribute2dbField.put("artikliId", "dokumenta_isporuka_tran.artikli_id");
			attribute2dbField.put("objektiId", "dokumenta_isporuka_tran.objekti_id");
			attribute2dbField.put("sifraObjekta", "objekti.objekti_sifra");
			attribute2dbField.put("sifraArtikla", "artikli.sifra");
			attribute2dbField.put("nazivArtikla", "artikli.naziv");
			attribute2dbField.put("kolicina", "dokumenta_isporuka_tran.kolicina");
			attribute2dbField.put("cena", "dokumenta_isporuka_tran.cena");
			attribute2dbField.put("devCena", "dokumenta_isporuka_tran.devcena");
			attribute2dbField.put("brojPorudzbine", "dokumenta_isporuka_tran.broj_porudzbine");

			// The empty list means no bind values, since pk is an int concatenated into the SQL.
			// "1" and "0" are the strings QueryUtil reads as Boolean true and false.
			return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
			IsporukaPartnerStavkeGridVO.class, "1", "0",
			new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
			currentSortedVersusColumns, otherGridParams), false);
		} catch (Exception ex) {
			// Any failure, including a failed cast of the master row, reaches the grid as an
			// ErrorResponse carrying the exception message.
			return new ErrorResponse(ex.getMessage());
		}
	}

	/**
	 * Splits on literal plus signs and parses each part, so "10+2.5" gives [10, 2.5]. A
	 * non-numeric part, such as the one between two adjacent plus signs, throws
	 * NumberFormatException.
	 */
	public ArrayList<BigDecimal> getBigDecimalFromString(String str) {
		ArrayList<BigDecimal> list = new ArrayList<>();
		// Escaped because split takes a regular expression, where a bare + is a quantifier and
		// would throw PatternSyntaxException.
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
