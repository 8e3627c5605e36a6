/*
 * Shows the purchase history of one article in an OpenSwing grid, with a locked bottom row that
 * sums the kolicina of every loaded row under the label "Ukupno". jBint wires the grid to a
 * KarticaNabavkeArtikalGridController, which serves as both controller and data locator and is
 * given this panel. The first print button runs stampaKalkulacija on a new thread. That method
 * compiles and fills the KalkulacijaVp report for the selected row's dokumentaId, shows the
 * elapsed time in the vreme label while it works, and then lets the user preview, print or cancel.
 * The three-argument constructor must set its fields before jBint runs, because jBint copies
 * naslov into the title label.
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
import javax.swing.SwingConstants;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.robadokumenta.KarticaNabavkeArtiklaGridVO;
import org.alrorex.api.prikaz.KalkulacijaPartnerPanel;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ExportButton;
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

public class KarticaNabavkeArtikalPanel extends JPanel {

    /**
     * Created in jBint only after initComponents has built the grid, and registered with the grid
     * both as its controller and as its data locator.
     */
    KarticaNabavkeArtikalGridController gridController = null;
    HashSet pkTarife;
    int tarifeSifra = 0;
    /**
     * Set only by the three-argument constructor; with the no-argument constructor it stays 0, and
     * drugiDatum and naslov stay null.
     */
    int artikalId;
    Date drugiDatum;
    String naslov;

    /** Creates new form KarticaNabavkeArtikalPanel */
    public KarticaNabavkeArtikalPanel() {
        // Runs jBint with artikalId at 0 and drugiDatum and naslov at null, so the title label
        // receives null.
        jBint();
    }

    public KarticaNabavkeArtikalPanel(int artikalId, Date drugiDatum, String naslov) {
        this.artikalId = artikalId;
        this.drugiDatum = drugiDatum;
        this.naslov = naslov;
        // Must come after the three assignments: jBint copies naslov into labelNaslov and hands
        // this panel to the grid controller.
        jBint();
    }

    private void jBint() {
        // Has to run first, because grid and every column and label stay null until initComponents
        // creates them.
        initComponents();
        gridController = new KarticaNabavkeArtikalGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        // Reserves one locked row at the bottom; its content comes only from the bottom data
        // locator below, never from the main controller.
        grid.setLockedRowsOnBottom(1);
        grid.setBottomGridDataLocator(new GridDataLocator() {

            // Ignores every paging, filter and sort argument and rebuilds the single totals row
            // from whatever rows the main grid model currently holds.
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // add a special custom color for rows shown at the bottom of the grid...
        grid.setBottomGridController(new GridController() {

            // Every cell of the bottom row gets the same light grey (220, 220, 220), whatever its
            // column or value.
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            // Only the mestoPartnera cell, which carries the "Ukupno" label, and the kolicina
            // cell, which carries the sum, are bold; other columns get null instead of a font.
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                if (attributeName.equals("mestoPartnera") || attributeName.equals("kolicina")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                }
                return null;
            }
        });

        labelNaslov.setText(naslov);
    }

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

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        stampa = new JButton();
        stampa1 = new JButton();
        grid = new GridControl();
        dateColumn1 = new DateColumn();
        dateColumn2 = new DateColumn();
        sifraPartnera = new TextColumn();
        nazivPartnera = new TextColumn();
        mestoPartnera = new TextColumn();
        kolicina = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        mestoPartnera1 = new TextColumn();
        decimalColumn3 = new DecimalColumn();
        integerColumn1 = new IntegerColumn();
        integerColumn2 = new IntegerColumn();
        decimalColumn4 = new DecimalColumn();
        decimalColumn5 = new DecimalColumn();
        labelNaslov = new LabelControl();
        vreme = new LabelControl();

        // Left-aligned flow with zero gaps, so the reload, export, navigator and both print
        // buttons sit edge to edge in the toolbar.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The icon is loaded from the classpath, so the gif has to be packaged under
        // /org/alrorex/api/images/.
        stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj<br>\nodabranu kalkulaciju</html>");
        stampa.setMargin(new Insets(0, 0, 0, 0));
        // Setting minimum, maximum and preferred size all to 32×32 keeps the button square inside
        // the flow layout.
        stampa.setMaximumSize(new Dimension(32, 32));
        stampa.setMinimumSize(new Dimension(32, 32));
        stampa.setPreferredSize(new Dimension(32, 32));
        stampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        jPanel1.add(stampa);

        stampa1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif"))); // NOI18N
        stampa1.setToolTipText("<html>Štampaj<br>\nkarticu nabavke</html>");
        stampa1.setMargin(new Insets(0, 0, 0, 0));
        stampa1.setMaximumSize(new Dimension(32, 32));
        stampa1.setMinimumSize(new Dimension(32, 32));
        stampa1.setPreferredSize(new Dimension(32, 32));
        stampa1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampa1ActionPerformed(evt);
            }
        });
        jPanel1.add(stampa1);

        // Binding these buttons to the grid lets the grid itself drive export, paging and reload;
        // the reload button also has its own listener that calls reloadButton1ActionPerformed.
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Rows in the model are instances of this class, and getTotalsVrednostStavke and
        // stampaKalkulacija both cast them to it.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.KarticaNabavkeArtiklaGridVO");

        // Each column's name is the value-object attribute it binds to, so renaming a column
        // requires a matching property on KarticaNabavkeArtiklaGridVO.
        dateColumn1.setColumnName("datum");
        dateColumn1.setHeaderColumnName("Datum");
        dateColumn1.setPreferredWidth(80);
        grid.getColumnContainer().add(dateColumn1);

        dateColumn2.setColumnName("datumRacuna");
        dateColumn2.setHeaderColumnName("Datum RN");
        dateColumn2.setPreferredWidth(80);
        grid.getColumnContainer().add(dateColumn2);

        sifraPartnera.setColumnFilterable(true);
        sifraPartnera.setColumnName("sifraPartnera");
        sifraPartnera.setColumnSortable(true);
        sifraPartnera.setHeaderColumnName("Šifra");
        sifraPartnera.setPreferredWidth(70);
        grid.getColumnContainer().add(sifraPartnera);

        nazivPartnera.setColumnFilterable(true);
        nazivPartnera.setColumnName("nazivPartnera");
        nazivPartnera.setColumnSortable(true);
        nazivPartnera.setHeaderColumnName("Naziv dobavljača");
        nazivPartnera.setPreferredWidth(200);
        grid.getColumnContainer().add(nazivPartnera);

        mestoPartnera.setColumnFilterable(true);
        mestoPartnera.setColumnName("mestoPartnera");
        mestoPartnera.setColumnSortable(true);
        mestoPartnera.setHeaderColumnName("Mesto");
        mestoPartnera.setPreferredWidth(120);
        grid.getColumnContainer().add(mestoPartnera);

        kolicina.setColumnFilterable(true);
        kolicina.setColumnName("kolicina");
        kolicina.setColumnSortable(true);
        // The three decimals shown here are separate from the sum in the bottom row, which is a
        // BigDecimal total of the raw values.
        kolicina.setDecimals(3);
        kolicina.setEditableOnEdit(true);
        kolicina.setEditableOnInsert(true);
        kolicina.setGrouping(true);
        kolicina.setHeaderColumnName("Količina");
        kolicina.setHideZeroDigits(true);
        kolicina.setPreferredWidth(70);
        grid.getColumnContainer().add(kolicina);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("cenaDobavljaca");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(4);
        decimalColumn2.setEditableOnEdit(true);
        decimalColumn2.setEditableOnInsert(true);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Fak.Cena");
        decimalColumn2.setHideZeroDigits(true);
        decimalColumn2.setPreferredWidth(70);
        grid.getColumnContainer().add(decimalColumn2);

        mestoPartnera1.setColumnFilterable(true);
        // This column is named mestoPartnera1 in code, but it binds to the rabatString attribute,
        // not to mestoPartnera.
        mestoPartnera1.setColumnName("rabatString");
        mestoPartnera1.setColumnSortable(true);
        mestoPartnera1.setHeaderColumnName("Rabat");
        mestoPartnera1.setTextAlignment(SwingConstants.CENTER);
        grid.getColumnContainer().add(mestoPartnera1);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("cenaKostanja");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(3);
        decimalColumn3.setEditableOnEdit(true);
        decimalColumn3.setEditableOnInsert(true);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Cena koštanja");
        decimalColumn3.setPreferredWidth(90);
        grid.getColumnContainer().add(decimalColumn3);

        // Hidden columns still load their values into each row object, so transakcijeId and
        // dokumentaId are available without being shown.
        integerColumn1.setColumnName("transakcijeId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdTran");
        grid.getColumnContainer().add(integerColumn1);

        // stampaKalkulacija reads dokumentaId from the selected row and passes it to the report.
        integerColumn2.setColumnName("dokumentaId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("IdDok");
        grid.getColumnContainer().add(integerColumn2);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("procRuc");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setEditableOnEdit(true);
        decimalColumn4.setEditableOnInsert(true);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("% Ruc");
        decimalColumn4.setPreferredWidth(80);
        grid.getColumnContainer().add(decimalColumn4);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("prodajnaCena");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setEditableOnEdit(true);
        decimalColumn5.setEditableOnInsert(true);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Prodajna cena");
        decimalColumn5.setPreferredWidth(90);
        grid.getColumnContainer().add(decimalColumn5);

        labelNaslov.setLabel("Naslov");

        vreme.setLabel("vreme");

        // The toolbar has a fixed 330 px preferred width and the grid a fixed 1111 px preferred
        // width; the vreme label sits to the right of the toolbar.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vreme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 1111, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vreme, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Compiling and filling the report can take time, so the work goes to a separate thread
     * instead of the Swing event thread, with a progress handle shown while it runs.
     */
    private void stampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The handle is started before stampaKalkulacija and finished after it returns, so
                // the progress indicator spans the whole compile, fill and print choice, including
                // the wait for the dialog.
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

    private void stampa1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampa1ActionPerformed

    }//GEN-LAST:event_stampa1ActionPerformed

    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Clearing first drops the old rows, so the reload starts from an empty model.
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Builds the one-row list for the locked bottom row. Only mestoPartnera and kolicina are set;
     * every other attribute keeps the value object's default.
     */
    private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        KarticaNabavkeArtiklaGridVO vo = new KarticaNabavkeArtiklaGridVO();
        vo.setMestoPartnera("Ukupno");
        BigDecimal totalKolicina = new BigDecimal(0);
        // Walks every row currently in the model and adds each non-null kolicina. For example,
        // 2.5, null and 4 give 6.5; an empty grid gives 0.
        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
            KarticaNabavkeArtiklaGridVO testVO = (KarticaNabavkeArtiklaGridVO) grid.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolicina() != null) {
                totalKolicina = totalKolicina.add(testVO.getKolicina());
            }
        }
        vo.setKolicina(totalKolicina);
        rows.add(vo);
        return rows;
    }

    /**
     * Starts a one-second elapsed-time display and takes dokumentaId from the selected row. It
     * then compiles the KalkulacijaVp template, fills it with the subreport and logo paths, and
     * stops the timer once the fill finishes. Finally it asks whether to preview (Yes), print at
     * once (No) or do nothing (Cancel). A JRException is logged and no dialog appears.
     */
    public void stampaKalkulacija() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits pad each part of the display, so 65 seconds shows as "
            // 01:05".
            format.setMinimumIntegerDigits(2);
            // Final so the timer's listener can capture it; every tick measures from this moment.
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Whole minutes and leftover seconds come from the elapsed milliseconds;
                    // 125300 ms gives 2 minutes and 5 seconds.
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay makes the first tick fire at once, so " 00:00" appears before
            // the report work starts.
            tim.setInitialDelay(0);
            tim.start();
            // Stays 0 when no row is selected, and 0 is then passed to the report as the document
            // id.
            int pk = 0;

            KarticaNabavkeArtiklaGridVO gridVO = null;
            // getSelectedRow returns -1 when no row is selected, which skips the lookup.
            int row = grid.getSelectedRow();
            if (row != -1) {
                gridVO = (KarticaNabavkeArtiklaGridVO) grid.getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getDokumentaId();
            }

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/dokumenta/KalkulacijaVp.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            // The report receives the document id under the key "dokument", next to the two
            // directory paths below.
            params.put("dokument", pk);

            // slanje putanja do template foldera ==============================
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            // Directory path that the report uses under the SUBREPORT_DIR parameter.
            params.put("SUBREPORT_DIR", subreport);
            // =================================================================

            // slanje putanja do logoa =========================================
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            // Directory path passed under the LOGO_DIR parameter.
            params.put("LOGO_DIR", logoDir);
            // =================================================================

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Filling runs the report's queries through the connection returned by
            // Konekcija.uzmiKonekciju.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // Stopped before the dialog, so the displayed time covers only compile and fill, not
            // the time the user spends deciding.
            tim.stop();
            // With a null parent the dialog uses the default frame. Closing it returns
            // CLOSED_OPTION, which matches no case, so nothing is printed.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    // Yes hands a JRViewer of the filled report to PogledStampaJasper with the
                    // title "Kalkulacija...".
                    psj.pogledStampa(new JRViewer(jasperPrint), "Kalkulacija...");
                    break;
                case JOptionPane.NO_OPTION:
                    // The false argument prints straight to the default printer without a print
                    // dialog.
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                case JOptionPane.CANCEL_OPTION:
                    break;
            }
        } catch (JRException ex) {
            // The error is logged under the KalkulacijaPartnerPanel logger name, not this class's
            // name.
            Logger.getLogger(KalkulacijaPartnerPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        getParent().setEnabled(false);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn5;
    private ExportButton exportButton1;
    /**
     * Main grid, also the source of rows for both the totals row and the print selection.
     */
    private GridControl grid;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JPanel jPanel1;
    private DecimalColumn kolicina;
    private LabelControl labelNaslov;
    private TextColumn mestoPartnera;
    /**
     * Despite its name, this column shows rabatString.
     */
    private TextColumn mestoPartnera1;
    private NavigatorBar navigatorBar1;
    private TextColumn nazivPartnera;
    private ReloadButton reloadButton1;
    private TextColumn sifraPartnera;
    private JButton stampa;
    private JButton stampa1;
    /**
     * Shows the elapsed mm:ss in red 14 pt Tahoma while a report is being prepared.
     */
    private LabelControl vreme;
    // End of variables declaration//GEN-END:variables
}
