/*
 * Builds a Swing panel that lists OtkupPaletePrikazGridVO rows in an OpenSwing grid, with one
 * OtkupPaletePrikazGridController acting as both the grid's controller and its data locator. A
 * locked bottom row is rebuilt on demand by summing brutoTezinaUlaz, netoTezinaUlaz and
 * brojGajbiUlaz over the rows in the grid model. A row whose VO reports order rows can be expanded
 * to embed an OtkupPaletaPanel built from this panel's ids and that row. The reload button clears
 * and reloads the grid, and another button asks for confirmation before asking the controller to
 * open a new pallet. The print button starts a worker thread that compiles and fills a Jasper
 * report for subjektiId, then lets the user preview, print directly or cancel. The ids, status and
 * title are stored before jBint runs, because jBint reads the title and the expansion callbacks
 * read the ids later.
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
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.otkup.OtkupPaletePrikazGridVO;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExpandableRowController;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.table.model.client.VOListTableModel;

/**
 * Both constructors end by calling jBint, which first runs initComponents to create the components
 * and then wires the grid to its controller, bottom row and expansion callbacks.
 */
public class OtkupPaletePanel extends JPanel {
/**
 * The grid uses this one instance as controller and as data locator, and
 * rekapitulacija1ActionPerformed calls otvoriNovuPaletu on the same object; it stays null until
 * jBint runs.
 */
OtkupPaletePrikazGridController gridController = null;
HashSet pkTarife;
int tarifeSifra = 0;
/**
 * subjektiId and objektiId are handed to every expanded OtkupPaletaPanel, and subjektiId also
 * becomes the report parameter "subjekt"; with the no-argument constructor all three ints stay 0
 * and naslov stays null.
 */
int subjektiId;
int objektiId;
int status;
String naslov;
    /**
     * Creates new form OtkupPaletePanel
     */
    public OtkupPaletePanel() {
        this.jBint();
    }

