/*
 * Lets the user pick a subject, a mark, a partner, a date range and a flag in a header form, then
 * shows open-item and due-date listings for one, several or all partners, either in a five-tab
 * pane or as JasperReports printouts. Each button handler starts a new thread with a NetBeans
 * progress handle and calls a fill or print method. Every such method reads the current
 * StavkePartnerKdVO from the header form, builds SQL text or report parameters from it, and puts
 * the result into a fixed tab index or a report viewer. Shared state is the form value object,
 * primKeyDetalj, the selection dialog seld with its lists, and the last header text in zaglavlje.
 * A multi-partner selection exists only after odaberiPartnere has rebuilt seld, and odabranEnter
 * relies on psd, which is set when traziPartnera opens the partner lookup.
 */
package org.alrorex.pk.evidencijakd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.sql.Connection;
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

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.PartnerKdLookupVO;
import org.alrorex.VOObjekti.pk1.StavkePartnerKdVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.OznakaKdComboDataLocator;
import org.alrorex.api.PartnerDetalj;
import org.alrorex.api.PartnerSubjektKdComboDataLocator;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektEvidencijaKdComboDataLocator;
import org.alrorex.sifarnici.SelectujDialog;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * The fields fall into three groups: the header-form plumbing (controller and combo locators),
 * state shared between the fill and print methods (keys, query texts, header text, selection
 * lists), and the five placeholder areas that occupy the tabs until a listing replaces them.
 */
public class StavkePartnerFrame extends javax.swing.JPanel {

    Connection conn = Konekcija.uzmiKonekciju();
    StavkePartnerZaglavljeDetaljFrameController zaglavljeController = null;
    SubjektEvidencijaKdComboDataLocator comboLocatorSub = null;
    OznakaKdComboDataLocator comboLocatorOznaka = null;
    PartnerSubjektKdComboDataLocator comboLocatorPartnerSubjektKd = null;
    private String upitDetalj;
    private String upitKartica;
    /**
     * Key shared by the kartica and detail paths. odabranEnter and setPrimKey both write it.
     * getUpitKartica and prikaziKartica read it as a partneri_id, and getUpitDetalj passes it to
     * evidencija_kd_detalj, so whichever setter ran last decides what those methods show.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    /**
     * Selection dialog read by the handlers that work on chosen partners. This first instance is
     * created without a list. napuniZaSelektovanje replaces it with a filled instance each time
     * the choose-partners button is pressed, so those handlers read whatever the most recent
     * instance holds.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Names and keys of the chosen partners, reassigned from seld by the selection-based handlers.
     * grupaPartner is the list turned into the SQL list text, and idPartner collects the keys of
     * every combo row while the dialog is being built.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * Screen bounds of the dialog's graphics configuration, recorded by napuniZaSelektovanje when
     * it centres the dialog.
     */
    public Rectangle bounds;
    int id = 0;
    /**
     * Lookup display helper assigned in traziPartneraActionPerformed. odabranEnter calls
     * skloniPrikazSifarnik on it, so it is null until the lookup has been opened at least once.
     */
    private PrikazSifarnikaDokument psd;
    /**
     * Placeholder texts for the five tabs. Each one names the table button, or the column to
     * double-click, that fills its tab.
     */
    String praznostr1 = "Ovde će biti prikazano \ndospeće otvorenih stavki \nizborom tabele 1 svi partneri\nizborom tabele 3 odabrani partneri\n- - - - - - - - -\n";
    String praznostr2 = "Ovde će biti prikazane \notvorene stavke odabranog partnera\nizborom tabele 2 ili duplim klikom na K\n- - - - - - - - -\n";
    String praznostr3 = "Ovde će biti prikazano \ndospeće do i preko valute \nizborom tabele 3 \n- - - - - - - - -\n";
    String praznostr4 = "Ovde će biti prikazan \ndetalj otvorene stavke \nduplim klikom na D \n- - - - - - - - -\n";
    String praznostr5 = "Ovde će biti prikazani \nkritični računi \nizborom tabele 4 \n- - - - - - - - -\n";
    /**
     * Placeholder areas added as tabs 0 to 4 in the constructor. The fill methods replace them by
     * index with setComponentAt and never put them back.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    JTextArea tabela4 = new JTextArea(praznostr4);
    JTextArea tabela5 = new JTextArea(praznostr5);
    /**
     * Header text of the most recent listing. Each fill method overwrites it, and prikaziDetalj
     * passes the current value on, so the detail tab carries the header of whichever listing was
     * built last.
     */
    private String zaglavlje;
    /**
     * iztTabela holds the latest listing from any of the fill methods, whatever tab it went into.
     * The kartica view and the detail view keep their own references, so building them leaves
     * iztTabela as it was.
     */
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Per-field flags for the two date controls: 0 after the field gains focus, 1 once the first
     * key press has moved the caret to the start.
     */
    private int prviPrviDatum = 0;
    private int prviDrugiDatum = 0;
    HashSet pkCenovnik;

