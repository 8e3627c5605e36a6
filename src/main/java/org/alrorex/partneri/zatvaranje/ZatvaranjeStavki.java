/*
 * Builds a Swing panel for one subject, account and partner context. It holds an upper read-only
 * grid headed Račun, a lower grid headed Uplata, a side grid of links between them, a small form
 * with two read-only amounts, and a toolbar. Each grid is fed by its own controller, which
 * receives this panel and reaches the grids, form and context through the public getters. The
 * action buttons ask for confirmation where needed, then delegate to those controllers and reload
 * the affected grids. Each grid has one locked bottom row whose totals are summed here from the
 * rows its table model currently holds. jBint must run after initComponents has created every
 * control it configures.
 */
package org.alrorex.partneri.zatvaranje;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.gk.ZatvaranjeStavkiRacunGridVO;
import org.alrorex.VOObjekti.gk.ZatvaranjeStavkiUplataGridVO;
import org.alrorex.VOObjekti.gk.ZatvorenoGridVO;
import org.alrorex.api.WaitDialog;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Panel that owns all controls and the three grid controllers; the package-private controller
 * fields and the getters below are how those controllers reach back into the view.
 */
public class ZatvaranjeStavki extends JPanel {

    /**
     * Drives the upper grid: jBint sets it as both GridController and GridDataLocator, so one
     * object answers row events and supplies the rows.
     */
    ZatvaranjeStavkiGridController gridController = null;
    /**
     * Has the same dual role for the lower grid, gridStavkeUplata.
     */
    ZatvaranjeStavkiUplateGridController gridControllerUplata = null;
    /**
     * Has the same dual role for gridVeza, and is also exposed through getZatvorenoCont typed as a
     * plain GridController.
     */
    ZatvorenoGridController gridControllerZatvoreno = null;
    /**
     * Attached to formStavke, the form that shows the two read-only amount fields.
     */
    ZatvaranjeStavkiFormController formController = null;
    
    /**
     * Context for the rows shown: all three stay null when the no-argument constructor is used,
     * and reloadZatvaranjeStavki replaces them together.
     */
    Integer subjektId;
    Integer partnerId;
    String kontoId;
    
    /**
     * Starts as true; this class only stores it and exposes it through setIzRacuna and
     * getIzRacuna, so its meaning lives with the callers.
     */
    private boolean izRacuna = true;
    /**
     * Starts as false; like izRacuna, it is only stored and exposed here.
     */
    private boolean izZatvoreno = false;
    
    /**
     * The controls below are created and configured in initComponents; a numbered name tells
     * nothing, and only the attribute set on it there identifies a column.
     */
    private org.openswing.swing.table.columns.client.DateColumn dateColumn1;
    private org.openswing.swing.table.columns.client.DateColumn dateColumn2;
    private org.openswing.swing.table.columns.client.DateColumn dateColumn3;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn3;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn4;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn5;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.form.client.Form formStavke;
    private org.openswing.swing.client.GridControl gridStavkeRacun;
    private org.openswing.swing.client.GridControl gridStavkeUplata;
    private org.openswing.swing.client.GridControl gridVeza;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn4;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn5;
    private org.openswing.swing.table.columns.client.ButtonColumn istoRacun;
    private org.openswing.swing.table.columns.client.ButtonColumn istoUplata;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JButton knjige;
    private JButton knjizenje;
    private org.openswing.swing.table.columns.client.TextColumn kontoIdGrid;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelUneto;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.NavigatorBar navigatorBar3;
    private org.openswing.swing.table.columns.client.ButtonColumn obrisiZatvoreno;
    private org.openswing.swing.table.columns.client.DecimalColumn ostatakRacun;
    private org.openswing.swing.table.columns.client.DecimalColumn ostatakUplata;
    private org.openswing.swing.table.columns.client.IntegerColumn partnerRacun;
    private org.openswing.swing.table.columns.client.IntegerColumn partnerUplata;
    private JButton rasknjizenje;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    private org.openswing.swing.table.columns.client.TextColumn textColumn5;
    private org.openswing.swing.table.columns.client.TextColumn textColumn6;
    /**
     * Bound to the form attribute vrednostRacuna and disabled for view, edit and insert, so it
     * only displays a value supplied through the form.
     */
    private org.openswing.swing.client.NumericControl vrednostRacuna;
    private org.openswing.swing.client.NumericControl vrednostUplata;

    /**
     * Leaves subjektId, partnerId and kontoId null, but still builds all grids and controllers.
     */
    public ZatvaranjeStavki() {
        
        jBint();
    }

    /**
     * Stores the context before jBint runs, so it is already set when the grids and controllers
     * are wired up; the three values are also written to standard output.
     */
    public ZatvaranjeStavki(Integer subjektId, String kontoId, Integer partnerId) {
        this.subjektId = subjektId;
        this.partnerId = partnerId;
        this.kontoId = kontoId;
        
        System.out.println(subjektId);
        System.out.println(partnerId);
        System.out.println(kontoId);

        jBint();
    }

