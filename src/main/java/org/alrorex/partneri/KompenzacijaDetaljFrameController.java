/*
 * Backs the detail form of one compensation row in KompenzacijaFrame. loadData takes the row id
 * from the frame's grid selection into pk and loads that row into a KompenzacijaVO through
 * QueryUtil. insertRecord fills subject, partner and number from the header panel, inserts the
 * row, reads the generated id back from the sequence into pk, and commits. updateRecord writes the
 * changes keyed by kompenzacijeId and commits, or rolls back on error. Because pk is shared, a
 * reload after an insert shows the new row even when nothing is selected in the grid.
 */
package org.alrorex.partneri;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.KompenzacijaGridVO;
import org.alrorex.VOObjekti.KompenzacijaVO;
import org.alrorex.VOObjekti.KompenzacijaZaglavljeVO;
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
     * pk is the id of the row the form shows. loadData sets it from the grid selection and
     * insertRecord sets it from the sequence; it keeps its last value, 0 at first, while no row is
     * selected.
     */
    private int pk;

    public KompenzacijaDetaljFrameController(KompenzacijaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {

            // getSelectedRow returns -1 when no row is selected, and then the query below reuses
            // the previous pk.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                KompenzacijaGridVO gridVO = (KompenzacijaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getKompenzacijeId();
            }
            
            // The select list holds every column of the table. Columns ending in l feed the
            // ...Levo attributes and those ending in d feed the ...Desno attributes, as the map
            // below pairs them.
            String sql =
                    "SELECT kompenzacije.kompenzacije_id," +
                    "kompenzacije.subjekti_id," +
                    "kompenzacije.partneri_id," +
                    "kompenzacije.broj," +
                    "kompenzacije.kontol," +
                    "kompenzacije.racl," +
                    "kompenzacije.dpol," +
                    "kompenzacije.valutal," +
                    "kompenzacije.iznosl," +
                    "kompenzacije.ostatakl," +
                    "kompenzacije.kontod," +
                    "kompenzacije.racd," +
                    "kompenzacije.dpod," +
                    "kompenzacije.valutad," +
                    "kompenzacije.iznosd," +
                    "kompenzacije.ostatakd " +
                    "FROM kompenzacije WHERE kompenzacije.kompenzacije_id = " + pk;


            // Keys are KompenzacijaVO attribute names and values are the qualified column names of
            // the select list. QueryUtil uses this map to fill each attribute from its column.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("subjektiId", "kompenzacije.subjekti_id");
            attribute2dbField.put("partneriId", "kompenzacije.partneri_id");
            attribute2dbField.put("broj", "kompenzacije.broj");
            attribute2dbField.put("kompenzacijeId", "kompenzacije.kompenzacije_id");
            attribute2dbField.put("kontoLevo", "kompenzacije.kontol");
            attribute2dbField.put("racunLevo", "kompenzacije.racl");
            attribute2dbField.put("dpoLevo", "kompenzacije.dpol");
            attribute2dbField.put("valutaLevo", "kompenzacije.valutal");
            attribute2dbField.put("iznosLevo", "kompenzacije.iznosl");
            attribute2dbField.put("ostatakLevo", "kompenzacije.ostatakl");
            attribute2dbField.put("kontoDesno", "kompenzacije.kontod");
            attribute2dbField.put("racunDesno", "kompenzacije.racd");
            attribute2dbField.put("dpoDesno", "kompenzacije.dpod");
            attribute2dbField.put("valutaDesno", "kompenzacije.valutad");
            attribute2dbField.put("iznosDesno", "kompenzacije.iznosd");
            attribute2dbField.put("ostatakDesno", "kompenzacije.ostatakd");

            // "Y" and "N" are the database values that stand for boolean true and false. The
            // filter list is empty because the id is already part of the SQL.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    org.alrorex.VOObjekti.KompenzacijaVO.class,
                    "Y",
                    "N",
                    false
                    );

        } catch (Exception ex) {
            // Any exception, including a failed cast of the grid row, is returned as an
            // ErrorResponse carrying its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();

        // The new row inherits subject, partner and number from the header panel, so it joins the
        // compensation currently shown in the header.
        KompenzacijaZaglavljeVO voz = (KompenzacijaZaglavljeVO) frame.getZaglavljePanel().getVOModel().getValueObject();
        KompenzacijaVO vo = (KompenzacijaVO) newPersistentObject;
        vo.setSubjektiId(voz.getSubjektiId());
        vo.setPartneriId(voz.getPartneriId());
        vo.setBroj(voz.getBroj());

        // kompenzacijeId is left out of this map, so the insert does not write the id column; the
        // id is read back from the sequence below.
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("kontoLevo", "kontol");
        attribute2dbField.put("racunLevo", "racl");
        attribute2dbField.put("dpoLevo", "dpol");
        attribute2dbField.put("valutaLevo", "valutal");
        attribute2dbField.put("iznosLevo", "iznosl");
        attribute2dbField.put("ostatakLevo", "ostatakl");
        attribute2dbField.put("kontoDesno", "kontod");
        attribute2dbField.put("racunDesno", "racd");
        attribute2dbField.put("dpoDesno", "dpod");
        attribute2dbField.put("valutaDesno", "valutad");
        attribute2dbField.put("iznosDesno", "iznosd");
        attribute2dbField.put("ostatakDesno", "ostatakd");


        Response res = QueryUtil.insertTable(conn, newPersistentObject, "kompenzacije", attribute2dbField, "Y", "N", false);

        // On failure the transaction is rolled back. On success the new id is fetched on the same
        // connection before the commit.
        if (res.isError()) {
            conn.rollback();
        } else {
            // CURRVAL returns the value the sequence last produced in this session, which is the
            // id the insert just took. It works only because the query runs on the same connection
            // right after the insert.
            String query = "SELECT CURRVAL('kompenzacije_kompenzacije_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setKompenzacijeId(rset.getInt(1));
                // Storing the id in pk makes the next loadData without a grid selection load this
                // new row.
                pk = vo.getKompenzacijeId();
            } else {
                // This return skips both the commit and the rollback, and the caller gets an error
                // even though the insert succeeded.
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            conn.commit();
        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();

        // Unlike the insert map, this one includes kompenzacijeId, because updateTable needs the
        // key column to find the row.
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("kompenzacijeId", "kompenzacije_id");
        attribute2dbField.put("kontoLevo", "kontol");
        attribute2dbField.put("racunLevo", "racl");
        attribute2dbField.put("dpoLevo", "dpol");
        attribute2dbField.put("valutaLevo", "valutal");
        attribute2dbField.put("iznosLevo", "iznosl");
        attribute2dbField.put("ostatakLevo", "ostatakl");
        attribute2dbField.put("kontoDesno", "kontod");
        attribute2dbField.put("racunDesno", "racd");
        attribute2dbField.put("dpoDesno", "dpod");
        attribute2dbField.put("valutaDesno", "valutad");
        attribute2dbField.put("iznosDesno", "iznosd");
        attribute2dbField.put("ostatakDesno", "ostatakd");

        // pki names the attributes that form the key of the row to update; here that is just the
        // id.
        HashSet pki = new HashSet();
        pki.add("kompenzacijeId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "kompenzacije", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Every field change is accepted without checks.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        KompenzacijaVO vo = (KompenzacijaVO) persistentObject;
    }
}
