/*
 * Swing panel for entering and reviewing compensations between a subject and a partner. A header
 * form picks the subject, partner and number. Below it, a tabbed pane holds a grid of compensation
 * rows with a linked detail form (tab 0) and a grid of completed compensations (tab 1). Loading
 * and saving rows go through controller and combo-locator objects built in jBinit with a reference
 * to this panel, while the delete and number-lookup handlers run their own SQL on the connection
 * taken when the panel is created. Both grids load only on explicit request and carry a bottom
 * totals row summed on the client from the rows already loaded; header buttons chain into each
 * other through doClick, and printing fills a JasperReports template from the header values on a
 * background thread.
 */
package org.alrorex.pk.evidencijakd.komp;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.pk1.KompenzacijaKdGridVO;
import org.alrorex.VOObjekti.pk1.KompenzacijaKdPregledGridVO;
import org.alrorex.VOObjekti.pk1.KompenzacijaKdZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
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
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class KompenzacijaFrame extends javax.swing.JPanel {

    /**
     * Taken once when the panel is constructed, before jBinit runs, and shared by
     * jButton4ActionPerformed and unesenBroj; stampa asks Konekcija for a connection again instead
     * of using this field.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The three controllers and three combo locators stay null until jBinit creates them after
     * initComponents; each controller is constructed with this panel as its argument.
     */
    KompenzacijaGridController controller = null;
    KompenzacijaPregledGridController pregledController = null;
    KompenzacijaDetaljFrameController kompenzacijaController = null;
    KompenzacijaZaglavljeDetaljFrameController kompenzacijaZaglavljeController = null;
    SubjektComboDataLocator comboLocatorSub = null;
    PartnerComboDataLocator comboLocatorPart = null;
    KompenzacijaBrojComboDataLocator comboLocatorBroj = null;
    private int stariNovi = 1;
    /**
     * First-key flags for the four date fields: 0 means the next key pressed in that field first
     * moves the caret to position 0, 1 means that has already happened. Each focus gain resets its
     * flag to 0, so the caret jump happens once per visit to the field.
     */
    private int prviDpoLevo = 0;
    private int prviValutaLevo = 0;
    private int prviDpoDesno = 0;
    private int prviValutaDesno = 0;
    /**
     * Attribute names the detail form uses to match its record with the selected grid row;
     * poveziSaGrid replaces this set on every call with one holding just kompenzacijeId.
     */
    HashSet pkKompenzacija;
    /**
     * brojIzbor and brojUnos are both bound to the header attribute broj: the combo lists numbers
     * through comboLocatorBroj, while the numeric field takes a typed number that unesenBroj
     * handles on Enter.
     */
    private ComboBoxVOControl brojIzbor;
    private NumericControl brojUnos;
    private CopyButton copyButton1;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private DateControl dpoDesno;
    private DateControl dpoLevo;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private FilterButton filterButton2;
    private Form formKompenzacija;
    private GridControl gridKompenzacija;
    private GridControl gridPrikazKompenzacije;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private NumericControl iznosDesno;
    private NumericControl iznosLevo;
    private JButton jButton2;
    private JButton jButton4;
    private JButton jButton5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl9;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private NumericControl numericControl1;
    private NumericControl numericControl3;
    private NumericControl ostatakDesno;
    private NumericControl oznakaDesno;
    private NumericControl oznakaLevo;
    private ComboBoxVOControl partner;
    private JButton prikazi;
    private JButton prikaziUradjene;
    private TextControl racunDesno;
    private TextControl racunLevo;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private TextColumn textColumn7;
    private TextColumn textColumn8;
    private JButton uradjene;
    private DateControl valutaDesno;
    private DateControl valutaLevo;
    /**
     * Shows the elapsed print time as mm:ss; stampa turns it red and updates it once a second
     * while a report is prepared.
     */
    private LabelControl vremeStampe;
    private Form zaglavljeForm;

    /**
     * All construction work is delegated to jBinit; conn is already set by then because field
     * initializers run before the constructor body.
     */
    public KompenzacijaFrame() {
        jBinit();
    }

    /**
     * Wiring order matters: initComponents must create the controls before controllers, locators
     * and layouts are attached to them, and poveziSaGrid links the detail form to the grid before
     * the deferred INSERT-mode switch runs on the event queue.
     */
    private void jBinit() {
        initComponents();

        // One controller object serves as both the grid's controller and its data locator, so row
        // callbacks and row loading for the main grid go to the same KompenzacijaGridController.
        controller = new KompenzacijaGridController(this);
        gridKompenzacija.setController(controller);
        gridKompenzacija.setGridDataLocator(controller);
        gridKompenzacija.setOrderWithLoadData(false);

        // One extra row stays locked below the data rows; its content comes from the bottom
        // locator below, which sums the rows already loaded rather than running a query.
        gridKompenzacija.setLockedRowsOnBottom(1);
        gridKompenzacija.setBottomGridDataLocator(new GridDataLocator() {

            /**
             * Called when client side needs to reload rows for the total bottom grid.
             *
             * @param action action code (ALL/NEXT/PREVIOUS/LAST/PREVIOUS_BLOCK_ACTION/NEXT_BLOCK_ACTION
             * @param startIndex starting row index (used for pagination)
             * @param filteredColumns filtered column/operator/values (used for filtering)
             * @param currentSortedColumns sorted columns (used for sorting)
             * @param currentSortedVersusColumns asc/desc order for sorted columns (used for sorting)
             * @param valueObjectType type of row (ValueObject type)
             * @param otherGridParams optional parameters, defined on the client-side
             *
             * @return total bottom grid (server response)
             */
            @Override
            public Response loadData(
                    int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {

                // The totals are recomputed from the main grid's table model every time this
                // bottom row is reloaded, so they match whatever rows are loaded at that moment;
                // the action, paging, filter and sort arguments are not used.
                ArrayList rows = getTotalsOstatak();
                return new VOListResponse(rows, true, rows.size());
            }

        });

        gridKompenzacija.setBottomGridController(new GridController() {

            // Every cell of the totals row gets the same light gray (220, 220, 220) background,
            // whatever its column or value.
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // Bold goes to racunLevo, where getTotalsOstatak puts the label text, and to the
                // two ostatak sums; returning null for other columns leaves them to the grid's
                // normal font handling.
                if (attributeName.equals("ostatakLevo") || attributeName.equals("racunLevo") || attributeName.equals("ostatakDesno")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }

            }
        });

        //bottom kompenzacija pregled

        pregledController = new KompenzacijaPregledGridController(this);
        // The review grid mirrors the main one: KompenzacijaPregledGridController is both its
        // controller and data locator, and one locked bottom row carries a client-side total.
        gridPrikazKompenzacije.setController(pregledController);
        gridPrikazKompenzacije.setGridDataLocator(pregledController);
        gridPrikazKompenzacije.setOrderWithLoadData(false);

        gridPrikazKompenzacije.setLockedRowsOnBottom(1);
        gridPrikazKompenzacije.setBottomGridDataLocator(new GridDataLocator() {

            /**
             * Called when client side needs to reload rows for the total bottom grid.
             *
             * @param action action code (ALL/NEXT/PREVIOUS/LAST/PREVIOUS_BLOCK_ACTION/NEXT_BLOCK_ACTION
             * @param startIndex starting row index (used for pagination)
             * @param filteredColumns filtered column/operator/values (used for filtering)
             * @param currentSortedColumns sorted columns (used for sorting)
             * @param currentSortedVersusColumns asc/desc order for sorted columns (used for sorting)
             * @param valueObjectType type of row (ValueObject type)
             * @param otherGridParams optional parameters, defined on the client-side
             *
             * @return total bottom grid (server response)
             */
            @Override
            public Response loadData(
                    int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {

                // Sums iznosKompenzacije over the rows currently loaded in the review grid; the
                // request arguments are not used.
                ArrayList rows = getTotalsKompenzacija();
                return new VOListResponse(rows, true, rows.size());
            }

        });

        gridPrikazKompenzacije.setBottomGridController(new GridController() {

            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // adresaPartnera carries the label text set by getTotalsKompenzacija and
                // iznosKompenzacije the sum, so just those two cells of the totals row are bold.
                if (attributeName.equals("adresaPartnera") || attributeName.equals("iznosKompenzacije")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }

            }
        });

        // The detail form and the header form each get their own controller, both constructed with
        // this panel as their argument.
        kompenzacijaController = new KompenzacijaDetaljFrameController(this);
        formKompenzacija.setFormController(kompenzacijaController);

        kompenzacijaZaglavljeController = new KompenzacijaZaglavljeDetaljFrameController(this);
        zaglavljeForm.setFormController(kompenzacijaZaglavljeController);

        // The subject combo starts with vrsta 1, the same value uradjeneActionPerformed sets;
        // jButton2ActionPerformed switches it to 0 before reloading the list.
        comboLocatorSub = new SubjektComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        comboLocatorSub.setVrsta(1);

        // Each addCombo2ParentLink copies an attribute of the chosen lookup row into the header
        // value object under the same name; subjektiId is copied but kept hidden, and the
        // drop-down shows kratakNaziv, subjektiSifra and mesto.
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

        // No subject is given to the partner locator here; uradjeneActionPerformed filters it by
        // the selected subject and jButton2ActionPerformed passes 0 before reloading.
        comboLocatorPart = new PartnerComboDataLocator();
        partner.setComboDataLocator(comboLocatorPart);

        // Selecting a partner copies partneriId into the header value object, which
        // jButton4ActionPerformed and stampa read; the list shows name, code and place, with the
        // name column widest at 300.
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartnerKdLookupVO");
        partner.setAllColumnVisible(false);
        partner.addCombo2ParentLink("partneriId", "partneriId");
        partner.addCombo2ParentLink("partnerKratakNaziv", "partnerKratakNaziv");
        partner.setVisibleColumn("partnerKratakNaziv", true);
        partner.setPreferredWidthColumn("partnerKratakNaziv", 300);
        partner.addCombo2ParentLink("partneriSifra", "partneriSifra");
        partner.setVisibleColumn("partneriSifra", true);
        partner.setPreferredWidthColumn("partneriSifra", 50);
        partner.addCombo2ParentLink("partnerMesto", "partnerMesto");
        partner.setVisibleColumn("partnerMesto", true);
        partner.setPreferredWidthColumn("partnerMesto", 100);


        // The number combo copies broj into the header value object and shows that single column.
        comboLocatorBroj = new KompenzacijaBrojComboDataLocator();
        brojIzbor.setComboDataLocator(comboLocatorBroj);

        brojIzbor.setComboValueObjectClassName("org.alrorex.VOObjekti.pk1.KompenzacijaKdBrojVO");
        brojIzbor.setAllColumnVisible(false);
        brojIzbor.addCombo2ParentLink("broj", "broj");
        brojIzbor.addCombo2ParentLink("broj", "broj");
        brojIzbor.setVisibleColumn("broj", true);
        brojIzbor.setPreferredWidthColumn("broj", 100);
        // The tabbed pane stays hidden until prikazi, prikaziUradjene or unesenBroj makes it
        // visible, so no grid shows before a compensation is opened or started.
        brojUnos.setVisible(true);
        jTabbedPane1.setVisible(false);

        // Links the detail form to the main grid now, so the form follows grid selection as soon
        // as rows are loaded.
        poveziSaGrid();

        // Queued on the event thread, this runs after the constructor returns: the header form
        // enters INSERT mode and the first subject is selected if the combo already holds rows.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                zaglavljeForm.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });


    }

    /**
     * Returns the set object built by the latest poveziSaGrid call; a later call replaces the
     * field with a new set, and the one returned earlier is no longer linked.
     */
    public HashSet getPkKompenzacija() {
        return pkKompenzacija;
    }

    public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }

    public ComboBoxVOControl getBrojCombo() {
        return brojIzbor;
    }

    /*
     * Metod za osvezavanje toka kompenzacije
     */
    public final void reloadData() {
        // Clearing first removes the rows currently shown, so after the reload the grid holds only
        // what KompenzacijaGridController returns.
        gridKompenzacija.clearData();
        gridKompenzacija.reloadData();
    }

    public KompenzacijaDetaljFrameController getKompenzacijaDetaljFrameController() {
        return kompenzacijaController;
    }

    public Form getFormPanel() {
        return formKompenzacija;
    }

    /**
     * Returns the same Form as getZaglavljeFrame; both getters expose zaglavljeForm.
     */
    public Form getZaglavljePanel() {
        return zaglavljeForm;
    }

    public GridControl getGrid() {
        return gridKompenzacija;
    }

    public GridControl getGridPrikazKompenzacije() {
        return gridPrikazKompenzacije;
    }

    public JButton getUradjene() {
        return uradjene;
    }

    public Form getZaglavljeFrame() {
        return zaglavljeForm;
    }

    public JButton getPrikazi() {
        return prikazi;
    }

    public JTabbedPane getTabedPane() {
        return jTabbedPane1;
    }

    public PartnerComboDataLocator getComboLocatorPart() {
        return comboLocatorPart;
    }

    public NumericControl getBrojUnos() {
        return brojUnos;
    }

    public KompenzacijaBrojComboDataLocator getComboLocatorBroj() {
        return comboLocatorBroj;
    }
    /**
     * Builds and lays out every control and registers the event listeners; nothing is loaded here,
     * since both grids are set not to load data automatically.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        zaglavljeForm = new Form();
        subjekt = new ComboBoxVOControl();
        partner = new ComboBoxVOControl();
        brojIzbor = new ComboBoxVOControl();
        brojUnos = new NumericControl();
        uradjene = new JButton();
        jButton2 = new JButton();
        prikazi = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        prikaziUradjene = new JButton();
        vremeStampe = new LabelControl();
        jTabbedPane1 = new JTabbedPane();
        jPanel5 = new JPanel();
        gridKompenzacija = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        dateColumn1 = new DateColumn();
        decimalColumn1 = new DecimalColumn();
        textColumn3 = new TextColumn();
        textColumn4 = new TextColumn();
        dateColumn2 = new DateColumn();
        decimalColumn2 = new DecimalColumn();
        jPanel1 = new JPanel();
        deleteButton1 = new DeleteButton();
        filterButton2 = new FilterButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton2 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formKompenzacija = new Form();
        jPanel3 = new JPanel();
        numericControl1 = new NumericControl();
        labelControl1 = new LabelControl();
        racunLevo = new TextControl();
        labelControl2 = new LabelControl();
        labelControl3 = new LabelControl();
        dpoLevo = new DateControl();
        valutaLevo = new DateControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        iznosLevo = new NumericControl();
        numericControl3 = new NumericControl();
        labelControl6 = new LabelControl();
        labelControl7 = new LabelControl();
        oznakaLevo = new NumericControl();
        jPanel4 = new JPanel();
        racunDesno = new TextControl();
        labelControl9 = new LabelControl();
        labelControl10 = new LabelControl();
        dpoDesno = new DateControl();
        valutaDesno = new DateControl();
        labelControl11 = new LabelControl();
        labelControl12 = new LabelControl();
        iznosDesno = new NumericControl();
        ostatakDesno = new NumericControl();
        labelControl13 = new LabelControl();
        labelControl14 = new LabelControl();
        oznakaDesno = new NumericControl();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        deleteButton2 = new DeleteButton();
        filterButton1 = new FilterButton();
        reloadButton3 = new ReloadButton();
        navigatorBar3 = new NavigatorBar();
        gridPrikazKompenzacije = new GridControl();
        textColumn5 = new TextColumn();
        integerColumn2 = new IntegerColumn();
        textColumn6 = new TextColumn();
        textColumn7 = new TextColumn();
        textColumn8 = new TextColumn();
        decimalColumn3 = new DecimalColumn();
        decimalColumn4 = new DecimalColumn();

        // The header form is bound to KompenzacijaKdZaglavljeVO; each control added to it reads
        // and writes the VO attribute named by its setAttributeName.
        zaglavljeForm.setVOClassName("org.alrorex.VOObjekti.pk1.KompenzacijaKdZaglavljeVO");
        zaglavljeForm.setLayout(new GridBagLayout());

        subjekt.setAttributeName("subjektiId");
        // Header grid cells: row 0 holds uradjene at x 0, subjekt at 1, brojUnos at 2, brojIzbor
        // spanning 3 to 5 and vremeStampe spanning 6 to 7. Row 1 holds jButton2 at 0, partner
        // spanning 1 to 3, then prikazi, jButton4, jButton5 and prikaziUradjene at 4, 5, 6 and 7.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(subjekt, gridBagConstraints);

        partner.setAttributeName("partneriId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(partner, gridBagConstraints);

        brojIzbor.setAttributeName("broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(brojIzbor, gridBagConstraints);

        brojUnos.setAttributeName("broj");
        brojUnos.setHideZeroDigits(true);
        // Enter, caught on key release rather than key press, runs unesenBroj through
        // brojUnosKeyReleased.
        brojUnos.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                brojUnosKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(brojUnos, gridBagConstraints);

        // Icons load from the classpath; if a resource is missing, getResource returns null and
        // the ImageIcon constructor throws, so the panel cannot be built without these image
        // files.
        uradjene.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        uradjene.setToolTipText("<html>Prikaži formirane<br>\nkompenzacije za<br>\nsubjekt i partnera</html>"); // NOI18N
        uradjene.setMargin(new Insets(0, 0, 0, 0));
        // uradjene reloads the subject and partner lists with vrsta 1; jButton4ActionPerformed
        // also fires it through doClick after a delete.
        uradjene.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                uradjeneActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(uradjene, gridBagConstraints);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Button Add.png"))); // NOI18N
        jButton2.setToolTipText("Formiraj novu kompenzacija"); // NOI18N
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        // jButton2 resets both header lists for a new compensation, using vrsta 0 and partner
        // subject 0.
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(jButton2, gridBagConstraints);

        prikazi.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        prikazi.setToolTipText("Prikaži kompenzaciju"); // NOI18N
        prikazi.setMargin(new Insets(0, 0, 0, 0));
        // prikazi shows the first tab and reloads the main grid; unesenBroj and
        // jButton4ActionPerformed fire it with doClick.
        prikazi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikaziActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(prikazi, gridBagConstraints);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/cancel.gif"))); // NOI18N
        jButton4.setToolTipText("Uništi celu kompenzaciju"); // NOI18N
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        // jButton4 deletes the whole compensation named by the header, after a Yes/No
        // confirmation.
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(jButton4, gridBagConstraints);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        jButton5.setToolTipText("Štampaj kompenzaciju"); // NOI18N
        jButton5.setMargin(new Insets(0, 0, 0, 0));
        // jButton5 starts printing on a separate thread, so the event thread keeps running and can
        // update vremeStampe while the report is built.
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(jButton5, gridBagConstraints);

        prikaziUradjene.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        prikaziUradjene.setToolTipText("<html>Prikaži urađene<br>\nkompenzacije</html>"); // NOI18N
        prikaziUradjene.setMargin(new Insets(0, 0, 0, 0));
        // prikaziUradjene shows the second tab and reloads the review grid.
        prikaziUradjene.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikaziUradjeneActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(prikaziUradjene, gridBagConstraints);

        vremeStampe.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        zaglavljeForm.add(vremeStampe, gridBagConstraints);

        // The main grid loads only on explicit reloadData calls: from prikazi, reloadButton1,
        // reloadData() and unesenBroj.
        gridKompenzacija.setAutoLoadData(false);
        gridKompenzacija.setDeleteButton(deleteButton1);
        gridKompenzacija.setExportButton(exportButton1);
        gridKompenzacija.setFilterButton(filterButton2);
        gridKompenzacija.setNavBar(navigatorBar1);
        gridKompenzacija.setReloadButton(reloadButton1);
        gridKompenzacija.setValueObjectClassName("org.alrorex.VOObjekti.pk1.KompenzacijaKdGridVO");

        // kompenzacijeId is hidden but is the key attribute poveziSaGrid uses to match form and
        // grid rows.
        integerColumn1.setColumnName("kompenzacijeId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        gridKompenzacija.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        // Columns come in two groups of four (oznaka, racun, valuta, ostatak), first the Levo side
        // and then the Desno side, matching the two panels of the detail form.
        textColumn1.setColumnName("oznakaLevo");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Konto");
        textColumn1.setPreferredWidth(80);
        gridKompenzacija.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("racunLevo");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Račun");
        textColumn2.setPreferredWidth(120);
        gridKompenzacija.getColumnContainer().add(textColumn2);

        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("valutaLevo");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setHeaderColumnName("Valuta");
        dateColumn1.setPreferredWidth(80);
        gridKompenzacija.getColumnContainer().add(dateColumn1);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("ostatakLevo");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Ostatak");
        decimalColumn1.setPreferredWidth(120);
        gridKompenzacija.getColumnContainer().add(decimalColumn1);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("oznakaDesno");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Konto");
        textColumn3.setPreferredWidth(80);
        gridKompenzacija.getColumnContainer().add(textColumn3);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("racunDesno");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Račun");
        textColumn4.setPreferredWidth(120);
        gridKompenzacija.getColumnContainer().add(textColumn4);

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("valutaDesno");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setHeaderColumnName("Valuta");
        dateColumn2.setPreferredWidth(80);
        gridKompenzacija.getColumnContainer().add(dateColumn2);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("ostatakDesno");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Ostatak");
        decimalColumn2.setPreferredWidth(120);
        gridKompenzacija.getColumnContainer().add(decimalColumn2);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(deleteButton1);

        jPanel1.add(filterButton2);

        // This listener runs in addition to the grid's own reload-button wiring set above, and
        // relinks the form to the grid before reloading.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(navigatorBar1);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Focus moves to oznakaLevo on a mouse release over the insert button; activating the
        // button from the keyboard does not fire this listener.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        jPanel2.add(copyButton1);

        jPanel2.add(editButton2);

        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // The detail form is bound to KompenzacijaKdVO and driven by the insert, copy, edit, save
        // and reload buttons of jPanel2; the reload button also has its own listener,
        // reloadButton2ActionPerformed.
        formKompenzacija.setVOClassName("org.alrorex.VOObjekti.pk1.KompenzacijaKdVO");
        formKompenzacija.setCopyButton(copyButton1);
        formKompenzacija.setEditButton(editButton2);
        formKompenzacija.setInsertButton(insertButton1);
        formKompenzacija.setReloadButton(reloadButton2);
        formKompenzacija.setSaveButton(saveButton1);

        jPanel3.setBorder(BorderFactory.createTitledBorder("Leva strana"));
        jPanel3.setLayout(new GridBagLayout());

        // The id is displayed but stays disabled in read, edit and insert modes, so it cannot be
        // typed over.
        numericControl1.setAttributeName("kompenzacijeId");
        numericControl1.setEnabled(false);
        numericControl1.setEnabledOnEdit(false);
        numericControl1.setEnabledOnInsert(false);
        numericControl1.setLinkLabel(labelControl1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(numericControl1, gridBagConstraints);

        labelControl1.setLabel("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        racunLevo.setAttributeName("racunLevo");
        racunLevo.setLinkLabel(labelControl3);
        // Data entry runs as a chain driven by Enter on key release: oznaka moves to valuta and
        // racun moves to dpo on each side, and Enter in ostatakDesno saves the row.
        racunLevo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                racunLevoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(racunLevo, gridBagConstraints);

        labelControl2.setLabel("Oznaka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);

        labelControl3.setLabel("Račun");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        dpoLevo.setAttributeName("dpoLevo");
        dpoLevo.setLinkLabel(labelControl4);
        dpoLevo.setTextAlignment(0);
        // Focus gain resets the first-key flag and key press uses it, so on each new visit the
        // first key typed lands at the start of the date text.
        dpoLevo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                dpoLevoFocusGained(evt);
            }
        });
        dpoLevo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                dpoLevoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(dpoLevo, gridBagConstraints);

        valutaLevo.setAttributeName("valutaLevo");
        valutaLevo.setLinkLabel(labelControl5);
        valutaLevo.setTextAlignment(0);
        valutaLevo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                valutaLevoFocusGained(evt);
            }
        });
        valutaLevo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                valutaLevoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(valutaLevo, gridBagConstraints);

        labelControl4.setLabel("Dpo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("Valuta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl5, gridBagConstraints);

        // iznosLevo and numericControl3 show two decimals with digit grouping, matching the
        // two-decimal ostatak columns in the grid.
        iznosLevo.setAttributeName("iznosLevo");
        iznosLevo.setDecimals(2);
        iznosLevo.setGrouping(true);
        iznosLevo.setLinkLabel(labelControl6);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(iznosLevo, gridBagConstraints);

        numericControl3.setAttributeName("ostatakLevo");
        numericControl3.setDecimals(2);
        numericControl3.setGrouping(true);
        numericControl3.setLinkLabel(labelControl7);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(numericControl3, gridBagConstraints);

        labelControl6.setLabel("Iznos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl6, gridBagConstraints);

        labelControl7.setLabel("Ostatak");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl7, gridBagConstraints);

        // oznakaLevo is the first field of a row: insertButton1MouseReleased, snimiPodatke and
        // unesenBroj all put the focus here, and its key handler also uses Escape to leave
        // editing.
        oznakaLevo.setAttributeName("oznakaLevo");
        oznakaLevo.setGrouping(true);
        oznakaLevo.setLinkLabel(labelControl7);
        oznakaLevo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                oznakaLevoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(oznakaLevo, gridBagConstraints);

        jPanel4.setBorder(BorderFactory.createTitledBorder("Desna strana"));
        jPanel4.setLayout(new GridBagLayout());

        racunDesno.setAttributeName("racunDesno");
        racunDesno.setLinkLabel(labelControl10);
        racunDesno.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                racunDesnoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(racunDesno, gridBagConstraints);

        labelControl9.setLabel("Oznaka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl9, gridBagConstraints);

        labelControl10.setLabel("Račun");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl10, gridBagConstraints);

        dpoDesno.setAttributeName("dpoDesno");
        dpoDesno.setLinkLabel(labelControl11);
        dpoDesno.setTextAlignment(0);
        dpoDesno.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                dpoDesnoFocusGained(evt);
            }
        });
        dpoDesno.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                dpoDesnoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(dpoDesno, gridBagConstraints);

        valutaDesno.setAttributeName("valutaDesno");
        valutaDesno.setLinkLabel(labelControl12);
        valutaDesno.setTextAlignment(0);
        valutaDesno.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                valutaDesnoFocusGained(evt);
            }
        });
        valutaDesno.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                valutaDesnoKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(valutaDesno, gridBagConstraints);

        labelControl11.setLabel("Dpo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl11, gridBagConstraints);

        labelControl12.setLabel("Valuta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl12, gridBagConstraints);

        iznosDesno.setAttributeName("iznosDesno");
        iznosDesno.setDecimals(2);
        iznosDesno.setGrouping(true);
        iznosDesno.setLinkLabel(labelControl13);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(iznosDesno, gridBagConstraints);

        ostatakDesno.setAttributeName("ostatakDesno");
        ostatakDesno.setDecimals(2);
        ostatakDesno.setGrouping(true);
        ostatakDesno.setLinkLabel(labelControl14);
        // ostatakDesno is the last field of a row; Enter here saves the row and opens the next
        // insert through snimiPodatke.
        ostatakDesno.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                ostatakDesnoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(ostatakDesno, gridBagConstraints);

        labelControl13.setLabel("Iznos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl13, gridBagConstraints);

        labelControl14.setLabel("Ostatak");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(labelControl14, gridBagConstraints);

        oznakaDesno.setAttributeName("oznakaDesno");
        oznakaDesno.setGrouping(true);
        oznakaDesno.setLinkLabel(labelControl14);
        oznakaDesno.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                oznakaDesnoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel4.add(oznakaDesno, gridBagConstraints);

        // The left and right panels sit side by side at preferred width; linkSize gives them the
        // same height so their borders line up.
        GroupLayout formKompenzacijaLayout = new GroupLayout(formKompenzacija);
        formKompenzacija.setLayout(formKompenzacijaLayout);
        formKompenzacijaLayout.setHorizontalGroup(
                formKompenzacijaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formKompenzacijaLayout.createSequentialGroup().addContainerGap().addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        formKompenzacijaLayout.setVerticalGroup(
                formKompenzacijaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formKompenzacijaLayout.createSequentialGroup().addContainerGap().addGroup(formKompenzacijaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

        formKompenzacijaLayout.linkSize(SwingConstants.VERTICAL, new Component[]{jPanel3, jPanel4});

        // The first tab stacks the grid toolbar, the grid, the form toolbar and the detail form;
        // the grid alone grows vertically from a preferred height of 159, and widths of 838, 332
        // and 424 are fixed.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 858, Short.MAX_VALUE).addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap().addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(gridKompenzacija, GroupLayout.PREFERRED_SIZE, 838, GroupLayout.PREFERRED_SIZE).addComponent(formKompenzacija, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 332, GroupLayout.PREFERRED_SIZE).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 424, GroupLayout.PREFERRED_SIZE)).addContainerGap())));
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 394, Short.MAX_VALUE).addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel5Layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(gridKompenzacija, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(formKompenzacija, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap())));

        // Tab index 0; prikaziActionPerformed selects it by that index, so adding a tab before it
        // would change which panel is shown.
        jTabbedPane1.addTab("Kompenzacija", jPanel5);

        jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel7.add(deleteButton2);

        jPanel7.add(filterButton1);

        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel7.add(reloadButton3);

        jPanel7.add(navigatorBar3);

        // The review grid also loads only on request, from prikaziUradjene and reloadButton3.
        gridPrikazKompenzacije.setAutoLoadData(false);
        gridPrikazKompenzacije.setDeleteButton(deleteButton2);
        gridPrikazKompenzacije.setFilterButton(filterButton1);
        gridPrikazKompenzacije.setNavBar(navigatorBar3);
        gridPrikazKompenzacije.setReloadButton(reloadButton3);
        gridPrikazKompenzacije.setValueObjectClassName("org.alrorex.VOObjekti.pk1.KompenzacijaKdPregledGridVO");

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("sifraPartnera");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Šifra");
        textColumn5.setPreferredWidth(60);
        gridPrikazKompenzacije.getColumnContainer().add(textColumn5);

        // partneriId is kept as a hidden column, so each review row carries the partner key along
        // with the visible code, name, place and address.
        integerColumn2.setColumnName("partneriId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("Id");
        integerColumn2.setPreferredWidth(80);
        gridPrikazKompenzacije.getColumnContainer().add(integerColumn2);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nazivPartnera");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv");
        textColumn6.setPreferredWidth(250);
        gridPrikazKompenzacije.getColumnContainer().add(textColumn6);

        textColumn7.setColumnFilterable(true);
        textColumn7.setColumnName("mestoPartnera");
        textColumn7.setColumnSortable(true);
        textColumn7.setHeaderColumnName("Mesto");
        gridPrikazKompenzacije.getColumnContainer().add(textColumn7);

        textColumn8.setColumnFilterable(true);
        textColumn8.setColumnName("adresaPartnera");
        textColumn8.setColumnSortable(true);
        textColumn8.setHeaderColumnName("Adresa");
        textColumn8.setPreferredWidth(150);
        gridPrikazKompenzacije.getColumnContainer().add(textColumn8);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("broj");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setHeaderColumnName("Broj");
        decimalColumn3.setPreferredWidth(80);
        gridPrikazKompenzacije.getColumnContainer().add(decimalColumn3);

        // iznosKompenzacije is the one column here with two decimals and grouping; broj above uses
        // a decimal column with default settings.
        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("iznosKompenzacije");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Iznos");
        decimalColumn4.setPreferredWidth(150);
        gridPrikazKompenzacije.getColumnContainer().add(decimalColumn4);

        // The second tab places its toolbar above the review grid, which takes the remaining width
        // and height.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addComponent(gridPrikazKompenzacije, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()).addGroup(jPanel6Layout.createSequentialGroup().addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 315, GroupLayout.PREFERRED_SIZE).addGap(527, 527, 527)))));
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel6Layout.createSequentialGroup().addContainerGap().addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(gridPrikazKompenzacije, GroupLayout.DEFAULT_SIZE, 334, Short.MAX_VALUE).addContainerGap()));

        // Tab index 1, selected by prikaziUradjeneActionPerformed.
        jTabbedPane1.addTab("Urađene kompenzacije", jPanel6);

        // The panel itself stacks the header form above the tabbed pane, which is fixed at 857
        // wide.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(zaglavljeForm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 857, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(zaglavljeForm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jTabbedPane1).addContainerGap()));
    }

    private void uradjeneActionPerformed(ActionEvent evt) {//GEN-FIRST:event_uradjeneActionPerformed
        // Order matters: the subject list is reloaded and its first entry selected before the
        // header value object is read, so the partner list is filtered by the subject just
        // selected. With no subjects, the filter uses whatever subjektiId the header VO already
        // held.
        comboLocatorSub.setVrsta(1);
        subjekt.reloadItems();
        if (subjekt.getRowCount() > 0) {
            subjekt.setSelectedIndex(0);
        }

        KompenzacijaKdZaglavljeVO vo = (KompenzacijaKdZaglavljeVO) zaglavljeForm.getVOModel().getValueObject();
        comboLocatorPart.setSubjekt(vo.getSubjektiId());
        partner.reloadItems();
        if (partner.getRowCount() > 0) {
            partner.setSelectedIndex(0);
        }

    }//GEN-LAST:event_uradjeneActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Subjects load with vrsta 0, and the partner list gets subject 0 instead of the selected
        // subject; the first entry of each is selected if the list has rows.
        comboLocatorSub.setVrsta(0);
        subjekt.reloadItems();
        if (subjekt.getRowCount() > 0) {
            subjekt.setSelectedIndex(0);
        }

        comboLocatorPart.setSubjekt(0);
        partner.reloadItems();
        if (partner.getRowCount() > 0) {
            partner.setSelectedIndex(0);
        }
    }//GEN-LAST:event_jButton2ActionPerformed

    private void prikaziActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikaziActionPerformed
        // Makes the tabs visible with the first tab selected, then clears and reloads the main
        // grid.
        jTabbedPane1.setVisible(true);
        jTabbedPane1.setSelectedIndex(0);
        gridKompenzacija.clearData();
        gridKompenzacija.reloadData();
    }//GEN-LAST:event_prikaziActionPerformed

    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        // Puts the cursor in the first field of the new row after a mouse-driven insert.
        oznakaLevo.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    /**
     * Resets the flag so dpoLevoKeyPressed moves the caret on the next key.
     */
    private void dpoLevoFocusGained(FocusEvent evt) {//GEN-FIRST:event_dpoLevoFocusGained
        prviDpoLevo = 0;
    }//GEN-LAST:event_dpoLevoFocusGained

    /**
     * On the first key after focus, the caret goes to the start before the key is handled, so
     * typing begins at the start of the date text; the flag then blocks this until focus returns.
     */
    private void dpoLevoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_dpoLevoKeyPressed
        if (prviDpoLevo == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDpoLevo = 1;
        }
    }//GEN-LAST:event_dpoLevoKeyPressed

    private void valutaLevoFocusGained(FocusEvent evt) {//GEN-FIRST:event_valutaLevoFocusGained
        prviValutaLevo = 0;
    }//GEN-LAST:event_valutaLevoFocusGained

    /**
     * Same first-key caret rule as dpoLevoKeyPressed, tracked in its own flag; the cast requires
     * the event's component to be a text component, or it throws ClassCastException.
     */
    private void valutaLevoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_valutaLevoKeyPressed
        if (prviValutaLevo == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviValutaLevo = 1;
        }
}//GEN-LAST:event_valutaLevoKeyPressed

    private void valutaDesnoFocusGained(FocusEvent evt) {//GEN-FIRST:event_valutaDesnoFocusGained
        prviValutaDesno = 0;
    }//GEN-LAST:event_valutaDesnoFocusGained

    /**
     * Same first-key caret rule for valutaDesno, using prviValutaDesno, which
     * valutaDesnoFocusGained resets.
     */
    private void valutaDesnoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_valutaDesnoKeyPressed
        if (prviValutaDesno == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviValutaDesno = 1;
        }
    }//GEN-LAST:event_valutaDesnoKeyPressed

    private void dpoDesnoFocusGained(FocusEvent evt) {//GEN-FIRST:event_dpoDesnoFocusGained
        prviDpoDesno = 0;
    }//GEN-LAST:event_dpoDesnoFocusGained

    /**
     * Same first-key caret rule for dpoDesno, using prviDpoDesno, which dpoDesnoFocusGained
     * resets.
     */
    private void dpoDesnoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_dpoDesnoKeyPressed
        if (prviDpoDesno == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDpoDesno = 1;
        }
    }//GEN-LAST:event_dpoDesnoKeyPressed

    /**
     * Enter moves from racunLevo to dpoLevo; other keys are left to the field.
     */
    private void racunLevoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_racunLevoKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            dpoLevo.requestFocus();
        }
    }//GEN-LAST:event_racunLevoKeyReleased

    /**
     * Enter moves from racunDesno to dpoDesno on the right-hand panel.
     */
    private void racunDesnoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_racunDesnoKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            dpoDesno.requestFocus();
        }
    }//GEN-LAST:event_racunDesnoKeyReleased

    private void ostatakDesnoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_ostatakDesnoKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // When the form holds unsaved changes, focus goes back to oznakaLevo first;
            // snimiPodatke then saves, starts a new insert and focuses oznakaLevo again.
            if (formKompenzacija.isChanged() == true) {
                oznakaLevo.requestFocus();
            }
            snimiPodatke();
        }
    }//GEN-LAST:event_ostatakDesnoKeyReleased

    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        // On No nothing changes. On Yes the form goes read-only, and it is relinked and reloaded
        // from the grid only when the grid has rows, so with an empty grid it stays read-only
        // without a reload.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                "Da li obustavljate promerne ?",
                "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {

            formKompenzacija.setMode(Consts.READONLY);
            if (gridKompenzacija.getVOListTableModel().getRowCount() > 0) {
                formKompenzacija.setMode(Consts.READONLY);
                poveziSaGrid();
                formKompenzacija.reload();
            }
        } else {
            return;
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Relinks the form before the reload, so the form follows the freshly loaded rows.
        poveziSaGrid();
        gridKompenzacija.clearData();
        gridKompenzacija.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Deletes every row of kompenzacije_kd that has the header's subject, partner and number, after
     * the user confirms. The connection is committed in finally, so the commit is attempted even
     * after a failed delete.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed

        NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                "Da li uništavate celu kompenzaciju ?",
                "Uništenje kompenzacije",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {

            PreparedStatement stmt = null;
            try {
                String sql;
                // Parameters are bound from the header value object, not from the grid selection,
                // so the grid's current row has no effect on what is deleted.
                sql = "delete from kompenzacije_kd WHERE subjekti_id = ? AND partneri_id = ? AND broj = ?";
                stmt = conn.prepareStatement(sql);
                KompenzacijaKdZaglavljeVO vo = (KompenzacijaKdZaglavljeVO) zaglavljeForm.getVOModel().getValueObject();
                stmt.setInt(1, vo.getSubjektiId());
                stmt.setInt(2, vo.getPartneriId());
                stmt.setInt(3, vo.getBroj());
                stmt.execute();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } finally {
                try {
                    // If prepareStatement threw, stmt is still null here and there is nothing to
                    // close.
                    if (stmt != null) stmt.close();
                    conn.commit();
                } catch (SQLException ex) {
                }
            }
            // After the delete, uradjene reloads the subject and partner lists and then prikazi
            // reloads the grid; doClick runs both synchronously on the event thread, in that
            // order.
            uradjene.doClick();
            prikazi.doClick();
        } else {
            return;
        }

    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        // The print work runs on a new plain thread, not the event thread, so the panel keeps
        // handling events while the report is compiled and filled.
        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                // A NetBeans progress handle and a status-bar message mark the print as running;
                // the handle is finished after stampa returns.
                ProgressHandle p =
                        ProgressHandleFactory.createHandle("Pripremam štampu", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Pripremam štampu...");
                stampa();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButton5ActionPerformed

    private void prikaziUradjeneActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikaziUradjeneActionPerformed
        // Makes the tabs visible on the second tab, then clears and reloads the review grid.
        jTabbedPane1.setVisible(true);
        jTabbedPane1.setSelectedIndex(1);
        gridPrikazKompenzacije.clearData();
        gridPrikazKompenzacije.reloadData();
    }//GEN-LAST:event_prikaziUradjeneActionPerformed

    private void brojUnosKeyReleased(KeyEvent evt) {//GEN-FIRST:event_brojUnosKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            unesenBroj();
        }
    }//GEN-LAST:event_brojUnosKeyReleased

    private void oznakaDesnoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_oznakaDesnoKeyReleased
        // Enter moves from oznakaDesno to valutaDesno, starting the right-hand side of the row.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            valutaDesno.requestFocus();
        }
    }//GEN-LAST:event_oznakaDesnoKeyReleased

    private void oznakaLevoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_oznakaLevoKeyReleased
        // Escape drops editing only when the grid has a row to reload from; Escape and Enter are
        // checked independently of each other.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE && gridKompenzacija.getVOListTableModel().getRowCount() > 0) {
            formKompenzacija.setMode(Consts.READONLY);
            formKompenzacija.reload();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            valutaLevo.requestFocus();
        }
    }//GEN-LAST:event_oznakaLevoKeyReleased

    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        // Manual reload of the review grid, which does not load on its own.
        gridPrikazKompenzacije.clearData();
        gridPrikazKompenzacije.reloadData();
    }//GEN-LAST:event_reloadButton3ActionPerformed

    public void snimiPodatke() {
        // Save must run before insert, so the edited row is stored before the form switches to a
        // new empty record; focus then returns to the first field for the next row.
        saveButton1.execute();
        insertButton1.execute();
        oznakaLevo.requestFocus();
    }

    //Kreiranje parametara za footer potrebnih za obracun
    private ArrayList getTotalsOstatak() {

        // Builds the single totals row, with its label in racunLevo, which the bottom grid
        // controller shows in bold. Null remainders are skipped: left values 1200.00 and null with
        // right values 300.00 and 450.50 give 1200.00 and 750.50, and an empty grid gives 0 on
        // both sides.
        ArrayList rows = new ArrayList();
        KompenzacijaKdGridVO vo = new KompenzacijaKdGridVO();
        vo.setRacunLevo("Ukupno");

        BigDecimal totalLevo = new BigDecimal(0);
        BigDecimal totalDesno = new BigDecimal(0);
        // Loops over the rows held in the grid's table model, reading each as
        // KompenzacijaKdGridVO.
        for (int i = 0; i < gridKompenzacija.getVOListTableModel().getRowCount(); i++) {
            KompenzacijaKdGridVO testVO = (KompenzacijaKdGridVO) gridKompenzacija.getVOListTableModel().getObjectForRow(i);
            if (testVO.getOstatakLevo() != null) {
                totalLevo = totalLevo.add(testVO.getOstatakLevo());
            }
            if (testVO.getOstatakDesno() != null) {
                totalDesno = totalDesno.add(testVO.getOstatakDesno());
            }

        }
        vo.setOstatakLevo(totalLevo);
        vo.setOstatakDesno(totalDesno);
        rows.add(vo);
        return rows;
    }

    private ArrayList getTotalsKompenzacija() {

        ArrayList rows = new ArrayList();
        // Same totals pattern for the review grid: the label goes into adresaPartnera and the sum
        // of non-null iznosKompenzacije values into one row; totalLevo here holds that single sum.
        KompenzacijaKdPregledGridVO vo = new KompenzacijaKdPregledGridVO();
        vo.setAdresaPartnera("Ukupno");

        BigDecimal totalLevo = new BigDecimal(0);
        for (int i = 0; i < gridPrikazKompenzacije.getVOListTableModel().getRowCount(); i++) {
            KompenzacijaKdPregledGridVO testVO = (KompenzacijaKdPregledGridVO) gridPrikazKompenzacije.getVOListTableModel().getObjectForRow(i);
            if (testVO.getIznosKompenzacije() != null) {
                totalLevo = totalLevo.add(testVO.getIznosKompenzacije());
            }

        }
        vo.setIznosKompenzacije(totalLevo);
        rows.add(vo);
        return rows;
    }

    public final void poveziSaGrid() {
        // A new set is built on each call, and the form is relinked to the main grid with
        // navigatorBar2 as its navigator; a set returned earlier by getPkKompenzacija is no longer
        // the one in use.
        pkKompenzacija = new HashSet();
        pkKompenzacija.add("kompenzacijeId");

        formKompenzacija.linkGrid(gridKompenzacija, pkKompenzacija, true, true, true, navigatorBar2);
    }

    public void stampa() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits pad minutes and seconds, so 65 seconds shows as 01:05.
            format.setMinimumIntegerDigits(2);

            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new java.awt.Font("Tahoma", 0, 12));

            // shows elapsed time (mm:ss) while the report is being prepared
            final Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Elapsed milliseconds split into whole minutes and the seconds left over:
                    // after 125400 ms, minutes is 125400 / 60000 = 2 and seconds is 5400 / 1000 =
                    // 5, shown as 02:05.
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            // Zero initial delay makes the first tick fire right away; the Swing timer ticks on
            // the event thread and is stopped once the viewer has been handed the report.
            tim.setInitialDelay(0);
            tim.start();
            // Report parameters come from the header value object, so the printed compensation is
            // the one whose subject, partner and number are in the header at this moment.
            KompenzacijaKdZaglavljeVO vo = (KompenzacijaKdZaglavljeVO) zaglavljeForm.getVOModel().getValueObject();

            InputStream reportTemplate;
            // The template is read from a report path and compiled on every print, then filled
            // using a connection from Konekcija, not the conn field.
            reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/KompenzacijaKdUradjena.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", vo.getSubjektiId());
            params.put("partner", vo.getPartneriId());
            params.put("broj", vo.getBroj());
            // Subreport and logo directories are resolved at print time and passed as the
            // SUBREPORT_DIR and LOGO_DIR parameters.
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            // The filled report is shown in a JRViewer through PogledStampaJasper under its window
            // title.
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            tim.stop();

        } catch (JRException ex) {
            // Compile or fill failures are logged at SEVERE with the exception; nothing is shown
            // to the user here.
            Logger.getLogger(KompenzacijaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Takes the number typed into brojUnos and either opens the existing compensation with that
     * number for the selected subject or starts a new one. A text without a decimal point is
     * used whole. Only SQLException is caught here.
     */
    public void unesenBroj() {
        try {
            // Drops the fraction part of the displayed text: '12.00' gives '12', and '7' stays
            // '7'.
            int tacka = brojUnos.getText().indexOf('.');
            String izracunatBroj = tacka < 0 ? brojUnos.getText() : brojUnos.getText().substring(0, tacka);
            KompenzacijaKdZaglavljeVO voz = (KompenzacijaKdZaglavljeVO) zaglavljeForm.getVOModel().getValueObject();


            // The parsed number is stored in the header value object, which
            // jButton4ActionPerformed and stampa read as broj.
            voz.setBroj(Integer.parseInt(izracunatBroj));
            int selektovanSubjekt = voz.getSubjektiId();
            int unesenBrojInt = voz.getBroj();

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT DISTINCT kompenzacije_kd.partneri_id,kompenzacije_kd.broj FROM kompenzacije_kd " + "WHERE kompenzacije_kd.subjekti_id = " + selektovanSubjekt + " AND kompenzacije_kd.broj = " + unesenBrojInt);
            boolean imaBroj = false;

            // Just the first result row is used; its partneriId is put into the partner combo so
            // the header matches the existing compensation before it is displayed.
            if (rset.next()) {
                partner.setValue(rset.getInt(1));
                imaBroj = true;
            }
            // An existing number opens read-only and shows the grid through prikazi; an unknown
            // number shows the tabs, reloads the grid and starts a new insert with focus on
            // oznakaLevo.
            if (imaBroj) {
                formKompenzacija.setMode(Consts.READONLY);
                prikazi.doClick();
            } else {

                jTabbedPane1.setVisible(true);
                gridKompenzacija.clearData();
                gridKompenzacija.reloadData();

                insertButton1.execute();
                oznakaLevo.requestFocus();
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
