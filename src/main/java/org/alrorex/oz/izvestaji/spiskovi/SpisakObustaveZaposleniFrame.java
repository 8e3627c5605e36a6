/*
 * Builds a Swing panel that lists deductions by creditor and by employee and prints them as
 * JasperReports. A filter form holds the subject, calculation date, payout date, rounding and an
 * Od/Do range, and its value object is what every print method reads. The show button reloads the
 * upper creditor grid, and the lower employee grid reloads through its own button; both grids load
 * only when asked. Each print button starts a new thread that builds a parameter map from the form
 * and, for per-creditor reports, the selected creditor row. That thread then compiles and fills a
 * template over the connection taken at construction and asks whether to preview or print. While a
 * report fills, a Swing Timer shows the elapsed minutes and seconds in the vreme label.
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

import org.alrorex.VOObjekti.oz.izvestaji.ObustaveGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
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
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Ekran sa spiskom obustava po kreditorima i zaposlenima
 */
public class SpisakObustaveZaposleniFrame extends JPanel {

  /**
   * Controller and data locator of the upper creditor grid; it is built with a reference to this
   * panel and is returned again by getGridController.
   */
  SpisakObustaveGridController controller = null;
  /**
   * Controller and data locator of the lower employee grid, also built with a reference to this
   * panel before the components exist.
   */
  SpisakObustaveZaposleniGridController radcontroller = null;
  /**
   * Lookup source for the subject combo; jBint gives it the current user from Konekcija before
   * attaching it to the combo.
   */
  SubjektReferentComboDataLocator comboLocatorSubj = null;
  /**
   * Lookup source for the calculation date combo, exposed through getComboLocatorDat.
   */
  DatumObracunComboDataLocator comboLocatorDat = null;
  /**
   * One connection taken when the panel is created; every report fill below runs its queries
   * through it, including fills started on worker threads.
   */
  Connection conn = Konekcija.uzmiKonekciju();
  /**
   * Form controller for the filter form odluka, built with this panel like the two grid
   * controllers.
   */
  SpisakObustaveZaglavljeDetaljController zaglavljeController = null;


  /** Creates new form SpisakObustaveZaposleniFrame */
  public SpisakObustaveZaposleniFrame() {
    // All setup runs in jBint, including a step queued on the event thread that finishes after the
    // constructor returns.
    jBint();
  }

