/*
 * Shows, for a period, per-article quantities for a cooperant in a grid, with a bold grey totals
 * row and a card that opens under a row, and prints two JasperReports reports. The header form
 * holds the subject, object, cooperant and period; its combos copy the chosen lookup rows into a
 * KooperantIzvestajiZaglavljeVO. napuniTabelu pushes the header and reloads the grid through
 * PrometKooperantUsurGridController, and the bottom grid sums the main grid's rows into one
 * "Ukupno" row. Toolbar buttons start a new thread with a progress handle for loading and for each
 * report; both report methods read the header VO, compile and fill a template over the shared
 * connection, then ask whether to preview or print. jBint must run after initComponents, because
 * it wires locators and controllers onto the controls that initComponents creates.
 */
package org.alrorex.usur.izvestaji;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.usur.KooperantIzvestajiZaglavljeVO;
import org.alrorex.VOObjekti.usur.PrometKooperantArtikalGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ObjektVpComboDataLocator;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.usur.KooperantiComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.NbBundle;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.ExpandableRowController;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.table.model.client.VOListTableModel;
import org.openswing.swing.util.java.Consts;

/**
 * Holds its controls and the controllers built in jBint, and gives other code access to both
 * through the getters below.
 */
public class PrometKooperantUsurPanel extends JPanel {

    /**
     * Built in jBint with a reference to this panel and set as both the grid's controller and its
     * data locator, so every main-grid load goes through it.
     */
    PrometKooperantUsurGridController gridController = null;
    /**
     * Set as the header form's controller in jBint; it also receives this panel.
     */
    KooperantPrometZaglavljeController zaglavljeController = null;
    /**
     * Combo lookups; the object and cooperant locators are also returned by getters, so code
     * holding this panel uses the same instances as the combos.
     */
    SubjektComboDataLocator comboLocatorSub = null;
    ObjektVpComboDataLocator comboLocatorObjekt = null;
    KooperantiComboDataLocator comboLocatorKooperant = null;
    /**
     * Reset by krajnjiDatumFocusGained and set to 1 by krajnjiDatumKeyPressed; while it is 0, the
     * next key pressed in the end-date field first moves the caret to position 0.
     */
    private int prviPocetniDatum = 0;
    /**
     * Same first-key flag, but driven by the pocetniDatum focus and key handlers.
     */
    private int prviKrajnjiDatum = 0;
    private int prviDatumKnjizenja = 0;
    private int prviDatumUplate = 0;
    int id = 0;
    HashSet pkTarife;
    int tarifeSifra = 0;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn5;
    private DecimalColumn decimalColumn6;
    private ExportButton exportButton2;
    private FilterButton filterButton2;
    private Form formZaglavlje;
    private GridControl grid;
    private IntegerColumn integerColumn1;
    private JButton izaberiCenovnik2;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private TextColumn kontoId;
    private ComboBoxVOControl kooperant;
    private DateControl krajnjiDatum;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private NavigatorBar navigatorBar2;
    private ComboBoxVOControl objekat;
    private CheckBoxControl odabranObjekt;
    private DateControl pocetniDatum;
    private JButton prikaziKnjigu;
    private ReloadButton reloadButton2;
    private JButton stampaKnjige;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private LabelControl vremeStampe;

    /**
     * All setup happens in jBint. The only deferred steps are the INSERT mode and the first
     * subject selection, which are queued to the event thread.
     */
    public PrometKooperantUsurPanel() {
        jBint();
    }

