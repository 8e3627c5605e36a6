/*
 * Form controller for the cash-desk list panel: a new non-null subject makes it point the panel's
 * date locator at that subject, reload the date combo and select the first date, and each new
 * value object gets fixed starting values.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.math.BigDecimal;
import java.sql.Date;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class SpisakBlagajnaZaglavljeDetaljController extends FormController {


    private SpisakBlagajnaFrame frame = null;

    public SpisakBlagajnaZaglavljeDetaljController(SpisakBlagajnaFrame frame) {
        this.frame = frame;
    }
    /**
     * This method can be overrided by developer, to perform some action when the data loading is completed.
     * @param error error occured
     */
    public void loadDataCompleted(boolean error) {
      }

    /**
     * Accepts every change; only a non-null subjektiId triggers the date reload, and its value
     * must be an Integer or the cast fails.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        if(attributeName.equals("subjektiId") && newValue != null)
        {promenjenSubjekt((Integer)newValue);}
        return true;
    }

    /**
     * Fills the new value object so fondSati and isplata do not start out null.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        OzSubjektiOdVO vo=(OzSubjektiOdVO)persistentObject;
        vo.setFondSati(new BigDecimal(174.0));
        vo.setIsplata(new Integer(0));
    }

    /**
     * Current date and time from the clock as a java.sql.Date.
     */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }



    /**
     * Sets the subject on the locator before reloading, so the reloaded dates belong to the new
     * subject; with no dates the selection stays empty.
     */
    public void promenjenSubjekt(int newValue)
    {
           frame.getComboLocatorDat().setSubjekt(newValue);
           frame.getDatumObracuna().reloadItems();
           if (frame.getDatumObracuna().getRowCount()>0)
           frame.getDatumObracuna().setSelectedIndex(0);

    }


}
