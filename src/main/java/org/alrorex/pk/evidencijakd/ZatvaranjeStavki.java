/*
 * Swing panel for matching the rows of one grid (gridStavkeRacun, upper) against those of a second
 * (gridStavkeUplata, lower), with a third grid (gridVeza, right) listing the resulting pairs. Each
 * grid gets its own controller, which also acts as its data locator, and a one-row locked footer
 * whose totals are summed here from the rows currently in that grid's model. Toolbar and row
 * buttons ask for confirmation where needed, then hand the action to one of the two item
 * controllers and clear and reload the affected grids so they show the new state. The controllers
 * receive this panel at construction and can reach the grids, the form and the subjektId,
 * partnerId and oznakaId values through the public getters. Construction must run initComponents
 * before any controller is attached, because the grid fields are null until then.
 */
package org.alrorex.pk.evidencijakd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;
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

public class ZatvaranjeStavki extends JPanel {
    /**
     * Controller and data locator for the upper grid; the confirm, reopen, level and filter
     * buttons mostly call methods on it.
     */
    ZatvaranjeStavkiGridController gridController = null;
    /**
     * Controller and data locator for the lower grid; it receives the same kinds of calls as
     * gridController, for the other side.
     */
    ZatvaranjeStavkiUplateGridController gridControllerUplata = null;
    /**
     * Controller and data locator for gridVeza; getZatvorenoCont exposes it only as a
     * GridController.
     */
    ZatvorenoGridController gridControllerZatvoreno = null;

    /**
     * Form controller for formStavke, the form that shows the two read-only totals vrednostRacuna
     * and vrednostUplata.
     */
    ZatvaranjeStavkiFormController formController = null;
    /**
     * The three ids stay null when the no-argument constructor is used; only the three-argument
     * constructor sets them.
     */
    Integer subjektId;
    Integer partnerId;
    Integer oznakaId;
    /**
     * Flag that starts true and is read and written only through getIzRacuna and setIzRacuna;
     * nothing else in this class reads it.
     */
    private boolean izRacuna=true;
    /**
     * Flag that starts false and, like izRacuna, is used only through its getter and setter.
     */
    private boolean izZatvoreno=false;

    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DateColumn dateColumn3;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn5;
    private DeleteButton deleteButton1;
    private Form formStavke;
    private GridControl gridStavkeRacun;
    private GridControl gridStavkeUplata;
    private GridControl gridVeza;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private IntegerColumn integerColumn5;
    private IntegerColumn integerColumn6;
    private IntegerColumn integerColumn7;
    private ButtonColumn istoRacun;
    private ButtonColumn istoUplata;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JButton knjige;
    private JButton knjizenje;
    private LabelControl labelControl1;
    private LabelControl labelUneto;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private ButtonColumn obrisiZatvoreno;
    private DecimalColumn ostatakRacun;
    private DecimalColumn ostatakUplata;
    private IntegerColumn partnerRacun;
    private IntegerColumn partnerUplata;
    private JButton rasknjizenje;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private NumericControl vrednostRacuna;
    private NumericControl vrednostUplata;


    /**
     * Builds the panel with subjektId, partnerId and oznakaId left null; the controllers then see
     * null through the getters.
     */
    public ZatvaranjeStavki() {
        jBint();
    }
    /**
     * The parameter order is subjektId, oznakaId, partnerId, so partnerId comes last; callers that
     * pass arguments in field order would swap the oznaka and partner ids.
     */
    public ZatvaranjeStavki(Integer subjektId, Integer oznakaId,
            Integer partnerId) {
        // The ids are assigned before jBint, so they already hold their values when the
        // controllers are created and handed this panel.
        this.subjektId=subjektId;
        this.partnerId=partnerId;
        this.oznakaId=oznakaId;
        jBint();
    }