    /**
     * Switches the panel to another context without rebuilding it. The invoice and payment grids
     * are cleared and reloaded for the new values. gridVeza is only cleared: autoLoadData is off
     * for it, so it stays empty until its reload button or the knjige action reloads it.
     */
    public void reloadZatvaranjeStavki(Integer subjektId, String kontoId, Integer partnerId) {
        this.subjektId = subjektId;
        this.partnerId = partnerId;
        this.kontoId = kontoId;

        System.out.println(subjektId);
        System.out.println(partnerId);
        System.out.println(kontoId);
        
        gridStavkeRacun.clearData();
        gridStavkeUplata.clearData();
        gridVeza.clearData();
        gridStavkeRacun.reloadData();
        gridStavkeUplata.reloadData();
        
    }
    
/**
 * Wires the controllers to the controls made by initComponents, which must come first because
 * every grid, column and form used here is null until then. The three grid blocks follow one
 * pattern: the controller as data source, read-only mode, and one locked bottom row fed by a
 * totals method and painted by a small inline GridController.
 */
private void jBint() {
        
        initComponents();
        
        gridController = new ZatvaranjeStavkiGridController(this);
        // The controller serves as both event handler and data locator, so the grid asks it for
        // rows on each load.
        gridStavkeRacun.setController(gridController);
        gridStavkeRacun.setGridDataLocator(gridController);  
        // Sorting is applied to the rows already loaded instead of being bound to a new load.
        gridStavkeRacun.setOrderWithLoadData(false);
        // Read-only mode keeps cell editing off; the button columns still respond because
        // initComponents enables them for read-only mode.
        gridStavkeRacun.setMode(Consts.READONLY);
        // Reserves one row pinned below the data for the totals.
        gridStavkeRacun.setLockedRowsOnBottom(1);
        // The pinned row ignores all paging, filter and sort arguments and always gets the single
        // totals row computed from the rows currently in the model.
        gridStavkeRacun.setBottomGridDataLocator(new GridDataLocator() {          
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                
                ArrayList rows = getTotalsVrednostStavke();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        // Inline controller used only for the pinned row, so data rows keep their normal look.
        gridStavkeRacun.setBottomGridController(new org.openswing.swing.table.client.GridController() {
            // Grey 220,220,220 on every cell of the pinned row sets it apart from data rows.
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220,220,220);
            }
            // Bolding keeps the default font's name and size, so only the weight changes.
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                
                // Only the label column opisKnjizenja and the three amount columns are bolded; any
                // other attribute gets null back.
                if (!attributeName.equals("opisKnjizenja") && !attributeName.equals("duguje") && !attributeName.equals("potrazuje") && !attributeName.equals("ostatak") )
                    return null;
                
                return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
            }
        });
                
