/*
 * Maintains the header of an interest calculation document (the kam_dok row) on a form, reading
 * and writing it with JDBC over one connection that is taken when the controller is created and
 * shared by every method. The form framework calls loadData, insertRecord, updateRecord,
 * deleteRecord and createPersistentObject, and the after-callbacks then refresh the frame's grids
 * and its description tab. Partner entry runs from validateControl to unesenaSifraPartnera, which
 * tries exact matches first; if none match, traziSifruPartnera opens a lookup whose choice comes
 * back through odabranEnter. A delete keeps the subject in fields and sets posleDelete so the next
 * new record starts with that subject. Two actions call database functions that build the
 * calculation's items from an account chosen in a dialog, then reload the items grid.
 */
package org.alrorex.partneri.obracunkamate;

import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.kamata.KamDokVO;
import org.alrorex.api.KarticaPartnerPanel;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.WaitDialog;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.alrorex.sifarnici.partneri.PartneriNotesFrame;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class ObracunKamateDetaljFrameController extends FormController {

    private ObracunKamateFrame frame = null;
    /**
     * Shared by all methods for the controller's lifetime; most methods end with a commit on it,
     * so reads and writes do not leave a transaction open between calls.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Subject of the header just deleted, saved by deleteRecord and copied into the next new
     * record by createPersistentObject.
     */
    private int id_subjekt;
    private Date datum;
    /**
     * Set to 1 by afterDeleteData and reset to 0 by createPersistentObject, so the saved subject
     * and date are applied to exactly one new record.
     */
    private int posleDelete = 0;
    private final SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    private Rectangle bounds;
    /**
     * Holds the lookup or panel currently on screen, so odabranEnter can close the partner lookup
     * opened by traziSifruPartnera.
     */
    private PrikazSifarnikaDokument psd;

//===========================================================================    
    public ObracunKamateDetaljFrameController(ObracunKamateFrame frame) {
        this.frame = frame;
    }//konstruktor
//=================================================================================================

    public Response loadData(Class valueObjectClass) {
        // The form's value object must already carry the kam_dok_id to load; izabranBroj sets it
        // before calling reload.
        KamDokVO zaglDokVO = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Inner joins over five tables: if the partner, subject, table code or tariff row is
            // missing, no row comes back and the method answers "Ne Postoji." just as if the id
            // were unknown.
            String sql = "SELECT kam_dok.kam_dok_id,kam_dok.broj,kam_dok.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv,subjekti.mesto,kam_dok.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto as mesto_partnera,partneri.adresa,partneri.pib,kam_dok.datum,kam_dok.vrsta,kam_dok.sifra_tabele,kam_tabele.naziv_tabele,kam_dok.tarife_id,tarife.tarifenaziv,tarife.tarifestopa FROM partneri, kam_dok, subjekti, kam_tabele, tarife WHERE kam_dok.partneri_id = partneri.partneri_id AND kam_dok.subjekti_id = subjekti.subjekti_id AND kam_dok.sifra_tabele = kam_tabele.sifra_tabele AND kam_dok.tarife_id = tarife.tarife_id AND kam_dok.kam_dok_id = " + zaglDokVO.getKamDokId();
            ResultSet rset = stmt.executeQuery(sql);
            // Columns are read by position, so the order of the select list and the setters below
            // must stay aligned; for example, column 10 is the partner's town, aliased
            // mesto_partnera.
            if (rset.next()) {
                KamDokVO vo = new KamDokVO();

                vo.setKamDokId(rset.getInt(1));
                vo.setBrojObracuna(rset.getInt(2));

                vo.setSubjektiId(rset.getInt(3));
                vo.setSubjektiSifra(rset.getInt(4));
                vo.setKratakNaziv(rset.getString(5));
                vo.setMesto(rset.getString(6));

                vo.setPartneriId(rset.getInt(7));
                vo.setSifraPartner(rset.getString(8));
                vo.setNazivPartner(rset.getString(9));
                vo.setMastoPartner(rset.getString(10));
                vo.setAdresaPartner(rset.getString(11));
                vo.setPibPartner(rset.getString(12));

                vo.setDatum(rset.getDate(13));
                vo.setVrsta(rset.getInt(14) == 0 ? 0 : rset.getInt(14));

                vo.setSifraTabele(rset.getInt(15));
                vo.setNazivTabele(rset.getString(16));
                vo.setTarifeId(rset.getInt(17));
                vo.setTarifeNaziv(rset.getString(18));
                vo.setTarifeStopa(rset.getBigDecimal(19));

                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on both the success and the error path; an SQLException from closing or
            // committing is discarded, so the response built above is always what gets returned.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }//loadData

    @Override
    public void loadDataCompleted(boolean error) {
        KamDokVO zaglDokVO = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Asks the description controller whether a kam_dok_opis entry exists for this header,
        // which decides the mode of the description form.
        boolean postojiDokument = frame.getPorudzbinaDetaljOpisController().postojiDokument(zaglDokVO.getKamDokId());//da vidis dal postoji opis u kamDokOpis
        if (postojiDokument) {
            frame.getFormOpis().setMode(Consts.READONLY);
            frame.getFormOpis().reload();
            ImageIcon icon = new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
            // Tab index 2 gets a find icon when a description exists and loses it otherwise; the
            // description form is reloaded read-only in the first case and opened for insert in
            // the second.
            frame.getJTabbedPane().setIconAt(2, icon);
        } else {
            frame.getJTabbedPane().setIconAt(2, null);
            frame.getFormOpis().setMode(Consts.INSERT);
        }
        // Clearing before reloading makes the items grid fetch the rows of the header that was
        // just loaded.
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
    }

    /**
     * The value object supplies every column except the key, which the database generates.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into kam_dok(subjekti_id,broj,tarife_id,partneri_id,sifra_tabele,datum,vrsta) values(?,?,?,?,?,?,?)");
            KamDokVO vo = (KamDokVO) newPersistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.setInt(2, vo.getBrojObracuna());
            stmt.setInt(3, vo.getTarifeId());
            stmt.setInt(4, vo.getPartneriId());
            stmt.setInt(5, vo.getSifraTabele());
            stmt.setDate(6, vo.getDatum());
            stmt.setInt(7, (vo.getVrsta() == 0) ? 0 : vo.getVrsta());
            stmt.execute();

            // CURRVAL returns the value the sequence most recently gave in this session, which is
            // the key the insert above just generated; it is written back into the value object so
            // later updates and deletes target the new row.
            String query = "SELECT CURRVAL('kam_dok_kam_dok_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setKamDokId(rset.getInt(1));
                // Commits before returning the filled value object; the finally block commits
                // again, which also covers the case where no value was read.
                conn.commit();
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        } catch (SQLException ex) {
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
    }//insertRecord

    public void afterInsertData() {
        frame.getFormDokumentPanel().requestFocus();
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {
            // Every header column is rewritten from the new value object, keyed by kam_dok_id as
            // parameter 8.
            stmt = conn.prepareStatement("update kam_dok set subjekti_id=?,broj=?,tarife_id=?,partneri_id=?,sifra_tabele=?,datum=?,vrsta=? where kam_dok_id = ?");
            KamDokVO vo = (KamDokVO) persistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.setInt(2, vo.getBrojObracuna());
            stmt.setInt(3, vo.getTarifeId());
            stmt.setInt(4, vo.getPartneriId());
            stmt.setInt(5, vo.getSifraTabele());
            stmt.setDate(6, vo.getDatum());
            stmt.setInt(7, (vo.getVrsta() == 0) ? 0 : vo.getVrsta());
            stmt.setInt(8, vo.getKamDokId());
            stmt.execute();
            conn.commit();

            // When the list of finished documents has rows, column 5 of its selected row gets the
            // saved vrsta, so the list shows the change without a reload.
            if (frame.getGridUradjene().getVOListTableModel().getRowCount() > 0) {
                int row = frame.getGridUradjene().getSelectedRow();
                frame.getGridUradjene().getVOListTableModel().setValue(vo.getVrsta(), row, 5);
            }
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }//finally
    }//updateRecord

    public void afterEditData() {
    }//afterEditData

    //==========================================================================
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        // Reads the document from the form's current value object rather than from the argument,
        // and saves its subject and date for the next new record.
        KamDokVO vo = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        id_subjekt = vo.getSubjektiId();
        datum = vo.getDatum();
        PreparedStatement stmts = null;
        PreparedStatement stmtd = null;
        try {
            //prvo stavke obracuna
            stmts = conn.prepareStatement("delete from kam_tran WHERE kam_dok_id = ?");
            stmts.setInt(1, vo.getKamDokId());
            stmts.execute();
            stmtd = conn.prepareStatement("delete from kam_dok WHERE kam_dok_id = ?");
            stmtd.setInt(1, vo.getKamDokId());
            stmtd.execute();
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmts != null) {
                    stmts.close();
                }
                if (stmtd != null) {
                    stmtd.close();
                }
                // The commit runs after both deletes or after a failure. If the second delete
                // fails, the first has already run, so the commit also makes the item deletion
                // permanent.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }//deleteRecord

    /**
     * Hides the tabs, marks posleDelete and starts a fresh record, whose createPersistentObject
     * reads the flag; focus goes to the partner code so entry can start at once.
     */
    public void afterDeleteData() {
        frame.getJTabbedPane().setVisible(false);
        posleDelete = 1;
        frame.getFormDokumentPanel().setMode(Consts.READONLY);
        frame.getFormDokumentPanel().insert();
        frame.getSifraPartner().requestFocus();

    }//afterDelete


    /**
     * Called by the form as each field changes. It sets up related fields and focus and decides
     * whether the new value is accepted.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // A newly chosen subject triggers a new proposed document number through promenjenSubjekt.
        if (attributeName.equals("subjektiId") && newValue != null) {
            Integer subjekt = (Integer) newValue;
            promenjenSubjekt(subjekt);
        }
        if (attributeName.equals("sifraPartner")) {
            String novaVrednost = (String) newValue;
            // An empty code, or one that contains a double quote followed by a backslash, is
            // rejected without any lookup.
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            }
            StringBuffer stringBuffer = new StringBuffer("\"\\");
            CharSequence charSequence = (CharSequence) stringBuffer;
            if (novaVrednost.contains(charSequence)) {
                return false;
            }
            frame.getSifraPartner().requestFocus();
            unesenaSifraPartnera((String) oldValue, (String) newValue);
            // Returns false even after a lookup. The partner fields are filled by
            // unesenaSifraPartnera or odabranEnter and pushed into the controls with pull, not
            // taken from the typed value.
            return false;
        }
        if (attributeName.equals("brojObracuna") && oldValue != null && newValue != null) {
            brojPorudzbine((Integer) oldValue, (Integer) newValue);
        }
        if (attributeName.equals("datum")) {
            // After the date, focus moves to the invoice number field.
            frame.getBrojRacuna().requestFocus();
        }
        return true;
    }//validateControl
//===============================================================================

    public void createPersistentObject(ValueObject persistentObject) {
        KamDokVO vo = (KamDokVO) persistentObject;
        // Only right after a delete: restores the subject and date of the deleted document and
        // clears the flag, so this happens once.
        if (posleDelete == 1) {
            vo.setSubjektiId(id_subjekt);
            vo.setDatum(datum);
            posleDelete = 0;
        }
        // Sets the date to today, the same value for every new record.
        vo.setDatum(getCurrentJavaSqlDate());
        // Reloads the combo items before choosing an item, so the index 0 choice uses the current
        // contents.
        frame.getSifraTabeleCombo().reloadItems();
        if (frame.getSifraTabeleCombo().getRowCount() > 0) {
            frame.getSifraTabeleCombo().setSelectedIndex(0);
        }
        //==========================       
        frame.getTarifeCombo().reloadItems();
        if (frame.getTarifeCombo().getRowCount() > 0) {
            // Prefers the tariff whose rate is 0; defaultTarifa returns 0 when there is none, and
            // the first combo item is selected instead.
            int tarifa = defaultTarifa();
            if (tarifa != 0) {
                vo.setTarifeId(tarifa);
            } else {
                frame.getTarifeCombo().setSelectedIndex(0);
            }
        }
        // The proposed number depends on the subjekt, so this must run after the subjekt has been
        // restored above; a first document has no subjekt yet and gets its number when one is
        // chosen (promenjenSubjekt).
        if (vo.getSubjektiId() != null) maxBroj(vo.getSubjektiId());
    }//createPersistenObject
//========================================

    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }//getCurrentJavaSqlDate()

    /**
     * Same as getCurrentJavaSqlDate, but keeps the full time for timestamp columns.
     */
    public static java.sql.Timestamp getCurrentJavaSqlTimestamp() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Timestamp(today.getTime());
    }//getCurrentJavaSqlTimestamp()    

    /**
     * Proposes the next number for the new subject, then moves focus to the partner code field.
     */
    public void promenjenSubjekt(int newValue) {
        maxBroj(newValue);
        frame.getSifraPartner().requestFocus();
    }//promenjenSubjekt
    
    /**
     * Receives a callback from PartneriSkracenoFrame; it does nothing, so a partner is applied
     * only through odabranEnter.
     */
    public void setPrimKeySifraPartnera(int iD) {
    } 
    /**
     * Tries three exact matches in order: partner code, then short name, then a current account
     * number in partneri_tekuci. The first row found fills the value object and is shown; if none
     * matches, the partial-match lookup takes over.
     */
    public void unesenaSifraPartnera(String staraSifra, String novaSifra) {

        KamDokVO stavkaVO = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();

        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa FROM partneri WHERE partneri.partneri_sifra = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartner(rset.getString(2));
                stavkaVO.setNazivPartner(rset.getString(3));
                stavkaVO.setMastoPartner(rset.getString(4));
                stavkaVO.setAdresaPartner(rset.getString(5));
                prikaziPartnera();
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa FROM partneri WHERE partneri.kratak_naziv = ?";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setSifraPartner(rset.getString(2));
                    stavkaVO.setNazivPartner(rset.getString(3));
                    stavkaVO.setMastoPartner(rset.getString(4));
                    stavkaVO.setAdresaPartner(rset.getString(5));
                    prikaziPartnera();
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND partneri_tekuci.tekuciracun = ?";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setSifraPartner(rset.getString(2));
                        stavkaVO.setNazivPartner(rset.getString(3));
                        stavkaVO.setMastoPartner(rset.getString(4));
                        stavkaVO.setAdresaPartner(rset.getString(5));
                        prikaziPartnera();
                    } else {
                        traziSifruPartnera(novaSifra);
                    }
                }
            }
        } catch (SQLException ex) {
            // On a database error the value object stays unchanged and no lookup opens; the stack
            // trace is reported through the platform's exception handler.
            Exceptions.printStackTrace(ex);
        }
    }//unesenaSifraPartnera
    /**
     * Picks the table and column that the partner lookup starts filtered on, testing partial
     * matches in the same order as the exact search.
     */
    public void traziSifruPartnera(String sifra) {
        String tabela = null;
        String polje = null;
        
        // An empty entry opens the lookup on partner codes with no filter.
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            //proveri da li postoji partner sa sifrom
            try {
                // "~~" is the PostgreSQL LIKE operator, and the parameter is wrapped in percent
                // signs, so "12" matches any code that contains 12.
                String query= "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.partneri_sifra ~~ ?";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()){
                    tabela = "partneri";
                    polje = "partneri_sifra";
                }else { //proveri da li postoji partner sa nazivom
                    // The name is compared with the upper-cased parameter, so the filter text is
                    // upper-cased as well for the lookup. For example, "abc" becomes "%ABC%" in
                    // the query and "ABC" as the filter.
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.kratak_naziv ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()){
                       tabela = "partneri";
                       polje = "kratak_naziv";
                       sifra = sifra.toUpperCase();
                    } else { //proveri da li postoji partner sa tekucim
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND partneri_tekuci.tekuciracun ~~ ?";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()){
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else { //nema nista kreni od pocetka;
                            // With no partial match anywhere, the lookup opens on partner codes
                            // with an empty filter.
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";
                        }
                    }
                }
            } catch (SQLException ex) {
                // After a database error here, tabela and polje may still be null when the lookup
                // is built below.
                Exceptions.printStackTrace(ex);
            }
        }
        frame.getSifraPartner().requestFocus();// ovo je frejm u kome javi dijalog
        // Passes this controller and the names of its callback methods, setPrimKeySifraPartnera
        // and odabranEnter, together with the starting filter, table and column.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(ObracunKamateDetaljFrameController.class,this,null,"setPrimKeySifraPartnera","odabranEnter",sifra,tabela,polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");
    }//traziSifruPartnera    
     
     public void odabranEnter(int iD) {
        // Closes the lookup stored in psd, so this method expects traziSifruPartnera to have
        // opened it.
        psd.skloniPrikazSifarnik();
        try {
           Statement stmt = conn.createStatement();
           KamDokVO vo = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
           // Reloads the chosen partner by id and copies code, name, town and address into the
           // form's value object. If no row is found, the fields stay unchanged.
           ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa FROM partneri WHERE partneri.partneri_id = " + iD);
           if (rset.next()) {
                    vo.setPartneriId(iD);
                    vo.setSifraPartner(rset.getString(2));
                    vo.setNazivPartner(rset.getString(3));
                    vo.setMastoPartner(rset.getString(4));
                    vo.setAdresaPartner(rset.getString(5));
                    prikaziPartnera();
           }
           rset.close();
           stmt.close();
        } catch (SQLException ex) {
             Exceptions.printStackTrace(ex);
        }
        // The focus request is posted to the event queue so it runs after the lookup has been
        // removed and cannot take the focus back.
        SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                  frame.getSifraPartner().requestFocus();
                }
        });
     }//odabranEnter()
    /**
     * pull copies each value object attribute into its bound control. Only code, name and town are
     * shown, and focus then moves to the date field.
     */
    private void prikaziPartnera(){
        frame.getFormDokumentPanel().pull("sifraPartner");
        frame.getFormDokumentPanel().pull("nazivPartner");
        frame.getFormDokumentPanel().pull("mastoPartner");
        frame.getDatum().requestFocus();
    }

    /**
     * Proposes the next document number for a subject as its current maximum plus one. For
     * example, a maximum of 7 gives 8; with no documents the max is NULL, getInt reads it as 0,
     * and the proposal is 1.
     */
    public void maxBroj(int subjekt) {
        KamDokVO zaglDokVO = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        try {
            Statement stmt = conn.createStatement();

            ResultSet rset = stmt.executeQuery("SELECT max(kam_dok.broj) FROM kam_dok WHERE kam_dok.subjekti_id = " + subjekt);
            if (rset.next()) {
                zaglDokVO.setBrojObracuna(new Integer(rset.getInt(1)) + 1);
            } else {
                zaglDokVO.setBrojObracuna(new Integer(0) + 1);
            }
            // Updates the number control so the user sees the proposal.
            frame.getFormDokumentPanel().pull("brojObracuna");//da bi se videlo
            rset.close();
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
    }//maxBroj 

    /**
     * Called from validateControl when the number changes. It has an empty body, so a changed
     * number has no further effect.
     */
    public void brojPorudzbine(int oldValue, int newValue) {
    }//brojPorudzbine

    //===================================
    public void izabranBroj() {
        try {
            KamDokVO zaglDokVO = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            // The field text is expected to contain a decimal point, with the part before it taken
            // as the number. For example, "12.00" gives 12.
            int tacka = frame.getBrojObracuna().getText().indexOf('.');
            String izracunatBroj = frame.getBrojObracuna().getText().substring(0, tacka);
            zaglDokVO.setBrojObracuna(Integer.parseInt(izracunatBroj));

            frame.getJTabbedPane().setSelectedIndex(0);
            frame.getJTabbedPane().setVisible(true);
            // Looks for an existing document with the same subject and number.
            String query = "SELECT kam_dok.kam_dok_id FROM kam_dok WHERE kam_dok.subjekti_id = " + zaglDokVO.getSubjektiId() + " AND kam_dok.broj = " + zaglDokVO.getBrojObracuna();
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                // An existing document is opened read-only. Setting its id and calling reload
                // makes the framework run loadData for that id, and the items grid is refreshed.
                frame.getFormDokumentPanel().setMode(Consts.READONLY);
                zaglDokVO.setKamDokId(rset.getInt(1));
                frame.getFormDokumentPanel().reload();

                frame.getGrid().clearData();
                frame.getGrid().reloadData();
                return;
            } else {
                // A new document is saved only when a partner is chosen; a partner id of 0 means
                // none. If save fails, the user is told and sent back to the partner code.
                if (zaglDokVO.getPartneriId() != 0) {
                    if (frame.getFormDokumentPanel().save()) {
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return;
                    } else {
                        NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
                        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                            frame.getSifraPartner().requestFocus();
                        }
                        return;
                    }
                } else {
                    NotifyDescriptor d = new NotifyDescriptor.Message("Morate odabrati partnera !!!");
                    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                        frame.getSifraPartner().requestFocus();
                    }
                    // Without a partner the tabs are hidden again, undoing the setVisible(true)
                    // above.
                    frame.getJTabbedPane().setVisible(false);
                    return;
                }
            }//else
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//izabranbroj()
    
    
    public void karticaPartner(){
        java.util.Date today = new java.util.Date(0);  
        Date danas = new java.sql.Date(today.getTime()); 
        KamDokVO vo =  (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // The title is HTML, so the partner name and the formatted date appear on two lines.
        String naslov = "<html>Kartica partnera: " + vo.getNazivPartner() +"<br> Datum: " + DateFormat.getDateInstance().format(vo.getDatum()) +"</html>";
        // The card panel shows the bookings of the current subject and partner.
        KarticaPartnerPanel prf = new KarticaPartnerPanel(vo.getSubjektiId(),vo.getPartneriId(),naslov);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Kartica partnera: "+vo.getNazivPartner());
    }
    
    public void notesPartnerDugme(){
        KamDokVO stavkaVO = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // A partner id of 0 means no partner is chosen yet, so only a message is shown.
        if (stavkaVO.getPartneriId() == 0) {
                OptionPane.showMessageDialog(frame,"Morate odabrati partnera\n !!!","AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
        } else {
                PartneriNotesFrame prf = new PartneriNotesFrame(stavkaVO.getPartneriId());
                psd = new PrikazSifarnikaDokument();
                psd.prikaziSifarnik(frame, prf, "Notes (Beleška)");
        }    
    }
    
    
    /**
     * Returns the id of the first tariff with a zero rate, or 0 when there is none or the query
     * fails.
     */
    private int defaultTarifa() {
        String query = "";
        Statement stmt = null;
        ResultSet rset = null;
        int tarifa = 0;
        try {
            query = "SELECT tarife.tarife_id FROM tarife WHERE tarife.tarifestopa = 0";
            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            if (rset.next()) {
                tarifa = rset.getInt(1);
            }
            stmt.close();
            rset.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return tarifa;
    }    
    
    /**
     * Fills the current document with calculation items built from the card of an account chosen
     * in a dialog, after a second confirmation.
     */
    public void napraviObracunKartica(){
        KamDokVO vo = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        KontoAnalitikaKupciDialog racdlg = new KontoAnalitikaKupciDialog(null, true);
        Rectangle boundss = frame.getGraphicsConfiguration().getBounds();
        // Places the modal dialog near the middle of the screen. On a 1920x1080 screen it goes to
        // x = 960 - 200 = 760 and y = 540 - 75 = 465.
        racdlg.setLocation((int) (boundss.getWidth()) / 2 - 200, (int) (boundss.getHeight()) / 2 - 75);
        racdlg.setVisible(true);//lociram i iscrtavam formu
        String konto = racdlg.getKonto();
        String poruka = "Naziv Konta: " + racdlg.getNazivKonta() + "\n\nKonto "+konto+"\n\nFormirate Obračun kamata\niz kartice ?\n\n";
        // Continues only when the dialog reports potvrda 1 and the user then confirms with OK.
        if (racdlg.getPotvrda() != 1) {
        }else {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Formiranje Obračuna kamata", NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                PreparedStatement stmt = null;
                try {
                    // Document id and date are written into the SQL text, the date as a quoted
                    // literal in java.sql.Date's yyyy-mm-dd form, while the account is bound as a
                    // parameter.
                    String upit = "SELECT priprema_obracun_kamate(" + vo.getKamDokId() + ",?,'" + vo.getDatum() + "')";
                    WaitDialog.setPoruka("Formiram Obračun");
                    WaitDialog.showDialog();
                    stmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
                    stmt.setString(1, konto);
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                    stmt.close();
                    // If an SQLException is thrown, the wait dialog is hidden in the catch block
                    // instead.
                    WaitDialog.hideDialog();
                    // Reloading the items grid shows the rows the database function produced.
                    frame.getGrid().clearData();
                    frame.getGrid().reloadData();
                } catch (SQLException ex) {
                    WaitDialog.hideDialog();
                    Exceptions.printStackTrace(ex);
                }finally{
                    try {
                        if (stmt != null) {
                            stmt.close();
                        }
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }//finally
            }//if potvrda 
        }//else                
    }//napraviObracunKartica
    
    /**
     * Works like napraviObracunKartica but calls priprema_obracun_kamate_otst, building the items
     * from the account's open items.
     */
    public void napraviObracunOtvoreneStavke(){
        KamDokVO vo = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        KontoAnalitikaKupciDialog racdlg = new KontoAnalitikaKupciDialog(null, true);
        Rectangle boundss = frame.getGraphicsConfiguration().getBounds();
        racdlg.setLocation((int) (boundss.getWidth()) / 2 - 200, (int) (boundss.getHeight()) / 2 - 75);
        racdlg.setVisible(true);//lociram i iscrtavam formu
        String konto = racdlg.getKonto();
        String poruka = "Naziv Konta: " + racdlg.getNazivKonta() + "\n\nKonto "+konto+"\n\nFormirate Obračun kamata\niz otvorenih stavki ?\n\n";
        if (racdlg.getPotvrda() != 1) {
        }else {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Formiranje Obračuna kamata", NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                PreparedStatement stmt = null;
                try {
                    // Uses the same argument layout as the card variant: document id, account
                    // bound as a parameter, and the document date as a literal.
                    String upit = "SELECT priprema_obracun_kamate_otst(" + vo.getKamDokId() + ",?,'" + vo.getDatum() + "')";
                    WaitDialog.setPoruka("Formiram Obračun");
                    WaitDialog.showDialog();
                    stmt = Konekcija.uzmiKonekciju().prepareStatement(upit);
                    stmt.setString(1, konto);
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                    stmt.close();
                    WaitDialog.hideDialog();
                    frame.getGrid().clearData();
                    frame.getGrid().reloadData();
                } catch (SQLException ex) {
                    // The wait dialog is hidden on this path too, so a failed call does not leave
                    // it open.
                    WaitDialog.hideDialog();
                    Exceptions.printStackTrace(ex);
                }finally{
                    try {
                        if (stmt != null) {
                            stmt.close();
                        }
                        conn.commit();
                    } catch (SQLException ex) {
                    }
                }//finally
            }//if potvrda 
        }//else                
    }//napraviObracunOtvoreneStavke
}
