/*
 * Shows an OpenSwing grid of dated rows, each with a partner's code, name and place and the
 * brutoTezinaUlaz, netoTezinaUlaz and brojGajbiUlaz values, plus one locked bottom row that sums
 * those three values over every loaded row. The constructor stores the article id, date and title,
 * builds the form, and installs a controller that also serves as the grid's data locator, followed
 * by a separate locator and controller for the bottom row. The print button starts a background
 * thread. That thread compiles and fills a Jasper template for the selected row's document while a
 * label counts elapsed time, and then asks whether to preview the report or print it directly.
 */
package org.alrorex.api;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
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

import org.alrorex.VOObjekti.otkup.KarticaOtkupaArtiklaGridVO;
import org.alrorex.api.prikaz.KalkulacijaPartnerPanel;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * The panel is built in code by jBint and initComponents. The article id, date and title passed in
 * are read back through public getters, and the panel passes itself to the grid controller that
 * loads the rows.
 */
public class KarticaOtkupaArtikalPanel extends javax.swing.JPanel {

    /**
     * Created in jBint after initComponents and registered both as the grid's controller and as
     * its data locator, so one object handles both grid events and row loading.
     */
    KarticaOtkupaArtikalGridController gridController = null;
    HashSet pkTarife;
    int tarifeSifra = 0;
    /**
     * artikalId, drugiDatum and naslov are set only by the three-argument constructor. The
     * no-argument constructor leaves them as 0, null and null.
     */
    int artikalId;
    Date drugiDatum;
    String naslov;
    
    /**
     * Builds the form with no article, date or title, so the title label is given a null text.
     */
    public KarticaOtkupaArtikalPanel() {
        jBint();
    }
    
    /**
     * The fields are assigned before jBint runs because jBint ends by copying naslov into the
     * title label. Calling jBint first would show the title as null.
     */
    public KarticaOtkupaArtikalPanel(int artikalId, Date drugiDatum, String naslov) {
        this.artikalId = artikalId;
        this.drugiDatum = drugiDatum;
        this.naslov = naslov;
        jBint();
    }
    
