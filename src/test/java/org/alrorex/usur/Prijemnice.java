package org.alrorex.usur;

import java.sql.Connection;
import java.sql.Statement;

/** The code lists, two cooperants and their receipts of two articles this year, as the receipt screen writes them. */
public final class Prijemnice {

    private Prijemnice() {
    }

    public static void sifarnici(Connection conn) throws Exception {
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO artikli (sifra, naziv, jedinicamere1, tarife_id) VALUES ('P1', 'Pšenica', 'kg', 1), ('K1', 'Kukuruz', 'kg', 1)");
            st.execute("INSERT INTO usur_artikli (usur_artikli_id, naziv, jmere, artikli_id, tarife_id) VALUES (1, 'Pšenica', 'kg', 1, 1), (2, 'Kukuruz', 'kg', 2, 1)");
            st.execute("INSERT INTO kooperanti (kooperanti_id, naziv, mesto, maticnibroj) VALUES (1, 'Petar Petrović', 'Bečej', '0101970800011'), (2, 'Jovan Jovanović', 'Sombor', '0202975800022')");
            st.execute("INSERT INTO usur_primese (usur_primese_id, vrsta, procenat) VALUES (2, 'Primese 2%', -2)");
            st.execute("INSERT INTO usur_vlaga (usur_vlaga_id, vrsta, procenat) VALUES (2, 'Vlaga 3%', -3)");
            st.execute("INSERT INTO usur_hltezina (usur_hltezina_id, vrsta, procenat) VALUES (2, 'Hl 1%', -1)");
            conn.commit();
        }
    }

    public static void unesi(Connection conn) throws Exception {
        sifarnici(conn);
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO usur_prijemnica (broj, datum, subjekti_id, objekti_id, kooperanti_id, usur_artikli_id, usur_hltezina_id, "
                    + "usur_primese_id, usur_vlaga_id, kolicina_bruto, kolicina_primese, kolicina_neto) VALUES "
                    + "('1', '2026-03-01', 1, 1, 1, 1, 2, 2, 2, 1000, -60, 940), "
                    + "('2', '2026-03-02', 1, 1, 2, 2, 1, 2, 1, 500, -10, 490), "
                    + "('3', '2026-03-05', 1, 1, 1, 1, 2, 2, 2, 500, -30, 470), "
                    + "('4', '2026-03-06', 1, 1, 1, 2, 1, 1, 1, 200, 0, 200)");
            conn.commit();
        }
    }
}
