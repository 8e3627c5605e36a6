/*
 * Builds a text detail view of one partner, chosen by its numeric id, and shows it in a
 * SifarnikDetaljjDialog, all within the constructor. Five queries run in a fixed order: the
 * partner record, then contacts, current accounts, referents and region. Each query appends a
 * heading line and then one line per row to prikazSifarnik, so the dialog lists the sections in
 * that order. Every Statement is opened through izvrsi, which records it in a local list that the
 * finally block walks to close them whether the queries succeed or throw.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.openide.util.Exceptions;

public class PartnerDetalj
{
    private int partnerId;
    /**
     * Each instance keeps its own list; it is cleared at the start of each constructor
     * and read to build the dialog's list.
     */
    private ArrayList<String> prikazSifarnik = new ArrayList<String>();
    /**
     * Scratch buffer shared by every row loop below; it is cleared before each row, so one display
     * line holds only that row's values.
     */
    private ArrayList<String> viseSlogova = new ArrayList<String>();
    /**
     * The constructor replaces this dialog with a newly created one before filling it, so the
     * dialog that is shown is always the one created there.
     */
    SifarnikDetaljjDialog sifdet = new SifarnikDetaljjDialog(null,true);
    /**
     * Screen area of the dialog's graphics configuration, used only to center the dialog.
     */
    private Rectangle bounds;
    
    /**
     * Creating an instance queries the database and displays the dialog as a side effect. An
     * SQLException thrown before the dialog is made visible means no dialog is shown, but the
     * constructor still returns normally.
     */
    public PartnerDetalj(int partnerId)
    {
        // Every Statement opened during this call is collected here so the finally block can close
        // each one, even when a later query fails.
        ArrayList<Statement> naredbe = new ArrayList<Statement>();
        try 
            {
                this.partnerId = partnerId;
                prikazSifarnik.clear();
                // The int id is concatenated into the SQL text as digits; for example, id 15
                // yields "WHERE partneri.partneri_id = 15".
                String upitp = " SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto,"
                        + " partneri.adresa, partneri.pib, partneri.jmbg FROM partneri"
                        + " WHERE partneri.partneri_id = " + partnerId;
                // Only an SQLException is caught; a null sifra, naziv, mesto or adresa is
                // shown as an empty value.
                ResultSet rest = izvrsi(naredbe, upitp);
                // If no partner has this id, no record lines are added and the list begins with
                // the "Kontakt: " heading.
                while (rest.next())
                    {
                    // The id column is not passed through prazno, because the row matched the
                    // WHERE clause on this id and so is not null here.
                    prikazSifarnik.add("Id_partner: ".concat(rest.getString("partneri_id")));
                    prikazSifarnik.add("Sifra: ".concat(prazno(rest.getString("partneri_sifra"))));
                    prikazSifarnik.add("Naziv: ".concat(prazno(rest.getString("kratak_naziv"))));
                    prikazSifarnik.add("Mesto: ".concat(prazno(rest.getString("mesto"))));
                    prikazSifarnik.add("Adresa: ".concat(prazno(rest.getString("adresa"))));
                    // PIB and JMBG lines appear only when the value is non-null, whereas the four
                    // lines above are always added. JDBC matches column labels case-insensitively,
                    // so "PIB" reads the pib column.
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
                        + " WHERE partneri_kontakti.partneri_id = " + partnerId;
                ResultSet restk = izvrsi(naredbe, upitk);
                // The heading is added even when the partner has no contacts, so every section
                // heading always appears.
                prikazSifarnik.add("Kontakt: ");
                while (restk.next())
                    {
                    // Clearing the buffer first keeps values from the previous contact out of this
                    // row's line.
                    viseSlogova.clear();
                    // tip is added even when null, and ArrayList.toString then prints it as
                    // "null". A row with tip "tel" and only kontakt "123" becomes "[tel, 123]".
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
                // Accounts are sorted by vaznost, so their lines follow that column's order.
                String upitt = " SELECT partneri_tekuci.tekuciracun, partneri_tekuci.vaznost, partneri_tekuci.nazivbanke"
                        + " FROM partneri_tekuci WHERE partneri_tekuci.partneri_id = " + partnerId
                        + " ORDER BY vaznost";
                ResultSet restt = izvrsi(naredbe, upitt);
                prikazSifarnik.add("Tekuci racun: ");
                while (restt.next())
                    {
                    viseSlogova.clear();
                    // vaznost comes first in each account line, followed by the account number and
                    // the bank name when those are non-null.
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
                // Joins referenti_partneri to referenti on referenti_id and sorts the partner's
                // referents by surname.
                String upitr = " SELECT referenti.naziv, referenti.ime, referenti.prezime FROM referenti_partneri,referenti"
                        + " WHERE referenti_partneri.partneri_id = " + partnerId + " AND referenti.referenti_id = referenti_partneri.referenti_id"
                        + " ORDER BY prezime";
                ResultSet restr = izvrsi(naredbe, upitr);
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
                
                // The region is reached through partneri.regioni_id, so a partner without a
                // matching region row yields no region line.
                String upitreg = " SELECT regioni.naziv, regioni.opis FROM regioni, partneri"
                        + " WHERE partneri.partneri_id = " + partnerId + " AND regioni.regioni_id = partneri.regioni_id";
                ResultSet rsetreg = izvrsi(naredbe, upitreg);
                prikazSifarnik.add("Region: ");
                // Uses if, not while, so at most the first region row is shown; when there is
                // none, the heading stays alone.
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
                
                // The list is copied into an array sized exactly to it, because setLista takes a
                // String[].
                String[] sifarnikDetalj = new String[prikazSifarnik.size()];
                prikazSifarnik.toArray(sifarnikDetalj);
                
                sifdet = new SifarnikDetaljjDialog(null,true);
                sifdet.setLista(sifarnikDetalj);
                sifdet.setTitle("Partner-Detalj");
                // The dialog is sized to its own preferred size before it is positioned.
                int sirina = sifdet.getPreferredSize().width;
                int visina = sifdet.getPreferredSize().height;
                sifdet.setSize(new Dimension(sirina, visina));
                bounds = sifdet.getGraphicsConfiguration().getBounds();
                // Centers the dialog in the bounds: with bounds of 1920x1080 and a 400x300 dialog,
                // the location is (960-200, 540-150) = (760, 390).
                sifdet.setLocation((int)bounds.getWidth()/2-sirina/2, (int)bounds.getHeight()/2-visina/2);
                sifdet.setVisible(true);
                
            } 
        catch (SQLException ex) 
            {
            // The NetBeans Exceptions utility reports the error and the exception is not rethrown.
            Exceptions.printStackTrace(ex);
            }
        finally
            {
            // Each close has its own try, so one failing close does not stop the rest. Closing a
            // Statement also closes its open ResultSet.
            for (Statement st : naredbe)
                {
                try
                    {
                    st.close();
                    }
                catch (SQLException ex)
                    {
                    Exceptions.printStackTrace(ex);
                    }
                }
            }
    }

    /**
     * Registers the new Statement in naredbe before executing the query, so the Statement is
     * closed by the caller's finally block even if executeQuery throws.
     */
    private static ResultSet izvrsi(ArrayList<Statement> naredbe, String upit) throws SQLException
    {
        Statement st = Konekcija.uzmiKonekciju().createStatement();
        naredbe.add(st);
        return st.executeQuery(upit);
    }

    /**
     * Maps null to "" so that String.concat never receives null; any other value is returned
     * unchanged.
     */
    private static String prazno(String s)
    {
        return s == null ? "" : s;
    }
    
}
