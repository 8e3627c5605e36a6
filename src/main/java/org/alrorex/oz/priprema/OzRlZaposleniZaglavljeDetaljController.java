package org.alrorex.oz.priprema;

import java.sql.Date;

import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class OzRlZaposleniZaglavljeDetaljController extends FormController {
    public OzRlZaposleniZaglavljeDetaljController(OzRadneListeFrame frame) {
      this.frame = frame;
    }

    private OzRadneListeFrame frame = null;
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * A change of employee reloads that employee's worksheet detail grid; the value is always
     * accepted.
     */
    public boolean validateControl(String attributeName, Object oldValue,
                                   Object newValue) {
      if (attributeName.equals("ozZaposleniId") && newValue != null) {
        promenjenZaposleni((Integer) newValue);
      }
      return true;
    }

  @Override
    public void createPersistentObject(ValueObject persistentObject) {

      }

      public static Date getCurrentJavaSqlDate () {
            java.util.Date today = new java.util.Date();
            return new java.sql.Date( today.getTime() );
      }

      /**
       * The detail grid is cleared before reloading, so rows of the previous employee are not
       * shown.
       */
      public void promenjenZaposleni(int newValue) {
        frame.getGridRadneListeDetalj().clearData();
        frame.getGridRadneListeDetalj().reloadData();
      }

}