  /**
   * Wires the panel in a fixed order: controllers, then the components from initComponents, then
   * lookups, the rounding domain, grid and form bindings and language settings, and last a queued
   * switch to insert mode. Every call on subjekti, datumObracuna, the grids or odluka must come
   * after initComponents, because those fields are null until it runs.
   */
  private void jBint() {
    // Maps each domain id to its Domain; it is handed to the ClientSettings constructor below.
    Hashtable domains = new Hashtable();
    // Maps a language code to its resource file path for XMLResourcesFactory.
    Hashtable xmlFiles = new Hashtable();
    Properties acMap = new Properties();
    //kontrola authorizacija
    ButtonsAuthorizations auth = new ButtonsAuthorizations();
    // Registers function id F1 with all three permission flags set to true.
    auth.addButtonAuthorization("F1", true, true, true);
    // The controllers are created before the components, so at this point they hold only the
    // panel; they are attached to the grids and the form once initComponents has run.
    controller = new SpisakObustaveGridController(this);
    radcontroller = new SpisakObustaveZaposleniGridController(this);
    zaglavljeController = new SpisakObustaveZaglavljeDetaljController(this);
    // Creates and places every component; the lookup, grid and form calls that follow depend on
    // it.
    initComponents();
    //poziv lookup komboboxa sa subjekti referent
    comboLocatorSubj = new SubjektReferentComboDataLocator();
    // The user is set on the locator before the locator is attached to the subject combo.
    comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
    this.subjekti.setComboDataLocator(comboLocatorSubj);
    // Lookup rows are read as this value object class; all its columns start hidden, and only
    // those switched on below are shown.
    this.subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
    this.subjekti.setAllColumnVisible(false);
    // Each addCombo2ParentLink pairs a lookup column with the attribute of the same name on the
    // form's value object. Choosing a subject therefore fills subjektiId, subjektiSifra,
    // kratakNaziv, mesto and pib there, and stampaNazloziSubvencija later reads mesto back from
    // that object.
    this.subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
    // Visible lookup columns and their widths: subjektiSifra 30, kratakNaziv 120, mesto 80 and pib
    // 80.
    this.subjekti.setVisibleColumn("subjektiSifra", true);
    this.subjekti.setPreferredWidthColumn("subjektiSifra", 30);
    this.subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
    this.subjekti.setVisibleColumn("kratakNaziv", true);
    this.subjekti.setPreferredWidthColumn("kratakNaziv", 120);
    this.subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
    this.subjekti.setVisibleColumn("mesto", true);
    this.subjekti.setPreferredWidthColumn("mesto", 80);
    this.subjekti.addCombo2ParentLink("mesto", "mesto");
    this.subjekti.setVisibleColumn("pib", true);
    this.subjekti.setPreferredWidthColumn("pib", 80);
    this.subjekti.addCombo2ParentLink("pib", "pib");
    //poziv lookup comboboxa za datum obracuna
    this.comboLocatorDat = new DatumObracunComboDataLocator();
    // Same pattern for the calculation date: a single visible column linked to datumObracuna on
    // the form's value object, which the print methods pass on as datumobracuna.
    this.datumObracuna.setComboDataLocator(comboLocatorDat);
    this.datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
    this.datumObracuna.setAllColumnVisible(false);
    this.datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
    this.datumObracuna.setVisibleColumn("datumObracuna", true);
    this.datumObracuna.setPreferredWidthColumn("datumObracuna", 80);

     ///////////////// podesavanja domena//////////////////
    org.openswing.swing.domains.java.Domain zaokruzenjeDomain = new org.openswing.swing.domains.java.Domain("ZAOKRUZENJE");
    // Rounding choices are codes 0 to 3 with the labels shown. The combo displays the labels, and
    // the chosen code reaches the report parameter zaokruzenje through getZaokruzenje.
    zaokruzenjeDomain.addDomainPair(new Integer(0), "dinari");
    zaokruzenjeDomain.addDomainPair(new Integer(1), "pedeset");
    zaokruzenjeDomain.addDomainPair(new Integer(2), "desetice");
    zaokruzenjeDomain.addDomainPair(new Integer(3), "pare");

    // dodaj domene u hashtable da bi se prosledile u konstruktoru clientsettings objekta
    domains.put(zaokruzenjeDomain.getDomainId(),zaokruzenjeDomain);

    // Each grid uses its controller as its data locator too. With setOrderWithLoadData(false),
    // sorting a column does not fetch again, and because autoload is off, data arrives only
    // through explicit reloads.
    gridBanka.setController(controller);
    gridBanka.setGridDataLocator(controller);
    gridBanka.setOrderWithLoadData(false);
    GridZaposleni.setController(radcontroller);
    GridZaposleni.setGridDataLocator(radcontroller);
    GridZaposleni.setOrderWithLoadData(false);
    // The filter form is driven by zaglavljeController and starts read-only; the queued task at
    // the end of this method switches it to INSERT.
    odluka.setFormController(zaglavljeController);
    odluka.setMode(Consts.READONLY);

    // Resource files per language, keyed by the codes EN and SR; SR is made current below.
    String noviXmlEn ="xml/Resources_en.xml";
    String noviXmlSr = "xml/Resources_sr.xml";
    /* Setting up file name associated to the language to use... */
    xmlFiles.put("EN",noviXmlEn);
    xmlFiles.put("SR",noviXmlSr);

    // ClientSettings gets the resource factory and the domains table, so the ZAOKRUZENJE domain is
    // in that table before the rounding combo names it.
    ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles,false),domains );
    ClientSettings.getInstance().setLanguage("SR");
    // Binds the rounding combo to the domain registered above; this comes after ClientSettings is
    // built with the domains.
    zaokruzenje.setDomainId("ZAOKRUZENJE");
    // Queued on the event thread, so it runs after the constructor has finished and the events
    // already pending have been handled.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        // Set the default mode.
        odluka.setMode(Consts.INSERT);
        // Preselects the first subject only when the lookup already has rows. If the combo is
        // empty, nothing is chosen, and the show and print-all buttons refuse with an error until
        // the user picks a subject.
        if(subjekti.getRowCount()>0)
          subjekti.setSelectedIndex(0);
      }
    });
  }

  /**
   * Clears the creditor grid and fetches it again through its controller, the same steps as
   * reloadButton1; the employee grid is not touched.
   */
  public final void reloadData() {
    this.gridBanka.clearData();
    this.gridBanka.reloadData();
  }


  /**
   * Lets code holding this panel reach the creditor grid controller.
   */
  public SpisakObustaveGridController getGridController() {
    return this.controller;
  }

  /**
   * Get the form panel.
   * @return FormPanel
   */
  public Form getFormPanel() {
    // Returns odluka; its value object is the OzSubjektiOdVO that every print method casts and
    // reads.
    return odluka;
  }
  /**
   * Get controlled grid.
   * @return GridControl
   */
  public GridControl getGrid() {
    // Rows of this grid are ObustaveGridVO, and its selected row is the one the per-creditor print
    // buttons use.
    return gridBanka;
  }

  /**
   * Get controlled grid.
   * @return GridControl
   */
  public GridControl getGridZaposleni() {
    // Rows are ObustaveZaposleniGridVO; with autoload off, the grid fills only on an explicit
    // reload.
    return GridZaposleni;
  }
  /**
   * get subjekt combo box
   * @return ComboBoxVOControl
   */
  public ComboBoxVOControl getSubjekt() {
    // A selected index of -1 means no subject is chosen; the show and print-all handlers check for
    // this.
    return this.subjekti;
  }
  /**
   * Returns the calculation date locator created in jBint.
   */
  public DatumObracunComboDataLocator getComboLocatorDat(){
      return this.comboLocatorDat;
  }
  /**
   * get datum obracuna combo box
   * @return ComboBoxVOControl
   */
  public ComboBoxVOControl getDatumObracuna() {
    // A selected index of -1 means no date is chosen, which the show and print-all handlers
    // reject.
    return this.datumObracuna;
  }


    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Components are created first, then configured and placed. Toolbar jPanel1 and gridBanka
        // serve creditors, and toolbar jPanel4 and GridZaposleni serve employees.
        jPanel1 = new javax.swing.JPanel();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        jButton3 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        gridBanka = new org.openswing.swing.client.GridControl();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn6 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        checkBoxColumn1 = new org.openswing.swing.table.columns.client.CheckBoxColumn();
        odluka = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekti = new org.openswing.swing.client.ComboBoxVOControl();
        datumObracuna = new org.openswing.swing.client.ComboBoxVOControl();
        jButton1 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        zaokruzenje = new org.openswing.swing.client.ComboBoxControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        datumisplate = new org.openswing.swing.client.DateControl();
        vreme = new org.openswing.swing.client.LabelControl();
        jButton5 = new javax.swing.JButton();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        prvidatum = new org.openswing.swing.client.DateControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        drugidatum = new org.openswing.swing.client.DateControl();
        jPanel4 = new javax.swing.JPanel();
        exportButton2 = new org.openswing.swing.client.ExportButton();
        filterButton2 = new org.openswing.swing.client.FilterButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        GridZaposleni = new org.openswing.swing.client.GridControl();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn5 = new org.openswing.swing.table.columns.client.DecimalColumn();

        // A left-aligned flow with zero gaps keeps the toolbar buttons packed together.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel1.add(exportButton1);

        // This button is also set as the grid's reload button below; its listener clears and
        // reloads through reloadButton1ActionPerformed.
        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(navigatorBar1);

        // jButton3, jButton6 and jButton7 share this icon and each prints for the creditor row
        // selected in gridBanka; their captions come from this class's bundle.
        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif"))); // NOI18N
        jButton3.setText(org.openide.util.NbBundle.getMessage(SpisakObustaveZaposleniFrame.class, "SpisakObustaveZaposleniFrame.jButton3.text")); // NOI18N
        jButton3.setToolTipText("<html>Štampa spiska<br>\nradnika za odabranog kreditora<br></html>");
        jButton3.setAlignmentY(0.0F);
        jButton3.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton3);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif"))); // NOI18N
        jButton6.setText(org.openide.util.NbBundle.getMessage(SpisakObustaveZaposleniFrame.class, "SpisakObustaveZaposleniFrame.jButton6.text")); // NOI18N
        jButton6.setToolTipText("<html>Nalozi za radnike<br>\nsubvencija covid 19</html>");
        jButton6.setAlignmentY(0.0F);
        jButton6.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton6);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif"))); // NOI18N
        jButton7.setText(org.openide.util.NbBundle.getMessage(SpisakObustaveZaposleniFrame.class, "SpisakObustaveZaposleniFrame.jButton7.text")); // NOI18N
        jButton7.setToolTipText("<html>Štampa spiska<br>\nradnika za odabranog kreditora<br>\nsubvencija covid19</html>");
        jButton7.setAlignmentY(0.0F);
        jButton7.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton7);

        // With autoload off, the grid stays empty until jButton1, reloadButton1 or reloadData fill
        // it.
        gridBanka.setAutoLoadData(false);
        gridBanka.setExportButton(exportButton1);
        gridBanka.setNavBar(navigatorBar1);
        gridBanka.setReloadButton(reloadButton1);
        // The column names below must match ObustaveGridVO property names; the print methods read
        // getOzKreditoriId from the selected row.
        gridBanka.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.ObustaveGridVO");

        // The id column is the only one here marked filterable.
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("ozKreditoriId");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Id");
        integerColumn2.setPreferredWidth(60);
        gridBanka.getColumnContainer().add(integerColumn2);

        textColumn1.setColumnName("naziv");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv");
        textColumn1.setPreferredWidth(200);
        gridBanka.getColumnContainer().add(textColumn1);

        textColumn6.setColumnName("mesto");
        textColumn6.setHeaderColumnName("Mesto");
        gridBanka.getColumnContainer().add(textColumn6);

        textColumn2.setColumnName("tekuci");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Tekući");
        textColumn2.setPreferredWidth(150);
        gridBanka.getColumnContainer().add(textColumn2);

        // Check box column bound to the spisak property of each creditor row.
        checkBoxColumn1.setColumnName("spisak");
        checkBoxColumn1.setHeaderColumnName("Spisak");
        checkBoxColumn1.setPreferredWidth(60);
        gridBanka.getColumnContainer().add(checkBoxColumn1);

        // The attribute names set on the controls below are OzSubjektiOdVO properties: subjektiId,
        // datumObracuna, zaokruzenje, datumIsplate, prviDatum and drugiDatum.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekti"); // NOI18N
        // Row 0 of the grid bag holds the subject, the calculation date, the show and print
        // buttons and the Od/Do range. Row 1 holds rounding, the payout date and the vreme label.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl1, gridBagConstraints);

        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        datumObracuna.setAttributeName("datumObracuna");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        // Adds 65 pixels of internal width to the date combo.
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints);

        // jButton1 shows data; it has only a find icon and a tooltip, with no caption.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton1.setToolTipText("Prikaži");
        jButton1.setAlignmentY(0.0F);
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints);

        // jButton4 prints the lists for all creditors of the chosen subject and date; it needs no
        // grid selection.
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton4.setText(org.openide.util.NbBundle.getMessage(SpisakObustaveZaposleniFrame.class, "SpisakObustaveZaposleniFrame.jButton4.text")); // NOI18N
        jButton4.setToolTipText("<html>Štampa spiskova<br>\nsvih obustava</html>");
        jButton4.setAlignmentY(0.0F);
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton4, gridBagConstraints);

        labelControl4.setLabel("Zaokruženje"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl4, gridBagConstraints);

        zaokruzenje.setAttributeName("zaokruzenje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(zaokruzenje, gridBagConstraints);

        labelControl5.setLabel("Isplata"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl5, gridBagConstraints);

        datumisplate.setAttributeName("datumIsplate");
        datumisplate.setTextAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumisplate, gridBagConstraints);

        // vreme shows Vreme at first, Prikaz after a show, and the running elapsed time during a
        // print.
        vreme.setLabel("Vreme"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(vreme, gridBagConstraints);

        // jButton5 is built here but placed at column 6 of row 0, next to the Od/Do fields whose
        // range it prints for one creditor.
        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton5.setText(org.openide.util.NbBundle.getMessage(SpisakObustaveZaposleniFrame.class, "SpisakObustaveZaposleniFrame.jButton5.text")); // NOI18N
        jButton5.setToolTipText("<html>Štampa spiska<br>\nobustava za kreditora<br>\nza vise meseci</html>");
        jButton5.setAlignmentY(0.0F);
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton5, gridBagConstraints);

        labelControl6.setLabel("Od"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl6, gridBagConstraints);

        // prviDatum and drugiDatum are read only by stampaPojK, as the prvidatum and drugidatum
        // parameters.
        prvidatum.setAttributeName("prviDatum");
        prvidatum.setTextAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(prvidatum, gridBagConstraints);

        labelControl7.setLabel("Do");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl7, gridBagConstraints);

        drugidatum.setAttributeName("drugiDatum");
        drugidatum.setTextAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(drugidatum, gridBagConstraints);

        // Toolbar for the employee grid, packed the same way as jPanel1.
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel4.add(exportButton2);

        jPanel4.add(filterButton2);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel4.add(reloadButton2);

        jPanel4.add(navigatorBar2);

        // The employee grid also loads only on demand; reloadButton2 clears and reloads it.
        GridZaposleni.setAutoLoadData(false);
        GridZaposleni.setExportButton(exportButton2);
        GridZaposleni.setNavBar(navigatorBar2);
        GridZaposleni.setReloadButton(reloadButton2);
        GridZaposleni.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.ObustaveZaposleniGridVO");

        // The creditor id column exists on ObustaveZaposleniGridVO but is hidden.
        integerColumn3.setColumnName("ozKreditoriId");
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("Id");
        integerColumn3.setPreferredWidth(40);
        GridZaposleni.getColumnContainer().add(integerColumn3);

        textColumn3.setColumnName("prezime");
        textColumn3.setHeaderColumnName("Prezime");
        textColumn3.setPreferredWidth(150);
        GridZaposleni.getColumnContainer().add(textColumn3);

        textColumn4.setColumnName("ime");
        textColumn4.setHeaderColumnName("Ime");
        textColumn4.setPreferredWidth(120);
        GridZaposleni.getColumnContainer().add(textColumn4);

        // Amount column shown with two decimals and digit grouping.
        decimalColumn5.setColumnName("iznos");
        decimalColumn5.setDecimals(2);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Iznos");
        GridZaposleni.getColumnContainer().add(decimalColumn5);

        // GroupLayout stacks the form, creditor toolbar, creditor grid, employee toolbar and
        // employee grid with zero gaps. Only the two grids may grow to Short.MAX_VALUE, so any
        // extra height goes to them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally every part is left-aligned at a fixed preferred width, with a container gap
        // on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(odluka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, 372, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridBanka, javax.swing.GroupLayout.PREFERRED_SIZE, 618, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(GridZaposleni, javax.swing.GroupLayout.PREFERRED_SIZE, 411, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 421, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(odluka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridBanka, javax.swing.GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(GridZaposleni, javax.swing.GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Both combos must have a selection; otherwise an error dialog appears and the grid keeps
        // its current rows.
        if(this.subjekti.getSelectedIndex() != -1 && this.datumObracuna.getSelectedIndex() != -1){
          // Overwrites any elapsed time left in the label by an earlier print.
          vreme.setText("Prikaz");
          this.gridBanka.clearData();
          this.gridBanka.reloadData();
        }
        else {
         OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
        }
}//GEN-LAST:event_jButton1ActionPerformed

