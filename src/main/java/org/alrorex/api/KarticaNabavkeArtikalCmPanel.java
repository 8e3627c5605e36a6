/*
 * A Swing panel that lists the purchase card rows of one article in an OpenSwing grid, with a
 * locked bottom row that sums the quantity column. The constructor stores the article id, a second
 * date and a title, then jBint builds the components and installs a
 * KarticaNabavkeArtikalCmGridController, made with this panel, as both the controller and the data
 * locator of the main rows. The bottom row is recomputed from whatever rows the main grid model
 * currently holds. The first print button runs stampaKalkulacija on a new thread: it compiles a
 * Jasper template, fills it for the selected row's document id, and lets the user preview or print
 * it directly.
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

import org.alrorex.VOObjekti.cm.KarticaNabavkeArtiklaCmGridVO;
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

public class KarticaNabavkeArtikalCmPanel extends JPanel {

  /**
   * Created in jBint only after initComponents, because it is attached to the grid built there;
   * the same instance answers both controller and data-locator calls.
   */
  KarticaNabavkeArtikalCmGridController gridController = null;
  HashSet<Integer> pkTarife;
  int tarifeSifra = 0;
  /**
   * artikalId, drugiDatum and naslov are set only by the three-argument constructor and are handed
   * out through the getters below.
   */
  int artikalId;
  java.sql.Date drugiDatum;
  String naslov;
  private DateColumn dateColumn1;
  private DateColumn dateColumn2;
  private DecimalColumn decimalColumn2;
  private DecimalColumn decimalColumn3;
  private ExportButton exportButton1;
  private GridControl grid;
  private IntegerColumn integerColumn1;
  private IntegerColumn integerColumn2;
  private IntegerColumn integerColumn3;
  private JPanel jPanel1;
  private DecimalColumn kolicina;
  private LabelControl labelNaslov;
  private TextColumn mestoPartnera;
  private TextColumn mestoPartnera1;
  private NavigatorBar navigatorBar1;
  private TextColumn nazivPartnera;
  private ReloadButton reloadButton1;
  private TextColumn sifraPartnera;
  private JButton stampa;
  private JButton stampa1;
  /**
   * Shows the elapsed minutes and seconds while stampaKalkulacija compiles and fills the report.
   */
  private LabelControl vreme;

  /**
   * Leaves artikalId at 0 and drugiDatum and naslov at null, so the title label gets null text.
   */
  public KarticaNabavkeArtikalCmPanel() {
    jBint();
  }

  /**
   * The fields are assigned before jBint because jBint copies naslov into the title label.
   */
  public KarticaNabavkeArtikalCmPanel(int artikalId, java.sql.Date drugiDatum, String naslov) {
    this.artikalId = artikalId;
    this.drugiDatum = drugiDatum;
    this.naslov = naslov;
    jBint();
  }

  private void jBint() {

    initComponents();
    // The controller gets this panel so it can reach the grid and the getters.
    gridController = new KarticaNabavkeArtikalCmGridController(this);
    grid.setController(gridController);
    grid.setGridDataLocator(gridController);

    grid.setOrderWithLoadData(false);

    // Reserves one locked row under the data for the totals produced by getTotalsVrednostStavke.
    grid.setLockedRowsOnBottom(1);
    // Ignores every paging, filter and sort argument and always answers with the single totals row
    // built from the main model.
    grid.setBottomGridDataLocator(new GridDataLocator() {
      public Response loadData(int action, int startIndex,
              Map filteredColumns, ArrayList currentSortedColumns,
              ArrayList currentSortedVersusColumns, Class valueObjectType,
              Map otherGridParams) {
        ArrayList rows = getTotalsVrednostStavke();

        return new VOListResponse(rows, true, rows.size());
      }
    });


    // Gives every cell of the totals row a grey background.
    grid.setBottomGridController(new GridController() {
      @Override
      public Color getBackgroundColor(int row, String attributedName, Object value) {
        return new Color(220, 220, 220);
      }

      @Override
      public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
        // Only the "Ukupno" label in mestoPartnera and the quantity sum are bold; for every other
        // cell getFont returns null.
        if (attributeName.equals("mestoPartnera") || attributeName.equals("kolicina"))
          return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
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

  public java.sql.Date getDrugiDatum() {
    return drugiDatum;
  }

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
    mestoPartnera1 = new TextColumn();
    integerColumn3 = new IntegerColumn();
    dateColumn2 = new DateColumn();
    sifraPartnera = new TextColumn();
    nazivPartnera = new TextColumn();
    mestoPartnera = new TextColumn();
    kolicina = new DecimalColumn();
    decimalColumn2 = new DecimalColumn();
    decimalColumn3 = new DecimalColumn();
    integerColumn1 = new IntegerColumn();
    integerColumn2 = new IntegerColumn();
    labelNaslov = new LabelControl();
    vreme = new LabelControl();

    jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // Forwards to reloadButton1ActionPerformed, which empties the grid before reloading it.
    reloadButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton1ActionPerformed(evt);
      }
    });
    jPanel1.add(reloadButton1);
    jPanel1.add(exportButton1);
    jPanel1.add(navigatorBar1);

    // The icon is loaded from the classpath, so the gif must ship inside the jar under this path.
    stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif"))); // NOI18N
    stampa.setToolTipText("<html>Štampaj<br>\nodabranu kalkulaciju</html>");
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

    // Binding the toolbar buttons lets the grid drive export, navigation and reload on its own.
    grid.setExportButton(exportButton1);
    grid.setNavBar(navigatorBar1);
    grid.setReloadButton(reloadButton1);
    // Each column name below must match a property of this value object class, because the grid
    // reads cell values by attribute name.
    grid.setValueObjectClassName("org.alrorex.VOObjekti.cm.KarticaNabavkeArtiklaCmGridVO");

    dateColumn1.setColumnName("datum");
    dateColumn1.setHeaderColumnName("Datum");
    dateColumn1.setPreferredWidth(80);
    grid.getColumnContainer().add(dateColumn1);

    // Despite the field name, this column shows the brojUlaza attribute and centres its text.
    mestoPartnera1.setColumnFilterable(true);
    mestoPartnera1.setColumnName("brojUlaza");
    mestoPartnera1.setColumnSortable(true);
    mestoPartnera1.setHeaderColumnName("Broj dok");
    mestoPartnera1.setPreferredWidth(70);
    mestoPartnera1.setTextAlignment(SwingConstants.CENTER);
    grid.getColumnContainer().add(mestoPartnera1);

    integerColumn3.setColumnFilterable(true);
    integerColumn3.setColumnName("stavkaUlaza");
    integerColumn3.setColumnSortable(true);
    integerColumn3.setHeaderColumnName("Stav");
    integerColumn3.setPreferredWidth(50);
    integerColumn3.setTextAlignment(SwingConstants.CENTER);
    grid.getColumnContainer().add(integerColumn3);

    dateColumn2.setColumnName("datumRacuna");
    dateColumn2.setHeaderColumnName("Datum računa");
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

    // The totals row sums this column. The three decimals and hidden zero digits apply to the
    // bottom row as well.
    kolicina.setColumnFilterable(true);
    kolicina.setColumnName("kolicina");
    kolicina.setColumnSortable(true);
    kolicina.setDecimals(3);
    kolicina.setEditableOnEdit(true);
    kolicina.setEditableOnInsert(true);
    kolicina.setGrouping(true);
    kolicina.setHeaderColumnName("Količina");
    kolicina.setHideZeroDigits(true);
    kolicina.setPreferredWidth(70);
    grid.getColumnContainer().add(kolicina);

    decimalColumn2.setColumnFilterable(true);
    decimalColumn2.setColumnName("devCena");
    decimalColumn2.setColumnSortable(true);
    decimalColumn2.setDecimals(3);
    decimalColumn2.setEditableOnEdit(true);
    decimalColumn2.setEditableOnInsert(true);
    decimalColumn2.setGrouping(true);
    decimalColumn2.setHeaderColumnName("Dev cena");
    decimalColumn2.setHideZeroDigits(true);
    decimalColumn2.setPreferredWidth(70);
    grid.getColumnContainer().add(decimalColumn2);

    decimalColumn3.setColumnFilterable(true);
    decimalColumn3.setColumnName("dinCena");
    decimalColumn3.setColumnSortable(true);
    // The dinar price column keeps four decimals, one more than the quantity and foreign-currency
    // price columns.
    decimalColumn3.setDecimals(4);
    decimalColumn3.setEditableOnEdit(true);
    decimalColumn3.setEditableOnInsert(true);
    decimalColumn3.setGrouping(true);
    decimalColumn3.setHeaderColumnName("Din cena");
    decimalColumn3.setPreferredWidth(80);
    grid.getColumnContainer().add(decimalColumn3);

    // The two id columns are hidden, yet the row objects still carry dokumentaId, which
    // stampaKalkulacija passes to the report.
    integerColumn1.setColumnName("transakcijeCmId");
    integerColumn1.setColumnVisible(false);
    integerColumn1.setHeaderColumnName("IdTran");
    grid.getColumnContainer().add(integerColumn1);

    integerColumn2.setColumnName("dokumentaId");
    integerColumn2.setColumnVisible(false);
    integerColumn2.setHeaderColumnName("IdDok");
    grid.getColumnContainer().add(integerColumn2);

    labelNaslov.setLabel("Naslov");

    vreme.setLabel("vreme");

    // The title is on top, with the toolbar and timer label side by side beneath it. The grid has
    // a fixed width of 936 and takes all remaining height, from a preferred 177 up to
    // Short.MAX_VALUE.
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(grid, GroupLayout.PREFERRED_SIZE, 936, GroupLayout.PREFERRED_SIZE)
          .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(layout.createSequentialGroup()
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 330, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(vreme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(vreme, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(grid, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE))
    );
}// </editor-fold>//GEN-END:initComponents

    /**
     * Moves printing off the event thread so that the progress animation can keep running while
     * the report is compiled and filled.
     */
    private void stampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaActionPerformed

        Runnable run = new Runnable() { // da bi prikazao animaciju istovremeno za vreme štampe

            @Override
            public void run() {
                // The progress handle needs a Cancellable. This one offers no real cancellation.
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                // Shows the task in the platform progress bar and status line; finish is called
                // once stampaKalkulacija returns.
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

    /**
     * Clearing before reloading makes the grid fetch all rows again through the controller. The
     * bottom locator then sums the new model.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
      grid.clearData();
       grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Walks every row of the main table model and adds each non-null kolicina to a zero-based
     * BigDecimal. For example, quantities 2.5, null and 4 give 6.5, and an empty grid gives 0. It
     * returns a one-element list holding a value object with "Ukupno" in mestoPartnera and the sum
     * in kolicina.
     */
    private ArrayList getTotalsVrednostStavke() {
    ArrayList rows = new ArrayList();
    KarticaNabavkeArtiklaCmGridVO vo = new KarticaNabavkeArtiklaCmGridVO();

    vo.setMestoPartnera("Ukupno");

    BigDecimal totalKolicina = new BigDecimal(0);
    for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
      KarticaNabavkeArtiklaCmGridVO testVO = (KarticaNabavkeArtiklaCmGridVO) grid.getVOListTableModel().getObjectForRow(i);
      if (testVO.getKolicina() != null)
        totalKolicina = totalKolicina.add(testVO.getKolicina());
    }
    vo.setKolicina(totalKolicina);

    rows.add(vo);

    return rows;
  }

    /**
     * Starts the on-screen timer and reads the selected row's document id. It then compiles the
     * report template, fills it from the database, stops the timer and asks whether to preview,
     * print directly or cancel.
     */
    public void stampaKalkulacija() {

        try {

            // With at least two integer digits, 1 minute 5 seconds shows as "01:05".
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));

            // Ticks every second from the moment it starts, because the initial delay is 0.
            // Minutes are the elapsed milliseconds divided by 60000, and seconds are the remainder
            // divided by 1000. For example, 125300 ms gives 2 and 5, shown as " 02:05".
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // Stays 0 when no row is selected, and the report is then filled with dokument = 0.
            int pk = 0;

            KarticaNabavkeArtiklaCmGridVO gridVO = null;

            // getSelectedRow returns -1 when nothing is selected.
            int row = grid.getSelectedRow(); // zbog testa da li je nešto selektovano
            if (row!=-1) {
                    gridVO = (KarticaNabavkeArtiklaCmGridVO) grid.getVOListTableModel().getObjectForRow(row);
                    pk = gridVO.getDokumentaId();
            }

            // The template is read and compiled on every call; nothing is cached between prints.
            InputStream reportTemplate =  RetreiveFileStream.getFileStream("report/templates/dokumenta/KalkulacijaVp.jrxml");
            Map<String, Object> params;  params = new java.util.HashMap<String, Object>();
            params.put("dokument", pk);

            // The template refers to these directories through the SUBREPORT_DIR and LOGO_DIR
            // parameter names, so the keys must stay as they are.
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport) ;
            String logoDir =  RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir) ;

            JasperReport  jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // The fill runs the template's queries on the connection from Konekcija, using the
            // parameters above.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            tim.stop();
            // YES opens the filled report in a JRViewer through PogledStampaJasper. NO prints it
            // at once with no print dialog. CANCEL or closing the dialog does nothing.
            int response =     JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION : {// sa pogledom
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Kalkulacija...");
                    break;
                }

                case JOptionPane.NO_OPTION : {
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                }

            }


        } catch (JRException ex) {
            // A JRException is logged at SEVERE level, and execution continues with the line after
            // the catch.
            Logger.getLogger(KalkulacijaPartnerPanel.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Runs after both the successful path and a logged JRException, and disables the parent
        // container.
        this.getParent().setEnabled(false); // da bi onemogućio druge aktivnosti
        } // ovo je za izradu izveštaja

}
