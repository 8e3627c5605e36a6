/*
 * A Swing panel lists LagerCmStavkaGridVO rows in an OpenSwing grid, loaded through
 * LagerCmStavkaGridController, with one locked bottom row that sums the zaliha attribute of the
 * rows already in the grid model. The constructor stores the caller's controller class,
 * FormController, Enter action name and filter values, then jBint builds the components and wires
 * the grid. The grid controller receives the panel itself, so it can read those values back
 * through the getters. The print button starts a background thread that compiles and fills a
 * Jasper report, shows the elapsed time in the vreme label while filling, then offers a preview or
 * a direct print.
 */
package org.alrorex.api.ambalaza;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.cm.LagerCmStavkaGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class LagerCmStavkaPanel extends JPanel {
    
    /**
     * Created in jBint with this panel as argument; the same object serves the grid as both its
     * controller and its data locator.
     */
    LagerCmStavkaGridController gridController = null;
    
    HashSet pkTarife;
    /**
     * objektiId is passed to the report as the "objekt" parameter; partneriId is only stored and
     * returned by its getter.
     */
    int objektiId,  partneriId;
    /**
     * Only stored and returned by getDatum; the report uses the date from ParametriNadzor instead.
     */
    Date datum;
    int pozicija;
    String sifra, naslov;
    
     // za prenos control
  private Class controllerKlasa;  
  private FormController controllerPoziv = null;
  private String funkcijaEnter = null;
    
    /**
     * Leaves every filter field at its default, so the title label gets a null text in jBint.
     */
    public LagerCmStavkaPanel() {
        super();
        jBint();
    }
    
      /**
       * All fields are assigned before jBint runs, because jBint reads naslov for the title label
       * and gives this panel to the grid controller.
       */
      public LagerCmStavkaPanel(Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter, int objektiId, Date datum, int pozicija, String sifra, String naslov, int partneriId) {
          this.controllerKlasa = controllerKlasa;
          this.controllerPoziv = controllerPoziv;
          this.funkcijaEnter = funkcijaEnter;
          this.objektiId = objektiId;
          this.datum = datum;
          this.pozicija = pozicija;
          this.sifra = sifra;
          this.naslov = naslov;
          this.partneriId = partneriId;
          jBint();
    }
    
    
 /**
  * inicijalizacija vrednosti
  */
 private void jBint(){
       // Must come first: grid, labelNaslov and the buttons are null until initComponents creates
       // them.
       initComponents();
       gridController = new LagerCmStavkaGridController(this);
       grid.setController(gridController);
       grid.setGridDataLocator(gridController);
       grid.setOrderWithLoadData(false);

        // One row is kept fixed under the data rows; its content comes from the bottom locator
        // below, not from gridController.
        grid.setLockedRowsOnBottom(1);
        grid.setBottomGridDataLocator(new GridDataLocator() {

            // Ignores every paging, filter and sort argument and always returns the single totals
            // row, so the reported length is 1.
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                
                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, true, rows.size());
            }

        });
        // Styles only the locked bottom row: every cell gets a light grey background.
        grid.setBottomGridController(new GridController() {
            @Override
             public java.awt.Color getBackgroundColor(int row,java.lang.String attributeName,java.lang.Object value) {
                 return new java.awt.Color(220, 220, 220);
             }
             public java.awt.Font getFont(int row,java.lang.String attributeName,java.lang.Object value,java.awt.Font defaultFont) {

                // Bold is applied to the two cells that hold content in the totals row, the
                // "Ukupno" label and the summed stock.
                if (attributeName.equals("zaliha") || attributeName.equals("nazivArtikla"))
                  return new java.awt.Font(defaultFont.getFontName(),Font.BOLD,defaultFont.getSize());
                else
                   return null;
             }
            
        });
        
        // The caller's title appears above the toolbar.
        labelNaslov.setText(naslov);
        
  }
 
    /**
     * The accessors below expose the constructor values; gridController receives this panel and
     * can read them through these methods.
     */
    public GridControl getGrid() {
        return grid;
    }
    public Date getDatum() {
        return datum;
    }
 public int getObjektiId() {
        return objektiId;
    }
  public int getPartneriId() {
        return partneriId;
    }
 
 public int getPozicija() {
        return pozicija;
    }
public String getSifra() {
        return sifra;
    }
public String getNaslov() {
        return naslov;
    }
