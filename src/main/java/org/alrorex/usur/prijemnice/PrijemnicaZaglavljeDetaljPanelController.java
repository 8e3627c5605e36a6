/*
 * Drives the header form of PrijemnicaPanel, whose PrijemnicaZaglavljeVO holds the subject, object
 * and date range that the grid controller reads. Construction schedules an event-thread step that
 * puts the form in insert mode, selects the first subject, and hides the button panel and the
 * getFormKnjiga form. A change of subjektiId reloads the object combo for that subject and selects
 * its first entry. A new header value object takes its dates from ParametriNadzor, and those dates
 * are also written into the date fields.
 */
package org.alrorex.usur.prijemnice;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.usur.PrijemnicaZaglavljeVO;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 *
 * <p>Title: PrijemnicaZaglavljeDetaljPanelController </p>
 *
 * <p>Description: Controler klasa za zaglavlje u PrijemnicaPanel </p>
 *
 *
 */
public class PrijemnicaZaglavljeDetaljPanelController extends FormController {
    
    private PrijemnicaPanel frame = null;

    public PrijemnicaZaglavljeDetaljPanelController(PrijemnicaPanel frame) {
        this.frame = frame;

        // The step runs on the event dispatch thread after the constructor has returned, not
        // during construction.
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
     * Every change is accepted; only subjektiId and objektiId trigger extra work.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
               
        if (attributeName.equals("subjektiId") && newValue != null) {
            // The new value is unboxed from Integer, so a null subject is skipped here.
            promenjenSubjekt((Integer) newValue);
        }
        if (attributeName.equals("objektiId")) {
            promenjenObjekt();
        }
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {

    PrijemnicaZaglavljeVO vo = (PrijemnicaZaglavljeVO) persistentObject;
        
        // The same dates are written into the value object and the two date controls, so the
        // controls show the bounds the grid query will use.
        vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
        frame.getPocetniDatum().setValue(vo.getPocetniDatum());
        frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());       
    }


    /**
     * Builds a java.sql.Date from the current time in milliseconds.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public void promenjenSubjekt(int newValue) {

        // The locator receives the subject before reloadItems, so the reload uses the new subject;
        // the first object is then selected if the list is not empty.
        frame.getObjektComboLocator().setSubjekt(newValue);
        frame.getObjektCombo().reloadItems();
        if (frame.getObjektCombo().getRowCount() > 0) {
            frame.getObjektCombo().setSelectedIndex(0);

        }
        frame.getPocetniDatum().requestFocus();
    }

    public void postaviSubjekt() {

        if (frame.getSubjektCombo().getRowCount() > 0) {
            frame.getSubjektCombo().setSelectedIndex(0);

        }
        // These stay hidden until other code in the panel shows them.
        frame.getJPanelDugmad().setVisible(false);
        frame.getFormKnjiga().setVisible(false);
        
    }

    private void promenjenObjekt() {

          frame.getPocetniDatum().requestFocus();
         
    }

}
