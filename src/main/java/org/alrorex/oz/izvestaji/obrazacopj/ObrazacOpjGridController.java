/*
 * Loads the rows of a grid by calling the database function obrazac_opj with the subject, date,
 * payout and kind held in the header form's value object. Each result row becomes an
 * ObrazacOpjGridVO, and the whole result goes back in one VOListResponse. If no kind is chosen, no
 * query runs. After every load the statement is closed and the connection is committed, whether or
 * not the query failed.
 */
package org.alrorex.oz.izvestaji.obrazacopj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.ObrazacOpjGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class ObrazacOpjGridController extends GridController implements GridDataLocator {

    private ObrazacOpjFrame frame = null;
    /**
     * Taken once when the controller is built and reused for every load, so each load's commit
     * applies to this shared connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ObrazacOpjGridController(ObrazacOpjFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        PreparedStatement stmt = null;
        try {
            // Reads whatever the header form holds at the moment the grid asks for data, so the
            // form must already hold an OzSubjektiOdVO.
            OzSubjektiOdVO voz = (OzSubjektiOdVO) frame.getFormPanel().getVOModel().getValueObject();
            // With no kind selected, the grid gets an empty, complete list with a total of zero
            // and the database is not queried.
            if (voz.getIndOpj() == null) {
                return new VOListResponse(new ArrayList(), false, 0);
            }
            // The four values are joined into the call as text, and only the date is quoted; with
            // subject 7, payout 0 and kind 2 the tail reads "(7,'<date>',0,2)".
            String sql = "SELECT redbroj, opis, lica, iznos FROM obrazac_opj("
                    + voz.getSubjektiId() + ",'"
                    + voz.getDatumObracuna() + "',"
                    + voz.getIsplata() + ","
                    + voz.getIndOpj().intValue() + ")";

            stmt = conn.prepareStatement(sql);
            ResultSet rset = stmt.executeQuery();

            ArrayList list = new ArrayList();
            while (rset.next()) {
                ObrazacOpjGridVO vo = new ObrazacOpjGridVO();
                vo.setRedniBroj(rset.getString(1));
                vo.setOpis(rset.getString(2));
                // JDBC getInt returns 0 for an SQL NULL, so a missing count shows as zero.
                vo.setLica(rset.getInt(3));
                vo.setIznos(rset.getBigDecimal(4));
                list.add(vo);
            }
            // false means there are no more rows to fetch, and the total equals the rows read, so
            // the grid receives the full result in one block.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // This runs after the try or catch has chosen its response; if closing or committing
            // fails, the error response returned here replaces that response.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
                return new ErrorResponse(ex.getMessage());
            }
        }

    }
}
