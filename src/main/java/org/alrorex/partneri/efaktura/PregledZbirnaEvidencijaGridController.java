/*
 * Shows the summary VAT records stored in efaktura_zbirna_prijava for the subject chosen in the
 * panel's header form. loadData reads the subject id from the header value object and builds one
 * fixed query filtered on it. It maps each PregledZbirnaEvidencijaGridVO attribute to its
 * table-qualified column and hands both to QueryUtil, which returns the rows with the grid's
 * paging, filters and sorting applied. A connection obtained when the controller is created is
 * reused by every load. A double click moves the selection in the panel's getGridDnevni grid.
 * getBackgroundColor highlights negative amounts in two named columns, and exportGrid titles the
 * export with the subject's short name.
 */
package org.alrorex.partneri.efaktura;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledZbirnaEvidencijaGridVO;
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

/**
 * <p> <b>Naslov: </b>ALROREX - Komercijalno poslovanje</p>
 */
public final class PregledZbirnaEvidencijaGridController extends GridController implements GridDataLocator {
    
    private PregledPromenaEfakturaPanel frame = null;    
    private Connection conn = Konekcija.uzmiKonekciju();
    private int preDeleteN = 0;

    public PregledZbirnaEvidencijaGridController(PregledPromenaEfakturaPanel frame) {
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
            
            // The subject id is concatenated into the SQL as a number. Rows come grouped by group
            // VAT id, with the oldest create_utc first within each group.
            String sql = "SELECT efaktura_zbirna_prijava.group_vat_id,efaktura_zbirna_prijava.company_id,efaktura_zbirna_prijava.year,"
                    + "efaktura_zbirna_prijava.vat_period,efaktura_zbirna_prijava.vat_recording_status,efaktura_zbirna_prijava.send_date,"
                    + "efaktura_zbirna_prijava.vat_recording_version,efaktura_zbirna_prijava.calculation_number,efaktura_zbirna_prijava.create_utc,"
                    + "efaktura_zbirna_prijava.status_change_date,efaktura_zbirna_prijava.subjekti_id"
                    + " FROM efaktura_zbirna_prijava WHERE efaktura_zbirna_prijava.subjekti_id = "+vo.getSubjektiId()+ " ORDER BY efaktura_zbirna_prijava.group_vat_id,efaktura_zbirna_prijava.create_utc";
                 

         Map attribute2dbField = new HashMap(); 
         // All eleven selected columns are mapped under table-qualified names. QueryUtil uses them
         // both to fill each row and to apply grid filters and sorts in SQL.
         attribute2dbField.put("groupVatId","efaktura_zbirna_prijava.group_vat_id");
         attribute2dbField.put("companyId","efaktura_zbirna_prijava.company_id");         
         attribute2dbField.put("year","efaktura_zbirna_prijava.year");
         attribute2dbField.put("vatPeriod","efaktura_zbirna_prijava.vat_period");
         attribute2dbField.put("vatRecordingStatus","efaktura_zbirna_prijava.vat_recording_status");
         attribute2dbField.put("sendDate","efaktura_zbirna_prijava.send_date");
         attribute2dbField.put("vatRecordingVersion","efaktura_zbirna_prijava.vat_recording_version");
         attribute2dbField.put("calculationNumber","efaktura_zbirna_prijava.calculation_number");
         attribute2dbField.put("createUtc","efaktura_zbirna_prijava.create_utc");
         attribute2dbField.put("statusChangeDate","efaktura_zbirna_prijava.status_change_date");         
         attribute2dbField.put("subjektiId","efaktura_zbirna_prijava.subjekti_id");
          // GridParams carries the grid's action, start row, filters and sort columns into the
          // query.
          return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PregledZbirnaEvidencijaGridVO.class,"Y","N",
            new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),
            false 
           );
        } catch (Exception ex) {
          // Any exception while reading the header or querying is turned into an error response
          // holding just its message.
          return new ErrorResponse(ex.getMessage());
        }
  }

  /**
   * No work is done after loading, so the selection stays as the grid leaves it.
   */
  @Override
    public void loadDataCompleted(boolean error) {          
         
    }

     @Override
    public void rowChanged(int rowNumber) {
                
    }
    
    @Override
     public Color getBackgroundColor(int row, String attributedName, Object value) {
        // For the vrednost or uplata attributes, the value is cast to BigDecimal and compareTo
        // returning -1 means below zero. For example, -0.10 gets the red background and 0.00 does
        // not.
        if (attributedName.equals("vrednost") || attributedName.equals("uplata")) {         
            BigDecimal vrednost = (BigDecimal) value;
            if(vrednost.compareTo(BigDecimal.ZERO)==-1)         
                return (new Color(255,100,100));                
        }
        // Other columns and non-negative values keep the grid's normal colour.
        return super.getBackgroundColor(row, attributedName, value);
    }
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are given the title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);   
        KnjigaIzvozZaglavljeVO vo = 
                (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // The title is fixed text, a line break, then the short name of the subject in the header
        // form.
        String naslov = "Pregled zbirnih evidencija\n"+vo.getKratakNaziv();
        gridOpts.setTitle(naslov); 
    }

}
