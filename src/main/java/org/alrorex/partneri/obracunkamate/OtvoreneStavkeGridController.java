/*
 * Lists a partner's open items as of the date of the interest document shown in the frame's
 * document form. The rows come from the database function otvorene_stavke_partner_java and are
 * display-only. Double-click, row change and load-completion events do nothing here. Rows with a
 * positive kasni value are painted red.
 */
package org.alrorex.partneri.obracunkamate;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.OtvoreneStavkeGridVO;
import org.alrorex.VOObjekti.kamata.KamDokVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Grid controller class .
 */
public final class OtvoreneStavkeGridController extends GridController implements GridDataLocator {

    private ObracunKamateFrame frame = null;

    public OtvoreneStavkeGridController(ObracunKamateFrame frame1) {
        frame = frame1;
    }

    @Override
    public void doubleClick(int row, ValueObject persistentObject) {
    }

    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            KamDokVO vo = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            // The function takes a partner group as text, so the single partner id is wrapped in
            // parentheses, for example 42 becomes "(42)".
            String grupaPartners = "(" + vo.getPartneriId() + ")";
            // The start date is put directly into the SQL text, so open items are gathered from
            // this fixed date up to the document date bound below.
            String pocetniDatum = "01.01.1970";
            // ukupno is computed in SQL as obaveza minus pretplata, giving the net open amount of
            // each item.
            String sql = "SELECT o_konto_id,o_naziv,o_brojracuna,o_datumknjizenja,o_dpo,o_valuta,o_opisknjizenja,o_obaveza-o_pretplata as ukupno,o_kasni FROM otvorene_stavke_partner_java(?,?,'" + pocetniDatum + "',?)";
            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(grupaPartners);
            values.add(vo.getDatum());

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("konto", "o_konto_id");
            attribute2dbField.put("nazivKonta", "o_naziv");
            attribute2dbField.put("brojRacuna", "o_brojracuna");
            attribute2dbField.put("datumKnjizenja", "o_datumknjizenja");
            attribute2dbField.put("dpo", "o_dpo");
            attribute2dbField.put("valuta", "o_valuta");
            attribute2dbField.put("opisKnjizenja", "o_opisknjizenja");
            attribute2dbField.put("ukupno", "ukupno");
            attribute2dbField.put("kasni", "o_kasni");


            // A connection is fetched on every load rather than kept in a field as the line
            // controller does.
            return QueryUtil.getQuery(
                    Konekcija.uzmiKonekciju(),
                    sql,
                    values,
                    attribute2dbField,
                    OtvoreneStavkeGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void rowChanged(int _selectedRow) {
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("kasni")) {
            // The kasni cell value must be a non-null Integer. For example 12 is painted light
            // red, while 0 or a negative value falls back to the default colour.
            int vrednost = (Integer) value;
            if (vrednost > 0) {
                return new Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row, attributedName, value);
    }
}
