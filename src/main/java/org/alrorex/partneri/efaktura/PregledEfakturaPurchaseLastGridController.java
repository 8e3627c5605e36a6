/*
 * Fills the panel's intake statistics grid with purchase invoice rows from a database function
 * keyed by the header form's subject, ordered by id and then date. The rows include advance,
 * order, date and amount columns. After a load it selects the first row and hides the shared wait
 * dialog; it fetches no statuses. Cell colours flag a nalog value of N, an avans value of A and
 * three specific eventId values, and export titles use the header's short name.
 */
package org.alrorex.partneri.efaktura;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PregledEfakturaPurchaseLastGridController 
                                                extends  GridController  
                                                implements GridDataLocator {
    
    /**
     * Owning panel: the header form and the intake statistics grid are reached through it.
     */
    private PregledPromenaEfakturaPanel frame = null;
    
    /**
     * Taken once when the controller is created and reused by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int preDeleteN = 0;

    
    public PregledEfakturaPurchaseLastGridController(PregledPromenaEfakturaPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        
            frame.getGridPeriodStatsUlaz().setRowSelectionInterval(rowNumber,rowNumber);
        
    }
    
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            
           
            // Only the subject id is read from the header, and it fills the function's single
            // placeholder.
            KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            
            // Twelve columns are selected, and each has a matching attribute in the map below;
            // rows come back ordered by id, then date.
            String sql = "SELECT o_id,o_status,o_datum,o_eventid,o_comment,o_cirinvoiceid,o_subscriptionkey,o_avans,o_nalog,o_datum_prometa,o_datum_racuna,o_iznos_racuna " +
                         "FROM last_modified_utc_purchase_invoice(?) " +                     
                         "ORDER BY o_id, o_datum";
            
            ArrayList parameterValues = new ArrayList();
            parameterValues.add(vo.getSubjektiId());
            
            System.out.println(sql);
            
           // Maps each value object attribute to its function output column; QueryUtil uses it to
           // fill PregledEfakturaGridVO objects and to turn grid filters and sort columns into
           // column names.
           Map attribute2dbField = new HashMap(); 
            
            attribute2dbField.put("id","o_id");
            attribute2dbField.put("status","o_status");
            attribute2dbField.put("datum","o_datum");
            attribute2dbField.put("eventId","o_eventid");
            attribute2dbField.put("comment","o_comment");
            attribute2dbField.put("cirInvoiceId","o_cirinvoiceid");
            attribute2dbField.put("subscriptionkey","o_subscriptionkey");
            attribute2dbField.put("avans","o_avans");
            attribute2dbField.put("nalog","o_nalog");
            attribute2dbField.put("datumPrometa","o_datum_prometa");
            attribute2dbField.put("datumRacuna","o_datum_racuna");
            attribute2dbField.put("iznosRacuna","o_iznos_racuna");
            
            
       // Runs the query with the grid's paging, filter and sort state packed into GridParams.
       return QueryUtil.getQuery(
                    conn,
                    sql,
                    parameterValues,
                    attribute2dbField,
                    PregledEfakturaGridVO.class, // VO class
                    "Y", "N",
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
            // Any exception raised while reading the header or running the query is returned to
            // the grid as an ErrorResponse with only its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        
          
        // Selects the first row when data arrived; otherwise clears any selection left from an
        // earlier load.
        if (frame.getGridPeriodStatsUlaz().getVOListTableModel().getRowCount() > 0) {
            frame.getGridPeriodStatsUlaz().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridPeriodStatsUlaz().clearSelection();
        }
          
        // Closes the wait dialog whether or not rows arrived, since the error flag is not checked.
        WaitDialog.hideDialog();
        
    }
    @Override
    public void rowChanged(int rowNumber) {
       
    }
    
      
    @Override
        public Color getBackgroundColor(int row,String attributedName,Object value) {
            
            // Values of "nalog" are cast to String; a null cell is left uncolored.
            if (attributedName.equals("nalog")) {
                
              String vrednost = (String) value;
              
              // A nalog of N is painted light red; the checks run in order and the first match
              // returns, so no later check recolours it.
              if ("N".equals(vrednost)) 
                       
                  return new Color(255,100,100); 
            
            }
            

             // Avans cells hold String values; A gives cyan, and any other value, null included,
             // falls through.
             if (attributedName.equals("avans")) {
                
              String vrednost = (String) value;
              if ("A".equals(vrednost)) 
              return new Color(0,255,255); 
            
            }

             // eventId cells must hold Integer values; each of the three checks casts again and
             // tests one value, giving yellow for 381, green for 383 and orange for 386, so 383
             // fails this check and is returned green by the next.
             if (attributedName.equals("eventId")) {
                
              Integer vrednost = (Integer) value;
              if (vrednost.intValue() == 381) 
              return Color.yellow; 
            
            }

             if (attributedName.equals("eventId")) {
                
              Integer vrednost = (Integer) value;
              if (vrednost.intValue() == 383) 
              return Color.green; 
            
            }

             if (attributedName.equals("eventId")) {
                
              Integer vrednost = (Integer) value;
              if (vrednost.intValue() == 386) 
              return Color.orange; 
            
            }
           
            // Other attributes and unmatched values keep the default background.
            return super.getBackgroundColor(row, attributedName, value);
        } 


    @Override
    public void exportGrid(ExportOptions exportOptions)
    {
        // Only the first component's export options are changed, on the assumption that they
        // belong to this grid.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);

        KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        
        // The title has two lines: the fixed purchase caption, then the header's short name.
        String naslov = "Pregled eFaktura Purchase\n" + vo.getKratakNaziv();
        
        gridOpts.setTitle(naslov);
        
    }    
}
