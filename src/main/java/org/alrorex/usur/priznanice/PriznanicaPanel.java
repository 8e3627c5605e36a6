/*
 * Screen for purchase receipts, with a header form on top and a tabbed area below. Tab 0 holds the
 * receipt's items plus the price-list prices for the current item, tab 1 a grid of finished
 * receipts, and tab 2 a description form. The panel builds the controls, wires each form and grid
 * to its controller and exposes the controls through getters. Subject, object and tariff combos
 * read their lists through data locators, and the item grid carries a one-row totals line beneath
 * it. After construction, a queued task hides the tabs, puts the header in insert mode and starts
 * it with the first subject.
 */
package org.alrorex.usur.priznanice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.robadokumenta.PrikazCenaVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaTranDetaljVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaTranGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ObjektReferentComboDataLocator;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.api.TarifeComboDataLocator;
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
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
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
 * Priznanice za otkup: zaglavlje priznanice, stavke sa cenom iz cenovnika, urađene priznanice i
 * opis, svaki deo u svom tabu (0 stavke, 1 urađene, 2 opis).
 */
public class PriznanicaPanel extends JPanel {

    /**
     * Controller of the header form. It also receives the search buttons, the F2 keys, Enter on
     * the number and the extra header buttons.
     */
    PriznanicaDetaljFrameController porDokController = null;
    /**
     * Controller and data locator of the item grid.
     */
    PriznanicaStavkaGridController controller = null;
    /**
     * Controller and data locator of the finished-receipts grid in tab 1.
     */
    PriznanicaPregledGridController pregledController = null;
    /**
     * Controller of the item form; it receives the article search and Escape from the code field.
     */
    PriznanicaStavkaDetaljFrameController porudzbinaController = null;
    /**
     * Controller of the description form in tab 2.
     */
    PriznanicaOpisFrameController porudzbinaDetaljOpisController = null;
    /**
     * Controller of the price form; prikaziObracun calls its loadData directly.
     */
    PrikazCenaDetaljFrameController prikazCenaController = null;
    SubjektComboDataLocator comboLocatorSub = null;
    /**
     * Object combo locator, kept as a field so getObjektComboLocator can hand it out.
     */
    ObjektReferentComboDataLocator comboLocatorObjekt = null;
    TarifeComboDataLocator comboLocatorTarife = null;
    /**
     * Key attribute set that links the item form to the item grid; it is filled in poveziSaGrid.
     */
    HashSet pkTransakcije;

    private Form formDokument = new Form();
    private Form formStavke = new Form();
    private Form formOpis = new Form();
    /**
     * Read-only price box, hidden until prikaziObracun finds prices.
     */
    private Form formPrikazCena = new Form();
    private GridControl gridStavke = new GridControl();
    private GridControl gridUradjene = new GridControl();
    /**
     * Tabs in order: 0 items, 1 finished receipts, 2 description. They are added in that order in
     * initComponents.
     */
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    /**
     * Navigator bar of the finished-receipts grid.
     */
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    /**
     * Navigator bar shared by the item grid and the item form's link.
     */
    private NavigatorBar navigatorBar2 = new NavigatorBar();
    private ComboBoxVOControl subjekt = new ComboBoxVOControl();
    private ComboBoxVOControl objekt = new ComboBoxVOControl();
    private TextControl brojPriznanice = new TextControl();
    private DateControl datumPriznanice = new DateControl();
    private DateControl datumPotvrde = new DateControl();
    private NumericControl status = new NumericControl();
    /**
     * Header cooperant code, typed as text; F2 here opens the cooperant search.
     */
    private TextControl kooperantiIdTekst = new TextControl();
    private TextControl nazivKooperanta = new TextControl();
    private TextControl usurArtikliIdTekst = new TextControl();
    private TextControl usurArtikliNaziv = new TextControl();
    /**
     * Header quantity, bound to kolicina of the header value object. The kolicina field below is
     * separate and belongs to the item form.
     */
    private NumericControl kolicinaZaglavlje = new NumericControl();
    private NumericControl cenaZaglavlje = new NumericControl();
    private TextControl potvrda = new TextControl();
    private TextControl resenje = new TextControl();
    private TextControl sifraArtikla = new TextControl();
    private TextControl nazivArtikal = new TextControl();
    private TextControl jmerArtikal = new TextControl();
    private ComboBoxVOControl tarifeId = new ComboBoxVOControl();
    private NumericControl koeficijent = new NumericControl();
    private NumericControl kolicina = new NumericControl();
    private NumericControl nabavnaCena = new NumericControl();
    /**
     * Unlike the other labels, these two are fields with getters, so they can be reached after
     * layout.
     */
    private LabelControl labelKolicina = new LabelControl("Količina");
    private LabelControl labelPoruka = new LabelControl("Poruka");

