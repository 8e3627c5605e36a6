/*
 * Form controller for the M4 generation frame: it accepts every edited field, passes a chosen
 * subject to promenjenSubjekt, and fills a new SubjektiM4ComboVO with default hour figures.
 */
package org.alrorex.oz.izvestaji.m4;

import java.math.BigDecimal;
import java.sql.Date;

import org.alrorex.VOObjekti.oz.m4.SubjektiM4ComboVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class FormiranjeM4FrameController extends FormController {

    private FormiranjeM4Frame frame = null;

    

    public FormiranjeM4FrameController(FormiranjeM4Frame frame) {
        super();
        this.frame = frame;
    }


    public void loadDataCompleted(boolean error) {
    }

    /**
     * Every change is accepted; a change of subjektiId to a non-null subject is also passed to
     * promenjenSubjekt, which unboxes the value.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        if (attributeName.equals("subjektiId") && newValue != null) {
             promenjenSubjekt((Integer)newValue);
        }

        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {

        // The form's value object must be a SubjektiM4ComboVO, or this cast throws
        // ClassCastException.
        SubjektiM4ComboVO vo = (SubjektiM4ComboVO) persistentObject;
        // Defaults for a new record are 7 hours per day, 176 per month and 2080 in total.
        vo.setSatiUDanu(new BigDecimal(7));
        vo.setSatuUMesecu(new BigDecimal(176));
        vo.setUkupnoSati(new BigDecimal(2080));

    }

    

    /** vraca trenutni datum */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        // Wraps the current millisecond instant, so the time of day stays in the underlying value.
        return new Date(today.getTime());
    }

    public void promenjenSubjekt(int newValue) {
    }



}
