/*
 * Backs the detail form for one knjige_glavna line: it loads the line chosen in the knjige glavna
 * grid and writes edits back to the knjige_glavna table. loadData takes the selected row's
 * knjigeGlavnaId, or 0 when no row is selected, and reads every field through the database
 * function knjige_glavna_detalj_java. updateRecord writes only a subset of those fields, then
 * commits or rolls back the connection depending on the response. The pk field keeps the id from
 * the last load.
 */
package org.alrorex.finansije.korekcije;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.gk.KnjigeGlavnaGridVO;
import org.alrorex.VOObjekti.gk.KnjigeGlavnaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class NalogDetaljController extends FormController{

    private KorekcijaGk frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the line loaded last. It is 0 when no grid row was selected, and that 0 is still
     * passed to the function.
     */
    private int pk = 0;


    public NalogDetaljController(KorekcijaGk frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        // The form has no key of its own and always follows the current selection of the knjige
        // glavna grid, so a reload after the selection changes shows the new row.
        int row = frame.getGridKnjigeGlavna().getSelectedRow();
        if (row != -1) {
        KnjigeGlavnaGridVO gridVO = (KnjigeGlavnaGridVO)frame.getGridKnjigeGlavna().getVOListTableModel().getObjectForRow(row);
        pk = gridVO.getKnjigeGlavnaId();
        }  else {
        pk = 0;
    }
        try {
            // The id is put straight into the function call, and each selected column is a
            // function output named in the map below.
            String sql = "SELECT o_knjige_glavna_id,o_dokumenta_id,o_vrstadokumenta_id,o_naziv_dokumenta," +
            "o_konto_id,o_naziv_konta,o_objekti_id,o_naziv_objekta,o_troskovnamesta_id," +
            "o_naziv_trm,o_profitni_centri_id,o_naziv_profc,o_partneri_id,o_naziv_partnera," +
            "o_brojnaloga,o_datumnaloga,o_datumknjizenja,o_protustav,o_brojracuna,o_opisknjizenja," +
            "o_dpo,o_valuta,o_duguje,o_potrazuje,o_duguje_dev,o_potrazuje_dev,o_kurs,o_devvaluta," +
            "o_ostatak,o_oznaka_avans,o_datumracuna,o_referenti_id,o_naziv_referenta,o_duguje_pc,o_potrazuje_pc " +
            "FROM knjige_glavna_detalj_java("+pk+")";

            // Maps each KnjigeGlavnaVO attribute to the function output that fills it, e.g.
            // nazivKonta comes from o_naziv_konta. An attribute with no entry here is not filled
            // from the result.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigeGlavnaId","o_knjige_glavna_id");
            attribute2dbField.put("dokumentaId","o_dokumenta_id");
            attribute2dbField.put("vrstaDokumentaId","o_vrstadokumenta_id");
            attribute2dbField.put("nazivDokumenta","o_naziv_dokumenta");
            attribute2dbField.put("kontoId","o_konto_id");
            attribute2dbField.put("nazivKonta","o_naziv_konta");
            attribute2dbField.put("objektiId","o_objekti_id");
            attribute2dbField.put("nazivObjekta","o_naziv_objekta");
            attribute2dbField.put("troskovnaMestaId","o_troskovnamesta_id");
            attribute2dbField.put("nazivTm","o_naziv_trm");
            attribute2dbField.put("profitniCentriId","o_profitni_centri_id");
            attribute2dbField.put("nazivPc","o_naziv_profc");
            attribute2dbField.put("partneriId","o_partneri_id");
            attribute2dbField.put("nazivPartnera","o_naziv_partnera");
            attribute2dbField.put("brojNaloga","o_brojnaloga");
            attribute2dbField.put("datumNaloga","o_datumnaloga");
            attribute2dbField.put("datumKnjizenja","o_datumknjizenja");
            attribute2dbField.put("protuStav","o_protustav");
            attribute2dbField.put("brojRacuna","o_brojracuna");
            attribute2dbField.put("datumRacuna","o_datumracuna");
            attribute2dbField.put("opisKnjizenja","o_opisknjizenja");
            attribute2dbField.put("dpo","o_dpo");
            attribute2dbField.put("valuta","o_valuta");
            attribute2dbField.put("duguje","o_duguje");
            attribute2dbField.put("potrazuje","o_potrazuje");
            attribute2dbField.put("dugujeDev","o_duguje_dev");
            attribute2dbField.put("potrazujeDev","o_potrazuje_dev");
            attribute2dbField.put("kurs","o_kurs");
            attribute2dbField.put("devValuta","o_devvaluta");
            attribute2dbField.put("ostatak","o_ostatak");
            attribute2dbField.put("oznakaAvans","o_oznaka_avans");
            attribute2dbField.put("referentiId","o_referenti_id");
            attribute2dbField.put("nazivReferenta","o_naziv_referenta");
            attribute2dbField.put("dugujePc","o_duguje_pc");
            attribute2dbField.put("potrazujePc","o_potrazuje_pc");

            // Reads the result into a KnjigeGlavnaVO, with "Y" and "N" given as the text forms of
            // true and false.
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,KnjigeGlavnaVO.class,"Y","N",false);
        } catch (Exception ex) {
            // Any failure, including a failed query, is returned as an ErrorResponse carrying the
            // exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // Only these attributes are mapped for the write. The names of the konto, partner, object
        // and other lookups shown in the form have no entry here. The keys map to plain
        // knjige_glavna columns, not to the function outputs used in loadData.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("knjigeGlavnaId","knjige_glavna_id");
        attribute2dbField.put("brojRacuna","brojracuna");
        attribute2dbField.put("datumRacuna","datumracuna");
        attribute2dbField.put("opisKnjizenja","opisknjizenja");
        attribute2dbField.put("dpo","dpo");
        attribute2dbField.put("valuta","valuta");
        attribute2dbField.put("duguje","duguje");
        attribute2dbField.put("potrazuje","potrazuje");
        attribute2dbField.put("dugujeDev","duguje_dev");
        attribute2dbField.put("potrazujeDev","potrazuje_dev");
        attribute2dbField.put("kurs","kurs");
        attribute2dbField.put("devValuta","devvaluta");
        attribute2dbField.put("ostatak","ostatak");
        attribute2dbField.put("oznakaAvans","oznaka_avans");
        attribute2dbField.put("dugujePc","duguje_pc");
        attribute2dbField.put("potrazujePc","potrazuje_pc");


        // knjigeGlavnaId is the key attribute that picks the row to update.
        HashSet pki = new HashSet();
        pki.add("knjigeGlavnaId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "knjige_glavna", attribute2dbField, "Y", "N", false);
        // The response is returned unchanged after the rollback, so the caller still sees the
        // error. On success the commit makes the change permanent.
        if (res.isError()) conn.rollback();
        else {
            conn.commit();
        }
        return res;
    }
}
