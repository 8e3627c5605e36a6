/*
 * Loads delivery-plan documents for one subject and one document type, each enriched with its
 * linked contract, partner and article, for a lookup. setSubjekt and setTipDokumenta must be
 * called before loadData, because both values are joined into the SQL. The query text is printed
 * to standard output, then each row is mapped by position into a PlanIsporukeLookupVO. SQL errors
 * are logged and returned as an ErrorResponse, and the statement is closed in finally.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ugovornalog.PlanIsporukeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PlanIsporukeComboDataLocator extends ItemsDataLocator {

    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekta;
    private int idObjekta;
    private int tipDokumenta;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();

            // Documents are tied to their type by the WHERE clause and then left-joined to b. In
            // b, each plan is joined to its linked contract with partner (a) and to its
            // transaction articles (c). A plan with three articles therefore yields three rows. A
            // document with no plan row has a NULL status_plan, and b.status_plan < 2 drops it, so
            // only plans with status 0 or 1 remain.
            String query = "SELECT dokumenta.dokumenta_id, dokumenta.broj, dokumenta.datum, b.status_plan, b.brojnaloga as broj_naloga, b.datumnaloga as datum_naloga, b.status_ugovor, b.partneri_sifra, b.kratak_naziv, b.sifra_artikla, b.naziv_artikla  "
                    + "FROM vrstadokumenta, dokumenta  "
                    + " LEFT OUTER JOIN  "
                    + "(SELECT plan_isporuke.dokumenta_id, plan_isporuke.vezni_dokument_id, plan_isporuke.status as status_plan, a.brojnaloga, a.datumnaloga, a.status as status_ugovor, a.partneri_sifra, a.kratak_naziv, c.sifra_artikla, c.naziv_artikla "
                    + " FROM plan_isporuke LEFT OUTER JOIN "
                    + "(SELECT dokumenta_ugovor.dokumenta_id, dokumenta_ugovor.brojnaloga, dokumenta_ugovor.datumnaloga, dokumenta_ugovor.status, partneri.partneri_sifra, partneri.kratak_naziv " 
                    + " FROM partneri, dokumenta_ugovor "
                    + " WHERE dokumenta_ugovor.partneri_id = partneri.partneri_id )a "
                    + " ON plan_isporuke.vezni_dokument_id = a.dokumenta_id "
                    + "LEFT OUTER JOIN (SELECT plan_isporuke_transakcije.dokumenta_id, plan_isporuke_transakcije.artikli_id, artikli.sifra as sifra_artikla, artikli.naziv as naziv_artikla FROM plan_isporuke_transakcije, artikli WHERE plan_isporuke_transakcije.artikli_id = artikli.artikli_id ) c on plan_isporuke.dokumenta_id = c.dokumenta_id )b "
                    + " ON dokumenta.dokumenta_id = b.dokumenta_id "
                    + " WHERE dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id AND dokumenta.subjekti_id = " + this.idSubjekta + " AND vrstadokumenta.tip_dokumenta = " + this.tipDokumenta + " AND b.status_plan < 2";
            // The full SQL text is written to standard output on every load.
            System.out.println(query);

            ResultSet rset = stmt.executeQuery(query);

            ArrayList<PlanIsporukeLookupVO> list = new ArrayList<PlanIsporukeLookupVO>();
            while (rset.next()) {
                PlanIsporukeLookupVO vo = new PlanIsporukeLookupVO();
                vo.setDokumentaId(rset.getInt(1));
                vo.setBrojDokumenta(rset.getString(2));
                vo.setDatumDokumenta(rset.getDate(3));
                // A NULL status becomes 0 through JDBC getInt.
                vo.setStatusDokument(rset.getInt(4));
                vo.setBrojNaloga(rset.getString(5));
                vo.setDatumNaloga(rset.getDate(6));
                // When the plan has no linked contract, status_ugovor is NULL and is read as 0,
                // while the contract number, date and partner columns come back as null.
                vo.setStatusUgovor(rset.getInt(7));
                vo.setSifraPartner(rset.getString(8));
                vo.setNazivPartner(rset.getString(9));
                vo.setSifraArtikla(rset.getString(10));
                vo.setNazivArtikla(rset.getString(11));
                list.add(vo);
            }
            
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(PlanIsporukeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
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
     * @param subjekt the idSubjekta to set
     */
    public void setSubjekt(int subjekt) {
        // The subject id is concatenated into the WHERE clause on the next load.
        this.idSubjekta = subjekt;
    }

    /**
     * @param objekt the idObjekta to set
     */
    public void setObjekt(int objekt) {
        // The object id is stored here, but the query in loadData does not read it.
        this.idObjekta = objekt;
    }

    /**
     * @param tipDokumenta the tipDokumenta to set
     */
    public void setTipDokumenta(int tipDokumenta) {
        // The type is compared with vrstadokumenta.tip_dokumenta and defaults to 0 until set.
        this.tipDokumenta = tipDokumenta;
    }
}
