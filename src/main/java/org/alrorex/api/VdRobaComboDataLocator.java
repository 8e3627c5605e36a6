/*
 * Lists, for a combo, the document kinds whose type has the vrsta set through setVrstaVd, with no
 * referent filtering. The query joins vrstadokumenta with tip_dokumenta, and each row becomes a
 * VdRobaLookupVO whose screen class, print, recap, posting and reversal settings come from the
 * kind when filled in and from its type otherwise. setVrstaVd must be called before loadData,
 * because the value is read when the query is built.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VdRobaComboDataLocator extends ItemsDataLocator
{
  private Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
  /**
   * Defaults to 0, so without setVrstaVd the query selects types whose vrsta is 0.
   */
  private int vrstaVd = 0;

    public Response loadData(Class valueObjectType)
  {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();

            // vrstaVd is joined into the SQL text as an int. Columns 10 to 14 are the kind-level
            // counterparts of columns 4 to 8 in the same order, and rows come sorted by kind id.
            String query = "SELECT vrstadokumenta.vrstadokumenta_id,vrstadokumenta.naziv,tip_dokumenta.vrsta," +
                    "tip_dokumenta.klasa_ekran,tip_dokumenta.stampa,tip_dokumenta.rekapitulacija," +
                    "tip_dokumenta.knjizenje,tip_dokumenta.rasknjizenje," +
                    "vrstadokumenta.viseobjekata,vrstadokumenta.klasa_ekran,vrstadokumenta.stampa," +
                    "vrstadokumenta.rekapitulacija,vrstadokumenta.knjizenje,vrstadokumenta.rasknjizenje " +
                    "FROM vrstadokumenta,tip_dokumenta  WHERE vrstadokumenta.tip_dokumenta = " +
                    "tip_dokumenta.tip_dokumenta AND tip_dokumenta.vrsta = " + vrstaVd + " " +
                    "ORDER BY vrstadokumenta.vrstadokumenta_id";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next())
            {
                VdRobaLookupVO vo = new VdRobaLookupVO();
                vo.setVrstaDokumentaId(rset.getInt(1));
                vo.setNazivDokumenta(rset.getString(2));
                vo.setVrsta(rset.getInt(3));
                // popunjena vrijednost iz vrstadokumenta ima prednost nad onom iz tip_dokumenta
                if (rset.getString(10) != null && !rset.getString(10).trim().isEmpty()) {
                    vo.setKlasaEkran(rset.getString(10));
                }
                else{
                    vo.setKlasaEkran(rset.getString(4));
                }
                if (rset.getString(11) != null && !rset.getString(11).trim().isEmpty()) {
                    vo.setStampa(rset.getString(11));
                }
                else{
                    vo.setStampa(rset.getString(5));
                }
                if (rset.getString(12) != null && !rset.getString(12).trim().isEmpty()) {
                    vo.setRekapitulacija(rset.getString(12));
                }
                else{
                    vo.setRekapitulacija(rset.getString(6));
                }                if (rset.getString(13) != null && !rset.getString(13).trim().isEmpty()) {
                    vo.setKnjizenje(rset.getString(13));
                }
                else{
                    vo.setKnjizenje(rset.getString(7));
                }
                if (rset.getString(14) != null && !rset.getString(14).trim().isEmpty()) {
                    vo.setRasknjizenje(rset.getString(14));
                }
                else{
                    vo.setRasknjizenje(rset.getString(8));
                }
                // Per JDBC, getInt gives 0 when viseobjekata is NULL.
                vo.setViseObjekata(rset.getInt(9));
                list.add(vo);
            }
            // false tells the combo this list is complete.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VdRobaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Closing the statement also closes its ResultSet; a close error is ignored so the
                // built response is still returned.
                if(stmt!=null) stmt.close();
            } catch (SQLException ex1) {
            }
        }
  }

  /**
   * Takes effect on the next loadData call, since the value is only read when the query is built.
   */
  public void setVrstaVd(int vrstaVd)
  {
    this.vrstaVd = vrstaVd;
  }


}
