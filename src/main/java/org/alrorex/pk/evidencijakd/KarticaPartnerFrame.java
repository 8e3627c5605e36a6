/*
 * Swing panel where the user picks a subject, a type, a partner and a date range in an OpenSwing
 * header form, then fills three tabs. Tab 1 is a partner card table built from a
 * kartica_partner_kd query. Tab 2 is a detail view for one record key queried through
 * evidencija_kd_detalj. Tab 3 is a closing view built by ZatvaranjeStavki. The form's
 * KarticaPartnerKdVO is the shared state that every load, print and detail action reads, so the
 * combos must be set before any button is used. Loading and printing run on new worker threads
 * with a NetBeans progress handle, and tab changes are posted to the event thread or made directly
 * by the caller.
 */
package org.alrorex.pk.evidencijakd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.sql.Connection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.PartnerKdLookupVO;
import org.alrorex.VOObjekti.pk1.KarticaPartnerKdVO;
import org.alrorex.api.DialogSifarnik;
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
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Panel meant to be placed in a host window; the dialogs it opens are created with a null owner.
 */
public class KarticaPartnerFrame extends javax.swing.JPanel {

    Connection conn=Konekcija.uzmiKonekciju();
    /**
     * Controller for the header form, built with a reference to this panel so it can use the
     * getters below.
     */
    KarticaPartnerZaglavljeDetaljFrameController zaglavljeController=null;
    /**
     * One data locator per combo: subject, type and partner; the type and partner locators are
     * exposed through getters.
     */
    SubjektEvidencijaKdComboDataLocator comboLocatorSub=null;
    OznakaKdComboDataLocator comboLocatorOznaka=null;
    PartnerSubjektKdComboDataLocator comboLocatorPartnerSubjektKd=null;
    /**
     * Detail query text, rebuilt and stored on every getUpitDetalj call.
     */
    private String upitDetalj;
    /**
     * Record key placed into the evidencija_kd_detalj call; written by setPrimKey and also by
     * setPrimKeyPartner.
     */
    private int primKeyDetalj;
    private int primKeyPartner;
    private PrikazSifarnikaDokument psd;
    /**
     * Multi-select dialog read by stampaKartice; each click of the choose-partners button replaces
     * it with a new dialog filled from the partner combo, so keys chosen earlier are dropped.
     */
    SelectujDialog seld=new SelectujDialog(null,true);
    /**
     * Each instance of the panel keeps its own lists.
     */
    private ArrayList<String> nazivPartner=new ArrayList<String>();
    /**
     * Keys taken from the dialog in stampaKartice; its toString form such as [3, 8] becomes the
     * list text (3, 8) sent to the report.
     */
    private ArrayList<Integer> grupaPartner=new ArrayList<Integer>();
    /**
     * Partner ids in combo row order, rebuilt together with the names so that index i of both
     * lists refers to the same partner.
     */
    private ArrayList<Integer> idPartner=new ArrayList<Integer>();
    /**
     * Screen bounds of the selection dialog's graphics configuration, stored while centering that
     * dialog.
     */
    public Rectangle bounds;
    private int prviPutDatum=0;
    int id=0;
    /**
     * Placeholder shown in the first tab's text area until napuniKarticu swaps the tab content.
     */
    String praznostr1="Ovde će biti prikazana \n"
            +"kartica partnera\n"
            +"izborom tabele 1 \n"
            +"- - - - - - - - -\n";
    /**
     * Placeholder for the detail tab, replaced when prikaziDetalj runs.
     */
    String praznostr2="Ovde će biti prikazan \n"
            +"detalj kartice \n"
            +"duplim klikom na D \n"
            +"- - - - - - - - -\n";
    /**
     * Placeholder for the closing tab, replaced when napuniZatvaranje runs.
     */
    String praznostr3="Ovde će biti prikazan \n"
            +"pregled za zatvaranje \n"
            +"izborom tabele 2 \n"
            +"- - - - - - - - -\n";
    /**
     * Initial tab components; once a tab's content is swapped with setComponentAt, these areas are
     * not shown again.
     */
    JTextArea tabela1=new JTextArea(praznostr1);
    JTextArea tabela2=new JTextArea(praznostr2);
    JTextArea tabela3=new JTextArea(praznostr3);
    /**
     * Partner search dialog; odabranEnter disposes it and setPrimKeyPartner uses it as the parent
     * of its message, so both rely on traziPartneraActionPerformed having created it first.
     */
    private DialogSifarnik jdlg;
    /**
     * Header text built in napuniKarticu and reused by prikaziDetalj, so the detail view carries
     * the header of the last loaded card, or null if no card has been loaded.
     */
    private String zaglavlje;
    /**
     * Card table currently placed in tab 1, replaced on every load.
     */
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * Caret flags for the two date fields: 0 after focus is gained, 1 after the first key press
     * has moved the caret.
     */
    private int prviPrviDatum=0;
    private int prviDrugiDatum=0;
    
