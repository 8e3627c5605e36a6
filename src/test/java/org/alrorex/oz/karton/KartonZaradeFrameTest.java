package org.alrorex.oz.karton;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.openswing.swing.client.GridControl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class KartonZaradeFrameTest {

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaKartonaZaPeriod() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        KartonZaradeFrame ekran = OzPodaci.otvori("Karton zarade", KartonZaradeFrame.class);
        Ekran.upisi(ekran, "prviDatum", "01.01.2026");
        Ekran.upisi(ekran, "drugiDatum", "31.12.2026");
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "kartona za odabrani subjekt</html>"));
        assertTrue(izvestaj.contains("Karton zarade\nOd: 01.01.2026, do: 31.12.2026"), izvestaj);
        assertTrue(izvestaj.contains("Petrović Petar\n31.01.2026\n100,000.00\n19,900.00\n7,500.00\n72,600.00\n5,000.00\n67,600.00"), izvestaj);
    }

    private static KartonZaradeFrame otvoriZaPeriod() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        KartonZaradeFrame ekran = OzPodaci.otvori("Karton zarade", KartonZaradeFrame.class);
        Ekran.upisi(ekran, "prviDatum", "01.01.2026");
        Ekran.upisi(ekran, "drugiDatum", "31.12.2026");
        return ekran;
    }

    /** Lists the employees of the subject and selects Petar. */
    private static void odaberiPetra(KartonZaradeFrame ekran) throws Exception {
        java.lang.reflect.Field f = KartonZaradeFrame.class.getDeclaredField("gridZaposleni");
        f.setAccessible(true);
        GridControl grid = (GridControl) f.get(ekran);
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži karton")::doClick);
        Ekran.cekaj(() -> grid.getVOListTableModel().getRowCount() == 2);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < 2; i++) {
                if ("Petar".equals(((OzZaposleniGridVO) grid.getVOListTableModel().getObjectForRow(i)).getIme())) {
                    grid.setRowSelectionInterval(i, i);
                }
            }
        });
    }

    @Test
    void stampaKartonaZaposlenog() throws Exception {
        KartonZaradeFrame ekran = otvoriZaPeriod();
        odaberiPetra(ekran);
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "za odabranog zaposlenog</html>"));
        assertTrue(izvestaj.contains("Karton zarade zaposlenog\nOd: 01.01.2026, do: 31.12.2026"), izvestaj);
        assertTrue(izvestaj.contains("Petrović Petar\n31.01.2026\n100,000.00\n19,900.00\n7,500.00\n72,600.00\n5,000.00\n67,600.00"), izvestaj);
        assertTrue(!izvestaj.contains("Jovan"), izvestaj);
    }

    @Test
    void stampaKartonaZaposlenogZbirno() throws Exception {
        KartonZaradeFrame ekran = otvoriZaPeriod();
        odaberiPetra(ekran);
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "za odabranog zaposlenog<br>\nzbirno"));
        assertTrue(izvestaj.contains("Karton zarade zaposlenog zbirno"), izvestaj);
        assertTrue(izvestaj.contains("Petrović Petar\n330\nBruto zarada\n0.00\n100,000.00"), izvestaj);
    }

    @Test
    void stampaZbirnogKartonaSubjekta() throws Exception {
        KartonZaradeFrame ekran = otvoriZaPeriod();
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "Štampa zbirnog kartona"));
        assertTrue(izvestaj.contains("Zbirni karton zarade"), izvestaj);
        assertTrue(izvestaj.contains("360\nNeto zarada\n0.00\n"), izvestaj);
    }
}
