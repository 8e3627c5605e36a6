/*
 * Builds a report screen: a form with three lookup combos (subjekt, datumObracuna, indOpj) and
 * some input fields, plus a grid and its toolbar. Both controllers get this panel and reach the
 * controls through its getters. The find button checks that a subjekt and a date are chosen, then
 * empties and refills the grid through ObrazacOpjGridController. The print button also requires
 * isplata and runs stampa on a new thread. stampa looks up account data for the subjekt, fills the
 * ObrazacOpj JasperReports template from the form's value object, shows a running timer, and then
 * offers a preview or direct printing. The connection taken when the panel is created is used both
 * for the lookup query and for filling the report.
 */
package org.alrorex.oz.izvestaji.obrazacopj;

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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
import org.alrorex.oz.IndOpjComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * A panel holding the form, a button toolbar and the grid, stacked top to bottom by a GroupLayout.
 */
public class ObrazacOpjFrame extends JPanel {
  /**
   * Serves as both controller and data locator of gridOpj, so it loads the rows when the grid
   * reloads.
   */
  ObrazacOpjGridController controller = null;
  SubjektReferentComboDataLocator comboLocatorSubj = null;
  DatumObracunComboDataLocator comboLocatorDat = null;
  /**
   * Taken once, when the instance is created, and kept for its whole life. stampa uses it for the
   * account query and again for filling the report.
   */
  Connection conn = Konekcija.uzmiKonekciju();
  /**
   * The form controller of odluka. It is built before initComponents runs.
   */
  ObrazacOpjZaglavljeDetaljController zaglavljeController = null;
  IndOpjComboDataLocator comboLocatorIndOpj = null;

  public ObrazacOpjFrame() {
    jBint();
  }

