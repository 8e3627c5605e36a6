/*
 * Shows a partner's open ledger items as of an end date. The constructor stores subject, partner,
 * end date and title, builds the toolbar and thirteen columns, then attaches an
 * OtvoreneStavkeGridController as both controller and data locator. The values are exposed only
 * through getters, so they stay fixed for the panel's lifetime.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Date;

import javax.swing.JPanel;

import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Otvorene stavke partnera na krajnji datum, iz OtvoreneStavkeGridController.
 */
public class OtvoreneStavkePanel extends JPanel {

    OtvoreneStavkeGridController gridController = null;
    int subjektiId;
    int partneriId;
    /**
     * A java.sql.Date with no setter, so a different date needs a new panel.
     */
    Date krajnjiDatum;
    String naslov;
    private GridControl grid = new GridControl();
    private ReloadButton reloadButton1 = new ReloadButton();
    private ExportButton exportButton1 = new ExportButton();
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private LabelControl labelNaslov = new LabelControl();

    public OtvoreneStavkePanel(int subjektiId, int partneriId, Date krajnjiDatum, String naslov) {
        this.subjektiId = subjektiId;
        this.partneriId = partneriId;
        this.krajnjiDatum = krajnjiDatum;
        this.naslov = naslov;
        initComponents();
        gridController = new OtvoreneStavkeGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        labelNaslov.setText(naslov);
    }

    public GridControl getGrid() {
        return grid;
    }

    public int getSubjektiId() {
        return subjektiId;
    }

    public int getPartneriId() {
        return partneriId;
    }

    public Date getKrajnjiDatum() {
        return krajnjiDatum;
    }

    private void initComponents() {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // Every column name added below must be an attribute of this value object class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.OtvoreneStavkePartnerVO");

        // The account id is an integer column and is not set filterable or sortable.
        IntegerColumn konto = new IntegerColumn();
        konto.setColumnName("kontoId");
        konto.setHeaderColumnName("Konto");
        konto.setPreferredWidth(60);
        grid.getColumnContainer().add(konto);
        dodajTekst("naziv", "Naziv konta", 150);
        dodajTekst("brojRacuna", "Broj računa", 100);
        dodajDatum("datumKnjizenja", "Datum knjiž");
        dodajDatum("dpo", "DPO");
        dodajDatum("valuta", "Valuta");
        dodajTekst("opisknjizenja", "Opis", 150);
        // Obligation and prepayment are added as text columns, so they are filtered and sorted as
        // text. Only ukupno below is a formatted decimal column, with two decimals and grouping.
        dodajTekst("obaveza", "Obaveza", 90);
        dodajTekst("pretplata", "Pretplata", 90);
        DecimalColumn ukupno = new DecimalColumn();
        ukupno.setColumnName("ukupno");
        ukupno.setHeaderColumnName("Ukupno");
        ukupno.setDecimals(2);
        ukupno.setGrouping(true);
        ukupno.setPreferredWidth(90);
        grid.getColumnContainer().add(ukupno);
        // The ageing columns, before due date, after due date and days late, are also text
        // columns.
        dodajTekst("doValute", "Do valute", 90);
        dodajTekst("odValute", "Od valute", 90);
        dodajTekst("kasni", "Kasni dana", 60);

        setLayout(new BorderLayout());
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(labelNaslov, BorderLayout.NORTH);
        gore.add(jPanel1, BorderLayout.SOUTH);
        add(gore, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
    }

    /**
     * Used for every text column here. Each is made filterable and sortable with the given width.
     */
    private void dodajTekst(String atribut, String naziv, int sirina) {
        TextColumn c = new TextColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setColumnFilterable(true);
        c.setColumnSortable(true);
        c.setPreferredWidth(sirina);
        grid.getColumnContainer().add(c);
    }

    /**
     * Date columns get a fixed width of 80 and no filter or sort flags.
     */
    private void dodajDatum(String atribut, String naziv) {
        DateColumn c = new DateColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setPreferredWidth(80);
        grid.getColumnContainer().add(c);
    }
}
