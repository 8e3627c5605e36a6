/*
 * Form controller for the header panel: when the subjektiId field changes, it clears and reloads
 * the frame's employee grid, and every field passes validation.
 */
package org.alrorex.oz.izvestaji.tabele;

import org.openswing.swing.form.client.FormController;

public class OzObustaveZaglavljeDetaljPanelController extends FormController {
	
	private  OzObustaveFrame frame = null;

	public OzObustaveZaglavljeDetaljPanelController(OzObustaveFrame frame) {
		this.frame = frame;
	}

	public void loadDataCompleted(boolean error) {
	}

	public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
		// newValue is cast to Integer, so a null subject id is not forwarded.
		if (attributeName.equals("subjektiId") && newValue != null) {
			promenjenSubjekt(((Integer) newValue).intValue());
		}
		return true;
	}

	/**
	 * newValue is not read; clearing and reloading the grid makes it run its own data load again.
	 */
	public void promenjenSubjekt(int newValue) {
		frame.getGridZaposleni().clearData();
		frame.getGridZaposleni().reloadData();
		}
}
