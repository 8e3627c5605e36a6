package org.alrorex.oz.izvestaji.ppp;

import org.alrorex.VOObjekti.oz.ppp.SubjektiPPPComboVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class FormiranjePPPFrameController extends FormController  {

    private FormiranjePPPFrame frame = null;

    public FormiranjePPPFrameController(FormiranjePPPFrame frame) {
        this.frame = frame;
    }

    public void loadDataCompleted(boolean error) {
    }
    
    /**
     * Every attribute change is accepted. A change to subjektiId is also forwarded, and the cast
     * needs the new value to be an Integer; a null value is not forwarded.
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        if(attributeName.equals("subjektiId") && newValue != null)
            promenjenSubjekt((Integer)newValue);
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        SubjektiPPPComboVO vo = (SubjektiPPPComboVO)persistentObject;
    }
    
    
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Called on each subject change; it does nothing as written.
     */
    public void promenjenSubjekt(int newValue) {
    }
}
