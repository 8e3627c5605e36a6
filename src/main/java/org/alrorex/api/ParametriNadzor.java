/*
 * Loads the rows of the nadzor parameter table into a static in-memory cache and serves typed
 * lookups from it, along with a few direct queries on the shared connection from Konekcija.
 * sacuvajParametreNadzora must run before any get...Vrednost method. sacuvajPocetniKrajnjiDatum
 * must run before the period date getters and kontrolaDatumaKnjizenja; the constructor runs both,
 * in that order. Each cached row is a string "key|value|type", and each typed getter finds a row,
 * splits it and returns a value only when the type code matches its own letter.
 * kontrolaUpdateReport compares the modification time of a remote file with that of a local copy
 * and builds a message for the user.
 */
package org.alrorex.api;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

/**
 * All state is static, so instances carry nothing of their own; constructing one only reloads the
 * shared fields for every caller.
 */
public class ParametriNadzor {
    /**
     * Bounds of the allowed posting period; they stay null until sacuvajPocetniKrajnjiDatum has
     * parsed them.
     */
    private static Date pocetniDatum;
    private static Date krajnjiDatum;
    private static Date inicijalniDatum;
    /**
     * One shared formatter with the pattern dd.MM.yyyy, used both for the period bounds and for
     * type D values, so a stored date must be written in that form.
     */
    private static DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Stays null until sacuvajParametreNadzora runs; every getter that loops over it throws
     * NullPointerException before then.
     */
    private static ArrayList<String> redNadzora = null;
    /**
     * LIKE without wildcards acts as equality here, and Upper makes the stored key match in any
     * letter case.
     */
    private static String queryp = "SELECT nadzor.nadzor_vrednost, nadzor.nadzor_type "
            + " FROM nadzor WHERE Upper(nadzor_skraceno) LIKE 'POCDAT'";

    private static String queryk = "SELECT nadzor.nadzor_vrednost, nadzor.nadzor_type "
            + "FROM nadzor WHERE Upper(nadzor_skraceno) LIKE 'KRDAT'";

    public ParametriNadzor() {

        // Parameters load first, then the period bounds; the two loads do not depend on each
        // other.
        sacuvajParametreNadzora();
        sacuvajPocetniKrajnjiDatum();
    }

