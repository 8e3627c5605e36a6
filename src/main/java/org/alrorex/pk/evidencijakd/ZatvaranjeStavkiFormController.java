package org.alrorex.pk.evidencijakd;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Form controller for closing items; it accepts every edit and leaves new records unset.
 */
public class ZatvaranjeStavkiFormController extends
        FormController {

    private ZatvaranjeStavki frame = null;
    /**
     * Opened when the controller is created; nothing shown here uses it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();//konekcija prema bazi
    private int pk = 0;
    private int preDeleteN = 0;
    private DialogSifarnik jdlg = null;

    /**
     * Constructor.
     * @param frame ZatvaranjeStavki frame
     */
    public ZatvaranjeStavkiFormController(ZatvaranjeStavki frame) {
        this.frame = frame;
    }


    /**
     * Overridden method. <br>
     * Every change of a form control is accepted.
     * @param attributeName VO property mapped in the control
     * @param oldValue previous value
     * @param newValue new value
     * @return always <code>true</code>
     */
    public boolean validateControl(String attributeName, Object oldValue,
                                   Object newValue) {
        return true;
    }

    /**
     * New records keep the value object's own defaults; no fields are filled here.
     */
    public void createPersistentObject(ValueObject persistentObject){
    }

    /**
  * Vraca danasnji datum kao java.sql.Date
  */
 public static Date getCurrentJavaSqlDate(){
  // Built from the current millisecond time, so the value holds the time of day as well as the
  // date.
  java.util.Date today = new java.util.Date();
  return new Date(today.getTime());
 }

}
