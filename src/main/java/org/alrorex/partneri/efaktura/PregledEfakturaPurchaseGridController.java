/*
 * Fills the panel's purchase grid with the change records stored for the header form's subject,
 * ordered by record id and then date. Afterwards, for each row with a nonzero id, it asks the
 * panel for a purchase status string and copies its semicolon-separated parts into model columns.
 * Which parts go where depends on the panel's intake choice read through getIntIzborUlaz, and the
 * status pass runs only when that choice is not 6. Status lookups run one row at a time under a
 * wait dialog, with a 300 ms pause after each. Negative vrednost or uplata cells are painted red,
 * and export titles use the header's short name.
 */
package org.alrorex.partneri.efaktura;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaGridVO;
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

public final class PregledEfakturaPurchaseGridController 
                                                extends  GridController  
                                                implements GridDataLocator {
    
    /**
     * Owning panel: the header form, purchase grid, text area, intake choice and status lookup are
     * all reached through it.
     */
    private PregledPromenaEfakturaPanel frame = null;
    
    /**
     * Taken once when the controller is created and reused by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int preDeleteN = 0;

    
    public PregledEfakturaPurchaseGridController(PregledPromenaEfakturaPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        
            frame.getGridDnevni().setRowSelectionInterval(rowNumber,rowNumber);
        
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
            
           
            // Only the subject id is read from the header; unlike the period grid, no date range
            // limits the rows.
            KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            
            // Rows come straight from efaktura_purchase_change for one subject, ordered by id then
            // date; every selected column has a matching entry in the attribute map.
            String sql = "SELECT efaktura_purchase_change.id,efaktura_purchase_change.status,efaktura_purchase_change.datum,efaktura_purchase_change.eventid,efaktura_purchase_change.comment,efaktura_purchase_change.cirinvoiceid,efaktura_purchase_change.subscriptionkey " +
                         "FROM efaktura_purchase_change "                                                                                                                                                         +
                         "WHERE efaktura_purchase_change.subjekti_id = ? "                                                                                                                      +
                         "ORDER BY efaktura_purchase_change.id,efaktura_purchase_change.datum";
            
            ArrayList parameterValues = new ArrayList();
            parameterValues.add(vo.getSubjektiId());
            
            
           // Maps each value object attribute to its qualified column; QueryUtil uses it to fill
           // PregledEfakturaGridVO objects and to turn grid filters and sort columns into column
           // names.
           Map attribute2dbField = new HashMap(); 
            
            attribute2dbField.put("id","efaktura_purchase_change.id");
            attribute2dbField.put("status","efaktura_purchase_change.status");
            attribute2dbField.put("datum","efaktura_purchase_change.datum");
            attribute2dbField.put("eventId","efaktura_purchase_change.eventid");
            attribute2dbField.put("comment","efaktura_purchase_change.comment");
            attribute2dbField.put("cirInvoiceId","efaktura_purchase_change.cirinvoiceid");
            attribute2dbField.put("subscriptionkey","efaktura_purchase_change.subscriptionkey");
            
            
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
        if (frame.getGridDnevniPurchase().getVOListTableModel().getRowCount() > 0) {
            frame.getGridDnevniPurchase().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridDnevniPurchase().clearSelection();
        }
    
         int odabranirow = frame.getGridDnevniPurchase().getSelectedRow();
        
          int brojRedova = frame.getGridDnevniPurchase().getVOListTableModel().getRowCount();
       
         // Clears the control text area before any status is filled.
         frame.getjTextArea1Kontrola().selectAll();
        frame.getjTextArea1Kontrola().replaceSelection("");
        
        frame.getjTextArea1Kontrola().append(null);
          
          // When the intake choice is 6, the whole status pass, wait dialog included, is skipped
          // and the grid keeps only the loaded values.
          if (frame.getIntIzborUlaz() != 6) {
              
               WaitDialog.setPoruka("Punim statuse");
                WaitDialog.showDialog(); 

                // Walks every loaded row by index; rows whose id is zero are left untouched and
                // cause no pause.
                for (int i = 0; i < brojRedova; i++) {

                    // The row's value object supplies the id passed to the panel's purchase status
                    // lookup.
                    PregledEfakturaGridVO vo = (PregledEfakturaGridVO) frame.getGridDnevniPurchase().getVOListTableModel().getObjectForRow(i);

                    //broj id od efakture
                    if (vo.getId().intValue() != 0) {          

                        // All parts start as null, so any part missing from the status string is
                        // written to the grid as null.
                        String status0 = null;
                        String status1 = null;
                        String status2 = null;
                        String status3 = null;
                        String status4 = null;
                        String status5 = null;
                        String status6 = null;
                        String statusefaktura = null;
                        
                        // Choice 3 maps five parts: for a;b;c;d;e, a goes to column 1, b to 2, c
                        // to 4, d to 5 and e to 6, and column 3 is not written.
                        if (frame.getIntIzborUlaz() == 3) {
                        
                            statusefaktura = frame.vratiStatusEfakturePurchase(vo.getId());

                            // String.split drops trailing empty parts, so a;b;; yields two parts
                            // and columns 4 to 6 receive null.
                            String[] arrSplit = statusefaktura.split(";");

                           System.out.println("Duzina niza.....");
                           System.out.println(arrSplit.length);
                           
                           // Indexes 0 to 4 each fill one variable; parts beyond the fifth are
                           // ignored.
                           for (int j=0; j < arrSplit.length; j++) {
                               
                               if (j == 0)
                                   status1 = arrSplit[j];
                               
                               if (j == 1)
                                    status2 = arrSplit[j];
                               
                               if (j == 2)
                                   if (arrSplit[j] == null)
                                        status3 = "";
                                   else
                                       status3 = arrSplit[j];
                               
                               if (j == 3)
                                   if (arrSplit[j] == null)
                                        status4 = "";
                                   else 
                                        status4 = arrSplit[j];
                               
                               if (j == 4)
                                    status5 = arrSplit[j];
                            }

                                System.out.println("Statusi......");
                                
                                System.out.println(status1);
                                System.out.println(status2);
                                System.out.println(status3);
                                System.out.println(status4);
                                System.out.println(status5);
                                
                                
                                // Values are written by model column index, so the grid's column
                                // order decides which attribute each part replaces.
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status1,i,1);
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status2,i,2);
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status3,i,4);
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status4,i,5);
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status5,i,6);
                        }
                        //end 3
                        if (frame.getIntIzborUlaz() == 6) {
                             
                             statusefaktura = frame.vratiStatusEfakturePurchase(vo.getId());
                             
                             String[] arrSplit = statusefaktura.split(";");
                             
                            for (int j = 0; j < arrSplit.length; j++) {
                                System.out.println("odarana 6.......");

                                System.out.println(arrSplit[j]);
                                if (j == 0) {
                                    status0 = arrSplit[j];
                                    if (status0 == null)
                                        status0 = "";
                                }
                                    
                                
                                if (j == 1) {
                                    status1 = arrSplit[j];
                                    if (status1 == null)
                                        status1 = "";
                                }
                                
                                if (j == 2) {
                                    status2 = arrSplit[j];
                                    if (status2 == null)
                                        status2 = "";
                                }
                              
                                if (j == 3) {
                                    status3 = arrSplit[j];
                                    if (status3 == null)
                                        status3 = "";
                                }
                                
                                if (j == 4) {
                                    status4 = arrSplit[j];
                                    if (status4 == null)
                                        status4 = "";
                                }
                                
                                if (j == 5) {
                                    status5 = arrSplit[j];
                                    if (status5 == null)
                                        status5 = "";
                                }

                            }
                                
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status0,i,1);
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status1,i,2);
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status3,i,4);
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status4,i,5);
                                frame.getGridDnevniPurchase().getVOListTableModel().setValueAt(status2,i,6);    
                            
                        }

                            // The 300 ms pause follows every nonzero-id row whatever the choice,
                            // so 10 such rows add at least three seconds.
                            try {

                                Thread.sleep(300); 

                            } catch (InterruptedException ex) {

                                // An interrupted pause is only logged, and the loop continues with
                                // the next row.
                                Exceptions.printStackTrace(ex);

                            }
                         
                    } // != 0

                 }
                 
            // Hidden inside the choice check because the dialog is only shown there.
            WaitDialog.hideDialog();
          }
        
    }
    @Override
    public void rowChanged(int rowNumber) {
       
    }
    
      
    @Override
        public Color getBackgroundColor(int row,String attributedName,Object value) {
        
            
            // Cells of vrednost or uplata must hold BigDecimal values; a negative amount compares
            // as -1 and is painted red, and anything else keeps the default colour.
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
        
        // The title has two lines: the fixed purchase caption, then the header's short name.
        String naslov = "Pregled eFaktura Purchase\n" + vo.getKratakNaziv();
        
        gridOpts.setTitle(naslov);
        
    }    
}
