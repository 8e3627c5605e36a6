/*
 * Builds the PPP-PD return screen: a header form for the return, with three tabs below for items,
 * completed returns and payment data. The items tab pairs a grid, whose locked bottom row shows
 * totals, with a detail form linked to the selected item. Five controllers receive this frame and
 * reach its controls through the getters, while the buttons only delegate to them. jBint registers
 * the IZROVANRO domain with ClientSettings, creates the controllers, lays out the controls, then
 * attaches data locators and controllers and links the item form. On the event thread it then
 * hides the tabs, puts the header into insert mode with indicator 0, and selects the first
 * subject.
 */
package org.alrorex.oz.izvestaji.ppppd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.oz.ppppd.OzPPPPDStavkeGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
import org.alrorex.oz.OzGrupaPrihodaComboDataLocator;
import org.alrorex.oz.OzIdentLicaComboDataLocator;
import org.alrorex.oz.OzIzmenaPrijaveComboDataLocator;
import org.alrorex.oz.OzRadnoVremeComboDataLocator;
import org.alrorex.oz.OzTipIsplatiocaComboDataLocator;
import org.alrorex.oz.OzVrstaPrijaveComboDataLocator;
import org.alrorex.oz.OzZalbaTuzbaComboDataLocator;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InputControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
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
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Obrazac PPP-PD: zaglavlje prijave, a u karticama stavke (tabela i detalj), uradjene prijave
 * subjekta i podaci za uplatu.
 */
public class ObrazacPPPPDFrame extends JPanel {

    /**
     * Each controller is handed this frame and is attached to one form or grid in jBint.
     */
    ObrazacPPPPDZaglavljeDetaljController zaglavljeController = null;
    ObrazacPPPPDStavkaGridController stavkaGridController = null;
    ObrazacPPPPDStavkaDetaljFrameController stavkaController = null;
    ObrazacPPPPDPregledGridController pregledController = null;
    ObrazacPPPPDUplataDetaljController uplataController = null;
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    DatumObracunComboDataLocator comboLocatorDat = null;

    private Form formDokument = new Form();
    /**
     * Choosing a subject copies several of its attributes into the header value object, not only
     * its id.
     */
    private ComboBoxVOControl subjekt = new ComboBoxVOControl();
    private ComboBoxVOControl datumObracuna = new ComboBoxVOControl();
    private ComboBoxVOControl ozVrstaPrijaveId = new ComboBoxVOControl();
    private ComboBoxVOControl ozTipIsplatiocaId = new ComboBoxVOControl();
    private ComboBoxVOControl ozGrupaPrihodaId = new ComboBoxVOControl();
    private ComboBoxVOControl ozRadnoVremeId = new ComboBoxVOControl();
    private ComboBoxVOControl ozZalbaTuzbaId = new ComboBoxVOControl();
    private ComboBoxVOControl ozIzmenaPrijaveId = new ComboBoxVOControl();
    /**
     * Plain combo whose items come from the IZROVANRO domain rather than from a data locator.
     */
    private ComboBoxControl izRoVanRo = new ComboBoxControl();
    /**
     * Pressing Enter in this field calls the header controller's izabranBroj.
     */
    private NumericControl brojPrijave = new NumericControl();
    private InsertButton insertDokumenta = new InsertButton();
    private EditButton editDokumenta = new EditButton();
    private SaveButton saveDokumenta = new SaveButton();
    private DeleteButton deleteDokumenta = new DeleteButton();
    private ReloadButton reloadDokumenta = new ReloadButton();
    private JButton prikazUradjene = new JButton("Urađene prijave");
    private JButton kreirajTabelu = new JButton("Kreiranje tabele");
    private JButton zakljucaj = new JButton("Zaključaj");
    private JButton otkljucaj = new JButton("Otključaj");
    private JButton xml = new JButton("XML");
    private JButton zip = new JButton("ZIP");
    /**
     * Exposed through getLabelVreme; only its initial text is set here.
     */
    private LabelControl labelVreme = new LabelControl("Vreme");

    /**
     * Hidden at startup and whenever a new return is inserted; the completed-returns button makes
     * it visible again.
     */
    private JTabbedPane jTabbedPane = new JTabbedPane();

