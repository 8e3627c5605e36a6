/*
 * Drives the invoice side of a screen that matches open invoice items against payments for one
 * subject, mark and partner. loadData fills the invoice grid from evidencija_kd. Selection events
 * put the chosen remainder into the frame's value field and reload the link grid. The matching
 * methods pair invoice and payment remainders, insert each pairing into veza_rac_upl_evkd, write
 * the new remainders into both grids' models and then refresh their bottom tables. Other methods
 * rebuild remainders from the debit and credit amounts for items that have no links, or delete
 * every link of the loaded invoices, all through one connection taken when the controller is
 * built.
 */
package org.alrorex.pk.evidencijakd;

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

import org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiRacunGridVO;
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
 * Acts as both the event controller and the data locator of the invoice grid, so that grid asks it
 * for rows and reports clicks, selection and row changes to it; the payment grid and the link grid
 * are reached only through the frame.
 */
public final class ZatvaranjeStavkiGridController extends GridController implements GridDataLocator{
    
    /**
     * Shared by every read and write in this class; changes are made permanent by explicit commit
     * calls on it, some after each statement and some once after a batch.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Supplies the subject, mark and partner ids for the query, the invoice, payment and link
     * grids, and the value field that selection fills.
     */
    private ZatvaranjeStavki frame = null;
    
    /**
     * Remainder filter spliced into the query. 0 or 2 show only rows with a non-zero remainder and
     * 3 shows every row; any other value matches none of the query's branches, so the grid loads
     * empty. It starts at 2, which shows open items only.
     */
    private int filterOstatak = 2;

    /**
     * The frame is only stored here; nothing is read from it until the grid loads or fires an
     * event.
     */
    public ZatvaranjeStavkiGridController(ZatvaranjeStavki frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
            frame.setIzRacuna(true);
            frame.getGridVeza().clearData();
            frame.getGridVeza().reloadData();
    }

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {
            frame.setIzRacuna(true);
            frame.getGridVeza().clearData();
            frame.getGridVeza().reloadData();
    }

