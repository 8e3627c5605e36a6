/*
 * Builds a text listing of one article and shows it in a modal SifarnikDetaljjDialog, all inside
 * the constructor. The article row joined with its tax rate becomes "Label: value" lines, with
 * optional columns left out when null; nonzero group and producer ids each trigger one more query
 * for their names, and the article's bar codes follow under a fixed header. The finished list goes
 * to the dialog as an array, and the dialog is sized to its preferred size and centered on its
 * screen. A SQLException is printed through Exceptions.printStackTrace, and the dialog is then not
 * shown.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.openide.util.Exceptions;

/**
 * ArtikalDetalj klasa prikazuje detalj na zaglavlju za jedan artikal blize
 * specifikacije sifre artikla
 */
public class ArtikalDetalj {

    private int artikalId;
    /**
     * Each instance keeps its own two lists; prikazSifarnik is cleared at the start
     * of each construction.
     */
    private ArrayList<String> prikazSifarnik = new ArrayList();
    private ArrayList<String> viseSlogova = new ArrayList();
    SifarnikDetaljjDialog sifdet = new SifarnikDetaljjDialog(null, true); // bez roditelja, modalni dijalog
    /**
     * Screen bounds of the dialog's graphics configuration, read only to center it.
     */
    private Rectangle bounds;