/**
 * The row index is taken on the event thread when the button is pressed. With no row selected
 * (-1), the click does nothing and shows no message.
 */
private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
  final int row = this.gridBanka.getSelectedRow();
  if(row != -1){
    // A new thread runs the compile, the fill and the preview-or-print choice, so the event thread
    // stays free and the Swing Timer can keep updating vreme meanwhile.
    Runnable run = new Runnable() {
    public void run() {
        stampaPoj(row);
       }
    };
  Thread t = new Thread(run);
  t.start();
  }
}//GEN-LAST:event_jButton3ActionPerformed

/**
 * Unlike the per-row buttons, this one checks the subject and date and shows an error when either
 * is missing.
 */
private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
 if(this.subjekti.getSelectedIndex() != -1 && this.datumObracuna.getSelectedIndex() != -1){
  Runnable run = new Runnable() {
    public void run() {
        stampa();
       }
    };
    Thread t = new Thread(run);
    t.start(); }
    else{
      OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
    }
}//GEN-LAST:event_jButton4ActionPerformed

/**
 * Same pattern as jButton3, but it runs the multi-month report in stampaPojK.
 */
private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
  final int row = this.gridBanka.getSelectedRow();
  if(row != -1){
    Runnable run = new Runnable() {
    public void run() {
        stampaPojK(row);
       }
    };
  Thread t = new Thread(run);
  t.start();
  }
}//GEN-LAST:event_jButton5ActionPerformed