        // Lets the user select several rows at once, including non-adjacent ones.
        gridStavkeRacun.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        
        // The payment grid repeats the invoice grid setup with its own controller and totals
        // method; its pinned row bolds the same four attributes.
        gridControllerUplata = new ZatvaranjeStavkiUplateGridController(this);
        gridStavkeUplata.setController(gridControllerUplata);
        gridStavkeUplata.setGridDataLocator(gridControllerUplata);  
        gridStavkeUplata.setOrderWithLoadData(false);
        gridStavkeUplata.setMode(Consts.READONLY);
        gridStavkeUplata.setLockedRowsOnBottom(1);
        gridStavkeUplata.setBottomGridDataLocator(new GridDataLocator() {          
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                
                ArrayList rows = getTotalsVrednostUplate();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        gridStavkeUplata.setBottomGridController(new org.openswing.swing.table.client.GridController() {
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220,220,220);
            }
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                
                if (!attributeName.equals("opisKnjizenja") && !attributeName.equals("duguje") && !attributeName.equals("potrazuje") && !attributeName.equals("ostatak") )
                    return null;
                
                return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
            }
        });
        gridStavkeUplata.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        
        
        
        // The link grid follows the same pattern, but its totals row holds only iznos.
        gridControllerZatvoreno = new ZatvorenoGridController(this);
        gridVeza.setController(gridControllerZatvoreno);
        gridVeza.setGridDataLocator(gridControllerZatvoreno);  
        gridVeza.setOrderWithLoadData(false);
        gridVeza.setMode(Consts.READONLY);
        gridVeza.setLockedRowsOnBottom(1);
        gridVeza.setBottomGridDataLocator(new GridDataLocator() {          
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                
                ArrayList rows = getTotalsVrednostZatvoreno();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        gridVeza.setBottomGridController(new org.openswing.swing.table.client.GridController() {
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220,220,220);
            }
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                
                // In gridVeza only iznos is bolded, matching the single value its totals row sets.
                if (!attributeName.equals("iznos"))
                    return null;
                
                return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
            }
        });
        
       
        // The form controller receives this panel, like the grid controllers do.
        formController = new ZatvaranjeStavkiFormController(this);
        formStavke.setFormController(formController);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                
            }
        });
        
    }

    public Form getFormStavke() {
        return formStavke;
    }

    public NumericControl getVrednostRacuna() {
        return vrednostRacuna;
    }
    
    /**
     * Context getters return whatever a constructor or reloadZatvaranjeStavki last set, which may
     * be null.
     */
    public Integer getSubjektId() {
        return subjektId;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public String getKontoId() {
        return kontoId;
    }

    public NumericControl getVrednostUplata() {
        return vrednostUplata;
    }

    /**
     * Returns the invoice grid gridStavkeRacun despite the generic name.
     */
    public GridControl getGridStavke() {
        return gridStavkeRacun;
    }
    
    public GridControl getGridStavkeUplata() {
        return gridStavkeUplata;
    }
    
    public GridControl getGridVeza() {
        return gridVeza;
    }
    
    /**
     * Exposes the link-grid controller only as GridController, so a caller needing
     * ZatvorenoGridController methods has to cast.
     */
    public GridController getZatvorenoCont() {
        return gridControllerZatvoreno;
    }
    
    /**
     * The setters only store the flag; nothing in this class reacts to a change.
     */
    public void setIzRacuna(boolean izRacuna) {
        this.izRacuna = izRacuna;
    }
    public boolean getIzRacuna() {
        return izRacuna;
    }
    
    public void setIzZatvoreno(boolean izZatvoreno) {
        this.izZatvoreno = izZatvoreno;
    }
    public boolean getIzZatvoreno() {
        return izZatvoreno;
    }
    
    /**
     * Creates every control, then sets up the three grids column by column, the amount form, the
     * action buttons and finally the GroupLayout. Column names are OpenSwing attribute names and
     * must match properties of the value-object class set on each grid; the header text is what
     * the user sees.
     */
    private void initComponents()
    {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        reloadButton3 = new ReloadButton();
        navigatorBar3 = new NavigatorBar();
        gridStavkeRacun = new GridControl();
        integerColumn1 = new IntegerColumn();
        kontoIdGrid = new TextColumn();
        partnerRacun = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        dateColumn1 = new DateColumn();
        dateColumn2 = new DateColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        istoRacun = new ButtonColumn();
        ostatakRacun = new DecimalColumn();
        formStavke = new Form();
        vrednostRacuna = new NumericControl();
        vrednostUplata = new NumericControl();
        labelControl1 = new LabelControl();
        labelUneto = new LabelControl();
        jPanel2 = new JPanel();
        knjizenje = new JButton();
        rasknjizenje = new JButton();
        knjige = new JButton();
        gridStavkeUplata = new GridControl();
        integerColumn2 = new IntegerColumn();
        textColumn6 = new TextColumn();
        partnerUplata = new IntegerColumn();
        textColumn3 = new TextColumn();
        textColumn4 = new TextColumn();
        dateColumn3 = new DateColumn();
        decimalColumn3 = new DecimalColumn();
        decimalColumn4 = new DecimalColumn();
        istoUplata = new ButtonColumn();
        ostatakUplata = new DecimalColumn();
        gridVeza = new GridControl();
        textColumn5 = new TextColumn();
        integerColumn3 = new IntegerColumn();
        integerColumn4 = new IntegerColumn();
        obrisiZatvoreno = new ButtonColumn();
        decimalColumn5 = new DecimalColumn();
        integerColumn5 = new IntegerColumn();
        jPanel3 = new JPanel();
        reloadButton2 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        navigatorBar2 = new NavigatorBar();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();

        // Toolbar for the grids: the invoice grid's reload button and navigator bar come first,
        // then the payment grid's, with no gaps between them.
        jPanel1.setLayout(new FlowLayout( FlowLayout.LEFT, 0, 0));

        // Besides serving as the grid's reload button, reloadButton1 gets this listener, which
        // clears the invoice grid before reloading it; reloadButton3 gets no such extra listener.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);

        jPanel1.add(navigatorBar1);
        jPanel1.add(reloadButton3);
        jPanel1.add(navigatorBar3);

        gridStavkeRacun.setNavBar(navigatorBar1);
        gridStavkeRacun.setReloadButton(reloadButton1);
        // Rows loaded into this grid are instances of this class, and getTotalsVrednostStavke
        // casts them to it.
        gridStavkeRacun.setValueObjectClassName("org.alrorex.VOObjekti.gk.ZatvaranjeStavkiRacunGridVO");

        // Hidden key columns keep knjigeGlavnaId, kontoId and partneriId in each row's value
        // object without showing them.
        integerColumn1.setColumnName("knjigeGlavnaId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(integerColumn1, null);

        kontoIdGrid.setColumnName("kontoId");
        kontoIdGrid.setColumnVisible(false);
        kontoIdGrid.setHeaderColumnName("idKon");
        gridStavkeRacun.getColumnContainer().add(kontoIdGrid, null);

        partnerRacun.setColumnName("partneriId");
        partnerRacun.setColumnVisible(false);
        partnerRacun.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(partnerRacun, null);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("brojRacuna");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Račun");
        gridStavkeRacun.getColumnContainer().add(textColumn1, null);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("opisKnjizenja");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Opis računa");
        gridStavkeRacun.getColumnContainer().add(textColumn2, null);

        dateColumn1.setColumnFilterable(true);
        dateColumn1.setColumnName("dpo");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setHeaderColumnName("Dpo");
        dateColumn1.setPreferredWidth(80);
        gridStavkeRacun.getColumnContainer().add(dateColumn1, null);

        dateColumn2.setColumnFilterable(true);
        dateColumn2.setColumnName("valuta");
        dateColumn2.setColumnSortable(true);
        dateColumn2.setHeaderColumnName("Valuta");
        dateColumn2.setPreferredWidth(80);
        gridStavkeRacun.getColumnContainer().add(dateColumn2, null);

        // duguje and potrazuje show two decimals with digit grouping; ostatak and the payment
        // grid's amount columns repeat these settings.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("duguje");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Duguje");
        gridStavkeRacun.getColumnContainer().add(decimalColumn1, null);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("potrazuje");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Potražuje");
        gridStavkeRacun.getColumnContainer().add(decimalColumn2, null);

        // Per-row button column bound to attribute pregled. setEnableInReadOnlyMode is needed
        // because the grid runs in READONLY mode, and clicks go to istoRacunActionPerformed.
        istoRacun.setColumnName("pregled");
        istoRacun.setEnableInReadOnlyMode(true);
        istoRacun.setHeaderColumnName("Isto");
        istoRacun.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/right_16x16.gif")));
        istoRacun.setPreferredWidth(30);
        istoRacun.setText("");
        istoRacun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                istoRacunActionPerformed(evt);
            }
        });
        gridStavkeRacun.getColumnContainer().add(istoRacun, null);

        // ostatak is summed into the pinned row together with duguje and potrazuje.
        ostatakRacun.setColumnFilterable(true);
        ostatakRacun.setColumnName("ostatak");
        ostatakRacun.setColumnSortable(true);
        ostatakRacun.setDecimals(2);
        ostatakRacun.setGrouping(true);
        ostatakRacun.setHeaderColumnName("Ostatak");
        gridStavkeRacun.getColumnContainer().add(ostatakRacun, null);

        // The form binds to this value-object class; its two numeric controls name the attributes
        // vrednostRacuna and vrednostUplata.
        formStavke.setVOClassName("org.alrorex.VOObjekti.pk1.IznosRacunUplataVO");
        formStavke.setLayout(new GridBagLayout());

        vrednostRacuna.setAttributeName("vrednostRacuna");
        vrednostRacuna.setDecimals(2);
        vrednostRacuna.setEnabled(false);
        vrednostRacuna.setEnabledOnEdit(false);
        vrednostRacuna.setEnabledOnInsert(false);
        vrednostRacuna.setGrouping(true);
        // Grid-bag cells put the labels in column 0, anchored to the line end, and the amounts in
        // column 1, anchored north-west; row 0 is Računi and row 1 is Uplate.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formStavke.add((vrednostRacuna), gridBagConstraints);

        vrednostUplata.setAttributeName("vrednostUplata");
        vrednostUplata.setDecimals(2);
        vrednostUplata.setEnabled(false);
        vrednostUplata.setEnabledOnEdit(false);
        vrednostUplata.setEnabledOnInsert(false);
        vrednostUplata.setGrouping(true);
        // Only this amount gets an explicit lower bound, -2,147,483,647, so it can show negative
        // values down to that limit; vrednostRacuna keeps the control's default minimum.
        vrednostUplata.setMinValue(-2.147483647E9);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formStavke.add((vrednostUplata), gridBagConstraints);

        labelControl1.setLabel("Uplate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formStavke.add((labelControl1), gridBagConstraints);

        labelUneto.setLabel("Računi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formStavke.add((labelUneto), gridBagConstraints);

        // Action buttons, each fixed at 32 by 32 pixels with no margin so the icon fills it.
        jPanel2.setLayout(new FlowLayout( FlowLayout.LEFT, 0, 0));

        knjizenje.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/197.gif")));
        knjizenje.setToolTipText("<html>Zatvori<br>\nselektovane račune<br>\nselektovanim uplatama</html>");
        knjizenje.setMargin(new Insets(0, 0, 0, 0));
        knjizenje.setMaximumSize(new Dimension(32, 32));
        knjizenje.setMinimumSize(new Dimension(32, 32));
        knjizenje.setPreferredSize(new Dimension(32, 32));
        // The handler calls the controller's zatvoriSelektovano directly, with no confirmation
        // dialog.
        knjizenje.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                knjizenjeActionPerformed(evt);
            }
        });
        jPanel2.add(knjizenje);

        rasknjizenje.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/2.png")));
        rasknjizenje.setToolTipText("<html>Poništenje zatvaranja<br>\notvori sve račune</html>");
        rasknjizenje.setMargin(new Insets(0, 0, 0, 0));
        rasknjizenje.setMaximumSize(new Dimension(32, 32));
        rasknjizenje.setMinimumSize(new Dimension(32, 32));
        rasknjizenje.setPreferredSize(new Dimension(32, 32));
        // Opens a four-way choice dialog; see rasknjizenjeActionPerformed for how each choice is
        // handled.
        rasknjizenje.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rasknjizenjeActionPerformed(evt);
            }
        });
        jPanel2.add(rasknjizenje);

        knjige.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Zatvoreno.gif")));
        knjige.setToolTipText("<html>Zatvori sve stavke<br>\npo starijoj<br>\nvaluti</html>");
        knjige.setMargin(new Insets(0, 0, 0, 0));
        knjige.setMaximumSize(new Dimension(32, 32));
        knjige.setMinimumSize(new Dimension(32, 32));
        knjige.setPreferredSize(new Dimension(32, 32));
        knjige.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                knjigeActionPerformed(evt);
            }
        });
        jPanel2.add(knjige);

        // The payment grid mirrors the invoice grid, except that it has one date column, datum, in
        // place of dpo and valuta, and its opisKnjizenja column is wider at 180.
        gridStavkeUplata.setNavBar(navigatorBar3);
        gridStavkeUplata.setReloadButton(reloadButton3);
        gridStavkeUplata.setValueObjectClassName("org.alrorex.VOObjekti.gk.ZatvaranjeStavkiUplataGridVO");

        integerColumn2.setColumnName("knjigeGlavnaId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setPreferredWidth(50);
        gridStavkeUplata.getColumnContainer().add(integerColumn2, null);

        textColumn6.setColumnName("kontoId");
        textColumn6.setColumnVisible(false);
        textColumn6.setHeaderColumnName("idKon");
        gridStavkeUplata.getColumnContainer().add(textColumn6, null);

        partnerUplata.setColumnName("partneriId");
        partnerUplata.setColumnVisible(false);
        partnerUplata.setPreferredWidth(50);
        gridStavkeUplata.getColumnContainer().add(partnerUplata, null);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("brojRacuna");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Uplata");
        gridStavkeUplata.getColumnContainer().add(textColumn3, null);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("opisKnjizenja");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Opis uplate");
        textColumn4.setPreferredWidth(180);
        gridStavkeUplata.getColumnContainer().add(textColumn4, null);

        dateColumn3.setColumnFilterable(true);
        dateColumn3.setColumnName("datum");
        dateColumn3.setColumnSortable(true);
        dateColumn3.setHeaderColumnName("Datum");
        dateColumn3.setPreferredWidth(80);
        gridStavkeUplata.getColumnContainer().add(dateColumn3, null);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("duguje");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(2);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Duguje");
        gridStavkeUplata.getColumnContainer().add(decimalColumn3, null);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("potrazuje");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Potražuje");
        gridStavkeUplata.getColumnContainer().add(decimalColumn4, null);

        istoUplata.setColumnName("pregled");
        istoUplata.setEnableInReadOnlyMode(true);
        istoUplata.setHeaderColumnName("Isto");
        istoUplata.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/right_16x16.gif")));
        istoUplata.setPreferredWidth(30);
        istoUplata.setText("");
        istoUplata.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                istoUplataActionPerformed(evt);
            }
        });
        gridStavkeUplata.getColumnContainer().add(istoUplata, null);

        ostatakUplata.setColumnFilterable(true);
        ostatakUplata.setColumnName("ostatak");
        ostatakUplata.setColumnSortable(true);
        ostatakUplata.setDecimals(2);
        ostatakUplata.setGrouping(true);
        ostatakUplata.setHeaderColumnName("Ostatak");
        gridStavkeUplata.getColumnContainer().add(ostatakUplata, null);

        // With autoLoadData off, gridVeza stays empty until reloadData is called, for example by
        // reloadButton2 or the knjige action.
        gridVeza.setAutoLoadData(false);
        // Registering deleteButton1 here is what gives obrisiZatvoreno a delete button to forward
        // its clicks to.
        gridVeza.setDeleteButton(deleteButton1);
        gridVeza.setNavBar(navigatorBar2);
        gridVeza.setReloadButton(reloadButton2);
        gridVeza.setValueObjectClassName("org.alrorex.VOObjekti.gk.ZatvorenoGridVO");

        // brojRacuna is the only visible text column; idRacun, idUplata and vezaRacuniUplateId
        // stay hidden in each row.
        textColumn5.setColumnName("brojRacuna");
        textColumn5.setHeaderColumnName("Računa-Uplata");
        gridVeza.getColumnContainer().add(textColumn5, null);

        integerColumn3.setColumnName("idRacun");
        integerColumn3.setColumnVisible(false);
        integerColumn3.setPreferredWidth(70);
        gridVeza.getColumnContainer().add(integerColumn3, null);

        integerColumn4.setColumnName("idUplata");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setPreferredWidth(70);
        gridVeza.getColumnContainer().add(integerColumn4, null);

        // Per-row delete button, enabled in read-only mode like the Isto columns.
        obrisiZatvoreno.setColumnName("razvezi");
        obrisiZatvoreno.setEnableInReadOnlyMode(true);
        obrisiZatvoreno.setHeaderColumnName("Briši");
        obrisiZatvoreno.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/cancel.gif")));
        obrisiZatvoreno.setPreferredWidth(30);
        obrisiZatvoreno.setText("");
        obrisiZatvoreno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                obrisiZatvorenoActionPerformed(evt);
            }
        });
        gridVeza.getColumnContainer().add(obrisiZatvoreno, null);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("iznos");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Iznos");
        gridVeza.getColumnContainer().add(decimalColumn5, null);

        integerColumn5.setColumnName("vezaRacuniUplateId");
        integerColumn5.setColumnVisible(false);
        gridVeza.getColumnContainer().add(integerColumn5, null);

        jPanel3.setLayout(new FlowLayout( FlowLayout.LEFT, 0, 0));

        // Like reloadButton1, this listener clears gridVeza before reloading it.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel3.add(reloadButton2);

        jPanel3.add(deleteButton1);
        jPanel3.add(navigatorBar2);

        // jButton1, jButton2 and jButton3 are not put into a panel; the GroupLayout places them
        // directly, with 1 and 2 side by side above 3.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/calc.gif")));
        jButton1.setToolTipText("<html>Izjednači ostatke<br>\ngornja tabela</html>\n");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/calc.gif")));
        jButton2.setToolTipText("<html>Izjednači ostatke<br>\ndonja tabela</html>\n");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/calc.gif")));
        jButton3.setToolTipText("<html>Filtriraj preglede<br>\ngornje i donje tabele<br>\npo ostatku</html>\n");
        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // Horizontally, the invoice and payment grids share a 723-pixel column with gridVeza at
        // 270 pixels to their right, and the toolbar row runs above them with zero gaps between
        // its parts.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(gridStavkeRacun, GroupLayout.PREFERRED_SIZE, 723, GroupLayout.PREFERRED_SIZE)
                            .addComponent(gridStavkeUplata, GroupLayout.PREFERRED_SIZE, 723, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)
                        .addComponent(gridVeza, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(formStavke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jButton3)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jButton1)
                                .addGap(0, 0, 0)
                                .addComponent(jButton2)))
                        .addGap(0, 0, 0)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically, the invoice and payment grids prefer 145 and 146 pixels and gridVeza prefers
        // 291, their sum, so the side grid lines up with the stacked pair; all three can grow up
        // to Short.MAX_VALUE.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(formStavke, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel1, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel3, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jButton1)
                            .addComponent(jButton2))
                        .addGap(0, 0, 0)
                        .addComponent(jButton3)))
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(gridStavkeRacun, GroupLayout.DEFAULT_SIZE, 145, Short.MAX_VALUE)
                        .addGap(0, 0, 0)
                        .addComponent(gridStavkeUplata, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE))
                    .addComponent(gridVeza, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE))
                )
        );
}