    /**
     * Konstruktor
     */
    public StavkePartnerFrame() {

        // All controls are created here, so this call must come before any combo, form or tab
        // set-up below; otherwise those fields would still be null.
        initComponents();

        // The controller is constructed with a reference to this panel and attached to the header
        // form as its form controller.
        zaglavljeController = new StavkePartnerZaglavljeDetaljFrameController(this);
        formZaglavljeKartica.setFormController(zaglavljeController);


        // subjekt combo


        comboLocatorSub = new SubjektEvidencijaKdComboDataLocator();
        // Subject combo: rows come from the locator as SubjektiLookupVO. Each addCombo2ParentLink
        // links a lookup attribute to the same-named attribute of the form's value object. Only
        // the columns switched visible, with the given widths, appear in the drop-down.
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 120);
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 30);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 100);


        // OznakaKd  combo


        comboLocatorOznaka = new OznakaKdComboDataLocator();
        // Mark combo, set up in the same way with OznakaKdLookupVO rows. Its tooltip ties its rows
        // to the chosen subject.
        oznakaId.setComboDataLocator(comboLocatorOznaka);
        oznakaId.setComboValueObjectClassName("org.alrorex.VOObjekti.pk1.OznakaKdLookupVO");
        oznakaId.setAllColumnVisible(false);
        oznakaId.addCombo2ParentLink("oznakaId", "oznakaId");
        oznakaId.setVisibleColumn("oznakaId", true);
        oznakaId.setPreferredWidthColumn("oznakaId", 20);
        oznakaId.addCombo2ParentLink("kdVrsta", "kdVrsta");
        oznakaId.setVisibleColumn("kdVrsta", true);
        oznakaId.setPreferredWidthColumn("kdVrsta", 20);
        oznakaId.addCombo2ParentLink("kdNaziv", "kdNaziv");
        oznakaId.setVisibleColumn("kdNaziv", true);
        oznakaId.setPreferredWidthColumn("kdNaziv", 100);



        // PartnerSubjektKd combo


        comboLocatorPartnerSubjektKd = new PartnerSubjektKdComboDataLocator();
        // Partner combo with PartnerKdLookupVO rows. odabranEnter and napuniZaSelektovanje walk
        // this combo's model and cast each element to PartnerKdLookupVO, so the class name set
        // here has to stay in step with those casts.
        partner.setComboDataLocator(comboLocatorPartnerSubjektKd);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartnerKdLookupVO");
        partner.setAllColumnVisible(false);
        partner.addCombo2ParentLink("partneriId", "partneriId");
        partner.addCombo2ParentLink("partneriSifra", "partneriSifra");
        partner.setVisibleColumn("partneriSifra", true);
        partner.setPreferredWidthColumn("partneriSifra", 60);
        partner.addCombo2ParentLink("partnerKratakNaziv", "partnerKratakNaziv");
        partner.setVisibleColumn("partnerKratakNaziv", true);
        partner.setPreferredWidthColumn("partnerKratakNaziv", 200);
        partner.addCombo2ParentLink("partnerMesto", "partnerMesto");
        partner.setVisibleColumn("partnerMesto", true);
        partner.setPreferredWidthColumn("partnerMesto", 100);
        partner.addCombo2ParentLink("partnerPib", "partnerPib");
        partner.setVisibleColumn("partnerPib", true);
        partner.setPreferredWidthColumn("partnerPib", 80);

        //inicijalizacija kontrolera
        zaglavljeController = new StavkePartnerZaglavljeDetaljFrameController(this);
        //postavljanje kontrolera za formu zaglavlja
        formZaglavljeKartica.setFormController(zaglavljeController);
        //dodavanje taba i teksta u tab 
        jTabbedPane1.addTab("1.Dospeće", tabela1);
        jTabbedPane1.addTab("2.Otvorene stavke", tabela2);
        jTabbedPane1.addTab("3.Dospeće valuta", tabela3);
        jTabbedPane1.addTab("D-Detalj", tabela4);
        jTabbedPane1.addTab("4.Kritični računi", tabela5);

        // Shows how many partners are chosen. "Odabrano: 1" is the text for no multi-selection,
        // which matches the single-partner fallback used by the selection-based handlers.
        odabrano.setOpaque(true);
        odabrano.setText("Odabrano: 1");

        // Deferred to a later turn of the event queue, so it runs only after this constructor and
        // the code that created the panel have returned. It then puts the header form into insert
        // mode and picks the first subject.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                formZaglavljeKartica.setMode(Consts.INSERT);
                // Guard for an empty subject list: with no rows, no index is selected and the
                // subject stays unset.
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }

            }
        });




    }

    /**
     * Accessors used from outside the panel. Each returns the live control or locator created
     * here, not a copy, so callers act on what the user sees.
     */
    public ComboBoxVOControl getSubjektCombo() {
        return this.subjekt;
    }

    public ComboBoxVOControl getOznakaCombo() {
        return this.oznakaId;
    }

    public ComboBoxVOControl getPartnerCombo() {
        return this.partner;
    }

    public OznakaKdComboDataLocator getOznakaKdComboDataLocator() {
        return this.comboLocatorOznaka;
    }

    public PartnerSubjektKdComboDataLocator getPartnerSubjektKdComboDataLocator() {
        return this.comboLocatorPartnerSubjektKd;
    }

    /**
     *
     * @return Form formZaglavljeKartica
     */
    public Form getFormZaglavljePanel() {
        return this.formZaglavljeKartica;
    }

    /**
     *
     * @return Button traziPartnera
     */
    public JButton getIzaberiCenovnik() {
        // Returns traziPartnera, the button wired to traziPartneraActionPerformed, which opens the
        // partner lookup.
        return this.traziPartnera;
    }

    public DateControl getPrviDatum() {
        return this.prviDatum;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // GUI-builder code between the GEN markers. It creates every control, binds the form
        // controls to value-object attributes, wires listeners to the handler methods below and
        // lays everything out.
        formZaglavljeKartica = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekt = new org.openswing.swing.client.ComboBoxVOControl();
        oznakaId = new org.openswing.swing.client.ComboBoxVOControl();
        partner = new org.openswing.swing.client.ComboBoxVOControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        traziPartnera = new javax.swing.JButton();
        prviDatum = new org.openswing.swing.client.DateControl();
        drugiDatum = new org.openswing.swing.client.DateControl();
        detaljPartnera = new javax.swing.JButton();
        checkBoxControl1 = new org.openswing.swing.client.CheckBoxControl();
        jPanel1 = new javax.swing.JPanel();
        stampajKarticu = new javax.swing.JButton();
        vremeStampe = new org.openswing.swing.client.LabelControl();
        otvoriKarticu = new javax.swing.JButton();
        otvoriKarticu1 = new javax.swing.JButton();
        odabranoDospece = new javax.swing.JButton();
        stampajKarticu1 = new javax.swing.JButton();
        odaberiPartnere = new javax.swing.JButton();
        odabrano = new org.openswing.swing.client.TextControl();
        odabranoPreko = new javax.swing.JButton();
        sviPreko = new javax.swing.JButton();
        dospeceDoPreko = new javax.swing.JButton();
        dospeceDoPreko1 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();

        // The header form's model object is StavkePartnerKdVO. Every fill and print method casts
        // getVOModel().getValueObject() to this class, so a different class name here would make
        // those casts fail.
        formZaglavljeKartica.setVOClassName("org.alrorex.VOObjekti.pk1.StavkePartnerKdVO");
        formZaglavljeKartica.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekt");
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl1, gridBagConstraints);

        // Attribute names bind controls to value-object properties. subjektiId, oznakaId,
        // partneriId, prviDatum, drugiDatum and doValute are the properties the queries and
        // reports later read through the matching getters.
        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(subjekt, gridBagConstraints);

        oznakaId.setAttributeName("oznakaId");
        oznakaId.setToolTipText("<html>Oznaka<br>\nza odabran subjekt</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(oznakaId, gridBagConstraints);

        partner.setAttributeName("partneriId");
        partner.setToolTipText("<html>Partneri<br>\nza odabran subjekt i vrstu</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(partner, gridBagConstraints);

        labelControl2.setLabel("Partner");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl2, gridBagConstraints);

        // Icons load from the classpath. getResource returns null for a missing file, and
        // ImageIcon then throws while it is being constructed, so a renamed image stops the panel
        // from being built.
        traziPartnera.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        traziPartnera.setToolTipText("<html>Traži partnera</html>");
        traziPartnera.setAlignmentY(0.0F);
        traziPartnera.setFocusable(false);
        traziPartnera.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziPartnera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziPartneraActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(traziPartnera, gridBagConstraints);

        prviDatum.setAttributeName("prviDatum");
        prviDatum.setTextAlignment(javax.swing.JTextField.CENTER);
        // Focus gain resets the first-key flag, and the first key press moves the caret to the
        // start. On key release, Enter moves focus on to the second date.
        prviDatum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                prviDatumFocusGained(evt);
            }
        });
        prviDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                prviDatumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                prviDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(prviDatum, gridBagConstraints);

        drugiDatum.setAttributeName("drugiDatum");
        drugiDatum.setTextAlignment(javax.swing.JTextField.CENTER);
        // The second date gets the same first-key handling through its own flag, prviDrugiDatum.
        drugiDatum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                drugiDatumFocusGained(evt);
            }
        });
        drugiDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                drugiDatumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                drugiDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(drugiDatum, gridBagConstraints);

        detaljPartnera.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        detaljPartnera.setToolTipText("<html>Detalj Partnera</html>");
        detaljPartnera.setAlignmentY(0.0F);
        detaljPartnera.setFocusable(false);
        detaljPartnera.setMargin(new java.awt.Insets(0, 0, 0, 0));
        detaljPartnera.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                detaljPartneraActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(detaljPartnera, gridBagConstraints);

        // Bound to doValute. Every query and report turns it into 0 or 1 before passing it on. The
        // label text comes from the resource bundle of this class, and the tooltip describes
        // checked as showing only values other than zero.
        checkBoxControl1.setText(org.openide.util.NbBundle.getMessage(StavkePartnerFrame.class, "StavkePartnerFrame.checkBoxControl1.text")); // NOI18N
        checkBoxControl1.setToolTipText("<html>Štiklirano prikazuje<br>\nsamo različito od nule</html>");
        checkBoxControl1.setAttributeName("doValute");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        formZaglavljeKartica.add(checkBoxControl1, gridBagConstraints);

        // jPanel1 holds the action buttons. Row 0 has the two print buttons, the choose-partners
        // button, the selection count and the elapsed-time label. Row 1 has the five table buttons
        // followed by two more print buttons.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        stampajKarticu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        // Button texts are the digits shown next to each icon. Table buttons and print buttons are
        // numbered separately, so the same digit appears on both kinds; the icon and tooltip tell
        // them apart.
        stampajKarticu.setText("1");
        stampajKarticu.setToolTipText("<html>Štampa Dospeće<html>");
        stampajKarticu.setAlignmentY(0.0F);
        stampajKarticu.setFocusable(false);
        stampajKarticu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampajKarticu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampajKarticuActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(stampajKarticu, gridBagConstraints);

        vremeStampe.setLabel(org.openide.util.NbBundle.getMessage(StavkePartnerFrame.class, "StavkePartnerFrame.vremeStampe.label")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(vremeStampe, gridBagConstraints);

        otvoriKarticu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        otvoriKarticu.setText("1");
        otvoriKarticu.setToolTipText("<html>Prikaži dospeće</html>");
        otvoriKarticu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticuActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(otvoriKarticu, gridBagConstraints);

        otvoriKarticu1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        otvoriKarticu1.setText("2");
        otvoriKarticu1.setToolTipText("<html>Prikaži otvorene<br>\nstavke za odabranog partnera</html>");
        otvoriKarticu1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticu1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(otvoriKarticu1, gridBagConstraints);

        odabranoDospece.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        odabranoDospece.setText("3");
        odabranoDospece.setToolTipText("<html>Prikaži dospeće<br>\nza odabrane partnera</html>");
        odabranoDospece.setMargin(new java.awt.Insets(0, 0, 0, 0));
        odabranoDospece.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odabranoDospeceActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odabranoDospece, gridBagConstraints);

        stampajKarticu1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampajKarticu1.setText("2");
        stampajKarticu1.setToolTipText("<html>Štampa otvorene<br>\nstavke<html>");
        stampajKarticu1.setAlignmentY(0.0F);
        stampajKarticu1.setFocusable(false);
        stampajKarticu1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampajKarticu1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampajKarticu1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(stampajKarticu1, gridBagConstraints);

        odaberiPartnere.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        odaberiPartnere.setToolTipText("<html>Odaberi partnere</html>");
        odaberiPartnere.setMargin(new java.awt.Insets(0, 0, 0, 0));
        odaberiPartnere.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odaberiPartnereActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odaberiPartnere, gridBagConstraints);

        // The selection count is display-only. It is disabled in every form mode, so only
        // odaberiPartnereActionPerformed changes its text.
        odabrano.setEnabled(false);
        odabrano.setEnabledOnEdit(false);
        odabrano.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odabrano, gridBagConstraints);

        odabranoPreko.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        odabranoPreko.setText("4");
        odabranoPreko.setToolTipText("<html>Prikaži dospeće<br>\nza odabrane do<br>\ni preko valute</html>");
        odabranoPreko.setMargin(new java.awt.Insets(0, 0, 0, 0));
        odabranoPreko.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odabranoPrekoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(odabranoPreko, gridBagConstraints);

        sviPreko.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        sviPreko.setText("5");
        sviPreko.setToolTipText("<html>Prikaži dospeće<br>\nza sve do<br>\ni preko valute</html>");
        sviPreko.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sviPreko.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sviPrekoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(sviPreko, gridBagConstraints);

        dospeceDoPreko.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        dospeceDoPreko.setText("3");
        dospeceDoPreko.setToolTipText("<html>Štampaj dospeće<br>\nza sve Partnere<br>\ndo valute i<br>\npreko valute<html>");
        dospeceDoPreko.setAlignmentY(0.0F);
        dospeceDoPreko.setFocusable(false);
        dospeceDoPreko.setMargin(new java.awt.Insets(0, 0, 0, 0));
        dospeceDoPreko.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dospeceDoPrekoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(dospeceDoPreko, gridBagConstraints);

        dospeceDoPreko1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        dospeceDoPreko1.setText("4");
        dospeceDoPreko1.setToolTipText("<html>Štampaj Otvorene Stavke<br>\nza odabrane partnere<html>");
        dospeceDoPreko1.setAlignmentY(0.0F);
        dospeceDoPreko1.setFocusable(false);
        dospeceDoPreko1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        dospeceDoPreko1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dospeceDoPreko1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        jPanel1.add(dospeceDoPreko1, gridBagConstraints);

        // The header form and the button panel sit side by side at their preferred sizes above the
        // tabbed pane. The pane stretches to take all the remaining width and height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 651, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavljeKartica, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(formZaglavljeKartica, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the partner lookup. Two of the strings equal the names of this panel's methods
     * setPrimKeyPartner and odabranEnter, and they must stay in step with those methods. The other
     * strings name the table and column to search. psd is stored because odabranEnter closes the
     * lookup through it.
     */
    private void traziPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traziPartneraActionPerformed
        String sifra = "";//od kud startuje koji caracter
        String tabela = "partneri";
        String polje = "partneri_sifra";
        //nas objekat ....................................... ok metoda trigera tabela ime polja iz baze
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(StavkePartnerFrame.class, null,
                this, "setPrimKeyPartner", "odabranEnter", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(this, prf, "Ažuriranje partnera: ");
    }//GEN-LAST:event_traziPartneraActionPerformed

    /**
     * Prints the due-date report, passing the literal "(0)" as the partner list instead of a
     * selection. The work runs on a new thread so the event thread stays free while the report is
     * compiled and filled. The progress handle is started before stampaDospece and finished after
     * it returns.
     */
    private void stampajKarticuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampajKarticuActionPerformed
        //poziv runnable threada

        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = null;
                p = ProgressHandleFactory.createHandle("Dospeće, \u041ečitavam podatke iz baze",
                        clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");



                String grupaPartners = "(0)";
                stampaDospece(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampajKarticuActionPerformed

    /**
     * Same thread and progress pattern. It fills tab 0 through napuniTabelu, with "(0)" as the
     * partner list.
     */
    private void otvoriKarticuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriKarticuActionPerformed
        //poziv runnable threada

        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = null;
                p = ProgressHandleFactory.createHandle("Otvaram Dospeće",
                        clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");



                String grupaPartners = "(0)";
                napuniTabelu(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_otvoriKarticuActionPerformed

    /**
     * Clears the flag, so the next key press in this field moves the caret to the start again.
     */
    private void prviDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_prviDatumFocusGained
        prviPrviDatum = 0;
    }//GEN-LAST:event_prviDatumFocusGained

    private void prviDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyPressed
        // pri prvom pritisku tastera kursor se vraca na pocetak polja
        if (prviPrviDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            // Set after the first key, so later keys edit normally until focus leaves the field
            // and comes back.
            prviPrviDatum = 1;
        }
    }//GEN-LAST:event_prviDatumKeyPressed

    /**
     * Enter is handled on release rather than on press, and it moves focus to the second date.
     */
    private void prviDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyReleased
        //ako je enter pozicioniraj se na poslednje polje
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            drugiDatum.requestFocus();
        }
    }//GEN-LAST:event_prviDatumKeyReleased

    /**
     * Mirror of the first-date handlers, using prviDrugiDatum as the flag.
     */
    private void drugiDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_drugiDatumFocusGained
        prviDrugiDatum = 0;
    }//GEN-LAST:event_drugiDatumFocusGained

    private void drugiDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyPressed
        // pri prvom pritisku tastera kursor se vraca na pocetak polja
        if (prviDrugiDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDrugiDatum = 1;
        }
    }//GEN-LAST:event_drugiDatumKeyPressed

    private void drugiDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyReleased
    //ako je enter pozicioniraj se na poslednje polje
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            drugiDatum.requestFocus();
        }
    }//GEN-LAST:event_drugiDatumKeyReleased

    /**
     * Reads the partner id from the header form's value object and passes it to a new
     * PartnerDetalj.
     */
    private void detaljPartneraActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_detaljPartneraActionPerformed
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        PartnerDetalj pd = new PartnerDetalj(vo.getPartneriId());
    }//GEN-LAST:event_detaljPartneraActionPerformed

    /**
     * Fills tab 1 with the open items of the partner in the header form, on a new thread with its
     * own progress handle.
     */
    private void otvoriKarticu1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_otvoriKarticu1ActionPerformed
        //poziv runnable threada

        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = null;
                p = ProgressHandleFactory.createHandle("Otvorene stavke, \u041ečitavam podatke iz baze",
                        clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Otvorene stavke...");
                napuniTabeluStavke();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_otvoriKarticu1ActionPerformed

    /**
     * Due-date table for the chosen partners. The selection lists and the value object are read on
     * the event thread before the worker starts, so the worker uses the state as it was at the
     * click.
     */
    private void odabranoDospeceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_odabranoDospeceActionPerformed

        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();

        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();

        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = null;

                p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041ečitavam podatke iz baze",
                        clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                // Builds the SQL list text. ArrayList.toString gives "[3, 7, 12]", and swapping
                // the brackets gives "(3, 7, 12)". With an empty selection the header's partner is
                // used alone, for example partneriId 42 gives "(42)".
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + vo.getPartneriId() + ")";
                }
                napuniTabelu(grupaPartners);
                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_odabranoDospeceActionPerformed

    /**
     * Prints the open-items report through stampa, with "(0)" as the partner list.
     */
    private void stampajKarticu1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stampajKarticu1ActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = null;
                p = ProgressHandleFactory.createHandle("Stavke partner, \u041ečitavam podatke iz baze",
                        clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Stavke partner...");

                String grupaPartners = "(0)";
                stampa(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampajKarticu1ActionPerformed

    /**
     * Rebuilds seld from the current partner combo and shows it. Afterwards it writes the number
     * of chosen names into the count field. An empty choice shows "Odabrano: 1", which matches the
     * handlers' fallback to the header's partner.
     */
    private void odaberiPartnereActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_odaberiPartnereActionPerformed
        //popunjava se niz za odabir partnera
        napuniZaSelektovanje();
        seld.setVisible(true);
        if (seld.getOdabraniArtikli().size() > 0) {
            odabrano.setText("Odabrano: " + seld.getOdabraniArtikli().size());
        } else {
            odabrano.setText("Odabrano: 1");
        }
    }//GEN-LAST:event_odaberiPartnereActionPerformed

    /**
     * Same as the chosen-partner due-date handler, but it fills tab 2 through napuniTabeluPreko.
     * The list text is built the same way, with the header's partner as the fallback.
     */
    private void odabranoPrekoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_odabranoPrekoActionPerformed
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();

        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = null;

                p = ProgressHandleFactory.createHandle("Dospeće odabrani, \u041ečitavam podatke iz baze",
                        clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + vo.getPartneriId() + ")";
                }

                napuniTabeluPreko(grupaPartners);
                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_odabranoPrekoActionPerformed

    /**
     * Fills tab 2 through napuniTabeluPreko, with "(0)" as the partner list.
     */
    private void sviPrekoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sviPrekoActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = null;
                p = ProgressHandleFactory.createHandle("Otvaram Dospeće",
                        clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");



                String grupaPartners = "(0)";
                napuniTabeluPreko(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_sviPrekoActionPerformed

    /**
     * Prints the report split at the due date through stampaDospecePreko, with "(0)" as the
     * partner list.
     */
    private void dospeceDoPrekoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dospeceDoPrekoActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = null;
                p = ProgressHandleFactory.createHandle("Dospeće do i preko valute, \u041ečitavam podatke iz baze",
                        clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");



                String grupaPartners = "(0)";
                stampaDospecePreko(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_dospeceDoPrekoActionPerformed

    /**
     * Prints the open-items report through stampa for the chosen partners, or for the header's
     * partner when none are chosen. The list text is built the same way as in the other
     * selection-based handlers.
     */
    private void dospeceDoPreko1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dospeceDoPreko1ActionPerformed
        nazivPartner = seld.getOdabraniArtikli();
        grupaPartner = seld.getOdabraniKljucevi();

        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        Runnable run = new Runnable() {

            @Override
            public void run() {

                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = null;

                p = ProgressHandleFactory.createHandle("Dospeće odabrani partneri, \u041ečitavam podatke iz baze",
                        clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Dospeće...");

                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + vo.getPartneriId() + ")";
                }
                stampa(grupaPartners);


                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_dospeceDoPreko1ActionPerformed

    /**
     * puni tabelu dospeća za odabrane ili sve partnere
     * @param grupaPartners
     */
    public void napuniTabelu(String grupaPartners) {
        StatusDisplayer.getDefault().setStatusText("Dospeće partnera - tabela");
        // The component returned by getPoruka stands in the tab while the table is built.
        // zaustaviTimer is called once the real table has replaced it.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        // Tab 0 is retitled with the mark name, shows the waiting component and is brought to the
        // front before the query runs.
        jTabbedPane1.setTitleAt(0, "1.Dospeće [" + vo.getKdNaziv() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        // The checkbox value goes to the database function as an integer: unchecked gives 0,
        // checked gives 1.
        int doValute = (!vo.isDoValute()) ? 0 : 1;

        // Calls dospece_oznaka_java with the subject, the mark, the 0/1 flag, the partner list as
        // one quoted text argument such as '(3, 7, 12)', and both dates as quoted text. Values are
        // concatenated, so the function receives their toString forms. Rows are sorted by short
        // name.
        String query = "SELECT o_id_partner       as \"Id\","
                + "o_partneri_sifra         as \"Šifra\","
                + "o_kratak_naziv           as \"Naziv\","
                + "o_mesto                  as \"Mesto\","
                + "o_adresa                 as \"Adresa\","
                + "o_dat_prikaz             as \"Datum\","
                + "o_obaveza                as \"Obaveza\","
                + "o_pretplata              as \"Pretplata\","
                + "o_obaveza-o_pretplata    as \"Razlika\","
                + "o_kasni                  as \"Kasni\","
                + "o_kartica                as \"K\""
                + " FROM dospece_oznaka_java("
                + vo.getSubjektiId() + ","
                + vo.getOznakaId() + ","
                + doValute + ",'"
                + grupaPartners + "','"
                + vo.getPrviDatum() + "','"
                + vo.getDrugiDatum() + "') ORDER BY o_kratak_naziv";

        // One flag per selected column, 11 in all. Positions follow the SELECT list, in which 6 is
        // Obaveza, 7 is Pretplata and 8 is Razlika.
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[4] = true;
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;

        // One entry per column. razlika[8] = "6,7" pairs the Razlika column with columns 6 and 7,
        // which matches its obaveza minus pretplata expression. All other entries stay empty.
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        //obaveza-pretplata
        razlika[8] = "6,7";
        //zaglavlje
        zaglavlje = "Dospece " + vo.getKratakNaziv() + "\n Oznaka: " + vo.getKdNaziv() + "\n Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        // Column 0 (Id) is passed as the key position, together with the class name
        // api.PartnerDetalj.
        int[] pozicijaPkey = {0};
        String[] klasaDetalj = {"api.PartnerDetalj"};

        // The template and spreadsheet paths for this listing are handed to IzvestajiTabela along
        // with the query.
        String jasperFile = "report/templates/partneri/DospecePartnerJTable.jrxml";
        String xslFile = "xsl/DospecePartner.xls";


        // The table is constructed here, on the calling worker thread, from the query, header,
        // column settings and this panel.
        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        // The finished table replaces the waiting component in tab 0.
        jTabbedPane1.setComponentAt(0, iztTabela);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * puni tabelu otvorenih stavki odabranog partnera
     */
    public void napuniTabeluStavke() {
        StatusDisplayer.getDefault().setStatusText("Otvorene stavke - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        // Tab 1 is retitled with the partner's short name and brought to the front before loading.
        jTabbedPane1.setTitleAt(1, "2.Otvorene satavke [" + vo.getPartnerKratakNaziv() + "]");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);
        //može i od-do partnera
        String grupaPartners = "(" + vo.getPartneriId() + ")";

        int doValute = (!vo.isDoValute()) ? 0 : 1;

        // Uses the same database function as getUpitKartica, otvorene_stavke_kd, but keyed on the
        // header's partner instead of primKeyDetalj. Results are ordered by o_valuta.
        String query = "SELECT o_evidencija_id    as \"Id\","
                + "o_brojracuna             As \"Račun\","
                + "o_datumknjizenja         as \"Datum\","
                + "o_dpo                    as \"DPO\","
                + "o_valuta                 as \"Valuta\","
                + "o_vrstadokumenta_id      as \"VD\","
                + "o_opisknjizenja          as \"Opis\","
                + "o_obaveza                as \"Obaveza\","
                + "o_pretplata              as \"Pretplata\","
                + "o_ukupno                 as \"Ukupno\","
                + "o_kritican               as \"Kr\","
                + "o_kasni                  as \"Kasni\","
                + "o_detalj                 as \"D\""
                + " FROM otvorene_stavke_kd("
                + vo.getSubjektiId() + ","
                + vo.getOznakaId() + ","
                + doValute + ",'"
                + grupaPartners + "','"
                + vo.getPrviDatum() + "','"
                + vo.getDrugiDatum() + "') ORDER BY o_valuta";
        // Thirteen flags for the thirteen selected columns. Flags are set for positions 6 to 9,
        // that is Opis, Obaveza, Pretplata and Ukupno.
        Boolean[] zbir = new Boolean[13];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;

        String[] razlika = new String[13];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        //obaveza-pretplata
        razlika[9] = "7,8";
        //zaglavlje
        zaglavlje = "Otvorene Stavke " + vo.getKratakNaziv() + "\n Oznaka: " + vo.getKdNaziv() + "\n Partner: " + vo.getPartnerKratakNaziv() + "\n Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        // Key position 99 and an empty class name are passed, where the due-date listings pass 0
        // and api.PartnerDetalj.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};

        String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
        String xslFile = "xsl/OtvoreneStavke.xls";


        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        jTabbedPane1.setComponentAt(1, iztTabela);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * dobavljanje redova za partnere dospeća do i preko 
     * @param grupaPartners
     */
    public void napuniTabeluPreko(String grupaPartners) {
        StatusDisplayer.getDefault().setStatusText("Dospeće partnera - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        // Writes into tab 2, whose title at creation is "3.Dospeće valuta".
        jTabbedPane1.setTitleAt(2, "3.Dospeće [" + vo.getKdNaziv() + "]");
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(2);


        // dospece_kd_preko_java takes no first date and no flag, only the subject, the mark, the
        // partner list text and the second date. Both amount columns are an obligation minus
        // prepayment difference, one from each pair of output columns.
        String query = "SELECT o_id_partner       as \"Id\","
                + "o_partneri_sifra         as \"Šifra\","
                + "o_kratak_naziv           as \"Naziv\","
                + "o_mesto                  as \"Mesto\","
                + "o_adresa                 as \"Adresa\","
                + "o_obaveza-o_pretplata    as \"Do Valute\","
                + "o_kasni                  as \"Kasni\","
                + "o_obaveza1-o_pretplata1  as \"Preko Valute\","
                + "o_kartica                as \"K\""
                + " FROM dospece_kd_preko_java("
                + vo.getSubjektiId() + ","
                + vo.getOznakaId() + ",'"
                + grupaPartners + "','"
                + vo.getDrugiDatum() + "') ORDER BY o_kratak_naziv";

        // Positions follow the SELECT list: 5 is Do Valute, 6 Kasni, 7 Preko Valute. No razlika
        // entry is set, so every one stays empty.
        Boolean[] zbir = new Boolean[10];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[7] = true;

        String[] razlika = new String[10];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        //zaglavlje
        zaglavlje = "Dospece do i od" + vo.getKratakNaziv() + "\n Oznaka: " + vo.getKdNaziv() + "\n Valuta: " + vo.getDrugiDatum();
        // As in napuniTabelu, column 0 (Id) is the key position, with api.PartnerDetalj as the
        // class name.
        int[] pozicijaPkey = {0};
        String[] klasaDetalj = {"api.PartnerDetalj"};

        String jasperFile = "report/templates/partneri/DospecePartnerPrekoJTable.jrxml";
        String xslFile = "xsl/DospecePartnerPreko.xls";


        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        jTabbedPane1.setComponentAt(2, iztTabela);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * napuni tabelu prometa partnera mesečno po subjektu i oznaci
     */
    public void napuniTabeluPartneriMesec() {

        // Monthly turnover for all partners of the subject and mark. It goes into tab 1 and
        // replaces whatever listing was there.
        StatusDisplayer.getDefault().setStatusText("Promet partnera meseci - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        jTabbedPane1.setComponentAt(1, pst.getPoruka());

        jTabbedPane1.setTitleAt(1, "2.Promet po mesecima[" + vo.getKdNaziv() + "]");
        jTabbedPane1.setSelectedIndex(1);

        // promet_partneri_kd_mesec_java receives the subject, the mark and both dates. There is no
        // partner argument and no ORDER BY, so rows arrive in the function's own order.
        String query = "SELECT o_mesec     as \"Mesec\","
                + "o_naziv           as \"Naziv\","
                + "o_duguje          as \"Duguje\","
                + "o_potrazuje       as \"Potražuje\","
                + "o_saldo_duguje    as \"Saldo Dug\","
                + "o_saldo_potrazuje as \"Saldo Pot\","
                + "o_saldo           as \"Saldo\""
                + " FROM promet_partneri_kd_mesec_java("
                + vo.getSubjektiId() + ","
                + vo.getOznakaId() + ",'"
                + vo.getPrviDatum() + "','"
                + vo.getDrugiDatum() + "')";

        // Seven flags for seven columns. Every column is flagged except Mesec at 0.
        Boolean[] zbir = new Boolean[7];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[1] = true;
        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;

        String[] razlika = new String[7];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        //saldo duguje-saldo potražuje
        razlika[6] = "4,5";
        //zaglavlje
        zaglavlje = "Promet Meseci " + vo.getKratakNaziv() + "\n Oznaka: " + vo.getKdNaziv() + "\n Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        int[] pozicijaPkey = {0};
        String[] klasaDetalj = {"api.PartnerDetalj"};

        String jasperFile = "report/templates/partneri/PrometPartnerMesecJTable.jrxml";
        String xslFile = "xsl/PrometPartnerMesec.xls";


        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        jTabbedPane1.setComponentAt(1, iztTabela);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Poziva tabelu partner - mesec
     */
    public void napuniTabeluPartnerMesec() {

        // Monthly turnover for the single partner in the header, loaded into tab 2. It reuses the
        // template and spreadsheet of the all-partner monthly version.
        StatusDisplayer.getDefault().setStatusText("Promet partner mesec - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        jTabbedPane1.setComponentAt(2, pst.getPoruka());

        jTabbedPane1.setTitleAt(2, "3.Odabrani - meseci[" + vo.getKdNaziv() + "]");
        jTabbedPane1.setSelectedIndex(2);

        // The partner id is the third argument and is not quoted. It sits between the mark and the
        // two quoted dates.
        String query = "SELECT o_mesec     as \"Mesec\","
                + "o_naziv           as \"Naziv\","
                + "o_duguje          as \"Duguje\","
                + "o_potrazuje       as \"Potražuje\","
                + "o_saldo_duguje    as \"Saldo Dug\","
                + "o_saldo_potrazuje as \"Saldo Pot\","
                + "o_saldo           as \"Saldo\""
                + " FROM promet_partner_kd_mesec_java("
                + vo.getSubjektiId() + ","
                + vo.getOznakaId() + ","
                + vo.getPartneriId() + ",'"
                + vo.getPrviDatum() + "','"
                + vo.getDrugiDatum() + "')";

        Boolean[] zbir = new Boolean[7];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[1] = true;
        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;

        String[] razlika = new String[7];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        //saldo duguje-saldo potražuje
        razlika[6] = "4,5";
        //zaglavlje
        zaglavlje = "Promet Meseci " + vo.getKratakNaziv() + "\n Oznaka: " + vo.getKdNaziv() + "\n Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        int[] pozicijaPkey = {0};
        String[] klasaDetalj = {"api.PartnerDetalj"};

        String jasperFile = "report/templates/partneri/PrometPartnerMesecJTable.jrxml";
        String xslFile = "xsl/PrometPartnerMesec.xls";


        iztTabela = new IzvestajiTabela(query, zaglavlje, StavkePartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);

        jTabbedPane1.setComponentAt(2, iztTabela);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * vraća upit za kreiranje tabele otvorenih stavki za karticu partnera
     */
    public String getUpitKartica() {
        // The partner key here is primKeyDetalj, so this query lists the open items of the last
        // key set through odabranEnter or setPrimKey. For example, 42 gives '(42)' as the list
        // argument.
        String grupaPartners = "(" + primKeyDetalj + ")";

        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();

        int doValute = (!vo.isDoValute()) ? 0 : 1;

        // The text is also kept in upitKartica. The same 13 columns as in napuniTabeluStavke are
        // selected, so the column settings in prikaziKartica fit both.
        upitKartica = "SELECT o_evidencija_id        as \"Id\","
                + "o_brojracuna             as \"Račun\","
                + "o_datumknjizenja         as \"Datum\","
                + "o_dpo                    as \"DPO\","
                + "o_valuta                 as \"Valuta\","
                + "o_vrstadokumenta_id      as \"VD\","
                + "o_opisknjizenja          as \"Opis\","
                + "o_obaveza                as \"Obaveza\","
                + "o_pretplata              as \"Pretplata\","
                + "o_ukupno                 as \"Ukupno\","
                + "o_kritican               as \"Kr\","
                + "o_kasni                  as \"Kasni\","
                + "o_detalj                 as \"D\""
                + " FROM otvorene_stavke_kd("
                + vo.getSubjektiId() + ","
                + vo.getOznakaId() + ","
                + doValute + ",'"
                + grupaPartners + "','"
                + vo.getPrviDatum() + "','"
                + vo.getDrugiDatum() + "') ORDER BY o_valuta";
        return upitKartica;
    }

    /**
     * kreira tabelu unutar taba tabbed paena za kartice
     */
    public void prikaziKartica() {
        // Builds the open-items table for primKeyDetalj in tab 1. Its header adds the partner's
        // code, name, place and tax number, read from the partneri table.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        StatusDisplayer.getDefault().setStatusText("Otvorene stavke - tabela");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);
        Boolean[] zbir = new Boolean[13];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;

        String[] razlika = new String[13];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        //obaveza-pretplata
        razlika[9] = "7,8";
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};

        String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
        String xslFile = "xsl/OtvoreneStavke.xls";
        String dodajZaglavlje1 = null;
        String dodajZaglavlje2 = null;
        String naTab = null;
        //odabir dodatnih parametara
        Statement stmt = null;
        try {
            // A statement is created on the connection returned by Konekcija for this one lookup.
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // The key is concatenated into the WHERE clause, and only the first returned row is
            // read below.
            rset = stmt.executeQuery("SELECT partneri.partneri_sifra,"
                    + "partneri.kratak_naziv,"
                    + "partneri.mesto,"
                    + "partneri.pib "
                    + "FROM partneri WHERE partneri.partneri_id = " + primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // With no matching row, the two header lines and naTab stay null. String concatenation
            // then writes them as the text "null" in the header and in the tab title.
            if (rset.next()) {
                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - " + "Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - " + "PIB: " + rset.getString(4);
                naTab = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        //StavkePartnerKdVO zaglavlje
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        zaglavlje = "OtvoreneStavke " + vo.getKratakNaziv() + " - Oznaka: " + vo.getKdNaziv() + "\n"
                + dodajZaglavlje1 + "\n" + dodajZaglavlje2 + "\nPeriod: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        // The query comes from getUpitKartica, which also stores it in upitKartica. The table goes
        // into its own field, so iztTabela keeps the listing it already held.
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, StavkePartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setTitleAt(1, "Otvorene Stavke [" + naTab + "]");
        jTabbedPane1.setComponentAt(1, iztTabelaKartica);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * vraća upit detalj iz procedure evidencija_kd_detalj
     */
    public String getUpitDetalj() {
        //zaglavlje se kreira u tabeli
        upitDetalj = "SELECT o_evidencija_id        as \"Id Evidencije\","
                + "o_dokumenta_id               as \"Id Dokumenta\","
                + "o_nalog_pk1_id               as \"Id NalogPk1\","
                + "o_nalog_pk1_pdv_id           as \"Id NalogPk1Pdv\","
                + "o_subjekti_id                as \"Id Subjekta\","
                + "o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\","
                + "o_naziv_dokumenta            as \"Naziv Dokumenta\","
                + "o_broj_dokumenta             as \"Broj Dokumenta\","
                + "o_oznaka_id                  as \"Id Oznaka\","
                + "o_naziv_oznake               as \"Naziv Oznake\","
                + "o_objekti_id                 as \"Id Objekta\","
                + "o_naziv_objekta              as \"Naziv Objekta\","
                + "o_partneri_id                as \"Id Partner\","
                + "o_naziv_partnera             as \"Naziv Partnera\","
                + "o_brojnaloga                 as \"Broj Naloga\","
                + "o_datumnaloga                as \"Datum Naloga\","
                + "o_datumknjizenja             as \"Datum Knjizenja\","
                + "o_datumracuna                as \"Datum Racuna\","
                + "o_brojracuna                 as \"Broj Racuna\","
                + "o_opisknjizenja              as \"Opis Knjizenja\","
                + "o_dpo                        as \"DPO\","
                + "o_valuta                     as \"Valuta\","
                + "o_duguje                     as \"Duguje\","
                + "o_potrazuje                  as \"Potrazuje\","
                + "o_duguje_dev                 as \"Duguje Devizno\","
                + "o_potrazuje_dev              as \"Potrazuje Devizno\","
                + "o_kurs                       as \"Kurs\","
                + "o_devvaluta                  as \"Dev Valuta\","
                + "o_ostatak                    as \"Ostatak\","
                + "o_oznaka_avans               as \"Oznaka Avans\""
                + "FROM evidencija_kd_detalj(" + primKeyDetalj + ")";
        // Returns the text just stored in upitDetalj. evidencija_kd_detalj receives primKeyDetalj
        // as its only argument.
        return upitDetalj;
    }

    /**
     * Postavlja primarni ključ za detalj stavke
     * @param primKey 
     */
    public void setPrimKey(int primKey) {
        // After this call, both getUpitDetalj and getUpitKartica use the new value until
        // odabranEnter or another setPrimKey call replaces it.
        primKeyDetalj = primKey;
    }

    /**
     * prikazuje kreirani detalj otvorene stavke
     */
    public void prikaziDetalj() {

        // Fills tab 3 with a detail view for primKeyDetalj, titled with the key itself, for
        // example "D-Detalj [1507]". The header passed is whatever zaglavlje the last listing left
        // behind.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(3, pst.getPoruka());
        jTabbedPane1.setTitleAt(3, "D-Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(3);
        // Built on the calling thread from the query returned by getUpitDetalj, the current header
        // and this panel.
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, StavkePartnerFrame.class, this);

        jTabbedPane1.setComponentAt(3, iztDetalj);
        pst.zaustaviTimer();

    }

    /**
     * jasper izveštaj otvorene stvke za odabrane i sve partnere      
     * @param grupaPartners 
     */
    public void stampa(String grupaPartners) {
        // Compiles OtvoreneStavkeKd.jrxml, fills it over a connection from Konekcija with the
        // header's values and the partner list text, and shows it in a JRViewer. While this runs,
        // a Swing timer writes the elapsed time into vremeStampe. A JRException is logged at
        // SEVERE and not rethrown.
        try {
            //prikaz proteklog vremena stampe
            NumberFormat format = NumberFormat.getNumberInstance();
            // A two-digit minimum, so 5 seconds prints as 05.
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = null;
            // The timer fires on the event thread every 1000 ms, and its initial delay is set to 0
            // below, so the label updates at once.
            tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();

                    // Example: 125000 ms elapsed gives minutes 125000 / 60000 = 2 and seconds
                    // (125000 % 60000) / 1000 = 5, shown as 02:05.
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            //start timer
            tim.start();

            //StavkePartnerKdVO
            StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
            int doValute = (!vo.isDoValute()) ? 0 : 1;

            //generiši report
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/OtvoreneStavkeKd.jrxml");

            // instantiating the virtualizer
            JRGzipVirtualizer virtualizer = null;

            try {
                virtualizer = new JRGzipVirtualizer(2);

                Map<String, Object> params = new HashMap<String, Object>();
                // Parameter names have to match those declared in the template. prikaz carries the
                // 0/1 flag, and partner carries the list text such as (3, 7, 12).
                params.put("subjekt", vo.getSubjektiId());
                params.put("oznaka", vo.getOznakaId());
                params.put("prikaz", doValute);
                params.put("partner", grupaPartners);
                params.put("prvidatum", vo.getPrviDatum());
                params.put("drugidatum", vo.getDrugiDatum());
                // Folder paths resolved by RetreiveFileStream are passed as SUBREPORT_DIR and
                // LOGO_DIR.
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                // The template is compiled from source on every print, then filled using a
                // connection from Konekcija.
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

                PogledStampaJasper psj = new PogledStampaJasper();
                psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

                // The timer stops only after the viewer call returns, and the label keeps its last
                // value.
                tim.stop();
            } finally {
                // cleaning up the virtualizer's temporary files
                if (virtualizer != null) {
                    // Runs in finally, whether or not the fill succeeded.
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            // Only JRException is caught here. Other exceptions propagate to the worker thread
            // that called this method.
            Logger.getLogger(StavkePartnerFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * poziva ga PartneriSkracenoFrame
     * @param primKey
     */
    public void setPrimKeyPartner(int primKey) {
    }

    /**
     * Its name is the string handed to PartneriSkracenoFrame in traziPartneraActionPerformed. It
     * stores the key in primKeyDetalj and then looks for the partner in the combo. On a hit it
     * selects the row, writes the id into the form's value object and closes the lookup through
     * psd. Otherwise it shows a message naming the mark and does not close the lookup.
     */
    public void odabranEnter(int primKey) {
        primKeyDetalj = primKey;
        int brojRedova = partner.getRowCount();
        boolean nasao = false;
        //StavkePartnerKdVO
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();

        // A linear scan over the combo model in which the first matching row wins. The key has
        // already been stored in primKeyDetalj, even when no row matches.
        for (int i = 0; i < brojRedova; i++) {
            PartnerKdLookupVO voc = (PartnerKdLookupVO) partner.getComboBox().getModel().getElementAt(i);
            if (voc.getPartneriId() == primKey) {
                //setuje partnera ako je nasao
                partner.setSelectedIndex(i);
                nasao = true;
                break;
            }

        }
        if (nasao) {
            //setuje se partner u VO
            vo.setPartneriId(primKey);

            psd.skloniPrikazSifarnik();
        } else {
            OptionPane.showMessageDialog(null, "Partner nema promena\n za odabran vrstu\n\n" + vo.getKdNaziv() + "\n", "AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * popuni niz za pretraživanje i selektovanje
     */
    public void napuniZaSelektovanje() {


        // Each frame instance keeps its own lists. They are cleared before being
        // rebuilt from the current partner combo.
        nazivPartner.clear();
        idPartner.clear();
        int brojRedova = partner.getRowCount();
        for (int i = 0; i < brojRedova; i++) {

            PartnerKdLookupVO voc = (PartnerKdLookupVO) partner.getComboBox().getModel().getElementAt(i);

            // Each entry is the trimmed short name followed by the trimmed place in brackets; for
            // example "  A " and "B " give "A [B]". Names and keys are added in the same order, so
            // index i in both arrays describes the same partner.
            nazivPartner.add(voc.getPartnerKratakNaziv().trim() + " [".concat(voc.getPartnerMesto().trim().concat("]")));
            idPartner.add(voc.getPartneriId());
        }
        String[] partnerNaziv = new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);
        Integer[] partnerPkey = new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);


        // A new dialog replaces seld on every call, so selections made in an earlier dialog are
        // dropped.
        seld = new SelectujDialog(null, true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");

        // The dialog takes its preferred size and is centred on its screen. With bounds of 1920 x
        // 1080 and a 400 x 300 dialog, it lands at (1920/2 - 200, 1080/2 - 150) = (760, 390).
        int sirina = seld.getPreferredSize().width;
        int visina = seld.getPreferredSize().height;
        seld.setSize(new Dimension(sirina, visina));
        // Get the size of the screen
        bounds = seld.getGraphicsConfiguration().getBounds();

        // Determine the new location of the window
        seld.setLocation((int) (bounds.getWidth()) / 2 - sirina / 2, ((int) bounds.getHeight() / 2 - visina / 2));

    }

    /**
     * jasper izveštaj dospeće za odabrane i sve partnere      
     * @param grupaPartners 
     */
    public void stampaDospece(String grupaPartners) {
        // Same timer and report pattern as stampa, using DospecePartnerKd.jrxml. It passes no
        // subreport or logo folders.
        try {
            //prikaz proteklog vremena stampe
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = null;
            tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();

                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            //start timer
            tim.start();


            //generiši report
            //StavkePartnerKdVO
            StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
            int doValute = (!vo.isDoValute()) ? 0 : 1;

            // The template stream is compiled on every call, like in stampa.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/DospecePartnerKd.jrxml");

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", vo.getSubjektiId());
            params.put("oznaka", vo.getOznakaId());
            params.put("prikaz", doValute);
            params.put("partner", grupaPartners);
            params.put("prvidatum", vo.getPrviDatum());
            params.put("drugidatum", vo.getDrugiDatum());
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkePartnerFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * jasper izveštaj dospeće do i preko valute za odabrane i sve partnere      
     * @param grupaPartners 
     */
    public void stampaDospecePreko(String grupaPartners) {
        // Same pattern, using DospecePartnerPrekoKd.jrxml.
        try {
            //prikaz proteklog vremena stampe
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = null;
            tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();

                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            //start timer
            tim.start();


            //generiši report
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/DospecePartnerPrekoKd.jrxml");
            //StavkePartnerKdVO
            StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
            int doValute = (!vo.isDoValute()) ? 0 : 1;


            // Only the subject, the mark, the partner list text and the second date are passed,
            // the same inputs the on-screen dospece_kd_preko_java query uses.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", vo.getSubjektiId());
            params.put("oznaka", vo.getOznakaId());
            params.put("partner", grupaPartners);
            params.put("drugidatum", vo.getDrugiDatum());
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            PogledStampaJasper psj = new PogledStampaJasper();
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            tim.stop();
        } catch (JRException ex) {
            Logger.getLogger(StavkePartnerFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.CheckBoxControl checkBoxControl1;
    private javax.swing.JButton detaljPartnera;
    private javax.swing.JButton dospeceDoPreko;
    private javax.swing.JButton dospeceDoPreko1;
    private org.openswing.swing.client.DateControl drugiDatum;
    private org.openswing.swing.form.client.Form formZaglavljeKartica;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private javax.swing.JButton odaberiPartnere;
    /**
     * Shows the selection count written by odaberiPartnereActionPerformed.
     */
    private org.openswing.swing.client.TextControl odabrano;
    private javax.swing.JButton odabranoDospece;
    private javax.swing.JButton odabranoPreko;
    private javax.swing.JButton otvoriKarticu;
    private javax.swing.JButton otvoriKarticu1;
    private org.openswing.swing.client.ComboBoxVOControl oznakaId;
    private org.openswing.swing.client.ComboBoxVOControl partner;
    private org.openswing.swing.client.DateControl prviDatum;
    private javax.swing.JButton stampajKarticu;
    private javax.swing.JButton stampajKarticu1;
    private org.openswing.swing.client.ComboBoxVOControl subjekt;
    private javax.swing.JButton sviPreko;
    private javax.swing.JButton traziPartnera;
    /**
     * Elapsed-time label written by the timers in the three print methods.
     */
    private org.openswing.swing.client.LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables
}
