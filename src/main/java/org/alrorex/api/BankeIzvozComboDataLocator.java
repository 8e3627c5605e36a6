/*
 * Supplies an OpenSwing combo with every row of banke_izvoz, sorted by id, as BankeIzvozLookupVO
 * objects with id, bank name, account and function. The connection is obtained once when the
 * instance is created; each loadData call opens and closes its own statement, and a SQLException
 * is logged and returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.izvoz.BankeIzvozLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Title: Alrorex From Open Swing</p>
 */
public class BankeIzvozComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    public BankeIzvozComboDataLocator() {
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT banke_izvoz.banke_izvoz_id, banke_izvoz.nazivbanke, banke_izvoz.konto_id, banke_izvoz.funkcija"
                    + " FROM banke_izvoz "
                        + " ORDER BY banke_izvoz.banke_izvoz_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();

            while (rset.next()) {
                BankeIzvozLookupVO vo = new BankeIzvozLookupVO();
                vo.setBankeIzvozId(rset.getInt(1));
                vo.setBankeNaziv(rset.getString(2));
                // konto_id is read with getString, so the account is carried as text whatever its
                // column type, and any leading zeros of a text column are kept.
                vo.setBankeKonto(rset.getString(3));
                vo.setBankeFunkcija(rset.getString(4));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(BankeIzvozComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (final SQLException e) {
            }
        }
    }
}
