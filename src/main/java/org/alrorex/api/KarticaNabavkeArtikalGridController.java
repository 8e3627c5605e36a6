/*
 * A grid controller and data locator for KarticaNabavkeArtikalPanel. It lists every document
 * transaction of the panel's article together with its partner, dates, prices, rebate text and
 * margin percentage. loadData builds one SQL query and a map from value-object attributes to SQL
 * fields, then lets QueryUtil run it with the grid's paging, filter and sort parameters. The class
 * also colours tarifeStopa cells and titles the exported sheet. One database connection is taken
 * when the controller is created and is reused by every load.
 */
package org.alrorex.api;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.KarticaNabavkeArtiklaGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KarticaNabavkeArtikalGridController extends GridController implements GridDataLocator {

  private KarticaNabavkeArtikalPanel frame = null;
  /**
   * Taken once in the field initializer, so every loadData call shares this connection.
   */
  private Connection conn = Konekcija.uzmiKonekciju();

  public KarticaNabavkeArtikalGridController(KarticaNabavkeArtikalPanel frame) {
    this.frame = frame;
  }

  public void doubleClick(int rowNumber, ValueObject persistentObject) {
  }

  public void loadDataCompleted(boolean error) {
  }

  /**
   * Cells of the tarifeStopa attribute get a red background; every other cell keeps the default
   * colour.
   */
  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value) {
    if (attributedName.equals("tarifeStopa")) {
      return new Color(255, 100, 100);
    }
    return super.getBackgroundColor(row, attributedName, value);
  }

  public Response loadData(int action, int startIndex,
          Map filteredColumns, ArrayList currentSortedColumns,
          ArrayList currentSortedVersusColumns, Class valueObjectType,
          Map otherGridParams) {
    try{
      String idArt = "(" + frame.getArtikalId() + ")";
      
      // Joins documents, their transactions, their dokumenta_pdvu rows and partners on document id
      // and partner id, keeps only the panel's article, and sorts newest first. proc_ruc is
      // (vpcena/cenakostanja - 1)*100 when cenakostanja is non-null and non-zero, and 0 otherwise.
      // For example, vpcena 120 and cenakostanja 100 give 20.
      String sql =
              "SELECT dokumenta_transakcije.transakcije_id," +
              "dokumenta_transakcije.dokumenta_id," +
              "dokumenta_transakcije.kolicina," +
              "dokumenta_transakcije.cenadobavljaca," +
              "dokumenta_transakcije.cenakostanja," +
              "rabat_u_string_tran(dokumenta_transakcije.transakcije_id) as rabat_string, " +
              "(case when dokumenta_transakcije.cenakostanja is not null AND dokumenta_transakcije.cenakostanja " +
              "<> 0 then (dokumenta_transakcije.vpcena/dokumenta_transakcije.cenakostanja-1)" +
              "*100 else 0 END) as proc_ruc," +
              "dokumenta_transakcije.prodajnacena," +
              "partneri.partneri_sifra," +
              "partneri.kratak_naziv," +
              "partneri.mesto," +
              "dokumenta.datum," +
              "dokumenta_pdvu.datumracuna " +
              "FROM dokumenta, " +
              "dokumenta_transakcije, " +
              "dokumenta_pdvu, " +
              "partneri " +
              "WHERE dokumenta.dokumenta_id = dokumenta_transakcije.dokumenta_id AND " +
              "dokumenta.dokumenta_id = dokumenta_pdvu.dokumenta_id AND " +
              "partneri.partneri_id = dokumenta_pdvu.partneri_id AND " +
              "dokumenta_transakcije.artikli_id = " + frame.getArtikalId() + " " +
              "ORDER BY dokumenta.datum DESC";


      // Lets QueryUtil turn grid filter and sort attributes into SQL expressions. The computed
      // columns are reached through their aliases rabat_string and proc_ruc.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("transakcijeId", "dokumenta_transakcije.transakcije_id");
      attribute2dbField.put("dokumentaId", "dokumenta_transakcije.dokumenta_id");
      attribute2dbField.put("kolicina", "dokumenta_transakcije.kolicina");
      attribute2dbField.put("cenaDobavljaca", "dokumenta_transakcije.cenadobavljaca");
      attribute2dbField.put("cenaKostanja", "dokumenta_transakcije.cenakostanja");
      attribute2dbField.put("rabatString", "rabat_string");
      attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
      attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
      attribute2dbField.put("mestoPartnera", "partneri.mesto");
      attribute2dbField.put("datum", "dokumenta.datum");
      attribute2dbField.put("datumRacuna", "dokumenta_pdvu.datumracuna");
      attribute2dbField.put("procRuc", "proc_ruc");
      attribute2dbField.put("prodajnaCena", "dokumenta_transakcije.prodajnacena");

      // GridParams passes the grid's action, start index, filters and sort order to QueryUtil,
      // which builds the row list of KarticaNabavkeArtiklaGridVO from the result.
      return QueryUtil.getQuery(
           conn,
              sql,
              new ArrayList(),
              attribute2dbField,
              KarticaNabavkeArtiklaGridVO.class,
             "Y", "N",
              new GridParams(
                      action,
                      startIndex,
                      filteredColumns,
                      currentSortedColumns,
                      currentSortedVersusColumns,
                      otherGridParams
              ),false);

              
    } catch (Exception ex){
      // Any failure comes back as an ErrorResponse carrying the exception message instead of being
      // thrown to the grid.
      return new ErrorResponse(ex.getMessage());
    }
  }

  /**
   * Callback method invoked when grid is exported on file.
   * @param exportOptions default export options
   */
  @Override
  public void exportGrid(ExportOptions exportOptions) {

    // customize title of the first sheet...
    GridExportOptions gridOpts =
            (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Kartica Nabavke Artikla" ;
    gridOpts.setTitle(naslov);


  }

}
