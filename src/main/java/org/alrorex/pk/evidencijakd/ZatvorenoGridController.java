/*
 * Manages the grid of links between invoice rows and payment rows on a ZatvaranjeStavki frame.
 * loadData reads the selected row of the frame's invoice grid and of its payment grid. Depending
 * on getIzRacuna(), it lists the links of that invoice or of that payment from veza_rac_upl_evkd,
 * joined to evidencija_kd for the other side's brojracuna. Deleting a link removes its row and
 * returns its amount to the ostatak column of the matching in-memory invoice and payment rows.
 * afterDeleteGrid then reloads all three grids and restores a selection from the index saved in
 * beforeDeleteGrid. Clicking an amount cell selects the linked invoice and payment rows.
 */
package org.alrorex.pk.evidencijakd;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiRacunGridVO;
import org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiUplataGridVO;
import org.alrorex.VOObjekti.pk1.ZatvorenoGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class ZatvorenoGridController extends GridController implements GridDataLocator {

	/**
	 * Taken once, when the controller is built; every query and delete here uses it and commits it
	 * explicitly.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	private ZatvaranjeStavki frame = null;
	/**
	 * Last invoice and payment ids seen in loadData; they are not reset, so with no row selected
	 * the previous id (initially 0) is queried.
	 */
	private int racun = 0;
	private int uplata = 0;
	/**
	 * Index of the selected link row, captured just before a delete so afterDeleteGrid can pick a
	 * neighbouring row.
	 */
	private int preDeleteN = 0;

	public ZatvorenoGridController(ZatvaranjeStavki frame) {
		this.frame = frame;
	}

	@Override
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
	}

	/**
	 * Metoda koja iscitava zatvoreno gridaID
	 *
	 * @return Response
	 */
	@Override
	public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
			Class valueObjectType, Map otherGridParams) {
		// uzmi id racuna za vezu ukoliko racun nije selektovan ne kaci se nista
		int row = frame.getGridStavke().getSelectedRow();
		// getSelectedRow gives -1 when nothing is selected; racun then keeps its earlier value.
		if (row != -1) {
			ZatvaranjeStavkiRacunGridVO gridrVO = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
			racun = gridrVO.getEvidencijaId();
		}
		// uzmi id uplate za vezu
		row = frame.getGridStavkeUplata().getSelectedRow();
		if (row != -1) {
			ZatvaranjeStavkiUplataGridVO griduVO = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(row);
			uplata = griduVO.getEvidencijaId();
		}
		try {
			String sql = "";
                        // Invoice mode filters on id_racun and joins evidencija_kd on id_uplata,
                        // so brojracuna shows the payment's number; payment mode filters on
                        // id_uplata and joins on id_racun. Both order by id_racun.
                        if (frame.getIzRacuna() == true) {
				sql = "SELECT " +
					      "veza_rac_upl_evkd.veza_rac_upl_evkd_id," +
					      "veza_rac_upl_evkd.id_racun," +
					      "veza_rac_upl_evkd.id_uplata," +
					      "veza_rac_upl_evkd.iznos," +
					      "evidencija_kd.brojracuna " +
				      "from " +
					      "veza_rac_upl_evkd, " +
					      "evidencija_kd " +
				      "WHERE " +
					      "veza_rac_upl_evkd.id_racun = "+ racun + " AND " +
					      "veza_rac_upl_evkd.id_uplata = evidencija_kd.evidencija_id " +
				      "ORDER BY veza_rac_upl_evkd.id_racun";
			} else {
				sql = "SELECT " +
					      "veza_rac_upl_evkd.veza_rac_upl_evkd_id," +
					      "veza_rac_upl_evkd.id_racun," +
					      "veza_rac_upl_evkd.id_uplata," +
					      "veza_rac_upl_evkd.iznos," +
					      "evidencija_kd.brojracuna " +
				      "from " +
					      "veza_rac_upl_evkd, " +
					      "evidencija_kd " +
				      "WHERE " +
					      "veza_rac_upl_evkd.id_uplata = "+ uplata + " AND " +
					      "veza_rac_upl_evkd.id_racun = evidencija_kd.evidencija_id " +
				      "ORDER BY veza_rac_upl_evkd.id_racun";
			}
			// Maps each ZatvorenoGridVO attribute to its qualified column so QueryUtil can fill
			// the VOs from the result set.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("vezaRacUplEvkdId", "veza_rac_upl_evkd.veza_rac_upl_evkd_id");
			attribute2dbField.put("idRacun", "veza_rac_upl_evkd.id_racun");
			attribute2dbField.put("idUplata", "veza_rac_upl_evkd.id_uplata");
			attribute2dbField.put("iznos", "veza_rac_upl_evkd.iznos");
			attribute2dbField.put("brojRacuna", "evidencija_kd.brojracuna");
			// The bind value list is empty because the ids are concatenated into the SQL text.
			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					ZatvorenoGridVO.class,
					"1",
					"0",
					new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns, otherGridParams),
					false);
		} catch (Exception ex) {
			// Any failure, SQL or otherwise, is returned as an ErrorResponse carrying the
			// exception message instead of being thrown to the grid.
			return new ErrorResponse(ex.getMessage());
		}
	}

	/**
	 * vezi sa selektujem stavku
	 * @param rowNumber
	 * @param attributeName
	 * @param persistantObjekct
	 */
	@Override
	public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct) {
		// Only the iznos column reacts. The VO is read from the link grid's model at rowNumber,
		// not taken from the passed object.
		if (attributeName.equals("iznos")) {
			ZatvorenoGridVO vo = (ZatvorenoGridVO) frame.getGridVeza().getVOListTableModel().getObjectForRow(rowNumber);
			selektujRacun(vo.getIdRacun());
			selektujUplata(vo.getIdUplata());
		}
	}

	@Override
	public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
		return true;
	}

	@Override
	public void loadDataCompleted(boolean error) {
	}

	@Override
	public void rowChanged(int rowNumber) {
	}

	/**
	 * Metoda koja brise veze i vraca ostatke stavki
	 *
	 * @param persistentObjects
	 * @return Response
	 * @throws Exception
	 */
	@Override
	public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		// For each selected link, deletes it by its id and then gives its amount back to both item
		// grids. All rows reuse one prepared statement.
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM veza_rac_upl_evkd WHERE veza_rac_upl_evkd_id = ?");
			for (int i = 0; i < persistentObjects.size(); i++) {
				ZatvorenoGridVO vo = (ZatvorenoGridVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getVezaRacUplEvkdId());
				stmt.execute();
				// povecaj ostatak racuna
				vratiRacunOstatak(vo.getIdRacun(), vo.getIznos());
				// povecaj ostatak uplate
				vratiUplataOstatak(vo.getIdUplata(), vo.getIznos());
			}
			return new VOResponse(true);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		} finally {
			// The commit sits in finally, so it also runs after an SQLException and keeps any
			// links already deleted in this call.
			try {
				if (stmt != null) stmt.close();
				conn.commit();
			} catch (SQLException e) {
			}
		}
	}

	@Override
	public boolean beforeDeleteGrid(GridControl grid) {
		// Needed because the selection is gone by the time afterDeleteGrid runs.
		preDeleteN = frame.getGridVeza().getSelectedRow();
		return true;
	}

	@Override
	public void afterDeleteGrid() {
		// All three grids are cleared and reloaded, so they show the database state after the
		// delete.
		frame.getGridVeza().getBottomTable().clearData();
		frame.getGridStavke().getBottomTable().clearData();
		frame.getGridStavkeUplata().getBottomTable().clearData();

		frame.getGridVeza().getBottomTable().reload();
		frame.getGridStavke().getBottomTable().reload();
		frame.getGridStavkeUplata().getBottomTable().reload();

		int brojRedova = frame.getGridVeza().getVOListTableModel().getRowCount();

		// The last row is selected first as a fallback, then possibly replaced. Example: with
		// preDeleteN = 2 and 5 rows, deleting one leaves 4 > 2, so index 2 (the row that moved up)
		// is selected. With 3 rows and index 2 deleted, 2 == preDeleteN, so index 1 is selected.
		// Fewer rows than preDeleteN keeps the last row.
		if (brojRedova > 0) {
			frame.getGridVeza().setRowSelectionInterval(frame.getGridVeza().getVOListTableModel().getRowCount() - 1, frame.getGridVeza().getVOListTableModel().getRowCount() - 1);
		}

		if (brojRedova == 0) {
			return;
		}

		if (brojRedova == preDeleteN) {
			frame.getGridVeza().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
			return;
		}

		if (brojRedova > preDeleteN) {
			frame.getGridVeza().setRowSelectionInterval(preDeleteN, preDeleteN);
		}
	}

	/**
	 * Metoda za bojenje negativnih vrednosti u crveno
	 *
	 * @param row
	 * @param attributedName
	 * @param value
	 * @return Color
	 */
	@Override
	public Color getBackgroundColor(int row, String attributedName, Object value) {
		// Values of these two columns are cast to BigDecimal, so they must hold BigDecimal.
		if (attributedName.equals("iznos") || attributedName.equals("pretplate")) {
			BigDecimal vrednost = (BigDecimal) value;
			// BigDecimal.compareTo returns -1, 0 or 1, so -1 here means the value is below zero.
			if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
				return new Color(255, 100, 100);
			}
		}
		return super.getBackgroundColor(row, attributedName, value);
	}

	/**
	 * Metoda koja brise vezu racun uplata
	 */
	public void brisiZatvoreno() {
		// Deletes the link selected in the link grid and commits at once. Only afterwards are the
		// amounts returned to the item grids.
		try {
			int row = frame.getGridVeza().getSelectedRow();
			ZatvorenoGridVO vo = (ZatvorenoGridVO) frame.getGridVeza().getVOListTableModel().getObjectForRow(row);
			String sql = "DELETE FROM veza_rac_upl_evkd WHERE veza_rac_upl_evkd_id = ?";
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setInt(1, vo.getVezaRacUplEvkdId());
			stmt.execute();
			conn.commit();
			stmt.close();
			// povecaj ostatak racuna
			vratiRacunOstatak(vo.getIdRacun(), vo.getIznos());
			// povecaj ostatak uplate
			vratiUplataOstatak(vo.getIdUplata(), vo.getIznos());
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}

	}

	/**
	 * Metoda koja vraca ostatak racun na stranu stavke
	 *
	 * @param evidencijaId
	 * @param iznos
	 */
	private void vratiRacunOstatak(int evidencijaId, BigDecimal iznos) {
		BigDecimal ostatak;
		// Every invoice row with a matching id is updated, not just the first. The new value is
		// written to model column 10.
		for (int i = 0; i < frame.getGridStavke().getVOListTableModel().getRowCount(); i++) {
			ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
			if (vo.getEvidencijaId() == evidencijaId) {
                                // kad duguje i potrazuje nisu negativni vraca se apsolutni iznos
				if (vo.getDuguje().compareTo(BigDecimal.ZERO) != -1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != -1) {
					ostatak = vo.getOstatak().add(iznos.abs());
				} else {
					ostatak = vo.getOstatak().add(iznos);
				}
				frame.getGridStavke().getVOListTableModel().setValueAt(ostatak, i, 10);
			}
		}

	}

	/**
	 * Metoda koja vraca ostatak uplate na stranu stavke
	 *
	 * @param evidencijaId
	 * @param iznos
	 */
	private void vratiUplataOstatak(int evidencijaId, BigDecimal iznos) {
		BigDecimal ostatak;
		for (int i = 0; i < frame.getGridStavkeUplata().getVOListTableModel().getRowCount(); i++) {
			ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(i);
			if (vo.getEvidencijaId() == evidencijaId) {
                                // kad duguje i potrazuje nisu negativni vraca se apsolutni iznos
				if (vo.getDuguje().compareTo(BigDecimal.ZERO) != -1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != -1) {
					ostatak = vo.getOstatak().add(iznos.abs());
				} else {
					// pozitivan iznos se na strani uplate oduzima
					if (iznos.compareTo(BigDecimal.ZERO) > 0) {
						ostatak = vo.getOstatak().add(iznos.negate());
					} else {
						ostatak = vo.getOstatak().add(iznos);
					}
				}
				frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostatak, i, 9);
			}
		}
	}

	/**
	 * vezi sa selektujem stavku
	 * @param evidencijaId
	 */
	private void selektujRacun(int evidencijaId) {
		int selektujRed = -1;
		// Stops at the first row with a matching id. If none is found, the invoice grid's
		// selection is left unchanged.
		for (int i = 0; i < frame.getGridStavke().getVOListTableModel().getRowCount(); i++) {
			ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
			if (vo.getEvidencijaId() == evidencijaId) {
				selektujRed = i;
				break;
			}
		}

		if (selektujRed != -1) {
			frame.getGridStavke().setRowSelectionInterval(selektujRed, selektujRed);
		}

	}

	/**
	 * vezi sa selektujem stavku
	 * @param evidencijaId
	 */
	private void selektujUplata(int evidencijaId) {
		int selektujRed = -1;
		// Same search as selektujRacun, applied to the payment grid.
		for (int i = 0; i < frame.getGridStavkeUplata().getVOListTableModel().getRowCount(); i++) {
			ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(i);
			if (vo.getEvidencijaId() == evidencijaId) {
				selektujRed = i;
				break;
			}
		}

		if (selektujRed != -1) {
			frame.getGridStavkeUplata().setRowSelectionInterval(selektujRed, selektujRed);
		}
	}
}
