/*
 * Drives the overview grid that lists, for the header's subject, one row per partner and
 * compensation number together with the sum of the left-side remainders. A double click copies
 * that partner and number into the header VO and its two combos, then clicks the frame's prikazi
 * button. Deleting a row removes every compensation row of that subject, partner and number.
 */
package org.alrorex.partneri;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.KompenzacijaPregledGridVO;
import org.alrorex.VOObjekti.KompenzacijaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class KompenzacijaPregledGridController extends GridController implements GridDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    private KompenzacijaFrame frame = null;
    private int pkmenu;
    public KompenzacijaPregledGridController(KompenzacijaFrame frame) {
        this.frame = frame;
    }

    /**
     * Dupli klik na red postavlja partnera i broj u zaglavlje i pokrece prikazi
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The header VO and both combos are set together, so the value object and the displayed
        // selection agree before prikazi runs.
        KompenzacijaZaglavljeVO voz = (KompenzacijaZaglavljeVO) frame.getZaglavljePanel().getVOModel().getValueObject();
        KompenzacijaPregledGridVO vo = (KompenzacijaPregledGridVO) persistentObject;
        voz.setPartneriId(vo.getPartneriId());
        voz.setBroj(vo.getBroj());
        frame.getPartnerCombo().setValue(vo.getPartneriId());
        frame.getBrojCombo().setValue(vo.getBroj());
        frame.getPrikazi().doClick();

        
    }

    /**
     * Metoda koja puni grid preko upita
     */

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {

            KompenzacijaZaglavljeVO vo = (KompenzacijaZaglavljeVO) frame.getZaglavljePanel().getVOModel().getValueObject();
            // The inner query groups rows by partner and number and adds up ostatakl. For example,
            // two rows for partner 5, number 1, with 100 and 50 give one row with suma_levo 150.
            // The join with partneri then adds the partner's code, name, address and place, and
            // the result is sorted by short name.
            String sql = 
                    "SELECT partneri.partneri_id," +
                    "partneri.partneri_sifra," +
                    "partneri.kratak_naziv," +
                    "partneri.adresa," +
                    "partneri.mesto," +
                    "a.broj," +
                    "a.suma_levo  " +
                    "FROM (SELECT kompenzacije.partneri_id,kompenzacije.broj,sum(kompenzacije.ostatakl) as suma_levo FROM kompenzacije WHERE kompenzacije.subjekti_id = " + vo.getSubjektiId() +
                    " GROUP BY kompenzacije.partneri_id,kompenzacije.broj) a, " +
                    "partneri WHERE a.partneri_id = partneri.partneri_id " +
                    "ORDER BY kratak_naziv";


            // These keys are KompenzacijaPregledGridVO attributes. The grouped values use the
            // subquery alias a, so filters and sorting on them refer to a.broj and a.suma_levo.
            Map attribute2dbField = new HashMap();
            //partneri
            attribute2dbField.put("partneriId", "partneri.partneri_id");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera", "partneri.mesto");
            attribute2dbField.put("adresaPartnera", "partneri.adresa");
            //kompenzacije
            attribute2dbField.put("broj", "a.broj");
            attribute2dbField.put("iznosKompenzacije", "a.suma_levo");

            
            return QueryUtil.getQuery(
                    conn, //db sql connection
                    sql,
                    new ArrayList(), //current Values
                    attribute2dbField, //attribute2dbField ->  Map used to convert VO attribute names to db table attribute names
                    KompenzacijaPregledGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // The subject comes from the header VO, because the grid rows do not carry it.
        KompenzacijaZaglavljeVO voz = (KompenzacijaZaglavljeVO) frame.getZaglavljePanel().getVOModel().getValueObject();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from kompenzacije WHERE subjekti_id" +
                    " = ? AND partneri_id = ? AND broj = ?");
            // Each selected row deletes a whole group. In the example above, deleting the row for
            // partner 5, number 1 removes both of its rows.
            for (int i = 0; i < persistentObjects.size(); i++) {
                KompenzacijaPregledGridVO vo = (KompenzacijaPregledGridVO) persistentObjects.get(i);
                stmt.setInt(1, voz.getSubjektiId());
                stmt.setInt(2, vo.getPartneriId());
                stmt.setInt(3, vo.getBroj());
                stmt.execute();
            }
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // As in the detail grid, the commit in finally also runs after a SQL failure, so
                // deletes that already ran are kept.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

}
