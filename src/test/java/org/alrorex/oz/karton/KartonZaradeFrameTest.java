/*
 * Exercises the earnings card screen over the whole of 2026 after seeding and running the January
 * calculation. It covers card prints for the subject and for one employee, summed cards, average
 * earnings grids with their prints and write-back buttons, the OZ-7 XML export, and the PPP-PO and
 * OZ-7 forms. otvoriZaPeriod prepares the screen and keeps its connection in the conn field, which
 * the average tests later use to read back the written prosek. Buttons and grids without getters
 * are reached by reflection through polje. odaberiPetra lists the two employees and selects the
 * one whose ime is Petar.
 */
package org.alrorex.oz.karton;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import javax.swing.AbstractButton;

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
        // Dates are typed here as dd.MM.yyyy text, not as the Date values the other screens take.
        Ekran.upisi(ekran, "prviDatum", "01.01.2026");
        Ekran.upisi(ekran, "drugiDatum", "31.12.2026");
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "kartona za odabrani subjekt</html>"));
        assertTrue(izvestaj.contains("Karton zarade\nOd: 01.01.2026, do: 31.12.2026"), izvestaj);
        assertTrue(izvestaj.contains("Petrović Petar\n31.01.2026\n100,000.00\n19,900.00\n7,500.00\n72,600.00\n5,000.00\n67,600.00"), izvestaj);
    }

    /**
     * Only otvoriZaPeriod sets this field, and tests that open their own connection leave it
     * unchanged.
     */
    private Connection conn;

    private KartonZaradeFrame otvoriZaPeriod() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        KartonZaradeFrame ekran = OzPodaci.otvori("Karton zarade", KartonZaradeFrame.class);
        Ekran.upisi(ekran, "prviDatum", "01.01.2026");
        Ekran.upisi(ekran, "drugiDatum", "31.12.2026");
        return ekran;
    }

    /** Lists the employees of the subject and selects Petar. */
    private static void odaberiPetra(KartonZaradeFrame ekran) throws Exception {
        GridControl grid = (GridControl) polje(ekran, "gridZaposleni");
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Prikaži karton")::doClick);
        // The wait needs both employees listed, and the loop then checks both rows instead of
        // relying on their order.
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
        // A print for the selected employee must not mention the other employee.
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

    private static Object polje(KartonZaradeFrame ekran, String ime) throws Exception {
        // Reads a declared field of KartonZaradeFrame by reflection whatever its access, so a
        // renamed field fails with NoSuchFieldException.
        java.lang.reflect.Field f = KartonZaradeFrame.class.getDeclaredField(ime);
        f.setAccessible(true);
        return f.get(ekran);
    }

    /** Shows the grid with that button and answers its rows as "id|prezime|column value". */
    private static String prikaziProsek(KartonZaradeFrame ekran, String dugme, String grid, String kolona) throws Exception {
        GridControl g = (GridControl) polje(ekran, grid);
        SwingUtilities.invokeAndWait(((AbstractButton) polje(ekran, dugme))::doClick);
        // The grid must hold both employees before rows 0 and 1 are read.
        Ekran.cekaj(() -> g.getVOListTableModel().getRowCount() == 2);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            Object vo = g.getVOListTableModel().getObjectForRow(i);
            // Getters are called by reflection, so one helper serves grids of different VO types.
            // kolona is the getter suffix, so ProsekBrutoSati calls getProsekBrutoSati, and each
            // row becomes "surname|value;".
            sb.append(vo.getClass().getMethod("getPrezime").invoke(vo)).append('|')
                    .append(vo.getClass().getMethod("get" + kolona).invoke(vo)).append(';');
        }
        return sb.toString();
    }

    @Test
    void prosekZaradeIStampaIUpis() throws Exception {
        KartonZaradeFrame ekran = otvoriZaPeriod();
        // 100,000 gross over 176 hours gives 568.18, and 80,000 over 160 hours gives 500.00.
        assertEquals("Jovanović|500.00;Petrović|568.18;", prikaziProsek(ekran, "prikazi1", "gridProsek", "ProsekBrutoSati"));
        String izvestaj = OzPodaci.stampa((AbstractButton) polje(ekran, "jButton6"));
        assertTrue(izvestaj.contains("Prosek zarade\nOd: 01.01.2026, do: 31.12.2026"), izvestaj);
        // 412.50 is the 72,600 net over 176 hours.
        assertTrue(izvestaj.contains("Petrović Petar\n1\n176.00\n100,000.00\n72,600.00\n100,000.00\n72,600.00\n568.18\n412.50"), izvestaj);
        assertEquals("PORUKA: Zavrseno bruto...", OzPodaci.stampa((AbstractButton) polje(ekran, "jButton7")));
        // After jButton7, the prosek column of that employee must hold the 568.18 average.
        assertEquals("568.18", OzPodaci.jedan(conn, "SELECT prosek FROM oz_zaposleni WHERE ime = 'Petar'"));
    }

    @Test
    void prosekZaradePoSatuIStampaIUpis() throws Exception {
        KartonZaradeFrame ekran = otvoriZaPeriod();
        assertEquals("Jovanović|500.00;Petrović|568.18;", prikaziProsek(ekran, "prikazi2", "gridProsekSat", "ProsekrSat"));
        String izvestaj = OzPodaci.stampa((AbstractButton) polje(ekran, "jButton8"));
        assertTrue(izvestaj.contains("Prosek zarade po satu\nOd: 01.01.2026, do: 31.12.2026"), izvestaj);
        assertTrue(izvestaj.contains("Jovanović Jovan\n1\n160.00\n80,000.00\n80,000.00\n500.00\n500.00"), izvestaj);
        assertEquals("PORUKA: Zavrseno upis proseka...", OzPodaci.stampa((AbstractButton) polje(ekran, "jButton9")));
        // The hourly variant is checked through the other employee, whose prosek must become
        // 500.00.
        assertEquals("500.00", OzPodaci.jedan(conn, "SELECT prosek FROM oz_zaposleni WHERE ime = 'Jovan'"));
    }

    @Test
    void xmlFajlObrascaOz7() throws Exception {
        KartonZaradeFrame ekran = otvoriZaPeriod();
        odaberiPetra(ekran);
        java.io.File fajl = java.io.File.createTempFile("oz7", ".xml");
        // The file is deleted straight away, so only the export can create the file that is read
        // below.
        fajl.delete();
        OzPodaci.radi(Ekran.dugme(ekran, "XML fajla"), fajl);
        String xml = new String(java.nio.file.Files.readAllBytes(fajl.toPath()), "UTF-8");
        // Month 1 and year 2026 come from the January calculation, not from the yearly period
        // typed in.
        assertTrue(xml.contains("<Month>1</Month>") && xml.contains("<Year>2026</Year>"), xml);
        assertTrue(xml.contains("<TotalPaidHours>176") && xml.contains("<NetEarningsAmount>72600.00</NetEarningsAmount>")
                && xml.contains("<GrossEarningsAmount>100000.00</GrossEarningsAmount>"), xml);
    }

    @Test
    void stampaObrazacaPppPoIOz7() throws Exception {
        // The connection is a local variable here, so the conn field stays as it was.
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        KartonZaradeFrame ekran = OzPodaci.otvori("Karton zarade", KartonZaradeFrame.class);
        Ekran.upisi(ekran, "prviDatum", "01.01.2026");
        Ekran.upisi(ekran, "drugiDatum", "31.12.2026");
        String ppp = OzPodaci.stampa(Ekran.dugme(ekran, "PPP-PO za odabrani subjekt"));
        assertTrue(ppp.contains("Obrazac PPP-PO\nOd: 01.01.2026, do: 31.12.2026"), ppp);
        // 10,000.00 is 10 percent of the 100,000 gross, listed after the 7,500 tax and 19,900
        // contributions.
        assertTrue(ppp.contains("Petrović Petar\n0101990710006\n100,000.00\n7,500.00\n19,900.00\n10,000.00"), ppp);
        Ekran.pritisni(Ekran.dugme(ekran, "Prikaži karton"));
        Ekran.cekaj(() -> ekran.getGridZaposleni().getVOListTableModel().getRowCount() == 2);
        // The code picks whichever of the two rows holds that surname, since either row may come
        // first.
        int red = "Petrović".equals(((org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO)
                ekran.getGridZaposleni().getVOListTableModel().getObjectForRow(0)).getPrezime()) ? 0 : 1;
        javax.swing.SwingUtilities.invokeAndWait(() -> ekran.getGridZaposleni().setRowSelectionInterval(red, red));
        String oz7 = OzPodaci.stampa(Ekran.dugme(ekran, "obrasca OZ-7"));
        assertTrue(oz7.contains("Obrazac OZ-7\nOd: 01.01.2026, do: 31.12.2026"), oz7);
        assertTrue(oz7.contains("Petrović Petar\n01.2026\n176.00\n100,000.00\n72,600.00"), oz7);
    }
}
