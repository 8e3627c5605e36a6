package org.alrorex.sifarnici;

/**
 * Pretraga sifarnika na formama za unos; radi isto kao pretraga za izvestaje.
 */
public class TraziSifarnikUnos extends TraziSifarnikIzvestaji {

    /**
     * Same query and callback as the report search, only a different type.
     */
    public TraziSifarnikUnos(String tabela, String sifra, String polje, Class<?> klasa, Object cilj,
            String metod) {
        super(tabela, sifra, polje, klasa, cilj, metod);
    }
}
