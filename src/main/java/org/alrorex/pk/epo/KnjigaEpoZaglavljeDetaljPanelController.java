package org.alrorex.pk.epo;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * 
 * 
 * Za kontrolu unosa opštih podataka knjige evidencije za PPO
 * 
 */
public class KnjigaEpoZaglavljeDetaljPanelController extends FormController {

    private KnjigaEpo frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public KnjigaEpoZaglavljeDetaljPanelController(KnjigaEpo frame) {
        this.frame = frame;
        // Deferred to the event queue so the frame's panel and combos exist before insert mode is
        // set and the first subject is chosen.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                frame.getFormZaglavljePanel().setMode(Consts.INSERT);
                postaviSubjekt();
            }
        });
    }

    public void loadDataCompleted(boolean error) {

    }

    /**
     * Reaguje na promenu subjekta ili objekta
     * 
     * @param attributeName
     *            String
     * @param oldValue
     *            Object
     * @param newValue
     *            Object
     * @return boolean
     */
    public boolean validateControl(String attributeName, Object oldValue,
            Object newValue) {

        // A subject change reloads the subject-dependent combos; the value is unboxed, so a null
        // subject is skipped.
        if (attributeName.equals("subjektiId") && newValue != null) {
            promenjenSubjekt((Integer) newValue);
        }
        if (attributeName.equals("objektiId")) {
            promenjenObjekt();
        }

        // Always accepts the value; this method only reacts to changes.
        return true;
    }

    /**
     * Ova metoda je tu samo da bih postavio inicijalne vrednosti datuma
     * 
     * @param persistentObject
     *            ValueObject
     */
    public void createPersistentObject(ValueObject persistentObject) {
        // Fills the default period from ParametriNadzor and copies it into the date fields shown
        // on the frame.
        KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) persistentObject;

        vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());

        frame.getPocetniDatum().setValue(vo.getPocetniDatum());
        frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());
    }

    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();

        return new Date(today.getTime());
    }

    /**
     * Reload-ovale sestri combo i bira prvi objekat na toj listi
     * 
     * @param newValue
     *            int
     */
    public void promenjenSubjekt(int newValue) {
        // Both object locators get the new subject before their combos reload, so each lists only
        // that subject's objects.
        frame.getObjektComboLocator().setSubjekt(newValue);
        frame.getObjektCombo().reloadItems();

        frame.getObjektStavkaComboLocator().setSubjekt(newValue);
        frame.getObjektComboStavka().reloadItems();
        
        // Selects the first entry only when the list has rows, since an empty combo has no index
        // 0.
        if (frame.getObjektCombo().getRowCount() > 0) {
            frame.getObjektCombo().setSelectedIndex(0);
        }
        if (frame.getObjektComboStavka().getRowCount() > 0) {
            frame.getObjektComboStavka().setSelectedIndex(0);
        }

        if (frame.getVrstaPk1Combo().getRowCount() > 0) {
            frame.getVrstaPk1Combo().setSelectedIndex(0);
        }

        frame.getPocetniDatum().requestFocus();
    }

    // zgodno za nadgledanje kad se promeni objekat
    private void promenjenObjekt() {
        frame.getPocetniDatum().requestFocus();
    }

    /**
     * Selects the first subject, if any, and hides the buttons panel and book form until the
     * header is completed.
     */
    public void postaviSubjekt() {
        if (frame.getSubjektCombo().getRowCount() > 0) {
            frame.getSubjektCombo().setSelectedIndex(0);
        }
        frame.getJPanelDugmad().setVisible(false);
        frame.getFormKnjiga().setVisible(false);
    }
}
