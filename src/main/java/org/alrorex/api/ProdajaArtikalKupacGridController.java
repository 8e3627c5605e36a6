/*
 * Drives a grid that lists each sale of one article to one customer made through service
 * documents, newest first. loadData() reads the article and partner ids from the owning
 * ProdajaArtikalKupacServisPanel, binds them to the query's two placeholders and lets OpenSwing's
 * QueryUtil add the grid's filters, sorting and paging before it maps rows to
 * ProdajaArtiklaKupacGridVO. On the controller side one column is colored and the export title is
 * set, while double clicks and load completion take no action.
 */
package org.alrorex.api;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.ProdajaArtiklaKupacGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class ProdajaArtikalKupacGridController extends GridController implements GridDataLocator {
    
    private ProdajaArtikalKupacServisPanel frame = null;
       
    /**
     * The connection is taken once, at construction, and reused for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public ProdajaArtikalKupacGridController(ProdajaArtikalKupacServisPanel frame){
        this.frame = frame;
    }
       
    public void doubleClick(int rowNumber,ValueObject persistentObject){
    }
        
    public void loadDataCompleted(boolean error) {      
        
    }
  
    /**
     * Cells of the tarifeStopa attribute get a light red background; all other cells keep the
     * grid's default color.
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        if (attributedName.equals("tarifeStopa"))      // if cell belongs to column "tarifeStopa"...
          return new Color(255,100,100);
         else
          return super.getBackgroundColor(row, attributedName, value);
    }
    
    /**
     * Any exception, including one thrown by the panel getters, is returned as an ErrorResponse
     * carrying its message.
     */
    public Response loadData(int action, int startIndex,Map filteredColumns,ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,Class valueObjectType,
            Map otherGridParams){
        try {
     
            String idArt = "("+frame.getArtikalId()+")";
        
            // Each transaction row is joined to its document, to servis_auta_dok to filter by
            // partner, and to objekti for the object code and name. rabat_string and kasa_string
            // are computed per transaction by database functions.
            String sql = "SELECT dokumenta_transakcije.artikli_id,"+
                    "dokumenta_transakcije.objekti_id,"+
                    "dokumenta.datum,"+
                    "dokumenta.vrstadokumenta_id,"+
                    "dokumenta.broj,"+
                    "objekti.objekti_sifra,"+
                    "objekti.naziv,"+
                    "dokumenta_transakcije.kolicina,"+
                    "dokumenta_transakcije.vpcena,"+
                    "dokumenta_transakcije.mpcena,"+
                    "rabat_u_string_tran(dokumenta_transakcije.transakcije_id) as rabat_string,"+
                    "kasa_u_string_tran(dokumenta_transakcije.transakcije_id) as kasa_string "+
                    "FROM dokumenta_transakcije,"+
                    " objekti, servis_auta_dok, dokumenta"+
                    " WHERE dokumenta_transakcije.dokumenta_id = servis_auta_dok.dokumenta_id AND"+
                    " dokumenta_transakcije.objekti_id = objekti.objekti_id AND"+
                    " dokumenta_transakcije.dokumenta_id = dokumenta.dokumenta_id AND"+
                    " dokumenta_transakcije.artikli_id = ? AND"+
                    " servis_auta_dok.partneri_id = ?"+
                    " ORDER BY dokumenta.datum desc, objekti.objekti_id";

            // Values are bound to the ? placeholders in order, so the article id must come before
            // the partner id.
            ArrayList values = new ArrayList();
            values.add(frame.getArtikalId());
            values.add(frame.getPartneriId());

        
            // The grid may add filters of its own, but only one condition per column.
            String allowOtherFilters = "Y";
            String allowTwoConditionsForColumn = "N";


            // QueryUtil uses these names to turn the grid's filter and sort attributes into SQL;
            // rabat and kasa map to the select aliases rather than to table columns.
            Map attribute2dbField = new HashMap(); // maps attribute names to table's column names
            attribute2dbField.put("artikliId",  "dokumenta_transakcije.artikli_id");
            attribute2dbField.put("objektiId",  "dokumenta_transakcije.objekti_id");
            attribute2dbField.put("datum",  "dokumenta.datum");
            attribute2dbField.put("broj",  "dokumenta.broj");
            attribute2dbField.put("vrstadokumentaId",  "dokumenta.vrstadokumenta_id");
            attribute2dbField.put("objektiSifra",  "objekti.objekti_sifra");
            attribute2dbField.put("nazivObjekta",  "objekti.naziv");
            attribute2dbField.put("kolicina",  "dokumenta_transakcije.kolicina");
            attribute2dbField.put("vpcena",  "dokumenta_transakcije.vpcena");
            attribute2dbField.put("mpcena",  "dokumenta_transakcije.mpcena");
            attribute2dbField.put("rabat",  "rabat_string");
            attribute2dbField.put("kasa",  "kasa_string");


           
            return QueryUtil.getQuery(
                conn,
                sql,
                values, // article and partner ids
                attribute2dbField,
                ProdajaArtiklaKupacGridVO.class,
                allowOtherFilters,
                allowTwoConditionsForColumn,
                new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                ),false
            ); 
          } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
          }
    }
    
    public void exportGrid(ExportOptions exportOptions){
        // The first component's options are taken as the grid's, so the export must hold at least
        // one component; the title is fixed.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Prodaja artikla Kupcu";
        gridOpts.setTitle(naslov);
        
    }
}
