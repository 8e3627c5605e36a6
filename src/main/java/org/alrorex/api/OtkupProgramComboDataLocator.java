/*
 * Supplies a combo box with every otkup_program row, each carrying id, code and name, ordered by
 * code. One query fills the list, and the statement is closed afterwards whether or not it
 * succeeded.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.otkup.OtkupProgramLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OtkupProgramComboDataLocator extends ItemsDataLocator  {
    
    /**
     * Taken when the locator is constructed and reused by every load; this class never commits on
     * it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;

    public OtkupProgramComboDataLocator() {
    }
    
    
        /**
     * Vraca sve programe otkupa sortirane po oznaci.
     * @param valueObjectType tip vracenog objekta
     * @return lista sa rezultatom
     */
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Columns are read by position below, so their order here must match the setters: 1 is
            // the id, 2 the code, 3 the name.
            String query = "SELECT otkup_program.otkup_program_id, "
                    + "otkup_program.oznaka_programa, "
                    + "otkup_program.naziv_programa "
                    + "FROM otkup_program "
                    + "ORDER BY otkup_program.oznaka_programa";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            OtkupProgramLookupVO vo;
            while (rset.next()) {
                vo = new OtkupProgramLookupVO();
                vo.setOtkupProgramId(rset.getInt(1));
                vo.setOznakaPrograma(rset.getString(2));
                vo.setNazivPrograma(rset.getString(3));
                list.add(vo);
            }
            // Returns the whole table in one response, with morePages false and the list size as
            // the total; no rows gives an empty list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // Logged at SEVERE before the message is handed back as an ErrorResponse.
            Logger.getLogger(OtkupProgramComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    // Closing the statement also closes the result set it produced; a failure
                    // while closing is ignored.
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }
    
    
}
