package org.alrorex.sifarnici.partneri;

import org.alrorex.sifarnici.TraziSifarnikPanel;

/**
 * Skraceni sifarnik partnera za odabir. Pretrazuje zadato polje (npr. partneri_sifra,
 * kratak_naziv, ili tekuciracun iz partneri_tekuci) od upisanog pocetka; kljuc odabranog partnera
 * vraca metodama pozivaoca (kontroler ili panel, koji nije null).
 */
public class PartneriSkracenoFrame extends TraziSifarnikPanel {

    public PartneriSkracenoFrame(Class<?> klasa, Object kontroler, Object frame, String metodIzbor,
            String metodEnter, String sifra, String tabela, String polje) {
        // Callbacks go to kontroler, or to frame when kontroler is null.
        super(klasa, kontroler != null ? kontroler : frame, metodIzbor, metodEnter, sifra,
                upit(tabela, polje), new String[]{"Id", "Šifra", "Naziv", "Mesto"});
    }

    private static String upit(String tabela, String polje) {
        if ("partneri_tekuci".equals(tabela)) {
            // Searches by account through partneri_tekuci. The fourth column shows the account
            // instead of mesto. DISTINCT covers the account too, so a partner with two matching
            // accounts appears twice.
            return "SELECT DISTINCT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv,"
                    + " partneri_tekuci.tekuciracun FROM partneri, partneri_tekuci"
                    + " WHERE partneri.partneri_id = partneri_tekuci.partneri_id"
                    + " AND upper(partneri_tekuci.tekuciracun) LIKE upper(?) ORDER BY partneri.kratak_naziv LIMIT 1000";
        }
        // polje is placed into the WHERE and ORDER BY as given, so it must be a partneri column.
        return "SELECT partneri_id, partneri_sifra, kratak_naziv, mesto FROM partneri WHERE upper(CAST("
                + polje + " AS text)) LIKE upper(?) ORDER BY " + polje + " LIMIT 1000";
    }
}