    /**
     * Items grid, its buttons, and the detail form that follows its selected row.
     */
    private GridControl grid = new GridControl();
    private ReloadButton reloadStavke = new ReloadButton();
    private EditButton editStavkeGrid = new EditButton();
    private SaveButton saveStavkeGrid = new SaveButton();
    private DeleteButton deleteStavke = new DeleteButton();
    private ExportButton exportStavke = new ExportButton();
    private NavigatorBar navigatorStavke = new NavigatorBar();
    private Form formStavke = new Form();
    private ComboBoxVOControl ozIdentLicaId = new ComboBoxVOControl();
    private InsertButton insertStavke = new InsertButton();
    private EditButton editStavke = new EditButton();
    private SaveButton saveStavke = new SaveButton();
    private ReloadButton reloadFormStavke = new ReloadButton();
    private NavigatorBar navigatorFormStavke = new NavigatorBar();

    /**
     * Completed returns of the subject, loaded only on request.
     */
    private GridControl gridUradjene = new GridControl();
    private ReloadButton reloadUradjene = new ReloadButton();
    private DeleteButton deleteUradjene = new DeleteButton();
    private ExportButton exportUradjene = new ExportButton();
    private FilterButton filterUradjene = new FilterButton();
    private NavigatorBar navigatorUradjene = new NavigatorBar();

    /**
     * The payment form has edit, save and reload buttons, but none for insert or delete.
     */
    private Form formUplata = new Form();
    private EditButton editUplata = new EditButton();
    private SaveButton saveUplata = new SaveButton();
    private ReloadButton reloadUplata = new ReloadButton();

    public ObrazacPPPPDFrame() {
        jBint();
    }

    private void jBint() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        // 0 = obracun zarada (iz radnog odnosa), 1 = van radnog odnosa, kao u DatumObracunComboDataLocator
        Domain izRoVanRoDomain = new Domain("IZROVANRO");
        // The domain goes into the table given to ClientSettings below. Both izRoVanRo and the
        // Obračun column of the completed-returns grid look it up by the same id.
        izRoVanRoDomain.addDomainPair(new Integer(0), "0-Iz radnog odnosa");
        izRoVanRoDomain.addDomainPair(new Integer(1), "1-Van radnog odnosa");
        domains.put(izRoVanRoDomain.getDomainId(), izRoVanRoDomain);
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // Built before the controllers and components, so the domain and language are set when the
        // controls are configured.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        zaglavljeController = new ObrazacPPPPDZaglavljeDetaljController(this);
        stavkaGridController = new ObrazacPPPPDStavkaGridController(this);
        stavkaController = new ObrazacPPPPDStavkaDetaljFrameController(this);
        pregledController = new ObrazacPPPPDPregledGridController(this);
        uplataController = new ObrazacPPPPDUplataDetaljController(this);

        initComponents();