/**
 * showOptionDialog returns the index of the chosen label: 0 is Računi, 1 is Uplate and 2 is Oba.
 * Prekini gives 3 and closing the dialog gives CLOSED_OPTION (-1); neither has a case, so both do
 * nothing.
 */
private void rasknjizenjeActionPerformed(ActionEvent evt) {
        Object[] options = {"Računi", "Uplate", "Oba", "Prekini"};
        int izbor = JOptionPane.showOptionDialog(this,
                "Da li otvarate stavke ?",
                "Otvaranje stavki",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[3]);

        switch (izbor) {
            case 0:
                // The wait dialog covers the controller call and the reload. Both grids are
                // cleared and reloaded after any choice, even when only one controller was called.
                WaitDialog.setPoruka("Poništavam zatvaranje");
                WaitDialog.showDialog();
                gridController.otvoriRacune();
                gridStavkeRacun.clearData();
                gridStavkeUplata.clearData();
                gridStavkeRacun.reloadData();
                gridStavkeUplata.reloadData();
                WaitDialog.hideDialog();
                break;
            case 1:
                WaitDialog.setPoruka("Poništavam zatvaranje");
                WaitDialog.showDialog();
                gridControllerUplata.otvoriUplate();
                gridStavkeRacun.clearData();
                gridStavkeUplata.clearData();
                gridStavkeRacun.reloadData();
                gridStavkeUplata.reloadData();
                WaitDialog.hideDialog();
                break;
            // Oba runs the invoice call before the payment call, then reloads both grids once.
            case 2:
                WaitDialog.setPoruka("Poništavam zatvaranje");
                WaitDialog.showDialog();
                gridController.otvoriRacune();
                gridControllerUplata.otvoriUplate();
                gridStavkeRacun.clearData();
                gridStavkeUplata.clearData();
                gridStavkeRacun.reloadData();
                gridStavkeUplata.reloadData();
                WaitDialog.hideDialog();
                break;
        }

    }

