/*
 * Holds the session's database connection and login-related settings in static fields, so every
 * class in the process shares one copy. Each value has a cuvaj (or set) method that stores it and
 * an uzmi (or get) method that returns it unchanged, with no checks and no synchronization. Each
 * value stays null, or 0 for idReferenta, until it is stored, so cuvajKonekciju must run before a
 * combo locator is built or loaded.
 */
package org.alrorex.api;

import java.sql.Connection;

public class Konekcija {
    /**
     * This is the connection the combo data locators use. Locators that copy it into a field when
     * constructed keep the old connection if it is replaced later.
     */
    private static Connection konekcija;
    private static String korisnik;
    /**
     * The array is kept by reference, so later changes to the array passed to cuvajLozinku show
     * through uzmiLozinku.
     */
    private static char[] lozinka;
    private static String url;
    private static String ovlascenjeMeni;
    private static String tabelaMeni;
    private static int idReferenta;
    private static String mestoUpdate;
    private static String strDriver;
    private static String strKonekcija;
    private static String mestoPozivaPrograma;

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
        Konekcija.korisnik = kor;
    }

    public static char[] uzmiLozinku() {
        return lozinka;
    }

    public static void cuvajLozinku(char[] loz) {
        Konekcija.lozinka = loz;
    }

    public static String uzmiUrl() {
        return url;
    }

    public static void cuvajUrl(String urls) {
        Konekcija.url = urls;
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
    
    public static void setMestoUpdate(String mestoUpd){
        mestoUpdate = mestoUpd;
    }

    public static String getMestoUpdate() {
        return mestoUpdate;
    }

    public static void cuvajStrDriver(String strDriv){
        strDriver = strDriv;
    }
    
    public static String uzmiStrDriver(){
        return strDriver;
    }

    public static void cuvajStrKonekcija(String strKon){
        strKonekcija = strKon;
    }
    
    public static String uzmiStrKonekcija(){
        return strKonekcija;
    }
    
    public static void cuvajMestoPozivaPrograma(String mestoPoziva){
        mestoPozivaPrograma = mestoPoziva;
    }
    
    public static String uzmiMestoPozivaPrograma(){
        return mestoPozivaPrograma;
    }
}
