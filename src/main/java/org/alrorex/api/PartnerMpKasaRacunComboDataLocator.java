/*
 * Supplies partner combo items for the partners that appear on mpprodaja_dok documents, optionally
 * limited to one object set through setObjekt before loadData. Each query row becomes a
 * PartneriMPKasaLookupVO, ordered by short name. There is no placeholder entry, so a query with no
 * rows yields an empty list. The statement runs on the connection taken at construction, and the
 * finally block closes it and commits.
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

public class PartnerMpKasaRacunComboDataLocator extends ItemsDataLocator {
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * 0, the default, means no object filter: the query then takes partners from every
     * mpprodaja_dok row.
     */
    private int idObjekt;

    public PartnerMpKasaRacunComboDataLocator() {
    }
     @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        ResultSet rset = null;
        String query = null;
        ArrayList list = null;

        try {
            stmt = conn.createStatement();
            
            // A nonzero id is concatenated into the subquery's WHERE clause; for example, 5 gives
            // mpprodaja_dok.objekti_id = 5.
            if(idObjekt == 0)
                query = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv FROM partneri WHERE partneri.partneri_id in  (SELECT DISTiNCT mpprodaja_dok.partneri_id FROM mpprodaja_dok ) ORDER BY partneri.kratak_naziv";
            else
                query = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv FROM partneri WHERE partneri.partneri_id in  (SELECT DISTiNCT mpprodaja_dok.partneri_id FROM mpprodaja_dok WHERE mpprodaja_dok.objekti_id = " + idObjekt + " ) ORDER BY partneri.kratak_naziv";
            rset = stmt.executeQuery(query);
            
            list = new ArrayList();
            // The IN subquery matches each partner once however many documents name it, so the
            // list holds no duplicates.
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
            // A failed query is logged and reported as an ErrorResponse with the exception message
            // instead of a list.
            Logger.getLogger(PartnerMpKasaRacunComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
           try {
               // Only a statement that was created is closed, followed by a commit on the same
               // connection. Errors raised here are swallowed.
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
