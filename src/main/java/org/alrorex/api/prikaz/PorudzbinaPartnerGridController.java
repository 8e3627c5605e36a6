/*
 * Drives the master grid of PorudzbinaPartnerPanel. It lists porudzbina_dok headers with a
 * positive status for the panel's object and partner, each with a value summed from its lines.
 * Each row change clears and reloads the panel's detail grid. kopirajPorudzbinu hands the selected
 * porudzbinaDokId and the panel's document id to a copy method. The panel names that method and
 * supplies it, and the call is made by reflection.
 */
package org.alrorex.api.prikaz;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.PorudzbinaPartnerVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PorudzbinaPartnerGridController extends GridController
		implements GridDataLocator {

	private PorudzbinaPartnerPanel frame = null;
	/**
	 * Obtained once from Konekcija at construction and reused for all loads.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();

	public PorudzbinaPartnerGridController(PorudzbinaPartnerPanel frame) {
		this.frame = frame;
	}

	/**
	 * Empty override; double-clicking a row does nothing.
	 */
	@Override
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
	}

	@Override
	public void loadDataCompleted(boolean error) {
	}

	@Override
	public Color getBackgroundColor(int row, String attributedName, Object value) {
		// Only cells of the attribute "racun" get the fixed color (255, 100, 100); the rest use
		// the inherited background.
		if (attributedName.equals("racun")) {
			return new Color(255, 100, 100);
		} else {
			return super.getBackgroundColor(row, attributedName, value);
		}
	}

	@Override
	public Response loadData(int action,
			int startIndex,
			Map filteredColumns,
			ArrayList currentSortedColumns,
			ArrayList currentSortedVersusColumns,
			Class valueObjectType,
			Map otherGridParams) {

		// Panel ids are concatenated on each load, so the current panel values apply. Only headers
		// with status above 0 are listed. vrednost is a correlated subquery summing kolicina times
		// cena over the header's lines; lines of 2 × 10 and 1 × 5 give 25. A header with no lines
		// gets NULL, because SQL SUM over no rows is NULL.
		String sql = "SELECT porudzbina_dok.porudzbina_dok_id,"
				+ "porudzbina_dok.broj_porudzbine,"
				+ "porudzbina_dok.datum, "
				+ "(SELECT sum(porudzbina_tran.kolicina*porudzbina_tran.cena) "
				+ "FROM porudzbina_tran WHERE porudzbina_tran.porudzbina_dok_id = porudzbina_dok.porudzbina_dok_id) as vrednost "
				+ "FROM porudzbina_dok "
				+ "WHERE porudzbina_dok.objekti_id = " + frame.getObjektiId() + " AND "
				+ "porudzbina_dok.partneri_id = " + frame.getPartneriId() + " AND "
				+ "porudzbina_dok.status > 0 "
				+ "ORDER BY porudzbina_dok.datum DESC, porudzbina_dok.broj_porudzbine DESC ";

		try {
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("porudzbinaDokId", "porudzbina_dok.porudzbina_dok_id");
			attribute2dbField.put("brojPorudzbine", "porudzbina_dok.broj_porudzbine");
			attribute2dbField.put("datum", "porudzbina_dok.datum");
			// Maps to the name vrednost, the alias of the subquery column.
			attribute2dbField.put("vrednost", "vrednost");

			// "Y" and "N" are the strings QueryUtil treats as Boolean true and false for this
			// value object.
			return QueryUtil.getQuery(conn, sql, new ArrayList(),
					attribute2dbField,
					PorudzbinaPartnerVO.class, "Y", "N",
					new GridParams(
							action,
							startIndex,
							filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns,
							otherGridParams
					),
					false
			);
		} catch (Exception ex) {
			// Any SQL or mapping failure reaches the grid as an ErrorResponse with the exception
			// message.
			return new ErrorResponse(ex.getMessage());
		}

	}

	@Override
	public void rowChanged(int rowNumber) {
		// -1 signals a cleared selection. Otherwise the detail grid is emptied and reloaded so
		// that it follows the new row.
		if (rowNumber != -1) {
			frame.getGridStavke().clearData();
			frame.getGridStavke().reloadData();
		}
	}

	@Override
	public void exportGrid(ExportOptions exportOptions) {
		// Only the first component export option is used; it is cast to GridExportOptions and
		// given a fixed title.
		GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
		String naslov = "Pregled racuna partnera";
		gridOpts.setTitle(naslov);
	}

	/**
	 * Looks up a public method with two int parameters, named by getFunkcijaCopy, on
	 * getControllerKlasa. It calls that method on getControllerPoziv with the selected
	 * porudzbinaDokId and the panel's getDokumentaId. Nothing happens without a selection or a
	 * target object.
	 */
	public void kopirajPorudzbinu() {
		int row = frame.getGrid().getSelectedRow();
		if (row != -1) {
			PorudzbinaPartnerVO gridVO = (PorudzbinaPartnerVO)
					frame.getGrid().getVOListTableModel().getObjectForRow(row);
			if (frame.getControllerPoziv() != null) {
				try {
					Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaCopy(), int.class, int.class);
					metod.invoke(frame.getControllerPoziv(), gridVO.getPorudzbinaDokId(), frame.getDokumentaId());
				} catch (InvocationTargetException ex) {
					// Lookup errors and exceptions from inside the invoked method are only printed
					// through the NetBeans Exceptions utility; nothing is reported to the caller.
					Exceptions.printStackTrace(ex);
				} catch (IllegalAccessException ex) {
					Exceptions.printStackTrace(ex);
				} catch (IllegalArgumentException ex) {
					Exceptions.printStackTrace(ex);
				} catch (NoSuchMethodException ex) {
					Exceptions.printStackTrace(ex);
				} catch (SecurityException ex) {
					Exceptions.printStackTrace(ex);
				}
			}
		}

	}
}