    public static void sacuvajPocetniKrajnjiDatum() {
        try {
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rest = stmt.executeQuery(queryp);
            // If several rows match, the last one parsed wins; a value that fails to parse is
            // logged and leaves the field at its previous value, which is null on the first load.
            while (rest.next()) {
                try {
                    pocetniDatum = df.parse(rest.getString("nadzor_vrednost"));
                } catch (ParseException ex) {
                    Logger.getLogger(ParametriNadzor.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            rest.close();
        } catch (SQLException ex) {
            Logger.getLogger(ParametriNadzor.class.getName()).log(Level.SEVERE, null, ex);
        }

        // A separate try block, so an SQL failure while reading the start date still lets the end
        // date load.
        try {
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rest = stmt.executeQuery(queryk);
            while (rest.next()) {
                try {
                    krajnjiDatum = df.parse(rest.getString("nadzor_vrednost"));
                } catch (ParseException ex) {
                    Logger.getLogger(ParametriNadzor.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            rest.close();
        } catch (SQLException ex) {
            Logger.getLogger(ParametriNadzor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void sacuvajParametreNadzora() {
        try {
            String query = "SELECT nadzor.nadzor_skraceno,nadzor.nadzor_vrednost, nadzor.nadzor_type "
                    + " FROM nadzor ORDER BY nadzor.nadzor_skraceno";
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rest = stmt.executeQuery(query);
            // The list is replaced only after executeQuery has succeeded, so a failed query leaves
            // the previous cache in place.
            redNadzora = new ArrayList<String>();
            while (rest.next()) {
                String red = rest.getString(1).concat("|").concat(rest.getString(2)).concat("|").concat(rest.getString(3));
                redNadzora.add(red);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public static Date uzmiPocetniDatum() {
        return pocetniDatum;
    }

    public static Date uzmiKrajnjiDatum() {
        return krajnjiDatum;
    }

    public static java.sql.Date getPocetniJavaSqlDate() {
        // Keeps the same millisecond value; throws NullPointerException if the start date was
        // never loaded.
        return new java.sql.Date(pocetniDatum.getTime());
    }

    public static java.sql.Date getKrajnjiJavaSqlDate() {
        return new java.sql.Date(krajnjiDatum.getTime());
    }

    public static String getStringVrednost(String skraceno) {
        String redZaObradu = null;
        String[] niz;
        String vrati = null;
        // Matching is by substring over the whole row text, not just the key column, so the first
        // row in key order whose key, value or type contains skraceno is taken.
        for (int i = 0; i < redNadzora.size(); i++) {
            if (redNadzora.get(i).indexOf(skraceno) != -1) {
                redZaObradu = redNadzora.get(i);
                break;
            }
        }

        if (redZaObradu != null) {
            // For example, "ABC|10|I" splits into ["ABC", "10", "I"]: index 1 is the value and
            // index 2 the type code.
            niz = redZaObradu.split("\\|");
            // Returns null both when no row matches and when the row's type is not S.
            if (niz[2].equals("S")) {
                vrati = niz[1];
            }
        }
        return vrati;
    }

    public static Integer getIntegerVrednost(String skraceno) {
        String redZaObradu = null;
        String[] niz;
        // Returns -1 when no row matches or the type is not I; a value that is not an integer
        // makes parseInt throw NumberFormatException.
        Integer vrati = -1;
        for (int i = 0; i < redNadzora.size(); i++) {
            if (redNadzora.get(i).indexOf(skraceno) != -1) {
                redZaObradu = redNadzora.get(i);
                break;
            }
        }

        if (redZaObradu != null) {
            niz = redZaObradu.split("\\|");
            if (niz[2].equals("I")) {
                vrati = Integer.parseInt(niz[1]);
            }
        }

        return vrati;
    }

    public static Double getDoubleVrednost(String skraceno) {
        String redZaObradu = null;
        String[] niz;
        Double vrati = null;
        for (int i = 0; i < redNadzora.size(); i++) {
            if (redNadzora.get(i).indexOf(skraceno) != -1) {
                redZaObradu = redNadzora.get(i);
                break;
            }
        }

        if (redZaObradu != null) {
            niz = redZaObradu.split("\\|");
            // Type L values are parsed as double; in any other case the result is null.
            if (niz[2].equals("L")) {
                vrati = Double.parseDouble(niz[1]);
            }
        }

        return vrati;
    }

    public static BigDecimal getBigDecimalVrednost(String skraceno) {
        String redZaObradu = null;
        String[] niz;
        BigDecimal vrati = null;
        for (int i = 0; i < redNadzora.size(); i++) {
            if (redNadzora.get(i).indexOf(skraceno) != -1) {
                redZaObradu = redNadzora.get(i);
                break;
            }
        }

        if (redZaObradu != null) {
            niz = redZaObradu.split("\\|");
            if (niz[2].equals("N")) {
                // The value passes through Double first, so BigDecimal.valueOf gives the double's
                // shortest form: a stored "12.50" comes back as 12.5.
                Double iznos = Double.parseDouble(niz[1]);
                vrati = BigDecimal.valueOf(iznos);
            }
        }

        return vrati;
    }

    public static Date getDateVrednost(String skraceno) throws ParseException {
        String redZaObradu = null;
        String[] niz;
        Date vrati = null;
        for (int i = 0; i < redNadzora.size(); i++) {
            if (redNadzora.get(i).indexOf(skraceno) != -1) {
                redZaObradu = redNadzora.get(i);
                break;
            }
        }

        if (redZaObradu != null) {
            niz = redZaObradu.split("\\|");
            if (niz[2].equals("D")) {

                // A malformed date is not caught here; the ParseException goes to the caller.
                vrati = df.parse(niz[1]);
            }
        }

        return vrati;
    }

    public static java.sql.Date getDateSqlVrednost(String skraceno) throws ParseException {
        String redZaObradu = null;
        String[] niz;
        java.sql.Date vrati = null;
        for (int i = 0; i < redNadzora.size(); i++) {
            if (redNadzora.get(i).indexOf(skraceno) != -1) {
                redZaObradu = redNadzora.get(i);
                break;
            }
        }

        if (redZaObradu != null) {
            niz = redZaObradu.split("\\|");
            if (niz[2].equals("D")) {
                Date datum = df.parse(niz[1]);
                // Parsed with the same dd.MM.yyyy formatter, then wrapped with the same
                // millisecond value.
                vrati = new java.sql.Date(datum.getTime());
            }
        }

        return vrati;
    }

    public static Boolean kontrolaDatumaKnjizenja(java.sql.Date datumKnjizenja) {
        Boolean vrati = true;
        // Both bounds are inclusive at the exact millisecond. Because the bounds are parsed to
        // midnight, a posting dated on the end day but carrying a later time of day counts as
        // after the end and returns false.
        if (datumKnjizenja.before(pocetniDatum) || datumKnjizenja.after(krajnjiDatum)) {
            vrati = false;
        }
        return vrati;
    }

    /**
     * The same range check for java.util.Date arguments; both overloads need the period bounds
     * loaded, or before/after throws NullPointerException.
     */
    public static Boolean kontrolaDatumaKnjizenja(Date datumKnjizenja) {
        Boolean vrati = true;
        if (datumKnjizenja.before(pocetniDatum) || datumKnjizenja.after(krajnjiDatum)) {
            vrati = false;
        }
        return vrati;
    }

    /**
     * Returns null when no subject row exists or the query fails. The commit in finally runs on
     * both paths, after the return value is fixed.
     */
    public static String getRacunZaSubjekt(int subjektiId) {
        try {
            String vratiNazivRacuna = null;
            String query = "SELECT subjekti.racun_za_subjekt"
                    + " FROM subjekti WHERE subjekti.subjekti_id = " + subjektiId;
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                vratiNazivRacuna = rset.getString(1);
            }
            return vratiNazivRacuna;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        } finally {
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Same pattern as getRacunZaSubjekt, reading stampa_racun from partneri; null when there is no
     * row or on error.
     */
    public static String getRacunZaPartnera(int partneriId) {
        try {
            String vratiNazivRacuna = null;
            String query = "SELECT partneri.stampa_racun"
                    + " FROM partneri WHERE partneri.partneri_id = " + partneriId;
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                vratiNazivRacuna = rset.getString(1);
            }
            return vratiNazivRacuna;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        } finally {
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public static char getCharStampaVrednost(String skraceno) {
        String redZaObradu = null;
        String[] niz;
        // Returns char 0 when no row matches or the type is not S.
        char vratiStampa = 0;
        for (int i = 0; i < redNadzora.size(); i++) {
            if (redNadzora.get(i).indexOf(skraceno) != -1) {
                redZaObradu = redNadzora.get(i);
                break;
            }
        }

        if (redZaObradu != null) {
            niz = redZaObradu.split("\\|");
            if (niz[2].equals("S")) {
                // vrednost je niz kodova znakova razdvojenih zarezom
                String[] nizStampa = niz[1].split(",");
                int prvi = 0;
                char cCHR12;
                // The codes are added together, not joined into a string: "27,64" gives 27 after
                // the first pass and 91 after the second. The cast back to char keeps only the low
                // 16 bits of the sum.
                for (int i = 0; i < nizStampa.length; i++) {
                    cCHR12 = (char) Integer.parseInt(nizStampa[i]);
                    if (prvi == 0) {
                        vratiStampa = cCHR12;
                        prvi = 1;
                    } else {
                        vratiStampa = (char) (vratiStampa + cCHR12);
                    }
                }
            }
        }
        return vratiStampa;
    }

    public static boolean zakljucanaPrijava(int idDokumenta) {
        boolean tacno = false;
        try {
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            // The database function may return several rows; any nonzero o_status means locked,
            // and no rows means false.
            String query = "SELECT o_status FROM provera_zakljucaneog_dokumenta(" + idDokumenta + ")";
            ResultSet rest = stmt.executeQuery(query);
            while (rest.next()) {
                if (rest.getInt(1) != 0) {
                    tacno = true;
                    break;
                }
            }
            rest.close();
            stmt.close();
            return tacno;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            // Returns whatever tacno held when the failure happened: false unless a nonzero status
            // had already been seen.
            return tacno;
        } finally {
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public static String kontrolaUpdateReport() {
        String updateReport;
        String localReportZip;
        String porukaUpdate = "";
        Date remoteFileDate;
        Date LocalFileDate;
        boolean imaUpdate;
        // Without a connection the parameters cannot be relied on, so an empty message is
        // returned.
        if(Konekcija.uzmiKonekciju() == null)
            return porukaUpdate;
        
        // A call place of SHARE, in any letter case, selects the UPD_SHREP parameter, otherwise
        // UPD_VPREP; either one must be stored with type S or the lookup gives null.
        if (Konekcija.uzmiMestoPozivaPrograma().toUpperCase().equals("SHARE")) {
            updateReport = getStringVrednost("UPD_SHREP");
        } else {
            updateReport = getStringVrednost("UPD_VPREP");
        }
        if (updateReport == null) {
            porukaUpdate = "Nema informacija za ažuriranje reporta.\n";
            return porukaUpdate;
        }
        try {
            URL url = new URL(updateReport);
            HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            // HttpURLConnection reports 0 when the server sends no Last-Modified header; that case
            // skips to the generic message at the end.
            long date = httpCon.getLastModified();
            if (date != 0) {
                porukaUpdate = "Poslednja izmena report.zip Server...\n" + sdf.format(new Date(date)) + "\n";
                remoteFileDate = new Date(date);
                // The local copy is expected in a downloads folder under the working directory,
                // with the path built from backslash separators.
                localReportZip = System.getProperty("user.dir") + "\\downloads\\report.zip";
                File localReportFile = new File(localReportZip);
                if (!localReportFile.exists()) {
                    porukaUpdate += "Nema informacija lokalni report.\n"
                            + "--- Poruka za Vas --- !!!\n"
                            + "Potrebno je da izvršite ažuriranjem reporta\n"
                            + sdf.format(remoteFileDate) + " --- Server\n"
                            + "Postupak...\n"
                            + "1.Dugme Download report...\n"
                            + "2.Dugme Raspakuj report...\n"
                            + "3.Po završetku nastavite rad...\n"
                            + "--- Kraj poruke --- !!!\n";
                    return porukaUpdate;                    
                }
                LocalFileDate = new Date(new File(localReportZip).lastModified());
                // An update is requested only when the server file is strictly newer; equal times
                // fall into the no-update branch.
                imaUpdate = remoteFileDate.after(LocalFileDate);
                if (imaUpdate) {
                    porukaUpdate += "--- Poruka za Vas --- !!!\n"
                            + "Potrebno je da izvršite ažuriranjem reporta\n"
                            + sdf.format(remoteFileDate) + " --- Server\n"
                            + sdf.format(LocalFileDate) + " --- Klujent \n"
                            + "Postupak...\n"
                            + "Potrebno je da izvršite ažuriranjem reporta\n"
                            + "1.Dugme Download report...\n"
                            + "2.Dugme Raspakuj report...\n"
                            + "3.Po završetku nastavite rad...\n"
                            + "--- Kraj poruke --- !!!\n";
                    return porukaUpdate;
                } else {
                    porukaUpdate += "--- Poruka za vas ---\n"
                            + "Nema potrebe za ažuriranjem reporta\n"
                            + sdf.format(remoteFileDate) + " --- Server\n"
                            + sdf.format(LocalFileDate) + " --- Klijent\n"
                            + "--- Kraj poruke ---\n";
                    return porukaUpdate;
                }
            }
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
            // Returns the message built so far, which is empty if the failure came before the
            // server time was read.
            return porukaUpdate;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return porukaUpdate;
        }
        // Reached only when the server gave no modification time.
        porukaUpdate = "Nema informacija za ažuriranje reporta.\n";
        return porukaUpdate;
    }

    public static Integer vratiVerziju() {
        Integer intVerzija = 0;
        try {
            String upit = "SELECT version()";
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            int pozicijaBlank;
            int pozicijaTacka;
            String verzija;
            String strVer;
            while (rest.next()) {
                // glavni i prvi sporedni broj verzije spojeni bez tacke
                verzija = rest.getString(1);
                pozicijaBlank = verzija.indexOf(" ");
                pozicijaTacka = verzija.indexOf(".");
                // With "PostgreSQL 12.4 on ...", the text runs from after the first blank to one
                // character past the first dot, giving "12.4", and removing the dot gives 124.
                strVer = verzija.substring(pozicijaBlank + 1, pozicijaTacka + 2);
                strVer = strVer.replace(".", "");
                intVerzija = Integer.parseInt(strVer);
                // version() yields a single row, so the loop sets intVerzija at most once; it
                // stays 0 if the query fails.
                System.out.println("Verzija postgresql:" + intVerzija);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);

        } finally {
            try {
                // Commits in finally so the read does not leave a transaction open, whether the
                // query succeeded or failed.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return intVerzija;


    }
}
