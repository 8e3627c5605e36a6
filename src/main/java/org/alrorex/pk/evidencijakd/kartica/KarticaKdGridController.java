/*
 * Serves the item grid of a partner card. loadData reads the subject, oznaka and partner ids from
 * the header form's value object and restricts evidencija_kd to those three ids. It passes the
 * query to QueryUtil, which builds EvidencijaKdGridVO rows and applies the grid's own filters and
 * sorting. When the user selects a row, rowChanged reloads the linked grid and the detail form so
 * they follow that row. Negative values in the duguje, potrazuje and ostatak columns get a reddish
 * background.
 */
package org.alrorex.pk.evidencijakd.kartica;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.pk1.EvidencijaKdGridVO;
import org.alrorex.VOObjekti.pk1.KarticaPartnerKdVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class KarticaKdGridController extends GridController implements GridDataLocator {

    /**
     * Connection taken once when the controller is built and reused by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private KarticaKdFrame frame = null;

    public KarticaKdGridController(KarticaKdFrame frm) {
        frame = frm;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    public void enterButton(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action, int startPos, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        // The header must already hold the ids, because their getter values are concatenated into
        // the SQL text below. This cast runs before the try, so a failure here is not turned into
        // an ErrorResponse.
        KarticaPartnerKdVO vo1 = (KarticaPartnerKdVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        try {
            // Ordering by datumknjizenja and then evidencija_id fixes the order of postings that
            // share a date: two postings on the same day appear by ascending id.
            String query = "SELECT evidencija_kd.evidencija_id,evidencija_kd.oznaka_id,evidencija_kd.partneri_id,evidencija_kd.brojracuna,evidencija_kd.opisknjizenja,evidencija_kd.datumknjizenja,evidencija_kd.valuta,evidencija_kd.duguje,evidencija_kd.potrazuje,evidencija_kd.ostatak "
                    + "from evidencija_kd "
                    + "where evidencija_kd.subjekti_id = " + vo1.getSubjektiId() + " and "
                    + "evidencija_kd.oznaka_id = " + vo1.getOznakaId() + " and "
                    + "evidencija_kd.partneri_id = " + vo1.getPartneriId() + " "
                    + "ORDER BY evidencija_kd.datumknjizenja, evidencija_kd.evidencija_id";

            // Maps each EvidencijaKdGridVO attribute to its qualified column. QueryUtil uses it to
            // fill the objects and to turn grid filters and sorts on an attribute into SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("evidencijaId", "evidencija_kd.evidencija_id");
            attribute2dbField.put("oznakaId", "evidencija_kd.oznaka_id");
            attribute2dbField.put("partneriId", "evidencija_kd.partneri_id");
            attribute2dbField.put("brojRacuna", "evidencija_kd.brojracuna");
            attribute2dbField.put("opisKnjizenja", "evidencija_kd.opisknjizenja");
            attribute2dbField.put("datumKnjizenja", "evidencija_kd.datumknjizenja");
            attribute2dbField.put("valuta", "evidencija_kd.valuta");
            attribute2dbField.put("duguje", "evidencija_kd.duguje");
            attribute2dbField.put("potrazuje", "evidencija_kd.potrazuje");
            attribute2dbField.put("ostatak", "evidencija_kd.ostatak");

            // No bind values are passed. "1" and "0" are the boolean true and false markers, and
            // GridParams carries the requested action, start position, filters and sort state.
            return QueryUtil.getQuery(conn, query, new ArrayList(), attribute2dbField,
                    EvidencijaKdGridVO.class, "1", "0", new GridParams(action, startPos, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void selectedCell(int rowNumber, int columnNumber, String attributedName, ValueObject persistantObjekct) {
        if (attributedName.equals("ostatak")) {

        }
    }

    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected, so nothing is reloaded. Otherwise the linked grid is
        // cleared before it reloads, and the detail form is refreshed after it.
        if (rowNumber != -1) {
            frame.getGridVeza().clearData();
            frame.getGridVeza().reloadData();
            frame.getFormDetaljPanel().reload();
        }
    }

    @Override
    public java.awt.Color getBackgroundColor(int row, String attributedName, Object value) {
        // These three columns must hold BigDecimal values for the cast. compareTo returning -1
        // means strictly negative, so -0.01 is tinted while 0 keeps the default colour.
        if (attributedName.equals("duguje") || attributedName.equals("potrazuje") || attributedName.equals("ostatak")) {
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new java.awt.Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row, attributedName, value);
    }
}
