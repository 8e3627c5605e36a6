/*
 * Supplies partner combo items for the partners named on kasa_dok_opis rows, optionally limited to
 * one object set through setObjekt before loadData. Since kasa_dok_opis carries no object column
 * in the query, the object filter is reached through its kasa_dok header row. The results are
 * PartneriMPKasaLookupVO items ordered by short name, with no placeholder. Each load closes its
 * statement and commits the connection taken at construction.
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

public class PartnerMpKasaRacunJavaComboDataLocator extends ItemsDataLocator {
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * 0, the default, disables the object filter. Any other value is matched against
     * kasa_dok.objekti_id.
     */
    private int idObjekt;

    public PartnerMpKasaRacunJavaComboDataLocator() {
    }
     @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        ResultSet rset = null;
        String query = null;
        ArrayList list = null;

        try {
            stmt = conn.createStatement();
            
            // With idObjekt 0 the subquery reads kasa_dok_opis alone. A nonzero id adds a join on
            // kasa_dok_id to kasa_dok so that the objekti_id condition, which sits on kasa_dok,
            // can be applied.
            if(idObjekt == 0)
                query = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv FROM partneri WHERE partneri.partneri_id in  (SELECT DISTiNCT kasa_dok_opis.partneri_id FROM kasa_dok_opis ) ORDER BY partneri.kratak_naziv";
            else
                query = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv FROM partneri WHERE partneri.partneri_id in  (SELECT DISTiNCT kasa_dok_opis.partneri_id FROM kasa_dok_opis, kasa_dok WHERE kasa_dok.kasa_dok_id = kasa_dok_opis.kasa_dok_id AND kasa_dok.objekti_id = " + idObjekt + " ) ORDER BY partneri.kratak_naziv";
            rset = stmt.executeQuery(query);
            
            list = new ArrayList();
            // Because of the IN condition, a partner on many description rows still yields one
            // item.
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
            // On failure the exception is logged and its message is returned in an ErrorResponse.
            Logger.getLogger(PartnerMpKasaRacunJavaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
           try {
               // Closing and committing happen only for a created statement, and any exception
               // they raise is swallowed.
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
