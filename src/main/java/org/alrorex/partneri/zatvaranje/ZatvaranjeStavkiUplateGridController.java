/*
 * Drives the middle grid of the ZatvaranjeStavki panel. loadData pulls the payment-side
 * knjige_glavna rows for the subject, account and partner that the frame currently holds. The
 * click and selection handlers copy remainders into the frame's payment value field and reload the
 * frame's link grid. The other public methods change the database for loaded rows: otvoriUplate
 * deletes their veza_racuni_uplate links, and the izjednaci methods reset ostatak from a row's own
 * amounts, but only where imaVeza finds no link. Every statement runs on the one connection taken
 * at construction, and filterOstatak, set through setFilterOstatak, is read at the next load.
 */
package org.alrorex.partneri.zatvaranje;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.gk.ZatvaranjeStavkiUplataGridVO;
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
 * Kontroler grida uplata (srednji grid) panela ZatvaranjeStavki: stavke knjige_glavna na strani
 * uplate za izabrani subjekt, konto i partnera.
 */
public final class ZatvaranjeStavkiUplateGridController extends GridController implements GridDataLocator {

    /**
     * One connection is obtained when the controller is built and reused by every query, delete
     * and update below, so the commit calls in this class act on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private ZatvaranjeStavki frame = null;
    /**
     * Starts at 2, so the first load shows only rows whose ostatak is not zero (see the two filter
     * placeholders in loadData).
     */
    private int filterOstatak = 2;

    public ZatvaranjeStavkiUplateGridController(ZatvaranjeStavki frame) {
        this.frame = frame;
    }

    /**
     * Passes false to setIzRacuna before the reload, so that state is already set when the link
     * grid loads. Clearing first drops the rows left from the previous selection.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.setIzRacuna(false);
        frame.getGridVeza().clearData();
        frame.getGridVeza().reloadData();
    }

    /**
     * The Enter key repeats the double-click handling.
     */
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        frame.setIzRacuna(false);
        frame.getGridVeza().clearData();
        frame.getGridVeza().reloadData();
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // Uplate su suprotna strana od racuna: na analitici 1 potrazuje > 0 ili duguje < 0, na
            // analitici 2 duguje > 0 ili potrazuje < 0. filterOstatak 3 = sve, 1 ili 2 = ostatak <> 0.
            String sql = "SELECT knjige_glavna.knjige_glavna_id,knjige_glavna.konto_id,knjige_glavna.partneri_id,knjige_glavna.brojracuna,knjige_glavna.opisknjizenja,knjige_glavna.datumknjizenja,knjige_glavna.duguje,knjige_glavna.potrazuje,knjige_glavna.ostatak from knjige_glavna, kontni_plan where knjige_glavna.subjekti_id = ? and knjige_glavna.konto_id = ? and knjige_glavna.partneri_id = ? AND knjige_glavna.konto_id = kontni_plan.konto_id AND (? = 3 OR (? IN (1,2) AND knjige_glavna.ostatak <> 0)) " +
                    "AND ((kontni_plan.analitika = 1 AND knjige_glavna.potrazuje > 0)" +
                    " OR (kontni_plan.analitika = 2 AND knjige_glavna.duguje > 0)" +
                    " OR (kontni_plan.analitika = 1 AND knjige_glavna.duguje < 0)" +
                    " OR (kontni_plan.analitika = 2 AND knjige_glavna.potrazuje < 0)) ORDER BY knjige_glavna.datumknjizenja, knjige_glavna.knjige_glavna_id";
            // Bind order must match the placeholders: subject, account, partner, then
            // filterOstatak twice, for "? = 3" and for "? IN (1,2)". Trace: with 3 the first test
            // is true and every payment-side row loads; with 1 or 2 only rows with ostatak <> 0
            // load; any other value matches no row.
            ArrayList values = new ArrayList();
            values.add(frame.getSubjektId());
            values.add(frame.getKontoId());
            values.add(frame.getPartnerId());
            values.add(filterOstatak);
            values.add(filterOstatak);
            // Maps each VO attribute to its qualified column, so QueryUtil can turn the grid's
            // filter and sort requests on an attribute into SQL on that column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigeGlavnaId", "knjige_glavna.knjige_glavna_id");
            attribute2dbField.put("kontoId", "knjige_glavna.konto_id");
            attribute2dbField.put("partneriId", "knjige_glavna.partneri_id");
            attribute2dbField.put("brojRacuna", "knjige_glavna.brojracuna");
            attribute2dbField.put("opisKnjizenja", "knjige_glavna.opisknjizenja");
            attribute2dbField.put("datum", "knjige_glavna.datumknjizenja");
            attribute2dbField.put("duguje", "knjige_glavna.duguje");
            attribute2dbField.put("potrazuje", "knjige_glavna.potrazuje");
            attribute2dbField.put("ostatak", "knjige_glavna.ostatak");

