/*
 * Builds a Swing panel for closing a partner's open items: a read-only grid of items with a locked
 * totals row, a small form holding an entered amount and a closed total, and three buttons that
 * act only after a yes/no confirmation. The constructor stores the account and amount arguments
 * and then builds the components. It then wires in the grid and form controllers, which receive
 * this panel and read it back through its getters. Each time the grid asks for its bottom data,
 * the totals row is summed from the current rows, and that pass also writes the closed total into
 * the form.
 */
package org.alrorex.partneri.zatvaranje;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.gk.OtvStavkePartGridVO;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class OtvoreneStavkePartner extends JPanel
{
    /**
     * Receives this panel and serves as both the grid's controller and its data locator, as set in
     * jBint.
     */
    OtvoreneStavkePartnerGridController gridController 
            = null;
    
    /**
     * Receives this panel and passes each entered amount it validates back through setIznos.
     */
    OtvoreneStavkePartnerFormController formController 
            = null;
    
    /**
     * Like kontoId, partnerId and analitika, set only by the second constructor and exposed
     * through getters; all stay null with the no-arg constructor.
     */
    Integer subjektId;
    
    String kontoId;
    
    Integer partnerId;
    
    Integer analitika;
    
    /**
     * Zero with the no-arg constructor, the credit value with the other one, then replaced by each
     * entered amount the form controller validates.
     */
    BigDecimal iznos = BigDecimal.ZERO;
    
    /**
     * Like potrazuje and razlika, never null after the full constructor, which turns a null
     * argument into zero; null after the no-arg constructor.
     */
    BigDecimal duguje;
    
    BigDecimal potrazuje;
    
    BigDecimal iznosRacuna;
    
    BigDecimal razlika;
    
    /**
     * Starts at zero and is read once in jBint, where a non-zero value disables the entered-amount
     * field.
     */
    BigDecimal ostatak = BigDecimal.ZERO;
    
    Integer racunUplata;
    
    /**
     * Null until the queued task in jBint sets it to "U" on the event thread, so a read before
     * that task runs sees null.
     */
    String vrstaKnjizenja = null;
    
    Integer idPromene = 0;
    
    
    /**
     * Builds the panel with no account data: ids, duguje, potrazuje and razlika stay null and
     * iznos stays zero, so the queued task in jBint puts null into the entered-amount field.
     */
    public OtvoreneStavkePartner()
    {
        jBint();
    }
    
    
    public OtvoreneStavkePartner(Integer subjektId,
                                String kontoId,
                                Integer analitika,
                                Integer partnerId,
                                BigDecimal duguje,
                                BigDecimal potrazuje,
                                BigDecimal razlika,
                                Integer racunUplata)
    {
        this.subjektId = subjektId;
        this.kontoId = kontoId;
        this.partnerId = partnerId;
        this.analitika = analitika;
        this.duguje = duguje == null ? new BigDecimal(0): duguje;
        this.potrazuje = potrazuje == null ? new BigDecimal(0) : potrazuje;
        this.razlika = razlika == null ? new BigDecimal(0) : razlika;
        this.racunUplata = racunUplata;
        // Starts the working amount from the stored credit (zero when null); setIznos later overwrites it
        // whenever a new entered value passes form validation.
        iznos = this.potrazuje;
        // These lines print the raw arguments, so a null duguje or potrazuje prints as null even
        // though the field now holds zero.
        System.out.println("Partnerid: " + partnerId);
        System.out.println("Konto analitika: " + analitika);
        System.out.println("Racun uplata: " + racunUplata);
        System.out.println("Duguje: " + duguje);
        System.out.println("Potrazuje: " + potrazuje);
        // Runs only after every field is set, because the queued task reads potrazuje and the
        // controllers are handed this panel.
        jBint();
    }
    
    
    
    
    
    
    /**
     * Shared by both constructors; initComponents must come first because every control touched
     * here is created there.
     */
    private void jBint()
    {
        initComponents();
        gridController = new OtvoreneStavkePartnerGridController(this);
        gridStavke.setController(gridController);
        gridStavke.setGridDataLocator(gridController);
        gridStavke.setOrderWithLoadData(false);
        // Read-only grid with one locked row at the bottom, fed by the locator and styled by the
        // controller set below.
        gridStavke.setMode(Consts.READONLY);
        gridStavke.setLockedRowsOnBottom(1);
        // Ignores every paging, filter and sort argument and always answers with the one totals
        // row built from the rows the grid holds at call time.
        gridStavke.setBottomGridDataLocator(new GridDataLocator(){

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
        
        // Styles only the locked totals row: light gray in every cell and bold for the five listed
        // attributes, with null returned for all others.
        gridStavke.setBottomGridController(new GridController(){

            /**
             * Callback method invoked by the grid: it should return the new color of the specific cell to be displayed.
             * @param row row index (0-based)
             * @param attributedName attribute name associated to requested column
             * @param value object contained into the cell
             * @return cell color
             */
                @Override
            public Color getBackgroundColor(int row,String attributedName,Object value){
                return new Color(220,220,220);
            }

            /**
             * Callback method invoked by the grid: it should return the new font of the specific cell to be displayed.
             * @param row row index (0-based)
             * @param attributeName attribute name associated to requested column
             * @param value object contained into the cell
             * @param defaultFont default font used in this cell
             * @return cell font
             */
                
            public Font getFont(int row,String attributeName,Object value,Font defaultFont){
                if (attributeName.equals("opisKnjizenja") || attributeName.equals("iznos") || attributeName.equals("obaveza")
                    || attributeName.equals("pretplata") || attributeName.equals("zatvoreno") ) {
                    return new java.awt.Font(defaultFont.getFontName(),Font.BOLD,defaultFont.getSize());
                }
                else return null;
            }

        });
        
        formController =  new OtvoreneStavkePartnerFormController(this);
        formStavke.setFormController(formController);
        
        // Starts read-only; the queued task below switches it to edit mode.
        formStavke.setMode(Consts.READONLY);
        
        // The entered amount stays editable while ostatak is zero, its starting value.
        if(ostatak.compareTo(BigDecimal.ZERO) != 0){
            unetaVrednost.setEnabled(false);
            unetaVrednost.setEnabledOnEdit(false);
        }
        
        // Queued on the event thread so it runs after construction and after events already
        // waiting. It opens the form for editing, relabels the amount as a payment and preloads
        // potrazuje, which is zero when the argument was null.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() 
            {
                formStavke.setMode(Consts.EDIT);
                labelUneto.setText("Uplata: ");
                unetaVrednost.setValue(potrazuje);
                vrstaKnjizenja = "U";
            }
        });
    }
    
    
    public Form getFormStavke()
    {
        return formStavke;
    }
    
    /**
     * Returns the same control as getUnetaVrednost.
     */
    public NumericControl getUnesenaVrednost()
    {
        return unetaVrednost;
    }
    
    public Integer getSubjektId()
    {
        return subjektId;
    }
    
    public String getKontoId()
    {
        return kontoId;
    }
    
    public Integer getPartnerId()
    {
        return partnerId;
    }
    
    public Integer getAnalitika()
    {
        return analitika;
    }
    
    public BigDecimal getIznos()
    {
        return iznos;
    }
    
    /**
     * Stores whatever it is given, null included; the form controller calls it with each new
     * entered amount.
     */
    public void setIznos(BigDecimal iznos)
    {
        this.iznos = iznos;
    }
    
    /**
     * Read-only control that holds the sum of the grid's zatvoreno values, rewritten each time the
     * totals row is rebuilt.
     */
    public NumericControl getZatvoreno()
    {
        return zatvoreno;
    }
    
    public TextControl getBrojRacuna()
    {
        return brojRacuna;
    }
    
    public BigDecimal getIznosRacuna()
    {
        return iznosRacuna;
    }
    
    public NumericControl getUnetaVrednost()
    {
        return unetaVrednost;
    }
    
    public BigDecimal getDuguje()
    {
        return duguje;
    }
    
    public BigDecimal getPotrazuje()
    {
        return potrazuje;
    }
    
    public GridControl getGridStavke()
    {
        return gridStavke;
    }
    
    public String getVrstaKnjizenja()
    {
        return vrstaKnjizenja;
    }
    
    public JPanel getPanelPoziv()
    {
        return panelPoziv;
    }
    
    
    public Integer getIdPromene()
    {
        return idPromene;
    }
    
    public Integer getRacunUplata()
    {
        return racunUplata;
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        // Every control is created before any is configured, because the grid settings below link
        // to the buttons and navigator made here.
        jPanel1 = new JPanel();
        editButton1 = new EditButton();
        reloadButton1 = new ReloadButton();
        saveButton1 = new SaveButton();
        navigatorBar1 = new NavigatorBar();
        gridStavke = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        dateColumn1 = new DateColumn();
        dateColumn2 = new DateColumn();
        decimalColumn1 = new DecimalColumn();
        checkBoxColumn1 = new CheckBoxColumn();
        textKritican = new TextColumn();
        zatvGrid = new DecimalColumn();
        formStavke = new Form();
        unetaVrednost = new NumericControl();
        zatvoreno = new NumericControl();
        labelControl1 = new LabelControl();
        labelUneto = new LabelControl();
        brojRacuna = new TextControl();
        labelBrojRacuna = new LabelControl();
        jPanel2 = new JPanel();
        knjizenje = new JButton();
        rasknjizenje = new JButton();
        knjige = new JButton();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(editButton1);

        jPanel1.add(reloadButton1);

        saveButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                saveButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(saveButton1);

        jPanel1.add(navigatorBar1);

        // The grid drives these toolbar buttons and the navigator; the save button also reloads
        // the grid through its own listener.
        gridStavke.setEditButton(editButton1);
        gridStavke.setNavBar(navigatorBar1);
        gridStavke.setReloadButton(reloadButton1);
        gridStavke.setSaveButton(saveButton1);
        // Each column name must match a property of this value object class, which
        // getTotalsVrednostStavke also casts rows to.
        gridStavke.setValueObjectClassName("org.alrorex.VOObjekti.gk.OtvStavkePartGridVO");
        integerColumn1.setColumnName("knjigeGlavnaId");
        // Carries the row's id in the model without showing it.
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("gkId");
        integerColumn1.setPreferredWidth(50);
        gridStavke.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnName("brojRacuna");
        textColumn1.setHeaderColumnName("Račun");
        gridStavke.getColumnContainer().add(textColumn1);

        textColumn2.setColumnName("opisKnjizenja");
        textColumn2.setHeaderColumnName("Opis");
        textColumn2.setPreferredWidth(200);
        gridStavke.getColumnContainer().add(textColumn2);

        dateColumn1.setColumnName("dpo");
        dateColumn1.setHeaderColumnName("Dpo");
        dateColumn1.setPreferredWidth(75);
        gridStavke.getColumnContainer().add(dateColumn1);

        dateColumn2.setColumnName("valuta");
        dateColumn2.setHeaderColumnName("Valuta");
        dateColumn2.setPreferredWidth(75);
        gridStavke.getColumnContainer().add(dateColumn2);

        decimalColumn1.setColumnName("iznos");
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Iznos");
        gridStavke.getColumnContainer().add(decimalColumn1);

        checkBoxColumn1.setColumnName("zatvori");
        // Lets the Zatvori box be ticked while the grid stays in read-only mode.
        checkBoxColumn1.setEnableInReadOnlyMode(true);
        checkBoxColumn1.setHeaderColumnName("Zatvori");
        checkBoxColumn1.setPreferredWidth(40);
        gridStavke.getColumnContainer().add(checkBoxColumn1);

        textKritican.setColumnFilterable(true);
        textKritican.setColumnName("kritican");
        textKritican.setColumnRequired(false);
        textKritican.setColumnSortable(true);
        textKritican.setHeaderColumnName("Kr");
        textKritican.setPreferredWidth(20);
        gridStavke.getColumnContainer().add(textKritican);

        zatvGrid.setColumnName("zatvoreno");
        zatvGrid.setDecimals(2);
        zatvGrid.setGrouping(true);
        zatvGrid.setHeaderColumnName("Zatvoreno");
        gridStavke.getColumnContainer().add(zatvGrid);

        // The form controller casts the model's object to this class when the amount changes.
        formStavke.setVOClassName("org.alrorex.VOObjekti.gk.IznosZatvaranjaVO");
        formStavke.setLayout(new GridBagLayout());

        // This attribute name is the one the form controller's validateControl checks for.
        unetaVrednost.setAttributeName("unesenaVrednost");
        unetaVrednost.setDecimals(2);
        unetaVrednost.setGrouping(true);
        // Allows negative amounts down to -2,147,483,647.
        unetaVrednost.setMinValue(-2.147483647E9);
        unetaVrednost.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                unetaVrednostKeyPressed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formStavke.add(unetaVrednost, gridBagConstraints);

        zatvoreno.setAttributeName("zatvoreno");
        zatvoreno.setDecimals(2);
        // Disabled in every mode; its value comes from the totals computation rather than from
        // typing.
        zatvoreno.setEnabled(false);
        zatvoreno.setEnabledOnEdit(false);
        zatvoreno.setEnabledOnInsert(false);
        zatvoreno.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formStavke.add(zatvoreno, gridBagConstraints);

        labelControl1.setLabel("Zatvoreno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formStavke.add(labelControl1, gridBagConstraints);

        labelUneto.setLabel("Uneta vrednost");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formStavke.add(labelUneto, gridBagConstraints);

        brojRacuna.setAttributeName("brojRacuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        formStavke.add(brojRacuna, gridBagConstraints);

        labelBrojRacuna.setLabel("Broj RN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formStavke.add(labelBrojRacuna, gridBagConstraints);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Icons are loaded from the classpath; if the file is absent, getResource returns null and
        // the ImageIcon constructor throws, stopping construction.
        knjizenje.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/197.gif")));
        knjizenje.setToolTipText("<html>Knjiženje<br>\nizvršenog zatvaranja</html>");
        knjizenje.setMargin(new Insets(0, 0, 0, 0));
        knjizenje.setMaximumSize(new Dimension(32, 32));
        knjizenje.setMinimumSize(new Dimension(32, 32));
        knjizenje.setPreferredSize(new Dimension(32, 32));
        knjizenje.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                knjizenjeActionPerformed(evt);
            }
        });
        jPanel2.add(knjizenje);

        // Uses the same icon as knjizenje; only the tooltips tell the two buttons apart.
        rasknjizenje.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/197.gif")));
        rasknjizenje.setToolTipText("<html>Poništenje<br>\nzatvaranja</html>");
        rasknjizenje.setMargin(new Insets(0, 0, 0, 0));
        rasknjizenje.setMaximumSize(new Dimension(32, 32));
        rasknjizenje.setMinimumSize(new Dimension(32, 32));
        rasknjizenje.setPreferredSize(new Dimension(32, 32));
        rasknjizenje.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rasknjizenjeActionPerformed(evt);
            }
        });
        jPanel2.add(rasknjizenje);

        knjige.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/65.gif")));
        knjige.setToolTipText("<html>Zatvori sve stavke<br>\npo starijoj<br>\nvaluti</html>");
        knjige.setMargin(new Insets(0, 0, 0, 0));
        knjige.setMaximumSize(new Dimension(32, 32));
        knjige.setMinimumSize(new Dimension(32, 32));
        knjige.setPreferredSize(new Dimension(32, 32));
        knjige.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                knjigeActionPerformed(evt);
            }
        });
        jPanel2.add(knjige);

        // Places the toolbar, the form and the action buttons in one row above the grid, which is
        // 751 pixels wide and grows vertically from a default of 194.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridStavke, GroupLayout.PREFERRED_SIZE, 751, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(formStavke, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                )
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );
        layout.setVerticalGroup
        (
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(formStavke, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addGap(0, 0, 0)
                .addComponent(gridStavke, GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
                .addGap(0, 0, 0)
            )
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Drops and reloads the grid's rows while in read-only mode, then returns the grid to edit
     * mode in a later event, after the reload call has returned.
     */
    private void rasknjizenjeActionPerformed(ActionEvent evt)//GEN-FIRST:event_rasknjizenjeActionPerformed
    {//GEN-HEADEREND:event_rasknjizenjeActionPerformed
        int izbor = OptionPane.showConfirmDialog(this,
                "Da li poništavate zatvaranje ?", "Prekid zatvaranja", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
        
        // Only a Yes answer acts; any other answer leaves the grid untouched.
        if(izbor == JOptionPane.YES_OPTION){
            gridStavke.setMode(Consts.READONLY);
            gridStavke.clearData();
            gridStavke.reloadData();
            SwingUtilities.invokeLater(new Runnable(){
               public void run(){
                   gridStavke.setMode(Consts.EDIT);
               }
            });
            
            
        }
        
        
        
    }//GEN-LAST:event_rasknjizenjeActionPerformed

    /**
     * On Yes, hands the work to the grid controller's zatvoriPoValuti and then puts the grid into
     * edit mode; any other answer changes nothing.
     */
    private void knjigeActionPerformed(ActionEvent evt)//GEN-FIRST:event_knjigeActionPerformed
    {//GEN-HEADEREND:event_knjigeActionPerformed
        int izbor = OptionPane.showConfirmDialog(this, "Da li zatvarate stavke po valuti ?",
                "Zatvaranje po valuti", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if(izbor == JOptionPane.YES_OPTION){
            gridController.zatvoriPoValuti();
            gridStavke.setMode(Consts.EDIT);
        }
        
    }//GEN-LAST:event_knjigeActionPerformed

    /**
     * On Yes, calls knjiziStavke on the grid controller and leaves the grid mode as it is.
     */
    private void knjizenjeActionPerformed(ActionEvent evt)//GEN-FIRST:event_knjizenjeActionPerformed
    {//GEN-HEADEREND:event_knjizenjeActionPerformed
        int izbor = OptionPane.showConfirmDialog(this,"Da li knjižite izvršeno zatvaranje ?",
                "Knjiženje zatvaranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if(izbor == JOptionPane.YES_OPTION){
            gridController.knjiziStavke();
        }
        
    }//GEN-LAST:event_knjizenjeActionPerformed

    private void unetaVrednostKeyPressed(KeyEvent evt)//GEN-FIRST:event_unetaVrednostKeyPressed
    {//GEN-HEADEREND:event_unetaVrednostKeyPressed
        // The numeric keypad minus key replaces the whole field text with a single minus sign, so
        // a negative amount can be typed.
        if(evt.getKeyCode() == KeyEvent.VK_SUBTRACT){
            unetaVrednost.setText("-");
        }
    }//GEN-LAST:event_unetaVrednostKeyPressed

    /**
     * Saving sends no rows anywhere in this class; it only clears the grid and reloads it through
     * the data locator set in jBint.
     */
    private void saveButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_saveButton1ActionPerformed
    {//GEN-HEADEREND:event_saveButton1ActionPerformed
        gridStavke.clearData();
        gridStavke.reloadData();
        
    }//GEN-LAST:event_saveButton1ActionPerformed
    
    /**
     * Builds the single "Ukupno" row by summing iznos, obaveza, pretplata and zatvoreno over all
     * grid rows and skipping nulls. For example, rows with iznos 100, null and 50 give 150, and an
     * empty grid gives a row of zeros. As a side effect it writes the zatvoreno sum into the form
     * control.
     */
    private ArrayList getTotalsVrednostStavke()
    {
        ArrayList rows = new ArrayList();
        OtvStavkePartGridVO vo = new OtvStavkePartGridVO();
        vo.setOpisKnjizenja("Ukupno");
        BigDecimal totalObaveza = new BigDecimal(0);
        BigDecimal totalPretplata = new BigDecimal(0);
        BigDecimal totalIznos = new BigDecimal(0);
        BigDecimal totalZatvoreno = new BigDecimal(0);
        // Reads the row count from the model, so the sum covers whatever rows the grid holds when
        // the bottom locator calls this.
        for(int i = 0; i < gridStavke.getVOListTableModel().getRowCount(); i++){
            OtvStavkePartGridVO testVO = (OtvStavkePartGridVO)this.gridStavke.getVOListTableModel().getObjectForRow(i);
            if (testVO.getObaveza() != null)
            {
                totalObaveza = totalObaveza.add(testVO.getObaveza());
            }
            if (testVO.getPretplata() != null)
            {
                totalPretplata = totalPretplata.add(testVO.getPretplata());
            }
            if (testVO.getIznos() != null)
            {
                totalIznos = totalIznos.add(testVO.getIznos());
            }
            if (testVO.getZatvoreno() != null)
            {
                totalZatvoreno = totalZatvoreno.add(testVO.getZatvoreno());
            }
            
        }
        vo.setIznos(totalIznos);
        vo.setObaveza(totalObaveza);
        vo.setPretplata(totalPretplata);
        this.zatvoreno.setValue(totalZatvoreno);
        vo.setZatvoreno(totalZatvoreno);
        rows.add(vo);
        return rows;
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel panelPoziv;
    private TextControl brojRacuna;
    private CheckBoxColumn checkBoxColumn1;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DecimalColumn decimalColumn1;
    private EditButton editButton1;
    private Form formStavke;
    private GridControl gridStavke;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton knjige;
    private JButton knjizenje;
    private LabelControl labelBrojRacuna;
    private LabelControl labelControl1;
    private LabelControl labelUneto;
    private NavigatorBar navigatorBar1;
    private JButton rasknjizenje;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textKritican;
    private NumericControl unetaVrednost;
    private DecimalColumn zatvGrid;
    private NumericControl zatvoreno;
    // End of variables declaration//GEN-END:variables
}
