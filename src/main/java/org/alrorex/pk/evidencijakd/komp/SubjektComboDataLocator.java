/*
 * Loads the subject list for a combo box. When vrsta is 0 it returns every subject; otherwise it
 * returns only subjects that have at least one row in kompenzacije_kd.
 */
package org.alrorex.pk.evidencijakd.komp;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.SubjektiLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Klasa data locatora za combo komponentu subjekata na formi kompenzacije.
 * Za vrstu razlicitu od 0 nudi samo subjekte koji imaju kompenzacije.
 */
public class SubjektComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Only zero versus non-zero matters: any non-zero value selects the filtered query. It stays 0
     * until setVrsta is called.
     */
    private int vrsta;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String query = null;
            // Both branches return the same five columns in the same order, which the
            // position-based reading below relies on.
            if (vrsta == 0) {
                query = "SELECT subjekti_id, subjekti_sifra, kratak_naziv, mesto, pib FROM subjekti ORDER BY kratak_naziv";
            } else {
                query = "SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, subjekti.kratak_naziv, subjekti.mesto, subjekti.pib FROM subjekti WHERE subjekti.subjekti_id IN (SELECT DISTINCT kompenzacije_kd.subjekti_id FROM kompenzacije_kd)  ORDER BY subjekti.kratak_naziv";
            }
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            // Columns are read by position. Unlike the partner locator, the code subjekti_sifra is
            // read as an int.
            while (rset.next()) {
                SubjektiLookupVO vo = new SubjektiLookupVO();
                vo.setSubjektiId(rset.getInt(1));
                vo.setSubjektiSifra(rset.getInt(2));
                vo.setKratakNaziv(rset.getString(3));
                vo.setMesto(rset.getString(4));
                vo.setPib(rset.getString(5));
                list.add(vo);
            }
            // An empty result gives an empty list marked complete, with size 0, not an error.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // SQL errors are logged and returned as an ErrorResponse, and close failures in
            // finally are ignored.
            Logger.getLogger(SubjektComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * This affects only later loadData calls. Items already loaded stay in the combo until it is
     * reloaded.
     */
    public void setVrsta(int vrsta) {
        this.vrsta = vrsta;
    }
}
