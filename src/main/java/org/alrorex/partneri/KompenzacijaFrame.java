/*
 * Builds a Swing panel for entering and reviewing rows of the kompenzacije table, grouped by
 * subject, partner and number, using OpenSwing forms and grids together with NetBeans platform
 * dialogs and progress handles. A header form picks the subject, partner and number. Two header
 * modes, tracked in stariNovi, either chain the three combos over existing numbers or propose the
 * next free number for a new entry. A tabbed pane holds an item grid linked to a detail form
 * through the kompenzacijeId key, plus a summary grid; each grid has a locked grey totals row
 * built from its currently loaded rows. Header buttons delete every row of the selected number,
 * refresh the views, and print a JasperReports template filled with the header's subject, partner
 * and number.
 */
package org.alrorex.partneri;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.KompenzacijaGridVO;
import org.alrorex.VOObjekti.KompenzacijaPregledGridVO;
import org.alrorex.VOObjekti.KompenzacijaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * The instance fields fall into three groups. The first is the connection and the three
 * controllers created in jBinit. The second is the combo locators, whose filter values the header
 * handlers set before calling reloadItems. The third is the per-field counters for the caret
 * behaviour of the date fields. The Swing controls are declared at the end of the class and
 * created in initComponents, so they are null until the constructor has run it.
 */
public class KompenzacijaFrame extends JPanel {
    
    /**
     * Taken once, when the panel is constructed, and reused by the delete in
     * jButton4ActionPerformed, the MAX query in napuniSubjekteNovi and the lookup in unesenBroj;
     * stampa asks Konekcija for a connection again through its own uzmiKonekciju call.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * The three controllers stay null until jBinit creates them, each with this panel passed in,
     * so any code that reaches them before construction finishes sees null.
     */
    KompenzacijaGridController controller = null;
    KompenzacijaPregledGridController pregledController = null;
    KompenzacijaDetaljFrameController kompenzacijaController = null;
    
    /**
     * The three locators keep filter values that the header handlers change before reloading a
     * combo: vrsta for subjects, subjekt for partners, and subjekt plus partner for numbers.
     */
    SubjektComboDataLocator comboLocatorSub = null;  
    PartnerComboDataLocator comboLocatorPart = null;  
    KompenzacijaBrojComboDataLocator comboLocatorBroj = null;  
    /**
     * Header mode flag, set to 1 by napuniSubjekteStari and to 0 by napuniSubjekteNovi.
     * subjektActionPerformed and partnerActionPerformed act only while it is 1. Its starting value
     * of 1 means those handlers are active before either header button has been pressed.
     */
    private int stariNovi=1;
    /**
     * Each of these four counters is set to 0 when its date field gains focus and raised to 1 by
     * the first key press there, so a value of 1 only means that a key has already been handled
     * since the last focus gain.
     */
    private int prviDpoLevo=0;
    private int prviValutaLevo=0;
    private int prviDpoDesno=0;
    private int prviValutaDesno=0;
    /**
     * Null until poveziSaGrid runs at the end of jBinit. Each later call to poveziSaGrid replaces
     * it with a new set, so a reference taken earlier from getPkKompenzacija keeps pointing at the
     * old set.
     */
    HashSet pkKompenzacija;
    
    /**
     * All of the construction work is delegated to jBinit, so a panel is fully wired as soon as
     * new returns.
     */
    public KompenzacijaFrame() {
        jBinit();
    }
    
    /**
     * The controls must exist before anything is configured, so initComponents runs first. The
     * steps then wire the item grid, the summary grid, the detail form controller and the three
     * header combos, and finally link the form to the item grid. poveziSaGrid has to stay last,
     * because it needs the grid controller and the form controller already set.
     */
    private void jBinit() {
        initComponents ();
        // A. Formiranje liste kompenzacija.
        // 1. Grid stavki kompenzacije
        controller = new KompenzacijaGridController(this);
        // The same controller object serves as both the grid controller and the grid's data
        // locator, so loading and row events for this grid go through one instance.
        gridKompenzacija.setController(controller);
        gridKompenzacija.setGridDataLocator(controller);
        gridKompenzacija.setOrderWithLoadData(false);
        // One locked row at the bottom holds the totals. Its content comes from the bottom locator
        // set below, not from the main controller.
        gridKompenzacija.setLockedRowsOnBottom(1);
        gridKompenzacija.setBottomGridDataLocator(new GridDataLocator() {

            // Ignores every paging, filter and sort argument. It rebuilds the single totals row
            // from the rows currently loaded in gridKompenzacija, so the totals follow whatever
            // the main locator last returned.
            public Response loadData(
                int action, 
                int startIndex, 
                Map filteredColumns, 
                ArrayList currentSortedColumns, 
                ArrayList currentSortedVersusColumns, 
                Class valueObjectType,
                Map otherGridParams) {
                    // donji red sa ukupnim ostacima
                    ArrayList rows = getTotalsOstatak();
                    return new VOListResponse(rows, true, rows.size()); 
            }
        });            
        // boja i font donjeg reda sa ukupnim iznosima
        gridKompenzacija.setBottomGridController(new GridController() {
            @Override    
            public Color getBackgroundColor(int row,String attributedName,Object value) {
                // Paints every cell of the totals row in a light grey (RGB 220,220,220). A new
                // Color object is created on each call.
                return new Color(220,220,220);
            }
           // Bolds only the three columns that carry the totals content: racunLevo holds the label
           // "Ukupno", and ostatakLevo and ostatakDesno hold the sums. For every other column it
           // returns null instead of a font.
           public Font getFont(int row,String attributeName,Object value,Font defaultFont) {
                if(attributeName.equals("ostatakLevo") || attributeName.equals("racunLevo") || attributeName.equals("ostatakDesno"))
                  return new Font(defaultFont.getFontName(),Font.BOLD, defaultFont.getSize());
                else
                  return null;
           } 
           
        });
        
        // 2. Grid urađenih kompenzacija
        pregledController = new KompenzacijaPregledGridController(this);
        // The summary grid is wired the same way as the item grid: one controller object serves as
        // controller and locator, and a separate locator supplies one locked totals row.
        gridPrikazKompenzacije.setController(pregledController);
        gridPrikazKompenzacije.setGridDataLocator(pregledController);
        gridPrikazKompenzacije.setOrderWithLoadData(false);
        gridPrikazKompenzacije.setLockedRowsOnBottom(1);
        gridPrikazKompenzacije.setBottomGridDataLocator(new GridDataLocator() {

            // Like the item grid's bottom locator, it ignores its arguments and sums only the rows
            // loaded into gridPrikazKompenzacije at the moment it runs.
            public Response loadData(
                int action, 
                int startIndex, 
                Map filteredColumns, 
                ArrayList currentSortedColumns, 
                ArrayList currentSortedVersusColumns, 
                Class valueObjectType,
                Map otherGridParams) {
                    // donji red sa ukupnim iznosom kompenzacija
                    ArrayList rows = getTotalsKompenzacija();
                    return new VOListResponse(rows, true, rows.size()); 
            }
        });            
        // boja i font donjeg reda sa ukupnim iznosima
        gridPrikazKompenzacije.setBottomGridController(new GridController() {
            @Override    
            public Color getBackgroundColor(int row,String attributedName,Object value) {
                return new Color(220,220,220);
            }
           public Font getFont(int row,String attributeName,Object value,Font defaultFont) {
                // adresaPartnera carries the "Ukupno" label and iznosKompenzacije carries the sum,
                // so these are the two cells made bold.
                if(attributeName.equals("adresaPartnera") || attributeName.equals("iznosKompenzacije"))
                  return new Font(defaultFont.getFontName(),Font.BOLD, defaultFont.getSize());
                else
                  return null;
           } 
           
        });

        // B. Formiranje stavki kompenzacije.
        kompenzacijaController = new KompenzacijaDetaljFrameController(this);
        // The detail form gets its own controller. Its rows are tied to the item grid later, in
        // poveziSaGrid, rather than here.
        formKompenzacija.setFormController(kompenzacijaController);
        
        //C. Zaglavlje stavki kompenzacije.
        //1. subjekt
        comboLocatorSub = new SubjektComboDataLocator();
        // The subject combo starts with vrsta 1, the same value napuniSubjekteStari sets;
        // napuniSubjekteNovi switches it to 0 before reloading the subjects.
        comboLocatorSub.setVrsta(1);
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        // Each addCombo2ParentLink copies an attribute of the chosen lookup row into the header
        // value object. Because setAllColumnVisible(false) hides every column first, only the
        // columns made visible below appear in the drop-down.
        subjekt.addCombo2ParentLink("subjektiId","subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv","kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv",true);
        subjekt.setPreferredWidthColumn("kratakNaziv",120);
        subjekt.addCombo2ParentLink("subjektiSifra","subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra",true);
        subjekt.setPreferredWidthColumn("subjektiSifra",40);
        subjekt.addCombo2ParentLink("mesto","mesto");
        subjekt.setVisibleColumn("mesto",true);
        subjekt.setPreferredWidthColumn("mesto",100);
            
        //2. partner
        comboLocatorPart = new PartnerComboDataLocator();
        // Partner rows come from a separate locator whose subjekt filter is set by
        // subjektActionPerformed, napuniSubjekteNovi and napuniSubjekteStari before each
        // reloadItems.
        partner.setComboDataLocator(comboLocatorPart);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartneriLookupVO");
        partner.setAllColumnVisible(false);
        partner.addCombo2ParentLink("partneriId","partneriiId");
        partner.addCombo2ParentLink("kratakNaziv","kratakNaziv");
        partner.setVisibleColumn("kratakNaziv",true);
        partner.setPreferredWidthColumn("kratakNaziv",300);
        partner.addCombo2ParentLink("partneriSifra","partneriSifra");
        partner.setVisibleColumn("partneriSifra",true);
        partner.setPreferredWidthColumn("partneriSifra",50);
        partner.addCombo2ParentLink("mesto","mesto");
        partner.setVisibleColumn("mesto",true);
        partner.setPreferredWidthColumn("mesto",100);
        
        //3. broj
        comboLocatorBroj = new KompenzacijaBrojComboDataLocator();
        // The number combo is filtered by both subject and partner through its locator. It shares
        // the header attribute broj with brojUnos, which is why only one of the two is visible at
        // a time.
        brojIzbor.setComboDataLocator(comboLocatorBroj);
        brojIzbor.setComboValueObjectClassName("org.alrorex.VOObjekti.KompenzacijaBrojVO");
        brojIzbor.setAllColumnVisible(false);
        brojIzbor.addCombo2ParentLink("broj","broj");
        brojIzbor.addCombo2ParentLink("broj","broj");
        brojIzbor.setVisibleColumn("broj",true);
        brojIzbor.setPreferredWidthColumn("broj",100);
        // The panel starts with free number entry shown and the number combo hidden; the two
        // napuni methods swap their visibility for each mode.
        brojUnos.setVisible(true);
        brojIzbor.setVisible(false);        
        
        // The tabs stay hidden until prikazi, prikaziUradjene or the not-found branch of
        // unesenBroj shows them; both napuni methods hide them again.
        jTabbedPane1.setVisible(false);   
        
        poveziSaGrid();
            
    }
    
    
    /**
     * Returns whatever set the last poveziSaGrid call built; before jBinit finishes, this is null.
     */
    public HashSet getPkKompenzacija(){
        return pkKompenzacija;
    }
    
