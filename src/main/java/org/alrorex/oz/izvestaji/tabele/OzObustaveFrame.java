/*
 * Builds a Swing panel for reviewing and editing deduction records. A header form picks a subject,
 * and below it a grid lists employees. A deductions grid under that carries a locked totals row,
 * and a second tab pairs a detail grid with an editing form that follows its selected row by
 * ozObustaveId. Controllers are built with a reference to this panel before initComponents runs
 * and are then installed as grid data locators and form controllers; public getters expose the
 * grids, forms, combos and reload buttons, and filterObustava is the shared filter code written by
 * the filter dialog. Setup order matters: components must exist before they are wired, and
 * ClientSettings must be built with the four code domains before columns take their domain ids.
 * Printing compiles and fills a JasperReports template on a separate thread against the connection
 * taken at construction, shows elapsed time in the vreme label, lets the user preview or print,
 * and commits that connection in a finally block.
 */
package org.alrorex.oz.izvestaji.tabele;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.oz.obracun.OzObustaveGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.OzKreditoriComboDataLocator;
import org.alrorex.oz.OzZaposleniComboDataLocator;
import org.alrorex.oz.izvestaji.obrazacoz.ObrazacOzPregledFrame;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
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
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Every widget is held as a field so the event handlers and the public getters can reach it once
 * initComponents has built it; the panel takes no constructor arguments and gets its connection
 * and user from Konekcija.
 */
public class OzObustaveFrame extends JPanel {

    /**
     * Controller for gridZaposleni, installed both as its grid controller and as its data locator,
     * so one object answers row loading and row events for the employee grid.
     */
    OzZaposleniObustaveGridController controller = null;
    OzObustaveGridController rlcontroller = null;
    /**
     * Serves gridObustave as both controller and data locator; it is a separate instance from
     * rlcontroller even though the class is the same.
     */
    OzObustaveGridController obcontroller = null;
    /**
     * Feeds the subject combo in the header form; jBint gives it the current user from Konekcija
     * before attaching it.
     */
    SubjektReferentComboDataLocator comboLocatorSub = null;
    /**
     * Form controller of formZaglavlje, the header form whose value object jButton1 and stampa
     * cast to OzSubjektiComboVO.
     */
    OzObustaveZaglavljeDetaljPanelController formZaglavljeController = null;
    OzZaposleniComboDataLocator comboLocatorZap = null;
    OzObustaveZaposleniZaglavljeDetaljController formRlZaposleniZaglavljeController = null;
    OzZaposleniComboDataLocator comboLocatorZapCene = null;
    OzObustaveZaposleniZaglavljeDetaljController formObustaveZaposleniZaglavljeController =null;
    /**
     * Serves gridObustaveDetalj, the grid on the second tab that formDetaljObustave is linked to
     * in poveziSaGridObustave.
     */
    OzObustaveDetaljGridController obustaveGridDetaljController = null;
    /**
     * Form controller of formDetaljObustave; the save() and reload() calls this class makes on
     * that form are answered through it.
     */
    OzObustaveDetaljFrameController obustaveDetaljController = null;
    /**
     * Supplies the creditor list for the ozKreditoriId combo on the detail form.
     */
    OzKreditoriComboDataLocator comboLocatorKreditori = null;
    /**
     * Taken once when the panel is created and kept for its lifetime; stampa fills the report
     * against it and commits it afterwards, so every print shares this one connection and its
     * transaction state.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The four Domain fields hold 0/1 code-to-label pairs built in jBint; the combo columns and
     * combo boxes refer to them only by their string ids.
     */
    Domain vrstaObustaveDomain = null;
    Domain statusObustaveDomain = null;
    Domain prvideoObustaveDomain = null;
    Domain tipObustaveDomain = null;
    HashSet pkradneliste;
    /**
     * Attribute set naming ozObustaveId as the key linkGrid uses to match the detail form to the
     * selected row of gridObustaveDetalj.
     */
    HashSet pkobustave;
    /**
     * Deduction filter chosen in the jButton3 dialog: 0 for all, 1 for the Odbijaju se choice, 2
     * for Ne odbijaju. It starts at 0; this class writes it, reloads the employee grid, and
     * publishes it through getFilterObustava.
     */
    int filterObustava = 0;
    /**
     * State for the date field: 0 after it gains focus, 1 once the first key press has moved the
     * caret to position 0, so the caret jump happens once per visit to the field.
     */
    private int prviDatumZabrane = 0;
    private int prviDatumRliste = 0;

    private TextControl brojpartije;
    private TextControl brojzabrane;
    private CopyButton copyButton2;
    private DateControl datumzabrane;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn7;
    private DecimalColumn decimalColumn8;
    private DeleteButton deleteButton3;
    private DeleteButton deleteButton6;
    private DeleteButton deleteButton7;
    private EditButton editButton3;
    private EditButton editButton6;
    private EditButton editButton7;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formDetaljObustave;
    private Form formZaglavlje;
    private GridControl gridObustave;
    private GridControl gridObustaveDetalj;
    private GridControl gridZaposleni;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn12;
    private IntegerColumn integerColumn13;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn6;
    private IntegerColumn integerColumn7;
    private NumericControl iznos;
    private JButton jButton1;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JPanel jPanelKredit;
    private JPanel jPanelObustave;
    private JPanel jPanelPregled;
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private TextControl konto;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl20;
    private LabelControl labelControl21;
    private LabelControl labelControl22;
    private LabelControl labelControl23;
    private LabelControl labelControl24;
    private LabelControl labelControl25;
    private LabelControl labelControl26;
    private LabelControl labelControl27;
    private LabelControl labelControl28;
    private LabelControl labelControl29;
    private LabelControl labelControl30;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar3;
    private NavigatorBar navigatorBar6;
    private NavigatorBar navigatorBar7;
    private NumericControl numericControl2;
    private TextControl opis;
    private ComboBoxVOControl ozKreditoriId;
    private NumericControl prioritet;
    private ComboBoxControl prvideoDetalj;
    private ReloadButton reloadButton7;
    private ReloadButton reloadButtonObustave;
    private ReloadButton reloadButtonObustaveDetalj;
    private ReloadButton reloadButtonZaposleni;
    private SaveButton saveButton5;
    private SaveButton saveButton6;
    private SaveButton saveButton7;
    private ComboColumn status;
    private ComboBoxControl statusDetalj;
    private ComboColumn statusGrid;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn4;
    private TextColumn textColumn6;
    private ComboColumn tip;
    private ComboBoxControl tipDetalj;
    private ComboColumn tipGrid;
    private NumericControl ukupno;
    private LabelControl vreme;
    private ComboColumn vrsta;
    private ComboBoxControl vrstaDetalj;
    private ComboColumn vrstaGrid;

