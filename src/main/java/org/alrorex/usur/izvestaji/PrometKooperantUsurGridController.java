/*
 * Builds the per-article stock summary grid for one kooperant of a subject over a date range, and
 * marks which rows have detail entries. loadData reads the subject, the optional object, the
 * kooperant and the dates from the header form's value object. It picks one of two database
 * functions and lets QueryUtil page, filter and sort the rows into value objects. A prepared count
 * query then runs for each returned row on the shared connection to set hasOrderRows. exportGrid
 * only sets the sheet title.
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

public class PrometKooperantUsurGridController extends GridController implements GridDataLocator {

    private PrometKooperantUsurPanel frame = null;
    /**
     * One connection is taken at construction and shared by the page query and the per-row counts
     * on every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public PrometKooperantUsurGridController(PrometKooperantUsurPanel frame) {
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
            // The header value object must already hold the subject, the kooperant and both dates.
            // The dates are java.sql.Date and appear as yyyy-mm-dd text once concatenated.
            KooperantIzvestajiZaglavljeVO voz = (KooperantIzvestajiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

            String sql;
            
            // The kooperant id is passed in both branches; the object id is inserted before it
            // only when an object is selected. Both functions return the same columns, so the map
            // below fits either query.
            if(voz.isOdabranObjekt())
                sql = ("SELECT " +
                        "o_artikli_id,o_naziv_artikla,o_jed_mere," +
                        "o_kolicina_bruto,o_kolicina_primese,o_kolicina_neto," +
                        "o_izdata_kolicina,o_obracun_kolicina,o_saldo " +
                        "FROM lager_artikal_usur_objekt("+voz.getSubjektiId()+"," +voz.getObjektiId()+"," +voz.getKooperantiId()+",'"+voz.getPocetniDatum()+"','"+voz.getKrajnjiDatum()+ "')");
            else
                sql = ("SELECT " +
                        "o_artikli_id,o_naziv_artikla,o_jed_mere," +
                        "o_kolicina_bruto,o_kolicina_primese,o_kolicina_neto," +
                        "o_izdata_kolicina,o_obracun_kolicina,o_saldo " +
                        "FROM lager_artikal_usur("+voz.getSubjektiId()+"," +voz.getKooperantiId()+",'"+voz.getPocetniDatum()+"','"+voz.getKrajnjiDatum()+ "')");
 
            //kreiranje veze atributa VO i liste polja u toj tabeli
            HashMap map = new HashMap();
            // QueryUtil reads these pairs to fill each row and to translate the grid's filter and
            // sort attributes into result columns.
            map.put("artikliId", "o_artikli_id");
            map.put("nazivArtikla", "o_naziv_artikla");
            map.put("jedMere", "o_jed_mere");            
            map.put("kolicinaBruto", "o_kolicina_bruto");
            map.put("kolicinaPrimese", "o_kolicina_primese");
            map.put("kolicinaNeto", "o_kolicina_neto");
            map.put("izdataKolicina", "o_izdata_kolicina");
            map.put("obracunKolicina", "o_obracun_kolicina");
            map.put("saldo", "o_saldo");


            // The block size of 25 limits each call to one page starting at startIndex. An empty
            // map stands in place of otherGridParams.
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

            // Only a successful response is a VOListResponse whose rows can be flagged; an error
            // response passes straight through.
            if (!res.isError()) {
                List rows = ((VOListResponse) res).getRows();
                PrometKooperantArtikalGridVO vo;
                String sqle;
                PreparedStatement pstmt = null;
                ResultSet rset = null;
                try {
                    // The detail count takes five arguments, with the kooperant id third, between
                    // the article id and the start date.
                    sqle = "select count(*) from kartica_artikal_usur(?,?,?,?,?)";

                    pstmt = conn.prepareStatement(sqle);

                    // The same statement is re-bound for each row, so the subject, kooperant and
                    // dates are set again on every pass along with that row's article id.
                    for (int i = 0; i < rows.size(); i++) {
                        vo = (PrometKooperantArtikalGridVO) rows.get(i);
                        pstmt.setInt(1, voz.getSubjektiId());
                        pstmt.setInt(2, vo.getArtikliId());
                        pstmt.setInt(3, voz.getKooperantiId());
                        pstmt.setDate(4, voz.getPocetniDatum());
                        pstmt.setDate(5, voz.getKrajnjiDatum());

                        rset = pstmt.executeQuery();
                        // True only for a count above zero; no result row or a count of 0 leaves
                        // the flag false.
                        vo.setHasOrderRows(rset.next() && rset.getInt(1) > 0);
                        rset.close();
                    }
                } catch (Exception e) {
                } finally {
                    // Each close has its own try, so a failed result-set close still lets the
                    // statement close.
                    try{ if(rset!=null) rset.close();}catch (Exception e) {}
                    try{if(pstmt!=null) pstmt.close();  }catch (Exception e) {}

                }
            }


            return res;
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are read, so at least one grid must be part of
        // the export.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

// set a title for the current sheet
        String naslov = "Otvorene stavke";
        gridOpts.setTitle(naslov);

    }

}
