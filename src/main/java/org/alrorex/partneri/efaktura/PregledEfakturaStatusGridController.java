/*
 * Loads e-invoice status rows for the subject chosen in the header form into the panel's status
 * grid. loadData reads the header value object (subject id, start and end date) and picks one of
 * two SQL queries from the panel's getIntIzborIzlaz value. Alongside the query it builds a map
 * from value object attribute names to result columns, and QueryUtil turns both into
 * PregledEfakturaStatusPeriodGridVO rows, applying the grid's paging, filters and sorting. When
 * loading ends, loadDataCompleted hides the wait dialog and sets the selection. getBackgroundColor
 * highlights negative values, and exportGrid titles the export with the subject's short name.
 */
package org.alrorex.partneri.efaktura;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO;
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

/**
 * <p> <b>Naslov: </b>ALROREX - Komercijalno poslovanje</p>
 */
public final class PregledEfakturaStatusGridController extends GridController implements GridDataLocator {
    
    private PregledPromenaEfakturaPanel frame = null;    
    /**
     * The connection is fetched once, when the controller is created, and every later load reuses
     * it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int preDeleteN = 0;

    public PregledEfakturaStatusGridController(PregledPromenaEfakturaPanel frame) {
        super();
        this.frame=frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
         // A double click only moves the status grid's selection to the clicked row.
         frame.getGridStatusPregled().setRowSelectionInterval(rowNumber,rowNumber);
    }
    
  /**
   * Only the values 7 and 4 from getIntIzborIzlaz assign a query and mappings. Any other value
   * leaves sql as set above and the map empty.
   */
  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
         KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
         String sql = "";
         Map attribute2dbField = new HashMap(); 
         
        if (this.frame.getIntIzborIzlaz() == 7)
        {
         
         // Calls the database function with the subject id and the two header dates, each date
         // embedded as quoted text from its toString. The function's o_ columns are what the map
         // below refers to.
         sql = "SELECT o_dokumenta_id, o_vrstadok_id, o_partneri_id, o_objekti_sifra, o_sifrap, o_nazivp, "+
                "o_mestop , o_brojdok, o_datum, o_dpo, o_vredstavke, o_invoice_id, "+
                 "o_sales_invoice_id, o_status"+                
                " FROM rekapitulacija_efaktura_status_subjekt("+vo.getSubjektiId()+",'"+vo.getPocetniDatum()+"','"+vo.getKrajnjiDatum()+"')";
                                       
         // Keys are value object attribute names and values are result column names. QueryUtil
         // uses the map to fill each row and to turn grid filters and sort columns into SQL on
         // those columns.
         attribute2dbField.put("dokumentaId","o_dokumenta_id");
         attribute2dbField.put("vrstadokId","o_vrstadok_id");
         attribute2dbField.put("partneriId","o_partneri_id");
         attribute2dbField.put("objektiSifra","o_objekti_sifra");
         attribute2dbField.put("sifraPartnera","o_sifrap");
         attribute2dbField.put("nazivPartnera","o_nazivp");
         attribute2dbField.put("mestoPartnera","o_mestop");
         attribute2dbField.put("brojDokumenta","o_brojdok");
         attribute2dbField.put("datumDokumenta","o_datum");        
         attribute2dbField.put("vrednost","o_vredstavke"); 
         attribute2dbField.put("invoiceId","o_invoice_id");
         attribute2dbField.put("salesInvoiceId","o_sales_invoice_id");
         attribute2dbField.put("status","o_status");
         attribute2dbField.put("dpo","o_dpo");
         
        }
        
