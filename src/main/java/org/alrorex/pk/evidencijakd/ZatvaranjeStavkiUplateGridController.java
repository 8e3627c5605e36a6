/*
 * Runs the middle grid of the ZatvaranjeStavki panel for evidencija_kd. loadData selects the
 * payment-side rows for the subject, oznaka and partner that the frame holds, using the
 * racun_uplata flag instead of a chart-of-accounts join. Selection and click handlers push
 * remainders into the frame's payment value field and refresh its link grid. otvoriUplate and the
 * izjednaci methods write to veza_rac_upl_evkd and evidencija_kd for loaded rows, and resetting
 * ostatak is allowed only where imaVeza reports no link. All statements share the connection taken
 * at construction, and filterOstatak changes only what the next load returns.
 */
package org.alrorex.pk.evidencijakd;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiUplataGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Kontroler grida uplata (srednji grid) panela ZatvaranjeStavki: stavke evidencija_kd na strani
 * uplate za izabrani subjekt, oznaku i partnera.
 */
public final class ZatvaranjeStavkiUplateGridController extends GridController implements GridDataLocator {

    /**
     * A single connection is fetched at construction; every statement in this controller runs on
     * it, and the commits below commit on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private ZatvaranjeStavki frame = null;
    /**
     * The default of 2 limits the first load to rows whose ostatak is not zero.
     */
    private int filterOstatak = 2;

    public ZatvaranjeStavkiUplateGridController(ZatvaranjeStavki frame) {
        this.frame = frame;
    }

    /**
     * setIzRacuna(false) runs before the link grid reloads, so that state is in place for its
     * load. The clear removes rows from the previous selection.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.setIzRacuna(false);
        frame.getGridVeza().clearData();
        frame.getGridVeza().reloadData();
    }

    /**
     * The Enter key behaves exactly like a double click.
     */
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        frame.setIzRacuna(false);
        frame.getGridVeza().clearData();
        frame.getGridVeza().reloadData();
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // Uplate su suprotna strana od racuna: racun_uplata 2 sa ostatkom >= 0, ili racun_uplata 1
            // sa negativnim iznosom. filterOstatak 3 = sve, 1 ili 2 = ostatak <> 0.
            String sql = "SELECT evidencija_kd.evidencija_id,evidencija_kd.oznaka_id,evidencija_kd.partneri_id,evidencija_kd.brojracuna,evidencija_kd.opisknjizenja,evidencija_kd.datumknjizenja,evidencija_kd.duguje,evidencija_kd.potrazuje,evidencija_kd.ostatak from evidencija_kd where evidencija_kd.subjekti_id = ? and evidencija_kd.oznaka_id = ? and evidencija_kd.partneri_id = ? AND (? = 3 OR (? IN (1,2) AND evidencija_kd.ostatak <> 0)) " +
                    "and ((evidencija_kd.racun_uplata = 2 and evidencija_kd.ostatak >= 0) or " +
                    "(evidencija_kd.racun_uplata = 1 and (evidencija_kd.duguje < 0 or evidencija_kd.potrazuje < 0))) " +
                    "ORDER BY evidencija_kd.datumknjizenja, evidencija_kd.evidencija_id";
            // Parameters follow placeholder order: subject, oznaka, partner, then filterOstatak
            // for both filter placeholders. Trace with filter 2: a racun_uplata 2 row needs
            // ostatak <> 0 and >= 0, so only a positive ostatak passes; with filter 3 a zero
            // ostatak also passes.
            ArrayList values = new ArrayList();
            values.add(frame.getSubjektId());
            values.add(frame.getOznakaId());
            values.add(frame.getPartnerId());
            values.add(filterOstatak);
            values.add(filterOstatak);
            // The attribute-to-column map lets QueryUtil translate the grid's filters and sorting
            // on VO attributes into conditions on evidencija_kd columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("evidencijaId", "evidencija_kd.evidencija_id");
            attribute2dbField.put("oznakaId", "evidencija_kd.oznaka_id");
            attribute2dbField.put("partneriId", "evidencija_kd.partneri_id");
            attribute2dbField.put("brojRacuna", "evidencija_kd.brojracuna");
            attribute2dbField.put("opisKnjizenja", "evidencija_kd.opisknjizenja");
            attribute2dbField.put("datum", "evidencija_kd.datumknjizenja");
            attribute2dbField.put("duguje", "evidencija_kd.duguje");
            attribute2dbField.put("potrazuje", "evidencija_kd.potrazuje");
            attribute2dbField.put("ostatak", "evidencija_kd.ostatak");

