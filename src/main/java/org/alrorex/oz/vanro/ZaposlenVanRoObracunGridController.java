/*
 * Loads, deletes and processes rows of oz_doprinosi_van_ro for one subject and one calculation
 * date, both read from the frame's header value object. loadData builds a join with employees and
 * work units and leaves paging, filtering and sorting to QueryUtil. deleteRecords deletes rows by
 * id and then moves the grid selection on the event thread. The other public methods open the
 * employee editor, copy a calculation to a new date, check that account schemes exist, post the
 * calculation and fill rj_id from employees. Each write path commits in a finally block and
 * ignores commit failures.
 */
package org.alrorex.oz.vanro;

import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.oz.obracun.OzDoprinosiVanRoGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.WaitDialog;
import org.alrorex.oz.sifarnici.zaposleni.OzZaposleniFrame;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Acts both as the grid's controller and as its data locator, so the grid calls loadData on this
 * same object.
 */
public class ZaposlenVanRoObracunGridController extends GridController implements GridDataLocator {

    /**
     * Supplies the header form, grid and detail form that every method dereferences, so it must be
     * set by the constructor.
     */
    private OzVanRadnogOdnosaFrame frame = null;
    /**
     * Taken once when the controller is built and reused by loadData, deleteRecords,
     * KopirajRadneListe and upisRjed, which commit it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private PrikazSifarnikaDokument psd;
    private Rectangle bounds;
    /**
     * Filled by kontrolaKonta and read through getPorukaKonta; it stays empty until the first
     * check.
     */
    String porukaKonta ="";
    
    public ZaposlenVanRoObracunGridController(OzVanRadnogOdnosaFrame frame) {
        this.frame = frame;
    }

