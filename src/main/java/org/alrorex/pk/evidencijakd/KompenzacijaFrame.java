/*
 * Swing panel where the user picks a subject, a partner, a date range and a flag on an OpenSwing
 * form, then compensation data is shown, written or printed. Each action reads the form's
 * StavkePartnerKdVO. It turns the flag into 0 or 1 and builds a partner group string such as
 * "(7)". Showing the table calls the database function kompenzacija_kd_java; writing calls
 * kompenzacija_kd_java_upis after a confirmation; printing fills a JasperReports template. Writing
 * and printing use the partners picked in a SelectujDialog, falling back to the form's single
 * partner. Loading, writing and printing each run on a new thread under a NetBeans progress
 * handle.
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
import org.alrorex.VOObjekti.pk1.StavkePartnerKdVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PartnerDetalj;
import org.alrorex.api.PartnerKompenzacijaKdComboDataLocator;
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
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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

public class KompenzacijaFrame extends javax.swing.JPanel {

    /**
     * Taken from Konekcija when the panel is constructed; the action methods call
     * Konekcija.uzmiKonekciju() again rather than reading this field.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    // Objekti kontrolera
    KompenzacijaZaglavljeDetaljFrameController zaglavljeController = null;
    /**
     * Supplies the rows of the subjekt combo; assigned in the constructor.
     */
    SubjektEvidencijaKdComboDataLocator comboLocatorSub = null;
    /**
     * Supplies the rows of the partner combo; exposed through getPartnerSubjektKdComboDataLocator
     * so other code can reach it.
     */
    PartnerKompenzacijaKdComboDataLocator comboLocatorPartnerSubjektKd = null;
    // Upiti i kljucevi detalja
    private String upitDetalj;
    private String upitKartica;
    /**
     * Holds the key last passed to odabranEnter, stored whether or not that partner is found in
     * the combo.
     */
    private int primKeyDetalj;
    private String primKeyKartica;
    // Promenljive za selektovanje partnera
    SelectujDialog seld = new SelectujDialog(null, true);
    /**
     * Each KompenzacijaFrame instance keeps its own lists.
     * napuniZaSelektovanje clears them, and upis and stampa point them at the dialog's own lists.
     */
    private ArrayList<String> nazivPartner = new ArrayList<String>();
    /**
     * After upis or stampa this refers to the dialog's key list, and its toString() becomes the
     * SQL partner group.
     */
    private ArrayList<Integer> grupaPartner = new ArrayList<Integer>();
    /**
     * Partner keys collected by napuniZaSelektovanje, in the same order as the names in
     * nazivPartner.
     */
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    /**
     * Screen bounds of the graphics configuration that napuniZaSelektovanje last used to center
     * the selection dialog.
     */
    public Rectangle bounds;
    int id = 0;
    /**
     * Set by traziPartneraActionPerformed; odabranEnter uses it to close the partner lookup, so it
     * needs that handler to have run first.
     */
    private PrikazSifarnikaDokument psd;
    //Labele
    String praznostr1 = "Ovde će biti prikazana\ntabela kompenyacije\nizborom tabele\n- - - - - - - - -\n";
    /**
     * Placeholder texts for the two tabs added in the constructor: praznostr1 for tab 0 and this
     * one for tab 1.
     */
    String praznostr2 = "Izabrana promena subjekta\nsačekajte da izaberem partnere\n- - - - - - - - -\n";
    /**
     * Shown in tab 0 only until the first napuniTabelu call, which replaces the component at index
     * 0.
     */
    JTextArea tabela1 = new JTextArea(praznostr1);
    JTextArea tabela2 = new JTextArea(praznostr2);
    //Tabela
    private String zaglavlje;
    /**
     * Recreated by every napuniTabelu call and then placed in tab 0.
     */
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    IzvestajiDetalj iztDetalj;
    /**
     * 0 means the next key press in prviDatum first moves the caret to position 0; focus gain
     * resets it to 0 and the first key sets it to 1.
     */
    private int prviPrviDatum = 0;
    /**
     * Same two-state flag for drugiDatum, kept apart so each date field gets its own first-key
     * caret move.
     */
    private int prviDrugiDatum = 0;
    HashSet pkCenovnik;

    /**
     * Creates new form KompenzacijaFrame
     */
    public KompenzacijaFrame() {
        // Init komponente
        initComponents();
        // Zaglavlje
        // Definisanje zaglavlja
        zaglavljeController = new KompenzacijaZaglavljeDetaljFrameController(this);
        // From here on the form hands its data handling to this controller.
        formZaglavljeKartica.setFormController(zaglavljeController);
        // Dodavanje podataka u combo subjekta
        comboLocatorSub = new SubjektEvidencijaKdComboDataLocator();
        // The subjekt combo loads its rows through this locator; each row is a SubjektiLookupVO,
        // as set on the next line.
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        // addCombo2ParentLink copies the named attribute of the chosen lookup row into the
        // same-named attribute of the form's value object. subjektiId is linked but stays hidden,
        // because setAllColumnVisible(false) hides every column and only the later
        // setVisibleColumn calls show one.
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
        // Dodavanje podataka u combo partnera
        comboLocatorPartnerSubjektKd = new PartnerKompenzacijaKdComboDataLocator();
        // Partner rows are PartnerKdLookupVO objects; odabranEnter and napuniZaSelektovanje cast
        // the combo's model elements to that class.
        partner.setComboDataLocator(comboLocatorPartnerSubjektKd);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.PartnerKdLookupVO");
        partner.setAllColumnVisible(false);
        // The partneriId copied into the form's value object here is what napuniTabelu uses, and
        // what upis and stampa fall back to when no partners were picked.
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
        // inicijalizacija controler-a za glavne podatke
        zaglavljeController = new KompenzacijaZaglavljeDetaljFrameController(this);
        formZaglavljeKartica.setFormController(zaglavljeController);
        //Tabela
        jTabbedPane1.addTab("1.Dospeće", tabela1);
        jTabbedPane1.addTab("2.Izbor partnera", tabela2);
        //Izabrano Partnera
        odabrano.setText("Odabrano: 1");
        // Deferred to the event queue so it runs after construction finishes: the form enters
        // insert mode, and the first subject is picked only when the combo has rows, leaving an
        // empty combo unselected.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // forma u rezimu unosa
                formZaglavljeKartica.setMode(Consts.INSERT);
                // novi zapis postavi na prvu stavku
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    //Get/Set

    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }

    public PartnerKompenzacijaKdComboDataLocator getPartnerSubjektKdComboDataLocator() {
        return comboLocatorPartnerSubjektKd;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavljeKartica;
    }

    /**
     * Returns the partner lookup button traziPartnera.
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
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        formZaglavljeKartica = new Form();
        labelControl1 = new LabelControl();
        subjekt = new ComboBoxVOControl();
        partner = new ComboBoxVOControl();
        labelControl2 = new LabelControl();
        traziPartnera = new JButton();
        prviDatum = new DateControl();
        drugiDatum = new DateControl();
        detaljPartnera = new JButton();
        checkBoxControl1 = new CheckBoxControl();
        jPanel1 = new JPanel();
        stampajKarticu = new JButton();
        vremeStampe = new LabelControl();
        otvoriKarticu = new JButton();
        otvoriKarticu1 = new JButton();
        odaberiPartnere = new JButton();
        odabrano = new TextControl();
        jTabbedPane1 = new JTabbedPane();

        // Every action method casts the form's value object to this class, so the form must keep
        // producing StavkePartnerKdVO.
        formZaglavljeKartica.setVOClassName("org.alrorex.VOObjekti.pk1.StavkePartnerKdVO");
        formZaglavljeKartica.setLayout(new GridBagLayout());

        labelControl1.setLabel("Subjekt");
        // Grid of the header form: column 0 holds labels, column 1 the two combos, column 2 the
        // lookup buttons, column 3 the checkbox and column 4 the two dates; row 0 is subject and
        // row 1 is partner.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(labelControl1, gridBagConstraints);

        // Binds the combo to the value object's subjektiId, the first argument of every database
        // call here.
        subjekt.setAttributeName("subjektiId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(subjekt, gridBagConstraints);

        // Binds the combo to the value object's partneriId.
        partner.setAttributeName("partneriId");
        partner.setToolTipText("<html>Partneri<br>\n za kompenzaciju</html?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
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

        // The icon is loaded from the classpath, so the resource has to be present or building the
        // panel fails.
        traziPartnera.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        traziPartnera.setToolTipText("<html>Traži partnera</html>");
        traziPartnera.setAlignmentY(0.0F);
        // Not focusable, so clicking it does not take focus away from the field being edited.
        traziPartnera.setFocusable(false);
        traziPartnera.setMargin(new Insets(0, 0, 0, 0));
        traziPartnera.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traziPartneraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(traziPartnera, gridBagConstraints);

        // Bound to prviDatum, which is passed as the start date to the query, the write and the
        // report.
        prviDatum.setAttributeName("prviDatum");
        prviDatum.setTextAlignment(0);
        prviDatum.setToolTipText("<html>Početni datum<br>\nvalute</html>");
        // The focus and key listeners set up the first-key caret move and the Enter handling in
        // the handlers below.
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
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(prviDatum, gridBagConstraints);

        // Bound to drugiDatum, the end date passed alongside prviDatum.
        drugiDatum.setAttributeName("drugiDatum");
        drugiDatum.setTextAlignment(0);
        drugiDatum.setToolTipText("<html>Krajnji datum<br>\nvalute</html>");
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
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(drugiDatum, gridBagConstraints);

        // Sits in column 2 of row 0 and opens partner details for the partner currently in the
        // form.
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
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeKartica.add(detaljPartnera, gridBagConstraints);

        checkBoxControl1.setText(NbBundle.getMessage(KompenzacijaFrame.class, "KompenzacijaFrame.checkBoxControl1.text")); // NOI18N
        checkBoxControl1.setToolTipText("<html>Štiklirano prikazuje<br>\nsamo različito od nule</html>");
        // Bound to doValute; each action turns this boolean into 1 when checked and 0 otherwise
        // for the database and the report.
        checkBoxControl1.setAttributeName("doValute");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        formZaglavljeKartica.add(checkBoxControl1, gridBagConstraints);

        // Panel of action buttons to the right of the header form.
        jPanel1.setLayout(new GridBagLayout());

        // Button "1" with the print icon runs stampa on a background thread.
        stampajKarticu.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Print.gif"))); // NOI18N
        stampajKarticu.setText("1");
        stampajKarticu.setToolTipText("<html>Štampa Dospeće<html>");
        stampajKarticu.setAlignmentY(0.0F);
        stampajKarticu.setFocusable(false);
        stampajKarticu.setMargin(new Insets(0, 0, 0, 0));
        stampajKarticu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stampajKarticuActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(stampajKarticu, gridBagConstraints);

        // Shows the elapsed time that stampa counts while the report is produced.
        vremeStampe.setLabel(NbBundle.getMessage(KompenzacijaFrame.class, "KompenzacijaFrame.vremeStampe.label")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(vremeStampe, gridBagConstraints);

        // Button "1" with the table icon runs napuniTabelu on a background thread.
        otvoriKarticu.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/table2.gif"))); // NOI18N
        otvoriKarticu.setText("1");
        otvoriKarticu.setToolTipText("<html>Prikaži dospeće</html>");
        otvoriKarticu.setMargin(new Insets(0, 0, 0, 0));
        otvoriKarticu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otvoriKarticuActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(otvoriKarticu, gridBagConstraints);

        // Button "2": its handler asks for confirmation and then writes the compensation through
        // upis.
        otvoriKarticu1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/Button Add.png"))); // NOI18N
        otvoriKarticu1.setText("2");
        otvoriKarticu1.setToolTipText("<html>Prikaži otvorene<br>\nstavke za odabranog partnera</html>");
        otvoriKarticu1.setMargin(new Insets(0, 0, 0, 0));
        otvoriKarticu1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otvoriKarticu1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(otvoriKarticu1, gridBagConstraints);

        // Opens the multi-select partner dialog whose picks drive upis and stampa.
        odaberiPartnere.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/pk/trazi.gif"))); // NOI18N
        odaberiPartnere.setToolTipText("<html>Odaberi partnere</html>");
        odaberiPartnere.setMargin(new Insets(0, 0, 0, 0));
        odaberiPartnere.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                odaberiPartnereActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(odaberiPartnere, gridBagConstraints);

        // Disabled in every form mode, so only code sets its text, the count of picked partners.
        odabrano.setEnabled(false);
        odabrano.setEnabledOnEdit(false);
        odabrano.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel1.add(odabrano, gridBagConstraints);

        // The header form and the button panel sit side by side at the top; the tabbed pane below
        // takes all extra width and height, since its maximum is Short.MAX_VALUE.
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
     * Opens the short partner list, handing it this panel plus the method names
     * "setPrimKeyPartner" and "odabranEnter" as strings, so renaming either method needs the
     * matching string changed too. The search starts with an empty code in column partneri_sifra
     * of table partneri.
     */
    private void traziPartneraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziPartneraActionPerformed
        String sifra = "";
        String tabela = "partneri";
        String polje = "partneri_sifra";
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(KompenzacijaFrame.class, null, this, "setPrimKeyPartner", "odabranEnter", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(this, prf, "Ažuriranje partnera: ");
    }//GEN-LAST:event_traziPartneraActionPerformed

    /**
     * Runs stampa on a new thread so the event thread stays free while the report is compiled and
     * filled; the progress handle runs until stampa returns.
     */
    private void stampajKarticuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampajKarticuActionPerformed


        //Progress bar
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("Partner konto, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Partner konto...");
                stampa();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_stampajKarticuActionPerformed

    /**
     * Same background pattern as the print button, but runs napuniTabelu.
     */
    private void otvoriKarticuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otvoriKarticuActionPerformed

        //Progress bar
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                ProgressHandle p = ProgressHandleFactory.createHandle("IOS obrazac, Оčitavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("IOS obrazac...");
                napuniTabelu();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_otvoriKarticuActionPerformed




    /**
     * Re-arms the one-time caret move in prviDatumKeyPressed each time the field gains focus.
     */
    private void prviDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_prviDatumFocusGained
        // Prvo kretanje na kursor
        prviPrviDatum = 0;
    }//GEN-LAST:event_prviDatumFocusGained

    private void prviDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyPressed
        // On the first key after focus, the caret goes to the start before the key is handled, so
        // typing begins at the start of the date text; the flag then blocks this until focus returns.
        if (prviPrviDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            prviPrviDatum = 1;
        }
    }//GEN-LAST:event_prviDatumKeyPressed

    /**
     * Enter in the first date field moves focus on to the second date field.
     */
    private void prviDatumKeyReleased(KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            drugiDatum.requestFocus();
        }
    }//GEN-LAST:event_prviDatumKeyReleased

    private void drugiDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_drugiDatumFocusGained
        // Prvo kretanje na kursor
        prviDrugiDatum = 0;
    }//GEN-LAST:event_drugiDatumFocusGained

    private void drugiDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyPressed
        // Same first-key caret move as prviDatumKeyPressed, with its own flag.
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

    /**
     * Passes the partneriId of the form's current value object to a new PartnerDetalj.
     */
    private void detaljPartneraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_detaljPartneraActionPerformed
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        PartnerDetalj pd = new PartnerDetalj(vo.getPartneriId());
    }//GEN-LAST:event_detaljPartneraActionPerformed

    /**
     * Confirmation comes first; only a YES answer starts the write, and a closed dialog (null) or
     * NO does nothing.
     */
    private void otvoriKarticu1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otvoriKarticu1ActionPerformed
        String msg = "Formirate kompenzaciju ?";
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(msg, "Formiranje kompenzacije", NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.WARNING_MESSAGE);
        Object res = DialogDisplayer.getDefault().notify(d);
        if (null != res) {
         // Pokupimo ako je pritisnuto da
            if (DialogDescriptor.YES_OPTION == res) {
                // The write runs on a new thread under its own progress handle.
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        Cancellable clb = new Cancellable() {
                            @Override
                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        ProgressHandle p = ProgressHandleFactory.createHandle("Kompenzacija, Upisujem ...", clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Kompenzacija...");
                        // An SQLException from upis is only printed through
                        // Exceptions.printStackTrace; since the catch comes before p.finish, the
                        // progress handle still finishes after such a failure.
                        try {
                            upis();
                        } catch (SQLException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        p.finish();
                    }
                };
                Thread t = new Thread(run);
                t.start();
            }
        }
    }//GEN-LAST:event_otvoriKarticu1ActionPerformed

    /**
     * napuniZaSelektovanje builds a new dialog from the partner combo's current rows, so any
     * earlier picks are dropped. The count is read once setVisible returns. Three picks show
     * "Odabrano: 3"; none shows "Odabrano: 1", because upis and stampa then use the form's single
     * partner.
     */
    private void odaberiPartnereActionPerformed(ActionEvent evt) {//GEN-FIRST:event_odaberiPartnereActionPerformed
        napuniZaSelektovanje();
        seld.setVisible(true);
        if (seld.getOdabraniArtikli().size() > 0) {
            odabrano.setText("Odabrano: " + seld.getOdabraniArtikli().size());
        } else {
            odabrano.setText("Odabrano: 1");
        }

    }//GEN-LAST:event_odaberiPartnereActionPerformed

    /**
     *
     * Popunjava tabelu kompenzacije
     *
     */
    public void napuniTabelu() {
        // Builds the compensation table for the single partner in the form and puts it in tab 0;
        // unlike upis and stampa, it ignores the partners picked in the dialog.
        StatusDisplayer.getDefault().setStatusText("Kompenzacija - tabela");
        // While the query runs, tab 0 shows the PostaviTimer message component; it is replaced by
        // the finished table below.
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        // A checked doValute becomes 1 and an unchecked one 0, matching upis and stampa.
        int doValute = (vo.isDoValute() == false) ? 0 : 1;
        // Naslov u tabbedpanelu
        jTabbedPane1.setTitleAt(0, "1.Tabela [" + vo.getPartnerKratakNaziv());
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        jTabbedPane1.setSelectedIndex(0);
        // Definisanje grupa partner
        String grupaPartners = "(" + vo.getPartneriId() + ")";

        // Selects ten aliased columns from kompenzacija_kd_java(subject, flag, 'group', 'start',
        // 'end'); for subject 3, flag 1 and partner 7 the call begins
        // kompenzacija_kd_java(3,1,'(7)', followed by the two quoted dates.
        String query = ""
                + "SELECT o_oznaka_l as \"OznakaL\","
                + "o_rac_l         as \"RačunL\","
                + "o_val_l         as \"ValutaL\","
                + "o_iznos_l       as \"IznosL\","
                + "o_ostat_l       as \"OstatakL\","
                + "o_oznaka_d      as \"OznakaD\","
                + "o_rac_d         as \"RačunD\","
                + "o_val_d         as \"ValutaD\","
                + "o_iznos_d       as \"IznosD\","
                + "o_ostat_d       as \"OstatakD\" "
                + "FROM kompenzacija_kd_java("
                + vo.getSubjektiId() + ","
                + doValute + ","
                + "'"+grupaPartners+"'" + ","
                + "'" + vo.getPrviDatum() + "',"
                + "'" + vo.getDrugiDatum() + "')";
        // Kolone koje se sabiraju
        Boolean[] zbir = new Boolean[10];
        // One flag per selected column, all false except positions 1, 4 and 9, which in the
        // query's order are RačunL, OstatakL and OstatakD.
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        zbir[1] = true;
        zbir[4] = true;
        zbir[9] = true;

        // One empty string per column, so the array lines up with the ten query columns like zbir.
        String[] razlika = new String[10];
        for (int k = 0; k < razlika.length; k++) {
            razlika[k] = "";
        }

        // Three-line header of subject, partner and period, kept in the field and passed to the
        // table.
        zaglavlje = "Kompenzacija " + vo.getKratakNaziv() + "\n Partner: " + vo.getPartnerKratakNaziv() + "\n Period: " + vo.getPrviDatum() + "-" + vo.getDrugiDatum();
        // Niz koji određuje kolone koje su primarani za otvaranje detalja
        int[] pozicijaPkey = {99};
        // Niz koji definiše kojim klasama se dostaje detalj
        String[] klasaDetalj = {""};
        // report template dokument
        String jasperFile = "report/templates/partneri/KompenzacijaJTable.jrxml";

        //Putanja XSL fajla za eksport u XSLS
        String xslFile = "xsl/Kompenzacija.xls";
        // Instanca klase IzvestajiTabela
        iztTabela = new IzvestajiTabela(query, zaglavlje, KompenzacijaFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        // Swaps the loading message in tab 0 for the finished table.
        jTabbedPane1.setComponentAt(0, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");

    }

    /**
     *
     * Upis kompenzacije
     *
     */
    public void upis() throws SQLException {
        // Writes the compensation for the picked partners, or for the form's partner when none
        // were picked. If execute throws, the commit, the timer stop and the completion message
        // are all skipped and the SQLException goes to the caller.
        StatusDisplayer.getDefault().setStatusText("Upis kompenzacije");
        PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        int doValute = (vo.isDoValute() == false) ? 0 : 1;

        // Prosledjivanje vrednosti iz odabranih partnera
        nazivPartner = seld.getOdabraniArtikli();
        // The selected partner keys overwrite the panel's grupaPartner, and the displayed names
        // overwrite nazivPartner.
        grupaPartner = seld.getOdabraniKljucevi();
        // Definisanje grupa partner
        String grupaPartners = "";
        // Ako ima odabranih partnera
        if (grupaPartner.size() > 0) {
            // The list's toString() with square brackets swapped, so keys 12 and 45 give "[12,
            // 45]" and then "(12, 45)".
            grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
        } else {
            // U suprotnom grupa biće od tog istog partnera (subjekti_partneri)
            grupaPartners = "(" + vo.getPartneriId() + ")";
        }

        // Keys 12 and 45 with subject 3 and flag 0 produce SELECT
        // kompenzacija_kd_java_upis(3,0,'(12, 45)', followed by the two quoted dates.
        String upit = "SELECT kompenzacija_kd_java_upis(" + vo.getSubjektiId() + "," + doValute + "," + "'"+grupaPartners+"'" + "," +  "'" + vo.getPrviDatum() + "'," + "'" + vo.getDrugiDatum() + "')";
        Statement stmt = Konekcija.uzmiKonekciju().createStatement();
        stmt.execute(upit);
        // The write is committed explicitly once the statement has run.
        Konekcija.uzmiKonekciju().commit();
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno formiranjeKompenzacije");
        // Reached only after a successful execute and commit.
        NotifyDescriptor d = new NotifyDescriptor.Message("Završeno formiranje kompenzacije !!!", NotifyDescriptor.WARNING_MESSAGE);
        DialogDisplayer.getDefault().notify(d);
    }


    /**
     * Štampanje kompenzacije kroz jasper report
     *
     */
    public void stampa() {
        // Kept outside the try so the finally block can clean it up when it was created.
        JRGzipVirtualizer virtualizer = null;
        try {
            // At least two integer digits, so 5 is shown as "05".
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red); // postavlja boju labele
            vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N /postavlja font labele
            // A Swing timer updates the label every 1000 ms with the time since start; 125000 ms
            // elapsed gives 2 minutes and 5 seconds, shown as "02:05".
            final Timer tim = new Timer(1000, new ActionListener() { //kreira novi objekat koji svakih 1000 milisekundi schedula akciju
                @Override // akcija, obrada timer eventa
                public void actionPerformed(ActionEvent e) {

                    long temp = System.currentTimeMillis(); // ucitava trenutno vreme
                    int minutes = (int) ((temp - start) / (1000 * 60)); // racuna protekle minute
                    int seconds = (int) ((temp - start) % (1000 * 60) / (1000)); // racuna protekle sekunde
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds)); //ispisuje vreme

                }
            });
            // With no initial delay the label shows "00:00" at once instead of after the first
            // second.
            tim.setInitialDelay(0); // pokrece timer nakon nula milisekundi
            tim.start(); // start Timer-a


            // Izvestaj
            // Zaglavlje
            StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
            int doValute = (vo.isDoValute() == false) ? 0 : 1;

            // Prosledjivanje vrednosti iz odabranih partnera
            nazivPartner = seld.getOdabraniArtikli();
            // As in upis, the picked keys replace grupaPartner and decide the partner group passed
            // to the report.
            grupaPartner = seld.getOdabraniKljucevi();
            // Definisanje grupa partner
            String grupaPartners = "";
            // Ako ima odabranih partnera
            if (grupaPartner.size() > 0) {
                // Same bracket swap as in upis, so keys 12 and 45 become "(12, 45)".
                grupaPartners = grupaPartner.toString().replace("[", "(").replace("]", ")");
            } else {
                // U suprotnom grupa biće od tog istog partnera (subjekti_partneri)
                grupaPartners = "(" + vo.getPartneriId() + ")";
            }

            // report template dokument
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/partnerikd/KompenzacijaKd.jrxml");
            virtualizer = new JRGzipVirtualizer(2);
            //Parametri
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("subjekt", vo.getSubjektiId());
            params.put("prikaz", doValute);
            params.put("partner", grupaPartners);
            params.put("prvidatum", vo.getPrviDatum());
            params.put("drugidatum", vo.getDrugiDatum());
            // Prosledjivanje subreporta
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            // Directory paths for subreports and the logo are resolved at run time and passed to
            // the template as parameters.
            params.put("SUBREPORT_DIR", subreport);
            // Logo
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            // Report
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            // Prikaz reporta
            PogledStampaJasper psj = new PogledStampaJasper();
            // The filled report is shown in a JRViewer through PogledStampaJasper.
            psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

            tim.stop();

        } catch (JRException ex) {
            // Compile and fill failures are logged at SEVERE level and the method returns without
            // showing a report.
            Logger.getLogger(KompenzacijaFrame.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs on both success and failure, but only when the virtualizer was created.
            if (virtualizer != null) {
                virtualizer.cleanup();
            }
        }
    }

    /**
     * Named as the first callback when the partner lookup is opened; the key it receives is
     * ignored.
     */
    public void setPrimKeyPartner(int primKey) {
    }

    /**
     * Named as the second callback when the partner lookup is opened. It scans the partner combo's
     * rows in order for a matching partneriId; on a match it selects that row, stores the key in
     * the value object and closes the lookup through psd. Key 7 present at row 4 selects index 4.
     * Without a match a message naming vo.getKdNaziv() appears and the lookup stays open.
     */
    public void odabranEnter(int primKey) {
        primKeyDetalj = primKey;
        int brojRedova = partner.getRowCount();
        int nasao = 0;
        StavkePartnerKdVO vo = (StavkePartnerKdVO) formZaglavljeKartica.getVOModel().getValueObject();
        for (int i = 0; i < brojRedova; i++) {
            // Elements are PartnerKdLookupVO, the class set for this combo in the constructor.
            PartnerKdLookupVO voc = (PartnerKdLookupVO) partner.getComboBox().getModel().getElementAt(i);
            if (voc.getPartneriId() == primKey) {
                partner.setSelectedIndex(i);
                nasao = 1;
                break;
            }
        }
        if (nasao == 1) {
            // The key is set on the value object as well as through the combo selection above, so
            // later actions read the new partner.
            vo.setPartneriId(primKey);
            psd.skloniPrikazSifarnik();
        } else {
            // Shown with a null parent, so it is not tied to this panel.
            OptionPane.showMessageDialog(null, "Partner nema promena\n za odabran vrstu\n\n" + vo.getKdNaziv() + "\n", "AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     *
     * Popunjava niz sa vrednostima aktivnih partnera u partnerKd ComboBoxu
     *
     */
    public void napuniZaSelektovanje() {
        // Clears the panel's lists, then refills them from the combo rows in row order. Name
        // and key positions line up one-to-one.
        nazivPartner.clear();
        idPartner.clear();
        // Lists the partner combo's rows for the selection dialog, so the dialog shows only
        // partners that the combo currently holds.
        int brojRedova = partner.getRowCount();
        for (int i = 0; i < brojRedova; i++) {
            PartnerKdLookupVO voc = (PartnerKdLookupVO) partner.getComboBox().getModel().getElementAt(i);
            // Trimmed short name followed by the trimmed place in brackets, so "ABC " and " Novi
            // Sad" give "ABC [Novi Sad]".
            String str = voc.getPartnerKratakNaziv().trim() + " [".concat(voc.getPartnerMesto().trim().concat("]"));
            nazivPartner.add(str);
            idPartner.add(voc.getPartneriId());
        }
        // Both lists are copied to arrays of equal length, so the name at index i belongs to the
        // key at index i.
        String[] partnerNaziv = new String[nazivPartner.size()];
        nazivPartner.toArray(partnerNaziv);
        Integer[] partnerPkey = new Integer[idPartner.size()];
        idPartner.toArray(partnerPkey);
        // A new dialog replaces the previous one each time, so picks from an earlier opening do
        // not carry over.
        seld = new SelectujDialog(null, true);
        seld.setNiz(partnerNaziv);
        seld.setNizKljuceva(partnerPkey);
        seld.setTitle("Partneri");
        // The dialog gets its preferred size before its position is worked out from that size.
        int sirina = seld.getPreferredSize().width;
        int visina = seld.getPreferredSize().height;
        seld.setSize(new Dimension(sirina, visina));
        // Centers the dialog on its screen: on a 1920x1080 screen a 400x300 dialog goes to x = 960
        // - 200 = 760 and y = 540 - 150 = 390.
        bounds = seld.getGraphicsConfiguration().getBounds();
        seld.setLocation(((int) bounds.getWidth() / 2) - sirina / 2, ((int) bounds.getHeight() / 2) - visina / 2);

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CheckBoxControl checkBoxControl1;
    private JButton detaljPartnera;
    private DateControl drugiDatum;
    private Form formZaglavljeKartica;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private JButton odaberiPartnere;
    private TextControl odabrano;
    private JButton otvoriKarticu;
    private JButton otvoriKarticu1;
    private ComboBoxVOControl partner;
    private DateControl prviDatum;
    private JButton stampajKarticu;
    private ComboBoxVOControl subjekt;
    private JButton traziPartnera;
    private LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables
}
