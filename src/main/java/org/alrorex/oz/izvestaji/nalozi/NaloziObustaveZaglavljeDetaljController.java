/*
 * Keeps the header form of NaloziObustaveFrame in step with the chosen subject. A change of
 * subjektiId gives the subject id to the frame's date combo locator, reloads the datumObracuna
 * list, and selects its first entry if the list has one. New header objects start with a fondSati
 * of 174 and an isplata of 0.
 */
package org.alrorex.oz.izvestaji.nalozi;

import java.math.BigDecimal;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.openswing.swing.form.client.FormController;

public class NaloziObustaveZaglavljeDetaljController extends FormController {

  /**
   * Set once in the constructor and then used without a null check.
   */
  private NaloziObustaveFrame frame = null;

  public NaloziObustaveZaglavljeDetaljController(NaloziObustaveFrame frame) {
    this.frame = frame;
  }

  public void loadDataCompleted(boolean error) {
  }

  // promena subjekta osvezava listu datuma obracuna
  public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
    // The new value is unboxed to int, so a null value does not reload the dates. Any change is
    // accepted.
    if(attributeName.equals("subjektiId") && newValue != null)
      promenjenSubjekt((Integer)newValue);
    return true;
  }
  public void createPersistentObject(org.openswing.swing.message.receive.java.ValueObject persistentObject)
  {
      OzSubjektiOdVO obj = (OzSubjektiOdVO) persistentObject;
      // 174.00 converts exactly, so fondSati is exactly 174.
      obj.setFondSati(new BigDecimal(174.00));
      obj.setIsplata(new Integer(0));
  }

  public static java.sql.Date getCurrentJavaSqlDate() {
      java.util.Date today = new java.util.Date();
      return new java.sql.Date(today.getTime());
  }

  public void promenjenSubjekt(int newValue) {
    // The locator must hold the new subject before reloadItems runs, or the list would be filled
    // for the old filter.
    frame.getComboLocatorDat().setSubjekt(newValue);
    frame.getDatumObracuna().reloadItems();
    // If the subject has no dates, nothing is selected and the previous selection stays.
    if (frame.getDatumObracuna().getRowCount() > 0)
        frame.getDatumObracuna().setSelectedIndex(0);

  }

}
