/*
 * Fills the panel's periodic grid with e-invoice recapitulation rows for the subject and date
 * range held in the header form. The rows are read through a database function and kept only where
 * the sales invoice id is positive. After each load, loadDataCompleted selects the first row and
 * clears the panel's control text area. Then, under a wait dialog, it asks the panel for each
 * row's status string and splits it at the first semicolon into two model columns. Negative
 * amounts are painted red, export titles come from the header's short name, and every query reuses
 * the one connection taken when the controller is built.
 */
package org.alrorex.partneri.efaktura;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaPeriodGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PregledEfakturaPeriodGridController 
                                                extends  GridController  
                                                implements GridDataLocator {
    
    /**
     * Owning panel: every method reaches the header form, grid, text area and status lookup
     * through it, so it must be set before any grid callback runs.
     */
    private PregledPromenaEfakturaPanel frame = null;
    
    /**
     * Taken once when the controller is created and reused by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int preDeleteN = 0;

    
    public PregledEfakturaPeriodGridController(PregledPromenaEfakturaPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        
            frame.getGridPeriodicni().setRowSelectionInterval(rowNumber,rowNumber);
        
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
            
           
            // The header value object supplies the subject id and the first and last dates, which
            // fill the function's three placeholders in that order.
            KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            
            // Only rows with a sales invoice id above zero are returned; each selected column must
            // also appear as a value in the attribute map below.
            String sql = "SELECT o_dokumenta_id, o_vrstadok_id, o_partneri_id, o_objekti_sifra, o_sifrap, o_nazivp, o_mestop , o_brojdok, o_datum, o_vredstavke, o_invoice_id, o_sales_invoice_id " +
                         "FROM rekapitulacija_efaktura_poreska_subjekt(?,?,?)"                            +
                         " WHERE o_sales_invoice_id > 0";
            
            ArrayList parameterValues = new ArrayList();
            parameterValues.add(vo.getSubjektiId());
            parameterValues.add(vo.getPocetniDatum());
            parameterValues.add(vo.getKrajnjiDatum());
            
            
            System.out.println(sql);
            
            
            // Maps each value object attribute to its result column; QueryUtil uses it to fill the
            // value objects and to turn grid filters and sort columns into column names.
            Map attribute2dbField = new HashMap(); 
            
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
            
            
       // Runs the query with the grid's action, start index, filters and sort order packed into
       // GridParams, and returns the resulting PregledEfakturaPeriodGridVO rows or an error
       // response.
       return QueryUtil.getQuery(
                    conn,
                    sql,
                    parameterValues,
                    attribute2dbField,
                    PregledEfakturaPeriodGridVO.class, // VO class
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
            // the grid as an ErrorResponse carrying only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
       
            // Selects the first row when data arrived; otherwise clears any selection left from an
            // earlier load.
            if (frame.getGridPeriodicni().getVOListTableModel().getRowCount() > 0) {
            frame.getGridPeriodicni().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridPeriodicni().clearSelection();
        }
        
          // The row count is read once; the loop below only writes into existing rows, so the
          // count does not change while it runs.
          int brojRedova = frame.getGridPeriodicni().getVOListTableModel().getRowCount();
        
        
        // The dialog stays up for the whole status loop and is hidden only after the last row.
        WaitDialog.setPoruka("Punim statuse...");
        WaitDialog.showDialog();
        
        // Empties the control text area before the statuses are filled.
        frame.getjTextArea1Kontrola().selectAll();
        frame.getjTextArea1Kontrola().replaceSelection("");
        
        for (int i = 0; i < brojRedova; i++) {
        
            PregledEfakturaPeriodGridVO vo = (PregledEfakturaPeriodGridVO) frame.getGridPeriodicni().getVOListTableModel().getObjectForRow(i);
            //ukoliko je invoice id nula nemoj trazi status
            if (vo.getSalesInvoiceId().intValue() != 0) {    
                
                // The lookup returns text of the form first;second, split at the first semicolon:
                // for X;Y;Z the position is 1, status1 is X and status2 is Y;Z.
                String statusefaktura = frame.vratiStatusEfakture(vo.getSalesInvoiceId());
                System.out.println(statusefaktura);
                
                // A null or empty status leaves columns 12 and 13 of that row as they were.
                if (statusefaktura != null && statusefaktura.length() > 0) {
                    int pozicija = statusefaktura.indexOf(";");

                    String status1 = statusefaktura.substring(0, pozicija);
                    String status2 = statusefaktura.substring(pozicija + 1);


                    System.out.println(status1);
                    System.out.println(status2);
                    
                    if (status1 != null && status2 != null) {
                    
                        // Model columns are addressed by index, so the two status columns must
                        // stay at positions 12 and 13 in the grid's column order.
                        frame.getGridPeriodicni().getVOListTableModel().setValueAt(status1,i,12);
                        frame.getGridPeriodicni().getVOListTableModel().setValueAt(status2,i,13);
                    
                    }
                
                }
                
                try {
                
                    // Pauses 300 ms after each looked-up row, so 20 such rows add at least six
                    // seconds before the dialog closes.
                    Thread.sleep(300);
                
                } catch (InterruptedException ex) {
                
                    // An interrupted pause is only logged, and the loop goes on with the next row.
                    Exceptions.printStackTrace(ex);
                
                }
            }
        
        }
        
        WaitDialog.hideDialog();
        
    }
    @Override
    public void rowChanged(int rowNumber) {
       
    }
    
      
    @Override
        public Color getBackgroundColor(int row,String attributedName,Object value) {
            
            
            // Cells of vrednost or uplata must hold BigDecimal values; a negative amount such as
            // -5.00 compares as -1 and gets the red background, while zero and positive amounts
            // fall through to the default.
            if (attributedName.equals("vrednost") || attributedName.equals("uplata")) {
                
              BigDecimal vrednost = (BigDecimal)value;
              if (vrednost.compareTo(BigDecimal.ZERO) == -1) 
              return new Color(255,100,100); 
            
            }
           
            return super.getBackgroundColor(row, attributedName, value);
        } 


    @Override
    public void exportGrid(ExportOptions exportOptions)
    {
        // Only the first component's export options are changed, on the assumption that they
        // belong to this grid.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);

        KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        
        // The title has two lines: the fixed caption, then the header's short name.
        String naslov = "Pregled eFaktura \n" + vo.getKratakNaziv();
        
        gridOpts.setTitle(naslov);
        
    }    
}
