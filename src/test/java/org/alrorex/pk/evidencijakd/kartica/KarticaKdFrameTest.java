/*
 * Tests the KD card screen over the inherited stavkeKd() fixture, with mark 1 and the fixture
 * partner set in the header. Some tests load the grid and print the card. Others create and edit a
 * row through the detail form, then compare it with evidencija_kd. Two tests check that loading
 * and printing repaint Swing components only on the event thread. For this, van() installs a
 * RepaintManager that records off-thread dirty regions while a job runs, and restores the old
 * manager afterwards. The remaining tests type a first digit into each date field with
 * java.awt.Robot.
 */
package org.alrorex.pk.evidencijakd.kartica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.pk1.EvidencijaKdGridVO;
import org.alrorex.VOObjekti.pk1.EvidencijaKdVO;
import org.alrorex.pk.EkranKnjige;
import org.alrorex.pk.Pregled;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.util.java.Consts;

class KarticaKdFrameTest extends EkranKnjige {

    private KarticaKdFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = org.alrorex.TestBaza.prijavljen();
        int partner = stavkeKd();
        ekran = (KarticaKdFrame) otvori("Kartica (KD)");
        Ekran.upisi(ekran, "oznakaId", 1);
        Ekran.upisi(ekran, "partneriId", partner);
    }

    @Test
    void stavkeKartice() throws Exception {
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži karticu")::doClick);
        Ekran.cekaj(() -> ekran.getGridStavke().getVOListTableModel().getRowCount() == 3);
        EvidencijaKdGridVO prvi = (EvidencijaKdGridVO) ekran.getGridStavke().getVOListTableModel().getObjectForRow(0);
        // The first row of the loaded card is R-1 with its full 1000.00 still open.
        assertEquals("R-1 1000.00", prvi.getBrojRacuna() + " " + prvi.getOstatak());
    }

    @Test
    void stampaKartice() throws Exception {
        String kartica = Pregled.stampa(Ekran.dugme(ekran, "Štampa kartice"));
        assertTrue(kartica.contains("Kartica partnera - Alrorex - Kupci Kupac doo"), kartica);
        assertTrue(kartica.contains("Racun april") && kartica.contains(IZNOS.format(900)), kartica);
    }

    @Test
    void novaStavkaKrozFormuUpisujeSeUEvidenciju() throws Exception {
        String partner = jedan("SELECT partneri_id FROM partneri WHERE partneri_sifra = '10'");
        // The detail form is switched to insert mode directly, with no grid row selected, before
        // its fields are typed.
        SwingUtilities.invokeAndWait(() -> ekran.getFormDetaljPanel().setMode(Consts.INSERT));
        Ekran.upisi(ekran.getFormDetaljPanel(), "subjektiId", 1);
        Ekran.upisi(ekran.getFormDetaljPanel(), "oznakaId", 1);
        Ekran.upisi(ekran.getFormDetaljPanel(), "partneriId", partner);
        Ekran.upisi(ekran.getFormDetaljPanel(), "datumKnjizenja", "01.05.2026");
        Ekran.upisi(ekran.getFormDetaljPanel(), "brojRacuna", "R-3");
        // The save is queued without waiting. The test then polls until the form returns to
        // read-only mode.
        SwingUtilities.invokeLater(ekran.getFormDetaljPanel()::save);
        Ekran.cekaj(() -> ekran.getFormDetaljPanel().getMode() == Consts.READONLY);
        // The id in the form's value object must equal the id of the stored row, so the form took
        // back the key the database assigned.
        assertEquals(jedan("SELECT evidencija_id FROM evidencija_kd WHERE brojracuna = 'R-3' AND datumknjizenja = DATE '2026-05-01' AND partneri_id = " + partner),
                String.valueOf(((EvidencijaKdVO) ekran.getFormDetaljPanel().getVOModel().getValueObject()).getEvidencijaId()));
    }

    @Test
    void izmenaStavkeKrozFormuUpisujeSeUEvidenciju() throws Exception {
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži karticu")::doClick);
        Ekran.cekaj(() -> ekran.getGridStavke().getVOListTableModel().getRowCount() == 3);
        // The detail form follows the grid's first row, so the test waits until the form holds R-1
        // before editing it.
        Ekran.cekaj(() -> "R-1".equals(((EvidencijaKdVO) ekran.getFormDetaljPanel().getVOModel().getValueObject()).getBrojRacuna()));
        SwingUtilities.invokeAndWait(() -> ekran.getFormDetaljPanel().setMode(Consts.EDIT));
        Ekran.upisi(ekran.getFormDetaljPanel(), "valuta", "31.03.2026");
        SwingUtilities.invokeLater(ekran.getFormDetaljPanel()::save);
        Ekran.cekaj(() -> ekran.getFormDetaljPanel().getMode() == Consts.READONLY);
        // Only the due date changes; the remainder stays at 1000.00.
        assertEquals("2026-03-31 1000.00", jedan("SELECT valuta || ' ' || ostatak FROM evidencija_kd WHERE brojracuna = 'R-1'"));
    }

    @Test
    void prikazKarticeMenjaTabeluNaNitiDogadjaja() throws Exception {
        List<String> vanNiti = van(() -> {
            SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži karticu")::doClick);
            Ekran.cekaj(() -> ekran.getGridStavke().getVOListTableModel().getRowCount() == 3);
        });
        // An empty list means no component of the screen or of a dialog was marked for repaint off
        // the event thread while the card loaded.
        assertEquals(List.of(), vanNiti);
    }

    @Test
    void stampaKarticeMenjaEkranNaNitiDogadjaja() throws Exception {
        List<String> vanNiti = van(() -> Pregled.stampa(Ekran.dugme(ekran, "Štampa kartice")));
        assertEquals(List.of(), vanNiti);
    }

    @Test
    void prvaCifraPrvogDatumaSeUpisujeJednomNaPocetak() throws Exception {
        prvaCifraIdeJednomNaPocetak("prviDatum");
    }

    @Test
    void prvaCifraDrugogDatumaSeUpisujeJednomNaPocetak() throws Exception {
        prvaCifraIdeJednomNaPocetak("drugiDatum");
    }

    /** Types 1 as the first key after focusing the date field: it goes in once, before the old text. */
    private void prvaCifraIdeJednomNaPocetak(String polje) throws Exception {
        // Among all date controls, the one bound to the given attribute name is taken.
        DateControl datum = Ekran.nadji(ekran, DateControl.class).stream()
                .filter(d -> polje.equals(d.getAttributeName())).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(datum::requestFocusInWindow);
        Ekran.cekaj(datum::isFocusOwner);
        String pre = datum.getText();
        Robot robot = new Robot();
        robot.keyPress(KeyEvent.VK_1);
        robot.keyRelease(KeyEvent.VK_1);
        robot.waitForIdle();
        // Awaiting an empty task on the event thread lets the key events finish before the text is
        // compared.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("1" + pre, datum.getText());
    }

    /**
     * Like Runnable, but uradi may throw checked exceptions, so jobs can call invokeAndWait and
     * Pregled.stampa directly.
     */
    private interface Posao {
        void uradi() throws Exception;
    }

    /** The components of the screen or of a dialog that the job asks to repaint off the event thread. */
    private List<String> van(Posao posao) throws Exception {
        // Synchronized, because addDirtyRegion may be called from several threads at once.
        List<String> vanNiti = Collections.synchronizedList(new ArrayList<>());
        // The manager in use before the swap, put back when the job ends.
        RepaintManager stari = RepaintManager.currentManager(ekran);
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                // Only components inside this screen or inside any JDialog are recorded, and only
                // when the call is not on the event dispatch thread.
                if (!SwingUtilities.isEventDispatchThread()
                        && (SwingUtilities.isDescendingFrom(c, ekran) || SwingUtilities.getWindowAncestor(c) instanceof JDialog)) {
                    vanNiti.add(c.getClass().getSimpleName());
                }
                // The region is still passed on, so painting works as usual while the calls are
                // being recorded.
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try {
            posao.uradi();
        } finally {
            // Restored in finally, so a failing job does not leave the recording manager in place
            // for later tests.
            RepaintManager.setCurrentManager(stari);
        }
        return vanNiti;
    }
}
