/*
 * Tests the primese code list through Sifarnik, reading usur_primese back as "id|vrsta|procenat"
 * strings. The assertions expect one row with id 1 before each test, so a new class gets id 2 and
 * retyping id 1 must be refused.
 */
package org.alrorex.usur.primese;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.usur.Prijemnice;
import org.alrorex.usur.Sifarnik;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;

class PrimesePanelTest {

    private java.sql.Connection conn;
    private PrimesePanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        ekran = (PrimesePanel) Prijemnice.otvori("Primese");
    }

    @AfterEach
    void zatvori() throws Exception {
        Prijemnice.zatvori();
    }

    /**
     * ORDER BY 1 sorts the joined strings as text, so "10|..." would come before "2|..."; with ids
     * 1 and 2 the order follows the ids. The commit ends the read transaction.
     */
    private List<String> redovi() throws Exception {
        List<String> r = new java.util.ArrayList<>();
        try (java.sql.Statement st = conn.createStatement();
             java.sql.ResultSet rs = st.executeQuery("SELECT usur_primese_id || '|' || vrsta || '|' || procenat FROM usur_primese ORDER BY 1")) {
            while (rs.next()) {
                r.add(rs.getString(1));
            }
            conn.commit();
        }
        return r;
    }

    @Test
    void unosKlase() throws Exception {
        assertNull(Sifarnik.unesi(ekran, "vrstaUsurPrimese", "Primese 2,5%", "procenatUsurPrimese", "-2.5"));
        // The entered -2.5 reads back as -2.50 in the second row, after the existing one.
        assertEquals("2|Primese 2,5%|-2.50", redovi().get(1));
    }

    @Test
    void postojecaSifraJavljaGresku() throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        // Enter on the existing id must bring the duplicate message and leave the row count at
        // one.
        assertEquals("Primesa je uneta\n", Sifarnik.sifra(ekran, "usurPrimeseId", "1"));
        assertEquals(1, redovi().size());
    }
}
