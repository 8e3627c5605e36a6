/*
 * Drives the header form of the kooperant value report. It fills the date range with defaults when
 * a new header object is created and mirrors them into the panel's date fields. When the subject
 * changes, it reloads the object combo for that subject before the user continues to the dates.
 */
package org.alrorex.usur.izvestaji;

import java.sql.Connection;
import java.sql.Date;

import org.alrorex.VOObjekti.usur.KooperantIzvestajiZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class VrednostKooperantZaglavljeController extends FormController {

    private VrednostKooperantUsurPanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public VrednostKooperantZaglavljeController(VrednostKooperantUsurPanel frame) {
        this.frame = frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // A change to a non-null subject id triggers the combo reload. True is always returned, so
        // every edit is accepted.
        if (attributeName.equals("subjektiId") && newValue != null) {
            promenjenSubjekt((Integer) newValue);
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {

        KooperantIzvestajiZaglavljeVO vo = (KooperantIzvestajiZaglavljeVO) persistentObject;

        // The default start and end dates come from ParametriNadzor. They are also pushed into the
        // panel's date inputs so the fields match the value object.
        vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());

        frame.getPocetniDatum().setValue(vo.getPocetniDatum());
        frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());
    }

    /**
     * Wraps the current time in a java.sql.Date; the time of day stays inside the millisecond
     * value.
     */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }

    public void promenjenSubjekt(int newValue) {
        // The locator must get the new subject before reloadItems, so the reload lists that
        // subject's objects. The first entry is selected only when the list is not empty, and
        // focus then moves to the start date.
        frame.getObjektComboLocator().setSubjekt(newValue);
        frame.getObjektCombo().reloadItems();
        if (frame.getObjektCombo().getRowCount() > 0) {
            frame.getObjektCombo().setSelectedIndex(0);
        }

        frame.getPocetniDatum().requestFocus();
    }

}
