/*
 * Lists packaging links from artikli_pakovanje joined to artikli, as PakovanjeArtiklaLookupVO
 * combo items ordered by article name. The join matches artikli_pakovanje.artikli_pakovanje_id to
 * artikli.artikli_id. The code, name and unit in each item therefore belong to the article
 * referenced as the packaging, while artikli_id holds the article being packed. setArtikal narrows
 * the list to one packed article, and with the default 0 every link is returned.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.artikli.PakovanjeArtiklaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Description: Data locator </p>
 */
public class PakovanjeArtiklaComboDataLocator extends ItemsDataLocator {

    private Connection conn;
    /**
     * 0 selects the unfiltered query; any other value is compared to artikli_pakovanje.artikli_id.
     */
    private int idArtikal;
    
    public PakovanjeArtiklaComboDataLocator() {
      conn = Konekcija.uzmiKonekciju();
      idArtikal = 0;
    }

    public Response loadData(Class valueObjectType) {
        Statement stmt=null;
        try {
            ResultSet rset;
            stmt = conn.createStatement();
            String query = null;
            // Both branches select the same nine columns with the same join and differ only in the
            // extra AND clause, so a column change must be made in both.
            if(idArtikal == 0) {
                query = "SELECT artikli_pakovanje.pakovanje_id, "
                     + "artikli_pakovanje.artikli_id, "
                     + "artikli_pakovanje.artikli_pakovanje_id, "
                     + "artikli_pakovanje.procenat, "
                     + "artikli_pakovanje.kolicina, "
                     + "artikli_pakovanje.koeficijent, "
                     + "artikli.sifra, "
                     + "artikli.naziv, "
                     + "artikli.jedinicamere1 "
                     + "FROM artikli, "
                     + "artikli_pakovanje "
                     + "WHERE artikli_pakovanje.artikli_pakovanje_id = artikli.artikli_id "
                     + " ORDER BY artikli.naziv";
            } else {
                // Example: after setArtikal(12) only rows with artikli_pakovanje.artikli_id = 12
                // are returned, each showing its packaging article's code and name; a link whose
                // artikli_pakovanje_id has no artikli row is dropped by the inner join.
                query = "SELECT artikli_pakovanje.pakovanje_id, "
                     + "artikli_pakovanje.artikli_id, "
                     + "artikli_pakovanje.artikli_pakovanje_id, "
                     + "artikli_pakovanje.procenat, "
                     + "artikli_pakovanje.kolicina, "
                     + "artikli_pakovanje.koeficijent, "
                     + "artikli.sifra, "
                     + "artikli.naziv, "
                     + "artikli.jedinicamere1 "
                     + "FROM artikli, "
                     + "artikli_pakovanje "
                     + "WHERE artikli_pakovanje.artikli_pakovanje_id = artikli.artikli_id "
                     + " AND artikli_pakovanje.artikli_id = " + idArtikal
                     + " ORDER BY artikli.naziv";
            }
            rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while(rset.next()) {
                PakovanjeArtiklaLookupVO vo = new PakovanjeArtiklaLookupVO();
                vo.setPakovanjeId(rset.getInt(1));
                vo.setArtikliId(rset.getInt(2));
                vo.setArtikliPakovanjeId(rset.getInt(3));
                // The three decimals are passed through unchanged, so a SQL NULL in procenat,
                // kolicina or koeficijent reaches the VO as null.
                vo.setProcenatPakovanje(rset.getBigDecimal(4));
                vo.setKolicinaPakovanje(rset.getBigDecimal(5));
                vo.setKoeficijentPakovanje(rset.getBigDecimal(6));
                vo.setSifraPakovanje(rset.getString(7));
                vo.setNazivPakovanje(rset.getString(8));
                vo.setJmerPakovanje(rset.getString(9));
                list.add(vo);
            }
            // The full list goes out in one response; afterwards only the statement is closed and
            // no commit is issued.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(PakovanjeArtiklaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch(SQLException ex) {
            }
        }        
    }

    /**
     * The value stays on the instance and applies to every later loadData call.
     */
    public void setArtikal(int artikal) {
        this.idArtikal = artikal ;
    }
}