/**
 * The OpenSwing confirm result is compared with JOptionPane.OK_OPTION, which has the same value,
 * 0, as YES_OPTION, so the yes answer proceeds and any other answer returns.
 */
private void knjigeActionPerformed(ActionEvent evt) {
    int izbor = OptionPane.showConfirmDialog(this,
        "Da li zatvarate stavke po valuti ?",
        "Zatvaranje po valuti",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.INFORMATION_MESSAGE) ;
    if (izbor==JOptionPane.OK_OPTION) {
        WaitDialog.setPoruka("Zatvaranje po valuti");
        WaitDialog.showDialog();
        // gridVeza is cleared and reloaded before zatvoriPoValuti runs; the invoice and payment
        // grids are not reloaded here.
        gridVeza.clearData();
        gridVeza.reloadData();
        gridController.zatvoriPoValuti();
        WaitDialog.hideDialog();
    }
}

private void knjizenjeActionPerformed(ActionEvent evt) {
    gridController.zatvoriSelektovano();
}

    /**
     * Forwards the row button to the delete button registered with gridVeza, so the per-row Briši
     * column goes through the grid's own delete flow.
     */
    private void obrisiZatvorenoActionPerformed(ActionEvent evt) {
    gridVeza.getDeleteButton().doClick();    
}

