/*
 * Loads partner combo items with code, short name, mesto and pib for the partners named on
 * dokumenta_pdvi rows whose dokumenta row belongs to the subjekt set through setSubjekt. The
 * subquery joins dokumenta_pdvi to dokumenta on dokumenta_id, and the outer query reads partneri
 * ordered by code. Each item is a PartnerRobaLookupVO. The finally block closes the statement
 * without committing.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.izvestajiRoba.PartnerRobaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerSubjektPdviComboDataLocator extends ItemsDataLocator {
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * subjektId defaults to 0 and is matched exactly against dokumenta.subjekti_id.
     */
    private int subjektId;
    private int oznakaId;

    public PartnerSubjektPdviComboDataLocator() {
    }
     @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        ResultSet rset = null;
        String query = null;
        ArrayList list = null;

        try {
            stmt = conn.createStatement();
            
            // The subquery has no DISTINCT, but IN still returns each partneri row once, however
            // many documents name that partner.
            query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM partneri WHERE partneri.partneri_id in (SELECT dokumenta_pdvi.partneri_id FROM dokumenta_pdvi, dokumenta WHERE dokumenta_pdvi.dokumenta_id = dokumenta.dokumenta_id AND dokumenta.subjekti_id = "+ subjektId +") ORDER BY partneri.partneri_sifra";
            
            rset = stmt.executeQuery(query);
            
            list = new ArrayList();
            // The five columns are read by position in SELECT order: id, code, short name, mesto,
            // pib.
            while (rset.next()) {
                PartnerRobaLookupVO vo = new PartnerRobaLookupVO();
                 vo.setPartneriId(rset.getInt(1));
                 vo.setPartneriSifra(rset.getString(2));
                 vo.setPartnerKratakNaziv(rset.getString(3));
                 vo.setPartnerMesto(rset.getString(4));
                 vo.setPartnerPib(rset.getString(5));
                 list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // A failed query is logged and reported through an ErrorResponse carrying the
            // exception message.
            Logger.getLogger(PartnerSubjektPdviComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
           try {
               // The statement is closed only if it was created, and a failure while closing is
               // ignored.
               if(stmt != null) {
                   stmt.close();
               }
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
