/*
 * Lists the ledger entries for the subject, account and partner chosen in the frame's header form,
 * ordered by posting date and then by key. Each load reads the header value object again, so after
 * the header changes a reload shows the new combination. A change of selected row reloads the
 * frame's linked grid and detail form, and negative amounts are shaded red.
 */
package org.alrorex.partneri.kartica;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.gk.KarticaPartnerGkVO;
import org.alrorex.VOObjekti.gk.KnjigeGlavnaPartnerGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class KarticaPartnerGkGridController extends GridController implements GridDataLocator {

    /**
     * One connection per controller, fetched at construction and used for every grid load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private KarticaPartnerGkFrame frame = null;
 
      
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

    }

    public void enterButton(int rowNumber, ValueObject persistentObject){
    	
    }


    public KarticaPartnerGkGridController(KarticaPartnerGkFrame frame) {
    	
    	this.frame = frame;
    }

    /**
     * GridParams carries paging, filter and sort state to QueryUtil, and 1 and 0 are the database
     * values for boolean true and false.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
  
    	KarticaPartnerGkVO vo = (KarticaPartnerGkVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        
    	try {

            // The key used as second sort column gives entries of the same day a fixed order, so
            // repeated loads list them the same way.
            String sql = "SELECT knjige_glavna.knjige_glavna_id,knjige_glavna.brojracuna,knjige_glavna.opisknjizenja,knjige_glavna.datumknjizenja,knjige_glavna.valuta,knjige_glavna.duguje,knjige_glavna.potrazuje,knjige_glavna.ostatak from knjige_glavna where knjige_glavna.subjekti_id = " +
                    vo.getSubjektiId() + " and knjige_glavna.konto_id = ? and knjige_glavna.partneri_id = " + vo.getPartneriId() + " ORDER BY knjige_glavna.datumknjizenja, knjige_glavna.knjige_glavna_id";

            // konto se prosledjuje kao parametar upita
            ArrayList values = new ArrayList();
            values.add(vo.getKontoId());

            // Only the columns the grid shows are mapped, into KnjigeGlavnaPartnerGridVO.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigeGlavnaId", "knjige_glavna.knjige_glavna_id");
            attribute2dbField.put("brojRacuna", "knjige_glavna.brojracuna");
            attribute2dbField.put("opisKnjizenja", "knjige_glavna.opisknjizenja");            
            attribute2dbField.put("datumKnjizenja", "knjige_glavna.datumknjizenja");
            attribute2dbField.put("valuta", "knjige_glavna.valuta");            
            attribute2dbField.put("duguje", "knjige_glavna.duguje"); 
            attribute2dbField.put("potrazuje", "knjige_glavna.potrazuje");             
            attribute2dbField.put("ostatak", "knjige_glavna.ostatak");
            
                        
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, KnjigeGlavnaPartnerGridVO.class, "1", "0",
            new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
                return new ErrorResponse(ex.getMessage());
        } 
    }

    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct) {

          if (attributeName.equals("ostatak")) {
          }
    }

    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {

    	return true;

    }

    public void loadDataCompleted(boolean error) {

         
    }

    public void rowChanged(int rowNumber) {
    	
    	 // rowNumber is -1 when the selection is cleared, and the dependent views then keep their
    	 // contents.
    	 if (rowNumber!=-1)
    	 {
             // The linked grid is emptied first and then reloaded for the new row.
             frame.getGridVeza().clearData();
             frame.getGridVeza().reloadData();
             // The detail form is reloaded as well, so it can show the entry on the newly selected
             // row.
             frame.getFormDetaljPanel().reload();
    	 }
    	   
          
    }
    
    
    /**
     * Amounts below zero in duguje, potrazuje or ostatak get a light red background. For example,
     * ostatak -250.00 compares to ZERO as -1 and is coloured, while zero, positive amounts and all
     * other columns keep the default colour. These columns must hold BigDecimal values for the
     * cast.
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName, Object value)
    {

    	 if (attributedName.equals("duguje") || attributedName.equals("potrazuje") || attributedName.equals("ostatak"))
    	 {
    		 BigDecimal vrednost = (BigDecimal) value;
    		 if (vrednost.compareTo(BigDecimal.ZERO) == -1)
    			 return new Color(255, 100 , 100);
    	 }
    	    	
        return super.getBackgroundColor(row,attributedName,value);
    }
    
 
}
