/*
 * Shows the links between invoices and payments in veza_racuni_uplate for the entry selected in
 * the frame's item grid. loadData takes the key of the selected entry and returns every link in
 * which that entry is the invoice or the payment. Each returned row carries the number and posting
 * date of the entry on the other side of the link. The key is kept in racun between loads, and
 * negative link amounts are shaded red.
 */
package org.alrorex.partneri.kartica;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.gk.KnjigeGlavnaPartnerGridVO;
import org.alrorex.VOObjekti.gk.ZatvorenoKarticaGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class ZatvorenoPartnerGkGridController extends GridController implements GridDataLocator {

    /**
     * One connection per controller, fetched at construction and used for every grid load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private KarticaPartnerGkFrame frame = null;
    /**
     * Key of the entry whose links are shown. It keeps the last selected key when the item grid
     * has no selection, and is 0 before any selection.
     */
    private int racun = 0;
    private int uplata = 0;
 
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    	
    	
    }

  
    public ZatvorenoPartnerGkGridController(KarticaPartnerGkFrame frame) {
    	
    	this.frame = frame;
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
  
    	int row = frame.getGridStavke().getSelectedRow();
    	if (row!=-1)
    	{
    		KnjigeGlavnaPartnerGridVO gridrVO = (KnjigeGlavnaPartnerGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
    	    racun = gridrVO.getKnjigeGlavnaId();	
    	}    
    	
    	// Suppose the selected entry is 57. A link with id_racun 57 and id_uplata 80 comes from
    	// the first branch with the number and date of entry 80. A link with id_racun 12 and
    	// id_uplata 57 comes from the second branch with those of entry 12. UNION ALL keeps the
    	// rows of both branches.
    	try {
    		 		
            // veze u oba smera: odabrana stavka kao racun i kao uplata
            String sql = "SELECT a.veza_racuni_uplate_id, a.id_racun, a.id_uplata, a.iznos, a.brojracuna, a.datumknjizenja FROM ((SELECT veza_racuni_uplate.veza_racuni_uplate_id,veza_racuni_uplate.id_racun,veza_racuni_uplate.id_uplata,veza_racuni_uplate.iznos,knjige_glavna.brojracuna,knjige_glavna.datumknjizenja from veza_racuni_uplate, knjige_glavna " +
            	    		"WHERE veza_racuni_uplate.id_racun = " + racun + " AND veza_racuni_uplate.id_uplata = knjige_glavna.knjige_glavna_id ORDER BY veza_racuni_uplate.id_uplata) " +
            	    		"UNION ALL " +
            	    		"(SELECT veza_racuni_uplate.veza_racuni_uplate_id,veza_racuni_uplate.id_racun,veza_racuni_uplate.id_uplata,veza_racuni_uplate.iznos,knjige_glavna.brojracuna,knjige_glavna.datumknjizenja from veza_racuni_uplate, knjige_glavna " +
            	    		"WHERE veza_racuni_uplate.id_uplata = " + racun + " AND veza_racuni_uplate.id_racun = knjige_glavna.knjige_glavna_id ORDER BY veza_racuni_uplate.id_racun)) as a" ;

            // The outer alias a gives both branches one column set, so every attribute maps to an
            // a. column.
            Map attribute2dbField = new HashMap();
            
            attribute2dbField.put("vezaRacuniUplateId", "a.veza_racuni_uplate_id");
            attribute2dbField.put("idRacun", "a.id_racun");
            attribute2dbField.put("idUplata", "a.id_uplata");
            attribute2dbField.put("iznos", "a.iznos");
            attribute2dbField.put("brojRacuna", "a.brojracuna");
            attribute2dbField.put("datumKnjizenja", "a.datumknjizenja");
            // No bound parameters are passed, because the key is already written into the SQL
            // text; paging, filter and sort come through GridParams.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, ZatvorenoKarticaGridVO.class, "1", "0",
            new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
                // Any failure reaches the grid as an error response that carries only the
                // exception message.
                return new ErrorResponse(ex.getMessage());
        }

    }

    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct) {

          if (attributeName.equals("iznos")) {
          }
    }

   
    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
    	return true;
    }


    public void loadDataCompleted(boolean error) {

    	
    }

    public void rowChanged(int rowNumber) {
    	    	   
          
    }
    
    /**
     * Only iznos is checked: a negative amount, such as -40.00, gets the light red background and
     * everything else keeps the default. The cell must hold a BigDecimal.
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName, Object value)
    {

    	 if (attributedName.equals("iznos"))
    	 {
    		 BigDecimal vrednost = (BigDecimal) value;
    		 if (vrednost.compareTo(BigDecimal.ZERO) == -1)
    			 return new Color(255, 100 , 100);
    	 }
    	    	
        return super.getBackgroundColor(row,attributedName,value);
    }
    
    /**
     * Scans the item grid from the top for the row whose key equals knjigeGlavnaId and selects
     * only that row. The first match wins, so key 80 found on row 3 gives
     * setRowSelectionInterval(3,3).
     */
    private void selektujRacun(int knjigeGlavnaId)
    {
    	int selektujRed = -1;
    	
    	   for (int i = 0; i <  frame.getGridStavke().getVOListTableModel().getRowCount(); i++)
               {
                 KnjigeGlavnaPartnerGridVO vo = (KnjigeGlavnaPartnerGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
                 if (vo.getKnjigeGlavnaId() == knjigeGlavnaId)
                 {                
                   selektujRed = i;
                   break;
                 }
               }   

    	  // When no row matches, the current selection of the item grid stays as it is.
    	  if (selektujRed != -1)
    		  frame.getGridStavke().setRowSelectionInterval(selektujRed,selektujRed);
    		  
    }
    
}
