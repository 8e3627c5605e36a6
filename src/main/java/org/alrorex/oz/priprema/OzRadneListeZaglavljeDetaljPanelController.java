package org.alrorex.oz.priprema;

import java.sql.Date;

import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * <p>Opis:
 * Kontroler FormZaglavlje.
 * "OzSubjektiComboVO"
 * vrijednosti SubjektId i UnosDatum, se nalaze u vo-u, potrebni su za rad sa Comb i GridUi.
 */
public class OzRadneListeZaglavljeDetaljPanelController extends FormController {
  public OzRadneListeZaglavljeDetaljPanelController(OzRadneListeFrame frame) {
    this.frame = frame;
  }

  private OzRadneListeFrame frame = null;
  @Override
  public void loadDataCompleted(boolean error) {
  }


  /**
   * Na dogadj. promene id subjekta i datuma, puni se model locatora u comb.
   * i u gridu uCena rad. Kao i Za grid za zaposlene.
   * @param attributeName String
   * @param oldValue Object
   * @param newValue Object
   * @return boolean
   */
  public boolean validateControl(String attributeName, Object oldValue,
                                 Object newValue) {
    // Any of the three date or subject attributes triggers a reload; returning true always accepts
    // the new value.
    if (attributeName.equals("subjektiId") && newValue != null) {
      promenjenSubjekt((Integer) newValue);
    }
    if (attributeName.equals("datumRliste")) {
      promenjenDatum((Date) newValue);
    }
    // Both date attributes are handled the same way, so a change in either one reloads the
    // employee grid.
    if (attributeName.equals("unosDatumRliste")) {
          promenjenDatum((Date) newValue);
        }
    return true;
  }

/**
 * A new header starts with today's date as the worksheet entry date.
 */
@Override
  public void createPersistentObject(ValueObject persistentObject) {

    OzSubjektiComboVO voz = (OzSubjektiComboVO)frame.getFormZaglavlje().
                            getVOModel().getValueObject();

    voz.setUnosDatumRliste(getCurrentJavaSqlDate());

  }

  public static Date getCurrentJavaSqlDate () {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date( today.getTime() );
  }

  /**
   * The subject is passed to the locators before the combos and grids reload, otherwise they would
   * still query the previous subject.
   */
  public void promenjenSubjekt(int newValue) {

    frame.getLocatorZaposleni().setSubjekt(newValue);
    frame.getComboLocatorRj().setSubjekt(newValue);
    frame.getCeneRadaRjedGrid().reloadItems();
    frame.getZaposleni().reloadItems();
    // The price combo is reloaded a second time, after the employee combo.
    frame.getCeneRadaRjedGrid().reloadItems();
    frame.getFormZaglavljeRliste().setMode(Consts.INSERT);
    frame.getGridZaposleni().clearData();
    frame.getGridCenaRadaRjed().clearData();
    frame.getGridCenaRadaZaposleni().clearData();
    frame.getGridZaposleni().reloadData();
    frame.getGridCenaRadaRjed().reloadData();
    frame.getGridCenaRadaZaposleni().reloadData();
    // The date combo is reloaded for the new subject and its first date is selected when one
    // exists.
    frame.getComboLocatorDat().setSubjekt(newValue);
    frame.getDatumRliste().reloadItems();
    if (frame.getDatumRliste().getRowCount() > 0)
    frame.getDatumRliste().setSelectedIndex(0);

  }

  /**
   * The date is written into the header value object and pulled back into the form, so the
   * employee grid loads with the new date.
   */
  public void promenjenDatum(Date datum) {
    OzSubjektiComboVO voz = (OzSubjektiComboVO)frame.getFormZaglavlje().
                         getVOModel().getValueObject();
    voz.setUnosDatumRliste(datum);
    frame.getFormZaglavlje().pull("unosDatumRliste");
    frame.getGridZaposleni().clearData();
    frame.getGridZaposleni().reloadData();
  }

}