    /**
     * Resources are registered and SR is selected before the layout is built; the controllers are
     * attached after it.
     */
    public PriznanicaPanel() {
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");
        initComponents();

        porDokController = new PriznanicaDetaljFrameController(this);
        formDokument.setFormController(porDokController);
        // Starts read-only; the queued task below switches the header to insert mode.
        formDokument.setMode(Consts.READONLY);

        comboLocatorSub = new SubjektComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        // Each addCombo2ParentLink copies an attribute of the chosen combo row into the header
        // value object. Here that means subjektiId, kratakNaziv into nazivSubjekta, and
        // subjektiSifra into sifraSubjekta. Only the name and code columns are shown in the list.
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "nazivSubjekta");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);
        subjekt.addCombo2ParentLink("subjektiSifra", "sifraSubjekta");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 30);

        // The object list follows the chosen subject: the detail controller sets the subject on
        // this locator when the subject changes.
        comboLocatorObjekt = new ObjektReferentComboDataLocator();
        objekt.setComboDataLocator(comboLocatorObjekt);
        // The locator is given the user returned by Konekcija.uzmiKorisnika.
        comboLocatorObjekt.setKorisnik(Konekcija.uzmiKorisnika());
        objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        objekt.setAllColumnVisible(false);
        objekt.addCombo2ParentLink("objektiId", "objektiId");
        objekt.addCombo2ParentLink("objektiSifra", "sifraObjekta");
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.setPreferredWidthColumn("objektiSifra", 35);
        objekt.addCombo2ParentLink("objektiNaziv", "nazivObjekta");
        objekt.setVisibleColumn("objektiNaziv", true);
        objekt.setPreferredWidthColumn("objektiNaziv", 160);

        // The tariff list shows id and rate. tarifeNaziv is still copied into the item, but it is
        // kept out of the visible list.
        comboLocatorTarife = new TarifeComboDataLocator();
        tarifeId.setComboDataLocator(comboLocatorTarife);
        tarifeId.setComboValueObjectClassName("org.alrorex.VOObjekti.tarife.TarifeLookupVO");
        tarifeId.setAllColumnVisible(false);
        tarifeId.addCombo2ParentLink("tarifeId", "tarifeId");
        tarifeId.setVisibleColumn("tarifeId", true);
        tarifeId.setPreferredWidthColumn("tarifeId", 10);
        tarifeId.addCombo2ParentLink("tarifeStopa", "tarifeStopa");
        tarifeId.setVisibleColumn("tarifeStopa", true);
        tarifeId.setPreferredWidthColumn("tarifeStopa", 30);
        tarifeId.addCombo2ParentLink("tarifeNaziv", "tarifeNaziv");

        controller = new PriznanicaStavkaGridController(this);
        gridStavke.setController(controller);
        gridStavke.setGridDataLocator(controller);
        // False keeps sorting in memory on the rows already loaded.
        gridStavke.setOrderWithLoadData(false);
        // bottom row with totals
        gridStavke.setLockedRowsOnBottom(1);
        // Rebuilt from the rows currently in the item grid whenever the bottom row is loaded, so
        // it reflects the last load and needs no separate query.
        gridStavke.setBottomGridDataLocator(new GridDataLocator() {

            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsVrednost();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // Styles only the totals row. Every cell gets the same grey background, and the name,
        // quantity, net value and value cells are bold.
        gridStavke.setBottomGridController(new GridController() {

            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                if (attributeName.equals("nazivArtikla") || attributeName.equals("kolicina")
                        || attributeName.equals("netoVrednost") || attributeName.equals("vrednost")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    // Null leaves the grid's default font.
                    return null;
                }
            }
        });

        // Unlike the item grid, this grid gets no setOrderWithLoadData call.
        pregledController = new PriznanicaPregledGridController(this);
        gridUradjene.setController(pregledController);
        gridUradjene.setGridDataLocator(pregledController);

        porudzbinaDetaljOpisController = new PriznanicaOpisFrameController(this);
        formOpis.setFormController(porudzbinaDetaljOpisController);
        formOpis.setMode(Consts.READONLY);
        // Unlike the header and description forms, the item form is given no initial mode here.
        porudzbinaController = new PriznanicaStavkaDetaljFrameController(this);
        formStavke.setFormController(porudzbinaController);
        prikazCenaController = new PrikazCenaDetaljFrameController(this);
        formPrikazCena.setFormController(prikazCenaController);
        // Hidden until prikaziObracun finds a price row for the item.
        formPrikazCena.setVisible(false);

        // Linked before the queued task runs, so the item form already follows the grid.
        poveziSaGrid();
        // The tabs stay hidden until a receipt is chosen; the header opens in insert mode with the
        // first subject selected.
        SwingUtilities.invokeLater(new Runnable() {

            // Queued with invokeLater, this runs on the event thread after the current work,
            // including this constructor, has finished.
            public void run() {
                jTabbedPane1.setVisible(false);
                formDokument.setMode(Consts.INSERT);
                // Reloading first fills the combo so its first row can be read. With no subjects,
                // the header stays in insert mode with no subject.
                subjekt.reloadItems();
                if (subjekt.getRowCount() > 0) {
                    // The subject goes into the header before the controller picks its first object
                    // and number, because the object's check reads the header's subject.
                    Integer prvi = ((org.alrorex.VOObjekti.SubjektiLookupVO) subjekt.getItemAt(0)).getSubjektiId();
                    formDokument.getVOModel().setValue("subjektiId", prvi);
                    // pull copies the value object into the controls, so the combo shows the
                    // chosen subject.
                    formDokument.pull();
                    porDokController.promenjenSubjekt(prvi);
                }
            }
        });
    }

    public Form getFormDokumentPanel() {
        return formDokument;
    }

    public Form getFormStavkePanel() {
        return formStavke;
    }

    public Form getFormOpis() {
        return formOpis;
    }

    public Form getFormPrikazCena() {
        return formPrikazCena;
    }

    /**
     * Returns the item grid, not the finished-receipts grid.
     */
    public GridControl getGrid() {
        return gridStavke;
    }

    public GridControl getGridUradjene() {
        return gridUradjene;
    }

    public JTabbedPane getJTabbedPane() {
        return jTabbedPane1;
    }

    public PriznanicaOpisFrameController getPorudzbinaDetaljOpisController() {
        return porudzbinaDetaljOpisController;
    }

    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekt;
    }

    /**
     * The subject set on this locator decides which objects the combo lists.
     */
    public ObjektReferentComboDataLocator getObjektComboLocator() {
        return comboLocatorObjekt;
    }

    public TextControl getBrojPriznanice() {
        return brojPriznanice;
    }

    public DateControl getDatumPriznanice() {
        return datumPriznanice;
    }

    public DateControl getDatumPotvrde() {
        return datumPotvrde;
    }

    public NumericControl getCenaZaglavlje() {
        return cenaZaglavlje;
    }

    public TextControl getKooperantiIdTekst() {
        return kooperantiIdTekst;
    }

    public TextControl getNazivKooperanta() {
        return nazivKooperanta;
    }

    public TextControl getUsurArtikliIdTekst() {
        return usurArtikliIdTekst;
    }

    public TextControl getUsurArtikliNaziv() {
        return usurArtikliNaziv;
    }

    public TextControl getSifraArtikla() {
        return sifraArtikla;
    }

    public TextControl getNazivArtikal() {
        return nazivArtikal;
    }

    public TextControl getJmerArtikal() {
        return jmerArtikal;
    }

    public NumericControl getKolicina() {
        return kolicina;
    }

    public NumericControl getNabavnaCena() {
        return nabavnaCena;
    }

    public NumericControl getKoeficijent() {
        return koeficijent;
    }

    public ComboBoxVOControl getTarifeComboBoxControl() {
        return tarifeId;
    }

    public LabelControl getLabelKolicina() {
        return labelKolicina;
    }

    public LabelControl getLabelPoruka() {
        return labelPoruka;
    }

    /**
     * Builds the header and its buttons, then the three tabs. The header goes north and the tabs
     * fill the centre.
     */
    private void initComponents() {
        setLayout(new BorderLayout());

        // zaglavlje priznanice
        formDokument.setVOClassName("org.alrorex.VOObjekti.usur.UsurPriznanicaVO");
        // The header form is laid out with GridBagLayout, placed through dodaj.
        formDokument.setLayout(new GridBagLayout());
        JPanel jPanelDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insertButton1 = new InsertButton();
        EditButton editButton1 = new EditButton();
        DeleteButton deleteButton1 = new DeleteButton();
        SaveButton saveButton1 = new SaveButton();
        ReloadButton reloadButton1 = new ReloadButton();
        formDokument.setInsertButton(insertButton1);
        formDokument.setEditButton(editButton1);
        formDokument.setDeleteButton(deleteButton1);
        formDokument.setSaveButton(saveButton1);
        formDokument.setReloadButton(reloadButton1);
        jPanelDugmad.add(insertButton1);
        jPanelDugmad.add(editButton1);
        jPanelDugmad.add(deleteButton1);
        jPanelDugmad.add(saveButton1);
        jPanelDugmad.add(reloadButton1);
        // The extra buttons either show tab 1 or call the header controller's kupovniList, racun
        // and lagerKooperant.
        jPanelDugmad.add(dugme("Urađene", "Urađene priznanice", e -> prikaziUradjene()));
        jPanelDugmad.add(dugme("Kupovni list", "Knjiženje kupovnog lista", e -> porDokController.kupovniList()));
        jPanelDugmad.add(dugme("Račun", "Knjiženje računa", e -> porDokController.racun()));
        JButton lager = dugme(null, "Lager za kooperanta", e -> porDokController.lagerKooperant());
        // The image must be on the classpath at that path. Otherwise getResource returns null and
        // the ImageIcon constructor throws.
        lager.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/usur/65.gif")));
        jPanelDugmad.add(lager);

        subjekt.setAttributeName("subjektiId");
        objekt.setAttributeName("objektiId");
        brojPriznanice.setAttributeName("brojPriznanice");
        // Excluded from copying, so a copied header does not carry over the receipt number.
        brojPriznanice.setCanCopy(false);
        datumPriznanice.setAttributeName("datumPriznanice");
        datumPotvrde.setAttributeName("datumPotvrde");
        status.setAttributeName("status");
        kooperantiIdTekst.setAttributeName("kooperantiIdTekst");
        nazivKooperanta.setAttributeName("nazivKooperanta");
        usurArtikliIdTekst.setAttributeName("usurArtikliIdTekst");
        usurArtikliNaziv.setAttributeName("usurArtikliNaziv");
        kolicinaZaglavlje.setAttributeName("kolicina");
        kolicinaZaglavlje.setDecimals(2);
        kolicinaZaglavlje.setGrouping(true);
        cenaZaglavlje.setAttributeName("cena");
        cenaZaglavlje.setDecimals(2);
        cenaZaglavlje.setGrouping(true);
        potvrda.setAttributeName("potvrda");
        resenje.setAttributeName("resenje");
        // The names shown next to the codes are read-only in every mode.
        iskljuci(nazivKooperanta, usurArtikliNaziv);

        // The arguments after the control are grid column, row and column span. Rows 0 to 5 hold
        // subject and object; dates, number and status; cooperant; article; quantity, price,
        // potvrda and resenje; and the computed amounts.
        dodaj(formDokument, new LabelControl("Subjekt"), 0, 0, 1);
        dodaj(formDokument, subjekt, 1, 0, 3);
        dodaj(formDokument, new LabelControl("Objekt"), 4, 0, 1);
        dodaj(formDokument, objekt, 5, 0, 3);
        dodaj(formDokument, new LabelControl("Datum"), 0, 1, 1);
        dodaj(formDokument, datumPriznanice, 1, 1, 1);
        dodaj(formDokument, new LabelControl("Broj"), 2, 1, 1);
        dodaj(formDokument, brojPriznanice, 3, 1, 1);
        dodaj(formDokument, new LabelControl("Datum potvrde"), 4, 1, 1);
        dodaj(formDokument, datumPotvrde, 5, 1, 1);
        dodaj(formDokument, new LabelControl("Status"), 6, 1, 1);
        dodaj(formDokument, status, 7, 1, 1);
        dodaj(formDokument, new LabelControl("Kooperant"), 0, 2, 1);
        dodaj(formDokument, kooperantiIdTekst, 1, 2, 1);
        // The search button passes an empty string as the search text, the same call that F2
        // makes.
        dodaj(formDokument, dugmeTrazi("Traži kooperanta", e -> porDokController.traziSifruKooperanta("")), 2, 2, 1);
        dodaj(formDokument, nazivKooperanta, 3, 2, 5);
        dodaj(formDokument, new LabelControl("Artikal"), 0, 3, 1);
        dodaj(formDokument, usurArtikliIdTekst, 1, 3, 1);
        dodaj(formDokument, dugmeTrazi("Traži artikal", e -> porDokController.traziSifruArtikla("")), 2, 3, 1);
        dodaj(formDokument, usurArtikliNaziv, 3, 3, 5);
        dodaj(formDokument, new LabelControl("Količina"), 0, 4, 1);
        dodaj(formDokument, kolicinaZaglavlje, 1, 4, 1);
        dodaj(formDokument, new LabelControl("Cena"), 2, 4, 1);
        dodaj(formDokument, cenaZaglavlje, 3, 4, 1);
        dodaj(formDokument, new LabelControl("Potvrda"), 4, 4, 1);
        dodaj(formDokument, potvrda, 5, 4, 1);
        dodaj(formDokument, new LabelControl("Rešenje"), 6, 4, 1);
        dodaj(formDokument, resenje, 7, 4, 1);
        // These four are read-only amounts, disabled by iznos.
        dodaj(formDokument, new LabelControl("Neto"), 0, 5, 1);
        dodaj(formDokument, iznos("netoVrednost"), 1, 5, 1);
        dodaj(formDokument, new LabelControl("PDV"), 2, 5, 1);
        dodaj(formDokument, iznos("pdv"), 3, 5, 1);
        dodaj(formDokument, new LabelControl("Vrednost"), 4, 5, 1);
        dodaj(formDokument, iznos("vrednost"), 5, 5, 1);
        dodaj(formDokument, new LabelControl("Obr. količina"), 6, 5, 1);
        dodaj(formDokument, iznos("obracunKolicina"), 7, 5, 1);

        // F2 opens the search; Enter in the number applies it (opens or saves the receipt).
        kooperantiIdTekst.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // Keys are handled on release, not on press.
                if (evt.getKeyCode() == KeyEvent.VK_F2) {
                    porDokController.traziSifruKooperanta("");
                }
            }
        });
        usurArtikliIdTekst.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F2) {
                    porDokController.traziSifruArtikla("");
                }
            }
        });
        brojPriznanice.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // Enter only counts while the header is in insert or edit mode.
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && formDokument.getMode() != Consts.READONLY) {
                    porDokController.izabranBroj();
                }
            }
        });

        JPanel jPanelZaglavlje = new JPanel(new BorderLayout());
        jPanelZaglavlje.add(jPanelDugmad, BorderLayout.NORTH);
        jPanelZaglavlje.add(formDokument, BorderLayout.CENTER);
        add(jPanelZaglavlje, BorderLayout.NORTH);

        // tab 0: stavke
        gridStavke.setAutoLoadData(false);
        // The item grid loads only when asked to, not when it is first displayed.
        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.usur.UsurPriznanicaTranGridVO");
        // The item code must stay the third column: the detail controller reads column 2.
        kolona(gridStavke, new IntegerColumn(), "usurPriznanicaTranId", "Id", 40, false);
        // The id columns are hidden, and kolona also makes them neither filterable nor sortable.
        kolona(gridStavke, new IntegerColumn(), "artikliId", "Artikal id", 40, false);
        kolona(gridStavke, new TextColumn(), "sifraArtikla", "Šifra", 80, true);
        kolona(gridStavke, new TextColumn(), "nazivArtikla", "Naziv", 250, true);
        kolona(gridStavke, new TextColumn(), "jmerArtikla", "Jmer", 50, true);
        kolona(gridStavke, decimalna(), "kolicina", "Količina", 90, true);
        kolona(gridStavke, decimalna(), "cena", "Cena", 90, true);
        kolona(gridStavke, decimalna(), "netoVrednost", "Neto vrednost", 100, true);
        // PDV uses a right-aligned text column instead of decimalna, so no decimal formatting or
        // grouping is applied to it.
        TextColumn pdvColumn = new TextColumn();
        pdvColumn.setTextAlignment(SwingConstants.RIGHT);
        kolona(gridStavke, pdvColumn, "pdv", "PDV", 90, true);
        kolona(gridStavke, decimalna(), "vrednost", "Vrednost", 100, true);

        formStavke.setVOClassName("org.alrorex.VOObjekti.usur.UsurPriznanicaTranDetaljVO");
        formStavke.setLayout(new GridBagLayout());
        JPanel jPanelStavkeDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insertButton2 = new InsertButton();
        EditButton editButton2 = new EditButton();
        DeleteButton deleteButton2 = new DeleteButton();
        SaveButton saveButton2 = new SaveButton();
        ReloadButton reloadButton2 = new ReloadButton();
        formStavke.setInsertButton(insertButton2);
        formStavke.setEditButton(editButton2);
        formStavke.setSaveButton(saveButton2);
        formStavke.setReloadButton(reloadButton2);
        // Item deletion runs through this grid button; the item form gets no delete button.
        gridStavke.setDeleteButton(deleteButton2);
        gridStavke.setNavBar(navigatorBar2);
        jPanelStavkeDugmad.add(insertButton2);
        jPanelStavkeDugmad.add(editButton2);
        jPanelStavkeDugmad.add(deleteButton2);
        jPanelStavkeDugmad.add(saveButton2);
        jPanelStavkeDugmad.add(reloadButton2);
        jPanelStavkeDugmad.add(navigatorBar2);
        // The message label sits at the end of the item button bar.
        jPanelStavkeDugmad.add(labelPoruka);

        sifraArtikla.setAttributeName("sifraArtikla");
        nazivArtikal.setAttributeName("nazivArtikla");
        jmerArtikal.setAttributeName("jmerArtikla");
        tarifeId.setAttributeName("tarifeId");
        koeficijent.setAttributeName("koeficijent");
        // Four decimals for koeficijent, against two for quantity and price.
        koeficijent.setDecimals(4);
        kolicina.setAttributeName("kolicina");
        kolicina.setDecimals(2);
        kolicina.setGrouping(true);
        // The price field binds to cena in the item value object.
        nabavnaCena.setAttributeName("cena");
        nabavnaCena.setDecimals(2);
        nabavnaCena.setGrouping(true);
        iskljuci(nazivArtikal, jmerArtikal);
        dodaj(formStavke, new LabelControl("Šifra"), 0, 0, 1);
        dodaj(formStavke, sifraArtikla, 1, 0, 1);
        dodaj(formStavke, dugmeTrazi("Traži artikal", e -> porudzbinaController.traziSifruArtikla("")), 2, 0, 1);
        dodaj(formStavke, nazivArtikal, 3, 0, 3);
        dodaj(formStavke, jmerArtikal, 6, 0, 1);
        dodaj(formStavke, new LabelControl("Tarifa"), 0, 1, 1);
        dodaj(formStavke, tarifeId, 1, 1, 2);
        dodaj(formStavke, new LabelControl("Koeficijent"), 3, 1, 1);
        dodaj(formStavke, koeficijent, 4, 1, 1);
        dodaj(formStavke, labelKolicina, 5, 1, 1);
        dodaj(formStavke, kolicina, 6, 1, 1);
        dodaj(formStavke, new LabelControl("Cena"), 7, 1, 1);
        dodaj(formStavke, nabavnaCena, 8, 1, 1);
        dodaj(formStavke, new LabelControl("Neto"), 0, 2, 1);
        dodaj(formStavke, iznos("netoVrednost"), 1, 2, 2);
        dodaj(formStavke, new LabelControl("PDV"), 3, 2, 1);
        dodaj(formStavke, iznos("pdv"), 4, 2, 1);
        dodaj(formStavke, new LabelControl("Vrednost"), 5, 2, 1);
        dodaj(formStavke, iznos("vrednost"), 6, 2, 1);

        // F2 searches the article, Escape drops the item entry; Enter walks koeficijent,
        // količina, cena and saves on the price.
        sifraArtikla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_F2) {
                    porudzbinaController.traziSifruArtikla("");
                }
                if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    // Escape is checked separately, so F2 and Escape each trigger their own
                    // controller call.
                    porudzbinaController.prekidUnosaStavke();
                }
            }
        });
        koeficijent.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    kolicina.requestFocus();
                }
            }
        });
        kolicina.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    nabavnaCena.requestFocus();
                }
            }
        });
        nabavnaCena.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    // The price is the last field in the Enter chain, so Enter here saves the
                    // item.
                    snimiPodatkeStavka();
                }
            }
        });

        // cena iz cenovnika za artikal stavke
        formPrikazCena.setVOClassName("org.alrorex.VOObjekti.robadokumenta.PrikazCenaVO");
        formPrikazCena.setLayout(new GridBagLayout());
        // The titled border frames the price-list box to the right of the item form.
        formPrikazCena.setBorder(BorderFactory.createTitledBorder("Cenovnik"));
        dodaj(formPrikazCena, new LabelControl("Vp cena"), 0, 0, 1);
        dodaj(formPrikazCena, iznos("vpcena"), 1, 0, 1);
        dodaj(formPrikazCena, new LabelControl("Mp cena"), 0, 1, 1);
        dodaj(formPrikazCena, iznos("mpcena"), 1, 1, 1);

        JPanel jPanelStavkaForma = new JPanel(new BorderLayout());
        jPanelStavkaForma.add(formStavke, BorderLayout.CENTER);
        // BorderLayout skips invisible components, so the hidden price box takes no width.
        jPanelStavkaForma.add(formPrikazCena, BorderLayout.EAST);
        JPanel jPanelStavke = new JPanel(new BorderLayout());
        jPanelStavke.add(jPanelStavkeDugmad, BorderLayout.NORTH);
        jPanelStavke.add(gridStavke, BorderLayout.CENTER);
        jPanelStavke.add(jPanelStavkaForma, BorderLayout.SOUTH);
        jTabbedPane1.addTab("Stavke", jPanelStavke);

        // tab 1: urađene priznanice
        gridUradjene.setAutoLoadData(false);
        // Filled only through prikaziUradjene or the grid's own reload button.
        gridUradjene.setValueObjectClassName("org.alrorex.VOObjekti.usur.PriznanicaPregledGridVO");
        kolona(gridUradjene, new IntegerColumn(), "usurPriznanicaId", "Id", 40, false);
        DateColumn datumColumn = new DateColumn();
        kolona(gridUradjene, datumColumn, "datumPriznanice", "Datum", 80, true);
        kolona(gridUradjene, new TextColumn(), "brojPriznanice", "Broj", 80, true);
        kolona(gridUradjene, new TextColumn(), "nazivKooperanta", "Kooperant", 200, true);
        kolona(gridUradjene, new TextColumn(), "usurArtikliNaziv", "Artikal", 200, true);
        kolona(gridUradjene, decimalna(), "kolicina", "Količina", 90, true);
        kolona(gridUradjene, decimalna(), "cena", "Cena", 90, true);
        kolona(gridUradjene, decimalna(), "pdv", "PDV", 90, true);
        kolona(gridUradjene, decimalna(), "vrednost", "Vrednost", 100, true);
        IntegerColumn statusColumn = new IntegerColumn();
        // Status is the only column in this grid given setEditableOnEdit(true).
        statusColumn.setEditableOnEdit(true);
        kolona(gridUradjene, statusColumn, "status", "Status", 50, true);
        JPanel jPanelUradjeneDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ReloadButton reloadButton3 = new ReloadButton();
        EditButton editButton4 = new EditButton();
        SaveButton saveButton4 = new SaveButton();
        DeleteButton deleteButton3 = new DeleteButton();
        FilterButton filterButton1 = new FilterButton();
        ExportButton exportButton1 = new ExportButton();
        gridUradjene.setReloadButton(reloadButton3);
        gridUradjene.setEditButton(editButton4);
        gridUradjene.setSaveButton(saveButton4);
        gridUradjene.setDeleteButton(deleteButton3);
        gridUradjene.setFilterButton(filterButton1);
        gridUradjene.setExportButton(exportButton1);
        gridUradjene.setNavBar(navigatorBar1);
        jPanelUradjeneDugmad.add(reloadButton3);
        jPanelUradjeneDugmad.add(editButton4);
        jPanelUradjeneDugmad.add(saveButton4);
        jPanelUradjeneDugmad.add(deleteButton3);
        jPanelUradjeneDugmad.add(filterButton1);
        jPanelUradjeneDugmad.add(exportButton1);
        jPanelUradjeneDugmad.add(navigatorBar1);
        JPanel jPanelUradjene = new JPanel(new BorderLayout());
        jPanelUradjene.add(jPanelUradjeneDugmad, BorderLayout.NORTH);
        jPanelUradjene.add(gridUradjene, BorderLayout.CENTER);
        jTabbedPane1.addTab("Urađene priznanice", jPanelUradjene);

        // tab 2: opis (the detail controller puts an icon on this tab when an opis exists)
        formOpis.setVOClassName("org.alrorex.VOObjekti.usur.PriznanicaOpisVO");
        formOpis.setLayout(new BorderLayout());
        JPanel jPanelOpisDugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insertButton3 = new InsertButton();
        EditButton editButton3 = new EditButton();
        DeleteButton deleteButton4 = new DeleteButton();
        SaveButton saveButton3 = new SaveButton();
        ReloadButton reloadButton4 = new ReloadButton();
        formOpis.setInsertButton(insertButton3);
        formOpis.setEditButton(editButton3);
        formOpis.setDeleteButton(deleteButton4);
        formOpis.setSaveButton(saveButton3);
        formOpis.setReloadButton(reloadButton4);
        jPanelOpisDugmad.add(insertButton3);
        jPanelOpisDugmad.add(editButton3);
        jPanelOpisDugmad.add(deleteButton4);
        jPanelOpisDugmad.add(saveButton3);
        jPanelOpisDugmad.add(reloadButton4);
        // The description control is local; the form reaches it only through the opis attribute.
        TextAreaControl opis = new TextAreaControl();
        opis.setAttributeName("opis");
        formOpis.add(opis, BorderLayout.CENTER);
        JPanel jPanelOpis = new JPanel(new BorderLayout());
        jPanelOpis.add(jPanelOpisDugmad, BorderLayout.NORTH);
        jPanelOpis.add(formOpis, BorderLayout.CENTER);
        jTabbedPane1.addTab("Opis", jPanelOpis);

        // The tabs fill the centre, under the header.
        add(jTabbedPane1, BorderLayout.CENTER);
    }

    /**
     * Places a component at x, y spanning sirina columns, with small insets. Labels hug the right
     * edge of their cell; other components stretch across it and start at the left.
     */
    private static void dodaj(Form form, Component c, int x, int y, int sirina) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = sirina;
        gridBagConstraints.insets = new java.awt.Insets(1, 2, 1, 2);
        if (c instanceof LabelControl) {
            gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        } else {
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        }
        form.add(c, gridBagConstraints);
    }

    /** A read-only amount bound to the attribute. */
    private static NumericControl iznos(String atribut) {
        NumericControl c = new NumericControl();
        c.setAttributeName(atribut);
        // Two decimals with grouping, like the grid's amount columns.
        c.setDecimals(2);
        c.setGrouping(true);
        iskljuci(c);
        return c;
    }

    /**
     * For each control: copying is off, it is disabled in insert and edit modes, and its Swing
     * component is disabled at once. An empty call does nothing.
     */
    private static void iskljuci(InputControl... controls) {
        for (InputControl c : controls) {
            c.setCanCopy(false);
            c.setEnabledOnInsert(false);
            c.setEnabledOnEdit(false);
            c.component().setEnabled(false);
        }
    }

    /**
     * Two-decimal grouped column, used for quantities, prices and values.
     */
    private static DecimalColumn decimalna() {
        DecimalColumn c = new DecimalColumn();
        c.setDecimals(2);
        c.setGrouping(true);
        return c;
    }

    /**
     * A single flag drives visibility, filtering and sorting together.
     */
    private static void kolona(GridControl grid, Column c, String atribut, String naslov, int sirina, boolean vidljiva) {
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setPreferredWidth(sirina);
        c.setColumnVisible(vidljiva);
        c.setColumnFilterable(vidljiva);
        c.setColumnSortable(vidljiva);
        grid.getColumnContainer().add(c);
    }

    /**
     * A null text gives an icon-only button. Being non-focusable, the button does not take
     * keyboard focus from the field being edited.
     */
    private JButton dugme(String tekst, String opis, java.awt.event.ActionListener akcija) {
        JButton b = new JButton(tekst);
        b.setToolTipText(opis);
        b.setFocusable(false);
        b.setMargin(new java.awt.Insets(0, 2, 0, 2));
        b.addActionListener(akcija);
        return b;
    }

    /**
     * Search buttons are 18 by 18 pixels and show the search icon.
     */
    private JButton dugmeTrazi(String opis, java.awt.event.ActionListener akcija) {
        JButton b = dugme(null, opis, akcija);
        b.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        b.setPreferredSize(new java.awt.Dimension(18, 18));
        return b;
    }

    /**
     * The item form follows the selected grid row while it is read-only.
     */
    public final void poveziSaGrid() {
        // Each call replaces the key set; rows are matched on usurPriznanicaTranId.
        pkTransakcije = new HashSet();
        pkTransakcije.add("usurPriznanicaTranId");
        formStavke.linkGrid(gridStavke, pkTransakcije, true, true, true, navigatorBar2);
    }

    private void prikaziUradjene() {
        // The tabs are hidden at start, so they are made visible before tab 1 is selected.
        jTabbedPane1.setVisible(true);
        jTabbedPane1.setSelectedIndex(1);
        // Clearing first removes the old rows before reloadData fetches fresh ones.
        gridUradjene.clearData();
        gridUradjene.reloadData();
    }

    /**
     * Enter on the price saves the item. The item grid is read again so the new line shows, and
     * after an insert the next item is started.
     */
    public void snimiPodatkeStavka() {
        // The mode is read before save, so the insert case is still known afterwards.
        int modeForme = formStavke.getMode();
        if (formStavke.save()) {
            // Reloaded so the saved line shows in the grid.
            gridStavke.reloadData();
            if (modeForme == Consts.INSERT) {
                // After an insert, a fresh insert starts and focus goes to the article code, ready
                // for the next item.
                formStavke.insert();
                sifraArtikla.requestFocus();
            }
        } else {
            // On a failed save, the message is shown and focus returns to the article code.
            OptionPane.showMessageDialog(this,
                    "Pogrešan upis\n pokusajte ponovo !!!\n",
                    "AisPmm (greška)",
                    JOptionPane.INFORMATION_MESSAGE);
            sifraArtikla.requestFocus();
        }
    }

    /**
     * Shows the price form with the price-list prices of the item shown in the item form. The
     * prices are read through the price controller's loadData only, so the item's stored price
     * is not replaced. With no article, or no price-list row, the price form is hidden.
     */
    public void prikaziObracun() {
        UsurPriznanicaTranDetaljVO vo = (UsurPriznanicaTranDetaljVO) formStavke.getVOModel().getValueObject();
        // With no item or no article there is nothing to look up, so the box is hidden.
        if (vo == null || vo.getArtikliId() == null) {
            formPrikazCena.setVisible(false);
            return;
        }
        // Called directly with the value object class; the result is never written back into the
        // item form.
        Response res = prikazCenaController.loadData(PrikazCenaVO.class);
        // An error, or any response that is not a VOResponse, hides the box just as the no-article
        // case does.
        if (res.isError() || !(res instanceof VOResponse)) {
            formPrikazCena.setVisible(false);
            return;
        }
        // The value object is set and then pulled, so the controls show the new prices.
        formPrikazCena.getVOModel().setValueObject((ValueObject) ((VOResponse) res).getVo());
        formPrikazCena.pull();
        formPrikazCena.setVisible(true);
    }

    /**
     * The single totals row under the item grid: quantity, net value and value of the rows held in
     * the grid, labelled "Ukupno" in the name column.
     */
    private ArrayList getTotalsVrednost() {
        ArrayList rows = new ArrayList();
        UsurPriznanicaTranGridVO vo = new UsurPriznanicaTranGridVO();
        vo.setNazivArtikla("Ukupno");
        // Null amounts are skipped. For example, quantities 10.00, null and 5.50 give a total of
        // 15.50.
        BigDecimal totalKolicina = new BigDecimal(0);
        BigDecimal totalNeto = new BigDecimal(0);
        BigDecimal totalVrednost = new BigDecimal(0);
        UsurPriznanicaTranGridVO testVO;
        // Only the rows held by the grid's table model are summed.
        for (int i = 0; i < gridStavke.getVOListTableModel().getRowCount(); i++) {
            testVO = (UsurPriznanicaTranGridVO) gridStavke.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolicina() != null) {
                totalKolicina = totalKolicina.add(testVO.getKolicina());
            }
            if (testVO.getNetoVrednost() != null) {
                totalNeto = totalNeto.add(testVO.getNetoVrednost());
            }
            if (testVO.getVrednost() != null) {
                totalVrednost = totalVrednost.add(testVO.getVrednost());
            }
        }
        vo.setKolicina(totalKolicina);
        vo.setNetoVrednost(totalNeto);
        vo.setVrednost(totalVrednost);
        rows.add(vo);
        return rows;
    }
}
