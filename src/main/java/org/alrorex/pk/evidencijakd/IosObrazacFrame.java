/*
 * Builds a Swing panel where the user picks a subject, an oznaka, a partner and a date range, then
 * either shows IOS data in tabs or fills and prints JasperReports documents. The header Form is
 * bound to a StavkePartnerKdVO, and every action reads the form's current value object for the ids
 * and dates it puts into SQL function calls or report parameters. Table and report actions run on
 * newly started threads under a NetBeans progress handle: tables replace a placeholder in one of
 * three fixed tabs (indexes 0, 1, 2), while report methods show an elapsed-time label, fill a
 * template and then ask whether to preview or print. Partner selection flows from
 * napuniZaSelektovanje into the SelectujDialog held in seld, whose chosen keys the print handlers
 * turn into a "(id, id)" list, falling back to the form's single partner. The header text in
 * zaglavlje and the key in primKeyDetalj are shared by the table, open-items and detail views, so
 * each view uses whatever the previous call left there.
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
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRSwapFileVirtualizer;
import net.sf.jasperreports.engine.util.JRSwapFile;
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
 * Keeps all working state in instance fields, so every panel instance has its own selections,
 * keys, header text and tab contents; nothing here is static.
 */
public class IosObrazacFrame extends javax.swing.JPanel {

    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Built with a reference to this panel and installed on the header form in the constructor,
     * before the deferred switch to INSERT mode runs.
     */
    IosObrazacZaglavljeDetaljFrameController zaglavljeController = null;
    SubjektEvidencijaKdComboDataLocator comboLocatorSub = null;
    /**
     * The locator objects are kept in fields so the getters further down hand out the same
     * instances that the combos were given, not new ones.
     */
    OznakaKdComboDataLocator comboLocatorOznaka = null;
    PartnerSubjektKdComboDataLocator comboLocatorPartnerSubjektKd = null;
    /**
     * Holds the last text built by getUpitDetalj; it is overwritten on every call, so it only
     * reflects the key that was current at that moment.
     */
    private String upitDetalj;
    /**
     * Holds the last text built by getUpitKartica; like upitDetalj it is rebuilt on each call from
     * the form and primKeyDetalj.
     */
    private String upitKartica;
    /**
     * Shared partner or row key: setPrimKey and odabranEnter write it, and getUpitDetalj,
     * prikaziDetalj, getUpitKartica and prikaziKartica read it, so the order of those calls
     * decides which key they use.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    /**
     * napuniZaSelektovanje replaces this dialog with a new instance each time it runs, and the
     * print handlers read their selection from whichever instance is current.
     */
    SelectujDialog seld = new SelectujDialog(null, true);
//  formirani nizovi za formu sa listom
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    /**
     * Keys of the partners chosen in seld; the selected-partner print handlers reassign it from
     * seld.getOdabraniKljucevi and turn it into the "(a, b)" list sent to the reports.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Partner ids in the same order as nazivPartner, so index i in both lists describes one
     * partner when napuniZaSelektovanje builds the dialog arrays.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * Screen bounds of the selection dialog's graphics configuration, stored by
     * napuniZaSelektovanje and used there to center the dialog.
     */
    public Rectangle bounds;
    int id = 0;
    private PrikazSifarnikaDokument psd;
    /**
     * Placeholder texts for the three tabs; each stays visible until the matching table or detail
     * method swaps a real component into that tab.
     */
    String praznostr1 = "Ovde će biti prikazan\n" +
                           "IOS obrazac tekuće stanje\n" + 
                           "izborom tabele 1\n- - - - - - - - -\n";;
    String praznostr2 = "Ovde će biti prikazan\n" +
                           "IOS obrazac do zadatog datuma\n" +
                           "izborom tabele 2\n- - - - - - - - -\n";;
    String praznostr3 = "Ovde će biti prikazan \n" +
                           "detalj otvorene stavke \n" +
                           "duplim klikom na D \n- - - - - - - - -\n";;                       
    /**
     * The tab order set in the constructor fixes these placeholders at indexes 0, 1 and 2, and
     * every later setComponentAt and setTitleAt call relies on those indexes.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    JTextArea tabela3 = new JTextArea(praznostr3);
    /**
     * Report header text: napuniTabeluKraj, napuniTabeluDoDatuma and prikaziKartica each overwrite
     * it, and prikaziDetalj passes on whichever of those ran last.
     */
    private String zaglavlje;
    /**
     * Both IOS table methods store into this one field, so it always points to the most recently
     * built table, whether in tab 0 or tab 1.
     */
    IzvestajiTabela iztTabela;
    /**
     * The open-items table built by prikaziKartica, shown in tab 1 in place of any IOS table that
     * napuniTabeluDoDatuma put there.
     */
    IzvestajiTabela iztTabelaKartica;
    /**
     * Detail view shown in tab 2; it is rebuilt on each call to prikaziDetalj.
     */
    IzvestajiDetalj iztDetalj;
//ovo je, ako se pritisne likalno enter a ne duplim klikom, da ne bi dolazilo do duplog udaranja entera,
// vec je potrebno da samo prvi enter bude procitan i d aje fokus na drugi control na formi
    private int prviPrviDatum = 0;
    private int prviDrugiDatum = 0;
    HashSet pkCenovnik;