    /**
     * Shared constructor body: it creates the components, then wires each of the three grids in
     * the same pattern (controller, data locator, read-only mode, a one-row totals footer with its
     * own locator and styling), and finally attaches the form controller.
     */
    private void jBint(){
        // Must come first, because every grid, column and form field used below is created here
        // and is null before this call.
        initComponents();

        // The same object serves as both controller and data locator, so row loading and grid
        // events for this grid go through one class.
        gridController = new ZatvaranjeStavkiGridController(this);
        gridStavkeRacun.setController(gridController);
        gridStavkeRacun.setGridDataLocator(gridController);
        // With ordering not tied to loading, changing the sort column does not start a new load
        // through the data locator.
        gridStavkeRacun.setOrderWithLoadData(false);
        // Read-only mode blocks cell editing. The button columns still work only because
        // initComponents sets enableInReadOnlyMode on them.
        gridStavkeRacun.setMode(Consts.READONLY);
        // Reserves one row at the bottom of the grid; the bottom data locator below fills it with
        // the totals row.
        gridStavkeRacun.setLockedRowsOnBottom(1);
        // Footer locator that ignores every load parameter and returns the single row built by
        // getTotalsVrednostStavke. The totals therefore come from the rows already in the grid
        // model, not from a separate query.
        gridStavkeRacun.setBottomGridDataLocator(new GridDataLocator() {
          public Response loadData(int action,int startIndex,Map filteredColumns,
                                 ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams) {
              java.util.ArrayList rows = getTotalsVrednostStavke();
              // The footer always holds exactly one row, since the totals method always adds one
              // value object; its size, 1, is passed as the result length.
              return new VOListResponse(rows,true,rows.size());
          }
        });
        // Styles only the footer row: every cell gets the same grey background, which sets it
        // apart from data rows.
        gridStavkeRacun.setBottomGridController(new GridController() {
          public Color getBackgroundColor(int row,String attributedName,Object value) {
            return new Color(220,220,220);
          }

          // Bold is returned only for the label column and the three summed amount columns;
          // returning null for other columns leaves the grid's default font in place.
          public java.awt.Font getFont(int row, String attributeName, Object value, java.awt.Font defaultFont) {
                 if (attributeName.equals("opisKnjizenja") ||
                       attributeName.equals("duguje") ||
                       attributeName.equals("potrazuje") ||
                       attributeName.equals("ostatak"))
                return new java.awt.Font(defaultFont.getFontName(), java.awt.Font.BOLD,
                                         defaultFont.getSize());
        else
          return null;
      }
    });
    // Multiple-interval selection lets the user pick several non-adjacent rows, for example for
    // the knjizenje button.
    gridStavkeRacun.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);


