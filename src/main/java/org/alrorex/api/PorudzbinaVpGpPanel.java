/*
 * A Swing panel that lists order headers of type PorudzbinaVpGpPregledGridVO in an OpenSwing grid,
 * with a toolbar for reload, export, navigation and printing. Each row can expand to show a nested
 * PorudzbinaVpGpStavkePanel for its porudzbinaDokId, and the per-row button column asks for
 * confirmation before calling gridController.prenesiStavkePorudzbine. The print button runs
 * stampaKartice on a new thread, which compiles and fills a Jasper report from subjektiId,
 * objektiId and two dates while a one-second timer shows elapsed time in the vreme label. The
 * constructor arguments are stored before jBint builds the grid controller, and the controller can
 * read them back through the getters.
 */
package org.alrorex.api;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.text.NumberFormat;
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
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.PorudzbinaVpGpPregledGridVO;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ExpandableRowController;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.model.client.VOListTableModel;

public class PorudzbinaVpGpPanel extends JPanel {
  /**
   * Stored from the constructor and read back only through getControllerKlasa; the no-argument
   * constructor leaves it null.
   */
  private Class controllerKlasa;

  private FormController controllerPoziv = null;
  /**
   * Created in jBint with this panel. The same instance is the grid's controller and its data
   * locator, and the button column calls its prenesiStavkePorudzbine.
   */
  PorudzbinaVpGpGridController gridController = null;
  String funkcijaEnter;
  HashSet pkTarife;
  int tarifeSifra = 0;
  /**
   * Passed to the report as the "subjekt" parameter in stampaKartice.
   */
  int subjektiId;
  /**
   * Wrapped in parentheses as the report's "partner" parameter, so 42 becomes "(42)".
   */
  int objektiId;
  int dokumentaId;

  private ButtonColumn buttonColumn1;
  private ComboColumn comboColumnStatus;
  private DateColumn dateColumn1;
  private ExportButton exportButton1;
  private GridControl grid;
  private IntegerColumn integerColumn1;
  private IntegerColumn integerColumn2;
  private IntegerColumn integerColumn3;
  private JPanel jPanel1;
  private TextColumn kontoId;
  private TextColumn kontoId1;
  private NavigatorBar navigatorBar1;
  private ReloadButton reloadButton1;
  private JButton stampa;
  private TextColumn textColumn1;
  private LabelControl vreme;

  /**
   * Leaves the context ids at 0 and the controller references null, but still builds the full
   * grid.
   */
  public PorudzbinaVpGpPanel() {

    jBint();
  }

  /**
   * All context fields are assigned before jBint, so they are already set when the grid controller
   * is built with this panel.
   */
  public PorudzbinaVpGpPanel(Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter,
                             int subjektiId,
                             int objektiId,
                             int dokumentaId) {
                               
    this.controllerKlasa = controllerKlasa;
    this.controllerPoziv = controllerPoziv;
    this.funkcijaEnter = funkcijaEnter;
    this.subjektiId = subjektiId;
    this.objektiId = objektiId;
    this.dokumentaId = dokumentaId;
     jBint();
  }