    /** Creates new form IosObrazacFrame */
    public IosObrazacFrame() {
        // Must run first, because every line below configures controls that initComponents
        // creates; before it they are still null.
        initComponents();
        // The header form gets its controller before the combos are set up, and again further down
        // after their configuration.
        zaglavljeController = new IosObrazacZaglavljeDetaljFrameController(this);
        formZaglavljeKartica.setFormController(zaglavljeController);
//obrada combo polja subjekt
        comboLocatorSub = new SubjektEvidencijaKdComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        // Each combo-to-parent link maps a lookup attribute to the form value-object attribute of
        // the same name, which is how subjektiId and kratakNaziv reach the value object that the
        // queries and headers read.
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
//obrada combo polja oznaka
        comboLocatorOznaka = new OznakaKdComboDataLocator();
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
//obrada combo polja partner
        comboLocatorPartnerSubjektKd = new PartnerSubjektKdComboDataLocator();
        partner.setComboDataLocator(comboLocatorPartnerSubjektKd);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartnerKdLookupVO");
        partner.setAllColumnVisible(false);
        // partneriId is linked but hidden; it is the value the print and table methods use as the
        // partner key, while the visible columns only help the user pick.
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

        zaglavljeController = new IosObrazacZaglavljeDetaljFrameController(this);
        formZaglavljeKartica.setFormController(zaglavljeController);


        // Adding the tabs in this order fixes their indexes: 0 for the current IOS, 1 for IOS to a
        // date (also reused for open items), and 2 for the detail view.
        jTabbedPane1.addTab("1.IOS tekući", tabela1);
        jTabbedPane1.addTab("2.Ios do datuma", tabela2);
        jTabbedPane1.addTab("D-Detalj", tabela3);

        // The default count of 1 matches the fallback in the print handlers, which use the form's
        // single partner when nothing has been picked in the dialog.
        odabrano.setText("Odabrano: 1");
        // Deferred to the event queue, so it runs only after the constructor and whatever created
        // this panel have finished, with all controls and the controller in place.
        SwingUtilities.invokeLater(new Runnable(){
            public void run() {
                formZaglavljeKartica.setMode(Consts.INSERT);
                // The first subject is selected only when the combo has rows; an empty combo is
                // left untouched and the form keeps empty subject fields.
                if(subjekt.getRowCount()>0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });

    }

// get metode za pozivanje subjekta i detalja oznaka subjekta
    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    /**
     * The getters return the live controls and locators rather than copies, so anything done
     * through them acts directly on this panel's form.
     */
    public ComboBoxVOControl getOznakaCombo() {
        return oznakaId;
    }

    public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }

    /**
     * Returns the same locator instance that was installed on the oznakaId combo in the
     * constructor.
     */
    public OznakaKdComboDataLocator getOznakaKdComboDataLocator() {
        return comboLocatorOznaka;
    }

    public PartnerSubjektKdComboDataLocator getPartnerSubjektKdComboDataLocator() {
        return comboLocatorPartnerSubjektKd;
    }

    /**
     * The header form whose value object every action in this panel reads for its ids, dates and
     * the doValute flag.
     */
    public Form getFormZaglavljePanel() {
        return formZaglavljeKartica;
    }

    /**
     * Despite its name, this returns the traziPartnera button that opens the partner lookup.
     */
    public JButton getIzaberiCenovnik() {
        return traziPartnera;
    }

    public DateControl getPrviDatum() {
        return prviDatum;
    }

// This method is called from within the constructor to
// initialize the form.
// WARNING: Do NOT modify this code. The content of this method is
// always regenerated by the Form Editor.
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated code: creates every control, lays out the header form in a GridBagLayout and
        // the numbered buttons in jPanel1, then arranges both above the tab pane with a
        // GroupLayout.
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
        stampaIosTekuce = new JButton();
        vremeStampe = new LabelControl();
        prikaziIostekuce = new JButton();
        prikaziIosSaldo = new JButton();
        stampaIosTekuceSaldo = new JButton();
        odaberiPartnere = new JButton();
        odabrano = new TextControl();
        stampaIosTekuceOdabraniStavke = new JButton();
        stampaPodsetnik = new JButton();
        stampaOpomena = new JButton();
        stampaIosTekuceOdabraniSaldo = new JButton();
        stampaIosTekuce1 = new JButton();
        stampaIosTekuce2 = new JButton();
        jTabbedPane1 = new JTabbedPane();

        // All casts of getValueObject to StavkePartnerKdVO in this class depend on this class
        // name; a different VO class here would make those casts fail at run time.
        formZaglavljeKartica.setVOClassName("org.alrorex.VOObjekti.pk1.StavkePartnerKdVO");
        formZaglavljeKartica.setLayout(new GridBagLayout());

        labelControl1.setLabel("Subjekt");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl1, gridBagConstraints);

        // The attribute names bind controls to value-object properties; the same property names
        // (subjektiId, oznakaId, partneriId, prviDatum, drugiDatum, doValute) are read through
        // getters in the query and report code.
        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(subjekt, gridBagConstraints);

