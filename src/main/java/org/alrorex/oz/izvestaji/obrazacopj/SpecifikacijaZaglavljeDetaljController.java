/*
 * Refreshes the dependent combos of the header form when the user edits it, and fills defaults for
 * new records. A new subject is set into both combo data locators. Then the date combo and the
 * indicator combo reload. A new calculation date is set only into the indicator locator, and only
 * that combo reloads. After each reload the first item is selected when the combo has any rows. A
 * new record starts with fondSati 174 and isplata 0.
 */
package org.alrorex.oz.izvestaji.obrazacopj;

import java.math.BigDecimal;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Header form controller for the tax specification frame; a change of subject or calculation
 * date reloads the dependent combos.
 */
public class SpecifikacijaZaglavljeDetaljController extends FormController {

    private SpecifikacijaPorezaFrame frame = null;

    public SpecifikacijaZaglavljeDetaljController(SpecifikacijaPorezaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // A cleared subject skips the reload. A cleared date is not filtered out, so
        // promenjenDatum passes null to the indicator locator.
        if (attributeName.equals("subjektiId") && newValue != null) {
            promenjenSubjekt((Integer) newValue);
        }
        if (attributeName.equals("datumObracuna")) {
            promenjenDatum((java.sql.Date) newValue);
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        OzSubjektiOdVO vo = (OzSubjektiOdVO) persistentObject;
        vo.setFondSati(new BigDecimal(174));
        vo.setIsplata(new Integer(0));
    }

    /**
     * The locators are updated before reloadItems, so each reload reads the new subject rather
     * than the previous one.
     */
    public void promenjenSubjekt(int newValue) {
        frame.getComboLocatorDat().setSubjekt(newValue);
        frame.getComboLocatorIndOpj().setIdSub(newValue);

        frame.getDatumObracuna().reloadItems();
        if (frame.getDatumObracuna().getRowCount() > 0) {
            frame.getDatumObracuna().setSelectedIndex(0);
        }

        frame.getIndOpj().reloadItems();
        if (frame.getIndOpj().getRowCount() > 0) {
            frame.getIndOpj().setSelectedIndex(0);
        }
    }

    private void promenjenDatum(java.sql.Date newValue) {
        frame.getComboLocatorIndOpj().setDatum(newValue);
        frame.getIndOpj().reloadItems();
        if (frame.getIndOpj().getRowCount() > 0) {
            frame.getIndOpj().setSelectedIndex(0);
        }
    }
}
