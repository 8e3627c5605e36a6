/*
 * Lists the invoice–payment links for the item selected in the frame's stavke grid. loadData takes
 * that row's evidencijaId and reads veza_rac_upl_evkd twice: once where the item is the invoice,
 * joined to each payment's posting, and once where it is the payment, joined to each invoice's
 * posting. Both results are combined as the derived table a and returned as ZatvorenoKarticaGridVO
 * rows. Negative amounts get a reddish background, and a helper can select a stavke row by its
 * evidencija id.
 */
package org.alrorex.pk.evidencijakd.kartica;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.pk1.EvidencijaKdGridVO;
import org.alrorex.VOObjekti.pk1.ZatvorenoKarticaGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class ZatvorenoKdGridController extends GridController implements GridDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private KarticaKdFrame frame = null;
    /**
     * Holds the evidencija id used by the last query. It starts at 0 and keeps its previous value
     * when loadData runs with no stavke row selected.
     */
    private int racun = 0;
    private int uplata = 0;

    public ZatvorenoKdGridController(KarticaKdFrame frm) {
        frame = frm;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action, int startPos, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        int row = frame.getGridStavke().getSelectedRow();
        if (row != -1) {
            // The selected row must hold an EvidencijaKdGridVO. Its evidencijaId becomes the
            // filter for both halves of the query.
            EvidencijaKdGridVO vo1 = (EvidencijaKdGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            racun = vo1.getEvidencijaId();
        }
        // Each half joins evidencija_kd on the opposite end of the link, so brojracuna and
        // datumknjizenja describe the counterpart. For id 42, the first half returns the payments
        // of invoice 42 and the second returns the invoices that payment 42 covers. UNION ALL
        // keeps every row from both halves.
        try {
            // links where the selected item is either the invoice or the payment
            String query = "SELECT a.veza_rac_upl_evkd_id, a.id_racun, a.id_uplata, a.iznos, a.brojracuna, a.datumknjizenja "
                    + "FROM ("
                    + "(SELECT veza_rac_upl_evkd.veza_rac_upl_evkd_id,veza_rac_upl_evkd.id_racun,veza_rac_upl_evkd.id_uplata,veza_rac_upl_evkd.iznos,evidencija_kd.brojracuna,evidencija_kd.datumknjizenja "
                    + "from veza_rac_upl_evkd, evidencija_kd "
                    + "WHERE veza_rac_upl_evkd.id_racun = " + racun + " AND veza_rac_upl_evkd.id_uplata = evidencija_kd.evidencija_id "
                    + "ORDER BY veza_rac_upl_evkd.id_uplata) "
                    + "UNION ALL "
                    + "(SELECT veza_rac_upl_evkd.veza_rac_upl_evkd_id,veza_rac_upl_evkd.id_racun,veza_rac_upl_evkd.id_uplata,veza_rac_upl_evkd.iznos,evidencija_kd.brojracuna,evidencija_kd.datumknjizenja "
                    + "from veza_rac_upl_evkd, evidencija_kd "
                    + "WHERE veza_rac_upl_evkd.id_uplata = " + racun + " AND veza_rac_upl_evkd.id_racun = evidencija_kd.evidencija_id "
                    + "ORDER BY veza_rac_upl_evkd.id_racun)"
                    + ") "
                    + "as a";
            // The attributes map to columns of the derived table a, so the grid's filters and
            // sorts are applied to the combined rows.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vezaRacUplEvkdId", "a.veza_rac_upl_evkd_id");
            attribute2dbField.put("idRacun", "a.id_racun");
            attribute2dbField.put("idUplata", "a.id_uplata");
            attribute2dbField.put("iznos", "a.iznos");
            attribute2dbField.put("brojRacuna", "a.brojracuna");
            attribute2dbField.put("datumKnjizenja", "a.datumknjizenja");

            // Rows become ZatvorenoKarticaGridVO objects. The boolean markers and GridParams are
            // passed in the same form as for the card's item grid.
            return QueryUtil.getQuery(conn, query, new ArrayList(), attribute2dbField,
                    ZatvorenoKarticaGridVO.class, "1", "0", new GridParams(action, startPos, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // A failure while querying reaches the grid as an error message instead of an
            // exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void selectedCell(int rowNumber, int columnNumber, String attributedName, ValueObject persistantObjekct) {
        if (attributedName.equals("iznos")) {

        }
    }

    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public void rowChanged(int rowNumber) {
    }

    @Override
    public java.awt.Color getBackgroundColor(int row, String attributedName, Object value) {
        // The value must be a BigDecimal for the cast. A negative amount such as -150.00 is
        // tinted, while zero and positive amounts keep the default colour.
        if (attributedName.equals("iznos") || attributedName.equals("pretplate")) {
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new java.awt.Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Scans the stavke grid from the top for the first row whose evidencijaId matches and selects
     * only that row. A duplicate id therefore selects its earliest row, and when no row matches
     * the current selection is left as it is.
     */
    private void selektujRacun(int evidencijaId) {
        int selektujRed = -1;
        for (int i = 0; i < frame.getGridStavke().getVOListTableModel().getRowCount(); i++) {
            EvidencijaKdGridVO vo = (EvidencijaKdGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
            if (vo.getEvidencijaId() == evidencijaId) {
                selektujRed = i;
                break;
            }
        }
        if (selektujRed != -1) {
            frame.getGridStavke().setRowSelectionInterval(selektujRed, selektujRed);
        }
    }
}
