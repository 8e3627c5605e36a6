package org.alrorex.partneri.pojedinacnazbirna;

import java.sql.Date;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * Kontroler forme zaglavlja (subjekt, period, statusi) panela PregledPojedinacnaZbirnaSefPanel.
 */
public class PregledPojedinacnaZbirnaZaglavljeDetaljPanelController extends FormController {

    private PregledPojedinacnaZbirnaSefPanel frame = null;

    public PregledPojedinacnaZbirnaZaglavljeDetaljPanelController(PregledPojedinacnaZbirnaSefPanel frame) {
        this.frame = frame;

        // Kasnije, na event niti: forma tada postoji, pa se postavlja mod i bira prvi subjekt.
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
     * Promena subjekta prebacuje fokus na pocetni datum; svaka vrednost se prihvata.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Every value is accepted. The check only moves focus to the start date after the subject
        // changes.
        if (attributeName.equals("subjektiId")) {
            frame.getPocetniDatum().requestFocus();
        }
        return true;
    }

    /**
     * Period je danas (ili krajnji datum knjizenja ako danas ne prolazi kontrolu), statusi su
     * "svi": 0 za izlazne i 99 za pojedinacne prijave.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) persistentObject;

        Date defDatum = Date.valueOf(java.time.LocalDate.now());
        // Today is used only if it passes the posting-date check. Otherwise both ends of the
        // period become the closing posting date.
        if (!ParametriNadzor.kontrolaDatumaKnjizenja(defDatum))
            defDatum = ParametriNadzor.getKrajnjiJavaSqlDate();

        vo.setPocetniDatum(defDatum);
        vo.setKrajnjiDatum(defDatum);
        vo.setVrstaStatusa(0);
        vo.setVrstaStatusUlaz(99);

        // The date controls are set as well as the VO, so the fields show the defaults
        // immediately.
        frame.getPocetniDatum().setValue(vo.getPocetniDatum());
        frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());
    }

    /**
     * Bira prvi subjekt samo kada combo ima redove.
     */
    public void postaviSubjekt() {
        // The first subject is selected only when the combo has rows, so an empty combo is left as
        // it is.
        if (frame.getSubjektCombo().getRowCount() > 0)
            frame.getSubjektCombo().setSelectedIndex(0);
    }
}