  /**
   * Fields are wired in a fixed order: the controllers, then initComponents, then the combo
   * locators and column links, then the grid and form bindings, then the resource settings.
   */
  private void jBint() {
    Hashtable domains = new Hashtable();
    Hashtable xmlFiles = new Hashtable();
    Properties p = new Properties();
    ButtonsAuthorizations auth = new ButtonsAuthorizations();
    auth.addButtonAuthorization("F1", true, true, true);
    // Both controllers are created before initComponents, so during their construction every
    // getter that returns a control still returns null.
    controller = new ObrazacOpjGridController(this);
    zaglavljeController = new ObrazacOpjZaglavljeDetaljController(this);
    // This must run before the combo setup below, because that setup calls methods on the controls
    // created here.
    initComponents();
// subjekt
    comboLocatorSubj = new SubjektReferentComboDataLocator();
    // The locator is given the current user, so the subjekt list can depend on who is logged in.
    comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
    subjekti.setComboDataLocator(comboLocatorSubj);
    subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
    subjekti.setAllColumnVisible(false);
    // Each addCombo2ParentLink copies an attribute of the selected lookup row into the same-named
    // attribute of the form's value object. Choosing a subjekt therefore fills subjektiId,
    // subjektiSifra, kratakNaziv, mesto and pib at once.
    subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
    subjekti.setVisibleColumn("subjektiSifra", true);
    subjekti.setPreferredWidthColumn("subjektiSifra", 30);
    subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
    subjekti.setVisibleColumn("kratakNaziv", true);
    subjekti.setPreferredWidthColumn("kratakNaziv", 200);
    subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
    subjekti.setVisibleColumn("mesto", true);
    subjekti.setPreferredWidthColumn("mesto", 80);
    subjekti.addCombo2ParentLink("mesto", "mesto");
    subjekti.setVisibleColumn("pib", true);
    subjekti.setPreferredWidthColumn("pib", 80);
    subjekti.addCombo2ParentLink("pib", "pib");

// datum obracuna
    comboLocatorDat = new DatumObracunComboDataLocator();
    datumObracuna.setComboDataLocator(comboLocatorDat);
    datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
    // Every lookup column is hidden first, and only those switched back on below are shown in the
    // drop-down.
    datumObracuna.setAllColumnVisible(false);
    datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
    datumObracuna.setVisibleColumn("datumObracuna", true);
    datumObracuna.setPreferredWidthColumn("datumObracuna", 80);
// vrsta (indikator OPJ)
    comboLocatorIndOpj = new IndOpjComboDataLocator();
    indopj.setComboDataLocator(comboLocatorIndOpj);
    indopj.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.IndOpjComboVO");
    indopj.setAllColumnVisible(false);
    indopj.addCombo2ParentLink("indOpj", "indOpj");
    indopj.setVisibleColumn("indOpj", true);
    indopj.setPreferredWidthColumn("indOpj", 50);


    // The grid asks the same controller for events and for data.
    gridOpj.setController(controller);
    gridOpj.setGridDataLocator(controller);
    gridOpj.setOrderWithLoadData(false);
    odluka.setFormController(zaglavljeController);
    // The form starts read-only. The deferred task below switches it to INSERT so the user can
    // type isplata, telefon and datumIsplate.
    odluka.setMode(Consts.READONLY);
    String noviXmlEn = "xml/Resources_en.xml";
    String noviXmlSr = "xml/Resources_sr.xml";
    xmlFiles.put("EN", noviXmlEn);
    xmlFiles.put("SR", noviXmlSr);
    // The English and Serbian XML resource files are registered under the keys EN and SR. The
    // language set on the next line must be one of these keys.
    ClientSettings cs = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
    ClientSettings.getInstance().setLanguage("SR");
    // Runs after the constructor has returned and pending events are handled. It then puts the
    // form in INSERT mode and selects the first subjekt, but only if the combo has rows; an empty
    // list leaves nothing selected.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        odluka.setMode(Consts.INSERT);
        if (subjekti.getRowCount() > 0)
          subjekti.setSelectedIndex(0);
      }
    });

  }
  /**
   * The getters below expose the controllers, combos and locators to other classes. Before
   * initComponents has run, the getters for controls return null.
   */
  public ObrazacOpjGridController getGridController() {
    return controller;
  }
  public Form getFormPanel() {
    return odluka;
  }
  public org.openswing.swing.client.ComboBoxVOControl getSubjekt() {
    return subjekti;
  }

  public org.alrorex.oz.DatumObracunComboDataLocator getComboLocatorDat() {
    return comboLocatorDat;
  }

  public org.openswing.swing.client.ComboBoxVOControl getDatumObracuna() {
    return datumObracuna;
  }

  public org.openswing.swing.client.ComboBoxVOControl getIndOpj() {
    return indopj;
  }
  public org.alrorex.oz.IndOpjComboDataLocator getComboLocatorIndOpj() {
    return comboLocatorIndOpj;
  }
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Creates every control and places it. Form row 0 holds the subjekt combo across columns 1–6,
    // then datumObracuna, then the find and print buttons. Row 1 holds label/control pairs for
    // isplata, telefon, indOpj and datumIsplate, then the vreme label.
    odluka = new Form();
    labelControl1 = new LabelControl();
    subjekti = new ComboBoxVOControl();
    datumObracuna = new ComboBoxVOControl();
    jButton1 = new JButton();
    jButton4 = new JButton();
    isplata = new NumericControl();
    labelControl3 = new LabelControl();
    textControl1 = new TextControl();
    labelControl2 = new LabelControl();
    dateControl1 = new DateControl();
    labelControl4 = new LabelControl();
    vreme = new LabelControl();
    indopj = new ComboBoxVOControl();
    labelControl5 = new LabelControl();
    gridOpj = new GridControl();
    textColumn1 = new TextColumn();
    textColumn2 = new TextColumn();
    decimalColumn4 = new DecimalColumn();
    decimalColumn3 = new DecimalColumn();
    jPanel1 = new JPanel();
    reloadButton1 = new ReloadButton();
    exportButton1 = new ExportButton();
    filterButton1 = new FilterButton();
    navigatorBar1 = new NavigatorBar();

    // This class must match the OzSubjektiOdVO cast used by the print handler and by stampa, or
    // those casts fail.
    odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
    odluka.setLayout(new GridBagLayout());

    labelControl1.setLabel("Subjekti");
    GridBagConstraints gridBagConstraints1 =  new GridBagConstraints();

    gridBagConstraints1.gridx = 0;

    gridBagConstraints1.gridy = 0;

    gridBagConstraints1.anchor = GridBagConstraints.LINE_END;

    odluka.add(labelControl1, gridBagConstraints1);

    // setAttributeName binds each control to the form value-object property of that name.
    subjekti.setAttributeName("subjektiId");

    subjekti.setLinkLabel(labelControl1);

    GridBagConstraints gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 1;

    gridBagConstraints2.gridy = 0;

    gridBagConstraints2.gridwidth = 6;

    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;

    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;

    odluka.add(subjekti, gridBagConstraints2);

    datumObracuna.setAttributeName("datumObracuna");

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 7;

    gridBagConstraints2.gridy = 0;

    gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;

    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;

    odluka.add(datumObracuna, gridBagConstraints2);

    // The find button. Its handler validates the selections and reloads the grid.
    jButton1.setIcon(new  ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));

    jButton1.setToolTipText("Prikaži");

    jButton1.setMargin(new Insets(0, 0, 0, 0));

    jButton1.addActionListener(new  ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        ObrazacOpjFrame.this.jButton1ActionPerformed(evt);
      }
    });

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 8;

    gridBagConstraints2.gridy = 0;

    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;

    odluka.add(jButton1, gridBagConstraints2);

    // The print button. Its handler validates the form and starts stampa on a separate thread.
    jButton4.setIcon(new  ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));

    jButton4.setToolTipText("<html>Štampa svih<br>\nobračunskih lističa</html>");

    jButton4.setMargin(new Insets(0, 0, 0, 0));

    jButton4.addActionListener(new  ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        ObrazacOpjFrame.this.jButton4ActionPerformed(evt);
      }
    });

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 9;

    gridBagConstraints2.gridy = 0;

    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;

    odluka.add(jButton4, gridBagConstraints2);

    isplata.setAttributeName("isplata");

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 1;

    gridBagConstraints2.gridy = 1;

    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;

    odluka.add(isplata, gridBagConstraints2);

    labelControl3.setLabel("Isplata");

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 0;

    gridBagConstraints2.gridy = 1;

    gridBagConstraints2.anchor = GridBagConstraints.LINE_END;

    odluka.add(labelControl3, gridBagConstraints2);

    textControl1.setAttributeName("telefon");

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 3;

    gridBagConstraints2.gridy = 1;

    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;

    odluka.add(textControl1, gridBagConstraints2);

    labelControl2.setLabel("Vrsta");

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 4;

    gridBagConstraints2.gridy = 1;

    gridBagConstraints2.anchor = GridBagConstraints.LINE_END;

    odluka.add(labelControl2, gridBagConstraints2);

    dateControl1.setAttributeName("datumIsplate");

    dateControl1.setTextAlignment(0);

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 7;

    gridBagConstraints2.gridy = 1;

    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;

    odluka.add(dateControl1, gridBagConstraints2);

    // This second "Isplata" label sits in column 6, next to the datumIsplate control in column 7.
    labelControl4.setLabel("Isplata");

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 6;

    gridBagConstraints2.gridy = 1;

    gridBagConstraints2.anchor = GridBagConstraints.LINE_END;

    odluka.add(labelControl4, gridBagConstraints2);

    // The vreme label shows a static caption until stampa turns it red and starts writing the
    // elapsed mm:ss into it.
    vreme.setLabel("Vreme");

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 8;

    gridBagConstraints2.gridy = 1;

    gridBagConstraints2.gridwidth = 2;

    gridBagConstraints2.anchor = GridBagConstraints.LINE_START;

    odluka.add(vreme, gridBagConstraints2);

    indopj.setAttributeName("indOpj");

    indopj.setToolTipText("<html>0-Iz rada<br>\n1-Zakonsko<br>\n2-Porodilsko<br>\n3-Invalidi I kategorije<br>\n4-Invalidi II kategiorije<br>\n5-Invalidi III kategorije</html>");

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 5;

    gridBagConstraints2.gridy = 1;

    // ipadx adds 25 pixels to the combo's width on top of its preferred size.
    gridBagConstraints2.ipadx = 25;

    gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;

    odluka.add(indopj, gridBagConstraints2);

    labelControl5.setLabel("Telefon");

    gridBagConstraints2 =  new GridBagConstraints();

    gridBagConstraints2.gridx = 2;

    gridBagConstraints2.gridy = 1;

    gridBagConstraints2.anchor = GridBagConstraints.LINE_END;

    odluka.add(labelControl5, gridBagConstraints2);

    // With auto-load off, the grid stays empty until the find button or the reload button calls
    // reloadData.
    gridOpj.setAutoLoadData(false);

    gridOpj.setExportButton(exportButton1);

    gridOpj.setFilterButton(filterButton1);

    gridOpj.setNavBar(navigatorBar1);

    gridOpj.setReloadButton(reloadButton1);

    gridOpj.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.ObrazacOpjGridVO");

    textColumn1.setColumnFilterable(true);

    textColumn1.setColumnName("redniBroj");

    textColumn1.setColumnSortable(true);

    textColumn1.setHeaderColumnName("Redbr");

    textColumn1.setPreferredWidth(50);

    gridOpj.getColumnContainer().add(textColumn1);

    textColumn2.setColumnName("opis");

    textColumn2.setHeaderColumnName("Opis");

    textColumn2.setMaxCharacters(330);

    textColumn2.setPreferredWidth(400);

    gridOpj.getColumnContainer().add(textColumn2);

    // setHideZeroDigits controls how zero decimal digits of the lica count are displayed.
    decimalColumn4.setColumnName("lica");

    decimalColumn4.setGrouping(true);

    decimalColumn4.setHeaderColumnName("Broj lica");

    decimalColumn4.setHideZeroDigits(true);

    decimalColumn4.setPreferredWidth(80);

    gridOpj.getColumnContainer().add(decimalColumn4);

    decimalColumn3.setColumnName("iznos");

    decimalColumn3.setGrouping(true);

    decimalColumn3.setHeaderColumnName("Iznos");

    decimalColumn3.setPreferredWidth(150);

    gridOpj.getColumnContainer().add(decimalColumn3);

    // FlowLayout alignment 0 is FlowLayout.LEFT. With zero gaps, the toolbar buttons are packed
    // together at the left edge.
    jPanel1.setLayout(new FlowLayout(0, 0, 0));

    // On top of whatever the ReloadButton does through its grid link, this listener clears and
    // reloads the grid.
    reloadButton1.addActionListener(new  ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        ObrazacOpjFrame.this.reloadButton1ActionPerformed(evt);
      }
    });

    jPanel1.add(reloadButton1);

    jPanel1.add(exportButton1);

    jPanel1.add(filterButton1);

    jPanel1.add(navigatorBar1);

    GroupLayout layout =  new GroupLayout(this);

    this.setLayout(layout);

    // Horizontally, the grid is fixed at 715 px and the toolbar at 316 px, while the form keeps
    // its preferred width. All three start at the left edge.
    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(gridOpj, GroupLayout.PREFERRED_SIZE, 715, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 316, GroupLayout.PREFERRED_SIZE)
          .addComponent(odluka, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );

    // Vertically, the form and toolbar keep their preferred heights. Only the grid stretches, from
    // a 172 px default up to Short.MAX_VALUE, when the panel grows.
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(odluka, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridOpj, GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
        .addGap(0, 0, 0))
    );

  }//GEN-END:initComponents

  /**
   * A selected index of -1 means no selection in that combo. Without both a subjekt and a
   * datumObracuna the grid is not loaded, and an error dialog is shown instead.
   */
  private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    if (subjekti.getSelectedIndex() == -1 || datumObracuna.getSelectedIndex() == -1) {
      OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
      return;
    }  
    // The grid is cleared first so that old rows are not shown while the controller loads the new
    // ones.
    gridOpj.clearData();
    gridOpj.reloadData();
  }//GEN-LAST:event_jButton1ActionPerformed

  /**
   * Runs the same selection check as the find button. It also refuses to print when the form value
   * object's isplata is null, because stampa calls intValue on it.
   */
  private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
    if (subjekti.getSelectedIndex() == -1 || datumObracuna.getSelectedIndex() == -1) {
      OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
      return;
    }  
    if (((OzSubjektiOdVO) odluka.getVOModel().getValueObject()).getIsplata() == null) {
      OptionPane.showMessageDialog(this, "Morate uneti\n isplatu", "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
      return;
    }
    // stampa compiles and fills the report, which can take a long time. Running it on its own
    // thread keeps the event thread free, so the timer label can keep updating.
    Runnable run = new Runnable() {
      public void run() {
        stampa();
      }
    };
    Thread t = new Thread(run);
    t.start();
  }//GEN-LAST:event_jButton4ActionPerformed

  /**
   * Uses the same clear-then-reload sequence as the find button, but without checking the
   * selections first.
   */
  private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
    gridOpj.clearData();
    gridOpj.reloadData();
  }//GEN-LAST:event_reloadButton1ActionPerformed

  /**
   * Starts the elapsed-time display, and reads the account number and seat name for the chosen
   * subjekt. It then compiles the template, fills it with the form values over the shared
   * connection, stops the timer and asks how to output the result. SQL and report errors are only
   * logged.
   */
  public void stampa() {
    try {
      final NumberFormat format = NumberFormat.getNumberInstance();
      // With at least two integer digits, 5 is formatted as "05". The label then reads like
      // "02:05" rather than "2:5".
      format.setMinimumIntegerDigits(2);
      final long start = System.currentTimeMillis();

      vreme.setForeground(Color.red);
      vreme.setFont(new java.awt.Font("Tahoma", 0, 18));
      // The timer ticks every second and writes the time since start. For example, 125000 ms gives
      // minutes 125000/60000 = 2 and seconds (125000 % 60000)/1000 = 5, shown as "02:05".
      final Timer tim = new Timer(1000, new ActionListener() {
        @Override
      public void actionPerformed(ActionEvent e) {
          long temp = System.currentTimeMillis();
          int minutes = (int) ((temp - start) / 60000);
          int seconds = (int) (((temp - start) % 60000) / 1000);
          vreme.setText(format.format(minutes) + ":" + format.format(seconds));
        }
      });
      // An initial delay of zero makes the first update immediate instead of one second late.
      tim.setInitialDelay(0);
      tim.start();
      // Reads the value object now held by the form. The print handler has already checked that
      // its isplata is not null.
      OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
      PreparedStatement stmt = null;
      String sql = null;
      ResultSet rset = null;
      String uplatni_racun = null;
      String sediste = null;
      // Joins the subjekt to its opstina and to that opstina's doprinosi, keeping only the
      // doprinos whose redosled is 4, and takes the first match. It returns the tekuci column and
      // the opstina naziv.
      sql = "SELECT  oz_opstine_doprinosi.tekuci, oz_opstine.naziv FROM oz_subjekti, oz_opstine, oz_opstine_doprinosi, oz_doprinosi WHERE oz_subjekti.subjekti_id = ? AND oz_subjekti.oz_opstine_id = oz_opstine.oz_opstine_id AND oz_subjekti.oz_opstine_id = oz_opstine_doprinosi.oz_opstine_id AND oz_opstine_doprinosi.oz_doprinosi_id = oz_doprinosi.oz_doprinosi_id AND oz_doprinosi.redosled = 4 LIMIT 1";
      stmt = conn.prepareStatement(sql);
      stmt.setObject(1, vo.getSubjektiId());
      rset = stmt.executeQuery();
      // When no row matches, uplatni_racun and sediste stay null and are passed to the report as
      // null parameters.
      if (rset.next()) {
       uplatni_racun = rset.getString(1);
       sediste = rset.getString(2);
      }
      // The template is read as a stream and compiled again on every print.
      final InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/ObrazacOpj.jrxml");
      JRGzipVirtualizer virtualizer = null;
      try {
        // The JasperReports gzip virtualizer keeps at most 2 filled pages in memory and stores the
        // rest compressed. This limits memory use for long reports.
        virtualizer = new JRGzipVirtualizer(2);
        String brojIsplate = null;
        // An isplata of 0 marks the final payment. Any other value is printed as a part number,
        // e.g. 2 gives "DEO: 2". The print button refuses a null isplata.
        if(vo.getIsplata().intValue() == 0)
          brojIsplate = "Konačna isplata"; 
        else
          brojIsplate = "DEO: " + vo.getIsplata();
        // Builds the month as "MM-YYYY" by taking characters 5–6 and 0–3 of the date's text. This
        // assumes toString gives a year-month-day form such as "YYYY-MM-DD"; a shorter string
        // throws StringIndexOutOfBoundsException.
        String mesec = vo.getDatumObracuna().toString();
        mesec = mesec.substring(5, 7).concat("-").concat(mesec.substring(0,4));
        // These keys are the parameter names the template reads. Renaming one here without
        // renaming it in ObrazacOpj.jrxml leaves that parameter empty in the report.
        Map params = new HashMap();
        params.put("subjekt", vo.getSubjektiId());
        params.put("datumobracuna", vo.getDatumObracuna());
        params.put("isplata", vo.getIsplata());
        params.put("telefon", vo.getTelefon());
        params.put("datumisplate", vo.getDatumIsplate());
        params.put("mesec", mesec);
        params.put("uplatniracun", uplatni_racun);
        params.put("sediste", sediste);
        params.put("indopj", vo.getIndOpj());

        // REPORT_VIRTUALIZER is the JasperReports built-in parameter that turns on the virtualizer
        // created above.
        params.put("REPORT_VIRTUALIZER", virtualizer);

        // SUBREPORT_DIR and LOGO_DIR give the template base paths for its subreports and logo
        // images, resolved by RetreiveFileStream.
        String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
        params.put("SUBREPORT_DIR", subreport);

        String logoDir = RetreiveFileStream.getSubReport("report/logo/");
        params.put("LOGO_DIR", logoDir);



        JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);


        // Filling passes the open connection, so the template's own query runs on the same
        // connection that the lookup above used.
        JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,params,conn);
        // The timer stops only once filling has succeeded, so the label freezes at the total fill
        // time.
        tim.stop();

        // Yes opens a JRViewer preview window. No prints directly; false means no print dialog is
        // shown. Cancel, or closing the dialog, matches no case and drops the result.
        int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
        switch (response) {
          case JOptionPane.YES_OPTION :
            PogledStampaJasper psj=new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint),"Obrazac OPJ...");
            break;
          case JOptionPane.NO_OPTION :
            JasperPrintManager.printReport(jasperPrint, false);
        }
      } finally
      {
        // The finally block runs even when compiling or filling fails, so the virtualizer's
        // temporary data is always removed once it exists.
        if (virtualizer != null)
        {
          virtualizer.cleanup();
        }
      }

    }
    catch (SQLException ex) {
      // Errors are only logged. The user gets no dialog, and the timer label stays as it was.
      Logger.getLogger(ObrazacOpjFrame.class.getName()).log(Level.SEVERE, null, ex);
    }

    catch (JRException ex) {
      Logger.getLogger(ObrazacOpjFrame.class.getName()).log(Level.SEVERE, null, ex);
    }
  }