            // GridParams carries the grid's action, start index, filters and sort columns into
            // QueryUtil, which runs them with the base SQL and returns the
            // ZatvaranjeStavkiUplataGridVO rows as the grid's response.
            return QueryUtil.getQuery(conn, sql, values,
                    attribute2dbField, ZatvaranjeStavkiUplataGridVO.class, "1", "0",
                    new GridParams(action, startIndex, filteredColumns,
                            currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure is returned as an ErrorResponse with the exception message, so the grid
            // gets an error response instead of an exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Reacts only to a click in the ostatak column. It reads the grid's selected row rather than
     * rowNumber, puts that row's ostatak into the payment value field, and then refreshes the link
     * grid the same way a double click does.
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
        // -1 means no current row, and the field then keeps its previous value. Otherwise every
        // selected row counts: selecting rows with ostatak 100.00, null and 50.50 shows 150.50,
        // because a null adds nothing.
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
        // The loop covers every row in the table model, not only the selection. If a delete
        // throws, the remaining rows and the commit are skipped, and the error is only printed.
        try {
            String sql = "DELETE FROM veza_racuni_uplate WHERE id_uplata = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            for (int i = 0; i < frame.getGridStavkeUplata().getVOListTableModel().getRowCount(); i++) {
                ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(i);
                stmt.setInt(1, vo.getKnjigeGlavnaId());
                stmt.execute();
            }
            conn.commit();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public void izjednaciOstatak() {
        // With no selected row the method does nothing.
        int row = frame.getGridStavkeUplata().getSelectedRow();
        if (row == -1) {
            return;
        }
        ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(row);
        // A payment that still has a link row is refused with a message; only an unlinked one
        // reaches the confirmation dialog.
        if (!imaVeza(vo.getKnjigeGlavnaId())) {
            int izbor = OptionPane.showConfirmDialog(frame, "Da li izjednačujete ostatak uplate ?", "Izjednačavanje ostatka", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                izjednaciOstatakVrednost(row);
                // Only the bottom table is reloaded here, because izjednaciOstatakVrednost already
                // wrote the new value into the row's table model.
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
        // The row count is read once. The grid is not reloaded until after the loop, so the row
        // indexes stay valid while rows are updated.
        int brojUplata = frame.getGridStavkeUplata().getVOListTableModel().getRowCount();
        WaitDialog.setPoruka("Izjednačavanje ostatka...");
        WaitDialog.showDialog();
        for (int i = 0; i < brojUplata; i++) {
            ZatvaranjeStavkiUplataGridVO vo = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(i);
            // Linked rows are skipped silently. Each update is committed on its own inside
            // izjednaciOstatakVrednost, so rows finished before a failure stay saved.
            if (!imaVeza(vo.getKnjigeGlavnaId())) {
                izjednaciOstatakVrednost(i);
            }
        }
        WaitDialog.hideDialog();
        // After all updates, the grid is reloaded from the database and then its bottom table.
        frame.getGridStavkeUplata().clearData();
        frame.getGridStavkeUplata().reloadData();
        frame.getGridStavkeUplata().getBottomTable().clearData();
        frame.getGridStavkeUplata().getBottomTable().reload();
    }

    /**
     * Returns true when at least one veza_racuni_uplate row has this id as id_uplata. If the query
     * fails, the error is printed and false is returned, so callers go on as if the row had no
     * link.
     */
    private boolean imaVeza(int knjigeGlavnaId) {
        boolean tacno = false;
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT count(*) FROM veza_racuni_uplate WHERE veza_racuni_uplate.id_uplata = ?");
            stmt.setInt(1, knjigeGlavnaId);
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
            // Worked cases: duguje 500 and potrazuje 0 gives 500; duguje 0 and potrazuje 300 gives
            // 300; 500 and 200 gives |500 - 200| = 300, and 200 and 500 also gives 300 because of
            // abs; when both are zero, ostatak stays 0.
            BigDecimal ostatak = BigDecimal.ZERO;
            if (vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
                ostatak = vo.getDuguje();
            } else if (vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
                ostatak = vo.getPotrazuje();
            } else if (vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0) {
                ostatak = vo.getDuguje().add(vo.getPotrazuje().negate()).abs();
            }
            PreparedStatement stmt = conn.prepareStatement("UPDATE knjige_glavna SET ostatak = ? WHERE knjige_glavna_id = ?");
            stmt.setBigDecimal(1, ostatak);
            stmt.setInt(2, vo.getKnjigeGlavnaId());
            stmt.execute();
            stmt.close();
            // Commits after every single row, so a bulk run is not one transaction.
            conn.commit();
            // Writing into the model shows the new ostatak at once without reloading the grid.
            frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostatak, row, 9);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * @param filt int - 3 = sve stavke, 1 i 2 = samo stavke sa ostatkom razlicitim od nule
     */
    public void setFilterOstatak(int filt) {
        // Only stores the value. It takes effect at the next loadData, so the caller has to reload
        // the grid to see the change.
        filterOstatak = filt;
    }
}
