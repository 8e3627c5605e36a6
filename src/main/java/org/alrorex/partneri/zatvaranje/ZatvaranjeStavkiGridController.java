/*
 * Drives the racun grid (gridStavke) of a matching screen that pairs racun rows with uplata rows.
 * It loads knjige_glavna rows joined to kontni_plan for the frame's subject, partner and konto,
 * colours their amounts, and records each pairing as a row in veza_racuni_uplate. State is shared
 * through the frame and through one connection taken when the controller is built. The frame
 * supplies the ids, the racun, uplata and link grids, and the izRacuna flag that tells the link
 * grid which side to load from. The matching methods insert links, write new ostatak values
 * straight into both grid models, then reload the footer tables. The reset methods recompute
 * ostatak from duguje and potrazuje only for rows that have no link yet, and every write here
 * commits explicitly on the shared connection.
 */
package org.alrorex.partneri.zatvaranje;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.gk.ZatvaranjeStavkiRacunGridVO;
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

public final class ZatvaranjeStavkiGridController extends GridController implements GridDataLocator {

    /**
     * Taken once per controller. Every query, update and commit in this class runs on this one
     * connection, so they all share its transaction state.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private ZatvaranjeStavki frame = null;
    /**
     * Starts at 2, so the first load already hides rows whose ostatak is zero. setFilterOstatak
     * changes it only for later loads.
     */
    private int filterOstatak = 2;

    public ZatvaranjeStavkiGridController(ZatvaranjeStavki frame) {
        this.frame = frame;
    }

