/*
 * Loads the per-partner payment summary grid of the late-payments frame and switches the frame to
 * the detail view. loadData reads subject, account and the two valuta dates from the header form's
 * value object, runs the suma_partneri_placanje_java table function and fills
 * PartneriPlacanjeGridVO rows. A double click puts the frame's partner grid controller into mode
 * 1, clears and reloads the frame's grid, then selects the second tab. exportGrid titles exports
 * with the header's valuta period. Every load and export requires the header form to hold a
 * KasniPartnerZaglavljeVO.
 */
package org.alrorex.partneri.kasni;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.KasniPartnerZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PartneriPlacanjeGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class KasnePartneriGridController extends GridController implements GridDataLocator {
    private KasniPartnerFrame frame = null;
    /**
     * Obtained once, when the controller is built, and reused by every loadData call of this
     * controller.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;
    private int prikaz;


    public KasnePartneriGridController(KasniPartnerFrame frame) {
        this.frame = frame;
    }


    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        PartneriPlacanjeGridVO vo = (PartneriPlacanjeGridVO) persistentObject;
        // prelazak na detaljni prikaz kasnjenja za izabranog partnera
        frame.getPartnerGridController().setPrikaz(1);
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
        frame.getTabbed().setSelectedIndex(1);
    }


    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {
        try {
            // The header form supplies every query parameter. If it holds another value object
            // type, the cast throws, and the catch below turns that into an error response.
            KasniPartnerZaglavljeVO vo = (KasniPartnerZaglavljeVO)frame.getFormZaglavljePanel().
                                           getVOModel().getValueObject();

            // The four placeholders are bound in the order of the values list below.
            String sql = "SELECT s_sifra,s_naziv,s_mesto,s_partneri_id,"+
                         "s_iznos_uplate ,s_broj_uplata,s_dana_kasnjenja,"+
                         "s_prosek_kasnjenja FROM "+
                         "suma_partneri_placanje_java(?,?,?,?)";

            ArrayList values = new ArrayList();
            // This order must match the function's parameters: subject, account, first valuta
            // date, second valuta date.
            values.add(vo.getSubjektiId());
            values.add(vo.getKontoId());
            values.add(vo.getPrvaValuta());
            values.add(vo.getDrugaValuta());

            // Maps each PartneriPlacanjeGridVO attribute to its result column. QueryUtil uses it
            // to fill the value objects and to turn the grid's filter and sort attributes into
            // these column names.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("sifra","s_sifra");
            attribute2dbField.put("naziv","s_naziv");
            attribute2dbField.put("mesto","s_mesto");
            attribute2dbField.put("partneriId","s_partneri_id");
            attribute2dbField.put("iznosUplate","s_iznos_uplate");
            attribute2dbField.put("brojUplata","s_broj_uplata");
            attribute2dbField.put("danaKasnjenja","s_dana_kasnjenja");
            attribute2dbField.put("prosekKasnjenja","s_prosek_kasnjenja");

            // GridParams carries the grid's action, start index, filters and sort order, so the
            // filtering, sorting and paging the grid requests are applied to this query.
            return QueryUtil.getQuery(conn,
                                      sql,
                                      values,
                                      attribute2dbField,
                                      PartneriPlacanjeGridVO.class,
                                      "Y",
                                      "N",
                                      new GridParams(action,
                                                     startIndex,
                                                     filteredColumns,
                                                     currentSortedColumns,
                                                     currentSortedVersusColumns,
                                                     otherGridParams),false);
        }
        catch (Exception ex) {
            // Any failure, whether from a cast or from the database, reaches the grid as an error
            // response that carries only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }


    public void loadDataCompleted(boolean error) {
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are used, and they are cast to grid options.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        KasniPartnerZaglavljeVO vo = (KasniPartnerZaglavljeVO)frame.getFormZaglavljePanel().
                                           getVOModel().getValueObject();
        // Concatenation prints each date in its toString form, and a missing date as "null". The
        // \n puts the period on its own line.
        String naslov = "Placanje po partnerima \nPeriod valuta: " +vo.getPrvaValuta() +" - "+vo.getDrugaValuta();
        gridOpts.setTitle(naslov);
    }

    public void setPrikaz(int prikaz) {
        this.prikaz = prikaz;
    }

}