/**
 * Row button handler; no row index is passed from here, only the call to izjednaciOstatak.
 */
private void istoRacunActionPerformed(ActionEvent evt) {
    gridController.izjednaciOstatak();
}

/**
 * Same pass-through for the payment grid's Isto column.
 */
private void istoUplataActionPerformed(ActionEvent evt) {
    gridControllerUplata.izjednaciOstatak();
}

/**
 * Beeps, then asks with Ne as the default. Only index 0, the Da button, which equals YES_OPTION,
 * calls izjednaciOstatakVise; Ne (1) or closing the dialog (-1) does nothing.
 */
private void jButton1ActionPerformed(ActionEvent evt) {
    java.awt.Toolkit.getDefaultToolkit().beep();
    Object[] options = {"Da", "Ne"};
    int izbor = JOptionPane.showOptionDialog(this,
        "Da li izjednačavate ostatak\nna svim stavkama računa ?",
        "Izjednačavanje ostatka računa",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null,
        options,
        options[1]);

    if (izbor==JOptionPane.YES_OPTION) {
        gridController.izjednaciOstatakVise();
    }
}

/**
 * Same confirmation as jButton1, but it calls the payment grid's controller.
 */
private void jButton2ActionPerformed(ActionEvent evt) {
    java.awt.Toolkit.getDefaultToolkit().beep();
    Object[] options = {"Da", "Ne"};
    int izbor = JOptionPane.showOptionDialog(this,
        "Da li izjednačavate ostatak\nna svim stavkama uplata ?",
        "Izjednačavanje ostatka uplata",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null,
        options,
        options[1]);

    if (izbor==JOptionPane.YES_OPTION) {
        gridControllerUplata.izjednaciOstatakVise();
    }
}

