package org.alrorex.oz.karton;

import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KartonZaglavljeDetaljController extends FormController {
	private KartonZaradeFrame frame = null;
	
	public KartonZaglavljeDetaljController(KartonZaradeFrame frame) {
		this.frame = frame;
	}


	public void loadDataCompleted(boolean error) {
	}


	/**
	 * Any attribute change is accepted; a change of "subjektiId" also moves focus to the first
	 * date field. A null subject is accepted without moving focus, since it cannot be unboxed.
	 */
	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
		if(attributeName.equals("subjektiId") && newValue != null)
			promenjenSubjekt((Integer)newValue);
		
		
		return true;
	}


	public void createPersistentObject(ValueObject persistentObject) {
	}

	/**
	 * Returns the current moment as a java.sql.Date, which keeps the milliseconds of the time of
	 * day as well as the date.
	 */
	public static java.sql.Date getCurrentJavaSqlDate() {
		java.util.Date today = new java.util.Date();
		return new java.sql.Date(today.getTime());
	}
	
	public void promenjenSubjekt(int newValue) {
		frame.getPrviDatum().requestFocus();
	}
}
