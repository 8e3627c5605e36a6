/*
 * Keeps the header form of NaloziPrevozZaposleniFrame in step with the chosen subject. A change of
 * subjektiId gives the subject id to the frame's date combo locator, reloads datumObracuna, and
 * selects its first entry when there is one. New header objects get more defaults than the other
 * order headers: fondSati 174, isplata 0, zaradaNaknada 1, and fixed codes for vrstaPrihoda and
 * sifraPlacanja.
 */
package org.alrorex.oz.izvestaji.nalozi;

import java.math.BigDecimal;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.openswing.swing.form.client.FormController;

public class NaloziPrevozZaposleniZaglavljeDetaljController extends FormController {

  private NaloziPrevozZaposleniFrame frame = null;

  public NaloziPrevozZaposleniZaglavljeDetaljController(NaloziPrevozZaposleniFrame frame) {
    this.frame = frame;
  }

  public void loadDataCompleted(boolean error) {
  }

  // promena subjekta osvezava listu datuma obracuna
  public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
    // The new value is unboxed to int, so a null value does not reload the dates.
    if(attributeName.equals("subjektiId") && newValue != null)
      promenjenSubjekt((Integer)newValue);
    // Any change is accepted, including a cleared subject.
    return true;
  }
  public void createPersistentObject(org.openswing.swing.message.receive.java.ValueObject persistentObject)
  {
      OzSubjektiOdVO obj = (OzSubjektiOdVO) persistentObject;
      obj.setFondSati(new BigDecimal(174.00));
      obj.setIsplata(0);
      // These three defaults belong only to this form; the codes are stored as the literal strings
      // given.
      obj.setZaradaNaknada(1);
      obj.setVrstaPrihoda("110");
      obj.setSifraPlacanja("241");
  }

  public static java.sql.Date getCurrentJavaSqlDate() {
      java.util.Date today = new java.util.Date();
      return new java.sql.Date(today.getTime());
  }

  public void promenjenSubjekt(int newValue) {
    // The subject is set before the reload so that the list is fetched for the new subject.
    frame.getComboLocatorDat().setSubjekt(newValue);
    frame.getDatumObracuna().reloadItems();
    // With no dates for the subject, the combo keeps its current selection.
    if (frame.getDatumObracuna().getRowCount() > 0)
        frame.getDatumObracuna().setSelectedIndex(0);

  }

}
