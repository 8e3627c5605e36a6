package org.alrorex.partneri.kasni;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.KasniPartnerZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * Header form that holds the filters (subject, account, partner, due-date range) used by all grids
 * in the frame.
 */
public class KasniPartnerZaglavljeDetaljFrameController extends FormController {
    private KasniPartnerFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public KasniPartnerZaglavljeDetaljFrameController(KasniPartnerFrame frame) {
        this.frame = frame;
        // Deferred so the panel and combos exist before switching to mode 1 and selecting the
        // first subject.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                frame.getFormZaglavljePanel().setMode(Consts.INSERT);
                postaviSubjekt();
            }
        });
    }

    public void loadDataCompleted(boolean error) {}

    /**
     * Selecting a subject or account cascades into reloading the dependent combos. It always
     * accepts the new value.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // provera da li se promenio subjekat
        if (attributeName.equals("subjektiId") && newValue != null) {
            // The cast assumes an Integer. A cleared subject combo is skipped, as it cannot be
            // unboxed.
            promenjenSubjekt((Integer) newValue);
        }

        // provera da li se promenio konto
        if (attributeName.equals("kontoId")) {
            promenjenKonto((String) newValue);
        }

        return true;
    }

    /**
     * New header objects start with the due-date range given by ParametriNadzor's start and end
     * dates.
     */
    public void createPersistentObject(ValueObject persistentObject) {

        KasniPartnerZaglavljeVO vo = (KasniPartnerZaglavljeVO) persistentObject;
        vo.setPrvaValuta(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setDrugaValuta(ParametriNadzor.getKrajnjiJavaSqlDate());

    }

   public Date getCurrentJavaSqlDate(){
    return  new Date(new java.util.Date().getTime());
   }

    public Date getCurrentJavaSqlDate(java.util.Date datum){
    return  new Date(datum.getTime());
   }

    /**
     * The account combo is reloaded for the new subject, and its first entry is selected if any
     * exists. The partner locator gets the subject first so the account change that follows
     * reloads partners for the right pair.
     */
    public void promenjenSubjekt(int newValue) {
        // punjenje kombo boksa konto i osvezavanje punjenja
        // tako da u kombo boxu budu prikazani samo konti koji su vezani za subjekat
        // dole na kontu se puni kombo boks sa vezama za subjekat i konto
        frame.getKontoComboLocator().setSubjekt(newValue);
        frame.getPartnerComboLocator().setSubjekt(newValue);
        frame.getKontoCombo().reloadItems();
        if (frame.getKontoCombo().getRowCount() > 0) {
            frame.getKontoCombo().setSelectedIndex(0);
        }
    }

    /**
     * Reloads partners for the current subject and the new account, and selects the first one if
     * the list is not empty.
     */
    public void promenjenKonto(String newValue) {
        frame.getPartnerComboLocator().setKonto(newValue);
        frame.getPartnerCombo().reloadItems();
        if (frame.getPartnerCombo().getRowCount() > 0) {
            frame.getPartnerCombo().setSelectedIndex(0);
        }
    }

    /**
     * Selecting the first subject triggers validateControl, which in turn fills the account and
     * partner combos in a chain.
     */
    public void postaviSubjekt() {
        if (frame.getSubjektCombo().getRowCount() > 0) {
            frame.getSubjektCombo().setSelectedIndex(0);
        }
    }


}
