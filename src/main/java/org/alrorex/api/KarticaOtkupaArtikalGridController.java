/*
 * Acts as both controller and data locator for the KarticaOtkupaArtikalPanel grid. loadData runs
 * one SQL join of dokumenta, dokumenta_transakcije, dokumenta_kupovnilist and partneri for the
 * panel's artikalId, newest date first. QueryUtil maps the result onto KarticaOtkupaArtiklaGridVO
 * rows. The controller also tints the tarifeStopa column and sets the export title. It takes one
 * connection when it is built and reuses it for every load.
 */
package org.alrorex.api;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.otkup.KarticaOtkupaArtiklaGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KarticaOtkupaArtikalGridController extends GridController implements GridDataLocator {

	private KarticaOtkupaArtikalPanel frame = null;
	/**
	 * Fetched once, when the controller is constructed, and shared by every later loadData call.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	
	/**Konstruktor kontrolera, dobija panel
	 * @param frame
	 */
	public KarticaOtkupaArtikalGridController(KarticaOtkupaArtikalPanel frame) {
		// The panel is kept so that loadData can read its current artikalId on each load.
		this.frame = frame;
	}

	
	/**
	 *Kada dodje do double click 
	 */
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
	}

	public void loadDataCompleted(boolean error) {
	}

	// kolona tarifeStopa se boji crveno
	@Override
	public Color getBackgroundColor(int row, String attributedName, Object value) {
		// Cells whose attribute is tarifeStopa get (255, 100, 100); all other cells fall back to
		// the default colour.
		if (attributedName.equals("tarifeStopa")) {
			return new Color(255, 100, 100);
		}
		return super.getBackgroundColor(row, attributedName, value);
	}

	
//	 Se pozove kad se ucitavaju podaci
	public Response loadData(int action, int startIndex, Map filteredColumns,
			ArrayList currentSortedColumns,	ArrayList currentSortedVersusColumns, Class valueObjectType,Map otherGridParams) {

		try {
			// The article id is read from the panel on every call and placed directly into the
			// WHERE clause. Rows come back ordered by dokumenta.datum, newest first.
			String sql = "SELECT "+
			"dokumenta_transakcije.transakcije_id,"+
			"dokumenta_transakcije.dokumenta_id,"+
			"dokumenta_transakcije.kolicina,"+
			"dokumenta_transakcije.paleta,"+
			"dokumenta_transakcije.izmereno,"+
			"dokumenta_transakcije.predao_gajbi,"+
			"partneri.partneri_sifra,"+
			"partneri.kratak_naziv,"+
			"partneri.mesto,"+
			"dokumenta.datum "+
			"FROM "+
			"dokumenta, "+
			"dokumenta_transakcije, "+
			"dokumenta_kupovnilist, "+
			"partneri "+
			"WHERE "+
			"dokumenta.dokumenta_id = dokumenta_transakcije.dokumenta_id AND "+
			"dokumenta.dokumenta_id = dokumenta_kupovnilist.dokumenta_id AND "+
			"partneri.partneri_id = dokumenta_kupovnilist.partneri_id AND "+
			"dokumenta_transakcije.artikli_id = "+frame.getArtikalId()+" "+
			"ORDER BY dokumenta.datum DESC";
	            // Maps each value-object attribute to its SQL column, so QueryUtil can fill rows
	            // and turn grid filters and sorts on an attribute into conditions on the right
	            // field.
	            Map attribute2dbField = new HashMap();
	            attribute2dbField.put("transakcijeId","dokumenta_transakcije.transakcije_id");
	            attribute2dbField.put("dokumentaId","dokumenta_transakcije.dokumenta_id");
	            attribute2dbField.put("brutoTezinaUlaz","dokumenta_transakcije.izmereno");
	            attribute2dbField.put("netoTezinaUlaz","dokumenta_transakcije.kolicina");
	            attribute2dbField.put("brojGajbiUlaz","dokumenta_transakcije.predao_gajbi");
	            attribute2dbField.put("oznakaPalete","dokumenta_transakcije.paleta");
	            attribute2dbField.put("sifraPartnera","partneri.partneri_sifra");
	            attribute2dbField.put("nazivPartnera","partneri.kratak_naziv");
	            attribute2dbField.put("mestoPartnera","partneri.mesto");
	            attribute2dbField.put("datum","dokumenta.datum");

			return QueryUtil.getQuery(conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					KarticaOtkupaArtiklaGridVO.class,
					"Y", "N",
					new GridParams(
							action,
							startIndex,
							filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns,
							otherGridParams
					), false
			);
		}
		// ako je doslo do greske vrati gresku
		catch (Exception ex) {
			// Any failure while building or running the query goes back to the grid as an
			// ErrorResponse carrying the exception's message.
			return new ErrorResponse(ex.getMessage());
		}
	}
	
	public void exportGrid(ExportOptions exportOptions) {
		// Assumes the first component export option belongs to this grid, and gives it the fixed
		// title "Kartica Otkupa".
		GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
		
		String naslov="Kartica Otkupa";
		gridOpts.setTitle(naslov);
	}


}
