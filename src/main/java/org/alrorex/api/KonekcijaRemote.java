/*
 * Keeps a second, separate set of static connection and login values. It has the same cuvaj/uzmi
 * pairs as Konekcija but lacks the update-place, driver, connection-string and caller fields.
 * Storing a value in one class never changes the other, so code must use the holder it means.
 * Every value starts null, or 0 for idReferenta.
 */
package org.alrorex.api;

import java.sql.Connection;

public class KonekcijaRemote {
    private static Connection konekcija;
    private static String korisnik;
    /**
     * As in Konekcija, the array is held by reference, so changes to the caller's array show
     * through uzmiLozinku.
     */
    private static char[] lozinka;
    private static String url;
    private static String ovlascenjeMeni;
    private static String tabelaMeni;
    private static int idReferenta;
    
     public static Connection uzmiKonekciju(){
       return konekcija;
    }

     public static void cuvajKonekciju(Connection con){
       konekcija = con;
    }
    
    public static String uzmiKorisnika() {
        return korisnik;
    }

    public static void cuvajKorisnika(String kor) {
        KonekcijaRemote.korisnik = kor;
    }

    public static char[] uzmiLozinku() {
        return lozinka;
    }

    public static void cuvajLozinku(char[] loz) {
        KonekcijaRemote.lozinka = loz;
    }

    public static String uzmiUrl() {
        return url;
    }

    public static void cuvajUrl(String urls) {
        KonekcijaRemote.url = urls;
    }
    
     public static void cuvajOvlascenjeMeni(String ovlascenjeMenis){
        ovlascenjeMeni = ovlascenjeMenis;
    }

    public static String uzmiOvlascenjeMeni(){
        return ovlascenjeMeni;
    }

    public static void cuvajTabelaMeni(String tabelaMenis){
        tabelaMeni = tabelaMenis;
    }

    public static String uzmiTabelaMeni(){
        return tabelaMeni;
    }

    
    public static void cuvajIdReferenta(int idReferentas){
        idReferenta = idReferentas;
    }

    public static int uzmiIdReferenta(){
        return idReferenta;
    }
}
