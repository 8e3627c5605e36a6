/*
 * Form controller for the employee header panel: when ozZaposleniId changes, it clears and reloads
 * the frame's deduction detail grid, and every field passes validation. It also has a static
 * helper that gives the current date as a java.sql.Date.
 */
package org.alrorex.oz.izvestaji.tabele;

import java.sql.Date;

import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class OzObustaveZaposleniZaglavljeDetaljController extends FormController {

	private  OzObustaveFrame frame = null;
	
	public OzObustaveZaposleniZaglavljeDetaljController(OzObustaveFrame frame) {
		this.frame = frame;
	}

	public void loadDataCompleted(boolean error) {
	}

	public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
		// A cleared employee id (null) is not unboxed.
		if (attributeName.equals("ozZaposleniId") && newValue != null) {
			promenjenZaposleni(((Integer) newValue).intValue());
		}
		return true;
	}

	public void createPersistentObject(ValueObject persistentObject) {
	}
	
	 /**
	  * Wraps the current millisecond time, so the value also keeps the time of day.
	  */
	 public static Date getCurrentJavaSqlDate() {
	     java.util.Date today = new java.util.Date();
	     return new Date(today.getTime());

	  }
	
	/**
	 * newValue is not read; the detail grid's reload runs its own data load, which takes the
	 * employee from its current selection.
	 */
	public void promenjenZaposleni(int newValue) {
		frame.getGridObustaveDetalj().clearData();
		frame.getGridObustaveDetalj().reloadData();
	}
}
