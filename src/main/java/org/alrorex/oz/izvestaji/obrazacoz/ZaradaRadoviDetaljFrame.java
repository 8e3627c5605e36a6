/*
 * Shows one wage calculation row as a read-only form of labelled fields arranged in two columns.
 * The row id passed to the constructor is kept and exposed through getId. The controller is given
 * this panel, and the form is put in read-only mode and reloaded only after every field is placed.
 * Two helpers build the layout: broj makes two-decimal number fields, and polje places each label
 * and control pair on a GridBagLayout.
 */
package org.alrorex.oz.izvestaji.obrazacoz;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.InputControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Detalj jednog reda obracuna zarade (samo za pregled), otvara se dvoklikom na tabelu radova.
 */
public class ZaradaRadoviDetaljFrame extends JPanel {

    /**
     * Primary key of the shown calculation row; it is set first in the constructor so it is ready
     * before the form reload below.
     */
    private int id;
    private Form formPanel = new Form();

    /**
     * Field order is fixed here; the label and attribute name of each control must match a
     * property of ObracunZaradaVO.
     */
    public ZaradaRadoviDetaljFrame(int id) {
        this.id = id;
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.obracun.ObracunZaradaVO");
        formPanel.setLayout(new GridBagLayout());
        // The last two arguments are row and column. Column 0 holds identification data and column
        // 1 holds the amounts.
        polje("Id", new NumericControl(), "ozObracunZaradaId", 0, 0);
        polje("Datum obračuna", new DateControl(), "datumObracuna", 1, 0);
        polje("Zaposleni", new NumericControl(), "ozZaposleniId", 2, 0);
        polje("Prezime", new TextControl(), "prezimeObracun", 3, 0);
        polje("Ime", new TextControl(), "imeObracun", 4, 0);
        polje("Radna jedinica", new NumericControl(), "rjId", 5, 0);
        polje("Naziv RJ", new TextControl(), "nazivRjed", 6, 0);
        polje("Rad", new NumericControl(), "ozRadoviId", 7, 0);
        polje("Naziv rada", new TextControl(), "nazivRada", 8, 0);
        polje("Vrsta primanja", new NumericControl(), "vrstaPrimanja", 9, 0);
        polje("Način", new NumericControl(), "nacin", 10, 0);
        polje("Časovi", broj(), "casovi", 0, 1);
        polje("Vrednost", broj(), "vrednost", 1, 1);
        polje("Izračunato", broj(), "izracunato", 2, 1);
        polje("Koeficijent", broj(), "koeficijent", 3, 1);
        polje("Cena rada", broj(), "cenaRada", 4, 1);
        polje("Godine staža", new NumericControl(), "godineStaza", 5, 1);
        polje("Minuli rad %", broj(), "minuliRadProcenat", 6, 1);
        polje("Minuli rad iznos", broj(), "minuliRadIznos", 7, 1);
        polje("Stimulacija %", broj(), "stimulacijaProcenat", 8, 1);
        polje("Stimulacija iznos", broj(), "stimulacijaIznos", 9, 1);
        setLayout(new BorderLayout());
        add(formPanel, BorderLayout.CENTER);
        // The controller is attached after the layout and before reload, so the load it performs
        // fills controls that already exist.
        formPanel.setFormController(new ZaradaRadoviDetaljFrameController(this));
        // No buttons are attached and the mode is read-only, so the panel can only display data.
        formPanel.setMode(Consts.READONLY);
        formPanel.reload();
    }

    public int getId() {
        return id;
    }

    /**
     * Amount fields use two decimals; ids and years of service use a plain NumericControl.
     */
    private NumericControl broj() {
        NumericControl n = new NumericControl();
        n.setDecimals(2);
        return n;
    }

    /**
     * Column stub takes two grid columns: the label goes to stub*2 and the control to stub*2+1.
     * For example, stub 1 and row 4 put the label at gridx 2 and the control at gridx 3, both at
     * gridy 4.
     */
    private void polje(String labela, InputControl c, String atribut, int red, int stub) {
        c.setAttributeName(atribut);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = stub * 2;
        gbc.gridy = red;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(1, 4, 1, 4);
        formPanel.add(new LabelControl(labela), gbc);
        // The copy keeps the row and insets of the label's constraints. Only the column, anchor
        // and fill are then changed, so the label stays right-aligned and the control is
        // left-aligned and stretched horizontally.
        gbc = (GridBagConstraints) gbc.clone();
        gbc.gridx = stub * 2 + 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add((java.awt.Component) c, gbc);
    }
}
