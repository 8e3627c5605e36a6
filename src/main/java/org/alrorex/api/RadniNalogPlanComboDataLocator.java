/*
 * Lists documents of one subject and one document type that have a radni_nalog_plan row with a
 * status below 2, each with its objekti data, as RadniNalogPlanLookupVO items. setSubjekt and
 * setTipDokumenta store the values that loadData puts into the WHERE clause, so both must be
 * called before loading. If left unset, both filter on 0. The query runs on the connection fetched
 * at construction, and a failure is returned as an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ugovornalog.RadniNalogPlanLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class RadniNalogPlanComboDataLocator extends ItemsDataLocator {

private final Connection conn = Konekcija.uzmiKonekciju();
   /**
    * Defaults to 0 and is concatenated into the query at each load.
    */
   private int idSubjekta;
   private int idObjekta;
   /**
    * Compared with vrstadokumenta.tip_dokumenta; it defaults to 0 until setTipDokumenta is called.
    */
   private int tipDokumenta;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // Four tables are joined: vrstadokumenta supplies tip_dokumenta for the type filter,
            // objekti supplies objekti_sifra and naziv, and radni_nalog_plan supplies status. The
            // condition status < 2 keeps, for example, a plan with status 1 and drops one with
            // status 2. There is no ORDER BY, so the rows come in whatever order the database
            // returns.
            String query = "SELECT dokumenta.dokumenta_id, dokumenta.broj, dokumenta.datum, dokumenta.objekti_id, "
                    + "objekti.objekti_sifra, objekti.naziv, radni_nalog_plan.status "
                    + "FROM objekti, radni_nalog_plan, vrstadokumenta, dokumenta   "
                    + "WHERE dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id "
                    + "AND dokumenta.objekti_id = objekti.objekti_id "
                    + "AND radni_nalog_plan.dokumenta_id = dokumenta.dokumenta_id "
                    + "AND dokumenta.subjekti_id = " + idSubjekta + " "
                    + "AND vrstadokumenta.tip_dokumenta = " + tipDokumenta + " "
                    + "AND radni_nalog_plan.status < 2";


            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            RadniNalogPlanLookupVO vo;

            while (rset.next()) {
                vo = new RadniNalogPlanLookupVO();
                vo.setDokumentaId(rset.getInt(1));
                vo.setBrojDokumenta(rset.getString(2));
                // getDate yields a java.sql.Date, and null when the column is NULL.
                vo.setDatumDokumenta(rset.getDate(3));
                vo.setObjektiId(rset.getInt(4));
                // objekti_sifra is read as an int, so a NULL code becomes 0.
                vo.setSifraObjekta(rset.getInt(5));
                vo.setNazivObjekta(rset.getString(6));
                vo.setStatusDokument(rset.getInt(7));
                
                list.add(vo);

            }
            // false means the list is complete; with no matching plans the combo receives an empty
            // list.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(RadniNalogPlanComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                stmt.close();
            } catch (SQLException ex) {
            }
        }
    }

    public void setSubjekt(int subjekt) {
        idSubjekta = subjekt;
    }


    public void setObjekt(int objekt) {
        idObjekta =  objekt;
    }

    /**
     * Takes effect on the next loadData, since the value is only read when the query is built.
     */
    public void setTipDokumenta(int tipDokumenta) {
        this.tipDokumenta = tipDokumenta;
    }
}
