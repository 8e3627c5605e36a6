package org.alrorex.oz.karton;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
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

    @Test
    void stampaObrazacaPppPoIOz7() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        KartonZaradeFrame ekran = OzPodaci.otvori("Karton zarade", KartonZaradeFrame.class);
        Ekran.upisi(ekran, "prviDatum", "01.01.2026");
        Ekran.upisi(ekran, "drugiDatum", "31.12.2026");
        String ppp = OzPodaci.stampa(Ekran.dugme(ekran, "PPP-PO za odabrani subjekt"));
        assertTrue(ppp.contains("Obrazac PPP-PO\nOd: 01.01.2026, do: 31.12.2026"), ppp);
        assertTrue(ppp.contains("Petrović Petar\n0101990710006\n100,000.00\n7,500.00\n19,900.00\n10,000.00"), ppp);
        Ekran.pritisni(Ekran.dugme(ekran, "Prikaži karton"));
        Ekran.cekaj(() -> ekran.getGridZaposleni().getVOListTableModel().getRowCount() == 2);
        int red = "Petrović".equals(((org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO)
                ekran.getGridZaposleni().getVOListTableModel().getObjectForRow(0)).getPrezime()) ? 0 : 1;
        javax.swing.SwingUtilities.invokeAndWait(() -> ekran.getGridZaposleni().setRowSelectionInterval(red, red));
        String oz7 = OzPodaci.stampa(Ekran.dugme(ekran, "obrasca OZ-7"));
        assertTrue(oz7.contains("Obrazac OZ-7\nOd: 01.01.2026, do: 31.12.2026"), oz7);
        assertTrue(oz7.contains("Petrović Petar\n01.2026\n176.00\n100,000.00\n72,600.00"), oz7);
    }
}
