/*
 * Supplies partner combo items for the partners that appear on kasa_dok documents, optionally
 * limited to the object set through setObjekt before loadData. Each query row becomes a
 * PartneriMPKasaLookupVO, ordered by short name, with no placeholder, so a query with no rows
 * returns an empty list. The statement uses the connection taken at construction, and the finally
 * block closes it and commits.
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

public class PartnerMpKasaRacunEsirComboDataLocator extends ItemsDataLocator {
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The default of 0 selects partners from all kasa_dok rows. Any other value restricts them to
     * that objekti_id.
     */
    private int idObjekt;

    public PartnerMpKasaRacunEsirComboDataLocator() {
    }
     @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        ResultSet rset = null;
        String query = null;
        ArrayList list = null;

        try {
            stmt = conn.createStatement();
            
            // For idObjekt 4 the subquery gains WHERE kasa_dok.objekti_id = 4. For 0 it has no
            // WHERE clause.
            if(idObjekt == 0)
                query = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv FROM partneri WHERE partneri.partneri_id in  (SELECT DISTiNCT kasa_dok.partneri_id FROM kasa_dok ) ORDER BY partneri.kratak_naziv";
            else
                query = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv FROM partneri WHERE partneri.partneri_id in  (SELECT DISTiNCT kasa_dok.partneri_id FROM kasa_dok WHERE kasa_dok.objekti_id = " + idObjekt + " ) ORDER BY partneri.kratak_naziv";
            rset = stmt.executeQuery(query);
            
            list = new ArrayList();
            // The IN condition keeps each partner to a single row even when several documents name
            // it.
            while (rset.next()) {
                PartneriMPKasaLookupVO vo = new PartneriMPKasaLookupVO();
                vo = new PartneriMPKasaLookupVO();
                 vo.setPartneriId(rset.getInt(1));
                 vo.setPartneriSifra(rset.getString(2));
                 vo.setPartneriKratakNaziv(rset.getString(3));
                 list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // SQL errors are logged and turned into an ErrorResponse holding the exception
            // message.
            Logger.getLogger(PartnerMpKasaRacunEsirComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
           try {
               // The commit follows the close and runs only when the statement exists. Exceptions
               // from either call are ignored.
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
