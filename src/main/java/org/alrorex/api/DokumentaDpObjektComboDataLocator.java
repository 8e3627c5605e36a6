/*
 * Loads, for one object chosen through setObjekt, the documents whose document type has
 * tip_dokumenta 3 and returns them as DokumentaDpObjektVO rows ordered by document date for an
 * OpenSwing combo or lookup. The caller sets the object id first, then the framework calls
 * loadData. The query is rebuilt from that id on every call, so changing the object and reloading
 * gives a new list.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.svediKasu.DokumentaDpObjektVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class DokumentaDpObjektComboDataLocator extends ItemsDataLocator {
    
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Stays 0 until setObjekt is called, and in that case the query matches only rows whose
     * objekti_id is 0.
     */
    private int idObjekt;
    
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        
        try {
            stmt = conn.createStatement();
            String query = ("SELECT dokumenta.dokumenta_id, dokumenta.objekti_id, dokumenta.vrstadokumenta_id, " +
                "dokumenta.broj, dokumenta.datum, dokumenta.knjizen, dokumenta.datum_izrade " +
                "FROM dokumenta, vrstadokumenta WHERE dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id " +
                "AND vrstadokumenta.tip_dokumenta = 3 AND dokumenta.objekti_id = " + idObjekt + 
                " ORDER BY dokumenta.datum");
            
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while(rset.next()) {
                DokumentaDpObjektVO vo = new DokumentaDpObjektVO();
                vo.setDokumentaId(rset.getInt(1));
                vo.setObjektiId(rset.getInt(2));
                vo.setVrstadokumentaId(rset.getInt(3));
                vo.setBroj(rset.getString(4));
                vo.setDatum(rset.getDate(5));
                vo.setKnjizen(rset.getInt(6));
                vo.setDatumIzrade(rset.getDate(7));
                list.add(vo);
            }
            // The false flag tells OpenSwing that no further rows remain, so the whole result is
            // delivered at once with its size as the total length.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(DokumentaDpObjektComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try { if(stmt != null) stmt.close(); } catch (SQLException ex) {}
        }
    }
    
    public void setObjekt(int objekt) {
        idObjekt = objekt;
    }
}
