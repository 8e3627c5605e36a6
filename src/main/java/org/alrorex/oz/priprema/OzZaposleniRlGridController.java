/*
 * Drives the employee grid of the work-list screen: it loads active employees of the entity chosen
 * in the header form, using one of three filters, saves edits to a few employee columns and
 * deletes rows, all through one JDBC connection taken when the controller is created. Selecting a
 * row copies that employee's id into the work-list and deductions header forms and reloads their
 * grids, so those grids follow the selection. The other public methods show a dialog, ask for a
 * second confirmation and call a database function for the whole entity: copying work lists,
 * deleting them by deregistration date, bulk-adding a work type or a deduction, or recalculating.
 * They then refresh the employee grid or the date combo. On SQLException prijaviGresku hides the
 * wait dialog, rolls back and shows the message, and every such method then commits in its finally
 * block.
 */
package org.alrorex.oz.priprema;

import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.obracun.OzObustaveVO;
import org.alrorex.VOObjekti.oz.obracun.OzRadneListeVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.WaitDialog;
import org.alrorex.oz.sifarnici.zaposleni.OzZaposleniFrame;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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

/**
 * Acts as the grid's controller and, through loadData, as its data locator. It keeps a reference
 * to the owning frame and reaches every other grid, form and combo through that frame's getters.
 */
public class OzZaposleniRlGridController extends GridController implements GridDataLocator {

    /**
     * Screen bounds, refreshed by each dialog method just before it positions its dialog.
     */
    private Rectangle bounds;
    private OzRadneListeFrame frame = null;
    /**
     * Connection taken once, when the field is initialized, and shared by every query, update and
     * database-function call here. Each write path calls commit or rollback on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Index of the row that was selected just before a delete. It is written by beforeDeleteGrid
     * and read by afterDeleteGrid to choose the row selected after the delete.
     */
    private int preDeleteN = 0;
    /**
     * Holds the displayer of the most recently opened maintenance window or panel; it is replaced
     * each time one is opened.
     */
    private PrikazSifarnikaDokument psd;

    public OzZaposleniRlGridController(OzRadneListeFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGridRadneListe().clearData();
        frame.getGridObustave().clearData();
        frame.getGridRadneListe().reloadData();
        frame.getGridObustave().reloadData();
    }

