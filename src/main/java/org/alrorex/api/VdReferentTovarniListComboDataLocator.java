/*
 * Builds the combo list of document kinds whose tip_dokumenta is 2 or 13 and whose type has the
 * requested vrsta, narrowed to the current referent's assigned kinds when that referent has any.
 * loadData first asks brojReferentVd for the referent's assignment count and picks the unfiltered
 * or the referent-joined query from it. setKorisnik and setVrstaVd must be called before loadData,
 * because both are read when the query is built. Each row becomes a VdRobaLookupVO in which filled
 * kind-level settings override the type-level ones, together with the document status.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO;
import org.openide.util.Exceptions;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VdReferentTovarniListComboDataLocator extends ItemsDataLocator
{
  private Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
  /**
   * Defaults to 0, so without setVrstaVd only types whose vrsta is 0 qualify.
   */
  private int vrstaVd = 0;
  /**
   * Referent name compared with referenti.naziv in the count and in the filtered query.
   */
  private String korisnik;

    public Response loadData(Class valueObjectType)
  {
        PreparedStatement stmt = null;
        try {
            String query;
            // referent bez dodijeljenih vrsta dokumenata vidi sve
            boolean poReferentu = brojReferentVd() != 0;

            // Both conditions must hold: a kind of type 13 whose type has a vrsta other than
            // vrstaVd is left out. vrstaVd is joined into the text, and only the filtered branch
            // holds the ? for the referent name.
            if (!poReferentu)
               query = "SELECT vrstadokumenta.vrstadokumenta_id,vrstadokumenta.naziv,tip_dokumenta.vrsta," +
                    "tip_dokumenta.klasa_ekran,tip_dokumenta.stampa,tip_dokumenta.rekapitulacija," +
                    "tip_dokumenta.knjizenje,tip_dokumenta.rasknjizenje," +
                    "vrstadokumenta.viseobjekata,vrstadokumenta.klasa_ekran,vrstadokumenta.stampa," +
                    "vrstadokumenta.rekapitulacija,vrstadokumenta.knjizenje,vrstadokumenta.rasknjizenje," +
                    "vrstadokumenta.objekti_id,vrstadokumenta.status " +
                    "FROM vrstadokumenta,tip_dokumenta  WHERE vrstadokumenta.tip_dokumenta = " +
                    "tip_dokumenta.tip_dokumenta AND vrstadokumenta.tip_dokumenta in (2,13) AND tip_dokumenta.vrsta = " + vrstaVd + " " +
                    "ORDER BY vrstadokumenta.vrstadokumenta_id";
            else
                query = "SELECT vrstadokumenta.vrstadokumenta_id,vrstadokumenta.naziv,tip_dokumenta.vrsta," +
                    "tip_dokumenta.klasa_ekran,tip_dokumenta.stampa,tip_dokumenta.rekapitulacija," +
                    "tip_dokumenta.knjizenje,tip_dokumenta.rasknjizenje," +
                    "vrstadokumenta.viseobjekata,vrstadokumenta.klasa_ekran,vrstadokumenta.stampa," +
                    "vrstadokumenta.rekapitulacija,vrstadokumenta.knjizenje,vrstadokumenta.rasknjizenje," +
                    "vrstadokumenta.objekti_id,vrstadokumenta.status " +
                    "FROM vrstadokumenta,tip_dokumenta, referenti_vrstadokumenta, referenti  WHERE vrstadokumenta.tip_dokumenta = " +
                    "tip_dokumenta.tip_dokumenta AND vrstadokumenta.tip_dokumenta in (2,13) AND tip_dokumenta.vrsta = " + vrstaVd + " " +
                    "AND vrstadokumenta.vrstadokumenta_id = referenti_vrstadokumenta.vrstadokumenta_id AND " +
                    "referenti.referenti_id = referenti_vrstadokumenta.referenti_id AND " +
                    "referenti.naziv = ? " +
                    "ORDER BY vrstadokumenta.vrstadokumenta_id";

            stmt = conn.prepareStatement(query);
            // The name is bound only for the filtered query, the only one with a placeholder.
            if (poReferentu)
                stmt.setString(1, korisnik);
            ResultSet rset = stmt.executeQuery();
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
                // Per JDBC, a NULL viseobjekata reads as 0.
                vo.setViseObjekata(rset.getInt(9));
                // Column 16 is vrstadokumenta.status, taken as text and possibly null.
                vo.setStatusDokumenta(rset.getString(16));
                list.add(vo);
            }
            // false marks the list as complete for the combo.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(VdReferentTovarniListComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Closing the statement also closes its ResultSet; a close error is ignored so the
                // response already built is returned.
                if(stmt!=null) stmt.close();
            } catch (SQLException ex1) {
            }
       }
  }

  public void setVrstaVd(int vrstaVd)
  {
    this.vrstaVd = vrstaVd;
  }

  /**
   * Counts every assignment row of referents named korisnik, regardless of type, so a referent
   * whose assignments are all outside types 2 and 13 gets a nonzero count and an empty list. On a
   * SQL error the trace is printed and 0 is returned, which makes loadData use the unfiltered
   * query.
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
          // count(*) without GROUP BY returns one row with the total.
          if (rset.next()) {
              brojVd = rset.getInt(1);
          }
      } catch (SQLException ex) {
          Exceptions.printStackTrace(ex);
      } finally {
          try {
              if(stmt!=null) stmt.close();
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
