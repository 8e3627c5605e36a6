/*
 * Controls the report's header form. It reacts to a change of subject or calculation date by
 * passing the new value to the combo locators, reloading the dependent combos and selecting their
 * first entry. A new object starts with 174 as its hours fund and 0 as its payment flag.
 * validateControl always returns true, so it never rejects an input.
 */
package org.alrorex.oz.izvestaji.obrazacod;

import java.math.BigDecimal;
import java.sql.Date;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class ObrazacOdZaglavljeDetaljController extends FormController {

  private ObrazacOdFrame frame = null;


  public ObrazacOdZaglavljeDetaljController(ObrazacOdFrame frame) {
    this.frame = frame;
  }

  public void loadDataCompleted(boolean error) {}


  public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
    // A null subject is skipped because unboxing it with intValue would throw.
    if(attributeName.equals("subjektiId") && newValue != null)
      promenjenSubjekt(((Integer)newValue).intValue());

    // Unlike the subject, a null date is passed through.
    if(attributeName.equals("datumObracuna"))
      promenjenDatum((Date)newValue);
    return true;
  }

  public void createPersistentObject(ValueObject persistentObject) {
    //inicijalizujem fond sati na 174
    OzSubjektiOdVO vo = (OzSubjektiOdVO)persistentObject;
    vo.setFondSati(new BigDecimal(174));

    //  default vrednost je 0
    vo.setIsplata(new Integer(0));
  }

  //uzimam tekuci datum
  public static java.sql.Date getCurrentJavaSqlDate()
  {
    java.util.Date datum = new java.util.Date();

    // The result keeps the current time of day in its milliseconds, not only the date.
    return new java.sql.Date(datum.getTime());
  }

  //metoda koja se poziva kada se promeni subjekt
  public void promenjenSubjekt(int newValue) {
    //podesavam i za ostale
    frame.getComboLocatorDat().setSubjekt(newValue);
    frame.getComboLocatorIndOd().setIdSub(newValue);
    // The locators must get the new subject before reloadItems, so that the reload queries with
    // it.
    frame.getDatumObracuna().reloadItems();
    // The first row is selected only when the reload returned rows; an empty list leaves the
    // selection as it was.
    if (frame.getDatumObracuna().getRowCount() > 0)
      frame.getDatumObracuna().setSelectedIndex(0);
    frame.getIndOd().reloadItems();
    if (frame.getIndOd().getRowCount() > 0)
      frame.getIndOd().setSelectedIndex(0);

  }

  //metoda koja se poziva kada se promeni datum obracuna
  private void promenjenDatum(Date newValue) {
    // Only the date is set here; the locator still holds the subject from the last call to
    // promenjenSubjekt.
    frame.getComboLocatorIndOd().setDatum(newValue);
    frame.getIndOd().reloadItems();
    if (frame.getIndOd().getRowCount() > 0)
      frame.getIndOd().setSelectedIndex(0);
  }

}
