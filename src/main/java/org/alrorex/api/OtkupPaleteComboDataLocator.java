/*
 * Loads purchase-pallet rows for a combo box by calling the database function vrati_oznaku_palete
 * with the subject, object, pallet label and status set through the setters. loadData binds these
 * as parameters and maps each row into a PaleteOtkupLookupVO, newest pallet id first. It returns
 * them in one VOListResponse, then closes the statement and commits the constructor's connection.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.otkup.PaleteOtkupLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OtkupPaleteComboDataLocator extends ItemsDataLocator {
   
    private final Connection conn;
    /**
     * These defaults, an empty label and zeros, are what loadData binds when the matching setter
     * has not been called.
     */
    private String oznakaPalete = "";
    private int status = 0;
    private int statusStavke = 0;
    private int subjektiId = 0;
    private int objektiId = 0;
    
    public OtkupPaleteComboDataLocator(){
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        
        try {
            // Parameters are positional: subject id, object id, label, status, and the indices
            // bound below follow that order.
            String query = "SELECT o_otkup_palete_id, o_oznaka_palete, o_broj_palete_smena, o_popunjeno, o_kapacitet, o_bruto_ulaz, o_neto_ulaz "
                    + "FROM vrati_oznaku_palete(?,?,?,?) "
                    + "ORDER BY o_otkup_palete_id DESC";
            stmt = conn.prepareStatement(query);
            stmt.setInt(1, subjektiId);
            stmt.setInt(2, objektiId);
            stmt.setString(3, oznakaPalete);
            stmt.setInt(4, status);
            ResultSet rset = stmt.executeQuery();
            ArrayList list = new ArrayList();
            // Columns are read by position, so the select-list order fixes the mapping: for
            // example, the fourth column o_popunjeno goes to popunjeno and the fifth, o_kapacitet,
            // to kapacitet.
            while (rset.next()) {
                PaleteOtkupLookupVO vo = new PaleteOtkupLookupVO();
                vo.setOtkupPaleteId(rset.getInt(1));
                vo.setOznakaPalete(rset.getString(2));
                vo.setBrojPaleteSmena(rset.getInt(3));
                vo.setPopunjeno(rset.getInt(4));
                vo.setKapacitet(rset.getInt(5));
                vo.setBrutoUlaz(rset.getBigDecimal(6));
                vo.setNetoUlaz(rset.getBigDecimal(7));
                list.add(vo);
            }
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OtkupPaleteComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt!=null)
                    stmt.close();
                // The commit runs after every load, on success or error, and exceptions from close
                // or commit are ignored.
                conn.commit();
            } catch (SQLException e) {
                ;
            }
        }
    }
    public void setOznakaPalete(String oznakaPalete){
        this.oznakaPalete = oznakaPalete;
    }
    public void setStatusPalete(int status){
        this.status = status;
    }
    public void setStatusPaleteStavka(int status){
        this.statusStavke = status;
    }
    
    public void setSubjektiId(int subjekt){
        this.subjektiId = subjekt;
    }
    
    public void setObjektiId(int objekt){
        this.objektiId = objekt;
    }
}