    /**
     * Double clicks are ignored.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // A missing or wrongly typed header value ends in the catch below as an ErrorResponse.
            OzSubjektiComboVO voz = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
            Date datumUporedi;
            // The saved date is used first; when it is null the entered date is used, so a header
            // with only an entered date still loads rows.
            if (voz.getDatumRliste()== null){ datumUporedi = voz.getUnosDatumRliste();
                       }
                       else {datumUporedi = voz.getDatumRliste(); }
            // The date is concatenated through its toString form, and only active employees are
            // returned, ordered by surname and then first name.
            String sql = "SELECT oz_doprinosi_van_ro.oz_doprinosi_van_ro_id,oz_doprinosi_van_ro.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_doprinosi_van_ro.oz_vrsta_prihoda_van_ro_id,oz_doprinosi_van_ro.vrednost,oz_doprinosi_van_ro.proc_norm_tros,oz_doprinosi_van_ro.bruto_prihod,oz_doprinosi_van_ro.neto_isplata,radne_jedinice.naziv FROM oz_zaposleni, oz_doprinosi_van_ro, radne_jedinice WHERE oz_zaposleni.oz_zaposleni_id = oz_doprinosi_van_ro.oz_zaposleni_id  AND oz_zaposleni.rj_id = radne_jedinice.rj_id AND oz_doprinosi_van_ro.doprinosi_datum = '" + datumUporedi + "'" +
                    " AND oz_doprinosi_van_ro.subjekti_id = " + voz.getSubjektiId() + " AND oz_zaposleni.aktivan = 1 ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime";

            // Maps each value object attribute to its SQL column so that grid filters and sort
            // orders can be applied to the query.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozDoprinosiVanRoId", "oz_doprinosi_van_ro.oz_doprinosi_van_ro_id");
            attribute2dbField.put("ozZaposleniId", "oz_doprinosi_van_ro.oz_zaposleni_id");
            attribute2dbField.put("prezimeDoprinosVanRo", "oz_zaposleni.prezime");
            attribute2dbField.put("imeDoprinosVanRo", "oz_zaposleni.ime");
            attribute2dbField.put("ozVrstaPrihodaVanRoId", "oz_doprinosi_van_ro.oz_vrsta_prihoda_van_ro_id");
            attribute2dbField.put("vrednost", "oz_doprinosi_van_ro.vrednost");
            attribute2dbField.put("procNormTros", "oz_doprinosi_van_ro.proc_norm_tros");
            attribute2dbField.put("brutoPrihod", "oz_doprinosi_van_ro.bruto_prihod");
            attribute2dbField.put("netoPrihod", "oz_doprinosi_van_ro.neto_isplata");
            attribute2dbField.put("nazivRjed", "radne_jedinice.naziv");

            // No bind values are passed; the rows come back as OzDoprinosiVanRoGridVO objects,
            // limited by the action, start index, filters and sorts in the GridParams.
            return QueryUtil.getQuery(conn, sql, new ArrayList(),attribute2dbField,OzDoprinosiVanRoGridVO.class,
                    "Y", "N", new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);


        } catch (Exception ex) {
            // Any exception, including a ClassCastException or a NullPointerException from the
            // header, is reported as an ErrorResponse with its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Captured before anything is deleted and declared final so the Runnable below can compare
        // it with the new row count.
        final int preDelete = frame.getGridZaposleni().getSelectedRow();
        PreparedStatement stmt = null;
        try {
            // A single prepared statement is reused and executed once per selected id.
            stmt = conn.prepareStatement( "delete from oz_doprinosi_van_ro WHERE oz_doprinosi_van_ro_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OzDoprinosiVanRoGridVO vo = (OzDoprinosiVanRoGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getOzDoprinosiVanRoId());
                stmt.execute();
            }
              // Runs later on the event thread. If no rows are left, the form switches to insert
              // and setting the count to -1 skips both selection branches whenever a row was
              // selected. If the count equals the old index, the last row was deleted, so the row
              // before it is selected: with 5 rows and index 4 deleted, 4 remain and index 3 is
              // selected. If the count is larger, the same index now holds the next row: deleting
              // index 1 of 5 leaves 4, and index 1 is selected.
              SwingUtilities.invokeLater( new Runnable() { public void run() {
              int brojRedova = frame.getGridZaposleni().getVOListTableModel().getRowCount();
              if (brojRedova == 0) {
                  frame.getFormObracunVanRo().insert();
                  frame.getVrednost().requestFocus();
                  brojRedova = -1;
              }
              if (brojRedova == preDelete) {
                  frame.getGridZaposleni().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                  frame.getFormObracunVanRo().executeReload();

              }
              if (brojRedova > preDelete) {
                  frame.getGridZaposleni().setRowSelectionInterval(preDelete, preDelete);
                  frame.getFormObracunVanRo().executeReload();
              }
          } });
            // Success is returned before the queued Runnable runs.
            return new VOResponse(true);
        } catch (SQLException ex) {
            // Only SQLException becomes an ErrorResponse; other exceptions propagate through the
            // throws clause.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit also runs after a failure, so deletes executed before the failing one
                // stay committed.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // 0 = forma u read-only modu
        if(rowNumber != -1 && frame.getFormObracunVanRo().getMode()==Consts.READONLY){
                    // The selection is set again and the form reloads so it shows the row that was
                    // just chosen; in any other form mode the change is ignored.
                    frame.getGridZaposleni().setRowSelectionInterval(rowNumber, rowNumber);
                    frame.getFormObracunVanRo().reload();                 
               }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }
    
    /**
     * Opens the employee editor for the header subject and passes this controller, its class and
     * the method name reloadZaposleni.
     */
    public void otvoreZaposlene(){
        OzSubjektiComboVO voz = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();

        final OzZaposleniFrame prf = new OzZaposleniFrame(ZaposlenVanRoObracunGridController.class, this , "reloadZaposleni",voz.getSubjektiId());
        
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje zaposlenih");
    }
    
    public void reloadZaposleni(){
        // Clearing first makes the grid reload from scratch instead of keeping rows that are
        // already shown.
        frame.getGridZaposleni().clearData();
        frame.getGridZaposleni().reloadData();
    }
    
