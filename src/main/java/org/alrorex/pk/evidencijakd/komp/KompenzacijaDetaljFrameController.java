/*
 * Edits one compensation row of kompenzacije_kd, which has a left and a right side, each with its
 * own oznaka, racun, dpo, valuta, iznos and ostatak. loadData takes the id from the selected row
 * of the frame's grid. insertRecord and updateRecord write the form object through QueryUtil and
 * then commit or roll back on the shared connection. The field pk carries the record id between
 * these calls: it is set from the grid selection on load and from the sequence value after an
 * insert.
 */
package org.alrorex.pk.evidencijakd.komp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.pk1.KompenzacijaKdGridVO;
import org.alrorex.VOObjekti.pk1.KompenzacijaKdVO;
import org.alrorex.VOObjekti.pk1.KompenzacijaKdZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class KompenzacijaDetaljFrameController extends FormController {

    private KompenzacijaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form shows. It starts at 0, and with no grid row selected it keeps its
     * last value, such as the id of a row just inserted.
     */
    private int pk;

    public KompenzacijaDetaljFrameController(KompenzacijaFrame frm) {
        frame = frm;
    }

    @Override
    public Response loadData(Class vo) {
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                // The grid row must hold a KompenzacijaKdGridVO, whose kompenzacijeId selects the
                // record.
                KompenzacijaKdGridVO kvo = (KompenzacijaKdGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = kvo.getKompenzacijeId();
            }
            // The filter is kompenzacije_id, the same attribute updateRecord uses as its key.
            String query = "SELECT "
                    + "kompenzacije_kd.kompenzacije_id,kompenzacije_kd.subjekti_id,kompenzacije_kd.partneri_id,kompenzacije_kd.broj,kompenzacije_kd.oznakal,kompenzacije_kd.racl,kompenzacije_kd.dpol,kompenzacije_kd.valutal,kompenzacije_kd.iznosl,kompenzacije_kd.ostatakl,kompenzacije_kd.oznakad,kompenzacije_kd.racd,kompenzacije_kd.dpod,kompenzacije_kd.valutad,kompenzacije_kd.iznosd,kompenzacije_kd.ostatakd"
                    + " FROM kompenzacije_kd "
                    + "WHERE kompenzacije_kd.kompenzacije_id = " + pk;

            // kompenzacijeId is mapped here so the loaded object carries its id, which
            // updateRecord needs later.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("subjektiId", "kompenzacije_kd.subjekti_id");
            attribute2dbField.put("partneriId", "kompenzacije_kd.partneri_id");
            attribute2dbField.put("broj", "kompenzacije_kd.broj");
            attribute2dbField.put("kompenzacijeId", "kompenzacije_kd.kompenzacije_id");
            attribute2dbField.put("oznakaLevo", "kompenzacije_kd.oznakal");
            attribute2dbField.put("racunLevo", "kompenzacije_kd.racl");
            attribute2dbField.put("dpoLevo", "kompenzacije_kd.dpol");
            attribute2dbField.put("valutaLevo", "kompenzacije_kd.valutal");
            attribute2dbField.put("iznosLevo", "kompenzacije_kd.iznosl");
            attribute2dbField.put("ostatakLevo", "kompenzacije_kd.ostatakl");
            attribute2dbField.put("oznakaDesno", "kompenzacije_kd.oznakad");
            attribute2dbField.put("racunDesno", "kompenzacije_kd.racd");
            attribute2dbField.put("dpoDesno", "kompenzacije_kd.dpod");
            attribute2dbField.put("valutaDesno", "kompenzacije_kd.valutad");
            attribute2dbField.put("iznosDesno", "kompenzacije_kd.iznosd");
            attribute2dbField.put("ostatakDesno", "kompenzacije_kd.ostatakd");

            // This overload takes no GridParams, as a form loads a single object. "Y" and "N" are
            // the boolean true and false markers.
            return QueryUtil.getQuery(conn, query, new ArrayList(), attribute2dbField,
                    KompenzacijaKdVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        KompenzacijaKdVO vo = (KompenzacijaKdVO) persistentObject;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // Subject, partner and broj are copied from the header panel's value object. They
        // overwrite whatever the new object held, so the row is filed under the header currently
        // shown.
        KompenzacijaKdZaglavljeVO voz = (KompenzacijaKdZaglavljeVO) frame.getZaglavljePanel().getVOModel().getValueObject();
        KompenzacijaKdVO vo = (KompenzacijaKdVO) newPersistentObject;
        vo.setSubjektiId(voz.getSubjektiId());
        vo.setPartneriId(voz.getPartneriId());
        vo.setBroj(voz.getBroj());
        
        // kompenzacijeId is left out of the insert, so the id column is filled by the database;
        // the code below reads it back from kompenzacije_kd_kompenzacije_id_seq.
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("oznakaLevo", "oznakal");
        attribute2dbField.put("racunLevo", "racl");
        attribute2dbField.put("dpoLevo", "dpol");
        attribute2dbField.put("valutaLevo", "valutal");
        attribute2dbField.put("iznosLevo", "iznosl");
        attribute2dbField.put("ostatakLevo", "ostatakl");
        attribute2dbField.put("oznakaDesno", "oznakad");
        attribute2dbField.put("racunDesno", "racd");
        attribute2dbField.put("dpoDesno", "dpod");
        attribute2dbField.put("valutaDesno", "valutad");
        attribute2dbField.put("iznosDesno", "iznosd");
        attribute2dbField.put("ostatakDesno", "ostatakd");

        // Because commit and rollback are called explicitly, the connection is expected to run
        // without auto-commit.
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "kompenzacije_kd", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            // read back the id generated for the inserted row
            String query = "SELECT CURRVAL('kompenzacije_kd_kompenzacije_id_seq')";
            // In PostgreSQL, CURRVAL returns the value the sequence last produced in this session.
            // It therefore yields the id that this connection's insert just received, even if
            // other sessions insert at the same time.
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            // The id is stored on the value object, so the form shows it, and in pk, so the next
            // loadData without a grid selection fetches this row.
            if (rset.next()) {
                vo.setKompenzacijeId(rset.getInt(1));
                pk = vo.getKompenzacijeId();
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            // The commit follows the id lookup, so the insert and the read-back finish in one
            // transaction.
            conn.commit();
        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("kompenzacijeId", "kompenzacije_id");
        attribute2dbField.put("oznakaLevo", "oznakal");
        attribute2dbField.put("racunLevo", "racl");
        attribute2dbField.put("dpoLevo", "dpol");
        attribute2dbField.put("valutaLevo", "valutal");
        attribute2dbField.put("iznosLevo", "iznosl");
        attribute2dbField.put("ostatakLevo", "ostatakl");
        attribute2dbField.put("oznakaDesno", "oznakad");
        attribute2dbField.put("racunDesno", "racd");
        attribute2dbField.put("dpoDesno", "dpod");
        attribute2dbField.put("valutaDesno", "valutad");
        attribute2dbField.put("iznosDesno", "iznosd");
        attribute2dbField.put("ostatakDesno", "ostatakd");
        
        // QueryUtil identifies the row to update by the attributes in this set, here
        // kompenzacijeId alone.
        HashSet pki = new HashSet();
        pki.add("kompenzacijeId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "kompenzacije_kd", attribute2dbField, "Y", "N", false);
        // As in insertRecord, the outcome is committed or rolled back before returning, so no
        // transaction stays open after an update.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }
}
