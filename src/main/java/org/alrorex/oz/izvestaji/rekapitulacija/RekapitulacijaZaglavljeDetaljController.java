/*
 * Form controller for the recapitulation header. When the subject field changes, it points the
 * date combo's locator at the new subject, reloads the dates and selects the first one. On a new
 * record, it seeds both the start and end dates with the current date. The owning frame is kept so
 * its form panel and combos can be reached.
 */
package org.alrorex.oz.izvestaji.rekapitulacija;

import java.sql.Date;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiIzvestajiVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class RekapitulacijaZaglavljeDetaljController extends FormController {
  private RekapitulacijaObracunaFrame frame = null;

  public RekapitulacijaZaglavljeDetaljController(RekapitulacijaObracunaFrame frame) {
    this.frame = frame;
  }

  public void loadDataCompleted(boolean error) {
  }
  
  public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
	  if (attributeName.equals("subjektiId") && newValue != null) {
		  // Unboxing cast, so a null new value leaves the dependent fields as they are.
		  promenjenSubjekt((Integer) newValue);
		}
	return true;
  }
  
  public void createPersistentObject(ValueObject persistentObject) {
      // Fills the form's current value object, not the argument passed in; both dates get the same
      // current instant, time of day included.
      OzSubjektiIzvestajiVO vo = (OzSubjektiIzvestajiVO) frame.getFormPanel().getVOModel().getValueObject();
      vo.setPocetniDatum(getCurrentJavaSqlDate());
      vo.setKrajnjiDatum(getCurrentJavaSqlDate());  
  }

  public static Date getCurrentJavaSqlDate() {
      java.util.Date today = new java.util.Date();
     return new java.sql.Date(today.getTime());
  }

  /**
   * The subject is set on the locator before reloadItems so the reloaded list follows the new
   * subject; with zero rows nothing is selected and the old selection stays.
   */
  public void promenjenSubjekt(int newValue) {
		frame.getComboLocatorDat().setSubjekt(newValue);
		frame.getDatumObracuna().reloadItems();
		if (frame.getDatumObracuna().getRowCount()>0)
			frame.getDatumObracuna().setSelectedIndex(0);
	}		
}
