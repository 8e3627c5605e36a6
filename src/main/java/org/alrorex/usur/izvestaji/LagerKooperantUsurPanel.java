/*
 * Shows a grid of turnover rows per article for one subject and cooperant, with a grey totals row
 * locked at the bottom and expandable rows that open a detail card, and prints that turnover as a
 * JasperReports document. Grid rows come through a LagerKooperantUsurGridController built with a
 * reference to this panel. The totals row is rebuilt by summing the rows currently held in the
 * grid's table model. Each print button starts a worker thread that wraps stampaPrometaKooperant
 * or stampaPrometaSubjekt in a NetBeans progress handle. Those methods compile a template, fill it
 * from the database connection, and then ask whether to preview or print directly. While a report
 * fills, a Swing timer writes the elapsed minutes and seconds into the vremeStampe label.
 */
package org.alrorex.usur.izvestaji;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.usur.PrometKooperantArtikalGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ExpandableRowController;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.table.model.client.VOListTableModel;

/**
 * Holds the subject and cooperant ids that scope both the expandable detail cards and the printed
 * reports. initComponents builds the grid, toolbars and timer label before jBint attaches
 * controllers to them.
 */
public class LagerKooperantUsurPanel extends javax.swing.JPanel {

    /**
     * Serves the grid as both its GridController and its GridDataLocator, so row loading and row
     * behaviour share one object. jBint creates it after initComponents has built the grid.
     */
    LagerKooperantUsurGridController gridController = null;
    private int prviPocetniDatum = 0;
    private int prviKrajnjiDatum = 0;
    private int prviDatumKnjizenja = 0;
    private int prviDatumUplate = 0;
    int id = 0;
    /**
     * Stays 0 when the no-argument constructor is used. Sent as the "subjekt" report parameter and
     * passed to every detail card.
     */
    private int subjektiId;
    /**
     * Sent as the "kooperant" parameter only in the per-cooperant report, and passed to every
     * detail card.
     */
    private int kooperantiId;
    HashSet pkTarife;
    int tarifeSifra = 0;                          // sifra tarife
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn6;
    private ExportButton exportButton2;
    private FilterButton filterButton2;
    private GridControl grid;
    private IntegerColumn integerColumn1;
    private JButton izaberiCenovnik2;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private TextColumn kontoId;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton2;
    private JButton stampaKnjige;
    private TextColumn textColumn1;
    /**
     * Shows the elapsed mm:ss of a running report fill; the timer in each print method writes it.
     */
    private LabelControl vremeStampe;

    /**
     * Leaves subjektiId and kooperantiId at 0, so detail cards and reports receive 0 for both ids.
     */
    public LagerKooperantUsurPanel() {
        jBint();
        
    }

    /**
     * Stores both ids before jBint, so anything built there with this panel already sees them.
     */
    public LagerKooperantUsurPanel(int subjektiId, int kooperantiId) {
        this.subjektiId = subjektiId;
        this.kooperantiId=kooperantiId;
        jBint();
    }

