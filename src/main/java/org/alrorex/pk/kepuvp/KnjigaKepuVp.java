/*
 * Builds the veleprodaja KEPU book screen as one panel: a header form picks subject, object and
 * date range, a read-only grid lists book rows, and a detail form below edits the grid's current
 * row. The constructor first sets up SR resources, then the components, then the combo lookups,
 * and only then attaches the header, grid and detail controllers, each built with this panel. The
 * grid does not load by itself; napuniTabelu clears and reloads it on demand. Its single locked
 * bottom row is computed in this class by summing the loaded rows. poveziSaGrid ties the detail
 * form to the grid through kepuId.
 */
package org.alrorex.pk.kepuvp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.alrorex.VOObjekti.knjigepk1.KnjigaKepuGridVO;
import org.alrorex.api.ObjektComboDataLocator;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.api.VrstaPk1ComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Knjiga evidencije prometa (KEPU) za veleprodaju: zaglavlje (subjekt, objekat, period), grid
 * stavki knjige_kepu sa zbirom i forma za unos i izmenu jedne stavke.
 */
public class KnjigaKepuVp extends JPanel {

    /**
     * The controllers receive this panel in their constructors and reach the controls through the
     * getters at the end of the class.
     */
    KnjigaKepuVpZaglavljeDetaljPanelController zaglavljeController = null;
    KnjigaKepuVpGridController controller = null;
    KnjigaKepuVpDetaljController detaljController = null;
    SubjektComboDataLocator comboLocatorSub = null;
    ObjektComboDataLocator comboLocatorObjekt = null;
    VrstaPk1ComboDataLocator comboLocatorVrstaPk1 = null;
    /**
     * Primary-key attribute set handed to linkGrid; it holds only kepuId.
     */
    HashSet pkKnjiga;

    private Form formZaglavlje = new Form();
    private Form formKnjiga = new Form();
    private GridControl gridKnjiga = new GridControl();
    private ComboBoxVOControl subjekt = new ComboBoxVOControl();
    private ComboBoxVOControl objekt = new ComboBoxVOControl();
    private ComboBoxVOControl vrstaPk1 = new ComboBoxVOControl();
    private TextControl brojDokumenta = new TextControl();
    private NumericControl uplata = new NumericControl();
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private NavigatorBar navigatorBar2 = new NavigatorBar();

