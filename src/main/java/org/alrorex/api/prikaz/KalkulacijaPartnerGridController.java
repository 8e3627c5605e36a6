/*
 * Drives the master grid of KalkulacijaPartnerPanel. It lists documents joined with their
 * dokumenta_pdvu row, filtered by the panel's subject, document type and partner, newest first.
 * Each row change clears and reloads the panel's detail grid, whose controller reads this grid's
 * selected row to choose its lines. kopirajRacun hands the selected document id and the panel's
 * own document id to a copy method. The panel supplies that method's name, class and target
 * object, and the call is made by reflection.
 */
package org.alrorex.api.prikaz;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.KalkulacijaPartnerVO;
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

public class KalkulacijaPartnerGridController extends GridController
		implements GridDataLocator {

	private KalkulacijaPartnerPanel frame = null;
	/**
	 * Fetched once at construction and shared by every load.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();

	public KalkulacijaPartnerGridController(KalkulacijaPartnerPanel frame) {
		this.frame = frame;
	}

	/**
	 * Empty override, so a double-click on a row triggers nothing.
	 */
	@Override
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
	}

	@Override
	public void loadDataCompleted(boolean error) {
	}

	@Override
	public Color getBackgroundColor(int row, String attributedName, Object value) {
		// Only cells of the attribute "racun" get the fixed color (255, 100, 100); every other
		// cell keeps the inherited background.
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

		// The panel ids are read and concatenated on every load, so the current panel values
		// apply. lpad pads broj to 20 characters so that numbers of different length sort by
		// value. For example, "9" becomes 19 spaces plus "9" and "10" becomes 18 spaces plus "10".
		// A space sorts before a digit, so DESC lists "10" first.
		String sql = "SELECT dokumenta.dokumenta_id,"
				+ "dokumenta.broj,"
				+ "dokumenta.datum,"
				+ "dokumenta_pdvu.brojracuna,"
				+ "dokumenta_pdvu.datumracuna,"
				+ "dokumenta_pdvu.iznosracuna as vrednost "
				+ "FROM dokumenta, "
				+ "dokumenta_pdvu WHERE "
				+ "dokumenta.dokumenta_id = dokumenta_pdvu.dokumenta_id AND "
				+ "dokumenta.subjekti_id = " + frame.getSubjektiId() + " AND "
				+ "dokumenta.vrstadokumenta_id = " + frame.getVrstaDokumentaId() + " AND "
				+ "dokumenta_pdvu.partneri_id = " + frame.getPartneriId() + " "
				+ "ORDER BY dokumenta.datum DESC, lpad(dokumenta.broj,20) DESC ";

		try {
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("dokumentaId", "dokumenta.dokumenta_id");
			attribute2dbField.put("broj", "dokumenta.broj");
			attribute2dbField.put("datum", "dokumenta.datum");
			attribute2dbField.put("brojRacuna", "dokumenta_pdvu.brojracuna");
			attribute2dbField.put("datumRacuna", "dokumenta_pdvu.datumracuna");
			// vrednost is the alias given to dokumenta_pdvu.iznosracuna in the select list, so the
			// map uses the bare alias.
			attribute2dbField.put("vrednost", "vrednost");

			// Here "Y" and "N" are the Boolean true and false strings, unlike the "1" and "0" used
			// by the detail controllers.
			return QueryUtil.getQuery(conn, sql, new ArrayList(),
					attribute2dbField,
					KalkulacijaPartnerVO.class, "Y", "N",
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
			return new ErrorResponse(ex.getMessage());
		}

	}

	@Override
	public void rowChanged(int rowNumber) {
		// -1 means the selection was cleared. Otherwise the detail grid is emptied and reloaded,
		// so its loadData reads the newly selected document id.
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
	 * Looks up a public method named by getFunkcijaCopy with two int parameters on
	 * getControllerKlasa. It invokes that method on getControllerPoziv with the selected row's
	 * dokumentaId and the panel's getDokumentaId. With no selected row or no target object,
	 * nothing happens.
	 */
	public void kopirajRacun() {
		int row = frame.getGrid().getSelectedRow();
		if (row != -1) {
			KalkulacijaPartnerVO gridVO = (KalkulacijaPartnerVO)
					frame.getGrid().getVOListTableModel().getObjectForRow(row);
			if (frame.getControllerPoziv() != null) {
				try {
					Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaCopy(), int.class, int.class);
					metod.invoke(frame.getControllerPoziv(), gridVO.getDokumentaId(), frame.getDokumentaId());
				} catch (InvocationTargetException ex) {
					// Lookup failures and exceptions thrown inside the invoked method are only
					// printed through the NetBeans Exceptions utility; the caller gets no signal.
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
