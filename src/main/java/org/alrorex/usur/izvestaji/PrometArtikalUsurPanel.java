/*
 * Shows the turnover of each article for a chosen subject, optional object and date period in an
 * OpenSwing grid, and prints two JasperReports reports for the same choices. A header form edits a
 * KooperantIzvestajiZaglavljeVO through subject and object lookup combos, two date controls and a
 * checkbox. Rows are loaded by PrometArtikalUsurGridController, which is both the grid controller
 * and its data locator. A locked bottom row sums six quantity columns over the rows already
 * loaded. An expanded row shows a KarticaArtikalPanel built from the row and the header values.
 * The header form is pushed before the grid is reloaded and before either report reads the header
 * value object, and each toolbar action runs on a new thread under a NetBeans progress handle.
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
import javax.swing.SwingConstants;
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
 * Swing panel that holds the header form, the grid with its toolbars and the print buttons; the
 * controllers created in jBint receive this panel and reach its controls through the public
 * getters.
 */
public class PrometArtikalUsurPanel extends JPanel {

    /**
     * Installed as both the grid's controller and its data locator, so one object decides how rows
     * are shown and loads them.
     */
    PrometArtikalUsurGridController gridController = null;
    /**
     * Form controller of formZaglavlje; it is created with a reference to this panel.
     */
    ArtikalPrometZaglavljeController zaglavljeController = null;
    /**
     * Supplies the subject rows shown in the subjekt lookup combo.
     */
    SubjektComboDataLocator comboLocatorSub = null;
    /**
     * Supplies the object rows shown in the objekat lookup combo; getObjektComboLocator exposes
     * it.
     */
    ObjektVpComboDataLocator comboLocatorObjekt = null;
    /**
     * 0 or 1 flag: krajnjiDatumFocusGained sets it to 0 and krajnjiDatumKeyPressed sets it to 1,
     * so it guards the end date field and not the start date.
     */
    private int prviPocetniDatum = 0;
    private int prviKrajnjiDatum = 0;
    private int prviDatumKnjizenja = 0;
    private int prviDatumUplate = 0;
    int id = 0;
    HashSet pkTarife;
    int tarifeSifra = 0;

    /**
     * All setup happens in jBint.
     */
    public PrometArtikalUsurPanel() {
        jBint();
    }

