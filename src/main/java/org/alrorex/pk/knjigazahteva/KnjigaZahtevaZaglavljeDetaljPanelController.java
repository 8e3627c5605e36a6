/*
 * Drives the header form that picks the subject, object and date range for the request book. After
 * construction, a deferred step puts the form in insert mode, selects the first subject, and hides
 * the button panel and the detail form. A new header object takes its start and end dates from
 * ParametriNadzor, and these are copied into the date fields by hand. Choosing a subject reloads
 * the object combo for that subject and selects its first entry; choosing an object moves focus to
 * the start date.
 */
package org.alrorex.pk.knjigazahteva;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class KnjigaZahtevaZaglavljeDetaljPanelController
    extends FormController {

  private KnjigaZahtevaPanel frame = null;
  private final Connection conn = Konekcija.
      uzmiKonekciju();

  public KnjigaZahtevaZaglavljeDetaljPanelController(KnjigaZahtevaPanel frame) {
    this.frame = frame;

    // invokeLater runs this on the Swing event thread after the current event has finished.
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
    // A null subject is skipped, since it could not be unboxed to the int parameter.
    if (attributeName.equals("subjektiId") && newValue != null) {
      promenjenSubjekt( (Integer) newValue);

    }
    if (attributeName.equals("objektiId")) {
      promenjenObjekt();
    }
    // Every change is accepted.
    return true;
  }


  public void createPersistentObject(ValueObject persistentObject) {
    KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) persistentObject;
    vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
    vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());

    // rucno postavljam vrednosti u Date komponente
    frame.getPocetniDatum().setValue(vo.getPocetniDatum());
    frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());

  }

  public static Date getCurrentJavaSqlDate() {
    java.util.Date today = new java.util.Date();
    // Keeps the current time in milliseconds, time of day included.
    return new Date(today.getTime());
  }


  public void promenjenSubjekt(int newValue) {
    // The subject is set on the locator before reloadItems, so the combo refills with that
    // subject's objects.
    frame.getObjektComboLocator().setSubjekt(newValue);
    frame.getObjektCombo().reloadItems();
    // The first object is selected only when the list is not empty.
    if (frame.getObjektCombo().getRowCount() > 0) {
      frame.getObjektCombo().setSelectedIndex(0);
    }
    frame.getPocetniDatum().requestFocus();
  }


  public void postaviSubjekt() {
    if (frame.getSubjektCombo().getRowCount() > 0) {
      frame.getSubjektCombo().setSelectedIndex(0);
    }
    frame.getJPanelDugmad().setVisible(false);
    frame.getFormKnjiga().setVisible(false);
  }


  private void promenjenObjekt() {
    frame.getPocetniDatum().requestFocus();

  }

}
