/*
 * A Swing panel for payroll-list reports, with an OpenSwing form above a six-tab pane. The form
 * collects a subject, a calculation date, a date interval, a work type, a creditor, a payment
 * date, a rounding mode and an off-employment date. Each find button checks its selections, then
 * runs one napuni* method on a new thread. That method reads the form's value object, concatenates
 * its values into a call of a database function, and puts the resulting IzvestajiTabela into its
 * tab. Each print button instead compiles and fills a JasperReports template over the shared
 * connection, then offers preview or direct printing. The vreme label shows elapsed time for every
 * path.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.sql.Connection;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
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
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
import org.alrorex.oz.DatumVanRoPsComboDataLocator;
import org.alrorex.oz.OzKreditoriComboDataLocator;
import org.alrorex.oz.OzRadoviComboDataLocator;
import org.alrorex.oz.izvestaji.tabele.GridFrameTabela;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Everything happens inside this panel: controls built in initComponents, wired in jBint, and
 * driven by the button handlers further down.
 */
public class PlatniSpisakFrame extends JPanel {

    /**
     * Data locators behind the five lookup combos. They are created in jBint, and the two date
     * locators are also exposed through public getters.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    DatumObracunComboDataLocator comboLocatorDat = null;
    DatumVanRoPsComboDataLocator comboLocatorDatVanRo = null;
    OzRadoviComboDataLocator comboLocatorRadovi = null;
    OzKreditoriComboDataLocator comboLocatorKreditori = null;
    /**
     * Taken once, when the panel is constructed. Every print method passes it to fillReport, so
     * all reports share this one connection.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Created in jBint with a reference to this panel. It becomes the controller of the odluka
     * form once that form exists.
     */
    PlatniSpisakZaglavljeDetaljController zaglavljeController = null;
    /**
     * Holds the table built by the most recent napuni* call. Each call overwrites it, whichever
     * tab it fills.
     */
    IzvestajiTabela iztTabela;
    GridFrameTabela frameTabela = null;
    IzvestajiDetalj iztDetalj;
    String imeFajla = null;
    /**
     * Header text rebuilt by every napuni* call just before it is handed to IzvestajiTabela.
     */
    private String zaglavlje;
    String praznostr1 = " ";
    /**
     * Placeholder text areas holding a single space, added as the initial contents of the six
     * tabs. Each napuni* call replaces the component at its tab index, so these show only until
     * the first load of that tab.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr1);
    JTextArea tabela3 = new JTextArea(praznostr1);
    JTextArea tabela4 = new JTextArea(praznostr1);
    JTextArea tabela5 = new JTextArea(praznostr1);
    JTextArea tabela6 = new JTextArea(praznostr1);
    /**
     * Lookup of calculation dates. Its selection is one half of the guard on buttons 1, 2, 3, 4,
     * 6, 7 and 10.
     */
    private ComboBoxVOControl datumObracuna;
    /**
     * Lookup of off-employment dates. Buttons 8 and 9 check this combo instead of datumObracuna.
     */
    private ComboBoxVOControl datumRlisteVanRo;
    private DateControl datumisplate;
    private DateControl drugiDatum;
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private Form odluka;
    private ComboBoxVOControl ozKreditoriId;
    private ComboBoxVOControl ozRadoviId;
    private DateControl prviDatum;
    private ComboBoxVOControl subjekti;
    /**
     * Elapsed-time label. The table loads and the print timers all write to it, so concurrent runs
     * overwrite each other's text.
     */
    private LabelControl vreme;
    /**
     * Rounding choice, backed by the ZAOKRUZENJE domain registered in jBint.
     */
    private ComboBoxControl zaokruzenje;

    /**
     * Creates new form PlatniSpisakFrame
     */
    public PlatniSpisakFrame() {
        // All construction work lives in jBint, so the constructor only delegates.
        jBint();
    }

