/*
 * Builds the Swing panel for the OD-1 form: a header form bound to OzSubjektiOdVO, a grid of
 * ObrazacOd1GridVO rows, and a print action that turns the header values into a JasperReports
 * document. The header's subject, calculation-date and type combos copy their selected rows'
 * attributes into the form's value object. The grid loads only on demand, through
 * ObrazacOd1GridController, which is both its controller and its data locator. Printing reads the
 * same value object and fills the report over the database connection the panel takes when it is
 * created. The grid and print buttons act only when both a subject and a calculation date are
 * selected.
 */
package org.alrorex.oz.izvestaji.obrazacod1;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
import org.alrorex.oz.IndOd1ComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Panel holding the header form, a toolbar and the result grid; the constructor wires every combo,
 * controller and resource file before the panel is shown.
 */
public class ObrazacOd1Frame extends JPanel {

    /**
     * Grid controller, registered as both the grid's controller and its data locator, so it
     * decides how rows are fetched.
     */
    ObrazacOd1GridController controller = null;
    /**
     * Supplies the subject combo's rows; it is given the current user from Konekcija before it is
     * attached.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    DatumObracunComboDataLocator comboLocatorDat = null;
    /**
     * Taken once as a field initializer, so it exists before the constructor body runs; stampa
     * passes it to the report fill.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    //kontroler forme zaglavlja
    ObrazacOd1ZaglavljeDetaljController zaglavljeController = null;
    /**
     * Supplies the rows of the type (indOpj) combo.
     */
    IndOd1ComboDataLocator comboLocatorIndOpj=null;
    private DateControl dateControl1;
    /**
     * Calculation-date combo; its selected value becomes datumObracuna in the form model, which
     * stampa uses for the period text.
     */
    private ComboBoxVOControl datumObracuna;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private GridControl gridOd1;
    private ComboBoxVOControl indopj;
    /**
     * Payout-number field bound to the isplata attribute that stampa checks before printing.
     */
    private NumericControl isplata;
    private JButton jButton1;
    private JButton jButton4;
    private JPanel jPanel1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private NavigatorBar navigatorBar1;
    /**
     * Header form whose value object feeds the report parameters; it starts read-only and is
     * switched to insert mode once the event queue runs.
     */
    private Form odluka;
    private ReloadButton reloadButton1;
    private ComboBoxVOControl subjekti;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextControl textControl1;
    /**
     * Label that doubles as the elapsed-time display while a report is being prepared.
     */
    private LabelControl vreme;


    /** Creates new form */
    public ObrazacOd1Frame() {
        jBint();


    }

