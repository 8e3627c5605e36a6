package org.alrorex.oz.izvestaji.obrazacoz;

import org.openswing.swing.form.client.FormController;

/**
 * Header form controller of the calculation overview: a change of subject reloads the dates and
 * work units of that subject, a change of date reloads the employees grid.
 */
public class ObrazacOzZaglavljeDetaljController extends FormController {

    private ObrazacOzPregledFrame frame = null;

    public ObrazacOzZaglavljeDetaljController(ObrazacOzPregledFrame frame) {
        this.frame = frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId") && newValue != null) {
            promenjenSubjekt((Integer) newValue);
        }
        // Only a non-null date reloads the employees grid, so clearing the date keeps the old
        // rows.
        if (attributeName.equals("datumObracuna") && newValue != null) {
            frame.reloadData();
        }
        return true;
    }

    /**
     * Each locator gets the subject before its combo reloads. Only the date combo gets a default
     * first selection.
     */
    public void promenjenSubjekt(int newValue) {
        frame.getRjComboDataLocator().setSubjekt(newValue);
        frame.getRadnaJedinica().reloadItems();

        frame.getComboLocatorDat().setSubjekt(newValue);
        frame.getDatumObracuna().reloadItems();
        if (frame.getDatumObracuna().getRowCount() > 0) {
            frame.getDatumObracuna().setSelectedIndex(0);
        }
    }
}
