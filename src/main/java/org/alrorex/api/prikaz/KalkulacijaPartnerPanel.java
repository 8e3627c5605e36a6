/*
 * Shows one partner's calculation documents in an upper OpenSwing grid and their line items in a
 * lower grid. Each grid ends in a locked, grey totals row that is rebuilt from the rows currently
 * in its table model. The constructor stores the caller's controller, the copy function name and
 * four ids before building the UI, because the two grid controllers receive this panel and can
 * read those values through the getters. The print button starts a background thread that compiles
 * a Jasper template, fills it for the selected document, and then offers either a preview or
 * direct printing.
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
import javax.swing.JLabel;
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

import org.alrorex.VOObjekti.robadokumenta.KalkulacijaPartnerStavkeGridVO;
import org.alrorex.VOObjekti.robadokumenta.KalkulacijaPartnerVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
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

public class KalkulacijaPartnerPanel extends JPanel{
    
    /**
     * Controller and data locator for the upper document grid; created in jBint with this panel
     * passed in, and used by the copy action.
     */
    KalkulacijaPartnerGridController gridController = null;
    /**
     * Controller and data locator for the lower item grid, created the same way as gridController.
     */
    KalkulacijaPartnerStavkeGridController stavkeGridController = null;
    HashSet pkTarife;
    /**
     * Class and form controller of the caller; both stay null when the no-argument constructor is
     * used.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    int tarifeSifra = 0;
    
    /**
     * Context ids set by the full constructor; all four are 0 after the no-argument constructor.
     */
    int subjektiId;
    int partneriId;
    int vrstadokumentaId;
    int dokumentaId;

    /**
     * Text shown in labelNaslov; when it is null, setText(null) leaves the title empty.
     */
    String naslov;
    String funkcijaCopy;
    
    
    /**
     * Builds the panel with no context: the ids stay 0, the controller references stay null and
     * the title is empty.
     */
    public KalkulacijaPartnerPanel(){
            jBint();
    }

    public KalkulacijaPartnerPanel(Class controllerKlasa
            ,FormController controllerPoziv
            ,String funkcijaCopy
            ,int subjektiId
            ,int partneriId
            ,int vrstadokumentaId
            ,int dokumentaId           
            ,String naslov)
    {
            // Every field is assigned before jBint, because jBint hands this panel to the grid
            // controllers and copies naslov into the title label; assigning afterwards would leave
            // the title blank.
            this.controllerPoziv = controllerPoziv;
            this.controllerKlasa = controllerKlasa;
            this.subjektiId  = subjektiId;
            this.partneriId = partneriId;
            this.vrstadokumentaId = vrstadokumentaId;
            this.dokumentaId = dokumentaId;           
            this.naslov = naslov;
            this.funkcijaCopy = funkcijaCopy;
            jBint();
    }

    /**
     * initComponents must run first, because grid, gridStavke and labelNaslov are null until it
     * creates them; only then can controllers and totals rows be attached.
     */
    private void jBint()
    {
        initComponents();
        
        gridController = new KalkulacijaPartnerGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        // One locked row at the bottom holds the totals; its contents come from the bottom data
        // locator below, not from the main controller.
        grid.setLockedRowsOnBottom(1);
        grid.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action,
                                      int startIndex,
                                      Map filteredColumns,
                                      ArrayList currentSortedColumns,
                                      ArrayList currentSortedVersusColumns,
                                      Class valueObjectType,
                                      Map otherGridParams) {


                // Totals are computed from the rows already loaded in the upper table model, so
                // they cover only what the grid currently holds.
                ArrayList rows = getTotalsVrednost();
                return new VOListResponse(rows,true,rows.size());
            }
        });
        grid.setBottomGridController(new GridController() {

            public Color getBackgroundColor(int i,String attributeName,Object value) {
                // Light grey background for every cell of the totals row, which sets it apart from
                // the data rows.
                return new Color(220,220,220);
            }

            public Font getFont(int row,String attributeName,Object value,Font defaultFont) {
                // Only the value column is drawn bold in the totals row; every other column gets
                // null, which requests no font of its own.
                if (attributeName.equals("vrednost"))
                    return new Font(defaultFont.getFontName(),Font.BOLD,defaultFont.getSize());
                return null;
            }

        });

        stavkeGridController = new KalkulacijaPartnerStavkeGridController(this);
        gridStavke.setController(stavkeGridController);
        gridStavke.setGridDataLocator(stavkeGridController);
        gridStavke.setOrderWithLoadData(false);
        // The item grid gets the same one-row bottom totals arrangement, fed from
        // getTotalsVrednostStavke.
        gridStavke.setLockedRowsOnBottom(1);
        gridStavke.setBottomGridDataLocator(new GridDataLocator() {
            public Response loadData(int action,
                                      int startIndex,
                                      Map filteredColumns,
                                      ArrayList currentSortedColumns,
                                      ArrayList currentSortedVersusColumns,
                                      Class valueObjectType,
                                      Map otherGridParams) {


                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows,true,rows.size());
            }
        });
        gridStavke.setBottomGridController(new GridController() {

            public Color getBackgroundColor(int i,String attributeName,Object value) {
                return new Color(220,220,220);
            }

            public Font getFont(int row,String attributeName,Object value,Font defaultFont) {
                // Bold is applied to the label and the four total cells: name, quantity, supplier
                // amount, rabat difference and cost amount.
                if (attributeName.equals("nazivArtikla") || attributeName.equals("kolicina") ||
                    attributeName.equals("cenaDobavljaca") || attributeName.equals("rabatString") || attributeName.equals("cenaKostanja")) {
                    return new Font(defaultFont.getFontName(),Font.BOLD,defaultFont.getSize());
                }
                return null;
            }

        });
       labelNaslov.setText(naslov);
    }
    
    /**
     * These getters expose the grids and constructor values to code that holds this panel, such as
     * the two grid controllers, which are given this.
     */
    public GridControl getGrid()
    {
        return grid;
    }
    public GridControl getGridStavke()
    {
        return gridStavke;
    }
    public int getSubjektiId(){
        return subjektiId;
    }
    public int getPartneriId(){
        return partneriId;
    }
    public int getVrstaDokumentaId(){
        return vrstadokumentaId;
    }
    public int getDokumentaId(){
        return dokumentaId;
    }
    public String getNaslov(){
        return naslov;
    }
    public FormController getControllerPoziv()
    {
        return controllerPoziv;
    }
    public Class getControllerKlasa()
    {
        return controllerKlasa;
    }
    public String getFunkcijaCopy(){
        return funkcijaCopy;
    }
    /**
     * Creates every component, wires the toolbar buttons to their grids, defines the columns of
     * both grids and lays everything out in a single column.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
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
        decimalColumn1 = new DecimalColumn();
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
        textColumn7 = new TextColumn();
        decimalColumn4 = new DecimalColumn();
        jPanel3 = new JPanel();
        reloadButton2 = new ReloadButton();
        exportButton2 = new ExportButton();
        navigatorBar2 = new NavigatorBar();

        // A single listener serves the print, copy and both reload buttons, and tells them apart
        // by event source.
        FormListener formListener = new FormListener();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(formListener);
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(navigatorBar1);

        // The image must be on the classpath; getResource returns null otherwise, and building the
        // icon then fails.
        stampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/api/images/132.gif")));
        stampa.setToolTipText("<html>Štampaj<br>\nodabranu kakulaciju</html>");
        stampa.setMargin(new Insets(0, 0, 0, 0));
        stampa.setMaximumSize(new Dimension(32, 32));
        stampa.setMinimumSize(new Dimension(32, 32));
        stampa.setPreferredSize(new Dimension(32, 32));
        stampa.addActionListener(formListener);
        jPanel1.add(stampa);

        copyButton1.addActionListener(formListener);
        jPanel1.add(copyButton1);

        vreme.setLabel("vreme");
        jPanel1.add(vreme);

        // Handing the buttons and navigator to the grid lets the grid drive export, filtering and
        // paging itself, so none of these gets a listener here.
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // The grid creates value objects of this class, and each column name must match one of its
        // properties.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.KalkulacijaPartnerVO");

        // The hidden id column keeps the document key in the model without showing it to the user.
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
        textColumn2.setColumnName("brojRacuna");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Broj računa");
        textColumn2.setPreferredWidth(140);
        grid.getColumnContainer().add(textColumn2);

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("datumRacuna");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setHeaderColumnName("Datum Rn");
        dateColumn2.setPreferredWidth(80);
        grid.getColumnContainer().add(dateColumn2);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("vrednost");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Vrednost");
        decimalColumn1.setHideZeroDigits(true);
        decimalColumn1.setPreferredWidth(120);
        grid.getColumnContainer().add(decimalColumn1);

        labelNaslov.setLabel("Naslov");

        // The item grid does not load when it is shown; it stays empty until reloadData is called,
        // for example by the second reload button.
        gridStavke.setAutoLoadData(false);
        gridStavke.setExportButton(exportButton2);
        gridStavke.setNavBar(navigatorBar2);
        gridStavke.setReloadButton(reloadButton2);
        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.robadokumenta.KalkulacijaPartnerStavkeGridVO");

        // The first three id columns are hidden key columns, like the one in the upper grid.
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
        decimalColumn2.setDecimals(3);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Količina");
        decimalColumn2.setHideZeroDigits(true);
        decimalColumn2.setPreferredWidth(80);
        gridStavke.getColumnContainer().add(decimalColumn2);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("cenaDobavljaca");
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
        // Rabat is a text column, so the totals row can place a preformatted number string in it;
        // it is centered.
        textColumn7.setTextAlignment(javax.swing.SwingConstants.CENTER);
        gridStavke.getColumnContainer().add(textColumn7);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("cenaKostanja");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Cena koštanja");
        decimalColumn4.setHideZeroDigits(true);
        decimalColumn4.setPreferredWidth(90);
        gridStavke.getColumnContainer().add(decimalColumn4);

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton2.addActionListener(formListener);
        jPanel3.add(reloadButton2);

        jPanel3.add(exportButton2);

        jPanel3.add(navigatorBar2);

        // Stacks, top to bottom: title, upper toolbar, document grid, lower toolbar, item grid.
        // Only the two grids stretch vertically, because their maximum size is Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 282, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridStavke, GroupLayout.PREFERRED_SIZE, 736, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 592, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(labelNaslov, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridStavke, GroupLayout.DEFAULT_SIZE, 161, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

/**
 * Runs the print on a new thread so that compiling and filling the report does not block the event
 * thread; a system progress handle and a status bar message show it is running.
 */