    public ComboBoxVOControl getPartnerCombo(){
        return partner;
    }
    
    public ComboBoxVOControl getBrojCombo(){
        return brojIzbor;
    }
    
    /**
     * Clearing before the reload drops the old rows, so the grid and its totals row show only the
     * freshly loaded data.
     */
    public final void reloadData() {
        gridKompenzacija.clearData(); // ponisti (ocisti) prethodno ucitane podatke
        gridKompenzacija.reloadData();  // ove komande ce ubaciti u grid-u nove podatke
    }    

     
    public KompenzacijaDetaljFrameController getKompenzacijaDetaljFrameController(){
        return kompenzacijaController;
    }
    
    public Form getFormPanel(){
        return formKompenzacija;
    }
    /**
     * getZaglavljePanel and getZaglavljeFrame return the same header form.
     */
    public Form getZaglavljePanel(){
        return zaglavljeForm;
    }
    
    public GridControl getGrid(){
        return gridKompenzacija;
    }
    
    public GridControl getGridPrikazKompenzacije(){
        return gridPrikazKompenzacije;
    }
    
    public JButton getUradjene(){
        return uradjene;
    }
    
    public Form getZaglavljeFrame(){
        return zaglavljeForm;
    }
        
    public JButton getPrikazi(){
        return prikazi;
    }
    
