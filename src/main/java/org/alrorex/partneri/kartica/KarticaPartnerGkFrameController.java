/*
 * Loads, inserts and updates a single knjige_glavna entry for the detail form of a partner card,
 * through OpenSwing's QueryUtil and one connection taken when the controller is built. The pk
 * field links the calls. loadData sets it from the row selected in the frame's item grid, and
 * insertRecord sets it to the newly generated key, so a later load reads that entry back. New
 * entries take their subject, account and partner from the frame's header form, not from the
 * detail form. Inserts and updates end with an explicit commit, or with a rollback when QueryUtil
 * reports an error.
 */
package org.alrorex.partneri.kartica;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.gk.KarticaPartnerGkVO;
import org.alrorex.VOObjekti.gk.KnjigeGlavnaPartnerGridVO;
import org.alrorex.VOObjekti.gk.KnjigeGlavnaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class KarticaPartnerGkFrameController extends FormController {

    /**
     * The owning frame, used to reach the item grid and the header form panel.
     */
    private KarticaPartnerGkFrame frame = null;
    /**
     * One connection per controller instance, fetched at construction and used by every query here
     * and by the commit and rollback calls.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the knjige_glavna entry the form shows; it is 0 until a row is selected or an entry
     * is inserted.
     */
    private int pk;

    public KarticaPartnerGkFrameController(KarticaPartnerGkFrame frame) {
        this.frame = frame;
    }

    /**
     * Reads the one entry whose key is pk, joined to its document type name and object code and
     * name. When no grid row is selected, pk keeps its earlier value, so the form gets the
     * previously loaded or last inserted entry, or key 0 before either has happened.
     */
    @Override

    public Response loadData(Class valueObjectClass) {

        try {

            int row = frame.getGridStavke().getSelectedRow();
            if (row != -1) {
                // The item grid holds KnjigeGlavnaPartnerGridVO rows, and only the key is taken
                // from the selected one.
                KnjigeGlavnaPartnerGridVO gridVO = (KnjigeGlavnaPartnerGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getKnjigeGlavnaId();
            }

            // The LEFT OUTER JOINs keep the entry even when it has no matching document type or
            // object; nazivDokumenta, sifraObjekta and nazivObjekta then come back null. Each
            // subquery renames its naziv column, so the two names stay distinct as
            // a.naziv_dokumenta and b.naziv_objekta.
            String sql = "SELECT knjige_glavna.knjige_glavna_id,knjige_glavna.dokumenta_id,knjige_glavna.nalog_opsti_id,knjige_glavna.nalog_pdv_id,knjige_glavna.subjekti_id,knjige_glavna.vrstadokumenta_id,knjige_glavna.konto_id,knjige_glavna.objekti_id,knjige_glavna.partneri_id,knjige_glavna.brojnaloga,knjige_glavna.datumnaloga,knjige_glavna.datumknjizenja,knjige_glavna.brojracuna,knjige_glavna.opisknjizenja,knjige_glavna.dpo,knjige_glavna.valuta,knjige_glavna.duguje,knjige_glavna.potrazuje,knjige_glavna.duguje_dev,knjige_glavna.potrazuje_dev,knjige_glavna.kurs,knjige_glavna.devvaluta,knjige_glavna.ostatak,knjige_glavna.oznaka_avans,knjige_glavna.datumracuna,knjige_glavna.profitni_centri_id,a.naziv_dokumenta,b.sifra_objekta,b.naziv_objekta "
            		+ "FROM knjige_glavna LEFT OUTER JOIN  (SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv as naziv_dokumenta FROM vrstadokumenta) a ON knjige_glavna.vrstadokumenta_id = a.vrstadokumenta_id "
            		+ "LEFT OUTER JOIN  (SELECT objekti.objekti_id, objekti.objekti_sifra as sifra_objekta, objekti.naziv as naziv_objekta FROM objekti) b ON knjige_glavna.objekti_id = b.objekti_id "
            		+ "WHERE knjige_glavna.knjige_glavna_id = " + pk;
           
            
            // Pairs each KnjigeGlavnaVO attribute with its qualified select column, so a column
            // added to the query above also needs a pair here.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigeGlavnaId", "knjige_glavna.knjige_glavna_id");
            attribute2dbField.put("dokumentaId", "knjige_glavna.dokumenta_id");
            attribute2dbField.put("nalogOpstiId", "knjige_glavna.nalog_opsti_id");
            attribute2dbField.put("nalogPdvId", "knjige_glavna.nalog_pdv_id");
            attribute2dbField.put("subjektiId", "knjige_glavna.subjekti_id");
            attribute2dbField.put("vrstaDokumentaId", "knjige_glavna.vrstadokumenta_id");
            attribute2dbField.put("kontoId", "knjige_glavna.konto_id");
            attribute2dbField.put("objektiId", "knjige_glavna.objekti_id");
            attribute2dbField.put("partneriId", "knjige_glavna.partneri_id");
            attribute2dbField.put("brojNaloga", "knjige_glavna.brojnaloga");
            attribute2dbField.put("datumNaloga", "knjige_glavna.datumnaloga");
            attribute2dbField.put("datumKnjizenja", "knjige_glavna.datumknjizenja");
            attribute2dbField.put("brojRacuna", "knjige_glavna.brojracuna");
            attribute2dbField.put("opisKnjizenja", "knjige_glavna.opisknjizenja");            
            attribute2dbField.put("dpo", "knjige_glavna.dpo");
            attribute2dbField.put("valuta", "knjige_glavna.valuta");
            attribute2dbField.put("duguje", "knjige_glavna.duguje");
            attribute2dbField.put("potrazuje", "knjige_glavna.potrazuje");     
            attribute2dbField.put("dugujeDev", "knjige_glavna.duguje_dev");
            attribute2dbField.put("potrazujeDev", "knjige_glavna.potrazuje_dev");              
            attribute2dbField.put("kurs", "knjige_glavna.kurs");      
            attribute2dbField.put("devValuta", "knjige_glavna.devvaluta");
            attribute2dbField.put("ostatak", "knjige_glavna.ostatak");
            attribute2dbField.put("oznakaAvans", "knjige_glavna.oznaka_avans");
            attribute2dbField.put("datumRacuna", "knjige_glavna.datumracuna");
            attribute2dbField.put("nazivDokumenta", "a.naziv_dokumenta");
            attribute2dbField.put("sifraObjekta", "b.sifra_objekta");
            attribute2dbField.put("nazivObjekta", "b.naziv_objekta");            
            attribute2dbField.put("profitniCentriId", "knjige_glavna.profitni_centri_id");
            // Y and N are the database values for boolean true and false, and the empty list means
            // the query has no bound parameters.
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,KnjigeGlavnaVO.class,"Y","N",false);


        } catch (Exception ex) {
            // Any failure reaches the form as an error response that carries only the exception
            // message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override

    public void loadDataCompleted(boolean error) {

         
    }

    /**
     * Writes the new entry, reads its generated key and then commits. All three steps must run on
     * the same connection, because PostgreSQL's CURRVAL returns the value the sequence last gave
     * in the current session.
     */
    @Override

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // The entry goes into knjige_glavna, for the subject, account and partner of the card's
        // header; its key is then read from the knjige_glavna sequence further down.
        Map attribute2dbField = new HashMap();
        // Its kontoId is text and is parsed here, so "2020" becomes 2020, while a non-numeric
        // account throws NumberFormatException out of this method.
        KarticaPartnerGkVO voz = (KarticaPartnerGkVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        KnjigeGlavnaVO vo = (KnjigeGlavnaVO) newPersistentObject;
        vo.setSubjektiId(voz.getSubjektiId());
        vo.setKontoId(Integer.valueOf(voz.getKontoId()));
        vo.setPartneriId(voz.getPartneriId());
        // knjigeGlavnaId has no pair in this map, so the insert writes no key and the key is read
        // from the sequence afterwards.
        attribute2dbField.put("dokumentaId", "dokumenta_id");
        attribute2dbField.put("nalogOpstiId", "nalog_opsti_id");
        attribute2dbField.put("nalogPdvId", "nalog_pdv_id");
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("vrstaDokumentaId", "vrstadokumenta_id");
        attribute2dbField.put("kontoId", "konto_id");
        attribute2dbField.put("objektiId", "objekti_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("brojNaloga", "brojnaloga");
        attribute2dbField.put("datumNaloga", "datumnaloga");
        attribute2dbField.put("datumKnjizenja", "datumknjizenja");
        attribute2dbField.put("brojRacuna", "brojracuna");
        attribute2dbField.put("opisKnjizenja", "opisknjizenja");
        attribute2dbField.put("dpo", "dpo");
        attribute2dbField.put("valuta", "valuta");
        attribute2dbField.put("duguje", "duguje");
        attribute2dbField.put("potrazuje", "potrazuje");
        attribute2dbField.put("dugujeDev", "duguje_dev");
        attribute2dbField.put("potrazujeDev", "potrazuje_dev");
        attribute2dbField.put("kurs", "kurs");
        attribute2dbField.put("devValuta", "devvaluta");
        attribute2dbField.put("ostatak", "ostatak");
        attribute2dbField.put("oznakaAvans", "oznaka_avans");
        attribute2dbField.put("datumRacuna", "datumracuna");
        attribute2dbField.put("profitniCentriId", "profitni_centri_id");

        
                                   
        Response res;            
        // Column names are unqualified because the insert targets knjige_glavna alone.
        res = QueryUtil.insertTable(conn,newPersistentObject,"knjige_glavna",attribute2dbField,"Y","N",false);

        // On error the transaction is rolled back and QueryUtil's error response is returned as it
        // is.
        if (res.isError()) {            
            conn.rollback();
        } else {            
            // CURRVAL yields the key the insert just drew in this session; if the insert drew 481,
            // the query returns 481.
            String query = "SELECT CURRVAL('knjige_glavna_knjige_glavna_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                // vo and newPersistentObject are the same reference, so the caller's object
                // carries the new key.
                vo.setKnjigeGlavnaId(rset.getInt(1));
                
                // pk now follows the new entry, so the next loadData reads it even without a grid
                // selection.
                pk = vo.getKnjigeGlavnaId();
                                   
                // The commit comes only after the key is read. An exception from createStatement
                // or executeQuery leaves the method with the insert not committed.
                conn.commit();  
                        
                
            } else {
                // When the query returns no row, the method returns an error without a commit or a
                // rollback.
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        }
        // On success this is QueryUtil's insert response, with the key already set in the value
        // object.
        return res;

    }

    /**
     * Updates the entry through QueryUtil from the old and new value objects, then commits, or
     * rolls back when the response is an error. Unlike in insertRecord, the map includes
     * knjigeGlavnaId, because the key identifies the row to change.
     */
    @Override

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

    	Map attribute2dbField = new HashMap();
       
        attribute2dbField.put("knjigeGlavnaId", "knjige_glavna_id");
        attribute2dbField.put("dokumentaId", "dokumenta_id");
        attribute2dbField.put("nalogOpstiId", "nalog_opsti_id");
        attribute2dbField.put("nalogPdvId", "nalog_pdv_id");
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("vrstaDokumentaId", "vrstadokumenta_id");
        attribute2dbField.put("kontoId", "konto_id");
        attribute2dbField.put("objektiId", "objekti_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("brojNaloga", "brojnaloga");
        attribute2dbField.put("datumNaloga", "datumnaloga");
        attribute2dbField.put("datumKnjizenja", "datumknjizenja");
        attribute2dbField.put("brojRacuna", "brojracuna");
        attribute2dbField.put("opisKnjizenja", "opisknjizenja");
        attribute2dbField.put("dpo", "dpo");
        attribute2dbField.put("valuta", "valuta");
        attribute2dbField.put("duguje", "duguje");
        attribute2dbField.put("potrazuje", "potrazuje");
        attribute2dbField.put("dugujeDev", "duguje_dev");
        attribute2dbField.put("potrazujeDev", "potrazuje_dev");
        attribute2dbField.put("kurs", "kurs");
        attribute2dbField.put("devValuta", "devvaluta");
        attribute2dbField.put("ostatak", "ostatak");
        attribute2dbField.put("oznakaAvans", "oznaka_avans");
        attribute2dbField.put("datumRacuna", "datumracuna");
        attribute2dbField.put("profitniCentriId", "profitni_centri_id");

        
        // Rows are matched on knjigeGlavnaId, the knjige_glavna_id entry of the field map above.
        HashSet pki = new HashSet();
        pki.add("knjigeGlavnaId");
        
        // Y and N give the stored text of boolean attributes, as in loadData and insertRecord.
        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject,"knjige_glavna",attribute2dbField, "Y","N",false);
        
        if (res.isError()) {
            conn.rollback();
        }
        else {
            conn.commit();
        }
        return res;


    }

    /**
     * Every change is accepted; no field is checked.
     */
    @Override

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
 
	return true;
    }

    /**
     * No defaults are set; insertRecord fills subject, account and partner from the header.
     */
    @Override

    public void createPersistentObject(ValueObject persistentObject) {

        KnjigeGlavnaVO vo = (KnjigeGlavnaVO) persistentObject;     
    }
}
