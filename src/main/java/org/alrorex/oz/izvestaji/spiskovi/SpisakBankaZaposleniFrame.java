/*
 * Lets the user pick a subject and a datumObracuna, load a bank grid and an employee-amount grid,
 * and print or export lists for one selected bank or for all banks of the subject. jBint creates
 * the controls, wires three controllers and two combo locators, registers the ZAOKRUZENJE and
 * UPLATA domains, and later switches the odluka form to INSERT on the event thread. The form's
 * OzSubjektiOdVO is the shared state that every print and export method reads, and the per-bank
 * actions add the selected row's ozBankeId. Button handlers start a thread that compiles and fills
 * a JasperReports template over one shared Connection while a Swing Timer shows the elapsed time.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.oz.izvestaji.OzBankeGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
import org.alrorex.api.SnimiFajlTxt;
import org.alrorex.oz.UpitTxtExporter;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * A plain JPanel, so whatever hosts it supplies the window; every visible part is created in the
 * constructor through jBint and initComponents.
 */
public class SpisakBankaZaposleniFrame extends javax.swing.JPanel {

    /**
     * Serves gridBanka as both grid controller and grid data locator. It is constructed with this
     * panel before initComponents runs, so at that moment gridBanka and the other control fields
     * are still null.
     */
    SpisakBankaGridController controller = null;
    /**
     * Plays the same double role for GridZaposleni and is attached to it in jBint once the grid
     * exists.
     */
    SpisakBankaZaposleniGridController radcontroller = null;
    /**
     * Supplies the rows of the subjekti combo; it is given the current user from Konekcija before
     * it is attached.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    /**
     * Supplies the rows of the datumObracuna combo and is also exposed through getComboLocatorDat.
     */
    DatumObracunComboDataLocator comboLocatorDat = null;
    /**
     * Taken once, when the field initializers run before the constructor body, and then reused by
     * every JasperFillManager.fillReport call and by the TXT export in txtFajlKomBank.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Form controller for odluka; the value object of that form is what all print and export
     * methods read their parameters from.
     */
    SpisakBankaZaglavljeDetaljController zaglavljeController = null;
    
    /** Creates new form SpisakBankaZaposleniFrame */
    public SpisakBankaZaposleniFrame() {
        // All setup happens in jBint. The panel is usable once it returns, but the switch of
        // odluka to INSERT and the first subject selection happen later, on the event thread.
        this.jBint();
    }

    /**
     * Order matters here: the controllers are created first, initComponents then creates every
     * control, and only after that can the combos, grids and form be configured, because those
     * fields are null until initComponents assigns them. The domains must also be registered
     * through a new ClientSettings before zaokruzenje and uplata are given their domain ids.
     */
    private void jBint() {
        // Keyed by domain id; it is handed to ClientSettings below so that controls and columns
        // can find ZAOKRUZENJE and UPLATA by that name.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles;
        Properties properties;
        // Maps a language code to a resource file path; both EN and SR are registered, but only SR
        // is selected further down.
        xmlFiles = new Hashtable();
        properties = new Properties();
        //authorization for buttons
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        //dodatna autorizacija
        auth.addButtonAuthorization("F1", true, true, true);
        // Each of the three controllers receives this panel, and the panel's public getters are
        // how code holding it reaches the grids, the form and the combos.
        controller = new SpisakBankaGridController(this);
        radcontroller = new SpisakBankaZaposleniGridController(this);
        zaglavljeController = new SpisakBankaZaglavljeDetaljController(this);
        // Creates and lays out every control; everything after this line configures controls that
        // now exist.
        initComponents();

        // The locator gets the logged-in user from Konekcija before it is attached to subjekti.
        comboLocatorSubj = new SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekti.setComboDataLocator(comboLocatorSubj);
        // Rows are built as SubjektiLookupVO. All columns are hidden first, then four are shown
        // again with set widths. Five attributes, including the hidden subjektiId, are linked to
        // same-named attributes of the form's value object.
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekti.setAllColumnVisible(false);
        // Selecting a row copies subjektiId into the form's value object, and that value is what
        // the reports receive as the subjekt parameter.
        subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekti.setVisibleColumn("subjektiSifra", true);
        subjekti.setPreferredWidthColumn("subjektiSifra", 30);
        subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekti.setVisibleColumn("kratakNaziv", true);
        subjekti.setPreferredWidthColumn("kratakNaziv", 120);
        subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");

        subjekti.setVisibleColumn("mesto", true);
        subjekti.setPreferredWidthColumn("mesto", 80);
        subjekti.addCombo2ParentLink("mesto", "mesto");
        subjekti.setVisibleColumn("pib", true);
        subjekti.setPreferredWidthColumn("pib", 80);
        subjekti.addCombo2ParentLink("pib", "pib");

        // Only the datumObracuna column is shown and linked, so choosing an entry sets
        // datumObracuna in the form's value object.
        comboLocatorDat = new DatumObracunComboDataLocator();
        datumObracuna.setComboDataLocator(comboLocatorDat);
        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
        datumObracuna.setAllColumnVisible(false);
        datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");

        datumObracuna.setVisibleColumn("datumObracuna", true);
        datumObracuna.setPreferredWidthColumn("datumObracuna", 80);
        // domeni
        Domain zaokDom = new Domain("ZAOKRUZENJE");
        zaokDom.addDomainPair(0, "0-dinari");
        zaokDom.addDomainPair(1, "1-pedeset");
        zaokDom.addDomainPair(2, "2-desetice");
        zaokDom.addDomainPair(3, "3-pare");
        domains.put(zaokDom.getDomainId(), zaokDom);

        // Two codes, 0 and 1, shown through the uplata ComboColumn of gridBanka.
        Domain uplataDom = new Domain("UPLATA");
        uplataDom.addDomainPair(0, "0-Pojedinačna");
        uplataDom.addDomainPair(1, "1-Zbirna");
        domains.put(uplataDom.getDomainId(), uplataDom);

        
        // One object acts as both grid controller and grid data locator, so row events and data
        // fetching for the bank grid both go through controller.
        gridBanka.setController(controller);
        gridBanka.setGridDataLocator(controller);

        // A column sort reorders the rows already loaded instead of asking the locator to load the
        // data again.
        gridBanka.setOrderWithLoadData(false);

        GridZaposleni.setController(radcontroller);
        GridZaposleni.setGridDataLocator(radcontroller);

        GridZaposleni.setOrderWithLoadData(false);

        // odluka takes its data from zaglavljeController. It starts READONLY and becomes editable
        // only when the invokeLater block below switches it to INSERT.
        odluka.setFormController(zaglavljeController);
        // READONLY
        odluka.setMode(Consts.READONLY);
             
        //ucitaj i podesi jezik
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // The ClientSettings instance built here, with the resource factory and the domains table,
        // is the one getInstance() returns on the next line. It has to exist before the
        // setDomainId calls below can resolve their ids.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");
 
        // These ids refer to the Domain objects put into domains above. The zaokruzenje combo and
        // the uplata column show the labels but hold the integer codes.
        zaokruzenje.setDomainId("ZAOKRUZENJE");
        uplata.setDomainId("UPLATA");

        // Runs on the event thread after the constructor has returned and already queued events
        // have been handled. It puts odluka into INSERT so its controls accept input, then selects
        // the first subject if the combo has any rows, which copies that row's linked attributes
        // into the form.
        SwingUtilities.invokeLater(
                new Runnable() {

                    @Override
                    public void run() {
                        // INSERT
                        odluka.setMode(Consts.INSERT);
                        // With an empty combo the selection stays at -1, so the buttons that check
                        // both combos show their error dialog instead of running.
                        if (subjekti.getRowCount() > 0) {
                            subjekti.setSelectedIndex(0);
                        }

                    }
                }
        );

    }
    