        // The lower grid is wired exactly like the upper one; only the controller class and the
        // totals method differ.
        gridControllerUplata = new ZatvaranjeStavkiUplateGridController(this);
        gridStavkeUplata.setController(gridControllerUplata);
        gridStavkeUplata.setGridDataLocator(gridControllerUplata);
        gridStavkeUplata.setOrderWithLoadData(false);
        gridStavkeUplata.setMode(Consts.READONLY);
        gridStavkeUplata.setLockedRowsOnBottom(1);
        // Footer locator for the lower grid; it sums the lower grid's own model through
        // getTotalsVrednostUplate.
        gridStavkeUplata.setBottomGridDataLocator(new GridDataLocator() {
          public Response loadData(int action,int startIndex,Map filteredColumns,
                                 ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams) {
              java.util.ArrayList rows = getTotalsVrednostUplate();
              return new VOListResponse(rows,true,rows.size());
          }
        });
        gridStavkeUplata.setBottomGridController(new GridController() {
          public Color getBackgroundColor(int row,String attributedName,Object value) {
            return new Color(220,220,220);
          }

          // Same bold rule as the upper footer, because both item grids use the same attribute
          // names for label and amounts.
          public java.awt.Font getFont(int row, String attributeName, Object value, java.awt.Font defaultFont) {
                 if (attributeName.equals("opisKnjizenja") ||
                       attributeName.equals("duguje") ||
                       attributeName.equals("potrazuje") ||
                       attributeName.equals("ostatak"))
                return new java.awt.Font(defaultFont.getFontName(), java.awt.Font.BOLD,
                                         defaultFont.getSize());
        else
          return null;
      }
    });
    // Multiple selection on this grid too, so rows can be picked on both sides at once.
    gridStavkeUplata.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);


        //veza---------------------------------------------------------------------
        gridControllerZatvoreno = new ZatvorenoGridController(this);
        // The pairs grid follows the same pattern, but initComponents turned off its auto-load, so
        // it holds rows only after an explicit reloadData.
        gridVeza.setController(gridControllerZatvoreno);
        gridVeza.setGridDataLocator(gridControllerZatvoreno);
        gridVeza.setOrderWithLoadData(false);
        gridVeza.setMode(Consts.READONLY);
        gridVeza.setLockedRowsOnBottom(1);
        // Footer locator for the pairs grid; getTotalsVrednostZatvoreno sums only the iznos
        // column.
        gridVeza.setBottomGridDataLocator(new GridDataLocator() {
          public Response  loadData(int action,int startIndex,Map filteredColumns,
                                    ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams) {
              java.util.ArrayList rows = getTotalsVrednostZatvoreno();
              return new VOListResponse(rows,true,rows.size());
          }
        });
        gridVeza.setBottomGridController(new GridController() {
          public Color getBackgroundColor(int row,String attributedName,Object value) {
            return new Color(220,220,220);
          }

          // Only the iznos column is bold here, because that is the only value the pairs footer
          // fills in.
          public java.awt.Font getFont(int row, String attributeName, Object value, java.awt.Font defaultFont) {
                 if (attributeName.equals("iznos"))
                 return new java.awt.Font(defaultFont.getFontName(), java.awt.Font.BOLD,
                                          defaultFont.getSize());
            else
              return null;
          }
        });
    // Attached after the grids, so the form controller is created when the grid fields are already
    // set.
    formController = new ZatvaranjeStavkiFormController(this);
        formStavke.setFormController(formController);

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
      }
    });

    }

    /**
     * Returns the form holding vrednostRacuna and vrednostUplata; both fields are disabled in
     * every form mode, so their values are set only by code.
     */
    public Form getFormStavke() {
        return formStavke;
    }

    /**
     * Upper total field, in row 0 of formStavke next to labelUneto.
     */
    public NumericControl getVrednostRacuna() {
       return vrednostRacuna;
    }

    /**
     * Null unless the three-argument constructor was used.
     */
    public Integer getSubjektId() {
        return subjektId;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public Integer getOznakaId() {
        return oznakaId;
    }

    /**
     * Lower total field, in row 1 of formStavke next to labelControl1; unlike vrednostRacuna it
     * accepts negative values.
     */
    public NumericControl getVrednostUplata() {
       return vrednostUplata;
    }

    /**
     * Returns the upper grid; the getter name drops the Racun suffix of the field it returns.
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
     * Returns the pairs controller typed only as GridController, so callers see the OpenSwing grid
     * interface, not ZatvorenoGridController's own methods.
     */
    public GridController getZatvorenoCont() {
        return gridControllerZatvoreno;
    }

    /**
     * Setter and getter pair for izRacuna; this class never reads or changes the flag itself.
     */
    public void setIzRacuna(boolean izRacuna){
        this.izRacuna=izRacuna;
    }
    public boolean getIzRacuna(){
        return izRacuna;
    }
    /**
     * Setter and getter pair for izZatvoreno; this class never reads or changes the flag itself.
     */
    public void setIzZatvoreno(boolean izZatvoreno){
        this.izZatvoreno=izZatvoreno;
    }
    public boolean getIzZatvoreno(){
        return izZatvoreno;
    }

    /**
     * Builds and lays out every component. Column names must match property names of the value
     * object class given by name on each grid. Those classes are named in strings, so the names
     * are matched only when the grid runs, not when this compiles.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All components are created first; properties are set and children added afterwards.
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        reloadButton3 = new ReloadButton();
        navigatorBar3 = new NavigatorBar();
        gridStavkeRacun = new GridControl();
        integerColumn1 = new IntegerColumn();
        integerColumn6 = new IntegerColumn();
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
        jButton1 = new JButton();
        jButton3 = new JButton();
        jButton2 = new JButton();
        gridStavkeUplata = new GridControl();
        integerColumn2 = new IntegerColumn();
        integerColumn7 = new IntegerColumn();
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

        // Zero-gap left-aligned strip holding the reload and navigator controls of both item
        // grids, side by side.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Besides being the grid's reload button, reloadButton1 has this listener, which clears
        // and reloads the upper grid through reloadButton1ActionPerformed.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(navigatorBar1);

        jPanel1.add(reloadButton3);

        jPanel1.add(navigatorBar3);

        // Links the first navigator and reload button to the upper grid; navigatorBar3 and
        // reloadButton3 are linked to the lower grid later in this method.
        gridStavkeRacun.setNavBar(navigatorBar1);
        gridStavkeRacun.setReloadButton(reloadButton1);
        // Each grid row is an instance of this class, and getTotalsVrednostStavke casts rows to
        // it, so the two must agree.
        gridStavkeRacun.setValueObjectClassName("org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiRacunGridVO");

        // Identifier columns are added but hidden, so each row's ids are part of the grid without
        // taking screen space.
        integerColumn1.setColumnName("evidencijaId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(integerColumn1);

        integerColumn6.setColumnName("oznakaId");
        integerColumn6.setColumnVisible(false);
        integerColumn6.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(integerColumn6);

        partnerRacun.setColumnName("partneriId");
        partnerRacun.setColumnVisible(false);
        partnerRacun.setPreferredWidth(50);
        gridStavkeRacun.getColumnContainer().add(partnerRacun);

        // Visible columns appear in the order they are added here.
        textColumn1.setColumnName("brojRacuna");
        textColumn1.setHeaderColumnName("Račun");
        gridStavkeRacun.getColumnContainer().add(textColumn1);

        textColumn2.setColumnName("opisKnjizenja");
        textColumn2.setHeaderColumnName("Opis računa");
        gridStavkeRacun.getColumnContainer().add(textColumn2);

        dateColumn1.setColumnName("dpo");
        dateColumn1.setHeaderColumnName("Dpo");
        dateColumn1.setPreferredWidth(80);
        gridStavkeRacun.getColumnContainer().add(dateColumn1);

        dateColumn2.setColumnName("valuta");
        dateColumn2.setHeaderColumnName("Valuta");
        dateColumn2.setPreferredWidth(80);
        gridStavkeRacun.getColumnContainer().add(dateColumn2);

        // Amount columns are filterable and sortable and show two decimals with digit grouping;
        // the lower grid repeats these settings.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("duguje");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Duguje");
        gridStavkeRacun.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("potrazuje");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Potražuje");
        gridStavkeRacun.getColumnContainer().add(decimalColumn2);

        // Row button column that calls istoRacunActionPerformed. enableInReadOnlyMode is needed
        // because jBint puts the grid in READONLY mode, which would otherwise disable the button.
        istoRacun.setColumnName("pregled");
        istoRacun.setEnableInReadOnlyMode(true);
        istoRacun.setHeaderColumnName("Isto");
        // Icons are loaded from the classpath. If the resource is missing, getResource returns
        // null and ImageIcon's constructor throws, so the panel cannot be built.
        istoRacun.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/right_16x16.gif")));
        istoRacun.setPreferredWidth(30);
        istoRacun.setText("");
        istoRacun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                istoRacunActionPerformed(evt);
            }
        });

        gridStavkeRacun.getColumnContainer().add(istoRacun);

        // Remaining-balance column; its values are also what getTotalsVrednostStavke sums into the
        // footer's ostatak cell.
        ostatakRacun.setColumnFilterable(true);
        ostatakRacun.setColumnName("ostatak");
        ostatakRacun.setColumnSortable(true);
        ostatakRacun.setDecimals(2);
        ostatakRacun.setGrouping(true);
        ostatakRacun.setHeaderColumnName("Ostatak");
        gridStavkeRacun.getColumnContainer().add(ostatakRacun);

        // The form's value object class; the attribute names vrednostRacuna and vrednostUplata
        // below must be properties of it.
        formStavke.setVOClassName("org.alrorex.VOObjekti.pk1.IznosRacunUplataVO");
        formStavke.setLayout(new GridBagLayout());

        // Disabled generally, on edit and on insert, so the value can never be typed in, only
        // shown.
        vrednostRacuna.setAttributeName("vrednostRacuna");
        vrednostRacuna.setDecimals(2);
        vrednostRacuna.setEnabled(false);
        vrednostRacuna.setEnabledOnEdit(false);
        vrednostRacuna.setEnabledOnInsert(false);
        vrednostRacuna.setGrouping(true);
        // formStavke is a two-column grid: labels at gridx 0, right-aligned, and values at gridx
        // 1, with row 0 for vrednostRacuna and row 1 for vrednostUplata.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formStavke.add(vrednostRacuna, gridBagConstraints1);

        vrednostUplata.setAttributeName("vrednostUplata");
        vrednostUplata.setDecimals(2);
        vrednostUplata.setEnabled(false);
        vrednostUplata.setEnabledOnEdit(false);
        vrednostUplata.setEnabledOnInsert(false);
        vrednostUplata.setGrouping(true);
        // Lowers the field's minimum to -2,147,483,647 so negative totals can be shown;
        // vrednostRacuna gets no such bound.
        vrednostUplata.setMinValue(-2.147483647E9);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formStavke.add(vrednostUplata, gridBagConstraints1);

        // Label text comes from the NetBeans resource bundle of this class's package; a missing
        // key makes NbBundle throw when the panel is built.
        labelControl1.setText(NbBundle.getMessage(ZatvaranjeStavki.class, "ZatvaranjeStavki.labelControl1.text")); // NOI18N
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formStavke.add(labelControl1, gridBagConstraints1);

        labelUneto.setText(NbBundle.getMessage(ZatvaranjeStavki.class, "ZatvaranjeStavki.labelUneto.text")); // NOI18N
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formStavke.add(labelUneto, gridBagConstraints1);

        // Toolbar grid: knjizenje, rasknjizenje and knjige each span both rows in columns 0 to 2;
        // column 3 holds jButton1 above jButton3, and column 4 holds jButton2 in the top row.
        jPanel2.setLayout(new GridBagLayout());

        // Fixed 32x32 action button that closes the selected rows through
        // knjizenjeActionPerformed, with no confirmation dialog.
        knjizenje.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/197.gif")));
        knjizenje.setToolTipText("<html>Zatvori<br>\nselektovane račune<br>\nselektovanim uplatama</html>");
        knjizenje.setMargin(new Insets(0, 0, 0, 0));
        knjizenje.setMaximumSize(new Dimension(32, 32));
        knjizenje.setMinimumSize(new Dimension(32, 32));
        knjizenje.setPreferredSize(new Dimension(32, 32));
        knjizenje.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            knjizenjeActionPerformed(evt);
        }
        });


        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // Spanning two rows makes the large button as tall as the stacked pair of small buttons in
        // column 3.
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(knjizenje, gridBagConstraints1);


        // Reopen button; its handler asks which side to reopen before calling any controller.
        rasknjizenje.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/2.png")));

        
        rasknjizenje.setToolTipText("<html>Poništenje zatvaranja<br>\notvori sve račune</html>");

        rasknjizenje.setMargin(new Insets(0, 0, 0, 0));
        rasknjizenje.setMaximumSize(new Dimension(32, 32));
        rasknjizenje.setMinimumSize(new Dimension(32, 32));
        rasknjizenje.setPreferredSize(new Dimension(32, 32));

        rasknjizenje.addActionListener(new ActionListener() {
    
            public void actionPerformed(ActionEvent evt) {
                rasknjizenjeActionPerformed(evt);
            }
        });


        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(rasknjizenje, gridBagConstraints1);

        // Button that closes items by due date; its handler asks for confirmation first.
        knjige.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Zatvoreno.gif")));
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


        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(knjige, gridBagConstraints1);

        // Levels the remaining balance on all rows of the upper grid, after confirmation.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/calc.gif")));
        jButton1.setToolTipText("<html>Izjednači ostatke<br>\ngornja tabela</html>\n");

        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
    
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });


        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jButton1, gridBagConstraints1);

        // Opens the remaining-balance filter dialog, which can affect both grids.
        jButton3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/calc.gif")));
        jButton3.setToolTipText("<html>Filtriraj preglede<br>\ngornje i donje tabele<br>\npo ostatku</html>\n");

        jButton3.setMargin(new Insets(0, 0, 0, 0));
        jButton3.addActionListener(new ActionListener() {
    
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });


        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jButton3, gridBagConstraints1);

        // Levels the remaining balance on all rows of the lower grid, after confirmation.
        jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/calc.gif")));
        jButton2.setToolTipText("<html>Izjednači ostatke<br>\ndonja tabela</html>\n");

        jButton2.setMargin(new Insets(0, 0, 0, 0));
        jButton2.addActionListener(new ActionListener() {
    
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });


        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jButton2, gridBagConstraints1);

        // The lower grid's navigator and reload button sit in jPanel1 next to the upper grid's;
        // reloadButton3 gets no extra listener.
        gridStavkeUplata.setNavBar(navigatorBar3);
        gridStavkeUplata.setReloadButton(reloadButton3);
        // Rows are instances of this class, matching the cast in getTotalsVrednostUplate.
        gridStavkeUplata.setValueObjectClassName("org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiUplataGridVO");

        integerColumn2.setColumnName("evidencijaId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setPreferredWidth(50);
        gridStavkeUplata.getColumnContainer().add(integerColumn2);

        integerColumn7.setColumnName("oznakaId");
        integerColumn7.setColumnVisible(false);
        integerColumn7.setPreferredWidth(50);
        gridStavkeUplata.getColumnContainer().add(integerColumn7);

        partnerUplata.setColumnName("partneriId");
        partnerUplata.setColumnVisible(false);
        partnerUplata.setPreferredWidth(50);
        gridStavkeUplata.getColumnContainer().add(partnerUplata);

        textColumn3.setColumnName("brojRacuna");
        textColumn3.setHeaderColumnName("Uplata");
        gridStavkeUplata.getColumnContainer().add(textColumn3);

        textColumn4.setColumnName("opisKnjizenja");
        textColumn4.setHeaderColumnName("Opis uplate");
        textColumn4.setPreferredWidth(180);
        gridStavkeUplata.getColumnContainer().add(textColumn4);

        // The lower grid shows a single datum column where the upper grid has dpo and valuta.
        dateColumn3.setColumnName("datum");
        dateColumn3.setHeaderColumnName("Datum");
        dateColumn3.setPreferredWidth(80);
        gridStavkeUplata.getColumnContainer().add(dateColumn3);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("duguje");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(2);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Duguje");
        gridStavkeUplata.getColumnContainer().add(decimalColumn3);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("potrazuje");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Potražuje");
        gridStavkeUplata.getColumnContainer().add(decimalColumn4);

        // Same read-only-enabled row button as in the upper grid, calling the lower controller
        // through istoUplataActionPerformed.
        istoUplata.setColumnName("pregled");
        istoUplata.setEnableInReadOnlyMode(true);
        istoUplata.setHeaderColumnName("Isto");
        istoUplata.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/right_16x16.gif")));
        istoUplata.setPreferredWidth(30);
        istoUplata.setText("");
        istoUplata.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                istoUplataActionPerformed(evt);
            }
        });

        gridStavkeUplata.getColumnContainer().add(istoUplata);

        ostatakUplata.setColumnFilterable(true);
        ostatakUplata.setColumnName("ostatak");
        ostatakUplata.setColumnSortable(true);
        ostatakUplata.setDecimals(2);
        ostatakUplata.setGrouping(true);
        ostatakUplata.setHeaderColumnName("Ostatak");
        gridStavkeUplata.getColumnContainer().add(ostatakUplata);

        // Auto-load is off, so the pairs grid starts empty and is filled only by reloadButton2 or
        // by the knjige action.
        gridVeza.setAutoLoadData(false);
        // Linking the delete button lets the row-level obrisiZatvoreno column reuse the grid's own
        // delete path.
        gridVeza.setDeleteButton(deleteButton1);
        gridVeza.setNavBar(navigatorBar2);
        gridVeza.setReloadButton(reloadButton2);
        // Rows are instances of this class, matching the cast in getTotalsVrednostZatvoreno.
        gridVeza.setValueObjectClassName("org.alrorex.VOObjekti.pk1.ZatvorenoGridVO");

        textColumn5.setColumnName("brojRacuna");
        textColumn5.setHeaderColumnName("Računa-Uplata");
        textColumn5.setPreferredWidth(120);
        gridVeza.getColumnContainer().add(textColumn5);

        // The ids of both sides of a pair are kept as hidden columns.
        integerColumn3.setColumnName("idRacun");
        integerColumn3.setColumnVisible(false);
        integerColumn3.setPreferredWidth(70);
        gridVeza.getColumnContainer().add(integerColumn3);

        integerColumn4.setColumnName("idUplata");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setPreferredWidth(70);
        gridVeza.getColumnContainer().add(integerColumn4);

        // Per-row delete button; it only clicks deleteButton1, so both buttons behave the same.
        obrisiZatvoreno.setColumnName("razvezi");
        obrisiZatvoreno.setEnableInReadOnlyMode(true);
        obrisiZatvoreno.setHeaderColumnName("Briši");
        obrisiZatvoreno.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/cancel.gif")));
        obrisiZatvoreno.setPreferredWidth(30);
        obrisiZatvoreno.setText("");
        obrisiZatvoreno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                obrisiZatvorenoActionPerformed(evt);
            }
        });

        gridVeza.getColumnContainer().add(obrisiZatvoreno);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("iznos");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Iznos");
        decimalColumn5.setPreferredWidth(120);
        gridVeza.getColumnContainer().add(decimalColumn5);

        // Hidden id column for the pair row itself.
        integerColumn5.setColumnName("vezaRacUplEvkdId");
        integerColumn5.setColumnVisible(false);
        gridVeza.getColumnContainer().add(integerColumn5);

        // Strip with the pairs grid's reload, delete and navigator controls.
        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Reloading the pairs grid also clears it first, through reloadButton2ActionPerformed.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });


        jPanel3.add(reloadButton2);

        jPanel3.add(deleteButton1);

        jPanel3.add(navigatorBar2);

        // GroupLayout places the two item grids stacked at a fixed width of 723, with gridVeza
        // (width 317) to their right, and the four control panels in one row across the top.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(gridStavkeUplata, GroupLayout.PREFERRED_SIZE, 723, GroupLayout.PREFERRED_SIZE)
                            .addComponent(gridStavkeRacun, GroupLayout.PREFERRED_SIZE, 723, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(gridVeza, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(formStavke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically the top row comes first; below it gridVeza sits beside the two stacked item
        // grids. gridVeza's preferred height of 276 equals the two 138 preferred heights of the
        // stacked grids, so the columns start out even.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(formStavke, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel1, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel3, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(gridVeza, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(gridStavkeRacun, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
                        .addGap(0, 0, 0)
                        .addComponent(gridStavkeUplata, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)))
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

/**
 * Asks which side to reopen, calls the matching controller method or methods, then clears and
 * reloads both item grids so their rows and footers show the new state.
 */
private void rasknjizenjeActionPerformed(ActionEvent evt) {
    Object[] options = {"Računi",
                        "Uplate",
                        "Oba",
                        "Prekini"};
    // showOptionDialog returns the index of the chosen label (0 to 3), or -1 when the dialog is
    // closed; the last label is the default button.
    int izbor = JOptionPane.showOptionDialog(this,
                "Da li otvarate stavke ?",
                "Otvaranje stavki",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[3]);
    // Index 0 reopens through the upper controller, 1 through the lower one, 2 through both. Index
    // 3 and -1 fall to default, which does nothing.
    switch (izbor){
        case 0: gridController.otvoriRacune();
                // Clearing before reloading drops the old rows, so the reload refills both grids
                // and their footer totals from scratch.
                gridStavkeRacun.clearData();
                gridStavkeUplata.clearData();
                gridStavkeRacun.reloadData();
                gridStavkeUplata.reloadData();
                break;
        case 1: gridControllerUplata.otvoriUplate();
                gridStavkeRacun.clearData();
                gridStavkeUplata.clearData();
                gridStavkeRacun.reloadData();
                gridStavkeUplata.reloadData();
                break;
        // For index 2 both controllers run before either grid reloads, so each reload sees both
        // sides reopened.
        case 2: gridController.otvoriRacune();
                gridControllerUplata.otvoriUplate();
                gridStavkeRacun.clearData();
                gridStavkeUplata.clearData();
                gridStavkeRacun.reloadData();
                gridStavkeUplata.reloadData();
                break;
        default :
    }
}


/**
 * Confirms with a Yes/No dialog, reloads the pairs grid, then calls the upper controller to close
 * items by due date.
 */
private void knjigeActionPerformed(ActionEvent evt) {
    int izbor = OptionPane.showConfirmDialog(this,
                "Da li zatvarate stavke po valuti ?",
                "Zatvaranje po valuti",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
    // Only an explicit Yes continues; No or closing the dialog leaves everything unchanged.
    if (izbor == JOptionPane.YES_OPTION) {
        gridVeza.clearData();
        gridVeza.reloadData();
        gridController.zatvoriPoValuti();
    }
}


/**
 * Runs at once, with no dialog, unlike rasknjizenje and knjige; the upper controller does the
 * whole job.
 */
private void knjizenjeActionPerformed(ActionEvent evt) {
    gridController.zatvoriSelektovano();
}

/**
 * Triggered by a row's button in gridVeza; doClick fires the linked delete button's own listeners,
 * as if the user had pressed it.
 */
private void obrisiZatvorenoActionPerformed(ActionEvent evt) {
gridVeza.getDeleteButton().doClick();
}

/**
 * Row button in the upper grid; the work is done by the upper controller's izjednaciOstatak.
 */
private void istoRacunActionPerformed(ActionEvent evt) {
    gridController.izjednaciOstatak();
}

/**
 * Row button in the lower grid; the work is done by the lower controller's izjednaciOstatak.
 */
private void istoUplataActionPerformed(ActionEvent evt) {
    gridControllerUplata.izjednaciOstatak();
}


/**
 * Beeps, asks a Da/Ne question with Ne as the default, and only on Da levels the remaining balance
 * on all rows of the upper grid.
 */
private void jButton1ActionPerformed(ActionEvent evt) {
    Toolkit.getDefaultToolkit().beep();
    Object[] options = {"Da",
                        "Ne"};
    int izbor = JOptionPane.showOptionDialog(this,
                "Da li izjednačavate ostatak\nna svim stavkama računa ?",
                "Izjednačavanje ostatka računa",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]);
    // Index 0 is Da; Ne (1) and a closed dialog (-1) both skip the call.
    if (izbor == 0)
        gridController.izjednaciOstatakVise();
}


/**
 * Sets a remaining-balance filter code on both controllers and reloads the grids it affects. In
 * every branch both controllers get a code, and the reset branch sets code 3 on both.
 */
private void jButton3ActionPerformed(ActionEvent evt) {
    Toolkit.getDefaultToolkit().beep();
    Object[] options = {"Računi",
                        "Uplate",
                        "Oba",
                        "Poništi"};
    // The four labels map to indexes 0 to 3; a closed dialog returns -1, which also reaches the
    // default branch.
    int izbor = JOptionPane.showOptionDialog(this,
                "Filtriranje ostatka\ngornja i donja tabela ?",
                "Fisltriranje ostatka",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[3]);
    switch (izbor){
        // Račun choice: upper code 0, lower code 3. Only the upper grid reloads, so the lower
        // grid's new code takes effect at its next reload.
        case 0: gridController.setFilterOstatak(0);
                gridControllerUplata.setFilterOstatak(3);
                gridStavkeRacun.clearData();
                gridStavkeRacun.reloadData();
                break;
        // Uplate choice: upper code 3, lower code 1. Only the lower grid reloads, so the upper
        // grid keeps its current rows until it is next reloaded.
        case 1: gridController.setFilterOstatak(3);
                gridControllerUplata.setFilterOstatak(1);
                gridStavkeUplata.clearData();
                gridStavkeUplata.reloadData();
                break;
        // Oba choice: code 2 on both controllers, and both grids are cleared and reloaded.
        case 2: gridController.setFilterOstatak(2);
                gridControllerUplata.setFilterOstatak(2);
                gridStavkeRacun.clearData();
                gridStavkeUplata.clearData();
                gridStavkeRacun.reloadData();
                gridStavkeUplata.reloadData();
                break;
        // Poništi, or a closed dialog (-1), sets code 3 on both controllers and reloads both
        // grids; pressing Escape therefore also resets the filters.
        default: gridController.setFilterOstatak(3);
                gridControllerUplata.setFilterOstatak(3);
                gridStavkeRacun.clearData();
                gridStavkeUplata.clearData();
                gridStavkeRacun.reloadData();
                gridStavkeUplata.reloadData();
}
}

/**
 * Same Da/Ne confirmation as jButton1, but it levels the remaining balance on all rows of the
 * lower grid.
 */
private void jButton2ActionPerformed(ActionEvent evt) {
    Toolkit.getDefaultToolkit().beep();
    Object[] options = {"Da",
                        "Ne"};
    int izbor = JOptionPane.showOptionDialog(this,
                "Da li izjednačavate ostatak\nna svim stavkama uplata ?",
                "Izjednačavanje ostatka uplata",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]);
    if (izbor == 0)
        gridControllerUplata.izjednaciOstatakVise();
}

