/*
 * Lists the id and name of the document kinds whose tip_dokumenta is 2, narrowed to the kinds
 * assigned to the current referent when that referent has any assignment. loadData runs
 * brojReferentVd first and uses its count to choose between the unfiltered and the
 * referent-filtered query, so setKorisnik must be called beforehand. Results come back as
 * VdTipDokLookupVO items, without the screen, print or posting settings the other document
 * locators read.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.vrsdok.VdTipDokLookupVO;
import org.openide.util.Exceptions;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VdReferentRobaPlacanjeComboDataLocator extends ItemsDataLocator {
    private Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
    /**
     * Referent name matched against referenti.naziv in both queries.
     */
    private String korisnik;

    
    public Response loadData(Class valueObjectType) {
        PreparedStatement stmt = null;
        try {
            String query;
            // referent bez dodijeljenih vrsta dokumenata vidi sve
            boolean poReferentu = brojReferentVd() != 0;

            // The type number 2 is fixed in the SQL text, so the only bind parameter is the
            // referent name in the filtered query. Example: a referent with two assigned kinds,
            // one of type 2, gets a count of 2 and sees only that one kind.
            if (!poReferentu)
               query = "SELECT vrstadokumenta.vrstadokumenta_id,vrstadokumenta.naziv " +
                    "FROM vrstadokumenta  " +
                    "WHERE vrstadokumenta.tip_dokumenta = " + 2 + " " +
                    "ORDER BY vrstadokumenta.vrstadokumenta_id";
            else
                query = "SELECT vrstadokumenta.vrstadokumenta_id,vrstadokumenta.naziv " +
                    "FROM vrstadokumenta,referenti_vrstadokumenta, referenti  WHERE vrstadokumenta.tip_dokumenta = " + 2 + " " +
                    "AND vrstadokumenta.vrstadokumenta_id = referenti_vrstadokumenta.vrstadokumenta_id AND " +
                    "referenti.referenti_id = referenti_vrstadokumenta.referenti_id AND " +
                    "referenti.naziv = ? " +
                    "ORDER BY vrstadokumenta.vrstadokumenta_id";

            stmt = conn.prepareStatement(query);
            // Binding only in the filtered branch matches the single ? that query contains.
            if (poReferentu)
                stmt.setString(1, korisnik);
            ResultSet rset = stmt.executeQuery();
            ArrayList list = new ArrayList();
            while (rset.next()) {
                VdTipDokLookupVO vo = new VdTipDokLookupVO();
                vo.setVrstaDokumentaId(rset.getInt(1));
                vo.setNazivDokumenta(rset.getString(2));
                list.add(vo);
            }
            // false marks the list as complete for the combo.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VdReferentRobaPlacanjeComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Closing the statement also closes its ResultSet; a close error is ignored and
                // the built response stands.
                if(stmt!=null) stmt.close();
            } catch (SQLException ex1) {
            }
        }
    }

  /**
   * Counts the referent's assignment rows across all document types. On a SQL error the trace is
   * printed and 0 is returned, so loadData falls back to listing every kind of type 2.
   */
  private int brojReferentVd() {
      int brojVd = 0;
      PreparedStatement stmt = null;
      try {
          String query = "SELECT count(*) FROM referenti,referenti_vrstadokumenta " +
                        "WHERE referenti.referenti_id = referenti_vrstadokumenta.referenti_id AND " +
                        "referenti.naziv = ?";
          stmt = conn.prepareStatement(query);
          stmt.setString(1, korisnik);
          ResultSet rset = stmt.executeQuery();
          // count(*) without GROUP BY yields one row holding the total.
          if (rset.next()) {
              brojVd = rset.getInt(1);
          }
      } catch (SQLException ex) {
          Exceptions.printStackTrace(ex);
      } finally {
          try {
              if (stmt != null) stmt.close();
          } catch (SQLException ex1) {
          }
      }
      return brojVd;
  }

  public void setKorisnik(String kor) {
      korisnik = kor;
  }

  public String getKorisnik() {
      return korisnik;
  }
  }
