/*
 * Builds a form panel for one contribution row in code and loads it by the id given to the
 * constructor. The constructor lays out the labelled fields with polje. It then installs an
 * anonymous FormController whose loadData joins oz_obracun_doprinosi with oz_doprinosi for that
 * id. Finally it switches the form to read-only mode and reloads it, so the query runs during
 * construction. Fields bind to ObracunDoprinosiGridVO by attribute name.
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

import org.alrorex.VOObjekti.oz.obracun.ObracunDoprinosiGridVO;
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
 * Detalj jednog obracunatog doprinosa (samo za pregled), otvara se dvoklikom na tabelu doprinosa.
 */
public class ZaradaDoprinosiDetaljFrame extends JPanel {

    /**
     * Fixed at construction; the anonymous loadData reads it on every reload.
     */
    private int id;
    private Form formPanel = new Form();

    public ZaradaDoprinosiDetaljFrame(int id) {
        this.id = id;
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.obracun.ObracunDoprinosiGridVO");
        formPanel.setLayout(new GridBagLayout());
        // polje takes the row, then the column. Column 0 holds the identifiers and the name,
        // column 1 holds the three amounts, each on the same row as its neighbour.
        polje("Id", new NumericControl(), "ozObracunDoprinosiId", 0, 0);
        polje("Doprinos", new NumericControl(), "ozDoprinosiId", 1, 0);
        polje("Naziv doprinosa", new TextControl(), "nazivDoprinosa", 2, 0);
        polje("Osnovica", broj(), "osnovica", 0, 1);
        polje("Stopa", broj(), "stopa", 1, 1);
        polje("Iznos", broj(), "iznos", 2, 1);
        setLayout(new BorderLayout());
        add(formPanel, BorderLayout.CENTER);
        // The controller is set before reload, so the single load uses this query.
        formPanel.setFormController(new FormController() {
            public Response loadData(Class valueObjectClass) {
                Map attribute2dbField = new HashMap();
                attribute2dbField.put("ozObracunDoprinosiId", "oz_obracun_doprinosi.oz_obracun_doprinosi_id");
                attribute2dbField.put("ozDoprinosiId", "oz_obracun_doprinosi.oz_doprinosi_id");
                attribute2dbField.put("nazivDoprinosa", "oz_doprinosi.naziv");
                attribute2dbField.put("osnovica", "oz_obracun_doprinosi.osnovica");
                attribute2dbField.put("stopa", "oz_obracun_doprinosi.stopa");
                attribute2dbField.put("iznos", "oz_obracun_doprinosi.iznos");
                ArrayList values = new ArrayList();
                values.add(id);
                // A connection is obtained from Konekcija on each load. There are no GridParams,
                // since the form expects the one row matching the id.
                return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),
                        "SELECT oz_obracun_doprinosi.oz_obracun_doprinosi_id, oz_obracun_doprinosi.oz_doprinosi_id, oz_doprinosi.naziv, "
                        + "oz_obracun_doprinosi.osnovica, oz_obracun_doprinosi.stopa, oz_obracun_doprinosi.iznos "
                        + "FROM oz_obracun_doprinosi, oz_doprinosi "
                        + "WHERE oz_obracun_doprinosi.oz_doprinosi_id = oz_doprinosi.oz_doprinosi_id "
                        + "AND oz_obracun_doprinosi.oz_obracun_doprinosi_id = ?",
                        values, attribute2dbField, ObracunDoprinosiGridVO.class, "Y", "N", false);
            }
        });
        // Read-only mode is set before reload, so the loaded values are shown but cannot be
        // edited.
        formPanel.setMode(Consts.READONLY);
        formPanel.reload();
    }

    public int getId() {
        return id;
    }

    /**
     * Base, rate and amount are shown with two decimals.
     */
    private NumericControl broj() {
        NumericControl n = new NumericControl();
        n.setDecimals(2);
        return n;
    }

    /**
     * Each field takes two grid columns: the label at stub*2, right-aligned, and the control at
     * stub*2+1, left-aligned and stretched. Example: stub 1 puts the label at x 2 and the control
     * at x 3.
     */
    private void polje(String labela, InputControl c, String atribut, int red, int stub) {
        c.setAttributeName(atribut);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = stub * 2;
        gbc.gridy = red;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(1, 4, 1, 4);
        formPanel.add(new LabelControl(labela), gbc);
        // The clone keeps the row and insets of the label's constraints; only the column, anchor
        // and fill change for the control.
        gbc = (GridBagConstraints) gbc.clone();
        gbc.gridx = stub * 2 + 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add((java.awt.Component) c, gbc);
    }
}