    /**
     * initComponents must run first because every call below works on the grid it creates.
     */
    private void jBint() {
        initComponents();

        gridController = new LagerKooperantUsurGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        //totals row at bottom
        grid.setLockedRowsOnBottom(1);
        
        // Column 0 is artikliId, the first column added in initComponents, and it carries the
        // expand control. Expanded content does not overwrite the row, and only one row can be
        // open at a time.
        grid.setExpandableColumn(0);
        grid.setOverwriteRowWhenExpanding(false);
        grid.setSingleExpandableRow(true);
        // The locked bottom row is loaded from getTotalsVrednostStavke, not from gridController.
        // All request arguments are ignored, and the response holds the single totals row with no
        // more rows to fetch.
        grid.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
                java.util.ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, false, rows.size());
            }

        });

        grid.setBottomGridController(new GridController() {
            public Color getBackgroundColor(int row,
                    String attributedName,
                    Object value) {
                // Every cell of the totals row gets the same light grey, RGB 220, 220, 220.
                return new Color(220, 220, 220);
            }

            public Font getFont(int row,
                    String attributeName,
                    Object value,
                    Font defaultFont) {
                // Bold goes to the label cell (nazivArtikla, which holds "Ukupno") and to the
                // three quantity columns shown in the grid. Any other attribute gets null instead
                // of a font.
                if (attributeName.equals("kolicinaNeto") ||
                        attributeName.equals("obracunKolicina") ||
                        attributeName.equals("saldo") ||
                        attributeName.equals("nazivArtikla"))
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                else
                    return null;
            }

        });
        grid.setOverwriteRowWhenExpanding(false);
        grid.setSingleExpandableRow(true);
        grid.setExpandableRowController(new ExpandableRowController() {
            // A row can be expanded only when its value object reports hasOrderRows. The cast
            // relies on the row class named in initComponents.
            public boolean isRowExpandable(VOListTableModel model, int rowNum) {
                return ((PrometKooperantArtikalGridVO) model.getObjectForRow(rowNum)).isHasOrderRows();

            }
            public JComponent getComponentToShow(VOListTableModel model,
                    int rowNum) {
                // A new detail panel is built on every expansion, scoped by this panel's two ids
                // plus the clicked row's value object, at a preferred size of 400 by 400 pixels.
                PrometKooperantArtikalGridVO vo = (PrometKooperantArtikalGridVO) model.getObjectForRow(rowNum);
                LagerKarticaKooperantArtikalPanel p = new LagerKarticaKooperantArtikalPanel(subjektiId, kooperantiId, vo);
                p.setPreferredSize(new Dimension(400,400));
                return p;
            }

            // After expansion, focus moves to the detail panel's kartica grid. The cast requires
            // the shown component to be a KarticaKooperantArtikalPanel.
            public Component getFocusableComponent(JComponent showedComponent) {
                KarticaKooperantArtikalPanel p = (KarticaKooperantArtikalPanel)showedComponent;
                return p.getGridKartica();
            }
        });
    }

    public GridControl getGrid() {
        return grid;
    }

    public int getSubjektiId() {
        return subjektiId;
    }

    public int getKooperantiId() {
        return kooperantiId;
    }

    /**
     * Builds every component, binds each column to an attribute of PrometKooperantArtikalGridVO by
     * name, and wires the toolbar buttons. A column name that does not match a property of that
     * class leaves its cells empty.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        grid = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        kontoId = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn3 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn4 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn6 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel2 = new javax.swing.JPanel();
        filterButton2 = new org.openswing.swing.client.FilterButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        exportButton2 = new org.openswing.swing.client.ExportButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        jPanel4 = new javax.swing.JPanel();
        stampaKnjige = new javax.swing.JButton();
        izaberiCenovnik2 = new javax.swing.JButton();
        vremeStampe = new org.openswing.swing.client.LabelControl();

        // Registers the toolbar controls with the grid so that filter, reload, export and
        // navigation act on it; jPanel2 further down only places them on screen.
        grid.setExportButton(exportButton2);
        grid.setFilterButton(filterButton2);
        grid.setNavBar(navigatorBar2);
        grid.setReloadButton(reloadButton2);
        // Sets the grid's row type as a class name string; every cast to
        // PrometKooperantArtikalGridVO in this file depends on it.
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
        kontoId.setColumnName("jedMere");
        kontoId.setColumnSortable(true);
        kontoId.setHeaderColumnName("Jmer");
        kontoId.setPreferredWidth(40);
        grid.getColumnContainer().add(kontoId);

        // Each of the three quantity columns shows three decimals with digit grouping.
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

        decimalColumn6.setColumnFilterable(true);
        decimalColumn6.setColumnName("saldo");
        decimalColumn6.setColumnSortable(true);
        decimalColumn6.setDecimals(3);
        decimalColumn6.setGrouping(true);
        decimalColumn6.setHeaderColumnName("Saldo");
        decimalColumn6.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn6);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel2.add(filterButton2);

        // Reload goes through reloadButton2ActionPerformed, which clears the grid before loading
        // again.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        jPanel2.add(exportButton2);

        jPanel2.add(navigatorBar2);

        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // The two print buttons share one classpath icon and differ only in tooltip and handler.
        stampaKnjige.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/usur/132.gif")));
        stampaKnjige.setToolTipText("<html>Štampa prometa<br>\nza odabranog kooperanta<\\html>");
        stampaKnjige.setAlignmentY(0.0F);
        stampaKnjige.setFocusable(false);
        stampaKnjige.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampaKnjige.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaKnjigeActionPerformed(evt);
            }
        });

        jPanel4.add(stampaKnjige);

        izaberiCenovnik2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/usur/132.gif")));
        izaberiCenovnik2.setToolTipText("<html>Štampa prometa<br>\nza sve kooperante<\\html>");
        izaberiCenovnik2.setAlignmentY(0.0F);
        izaberiCenovnik2.setFocusable(false);
        izaberiCenovnik2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiCenovnik2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiCenovnik2ActionPerformed(evt);
            }
        });

        jPanel4.add(izaberiCenovnik2);

        vremeStampe.setLabel("vreme");

        // The toolbar row (jPanel2, jPanel4, vremeStampe) sits above the grid. The grid has a
        // fixed preferred width of 647, and jPanel4 is held at 92 pixels wide.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 647, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically only the grid grows: its preferred height is 198 and its maximum is
        // Short.MAX_VALUE, while the toolbar row keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(vremeStampe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

    /**
     * The handler prints the cooperant's turnover (stampaPrometaKooperant) on a new thread so the
     * event dispatch thread is not held while the report is filled.
     */
    private void stampaKnjigeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampaKnjigeActionPerformed
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The progress handle spans the whole report run. p.finish is reached only after
                // stampaPrometaKooperant returns, which happens after the user has answered the
                // preview question, because that dialog blocks this thread.
                ProgressHandle p = ProgressHandleFactory.createHandle("Kepu Mp, \u041e\u010ditavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Kepu Mp...");
                stampaPrometaKooperant();
                p.finish();
            }
        };
        // A new plain thread keeps the event dispatch thread free, so the vremeStampe timer can
        // repaint while the report fills. Each click starts its own thread, so two clicks run two
        // fills at once.
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampaKnjigeActionPerformed

    /**
     * Same pattern as the per-kooperant button: a worker thread prints the turnover of all
     * cooperants (stampaPrometaSubjekt).
     */
    private void izaberiCenovnik2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik2ActionPerformed
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The progress handle and status text match the per-cooperant handler; only the
                // report method called differs.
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

    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed

        // clearData empties the table model before reloadData fetches the rows again through
        // gridController.
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Builds the single totals row labelled "Ukupno" by summing six quantity fields over the rows
     * currently in the table model. Null fields are skipped, and an empty model yields zeros.
     * Example: saldo values 10.5, null and 4.25 give a saldo total of 14.75.
     */
    private ArrayList getTotalsVrednostStavke() {
        java.util.ArrayList rows = new java.util.ArrayList();

        PrometKooperantArtikalGridVO vo = new PrometKooperantArtikalGridVO();
        vo.setNazivArtikla("Ukupno");
        // Each total starts at zero, so a field that is null in every row ends as 0 rather than
        // null.
        BigDecimal totalKolicinaBruto = new BigDecimal(0);
        BigDecimal totalKolicinaPrimese = new BigDecimal(0);
        BigDecimal totalKolicinaNeto = new BigDecimal(0);
        BigDecimal totalIzdataKolicina = new BigDecimal(0);
        BigDecimal totalObracunKolicina = new BigDecimal(0);
        BigDecimal totalSaldo = new BigDecimal(0);

        // Sums only the rows present in the model, not any figure from the database.
        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
            PrometKooperantArtikalGridVO testVO = (PrometKooperantArtikalGridVO) grid.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolicinaBruto() != null)
                totalKolicinaBruto = totalKolicinaBruto.add(testVO.getKolicinaBruto());
            if (testVO.getKolicinaNeto() != null)
                totalKolicinaNeto = totalKolicinaNeto.add(testVO.getKolicinaNeto());
            if (testVO.getKolicinaPrimese() != null)
                totalKolicinaPrimese = totalKolicinaPrimese.add(testVO.getKolicinaPrimese());
            if (testVO.getIzdataKolicina() != null)
                totalIzdataKolicina = totalIzdataKolicina.add(testVO.getIzdataKolicina());
            if (testVO.getObracunKolicina() != null)
                totalObracunKolicina = totalObracunKolicina.add(testVO.getObracunKolicina());
            if (testVO.getSaldo() != null)
                totalSaldo = totalSaldo.add(testVO.getSaldo());
        }
        // All six sums are stored, although the grid displays only kolicinaNeto, obracunKolicina
        // and saldo.
        vo.setKolicinaBruto(totalKolicinaBruto);
        vo.setKolicinaNeto(totalKolicinaNeto);
        vo.setKolicinaPrimese(totalKolicinaPrimese);
        vo.setIzdataKolicina(totalIzdataKolicina);
        vo.setObracunKolicina(totalObracunKolicina);
        vo.setSaldo(totalSaldo);
        rows.add(vo);

        return rows;
    }

    /**
     * Prints the whole subject. Only "subjekt" is passed, so the template is not narrowed to one
     * cooperant. It runs on the worker thread from izaberiCenovnik2ActionPerformed and holds that
     * thread through the compile, the fill and the dialog.
     */
    public void stampaPrometaSubjekt() {
        try {
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            // Two minimum integer digits zero-pad each part. For example, 125000 ms elapsed gives
            // minutes 2 and seconds 5, shown as 02:05.
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 12));
            // The timer fires every second on the event dispatch thread. Each tick takes whole
            // minutes and the leftover seconds from the time elapsed since start.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay writes 00:00 at once instead of after the first second.
            tim.setInitialDelay(0);
            tim.start();
            // The jrxml source is read through RetreiveFileStream and compiled again on every
            // call.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/usur/PrometUsurArtikalSubjekt.jrxml");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", subjektiId);
            // The subreport and logo directories are passed as parameters so the template can find
            // its subreport and logo files.
            String subreport = RetreiveFileStream.getSubReport("report/templates/usur/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Fills the report using the connection from Konekcija.uzmiKonekciju; the template's
            // query runs against that connection.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // Stopping here leaves the final elapsed time showing in the label.
            tim.stop();
            // A null parent centres the dialog on the screen; the worker thread waits here for the
            // answer.
            int response = JOptionPane.showConfirmDialog(null, // the parent that locks the dialog
                    "Štampate sa pogledom ?", // the dialog message
                    "Odluka pri štampi", // the title of the dialog
                    JOptionPane.YES_NO_CANCEL_OPTION);
            // Yes opens a JRViewer preview through PogledStampaJasper. No sends the report to the
            // default printer without a print dialog. Cancel or closing the dialog discards the
            // filled report.
            switch (response) {
                case JOptionPane.YES_OPTION: {
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

                    break;
                }
                case JOptionPane.NO_OPTION: {
                    // Button 'No' (razlicito od JOptionPane.YES_OPTION!)
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                }
                default:
                    break;
            }

        } catch (JRException ex) {
            // A failed compile or fill is only logged; the user sees no message.
            Logger.getLogger(KooperantKartica.class.getName()).log(Level.SEVERE, null, ex);
        }
}

    /**
     * Same flow as stampaPrometaSubjekt but with the kooperant template, which also takes the
     * kooperant id so that only this panel's kooperant is printed.
     */
    public void stampaPrometaKooperant() {
        try {
            java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 12));
            // The timer is the same as in stampaPrometaSubjekt. For example, 61500 ms elapsed
            // shows 01:01.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            // Only the template file and the extra parameter differ from stampaPrometaSubjekt; the
            // subreport and logo directories are the same.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/usur/PrometUsurArtikalKooperant.jrxml");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", subjektiId );
            // Passes this panel's kooperantiId, which is 0 when the no-argument constructor built
            // the panel.
            params.put("kooperant", kooperantiId);

            String subreport = RetreiveFileStream.getSubReport("report/templates/usur/subreport/");
            params.put("SUBREPORT_DIR", subreport);

            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Filling runs on the calling worker thread, so the progress handle stays active until
            // this returns.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            tim.stop();

            int response = JOptionPane.showConfirmDialog(null, // the parent that locks the dialog
                    "Štampate sa pogledom ?", // the dialog message
                    "Odluka pri štampi", // the title of the dialog
                    JOptionPane.YES_NO_CANCEL_OPTION);
            // The same three-way choice as stampaPrometaSubjekt: preview, direct print, or
            // nothing.
            switch (response) {
                case JOptionPane.YES_OPTION: {
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                }
                case JOptionPane.NO_OPTION: {
                    // Button 'No' (razlicito od JOptionPane.YES_OPTION!)
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                }
                default:
                    break;
            }

        } catch (JRException ex) {
            // As in the subject report, a failure is logged and leaves no message for the user.
            Logger.getLogger(KooperantKartica.class.getName()).log(Level.SEVERE, null, ex);
        }
}


}