    //    loadData učitavanje podataka po upitu iz baze
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        // Any exception raised while building or running the query, such as a failed cast of the
        // header value object, is returned as an ErrorResponse carrying its message instead of
        // being thrown to the grid.
        try {
            // dodao tako da bi dohvatio SubjektId iz forme
            OzSubjektiComboVO voz = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();

            // The SQL text and the bind values are chosen by frame.getFilterListi(): 0, 1 and 2
            // each select one query below. The order of entries in values must match the order of
            // the ? placeholders in that query.
            String sql = null;
            ArrayList values = new ArrayList();

            // Tri mogucnosti: svi zaposleni, samo radnici koji imaju radnu listu, samo radnici bez radne liste
            if (frame.getFilterListi() == 0) {
                // Filter 0 lists every employee of the entity with aktivan = 1 and radni_odnos
                // other than 1. The inner join to radne_jedinice keeps only employees whose rj_id
                // has a matching unit row.
                sql = "SELECT oz_zaposleni.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.koeficijent,oz_zaposleni.mesecno,oz_zaposleni.godstaza,oz_zaposleni.datprijave,oz_zaposleni.datodjave,oz_zaposleni.notes_zaposleni "
                    + "FROM oz_zaposleni, radne_jedinice "
                    + "WHERE oz_zaposleni.rj_id = radne_jedinice.rj_id AND oz_zaposleni.subjekti_id = ? AND oz_zaposleni.aktivan = 1 AND oz_zaposleni.radni_odnos <> 1 "
                    + "ORDER BY oz_zaposleni.prezime,oz_zaposleni.ime ";
                // One placeholder, so there is one value: the entity id.
                values.add(voz.getSubjektiId());
            }

            if (frame.getFilterListi() == 1) {
                // Filter 1 adds an IN subquery, so it keeps only employees who already have a
                // work-list row for the same entity on the header's entry date.
                sql = "SELECT oz_zaposleni.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.koeficijent,oz_zaposleni.mesecno,oz_zaposleni.godstaza,oz_zaposleni.datprijave,oz_zaposleni.datodjave,oz_zaposleni.notes_zaposleni "
                    + "FROM oz_zaposleni, radne_jedinice "
                    + "WHERE oz_zaposleni.rj_id = radne_jedinice.rj_id AND oz_zaposleni.subjekti_id = ? AND oz_zaposleni.aktivan = 1 AND oz_zaposleni.radni_odnos <> 1 "
                    + "AND oz_zaposleni.oz_zaposleni_id in "
                    + " (SELECT oz_radne_liste.oz_zaposleni_id "
                    + " FROM oz_radne_liste WHERE oz_radne_liste.subjekti_id = ? AND oz_radne_liste.radne_liste_datum = ? ) "
                    + "ORDER BY oz_zaposleni.prezime,oz_zaposleni.ime ";
                // Three placeholders in text order: the entity id for the outer query, the entity
                // id for the subquery, then the work-list date.
                values.add(voz.getSubjektiId());
                values.add(voz.getSubjektiId());
                values.add(voz.getUnosDatumRliste());
            }

            if (frame.getFilterListi() == 2) {
                // Filter 2 is the same query with NOT IN, so it keeps employees who have no
                // work-list row on that date. It binds the same three values in the same order as
                // filter 1.
                sql = "SELECT oz_zaposleni.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.koeficijent,oz_zaposleni.mesecno,oz_zaposleni.godstaza,oz_zaposleni.datprijave,oz_zaposleni.datodjave,oz_zaposleni.notes_zaposleni "
                    + "FROM oz_zaposleni, radne_jedinice "
                    + "WHERE oz_zaposleni.rj_id = radne_jedinice.rj_id AND oz_zaposleni.subjekti_id = ? AND oz_zaposleni.aktivan = 1 AND oz_zaposleni.radni_odnos <> 1 "
                    + "AND oz_zaposleni.oz_zaposleni_id not in  "
                    + "(SELECT oz_radne_liste.oz_zaposleni_id "
                    + " FROM oz_radne_liste WHERE oz_radne_liste.subjekti_id = ? AND oz_radne_liste.radne_liste_datum = ? ) "
                    + "ORDER BY oz_zaposleni.prezime,oz_zaposleni.ime ";
                values.add(voz.getSubjektiId());
                values.add(voz.getSubjektiId());
                values.add(voz.getUnosDatumRliste());
            }

            // Maps value-object attribute names to qualified columns, so QueryUtil can turn the
            // grid's column filters and sort order into SQL on oz_zaposleni. For example, sorting
            // by the "prezime" attribute orders by oz_zaposleni.prezime.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozZaposleniId", "oz_zaposleni.oz_zaposleni_id");
            attribute2dbField.put("prezime", "oz_zaposleni.prezime");
            attribute2dbField.put("ime", "oz_zaposleni.ime");
            attribute2dbField.put("koeficijent", "oz_zaposleni.koeficijent");
            attribute2dbField.put("mesecno", "oz_zaposleni.mesecno");
            attribute2dbField.put("godStaza", "oz_zaposleni.godstaza");
            attribute2dbField.put("datprijave", "oz_zaposleni.datprijave");
            attribute2dbField.put("datodjave", "oz_zaposleni.datodjave");
            attribute2dbField.put("notesZaposleni", "oz_zaposleni.notes_zaposleni");

            // Runs the chosen query on the shared connection with the grid's action, start index,
            // filters and sorts wrapped in GridParams. Each result row becomes an
            // OzZaposleniGridVO.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    attribute2dbField,
                    OzZaposleniGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false
            );
        } catch (Exception ex) {
            // Returns the exception's message to the grid as an error response.
            return new ErrorResponse(ex.getMessage());
        }

    }

    //    updateRecords izmena vrednosti u bazi
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // One prepared UPDATE is reused for every edited row. Only surname, first name,
        // coefficient, years of service and the monthly amount are written, keyed by the employee
        // id.
        PreparedStatement stmt = null;
        OzZaposleniGridVO vo;

        try {
            stmt = conn.prepareStatement(
                    "update oz_zaposleni set prezime=?, ime=?, koeficijent=?, godstaza=?, mesecno=? "
                    + "where oz_zaposleni_id=?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (OzZaposleniGridVO) persistentObjects.get(i);

                // Parameters are set in the order of the placeholders in the UPDATE text; the
                // employee id is the sixth, in the WHERE clause.
                stmt.setString(1, vo.getPrezime());
                stmt.setString(2, vo.getIme());
                // A null coefficient is stored as zero rather than null.
                stmt.setBigDecimal(3, vo.getKoeficijent() == null ? BigDecimal.ZERO : vo.getKoeficijent());
                // Both branches give the same number, so years of service are written as read: 0
                // stays 0, and 12 is written as 12.
                stmt.setInt(4, vo.getGodStaza() == 0 ? 0 : new Integer(vo.getGodStaza()).intValue());
                // A null monthly amount is likewise stored as zero.
                stmt.setBigDecimal(5, vo.getMesecno() == null ? BigDecimal.ZERO : vo.getMesecno());

                stmt.setInt(6, vo.getOzZaposleniId());

                stmt.execute();
            }
            // All rows are committed together after the loop, and the detail grid is reloaded only
            // after the commit.
            conn.commit();

            // Reloads the work-list detail grid after the save, so it re-reads data that now
            // includes the edited employee values.
            frame.getGridRadneListeDetalj().clearData();
            frame.getGridRadneListeDetalj().reloadData();
            // Reports success with the same objects that were saved; the third argument is their
            // count.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            // Only SQLException becomes an error response. Any other exception leaves through the
            // method's throws clause.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closes the statement and commits once more, whether the loop succeeded or not; any
            // failure here is ignored.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected, for example after the grid is emptied. Returning here
        // avoids looking up a value object for a row that does not exist.
        if (rowNumber == -1) {
            return;
        }
        frame.getGridRadneListe().clearData();
        frame.getGridObustave().clearData();

        frame.getGridRadneListe().reloadData();
        frame.getGridObustave().reloadData();

//      Zbog referentnog integriteta , u VO za obustave i liste imamo OZ_ZAPOSLENI_ID pa treba da se puni na referenci

        OzZaposleniGridVO vo = (OzZaposleniGridVO) frame.getGridZaposleni().getVOListTableModel().getObjectForRow(rowNumber);
        // The work-list header holds the employee id as a foreign-key value. Writing it into the
        // header value object and then pulling "ozZaposleniId" makes the form control show the new
        // id.
        OzZaposleniComboVO zaglVO = (OzZaposleniComboVO) frame.getFormZaglavljeRliste().getVOModel().getValueObject();
        zaglVO.setOzZaposleniId(vo.getOzZaposleniId());
        frame.getFormZaglavljeRliste().pull("ozZaposleniId");
        // The work-list detail grid is reloaded only after the header carries the new id, so a
        // loader that reads the header sees the employee just selected.
        frame.getGridRadneListeDetalj().clearData();
        frame.getGridRadneListeDetalj().reloadData();

        // Same id hand-over for the deductions header as for the work-list header above.
        OzZaposleniComboVO zaglObustaveVO = (OzZaposleniComboVO) frame.getFormZaglavljeObustave().getVOModel().getValueObject();
        zaglObustaveVO.setOzZaposleniId(vo.getOzZaposleniId());
        frame.getFormZaglavljeObustave().pull("ozZaposleniId");
//      setuje se vrednost iz texta , to je deo za napomene o zaposlenom
        frame.getTexNotesZaposleni().setValue(vo.getNotesZaposleni());

        // The deductions detail grid is reloaded last, after its header id and the notes field are
        // set.
        frame.getGridObustaveDetalj().clearData();
        frame.getGridObustaveDetalj().reloadData();
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Called after every load of the employee grid, whether it failed or not, so the two
        // summary grids are always reloaded to match.
        frame.getGridRadneListe().clearData();
        frame.getGridObustave().clearData();
        frame.getGridRadneListe().reloadData();
        frame.getGridObustave().reloadData();
    }

    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        // Remembers the selected row before the grid deletes it. Returning true lets the delete go
        // ahead.
        preDeleteN = frame.getGridZaposleni().getSelectedRow();
        return true;
    }

    //    deleteRecords metoda brisanja entiteta
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        OzZaposleniGridVO vo;
        try {
            // One DELETE per selected employee, by id, all committed together after the loop.
            stmt = conn.prepareStatement("delete from oz_zaposleni WHERE oz_zaposleni_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (OzZaposleniGridVO) persistentObjects.get(i);

                stmt.setInt(1, vo.getOzZaposleniId());
                stmt.execute();
            }
            conn.commit();
            // VOResponse(true) tells the grid the delete succeeded.
            return new VOResponse(true);
        } catch (SQLException ex) {
            // The finally block below still closes the statement and commits after an error.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    }

    @Override
    public void afterDeleteGrid() {
        // Row count after the delete, compared with the selected index saved in beforeDeleteGrid.
        int brojRedova = frame.getGridZaposleni().getVOListTableModel().getRowCount();
        // With no rows left there is nothing to select, so the summary grids are just reloaded.
        if (brojRedova == 0) {
            //^ nema vise zaposlenih, osvezavaju se radne liste i obustave
            frame.getGridRadneListe().clearData();
            frame.getGridObustave().clearData();
            frame.getGridRadneListe().reloadData();
            frame.getGridObustave().reloadData();
            return;
        }
        // selektuje zadnji red
        frame.getGridZaposleni().setRowSelectionInterval(frame.getGridZaposleni().getVOListTableModel().getRowCount() - 1, frame.getGridZaposleni().getVOListTableModel().getRowCount() - 1);
        // Example: 5 rows with index 4 selected; deleting it leaves 4 rows. 4 equals 4, so index
        // 3, the new last row, is selected. This branch returns without reloading the summary
        // grids.
        if (brojRedova == preDeleteN) {
            //^ za zadnji u grid prohvati prethodnog
            frame.getGridZaposleni().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            return;
        }
        // Example: 5 rows with index 2 selected; deleting it leaves 4 rows. 4 is greater than 2,
        // so index 2 is selected, which now holds the row that followed the deleted one.
        if (brojRedova > preDeleteN) {
            //^ za medjuvrednosti selektuje red na istoj poziciji
            frame.getGridZaposleni().setRowSelectionInterval(preDeleteN, preDeleteN);
        }

        // Reached for a middle-row delete and for the fallback case; both summary grids are
        // refreshed for the new selection.
        frame.getGridRadneListe().clearData();
        frame.getGridObustave().clearData();
        frame.getGridRadneListe().reloadData();
        frame.getGridObustave().reloadData();

    }

    //    metoda koja otvara zaposlene
    public void otvoreZaposlene() {
        // Opens the employee maintenance window for the header's entity. It passes this controller
        // and the name of reloadZaposleni, the public method below that refreshes this grid.
        OzSubjektiComboVO voz = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
        OzZaposleniFrame prf = new OzZaposleniFrame(OzZaposleniRlGridController.class, this, "reloadZaposleni",voz.getSubjektiId());
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje zaposlenih");
    }

    //    metoda za refresovanje Grida za zaposlene
    public void reloadZaposleni() {
        // Clear-then-reload of the employee grid. It is also called after bulk operations change
        // which employees the current filter shows.
        frame.getGridZaposleni().clearData();
        frame.getGridZaposleni().reloadData();
    }

    /**
     * Copies the entity's work lists from the header date to a date picked in
     * RadneListeCopyDialog. The dialog must report confirmation (getPotvrda() == 1) and the user
     * must then accept a second prompt before the database function runs.
     */
    public void KopirajRadneListe() {
        Date datumRadneListe;
         //Uzimanje vrednosti iz zaglavlja
        OzSubjektiComboVO zaglDokVO = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();

        RadneListeCopyDialog racdlg = new RadneListeCopyDialog(null, true,  zaglDokVO.getDatumRliste() , zaglDokVO.getSubjektiId() ,zaglDokVO.getKratakNaziv()  );

        // Places the dialog's top-left corner at half the screen width minus 200 and half the
        // height minus 75. For example, 1920x1080 gives (760, 465).
        bounds = frame.getGraphicsConfiguration().getBounds();
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);

        racdlg.setVisible(true);

        
        // Values are read only after setVisible returns. The chosen date is read and converted
        // here, before the confirmation check, so it is read even when the user cancels.
        datumRadneListe = new java.sql.Date(racdlg.getDatumOs().getTime());


        // Dates in the prompt use the default locale's date format.
        String poruka = "SubjektId: " +  zaglDokVO.getSubjektiId() +
                        "\nDatum radne liste: " + DateFormat.getDateInstance().format(zaglDokVO.getDatumRliste()) +
                        "\nDatum nove radne liste: " + DateFormat.getDateInstance().format(datumRadneListe)+
                        "\n\nFormirate dokument ?\n\n";
        
         if(racdlg.getPotvrda() == 1){  
        
NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Kopiranje radnih listi",NotifyDescriptor.OK_CANCEL_OPTION);
Object result = DialogDisplayer.getDefault().notify(d);

if(result == NotifyDescriptor.OK_OPTION){
try {
// The function receives entity id, source date and target date in that order; the rows it returns
// are not read.
String upit = "SELECT * FROM kopiranje_radnih_listi(?,?,?)";
System.out.println(upit);
// The wait dialog stays up during the call. It is hidden on success and by prijaviGresku on
// failure.
WaitDialog.setPoruka("Formiram prepis");
WaitDialog.showDialog();

PreparedStatement stmt = conn.prepareStatement(upit);
stmt.setObject(1, zaglDokVO.getSubjektiId());
stmt.setObject(2, zaglDokVO.getDatumRliste());
stmt.setDate(3, datumRadneListe);
ResultSet rest = stmt.executeQuery();
rest.close();
stmt.close();
WaitDialog.hideDialog();
JOptionPane.showMessageDialog(frame, "Završeno...");

// refreshuj kombo listi radnih listi
frame.getComboLocatorDat().setSubjekt(zaglDokVO.getSubjektiId());
frame.getDatumRliste().reloadItems();
    if ( frame.getDatumRliste().getRowCount() > 0 ){
     frame.getDatumRliste().setSelectedIndex(0);
    }

    } catch (SQLException ex) {
        prijaviGresku(ex, "Kopiranje radnih listi");
    } finally {
        try {
            // Commits whether the copy succeeded or not; after a failure it follows the rollback
            // done in prijaviGresku.
            conn.commit();
        } catch (SQLException ex) {
        }
    }
}
}
    }

    /**
     * Deletes the entity's work lists for the header date, passing the date chosen in
     * RadneListeBrisiDialog as the deregistration date. It then reports the number the function
     * returns.
     */
    public void ObrisiRadneListeDatumOdjave() {
        Date datumRadneListe;
        //Uzimanje vrednosti iz zaglavlja
        OzSubjektiComboVO zaglDokVO = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();

        RadneListeBrisiDialog racdlg = new RadneListeBrisiDialog(null, true, zaglDokVO.getDatumRliste(), zaglDokVO.getSubjektiId(), zaglDokVO.getKratakNaziv());

        bounds = frame.getGraphicsConfiguration().getBounds();
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);

        racdlg.setVisible(true);


        datumRadneListe = new java.sql.Date(racdlg.getDatumOs().getTime());


        String poruka = "SubjektId: " + zaglDokVO.getSubjektiId() +
                "\nNaziv: " + zaglDokVO.getKratakNaziv() +
                "\nDatum radne liste: " + DateFormat.getDateInstance().format(zaglDokVO.getDatumRliste()) +
                "\nDatum odjave: " + DateFormat.getDateInstance().format(datumRadneListe) +
                "\n\nBrisete radne liste ?\n\n";

        if (racdlg.getPotvrda() == 1) {

            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Brisanje radnih listi", NotifyDescriptor.OK_CANCEL_OPTION);
            Object result = DialogDisplayer.getDefault().notify(d);

            if (result == NotifyDescriptor.OK_OPTION) {
                try {
                    Integer brojRadnika = 0;
                    // Reads the o_broj_radnika column from the function's result, with the same
                    // three parameters in the same order as the copy.
                    String upit = "SELECT o_broj_radnika FROM brisanje_radnih_listi_odjava(?,?,?)";
                    System.out.println(upit);
                    WaitDialog.setPoruka("Brisem radne liste");
                    WaitDialog.showDialog();

                    PreparedStatement stmt = conn.prepareStatement(upit);
                    stmt.setObject(1, zaglDokVO.getSubjektiId());
                    stmt.setObject(2, zaglDokVO.getDatumRliste());
                    stmt.setDate(3, datumRadneListe);
                    ResultSet rest = stmt.executeQuery();
                    // If the function returns no row, the count shown stays 0.
                    if (rest.next()) {
                        brojRadnika = rest.getInt(1);
                    }
                    rest.close();
                    stmt.close();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno...\nBroj obrisanih radnih listi: "+brojRadnika);

                // The employee grid is reloaded because filters 1 and 2 depend on which work-list
                // rows exist for the date.
                frame.getGridZaposleni().clearData();
                frame.getGridZaposleni().reloadData();

                } catch (SQLException ex) {
                    prijaviGresku(ex, "Brisanje radnih listi");
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }
            }
        }

    }

    /**
     * Variant of the copy that also passes the old and new days and hours entered in
     * RadneListeCopySatiDaniDialog.
     */
    public void KopirajRadneListeSatiDani() {
        Date datumRadneListe;
        //Uzimanje vrednosti iz zaglavlja
        OzSubjektiComboVO zaglDokVO = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();

        RadneListeCopySatiDaniDialog racdlg = new RadneListeCopySatiDaniDialog(null, true, zaglDokVO.getDatumRliste(), zaglDokVO.getSubjektiId(), zaglDokVO.getKratakNaziv());

        bounds = frame.getGraphicsConfiguration().getBounds();
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);

        racdlg.setVisible(true);


        datumRadneListe = new java.sql.Date(racdlg.getDatumOs().getTime());

        // The four amounts go to the function as parameters 4 to 7, in this order: old days, new
        // days, old hours, new hours.
        BigDecimal stariDani = racdlg.getStariDani();
        BigDecimal noviDani = racdlg.getNoviDani();
        BigDecimal stariSati = racdlg.getStariSati();
        BigDecimal noviSati = racdlg.getNoviSati();

        String poruka = "SubjektId: " + zaglDokVO.getSubjektiId() +
                "\nDatum radne liste: " + DateFormat.getDateInstance().format(zaglDokVO.getDatumRliste()) +
                "\nDatum nove radne liste: " + DateFormat.getDateInstance().format(datumRadneListe) +
                 "\n\nStari dani: " + stariDani.toPlainString() +
                 "\nNovi dani: " + noviDani.toPlainString() +
                 "\nStari sati: " + stariSati.toPlainString() +
                 "\nNovi sati: " +noviSati.toPlainString() +
                "\n\nFormirate dokument ?\n\n";
        if (racdlg.getPotvrda() == 1) {

            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Kopiranje radnih listi", NotifyDescriptor.OK_CANCEL_OPTION);
            Object result = DialogDisplayer.getDefault().notify(d);

            if (result == NotifyDescriptor.OK_OPTION) {
                try {
                    String upit = "SELECT * FROM kopiranje_radnih_listi_sati_dani(?,?,?,?,?,?,?)";
                    System.out.println(upit);
                    WaitDialog.setPoruka("Formiram prepis");
                    WaitDialog.showDialog();

                    PreparedStatement stmt = conn.prepareStatement(upit);
                    stmt.setObject(1, zaglDokVO.getSubjektiId());
                    stmt.setObject(2, zaglDokVO.getDatumRliste());
                    stmt.setDate(3, datumRadneListe);
                    stmt.setBigDecimal(4, stariDani);
                    stmt.setBigDecimal(5, noviDani);
                    stmt.setBigDecimal(6, stariSati);
                    stmt.setBigDecimal(7, noviSati);
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                    stmt.close();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno...");

// refreshuj kombo listi radnih listi
                    frame.getComboLocatorDat().setSubjekt(zaglDokVO.getSubjektiId());
                    frame.getDatumRliste().reloadItems();

                    if (frame.getDatumRliste().getRowCount() > 0) {
                        frame.getDatumRliste().setSelectedIndex(0);
                    }

                } catch (SQLException ex) {
                    prijaviGresku(ex, "Kopiranje radnih listi");
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }
            }
        }
    }

    /**
     * Adds one work-type entry for every employee of the entity. The entry comes from the value
     * object filled in RadneListeVrstaRadaPanel, which is shown through PrikazSifarnikaDokument.
     */
    public void UbaciVrstuRada() {
        //Uzimanje vrednosti iz zaglavlja
        OzSubjektiComboVO zaglDokVO = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
        // The panel receives the header's entry date (getUnosDatumRliste), not the selected list
        // date that the copy methods use.
        RadneListeVrstaRadaPanel racdlg = new RadneListeVrstaRadaPanel(zaglDokVO.getUnosDatumRliste(), zaglDokVO.getSubjektiId(), zaglDokVO.getKratakNaziv());

        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, racdlg, "Ubacivanje Vrsta radova..." + zaglDokVO.getSubjektiSifra() + "-" + zaglDokVO.getKratakNaziv());
        // The value object and the date are read after prikaziSifarnik returns, and before
        // getPotvrda is checked.
        OzRadneListeVO vo = racdlg.getOzRadneListeVO();
        Date datumRadneListe = new java.sql.Date(racdlg.getDatumOs().getTime());

        String poruka = "SubjektId: " + zaglDokVO.getSubjektiId() +
                "\nDatum radne liste: " + DateFormat.getDateInstance().format(datumRadneListe) +
                "\nBeneficija: " + vo.getOzBeneficijeId() +  "-" + vo.getNazivBen() +
                "\nOlakšica: " + vo.getOzVrstaOlaksiceId() +  "-" + vo.getNazivVrsteOlaksice() +
                "\nVrsta prihoda: " + vo.getOzVrstaPrihodaId() +  "-" + vo.getKratakNazivVrstePrihoda() +
                "\nVrsta rada: " + vo.getOzRadoviId() +  "-" + vo.getOpisRada() +
                "\nKategorija: " + vo.getOznakaKategorije() +  "-" + vo.getOpisKategorije() +
                "\nDani: " + vo.getDani() +
                "\nCasovi: " + vo.getCasovi() +
                "\nVrednost: " + vo.getVrednost() +
                "\nProcenat: " + vo.getProcenat() +
                "\n\nUpisujete vrstu rada ?\n\n";


        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Unošenje vrste rada za sve radnike", NotifyDescriptor.OK_CANCEL_OPTION);
            Object result = DialogDisplayer.getDefault().notify(d);

            if (result == NotifyDescriptor.OK_OPTION) {
                try {
                    // Eleven parameters in order: entity, date, benefit, relief, income type, work
                    // type, category, days, hours, value and percentage.
                    String upit = "SELECT * FROM unos_vrste_rada_zaposleni(?,?,?,?,?,?,?,?,?,?,?)";
                    System.out.println(upit);
                    WaitDialog.setPoruka("Formiram prenos");
                    WaitDialog.showDialog();

                    PreparedStatement stmt = conn.prepareStatement(upit);
                    stmt.setObject(1, zaglDokVO.getSubjektiId());
                    stmt.setDate(2, datumRadneListe);
                    stmt.setObject(3, vo.getOzBeneficijeId());
                    stmt.setObject(4, vo.getOzVrstaOlaksiceId());
                    stmt.setObject(5, vo.getOzVrstaPrihodaId());
                    stmt.setObject(6, vo.getOzRadoviId());
                    stmt.setObject(7, vo.getOznakaKategorije());
                    stmt.setObject(8, vo.getDani());
                    stmt.setObject(9, vo.getCasovi());
                    stmt.setObject(10, vo.getVrednost());
                    stmt.setObject(11, vo.getProcenat());
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                    stmt.close();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno...");

                    // refreshuj grid zaposlenih i kombo listi radnih listi
                    frame.getGridZaposleni().clearData();
                    frame.getGridZaposleni().reloadData();
                    frame.getComboLocatorDat().setSubjekt(zaglDokVO.getSubjektiId());
                    frame.getDatumRliste().reloadItems();
                    if ( frame.getDatumRliste().getRowCount() > 0 ){
                        frame.getDatumRliste().setSelectedIndex(0);
                    }

                } catch (SQLException ex) {
                    prijaviGresku(ex, "Unošenje vrste rada za sve radnike");
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }
            }
        }

    }

    /**
     * Applies one deduction action to every employee of the entity, based on getPotvrda(): 1
     * inserts the deduction, 2 deletes it, 3 marks it as not deducted. Any other value shows
     * nothing and changes nothing.
     */
    public void UbaciObustavuSviRadnici() {
        //Uzimanje vrednosti iz zaglavlja
        OzSubjektiComboVO zaglDokVO = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
        RadneListeObustavePanel racdlg = new RadneListeObustavePanel(zaglDokVO.getSubjektiId(), zaglDokVO.getKratakNaziv());

        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, racdlg, "Ubacivanje Obustava..." + zaglDokVO.getSubjektiSifra() + "-" + zaglDokVO.getKratakNaziv());
        OzObustaveVO vo = racdlg.getObustaveVO();
        // A prompt text is built only for codes 1, 2 and 3, which are also the only codes that use
        // it below.
        String poruka = null;
        if (racdlg.getPotvrda() == 1) {
            poruka = "SubjektId: " + zaglDokVO.getSubjektiId() +
                    "\nPrioritet: " + vo.getPrioritet() +
                    "\nKreditor: " + vo.getOzKreditoriId() +"-" + vo.getNazivKreditora() +
                    "\nVrsta: " + vo.getVrsta() +
                    "\nStatus: " + vo.getOdbijase() +
                    "\nVrednost: " + vo.getIznos() +
                    "\nTip: " + vo.getTip() +
                    "\n\nUpisujete obustavu ?\n\n";
        }
        if (racdlg.getPotvrda() == 2) {
            poruka = "SubjektId: " + zaglDokVO.getSubjektiId() +
                    "\nPrioritet: " + vo.getPrioritet() +
                    "\nKreditor: " + vo.getOzKreditoriId() +"-" + vo.getNazivKreditora() +
                        "\n\nBrišete obustavu ?\n\n";
        }
        if(racdlg.getPotvrda() == 3){
            poruka = "SubjektId: " + zaglDokVO.getSubjektiId() +
                    "\nPrioritet: " + vo.getPrioritet() +
                    "\nKreditor: " + vo.getOzKreditoriId() +"-" + vo.getNazivKreditora() +
                        "\n\nNe odbija se obustava ?\n\n";
        }


        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Unošenje obustave za sve radnike", NotifyDescriptor.OK_CANCEL_OPTION);
            Object result = DialogDisplayer.getDefault().notify(d);

            if (result == NotifyDescriptor.OK_OPTION) {
                try {
                    // Seven parameters in order: entity, creditor, priority, type, kind, amount
                    // and status.
                    String upit = "SELECT * FROM unos_obustava_zaposleni(?,?,?,?,?,?,?)";
                    WaitDialog.setPoruka("Formiram prenos");
                    WaitDialog.showDialog();

                    // try-with-resources closes the statement even when the query throws; the
                    // exception then reaches the catch below.
                    try (PreparedStatement stmt = conn.prepareStatement(upit)) {
                        stmt.setObject(1, zaglDokVO.getSubjektiId());
                        stmt.setObject(2, vo.getOzKreditoriId());
                        stmt.setObject(3, vo.getPrioritet());
                        stmt.setObject(4, vo.getTip());
                        stmt.setObject(5, vo.getVrsta());
                        stmt.setObject(6, vo.getIznos());
                        stmt.setObject(7, vo.getOdbijase());
                        ResultSet rest = stmt.executeQuery();
                        rest.close();
                    }
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno...");


                    frame.getGridZaposleni().clearData();
                    frame.getGridZaposleni().reloadData();
                    frame.getComboLocatorDat().setSubjekt(zaglDokVO.getSubjektiId());

                } catch (SQLException ex) {
                    prijaviGresku(ex, "Unošenje obustave za sve radnike");
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }
            }
        }
        if (racdlg.getPotvrda() == 2) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Brisanje obustava za sve radnike", NotifyDescriptor.OK_CANCEL_OPTION);
            Object result = DialogDisplayer.getDefault().notify(d);

            if (result == NotifyDescriptor.OK_OPTION) {
                try {
                    // Delete and "not deducted" identify the deduction only by entity, creditor
                    // and priority.
                    String upit = "SELECT * FROM brisi_obustavu_zaposleni(?,?,?)";
                    WaitDialog.setPoruka("Brisem obustave");
                    WaitDialog.showDialog();

                    try (PreparedStatement stmt = conn.prepareStatement(upit)) {
                        stmt.setObject(1, zaglDokVO.getSubjektiId());
                        stmt.setObject(2, vo.getOzKreditoriId());
                        stmt.setObject(3, vo.getPrioritet());
                        ResultSet rest = stmt.executeQuery();
                        rest.close();
                    }
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno...");

                    frame.getGridZaposleni().clearData();
                    frame.getGridZaposleni().reloadData();

                    frame.getComboLocatorDat().setSubjekt(zaglDokVO.getSubjektiId());


                } catch (SQLException ex) {
                    prijaviGresku(ex, "Brisanje obustava za sve radnike");
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }
            }
        }
        if(racdlg.getPotvrda() == 3){
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Ne odbijaja se za sve radnike", NotifyDescriptor.OK_CANCEL_OPTION);
            Object result = DialogDisplayer.getDefault().notify(d);

            if (result == NotifyDescriptor.OK_OPTION) {
                try {
                    // Same three keys as the delete; the SQL function called is the only
                    // difference.
                    String upit = "SELECT * FROM neodbija_obustave_zaposleni(?,?,?)";
                    WaitDialog.setPoruka("Ne odbija");
                    WaitDialog.showDialog();

                    try (PreparedStatement stmt = conn.prepareStatement(upit)) {
                        stmt.setObject(1, zaglDokVO.getSubjektiId());
                        stmt.setObject(2, vo.getOzKreditoriId());
                        stmt.setObject(3, vo.getPrioritet());
                        ResultSet rest = stmt.executeQuery();
                        rest.close();
                    }
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno...");

                    frame.getGridZaposleni().clearData();
                    frame.getGridZaposleni().reloadData();

                    frame.getComboLocatorDat().setSubjekt(zaglDokVO.getSubjektiId());


                } catch (SQLException ex) {
                    prijaviGresku(ex, "Ne odbijaja se za sve radnike");
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }
            }
        }
    }

    /**
     * Shared error path for the bulk operations: it hides the wait dialog, rolls back (ignoring a
     * failed rollback) and shows the SQL message under the given title.
     */
    private void prijaviGresku(SQLException ex, String naslov) {
        WaitDialog.hideDialog();
        try {
            conn.rollback();
        } catch (SQLException e) {
        }
        JOptionPane.showMessageDialog(frame, ex.getMessage(), naslov, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Recalculates the entity's work lists for the header date after a warning prompt; the prompt
     * says this must be run only once.
     */
    public void PreracunajListe() {
        //Uzimanje vrednosti iz zaglavlja
        OzSubjektiComboVO zaglDokVO = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
            Object[] ops = {"Da", "Ne"};
            String poruka = "Da li preračunavate liste.\n" +
                            "Mozete pustiti samo jednom\n" +
                            "inače će te upropastiti\n" +
                            "unete liste...!!!";
        
        // The options array makes index 0 "Da" and index 1 "Ne", with "Ne" preselected. The method
        // returns the chosen index, or -1 if the dialog is closed.
        int response = JOptionPane.showOptionDialog(frame,
                poruka,
                "Preračun liste",
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                ops,
                "Ne");

        // Only "Da" (index 0, equal to YES_OPTION) starts the recalculation. "Ne" (1) and closing
        // the dialog (-1) do nothing.
        if (response == JOptionPane.YES_OPTION) {
            try {
                // Called as a scalar function with entity id and list date. The result is
                // discarded, and the date combo is refreshed afterwards.
                String upit = "SELECT preracun_radne_liste(?,?)";
                System.out.println(upit);
                WaitDialog.setPoruka("Preračun listi");
                WaitDialog.showDialog();

                try (PreparedStatement stmt = conn.prepareStatement(upit)) {
                    stmt.setObject(1, zaglDokVO.getSubjektiId());
                    stmt.setObject(2, zaglDokVO.getDatumRliste());
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                }
                WaitDialog.hideDialog();
                JOptionPane.showMessageDialog(frame, "Završeno...");

                frame.getComboLocatorDat().setSubjekt(zaglDokVO.getSubjektiId());
                frame.getDatumRliste().reloadItems();
                if (frame.getDatumRliste().getRowCount() > 0) {
                    frame.getDatumRliste().setSelectedIndex(0);
                }

            } catch (SQLException ex) {
                prijaviGresku(ex, "Preračun liste");
            } finally {
                try {
                    conn.commit();
                } catch (SQLException ex) {
                }
            }
        }

    }
}
