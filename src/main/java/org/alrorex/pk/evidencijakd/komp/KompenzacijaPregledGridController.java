/*
 * Lists the compensations of the subject chosen in the header, one row per partner and number, and
 * lets the user open or delete a whole compensation. loadData groups kompenzacije_kd rows by
 * partner and number, sums ostatakl per group and joins the partner's code, name, place and
 * address. A double click copies the row's partner and number into the header and then clicks the
 * frame's prikazi button, so that action runs with the new header values. deleteRecords removes
 * every item of each selected compensation and commits.
 */
package org.alrorex.pk.evidencijakd.komp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.pk1.KompenzacijaKdPregledGridVO;
import org.alrorex.VOObjekti.pk1.KompenzacijaKdZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Kontroler za pregled i dodavanje stavki na kompenzaciju
 * @see org.openswing.swing.table.client.GridController
 */
public final class KompenzacijaPregledGridController extends GridController implements GridDataLocator 
{

    //-----------------------------------------------------
    private Connection conn = Konekcija.uzmiKonekciju();
    //-----------------------------------------------------
    private KompenzacijaFrame frame = null;
    private int pkmenu;

    public KompenzacijaPregledGridController(KompenzacijaFrame frame) 
    {
        this.frame = frame;
    }

    /**
     * Dupli klik postavlja partnera i broj odabrane kompenzacije u zaglavlje i prikazuje njene stavke.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) 
    {
        // Both the header value object and the two combos receive the partner and number, so the
        // stored values and the displayed selection agree before prikazi is clicked.
        KompenzacijaKdZaglavljeVO voz = (KompenzacijaKdZaglavljeVO) frame.getZaglavljePanel().getVOModel().getValueObject();
        KompenzacijaKdPregledGridVO vo = (KompenzacijaKdPregledGridVO)persistentObject;
        
        voz.setPartneriId(vo.getPartneriId());
        voz.setBroj(vo.getBroj());
        
        frame.getPartnerCombo().setValue(vo.getPartneriId());
        frame.getBrojCombo().setValue(vo.getBroj());
        
        frame.getPrikazi().doClick();
  
        
    }

    /**
     * U grid se ucitavaju kompenzacije odabranog subjekta, grupisane po partneru i broju, sa zbirom levog ostatka.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) 
    {
        try {
            // Only the subject from the header filters this query. Partner and number come from
            // the grouping, not from the header.
            KompenzacijaKdZaglavljeVO vo = (KompenzacijaKdZaglavljeVO)frame.getZaglavljePanel().getVOModel().getValueObject();
            // The inner select yields one row per partneri_id and broj, with suma_levo as the sum
            // of ostatakl. For example, two items with ostatakl 100 and 50 under the same partner
            // and number give one row showing 150. The join with partneri drops groups whose
            // partner has no partneri row, and results are ordered by the partner's short name.
            String sql =
                    "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.adresa,partneri.mesto,a.broj,a.suma_levo  FROM (SELECT kompenzacije_kd.partneri_id,kompenzacije_kd.broj,sum(kompenzacije_kd.ostatakl) as suma_levo FROM kompenzacije_kd WHERE kompenzacije_kd.subjekti_id = " +vo.getSubjektiId() +" GROUP BY kompenzacije_kd.partneri_id,kompenzacije_kd.broj) a, partneri WHERE a.partneri_id = partneri.partneri_id ORDER BY kratak_naziv";

            // Attribute names of KompenzacijaKdPregledGridVO map to partner columns or to the
            // inner query's alias a. iznosKompenzacije is the computed sum, not a stored column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriId", "partneri.partneri_id");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera", "partneri.mesto");
            attribute2dbField.put("adresaPartnera", "partneri.adresa");
            attribute2dbField.put("broj", "a.broj");
            attribute2dbField.put("iznosKompenzacije", "a.suma_levo");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, KompenzacijaKdPregledGridVO.class, "Y", "N",
                    new GridParams(action,
                    startIndex,
                    filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams), false);
        }catch(Exception ex) {
            // Errors, including a failed cast of the header value object, are returned as an
            // ErrorResponse instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

     
        // The subject is read from the header at delete time, while partner and number come from
        // each selected row. Together they match every item of that compensation, so one grid row
        // can delete many table rows.
        KompenzacijaKdZaglavljeVO voz = (KompenzacijaKdZaglavljeVO) frame.getZaglavljePanel().getVOModel().getValueObject();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from kompenzacije_kd WHERE subjekti_id = ? AND partneri_id = ? AND broj = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                KompenzacijaKdPregledGridVO vo = (KompenzacijaKdPregledGridVO) persistentObjects.get(i);
                stmt.setInt(1, voz.getSubjektiId());
                stmt.setInt(2, vo.getPartneriId());
                stmt.setInt(3, vo.getBroj());
                stmt.execute();
            }

            // Unlike the item grid controller, this one does not adjust the selection after
            // deleting.
            return new VOResponse(true);
        } catch (SQLException ex) {

            // A failed statement ends the loop, but the finally block still commits whatever was
            // deleted before it. Exceptions from close or commit are ignored.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                conn.commit();

            } catch (SQLException e) {
            }
        }
    }
}
