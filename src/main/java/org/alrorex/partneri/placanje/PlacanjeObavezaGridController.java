/*
 * Drives the payment-obligation grid by loading rows of placanje_tabela, joined with partneri, for
 * the subject and account chosen in the frame's header form. It writes grid edits and deletions
 * back to that table and runs two bulk actions on the same rows: a percentage reduction of amounts
 * and the forming of a statement through a database function. Each database call uses the one
 * connection taken when the controller is built and ends its own transaction with commit, or with
 * rollback on failed updates and deletes. After edits and deletes the grid's bottom table is
 * rebuilt, and afterDeleteGrid relies on beforeDeleteGrid having saved the selected row first.
 */
package org.alrorex.partneri.placanje;

import java.awt.Color;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.placanje.PlacanjeObavezaGridVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public final class PlacanjeObavezaGridController extends GridController implements GridDataLocator {

    /**
     * Shared by every query in this class; methods end their work with commit or rollback but
     * never close it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private PlacanjeObavezaFrame frame = null;
    /**
     * Index of the row selected just before a delete, written by beforeDeleteGrid and read by
     * afterDeleteGrid to decide which row to select afterwards.
     */
    private int preDeleteN = 0;

    public PlacanjeObavezaGridController(PlacanjeObavezaFrame frame) {
        this.frame = frame;
    }
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        // The header value object supplies both query parameters and statusPregleda, which chooses
        // between all rows and only marked ones.
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String sql;
        try {
            // Status 0 lists every row of the subject and account; any other value adds obelezen =
            // 1. Both variants sort by partner short name, valuta and id, so a partner's rows stay
            // together.
            if (vo.getStatusPregleda() == 0) {
                sql =
                        "SELECT placanje_tabela.placanje_tabela_id,"
                        + "placanje_tabela.partneri_id,"
                        + "partneri.partneri_sifra as partneri_sifra,"
                        + "partneri.kratak_naziv,"
                        + "partneri.mesto,"
                        + "placanje_tabela.knjige_glavna_id,"
                        + "placanje_tabela.brojracuna,"
                        + "placanje_tabela.datumracuna,"
                        + "placanje_tabela.valuta,"
                        + "placanje_tabela.iznos,"
                        + "placanje_tabela.obelezen,"
                        + "placanje_tabela.tekuci_racun,"
                        + "placanje_tabela.iznos_racuna,"
                        + "placanje_tabela.vrstadokumenta_id"
                        + " from placanje_tabela, partneri "
                        + "where placanje_tabela.subjekti_id = ?"
                        + " and placanje_tabela.konto_id = ?"
                        + " AND partneri.partneri_id = placanje_tabela"
                        + ".partneri_id ORDER BY partneri.kratak_naziv, "
                        + "placanje_tabela.valuta, placanje_tabela.placanje_tabela_id";
            } else {
                // only marked rows
                sql =
                        "SELECT placanje_tabela.placanje_tabela_id,"
                        + "placanje_tabela.partneri_id,"
                        + "partneri.partneri_sifra as partneri_sifra,"
                        + "partneri.kratak_naziv,"
                        + "partneri.mesto,"
                        + "placanje_tabela.knjige_glavna_id,"
                        + "placanje_tabela.brojracuna,"
                        + "placanje_tabela.datumracuna,"
                        + "placanje_tabela.valuta,"
                        + "placanje_tabela.iznos,"
                        + "placanje_tabela.obelezen,"
                        + "placanje_tabela.tekuci_racun,"
                        + "placanje_tabela.iznos_racuna,"
                        + "placanje_tabela.vrstadokumenta_id"
                        + " from placanje_tabela, partneri "
                        + "where placanje_tabela.subjekti_id = ? "
                        + "AND placanje_tabela.konto_id = ?"
                        + " AND placanje_tabela.obelezen = 1 "
                        + "AND partneri.partneri_id = placanje_tabela.partneri_id "
                        + "ORDER BY partneri.kratak_naziv, placanje_tabela.valuta,"
                        + "placanje_tabela.placanje_tabela_id";
            }
            // Binds the two placeholders in order, subject id first and account id second; both
            // query variants have exactly these two.
            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getKontoId());
            // Maps each value-object attribute to the column or alias used when the grid filters
            // or sorts on it; sifraPartnera maps to the alias partneri_sifra from the select list.
            HashMap attribute2dbField = new HashMap();
            attribute2dbField.put("placanjeTabelaId", "placanje_tabela.placanje_tabela_id");
            attribute2dbField.put("partneriId", "placanje_tabela.partneri_id");
            attribute2dbField.put("sifraPartnera", "partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera", "partneri.mesto");
            attribute2dbField.put("knjigeGlavnaId", "placanje_tabela.knjige_glavna_id");
            attribute2dbField.put("brojRacuna", "placanje_tabela.brojracuna");
            attribute2dbField.put("datumRacuna", "placanje_tabela.datumracuna");
            attribute2dbField.put("valuta", "placanje_tabela.valuta");
            attribute2dbField.put("iznos", "placanje_tabela.iznos");
            attribute2dbField.put("obelezen", "placanje_tabela.obelezen");
            attribute2dbField.put("tekuciRacun", "placanje_tabela.tekuci_racun");
            attribute2dbField.put("iznosRacuna", "placanje_tabela.iznos_racuna");
            attribute2dbField.put("vrstadokumentaId", "placanje_tabela.vrstadokumenta_id");
            // QueryUtil runs the query with the grid's paging, filter and sort settings and fills
            // PlacanjeObavezaGridVO objects; the "1" and "0" arguments match the 1 and 0 that
            // updateRecords stores in obelezen.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    attribute2dbField,
                    PlacanjeObavezaGridVO.class,
                    "1",
                    "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure, including a failed cast of the header object, becomes an ErrorResponse
            // carrying the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Commits even after a read, so the shared connection does not keep this query's
                // transaction open into later calls.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One statement is reused for every changed row; only iznos, obelezen and tekuci_racun
            // are written, and other columns keep their stored values.
            stmt = conn.prepareStatement("update placanje_tabela set iznos=?, obelezen=?, tekuci_racun=? where placanje_tabela_id=?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                PlacanjeObavezaGridVO vo = (PlacanjeObavezaGridVO) persistentObjects.get(i);
                // A missing amount is stored as zero rather than null.
                stmt.setBigDecimal(1, vo.getIznos() == null ? new BigDecimal(0) : vo.getIznos());
                // The mark flag is stored as an integer 0 or 1.
                stmt.setInt(2, vo.isObelezen() == Boolean.FALSE ? 0 : new Integer(1));
                stmt.setString(3, vo.getTekuciRacun());
                stmt.setInt(4, vo.getPlacanjeTabelaId());
                stmt.execute();
            }
            // All rows are committed together; if one fails, the rows before it are rolled back.
            conn.commit();
            // The edited objects are returned as the saved rows, so the grid keeps the values the
            // user entered.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            try {
                // Undoes the rows already updated in this call; an error from rollback itself is
                // ignored so the original message is returned.
                conn.rollback();
            } catch (SQLException e) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    // Closing in finally releases the statement on both the success and the error
                    // path.
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void afterEditGrid(GridControl grid) {
        // The bottom table is emptied and reloaded after each edit, so it is rebuilt from the
        // saved rows.
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
    }

    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        // Must run before the delete so afterDeleteGrid can compare the remaining row count with
        // this index.
        preDeleteN = frame.getGridStavke().getSelectedRow();
        return true;
    }

    @Override
    public void afterDeleteGrid() {
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
        int brojRedova;
        brojRedova = frame.getGridStavke().getVOListTableModel().getRowCount();
        if (brojRedova > 0) {
            // Whenever rows remain, the last one is selected first; the branches below may then
            // move the selection.
            frame.getGridStavke().setRowSelectionInterval(
                    frame.getGridStavke().getVOListTableModel().getRowCount() - 1,
                    frame.getGridStavke().getVOListTableModel().getRowCount() - 1);
        }
        if (brojRedova == 0) {
            // With no rows left, the detail form gets an empty object and pull shows its empty
            // values, so no deleted row stays visible.
            frame.getFormDetaljPanel().getVOModel().setValueObject(new PlacanjeObavezaVO());
            frame.getFormDetaljPanel().pull();
            return;
        } else {
            // Example: with 5 rows, deleting the last one (index 4) leaves 4, equal to preDeleteN,
            // so index 3, the new last row, is selected.
            if (brojRedova == preDeleteN) {
                frame.getGridStavke().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                frame.getFormDetaljPanel().executeReload();
                return;
            }
            else {
                // Example: with 5 rows, deleting index 2 leaves 4 > 2, so index 2, the row that
                // moved up into that place, is selected. If fewer rows remain than preDeleteN,
                // only the last-row selection above stays and the detail form is not reloaded.
                if (brojRedova > preDeleteN) {
                frame.getGridStavke().setRowSelectionInterval(preDeleteN, preDeleteN);
                frame.getFormDetaljPanel().executeReload();
                return;
                }
            }
        }

    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Rows are deleted one at a time by id; an error rolls back the rows deleted before it.
            stmt = conn.prepareStatement("delete from placanje_tabela " + "WHERE placanje_tabela_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                PlacanjeObavezaGridVO vo = (PlacanjeObavezaGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPlacanjeTabelaId());
                stmt.execute();
            }
            // Commits only after every id in the list has been deleted.
            conn.commit();
            return new VOResponse(true);
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct) {
        if (attributeName.equals("ostatak")) {
        }
    }

    @Override
    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
        // Every cell edit is accepted without checks.
        return true;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected, so nothing is reloaded.
        if (rowNumber != -1) {
            // The detail form follows the grid selection only while it is read-only, so a detail
            // form being edited is not replaced with another row.
            if (frame.getFormDetaljPanel().getMode() == Consts.READONLY) {
                frame.getGridStavke().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormDetaljPanel().reload();
            }
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // negative amounts are highlighted in red
        if (attributedName.equals("iznos")) {
            BigDecimal vrednost = (BigDecimal) value;
            // A null amount falls through to the default color.
            if (vrednost != null && vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new java.awt.Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Commas are removed before parsing, so "1,000" reads as 1000. Each amount becomes
     * iznos*proc/100 rounded to two decimals; with "80", 125.50 becomes 100.40. A null proc
     * changes nothing, and only SQLException is caught here.
     */
    public void umanjiZaProcenat(String proc) {
        try {
            if (proc != null) {
                BigDecimal procenat = new BigDecimal(proc.replaceAll(",", ""));
                PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
                // Only rows of the subject and account chosen in the header form are changed.
                PreparedStatement stmt = conn.prepareStatement("update placanje_tabela set iznos = Round(iznos*?/100,2) where subjekti_id = ? and konto_id = ?");
                stmt.setBigDecimal(1, procenat);
                stmt.setObject(2, vo.getSubjektiId());
                stmt.setString(3, vo.getKontoId());
                stmt.execute();
                stmt.close();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // Commit runs also when proc is null or the update failed.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Screen bounds of the frame's graphics configuration, used only to place the statement
     * dialog.
     */
    private Rectangle bounds;
    public void napraviIzvodGk() {
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // The dialog starts with the header's payment date and subject; the document type and date
        // are read from it after it closes.
        PlacanjObavezaIzvodDialog racdlg = new PlacanjObavezaIzvodDialog(null, true, vo.getDatumPlacanja(), vo.getSubjektiId());
        bounds = frame.getGraphicsConfiguration().getBounds();
        // Puts the dialog's top-left corner 200 pixels left of and 75 pixels above the screen
        // center.
        racdlg.setLocation((int)bounds.getWidth()/2-200,(int)bounds.getHeight()/2-75);
        racdlg.setVisible(true);
        Date datumRacuna = new Date(racdlg.getDatumOs().getTime());
        Integer vrstaDokumenta = racdlg.getVd();
        String poruka = "SubjektId: " + vo.getSubjektiId() + "\n"
                        + "Naziv VD: " + racdlg.getNazivVd() + "\n"
                        + "VD: " + vrstaDokumenta + "\n"
                        + "Datum: " + datumRacuna + "\n\n"
                        + "Formirate dokument ?\n\n";
        // The statement is formed only when the dialog reports potvrda 1 and the user then answers
        // OK to the summary message.
        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka,
                                                                "Formiranje Izvoda",
                                                                NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                try {
                    // The database function receives subject, document type, account and date, in
                    // that order.
                    String upit = "SELECT placanje_obaveza_izvod(?,?,?,?)";
                    WaitDialog.setPoruka("Formiram Izvod");
                    WaitDialog.showDialog();
                    PreparedStatement stmt = conn.prepareStatement(upit);
                    stmt.setObject(1, vo.getSubjektiId());
                    stmt.setObject(2, vrstaDokumenta);
                    stmt.setString(3, vo.getKontoId());
                    stmt.setDate(4, datumRacuna);
                    // The result set is closed without being read; only the function's effect on
                    // the database matters, and the commit in finally keeps it.
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                    stmt.close();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(null, "Formiran izvod");
                } catch (SQLException ex) {
                    // The wait dialog is hidden before the error box too, so it does not stay open
                    // over the error.
                    WaitDialog.hideDialog();
                    Exceptions.printStackTrace(ex);
                    JOptionPane.showMessageDialog(null, ex.getMessage(), "Formiranje Izvoda", JOptionPane.ERROR_MESSAGE);
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }
            }
        }
    }

}
