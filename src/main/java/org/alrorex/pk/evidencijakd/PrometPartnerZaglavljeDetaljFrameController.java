/*
 * Keeps a header form in step with the user's picks: a subjekt narrows the oznaka and partner
 * lists, an oznaka narrows the partner list, and a partner moves focus to the first date. New
 * value objects get the period from ParametriNadzor and the razlicitoOdNule flag.
 */
package org.alrorex.pk.evidencijakd;

import org.alrorex.VOObjekti.pk1.PrometPartnerKdVO;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class PrometPartnerZaglavljeDetaljFrameController extends FormController {
    private PrometPartnerFrame frame = null;

    public PrometPartnerZaglavljeDetaljFrameController(PrometPartnerFrame frame) {
        this.frame = frame;
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId") && newValue != null) {
            // A cleared value is not unboxed to int.
            promenjenSubjekt((Integer) newValue);
        }
        if(attributeName.equals("oznakaId") && newValue != null){
            promenjenaOznaka((Integer)newValue);
        }
        if (attributeName.equals("partneriId")) {
            // Focus moves on any partner change, including one cleared to null.
            frame.getPrviDatum().requestFocus();
        }
        return true;
    }

    //odraditi inicijalizaciju VO-a
public void createPersistentObject(ValueObject persistentObject){
    PrometPartnerKdVO vo = (PrometPartnerKdVO) persistentObject;
    vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
    vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
    vo.setRazlicitoOdNule(true);  //po defaultu samo stavke razlicite od nule
}


    public void promenjenSubjekt(int newValue) {
        // Both locators get the subjekt before the oznaka reload, so that reload and any later
        // partner reload use it.
        frame.getOznakaKdComboDataLocator().setSubjekt(newValue);
        frame.getPartnerSubjektKdComboDataLocator().setSubjekt(newValue);
        frame.getOznakaCombo().reloadItems();
        if (frame.getOznakaCombo().getRowCount() > 0) {
            frame.getOznakaCombo().setSelectedIndex(0);
        }
    }

    public void promenjenaOznaka(int newValue) {
        // Only the oznaka changes here; the subjekt set earlier stays in the locator, so the
        // partner list is filtered by both.
        frame.getPartnerSubjektKdComboDataLocator().setOznaka(newValue);
        frame.getPartnerCombo().reloadItems();
        if (frame.getPartnerCombo().getRowCount() > 0) {
            frame.getPartnerCombo().setSelectedIndex(0);
        }
    }
}
