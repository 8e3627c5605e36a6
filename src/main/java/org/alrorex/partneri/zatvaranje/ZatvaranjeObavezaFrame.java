/*
 * Lets the user pick a subject, account (konto), partners and a due date, builds a per-partner
 * table of obligations through a database procedure, and shows it in a read-only grid with a
 * locked totals row. The header form and the grid each get a controller built with this panel, and
 * the grid controller also loads the grid rows. Partner choice goes through the shared dialog in
 * seld. Either picker method fills a fresh dialog, one from a database function filtered by the
 * header date and one from the rows already in the partner combo. napuniTabelu then reads the
 * chosen keys from that same dialog, runs zatvaranje_obaveza with them, commits and reloads the
 * grid. The header values (subjektiId, kontoId, valuta, partneriId) are read from the form's value
 * object at the moment each action runs, so the form must be filled first.
 */
package org.alrorex.partneri.zatvaranje;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.alrorex.VOObjekti.PartneriLookupVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO;
import org.alrorex.VOObjekti.placanje.ZatvaranjeObavezaGridVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.api.KontoAnalitikaComboDataLocator;
import org.alrorex.api.PartnerDetalj;
import org.alrorex.api.PartneriAnalitikaComboDataLocator;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.api.WaitDialog;
import org.alrorex.sifarnici.SelectujDialog;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;
import javax.swing.ListSelectionModel;

/**
 * The panel owns every control of the screen and passes itself to both controllers, so code
 * outside the class reaches the form, combos and grid through the public getters below.
 */
public class ZatvaranjeObavezaFrame extends javax.swing.JPanel {

    /**
     * Taken once when the panel is created; napuniTabelu prepares its procedure call on this
     * connection and commits it, while napuniZaSelektovanje asks Konekcija for a connection again
     * for its query.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Created in the constructor and set as the controller of formZaglavljeKartica.
     */
    ZatvaranjeObavezaZaglavljeDetaljFrameController zaglavljeController = null;
    /**
     * Created in the constructor and used as both controller and data locator of gridStavkeRacun;
     * the button handlers call its zatvoriStavkePoValuti and napuniZatvaranje.
     */
    ZatvaranjeObavezaGridController gridController = null;
    SubjektReferentComboDataLocator comboLocatorSub = null;
    KontoAnalitikaComboDataLocator comboLocatorKonto = null;
    PartneriAnalitikaComboDataLocator comboLocatorPartneri = null;
    private String upitDetalj;
    private int primKeyDetalj;
    private int primKeyPartner;
    private PrikazSifarnikaDokument psd;
    /**
     * The instance here is replaced by a new dialog each time a picker method runs, so handlers
     * and napuniTabelu always work with the most recently filled dialog, never a stored reference.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Each instance of this panel keeps its own lists, and they are reused by every
     * picker fill.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    /**
     * Replaced in napuniTabelu by the keys chosen in seld; those keys become the partner list sent
     * to the procedure.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Parallel to nazivPartner: the id at index i belongs to the label at index i, which is how
     * the picker maps a chosen label back to a partner key.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * Screen bounds of the picker dialog's graphics configuration, recomputed on each fill and
     * used only to center the dialog.
     */
    public Rectangle bounds;
    private int prviPutDatum = 0;
    private DialogSifarnik jdlg;
    private String zaglavlje;
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Flag for prviDatum: 0 means the next key press moves the caret to the start, 1 means that
     * jump has already been done since focus was gained.
     */
    private int prviPrviDatum = 0;
    private int prviDatumRacuna = 0;
    private int prviDatumKnjizenja = 0;
    private int prviDatumDpo = 0;
    private int prviDatumValuta = 0;
    /**
     * Domain of the statusPregleda combo: code 0 shows all, code 1 shows marked entries.
     */
    private Domain oznacenoDomain = null;
    private Domain platitiDomain = null;
    HashSet pkTransakcije;
    String izabranPort;
    HashSet pkCenovnik;

