/*
 * Shows a partner's orders for one object in an upper grid and the items of the selected order in
 * a lower grid, inside a vertical split. The upper grid is driven by
 * PorudzbinaPartnerGridController, built with this panel. The lower grid has a plain
 * GridController and an inline data locator that reads the upper grid's selection each time it
 * loads. The caller's controller class, controller instance, copy method name and the object,
 * partner and document ids are kept for the getters. The copy button asks for a yes/no
 * confirmation, then hands the copy to the controller's kopirajPorudzbinu.
 */
package org.alrorex.api.prikaz;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.alrorex.VOObjekti.PorudzbinaVpGpPregleStavkedGridVO;
import org.alrorex.VOObjekti.robadokumenta.PorudzbinaPartnerVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Porudzbine partnera za objekat (gore) i stavke izabrane porudzbine (dole); izabrana porudzbina
 * se kopira u dokument pozivaoca.
 */
public class PorudzbinaPartnerPanel extends JPanel {

    PorudzbinaPartnerGridController gridController = null;
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    String funkcijaCopy;
    int objektiId;
    int partneriId;
    int dokumentaId;
    String naslov;
    private GridControl grid = new GridControl();
    private GridControl gridStavke = new GridControl();
    private ReloadButton reloadButton1 = new ReloadButton();
    private ExportButton exportButton1 = new ExportButton();
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private CopyButton copyButton1 = new CopyButton();
    private LabelControl labelNaslov = new LabelControl();

    public PorudzbinaPartnerPanel(Class controllerKlasa, FormController controllerPoziv, String funkcijaCopy, int objektiId, int partneriId, int dokumentaId, String naslov) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaCopy = funkcijaCopy;
        this.objektiId = objektiId;
        this.partneriId = partneriId;
        this.dokumentaId = dokumentaId;
        this.naslov = naslov;
        initComponents();
        gridController = new PorudzbinaPartnerGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // The item grid needs no custom behaviour, so a default GridController is enough; only
        // loading is custom.
        gridStavke.setController(new GridController());
        // The anonymous locator ignores valueObjectType, since ucitajStavke always loads
        // PorudzbinaVpGpPregleStavkedGridVO.
        gridStavke.setGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                return ucitajStavke(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams);
            }
        });
        labelNaslov.setText(naslov);
    }

    public GridControl getGrid() {
        return grid;
    }

    public GridControl getGridStavke() {
        return gridStavke;
    }

    public int getObjektiId() {
        return objektiId;
    }

    public int getPartneriId() {
        return partneriId;
    }

    public int getDokumentaId() {
        return dokumentaId;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public String getFunkcijaCopy() {
        return funkcijaCopy;
    }

    /** Stavke porudzbine izabrane u gornjem gridu; bez izbora lista je prazna. */
    private Response ucitajStavke(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Map otherGridParams) {
        try {
            // The key stays 0 when no row is selected, so the query then asks for
            // porudzbina_dok_id 0.
            int pk = 0;
            // The selection is read at load time, so the items follow whichever order is selected
            // when the lower grid reloads, not when the selection changes.
            int row = grid.getSelectedRow();
            if (row != -1) {
                // The row index is used directly on the table model; the cast needs the upper grid
                // to hold PorudzbinaPartnerVO rows, as set in initComponents.
                pk = ((PorudzbinaPartnerVO) grid.getVOListTableModel().getObjectForRow(row)).getPorudzbinaDokId();
            }
            String sql = "SELECT porudzbina_tran.porudzbina_tran_id, porudzbina_tran.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1, porudzbina_tran.kolicina "
                    + "FROM porudzbina_tran, artikli "
                    + "WHERE porudzbina_tran.artikli_id = artikli.artikli_id "
                    + "AND porudzbina_tran.porudzbina_dok_id = ? "
                    + "ORDER BY porudzbina_tran.porudzbina_tran_id";
            ArrayList values = new ArrayList();
            values.add(pk);
            // The attribute names match the lower grid's column names, so grid filtering and
            // sorting map to these columns; table names are given because of the join.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("porudzbinaTranId", "porudzbina_tran.porudzbina_tran_id");
            attribute2dbField.put("artikliId", "porudzbina_tran.artikli_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina", "porudzbina_tran.kolicina");
            // The connection is fetched on each load rather than kept in a field.
            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), sql, values, attribute2dbField,
                    PorudzbinaVpGpPregleStavkedGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, including a wrong row type, becomes an error response for the grid
            // instead of an exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Builds the toolbar, both grids' columns and the layout. It runs before gridController is
     * set, which works because the copy listener reads that field only when clicked, after the
     * constructor has assigned it.
     */
    private void initComponents() {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        jPanel1.add(copyButton1);
        copyButton1.setToolTipText("Kopiraj izabranu porudžbinu");
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Copying runs only on Yes; No or closing the dialog does nothing.
                if (JOptionPane.showConfirmDialog(null, "Kopirate porudžbinu ?", "Kopiranje porudžbine", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    gridController.kopirajPorudzbinu();
                }
            }
        });
        // Reload, export and navigation are bound to the upper grid only; the lower grid has no
        // buttons.
        grid.setReloadButton(reloadButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.PorudzbinaPartnerVO");
        TextColumn broj = new TextColumn();
        broj.setColumnName("brojPorudzbine");
        broj.setHeaderColumnName("Broj");
        broj.setPreferredWidth(100);
        grid.getColumnContainer().add(broj);
        DateColumn datum = new DateColumn();
        datum.setColumnName("datum");
        datum.setHeaderColumnName("Datum");
        datum.setPreferredWidth(80);
        grid.getColumnContainer().add(datum);
        DecimalColumn vrednost = new DecimalColumn();
        vrednost.setColumnName("vrednost");
        vrednost.setHeaderColumnName("Vrednost");
        vrednost.setDecimals(2);
        vrednost.setGrouping(true);
        vrednost.setPreferredWidth(100);
        grid.getColumnContainer().add(vrednost);

        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.PorudzbinaVpGpPregleStavkedGridVO");
        // Not loaded when first shown, since no order is selected yet; it loads only when asked to
        // reload.
        gridStavke.setAutoLoadData(false);
        // Each pair is an attribute name and its header; these text columns keep the default
        // width.
        String[][] kolone = {{"sifraArtikla", "Šifra"}, {"nazivArtikla", "Naziv artikla"}, {"jmerArtikla", "JM"}};
        for (String[] k : kolone) {
            TextColumn c = new TextColumn();
            c.setColumnName(k[0]);
            c.setHeaderColumnName(k[1]);
            gridStavke.getColumnContainer().add(c);
        }
        DecimalColumn kolicina = new DecimalColumn();
        kolicina.setColumnName("kolicina");
        kolicina.setHeaderColumnName("Količina");
        // Three decimals, so 4 shows as 4.000, while the order value above uses two decimals with
        // grouping.
        kolicina.setDecimals(3);
        gridStavke.getColumnContainer().add(kolicina);

        setLayout(new BorderLayout());
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(labelNaslov, BorderLayout.NORTH);
        gore.add(jPanel1, BorderLayout.SOUTH);
        add(gore, BorderLayout.NORTH);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, grid, gridStavke);
        // A resize weight of 0.5 gives each grid half of any extra height when the panel grows.
        split.setResizeWeight(0.5);
        add(split, BorderLayout.CENTER);
    }
}
