/*
 * Shows a partner's general-ledger card for one account chosen in a combo. The constructor stores
 * subject, partner and title, builds the toolbar and columns, and fills the combo with the
 * distinct account ids on which the partner has postings. It then attaches a
 * KarticaPartnerGridController as both controller and data locator. Changing the selected account
 * clears the grid and reloads it. The ids and the current account, wrapped by
 * getKarticaKontoPartnerVO, are exposed through getters.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.alrorex.VOObjekti.robadokumenta.KarticaKontoPartnerVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Kartica partnera iz glavne knjige, za konto izabran u combu (konta na kojima partner ima promene).
 */
public class KarticaPartnerPanel extends JPanel {

    /**
     * Created only after the combo is filled, so the first load already has an account to read.
     */
    KarticaPartnerGridController gridController = null;
    int subjektiId;
    int partneriId;
    String naslov;
    private GridControl grid = new GridControl();
    private ReloadButton reloadButton1 = new ReloadButton();
    private ExportButton exportButton1 = new ExportButton();
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private LabelControl labelNaslov = new LabelControl();
    /**
     * Holds account ids as Integer, ordered ascending by the query. It is empty when the partner
     * has no postings.
     */
    private JComboBox<Integer> konto = new JComboBox<Integer>();

    public KarticaPartnerPanel(int subjektiId, int partneriId, String naslov) {
        this.subjektiId = subjektiId;
        this.partneriId = partneriId;
        this.naslov = naslov;
        initComponents();
        // Runs before the listener is registered. The first addItem selects its item and fires an
        // action event, which therefore does not trigger a reload while the grid is still being
        // set up.
        napuniKonta();
        gridController = new KarticaPartnerGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        labelNaslov.setText(naslov);
        konto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Old rows are cleared before reloading, so rows of the previous account are not
                // shown while the new ones load.
                grid.clearData();
                grid.reloadData();
            }
        });
    }

    /** Konta glavne knjige na kojima partner ima knjizenja. */
    private void napuniKonta() {
        // Filters by subject and partner. On an SQLException the stack trace is printed and the
        // combo keeps whatever items were added so far, possibly none.
        Connection conn = Konekcija.uzmiKonekciju();
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT DISTINCT konto_id FROM knjige_glavna "
                    + "WHERE subjekti_id = ? AND partneri_id = ? ORDER BY konto_id");
            stmt.setInt(1, subjektiId);
            stmt.setInt(2, partneriId);
            ResultSet rset = stmt.executeQuery();
            while (rset.next()) {
                konto.addItem(rset.getInt(1));
            }
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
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

    public String getNaslov() {
        return naslov;
    }

    public KarticaKontoPartnerVO getKarticaKontoPartnerVO() {
        KarticaKontoPartnerVO vo = new KarticaKontoPartnerVO();
        // When the combo is empty getSelectedItem returns null, so kontoId is null. The cast to
        // Integer does not fail on null.
        vo.setKontoId((Integer) konto.getSelectedItem());
        return vo;
    }

    private void initComponents() {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        jPanel1.add(new JLabel("  Konto: "));
        jPanel1.add(konto);
        grid.setReloadButton(reloadButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // The column names added below must be attribute names of this value object class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.KarticaPartnerVO");

        // Columns appear in the order they are added.
        dodajTekst("brojRacuna", "Broj računa", 100);
        dodajDatum("datumKnjizenja", "Datum knjiž");
        dodajDatum("dpo", "DPO");
        dodajDatum("valuta", "Valuta");
        dodajTekst("opisknjizenja", "Opis", 200);
        dodajIznos("duguje", "Duguje");
        dodajIznos("potrazuje", "Potražuje");

        // The title label sits above the toolbar at the top, and the grid takes the remaining
        // space.
        setLayout(new BorderLayout());
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(labelNaslov, BorderLayout.NORTH);
        gore.add(jPanel1, BorderLayout.SOUTH);
        add(gore, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
    }

    /**
     * Only columns added through this helper are made filterable and sortable. Date and amount
     * columns are not.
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

    private void dodajDatum(String atribut, String naziv) {
        DateColumn c = new DateColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setPreferredWidth(80);
        grid.getColumnContainer().add(c);
    }

    /**
     * Amounts are shown with two decimals, a grouping separator and a width of 100.
     */
    private void dodajIznos(String atribut, String naziv) {
        DecimalColumn c = new DecimalColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setDecimals(2);
        c.setGrouping(true);
        c.setPreferredWidth(100);
        grid.getColumnContainer().add(c);
    }
}