    /**
     * Order matters here: initComponents must create the grid and labels before anything below
     * touches them, and the main controller is attached before the bottom-row settings.
     */
    private void jBint() {
        initComponents();
        
        gridController = new KarticaOtkupaArtikalGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // Passes false to the grid's setOrderWithLoadData option.
        grid.setOrderWithLoadData(false);
       
        // Reserves one locked row at the bottom of the grid. Its contents come from the bottom
        // locator and its styling from the bottom controller set up below.
        grid.setLockedRowsOnBottom(1);
        // The bottom locator ignores every paging, filter and sort argument and always returns the
        // single totals row built from the rows currently in the main table model.
        grid.setBottomGridDataLocator(new GridDataLocator() {
            @Override
            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
                ArrayList rows = getTotalsVrednostStavke();
                // The response is marked as complete, with the list size (always 1) as the total
                // count.
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // Styles only the totals row: every cell gets a light grey (220,220,220) background.
        grid.setBottomGridController(new GridController() {
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {

                // The place column, which holds the "Ukupno" caption, and the three summed columns
                // are drawn in a bold copy of the default font. Any other column gets null instead
                // of a font.
                if (attributeName.equals("mestoPartnera") ||
                    attributeName.equals("brutoTezinaUlaz") ||
                    attributeName.equals("netoTezinaUlaz") ||
                    attributeName.equals("brojGajbiUlaz")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                }
                else return null;

            }
        });  
        
        // Runs last so that the title set by the three-argument constructor is shown. With the
        // no-argument constructor naslov is still null here.
        labelNaslov.setText(naslov);
    }
    
   

    /**
     * Exposes the grid so other code can read its rows or selection.
     */
    public GridControl getGrid() {
        return grid;
    }

    public int getArtikalId() {
        return artikalId;
    }

    public String getNaslov() {
        return naslov;
    }

    public Date getDrugiDatum() {
        return drugiDatum;
    }

    
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        stampa = new javax.swing.JButton();
        stampa1 = new javax.swing.JButton();
        grid = new org.openswing.swing.client.GridControl();
        dateColumn1 = new org.openswing.swing.table.columns.client.DateColumn();
        sifraPartnera = new org.openswing.swing.table.columns.client.TextColumn();
        nazivPartnera = new org.openswing.swing.table.columns.client.TextColumn();
        mestoPartnera = new org.openswing.swing.table.columns.client.TextColumn();
        kolicina = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        labelNaslov = new org.openswing.swing.client.LabelControl();
        vreme = new org.openswing.swing.client.LabelControl();

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(navigatorBar1);

        // The icon is loaded from the classpath by absolute path. The same image is used for the
        // second print button.
        stampa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj<br>\nodabranu kalkulaciju</html>");
        stampa.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa.setPreferredSize(new java.awt.Dimension(32, 32));
        // This button prints the document of the currently selected row through
        // stampaActionPerformed.
        stampa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        jPanel1.add(stampa);

        stampa1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif"))); // NOI18N
        stampa1.setToolTipText("<html>Štampaj<br>\nkarticu nabavke</html>");
        stampa1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampa1.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa1.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa1.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampa1ActionPerformed(evt);
            }
        });
        jPanel1.add(stampa1);

        // Links the toolbar buttons and navigator bar to the grid so they act on its data.
        // reloadButton1 also has its own listener, reloadButton1ActionPerformed, added above.
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Each column name below must match a property of this value-object class, because the
        // grid fills cells by attribute name. The bottom controller and getTotalsVrednostStavke
        // rely on the same names.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.otkup.KarticaOtkupaArtiklaGridVO");

        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datum");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setHeaderColumnName("Datum");
        dateColumn1.setPreferredWidth(80);
        grid.getColumnContainer().add(dateColumn1);

        sifraPartnera.setColumnFilterable(true);
        sifraPartnera.setColumnName("sifraPartnera");
        sifraPartnera.setColumnSortable(true);
        sifraPartnera.setHeaderColumnName("Šifra");
        sifraPartnera.setPreferredWidth(70);
        grid.getColumnContainer().add(sifraPartnera);

        nazivPartnera.setColumnFilterable(true);
        nazivPartnera.setColumnName("nazivPartnera");
        nazivPartnera.setColumnSortable(true);
        nazivPartnera.setHeaderColumnName("Naziv kooperanta");
        nazivPartnera.setPreferredWidth(200);
        grid.getColumnContainer().add(nazivPartnera);

        mestoPartnera.setColumnFilterable(true);
        mestoPartnera.setColumnName("mestoPartnera");
        mestoPartnera.setColumnSortable(true);
        mestoPartnera.setHeaderColumnName("Mesto");
        mestoPartnera.setPreferredWidth(120);
        grid.getColumnContainer().add(mestoPartnera);

        // The field named kolicina is the Bruto column bound to brutoTezinaUlaz. It shows three
        // decimals with grouping and hides trailing zero digits.
        kolicina.setColumnFilterable(true);
        kolicina.setColumnName("brutoTezinaUlaz");
        kolicina.setColumnSortable(true);
        kolicina.setDecimals(3);
        kolicina.setEditableOnEdit(true);
        kolicina.setEditableOnInsert(true);
        kolicina.setGrouping(true);
        kolicina.setHeaderColumnName("Bruto");
        kolicina.setHideZeroDigits(true);
        grid.getColumnContainer().add(kolicina);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("netoTezinaUlaz");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setEditableOnEdit(true);
        decimalColumn2.setEditableOnInsert(true);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Neto");
        decimalColumn2.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn2);

        // Whole-number column for brojGajbiUlaz. The totals row sums this value as an Integer.
        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("brojGajbiUlaz");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setHeaderColumnName("Gajbi");
        grid.getColumnContainer().add(integerColumn3);

        // The id columns are hidden but stay in the grid's column set. stampaKalkulacija reads
        // dokumentaId from the selected row's value object to pick the document to print.
        integerColumn1.setColumnName("transakcijeId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdTran");
        grid.getColumnContainer().add(integerColumn1);

        integerColumn2.setColumnName("dokumentaId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("IdDok");
        grid.getColumnContainer().add(integerColumn2);

        labelNaslov.setLabel("Naslov");

        // This label stays empty until printing starts. During printing a timer writes the elapsed
        // minutes and seconds into it.
        vreme.setLabel("vreme");

        // The title sits on top. The toolbar panel (365 wide) and the time label share the next
        // row, and the grid (834 wide) fills the rest. Only the grid grows vertically, from a
        // preferred height of 183.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelNaslov, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 365, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vreme, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(grid, javax.swing.GroupLayout.PREFERRED_SIZE, 834, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(labelNaslov, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(vreme, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(grid, javax.swing.GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The print work runs on a new thread so that compiling and filling the report do not block
     * the Swing event thread while the click is handled.
     */
    private void stampaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed
        Runnable run = new Runnable() {
            @Override
            public void run() {

                Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // A NetBeans progress indicator and a status-bar message are shown for the whole
                // print job. The handle is started before stampaKalkulacija and finished after it
                // returns.
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                stampaKalkulacija();
                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampaActionPerformed

    private void stampa1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampa1ActionPerformed
    }//GEN-LAST:event_stampa1ActionPerformed

    /**
     * Empties the grid and then asks it to load again, so the controller's loadData runs from
     * scratch for the current filters.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed
    
    /**
     * Builds the one row shown in the locked bottom row. It puts the caption "Ukupno" in the place
     * column and sums the three numeric columns over all rows now in the table model, skipping
     * null values. For example, bruto values 10.5, null and 4 give 14.5, and crate values 3 and 2
     * give 5. With no rows, the sums are 0.
     */
    private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        KarticaOtkupaArtiklaGridVO vo = new KarticaOtkupaArtiklaGridVO();

        vo.setMestoPartnera("Ukupno");
        BigDecimal totalBruto = new BigDecimal(0);
        BigDecimal totalNeto = new BigDecimal(0);
        Integer totalGajbe= 0;
        // The loop reads the table model as loaded. It assumes every row is a
        // KarticaOtkupaArtiklaGridVO, because the cast would throw for anything else.
        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
            KarticaOtkupaArtiklaGridVO testVO = (KarticaOtkupaArtiklaGridVO) grid.getVOListTableModel().getObjectForRow(i);
            if (testVO.getBrutoTezinaUlaz() !=null) {
            totalBruto = totalBruto.add(testVO.getBrutoTezinaUlaz());
        }
            if (testVO.getNetoTezinaUlaz() !=null) {
            totalNeto = totalNeto.add(testVO.getNetoTezinaUlaz());
        }
            if (testVO.getBrojGajbiUlaz() !=null) {
            totalGajbe = totalGajbe + testVO.getBrojGajbiUlaz();
        }
        }
        vo.setBrutoTezinaUlaz(totalBruto);
        vo.setNetoTezinaUlaz(totalNeto);
        vo.setBrojGajbiUlaz(totalGajbe);
        rows.add(vo);
        return rows;
    }
    
    /**
     * Starts a one-second timer that shows the elapsed time, resolves the selected row's document
     * id, and compiles and fills the KalkulacijaVp template. It then stops the timer and lets the
     * user preview the report, print it directly, or cancel. A JRException from compiling, filling
     * or printing is logged instead of propagated.
     */
    public void stampaKalkulacija() {
            try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits give zero-padded time parts. After 65 seconds, minutes =
            // 65000/60000 = 1 and seconds = 65000%60000/1000 = 5, so the label reads " 01:05".
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            
           vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
            // The Swing timer fires its listener every 1000 ms. Its initial delay of 0 makes the
            // first tick show " 00:00" right away.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            
            tim.setInitialDelay(0);
            tim.start();    
        
            // Without a selected row, the id stays 0 and is still passed to the report as the
            // "dokument" parameter.
            int pk = 0;
            int row = grid.getSelectedRow();
            if (row != -1) {
                pk = ((KarticaOtkupaArtiklaGridVO) grid.getVOListTableModel().getObjectForRow(row)).getDokumentaId();
            }
            
            
                    
        // get .jrxml file
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/dokumenta/KalkulacijaVp.jrxml");
            // The template reads the document id and the two resolved directories by these
            // parameter names: "dokument", "SUBREPORT_DIR" and "LOGO_DIR".
            Map<String, Object> params = new HashMap<>();
            params.put("dokument", pk);
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            
         // compile the report and fill it with data from the database
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);           
            // The report is filled straight from the shared database connection using the
            // template's own query, for the selected row's document (0 with no row selected).
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            
    
            // The elapsed-time counter stops once the report is filled, before the user is asked
            // how to print.
            tim.stop();
            // YES opens the filled report in a JRViewer preview titled "Kalkulacija...". NO sends
            // it to the printer without a print dialog, since the second argument is false. CANCEL
            // or closing the dialog does nothing.
            int response  = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
    
            switch(response) {
                case JOptionPane.YES_OPTION : 
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Kalkulacija...");
                    break;
                case JOptionPane.NO_OPTION :
                     // direktna stampa
                        JasperPrintManager.printReport(jasperPrint, false); 
                    break;
                 default : break;
            }
   
            
            
            

            } catch (JRException ex) {
            Logger.getLogger(KalkulacijaPartnerPanel.class.getName()).log(Level.SEVERE, null, ex);
        }

        this.getParent().setEnabled(false);
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.table.columns.client.DateColumn dateColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    /**
     * The main grid. Its rows come from gridController, and its locked bottom row comes from the
     * anonymous locator set in jBint.
     */
    private org.openswing.swing.client.GridControl grid;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private javax.swing.JPanel jPanel1;
    private org.openswing.swing.table.columns.client.DecimalColumn kolicina;
    private org.openswing.swing.client.LabelControl labelNaslov;
    private org.openswing.swing.table.columns.client.TextColumn mestoPartnera;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.table.columns.client.TextColumn nazivPartnera;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.table.columns.client.TextColumn sifraPartnera;
    private javax.swing.JButton stampa;
    private javax.swing.JButton stampa1;
    /**
     * Elapsed-time label updated by the timer in stampaKalkulacija.
     */
    private org.openswing.swing.client.LabelControl vreme;
    // End of variables declaration//GEN-END:variables

    
    
    
    
    
}