    /**
     * Sets izRacuna to true so the link grid loads from the racun side, then clears the link grid
     * before reloading it, so rows from the previous racun do not stay mixed in.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.setIzRacuna(true);
        frame.getGridVeza().clearData();
        frame.getGridVeza().reloadData();

    }

    /**
     * Does the same as doubleClick, so Enter and a double-click both show the links of the current
     * racun row.
     */
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        frame.setIzRacuna(true);
        frame.getGridVeza().clearData();
        frame.getGridVeza().reloadData();
    }

    /**
     * Builds the racun query and hands it to QueryUtil, which adds the grid's own filter and sort
     * columns and the paging given by action and startIndex.
     */
    public Response loadData(int action, int startIndex, java.util.Map filteredColumns, java.util.ArrayList currentSortedColumns, java.util.ArrayList currentSortedVersusColumns, Class valueObjectType, java.util.Map otherGridParams) {
        try {
            // The subject, partner and filterOstatak values are concatenated into the SQL text.
            // Filter 3 passes every row, 0 or 2 keep only ostatak <> 0, and any other value
            // matches no row. The analitika test keeps debit-side rows for analitika 1 and
            // credit-side rows for analitika 2. For example, an analitika 1 row with duguje 500 is
            // kept, one with potrazuje 500 is dropped, and one with potrazuje -50 is kept.
            String sql = "SELECT knjige_glavna.knjige_glavna_id,knjige_glavna.konto_id,knjige_glavna.partneri_id,knjige_glavna.brojracuna,knjige_glavna.opisknjizenja,knjige_glavna.dpo,knjige_glavna.valuta,knjige_glavna.duguje,knjige_glavna.potrazuje,knjige_glavna.ostatak,kontni_plan.analitika,(case when knjige_glavna.ostatak = 0 then 1 else 0 end) as zatvori from knjige_glavna, kontni_plan where knjige_glavna.subjekti_id = " + frame.getSubjektId() + " and knjige_glavna.konto_id = ? and knjige_glavna.partneri_id = " + frame.getPartnerId() + " AND knjige_glavna.konto_id = kontni_plan.konto_id AND (" + filterOstatak + " = 3 " +
                    "    OR (" + filterOstatak + " = 0 AND knjige_glavna.ostatak <> 0) " +
                    "    OR (" + filterOstatak + " = 2 AND knjige_glavna.ostatak <> 0)) " +
                    "AND ((kontni_plan.analitika = 1 AND knjige_glavna.duguje > 0)" +
                    "  OR (kontni_plan.analitika = 2 AND knjige_glavna.potrazuje > 0)" +
                    " OR (kontni_plan.analitika = 1 AND knjige_glavna.potrazuje < 0)" +
                    " OR (kontni_plan.analitika = 2 AND knjige_glavna.duguje < 0)) ORDER BY knjige_glavna.valuta, knjige_glavna.knjige_glavna_id";
            // The only bound parameter is the konto id, and it fills the single ? in the SQL.
            ArrayList values = new ArrayList();
            values.add(frame.getKontoId());
            // Maps each value-object attribute to the SQL expression QueryUtil uses when the user
            // filters or sorts on that column. zatvori maps to the CASE alias, not to a table
            // column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigeGlavnaId", "knjige_glavna.knjige_glavna_id");
            attribute2dbField.put("kontoId", "knjige_glavna.konto_id");
            attribute2dbField.put("partneriId", "knjige_glavna.partneri_id");
            attribute2dbField.put("brojRacuna", "knjige_glavna.brojracuna");
            attribute2dbField.put("opisKnjizenja", "knjige_glavna.opisknjizenja");
            attribute2dbField.put("dpo", "knjige_glavna.dpo");
            attribute2dbField.put("valuta", "knjige_glavna.valuta");
            attribute2dbField.put("duguje", "knjige_glavna.duguje");
            attribute2dbField.put("potrazuje", "knjige_glavna.potrazuje");
            attribute2dbField.put("zatvori", "zatvori");
            attribute2dbField.put("ostatak", "knjige_glavna.ostatak");
            attribute2dbField.put("kontoAnalitika", "kontni_plan.analitika");

            // The "1" and "0" arguments are the column values QueryUtil reads as true and false.
            // They match the 1 or 0 the CASE yields for zatvori, which is 1 only when ostatak is
            // 0.
            return QueryUtil.getQuery(conn, sql, values,
                    attribute2dbField, ZatvaranjeStavkiRacunGridVO.class, "1", "0",
                    new GridParams(action, startIndex, filteredColumns,
                            currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, including one from the frame getters, becomes an ErrorResponse carrying
            // the message instead of propagating to the grid.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Only a click on the ostatak cell does anything. It copies that row's ostatak into the
     * vrednostRacuna field and reloads the link grid from the racun side.
     */
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct) {
        if (attributeName.equals("ostatak")) {
            // The row is taken from the grid's current selection, not from the rowNumber argument.
            int row = frame.getGridStavke().getSelectedRow();
            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            frame.getVrednostRacuna().setValue(vo.getOstatak());
            frame.setIzRacuna(true);
            frame.getGridVeza().clearData();
            frame.getGridVeza().reloadData();
        }
    }

    /**
     * Every cell edit is accepted unchanged.
     */
    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public void loadDataCompleted(boolean error) {
        // nista
    }

    /**
     * Sums ostatak over all selected racun rows, not just rowNumber, and shows the total in
     * vrednostRacuna. For example, selecting rows with 100, -30 and null gives 70. The call with
     * -1 (no row) leaves the field as it was.
     */
    public void rowChanged(int rowNumber) {
        if (rowNumber != -1) {
            BigDecimal gornjaVrednost = new BigDecimal(0);
            int[] selection = frame.getGridStavke().getSelectedRows();
            for (int i = 0; i < selection.length; i++) {
                ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(selection[i]);
                // A null ostatak adds nothing to the total instead of failing the sum.
                if (vo.getOstatak() != null) {
                    gornjaVrednost = gornjaVrednost.add(vo.getOstatak());
                }
            }
            frame.getVrednostRacuna().setValue(gornjaVrednost);
        }
    }

    /**
     * Colours cells by value. Negative duguje or potrazuje is red. For ostatak, a value that
     * disagrees with the link table is pale yellow, then negative is red and zero is green.
     * Everything else gets the grid default.
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("duguje") || attributedName.equals("potrazuje")) {
            BigDecimal vrednost = (BigDecimal) value;
            // compareTo returns -1 for a value below zero, so this test is the same as "negative".
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255, 100, 100);
            }
        }
        if (attributedName.equals("ostatak")) {
            ZatvaranjeStavkiRacunGridVO gridVO = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            // Checks the stored ostatak against duguje, potrazuje and the linked sum. Each paint
            // of an ostatak cell therefore runs one query through izracunajZatvoreno.
            boolean ispravanOstatak = getIspravanOstatak(gridVO.getKnjigeGlavnaId(), gridVO.getDuguje(), gridVO.getPotrazuje(), gridVO.getOstatak());
            // The mismatch colour is returned before the sign checks, so an inconsistent row is
            // yellow even when its ostatak is negative or zero.
            if (!ispravanOstatak) {
                return new Color(255, 255, 204);
            }
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255, 100, 100);
            }
            // compareTo ignores scale, so 0 and 0.00 both count as zero and turn green.
            if (vrednost.compareTo(BigDecimal.ZERO) == 0) {
                return new Color(153, 255, 153);
            }

        }
        // Any other column, or a positive ostatak that matches, falls through to the default
        // colour.
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Returns true when ostatak equals duguje minus the absolute potrazuje minus the sum already
     * linked. For example, duguje 1000, potrazuje 0 and 400 linked give 600 expected, so a stored
     * ostatak of 600 returns true and 650 returns false.
     */
    public boolean getIspravanOstatak(int knjigeGlavnaId, BigDecimal duguje, BigDecimal potrazuje, BigDecimal ostatak) {
        boolean tacno = true;
        // potrazuje is always subtracted by its absolute value. duguje 0 with potrazuje -200
        // therefore starts at -200, the same as potrazuje 200 would.
        BigDecimal pocetniOstatak = duguje.add(potrazuje.abs().negate());
        BigDecimal izracunatOstatak = new BigDecimal(0);
        // izracunajZatvoreno returns zero rather than null when there are no links or the query
        // fails, so the branch below is always taken.
        BigDecimal sumaZatvoreno = izracunajZatvoreno(knjigeGlavnaId);
        if (sumaZatvoreno != null) {
            izracunatOstatak = pocetniOstatak.add(sumaZatvoreno.negate());
        }
        // compareTo is used, not equals, so 600 and 600.00 are treated as equal.
        if (ostatak.compareTo(izracunatOstatak) != 0) {
            tacno = false;
        }
        return tacno;
    }

    /**
     * Returns the total iznos linked to this knjige_glavna id through veza_racuni_uplate, or zero
     * when the row has no links.
     */
    public BigDecimal izracunajZatvoreno(int knjigeGlavnaId) {
        BigDecimal sumaIznos = new BigDecimal(0);
        Statement stmt = null;
        try {
            String query = "SELECT sum(iznos) FROM veza_racuni_uplate WHERE veza_racuni_uplate.id_racun = " + knjigeGlavnaId;
            stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                // SUM over no matching rows yields SQL NULL, so the starting zero is kept in that
                // case.
                if (rset.getBigDecimal(1) != null) {
                    sumaIznos = rset.getBigDecimal(1);
                }
            }
            rset.close();
        } catch (SQLException ex) {
            // A query failure is only logged, and the method still returns zero.
            Exceptions.printStackTrace(ex);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        return sumaIznos;
    }

    /**
     * Resets the selected row's ostatak only after confirmation, and only when
     * kontrolaIzjednaciOstatak finds no link for it. Linked rows get a message and stay unchanged.
     */
    public void izjednaciOstatak() {
        if (!kontrolaIzjednaciOstatak()) {
            int izbor = OptionPane.showConfirmDialog(frame, "Da li izjednačujete ostatak račun ?", "Izjednačavanje ostatka", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                izjednaciOstatakVrednost();
            }
        } else {
            OptionPane.showMessageDialog(frame, "Stavka je vezana ne možete\nizjednačiti ostatak", "Izjednačavanje ostatka", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Counts the veza_racuni_uplate rows whose id_racun is the selected racun row's id. Returns
     * true when there is at least one.
     */
    private boolean kontrolaIzjednaciOstatak() {
        boolean tacno = false;
        try {
            int row = frame.getGridStavke().getSelectedRow();
            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            String query = "SELECT count(*) FROM veza_racuni_uplate WHERE veza_racuni_uplate.id_racun = " + vo.getKnjigeGlavnaId();
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                if (rset.getInt(1) > 0) {
                    tacno = true;
                }
            }
            stmt.close();
        } catch (SQLException ex) {
            // A failed query leaves the result false, which izjednaciOstatak reads as "no links"
            // and so offers the reset.
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Writes the value from izracunajOstatak into knjige_glavna.ostatak for the selected row, then
     * mirrors it into the grid so no full reload is needed.
     */
    private void izjednaciOstatakVrednost() {
        try {
            int row = frame.getGridStavke().getSelectedRow();
            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            String sql = "UPDATE knjige_glavna SET ostatak = ? WHERE knjige_glavna_id = ?";
            BigDecimal ostatak = izracunajOstatak();
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setBigDecimal(1, ostatak);
            stmt.setInt(2, vo.getKnjigeGlavnaId());
            stmt.execute();
            // Column 10 of the racun model is the same index the matching methods write the racun
            // ostatak to. The shown value thus matches the stored one.
            frame.getGridStavke().getVOListTableModel().setValueAt(ostatak, row, 10);
            // The commit is explicit because JDBC rejects commit on a connection in auto-commit
            // mode, so this code depends on auto-commit being off.
            conn.commit();
            stmt.close();
            // The bottom table is reloaded so its totals include the new ostatak.
            frame.getGridStavke().getBottomTable().clearData();
            frame.getGridStavke().getBottomTable().reload();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Derives the ostatak of the selected row from its own amounts, ignoring any links. If only
     * one of duguje or potrazuje is non-zero, that value is used as is. If both are non-zero, the
     * absolute difference is used. The same numbers give the same result for analitika 1 and 2.
     */
    private BigDecimal izracunajOstatak() {
        BigDecimal ostatak = new BigDecimal(0);
        int row = frame.getGridStavke().getSelectedRow();
        ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
        if (vo.getKontoAnalitika() == 1 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getDuguje();
        }
        if (vo.getKontoAnalitika() == 1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getPotrazuje();
        }
        // For example, duguje 500 and potrazuje 200 give |500 - 200| = 300.
        if (vo.getKontoAnalitika() == 1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0) {
            ostatak = vo.getDuguje().add(vo.getPotrazuje().negate()).abs();
        }

        if (vo.getKontoAnalitika() == 2 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getPotrazuje();
        }
        if (vo.getKontoAnalitika() == 2 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getDuguje();
        }
        // Mirrors the analitika 1 case. |potrazuje - duguje| has the same magnitude, so 200 and
        // 500 again give 300.
        if (vo.getKontoAnalitika() == 2 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0) {
            ostatak = vo.getPotrazuje().add(vo.getDuguje().negate()).abs();
        }

        // Zero is returned when both amounts are zero or analitika is neither 1 nor 2. The six
        // branches exclude one another, so their order does not matter.
        return ostatak;
    }

    /**
     * Deletes every link of every racun row currently in the grid model, not only the selected
     * rows. It does not reset ostatak or reload any grid.
     */
    public void otvoriRacune() {
        try {
            PreparedStatement stmt = null;
            for (int i = 0; i < frame.getGridStavke().getVOListTableModel().getRowCount(); i++) {
                try {
                    ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
                    String sql = "DELETE FROM veza_racuni_uplate WHERE id_racun = ?";
                    stmt = conn.prepareStatement(sql);
                    stmt.setInt(1, vo.getKnjigeGlavnaId());
                    stmt.execute();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            // All the deletes are committed together once the loop ends.
            conn.commit();
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Pairs each selected racun row with the selected uplata rows in selection order. Each pairing
     * inserts a link through upisiZatvaranje and writes the new ostatak into column 10 of the
     * racun model and column 9 of the uplata model. The racun ostatak is re-read from voRacun
     * before each uplata, and the inner loop breaks once the racun is fully covered.
     */
    public void zatvoriSelektovano() {
        int[] selektRacun = frame.getGridStavke().getSelectedRows();
        int[] selektUplata = frame.getGridStavkeUplata().getSelectedRows();
        for (int i = 0; i < selektRacun.length; i++) {
            ZatvaranjeStavkiRacunGridVO voRacun = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(selektRacun[i]);
            // A racun row with zero ostatak is skipped entirely.
            if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) != 0) {
                for (int j = 0; j < selektUplata.length; j++) {
                    ZatvaranjeStavkiUplataGridVO voUplata = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(selektUplata[j]);

                    // Uplata rows with zero ostatak are passed over, so one uplata is not linked
                    // twice in a single run once it has been zeroed.
                    if (voUplata.getOstatak().compareTo(BigDecimal.ZERO) != 0) {
                        // Handles the case where both ostatak values have the same sign.
                        if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) > 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) > 0 || voRacun.getOstatak().compareTo(BigDecimal.ZERO) < 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) < 0) {
                            // Equal magnitudes close both rows with a link for the full racun
                            // ostatak and stop looking at further uplata rows.
                            if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == 0) {
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektUplata[j], 9);
                                break;
                            } else if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == -1) {
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), voRacun.getOstatak());
                                BigDecimal ostalo = voUplata.getOstatak().add(voRacun.getOstatak().negate());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostalo, selektUplata[j], 9);
                                break;
                            } else {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak().negate());
                                BigDecimal iznos = voRacun.getOstatak().add(ostalo.negate());
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), iznos);
                                frame.getGridStavke().getVOListTableModel().setValueAt(ostalo, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektUplata[j], 9);
                            }
                        }

                        // Handles the case of opposite signs. It cannot also fire for a pair just
                        // handled above: the uplata is then zero or both values still share a
                        // sign.
                        if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) > 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) < 0 || voRacun.getOstatak().compareTo(BigDecimal.ZERO) < 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) > 0) {
                            // With equal magnitudes the link is stored with the racun's signed
                            // ostatak, and both rows become zero.
                            if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == 0) {
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektUplata[j], 9);
                                break;
                            } else if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == -1) {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak());
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostalo, selektUplata[j], 9);
                                break;
                            } else {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak());
                                BigDecimal iznos = voRacun.getOstatak().add(ostalo.negate());
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), iznos);
                                frame.getGridStavke().getVOListTableModel().setValueAt(ostalo, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektUplata[j], 9);
                            }
                        }
                    }
                }
            }
        }

        // The link grid is reloaded from the racun side when exactly one racun row is selected.
        // Otherwise it reloads from the uplata side when exactly one uplata row is selected, and
        // it is left untouched when neither count is one.
        if (selektRacun.length == 1 || selektUplata.length == 1) {
            if (selektRacun.length == 1) {
                frame.setIzRacuna(true);
                frame.getGridVeza().clearData();
                frame.getGridVeza().reloadData();
            } else {
                frame.setIzRacuna(false);
                frame.getGridVeza().clearData();
                frame.getGridVeza().reloadData();
            }
        }
        // Both footer tables are cleared and reloaded so their totals reflect the ostatak values
        // written into the models.
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavkeUplata().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
        frame.getGridStavkeUplata().getBottomTable().reload();
    }

    /**
     * Inserts one link row between a racun id and an uplata id for the given signed iznos.
     */
    private void upisiZatvaranje(int idRacun, int idUplata, BigDecimal iznos) {
        try {
            String sql = "INSERT INTO veza_racuni_uplate (id_racun, id_uplata, iznos) values (?,?,?)";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setInt(1, idRacun);
            stmt.setInt(2, idUplata);
            stmt.setBigDecimal(3, iznos);
            stmt.execute();
            // Each link is committed on its own, so links already written stay even if a later one
            // in the same matching run fails.
            conn.commit();
            stmt.close();
        } catch (SQLException ex) {
            // A failed insert is only logged, and the caller still updates the grid values as if
            // it had succeeded.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Uses the same matching rules as zatvoriSelektovano, but over every row of both grids in
     * model order. Racun rows arrive from loadData sorted by valuta, then id, unless the user
     * re-sorts.
     */
    public void zatvoriPoValuti() {
        int brojRacun = frame.getGridStavke().getVOListTableModel().getRowCount();
        int brojUplata = frame.getGridStavkeUplata().getVOListTableModel().getRowCount();
        // Racun rows are walked in model order, so earlier rows take the uplata amounts first.
        for (int i = 0; i < brojRacun; i++) {
            ZatvaranjeStavkiRacunGridVO voRacun = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
            if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) != 0) {
                for (int j = 0; j < brojUplata; j++) {
                    ZatvaranjeStavkiUplataGridVO voUplata = (ZatvaranjeStavkiUplataGridVO) frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(j);

                    if (voUplata.getOstatak().compareTo(BigDecimal.ZERO) != 0) {

                        // Same-sign and opposite-sign handling, with the same ostalo and iznos
                        // arithmetic and the same break rules as in zatvoriSelektovano.
                        if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) > 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) > 0 || voRacun.getOstatak().compareTo(BigDecimal.ZERO) < 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) < 0) {
                            if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == 0) {
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, j, 9);
                                break;
                            } else if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == -1) {
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), voRacun.getOstatak());
                                BigDecimal ostalo = voUplata.getOstatak().add(voRacun.getOstatak().negate());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostalo, j, 9);
                                break;
                            } else {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak().negate());
                                BigDecimal iznos = voRacun.getOstatak().add(ostalo.negate());
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), iznos);
                                frame.getGridStavke().getVOListTableModel().setValueAt(ostalo, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, j, 9);
                            }
                        }

                        if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) > 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) < 0 || voRacun.getOstatak().compareTo(BigDecimal.ZERO) < 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) > 0) {
                            if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == 0) {
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, j, 9);
                                break;
                            } else if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == -1) {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak());
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostalo, j, 9);
                                break;
                            } else {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak());
                                BigDecimal iznos = voRacun.getOstatak().add(ostalo.negate());
                                upisiZatvaranje(voRacun.getKnjigeGlavnaId(), voUplata.getKnjigeGlavnaId(), iznos);
                                frame.getGridStavke().getVOListTableModel().setValueAt(ostalo, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, j, 9);
                            }
                        }
                    }
                }
            }
        }

        // Only the footer tables are refreshed here; unlike zatvoriSelektovano, this method never
        // reloads the link grid.
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavkeUplata().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
        frame.getGridStavkeUplata().getBottomTable().reload();

    }

    /**
     * Resets ostatak for every racun row in the grid that has no link, while a wait dialog is
     * shown. Linked rows are left as they are.
     */
    public void izjednaciOstatakVise() {
        int brojRacun = frame.getGridStavke().getVOListTableModel().getRowCount();
        WaitDialog.setPoruka("Izjednačavanje ostatka...");
        WaitDialog.showDialog();
        for (int i = 0; i < brojRacun; i++) {
            ZatvaranjeStavkiRacunGridVO voRacun = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
            // Rows with at least one link, or rows whose count query fails and reports true, are
            // not reset.
            if (!kontrolaIzjednaciOstatakVise(voRacun.getKnjigeGlavnaId())) {
                izjednaciOstatakVrednostVise(i);
            }
        }
        WaitDialog.hideDialog();
        // The stored values are not written back into the model row by row, so the whole grid is
        // reloaded to show them.
        frame.getGridStavke().clearData();
        frame.getGridStavke().reloadData();
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
    }

    /**
     * Same link count as kontrolaIzjednaciOstatak, but for an explicit id instead of the selected
     * row.
     */
    private boolean kontrolaIzjednaciOstatakVise(int knjgeGlavnaId) {
        boolean tacno = false;
        try {
            String query = "SELECT count(*) FROM veza_racuni_uplate WHERE veza_racuni_uplate.id_racun = " + knjgeGlavnaId;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                if (rset.getInt(1) > 0) {
                    tacno = true;
                }
            }
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Stores izracunajOstatak(row) as the row's ostatak without touching the grid model.
     */
    private void izjednaciOstatakVrednostVise(int row) {
        try {
            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            String sql = "UPDATE knjige_glavna SET ostatak = ? WHERE knjige_glavna_id = ?";
            BigDecimal ostatak = izracunajOstatak(row);
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setBigDecimal(1, ostatak);
            stmt.setInt(2, vo.getKnjigeGlavnaId());
            stmt.execute();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Same rules as izracunajOstatak(), applied to the given model row instead of the current
     * selection.
     */
    private BigDecimal izracunajOstatak(int row) {
        BigDecimal ostatak = new BigDecimal(0);
        ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
        if (vo.getKontoAnalitika() == 1 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getDuguje();
        }
        if (vo.getKontoAnalitika() == 1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getPotrazuje();
        }
        if (vo.getKontoAnalitika() == 1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0) {
            ostatak = vo.getDuguje().add(vo.getPotrazuje().negate()).abs();
        }

        if (vo.getKontoAnalitika() == 2 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getPotrazuje();
        }
        if (vo.getKontoAnalitika() == 2 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getDuguje();
        }
        if (vo.getKontoAnalitika() == 2 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0) {
            ostatak = vo.getPotrazuje().add(vo.getDuguje().negate()).abs();
        }

        return ostatak;
    }
/**
 * metoda koja postavlja filter ostatka za upit stavki
 * @param filt int - 3 = sve stavke, 0 i 2 = samo stavke sa ostatkom razlicitim od nule
 */
    public void setFilterOstatak(int filt) {
        // Only stores the value. The grid shows the new filter after its next loadData call.
        filterOstatak = filt;
    }
}
