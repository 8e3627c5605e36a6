/*
 * Reads every row of vrsta_knjizenja, ordered by id, into a VrstaKnjizenjaLookupVO holding the id,
 * the name, and the duguje_potrazuje and pdv columns read as ints. The list is wrapped in a
 * VOListResponse for an OpenSwing items control. Any SQLException is logged and returned as an
 * ErrorResponse carrying its message instead of being thrown.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.vrsdok.VrstaKnjizenjaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class  VrstaKnjizenjaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    
    
    public Response loadData(Class valueObjectType) {
        Statement stmt=null;
        try{
            stmt = conn.createStatement();
            String query = "SELECT " +
                    "vrsta_knjizenja.vrsta_knjizenja_id,vrsta_knjizenja.naziv,vrsta_knjizenja.duguje_potrazuje,vrsta_knjizenja.pdv " +
                    "FROM vrsta_knjizenja  ORDER BY vrsta_knjizenja.vrsta_knjizenja_id";
            // The ResultSet is not closed separately, because closing the Statement in the finally
            // block also closes it, as JDBC requires.
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while(rset.next()) {
                VrstaKnjizenjaLookupVO vo = new VrstaKnjizenjaLookupVO();
                vo.setVrstaKnjizenjaId(rset.getInt(1));
                vo.setNazivVrsteKnjizenja(rset.getString(2));
                vo.setDugujePotrazujeVrstaKnjizenja(rset.getInt(3));
                vo.setPdvVrstaKnjizenja(rset.getInt(4));
                list.add(vo);
            }
            // false tells OpenSwing that no further rows remain to fetch, and list.size() gives
            // the total, so an empty table yields an empty list with count 0.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VrstaKnjizenjaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // If createStatement threw, stmt is still null here and there is nothing to close.
            try { if (stmt != null) stmt.close(); } catch (SQLException e1) {}
        }

    }
}