/**
 * Povratna veza na formu kontrolera
 */
 public FormController getControllerPoziv() {
  return controllerPoziv;
 }
 /**
  * Akcija koja treba da se izvrsi po Enteru
  */
 public String getFunkcijaEnter() {
  return funkcijaEnter;
 }

 /**
  * Koji je kontroler pozivao
  */
 public Class getControllerKlasa() {
  return controllerKlasa;
 }
 
    /**
     * Column names must match attribute names of LagerCmStavkaGridVO, because
     * setValueObjectClassName binds each column to the property of the same name.
     */
    private void initComponents() {
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        stampa8 = new javax.swing.JButton();
        vreme = new org.openswing.swing.client.LabelControl();
        grid = new org.openswing.swing.client.GridControl();
        sifraArtikla = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn6 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn3 = new org.openswing.swing.table.columns.client.DecimalColumn();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        decimalColumn4 = new org.openswing.swing.table.columns.client.DecimalColumn();
        labelNaslov = new org.openswing.swing.client.LabelControl();

        // Left alignment with zero gaps keeps the toolbar buttons packed side by side.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        jPanel1.add(filterButton1);

        stampa8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/api/132.gif"))); // NOI18N
        stampa8.setToolTipText("<html>Štampaj<br>\nlager</html>");
        stampa8.setFocusable(false);
        stampa8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Minimum, preferred and maximum sizes are all 32x32, so the layout cannot stretch the
        // print button.
        stampa8.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa8.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa8.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa8ActionPerformed(evt);
            }
        });
        jPanel1.add(stampa8);

        // Placeholder text, replaced by the running timer once stampaLagera starts.
        vreme.setText("vreme");
        jPanel1.add(vreme);

        // Attaching the toolbar buttons makes export, filter, navigation and reload act on this
        // grid.
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.cm.LagerCmStavkaGridVO");
        sifraArtikla.setColumnFilterable(true);
        sifraArtikla.setColumnName("sifraArtikla");
        sifraArtikla.setColumnSortable(true);
        sifraArtikla.setHeaderColumnName("Šifra");
        grid.getColumnContainer().add(sifraArtikla);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivArtikla");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv");
        textColumn1.setPreferredWidth(150);
        grid.getColumnContainer().add(textColumn1);
        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("jedMere");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Jmer");
        textColumn4.setPreferredWidth(50);
        grid.getColumnContainer().add(textColumn4);
        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("nazivDrzave");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Zemlja porekla");
        textColumn2.setPreferredWidth(120);
        grid.getColumnContainer().add(textColumn2);
        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("dobavljac");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Dobavljač");
        textColumn5.setPreferredWidth(150);
        grid.getColumnContainer().add(textColumn5);
        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("brojRacuna");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("BrojRačuna");
        textColumn6.setPreferredWidth(80);
        grid.getColumnContainer().add(textColumn6);
        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("brojUlaza");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("BrojUlaza");
        textColumn3.setPreferredWidth(80);
        grid.getColumnContainer().add(textColumn3);
        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("stavkaUlaza");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setHeaderColumnName("Stav");
        integerColumn3.setPreferredWidth(40);
        grid.getColumnContainer().add(integerColumn3);
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("zaliha");
        decimalColumn1.setColumnSortable(true);
        // Three decimals with grouping; hideZeroDigits drops the trailing zeros of the fraction.
        decimalColumn1.setDecimals(3);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Zaliha");
        decimalColumn1.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn1);
        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("deviznaCena");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Nab Dev cena");
        decimalColumn2.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn2);
        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("cenaKostanja");
        decimalColumn3.setColumnSortable(true);
        // Cost price is the only column shown with four decimals; the other price columns use
        // three.
        decimalColumn3.setDecimals(4);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("CenaKošta");
        decimalColumn3.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn3);
        // artikliId stays in the model but is hidden and is neither filterable nor sortable.
        integerColumn2.setColumnName("artikliId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("Id");
        integerColumn2.setPreferredWidth(50);
        grid.getColumnContainer().add(integerColumn2);
        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("prodajnaDevCena");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(3);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Prod Dev cena");
        decimalColumn4.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn4);

        labelNaslov.setLabel("Naslov");

        // Label, toolbar and grid are stacked vertically with no gaps. Widths are fixed at the
        // preferred sizes (367 for the toolbar, 1195 for the grid); only the grid grows
        // vertically, up to Short.MAX_VALUE.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelNaslov, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 367, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, javax.swing.GroupLayout.PREFERRED_SIZE, 1195, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(labelNaslov, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, javax.swing.GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * The report is compiled, filled and printed on a new thread rather than inside this listener,
     * so the click returns at once. Each click starts its own thread.
     */
    private void stampa8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa8ActionPerformed
           Runnable run = new Runnable() {

            public void run() {
                 Cancellable clb = new Cancellable() {

                   public boolean cancel() {
                         throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
               // A platform progress indicator and a status bar text stay visible while
               // stampaLagera runs.
               ProgressHandle p = ProgressHandleFactory.createHandle("Štampa lagera", clb);
               p.start();
               StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
               // odradi stampu
              stampaLagera();
               // kraj stampa dokumenta
               p.finish();
            }
        };
 
        Thread t = new Thread(run);
        t.start();     
    }//GEN-LAST:event_stampa8ActionPerformed

    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Clearing first empties the model, so the reload does not mix its rows with the rows
        // already shown.
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed
    
    
      /**
       * uzimanje jednog reda za totals track!!!
       */
      private ArrayList getTotalsVrednostStavke() {

       
        // The totals row is built from rows already loaded into the table model, not from the
        // database. Example: zaliha values 2.5, null and 1.25 give 3.75 with the label "Ukupno".
        ArrayList rows = new ArrayList();

        LagerCmStavkaGridVO vo = new LagerCmStavkaGridVO();
        vo.setNazivArtikla("Ukupno");
         
        // Starting from zero means an empty grid yields a total of 0 rather than null.
        BigDecimal totalZaliha = new BigDecimal(0);                       

        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
            LagerCmStavkaGridVO testVO = (LagerCmStavkaGridVO) grid.getVOListTableModel().getObjectForRow(i);

            // Rows without a stock value are skipped instead of failing in BigDecimal.add.
            if (testVO.getZaliha() != null) {
                totalZaliha = totalZaliha.add(testVO.getZaliha());
            }
           

        }

        vo.setZaliha(totalZaliha);
                

        rows.add(vo);
        return rows;
    }
      
      /**
       * Builds the stock report, shows the fill time and lets the user choose a preview or a
       * direct print. A JRException from compiling or filling is only logged; the user gets no
       * message.
       */
      public void stampaLagera(){
           try {
            
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits pad the clock. Example: after 65000 ms, minutes =
            // 65000/60000 = 1 and seconds = (65000 % 60000)/1000 = 5, so the label reads " 01:05".
            format.setMinimumIntegerDigits(2);
            
            // Kept final so the timer listener can measure the elapsed time from this moment.
            final long start = System.currentTimeMillis();
            
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", 0, 14));
            
            // Fires every 1000 ms; with an initial delay of 0 the first tick comes right away, so
            // the label shows " 00:00" at once.
            Timer tim = new Timer (1000, new ActionListener () 
            {
            public void actionPerformed(ActionEvent e) 
            { 
                long temp = System.currentTimeMillis();
                int minutes = (int)((temp-start)/60000);
                int seconds = (int)(((temp-start) % 60000) / 1000);
                vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
            }
            });
            
            tim.setInitialDelay(0);
            tim.start();
           
               
                // The template is read and compiled on every print; nothing is cached between
                // calls.
                InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/roba/PartnerAmbalazaLagerRacun.jrxml");
        
           JRGzipVirtualizer virtualizer = null;
           try{
               // The Jasper gzip virtualizer keeps at most 2 pages in memory and moves the rest to
               // compressed storage, which limits memory use on long reports.
               virtualizer = new JRGzipVirtualizer(2);
               Map<String, Object> params = new HashMap<>();
               
                // Report parameters: "objekt" comes from this panel, "vrsta" is always 1, and
                // "drugidatum" is the end date from ParametriNadzor. REPORT_VIRTUALIZER is the
                // standard Jasper parameter that enables the virtualizer.
                params.put("objekt", this.objektiId);
                params.put("vrsta", 1);
                params.put("drugidatum", ParametriNadzor.getKrajnjiJavaSqlDate());
                params.put("REPORT_VIRTUALIZER", virtualizer);
                // The template refers to the subreport and logo folders through SUBREPORT_DIR and
                // LOGO_DIR, resolved here through RetreiveFileStream.
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
              
                // kompajliraj je koncni
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                // The fill runs the template's query on the connection from
                // Konekcija.uzmiKonekciju, with the parameters above.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
           
            // Stopping the timer here leaves the label showing the time the compile and fill took.
            tim.stop();
            
            // YES opens the filled report in a JRViewer through PogledStampaJasper; NO sends it
            // straight to the printer, with false suppressing the print dialog. CANCEL or closing
            // the dialog does nothing, and the filled report is dropped.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION : 
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Predračun..."); 
                    break;
                case JOptionPane.NO_OPTION : 
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;    
            }
           } finally {
                // Runs whether or not filling succeeded, releasing the virtualizer's stored pages
                // after the user's choice has been carried out.
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
            } catch (JRException ex) {
            // Logged at SEVERE with no message text; the thread then returns normally, so the
            // progress indicator is still finished.
            Logger.getLogger(LagerCmStavkaPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
      } 

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn3;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn4;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    /**
     * The one grid on the panel: the toolbar buttons, both bottom-row hooks and getGrid all refer
     * to it.
     */
    private org.openswing.swing.client.GridControl grid;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private javax.swing.JPanel jPanel1;
    private org.openswing.swing.client.LabelControl labelNaslov;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.table.columns.client.TextColumn sifraArtikla;
    private javax.swing.JButton stampa8;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    private org.openswing.swing.table.columns.client.TextColumn textColumn5;
    private org.openswing.swing.table.columns.client.TextColumn textColumn6;
    /**
     * Shows the elapsed time of the report fill while stampaLagera's timer runs.
     */
    private org.openswing.swing.client.LabelControl vreme;
    // End of variables declaration//GEN-END:variables

}
