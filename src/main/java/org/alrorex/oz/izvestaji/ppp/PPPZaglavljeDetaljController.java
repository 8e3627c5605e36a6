/*
 * Drives the PPP header form: picking a subject scopes the year combo and the employee control to
 * it, and `formirajPPP` opens a centred "Formiranje PPP Obrasca..." dialog. `formiranaPPP` closes
 * that dialog and refreshes the subjects and the years for the chosen subject. It uses the dialog
 * handle stored by `formirajPPP`, so it must follow a call to it.
 */
package org.alrorex.oz.izvestaji.ppp;

import org.alrorex.VOObjekti.oz.ppp.SubjektiPPPPregledComboVO;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class PPPZaglavljeDetaljController extends FormController {

    private PppPregledFrame frame = null;
    private PrikazSifarnikaDokument psd;

    public PPPZaglavljeDetaljController(PppPregledFrame frame) {
        this.frame = frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId") == true && newValue != null) {
            // The cast assumes the subjektiId control delivers an Integer; a null value is not
            // forwarded.
            promenjenSubjekt((Integer) newValue);
        }
        // Returning true accepts every change, including the ones that trigger a subject switch.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {

        SubjektiPPPPregledComboVO vo = (SubjektiPPPPregledComboVO) persistentObject;


    }

    /**
     * Wraps the current millisecond time in a `java.sql.Date`; the time of day is not cleared
     * here.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public void promenjenSubjekt(int newValue) {
        // The locator gets the new subject id before `reloadItems`, so the reload lists only that
        // subject's years.
        frame.getComboLocatorGodina().setIdSub(newValue);
        frame.getGodina().reloadItems();
        // An empty year list leaves nothing selected.
        if (frame.getGodina().getRowCount() > 0) {
            frame.getGodina().setSelectedIndex(0);
        }
        frame.getZapos().setIdSubj(newValue);
    }

    public void formirajPPP() {
        FormiranjePPPFrame kalkc = new FormiranjePPPFrame(PPPZaglavljeDetaljController.class, this, "formiranaPPP");
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(kalkc, "Formiranje PPP Obrasca...");
    }

    public void formiranaPPP() {
        psd.skloniPrikazSifarnik();
        frame.getSubjekti().reloadItems();
        if (frame.getSubjekti().getRowCount() > 0) {
            frame.getSubjekti().setSelectedIndex(0);
        }
        // Reads the subject from the header form's value object rather than the combo, and scopes
        // the year combo to it before reloading.
        SubjektiPPPPregledComboVO vo = (SubjektiPPPPregledComboVO) frame.getOdlukaPanel().getVOModel().getValueObject();
        frame.getComboLocatorGodina().setIdSub(vo.getSubjektiId());
        frame.getGodina().reloadItems();
    }
}
