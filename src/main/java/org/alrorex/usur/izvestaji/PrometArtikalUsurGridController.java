/*
 * Builds the per-article stock summary grid for a subject and date range, and marks which rows
 * have detail entries. loadData reads the header form's value object from the panel and picks one
 * of two database functions, depending on whether a single object is selected. QueryUtil maps the
 * result columns onto the grid's value objects and applies the grid's filtering, sorting and
 * paging. loadData then runs a count query on the same connection for each loaded row to set its
 * hasOrderRows flag. exportGrid only sets the sheet title.
 */
package org.alrorex.usur.izvestaji;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alrorex.VOObjekti.usur.KooperantIzvestajiZaglavljeVO;
import org.alrorex.VOObjekti.usur.PrometKooperantArtikalGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class PrometArtikalUsurGridController extends GridController implements GridDataLocator {

    private PrometArtikalUsurPanel frame = null;
    /**
     * One connection is taken when the controller is built and reused by every loadData call, for
     * both the page query and the per-row counts.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public PrometArtikalUsurGridController(PrometArtikalUsurPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

    }

    @Override
    public void loadDataCompleted(boolean error) {

    }

    @Override
    public org.openswing.swing.message.receive.java.Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // The header form's current value object supplies the subject, the optional object and
            // the date range. The dates are java.sql.Date, so concatenating them gives yyyy-mm-dd
            // text inside the quotes.
            KooperantIzvestajiZaglavljeVO voz = (KooperantIzvestajiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

            String sql;
            
            // With an object selected, the object-level function gets the object id as its second
            // argument; otherwise the subject-wide function is queried. Both return the same nine
            // columns, so one attribute map serves either branch.
            if(voz.isOdabranObjekt())
                sql = ("SELECT " +
                        "o_artikli_id,o_naziv_artikla,o_jed_mere," +
                        "o_kolicina_bruto,o_kolicina_primese,o_kolicina_neto," +
                        "o_izdata_kolicina,o_obracun_kolicina,o_saldo " +
                        "FROM lager_usur_objekt("+voz.getSubjektiId()+"," +voz.getObjektiId()+",'"+voz.getPocetniDatum()+"','"+voz.getKrajnjiDatum()+ "')");
            else
                sql = ("SELECT " +
                        "o_artikli_id,o_naziv_artikla,o_jed_mere," +
                        "o_kolicina_bruto,o_kolicina_primese,o_kolicina_neto," +
                        "o_izdata_kolicina,o_obracun_kolicina,o_saldo " +
                        "FROM lager_usur("+voz.getSubjektiId()+",'"+voz.getPocetniDatum()+"','"+voz.getKrajnjiDatum()+ "')");
 
            //kreiranje veze atributa VO i liste polja u toj tabeli
            HashMap map = new HashMap();
            // QueryUtil uses this map both to fill each row and to turn the grid's filter and sort
            // attributes into column names in the SQL.
            map.put("artikliId", "o_artikli_id");
            map.put("nazivArtikla", "o_naziv_artikla");
            map.put("jedMere", "o_jed_mere");            
            map.put("kolicinaBruto", "o_kolicina_bruto");
            map.put("kolicinaPrimese", "o_kolicina_primese");
            map.put("kolicinaNeto", "o_kolicina_neto");
            map.put("izdataKolicina", "o_izdata_kolicina");
            map.put("obracunKolicina", "o_obracun_kolicina");
            map.put("saldo", "o_saldo");

            // 25 is the block size, so each call returns one page of rows starting at startIndex.
            // The grid's other parameters are replaced here by an empty map.
            Response res = QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),//nema parametara upita
                    map,//veze kolona iz grida i kolona u tabelama
                    valueObjectType,//value object tip
                    "Y", "N",// vrednosti za true/false
                    new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    new HashMap()),
                    25,
                    false);

            // An error response is returned unchanged. Otherwise the response is a VOListResponse
            // whose rows get the extra flag.
            if (!res.isError()) {
                List rows = ((VOListResponse) res).getRows();
                PrometKooperantArtikalGridVO vo;
                String sqle;
                PreparedStatement pstmt = null;
                ResultSet rset = null;
                try {
                    sqle = "select count(*) from kartica_artikal_usur_lager(?,?,?,?)";

                    // The statement is prepared once and re-bound for every row, so a page of 25
                    // rows costs one statement and 25 executions.
                    pstmt = conn.prepareStatement(sqle);

                    for (int i = 0; i < rows.size(); i++) {
                        vo = (PrometKooperantArtikalGridVO) rows.get(i);
                        pstmt.setInt(1, voz.getSubjektiId());
                        pstmt.setInt(2, vo.getArtikliId());
                        pstmt.setDate(3, voz.getPocetniDatum());
                        pstmt.setDate(4, voz.getKrajnjiDatum());
                        
                        rset = pstmt.executeQuery();
                        // The flag is true only when the count is above zero; a count of 0 or an
                        // empty result gives false.
                        vo.setHasOrderRows(rset.next() && rset.getInt(1) > 0);
                        rset.close();
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        if (rset != null) {
                            rset.close();
                        }
                        if (pstmt != null) {
                            pstmt.close();
                        }
                        // The commit runs even after a failed count, inside its own try, so
                        // nothing here can replace the response already built.
                        conn.commit();
                    } catch (Exception e) {
                    }
                }
            }


            return res;
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's options are changed, so the export must contain at least one
        // grid.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

// set a title for the current sheet
        String naslov = "Otvorene stavke";
        gridOpts.setTitle(naslov);

    }

}
