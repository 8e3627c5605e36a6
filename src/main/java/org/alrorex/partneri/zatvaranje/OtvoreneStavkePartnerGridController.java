/*
 * Loads a partner's open ledger items into a grid from the database function
 * otvorene_stavke_zatvaranje_gk and lets the user spread the frame's amount (getIznos) over those
 * items. The query arguments, the grid and the amounts all come from the OtvoreneStavkePartner
 * frame given to the constructor, so this controller holds no copy of them. Ticking the zatvori
 * cell (validateCell) or calling zatvoriPoValuti writes a closed amount into model column 8, and
 * the running total never goes past the frame's amount. sumaZatvoreno supplies that running total.
 * After each change the grid's bottom table is cleared and reloaded.
 */
package org.alrorex.partneri.zatvaranje;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.gk.OtvStavkePartGridVO;
import org.alrorex.VOObjekti.gk.ZatvorenoGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public final class  OtvoreneStavkePartnerGridController extends GridController implements GridDataLocator
{   
    /**
     * Taken once, when the controller is created, and reused by every loadData call.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private OtvoreneStavkePartner frame = null;
    
    public OtvoreneStavkePartnerGridController(OtvoreneStavkePartner frame)
    {
        this.frame = frame;
    }


    public void doubleClick(int row,ValueObject persistentObject) {}

  

    public Response loadData(int action,
                             int startRow,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class gridDataVO,
                             Map otherGridParams)
    {
        try
        {
            // Only the konto id is bound to the single ? placeholder; the other function arguments
            // are joined into the text from frame getters. The default order is o_valuta, then id,
            // and zatvoriPoValuti allocates rows in this order.
            String SQL_QUERY = "SELECT o_knjige_glavna_id,o_brojracuna,o_opisknjizenja,o_dpo,o_valuta,o_obaveza,o_pretplata,o_iznos,o_zatvori,o_zatvoreno,o_kritican from otvorene_stavke_zatvaranje_gk("+frame.getSubjektId()+",?,"+frame.getAnalitika()+","+frame.getPartnerId()+","+frame.getIdPromene()+","+frame.getRacunUplata()+") ORDER BY o_valuta, o_knjige_glavna_id";
            ArrayList values = new ArrayList();
            values.add(frame.getKontoId());
            // maps the action on VO attributes to the db field names: needed for ordering columns...
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigeGlavnaId","o_knjige_glavna_id");
            attribute2dbField.put("brojRacuna","o_brojracuna");
            attribute2dbField.put("opisKnjizenja","o_opisknjizenja");
            attribute2dbField.put("dpo","o_dpo");
            attribute2dbField.put("valuta","o_valuta");
            attribute2dbField.put("obaveza","o_obaveza");
            attribute2dbField.put("pretplata","o_pretplata");
            attribute2dbField.put("iznos","o_iznos");
            attribute2dbField.put("zatvori","o_zatvori");
            attribute2dbField.put("zatvoreno","o_zatvoreno");
            attribute2dbField.put("kritican","o_kritican");
            
            // execute the SELECT SQL query...
            return QueryUtil.getQuery(conn,SQL_QUERY,values,attribute2dbField,
                                      OtvStavkePartGridVO.class,
                                      "1",
                                      "0",
                                      new GridParams(action,
                                                     startRow,
                                                     filteredColumns,
                                                     currentSortedColumns,
                                                     currentSortedVersusColumns,
                                                     otherGridParams
                                                     ),
                                                     false);
        }
        catch (Exception ex)
        {
            // Any failure, including SQL errors, is returned as an ErrorResponse carrying the
            // exception message instead of being thrown to the grid.
            return new ErrorResponse(ex.getMessage());
        }
    }



    public void selectedCell(int row, int column, String column_id, ValueObject persistentObject){        
        
    }
    

   
    
    /**
     * Returning false rejects the cell edit. Returning true lets the new value stand.
     */
    public boolean validateCell(int k, String columnName,Object oldValue,Object newValue)
    {
        // An empty unesenaVrednost cell is refused, and focus moves to the frame's unesenaVrednost
        // field so the user can enter a value.
        if (
               columnName.equals("unesenaVrednost")
                 && newValue==null
            )
        {
            frame.getUnesenaVrednost().requestFocus();
            return false;
        }
        if(columnName.equals("zatvori")){
                Boolean bilo = (Boolean)oldValue;
                Boolean sada = (Boolean)newValue;

                OtvStavkePartGridVO vo = (OtvStavkePartGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(k);
                // If the frame's amount already equals the zatvoreno total and the box was
                // unticked, ticking is refused so the allocated total cannot grow past the amount.
                if(frame.getIznos().compareTo((BigDecimal)frame.getZatvoreno().getValue())==0 && bilo == false){
                    return false;
                }
                BigDecimal trenutnoZatvoreno = new BigDecimal(0);
                if(sada){
                    BigDecimal dosadZatvoreno = sumaZatvoreno();
                    
                    // The new row is compared with the room left. Example: iznos 1000 and 700
                    // already closed. A row of 500 gives -1, so it closes 1000 - 700 = 300. A row
                    // of 200 gives 1, so it closes its full 200.
                    int uporedi = frame.getIznos().compareTo((dosadZatvoreno.add(vo.getIznos())));
                switch(uporedi){
                    case -1: //iznos < dosad zatvoreno + vo.iznos
                         trenutnoZatvoreno = frame.getIznos().add(dosadZatvoreno.negate());
                        break;
                    case 0: //iznos = dosad zatvoreno + vo.iznos
                         trenutnoZatvoreno = vo.getIznos();
                         break;
                    case 1://iznos > dosad zatvoreno + vo.iznos
                        trenutnoZatvoreno = vo.getIznos();
                        break;
                    default:

                }
                }else{//ako je !sada
                    // Unticking sets this row's closed amount back to zero, which returns that sum
                    // to the unallocated remainder.
                    trenutnoZatvoreno = new BigDecimal(0);
                }
                // The computed amount goes into model column 8. The bottom table is then cleared
                // and reloaded so it shows the new value.
                frame.getGridStavke().getVOListTableModel().setValueAt(trenutnoZatvoreno, k, 8);
                frame.getGridStavke().getBottomTable().clearData();
                frame.getGridStavke().getBottomTable().reload();
                return true;
                
            
        }
        
        return true;
    }


    
    /**
     * When a load finishes with a zero amount, focus moves to the input field so the user can
     * enter one. A null amount skips this.
     */
    public void loadDataCompleted(boolean error)
    {
        if(frame.getIznos()!=null){
            if(frame.getIznos().compareTo(BigDecimal.ZERO)==0){
                frame.getUnetaVrednost().requestFocus();
            }
        }
    }

    
    
        @Override
        public Color getBackgroundColor(int row,String attributedName,Object value){
       
   
       // Negative obaveza or pretplata values are painted light red.
       if(attributedName.equals("obaveza")||(attributedName.equals("pretplata"))){
           BigDecimal vrednost = (BigDecimal)value;
            if(vrednost.compareTo(BigDecimal.ZERO)==-1){
                return new Color(255,100,100);
            }
        }
        // A kritican value that contains "X" is painted the same red. Every other cell keeps the
        // grid's default colour.
        if(attributedName.equals("kritican")){
            String vrednost = (String)value;
                if(vrednost.contains("X")){
                    return new Color(255,100,100);
                }
            
        }
        
       return super.getBackgroundColor(row,attributedName,value);
   }
   
   /**
    * UTVRDJUJE SUMU ZATVORENIH IZNOSA SVIH REDOVA
    * @return BigDecimal
    */
   private BigDecimal sumaZatvoreno(){
       // Adds the zatvoreno value of every row in the model. Rows with a null value are skipped,
       // so they count as zero.
       BigDecimal totalZatvoreno = new BigDecimal(0);
       
       for(int i = 0;i<frame.getGridStavke().getVOListTableModel().getRowCount();i++ ){
           OtvStavkePartGridVO testVO = (OtvStavkePartGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
           if(testVO.getZatvoreno()!=null){
            totalZatvoreno = totalZatvoreno.add(testVO.getZatvoreno());
           }
       }
       return totalZatvoreno;
   }
   /**
    * Metod koji zatvara na osnovu trenutne vrednosti polja za zatvaranje i trenutne kvote valuta ukoliko je uslov ispunjen. 
    */
   public void zatvoriPoValuti(){
       // The grid is switched to read-only before any row is allocated.
       frame.getGridStavke().setMode(Consts.READONLY);
       
       
        BigDecimal vrednost = frame.getIznos();
        BigDecimal dosadZatvoreno = sumaZatvoreno();
        // If the rows already close exactly the frame's amount, nothing is allocated.
        if(vrednost.compareTo(dosadZatvoreno)==0) return;
        BigDecimal trenutnoZatvoreno = new BigDecimal(0);
        int brojRedova = frame.getGridStavke().getVOListTableModel().getRowCount();
        int krajZatvaranja = 0;
        for(int i=0;i<brojRedova;i++){
            OtvStavkePartGridVO vo = (OtvStavkePartGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(i);
            // Rows that are already ticked are skipped, because their amounts are already counted
            // in dosadZatvoreno.
            if(vo.isZatvori()!=true){
                // Example: amount 1000, nothing closed yet, unticked rows 400, 500 and 300. The
                // 400 row gives 1 and closes 400 (total 400). The 500 row gives 1 and closes 500
                // (total 900). The 300 row gives -1 and closes 1000 - 900 = 100, and the loop
                // ends.
                int uporedi = vrednost.compareTo((dosadZatvoreno.add(vo.getIznos())));
                trenutnoZatvoreno = BigDecimal.ZERO;
                switch(uporedi){
                    case -1: //iznos < dosad zatvoreno + vo.iznos
                         trenutnoZatvoreno = vrednost.add(dosadZatvoreno.negate());
                         krajZatvaranja = 1;
       
                        break;
                    case 0: //iznos = dosad zatvoreno + vo.iznos
                         trenutnoZatvoreno = vo.getIznos();
                         krajZatvaranja = 1;
                         break;
                    case 1://iznos > dosad zatvoreno + vo.iznos
                        trenutnoZatvoreno = vo.getIznos();
                        break;
                    default:

                }
                
                
                    // Each row visited is ticked in model column 6 and gets its closed amount in
                    // column 8. This includes the last, partly closed row.
                    frame.getGridStavke().getVOListTableModel().setValueAt(true, i, 6);
                    frame.getGridStavke().getVOListTableModel().setValueAt(trenutnoZatvoreno, i, 8);
                    // The loop stops after the row that uses up the amount, so later rows keep
                    // their old values.
                    if(krajZatvaranja==1) break;
                    if(trenutnoZatvoreno!=null)
                        dosadZatvoreno=dosadZatvoreno.add(trenutnoZatvoreno);

            }
        }
        // The bottom table is reloaded once, after all rows are written.
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
   }
   
   
   /**
    * Builds a ZatvorenoGridVO for each row whose column 8 amount is neither null nor zero. The
    * column 0 value fills both idUplata and idRacun.
    */
   public void knjiziStavke(){
       BigDecimal vrednost = frame.getIznos();
       ArrayList<ZatvorenoGridVO> list = new ArrayList<>();
       int brojRedova = frame.getGridStavke().getVOListTableModel().getRowCount();
        for(int i=0;i<brojRedova;i++){
            ZatvorenoGridVO vo = new ZatvorenoGridVO();
            vo.setIdUplata((Integer)frame.getGridStavke().getVOListTableModel().getValueAt(i, 0));
            vo.setIdRacun((Integer)frame.getGridStavke().getVOListTableModel().getValueAt(i, 0));
            vo.setIznos((BigDecimal)frame.getGridStavke().getVOListTableModel().getValueAt(i, 8));
            if(vo.getIznos()!=null && vo.getIznos().compareTo(BigDecimal.ZERO)!=0){
                System.out.println(vo.getIdRacun());
                System.out.println(vo.getIdUplata());
                System.out.println(vo.getIznos());
                list.add(vo);
            }
            
        }
   }
   
}