        comboLocatorSubj = new SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboDataLocator(comboLocatorSubj);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 30);
        // On selection the id, code, short name, mesto and pib are all copied into the header
        // under the same attribute names.
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 100);
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.addCombo2ParentLink("pib", "pib");

        // The date combo copies only datumObracuna into the header.
        comboLocatorDat = new DatumObracunComboDataLocator();
        datumObracuna.setComboDataLocator(comboLocatorDat);
        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
        datumObracuna.setAllColumnVisible(false);
        datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
        datumObracuna.setVisibleColumn("datumObracuna", true);
        datumObracuna.setPreferredWidthColumn("datumObracuna", 80);

        // Each code list is set up the same way: the short class name is completed with the
        // sifarnici package, and the id and name columns are shown.
        sifarnik(ozVrstaPrijaveId, new OzVrstaPrijaveComboDataLocator(), "OzVrstaPrijaveLookupVO", "ozVrstaPrijaveId", "kratakNazivVrstePrijave");
        sifarnik(ozTipIsplatiocaId, new OzTipIsplatiocaComboDataLocator(), "OzTipIsplatiocaLookupVO", "ozTipIsplatiocaId", "kratakNazivTipaIsplatioca");
        sifarnik(ozGrupaPrihodaId, new OzGrupaPrihodaComboDataLocator(), "OzGrupaPrihodaLookupVO", "ozGrupaPrihodaId", "nazivGrupePrihoda");
        sifarnik(ozRadnoVremeId, new OzRadnoVremeComboDataLocator(), "OzRadnoVremeLookupVO", "ozRadnoVremeId", "kratakNazivRadnoVreme");
        sifarnik(ozZalbaTuzbaId, new OzZalbaTuzbaComboDataLocator(), "OzZalbaTuzbaLookupVO", "ozZalbaTuzbaId", "kratakNazivZalbaTuzba");
        sifarnik(ozIzmenaPrijaveId, new OzIzmenaPrijaveComboDataLocator(), "OzIzmenaPrijaveLookupVO", "ozIzmenaPrijaveId", "kratakNazivIzmenePrijave");
        // This combo sits in the item detail form, not in the header.
        sifarnik(ozIdentLicaId, new OzIdentLicaComboDataLocator(), "OzIdentLicaLookupVO", "ozIdentLicaId", "kratakNazivIdentaLica");

        formDokument.setFormController(zaglavljeController);
        formDokument.setMode(Consts.READONLY);

        grid.setController(stavkaGridController);
        grid.setGridDataLocator(stavkaGridController);
        grid.setOrderWithLoadData(false);
        // One locked row at the bottom of the items grid, filled by the bottom data locator.
        grid.setLockedRowsOnBottom(1);
        grid.setBottomGridDataLocator(new GridDataLocator() {
            // Totals are recomputed from the rows currently loaded in the main grid each time the
            // bottom row is loaded, and a single summary row is returned.
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalStavke();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // Every cell of the totals row is drawn on light grey in bold, keeping the default font's
        // face and size.
        grid.setBottomGridController(new GridController() {
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
            }
        });

        formStavke.setFormController(stavkaController);
        formStavke.setMode(Consts.READONLY);

        gridUradjene.setController(pregledController);
        gridUradjene.setGridDataLocator(pregledController);
        gridUradjene.setOrderWithLoadData(false);

        formUplata.setFormController(uplataController);
        formUplata.setMode(Consts.READONLY);

        // Called after formStavke has its controller and the grid its locator, so the link joins
        // configured components.
        poveziSaGrid();

        // Deferred to the event thread. The indicator is set to 0 before the switch to insert
        // mode, and pocetniIndikator then sets it again if it is null after the switch. Subjects
        // are reloaded, and the first is selected only when the list is not empty.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                jTabbedPane.setVisible(false);
                formDokument.getVOModel().setValue("izRoVanRo", new Integer(0));
                formDokument.setMode(Consts.INSERT);
                pocetniIndikator();
                subjekt.reloadItems();
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * Nova prijava pocinje kao obracun iz radnog odnosa (0), jer promena subjekta cita indikator
     * iz zaglavlja.
     */
    private void pocetniIndikator() {
        // An indicator already chosen is kept; only a missing value becomes 0.
        if (formDokument.getVOModel().getValue("izRoVanRo") == null) {
            formDokument.getVOModel().setValue("izRoVanRo", new Integer(0));
            // Copies the new model value into the izRoVanRo control so the combo shows it.
            formDokument.pull("izRoVanRo");
        }
    }

    /**
     * Only the id is copied to the parent form; the id column is 20 wide and the name 100. For
     * example, OzVrstaPrijaveLookupVO becomes
     * org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrijaveLookupVO.
     */
    private void sifarnik(ComboBoxVOControl combo, org.openswing.swing.items.client.ItemsDataLocator locator, String vo, String id, String naziv) {
        combo.setComboDataLocator(locator);
        combo.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici." + vo);
        combo.setAllColumnVisible(false);
        combo.addCombo2ParentLink(id, id);
        combo.setVisibleColumn(id, true);
        combo.setPreferredWidthColumn(id, 20);
        combo.setVisibleColumn(naziv, true);
        combo.setPreferredWidthColumn(naziv, 100);
    }

    /** Povezuje detalj stavke sa izabranim redom tabele stavki. */
    public final void poveziSaGrid() {
        // Items are matched between the grid and the detail form on ozPppPdStavkeId.
        HashSet pk = new HashSet();
        pk.add("ozPppPdStavkeId");
        // navigatorFormStavke moves through the grid's rows from the detail form.
        formStavke.linkGrid(grid, pk, true, true, true, navigatorFormStavke);
    }

    /** Zbir bruto prihoda i osnovica po ucitanim stavkama, u redu "Ukupno". */
    private ArrayList getTotalStavke() {
        // The surname column carries the label "Ukupno" and the three amount columns carry the
        // sums. The result is always a list of exactly one row.
        ArrayList rows = new ArrayList();
        OzPPPPDStavkeGridVO vo = new OzPPPPDStavkeGridVO();
        vo.setPrezime("Ukupno");
        BigDecimal bruto = new BigDecimal(0);
        BigDecimal porez = new BigDecimal(0);
        BigDecimal doprinosi = new BigDecimal(0);
        // Sums only the rows held in the grid model, so the totals follow what is loaded and
        // shown, not the whole database. An empty grid gives zeros.
        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
            OzPPPPDStavkeGridVO s = (OzPPPPDStavkeGridVO) grid.getVOListTableModel().getObjectForRow(i);
            // Null amounts are skipped. For example, bruto values of 1000.00, null and 250.50 give
            // 1250.50.
            bruto = s.getBrutoPrihod() == null ? bruto : bruto.add(s.getBrutoPrihod());
            porez = s.getOsnovicaPorez() == null ? porez : porez.add(s.getOsnovicaPorez());
            doprinosi = s.getOsnovicaDoprinosi() == null ? doprinosi : doprinosi.add(s.getOsnovicaDoprinosi());
        }
        vo.setBrutoPrihod(bruto);
        vo.setOsnovicaPorez(porez);
        vo.setOsnovicaDoprinosi(doprinosi);
        rows.add(vo);
        return rows;
    }

    public Form getFormDokumentPanel() {
        return formDokument;
    }

    public Form getFormStavkePanel() {
        return formStavke;
    }

    public Form getFormUplataPanel() {
        return formUplata;
    }

    public GridControl getGrid() {
        return grid;
    }

    public GridControl getGridUradjene() {
        return gridUradjene;
    }

    public JTabbedPane getJTabbedPane() {
        return jTabbedPane;
    }

    public InsertButton getInsertDokumenta() {
        return insertDokumenta;
    }

    public NumericControl getBrojPrijave() {
        return brojPrijave;
    }

    public LabelControl getLabelVreme() {
        return labelVreme;
    }

    public ComboBoxVOControl getSubjekt() {
        return subjekt;
    }

    public ComboBoxVOControl getDatumObracuna() {
        return datumObracuna;
    }

    public DatumObracunComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }

    public ComboBoxVOControl getOzVrstaPrijaveId() {
        return ozVrstaPrijaveId;
    }

    public ComboBoxVOControl getOzTipIsplatiocaId() {
        return ozTipIsplatiocaId;
    }

    public ComboBoxVOControl getOzGrupaPrihodaId() {
        return ozGrupaPrihodaId;
    }

    public ComboBoxVOControl getOzRadnoVremeId() {
        return ozRadnoVremeId;
    }

    public ComboBoxVOControl getOzIdentLicaId() {
        return ozIdentLicaId;
    }

    /**
     * Same constraints for every control; only position and span differ.
     */
    private void dodaj(JPanel panel, Component c, int x, int y, int sirina) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = sirina;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(1, 2, 1, 2);
        panel.add(c, gbc);
    }

    /** Labela i kontrola u jednom redu forme sa vise stubova. */
    private void polje(Form forma, String labela, InputControl c, String atribut, int red, int stub) {
        c.setAttributeName(atribut);
        dodaj(forma, new LabelControl(labela), stub * 2, red, 1);
        dodaj(forma, (Component) c, stub * 2 + 1, red, 1);
    }

    private NumericControl broj(int decimale) {
        NumericControl n = new NumericControl();
        n.setDecimals(decimale);
        // Thousands grouping is on only for fields with decimals, so ids and counts such as
        // broj(0) appear without separators.
        n.setGrouping(decimale > 0);
        n.setColumns(10);
        return n;
    }

    private TextControl tekst() {
        TextControl t = new TextControl();
        // Text fields share a width of 14 columns.
        t.setColumns(14);
        return t;
    }

    private void kolona(GridControl g, Column kol, String naziv, String zaglavlje, int sirina) {
        kol.setColumnName(naziv);
        kol.setHeaderColumnName(zaglavlje);
        kol.setPreferredWidth(sirina);
        kol.setColumnSortable(true);
        kol.setColumnFilterable(true);
        g.getColumnContainer().add(kol);
    }

    /**
     * Grid amount column with two decimals and grouping; used in the items grid and the
     * completed-returns grid.
     */
    private DecimalColumn iznos() {
        DecimalColumn d = new DecimalColumn();
        d.setDecimals(2);
        d.setGrouping(true);
        return d;
    }

    /**
     * Components are added left to right in argument order, with no gaps.
     */
    private JPanel dugmad(Component... komponente) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        for (Component c : komponente) {
            p.add(c);
        }
        return p;
    }

    private void initComponents() {
        // zaglavlje prijave
        formDokument.setVOClassName("org.alrorex.VOObjekti.oz.ppppd.OzSubjektiPPPPDVO");
        // Header laid out in four column pairs; its insert, edit, save, delete and reload buttons
        // act on formDokument.
        formDokument.setLayout(new GridBagLayout());
        formDokument.setInsertButton(insertDokumenta);
        formDokument.setEditButton(editDokumenta);
        formDokument.setSaveButton(saveDokumenta);
        formDokument.setDeleteButton(deleteDokumenta);
        formDokument.setReloadButton(reloadDokumenta);
        // Items come from the IZROVANRO domain registered in jBint.
        izRoVanRo.setDomainId("IZROVANRO");
        brojPrijave.setHideZeroDigits(true);
        // Reacts on key release so the typed number is already in the field when izabranBroj runs.
        brojPrijave.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    zaglavljeController.izabranBroj();
                }
            }
        });
        // Subject and return number are the two required header fields.
        subjekt.setRequired(true);
        polje(formDokument, "Subjekt", subjekt, "subjektiId", 0, 0);
        polje(formDokument, "Obračun", izRoVanRo, "izRoVanRo", 0, 1);
        polje(formDokument, "Datum obračuna", datumObracuna, "datumObracuna", 0, 2);
        polje(formDokument, "Broj isplate", broj(0), "brojIsplate", 0, 3);
        brojPrijave.setRequired(true);
        polje(formDokument, "Broj prijave", brojPrijave, "brojPrijave", 1, 0);
        polje(formDokument, "Vrsta prijave", ozVrstaPrijaveId, "ozVrstaPrijaveId", 1, 1);
        polje(formDokument, "Obračunski period", tekst(), "obracunskiPeriod", 1, 2);
        polje(formDokument, "Datum nastanka", new DateControl(), "datumNastanka", 1, 3);
        polje(formDokument, "Datum plaćanja", new DateControl(), "datumPlacanja", 2, 0);
        polje(formDokument, "Tip isplatioca", ozTipIsplatiocaId, "ozTipIsplatiocaId", 2, 1);
        polje(formDokument, "Grupa prihoda", ozGrupaPrihodaId, "ozGrupaPrihodaId", 2, 2);
        polje(formDokument, "Radno vreme", ozRadnoVremeId, "ozRadnoVremeId", 2, 3);
        polje(formDokument, "Izmena prijave", tekst(), "izmenaPrijave", 3, 0);
        polje(formDokument, "Osnov izmene", ozIzmenaPrijaveId, "ozIzmenaPrijaveId", 3, 1);
        polje(formDokument, "Žalba/tužba", ozZalbaTuzbaId, "ozZalbaTuzbaId", 3, 2);
        polje(formDokument, "Rešenje/odluka", tekst(), "resenjeOdluka", 3, 3);
        polje(formDokument, "Konačan deo", tekst(), "konacanDeo", 4, 0);
        polje(formDokument, "Najniža osnovica", broj(2), "najnizaOsnovica", 4, 1);
        polje(formDokument, "Fond sati", broj(2), "fondSati", 4, 2);
        polje(formDokument, "Broj radnika", broj(0), "brojRadnika", 4, 3);
        polje(formDokument, "PIB/JMBG", tekst(), "pibJmbg", 5, 0);
        polje(formDokument, "JMBG podnosioca", tekst(), "jmbgPodnosilac", 5, 1);
        polje(formDokument, "Matični broj", tekst(), "maticniBroj", 5, 2);
        polje(formDokument, "Naziv isplatioca", tekst(), "kratakNazivIsplatioca", 5, 3);
        polje(formDokument, "Sedište", tekst(), "sediste", 6, 0);
        polje(formDokument, "Ulica i broj", tekst(), "ulicaBroj", 6, 1);
        polje(formDokument, "Telefon", tekst(), "telefon", 6, 2);
        polje(formDokument, "E-mail", tekst(), "eMail", 6, 3);
        polje(formDokument, "Vraćen ident. broj", tekst(), "vracenIdentBroj", 7, 0);
        // The lock flag is display-only in every mode; the Zaključaj and Otključaj buttons go
        // through the header controller instead.
        NumericControl zakljucano = broj(0);
        zakljucano.setEnabledOnInsert(false);
        zakljucano.setEnabledOnEdit(false);
        polje(formDokument, "Zaključano", zakljucano, "zakljucano", 7, 1);

        // Shows the tabs, selects index 1 (the completed-returns tab, second in add order), then
        // clears and reloads that grid.
        prikazUradjene.addActionListener(e -> {
            jTabbedPane.setVisible(true);
            jTabbedPane.setSelectedIndex(1);
            gridUradjene.clearData();
            gridUradjene.reloadData();
        });
        // The table, lock, unlock, XML and ZIP buttons only delegate to the header or item
        // controller.
        kreirajTabelu.addActionListener(e -> zaglavljeController.napuniTabelu());
        zakljucaj.addActionListener(e -> zaglavljeController.zakljucajPrijavu());
        otkljucaj.addActionListener(e -> zaglavljeController.otkljucajPrijavu());
        xml.addActionListener(e -> stavkaController.snimiXmlFile());
        zip.addActionListener(e -> stavkaController.upakujXmlFile());
        // Deferred to the event thread, after the current button event is handled. It then
        // restores the default indicator, hides the tabs and puts the cursor in the return number
        // field.
        insertDokumenta.addActionListener(e -> SwingUtilities.invokeLater(() -> {
            pocetniIndikator();
            jTabbedPane.setVisible(false);
            brojPrijave.requestFocus();
        }));
        JPanel dugmadDokument = dugmad(insertDokumenta, editDokumenta, saveDokumenta, deleteDokumenta, reloadDokumenta,
                prikazUradjene, kreirajTabelu, zakljucaj, otkljucaj, xml, zip, labelVreme);

        // stavke prijave
        grid.setAutoLoadData(false);
        // Auto-load is off, so items load only when the grid is reloaded.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.oz.ppppd.OzPPPPDStavkeGridVO");
        grid.setReloadButton(reloadStavke);
        grid.setEditButton(editStavkeGrid);
        grid.setSaveButton(saveStavkeGrid);
        grid.setDeleteButton(deleteStavke);
        grid.setExportButton(exportStavke);
        grid.setNavBar(navigatorStavke);
        // Row number and the text columns below can be edited in the grid's edit mode; the amount
        // columns have no such setting.
        TextColumn redniBroj = new TextColumn();
        redniBroj.setEditableOnEdit(true);
        kolona(grid, redniBroj, "redniBroj", "Rbr", 40);
        // Each entry holds attribute name, header text and width, the width as a string parsed
        // when the column is added.
        String[][] tekstKolone = {{"jmbgPrimaoca", "JMBG", "100"}, {"prezime", "Prezime", "110"}, {"ime", "Ime", "90"},
            {"oznakaPrebivalista", "Prebivalište", "70"}, {"vrstaPrihoda", "Vrsta prihoda", "80"}};
        for (String[] k : tekstKolone) {
            TextColumn t = new TextColumn();
            t.setEditableOnEdit(true);
            kolona(grid, t, k[0], k[1], Integer.parseInt(k[2]));
        }
        // These three amount columns are the ones summed in the locked bottom row.
        kolona(grid, iznos(), "brutoPrihod", "Bruto prihod", 100);
        kolona(grid, iznos(), "osnovicaPorez", "Osnovica porez", 100);
        kolona(grid, iznos(), "osnovicaDoprinosi", "Osnovica doprinosi", 100);

        formStavke.setVOClassName("org.alrorex.VOObjekti.oz.ppppd.OzPPPPDStavkeVO");
        formStavke.setLayout(new GridBagLayout());
        formStavke.setInsertButton(insertStavke);
        formStavke.setEditButton(editStavke);
        formStavke.setSaveButton(saveStavke);
        formStavke.setReloadButton(reloadFormStavke);
        // Item detail uses up to five column pairs: identity data, hours and bases, contributions,
        // then the twelve MFP fields.
        polje(formStavke, "Redni broj", broj(0), "redniBroj", 0, 0);
        polje(formStavke, "Ident. lica", ozIdentLicaId, "ozIdentLicaId", 1, 0);
        polje(formStavke, "JMBG primaoca", tekst(), "jmbgPrimaoca", 2, 0);
        polje(formStavke, "Prezime", tekst(), "prezime", 3, 0);
        polje(formStavke, "Ime", tekst(), "ime", 4, 0);
        polje(formStavke, "Prebivalište", tekst(), "oznakaPrebivalista", 5, 0);
        polje(formStavke, "Vrsta prihoda", tekst(), "vrstaPrihoda", 6, 0);
        polje(formStavke, "Broj dana", broj(2), "brojDana", 0, 1);
        polje(formStavke, "Broj sati", broj(2), "brojSati", 1, 1);
        polje(formStavke, "Fond sati", broj(2), "fondSati", 2, 1);
        polje(formStavke, "Bruto prihod", broj(2), "brutoPrihod", 3, 1);
        polje(formStavke, "Osnovica porez", broj(2), "osnovicaPorez", 4, 1);
        polje(formStavke, "Porez", broj(2), "porez", 5, 1);
        polje(formStavke, "Osnovica doprinosi", broj(2), "osnovicaDoprinosi", 6, 1);
        polje(formStavke, "PIO", broj(2), "pio", 0, 2);
        polje(formStavke, "Zdravstvo", broj(2), "zdravstvo", 1, 2);
        polje(formStavke, "Nezaposleni", broj(2), "nezaposleni", 2, 2);
        polje(formStavke, "Beneficija", broj(2), "beneficija", 3, 2);
        // Field i gets attribute mfp with a two-digit number and is placed at row (i-1)%6 and
        // column stub 3+(i-1)/6. For example, i=7 gives mfp07 at row 0 of stub 4, which is gridx 8
        // and 9, and i=12 gives mfp12 at row 5 of stub 4.
        for (int i = 1; i <= 12; i++) {
            String mfp = (i < 10 ? "0" : "") + i;
            polje(formStavke, "MFP." + i, broj(2), "mfp" + mfp, (i - 1) % 6, 3 + (i - 1) / 6);
        }

        JPanel stavkeGore = new JPanel(new BorderLayout());
        stavkeGore.add(dugmad(reloadStavke, editStavkeGrid, saveStavkeGrid, deleteStavke, exportStavke, navigatorStavke), BorderLayout.NORTH);
        stavkeGore.add(grid, BorderLayout.CENTER);
        JPanel stavkeDole = new JPanel(new BorderLayout());
        stavkeDole.add(dugmad(insertStavke, editStavke, saveStavke, reloadFormStavke, navigatorFormStavke), BorderLayout.NORTH);
        // The detail form is wrapped in a scroll pane because it spans ten grid columns.
        stavkeDole.add(new JScrollPane(formStavke), BorderLayout.CENTER);
        JPanel stavkePanel = new JPanel(new BorderLayout());
        // The grid takes the free height and the detail form sits below it.
        stavkePanel.add(stavkeGore, BorderLayout.CENTER);
        stavkePanel.add(stavkeDole, BorderLayout.SOUTH);

        // uradjene prijave subjekta
        gridUradjene.setAutoLoadData(false);
        // Auto-load is off, so this grid loads only through the completed-returns button or its
        // own reload button.
        gridUradjene.setValueObjectClassName("org.alrorex.VOObjekti.oz.ppppd.OzPPPPDGridVO");
        gridUradjene.setReloadButton(reloadUradjene);
        gridUradjene.setDeleteButton(deleteUradjene);
        gridUradjene.setExportButton(exportUradjene);
        gridUradjene.setFilterButton(filterUradjene);
        gridUradjene.setNavBar(navigatorUradjene);
        kolona(gridUradjene, new IntegerColumn(), "brojPrijave", "Broj prijave", 80);
        kolona(gridUradjene, new TextColumn(), "obracunskiPeriod", "Obr. period", 80);
        kolona(gridUradjene, new DateColumn(), "datumNastanka", "Datum prijave", 90);
        kolona(gridUradjene, new DateColumn(), "datumObracuna", "Datum obračuna", 90);
        kolona(gridUradjene, new IntegerColumn(), "ozVrstaPrijaveId", "Vrsta prijave", 80);
        kolona(gridUradjene, iznos(), "osnovicaPorez", "Osnovica porez", 110);
        kolona(gridUradjene, iznos(), "osnovicaDoprinosi", "Osnovica doprinosi", 110);
        // The indicator column shows the IZROVANRO domain text instead of the stored 0 or 1.
        ComboColumn vanRo = new ComboColumn();
        vanRo.setDomainId("IZROVANRO");
        kolona(gridUradjene, vanRo, "izRoVanRo", "Obračun", 110);
        kolona(gridUradjene, new IntegerColumn(), "zakljucano", "Zaključano", 70);
        JPanel uradjenePanel = new JPanel(new BorderLayout());
        uradjenePanel.add(dugmad(reloadUradjene, deleteUradjene, exportUradjene, filterUradjene, navigatorUradjene), BorderLayout.NORTH);
        uradjenePanel.add(gridUradjene, BorderLayout.CENTER);

        // podaci za uplatu
        formUplata.setVOClassName("org.alrorex.VOObjekti.oz.ppppd.OzUplataPPPPDVO");
        // Payment data in two column pairs, edited only through the edit and save buttons.
        formUplata.setLayout(new GridBagLayout());
        formUplata.setEditButton(editUplata);
        formUplata.setSaveButton(saveUplata);
        formUplata.setReloadButton(reloadUplata);
        polje(formUplata, "Primalac", tekst(), "primalac", 0, 0);
        polje(formUplata, "Tekući račun", tekst(), "tekuciRacun", 1, 0);
        polje(formUplata, "Poziv na broj", tekst(), "pob", 2, 0);
        polje(formUplata, "Iznos za uplatu", broj(2), "iznosZaUplatu", 3, 0);
        polje(formUplata, "Adresa uplate", tekst(), "adresaUplate", 4, 0);
        polje(formUplata, "Mesto uplate", tekst(), "mestoUplate", 5, 0);
        polje(formUplata, "Šifra plaćanja", tekst(), "sifraPlacanja", 0, 1);
        polje(formUplata, "Svrha plaćanja", tekst(), "svrhaPlacanja", 1, 1);
        polje(formUplata, "Šifra plaćanja neto", tekst(), "sifraPlacanjaNeto", 2, 1);
        polje(formUplata, "Svrha plaćanja neto", tekst(), "svrhaPlacanjaNeto", 3, 1);
        polje(formUplata, "Šifra plaćanja naknada", tekst(), "sifraPlacanjaNaknada", 4, 1);
        polje(formUplata, "Svrha plaćanja naknada", tekst(), "svrhaPlacanjaNaknada", 5, 1);
        JPanel uplataPanel = new JPanel(new BorderLayout());
        uplataPanel.add(dugmad(editUplata, saveUplata, reloadUplata), BorderLayout.NORTH);
        uplataPanel.add(formUplata, BorderLayout.CENTER);

        // Tab order fixes the indexes: 0 is items, 1 is completed returns, 2 is payment. The
        // completed-returns button relies on index 1.
        jTabbedPane.addTab("Stavke", stavkePanel);
        jTabbedPane.addTab("Urađene prijave", uradjenePanel);
        jTabbedPane.addTab("Uplata", uplataPanel);

        // Header and its buttons are at the top; the tabs fill the remaining space.
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(formDokument, BorderLayout.CENTER);
        gore.add(dugmadDokument, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(gore, BorderLayout.NORTH);
        add(jTabbedPane, BorderLayout.CENTER);
    }
}
