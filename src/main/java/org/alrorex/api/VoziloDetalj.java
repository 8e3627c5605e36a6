/*
 * Builds and shows a text listing of one vehicle article, with all the work done in the
 * constructor. It queries the article, its vehicle attributes, the linked partner, and that
 * partner's contacts, accounts and referents, appending labelled lines to prikazSifarnik. It then
 * hands the lines to a SifarnikDetaljjDialog centred on its screen. Each query concatenates the
 * numeric id into SQL, runs on a new Statement from Konekcija.uzmiKonekciju() and is read to the
 * end before the next starts. The partner sections and the dialog run only when the vehicle query
 * set partnerId.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.openide.util.Exceptions;

public class VoziloDetalj {
    
        private int artikalId;
        /**
         * Boxed so that null can mean no artikli_vozilo row was read; getInt turns a SQL NULL
         * partneri_id into 0, so once any vehicle row exists this is non-null.
         */
        private Integer partnerId;
        /**
         * Each instance keeps its own lists; the constructor clears prikazSifarnik
         * first so earlier listings do not leak in.
         */
        private ArrayList <String> prikazSifarnik=new ArrayList<>();
        /**
         * Scratch list reused for each contact, account and referent row: it is cleared, filled
         * with that row's values and flattened with ArrayList.toString into a single line such as
         * '[a, b]'.
         */
        private ArrayList <String> viseSlogova=new ArrayList<>();
        SifarnikDetaljjDialog sifdet = new SifarnikDetaljjDialog(null, true);
        /**
         * Screen bounds of the dialog's graphics configuration, used for centring the dialog.
         */
        private Rectangle bounds;
    
       public VoziloDetalj(int artikalId)
            {
              try 
                    {   
                        // Everything below runs inside one try, so the first SQL failure ends the
                        // whole build.
                        this.artikalId=artikalId;
                        prikazSifarnik.clear();
                        // The id goes into the SQL as decimal text, e.g. 42 gives 'WHERE
                        // artikli.artikli_id = 42'; a missing article adds no lines here, but the
                        // later queries still run.
                        String upitp=" SELECT artikli.artikli_id, artikli.sifra, artikli.naziv"
			               +" FROM artikli"
			               +" WHERE artikli.artikli_id = "+artikalId;
                        ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upitp);
                        
                                while(rest.next())
                                    {
                                        // These three columns are concatenated without a null
                                        // check, so they must be non-null; String.concat throws
                                        // NullPointerException on null, and only SQLException is
                                        // caught below. getString on the id column gives its text,
                                        // e.g. 'Id_artikal: 42'.
                                        prikazSifarnik.add("Id_artikal: ".concat(rest.getString("artikli_Id")));
                                        prikazSifarnik.add("Šifra: ".concat(rest.getString("sifra")));
                                        prikazSifarnik.add("Naziv: ".concat(rest.getString("naziv")));
                                    }
                        rest.close();
                        
                        // Twenty-three descriptive columns plus partneri_id; each descriptive
                        // column becomes a line only when non-null, in the order selected.
                        String upitk=" SELECT artikli_vozilo.marka, artikli_vozilo.tip, artikli_vozilo.zemlja_proizvodnje, artikli_vozilo.broj_sasije, artikli_vozilo.broj_motora,"
			                           +" artikli_vozilo.osnovna_boja, artikli_vozilo.vrsta_goriva, artikli_vozilo.broj_tockova, artikli_vozilo.broj_vrata, artikli_vozilo.godina_proizvodnje,"
                                       +" artikli_vozilo.kilometraza, artikli_vozilo.vrsta, artikli_vozilo.snaga_motora, artikli_vozilo.radna_zapremina, artikli_vozilo.masa_praznog,"
			                           +" artikli_vozilo.dozvoljena_nosivost, artikli_vozilo.broj_mesta_sedenje, artikli_vozilo.broj_mesta_stajanje, artikli_vozilo.reg_broj, artikli_vozilo.motor_opis,"
			                           +" artikli_vozilo.tip_transmisije, artikli_vozilo.poc_garancije, artikli_vozilo.kraj_garancije, artikli_vozilo.partneri_id"
			                           +" FROM artikli_vozilo"
			                           +" WHERE artikli_vozilo.artikli_id = "+artikalId;
                        // Same connection source and id concatenation as the article query; the
                        // vehicle table is keyed by the article id.
                        ResultSet restk = Konekcija.uzmiKonekciju().createStatement().executeQuery(upitk);
                        
                                        while(restk.next())
                                        {
                                            // getString returns numeric columns as text, e.g. a
                                            // kilometraza of 125000 becomes 'Kilometraža: 125000';
                                            // skipping nulls keeps absent attributes out of the
                                            // listing.
                                            if(restk.getString("marka")!=null)
                                                  prikazSifarnik.add("Marka: ".concat(restk.getString("marka")));
                                            if(restk.getString("tip")!=null)
                                                  prikazSifarnik.add("Tip: ".concat(restk.getString("tip")));
                                            if(restk.getString("zemlja_proizvodnje")!=null)
                                                  prikazSifarnik.add("Zemlja proizvodnje: ".concat(restk.getString("zemlja_proizvodnje")));
                                            if(restk.getString("broj_sasije")!=null)
                                                  prikazSifarnik.add("Broj šasije: ".concat(restk.getString("broj_sasije")));
                                            if(restk.getString("broj_motora")!=null)
                                                  prikazSifarnik.add("Broj motora: ".concat(restk.getString("broj_motora")));
                                            if(restk.getString("osnovna_boja")!=null)
                                                  prikazSifarnik.add("Osnovna boja: ".concat(restk.getString("osnovna_boja")));
                                            if(restk.getString("vrsta_goriva")!=null)
                                                  prikazSifarnik.add("Vrsta goriva: ".concat(restk.getString("vrsta_goriva")));
                                            if(restk.getString("broj_tockova")!=null)
                                                  prikazSifarnik.add("Broj tockova: ".concat(restk.getString("broj_tockova")));
                                            if(restk.getString("broj_vrata")!=null)
                                                  prikazSifarnik.add("Broj vrata: ".concat(restk.getString("broj_vrata")));
                                            if(restk.getString("godina_proizvodnje")!=null)
                                                  prikazSifarnik.add("Godina proizvodnje: ".concat(restk.getString("godina_proizvodnje")));
                                            if(restk.getString("kilometraza")!=null)
                                                  prikazSifarnik.add("Kilometraža: ".concat(restk.getString("kilometraza")));
                                            if(restk.getString("vrsta")!=null)
                                                  prikazSifarnik.add("Vrsta: ".concat(restk.getString("vrsta")));
                                            if(restk.getString("snaga_motora")!=null)
                                                  prikazSifarnik.add("Snaga motora: ".concat(restk.getString("snaga_motora")));
                                            if(restk.getString("radna_zapremina")!=null)
                                                  prikazSifarnik.add("Radna zapremina: ".concat(restk.getString("radna_zapremina")));
                                            if(restk.getString("masa_praznog")!=null)
                                                  prikazSifarnik.add("Masa praznog: ".concat(restk.getString("masa_praznog")));
                                            if(restk.getString("dozvoljena_nosivost")!=null)
                                                  prikazSifarnik.add("Dozvoljena nosivost: ".concat(restk.getString("dozvoljena_nosivost")));
                                            if(restk.getString("broj_mesta_sedenje")!=null)
                                                  prikazSifarnik.add("Broj mesta za sedenje: ".concat(restk.getString("broj_mesta_sedenje")));
                                            if(restk.getString("broj_mesta_stajanje")!=null)
                                                  prikazSifarnik.add("Broj mesta za stajanje: ".concat(restk.getString("broj_mesta_stajanje")));
                                            if(restk.getString("reg_broj")!=null)
                                                  prikazSifarnik.add("Registarski broj: ".concat(restk.getString("reg_broj")));
                                            if(restk.getString("motor_opis")!=null)
                                                  prikazSifarnik.add("Opis motora: ".concat(restk.getString("motor_opis")));
                                            if(restk.getString("tip_transmisije")!=null)
                                                  prikazSifarnik.add("Tip traksmisije: ".concat(restk.getString("tip_transmisije")));
                                            if(restk.getString("poc_garancije")!=null)
                                                  prikazSifarnik.add("Početak garancije: ".concat(restk.getString("poc_garancije")));
                                            if(restk.getString("kraj_garancije")!=null)
                                                  prikazSifarnik.add("Kraj garancije: ".concat(restk.getString("kraj_garancije")));
                                                
                                            // If several rows match, lines from each row are
                                            // appended and partnerId keeps the last row's value; a
                                            // NULL partneri_id reads as 0.
                                            partnerId=restk.getInt("partneri_id");
                                            
                                        }
                        restk.close();
                        
                        // The separator heading is added before the partner check, whether or not
                        // partner data follows.
                        prikazSifarnik.add("--------------------");
                        prikazSifarnik.add("Podaci o partneru...");
                        prikazSifarnik.add("--------------------");
                        
                        // Null only when the vehicle query returned no row; then no partner
                        // queries run and no dialog is opened, so an article without vehicle data
                        // shows nothing.
                        if(partnerId!=null)
                        {
                                    String upitpv=" SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto, partneri.adresa, partneri.pib, partneri.jmbg"
                                                    +" FROM partneri"
                                                    +" WHERE partneri.partneri_id = "+partnerId;
                                    // partnerId is inserted as its plain number, so a value of 0
                                    // queries partner 0.
                                    ResultSet restpv = Konekcija.uzmiKonekciju().createStatement().executeQuery(upitpv);
                                            while(restpv.next())
                                            {
                                                // Id, code, name, place and address are concatenated
                                                // unchecked and so need non-null values; the PIB and
                                                // JMBG lines appear only when present. 'PIB' in the
                                                // check and 'pib' in the read name the same column,
                                                // because JDBC matches column labels
                                                // case-insensitively.
                                                prikazSifarnik.add("Id_partner: ".concat(restpv.getString("partneri_id")));
                                                prikazSifarnik.add("Sifra: ".concat(restpv.getString("partneri_sifra")));
                                                prikazSifarnik.add("Naziv: ".concat(restpv.getString("kratak_naziv")));
                                                prikazSifarnik.add("Mesto: ".concat(restpv.getString("mesto")));
                                                prikazSifarnik.add("Adresa: ".concat(restpv.getString("adresa")));
                                                if(restpv.getString("PIB")!=null)
                                                    prikazSifarnik.add("PIB: ".concat(restpv.getString("pib")));
                                                if(restpv.getString("jmbg")!=null)
                                                    prikazSifarnik.add("JMBG: ".concat(restpv.getString("jmbg")));
                                            }
                                    restpv.close();
                                    
                                    // Lists all contacts of the partner in the order the database
                                    // returns them, since the query has no ORDER BY.
                                    String upitkv=" SELECT partneri_kontakti.tip, partneri_kontakti.kontakt, partneri_kontakti.kontaktosoba, partneri_kontakti.zvanje, partneri_kontakti.funkcija"
                                                    +" FROM partneri_kontakti"
                                                    +" WHERE partneri_kontakti.partneri_id = "+partnerId;
                                    ResultSet restkv = Konekcija.uzmiKonekciju().createStatement().executeQuery(upitkv);
                                        // The heading is added even when the partner has no
                                        // contacts, leaving nothing under it.
                                        prikazSifarnik.add("Kontakt: ");
                                            while(restkv.next())
                                            {
                                                viseSlogova.clear();
                                                // tip is added without a check, so a NULL type shows
                                                // as 'null' inside the brackets; e.g. tip 'tel' with
                                                // kontakt '011' and no other values gives '[tel,
                                                // 011]'.
                                                viseSlogova.add(restkv.getString("tip"));
                                                if(restkv.getString("kontakt")!=null)
                                                    viseSlogova.add(restkv.getString("kontakt"));
                                                if(restkv.getString("kontaktosoba")!=null)
                                                    viseSlogova.add(restkv.getString("kontaktosoba"));
                                                if(restkv.getString("zvanje")!=null)
                                                    viseSlogova.add(restkv.getString("zvanje"));
                                                if(restkv.getString("funkcija")!=null)
                                                    viseSlogova.add(restkv.getString("funkcija"));
                                                // toString is taken while viseSlogova holds this
                                                // row, so each line is an independent String even
                                                // though the list is cleared for the next row.
                                                prikazSifarnik.add(viseSlogova.toString());
                                            }
                                    restkv.close();
                                    
                                    
                                    
                                    // Accounts are ordered by vaznost, which is also the first
                                    // value of each line, followed by the account number and bank
                                    // name when present.
                                    String upitt=" SELECT partneri_tekuci.tekuciracun, partneri_tekuci.vaznost, partneri_tekuci.nazivbanke"
			                                   +" FROM partneri_tekuci"
			                                   +" WHERE partneri_tekuci.partneri_id = "+partnerId+" ORDER BY vaznost";
                                    ResultSet restt = Konekcija.uzmiKonekciju().createStatement().executeQuery(upitt);
                                            // This heading is likewise added even when there are
                                            // no accounts.
                                            prikazSifarnik.add("Tekuci racun: ");
                                            while(restt.next())
                                            {
                                                viseSlogova.clear();
                                                viseSlogova.add(restt.getString("vaznost"));
                                                if(restt.getString("tekuciracun")!=null)
                                                    viseSlogova.add(restt.getString("tekuciracun"));
                                                if(restt.getString("nazivbanke")!=null)
                                                    viseSlogova.add(restt.getString("nazivbanke"));
                                                prikazSifarnik.add(viseSlogova.toString());
                                            }
                                    restt.close();
                                   
                                    
                                    
                                    // The join keeps only referents linked to this partner through
                                    // referenti_partneri, sorted by surname, with naziv leading
                                    // each line.
                                    String upitr=" SELECT referenti.naziv, referenti.ime, referenti.prezime"
 		                                        +" FROM referenti_partneri,referenti"
		                        	           +" WHERE referenti_partneri.partneri_id = "+partnerId+" AND referenti.referenti_id = referenti_partneri.referenti_id ORDER BY prezime";
                                    ResultSet restr = Konekcija.uzmiKonekciju().createStatement().executeQuery(upitr);
                                                prikazSifarnik.add("Referent: ");
                                                while(restr.next())
                                                {
                                                    viseSlogova.clear();
                                                    viseSlogova.add(restr.getString("naziv"));
                                                    if(restr.getString("ime")!=null)
                                                        viseSlogova.add(restr.getString("ime"));
                                                    if(restr.getString("prezime")!=null)
                                                        viseSlogova.add(restr.getString("prezime"));
                                                    prikazSifarnik.add(viseSlogova.toString());
                                                }
                                    restr.close();
                                    
                                    
                                    // The dialog receives a String array copy of the lines
                                    // gathered above.
                                    String []sifarnikDetalj=new String[prikazSifarnik.size()];
                                    prikazSifarnik.toArray(sifarnikDetalj);
                                    
                                    // A new dialog is created here, so the lines, title and size
                                    // set below apply to this instance.
                                    sifdet = new SifarnikDetaljjDialog(null, true);
                                    sifdet.setLista(sifarnikDetalj);
                                    sifdet.setTitle("Vozilo-Detalj");

                                    // The preferred size is read after setLista and setTitle, that
                                    // is, after the content is set, and is then applied as the
                                    // actual size.
                                    int sirina=sifdet.getPreferredSize().width;
                                    int visina=sifdet.getPreferredSize().height;

                                    sifdet.setSize(new Dimension(sirina, visina));

                                    // For centring, the cast binds to getWidth before the
                                    // division, so integer division applies; on a 1920x1080
                                    // screen, a 600x400 dialog goes to (960-300, 540-200) = (660,
                                    // 340).
                                    bounds = sifdet.getGraphicsConfiguration().getBounds();
                                    sifdet.setLocation((int) bounds.getWidth()/2 - sirina/2,
                                                            (int) bounds.getHeight()/2 - visina/2);

                                    // Shown last, after size and position are fixed, so it opens
                                    // at the computed place.
                                    sifdet.setVisible(true);
                        }
                    } 
                    catch (SQLException ex) 
                    {
                        // A SQLException from any query skips the remaining queries and the
                        // dialog; the failure is reported through the NetBeans Exceptions utility,
                        // and the constructor returns normally.
                        Exceptions.printStackTrace(ex);
                    }  
                
            }
}