/**
 * Sets a filter mode on both controllers, then reloads. For choice 0 (Računi), the invoice mode is
 * 0, the payment mode 3, and only the invoice grid reloads. For choice 1 (Uplate), the invoice
 * mode is 3, the payment mode 1, and only the payment grid reloads. For choice 2 (Oba), both modes
 * are 2 and both grids reload.
 */
private void jButton3ActionPerformed(ActionEvent evt) {
    java.awt.Toolkit.getDefaultToolkit().beep();
    Object[] options = {"Računi", "Uplate","Oba","Poništi"};
    int izbor = JOptionPane.showOptionDialog(this,
        "Filtriranje ostatka\ngornja i donja tabela ?",
        "Fisltriranje ostatka",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null,
        options,
        options[3]);

    // filter mode 3 shows all rows
    switch (izbor) {
    case 0:
        gridController.setFilterOstatak(0);
        // The payment controller's mode becomes 3 without reloading the payment grid, so its rows
        // follow the new mode only on its next load.
        gridControllerUplata.setFilterOstatak(3);
        gridStavkeRacun.clearData();
        gridStavkeRacun.reloadData();
        break;
    case 1:
        gridController.setFilterOstatak(3);
        gridControllerUplata.setFilterOstatak(1);
        gridStavkeUplata.clearData();
        gridStavkeUplata.reloadData();        
        break;
    case 2:
        gridController.setFilterOstatak(2);
        gridControllerUplata.setFilterOstatak(2);
        gridStavkeRacun.clearData();
        gridStavkeUplata.clearData();
        gridStavkeRacun.reloadData();
        gridStavkeUplata.reloadData();        
        break;
    // Poništi (3) and a closed dialog (-1) land here; they reset both controllers to 3 and reload
    // both grids.
    default:
        gridController.setFilterOstatak(3);
        gridControllerUplata.setFilterOstatak(3);
        gridStavkeRacun.clearData();
        gridStavkeUplata.clearData();
        gridStavkeRacun.reloadData();
        gridStavkeUplata.reloadData();        
        break;
    }
}

