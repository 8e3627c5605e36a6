/*
 * Keeps a header form in step with the user's picks: a subjekt narrows the oznaka and partner
 * lists, and an oznaka narrows the partner list. The frame's combo data locators hold the last
 * subjekt and oznaka for each reload, and new value objects start with the period from
 * ParametriNadzor.
 */
package org.alrorex.pk.evidencijakd;

import java.sql.Connection;

import org.alrorex.VOObjekti.pk1.KarticaPartnerKdVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KarticaPartnerZaglavljeDetaljFrameController extends FormController {

    private KarticaPartnerFrame frame = null;
    /**
     * As a field initializer, it is obtained once, when the controller is created.
     */
    private Connection conn = Konekcija.uzmiKonekciju();// konekcija prema bazi

    public KarticaPartnerZaglavljeDetaljFrameController(KarticaPartnerFrame frame) {
        this.frame = frame;
    }

    public void loadDataCompleted(boolean error) {

    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if(attributeName.equals("subjektiId") && newValue != null){
            // A null new value is skipped, because of the unboxing to int.
            promenjenSubjekt((Integer)newValue);
        }
        if(attributeName.equals("oznakaId") && newValue != null){
            // A null oznaka is skipped as well, for the same unboxing reason.
            promenjenaOznaka((Integer)newValue);
        }
        if(attributeName.equals("partneriId")){
        }
        return true;
    }

//odraditi inicijalizaciju VO-a
    public void createPersistentObject(ValueObject persistentObject){
    KarticaPartnerKdVO vo = (KarticaPartnerKdVO) persistentObject;
    vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
    vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
}

    public void promenjenSubjekt(int newValue) {
        frame.getOznakaKdComboDataLocator().setSubjekt(newValue);
        // The partner locator gets the subjekt now but is reloaded only in promenjenaOznaka, so
        // its list then matches both subjekt and oznaka.
        frame.getPartnerSubjektKdComboDataLocator().setSubjekt(newValue);
        frame.getOznakaCombo().reloadItems();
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