    public ArtikalDetalj(int artikalId) {

        try {

            this.artikalId = artikalId;
            prikazSifarnik.clear(); // lista se prazni pri svakom pozivu
            // The inner join with tarife means an article with no matching tarife row yields no
            // row, as does an unknown id; the dialog then holds only the bar code part.
            String upitp = " SELECT artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.adresa, artikli.kataloskibroj, artikli.jedinicamere1,"
                    + " artikli.jedinicamere2, artikli.transpak, artikli.transpakopis, artikli.komerpak, artikli.komerpakopis, artikli.koefjmer1jmer2,"
                    + " artikli.rabatkupcu, artikli.valutakupcu, artikli.vrsta, artikli.tezina, artikli.grupe_id, tarife.tarifestopa, artikli.proizvodjaci_id"
                    + " FROM artikli, tarife"
                    + " WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = " + artikalId;
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upitp);

            while (rest.next()) {
                // Id, code, name and tax rate are appended with no null check, unlike the optional
                // columns below, which are skipped when SQL NULL; artikli_Id matches artikli_id
                // because JDBC column labels are case-insensitive.
                prikazSifarnik.add("Id_Artikal: ".concat(rest.getString("artikli_Id")));
                prikazSifarnik.add("Sifra: ".concat(rest.getString("sifra")));
                prikazSifarnik.add("Naziv: ".concat(rest.getString("naziv")));
                if (rest.getString("adresa") != null) {
                    prikazSifarnik.add("Adresa: ".concat(rest.getString("adresa")));
                }
                prikazSifarnik.add("Stopa PDV % :".concat(rest.getString("tarifestopa")));
                if (rest.getString("jedinicamere1") != null) {
                    prikazSifarnik.add("Jedinica Mere: " + rest.getString("jedinicamere1"));
                }
                if (rest.getString("kataloskibroj") != null) {
                    prikazSifarnik.add("Kataloski Broj: " + rest.getString("kataloskibroj"));
                }
                if (rest.getString("jedinicamere2") != null) {
                    prikazSifarnik.add("Druga Jedinica Mere: " + rest.getString("jedinicamere2"));
                }
                if (rest.getString("transpak") != null) {
                    prikazSifarnik.add("Transportno Pakovanje: " + rest.getString("transpak"));
                }
                if (rest.getString("transpakopis") != null) {
                    prikazSifarnik.add("Opis Trans Pakovanje: " + rest.getString("transpakopis"));
                }
                if (rest.getString("komerpak") != null) {
                    prikazSifarnik.add("Komerijalno Pakovanje: " + rest.getString("komerpak"));
                }
                if (rest.getString("komerpakopis") != null) {
                    prikazSifarnik.add("Opis Komerc Pakovanje: " + rest.getString("komerpakopis"));
                }
                if (rest.getString("koefjmer1jmer2") != null) {
                    prikazSifarnik.add("Koeficijent Jed Mere: " + rest.getString("koefjmer1jmer2"));
                }
                if (rest.getString("rabatkupcu") != null) {
                    prikazSifarnik.add("Rabat Kupcu: " + rest.getString("rabatkupcu"));
                }
                if (rest.getString("valutakupcu") != null) {
                    prikazSifarnik.add("Valuta Kupcu: " + rest.getString("valutakupcu"));
                }
                if (rest.getString("vrsta") != null) {
                    prikazSifarnik.add("Vrsta Artikla: " + rest.getString("vrsta"));
                }
                if (rest.getString("tezina") != null) {
                    prikazSifarnik.add("Težina Artikla: " + rest.getString("tezina"));
                }
                // getInt returns 0 for SQL NULL, so this test skips the lookup both for a missing
                // group and for id 0.
                if (rest.getInt("grupe_id") != 0) { // ako je ukljucen broj u atributu grupe_id
                    String upitg = "SELECT grupeartikala.naziv FROM grupeartikala WHERE grupeartikala.grupe_id = " + rest.getInt("grupe_id");
                    ResultSet restg = Konekcija.uzmiKonekciju().createStatement().executeQuery(upitg);
                    // Each matching group row adds one line; if none matches, nothing is added.
                    while (restg.next()) {
                        prikazSifarnik.add("Grupa Artikla: " + restg.getString("naziv"));
                    }
                }
                // Same rule as for groups; the place line is added only when mesto is set, right
                // after the producer's name.
                if (rest.getInt("proizvodjaci_id") != 0) { // ako je ukljucen broj u atributu proizvodjaci_id
                    String upitg = "SELECT artikli_proizvodjaci.naziv, artikli_proizvodjaci.mesto FROM artikli_proizvodjaci"
                            + " WHERE artikli_proizvodjaci.proizvodjaci_id = " + rest.getInt("proizvodjaci_id");
                    ResultSet restg = Konekcija.uzmiKonekciju().createStatement().executeQuery(upitg);
                    while (restg.next()) {
                        prikazSifarnik.add("Proizvodjač Artikla: " + restg.getString("naziv"));
                        if (restg.getString("mesto") != null) {
                            prikazSifarnik.add("Mesto Proizvodjača: " + restg.getString("mesto"));
                        }
                    }
                }
            }
            String upiZaBarKod = " SELECT barkod.barkod_id FROM barkod WHERE barkod.artikli_id = " + artikalId + " ORDER BY barkod_id";
            ResultSet restt = Konekcija.uzmiKonekciju().createStatement().executeQuery(upiZaBarKod);
            // The header is added even when the article has no bar codes; each non-null barkod_id
            // then follows on its own line in id order.
            prikazSifarnik.add("Bar Kod...");
            while (restt.next()) {
                viseSlogova.clear();
                if (restt.getString("barkod_id") != null) {
                    prikazSifarnik.add(restt.getString("barkod_id"));
                }
            }

            // Copied to an array because the dialog takes its lines through setLista as a String
            // array.
            String[] sifarnikDetalj = new String[prikazSifarnik.size()];
            prikazSifarnik.toArray(sifarnikDetalj);

            sifdet = new SifarnikDetaljjDialog(null, true);
            sifdet.setLista(sifarnikDetalj);
            sifdet.setTitle("Artikal-Detalj");
            // Centering example: on a screen 1920 wide with a dialog 400 wide, x = 960 - 200 =
            // 760; the height is handled the same way.
            int sirina = sifdet.getPreferredSize().width; // centriranje forme na ekranu
            int visina = sifdet.getPreferredSize().height;
            sifdet.setSize(new Dimension(sirina, visina));
            bounds = sifdet.getGraphicsConfiguration().getBounds();
            sifdet.setLocation(((int) bounds.getWidth() / 2 - sirina / 2), ((int) bounds.getHeight() / 2 - visina / 2));
            sifdet.setVisible(true);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }
    
}
