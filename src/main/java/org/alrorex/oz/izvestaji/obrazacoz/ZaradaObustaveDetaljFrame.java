/*
 * Builds a form panel for one deduction row in code and loads it by the id given to the
 * constructor. The constructor places eight fields with polje, four rows in each of two columns.
 * It then installs an anonymous FormController whose loadData joins oz_obracun_obustave with
 * oz_kreditori for that id. Finally it sets read-only mode and reloads the form, so the query runs
 * while the panel is being built. Fields bind to ObracunObustaveGridVO by attribute name.
 */
package org.alrorex.oz.izvestaji.obrazacoz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.alrorex.VOObjekti.oz.obracun.ObracunObustaveGridVO;
import org.alrorex.api.Konekcija;

import org.openswing.swing.client.InputControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

/**
 * Detalj jedne obracunate obustave (samo za pregled), otvara se dvoklikom na tabelu obustava.
 */
public class ZaradaObustaveDetaljFrame extends JPanel {

    /**
     * Fixed at construction; the anonymous loadData reads it on every reload.
     */
    private int id;
    private Form formPanel = new Form();

    public ZaradaObustaveDetaljFrame(int id) {
        this.id = id;
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.obracun.ObracunObustaveGridVO");
        formPanel.setLayout(new GridBagLayout());
        // polje takes the row, then the column. Column 0 holds the ids, creditor name and rata;
        // column 1 holds the four two-decimal amounts.
        polje("Id", new NumericControl(), "ozObracunObustaveId", 0, 0);
        polje("Kreditor", new NumericControl(), "ozKreditoriId", 1, 0);
        polje("Naziv kreditora", new TextControl(), "nazivKreditora", 2, 0);
        // rata is shown in a text control, so it is displayed as text.
        polje("Rata", new TextControl(), "rata", 3, 0);
        polje("Iznos", broj(), "iznos", 0, 1);
        polje("Ukupno", broj(), "ukupno", 1, 1);
        polje("Ostalo", broj(), "ostalo", 2, 1);
        polje("Procenat", broj(), "procenat", 3, 1);
        setLayout(new BorderLayout());
        add(formPanel, BorderLayout.CENTER);
        // The controller is set before reload, so the one load uses this query.
        formPanel.setFormController(new FormController() {
            public Response loadData(Class valueObjectClass) {
                Map attribute2dbField = new HashMap();
                attribute2dbField.put("ozObracunObustaveId", "oz_obracun_obustave.oz_obracun_obustave_id");
                attribute2dbField.put("ozKreditoriId", "oz_obracun_obustave.oz_kreditori_id");
                attribute2dbField.put("nazivKreditora", "oz_kreditori.naziv");
                attribute2dbField.put("iznos", "oz_obracun_obustave.iznos");
                attribute2dbField.put("ukupno", "oz_obracun_obustave.ukupno");
                attribute2dbField.put("ostalo", "oz_obracun_obustave.ostalo");
                attribute2dbField.put("rata", "oz_obracun_obustave.rata");
                attribute2dbField.put("procenat", "oz_obracun_obustave.procenat");
                ArrayList values = new ArrayList();
                values.add(id);
                // A connection is obtained from Konekcija on each load. There are no GridParams,
                // since the form expects the one row matching the id.
                return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),
                        "SELECT oz_obracun_obustave.oz_obracun_obustave_id, oz_obracun_obustave.oz_kreditori_id, oz_kreditori.naziv, "
                        + "oz_obracun_obustave.iznos, oz_obracun_obustave.ukupno, oz_obracun_obustave.ostalo, "
                        + "oz_obracun_obustave.rata, oz_obracun_obustave.procenat "
                        + "FROM oz_obracun_obustave, oz_kreditori "
                        + "WHERE oz_obracun_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id "
                        + "AND oz_obracun_obustave.oz_obracun_obustave_id = ?",
                        values, attribute2dbField, ObracunObustaveGridVO.class, "Y", "N", false);
            }
        });
        // Read-only mode is set before reload, so the values are shown but cannot be edited.
        formPanel.setMode(Consts.READONLY);
        formPanel.reload();
    }

    public int getId() {
        return id;
    }

    /**
     * iznos, ukupno, ostalo and procenat are all shown with two decimals.
     */
    private NumericControl broj() {
        NumericControl n = new NumericControl();
        n.setDecimals(2);
        return n;
    }

    /**
     * Each field takes two grid columns: the label at stub*2, right-aligned, and the control at
     * stub*2+1, left-aligned and stretched. Example: row 3 in stub 1 puts the label at (2,3) and
     * the control at (3,3).
     */
    private void polje(String labela, InputControl c, String atribut, int red, int stub) {
        c.setAttributeName(atribut);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = stub * 2;
        gbc.gridy = red;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(1, 4, 1, 4);
        formPanel.add(new LabelControl(labela), gbc);
        // The clone keeps the row and insets; only the column, anchor and fill change for the
        // control.
        gbc = (GridBagConstraints) gbc.clone();
        gbc.gridx = stub * 2 + 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add((java.awt.Component) c, gbc);
    }
}
