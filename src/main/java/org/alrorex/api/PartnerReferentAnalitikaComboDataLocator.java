/*
 * Loads partner combo items with code, short name, mesto and pib for one subjekt, konto and
 * referent. The inner query takes distinct partners from the knjige_glavna rows of that subjekt
 * and konto whose partner is linked to the referent through referenti_partneri. The outer query
 * joins partneri for the details, ordered by short name. All three setters must run before
 * loadData. Konto is bound as a statement parameter, while the two integer ids are concatenated
 * into the SQL text.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.PartnerKdLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerReferentAnalitikaComboDataLocator extends ItemsDataLocator {
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    /**
     * Konto is kept as a string and reaches the query only through the single ? marker, set with
     * setString.
     */
    private String idKonto;
    private int idReferent;
    
    @Override
    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        String query = null;
        ArrayList list = null;

        try {
            // With subjekt 2 and referent 7, the text contains knjige_glavna.subjekti_id = 2 and
            // referenti_partneri.referenti_id = 7, while the konto condition stays as ? until
            // bound.
            query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM ( SELECT DISTINCT knjige_glavna.partneri_id FROM knjige_glavna, referenti_partneri WHERE knjige_glavna.subjekti_id = " + idSubjekt + " AND knjige_glavna.konto_id = ? AND knjige_glavna.partneri_id = referenti_partneri.partneri_id AND referenti_partneri.referenti_id = " + idReferent + " ) a, partneri WHERE a.partneri_id = partneri.partneri_id ORDER BY partneri.kratak_naziv";
            
            stmt = conn.prepareStatement(query);
            // Index 1 is the only parameter in the query: the konto_id condition.
            stmt.setString(1, idKonto);
            
            rset = stmt.executeQuery();
            
            list = new ArrayList();
            // Each row fills five VO fields by column position, so the SELECT list order (id,
            // code, short name, mesto, pib) must stay in step with these getters.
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
            // A failed prepare, bind or query is logged and returned as an ErrorResponse with the
            // exception message.
            Logger.getLogger(PartnerReferentAnalitikaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
           try {
               // If prepareStatement threw, stmt is still null here, so it is closed only when it
               // was created. No commit is issued.
               if (stmt != null) stmt.close();
           } catch(SQLException e) {  }
        }
    }
    public void setSubjekt(int subjekt) {
        idSubjekt = subjekt;
    }
    public void setKonto(String konto) {
        idKonto = konto;
    }
    public void setReferent(int referent) {
        idReferent = referent;
    }
}
