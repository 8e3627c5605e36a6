/*
 * Loads every row of oz_vrsta_prihoda_van_ro into OzVrstaPrihodaVanRoLookupVO objects for a combo
 * control built on OpenSwing's ItemsDataLocator, ordered by its id. loadData reads the ten
 * selected columns by position and cuts kratak_naziv to 40 characters. It replaces SQL NULL in the
 * six decimal rate columns with zero, then returns the whole list in one VOListResponse. The
 * connection is fetched once per instance and reused, and every load ends with a commit on it
 * after the statement is closed.
 */
package org.alrorex.api;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaVanRoLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzVrstaPrihodaVanRoComboDataLocator extends ItemsDataLocator {

    /**
     * Obtained once, when the instance is created; every loadData call creates its statement on
     * this same connection and commits on it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;

        try {
            ResultSet rset;
            stmt = conn.createStatement();

            String query = "SELECT "
                    + "oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id, "
                    + "oz_vrsta_prihoda_van_ro.naziv, "
                    + "oz_vrsta_prihoda_van_ro.kratak_naziv, "
                    + "oz_vrsta_prihoda_van_ro.proc_norm_tros, "
                    + "oz_vrsta_prihoda_van_ro.stvar_norm_tros, "
                    + "oz_vrsta_prihoda_van_ro.proc_porez, "
                    + "oz_vrsta_prihoda_van_ro.proc_umanj_porez, "
                    + "oz_vrsta_prihoda_van_ro.proc_pio, "
                    + "oz_vrsta_prihoda_van_ro.proc_zdravstvo, "
                    + "oz_vrsta_prihoda_van_ro.najniza_osnovica"
                    + " FROM oz_vrsta_prihoda_van_ro"
                    + " ORDER BY oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id";
            // Columns are read below by position, so the order of this SELECT list must match the
            // getter indexes 1 to 10.
            rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                OzVrstaPrihodaVanRoLookupVO vo = new OzVrstaPrihodaVanRoLookupVO();
                vo.setOzVrstaPrihodaVanRoId(rset.getString(1));
                vo.setNazivVrstePrihodaVanRo(rset.getString(2));
                // A null kratak_naziv is kept as null.
                String kratakNaziv = rset.getString(3);
                // Values longer than 40 characters keep only their first 40, e.g. a 45-character
                // name keeps characters 0 to 39; shorter values pass unchanged.
                if (kratakNaziv != null && kratakNaziv.length() > 40) {
                    kratakNaziv = kratakNaziv.substring(0, 40);
                }
                vo.setKratakNazivVrstePrihodaVanRo(kratakNaziv);
                // Each rate column is fetched twice, once for the null test and once for the
                // value; a SQL NULL becomes BigDecimal.ZERO, so none of these six VO fields is
                // ever set to null.
                vo.setProcNormTros(rset.getBigDecimal(4) == null
                        ? BigDecimal.ZERO
                        : rset.getBigDecimal(4));
                vo.setStvarNormTros(rset.getBigDecimal(5) == null
                        ? BigDecimal.ZERO
                        : rset.getBigDecimal(5));
                vo.setProcPorez(rset.getBigDecimal(6) == null
                        ? BigDecimal.ZERO
                        : rset.getBigDecimal(6));
                vo.setProcUmanjPorez(rset.getBigDecimal(7) == null
                        ? BigDecimal.ZERO
                        : rset.getBigDecimal(7));
                vo.setProcPio(rset.getBigDecimal(8) == null
                        ? BigDecimal.ZERO
                        : rset.getBigDecimal(8));
                vo.setProcZdravstvo(rset.getBigDecimal(9) == null
                        ? BigDecimal.ZERO
                        : rset.getBigDecimal(9));
                // getInt returns 0 for SQL NULL, so a missing najniza_osnovica arrives in the VO
                // as 0.
                vo.setNajnizaOsnovica(rset.getInt(10));
                list.add(vo);
            }
            // false tells OpenSwing there are no further rows to fetch, and the list size is
            // passed as the total, so the combo gets the full table in one response.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OzVrstaPrihodaVanRoComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // Only the driver message reaches the caller; the stack trace goes to the log.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Runs on both the success and the error path, after the statement is closed,
                // which also closes its result set; if close throws, the commit is skipped, and
                // any exception here is discarded so the response already chosen is returned.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

}
