package org.alrorex.api;

/**
 * Ova klasa ima zadatak da prikaze dati naziv tabele, npr. u combo box-u
 *
 */
public class TableName {

    /**
     * Naziv tabele
     */
    String tname;

    /**
     * Konstruktor klase u koji se prosledjuje naziv tabele (String)
     *
     * @param name
     */
    public TableName(String name) {
        // The name is kept as given, and toString returns it unchanged, including null.
        tname = name;
    }

    /**
     * Metoda preko koje se vraca naziv tabele kao String
     *
     * @return tname
     */
    @Override
    public String toString() {
        return tname;
    }
}
