/*
 * Supplies a combo box with the variants defined for one article in artikli_varijante: each row's
 * id, article id, variant number and description. setArtikal selects the article before loadData
 * runs. The query uses a connection that Konekcija provides at construction, and each row becomes
 * a VarijantaNormativVO, sorted by variant number.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.artikli.VarijantaNormativVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * ItemsDataLocator object to fill a Combobox with values
 */
public class VarijantaComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Article whose variants are listed. With the default 0, only rows stored with artikli_id 0
     * are returned.
     */
    private int idArtikal=0;

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();

            String query = "SELECT artikli_varijante.artikli_varijante_id,artikli_varijante.artikli_id,artikli_varijante.varijanta_id,artikli_varijante.varijanta_opis "+
                            "FROM artikli_varijante "+
                            "WHERE artikli_varijante.artikli_id = "+this.idArtikal+" "+
                            "ORDER BY artikli_varijante.varijanta_id";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            VarijantaNormativVO vo;

            while (rset.next()) {
                vo = new VarijantaNormativVO();
                // Both the link row id and the variant number are kept, so a chosen item
                // identifies the exact artikli_varijante row as well as its variant.
                vo.setArtikliVarijanteId(rset.getInt(1));
                vo.setArtikliId(rset.getInt(2));
                vo.setVarijantaId(rset.getInt(3));
                vo.setVarijantaOpis(rset.getString(4));

                list.add(vo);
            }

            // An article without variants yields an empty list, not an error.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(VarijantaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // SQL failures are logged and reported back as an ErrorResponse carrying the driver
            // message.
            return new ErrorResponse(ex.getMessage());
        }finally{
            try {
                if(stmt != null)
                    stmt.close();
            } catch (SQLException ex) {
        }
    }
    }

    public void setArtikal(int idArtikal){
        this.idArtikal=idArtikal;
        
    }
}
