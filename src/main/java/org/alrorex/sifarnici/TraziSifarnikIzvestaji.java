package org.alrorex.sifarnici;

/**
 * Pretraga sifarnika za izvestaje: odabrani kljuc ide metodi pozivaoca (npr. setPrimKeyPartner).
 * Prazna sifra i polje znace pretragu po nazivu, od pocetka.
 */
public class TraziSifarnikIzvestaji extends TraziSifarnikPanel {

    public TraziSifarnikIzvestaji(String tabela, String sifra, String polje, Class<?> klasa, Object cilj,
            String metod) {
        // metodIzbor is null, so moving through the table calls nothing. Only Enter or a double
        // click calls metod.
        super(klasa, cilj, null, metod, sifra, upit(tabela, polje),
                new String[]{"Id", "Šifra", "Naziv", "Mesto"});
    }

    /**
     * Any table other than "artikli" searches partneri. A null or empty polje searches by name.
     * The four selected columns match the four headers.
     */
    static String upit(String tabela, String polje) {
        if ("artikli".equals(tabela)) {
            return "SELECT artikli_id, sifra, naziv, jedinicamere1 FROM artikli WHERE upper(CAST("
                    + (polje == null || polje.isEmpty() ? "naziv" : polje)
                    + " AS text)) LIKE upper(?) ORDER BY naziv LIMIT 1000";
        }
        return "SELECT partneri_id, partneri_sifra, kratak_naziv, mesto FROM partneri WHERE upper(CAST("
                + (polje == null || polje.isEmpty() ? "kratak_naziv" : polje)
                + " AS text)) LIKE upper(?) ORDER BY kratak_naziv LIMIT 1000";
    }
}
