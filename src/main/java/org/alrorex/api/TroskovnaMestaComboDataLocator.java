/*
 * Supplies a combo box with cost centres (troskovnamesta rows) through a JDBC connection that
 * Konekcija provides when the locator is created. A caller may first pass a subject id through
 * setSubjekt. loadData then builds one of two queries, either filtered through profitni_centri to
 * that subject or unfiltered when the id is 0, and maps each row to a TroskovnaMestaLookupVO. SQL
 * errors come back as an ErrorResponse instead of being thrown.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.subjekt.TroskovnaMestaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * ItemsDataLocator object to fill a Combobox with values
 */
public class TroskovnaMestaComboDataLocator extends ItemsDataLocator {
    /**
     * Subject filter. With the default 0, every cost centre is listed.
     */
    private int idSubjekt;

    private Connection conn = Konekcija.uzmiKonekciju();


    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();
            String query="";
            // Example: after setSubjekt(7), each cost centre is joined to its profit centre and
            // kept only when profitni_centri.subjekti_id is 7. With 0, the other query returns the
            // whole table.
            if(idSubjekt !=0)
            {
                query = "SELECT troskovnamesta.troskovnamesta_id, troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv " +
                        "FROM troskovnamesta,profitni_centri " + 
                        "WHERE troskovnamesta.profitni_centri_id = profitni_centri.profitni_centri_id " +
                        "AND profitni_centri.subjekti_id = "+ idSubjekt +" "+
                    "ORDER BY troskovnamesta.troskovnamesta_sifra";
            }
            else
            {
                query = "SELECT troskovnamesta.troskovnamesta_id, troskovnamesta.troskovnamesta_sifra, troskovnamesta.naziv " +
                    "FROM troskovnamesta " +
                    "ORDER BY troskovnamesta.troskovnamesta_sifra";
            }

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            TroskovnaMestaLookupVO vo;

            while (rset.next()) {
                vo = new TroskovnaMestaLookupVO();
                vo.setTroskovnamestaId(rset.getInt(1));
                vo.setTroskovnamestaSifra(rset.getInt(2));
                vo.setTroskovnamestaNaziv(rset.getString(3));
                list.add(vo);
            }

            // Rows arrive in troskovnamesta_sifra order. The false flag tells the combo that no
            // more rows are pending, and the size is the total count. An empty result gives an
            // empty list, not an error.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(TroskovnaMestaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        }finally{
            try {
                // Closing the statement also closes the result set opened on it. Any error while
                // closing is ignored.
                if(stmt != null)
                    stmt.close();
            } catch (SQLException ex) {}
        }
    }

    public void setSubjekt(int subjekt){
        this.idSubjekt=subjekt;

    }
}
