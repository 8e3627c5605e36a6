/*
 * Builds the screen for choosing obligations to pay. At the top is a header form of filters for
 * subject, oznaka, partner, due date and review status. Below it sits a grid of payment rows with
 * a locked totals row, beside a detail form linked to the selected grid row. The constructor
 * registers the integer-coded domains and the language, calls initComponents to bind and lay out
 * the controls, and then attaches the combo data locators and the three controllers. Grid rows
 * load only on request, and the getters give outside code access to the combos, locators, forms
 * and grid.
 */
package org.alrorex.pk.placanje;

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

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.OznakaKdDobavljacComboDataLocator;
import org.alrorex.api.PartnerSubjektKdComboDataLocator;
import org.alrorex.api.SubjektEvidencijaKdComboDataLocator;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Placanje obaveza iz evidencije kd (placanje_tabela_kd): zaglavlje (subjekt, oznaka, partner,
 * valuta, status pregleda), grid stavki za placanje i forma jedne stavke.
 */
public class PlacanjeObavezaFrame extends JPanel {

    /**
     * Controllers created in the constructor; each receives this panel to reach its components.
     */
    PlacanjeObavezaZaglavljeDetaljFrameController zaglavljeController = null;
    PlacanjeObavezaGridController gridController = null;
    PlacanjeObavezaFrameController formController = null;
    /**
     * Combo locators kept as fields; the oznaka and partner ones are also returned by getters.
     */
    SubjektEvidencijaKdComboDataLocator comboLocatorSub = null;
    OznakaKdDobavljacComboDataLocator comboLocatorKonto = null;
    PartnerSubjektKdComboDataLocator comboLocatorPartneri = null;
    /**
     * Key attribute set used to link the detail form to the grid; it holds only
     * placanjeTabelaKdId.
     */
    HashSet pkTransakcije;

    private Form formZaglavlje = new Form();
    private Form formDetalj = new Form();
    private GridControl gridStavke = new GridControl();
    private ComboBoxVOControl subjekt = new ComboBoxVOControl();
    private ComboBoxVOControl oznakaId = new ComboBoxVOControl();
    private ComboBoxVOControl partner = new ComboBoxVOControl();
    private DateControl valutaZaglavlje = new DateControl();
    /**
     * Combo over the OZNACENO domain, storing the Integer code 0 or 1 in statusPregleda.
     */
    private ComboBoxControl statusPregleda = new ComboBoxControl();
    /**
     * Kept as a field, unlike the other detail controls, so getSifraPartnera can return it.
     */
    private TextControl sifraPartnera = new TextControl();
    /**
     * One navigator bar shared by the grid and the detail form link.
     */
    private NavigatorBar navigatorBar1 = new NavigatorBar();

    public PlacanjeObavezaFrame() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");

        // Both domains map the Integer codes 0 and 1 to display labels, so attributes bound to
        // them hold those Integer values.
        Domain oznacenoDomain = new Domain("OZNACENO");
        oznacenoDomain.addDomainPair(new Integer(0), "0-Svi");
        oznacenoDomain.addDomainPair(new Integer(1), "1-Označeni");
        domains.put(oznacenoDomain.getDomainId(), oznacenoDomain);
        Domain platitiDomain = new Domain("PLATITI");
        platitiDomain.addDomainPair(new Integer(0), "0-nije za plaćanje");
        platitiDomain.addDomainPair(new Integer(1), "1-za plaćanje");
        domains.put(platitiDomain.getDomainId(), platitiDomain);
        // Constructing ClientSettings installs the resource files and domains that getInstance
        // returns on the next line; language SR selects the Resources_sr.xml entry.
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // Controls get their attribute names, columns and layout here, before the combos receive
        // locators and the forms their controllers.
        initComponents();

