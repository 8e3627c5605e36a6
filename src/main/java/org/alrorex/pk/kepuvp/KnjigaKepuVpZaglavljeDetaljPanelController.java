/*
 * Drives the KEPU header form for subject, object and period: it opens the form in insert mode
 * with the first subject selected, refills the object list when the subject changes, and seeds
 * each new header with the default period.
 */
package org.alrorex.pk.kepuvp;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * Za kontrolu unosa opštih podataka (subjekt, objekat, period) knjige KEPU za veleprodaju
 */
public class KnjigaKepuVpZaglavljeDetaljPanelController extends FormController {

    private KnjigaKepuVp frame = null;

    public KnjigaKepuVpZaglavljeDetaljPanelController(KnjigaKepuVp frame) {
        this.frame = frame;
        // Deferred to the Swing event queue, so it runs only after the constructor and the code
        // that is building the frame have finished.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                frame.getFormZaglavljePanel().setMode(Consts.INSERT);
                if (frame.getSubjektCombo().getRowCount() > 0) {
                    frame.getSubjektCombo().setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * Promena subjekta puni combo objekata tog subjekta i bira prvi objekat
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId") && newValue != null) {
            // The cast requires subjektiId values to be Integer; the locator is given the subject
            // before reloadItems refetches the objects, and the first object is picked if any
            // exist.
            frame.getObjektComboLocator().setSubjekt((Integer) newValue);
            frame.getObjektCombo().reloadItems();
            if (frame.getObjektCombo().getRowCount() > 0) {
                frame.getObjektCombo().setSelectedIndex(0);
            }
        }
        // Every value is accepted; the method only reacts to subject changes and never rejects
        // input.
        return true;
    }

    /**
     * Pocetni period iz ParametriNadzor
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) persistentObject;
        vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
    }
}