    /** Creates new form ZatvaranjeObavezaFrame */
    public ZatvaranjeObavezaFrame() {
        // Collects every domain built below so they can all be registered with ClientSettings at
        // once.
        Hashtable<String, Domain> domains = new Hashtable<String, Domain>();
        // Maps a language code to its resource file; the factory built below reads labels from
        // these files.
        Hashtable<String, String> xmlFiles = new Hashtable<String, String>();
        Properties properties = new Properties();


        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // Must run before everything below, because each later line configures a control that
        // initComponents creates; until then those fields are null.
        initComponents();

        //definisanje izbora korisnika preko paramtetara u combo boksu tabele tabele
        comboLocatorSub = new SubjektReferentComboDataLocator();
        // Each addCombo2ParentLink copies an attribute of the chosen lookup row into the header
        // value object, and setVisibleColumn decides which of those attributes the drop-down
        // shows. subjektiId is linked but hidden.
        subjekt.setComboDataLocator(comboLocatorSub);
        // The locator gets the logged-in user before the combo loads anything, so the subject list
        // is fetched with that user in hand.
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 40);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 100);

        //definisanje lokacije za punjenje combo boksa konto, kao i camo box koliko se polja vidi
        comboLocatorKonto = new KontoAnalitikaComboDataLocator();
        // kontoId is wired the same way as subjekt: kontoId, kontoAnalitika and nazivKonta are
        // copied into the header and all three are shown.
        kontoId.setComboDataLocator(comboLocatorKonto);
        kontoId.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kontoId.setAllColumnVisible(false);
        kontoId.addCombo2ParentLink("kontoId", "kontoId");
        kontoId.setVisibleColumn("kontoId", true);
        kontoId.setPreferredWidthColumn("kontoId", 50);
        kontoId.addCombo2ParentLink("kontoAnalitika", "kontoAnalitika");
        kontoId.setVisibleColumn("kontoAnalitika", true);
        kontoId.setPreferredWidthColumn("kontoAnalitika", 20);
        kontoId.addCombo2ParentLink("nazivKonta", "nazivKonta");
        kontoId.setVisibleColumn("nazivKonta", true);
        kontoId.setPreferredWidthColumn("nazivKonta", 200);

        //definisanje lokacije za punjenje combo boksa partnera, kao i camo box koliko se polja vidi
        comboLocatorPartneri = new PartneriAnalitikaComboDataLocator();
        // Partner lookup rows are PartneriLookupVO; odabranEnter and napuniZaSelektovanjeSvi cast
        // the combo's model elements to that class, so the class name here must match.
        partner.setComboDataLocator(comboLocatorPartneri);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartneriLookupVO");
        partner.setAllColumnVisible(false);
        partner.addCombo2ParentLink("partneriId", "partneriId");
        partner.addCombo2ParentLink("partneriSifra", "partneriSifra");
        partner.setVisibleColumn("partneriSifra", true);
        partner.setPreferredWidthColumn("partneriSifra", 50);
        // The lookup's kratakNaziv is copied into the header's partneriNaziv attribute; the names
        // differ on the two sides.
        partner.addCombo2ParentLink("kratakNaziv", "partneriNaziv");
        partner.setVisibleColumn("kratakNaziv", true);
        partner.setPreferredWidthColumn("kratakNaziv", 200);

        // The header form is driven by its own controller, which gets this panel to reach the
        // combos and date fields.
        zaglavljeController = new ZatvaranjeObavezaZaglavljeDetaljFrameController(this);
        formZaglavljeKartica.setFormController(zaglavljeController);
        // Starting text matches the fallback the picker handlers write when no partner is chosen.
        odabrano.setText("Odabrano: 1");

        // One controller serves both roles, so the rows it returns are the ones the totals row
        // below adds up.
        gridController = new ZatvaranjeObavezaGridController(this);
        gridStavkeRacun.setController(gridController);
        gridStavkeRacun.setGridDataLocator(gridController);
        gridStavkeRacun.setOrderWithLoadData(false);
        // The grid stays read-only; the check column obelezen is editable only once the edit
        // button switches the grid into edit mode.
        gridStavkeRacun.setMode(Consts.READONLY);
        // One row pinned at the bottom, filled by the bottom data locator rather than by
        // gridController.
        gridStavkeRacun.setLockedRowsOnBottom(1);
        // Each time the bottom row loads, it asks getTotalsVrednostStavke for a single totals row
        // built from the rows currently in the main grid, so the totals reflect whatever was
        // loaded last.
        gridStavkeRacun.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        gridStavkeRacun.setBottomGridController(new GridController() {
            // Every cell of the totals row gets the same light grey background, whatever its
            // column.
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            // Only the "Ukupno" caption and the three amount columns are bold in the totals row;
            // for any other column null is returned, so the grid keeps its default font there.
            public java.awt.Font getFont(int row, String attributeName, Object value, java.awt.Font defaultFont) {
                if (attributeName.equals("mestoPartnera") || attributeName.equals("obaveza") || attributeName.equals("pretplata") || attributeName.equals("razlika")) {
                    return new java.awt.Font(defaultFont.getFontName(), java.awt.Font.BOLD, defaultFont.getSize());
                }
                return null;
            }
        });
        // Several separate row ranges can be selected at once.
        gridStavkeRacun.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Codes are Integers 0 and 1, with the text the combo shows for each.
        oznacenoDomain = new Domain("OZNACENO");
        oznacenoDomain.addDomainPair(new Integer(0), "0-Svi");
        oznacenoDomain.addDomainPair(new Integer(1), "1-Označeni");
        domains.put(oznacenoDomain.getDomainId(), oznacenoDomain);

        // Registered under the id PLATITI with codes 0 and 1, in the same way as OZNACENO.
        platitiDomain = new Domain("PLATITI");
        platitiDomain.addDomainPair(new Integer(0), "0-nije za plaćanje");
        platitiDomain.addDomainPair(new Integer(1), "1-za plaćanje");
        domains.put(platitiDomain.getDomainId(), platitiDomain);

        // Builds the client settings from the language files and the domains above. statusPregleda
        // gets its domain id only afterwards, so that the id refers to a domain that is already
        // registered.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");
        ClientSettings.getInstance().setLanguage("SR");
        // The status combo takes its choices and their codes from the OZNACENO domain.
        statusPregleda.setDomainId("OZNACENO");
        gridStavkeRacun.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Deferred to the event queue so it runs after construction has finished. The form enters
        // INSERT mode, and the first subject is selected only if the combo has rows; an empty
        // combo is left without a selection.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                formZaglavljeKartica.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * Public accessors for code that holds this panel; each returns the live control, not a copy.
     */
    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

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
        return gridStavkeRacun;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavljeKartica;
    }

    /**
     * Returns the traziPartnera button despite the method's name.
     */
    public JButton getIzaberiCenovnik() {
        return traziPartnera;
    }

    public DateControl getPrviDatum() {
        return prviDatum;
    }

    public JTabbedPane getJtabbedPane() {
        return jTabbedPane1;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds every control of the panel, then lays them out in three areas: the header form,
        // the button panel jPanel1 and a tab pane holding the grid.
        formZaglavljeKartica = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekt = new org.openswing.swing.client.ComboBoxVOControl();
        kontoId = new org.openswing.swing.client.ComboBoxVOControl();
        partner = new org.openswing.swing.client.ComboBoxVOControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        traziPartnera = new javax.swing.JButton();
        prviDatum = new org.openswing.swing.client.DateControl();
        detaljPartnera = new javax.swing.JButton();
        statusPregleda = new org.openswing.swing.client.ComboBoxControl();
        datmPlacanja = new org.openswing.swing.client.DateControl();
        jPanel1 = new javax.swing.JPanel();
        vremeStampe = new org.openswing.swing.client.LabelControl();
        otvoriKarticu = new javax.swing.JButton();
        odaberiPartnere = new javax.swing.JButton();
        odabrano = new org.openswing.swing.client.TextControl();
        otvoriKarticu1 = new javax.swing.JButton();
        odaberiPartnere1 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        editButton1 = new org.openswing.swing.client.EditButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        pripremiIzvod = new javax.swing.JButton();
        gridStavkeRacun = new org.openswing.swing.client.GridControl();
        evidencijaId = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn3 = new org.openswing.swing.table.columns.client.DecimalColumn();
        checkBoxColumn1 = new org.openswing.swing.table.columns.client.CheckBoxColumn();
        buttonColumn1 = new org.openswing.swing.table.columns.client.ButtonColumn();
        jPanel3 = new javax.swing.JPanel();

        // The form binds to PlacanjeObavezaZaglavljeVO; each control's attribute name below is a
        // property of that class, and the handlers read the header values from it.
        formZaglavljeKartica.setVOClassName("org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO");
        formZaglavljeKartica.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekt");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl1, gridBagConstraints);

        // Subject combo in column 1, row 0, next to its label; it fills subjektiId in the header.
        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(subjekt, gridBagConstraints);

        // The account combo spans six grid columns and is the only header control with horizontal
        // weight, so it takes any extra width.
        kontoId.setAttributeName("kontoId");
        kontoId.setToolTipText("<html>Vrsta<br>\nza izabran subjekt</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(kontoId, gridBagConstraints);

        // Partner combo in row 1; it fills partneriId, which detaljPartnera and odabranEnter read
        // back.
        partner.setAttributeName("partneriId");
        partner.setToolTipText("<html>Partneri<br>\nza izabran subjekt i vrstu</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(partner, gridBagConstraints);

        labelControl2.setLabel("Partner");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl2, gridBagConstraints);

        // Icon loaded from the classpath next to this package's resources.
        traziPartnera.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        traziPartnera.setToolTipText("<html>Traži partnera</html>");
        traziPartnera.setAlignmentY(0.0F);
        traziPartnera.setFocusable(false);
        traziPartnera.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Opens the partner lookup dialog.
        traziPartnera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziPartneraActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(traziPartnera, gridBagConstraints);

        // Bound to the header's valuta, the date that napuniZaSelektovanje and napuniTabelu pass
        // to the database as their date parameter.
        prviDatum.setAttributeName("valuta");
        prviDatum.setTextAlignment(javax.swing.JTextField.CENTER);
        prviDatum.setToolTipText("<html>Do valute za<br>\nplaćanje</html>");
        // Focus gain re-arms the caret jump, the first key press moves the caret to the start, and
        // Enter moves focus to the status combo.
        prviDatum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                prviDatumFocusGained(evt);
            }
        });
        prviDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                prviDatumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                prviDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(prviDatum, gridBagConstraints);

        // Opens the partner detail for the partner currently in the header.
        detaljPartnera.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        detaljPartnera.setToolTipText("<html>Detalj Partnera</html>");
        detaljPartnera.setAlignmentY(0.0F);
        detaljPartnera.setFocusable(false);
        detaljPartnera.setMargin(new java.awt.Insets(0, 0, 0, 0));
        detaljPartnera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                detaljPartneraActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(detaljPartnera, gridBagConstraints);

        // Status combo bound to statusPregleda; its codes come from the OZNACENO domain set in the
        // constructor.
        statusPregleda.setAttributeName("statusPregleda");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        formZaglavljeKartica.add(statusPregleda, gridBagConstraints);

        // Bound to the header's datumPlacanja.
        datmPlacanja.setAttributeName("datumPlacanja");
        datmPlacanja.setTextAlignment(javax.swing.JTextField.CENTER);
        datmPlacanja.setToolTipText("<html>Datum plaćanja</html>");
        datmPlacanja.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datmPlacanjaFocusGained(evt);
            }
        });
        datmPlacanja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datmPlacanjaKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datmPlacanjaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(datmPlacanja, gridBagConstraints);

        // Button panel to the right of the header form.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Shows the elapsed time that napuniTabelu's timer writes while the table is being built.
        vremeStampe.setLabel("Vreme");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(vremeStampe, gridBagConstraints);

        // Reloads the grid on a background thread without rebuilding the table.
        otvoriKarticu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif"))); // NOI18N
        otvoriKarticu.setText("1");
        otvoriKarticu.setToolTipText("<html>Prikaži karticu</html>");
        otvoriKarticu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticuActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel1.add(otvoriKarticu, gridBagConstraints);

        // Picker filled from the database with partners up to the entered due date.
        odaberiPartnere.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        odaberiPartnere.setToolTipText("<html>Odaberi partnere<br>\ndo unete valute</html>");
        odaberiPartnere.setMargin(new java.awt.Insets(0, 0, 0, 0));
        odaberiPartnere.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odaberiPartnereActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odaberiPartnere, gridBagConstraints);

        // Display only: disabled in every form mode, it shows how many partners were chosen.
        odabrano.setEnabled(false);
        odabrano.setEnabledOnEdit(false);
        odabrano.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odabrano, gridBagConstraints);

        // Builds the payment table on a background thread through napuniTabelu.
        otvoriKarticu1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/bills.gif"))); // NOI18N
        otvoriKarticu1.setToolTipText("<html>Pripremi tabelu<br>\nza plaćanje</html>");
        otvoriKarticu1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticu1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel1.add(otvoriKarticu1, gridBagConstraints);

        // Picker filled from every partner already in the partner combo, with no database query.
        odaberiPartnere1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        odaberiPartnere1.setToolTipText("<html>Odaberi partnere<br>\nsvi na kontu</html>");
        odaberiPartnere1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        odaberiPartnere1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odaberiPartnere1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odaberiPartnere1, gridBagConstraints);

        // Grid toolbar; the standard buttons are tied to the grid further down and the last button
        // closes items.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));
        jPanel2.add(editButton1);
        jPanel2.add(deleteButton1);
        jPanel2.add(saveButton1);

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton1);
        jPanel2.add(navigatorBar1);
        jPanel2.add(filterButton1);
        jPanel2.add(exportButton1);

        // Asks for confirmation and then closes items by due date through the grid controller.
        pripremiIzvod.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/197.gif"))); // NOI18N
        pripremiIzvod.setToolTipText("<html>Zatvori stavke za<br>\nselektovane partnere<br>\npo valuti</html>");
        pripremiIzvod.setMargin(new java.awt.Insets(0, 0, 0, 0));
        pripremiIzvod.setMaximumSize(new java.awt.Dimension(32, 32));
        pripremiIzvod.setMinimumSize(new java.awt.Dimension(32, 32));
        pripremiIzvod.setPreferredSize(new java.awt.Dimension(32, 32));
        pripremiIzvod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pripremiIzvodActionPerformed(evt);
            }
        });
        jPanel2.add(pripremiIzvod);

        // The grid loads nothing by itself; rows appear only when reloadData is called by the
        // buttons or by napuniTabelu.
        gridStavkeRacun.setAutoLoadData(false);
        gridStavkeRacun.setDeleteButton(deleteButton1);
        gridStavkeRacun.setEditButton(editButton1);
        gridStavkeRacun.setExportButton(exportButton1);
        gridStavkeRacun.setFilterButton(filterButton1);
        gridStavkeRacun.setNavBar(navigatorBar1);
        gridStavkeRacun.setReloadButton(reloadButton1);
        gridStavkeRacun.setSaveButton(saveButton1);
        // Each grid row is a ZatvaranjeObavezaGridVO; getTotalsVrednostStavke casts rows to this
        // class.
        gridStavkeRacun.setValueObjectClassName("org.alrorex.VOObjekti.placanje.ZatvaranjeObavezaGridVO");


        // Hidden key column of the table row.
        evidencijaId.setColumnName("zatvaranjeTabelaId");
        evidencijaId.setColumnVisible(false);
        evidencijaId.setHeaderColumnName("idTab");
        evidencijaId.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(evidencijaId);

        // Hidden partner id carried with each row.
        integerColumn1.setColumnName("partneriId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(integerColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("sifraPartnera");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Šifra");
        textColumn2.setPreferredWidth(60);
        gridStavkeRacun.getColumnContainer().add(textColumn2);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("nazivPartnera");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Naziv");
        textColumn3.setPreferredWidth(180);
        gridStavkeRacun.getColumnContainer().add(textColumn3);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("mestoPartnera");
        textColumn1.setColumnRequired(false);
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Mesto");
        textColumn1.setPreferredWidth(150);
        gridStavkeRacun.getColumnContainer().add(textColumn1);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("pibPartnera");
        textColumn5.setColumnRequired(false);
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("PIB");
        gridStavkeRacun.getColumnContainer().add(textColumn5);

        // Amount columns show two decimals with grouping; the totals row sums these three
        // attributes.
        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("obaveza");
        decimalColumn2.setColumnRequired(false);
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Obaveza");
        gridStavkeRacun.getColumnContainer().add(decimalColumn2);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("pretplata");
        decimalColumn1.setColumnRequired(false);
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Pretplata");
        gridStavkeRacun.getColumnContainer().add(decimalColumn1);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("razlika");
        decimalColumn3.setColumnRequired(false);
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(2);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Razlika");
        gridStavkeRacun.getColumnContainer().add(decimalColumn3);

        // Marks a row for closing; editable only in edit mode.
        checkBoxColumn1.setColumnFilterable(true);
        checkBoxColumn1.setColumnName("obelezen");
        checkBoxColumn1.setColumnSortable(true);
        checkBoxColumn1.setEditableOnEdit(true);
        checkBoxColumn1.setHeaderColumnName("Zatvori");
        checkBoxColumn1.setPreferredWidth(60);
        gridStavkeRacun.getColumnContainer().add(checkBoxColumn1);

        // Enabled even in read-only mode, so the per-row action works while the grid stays
        // READONLY.
        buttonColumn1.setColumnName("sel");
        buttonColumn1.setEnableInReadOnlyMode(true);
        buttonColumn1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif"))); // NOI18N
        buttonColumn1.setPreferredWidth(30);
        buttonColumn1.setText("");
        buttonColumn1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonColumn1ActionPerformed(evt);
            }
        });
        gridStavkeRacun.getColumnContainer().add(buttonColumn1);

        // The toolbar sits above the grid; the grid takes all remaining height.
        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(gridStavkeRacun, javax.swing.GroupLayout.PREFERRED_SIZE, 921, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, 449, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridStavkeRacun, javax.swing.GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Tab title is read from the package's resource bundle under this key.
        jTabbedPane1.addTab(org.openide.util.NbBundle.getMessage(ZatvaranjeObavezaFrame.class, "ZatvaranjeObavezaFrame.jPanel4.TabConstraints.tabTitle"), jPanel4); // NOI18N

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1030, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 363, Short.MAX_VALUE)
        );

        // Second tab with an empty panel.
        jTabbedPane1.addTab("Otvorene stavke", jPanel3);

        // The header form and the button panel sit side by side on top, and the tab pane fills the
        // rest of the panel below them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavljeKartica, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(formZaglavljeKartica, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The lookup gets this panel and the method names setPrimKeyPartner and odabranEnter as
     * strings, so renaming either method is not caught by the compiler.
     */
    private void traziPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziPartneraActionPerformed
        String sifra = "";
        String tabela = "partneri";
        String polje = "partneri_sifra";
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(ZatvaranjeObavezaFrame.class, null, this, "setPrimKeyPartner", "odabranEnter", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(this, prf, "Ažuriranje partnera");
}//GEN-LAST:event_traziPartneraActionPerformed

    /**
     * Runs the reload off the event thread with a system progress indicator; clearData empties the
     * model before reloadData fetches the rows again through gridController.
     */
    private void otvoriKarticuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriKarticuActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Otvaram pregled", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran pregled");
                gridStavkeRacun.clearData();
                gridStavkeRacun.reloadData();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_otvoriKarticuActionPerformed

    /**
     * Re-arms the caret jump to the start in prviDatumKeyPressed for the next key press.
     */
    private void prviDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_prviDatumFocusGained
        prviPrviDatum = 0;
    }//GEN-LAST:event_prviDatumFocusGained

    /**
     * Works together with prviDatumFocusGained: focus resets the flag to 0, the first key press
     * moves the caret and sets it to 1, and later presses leave the caret alone.
     */
    private void prviDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyPressed

        if (prviPrviDatum == 0) {

            // The caret goes to the start before the key is handled, so typing in the date field
            // starts at the beginning of the text rather than where the caret landed.
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPrviDatum = 1;
        }
    }//GEN-LAST:event_prviDatumKeyPressed

    /**
     * Enter in the due-date field moves focus to the status combo.
     */
    private void prviDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            statusPregleda.requestFocus();
        }
    }//GEN-LAST:event_prviDatumKeyReleased

    /**
     * Reads partneriId from the header value object and passes it to PartnerDetalj; the new object
     * is not kept.
     */
    private void detaljPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_detaljPartneraActionPerformed
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.getVOModel().getValueObject();
        PartnerDetalj prik = new PartnerDetalj(vo.getPartneriId());
    }//GEN-LAST:event_detaljPartneraActionPerformed

    /**
     * Fills a new picker from the database and shows it. seld is created as modal, so the code
     * after setVisible runs once the dialog closes. The label then shows the number of chosen
     * partners, or "Odabrano: 1" when none was chosen.
     */
    private void odaberiPartnereActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_odaberiPartnereActionPerformed
        napuniZaSelektovanje();
        seld.setVisible(true);
        if (seld.getOdabraniArtikli().size() > 0) {
            odabrano.setText("Odabrano: " + seld.getOdabraniArtikli().size());
        } else {
            odabrano.setText("Odabrano: 1");
        }
    }//GEN-LAST:event_odaberiPartnereActionPerformed

    /**
     * Starts the table build on a new thread with a progress indicator; the confirmation and all
     * database work happen inside napuniTabelu.
     */
    private void otvoriKarticu1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriKarticu1ActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("\u0160tampa kartice partnera, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                napuniTabelu();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_otvoriKarticu1ActionPerformed

    private void datmPlacanjaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_datmPlacanjaFocusGained
    }//GEN-LAST:event_datmPlacanjaFocusGained

    private void datmPlacanjaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datmPlacanjaKeyPressed
    }//GEN-LAST:event_datmPlacanjaKeyPressed

    private void datmPlacanjaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_datmPlacanjaKeyReleased
    }//GEN-LAST:event_datmPlacanjaKeyReleased

    /**
     * Same flow as odaberiPartnereActionPerformed, but the picker is filled from the partner
     * combo's rows.
     */
    private void odaberiPartnere1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_odaberiPartnere1ActionPerformed
            napuniZaSelektovanjeSvi();
            seld.setVisible(true);
            if (seld.getOdabraniArtikli().size() > 0) {
                odabrano.setText("Odabrano: " + seld.getOdabraniArtikli().size());
            }else{
                odabrano.setText("Odabrano: 1");
            }
    }//GEN-LAST:event_odaberiPartnere1ActionPerformed

    /**
     * The grid controller closes items only after the user answers Yes; No or closing the dialog
     * does nothing.
     */
    private void pripremiIzvodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pripremiIzvodActionPerformed
        int izbor = OptionPane.showConfirmDialog(this, "Da li zatvarate stavke po valuti ?", "Zatvaranje stavki", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            gridController.zatvoriStavkePoValuti();
        }
        
}//GEN-LAST:event_pripremiIzvodActionPerformed

    /**
     * Narrows the selection to the clicked row and then hands that row index to the grid
     * controller on the event queue, after the current click has been processed.
     */
    private void buttonColumn1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonColumn1ActionPerformed
        int row = gridStavkeRacun.getSelectedRow();
        gridStavkeRacun.setRowSelectionInterval(row, row);
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                gridController.napuniZatvaranje(row);

            }
        });
}//GEN-LAST:event_buttonColumn1ActionPerformed

    /**
     * Empties the grid and loads it again through gridController.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        gridStavkeRacun.clearData();
        gridStavkeRacun.reloadData();
}//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Metoda za pravljenje obračuna vrednosti stavki u donjem dijelu grida.
     * @return lista sa jednim redom ukupnih vrednosti
     */
    private ArrayList getTotalsVrednostStavke() {
        // The result list always holds one row, labelled "Ukupno" in the place column, which the
        // bottom grid shows.
        ArrayList rows = new ArrayList();
        ZatvaranjeObavezaGridVO vo = new ZatvaranjeObavezaGridVO();

        vo.setMestoPartnera("Ukupno");
        // Sums start at zero, so an empty grid yields a row of zeros rather than nulls.
        BigDecimal totalObaveza = new BigDecimal(0);
        BigDecimal totalPretplata = new BigDecimal(0);
        BigDecimal totalRazlika = new BigDecimal(0);
        // A null amount is skipped, not counted as zero or as an error. Example: obaveza values
        // 100.00, 50.00 and null, with pretplata null, 20.00 and null, give totals 150.00 and
        // 20.00.
        for (int i = 0; i < gridStavkeRacun.getVOListTableModel().getRowCount(); i++) {
            ZatvaranjeObavezaGridVO testVO = (ZatvaranjeObavezaGridVO) gridStavkeRacun.getVOListTableModel().getObjectForRow(i);
            if (testVO.getObaveza() != null) {
                totalObaveza = totalObaveza.add(testVO.getObaveza());
            }
            if (testVO.getPretplata() != null) {
                totalPretplata = totalPretplata.add(testVO.getPretplata());
            }
            if (testVO.getRazlika() != null) {
                totalRazlika = totalRazlika.add(testVO.getRazlika());
            }

        }
        vo.setObaveza(totalObaveza);
        vo.setPretplata(totalPretplata);
        vo.setRazlika(totalRazlika);

        rows.add(vo);


        return rows;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonColumn buttonColumn1;
    private CheckBoxColumn checkBoxColumn1;
    private DateControl datmPlacanja;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DeleteButton deleteButton1;
    private JButton detaljPartnera;
    private EditButton editButton1;
    private IntegerColumn evidencijaId;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formZaglavljeKartica;
    private GridControl gridStavkeRacun;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JTabbedPane jTabbedPane1;
    private ComboBoxVOControl kontoId;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private NavigatorBar navigatorBar1;
    private JButton odaberiPartnere;
    private JButton odaberiPartnere1;
    private TextControl odabrano;
    private JButton otvoriKarticu;
    private JButton otvoriKarticu1;
    private ComboBoxVOControl partner;
    private JButton pripremiIzvod;
    private DateControl prviDatum;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private ComboBoxControl statusPregleda;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn5;
    private JButton traziPartnera;
    private LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables
    public void setPrimKeyPartner(int primKey) {
    }

    /**
     * Called with a partner key chosen in the lookup. It scans the partner combo's rows in order,
     * selects the first row whose partneriId equals the key and stores the key in the header.
     * Example: rows with ids 7 and 12 and key 12 select index 1. If no row matches, the dialog
     * stays open and a message names the header's account.
     */
    public void odabranEnter(int primKey) {
        primKeyDetalj = primKey;
        int brojRedova = partner.getRowCount();
        int nasao = 0;
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.getVOModel().getValueObject();
        // Traženje odabranog partnera u combo boksu
        for (int i = 0; i < brojRedova; i++) {
            PartneriLookupVO voc = (PartneriLookupVO) partner.getComboBox().getModel().getElementAt(i);
            if (voc.getPartneriId() == primKey) {
                partner.setSelectedIndex(i);
                nasao = 1;
                break;
            }
        }
        if (nasao == 1) {
            vo.setPartneriId(primKey);
            // jdlg is disposed only when set; the handle is kept on this panel.
            if (jdlg != null) {
                jdlg.dispose();
            }

        } else {
            OptionPane.showMessageDialog(jdlg, "Partner nema promena\n za odabran konto\n\n" + vo.getNazivKonta() + "\n", "AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Asks how labels should look, runs izbor_partnera_promet_valuta with the header's subject,
     * account and due date, and builds a new picker from the result. The first option returns 0
     * and gives labels with the code. Naziv returns 1, and closing the dialog returns -1, and both
     * give labels without the code.
     */
    public void napuniZaSelektovanje() {
        Object[] options = {"Šifra", "Naziv"};
        int response = JOptionPane.showOptionDialog(null, "Izaberi punjenje\n", "Punjenje izbora", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.getVOModel().getValueObject();
        seld.clearDestinationListModel();
        // These lists are reused by every fill of this panel, so they are cleared
        // before each fill.
        nazivPartner.clear();
        idPartner.clear();
        String upit = "SELECT o_id_partner,o_partneri_sifra,o_kratak_naziv,o_obaveza FROM izbor_partnera_promet_valuta(?,?,?)";
        ResultSet rest;
        try {
            // Parameters follow the function's order: subject, account id as text, due date.
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            ps.setObject(1, vo.getSubjektiId());
            ps.setString(2, vo.getKontoId());
            ps.setDate(3, vo.getValuta());
            rest = ps.executeQuery();
            while (rest.next()) {
                if (response == 0) { // Šifra
                    // Example: code "001", name "Kupac A" and amount "1500.00" give "001-Kupac A (
                    // 1500.00 )"; the other branch gives "Kupac A ( 1500.00 )".
                    nazivPartner.add(rest.getString(2).trim() + "-" + rest.getString(3).trim() + " ( ".concat(rest.getString(4).trim()).concat(" )"));
                } else {
                    nazivPartner.add(rest.getString(3).trim() + " ( ".concat(rest.getString(4).trim()).concat(" )"));
                }
                // The key is added right after its label, so both lists keep the same length and
                // order.
                idPartner.add(rest.getInt(1));
            }
        } catch (SQLException ex) {
            // On a query error the failure is logged and the picker is still built, holding only
            // the rows read before the error, which may be none.
            Logger.getLogger(ZatvaranjeObavezaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The lists are copied into arrays sized to them, the form the picker takes.
        String[] partnerNaziv = new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);
        Integer[] partnerPkey = new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);
        // A new dialog replaces the old one, so choices made in an earlier picker are gone once
        // this method runs.
        seld = new org.alrorex.sifarnici.SelectujDialog(null, true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");
        int sirina = 1000;
        int visina = 600;
        seld.setSize(new Dimension(sirina, visina));
        bounds = seld.getGraphicsConfiguration().getBounds();
        // Centers a 1000 by 600 dialog in the screen area. Example: on a 1920 by 1080 screen it is
        // placed at x = 960 - 500 = 460 and y = 540 - 300 = 240.
        seld.setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);
    }

    /**
     * Builds the picker from every row already in the partner combo, with no query, so it shows
     * the partners the combo holds for the current subject and account.
     */
    public void napuniZaSelektovanjeSvi() {
        Object[] options = {"Šifra", "Naziv"};
        int response = JOptionPane.showOptionDialog(null, "Izaberi punjenje\n", "Punjenje izbora", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        seld.clearDestinationListModel();
        nazivPartner.clear();
        idPartner.clear();
        int brojRedova = partner.getRowCount();
        for (int i = 0; i < brojRedova; i++) {
            PartneriLookupVO voc = (PartneriLookupVO) partner.getComboBox().getModel().getElementAt(i);
            // A partner with no place is shown with an empty place.
            String mesto = voc.getMesto() == null ? "" : voc.getMesto().trim();
            if (response == 0) { // Šifra
                nazivPartner.add(voc.getPartneriSifra().trim() + "-" + voc.getKratakNaziv().trim() + "-".concat(mesto));
            } else {
                nazivPartner.add(voc.getKratakNaziv().trim() + " [".concat(mesto.concat("]")));
            }
            // Key added in step with its label, keeping index i of both lists matched.
            idPartner.add(voc.getPartneriId());
        }

        String[] partnerNaziv = new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);
        Integer[] partnerPkey = new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);
        // Replaces seld as in napuniZaSelektovanje; napuniTabelu later reads the choices from this
        // new instance.
        seld = new org.alrorex.sifarnici.SelectujDialog(null, true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");
        int sirina = 1000;
        int visina = 600;
        seld.setSize(new Dimension(sirina, visina));
        bounds = seld.getGraphicsConfiguration().getBounds();
        seld.setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);
    }

    /**
     * After confirmation it clears the grid and switches to the grid tab. While zatvaranje_obaveza
     * runs, a timer shows the elapsed time, and the grid is reloaded from the rebuilt table when
     * the call returns.
     */
    public void napuniTabelu() {
        int izbor = OptionPane.showConfirmDialog(this, "Da li Formirate tabelu ?", "Plaćanje", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        // Any answer other than YES_OPTION stops here, including closing the dialog, which
        // returns -1.
        if (izbor != JOptionPane.YES_OPTION) {
            return;
        }
        gridStavkeRacun.clearData();
        jTabbedPane1.setSelectedIndex(0);
        final NumberFormat format = NumberFormat.getNumberInstance();
        // Two-digit minimum so minutes and seconds read as "01:05" rather than "1:5".
        format.setMinimumIntegerDigits(2);
        long start = System.currentTimeMillis();
        vremeStampe.setForeground(Color.red);
        vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
        // Fires every second on the event thread and starts with no delay. Example: 75000 ms after
        // start gives minutes = 75000 / 60000 = 1 and seconds = 75000 % 60000 / 1000 = 15, shown
        // as "01:15".
        Timer tim = new Timer(1000, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / 60000);
                int seconds = (int) ((temp - start) % 60000 / 1000);
                vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
            }
        });
        tim.setInitialDelay(0);
        tim.start();
        CallableStatement call = null;
        try {
            PlacanjeObavezaZaglavljeVO vo = (PlacanjeObavezaZaglavljeVO) formZaglavljeKartica.getVOModel().getValueObject();
            WaitDialog.setPoruka("Formiram tabelu...");
            WaitDialog.showDialog();
            // Procedure arguments in order: subject id, account id, partner key list as text, due
            // date.
            call = conn.prepareCall("{call zatvaranje_obaveza(?,?,?,?)}");
            call.setInt(1, vo.getSubjektiId());
            call.setString(2, vo.getKontoId());
            // The chosen labels and keys come from the dialog now held in seld, so one of the
            // picker methods must have run for any partner to be chosen.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            String grupaPartners;
            if (grupaPartner.size() > 0) {
                // ArrayList.toString gives "[3, 17, 42]", which becomes "(3, 17, 42)". With no
                // partner chosen, "(0)" is sent instead.
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            } else {
                grupaPartners = "(0)";
            }
            call.setString(3, grupaPartners);
            call.setDate(4, vo.getValuta());
            System.out.println(call);
            // Once the call returns, the wait dialog is hidden, the grid reloads and the timer
            // stops, in that order.
            call.executeQuery();
            WaitDialog.hideDialog();
            gridStavkeRacun.clearData();
            gridStavkeRacun.reloadData();
            tim.stop();

        } catch (SQLException ex) {
            // On a database error the wait dialog and the timer are stopped as well, so neither
            // stays up, and the exception goes to the platform's exception reporting.
            WaitDialog.hideDialog();
            tim.stop();
            Exceptions.printStackTrace(ex);
        } finally {
            // Runs on both the success and the error path: the call is closed if it was prepared,
            // then the shared connection is committed.
            try {
                if (call != null) {
                    call.close();
                }
                conn.commit();
            } catch (SQLException ex) {

            }

        }
        return;
    }
}