    /**
     * Order matters here: initComponents creates every control, and only then can the header
     * controller, the three combo lookups and the grid controllers be attached to them.
     */
    private void jBint() {
        this.initComponents();
            // The header controller gets this panel and is set on the form before the combos are
            // configured.
            zaglavljeController = new KooperantPrometZaglavljeController(this);
            formZaglavlje.setFormController(zaglavljeController);

            // addCombo2ParentLink maps a lookup attribute to the header VO attribute of the same
            // name. Choosing a subject therefore fills subjektiId and kratakNaziv, which the print
            // methods later read as report parameters.
            comboLocatorSub = new SubjektComboDataLocator();
            subjekt.setComboDataLocator(comboLocatorSub);
            subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
            // Hides every lookup column first, so only the columns turned back on with
            // setVisibleColumn appear; subjektiId is linked but stays hidden.
            subjekt.setAllColumnVisible(false);
            subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
            subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
            subjekt.setVisibleColumn("kratakNaziv", true);
            subjekt.setPreferredWidthColumn("kratakNaziv", 120);
            subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
            subjekt.setVisibleColumn("subjektiSifra", true);
            subjekt.setPreferredWidthColumn("subjektiSifra", 30);
            subjekt.addCombo2ParentLink("mesto", "mesto");
            subjekt.setVisibleColumn("mesto", true);
            subjekt.setPreferredWidthColumn("mesto", 80);

            // Object lookup: objektiId is copied into the header but not shown, while the code and
            // name are shown at 35 and 160 pixels.
            comboLocatorObjekt = new ObjektVpComboDataLocator();
            objekat.setComboDataLocator(comboLocatorObjekt);
            objekat.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
            objekat.setAllColumnVisible(false);
            objekat.addCombo2ParentLink("objektiId", "objektiId");
            objekat.addCombo2ParentLink("objektiSifra", "objektiSifra");
            objekat.setVisibleColumn("objektiSifra", true);
            objekat.setPreferredWidthColumn("objektiSifra", 35);
            objekat.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
            objekat.setVisibleColumn("objektiNaziv", true);
            objekat.setPreferredWidthColumn("objektiNaziv", 160);

            // Cooperant lookup: id, name, registration number and place are linked into the header
            // VO. stampaPrometaKooperant passes the same four values to its report.
            comboLocatorKooperant = new KooperantiComboDataLocator();
            kooperant.setComboDataLocator(comboLocatorKooperant);
            kooperant.setComboValueObjectClassName("org.alrorex.VOObjekti.usur.KooperantiLookupVO");
            kooperant.setAllColumnVisible(false);
            kooperant.addCombo2ParentLink("kooperantiId", "kooperantiId");
            kooperant.addCombo2ParentLink("nazivKooperanta", "nazivKooperanta");
            kooperant.setVisibleColumn("nazivKooperanta", true);
            kooperant.setPreferredWidthColumn("nazivKooperanta", 160);
            kooperant.addCombo2ParentLink("maticniBrojKooperanta", "maticniBrojKooperanta");
            kooperant.setVisibleColumn("maticniBrojKooperanta", true);
            kooperant.setPreferredWidthColumn("maticniBrojKooperanta", 100);
            kooperant.addCombo2ParentLink("mestoKooperanta", "mestoKooperanta");
            kooperant.setVisibleColumn("mestoKooperanta", true);
            kooperant.setPreferredWidthColumn("mestoKooperanta", 110);

            // One instance serves as both controller and data locator, so load behaviour and row
            // events share its state.
            gridController = new PrometKooperantUsurGridController(this);
            grid.setController(gridController);
            grid.setGridDataLocator(gridController);
            grid.setOrderWithLoadData(false);
            // Jedan zakljucani red na dnu tabele prikazuje ukupne vrednosti
            grid.setLockedRowsOnBottom(1);
            // Column 0 is artikliId, the first column added in initComponents, so the expand
            // control sits there. A card opens below its row instead of replacing it, and only one
            // card is open at a time.
            grid.setExpandableColumn(0);
            grid.setOverwriteRowWhenExpanding(false);
            grid.setSingleExpandableRow(true);

            // Ignores paging, filters and sorting and always answers with the single totals row
            // built from the main grid's current model, with its size as the result length.
            grid.setBottomGridDataLocator(new GridDataLocator() {

                @Override
                public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                    // Because this reads the main grid's model, the totals match whatever rows
                    // that grid holds when the bottom grid loads.
                    ArrayList rows = getTotalsVrednostStavke();
                    return new VOListResponse(rows, true, rows.size());
                }

            });
            // Styles only the bottom totals grid, leaving the main grid's cells alone.
            grid.setBottomGridController(new GridController() {

                @Override
                public Color getBackgroundColor(int row, String attributedName, Object value) {
                    // Every cell of the totals row gets the same light grey, whatever its column
                    // or value.
                    return new Color(220, 220, 220);
                }

                // Bold, same face and size, for the six quantity columns and for nazivArtikla,
                // which holds the "Ukupno" label. Other columns, such as artikliId and jedMere,
                // get null here instead of a bold font.
                public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                    // These names must match the attribute names of the decimal columns. A new
                    // summed column has to be added both here and in getTotalsVrednostStavke to
                    // show up bold and filled.
                    if (attributeName.equals("kolicinaBruto")
                            || attributeName.equals("kolicinaPrimese")
                            || attributeName.equals("kolicinaNeto")
                            || attributeName.equals("izdataKolicina")
                            || attributeName.equals("obracunKolicina")
                            || attributeName.equals("saldo")
                            || attributeName.equals("nazivArtikla")) {
                        return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                    } else {
                        return null;
                    }
                }
            });


            /// Ovo je za dodatne informacije koje se prikazuju klikom na polje sa informacijama
            grid.setOverwriteRowWhenExpanding(false);
            grid.setSingleExpandableRow(true);
            // Decides which rows can open the cooperant-article card and what the card contains.
            grid.setExpandableRowController(new ExpandableRowController() {
                public boolean isRowExpandable(VOListTableModel model, int rowNum) {
                    // The cast relies on the grid's value object class set in initComponents; only
                    // rows whose VO reports hasOrderRows get an expand control.
                    return ((PrometKooperantArtikalGridVO) model.getObjectForRow(rowNum)).isHasOrderRows();
                }

                // A new card is built on each expansion, so it always reflects the header's
                // current subject, cooperant and period together with the clicked row.
                public JComponent getComponentToShow(VOListTableModel model, int rowNum) {
                    PrometKooperantArtikalGridVO vo = (PrometKooperantArtikalGridVO) model.getObjectForRow(rowNum);
                    // The header values are read at the moment of expanding, not from the time the
                    // grid was last loaded.
                    KooperantIzvestajiZaglavljeVO voz = (KooperantIzvestajiZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
                    KarticaKooperantArtikalPanel p = new KarticaKooperantArtikalPanel(voz.getSubjektiId(), voz.getKooperantiId(), vo, voz.getPocetniDatum(), voz.getKrajnjiDatum());
                    // Fixed 400x400 preferred size for the area the card takes under the row.
                    p.setPreferredSize(new Dimension(400, 400));
                    return p;
                }

                // After expanding, focus goes to the card's inner grid rather than to the card
                // panel itself.
                public Component getFocusableComponent(JComponent showedComponent) {
                    KarticaKooperantArtikalPanel p = (KarticaKooperantArtikalPanel) showedComponent;
                    return p.getGridKartica();
                }

            });
            // Runs after the current event-queue work, once the panel is built and the combos have
            // been given their locators.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    // 1 = rezim unosa
                    formZaglavlje.setMode(Consts.INSERT);
                    // Guards against an empty subject list; otherwise the first subject is
                    // selected, which fills its linked header attributes.
                    if (subjekt.getRowCount() > 0) {
                        subjekt.setSelectedIndex(0);
                    }
                }
            });
    }

    /**
     * Getters expose the controls and locators to code holding a reference to this panel; jBint
     * hands such a reference to both controllers.
     */
    public GridControl getGrid() {
        return grid;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getObjektCombo() {
        return objekat;
    }

    public ObjektVpComboDataLocator getObjektComboLocator() {
        return comboLocatorObjekt;
    }

    public ComboBoxVOControl getKooperantCombo() {
        return kooperant;
    }

    public KooperantiComboDataLocator getKooperantComboLocator() {
        return comboLocatorKooperant;
    }

    public DateControl getPocetniDatum() {
        return pocetniDatum;
    }

    public DateControl getKrajnjiDatum() {
        return krajnjiDatum;
    }

    public CheckBoxControl getOdabranObjekt() {
        return odabranObjekt;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        kontoId = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        decimalColumn4 = new DecimalColumn();
        decimalColumn5 = new DecimalColumn();
        decimalColumn6 = new DecimalColumn();
        formZaglavlje = new Form();
        labelControl1 = new LabelControl();
        subjekt = new ComboBoxVOControl();
        labelControl2 = new LabelControl();
        krajnjiDatum = new DateControl();
        pocetniDatum = new DateControl();
        objekat = new ComboBoxVOControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
        kooperant = new ComboBoxVOControl();
        odabranObjekt = new CheckBoxControl();
        jPanel2 = new JPanel();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        exportButton2 = new ExportButton();
        navigatorBar2 = new NavigatorBar();
        jPanel4 = new JPanel();
        prikaziKnjigu = new JButton();
        stampaKnjige = new JButton();
        izaberiCenovnik2 = new JButton();
        vremeStampe = new LabelControl();

        // With auto-load off, the grid stays empty until napuniTabelu or the reload button asks
        // for data.
        grid.setAutoLoadData(false);
        grid.setExportButton(exportButton2);
        grid.setFilterButton(filterButton2);
        grid.setNavBar(navigatorBar2);
        grid.setReloadButton(reloadButton2);
        // Every row is cast to this class in the totals method and in the expandable-row
        // controller.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.usur.PrometKooperantArtikalGridVO");

        // Added first, so it becomes column 0, the expandable column chosen in jBint.
        integerColumn1.setColumnName("artikliId");
        integerColumn1.setHeaderColumnName("Šifra");
        integerColumn1.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivArtikla");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv artikla");
        textColumn1.setPreferredWidth(200);
        grid.getColumnContainer().add(textColumn1);

        kontoId.setColumnFilterable(true);
        // The field named kontoId is bound to the jedMere attribute and shows the unit of measure.
        kontoId.setColumnName("jedMere");
        kontoId.setColumnSortable(true);
        kontoId.setHeaderColumnName("Jmer");
        kontoId.setPreferredWidth(40);
        grid.getColumnContainer().add(kontoId);

        // Each quantity column shows three decimals with grouping and blanks trailing zero digits;
        // its column name is also used in getFont and in the totals method.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("kolicinaBruto");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(3);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Količina Bruto");
        decimalColumn1.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("kolicinaPrimese");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Primese");
        decimalColumn2.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn2);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("kolicinaNeto");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(3);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Neto");
        decimalColumn3.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn3);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("obracunKolicina");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(3);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("ObračunKoličina");
        decimalColumn4.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn4);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("izdataKolicina");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(3);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Izdata Količina");
        decimalColumn5.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn5);

        decimalColumn6.setColumnFilterable(true);
        decimalColumn6.setColumnName("saldo");
        decimalColumn6.setColumnSortable(true);
        decimalColumn6.setDecimals(3);
        decimalColumn6.setGrouping(true);
        decimalColumn6.setHeaderColumnName("Saldo");
        decimalColumn6.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn6);

        // The header's control attribute names must match properties of this VO class, which the
        // print and card code read via getValueObject.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.usur.KooperantIzvestajiZaglavljeVO");
        formZaglavlje.setLayout(new GridBagLayout());

        // Header grid: row 0 holds subject, object and the checkbox; row 1 holds cooperant, the
        // "Period" label and the two dates in columns 5 and 6.
        labelControl1.setLabel("Period");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl1, gridBagConstraints);

        // The attribute name comes from the resource bundle, so the VO property it binds is set
        // there and not in this code.
        subjekt.setAttributeName(NbBundle.getMessage(PrometKooperantUsurPanel.class, "PrometKooperantUsurPanel.subjekt.attributeName")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(subjekt, gridBagConstraints);

        labelControl2.setLabel("Koop");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl2, gridBagConstraints);

        krajnjiDatum.setAttributeName("krajnjiDatum");
        krajnjiDatum.setTextAlignment(0);
        // Focus and key handlers drive the first-key caret jump and the Enter-to-start-date move.
        krajnjiDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                krajnjiDatumFocusGained(evt);
            }
        });
        krajnjiDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                krajnjiDatumKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                krajnjiDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Column 6 places the end date right of the start date in column 5; both stretch
        // horizontally.
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(krajnjiDatum, gridBagConstraints);

        pocetniDatum.setAttributeName("pocetniDatum");
        pocetniDatum.setTextAlignment(0);
        pocetniDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                pocetniDatumFocusGained(evt);
            }
        });
        pocetniDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                pocetniDatumKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                pocetniDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(pocetniDatum, gridBagConstraints);

        objekat.setAttributeName(NbBundle.getMessage(PrometKooperantUsurPanel.class, "PrometKooperantUsurPanel.objekat.attributeName")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        // Spans three columns and takes all extra width (weightx 1.0), so the object combo grows
        // with the panel.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(objekat, gridBagConstraints);

        labelControl3.setLabel("Subj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl3, gridBagConstraints);

        labelControl4.setLabel("Obj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl4, gridBagConstraints);

        kooperant.setAttributeName(NbBundle.getMessage(PrometKooperantUsurPanel.class, "PrometKooperantUsurPanel.kooperant.attributeName")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(kooperant, gridBagConstraints);

        // The checkbox's bound attribute also comes from the resource bundle.
        odabranObjekt.setToolTipText("<html>Selektovan objekt</html>");
        odabranObjekt.setAttributeName(NbBundle.getMessage(PrometKooperantUsurPanel.class, "PrometKooperantUsurPanel.odabranObjekt.attributeName")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        formZaglavlje.add(odabranObjekt, gridBagConstraints);

        // Grid toolbar: filter, reload, export and navigator, packed left with no gaps.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel2.add(filterButton2);

        // The reload button also has this custom listener, which clears and reloads the grid.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(exportButton2);
        jPanel2.add(navigatorBar2);

        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The icon is loaded from the classpath relative to the root; this button fills the grid
        // from the header.
        prikaziKnjigu.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/usur/document_open1.png"))); // NOI18N
        prikaziKnjigu.setToolTipText("Prikaži selektovano");
        prikaziKnjigu.setAlignmentY(0.0F);
        prikaziKnjigu.setFocusable(false);
        prikaziKnjigu.setMargin(new Insets(0, 0, 0, 0));
        prikaziKnjigu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikaziKnjiguActionPerformed(evt);
            }
        });
        jPanel4.add(prikaziKnjigu);

        // Starts the report for the single selected cooperant.
        stampaKnjige.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/usur/132.gif"))); // NOI18N
        stampaKnjige.setToolTipText("<html>Štampa prometa<br>\nza odabranog kooperanta<\\html>");
        stampaKnjige.setAlignmentY(0.0F);
        stampaKnjige.setFocusable(false);
        stampaKnjige.setMargin(new Insets(0, 0, 0, 0));
        stampaKnjige.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaKnjigeActionPerformed(evt);
            }
        });
        jPanel4.add(stampaKnjige);

        // Despite its name, this button starts the report for all cooperants of the subject.
        izaberiCenovnik2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/usur/132.gif"))); // NOI18N
        izaberiCenovnik2.setToolTipText("<html>Štampa prometa<br>\nza sve kooperante<\\html>");
        izaberiCenovnik2.setAlignmentY(0.0F);
        izaberiCenovnik2.setFocusable(false);
        izaberiCenovnik2.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik2ActionPerformed(evt);
            }
        });
        jPanel4.add(izaberiCenovnik2);

        // Shows the elapsed time while a report is being generated; the print methods turn it red
        // and update it every second.
        vremeStampe.setLabel("vreme");

        // The header is on top, then a toolbar row, then the grid. The grid keeps a 945 pixel
        // preferred width and takes all spare height (Short.MAX_VALUE).
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 945, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Focus on this field clears its first-key flag, so the next key press there again moves the
     * caret to the start.
     */
    private void pocetniDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_pocetniDatumFocusGained
        prviKrajnjiDatum = 0;
    }//GEN-LAST:event_pocetniDatumFocusGained

    /**
     * Only on the first key after gaining focus, the caret goes to the start before the key is
     * handled, so typing begins at the field's first position.
     */
    private void pocetniDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_pocetniDatumKeyPressed
        if (prviKrajnjiDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviKrajnjiDatum = 1;
        }
    }//GEN-LAST:event_pocetniDatumKeyPressed

    /**
     * The Enter branch is empty, so Enter does nothing in the start-date field; only the end-date
     * field reacts to Enter.
     */
    private void pocetniDatumKeyReleased(KeyEvent evt) {//GEN-FIRST:event_pocetniDatumKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }
    }//GEN-LAST:event_pocetniDatumKeyReleased

    /**
     * Runs napuniTabelu on a new thread under a NetBeans progress handle and status text, leaving
     * the button's event handler free to return at once.
     */
    private void prikaziKnjiguActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikaziKnjiguActionPerformed
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The handle is started before the load and finished after it, so the progress
                // indicator spans the whole reload.
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran normativ");

                napuniTabelu();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_prikaziKnjiguActionPerformed

    /**
     * Same threading and progress pattern as the load button, but runs stampaPrometaKooperant.
     */
    private void stampaKnjigeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaKnjigeActionPerformed
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kepu Mp, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Kepu Mp...");

                stampaPrometaKooperant();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampaKnjigeActionPerformed

    /**
     * Same pattern, but runs stampaPrometaSubjekt, the report that is not limited to one
     * cooperant.
     */
    private void izaberiCenovnik2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik2ActionPerformed
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kepu Mp, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Kepu Mp...");

                stampaPrometaSubjekt();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_izaberiCenovnik2ActionPerformed

    /**
     * Enter in the end-date field sends focus back to the start date.
     */
    private void krajnjiDatumKeyReleased(KeyEvent evt) {//GEN-FIRST:event_krajnjiDatumKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            pocetniDatum.requestFocus();
        }
    }//GEN-LAST:event_krajnjiDatumKeyReleased

    /**
     * Same first-key caret jump as the other date field, driven by its own flag,
     * which the focus handler below resets.
     */
    private void krajnjiDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_krajnjiDatumKeyPressed
        if (prviPocetniDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPocetniDatum = 1;
        }
    }//GEN-LAST:event_krajnjiDatumKeyPressed

    /**
     * Re-arms the caret jump for the end-date field each time it gains focus.
     */
    private void krajnjiDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_krajnjiDatumFocusGained
        prviPocetniDatum = 0;
    }//GEN-LAST:event_krajnjiDatumFocusGained

    /**
     * Unlike napuniTabelu, this does not push the header first, so the grid reloads with the
     * header VO as it stood after the last push.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * push copies the header controls into the form's VO before the grid is cleared and reloaded,
     * so the VO carries what is on screen when loading starts.
     */
    public void napuniTabelu() {
        formZaglavlje.push();
        grid.clearData();
        grid.reloadData();

    }

    /**
     * Builds the one row for the locked bottom grid: each quantity is summed over every row of the
     * main grid's model, and nulls are skipped.
     */
    private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        // Only nazivArtikla and the six quantities are set; artikliId and jedMere keep whatever
        // the new VO starts with.
        PrometKooperantArtikalGridVO vo = new PrometKooperantArtikalGridVO();
        vo.setNazivArtikla("Ukupno");

