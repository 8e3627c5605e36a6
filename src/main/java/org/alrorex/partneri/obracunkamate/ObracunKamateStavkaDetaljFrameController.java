/*
 * Backs the single-item (kam_tran) form of the interest frame: it loads the item selected in the
 * frame's detail grid, inserts new items under the current document and saves edits. The field pk
 * holds the id of the item last loaded or inserted, and loadData and insertRecord share it.
 * Inserts and updates go through QueryUtil on the shared connection, each committing on success
 * and rolling back on error, and after an insert or edit the grid's bottom table is cleared and
 * reloaded.
 */
package org.alrorex.partneri.obracunkamate;

import java.awt.Color;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.kamata.KamDokVO;
import org.alrorex.VOObjekti.kamata.KamTranGridVO;
import org.alrorex.VOObjekti.kamata.KamTranVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class ObracunKamateStavkaDetaljFrameController extends FormController {
    private ObracunKamateFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the last loaded or inserted item; it is 0 until one of those happens.
     */
    private int pk;
    private SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    private PrikazSifarnikaDokument psd;

    
    public ObracunKamateStavkaDetaljFrameController(ObracunKamateFrame frame) {
        this.frame = frame;
    }
    /**
     * Reads one kam_tran row by id and maps it into a KamTranVO through QueryUtil.
     */
    public Response loadData(Class valueObjectClass) {
        try {
              int row = frame.getGrid().getSelectedRow();
        // With no grid row selected, pk keeps its previous value, so the last loaded or inserted
        // item is read again.
        if (row != -1){
            KamTranGridVO gridVO = (KamTranGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getKamTranId();
        }

        String sql = "SELECT  kam_tran.kam_tran_id,kam_tran.broj_racuna,kam_tran.dpo,kam_tran.prva_valuta,kam_tran.druga_valuta,kam_tran.iznos,kam_tran.iznosracuna FROM kam_tran WHERE kam_tran.kam_tran_id = "+pk;
        // Keys are KamTranVO property names and values are the selected columns; QueryUtil uses
        // this map to fill the value object, and the Y/N pair gives the text it treats as boolean
        // true and false.
        Map attribute2dbField = new HashMap();

            attribute2dbField.put("kamTranId", "kam_tran.kam_tran_id");
            attribute2dbField.put("brojRacuna", "kam_tran.broj_racuna");
                        attribute2dbField.put("dpo", "kam_tran.dpo");
                        attribute2dbField.put("prvaValuta", "kam_tran.prva_valuta");
                        attribute2dbField.put("drugaValuta", "kam_tran.druga_valuta");
                        attribute2dbField.put("iznos", "kam_tran.iznos");
                        attribute2dbField.put("iznosRacuna", "kam_tran.iznosracuna");
                        return QueryUtil.getQuery(conn, sql, new ArrayList(),  attribute2dbField, KamTranVO.class, "Y", "N", false);

    } catch (Exception ex) {
        return  new ErrorResponse(ex.getMessage());
    }}

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Inserts the new item, then on success reads the id for the new row back from the session's
     * sequence value before committing.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
           KamTranVO vo = (KamTranVO)newPersistentObject;
        Map attribute2dbField = new HashMap();
            attribute2dbField.put("kamDokId","kam_dok_id");
            attribute2dbField.put("brojRacuna","broj_racuna");
            attribute2dbField.put("dpo","dpo");
            attribute2dbField.put("prvaValuta","prva_valuta");
            attribute2dbField.put("drugaValuta","druga_valuta");
            attribute2dbField.put("iznos","iznos");
            attribute2dbField.put("iznosRacuna","iznosRacuna");

            Response res = QueryUtil.insertTable(conn, newPersistentObject, "kam_tran", attribute2dbField,"Y", "N", false);
           if (res.isError())
            conn.rollback();
           else {
           // CURRVAL returns the value last drawn from kam_tran_kam_tran_id_seq in this session,
           // so it gives the new row's id when the insert drew its id from that sequence.
           String query = "SELECT CURRVAL('kam_tran_kam_tran_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            // If no value comes back, an error is returned and nothing is committed.
            if (!rset.next()) return new ErrorResponse("Greska ocitavanja current value...");

            vo.setKamTranId(rset.getInt(1));

            // Storing the id in pk lets a later loadData with no grid selection load the new item.
            pk = vo.getKamTranId();
           conn.commit();}
            return res;
    }

    /**
     * The bottom table is cleared before reload so the added item appears in the freshly loaded
     * list.
     */
    public void afterInsertData() {
                 frame.getGrid().getBottomTable().clearData();
                 frame.getGrid().getBottomTable().reload();

    }

    public void afterEditData() {
             frame.getGrid().getBottomTable().clearData();
             frame.getGrid().getBottomTable().reload();
            frame.getGrid().requestFocus();

    }

    /**
     * kamTranId is the only key property, so QueryUtil locates the row by it and writes the mapped
     * columns; the transaction is rolled back on error and committed otherwise, and the response
     * is returned in both cases.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
                        Map attribute2dbField = new HashMap();
            attribute2dbField.put("kamTranId","kam_tran_id");
            attribute2dbField.put("brojRacuna","broj_racuna");
            attribute2dbField.put("dpo","dpo");
            attribute2dbField.put("prvaValuta","prva_valuta");
            attribute2dbField.put("drugaValuta","druga_valuta");
            attribute2dbField.put("iznos","iznos");
            attribute2dbField.put("iznosRacuna","iznosRacuna");
                       HashSet pki = new HashSet();
                       pki.add("kamTranId");
                        Response res = QueryUtil.updateTable(conn, pki,  oldPersistentObject, persistentObject,"kam_tran", attribute2dbField,"Y", "N", false);
                    if (res.isError())
           conn.rollback();
        else {
           conn.commit();
           }
                        return res;
    }


    /**
     * An empty iznos is refused and focus goes back to the iznos field; any other attribute or
     * value is accepted.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
            if (attributeName.equals("iznos")) {
            if (newValue==null){
                frame.getIznos().requestFocus();
                return false;
            }
        }
        return true;
    };


    /**
     * A new item is linked to the document currently in the document form, its three dates start
     * as today, and the message label is reset to "Poruka" in black.
     */
    public void createPersistentObject(ValueObject persistentObject) {
                                                       KamDokVO voz = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
                                      KamTranVO vo = (KamTranVO) persistentObject;
                                vo.setKamDokId(voz.getKamDokId());
                                vo.setDpo(getCurrentJavaSqlDate());
                                vo.setPrvaValuta(getCurrentJavaSqlDate());
                                vo.setDrugaValuta(getCurrentJavaSqlDate());
                                frame.getLabelPoruka().setText("Poruka");
                                frame.getLabelPoruka().setForeground(Color.black);
    }
    /**
     * Builds a java.sql.Date from the current time in milliseconds.
     */
    private static Date getCurrentJavaSqlDate() {
            java.util.Date today = new java.util.Date();
            return new Date(today.getTime());
        }
}