    /**
     * initComponents must run first because every control configured below is created there; the
     * controllers, combos and grid options are then attached, and the default selection is
     * deferred to the event queue.
     */
    private void jBint() {
        initComponents();
        zaglavljeController = new ArtikalPrometZaglavljeController(this);
        // Attaching the controller links the header form to ArtikalPrometZaglavljeController,
        // which was created with this panel.
        formZaglavlje.setFormController(zaglavljeController);

        //COMBO LOOKUP NA SUBJEKT
        comboLocatorSub = new SubjektComboDataLocator();
        // Each addCombo2ParentLink copies a lookup attribute into the header attribute of the same
        // name when a subject is chosen; subjektiId is copied but hidden, and kratakNaziv later
        // reaches the reports as nazivsubjekta.
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // Hiding every lookup column first means only the columns turned on below with
        // setVisibleColumn show in the drop-down: name 120, code 30 and place 80 pixels wide.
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

        //COMBO LOOKUP NA OBJEKT
        comboLocatorObjekt = new ObjektVpComboDataLocator();
        // Same pattern as the subject combo: objektiId is linked but hidden, and only the code (35
        // pixels) and name (160 pixels) columns are visible.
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


        // The controller is handed this panel so it can read the header form and controls when it
        // loads rows.
        gridController = new PrometArtikalUsurGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        // The count of 1 matches the single totals row that getTotalsVrednostStavke returns.
        grid.setLockedRowsOnBottom(1); //Zaključavanje reda summary na dnu grida
        //Expandable ROWS
        grid.setExpandableColumn(0);
        grid.setOverwriteRowWhenExpanding(false);
        grid.setSingleExpandableRow(true);

        //GridDataLocator ZA SUMARNI RED TOTALS
        grid.setBottomGridDataLocator(new GridDataLocator() {
            @Override
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        //Grid controller za sumarni red
        grid.setBottomGridController(new GridController() {
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                // Every cell of the totals row gets the same light gray background.
                return new Color(220, 220, 220);
            }

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // Only the six summed quantity columns and the nazivArtikla column, which holds
                // the "Ukupno" label, are drawn bold; every other attribute gets null.
                if (attributeName.equals("kolicinaBruto") ||
                    attributeName.equals("kolicinaPrimese") ||    
                    attributeName.equals("kolicinaNeto") ||
                    attributeName.equals("izdataKolicina") ||
                    attributeName.equals("obracunKolicina") ||
                    attributeName.equals("saldo") ||
                    attributeName.equals("nazivArtikla") )
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                else
                    return null;
            }
        });
        // The same two expanding options as above are set again before the expandable-row
        // controller is installed.
        grid.setOverwriteRowWhenExpanding(false);
        grid.setSingleExpandableRow(true);
        grid.setExpandableRowController(new ExpandableRowController() {
            @Override
            public boolean isRowExpandable(VOListTableModel model, int rowNum) {
                // A row can open only when its value object reports order rows; other rows stay
                // closed.
                return ((PrometKooperantArtikalGridVO) model.getObjectForRow(rowNum)).isHasOrderRows();
            }

            @Override
            public JComponent getComponentToShow(VOListTableModel model, int rowNum) {
                // The card is built from the clicked row plus the subject id and the start and end
                // dates taken from the header form's value object.
                PrometKooperantArtikalGridVO vo = (PrometKooperantArtikalGridVO) model.getObjectForRow(rowNum);
                KooperantIzvestajiZaglavljeVO voz = (KooperantIzvestajiZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
                KarticaArtikalPanel p = new KarticaArtikalPanel( 
                        voz.getSubjektiId(),
                        vo,
                        voz.getPocetniDatum(),
                        voz.getKrajnjiDatum());
                // The expanded area is given a fixed preferred size of 400 by 400 pixels.
                p.setPreferredSize(new Dimension(400, 400));
                return p;
            }

            @Override
            public Component getFocusableComponent(JComponent showedComponent) {
                // Focus goes to the card grid inside the shown panel when a row opens.
                KarticaKooperantArtikalPanel p = (KarticaKooperantArtikalPanel) showedComponent;
                return p.getGridKartica();
            }
        });


        // Runs after the constructor returns, on the event queue. The header form is put in INSERT
        // mode so its fields can be edited, and the first subject is selected only when the combo
        // already has rows; with no rows the combo stays empty.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // forma zaglavlja u INSERT modu
                formZaglavlje.setMode(Consts.INSERT);
                //POSTAVLJAJU SE DEFAULT VREDNOSTI U KOMBO BOXOVE
                // PRVI RED IZABRANOG KOMBOA SE POSTAVLJA NA KOMBOU
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });


    }

    /**
     * These getters let the grid and header controllers reach this panel's grid, form, combos,
     * date fields and checkbox.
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

    public DateControl getPocetniDatum() {
        return pocetniDatum;
    }

    public DateControl getKrajnjiDatum() {
        return krajnjiDatum;
    }

    public CheckBoxControl getOdabranObjekt() {
        return odabranObjekt;
    }

    /**
     * Builds and lays out all controls. The grid has auto-load turned off, so rows appear only
     * after the reload button or napuniTabelu.
     */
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
        krajnjiDatum = new DateControl();
        pocetniDatum = new DateControl();
        objekat = new ComboBoxVOControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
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
        grid.setAutoLoadData(false);
        // Binding the toolbar buttons and navigator makes them act on this grid.
        grid.setExportButton(exportButton2);
        grid.setFilterButton(filterButton2);
        grid.setNavBar(navigatorBar2);
        grid.setReloadButton(reloadButton2);
        // Each column name below must match an attribute of this value object class, and the grid
        // builds one row per value object.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.usur.PrometKooperantArtikalGridVO");
        
        // Column 0, the expandable column; it shows the article id under the header "Šifra".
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
        
        // The column held in the field kontoId is bound to the jedMere attribute, shown under
        // "Jmer".
        kontoId.setColumnFilterable(true);
        kontoId.setColumnName("jedMere");
        kontoId.setColumnSortable(true);
        kontoId.setHeaderColumnName("Jmer");
        kontoId.setPreferredWidth(40);
        grid.getColumnContainer().add(kontoId); 
        
        // The six decimal columns share one format: filterable, sortable, 3 decimals with
        // grouping, and zero digits hidden. They are the same six attributes that the totals row
        // sums and shows in bold.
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

        // The header form edits a KooperantIzvestajiZaglavljeVO; each control's attribute name,
        // whether literal or read from the bundle, must name a property of that class.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.usur.KooperantIzvestajiZaglavljeVO");
        formZaglavlje.setLayout(new GridBagLayout());

        // Grid layout: row 0 holds the "Subj" label and the subject combo spanning two cells; row
        // 1 holds "Obj", the object combo, the checkbox, "Period" and then the start and end dates
        // in columns 4 and 5.
        labelControl1.setLabel("Period");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl1, gridBagConstraints);

        // The attribute name comes from the bundle key, so changing the key value changes which
        // header property the combo fills.
        subjekt.setAttributeName(NbBundle.getMessage(PrometArtikalUsurPanel.class, "PrometArtikalUsurPanel.subjekt.attributeName")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(subjekt, gridBagConstraints);

        krajnjiDatum.setAttributeName("krajnjiDatum");
        krajnjiDatum.setTextAlignment(SwingConstants.CENTER);
        // Gaining focus re-arms the one-time caret jump, and the key listeners then move the caret
        // on the first key press and handle Enter.
        krajnjiDatum.addFocusListener(new FocusAdapter() {
            @Override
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
        // The end date sits in column 5, right of the start date in column 4, and both fill their
        // cells horizontally.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(krajnjiDatum, gridBagConstraints);

        pocetniDatum.setAttributeName("pocetniDatum");
        pocetniDatum.setTextAlignment(SwingConstants.CENTER);
        pocetniDatum.addFocusListener(new FocusAdapter() {
            @Override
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
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(pocetniDatum, gridBagConstraints);

        objekat.setAttributeName(NbBundle.getMessage(PrometArtikalUsurPanel.class, "PrometArtikalUsurPanel.objekat.attributeName")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // weightx 1.0 gives all spare header width to the object combo, so it widens as the panel
        // grows.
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
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavlje.add(labelControl4, gridBagConstraints);

        odabranObjekt.setToolTipText("<html>Selektovan objekt</html>");
        // The checkbox's attribute name also comes from the bundle and must match a header
        // property.
        odabranObjekt.setAttributeName(NbBundle.getMessage(PrometArtikalUsurPanel.class, "PrometArtikalUsurPanel.odabranObjekt.attributeName")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        formZaglavlje.add(odabranObjekt, gridBagConstraints);

        // Left-aligned toolbar with no gaps holding the filter, reload, export and navigator
        // controls bound to the grid above.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel2.add(filterButton2);

        // Reload runs reloadButton2ActionPerformed, which clears the grid and loads it again
        // without pushing the header first.
        reloadButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(exportButton2);

        jPanel2.add(navigatorBar2);

        // Second toolbar with three icon-only buttons; they are not focusable, so clicking them
        // leaves keyboard focus where it was.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Loads the grid through napuniTabelu on a worker thread.
        prikaziKnjigu.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/usur/document_open1.png"))); // NOI18N
        prikaziKnjigu.setToolTipText("Prikaži selektovano");
        prikaziKnjigu.setAlignmentY(0.0F);
        prikaziKnjigu.setFocusable(false);
        prikaziKnjigu.setMargin(new Insets(0, 0, 0, 0));
        prikaziKnjigu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                prikaziKnjiguActionPerformed(evt);
            }
        });
        jPanel4.add(prikaziKnjigu);

        // Prints the article turnover report through stampaPrometaKooperant.
        stampaKnjige.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/usur/132.gif"))); // NOI18N
        stampaKnjige.setToolTipText("<html>Štampa prometa<\\html>");
        stampaKnjige.setAlignmentY(0.0F);
        stampaKnjige.setFocusable(false);
        stampaKnjige.setMargin(new Insets(0, 0, 0, 0));
        stampaKnjige.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                stampaKnjigeActionPerformed(evt);
            }
        });
        jPanel4.add(stampaKnjige);

        // Uses the same icon as stampaKnjige but runs stampaPrometaSubjekt.
        izaberiCenovnik2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/usur/132.gif"))); // NOI18N
        izaberiCenovnik2.setToolTipText("<html>Štampa kartica<\\html>");
        izaberiCenovnik2.setAlignmentY(0.0F);
        izaberiCenovnik2.setFocusable(false);
        izaberiCenovnik2.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik2ActionPerformed(evt);
            }
        });
        jPanel4.add(izaberiCenovnik2);

        // Elapsed-time label; the report methods color it red and set its text each second while a
        // report is being filled.
        vremeStampe.setLabel("vreme");

        // Horizontally, the header form, the toolbar row (jPanel2, jPanel4 fixed at 92 pixels,
        // time label) and the grid, with a preferred width of 945, are stacked at the left edge
        // with no leading gap.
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
        // Vertically, the header comes first, then the toolbar row, then the grid, which takes all
        // extra height: preferred 155 pixels, growing up to Short.MAX_VALUE.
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
    }

    /**
     * Re-arms the one-time caret jump in pocetniDatumKeyPressed. This field guards the start date,
     * despite its name.
     */
    private void pocetniDatumFocusGained(FocusEvent evt) {
        prviKrajnjiDatum = 0;
    }

    /**
     * On the first key press after pocetniDatum gains focus, the caret goes to the start before the
     * key is handled, so typing begins at the start of the field. The flag is set to 1 afterwards,
     * so later keys pass through unchanged until focus is gained again.
     */
    private void pocetniDatumKeyPressed(KeyEvent evt) {
        // The guard flag is prviKrajnjiDatum; it is reset only by pocetniDatumFocusGained.
        if (prviKrajnjiDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviKrajnjiDatum = 1;
        }
    }

    private void pocetniDatumKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        }
    }

    /**
     * The load runs on a new thread so the button handler returns at once; the progress handle is
     * shown from start until napuniTabelu returns.
     */
    private void prikaziKnjiguActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                napuniTabelu();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Same thread-and-progress pattern as prikaziKnjigu, but it fills and prints the
     * PrometUsurArtikal report.
     */
    private void stampaKnjigeActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kepu Mp, Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Kepu Mp...");
                stampaPrometaKooperant();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Prints the cooperants' turnover per article (stampaPrometaSubjekt) on its own thread.
     */
    private void izaberiCenovnik2ActionPerformed(ActionEvent evt) {
        // The work is wrapped in a Runnable and started on a new thread, so the report query and
        // compile do not run inside the button handler.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Kepu Mp, Očitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Kepu Mp...");
                stampaPrometaSubjekt();
                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();

    }

    /**
     * Enter on the end date sends focus back to the start date, which re-arms its caret jump
     * through pocetniDatumFocusGained.
     */
    private void krajnjiDatumKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            pocetniDatum.requestFocus();
        }
    }

    /**
     * The first key press after the end date gains focus moves the caret to position 0, and
     * prviPocetniDatum is then set to 1 so later keys are left alone.
     */
    private void krajnjiDatumKeyPressed(KeyEvent evt) {
        if (prviPocetniDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPocetniDatum = 1;
        }
    }

    /**
     * Re-arms the one-time caret jump for the end date field.
     */
    private void krajnjiDatumFocusGained(FocusEvent evt) {
        prviPocetniDatum = 0;
    }

    /**
     * Clears and reloads the grid with the header values as last pushed; unlike napuniTabelu it
     * does not call formZaglavlje.push().
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Pushes the header form first so the value object holds the current subject, object and dates
     * before the grid's loader runs, then empties the grid and loads it again.
     */
    public void napuniTabelu() {
        formZaglavlje.push();
        grid.clearData();
        grid.reloadData();
    }
