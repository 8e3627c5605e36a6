/*
 * Builds a read-only partner ledger card panel with four parts: a header form for subject,
 * account, partner and date range, a grid of ledger entries, a grid of invoice-payment links, and
 * a detail form for one entry. The constructor sets up the client resources and language, then
 * initComponents lays the components out. It then attaches data locators to the three lookup
 * combos and gives each form and grid a controller built with this panel. The detail form is
 * linked to the entry grid by the knjigeGlavnaId key and the shared navigator bar. Controllers
 * reach the combos, locators, grids and forms through the public getters.
 */
package org.alrorex.partneri.kartica;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;
import org.alrorex.api.KontoAnalitikaComboDataLocator;
import org.alrorex.api.PartneriAnalitikaComboDataLocator;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Kartica partnera iz glavne knjige: zaglavlje (subjekt, konto, partner, period), stavke partnera
 * na kontu, njihove veze racun-uplata i forma izabrane stavke (samo pregled).
 */
public class KarticaPartnerGkFrame extends JPanel {

    /**
     * Controllers and combo locators are created in the constructor after initComponents, so they
     * stay null until then.
     */
    KarticaPartnerGkZaglavljeDetaljFrameController zaglavljeController = null;
    KarticaPartnerGkGridController gridController = null;
    ZatvorenoPartnerGkGridController gridControllerVeza = null;
    KarticaPartnerGkFrameController formController = null;
    SubjektReferentComboDataLocator comboLocatorSub = null;
    KontoAnalitikaComboDataLocator comboLocatorKonto = null;
    PartneriAnalitikaComboDataLocator comboLocatorPartneri = null;
    /**
     * Key attribute set passed to linkGrid. Its only entry, knjigeGlavnaId, must match the hidden
     * Id column of gridStavke.
     */
    HashSet pkTransakcije;

    /**
     * Components are created at field initialisation, so initComponents can lay them out before
     * the constructor wires data and controllers to them.
     */
    private Form formZaglavlje = new Form();
    private Form formDetalj = new Form();
    private GridControl gridStavke = new GridControl();
    private GridControl gridVeza = new GridControl();
    private ComboBoxVOControl subjekt = new ComboBoxVOControl();
    private ComboBoxVOControl kontoId = new ComboBoxVOControl();
    private ComboBoxVOControl partner = new ComboBoxVOControl();
    private NavigatorBar navigatorBar1 = new NavigatorBar();

    public KarticaPartnerGkFrame() {
        // Maps each language code to its resource XML. Building ClientSettings with this factory
        // comes before the language is chosen through the shared instance.
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        // Layout and attribute binding happen first; every later step configures components that
        // initComponents has already placed.
        initComponents();

        comboLocatorSub = new SubjektReferentComboDataLocator();
        // The subject locator is given the current user from Konekcija before it is attached to
        // the combo.
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        // Each link copies a combo VO attribute into the header VO attribute. All columns are
        // hidden first, so only the ones made visible afterwards show in the drop-down.
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 40);

        comboLocatorKonto = new KontoAnalitikaComboDataLocator();
        kontoId.setComboDataLocator(comboLocatorKonto);
        kontoId.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kontoId.setAllColumnVisible(false);
        kontoId.addCombo2ParentLink("kontoId", "kontoId");
        kontoId.setVisibleColumn("kontoId", true);
        kontoId.setPreferredWidthColumn("kontoId", 50);
        kontoId.addCombo2ParentLink("nazivKonta", "nazivKonta");
        kontoId.setVisibleColumn("nazivKonta", true);
        kontoId.setPreferredWidthColumn("nazivKonta", 200);

        comboLocatorPartneri = new PartneriAnalitikaComboDataLocator();
        partner.setComboDataLocator(comboLocatorPartneri);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartneriLookupVO");
        partner.setAllColumnVisible(false);
        partner.addCombo2ParentLink("partneriId", "partneriId");
        partner.addCombo2ParentLink("partneriSifra", "partneriSifra");
        partner.setVisibleColumn("partneriSifra", true);
        partner.setPreferredWidthColumn("partneriSifra", 50);
        // Unlike the subject combo, the partner's kratakNaziv goes into a header attribute with a
        // different name, partneriNaziv.
        partner.addCombo2ParentLink("kratakNaziv", "partneriNaziv");
        partner.setVisibleColumn("kratakNaziv", true);
        partner.setPreferredWidthColumn("kratakNaziv", 200);

        zaglavljeController = new KarticaPartnerGkZaglavljeDetaljFrameController(this);
        formZaglavlje.setFormController(zaglavljeController);

