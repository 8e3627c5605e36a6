/*
 * Loads every row of oz_vrsta_prihoda_van_ro, ordered by its id, into OzVrstaPrihodaVanRoLookupVO
 * objects for an OpenSwing items control. Each loadData call runs one query on the connection
 * taken when the locator is built. It maps the ten selected columns by position and replaces
 * missing numeric values with zero. The result is the whole list in a single VOListResponse, or an
 * ErrorResponse carrying the SQL error message.
 */
package org.alrorex.oz;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaVanRoLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OzVrstaPrihodaVanRoComboDataLocator extends ItemsDataLocator {

    /**
     * Taken once, when the locator is constructed, and reused by every loadData call; the finally
     * block commits on it after each load.
     */
    private final Connection conn
            = Konekcija.uzmiKonekciju();

    /**
     * The valueObjectType argument is not read; rows are always mapped to
     * OzVrstaPrihodaVanRoLookupVO.
     */
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = "SELECT oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id, oz_vrsta_prihoda_van_ro.naziv, oz_vrsta_prihoda_van_ro.kratak_naziv, oz_vrsta_prihoda_van_ro.proc_norm_tros, oz_vrsta_prihoda_van_ro.stvar_norm_tros, oz_vrsta_prihoda_van_ro.proc_porez, oz_vrsta_prihoda_van_ro.proc_umanj_porez, oz_vrsta_prihoda_van_ro.proc_pio, oz_vrsta_prihoda_van_ro.proc_zdravstvo, oz_vrsta_prihoda_van_ro.najniza_osnovica FROM oz_vrsta_prihoda_van_ro ORDER BY oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id";
            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            while (rset.next()) {
                OzVrstaPrihodaVanRoLookupVO vo = new OzVrstaPrihodaVanRoLookupVO();
                // Columns are read by their position in the SELECT list, so reordering the query's
                // columns means changing these indexes too.
                vo.setOzVrstaPrihodaVanRoId(rset.getString(1));
                vo.setNazivVrstePrihodaVanRo(rset.getString(2));
                String kratakNaziv = rset.getString(3);
                // Short names longer than 40 characters are cut to their first 40; a null short
                // name is kept as null.
                if (kratakNaziv != null && kratakNaziv.length() > 40) {
                    kratakNaziv = kratakNaziv.substring(0, 40);
                }
                vo.setKratakNazivVrstePrihodaVanRo(kratakNaziv);
                // Columns 4 to 9 map a SQL NULL to BigDecimal.ZERO, so the value object never
                // holds null for these six fields.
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
                // getInt returns 0 for a SQL NULL, so a missing najniza_osnovica also arrives as
                // 0.
                vo.setNajnizaOsnovica(rset.getInt(10));

                list.add(vo);
            }

            // false marks the list as complete, so there are no further rows to request; its size
            // is reported as the total row count.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OzVrstaPrihodaVanRoComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Runs on success and failure alike; an SQLException from close or commit is
                // caught here and dropped, so the response already chosen is still returned.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

}