  /**
   * Builds the status domain, creates the components, and then configures the grid and its row
   * expansion.
   */
  private void jBint(){

      //*** statusDomain ***//
    Domain statusPorudzbineDomain= new Domain("STATUSPORUDZBINE");
    statusPorudzbineDomain.addDomainPair(new Integer(0), "0-Porudžbina");
    statusPorudzbineDomain.addDomainPair(new Integer(1), "1-Zaključena");
    statusPorudzbineDomain.addDomainPair(new Integer(2), "2-Račun");
    statusPorudzbineDomain.addDomainPair(new Integer(3), "3-Predračun");
    statusPorudzbineDomain.addDomainPair(new Integer(4), "4-Ponuda");
    statusPorudzbineDomain.addDomainPair(new Integer(5), "5-MPK");
    statusPorudzbineDomain.addDomainPair(new Integer(6), "6-Otprema");
    statusPorudzbineDomain.addDomainPair(new Integer(7), "7-Kritičan");
    statusPorudzbineDomain.addDomainPair(new Integer(8), "8-Kasa");
    statusPorudzbineDomain.addDomainPair(new Integer(9), "9-Web");
    statusPorudzbineDomain.addDomainPair(new Integer(10), "10-XML-fajl");
    statusPorudzbineDomain.addDomainPair(new Integer(11), "11-Proizvodnja");

    // This call must come before any grid or column setup, because grid and comboColumnStatus are
    // still null until initComponents creates them.
    initComponents();

    gridController = new PorudzbinaVpGpGridController(this);
    grid.setController(gridController);
    grid.setGridDataLocator(gridController);
    grid.setOrderWithLoadData(false);
    grid.setExpandableColumn(0);
    grid.setOverwriteRowWhenExpanding(false);
    grid.setSingleExpandableRow(true);

    comboColumnStatus.setDomain(statusPorudzbineDomain);

    grid.setOverwriteRowWhenExpanding(false);
    grid.setSingleExpandableRow(true);
    grid.setExpandableRowController(new ExpandableRowController() {

      // A row offers expansion only when its VO reports isHasOrderRows. The model row is cast to
      // PorudzbinaVpGpPregledGridVO, which matches the value object class set on the grid.
      public boolean isRowExpandable(VOListTableModel model, int rowNum) {
        return ((PorudzbinaVpGpPregledGridVO)model.getObjectForRow(rowNum)).isHasOrderRows();
      }

      // A new items panel is built on each expansion, using the row's porudzbinaDokId, with a
      // fixed preferred size of 300 by 400.
      public javax.swing.JComponent getComponentToShow(VOListTableModel model, int rowNum) {
        PorudzbinaVpGpPregledGridVO vo = (PorudzbinaVpGpPregledGridVO)model.getObjectForRow(rowNum);
        PorudzbinaVpGpStavkePanel p = new PorudzbinaVpGpStavkePanel(vo.getPorudzbinaDokId());
        p.setPreferredSize(new Dimension(300, 400));
        return p;
      }
      // Gives focus to the nested panel's grid. The cast holds because the component always comes
      // from getComponentToShow above.
      public Component getFocusableComponent(JComponent showedComponent) {
        PorudzbinaVpGpStavkePanel p = (PorudzbinaVpGpStavkePanel) showedComponent;
        return p.getGrid();
      }
    });
  }

  public GridControl getGrid() {
    return grid;
  }

  public int getSubjektiId() {
     return subjektiId;
  }

  public int getObjektiId() {
     return objektiId;
  }

  public FormController getControllerPoziv() {
     return controllerPoziv;
  }

  public int getDokumentaId() {
    return dokumentaId;
  }

  public String getFunkcijaEnter() {
    return funkcijaEnter;
  }

  public Class getControllerKlasa() {
    return controllerKlasa;
  }


