package org.alrorex.oz.izvestaji.tabele;

import java.sql.Date;

import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Form controller for the employee header panel; changing the employee reloads that employee's
 * deductions.
 */
public class OzObustaveZaposleniZaglavljeDetaljController extends FormController {

	private  OzObustaveFrame frame = null;
	
	public OzObustaveZaposleniZaglavljeDetaljController(OzObustaveFrame frame) {
		this.frame = frame;
	}

	public void loadDataCompleted(boolean error) {
	}

	public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
		// newValue is cast to Integer, so a null employee id would throw here.
		if (attributeName.equals("ozZaposleniId")) {
			promenjenZaposleni(((Integer) newValue).intValue());
		}
		return true;
	}

	public void createPersistentObject(ValueObject persistentObject) {
	}
	
	 /**
	  * Current date and time as a java.sql.Date.
	  */
	 public static Date getCurrentJavaSqlDate() {
	     java.util.Date today = new java.util.Date();
	     return new Date(today.getTime());

	  }
	
	public void promenjenZaposleni(int newValue) {
		frame.getGridObustaveDetalj().clearData();
		frame.getGridObustaveDetalj().reloadData();
	}
}