    /**
     * Builds the controls and binds each lookup combo to its locator and value-object class. It
     * registers the rounding domain and resource files with ClientSettings, attaches the
     * controller, adds the six tabs, and queues form initialisation to the event thread. Each
     * combo is configured only after initComponents has created it; moving those blocks earlier
     * would dereference null fields.
     */
    private void jBint() {
        // Collects Domain objects by id and is handed to the ClientSettings constructor below. Any
        // domain a control refers to must be put here first.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties properties = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        // The controller is built before the form exists. It is attached to odluka only after
        // initComponents, via setFormController.
        zaglavljeController = new PlatniSpisakZaglavljeDetaljController(this);

        // Creates every control used in the rest of this method. Nothing above this call may touch
        // subjekti, datumObracuna or the other UI fields.
        initComponents();

        // The subject locator is given the current user from Konekcija before the combo can ask it
        // for rows.
        comboLocatorSubj = new SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekti.setComboDataLocator(comboLocatorSubj);
        // Every column is hidden first; only the ones switched on below are shown. Each
        // addCombo2ParentLink copies the named attribute of the chosen lookup row into the
        // same-named attribute of the form's value object. That is how subjektiId reaches the
        // queries and report parameters.
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekti.setAllColumnVisible(false);
        subjekti.addCombo2ParentLink("subjektiId", "subjektiId");

        // Visible subject columns and their preferred widths: code 30, short name 150, place 60.
        subjekti.setVisibleColumn("subjektiSifra", true);
        subjekti.setPreferredWidthColumn("subjektiSifra", 30);
        subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");

        subjekti.setVisibleColumn("kratakNaziv", true);
        subjekti.setPreferredWidthColumn("kratakNaziv", 150);
        subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");

        subjekti.setVisibleColumn("mesto", true);
        subjekti.setPreferredWidthColumn("mesto", 60);
        subjekti.addCombo2ParentLink("mesto", "mesto");

        // Calculation-date lookup with a single visible, linked column, datumObracuna, 80 wide.
        comboLocatorDat = new DatumObracunComboDataLocator();
        datumObracuna.setComboDataLocator(comboLocatorDat);
        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
        datumObracuna.setAllColumnVisible(false);
        datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
        datumObracuna.setVisibleColumn("datumObracuna", true);
        datumObracuna.setPreferredWidthColumn("datumObracuna", 80);

        // Work-type lookup. Both the id (width 30) and its description (width 150) are copied into
        // the form. The id feeds the tab 2 and tab 3 queries.
        comboLocatorRadovi = new OzRadoviComboDataLocator();
        ozRadoviId.setComboDataLocator(comboLocatorRadovi);
        ozRadoviId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzRadoviLookupVO");
        ozRadoviId.setAllColumnVisible(false);
        ozRadoviId.addCombo2ParentLink("ozRadoviId", "ozRadoviId");
        ozRadoviId.setVisibleColumn("ozRadoviId", true);
        ozRadoviId.setPreferredWidthColumn("ozRadoviId", 30);
        ozRadoviId.addCombo2ParentLink("opisRada", "opisRada");
        ozRadoviId.setVisibleColumn("opisRada", true);
        ozRadoviId.setPreferredWidthColumn("opisRada", 150);

        // Creditor lookup. Both the id (width 35) and the creditor name (width 180) are copied
        // into the form. The id feeds the tab 2 query.
        comboLocatorKreditori = new OzKreditoriComboDataLocator();
        ozKreditoriId.setComboDataLocator(comboLocatorKreditori);
        ozKreditoriId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzKreditoriLookupVO");
        ozKreditoriId.setAllColumnVisible(false);
        ozKreditoriId.addCombo2ParentLink("ozKreditoriId", "ozKreditoriId");
        ozKreditoriId.setVisibleColumn("ozKreditoriId", true);
        ozKreditoriId.setPreferredWidthColumn("ozKreditoriId", 35);
        ozKreditoriId.addCombo2ParentLink("nazivKreditora", "nazivKreditora");
        ozKreditoriId.setVisibleColumn("nazivKreditora", true);
        ozKreditoriId.setPreferredWidthColumn("nazivKreditora", 180);

        // Off-employment date lookup, linked to datumRlisteVanRo. napuniTabeluVanRo and
        // stampaVanRo read this attribute.
        comboLocatorDatVanRo = new DatumVanRoPsComboDataLocator();
        datumRlisteVanRo.setComboDataLocator(comboLocatorDatVanRo);
        datumRlisteVanRo.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumRlisteComboVO");
        datumRlisteVanRo.setAllColumnVisible(false);
        datumRlisteVanRo.addCombo2ParentLink("datumRlisteVanRo", "datumRlisteVanRo");
        datumRlisteVanRo.setVisibleColumn("datumRlisteVanRo", true);
        datumRlisteVanRo.setPreferredWidthColumn("datumRlisteVanRo", 80);

        // Rounding codes 0 to 3, each with a display label. The selected code lands in the form's
        // zaokruzenje attribute and is passed as the report parameter zaokruzenje by stampa,
        // stampaSati and stampaVanRo.
        Domain zaokruzenjeDomain = new Domain("ZAOKRUZENJE");
        zaokruzenjeDomain.addDomainPair(0, "0-pare");
        zaokruzenjeDomain.addDomainPair(1, "1-desetice");
        zaokruzenjeDomain.addDomainPair(2, "2-pedeset");
        zaokruzenjeDomain.addDomainPair(3, "3-dinari");
        domains.put(zaokruzenjeDomain.getDomainId(), zaokruzenjeDomain);
        
        // The form starts read-only. The deferred task at the end of this method switches it to
        // INSERT so the fields become editable.
        odluka.setFormController(zaglavljeController);
        odluka.setMode(Consts.READONLY);

        // The order of these addTab calls fixes tab indices 0 to 5. The napuni* methods use those
        // indices in setComponentAt and setSelectedIndex, so reordering tabs would send results to
        // the wrong tab.
        jTabbedPane1.addTab("1.Platni spisak", tabela1);
        jTabbedPane1.addTab("2.Platni spisak - Obust", tabela2);
        jTabbedPane1.addTab("3.Platni spisak - Rad", tabela3);
        jTabbedPane1.addTab("4.Obrazac OZ-10", tabela4);
        jTabbedPane1.addTab("5.Platni spisak - Van ro", tabela5);
        jTabbedPane1.addTab("6.Platni spisak - Excel", tabela6);


        // Resource files keyed by language code, passed to XMLResourcesFactory.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN",noviXmlEn);
        xmlFiles.put("SR",noviXmlSr);
        
        // Constructing ClientSettings registers the resource factory and the domains map. The next
        // line reaches the instance through getInstance, so this constructor must run first.
        ClientSettings cs = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");
        
        // Refers to the rounding domain only by id. It resolves because the domain was placed in
        // the map given to ClientSettings above.
        zaokruzenje.setDomainId("ZAOKRUZENJE");
        // Queued to the event thread, so it runs after the constructor returns and the controls
        // are fully wired.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                odluka.setMode(Consts.INSERT);
                // Guarded against an empty subject list: the first subject is preselected only
                // when at least one row exists.
                if(subjekti.getRowCount()>0)
                    subjekti.setSelectedIndex(0);
                // Reads whatever calculation date the value object holds at this point. If none is
                // set, both interval controls receive null.
                OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
                java.util.Date datum= vo.getDatumObracuna();
                // Both ends of the interval start at the same date, so the initial interval is a
                // single day.
                prviDatum.setDate(datum);
                drugiDatum.setDate(datum);
                }
        });
    }

    /**
     * Public accessors for the form, its lookup combos and their locators, for callers outside
     * this panel.
     */
    public Form getFormPanel() {
        return odluka;
    }

    public ComboBoxVOControl getSubjekt() {
        return subjekti;
    }

    public DatumObracunComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }

    public DatumVanRoPsComboDataLocator getComboLocatorDatVanRo() {
        return comboLocatorDatVanRo;
    }

    public ComboBoxVOControl getDatumObracuna() {
        return datumObracuna;
    }

    public ComboBoxVOControl getDatumObracunaVanRo() {
        return datumRlisteVanRo;
    }

    public ComboBoxVOControl getOzRadoviId() {
        return ozRadoviId;
    }

    public ComboBoxVOControl getOzKreditoriId() {
        return ozKreditoriId;
    }

    /**
     *
     * @return polje početka intervala
     */
    public Date getPrviDatum() {

        // Reads the control directly, not the value object. The napuni* queries use
        // vo.getPrviDatum() instead.
        return prviDatum.getDate();
    }

    /**
     *
     * @return polje kraja intervala
     */
    public Date getDrugiDatum() {

        // Same as getPrviDatum, for the end of the interval.
        return drugiDatum.getDate();
    }

    /**
     * Creates and lays out all controls. The form uses GridBagLayout in two rows spanning columns
     * 0 to 14. A GroupLayout then stacks the form over the tabbed pane inside jPanel1.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jPanel1 = new javax.swing.JPanel();
        odluka = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekti = new org.openswing.swing.client.ComboBoxVOControl();
        datumObracuna = new org.openswing.swing.client.ComboBoxVOControl();
        jButton1 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        datumisplate = new org.openswing.swing.client.DateControl();
        zaokruzenje = new org.openswing.swing.client.ComboBoxControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        vreme = new org.openswing.swing.client.LabelControl();
        jButton5 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        ozRadoviId = new org.openswing.swing.client.ComboBoxVOControl();
        jButton3 = new javax.swing.JButton();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        ozKreditoriId = new org.openswing.swing.client.ComboBoxVOControl();
        prviDatum = new org.openswing.swing.client.DateControl();
        drugiDatum = new org.openswing.swing.client.DateControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        datumRlisteVanRo = new org.openswing.swing.client.ComboBoxVOControl();
        jButton8 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();

        // The panel and jPanel1 share a preferred size of 950 by 344. The BoxLayout here holds
        // only jPanel1.
        setPreferredSize(new java.awt.Dimension(950, 344));
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        jPanel1.setPreferredSize(new java.awt.Dimension(950, 344));

        // Every control's setAttributeName binds it to the same-named property of this
        // value-object class. This is the object the handlers read through
        // getVOModel().getValueObject().
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        // Row 0 holds subject, calculation date, interval, payment date, buttons 1, 4, 5 and 2,
        // and the vreme label. Row 1 holds work type, off-employment date, creditor, rounding and
        // buttons 3, 6, 7, 8, 9 and 10.
        labelControl1.setText("Subjekt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl1, gridBagConstraints);

        subjekti.setAttributeName("subjektiId");
        // Ties the Subjekt label to the subject combo.
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        datumObracuna.setAttributeName("datumObracuna");
        datumObracuna.setToolTipText("<html>Datum obracuna</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // ipadx adds 65 pixels to the combo's minimum width, so the date column stays readable.
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton1.setText("1");
        jButton1.setToolTipText("Prikaži");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 1 (find) loads tab 0 through napuniTabelu.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton4.setText("1");
        jButton4.setToolTipText("<html>Štampa platnog<br>\nspiska potpis</html>");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 4 (print, marked "1") prints the standard list through stampa.
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton4, gridBagConstraints);

        // No gridy is set here, so GridBagLayout's RELATIVE default decides the row of the
        // payment-date field.
        datumisplate.setAttributeName("datumIsplate");
        datumisplate.setTextAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumisplate, gridBagConstraints);

        zaokruzenje.setAttributeName("zaokruzenje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(zaokruzenje, gridBagConstraints);

        labelControl4.setLabel("Zaokr");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("Isplata");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl5, gridBagConstraints);

        // Placed at column 13, spanning two cells. It starts with the text "Vreme" until a load or
        // print rewrites it.
        vreme.setLabel("Vreme");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(vreme, gridBagConstraints);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton5.setText("2");
        jButton5.setToolTipText("<html>Štampa platnog<br>\nspiska</html>");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 5 (print, marked "2") prints the hours variant through stampaSati.
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton5, gridBagConstraints);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton2.setText("2");
        jButton2.setToolTipText("<html>Prikaži platni spisak <br>\nza unetu obustavu </html>");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 2 (find) loads tab 1 through napuniTabeluTo.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton2, gridBagConstraints);

        labelControl6.setLabel("Rad");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl6, gridBagConstraints);

        ozRadoviId.setAttributeName("ozRadoviId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(ozRadoviId, gridBagConstraints);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton3.setText("3");
        jButton3.setToolTipText("<html>Prikaži platni spisak <br>\nza unetu vrstu rada</html>");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 3 (find) loads tab 2 through napuniTabeluRad. It sets no anchor, so it is centred
        // in its cell.
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        odluka.add(jButton3, gridBagConstraints);

        // Labels the creditor combo placed at column 5 of row 1.
        labelControl7.setText("Obustava");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl7, gridBagConstraints);

        ozKreditoriId.setAttributeName("ozKreditoriId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(ozKreditoriId, gridBagConstraints);

        // The two interval controls feed prviDatum and drugiDatum of the value object. The tab 0
        // to 3 queries and three of the reports use these values.
        prviDatum.setAttributeName("prviDatum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        odluka.add(prviDatum, gridBagConstraints);

        drugiDatum.setAttributeName("drugiDatum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        odluka.add(drugiDatum, gridBagConstraints);

        labelControl2.setText("Interval");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl2, gridBagConstraints);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton6.setText("4");
        jButton6.setToolTipText("<html>Prikaži obrazac OZ-10</html>");
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 6 (find) loads tab 3 through napuniTabeluOz10.
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton6, gridBagConstraints);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton7.setText("4");
        jButton7.setToolTipText("<html>Štampa obrasca OZ-10</html>");
        jButton7.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 7 (print) prints the OZ-10 form through stampaOz10.
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton7, gridBagConstraints);

        datumRlisteVanRo.setAttributeName("datumRlisteVanRo");
        datumRlisteVanRo.setToolTipText("<html>Datum Obracuna<br>\nvan radnog odnosa</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // Same widening as the calculation-date combo above it, one row lower.
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumRlisteVanRo, gridBagConstraints);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton8.setText("5");
        jButton8.setToolTipText("<html>Prikaži van<br>\nradnog odnosa</html>");
        jButton8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 8 (find) loads tab 4 through napuniTabeluVanRo.
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton8, gridBagConstraints);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton9.setText("5");
        jButton9.setToolTipText("<html>Štampa platnog<br>\nspiska van radnog odnosa</html>");
        jButton9.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 9 (print) prints the off-employment list through stampaVanRo.
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton9, gridBagConstraints);

        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton10.setText("6");
        jButton10.setToolTipText("<html>Prikaži excel</html>");
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Button 10 (find) loads tab 5 through napuniTabeluExcel.
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton10, gridBagConstraints);

        // Horizontally, the form and the tabbed pane sit in parallel groups with zero gaps. The
        // tabs stretch from 950 wide to any width, while the form keeps its preferred width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 950, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)))
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 950, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );
        // Vertically, both start at the top, but the tabbed pane is pushed down by a 47-pixel gap
        // to clear the form. Its default height of 297 plus the 47-pixel gap gives the panel's
        // 344-pixel preferred height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 344, Short.MAX_VALUE)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)))
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(47, 47, 47)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 297, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );

        add(jPanel1);
    }

    /**
     * A subject and a calculation date must both be selected; index -1 means nothing is chosen. If
     * either is missing, an error dialog is shown and nothing loads. Otherwise the load runs on a
     * new thread so the event thread stays free, with a NetBeans progress indicator open until
     * napuniTabelu returns.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {

            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    // The progress handle is started before the load and finished after it. The
                    // status bar text is set while the load runs.
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kontrola, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Kontrola...");
                    napuniTabelu();
                    p.finish();
                }
            };
            // A fresh thread per click. Nothing stops a second click from starting another load
            // while one is running; both then write iztTabela and vreme.
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Same guard as button 1, but with no progress handle. stampa runs its own one-second timer on
     * the vreme label instead.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {

            Runnable run = new Runnable() {

                public void run() {

                    stampa();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Prints the hours variant under the same subject-and-date guard.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {

            Runnable run = new Runnable() {

                public void run() {

                    stampaSati();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Loads tab 1 under the same guard. The creditor and work type are not checked here even
     * though the query uses them.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {

            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kontrola, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Kontrola...");
                    napuniTabeluTo();
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Loads tab 2 under the subject-and-date guard. The work-type selection is not part of the
     * check.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {

            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kontrola, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Kontrola...");
                    napuniTabeluRad();
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Loads tab 3, the OZ-10 table, under the subject-and-date guard.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {

            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kontrola, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Kontrola...");
                    napuniTabeluOz10();
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Prints the OZ-10 form on a separate thread under the same guard.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {

        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {

            Runnable run = new Runnable() {

                public void run() {

                    stampaOz10();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {

        // Checks the off-employment date combo instead of the calculation date, because
        // napuniTabeluVanRo filters by datumRlisteVanRo.
        if (subjekti.getSelectedIndex() != -1 && datumRlisteVanRo.getSelectedIndex() != -1) {
            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kontrola, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Kontrola...");
                    napuniTabeluVanRo();
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {

        // Same guard as button 8, with datumRlisteVanRo required.
        if (subjekti.getSelectedIndex() != -1 && datumRlisteVanRo.getSelectedIndex() != -1) {

            Runnable run = new Runnable() {

                public void run() {
                    stampaVanRo();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {

        // Loads tab 5 under the subject-and-date guard. The tab 5 query filters by the calculation
        // date.
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            Runnable run = new Runnable() {

                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kontrola, \u041e\u010ditavam podatke iz baze", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Kontrola...");
                    napuniTabeluExcel();
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(PlatniSpisakFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (gre\u0139\u02c7ka)", JOptionPane.ERROR_MESSAGE);
        }
    }

//    ---# 1 # ---Tab------------------------------------------------------------
    public void napuniTabelu() {
        // PostaviTimer measures the load. It is started here, its getPoruka component fills tab 0
        // while loading, and zaustaviTimer plus getPrikaziVreme at the end give the time shown in
        // red.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        // Reset to black "Vreme:" while loading. The label turns red with the elapsed time once
        // the table is in place.
        vreme.setForeground(Color.black);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:");
        // Tab 0 is switched to the timer's component and selected, so the user sees progress on
        // the tab being filled.
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        // The value object is read once. Changes made to the form while the load runs are not
        // picked up.
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
        // Seventeen aliased columns; their order defines positions 0 to 16, which zbir and razlika
        // index. The call filters by subject and the interval (prviDatum, drugiDatum), not by the
        // calculation date, and rows are sorted by surname, then first name. Values are
        // concatenated as-is, so a null value object property becomes the text null.
        String query = "SELECT sifra          as \"Sifra\"," +
                "prezime        as \"Prezime\"," +
                "ime            as \"Ime\"," +
                "rjed_naziv     as \"RJ\"," +
                "sektor         as \"Sektor\"," +
                "jmbg           as \"Jmbg\"," +
                "radno_mesto    as \"RM\"," +
                "datum_prijema  as \"DatPrijema\","+
                "dani           as \"Dan\"," +
                "sati           as \"Sati\"," +
                "zarada         as \"Zarada\"," +
                "doprinosi      as \"Doprinosi\"," +
                "neto           as \"Neto\"," +
                "obustave       as \"Obustave\"," +
                "isplata        as \"Isplata\"," +
                "proc_ob        as \"Proc Ob\"," +
                "koef           as \"Koef\" " +
                "FROM platni_spisak_sati(" + vo.getSubjektiId()+",'," +vo.getPrviDatum()+"','," +vo.getDrugiDatum() +
                "') ORDER BY prezime, ime";
        // This is the only load method that echoes its query to standard output.
        System.out.println(query);
        // The header names the calculation date even though the query filters by the interval.
        zaglavlje = "Plarni spisak: " + vo.getSubjektiId() + "\nDatum obracuna: " + vo.getDatumObracuna();
        // One flag per selected column, so the length must track the query's column count. True at
        // 2 (Ime) and 9 to 14 (Sati, Zarada, Doprinosi, Neto, Obustave, Isplata); all others
        // false.
        Boolean[] zbir = new Boolean[17];
        for (int i = 0, n = zbir.length; i < n; i++) {
            zbir[i] = false;
        }
        zbir[2] = true;
        zbir[9] = true;
        zbir[10] = true;
        zbir[11] = true;
        zbir[12] = true;
        zbir[13] = true;
        zbir[14] = true;
        // One empty string per column, same length as zbir.
        String[] razlika = new String[17];
        for (int i = 0, n = razlika.length; i < n; i++) {
            razlika[i] = "";
        }
        // Passed to IzvestajiTabela unchanged. Every tab in this panel uses these same two values.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        // Spreadsheet and Jasper templates handed to the table. Tab 1 shares both files with this
        // tab.
        String xslFile = "xsl/Platnispisak.xls";
        String jasperFile = "report/templates/oz/PlatnispisakJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        // The table receives the query, header, this class and panel, and the per-column arrays.
        // It then replaces the timer component in tab 0.
        iztTabela = new IzvestajiTabela(query, zaglavlje, PlatniSpisakFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        // The timer is stopped only after the table is built, so the shown time includes
        // constructing it.
        pst.zaustaviTimer();
        vreme.setForeground(Color.red);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:" + pst.getPrikaziVreme());
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

//    ---# 2 # ---Tab------------------------------------------------------------
    public void napuniTabeluTo() {
        // Same flow as napuniTabelu, but for tab 1 and a query that also filters by work type and
        // creditor.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        vreme.setForeground(Color.black);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:");
        // Tab index 1 is the "2.Platni spisak - Obust" tab added in jBint.
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
        // Fourteen columns at positions 0 to 13. The call adds ozRadoviId and ozKreditoriId from
        // the row 1 combos to the subject and interval. Unlike tab 0, there is no Sektor, Jmbg,
        // RM, DatPrijema or Dan column.
        String query = "SELECT sifra          as \"Sifra\"," +
                "prezime        as \"Prezime\"," +
                "ime            as \"Ime\"," +
                "rjed_naziv     as \"RJ\"," +
                "sati           as \"Sati\"," +
                "zarada         as \"Zarada\"," +
                "doprinosi      as \"Doprinosi\"," +
                "neto           as \"Neto\"," +
                "zaradau        as \"URad\"," +
                "uneta_obus     as \"UObust\"," +
                "obustave       as \"Obustave\"," +
                "isplata        as \"Isplata\"," +
                "proc_ob        as \"Proc Ob\"," +
                "koef           as \"Koef\" " +
                "FROM platni_spisak_obus(" + vo.getSubjektiId()+",'," +vo.getPrviDatum()+
                "','," +vo.getDrugiDatum()+",'," +vo.getOzRadoviId()+"," +vo.getOzKreditoriId() +
                ") ORDER BY prezime, ime";
        zaglavlje = "Plarni spisak: " + vo.getSubjektiId() + "\nDatum obracuna: " + vo.getDatumObracuna();
        // Fourteen flags. True at 2 (Ime) and 5 to 11 (Zarada, Doprinosi, Neto, URad, UObust,
        // Obustave, Isplata); positions 0, 1, 3, 4, 12 and 13 stay false.
        Boolean[] zbir = new Boolean[14];
        for (int i = 0, n = zbir.length; i < n; i++) {
            zbir[i] = false;
        }
        zbir[2] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        zbir[10] = true;
        zbir[11] = true;
        String[] razlika = new String[14];
        for (int i = 0, n = razlika.length; i < n; i++) {
            razlika[i] = "";
        }
        // Identical to tab 0: same fixed values and the same two template files.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/Platnispisak.xls";
        String jasperFile = "report/templates/oz/PlatnispisakJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query, zaglavlje, PlatniSpisakFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(1, iztTabela);
        pst.zaustaviTimer();
        vreme.setForeground(Color.red);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:" + pst.getPrikaziVreme());
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

//    ---# 3 # ---Tab------------------------------------------------------------
    public void napuniTabeluRad() {
        // Same flow for tab 2: one row per person and type of work, filtered by work type.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        vreme.setForeground(Color.black);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:");
        // Tab index 2 is the "3.Platni spisak - Rad" tab.
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(2);
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
        // Seven columns: Sifra, Prezime, Ime, RJ, Rad, Sati, Iznos. The filter adds ozRadoviId to
        // the subject and interval.
        String query = "SELECT sifra          as \"Sifra\"," +
                "prezime        as \"Prezime\"," +
                "ime            as \"Ime\"," +
                "rjed_naziv     as \"RJ\"," +
                "rad            as \"Rad\"," +
                "sati           as \"Sati\"," +
                "zarada         as \"Iznos\" " +
                "FROM platni_spisak_rad(" + vo.getSubjektiId()+",'," +vo.getPrviDatum()+
                "','," +vo.getDrugiDatum()+",'," +vo.getOzRadoviId()+
                ") ORDER BY prezime, ime";
        zaglavlje = "Plarni spisak: " + vo.getSubjektiId() + "\nDatum obracuna: " + vo.getDatumObracuna();
        // Seven flags. True at 2 (Ime), 5 (Sati) and 6 (Iznos).
        Boolean[] zbir = new Boolean[7];
        for (int i = 0, n = zbir.length; i < n; i++) {
            zbir[i] = false;
        }
        zbir[2] = true;
        zbir[5] = true;
        zbir[6] = true;
        String[] razlika = new String[7];
        for (int i = 0, n = razlika.length; i < n; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        String xslFile = "xsl/Platnispisak.xls";
        // This tab has its own Jasper template but shares the spreadsheet template with tabs 0 and
        // 1.
        String jasperFile = "report/templates/oz/PlatnispisakJTableRad.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query, zaglavlje, PlatniSpisakFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(2, iztTabela);
        pst.zaustaviTimer();
        vreme.setForeground(Color.red);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:" + pst.getPrikaziVreme());
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

//    ---# 4 # ---Tab------------------------------------------------------------
    public void napuniTabeluOz10() {
        // Same flow for tab 3, the OZ-10 table, filtered only by subject and interval.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        vreme.setForeground(Color.black);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:");
        jTabbedPane1.setComponentAt(3, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(3);
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
        // Ten columns, from Sifra to Isplata, including both contribution columns and tax.
        String query = "SELECT sifra          as \"Sifra\"," +
                "prezime        as \"Prezime\"," +
                "ime            as \"Ime\"," +
                "sati           as \"Sati\"," +
                "zarada         as \"Bruto\"," +
                "doprinosi      as \"Dopr iz nakn\"," +
                "doprinosip     as \"Dopr na nakn\"," +
                "porez          as \"Porez\"," +
                "neto           as \"Neto\"," +
                "isplata        as \"Isplata\" " +
                "FROM platni_spisak_oz_10(" + vo.getSubjektiId()+",'," +vo.getPrviDatum()+
                "','," +vo.getDrugiDatum()+
                "') ORDER BY prezime, ime";
        // The header text differs from the other tabs to name the OZ-10 form.
        zaglavlje = "Obrazac Oz-10: " + vo.getSubjektiId() + "\nDatum obracuna: " + vo.getDatumObracuna();
        // Ten flags. True from 2 (Ime) through 9 (Isplata); only Sifra and Prezime stay false.
        Boolean[] zbir = new Boolean[10];
        for (int i = 0, n = zbir.length; i < n; i++) {
            zbir[i] = false;
        }
        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        String[] razlika = new String[10];
        for (int i = 0, n = razlika.length; i < n; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        // Both the spreadsheet and Jasper templates are specific to this tab.
        String xslFile = "xsl/ObrazacOz10.xls";
        String jasperFile = "report/templates/oz/PlatnispisakJTableOz10.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query, zaglavlje, PlatniSpisakFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(3, iztTabela);
        pst.zaustaviTimer();
        vreme.setForeground(Color.red);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:" + pst.getPrikaziVreme());
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

//    ---# 6 # ---Tab kreiranje excel----------------------------------------
    public void napuniTabeluExcel() {
        // Fills the sixth tab, which is index 5, even though this method sits before the tab 4
        // method.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        vreme.setForeground(Color.black);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:");
        jTabbedPane1.setComponentAt(5, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(5);
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
        // Four columns: Zaposleni, Rad, Casovi, Iznos. Unlike tabs 0 to 3, this one filters by
        // subject and calculation date rather than the interval, and sorts by o_zaposleni.
        String query = "SELECT o_zaposleni as \"Zaposleni\"," +
                "o_radovi_id as \"Rad\"," +
                "o_casovi as \"Casovi\"," +
                "o_izracunato as \"Iznos\" " +
                "FROM platni_spisak_excel(" + vo.getSubjektiId()+"," +
                "'," +vo.getDatumObracuna()+
                "') ORDER BY o_zaposleni";
        zaglavlje = "Plarni spisak: " + vo.getSubjektiId() + "\nDatum obracuna: " + vo.getDatumObracuna();
        // Five flags, with every position after the first set to true.
        Boolean[] zbir = new Boolean[5];
        for (int i = 0, n = zbir.length; i < n; i++) {
            zbir[i] = false;
        }
        zbir[1] = true;
        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;
        String[] razlika = new String[5];
        for (int i = 0, n = razlika.length; i < n; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        // Both templates are specific to this tab.
        String xslFile = "xsl/Plarnispisak.xls";
        String jasperFile = "report/templates/oz/PlatnispisakExcel.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query, zaglavlje, PlatniSpisakFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(5, iztTabela);
        pst.zaustaviTimer();
        vreme.setForeground(Color.red);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:" + pst.getPrikaziVreme());
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

//    ---# 5 # ---Tab------------------------------------------------------------
    public void napuniTabeluVanRo() {
        // Same flow for tab 4, the off-employment list, keyed by datumRlisteVanRo instead of the
        // calculation date or interval.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        vreme.setForeground(Color.black);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:");
        // Tab index 4 is the "5.Platni spisak - Van ro" tab.
        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(4);
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
        // When no off-employment date is set, nothing below runs. Tab 4 keeps the timer's
        // component and the label stays black "Vreme:".
        if(vo.getDatumRlisteVanRo()!=null){
        // Eleven columns, starting with zaposleni_id. Every name-based column therefore sits one
        // position later than in tab 0: Prezime is 2 and Ime is 3.
        String query = "SELECT zaposleni_id       as \"Id\"," +
                "sifra              as \"Sifra\"," +
                "prezime            as \"Prezime\"," +
                "ime                as \"Ime\"," +
                "jmbg               as \"Jmbg\"," +
                "stvar_norm_tros    as \"NormTros\"," +
                "bruto_prihod       as \"Bruto\"," +
                "porez              as \"Porez\"," +
                "doprinos_pio       as \"DopPio\"," +
                "doprinos_zdravstvo as \"DopZdr\"," +
                "neto_isplata       as \"Neto\" " +
                "FROM platni_spisak_van_ro(" + vo.getSubjektiId()+",'," +
                vo.getDatumRlisteVanRo()+
                "') ORDER BY prezime, ime";
        // The header shows the off-employment date, matching the value used in the query.
        zaglavlje = "Plarni spisak Van ro: " + vo.getSubjektiId() + "\nDatum obracuna: " + vo.getDatumRlisteVanRo();
        // Eleven flags. True at 2 (Prezime) and 5 to 10 (NormTros, Bruto, Porez, DopPio, DopZdr,
        // Neto).
        Boolean[] zbir = new Boolean[11];
        for (int i = 0, n = zbir.length; i < n; i++) {
            zbir[i] = false;
        }
        zbir[2] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        zbir[10] = true;
        String[] razlika = new String[11];
        for (int i = 0, n = razlika.length; i < n; i++) {
            razlika[i] = "";
        }
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {" "};
        // Both templates are specific to this tab.
        String xslFile = "xsl/PlarnispisakVanro.xls";
        String jasperFile = "report/templates/oz/PlatnispisakJTableVanro.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        iztTabela = new IzvestajiTabela(query, zaglavlje, PlatniSpisakFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(4, iztTabela);
        pst.zaustaviTimer();
        vreme.setForeground(Color.red);
        vreme.setFont(new java.awt.Font("Tahoma", Font.BOLD, 12));
        vreme.setText("Vreme:" + pst.getPrikaziVreme());
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
        }
    }

    // Stampa standard
    public void stampa() {
        // Runs on the worker thread started by button 4. It compiles PlatniSpisak.jrxml, fills it
        // for the subject, calculation date, payment date and rounding, then asks whether to
        // preview or print. A JRException from compiling, filling or printing is only logged.
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // At least two integer digits, so 2 minutes and 5 seconds display as 02:05.
            format.setMinimumIntegerDigits(2);
            // Final so the timer listener can read it. It marks the start of the whole
            // compile-and-fill step.
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            // The label switches to a larger plain font for the running clock. The napuni* methods
            // use a 12-point bold font instead.
            vreme.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 18));
            ActionListener taskPerformer = new ActionListener() {

                // Splits the elapsed milliseconds into minutes and leftover seconds. For 125,400
                // ms: 125400 / 60000 = 2 minutes; 125400 % 60000 = 5400, and 5400 / 1000 = 5
                // seconds, giving 02:05.
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            };
            // A Swing Timer firing every 1000 ms on the event thread. The zero initial delay shows
            // 00:00 at once instead of after the first second.
            final Timer tim = new Timer(1000, taskPerformer);
            tim.setInitialDelay(0);
            tim.start();
            OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
            // The template is read as a stream and compiled on every print rather than cached.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/PlatniSpisak.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                // A JRGzipVirtualizer keeps at most two pages in their normal form and
                // gzip-compresses the rest. Registering it under REPORT_VIRTUALIZER makes the fill
                // use it, and the finally block releases it.
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                // These keys must match the parameter names declared in the template, or the
                // values do not reach it.
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                // Directory paths for subreports and logos, resolved through RetreiveFileStream
                // and passed as template parameters.
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                // The fill runs the template's own query over the shared connection with these
                // parameters.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                // Stopped before the dialog, so the frozen time covers compiling and filling only.
                tim.stop();
                // There is no parent component, so the dialog is centred on screen. YES opens a
                // preview, NO prints straight to the default printer with no print dialog, and
                // CANCEL or closing discards the report.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        // All four print methods use the same viewer title.
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;

                }

            } finally {
                // The virtualizer is null only if its constructor threw, in which case there is
                // nothing to clean up.
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }

            }
        } catch (JRException ex) {
            // The user gets no dialog on failure; the exception goes only to the SEVERE log.
            Logger.getLogger(PlatniSpisakFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
       }
    // Stampa Platnog spiska sati
    public void stampaSati() {
        // Same flow as stampa, for button 5 and the PlatniSpisakSati template. It also passes the
        // interval.
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 18));
            ActionListener taskPerformer = new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            };
            final Timer tim = new Timer(1000, taskPerformer);
            tim.setInitialDelay(0);
            tim.start();
            OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/PlatniSpisakSati.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                // The interval bounds are sent as datumod and datumdo, alongside the calculation
                // date.
                params.put("datumod", vo.getPrviDatum());
                params.put("datumdo", vo.getDrugiDatum());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;

                }

            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }

            }
        } catch (JRException ex) {
            Logger.getLogger(PlatniSpisakFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
     }

    // Stampa za Obrazac Oz 10 
            public void stampaOz10() {
        // Same flow as stampa, for button 7 and the ObrazacOz10 template. This report is driven by
        // the interval rather than the calculation date.
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 18));
            ActionListener taskPerformer = new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            };
            final Timer tim = new Timer(1000, taskPerformer);
            tim.setInitialDelay(0);
            tim.start();
            OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/ObrazacOz10.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                // The interval is sent as datum1 and datum2. This report receives neither
                // datumobracuna nor zaokruzenje.
                params.put("datum1", vo.getPrviDatum());
                params.put("datum2", vo.getDrugiDatum());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;

                }

            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }

            }
        } catch (JRException ex) {
            Logger.getLogger(PlatniSpisakFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Stampa Platnog spiska van radnog odnosa
        public void stampaVanRo() {
        // Same flow as stampa, for button 9 and the PlatniSpisakVanRo template.
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 18));
            ActionListener taskPerformer = new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            };
            final Timer tim = new Timer(1000, taskPerformer);
            tim.setInitialDelay(0);
            tim.start();
            OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/PlatniSpisakVanRo.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                // The off-employment date is sent under the key datumobracuna, the parameter name
                // the other reports use for the calculation date.
                params.put("datumobracuna", vo.getDatumRlisteVanRo());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;

                }

            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }

            }
        } catch (JRException ex) {
            Logger.getLogger(PlatniSpisakFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
       }
}
