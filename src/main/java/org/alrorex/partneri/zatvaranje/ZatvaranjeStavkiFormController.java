package org.alrorex.partneri.zatvaranje;

import java.sql.Connection;

import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Form controller for closing items; it accepts every change and leaves new objects unchanged.
 */
public class ZatvaranjeStavkiFormController extends FormController {

	private ZatvaranjeStavki frame=null;
        private Connection conn = Konekcija.uzmiKonekciju();
	
        private int pk=0;
	private int preDeleteN=0;
	private DialogSifarnik jdlg=null;
	

	//~ Constructors ............................................................

	public ZatvaranjeStavkiFormController(ZatvaranjeStavki frame) {
		this.frame = frame;
	}

	//~ Methods .................................................................
	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

            // No field-level validation here; every edit is accepted.
            return true;

	}


	public void createPersistentObject(ValueObject persistentObject) {
            
	}


    /**
     * Today as java.sql.Date, keeping the time part of the current moment.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
    java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
}
