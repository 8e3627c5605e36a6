/*
 * Drives the header form whose subject, document type, status and date range are read by the
 * summary grid's query. The constructor queues its setup on the Swing event thread, which puts the
 * header panel into insert mode and then picks the first subject. A subject change that reaches
 * validateControl goes to promenjenSubjekt, which narrows the document type combo to that subject.
 */
package org.alrorex.finansije.korekcije;

import java.awt.Rectangle;
import java.sql.Connection;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.gk.KorekcijaGkZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class KorekcijaGkZaglavljeDetaljFrameController extends FormController {
    private KorekcijaGk frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private Rectangle bounds;

    public KorekcijaGkZaglavljeDetaljFrameController(KorekcijaGk frame) {
        this.frame = frame;
        // Queued with invokeLater instead of run inside the constructor, so it runs only after the
        // code that created this controller has returned.
        SwingUtilities.invokeLater(new Runnable(){

            @Override
            public void run() {
                frame.getFormZaglavljePanel().setMode(Consts.INSERT);
                postaviSubjekt();
            }
        });

    }
    @Override
    public void loadDataCompleted(boolean error) {
    }
@Override
public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
    // A subject change reloads the document types limited to that subject; a cleared subject
    // (null) is not cast to int.
    if (attributeName.equals("subjektiId") && newValue != null) {
       promenjenSubjekt((int) newValue);
   } 
    return true;
}
    
    /**
     * Sets the default values of the header form when starting "insert" mode.
     * 
     * @param persistentObject
     *            ValueObject
     */
public void createPersistentObject(ValueObject persistentObject) {
    // The status starts at 1, and the date range ends up as the start and end dates from
    // ParametriNadzor, since those are set last.
    KorekcijaGkZaglavljeVO vo = (KorekcijaGkZaglavljeVO)persistentObject;
    vo.setPrviDatum(getCurrentJavaSqlDate()); 
    vo.setDrugiDatum(getCurrentJavaSqlDate());
    vo.setStatusNalog(new Integer(1));
    vo.setPrviDatum(ParametriNadzor.getPocetniJavaSqlDate());
    vo.setDrugiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
}

/**
 * Today's date as a java.sql.Date, built from the current time in milliseconds.
 */
public static java.sql.Date getCurrentJavaSqlDate() {
    java.util.Date today = new java.util.Date();
    return new java.sql.Date(today.getTime());
}
    /**
     * The subject goes to the combo's locator before reloadItems, so the reload fetches the
     * document types of the new subject. The first type is selected only when the list is not
     * empty.
     */
    public void promenjenSubjekt (int newValue) {
        frame.getVdComboLocator().setSubjekt(newValue);
        frame.getVrstaDokumentaCombo().reloadItems();
        if (frame.getVrstaDokumentaCombo().getRowCount() > 0) {
            frame.getVrstaDokumentaCombo().setSelectedIndex(0);
        }
    }

    /**
     * Selects the first subject when the combo has any, and otherwise leaves it unset.
     */
    public void postaviSubjekt() {
        if (frame.getSubjektCombo().getRowCount() > 0) {
            frame.getSubjektCombo().setSelectedIndex(0);
        }
    }

}