/**
 * Clears the upper grid and reloads it through its data locator, which also rebuilds the footer
 * totals from the new rows.
 */
private void reloadButton1ActionPerformed(ActionEvent evt) {
    gridStavkeRacun.clearData();
    gridStavkeRacun.reloadData();
}


/**
 * Apart from the knjige action, this is the only code here that loads the pairs grid, since its
 * auto-load is off.
 */
private void reloadButton2ActionPerformed(ActionEvent evt) {
    gridVeza.clearData();
    gridVeza.reloadData();
}

    /**
     * Builds the upper grid's footer row. It sums duguje, potrazuje and ostatak over every row now
     * in the model, skipping nulls, and labels the row "Ukupno". For example, ostatak values
     * 100.00, null and 25.50 give 125.50.
     */
    private java.util.ArrayList getTotalsVrednostStavke() {
        ArrayList rows = new java.util.ArrayList();
        org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiRacunGridVO vo = new org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiRacunGridVO();
            vo.setOpisKnjizenja("Ukupno");
            // Starting every sum at zero means an empty grid gives a footer of zeros rather than
            // nulls.
            BigDecimal totalDuguje = new BigDecimal(0);
            BigDecimal totalPotrazuje = new BigDecimal(0);
            BigDecimal totalOstatak = new BigDecimal(0);

            // The row count is read on every pass; only rows already loaded into the table model
            // are counted.
            for(int i=0;i<gridStavkeRacun.getVOListTableModel().getRowCount();i++) {
                // Each row is cast to the grid's value object class; a row of any other class
                // would throw ClassCastException.
                org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiRacunGridVO testVO = (org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiRacunGridVO)gridStavkeRacun.getVOListTableModel().getObjectForRow(i);
                // A null amount is skipped rather than added, since BigDecimal.add would throw on
                // null.
                if (testVO.getDuguje() != null) totalDuguje = totalDuguje.add(testVO.getDuguje());
                if (testVO.getPotrazuje() != null) totalPotrazuje = totalPotrazuje.add(testVO.getPotrazuje());
                if (testVO.getOstatak() != null) totalOstatak = totalOstatak.add(testVO.getOstatak());
            }
            vo.setDuguje(totalDuguje);
            vo.setPotrazuje(totalPotrazuje);
            vo.setOstatak(totalOstatak);
            // The list always has exactly one element, matching the single locked bottom row set
            // in jBint.
            rows.add(vo);
        return rows;
    }

        /**
         * Same summing as getTotalsVrednostStavke, over the lower grid's rows and its own value
         * object class; the footer row is labelled "Ukupno".
         */
        private java.util.ArrayList getTotalsVrednostUplate() {
        ArrayList rows = new java.util.ArrayList();
        org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiUplataGridVO vo = new org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiUplataGridVO();
            vo.setOpisKnjizenja("Ukupno");
            BigDecimal totalDuguje = new BigDecimal(0);
            BigDecimal totalPotrazuje = new BigDecimal(0);
            BigDecimal totalOstatak = new BigDecimal(0);

            for(int i=0;i<gridStavkeUplata.getVOListTableModel().getRowCount();i++) {
                org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiUplataGridVO testVO = (org.alrorex.VOObjekti.pk1.ZatvaranjeStavkiUplataGridVO)gridStavkeUplata.getVOListTableModel().getObjectForRow(i);
                if (testVO.getDuguje() != null) totalDuguje = totalDuguje.add(testVO.getDuguje());
                if (testVO.getPotrazuje() != null) totalPotrazuje = totalPotrazuje.add(testVO.getPotrazuje());
                if (testVO.getOstatak() != null) totalOstatak = totalOstatak.add(testVO.getOstatak());
            }
            vo.setDuguje(totalDuguje);
            vo.setPotrazuje(totalPotrazuje);
            vo.setOstatak(totalOstatak);
            rows.add(vo);
        return rows;
    }


    /**
     * Builds the pairs grid's footer row by summing iznos over every loaded row, skipping nulls.
     * No label is set, so only the iznos cell shows a value.
     */
    private java.util.ArrayList getTotalsVrednostZatvoreno() {
        ArrayList rows = new java.util.ArrayList();
        org.alrorex.VOObjekti.pk1.ZatvorenoGridVO vo = new org.alrorex.VOObjekti.pk1.ZatvorenoGridVO();
            // Starts at zero, so an empty or not-yet-loaded pairs grid shows a total of 0.
            BigDecimal totalIznos = new BigDecimal(0);

            for(int i=0;i<gridVeza.getVOListTableModel().getRowCount();i++) {
                org.alrorex.VOObjekti.pk1.ZatvorenoGridVO testVO = (org.alrorex.VOObjekti.pk1.ZatvorenoGridVO)gridVeza.getVOListTableModel().getObjectForRow(i);
                // Nulls are skipped, so for example iznos values 40.00, null and 60.00 total
                // 100.00.
                if (testVO.getIznos() != null) totalIznos = totalIznos.add(testVO.getIznos());
            }
            vo.setIznos(totalIznos);
            rows.add(vo);
        return rows;
    }

}
