/*
 * Inserts two income types, one of them without a short name, and checks that the combo locator
 * lists both, in the order 601 then 602, with the missing short name left as null.
 */
package org.alrorex.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaVanRoLookupVO;
import org.junit.jupiter.api.Test;
import org.openswing.swing.message.receive.java.VOListResponse;

/** Vrste prihoda van radnog odnosa za combo, i one bez kratkog naziva. */
class OzVrstaPrihodaVanRoComboDataLocatorTest {

    @Test
    void vrstaBezKratkogNaziva() throws Exception {
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO oz_vrsta_prihoda_van_ro (oz_vrsta_prihoda_van_ro_id, naziv, kratak_naziv) "
                    + "VALUES ('601', 'Ugovor o delu', NULL), ('602', 'Autorski ugovor', 'Autorski')");
            conn.commit();
        }
        List<String> redovi = new ArrayList<>();
        for (Object o : ((VOListResponse) new OzVrstaPrihodaVanRoComboDataLocator().loadData(OzVrstaPrihodaVanRoLookupVO.class)).getRows()) {
            OzVrstaPrihodaVanRoLookupVO vo = (OzVrstaPrihodaVanRoLookupVO) o;
            redovi.add(vo.getOzVrstaPrihodaVanRoId() + "|" + vo.getKratakNazivVrstePrihodaVanRo());
        }
        // The row with a NULL short name is still listed, and its short name reads back as null.
        assertEquals(List.of("601|null", "602|Autorski"), redovi);
    }
}