    /**
     * Clears first, then reloads. gridBanka has auto-loading turned off, so within this panel this
     * method, jButton1 and reloadButton1 are the ways the bank list gets filled.
     */
    public final void reloadData() {
        gridBanka.clearData();
        gridBanka.reloadData();
    }

    /**
     * Together with the getters below, this gives any caller holding the panel access to its
     * private controls and helpers; the three controllers are constructed with such a reference.
     */
    public SpisakBankaGridController getGridController() {
        return this.controller;
    }

    /**
     * Returns the form whose value object carries the subject, both dates and zaokruzenje for
     * every report.
     */
    public Form getFormPanel() {
        return this.odluka;
    }

    public GridControl getGridBanka() {
        return this.gridBanka;
    }

    public GridControl getGridZaposleni() {
        return this.GridZaposleni;
    }

    public ComboBoxVOControl getSubjekt() {
        return this.subjekti;
    }

    /**
     * Returns the locator object itself, not the combo, so its state can be changed from outside
     * the panel.
     */
    public DatumObracunComboDataLocator getComboLocatorDat() {
        return this.comboLocatorDat;
    }

    public ComboBoxVOControl getDatumObracuna() {
        return this.datumObracuna;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every control first, then configures each one and adds it to its container, and
        // at the end places the five main blocks in a GroupLayout.
        jPanel1 = new JPanel();
        exportButton1 = new ExportButton();
        reloadButton1 = new ReloadButton();
        filterButton1 = new FilterButton();
        navigatorBar1 = new NavigatorBar();
        jButton3 = new JButton();
        jButton6 = new JButton();
        jButton7 = new JButton();
        jButton8 = new JButton();
        gridBanka = new GridControl();
        integerColumn2 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        uplata = new ComboColumn();
        odluka = new Form();
        labelControl1 = new LabelControl();
        subjekti = new ComboBoxVOControl();
        datumObracuna = new ComboBoxVOControl();
        jButton1 = new JButton();
        jButton4 = new JButton();
        labelControl4 = new LabelControl();
        zaokruzenje = new ComboBoxControl();
        labelControl5 = new LabelControl();
        datumisplate = new DateControl();
        vreme = new LabelControl();
        jButton5 = new JButton();
        jButton9 = new JButton();
        jPanel4 = new JPanel();
        exportButton2 = new ExportButton();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        GridZaposleni = new GridControl();
        textColumn3 = new TextColumn();
        textColumn4 = new TextColumn();
        textColumn5 = new TextColumn();
        decimalColumn5 = new DecimalColumn();

        // Toolbar above gridBanka, packed with no gaps: the grid's own buttons and navigator
        // first, then the four actions that work on the selected bank.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(exportButton1);

        // Clicking it runs reloadButton1ActionPerformed, which clears gridBanka and loads it
        // again.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(navigatorBar1);

        // jButton3, jButton6 and jButton8 act on the bank row selected in gridBanka and do nothing
        // when no row is selected. Their labels come from this class's NbBundle resources.
        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif"))); // NOI18N
        jButton3.setText(NbBundle.getMessage(SpisakBankaZaposleniFrame.class, "SpisakBankaZaposleniFrame.jButton3.text")); // NOI18N
        jButton3.setToolTipText("<html>Štampa spiska<br>\nradnika za odabranu banku<br>\nuplaćuje zbirna uplatnica<br>\nza banku</html>");
        jButton3.setAlignmentY(0.0F);
        jButton3.setMargin(new Insets(2, 0, 2, 0));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton3);

