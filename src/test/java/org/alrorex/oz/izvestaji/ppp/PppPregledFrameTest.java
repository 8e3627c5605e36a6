/*
 * Inserts two PPP rows directly in SQL, one for 2026 and one for 2025, then filters the review
 * screen by year and checks that only the 2026 row is shown. OzPodaci.unesi must run first because
 * both inserts take their oz_zaposleni_id from seeded employees, chosen by ime.
 */
package org.alrorex.oz.izvestaji.ppp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.Statement;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.oz.ppp.PppGridVO;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PppPregledFrameTest {

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void pregledZaGodinu() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        // The commit comes before the screen opens, so both inserted rows are already in the
        // database when the screen queries it.
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO oz_ppp (oz_zaposleni_id, subjekti_id, osnovica, porez, deo, godina) "
                    + "SELECT oz_zaposleni_id, 1, 100000, 7500, 2, 2026 FROM oz_zaposleni WHERE ime = 'Petar'");
            st.execute("INSERT INTO oz_ppp (oz_zaposleni_id, subjekti_id, osnovica, porez, deo, godina) "
                    + "SELECT oz_zaposleni_id, 1, 80000, 5500, 2, 2025 FROM oz_zaposleni WHERE ime = 'Jovan'");
            conn.commit();
        }
        PppPregledFrame ekran = OzPodaci.otvori("Pregled PPP obrasca", PppPregledFrame.class);
        Ekran.upisi(ekran, "godinap", 2026);
        Ekran.pritisni(Ekran.dugme(ekran, "Prikaži"));
        // The test polls until the grid holds exactly one row, and the 2025 row would make it two.
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 1);
        PppGridVO vo = (PppGridVO) ekran.getGrid().getVOListTableModel().getObjectForRow(0);
        // Deo 2 comes from the 2026 insert, and the surname and identity number come from the
        // seeded employee.
        assertEquals("Petrović 0101990710006 2", vo.getPrezime() + " " + vo.getMaticniBroj() + " " + vo.getDeo());
    }
}
