/*
 * Loads a grid with the same nine invoice and payment columns as RacunUplateGridController, but
 * from the veza_uplate_racuni_java table function. Subject, account and partner come from the
 * header form, and no valuta period is bound. KasniPartnerGridVO objects carry the rows. Painting
 * is keyed on the invoice amount instead of the payment amount. Exports are titled with the
 * header's valuta period.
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

public final class UplateRacuniGridController extends GridController implements GridDataLocator {
    private KasniPartnerFrame frame = null;
    /**
     * Obtained once at construction and reused by every load of this grid.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;

    public UplateRacuniGridController(KasniPartnerFrame frame) {
        this.frame = frame;
    }


    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Only casts the row; a double click has no further effect here.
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
            // below turns that into an error response.
            KasniPartnerZaglavljeVO vo = (KasniPartnerZaglavljeVO)frame.getFormZaglavljePanel().
                                           getVOModel().getValueObject();

            // Always the header's partner, independent of any selection in the summary grid.
            int partner = vo.getPartneriId();

            // Three placeholders, bound in the order of the values list: subject, account,
            // partner. The selected columns and their mapping match RacunUplateGridController, so
            // the two grids can share the same column layout.
            String sql = "SELECT o_datumknjizenja,o_dpo,o_valuta,"+
                         "o_brojracuna,o_iznos_racuna,o_datum_uplate,"+
                         "o_iznos_uplate,o_ostalo,o_kasni FROM "+
                         "veza_uplate_racuni_java(?,?,?)";

            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getKontoId());
            values.add(partner);

            // Maps the nine shown attributes of KasniPartnerGridVO to result columns. QueryUtil
            // fills, filters and sorts only through these.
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

            // The grid's filters, sort order and paging are applied through GridParams.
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
            // Any failure reaches the grid as an error response with the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }


    /**
     * Here the invoice amount is checked instead of the payment, so a payment with no linked
     * invoice is painted red. The check is scale-sensitive like BigDecimal.equals; such a payment
     * gets an invoice amount of 0 (scale 0) from the database function.
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        // The attribute name is tested first, so equals runs only for iznosRacuna cells. A zero in
        // iznosUplate is not painted here.
        if (attributedName.equals("iznosRacuna") && value.equals(BigDecimal.ZERO)){
          return new Color(255,100,100);
        } else {
          // Every other cell keeps the colour GridController gives it.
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
        // The period comes from the header form, not from the loaded rows. Each date prints with
        // its toString, or as "null" if missing, and the \n starts it on a new line.
        String naslov = "Kašnjenje uplata za partnerima \nPeriod valuta: " +vo.getPrvaValuta() +" - "+vo.getDrugaValuta();
        gridOpts.setTitle(naslov);
    }


}
