/*
 * Form controller for the header panel that holds the search parameters of the current-account
 * book: subject, object and date range. The constructor defers switching the panel to insert and
 * picking the first subject. New value objects get default dates from ParametriNadzor. Choosing a
 * subject reloads the object combos, and the grid controller reads these header values on each
 * load.
 */
package org.alrorex.pk.tekuci;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.knjigepk1.KnjigaTekuciZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * <p>Description: 
 * Kontroler za panel koji sadrzi tekuce parametre za pretragu</p>
 */

public class  KnjigaTekuciZaglavljeDetaljPanelController  extends FormController {
  
  private KnjigaTekuci frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();    

  public KnjigaTekuciZaglavljeDetaljPanelController(KnjigaTekuci frame) {
    this.frame = frame;
    
    // Deferred with invokeLater, so this runs on the event thread after pending events.
    SwingUtilities.invokeLater(new Runnable() {
                     public void run() {
                       frame.getFormZaglavljePanel().setMode(Consts.INSERT);
                       postaviSubjekt();
                       
                     }
                   });
  }
  
  public void loadDataCompleted(boolean error) {}
  
  public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
   
   
   // Choosing a subject reloads the object combos. A null new value is skipped, because it
   // would be unboxed to int.
   if(attributeName.equals("subjektiId") && newValue != null){promenjenSubjekt((Integer)newValue);}
   // Changing the object only moves focus to the start date.
   if(attributeName.equals("objektiId")){promenjenObjekt();}
   
   
   return true;
  }
  
  
    /**
     * Fills a new header with the default start and end dates and copies both into the frame's
     * date fields.
     */
    public void createPersistentObject(ValueObject persistentObject) {
      KnjigaTekuciZaglavljeVO vo = (KnjigaTekuciZaglavljeVO) persistentObject;
      vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
      vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
      
      frame.getPocetniDatum().setValue(vo.getPocetniDatum());
      frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());
      
      
    }
  
  /**
   * Current date and time as a java.sql.Date; the milliseconds keep the time of day.
   */
  public static Date getCurrentJavaSqlDate() {
      java.util.Date today = new java.util.Date();
      return new java.sql.Date(today.getTime());
  }
  
  
  /**
   * Sets the same subject on both object locators before their combos reload. Then each combo,
   * including the pk1 type combo, gets its first item if it has any.
   */
  public void promenjenSubjekt(int newValue){
       frame.getObjektComboLocator().setSubjekt(newValue);
       frame.getObjektCombo().reloadItems();
       frame.getObjektStavkaComboLocator().setSubjekt(newValue);
      frame.getObjektComboStavka().reloadItems();
      if (frame.getObjektCombo().getRowCount()>0) {frame.getObjektCombo().setSelectedIndex(0);}
      if (frame.getObjektComboStavka().getRowCount()>0) {frame.getObjektComboStavka().setSelectedIndex(0);}
      if (frame.getVrstaPk1Combo().getRowCount()>0) {frame.getVrstaPk1Combo().setSelectedIndex(0);}
      frame.getPocetniDatum().requestFocus();
  }
  
/**
 * Picks the first subject if there is one, and hides the buttons panel and the book form.
 */
public void postaviSubjekt(){
      if (frame.getSubjektCombo().getRowCount() > 0) {
        frame.getSubjektCombo().setSelectedIndex(0);  
        
      }
      frame.getJPanelDugmad().setVisible(false);
      frame.getFormKnjiga().setVisible(false);
  }

private void promenjenObjekt()
 {
 frame.getPocetniDatum().requestFocus();
 }
}
