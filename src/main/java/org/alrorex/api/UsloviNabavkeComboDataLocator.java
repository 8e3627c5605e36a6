/*
 * Supplies a combo box with the purchase conditions recorded for one article, each joined to its
 * supplier partner's code, short name and place. loadData uses the article set through setArtikal,
 * keeps only conditions with a non-zero price or discount, and maps each row to an
 * UsloviNabavkeLookupVO. After the loop, vratiRabatString runs a second query on the same
 * connection to build a combined discount text for the last row. It then commits that connection.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.cenovnik.UsloviNabavkeLookupVO;
import org.openide.util.Exceptions;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * ItemsDataLocator object to fill a Combobox with values
 */
public class UsloviNabavkeComboDataLocator extends ItemsDataLocator {
    
    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Article whose conditions are listed. It stays 0 until setArtikal is called.
     */
    private int idArtikla;
            
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        // Declared outside the loop, so after the loop ends it still points at the last row's
        // object. It stays null when no row matched.
        UsloviNabavkeLookupVO vo = null;

        try {
            stmt = conn.createStatement();

            // Rows where both cena and rabat are 0 are left out. Results come in
            // art_nabavka_uslovi_id order, so the last row read has the highest id among the kept
            // rows.
            String query = "SELECT art_nabavka_uslovi.art_nabavka_uslovi_id, " +
                        "art_nabavka_uslovi.artikli_id, " +
                        "art_nabavka_uslovi.partneri_id, "+
                        "partneri.partneri_sifra, "+
			"partneri.kratak_naziv, "+
			"partneri.mesto, "+
                        "art_nabavka_uslovi.cena, "+
                        "art_nabavka_uslovi.rabat, "+
                        "art_nabavka_uslovi.marza "+

                        "FROM art_nabavka_uslovi, partneri "+
                        "WHERE art_nabavka_uslovi.partneri_id = partneri.partneri_id "+
                        "AND (art_nabavka_uslovi.cena <> 0 "+
                        "OR art_nabavka_uslovi.rabat <> 0) "+
                        "AND art_nabavka_uslovi.artikli_id = "+idArtikla+" "+
                        "ORDER BY art_nabavka_uslovi.art_nabavka_uslovi_id";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();


            while (rset.next()) {
                vo = new UsloviNabavkeLookupVO();
                vo.setArtNabavkaUsloviId(rset.getInt(1));
                vo.setArtikliIdUslov(rset.getInt(2));
                vo.setPartneriIdUslov(rset.getInt(3));
                vo.setSifraPartnera(rset.getString(4));
                vo.setNazivPartnera(rset.getString(5));
                vo.setMestoPartnera(rset.getString(6));
                vo.setCenaDobavljacaUslov(rset.getBigDecimal(7));
                // The discount is kept as text because vratiRabatString later replaces it with a
                // joined string.
                vo.setRabatStringUslov(rset.getString(8));
                vo.setMarzaUslov(rset.getBigDecimal(9));
                
                list.add(vo);
            }

            // Only the last row gets the combined text. Its own rabat is replaced by every
            // discount of that partner and article joined with '+'; for example, rows with 10 and
            // 5 give 10+5. That second query has no cena or rabat filter, so zero-valued
            // conditions are joined too. An empty result skips the call.
            if(vo!=null)
                vo.setRabatStringUslov(vratiRabatString(vo.getPartneriIdUslov(),vo.getArtikliIdUslov()));


            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(UsloviNabavkeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }finally{
            try {
                if(stmt!=null)
                    stmt.close();
            } catch (SQLException ex) {}
        }
    }

    public void setArtikal(int idArtikal){
        this.idArtikla=idArtikal;
    }

    /**
     * Joins with '+', in condition id order, the rabat values of every condition for one partner
     * and article. The first row sets the starting value, and later null values are skipped. A
     * null first value keeps the result null whatever follows, and no matching row also returns
     * null. On SQLException the stack trace is printed and whatever was built so far is returned.
     */
    private String vratiRabatString(int idPart, int idArt)
    {
        String srabat = null;

        try {
            Statement stmt = conn.createStatement();

            String query = "SELECT art_nabavka_uslovi.rabat "+

                        "FROM art_nabavka_uslovi "+
                        "WHERE art_nabavka_uslovi.partneri_id = "+idPart+" "+
                        "AND art_nabavka_uslovi.artikli_id = "+idArt+" "+
                        "ORDER BY art_nabavka_uslovi.art_nabavka_uslovi_id";

            ResultSet rset = stmt.executeQuery(query);

            // Marks that the first row has been read. A separate flag is needed because the first
            // value itself may be null.
            boolean prviPut = false;

            while (rset.next()) {

                if(prviPut==false)
                {                   
                    srabat = rset.getString(1);
                    prviPut = true;
                }
                else
                {
                    String sledeciRabat = rset.getString(1);
                    if(srabat!= null && sledeciRabat!= null)
                        srabat=srabat.concat("+").concat(sledeciRabat);
                }
            }

            rset.close();
            stmt.close();
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            
        } finally{
            try {
                // Commits the shared connection after the lookup even when the lookup failed. Any
                // other pending work on that connection is committed at this point too.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        return srabat;
    }
}