    /**
     * Does no work of its own; all construction happens in jBint, so every component field is set
     * by the time the constructor returns.
     */
    public OzObustaveFrame() {
        jBint();
    }

    /**
     * The order here is fixed: controllers first, then components, then combo, grid and form
     * wiring, then domains and ClientSettings, then domain ids, the form-to-grid link, and last a
     * deferred switch of the header into insert mode. Moving a wiring call above initComponents
     * fails with a NullPointerException, because the component fields are still null at that
     * point.
     */
    private void jBint() {

     ClientSettings clientsettings = null;
        // Kolekcija jezik -> putanja do XML fajla sa resursima
        // (xml folder u rootu projekta)
        Hashtable xmlFiles = new Hashtable();
        // Maps each domain id to its Domain; it is handed to ClientSettings further down, which is
        // what makes the ids later set on the columns and combos resolvable.
        Hashtable domeni = new Hashtable();
        //cuva koje domene uzimamo za upotrebu u javi.
        Properties connectionProperties = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Every controller receives this panel, and all are assigned before initComponents so that
        // the fields are non-null when the grids and forms are wired a few lines later.
        controller = new OzZaposleniObustaveGridController(this);
        rlcontroller = new OzObustaveGridController(this);
        obcontroller = new OzObustaveGridController(this);
        formZaglavljeController = new OzObustaveZaglavljeDetaljPanelController(this);
        formRlZaposleniZaglavljeController = new OzObustaveZaposleniZaglavljeDetaljController(this);
        formObustaveZaposleniZaglavljeController = new  OzObustaveZaposleniZaglavljeDetaljController(this);        
        obustaveGridDetaljController = new OzObustaveDetaljGridController(this);
        obustaveDetaljController = new OzObustaveDetaljFrameController(this);

        // Creates and lays out every component field; each line below this one dereferences those
        // fields.
        initComponents();

        comboLocatorSub = new SubjektReferentComboDataLocator();
        // The locator receives the logged-in user from Konekcija before it is attached to the
        // combo.
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // Hides every lookup column first, then shows only code, short name and place, with
        // preferred widths of 30, 200 and 80.
        subjekt.setAllColumnVisible(false);
        // Each addCombo2ParentLink pair copies the named attribute from the selected lookup row
        // into the same-named attribute of the header form's value object; subjektiId is the value
        // stampa later passes to the report as subjekt.
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 30);
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 200);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 80);

        comboLocatorKreditori = new OzKreditoriComboDataLocator();
        // Same pattern for creditors: on selection, ozKreditoriId and nazivKreditora are copied
        // into the detail form's value object, and only the name column is shown in the drop-down.
        ozKreditoriId.setComboDataLocator(comboLocatorKreditori);
        ozKreditoriId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzKreditoriLookupVO");
        ozKreditoriId.setAllColumnVisible(false);
        ozKreditoriId.addCombo2ParentLink("ozKreditoriId", "ozKreditoriId");
        ozKreditoriId.addCombo2ParentLink("nazivKreditora", "nazivKreditora");
        ozKreditoriId.setVisibleColumn("nazivKreditora", true);
        ozKreditoriId.setPreferredWidthColumn("nazivKreditora", 180);


        // One object plays both roles, so a reload asks this controller for rows and the grid's
        // row events come back to the same instance.
        gridZaposleni.setController(controller);
        gridZaposleni.setGridDataLocator(controller);
        // With this off, clicking a column header sorts the rows already loaded instead of asking
        // the data locator for a new load.
        gridZaposleni.setOrderWithLoadData(false);

        gridObustave.setController(obcontroller);
        gridObustave.setGridDataLocator(obcontroller);
        gridObustave.setOrderWithLoadData(false);


//bottom grid u gridObustave
       gridObustave.setLockedRowsOnBottom(1);
        // The single locked bottom row is filled by this locator; it ignores the paging, filter
        // and sort arguments and returns the totals row built from whatever rows the main grid
        // holds at that moment.
        gridObustave.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsVrednostObustGrid();

                // The list always has exactly one element, so the reported length is 1.
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // Styles the totals row: every cell gets a light grey background, RGB (220, 220, 220).
        gridObustave.setBottomGridController(new GridController() {

            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // Only the name and amount cells, the two the totals row fills, get a bold copy of
                // the default font at the same size; other columns receive null.
                if (!attributeName.equals("nazivKreditora") && !attributeName.equals("iznos")) {
                    return null;
                }
                return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
            }
        });


        // The detail grid is wired the same way: one controller serves as both controller and
        // locator, and sorting stays in memory.
        gridObustaveDetalj.setController(obustaveGridDetaljController);
        gridObustaveDetalj.setGridDataLocator(obustaveGridDetaljController);
        gridObustaveDetalj.setOrderWithLoadData(false);


