/*
 * Builds the items of a partner combo box from retail-sale documents that have fiscal receipts.
 * loadData selects each distinct partner on an mpprodaja_dok row joined to fiskal_rac, filtered by
 * the object, shift, referent, print status and an optional print-time range kept in fields, and
 * puts a fixed placeholder entry first. The setters only store filter values, so they must run
 * before loadData for the next load to use them. Each load runs on the connection taken when the
 * locator is constructed, and commits it after closing the statement.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.svediKasu.PartneriMPKasaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerMpKasaComboDataLocator extends ItemsDataLocator {
   private final Connection conn = Konekcija.uzmiKonekciju();
   private int idObjekt;
   /**
    * Shift and referent default to 0, which leaves those filters open. Status defaults to 0, so
    * only rows whose stampan is 0 match until setStatus changes it.
    */
   private int idSmena = 0;
   private int idReferent = 0;
   private int status = 0;
   /**
    * The print-time range applies only when both dates are set. If either one is null, the query
    * has no time condition at all.
    */
   private Date prviDatum;
   private Date drugiDatum;
   public PartnerMpKasaComboDataLocator() {
   }
    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        ResultSet rset = null;
        String query = null;
        ArrayList list = null;

        try {
            // The filter values are spliced into the SQL text. With idSmena 3 the clause reads
            // (mpprodaja_dok.smena = 3 OR 3 = 0), which is true only for shift 3. With idSmena 0
            // the second operand 0 = 0 is true on every row.
            stmt = conn.createStatement();
            
            // smena/referent 0 and status 9 disable the corresponding filter
            if(prviDatum != null && drugiDatum != null)
                query = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv FROM (SELECT DISTINCT mpprodaja_dok.partneri_id FROM mpprodaja_dok, fiskal_rac WHERE mpprodaja_dok.mpprodaja_dok_id = fiskal_rac.mpprodaja_dok_id AND mpprodaja_dok.objekti_id = " + idObjekt + " AND (mpprodaja_dok.smena = " + idSmena + " OR " +
                    idSmena + " = 0) AND (mpprodaja_dok.referenti_id = " + idReferent + " OR " + idReferent + " = 0) AND (fiskal_rac.stampan = "+ status +" OR "+ status +" = 9) AND fiskal_rac.vreme_stampe BETWEEN '"+prviDatum+"' AND '"+drugiDatum+"' ) a, partneri WHERE partneri.partneri_id = a.partneri_id ORDER BY partneri.partneri_sifra";
            else
                query = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv FROM (SELECT DISTINCT mpprodaja_dok.partneri_id FROM mpprodaja_dok, fiskal_rac WHERE mpprodaja_dok.mpprodaja_dok_id = fiskal_rac.mpprodaja_dok_id AND mpprodaja_dok.objekti_id = " + idObjekt + " AND (mpprodaja_dok.smena = " + idSmena + " OR " + idSmena + " = 0) AND (mpprodaja_dok.referenti_id = " + idReferent + " OR " + idReferent + " = 0) AND (fiskal_rac.stampan = "+ status +" OR "+ status +" = 9) ) a, partneri WHERE partneri.partneri_id = a.partneri_id ORDER BY partneri.partneri_sifra";
            rset = stmt.executeQuery(query);
            
            list = new ArrayList();
            
            // The placeholder has id 0 and code "0" and is added before any database row, so it is
            // always first and the count returned below includes it.
            PartneriMPKasaLookupVO vo = new PartneriMPKasaLookupVO();
            vo.setPartneriId(0);
            vo.setPartneriSifra("0");
            vo.setPartneriKratakNaziv("Svi partneri");
            list.add(vo);
            
            while (rset.next()) {
                vo = new PartneriMPKasaLookupVO();
                 vo.setPartneriId(rset.getInt(1));
                 vo.setPartneriSifra(rset.getString(2));
                 vo.setPartneriKratakNaziv(rset.getString(3));
                 list.add(vo);
            }
            // The length passed is the list size with the placeholder included, so a query with no
            // rows still yields one item and a count of 1.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            // On any SQL failure the partly filled list is dropped, and the caller gets an
            // ErrorResponse carrying the exception message.
            Logger.getLogger(PartnerMpKasaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }
        finally {
           // Closing the statement also closes its result set. The commit runs only when a
           // statement was created, and any exception from close or commit is swallowed, so the
           // response already chosen is still returned.
           try {
               if(stmt != null) {
                   stmt.close();
                   conn.commit();
               }
           } catch(SQLException e) {  }
        }
    }
    public void setObjekt(int objekt) {
        idObjekt = objekt;
    }
    public void setSmena(int smena) {
        idSmena = smena;
    }
    public void setReferent(int referent) {
        idReferent = referent;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setPrviDatum(Date prvidat) {
        prviDatum = prvidat;
    }
    public void setDrugiDatum(Date drugidat) {
        drugiDatum = drugidat;
    }
}
