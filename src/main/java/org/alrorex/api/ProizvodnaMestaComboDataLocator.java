/*
 * Lists the proizvodna_mesta of one subject for a combo box, as ProizvodnaMestaLookupVO items. A
 * place belongs to the subject through its profitni_centri row. setSubjekt stores the subject id,
 * which loadData writes into the WHERE clause on each call, so it must be called first. The query
 * runs on the connection fetched at construction, and the rows are returned sorted by
 * proizvodna_mesta_sifra.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.subjekt.ProizvodnaMestaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ProizvodnaMestaComboDataLocator extends ItemsDataLocator {

   private Connection conn = Konekcija.uzmiKonekciju();

   /**
    * Defaults to 0 until setSubjekt is called, and is read each time loadData builds its query.
    */
   private int idSubjekt;


   @Override
   public Response loadData(Class valueObjectType) {
      Statement stmt = null;
      try {
         stmt = conn.createStatement();
         // The join goes from proizvodna_mesta through profitni_centri_id to profitni_centri, and
         // only places whose centre has the set subjekti_id are kept. For example, with idSubjekt
         // 3 only the places under centres of subject 3 are listed.
         String query = "SELECT proizvodna_mesta.proizvodna_mesta_id, proizvodna_mesta.proizvodna_mesta_sifra, "
                 + "proizvodna_mesta.naziv "
                 + "FROM proizvodna_mesta, profitni_centri "
                 + "WHERE proizvodna_mesta.profitni_centri_id = profitni_centri.profitni_centri_id "
                 + " AND profitni_centri.subjekti_id = " + idSubjekt + " "
                 + "ORDER BY proizvodna_mesta.proizvodna_mesta_sifra";
         ResultSet rset = stmt.executeQuery(query);
         ArrayList list = new ArrayList();
         ProizvodnaMestaLookupVO vo;

         while (rset.next()) {
            vo = new ProizvodnaMestaLookupVO();
            vo.setProizvodnaMestaId(rset.getInt(1));
            // proizvodna_mesta_sifra is read with getInt, so the VO holds it as a number. An SQL
            // NULL becomes 0, as JDBC getInt specifies.
            vo.setProizvodnaMestaSifra(rset.getInt(2));
            vo.setProizvodnaMestaNaziv(rset.getString(3));

            list.add(vo);

         }
         // false means the list is complete, and list.size() gives the count; a subject with no
         // places yields an empty list.
         return new VOListResponse(list, false, list.size());
      } catch (SQLException ex) {
         Logger.getLogger(ProizvodnaMestaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
         return new ErrorResponse(ex.getMessage());
      } finally {
         try {
            if (stmt != null) stmt.close();
         } catch (SQLException ex) {
         }
      }
   }

      /**
       * Only stores the id; the combo reflects it on the next loadData.
       */
      public void setSubjekt(int subjekt) {
        idSubjekt = subjekt;
    }

}