            // Paging, filter and sort state from the grid travel in GridParams. QueryUtil combines
            // them with the base SQL and fills ZatvaranjeStavkiUplataGridVO rows.
            return QueryUtil.getQuery(conn, sql, values,
                    attribute2dbField, ZatvaranjeStavkiUplataGridVO.class, "1", "0",
                    new GridParams(action, startIndex, filteredColumns,
                            currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Failures go back to the grid as an ErrorResponse with the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Only a click on the ostatak column does anything. The row is taken from the grid selection,
     * not from rowNumber, and its ostatak becomes the payment value before the link grid is
     * refreshed.
     */
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct) {
        if (attributeName.equals("ostatak")) {
            int row = frame.getGridStavkeUplata().getSelectedRow();
            ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(row);
            frame.getVrednostUplata().setValue(vo.getOstatak());
            frame.setIzRacuna(false);
            frame.getGridVeza().clearData();
            frame.getGridVeza().reloadData();
        }
    }

    /**
     * Prikazuje zbir ostataka selektovanih uplata.
     */
    public void rowChanged(int rowNumber) {
        // A row number of -1 leaves the field unchanged. For example, selecting rows with ostatak
        // 20.00 and 30.00 shows 50.00, and a null ostatak adds nothing.
        if (rowNumber != -1) {
            BigDecimal donjaVrednost = new BigDecimal(0);
            int[] selection = frame.getGridStavkeUplata().getSelectedRows();
            for (int i = 0; i < selection.length; i++) {
                ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(selection[i]);
                if (vo.getOstatak() != null) {
                    donjaVrednost = donjaVrednost.add(vo.getOstatak());
                }
            }
            frame.getVrednostUplata().setValue(donjaVrednost);
        }
    }

    /**
     * Brise veze svih ucitanih uplata, pa jedan commit.
     */
    public void otvoriUplate() {
        // Deletes links for every model row, not only selected ones, keyed by evidencijaId. If a
        // delete throws, the loop and the commit are skipped, and the exception is only printed.
        try {
            String sql = "DELETE FROM veza_rac_upl_evkd WHERE id_uplata = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            for (int i = 0; i < frame.getGridStavkeUplata().getVOListTableModel().getRowCount(); i++) {
                ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(i);
                stmt.setInt(1, vo.getEvidencijaId());
                stmt.execute();
            }
            conn.commit();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public void izjednaciOstatak() {
        // Returns quietly when no row is selected.
        int row = frame.getGridStavkeUplata().getSelectedRow();
        if (row == -1) {
            return;
        }
        ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(row);
        // Linked payments get an explanatory message instead of the confirmation dialog.
        if (!imaVeza(vo.getEvidencijaId())) {
            int izbor = OptionPane.showConfirmDialog(frame, "Da li izjednačujete ostatak uplate ?", "Izjednačavanje ostatka", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                izjednaciOstatakVrednost(row);
                // Only the totals table is reloaded; the edited row already received its new value
                // through the table model.
                frame.getGridStavkeUplata().getBottomTable().clearData();
                frame.getGridStavkeUplata().getBottomTable().reload();
            }
        } else {
            OptionPane.showMessageDialog(frame, "Stavka je vezana ne možete\nizjednačiti ostatak", "Izjednačavanje ostatka", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Izjednacava ostatak svih ucitanih uplata koje nemaju vezu.
     */
    public void izjednaciOstatakVise() {
        // The count is fixed before the loop, and the grid reloads only afterwards, so each index
        // still points at the same row during the updates.
        int brojUplata = frame.getGridStavkeUplata().getVOListTableModel().getRowCount();
        WaitDialog.setPoruka("Izjednačavanje ostatka...");
        WaitDialog.showDialog();
        for (int i = 0; i < brojUplata; i++) {
            ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(i);
            // Linked rows are passed over without a message. Each unlinked row is committed
            // separately, so an error part way through keeps the earlier updates.
            if (!imaVeza(vo.getEvidencijaId())) {
                izjednaciOstatakVrednost(i);
            }
        }
        WaitDialog.hideDialog();
        // After the loop the grid reloads from the database, followed by its bottom table.
        frame.getGridStavkeUplata().clearData();
        frame.getGridStavkeUplata().reloadData();
        frame.getGridStavkeUplata().getBottomTable().clearData();
        frame.getGridStavkeUplata().getBottomTable().reload();
    }

    /**
     * True when veza_rac_upl_evkd has at least one row with this id as id_uplata. On an
     * SQLException the trace is printed and false is returned, which lets the caller continue as
     * if unlinked.
     */
    private boolean imaVeza(int evidencijaId) {
        boolean tacno = false;
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT count(*) FROM veza_rac_upl_evkd WHERE veza_rac_upl_evkd.id_uplata = ?");
            stmt.setInt(1, evidencijaId);
            ResultSet rset = stmt.executeQuery();
            if (rset.next() && rset.getInt(1) > 0) {
                tacno = true;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Ostatak uplate iz njenih iznosa: strana koja nije nula, a kad su obe razlicite od nule,
     * |duguje - potrazuje|. Upisuje se u bazu i u kolonu 9 grida.
     */
    private void izjednaciOstatakVrednost(int row) {
        try {
            ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(row);
            // Examples: duguje 800 and potrazuje 0 gives 800; duguje 0 and potrazuje 150 gives
            // 150; 800 and 150 gives |800 - 150| = 650; both zero leaves 0.
            BigDecimal ostatak = BigDecimal.ZERO;
            if (vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
                ostatak = vo.getDuguje();
            } else if (vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
                ostatak = vo.getPotrazuje();
            } else if (vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0) {
                ostatak = vo.getDuguje().add(vo.getPotrazuje().negate()).abs();
            }
            PreparedStatement stmt = conn.prepareStatement("UPDATE evidencija_kd SET ostatak = ? WHERE evidencija_id = ?");
            stmt.setBigDecimal(1, ostatak);
            stmt.setInt(2, vo.getEvidencijaId());
            stmt.execute();
            stmt.close();
            // A commit per row means a bulk run from izjednaciOstatakVise is not one transaction.
            conn.commit();
            // Setting the model value updates the visible row without a grid reload.
            frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostatak, row, 9);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * @param filt int - 3 = sve stavke, 1 i 2 = samo stavke sa ostatkom razlicitim od nule
     */
    public void setFilterOstatak(int filt) {
        // Stored only; the grid has to be reloaded for the new filter to apply.
        filterOstatak = filt;
    }
}
