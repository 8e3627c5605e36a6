/*
 * Runs the pallet combo locator against temporary tables that hold one pallet with three item
 * lines. It then checks that the locator returns a single row for that pallet, with the bruto,
 * neto and crate amounts of all its lines added together.
 */
package org.alrorex.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.otkup.PaleteOtkupLookupVO;
import org.junit.jupiter.api.Test;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Izmerene palete objekta za prijem: db/*.sql jos nema tabele paleta otkupa, pa ih test pravi
 * privremeno, samo sa kolonama koje upit cita.
 */
class OtkupPaletePrijemComboDataLocatorTest {

    @Test
    void paletaSaDvaArtiklaJednom() throws Exception {
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("CREATE TEMP TABLE otkup_palete (otkup_palete_id int, kapacitet int, oznaka_palete varchar(20), "
                    + "objekti_id int, status_merenja int)");
            st.execute("CREATE TEMP TABLE otkup_palete_stavke (otkup_palete_id int, artikli_id int, partneri_id int, "
                    + "bruto_tezina_ulaz numeric(12,2), neto_tezina_ulaz numeric(12,2), broj_gajbi_ulaz int)");
            // Pallet 7 belongs to object 1, matching the objektiId set on the locator below.
            st.execute("INSERT INTO otkup_palete VALUES (7, 40, 'P-7', 1, 2)");
            // Three lines for partner 3, two of them for item 1: bruto 100 + 50 + 20 = 170, neto
            // 90 + 45 + 18 = 153, crates 10 + 5 + 2 = 17.
            st.execute("INSERT INTO otkup_palete_stavke VALUES (7, 1, 3, 100, 90, 10), (7, 2, 3, 50, 45, 5), (7, 1, 3, 20, 18, 2)");
            // Committed before the locator runs its query.
            conn.commit();
        }
        OtkupPaletePrijemComboDataLocator locator = new OtkupPaletePrijemComboDataLocator();
        locator.setObjektiId(1);
        locator.setPartneriId(3);
        List<String> redovi = new ArrayList<>();
        for (Object o : ((VOListResponse) locator.loadData(PaleteOtkupLookupVO.class)).getRows()) {
            PaleteOtkupLookupVO vo = (PaleteOtkupLookupVO) o;
            redovi.add(vo.getOtkupPaleteId() + "|" + vo.getBrutoUlaz() + "|" + vo.getNetoUlaz() + "|" + vo.getPopunjeno());
        }
        // One row only, even though the pallet holds two different items; popunjeno equals the
        // crate sum of 17.
        assertEquals(List.of("7|170.00|153.00|17"), redovi);
    }
}
