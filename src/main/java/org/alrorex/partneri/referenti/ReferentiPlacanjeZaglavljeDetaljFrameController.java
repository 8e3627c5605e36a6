/*
 * Drives the header filter form of RefPlacanjeFrame, whose value object feeds both payment grids.
 * After construction it puts the form into insert mode and selects the first subject; a new value
 * object gets its start and end dates from ParametriNadzor. A change of subject points the
 * referent and account combo locators at that subject and reloads the referent combo; a change of
 * referent points the account locator at it and reloads the account combo.
 */
package org.alrorex.partneri.referenti;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.ReferentiPlacanjeZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class ReferentiPlacanjeZaglavljeDetaljFrameController
    extends FormController {

  private RefPlacanjeFrame frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();

  public ReferentiPlacanjeZaglavljeDetaljFrameController(RefPlacanjeFrame frame) {
    this.frame = frame;
    // Runs later on the event dispatch thread, after the current event finishes; insert mode is
    // set before the subject is selected.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        frame.getFormZaglavljePanel().setMode(Consts.INSERT);
        postaviSubjekt();
      }
    });
  }

  public void loadDataCompleted(boolean error) {
  }

  public boolean validateControl(String attributeName, Object oldValue,
                                 Object newValue) {

    if (attributeName.equals("subjektiId") && newValue != null) {

      // Assumes an Integer; a cleared subject combo is skipped here.
      promenjenSubjekt( ( (Integer) newValue).intValue());
    }
    // A referent change only narrows the account list; subject and referent lists are left as they
    // are.
    if (attributeName.equals("referentiId") && newValue != null) {
      promenjenReferent( ( (Integer) newValue).intValue());
    }

    return true;
  }

  public void createPersistentObject(ValueObject persistentObject) {

    ReferentiPlacanjeZaglavljeVO vo = (ReferentiPlacanjeZaglavljeVO)
        persistentObject;
    // Defaults both dates from ParametriNadzor instead of the current date.
    vo.setPrvaValuta(ParametriNadzor.getPocetniJavaSqlDate());
    vo.setDrugaValuta(ParametriNadzor.getKrajnjiJavaSqlDate());

  }

  public java.sql.Date getCurrentJavaSqlDate() {

    java.util.Date today = new java.util.Date();
    return new java.sql.Date(today.getTime());

  }

  /**
   * A null datum throws a NullPointerException.
   */
  public java.sql.Date getCurrentJavaSqlDate(java.util.Date datum) {

    return new java.sql.Date(datum.getTime());

  }

  public void promenjenSubjekt(int newValue) {

    // Both locators get the subject before the reload, so the referent combo is queried with the
    // new subject; the account combo is not reloaded here.
    frame.getReferentComboLocator().setSubjekt(newValue);
    frame.getKontoComboLocator().setSubjekt(newValue);
    frame.getReferentCombo().reloadItems();
    // An empty referent list leaves nothing selected.
    if (frame.getReferentCombo().getRowCount() > 0) {
      frame.getReferentCombo().setSelectedIndex(0);
    }

  }

  public void promenjenReferent(int newValue) {

    frame.getKontoComboLocator().setReferent(newValue);
    frame.getKontoCombo().reloadItems();
    if (frame.getKontoCombo().getRowCount() > 0) {
      frame.getKontoCombo().setSelectedIndex(0);
    }

  }

  public void postaviSubjekt() {
    // With no subjects loaded nothing is selected, so the cascade to referents and accounts does
    // not start.
    if (frame.getSubjektCombo().getRowCount() > 0) {
      frame.getSubjektCombo().setSelectedIndex(0);
    }

  }

}