        if (this.frame.getIntIzborIzlaz() == 4)
        {
          // Lists this subject's efaktura_change rows whose id appears as sales_invoice_id on none
          // of the subject's documents. The IS NOT NULL is needed because NOT IN against a
          // subquery that returns a NULL matches no rows at all. Document columns are filled with
          // constant zeros and empty text so the row has the same shape as in the other branch.
          sql = "SELECT  0 as o_dokumenta_id, 0 as o_vrstadok_id, 0 as o_partneri_id, 0 as o_objekti_sifra, " +
                "'' as o_sifrap, "+
                "'' as o_nazivp, "+
                "'' as o_mestop , "+
                "'' as o_brojdok, "+
                "0 as o_vredstavke, 0 as o_invoice_id," +
                "efaktura_change.id,efaktura_change.status "+
                "FROM efaktura_change "+                
                "WHERE efaktura_change.subjekti_id = "+vo.getSubjektiId()+
                " AND efaktura_change.id not in "+
                " (SELECT dokumenta.sales_invoice_id FROM dokumenta "+
                "WHERE dokumenta.subjekti_id = "+vo.getSubjektiId()+
                " AND dokumenta.sales_invoice_id IS NOT NULL)"+
                " ORDER BY efaktura_change.id";
          
         attribute2dbField.put("dokumentaId","o_dokumenta_id");
         attribute2dbField.put("vrstadokId","o_vrstadok_id");
         attribute2dbField.put("partneriId","o_partneri_id");
         attribute2dbField.put("objektiSifra","o_objekti_sifra");
         attribute2dbField.put("sifraPartnera","o_sifrap");
         attribute2dbField.put("nazivPartnera","o_nazivp");
         attribute2dbField.put("mestoPartnera","o_mestop");
         attribute2dbField.put("brojDokumenta","o_brojdok");
         // No date or dpo column is selected in this branch, so datumDokumenta and dpo get no
         // mapping here.
         attribute2dbField.put("vrednost","o_vredstavke"); 
         attribute2dbField.put("invoiceId","o_invoice_id");
         // These two attributes map to table-qualified columns rather than o_ aliases, because the
         // query selects the table's own id and status.
         attribute2dbField.put("salesInvoiceId","efaktura_change.id");
         attribute2dbField.put("status","efaktura_change.status");
        }
        
          // GridParams carries the requested action, start row, filters and sort columns from the
          // grid into the query.
          return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PregledEfakturaStatusPeriodGridVO.class,"Y","N",
            new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),
            false 
           );

        } catch (Exception ex) {
          // Any exception, from the casts, the panel getters or the query, is returned as an error
          // response holding only its message.
          return new ErrorResponse(ex.getMessage());
        }
  }

  @Override
    public void loadDataCompleted(boolean error) { 
         // The wait dialog is hidden whether or not the load failed. Then the first row is
         // selected, or the selection is cleared when the grid is empty.
         WaitDialog.hideDialog();        
            if(frame.getGridStatusPregled().getVOListTableModel().getRowCount()>0)
              frame.getGridStatusPregled().setRowSelectionInterval(0,0);
            else
              frame.getGridStatusPregled().clearSelection();             
        this.frame.getGridStatusPregled().getSelectedRow();                
    }   
    
  @Override
    public void rowChanged(int rowNumber) {
                
    }   
      
  @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
     // Values in the vrednost column are cast to BigDecimal. compareTo returning -1 means strictly
     // below zero, so -0.01 is painted red while 0 and 5.00 keep the default colour.
     if (attributedName.equals("vrednost")) {        
         BigDecimal vrednost = (BigDecimal) value;
            if(vrednost.compareTo(BigDecimal.ZERO)==-1)         
                return (new Color(255,100,100));                
     }
        // Every other column, and any non-negative value, falls back to the grid's normal
        // colouring.
        return super.getBackgroundColor(row, attributedName, value);
    }
  
public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options get a title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);  
        KnjigaIzvozZaglavljeVO vo = 
                (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // The title is fixed text, a line break, then the short name of the subject currently in
        // the header form.
        String naslov = "Pregled eFaktura \n"+vo.getKratakNaziv();
        gridOpts.setTitle(naslov); 
    }    
    
}
