/*
 * Opens the open-items dialog for the customer who made the 150 payment in the shared closing
 * fixture, and closes that customer's two invoices with "po starijoj". With invoices of 100 and
 * 200, the test expects R-1 in the first row to be closed by 100 and the second row by the
 * remaining 50.
 */
package org.alrorex.partneri.zatvaranje;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.VOObjekti.gk.OtvStavkePartGridVO;
import org.alrorex.partneri.Dijalozi;
import org.junit.jupiter.api.Test;

class OtvoreneStavkePartnerTest {

    @Test
    void otvoreniRacuniSeZatvarajuUplatomPoValuti() throws Exception {
        Connection conn = ZatvaranjeObavezaFrameTest.stavke();
        int subjekt;
        int kupac;
        try (ResultSet r = conn.createStatement().executeQuery(
                "SELECT subjekti_id, partneri_id FROM knjige_glavna WHERE opisknjizenja = 'Uplata'")) {
            r.next();
            subjekt = r.getInt(1);
            kupac = r.getInt(2);
        }
        OtvoreneStavkePartner[] o = new OtvoreneStavkePartner[1];
        // The 150 equals the fixture's payment, and it is the zatvoreno total the test later waits
        // for.
        SwingUtilities.invokeAndWait(() -> o[0] = new OtvoreneStavkePartner(subjekt, "2040", 1, kupac,
                BigDecimal.ZERO, new BigDecimal("150"), BigDecimal.ZERO, 2));
        Dijalozi.prikazi(o[0]);
        Ekran.cekaj(() -> o[0].getGridStavke().getVOListTableModel().getRowCount() == 2);
        // Uses invokeLater because the click raises a question that this thread answers through
        // Dijalozi.odgovori; waiting for the click to finish would block that answer.
        SwingUtilities.invokeLater(Ekran.dugme(o[0], "po starijoj")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        Ekran.cekaj(() -> new BigDecimal("150").compareTo((BigDecimal) o[0].getZatvoreno().getValue()) == 0);
        OtvStavkePartGridVO r1 = (OtvStavkePartGridVO) o[0].getGridStavke().getVOListTableModel().getObjectForRow(0);
        OtvStavkePartGridVO r2 = (OtvStavkePartGridVO) o[0].getGridStavke().getVOListTableModel().getObjectForRow(1);
        assertEquals("R-1", r1.getBrojRacuna());
        // Trace: 150 covers R-1 in full, and the remaining 150 - 100 = 50 goes to the second
        // invoice.
        assertEquals(0, new BigDecimal("100").compareTo(r1.getZatvoreno()));
        assertEquals(0, new BigDecimal("50").compareTo(r2.getZatvoreno()));
    }
}