//bottom grid u gridObustaveDetalj
        gridObustaveDetalj.setLockedRowsOnBottom(1);
        // A second totals row, identical in shape to the one on gridObustave but summed over the
        // rows of gridObustaveDetalj.
        gridObustaveDetalj.setBottomGridDataLocator(new GridDataLocator() {

            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsVrednostObustDetalj();

                return new VOListResponse(rows, true, rows.size());
            }
        });
        // Same grey background and bold name and amount cells as the first totals row.
        gridObustaveDetalj.setBottomGridController(new GridController() {

            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                if (!attributeName.equals("nazivKreditora") && !attributeName.equals("iznos")) {
                    return null;
                } else {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                }
            }
        });

        // Installs the header form's controller and opens the form read-only; the deferred task at
        // the end of jBint switches it to insert mode.
        formZaglavlje.setFormController(formZaglavljeController);
        formZaglavlje.setMode(Consts.READONLY);


        // The detail form starts read-only; the insert, edit and copy buttons bound to it in
        // initComponents change its mode later, and Escape in prioritet or a confirmed reload
        // returns it to read-only.
        formDetaljObustave.setFormController(obustaveDetaljController);
        formDetaljObustave.setMode(Consts.READONLY);


        // Each domain pairs the stored integer codes 0 and 1 with the label shown in combos and
        // combo columns, and is registered in domeni under its own id.
        vrstaObustaveDomain = new Domain("VRSTAOBUSTAVE");
        vrstaObustaveDomain.addDomainPair(0, "0-%");
        vrstaObustaveDomain.addDomainPair(1, "1-Iznos");
        domeni.put(vrstaObustaveDomain.getDomainId(), vrstaObustaveDomain);

        statusObustaveDomain = new Domain("STATUSOBUSTAVE");
        statusObustaveDomain.addDomainPair(0, "0-Odbija");
        statusObustaveDomain.addDomainPair(1, "1-Ne odbija");
        domeni.put(statusObustaveDomain.getDomainId(), statusObustaveDomain);

        // PRVIDEOOBUSTAVE is used only by prvideoDetalj on the detail form; the other three
        // domains also back columns in both grids.
        prvideoObustaveDomain = new Domain("PRVIDEOOBUSTAVE");
        prvideoObustaveDomain.addDomainPair(0, "0-Pola");
        prvideoObustaveDomain.addDomainPair(1, "1-Cela");
        domeni.put(prvideoObustaveDomain.getDomainId(), prvideoObustaveDomain);

        tipObustaveDomain = new Domain("TIPOBUSTAVE");
        tipObustaveDomain.addDomainPair(0, "0-Obustava");
        tipObustaveDomain.addDomainPair(1, "1-Kredit");
        domeni.put(tipObustaveDomain.getDomainId(), tipObustaveDomain);




        // Relative resource paths for the English and Serbian resource files, keyed by the
        // language codes that setLanguage accepts.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // Building ClientSettings registers the resource factory and the domeni table; the
        // getInstance call on the next line returns the object built here, and the setDomainId
        // calls below depend on it already existing.
        clientsettings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domeni);

        // Selects the SR entry of xmlFiles as the active language for texts taken from the
        // resource factory.
        ClientSettings.getInstance().setLanguage("SR");

        // Domain ids are plain strings and must match exactly the ids registered in domeni above.
        vrsta.setDomainId("VRSTAOBUSTAVE");
        status.setDomainId("STATUSOBUSTAVE");
        tip.setDomainId("TIPOBUSTAVE");

        // The detail grid's columns take the same three domains, so both grids show identical
        // labels for a given code.
        vrstaGrid.setDomainId("VRSTAOBUSTAVE");
        statusGrid.setDomainId("STATUSOBUSTAVE");
        tipGrid.setDomainId("TIPOBUSTAVE");

        // The detail form's combo boxes use the same domains, plus PRVIDEOOBUSTAVE, which appears
        // only here.
        vrstaDetalj.setDomainId("VRSTAOBUSTAVE");
        statusDetalj.setDomainId("STATUSOBUSTAVE");
        tipDetalj.setDomainId("TIPOBUSTAVE");
        prvideoDetalj.setDomainId("PRVIDEOOBUSTAVE");

        // Must run after initComponents, because it links formDetaljObustave to gridObustaveDetalj
        // and to navigatorBar7.
        poveziSaGridObustave();

        // The credit-only fields start hidden. While they stay hidden, Enter in konto saves the
        // detail form; once they are shown, the Enter chain runs through them and saving moves to
        // Enter in opis.
        jPanelKredit.setVisible(false);
         // Queued with invokeLater, so it runs on the event dispatch thread after the current
         // event finishes. It puts the header into insert mode and selects the first subject when
         // the combo has rows, leaving the selection empty when it has none.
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
     * Clearing before reloading drops the old rows so that the employee grid shows only the fresh
     * load; jButton1, jButton3 and the employee reload handler repeat the same pair of calls.
     */
    public final void reloadData() {
        gridZaposleni.clearData();
        gridZaposleni.reloadData();
    }



    /**
     * The getters return the fields as they are, giving code outside this class access to the
     * employee controller, the forms, the grids, the combos, the credit panel and the reload
     * buttons.
     */
    public OzZaposleniObustaveGridController getGridController() {
        return controller;
    }

    public Form getFormZaglavlje() {
        return formZaglavlje;
    }

    public Form getFormDetaljObustave() {
        return formDetaljObustave;
    }

    public GridControl getGridZaposleni() {
        return gridZaposleni;
    }

    public GridControl getGridObustave() {
        return gridObustave;
    }

    public GridControl getGridObustaveDetalj() {
        return gridObustaveDetalj;
    }
    
    public ComboBoxVOControl getSubjekt() {
        return subjekt;
    }

    public OzZaposleniComboDataLocator getLocatorZaposleni() {
        return comboLocatorZap;
    }

    public ComboBoxVOControl getOzKreditoriId() {
        return ozKreditoriId;
    }

    /**
     * Callers can change this panel's visibility, which moves the point where Enter saves the
     * detail form from konto to opis; see kontoKeyPressed.
     */
    public JPanel getJpanelKredit() {
        return jPanelKredit;
    }

    public ReloadButton getReloadButtonZaposleni() {
        return reloadButtonZaposleni;
    }

    public ReloadButton getReloadButtonObustave() {
        return reloadButtonObustave;
    }
    
    public ReloadButton getReloadButtonDetaljObustave() {
        return reloadButtonObustaveDetalj;
    }

    /**
     * Returns the code last picked in the filter dialog: 0, 1 or 2, with 0 until the dialog is
     * used.
     */
    public int getFilterObustava() {
        return filterObustava;
    }

    /**
     * Stores any int without checking it; the dialog itself writes only 0, 1 or 2.
     */
    public void setFilterObustava(int filterObustava) {
        this.filterObustava = filterObustava;
    }

    /**
     * Beyond layout, this binds each grid to its edit, delete, save, reload, filter, export and
     * navigator buttons. It also sets the value object classes and the attribute names that tie
     * each control to its data, and attaches the key, focus and mouse listeners that drive
     * keyboard entry on the detail form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        formZaglavlje = new Form();
        subjekt = new ComboBoxVOControl();
        jButton1 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jTabbedPane2 = new JTabbedPane();
        jPanelPregled = new JPanel();
        jPanel1 = new JPanel();
        exportButton1 = new ExportButton();
        reloadButtonZaposleni = new ReloadButton();
        filterButton1 = new FilterButton();
        navigatorBar1 = new NavigatorBar();
        jButton3 = new JButton();
        gridZaposleni = new GridControl();
        integerColumn2 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        integerColumn1 = new IntegerColumn();
        decimalColumn7 = new DecimalColumn();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        jPanel5 = new JPanel();
        editButton3 = new EditButton();
        deleteButton3 = new DeleteButton();
        saveButton7 = new SaveButton();
        reloadButtonObustave = new ReloadButton();
        navigatorBar3 = new NavigatorBar();
        gridObustave = new GridControl();
        integerColumn6 = new IntegerColumn();
        integerColumn7 = new IntegerColumn();
        textColumn4 = new TextColumn();
        decimalColumn4 = new DecimalColumn();
        vrsta = new ComboColumn();
        status = new ComboColumn();
        tip = new ComboColumn();
        vreme = new LabelControl();
        jPanelObustave = new JPanel();
        jPanel8 = new JPanel();
        editButton6 = new EditButton();
        deleteButton6 = new DeleteButton();
        saveButton5 = new SaveButton();
        reloadButtonObustaveDetalj = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        gridObustaveDetalj = new GridControl();
        integerColumn12 = new IntegerColumn();
        integerColumn13 = new IntegerColumn();
        textColumn6 = new TextColumn();
        decimalColumn8 = new DecimalColumn();
        vrstaGrid = new ComboColumn();
        statusGrid = new ComboColumn();
        tipGrid = new ComboColumn();
        jPanel9 = new JPanel();
        insertButton1 = new InsertButton();
        editButton7 = new EditButton();
        deleteButton7 = new DeleteButton();
        copyButton2 = new CopyButton();
        saveButton6 = new SaveButton();
        reloadButton7 = new ReloadButton();
        navigatorBar7 = new NavigatorBar();
        formDetaljObustave = new Form();
        labelControl15 = new LabelControl();
        labelControl16 = new LabelControl();
        labelControl18 = new LabelControl();
        labelControl19 = new LabelControl();
        labelControl20 = new LabelControl();
        prioritet = new NumericControl();
        vrstaDetalj = new ComboBoxControl();
        iznos = new NumericControl();
        labelControl21 = new LabelControl();
        konto = new TextControl();
        statusDetalj = new ComboBoxControl();
        labelControl22 = new LabelControl();
        prvideoDetalj = new ComboBoxControl();
        tipDetalj = new ComboBoxControl();
        labelControl24 = new LabelControl();
        jPanelKredit = new JPanel();
        datumzabrane = new DateControl();
        ukupno = new NumericControl();
        labelControl23 = new LabelControl();
        labelControl29 = new LabelControl();
        labelControl28 = new LabelControl();
        brojpartije = new TextControl();
        labelControl25 = new LabelControl();
        labelControl27 = new LabelControl();
        opis = new TextControl();
        brojzabrane = new TextControl();
        labelControl30 = new LabelControl();
        labelControl26 = new LabelControl();
        numericControl2 = new NumericControl();
        ozKreditoriId = new ComboBoxVOControl();

        // The header form holds an OzSubjektiComboVO; jButton1 and stampa cast its value object to
        // this class, so both casts depend on this name.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO");
        formZaglavlje.setLayout(new GridBagLayout());

        // Binds the subject combo to subjektiId of the header value object.
        subjekt.setAttributeName("subjektiId");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavlje.add(subjekt, gridBagConstraints);

        // First of three header buttons: this one clears and reloads the employee grid, jButton4
        // also clears the deductions grid, and jButton5 starts the report.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/report--plus.png")));
        jButton1.setToolTipText("<html>Osveži podatke</html>");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        formZaglavlje.add(jButton1, gridBagConstraints);

        // weightx 1.0 gives this cell all spare horizontal width, which pushes jButton5 in column
        // 7 to the far edge while this button stays anchored left in its cell.
        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
        jButton4.setToolTipText("Prikaži");
        jButton4.setAlignmentY(0.0F);
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        formZaglavlje.add(jButton4, gridBagConstraints);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
        jButton5.setToolTipText("<html>Štampa svih<br>\nradnih listi</html>");
        jButton5.setAlignmentY(0.0F);
        jButton5.setMargin(new Insets(0, 0, 0, 0));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavlje.add(jButton5, gridBagConstraints);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(exportButton1);

        // The handler clears and reloads the employee grid. The same button is also given to the
        // grid through setReloadButton below, so one click reaches both the grid's own reload
        // handling and this listener.
        reloadButtonZaposleni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButtonZaposleniActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButtonZaposleni);
        jPanel1.add(filterButton1);
        jPanel1.add(navigatorBar1);

        // Opens the deduction filter dialog handled in jButton3ActionPerformed.
        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/FindL.gif")));
        jButton3.setToolTipText("<html>Filtriraj zaposlene<br>\ni obustave</html>");
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jButton3.setPreferredSize(new Dimension(32, 32));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton3);

        // Auto-loading is off for all three grids, so a grid fetches nothing until reloadData is
        // called on it by a button or by the panel's reloadData.
        gridZaposleni.setAutoLoadData(false);
        gridZaposleni.setExportButton(exportButton1);
        gridZaposleni.setFilterButton(filterButton1);
        gridZaposleni.setNavBar(navigatorBar1);
        gridZaposleni.setReloadButton(reloadButtonZaposleni);
        // Rows of the employee grid are OzZaposleniGridVO objects; each column name below must be
        // an attribute of that class.
        gridZaposleni.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO");

        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("ozZaposleniId");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Id");
        integerColumn2.setPreferredWidth(60);
        gridZaposleni.getColumnContainer().add(integerColumn2);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("prezime");
        textColumn1.setColumnSortable(true);
        textColumn1.setEditableOnEdit(true);
        textColumn1.setHeaderColumnName("Prezime");
        textColumn1.setPreferredWidth(200);
        gridZaposleni.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("ime");
        textColumn2.setColumnSortable(true);
        textColumn2.setEditableOnEdit(true);
        textColumn2.setHeaderColumnName("Ime");
        textColumn2.setPreferredWidth(150);
        gridZaposleni.getColumnContainer().add(textColumn2);

        // The coefficient shows four decimals; the monthly column below shows two, with thousands
        // grouping.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("koeficijent");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(4);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setHeaderColumnName("Koeficijent");
        decimalColumn1.setPreferredWidth(80);
        gridZaposleni.getColumnContainer().add(decimalColumn1);

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("godStaza");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setEditableOnEdit(true);
        integerColumn1.setHeaderColumnName("GS");
        integerColumn1.setPreferredWidth(30);
        gridZaposleni.getColumnContainer().add(integerColumn1);

        decimalColumn7.setColumnFilterable(true);
        decimalColumn7.setColumnName("mesecno");
        decimalColumn7.setColumnSortable(true);
        decimalColumn7.setDecimals(2);
        decimalColumn7.setEditableOnEdit(true);
        decimalColumn7.setGrouping(true);
        decimalColumn7.setHeaderColumnName("Mesečno");
        gridZaposleni.getColumnContainer().add(decimalColumn7);

        jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel5.add(editButton3);
        jPanel5.add(deleteButton3);
        jPanel5.add(saveButton7);

        reloadButtonObustave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButtonObustaveActionPerformed(evt);
            }
        });
        jPanel5.add(reloadButtonObustave);
        jPanel5.add(navigatorBar3);

        // The deductions grid has edit, delete and save buttons but no insert button, so its
        // toolbar offers no way to add rows.
        gridObustave.setAutoLoadData(false);
        gridObustave.setDeleteButton(deleteButton3);
        gridObustave.setEditButton(editButton3);
        gridObustave.setNavBar(navigatorBar3);
        gridObustave.setReloadButton(reloadButtonObustave);
        gridObustave.setSaveButton(saveButton7);
        // Rows are OzObustaveGridVO, the class getTotalsVrednostObustGrid casts every row to, so
        // changing this class name breaks that cast.
        gridObustave.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.OzObustaveGridVO");

        // The hidden id column carries the record key without showing it to the user.
        integerColumn6.setColumnName("ozObustaveId");
        integerColumn6.setColumnVisible(false);
        integerColumn6.setHeaderColumnName("iD");
        integerColumn6.setPreferredWidth(50);
        gridObustave.getColumnContainer().add(integerColumn6);

        integerColumn7.setColumnFilterable(true);
        integerColumn7.setColumnName("prioritet");
        integerColumn7.setColumnSortable(true);
        integerColumn7.setEditableOnEdit(true);
        integerColumn7.setHeaderColumnName("Prioritet");
        // Lets the priority go below zero, down to -2147483647; the detail form's prioritet field
        // uses the same lower bound.
        integerColumn7.setMinValue(-2147483647);
        integerColumn7.setPreferredWidth(60);
        gridObustave.getColumnContainer().add(integerColumn7);

        // The creditor name cannot be edited in the grid, unlike amount, kind, status and type.
        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("nazivKreditora");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Naziv Kreditora");
        textColumn4.setPreferredWidth(220);
        gridObustave.getColumnContainer().add(textColumn4);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("iznos");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setEditableOnEdit(true);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Iznos");
        gridObustave.getColumnContainer().add(decimalColumn4);

        vrsta.setColumnFilterable(true);
        vrsta.setColumnName("vrsta");
        vrsta.setColumnSortable(true);
        vrsta.setEditableOnEdit(true);
        vrsta.setHeaderColumnName("Vrsta");
        gridObustave.getColumnContainer().add(vrsta);

        status.setColumnFilterable(true);
        status.setColumnName("odbijase");
        status.setColumnSortable(true);
        status.setEditableOnEdit(true);
        status.setHeaderColumnName("Status");
        gridObustave.getColumnContainer().add(status);

        tip.setColumnFilterable(true);
        tip.setColumnName("tip");
        tip.setColumnSortable(true);
        tip.setEditableOnEdit(true);
        tip.setHeaderColumnName("Tip");
        gridObustave.getColumnContainer().add(tip);

        // Stacks the toolbar above the grid with zero gaps; the grid keeps a fixed preferred width
        // of 715 and stretches only vertically, from a preferred height of 171.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridObustave, GroupLayout.PREFERRED_SIZE, 715, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridObustave, GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // The inner tab pane holds only this deductions tab, placed under the employee grid.
        jTabbedPane1.addTab("Obustave", jPanel3);

        // Initial text of the status label; jButton4 sets it to Prikaz, and stampa turns it into a
        // red running clock.
        vreme.setLabel("Vreme");

        GroupLayout jPanelPregledLayout = new GroupLayout(jPanelPregled);
        jPanelPregled.setLayout(jPanelPregledLayout);
        jPanelPregledLayout.setHorizontalGroup(jPanelPregledLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPregledLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanelPregledLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 732, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridZaposleni, GroupLayout.PREFERRED_SIZE, 662, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelPregledLayout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vreme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelPregledLayout.setVerticalGroup(jPanelPregledLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPregledLayout.createSequentialGroup()
                .addGroup(jPanelPregledLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelPregledLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(vreme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                .addComponent(gridZaposleni, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // The first outer tab holds the review view; the second, added after the detail layout,
        // holds editing.
        jTabbedPane2.addTab("Pregled", jPanelPregled);

        jPanel8.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel8.add(editButton6);
        jPanel8.add(deleteButton6);
        jPanel8.add(saveButton5);

        reloadButtonObustaveDetalj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButtonObustaveDetaljActionPerformed(evt);
            }
        });
        jPanel8.add(reloadButtonObustaveDetalj);
        jPanel8.add(navigatorBar6);

        // The detail grid also loads only on demand; reloadButtonObustaveDetalj clears and reloads
        // it.
        gridObustaveDetalj.setAutoLoadData(false);
        gridObustaveDetalj.setDeleteButton(deleteButton6);
        gridObustaveDetalj.setEditButton(editButton6);
        gridObustaveDetalj.setNavBar(navigatorBar6);
        gridObustaveDetalj.setReloadButton(reloadButtonObustaveDetalj);
        gridObustaveDetalj.setSaveButton(saveButton5);
        // Uses the same row class as gridObustave, which getTotalsVrednostObustDetalj relies on
        // when it casts each row.
        gridObustaveDetalj.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.OzObustaveGridVO");

        integerColumn12.setColumnName("ozObustaveId");
        integerColumn12.setColumnVisible(false);
        integerColumn12.setHeaderColumnName("iD");
        integerColumn12.setPreferredWidth(50);
        gridObustaveDetalj.getColumnContainer().add(integerColumn12);

        integerColumn13.setColumnFilterable(true);
        integerColumn13.setColumnName("prioritet");
        integerColumn13.setColumnSortable(true);
        integerColumn13.setEditableOnEdit(true);
        integerColumn13.setHeaderColumnName("Prioritet");
        integerColumn13.setPreferredWidth(70);
        gridObustaveDetalj.getColumnContainer().add(integerColumn13);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nazivKreditora");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv Kreditora");
        textColumn6.setPreferredWidth(220);
        gridObustaveDetalj.getColumnContainer().add(textColumn6);

        decimalColumn8.setColumnFilterable(true);
        decimalColumn8.setColumnName("iznos");
        decimalColumn8.setColumnSortable(true);
        decimalColumn8.setDecimals(2);
        decimalColumn8.setEditableOnEdit(true);
        decimalColumn8.setGrouping(true);
        decimalColumn8.setHeaderColumnName("Iznos");
        gridObustaveDetalj.getColumnContainer().add(decimalColumn8);

        vrstaGrid.setColumnFilterable(true);
        vrstaGrid.setColumnName("vrsta");
        vrstaGrid.setColumnSortable(true);
        vrstaGrid.setEditableOnEdit(true);
        vrstaGrid.setHeaderColumnName("Vrsta");
        gridObustaveDetalj.getColumnContainer().add(vrstaGrid);

        statusGrid.setColumnFilterable(true);
        statusGrid.setColumnName("odbijase");
        statusGrid.setColumnSortable(true);
        statusGrid.setEditableOnEdit(true);
        statusGrid.setHeaderColumnName("Status");
        gridObustaveDetalj.getColumnContainer().add(statusGrid);

        tipGrid.setColumnFilterable(true);
        tipGrid.setColumnName("tip");
        tipGrid.setColumnSortable(true);
        tipGrid.setEditableOnEdit(true);
        tipGrid.setHeaderColumnName("Tip");
        tipGrid.setPreferredWidth(80);
        gridObustaveDetalj.getColumnContainer().add(tipGrid);

        jPanel9.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Listens for mouse release rather than for the action, so focus moves to prioritet after
        // a mouse click on insert; activating the button from the keyboard does not run this
        // handler.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel9.add(insertButton1);
        jPanel9.add(editButton7);
        jPanel9.add(deleteButton7);
        jPanel9.add(copyButton2);
        jPanel9.add(saveButton6);

        reloadButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton7ActionPerformed(evt);
            }
        });
        jPanel9.add(reloadButton7);
        jPanel9.add(navigatorBar7);

        // The form edits OzObustaveVO while the linked grid shows OzObustaveGridVO; linkGrid ties
        // the two together through ozObustaveId.
        formDetaljObustave.setVOClassName("org.alrorex.VOObjekti.oz.obracun.OzObustaveVO");
        formDetaljObustave.setCopyButton(copyButton2);
        formDetaljObustave.setDeleteButton(deleteButton7);
        formDetaljObustave.setEditButton(editButton7);
        formDetaljObustave.setInsertButton(insertButton1);
        formDetaljObustave.setReloadButton(reloadButton7);
        formDetaljObustave.setSaveButton(saveButton6);
        formDetaljObustave.setLayout(new GridBagLayout());

        labelControl15.setLabel("Kreditor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formDetaljObustave.add(labelControl15, gridBagConstraints);

        labelControl16.setLabel("Prioritet");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formDetaljObustave.add(labelControl16, gridBagConstraints);

        labelControl18.setLabel("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formDetaljObustave.add(labelControl18, gridBagConstraints);

        labelControl19.setLabel("Vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formDetaljObustave.add(labelControl19, gridBagConstraints);

        labelControl20.setLabel("Iznos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formDetaljObustave.add(labelControl20, gridBagConstraints);

        prioritet.setAttributeName("prioritet");
        // Same lower bound as the priority column, so negative priorities can also be typed here.
        prioritet.setMinValue(-2.147483647E9);
        // Escape in this field cancels editing; see prioritetKeyReleased.
        prioritet.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                prioritetKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formDetaljObustave.add(prioritet, gridBagConstraints);

        vrstaDetalj.setAttributeName("vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formDetaljObustave.add(vrstaDetalj, gridBagConstraints);

        iznos.setAttributeName("iznos");
        iznos.setDecimals(2);
        iznos.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formDetaljObustave.add(iznos, gridBagConstraints);

        labelControl21.setLabel("Konto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formDetaljObustave.add(labelControl21, gridBagConstraints);

        // The account field edits the kontoId attribute.
        konto.setAttributeName("kontoId");
        // Enter saves from this field only while the credit fields are hidden.
        konto.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                kontoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formDetaljObustave.add(konto, gridBagConstraints);

        statusDetalj.setAttributeName("odbijase");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formDetaljObustave.add(statusDetalj, gridBagConstraints);

        labelControl22.setLabel("Prvi deo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formDetaljObustave.add(labelControl22, gridBagConstraints);

        prvideoDetalj.setAttributeName("prviDeo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formDetaljObustave.add(prvideoDetalj, gridBagConstraints);

        tipDetalj.setAttributeName("tip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formDetaljObustave.add(tipDetalj, gridBagConstraints);

        labelControl24.setLabel("Tip");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formDetaljObustave.add(labelControl24, gridBagConstraints);

        // Credit fields: ukupno, brojRata, datumZabrane, brojPartije, brojZabrane and opis. This
        // panel is later added to formDetaljObustave, which places these attribute-bound controls
        // inside the detail form.
        jPanelKredit.setLayout(new GridBagLayout());

        datumzabrane.setAttributeName("datumZabrane");
        datumzabrane.setTextAlignment(0);
        // The focus and key listeners together carry out the once-per-visit caret reset: gaining
        // focus clears the flag, and the first key press acts on it.
        datumzabrane.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                datumzabraneFocusGained(evt);
            }
        });
        datumzabrane.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                datumzabraneKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                datumzabraneKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelKredit.add(datumzabrane, gridBagConstraints);

        ukupno.setAttributeName("ukupno");
        ukupno.setDecimals(2);
        ukupno.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelKredit.add(ukupno, gridBagConstraints);

        labelControl23.setLabel("Opis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanelKredit.add(labelControl23, gridBagConstraints);

        labelControl29.setLabel("Datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanelKredit.add(labelControl29, gridBagConstraints);

        labelControl28.setLabel("Zabrana");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanelKredit.add(labelControl28, gridBagConstraints);

        brojpartije.setAttributeName("brojPartije");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelKredit.add(brojpartije, gridBagConstraints);

        labelControl25.setLabel("Ukupno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanelKredit.add(labelControl25, gridBagConstraints);

        labelControl27.setLabel("Partija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanelKredit.add(labelControl27, gridBagConstraints);

        opis.setAttributeName("opis");
        // When the credit panel is shown, opis ends the Enter chain, and Enter here saves the
        // form.
        opis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                opisKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelKredit.add(opis, gridBagConstraints);

        brojzabrane.setAttributeName("brojZabrane");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelKredit.add(brojzabrane, gridBagConstraints);

        labelControl30.setLabel("Unosite samo kod kredita ...");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelKredit.add(labelControl30, gridBagConstraints);

        labelControl26.setLabel("Broj rata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanelKredit.add(labelControl26, gridBagConstraints);

        numericControl2.setAttributeName("brojRata");
        // Enter in brojRata moves to the date field, the first step of the credit-field Enter
        // chain.
        numericControl2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                numericControl2KeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanelKredit.add(numericControl2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // gridwidth 7 lets the credit panel span the full form width below the three rows of
        // fields.
        formDetaljObustave.add(jPanelKredit, gridBagConstraints);

        ozKreditoriId.setAttributeName("ozKreditoriId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formDetaljObustave.add(ozKreditoriId, gridBagConstraints);

        GroupLayout jPanelObustaveLayout = new GroupLayout(jPanelObustave);
        jPanelObustave.setLayout(jPanelObustaveLayout);
        jPanelObustaveLayout.setHorizontalGroup(jPanelObustaveLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelObustaveLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanelObustaveLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridObustaveDetalj, GroupLayout.PREFERRED_SIZE, 732, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, 335, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formDetaljObustave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanelObustaveLayout.setVerticalGroup(jPanelObustaveLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelObustaveLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridObustaveDetalj, GroupLayout.DEFAULT_SIZE, 214, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formDetaljObustave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jTabbedPane2.addTab("Obustave", jPanelObustave);

        // The panel itself stacks the header form above the outer tab pane, with no gaps.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTabbedPane2, GroupLayout.PREFERRED_SIZE, 749, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane2)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents
//  jButton Prikaži

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // Marks the label, then clears both upper grids but reloads only the employee grid, so the
        // deductions grid stays empty until its own reload runs.
        vreme.setText("Prikaz");
        gridZaposleni.clearData();
        gridObustave.clearData();
        gridZaposleni.reloadData();

        
    }//GEN-LAST:event_jButton4ActionPerformed
//  Štampa svih radnih listi za odabrani datum, u posebnoj niti
    private void jButton5ActionPerformed(ActionEvent evt) {
        // stampa compiles and fills the report and then waits on dialogs, so running it off the
        // event dispatch thread keeps the UI responsive and lets the Swing timer inside stampa
        // tick while the fill runs.
        Runnable run = new Runnable() {

            public void run() {
                stampa();
            }
        };
        // The thread is started and not kept, so the handler returns at once.
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Enter moves focus from the number of instalments to the date field; other keys do nothing
     * here.
     */
    private void numericControl2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_numericControl2KeyReleased

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            datumzabrane.requestFocus();
        }

    }//GEN-LAST:event_numericControl2KeyReleased




    /**
     * Enter in the description saves the detail form; after a successful insert,
     * snimiPodatkeObustave starts a copy and returns focus to prioritet.
     */
    private void opisKeyReleased(KeyEvent evt) {//GEN-FIRST:event_opisKeyReleased
          if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                snimiPodatkeObustave();
        //upisi podatke i vrati se u prioritet
    }
    }//GEN-LAST:event_opisKeyReleased

    /**
     * Enter, acted on at key release, moves focus on to brojpartije.
     */
    private void datumzabraneKeyReleased(KeyEvent evt) {//GEN-FIRST:event_datumzabraneKeyReleased
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
          brojpartije.requestFocus();
    }
    }//GEN-LAST:event_datumzabraneKeyReleased

    /**
     * The cast assumes the event source is a JTextComponent; a source of any other kind would
     * throw ClassCastException.
     */
    private void datumzabraneKeyPressed(KeyEvent evt) {//GEN-FIRST:event_datumzabraneKeyPressed
        // pri prvom pritisku tastera kursor se vraca na pocetak polja
        if (prviDatumZabrane == 0) {
        ((JTextComponent) evt.getComponent()).setCaretPosition(0);
        // Set after the first press, so later presses leave the caret where the user put it.
        prviDatumZabrane=1;
        }
         
    }//GEN-LAST:event_datumzabraneKeyPressed

    /**
     * Re-arms the caret reset each time the date field gains focus.
     */
    private void datumzabraneFocusGained(FocusEvent evt) {//GEN-FIRST:event_datumzabraneFocusGained
       prviDatumZabrane=0;
        
    }//GEN-LAST:event_datumzabraneFocusGained

    private void kontoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_kontoKeyPressed

        // Enter in konto saves only while the credit panel is hidden; when that panel is visible,
        // saving waits for Enter in opis so that the credit fields can be filled first.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER && ( ! jPanelKredit.isVisible())) {
            snimiPodatkeObustave();
        }
    }//GEN-LAST:event_kontoKeyPressed

    private void prioritetKeyReleased(KeyEvent evt) {//GEN-FIRST:event_prioritetKeyReleased


        // Escape, acted on at release, drops edits: the form goes read-only and reloads the
        // selected record. With an empty grid there is no record to reload, so the reload is
        // skipped.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formDetaljObustave.setMode(Consts.READONLY);
            if ((gridObustaveDetalj.getVOListTableModel().getRowCount() > 0)) {
                formDetaljObustave.reload();
            }
        }

    }//GEN-LAST:event_prioritetKeyReleased
