/*
 * Builds a text detail view of a partner found by its PIB and shows it in a SifarnikDetaljjDialog
 * during construction. The first query binds the PIB to a PreparedStatement and stores the partner
 * id from its rows in idPartnera. That id is then concatenated into four follow-up queries for
 * contacts, current accounts, referents and region, each of which appends a heading and one line
 * per row to prikazSifarnik. Every statement goes into a local list right after it is created, and
 * the finally block closes them all.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.openide.util.Exceptions;

public class PartnerDetaljPib
{
    /**
     * Kept per instance; cleared at the start of each constructor.
     */
    private ArrayList<String> prikazSifarnik = new ArrayList<String>();
    /**
     * Scratch buffer reused by each row loop and cleared before every row, so a display line
     * carries only that row's values.
     */
    private ArrayList<String> viseSlogova = new ArrayList<String>();
    /**
     * Replaced by a new dialog in the constructor before the list is set, so the shown dialog is
     * the one created there.
     */
    SifarnikDetaljjDialog sifdet = new SifarnikDetaljjDialog(null,true);
    /**
     * Screen area used to center the dialog.
     */
    private Rectangle bounds;
    /**
     * Assigned from every row of the first query. If several partners share the PIB, the last
     * row's id drives the follow-up queries. If none match, it stays null, the SQL reads
     * "partneri_id = null", which matches no rows, and only the headings appear.
     */
    private Integer idPartnera;
    
    /**
     * Running the queries and showing the dialog both happen here. An SQLException is reported and
     * swallowed, so the caller always gets an instance, and no dialog appears if the failure comes
     * first.
     */
    public PartnerDetaljPib(String pibPartnera)
    {
        // Holds every statement opened below so the finally block can close each one regardless of
        // where a failure happens.
        ArrayList<Statement> naredbe = new ArrayList<Statement>();
        try 
            {
                prikazSifarnik.clear();
                String upitp = " SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto,"
                        + " partneri.adresa, partneri.pib, partneri.jmbg FROM partneri"
                        + " WHERE partneri.pib = ?";
                // The PIB is bound as parameter 1 instead of being concatenated. The statement is
                // registered in naredbe before execution, so it is closed even if executeQuery
                // throws.
                PreparedStatement pstmt = Konekcija.uzmiKonekciju().prepareStatement(upitp);
                naredbe.add(pstmt);
                pstmt.setString(1, pibPartnera);
                ResultSet rest = pstmt.executeQuery();
                // When several partners share the PIB, the record lines of each are appended one
                // after another.
                while (rest.next())
                    {
                    idPartnera = rest.getInt("partneri_id");
                    // No prazno here, because the id column of a matched row is read from the same
                    // column that fills idPartnera.
                    prikazSifarnik.add("Id_partner: ".concat(rest.getString("partneri_id")));
                    prikazSifarnik.add("Sifra: ".concat(prazno(rest.getString("partneri_sifra"))));
                    prikazSifarnik.add("Naziv: ".concat(prazno(rest.getString("kratak_naziv"))));
                    prikazSifarnik.add("Mesto: ".concat(prazno(rest.getString("mesto"))));
                    prikazSifarnik.add("Adresa: ".concat(prazno(rest.getString("adresa"))));
                    // PIB and JMBG lines are added only for non-null values; JDBC matches column
                    // labels case-insensitively, so "PIB" and "pib" name the same column.
                    if (rest.getString("PIB")!=null)
                        {
                        prikazSifarnik.add("PIB: ".concat(rest.getString("pib")));
                        }
                    if (rest.getString("jmbg")!=null)
                        {
                        prikazSifarnik.add("JMBG: ".concat(rest.getString("jmbg")));
                        }
                    }
                rest.close();
                String upitk = " SELECT partneri_kontakti.tip, partneri_kontakti.kontakt, partneri_kontakti.kontaktosoba,"
                        + " partneri_kontakti.zvanje, partneri_kontakti.funkcija FROM partneri_kontakti"
                        + " WHERE partneri_kontakti.partneri_id = " + idPartnera;
                // Each follow-up query gets its own Statement, registered before execution so the
                // finally block closes it.
                Statement stk = Konekcija.uzmiKonekciju().createStatement();
                naredbe.add(stk);
                ResultSet restk = stk.executeQuery(upitk);
                // The heading is added even if no contact rows follow.
                prikazSifarnik.add("Kontakt: ");
                while (restk.next())
                    {
                    // Cleared per row so one contact's values do not leak into the next line.
                    viseSlogova.clear();
                    // tip is kept even when null and prints as "null"; the other four columns are
                    // added only when non-null, e.g. "[tel, 123]".
                    viseSlogova.add(restk.getString("tip"));
                    if (restk.getString("kontakt")!=null)
                        {
                        viseSlogova.add(restk.getString("kontakt"));
                        }
                    if (restk.getString("kontaktosoba")!=null)
                        {
                        viseSlogova.add(restk.getString("kontaktosoba"));
                        }
                    if (restk.getString("zvanje")!=null)
                        {
                        viseSlogova.add(restk.getString("zvanje"));
                        }
                    if (restk.getString("funkcija")!=null)
                        {
                        viseSlogova.add(restk.getString("funkcija"));
                        }
                    prikazSifarnik.add(viseSlogova.toString());
                    }
                restk.close();
                // Sorting by vaznost fixes the order of the account lines, each of which starts
                // with that value.
                String upitt = " SELECT partneri_tekuci.tekuciracun, partneri_tekuci.vaznost, partneri_tekuci.nazivbanke"
                        + " FROM partneri_tekuci WHERE partneri_tekuci.partneri_id = " + idPartnera                                
                        + " ORDER BY vaznost";
                Statement stt = Konekcija.uzmiKonekciju().createStatement();
                naredbe.add(stt);
                ResultSet restt = stt.executeQuery(upitt);
                prikazSifarnik.add("Tekuci racun: ");
                while (restt.next())
                    {
                    viseSlogova.clear();
                    viseSlogova.add(restt.getString("vaznost"));
                    if (restt.getString("tekuciracun")!=null)
                        {
                        viseSlogova.add(restt.getString("tekuciracun"));
                        }
                    if (restt.getString("nazivbanke")!=null)
                        {
                        viseSlogova.add(restt.getString("nazivbanke"));
                        }
                    prikazSifarnik.add(viseSlogova.toString());
                    }
                restt.close();
                // Joins referenti_partneri to referenti and sorts by surname; naziv is always the
                // first value of a referent line.
                String upitr = " SELECT referenti.naziv, referenti.ime, referenti.prezime FROM referenti_partneri,referenti"
                        + " WHERE referenti_partneri.partneri_id = " + idPartnera + " AND referenti.referenti_id = referenti_partneri.referenti_id"
                        + " ORDER BY prezime";
                Statement str = Konekcija.uzmiKonekciju().createStatement();
                naredbe.add(str);
                ResultSet restr = str.executeQuery(upitr);
                prikazSifarnik.add("Referent: ");
                while (restr.next())
                    {
                    viseSlogova.clear();
                    viseSlogova.add(restr.getString("naziv"));
                    if (restr.getString("ime")!=null)
                        {
                        viseSlogova.add(restr.getString("ime"));
                        }
                    if (restr.getString("prezime")!=null)
                        {
                        viseSlogova.add(restr.getString("prezime"));
                        }
                    prikazSifarnik.add(viseSlogova.toString());
                    }
                
                // The region comes via partneri.regioni_id; a partner without a matching region
                // produces only the heading.
                String upitreg = " SELECT regioni.naziv, regioni.opis FROM regioni, partneri"
                        + " WHERE partneri.partneri_id = " + idPartnera + " AND regioni.regioni_id = partneri.regioni_id";
                Statement streg = Konekcija.uzmiKonekciju().createStatement();
                naredbe.add(streg);
                ResultSet rsetreg = streg.executeQuery(upitreg);
                prikazSifarnik.add("Region: ");
                // Only the first region row is used.
                if (rsetreg.next())
                    {
                    viseSlogova.clear();
                    viseSlogova.add(rsetreg.getString("naziv"));
                    if (rsetreg.getString("opis")!=null)
                        {
                        viseSlogova.add(rsetreg.getString("opis"));
                        }
                    prikazSifarnik.add(viseSlogova.toString());
                    }
                rsetreg.close();
                
                // Converted to an array because setLista takes a String[].
                String[] sifarnikDetalj = new String[prikazSifarnik.size()];
                prikazSifarnik.toArray(sifarnikDetalj);
                
                sifdet = new SifarnikDetaljjDialog(null,true);
                sifdet.setLista(sifarnikDetalj);
                sifdet.setTitle("Partner-Detalj");
                int sirina = sifdet.getPreferredSize().width;
                int visina = sifdet.getPreferredSize().height;
                sifdet.setSize(new Dimension(sirina, visina));
                bounds = sifdet.getGraphicsConfiguration().getBounds();
                // Centering example: with bounds of 1366x768 and a 500x400 dialog, the location is
                // (683-250, 384-200) = (433, 184).
                sifdet.setLocation((int)bounds.getWidth()/2-sirina/2, (int)bounds.getHeight()/2-visina/2);
                sifdet.setVisible(true);
                
            } 
        catch (SQLException ex) 
            {
            // Reported through the NetBeans Exceptions utility; the constructor returns without
            // rethrowing.
            Exceptions.printStackTrace(ex);
            }
        finally
            {
            // Closes each statement in its own try so one failure does not skip the others;
            // closing a statement also closes its ResultSet.
            for (Statement naredba : naredbe)
                {
                try
                    {
                    naredba.close();
                    }
                catch (SQLException ex)
                    {
                    Exceptions.printStackTrace(ex);
                    }
                }
            }
    }

    /**
     * Turns null into "" so that the concat calls above never receive null.
     */
    private static String prazno(String s)
    {
        return s == null ? "" : s;
    }

}
