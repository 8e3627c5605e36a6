/*
 * Loads the late-payment detail grid: booking rows with invoice and payment data for one partner,
 * read from the kasnjenje_uplata_partneri_java table function into KasniPartnerGridVO objects.
 * Subject, account and valuta period always come from the header form. In mode 0 the partner also
 * comes from the header. In any other mode it comes from the selected row of the frame's
 * late-partners grid, whose rows are the PartneriPlacanjeGridVO objects loaded by
 * KasnePartneriGridController; that controller's double click calls setPrikaz(1) on the frame's
 * partner grid controller. Zero payment cells are painted red, and exports are titled with the
 * valuta period.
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

public final class KasniPartnerGridController extends GridController implements GridDataLocator {
    private KasniPartnerFrame frame = null;
    /**
     * Obtained once at construction and reused by every loadData call of this controller.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;
    /**
     * 0 selects the header's partner; any other value selects the partner of the summary grid's
     * selected row. The value holds until setPrikaz is called again.
     */
    private int prikaz = 0;


    public KasniPartnerGridController(KasniPartnerFrame frame) {
        this.frame = frame;
    }


    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Only casts the row; a double click has no further effect in this grid.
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
            int partner = 0;
            KasniPartnerZaglavljeVO vo = (KasniPartnerZaglavljeVO)frame.getFormZaglavljePanel().
                                           getVOModel().getValueObject();

            // prikaz 0: partner iz zaglavlja, inace partner izabran u gridu kasnih partnera
            if (prikaz == 0) {
                partner = vo.getPartneriId();
            }
            else {
                // The row index comes from the summary grid's current selection, so this branch
                // relies on a row being selected there when the reload runs, with a
                // PartneriPlacanjeGridVO behind it.
                int row = frame.getGridPartneriKasne().getSelectedRow();
                PartneriPlacanjeGridVO gridVO = (PartneriPlacanjeGridVO)frame.getGridPartneriKasne().getVOListTableModel().getObjectForRow(row);
                // This is the s_partneri_id column that KasnePartneriGridController maps into
                // partneriId.
                partner = gridVO.getPartneriId();
            }

            // Five placeholders, bound in the order of the values list: subject, account, partner,
            // first valuta date, second valuta date.
            String sql = "SELECT o_knjige_glavna_id,o_partneri_id,o_sif_part,"+
                         "o_naz_part,o_mes_part,o_datumknjizenja,"+
                         "o_dpo,o_valuta,o_brojracuna,"+
                         "o_iznos_racuna,o_datum_uplate,o_iznos_uplate,"+
                         "o_ostalo,o_kasni FROM "+
                         "kasnjenje_uplata_partneri_java(?,?,?,?,?)";

            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getKontoId());
            values.add(partner);
            values.add(vo.getPrvaValuta());
            values.add(vo.getDrugaValuta());

            // All fourteen attributes are mapped here. RacunUplateGridController and
            // UplateRacuniGridController fill the same value object class but map only nine of
            // them. Only mapped attributes can be filled, filtered or sorted.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigeGlavnaId","o_knjige_glavna_id");
            attribute2dbField.put("partneriId","o_partneri_id");
            attribute2dbField.put("sifPart","o_sif_part");
            attribute2dbField.put("nazPart","o_naz_part");
            attribute2dbField.put("mesPart","o_mes_part");
            attribute2dbField.put("datumknjizenja","o_datumknjizenja");
            attribute2dbField.put("dpo","o_dpo");
            attribute2dbField.put("valuta","o_valuta");
            attribute2dbField.put("brojracuna","o_brojracuna");
            attribute2dbField.put("iznosRacuna","o_iznos_racuna");
            attribute2dbField.put("datumUplate","o_datum_uplate");
            attribute2dbField.put("iznosUplate","o_iznos_uplate");
            attribute2dbField.put("ostalo","o_ostalo");
            attribute2dbField.put("kasni","o_kasni");

            // Filters, sort order and paging come from the grid through GridParams.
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
            // Failures from the casts, from the summary grid lookup or from the database all
            // become an error response with the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Paints the payment amount cell red when it is zero, marking invoices with no payment. The
     * comparison ignores scale, so 0.00 is also painted; a missing amount stays unpainted.
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        if (attributedName.equals("iznosUplate") && value instanceof BigDecimal
            && ((BigDecimal)value).compareTo(BigDecimal.ZERO) == 0){
          return new Color(255,100,100);
        } else {
          // Every other cell, including a zero in any other column, keeps the colour
          // GridController gives it.
          return super.getBackgroundColor(row,attributedName,value);
        }
    }


    public void loadDataCompleted(boolean error) {
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's options are used, and they are cast to grid options.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        KasniPartnerZaglavljeVO vo = (KasniPartnerZaglavljeVO)frame.getFormZaglavljePanel().
                                           getVOModel().getValueObject();
        // The period is read from the header form, not from the loaded rows. A missing date prints
        // as "null"; the \n starts the period on a new line.
        String naslov = "Kašnjenje uplata za partnerima \nPeriod valuta: " +vo.getPrvaValuta() +" - "+vo.getDrugaValuta();
        gridOpts.setTitle(naslov);
    }

    public void setPrikaz(int prikaz) {
        // Only stores the mode. It takes effect on the next loadData, so callers must reload the
        // grid afterwards.
        this.prikaz = prikaz;
    }

}