    /**
     * The order of steps matters: the controllers are built first, the widgets next, and only then
     * are combos and the grid configured, because the combo and grid fields stay null until
     * initComponents runs.
     */
    private void jBint(){
        // Empty domain table handed to ClientSettings along with the resource files.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        
        Properties prop=new Properties();

        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Both controllers receive this panel before its widgets exist.
        controller = new ObrazacOd1GridController(this);

        zaglavljeController=new ObrazacOd1ZaglavljeDetaljController(this);

        // Creates and lays out every widget; the combo setup below would fail on null fields if it
        // ran earlier.
        initComponents();

        comboLocatorSubj = new SubjektReferentComboDataLocator();
        // Gives the locator the user from Konekcija before the combo is attached to it.
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekti.setComboDataLocator(comboLocatorSubj);
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekti.setAllColumnVisible(false);
        // Each combo-to-parent link copies an attribute of the chosen row into the form's value
        // object; mesto copied here later becomes the report's sediste parameter, and subjektiId
        // becomes its subjekt parameter.
        subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekti.setVisibleColumn("subjektiSifra", true);
        subjekti.setPreferredWidthColumn("subjektiSifra", 30);
        subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekti.setVisibleColumn("kratakNaziv", true);
        subjekti.setPreferredWidthColumn("kratakNaziv", 200);
        subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekti.setVisibleColumn("mesto", true);
        subjekti.setPreferredWidthColumn("mesto", 80);
        subjekti.addCombo2ParentLink("mesto", "mesto");
        subjekti.setVisibleColumn("pib", true);
        subjekti.setPreferredWidthColumn("pib", 80);
        subjekti.addCombo2ParentLink("pib", "pib");
        
        comboLocatorDat=new DatumObracunComboDataLocator();
        // Calculation dates come from their own locator; only the datumObracuna column is shown
        // and copied back to the form.
        datumObracuna.setComboDataLocator(comboLocatorDat);

        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");

        datumObracuna.setAllColumnVisible(false);
        datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
        datumObracuna.setVisibleColumn("datumObracuna", true);
        datumObracuna.setPreferredWidthColumn("datumObracuna", 80);

        comboLocatorIndOpj=new IndOd1ComboDataLocator();
        // The type combo copies indOpj into the form, which stampa forwards as the indopj report
        // parameter.
        indopj.setComboDataLocator(comboLocatorIndOpj);
        indopj.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.IndOpjComboVO");
        indopj.setAllColumnVisible(false);
        indopj.addCombo2ParentLink("indOpj", "indOpj");
        indopj.setVisibleColumn("indOpj", true);
        indopj.setPreferredWidthColumn("indOpj", 50);
        
        // The same controller object serves as the grid's controller and as its data source.
        gridOd1.setController(controller);
        gridOd1.setGridDataLocator(controller);
        // Loading data does not apply an ordering.
        gridOd1.setOrderWithLoadData(false);

        // Read-only at first; the deferred task below switches to insert mode.
        odluka.setFormController(zaglavljeController);
        odluka.setMode(Consts.READONLY);


        // Resource files keyed by language code; ClientSettings is then told to use the SR set.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        ClientSettings cl = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        cl.getInstance().setLanguage("SR");

        // Runs after the constructor's current event finishes: it puts the form into insert mode
        // so its controls can be edited, and selects the first subject if the combo already has
        // rows.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
              odluka.setMode(Consts.INSERT);

              if (subjekti.getRowCount()>0){
                subjekti.setSelectedIndex(0);
              }
          }
        });
        // The visible control and the model attribute are set separately; stampa reads only the
        // model value.
        isplata.setValue(new Integer(0));
        odluka.getVOModel().setValue("isplata", new BigDecimal(0));

    }

    /**
     * Gives other classes access to the grid controller created in jBint.
     */
    public ObrazacOd1GridController getGridController() {
        return controller;
    }

    /**
     * Method for accessing to Form Panel
     * @return Form
     */
    public Form getFormPanel() {
        return odluka;
    }
    
    /**
     * Exposes the subject combo, whose selected row holds subjektiId and the linked attributes.
     */
    public ComboBoxVOControl getSubjekt(){
        return subjekti;
    }
    
    /**
     * Gives access to the calculation-date locator so its rows can be changed from outside the
     * panel.
     */
    public DatumObracunComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }

    public ComboBoxVOControl getDatumObracuna() {
        return datumObracuna;
    }

    /**
     * Exposes the type combo and, below, its locator.
     */
    public ComboBoxVOControl getIndOpj() {
        return indopj;
    }
    
    public IndOd1ComboDataLocator getComboLocatorIndOpj() {
        return comboLocatorIndOpj;
    }



    /**
     * This method is called during construction to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        odluka = new Form();
        labelControl1 = new LabelControl();
        subjekti = new ComboBoxVOControl();
        datumObracuna = new ComboBoxVOControl();
        jButton1 = new JButton();
        jButton4 = new JButton();
        isplata = new NumericControl();
        labelControl3 = new LabelControl();
        textControl1 = new TextControl();
        labelControl2 = new LabelControl();
        dateControl1 = new DateControl();
        labelControl4 = new LabelControl();
        vreme = new LabelControl();
        indopj = new ComboBoxVOControl();
        labelControl5 = new LabelControl();
        gridOd1 = new GridControl();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        navigatorBar1 = new NavigatorBar();

        // The form model's class; stampa casts the form's value object to this type.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekti");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl1, gridBagConstraints);

        // Binds the combo's value to subjektiId in the form model, and the label serves as its
        // caption.
        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        // Placed at column 7, right of the six columns the subject combo spans.
        datumObracuna.setAttributeName("datumObracuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 62;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints);

        // Find button: reloads the grid when subject and date are set.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
        jButton1.setToolTipText("Prikaži");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints);

        // Print button: starts stampa on a worker thread.
        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
        jButton4.setToolTipText("<html>Štampa<br>\nobrasca OD-1</html>");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton4, gridBagConstraints);

        isplata.setAttributeName("isplata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(isplata, gridBagConstraints);

        labelControl3.setLabel("Isplata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl3, gridBagConstraints);

        textControl1.setAttributeName("telefon");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(textControl1, gridBagConstraints);

        labelControl2.setLabel("Telefon");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl2, gridBagConstraints);

        dateControl1.setAttributeName("datumIsplate");
        dateControl1.setTextAlignment(0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(dateControl1, gridBagConstraints);

        labelControl4.setLabel("Isplata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl4, gridBagConstraints);

        vreme.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        odluka.add(vreme, gridBagConstraints);

        indopj.setAttributeName("indOpj");
        // The tooltip lists the type codes offered by the combo.
        indopj.setToolTipText("<html>0-Iz rada<br>\n1-Zakonsko<br>\n2-Porodilsko<br>\n3-Invalidi</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(indopj, gridBagConstraints);

        labelControl5.setLabel("Vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl5, gridBagConstraints);

        // The grid stays empty until the find or reload button asks for data.
        gridOd1.setAutoLoadData(false);
        // Attaching the toolbar buttons and navigator lets the grid drive export, filtering,
        // paging and reload itself.
        gridOd1.setExportButton(exportButton1);
        gridOd1.setFilterButton(filterButton1);
        gridOd1.setNavBar(navigatorBar1);
        gridOd1.setReloadButton(reloadButton1);
        gridOd1.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.ObrazacOd1GridVO");
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("redniBroj");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Redbr");
        textColumn1.setPreferredWidth(50);
        gridOd1.getColumnContainer().add(textColumn1);

        textColumn2.setColumnName("opis");
        textColumn2.setHeaderColumnName("Opis");
        // Description cells hold up to 330 characters.
        textColumn2.setMaxCharacters(330);
        textColumn2.setPreferredWidth(400);
        gridOd1.getColumnContainer().add(textColumn2);

        decimalColumn1.setColumnName("porodiljsko");
        // Amount columns show thousands separators.
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Porodiljsko");
        gridOd1.getColumnContainer().add(decimalColumn1);

        decimalColumn3.setColumnName("zakonsko");
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Zakonsko");
        gridOd1.getColumnContainer().add(decimalColumn3);

        decimalColumn2.setColumnName("invalidi");
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Invalidi");
        gridOd1.getColumnContainer().add(decimalColumn2);

        // Toolbar buttons sit flush left with no gaps between them.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(navigatorBar1);

        // Stacks form, toolbar and grid top to bottom; the toolbar is 316 pixels wide and the grid
        // 784.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 316, GroupLayout.PREFERRED_SIZE)
                    .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridOd1, GroupLayout.PREFERRED_SIZE, 784, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Only the grid grows vertically: its preferred height is 180 and its maximum is
        // unbounded, while the form and toolbar keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridOd1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

    /**
     * A selected index of -1 means nothing is chosen, so the grid is refreshed only when both
     * subject and date are set.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            // Clearing first drops the old rows, so reloadData asks the data locator for a fresh
            // set.
            gridOd1.clearData();
            gridOd1.reloadData();
        } else {
            OptionPane.showMessageDialog(this,
                    "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Compiling and filling the report can take a while, so stampa runs on its own thread; the
     * Swing timer can then keep updating the elapsed-time label.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            Runnable run = new Runnable() {
                public void run() {
                    stampa();
                }
            };

            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(this,
                    "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Toolbar reload does the same clear-and-reload as the find button, but without checking that
     * subject and date are chosen.
     */
    private void reloadButton1ActionPerformed (ActionEvent evt)
            {//GEN-FIRST:event_reloadButton1ActionPerformed
        // Call whenever you want to reload a grid's data using the default events:
        gridOd1.clearData();
        gridOd1.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed


    /**
     * Starts an elapsed-time display, validates the payout number, builds the report parameters
     * from the header value object, compiles and fills the template, and then offers preview or
     * direct print.
     */
    public void stampa() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum digits pad each part, so 65 seconds shows as "01:05".
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));

            // shows elapsed time (mm:ss) while the report is being prepared
            Timer tim = new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Integer division gives whole minutes and the remainder gives seconds; 125000
                    // ms gives 2 minutes and 5 seconds.
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            // Zero initial delay makes the first tick show 00:00 right away instead of after one
            // second.
            tim.setInitialDelay(0);
            tim.start();

            // Reads the current header values; the combo links have already copied the subject and
            // date attributes into this object.
            OzSubjektiOdVO vo=(OzSubjektiOdVO)odluka.getVOModel().getValueObject();

            // The template is read as a stream and compiled on every call; nothing is cached
            // between prints.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/ObrazacOd1.jrxml");

            JRGzipVirtualizer virtualizer = null;

            try{
                // JasperReports keeps at most 2 filled pages in memory and stores the rest
                // gzip-compressed, which limits memory on large reports.
                virtualizer= new JRGzipVirtualizer(2);
                String brojIsplate;
                // An isplata of 0 is shown as the final payment, and any other value is shown as a
                // part number. For example, 2 becomes "DEO: 2". A null isplata stops the timer and
                // shows a message. The constructor seeds the form model with BigDecimal 0.
                if (vo.getIsplata()==null){
                    tim.stop();
                    JOptionPane.showMessageDialog(null, "Morate uneti\n isplatu", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // intValue truncates, so any value below 1, such as 0.5, also yields "Konačna
                // isplata".
                if (vo.getIsplata().intValue()==0){
                    brojIsplate="Konačna isplata";
                }
                else{
                    brojIsplate="DEO: " +vo.getIsplata();
                }

                // Characters 5 to 7 are the month and 0 to 4 the year, so the slicing depends on a
                // four-digit-year, dash-separated string form.
                String mesec=vo.getDatumObracuna().toString();

                // yyyy-MM-dd -> MM-yyyy
                mesec=mesec.substring(5, 7).concat("-").concat(mesec.substring(0, 4));

                // Keys must match the parameter names declared in the jrxml template.
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                params.put("isplata", vo.getIsplata());
                params.put("telefon", vo.getTelefon());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("brojisplate", brojIsplate);
                params.put("mesec", mesec);
                params.put("sediste", vo.getMesto());
                params.put("indopj", vo.getIndOpj());
                // Passing the virtualizer under this key makes the fill use it for page storage.
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                // Subreports and the logo are located through paths resolved by RetreiveFileStream
                // and passed in as directory parameters.
                String subreport=RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                String logoDir=RetreiveFileStream.getSubReport("report/logo/");

                params.put("LOGO_DIR", logoDir);
                
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                // Fills over the connection taken when the panel was created, so the report's own
                // query runs against that session.
                JasperPrint jasperPrint = JasperFillManager.fillReport(
                                jasperReport,
                                params,
                                conn);
                
                // The timer is stopped before the dialog, so the label keeps the preparation time.
                tim.stop();
                int response=JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

                // Yes opens a preview window, No prints at once, and Cancel or closing the dialog
                // falls through and does nothing.
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj=new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OD...");
                        break;
                    case JOptionPane.NO_OPTION:
                        // False suppresses the print dialog, so the job goes straight to the
                        // default printer.
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
            } finally {
                // Runs on the early return for a missing payout number as well, so virtualizer
                // storage is always released.
                if (virtualizer != null){
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            // Compile, fill and print errors are only logged; the user gets no message.
            Logger.getLogger(ObrazacOd1Frame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
