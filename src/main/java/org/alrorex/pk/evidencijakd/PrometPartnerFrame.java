/*
 * A Swing panel that shows partner turnover, monthly turnover, a partner card and a single entry's
 * detail. The user picks a subject, an oznaka, a partner, two dates and a "nonzero only" flag in
 * an OpenSwing form bound to a PrometPartnerKdVO. Each button handler reads that value object and
 * builds a SQL call to a database function, or fills a JasperReports template, on a new thread.
 * Table results replace the placeholder text areas in five tabs of a fixed order. Partner lists
 * for tables 3 and 4 come from a SelectujDialog rebuilt from the partner combo's rows, falling
 * back to the form's single partner when nothing is selected. The card and detail tabs read an id
 * stored by setPrimKey or odabranEnter.
 */
package org.alrorex.pk.evidencijakd;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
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
import org.alrorex.VOObjekti.pk1.PrometPartnerKdVO;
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
import org.openide.util.NbBundle;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/**
 * Panel holding the header form, the three lookup combos, a grid of show and print buttons, and
 * the tab pane. The public getters expose those controls to other classes, and the public fill
 * methods write into fixed tab indexes 0 to 4.
 */
public class PrometPartnerFrame extends javax.swing.JPanel {

    Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Controller for the header form, created with a reference to this panel.
     */
    PrometPartnerZaglavljeDetaljFrameController zaglavljeController = null;

    /**
     * The combo data locators are kept in fields so the getters below can hand the same instances
     * to other classes.
     */
    SubjektEvidencijaKdComboDataLocator comboLocatorSub = null;
    OznakaKdComboDataLocator             comboLocatorOznaka        = null;
    PartnerSubjektKdComboDataLocator     comboLocatorPartnerSubjektKd      = null;

    //atributi Detalj - Kartica
    private String upitDetalj,upitKartica;
    /**
     * Shared id read by both the card and the detail views. getUpitKartica and prikaziKartica
     * treat it as a partner id, and getUpitDetalj passes it to evidencija_kd_detalj. setPrimKey
     * and odabranEnter are the only writers, so the caller must set it before asking for either
     * view.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    int id=0;
   
    private PrikazSifarnikaDokument psd;
    /**
     * Selection dialog whose chosen names and keys drive tables 3 and 4 and their prints.
     * napuniZaSelektovanje replaces this instance each time the user opens the selection, so
     * handlers read whatever dialog the field refers to at that moment.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Per panel instance, so each open panel keeps its own selections and lists.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();

    /**
     * Keys of the partners chosen in the dialog. The handlers reassign it from
     * seld.getOdabraniKljucevi() and turn it into the "(id, id)" list passed to queries and
     * reports.
     */
    private ArrayList<Integer>  grupaPartner = new ArrayList<>();
    /**
     * Keys of every row of the partner combo, filled by napuniZaSelektovanje in the same order as
     * nazivPartner, so index i of both lists describes one partner.
     */
    private ArrayList<Integer>  idPartner = new ArrayList<>();
 
    /**
     * Screen bounds of the selection dialog's graphics configuration, used only to centre that
     * dialog.
     */
    public Rectangle bounds;

    /**
     * Placeholder texts for the five tabs. Each one names the button or double click that later
     * replaces it.
     */
    String praznostr1 = "Ovde će biti prikazana \n" +
                        "promet svih partnera \n" +
                        "izborom tabele 1 \n" +
                        "ili izborom tabele 3 \n"+
                        "- - - - - - - - -\n";

    String praznostr2 = "Ovde će biti prikazan\n" +
                         "mesečni prometi svih partnera\n" +
                         "izborom tabele 2\n"+
                         "- - - - - - - - -\n";

    String praznostr3 = "Ovde će biti prikazan\n" +
                         "mesečni prometi odabranih partnera\n" +
                         "izborom tabele 4\n"+
                         "- - - - - - - - -\n";

    String praznostr4 = "Ovde će biti prikazan \n" +
                         "kartica partnera\n" +
                         "duplim klikom na K \n"+
                         "- - - - - - - - -\n";

    String praznostr5 = "Ovde će biti prikazan \n" +
                         "detalj kartice \n" +
                         "duplim klikom na D \n"+
                         "- - - - - - - - -\n";

    /**
     * Initial tab contents. The fill methods swap them out with setComponentAt, first for a timer
     * message and then for the finished table.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    JTextArea tabela4 = new JTextArea(praznostr4);
    JTextArea tabela5 = new JTextArea(praznostr5);

    /**
     * Header text for the most recent table or card. Each fill method overwrites it, and
     * prikaziDetalj reuses whatever value is left.
     */
    private String zaglavlje;

    /**
     * Holds the table most recently built for tabs 0 to 2; each rebuild replaces it, and the card
     * uses its own field.
     */
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;

    /**
     * Per-field flags for the date controls. 0 means the next key press moves the caret to the
     * start, and 1 means it was already moved since focus was gained.
     */
    private int prviPrviDatum = 0;
      private int prviDrugiDatum = 0;

    HashSet pkCenovnik;

