/*
 * Shows two OpenSwing grids stacked in one panel: an upper grid of CmUlazPartnerVO rows and a
 * lower grid of CmUlazPartnerStavkeGridVO rows. Each grid has its own toolbar and a single locked
 * bottom row. That bottom row is filled with totals computed from the rows currently loaded in
 * that grid, not from a separate query. The constructor stores the caller's ids, title and form
 * references before jBint builds the widgets and attaches one controller per grid; both
 * controllers receive this panel. The print button compiles and fills a Jasper report for the
 * selected upper row on a background thread, then previews or prints it. The copy button asks for
 * confirmation and hands off to the upper grid's controller.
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

import org.alrorex.VOObjekti.cm.CmUlazPartnerStavkeGridVO;
import org.alrorex.VOObjekti.cm.CmUlazPartnerVO;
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

@SuppressWarnings("serial")
public class CmUlazPartnerPanel extends JPanel {

    /**
     * Created in jBint with this panel as argument, and installed as both controller and data
     * locator of grid; copyButton1ActionPerformed also calls it to copy after the user confirms.
     */
    CmUlazPartnerGridController gridController = null;
    /**
     * Same arrangement as gridController, but for gridStavke.
     */
    CmUlazPartnerStavkeGridController stavkeGridController = null;
    HashSet pkTarife;//primery kljuca u stabelama tarife
    //koja je forma pozvala ovu
    private Class controllerKlasa;
    /**
     * Like controllerKlasa, it is only set by the full constructor and only returned by its
     * getter.
     */
    private FormController controllerPoziv = null;
    int tarifeSifra = 0;        //sifra tarife za koju se vrsi promena
    /**
     * These ids keep their default of 0, and naslov stays null, when the panel is built with the
     * no-argument constructor.
     */
    int subjektiId;
    int partneriId;
    int vrstadokumentaId;
    int dokumentaId;
    String naslov;
    String funkcijaCopy;
    private CopyButton copyButton1;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn5;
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
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    /**
     * Shows elapsed minutes and seconds, in red, while stampaKalkulacija compiles and fills the
     * report.
     */
    private LabelControl vreme;

    /**
     * Builds the same widgets and controllers as the full constructor, but every id stays 0 and
     * the title label gets a null naslov.
     */
    public CmUlazPartnerPanel() {
        jBint();
    }

    /**
     * All fields are assigned before jBint runs, because jBint ends by copying naslov into
     * labelNaslov; swapping the order would leave the title empty.
     */
    public CmUlazPartnerPanel(Class controllerKlasa, FormController controllerPoziv,
            String funkcijaCopy, int subjektiId,
            int partneriId, int vrstadokumentaId, int dokumentaId, String naslov) {
        super();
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
     * initComponents must come first because it creates grid, gridStavke and labelNaslov; every
     * later line here dereferences them.
     */
    private void jBint() {
        initComponents();

        gridController = new CmUlazPartnerGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        // One locked row at the bottom of the grid holds the totals row; it is supplied by the
        // separate bottom locator and controller set next.
        grid.setLockedRowsOnBottom(1);
        // The bottom locator ignores paging, filter and sort arguments and always returns the
        // single totals row built by getTotalsVrednost from the grid's loaded rows.
        grid.setBottomGridDataLocator(new GridDataLocator() {

            @Override
            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
                ArrayList rows = getTotalsVrednost();
                // Row count is taken from the list itself, which getTotalsVrednost always fills
                // with exactly one value object.
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // Every cell of the totals row gets the same grey background regardless of column or
        // value.
        grid.setBottomGridController(new GridController() {

            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            @Override
            public Font getFont(int row, String attributeName, Object value,
                    Font defaultFont) {
                // Bold is used only for the label column and the two summed columns; every other
                // column gets null from this method.
                if (attributeName.equals("broj") ||
                        attributeName.equals("deviznaVrednost") ||
                        attributeName.equals("dinarskaVrednost")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });

        stavkeGridController = new CmUlazPartnerStavkeGridController(this);
        gridStavke.setController(stavkeGridController);
        gridStavke.setGridDataLocator(stavkeGridController);
        gridStavke.setOrderWithLoadData(false);
        gridStavke.setLockedRowsOnBottom(1);
        // Mirrors the upper grid's bottom locator, but gets its single totals row from
        // getTotalsVrednostStavke.
        gridStavke.setBottomGridDataLocator(new GridDataLocator() {

            @Override
            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        gridStavke.setBottomGridController(new GridController() {

            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {

                return new Color(220, 220, 220);

            }

            @Override
            public Font getFont(int row, String attributeName, Object value,
                    Font defaultFont) {
                // nazivArtikla carries the totals label, and the other three are the columns
                // getTotalsVrednostStavke fills with sums, so only these four are bold.
                if (attributeName.equals("nazivArtikla") ||
                        attributeName.equals("kolicina") ||
                        attributeName.equals("cenaDobavljaca") ||
                        attributeName.equals("deviznaCena")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });

        // Runs last, after initComponents has created labelNaslov and the constructor has set
        // naslov.
        labelNaslov.setText(naslov);

    }

    public GridControl getGrid() {
        return grid;
    }

    public GridControl getGridStavke() {
        return gridStavke;
    }

    /**
     * These getters return exactly the values given to the full constructor, or 0 and null after
     * the no-argument one.
     */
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
     * Builds every widget, binds each grid to its own reload, export and navigator controls, and
     * declares columns by attribute name. Those attribute names are the same ones the bottom grid
     * controllers compare in getFont and the totals methods read through the value object getters.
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
        dateColumn2 = new DateColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn5 = new DecimalColumn();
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
        jPanel3 = new JPanel();
        reloadButton2 = new ReloadButton();
        exportButton2 = new ExportButton();
        navigatorBar2 = new NavigatorBar();

        // Left-aligned toolbar for the upper grid, with no gaps between buttons.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Besides being bound to grid through setReloadButton below, this button gets its own
        // listener that clears the grid and then reloads it.
        reloadButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The icon is looked up on the classpath relative to the package root given in the path.
        stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif"))); // NOI18N
        stampa.setToolTipText("<html>Štampaj<br>\nodabranu kakulaciju</html>");
        stampa.setMargin(new Insets(0, 0, 0, 0));
        // Minimum, maximum and preferred sizes are all 32 by 32, so the layout cannot stretch or
        // shrink the button.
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

        copyButton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(copyButton1);

        vreme.setLabel("vreme");
        jPanel1.add(vreme);

        // Binding the toolbar controls here lets the grid drive export, navigation and reload for
        // its own rows only.
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Rows of this grid are CmUlazPartnerVO instances; getTotalsVrednost and stampaKalkulacija
        // cast model rows to this class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.cm.CmUlazPartnerVO");

        // Hidden column that stampaKalkulacija reads through getDokumentaId of the selected row to
        // pick the document to report on.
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

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("datumRacuna");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setHeaderColumnName("Dat Računa");
        dateColumn2.setPreferredWidth(80);
        grid.getColumnContainer().add(dateColumn2);

        // Both money columns show two decimals with grouping and hide zero digits, and both are
        // summed into the totals row.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("deviznaVrednost");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Devizno");
        decimalColumn1.setHideZeroDigits(true);
        decimalColumn1.setPreferredWidth(120);
        grid.getColumnContainer().add(decimalColumn1);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("dinarskaVrednost");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Dinarski");
        decimalColumn5.setHideZeroDigits(true);
        decimalColumn5.setPreferredWidth(120);
        grid.getColumnContainer().add(decimalColumn5);

        labelNaslov.setLabel("Naslov");

        // With auto-load off, gridStavke stays empty until reloadData is called on it, for example
        // by reloadButton2ActionPerformed.
        gridStavke.setAutoLoadData(false);
        gridStavke.setExportButton(exportButton2);
        gridStavke.setNavBar(navigatorBar2);
        gridStavke.setReloadButton(reloadButton2);
        // Rows here are CmUlazPartnerStavkeGridVO instances, which getTotalsVrednostStavke casts
        // to when summing.
        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.cm.CmUlazPartnerStavkeGridVO");

        // The id columns of the item grid are hidden; only sifraObjekta, sifraArtikla,
        // nazivArtikla and the three numeric columns are shown.
        integerColumn3.setColumnName("transakcijeCmId");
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
        // Quantity and the foreign-currency price use three decimals, while the local-currency
        // price column below uses two.
        decimalColumn2.setDecimals(3);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Količina");
        decimalColumn2.setHideZeroDigits(true);
        decimalColumn2.setPreferredWidth(80);
        gridStavke.getColumnContainer().add(decimalColumn2);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("deviznaCena");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(3);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Devizna cena");
        decimalColumn3.setHideZeroDigits(true);
        decimalColumn3.setPreferredWidth(80);
        gridStavke.getColumnContainer().add(decimalColumn3);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("cenaDobavljaca");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Dinarska cena");
        decimalColumn4.setHideZeroDigits(true);
        decimalColumn4.setPreferredWidth(90);
        gridStavke.getColumnContainer().add(decimalColumn4);

        // Toolbar for the lower grid, laid out the same way as jPanel1.
        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel3.add(reloadButton2);
        jPanel3.add(exportButton2);
        jPanel3.add(navigatorBar2);

        // Everything sits in one left-aligned column. From top to bottom come the title, the upper
        // toolbar, the upper grid, the lower toolbar and the lower grid. Only the two grids have
        // an unbounded maximum height, so extra vertical space goes to them; the other components
        // keep their preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)
                .addComponent(grid, GroupLayout.PREFERRED_SIZE, 562, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridStavke, GroupLayout.PREFERRED_SIZE, 611, GroupLayout.PREFERRED_SIZE))
                .addContainerGap()));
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
                .addContainerGap()));
    }

    /**
     * Report compilation and filling can take a while, so the work goes to a new thread with a
     * progress handle started before stampaKalkulacija and finished after it returns.
     */
    private void stampaActionPerformed(ActionEvent evt) {
        //Spawn off a new Thread so we don't block the EventDispatchThread
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The progress handle and the status bar text are set before the long call, so the
                // user sees activity while the report is built.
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
     * The dialog offers yes, no and cancel, but only YES triggers the copy; no, cancel or closing
     * the dialog leave everything unchanged.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        int response = JOptionPane.showConfirmDialog(null, "Kopirate račun ?", "Kopiranje računa",
                JOptionPane.YES_NO_CANCEL_OPTION);
        switch (response) {
            case JOptionPane.YES_OPTION:
                gridController.kopirajRacun();
                break;
        }
    }

    /**
     * Clearing first removes the old rows, so the reload starts from an empty grid.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Same clear-then-reload sequence as the upper toolbar, applied to gridStavke.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        gridStavke.clearData();
        gridStavke.reloadData();
    }

    /**
     * Sums deviznaVrednost and dinarskaVrednost over every row currently in the table model,
     * skipping null values. For example, rows with deviznaVrednost 10.50, null and 4.25 give
     * 14.75. An empty grid yields a totals row with both sums 0. The result is a one-element list
     * whose row is labelled in the broj column.
     */
    private ArrayList getTotalsVrednost() {
        ArrayList rows = new ArrayList();
        CmUlazPartnerVO vo = new CmUlazPartnerVO();
        vo.setBroj("Ukupno");
        // Starting from BigDecimal zero keeps the sum non-null even when no row has a value; add
        // keeps the larger scale, so 0 plus 10.50 stays 10.50.
        BigDecimal totalDevizno = new BigDecimal(0);
        BigDecimal totalDinarski = new BigDecimal(0);

        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
            CmUlazPartnerVO testVO = (CmUlazPartnerVO) grid.getVOListTableModel().getObjectForRow(i);
            if (testVO.getDeviznaVrednost() != null) {
                totalDevizno = totalDevizno.add(testVO.getDeviznaVrednost());
            }
            if (testVO.getDinarskaVrednost() != null) {
                totalDinarski = totalDinarski.add(testVO.getDinarskaVrednost());
            }
        }
        vo.setDeviznaVrednost(totalDevizno);
        vo.setDinarskaVrednost(totalDinarski);

        rows.add(vo);
        return rows;
    }

    /**
     * Sums kolicina directly, but multiplies each price by its row's quantity. The price columns
     * of the totals row therefore hold line-value totals, not prices. For example, row A with
     * kolicina 2 and cenaDobavljaca 100, plus row B with kolicina 1.5 and cenaDobavljaca 40, gives
     * kolicina 3.5 and cenaDobavljaca 260.
     */
    private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        CmUlazPartnerStavkeGridVO vo = new CmUlazPartnerStavkeGridVO();
        vo.setNazivArtikla("Ukupno:");
        BigDecimal totalKolicina = new BigDecimal(0);
        BigDecimal totalCenaDobavljaca = new BigDecimal(0);
        BigDecimal totalDeviznaCena = new BigDecimal(0);

        for (int i = 0; i < gridStavke.getVOListTableModel().getRowCount(); i++) {
            CmUlazPartnerStavkeGridVO testVO = (CmUlazPartnerStavkeGridVO) gridStavke.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolicina() != null) {
                totalKolicina = totalKolicina.add(testVO.getKolicina());
            }
            // A row with a null quantity adds nothing to either price sum, even when its price is
            // set.
            if (testVO.getCenaDobavljaca() != null && testVO.getKolicina() != null) {
                // BigDecimal multiply adds scales: 2.000 times 100.00 gives scale 5. The column
                // formatting then shows two or three decimals.
                totalCenaDobavljaca = totalCenaDobavljaca.add((testVO.getKolicina()).multiply(testVO.getCenaDobavljaca()));
            }
            if (testVO.getDeviznaCena() != null && testVO.getKolicina() != null) {
                totalDeviznaCena = totalDeviznaCena.add((testVO.getKolicina()).multiply(testVO.getDeviznaCena()));
            }
        }
        vo.setKolicina(totalKolicina);
        vo.setCenaDobavljaca(totalCenaDobavljaca);
        vo.setDeviznaCena(totalDeviznaCena);

        rows.add(vo);
        return rows;
    }

    /**
     * Runs entirely on the caller's thread, which is the background thread started by
     * stampaActionPerformed. It starts the timer, reads the selected upper row, compiles and fills
     * the report, stops the timer and then asks how to output the result.
     */
    public void stampaKalkulacija() {
        try {
            /** Vreme **/
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            // The Swing timer fires every 1000 ms, and an initial delay of 0 shows 00:00 at once.
            // At 125,400 ms elapsed it computes minutes 125400/60000 = 2 and seconds
            // (125400%60000)/1000 = 5, showing " 02:05".
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            /** KRAJ Vreme **/
            int pk = 0;
            CmUlazPartnerVO gridVO = null;
            int row = grid.getSelectedRow();
            // getSelectedRow returns -1 when nothing is selected.
            if (row != -1)//red je selektovan
            {
                gridVO = (CmUlazPartnerVO) grid.getVOListTableModel().getObjectForRow(row);
                pk = (gridVO.getDokumentaId());
            }

            // The template is read and compiled from its jrxml source on every call; nothing is
            // cached between prints.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/dokumenta/KalkulacijaVp.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("dokument", pk);
            // SUBREPORT_DIR and LOGO_DIR are passed as report parameters holding the directory
            // strings returned by RetreiveFileStream.getSubReport.
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");            
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");            
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Filling runs the template's query against the connection returned by
            // Konekcija.uzmiKonekciju, with dokument set to pk.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            // The timer is stopped only after filling succeeds and before the dialog is shown, so
            // the label holds the build time.
            tim.stop();
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",
                    JOptionPane.YES_NO_CANCEL_OPTION);
            // YES opens the filled report in a JRViewer through PogledStampaJasper. NO sends it
            // straight to the printer without a print dialog, since the second argument of
            // printReport is false. Cancel or closing the dialog discards it.
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Kalkulacija...");
                    break;
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }
        } catch (JRException ex) {
            Logger.getLogger(CmUlazPartnerPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached after both the successful path and a caught JRException, and disables this
        // panel's parent container.
        getParent().setEnabled(false);
    }
}