/**
 * Runs on reloadButton1 in addition to its role as the grid's reload button.
 */
private void reloadButton1ActionPerformed(ActionEvent evt) {
    gridStavkeRacun.clearData();
    gridStavkeRacun.reloadData();
}

private void reloadButton2ActionPerformed(ActionEvent evt) {
    gridVeza.clearData();
    gridVeza.reloadData();
}

/**
 * Builds the pinned totals row for the invoice grid by summing duguje, potrazuje and ostatak over
 * every row now in the table model, skipping nulls field by field. Example: rows with duguje
 * 100.00, null and 50.00 give 150.00. An empty grid still yields one row with zero totals, since
 * the sums start at BigDecimal(0).
 */
private ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new ArrayList();
        ZatvaranjeStavkiRacunGridVO vo = new ZatvaranjeStavkiRacunGridVO();
        // Ukupno goes into opisKnjizenja, one of the columns the pinned row's controller bolds.
        vo.setOpisKnjizenja("Ukupno");
        BigDecimal totalDuguje = new BigDecimal(0);
        BigDecimal totalPotrazuje = new BigDecimal(0);
        BigDecimal totalOstatak = new BigDecimal(0);
        for(int i=0;i<gridStavkeRacun.getVOListTableModel().getRowCount(); i++) {
            // The cast holds because the grid's value-object class is ZatvaranjeStavkiRacunGridVO.
            ZatvaranjeStavkiRacunGridVO testVO = (ZatvaranjeStavkiRacunGridVO)gridStavkeRacun.getVOListTableModel().getObjectForRow(i);
            if (testVO.getDuguje() != null)
                totalDuguje = totalDuguje.add(testVO.getDuguje());
            if (testVO.getPotrazuje() != null)
                totalPotrazuje = totalPotrazuje.add(testVO.getPotrazuje());
            if (testVO.getOstatak() != null)
                totalOstatak = totalOstatak.add(testVO.getOstatak());
        }
        vo.setDuguje(totalDuguje);
        vo.setPotrazuje(totalPotrazuje);
        vo.setOstatak(totalOstatak);
        rows.add(vo);
        return rows;    
}

/**
 * Same sums for the payment grid, with rows cast to ZatvaranjeStavkiUplataGridVO; it also yields
 * one zero row when the grid is empty.
 */
private ArrayList getTotalsVrednostUplate() {
        ArrayList rows = new ArrayList();
        ZatvaranjeStavkiUplataGridVO vo = new ZatvaranjeStavkiUplataGridVO();
        vo.setOpisKnjizenja("Ukupno");
        BigDecimal totalDuguje = new BigDecimal(0);
        BigDecimal totalPotrazuje = new BigDecimal(0);
        BigDecimal totalOstatak = new BigDecimal(0);
        for(int i=0;i<gridStavkeUplata.getVOListTableModel().getRowCount(); i++) {
            ZatvaranjeStavkiUplataGridVO testVO = (ZatvaranjeStavkiUplataGridVO)gridStavkeUplata.getVOListTableModel().getObjectForRow(i);
            if (testVO.getDuguje() != null)
                totalDuguje = totalDuguje.add(testVO.getDuguje());
            if (testVO.getPotrazuje() != null)
                totalPotrazuje = totalPotrazuje.add(testVO.getPotrazuje());
            if (testVO.getOstatak() != null)
                totalOstatak = totalOstatak.add(testVO.getOstatak());
        }
        vo.setDuguje(totalDuguje);
        vo.setPotrazuje(totalPotrazuje);
        vo.setOstatak(totalOstatak);
        rows.add(vo);
        return rows;    
}

/**
 * Totals row for gridVeza: only iznos is summed and set, with nulls skipped, and no label is
 * written. For example, iznos values 30.00 and 20.50 give 50.50, and no rows gives zero.
 */
private ArrayList getTotalsVrednostZatvoreno() {
        ArrayList rows = new ArrayList();
        ZatvorenoGridVO vo = new ZatvorenoGridVO();
        BigDecimal totalIznos = new BigDecimal(0);
        for(int i=0;i<gridVeza.getVOListTableModel().getRowCount(); i++) {
            ZatvorenoGridVO testVO = (ZatvorenoGridVO)gridVeza.getVOListTableModel().getObjectForRow(i);
            if (testVO.getIznos() != null)
                totalIznos = totalIznos.add(testVO.getIznos());
        }
        vo.setIznos(totalIznos);
        rows.add(vo);
        return rows;    
}    
}