    /**
     * initComponents must run first, because every later line configures controls it creates. The
     * tabs are added in the order whose indexes 0 to 4 the fill methods rely on. Setting INSERT
     * mode is deferred to the event queue so it runs after construction finishes.
     */
    public PrometPartnerFrame() {
        initComponents();

        zaglavljeController = new PrometPartnerZaglavljeDetaljFrameController(this);
        // Hooks the controller into the form so the form's data flow goes through it.
        formZaglavljeKartica.setFormController(zaglavljeController);
        
        comboLocatorSub = new SubjektEvidencijaKdComboDataLocator();
        // Each addCombo2ParentLink maps a lookup attribute onto the form value object attribute of
        // the same name. setAllColumnVisible(false) followed by setVisibleColumn limits the popup
        // to the listed columns with the given widths.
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

        comboLocatorOznaka = new OznakaKdComboDataLocator();
        // The oznaka combo uses the same pattern as the subject combo. Its id, kind and name
        // columns are copied into the form's value object.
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

        comboLocatorPartnerSubjektKd = new PartnerSubjektKdComboDataLocator();
        // The partner combo's loaded rows are what odabranEnter searches and what
        // napuniZaSelektovanje offers for selection. A partner missing from this list cannot be
        // picked by either path.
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
 
        // The PIB is also copied into the form and shown as a fourth visible column.
        partner.addCombo2ParentLink("partnerPib", "partnerPib");
        partner.setVisibleColumn("partnerPib", true);
        partner.setPreferredWidthColumn("partnerPib", 80);
        
        
        zaglavljeController = new PrometPartnerZaglavljeDetaljFrameController(this);
        formZaglavljeKartica.setFormController(zaglavljeController);

        
        
        // Tab order is significant. Indexes 0 to 4 here are the ones napuniPrometPartner,
        // napuniTabeluPartneriMesec, napuniTabeluPartnerMesec, prikaziKartica and prikaziDetalj
        // write into.
        jTabbedPane1.addTab("1.Promet partnera", tabela1);
        jTabbedPane1.addTab("2.Promet po mesecima", tabela2);
        jTabbedPane1.addTab("3.Odabrani - meseci", tabela3);
        jTabbedPane1.addTab("K-Kartica",tabela4);
        jTabbedPane1.addTab("D-Detalj kartice",tabela5);

         //postavi defaultna polja
        odabrano.setText("Odabrano: 1");

        //asinhorno
        SwingUtilities.invokeLater(new Runnable() {
         public void run() {
             formZaglavljeKartica.setMode(Consts.INSERT);
             if (subjekt.getRowCount() > 0)
             subjekt.setSelectedIndex(0);
         }
});
      
    }

    /**
     * Accessors for the combos, locators, form, partner search button and first date, for use by
     * classes outside this panel.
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
       * Despite its name, this returns the partner search button traziPartnera.
       */
      public JButton getIzaberiCenovnik() {
          return traziPartnera;
      }

      public DateControl getPrviDatum() {
          return prviDatum;
      }

    /**
     * Builds the controls. Form row 0 holds subject and oznaka. Row 1 holds partner, search and
     * detail buttons, the nonzero checkbox and both dates. The button panel sits to the right of
     * the form, and the tab pane fills the rest below.
     */
    private void initComponents() {

        formZaglavljeKartica = new Form();
        labelControl1 = new LabelControl();
        subjekt = new ComboBoxVOControl();
        oznakaId = new ComboBoxVOControl();
        partner = new ComboBoxVOControl();
        labelControl2 = new LabelControl();
        traziPartnera = new JButton();
        prviDatum = new DateControl();
        drugiDatum = new DateControl();
        detaljPartnera = new JButton();
        checkBoxControl1 = new CheckBoxControl();
        jPanel1 = new JPanel();
        prometPartneriStampa = new JButton();
        vremeStampe = new LabelControl();
        prometPartneri = new JButton();
        prometPartneriMeseci = new JButton();
        prometPartnerMeseci = new JButton();
        odaberiPartnere = new JButton();
        odabrano = new TextControl();
        prometOdabrani = new JButton();
        prometPartneriMeseciStampa = new JButton();
        prometPartnerMeseciStampa = new JButton();
        prometOdabraniStampa = new JButton();
        jTabbedPane1 = new JTabbedPane();

        // The class name tells the Form which value object to build. Each control's attribute name
        // (subjektiId, oznakaId, partneriId, prviDatum, drugiDatum, razlicitoOdNule) binds it to
        // the matching property that the handlers later read.
        formZaglavljeKartica.setVOClassName("org.alrorex.VOObjekti.pk1.PrometPartnerKdVO");
        formZaglavljeKartica.setLayout(new GridBagLayout());

        labelControl1.setLabel("Subjekt");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl1, gridBagConstraints);

        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(subjekt, gridBagConstraints);

        oznakaId.setAttributeName("oznakaId");
        oznakaId.setToolTipText("<html>Oznaka<br>\nza odabran subjekt</html>\n");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // The oznaka combo spans six grid columns and is the only form cell with weightx, so it
        // absorbs extra horizontal space.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(oznakaId, gridBagConstraints);

        partner.setAttributeName("partneriId");
        partner.setToolTipText("<html>Partneri<br>\nza odabran subjekt i vrstu</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(partner, gridBagConstraints);

        labelControl2.setLabel("Partner");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl2, gridBagConstraints);

        // The icon is loaded from the classpath resource path; getResource returns null if the
        // image is not packaged there.
        traziPartnera.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        traziPartnera.setToolTipText("<html>Traži partnera</html>");
        traziPartnera.setAlignmentY(0.0F);
        traziPartnera.setFocusable(false);
        traziPartnera.setMargin(new Insets(0, 0, 0, 0));
        traziPartnera.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziPartneraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(traziPartnera, gridBagConstraints);

