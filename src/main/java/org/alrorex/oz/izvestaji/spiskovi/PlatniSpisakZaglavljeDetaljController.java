/*
 * Form controller for the payroll list header. A subject change refreshes two date combos, the
 * regular one and the VanRo one, for that subject and selects the first entry of each. A change of
 * the calculation date copies that date into both the first and second date fields of the value
 * object and pulls them back into the form. Creating a new record sets nothing.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.sql.Date;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class PlatniSpisakZaglavljeDetaljController extends FormController {
  private PlatniSpisakFrame frame = null;

  public PlatniSpisakZaglavljeDetaljController(PlatniSpisakFrame frame) {
    this.frame = frame;
  }

  public void loadDataCompleted(boolean error) {
  }
  
  public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
	  if (attributeName.equals("subjektiId") && newValue != null) {
		  promenjenSubjekt((Integer) newValue);
		}
	  // Unlike the subject branch there is no null check, so a cleared date is passed on and both
	  // date fields become null.
	  if (attributeName.equals("datumObracuna")) {
		  promenjenDatumObracuna((Date) newValue);
		}
	return true;
  }
  public void createPersistentObject(ValueObject persistentObject) {
  }

  public static Date getCurrentJavaSqlDate() {
      java.util.Date today = new java.util.Date();
     return new java.sql.Date(today.getTime());
  }

  public void promenjenSubjekt(int newValue) {
		frame.getComboLocatorDat().setSubjekt(newValue);
		frame.getDatumObracuna().reloadItems();
		if (frame.getDatumObracuna().getRowCount()>0)
			frame.getDatumObracuna().setSelectedIndex(0);
		// The second combo is refreshed independently; an empty first list does not stop it.
		frame.getComboLocatorDatVanRo().setSubjekt(newValue);
		frame.getDatumObracunaVanRo().reloadItems();
		if (frame.getDatumObracunaVanRo().getRowCount()>0)
			frame.getDatumObracunaVanRo().setSelectedIndex(0);
		  
	}		
  
  public void promenjenDatumObracuna(java.sql.Date datum) {
	  OzSubjektiOdVO vo = (OzSubjektiOdVO) frame.getFormPanel().getVOModel().getValueObject();
	  vo.setPrviDatum(datum);
	  vo.setDrugiDatum(datum);
	  // pull copies each attribute from the value object onto its bound control; without it the
	  // fields would keep showing the old dates.
	  frame.getFormPanel().pull("prviDatum");
	  frame.getFormPanel().pull("drugiDatum");
  }
  
  }
