/*
 * Controls the report's header form. A change of subject or date is passed to the frame's combo
 * locators, and the dependent combo boxes are reloaded with their first entry selected. A subject
 * change refreshes both the date list and the indicator list. A date change refreshes only the
 * indicator list. A new header object starts with an hours fund of 174 and a payout of 0.
 */
package org.alrorex.oz.izvestaji.obrazacod1;

import java.math.BigDecimal;
import java.sql.Date;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class ObrazacOd1ZaglavljeDetaljController extends FormController {

    private ObrazacOd1Frame frame = null;

  public ObrazacOd1ZaglavljeDetaljController(ObrazacOd1Frame frame) {
      super();
      this.frame = frame;
  }

  

  public void loadDataCompleted(boolean error) {}

    public boolean validateControl(String attributeName, 
                                 Object oldValue, Object newValue) {
                                     
        // A null subject is skipped because the Integer cast and intValue would fail on it. A null
        // date is still passed on.
        if (attributeName.equals("subjektiId") && newValue != null)
            promenjenSubjekt(((Integer)newValue).intValue());
            
        if (attributeName.equals("datumObracuna") )
            promenjenDatum((Date) newValue);    
        
        // Always returns true, so no value is rejected here.
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        OzSubjektiOdVO vo = (OzSubjektiOdVO) persistentObject;
        // 174.0 is a whole number, so the BigDecimal built from this double is exactly 174.
        vo.setFondSati(new BigDecimal(174.0));
        vo.setIsplata(new Integer(0));
    }

    public static Date getCurrentJavaSqlDate() {
     // The java.sql.Date keeps the full millisecond value of now, including the time of day.
     java.util.Date today = new java.util.Date();
     return new java.sql.Date(today.getTime());
    }
    
    public void promenjenSubjekt(int newValue) { 
        // The locators must receive the new subject before reloadItems, so that the reload fetches
        // the lists for that subject.
        this.frame.getComboLocatorDat().setSubjekt(newValue);
        this.frame.getComboLocatorIndOpj().setIdSub(newValue); 
        //Datum obracuna
        this.frame.getDatumObracuna().reloadItems();
        // Selecting index 0 only when rows exist leaves an empty combo unselected.
        if (this.frame.getDatumObracuna().getRowCount() > 0 ) {
            this.frame.getDatumObracuna().setSelectedIndex(0);
        }
        //Indikator opj
        this.frame.getIndOpj().reloadItems();
        if (this.frame.getIndOpj().getRowCount() > 0 ) {
            this.frame.getIndOpj().setSelectedIndex(0);
        }
    }  
    
    private void promenjenDatum( Date newValue) {        
        // Only the indicator list depends on the date, so the date list is not reloaded here.
        this.frame.getComboLocatorIndOpj().setDatum(newValue);
        //Indikator opj
        this.frame.getIndOpj().reloadItems();
        if (this.frame.getIndOpj().getRowCount() > 0 ) {
            this.frame.getIndOpj().setSelectedIndex(0);
        }
    }
}
