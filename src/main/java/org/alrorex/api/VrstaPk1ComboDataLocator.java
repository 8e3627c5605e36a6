/*
 * Reads all vrsta_pk1 rows ordered by id into VrstaPk1LookupVO objects, each holding the id, the
 * name, and the prodajnomesto, evidkd and kolonapk1 columns as ints. The rows go to an OpenSwing
 * items control as one VOListResponse. The query is fixed text with no parameters. Errors are
 * logged and turned into an ErrorResponse, and the statement is closed in finally.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.pk1.VrstaPk1LookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VrstaPk1ComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    private int vrstaVd = 0;

    public Response loadData(Class valueObjectType)
    {
        Statement stmt = null;
        try
            {
            stmt = conn.createStatement();
            String query = "SELECT vrsta_pk1.vrsta_pk1_id,vrsta_pk1.naziv," +
                    "vrsta_pk1.prodajnomesto,vrsta_pk1.evidkd,vrsta_pk1.kolonapk1 " +
                    "FROM vrsta_pk1 " +
                    " ORDER BY vrsta_pk1.vrsta_pk1_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next())
            {
                VrstaPk1LookupVO vo = new VrstaPk1LookupVO();
                vo.setVrstaPk1Id(rset.getInt(1));
                vo.setVrstaPk1Naziv(rset.getString(2));
                // The three int columns are read by position, so the order of the SELECT list must
                // stay in step with getInt indexes 3 to 5; a NULL in any of them is read as 0.
                vo.setProdajnoMesto(rset.getInt(3));
                vo.setEvidkd(rset.getInt(4));
                vo.setVrstaPk1KolonaPk(rset.getInt(5));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        }
        catch (SQLException ex)
        {
            // Logging happens before the ErrorResponse is built, so the log keeps the full stack
            // trace while the caller sees only the message.
            Logger.getLogger(VrstaPk1ComboDataLocator.class.getName()).log(Level.
                    SEVERE,
                    null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally
        {
            try
            {
                // If createStatement failed, stmt is null and is not closed.
                if (stmt != null) stmt.close();
            }
            catch (SQLException e1)
            {
            }
        }

    }


    public void setVrstaVd(int vrstaVd)
    {
        this.vrstaVd = vrstaVd;
    }

}
