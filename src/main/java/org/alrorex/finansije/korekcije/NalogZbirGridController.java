/*
 * Backs the summary grid, which lists one row per document for the filter held in the header form.
 * loadData reads the subject, document type, status and date range from the header's value object
 * and passes them to nalog_ravnoteza_java. Selecting a row clears and reloads the line grid, whose
 * controller then reads this grid's selected dokumentaId. A double-click switches the tab pane to
 * its second tab.
 */
package org.alrorex.finansije.korekcije;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.gk.KorekcijaGkZaglavljeVO;
import org.alrorex.VOObjekti.gk.NalogZbirGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class NalogZbirGridController extends GridController implements GridDataLocator {

    private KorekcijaGk frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();


    public NalogZbirGridController(KorekcijaGk frame) {
        this.frame = frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
       frame.getTabNalog().setSelectedIndex(1);
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            KorekcijaGkZaglavljeVO vo = (KorekcijaGkZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
            // The header values are written into the call as text, and the dates are quoted in the
            // yyyy-mm-dd form of java.sql.Date. Rows are sorted by document type and then by
            // o_datumknjizenja.
            String sql = "SELECT o_dokumenta_id,o_broj,o_vrstadokumenta_id,o_naziv_dokumenta,o_datumknjizenja,o_duguje,o_potrazuje,o_saldo " +
            "FROM nalog_ravnoteza_java("+vo.getSubjektiId()+","+vo.getVrstaDokumentaId()+","+vo.getStatusNalog()+",'"+
            vo.getPrviDatum()+"','"+vo.getDrugiDatum()+"') ORDER BY o_vrstadokumenta_id, o_datumknjizenja";
         
            // The output names differ from the attributes in two places: o_broj fills
            // brojDokumenta and o_datumknjizenja fills datum.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("dokumentaId","o_dokumenta_id");
            attribute2dbField.put("brojDokumenta","o_broj");
            attribute2dbField.put("vrstaDokumentaId","o_vrstadokumenta_id");
            attribute2dbField.put("nazivDokumenta","o_naziv_dokumenta");
            attribute2dbField.put("datum","o_datumknjizenja");
            attribute2dbField.put("duguje","o_duguje");
            attribute2dbField.put("potrazuje","o_potrazuje");
            attribute2dbField.put("saldo","o_saldo");

             return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,NalogZbirGridVO.class,"Y","N",
             new GridParams(action, startIndex, filteredColumns, currentSortedColumns ,currentSortedVersusColumns,otherGridParams),false);
     } catch (Exception ex) {
        return new ErrorResponse(ex.getMessage());
    }
    }
    

    public void loadDataCompleted(boolean error) {
        // Acts on the line grid, not on this one. Its first row is selected, or its selection is
        // cleared when it has no rows.
        if (frame.getGridKnjigeGlavna().getVOListTableModel().getRowCount() > 0) {
            frame.getGridKnjigeGlavna().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridKnjigeGlavna().clearSelection();
        }
    }

   public void rowChanged(int rowNumber) {
        // -1 means no row is selected, and the line grid is then left as it is.
        if (rowNumber == -1) return;
        // Clearing first drops the previous document's lines before the reload fetches the lines
        // of the new selection.
        frame.getGridKnjigeGlavna().clearData();
        frame.getGridKnjigeGlavna().reloadData();
    }

}