//  Obustavljanje promena u formi uz potvrdu korisnika
    private void reloadButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton7ActionPerformed


        // YES drops changes exactly as Escape in prioritet does; NO, or closing the dialog, leaves
        // the form in its current mode.
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formDetaljObustave.setMode(Consts.READONLY);
            if ((gridObustaveDetalj.getVOListTableModel().getRowCount() > 0)) {
                formDetaljObustave.reload();
            }
        }

    }//GEN-LAST:event_reloadButton7ActionPerformed

    /**
     * Puts the cursor in the first field after the user clicks insert.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
  prioritet.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    /**
     * Clears and reloads only the employee grid; unlike jButton4 it neither touches the deductions
     * grid nor sets vreme.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
        gridZaposleni.clearData();
        gridZaposleni.reloadData();
        
    }//GEN-LAST:event_jButton1ActionPerformed
//  filtriranje obustava
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed

        // Beeps, then asks which deduction filter to use.
        Toolkit.getDefaultToolkit().beep();
        Object[] options = {"Sve obustave", "Odbijaju se", "Ne odbijaju", "Poništi"};
        // showOptionDialog returns the index of the chosen option, 0 to 3, or -1 when the dialog
        // is closed; Poništi is the preselected button.
        int izbor = JOptionPane.showOptionDialog(this,
                "Filtriranje Obustava\nSve Obustave za radnike\nObustave koje se odbijaju\nObustave koje se ne odbijaju ?",
                "Filtriranje obustava",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null, //do not use a custom Icon
                options, //the titles of buttons
                options[3]); //default button title        
        // Each case stores its code and then clears and reloads the employee grid, so the new
        // filter is in place before the rows are fetched.
        switch (izbor) {
            case 0:
                filterObustava = 0;
                gridZaposleni.clearData();
                gridZaposleni.reloadData();
                break;
            case 1:
                filterObustava = 1;
                gridZaposleni.clearData();
                gridZaposleni.reloadData();
                break;
            case 2:
                filterObustava = 2;
                gridZaposleni.clearData();
                gridZaposleni.reloadData();
                break;
            // Poništi (index 3) and a closed dialog (-1) both end here, leaving the filter and the
            // grid unchanged.
            default:
                break;
        }

    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * The same clear-and-reload as reloadData.
     */
    private void reloadButtonZaposleniActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButtonZaposleniActionPerformed
        gridZaposleni.clearData();
        gridZaposleni.reloadData();
   
    }//GEN-LAST:event_reloadButtonZaposleniActionPerformed

    /**
     * Clears and reloads the deductions grid on its own, without touching the employee grid.
     */
    private void reloadButtonObustaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButtonObustaveActionPerformed
       gridObustave.clearData();
       gridObustave.reloadData();
    }//GEN-LAST:event_reloadButtonObustaveActionPerformed

    /**
     * Does the same for the detail grid on the second tab.
     */
    private void reloadButtonObustaveDetaljActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButtonObustaveDetaljActionPerformed
       gridObustaveDetalj.clearData();
       gridObustaveDetalj.reloadData();
    }//GEN-LAST:event_reloadButtonObustaveDetaljActionPerformed






    /**
     * Links the detail form to the detail grid, so selecting a grid row loads that record into the
     * form, and makes navigatorBar7 the form's navigator. jBint calls it once, after
     * initComponents.
     */
    public final void poveziSaGridObustave() {
        pkobustave = new HashSet();
        pkobustave.add("ozObustaveId");
        // The key set holds a single attribute, so a record is matched by ozObustaveId alone.
        formDetaljObustave.linkGrid(gridObustaveDetalj, pkobustave, true, true, true, navigatorBar7);
    }


























    /**
     * Saves the detail form. After a successful insert it starts the next entry as a copy with
     * focus on prioritet; on failure it shows an error and returns focus to prioritet. The Enter
     * handlers in konto and opis call it.
     */
    public void snimiPodatkeObustave() {
        // The mode is read before save, so the test below sees the mode the save ran in rather
        // than any mode the save leaves behind.
        int modeForme = formDetaljObustave.getMode();
        if (formDetaljObustave.save()) {
            if (modeForme == Consts.INSERT) {
                // copy() opens a new entry pre-filled from the record just saved, so the next
                // entry needs only the fields that differ.
                formDetaljObustave.copy();
                prioritet.requestFocus();
            }
        } else {

            // Every false from save ends here with the same message, whatever the cause.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
                prioritet.requestFocus();
        }


    }

    // bottom grid u gridObustave
    private ArrayList getTotalsVrednostObustGrid() {
        // Builds the single totals row for gridObustave: nazivKreditora holds Ukupno, and iznos
        // holds the sum of iznos over the rows currently in the grid's model.
        ArrayList rows = new ArrayList();
        OzObustaveGridVO vo = new OzObustaveGridVO();



        vo.setNazivKreditora("Ukupno");
        BigDecimal totalIznos = new BigDecimal(0);

        // Loops over the whole model. Example: amounts 1200.50, null and 300.00 give 1500.50, and
        // an empty grid gives 0.
        for (int i = 0; i < gridObustave.getVOListTableModel().getRowCount(); i++) {
            OzObustaveGridVO testVO = (OzObustaveGridVO) gridObustave.getVOListTableModel().getObjectForRow(i);
            // Rows with no amount are skipped; BigDecimal.add(null) would throw a
            // NullPointerException.
            if (testVO.getIznos() != null) {
                totalIznos = totalIznos.add(testVO.getIznos());
            }
        }
        // The sum's scale is the largest scale among the amounts added, e.g. 2 when the amounts
        // carry two decimals, or 0 when the grid is empty.
        vo.setIznos(totalIznos);
        rows.add(vo);
        return rows;
    }


    // bottom grid u gridObustaveDetalj
    private ArrayList getTotalsVrednostObustDetalj() {
        // The same totals row, summed over the rows of gridObustaveDetalj; like its twin it casts
        // every row to OzObustaveGridVO, the class set on both grids.
        ArrayList rows = new ArrayList();
        OzObustaveGridVO vo = new OzObustaveGridVO();



        vo.setNazivKreditora("Ukupno");
        BigDecimal totalIznos = new BigDecimal(0);

        for (int i = 0; i < gridObustaveDetalj.getVOListTableModel().getRowCount(); i++) {
            OzObustaveGridVO testVO = (OzObustaveGridVO) gridObustaveDetalj.getVOListTableModel().getObjectForRow(i);
            if (testVO.getIznos() != null) {
                totalIznos = totalIznos.add(testVO.getIznos());
            }
        }
        vo.setIznos(totalIznos);
        rows.add(vo);
        return rows;
    }



