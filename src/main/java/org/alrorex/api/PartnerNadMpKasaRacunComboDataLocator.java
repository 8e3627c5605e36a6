/*
 * Lists the partners whose id appears in the nadpartneri_id column of at least one partner row.
 * The inner query collects those distinct nonzero ids from partneri, and the outer query joins
 * them back to partneri for code and short name, ordered by short name. When no such partner
 * exists, a single placeholder entry is returned instead, so the combo is never empty. The
 * statement is closed and the connection committed after each load.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.svediKasu.PartneriMPKasaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerNadMpKasaRacunComboDataLocator extends ItemsDataLocator {
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idObjekt;

    public PartnerNadMpKasaRacunComboDataLocator() {
    }
     @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        ResultSet rset = null;
        String query = null;
        ArrayList list = null;

        try {
            stmt = conn.createStatement();
            
            // Rows with nadpartneri_id 0 are excluded, and DISTINCT reduces an id referenced by
            // several partners to one entry. The outer join then maps each id to its own partneri
            // row.
            query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv FROM ( SELECT DISTINCT partneri.nadpartneri_id FROM partneri where partneri.nadpartneri_id <> 0 )a, partneri WHERE partneri.partneri_id = a.nadpartneri_id ORDER BY partneri.kratak_naziv";
            rset = stmt.executeQuery(query);
            
            list = new ArrayList();
            
            // imaNadredjeni records whether the loop saw any row. When it stays false, one
            // placeholder with id 0 and code "0" is added after the loop.
            boolean imaNadredjeni = false;
            while (rset.next()) {
                 PartneriMPKasaLookupVO vo = new PartneriMPKasaLookupVO();
                 vo = new PartneriMPKasaLookupVO();
                 vo.setPartneriId(rset.getInt(1));
                 vo.setPartneriSifra(rset.getString(2));
                 vo.setPartneriKratakNaziv(rset.getString(3));
                 list.add(vo);
                 imaNadredjeni = true;
            }
            if(!imaNadredjeni) {
                PartneriMPKasaLookupVO vo = new PartneriMPKasaLookupVO();
                vo.setPartneriId(0);
                vo.setPartneriSifra("0");
                vo.setPartneriKratakNaziv("Nema nadredjenih");
                list.add(vo);
            }
            // The count covers at least one item: either the real rows or the single placeholder.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // SQL errors are logged and returned as an ErrorResponse with the exception message.
            Logger.getLogger(PartnerNadMpKasaRacunComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
           try {
               // The commit runs after the close, only for a created statement, and failures here
               // are swallowed.
               if(stmt != null) {
                   stmt.close();
                   conn.commit();
               }
           } catch(SQLException e) {  }
        }
    }
    public void setObjekt(int objekt) {
        idObjekt = objekt;
    }
}