        oznakaId.setAttributeName("oznakaId");
        oznakaId.setToolTipText("<html>Oznaka<br>\nza odabran subjekt</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // The oznaka combo spans six columns with weightx 1.0 and 150 pixels of extra padding, so
        // in the header form it takes any extra width.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(oznakaId, gridBagConstraints);

        partner.setAttributeName("partneriId");
        partner.setToolTipText("<html>Partneri<br>\nza odabran subjekt i oznaku</html>");
        gridBagConstraints = new GridBagConstraints();
        // Row 1 holds the partner combo across columns 1 and 2, then the two lookup buttons, the
        // checkbox and the two date fields in columns 3 to 7.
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

        traziPartnera.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        traziPartnera.setToolTipText("<html>Traži partnera</html>");
        traziPartnera.setAlignmentY(0.0F);
        // Non-focusable buttons leave keyboard focus where it was when clicked, so the date fields
        // keep their own focus and flag handling.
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
        // The focus listener resets prviPrviDatum and the key listener uses it, so these two
        // handlers together form the one-time caret move at the start of typing.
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
        // Key handling for the end date mirrors the start date, with its own flag prviDrugiDatum.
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

        // Bound to doValute, which getUpitKartica turns into the 0 or 1 argument of the open-items
        // query; the other queries and reports ignore it.
        checkBoxControl1.setText(NbBundle.getMessage(IosObrazacFrame.class, "IosObrazacFrame.checkBoxControl1.text")); // NOI18N
        checkBoxControl1.setToolTipText("<html>Štiklirano prikazuje<br>\nsamo različito od nule</html>");
        checkBoxControl1.setAttributeName("doValute");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        formZaglavljeKartica.add(checkBoxControl1, gridBagConstraints);

        // jPanel1 holds the numbered action buttons; the number in each button's text ties it to
        // the tooltip that describes it.
        jPanel1.setLayout(new GridBagLayout());

        stampaIosTekuce.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampaIosTekuce.setText("1");
        stampaIosTekuce.setToolTipText("<html>Štampa IOS obrasca<br>\nza sve partnere<br>\ntekuće stanje otvorenih stavki<br>\ndo zadnjeg datuma knjiženja<html>");
        stampaIosTekuce.setAlignmentY(0.0F);
        stampaIosTekuce.setFocusable(false);
        stampaIosTekuce.setMargin(new Insets(0, 0, 0, 0));
        stampaIosTekuce.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaIosTekuceActionPerformed(evt);
            }
        });
        // No grid position is set here, so GridBagConstraints.RELATIVE puts this first print
        // button in the first cell (0, 0) of the button grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(stampaIosTekuce, gridBagConstraints);

        // Row 0, column 7 shows the elapsed time that the report methods update each second while
        // a report is being filled.
        vremeStampe.setLabel(NbBundle.getMessage(IosObrazacFrame.class, "IosObrazacFrame.vremeStampe.label")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(vremeStampe, gridBagConstraints);

        // Table button 1 fills tab 0 with the current IOS for the form's partner; button 2 beside
        // it fills tab 1 with IOS up to the end date.
        prikaziIostekuce.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        prikaziIostekuce.setText("1");
        prikaziIostekuce.setToolTipText("<html>Prikaži IOS<br>\nza odabranog partnera<br>\ntekuće stanje</html>");
        prikaziIostekuce.setMargin(new Insets(0, 0, 0, 0));
        prikaziIostekuce.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikaziIostekuceActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prikaziIostekuce, gridBagConstraints);

        prikaziIosSaldo.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        prikaziIosSaldo.setText("2");
        prikaziIosSaldo.setToolTipText("<html>Prikaži IOS<br>\nza odabranog partnera<br>\ndo datuma knjiženja</html>");
        prikaziIosSaldo.setMargin(new Insets(0, 0, 0, 0));
        prikaziIosSaldo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                prikaziIosSaldoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(prikaziIosSaldo, gridBagConstraints);

        stampaIosTekuceSaldo.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampaIosTekuceSaldo.setText("2");
        stampaIosTekuceSaldo.setToolTipText("<html>Štampaj Ios obrazac<br>\nza sve partnere<br>\npo saldu tekuće stanje<br>\notvorenih stavki do zadnjeg<br>\ndatuma knjiženja<html>");
        stampaIosTekuceSaldo.setAlignmentY(0.0F);
        stampaIosTekuceSaldo.setFocusable(false);
        stampaIosTekuceSaldo.setMargin(new Insets(0, 0, 0, 0));
        stampaIosTekuceSaldo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaIosTekuceSaldoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(stampaIosTekuceSaldo, gridBagConstraints);

        // Opens the partner selection dialog; the count it returns is shown in the read-only
        // odabrano field next to it.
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

        // Display only: it is disabled in every mode and only odaberiPartnereActionPerformed and
        // the constructor write its text.
        odabrano.setEnabled(false);
        odabrano.setEnabledOnEdit(false);
        odabrano.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(odabrano, gridBagConstraints);

        // Buttons 3 to 8 fill row 1 from column 2 to column 7, after the two table buttons in
        // columns 0 and 1.
        stampaIosTekuceOdabraniStavke.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampaIosTekuceOdabraniStavke.setText("4");
        stampaIosTekuceOdabraniStavke.setToolTipText("<html>Štampa IOS obrasca<br>\nza odabrane partnere<br>\ntekuće stanje otvorenih stavki<br>\ndo zadnjeg datuma knjiženja<html>");
        stampaIosTekuceOdabraniStavke.setAlignmentY(0.0F);
        stampaIosTekuceOdabraniStavke.setFocusable(false);
        stampaIosTekuceOdabraniStavke.setMargin(new Insets(0, 0, 0, 0));
        stampaIosTekuceOdabraniStavke.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaIosTekuceOdabraniStavkeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(stampaIosTekuceOdabraniStavke, gridBagConstraints);

        stampaPodsetnik.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampaPodsetnik.setText("5");
        stampaPodsetnik.setToolTipText("<html>Štampaj podsetnik<br>\nza neizmirene obaveze do<br>\nzadate valutei<html>");
        stampaPodsetnik.setAlignmentY(0.0F);
        stampaPodsetnik.setFocusable(false);
        stampaPodsetnik.setMargin(new Insets(0, 0, 0, 0));
        stampaPodsetnik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaPodsetnikActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(stampaPodsetnik, gridBagConstraints);

        stampaOpomena.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampaOpomena.setText("6");
        stampaOpomena.setToolTipText("<html>Štampaj opomenu pred tužbu<br>\nza neizmirene obaveze do<br>\nzadate valutei<html>");
        stampaOpomena.setAlignmentY(0.0F);
        stampaOpomena.setFocusable(false);
        stampaOpomena.setMargin(new Insets(0, 0, 0, 0));
        stampaOpomena.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaOpomenaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(stampaOpomena, gridBagConstraints);

        stampaIosTekuceOdabraniSaldo.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampaIosTekuceOdabraniSaldo.setText("3");
        stampaIosTekuceOdabraniSaldo.setToolTipText("<html>Štampaj Ios obrazac<br>\nza odabrane partnere<br>\npo saldu tekuće stanje<br>\notvorenih stavki do zadnjeg<br>\ndatuma knjiženja<html>");
        stampaIosTekuceOdabraniSaldo.setAlignmentY(0.0F);
        stampaIosTekuceOdabraniSaldo.setFocusable(false);
        stampaIosTekuceOdabraniSaldo.setMargin(new Insets(0, 0, 0, 0));
        stampaIosTekuceOdabraniSaldo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaIosTekuceOdabraniSaldoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(stampaIosTekuceOdabraniSaldo, gridBagConstraints);

        stampaIosTekuce1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampaIosTekuce1.setText("7");
        stampaIosTekuce1.setToolTipText("<html>Štampa IOS obrasca<br>\nza sve partnere<br>\ndo zadnjeg datuma knjiženja<html>");
        stampaIosTekuce1.setAlignmentY(0.0F);
        stampaIosTekuce1.setFocusable(false);
        stampaIosTekuce1.setMargin(new Insets(0, 0, 0, 0));
        stampaIosTekuce1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaIosTekuce1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(stampaIosTekuce1, gridBagConstraints);

        stampaIosTekuce2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampaIosTekuce2.setText("8");
        stampaIosTekuce2.setToolTipText("<html>Štampa IOS obrasca<br>\nza odabrane partnere<br>\ndo zadnjeg datuma knjiženja<html>");
        stampaIosTekuce2.setAlignmentY(0.0F);
        stampaIosTekuce2.setFocusable(false);
        stampaIosTekuce2.setMargin(new Insets(0, 0, 0, 0));
        stampaIosTekuce2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampaIosTekuce2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(stampaIosTekuce2, gridBagConstraints);

        // Horizontally, the header form and button panel sit side by side at preferred size and
        // the tab pane takes the full width, preferring 651 pixels and growing without limit.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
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
        // Vertically, the header row takes its needed height and the tab pane below gets the rest,
        // preferring 233 pixels.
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

    private void traziPartneraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziPartneraActionPerformed
        // An empty code means the lookup window opens with no code prefilled; the table and column
        // names tell it which list to search.
        String sifra = "";
        String tabela = "partneri";
        String polje = "partneri_sifra";
        // The strings "setPrimKeyPartner" and "odabranEnter" match the names of public methods on
        // this panel, which is passed as the third argument.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(IosObrazacFrame.class,
                null, this, "setPrimKeyPartner", "odabranEnter", sifra, tabela, polje);
        // Stored in a field, because odabranEnter later calls skloniPrikazSifarnik on this same
        // instance once a matching partner is picked.
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(this, prf, "Ažuriranje partnera: ");
}//GEN-LAST:event_traziPartneraActionPerformed

private void stampaIosTekuceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaIosTekuceActionPerformed
            // The work runs on a new thread, so the click handler returns at once while the report
            // is queried, filled and printed.
            Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The progress handle starts before the work and finishes after stampaKraj
                // returns.
                ProgressHandle p=ProgressHandleFactory.createHandle("IOS, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

            // The all-partner buttons send the fixed list "(0)" as the report's partner parameter
            // instead of a list of selected ids.
            String grupaPartners = "(0)";

            stampaKraj(grupaPartners);
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_stampaIosTekuceActionPerformed

private void prikaziIostekuceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikaziIostekuceActionPerformed
           // Runs napuniTabeluKraj on a new thread, so the table query does not block the event
           // thread.
           Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p=ProgressHandleFactory.createHandle("IOS obrazac, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS obrazac...");

            napuniTabeluKraj();
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_prikaziIostekuceActionPerformed

/**
 * Resetting the flag on every focus gain re-arms the one-time caret move to the start in
 * prviDatumKeyPressed.
 */
private void prviDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_prviDatumFocusGained
    prviPrviDatum = 0;
}//GEN-LAST:event_prviDatumFocusGained