private void stampaActionPerformed(ActionEvent evt){
		Runnable run = new Runnable() {
	                @Override
			public void run() {
				Cancellable clb = new Cancellable() {
				public boolean cancel() {
				throw new UnsupportedOperationException("Not supported yet.");
				        }
				     };
                            // The handle is started before printing and finished after
                            // stampaKalkulacija returns, including when it returns early because
                            // no row is selected.
                            ProgressHandle p = ProgressHandleFactory.createSystemHandle("Štampa dokumenta", clb);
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
     * Routes clicks by comparing the event source against the four button fields; any other source
     * is ignored.
     */
    private class FormListener implements java.awt.event.ActionListener {
        FormListener() {}
        public void actionPerformed(java.awt.event.ActionEvent evt) {
            if (evt.getSource() == stampa) {
                KalkulacijaPartnerPanel.this.stampaActionPerformed(evt);
            }
            else if (evt.getSource() == copyButton1) {
                KalkulacijaPartnerPanel.this.copyButton1ActionPerformed(evt);
            }
            else if (evt.getSource() == reloadButton1) {
                KalkulacijaPartnerPanel.this.reloadButton1ActionPerformed(evt);
            }
            else if (evt.getSource() == reloadButton2) {
                KalkulacijaPartnerPanel.this.reloadButton2ActionPerformed(evt);
            }
        }
    }

    private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        // YES maps to 0 and runs the copy through the grid controller; NO, CANCEL and closing the
        // dialog (-1) do nothing.
        int response = JOptionPane.showConfirmDialog (null, "Kopirate dokument ?", "Kopiranje dokumenta",JOptionPane.YES_NO_CANCEL_OPTION);
        switch (response)
            {
                case 0: gridController.kopirajRacun();
                        break;
            }
}//GEN-LAST:event_copyButton1ActionPerformed

    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Drops the rows currently shown, then asks the grid's data locator to load them again.
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        // Same as the upper reload, but for the item grid; this is one of the ways the item grid,
        // which does not auto-load, gets its data.
        gridStavke.clearData();
        gridStavke.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed
    /**
     * Builds the single totals row for the upper grid by summing vrednost over every loaded row
     * and skipping nulls; for values 100.50, null and 20 the sum is 120.50.
     */
    private ArrayList getTotalsVrednost() {

        ArrayList rows = new ArrayList();
        KalkulacijaPartnerVO vo = new KalkulacijaPartnerVO();
        // The label goes in broj because that is the first visible column; dokumentaId before it
        // is hidden.
        vo.setBroj("Ukupno");
        BigDecimal totalVrednost = new BigDecimal(0);

        for(int i=0;i<grid.getVOListTableModel().getRowCount();i++){
                    KalkulacijaPartnerVO testVO = (KalkulacijaPartnerVO)grid.getVOListTableModel().getObjectForRow(i);
                    if(testVO.getVrednost()!=null)
                     totalVrednost = totalVrednost.add(testVO.getVrednost());
        }
       
        vo.setVrednost(totalVrednost);
        
        
        rows.add(vo);
        return rows;
    }
    
    /**
     * Builds the items' totals row. Quantity is summed directly, while supplier price and cost
     * price are each multiplied by the row's quantity before summing, so those cells hold extended
     * amounts rather than unit prices.
     */
    private ArrayList getTotalsVrednostStavke() {

        ArrayList rows = new ArrayList();
        KalkulacijaPartnerStavkeGridVO vo = new KalkulacijaPartnerStavkeGridVO();
        vo.setNazivArtikla("Ukupno:");
        BigDecimal totalKolicina = new BigDecimal(0);
        BigDecimal totalCenaDobavljaca = new BigDecimal(0);
        BigDecimal totalCenaKostanja = new BigDecimal(0);

        ArrayList artikli = new ArrayList();
        for(int i=0;i<gridStavke.getVOListTableModel().getRowCount();i++){
                    KalkulacijaPartnerStavkeGridVO testVO = (KalkulacijaPartnerStavkeGridVO)gridStavke.getVOListTableModel().getObjectForRow(i);
                    if(testVO.getKolicina()!=null)
                     totalKolicina = totalKolicina.add(testVO.getKolicina());
                    // A row with a null quantity adds nothing to either amount, even if its prices
                    // are set.
                    if ((testVO.getCenaDobavljaca()!=null) && (testVO.getKolicina()!=null))
                       totalCenaDobavljaca = totalCenaDobavljaca.add(testVO.getKolicina().multiply(testVO.getCenaDobavljaca()));
                    if ((testVO.getCenaKostanja()!=null) && (testVO.getKolicina()!=null))
                       totalCenaKostanja = totalCenaKostanja.add(testVO.getKolicina().multiply(testVO.getCenaKostanja()));
        }
       
        vo.setKolicina(totalKolicina);
        vo.setCenaDobavljaca(totalCenaDobavljaca);
        vo.setCenaKostanja(totalCenaKostanja);

        //formatiranje broja za ispis u grid
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        JLabel srabat = new JLabel();
        // The rabat cell shows supplier total minus cost total. For one row with quantity 2,
        // supplier price 10 and cost price 8.0025: 20 − 16.0050 = 3.9950, which rounds half up to
        // 4.00.
        BigDecimal rabatPrikazi = totalCenaDobavljaca.add(totalCenaKostanja.negate());
        // The number is rounded to 2 places and then formatted with exactly 2 fraction digits and
        // the default locale's separators and grouping.
        srabat.setText(nf.format(rabatPrikazi.setScale(2,BigDecimal.ROUND_HALF_UP)));
        srabat.setHorizontalAlignment(JLabel.RIGHT);
        // Only the label's text reaches the value object; in the grid, the cell's alignment comes
        // from the centered rabat column.
        vo.setRabatString(srabat.getText());
        
        rows.add(vo);
        return rows;
    }

/**
 * Prints the document selected in the upper grid on the calling thread; in this panel it is called
 * from the background thread started by stampaActionPerformed.
 */
public void stampaKalkulacija(){
try {

            final NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits pad the timer to mm:ss, so 5 seconds shows as 05.
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            // A Swing timer updates the red vreme label every second with the elapsed time. For
            // example, after 125000 ms, minutes = 2 and seconds = 125000 % 60000 / 1000 = 5, shown
            // as " 02:05".
            Timer tim = new Timer(1000,new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
               });
            // A zero initial delay makes the first tick fire at once, so the label shows 00:00
            // straight away.
            tim.setInitialDelay(0);
            tim.start();


						//ucitavanje template-a za stampu
						int pk = 0;
                                                KalkulacijaPartnerVO gridVO =  null;
						// getSelectedRow returns -1 when nothing is selected, and gridVO then
						// stays null.
						int row = grid.getSelectedRow();
						if(row!=-1){
                        	    gridVO = (KalkulacijaPartnerVO)grid.getVOListTableModel().getObjectForRow(row);
							pk = gridVO.getDokumentaId();
						}
						// nothing to print without a selected document
						if(gridVO==null){
							// The timer is stopped before the early return so the label stops
							// counting.
							tim.stop();
							return;
						}
						InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/dokumenta/KalkulacijaVp.jrxml");

						//ucitavanje parametara
						Map<String, Object> params = new HashMap<String, Object>();
						// The template receives the selected document's id under the parameter
						// name "dokument", so the template must declare a parameter with that
						// name.
						params.put("dokument", gridVO.getDokumentaId());

						// The subreport and logo directories are passed as SUBREPORT_DIR and
						// LOGO_DIR so the template can locate its subreport and logo files.
						String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
						params.put("SUBREPORT_DIR", subreport);

												String logoDir = RetreiveFileStream.getSubReport("report/logo/");
												params.put("LOGO_DIR", logoDir);

						//Compile the jrxml file
						JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
						JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

						// The timer stops once the report is filled, so the label shows how long
						// compiling and filling took before the user is asked anything.
						tim.stop();
                        int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                                "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                        switch (response){
                            // YES opens a preview in a JRViewer through PogledStampaJasper, and NO
                            // sends the report straight to the printer without a print dialog (the
                            // false argument); CANCEL or closing the dialog prints nothing.
                            case JOptionPane.YES_OPTION: PogledStampaJasper psj = new PogledStampaJasper();
                                    psj.pogledStampa(new JRViewer(jasperPrint),"Kalkulacija...");
                                    break;
                            case JOptionPane.NO_OPTION: JasperPrintManager.printReport(jasperPrint, false);
                                    break;
                            }

				} catch (JRException ex){
					// A compile, fill or print failure is only logged at SEVERE level; no message
					// dialog is shown.
					Logger.getLogger(KalkulacijaPartnerPanel.class.getName()).log(Level.SEVERE, null, ex);
				}
        // The parent container is disabled after the print completes or fails; the early return
        // for a missing selection skips this line.
        getParent().setEnabled(false);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CopyButton copyButton1;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private ExportButton exportButton1;
    private ExportButton exportButton2;
    private FilterButton filterButton1;
    /**
     * Upper grid of partner documents, whose selected row determines what is printed.
     */
    private GridControl grid;
    /**
     * Lower grid of document items, loaded only on demand.
     */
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
    /**
     * Print button, 32×32 pixels, handled through FormListener.
     */
    private JButton stampa;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn7;
    /**
     * Label showing the elapsed print time, updated by the timer in stampaKalkulacija.
     */
    private LabelControl vreme;
    // End of variables declaration//GEN-END:variables

}
