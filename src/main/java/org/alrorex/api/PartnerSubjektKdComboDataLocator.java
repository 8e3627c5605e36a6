/*
 * Loads partner combo items with code, short name, mesto and pib for the partners that have
 * evidencija_kd rows matching both the subjekt and the oznaka set through the setters. The IN
 * subquery picks the partner ids, and the outer query reads their details from partneri, ordered
 * by partner code. Both setters must run before loadData, because their values are concatenated
 * into the SQL when it runs.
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

public class PartnerSubjektKdComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();
    private int subjektId;
    /**
     * Both ids default to 0 and are matched exactly, so an unset id filters on the value 0 rather
     * than disabling the filter.
     */
    private int oznakaId;

    public PartnerSubjektKdComboDataLocator() {
    }
     @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        ResultSet rset = null;
        String query = null;
        ArrayList list = null;

        try {
            stmt = conn.createStatement();
            
            // With subjekt 3 and oznaka 8 the subquery reads evidencija_kd.subjekti_id = 3 AND
            // evidencija_kd.oznaka_id = 8.
            query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM partneri WHERE partneri.partneri_id in (SELECT DISTINCT evidencija_kd.partneri_id FROM evidencija_kd WHERE evidencija_kd.subjekti_id = "+ subjektId +" AND evidencija_kd.oznaka_id = "+ oznakaId +") ORDER BY partneri.partneri_sifra";
            
            rset = stmt.executeQuery(query);
            
            list = new ArrayList();
            // The VO fields are filled by column position, matching the order of the SELECT list.
            while (rset.next()) {
                PartnerKdLookupVO vo = new PartnerKdLookupVO();
                 vo.setPartneriId(rset.getInt(1));
                 vo.setPartneriSifra(rset.getString(2));
                 vo.setPartnerKratakNaziv(rset.getString(3));
                 vo.setPartnerMesto(rset.getString(4));
                 vo.setPartnerPib(rset.getString(5));
                 list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // Any SQL failure is logged and turned into an ErrorResponse with the exception
            // message.
            Logger.getLogger(PartnerSubjektKdComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
           try {
               // If createStatement threw, stmt is null here, so it is closed only when it was
               // created. No commit is issued.
               if (stmt != null) stmt.close();
           } catch(SQLException e) {  }
        }
    }
    public void setSubjekt(int subjekt) {
        subjektId = subjekt;
    }
    public void setOznaka(int oznaka) {
        oznakaId = oznaka;
    }
}