// Propertiji u ukupnom redu dodaju vrednosti
        BigDecimal totalKolicinaBruto = new BigDecimal(0);
        BigDecimal totalKolicinaPrimese = new BigDecimal(0);
        BigDecimal totalKolicinaNeto = new BigDecimal(0);
        BigDecimal totalIzdataKolicina = new BigDecimal(0);
        BigDecimal totalObracunKolicina = new BigDecimal(0);
        BigDecimal totalSaldo = new BigDecimal(0);

        // Row count and row objects are read from the live model, so the sums follow the rows
        // currently shown.
        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {

            PrometKooperantArtikalGridVO testVO = (PrometKooperantArtikalGridVO) grid.getVOListTableModel().getObjectForRow(i);
            // Example: bruto values 10.500, null and 2.25 give 0 + 10.500 + 2.25 = 12.750, because
            // BigDecimal.add keeps the larger scale of the two values.
            if (testVO.getKolicinaBruto() != null) {
                totalKolicinaBruto = totalKolicinaBruto.add(testVO.getKolicinaBruto());
            }
            if (testVO.getKolicinaNeto() != null) {
                totalKolicinaNeto = totalKolicinaNeto.add(testVO.getKolicinaNeto());
            }
            if (testVO.getKolicinaPrimese() != null) {
                totalKolicinaPrimese = totalKolicinaPrimese.add(testVO.getKolicinaPrimese());
            }
            if (testVO.getIzdataKolicina() != null) {
                totalIzdataKolicina = totalIzdataKolicina.add(testVO.getIzdataKolicina());
            }
            if (testVO.getObracunKolicina() != null) {
                totalObracunKolicina = totalObracunKolicina.add(testVO.getObracunKolicina());
            }
            if (testVO.getSaldo() != null) {
                totalSaldo = totalSaldo.add(testVO.getSaldo());
            }
        }

        vo.setKolicinaBruto(totalKolicinaBruto);
        vo.setKolicinaNeto(totalKolicinaNeto);
        vo.setKolicinaPrimese(totalKolicinaPrimese);
        vo.setIzdataKolicina(totalIzdataKolicina);
        vo.setObracunKolicina(totalObracunKolicina);
        vo.setSaldo(totalSaldo);

        // Exactly one row, matching setLockedRowsOnBottom(1) in jBint.
        rows.add(vo);
        return rows;
    }

    /**
     * Reads the header VO as it is now (no push), shows a running clock and builds the
     * subject-wide turnover report. Its parameters name the subject and the period but no
     * cooperant, then the user picks preview, direct print or nothing.
     */
    public void stampaPrometaSubjekt() {
        KooperantIzvestajiZaglavljeVO zaglDokVO = (KooperantIzvestajiZaglavljeVO) formZaglavlje.getVOModel().getValueObject();

        try {

            // At least two integer digits make minutes and seconds print like "02:05".
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // This Swing Timer fires on the event thread once a second. Example: 125000 ms elapsed
            // gives minutes 125000/60000 = 2 and seconds (125000 % 60000)/1000 = 5, shown as
            // "02:05".
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay makes the first tick, "00:00", appear at once instead of after
            // one second.
            tim.setInitialDelay(0);
            tim.start();

            // The .jrxml template is read as a stream and compiled below on every call.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/usur/PrometUsurArtikalSubjekt.jrxml");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("nazivsubjekta", zaglDokVO.getKratakNaziv()); // Naziv subjekta
            params.put("prvidatum", zaglDokVO.getPocetniDatum());
            params.put("drugidatum", zaglDokVO.getKrajnjiDatum());

            // The subreport and logo directories are passed as parameters so the template can
            // locate its subreports and the logo.
            String subreport = RetreiveFileStream.getSubReport("report/templates/usur/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Fills over the shared connection from Konekcija.uzmiKonekciju; the queries live in
            // the template and use the parameters above.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // The clock stops once filling succeeds and before the dialog, so the label keeps the
            // total generation time.
            tim.stop();

                // YES opens the report in a JRViewer window through PogledStampaJasper; NO prints
                // it at once with no print dialog (false); Cancel or closing the dialog drops it.
                int response = JOptionPane.showConfirmDialog(null,
                                "Štampate sa pogledom ?",
                                "Odluka pri štampi",
                                JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }

        } catch (JRException ex) {
            // Template and fill errors are logged at SEVERE under KooperantKartica's logger name,
            // and the user gets no dialog.
            Logger.getLogger(KooperantKartica.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Same flow as stampaPrometaSubjekt, but with the cooperant template and extra parameters, so
     * the report covers only the cooperant chosen in the header.
     */
    public void stampaPrometaKooperant() {
        KooperantIzvestajiZaglavljeVO zaglDokVO = (KooperantIzvestajiZaglavljeVO) formZaglavlje.getVOModel().getValueObject();


        try {

             final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/usur/PrometUsurArtikalKooperant.jrxml");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("nazivsubjekta", zaglDokVO.getKratakNaziv()); // Naziv subjekta
            // The cooperant values come from the header VO attributes that the cooperant combo's
            // parent links fill in.
            params.put("kooperant", zaglDokVO.getKooperantiId());
            params.put("nazivkooperanta", zaglDokVO.getNazivKooperanta());
            params.put("mestokooperanta", zaglDokVO.getMestoKooperanta());
            params.put("maticnibroj", zaglDokVO.getMaticniBrojKooperanta());
            params.put("prvidatum", zaglDokVO.getPocetniDatum());
            params.put("drugidatum", zaglDokVO.getKrajnjiDatum());

            String subreport = RetreiveFileStream.getSubReport("report/templates/usur/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            // Compiled on every call, as in the subject report; the clock stops only after the
            // fill returns.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            tim.stop();

                int response = JOptionPane.showConfirmDialog(null,
                                "Štampate sa pogledom ?",
                                "Odluka pri štampi",
                                JOptionPane.YES_NO_CANCEL_OPTION);
                // Same choice as in the subject report: preview, direct print with no dialog, or
                // nothing.
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }

        } catch (JRException ex) {
            Logger.getLogger(KooperantKartica.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