    /**
     * Raw set filled by poveziSaGrid with one column name.
     */
    HashSet pkCenovnik;
    /**
     * initComponents must run first, because every control configured below is created there.
     */
    public KarticaPartnerFrame() {
        initComponents();
                zaglavljeController=new KarticaPartnerZaglavljeDetaljFrameController(this);
                formZaglavljeKartica.setFormController(zaglavljeController);
                // Subject combo: on selection the lookup VO's subjektiId, kratakNaziv,
                // subjektiSifra and mesto are copied into the same-named form attributes; only the
                // last three are visible as columns.
                comboLocatorSub=new SubjektEvidencijaKdComboDataLocator();
                subjekt.setComboDataLocator(comboLocatorSub);
                subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
                subjekt.setAllColumnVisible(false);
                subjekt.addCombo2ParentLink("subjektiId","subjektiId");
                subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
                subjekt.setVisibleColumn("kratakNaziv", true);
                subjekt.setPreferredWidthColumn("kratakNaziv", 120);
                subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
                subjekt.setVisibleColumn("subjektiSifra", true);
                subjekt.setPreferredWidthColumn("subjektiSifra", 30);
                subjekt.addCombo2ParentLink("mesto", "mesto");
                subjekt.setVisibleColumn("mesto", true);
                subjekt.setPreferredWidthColumn("mesto", 100);
                
                // Type combo: oznakaId, kdVrsta and kdNaziv are copied and shown; kdNaziv later
                // feeds the report header and the no-match message in setPrimKeyPartner.
                comboLocatorOznaka=new OznakaKdComboDataLocator();
                oznakaId.setComboDataLocator(comboLocatorOznaka);
                oznakaId.setComboValueObjectClassName("org.alrorex.VOObjekti.pk1.OznakaKdLookupVO");
                oznakaId.setAllColumnVisible(false);
                oznakaId.addCombo2ParentLink("oznakaId","oznakaId");
                oznakaId.setVisibleColumn("oznakaId", true);
                oznakaId.setPreferredWidthColumn("oznakaId", 20);
                oznakaId.addCombo2ParentLink("kdVrsta","kdVrsta");
                oznakaId.setVisibleColumn("kdVrsta", true);
                oznakaId.setPreferredWidthColumn("kdVrsta", 20);
                oznakaId.addCombo2ParentLink("kdNaziv","kdNaziv");
                oznakaId.setVisibleColumn("kdNaziv", true);
                oznakaId.setPreferredWidthColumn("kdNaziv", 100);
                
                
                // Partner combo: partneriId is copied but hidden, while code, short name, place
                // and PIB are shown. Its rows are also the list scanned by setPrimKeyPartner and
                // napuniZaSelektovanje.
                comboLocatorPartnerSubjektKd=new PartnerSubjektKdComboDataLocator();
                partner.setComboDataLocator(comboLocatorPartnerSubjektKd);
                partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartnerKdLookupVO");
                partner.setAllColumnVisible(false);
                partner.addCombo2ParentLink("partneriId","partneriId");
                partner.addCombo2ParentLink("partneriSifra","partneriSifra");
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
                
                
                
     
        

    zaglavljeController=new KarticaPartnerZaglavljeDetaljFrameController(this);
    formZaglavljeKartica.setFormController(zaglavljeController);

    // Tab indexes 0, 1 and 2 come from this order and are used directly by napuniKarticu,
    // prikaziDetalj and napuniZatvaranje.
    jTabbedPane1.addTab("1.Kartica Partnera",tabela1);
    jTabbedPane1.addTab("2.Detalj kartice",tabela2);
    jTabbedPane1.addTab("3.Zatvaranje stavki",tabela3);
    // Starting count text matches the default case of a single partner, the one chosen in the
    // form.
    odabrano.setText("Odabrano: 1");
    poveziSaGrid();
    // Posted to run after the constructor returns; the row-count check skips selection when the
    // subject combo has no rows yet.
    SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                formZaglavljeKartica.setMode(Consts.INSERT);                            
                if (subjekt.getRowCount()>0)
                    subjekt.setSelectedIndex(0);
            }
        });
    }


    /**
     * Accessors for the private controls, data locators and header form.
     */
    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }
    public ComboBoxVOControl getOznakaCombo() {
        return oznakaId;
    }
     public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }
     public OznakaKdComboDataLocator getOznakaKdComboDataLocator() {
        return comboLocatorOznaka;
    }
     public PartnerSubjektKdComboDataLocator getPartnerSubjektKdComboDataLocator() {
        return comboLocatorPartnerSubjektKd;
    }
     public Form getFormZaglavljePanel() {
        return formZaglavljeKartica;
    }
    /**
     * Returns the partner search button traziPartnera.
     */
    public JButton getIzaberiCenovnik() {
        return traziPartnera;
    }

    public DateControl getPrviDatum() {
        return prviDatum;
    }
    
    
    

  

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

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
        jPanel1 = new javax.swing.JPanel();
        stampajKarticu = new javax.swing.JButton();
        vremeStampe = new org.openswing.swing.client.LabelControl();
        otvoriKarticu = new javax.swing.JButton();
        otvoriKarticu1 = new javax.swing.JButton();
        odaberiPartnere = new javax.swing.JButton();
        odabrano = new org.openswing.swing.client.TextControl();
        jTabbedPane1 = new javax.swing.JTabbedPane();

        // Value object class for the form; each control's attribute name below must match a
        // property of KarticaPartnerKdVO.
        formZaglavljeKartica.setVOClassName("org.alrorex.VOObjekti.pk1.KarticaPartnerKdVO");
        formZaglavljeKartica.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekt");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl1, gridBagConstraints);

        // Attribute names bind each control to the VO property of the same name.
        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(subjekt, gridBagConstraints);

        oznakaId.setAttributeName("oznakaId");
        oznakaId.setToolTipText("<html>Vrsta<br>\nza izabran subjekt</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(oznakaId, gridBagConstraints);

        partner.setAttributeName("partneriId");
        partner.setToolTipText("<html>Partneri<br>\nza izabran subjekt i vrstu</html>");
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

        // Icons are loaded from the classpath relative to the package root.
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

        // Focus and key listeners drive the caret reset and Enter handling implemented in the
        // handlers below.
        prviDatum.setAttributeName("prviDatum");
        prviDatum.setTextAlignment(0);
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
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(prviDatum, gridBagConstraints);

        // Same listener pair as the first date field, pointing at the second field's handlers.
        drugiDatum.setAttributeName("drugiDatum");
        drugiDatum.setTextAlignment(0);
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
        gridBagConstraints.gridx = 6;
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

        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Print button labeled 1, matching the card in tab 1.
        stampajKarticu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampajKarticu.setText("1");
        stampajKarticu.setToolTipText("<html>Štampa kartice<html>");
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
        jPanel1.add(stampajKarticu, gridBagConstraints);

        // Label whose text stampaKartice turns into a red mm:ss elapsed-time readout while the
        // report is filled.
        vremeStampe.setLabel(org.openide.util.NbBundle.getMessage(KarticaPartnerFrame.class, "KarticaPartnerFrame.vremeStampe.label")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPanel1.add(vremeStampe, gridBagConstraints);

        // Button labeled 1 loads the card into tab 1; the one labeled 2 below fills the third tab
        // with the closing view.
        otvoriKarticu.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        otvoriKarticu.setText("1");
        otvoriKarticu.setToolTipText("<html>Prikaži karticu</html>");
        otvoriKarticu.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticuActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel1.add(otvoriKarticu, gridBagConstraints);

        otvoriKarticu1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        otvoriKarticu1.setText("2");
        otvoriKarticu1.setToolTipText("<html>Prikaži karticu</html>");
        otvoriKarticu1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriKarticu1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriKarticu1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel1.add(otvoriKarticu1, gridBagConstraints);

        // Opens the multi-select partner dialog; the chosen count is shown in the read-only field
        // next to it.
        odaberiPartnere.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        odaberiPartnere.setToolTipText("<html>Odaberi partnere</html>");
        odaberiPartnere.setMargin(new java.awt.Insets(0, 0, 0, 0));
        odaberiPartnere.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                odaberiPartnereActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel1.add(odaberiPartnere, gridBagConstraints);

        // Read-only display, disabled in every form mode, only written from code.
        odabrano.setEnabled(false);
        odabrano.setEnabledOnEdit(false);
        odabrano.setEnabledOnInsert(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(odabrano, gridBagConstraints);

        // GroupLayout stacks the header form and button panel over the tab pane, which takes the
        // remaining space.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 663, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(formZaglavljeKartica, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(formZaglavljeKartica, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>                        

    /**
     * Opens the partner search in a dialog sized to this panel's height and aligned to its right
     * edge.
     */
    private void traziPartneraActionPerformed(java.awt.event.ActionEvent evt) {                                              
        String sifra="";
        String tabela="partneri";
        String polje="partneri_sifra";
        // The search panel receives this panel, the method names setPrimKeyPartner and
        // odabranEnter, an empty code, the table partneri and the field partneri_sifra.
        PartneriSkracenoFrame prf=new PartneriSkracenoFrame(KarticaPartnerFrame.class,null,this,"setPrimKeyPartner","odabranEnter",
                sifra,tabela,polje);
        jdlg=new DialogSifarnik(null,true);
        jdlg.setTitle("Partneri");
        jdlg.setPanel(prf);
        jdlg.pack();
        // Right alignment: panel on screen at x=100 with width 800 and a dialog 300 wide gives x =
        // 100 + (800 - 300) = 600.
        Rectangle boundsPart=this.getBounds();
        Point lokacija=this.getLocationOnScreen();
        int sirina=(int)jdlg.getPreferredSize().getWidth();
        // getLocationOnScreen needs this panel to be showing, which holds when its button is
        // clicked.
        double lokacijaX=lokacija.getX()+(boundsPart.getWidth()-sirina);
        double lokacijaY=lokacija.getY();
        Dimension dim=this.getSize();
        jdlg.setSize(sirina,dim.height);
        jdlg.setLocation((int) lokacijaX,(int)lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }                                             

    /**
     * Printing runs on a new plain thread so the event thread stays free; the progress handle is
     * started and finished around stampaKartice on that same thread.
     */
    private void stampajKarticuActionPerformed(java.awt.event.ActionEvent evt) {                                               
        Runnable r=new Runnable() {
                public void run() { 
                    Cancellable clb=new Cancellable() {
                @Override
                public boolean cancel() {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
            };
                // The handle text is only shown in the progress bar and has no effect on the
                // report.
                ProgressHandle p=ProgressHandleFactory.createHandle("Štampa kartice partnera, \u041ečitavam podatke iz baze",clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Štampa kartice....");
                stampaKartice();
                p.finish();
                }
            };
        Thread t=new Thread(r);
        t.start();

    } 
    
    /**
     * Loads the card on a worker thread; napuniKarticu posts its own tab changes to the event
     * thread.
     */
    private void otvoriKarticuActionPerformed(java.awt.event.ActionEvent evt) {                                              
        Runnable r=new Runnable() {
                public void run() {
                    Cancellable clb=new Cancellable() {
                @Override
                public boolean cancel() {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
            };
                ProgressHandle p=ProgressHandleFactory.createHandle("Otvaram normativ",clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                napuniKarticu();
                p.finish();
                }
            };
        Thread t=new Thread(r);
        t.start();
    } 

    /**
     * Re-arms the caret jump so the next key press after focus starts at the beginning of the date
     * text.
     */
    private void prviDatumFocusGained(java.awt.event.FocusEvent evt) {                                      
        prviPrviDatum=0;
    }                                     

    /**
     * On the first key after focus, the caret goes to the start before the key is handled, so
     * typing begins at the start of the date text; the flag then blocks this until focus returns.
     */
    private void prviDatumKeyPressed(java.awt.event.KeyEvent evt) {                                     
       // on the first key press, move the caret to the start of the date field
       if (prviPrviDatum==0){
           
           ((JTextComponent) evt.getComponent()).setCaretPosition(0);
           prviPrviDatum=1;
       }    
    }                                    

    /**
     * Enter, handled on key release, moves focus from the first date field to the second.
     */
    private void prviDatumKeyReleased(java.awt.event.KeyEvent evt) {                                      
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
           drugiDatum.requestFocus();
        }
    }                                     

    private void drugiDatumFocusGained(java.awt.event.FocusEvent evt) {                                       
        prviDrugiDatum=0;
    }                                      

    private void drugiDatumKeyPressed(java.awt.event.KeyEvent evt) {                                      
       // on the first key press, move the caret to the start of the date field
       if (prviDrugiDatum==0){
           
           ((JTextComponent) evt.getComponent()).setCaretPosition(0);
           prviDrugiDatum=1;
       } 
    }                                     

    private void drugiDatumKeyReleased(java.awt.event.KeyEvent evt) {                                       
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
           drugiDatum.requestFocus();
        }
    }                                      

    /**
     * Reads the partner id from the form's value object and passes it to PartnerDetalj.
     */
    private void detaljPartneraActionPerformed(java.awt.event.ActionEvent evt) {                                               
        KarticaPartnerKdVO vo=(KarticaPartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
        PartnerDetalj pd=new PartnerDetalj(vo.getPartneriId());
    }                                              

    /**
     * The worker thread only posts napuniZatvaranje to the event thread, because that method
     * changes tabs and components; p.finish runs right after posting and does not wait for it.
     */
    private void otvoriKarticu1ActionPerformed(java.awt.event.ActionEvent evt) {                                               
        Runnable r=new Runnable() {
                public void run() {
                        Cancellable clb=new Cancellable() {
                                @Override
                                public boolean cancel() {
                                        throw new UnsupportedOperationException("Not supported yet.");
                                }
                        };
                        ProgressHandle p=ProgressHandleFactory.createHandle("Otvaram normativ",clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                        SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                        napuniZatvaranje();
                                }
                        });
                        p.finish();
                }
            };
        Thread t=new Thread(r);
        t.start();
    }                                              

    /**
     * Rebuilds the dialog from the current partner combo rows, shows it, and reads its selection
     * once setVisible returns. An empty selection shows 1 because printing then falls back to the
     * form's single partner.
     */
    private void odaberiPartnereActionPerformed(java.awt.event.ActionEvent evt) {                                                
        napuniZaSelektovanje();
        seld.setVisible(true);
        if (seld.getOdabraniArtikli().size()>0)
            odabrano.setText("Odabrano: "+seld.getOdabraniArtikli().size());
        else
           odabrano.setText("Odabrano: 1"); 
    }                                               

   /**
    * Builds a fresh set holding the key column name cenovnikId; final so calling it from the
    * constructor cannot reach a subclass override.
    */
   public final void poveziSaGrid(){
       pkCenovnik=new HashSet();
       pkCenovnik.add("cenovnikId");
    }
   /**
    * Runs on the worker thread started by the first load button: it builds the SQL and the table
    * off the event thread and posts only the tab changes. A timer message fills tab 1 while the
    * table is being built.
    */
   public void napuniKarticu(){
        StatusDisplayer.getDefault().setStatusText("Kartica finansije - tabela");
        final PostaviTimer pst=new PostaviTimer();
        pst.postaviTimer();
        final KarticaPartnerKdVO vo=(KarticaPartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
        // Only the form's partner is used here, for example id 42 becomes the text (42); the
        // multi-select list is used only by printing.
        String grupaPartners="("+vo.getPartneriId()+")";
        // Title, placeholder and tab selection are posted to the event thread because this method
        // runs on a worker thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTabbedPane1.setTitleAt(0, "1.Kartica ["+vo.getPartnerKratakNaziv()+"]");
                jTabbedPane1.setComponentAt(0,pst.getPoruka());
                jTabbedPane1.setSelectedIndex(0);
            }
        });
        // The database function takes subject, type, the partner list as a quoted string and both
        // dates as quoted text; rows come back ordered by booking date. The aliases become the 12
        // column headers, indexed 0 to 11.
        String query="SELECT "+ 
                    "o_evidencija_id    as \"Id\","+
                    "o_datumknjizenja         as \"Datum\","+
                    "o_dpo                    as \"DPO\","+
                    "o_valuta                 as \"Valuta\","+
                    "o_opisknjizenja          as \"Opis\","+
                    "o_duguje                 as \"Duguje\","+
                    "o_potrazuje              as \"Potražuje\","+
                    "o_duguje_uk              as \"UK Duguje\","+
                    "o_potrazuje_uk           as \"UK Potražuje\","+
                    "o_saldo                  as \"Saldo\","+
                    "o_kriticanracun          as \"Kr\","+
                    "o_detalj                 as \"D\""+
                    " FROM kartica_partner_kd("+vo.getSubjektiId()+","+vo.getOznakaId()+",'"+grupaPartners+"','"+vo.getPrviDatum()+"','"+vo.getDrugiDatum()+"') "+
                    "ORDER BY o_datumknjizenja";
        
        // Per-column flags for IzvestajiTabela; indexes 4, 5, 6 and 9 are set, which in the
        // query's order are Opis, Duguje, Potražuje and Saldo.
        Boolean zbir[]=new Boolean[12];
        for (int i=0;i<zbir.length;i++){
            zbir[i]=false;
        }
        zbir[4]=true;
        zbir[5]=true;
        zbir[6]=true;
        zbir[9]=true;
        // Per-column strings; only index 9 (Saldo) gets "5,6", the indexes of the Duguje and
        // Potražuje columns.
        String razlika[]=new String[12];
        for (int i=0;i<razlika.length;i++){
            razlika[i]="";
        }
        razlika[9]="5,6";
        // The header needs a partner name, because a null short name makes the toString call throw
        // NullPointerException.
        zaglavlje="Kartica Partnera "+vo.getKratakNaziv()+"\n"+" Oznaka: "+vo.getKdNaziv()+"\n"+" Partner: "+vo.getPartnerKratakNaziv().toString()+"\n"+" Period: "+vo.getPrviDatum()+"-"+vo.getDrugiDatum();
        int[] pozicijaPkey={99};
        String[] klasaDetalj={""};
        // Template and spreadsheet paths handed to the table for its own print and export.
        String jasperFile="report/templates/partneri/KarticaPartnerJTable.jrxml";
        String xslFile="xsl/KarticaPartner.xls";
        // The table is built on the worker thread; copying the field to a final local makes the
        // posted Runnable show exactly this instance even if another load replaces the field
        // first.
        iztTabela=new IzvestajiTabela(query,zaglavlje,KarticaPartnerFrame.class,this,zbir,razlika,pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        final IzvestajiTabela novaTabela=iztTabela;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTabbedPane1.setComponentAt(0,novaTabela);
            }
        });
        // The timer is stopped after the table has been posted, not after it appears.
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
       
    }
    
    /**
     * This runs on the event thread, queued from the second table button. The closing view is
     * built from the form's subject, type and single partner only.
     */
    public void napuniZatvaranje(){
       StatusDisplayer.getDefault().setStatusText("ZatvaranjeStavki");
       jTabbedPane1.setTitleAt(2, "3.Zatvaranje stavki");
       jTabbedPane1.setSelectedIndex(2);
       // The value object is read when the Runnable runs on the event thread, not when the button
       // was clicked.
       KarticaPartnerKdVO vo=(KarticaPartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
         // Only the form's single partner id is passed, never the dialog's list.
         ZatvaranjeStavki zst=new ZatvaranjeStavki(vo.getSubjektiId(),vo.getOznakaId(),vo.getPartneriId());
         jTabbedPane1.setComponentAt(2, zst);
    }
    /**
     * Rebuilds the detail query on each call from primKeyDetalj, for example key 57 gives
     * evidencija_kd_detalj(57), and also stores the text in upitDetalj.
     */
    public String getUpitDetalj(){
        upitDetalj="SELECT "+
                "o_evidencija_id        as \"Id Evidencije\","+
                "o_dokumenta_id               as \"Id Dokumenta\","+
                "o_nalog_pk1_id               as \"Id NalogPk1\","+
                "o_nalog_pk1_pdv_id           as \"Id NalogPk1Pdv\","+
                "o_subjekti_id                as \"Id Subjekta\","+
                "o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\","+
                "o_naziv_dokumenta            as \"Naziv Dokumenta\","+
                "o_broj_dokumenta             as \"Broj Dokumenta\","+
                "o_oznaka_id                  as \"Id Oznaka\","+
                "o_naziv_oznake               as \"Naziv Oznake\","+
                "o_objekti_id                 as \"Id Objekta\","+
                "o_naziv_objekta              as \"Naziv Objekta\","+
                "o_partneri_id                as \"Id Partner\","+
                "o_naziv_partnera             as \"Naziv Partnera\","+
                "o_brojnaloga                 as \"Broj Naloga\","+
                "o_datumnaloga                as \"Datum Naloga\","+
                "o_datumknjizenja             as \"Datum Knjizenja\","+
                "o_datumracuna                as \"Datum Racuna\","+
                "o_brojracuna                 as \"Broj Racuna\","+
                "o_opisknjizenja              as \"Opis Knjizenja\","+
                "o_dpo                        as \"DPO\","+
                "o_valuta                     as \"Valuta\","+
                "o_duguje                     as \"Duguje\","+
                "o_potrazuje                  as \"Potrazuje\","+
                "o_duguje_dev                 as \"Duguje Devizno\","+
                "o_potrazuje_dev              as \"Potrazuje Devizno\","+
                "o_kurs                       as \"Kurs\","+
                "o_devvaluta                  as \"Dev Valuta\","+
                "o_ostatak                    as \"Ostatak\","+
                "o_oznaka_avans               as \"Oznaka Avans\""+
                "FROM evidencija_kd_detalj("+primKeyDetalj+")" ;
        return upitDetalj;
    }
    /**
     * Stores the key that the next prikaziDetalj call uses for its query.
     */
    public void setPrimKey(int primKey){
        primKeyDetalj=primKey;
    }
    
    /**
     * Swaps tab 2 to a timer message, builds IzvestajiDetalj from the current query and the last
     * card header, then shows it. It changes the tab pane directly, unlike napuniKarticu, so
     * callers need to be on the event thread.
     */
    public void prikaziDetalj(){
        PostaviTimer pst=new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setTitleAt(1, "Detalj ["+primKeyDetalj+"]");
        jTabbedPane1.setSelectedIndex(1);
        iztDetalj=new IzvestajiDetalj(getUpitDetalj(),zaglavlje,KarticaPartnerFrame.class,this);
        jTabbedPane1.setComponentAt(1, iztDetalj);
        pst.zaustaviTimer();
    }
    
    /**
     * Runs on the print worker thread. It starts an elapsed-time readout, works out the partner
     * list, compiles and fills the Jasper template, stops the clock, and then asks whether to
     * preview, print or cancel.
     */
    public void stampaKartice(){
        try {
            //===== Vreme =====
            
            
            NumberFormat format=NumberFormat.getNumberInstance();
            // Two minimum integer digits make 1 minute and 5 seconds show as 01:05.
            format.setMinimumIntegerDigits(2);
            final long start=System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma",0,12));
            // The Swing Timer fires on the event thread every second. For 65,400 ms elapsed,
            // minutes = 65400/60000 = 1 and seconds = (65400 % 60000)/1000 = 5.
            final Timer tim=new Timer(1000,(new ActionListener() {
               public void actionPerformed(ActionEvent e) {
                 long temp=System.currentTimeMillis();
                 int minutes= (int) ((temp-start)/(1000*60));
                 int seconds= (int) (((temp-start)%(1000*60))/1000);
                 vremeStampe.setText(format.format(minutes)+":"+format.format(seconds));
                }
              }));
            // An initial delay of 0 shows 00:00 at once instead of after the first second.
            tim.setInitialDelay(0);
            tim.start();
            KarticaPartnerKdVO vo=(KarticaPartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
            // Both lists are taken from the current selection dialog and replace the panel's own
            // lists.
            nazivPartner=seld.getOdabraniArtikli();
            grupaPartner=seld.getOdabraniKljucevi();
            String grupaPartners;
            // A selection such as [3, 8, 12] becomes (3, 8, 12); an empty selection falls back to
            // the form partner, for example (42).
            if (grupaPartner.size()>0){
                grupaPartners=grupaPartner.toString().replace("[", "(").replace("]", ")");
            }else{
                grupaPartners="("+vo.getPartneriId()+")";
            }
        JRGzipVirtualizer virtualizer = null;
        try
        {
	    // Gzip virtualizer with a page limit of 2; it is released in the finally block whether
	    // filling succeeds or throws.
	    virtualizer = new JRGzipVirtualizer(2);
            // Parameter names must match those declared in the template; the partner list goes in
            // as text such as (3, 8).
            Map<String,Object> params=new HashMap<String, Object>();
            params.put("subjekt",vo.getSubjektiId());
            params.put("oznaka",vo.getOznakaId());
            params.put("partner",grupaPartners);
            params.put("prvidatum",vo.getPrviDatum());
            params.put("drugidatum",vo.getDrugiDatum());
            // Subreport and logo directories are resolved through RetreiveFileStream so the
            // template can reference them.
            String subreport=RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir=RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            InputStream reportTemplate= RetreiveFileStream.getFileStream("report/templates/partnerikd/KarticaPartnerKd.jrxml");
            // The template is compiled on every print and then filled through a connection
            // obtained from Konekcija.
            JasperReport jasperReport=JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint=JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            
            // The clock stops before the question dialog, so the readout shows fill time only.
            tim.stop();
            // Yes opens a preview viewer, No sends the report to the printer without a print
            // dialog (false), and Cancel or closing the dialog does nothing.
            int response = JOptionPane.showConfirmDialog (null, "Štampate sa pogledom ?", "Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
            
            switch (response) {
                case JOptionPane.YES_OPTION: {
                    PogledStampaJasper psj= new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint),"Štampa dokumenta...");
                    break;
                }
                case JOptionPane.NO_OPTION: {
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                }
            }
        }
        finally
        {
             // The null check covers a failure in the virtualizer constructor itself.
             if (virtualizer != null)
             {
                  virtualizer.cleanup();
             }
        }
        } catch (JRException ex) {
            // Only JRException is caught and logged; the readout timer is not stopped on that
            // path.
            Logger.getLogger(PrometPartnerFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
       
    }
    
     public void setId(int id){
        this.id=id;
    }
     public int getId(){
        return id;
     }
     /**
      * Scans the partner combo rows in order and selects the first one whose partneriId equals the
      * chosen key. If no row matches, it shows a message over the search dialog. The same key is
      * also stored as primKeyDetalj.
      */
     public void setPrimKeyPartner(int primKey){
        primKeyDetalj=primKey;
        int brojRedova=partner.getRowCount();
        int nasao=0;
        KarticaPartnerKdVO vo=(KarticaPartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
         for (int i=0;i<brojRedova;i++){
            PartnerKdLookupVO voc=(PartnerKdLookupVO)partner.getComboBox().
                            getModel().getElementAt(i);
                    if (voc.getPartneriId()==primKey){
                        partner.setSelectedIndex(i);
                        nasao=1;
                        break;
                    }//kraj provere if-a za stavke
                }
        if (nasao!=1){
                        OptionPane.showMessageDialog(jdlg, "Partner nema promena\n za odabran vrstu\n\n"+vo.getKdNaziv()+"\n",
                                       "AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
                               }
        
        // Written even when no combo row matched, so the form can hold a partner that is not in
        // the combo list.
        vo.setPartneriId(primKey);
    }
     /**
      * Closes the search dialog opened by traziPartneraActionPerformed.
      */
     public void odabranEnter(int idPartner){
        jdlg.dispose();
    }
     public void napuniZaSelektovanje(){
        // Each instance of this panel keeps, clears and refills its own
        // lists.
        nazivPartner.clear();
        idPartner.clear();
        // Rows come from the partner combo's current model, so the list holds exactly what the
        // combo has loaded.
        int brojRedova=partner.getRowCount();
        for (int i=0;i<brojRedova;i++){
            PartnerKdLookupVO voc=(PartnerKdLookupVO)partner.getComboBox().
                                                getModel().getElementAt(i);
            // Label is the trimmed name and place, for example name 'ABC ' and place ' Town' give
            // 'ABC [Town]'.
            nazivPartner.add(voc.getPartnerKratakNaziv().trim()+" ["
                    .concat(voc.getPartnerMesto().trim()
                    .concat("]")));
            idPartner.add(voc.getPartneriId());
        }
        // Arrays are built in the same order as the lists, so position i pairs a label with its
        // key.
        String[] partnerNaziv=new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);
        Integer[] partnerPkey=new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);
        // A new dialog each time, so earlier choices are lost and the count resets.
        seld=new SelectujDialog(null,true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");
        int sirina = seld.getPreferredSize().width;
        int visina = seld.getPreferredSize().height;
        seld.setSize(new Dimension(sirina, visina));
        // Centers on the screen from its width and height: a 1920x1080 screen and a 400x300 dialog
        // give (1920/2 - 200, 1080/2 - 150) = (760, 390).
        bounds=seld.getGraphicsConfiguration().getBounds();
        seld.setLocation((int)bounds.getWidth() / 2 - sirina / 2,(int) bounds.getHeight() / 2 - visina / 2);
    }
   

    // Variables declaration - do not modify                     
    private org.openswing.swing.client.DateControl drugiDatum;
    private org.openswing.swing.client.ComboBoxVOControl oznakaId;
    private org.openswing.swing.client.ComboBoxVOControl partner;
    private org.openswing.swing.client.ComboBoxVOControl subjekt;
    
    private javax.swing.JButton detaljPartnera;
    private org.openswing.swing.form.client.Form formZaglavljeKartica;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private javax.swing.JButton odaberiPartnere;
    private org.openswing.swing.client.TextControl odabrano;
    private javax.swing.JButton otvoriKarticu;
    private javax.swing.JButton otvoriKarticu1;
    private org.openswing.swing.client.DateControl prviDatum;
    private javax.swing.JButton stampajKarticu;
    private javax.swing.JButton traziPartnera;
    private org.openswing.swing.client.LabelControl vremeStampe;
    // End of variables declaration                   
}
