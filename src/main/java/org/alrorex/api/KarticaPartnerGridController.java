/*
 * Loads a partner's ledger rows from the knjige_glavna table for the grid of a KarticaPartnerPanel
 * and sets the export title. On each load, loadData reads the subject id, partner id and the
 * selected konto from the panel and builds a SELECT ordered by posting date and row id. The konto
 * id is bound as a parameter, and QueryUtil runs the query with the grid's paging, filter and sort
 * settings, turning rows into KarticaPartnerVO objects. A single connection, taken when the
 * controller is created, serves every load.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.KarticaKontoPartnerVO;
import org.alrorex.VOObjekti.robadokumenta.KarticaPartnerVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Controller needed by a Grid: it contains the logic invoked by the grid.
 */
public class KarticaPartnerGridController extends GridController implements GridDataLocator {
    
    /**
     * The owning panel, consulted on every load for the konto value object and the subject and
     * partner ids.
     */
    private KarticaPartnerPanel frame = null;
    
    /**
     * The connection is fetched once, by this field initializer at construction, and reused for
     * every query.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public KarticaPartnerGridController(KarticaPartnerPanel frame) {
        this.frame = frame;
    }
    
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

    }
    
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Any exception raised while reading the panel or running the query, including a null konto
     * value object, is turned into an ErrorResponse carrying the exception message instead of
     * being thrown to the grid.
     */
    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {
        
      try {
            KarticaKontoPartnerVO voKont = frame.getKarticaKontoPartnerVO();
           
          
        String sql = "SELECT knjige_glavna.knjige_glavna_id ,knjige_glavna.konto_id,knjige_glavna.brojracuna,knjige_glavna.datumknjizenja,knjige_glavna.dpo,knjige_glavna.valuta,knjige_glavna.opisknjizenja,knjige_glavna.duguje,knjige_glavna.potrazuje " +        
            "FROM knjige_glavna " +   
            "WHERE knjige_glavna.subjekti_id = " + frame.getSubjektiId() + "" +
            " AND knjige_glavna.konto_id = ?" +
            " AND knjige_glavna.partneri_id = " + frame.getPartneriId() + "" +
            " ORDER BY knjige_glavna.datumknjizenja, knjige_glavna.knjige_glavna_id";         
         
        // bound value for the konto_id placeholder
        ArrayList values = new ArrayList();
        values.add(voKont.getKontoId());
        
        // Maps grid attribute names to qualified columns so that filters and sorts chosen in the
        // grid can be translated into SQL conditions on knjige_glavna.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("knjigeGlavnaId","knjige_glavna.knjige_glavna_id");
        attribute2dbField.put("kontoId","knjige_glavna.konto_id");
        attribute2dbField.put("brojRacuna","knjige_glavna.brojracuna");
        attribute2dbField.put("datumKnjizenja","knjige_glavna.datumknjizenja");
        attribute2dbField.put("dpo","knjige_glavna.dpo");
        attribute2dbField.put("valuta","knjige_glavna.valuta");
        attribute2dbField.put("opisknjizenja","knjige_glavna.opisknjizenja");  
        attribute2dbField.put("duguje","knjige_glavna.duguje");
        attribute2dbField.put("potrazuje","knjige_glavna.potrazuje");
         
        return QueryUtil.getQuery(
        conn,
        sql,
        values,
        attribute2dbField,
        KarticaPartnerVO.class,
         "Y",
        "N",
        new GridParams(
        action,
        startIndex,
        filteredColumns,
        currentSortedColumns,
        currentSortedVersusColumns,
        otherGridParams),
        false
  );
      }
    catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());
    }
    }
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's grid export options, so at least one must be present, and
        // titles the export "Kartica partnera".
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Kartica partnera";

        gridOpts.setTitle(naslov);

    }
}
