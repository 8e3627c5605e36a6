/*
 * Form controller for the header form. It keeps the date and kind combo lists in step with the
 * chosen subject and date, and gives new value objects their default fund hours and payout. It
 * changes the filters on the frame's combo locators, then reloads each list and selects its first
 * row.
 */
package org.alrorex.oz.izvestaji.obrazacopj;

import java.math.BigDecimal;
import java.sql.Date;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class ObrazacOpjZaglavljeDetaljController extends FormController {

    private ObrazacOpjFrame frame = null;

    public ObrazacOpjZaglavljeDetaljController(ObrazacOpjFrame frame) {
        this.frame = frame;
    }

    /**
     * Nothing extra is done once the form has loaded.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Changing the subject reloads the date and kind lists and selects the first entry of
        // each, if any. A null subject leaves the lists as they are.
        if (attributeName.equals("subjektiId") && newValue != null) {
            promenjenSubjekt((Integer) newValue);
        }

        // Runs on every date change, including a change to null, and passes the new date straight
        // to the kind filter.
        if (attributeName.equals("datumObracuna")) {
            promenjenDatum((java.sql.Date) newValue);
        }
        // Every value is accepted; the checks above only refresh the dependent lists.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        OzSubjektiOdVO vo = (OzSubjektiOdVO) persistentObject;
        // A new object starts with 174 fund hours and payout 0.
        vo.setFondSati(new BigDecimal(174));
        vo.setIsplata(new Integer(0));
    }

    /**
     * Builds today's java.sql.Date from the current time in milliseconds, so the time of day stays
     * in the underlying value.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * The locator filters are set before the reloads so that each reload queries with the new
     * subject. The date list is reloaded before the kind list, and a first row is selected only
     * when a list is not empty.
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

    /**
     * Only the kind list depends on the date; the subject filter set earlier stays in place.
     */
    private void promenjenDatum(java.sql.Date newValue) {
        frame.getComboLocatorIndOpj().setDatum(newValue);
        frame.getIndOpj().reloadItems();
        if (frame.getIndOpj().getRowCount() > 0) {
            frame.getIndOpj().setSelectedIndex(0);
        }
    }
}
