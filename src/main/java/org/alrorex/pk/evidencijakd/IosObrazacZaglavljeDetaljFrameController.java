/*
 * Keeps a header form in step with the user's picks: a subjekt narrows the oznaka and partner
 * lists, an oznaka narrows the partner list, and a partner moves focus to the first date. State
 * lives in the frame's combo data locators, which keep the last subjekt and oznaka for each
 * reload.
 */
package org.alrorex.pk.evidencijakd;

import org.alrorex.VOObjekti.pk1.StavkePartnerKdVO;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class IosObrazacZaglavljeDetaljFrameController extends FormController {

    private IosObrazacFrame frame = null;

    public IosObrazacZaglavljeDetaljFrameController(IosObrazacFrame frame) {
        this.frame = frame;
    }

    /**
     * Always returns true, so every change is accepted and the method only reacts to it.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if(attributeName.equals("subjektiId") && newValue != null){
            // A value cleared to null is not cast and unboxed.
            promenjenSubjekt((Integer)newValue);
        }
        if(attributeName.equals("oznakaId") && newValue != null){
            promenjenaOznaka((Integer)newValue);
        }
        if(attributeName.equals("partneriId")){
            frame.getPrviDatum().requestFocus();
        }
        return true;
    }

//odraditi inicijalizaciju VO-a
public void createPersistentObject(ValueObject persistentObject){
    StavkePartnerKdVO vo = (StavkePartnerKdVO) persistentObject;
    vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
    vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
    vo.setDoValute(true);  //po defaultu ukljuci da bude po valuti
}

    public void promenjenSubjekt(int newValue) {
        frame.getOznakaKdComboDataLocator().setSubjekt(newValue);
        // The partner locator keeps this subjekt without a reload here, so a later partner reload
        // filters by subjekt and oznaka together.
        frame.getPartnerSubjektKdComboDataLocator().setSubjekt(newValue);
        frame.getOznakaCombo().reloadItems();
        // An empty oznaka list leaves the combo with no selection; for subjekt 5 with three
        // oznake, the first of them is selected.
        if(frame.getOznakaCombo().getRowCount()>0){
            frame.getOznakaCombo().setSelectedIndex(0);
        }
    }

    public void promenjenaOznaka(int newValue) {
        frame.getPartnerSubjektKdComboDataLocator().setOznaka(newValue);
        frame.getPartnerCombo().reloadItems();
        if(frame.getPartnerCombo().getRowCount()>0){
            frame.getPartnerCombo().setSelectedIndex(0);
        }
    }
}