    public OtkupPaletePanel(int subjektiId, int objektiId,int status,String naslov) {
        this.subjektiId = subjektiId;
        this.objektiId = objektiId;
        this.status = status;
        this.naslov = naslov;
        // Called only after the four fields are set, since jBint copies naslov into the title
        // label at its end.
        this.jBint();
    }
    private void jBint() {
        // Status codes 0, 1 and 2 are mapped to display labels; the domain is attached to
        // statusCol further down, so a row with status 1 shows the second label.
        Domain statusPaleteDomain = new Domain("STATUSPALETE");
        statusPaleteDomain.addDomainPair(0,"0-Otvorena");
        statusPaleteDomain.addDomainPair(1,"1-Zatvorena");
        statusPaleteDomain.addDomainPair(2,"2-Prijemni list");
        // Creates grid, statusCol and labelNaslov; every grid call below would hit a null field if
        // it ran before this.
        initComponents();
        gridController = new OtkupPaletePrikazGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        // Reserves one locked row under the data rows; its content comes from the bottom data
        // locator set next.
        grid.setLockedRowsOnBottom(1);
        grid.setExpandableColumn(0);
        grid.setOverwriteRowWhenExpanding(false);
        grid.setSingleExpandableRow(true);

                // All arguments are ignored: the row is rebuilt from whatever the main grid model
                // holds at the moment the grid asks for it.
                grid.setBottomGridDataLocator(new GridDataLocator() {
                @Override
                public Response loadData(int action, int startIndex, Map filteredColumns,
                        ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
                        Class valueObjectType, Map otherGridParams) {
                    // totals row shown below the grid
                    ArrayList rows = getTotalsVrednostStavke();
                    return new VOListResponse(rows, true, rows.size());
                }

            });
            grid.setBottomGridController(new GridController() {
                @Override
                public java.awt.Font getFont(int row, String attributeName,
                        Object value,
                        java.awt.Font defaultFont) {
                    // Only the three summed columns and nazivOtkupnogMesta, which
                    // getTotalsVrednostStavke fills with its label, get a bold copy of the default
                    // font; every other column gets null.
                    if (attributeName.equals("brutoTezinaUlaz") || attributeName.equals("netoTezinaUlaz") || 
                            attributeName.equals("brojGajbiUlaz") || attributeName.equals("nazivOtkupnogMesta")) {
                        return new java.awt.Font(defaultFont.getFontName(), java.awt.Font.BOLD, defaultFont.getSize());
                    } else {
                        return null;
                    }

                }

                @Override
                public Color getBackgroundColor(int row, String attributedName,
                        Object value) {
                    // Every cell of the bottom row gets the same light grey (220, 220, 220),
                    // whatever its column or value.
                    return new Color(220, 220, 220);
                }
            });

        statusCol.setDomain(statusPaleteDomain);
        grid.setOverwriteRowWhenExpanding(false);
        grid.setSingleExpandableRow(true); // indicates that expanded rows will be closed when a new row is expanded

        // set the controller for the inner panels...
        grid.setExpandableRowController(
                new ExpandableRowController() {

                    /**
                     * Method used to test if the row can be expanded.
                     * @return <code>true</code> if the row can be expanded, <code>false</code> otherwise
                     *
                     * @param model VOListTableModel: grid model
                     * @param rowNum int: current selected row
                     */
                    @Override
                    public boolean isRowExpandable(VOListTableModel model, int rowNum) {
                        // The cast relies on the value object class set in initComponents; a row
                        // can be expanded only when its VO's hasOrderRows flag is true.
                        return ((OtkupPaletePrikazGridVO) model.getObjectForRow(rowNum)).isHasOrderRows();
                    }

                    @Override
                    public JComponent getComponentToShow(VOListTableModel model, int rowNum) {
                        OtkupPaletePrikazGridVO vo = (OtkupPaletePrikazGridVO)model.getObjectForRow(rowNum);
                        // A new inner panel is built on every expansion from this panel's
                        // subjektiId and objektiId plus the clicked row's VO, with a fixed 300 x
                        // 400 preferred size.
                        OtkupPaletaPanel p = new OtkupPaletaPanel(subjektiId,objektiId,vo);
                        p.setPreferredSize(new Dimension(300,400));
                        return p;
                    }

                    @Override
                    public Component getFocusableComponent(JComponent showedComponent) {
                        // The cast holds because getComponentToShow above returns an
                        // OtkupPaletaPanel for every expanded row.
                        OtkupPaletaPanel p = (OtkupPaletaPanel)showedComponent;
                        return p.getGrid(); // focus will be transfered to the grid component...
                    }

                });

        // With the no-argument constructor naslov is still null at this point.
        labelNaslov.setText(naslov);
        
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

    public int getStatus() {
        return status;
    }

    public String getNaslov() {
        return naslov;
    }
    

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        filterButton1 = new FilterButton();
        stampa = new JButton();
        rekapitulacija1 = new JButton();
        vreme = new LabelControl();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        kontoId = new TextColumn();
        textColumn1 = new TextColumn();
        dateColumn1 = new DateColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        integerColumn2 = new IntegerColumn();
        statusCol = new ComboColumn();
        labelNaslov = new LabelControl();

        // Toolbar components are packed left to right with no horizontal or vertical gaps.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Besides being registered with the grid as its reload button, this button also runs
        // reloadButton1ActionPerformed, which empties the model before reloading.
        reloadButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(editButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        jPanel1.add(filterButton1);

        // The icon is looked up on the class path from its root, so the image has to be packaged
        // at exactly this path.
        stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj<br>\ndospeće</html>");
        stampa.setMargin(new Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new Dimension(32, 32));
        stampa.setMinimumSize(new Dimension(32, 32));
        stampa.setPreferredSize(new Dimension(32, 32));
        stampa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        jPanel1.add(stampa);

        // This button runs rekapitulacija1ActionPerformed, which confirms with the user and then
        // opens a new pallet through the controller.
        rekapitulacija1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/bills.gif"))); // NOI18N
        rekapitulacija1.setToolTipText("<html>Otvori novu<br>\npaletu otkupa</html>");
        rekapitulacija1.setMargin(new Insets(0, 0, 0, 0));
        rekapitulacija1.setMaximumSize(new Dimension(32, 32));
        rekapitulacija1.setMinimumSize(new Dimension(32, 32));
        rekapitulacija1.setPreferredSize(new Dimension(32, 32));
        rekapitulacija1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rekapitulacija1ActionPerformed(evt);
            }
        });
        jPanel1.add(rekapitulacija1);

        // Placeholder text; stampaKartice recolours this label and overwrites it every second with
        // the elapsed mm:ss while a report is being prepared.
        vreme.setText("vreme");
        jPanel1.add(vreme);

        // Binds the toolbar buttons to this grid so their actions operate on it.
        grid.setEditButton(editButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setSaveButton(saveButton1);
        // Every column name below has to be a property of this VO class; the bottom-row font rules
        // compare against the same names as plain strings.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.otkup.OtkupPaletePrikazGridVO");
        integerColumn1.setColumnName("otkupPaleteId");
        integerColumn1.setColumnSelectable(false);
        // The id column is kept in the model but hidden from the user.
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(integerColumn1);
        kontoId.setColumnFilterable(true);
        kontoId.setColumnName("oznakaPalete");
        kontoId.setColumnSortable(true);
        kontoId.setHeaderColumnName("Oznaka palete");
        kontoId.setPreferredWidth(180);
        grid.getColumnContainer().add(kontoId);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("prezimeOtkupljivaca");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Otkupljivač");
        textColumn1.setPreferredWidth(120);
        grid.getColumnContainer().add(textColumn1);
        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("datumBerbe");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setHeaderColumnName("Datum berbe");
        dateColumn1.setPreferredWidth(80);
        grid.getColumnContainer().add(dateColumn1);
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("brutoTezinaUlaz");
        decimalColumn1.setColumnSortable(true);
        // Weights are shown with three decimals and digit grouping, and hideZeroDigits suppresses
        // trailing zero decimals.
        decimalColumn1.setDecimals(3);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Bruto");
        decimalColumn1.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn1);
        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("netoTezinaUlaz");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Neto");
        decimalColumn2.setHideZeroDigits(true);
        grid.getColumnContainer().add(decimalColumn2);
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("brojGajbiUlaz");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Gajbi");
        integerColumn2.setPreferredWidth(80);
        grid.getColumnContainer().add(integerColumn2);
        statusCol.setColumnFilterable(true);
        statusCol.setColumnName("status");
        statusCol.setColumnSortable(true);
        // Status can be changed when the grid is in edit mode, using the labels from
        // statusPaleteDomain once jBint attaches it.
        statusCol.setEditableOnEdit(true);
        grid.getColumnContainer().add(statusCol);

        labelNaslov.setLabel("Naslov");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the toolbar is fixed at 504 pixels wide and the grid at 799, all aligned on
        // the leading edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 504, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 799, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically the grid prefers 188 pixels but may grow to Short.MAX_VALUE, so it takes all
        // extra height while the label and toolbar keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>                        

    /**
     * The report is compiled, filled and printed on a new plain thread so the event thread stays
     * free to repaint the elapsed-time label; the progress handle is started before stampaKartice
     * and finished only when it returns normally.
     */
    private void stampaActionPerformed(ActionEvent evt) {                                       
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");

                stampaKartice();
                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }                                      

    private void rekapitulacija1ActionPerformed(ActionEvent evt) {                                        
        // Only an explicit Yes opens a pallet; No or closing the dialog leaves the grid untouched.
        int izbor = OptionPane.showConfirmDialog(this, "Da li otvarate novu paletu ?", "Otvaranje palete", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if(izbor == JOptionPane.YES_OPTION){
            gridController.otvoriNovuPaletu();
        }
    }                                       


    private void reloadButton1ActionPerformed(ActionEvent evt) {
        // Clearing first empties the model, so rows from the previous load do not stay visible
        // while reloadData fetches again through the controller.
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Sums the three columns over every row of the grid model into a single VO labelled "Ukupno"
     * and returns it as a one-element list. Null values are skipped, so rows with bruto 100.500
     * and 50.250, neto 90 and null, and brojGajbiUlaz 4 and 6 give 150.750, 90 and 10. An empty
     * model still yields one row of zeros.
     */
    private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        OtkupPaletePrikazGridVO vo = new OtkupPaletePrikazGridVO();
        vo.setNazivOtkupnogMesta("Ukupno");
        BigDecimal totalBruto = new BigDecimal(0);
        BigDecimal totalNeto = new BigDecimal(0);
        Integer totalGajbe = 0;

        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
            OtkupPaletePrikazGridVO testVO = (OtkupPaletePrikazGridVO) grid.getVOListTableModel().getObjectForRow(i);
            if (testVO.getBrutoTezinaUlaz() != null) {
                totalBruto = totalBruto.add(testVO.getBrutoTezinaUlaz());
            }
            if (testVO.getNetoTezinaUlaz() != null) {
                totalNeto = totalNeto.add(testVO.getNetoTezinaUlaz());
            }
            if (testVO.getBrojGajbiUlaz() != null) {
                // The running total is an Integer, so each addition unboxes both values and boxes
                // the sum again.
                totalGajbe = totalGajbe.intValue() + testVO.getBrojGajbiUlaz().intValue();
            }

        }
        vo.setBrutoTezinaUlaz(totalBruto);
        vo.setNetoTezinaUlaz(totalNeto);
        vo.setBrojGajbiUlaz(totalGajbe);
        rows.add(vo);
        return rows;
    }                               

      /**
       * Blocks through the whole compile and fill and until the user answers the print question; a
       * JRException from any step is caught and logged at the end, while other exceptions
       * propagate to the caller.
       */
      public void stampaKartice() {
        

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // At least two integer digits, so 5 seconds renders as 05.
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));

            
            // getSelectedRow returns a negative value when nothing is selected, which gives a null
            // VO here.
            int row = grid.getSelectedRow();
            OtkupPaletePrikazGridVO voKont = row < 0 ? null :
                    (OtkupPaletePrikazGridVO) grid.
                    getVOListTableModel().
                    getObjectForRow(row);

            // Ticks every second with no initial delay. For an elapsed 65,300 ms, minutes is 65300
            // / 60 / 1000 = 1 and seconds is (65300 % 60000) / 1000 = 5, shown as " 01:05". The
            // listener captures start and format, so neither may be reassigned.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60 / 1000);
                    int seconds = (int) ((temp - start) % (60 * 1000) / 1000);
                    vreme.setText(" " + format.
                            format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/KarticaPartner.jrxml");

            JRGzipVirtualizer virtualizer = null;
            try {
                // Keeps at most two filled pages in memory and gzip-compresses the rest; passing
                // it as REPORT_VIRTUALIZER makes the fill use it, and the finally block releases
                // it.
                virtualizer = new JRGzipVirtualizer(2);
                Map<String, Object> params = new HashMap<>();
                params.put("subjekt", subjektiId);
                params.put("prvidatum", ParametriNadzor.getPocetniJavaSqlDate());
                params.put("drugidatum", ParametriNadzor.getKrajnjiJavaSqlDate());
                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                // The template stream is compiled on every call, before the fill.
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                // The fill runs the report's query on the connection from Konekcija.uzmiKonekciju;
                // stopping the timer right after freezes the label at the total compile-and-fill
                // time.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();
                int response = 0;
                // Yes opens a preview window through PogledStampaJasper, No sends the report to
                // the default printer without a print dialog, and Cancel or closing the dialog
                // discards the filled report.
                response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }


            } finally {
                // Runs whether the fill succeeds or throws, releasing the virtualizer's page data.
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            // Compile, fill and print failures all end here; they are logged at SEVERE and the
            // user gets no message.
            Logger.getLogger(OtvoreneStavkePanel.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // Variables declaration - do not modify                     
    private DateColumn dateColumn1;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private GridControl grid;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JPanel jPanel1;
    /**
     * Holds the oznakaPalete column.
     */
    private TextColumn kontoId;
    private LabelControl labelNaslov;
    private NavigatorBar navigatorBar1;
    private JButton rekapitulacija1;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private JButton stampa;
    private ComboColumn statusCol;
    private TextColumn textColumn1;
    /**
     * Shows the elapsed report preparation time; the Swing timer in stampaKartice writes it while
     * a report is being prepared.
     */
    private LabelControl vreme;
    // End of variables declaration                   
}
