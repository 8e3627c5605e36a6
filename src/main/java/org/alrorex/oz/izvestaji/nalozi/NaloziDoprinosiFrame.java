/*
 * Swing panel where the user picks a subject, a calculation date and a few parameters, then views,
 * prints or exports contribution payment orders that the database function nalog_doprinosi
 * returns. Each action reads its inputs from the OzSubjektiOdVO value object of the form odluka,
 * which the combo links and the bound input controls fill. The show button builds a grid tab. The
 * two print buttons compile and fill JasperReports templates on a background thread. The export
 * button writes a fixed-width text file in an FX-CLIENT or a HALCOM layout. The shared connection
 * conn, taken when the panel is created, feeds the grid and the reports, while both export writers
 * ask Konekcija for a connection again.
 */
package org.alrorex.oz.izvestaji.nalozi;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO;
import org.alrorex.api.FxClientDialog;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SnimiFajlTxt;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
import org.alrorex.oz.IndOpjComboDataLocator;
import org.alrorex.oz.izvestaji.tabele.GridFrameTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class NaloziDoprinosiFrame extends javax.swing.JPanel {

    /**
     * Data locator for the subject combo; jBint hands it Konekcija.uzmiKorisnika() before
     * attaching it to subjekti.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    /**
     * Locator that supplies calculation dates to datumObracuna; getComboLocatorDat exposes it.
     */
    DatumObracunComboDataLocator comboLocatorDat = null;
    /**
     * Fetched once during field initialisation, before the constructor body runs; napuniTabelu,
     * stampa and stampaRekapitulacija use it, while snimiFxClient and snimiHalcom call
     * Konekcija.uzmiKonekciju() again.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Form controller for odluka; jBint creates it with this panel before initComponents, so at
     * that moment every control field of the panel is still null.
     */
    NaloziDoprinosiZaglavljeDetaljController zaglavljeController = null;
    IndOpjComboDataLocator comboLocatorIndOpj = null;
    /**
     * Screen bounds from this panel's graphics configuration; snimiFxClient writes them to
     * position its contact dialog, and they stay null until then.
     */
    public Rectangle bounds;

    /** Creates new form NaloziDoprinosiFrame */
    public NaloziDoprinosiFrame() {
        // All construction work happens in jBint.
        jBint();
    }

    /**
     * Builds the controls, wires the three lookup combos and the two code domains, registers the
     * language resources and leaves the form read-only until a later event-thread task switches it
     * to insert mode. The order matters: the controller must exist before odluka receives it,
     * initComponents must run before any control is touched, and ClientSettings must hold the
     * domains before kontrolnibroj and zaokruzenje look them up by id.
     */
    private void jBint() {        
        // Domain id to Domain map handed to ClientSettings; the KONTROLNIBROJ and ZAOKRUZENJE
        // domains are added to it further down.
        Hashtable domains = new Hashtable();
        // Language code to resource XML path, read by XMLResourcesFactory.
        Hashtable xmlFiles = new Hashtable();
        Properties structure = new Properties();

        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1",true,true,true);

        // Created before initComponents, so the controller receives a panel whose getters would
        // still return null.
        zaglavljeController = new NaloziDoprinosiZaglavljeDetaljController(this);

        // Must come before the combo set-up below, which dereferences subjekti, datumObracuna and
        // indopj.
        initComponents();

        comboLocatorSubj = new SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekti.setComboDataLocator(comboLocatorSubj);
        // Lookup rows are SubjektiLookupVO objects; each addCombo2ParentLink copies a lookup
        // attribute into the same-named attribute of the form's OzSubjektiOdVO when a row is
        // chosen, so the kratakNaziv and mesto values the export writers read come from the
        // selected subject.
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // Every column is hidden first; only sifra, name, place and pib are then shown, at widths
        // 30, 200, 80 and 80.
        subjekti.setAllColumnVisible(false);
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

        // Only datumObracuna is listed and linked, so choosing a row sets the form's datumObracuna
        // that every query and report uses.
        comboLocatorDat = new DatumObracunComboDataLocator();
        datumObracuna.setComboDataLocator(comboLocatorDat);
        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
        datumObracuna.setAllColumnVisible(false);
        datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
        datumObracuna.setVisibleColumn("datumObracuna", true);
        datumObracuna.setPreferredWidthColumn("datumObracuna", 80);      

        // The selected indOpj becomes the last argument of nalog_doprinosi and the indopj report
        // parameter.
        comboLocatorIndOpj = new IndOpjComboDataLocator();
        indopj.setComboDataLocator(comboLocatorIndOpj);
        indopj.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.IndOpjComboVO");
        indopj.setAllColumnVisible(false);
        indopj.addCombo2ParentLink("indOpj","indOpj");
        indopj.setVisibleColumn("indOpj", true);
        indopj.setPreferredWidthColumn("indOpj", 50);

        // Code list for kontrolnibroj: the integer key 0 or 1 is what the form stores and what
        // goes into the queries and the kontrolnibroj report parameter.
        Domain kontrolniBrojDomain = new Domain("KONTROLNIBROJ");
        kontrolniBrojDomain.addDomainPair(new Integer(0), "0-Računa se");
        kontrolniBrojDomain.addDomainPair(new Integer(1), "1-Ne računa se");
        domains.put(kontrolniBrojDomain.getDomainId(), kontrolniBrojDomain);

        // Code list for zaokruzenje with keys 0 to 3; the chosen key is passed unchanged to
        // nalog_doprinosi and to the reports.
        Domain zaokruzenjeDomain = new Domain("ZAOKRUZENJE");
        zaokruzenjeDomain.addDomainPair(new Integer(0), "0-pare");
        zaokruzenjeDomain.addDomainPair(new Integer(1), "1-desetice");
        zaokruzenjeDomain.addDomainPair(new Integer(2), "2-pedeset");
        zaokruzenjeDomain.addDomainPair(new Integer(3) , "3-dinari");
        domains.put(zaokruzenjeDomain.getDomainId(), zaokruzenjeDomain);                    

        // The form starts read-only; the switch to insert mode is deferred to the event-thread
        // task at the end of this method.
        odluka.setFormController(zaglavljeController);
        odluka.setMode(Consts.READONLY);

        // Resource files for English and Serbian; the language set just below selects the SR
        // entry.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN",noviXmlEn);
        xmlFiles.put("SR",noviXmlSr);

        // The new instance is not stored in a local; constructing it registers the domains and
        // resources that ClientSettings.getInstance() and the setDomainId calls below depend on,
        // which is why those calls follow this line.
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles,false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // The ids must match the Domain ids registered above; each combo then lists that domain's
        // pairs as its items.
        kontrolnibroj.setDomainId("KONTROLNIBROJ");
        zaokruzenje.setDomainId("ZAOKRUZENJE");

        // Runs later on the event thread, after the current event finishes: the form goes to
        // insert mode so its controls can be edited, and the first subject is selected if the
        // combo holds any rows; with no rows nothing is selected, and the show and print buttons
        // then report that a subject and date are missing.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                odluka.setMode(Consts.INSERT);
                if (subjekti.getRowCount() > 0)
                    subjekti.setSelectedIndex(0);
            }
        });        
    }

    /**
     * Returns the form whose OzSubjektiOdVO holds every input the actions read.
     */
    public Form getFormPanel() {
        return odluka;
    }

    /**
     * Returns the subject combo; a selected index of -1 means no subject is chosen.
     */
    public ComboBoxVOControl getSubjekt() {
        return subjekti;
    }

    public DatumObracunComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }

    /**
     * Returns the calculation-date combo, checked for a selection before showing or printing.
     */
    public ComboBoxVOControl getDatumObracuna() {
        return datumObracuna;
    }

    /**
     * Returns the combo whose value is the last argument of nalog_doprinosi.
     */
    public ComboBoxVOControl getIndOpj() {
        return indopj;
    }

    public IndOpjComboDataLocator getComboLocatorIndOpj() {
        return comboLocatorIndOpj;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Form bound to OzSubjektiOdVO; each control added to it below carries an attribute name
        // that ties it to the same-named property of that value object.
        odluka = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekti = new org.openswing.swing.client.ComboBoxVOControl();
        datumObracuna = new org.openswing.swing.client.ComboBoxVOControl();
        jButton1 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        mesto = new org.openswing.swing.client.TextControl();
        datumisplate = new org.openswing.swing.client.DateControl();
        kontrolnibroj = new org.openswing.swing.client.ComboBoxControl();
        zaokruzenje = new org.openswing.swing.client.ComboBoxControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        vreme = new org.openswing.swing.client.LabelControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        indopj = new org.openswing.swing.client.ComboBoxVOControl();
        jButton5 = new javax.swing.JButton();
        ebanking = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();

        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        // Grid layout of the form: row 0 holds the subject and date combos, the show, two print
        // and export buttons and the vreme label; row 1 holds captions; row 2 holds place,
        // check-digit flag, rounding, payment date and kind.
        labelControl1.setLabel("Subjekti");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl1, gridBagConstraints);

        // Bound to subjektiId; the show and print actions refuse to run while this combo has no
        // selection.
        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(subjekti, gridBagConstraints);

        // Bound to datumObracuna, the date every query and report uses.
        datumObracuna.setAttributeName("datumObracuna");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(datumObracuna, gridBagConstraints);

        // Show button; its handler fills the grid tab through napuniTabelu.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton1.setToolTipText("Prikaži");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(jButton1, gridBagConstraints);

        // Print button for all orders; its handler runs stampa on a new thread.
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton4.setToolTipText("<html>Štampa svih<br>\nnaloga za doprinose</html>");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(jButton4, gridBagConstraints);

        // Bound to mesto, which the subject link also fills; the export writers read it as the
        // payer's place.
        mesto.setAttributeName("mesto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(mesto, gridBagConstraints);

        // Payment date; pripremiEbanking refuses to export while it is empty, and its ddMMyyyy or
        // ddMMyy form is written into the exported order lines.
        datumisplate.setAttributeName("datumIsplate");
        datumisplate.setTextAlignment(0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(datumisplate, gridBagConstraints);

        // Items come from the KONTROLNIBROJ domain assigned in jBint.
        kontrolnibroj.setAttributeName("kontrolniBroj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(kontrolnibroj, gridBagConstraints);

        // Items come from the ZAOKRUZENJE domain assigned in jBint.
        zaokruzenje.setAttributeName("zaokruzenje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(zaokruzenje, gridBagConstraints);

        labelControl2.setLabel("Mesto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl2, gridBagConstraints);

        labelControl3.setLabel("Kontrolni broj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(labelControl3, gridBagConstraints);

        labelControl4.setLabel("Zaokruženje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("Datum isplate");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(labelControl5, gridBagConstraints);

        // Shows elapsed minutes and seconds while a report is filled; both print methods restyle
        // it to red 18-point text.
        vreme.setLabel("Vreme");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        odluka.add(vreme, gridBagConstraints);

        labelControl6.setLabel("Vrsta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl6, gridBagConstraints);

        // Bound to indOpj; the tooltip lists the codes 0 to 5 this field takes.
        indopj.setAttributeName("indOpj");
        indopj.setToolTipText("<html>0-Iz rada<br>\n1-Zakonsko<br>\n2-Porodilsko<br>\n3-Invalidi I kategorije<br>\n4-Invalidi II kategiorije<br>\n5-Invalidi III kategorije</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(indopj, gridBagConstraints);

        // Print button for the recapitulation; its handler runs stampaRekapitulacija on a new
        // thread.
        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton5.setToolTipText("<html>Štampa rekapitulacije<br>\nsvih naloga za doprinose</html>");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(jButton5, gridBagConstraints);

        // Export button; unlike the others its handler performs no selection check.
        ebanking.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/Save16z.gif"))); // NOI18N
        ebanking.setToolTipText("<html>Pripremi podatkel<br>\nza e_banking</html>");
        ebanking.setMargin(new java.awt.Insets(0, 0, 0, 0));
        ebanking.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ebankingActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        odluka.add(ebanking, gridBagConstraints);

        // Group layout stacks the form above the tab pane with zero gaps; only the tab pane grows,
        // from preferred sizes of 675 by 266.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE)
                    .addComponent(odluka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(odluka, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shows the grid only when both a subject and a calculation date are chosen; an index of -1
     * means nothing is selected.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1)
            napuniTabelu();
        else
            OptionPane.showMessageDialog(NaloziDoprinosiFrame.this,"Morate odabrati\n subjekt i datum","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Same selection check as the show button, then stampa runs on a plain new thread, so
     * compiling and filling the report do not hold the event thread and the timer label can keep
     * updating.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            Runnable run = new Runnable() {
                public void run() {
                    stampa();
                }
            };

            Thread t = new Thread(run);
            t.start();
        } else
            OptionPane.showMessageDialog(NaloziDoprinosiFrame.this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Same check, then the recapitulation is produced on its own thread for the same reason.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            Runnable run = new Runnable() {

                public void run() {
                    stampaRekapitulacija();
                }
            };

            Thread t = new Thread(run);
            t.start();
        } else
            OptionPane.showMessageDialog(NaloziDoprinosiFrame.this,"Morate odabrati\n subjekt i datum","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Starts the export on a new thread with a progress handle named E_Banking and a status-bar
     * text; there is no selection check here, and pripremiEbanking itself checks only for a
     * payment date.
     */
    private void ebankingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ebankingActionPerformed
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                 };
                ProgressHandle p = ProgressHandleFactory.createHandle("E_Banking", clb);
                p.start();

                // Status text is set after the progress indicator has started and before any
                // dialog is shown.
                StatusDisplayer.getDefault().setStatusText("e_Banking...");

                pripremiEbanking();
                // Reached only after pripremiEbanking returns, that is after its dialogs have been
                // answered, so the progress indicator covers the whole export.
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_ebankingActionPerformed

    /**
     * Rebuilds the single Nalozi tab: it clears the tab pane, builds a nalog_doprinosi query from
     * the form's value object and hands it, with column widths and decimal counts, to
     * GridFrameTabela on the shared connection. Calling it again replaces the previous tab.
     */
    public void napuniTabelu() {
        // Passed to GridFrameTabela as 0.
        int ukupnoslogova = 0;     
        // Without this, each click would add one more Nalozi tab.
        jTabbedPane1.removeAll();
        
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

        int zaok = (vo.getZaokruzenje().intValue() == 0 ? 0 : new Integer(vo.getZaokruzenje().intValue()));
        int kontbr = (vo.getKontrolniBroj().intValue() == 0?  0 : new Integer(vo.getKontrolniBroj().intValue()));

        // The six selected columns match the width and decimal arrays below position by position;
        // the function arguments follow the order subject, calculation date, check-digit flag,
        // rounding, kind.
        String query = "SELECT oznaka,nazivdop,tekuci,osnovica,stopa,iznos FROM nalog_doprinosi(" +  vo.getSubjektiId()
                + "," + "'," + vo.getDatumObracuna() + "'," + vo.getKontrolniBroj() + "," + vo.getZaokruzenje() + "," +
                vo.getIndOpj() + ")";

        System.out.println(query);

        // Static OpenSwing settings changed before the grid is created, so they apply to this grid
        // and to grids built after it anywhere in the client.
        ClientSettings.ALLOW_OR_OPERATOR = false;
        ClientSettings.INCLUDE_IN_OPERATOR = false;
        ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;

        // Column widths: oznaka 50, nazivdop 250, tekuci 200, and osnovica, stopa and iznos 120
        // each.
        Integer [] sirina = new Integer [6];
        for (int i=0;i<sirina.length;i++) {
           sirina[i] = 120;
        }
        sirina[0] = 50;
        sirina[1] = 250;
        sirina[2] = 200;

        // Decimal places per column: 2 for osnovica, stopa and iznos and 0 for the text columns;
        // the loop may use sirina.length because both arrays have six entries.
        Integer [] decimala = new Integer [6];
        for (int i=0;i<sirina.length;i++) {
           decimala[i] = 0;
        }
        decimala[3] = 2;
        decimala[4] = 2;
        decimala[5] = 2;

        // The grid runs the query on conn and becomes the content of the new tab.
        GridFrameTabela frameTabela = new GridFrameTabela(conn,query,sirina,decimala,ukupnoslogova);

        jTabbedPane1.addTab("Nalozi",frameTabela);
    }

    /**
     * Compiles NalogDoprinosi.jrxml, fills it on conn with the form's inputs as parameters and
     * then asks whether to preview or print directly, while a Swing timer shows the elapsed time
     * in vreme. It runs off the event thread from the print button; a JRException is logged, not
     * shown to the user.
     */
    public void stampa() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // A minimum of two integer digits gives timer text such as 02:05.
            format.setMinimumIntegerDigits(2);

            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 18));

            // Fires every second on the event thread and, with the zero initial delay set below,
            // once right away; for 125000 ms elapsed, minutes = 125000 / 60000 = 2 and seconds =
            // 125000 % 60000 / 1000 = 5, shown as 02:05.
            Timer tim = new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);

                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // The report parameters below come from the current values of this object.
            OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

            // The template is compiled from its source on every call, and that compile time is
            // part of what the timer shows.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/NalogDoprinosi.jrxml");

            JRGzipVirtualizer virtualizer = null;
            try {
                // Keeps at most two filled pages in memory and gzips the rest; it is passed
                // through REPORT_VIRTUALIZER and released by cleanup in the finally block, even
                // when compiling or filling throws.
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                // The template reads its inputs under these lower-case names; values are passed as
                // the value object returns them.
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("kontrolnibroj", vo.getKontrolniBroj());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put("mesto", vo.getMesto());
                params.put("indopj", vo.getIndOpj());
                params.put("REPORT_VIRTUALIZER",virtualizer);
                // SUBREPORT_DIR and LOGO_DIR carry the folder paths that RetreiveFileStream
                // resolves, for the template's subreports and logo.
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR",subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR",logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params,conn);

                // Stopped once the fill returns, so the label stays at the fill time while the
                // user decides.
                tim.stop();

                // YES opens a JRViewer window through PogledStampaJasper, NO sends the report to
                // the default printer without a print dialog, and cancel or closing the dialog
                // drops the filled report.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        {
                            PogledStampaJasper psj = new PogledStampaJasper();
                            psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        }
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                // Guarded because the virtualizer stays null if its constructor throws.
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            // Compile and fill errors end up only in the log.
            Logger.getLogger(NaloziDoprinosiFrame.class.getName()).log(Level.SEVERE, null, ex);
        }  
    }

    /**
     * Same flow as stampa, using NalogDoprinosiRekapitulacija.jrxml with the same parameters and
     * the same preview title; it runs on its own thread from the recapitulation button.
     */
    public void stampaRekapitulacija() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 18));

            Timer tim = new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);

                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            // Same elapsed-time display as in stampa, started before the template is loaded.
            tim.start();

            OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

            // The only input that differs from stampa is this template.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/NalogDoprinosiRekapitulacija.jrxml");

            JRGzipVirtualizer virtualizer = null;
            try {
                // Two pages in memory, the rest gzipped, cleaned up in the finally block.
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("kontrolnibroj", vo.getKontrolniBroj());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put("mesto", vo.getMesto());
                params.put("indopj", vo.getIndOpj());
                params.put("REPORT_VIRTUALIZER",virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR",subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR",logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params,conn);

                // Stopped when the fill is done, before the preview or print question.
                tim.stop();

                // The same three-way choice as in stampa: preview, direct print without a dialog,
                // or discard.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        {
                            PogledStampaJasper psj = new PogledStampaJasper();
                            psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        }
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            Logger.getLogger(NaloziDoprinosiFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Entry point of the export, run on the background thread: it copies the controls into the
     * form's value object, requires a payment date, then lets the user choose the FX-CLIENT or
     * HALCOM layout and passes that choice to izaberiFajl.
     */
    private void pripremiEbanking() {
        // push copies the current contents of the controls into the value object, so a payment
        // date just typed is seen by the check below and by the writers.
        odluka.push();
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();
        // Without a payment date the user is told and no file dialog appears.
        if (vo.getDatumIsplate() == null) {
           OptionPane.showMessageDialog(NaloziDoprinosiFrame.this, "Nije uneli datum isplate !!!", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
           return;
        }

        // The button order fixes the returned index: 0 (YES_OPTION) is FX-CLIENT, 1 (NO_OPTION) is
        // HALCOM, and 2 or a closed dialog (-1) does nothing.
        Object[] options = {"FX-CLIENT", " HALCOM", "Prekid"};

        int response = JOptionPane.showOptionDialog(null, "Izaberi prenos\n", "Prenos naloga u e_banking", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Both cases pass the index itself, and izaberiFajl switches on it again to pick the
        // writer.
        switch (response) {
            case JOptionPane.YES_OPTION:
                izaberiFajl(response);
                break;
            case JOptionPane.NO_OPTION:
                izaberiFajl(response);
                break;
            default:
                break;
        }
        return;
    }

    /**
     * Shows a save dialog, normalises the chosen path to a .txt name and calls the writer for
     * vrsta; when the dialog is cancelled, file stays null and the writer returns at once.
     */
    public void izaberiFajl(int vrsta) {
        SnimiFajlTxt sftxt = new SnimiFajlTxt(null,true);
        // Relabels the approve button of the chooser that SnimiFajlTxt provides.
        sftxt.getIzbor().setApproveButtonText("Sačuvaj");
        File file = null;

        int respfil = sftxt.getIzbor().showSaveDialog(null);

        if (respfil == JFileChooser.APPROVE_OPTION && sftxt.getIzbor().getSelectedFile()!=null) {
            String imeFajla = sftxt.getIzbor().getSelectedFile().getPath();
            // Examples: nalog.txt.old is cut at .txt to nalog.txt; nalog, with no dot, gets .txt
            // appended; nalog.csv has a dot but no .txt and is kept as typed. indexOf scans the
            // whole path, so a dot in a folder name also counts as a dot.
            int tackaTxt = imeFajla.indexOf(".txt");
            int tacka = imeFajla.indexOf(".");
            if (tackaTxt > 0)
                imeFajla = imeFajla.substring(0, tackaTxt).concat(".txt");
            else if (tacka == -1)
                imeFajla = imeFajla.concat(".txt");
            // Only built when the user approved a selection.
            file = new File(imeFajla);
        }
        // Runs even when no file was chosen; the null check at the top of each writer then ends
        // the export.
        switch (vrsta) {
            case JOptionPane.YES_OPTION:
                snimiFxClient(file);
                break;
            case JOptionPane.NO_OPTION:
                snimiHalcom(file);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the FX-CLIENT layout: one header line built from the subject's first account plus the
     * order count and total, then one line per nalog_doprinosi row, with each field cut or
     * space-padded to a fixed width. Contact data come from FxClientDialog. Each header and order
     * line is 180 characters before its \n, and IO or SQL errors are reported through
     * Exceptions.printStackTrace.
     */
    private void snimiFxClient(File file) {
        if (file == null) return;
        FxClientDialog racdlg = new FxClientDialog(null,true);
        // Stores the bounds in the public field before using them for placement.
        bounds = getGraphicsConfiguration().getBounds();
        // On a 1920x1080 screen the dialog's top-left corner lands at 1920 / 2 - 200 = 760 and
        // 1080 / 2 - 75 = 465.
        racdlg.setLocation((int)bounds.getWidth() / 2 - 200, (int)bounds.getHeight() / 2 - 75);
        racdlg.setVisible(true);
        // A confirmation of 0 ends here; no file has been created yet, because FileWriter opens it
        // only further down.
        if (racdlg.getPotvrda() == 0 ) return;

        // podataci koji se nalaze u FxClientDialog za slanje FX klient-u
        String kontaktOsoba = racdlg.getKontaktOsoba();
        String telefon1 = racdlg.getTelefon1();
        String telefon2 = racdlg.getTelefon2();
        String fax = racdlg.getFax();
        String mail = racdlg.getMail();

        // definišem prazan string karaktere
        char [] fill = new char[80];
        // Eighty spaces cover every field width in this method, the widest being 35.
        char [] fill200 = new char[200];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        Arrays.fill(fill200, ' ');
        String prazno200 = new String(fill200);

        // dd/MM/yyyy with its slashes removed gives the eight-character ddMMyyyy date written near
        // the end of each order line.
        SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy");

        // proveravam da li variable iz FxDialog nisu prazne
        if (kontaktOsoba == null) kontaktOsoba = prazno.substring(0,27);
        // A missing contact value becomes blanks of its field width: 27 for the person, 11 for
        // each phone and the fax, and 22 for mail.
        if (telefon1 == null) telefon1 = prazno.substring(0,11);
        if (telefon2 == null) telefon2 = prazno.substring(0,11);
        if (fax == null) fax = prazno.substring(0,11);
        if (mail == null) mail = prazno.substring(0,22);


        // Supplies the subject id, date, flags, short name and place for both queries and for the
        // header.
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

        try {
            // Opens the file, creating or emptying it, before either query runs.
            FileWriter out = new FileWriter(file);
            // zapisujem zaglavlje u txt zapis
            String query_glavni = "SELECT subjekti_tekuci.tekuciracun, "
                    + "(SELECT count(*) FROM nalog_doprinosi(" +  vo.getSubjektiId()
                    + "," + "'," + vo.getDatumObracuna() + "'," + vo.getKontrolniBroj() + "," + vo.getZaokruzenje()
                    + "," + vo.getIndOpj() + ")), "
                    + "(SELECT sum(iznos) FROM nalog_doprinosi(" +  vo.getSubjektiId() +  ","
                    + "'," + vo.getDatumObracuna() + "'," + vo.getKontrolniBroj() + "," + vo.getZaokruzenje()
                    + "," + vo.getIndOpj() + ")) "
                    + "FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = "
                    + vo.getSubjektiId() + " ORDER BY subjekti_tekuci.vaznost LIMIT 1";

            // Column 1 is the subject's account with the lowest vaznost (LIMIT 1), column 2 the
            // row count and column 3 the sum of iznos over the same nalog_doprinosi call, so the
            // loop below writes at most one header line, and none if the subject has no account
            // row.
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmt.executeQuery(query_glavni);

            while(rset.next()){
                String red = "";

                // 18 karaktera tekuci racun isplatioca
                String trIsplatioca = rset.getString(1);
                // Spaces and dashes are removed before padding: 123-4567-89 becomes 123456789,
                // nine characters, which gets nine trailing spaces to reach 18; longer values keep
                // their first 18 characters.
                trIsplatioca = trIsplatioca.replace(" ","");
                trIsplatioca = trIsplatioca.replace("-","");
                if (trIsplatioca.length() < 18) {
                    int duzinaPrazno = 18 - trIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trIsplatioca = trIsplatioca + stringSredina;
                } else trIsplatioca = trIsplatioca.substring(0, 18);
                red = red + trIsplatioca;

                // 35 karaktera naziv isplatioca
                String nazivIsplatioca = vo.getKratakNaziv();
                // Short name of the selected subject, padded or cut to 35.
                if (nazivIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - nazivIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    nazivIsplatioca = nazivIsplatioca + stringSredina;
                } else nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                red = red + nazivIsplatioca;

                // 20 karaktera mesto prebivališta ili sedišta isplatioca
                String mestoIsplatioca = vo.getMesto();
                // A null place is treated as empty and so becomes 20 spaces.
                if (mestoIsplatioca == null) mestoIsplatioca = "";
                if (mestoIsplatioca.length() < 20) {
                    int duzinaPrazno = 20 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else mestoIsplatioca = mestoIsplatioca.substring(0, 20);
                red = red + mestoIsplatioca;

                // 15 karaktera iznos za upalatu
                String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
                // Locale.ROOT forces the '.' separator that this replace removes. For 1234.5,
                // %15.2f gives 1234.50 right-aligned in 15; removing the dot leaves 14 characters,
                // one more space is prefixed, and spaces turn into zeros: 000000000123450. When
                // the text is still longer than 15 after removing the dot, its leftmost 15
                // characters are kept.
                iznosZaUplatu = iznosZaUplatu.replace(".","");
                if (iznosZaUplatu.length() < 15) {
                    int duzinaPrazno = 15 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else iznosZaUplatu = iznosZaUplatu.substring(0, 15);
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;

                // 5 karaktera broj naloga
                String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
                brojNaloga = brojNaloga.replace(".","");
                if (brojNaloga.length() < 5) {
                    int duzinaPrazno = 5 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    brojNaloga = stringSredina + brojNaloga;
                } else brojNaloga = brojNaloga.substring(0, 5);
                brojNaloga = brojNaloga.replace(" ", "0");
                // The currency code follows the count with no separator.
                red = red + brojNaloga + "RSD";

                // 27 karaktera je kontaktna osoba u okviru QText
                if (kontaktOsoba.length() < 27) {
                    int duzinaPrazno = 27 - kontaktOsoba.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    kontaktOsoba = kontaktOsoba + stringSredina;
                } else kontaktOsoba = kontaktOsoba.substring(0, 27);
                // The contact strings are reassigned to their padded form; the header loop runs at
                // most once, so they are padded at most once.
                red = red + kontaktOsoba;

                // 11 karaktera je kontakt podatakel u okviru QText (telefon prvi)
                if (telefon1.length() < 11) {
                    int duzinaPrazno = 11 - telefon1.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    telefon1 = telefon1 + stringSredina;
                } else telefon1 = telefon1.substring(0, 11);
                red = red + telefon1;

                // 11 karaktera je kontakt podatakel u okviru QText (telefon drugi)
                if (telefon2.length() < 11) {
                    int duzinaPrazno = 11 - telefon2.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    telefon2 = telefon2 + stringSredina;
                } else telefon2 = telefon2.substring(0, 11);
                red = red + telefon2;

                // 11 karaktera je kontakt podatakel u okviru QText (faks)
                if (fax.length() < 11) {
                    int duzinaPrazno = 11 - fax.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    fax = fax + stringSredina;
                } else fax = fax.substring(0, 11);
                red = red + fax;

                // 22 karaktera je kontakt podatakel u okviru QText (mail)
                if (mail.length() < 22) {
                    int duzinaPrazno = 22 - mail.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mail = mail + stringSredina;
                } else mail = mail.substring(0, 22);
                red = red + mail;

                // The header ends with the literal 09; the fields add up to
                // 18+35+20+15+5+3+27+11+11+11+22+2 = 180 characters.
                red = red + "09";

                // \n is written explicitly, so the line ending does not depend on the platform.
                out.write(red + "\n");
            }

           // Columns read by position below: 1 naziv, 2 mesto, 5 sifplaca, 6 svrha, 7 tekuci, 12
           // iznos, 14 pozivbroj1, 15 pozivbroj2, 16 kontbro_subjekt and 17 kontbroj.
           String query = "SELECT naziv,mesto,pib,nazivdop,sifplaca,svrha,tekuci,oznaka,nazivdop,osnovica,stopa,iznos,tekucisub,pozivbroj1,pozivbroj2,kontbro_subjekt,kontbroj " +
                "FROM nalog_doprinosi(" +  vo.getSubjektiId() + "," + "'," + vo.getDatumObracuna() + "'," + vo.getKontrolniBroj() + "," + vo.getZaokruzenje() + "," + vo.getIndOpj() + ")";

           stmt = Konekcija.uzmiKonekciju().createStatement();
           rset = stmt.executeQuery(query);

           while(rset.next()) {
               String red = "";

               // The recipient account gets the same strip-and-pad treatment as the payer account,
               // to 18 characters.
               String trPrimaoca = rset.getString(7);
               trPrimaoca = trPrimaoca.replace(" ", "");
               trPrimaoca = trPrimaoca.replace("-", "");
               if (trPrimaoca.length() < 18) {
                    int duzinaPrazno = 18 - trPrimaoca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trPrimaoca = trPrimaoca + stringSredina;
               } else trPrimaoca = trPrimaoca.substring(0, 18);
               red = red + trPrimaoca;

               // Name from column 1, padded or cut to 35.
               String nazivIsplatioca = rset.getString(1);
               if (nazivIsplatioca.length() < 35) {
                   int duzinaPrazno = 35 - nazivIsplatioca.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   nazivIsplatioca = nazivIsplatioca + stringSredina;
               } else nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                red = red + nazivIsplatioca;

                String mestoIsplatioca = rset.getString(2);
                if (mestoIsplatioca.length() < 20) {
                    int duzinaPrazno = 20 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else mestoIsplatioca = mestoIsplatioca.substring(0, 20);
                // Place is 20 characters followed by one separating space.
                red = red + mestoIsplatioca + " ";

                // A null model becomes one space and is then padded to two, giving two blanks.
                String sModelSubjekt = rset.getString(16); // AisDB
                if (sModelSubjekt == null) {
                    sModelSubjekt = prazno.substring(0, 1);
                }
                // Reference number from pozivbroj1, padded or cut to 20, or 20 blanks when null.
                String sPozivSubjekt = rset.getString(14);
                if (sModelSubjekt.length() < 2) {
                    int duzinaPrazno = 2 - sModelSubjekt.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sModelSubjekt = sModelSubjekt + stringSredina;
                } else sModelSubjekt = sModelSubjekt.substring(0, 2);
                red = red + sModelSubjekt;
                if(sPozivSubjekt == null) { // AisDB
                    sPozivSubjekt = prazno.substring(0, 20);
                }
                if (sPozivSubjekt.length() < 20) {
                    int duzinaPrazno = 20 - sPozivSubjekt.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivSubjekt = sPozivSubjekt + stringSredina;
                } else sPozivSubjekt = sPozivSubjekt.substring(0, 20);
                red = red + sPozivSubjekt;

                // Payment code, three characters, blanks when null.
                String sSifraPlacanja = rset.getString(5); // AisDB
                if (sSifraPlacanja == null) {
                    sSifraPlacanja = prazno.substring(0, 3);
                }
                if (sSifraPlacanja.length() < 3) {
                    int duzinaPrazno = 3 - sSifraPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSifraPlacanja = sSifraPlacanja + stringSredina;
                } else sSifraPlacanja = sSifraPlacanja.substring(0, 3);
                red = red + sSifraPlacanja;

                // Purpose text, 35 characters, blanks when null.
                String sSvrhaPlacanja = rset.getString(6); // AisDB
                if (sSvrhaPlacanja == null) {
                    sSvrhaPlacanja = prazno.substring(0, 35);
                }
                if (sSvrhaPlacanja.length() < 35) {
                    int duzinaPrazno = 35 - sSvrhaPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
                } else sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 35);
                red = red + sSvrhaPlacanja;

                // Same conversion as the header amount but 13 wide: 1234.5 becomes 1234.50 in 13
                // characters, 12 after removing the dot, then one prefixed space and zero filling
                // give 0000000123450.
                String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(12));
                iznosZaUplatu = iznosZaUplatu.replace(".","");
                if (iznosZaUplatu.length() < 13) {
                    int duzinaPrazno = 13 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else iznosZaUplatu = iznosZaUplatu.substring(0, 13);
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;

                // Partner model from kontbroj, two characters.
                String sModelPartner = rset.getString(17); // AisDB
                if (sModelPartner == null) {
                    sModelPartner = prazno.substring(0, 2);
                }
                if (sModelPartner.length() < 2) {
                    int duzinaPrazno = 2 - sModelPartner.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sModelPartner = sModelPartner + stringSredina;
                } else sModelPartner = sModelPartner.substring(0, 2);
                red = red + sModelPartner;

                // Partner reference from pozivbroj2, 20 characters.
                String sPozivPartner = rset.getString(15); // AisDB
                if (sPozivPartner == null) {
                    sPozivPartner = prazno.substring(0, 20);
                }
                if (sPozivPartner.length() < 20) {
                    int duzinaPrazno = 20 - sPozivPartner.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivPartner = sPozivPartner + stringSredina;
                } else sPozivPartner = sPozivPartner.substring(0, 20);
                red = red + sPozivPartner;

                String sDatumPlacanja;
                // Eight blanks when no payment date is set, otherwise ddMMyyyy.
                if (vo.getDatumIsplate() == null) {
                    sDatumPlacanja = prazno.substring(0, 8);
                } else sDatumPlacanja = SDF.format(vo.getDatumIsplate());
                sDatumPlacanja = sDatumPlacanja.replace("/","");
                // The fields before the date total 169 characters; the date brings this to 177,
                // and the literal " 01" makes 180.
                red = red + sDatumPlacanja + " 01";
                out.write(red + "\n");
            }
            // The file is closed only after both loops; the message then shows the written path.
            out.close();
            OptionPane.showMessageDialog(NaloziDoprinosiFrame.this,"Završen prenos u TXT:\n" + file.getPath(),"Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE); 
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Writes the HALCOM layout: for the subject's first account a pair of header records, then one
     * body record per nalog_doprinosi row, with ddMMyy dates and several widths and literals that
     * differ from the FX-CLIENT writer. No contact dialog is shown. IO and SQL errors are reported
     * through Exceptions.printStackTrace.
     */
    private void snimiHalcom(File file) {
       if (file == null) return;

       // push runs again here, copying the current controls into the value object before it is
       // read.
       odluka.push();
       // definišem prazan string karaktere
      char [] fill = new char[80];
      // The 200-space string supplies the runs of 98 and 96 blanks in the header records; the
      // 80-space one covers every other width, the widest being 36.
      char [] fill200 = new char[200];
      Arrays.fill(fill, ' ');
      String prazno = new String(fill);
      Arrays.fill(fill200, ' ');
      String prazno200 = new String(fill200);

      // dd/MM/yy with its slashes removed gives a six-character ddMMyy date.
      SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yy");

      OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

      try {
          // Opens the file, creating or emptying it, before the header query runs.
          FileWriter out = new FileWriter(file);

          // prvi slog - zaglavlje
          String red = "";
          String query_glavni = "SELECT subjekti_tekuci.tekuciracun, " +
                  "(SELECT count(*) FROM nalog_doprinosi(" +  vo.getSubjektiId() + "," + "'," + vo.getDatumObracuna()
                  + "'," + vo.getKontrolniBroj() + "," + vo.getZaokruzenje() + "," + vo.getIndOpj() + ")), " +
                  "(SELECT sum(iznos) FROM nalog_doprinosi(" +  vo.getSubjektiId() + "," + "'," + vo.getDatumObracuna()
                  + "'," + vo.getKontrolniBroj() + "," + vo.getZaokruzenje() + "," + vo.getIndOpj() + ")) " +
                  "FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = " + vo.getSubjektiId() +
                  " ORDER BY subjekti_tekuci.vaznost LIMIT 1";

          // Same header query as in snimiFxClient (account, order count, total), returning at most
          // one row, so at most one pair of header records is written.
          Statement stmt = Konekcija.uzmiKonekciju().createStatement();
          ResultSet rset = stmt.executeQuery(query_glavni);

          while(rset.next()){
              red = "";

              // 18 karaktera tekuci racun isplatioca
              String trIsplatioca = rset.getString(1);
              // The account is stripped of spaces and dashes and then padded or cut to 18, as in
              // the FX-CLIENT file.
              trIsplatioca = trIsplatioca.replace(" ","");
              trIsplatioca = trIsplatioca.replace("-","");
              if (trIsplatioca.length() < 18) {
                  int duzinaPrazno = 18 - trIsplatioca.length();
                  String stringSredina = prazno.substring(0, duzinaPrazno);
                  trIsplatioca = trIsplatioca + stringSredina;
              } else trIsplatioca = trIsplatioca.substring(0, 18);
              red = red + trIsplatioca;

              // 35 karaktera naziv isplatioca
              String nazivIsplatioca = vo.getKratakNaziv();
              // Short name of the selected subject, 35 characters.
              if (nazivIsplatioca.length() < 35) {
                  int duzinaPrazno = 35 - nazivIsplatioca.length();
                  String stringSredina = prazno.substring(0, duzinaPrazno);
                  nazivIsplatioca = nazivIsplatioca + stringSredina;
              }  else nazivIsplatioca = nazivIsplatioca.substring(0, 35);
              red = red + nazivIsplatioca;

              // 10 karaktera mesto prebivališta ili sedišta isplatioca
              String mestoIsplatioca = vo.getMesto();
              if (mestoIsplatioca == null) mestoIsplatioca = "";
              // Place is 10 characters here, not 20 as in the FX-CLIENT file.
              if (mestoIsplatioca.length() < 10) {
                  int duzinaPrazno = 10 - mestoIsplatioca.length();
                  String stringSredina = prazno.substring(0, duzinaPrazno);
                  mestoIsplatioca = mestoIsplatioca + stringSredina;
              } else mestoIsplatioca = mestoIsplatioca.substring(0, 10);
              red = red + mestoIsplatioca;

              // 6 karaktera datum plaćanja
              String sDatumPlacanja;
              if (vo.getDatumIsplate() == null) {
                  // A missing date becomes six blanks, the width of ddMMyy.
                  sDatumPlacanja = prazno.substring(0, 6);
              } else sDatumPlacanja = SDF.format(vo.getDatumIsplate());
              sDatumPlacanja = sDatumPlacanja.replace("/", "");
              // After the date come 98 blanks, MULTI E-BANK and 0, so the first record is
              // 18+35+10+6+98+12+1 = 180 characters.
              red = red + sDatumPlacanja + prazno200.substring(0, 98);

              // 12 karaktera MULTI E-BANK
              red = red + "MULTI E-BANK";

              // 1 karakter
              red = red + "0";

              // First header record written.
              out.write(red + "\n");

              // drugi slog
              red = "";

              // 18 karaktera tekuci račun isplatioca
              red = red + trIsplatioca;

              // 35 karaktera naziv isplatioca
              red = red + nazivIsplatioca;

              // 10 karaktera mesto prebivališta ili sedišta isplatioca
              red = red + mestoIsplatioca;

              // 15 karaktera iznos za upalatu
              String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
              // The second record reuses the padded account, name and place, then adds the 15-wide
              // total converted as in the FX-CLIENT header (1234.5 gives 000000000123450), the
              // five-digit count, 96 blanks and 9: 18+35+10+15+5+96+1 = 180 characters.
              iznosZaUplatu = iznosZaUplatu.replace(".","");
              if (iznosZaUplatu.length() < 15) {
                  int duzinaPrazno = 15 - iznosZaUplatu.length();
                  String stringSredina = prazno.substring(0, duzinaPrazno);
                  iznosZaUplatu = stringSredina + iznosZaUplatu;
              } else iznosZaUplatu = iznosZaUplatu.substring(0, 15);
              iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
              red = red + iznosZaUplatu;

              // 5 karaktera broj naloga
              String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
              // %5.0f right-aligns the count in five characters; leading spaces become zeros, so
              // 12 is written as 00012.
              brojNaloga = brojNaloga.replace(".","");
              if (brojNaloga.length() < 5) {
                  int duzinaPrazno = 5 - iznosZaUplatu.length();
                  String stringSredina = prazno.substring(0, duzinaPrazno);
                  brojNaloga = stringSredina + brojNaloga;
              } else brojNaloga = brojNaloga.substring(0, 5);
              brojNaloga = brojNaloga.replace(" ", "0");
              red = red + brojNaloga;

              // 96 blank
              red = red + prazno200.substring(0, 96);

              // 1 karakter
              red = red + "9";

              // Second header record written, still inside the loop that runs at most once.
              out.write(red + "\n");
          }

          // treći slog - telo fajla
          String query = "SELECT naziv,mesto,pib,nazivdop,sifplaca,svrha,tekuci,oznaka,nazivdop,osnovica,stopa,iznos,tekucisub,pozivbroj1,pozivbroj2,kontbro_subjekt,kontbroj " +
                "FROM nalog_doprinosi(" +  vo.getSubjektiId() + "," + "'," + vo.getDatumObracuna() + "'," +
                vo.getKontrolniBroj() + "," + vo.getZaokruzenje() + "," + vo.getIndOpj() + ")";

           // Same body query and column positions as in snimiFxClient.
           stmt = Konekcija.uzmiKonekciju().createStatement();
           rset = stmt.executeQuery(query);

           while(rset.next()){
               red = "";

               // Recipient account, stripped of spaces and dashes and padded or cut to 18.
               String trPrimaoca = rset.getString(7);
               trPrimaoca = trPrimaoca.replace(" ","");
               trPrimaoca = trPrimaoca.replace("-","");
               if (trPrimaoca.length() < 18) {
                   int duzinaPrazno = 18 - trPrimaoca.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   trPrimaoca = trPrimaoca + stringSredina;
               } else trPrimaoca = trPrimaoca.substring(0, 18);
               red = red + trPrimaoca;

               // The name field here comes from column 4, nazivdop, whereas the FX-CLIENT writer
               // uses column 1, naziv.
               String nazivIsplatioca = rset.getString(4);
               if (nazivIsplatioca.length() < 35) {
                   int duzinaPrazno = 35 - nazivIsplatioca.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   nazivIsplatioca = nazivIsplatioca + stringSredina;
               } else nazivIsplatioca = nazivIsplatioca.substring(0, 35);
               red = red + nazivIsplatioca;

               // Place from column 2, ten characters.
               String mestoIsplatioca = rset.getString(2);
               if (mestoIsplatioca.length() < 10) {
                   int duzinaPrazno = 10 - mestoIsplatioca.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   mestoIsplatioca = mestoIsplatioca + stringSredina;
               } else mestoIsplatioca = mestoIsplatioca.substring(0, 10);
               red = red + mestoIsplatioca;

               // 1 karkter
               red = red + "0";

               // Model from kontbro_subjekt: a null value becomes one space and is padded to two.
               String sModelSubjekt = rset.getString(16); // AisDB
               if (sModelSubjekt == null) {
                   sModelSubjekt = prazno.substring(0, 1);
               }
               String sPozivSubjekt = rset.getString(14); // AisDB
               if (sModelSubjekt.length() < 2) {
                   int duzinaPrazno = 2 - sModelSubjekt.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   sModelSubjekt = sModelSubjekt + stringSredina;
               } else sModelSubjekt = sModelSubjekt.substring(0, 2);
               red = red + sModelSubjekt;
               // Reference from pozivbroj1 is 23 characters wide here, against 20 in the FX-CLIENT
               // file.
               if(sPozivSubjekt == null) { // AisDB
                   sPozivSubjekt = prazno.substring(0, 23);
               }
               if (sPozivSubjekt.length() < 23) {
                   int duzinaPrazno = 23 - sPozivSubjekt.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   sPozivSubjekt = sPozivSubjekt + stringSredina;
               } else sPozivSubjekt = sPozivSubjekt.substring(0, 23);
               red = red + sPozivSubjekt;

               // Purpose is 36 characters here, against 35 in the FX-CLIENT file.
               String sSvrhaPlacanja = rset.getString(6); // AisDb
               if (sSvrhaPlacanja == null) {
                   sSvrhaPlacanja = prazno.substring(0,36);
               }
               if (sSvrhaPlacanja.length() < 36) {
                   int duzinaPrazno = 36 - sSvrhaPlacanja.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
               } else sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 36);
               red = red + sSvrhaPlacanja;

               // Fixed filler between the purpose and the payment code: five zeros, then one
               // blank.
               red = red + "00000"; // 5 zero

               red = red + " "; // 1 blank

               // Payment code, three characters, followed by two blanks.
               String sSifraPlacanja = rset.getString(5); // AisDb
               if (sSifraPlacanja == null) {
                   sSifraPlacanja = prazno.substring(0, 3);
               }
               if (sSifraPlacanja.length() < 3) {
                   int duzinaPrazno = 3 - sSifraPlacanja.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   sSifraPlacanja = sSifraPlacanja + stringSredina;
               } else sSifraPlacanja = sSifraPlacanja.substring(0, 3);
               red = red + sSifraPlacanja;

               red = red + "  "; // 2 blank

               // Amount converted as in the FX-CLIENT body, 13 characters with zero filling.
               String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(12));
               iznosZaUplatu = iznosZaUplatu.replace(".","");
               if (iznosZaUplatu.length() < 13) {
                   int duzinaPrazno = 13 - iznosZaUplatu.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   iznosZaUplatu = stringSredina + iznosZaUplatu;
               } else iznosZaUplatu = iznosZaUplatu.substring(0, 13);
               iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
               red = red + iznosZaUplatu;

               // The partner reference is assembled from the literal 97, kontbroj (2), oznaka (2)
               // and pib (19), 25 characters in all; null values become blanks of those widths.
               String sModelPartner = "97"; // 2 karaktera, model 97
               String skontrolPartner = rset.getString(17); // AisDb
               if (skontrolPartner == null) {
                   skontrolPartner = prazno.substring(0, 2);
               }
               if (skontrolPartner.length() < 2) {
                   int duzinaPrazno = 2 - skontrolPartner.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   skontrolPartner = skontrolPartner + stringSredina;
               } else skontrolPartner = skontrolPartner.substring(0, 2);
               
               String soznakaPartner = rset.getString(8); // AisDb
               if (soznakaPartner == null) {
                   soznakaPartner = prazno.substring(0, 2);
               }
               if (soznakaPartner.length() < 2) {
                   int duzinaPrazno = 2 - soznakaPartner.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   soznakaPartner = soznakaPartner + stringSredina;
               } else soznakaPartner = soznakaPartner.substring(0, 2);
               
               String spibPartner = rset.getString(3); // AisDb
               if(spibPartner == null) {
                   spibPartner = prazno.substring(0, 19);
               }
               if (spibPartner.length() < 19) {
                   int duzinaPrazno = 19 - spibPartner.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                   spibPartner = spibPartner + stringSredina;
               } else spibPartner = spibPartner.substring(0, 19);

               red = red + sModelPartner + skontrolPartner + soznakaPartner + spibPartner ;                                                                           
                                                                
               // Date as ddMMyy, or six blanks when none is set.
               String sDatumPlacanja;
               if (vo.getDatumIsplate() == null) {
                    sDatumPlacanja = prazno.substring(0, 6);
               } else sDatumPlacanja = SDF.format(vo.getDatumIsplate());
               sDatumPlacanja = sDatumPlacanja.replace("/", "");
               red = red + sDatumPlacanja;

               // The record ends with 0 and 1, so it totals 18+35+10+1+2+23+36+5+1+3+2+13+25+6+1+1
               // = 182 characters.
               red = red + "0"; // 1 karakter

               red = red + "1";

               out.write(red + "\n");
           }
          
           // Closed after the body loop; the message shows the written path.
           out.close();
           OptionPane.showMessageDialog(NaloziDoprinosiFrame.this, "Završen prenos u TXT:\n" + file.getPath(), "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE); 

        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.ComboBoxVOControl datumObracuna;
    /**
     * Payment date control, bound to datumIsplate.
     */
    private org.openswing.swing.client.DateControl datumisplate;
    /**
     * Button that starts the e-banking export.
     */
    private javax.swing.JButton ebanking;
    private org.openswing.swing.client.ComboBoxVOControl indopj;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    /**
     * Holds the one Nalozi tab that napuniTabelu rebuilds.
     */
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.ComboBoxControl kontrolnibroj;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.LabelControl labelControl6;
    private org.openswing.swing.client.TextControl mesto;
    /**
     * Form over OzSubjektiOdVO, the single source of input for every action.
     */
    private org.openswing.swing.form.client.Form odluka;
    private org.openswing.swing.client.ComboBoxVOControl subjekti;
    /**
     * Label that shows the elapsed time while a report is filled.
     */
    private org.openswing.swing.client.LabelControl vreme;
    private org.openswing.swing.client.ComboBoxControl zaokruzenje;
    // End of variables declaration//GEN-END:variables
}