// USUR ARTIKLI SUME
    //GRID DATA LOCATOR ZA SUMARNI RED - totals
    //UKLJUCUJU SE KOLONE KOLICINABRUTO,KOLICINAPRIMESE,KOLICINANETO,IZDATAKOLICINA,OBRACUNKOLICINA,SALDO
    private ArrayList getTotalsVrednostStavke() {
        // Builds the single totals row labelled "Ukupno". Each of six BigDecimal sums starts at 0
        // and adds every non-null value in the model, so a null counts as zero and an empty grid
        // gives all zeros. For example, bruto values 10.500, null and 2.250 give 12.750.
        // Attributes not set here, such as artikliId and jedMere, keep the new value object's
        // defaults.
        ArrayList rows = new ArrayList();
        PrometKooperantArtikalGridVO vo = new PrometKooperantArtikalGridVO();
        vo.setNazivArtikla("Ukupno");
        BigDecimal totalKolicinaBruto = new BigDecimal(0);
        BigDecimal totalKolicinaPrimese = new BigDecimal(0);
        BigDecimal totalKolicinaNeto = new BigDecimal(0);
        BigDecimal totalIzdataKolicina = new BigDecimal(0);
        BigDecimal totalObracunKolicina = new BigDecimal(0);
        BigDecimal totalSaldo = new BigDecimal(0);

        // Only the rows held in the table model are summed, so the totals cover exactly what the
        // grid has loaded.
        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
            PrometKooperantArtikalGridVO testVO = (PrometKooperantArtikalGridVO) grid.getVOListTableModel().getObjectForRow(i);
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

        rows.add(vo);
        return rows;
    }

    //===============================================================================
    //==================STAMPA PROMETA SUBJEKTA=============================================
    //===============================================================================
    public void stampaPrometaSubjekt() {
        // Pushing first makes the value object read on the next line match the header controls.
        // The method then starts the elapsed-time display, compiles and fills the subject template
        // from the database, stops the timer, and asks whether to preview or print.
        formZaglavlje.push();
        KooperantIzvestajiZaglavljeVO zaglDokVO = (KooperantIzvestajiZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        try {
            final NumberFormat format = NumberFormat.getNumberInstance();
            // With at least two integer digits, 65,400 ms elapsed gives minutes 1 and seconds 5,
            // shown as "01:05".
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // The Swing timer fires every 1000 ms on the event thread; with an initial delay of 0
            // the label shows "00:00" as soon as it starts.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // The .jrxml template is read and compiled again on every call.
            InputStream reportTemplate = RetreiveFileStream.getFileStream(
                    "report/templates/usur/PrometUsurArtikalSubjekt.jrxml");

            // These keys must match the parameter names declared in the template: subject id, its
            // short name and the start and end dates from the header.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("nazivsubjekta", zaglDokVO.getKratakNaziv());
            params.put("prvidatum", zaglDokVO.getPocetniDatum());
            params.put("drugidatum", zaglDokVO.getKrajnjiDatum());

            // Directories resolved for the template's subreports and logo images, passed as
            // SUBREPORT_DIR and LOGO_DIR.
            String subreport = RetreiveFileStream.getSubReport("report/templates/usur/subreport/");
            params.put("SUBREPORT_DIR", subreport);

            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

            // Filling runs the template's queries over the connection from Konekcija.uzmiKonekciju
            // and blocks until all pages are built.
            JasperPrint jasperPrint =
                    JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            tim.stop();
            // YES opens the report in a JRViewer through PogledStampaJasper; NO sends it straight
            // to the printer without showing a print dialog; CANCEL or closing the dialog drops
            // the filled report.
            int response = JOptionPane.showConfirmDialog(
                    null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;

                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }

        } catch (JRException ex) {
            // A compile, fill or print error is logged at SEVERE, and the method returns with
            // nothing shown.
            Logger.getLogger(KooperantKartica.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //===============================================================================
    //==================STAMPA PROMETA KOOPERANT=============================================
    //===============================================================================
    public void stampaPrometaKooperant() {
        // Matches stampaPrometaSubjekt step for step, with the same parameters and dialog; only
        // the template differs, PrometUsurArtikal.jrxml.
        formZaglavlje.push();
        KooperantIzvestajiZaglavljeVO zaglDokVO = (KooperantIzvestajiZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        try {
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Elapsed milliseconds are split into whole minutes and the leftover whole
                    // seconds; for example, 125,000 ms gives 2 and 5, shown as "02:05".
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream(
                    "report/templates/usur/PrometUsurArtikal.jrxml");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", zaglDokVO.getSubjektiId());
            params.put("nazivsubjekta", zaglDokVO.getKratakNaziv());
            params.put("prvidatum", zaglDokVO.getPocetniDatum());
            params.put("drugidatum", zaglDokVO.getKrajnjiDatum());

            String subreport = RetreiveFileStream.getSubReport("report/templates/usur/subreport/");
            params.put("SUBREPORT_DIR", subreport);

            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

            JasperPrint jasperPrint =
                    JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            tim.stop();
            int response = JOptionPane.showConfirmDialog(
                    null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            // Only YES and NO act, as in stampaPrometaSubjekt; any other answer leaves the filled
            // report unused.
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;

                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }

        } catch (JRException ex) {
            Logger.getLogger(KooperantKartica.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Variables declaration
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn5;
    private DecimalColumn decimalColumn6;
    private ExportButton exportButton2;
    private FilterButton filterButton2;
    /**
     * Header form whose value object supplies the subject and period for grid loads, expanded
     * cards and both reports.
     */
    private Form formZaglavlje;
    /**
     * Main grid of PrometKooperantArtikalGridVO rows, with the locked totals row at the bottom.
     */
    private GridControl grid;
    private IntegerColumn integerColumn1;
    private JButton izaberiCenovnik2;
    private JPanel jPanel2;
    private JPanel jPanel4;
    /**
     * Holds the jedMere column, not a konto column.
     */
    private TextColumn kontoId;
    private DateControl krajnjiDatum;
    private LabelControl labelControl1;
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
    /**
     * Shows the mm:ss elapsed while a report is being built.
     */
    private LabelControl vremeStampe;
    // End of variables declaration
}
