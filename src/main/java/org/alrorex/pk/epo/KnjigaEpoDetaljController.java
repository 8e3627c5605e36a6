/*
 * Backs a detail form for one row of knjige_epo, tied to the grid and forms of a KnjigaEpo frame.
 * loadData takes the epo id from the grid's selected row into pk and reads that row, with the code
 * and name of its object and the name and column of its pk1 kind. insertRecord, updateRecord and
 * deleteRecord write through the shared connection, and each calls commit or rollback itself.
 * Before an edit or delete, rows linked to a pk1 order or a document need a yes/no confirmation.
 * After a change, the grid is reloaded and a row is selected again. New records take their
 * defaults from the header form.
 */
package org.alrorex.pk.epo;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.knjigepk1.KnjigaEpoGridVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaEpoVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class KnjigaEpoDetaljController extends FormController{

    /**
     * Set once by the constructor. It gives access to the grid, the header and book forms, and the
     * input fields that get focus.
     */
    private KnjigaEpo frame = null;
    /**
     * One connection, taken when the controller is built and used by every query here, including
     * the CURRVAL read that must follow the insert on the same session.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the row last loaded or inserted. If the grid has no selection, it keeps its earlier
     * value (0 at first), and loadData reads that row again.
     */
    private int pk = 0;
    /**
     * Grid row index saved by beforeDeleteData and read by afterDeleteData to choose the row to
     * select after the reload. It is -1 when no row was selected.
     */
    private int preDeleteN = 0;
    private DialogSifarnik jdlg = null;

    public KnjigaEpoDetaljController(KnjigaEpo frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class VO_class) {


        // Epo id
        int row = frame.getGrid().getSelectedRow();
        // getSelectedRow gives -1 when no row is selected; pk is then left unchanged.
        if (row != -1) {
            KnjigaEpoGridVO gridVO = (KnjigaEpoGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getEpoId();
        }


        try {

            // Both joins are LEFT OUTER, so the epo row is returned even when objekti_id or
            // vrsta_pk1_id has no match; the joined code, name and column columns are then null.
            String sql = "SELECT knjige_epo.epo_id,knjige_epo.subjekti_id,"
                    + "knjige_epo.dokumenta_id,knjige_epo.vrstadokumenta_id,"
                    + "knjige_epo.datum,"
                    + "knjige_epo.broj,"
                    + "knjige_epo.opis,"
                    + "knjige_epo.proizvodi,"
                    + "knjige_epo.usluge,"
                    + "knjige_epo.vrsta_pk1_id,knjige_epo.nalog_pk1_id,"
                    + "knjige_epo.objekti_id,a.sifra_objekta,a.naziv_objekta,"
                    + "b.naziv_pk1,b.kolona_pk1 "
                    + "FROM knjige_epo "
                    + "LEFT OUTER JOIN "
                    + " (SELECT objekti.objekti_id, objekti.objekti_sifra as sifra_objekta, "
                    + "objekti.naziv as naziv_objekta "
                    + "FROM objekti"
                    + " ) a ON knjige_epo.objekti_id = a.objekti_id "
                    + "LEFT OUTER JOIN "
                    + " (SELECT vrsta_pk1.vrsta_pk1_id, vrsta_pk1.naziv as naziv_pk1, vrsta_pk1.kolonapk1 as kolona_pk1 "
                    + "FROM vrsta_pk1"
                    + " ) b ON knjige_epo.vrsta_pk1_id = b.vrsta_pk1_id "
                    + "WHERE knjige_epo.epo_id = " + pk;

            // Maps each KnjigaEpoVO attribute to the column QueryUtil reads it from. The a. and b.
            // prefixes must match the subquery aliases in sql.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("epoId", "knjige_epo.epo_id");
            attribute2dbField.put("subjektiId", "knjige_epo.subjekti_id");
            attribute2dbField.put("dokumentaId", "knjige_epo.dokumenta_id");
            attribute2dbField.put("vrstadokumentaId", "knjige_epo.vrstadokumenta_id");
            attribute2dbField.put("datum", "knjige_epo.datum");
            attribute2dbField.put("broj", "knjige_epo.broj");
            attribute2dbField.put("opis", "knjige_epo.opis");
            attribute2dbField.put("proizvodi", "knjige_epo.proizvodi");
            attribute2dbField.put("usluge", "knjige_epo.usluge");
            attribute2dbField.put("vrstaPk1Id", "knjige_epo.vrsta_pk1_id");
            attribute2dbField.put("nalogPk1Id", "knjige_epo.nalog_pk1_id");
            attribute2dbField.put("objektiId", "knjige_epo.objekti_id");
            attribute2dbField.put("objektiSifra", "a.sifra_objekta");
            attribute2dbField.put("objektiNaziv", "a.naziv_objekta");
            attribute2dbField.put("vrstaPk1Naziv", "b.naziv_pk1");
            attribute2dbField.put("vrstaPk1KolonaPk", "b.kolona_pk1");

             // The parameter list is empty because the id is already in the SQL text.
             return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, KnjigaEpoVO.class, "Y", "N", false);

        }
        catch (Exception ex) {
            // Any exception while building or running the query becomes an ErrorResponse that
            // carries its message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

            // epo_id is not written, so the database gives it a value from the
            // knjige_epo_epo_id_seq sequence. dokumenta_id, vrstadokumenta_id and nalog_pk1_id are
            // not written by this insert either.
            Map attribute2dbField = new HashMap();
            //epo_id je PK
            attribute2dbField.put("subjektiId", "subjekti_id");
            attribute2dbField.put("datum", "datum");
            attribute2dbField.put("broj", "broj");
            attribute2dbField.put("opis", "opis");
            attribute2dbField.put("proizvodi", "proizvodi");
            attribute2dbField.put("usluge", "usluge");
            attribute2dbField.put("vrstaPk1Id", "vrsta_pk1_id");
            attribute2dbField.put("objektiId", "objekti_id");

            Response res = QueryUtil.insertTable(conn, newPersistentObject, "knjige_epo", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                // A failed insert is rolled back, and the error response goes back to the form
                // unchanged.
                conn.rollback();

            }
            else {

                KnjigaEpoVO vo = (KnjigaEpoVO) newPersistentObject;

                // Get PK info
                {

                    // In PostgreSQL, CURRVAL returns the value the sequence last produced in this
                    // session. It must therefore run on the same connection, after the insert and
                    // before any other nextval on it. The id is copied into the VO so the form
                    // shows it.
                    String query = "SELECT CURRVAL('knjige_epo_epo_id_seq')";
                    Statement stmtcur = conn.createStatement();
                    ResultSet rset = stmtcur.executeQuery(query);

                    if (rset.next()) {
                        vo.setEpoId(rset.getInt(1));
                    } else {
                        return new ErrorResponse("Greska ocitavanja current value...");
                    }
                }

                // Storing the new id means the next loadData reloads this row even if the grid
                // selection has not moved to it.
                pk = vo.getEpoId();
                conn.commit();

            }

            return res;

        
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

            // subjekti_id is not in this map, so an edit never changes the row's subject. epoId is
            // included because it is the key named in pki.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("epoId", "epo_id");
            attribute2dbField.put("datum", "datum");
            attribute2dbField.put("broj", "broj");
            attribute2dbField.put("opis", "opis");
            attribute2dbField.put("proizvodi", "proizvodi");
            attribute2dbField.put("usluge", "usluge");
            attribute2dbField.put("vrstaPk1Id", "vrsta_pk1_id");
            attribute2dbField.put("objektiId", "objekti_id");

            // Tells updateTable that epoId is the key, so the update targets only the row with
            // this epo_id.
            HashSet pki = new HashSet();
            pki.add("epoId");

            Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "knjige_epo", attribute2dbField, "Y", "N", false);

            // Rollback on error and commit on success mean every update ends its transaction
            // before returning.
            if (res.isError()) {
                conn.rollback();
            }
            else {
                conn.commit();
            }

            return res;
        

        
    }


    /**
     * Allows editing at once when both nalogPk1Id and dokumentaId are 0. Otherwise a yes/no dialog
     * is shown, and only YES allows the edit. NO or closing the dialog returns false, and
     * OpenSwing then does not enter edit mode.
     */
    @Override
    public boolean beforeEditData(Form form) {

        KnjigaEpoVO vo = (KnjigaEpoVO) form.getVOModel().getValueObject();
        boolean tacno = false;

        if (vo.getNalogPk1Id() == 0 && vo.getDokumentaId() == 0) {
            tacno = true;
        }
        else {
            int izbor = OptionPane.showConfirmDialog(frame.getFormKnjiga(),
            "Menjate podatke koji su radjeni\n" +
            "preko naloga pk1 ili dokumenta\n" +
            "bolje je promenu izvšiti preko dokumenta\n" +
            "Da li radite izmene ?","Izmena podataka",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
            
            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }
                                    
        }

        return tacno;

    }

    /**
     * Uses the same rule and dialog as beforeEditData. The selected grid row is saved first, so
     * preDeleteN is updated even when the user then declines the delete.
     */
    @Override
    public boolean beforeDeleteData(Form form) {

        // Pamti izabrani red grida pre brisanja
        preDeleteN = frame.getGrid().getSelectedRow();
        KnjigaEpoVO vo = (KnjigaEpoVO) form.getVOModel().getValueObject();
        boolean tacno = false;

        if (vo.getNalogPk1Id() == 0 && vo.getDokumentaId() == 0) {
            tacno = true;
        }
        else {
            int izbor = OptionPane.showConfirmDialog(frame.getFormKnjiga(),
            "Brišete podatke koji su radjeni\n" +
            "preko naloga pk1 ili dokumenta\n" +
            "bolje je brisanje izvšiti preko dokumenta\n" +
            "Da li brišete red ?","Brisanje podataka",JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);

            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }

        }

        return tacno;
      
    }

    /**
     * Clears and reloads the grid's bottom table so the new row appears. Focus then goes to the
     * document number field, ready for the next entry.
     */
    @Override
    public void afterInsertData() {

        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();

        frame.getBrojDokumenta().requestFocus();

    }

    /**
     * Reloads the same bottom table as afterInsertData but does not move focus.
     */
    @Override
    public void afterEditData() {
        
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();

    }

    /**
     * Ako zeleš neku provjeru da napravis.
     * Ako se greska dogodi vrati false.
     */
    @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {


        //Ovo je provjera da li je uplata ili isplata nula
        if (attributeName.equals("uplata")) {
            // A null uplata is rejected and focus goes back to the field. A zero amount is
            // accepted, but focus also goes back to the field. Any other amount passes.
            if (newValue == null) {
                frame.getUplata().requestFocus();
                return false;
            }
            //ovo da li je unos nula
            BigDecimal kolicina = (BigDecimal) newValue;
            if (kolicina.compareTo(new BigDecimal(0)) == 0) {
                frame.getUplata().requestFocus();
                return true;
            }

        }
        if (attributeName.equals("isplata")) {
            // Same check as for uplata, applied to isplata and its field.
            if (newValue == null) {
                frame.getIsplata().requestFocus();
                return false;
            }
            //ovo da li je unos nula
            BigDecimal cena = (BigDecimal)newValue;
            if (cena.compareTo(new BigDecimal(0)) == 0) {
                frame.getIsplata().requestFocus();
                return true;
            }
        }


        return true;


    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {

            PreparedStatement stmt = null;

            try {

                // A parameterized delete by epo_id. The VO id is bound as an int, so id 0 simply
                // matches no row.
                stmt = conn.prepareStatement("delete from knjige_epo where epo_id =?");
                KnjigaEpoVO vo = (KnjigaEpoVO)persistentObject;
                stmt.setInt(1, vo.getEpoId());
                stmt.execute();

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                    }
                });

                // On success the same VO is returned for OpenSwing to remove from the form.
                return new VOResponse(vo);
            }
            catch (SQLException ex) {
                return new ErrorResponse(ex.getMessage());
            }
            finally {
                // This runs on both the success path and the SQLException path. It closes the
                // statement and commits, and any exception from close or commit is discarded.
                try {
                    if (stmt != null) stmt.close();
                    conn.commit();
                }
                catch (SQLException ex2) {
                }
            }
        
    }

    /**
     * Reloads the whole grid, then picks the new selection later on the Swing event thread, after
     * the reload call. Take 5 rows with the last one (index 4) deleted: 4 rows remain and 4 equals
     * preDeleteN, so index 3 is selected. If index 2 was deleted instead, 4 is greater than 2, so
     * index 2, the former next row, is selected. An empty grid puts the form into insert mode.
     */
    @Override
        public void afterDeleteData() {


        frame.getGrid().clearData();
        frame.getGrid().reloadData();

        SwingUtilities.invokeLater(new Runnable(){
                 public void run(){
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

                  if (brojRedova == 0) {
                        frame.getFormKnjiga().insert();
                        frame.getBrojDokumenta().requestFocus();

                     return;
                    }

                    if (brojRedova == preDeleteN)
                    {
                        frame.getGrid().setRowSelectionInterval(preDeleteN-1,
                                                                preDeleteN-1);
                        frame.getFormKnjiga().executeReload();

                     return;
                    }

                    if (brojRedova > preDeleteN)
                    {
                        frame.getGrid().setRowSelectionInterval(preDeleteN,
                                                                preDeleteN);
                        frame.getFormKnjiga().executeReload();
                     return;
                    }

                 }
            });

    }

    /*
    Popunjava podrazumevane vrednosti novog zapisa:
    objekat, danasnji datum, subjekat iz zaglavlja i vrstu pk1.
     */

    @Override
        public void createPersistentObject(ValueObject persistentObject) {


        // The header form's VO supplies the subject. A nalogPk1Id of 0 marks the row as not
        // created through a pk1 order, so if its dokumentaId is also 0, later edits and deletes
        // are not confirmed.
        KnjigaZaglavljeVO voz = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        KnjigaEpoVO vo = (KnjigaEpoVO) persistentObject;

        vo.setObjektiId(vratiObjekat());
        vo.setDatum(getCurrentJavaSqlDate());
        vo.setSubjektiId(voz.getSubjektiId());
        vo.setNalogPk1Id(0);
        vo.setVrstaPk1Id(vratiVrstuPk1());        
        
    }
    /**
     * Vraca trenutni datum prilikom unosa novog dogadjaja za dzepnu knjigu.
     */
    public static Date getCurrentJavaSqlDate() {
        // Builds a java.sql.Date from the current time in milliseconds. Being static, it can be
        // called without a controller.
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }

    // Vraca prvi objekat (po sifri) subjekta iz zaglavlja, ili 0 ako ga nema
    private int vratiObjekat() {

        // The subject comes from the header form at call time. The result is 0 when that subject
        // has no object or the query throws.
        KnjigaZaglavljeVO voz = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        int vracenObjekt = 0;



        try {
            // Objects are linked to the subject through their profit centre. Ordering by
            // objekti_sifra with LIMIT 1 picks the object with the lowest code.
            String query = "SELECT objekti.objekti_id "
                    + "FROM objekti, profitni_centri "
                    + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                    + " AND profitni_centri.subjekti_id = " + voz.getSubjektiId() 
                    + " ORDER BY objekti.objekti_sifra LIMIT 1";

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);

            if (rset.next()) {
                vracenObjekt = rset.getInt(1);
            }

        }
        catch (SQLException ex) {
            // The SQLException is printed through the NetBeans Exceptions utility, and the method
            // goes on to return 0.
            Exceptions.printStackTrace(ex);
        }

        return vracenObjekt;
    }

    /*
     * Vraca prvu vrstu pk1 (po id-u), ili 0 ako je nema
     */
    private int vratiVrstuPk1() {
        
        KnjigaZaglavljeVO voz = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();


        int vraceno = 0;



        try {
            // Picks the lowest vrsta_pk1_id in the whole table, whatever the header's subject. The
            // result is 0 when the table is empty or the query fails.
            String query = "SELECT vrsta_pk1.vrsta_pk1_id "
                    + "FROM vrsta_pk1 ORDER BY vrsta_pk1.vrsta_pk1_id LIMIT 1";

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);

            if (rset.next()) {
                vraceno = rset.getInt(1);
            }

        }
        catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return vraceno;

    }


}
