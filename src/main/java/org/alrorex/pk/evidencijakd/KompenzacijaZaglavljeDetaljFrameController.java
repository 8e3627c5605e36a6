/*
 * Keeps a header form in step with the user's picks: a subjekt narrows the partner list directly,
 * with no oznaka step, and a partner moves focus to the first date. New value objects start with
 * the period from ParametriNadzor and the doValute flag set.
 */
package org.alrorex.pk.evidencijakd;

import org.alrorex.VOObjekti.pk1.StavkePartnerKdVO;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KompenzacijaZaglavljeDetaljFrameController extends FormController {

    private KompenzacijaFrame frame = null;
    public KompenzacijaZaglavljeDetaljFrameController(KompenzacijaFrame frame) {
        this.frame = frame;
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId") && newValue != null) {
            // A null value is not unboxed.
            promenjenSubjekt((Integer) newValue);
        }
        if (attributeName.equals("partneriId")) {
            frame.getPrviDatum().requestFocus();
        }
        return true;
    }

    //odraditi inicijalizaciju VO-a
    public void createPersistentObject(ValueObject persistentObject) {
        StavkePartnerKdVO vo = (StavkePartnerKdVO) persistentObject;
        vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
        vo.setDoValute(true);  //po defaultu ukljuci da bude po valuti
    }

    public void promenjenSubjekt(int newValue) {
        // The subjekt is set before reloadItems so that the reload uses it; in the other order the
        // combo would still show the previous subjekt's partners.
        frame.getPartnerSubjektKdComboDataLocator().setSubjekt(newValue);
        frame.getPartnerCombo().reloadItems();
        // With no partners, the combo keeps no selection instead of selecting index 0.
        if (frame.getPartnerCombo().getRowCount() > 0) {
            frame.getPartnerCombo().setSelectedIndex(0);
        }
    }
}