/**
 * Runs on the thread that jButton5 starts. It starts a once-per-second clock in vreme, fills the
 * report for the header's subject and date, and stops the clock. It then asks how to continue: YES
 * previews, NO prints directly, and cancel or close does nothing.
 */
public void stampa () {

         try {


            // At least two integer digits pad minutes and seconds, so 5 is shown as 05.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            // The start time is final so the timer's listener can read it.
            final long start = System.currentTimeMillis();


             vreme.setForeground(Color.red);
             vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));

             // A Swing timer fires its listener on the event dispatch thread once a second, so the
             // label keeps updating while this thread is blocked in the fill.
             Timer tim = new Timer(1000, new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                     long temp = System.currentTimeMillis();
                     // Integer division gives whole minutes, and the seconds are what remains.
                     // Example: 125300 ms elapsed gives 125300/1000/60 = 2 minutes and (125300 -
                     // 120000)/1000 = 5 seconds, shown as 02:05.
                     int minutes = (int) ((temp-start)/1000/60);
                     int seconds = (int) ((temp-start-(minutes*60*1000))/1000);
                     vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                 }
             });

            // An initial delay of 0 shows 00:00 at once instead of after the first second.
            tim.setInitialDelay(0);
            tim.start();

            // The header value object supplies getSubjektiId and getDatumRliste as the report's
            // subjekt and datumobracuna parameters.
            OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
            // The JRXML template is read as a stream and compiled on every print, further down.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/RadneListe.jrxml");

            JRGzipVirtualizer virtualizer = null;
            try {
                // The virtualizer keeps at most 2 report pages in memory as full objects and holds
                // the rest gzip-compressed, which limits memory use on large fills; the inner
                // finally releases it.
                virtualizer = new JRGzipVirtualizer(2);

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumRliste());

                // Passing the virtualizer under REPORT_VIRTUALIZER is what makes the fill use it.
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                // Subreport and logo locations are resolved through RetreiveFileStream from
                // folders relative to the project.
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                // Runs the template's query over the shared connection with the parameters above;
                // this is the long step the timer measures.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


               // Stopped once the fill returns and before the dialog opens, so the label keeps
               // showing how long the fill took.
               tim.stop();


                // The YES, NO and CANCEL answers pick a preview, a direct print, or no output.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint)
                                , "Obrazac OZ...");
                        break;
                    case JOptionPane.NO_OPTION:
                        // false skips the print dialog and sends the report straight to the
                        // default printer.
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    // Cancel and a closed dialog both end here, with no output.
                    default:
                        break;
                }




            }
            finally {
                // cleanup releases the pages the virtualizer stored, whether the fill succeeded or
                // threw.
                if (virtualizer != null)
                virtualizer.cleanup();
            }


        } catch (JRException ex) {
            // A JRException from compiling, filling or printing is logged and not shown to the
            // user.
            Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
        } finally
        {

            // The commit runs after every attempt, whether the report was produced, cancelled or
            // failed; an SQLException thrown by the commit is only logged.
            try {
                conn.commit();
            } catch (SQLException ex) {
                Logger.getLogger(OzObustaveFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }


}


}
