/*
 * Drives the code-list screen opened as "Artikli otkupa" through Sifarnik and checks usur_artikli
 * over a separate JDBC connection. Each test starts from one article with code P1 and one
 * usur_artikli row with id 1, so a new entry is expected to take id 2 and retyping id 1 must be
 * refused with a message.
 */
package org.alrorex.usur.artikli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.ResultSet;
import java.sql.Statement;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.usur.Prijemnice;
import org.alrorex.usur.Sifarnik;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;

class ArtikliPanelTest {

    private java.sql.Connection conn;
    private ArtikliPanel ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('P1', 'Pšenica rod 2026', 'kg', 1)");
            st.execute("INSERT INTO usur_artikli (usur_artikli_id, naziv, jmere, artikli_id, tarife_id) VALUES (1, 'Kukuruz', 'kg', 1, 1)");
            conn.commit();
        }
        ekran = (ArtikliPanel) Prijemnice.otvori("Artikli otkupa");
    }

    @AfterEach
    void zatvori() throws Exception {
        Prijemnice.zatvori();
    }

    /**
     * Returns the first column of the first row, or null when there is none; the commit ends this
     * connection's transaction so each call starts a fresh one.
     */
    private String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    @Test
    void unosArtiklaOtkupaVezanogZaArtikal() throws Exception {
        // Null means neither Insert nor Save showed a message. The expected string is name, unit,
        // artikli_id and tariff: the typed code P1 must end up as artikli_id 1, and the new row
        // takes id 2 after the seeded 1.
        assertNull(Sifarnik.unesi(ekran, "usurNazivArtikla", "Pšenica", "usurJmere", "kg", "sifraArtikla", "P1", "tarifeId", "2"));
        assertEquals("Pšenica|kg|1|2", jedan("SELECT naziv || '|' || jmere || '|' || artikli_id || '|' || tarife_id FROM usur_artikli WHERE usur_artikli_id = 2"));
    }

    @Test
    void postojecaSifraJavljaGresku() throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        // Enter on the seeded id must give the duplicate message, and the table must still hold
        // just that row.
        assertEquals("Artikal je unet\n", Sifarnik.sifra(ekran, "usurArtikliId", "1"));
        assertEquals("1", jedan("SELECT count(*) FROM usur_artikli"));
    }
}