//GEN-BEGIN:variables
  // Variables declaration
  private org.openswing.swing.client.DateControl dateControl1;
  private org.openswing.swing.client.ComboBoxVOControl datumObracuna;
  private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn3;
  private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn4;
  private org.openswing.swing.client.ExportButton exportButton1;
  private org.openswing.swing.client.FilterButton filterButton1;
  /**
   * The result grid. Its rows come from ObrazacOpjGridController and are typed as
   * ObrazacOpjGridVO.
   */
  private org.openswing.swing.client.GridControl gridOpj;
  private org.openswing.swing.client.ComboBoxVOControl indopj;
  private org.openswing.swing.client.NumericControl isplata;
  private javax.swing.JButton jButton1;
  private javax.swing.JButton jButton4;
  private javax.swing.JPanel jPanel1;
  private org.openswing.swing.client.LabelControl labelControl1;
  private org.openswing.swing.client.LabelControl labelControl2;
  private org.openswing.swing.client.LabelControl labelControl3;
  private org.openswing.swing.client.LabelControl labelControl4;
  private org.openswing.swing.client.LabelControl labelControl5;
  private org.openswing.swing.client.NavigatorBar navigatorBar1;
  /**
   * The form whose value object supplies every report parameter: subjektiId, datumObracuna,
   * isplata, telefon, datumIsplate and indOpj.
   */
  private org.openswing.swing.form.client.Form odluka;
  private org.openswing.swing.client.ReloadButton reloadButton1;
  private org.openswing.swing.client.ComboBoxVOControl subjekti;
  private org.openswing.swing.table.columns.client.TextColumn textColumn1;
  private org.openswing.swing.table.columns.client.TextColumn textColumn2;
  private org.openswing.swing.client.TextControl textControl1;
  /**
   * The label that shows elapsed time while stampa compiles and fills the report.
   */
  private org.openswing.swing.client.LabelControl vreme;
  // End of variables declaration//GEN-END:variables

}
