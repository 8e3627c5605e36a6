/*
 * Shows delivery documents in an upper grid and their items in a lower grid with a computed totals
 * row, and prints the selected document through a JasperReports template. The constructor stores
 * the caller's ids, title, copy key and controller references, then jBint builds the components
 * and attaches one controller to each grid, each constructed with this panel, whose getters expose
 * the stored values. The lower grid's single locked bottom row is rebuilt by
 * getTotalsVrednostStavke from whatever rows that grid currently holds. The print button starts a
 * worker thread with a progress handle that calls stampaKalkulacija, which compiles and fills the
 * report for the selected row's document id and then lets the user print directly or preview.
 */
package org.alrorex.api.prikaz;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.isporuka.IsporukaPartnerStavkeGridVO;
import org.alrorex.VOObjekti.isporuka.IsporukaPartnerVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;

public class IsporukaPartnerPanel extends JPanel {

  // VARIABLE DECLARATION
  IsporukaPartnerGridController gridController = null;
  /**
   * Controller and data locator for the items grid; the upper grid's controller is kept in
   * gridController, and kopirajRacun is called on it when the user confirms a copy.
   */
  IsporukaPartnerStavkeGridController stavkeGridController = null;
  HashSet pkTarife;
  private Class controllerKlasa;
  private FormController controllerPoziv=null;
  int tarifeSifra = 0;
  /**
   * Identifiers passed in by the caller; they are only stored here and returned by the getters
   * below, and stay 0 when the no-argument constructor is used.
   */
  int subjektiId, partneriId, vrstadokumentaId, dokumentaId;
  String naslov;
  /**
   * Passed in by the caller and only stored here; it is returned unchanged by getFunkcijaCopy.
   */
  String funkcijaCopy;  

  private CopyButton copyButton1;
  private DateColumn dateColumn1;
  private DateColumn dateColumn2;
  private DecimalColumn decimalColumn2;
  private DecimalColumn decimalColumn3;
  private DecimalColumn decimalColumn4;
  private ExportButton exportButton1;
  private ExportButton exportButton2;
  private GridControl grid;
  private GridControl gridStavke;
  private IntegerColumn integerColumn16;
  private IntegerColumn integerColumn2;
  private IntegerColumn integerColumn3;
  private IntegerColumn integerColumn5;
  private IntegerColumn integerColumn6;
  private IntegerColumn integerColumn7;
  private JPanel jPanel1;
  private JPanel jPanel3;
  private LabelControl labelNaslov;
  private NavigatorBar navigatorBar1;
  private NavigatorBar navigatorBar2;
  private ReloadButton reloadButton1;
  private ReloadButton reloadButton2;
  private JButton stampa;
  private TextColumn textColumn1;
  private TextColumn textColumn2;
  private TextColumn textColumn3;
  private TextColumn textColumn4;
  private TextColumn textColumn5;
  private LabelControl vreme;

  /**
   * Leaves every id at 0 and naslov null, so jBint sets the title label to null.
   */
  public IsporukaPartnerPanel() {
    jBint();
  }

  /**
   * All fields are assigned before jBint runs, because jBint writes naslov into the title label
   * and builds the grid controllers with this panel already holding its ids.
   */
  public IsporukaPartnerPanel(Class controllerKlasa, FormController controllerPoziv, String funkcijaCopy, int subjektiId, int partneriId, int vrstadokumentaId, int dokumentaId, String naslov) {

    this.controllerPoziv = controllerPoziv;
    this.controllerKlasa = controllerKlasa;

    this.subjektiId = subjektiId;
    this.partneriId = partneriId;
    this.vrstadokumentaId = vrstadokumentaId;
    this.dokumentaId = dokumentaId;
    this.naslov = naslov;
    this.funkcijaCopy = funkcijaCopy;

    jBint();
  }

  /**
   * initComponents must come first: the grids it creates are the ones the controllers and
   * bottom-row locators are attached to here, and calling those setters earlier would dereference
   * null fields.
   */
  private void jBint() {

    initComponents();

    gridController = new IsporukaPartnerGridController(this);
    grid.setController(gridController);
    grid.setGridDataLocator(gridController);
    // The upper grid has its own controller as both controller and data locator, so that object
    // decides what rows are loaded.
    grid.setOrderWithLoadData(false);
 
    stavkeGridController = new IsporukaPartnerStavkeGridController(this);
    gridStavke.setController(stavkeGridController);
    gridStavke.setGridDataLocator(stavkeGridController);
    gridStavke.setOrderWithLoadData(false);
    // Reserves exactly one locked row under the items grid; its contents come from the bottom data
    // locator set next, not from the items controller.
    gridStavke.setLockedRowsOnBottom(1);
    gridStavke.setBottomGridDataLocator(new GridDataLocator() {

      // Every time the bottom grid asks for data it gets a fresh one-element list computed from
      // the rows currently in the items grid, so the totals follow a reload; the true flag and the
      // list size tell the grid there is nothing more to fetch.
      public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        ArrayList rows = getTotalsVrednostStavke();
        return new VOListResponse(rows, true, rows.size());
      }
    });

