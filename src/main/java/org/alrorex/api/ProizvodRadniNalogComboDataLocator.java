/*
 * Lists, for a combo box, the products that appear on plista_tran rows of documents belonging to
 * one subject, each as a ProizvodLookupVO. setSubjekt stores the subject id in a field, and
 * loadData reads that field when it builds the query. The subject must therefore be set before the
 * items are loaded; until then the filter compares against 0. Each load runs one query on the
 * connection fetched at construction.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ProizvodLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ProizvodRadniNalogComboDataLocator extends ItemsDataLocator {

private final Connection conn = Konekcija.uzmiKonekciju();
/**
 * Concatenated into the SQL as a number on every load, so a later setSubjekt affects only the next
 * loadData call.
 */
private int subjektiId = 0;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The subquery joins plista_tran to dokumenta to keep only rows from this subject's
            // documents. DISTINCT then collapses an article used on several documents into one
            // entry; for example, an article on three documents of subject 5 comes back once.
            String query = "SELECT a.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 "
                    + "FROM "
                          + "( SELECT DISTINCT plista_tran.artikli_id "
                          + "FROM plista_tran, dokumenta "
                          + "WHERE plista_tran.dokumenta_id = dokumenta.dokumenta_id "
                          + "AND dokumenta.subjekti_id = " + subjektiId + " ) a, artikli "
                          + "WHERE artikli.artikli_id = a.artikli_id "
                          + "ORDER BY artikli.sifra";

            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            ProizvodLookupVO vo;

            while (rset.next()) {
                vo = new ProizvodLookupVO();
                // The values are copied by column position into the ProizvodLookupVO setters: id,
                // sifra, naziv, jedinicamere1.
                vo.setArtikliId(rset.getInt(1));
                vo.setProizvodSifra(rset.getString(2));
                vo.setProizvodNaziv(rset.getString(3));
                vo.setProizvodJmer(rset.getString(4));

                list.add(vo);

            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ProizvodRadniNalogComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ex) {
                }
            }
        }
    }

    /**
     * Only stores the value; the items are not reloaded until loadData runs again.
     */
    public void setSubjekt(int subjekt) {
        subjektiId = subjekt;
    }
}
