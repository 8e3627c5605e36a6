/*
 * Loads the single header record of the document whose id the frame supplies, joining its document
 * kind and that kind's type to pick the print setting. The header is read by plain JDBC into one
 * value object. Once the form has it, loadDataCompleted clears and reloads getGridNalog(), so that
 * grid is refreshed after every header load.
 */
package org.alrorex.api.prikaz;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.robadokumenta.PrikazDokumentZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;

public class PrikazDokumentaZaglavljeFrameController extends FormController {

    private PrikazDokumentaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public PrikazDokumentaZaglavljeFrameController(PrikazDokumentaFrame _frame) {
        frame = _frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.createStatement();

            // stampa falls back to tip_dokumenta.stampa when the kind's own value is null or only
            // spaces; for example '  ' trims to length 0 and takes the type's value.
            String query = "SELECT dokumenta.dokumenta_id,"
                    + "dokumenta.vrstadokumenta_id,"
                    + "vrstadokumenta.naziv,"

                    + "(case when (vrstadokumenta.stampa is null or char_length(trim(vrstadokumenta.stampa)) = 0) then "
                    + "tip_dokumenta.stampa else vrstadokumenta.stampa end) as stampa,"

                    + "dokumenta.broj,"
                    + "dokumenta.datum,"
                    + "dokumenta.knjizen "
                    + "FROM dokumenta, vrstadokumenta, tip_dokumenta "
                    + "WHERE dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id "
                    + "AND vrstadokumenta.tip_dokumenta = tip_dokumenta.tip_dokumenta "
                    + "AND dokumenta.dokumenta_id = " + frame.getDokumentaId();

            rset = stmt.executeQuery(query);

            // Only the first row is read; with no row the form gets an error carrying "Ne
            // Postoji.".
            if(rset.next()){
                PrikazDokumentZaglavljeVO vo=new  PrikazDokumentZaglavljeVO();
                vo.setDokumentaId(rset.getInt(1));
                vo.setVrstadokumentaId(rset.getInt(2));
                vo.setNazivDokumenta(rset.getString(3));
                vo.setStampa(rset.getString(4));
                vo.setBroj(rset.getString(5));
                vo.setDatum(rset.getDate(6));
                // Any nonzero knjizen becomes TRUE; a SQL NULL reads as 0 through getInt and so
                // becomes FALSE.
                vo.setKnjizenb(rset.getInt(7) == 0 ? Boolean.FALSE : Boolean.TRUE);

                return new VOResponse(vo);
            }
            return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing the statement also closes its result set; a failure on close is ignored so
            // it cannot replace the response already chosen.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }


    /**
     * Runs whether or not the load failed, so the grid is reloaded even after an error.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        frame.getGridNalog().clearData();
        frame.getGridNalog().reloadData();

    }
}