    /**
     * Builds the query from the frame's current ids and from filterOstatak on every call, so a new
     * filter or partner takes effect on the next reload. Rows kept are items whose racun_uplata is
     * 1 with a remainder of zero or more, plus items whose racun_uplata is 2 that carry a negative
     * debit or credit amount. The computed zatvori column is 1 when the remainder is zero and 0
     * otherwise.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            String sql = "";
            // The filter test runs in the database on the spliced constant. With filterOstatak 2
            // the text reads "2 = 3 OR (2 = 0 AND ...) OR (2 = 2 AND ostatak <> 0)", so only the
            // last branch can hold.
            sql = "SELECT evidencija_kd.evidencija_id,evidencija_kd.oznaka_id,evidencija_kd.partneri_id,evidencija_kd.brojracuna,evidencija_kd.opisknjizenja,evidencija_kd.dpo,evidencija_kd.valuta,evidencija_kd.duguje,evidencija_kd.potrazuje,evidencija_kd.ostatak,(case when evidencija_kd.ostatak = 0 then 1 else 0 end) as zatvori from evidencija_kd where evidencija_kd.subjekti_id = " +
                  frame.getSubjektId() + " and evidencija_kd.oznaka_id = " + 
                  frame.getOznakaId() + " and evidencija_kd.partneri_id = " +
                  frame.getPartnerId() + " AND (" + filterOstatak + " = 3 " +
                  "    OR (" + filterOstatak + " = 0 AND evidencija_kd.ostatak <> 0) " +
                  "    OR (" + filterOstatak + " = 2 AND evidencija_kd.ostatak <> 0)) " +
                  "and ((evidencija_kd.racun_uplata = 1 and evidencija_kd.ostatak >= 0) or " +
                  "(evidencija_kd.racun_uplata = 2 and (evidencija_kd.duguje < 0 or " +
                  "evidencija_kd.potrazuje < 0))) ";
            // Rows come back ordered by valuta and then by id. zatvoriPoValuti walks the model in
            // row order, so this order decides which invoices draw on payments first.
            sql = sql + "ORDER BY evidencija_kd.valuta, evidencija_kd.evidencija_id";
            // Maps each value-object attribute to the SQL expression behind it, which QueryUtil
            // uses to apply the grid's own filter and sort columns on top of this query. zatvori
            // maps to the bare alias because it is computed rather than read from a table column.
            Map attribute2dbField = new HashMap();
      
            attribute2dbField.put("evidencijaId", "evidencija_kd.evidencija_id");
            attribute2dbField.put("oznakaId", "evidencija_kd.oznaka_id");
            attribute2dbField.put("partneriId","evidencija_kd.partneri_id");
            attribute2dbField.put("brojRacuna","evidencija_kd.brojracuna");
            attribute2dbField.put("opisKnjizenja","evidencija_kd.opisknjizenja");
            attribute2dbField.put("dpo","evidencija_kd.dpo");
            attribute2dbField.put("valuta","evidencija_kd.valuta");
            attribute2dbField.put("duguje","evidencija_kd.duguje");
            attribute2dbField.put("potrazuje","evidencija_kd.potrazuje");
            attribute2dbField.put("zatvori", "zatvori");
            attribute2dbField.put("ostatak","evidencija_kd.ostatak");
            // The "1" and "0" arguments line up with the 1 and 0 that the CASE expression yields
            // for zatvori. The empty list means no bound parameters, since every value is already
            // in the SQL text.
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,ZatvaranjeStavkiRacunGridVO.class, "1", "0",
                   new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),false);
        }
        catch (Exception ex) {
            // Any failure, database or otherwise, reaches the grid as an error response that
            // carries only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Reacts only to the ostatak column, and takes the row from the grid's current selection
     * rather than from rowNumber. The chosen remainder replaces the value field, which rowChanged
     * otherwise fills with the sum over all selected rows.
     */
    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct){
        if (attributeName.equals("ostatak")) {
            int row = frame.getGridStavke().getSelectedRow();
            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            frame.getVrednostRacuna().setValue(vo.getOstatak());
            frame.setIzRacuna(true);
            frame.getGridVeza().clearData();
            frame.getGridVeza().reloadData();
        }
    }
    
    /**
     * Every cell edit is accepted without checks.
     */
    @Override
    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }
    
    /**
     * Recomputes the value field as the sum of the remainders of all selected rows, not only the
     * changed one; rowNumber -1 leaves the field untouched. Example: selected remainders 100, -30
     * and an empty one give 70, because null remainders are skipped.
     */
    @Override
    public void rowChanged(int rowNumber) {
        if (rowNumber != -1) {
            BigDecimal gornjaVrednost = new BigDecimal(0);
            int[] selection = frame.getGridStavke().getSelectedRows();
            for (int i = 0; i < selection.length; i++) {
                ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(selection[i]);
                if (vo.getOstatak() != null) {
                    gornjaVrednost = gornjaVrednost.add(vo.getOstatak());
                }
            }
            // The field is set even when the sum is zero, for example when only rows with empty
            // remainders are selected.
            frame.getVrednostRacuna().setValue(gornjaVrednost);
        }
    }
    
    @Override
    public java.awt.Color getBackgroundColor(int row, String attributedName,
                                         Object value) {
        // negative amounts are highlighted in red
        if (attributedName.equals("duguje") || attributedName.equals("potrazuje") || attributedName.equals("ostatak")) {
            // Only these three amount columns are cast, and a null cell keeps the default colour.
            BigDecimal vrednost = (BigDecimal)value;
            if (vrednost != null && vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255,100,100);
            }
        }
        // All other cells, and non-negative amounts, fall back to the grid's default colour.
        return super.getBackgroundColor(row,attributedName,value);
    }
    
    /**
     * Rebuilds the selected invoice's remainder only when the item has no links in
     * veza_rac_upl_evkd and the user confirms. A linked item gets a message instead, and nothing
     * changes.
     */
    public void izjednaciOstatak() {
        if (!kontrolaIzjednaciOstatak()) {
            int izbor = OptionPane.showConfirmDialog(frame, "Da li izjednačujete ostatak račun ?", "Izjednačavanje ostatka", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                izjednaciOstatakVrednost();
            }
        } else {
            OptionPane.showMessageDialog(frame, "Stavka je vezana ne možete\nizjednačiti ostatak","Izjednačavanje ostatka", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * Returns true when at least one link row names the selected item as its invoice. On a
     * database error the failure is logged and false is returned, which izjednaciOstatak treats as
     * not linked.
     */
    private boolean kontrolaIzjednaciOstatak() {
        boolean tacno = false;
        try {
            int row = frame.getGridStavke().getSelectedRow();
            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            String query = "SELECT count(*) FROM veza_rac_upl_evkd WHERE veza_rac_upl_evkd.id_racun = " + vo.getEvidencijaId();
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                if (rset.getInt(1) > 0) {
                    tacno = true;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }
    
    /**
     * Writes the recalculated remainder for the selected row to the database and into the model,
     * then commits. Setting the model cell directly shows the new value without reloading the
     * grid; only the bottom table is cleared and reloaded.
     */
    private void izjednaciOstatakVrednost() {
        try {
            int row = frame.getGridStavke().getSelectedRow();
            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            String sql = "UPDATE evidencija_kd SET ostatak = ? WHERE evidencija_id = ?";
            // izracunajOstatak() reads the grid selection again, so it resolves to the same row as
            // vo.
            BigDecimal ostatak = izracunajOstatak();
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setBigDecimal(1, ostatak);
            stmt.setInt(2, vo.getEvidencijaId());
            stmt.execute();
            frame.getGridStavke().getVOListTableModel().setValueAt(ostatak,row,10);
            conn.commit();
            stmt.close();
            frame.getGridStavke().getBottomTable().clearData();
            frame.getGridStavke().getBottomTable().reload();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    // remainder rebuilt from debit/credit amounts, depending on the mark (1 or 2)
    private BigDecimal izracunajOstatak() {
        // Within each mark the three tests exclude each other, so at most one assignment runs.
        // When both amounts are zero, or the mark is neither 1 nor 2, the result stays 0. A
        // one-sided amount keeps its sign, e.g. debit -50 with credit 0 gives -50. Two non-zero
        // amounts give the absolute difference, e.g. debit 150 with credit 40 gives 110.
        BigDecimal ostatak = new BigDecimal(0);
        int row = frame.getGridStavke().getSelectedRow();
        ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
        // Both amounts are compared directly, so both must be non-null for any row passed through
        // here.
        if (vo.getOznakaId() == 1 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getDuguje();
        }
        if (vo.getOznakaId() == 1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getPotrazuje();
        }
        if (vo.getOznakaId() == 1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0) {
            ostatak = vo.getDuguje().add(vo.getPotrazuje().negate()).abs();
        }
        // For mark 2 the cases are tested in the other order and the difference is taken as credit
        // minus debit. The absolute value makes the result the same as for mark 1, e.g. credit 40
        // with debit 150 also gives 110.
        if (vo.getOznakaId() == 2 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getPotrazuje();
        }
        if (vo.getOznakaId() == 2 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getDuguje();
        }
        if (vo.getOznakaId() == 2 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0) {
            ostatak = vo.getPotrazuje().add(vo.getDuguje().negate()).abs();
        }
        return ostatak;
    }
    
    /**
     * Deletes the link rows of every item loaded in the invoice grid, one row at a time, and
     * commits once after the loop. A failed delete is logged and the loop moves on, so the other
     * deletes are still committed. Neither grid is reloaded here.
     */
    public void otvoriRacune() {
        try {
            PreparedStatement stmt = null;
            for (int i = 0; i < frame.getGridStavke().getVOListTableModel().getRowCount(); i++) {
                try {
                    ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
                    String sql = "DELETE FROM veza_rac_upl_evkd WHERE id_racun = ?";
                    stmt = conn.prepareStatement(sql);
                    stmt.setInt(1, vo.getEvidencijaId());
                    stmt.execute();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            conn.commit();
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    // column 10 of the invoice grid and column 9 of the payment grid hold the remainder
    public void zatvoriSelektovano() {
        // Pairs each selected invoice with the selected payments in selection order, skipping
        // either side whose remainder is already zero. When the invoice is used up, break moves on
        // to the next invoice. When the payment is the smaller side, the inner loop continues to
        // the next selected payment.
        int[] selektRacun = frame.getGridStavke().getSelectedRows();
        int[] selektUplata = frame.getGridStavkeUplata().getSelectedRows();
        for (int i = 0; i < selektRacun.length; i++) {
            ZatvaranjeStavkiRacunGridVO voRacun = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(selektRacun[i]);
            if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) != 0) {
                for (int j = 0; j < selektUplata.length; j++) {
                    ZatvaranjeStavkiUplataGridVO voUplata = (ZatvaranjeStavkiUplataGridVO)frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(selektUplata[j]);
                    if (voUplata.getOstatak().compareTo(BigDecimal.ZERO) != 0) {
                        // Same sign: the amount linked is whichever remainder is smaller in
                        // absolute value. Example: invoice 100 and payment 150 link 100 and leave
                        // the payment at 50. Invoice 150 and payment 100 give ostalo 50 and iznos
                        // 100, leaving the invoice at 50 and the payment at 0.
                        if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) > 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) > 0 || voRacun.getOstatak().compareTo(BigDecimal.ZERO) < 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) < 0) {
                            if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == 0) {
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektUplata[j], 9);
                                break;
                            } else if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == -1) {
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), voRacun.getOstatak());
                                BigDecimal ostalo = voUplata.getOstatak().add(voRacun.getOstatak().negate());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostalo, selektUplata[j], 9);
                                break;
                            } else {
                                // No break in this branch, because the invoice still has a
                                // remainder to carry to the next payment.
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak().negate());
                                BigDecimal iznos = voRacun.getOstatak().add(ostalo.negate());
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), iznos);
                                frame.getGridStavke().getVOListTableModel().setValueAt(ostalo, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektUplata[j], 9);
                            }
                        }
                        // Opposite signs offset by addition. Invoice 100 and payment -150 link 100
                        // and leave the payment at -50. Invoice 150 and payment -100 give ostalo
                        // 50 and iznos 100, leaving the invoice at 50. Invoice 100 and payment
                        // -100 link 100 and zero both rows.
                        if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) > 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) < 0 || voRacun.getOstatak().compareTo(BigDecimal.ZERO) < 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) > 0) {
                            if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == 0) {
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektUplata[j], 9);
                                break;
                            } else if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == -1) {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak());
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostalo, selektUplata[j], 9);
                                break;
                            } else {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak());
                                BigDecimal iznos = voRacun.getOstatak().add(ostalo.negate());
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), iznos);
                                frame.getGridStavke().getVOListTableModel().setValueAt(ostalo, selektRacun[i], 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, selektUplata[j], 9);
                            }
                        }
                    }
                }
            }
        }
        // The link grid is refreshed only when exactly one invoice or exactly one payment was
        // selected. A single invoice wins when both hold and sets the flag true; a single payment
        // sets it false. With several rows selected on both sides, the link grid keeps its old
        // rows.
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
        // Both bottom tables are cleared and reloaded after the model values change, however many
        // pairs were written.
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavkeUplata().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
        frame.getGridStavkeUplata().getBottomTable().reload();
    }
    
    /**
     * Inserts one link row and commits it at once, so every pairing written before a later failure
     * stays stored. Errors are logged and not passed on; callers carry on either way.
     */
    private void upisiZatvaranje(int idRacun, int idUplata, BigDecimal iznos) {
        try {
            String sql = "INSERT INTO veza_rac_upl_evkd (id_racun, id_uplata, iznos) values (?,?,?)";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setInt(1, idRacun);
            stmt.setInt(2, idUplata);
            stmt.setBigDecimal(3, iznos);
            stmt.execute();
            conn.commit();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Applies the same pairing rules as zatvoriSelektovano, but over every row of both grids
     * rather than the selection, and in the grids' current row order. loadData sorts invoices by
     * valuta and then id, so invoices earlier in that order draw on payments first. Unlike
     * zatvoriSelektovano, it never reloads the link grid.
     */
    public void zatvoriPoValuti() {
        int brojRacun = frame.getGridStavke().getVOListTableModel().getRowCount();
        int brojUplata = frame.getGridStavkeUplata().getVOListTableModel().getRowCount();
        for (int i = 0; i < brojRacun; i++) {
            ZatvaranjeStavkiRacunGridVO voRacun = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
            if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) != 0) {
                for (int j = 0; j < brojUplata; j++) {
                    ZatvaranjeStavkiUplataGridVO voUplata = (ZatvaranjeStavkiUplataGridVO)frame.getGridStavkeUplata().getVOListTableModel().getObjectForRow(j);
                    if (voUplata.getOstatak().compareTo(BigDecimal.ZERO) != 0) {
                        if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) > 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) > 0 || voRacun.getOstatak().compareTo(BigDecimal.ZERO) < 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) < 0) {
                            if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == 0) {
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, j, 9);
                                break;
                            } else if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == -1) {
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), voRacun.getOstatak());
                                BigDecimal ostalo = voUplata.getOstatak().add(voRacun.getOstatak().negate());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostalo, j, 9);
                                break;
                            } else {
                                // No break here either: the invoice keeps its leftover and the
                                // inner loop moves on to the next payment row.
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak().negate());
                                BigDecimal iznos = voRacun.getOstatak().add(ostalo.negate());
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), iznos);
                                frame.getGridStavke().getVOListTableModel().setValueAt(ostalo, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, j, 9);
                            }
                        }
                        if (voRacun.getOstatak().compareTo(BigDecimal.ZERO) > 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) < 0 || voRacun.getOstatak().compareTo(BigDecimal.ZERO) < 0 && voUplata.getOstatak().compareTo(BigDecimal.ZERO) > 0) {
                            if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == 0) {
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, j, 9);
                                break;
                            } else if (voRacun.getOstatak().abs().compareTo(voUplata.getOstatak().abs()) == -1) {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak());
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), voRacun.getOstatak());
                                frame.getGridStavke().getVOListTableModel().setValueAt(BigDecimal.ZERO, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(ostalo, j, 9);
                                break;
                            } else {
                                BigDecimal ostalo = voRacun.getOstatak().add(voUplata.getOstatak());
                                BigDecimal iznos = voRacun.getOstatak().add(ostalo.negate());
                                upisiZatvaranje(voRacun.getEvidencijaId(), voUplata.getEvidencijaId(), iznos);
                                frame.getGridStavke().getVOListTableModel().setValueAt(ostalo, i, 10);
                                frame.getGridStavkeUplata().getVOListTableModel().setValueAt(BigDecimal.ZERO, j, 9);
                            }
                        }
                    }
                }
            }
        }
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavkeUplata().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
        frame.getGridStavkeUplata().getBottomTable().reload();
    }
    
    /**
     * Rebuilds the remainder of every loaded invoice that has no links, with the shared wait
     * dialog shown meanwhile. Each row is updated and committed on its own, and the model is not
     * touched. The full reload of the grid afterwards is what brings the new remainders on screen.
     */
    public void izjednaciOstatakVise() {
        int brojRacun = frame.getGridStavke().getVOListTableModel().getRowCount();
        WaitDialog.setPoruka("Izjednačavanje ostatka...");
        WaitDialog.showDialog();
        for (int i = 0; i < brojRacun; i++) {
            ZatvaranjeStavkiRacunGridVO voRacun = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
            if (!kontrolaIzjednaciOstatakVise(voRacun.getEvidencijaId())) {
                izjednaciOstatakVrednostVise(i);
            }
        }
        WaitDialog.hideDialog();
        frame.getGridStavke().clearData();
        frame.getGridStavke().reloadData();
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
    }
    
    /**
     * Runs the same test as kontrolaIzjednaciOstatak, but for a given id, and closes the statement
     * and result set in finally blocks so each call in the bulk loop releases them. It returns
     * false on error, so an item whose check fails is rebuilt like an unlinked one.
     */
    private boolean kontrolaIzjednaciOstatakVise(int evidencijaId) {
        boolean tacno = false;
        try {
            String query = "SELECT count(*) FROM veza_rac_upl_evkd WHERE veza_rac_upl_evkd.id_racun = " + evidencijaId;
            Statement stmt = conn.createStatement();
            try {
                ResultSet rset = stmt.executeQuery(query);
                if (rset.next()) {
                    if (rset.getInt(1) > 0) {
                        tacno = true;
                    }
                }
                rset.close();
            } finally {
                stmt.close();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }
    
    /**
     * Updates one row's remainder in the database only. The commit sits in finally, so it runs
     * even after a failed update, and earlier rows stay committed.
     */
    private void izjednaciOstatakVrednostVise(int row) {
        try {
            ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
            String sql = "UPDATE evidencija_kd SET ostatak = ? WHERE evidencija_id = ?";
            BigDecimal ostatak = izracunajOstatak(row);
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setBigDecimal(1, ostatak);
            stmt.setInt(2, vo.getEvidencijaId());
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
     * Follows the same rules and gives the same results as izracunajOstatak(), but for an explicit
     * row index, so the bulk loop does not depend on the grid selection.
     */
    private BigDecimal izracunajOstatak(int row) {
        BigDecimal ostatak = new BigDecimal(0);
        ZatvaranjeStavkiRacunGridVO vo = (ZatvaranjeStavkiRacunGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
        if (vo.getOznakaId() == 1 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getDuguje();
        }
        if (vo.getOznakaId() == 1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getPotrazuje();
        }
        if (vo.getOznakaId() == 1 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0) {
            ostatak = vo.getDuguje().add(vo.getPotrazuje().negate()).abs();
        }
        if (vo.getOznakaId() == 2 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0 && vo.getDuguje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getPotrazuje();
        }
        if (vo.getOznakaId() == 2 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) == 0) {
            ostatak = vo.getDuguje();
        }
        if (vo.getOznakaId() == 2 && vo.getDuguje().compareTo(BigDecimal.ZERO) != 0 && vo.getPotrazuje().compareTo(BigDecimal.ZERO) != 0) {
            ostatak = vo.getPotrazuje().add(vo.getDuguje().negate()).abs();
        }
        return ostatak;
    }

    /**
     * Stores the filter for the next loadData; the grid shows the change only after it is
     * reloaded.
     */
    public void setFilterOstatak(int filt) {
        filterOstatak = filt;
    }
}
