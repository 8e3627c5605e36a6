/*
 * Runs the partner grid used to settle obligations. loadData reads zatvaranje_tabela rows joined
 * to partneri for the header form's subjekt and konto, showing either all rows or only marked
 * ones. updateRecords saves the obelezen flag and deleteRecords removes rows; each of these ends
 * with a rollback on SQL errors and a commit in finally on the shared connection. napuniZatvaranje
 * opens the item-closing panel for the chosen partner in tab 1 of the frame. It builds
 * ZatvaranjeStavki by reflection on the first call and reloads that instance on later calls.
 * zatvoriStavkePoValuti runs a closing stored procedure for the selected rows or for all partners,
 * then asks the frame to refill the grid.
 */
package org.alrorex.partneri.zatvaranje;

import java.awt.Color;
import java.awt.Rectangle;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO;
import org.alrorex.VOObjekti.placanje.ZatvaranjeObavezaGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.WaitDialog;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class  ZatvaranjeObavezaGridController extends GridController implements GridDataLocator
{

    /**
     * One connection, taken when the controller is created, serves loading, saving, deleting and
     * the closing procedure. Each of these calls commit on it when done.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    private ZatvaranjeObavezaFrame frame = null;
    
    private int preDeleteN = 0; //pamti selektovani red pre brisanja
    
    
    /**
     * bounds and psd are not used by the methods shown here.
     */
    private Rectangle bounds;
    private PrikazSifarnikaDokument psd;
    
    /**
     * These fields keep the reflected ZatvaranjeStavki class, its constructor and the one panel
     * instance. Because objectKlase lives as long as the controller, later napuniZatvaranje calls
     * reuse the panel.
     */
    private Class pozvanaKlasa;
    private Object objectKlase = null;
    private Constructor constr;
    
    
    
    
    public ZatvaranjeObavezaGridController(ZatvaranjeObavezaFrame frame)
    {
        this.frame = frame;
    }


    public void doubleClick(int row,ValueObject persistentObject) {
        
    }

  
    
    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject ){
        
    }
    
    public Response loadData(int action,
                             int startRow,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class gridDataVO,
                             Map otherGridParams)
    {
       // The header VO is read again on every load, so a changed subjekt, konto or statusPregleda
       // takes effect on the next reload.
       PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) frame.getFormZaglavljePanel().
                    getVOModel().getValueObject();
       
        try
        {
            String SQL_QUERY = "";
        
            // A statusPregleda of 0 lists all partner rows. Any other value adds obelezen = 1 and
            // shows only marked rows. Both variants sort by partner short name, then id.
            if(vo.getStatusPregleda()==0){
                SQL_QUERY = "SELECT zatvaranje_tabela.zatvaranje_tabela_id,zatvaranje_tabela.partneri_id,partneri.partneri_sifra as partneri_sifra,partneri.kratak_naziv,partneri.mesto,"+
                            "partneri.pib,zatvaranje_tabela.obaveza,zatvaranje_tabela.pretplata,zatvaranje_tabela.razlika,zatvaranje_tabela.obelezen from zatvaranje_tabela, "+
                            "partneri where zatvaranje_tabela.subjekti_id = "+vo.getSubjektiId()+" and zatvaranje_tabela.konto_id = ? AND"+
                            " partneri.partneri_id = zatvaranje_tabela.partneri_id ORDER BY partneri.kratak_naziv, zatvaranje_tabela.zatvaranje_tabela_id";
            }else{
                SQL_QUERY = "SELECT zatvaranje_tabela.zatvaranje_tabela_id,zatvaranje_tabela.partneri_id,partneri.partneri_sifra as partneri_sifra,partneri.kratak_naziv,partneri.mesto,"+
                            "partneri.pib,zatvaranje_tabela.obaveza,zatvaranje_tabela.pretplata,zatvaranje_tabela.razlika,zatvaranje_tabela.obelezen from zatvaranje_tabela, "+
                            "partneri where zatvaranje_tabela.subjekti_id = "+vo.getSubjektiId()+" and zatvaranje_tabela.konto_id = ? AND "+
                            "zatvaranje_tabela.obelezen = 1 AND partneri.partneri_id = zatvaranje_tabela.partneri_id ORDER BY partneri.kratak_naziv, zatvaranje_tabela.zatvaranje_tabela_id";
            }
            // Only konto_id is bound to the ? placeholder; subjekti_id is joined into the SQL
            // text.
            ArrayList values = new ArrayList();
            values.add(vo.getKontoId());
            // maps the action on VO attributes to the db field names: needed for ordering columns...
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("zatvaranjeTabelaId","zatvaranje_tabela.zatvaranje_tabela_id");
            attribute2dbField.put("partneriId","zatvaranje_tabela.partneri_id");
            attribute2dbField.put("sifraPartnera","partneri_sifra");
            attribute2dbField.put("nazivPartnera","partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera","partneri.mesto");
            attribute2dbField.put("pibPartnera","partneri.pib");
            attribute2dbField.put("obaveza","zatvaranje_tabela.obaveza");
            attribute2dbField.put("pretplata","zatvaranje_tabela.pretplata");
            attribute2dbField.put("razlika","zatvaranje_tabela.razlika");
            attribute2dbField.put("obelezen","zatvaranje_tabela.obelezen");

            // execute the SELECT SQL query...
            return QueryUtil.getQuery(conn,SQL_QUERY,values,attribute2dbField,
                                      ZatvaranjeObavezaGridVO.class,
                                      "1",
                                      "0",
                                      new GridParams(action,
                                                     startRow,
                                                     filteredColumns,
                                                     currentSortedColumns,
                                                     currentSortedVersusColumns,
                                                     otherGridParams),
                                                     false);
        }
        catch (Exception ex)
        {
            // A failed query is returned as an ErrorResponse with the exception message.
            return new ErrorResponse(ex.getMessage());
        }finally{
            try {
                // The commit runs after both success and failure. A commit error is only logged,
                // so the response already chosen is still returned.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    /**
     * Writes only the obelezen flag of each changed row, matched by zatvaranje_tabela_id. Other
     * edited attributes are not saved.
     */
    public Response updateRecords(int[] rowN,ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception{
        PreparedStatement stmt= null;

		try{
                stmt = conn.prepareStatement("update zatvaranje_tabela set obelezen=? where zatvaranje_tabela_id=?");

			// store modified value objects...
			for(int i=0;i<persistentObjects.size();i++){
				ZatvaranjeObavezaGridVO vo = (ZatvaranjeObavezaGridVO)persistentObjects.get(i);    


                                // false is stored as 0 and true as 1.
                                stmt.setInt(1, (vo.isObelezen()==false ? 0 : new Integer(1)));
                                stmt.setInt(2, vo.getZatvaranjeTabelaId());
                                // Each row is executed separately. After an SQLException the catch
                                // rolls back, so the commit in finally keeps none of the updates.
                                stmt.execute();
			}
                        
		// The same objects are returned, so the grid keeps the values the user entered.
		return new VOListResponse(persistentObjects,false,persistentObjects.size());

        }catch (SQLException ex) {
                // An error while rolling back is ignored, so the original SQL message is what
                // reaches the grid.
                try { conn.rollback(); } catch (SQLException ex2) {}
                return new ErrorResponse(ex.getMessage());
        }finally{
                try{
                    if (stmt!=null)
                            stmt.close();
                    conn.commit();
                } catch (SQLException ex2){}
        }
    }
    
    /**
     * After an edit is saved, the bottom table is cleared and reloaded so it reflects the changed
     * rows.
     */
    public void afterEditGrid(GridControl grid) {
         frame.getGridStavke().getBottomTable().clearData();
         frame.getGridStavke().getBottomTable().reload();
    }
    
     public boolean beforeDeleteGrid(GridControl grid) {
        
            // The selected row is recorded before the delete, and returning true lets the delete
            // go ahead.
            preDeleteN = frame.getGridStavke().getSelectedRow();
            return true;

    }

    @Override
    public void afterDeleteGrid() {
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
        // After a delete the bottom table is refreshed, and the last remaining row is selected if
        // the model is not empty.
        int last = frame.getGridStavke().getVOListTableModel().getRowCount();
        // selektuje poslednji red, ako postoji
        if(last>0)
            frame.getGridStavke().setRowSelectionInterval(frame.getGridStavke().getVOListTableModel().getRowCount()-1, frame.getGridStavke().getVOListTableModel().getRowCount()-1);
    }

    
    /**
     * Deletes each passed row by id with one prepared statement. A VOResponse(true) tells the grid
     * the delete succeeded.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt= null;
        
		try{
			//delete value objects from db...
                        
			 stmt = conn.prepareStatement("delete from zatvaranje_tabela WHERE zatvaranje_tabela_id = ?");

		
                    for(int i=0;i<persistentObjects.size();i++){
                        ZatvaranjeObavezaGridVO vo = (ZatvaranjeObavezaGridVO)persistentObjects.get(i);                        
                        stmt.setInt(1,vo.getZatvaranjeTabelaId());
                        // Rows are deleted one at a time by id. A failure partway is rolled back
                        // in the catch, so earlier deletes do not remain.
                        stmt.execute();
                    }
                   

                    
                       
                return new VOResponse(true);
                
        }catch (SQLException ex) {
                // On an SQL error the rollback undoes the deletes made so far. An error from the
                // rollback itself is ignored.
                try { conn.rollback(); } catch (SQLException ex2) {}
                return new ErrorResponse(ex.getMessage());
        }finally{
                try {
                    if (stmt!=null) stmt.close();
                    // The statement is closed and the transaction committed. Any exception here is
                    // ignored.
                    conn.commit();
                } catch (SQLException ex2) {}
        }
    }
    
    


    public void selectedCell(int row, int column, String column_id, ValueObject persistentObject){
        if(column_id.equals("ostatak")){
        
        }
        
        
    }
    
    
    /**
     * Every cell edit is accepted without checks.
     */
    public boolean validateCell(int k, String columnName,Object oldValue,Object newValue)
    {
                       
        return true;
    }
    
    
    


    
    public void loadDataCompleted(boolean error){
        
    }

    public void rowChanged(int rowChanged){
        
    }
    
    
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value){
        
       // A negative iznos cell is painted light red. All other cells use the default colour.
       if(attributedName.equals("iznos")){
           BigDecimal vrednost = (BigDecimal)value;
            if(vrednost.compareTo(BigDecimal.ZERO)==-1){
                return new Color(255,100,100);
            }
        }
  
        
       return super.getBackgroundColor(row,attributedName,value);
   }
   
  public void napuniZatvaranje(int row){
      StatusDisplayer.getDefault().setStatusText("ZatvaranjeStavki");

      StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
      // The timer from PostaviTimer runs while the panel is built, and its message panel is shown
      // in the tab until the real panel replaces it.
      PostaviTimer pst = new PostaviTimer();
         
      pst.postaviTimer();
      PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
      System.out.println(row);
      // The panel opens only when a row is chosen; -1 means there is no selection.
      if(row!=-1){   
          ZatvaranjeObavezaGridVO gridVO = (ZatvaranjeObavezaGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
          System.out.println(vo.getSubjektiId());
          System.out.println(vo.getKontoId());
          System.out.println(gridVO.getPartneriId());
          
          // Tab 1 is renamed and brought to the front before the panel is built or reloaded.
          frame.getJtabbedPane().setTitleAt(1, "1."+"Zatvaranje stavki");
          frame.getJtabbedPane().setSelectedIndex(1); 
         try {
            // ZatvaranjeStavki is looked up by name. Its constructor must take (Integer
            // subjektiId, String kontoId, Integer partneriId), in that order.
            pozvanaKlasa = Class.forName("org.alrorex.partneri.zatvaranje.ZatvaranjeStavki");
            constr= pozvanaKlasa.getConstructor(new Class[]{Integer.class,String.class,Integer.class});
            
            // isInstance is false while objectKlase is still null. On the first call the message
            // panel is shown and a new instance is built from subjekt, konto and partner. On later
            // calls reloadZatvaranjeStavki is invoked on the existing instance with the same three
            // values.
            if (!pozvanaKlasa.isInstance(objectKlase)) {          
                System.out.println("nije Formirana");
                frame.getJtabbedPane().setComponentAt(1, pst.getPoruka());
                objectKlase = constr.newInstance(new Object[]{vo.getSubjektiId(),vo.getKontoId(),gridVO.getPartneriId()});            
                System.out.println("Nije otvorena klasa");
            }else{
                Method metod = objectKlase.getClass().getMethod("reloadZatvaranjeStavki", new Class[]{Integer.class,String.class,Integer.class});
                metod.invoke(objectKlase, new Object[]{vo.getSubjektiId(),vo.getKontoId(),gridVO.getPartneriId()});
                System.out.println("Klasa je otvorena radim reload");
            }
        } catch (InstantiationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchMethodException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ClassNotFoundException ex) {
            // If the class cannot be found, a dialog shows the full class name instead of a stack
            // trace.
            JOptionPane.showMessageDialog(null, "Nije Uradjena Klasa: org.alrorex.partneri.zatvaranje.ZatvaranjeStavki");
        }
        
        // The instance is used as a JPanel and put into tab 1, replacing the timer message. The
        // timer is then stopped.
        JPanel jpanelDokumenta =((JPanel)objectKlase);

        
        
        frame.getJtabbedPane().setComponentAt(1, jpanelDokumenta);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
      }
  }
  
  
    public void zatvoriStavkePoValuti(){
        
        int izborPosla = 0;
                Object[] options = {"Selektovano", "Svi partneri",  "Poništi"};
                // The three buttons map to response 0, 1 or 2. Closing the dialog gives -1, which
                // falls to the default case and leaves izborPosla at 0.
                int response = JOptionPane.showOptionDialog(null,
                       "Izaberu opciju?\n",
                       "Zatvaranje stavki",
                       JOptionPane.YES_NO_CANCEL_OPTION,
                       JOptionPane.QUESTION_MESSAGE,
                       null,
                       options,
                       options[0]);
                // Responses 0, 1 and 2 become 1 (selected rows), 2 (all partners) and 3 (cancel).
                switch (response) {
                    
                    case 0: izborPosla=1;
                        break;
                    case 1: izborPosla=2;
                        break;
                    case 2: izborPosla=3;
                        break;
                    default: break;
                }
                    // zatvoren dijalog ili ponisteno
                    if(izborPosla==0 || izborPosla==3) return;
        
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        CallableStatement call = null;
        try{
            // The wait dialog stays visible while the stored procedure runs.
            WaitDialog.setPoruka("Zatvaranje...");
            WaitDialog.showDialog();
           
                   // zatvori_stavke_konto_promet handles choice 1, and
                   // zatvori_stavke_konto_promet_svi handles choice 2. Both take subjekt id and
                   // konto id in that order.
                   if(izborPosla==1) call = conn.prepareCall("{call zatvori_stavke_konto_promet(?,?)}");
                   if(izborPosla==2) call = conn.prepareCall("{call zatvori_stavke_konto_promet_svi(?,?)}");
                    
               
                   call.setInt(1, vo.getSubjektiId());
                   call.setString(2, vo.getKontoId());
                   System.out.println(call);
                   call.executeQuery();
         
      
            // After an SQLException the wait dialog is hidden in the catch block instead.
            WaitDialog.hideDialog();
            // After the procedure finishes, the grid is cleared and refilled through the frame so
            // it shows the closed state.
            frame.getGridStavke().clearData();
            frame.napuniTabelu();
          
            
        }catch (SQLException ex) {
            // On an SQL error the wait dialog is hidden, the trace is logged and the message is
            // shown to the user.
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }finally{
            try {
                if( call != null ) call.close();
                // The statement is closed and the work committed whether the call succeeded or
                // failed. Errors here are ignored.
                conn.commit();
            } catch (SQLException ex) {;}
        }
        
        
    }
   
    
   
   
   
    
}
