/*
 * Keeps the payment header form's dependent combo boxes consistent with its chosen subject and
 * oznaka. Changing subjektiId filters both the konto and partner lookups and refreshes the konto
 * combo; changing oznakaId further filters partners and refreshes that combo. New header objects
 * start with today's date as valuta.
 */
package org.alrorex.pk.placanje;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class PlacanjeObavezaZaglavljeDetaljFrameController extends FormController {
    private PlacanjeObavezaFrame frame = null;
   private Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Constructor.
     * @param frame PlacanjeObavezaFrame
     */
    public PlacanjeObavezaZaglavljeDetaljFrameController(PlacanjeObavezaFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Always accepts the value; it only uses non-null subjektiId or oznakaId changes to re-filter
     * the dependent combos first.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
     if(attributeName.equals("subjektiId") && newValue != null){
         promenjenSubjekt((Integer)newValue);
     }
     if(attributeName.equals("oznakaId") && newValue != null){       
         promenjenKonto((Integer)newValue);
     }
     if(attributeName.equals("partneriId")){
     }
                                 
    return true;
  }
   
   public void createPersistentObject(ValueObject persistentObject) {
        PlacanjeObavezaKdZaglavljeVO vo = (PlacanjeObavezaKdZaglavljeVO)persistentObject;
        vo.setValuta(getCurrentJavaSqlDate());       
    }
 
    /**
     * Truncates nothing: the current millisecond time is wrapped as java.sql.Date.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    } 

    public void promenjenSubjekt(int newValue){
        // Both locators get the subject before reloading, so the konto list is built with the new
        // filter.
        frame.getComboLocatorKonto().setSubjekt(newValue);        
        frame.getComboLocatorPartneri().setSubjekt(newValue);
        frame.getKontoCombo().reloadItems();
         // The first konto is selected only when the reloaded list has rows.
         if(frame.getKontoCombo().getRowCount()> 0){
             frame.getKontoCombo().setSelectedIndex(0);
         }
        
        }
    
    public void promenjenKonto(Integer newValue){
        frame.getComboLocatorPartneri().setOznaka(newValue);
        frame.getPartnerCombo().reloadItems();
        if(frame.getPartnerCombo().getRowCount()>0){
            frame.getPartnerCombo().setSelectedIndex(0);
        }
        
    
    }


}
