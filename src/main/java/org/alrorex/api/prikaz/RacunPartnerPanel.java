/*
 * A Swing panel that shows invoice documents in an upper grid and their line items in a lower
 * grid. Each grid has a one-row totals footer, computed from the rows currently loaded in that
 * grid's table model. Both grids are driven by controller objects built with the panel itself. The
 * constructor must store the ids and title before jBint runs, because jBint builds those
 * controllers and sets the title. Toolbar buttons reload the grids, run copy actions through the
 * upper grid's controller after a confirmation, or print the selected document with JasperReports
 * on a background thread.
 */
package org.alrorex.api.prikaz;

import java.awt.Color;
import java.awt.Font;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.robadokumenta.RacunPartnerVO;
import org.alrorex.VOObjekti.robadokumenta.RacunStavkeGridVO;
import org.alrorex.api.Konekcija;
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

/**
 * The two controllers receive this panel and the ids and callbacks it stores. The getters below
 * are how the panel exposes them.
 */
public class RacunPartnerPanel extends javax.swing.JPanel {

    /**
     * Created in jBint and used as both the controller and the data locator of the upper grid. The
     * copy, kopiranje and storno buttons call it.
     */
    RacunPartnerGridController gridController = null;
    /**
     * Created in jBint and used as both the controller and the data locator of the items grid.
     * getTotalsVrednostStavke also uses it to parse discount strings.
     */
    RacunPartnerStavkeGridController stavkeGridController = null;
    HashSet pkTarife;
    /**
     * Only stored by the full constructor and returned by getControllerKlasa. The panel itself
     * never uses it.
     */
    private Class controllerKlasa;
    /**
     * Stays null with the no-argument constructor and is otherwise only handed out through
     * getControllerPoziv.
     */
    private FormController controllerPoziv = null;
    int tarifeSifra = 0;
    /**
     * These ids come only from the full constructor, so they keep the int default of 0 when the
     * no-argument constructor is used.
     */
    int subjektiId;
    int partneriId;
    int vrstadokumentaId;
    int dokumentaId;
    /**
     * Text shown in labelNaslov. With the no-argument constructor it is null when jBint assigns it
     * to the label.
     */
    String naslov;
    /**
     * Only stored and returned by getFunkcijaCopy. The panel itself never reads it.
     */
    String funkcijaCopy;

    /**
     * Builds the panel without ids, title or caller. The controllers are still created, but they
     * see zero ids and null references through the getters.
     */
    public RacunPartnerPanel() {
        jBint();
    }

