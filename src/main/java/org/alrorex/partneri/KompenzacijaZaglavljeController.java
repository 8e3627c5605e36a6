/*
 * Loads the compensation header form through QueryUtil from the distinct subject, partner and
 * number combinations in the table, mapped onto KompenzacijaZaglavljeVO. The completion and
 * object-creation callbacks do nothing.
 */
package org.alrorex.partneri;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.KompenzacijaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class KompenzacijaZaglavljeController extends FormController {

    private KompenzacijaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;

    public KompenzacijaZaglavljeController(KompenzacijaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {

            // There is no WHERE clause, so the combinations come from every subject in the table.
            String sql =
                    "SELECT DISTINCT kompenzacije.subjekti_id,kompenzacije.partneri_id,kompenzacije.broj " +
                    "FROM kompenzacije";


            // Keys are KompenzacijaZaglavljeVO attributes matched to the three selected columns.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("subjektiId", "kompenzacije.subjekti_id");
            attribute2dbField.put("partneriId", "kompenzacije.partneri_id");
            attribute2dbField.put("broj", "kompenzacije.broj");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    org.alrorex.VOObjekti.KompenzacijaZaglavljeVO.class,
                    "Y",
                    "N",
                    false
                    );
        } catch (Exception ex) {
            // Any exception becomes an ErrorResponse with its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        KompenzacijaZaglavljeVO vo = (KompenzacijaZaglavljeVO) persistentObject;
    }
}