    public void KopirajRadneListe(){
         OzSubjektiComboVO zaglDokVO = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
         // The dialog receives the current calculation date, subject id and short name; its date
         // and confirmation flag are read after setVisible returns.
         VanRoCopyDialog racdlg = new VanRoCopyDialog(null, true,zaglDokVO.getDatumRliste(),zaglDokVO.getSubjektiId(),zaglDokVO.getKratakNaziv());
         bounds = frame.getGraphicsConfiguration().getBounds();
         // Offsets the dialog from the screen centre, for example to 760, 465 on a 1920 by 1080
         // display.
         racdlg.setLocation(((int)bounds.getWidth()/2)-200, ((int)bounds.getHeight()/2)-75);
         racdlg.setVisible(true);
         // Converted to java.sql.Date so that its toString form can go straight into the query
         // text.
         Date datumRadneListe = new Date(racdlg.getDatumOs().getTime()); 
         
         String poruka = "SubjektId: " + zaglDokVO.getSubjektiId() + "\nDatum obračuna: " + DateFormat.getDateInstance().format(zaglDokVO.getDatumRliste()) +
                         "\nDatum novog obračuna: "+ DateFormat.getDateInstance().format(datumRadneListe)+ "\n\nFormirate dokument ?\n\n" ;
        // Two confirmations are needed: the dialog flag must equal 1 and the user must then press
        // OK.
        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Kopiranje obračuna", NotifyDescriptor.OK_CANCEL_OPTION);

            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                try {
                    // The copy runs inside the database function kopiranje_obracuna_van_ro; the
                    // returned result set is closed without being read.
                    String upit="SELECT kopiranje_obracuna_van_ro(" + zaglDokVO.getSubjektiId() + ",'" + zaglDokVO.getDatumRliste() + "','" + datumRadneListe + "')";
                    System.out.println(upit);
                    // The wait dialog is hidden both on success and in the SQLException handler.
                    org.alrorex.api.WaitDialog.setPoruka("Formiram prenos");
                    org.alrorex.api.WaitDialog.showDialog();
                    
                    Statement stmt = conn.createStatement();
                    ResultSet rest = stmt.executeQuery(upit);
                    rest.close();
                    stmt.close();
                    org.alrorex.api.WaitDialog.hideDialog();

                    // Points the date combo at the same subject, reloads its items and selects the
                    // first one when any exist.
                    frame.getComboLocatorDat().setSubjekt(zaglDokVO.getSubjektiId());
                    frame.getDatumRliste().reloadItems();
                    if( frame.getDatumRliste().getRowCount() > 0){
                        frame.getDatumRliste().setSelectedIndex(0);
                    }
                    
                } catch (SQLException ex) {
                    org.alrorex.api.WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(null, ex.getMessage());
                } finally {
                    try {
                        // The commit is attempted whether or not the copy succeeded, and its
                        // failures are ignored.
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }
            }
        }
    
    }
    
    public boolean kontrolaKonta(){
        // Reads subject and date from getFormPanel, not from the header form used by loadData.
        OzSubjektiComboVO voz = (OzSubjektiComboVO) frame.getFormPanel().getVOModel().getValueObject();
        boolean tacno = true;
        // Resetting the message on each call keeps misses from earlier checks out of the text.
        porukaKonta = "Nemate konta za:\n"+"----------\n"; 
        
        try {
            // The inner query lists each distinct pair of work unit and income type in the
            // calculation once, then adds their codes and names for the message.
            String upit = " SELECT radne_jedinice.rj_id, radne_jedinice.rj_sifra, radne_jedinice.naziv, oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id, oz_vrsta_prihoda_van_ro.kratak_naziv " +
                    "from ( SELECT DISTINCT  oz_doprinosi_van_ro.rj_id, oz_doprinosi_van_ro.oz_vrsta_prihoda_van_ro_id FROM oz_doprinosi_van_ro WHERE oz_doprinosi_van_ro.subjekti_id = "+
                           voz.getSubjektiId()+" AND oz_doprinosi_van_ro.doprinosi_datum = '" + voz.getDatumRliste() + "' )a, radne_jedinice, oz_vrsta_prihoda_van_ro " +
                            "WHERE a.rj_id = radne_jedinice.rj_id AND a.oz_vrsta_prihoda_van_ro_id = oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id ORDER BY radne_jedinice.rj_sifra, oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id";
            
            System.out.println(upit);
            Statement stmt = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement();            
            ResultSet rest = stmt.executeQuery(upit); 
            
            while (rest.next()) {
                // One lookup per pair; the income type id is compared as a quoted string taken
                // from column 4.
                String upitKonta = "SELECT shema_konta_oz_vanro.rj_id, shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id FROM shema_konta_oz_vanro " +
                "WHERE shema_konta_oz_vanro.rj_id = " +rest.getInt(1) + " AND shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id ='" + rest.getString(4) + "'";
                
                Statement stmtKonta = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement();            
                ResultSet restKonta = stmtKonta.executeQuery(upitKonta); 
                // A pair with no account scheme row adds two lines and a divider, such as work
                // unit code-name and then income type id-short name, and makes the result false.
                if (!restKonta.next()){
                porukaKonta = porukaKonta + rest.getString(2)+"-"+rest.getString(3) +"\n";
                porukaKonta = porukaKonta + rest.getString(4)+"-"+rest.getString(5) +"\n";    
                porukaKonta = porukaKonta +"----------\n";
                tacno =false;
                }
                restKonta.close();
                stmtKonta.close();
            }
            rest.close();
            stmt.close();
        } catch (SQLException ex) {
            // On an SQL error the trace is printed and the result reflects only the pairs checked
            // before the error.
            Exceptions.printStackTrace(ex);
        }

        return tacno;        
    }
    
    /**
     * Lets the user pick a document type and posting date, asks for confirmation and calls the
     * database function that creates the posting document.
     */
    public void knjizenjeObracuna(){
     OzSubjektiComboVO voz = (OzSubjektiComboVO) frame.getFormPanel().getVOModel().getValueObject();
     // Formats the posting date with two-digit day and month, so the 5th of the 3rd month becomes
     // 05-03 followed by the year.
     String pattern = "dd-MM-yyyy";
     SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
     KnjizenjeZaradeDialog racdlg = new KnjizenjeZaradeDialog(null, true,voz.getDatumRliste());
     // Centres relative to the frame's own size, unlike the copy dialog, which uses the screen
     // bounds.
     bounds = frame.getBounds();
     racdlg.setLocation(((int)bounds.getWidth()/2)-200, ((int)bounds.getHeight()/2)-75);
     racdlg.setVisible(true);
     Integer vrstaDokumenta = racdlg.getVd();
     // The date is formatted before the confirmation flag is checked, so the dialog must return a
     // non-null date even when it is cancelled.
     String  datumKnjizenja = simpleDateFormat.format(racdlg.getDatumKnjizenja());
     String poruka = "Naziv VD: "+racdlg.getNazivVd()+"\nVD: " + vrstaDokumenta + "\nDatun Obračuna: "+ voz.getDatumRliste() + "\nDatun knjiženja: " +datumKnjizenja +"\nFormirate dokument ?\n\n";
        if (racdlg.getPotvrda()== 1 ){
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Formiranje Naloga", NotifyDescriptor.OK_CANCEL_OPTION);           
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
            try {

                // Passes the subject, the document type, the calculation date in java.sql.Date
                // text and the posting date in dd-MM-yyyy text.
                String upit = "SELECT nalog_obracuna_van_ro(" + voz.getSubjektiId()+","+vrstaDokumenta + ",'" + voz.getDatumRliste() + "','" + datumKnjizenja + "')";
                System.out.println(upit);
                WaitDialog.setPoruka("Formiram nalog...");
                WaitDialog.showDialog();



                // Try-with-resources closes the statement and the unread result set even when the
                // query throws.
                try (Statement stmt = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement()) {
                    try (ResultSet rest = stmt.executeQuery(upit)) {
                    }
                }
                org.alrorex.api.WaitDialog.hideDialog();
                JOptionPane.showMessageDialog(null, "Formiran dokument");


            } catch (SQLException ex) {
                org.alrorex.api.WaitDialog.hideDialog();
                JOptionPane.showMessageDialog(null, ex.getMessage());
                Exceptions.printStackTrace(ex);
            } finally {
                try {
                    // Commits the connection returned by Konekcija, whether posting succeeded or
                    // not.
                    org.alrorex.api.Konekcija.uzmiKonekciju().commit();
                } catch (SQLException ex) {
                }
            }

            }
        }
    }

    /**
     * Returns the text built by the most recent kontrolaKonta call.
     */
    public String getPorukaKonta() {
        return porukaKonta;
    }
 // upis rj_id iz oz_zaposleni u stavke obracuna
  public void upisRjed (){      
   PreparedStatement stmt = null;  
    try {
        OzSubjektiComboVO vo = (OzSubjektiComboVO) frame.getFormPanel().getVOModel().getValueObject();
        // Copies each employee's current rj_id into the calculation rows for this subject and
        // date, which are the values kontrolaKonta later checks against the account schemes.
        stmt = conn.prepareStatement("UPDATE oz_doprinosi_van_ro SET rj_id = oz_zaposleni.rj_id FROM oz_zaposleni WHERE oz_doprinosi_van_ro.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id "
                + "AND oz_doprinosi_van_ro.subjekti_id = ? AND oz_doprinosi_van_ro.doprinosi_datum = ?");
        stmt.setInt(1, vo.getSubjektiId());
        stmt.setDate(2, vo.getDatumRliste());
        stmt.execute();
    } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commits even after a failed update; SQL errors are printed, not returned.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }
  // end of upisRjed
}