    /**
     * Assigns every field before calling jBint. The controllers built there and the title label
     * therefore already see these values; calling jBint first would leave them with zeros and a
     * null title.
     */
    public RacunPartnerPanel(Class controllerKlasa, FormController controllerPoziv, String funkcijaCopy, int subjektiId, int partneriId, int vrstadokumentaId, int dokumentaId, String naslov) {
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
     * Runs initComponents first, because the grids and labels it creates are configured here. It
     * then attaches a controller and a totals footer to each grid, and sets the title last.
     */
    private void jBint() {
        initComponents();

        // The controller gets this panel, so it can read the ids and the caller through the
        // getters once it starts loading data.
        gridController = new RacunPartnerGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        // Reserves one fixed row at the bottom of the grid, which the bottom locator and
        // controller below fill and style.
        grid.setLockedRowsOnBottom(1);

        // The footer locator ignores every paging, filter and sort argument. On each call it
        // rebuilds a single totals row from whatever rows the main table model holds at that
        // moment.
        grid.setBottomGridDataLocator(new GridDataLocator() {

            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsVrednost();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // iscrtavanje vrednosti od rows...
        grid.setBottomGridController(new GridController() {

            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                // Every cell of the totals row gets the same light gray background, whatever the
                // row or column.
                return new Color(220, 220, 220);
            }
            // bing bold od row za ukupno........

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // Only the vrednost column, which carries the summed value, is drawn in bold, at
                // the default face and size. The other columns get null from this override.
                if (attributeName.equals("vrednost")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });

        // The items grid gets the same wiring as the upper grid: its controller is also its data
        // locator, and it has one locked totals row.
        stavkeGridController = new RacunPartnerStavkeGridController(this);
        gridStavke.setController(stavkeGridController);
        gridStavke.setGridDataLocator(stavkeGridController);
        gridStavke.setOrderWithLoadData(false);
        gridStavke.setLockedRowsOnBottom(1);

        // Rebuilds the items footer on every call from the rows currently held in the items grid's
        // model. The arguments are not used.
        gridStavke.setBottomGridDataLocator(new GridDataLocator() {

            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // iscrtavanje vrednosti od rows...
        gridStavke.setBottomGridController(new GridController() {

            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }
            // bing bold od row za ukupno........

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                // Bold is applied to the five columns that getTotalsVrednostStavke fills: the
                // label, quantity, gross total, discount text and net total.
                if (attributeName.equals("nazivArtikla") || attributeName.equals("kolicina") || attributeName.equals("vredStavke") || attributeName.equals("rabatString") || attributeName.equals("prodajnaCena")) {

                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                } else {
                    return null;
                }
            }
        });

        // Set last, once initComponents has created labelNaslov. Its text is whatever naslov held
        // when jBint ran.
        labelNaslov.setText(naslov);
    }

//---------------------------------------------------------------------------------------	
    /**
     * @return GridControl - the grid control instance used in this panel
     */
    public GridControl getGrid() {
        return grid;
    }

    /**
     * @return GridControl - the grid control instance used in this panel
     */
    public GridControl getGridStavke() {
        return gridStavke;
    }

    /**
     * The getters below return the values given to the full constructor, or their defaults when
     * the no-argument constructor was used.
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

//---------------------------------------------------------------------------------------	
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Creates every component first; the steps below then configure them, bind columns to the
        // two grids and lay them out.
        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        stampa = new javax.swing.JButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        kopiranje = new javax.swing.JButton();
        storno = new javax.swing.JButton();
        vreme = new org.openswing.swing.client.LabelControl();
        grid = new org.openswing.swing.client.GridControl();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        dateColumn1 = new org.openswing.swing.table.columns.client.DateColumn();
        dateColumn2 = new org.openswing.swing.table.columns.client.DateColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        labelNaslov = new org.openswing.swing.client.LabelControl();
        gridStavke = new org.openswing.swing.client.GridControl();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn5 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn6 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn16 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn7 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn3 = new org.openswing.swing.table.columns.client.DecimalColumn();
        textColumn7 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn5 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn4 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel3 = new javax.swing.JPanel();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        exportButton2 = new org.openswing.swing.client.ExportButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();

        // A left-aligned FlowLayout with zero gaps packs the toolbar buttons tightly side by side.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The icon is loaded from the classpath, so the image must be present at this resource
        // path for the ImageIcon to be built.
        stampa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif"))); // NOI18N
        // The html wrapper lets the tooltip break onto two lines.
        stampa.setToolTipText("<html>Štampaj<br>\nodabran račun</html>");
        stampa.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Setting the minimum, preferred and maximum sizes to 32 by 32 keeps the button square,
        // whatever the FlowLayout does.
        stampa.setMaximumSize(new java.awt.Dimension(32, 32));
        stampa.setMinimumSize(new java.awt.Dimension(32, 32));
        stampa.setPreferredSize(new java.awt.Dimension(32, 32));
        stampa.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaActionPerformed(evt);
            }
        });
        jPanel1.add(stampa);

        copyButton1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(copyButton1);

        // The kopiranje and storno buttons reuse the same bills.gif icon and differ only by their
        // tooltips.
        kopiranje.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/api/bills.gif"))); // NOI18N
        kopiranje.setToolTipText("<html>Kopiraj dokument</html>");
        kopiranje.setMargin(new java.awt.Insets(0, 0, 0, 0));
        kopiranje.setMaximumSize(new java.awt.Dimension(32, 32));
        kopiranje.setMinimumSize(new java.awt.Dimension(32, 32));
        kopiranje.setPreferredSize(new java.awt.Dimension(32, 32));
        kopiranje.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kopiranjeActionPerformed(evt);
            }
        });
        jPanel1.add(kopiranje);

        storno.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/api/bills.gif"))); // NOI18N
        storno.setToolTipText("<html>Storno dokument</html>");
        storno.setMargin(new java.awt.Insets(0, 0, 0, 0));
        storno.setMaximumSize(new java.awt.Dimension(32, 32));
        storno.setMinimumSize(new java.awt.Dimension(32, 32));
        storno.setPreferredSize(new java.awt.Dimension(32, 32));
        storno.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stornoActionPerformed(evt);
            }
        });
        jPanel1.add(storno);

        vreme.setLabel("vreme");
        jPanel1.add(vreme);

        // Ties the export button, navigator bar and reload button of the first toolbar to the
        // upper grid, so the grid drives them.
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Rows are instances of this value-object class, and each column name below must match one
        // of its properties so the grid can read and write that property.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.RacunPartnerVO");

        integerColumn2.setColumnName("dokumentaId");
        // Hidden columns still carry their values in each row object, such as the document id that
        // stampaRacun reads from the selected row.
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
        dateColumn2.setColumnName("dpo");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setHeaderColumnName("Dpo");
        dateColumn2.setPreferredWidth(80);
        grid.getColumnContainer().add(dateColumn2);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("vrednost");
        decimalColumn1.setColumnSortable(true);
        // Values are shown with two decimals and grouping separators, and zero fraction digits are
        // hidden.
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Vrednost");
        decimalColumn1.setHideZeroDigits(true);
        decimalColumn1.setPreferredWidth(120);
        grid.getColumnContainer().add(decimalColumn1);

        labelNaslov.setLabel("Naslov");

        // The items grid does not load by itself when it is shown, so it stays empty until a
        // reloadData call, such as from its reload button.
        gridStavke.setAutoLoadData(false);
        gridStavke.setExportButton(exportButton2);
        gridStavke.setNavBar(navigatorBar2);
        gridStavke.setReloadButton(reloadButton2);
        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.RacunStavkeGridVO");

        integerColumn3.setColumnName("transakcijeId");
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
        textColumn3.setPreferredWidth(70);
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
        // Quantity and price keep three decimals, while the item value column further down uses
        // two.
        decimalColumn2.setDecimals(3);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Količina");
        decimalColumn2.setHideZeroDigits(true);
        decimalColumn2.setPreferredWidth(80);
        gridStavke.getColumnContainer().add(decimalColumn2);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("prodajnaCena");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(3);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Cena");
        decimalColumn3.setHideZeroDigits(true);
        decimalColumn3.setPreferredWidth(80);
        gridStavke.getColumnContainer().add(decimalColumn3);

        textColumn7.setColumnFilterable(true);
        textColumn7.setColumnName("rabatString");
        textColumn7.setColumnSortable(true);
        textColumn7.setHeaderColumnName("% Rabata");
        // Alignment 0 is SwingConstants.CENTER.
        textColumn7.setTextAlignment(0);
        gridStavke.getColumnContainer().add(textColumn7);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("valuta");
        decimalColumn5.setColumnSortable(true);
        // The valuta column keeps three decimals in a narrow 30-pixel column without grouping.
        decimalColumn5.setDecimals(3);
        decimalColumn5.setHeaderColumnName("Valut");
        decimalColumn5.setHideZeroDigits(true);
        decimalColumn5.setPreferredWidth(30);
        decimalColumn5.setTextAlignment(0);
        gridStavke.getColumnContainer().add(decimalColumn5);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("vredStavke");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Vrednost");
        decimalColumn4.setHideZeroDigits(true);
        decimalColumn4.setPreferredWidth(80);
        gridStavke.getColumnContainer().add(decimalColumn4);

        // The second toolbar uses the same tight left FlowLayout and belongs to the items grid.
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel3.add(reloadButton2);
        jPanel3.add(exportButton2);
        jPanel3.add(navigatorBar2);

        // A GroupLayout stacks the title, first toolbar, upper grid, second toolbar and items grid
        // from top to bottom, all aligned on the left edge.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The horizontal group gives each component a fixed preferred width, for example 444 for
        // the upper grid and 736 for the items grid. Widening the panel therefore does not widen
        // the grids.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(grid, GroupLayout.PREFERRED_SIZE, 444, GroupLayout.PREFERRED_SIZE)
                .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridStavke, GroupLayout.PREFERRED_SIZE, 736, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 512, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );
        // Vertically, the two grids use DEFAULT_SIZE as their minimum, 102 and 138 as their
        // preferred heights, and Short.MAX_VALUE as their maximum. Extra height therefore goes
        // only to the grids, while the label and toolbars keep their preferred heights.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridStavke, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
                .addContainerGap())
                );
    }// </editor-fold>

    /**
     * Runs the print on a new thread so the button handler returns at once. A NetBeans progress
     * handle and status text stay shown until stampaRacun returns.
     */
    private void stampaActionPerformed(java.awt.event.ActionEvent evt) {
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The handle titled Štampa dokumenta is started before the work begins and
                // finished right after stampaRacun returns.
                ProgressHandle p = ProgressHandleFactory.createHandle("Štampa dokumenta", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa dokumenta...");
                stampaRacun();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Asks for confirmation and calls the grid controller's kopirajRacun only when the user picks
     * Yes.
     */
    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        int response = JOptionPane.showConfirmDialog(null,
                "Kopirate račun ?",
                "Kopiranje računa",
                JOptionPane.YES_NO_CANCEL_OPTION);

        // No and Cancel do nothing, and so does closing the dialog, which returns CLOSED_OPTION
        // and matches no case.
        switch (response) {
            case JOptionPane.YES_OPTION:
                gridController.kopirajRacun();
                break;
            case JOptionPane.NO_OPTION:
                break;
            case JOptionPane.CANCEL_OPTION:
                break;
        }
    }

    /**
     * Uses the same confirmation pattern, with a different message, and makes the same
     * kopirajRacun call on Yes.
     */
    private void kopiranjeActionPerformed(java.awt.event.ActionEvent evt) {
        int response = JOptionPane.showConfirmDialog(null,
                "Kopirate komplet račun ?",
                "Kopiranje računa",
                JOptionPane.YES_NO_CANCEL_OPTION);

        switch (response) {
            case JOptionPane.YES_OPTION:
                gridController.kopirajRacun();
                break;
            case JOptionPane.NO_OPTION:
                break;
            case JOptionPane.CANCEL_OPTION:
                break;
        }
    }

    /**
     * Shows the storno confirmation text, but the Yes branch makes the same
     * gridController.kopirajRacun call as the two copy buttons.
     */
    private void stornoActionPerformed(java.awt.event.ActionEvent evt) {
        int response = JOptionPane.showConfirmDialog(null,
                "Stornirate komplet račun ?",
                "Storniranje računa",
                JOptionPane.YES_NO_CANCEL_OPTION);

        switch (response) {
            case JOptionPane.YES_OPTION:
                gridController.kopirajRacun();
                break;
            case JOptionPane.NO_OPTION:
                break;
            case JOptionPane.CANCEL_OPTION:
                break;
        }
    }

    /**
     * Clears the cached rows before reloading, so the grid asks its data locator again instead of
     * keeping the old rows.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) {
//refresh grida
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Does the same clear-and-reload for the items grid. With auto-load turned off, this is one
     * way it gets filled.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {
//refresh grida
        gridStavke.clearData();
        gridStavke.reloadData();
    }

    /**
     * Builds the footer list for the upper grid: one RacunPartnerVO whose broj is Ukupno and whose
     * vrednost is the sum over all loaded rows. With no rows, the sum is 0.
     */
    private ArrayList getTotalsVrednost() {
        ArrayList rows = new ArrayList();
        RacunPartnerVO vo = new RacunPartnerVO();
        vo.setBroj("Ukupno");
        BigDecimal totalVrednost = new BigDecimal(0);

        //prolazak kroz kolekciju...
        for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
            // kastovanje svakog objekta u vo objekat
            RacunPartnerVO testVO = (RacunPartnerVO) grid.getVOListTableModel().getObjectForRow(i);
            // Rows with a null vrednost are skipped, so they add nothing instead of causing an
            // error in BigDecimal.add.
            if (testVO.getVrednost() != null) {
                totalVrednost = (totalVrednost).add(testVO.getVrednost());
            }
        }
        vo.setVrednost(totalVrednost);
        rows.add(vo);
        return rows;
    }

    /**
     * Builds the items footer row. It sums quantities, gross amounts (quantity times price) and
     * net item values, and chains each row's discounts into one total discount, which is shown as
     * two-decimal text.
     */
    private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        RacunStavkeGridVO vo = new RacunStavkeGridVO();
        vo.setNazivArtikla("Ukupno:");
        BigDecimal totalKolicina = new BigDecimal(0);
        BigDecimal totalRacun = new BigDecimal(0);
        BigDecimal totalNetoRacun = new BigDecimal(0);
        BigDecimal totalRabat = new BigDecimal(0);
        // stavkaRabat and vrednostStavke are reset for each row inside the discount branch. Only
        // totalRabat accumulates across rows.
        BigDecimal stavkaRabat = new BigDecimal(0);
        BigDecimal vrednostStavke = new BigDecimal(0);
        // Replaced for each row by the list of percentages that stavkeGridController parses from
        // that row's discount text.
        ArrayList<BigDecimal> rabat = new ArrayList();
        RacunStavkeGridVO testVO = null;

        //prolazak kroz kolekciju...
        for (int i = 0; i < gridStavke.getVOListTableModel().getRowCount(); i++) {
            // kastovanje svakog objekta u vo objekat
            testVO = (RacunStavkeGridVO) gridStavke.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolicina() != null) {
                totalKolicina = (totalKolicina).add(testVO.getKolicina());
            }
            // The gross amount is added only when both price and quantity are present. A row with
            // only a quantity still adds to totalKolicina.
            if (testVO.getProdajnaCena() != null && testVO.getKolicina() != null) {
                totalRacun = (totalRacun).add(testVO.getKolicina().multiply(testVO.getProdajnaCena()));
            }
            // totalNetoRacun sums the stored item values as they are. It does not recompute them
            // from the discount chain below.
            if (testVO.getVredStavke() != null) {
                totalNetoRacun = (totalNetoRacun).add(testVO.getVredStavke());
            }
            // The discount branch runs only for a non-empty discount string. It then multiplies
            // quantity by price without the null checks used above.
            if (testVO.getRabatString().length() > 0) {
                vrednostStavke = testVO.getKolicina().multiply(testVO.getProdajnaCena());
                rabat = stavkeGridController.getBigDecimalFromString(testVO.getRabatString());

                // The percentages compound: each one applies to the amount left after the previous
                // ones, and that discount is subtracted before the next.
                for (int j = 0; j < rabat.size(); j++) {
                    // divide with only a RoundingMode keeps the scale of the product and rounds
                    // up. For example, 100 with percentages 10 and 5 at scale 0: 1000/100 = 10 and
                    // 90 remains; then 450/100 = 4.5, which rounds up to 5. The total discount is
                    // 15 and 85 remains.
                    stavkaRabat = vrednostStavke.multiply(rabat.get(j)).divide(new BigDecimal(100), RoundingMode.UP);
                    totalRabat = totalRabat.add(stavkaRabat);
                    vrednostStavke = vrednostStavke.add(stavkaRabat.negate());
                }


            }
        }
        vo.setKolicina(totalKolicina);
        // In the footer, prodajnaCena holds the summed gross amount rather than a unit price.
        vo.setProdajnaCena(totalRacun);

        // Uses the default locale's number format, fixed at exactly two fraction digits, for the
        // discount text.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        JLabel srabat = new JLabel();
        // totalRabat is first rounded half-up to two places, for example 14.555 becomes 14.56, and
        // then formatted.
        srabat.setText(nf.format(totalRabat.setScale(2, RoundingMode.HALF_UP)));
        srabat.setHorizontalAlignment(SwingConstants.RIGHT);

        // The formatted text is put on a JLabel and read straight back, so the footer's
        // rabatString is the formatted number.
        vo.setRabatString(srabat.getText());
        // The footer's vredStavke is the plain sum of the item values, not gross minus totalRabat.
        vo.setVredStavke(totalNetoRacun);
        rows.add(vo);
        return rows;
    }

    /**
     * Prints the document in the selected row of the upper grid. A Swing timer shows the elapsed
     * time in vreme while the report is compiled and filled. The user then chooses a preview, a
     * direct print, or neither.
     */
    public void stampaRacun() {
        try {
            // A minimum of two integer digits makes the timer read as mm:ss, for example 5 seconds
            // shows as 05.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            //startuje mereje vremena
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 14));
            // The timer fires every second, starting at once because the initial delay is 0. For
            // example, 75300 ms elapsed gives 75300/60000 = 1 minute and 75300%60000/1000 = 15
            // seconds, shown as " 01:15".
            javax.swing.Timer tim = new javax.swing.Timer(1000, new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            int pk = 0;
            RacunPartnerVO gridVO = null;
            // getSelectedRow returns -1 when no row is selected, which leaves gridVO null.
            int row = grid.getSelectedRow();
            if (row != -1) {
                gridVO = (RacunPartnerVO) grid.getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getDokumentaId();
            }
            // With no selection, the timer is stopped and the method returns before any report
            // work. The parent is not disabled on this path.
            if (gridVO == null) {
                // nema odabranog racuna za stampu
                tim.stop();
                return;
            }
            // The report template is read from this relative path through RetreiveFileStream.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/dokumenta/Racun.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            // The report receives the selected document's id as the parameter dokument, plus the
            // subreport and logo directories as resolved by RetreiveFileStream.
            params.put("dokument", gridVO.getDokumentaId());

            // regulisanje SUB izvestaja
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);

            // The jrxml template is compiled again on every print before it is filled with a
            // database connection from Konekcija.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // popunjvanje izvestaja
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // The timer is stopped once filling completes, before the user is asked how to print,
            // so the shown time covers compile and fill only.
            tim.stop();
            //kraj merenja vremena
            int response = JOptionPane.showConfirmDialog(null,
                    "Štampate sa pogledom ?",
                    "Odluka pri štampi",
                    JOptionPane.YES_NO_CANCEL_OPTION);

            // Yes opens the filled report in a JRViewer inside PogledStampaJasper. No sends it
            // straight to the printer, without a print dialog because the second argument is
            // false. Cancel and closing the dialog discard the report.
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Račun...");
                    break;
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }
        } catch (JRException ex) {
            // JRException from compiling, filling or printing is only logged at SEVERE, and
            // execution continues to the line below.
            Logger.getLogger(RacunPartnerPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs after every print attempt that got past the selection check, whether the report
        // succeeded or a JRException was logged. It disables the panel's parent container.
        getParent().setEnabled(false);
    }
    // Variables declaration - do not modify
    private org.openswing.swing.client.CopyButton copyButton1;
    private org.openswing.swing.table.columns.client.DateColumn dateColumn1;
    private org.openswing.swing.table.columns.client.DateColumn dateColumn2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn3;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn4;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn5;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.ExportButton exportButton2;
    /**
     * The upper grid lists documents as RacunPartnerVO rows, and its selected row decides what
     * stampaRacun prints.
     */
    private org.openswing.swing.client.GridControl grid;
    /**
     * The items grid lists RacunStavkeGridVO rows, and the footer totals are computed from the
     * rows it currently holds.
     */
    private org.openswing.swing.client.GridControl gridStavke;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn16;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn5;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn6;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JButton kopiranje;
    private org.openswing.swing.client.LabelControl labelNaslov;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private javax.swing.JButton stampa;
    private javax.swing.JButton storno;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    private org.openswing.swing.table.columns.client.TextColumn textColumn7;
    /**
     * Shown in the first toolbar, this label displays the elapsed mm:ss in red Tahoma 14 while a
     * report is being prepared.
     */
    private org.openswing.swing.client.LabelControl vreme;
// End of variables declaration
}