  /**
   * Builds the toolbar and the grid columns. Each setColumnName must match an attribute name of
   * PorudzbinaVpGpPregledGridVO, the value object class set on the grid.
   */
  private void initComponents() {

    jPanel1 = new JPanel();
    reloadButton1 = new ReloadButton();
    exportButton1 = new ExportButton();
    navigatorBar1 = new NavigatorBar();
    stampa = new JButton();
    vreme = new LabelControl();
    grid = new GridControl();
    integerColumn1 = new IntegerColumn();
    integerColumn2 = new IntegerColumn();
    integerColumn3 = new IntegerColumn();
    dateColumn1 = new DateColumn();
    kontoId = new TextColumn();
    textColumn1 = new TextColumn();
    kontoId1 = new TextColumn();
    comboColumnStatus = new ComboColumn();
    buttonColumn1 = new ButtonColumn();

    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    reloadButton1.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        reloadButton1ActionPerformed(evt);
      }
    });
    jPanel1.add(reloadButton1);
    jPanel1.add(exportButton1);
    jPanel1.add(navigatorBar1);

    stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif")));
    stampa.setToolTipText("<html>Štampaj<br>\ndospeće</html>");
    stampa.setMargin(new Insets(0, 0, 0, 0));
    stampa.setMaximumSize(new Dimension(32, 32));
    stampa.setMinimumSize(new Dimension(32, 32));
    stampa.setPreferredSize(new Dimension(32, 32));
    stampa.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        stampaActionPerformed(evt);
      }
    });
    jPanel1.add(stampa);
    vreme.setText("vreme");
    jPanel1.add(vreme);

    // Links the toolbar buttons to the grid so that export, navigation and reload act on its data.
    grid.setExportButton(exportButton1);
    grid.setNavBar(navigatorBar1);
    grid.setReloadButton(reloadButton1);
    grid.setValueObjectClassName("org.alrorex.VOObjekti.PorudzbinaVpGpPregledGridVO");

    // Hidden column: porudzbinaDokId is still loaded into each VO, because row expansion and the
    // button column read it.
    integerColumn1.setColumnName("porudzbinaDokId");
    integerColumn1.setColumnVisible(false);
    integerColumn1.setHeaderColumnName("idD");
    integerColumn1.setPreferredWidth(50);
    grid.getColumnContainer().add(integerColumn1);

    integerColumn2.setColumnName("partneriId");
    integerColumn2.setColumnVisible(false);
    integerColumn2.setHeaderColumnName("idP");
    integerColumn2.setPreferredWidth(50);
    grid.getColumnContainer().add(integerColumn2);

    integerColumn3.setColumnName("brojPorudzbine");
    integerColumn3.setHeaderColumnName("Broj");
    integerColumn3.setPreferredWidth(90);
    grid.getColumnContainer().add(integerColumn3);

    dateColumn1.setColumnFilterable(true);
    dateColumn1.setColumnName("datum");
    dateColumn1.setColumnSortable(true);
    dateColumn1.setHeaderColumnName("Datum");
    dateColumn1.setPreferredWidth(80);
    grid.getColumnContainer().add(dateColumn1);

    kontoId.setColumnFilterable(true);
    kontoId.setColumnName("sifraPartnera");
    kontoId.setColumnSortable(true);
    kontoId.setHeaderColumnName("Šifra");
    kontoId.setPreferredWidth(90);
    grid.getColumnContainer().add(kontoId);

    textColumn1.setColumnFilterable(true);
    textColumn1.setColumnName("nazivPartnera");
    textColumn1.setColumnSortable(true);
    textColumn1.setHeaderColumnName("Naziv partnera");
    textColumn1.setPreferredWidth(250);
    grid.getColumnContainer().add(textColumn1);

    kontoId1.setColumnFilterable(true);
    kontoId1.setColumnName("mestoPartnera");
    kontoId1.setColumnSortable(true);
    kontoId1.setHeaderColumnName("Mesto");
    kontoId1.setPreferredWidth(150);
    grid.getColumnContainer().add(kontoId1);

    comboColumnStatus.setColumnFilterable(true);
    comboColumnStatus.setColumnName("status");
    comboColumnStatus.setColumnSortable(true);
    comboColumnStatus.setHeaderColumnName("Status");
    comboColumnStatus.setPreferredWidth(80);
    grid.getColumnContainer().add(comboColumnStatus);

    // The button column stays enabled in read-only mode, so a row can be chosen without switching
    // the grid to edit mode.
    buttonColumn1.setColumnName("odaberi");
    buttonColumn1.setEnableInReadOnlyMode(true);
    buttonColumn1.setHeaderColumnName("Odaberi");
    buttonColumn1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif")));
    buttonColumn1.setPreferredWidth(80);
    buttonColumn1.setText("Ok");
    buttonColumn1.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        buttonColumn1ActionPerformed(evt);
      }
    });
    grid.getColumnContainer().add(buttonColumn1);

    // The toolbar keeps its preferred height at the top. The grid below it starts at a preferred
    // height of 202 and can grow to Short.MAX_VALUE, so it takes up any extra vertical space.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(grid, GroupLayout.PREFERRED_SIZE, 859, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(grid, GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE)
        .addGap(0, 0, 0))
    );
  }

  /**
   * Runs the report work on a new thread so that compiling and filling do not block the event
   * thread. A NetBeans progress handle is started before stampaKartice and finished after it
   * returns normally.
   */
  private void stampaActionPerformed(ActionEvent evt) {

    Runnable run = new Runnable() {

      public void run() {
        Cancellable clb = new Cancellable() {

          public boolean cancel() {
            throw new UnsupportedOperationException("Not supported yet." );
          }
        };

        ProgressHandle p= ProgressHandleFactory.createHandle( "Štampa dokumenta", clb);
        p.start();

        StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");

        stampaKartice();

        p.finish();
      }
    };

    Thread t= new Thread(run);
    t.start();
  }

  /**
   * Acts on the selected row: -1 (no selection) shows a message, and a porudzbinaDokId of 0 shows
   * a message and stops. Otherwise only a YES answer to the confirmation calls
   * prenesiStavkePorudzbine. NO does nothing, and so does closing the dialog, whose CLOSED_OPTION
   * matches no case.
   */
  private void buttonColumn1ActionPerformed(ActionEvent evt) {
    int row = grid.getSelectedRow();
    if (row != -1) {
      PorudzbinaVpGpPregledGridVO gridVO = (PorudzbinaVpGpPregledGridVO) grid.
                                           getVOListTableModel().
                                           getObjectForRow(row);
      if (gridVO.getPorudzbinaDokId()==0) {
        OptionPane.showMessageDialog(this,
                                     "Niste odabrali porudzbinu !!!\n",
                                     "AisPmm (poruka)",
                                     JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      String messa = "Prenos stavki\n" +
                     "za porudzbinu: " + gridVO.getBrojPorudzbine() + "\n" +
                     "Da li prenosite stavke ?";
      int response = OptionPane.showConfirmDialog(null,
                                                  messa,
                                                  "Odluka stavke",
                                                  JOptionPane.YES_NO_OPTION);

      switch (response) {
        case JOptionPane.YES_OPTION:
          gridController.prenesiStavkePorudzbine();
          break;
        case JOptionPane.NO_OPTION:
          break;
      }
    }
    else {
      OptionPane.showMessageDialog(this,
                                   "Nema porudzbina !!!\n",
                                   "AisPmm (poruka)",
                                   JOptionPane.INFORMATION_MESSAGE);
     }
  }

  /**
   * Clears the rows first and then reloads, so the grid fetches fresh data through its data
   * locator instead of showing stale rows.
   */
  private void reloadButton1ActionPerformed(ActionEvent evt) {
    grid.clearData();
    grid.reloadData();
  }

  /**
   * Starts the elapsed-time display, builds the parameters for KarticaPartner.jrxml, compiles and
   * fills the report over Konekcija's connection, stops the timer, and then lets the user choose
   * between a preview and a direct print.
   */
  public void stampaKartice() {

    try {
      // forming of timer
      final NumberFormat format = NumberFormat.getNumberInstance();
      // Two minimum integer digits make minutes and seconds zero-padded, so 65 seconds shows as "
      // 01:05".
      format.setMinimumIntegerDigits(2); // prikaz minuta i sekundi

      final long start = System.currentTimeMillis();
      vreme.setForeground(Color.red);
      vreme.setFont(new java.awt.Font("Tahoma", 0, 14));

      int row = grid.getSelectedRow();
      PorudzbinaVpGpPregledGridVO voKont = row == -1 ? null : ( PorudzbinaVpGpPregledGridVO) grid.
                                           getVOListTableModel().
                                           getObjectForRow(row);

      // Fires every second and formats the time since start. For 125000 ms elapsed, minutes =
      // 125000 / 60000 = 2 and seconds = (125000 % 60000) / 1000 = 5, giving " 02:05".
      final Timer tim = new Timer(1000, new ActionListener() {

        public void actionPerformed(ActionEvent e) {

          long temp = System.currentTimeMillis();
          int minutes = (int) ((temp - start) / (60 * 1000));
          int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
          vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));

        }
      });
      // A zero initial delay makes the label show " 00:00" right away instead of after the first
      // second.
      tim.setInitialDelay(0);
      tim.start();

      String grupaPartners = "(".concat(String.valueOf(objektiId)).concat(")");

      // get report template
      InputStream reportTemplate = RetreiveFileStream.getFileStream(
        "report/templates/partneri/KarticaPartner.jrxml");

      JRGzipVirtualizer virtualizer = null;
      try {
        // A Jasper gzip virtualizer with a limit of 2 keeps only two filled pages uncompressed in
        // memory, which caps memory use for large reports.
        virtualizer = new JRGzipVirtualizer(2);
       Map<String,Object> params = new HashMap<String,Object> (); params.put("subjekt", subjektiId);
        params.put("partner", grupaPartners);
        params.put("prvidatum",ParametriNadzor.getPocetniJavaSqlDate());
        params.put("drugidatum", ParametriNadzor.getKrajnjiJavaSqlDate());
        // The virtualizer only takes effect when it is passed through REPORT_VIRTUALIZER in the
        // fill parameters.
        params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);


        // get subreport dir
        String subreport = RetreiveFileStream.getSubReport(
          "report/templates/subreport/");
        // The subreport and logo directories are resolved at run time and passed as parameters, so
        // the template can locate its subreports and images.
        params.put("SUBREPORT_DIR", subreport);

        // get logo dir
        String logoDir = RetreiveFileStream.getSubReport("report/logo/");
        params.put("LOGO_DIR", logoDir);

        // The template is compiled again on every print and then filled, using the parameters
        // above and the connection from Konekcija.
        final JasperReport jasperReport = JasperCompileManager.compileReport(
          reportTemplate);
        final JasperPrint jasperPrint = JasperFillManager.fillReport(
          jasperReport, params, Konekcija.uzmiKonekciju());

        //timer stop
        tim.stop();

        // YES opens the filled report in a JRViewer through PogledStampaJasper. NO prints it
        // directly, without the system print dialog. CANCEL, or closing the dialog, discards the
        // report.
        int response = JOptionPane.showConfirmDialog(
          null,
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
        }

      }
      finally {
        // Cleanup runs in the finally block, so the virtualizer's page data is released even when
        // filling or printing fails.
        if (virtualizer != null) {
          virtualizer.cleanup();
        }
      }

    }
    catch (JRException ex) {
      // JRException from compiling, filling or printing is logged at SEVERE level. Other
      // exceptions leave the method.
      Logger.getLogger(OtvoreneStavkePanel.class.getName()).log(Level.SEVERE,
        null, ex);
    }

  }


}
