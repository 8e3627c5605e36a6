/*
 * Drives the header form of NaloziDoprinosiFrame, where two lists depend on the header.
 * datumObracuna is filtered by subject, and indOpj by subject and by date. A subject change pushes
 * the id to both combo locators and reloads both lists. A date change only gives the date to the
 * indOpj locator and reloads that list. Each reload selects the first row when one exists, and new
 * header objects start with fondSati 174 and isplata 0.
 */
package org.alrorex.oz.izvestaji.nalozi;

import java.math.BigDecimal;
import java.sql.Date;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.openswing.swing.form.client.FormController;

public class NaloziDoprinosiZaglavljeDetaljController extends FormController {

  private NaloziDoprinosiFrame frame = null;

  public NaloziDoprinosiZaglavljeDetaljController(NaloziDoprinosiFrame frame) {
    this.frame = frame;
  }

  public void loadDataCompleted(boolean error) {
  }

  // promena subjekta ili datuma obracuna osvezava zavisne liste
  public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
    if(attributeName.equals("subjektiId") && newValue != null)
      promenjenSubjekt((Integer)newValue);
    // Unlike subjektiId, the date is not checked for null, so a cleared date is passed to the
    // indOpj locator as it is.
    if(attributeName.equals("datumObracuna"))
      promenjenDatum((java.sql.Date) newValue);

    // Changes to any field are accepted.
    return true;
  }
  public void createPersistentObject(org.openswing.swing.message.receive.java.ValueObject persistentObject)
  {
      OzSubjektiOdVO obj = (OzSubjektiOdVO) persistentObject;
      obj.setFondSati(new BigDecimal(174.00));
      obj.setIsplata(new Integer(0));
  }

  public static java.sql.Date getCurrentJavaSqlDate() {
      java.util.Date today = new java.util.Date();
      return new java.sql.Date(today.getTime());
  }

  public void promenjenSubjekt(int newValue) {
    frame.getComboLocatorDat().setSubjekt(newValue);
    // Both locators get the new subject before either list reloads.
    frame.getComboLocatorIndOpj().setIdSub(newValue);
    frame.getDatumObracuna().reloadItems();
    if (frame.getDatumObracuna().getRowCount() > 0)
        frame.getDatumObracuna().setSelectedIndex(0);

    // indOpj is reloaded after datumObracuna, and it is given the first row only if the reload
    // returned any rows.
    frame.getIndOpj().reloadItems();
    if (frame.getIndOpj().getRowCount() > 0)
        frame.getIndOpj().setSelectedIndex(0);
  }

  /**
   * Only the indOpj list depends on the date, so datumObracuna and its locator are not touched
   * here.
   */
  private void promenjenDatum(Date newValue) {
  		frame.getComboLocatorIndOpj().setDatum(newValue);
      frame.getIndOpj().reloadItems();
      if (frame.getIndOpj().getRowCount() > 0)
          frame.getIndOpj().setSelectedIndex(0);
  }


}