        comboLocatorSub = new SubjektEvidencijaKdComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // Each combo link copies a lookup attribute into the header attribute of the same name;
        // after all columns are hidden, only those switched back on appear in the drop-down, at
        // the given widths.
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 40);

        comboLocatorKonto = new OznakaKdDobavljacComboDataLocator();
        oznakaId.setComboDataLocator(comboLocatorKonto);
        oznakaId.setComboValueObjectClassName("org.alrorex.VOObjekti.pk1.OznakaKdLookupVO");
        oznakaId.setAllColumnVisible(false);
        oznakaId.addCombo2ParentLink("oznakaId", "oznakaId");
        oznakaId.setVisibleColumn("oznakaId", true);
        oznakaId.setPreferredWidthColumn("oznakaId", 40);
        oznakaId.addCombo2ParentLink("kdNaziv", "kdNaziv");
        oznakaId.setVisibleColumn("kdNaziv", true);
        oznakaId.setPreferredWidthColumn("kdNaziv", 200);

        comboLocatorPartneri = new PartnerSubjektKdComboDataLocator();
        partner.setComboDataLocator(comboLocatorPartneri);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartnerKdLookupVO");
        partner.setAllColumnVisible(false);
        // partneriId is copied into the header but not shown in the drop-down list.
        partner.addCombo2ParentLink("partneriId", "partneriId");
        partner.addCombo2ParentLink("partneriSifra", "partneriSifra");
        partner.setVisibleColumn("partneriSifra", true);
        partner.setPreferredWidthColumn("partneriSifra", 50);
        partner.addCombo2ParentLink("partnerKratakNaziv", "partnerKratakNaziv");
        partner.setVisibleColumn("partnerKratakNaziv", true);
        partner.setPreferredWidthColumn("partnerKratakNaziv", 200);

        zaglavljeController = new PlacanjeObavezaZaglavljeDetaljFrameController(this);
        formZaglavlje.setFormController(zaglavljeController);

        gridController = new PlacanjeObavezaGridController(this);
        // The same controller answers grid events and supplies the grid's rows.
        gridStavke.setController(gridController);
        gridStavke.setGridDataLocator(gridController);
        // Sorting a column is not sent back through loadData.
        gridStavke.setOrderWithLoadData(false);
        gridStavke.setMode(Consts.READONLY);
        // Reserves one locked row at the bottom for the totals row built by
        // getTotalsVrednostStavke.
        gridStavke.setLockedRowsOnBottom(1);
        // donji red sa zbirovima iznosa
        gridStavke.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                // Totals come from the rows the main grid model holds at the moment of the call,
                // returned as a one-row list.
                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        gridStavke.setBottomGridController(new GridController() {
            // Every totals cell gets the same light grey background, whatever its row or column.
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                if (attributeName.equals("iznos") || attributeName.equals("iznosRacuna")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                }
                // Returning null leaves the other totals columns in the grid's default font.
                return null;
            }
        });
        // Several rows can be selected at once, in separate ranges.
        gridStavke.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Rows are not loaded when the grid first appears; a load must be requested, for example
        // through its reload button.
        gridStavke.setAutoLoadData(false);

        formController = new PlacanjeObavezaFrameController(this);
        formDetalj.setFormController(formController);
        formDetalj.setMode(Consts.READONLY);
        // detalj prati izabrani red grida po placanjeTabelaKdId
        pkTransakcije = new HashSet();
        pkTransakcije.add("placanjeTabelaKdId");
        // The detail form follows the selected grid row, matched by placanjeTabelaKdId, and shares
        // the grid's navigator bar.
        formDetalj.linkGrid(gridStavke, pkTransakcije, true, true, true, navigatorBar1);

        // Deferred until after construction: the header starts in insert mode, and the first
        // subject is selected if the combo has any rows.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                formZaglavlje.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    private void initComponents() {
        setLayout(new BorderLayout());

        // Header controls bind by attribute name to PlacanjeObavezaKdZaglavljeVO; dodaj places
        // each one on its own GridBag row.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdZaglavljeVO");
        formZaglavlje.setLayout(new GridBagLayout());
        subjekt.setAttributeName("subjektiId");
        oznakaId.setAttributeName("oznakaId");
        partner.setAttributeName("partneriId");
        valutaZaglavlje.setAttributeName("valuta");
        statusPregleda.setAttributeName("statusPregleda");
        statusPregleda.setDomainId("OZNACENO");
        dodaj(formZaglavlje, 0, "Subjekt", subjekt);
        dodaj(formZaglavlje, 1, "Oznaka", oznakaId);
        dodaj(formZaglavlje, 2, "Partner", partner);
        dodaj(formZaglavlje, 3, "Valuta do", valutaZaglavlje);
        dodaj(formZaglavlje, 4, "Pregled", statusPregleda);

        ReloadButton reloadButton1 = new ReloadButton();
        EditButton editButton1 = new EditButton();
        SaveButton saveButton1 = new SaveButton();
        DeleteButton deleteButton1 = new DeleteButton();
        // The grid gets reload, edit, save and delete buttons but no insert button; the detail
        // form carries the insert button.
        gridStavke.setReloadButton(reloadButton1);
        gridStavke.setEditButton(editButton1);
        gridStavke.setSaveButton(saveButton1);
        gridStavke.setDeleteButton(deleteButton1);
        gridStavke.setNavBar(navigatorBar1);
        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdGridVO");
        // Hidden id columns; the order of kolona calls is the left-to-right column order.
        kolona(new IntegerColumn(), "placanjeTabelaKdId", "Id", false, false);
        kolona(new IntegerColumn(), "partneriId", "Partner", false, false);
        kolona(new IntegerColumn(), "evidencijaId", "Evidencija", false, false);
        kolona(new TextColumn(), "sifraPartnera", "Šifra", true, false);
        kolona(new TextColumn(), "nazivPartnera", "Naziv partnera", true, false);
        kolona(new TextColumn(), "brojRacuna", "Račun", true, false);
        kolona(new DateColumn(), "datumRacuna", "Datum računa", true, false);
        kolona(new DateColumn(), "valuta", "Valuta", true, false);
        // Both amount columns show two decimals with digit grouping, so 1234.5 appears as 1234.50
        // with a group separator.
        DecimalColumn iznosRacuna = new DecimalColumn();
        iznosRacuna.setDecimals(2);
        iznosRacuna.setGrouping(true);
        kolona(iznosRacuna, "iznosRacuna", "Iznos računa", true, false);
        DecimalColumn iznos = new DecimalColumn();
        iznos.setDecimals(2);
        iznos.setGrouping(true);
        // In edit mode only Za plaćanje, the partner account and the Plati checkbox can be
        // changed; every other column stays read-only.
        kolona(iznos, "iznos", "Za plaćanje", true, true);
        kolona(new TextColumn(), "tekuciRacun", "Tekući račun", true, true);
        kolona(new CheckBoxColumn(), "obelezen", "Plati", true, true);

        JPanel gridDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridDugmad.add(reloadButton1);
        gridDugmad.add(editButton1);
        gridDugmad.add(saveButton1);
        gridDugmad.add(deleteButton1);
        gridDugmad.add(navigatorBar1);
        // The buttons and the navigator sit in one row above the grid.
        JPanel gridPanel = new JPanel(new BorderLayout());
        gridPanel.add(gridDugmad, BorderLayout.NORTH);
        gridPanel.add(gridStavke, BorderLayout.CENTER);

        formDetalj.setVOClassName("org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdVO");
        formDetalj.setLayout(new GridBagLayout());
        InsertButton insertButton1 = new InsertButton();
        EditButton editButton2 = new EditButton();
        CopyButton copyButton1 = new CopyButton();
        SaveButton saveButton2 = new SaveButton();
        ReloadButton reloadButton2 = new ReloadButton();
        formDetalj.setInsertButton(insertButton1);
        formDetalj.setEditButton(editButton2);
        formDetalj.setCopyButton(copyButton1);
        formDetalj.setSaveButton(saveButton2);
        formDetalj.setReloadButton(reloadButton2);
        sifraPartnera.setAttributeName("sifraPartnera");
        // r++ gives each detail field the next GridBag row, starting at 0, so adding or removing a
        // line shifts the rest without renumbering.
        int r = 0;
        NumericControl evidencija = new NumericControl();
        evidencija.setAttributeName("evidencijaId");
        // The evidencija id can be typed on insert but is locked in edit mode.
        evidencija.setEnabledOnEdit(false);
        dodaj(formDetalj, r++, "Evidencija", evidencija);
        dodaj(formDetalj, r++, "Šifra partnera", sifraPartnera);
        // tekst with false yields a control disabled in both insert and edit, used for partner
        // data that is only displayed.
        dodaj(formDetalj, r++, "Naziv partnera", tekst("nazivPartnera", false));
        dodaj(formDetalj, r++, "Mesto", tekst("mestoPartnera", false));
        dodaj(formDetalj, r++, "Adresa", tekst("adresaPartnera", false));
        dodaj(formDetalj, r++, "Račun", tekst("brojRacuna", true));
        // datum and broj controls keep the default enabling for insert and edit.
        dodaj(formDetalj, r++, "Datum računa", datum("datumRacuna"));
        dodaj(formDetalj, r++, "Datum knjiženja", datum("datumKnjizenja"));
        dodaj(formDetalj, r++, "Dpo", datum("dpo"));
        dodaj(formDetalj, r++, "Valuta", datum("valuta"));
        dodaj(formDetalj, r++, "Iznos računa", broj("iznosRacuna"));
        dodaj(formDetalj, r++, "Za plaćanje", broj("iznos"));
        ComboBoxControl obelezen = new ComboBoxControl();
        obelezen.setAttributeName("obelezen");
        // Uses the PLATITI domain, so this control offers the codes 0 and 1.
        obelezen.setDomainId("PLATITI");
        dodaj(formDetalj, r++, "Plaćanje", obelezen);
        dodaj(formDetalj, r++, "Tekući račun subjekta", tekst("tekuciRacunSubjekt", true));
        dodaj(formDetalj, r++, "Tekući račun partnera", tekst("tekuciRacun", true));
        dodaj(formDetalj, r++, "Model / poziv subjekta", tekst("modelSubjekt", true));
        dodaj(formDetalj, r++, "Poziv subjekta", tekst("pozivSubjekt", true));
        dodaj(formDetalj, r++, "Model partnera", tekst("modelPartner", true));
        dodaj(formDetalj, r++, "Poziv partnera", tekst("pozivPartner", true));
        dodaj(formDetalj, r++, "Šifra plaćanja", tekst("sifraPlacanja", true));
        dodaj(formDetalj, r++, "Valuta plaćanja", tekst("valutaPlacanja", true));
        dodaj(formDetalj, r++, "Svrha plaćanja", tekst("svrhaPlacanja", true));
        JPanel detaljDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        detaljDugmad.add(insertButton1);
        detaljDugmad.add(editButton2);
        detaljDugmad.add(copyButton1);
        detaljDugmad.add(saveButton2);
        detaljDugmad.add(reloadButton2);
        JPanel detaljPanel = new JPanel(new BorderLayout());
        detaljPanel.add(detaljDugmad, BorderLayout.NORTH);
        detaljPanel.add(formDetalj, BorderLayout.CENTER);

        add(formZaglavlje, BorderLayout.NORTH);
        // Header on top; below it the grid on the left and the detail form on the right in a
        // resizable split.
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, gridPanel, detaljPanel), BorderLayout.CENTER);
    }

    /**
     * Configures one grid column and appends it, so call order fixes column order; izmena allows
     * editing only while the grid is in edit mode.
     */
    private void kolona(Column c, String atribut, String naslov, boolean vidljiva, boolean izmena) {
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setColumnVisible(vidljiva);
        c.setEditableOnEdit(izmena);
        gridStavke.getColumnContainer().add(c, null);
    }

    /**
     * Text control that is enabled for both insert and edit when izmena is true, or for neither
     * when it is false.
     */
    private TextControl tekst(String atribut, boolean izmena) {
        TextControl t = new TextControl();
        t.setAttributeName(atribut);
        t.setEnabledOnInsert(izmena);
        t.setEnabledOnEdit(izmena);
        return t;
    }

    private DateControl datum(String atribut) {
        DateControl d = new DateControl();
        d.setAttributeName(atribut);
        return d;
    }

    /**
     * Numeric control with two decimals, matching the amount columns of the grid.
     */
    private NumericControl broj(String atribut) {
        NumericControl n = new NumericControl();
        n.setAttributeName(atribut);
        n.setDecimals(2);
        return n;
    }

    /**
     * Puts the label in GridBag column 0 and the control in column 1 of row red. Only the control
     * has weightx 1.0 and horizontal fill, so it takes any extra width. Both get insets of 2
     * pixels above and below and 5 pixels at the sides.
     */
    private static void dodaj(JPanel panel, int red, String naziv, JComponent kontrola) {
        panel.add(new JLabel(naziv), new GridBagConstraints(0, red, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
        panel.add(kontrola, new GridBagConstraints(1, red, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
    }

    /**
     * Builds the single totals row, labelled Ukupno in the partner name column, by summing iznos
     * and iznosRacuna over every row of the grid model. Null amounts are skipped, so rows of
     * 100.00, null and 50.50 give 150.50, and an empty grid gives zero in both totals.
     */
    private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        PlacanjeObavezaKdGridVO vo = new PlacanjeObavezaKdGridVO();
        vo.setNazivPartnera("Ukupno");
        BigDecimal totalIznos = new BigDecimal(0);
        BigDecimal totalIznosRacuna = new BigDecimal(0);
        for (int i = 0; i < gridStavke.getVOListTableModel().getRowCount(); i++) {
            PlacanjeObavezaKdGridVO testVO = (PlacanjeObavezaKdGridVO) gridStavke.getVOListTableModel().getObjectForRow(i);
            if (testVO.getIznos() != null) {
                totalIznos = totalIznos.add(testVO.getIznos());
            }
            if (testVO.getIznosRacuna() != null) {
                totalIznosRacuna = totalIznosRacuna.add(testVO.getIznosRacuna());
            }
        }
        vo.setIznos(totalIznos);
        vo.setIznosRacuna(totalIznosRacuna);
        rows.add(vo);
        return rows;
    }

    /**
     * Accessors that hand the panel's controls, locators and forms to code outside it.
     */
    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    /**
     * Returns the oznakaId combo, under the name Konto.
     */
    public ComboBoxVOControl getKontoCombo() {
        return oznakaId;
    }

    public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }

    public OznakaKdDobavljacComboDataLocator getComboLocatorKonto() {
        return comboLocatorKonto;
    }

    public PartnerSubjektKdComboDataLocator getComboLocatorPartneri() {
        return comboLocatorPartneri;
    }

    public GridControl getGridStavke() {
        return gridStavke;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    public Form getFormDetaljPanel() {
        return formDetalj;
    }

    public TextControl getSifraPartnera() {
        return sifraPartnera;
    }
}