/**
 * Starts the subsidy orders report for the selected creditor row.
 */
private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
  final int row = this.gridBanka.getSelectedRow();
  if(row != -1){
    Runnable run = new Runnable() {
    public void run() {
        stampaNazloziSubvencija(row);
       }
    };
  Thread t = new Thread(run);
  t.start();
  }
}//GEN-LAST:event_jButton6ActionPerformed

/**
 * Starts the subsidy list for the selected creditor row.
 */
private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
  final int row = this.gridBanka.getSelectedRow();
  if(row != -1){
    Runnable run = new Runnable() {
    public void run() {
        stampaPojSubvencija(row);
       }
    };
  Thread t = new Thread(run);
  t.start();
  }
}//GEN-LAST:event_jButton7ActionPerformed

/**
 * The same steps as reloadData: clear the creditor grid, then fetch through its controller.
 */
private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
  this.gridBanka.clearData();
  this.gridBanka.reloadData();
  
}//GEN-LAST:event_reloadButton1ActionPerformed

/**
 * Clears the employee grid and fetches it again through radcontroller.
 */
private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
  this.GridZaposleni.clearData();
  this.GridZaposleni.reloadData();
  
}//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Prints the deduction lists for every creditor of the chosen subject with
     * SpisakObustave.jrxml, passing the form's subject, calculation date, payout date and
     * rounding. It runs on a worker thread started by jButton4. A JRException from compile, fill
     * or print is logged at SEVERE, and the user sees no message.
     */
    public void stampa(){
// dodaj vreme prika
      try {
        // A minimum of two integer digits zero-pads each part, so 2 minutes and 5 seconds show as
        // 02:05.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        // The red, plain 18-point style set here remains on the label after the print ends.
        vreme.setForeground(Color.red);
        vreme.setFont(new Font("Tahoma",0,18));
        // Ticks every 1000 ms. At 125000 ms elapsed, minutes = 125000 / 60000 = 2 and seconds =
        // (125000 % 60000) / 1000 = 5, so the label reads 02:05. A Swing Timer fires on the event
        // thread, so the label changes there while this thread fills the report.
        Timer tim = new Timer(1000,new ActionListener(){
                public void actionPerformed(ActionEvent e){
                 long temp = System.currentTimeMillis();
                 int minutes = (int)((temp -start)/60000);
                 int seconds = (int)(((temp -start)%60000)/1000);

                 vreme.setText(format.format(minutes)+":"+format.format(seconds));
                }});
        // A zero initial delay shows 00:00 at once instead of after the first second.
        tim.setInitialDelay(0);   
        tim.start();
        // Filter values come from the form's value object as it is at this moment.
        OzSubjektiOdVO vo = (OzSubjektiOdVO)odluka.getVOModel().getValueObject();         
       // The template is read as a stream and compiled anew on every call, further down.
       InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakObustave.jrxml");
     JRGzipVirtualizer virtualizer = null;
        try {
            // The virtualizer keeps at most 2 pages uncompressed and holds the rest
            // gzip-compressed, which limits memory for long reports; it reaches the fill through
            // REPORT_VIRTUALIZER.
            virtualizer = new JRGzipVirtualizer(2); 
            // The keys must match the parameter names the template declares; subjekt,
            // datumobracuna, datumisplate and zaokruzenje carry the form values as they are.
            Map params = new HashMap();
            params.put("subjekt", vo.getSubjektiId());
            params.put("datumobracuna", vo.getDatumObracuna());
            params.put("datumisplate", vo.getDatumIsplate());
            params.put("zaokruzenje", vo.getZaokruzenje());
            params.put("REPORT_VIRTUALIZER", virtualizer);
            // Subreport and logo folder paths are resolved the same way and passed as
            // SUBREPORT_DIR and LOGO_DIR for the template to build paths from.
            String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
            params.put("LOGO_DIR",logoDir);
            // Compile, then fill over the shared connection. Either can throw JRException, which
            // skips the dialog and reaches the outer catch after the finally block runs.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            // Stopping here freezes the label at the time the fill took; the figure stays until
            // another action overwrites it.
            tim.stop();
          int response;
            // YES opens the viewer, and NO sends the report straight to the printer without a
            // print dialog (the false flag). CANCEL or closing the dialog discards the filled
            // report.
            response=JOptionPane.showConfirmDialog(null,"Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
             switch(response){
                 case JOptionPane.YES_OPTION:
                 PogledStampaJasper psj = new PogledStampaJasper();
                 psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");            
                 break;
                 case JOptionPane.NO_OPTION:
                 JasperPrintManager.printReport(jasperPrint, false);   //stampa 
                 break;                   
             }
        } finally {
            // Runs on success and on failure alike and releases the virtualizer's pages; the null
            // check covers a failure in its constructor.
            if (virtualizer != null) {
                virtualizer.cleanup();
            }
        }
        } catch (JRException ex) {
            // Errors only reach the log; no dialog is shown.
            Logger.getLogger(SpisakObustaveZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Prints the deduction list for one creditor. It matches stampa except for the template
     * SpisakObustaveJedan.jrxml and an extra kreditor parameter, taken from the gridBanka row
     * whose index was captured when jButton3 was pressed.
     */
    public void stampaPoj(final int row){
// dodaj vreme prika
      try {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        vreme.setForeground(Color.red);
        vreme.setFont(new Font("Tahoma",0,18));
        Timer tim = new Timer(1000,new ActionListener(){
                public void actionPerformed(ActionEvent e){
                 long temp = System.currentTimeMillis();
                 int minutes = (int)((temp -start)/60000);
                 int seconds = (int)(((temp -start)%60000)/1000);

                 vreme.setText(format.format(minutes)+":"+format.format(seconds));
                }});
        tim.setInitialDelay(0);   
        tim.start();
        // vos holds the form filters and vo holds the creditor row, looked up on this thread by
        // the index passed in.
        OzSubjektiOdVO vos = (OzSubjektiOdVO)odluka.getVOModel().getValueObject(); 
        ObustaveGridVO vo=(ObustaveGridVO)gridBanka.getVOListTableModel().getObjectForRow(row);
       InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakObustaveJedan.jrxml");
     JRGzipVirtualizer virtualizer = null;
        try {
            virtualizer = new JRGzipVirtualizer(2); 
            Map params = new HashMap();
            params.put("subjekt", vos.getSubjektiId());
            // kreditor narrows the report to the id of the chosen creditor row.
            params.put("kreditor", vo.getOzKreditoriId());
            params.put("datumobracuna", vos.getDatumObracuna());
            params.put("datumisplate", vos.getDatumIsplate());
            params.put("zaokruzenje", vos.getZaokruzenje());
            params.put("REPORT_VIRTUALIZER", virtualizer);
            String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
            params.put("LOGO_DIR",logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            tim.stop();
          int response;
            response=JOptionPane.showConfirmDialog(null,"Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
             switch(response){
                 case JOptionPane.YES_OPTION:
                 PogledStampaJasper psj = new PogledStampaJasper();
                 psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");            
                 break;
                 case JOptionPane.NO_OPTION:
                 JasperPrintManager.printReport(jasperPrint, false);   //stampa 
                 break;                   
             }
        } finally {
            if (virtualizer != null) {
                virtualizer.cleanup();
            }
        }
        } catch (JRException ex) {
            Logger.getLogger(SpisakObustaveZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
    //pojedinacna stampa SUBVENCIJA COVID 19
    
    public void stampaPojSubvencija(final int row){
// dodaj vreme prika
      try {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        vreme.setForeground(Color.red);
        vreme.setFont(new Font("Tahoma",0,18));
        Timer tim = new Timer(1000,new ActionListener(){
                public void actionPerformed(ActionEvent e){
                 long temp = System.currentTimeMillis();
                 int minutes = (int)((temp -start)/60000);
                 int seconds = (int)(((temp -start)%60000)/1000);

                 vreme.setText(format.format(minutes)+":"+format.format(seconds));
                }});
        tim.setInitialDelay(0);   
        tim.start();
        OzSubjektiOdVO vos = (OzSubjektiOdVO)odluka.getVOModel().getValueObject(); 
        ObustaveGridVO vo=(ObustaveGridVO)gridBanka.getVOListTableModel().getObjectForRow(row);
       // Only the template differs from stampaPoj; the parameter map has the same keys.
       InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakObustaveSubvencijaJedan.jrxml");
     JRGzipVirtualizer virtualizer = null;
        try {
            virtualizer = new JRGzipVirtualizer(2); 
            Map params = new HashMap();
            params.put("subjekt", vos.getSubjektiId());
            params.put("kreditor", vo.getOzKreditoriId());
            params.put("datumobracuna", vos.getDatumObracuna());
            params.put("datumisplate", vos.getDatumIsplate());
            params.put("zaokruzenje", vos.getZaokruzenje());
            params.put("REPORT_VIRTUALIZER", virtualizer);
            String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
            params.put("LOGO_DIR",logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            tim.stop();
          int response;
            response=JOptionPane.showConfirmDialog(null,"Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
             switch(response){
                 case JOptionPane.YES_OPTION:
                 PogledStampaJasper psj = new PogledStampaJasper();
                 psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");            
                 break;
                 case JOptionPane.NO_OPTION:
                 JasperPrintManager.printReport(jasperPrint, false);   //stampa 
                 break;                   
             }
        } finally {
            if (virtualizer != null) {
                virtualizer.cleanup();
            }
        }
        } catch (JRException ex) {
            Logger.getLogger(SpisakObustaveZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
    //stampa naloza za kreditor radnika subvencija
     public void stampaNazloziSubvencija(final int row){
// dodaj vreme prika
      try {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        vreme.setForeground(Color.red);
        vreme.setFont(new Font("Tahoma",0,18));
        Timer tim = new Timer(1000,new ActionListener(){
                public void actionPerformed(ActionEvent e){
                 long temp = System.currentTimeMillis();
                 int minutes = (int)((temp -start)/60000);
                 int seconds = (int)(((temp -start)%60000)/1000);

                 vreme.setText(format.format(minutes)+":"+format.format(seconds));
                }});
        tim.setInitialDelay(0);   
        tim.start();
        OzSubjektiOdVO vos = (OzSubjektiOdVO)odluka.getVOModel().getValueObject(); 
        ObustaveGridVO vo=(ObustaveGridVO)gridBanka.getVOListTableModel().getObjectForRow(row);
       // NalogSubvencijaRadnici.jrxml gets the per-creditor parameters plus mesto.
       InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/NalogSubvencijaRadnici.jrxml");
     JRGzipVirtualizer virtualizer = null;
        try {
            virtualizer = new JRGzipVirtualizer(2); 
            Map params = new HashMap();
            params.put("subjekt", vos.getSubjektiId());
            params.put("kreditor", vo.getOzKreditoriId());
            params.put("datumobracuna", vos.getDatumObracuna());
            params.put("datumisplate", vos.getDatumIsplate());
            params.put("zaokruzenje", vos.getZaokruzenje());
            // mesto comes from the form's value object, filled from the mesto column of the chosen
            // subject through the combo link set up in jBint.
            params.put("mesto", vos.getMesto());
            params.put("REPORT_VIRTUALIZER", virtualizer);
            String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
            params.put("LOGO_DIR",logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            tim.stop();
          int response;
            response=JOptionPane.showConfirmDialog(null,"Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
             switch(response){
                 case JOptionPane.YES_OPTION:
                 PogledStampaJasper psj = new PogledStampaJasper();
                 psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");            
                 break;
                 case JOptionPane.NO_OPTION:
                 JasperPrintManager.printReport(jasperPrint, false);   //stampa 
                 break;                   
             }
        } finally {
            if (virtualizer != null) {
                virtualizer.cleanup();
            }
        }
        } catch (JRException ex) {
            Logger.getLogger(SpisakObustaveZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
    /**
     * Prints one creditor's deductions over a period with SpisakObustaveJedanK.jrxml. The
     * per-creditor parameters are joined by prvidatum and drugidatum from the Od and Do fields,
     * and an empty field puts null under its key.
     */
    public void stampaPojK(final int row){
// dodaj vreme prika
      try {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        vreme.setForeground(Color.red);
        vreme.setFont(new Font("Tahoma",0,18));
        Timer tim = new Timer(1000,new ActionListener(){
                public void actionPerformed(ActionEvent e){
                 long temp = System.currentTimeMillis();
                 int minutes = (int)((temp -start)/60000);
                 int seconds = (int)(((temp -start)%60000)/1000);

                 vreme.setText(format.format(minutes)+":"+format.format(seconds));
                }});
        tim.setInitialDelay(0);   
        tim.start();
        OzSubjektiOdVO vos = (OzSubjektiOdVO)odluka.getVOModel().getValueObject(); 
        ObustaveGridVO vo=(ObustaveGridVO)gridBanka.getVOListTableModel().getObjectForRow(row);
       InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakObustaveJedanK.jrxml");
     JRGzipVirtualizer virtualizer = null;
        try {
            virtualizer = new JRGzipVirtualizer(2); 
            Map params = new HashMap();
            params.put("subjekt", vos.getSubjektiId());
            params.put("kreditor", vo.getOzKreditoriId());
            params.put("datumobracuna", vos.getDatumObracuna());
            params.put("datumisplate", vos.getDatumIsplate());
            // The Od and Do values go to the report exactly as entered in the form.
            params.put("prvidatum", vos.getPrviDatum());
            params.put("drugidatum", vos.getDrugiDatum());
            params.put("zaokruzenje", vos.getZaokruzenje());
            params.put("REPORT_VIRTUALIZER", virtualizer);
            String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
            params.put("LOGO_DIR",logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            tim.stop();
          int response;
            response=JOptionPane.showConfirmDialog(null,"Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
             switch(response){
                 case JOptionPane.YES_OPTION:
                 PogledStampaJasper psj = new PogledStampaJasper();
                 psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");            
                 break;
                 case JOptionPane.NO_OPTION:
                 JasperPrintManager.printReport(jasperPrint, false);   //stampa 
                 break;                   
             }
        } finally {
            if (virtualizer != null) {
                virtualizer.cleanup();
            }
        }
        } catch (JRException ex) {
            Logger.getLogger(SpisakObustaveZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.GridControl GridZaposleni;
    private org.openswing.swing.table.columns.client.CheckBoxColumn checkBoxColumn1;
    /**
     * Calculation date lookup; a selected index of -1 blocks the show and print-all actions.
     */
    private org.openswing.swing.client.ComboBoxVOControl datumObracuna;
    private org.openswing.swing.client.DateControl datumisplate;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn5;
    private org.openswing.swing.client.DateControl drugidatum;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.ExportButton exportButton2;
    private org.openswing.swing.client.FilterButton filterButton1;
    private org.openswing.swing.client.FilterButton filterButton2;
    /**
     * Upper grid of creditors; its selected row feeds every per-creditor print method.
     */
    private org.openswing.swing.client.GridControl gridBanka;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel4;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.LabelControl labelControl6;
    private org.openswing.swing.client.LabelControl labelControl7;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    /**
     * Filter form whose OzSubjektiOdVO value object supplies the report parameters.
     */
    private org.openswing.swing.form.client.Form odluka;
    private org.openswing.swing.client.DateControl prvidatum;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ComboBoxVOControl subjekti;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    private org.openswing.swing.table.columns.client.TextColumn textColumn6;
    /**
     * Status label: its caption, then Prikaz after a show, then elapsed mm:ss in red 18-point text
     * once a print starts.
     */
    private org.openswing.swing.client.LabelControl vreme;
    /**
     * Combo bound to the ZAOKRUZENJE domain; its code becomes the zaokruzenje report parameter.
     */
    private org.openswing.swing.client.ComboBoxControl zaokruzenje;
    // End of variables declaration//GEN-END:variables
}