    public KnjigaKepuVp() {
        // Resource files for the EN and SR languages. SR is selected on the next lines, before
        // initComponents creates any control.
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        initComponents();

        // Subject lookup: all lookup columns are hidden, then short name and code are shown. The
        // addCombo2ParentLink calls copy subjektiId, kratakNaziv and subjektiSifra from the chosen
        // lookup row into the header form's attributes of the same names.
        comboLocatorSub = new SubjektComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 300);
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 30);

        // Object lookup, set up the same way: id, code and name are copied to the header form, and
        // only code and name are visible.
        comboLocatorObjekt = new ObjektComboDataLocator();
        objekt.setComboDataLocator(comboLocatorObjekt);
        objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        objekt.setAllColumnVisible(false);
        objekt.addCombo2ParentLink("objektiId", "objektiId");
        objekt.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.setPreferredWidthColumn("objektiSifra", 35);
        objekt.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objekt.setVisibleColumn("objektiNaziv", true);
        objekt.setPreferredWidthColumn("objektiNaziv", 160);

        // PK1 type lookup for the detail form: both id and name are visible and copied into
        // vrstaPk1Id and vrstaPk1Naziv.
        comboLocatorVrstaPk1 = new VrstaPk1ComboDataLocator();
        vrstaPk1.setComboDataLocator(comboLocatorVrstaPk1);
        vrstaPk1.setComboValueObjectClassName("org.alrorex.VOObjekti.pk1.VrstaPk1LookupVO");
        vrstaPk1.setAllColumnVisible(false);
        vrstaPk1.addCombo2ParentLink("vrstaPk1Id", "vrstaPk1Id");
        vrstaPk1.setVisibleColumn("vrstaPk1Id", true);
        vrstaPk1.setPreferredWidthColumn("vrstaPk1Id", 20);
        vrstaPk1.addCombo2ParentLink("vrstaPk1Naziv", "vrstaPk1Naziv");
        vrstaPk1.setVisibleColumn("vrstaPk1Naziv", true);
        vrstaPk1.setPreferredWidthColumn("vrstaPk1Naziv", 150);

        zaglavljeController = new KnjigaKepuVpZaglavljeDetaljPanelController(this);
        formZaglavlje.setFormController(zaglavljeController);

        controller = new KnjigaKepuVpGridController(this);
        gridKnjiga.setController(controller);
        gridKnjiga.setGridDataLocator(controller);
        // With auto-load off the grid stays empty until napuniTabelu, so nothing is queried before
        // the header has a subject, object and period.
        gridKnjiga.setAutoLoadData(false);
        gridKnjiga.setOrderWithLoadData(false);
        gridKnjiga.setMode(Consts.READONLY);
        // Reserves one locked row at the bottom, which matches the single-row list that
        // getTotalsVrednost returns.
        gridKnjiga.setLockedRowsOnBottom(1);
        // donji red sa zbirovima knjige
        gridKnjiga.setBottomGridDataLocator(new GridDataLocator() {
            @Override
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                // The totals are computed from rows already in the grid model, without a database
                // query.
                ArrayList rows = getTotalsVrednost();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // The totals row is styled apart from data rows with a light grey background and a bold
        // version of the default font.
        gridKnjiga.setBottomGridController(new GridController() {
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
            }
        });

        detaljController = new KnjigaKepuVpDetaljController(this);
        formKnjiga.setFormController(detaljController);
        // The detail form starts read-only; editing begins through its edit or insert buttons.
        formKnjiga.setMode(Consts.READONLY);

        // Linking is done last, after both the grid and the detail form have their controllers.
        poveziSaGrid();
    }

    private void initComponents() {
        setLayout(new BorderLayout());

        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO");
        formZaglavlje.setLayout(new GridBagLayout());
        subjekt.setAttributeName("subjektiId");
        objekt.setAttributeName("objektiId");
        DateControl pocetniDatum = new DateControl();
        pocetniDatum.setAttributeName("pocetniDatum");
        DateControl krajnjiDatum = new DateControl();
        krajnjiDatum.setAttributeName("krajnjiDatum");
        JButton prikaziKnjigu = new JButton("Prikaži knjigu");
        prikaziKnjigu.addActionListener(e -> napuniTabelu());
        // Header layout: subject and object are labels in column 0 with controls in column 1,
        // dates are labels in column 2 with controls in column 3, and the button sits at x 4, y 1,
        // beside "Do datuma".
        dodaj(formZaglavlje, 0, 0, "Subjekt", subjekt);
        dodaj(formZaglavlje, 1, 0, "Objekt", objekt);
        dodaj(formZaglavlje, 0, 2, "Od datuma", pocetniDatum);
        dodaj(formZaglavlje, 1, 2, "Do datuma", krajnjiDatum);
        formZaglavlje.add(prikaziKnjigu, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));

        ReloadButton reloadButton1 = new ReloadButton();
        ExportButton exportButton1 = new ExportButton();
        gridKnjiga.setReloadButton(reloadButton1);
        gridKnjiga.setExportButton(exportButton1);
        gridKnjiga.setNavBar(navigatorBar1);
        gridKnjiga.setValueObjectClassName("org.alrorex.VOObjekti.knjigepk1.KnjigaKepuGridVO");
        // kepuId is hidden but still a grid column, because poveziSaGrid uses it as the key that
        // links the detail form to the grid row.
        kolona(new IntegerColumn(), "kepuId", "Id", false);
        kolona(new DateColumn(), "datum", "Datum", true);
        kolona(new TextColumn(), "broj", "Broj", true);
        kolona(new TextColumn(), "opis", "Opis knjiženja", true);
        // Each amount column gets its own DecimalColumn from iznos(), since one column object can
        // be added only once.
        kolona(iznos(), "zaduzenje", "Zaduženje", true);
        kolona(iznos(), "razduzenje", "Razduženje", true);
        kolona(iznos(), "uplata", "Uplata", true);
        JPanel gridDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridDugmad.add(reloadButton1);
        gridDugmad.add(exportButton1);
        gridDugmad.add(navigatorBar1);
        JPanel gridPanel = new JPanel(new BorderLayout());
        gridPanel.add(gridDugmad, BorderLayout.NORTH);
        gridPanel.add(gridKnjiga, BorderLayout.CENTER);

        formKnjiga.setVOClassName("org.alrorex.VOObjekti.knjigepk1.KnjigaKepuVO");
        formKnjiga.setLayout(new GridBagLayout());
        InsertButton insertButton1 = new InsertButton();
        CopyButton copyButton1 = new CopyButton();
        EditButton editButton1 = new EditButton();
        DeleteButton deleteButton1 = new DeleteButton();
        SaveButton saveButton1 = new SaveButton();
        ReloadButton reloadButton2 = new ReloadButton();
        formKnjiga.setInsertButton(insertButton1);
        formKnjiga.setCopyButton(copyButton1);
        formKnjiga.setEditButton(editButton1);
        formKnjiga.setDeleteButton(deleteButton1);
        formKnjiga.setSaveButton(saveButton1);
        formKnjiga.setReloadButton(reloadButton2);
        brojDokumenta.setAttributeName("broj");
        TextControl opis = new TextControl();
        opis.setAttributeName("opis");
        DateControl datum = new DateControl();
        datum.setAttributeName("datum");
        DateControl datumZiro = new DateControl();
        datumZiro.setAttributeName("datumZiro");
        vrstaPk1.setAttributeName("vrstaPk1Id");
        uplata.setAttributeName("uplata");
        uplata.setDecimals(2);
        uplata.setGrouping(true);
        // Lowers the control's minimum to -2,147,483,647, so negative payments can be entered; the
        // same bound is set in broj(). uplata is the only required amount.
        uplata.setMinValue(-2.147483647E9);
        uplata.setRequired(true);
        // r counts rows: the left pair (columns 0 and 1) uses rows 0 to 7, then r restarts at 0
        // for the right pair (columns 2 and 3), which uses rows 0 to 6.
        int r = 0;
        dodaj(formKnjiga, r++, 0, "Broj dokumenta", brojDokumenta);
        dodaj(formKnjiga, r++, 0, "Opis", opis);
        dodaj(formKnjiga, r++, 0, "Datum", datum);
        dodaj(formKnjiga, r++, 0, "Vrsta PK1", vrstaPk1);
        dodaj(formKnjiga, r++, 0, "Zaduženje", broj("zaduzenje"));
        dodaj(formKnjiga, r++, 0, "Razduženje", broj("razduzenje"));
        dodaj(formKnjiga, r++, 0, "Datum uplate", datumZiro);
        dodaj(formKnjiga, r++, 0, "Uplata", uplata);
        r = 0;
        dodaj(formKnjiga, r++, 2, "Finansijsko razduženje", broj("finRaz"));
        dodaj(formKnjiga, r++, 2, "Prosečna nabavna", broj("prosNab"));
        dodaj(formKnjiga, r++, 2, "Usluge", broj("usluge"));
        dodaj(formKnjiga, r++, 2, "PDV zaduženje", broj("zaduzenjePdv"));
        dodaj(formKnjiga, r++, 2, "PDV razduženje", broj("razduzenjePdv"));
        dodaj(formKnjiga, r++, 2, "PDV usluge zad.", broj("uslugePdvZ"));
        dodaj(formKnjiga, r++, 2, "PDV usluge razd.", broj("uslugePdvR"));
        JPanel detaljDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        detaljDugmad.add(insertButton1);
        detaljDugmad.add(copyButton1);
        detaljDugmad.add(editButton1);
        detaljDugmad.add(deleteButton1);
        detaljDugmad.add(saveButton1);
        detaljDugmad.add(reloadButton2);
        detaljDugmad.add(navigatorBar2);
        JPanel detaljPanel = new JPanel(new BorderLayout());
        detaljPanel.add(detaljDugmad, BorderLayout.NORTH);
        detaljPanel.add(formKnjiga, BorderLayout.CENTER);

        add(formZaglavlje, BorderLayout.NORTH);
        // Vertical split pane with the grid panel on top and the detail panel below.
        add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, gridPanel, detaljPanel), BorderLayout.CENTER);
    }

    /**
     * Adds one grid column bound to a VO attribute, with its header text and visibility; the
     * column order on screen follows the order of the calls.
     */
    private void kolona(Column c, String atribut, String naslov, boolean vidljiva) {
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setColumnVisible(vidljiva);
        gridKnjiga.getColumnContainer().add(c, null);
    }

    private static DecimalColumn iznos() {
        DecimalColumn c = new DecimalColumn();
        c.setDecimals(2);
        c.setGrouping(true);
        return c;
    }

    /**
     * Builds a two-decimal grouped numeric control for the given attribute, with the same lower
     * bound used for uplata.
     */
    private static NumericControl broj(String atribut) {
        NumericControl n = new NumericControl();
        n.setAttributeName(atribut);
        n.setDecimals(2);
        n.setGrouping(true);
        n.setMinValue(-2.147483647E9);
        return n;
    }

    /**
     * The parameters come as (red, kolona), while GridBagConstraints takes gridx first, so kolona
     * becomes x and red becomes y. The label goes right-aligned at kolona, and the control at
     * kolona + 1 takes the horizontal extra space.
     */
    private static void dodaj(JPanel panel, int red, int kolona, String naziv, JComponent kontrola) {
        panel.add(new JLabel(naziv), new GridBagConstraints(kolona, red, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
        panel.add(kontrola, new GridBagConstraints(kolona + 1, red, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
    }

    /**
     * Zbir zaduženja, razduženja i uplata svih redova grida, za donji red
     */
    private ArrayList getTotalsVrednost() {
        // Builds one "Ukupno" row. Null amounts are skipped; for example, zaduzenje values 1000
        // and null give 1000, and razduzenje values 200 and 300 give 500. Only the rows currently
        // held in the grid model are summed.
        ArrayList rows = new ArrayList();
        KnjigaKepuGridVO vo = new KnjigaKepuGridVO();
        vo.setBroj("Ukupno");
        BigDecimal totalZaduzenje = new BigDecimal(0);
        BigDecimal totalRazduzenje = new BigDecimal(0);
        BigDecimal totalUplata = new BigDecimal(0);
        for (int i = 0; i < gridKnjiga.getVOListTableModel().getRowCount(); i++) {
            KnjigaKepuGridVO testVO = (KnjigaKepuGridVO) gridKnjiga.getVOListTableModel().getObjectForRow(i);
            if (testVO.getZaduzenje() != null) {
                totalZaduzenje = totalZaduzenje.add(testVO.getZaduzenje());
            }
            if (testVO.getRazduzenje() != null) {
                totalRazduzenje = totalRazduzenje.add(testVO.getRazduzenje());
            }
            if (testVO.getUplata() != null) {
                totalUplata = totalUplata.add(testVO.getUplata());
            }
        }
        vo.setZaduzenje(totalZaduzenje);
        vo.setRazduzenje(totalRazduzenje);
        vo.setUplata(totalUplata);
        rows.add(vo);
        return rows;
    }

    /** Puni grid za objekat i period iz zaglavlja. */
    public void napuniTabelu() {
        // Clearing before the reload removes rows from the previous header selection. The reload
        // goes through the grid's data locator, which is controller.
        gridKnjiga.clearData();
        gridKnjiga.reloadData();
    }

    /** Povezuje formu stavke sa gridom po kepuId. */
    public final void poveziSaGrid() {
        // Builds a new key set on each call, so calling this again replaces the previous link key.
        // navigatorBar2 is passed to linkGrid together with the grid.
        pkKnjiga = new HashSet();
        pkKnjiga.add("kepuId");
        formKnjiga.linkGrid(gridKnjiga, pkKnjiga, true, true, true, navigatorBar2);
    }

    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    public Form getFormKnjiga() {
        return formKnjiga;
    }

    public GridControl getGrid() {
        return gridKnjiga;
    }

    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }

    public ObjektComboDataLocator getObjektComboLocator() {
        return comboLocatorObjekt;
    }

    public TextControl getBrojDokumenta() {
        return brojDokumenta;
    }

    public NumericControl getUplata() {
        return uplata;
    }

    /**
     * Returns the same uplata control that getUplata returns.
     */
    public NumericControl getIsplata() {
        return uplata;
    }
}
