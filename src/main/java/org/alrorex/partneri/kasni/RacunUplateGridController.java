/*
 * Loads a grid of invoice rows with their payment data for the partner, subject and account chosen
 * in the header form. It calls the veza_racuni_uplate_java table function and fills
 * KasniPartnerGridVO objects. Unlike KasniPartnerGridController, it has no mode: the partner
 * always comes from the header. Only subject, account and partner are bound, so the valuta period
 * appears in the export title but not in the query. Cells whose payment amount is zero are painted
 * red.
 */
package org.alrorex.partneri.kasni;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.KasniPartnerGridVO;
import org.alrorex.VOObjekti.partneri.KasniPartnerZaglavljeVO;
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

public final class RacunUplateGridController extends GridController implements GridDataLocator {
    private KasniPartnerFrame frame = null;
    /**
     * Obtained once at construction and reused by every load of this grid.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;


    public RacunUplateGridController(KasniPartnerFrame frame) {
        this.frame = frame;
    }


    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Only casts the row; a double click does nothing else here.
        KasniPartnerGridVO vo = (KasniPartnerGridVO) persistentObject;
    }


    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {
        try {
            // If the header form holds another value object type, the cast throws, and the catch
            // turns that into an error response.
            KasniPartnerZaglavljeVO vo = (KasniPartnerZaglavljeVO)frame.getFormZaglavljePanel().
                                           getVOModel().getValueObject();
            // Always the header's partner; the selection in the late-partners grid plays no part
            // here.
            int partner = vo.getPartneriId();

            // Three placeholders, bound in the order of the values list: subject, account,
            // partner.
            String sql = "SELECT o_datumknjizenja,o_dpo,o_valuta,"+
                         "o_brojracuna,o_iznos_racuna,o_datum_uplate,"+
                         "o_iznos_uplate,o_ostalo,o_kasni FROM "+
                         "veza_racuni_uplate_java(?,?,?)";

            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getKontoId());
            values.add(partner);

            // Only nine of KasniPartnerGridVO's attributes are mapped. The identifier and partner
            // code, name and place columns are not selected, so only these nine can be filled,
            // filtered or sorted.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("datumknjizenja","o_datumknjizenja");
            attribute2dbField.put("dpo","o_dpo");
            attribute2dbField.put("valuta","o_valuta");
            attribute2dbField.put("brojracuna","o_brojracuna");
            attribute2dbField.put("iznosRacuna","o_iznos_racuna");
            attribute2dbField.put("datumUplate","o_datum_uplate");
            attribute2dbField.put("iznosUplate","o_iznos_uplate");
            attribute2dbField.put("ostalo","o_ostalo");
            attribute2dbField.put("kasni","o_kasni");

            // The grid's filters, sort order and paging reach the query through GridParams.
            return QueryUtil.getQuery(conn,
                                      sql,
                                      values,
                                      attribute2dbField,
                                      KasniPartnerGridVO.class,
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
            // Database and cast failures reach the grid as an error response carrying only the
            // exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * A red payment cell marks an invoice with zero payment. The comparison ignores scale, so
     * 0.00 is also painted; a missing amount stays unpainted.
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        if (attributedName.equals("iznosUplate") && value instanceof BigDecimal
            && ((BigDecimal)value).compareTo(BigDecimal.ZERO) == 0){
          return new Color(255,100,100);
        } else {
          // All other cells, including zeros in other columns, keep the colour GridController
          // gives them.
          return super.getBackgroundColor(row,attributedName,value);
        }
    }


    public void loadDataCompleted(boolean error) {
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are used, and they are cast to grid options.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        KasniPartnerZaglavljeVO vo = (KasniPartnerZaglavljeVO)frame.getFormZaglavljePanel().
                                           getVOModel().getValueObject();
        // The header's period is printed with each date's toString, or "null" if missing. The
        // title text is the same as the one KasniPartnerGridController uses.
        String naslov = "Kašnjenje uplata za partnerima \nPeriod valuta: " +vo.getPrvaValuta() +" - "+vo.getDrugaValuta();
        gridOpts.setTitle(naslov);
    }


}
