/*
 * Controls the header form of KnjigaPk1 where subject, objekt and date range are chosen.
 * Construction queues a switch to insert mode and selection of the first subject, and hides the
 * button panel and detail form. A new subjektiId repoints both objekt combo locators at that
 * subject, reloads them and selects first entries. A new header VO gets its date range from
 * ParametriNadzor, copied into the frame's date fields.
 */
package org.alrorex.pk.pk1;

import java.sql.Connection;
import java.sql.Date;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class KnjigaPk1ZaglavljeDetaljPanelController extends FormController {

    private KnjigaPk1 frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public KnjigaPk1ZaglavljeDetaljPanelController(KnjigaPk1 frame) {
        this.frame = frame;
        // Deferred with invokeLater, so it runs later on the Swing event thread and not inside the
        // constructor.
        SwingUtilities.invokeLater(new Runnable() {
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
    public boolean validateControl(String attributeName, Object oldValue,
            Object newValue) {
        // A null subject is ignored; a non-null one is unboxed to int.
        if (attributeName.equals("subjektiId") && newValue != null) {
            promenjenSubjekt((Integer) newValue);
        }
        if (attributeName.equals("objektiId")) {
            promenjenObjekt();
        }



        // Every value is accepted; the checks above only trigger side effects.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO) persistentObject;
        // The default range comes from ParametriNadzor and is pushed into the frame's date fields
        // as well as the VO.
        vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
        frame.getPocetniDatum().setValue(vo.getPocetniDatum());
        frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());
    }
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());

    }

    public void promenjenSubjekt(int newValue) {
        frame.getObjektComboLocator().setSubjekt(newValue);
        frame.getObjektCombo().reloadItems();
        frame.getObjektStavkaComboLocator().setSubjekt(newValue);
        frame.getObjektComboStavka().reloadItems();

        // Each combo is set to its first entry only when it has rows. vrstaPk1Combo is reset too,
        // though it is not reloaded here.
        if (frame.getObjektCombo().getRowCount() > 0) {
            frame.getObjektCombo().setSelectedIndex(0);
        }
        if (frame.getObjektComboStavka().getRowCount() > 0) {
            frame.getObjektComboStavka().setSelectedIndex(0);
        }
        if (frame.getVrstaPk1Combo().getRowCount() > 0) {
            frame.getVrstaPk1Combo().setSelectedIndex(0);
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