/**
 * On the first key after focus, the caret goes to the start before the key is handled, so typing
 * begins at the start of the date text; the flag then blocks this until focus returns.
 */
private void prviDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyPressed
    if (prviPrviDatum == 0) {
        ((JTextComponent) evt.getComponent()).setCaretPosition(0);
        prviPrviDatum = 1;
    }
}//GEN-LAST:event_prviDatumKeyPressed

/**
 * Enter moves focus on to the end date; this is done on key release, after the press handler.
 */
private void prviDatumKeyReleased(KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyReleased
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        drugiDatum.requestFocus();
    }
}//GEN-LAST:event_prviDatumKeyReleased

/**
 * Resetting the flag on every focus gain re-arms the one-time caret move to the start in
 * drugiDatumKeyPressed.
 */
private void drugiDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_drugiDatumFocusGained
    prviDrugiDatum = 0;
}//GEN-LAST:event_drugiDatumFocusGained

/**
 * This is the same one-time caret move to the start as prviDatumKeyPressed, guarded by its own
 * flag so the two fields don't affect each other.
 */
private void drugiDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyPressed
    if (prviDrugiDatum == 0) {
        ((JTextComponent) evt.getComponent()).setCaretPosition(0);
        prviDrugiDatum = 1;
    }
}//GEN-LAST:event_drugiDatumKeyPressed

private void drugiDatumKeyReleased(KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyReleased
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        drugiDatum.requestFocus();
    }
}//GEN-LAST:event_drugiDatumKeyReleased

private void detaljPartneraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_detaljPartneraActionPerformed
    // The cast relies on the header form's VO class being StavkePartnerKdVO.
    StavkePartnerKdVO vo=(StavkePartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
    // Constructing PartnerDetalj with the form's current partner id is the whole action; nothing
    // is kept in this panel.
    new PartnerDetalj(vo.getPartneriId());
}//GEN-LAST:event_detaljPartneraActionPerformed

private void prikaziIosSaldoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikaziIosSaldoActionPerformed
            // Same thread and progress pattern as button 1, but it fills tab 1 through
            // napuniTabeluDoDatuma.
            Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p=ProgressHandleFactory.createHandle("Otvorene stavke, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Otvorene stavke...");

            napuniTabeluDoDatuma();
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_prikaziIosSaldoActionPerformed

private void stampaIosTekuceSaldoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaIosTekuceSaldoActionPerformed
   
            Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p=ProgressHandleFactory.createHandle("IOS, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

            // As with button 1, the all-partner variant sends "(0)" but hands it to stampaSaldo
            // and its own template.
            String grupaPartners = "(0)";

            stampaSaldo(grupaPartners);
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_stampaIosTekuceSaldoActionPerformed

private void odaberiPartnereActionPerformed(ActionEvent evt) {//GEN-FIRST:event_odaberiPartnereActionPerformed
            // The dialog is rebuilt from the partner combo's current rows first, so the list
            // reflects the subject and oznaka chosen now.
            napuniZaSelektovanje();
            seld.setVisible(true);
            // The count is read after setVisible returns; zero picks show "Odabrano: 1", matching
            // the single-partner fallback that the print handlers use when the selection is empty.
            if (seld.getOdabraniArtikli().size() > 0){
                odabrano.setText("Odabrano: " + seld.getOdabraniArtikli().size());
            } else {
                odabrano.setText("Odabrano: " + 1);
            }
}//GEN-LAST:event_odaberiPartnereActionPerformed

private void stampaIosTekuceOdabraniStavkeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaIosTekuceOdabraniStavkeActionPerformed
            // The selection and the value object are read here on the event thread before the
            // worker starts; the worker only reads these captured values.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            StavkePartnerKdVO vo=(StavkePartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
            Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p=ProgressHandleFactory.createHandle("IOS odabrani partneri, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

                String grupaPartners;

                // A non-empty selection becomes a parenthesised id list, e.g. keys [12, 34] give
                // "[12, 34]" from toString and then "(12, 34)" after the two replacements.
                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    // With nothing selected, the form's single partner is used, e.g. partner 12
                    // gives "(12)", the same shape as the table methods build.
                    grupaPartners = "(" + vo.getPartneriId() + ")";
                }

            stampaKraj(grupaPartners);
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_stampaIosTekuceOdabraniStavkeActionPerformed

private void stampaPodsetnikActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaPodsetnikActionPerformed
            // Same selection-to-list steps as button 4, ending in stampaPodsetnika.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            StavkePartnerKdVO vo=(StavkePartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
            Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p=ProgressHandleFactory.createHandle("Podsetnik, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

                String grupaPartners;

                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + vo.getPartneriId() + ")";
                }

            stampaPodsetnika(grupaPartners);
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_stampaPodsetnikActionPerformed

private void stampaOpomenaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaOpomenaActionPerformed
            // Same selection-to-list steps as button 4, ending in stampaOpomene.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            StavkePartnerKdVO vo=(StavkePartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
            Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p=ProgressHandleFactory.createHandle("Opomena, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

                String grupaPartners;

                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + vo.getPartneriId() + ")";
                }

            stampaOpomene(grupaPartners);
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_stampaOpomenaActionPerformed

private void stampaIosTekuceOdabraniSaldoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaIosTekuceOdabraniSaldoActionPerformed
            // Same selection-to-list steps as button 4, ending in stampaSaldo and its template.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            StavkePartnerKdVO vo=(StavkePartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
            Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p=ProgressHandleFactory.createHandle("IOS, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

                String grupaPartners;

                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + vo.getPartneriId() + ")";
                }

            stampaSaldo(grupaPartners);
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_stampaIosTekuceOdabraniSaldoActionPerformed

private void stampaIosTekuce1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaIosTekuce1ActionPerformed
                        Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p=ProgressHandleFactory.createHandle("IOS, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

            // Button 7 sends "(0)" to stampaDoDatumaKnjizenja, which passes only the end date to
            // its report.
            String grupaPartners = "(0)";

            stampaDoDatumaKnjizenja(grupaPartners);
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_stampaIosTekuce1ActionPerformed

private void stampaIosTekuce2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaIosTekuce2ActionPerformed
            // Button 8 is the selected-partner form of button 7, using the same list and fallback
            // as button 4.
            nazivPartner = seld.getOdabraniArtikli();
            grupaPartner = seld.getOdabraniKljucevi();
            StavkePartnerKdVO vo=(StavkePartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
            Runnable run=new Runnable(){

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p=ProgressHandleFactory.createHandle("IOS, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS...");

                String grupaPartners;

                if (grupaPartner.size() > 0) {
                    grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
                } else {
                    grupaPartners = "(" + vo.getPartneriId() + ")";
                }

            stampaDoDatumaKnjizenja(grupaPartners);
            p.finish();
            }

        };
        Thread t=new Thread(run);
        t.start();
}//GEN-LAST:event_stampaIosTekuce2ActionPerformed

    // IOS tekuće stanje za odabranog partnera - tabela

    public void napuniTabeluKraj() {
        StatusDisplayer.getDefault().setStatusText("IOS obrazac - tabela");
        // PostaviTimer supplies a message component that fills tab 0 while the table is built; it
        // is stopped at the end once the real table is in place.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        // The tab title carries the partner's short name from the form, so the user can see which
        // partner the tab shows.
        jTabbedPane1.setTitleAt(0, "1.IOS tekući [" + vo.getPartnerKratakNaziv() + "]");
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);

        // The single form partner is wrapped the same way as a selection, e.g. id 12 becomes
        // "(12)", and is sent to SQL as the quoted text '(12)'.
        String grupaPartners = "(" + vo.getPartneriId() + ")";
        String query = "";
        String nazivSubjekta = vo.getKratakNaziv();

        // The subject and oznaka ids go in unquoted, while the partner list and both dates go in
        // as quoted literals taken from their string form; eleven columns come back, named for
        // display.
        query = "SELECT o_evidencija_id as \"Id\",o_brojracuna             As \"Račun\",o_datumknjizenja         as \"Datum\",o_dpo                    as \"DPO\",o_valuta                 as \"Valuta\",o_vrstadokumenta_id      as \"VD\",o_opisknjizenja          as \"Opis\",o_duguje                 as \"Duguje\",o_potrazuje              as \"Potražuje\",o_ukupno                 as \"Ukupno\",o_detalj                 as \"D\" FROM ios_obrazac_kd_kraj(" + vo.getSubjektiId() + "," + vo.getOznakaId() + "," + "'" + grupaPartners + "'" + "," + "'" + vo.getPrviDatum() + "'" + "," + "'" + vo.getDrugiDatum() + "'" + ")";
        // Both arrays have 11 slots, one per query column, and must change together with the
        // column list above.
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        // Flags for columns 6 to 9 are switched on; all other columns stay false.
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        //kolona 9 se unosi string gde prva broj kolona od kada se uzima,druga do kada, treca koja za razliku da oduzme
        razlika[9] = "7,8";
        // Built from the form's names and dates, and kept in the shared field for a later
        // prikaziDetalj.
        zaglavlje =
                "IOS Obrazac " + nazivSubjekta + "\n" +
                "  Oznaka: " + vo.getKdNaziv() + "\n" +
                "Partner: " + vo.getPartnerKratakNaziv() + "\n" +
                " Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        // pozicijaPkey and klasaDetalj are passed through to IzvestajiTabela as they stand.
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        // Template and spreadsheet paths for the table; napuniTabeluDoDatuma passes the same two.
        String jasperFile = "report/templates/partneri/IosObrazacJTable.jrxml";
        String xslFile = "xsl/IosObrazac.xls";

        // The table is built from the query and all the settings above, with this panel as owner,
        // then put into tab 0 in place of the message.
        iztTabela = new IzvestajiTabela(query, zaglavlje, IosObrazacFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    // IOS iz servera za partnere

    public void stampaKraj(String grupaPartners) {
        try {
            // Two minimum integer digits pad the elapsed time, so 2 minutes 5 seconds shows as
            // 02:05.
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2); //Set the minimum integer digits
            long start;
            start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            final long startRef = start;
            // The Swing timer fires every 1000 ms on the event thread and shows time measured from
            // startRef, not a count of ticks, so late ticks do not make it drift.
            final Timer tim =
                    new Timer(1000, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis(); //Get the current time
                            // Worked example: 125000 ms elapsed gives 125000 / 60000 = 2 minutes
                            // and (125000 % 60000) / 1000 = 5 seconds.
                            int minutes = (int) ((temp - startRef) / 60000); //Get elapsed minutes
                            int seconds = (int) (((temp - startRef) % 60000) / 1000); //Get extra seconds
                            vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
            //Set Timer to move by second
            tim.setInitialDelay(0);
            // Because the initial delay is 0, the label shows 00:00 right away instead of after
            // the first second.
            tim.start();

            StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
            {

                 // The template is read as a stream from the path RetreiveFileStream resolves, and
                 // is compiled from jrxml further down.
                 InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/IosObrazacKrajKd.jrxml");
                    String swapTemp = RetreiveFileStream.getFullName("report/templates/temp");
                    JRSwapFileVirtualizer virtualizer = null;
                    // Swap file in the resolved temp directory, with 1024-byte blocks and a
                    // minimum growth of 1024 blocks.
                    JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
                    try {
                        // At most two filled pages stay in memory; the rest go to the swap file,
                        // and true makes the virtualizer the swap file's owner, so cleanup also
                        // disposes the file.
                        virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);
                        Map<String, Object> params = new HashMap<String, Object>();
                // The parameter names must match those declared in the template; partner carries
                // the list text, e.g. "(12, 34)" or "(0)".
                params.put("subjekt", vo.getSubjektiId());
                params.put("oznaka", vo.getOznakaId());
                params.put("partner", grupaPartners);
                params.put("prvidatum", vo.getPrviDatum());
                params.put("drugidatum", vo.getDrugiDatum());
                // Putting the virtualizer under REPORT_VIRTUALIZER is what makes the fill use it.
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                // Subreport and logo directories are resolved at run time and given to the
                // template as text parameters.
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                // The template is compiled on every call, so changes to the jrxml take effect at
                // the next print.
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                // The fill takes a connection from Konekcija; the template's own query runs
                // through it.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                // Stopping here freezes the label at the fill time, before the user answers the
                // dialog.
                tim.stop();
                // With a null parent the dialog is not tied to any window; the answer decides
                // preview, direct print or nothing.
                int response = JOptionPane.showConfirmDialog(null,
                        "Štampate sa pogledom ?",
                        "Odluka pri štampi",
                        JOptionPane.YES_NO_CANCEL_OPTION);

                // Cancel or closing the dialog matches neither case, so the filled report is
                // simply dropped.
                switch (response) {
                    case JOptionPane.NO_OPTION:
                        // Prints at once without the system print dialog, because the second
                        // argument is false.
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    case JOptionPane.YES_OPTION:
                        // Yes opens the filled report in a JRViewer inside PogledStampaJasper's
                        // window, from which it can be printed.
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;

                }
                    } finally {
                        // The finally block frees the virtualizer's swap storage whether the fill
                        // succeeded or threw.
                        if (virtualizer != null) {
                            virtualizer.cleanup();
                        }
                    }
            }
        } catch (JRException ex) {
            // A compile or fill failure is logged as SEVERE; the user gets no dialog.
            Logger.getLogger(IosObrazacFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }


    // IOS iz servera - saldo

    public void stampaSaldo(String grupaPartners) {
        // Same steps as stampaKraj; only the template differs.
        try {
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2); //Set the minimum integer digits
            long start;
            start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            final long startRef = start;
            final Timer tim =
                    new Timer(1000, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis(); //Get the current time
                            int minutes = (int) ((temp - startRef) / 60000); //Get elapsed minutes
                            int seconds = (int) (((temp - startRef) % 60000) / 1000); //Get extra seconds
                            vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
            //Set Timer to move by second
            tim.setInitialDelay(0);
            tim.start();

            StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
            {

                 // The only difference from stampaKraj is this saldo template.
                 InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/IosObrazacSaldoKd.jrxml");

                    String swapTemp = RetreiveFileStream.getFullName("report/templates/temp");
                    JRSwapFileVirtualizer virtualizer = null;
                    JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
                    try {
                        virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);
                        Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", vo.getSubjektiId());
                params.put("oznaka", vo.getOznakaId());
                params.put("partner", grupaPartners);
                params.put("prvidatum", vo.getPrviDatum());
                params.put("drugidatum", vo.getDrugiDatum());
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                // Stopped after the fill, as in stampaKraj, so the label shows how long the fill
                // took.
                tim.stop();
                int response = JOptionPane.showConfirmDialog(null,
                        "Štampate sa pogledom ?",
                        "Odluka pri štampi",
                        JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;

                }
                    } finally {
                        if (virtualizer != null) {
                            virtualizer.cleanup();
                        }
                    }
            }

        } catch (JRException ex) {
            Logger.getLogger(IosObrazacFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }



    //  Podsetnik


    public void stampaPodsetnika(String grupaPartners) {
        // Same steps as stampaKraj, with the podsetnik template and the same parameters.
        try {

            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2); //Set the minimum integer digits
            long start;
            start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            final long startRef = start;
            final Timer tim =
                    new Timer(1000, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis(); //Get the current time
                            int minutes = (int) ((temp - startRef) / 60000); //Get elapsed minutes
                            int seconds = (int) (((temp - startRef) % 60000) / 1000); //Get extra seconds
                            vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
            //Set Timer to move by second
            tim.setInitialDelay(0);
            tim.start();

            StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
            {

                 // The only difference from stampaKraj is the podsetnik template path.
                 InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/IosPodsetnikKd.jrxml");
                    String swapTemp = RetreiveFileStream.getFullName("report/templates/temp");
                    JRSwapFileVirtualizer virtualizer = null;
                    JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
                    try {
                        virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);
                        Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", vo.getSubjektiId());
                params.put("oznaka", vo.getOznakaId());
                params.put("partner", grupaPartners);
                params.put("prvidatum", vo.getPrviDatum());
                params.put("drugidatum", vo.getDrugiDatum());
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();
                int response = JOptionPane.showConfirmDialog(null,
                        "Štampate sa pogledom ?",
                        "Odluka pri štampi",
                        JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;

                }
                    } finally {
                        if (virtualizer != null) {
                            virtualizer.cleanup();
                        }
                    }
            }

        } catch (JRException ex) {
            Logger.getLogger(IosObrazacFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }


    //  Opomena


    public void stampaOpomene(String grupaPartners) {
        // Same steps as stampaKraj, with the opomena template and the same parameters.
        try {

            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2); //Set the minimum integer digits
            long start;
            start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            final long startRef = start;
            final Timer tim =
                    new Timer(1000, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis(); //Get the current time
                            int minutes = (int) ((temp - startRef) / 60000); //Get elapsed minutes
                            int seconds = (int) (((temp - startRef) % 60000) / 1000); //Get extra seconds
                            vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
            //Set Timer to move by second
            tim.setInitialDelay(0);
            tim.start();

            StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
            {

                 // The only difference from stampaKraj is the opomena template path.
                 InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/IosOpomenaKd.jrxml");

                    String swapTemp = RetreiveFileStream.getFullName("report/templates/temp");
                    JRSwapFileVirtualizer virtualizer = null;
                    JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
                    try {
                        virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);
                        Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", vo.getSubjektiId());
                params.put("oznaka", vo.getOznakaId());
                params.put("partner", grupaPartners);
                params.put("prvidatum", vo.getPrviDatum());
                params.put("drugidatum", vo.getDrugiDatum());
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();
                int response = JOptionPane.showConfirmDialog(null,
                        "Štampate sa pogledom ?",
                        "Odluka pri štampi",
                        JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;

                }
                    } finally {
                        if (virtualizer != null) {
                            virtualizer.cleanup();
                        }
                    }
            }

        } catch (JRException ex) {
            Logger.getLogger(IosObrazacFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }




// IOS iz servera do zadatog datuma

    public void stampaDoDatumaKnjizenja(String grupaPartners) {
        // Same steps as stampaKraj, except that the report receives no start date.
        try {

            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2); //Set the minimum integer digits
            long start;
            start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
            final long startRef = start;
            final Timer tim =
                    new Timer(1000, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis(); //Get the current time
                            int minutes = (int) ((temp - startRef) / 60000); //Get elapsed minutes
                            int seconds = (int) (((temp - startRef) % 60000) / 1000); //Get extra seconds
                            vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
            //Set Timer to move by second
            tim.setInitialDelay(0);
            tim.start();

            StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
            {

                 // Template for IOS up to the end date; it is filled without a prvidatum
                 // parameter.
                 InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/IosObrazacKd.jrxml");
                    String swapTemp = RetreiveFileStream.getFullName("report/templates/temp");
                    JRSwapFileVirtualizer virtualizer = null;
                    JRSwapFile swapFile = new JRSwapFile(swapTemp, 1024, 1024);
                    try {
                        virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);
                        Map<String, Object> params = new HashMap<String, Object>();
                params.put("subjekt", vo.getSubjektiId());
                params.put("oznaka", vo.getOznakaId());
                params.put("partner", grupaPartners);
                // Only drugidatum is sent, matching the to-date meaning of this report.
                params.put("drugidatum", vo.getDrugiDatum());
                params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
                tim.stop();
                int response = JOptionPane.showConfirmDialog(null,
                        "Štampate sa pogledom ?",
                        "Odluka pri štampi",
                        JOptionPane.YES_NO_CANCEL_OPTION);

                switch (response) {
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;

                }
                    } finally {
                        if (virtualizer != null) {
                            virtualizer.cleanup();
                        }
                    }
            }

        } catch (JRException ex) {
            Logger.getLogger(IosObrazacFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

 // IOS do zadatog datuma za odabranog partnera - tabela

    public void napuniTabeluDoDatuma() {
        // Same flow as napuniTabeluKraj, but it works on tab 1 and calls a function that takes
        // only the end date.
        StatusDisplayer.getDefault().setStatusText("IOS obrazac - tabela");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();

        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        // Sets tab 1's title; prikaziKartica later retitles the same tab.
        jTabbedPane1.setTitleAt(1, "2.IOS do datuma [" + vo.getPartnerKratakNaziv() + "]");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);

        String grupaPartners = "(" + vo.getPartneriId() + ")";
        String query = "";
        String nazivSubjekta = vo.getKratakNaziv();

        // Four arguments are sent: subject, oznaka, the quoted partner list and the quoted end
        // date; the columns match napuniTabeluKraj, so the same 11-slot arrays fit.
        query = "SELECT o_evidencija_id as \"Id\",o_brojracuna             As \"Račun\",o_datumknjizenja         as \"Datum\",o_dpo                    as \"DPO\",o_valuta                 as \"Valuta\",o_vrstadokumenta_id      as \"VD\",o_opisknjizenja          as \"Opis\",o_duguje                 as \"Duguje\",o_potrazuje              as \"Potražuje\",o_ukupno                 as \"Ukupno\",o_detalj                 as \"D\" FROM ios_obrazac_kd_java(" + vo.getSubjektiId() + "," + vo.getOznakaId() + "," + "'" + grupaPartners + "'" + "," + "'" + vo.getDrugiDatum() + "'" + ")";
        Boolean[] zbir = new Boolean[11];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[6] = true;
        zbir[7] = true;
        zbir[8] = true;
        zbir[9] = true;
        String[] razlika = new String[11];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        //kolona 9 se unosi string gde prva broj kolona od kada se uzima,druga do kada, treca koja za razliku da oduzme
        razlika[9] = "7,8";
        // The header still shows both dates, though the query above takes only the end date.
        zaglavlje =
                "IOS Obrazac " + nazivSubjekta + "\n" +
                "  Oznaka: " + vo.getKdNaziv() + "\n" +
                "Partner: " + vo.getPartnerKratakNaziv() + "\n" +
                " Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/partneri/IosObrazacJTable.jrxml";
        String xslFile = "xsl/IosObrazac.xls";

        // Replaces tab 1's message with the new table; iztTabela now points here, not to any tab 0
        // table.
        iztTabela = new IzvestajiTabela(query, zaglavlje, IosObrazacFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(1, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }

    public String getUpitKartica() {
        // The key comes from primKeyDetalj, not from the form's partner combo, so setPrimKey or
        // odabranEnter must have set it first.
        String grupaPartners = "(" + primKeyDetalj + ")";
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        //da li je štiklirano samo do valute; ako nije, šalje se 0
        int doValute = 0;
        // Checked means 1, otherwise 0; this number is the third argument to otvorene_stavke_kd.
        if (vo.isDoValute()) {
            doValute = 1;
        }
        // Returns 13 columns ordered by o_valuta; the result is also kept in upitKartica.
        upitKartica =
                "SELECT o_evidencija_id        as \"Id\",o_brojracuna             as \"Račun\",o_datumknjizenja         as \"Datum\",o_dpo                    as \"DPO\",o_valuta                 as \"Valuta\",o_vrstadokumenta_id      as \"VD\",o_opisknjizenja          as \"Opis\",o_obaveza                as \"Obaveza\",o_pretplata              as \"Pretplata\",o_ukupno                 as \"Ukupno\",o_kritican               as \"Kr\",o_kasni                  as \"Kasni\",o_detalj                 as \"D\" FROM otvorene_stavke_kd(" + vo.getSubjektiId() + "," + vo.getOznakaId() + "," + doValute + "," + "'" + grupaPartners + "'" + ","
                + "'" + vo.getPrviDatum() + "'" + ","
                + "'" + vo.getDrugiDatum() + "'" + ") ORDER BY o_valuta";
        return upitKartica;
    }

    public void prikaziKartica() {
        // Fills tab 1 with open items for the partner in primKeyDetalj, replacing the IOS-to-date
        // table if one was there.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        StatusDisplayer.getDefault().setStatusText("Otvorene stavke - tabela");
        jTabbedPane1.setComponentAt(1, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(1);

        // Thirteen slots here, one per column returned by getUpitKartica.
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
        //kolona 9 se unosi string gde prva broj kolona od kada se uzima,druga do kada, treca koja za razliku da oduzme
        razlika[9] = "7,8";

        int[] pozicijaPkey = {99};
        String[] klasaDetalj = {""};
        //  Dodavanje title Naziv  i Šifra parterna
        String jasperFile = "report/templates/partneri/OtvoreneStavkeJTable.jrxml";
        String xslFile = "xsl/OtvoreneStavke.xls";
        // If no partner row matches, these stay null, and string concatenation then writes the
        // text null into the header lines and the tab title.
        String dodajZaglavlje1=null ;
        String dodajZaglavlje2=null ;
        String naTab=null;
        Statement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // Reads the partner's code, short name, town and PIB for the header, keyed by
            // primKeyDetalj.
            rset = stmt.executeQuery("SELECT partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib FROM partneri WHERE partneri.partneri_id = " + primKeyDetalj);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // Only the first row is read; partneri_id is expected to pick out one partner.
            if (rset.next()) {
                dodajZaglavlje1 = " Šifra: " + rset.getString(1) + " - Naziv: " + rset.getString(2);
                dodajZaglavlje2 = " Mesto: " + rset.getString(3) + " - PIB: " + rset.getString(4);
                naTab = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        StavkePartnerKdVO vo=(StavkePartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
        // Combines the form's subject, oznaka and dates with the partner lines read above; this
        // also becomes the header that prikaziDetalj reuses.
        zaglavlje =
                "OtvoreneStavke " + vo.getKratakNaziv() + " - Oznaka: " + vo.getKdNaziv() + "\n" +
                dodajZaglavlje1 + "\n" + dodajZaglavlje2 + "\n" +
                "Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        // getUpitKartica is called here, so the query is built from the form's state at this
        // moment.
        iztTabelaKartica = new IzvestajiTabela(getUpitKartica(), zaglavlje, IosObrazacFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        // The tab title uses the partner name read from the database, not the form's combo value.
        jTabbedPane1.setTitleAt(1, "Otvorene Stavke [" + naTab + "]");
        jTabbedPane1.setComponentAt(1, iztTabelaKartica);

        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");

    }



    // Detalj stavke evidencije
    public String getUpitDetalj() {

        // Returns one row of 30 columns for the key in primKeyDetalj, from evidencija_kd_detalj.
        upitDetalj = "SELECT o_evidencija_id        as \"Id Evidencije\",o_dokumenta_id               as \"Id Dokumenta\",o_nalog_pk1_id               as \"Id NalogPk1\",o_nalog_pk1_pdv_id           as \"Id NalogPk1Pdv\",o_subjekti_id                as \"Id Subjekta\",o_vrstadokumenta_id          as \"Id Vrsta Dokumenta\",o_naziv_dokumenta            as \"Naziv Dokumenta\",o_broj_dokumenta             as \"Broj Dokumenta\",o_oznaka_id                  as \"Id Oznaka\",o_naziv_oznake               as \"Naziv Oznake\",o_objekti_id                 as \"Id Objekta\",o_naziv_objekta              as \"Naziv Objekta\",o_partneri_id                as \"Id Partner\",o_naziv_partnera             as \"Naziv Partnera\",o_brojnaloga                 as \"Broj Naloga\",o_datumnaloga                as \"Datum Naloga\",o_datumknjizenja             as \"Datum Knjizenja\",o_datumracuna                as \"Datum Racuna\",o_brojracuna                 as \"Broj Racuna\",o_opisknjizenja              as \"Opis Knjizenja\",o_dpo                        as \"DPO\",o_valuta                     as \"Valuta\",o_duguje                     as \"Duguje\",o_potrazuje                  as \"Potrazuje\",o_duguje_dev                 as \"Duguje Devizno\",o_potrazuje_dev              as \"Potrazuje Devizno\",o_kurs                       as \"Kurs\",o_devvaluta                  as \"Dev Valuta\",o_ostatak                    as \"Ostatak\",o_oznaka_avans               as \"Oznaka Avans\"FROM evidencija_kd_detalj(" + primKeyDetalj + ")";

        return upitDetalj;
    }

    /**
     * Stores the key that the detail and open-items queries read; it also replaces any partner key
     * odabranEnter left there.
     */
    public void setPrimKey(int primKey) {
        primKeyDetalj = primKey;
    }

//  detalj sa ekrana
    public void prikaziDetalj() {
        // Fills tab 2 with a message component first, then swaps in the detail view once it is
        // built.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(2, pst.getPoruka());
        // The tab title shows the raw key being detailed.
        jTabbedPane1.setTitleAt(2, "D-Detalj [" + primKeyDetalj + "]");
        jTabbedPane1.setSelectedIndex(2);
        // Passes the shared zaglavlje, so the detail carries the header of whichever table or
        // open-items view was built last.
        iztDetalj = new IzvestajiDetalj(getUpitDetalj(), zaglavlje, IosObrazacFrame.class, this);
        jTabbedPane1.setComponentAt(2, iztDetalj);
        pst.zaustaviTimer();
    }
//
//  SETUJ PRIM KEY za primarni
//
    public void setPrimKeyPartner(int primKey) {
    }
    //
//  SETUJ PRIM KEY za primarni
//
    public void odabranEnter(int primKey) { // imam primary key, sad sa combo uraditi selektovanje
        // The key is saved before the search, so primKeyDetalj changes even when no partner in the
        // combo matches.
        primKeyDetalj = primKey;
        // Only partners already loaded in the combo for the current subject and oznaka can be
        // matched.
        int brojRedova = partner.getRowCount();
        int nasao = 0;
        StavkePartnerKdVO vo=(StavkePartnerKdVO)formZaglavljeKartica.getVOModel().getValueObject();
        // Linear search over the combo model; the first row whose partneriId equals the key is
        // selected and the loop stops.
        for(int i=0;i<brojRedova;i++) {
            PartnerKdLookupVO voc = (PartnerKdLookupVO) partner.getComboBox().getModel().getElementAt(i);
            if(voc.getPartneriId() == primKey) {
                partner.setSelectedIndex(i);
                nasao = 1;
                break;
            }
        }
        // On a match the value object gets the id and the lookup window opened by
        // traziPartneraActionPerformed is closed through psd.
        if(nasao == 1) {
            vo.setPartneriId(primKey);
            psd.skloniPrikazSifarnik();
        } else {
            // With no match the lookup window stays open and the message shows the current oznaka
            // name.
            OptionPane.showMessageDialog(null, "Partner nema promena" + "\n" + " za odabran vrstu" + "\n" + "\n" + vo.getKdNaziv() + "\n", "AisPmm (poruka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }

    }
    /**
     * Builds the selection dialog from the partner combo's current rows; run it before showing
     * seld so the list matches the chosen subject and oznaka.
     */
    public void napuniZaSelektovanje() {
        // Each instance of the frame keeps its own lists. They are cleared
        // before each fill to avoid duplicates. grupaPartner is not touched here.
        nazivPartner.clear();
        idPartner.clear();
        // Each combo row becomes one label and one id at the same index.
        int brojRedova = partner.getRowCount();
        for (int i=0; i<brojRedova; i++) {
            PartnerKdLookupVO voc = (PartnerKdLookupVO) partner.getComboBox().getModel().getElementAt(i);

            // Labels are the trimmed short name followed by the trimmed town in brackets, e.g.
            // "Alfa " and " Novi Sad" give "Alfa [Novi Sad]".
            nazivPartner.add(voc.getPartnerKratakNaziv().trim() + " [".concat(voc.getPartnerMesto().trim().concat("]")));
            idPartner.add(voc.getPartneriId());
        }

        // toArray copies the lists into arrays of the same length, which the dialog receives as
        // the labels and their keys.
        String[] partnerNaziv = new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);
        Integer[] partnerPkey = new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);
        // A new dialog per call, so the print handlers afterwards read from this instance, not
        // from an earlier one.
        seld = new SelectujDialog(null, true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");
        // The dialog is sized to its preferred size before it is centered, so the centering below
        // uses its real width and height.
        int sirina = seld.getPreferredSize().width;
        int visina = seld.getPreferredSize().height;
        seld.setSize(new Dimension(sirina, visina));
        bounds = seld.getGraphicsConfiguration().getBounds();
        // Centers the dialog on its screen, e.g. screen width 1920 and dialog width 400 give x =
        // 960 - 200 = 760.
        seld.setLocation(((int) bounds.getWidth() / 2) - sirina / 2, ((int) bounds.getHeight() / 2) - visina / 2);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CheckBoxControl checkBoxControl1;
    private JButton detaljPartnera;
    private DateControl drugiDatum;
    private Form formZaglavljeKartica;
    private JPanel jPanel1;
    /**
     * Its three tabs are addressed only by index (0, 1, 2) in the methods above.
     */
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private JButton odaberiPartnere;
    private TextControl odabrano;
    private ComboBoxVOControl oznakaId;
    /**
     * Its model elements are PartnerKdLookupVO objects; odabranEnter and napuniZaSelektovanje cast
     * them directly.
     */
    private ComboBoxVOControl partner;
    private JButton prikaziIosSaldo;
    private JButton prikaziIostekuce;
    private DateControl prviDatum;
    private JButton stampaIosTekuce;
    private JButton stampaIosTekuce1;
    private JButton stampaIosTekuce2;
    private JButton stampaIosTekuceOdabraniSaldo;
    private JButton stampaIosTekuceOdabraniStavke;
    private JButton stampaIosTekuceSaldo;
    private JButton stampaOpomena;
    private JButton stampaPodsetnik;
    private ComboBoxVOControl subjekt;
    private JButton traziPartnera;
    /**
     * Each report method restyles this label and updates it each second with the elapsed fill
     * time.
     */
    private LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables

}
