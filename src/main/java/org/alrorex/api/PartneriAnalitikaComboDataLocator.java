/*
 * Builds the partner list for a lookup tied to one subject and one ledger account. The setters
 * fill fields that loadData reads when it builds its SQL, so they must be called before each load.
 * A zero open-items flag picks a ledger query and any other value picks a database function over a
 * date range. Both queries return five columns in the same order, so one loop maps either result
 * into PartneriLookupVO rows. SQL errors are logged and returned as an ErrorResponse, and the
 * statement is closed in every case.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.PartneriLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartneriAnalitikaComboDataLocator extends ItemsDataLocator {
    /**
     * The connection is taken once, when the locator is created, and every loadData call reuses
     * it; loadData closes only its own statement, never this connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekt;
    private String idKonto;
    private int otvoreneStavke;
    private Date pocetniDatum;
    private Date krajnjiDatum;

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        String query;

        try {
            stmt = conn.createStatement();

            // quotes in the account id are doubled so they cannot end the SQL literal
            String konto = idKonto == null ? null : idKonto.replace("'", "''");

            // Zero lists each partner that has at least one ledger row on the account, once each
            // through DISTINCT. Any other value, for example 1, calls dospece_konto_filter with
            // the two dates instead.
            if(otvoreneStavke==0){
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib "
                        + "FROM ( "
                        + "SELECT DISTINCT knjige_glavna.partneri_id FROM knjige_glavna "
                        + "WHERE knjige_glavna.subjekti_id = " + idSubjekt + " "
                        + "AND knjige_glavna.konto_id = '" + konto + "' "
                        + "AND knjige_glavna.partneri_id IS NOT NULL ) a, "
                        + "partneri WHERE a.partneri_id = partneri.partneri_id ORDER BY partneri.kratak_naziv";

            } else {

                // The dates are joined in through java.sql.Date.toString, which gives the
                // yyyy-mm-dd form. The blank fifth column keeps the width at five, so column 5 can
                // still be read as pib.
                query = "SELECT o_id_partner,o_partneri_sifra,o_kratak_naziv,o_mesto,' ' "
                        + "FROM dospece_konto_filter("+idSubjekt+",'"+konto+"','"+pocetniDatum+"','"+krajnjiDatum+"') ORDER BY o_kratak_naziv";
            }

            ResultSet rset = stmt.executeQuery(query);

            ArrayList<PartneriLookupVO> list = new ArrayList<PartneriLookupVO>();
            while (rset.next()) {
                PartneriLookupVO vo = new PartneriLookupVO();
                // Columns are read by position, so reordering the SELECT lists in either query
                // would shift values into the wrong setters.
                vo.setPartneriId(rset.getInt(1));
                vo.setPartneriSifra(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                vo.setMesto(rset.getString(4));
                vo.setPib(rset.getString(5));
                list.add(vo);
            }
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(PartneriAnalitikaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Under JDBC, closing the statement also closes the result set it produced, which is
            // why rset is never closed on its own.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException sqle) {
            }
        }
    }

    /**
     * These values are read only when loadData builds its query, so a change takes effect on the
     * next load.
     */
    public void setSubjekt(int subjekt) {
        this.idSubjekt = subjekt;
    }

    public void setKonto(String konto) {
        this.idKonto = konto;
    }

    public void setOtvoreneStavke(int otst) {
        this.otvoreneStavke = otst;
    }

    public void setPocDatum(Date pocdat){
        this.pocetniDatum= pocdat;
    }

    public void setKrajDatum(Date krdat){
        this.krajnjiDatum=krdat;
    }
}
