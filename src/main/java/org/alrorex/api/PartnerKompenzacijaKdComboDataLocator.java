/*
 * Fills an OpenSwing combo box with the partners of one subject that have open evidencija_kd
 * entries, meaning ostatak > 0, both under an oznaka_kd of vrsta 1 and under one of vrsta 2. The
 * subject comes from setSubjekt and is concatenated into the SQL each time loadData builds the
 * query, so it must be set before loading. Each row becomes a PartnerKdLookupVO in a
 * VOListResponse; an SQLException is logged and returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.PartnerKdLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerKompenzacijaKdComboDataLocator extends ItemsDataLocator{
    
    private  Connection conn= Konekcija.uzmiKonekciju();
    /**
     * Stays 0 until setSubjekt is called, and 0 is then placed into both subqueries as written.
     */
    private int subjektId; 
     @Override
    public Response loadData(Class valueObjectType) {
        
         Statement stmt=null;
        try {
            stmt = conn.createStatement();
            // The outer subquery selects partners with a positive remainder under vrsta 1, and the
            // inner one limits them to partners that also have one under vrsta 2. A partner with
            // open vrsta 1 and vrsta 2 rows is listed; a partner with only vrsta 1 rows is not.
            String query = "SELECT "+
                    "partneri.partneri_id, "+
                    "partneri.partneri_sifra, "+
                    "partneri.kratak_naziv, "+
                    "partneri.mesto, "+
                    "partneri.pib "+
                " FROM partneri"+
                " WHERE partneri.partneri_id IN ("+                    
                    " SELECT DISTINCT evidencija_kd.partneri_id"+
                    " FROM evidencija_kd, oznaka_kd"+
                    " WHERE evidencija_kd.oznaka_id = oznaka_kd.oznaka_id "+
                             "AND evidencija_kd.subjekti_id = "+subjektId +
                             " AND evidencija_kd.ostatak > 0"+
                             " AND oznaka_kd.vrsta = 1"+ 
                             " AND evidencija_kd.partneri_id IN "+ 
                                " (SELECT DISTINCT partneri_id"+
                                " FROM evidencija_kd, oznaka_kd"+
                                " WHERE evidencija_kd.oznaka_id = oznaka_kd.oznaka_id "+
                                         "AND evidencija_kd.subjekti_id = "+subjektId +" "+ 
                                        " AND evidencija_kd.ostatak > 0"+
                                        " AND oznaka_kd.vrsta = 2))"+
                " ORDER BY partneri.partneri_sifra";
                

            // Results are sorted by partneri_sifra, and DISTINCT together with IN means each
            // partner appears once.
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            PartnerKdLookupVO vo=null;
            while (rset.next()) {
                vo = new PartnerKdLookupVO();
                // Values are read by position 1 to 5 in SELECT order, so reordering the SELECT
                // means changing these indexes.
                vo.setPartneriId(rset.getInt(1));
                vo.setPartneriSifra(rset.getString(2));
                vo.setPartnerKratakNaziv(rset.getString(3));
                vo.setPartnerMesto(rset.getString(4));
                vo.setPartnerPib(rset.getString(5));
                list.add(vo);
            }
            // The complete list is returned in one response, with the more-rows flag false.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(PartnerKompenzacijaKdComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    // Closes the statement and with it the ResultSet; an exception from close is
                    // swallowed.
                    stmt.close();
                }
            } catch (SQLException e) {}
        }
     }
    
     /**
      * Takes effect at the next loadData call, because the query text is rebuilt on every call.
      */
     public void setSubjekt(int subjekt) {
        this.subjektId = subjekt;
    }
}