        jButton6.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif"))); // NOI18N
        jButton6.setText(NbBundle.getMessage(SpisakBankaZaposleniFrame.class, "SpisakBankaZaposleniFrame.jButton6.text")); // NOI18N
        jButton6.setToolTipText("<html>Štampa spiska<br>\nradnika za odabranu banku<br>\nkoristi se kod elektronskog plaćanja</html>");
        jButton6.setAlignmentY(0.0F);
        jButton6.setMargin(new Insets(2, 0, 2, 0));
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton6);

        // Has only an icon and a tooltip, no label. It writes a TXT file for the selected bank
        // through txtFajlKomBank.
        jButton7.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/Save.gif"))); // NOI18N
        jButton7.setToolTipText("<html>Snimi spisak<br>\nkomercijalna banka<br>\nTXT fajl</html>");
        jButton7.setAlignmentY(0.0F);
        jButton7.setMargin(new Insets(2, 0, 2, 0));
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton7);

        jButton8.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif"))); // NOI18N
        jButton8.setText(NbBundle.getMessage(SpisakBankaZaposleniFrame.class, "SpisakBankaZaposleniFrame.jButton8.text")); // NOI18N
        jButton8.setToolTipText("<html>Štampa spiska<br>\nradnika za odabranu banku<br>\nsubvencije obustava<br>\ncovid 19</html>");
        jButton8.setAlignmentY(0.0F);
        jButton8.setMargin(new Insets(2, 0, 2, 0));
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton8);

        // With auto-load off, the bank grid stays empty until a load is requested, normally
        // through jButton1 after a subject and a date have been picked.
        gridBanka.setAutoLoadData(false);
        gridBanka.setExportButton(exportButton1);
        gridBanka.setNavBar(navigatorBar1);
        gridBanka.setReloadButton(reloadButton1);
        // Each row is an OzBankeGridVO, and the per-bank methods read ozBankeId from the selected
        // one.
        gridBanka.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.OzBankeGridVO");

        integerColumn2.setColumnFilterable(true);
        // ozBankeId is the only filterable column. It is also the bank key that the per-bank
        // reports and txtFajlKomBank send.
        integerColumn2.setColumnName("ozBankeId");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Id");
        integerColumn2.setPreferredWidth(60);
        gridBanka.getColumnContainer().add(integerColumn2);

        textColumn1.setColumnName("naziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv");
        textColumn1.setPreferredWidth(200);
        gridBanka.getColumnContainer().add(textColumn1);

        textColumn2.setColumnName("tekuci");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Tekući");
        textColumn2.setPreferredWidth(150);
        gridBanka.getColumnContainer().add(textColumn2);

        // Shows each bank's uplata code through the UPLATA domain assigned in jBint.
        uplata.setColumnName("uplata");
        uplata.setHeaderColumnName("Uplata");
        gridBanka.getColumnContainer().add(uplata);

        // The form builds an OzSubjektiOdVO whose attributes are bound by name to subjekti,
        // datumObracuna, zaokruzenje and datumisplate.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new GridBagLayout());

        // Grid row 0 holds this label, subjekti across columns 1 to 3, datumObracuna at column 4
        // and the buttons jButton1, jButton4, jButton5 and jButton9 at columns 5 to 8. Row 1 holds
        // the zaokruzenje and isplata fields and vreme.
        labelControl1.setLabel("Subjekti");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl1, gridBagConstraints1);

        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints1);

        datumObracuna.setAttributeName("datumObracuna");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        // Adds 65 pixels of internal padding to the width of the date combo.
        gridBagConstraints1.ipadx = 65;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints1);

        // jButton1 loads the bank grid, but only once both combos have a selection.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton1.setToolTipText("Prikaži");
        jButton1.setAlignmentY(0.0F);
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints1);

        // jButton4, jButton5 and jButton9 print for the whole subject and date with no bank row
        // needed, and each one checks both combos first.
        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton4.setText(NbBundle.getMessage(SpisakBankaZaposleniFrame.class, "SpisakBankaZaposleniFrame.jButton4.text")); // NOI18N
        jButton4.setToolTipText("<html>Štampa spiska<br>\nradnika po bankama ako se <br>\nuplaćuje zbirna uplatnica<br>\nza banku</html>");
        jButton4.setAlignmentY(0.0F);
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton4, gridBagConstraints1);

        labelControl4.setLabel("Zaokruženje");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl4, gridBagConstraints1);

        zaokruzenje.setAttributeName("zaokruzenje");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(zaokruzenje, gridBagConstraints1);

        labelControl5.setLabel("Isplata");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl5, gridBagConstraints1);

        datumisplate.setAttributeName("datumIsplate");
        // Alignment 0 is SwingConstants.CENTER.
        datumisplate.setTextAlignment(0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(datumisplate, gridBagConstraints1);

        // Starts with a caption and is reused later: jButton1 sets it to Prikaz, and each print
        // method turns it red at 18 points and writes the elapsed mm:ss there.
        vreme.setLabel("Vreme");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        odluka.add(vreme, gridBagConstraints1);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton5.setText(NbBundle.getMessage(SpisakBankaZaposleniFrame.class, "SpisakBankaZaposleniFrame.jButton5.text")); // NOI18N
        jButton5.setToolTipText("<html>Štampa spiska<br>\nradnika po bankama koristi se<br>\nkod elektronskog plaćanja</html>");
        jButton5.setAlignmentY(0.0F);
        jButton5.setMargin(new Insets(0, 0, 0, 0));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        // Declared after the row 1 controls but placed in row 0, column 7, between jButton4 and
        // jButton9.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton5, gridBagConstraints1);

        jButton9.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton9.setText(NbBundle.getMessage(SpisakBankaZaposleniFrame.class, "SpisakBankaZaposleniFrame.jButton9.text")); // NOI18N
        jButton9.setToolTipText("<html>Štampa spiska<br>\nradnika kojima je uplacena<br>\nsubvencija po bankama koristi se<br>\nkod elektronskog plaćanja</html>");
        jButton9.setAlignmentY(0.0F);
        jButton9.setMargin(new Insets(0, 0, 0, 0));
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton9, gridBagConstraints1);

        // Toolbar above GridZaposleni with its export, filter and reload buttons and its
        // navigator.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel4.add(exportButton2);
        jPanel4.add(filterButton2);

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(reloadButton2);
        jPanel4.add(navigatorBar2);

        // Also not auto-loaded. Within this panel only reloadButton2 reloads it directly, and the
        // rows come from radcontroller as its data locator.
        GridZaposleni.setAutoLoadData(false);
        GridZaposleni.setExportButton(exportButton2);
        GridZaposleni.setNavBar(navigatorBar2);
        GridZaposleni.setReloadButton(reloadButton2);
        // Rows are OzBankeZaposleniGridVO, shown as prezime, ime, partija and iznos.
        GridZaposleni.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.OzBankeZaposleniGridVO");

        textColumn3.setColumnName("prezime");
        textColumn3.setHeaderColumnName("Prezime");
        textColumn3.setPreferredWidth(150);
        GridZaposleni.getColumnContainer().add(textColumn3);

        textColumn4.setColumnName("ime");
        textColumn4.setHeaderColumnName("Ime");
        textColumn4.setPreferredWidth(120);
        GridZaposleni.getColumnContainer().add(textColumn4);

        textColumn5.setColumnName("partija");
        textColumn5.setHeaderColumnName("Partija");
        textColumn5.setPreferredWidth(150);
        GridZaposleni.getColumnContainer().add(textColumn5);

        // iznos is shown with two decimals and digit grouping.
        decimalColumn5.setColumnName("iznos");
        decimalColumn5.setDecimals(2);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Iznos");
        GridZaposleni.getColumnContainer().add(decimalColumn5);

        // Horizontally the five blocks share one left-aligned column, and each keeps a fixed
        // width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridBanka, GroupLayout.PREFERRED_SIZE, 557, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 372, GroupLayout.PREFERRED_SIZE)
                    .addComponent(GridZaposleni, GroupLayout.PREFERRED_SIZE, 579, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 449, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically the blocks stack with zero gaps. Only the two grids can grow: each has a
        // 128-pixel preferred height and Short.MAX_VALUE as maximum, so extra height is split
        // between them while the form and the toolbars keep their preferred size.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridBanka, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(GridZaposleni, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both combos need a selection, and index -1 means none. If both are set, vreme shows Prikaz
     * and gridBanka is cleared and reloaded through controller; otherwise an error dialog is
     * shown.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            vreme.setText("Prikaz");
            this.gridBanka.clearData();
            this.gridBanka.reloadData();
        } else {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
}//GEN-LAST:event_jButton1ActionPerformed

    /**
     * The row index is read on the event thread and captured as a final int, so the worker prints
     * the bank that was selected at click time. With no selection the click is ignored and no
     * message appears.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed

        final int row = gridBanka.getSelectedRow();
        if (row != -1) {
            Runnable run = new Runnable() {

                @Override
                public void run() {

                    stampaPoj(row);

                }
            };
            // A separate thread keeps the event thread free, so the Swing Timer started in
            // stampaPoj can keep redrawing vreme while the report compiles and fills.
            Thread t = new Thread(run);
            t.start();
        }
}//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Needs no grid row, because it prints for the whole subject and date. A missing combo
     * selection is reported with an error dialog.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {

            Runnable run = new Runnable() {

                @Override
                public void run() {

                    stampa();

                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
}//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Same check as jButton4, but it runs stampaSvi, which uses the SpisakBankaSvi template.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            Runnable run = new Runnable() {

                @Override
                public void run() {

                    stampaSvi();

                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
}//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Per-bank counterpart of jButton5: it needs a selected gridBanka row and runs stampaPojSvi on
     * a new thread.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed

        final int row = gridBanka.getSelectedRow();
        if (row != -1) {
            Runnable run = new Runnable() {

                @Override
                public void run() {

                    stampaPojSvi(row);

                }
            };
            Thread t = new Thread(run);
            t.start();
        }
}//GEN-LAST:event_jButton6ActionPerformed

    /**
     * datumIsplate is checked before the row, because the TXT query embeds it. A selected row is
     * still required, and without one nothing happens once this check has passed.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed

        // The form's current value object, filled by the combos and the date control through their
        // attribute names.
        OzSubjektiOdVO vo = (OzSubjektiOdVO)odluka.getVOModel().getValueObject();
        if ( vo.getDatumIsplate() ==  null) {
            OptionPane.showMessageDialog(this, "Morate uneti\n Datum isplate", "Ais (greška)", JOptionPane.ERROR_MESSAGE);
            return;
        }
        final int row = gridBanka.getSelectedRow();
        if (row != -1) {
            Runnable run = new Runnable() {

                @Override
                public void run() {

                    txtFajlKomBank(row);

                }
            };
            Thread t = new Thread(run);
            t.start();
        }
        
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * Per-bank subsidy list: it needs a selected row and runs stampaPojSubvencije.
     */
    private void jButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed

        final int row = gridBanka.getSelectedRow();
        if (row != -1) {
            Runnable run = new Runnable() {

                @Override
                public void run() {

                    stampaPojSubvencije(row);

                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }//GEN-LAST:event_jButton8ActionPerformed
    
    /**
     * All-bank subsidy list: it needs both combos and runs stampaSubvencijeSvi.
     */
    private void jButton9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            Runnable run = new Runnable() {

                @Override
                public void run() {

                    stampaSubvencijeSvi();

                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
}//GEN-LAST:event_jButton9ActionPerformed
    
    /**
     * Uses the same clear-then-reload sequence as reloadData.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        this.gridBanka.clearData();
        this.gridBanka.reloadData();
}//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Reloads only the employee grid; the bank grid is left as it is.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        this.GridZaposleni.clearData();
        this.GridZaposleni.reloadData();
}//GEN-LAST:event_reloadButton2ActionPerformed
    
    /**
     * Štampa spiska radnika po bankama (zbirna uplatnica).
     */
    public void stampa ()
    {
       // All five print methods follow the same steps: start an elapsed-time Timer, read the
       // form's value object, compile the template, fill it over conn, stop the Timer, then let
       // the user choose preview, direct print or nothing. This one uses SpisakBanka.jrxml and
       // passes no banka parameter.
       try {
            NumberFormat format;
            // At least two integer digits, so the clock reads 02:05 rather than 2:5.
            format = NumberFormat.getNumberInstance();
           format.setMinimumIntegerDigits(2);
           
           // Declared final so the Timer's listener can read it.
           final long start = System.currentTimeMillis();
            // The colour and font set here stay after the print has finished; nothing in this
            // panel sets them back.
            vreme.setForeground(Color.red);
           vreme.setFont(new Font("Tahoma", 0, 18));
           // prikaz proteklog vremena mm:ss
           Timer tim = new Timer(1000, new ActionListener() {

               @Override
               public void actionPerformed(ActionEvent e) {
                   // Worked example: after 125000 ms, minutes is 125000 / 60000 = 2 and seconds is
                   // (125000 % 60000) / 1000 = 5, shown as 02:05. Integer division drops the
                   // leftover milliseconds.
                   long temp = System.currentTimeMillis();

                   int minutes = (int) ((temp - start) / (1000 * 60));
                   int seconds = (int) (((temp - start) % (1000 * 60))/ 1000);
                   vreme.setText(format.format(minutes) + ":" + format.format(seconds));
               }
           });
           // An initial delay of 0 makes the first tick show about 00:00 right away instead of
           // after one second.
           tim.setInitialDelay(0);
           tim.start();

            OzSubjektiOdVO vo = (OzSubjektiOdVO)odluka.getVOModel().getValueObject();
            // The template is fetched as a stream and compiled on every call, so a changed .jrxml
            // is picked up on the next print.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakBanka.jrxml");
            
            JRGzipVirtualizer virtualizer = null;
            try
            {
                
                // Keeps at most 2 filled pages in memory as they are and holds the rest
                // gzip-compressed. It takes effect only because it is passed as
                // REPORT_VIRTUALIZER.
                virtualizer = new JRGzipVirtualizer(2);
                final Map params = new HashMap();

                // Keys must match the parameter names declared in the template; the fill does not
                // use a map entry whose key the template does not declare.
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put("REPORT_VIRTUALIZER", virtualizer);
                // The subreport and logo directories are resolved through RetreiveFileStream and
                // passed as strings for the template to build its paths from.
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                  //deo gde je LOGO
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                // Filling runs the template's queries against conn and may take a while; the clock
                // keeps counting because this code runs off the event thread.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                // Stopped before the dialog, so vreme shows the fill time and not the time spent
                // deciding.
                tim.stop();
                // YES shows a preview in a JRViewer through PogledStampaJasper. NO prints to the
                // default printer without a print dialog. CANCEL, or closing the dialog
                // (CLOSED_OPTION), falls to default and does nothing.
                int dugme = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",
                                                        JOptionPane.YES_NO_CANCEL_OPTION);
                switch (dugme)
                {
                    case JOptionPane.YES_OPTION:
                        /**
                         * SA POGLEDOM
                         */
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        
                        break;
                    case JOptionPane.NO_OPTION:
                        /**
                         * BEZ POGLEDA
                         */
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            }finally
            {
                // Null only if the virtualizer constructor itself threw. Otherwise cleanup
                // releases the pages it holds, even when filling or printing fails.
                if (virtualizer != null)
                {
                    virtualizer.cleanup();
                }
            }
            
        } catch (JRException ex)
        {
            
            // Only JRException is caught, and it is logged at SEVERE without any dialog to the
            // user.
            Logger.getLogger(SpisakBankaZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
            
        }
    }
    
    /**
     * Štampa spiska radnika po bankama (elektronsko plaćanje).
     */
    public void stampaSvi ()
    {
       // Same steps as stampa, with the SpisakBankaSvi.jrxml template and the same four form
       // values.
       try {
            NumberFormat format;
            format = NumberFormat.getNumberInstance();
           format.setMinimumIntegerDigits(2);
           
           final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
           vreme.setFont(new Font("Tahoma", 0, 18));
           // prikaz proteklog vremena mm:ss
           Timer tim = new Timer(1000, new ActionListener() {

               @Override
               public void actionPerformed(ActionEvent e) {
                   long temp = System.currentTimeMillis();

                   int minutes = (int) ((temp - start) / (1000 * 60));
                   int seconds = (int) (((temp - start) % (1000 * 60))/ 1000);
                   vreme.setText(format.format(minutes) + ":" + format.format(seconds));
               }
           });
           tim.setInitialDelay(0);
           tim.start();

            OzSubjektiOdVO vo = (OzSubjektiOdVO)odluka.getVOModel().getValueObject();
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakBankaSvi.jrxml");
            
            JRGzipVirtualizer virtualizer = null;
            try
            {
                
                // Each call gets a new virtualizer that is cleaned up in the finally below, so two
                // prints in a row never share page storage.
                virtualizer = new JRGzipVirtualizer(2);
                final Map params = new HashMap();

                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                  //deo gde je LOGO
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                tim.stop();
                int dugme = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",
                                                        JOptionPane.YES_NO_CANCEL_OPTION);
                switch (dugme)
                {
                    case JOptionPane.YES_OPTION:
                        /**
                         * SA POGLEDOM
                         */
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        
                        break;
                    case JOptionPane.NO_OPTION:
                        /**
                         * BEZ POGLEDA
                         */
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            }finally
            {
                if (virtualizer != null)
                {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex)
        {
            // Same log-only handling as in stampa.
            Logger.getLogger(SpisakBankaZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
            
        }
    }
    
    /**
     * Štampa spiska radnika kojima je uplaćena subvencija, po bankama.
     */
    public void stampaSubvencijeSvi ()
    {
       // Same steps as stampa, with the SpisakSubvencijaSvi.jrxml template and the same four form
       // values and no banka parameter.
       try {
            NumberFormat format;
            format = NumberFormat.getNumberInstance();
           format.setMinimumIntegerDigits(2);
           
           final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
           vreme.setFont(new Font("Tahoma", 0, 18));
           // prikaz proteklog vremena mm:ss
           Timer tim = new Timer(1000, new ActionListener() {

               @Override
               public void actionPerformed(ActionEvent e) {
                   long temp = System.currentTimeMillis();

                   int minutes = (int) ((temp - start) / (1000 * 60));
                   int seconds = (int) (((temp - start) % (1000 * 60))/ 1000);
                   vreme.setText(format.format(minutes) + ":" + format.format(seconds));
               }
           });
           tim.setInitialDelay(0);
           tim.start();

            OzSubjektiOdVO vo = (OzSubjektiOdVO)odluka.getVOModel().getValueObject();
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakSubvencijaSvi.jrxml");
            
            JRGzipVirtualizer virtualizer = null;
            try
            {
                
                virtualizer = new JRGzipVirtualizer(2);
                final Map params = new HashMap();

                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                  //deo gde je LOGO
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                tim.stop();
                int dugme = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",
                                                        JOptionPane.YES_NO_CANCEL_OPTION);
                switch (dugme)
                {
                    case JOptionPane.YES_OPTION:
                        /**
                         * SA POGLEDOM
                         */
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        
                        break;
                    case JOptionPane.NO_OPTION:
                        /**
                         * BEZ POGLEDA
                         */
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            }finally
            {
                if (virtualizer != null)
                {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex)
        {
            Logger.getLogger(SpisakBankaZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
            
        }
    }

    /**
     * Štampa spiska radnika za odabranu banku (zbirna uplatnica).
     * 
     * @param row - red odabrane banke u tabeli
     */
    public void stampaPoj (final int row)
    {
       // Per-bank version of stampa. Besides the four form values it sends the given row's
       // ozBankeId as banka, and it uses SpisakBankaJedan.jrxml.
       try {
            NumberFormat format;
            format = NumberFormat.getNumberInstance();
           format.setMinimumIntegerDigits(2);
           
           final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
           vreme.setFont(new Font("Tahoma", 0, 18));
           // prikaz proteklog vremena mm:ss
           Timer tim = new Timer(1000, new ActionListener() {

               @Override
               public void actionPerformed(ActionEvent e) {
                   long temp = System.currentTimeMillis();

                   int minutes = (int) ((temp - start) / (1000 * 60));
                   int seconds = (int) (((temp - start) % (1000 * 60))/ 1000);
                   vreme.setText(format.format(minutes) + ":" + format.format(seconds));
               }
           });
           tim.setInitialDelay(0);
           tim.start();

            OzSubjektiOdVO vos = (OzSubjektiOdVO)odluka.getVOModel().getValueObject();
            // Reads the bank at the row index captured when the button was clicked; only its
            // ozBankeId is used.
            OzBankeGridVO vo = (OzBankeGridVO)gridBanka.getVOListTableModel().getObjectForRow(row);
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakBankaJedan.jrxml");
            
            JRGzipVirtualizer virtualizer = null;
            try
            {
                
                virtualizer = new JRGzipVirtualizer(2);
                final Map params = new HashMap();

                params.put("subjekt", vos.getSubjektiId());
                //banka
                params.put("banka", vo.getOzBankeId());
                
                params.put("datumobracuna", vos.getDatumObracuna());
                params.put("datumisplate", vos.getDatumIsplate());
                params.put("zaokruzenje", vos.getZaokruzenje());                
                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                  //deo gde je LOGO
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                tim.stop();
                int dugme = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",
                                                        JOptionPane.YES_NO_CANCEL_OPTION);
                switch (dugme)
                {
                    case JOptionPane.YES_OPTION:
                        /**
                         * SA POGLEDOM
                         */
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        
                        break;
                    case JOptionPane.NO_OPTION:
                        /**
                         * BEZ POGLEDA
                         */
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            }finally
            {
                if (virtualizer != null)
                {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex)
        {
            Logger.getLogger(SpisakBankaZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
            
        }
    }
    
    /**
     * Štampa spiska radnika za odabranu banku (subvencije).
     * 
     * @param row - red odabrane banke u tabeli
     */
    public void stampaPojSubvencije (final int row)
    {
       // Same as stampaPoj, but with the SpisakSubvencijaJedan.jrxml template.
       try {
            NumberFormat format;
            format = NumberFormat.getNumberInstance();
           format.setMinimumIntegerDigits(2);
           
           final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
           vreme.setFont(new Font("Tahoma", 0, 18));
           // prikaz proteklog vremena mm:ss
           Timer tim = new Timer(1000, new ActionListener() {

               @Override
               public void actionPerformed(ActionEvent e) {
                   long temp = System.currentTimeMillis();

                   int minutes = (int) ((temp - start) / (1000 * 60));
                   int seconds = (int) (((temp - start) % (1000 * 60))/ 1000);
                   vreme.setText(format.format(minutes) + ":" + format.format(seconds));
               }
           });
           tim.setInitialDelay(0);
           tim.start();

            OzSubjektiOdVO vos = (OzSubjektiOdVO)odluka.getVOModel().getValueObject();
            OzBankeGridVO vo = (OzBankeGridVO)gridBanka.getVOListTableModel().getObjectForRow(row);
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakSubvencijaJedan.jrxml");
            
            JRGzipVirtualizer virtualizer = null;
            try
            {
                
                // Compressed page storage works the same here as in the other print methods.
                virtualizer = new JRGzipVirtualizer(2);
                final Map params = new HashMap();

                params.put("subjekt", vos.getSubjektiId());
                //banka
                params.put("banka", vo.getOzBankeId());
                
                params.put("datumobracuna", vos.getDatumObracuna());
                params.put("datumisplate", vos.getDatumIsplate());
                params.put("zaokruzenje", vos.getZaokruzenje());                
                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                  //deo gde je LOGO
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                tim.stop();
                int dugme = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",
                                                        JOptionPane.YES_NO_CANCEL_OPTION);
                switch (dugme)
                {
                    case JOptionPane.YES_OPTION:
                        /**
                         * SA POGLEDOM
                         */
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        
                        break;
                    case JOptionPane.NO_OPTION:
                        /**
                         * BEZ POGLEDA
                         */
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            }finally
            {
                if (virtualizer != null)
                {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex)
        {
            Logger.getLogger(SpisakBankaZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
            
        }
    }
    
    /**
     * Štampa spiska radnika za odabranu banku (elektronsko plaćanje).
     * 
     * @param row - red odabrane banke u tabeli
     */
    public void stampaPojSvi (final int row)
    {
       // Same as stampaPoj, but with the SpisakBankaJedanSvi.jrxml template.
       try {
            NumberFormat format;
            format = NumberFormat.getNumberInstance();
           format.setMinimumIntegerDigits(2);
           
           final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
           vreme.setFont(new Font("Tahoma", 0, 18));
           // prikaz proteklog vremena mm:ss
           Timer tim = new Timer(1000, new ActionListener() {

               @Override
               public void actionPerformed(ActionEvent e) {
                   long temp = System.currentTimeMillis();

                   int minutes = (int) ((temp - start) / (1000 * 60));
                   int seconds = (int) (((temp - start) % (1000 * 60))/ 1000);
                   vreme.setText(format.format(minutes) + ":" + format.format(seconds));
               }
           });
           tim.setInitialDelay(0);
           tim.start();

            OzSubjektiOdVO vos = (OzSubjektiOdVO)odluka.getVOModel().getValueObject();
            OzBankeGridVO vo = (OzBankeGridVO)gridBanka.getVOListTableModel().getObjectForRow(row);
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakBankaJedanSvi.jrxml");
            
            JRGzipVirtualizer virtualizer = null;
            try
            {
                
                // The virtualizer, the subreport directory and the logo directory are set up the
                // same way as in stampaPoj.
                virtualizer = new JRGzipVirtualizer(2);
                final Map params = new HashMap();

                params.put("subjekt", vos.getSubjektiId());
                //banka
                params.put("banka", vo.getOzBankeId());
                
                params.put("datumobracuna", vos.getDatumObracuna());
                params.put("datumisplate", vos.getDatumIsplate());
                params.put("zaokruzenje", vos.getZaokruzenje());                
                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                  //deo gde je LOGO
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                tim.stop();
                int dugme = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",
                                                        JOptionPane.YES_NO_CANCEL_OPTION);
                switch (dugme)
                {
                    case JOptionPane.YES_OPTION:
                        /**
                         * SA POGLEDOM
                         */
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        
                        break;
                    case JOptionPane.NO_OPTION:
                        /**
                         * BEZ POGLEDA
                         */
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            }finally
            {
                if (virtualizer != null)
                {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex)
        {
            Logger.getLogger(SpisakBankaZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
            
        }
    }
    /**
     * txtFajl za banku
     * @param row - red odabrane banke u tabeli
     */
    public void txtFajlKomBank (int row) {
        // Runs no Timer and reads the form value object and the bank row before any dialog. The
        // null check on datumIsplate happens in jButton7ActionPerformed, not here, so any other
        // caller has to make sure the date is set.
        OzSubjektiOdVO vos = (OzSubjektiOdVO)odluka.getVOModel().getValueObject();
        OzBankeGridVO vo = (OzBankeGridVO)gridBanka.getVOListTableModel().getObjectForRow(row);
        // Calls txt_fajl_kom_banka with five arguments in this order: subjektiId, ozBankeId,
        // datumObracuna and datumIsplate in single quotes, then zaokruzenje. The dates go in as
        // their toString text. With subjektiId 5, ozBankeId 3 and zaokruzenje 2 the list reads
        // (5,3,'…','…',2), and the rows come back sorted by prezime_ime.
        final String query = "SELECT vodece_nule,broj_partije,sifra_valute,iznos_txt,datum_valute,prezime_ime,opis_promene " +
                      "FROM txt_fajl_kom_banka " +
                     "(" + vos.getSubjektiId()  + "," + vo.getOzBankeId() + 
                "," + "'" + vos.getDatumObracuna() + "'" +
                "," + "'" + vos.getDatumIsplate() + "'" +
                "," + vos.getZaokruzenje() + ")" + 
                " " + "ORDER BY prezime_ime";
        try {
            
            // The chooser comes from SnimiFajlTxt.getIzbor(), and its approve button gets a new
            // label before the dialog opens.
            SnimiFajlTxt sftxt = new SnimiFajlTxt(null, true);
            //postavim tekst na dugme select
            sftxt.getIzbor().setApproveButtonText("Sačuvaj");
            // Stays null unless the user approves a file, and null means no export and no message.
            File file = null;
            int respfil = sftxt.getIzbor().showSaveDialog(null);
            if (respfil == JFileChooser.APPROVE_OPTION) {
                if(sftxt.getIzbor().getSelectedFile() != null) {
                    String imeFajla  = sftxt.getIzbor().getSelectedFile().getPath();
                    // dopuna ekstenzije .txt
                    int tackaTxt = imeFajla.indexOf(".txt");
                    // Traced: plata.txt.bak becomes plata.txt, because everything from the first
                    // .txt on is cut and .txt is added back; plata becomes plata.txt; plata.csv is
                    // kept as it is. indexOf scans the whole path, so a dot in a folder name also
                    // stops .txt from being added.
                    int tacka = imeFajla.indexOf(".");
                    if (tackaTxt  > 0) imeFajla = imeFajla.substring(0, tackaTxt).concat(".txt");
                    else if (tacka == -1) imeFajla = imeFajla.concat(".txt");
                    file = new File(imeFajla);
                }
            }
            // Runs the query over conn and writes the rows to the chosen file. An IOException
            // thrown in this block is logged, and the success message, which comes after the
            // export, is then skipped.
            UpitTxtExporter exp = new UpitTxtExporter();
            if (file != null){
                exp.exportTable(conn, query, file,"");
                // Shown only after exportTable returns, with the final path including any .txt
                // that was added.
                OptionPane.showMessageDialog(this, "Završen prenos u TXT:\n" + file.getPath(),  "Ais poruka za vas", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (IOException ex) {
            Logger.getLogger(SpisakBankaZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private GridControl GridZaposleni;
    /**
     * Bound to the datumObracuna form attribute; its rows come from comboLocatorDat.
     */
    private ComboBoxVOControl datumObracuna;
    /**
     * Bound to datumIsplate, which jButton7 requires and every report receives as datumisplate.
     */
    private DateControl datumisplate;
    private DecimalColumn decimalColumn5;
    private ExportButton exportButton1;
    private ExportButton exportButton2;
    private FilterButton filterButton1;
    private FilterButton filterButton2;
    /**
     * The bank list; its selected row is the bank used by jButton3, jButton6, jButton7 and
     * jButton8.
     */
    private GridControl gridBanka;
    private IntegerColumn integerColumn2;
    private JButton jButton1;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private LabelControl labelControl1;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    /**
     * Holds the OzSubjektiOdVO that every print and export method reads.
     */
    private Form odluka;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    /**
     * Bound to subjektiId. A selection index of -1 blocks jButton1, jButton4, jButton5 and
     * jButton9.
     */
    private ComboBoxVOControl subjekti;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    /**
     * Grid column for uplata, given the UPLATA domain in jBint.
     */
    private ComboColumn uplata;
    /**
     * Status label that also serves as the elapsed-time display while reports fill.
     */
    private LabelControl vreme;
    /**
     * Bound to zaokruzenje and shown through the ZAOKRUZENJE domain.
     */
    private ComboBoxControl zaokruzenje;
    // End of variables declaration//GEN-END:variables
    
}
