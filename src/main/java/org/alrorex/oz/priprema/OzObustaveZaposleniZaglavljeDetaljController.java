/*
 * Form controller for the employee header form. A change of ozZaposleniId clears and reloads the
 * obustave grid, so it lists the deductions of the newly chosen employee. All other attributes
 * pass validation unchanged.
 */
package org.alrorex.oz.priprema;

import java.sql.Date;

import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class OzObustaveZaposleniZaglavljeDetaljController extends FormController {
	
	private OzRadneListeFrame frame = null;

    public OzObustaveZaposleniZaglavljeDetaljController(OzRadneListeFrame frame) {
		this.frame = frame;
	}


	public void loadDataCompleted(boolean error) {
    }


    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
    	if (attributeName.equals("ozZaposleniId")) {
    		// The new value is unboxed to int here, so it is passed only when an employee id is set.
    		if (newValue != null)
    			promenjenZaposleni((Integer)newValue);
    	}

    	
        // Every value is accepted, so the check never blocks input.
        return true;
    }


    public void createPersistentObject(ValueObject persistentObject) {
    }

    /**
     * Returns the current moment as a java.sql.Date.
     */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
    /**
     * The employee id is not used here. The grid fetches its own data when it reloads.
     */
    public void promenjenZaposleni(int newValue) {
    	frame.getGridObustave().clearData();
    	frame.getGridObustave().reloadData();
    }

}
