/*
 * Loads the sites of one partner for a lookup and orders them by name. setPartner must be called
 * before loadData, because the partner id is joined straight into the SQL. Each row becomes a
 * PartneriObjektiLookupVO, and the whole list goes back in a VOListResponse. A failed query is
 * logged and returned as an ErrorResponse, and the statement is closed in the finally block either
 * way.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.PartneriObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartneriObjektiComboDataLocator extends ItemsDataLocator {
    /**
     * The connection is fetched when the locator is built and is kept for every load, while each
     * call opens and closes a statement of its own.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idPartner;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // If the partner has no sites the loop never runs, and the response carries an empty
            // list with a size of 0.
            String query = "SELECT partneri_objekti.partneri_objekti_id,partneri_objekti.naziv,partneri_objekti.adresa,partneri_objekti.mesto,partneri_objekti.pravci_otpreme_id "
                    + "FROM partneri_objekti "
                    + "WHERE partneri_objekti.partneri_id = " + idPartner + " ORDER BY partneri_objekti.naziv";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList<PartneriObjektiLookupVO> list = new ArrayList<PartneriObjektiLookupVO>();
            while (rset.next()) {
                PartneriObjektiLookupVO vo = new PartneriObjektiLookupVO();
                vo.setPartneriObjektiId(rset.getInt(1));
                vo.setPartneriObjektiNaziv(rset.getString(2));
                vo.setPartneriObjektiAdresa(rset.getString(3));
                vo.setPartneriObjektiMesto(rset.getString(4));
                // When pravci_otpreme_id is SQL NULL, JDBC getInt returns 0, so a site with no
                // shipping route shows route 0.
                vo.setPartnerObjektPravac(rset.getInt(5));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(PartneriObjektiComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());           
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqle) {
            }
        }
    }

    /**
     * Until this is called the id keeps the int default of 0, and the query then filters on
     * partneri_id = 0.
     */
    public void setPartner(int partner) {
        this.idPartner = partner;
    }
}
