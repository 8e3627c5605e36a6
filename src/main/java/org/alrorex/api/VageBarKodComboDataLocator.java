/*
 * Supplies a combo box with every scale barcode setting in vage_barkod: its id, scale name, and
 * weight and piece masks. loadData takes no filter and needs no setup call. It reads all rows in
 * id order, using a connection that Konekcija provides when the locator is built, and maps each
 * row to a VageBarkodLookupVO.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.svediKasu.VageBarkodLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * ItemsDataLocator object to fill a Combobox with values
 */
public class VageBarKodComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;

        try {
            stmt = conn.createStatement();

            String query = "SELECT vage_barkod.vage_barkod_id, vage_barkod.naziv_vage, vage_barkod.maska_tezina, vage_barkod.maska_komada "+
                            "FROM vage_barkod " +
                            "ORDER BY vage_barkod.vage_barkod_id";

            ResultSet rset = stmt.executeQuery(query);

            ArrayList list = new ArrayList();
            VageBarkodLookupVO vo;

            while (rset.next()) {
                vo = new VageBarkodLookupVO();
                vo.setVageBarkodId(rset.getInt(1));
                vo.setNazivVage(rset.getString(2));
                // Both masks are read as plain text and passed on unchanged.
                vo.setMaskaTezina(rset.getString(3));
                vo.setMaskaKomada(rset.getString(4));

                list.add(vo);
            }

            // The whole table is returned at once, so the false flag tells the combo that no
            // further rows are pending. An empty table gives an empty list.
            return new VOListResponse(list, false, list.size());

        } catch (SQLException ex) {
            Logger.getLogger(VageBarKodComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            // SQL failures are logged and returned as an ErrorResponse carrying the driver
            // message, instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
         finally{
            try {
                // Closing the statement also closes the result set. Any error while closing is
                // swallowed.
                if(stmt !=null)
                    stmt.close();
            } catch (SQLException ex) {
        }
    }
    }
}