    public JTabbedPane getTabedPane(){
        return jTabbedPane1;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every control is created first and configured afterwards, because the configuration code
        // cross-links controls such as buttons to grids and labels to fields.
        zaglavljeForm = new Form();
        subjekt = new ComboBoxVOControl();
        partner = new ComboBoxVOControl();
        brojIzbor = new ComboBoxVOControl();
        brojUnos = new NumericControl();
        uradjene = new JButton();
        jButton2 = new JButton();
        prikazi = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        prikaziUradjene = new JButton();
        jLabelVremeKonta = new JLabel();
        jTabbedPane1 = new JTabbedPane();
        jPanel5 = new JPanel();
        gridKompenzacija = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        dateColumn1 = new DateColumn();
        decimalColumn1 = new DecimalColumn();
        textColumn3 = new TextColumn();
        textColumn4 = new TextColumn();
        dateColumn2 = new DateColumn();
        decimalColumn2 = new DecimalColumn();
        jPanel1 = new JPanel();
        deleteButton1 = new DeleteButton();
        filterButton2 = new FilterButton();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton2 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formKompenzacija = new Form();
        jPanel3 = new JPanel();
        numericControl1 = new NumericControl();
        kontoLevo = new TextControl();
        racunLevo = new TextControl();
        labelControl2 = new LabelControl();
        labelControl3 = new LabelControl();
        dpoLevo = new DateControl();
        valutaLevo = new DateControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        iznosLevo = new NumericControl();
        numericControl3 = new NumericControl();
        labelControl6 = new LabelControl();
        labelControl7 = new LabelControl();
        jPanel4 = new JPanel();
        kontoDesno = new TextControl();
        racunDesno = new TextControl();
        labelControl9 = new LabelControl();
        labelControl10 = new LabelControl();
        dpoDesno = new DateControl();
        valutaDesno = new DateControl();
        labelControl11 = new LabelControl();
        labelControl12 = new LabelControl();
        iznosDesno = new NumericControl();
        ostatakDesno = new NumericControl();
        labelControl13 = new LabelControl();
        labelControl14 = new LabelControl();
        numericControl2 = new NumericControl();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        deleteButton2 = new DeleteButton();
        filterButton1 = new FilterButton();
        reloadButton3 = new ReloadButton();
        exportButton2 = new ExportButton();
        navigatorBar3 = new NavigatorBar();
        gridPrikazKompenzacije = new GridControl();
        textColumn5 = new TextColumn();
        integerColumn2 = new IntegerColumn();
        textColumn6 = new TextColumn();
        textColumn7 = new TextColumn();
        textColumn8 = new TextColumn();
        decimalColumn3 = new DecimalColumn();
        decimalColumn4 = new DecimalColumn();

		// The header form's value object is the source of subjektiId, partneriId and broj for the
		// delete, the next-number query, the number lookup and the print parameters.
		zaglavljeForm.setVOClassName("org.alrorex.VOObjekti.KompenzacijaZaglavljeVO");

		zaglavljeForm.setLayout(new GridBagLayout());

		// Binds the combo to subjektiId and routes its selection events to subjektActionPerformed,
		// which refills the partner list only in stariNovi mode 1.
		subjekt.setAttributeName("subjektiId");
		subjekt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				subjektActionPerformed(evt);
			}
		});

		// Header grid: row 0 holds uradjene, subjekt, brojUnos, brojIzbor and the timer label (at
		// column 4, spanning two cells); row 1 holds jButton2, then partner (spanning three
		// cells), and the prikazi, delete, print and prikaziUradjene buttons at columns 4 to 7.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(subjekt, gridBagConstraints);

		partner.setAttributeName("partneriId");
		partner.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				partnerActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(partner, gridBagConstraints);

		// brojIzbor and brojUnos below both bind the attribute broj and sit in neighbouring cells;
		// visibility decides which one the user sees.
		brojIzbor.setAttributeName("broj");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(brojIzbor, gridBagConstraints);

		brojUnos.setAttributeName("broj");
		brojUnos.setHideZeroDigits(true);
		// Enter is read on key release, so unesenBroj runs after the control has taken in the
		// typed characters.
		brojUnos.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				brojUnosKeyReleased(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 26;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(brojUnos, gridBagConstraints);

		uradjene.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/trazi.gif")));
		uradjene.setToolTipText("<html>Prikaži formirane<br>\nkompenzacije za<br>\nsubjekt i partnera</html>");
		uradjene.setMargin(new Insets(0, 0, 0, 0));
		// Opens the existing-records mode by refilling subject, partner and number from the
		// database (napuniSubjekteStari).
		uradjene.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				uradjeneActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(uradjene, gridBagConstraints);

		jButton2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Button Add.png")));
		jButton2.setToolTipText("Formiraj novu kompenzacija");
		jButton2.setMargin(new Insets(0, 0, 0, 0));
		// Opens the new-entry mode, which proposes the next free number for the first subject
		// (napuniSubjekteNovi).
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(jButton2, gridBagConstraints);

		prikazi.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
		prikazi.setToolTipText("Prikaži kompenzaciju");
		prikazi.setMargin(new Insets(0, 0, 0, 0));
		prikazi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				prikaziActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(prikazi, gridBagConstraints);

		jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/cancel.gif")));
		jButton4.setToolTipText("Uništi celu kompenzaciju");
		jButton4.setMargin(new Insets(0, 0, 0, 0));
		// Deletes every row for the header's subject, partner and number after a confirmation.
		jButton4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton4ActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(jButton4, gridBagConstraints);

		jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/Print.gif")));
		jButton5.setToolTipText("Štampaj kompenzaciju");
		jButton5.setMargin(new Insets(0, 0, 0, 0));
		// Printing runs on a separate thread, so the click returns at once.
		jButton5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton5ActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(jButton5, gridBagConstraints);

		prikaziUradjene.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/table2.gif")));
		prikaziUradjene.setToolTipText("<html>Prikaži urađene<br>\nkompenzacije</html>");
		prikaziUradjene.setMargin(new Insets(0, 0, 0, 0));
		prikaziUradjene.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				prikaziUradjeneActionPerformed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		zaglavljeForm.add(prikaziUradjene, gridBagConstraints);

		// Placeholder text; stampa replaces it with a red mm:ss counter while a print is being
		// prepared.
		jLabelVremeKonta.setText("vreme");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		zaglavljeForm.add(jLabelVremeKonta, gridBagConstraints);

		// With auto-load off, the item grid shows no rows until something calls reloadData, such
		// as prikazi, reloadButton1, reloadData() or unesenBroj.
		gridKompenzacija.setAutoLoadData(false);
		gridKompenzacija.setDeleteButton(deleteButton1);
		gridKompenzacija.setExportButton(exportButton1);
		gridKompenzacija.setFilterButton(filterButton2);
		gridKompenzacija.setNavBar(navigatorBar1);
		gridKompenzacija.setReloadButton(reloadButton1);
		gridKompenzacija.setValueObjectClassName("org.alrorex.VOObjekti.KompenzacijaGridVO");
		// The hidden id column carries the key that poveziSaGrid uses to link grid rows to the
		// detail form.
		integerColumn1.setColumnName("kompenzacijeId");
		integerColumn1.setColumnVisible(false);
		integerColumn1.setHeaderColumnName("Id");
		gridKompenzacija.getColumnContainer().add(integerColumn1);

		textColumn1.setColumnFilterable(true);
		textColumn1.setColumnName("kontoLevo");
		textColumn1.setColumnSortable(true);
		textColumn1.setHeaderColumnName("Konto");
		textColumn1.setPreferredWidth(80);
		gridKompenzacija.getColumnContainer().add(textColumn1);

		textColumn2.setColumnFilterable(true);
		textColumn2.setColumnName("racunLevo");
		textColumn2.setColumnSortable(true);
		textColumn2.setHeaderColumnName("Račun");
		textColumn2.setPreferredWidth(120);
		gridKompenzacija.getColumnContainer().add(textColumn2);

		dateColumn1.setColumnFilterable(true);
		dateColumn1.setColumnName("valutaLevo");
		dateColumn1.setColumnSortable(true);
		dateColumn1.setHeaderColumnName("Valuta");
		dateColumn1.setPreferredWidth(80);
		gridKompenzacija.getColumnContainer().add(dateColumn1);

		decimalColumn1.setColumnFilterable(true);
		decimalColumn1.setColumnName("ostatakLevo");
		decimalColumn1.setColumnSortable(true);
		decimalColumn1.setDecimals(2);
		decimalColumn1.setGrouping(true);
		decimalColumn1.setHeaderColumnName("Ostatak");
		decimalColumn1.setPreferredWidth(120);
		gridKompenzacija.getColumnContainer().add(decimalColumn1);

		textColumn3.setColumnFilterable(true);
		textColumn3.setColumnName("kontoDesno");
		textColumn3.setColumnSortable(true);
		textColumn3.setHeaderColumnName("Konto");
		textColumn3.setPreferredWidth(80);
		gridKompenzacija.getColumnContainer().add(textColumn3);

		textColumn4.setColumnFilterable(true);
		textColumn4.setColumnName("racunDesno");
		textColumn4.setColumnSortable(true);
		// Unlike the other headers, this one is read from the NbBundle resource key
		// KompenzacijaFrame.textColumn4.headerColumnName, so the bundle must hold that key.
		textColumn4.setHeaderColumnName(NbBundle.getMessage(KompenzacijaFrame.class, "KompenzacijaFrame.textColumn4.headerColumnName"));
		textColumn4.setPreferredWidth(120);
		gridKompenzacija.getColumnContainer().add(textColumn4);

		dateColumn2.setColumnFilterable(true);
		dateColumn2.setColumnName("valutaDesno");
		dateColumn2.setColumnSortable(true);
		dateColumn2.setHeaderColumnName("Valuta");
		dateColumn2.setPreferredWidth(80);
		gridKompenzacija.getColumnContainer().add(dateColumn2);

		decimalColumn2.setColumnFilterable(true);
		decimalColumn2.setColumnName("ostatakDesno");
		decimalColumn2.setColumnSortable(true);
		decimalColumn2.setDecimals(2);
		decimalColumn2.setGrouping(true);
		decimalColumn2.setHeaderColumnName("Ostatak");
		decimalColumn2.setPreferredWidth(120);
		gridKompenzacija.getColumnContainer().add(decimalColumn2);

		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		jPanel1.add(deleteButton1);

		jPanel1.add(filterButton2);

		// reloadButton1 is also bound to the grid through setReloadButton; this extra listener
		// re-links the form and reloads the grid again.
		reloadButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				reloadButton1ActionPerformed(evt);
			}
		});

		jPanel1.add(reloadButton1);

		jPanel1.add(exportButton1);

		jPanel1.add(navigatorBar1);

		jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		// This only reacts to mouse release, so activating the insert button from the keyboard
		// does not move focus to kontoLevo here.
		insertButton1.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent evt) {
				insertButton1MouseReleased(evt);
			}
		});

		jPanel2.add(insertButton1);

		jPanel2.add(copyButton1);

		jPanel2.add(editButton2);

		jPanel2.add(saveButton1);

		reloadButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				reloadButton2ActionPerformed(evt);
			}
		});

		jPanel2.add(reloadButton2);

		jPanel2.add(navigatorBar2);

		// The form is bound to copy, edit, insert, reload and save buttons but not to a delete
		// button; deleting single items goes through deleteButton1 on the grid.
		formKompenzacija.setVOClassName("org.alrorex.VOObjekti.KompenzacijaVO");
		formKompenzacija.setCopyButton(copyButton1);
		formKompenzacija.setEditButton(editButton2);
		formKompenzacija.setInsertButton(insertButton1);
		formKompenzacija.setReloadButton(reloadButton2);
		formKompenzacija.setSaveButton(saveButton1);

		jPanel3.setBorder(BorderFactory.createTitledBorder("Leva strana"));
		jPanel3.setLayout(new GridBagLayout());

		// Both id controls (this one and numericControl2) bind kompenzacijeId and are disabled in
		// read, edit and insert modes, so the id can only be shown, never typed.
		numericControl1.setAttributeName("kompenzacijeId");
		numericControl1.setEnabled(false);
		numericControl1.setEnabledOnEdit(false);
		numericControl1.setEnabledOnInsert(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel3.add(numericControl1, gridBagConstraints);

		// Enter moves focus along a fixed path: kontoLevo goes to valutaLevo, and racunLevo goes
		// to dpoLevo; the right-hand fields follow the same pattern.
		kontoLevo.setAttributeName("kontoLevo");
		kontoLevo.setLinkLabel(labelControl2);
		kontoLevo.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				kontoLevoKeyReleased(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel3.add(kontoLevo, gridBagConstraints);

		racunLevo.setAttributeName("racunLevo");
		racunLevo.setLinkLabel(labelControl3);
		racunLevo.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				racunLevoKeyReleased(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel3.add(racunLevo, gridBagConstraints);

		labelControl2.setLabel("Konto");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel3.add(labelControl2, gridBagConstraints);

		labelControl3.setLabel("Račun");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel3.add(labelControl3, gridBagConstraints);

		dpoLevo.setAttributeName("dpoLevo");
		dpoLevo.setLinkLabel(labelControl4);
		dpoLevo.setTextAlignment(SwingConstants.CENTER);
		// Focus gain resets the counter, and the first key press then moves the caret to position
		// 0; see dpoLevoKeyPressed.
		dpoLevo.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				dpoLevoFocusGained(evt);
			}
		});
		dpoLevo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				dpoLevoKeyPressed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel3.add(dpoLevo, gridBagConstraints);

		valutaLevo.setAttributeName("valutaLevo");
		valutaLevo.setLinkLabel(labelControl5);
		valutaLevo.setTextAlignment(SwingConstants.CENTER);
		valutaLevo.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				valutaLevoFocusGained(evt);
			}
		});
		valutaLevo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				valutaLevoKeyPressed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel3.add(valutaLevo, gridBagConstraints);

		labelControl4.setLabel("Dpo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel3.add(labelControl4, gridBagConstraints);

		labelControl5.setLabel("Valuta");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel3.add(labelControl5, gridBagConstraints);

		iznosLevo.setAttributeName("iznosLevo");
		iznosLevo.setDecimals(2);
		iznosLevo.setGrouping(true);
		iznosLevo.setLinkLabel(labelControl6);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel3.add(iznosLevo, gridBagConstraints);

		// Although its name does not say so, numericControl3 is the ostatakLevo field of the left
		// panel.
		numericControl3.setAttributeName("ostatakLevo");
		numericControl3.setDecimals(2);
		numericControl3.setGrouping(true);
		numericControl3.setLinkLabel(labelControl7);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel3.add(numericControl3, gridBagConstraints);

		labelControl6.setLabel("Iznos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel3.add(labelControl6, gridBagConstraints);

		labelControl7.setLabel("Ostatak");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel3.add(labelControl7, gridBagConstraints);

		jPanel4.setBorder(BorderFactory.createTitledBorder("Desna strana"));
		jPanel4.setLayout(new GridBagLayout());

		kontoDesno.setAttributeName("kontoDesno");
		kontoDesno.setLinkLabel(labelControl9);
		kontoDesno.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				kontoDesnoKeyReleased(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel4.add(kontoDesno, gridBagConstraints);

		racunDesno.setAttributeName("racunDesno");
		racunDesno.setLinkLabel(labelControl10);
		racunDesno.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				racunDesnoKeyReleased(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel4.add(racunDesno, gridBagConstraints);

		labelControl9.setLabel("Konto");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel4.add(labelControl9, gridBagConstraints);

		labelControl10.setLabel("Račun");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel4.add(labelControl10, gridBagConstraints);

		dpoDesno.setAttributeName("dpoDesno");
		dpoDesno.setLinkLabel(labelControl11);
		dpoDesno.setTextAlignment(SwingConstants.CENTER);
		dpoDesno.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				dpoDesnoFocusGained(evt);
			}
		});
		dpoDesno.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				dpoDesnoKeyPressed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel4.add(dpoDesno, gridBagConstraints);

		valutaDesno.setAttributeName("valutaDesno");
		valutaDesno.setLinkLabel(labelControl12);
		valutaDesno.setTextAlignment(SwingConstants.CENTER);
		valutaDesno.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				valutaDesnoFocusGained(evt);
			}
		});
		valutaDesno.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent evt) {
				valutaDesnoKeyPressed(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel4.add(valutaDesno, gridBagConstraints);

		labelControl11.setLabel("Dpo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel4.add(labelControl11, gridBagConstraints);

		labelControl12.setLabel("Valuta");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel4.add(labelControl12, gridBagConstraints);

		iznosDesno.setAttributeName("iznosDesno");
		iznosDesno.setDecimals(2);
		iznosDesno.setGrouping(true);
		iznosDesno.setLinkLabel(labelControl13);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel4.add(iznosDesno, gridBagConstraints);

		ostatakDesno.setAttributeName("ostatakDesno");
		ostatakDesno.setDecimals(2);
		ostatakDesno.setGrouping(true);
		ostatakDesno.setLinkLabel(labelControl14);
		// Enter in the last right-hand field saves the current item and opens a new one
		// (ostatakDesnoKeyReleased).
		ostatakDesno.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				ostatakDesnoKeyReleased(evt);
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel4.add(ostatakDesno, gridBagConstraints);

		labelControl13.setLabel("Iznos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel4.add(labelControl13, gridBagConstraints);

		labelControl14.setLabel("Ostatak");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		jPanel4.add(labelControl14, gridBagConstraints);

		numericControl2.setAttributeName("kompenzacijeId");
		numericControl2.setEnabled(false);
		numericControl2.setEnabledOnEdit(false);
		numericControl2.setEnabledOnInsert(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		jPanel4.add(numericControl2, gridBagConstraints);

		GroupLayout formKompenzacijaLayout = new GroupLayout(formKompenzacija);
		formKompenzacija.setLayout(formKompenzacijaLayout);
		formKompenzacijaLayout.setHorizontalGroup(
			formKompenzacijaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(formKompenzacijaLayout.createSequentialGroup()
				.addGap(0, 0, 0)
				.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);
		formKompenzacijaLayout.setVerticalGroup(
			formKompenzacijaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(formKompenzacijaLayout.createSequentialGroup()
				.addGap(0, 0, 0)
				.addGroup(formKompenzacijaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
					.addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGap(0, 0, 0))
		);
		// Gives jPanel3 and jPanel4 the same height, whatever their contents ask for.
		formKompenzacijaLayout.linkSize(SwingConstants.VERTICAL, new Component[] {jPanel3, jPanel4});

		GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
		jPanel5.setLayout(jPanel5Layout);
		jPanel5Layout.setHorizontalGroup(
			jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 852, Short.MAX_VALUE)
			.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel5Layout.createSequentialGroup()
					.addGap(0, 0, 0)
					.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(gridKompenzacija, GroupLayout.PREFERRED_SIZE, 838, GroupLayout.PREFERRED_SIZE)
						.addComponent(formKompenzacija, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 424, GroupLayout.PREFERRED_SIZE)
						.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 336, GroupLayout.PREFERRED_SIZE))
					.addContainerGap()))
		);
		// Top-to-bottom order of the first tab: grid toolbar, item grid (at least 227 high, free
		// to grow), form toolbar, detail form.
		jPanel5Layout.setVerticalGroup(
			jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 396, Short.MAX_VALUE)
			.addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel5Layout.createSequentialGroup()
					.addGap(0, 0, 0)
					.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(0, 0, 0)
					.addComponent(gridKompenzacija, GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
					.addGap(0, 0, 0)
					.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(0, 0, 0)
					.addComponent(formKompenzacija, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(0, 0, 0)))
		);

		// Added first, so this tab has index 0, which prikazi selects.
		jTabbedPane1.addTab("Kompenzacija", jPanel5);

		jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		jPanel7.add(deleteButton2);

		jPanel7.add(filterButton1);

		reloadButton3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				reloadButton3ActionPerformed(evt);
			}
		});

		jPanel7.add(reloadButton3);

		jPanel7.add(exportButton2);

		jPanel7.add(navigatorBar3);

		// The summary grid also loads nothing by itself; prikaziUradjene and reloadButton3 fill
		// it.
		gridPrikazKompenzacije.setAutoLoadData(false);
		gridPrikazKompenzacije.setDeleteButton(deleteButton2);
		gridPrikazKompenzacije.setExportButton(exportButton2);
		gridPrikazKompenzacije.setFilterButton(filterButton1);
		gridPrikazKompenzacije.setNavBar(navigatorBar3);
		gridPrikazKompenzacije.setReloadButton(reloadButton3);
		gridPrikazKompenzacije.setValueObjectClassName("org.alrorex.VOObjekti.KompenzacijaPregledGridVO");
		textColumn5.setColumnFilterable(true);
		textColumn5.setColumnName("sifraPartnera");
		textColumn5.setColumnSortable(true);
		textColumn5.setHeaderColumnName("Šifra");
		textColumn5.setPreferredWidth(60);
		gridPrikazKompenzacije.getColumnContainer().add(textColumn5);

		// A hidden column, so partneriId travels with each summary row without being displayed.
		integerColumn2.setColumnName("partneriId");
		integerColumn2.setColumnVisible(false);
		integerColumn2.setHeaderColumnName("Id");
		integerColumn2.setPreferredWidth(80);
		gridPrikazKompenzacije.getColumnContainer().add(integerColumn2);

		textColumn6.setColumnFilterable(true);
		textColumn6.setColumnName("nazivPartnera");
		textColumn6.setColumnSortable(true);
		textColumn6.setHeaderColumnName("Naziv");
		textColumn6.setPreferredWidth(250);
		gridPrikazKompenzacije.getColumnContainer().add(textColumn6);

		textColumn7.setColumnFilterable(true);
		textColumn7.setColumnName("mestoPartnera");
		textColumn7.setColumnSortable(true);
		textColumn7.setHeaderColumnName("Mesto");
		gridPrikazKompenzacije.getColumnContainer().add(textColumn7);

		textColumn8.setColumnFilterable(true);
		textColumn8.setColumnName("adresaPartnera");
		textColumn8.setColumnSortable(true);
		textColumn8.setHeaderColumnName("Adresa");
		textColumn8.setPreferredWidth(150);
		gridPrikazKompenzacije.getColumnContainer().add(textColumn8);

		decimalColumn3.setColumnFilterable(true);
		// broj is shown in a decimal column with no decimals set, unlike the amount column, which
		// sets 2 decimals and grouping.
		decimalColumn3.setColumnName("broj");
		decimalColumn3.setColumnSortable(true);
		decimalColumn3.setHeaderColumnName("Broj");
		decimalColumn3.setPreferredWidth(80);
		gridPrikazKompenzacije.getColumnContainer().add(decimalColumn3);

		decimalColumn4.setColumnFilterable(true);
		decimalColumn4.setColumnName("iznosKompenzacije");
		decimalColumn4.setColumnSortable(true);
		decimalColumn4.setDecimals(2);
		decimalColumn4.setGrouping(true);
		decimalColumn4.setHeaderColumnName("Iznos");
		decimalColumn4.setPreferredWidth(150);
		gridPrikazKompenzacije.getColumnContainer().add(decimalColumn4);

		GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
		jPanel6.setLayout(jPanel6Layout);
		jPanel6Layout.setHorizontalGroup(
			jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel6Layout.createSequentialGroup()
				.addGap(0, 0, 0)
				.addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(gridPrikazKompenzacije, GroupLayout.DEFAULT_SIZE, 842, Short.MAX_VALUE)
					.addGroup(jPanel6Layout.createSequentialGroup()
						.addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
						.addGap(0, 0, Short.MAX_VALUE)))
				.addContainerGap())
		);
		jPanel6Layout.setVerticalGroup(
			jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel6Layout.createSequentialGroup()
				.addGap(0, 0, 0)
				.addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(gridPrikazKompenzacije, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
				.addGap(0, 0, 0))
		);

		// Added second, so this tab has index 1, which prikaziUradjene selects.
		jTabbedPane1.addTab("Urađene kompenzacije", jPanel6);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The header form sits above the tabbed pane. The pane is laid out at a fixed preferred
		// width of 857 and takes the remaining height.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(0, 0, 0)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(zaglavljeForm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 857, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(0, 0, 0)
				.addComponent(zaglavljeForm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(0, 0, 0)
				.addComponent(jTabbedPane1)
				.addGap(0, 0, 0))
		);
    }

    private void uradjeneActionPerformed(ActionEvent evt) {
        napuniSubjekteStari ();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        napuniSubjekteNovi ();
    }

    /**
     * Shows the tabs, switches to the item tab and reloads its grid from scratch, using whatever
     * the header currently holds.
     */
    private void prikaziActionPerformed(ActionEvent evt) {
        jTabbedPane1.setVisible(true);
        jTabbedPane1.setSelectedIndex(0);
        gridKompenzacija.clearData();
        gridKompenzacija.reloadData();
    }

    /**
     * Only reacts in mode 1, and only when the value really changed and is not null. It pushes the
     * subject id into the partner locator, reloads the partners and selects the first one. For
     * example, choosing subject 5 reloads partners filtered by 5; if any are found, selecting
     * index 0 can in turn fire partnerActionPerformed.
     */
    private void subjektActionPerformed(ActionEvent evt) {
        if (stariNovi == 1 && subjekt.isChanged() && subjekt.getValue() != null){
            int selektovanSubjekt =  (Integer) subjekt.getValue();

            // partneri za izabrani subjekt
            comboLocatorPart.setSubjekt(selektovanSubjekt);
            partner.reloadItems();
            if(partner.getRowCount() > 0){
                partner.setSelectedIndex(0);
            }
        }
    }

    private void partnerActionPerformed(ActionEvent evt) {
        // Needs both combos set and stariNovi equal to 1. The number list is then refilled for
        // that subject and partner pair, and its first entry is selected if there is one.
        if (stariNovi == 1 && partner.isChanged() && subjekt.getValue()!=null && partner.getValue()!=null){
            int selektovanSubjekt =  (Integer) subjekt.getValue();
            int selektovanPartner = (Integer) partner.getValue();
            
            // brojevi kompenzacija za izabrani subjekt i partnera
            comboLocatorBroj.setSubjekt(selektovanSubjekt);
            comboLocatorBroj.setPartner(selektovanPartner);
            brojIzbor.reloadItems();
            if(brojIzbor.getRowCount() > 0){
                brojIzbor.setSelectedIndex(0);
            }
            
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        kontoLevo.requestFocus();
        
    }

    private void dpoLevoFocusGained(FocusEvent evt) {
        prviDpoLevo=0;
    }

    /**
     * On the first key after focus, the caret goes to the start before the key is handled, so
     * typing begins at the start of the date text; the counter then blocks this until focus
     * returns. The same pattern is used for valutaLevo, valutaDesno and dpoDesno.
     */
    private void dpoLevoKeyPressed(KeyEvent evt) {
        // The counter check lets only the first key after focus move the caret; later keys are
        // handled normally.
        if(prviDpoLevo==0){
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDpoLevo+=1;
        }
    }

    private void valutaLevoFocusGained(FocusEvent evt) {
        prviValutaLevo=0;
    }

    private void valutaLevoKeyPressed(KeyEvent evt) {
        if(prviValutaLevo==0){
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviValutaLevo+=1;
        }
    }

    /**
     * Enter jumps from kontoLevo to valutaLevo; other keys are ignored.
     */
    private void kontoLevoKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            valutaLevo.requestFocus();
    }

    private void kontoDesnoKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            valutaDesno.requestFocus();
    }

    private void valutaDesnoFocusGained(FocusEvent evt) {
        prviValutaDesno=0;
    }

    private void valutaDesnoKeyPressed(KeyEvent evt) {
        if(prviValutaDesno==0){
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviValutaDesno+=1;
        }
    }

    private void dpoDesnoFocusGained(FocusEvent evt) {
        prviDpoDesno=0;
    }

    private void dpoDesnoKeyPressed(KeyEvent evt) {
        if(prviDpoDesno==0){
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDpoDesno+=1;
        }
    }

    private void racunLevoKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            dpoLevo.requestFocus();
    }

    private void racunDesnoKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            dpoDesno.requestFocus();
    }

    /**
     * Focus moves back to kontoLevo only when the form has pending changes; snimiPodatke then runs
     * in every case and sets the focus there again after the insert.
     */
    private void ostatakDesnoKeyReleased(KeyEvent evt) {
       
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            if(formKompenzacija.isChanged()){
                kontoLevo.requestFocus();
            }
            snimiPodatke();
        }
    }

    /**
     * Asks for confirmation before discarding edits. A NO or a closed dialog leaves the form as it
     * is.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d =
            new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        Object result = DialogDisplayer.getDefault().notify(d);
        if (result == NotifyDescriptor.YES_OPTION){
            // The form goes read-only even when the grid is empty; the link and the reload are
            // only redone when the grid has rows to show.
            formKompenzacija.setMode(Consts.READONLY);
            if(gridKompenzacija.getVOListTableModel().getRowCount()>0){
                formKompenzacija.setMode(Consts.READONLY);
                poveziSaGrid();
                formKompenzacija.reload();
            }
        }
    }

    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid(); 
        
        gridKompenzacija.clearData();
        gridKompenzacija.reloadData();

    }

    /**
     * Removes all rows of the kompenzacije table that match the header's subject, partner and
     * number, then refreshes the header and the grid.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
        NotifyDescriptor d =
            new NotifyDescriptor.Confirmation("Da li uništavate celu kompenzaciju ?",
                "Uništenje kompenzacije", NotifyDescriptor.YES_NO_OPTION);
        Object result = DialogDisplayer.getDefault().notify(d);
        if (result == NotifyDescriptor.YES_OPTION){
            
            PreparedStatement stmt = null;
            try {
                stmt = conn.prepareStatement("delete from kompenzacije WHERE subjekti_id = ? AND partneri_id = ? AND broj = ?");
                // Values come from the header value object, which the combo links and brojUnos
                // fill, rather than from the combos themselves.
                KompenzacijaZaglavljeVO vo = (KompenzacijaZaglavljeVO) this.zaglavljeForm.getVOModel().getValueObject();
                stmt.setInt(1, vo.getSubjektiId());
                stmt.setInt(2, vo.getPartneriId());
                stmt.setInt(3, vo.getBroj());

                stmt.execute();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } finally {
                // The statement is closed and the connection committed in the finally block; any
                // SQLException thrown by those two calls is dropped.
                try {
                    if (stmt != null)
                        stmt.close();
                    conn.commit();
                } catch (SQLException e) {
                }
            }

            // uradjene.doClick only queues napuniSubjekteStari through invokeLater, so the grid
            // reload started by prikazi.doClick runs first, with the header values as they stood
            // before the refresh.
            uradjene.doClick();
            prikazi.doClick();
        
        }

    }

    private void jButton5ActionPerformed(ActionEvent evt) {
        // The progress handle and the status text wrap stampa, and the handle finishes only after
        // stampa returns.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Pripremam štampu",clb);   
                p.start();
                StatusDisplayer.getDefault().setStatusText("Pripremam štampu...");    
                
                stampa();
            
                p.finish();                    
            }
            
        };   
        
        // A plain new thread per click; nothing stops two print jobs from running at the same
        // time.
        Thread t = new Thread (run);
        t.start();
    }

    /**
     * Mirrors prikazi for the summary tab: it shows the tabs, selects index 1 and reloads the
     * summary grid.
     */
    private void prikaziUradjeneActionPerformed(ActionEvent evt) {
        jTabbedPane1.setVisible(true);
        jTabbedPane1.setSelectedIndex(1);
        gridPrikazKompenzacije.clearData();
        gridPrikazKompenzacije.reloadData();
    }
    
    private void brojUnosKeyReleased(KeyEvent evt) {
        
        // Enter in the number field looks the typed number up in unesenBroj.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            unesenBroj();
        }
    }

    private void reloadButton3ActionPerformed(ActionEvent evt) {
        
        // Clear and reload together refresh both the summary rows and its totals row.
        gridPrikazKompenzacije.clearData(); // ponisti (ocisti) prethodno ucitane podatke
        gridPrikazKompenzacije.reloadData();  // ove komande ce ubaciti u grid-u nove podatke

    }
        
    // nova kompenzacija: sledeci broj za izabrani subjekt
    public void napuniSubjekteNovi(){

        // Runs as a task queued with invokeLater, so it executes on the event thread after the
        // current event. It switches to new-entry mode, reloads subjects (vrsta 0) and partners
        // (subject filter 0), then proposes the next number for the first subject.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Nova Kompenzacija",clb);   
                p.start();
                StatusDisplayer.getDefault().setStatusText("Nova kompenzacija...");                     

                
                // The flag is cleared before any combo reload, so the selections made below do not
                // trigger the mode-1 chaining in the combo listeners.
                stariNovi = 0;
                comboLocatorSub.setVrsta(0);
                subjekt.reloadItems();
                if(subjekt.getRowCount() > 0){
                    subjekt.setSelectedIndex(0);
                }

                // partneri
                comboLocatorPart.setSubjekt(0);
                partner.reloadItems();
                if(partner.getRowCount() > 0){
                    partner.setSelectedIndex(0);
                }
                
                // This unboxing throws NullPointerException if the subject combo has no rows,
                // because getValue is then null. In that case the run stops before p.finish
                // runs.
                int selektovanSubjekt =  (Integer) subjekt.getValue();
                // The proposed number is written straight into the header value object and then
                // copied to brojUnos for display.
                KompenzacijaZaglavljeVO vo = (KompenzacijaZaglavljeVO) zaglavljeForm.getVOModel().getValueObject();
                // broj sledeceg
                Statement stmt = null;
                try {
                    stmt = conn.createStatement();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                ResultSet rset = null;
                try {
                    // If creating the statement failed, stmt is null at this point and this call
                    // throws NullPointerException. That exception is outside the SQLException
                    // catch and ends the run.
                    rset = stmt.executeQuery("SELECT max(kompenzacije.broj) FROM kompenzacije WHERE kompenzacije.subjekti_id = " + selektovanSubjekt);
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                // najveci postojeci broj + 1
                try {
                    // An aggregate query without GROUP BY returns one row, so the first branch
                    // normally runs. Example: if the highest existing broj for the subject is 41,
                    // getInt gives 41 and broj becomes 42. If the subject has no rows, MAX is SQL
                    // NULL, getInt returns 0, and broj becomes 1.
                    if(rset.next()){
                            vo.setBroj(rset.getInt(1)+1);
                        }
                    else{
                        vo.setBroj(new Integer(0) + 1);
                    }
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                // Leaves the detail form read-only until a number is confirmed with Enter in
                // brojUnos.
                formKompenzacija.setMode(Consts.READONLY);

                // Shows the proposed number in the free-entry field and puts focus there, so Enter
                // confirms it through unesenBroj.
                brojUnos.setValue(vo.getBroj());
                brojUnos.setVisible(true);
                brojIzbor.setVisible(false);
                brojUnos.requestFocus();  

                // The tabs are hidden so that no rows of the previous number stay visible while a
                // new number is being chosen.
                jTabbedPane1.setVisible(false);            
                p.finish();                    
            }
        };        
        SwingUtilities.invokeLater(run);
    }
    
    // otvaranje urađenih kompenzacija
    public void napuniSubjekteStari(){ 
            // Queued on the event thread like napuniSubjekteNovi. It switches to mode 1 and chains
            // subject (vrsta 1), partner and number, each reload filtered by the value selected
            // one step earlier.
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };

                    ProgressHandle p = ProgressHandleFactory.createHandle("Urađene kompenzacije",clb);   
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Urađene kompenzacije...");                     
                    
                    // The flag is set before the reloads, so the combo listeners fired by the
                    // setSelectedIndex calls below are active during this chain.
                    stariNovi = 1;
                    comboLocatorSub.setVrsta(1);
                    subjekt.reloadItems();
                    if(subjekt.getRowCount() > 0){
                        subjekt.setSelectedIndex(0);
                    }
                    int selektovanSubjekt =  (Integer) subjekt.getValue();

                    // partneri za izabrani subjekt
                    comboLocatorPart.setSubjekt(selektovanSubjekt);
                    partner.reloadItems();
                    if(partner.getRowCount() > 0){
                        partner.setSelectedIndex(0);
                    }
                    // The partner id read here filters the number combo, so the numbers listed
                    // belong to the first partner of the first subject.
                    int selektovanPartner =  (Integer) partner.getValue();

                    //  brojevi za subjekt i partnera
                    comboLocatorBroj.setSubjekt(selektovanSubjekt);
                    comboLocatorBroj.setPartner(selektovanPartner);
                    brojIzbor.reloadItems();
                    if(brojIzbor.getRowCount() > 0){
                        brojIzbor.setSelectedIndex(0);
                    }
                    KompenzacijaZaglavljeVO vo = (KompenzacijaZaglavljeVO) zaglavljeForm.getVOModel().getValueObject();
                    // The chosen number is copied into both brojUnos and the header value object,
                    // keeping the hidden entry field and the header value in step with brojIzbor.
                    brojUnos.setValue((Integer)brojIzbor.getValue());
                    vo.setBroj((Integer)brojIzbor.getValue());

                    formKompenzacija.setMode(Consts.READONLY);

                    // In mode 1 the number is picked from the combo, so free entry is hidden and
                    // the combo gets focus.
                    brojUnos.setVisible(false);
                    brojIzbor.setVisible(true);
                    brojIzbor.requestFocus();
                    jTabbedPane1.setVisible(false);  

                    p.finish();                    
                    
                }
            };        
            SwingUtilities.invokeLater(run);
            

    }
    
    /**
     * Saves through the form's save button, immediately starts a new insert and returns focus to
     * kontoLevo, so items can be entered one after another with the keyboard.
     */
    public void snimiPodatke(){
        // snimi stavku i otvori unos nove
        saveButton1.execute();   
        insertButton1.execute();
        kontoLevo.requestFocus();        
    
    }
    
        
    
    /**
     * Builds the single totals row for the item grid. The label "Ukupno" goes in racunLevo, and
     * ostatakLevo and ostatakDesno are summed separately over the loaded rows, skipping nulls.
     * Example: left values 100.00, null and 50.50 give 150.50; if the grid is empty, both sums
     * stay 0.
     */
    private ArrayList getTotalsOstatak() {
        ArrayList rows = new ArrayList();
        KompenzacijaGridVO vo = new KompenzacijaGridVO();
        vo.setRacunLevo("Ukupno");
        BigDecimal totalLevo = new BigDecimal(0);
        BigDecimal totalDesno = new BigDecimal(0);
        for (int i=0;i<gridKompenzacija.getVOListTableModel().getRowCount();i++) {
            KompenzacijaGridVO testVO = (KompenzacijaGridVO)gridKompenzacija.getVOListTableModel().getObjectForRow(i);
            // sumira ostatke leve i desne strane posebno.
            if (testVO.getOstatakLevo() != null ){
                totalLevo = totalLevo.add(testVO.getOstatakLevo());
            }
            if (testVO.getOstatakDesno() != null ){
                totalDesno = totalDesno.add(testVO.getOstatakDesno());
            }
        }
        vo.setOstatakLevo(totalLevo);
        vo.setOstatakDesno(totalDesno);
        rows.add(vo);

        return rows;
    }
    
    /**
     * Same idea for the summary grid: one row labelled "Ukupno" in adresaPartnera, carrying the
     * sum of the non-null iznosKompenzacije values, for example 200.00 + 35.25 = 235.25.
     */
    private ArrayList getTotalsKompenzacija() {
        ArrayList rows = new ArrayList();
        KompenzacijaPregledGridVO vo = new KompenzacijaPregledGridVO();
        vo.setAdresaPartnera("Ukupno");
        BigDecimal totalLevo = new BigDecimal(0);
        for (int i=0;i<gridPrikazKompenzacije.getVOListTableModel().getRowCount();i++) {
            KompenzacijaPregledGridVO testVO = (KompenzacijaPregledGridVO)gridPrikazKompenzacije.getVOListTableModel().getObjectForRow(i);
            if (testVO.getIznosKompenzacije() != null ){
                totalLevo = totalLevo.add(testVO.getIznosKompenzacije());
            }
        }
        vo.setIznosKompenzacije(totalLevo);
        rows.add(vo);

        return rows;
    }
    
    /**
     * Links the detail form to the item grid on the key kompenzacijeId, with navigatorBar2 as the
     * form's navigator. Each call builds a new key set and links the grid again.
     */
    public final void poveziSaGrid() {
        // povezuje formu sa gridom po kljucu kompenzacijeId
        pkKompenzacija = new HashSet<String>(); 
        pkKompenzacija.add("kompenzacijeId");
        formKompenzacija.linkGrid(gridKompenzacija,pkKompenzacija, true, true, true, navigatorBar2);        
    }    
    
    
    /**
     * Compiles the jrxml template on every call, fills it with the header's subject, partner and
     * broj plus the subreport and logo folder paths, and opens the result in a JRViewer. While
     * this runs, a Swing timer shows the elapsed time in jLabelVremeKonta.
     */
    public void stampa(){
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            jLabelVremeKonta.setForeground(Color.red);
            jLabelVremeKonta.setFont(new Font("Tahoma",Font.PLAIN,12));
            // Fires every 1000 ms, on the event thread, from the captured start time. Example:
            // after 125000 ms, minutes = 2 and seconds = 5; with at least two integer digits the
            // label shows 02:05.
            Timer tim = new Timer(1000, new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes =(int)((temp - start)/60000);
                int seconds = (int)((temp - start)%60000)/1000;  
                jLabelVremeKonta.setText(format.format(minutes)+":"+format.format(seconds));
            }
        });
            // An initial delay of 0 makes the first tick show 00:00 immediately instead of after
            // one second.
            tim.setInitialDelay(0);
            tim.start();
            KompenzacijaZaglavljeVO vo = (KompenzacijaZaglavljeVO) zaglavljeForm.getVOModel().getValueObject();
            // The template is read as a stream by relative path, and JasperCompileManager compiles
            // it from that stream.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partneri/KompenzacijaUradjena.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", vo.getSubjektiId());
            params.put("partner", vo.getPartneriId());
            params.put("broj",vo.getBroj());
            // The subreport and logo folders are passed as parameters, so the template can find
            // its subreports and images at fill time.
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);            
            // The fill runs the template's own query over the connection returned by this
            // uzmiKonekciju call, using the parameters set above.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            
            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint),"Štampa dokumenta...");  
            // The timer is stopped once the viewer call returns.
            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(Kompenzacija.class.getName()).log(Level.SEVERE, null, ex);
        }

    }    

    /**
     * Parses the typed number, stores it in the header and checks whether that subject already has
     * rows with it. If it does, the stored partner is selected and the existing items are shown.
     * Otherwise the tabs open on a reloaded item grid and a new item is started. Text that is not
     * a valid integer makes parseInt throw NumberFormatException, which the SQLException catch
     * does not handle.
     */
    public void unesenBroj(){
        try {
            // Only the digits before the first dot are kept. Example: "12.00" has its dot at index
            // 2 and becomes "12"; "7" has no dot and is used unchanged.
            int tacka = brojUnos.getText().indexOf('.');
            // ceo deo unetog broja; bez tacke uzima se ceo tekst
            String izracunatBroj = tacka >= 0 ? brojUnos.getText().substring(0,tacka) : brojUnos.getText();
            KompenzacijaZaglavljeVO voz = (KompenzacijaZaglavljeVO) zaglavljeForm.getVOModel().getValueObject();
            voz.setBroj(Integer.parseInt(izracunatBroj));
            int selektovanSubjekt =  voz.getSubjektiId();
            int unesenBrojInt = voz.getBroj();
            Statement stmt = conn.createStatement();
            // The subject id and number are concatenated into the SQL text. DISTINCT over partner
            // and number can still return several rows if one number is used with more than one
            // partner; only the first row read is used.
            ResultSet rset = stmt.executeQuery("SELECT DISTINCT kompenzacije.partneri_id,kompenzacije.broj FROM kompenzacije WHERE kompenzacije.subjekti_id = " + selektovanSubjekt + " AND kompenzacije.broj = " + unesenBrojInt);

            boolean imaBroj = false;
            if(rset.next()){
               // Setting the partner combo's value makes the header point at the partner already
               // stored with this number.
               partner.setValue(rset.getInt(1));
               imaBroj = true;
            } 
            if(imaBroj){
                formKompenzacija.setMode(Consts.READONLY);
                // prikazi then shows the item tab and reloads the grid for the selected header.
                prikazi.doClick();  
            }
            else{
                jTabbedPane1.setVisible(true);    
                gridKompenzacija.clearData();
                gridKompenzacija.reloadData();
                // Starting an insert right away lets the user type the first item of the new
                // number, beginning at kontoLevo.
                insertButton1.execute();
                kontoLevo.requestFocus();  
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } 
    }
    
    
    
    /**
     * Only one of brojIzbor and brojUnos is visible at a time: brojIzbor in mode 1, brojUnos in
     * mode 0 and at start.
     */
    private ComboBoxVOControl brojIzbor;
    private NumericControl brojUnos;
    private CopyButton copyButton1;
    private DateColumn dateColumn1;
    private DateColumn dateColumn2;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DeleteButton deleteButton1;
    private DeleteButton deleteButton2;
    private DateControl dpoDesno;
    private DateControl dpoLevo;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private ExportButton exportButton2;
    private FilterButton filterButton1;
    private FilterButton filterButton2;
    /**
     * The detail form, linked to gridKompenzacija by poveziSaGrid.
     */
    private Form formKompenzacija;
    private GridControl gridKompenzacija;
    private GridControl gridPrikazKompenzacije;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private NumericControl iznosDesno;
    private NumericControl iznosLevo;
    private JButton jButton2;
    private JButton jButton4;
    private JButton jButton5;
    private JLabel jLabelVremeKonta;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JTabbedPane jTabbedPane1;
    private TextControl kontoDesno;
    private TextControl kontoLevo;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl9;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private NavigatorBar navigatorBar3;
    private NumericControl numericControl1;
    private NumericControl numericControl2;
    private NumericControl numericControl3;
    private NumericControl ostatakDesno;
    private ComboBoxVOControl partner;
    private JButton prikazi;
    private JButton prikaziUradjene;
    private TextControl racunDesno;
    private TextControl racunLevo;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private TextColumn textColumn7;
    private TextColumn textColumn8;
    private JButton uradjene;
    private DateControl valutaDesno;
    private DateControl valutaLevo;
    /**
     * The header form, whose value object supplies subject, partner and number to every database
     * and print action.
     */
    private Form zaglavljeForm;
    
}
