/*
 * Supplies the rows of a combo box. Each loadData call runs one SQL query for the pallets of
 * objektiId whose status_merenja is 2, with the summed bruto, neto and broj_gajbi_ulaz values of
 * their items, and returns them as PaleteOtkupLookupVO objects ordered by pallet label. The two
 * setters are read at every load and stay in effect for later loads. A nonzero partneriId
 * restricts the summed items to that partner, so pallets with no items for that partner drop out
 * of the list. The connection taken in the constructor is reused by every load and committed after
 * each one.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.otkup.PaleteOtkupLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * <p>Business delegate class used by the combo box.</p>
 */
public class OtkupPaletePrijemComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once at construction and shared by every loadData call; the finally block commits on
     * it after each query.
     */
    private final Connection conn;
    /**
     * 0 means no partner filter; any other value limits the summed items to that partner.
     */
    private int partneriId = 0;
    private int objektiId = 0;

    public OtkupPaletePrijemComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = null;
            if(partneriId != 0){
// Ids are joined straight into the SQL text; they are ints, so only numeric values can reach the
// query. The inner query sums the items per pallet, so a pallet holding two articles appears once
// with the sums of all its items.
query ="SELECT "
        + "otkup_palete.otkup_palete_id, "
        + "otkup_palete.kapacitet, "
        + "otkup_palete.oznaka_palete, "
        + "a.bruto, "
        + "a.neto, "
        + "a.gajbi "
        + "FROM "
        + "( SELECT "
        + "otkup_palete.otkup_palete_id, "
        + "sum(otkup_palete_stavke.bruto_tezina_ulaz) as bruto, "
        + "sum(otkup_palete_stavke.neto_tezina_ulaz) as neto, "
        + "sum(otkup_palete_stavke.broj_gajbi_ulaz) as gajbi "
        + "FROM "
        + "otkup_palete,"
        + "otkup_palete_stavke "
        + "WHERE "
        + "otkup_palete.otkup_palete_id = otkup_palete_stavke.otkup_palete_id "
        + "AND "
        + "otkup_palete.objekti_id = "+objektiId+" AND "
        + "otkup_palete.status_merenja = 2 AND "
        + "otkup_palete_stavke.partneri_id = "+partneriId+" "
        + "GROUP BY "
        + "otkup_palete.otkup_palete_id "
        + ") a, "
        + "otkup_palete "
        + "WHERE "
        + "otkup_palete.otkup_palete_id = a.otkup_palete_id "
        + "ORDER BY "
        + "otkup_palete.oznaka_palete";
            }
            else{
// Without a partner, items of every partner on the pallet are summed together.
query ="SELECT "
        + "otkup_palete.otkup_palete_id, "
        + "otkup_palete.kapacitet, "
        + "otkup_palete.oznaka_palete, "
        + "a.bruto, "
        + "a.neto, "
        + "a.gajbi "
        + "FROM "
        + "( SELECT "
        + "otkup_palete.otkup_palete_id, "
        + "sum(otkup_palete_stavke.bruto_tezina_ulaz) as bruto, "
        + "sum(otkup_palete_stavke.neto_tezina_ulaz) as neto, "
        + "sum(otkup_palete_stavke.broj_gajbi_ulaz) as gajbi "
        + "FROM "
        + "otkup_palete,"
        + "otkup_palete_stavke "
        + "WHERE "
        + "otkup_palete.otkup_palete_id = otkup_palete_stavke.otkup_palete_id "
        + "AND "
        + "otkup_palete.objekti_id = "+objektiId+" AND "
        + "otkup_palete.status_merenja = 2 "
        + "GROUP BY "
        + "otkup_palete.otkup_palete_id "
        + ") a, "
        + "otkup_palete "
        + "WHERE "
        + "otkup_palete.otkup_palete_id = a.otkup_palete_id "
        + "ORDER BY "
        + "otkup_palete.oznaka_palete";
            }
// Columns are read by position, so the SELECT list order must stay in step with these getters; the
// summed gajbi count becomes popunjeno.
ResultSet rset = stmt.executeQuery(query);
ArrayList list = new ArrayList();
while (rset.next()) {
    PaleteOtkupLookupVO vo = new PaleteOtkupLookupVO();
    vo.setOtkupPaleteId(rset.getInt(1));
    vo.setKapacitet(rset.getInt(2));
    vo.setOznakaPalete(rset.getString(3));
    // getBigDecimal yields null when a sum is SQL NULL, while getInt turns a NULL into 0.
    vo.setBrutoUlaz(rset.getBigDecimal(4));
    vo.setNetoUlaz(rset.getBigDecimal(5));
    vo.setPopunjeno(rset.getInt(6));
    list.add(vo);
}
// All rows are returned at once, with no further pages.
return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OtkupPaletePrijemComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // The failure reaches the combo as an ErrorResponse carrying the driver's message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs after success and failure alike; a SQLException from close or
                // commit is ignored, so it never replaces the response already returned.
                conn.commit();
            } catch (SQLException e) {
            }
        }

    }
    
    /**
     * Takes effect at the next loadData; the combo is not reloaded here.
     */
    public void setPartneriId(int partner) {
        partneriId = partner;
    }

    public void setObjektiId(int objekt) {
        objektiId = objekt;
    }

}
