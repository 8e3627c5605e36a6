/*
 * Shows the individual VAT records stored in efaktura_pojed_prijava for the subject chosen in the
 * panel's header form. loadData reads the subject id from the header value object and builds a
 * single fixed query filtered on that id. It pairs the query with a map from
 * PregledPojedinacnePrijaveGridVO attribute names to table-qualified columns, and QueryUtil
 * returns the rows, applying the grid's paging, filters and sorting. The database connection is
 * taken once, when the controller is created, and shared by all loads. A double click moves the
 * selection of the panel's getGridDnevni grid. getBackgroundColor highlights negative amounts in
 * two named columns, and exportGrid titles the export with the subject's short name.
 */
package org.alrorex.partneri.efaktura;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledPojedinacnePrijaveGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PregledPojedinacnePrijaveGridController extends GridController implements GridDataLocator {
    
    private PregledPromenaEfakturaPanel frame = null;    
    private Connection conn = Konekcija.uzmiKonekciju();
    private int preDeleteN = 0;

    public PregledPojedinacnePrijaveGridController(PregledPromenaEfakturaPanel frame) {
        super();
        this.frame=frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
         // The selection is set on the grid returned by getGridDnevni, at the clicked row index.
         frame.getGridDnevni().setRowSelectionInterval(rowNumber,rowNumber);
    }
    
          public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {                     
         KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
         // The subject id is concatenated into the SQL as a number. The ordering groups rows by
         // individual VAT id, with the earliest send date first within each group.
         String sql = "SELECT efaktura_pojed_prijava.individual_vat_id,efaktura_pojed_prijava.document_number,efaktura_pojed_prijava.vat_recording_status,"
                 + "efaktura_pojed_prijava.send_date,efaktura_pojed_prijava.document_type,efaktura_pojed_prijava.turnover_amount,"
                 + "efaktura_pojed_prijava.vat_amount,efaktura_pojed_prijava.vat_deduction_right,efaktura_pojed_prijava.document_direction,"
                 + "efaktura_pojed_prijava.related_party_identifier,efaktura_pojed_prijava.foreign_document,efaktura_pojed_prijava.subjekti_id"
         + " FROM efaktura_pojed_prijava WHERE efaktura_pojed_prijava.subjekti_id = "+vo.getSubjektiId()+ " ORDER BY efaktura_pojed_prijava.individual_vat_id,efaktura_pojed_prijava.send_date";
                 

         Map attribute2dbField = new HashMap(); 
         // Each of the twelve selected columns is mapped under its table-qualified name. QueryUtil
         // uses these names both to fill the value object and to turn grid filters and sorts into
         // SQL.
         attribute2dbField.put("individualVatId","efaktura_pojed_prijava.individual_vat_id");
         attribute2dbField.put("documentNumber","efaktura_pojed_prijava.document_number");
         attribute2dbField.put("vatRecordingStatus","efaktura_pojed_prijava.vat_recording_status");
         attribute2dbField.put("sendDate","efaktura_pojed_prijava.send_date");
         attribute2dbField.put("documentType","efaktura_pojed_prijava.document_type");
         attribute2dbField.put("turnoverAmount","efaktura_pojed_prijava.turnover_amount");
         attribute2dbField.put("vatAmount","efaktura_pojed_prijava.vat_amount");
         attribute2dbField.put("vatDeductionRight","efaktura_pojed_prijava.vat_deduction_right");
         attribute2dbField.put("documentDirection","efaktura_pojed_prijava.document_direction");
         attribute2dbField.put("relatedPartyIdentifier","efaktura_pojed_prijava.related_party_identifier");
         attribute2dbField.put("foreignDocument","efaktura_pojed_prijava.foreign_document");
         attribute2dbField.put("subjektiId","efaktura_pojed_prijava.subjekti_id");
          // GridParams passes the grid's requested action, start row, filters and sort columns
          // into the query.
          return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PregledPojedinacnePrijaveGridVO.class,"Y","N",
            new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),
            false 
           );
        } catch (Exception ex) {
          // Any failure while reading the header or running the query is returned as an error
          // response holding only the exception message.
          return new ErrorResponse(ex.getMessage());
        }
  }

  /**
   * Nothing runs after loading, so the grid's selection is left unchanged.
   */
  @Override
    public void loadDataCompleted(boolean error) {          
         
    }

     @Override
    public void rowChanged(int rowNumber) {
                
    }
    
     /**
      * For the vrednost or uplata attributes, the value is cast to BigDecimal and compareTo
      * returning -1 marks it as strictly negative. For example, -1.50 is painted red and 0 is not.
      */
     public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("vrednost") || attributedName.equals("uplata")) {         
            BigDecimal vrednost = (BigDecimal) value;
            if(vrednost.compareTo(BigDecimal.ZERO)==-1)         
                return (new Color(255,100,100));                
        }
        // All other columns, and non-negative values, use the grid's normal colour.
        return super.getBackgroundColor(row, attributedName, value);
    }
    
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options receive the title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        KnjigaIzvozZaglavljeVO vo = 
                (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // The title is fixed text, a line break, then the short name of the subject in the header
        // form.
        String naslov = "Pregled pojedinacnih prijava\n"+vo.getKratakNaziv();
        gridOpts.setTitle(naslov); 
    }

}
