/*
 * Drives the card header form as a cascade. A new subject is pushed into both combo data locators,
 * and the oznaka combo is reloaded with its first item preselected. A new oznaka is pushed into
 * the partner locator, and the partner combo is reloaded the same way. New header objects start
 * with the date range from ParametriNadzor.
 */
package org.alrorex.pk.evidencijakd.kartica;

import java.sql.Connection;

import org.alrorex.VOObjekti.pk1.KarticaPartnerKdVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KarticaKdZaglavljeDetaljFrameController extends FormController {

    private KarticaKdFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId") && newValue != null) {
            // The cast assumes the combo delivers an Integer; a null value is skipped, since it
            // cannot be unboxed to int.
            promenjenSubjekt((Integer) newValue);
        }
        if (attributeName.equals("oznakaId") && newValue != null) {
            promenjenaOznaka((Integer) newValue);
        }
        if (attributeName.equals("partneriId")) {
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        KarticaPartnerKdVO vo = (KarticaPartnerKdVO) persistentObject;
        // The first and second dates default to the start and end dates that ParametriNadzor
        // returns.
        vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
    }

    public KarticaKdZaglavljeDetaljFrameController(KarticaKdFrame frm) {
        frame = frm;
    }

    /**
     * The partner locator gets the subject too, because its list is filtered by subject as well as
     * oznaka. Only the oznaka combo is reloaded here.
     */
    public void promenjenSubjekt(int newValue) {
        frame.getOznakaKdComboDataLocator().setSubjekt(newValue);
        frame.getPartnerSubjektKdComboDataLocator().setSubjekt(newValue);
        frame.getOznakaCombo().reloadItems();
        // Index 0 is selected only when the reload produced rows, since an empty combo has no
        // index 0.
        if (frame.getOznakaCombo().getRowCount() > 0) {
            frame.getOznakaCombo().setSelectedIndex(0);
        }
    }

    public void promenjenaOznaka(int newValue) {
        frame.getPartnerSubjektKdComboDataLocator().setOznaka(newValue);
        frame.getPartnerCombo().reloadItems();
        if (frame.getPartnerCombo().getRowCount() > 0) {
            frame.getPartnerCombo().setSelectedIndex(0);
        }
    }
}