        prviDatum.setAttributeName("prviDatum");
        prviDatum.setTextAlignment(0);
        // The focus and key listeners on both date controls implement the caret-to-start behaviour
        // and Enter navigation handled further down.
        prviDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                prviDatumFocusGained(evt);
            }
        });
        prviDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                prviDatumKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                prviDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(prviDatum, gridBagConstraints);

        drugiDatum.setAttributeName("drugiDatum");
        drugiDatum.setTextAlignment(0);
        drugiDatum.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                drugiDatumFocusGained(evt);
            }
        });
        drugiDatum.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                drugiDatumKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                drugiDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(drugiDatum, gridBagConstraints);

        detaljPartnera.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        detaljPartnera.setToolTipText("<html>Detalj Partnera</html>");
        detaljPartnera.setAlignmentY(0.0F);
        detaljPartnera.setFocusable(false);
        detaljPartnera.setMargin(new Insets(0, 0, 0, 0));
        detaljPartnera.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                detaljPartneraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(detaljPartnera, gridBagConstraints);

        checkBoxControl1.setText(NbBundle.getMessage(PrometPartnerFrame.class, "PrometPartnerFrame.checkBoxControl1.text")); // NOI18N
        checkBoxControl1.setToolTipText("<html>Štiklirano prikazuje<br>\nsamo različito od nule</html>");
        // Bound to razlicitoOdNule. The query and print code turns it into the numeric prikaz
        // flag: 0 when unchecked, 1 when checked.
        checkBoxControl1.setAttributeName("razlicitoOdNule");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        formZaglavljeKartica.add(checkBoxControl1, gridBagConstraints);

        // Button grid. Row 0 holds print 1, print 2, the select button, the selection count
        // (columns 3 to 5) and the elapsed-time label (column 6). Row 1 holds show 1 to 4, print 3
        // and print 4. Print 1 has default constraints, so as the first component it lands in the
        // first cell.
        jPanel1.setLayout(new GridBagLayout());

        prometPartneriStampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        prometPartneriStampa.setText("1");
        prometPartneriStampa.setToolTipText("<html>Štampaj Promet<br>\n za sve Partnere<html>");
        prometPartneriStampa.setAlignmentY(0.0F);
        prometPartneriStampa.setFocusable(false);
        prometPartneriStampa.setMargin(new Insets(0, 0, 0, 0));
        prometPartneriStampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prometPartneriStampaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prometPartneriStampa, gridBagConstraints);

        // Label that the print methods turn red and update every second with elapsed minutes and
        // seconds.
        vremeStampe.setLabel(NbBundle.getMessage(PrometPartnerFrame.class, "PrometPartnerFrame.vremeStampe.label")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(vremeStampe, gridBagConstraints);

        prometPartneri.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        prometPartneri.setText("1");
        prometPartneri.setToolTipText("<html>Prikaži promet<br>\nza sve partnere</html>");
        prometPartneri.setMargin(new Insets(0, 0, 0, 0));
        prometPartneri.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prometPartneriActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prometPartneri, gridBagConstraints);

        prometPartneriMeseci.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        prometPartneriMeseci.setText("2");
        prometPartneriMeseci.setToolTipText("<html>Prikaži promet<br>\nza sve partnere po mesecima</html>");
        prometPartneriMeseci.setMargin(new Insets(0, 0, 0, 0));
        prometPartneriMeseci.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prometPartneriMeseciActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prometPartneriMeseci, gridBagConstraints);

        prometPartnerMeseci.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        prometPartnerMeseci.setText("3");
        prometPartnerMeseci.setToolTipText("<html>Prikaži promet<br>\nza odabrane partnere<br>\npo mesecima</html>");
        prometPartnerMeseci.setMargin(new Insets(0, 0, 0, 0));
        prometPartnerMeseci.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prometPartnerMeseciActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prometPartnerMeseci, gridBagConstraints);

        odaberiPartnere.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        odaberiPartnere.setToolTipText("<html>Odaberi partnere</html>");
        odaberiPartnere.setMargin(new Insets(0, 0, 0, 0));
        odaberiPartnere.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                odaberiPartnereActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(odaberiPartnere, gridBagConstraints);

        // The count field is disabled in every mode, so only code writes it: the constructor and
        // odaberiPartnere.
        odabrano.setEnabled(false);
        odabrano.setEnabledOnEdit(false);
        odabrano.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(odabrano, gridBagConstraints);

        prometOdabrani.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        prometOdabrani.setText("4");
        prometOdabrani.setToolTipText("<html>Promet za<br>\nodabrane partnere</html>");
        prometOdabrani.setMargin(new Insets(0, 0, 0, 0));
        prometOdabrani.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prometOdabraniActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prometOdabrani, gridBagConstraints);

        prometPartneriMeseciStampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        prometPartneriMeseciStampa.setText("2");
        prometPartneriMeseciStampa.setToolTipText("<html>Štampa prometa<br>\n po mesecima</html>");
        prometPartneriMeseciStampa.setAlignmentY(0.0F);
        prometPartneriMeseciStampa.setFocusable(false);
        prometPartneriMeseciStampa.setMargin(new Insets(0, 0, 0, 0));
        prometPartneriMeseciStampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prometPartneriMeseciStampaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prometPartneriMeseciStampa, gridBagConstraints);

        prometPartnerMeseciStampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        prometPartnerMeseciStampa.setText("3");
        prometPartnerMeseciStampa.setToolTipText("<html>Štampaj promet<br>\nza odabrane partnere<br>\npo mesecima</html>");
        prometPartnerMeseciStampa.setAlignmentY(0.0F);
        prometPartnerMeseciStampa.setFocusable(false);
        prometPartnerMeseciStampa.setMargin(new Insets(0, 0, 0, 0));
        prometPartnerMeseciStampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prometPartnerMeseciStampaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prometPartnerMeseciStampa, gridBagConstraints);

        prometOdabraniStampa.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        prometOdabraniStampa.setText("4");
        prometOdabraniStampa.setToolTipText("<html>Štampaj promet<br>\nza odabrane partnere<br>\npo mesecima</html>");
        prometOdabraniStampa.setAlignmentY(0.0F);
        prometOdabraniStampa.setFocusable(false);
        prometOdabraniStampa.setMargin(new Insets(0, 0, 0, 0));
        prometOdabraniStampa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prometOdabraniStampaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prometOdabraniStampa, gridBagConstraints);

        // The form and button panel share one row at their preferred sizes. The tab pane takes the
        // full width, starting at 651 by 233 preferred, and grows with the panel.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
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
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(formZaglavljeKartica, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * Opens the short partner list through PrikazSifarnikaDokument. It passes this panel and the
     * names of two public methods below, setPrimKeyPartner and odabranEnter. psd is kept in a
     * field because odabranEnter calls psd.skloniPrikazSifarnik to close this display once a match
     * is found.
     */
    private void traziPartneraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziPartneraActionPerformed
        String sifra = "";
        String tabela = "partneri";
        String polje = "partneri_sifra";
         PartneriSkracenoFrame prf = new PartneriSkracenoFrame(PrometPartnerFrame.class, null, this, "setPrimKeyPartner",
                                                  "odabranEnter", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(this, prf, "Ažuriranje partnera: ");
          
    }//GEN-LAST:event_traziPartneraActionPerformed

    /**
     * Print 1 for all partners. The report work runs on a new thread so the event thread stays
     * responsive. The progress handle is started before and finished after stampa returns.
     */
    private void prometPartneriStampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prometPartneriStampaActionPerformed
        //stampaj promet za sve partnere
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                //NetBeans Progress Bar
                ProgressHandle p = ProgressHandleFactory.createHandle("Promet partnera, \u041ečitavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                String grupaPartners="(0)";//svi
                stampa(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_prometPartneriStampaActionPerformed

    /**
     * Show 1 for all partners. It passes the all-partners list to napuniPrometPartner, which
     * replaces tab 0, on a new thread with a progress handle.
     */
    private void prometPartneriActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prometPartneriActionPerformed
        //promet za sve partnere
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                //NetBeans Progress Bar
                ProgressHandle p = ProgressHandleFactory.createHandle("Promet odabrani, \u041ečitavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Promet...");
                String grupaPartners="(0)";
                //za sve partnere stavi 0
                napuniPrometPartner(grupaPartners);//svi
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_prometPartneriActionPerformed

    /**
     * Clearing the flag on every focus gain makes the next key press in this field jump to the
     * start of the date again.
     */
    private void prviDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_prviDatumFocusGained
        
    prviPrviDatum=0;
    }//GEN-LAST:event_prviDatumFocusGained

    private void prviDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyPressed
        // On the first key after focus, the caret goes to the start before the key is handled, so
        // typing begins at the start of the date text; the flag then blocks this until focus returns.
        if(prviPrviDatum == 0) {
            //postavi kursor na pocetak datuma
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPrviDatum=1;
        }
    }//GEN-LAST:event_prviDatumKeyPressed

    /**
     * Enter in the first date moves focus to the second date. That fires drugiDatumFocusGained and
     * re-arms its caret move.
     */
    private void prviDatumKeyReleased(KeyEvent evt){//GEN-FIRST:event_prviDatumKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        drugiDatum.requestFocus();
        }
    }//GEN-LAST:event_prviDatumKeyReleased

    /**
     * Same reset as for the first date, for the second date control.
     */
    private void drugiDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_drugiDatumFocusGained
         prviDrugiDatum=0;       
    }//GEN-LAST:event_drugiDatumFocusGained

    /**
     * The first key press after focus moves the caret to the start of the second date, then the
     * flag blocks further moves until focus returns.
     */
    private void drugiDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyPressed
       if(prviDrugiDatum == 0) {
            //postavi kursor na pocetak datuma
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviDrugiDatum=1;
        } 
    }//GEN-LAST:event_drugiDatumKeyPressed

    private void drugiDatumKeyReleased(KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyReleased
         if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        drugiDatum.requestFocus();
        }
    }//GEN-LAST:event_drugiDatumKeyReleased

    /**
     * Passes the partner id currently held in the form's value object to PartnerDetalj. Nothing
     * here checks whether a partner has been chosen.
     */
    private void detaljPartneraActionPerformed(ActionEvent evt) {
        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        new PartnerDetalj(vo.getPartneriId());
    }

    /**
     * Show 2 has no partner filter. napuniTabeluPartneriMesec reads only subject, oznaka and dates
     * from the form and fills tab 1.
     */
    private void prometPartneriMeseciActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prometPartneriMeseciActionPerformed
            //otvori tabelu prometa svih partnera po mesecima
                Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                //NetBeans Progress Bar
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                napuniTabeluPartneriMesec();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
            
    }//GEN-LAST:event_prometPartneriMeseciActionPerformed

    private void prometPartnerMeseciActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prometPartnerMeseciActionPerformed
    // The dialog's selection is read on the event thread before the worker starts. The worker then
    // reads the panel's list through the field, not through a local copy.
    nazivPartner = seld.getOdabraniArtikli();
    grupaPartner = seld.getOdabraniKljucevi();
        // The value object is fetched on the event thread. The worker reads partneriId from it
        // only when the selected key list is empty.
        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
    
            Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                //NetBeans Progress Bar
                ProgressHandle p = ProgressHandleFactory.createHandle("Promet odabrani, \u041ečitavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Mesečni Promet...");
                String grupaPartners;
                // The list's toString gives "[12, 37]", and replacing the brackets gives "(12,
                // 37)", the format passed inside quotes to the query. With no selection and form
                // partner 12, the result is "(12)".
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString();
                    grupaPartners = grupaPartners.replace("[", "(");
                    grupaPartners = grupaPartners.replace("]", ")");
                } else grupaPartners = "(" + vo.getPartneriId() + ")";

                napuniTabeluPartnerMesec(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);//pokreni Thread
        t.start();
    }//GEN-LAST:event_prometPartnerMeseciActionPerformed

    /**
     * Rebuilds the dialog from the current partner combo rows and shows it. The count label is
     * written from the dialog's selection after setVisible returns. An empty selection resets it
     * to "Odabrano: 1", mirroring the single-partner fallback.
     */
    private void odaberiPartnereActionPerformed(ActionEvent evt) {//GEN-FIRST:event_odaberiPartnereActionPerformed
                napuniZaSelektovanje();
                seld.setVisible(true);

          if (seld.getOdabraniArtikli().size() > 0)
            odabrano.setText("Odabrano: "+seld.getOdabraniArtikli().size());
            else
            odabrano.setText("Odabrano: 1");

}//GEN-LAST:event_odaberiPartnereActionPerformed

    /**
     * Show 4 is the same flow as show 3, but the partner list goes to napuniPrometPartner, so tab
     * 0 is refilled with the selected partners instead of all partners.
     */
    private void prometOdabraniActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prometOdabraniActionPerformed
    //napuni sa odabranim partnerima
    nazivPartner = seld.getOdabraniArtikli();
    grupaPartner = seld.getOdabraniKljucevi();
        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();

            Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                //NetBeans Progress Bar
                ProgressHandle p = ProgressHandleFactory.createHandle("Promet odabrani, \u041ečitavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Promet...");
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString();
                    grupaPartners = grupaPartners.replace("[", "(");
                    grupaPartners = grupaPartners.replace("]", ")");
                } else grupaPartners = "(" + vo.getPartneriId() + ")";

                napuniPrometPartner(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);//pokreni Thread
        t.start();
    }//GEN-LAST:event_prometOdabraniActionPerformed

    /**
     * Print 2 is monthly turnover for all partners. stampaPartneriMesec takes no partner list,
     * only the form's subject, oznaka and dates.
     */
    private void prometPartneriMeseciStampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prometPartneriMeseciStampaActionPerformed
        //Promet Partneri - Meseci
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                //NetBeans Progress Bar
                ProgressHandle p = ProgressHandleFactory.createHandle("Promet partnera, \u041ečitavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                stampaPartneriMesec();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_prometPartneriMeseciStampaActionPerformed

    /**
     * Print 3 fetches the form value object on the event thread, but unlike the show handlers it
     * reads the dialog's selection inside the worker thread, then builds the same "(id, id)" list
     * with the single-partner fallback.
     */
    private void prometPartnerMeseciStampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prometPartnerMeseciStampaActionPerformed
        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        //stampaj promet odabranih partnera po mesecima
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                //NetBeans Progress Bar
                ProgressHandle p = ProgressHandleFactory.createHandle("Promet partnera, \u041ečitavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                nazivPartner = seld.getOdabraniArtikli();
                grupaPartner = seld.getOdabraniKljucevi();
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString();
                    grupaPartners = grupaPartners.replace("[", "(");
                    grupaPartners = grupaPartners.replace("]", ")");
                } else grupaPartners = "(" + vo.getPartneriId() + ")";
                stampaPartnerMesec(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_prometPartnerMeseciStampaActionPerformed

    /**
     * Print 4 sends the selected-partner list to stampa, the same template print 1 uses with
     * "(0)". Only the partner parameter differs between the two prints.
     */
    private void prometOdabraniStampaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prometOdabraniStampaActionPerformed
        //stampaj promet odabranih partnera
 PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                //NetBeans Progress Bar
                ProgressHandle p = ProgressHandleFactory.createHandle("Promet partnera, \u041ečitavam podatke iz baze", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");
                nazivPartner = seld.getOdabraniArtikli();
                grupaPartner = seld.getOdabraniKljucevi();
                String grupaPartners;
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString();
                    grupaPartners = grupaPartners.replace("[", "(");
                    grupaPartners = grupaPartners.replace("]", ")");
                } else grupaPartners = "(" + vo.getPartneriId() + ")";

                stampa(grupaPartners);
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_prometOdabraniStampaActionPerformed

    /**
     * Fills tab 0. A PostaviTimer message sits in the tab while the query runs inside
     * IzvestajiTabela, then the finished table replaces it and the timer stops. grupaPartners is
     * either "(0)" or a list such as "(12, 37)", and it is embedded as a quoted string argument.
     */
    public void napuniPrometPartner(String grupaPartners) {
        StatusDisplayer.getDefault().setStatusText("Promet partnera - tabela");

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        jTabbedPane1.setTitleAt(0, "1.Promet [" + vo.getKdNaziv() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);


        // Maps the checkbox to the numeric flag the database function and the print template
        // expect: unchecked gives 0, checked gives 1.
        int prikaz =(vo.isRazlicitoOdNule()==false) ? 0:1;
        // The call is assembled by string concatenation. Subject 3, prikaz 1, oznaka 5 and list
        // "(12, 37)" give promet_partner_kd(3,1,5,'(12, 37)','…','…'), with each date in the
        // string form of the VO getter's value. The aliases become the column headers.
        String query = "SELECT  o_partneri_id         as \"Id\", "
                + "o_sifra               as \"Šifra\", "
                + "o_naz_part            as \"Naziv Partnera\", "
                + "o_mes_part            as \"Mesto\", "
                + "o_pib                 as \"PIB\", "
                + "o_datum               as \"Datum\", "
                + "o_totalduguje         as \"Duguje\", "
                + "o_totalpotrazuje      as \"Potražuje\", "
                + "o_saldo_duguje        as \"SaldoDug\", "
                + "o_saldo_potrazuje     as \"SaldoPot\", "
                + "o_kartica             as \"K\" "
                + "FROM promet_partner_kd(" 
                + vo.getSubjektiId() + "," 
                + prikaz + "," 
                + vo.getOznakaId() + ",'" 
                + grupaPartners + "','" 
                + vo.getPrviDatum() + "','" 
                + vo.getDrugiDatum() + "')";

        // One flag per selected column; true marks a column for totalling. Indexes 6 to 9 are
        // Duguje, Potražuje, SaldoDug and SaldoPot.
        Boolean[] zbir = new Boolean[11];//ukupno kolona
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;//nema zbira
        }
        zbir[3]=true;
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;

        // An empty string at every index means no column of this table is computed as a difference
        // of two others.
        String[] razlika = new String[11];//ukupno kolona
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";//nema saldo kolone
        }

        // Also kept in the shared field, so a later prikaziDetalj without a card refresh shows
        // this header.
        zaglavlje = "Promet partnera " + vo.getKratakNaziv() + "\n Oznaka: " + vo.getKdNaziv() + "\n Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        int[] pozicijaPkey = {0};//kolona za klik - poziv klase za detalj partnera
        String[] klasaDetalj = {"api.PartnerDetalj"};

        String jasperFile = "report/templates/partneri/KarticaPartnerJTable.jrxml";
        String xslFile = "xsl/KarticaPartner.xls";
        
        // The table receives this panel and class plus the totals, difference, clickable-column
        // and export settings; it is built on the worker thread that called this method.
        iztTabela = new IzvestajiTabela(query, zaglavlje, PrometPartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }
    
    
    /**
     * Fills tab 1 with monthly turnover for all partners of the chosen subject and oznaka, using
     * the same timer-then-table sequence as tab 0.
     */
    public void napuniTabeluPartneriMesec() {
        StatusDisplayer.getDefault().setStatusText("Promet partnera meseci - tabela");

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setTitleAt(1, "2.Promet po mesecima[" + vo.getKdNaziv()+"]");
        jTabbedPane1.setSelectedIndex(1);

        // This function takes four arguments with no partner list, unlike
        // promet_partner_kd_mesec_java used for tab 2.
        String query = "SELECT o_mesec     as \"Mesec\","
                + "o_naziv           as \"Naziv\","
                + "o_duguje          as \"Duguje\","
                + "o_potrazuje       as \"Potražuje\","
                + "o_saldo_duguje    as \"Saldo Dug\","
                + "o_saldo_potrazuje as \"Saldo Pot\","
                + "o_saldo           as \"Saldo\" "
                + "FROM promet_partneri_kd_mesec_java("             
                + vo.getSubjektiId() + ","
                + vo.getOznakaId() + ",'"
                
                + vo.getPrviDatum() + "','"
                + vo.getDrugiDatum() + "')";

        // Seven columns. Indexes 2 to 6 are the money columns Duguje, Potražuje, Saldo Dug, Saldo
        // Pot and Saldo, and all of them are flagged for totals.
        Boolean[] zbir = new Boolean[7];//ukupno kolona
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;//nema zbira (prikazuje)
        }
        zbir[1] = true;
        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;

        String[] razlika = new String[7];//ukupno kolona
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";//nema saldo kolone
        }
        // "4,5" names the Saldo Dug and Saldo Pot columns of this query by index. Reordering the
        // SELECT list would require changing these indexes and the zbir flags.
        razlika[6] = "4,5";//saldo kolona je razlika kolona 4 i 5
        zaglavlje = "Promet Meseci " + vo.getKratakNaziv() + "\n Oznaka: " + vo.getKdNaziv() + "\n Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        int[] pozicijaPkey = {0};//kolona za klik - poziv klase za detalj partnera
        String[] klasaDetalj = {"api.PartnerDetalj"};

        String jasperFile = "report/templates/partneri/PrometPartnerMesecJTable.jrxml";
        String xslFile = "xsl/PrometPartnerMesec.xls";
 iztTabela = new IzvestajiTabela(query, zaglavlje, PrometPartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(1, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Fills tab 2 with monthly turnover restricted to the partner list, which comes quoted as the
     * third argument of promet_partner_kd_mesec_java.
     */
    public void napuniTabeluPartnerMesec(String grupaPartners) {
        StatusDisplayer.getDefault().setStatusText("Promet partner mesec - tabela");

        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();

        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        jTabbedPane1.setTitleAt(2, "3.Odabrani - meseci[" + vo.getKdNaziv()+"]");
        jTabbedPane1.setSelectedIndex(2);

        String query = "SELECT o_mesec     as \"Mesec\","
                + "o_naziv           as \"Naziv\","
                + "o_duguje          as \"Duguje\","
                + "o_potrazuje       as \"Potražuje\","
                + "o_saldo_duguje    as \"Saldo Dug\","
                + "o_saldo_potrazuje as \"Saldo Pot\","
                + "o_saldo           as \"Saldo\" "
                + "FROM promet_partner_kd_mesec_java("
                + vo.getSubjektiId() + ","
                + vo.getOznakaId() + ",'"
                + grupaPartners + "','"
                + vo.getPrviDatum() + "','"
                + vo.getDrugiDatum() + "')";

        Boolean[] zbir = new Boolean[7];//ukupno kolona
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;//nema zbira (prikazuje)
        }
        zbir[1] = true;
        zbir[2] = true;
        zbir[3] = true;
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;

        String[] razlika = new String[7];//ukupno kolona
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";//nema saldo kolone
        }
        // Same index pair as in tab 1, because both queries return the same seven columns in the
        // same order.
        razlika[6] = "4,5";//saldo kolona je razlika kolona 4 i 5
        zaglavlje = "Promet Meseci " + vo.getKratakNaziv() + "\n Oznaka: " + vo.getKdNaziv() + "\n Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        int[] pozicijaPkey = {0};//kolona za klik - poziv klase za detalj partnera
        String[] klasaDetalj = {"api.PartnerDetalj"};
        String jasperFile = "report/templates/partneri/PrometPartnerMesecJTable.jrxml";
        String xslFile = "xsl/PrometPartnerMesec.xls";
 iztTabela = new IzvestajiTabela(query, zaglavlje, PrometPartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(2, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    /**
     * Builds the card query for the single partner in primKeyDetalj, wrapped as a one-element
     * list: id 12 becomes "(12)". That matches the list format of the turnover queries. The result
     * is ordered by booking date and also kept in upitKartica.
     */
    public String getUpitKartica() {
        String grupaPartners = "(" + primKeyDetalj + ")";//ID partnera
        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();

        upitKartica = "SELECT o_evidencija_id    as \"Id\","
                    + "o_datumknjizenja         as \"Datum\","
                    + "o_dpo                    as \"DPO\","
                    + "o_valuta                 as \"Valuta\","
                    + "o_opisknjizenja          as \"Opis\","
                    + "o_duguje                 as \"Duguje\","
                    + "o_potrazuje              as \"Potražuje\","
                    + "o_duguje_uk              as \"UK Duguje\","
                    + "o_potrazuje_uk           as \"UK Potražuje\","
                    + "o_saldo                  as \"Saldo\","
                    + "o_kriticanracun          as \"Kr\","
                    + "o_detalj                 as \"D\" "
                    + "FROM kartica_partner_kd("    
                    + vo.getSubjektiId() + ","
                    + vo.getOznakaId() + ",'"
                    + grupaPartners + "','"
                    + vo.getPrviDatum() + "','"
                    + vo.getDrugiDatum() + "') "
                    + "ORDER BY o_datumknjizenja";   
            return upitKartica;
    }

    //zbog refresha prikaziKartica fja
    public void prikaziKartica() {
        // Fills tab 3 with the card of partner primKeyDetalj. It shows the timer message, reads
        // the partner's code, name, place and PIB for the header and tab title, and then builds
        // the table from getUpitKartica with the current form dates.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        StatusDisplayer.getDefault().setStatusText("Kartica - tabela");

        jTabbedPane1.setComponentAt(3, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(3);

        // Twelve columns. Indexes 5, 6 and 9 are Duguje, Potražuje and Saldo.
        Boolean[] zbir = new Boolean[12];//ukupno kolona
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;//nema zbira (prikazuje)
        }
        zbir[4] = true;
        zbir[5] = true;
        zbir[6] = true;
        zbir[9] = true;

        
        String[] razlika = new String[12];//ukupno kolona
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";//nema saldo kolone
        }

        // Saldo is tied to the Duguje and Potražuje columns at indexes 5 and 6.
        razlika[9] = "5,6";//saldo kolona je razlika kolona 5 i 6
        
        // 99 lies past the twelve columns of the card query, and the detail class name is empty,
        // so no column of this table is paired with a detail class.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};

        String jasperFile = "report/templates/partneri/KarticaPartnerJTable.jrxml";
        String xslFile = "xsl/KarticaPartner.xls";

        String dodajZaglavlje1 = null;
        String dodajZaglavlje2 = null;
        String naTab = null;

        // A separate statement on a connection from Konekcija looks up the partner row for the
        // extra header lines and the tab title.
        Statement stmt = null;
 
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
        }

        ResultSet rset = null;
        try {
            rset = stmt.executeQuery("SELECT partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM partneri WHERE "
                + "partneri.partneri_id = " + primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // Only the first row is read. If the partner id has no row, the three strings stay
            // null and string concatenation prints them as "null" in the title and header.
            if (rset.next()) {
                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - PIB: " + rset.getString(4);
                naTab = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        // The tab title carries the partner's short name, so several cards opened in turn are told
        // apart by title.
        jTabbedPane1.setTitleAt(3, "K-Kartica [" + naTab + "]");

        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        zaglavlje = "Kartica Partnera " + vo.getKratakNaziv() + " - Oznaka: " + vo.getKdNaziv() + "\n" + dodajZaglavlje1 + "\n" + dodajZaglavlje2 + "\n"
                + "Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();

        
        // getUpitKartica reads primKeyDetalj and the form value object again at this point, so the
        // card reflects the id and dates current when the table is created.
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, PrometPartnerFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj,jasperFile,xslFile);
        jTabbedPane1.setComponentAt(3, iztTabelaKartica);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }
    
    
         /**
          * Builds the query for one entry's full detail by passing primKeyDetalj to
          * evidencija_kd_detalj. The result is also kept in upitDetalj.
          */
         public String getUpitDetalj() {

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

        return upitDetalj;
    }

    /**
     * Stores the id for the next card or detail view: a partner id before prikaziKartica, or an
     * entry id before prikaziDetalj, since both read this one field.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

    /**
     * Fills tab 4 with an IzvestajiDetalj for entry primKeyDetalj. The title shows the raw id, and
     * the header is whatever zaglavlje the last table or card left behind.
     */
    public void prikaziDetalj() {
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        jTabbedPane1.setComponentAt(4, pst.getPoruka());
        jTabbedPane1.setTitleAt(4, "Detalj [" + primKeyDetalj + "]");


        jTabbedPane1.setSelectedIndex(4);

        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, PrometPartnerFrame.class, this);
        jTabbedPane1.setComponentAt(4, iztDetalj);

        pst.zaustaviTimer();
    }
    
    //poziva se iz PartneriSkracenoFrame, ovde nema sta da radi
    public void setPrimKeyPartner(int primKey) {
    }

    /**
     * Receives the partner key picked in the short partner list and stores it in primKeyDetalj
     * whether or not it is found. It then scans the partner combo's rows in order for a matching
     * id. A match selects that row, writes the id into the form value object and closes the list
     * display through psd.
     */
    public void odabranEnter(int primKey) {
        primKeyDetalj = primKey;
        //selektuj partnera u combo listi
        int brojRedova = partner.getRowCount();
        int nasao = 0;
        PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();//stavi u VO iz Modela

        int i;
        for (i = 0; i < brojRedova; i++) {
            // Each combo model element is a PartnerKdLookupVO. The loop stops at the first row
            // with the same id, so with duplicate ids the earliest row wins.
            PartnerKdLookupVO voc = (PartnerKdLookupVO)(partner.getComboBox().getModel().getElementAt(i));//ID partnera
            if(voc.getPartneriId()==primKey) {
                partner.setSelectedIndex(i);
                nasao = 1;
                break;
            }
        }
        
        // On a match the partner list display is closed through psd, which is set by
        // traziPartneraActionPerformed before this can be reached.
        if (nasao==1) {
            vo.setPartneriId(primKey);
            psd.skloniPrikazSifarnik();
        }
        else {
              // With no match, for example when the partner combo has no rows for this oznaka,
              // only an information message is shown. The list display stays open and the form
              // partner is unchanged.
              OptionPane.showMessageDialog(null, "Partner nema promena\n za odabran vrstu\n\n" + vo.getKdNaziv() + "\n","AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
        }

    }
    
          /**
           * Rebuilds the selection source from the partner combo's rows and creates a new
           * selection dialog. The previous dialog, with its selection, is no longer referenced by
           * seld, so each opening starts from the lists built here.
           */
          public void napuniZaSelektovanje() {
        // Each instance keeps its own lists, so clearing them affects only this
        // panel.
        nazivPartner.clear();
        idPartner.clear();

        int brojRedova = partner.getRowCount();
        
        for (int i = 0; i < brojRedova; i++) {
            PartnerKdLookupVO voc = (PartnerKdLookupVO)(partner.getComboBox().getModel().getElementAt(i));//ID partnera
             // Each name is the trimmed short name followed by the trimmed place in brackets: "ABC
             // " with " Niš" becomes "ABC [Niš]". Null values in either field are not handled
             // here.
             nazivPartner.add(voc.getPartnerKratakNaziv().trim() +
               " ["+voc.getPartnerMesto().trim()+"]");
             idPartner.add(voc.getPartneriId());
        }
              

        // The names and keys are copied into arrays of the same length and order, so the dialog
        // can map a chosen name at index i back to key i.
        String[] partnerNaziv = new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);
        
        Integer[] partnerPkey = new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);

        seld = new SelectujDialog(null, true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");

        // The dialog is sized to its preferred size, then centred. On 1920 by 1080 bounds, a 400
        // by 300 dialog goes to 960 − 200 = 760 and 540 − 150 = 390.
        int sirina = seld.getPreferredSize().width;
        int visina = seld.getPreferredSize().height;
        seld.setSize(new Dimension(sirina, visina));
        bounds = seld.getGraphicsConfiguration().getBounds();
        seld.setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);
    }

/*
 * @param grupaPartners - grupa partnera u obliku (id1,id2,...), (0) za sve partnere
 */
 public void stampa(String grupaPartners) {
        // Prints turnover for the given partner list. A one-second Swing timer shows elapsed time
        // in vremeStampe, the template is compiled, and the report is filled from a Konekcija
        // connection and shown in a JRViewer. The timer is stopped after the viewer call returns,
        // and report errors are logged at SEVERE.
        try {
            
            // At least two integer digits, so 5 is formatted as "05" and the label reads like a
            // clock.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            // A javax.swing.Timer runs its action on the event thread. The label updates happen
            // there even though this method runs on a worker thread.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Elapsed time is split into whole minutes and remaining seconds: 125,000 ms
                    // gives 125000 / 60000 = 2 minutes and (125000 % 60000) / 1000 = 5 seconds,
                    // shown as "02:05".
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":"
                            + format.format(seconds));
                }
            });

            // A zero initial delay makes the first tick fire right away, so the label resets to
            // "00:00" at the start of each print rather than after a second.
            tim.setInitialDelay(0);
           tim.start();

            PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();//stavi u VO iz Modela

            //dohvati report
            InputStream reportTemplate    
                                = RetreiveFileStream.getFileStream("report/templates/partnerikd/PrometPartnerKd.jrxml");//template
                    // Same 0/1 mapping of the nonzero checkbox as in the table query, passed to
                    // the template as "prikaz".
                    int prikaz =(vo.isRazlicitoOdNule()==false) ? 0:1;
                JasperPrint jasperPrint;
                JRGzipVirtualizer virtualizer = null;

                try {
                    virtualizer = new JRGzipVirtualizer(2);
                    
                    //fill compiled report with parameters and a connection
                    Map<String,Object> params = new HashMap<String,Object>();
                    // The map keys are matched by name to the parameters declared in the template,
                    // so renaming one requires renaming it in the jrxml too.
                    params.put("subjekt", vo.getSubjektiId());
                    params.put("oznaka", vo.getOznakaId());
                    params.put("partner", grupaPartners);
                    params.put("prvidatum", vo.getPrviDatum()); 
                    params.put("drugidatum", vo.getDrugiDatum());
                    
                    params.put("prikaz", prikaz);
                    //compile report
                    JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                    //fill report
                    jasperPrint = JasperFillManager.fillReport(jasperReport, params,Konekcija.uzmiKonekciju());
                    
                    PogledStampaJasper psj = new PogledStampaJasper();
                    // The filled report is shown through PogledStampaJasper with the given window
                    // title. Only after that call returns is the elapsed-time timer stopped.
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                   tim.stop();

                }
                finally {
                    if (virtualizer != null) {
                        virtualizer.cleanup();
                    }
                }
        }
        catch (JRException ex) {
            Logger.getLogger(PrometPartnerFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

/**
 * Prints monthly turnover for all partners. It uses the same timer, compile, fill and view
 * sequence as stampa, but a different template and no partner or prikaz parameter. The subject and
 * oznaka names are passed for the report heading.
 */
public void stampaPartneriMesec() {
        try {
            
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Same minute and second split as in stampa; for example 61,000 ms shows
                    // "01:01".
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":"
                            + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
           tim.start();

            PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();//stavi u VO iz Modela

            //dohvati report
            InputStream reportTemplate    
                                = RetreiveFileStream.getFileStream("report/templates/partnerikd/PrometPartneriMesecKd.jrxml");//template

            JasperPrint jasperPrint;
            JRGzipVirtualizer virtualizer = null;

            try {
                virtualizer = new JRGzipVirtualizer(2);
                //fill compiled report with parameters and a connection
                Map<String,Object> params = new HashMap<String,Object>();
                // Parameter names here must match PrometPartneriMesecKd.jrxml. The set differs
                // from stampa's, since this template also takes subnaziv and oznakanaziv.
                params.put("subjekt", vo.getSubjektiId());
                params.put("subnaziv", vo.getKratakNaziv());
                params.put("oznakanaziv", vo.getKdNaziv());
                params.put("oznaka", vo.getOznakaId());
                params.put("prvidatum", vo.getPrviDatum()); 
                params.put("drugidatum", vo.getDrugiDatum());

                //compile report
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                //fill report
                jasperPrint = JasperFillManager.fillReport(jasperReport, params,Konekcija.uzmiKonekciju());
                PogledStampaJasper psj = new PogledStampaJasper();
                psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
               tim.stop();

            }
            finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        }
        catch (JRException ex) {
            Logger.getLogger(PrometPartnerFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
/**
 * Prints monthly turnover for a partner list such as "(12, 37)", using the same sequence as the
 * other print methods with the PrometPartnerMesecKd template.
 */
public void stampaPartnerMesec(String grupaPartners) {
        try {
            
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":"
                            + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
           tim.start();

            PrometPartnerKdVO vo = (PrometPartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();//stavi u VO iz Modela

            //dohvati report
            InputStream reportTemplate    
                                = RetreiveFileStream.getFileStream("report/templates/partnerikd/PrometPartnerMesecKd.jrxml");//template

            JasperPrint jasperPrint;
            JRGzipVirtualizer virtualizer = null;

            try {
                virtualizer = new JRGzipVirtualizer(2);
                //fill compiled report with parameters and a connection
                Map<String,Object> params = new HashMap<String,Object>();
                params.put("subjekt", vo.getSubjektiId());
                params.put("subnaziv", vo.getKratakNaziv());
                params.put("oznakanaziv", vo.getKdNaziv());
                params.put("oznaka", vo.getOznakaId());
                params.put("partner", grupaPartners);
                // The heading text pairs a fixed prefix with the form's current partner short
                // name, independent of which keys grupaPartners holds.
                params.put("partnaziv", "Odabrni partneri:" +vo.getPartnerKratakNaziv());
                params.put("prvidatum", vo.getPrviDatum()); 
                params.put("drugidatum", vo.getDrugiDatum());

                //compile report
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

                //fill report
                jasperPrint = JasperFillManager.fillReport(jasperReport, params,Konekcija.uzmiKonekciju());
                PogledStampaJasper psj = new PogledStampaJasper();
                psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
               tim.stop();

            }
            finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        }
        catch (JRException ex) {
            Logger.getLogger(PrometPartnerFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // Variables declaration - do not modify
    private CheckBoxControl checkBoxControl1;
    /**
     * Controls created in initComponents. The constructor's combo setup and every handler
     * dereference them, so initComponents has to run before anything else touches these fields.
     */
    private JButton detaljPartnera;
    private DateControl drugiDatum;
    private Form formZaglavljeKartica;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private JButton odaberiPartnere;
    private TextControl odabrano;
    private ComboBoxVOControl oznakaId;
    private ComboBoxVOControl partner;
    private JButton prometOdabrani;
    private JButton prometOdabraniStampa;
    private JButton prometPartnerMeseci;
    private JButton prometPartnerMeseciStampa;
    private JButton prometPartneri;
    private JButton prometPartneriMeseci;
    private JButton prometPartneriMeseciStampa;
    private JButton prometPartneriStampa;
    private DateControl prviDatum;
    private ComboBoxVOControl subjekt;
    private JButton traziPartnera;
    private LabelControl vremeStampe;
    // End of variables declaration

}
