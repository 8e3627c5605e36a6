/*
 * Supplies the article lookup query to the shared search panel and picks the callback target:
 * kontroler when it is not null, otherwise frame.
 */
package org.alrorex.sifarnici.art;

import org.alrorex.sifarnici.TraziSifarnikPanel;

/**
 * Skraceni sifarnik artikala za odabir. Pretrazuje zadato polje (sifra, naziv, ili barkod_id iz
 * tabele barkod) od upisanog pocetka; kljuc odabranog artikla vraca metodama pozivaoca.
 */
public class ArtikliSkracenoFrame extends TraziSifarnikPanel {

    public ArtikliSkracenoFrame(Class<?> klasa, Object kontroler, Object frame, String metodIzbor,
            String metodEnter, String sifra, String tabela, String polje) {
        super(klasa, kontroler != null ? kontroler : frame, metodIzbor, metodEnter, sifra,
                upit(tabela, polje), new String[]{"Id", "Šifra", "Naziv", "JM"});
    }

    public ArtikliSkracenoFrame(Class<?> klasa, Object kontroler, String metodIzbor, String metodEnter,
            String sifra, String tabela, String polje) {
        // Without a frame, the callbacks go to kontroler.
        this(klasa, kontroler, null, metodIzbor, metodEnter, sifra, tabela, polje);
    }

    private static String upit(String tabela, String polje) {
        if ("barkod".equals(tabela)) {
            // DISTINCT keeps one row per article when several of its barcodes match the typed
            // prefix. In this branch the barcode is the filtered column and rows are ordered by
            // article name.
            return "SELECT DISTINCT artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1"
                    + " FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id"
                    + " AND upper(barkod.barkod_id) LIKE upper(?) ORDER BY artikli.naziv LIMIT 1000";
        }
        // polje is both the filtered column and the sort column; casting it to text lets numeric
        // columns be matched by prefix too.
        return "SELECT artikli_id, sifra, naziv, jedinicamere1 FROM artikli WHERE upper(CAST("
                + polje + " AS text)) LIKE upper(?) ORDER BY " + polje + " LIMIT 1000";
    }
}