    // background color and font of the totals row
    gridStavke.setBottomGridController(new GridController() {

      // Every cell of the totals row gets the same light grey background, whatever its row or
      // column.
      public Color getBackgroundColor(int row, String attributedName, Object value) {
        return new Color(220, 220, 220);
      }

      public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
        // Only the four attribute names in this test get a bold version of the grid's default
        // font, keeping its name and size; every other column returns null.
        if (attributeName.equals("nazivArtikla") || attributeName.equals("kolicina") || attributeName.equals("cenaDobavljaca") || attributeName.equals("deviznaCena"))
          return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
        else
          return null;

      }
    });    
    
    labelNaslov.setText(naslov);
  }

  public GridControl getGrid() {
    return grid;
  }

  public GridControl getGridStavke() {
      return gridStavke;
  }
  
  
  public int getSubjektiId() {
      return subjektiId;
  }

  public int getPartneriId() {
      return partneriId;
  }
  public int getVrstaDokumentaId() {
      return vrstadokumentaId;
  }

  public int getDokumentaId() {
      return dokumentaId;
  }

  public String getNaslov() {
      return naslov;
  }
  
  public FormController getControllerPoziv() {
      return controllerPoziv;
  }

  public Class getControllerKlasa() {
      return controllerKlasa;
  }

  public String getFunkcijaCopy() {
      return funkcijaCopy;
  }

  
  /**
   * Builds both toolbars, both grids and their columns, then places everything in a GroupLayout;
   * column names must match the property names of the value object class set on each grid, since
   * each column is bound by that name.
   */
  private void initComponents() {
    jPanel1 = new JPanel();
    reloadButton1 = new ReloadButton();
    exportButton1 = new ExportButton();
    navigatorBar1 = new NavigatorBar();
    stampa = new JButton();
    copyButton1 = new CopyButton();
    vreme = new LabelControl();
    grid = new GridControl();
    integerColumn2 = new IntegerColumn();
    textColumn1 = new TextColumn();
    dateColumn1 = new DateColumn();
    textColumn2 = new TextColumn();
    dateColumn2 = new DateColumn();
    labelNaslov = new LabelControl();
    gridStavke = new GridControl();
    integerColumn3 = new IntegerColumn();
    integerColumn5 = new IntegerColumn();
    integerColumn6 = new IntegerColumn();
    integerColumn16 = new IntegerColumn();
    integerColumn7 = new IntegerColumn();
    textColumn3 = new TextColumn();
    textColumn4 = new TextColumn();
    decimalColumn2 = new DecimalColumn();
    decimalColumn3 = new DecimalColumn();
    decimalColumn4 = new DecimalColumn();
    textColumn5 = new TextColumn();
    jPanel3 = new JPanel();
    reloadButton2 = new ReloadButton();
    exportButton2 = new ExportButton();
    navigatorBar2 = new NavigatorBar();
    
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // The reload button routes through reloadButton1ActionPerformed, which clears the grid before
    // reloading it.
    reloadButton1.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        reloadButton1ActionPerformed(evt);
      }
    });
    jPanel1.add(reloadButton1);

    jPanel1.add(exportButton1);

    jPanel1.add(navigatorBar1);

    // The icon is loaded from the classpath; if that resource is missing, getResource returns null
    // and constructing the ImageIcon fails.
    stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif"))); // NOI18N
    stampa.setToolTipText("<html>Štampaj<br>\nodabranu kakulaciju</html>");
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

    copyButton1.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        copyButton1ActionPerformed(evt);
      }
    });
    jPanel1.add(copyButton1);

    vreme.setLabel("vreme");
    jPanel1.add(vreme);

    // Binding the export, navigator and reload buttons to the upper grid makes them act on its
    // rows.
    grid.setExportButton(exportButton1);
    grid.setNavBar(navigatorBar1);
    grid.setReloadButton(reloadButton1);
    grid.setValueObjectClassName("org.alrorex.VOObjekti.isporuka.IsporukaPartnerVO");

    // Hidden column that keeps the document id in each row; the visible columns are number, date,
    // document number and document date.
    integerColumn2.setColumnName("dokumentaId");
    integerColumn2.setColumnVisible(false);
    integerColumn2.setHeaderColumnName("Id");
    grid.getColumnContainer().add(integerColumn2);

    textColumn1.setColumnFilterable(true);
    textColumn1.setColumnName("broj");
    textColumn1.setColumnSortable(true);
    textColumn1.setHeaderColumnName("Broj");
    textColumn1.setPreferredWidth(120);
    grid.getColumnContainer().add(textColumn1);

    dateColumn1.setColumnFilterable(true);
    dateColumn1.setColumnName("datum");
    dateColumn1.setColumnSortable(true);
    dateColumn1.setHeaderColumnName("Datum");
    dateColumn1.setPreferredWidth(80);
    grid.getColumnContainer().add(dateColumn1);

    textColumn2.setColumnFilterable(true);
    textColumn2.setColumnName("brojDokumenta");
    textColumn2.setColumnSortable(true);
    textColumn2.setHeaderColumnName("Broj dokumenta");
    textColumn2.setPreferredWidth(120);
    grid.getColumnContainer().add(textColumn2);

    dateColumn2.setColumnFilterable(true);
    dateColumn2.setColumnName("datumDokumenta");
    dateColumn2.setColumnSortable(true);
    dateColumn2.setHeaderColumnName("Dat Dok");
    dateColumn2.setPreferredWidth(80);
    grid.getColumnContainer().add(dateColumn2);

    labelNaslov.setLabel("Naslov");

    // The items grid does not load data on its own when it is shown; rows appear only when it is
    // reloaded.
    gridStavke.setAutoLoadData(false);
    gridStavke.setExportButton(exportButton2);
    gridStavke.setNavBar(navigatorBar2);
    gridStavke.setReloadButton(reloadButton2);
    gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.isporuka.IsporukaPartnerStavkeGridVO");

    // Hidden id columns keep the transaction, document, article and object ids in each item row
    // without showing them.
    integerColumn3.setColumnName("isporukaTranId");
    integerColumn3.setColumnVisible(false);
    integerColumn3.setHeaderColumnName("idTr");
    gridStavke.getColumnContainer().add(integerColumn3);

    integerColumn5.setColumnName("dokumentaId");
    integerColumn5.setColumnVisible(false);
    integerColumn5.setHeaderColumnName("IdDok");
    gridStavke.getColumnContainer().add(integerColumn5);

    integerColumn6.setColumnName("artikliId");
    integerColumn6.setColumnVisible(false);
    integerColumn6.setHeaderColumnName("IdArt");
    gridStavke.getColumnContainer().add(integerColumn6);

    integerColumn16.setColumnFilterable(true);
    integerColumn16.setColumnName("sifraObjekta");
    integerColumn16.setColumnSortable(true);
    integerColumn16.setHeaderColumnName("Objekat");
    integerColumn16.setPreferredWidth(50);
    gridStavke.getColumnContainer().add(integerColumn16);

    integerColumn7.setColumnName("objektiId");
    integerColumn7.setColumnVisible(false);
    integerColumn7.setHeaderColumnName("IdObj");
    gridStavke.getColumnContainer().add(integerColumn7);

    textColumn3.setColumnFilterable(true);
    textColumn3.setColumnName("sifraArtikla");
    textColumn3.setColumnSortable(true);
    textColumn3.setHeaderColumnName("Šifra");
    textColumn3.setPreferredWidth(80);
    gridStavke.getColumnContainer().add(textColumn3);

    textColumn4.setColumnFilterable(true);
    textColumn4.setColumnName("nazivArtikla");
    textColumn4.setColumnSortable(true);
    textColumn4.setHeaderColumnName("Naziv artikla");
    textColumn4.setPreferredWidth(200);
    gridStavke.getColumnContainer().add(textColumn4);

    decimalColumn2.setColumnFilterable(true);
    decimalColumn2.setColumnName("kolicina");
    decimalColumn2.setColumnSortable(true);
    // Quantity and foreign-currency price show three decimals while the domestic price below shows
    // two; grouping separators are on and zero decimal digits are hidden.
    decimalColumn2.setDecimals(3);
    decimalColumn2.setGrouping(true);
    decimalColumn2.setHeaderColumnName("Količina");
    decimalColumn2.setHideZeroDigits(true);
    decimalColumn2.setPreferredWidth(80);
    gridStavke.getColumnContainer().add(decimalColumn2);

    decimalColumn3.setColumnFilterable(true);
    decimalColumn3.setColumnName("devCena");
    decimalColumn3.setColumnSortable(true);
    decimalColumn3.setDecimals(3);
    decimalColumn3.setGrouping(true);
    decimalColumn3.setHeaderColumnName("Devizna cena");
    decimalColumn3.setHideZeroDigits(true);
    decimalColumn3.setPreferredWidth(80);
    gridStavke.getColumnContainer().add(decimalColumn3);

    decimalColumn4.setColumnFilterable(true);
    decimalColumn4.setColumnName("cena");
    decimalColumn4.setColumnSortable(true);
    decimalColumn4.setDecimals(2);
    decimalColumn4.setGrouping(true);
    decimalColumn4.setHeaderColumnName("Dinarska cena");
    decimalColumn4.setHideZeroDigits(true);
    decimalColumn4.setPreferredWidth(90);
    gridStavke.getColumnContainer().add(decimalColumn4);

    textColumn5.setColumnFilterable(true);
    textColumn5.setColumnName("brojPorudzbine");
    textColumn5.setColumnSortable(true);
    textColumn5.setHeaderColumnName("Broj porudžbine");
    gridStavke.getColumnContainer().add(textColumn5);

    // Second toolbar, bound to the items grid in the same way jPanel1 is bound to the upper grid.
    jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    reloadButton2.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        reloadButton2ActionPerformed(evt);
      }
    });
    jPanel3.add(reloadButton2);

    jPanel3.add(exportButton2);

    jPanel3.add(navigatorBar2);

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Horizontally every component is left-aligned in one column with fixed preferred widths, the
    // widest being the 722-pixel items grid.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)
          .addComponent(grid, GroupLayout.PREFERRED_SIZE, 439, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridStavke, GroupLayout.PREFERRED_SIZE, 722, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    // Vertically the components are stacked title, toolbar, upper grid, item toolbar, items grid;
    // only the two grids can grow, from preferred heights of 102 and 138 pixels.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(grid, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(gridStavke, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
        .addContainerGap())
    );
  }

  /**
   * Report compilation and filling run on a new thread so the event thread is not held while the
   * report is prepared; the progress handle is started before and finished after stampaKalkulacija
   * returns.
   */
  private void stampaActionPerformed(ActionEvent evt) {
    Runnable run = new Runnable() {

      public void run() {

        Cancellable clb = new Cancellable() {

          // The handle is created with this Cancellable, whose cancel throws
          // UnsupportedOperationException instead of returning a result.
          public boolean cancel() {
            throw new UnsupportedOperationException("Not supported yet.");
          }
        };

        ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
        p.start();
        StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");

        stampaKalkulacija();

        p.finish();
      }
    };

    Thread t = new Thread(run);
    t.start();
  }

  /**
   * Asks for confirmation with Yes, No and Cancel; only Yes calls kopirajRacun on the upper grid's
   * controller, while No, Cancel or closing the dialog do nothing.
   */
  private void copyButton1ActionPerformed(ActionEvent evt) {                                  

    int response;
    response = JOptionPane.showConfirmDialog(null,"Kopirate račun ?", "Kopiranje računa",JOptionPane.YES_NO_CANCEL_OPTION);
    
    switch(response){
        case JOptionPane.YES_OPTION:
            gridController.kopirajRacun();
            break;
        case JOptionPane.NO_OPTION:
            break;
    }
  }                                 

  /**
   * Clearing first empties the grid, so rows from the previous load are not kept during the
   * reload.
   */
  private void reloadButton1ActionPerformed(ActionEvent evt) {
      grid.clearData();
      grid.reloadData();
  }

  /**
   * Same clear-then-reload sequence for the items grid; the bottom locator then computes its
   * totals from the rows currently in the grid.
   */
  private void reloadButton2ActionPerformed(ActionEvent evt) {
      gridStavke.clearData();
      gridStavke.reloadData();
  }

  /**
   * Builds the one row shown under the items grid: the label "Ukupno:" in the article name, total
   * quantity, and quantity-weighted sums of the domestic and foreign prices. For rows (2, cena
   * 10.50, devCena 0.100) and (3, cena null, devCena 0.200), quantity is 5, cena 21.00 and devCena
   * 0.800.
   */
  private ArrayList getTotalsVrednostStavke() {

    // Vratiti ukupno vrednost grida stavke
    ArrayList rows = new ArrayList();

    IsporukaPartnerStavkeGridVO vo = new IsporukaPartnerStavkeGridVO();
    vo.setNazivArtikla("Ukupno:");

    IsporukaPartnerStavkeGridVO testVO;
    // Totals start at zero, so an empty items grid yields a totals row of zeros.
    BigDecimal totalKolicina = new BigDecimal(0);
    BigDecimal totalCenaDobavljaca = new BigDecimal(0);
    BigDecimal totalDeviznaCena= new BigDecimal(0);
    
    // Reads the rows directly from the items grid's table model, so only rows currently loaded
    // there are summed.
    for (int i = 0; i < gridStavke.getVOListTableModel().getRowCount(); i++) {
      testVO = (IsporukaPartnerStavkeGridVO)gridStavke.getVOListTableModel().getObjectForRow(i);

      // A row with a null quantity is skipped for all three totals, and a null price skips only
      // that price's sum; such rows never throw.
      if(testVO.getKolicina() != null)
        totalKolicina = totalKolicina.add(testVO.getKolicina());

      if(testVO.getCena() != null && testVO.getKolicina() != null)
        totalCenaDobavljaca = totalCenaDobavljaca.add(testVO.getKolicina().multiply(testVO.getCena()));

      if(testVO.getDevCena() != null && testVO.getKolicina() != null)
        totalDeviznaCena = totalDeviznaCena.add(testVO.getKolicina().multiply(testVO.getDevCena()));
    }

    vo.setKolicina(totalKolicina);
    vo.setCena(totalCenaDobavljaca);
    vo.setDevCena(totalDeviznaCena);

    rows.add(vo);

    return rows;
  }  

  /**
   * Compiles the template, fills it with the selected document id from the database connection
   * supplied by Konekcija, then asks whether to preview or print at once. A JRException from
   * loading, compiling or filling is logged, and the print choice is then skipped.
   */
  public void stampaKalkulacija(){
      
      try {
          
          // Minimum two integer digits pads the clock, so 75 seconds elapsed shows as " 01:15".
          NumberFormat format = NumberFormat.getNumberInstance();
          format.setMinimumIntegerDigits(2);
        
         final long start= System.currentTimeMillis();
         vreme.setForeground(Color.red);
         // shows elapsed time (mm:ss) while the report is being prepared
         Timer tim = new Timer(1000,new ActionListener() {

             public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                // Whole minutes and the remaining seconds come from the elapsed milliseconds:
                // 125000 ms gives 2 minutes and 5 seconds.
                int minutes =(int) ((temp-start)/(1000*60)) ;
                int seconds = (int)(((temp-start) % (1000*60))/ (1000));
                vreme.setText(" "+format.format(minutes)+":"+format.format(seconds));
              }});

         // An initial delay of 0 makes the first update fire immediately instead of after one
         // second.
         tim.setInitialDelay(0);
         tim.start();
        
        	// If no row is selected pk stays 0, and the report is still filled with dokument 0.
        	int pk=0;
            IsporukaPartnerVO gridVO = null;
			int row = grid.getSelectedRow();			
			if(row != -1){
				gridVO = (IsporukaPartnerVO)grid.getVOListTableModel().getObjectForRow(row);		
				pk= gridVO.getDokumentaId();			
			}
            
          // The main template is read from this path and compiled on every print; the subreport
          // and logo directories are passed as parameters so the template can locate those files.
          InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/isporuka/PorudzbinaIsporuka.jrxml");
          
          Map<String,Object> params = new HashMap<String,Object>();
          	
		  params.put("dokument",pk);
		  
		  String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
          params.put("SUBREPORT_DIR",subreport);
          
          String logoDir =  RetreiveFileStream.getSubReport("report/logo/");

          params.put("LOGO_DIR",logoDir);
          
          JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
          // Filling queries the database through the connection from Konekcija, which is why this
          // runs off the event thread.
          JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params,Konekcija.uzmiKonekciju());
        
          // The timer stops once filling succeeds, before the dialog, so the label keeps the final
          // elapsed time; it is not stopped on the JRException path.
          tim.stop();

          int response = JOptionPane.showConfirmDialog(null,"Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
          // No prints straight to the printer without a print dialog, Yes opens the report in a
          // JRViewer preview, and Cancel or closing the dialog discards the filled report.
          switch(response){
             case JOptionPane.NO_OPTION:
                JasperPrintManager.printReport(jasperPrint,false);
                break;
             case JOptionPane.YES_OPTION:
                PogledStampaJasper psj = new PogledStampaJasper();
                psj.pogledStampa(new JRViewer(jasperPrint),"Kalkulacija...");
                break;
          }

      } catch (JRException ex) {
            Logger.getLogger(IsporukaPartnerPanel.class.getName()).log(Level.SEVERE,null, ex);
      }
      
      // Runs after either the print choice or the logged JRException, and disables the panel's
      // parent container.
      this.getParent().setEnabled(false);        
  }    
  
}