        // One object acts as both the grid controller and its data locator. The same holds for
        // gridVeza below.
        gridController = new KarticaPartnerGkGridController(this);
        gridStavke.setController(gridController);
        gridStavke.setGridDataLocator(gridController);
        gridStavke.setMode(Consts.READONLY);

        gridControllerVeza = new ZatvorenoPartnerGkGridController(this);
        gridVeza.setController(gridControllerVeza);
        gridVeza.setGridDataLocator(gridControllerVeza);
        gridVeza.setMode(Consts.READONLY);

        formController = new KarticaPartnerGkFrameController(this);
        formDetalj.setFormController(formController);
        formDetalj.setMode(Consts.READONLY);
        pkTransakcije = new HashSet();
        pkTransakcije.add("knjigeGlavnaId");
        // Links the read-only detail form to gridStavke by knjigeGlavnaId, with navigatorBar1
        // shared with the grid.
        formDetalj.linkGrid(gridStavke, pkTransakcije, true, true, true, navigatorBar1);

        // Queued on the event thread so it runs after construction. It switches the header to
        // INSERT so its controls accept input, and it selects the first subject only when the
        // combo has rows.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                formZaglavlje.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * Header rows 0-4 go NORTH. The centre holds a horizontal split: the entry grid with its
     * buttons on the left, the link grid above the detail form on the right.
     */
    private void initComponents() {
        setLayout(new BorderLayout());

        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.gk.KarticaPartnerGkVO");
        formZaglavlje.setLayout(new GridBagLayout());
        // Attribute names bind the combos to the ids of the header VO set just above.
        subjekt.setAttributeName("subjektiId");
        kontoId.setAttributeName("kontoId");
        partner.setAttributeName("partneriId");
        dodaj(formZaglavlje, 0, "Subjekt", subjekt);
        dodaj(formZaglavlje, 1, "Konto", kontoId);
        dodaj(formZaglavlje, 2, "Partner", partner);
        // Date controls come from datum(), which leaves them enabled, unlike the tekst and broj
        // controls.
        dodaj(formZaglavlje, 3, "Od datuma", datum("prviDatum"));
        dodaj(formZaglavlje, 4, "Do datuma", datum("drugiDatum"));

        // The same reload button is attached to the grid and also placed in the button strip
        // together with navigatorBar1.
        ReloadButton reloadButton1 = new ReloadButton();
        gridStavke.setReloadButton(reloadButton1);
        gridStavke.setNavBar(navigatorBar1);
        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.gk.KnjigeGlavnaPartnerGridVO");
        // Hidden but present, because this is the key column that linkGrid relies on.
        kolona(gridStavke, new IntegerColumn(), "knjigeGlavnaId", "Id", false);
        kolona(gridStavke, new TextColumn(), "brojRacuna", "Račun", true);
        kolona(gridStavke, new TextColumn(), "opisKnjizenja", "Opis", true);
        kolona(gridStavke, new DateColumn(), "datumKnjizenja", "Datum knjiženja", true);
        kolona(gridStavke, new DateColumn(), "valuta", "Valuta", true);
        kolona(gridStavke, iznos(), "duguje", "Duguje", true);
        kolona(gridStavke, iznos(), "potrazuje", "Potražuje", true);
        kolona(gridStavke, iznos(), "ostatak", "Ostatak", true);

        ReloadButton reloadButton2 = new ReloadButton();
        gridVeza.setReloadButton(reloadButton2);
        gridVeza.setValueObjectClassName("org.alrorex.VOObjekti.gk.ZatvorenoKarticaGridVO");
        // The three id columns are hidden. Only the invoice number, booking date and closed amount
        // are shown.
        kolona(gridVeza, new IntegerColumn(), "vezaRacuniUplateId", "Id", false);
        kolona(gridVeza, new IntegerColumn(), "idRacun", "Id računa", false);
        kolona(gridVeza, new IntegerColumn(), "idUplata", "Id uplate", false);
        kolona(gridVeza, new TextColumn(), "brojRacuna", "Račun", true);
        kolona(gridVeza, new DateColumn(), "datumKnjizenja", "Datum knjiženja", true);
        kolona(gridVeza, iznos(), "iznos", "Zatvoreno", true);

        // FlowLayout with zero gaps packs the reload button and the navigator tightly at the left.
        JPanel gridDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridDugmad.add(reloadButton1);
        gridDugmad.add(navigatorBar1);
        JPanel gridPanel = new JPanel(new BorderLayout());
        gridPanel.add(gridDugmad, BorderLayout.NORTH);
        gridPanel.add(gridStavke, BorderLayout.CENTER);

        formDetalj.setVOClassName("org.alrorex.VOObjekti.gk.KnjigeGlavnaVO");
        formDetalj.setLayout(new GridBagLayout());
        // Each dodaj call uses the current r and then increments it, so the details fill rows 0 to
        // 12 in the order written. A new row can be inserted anywhere without renumbering.
        int r = 0;
        dodaj(formDetalj, r++, "Dokument", tekst("nazivDokumenta"));
        dodaj(formDetalj, r++, "Broj naloga", tekst("brojNaloga"));
        dodaj(formDetalj, r++, "Datum naloga", datum("datumNaloga"));
        dodaj(formDetalj, r++, "Datum knjiženja", datum("datumKnjizenja"));
        dodaj(formDetalj, r++, "Račun", tekst("brojRacuna"));
        dodaj(formDetalj, r++, "Datum računa", datum("datumRacuna"));
        dodaj(formDetalj, r++, "Opis", tekst("opisKnjizenja"));
        dodaj(formDetalj, r++, "Dpo", datum("dpo"));
        dodaj(formDetalj, r++, "Valuta", datum("valuta"));
        dodaj(formDetalj, r++, "Duguje", broj("duguje"));
        dodaj(formDetalj, r++, "Potražuje", broj("potrazuje"));
        dodaj(formDetalj, r++, "Ostatak", broj("ostatak"));
        dodaj(formDetalj, r++, "Objekat", tekst("nazivObjekta"));
        // In SOUTH the detail form keeps its preferred height, and the link grid fills the
        // remaining space.
        JPanel desno = new JPanel(new BorderLayout());
        desno.add(gridVeza, BorderLayout.CENTER);
        desno.add(formDetalj, BorderLayout.SOUTH);

        add(formZaglavlje, BorderLayout.NORTH);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, gridPanel, desno), BorderLayout.CENTER);
    }

    /**
     * Sets the attribute, header and visibility, then appends the column, so the order of calls
     * fixes the column order in the grid.
     */
    private static void kolona(GridControl grid, Column c, String atribut, String naslov, boolean vidljiva) {
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setColumnVisible(vidljiva);
        grid.getColumnContainer().add(c, null);
    }

    /**
     * Money columns: two decimals with thousands grouping.
     */
    private static DecimalColumn iznos() {
        DecimalColumn c = new DecimalColumn();
        c.setDecimals(2);
        c.setGrouping(true);
        return c;
    }

    /**
     * Text control disabled in both insert and edit modes, so it only ever displays values.
     */
    private static TextControl tekst(String atribut) {
        TextControl t = new TextControl();
        t.setAttributeName(atribut);
        t.setEnabledOnInsert(false);
        t.setEnabledOnEdit(false);
        return t;
    }

    /**
     * Date control with no enabled flags changed, so whether it can be edited depends on the
     * form's mode.
     */
    private static DateControl datum(String atribut) {
        DateControl d = new DateControl();
        d.setAttributeName(atribut);
        return d;
    }

    /**
     * Like tekst, but numeric with two decimals for amounts.
     */
    private static NumericControl broj(String atribut) {
        NumericControl n = new NumericControl();
        n.setAttributeName(atribut);
        n.setDecimals(2);
        n.setEnabledOnInsert(false);
        n.setEnabledOnEdit(false);
        return n;
    }

    /**
     * The label sits in column 0 with no weight. The control sits in column 1 with weightx 1.0 and
     * horizontal fill, so any extra width goes to the controls.
     */
    private static void dodaj(JPanel panel, int red, String naziv, JComponent kontrola) {
        panel.add(new JLabel(naziv), new GridBagConstraints(0, red, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
        panel.add(kontrola, new GridBagConstraints(1, red, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
    }

    /**
     * Getters let the controllers, which receive this panel, read and drive its components and
     * locators.
     */
    public ComboBoxVOControl getKontoCombo() {
        return kontoId;
    }

    public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }

    public KontoAnalitikaComboDataLocator getComboLocatorKonto() {
        return comboLocatorKonto;
    }

    public PartneriAnalitikaComboDataLocator getComboLocatorPartneri() {
        return comboLocatorPartneri;
    }

    public GridControl getGridStavke() {
        return gridStavke;
    }

    public GridControl getGridVeza() {
        return gridVeza;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    public Form getFormDetaljPanel() {
        return formDetalj;
    }
}
