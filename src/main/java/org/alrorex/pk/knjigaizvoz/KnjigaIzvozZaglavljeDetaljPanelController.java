/*
 * Drives the header form where the subject and date range are chosen. The constructor queues work
 * on the Swing event thread that makes the header read-only, selects the first subject and hides
 * the button panel and the detail form. A newly created header object gets its start and end dates
 * from ParametriNadzor, which are then copied into the date fields. Changing subjektiId resets the
 * goods and bank combos to their first entry and moves focus to the start date.
 */
package org.alrorex.pk.knjigaizvoz;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class KnjigaIzvozZaglavljeDetaljPanelController extends FormController {

  private KnjigaIzvozPanel frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();

  public KnjigaIzvozZaglavljeDetaljPanelController(KnjigaIzvozPanel frame) {

    this.frame = frame;
    // Deferred with invokeLater so it runs after the current event, when the constructor has
    // already returned.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        frame.getFormZaglavljePanel().setMode(Consts.READONLY);
        postaviSubjekt();

      }
    });

  }

  public void loadDataCompleted(boolean error) {
  }

  /**
   * Always returns true, so no value is rejected; a non-null subject only triggers the combo
   * reset.
   */
  public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
    if (attributeName.equals("subjektiId") && newValue != null) {
      promenjenSubjekt((Integer) newValue);
    }
    return true;
  }

  @Override
  public void createPersistentObject(ValueObject persistentObject) {
    KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) persistentObject;
    vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
    vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());

    this.frame.getPocetniDatum().setValue(vo.getPocetniDatum());
    this.frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());
  }

  /**
   * Returns today's date built from the current time in milliseconds.
   */
  public static Date getCurrentJavaSqlDate() {
    java.util.Date today = new java.util.Date();
    return new Date(today.getTime());
  }

  public void promenjenSubjekt(int newValue) {
    if (frame.getVrstaRobeIzvoz().getRowCount() > 0) {
      this.frame.getVrstaRobeIzvoz().setSelectedIndex(0);
    }
    if (frame.getBankaIzvozCombo().getRowCount() > 0) {
      this.frame.getBankaIzvozCombo().setSelectedIndex(0);
    }
    this.frame.getPocetniDatum().requestFocus();
  }

  public void postaviSubjekt() {

    if (frame.getSubjektCombo().getRowCount() > 0) {
      this.frame.getSubjektCombo().setSelectedIndex(0);
    }

    this.frame.getJPanelDugmad().setVisible(false);
    this.frame.getFormKnjiga().setVisible(false);
  }

}
