/*
 * Keeps a header form in step with the user's picks: a subjekt narrows the oznaka and partner
 * lists, an oznaka narrows the partner list, and a partner moves focus to the first date. The
 * frame's combo data locators hold the chosen subjekt and oznaka between reloads.
 */
package org.alrorex.pk.evidencijakd;

import org.alrorex.VOObjekti.pk1.StavkePartnerKdVO;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class StavkePartnerZaglavljeDetaljFrameController extends FormController {
    private StavkePartnerFrame frame = null;

    public StavkePartnerZaglavljeDetaljFrameController(StavkePartnerFrame frame) {
        this.frame = frame;
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId") && newValue != null) {
            // A null new value is not unboxed.
            promenjenSubjekt((Integer) newValue);
        }
        if (attributeName.equals("oznakaId") && newValue != null) {
            promenjenaOznaka((Integer) newValue);
        }
        if (attributeName.equals("partneriId")) {
            frame.getPrviDatum().requestFocus();
        }
        return true;
    }

    //odraditi inicijalizaciju VO-a
    public void createPersistentObject(ValueObject persistentObject) {
        // The cast assumes the form works with StavkePartnerKdVO; any other type throws
        // ClassCastException.
        StavkePartnerKdVO vo = (StavkePartnerKdVO) persistentObject;
        vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
        vo.setDoValute(true);  //po defaultu ukljuci da bude po valuti
    }

    public void promenjenSubjekt(int newValue) {
        frame.getOznakaKdComboDataLocator().setSubjekt(newValue);
        frame.getPartnerSubjektKdComboDataLocator().setSubjekt(newValue);
        frame.getOznakaCombo().reloadItems();
        // An empty oznaka list leaves the combo unselected; for subjekt 7 with two oznake, index 0
        // is selected.
        if (frame.getOznakaCombo().getRowCount() > 0) {
            frame.getOznakaCombo().setSelectedIndex(0);
        }
    }

    public void promenjenaOznaka(int newValue) {
        frame.getPartnerSubjektKdComboDataLocator().setOznaka(newValue);
        frame.getPartnerCombo().reloadItems();
        // The same guard applies to partners, so an oznaka with no partners leaves the partner
        // combo empty and unselected.
        if (frame.getPartnerCombo().getRowCount() > 0) {
            frame.getPartnerCombo().setSelectedIndex(0);
        }
    }
}
