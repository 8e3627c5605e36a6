/*
 * Fills the frame's nalog grid with the ledger postings of the document returned by
 * frame.getDokumentaId(), ordered by posting id. The detail grid follows the selection. Selecting
 * a row clears and reloads it, and an empty result also clears it.
 */
package org.alrorex.api.prikaz;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.isecak.IsecakGkGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PrikazDokumentaGkGridController extends GridController implements GridDataLocator {
	
	private Connection conn = Konekcija.uzmiKonekciju();

	private PrikazDokumentaGkFrame frame = null;

	public PrikazDokumentaGkGridController(PrikazDokumentaGkFrame frame) {
		this.frame=frame;
	}

	public void doubleClick(int rowNumber, ValueObject persistentObject) {
	}

	/**
	 * QueryUtil adds the grid's filters and sorting to the base SQL, then maps each result row
	 * onto IsecakGkGridVO. The strings "1" and "0" are the database values it uses for true and
	 * false.
	 */
	public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
		try {
			String sql =
				"SELECT " +
				"knjige_glavna.knjige_glavna_id,"+
				"knjige_glavna.dokumenta_id,"+
				"knjige_glavna.konto_id,"+
				"kontni_plan.naziv,"+
				"knjige_glavna.datumknjizenja,"+
				"knjige_glavna.duguje,"+
				"knjige_glavna.potrazuje"+
				" FROM "+
				"knjige_glavna, "+
				"kontni_plan "+
				" WHERE "+
				"knjige_glavna.konto_id = kontni_plan.konto_id AND "+
				"knjige_glavna.dokumenta_id = "+frame.getDokumentaId()+" ORDER BY knjige_glavna.knjige_glavna_id";

			// Keys must match IsecakGkGridVO property names; they translate grid filter and sort
			// columns into SQL columns.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("knjigeGlavnaId","knjige_glavna.knjige_glavna_id");
			attribute2dbField.put("dokumentaId","knjige_glavna.dokumenta_id");
			attribute2dbField.put("kontoId","knjige_glavna.konto_id");
			attribute2dbField.put("nazivKonta","kontni_plan.naziv");
			attribute2dbField.put("datumKnjizenja","knjige_glavna.datumknjizenja");
			attribute2dbField.put("duguje","knjige_glavna.duguje");
			attribute2dbField.put("potrazuje", "knjige_glavna.potrazuje");

			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					IsecakGkGridVO.class,
					"1", "0",
					new GridParams(
							action, startIndex,
							filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns,
							otherGridParams
					),
					false
			);
		} catch(Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}
	}

	public void loadDataCompleted(boolean error) {

		// rowChanged only reacts to a real row, so when the document has no postings the selection
		// and detail grid are emptied here instead of keeping stale data.
		if(frame.getGridNalog().getVOListTableModel().getRowCount()==0) {
			frame.getGridNalog().clearSelection();
			frame.getGridDetalj().clearData();
			frame.getGridDetalj().reloadData();
		}
	}

	public void rowChanged(int rowNumber) {
		// -1 means the selection was lost; the detail grid is then left as it was.
		if(rowNumber!=-1) {
			frame.getGridDetalj().clearData();
			frame.getGridDetalj().reloadData();
		}
	}


}
