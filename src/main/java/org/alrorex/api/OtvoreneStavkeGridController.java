/*
 * Shows a partner's open ledger items in a grid, read from the database function
 * otvorene_stavke_partner_valuta_java. The function receives the panel's subject id, partner id
 * and end date. The select splits each item's balance into two columns by the sign of o_kasni, and
 * rows whose o_kasni is above zero get a red cell in that column. QueryUtil fills
 * OtvoreneStavkePartnerVO objects and applies the grid's filters, sorting and paging, and exports
 * carry a fixed title.
 */
package org.alrorex.api;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.OtvoreneStavkePartnerVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class OtvoreneStavkeGridController extends GridController
        implements GridDataLocator {

    /**
     * Panel that supplies the three query arguments; it must be set before loadData runs.
     */
    private OtvoreneStavkePanel frame = null;
    /**
     * Taken when the controller is created and used for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public OtvoreneStavkeGridController(OtvoreneStavkePanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // stavke koje kasne prikazuju se crvenom bojom
        if (attributedName.equals("kasni")) {
            // value is unboxed, so the kasni cell must hold a non-null Integer. Zero and negative
            // values keep the default color.
            Integer kasn = (Integer) value;
            if (kasn.intValue() > 0) {
                 return new Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(final int action, final int startIndex, final Map filteredColumns, final ArrayList currentSortedColumns, final ArrayList currentSortedVersusColumns, final Class valueObjectType, Map otherGridParams) {

        try {

            // The partner id is wrapped in parentheses and passed as a string; for example, id 42
            // becomes "(42)".
            String grupaPartners = "(" + String.valueOf(frame.getPartneriId()) + ")";

            // When o_kasni is zero or more, the balance o_obaveza minus o_pretplata goes to
            // do_valute, otherwise to od_valute. With obaveza 100, pretplata 30 and kasni 5 this
            // gives do_valute 70 and od_valute 0, while kasni -2 gives 0 and 70. An item with
            // kasni exactly 0 counts in do_valute but is not colored red.
            String sql ="SELECT o_knjige_glavna_id "+
                        ",o_konto_id"+
                        ",o_naziv"+
                        ",o_brojracuna"+
                        ",o_datumknjizenja"+
                        ",o_dpo"+
                        ",o_valuta"+
                        ",o_opisknjizenja"+
                        ",o_obaveza"+
                        ",o_pretplata"+
                        ",o_ukupno"+
                        ",(case when o_kasni >= 0 then o_obaveza-o_pretplata else 0 end) as do_valute"+
                        ",(case when o_kasni < 0 then o_obaveza-o_pretplata else 0 end) as od_valute"+
                        ",o_kasni "
                        + "FROM otvorene_stavke_partner_valuta_java(?,?,?)";

            // Bound in order to the three placeholders: subject id, partner group string, end
            // date.
            ArrayList values = new ArrayList();
            values.add(frame.getSubjektiId());
            values.add(grupaPartners);
            values.add(frame.getKrajnjiDatum());
                        

            // Used to fill the objects and to translate filter and sort columns. do_valute and
            // od_valute are aliases of computed expressions, so they are mapped by alias.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigeGlavnaId", "o_knjige_glavna_id");
            attribute2dbField.put("kontoId", "o_konto_id");
            attribute2dbField.put("naziv", "o_naziv");
            attribute2dbField.put("brojRacuna", "o_brojracuna");
            attribute2dbField.put("datumKnjizenja", "o_datumknjizenja");
            attribute2dbField.put("dpo", "o_dpo");
            attribute2dbField.put("valuta", "o_valuta");
            attribute2dbField.put("opisknjizenja", "o_opisknjizenja");
            attribute2dbField.put("obaveza", "o_obaveza");
            attribute2dbField.put("pretplata", "o_pretplata");
            attribute2dbField.put("ukupno", "o_ukupno");
            attribute2dbField.put("doValute", "do_valute");
            attribute2dbField.put("odValute", "od_valute");
            attribute2dbField.put("kasni", "o_kasni");

            // The object class is fixed to OtvoreneStavkePartnerVO rather than taken from
            // valueObjectType. "Y" and "N" are the database values for boolean true and false, and
            // otherGridParams is passed through.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    attribute2dbField,
                    OtvoreneStavkePartnerVO.class,
                    "Y",
                    "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false
            );
        } catch (Exception ex) {
            // Any exception, including one from the panel getters, becomes an ErrorResponse
            // carrying its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Postavlja naslov izvoza grida.
     * @param exportOptions
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Treats the first export component as the grid's options object.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov;
        naslov = "Otvorene stavke";
        gridOpts.setTitle(naslov);
    }
}
