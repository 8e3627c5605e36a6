/*
 * Lets the user pick a subject, a payroll calculation date, a rounding mode, a place and a pay
 * date, then shows, prints or exports the deduction payment orders that the database function
 * nalog_obustave returns for those choices. The OpenSwing form odluka holds an OzSubjektiOdVO that
 * the lookup combos and input controls fill, and every action reads that one value object. The
 * find button fills a grid tab from a concatenated query. The two print buttons compile and fill
 * JasperReports templates on background threads while a Swing timer shows elapsed time. The
 * e-banking button runs pripremiEbanking, izaberiFajl and one of two fixed-width text writers on a
 * background thread, each writing header data from the subject's account followed by one line per
 * order.
 */
package org.alrorex.oz.izvestaji.nalozi;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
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

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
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
import org.alrorex.api.FxClientDialog;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SnimiFajlTxt;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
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
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Panel that owns the form, its controls and all order actions; the constructor only calls jBint,
 * which must run initComponents before any control is configured.
 */
public class NaloziObustaveFrame extends javax.swing.JPanel {

    /**
     * Lookup source for the subject combo; jBint gives it the logged-in user before attaching it.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    /**
     * Lookup source for the calculation-date combo, also handed out through getComboLocatorDat.
     */
    DatumObracunComboDataLocator comboLocatorDat = null;
    /**
     * Connection taken once, when the panel is constructed, and reused by the grid and both Jasper
     * fills; the e-banking writers ask Konekcija for a connection again for each query.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Created with this panel before initComponents runs; odluka only receives it later in jBint,
     * once the form exists.
     */
    NaloziObustaveZaglavljeDetaljController zaglavljeController = null;
    /**
     * Screen bounds captured by snimiFxClient to centre the FX-CLIENT dialog; null until that path
     * has run.
     */
    public Rectangle bounds;

    
    /** Creates new form NaloziObustaveFrame */
    public NaloziObustaveFrame() {
        jBint();       
    }

    /**
     * Builds the controls, wires both lookup combos to the form's value object, registers the
     * ZAOKRUZENJE domain and the language resources in ClientSettings, and defers the switch to
     * insert mode. The order matters: the controls exist only after initComponents, and the
     * rounding combo is pointed at its domain id only after ClientSettings has been built with
     * that domain.
     */
    private void jBint(){
       Hashtable domains = new Hashtable();
       Hashtable xmlFiles = new Hashtable();
       Properties configFiles = new Properties();

       ButtonsAuthorizations auth = new ButtonsAuthorizations();
       auth.addButtonAuthorization("F1",true,true,true);

       zaglavljeController = new NaloziObustaveZaglavljeDetaljController(this);

        // Instantiates and lays out every control; each setter below works on the objects created
        // here.
        initComponents();

        // combo box odabir IMENA
        comboLocatorSubj = new SubjektReferentComboDataLocator();
        // Passes the logged-in user from Konekcija to the locator before the combo starts using it
        // for lookups.
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekti.setComboDataLocator(comboLocatorSubj);
        // Each lookup row is a SubjektiLookupVO; all columns start hidden and only the ones
        // switched on below are shown.
        subjekti.setComboValueObjectClassName(
                "org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekti.setAllColumnVisible(false);
        // Each combo-to-parent link copies an attribute of the chosen lookup row into the
        // same-named attribute of the form's OzSubjektiOdVO. This is how subjektiId, kratakNaziv
        // and mesto reach the value object that the grid, the reports and the e-banking writers
        // read.
        subjekti.addCombo2ParentLink("subjektiId", "subjektiId");

        // combo box odabir sifre
        subjekti.setVisibleColumn("subjektiSifra", true);
        // Visible columns and their widths in pixels: subjektiSifra 30, kratakNaziv 200, mesto 80,
        // pib 80.
        subjekti.setPreferredWidthColumn("subjektiSifra", 30);
        subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");

        // combo box odabir naziva
        subjekti.setVisibleColumn("kratakNaziv", true);
        subjekti.setPreferredWidthColumn("kratakNaziv", 200);
        subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");

        // Because mesto is linked, picking a subject replaces whatever was typed in the place
        // field with that subject's place.
        subjekti.setVisibleColumn("mesto", true);
        subjekti.setPreferredWidthColumn("mesto", 80);
        subjekti.addCombo2ParentLink("mesto", "mesto");

        subjekti.setVisibleColumn("pib", true);
        subjekti.setPreferredWidthColumn("pib", 80);
        subjekti.addCombo2ParentLink("pib", "pib");


        /**
         * datum combobox
         */
        comboLocatorDat = new DatumObracunComboDataLocator();
        // Date lookup. Its only visible column, datumObracuna, is copied into the form's
        // datumObracuna, which every query and report parameter uses.
        datumObracuna.setComboDataLocator(comboLocatorDat);
        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
        datumObracuna.setAllColumnVisible(false);
        datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
        // combo box visible
        datumObracuna.setVisibleColumn("datumObracuna", true);
        datumObracuna.setPreferredWidthColumn("datumObracuna", 80);
        
        //domen za zaokruzenje
       Domain zaokruzenjeDomain = new Domain("ZAOKRUZENJE");
       zaokruzenjeDomain.addDomainPair(new Integer(0),"0-pare");
       zaokruzenjeDomain.addDomainPair(new Integer(1),"1-desetice");
       zaokruzenjeDomain.addDomainPair(new Integer(2),"2-pedeset");
       zaokruzenjeDomain.addDomainPair(new Integer(3),"3-dinari");
       // Keyed by the domain id so that setDomainId("ZAOKRUZENJE") further down can find it.
       domains.put(zaokruzenjeDomain.getDomainId(),zaokruzenjeDomain);


        // fokusna kontrola
        odluka.setFormController(zaglavljeController);
        // Starts read-only; the deferred task at the end of jBint switches the form to INSERT so
        // its controls become editable.
        odluka.setMode(Consts.READONLY);

        //xml
       String noviXmlEn ="xml/Resources_en.xml";
       String noviXmlSr ="xml/Resources_sr.xml";
       xmlFiles.put("EN",noviXmlEn);
       xmlFiles.put("SR",noviXmlSr);
       // Replaces the global ClientSettings instance with one built from the two XML resource
       // files and the domain table. This affects OpenSwing controls beyond this panel.
       new ClientSettings(new org.openswing.swing.internationalization.java.XMLResourcesFactory(xmlFiles,false),domains);
       // SR selects Resources_sr.xml from the table above.
       ClientSettings.getInstance().setLanguage("SR");
       //domeni
       zaokruzenje.setDomainId("ZAOKRUZENJE");

        
        // Queued on the event thread, so it runs after construction returns. It enables input and
        // preselects the first subject when the lookup has rows; otherwise the combo stays empty.
        javax.swing.SwingUtilities.invokeLater(new Runnable(){
        public void run(){
            odluka.setMode(Consts.INSERT);

           if(subjekti.getRowCount()>0){
               subjekti.setSelectedIndex(0);
           }
        }
        });
    }



    /**
     * Accessor every action in this panel uses to read the current OzSubjektiOdVO.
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

    public ComboBoxVOControl getDatumObracuna() {
        return datumObracuna;
    }



    /**
     * Creates all controls and places them on odluka's grid. Row 0 holds the subject label and the
     * subject combo (three columns wide), the date combo, then the find, two print and e-banking
     * buttons and the elapsed-time label in columns 5 to 9. Row 1 holds the rounding and pay-date
     * captions. Row 2 holds the place label and field, the rounding combo and the pay-date field.
     * The panel stacks odluka above the tab pane.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        odluka = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekti = new org.openswing.swing.client.ComboBoxVOControl();
        datumObracuna = new org.openswing.swing.client.ComboBoxVOControl();
        jButton1 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        mesto = new org.openswing.swing.client.TextControl();
        datumisplate = new org.openswing.swing.client.DateControl();
        zaokruzenje = new org.openswing.swing.client.ComboBoxControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        vreme = new org.openswing.swing.client.LabelControl();
        ebanking = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();

        // Binds the form to OzSubjektiOdVO; each control's attribute name below has to match a
        // property of that class.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekti");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(labelControl1, gridBagConstraints);

        // subjektiId is the key used by the grid query, the report parameter subjekt and the
        // account lookup in both export writers.
        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        datumObracuna.setAttributeName("datumObracuna");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // ipadx adds 65 pixels to the date combo's minimum width.
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
        jButton1.setToolTipText("Prika\u017ei");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
        // The caption comes from the package's NetBeans bundle under this key.
        jButton4.setText(org.openide.util.NbBundle.getMessage(NaloziObustaveFrame.class, "NaloziObustaveFrame.jButton4.text"));
        jButton4.setToolTipText("<html>\u0160tampa svih<br>\nobustava po<br>\nkreditorima</html>");
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton4, gridBagConstraints);

        mesto.setAttributeName("mesto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(mesto, gridBagConstraints);

        // datumIsplate feeds the report parameter and the date fields of both export formats;
        // pripremiEbanking stops while it is null.
        datumisplate.setAttributeName("datumIsplate");
        datumisplate.setTextAlignment(0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumisplate, gridBagConstraints);

        zaokruzenje.setAttributeName("zaokruzenje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(zaokruzenje, gridBagConstraints);

        labelControl2.setLabel("Mesto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(labelControl2, gridBagConstraints);

        labelControl4.setLabel("Zaokru\u017eenje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("Datum isplate");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(labelControl5, gridBagConstraints);

        // Placeholder text until a print run starts its timer.
        vreme.setLabel("Vreme");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(vreme, gridBagConstraints);

        ebanking.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/Save16z.gif")));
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

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
        jButton5.setText(org.openide.util.NbBundle.getMessage(NaloziObustaveFrame.class, "NaloziObustaveFrame.jButton5.text"));
        jButton5.setToolTipText("<html>\u0160tampa svih<br>\nobustava pojedinacno<br>\npo radnicima</html>");
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton5, gridBagConstraints);

        // Zero gaps keep both parts flush. The tab pane grows in both directions from defaults of
        // 675 by 266, while odluka keeps its preferred size.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE)
                    .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

    /**
     * Needs both combos selected (index -1 means nothing selected); otherwise it shows an error
     * dialog and builds nothing. The grid is built synchronously on the event thread.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            napuniTabelu();
        } else {
            org.openswing.swing.client.OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
        }

    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Same selection check as the find button, but the report runs on a new thread. This keeps the
     * event thread free to repaint the elapsed-time label driven by the Swing timer in stampa.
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
        } else {
            org.openswing.swing.client.OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Unlike the other buttons, this one does not check the combos; the only guard is the pay-date
     * check in pripremiEbanking. Everything, including the dialogs and the file writing, runs on a
     * new thread wrapped in a NetBeans progress indicator and a status-bar message.
     */
    private void ebankingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ebankingActionPerformed
       
        Runnable run = new Runnable() {

            public void run() {
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The progress handle is shown while pripremiEbanking runs, and finish removes it
                // once that call returns.
                ProgressHandle p = ProgressHandleFactory.createHandle("E_Banking", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("e_Banking...");

                pripremiEbanking();



                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

       
    }//GEN-LAST:event_ebankingActionPerformed

    /**
     * Per-worker counterpart of jButton4: the same guard and background thread, but it runs
     * stampaPoRadnicima.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
           Runnable run = new Runnable() {
                public void run() {
                    stampaPoRadnicima();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            org.openswing.swing.client.OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (gre\u0161ka)", JOptionPane.ERROR_MESSAGE);
        }       
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Replaces the tab pane's content with one GridFrameTabela that runs its own query over conn.
     * The query is built by concatenation, with the date sent as a quoted literal preceded by a
     * comma. For subject 12, date D and rounding 1 it reads nalog_obustave(12,',D',1).
     * postaviParametreNaloga binds the same comma-prefixed text, so the grid and the export files
     * pass nalog_obustave the same arguments.
     */
    public void napuniTabelu(){      
        int ukupnoslogova = 0;
        // Clearing first means each search leaves exactly one tab.
        jTabbedPane1.removeAll();
        
        OzSubjektiOdVO vo = (OzSubjektiOdVO) getFormPanel().getVOModel().getValueObject();
        String query = "SELECT nazivkred,tekuci,iznos " +
                "FROM nalog_obustave(" + vo.getSubjektiId() +",',"+vo.getDatumObracuna()+"',"+vo.getZaokruzenje() +")";

        System.out.println(query);
        
        // These ClientSettings flags are static, so they stay set for every grid created
        // afterwards anywhere in the application.
        ClientSettings.ALLOW_OR_OPERATOR = false;
        ClientSettings.INCLUDE_IN_OPERATOR = false;
        ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;

        // Column widths in pixels for up to five columns: 250 for nazivkred, 200 for tekuci and
        // 120 for the rest. The query returns only three columns.
        Integer[] sirina = new Integer[5];
        for(int i=0;i<sirina.length;i++){
            sirina[i] = 120;
        }
        sirina[0] = 250;sirina[1] = 200;

        // Decimal places per column; only index 2, iznos, shows 2 decimals. The loop bound is
        // sirina.length, which equals this array's length of 5.
        Integer[] decimala = new Integer[5];
        for(int i=0;i<sirina.length;i++){
            decimala[i] = 0;
        }
        decimala[2] = 2;
        
        // ukupnoslogova is 0 here; GridFrameTabela receives it together with the query, widths and
        // decimals.
        GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina, decimala, ukupnoslogova);
        jTabbedPane1.addTab("Nalozi obustave",frameTabela);

    }  
    /**
     * Compiles NalogObustave.jrxml, fills it over conn with the form values, then asks whether to
     * preview, print directly or cancel. It runs off the event thread while a one-second Swing
     * timer writes the elapsed mm:ss into vreme. JRException is logged at SEVERE, and the
     * virtualizer is cleaned up in finally whatever happens in the inner block.
     */
    public void stampa() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits zero-pad minutes and seconds, so 5 becomes 05.
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            // javax.swing.Timer fires on the event thread. After 125000 ms, minutes = 125000 /
            // 60000 = 2 and seconds = (125000 % 60000) / 1000 = 5, shown as 02:05.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay puts 00:00 on the label at once instead of after the first
            // second.
            tim.setInitialDelay(0);
            tim.start();

            OzSubjektiOdVO vo = (OzSubjektiOdVO) getFormPanel().getVOModel().getValueObject();
            // The template is loaded as a stream and compiled on every run, so an edited jrxml
            // takes effect on the next print.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/NalogObustave.jrxml");

            JRGzipVirtualizer virtualizer = null;
            try {
            // Keeps at most two filled pages uncompressed and holds the rest gzip-compressed in
            // memory, which reduces memory use for long order lists; cleanup in finally releases
            // them.
            virtualizer = new JRGzipVirtualizer(2);

            // Parameter names have to match those declared in the template: subjekt,
            // datumobracuna, datumisplate, zaokruzenje and mesto, plus the virtualizer key.
            Map params = new HashMap();
            params.put("subjekt", vo.getSubjektiId());
            params.put("datumobracuna", vo.getDatumObracuna());
            params.put("datumisplate", vo.getDatumIsplate());
            params.put("zaokruzenje", vo.getZaokruzenje());
            params.put("mesto", vo.getMesto());
            params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

            // u slucaju da ima subreporta.
            String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
            // Directory strings from RetreiveFileStream.getSubReport are passed to the template
            // under SUBREPORT_DIR and, below, LOGO_DIR.
            params.put("SUBREPORT_DIR", subreport);

            //Subreport za logo
            String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Filling runs the template's own query over conn; the timer stops only after filling
            // returns.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            tim.stop();

            // YES opens a preview window through PogledStampaJasper. NO prints at once without a
            // print dialog (false). CANCEL or closing the dialog discards the filled report.
            int response = JOptionPane.showConfirmDialog(null, "\u0160tampate sa pogledom ?", "Odluka pri \u0161tampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION: {
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                    break;
                }
                case JOptionPane.NO_OPTION: {
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                }
            }
            }
            finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            Logger.getLogger(NaloziObustaveFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

     /**
      * Same flow as stampa, with NalogObustaveRadnici.jrxml as the template, so the timer,
      * virtualizer, parameter names and preview-or-print choice behave identically. A change to
      * one method usually needs to be repeated in the other.
      */
     public void stampaPoRadnicima() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            OzSubjektiOdVO vo = (OzSubjektiOdVO) getFormPanel().getVOModel().getValueObject();
            // The template path is the only difference from stampa.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/NalogObustaveRadnici.jrxml");

            JRGzipVirtualizer virtualizer = null;
            try {
            virtualizer = new JRGzipVirtualizer(2);

            Map params = new HashMap();
            params.put("subjekt", vo.getSubjektiId());
            params.put("datumobracuna", vo.getDatumObracuna());
            params.put("datumisplate", vo.getDatumIsplate());
            params.put("zaokruzenje", vo.getZaokruzenje());
            params.put("mesto", vo.getMesto());
            params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

            // u slucaju da ima subreporta.
            String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
            params.put("SUBREPORT_DIR", subreport);

            //Subreport za logo
            String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
            params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            tim.stop();

            int response = JOptionPane.showConfirmDialog(null, "\u0160tampate sa pogledom ?", "Odluka pri \u0161tampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION: {
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                    break;
                }
                case JOptionPane.NO_OPTION: {
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                }
            }
            }
            finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            Logger.getLogger(NaloziObustaveFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

     /**
      * Entry point of the export: checks the pay date, asks which bank format to write, then lets
      * izaberiFajl pick the file and dispatch to a writer. Returning early on a missing pay date
      * means no file dialog appears.
      */
     private void pripremiEbanking() {
      odluka.push();
     OzSubjektiOdVO vo = (OzSubjektiOdVO)getFormPanel().getVOModel().getValueObject();
     // Stops with a message when the pay date is empty, because both formats carry it in their
     // records.
     if(vo.getDatumIsplate()==null){
         OptionPane.showMessageDialog(this,"Nije uneli datum isplate !!!","Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);
         return;
     }
     // The option index doubles as the format code: 0 FX-CLIENT, 1 HALCOM, 2 Prekid.
     // showOptionDialog returns that index, or -1 when the dialog is closed.
     Object[] options = {"FX-CLIENT", " HALCOM","Prekid"};
     int response = JOptionPane.showOptionDialog(null,
				"Izaberi prenos\n",
                                "Prenos naloga u e_banking",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null,
				options,
				options[0]);

     // Only 0 and 1 continue; Prekid and -1 end the export without a file dialog.
     switch(response){
         case 0: izaberiFajl(response);
                 break;
         case 1: izaberiFajl(response);
                 break;
     }

    }

    /**
     * Shows a save dialog, turns the chosen name into a .txt file and passes it to the writer
     * selected by vrsta. When the dialog is cancelled, the writer still runs but receives null and
     * returns at once.
     */
    public void izaberiFajl(int vrsta){
    SnimiFajlTxt sftxt = new SnimiFajlTxt(null, true);
    sftxt.getIzbor().setApproveButtonText("Sa\u010duvaj");
    File file=null;
    int respfil = sftxt.getIzbor().showSaveDialog(null);
        if (respfil == JFileChooser.APPROVE_OPTION && sftxt.getIzbor().getSelectedFile()!=null) {
        String imeFajla = sftxt.getIzbor().getSelectedFile().getPath();
        // A .txt found after position 0 cuts everything after it, so C:\out\a.txt.bak becomes
        // C:\out\a.txt. A path with no dot anywhere gets .txt appended, so a becomes a.txt. Any
        // other dot leaves the path unchanged, so a.csv stays. The dot test scans the whole path,
        // so a dot in a folder name also counts.
        int tackaTxt = imeFajla.indexOf(".txt");
        int tacka = imeFajla.indexOf(".");
        if(tackaTxt>0){
            imeFajla=imeFajla.substring(0, tackaTxt).concat(".txt");
        }
        else if(tacka==-1)
            imeFajla=imeFajla.concat(".txt");
        file = new File(imeFajla);
       }
        switch(vrsta){
           case 0: snimiFxClient(file);
                   break;
           case 1: snimiHalcom(file);
                   break;              
       }      
    }

    /**
     * Writes the FX-CLIENT file. It starts with one 180-character header built from the subject's
     * first account, the count and total of its orders, and the contact data from FxClientDialog,
     * followed by one 180-character record per order from nalog_obustave. Text fields are
     * left-aligned and padded with spaces, numbers are right-aligned and padded with zeros, and
     * every field is cut when too long.
     */
    private void snimiFxClient(File file){   
    if(file==null){
        return;
    }
    // The dialog's fields are read right after setVisible returns, so this relies on the dialog
    // blocking until it is closed.
    FxClientDialog racdlg = new FxClientDialog(null, true);
    bounds = getGraphicsConfiguration().getBounds();
    // Places the dialog's top-left corner 200 pixels left of and 75 pixels above the screen
    // centre; on a 1920x1080 screen that is (760, 465).
    racdlg.setLocation( (int)bounds.getWidth() / 2 - 200, (int)bounds.getHeight() / 2 - 75);
    racdlg.setVisible(true);

    // A confirmation value of 0 abandons the export before the file is opened.
    if(racdlg.getPotvrda()==0)
         return;
    String kontaktOsoba = racdlg.getKontaktOsoba();
    String telefon1 = racdlg.getTelefon1();
    String telefon2 = racdlg.getTelefon2();
    String fax = racdlg.getFax();
    String mail = racdlg.getMail();

    // prazno is a run of 80 spaces that is cut to each padding length; no pad in this method is
    // longer than 35.
    char[] fill = new char[80];
    char[] fill200 = new char[200];

    Arrays.fill(fill, ' ');
    String prazno = new String(fill);
    Arrays.fill(fill200, ' ');
    String prazno200 = new String(fill200);  

    // With the slashes removed, the pay date becomes ddMMyyyy, 8 characters.
    SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy");
    // Missing contact data becomes blanks of the exact field width: 27 for the contact, 11 for
    // each phone and the fax, 22 for the e-mail.
    if(kontaktOsoba == null){
        kontaktOsoba = prazno.substring(0, 27);
    }
    if(telefon1 == null){
        telefon1 = prazno.substring(0, 11);
    }
    if(telefon2 == null){
        telefon2 = prazno.substring(0, 11);
    }
    if(fax == null){
        fax = prazno.substring(0, 11);
    }
    if(mail == null){
        mail = prazno.substring(0, 22);
    }

    OzSubjektiOdVO vo = (OzSubjektiOdVO)getFormPanel().getVOModel().getValueObject();
    try {
        FileWriter out = new FileWriter(file);
        // Header query: the subject's account with the lowest vaznost (LIMIT 1), plus the count
        // and sum of that subject's orders. It returns at most one row, so the loop writes at most
        // one header. A subject without an account gets no header, but its order records are still
        // written.
        String query_glavni = "SELECT subjekti_tekuci.tekuciracun, " +
                "(SELECT count(*) FROM nalog_obustave(?,?,?)), " +
                "(SELECT sum(iznos) FROM nalog_obustave(?,?,?)) " +
                "FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = ? " +
                "ORDER BY subjekti_tekuci.vaznost LIMIT 1" ;
        PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement(query_glavni);
        // Parameters 1 to 3 feed the count subquery, 4 to 6 the sum subquery and 7 the subject
        // filter. Both nalog_obustave calls receive the same arguments, so the count and the sum
        // describe the same orders.
        postaviParametreNaloga(stmt, 1, vo);
        postaviParametreNaloga(stmt, 4, vo);
        stmt.setObject(7, vo.getSubjektiId());
        ResultSet rset = stmt.executeQuery();
        while(rset.next()){
            String red = "";
            //Tekuci racun isplatioca
            String trIsplatioca =rset.getString(1);
            // Spaces and dashes are stripped, then the result is padded or cut to 18 characters.
            // The column must not be null, since replace is called on it directly.
            trIsplatioca = trIsplatioca.replace(" ", "");
            trIsplatioca = trIsplatioca.replace("-", "");
            if(trIsplatioca.length()<18){
                 int duzinaPrazno = 18 - trIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 trIsplatioca = trIsplatioca + stringSredina;
            }else
            trIsplatioca = trIsplatioca.substring(0, 18);
            red = red + trIsplatioca;
            //naziv isplatioca
            String nazivIsplatioca = vo.getKratakNaziv();
            if(nazivIsplatioca.length()<35){
                 int duzinaPrazno = 35 - nazivIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 nazivIsplatioca = nazivIsplatioca + stringSredina;
            }else
            nazivIsplatioca = nazivIsplatioca.substring(0, 35);
            red = red + nazivIsplatioca;
            //mesto isplatioca
            String mestoIsplatioca = vo.getMesto() == null ? "" : vo.getMesto();
            if(mestoIsplatioca.length()<20){
                 int duzinaPrazno = 20 - mestoIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 mestoIsplatioca = mestoIsplatioca + stringSredina;
            }else
            mestoIsplatioca = mestoIsplatioca.substring(0, 20);
            red = red + mestoIsplatioca;
            //ukupan iznos
            String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
            iznosZaUplatu = iznosZaUplatu.replace(".", "");
            if(iznosZaUplatu.length()<15){
                 int duzinaPrazno = 15 - iznosZaUplatu.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 iznosZaUplatu = stringSredina + iznosZaUplatu;
            }else
            iznosZaUplatu = iznosZaUplatu.substring(0, 15);
            iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
            red = red + iznosZaUplatu;
            //broj naloga
            String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
            brojNaloga = brojNaloga.replace(".", "");
            if(brojNaloga.length()<5){
                 int duzinaPrazno = 5 - iznosZaUplatu.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 brojNaloga = stringSredina + brojNaloga;
            }else
            brojNaloga = brojNaloga.substring(0, 5);
            brojNaloga=brojNaloga.replace(" ","0");
            // The currency code RSD follows the count directly.
            red = red + brojNaloga + "RSD";
            //kontakt osoba
            if(kontaktOsoba.length()<27){
                 int duzinaPrazno = 27 - kontaktOsoba.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 kontaktOsoba = kontaktOsoba + stringSredina;
            }else
                kontaktOsoba = kontaktOsoba.substring(0, 27);
            red = red + kontaktOsoba;
            //telefon 1
            if(telefon1.length()<11){
                 int duzinaPrazno = 11 - telefon1.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 telefon1 = telefon1 + stringSredina;
            }else
                telefon1 = telefon1.substring(0, 11);
            red = red + telefon1;
            //telefon 2
            if(telefon2.length()<11){
                 int duzinaPrazno = 11 - telefon2.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 telefon2 = telefon2 + stringSredina;
            }else
                telefon2 = telefon2.substring(0, 11);
            red = red + telefon2;
            //fax
            if(fax.length()<11){
                 int duzinaPrazno = 11 - fax.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 fax = fax + stringSredina;
            }else
                fax = fax.substring(0, 11);
            red = red + fax;
            //e_mail adresa
            if(mail.length()<22){
                 int duzinaPrazno = 22 - mail.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 mail = mail + stringSredina;
            }else
                mail = mail.substring(0, 22);
            // The header ends with 09, for a total of 18+35+20+15+5+3+27+11+11+11+22+2 = 180
            // characters.
            red = red + mail + "09";
            out.write(red+"\n");
        }
         // Detail query with one row per order. The code below refers to columns by position: 1
         // naziv, 2 mesto, 4 sifplaca, 5 svrha, 6 tekuci, 7 nazivkred, 9 mestokred, 10 iznos, 12
         // pozivbroj1, 13 pozivbroj2.
         String query = "SELECT\t" +
                "naziv,mesto,pib,sifplaca,svrha,tekuci,nazivkred,adresakred,mestokred,iznos,tekucisub,pozivbroj1,pozivbroj2 " +
                "FROM nalog_obustave(?,?,?)";
        stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
        postaviParametreNaloga(stmt, 1, vo);
        rset = stmt.executeQuery();
        while(rset.next()){
            String red = "";
            //tekuci racun
            String trPrimaoca = rset.getString(6);
            trPrimaoca = trPrimaoca.replace(" ", "");
            trPrimaoca = trPrimaoca.replace("-", "");
            if(trPrimaoca.length()<18){
                 int duzinaPrazno = 18 - trPrimaoca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 trPrimaoca = trPrimaoca + stringSredina;
            }else
            trPrimaoca = trPrimaoca.substring(0, 18);
            red = red + trPrimaoca;

            //naziv isplatioca
            String nazivIsplatioca = rset.getString(1);
            if(nazivIsplatioca.length()<35){
                 int duzinaPrazno = 35 - nazivIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 nazivIsplatioca = nazivIsplatioca + stringSredina;
            }else
            nazivIsplatioca = nazivIsplatioca.substring(0, 35);
            red = red + nazivIsplatioca;

            //mesto isplatioca
            String mestoIsplatioca =rset.getString(2);
            if(mestoIsplatioca.length()<20){
                 int duzinaPrazno = 20 - mestoIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 mestoIsplatioca = mestoIsplatioca + stringSredina;
            }else
            mestoIsplatioca = mestoIsplatioca.substring(0, 20);
            // A single space follows the 20-character place.
            red = red + mestoIsplatioca + " ";

            //model subjekt
            String sModelSubjekt = null;
            if(sModelSubjekt == null){
                sModelSubjekt = prazno.substring(0, 1);
            }
            String sPozivSubjekt = rset.getString(12);
            if(sModelSubjekt.length()<2){
                 int duzinaPrazno = 2 - sModelSubjekt.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sModelSubjekt = sModelSubjekt + stringSredina;
            }else
            sModelSubjekt = sModelSubjekt.substring(0, 2);
            red = red + sModelSubjekt;
            // A null pozivbroj1 becomes 20 spaces; any other value is padded or cut to 20.
            if(sPozivSubjekt == null){
                sPozivSubjekt = prazno.substring(0, 20);
            }
            if(sPozivSubjekt.length()<20){
                 int duzinaPrazno = 20 - sPozivSubjekt.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sPozivSubjekt = sPozivSubjekt + stringSredina;
            }else
            sPozivSubjekt = sPozivSubjekt.substring(0, 20);
            red = red + sPozivSubjekt;

            //sifra placanja
            String sSifraPlacanja = rset.getString(4);
            if(sSifraPlacanja == null){
                sSifraPlacanja = prazno.substring(0, 3);
            }
            if(sSifraPlacanja.length()<3){
                 int duzinaPrazno = 3 - sSifraPlacanja.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sSifraPlacanja = sSifraPlacanja + stringSredina;
            }else
            sSifraPlacanja = sSifraPlacanja.substring(0, 3);
            red = red + sSifraPlacanja;

            //svrha placanja
            String sSvrhaPlacanja = "";
            if(rset.getString(7)!=null){
              sSvrhaPlacanja = sSvrhaPlacanja.concat(rset.getString(7));
            }
            if(rset.getString(9)!=null){
              sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(9));
            }
            if(rset.getString(5)!=null){
              sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(5));
            }            
            sSvrhaPlacanja=sSvrhaPlacanja.trim();
            if(sSvrhaPlacanja == null){
                sSvrhaPlacanja = prazno.substring(0, 35);
            }
            if(sSvrhaPlacanja.length()<35){
                 int duzinaPrazno = 35 - sSvrhaPlacanja.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
            }else
            sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 35);
            red = red + sSvrhaPlacanja;

            //iznos za uplatu
            String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(10));
            iznosZaUplatu = iznosZaUplatu.replace(".", "");
            if(iznosZaUplatu.length()<13){
                 int duzinaPrazno = 13 - iznosZaUplatu.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 iznosZaUplatu = stringSredina + iznosZaUplatu;
            }else
            iznosZaUplatu = iznosZaUplatu.substring(0, 13);
            iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
            red = red + iznosZaUplatu;

            //model partnera
            String sModelPartner = null;
            if(sModelPartner == null){
                sModelPartner = prazno.substring(0, 2);
            }
            if(sModelPartner.length()<2){
                 int duzinaPrazno = 2 - sModelPartner.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sModelPartner = sModelPartner + stringSredina;
            }else
            sModelPartner = sModelPartner.substring(0, 2);
            red = red + sModelPartner;

            //poziv na broj odobrenja
            String sPozivPartner = rset.getString(13);
            if(sPozivPartner == null){
                sPozivPartner = prazno.substring(0, 20);
            }
            if(sPozivPartner.length()<20){
                 int duzinaPrazno = 20 - sPozivPartner.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sPozivPartner = sPozivPartner + stringSredina;
            }else
            sPozivPartner = sPozivPartner.substring(0, 20);
            red = red + sPozivPartner;

            //datum placanja
            String sDatumPlacanja;
            // pripremiEbanking has already rejected a null pay date, so the blank branch does not
            // occur on that path.
            if(vo.getDatumIsplate() == null){
                sDatumPlacanja = prazno.substring(0, 8);
            }else{
            sDatumPlacanja = SDF.format(vo.getDatumIsplate());
            }
            sDatumPlacanja = sDatumPlacanja.replace("/", "");
            // The record ends with a space and 01, for a total of 18+35+20+1+2+20+3+35+13+2+20+8+3
            // = 180 characters.
            red = red + sDatumPlacanja + " 01";
            out.write(red+"\n");
        }
        out.close();
        // On success the file path is shown in a dialog; IOException and SQLException are reported
        // through NetBeans Exceptions instead.
        OptionPane.showMessageDialog(this,"Zavr\u0161en prenos u TXT:\n"+file.getPath(),"Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);
    } catch (IOException ex) {
        Exceptions.printStackTrace(ex);
    } catch (SQLException ex) {
       Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Writes the HALCOM file. It starts with two 180-character header records built from the same
     * header query as snimiFxClient, followed by one 217-character record per order that carries
     * the creditor's name, address and place. Dates here are ddMMyy, and every field follows the
     * same pad-or-cut rule.
     */
    private void snimiHalcom(File file){
    if(file==null){
        return;
    }
    odluka.push();
    char[] fill = new char[80];
    char[] fill200 = new char[200];

    Arrays.fill(fill, ' ');
    String prazno = new String(fill);
    Arrays.fill(fill200, ' ');
    String prazno200 = new String(fill200);

    // A two-digit year: dd/MM/yy without slashes gives six characters.
    SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yy");
    OzSubjektiOdVO vo = (OzSubjektiOdVO)getFormPanel().getVOModel().getValueObject();
    try {
        FileWriter out = new FileWriter(file);
        String query_glavni = "SELECT subjekti_tekuci.tekuciracun, " +
                "(SELECT count(*) FROM nalog_obustave(?,?,?)), " +
                "(SELECT sum(iznos) FROM nalog_obustave(?,?,?)) " +
                "FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = ? " +
                "ORDER BY subjekti_tekuci.vaznost LIMIT 1" ;
        PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement(query_glavni);
        postaviParametreNaloga(stmt, 1, vo);
        postaviParametreNaloga(stmt, 4, vo);
        stmt.setObject(7, vo.getSubjektiId());
        ResultSet rset = stmt.executeQuery();
        while(rset.next()){
            String red = "";
            //Tekuci racun isplatioca
            String trIsplatioca =rset.getString(1);
            trIsplatioca = trIsplatioca.replace(" ", "");
            trIsplatioca = trIsplatioca.replace("-", "");
            if(trIsplatioca.length()<18){
                 int duzinaPrazno = 18 - trIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 trIsplatioca = trIsplatioca + stringSredina;
            }else
            trIsplatioca = trIsplatioca.substring(0, 18);
            String kompletRacun = trIsplatioca.trim();
            String prviDeo = kompletRacun.substring(0, 3);
            System.out.println("Prvi deo...:"+prviDeo);
            int duzinaTr = kompletRacun.length();
            System.out.println("Duzina tekuci..."+duzinaTr);         
            String sredinaDeo = kompletRacun.substring(3, duzinaTr-2);
            System.out.println("Sredina deo...:"+sredinaDeo);
            if(sredinaDeo.length()<13){
            int duzinaPrazno = 13 - sredinaDeo.length();
            String stringSredinaPrazno = prazno.substring(0, duzinaPrazno);
            sredinaDeo = stringSredinaPrazno + sredinaDeo;}
             else
            sredinaDeo = sredinaDeo.substring(0, 13);
            sredinaDeo= sredinaDeo.replace(" ", "0");
            String treciDeo = kompletRacun.substring(duzinaTr-2);
            System.out.println("Treci deo...:"+treciDeo);
            System.out.println(trIsplatioca);
            String strTrRacun = prviDeo.concat(sredinaDeo).concat(treciDeo);
            System.out.println(strTrRacun);
            red = red + trIsplatioca;

            //naziv isplatioca
            String nazivIsplatioca =vo.getKratakNaziv();
            if(nazivIsplatioca.length()<35){
                 int duzinaPrazno = 35 - nazivIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 nazivIsplatioca = nazivIsplatioca + stringSredina;
            }else
            nazivIsplatioca = nazivIsplatioca.substring(0, 35);
            red = red + nazivIsplatioca;

            //mesto isplatioca
            String mestoIsplatioca = vo.getMesto() == null ? "" : vo.getMesto();
            // The place is only 10 wide in this format, against 20 in FX-CLIENT.
            if(mestoIsplatioca.length()<10){
                 int duzinaPrazno = 10 - mestoIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 mestoIsplatioca = mestoIsplatioca + stringSredina;
            }else
            mestoIsplatioca = mestoIsplatioca.substring(0, 10);
            red = red + mestoIsplatioca;

             //datum placanja
            String sDatumPlacanja;
            if(vo.getDatumIsplate() == null){
                sDatumPlacanja = prazno.substring(0, 6);
            }else{
            sDatumPlacanja = SDF.format(vo.getDatumIsplate());
            }
            sDatumPlacanja = sDatumPlacanja.replace("/", "");
            // First header: account 18, name 35, place 10, date 6, then 98 spaces, MULTI E-BANK
            // and the migration flag 0, for 18+35+10+6+98+12+1 = 180 characters.
            red = red + sDatumPlacanja + prazno200.substring(0,98);
            red = red+ "MULTI E-BANK";
           
            //znak migracije
            red = red+ "0";
            out.write(red+"\n");

            // The second header reuses the account, name and place already padded for the first,
            // then adds the total and the count.
            red = "";
            red = red + trIsplatioca;
            red = red + nazivIsplatioca;
            red = red + mestoIsplatioca;
            
            //ukupan iznos
            String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
            iznosZaUplatu = iznosZaUplatu.replace(".", "");
            if(iznosZaUplatu.length()<15){
                 int duzinaPrazno = 15 - iznosZaUplatu.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 iznosZaUplatu = stringSredina + iznosZaUplatu;
            }else
            iznosZaUplatu = iznosZaUplatu.substring(0, 15);
            iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
            red = red + iznosZaUplatu;
            //broj naloga
            String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
            brojNaloga = brojNaloga.replace(".", "");
            if(brojNaloga.length()<5){
                 int duzinaPrazno = 5 - iznosZaUplatu.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 brojNaloga = stringSredina + brojNaloga;
            }else
            brojNaloga = brojNaloga.substring(0, 5);
            brojNaloga=brojNaloga.replace(" ","0");
            // 96 spaces and a trailing 9 close the second header: 18+35+10+15+5+96+1 = 180.
            red = red + brojNaloga + prazno200.substring(0,96) + "9";
            out.write(red+"\n");
        }
         String query = "SELECT\t" +
                "naziv,mesto,pib,sifplaca,svrha,tekuci,nazivkred,adresakred,mestokred,iznos,tekucisub,pozivbroj1,pozivbroj2 " +
                "FROM nalog_obustave(?,?,?)";
        stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
        postaviParametreNaloga(stmt, 1, vo);
        rset = stmt.executeQuery();

        // Each order produces one line, assembled field by field below.
        while(rset.next()){
            String red = "";
            //tekuci racun  primaoca
            String trPrimaoca = rset.getString(6);
            trPrimaoca = trPrimaoca.replace(" ", "");
            trPrimaoca = trPrimaoca.replace("-", "");
            if(trPrimaoca.length()<18){
                 int duzinaPrazno = 18 - trPrimaoca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 trPrimaoca = trPrimaoca + stringSredina;
            }else
            trPrimaoca = trPrimaoca.substring(0, 18);
            String kompletRacun = trPrimaoca.trim();
            String prviDeo = kompletRacun.substring(0, 3);
            System.out.println("Prvi deo...:"+prviDeo);
            int duzinaTr = kompletRacun.length();
            System.out.println("Duzina tekuci..."+duzinaTr);
            String sredinaDeo = kompletRacun.substring(3, duzinaTr-2);
            System.out.println("Sredina deo...:"+sredinaDeo);
            if(sredinaDeo.length()<13){
            int duzinaPrazno = 13 - sredinaDeo.length();
            String stringSredinaPrazno = prazno.substring(0, duzinaPrazno);
            sredinaDeo = stringSredinaPrazno + sredinaDeo;}
             else
            sredinaDeo = sredinaDeo.substring(0, 13);
            sredinaDeo= sredinaDeo.replace(" ", "0");
            String treciDeo = kompletRacun.substring(duzinaTr-2);
            System.out.println("Treci deo...:"+treciDeo);
            System.out.println(trPrimaoca);
            String strTrRacun = prviDeo.concat(sredinaDeo).concat(treciDeo);
            System.out.println(strTrRacun);
            red = red + trPrimaoca;

            //naziv kreditora
            String nazivIsplatioca = rset.getString(7);
            if(nazivIsplatioca.length()<35){
                 int duzinaPrazno = 35 - nazivIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 nazivIsplatioca = nazivIsplatioca + stringSredina;
            }else
            nazivIsplatioca = nazivIsplatioca.substring(0, 35);
            red = red + nazivIsplatioca;

            //adresa kreditora
            String adresaIsplatioca =rset.getString(8);
            if(adresaIsplatioca.length()<35){
                 int duzinaPrazno = 35 - adresaIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 adresaIsplatioca = adresaIsplatioca + stringSredina;
            }else
            adresaIsplatioca = adresaIsplatioca.substring(0, 35);
            red = red + adresaIsplatioca;

            //mesto kreditora
            String mestoIsplatioca =rset.getString(9);
            if(mestoIsplatioca.length()<10){
                 int duzinaPrazno = 10 - mestoIsplatioca.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 mestoIsplatioca = mestoIsplatioca + stringSredina;
            }else
            mestoIsplatioca = mestoIsplatioca.substring(0, 10);
            red = red + mestoIsplatioca;

            //znak deviznog plac.
            red = red + "0";

            //model subjekt(broj partije) i poziv na broj zaduzenja
            String sModelSubjekt = rset.getString(12);
            sModelSubjekt=(sModelSubjekt==null||sModelSubjekt.isEmpty())?"  ":sModelSubjekt.substring(0, 2);
            red = red + sModelSubjekt;
            String sPozivSubjekt = rset.getString(12);
            if(sPozivSubjekt==null||sPozivSubjekt.length()<3){
                sPozivSubjekt = prazno.substring(0, 23);
            }
            System.out.println(sPozivSubjekt);
            sPozivSubjekt = sPozivSubjekt.substring(12);
            if(sPozivSubjekt.length()<23){
                 int duzinaPrazno = 23 - sPozivSubjekt.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sPozivSubjekt = sPozivSubjekt + stringSredina;
            }else
            sPozivSubjekt = sPozivSubjekt.substring(0, 23);
            red = red + sPozivSubjekt;

            //svrha obustave
             //svrha placanja
            String sSvrhaPlacanja = "";
            if(rset.getString(7)!=null){
              sSvrhaPlacanja = sSvrhaPlacanja.concat(rset.getString(7));
            }
            if(rset.getString(9)!=null){
              sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(9));
            }
            if(rset.getString(5)!=null){
              sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(5));
            }
            sSvrhaPlacanja=sSvrhaPlacanja.trim();
            if(sSvrhaPlacanja == null){
                sSvrhaPlacanja = prazno.substring(0, 36);
            }
            if(sSvrhaPlacanja.length()<36){
                 int duzinaPrazno = 36 - sSvrhaPlacanja.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
            }else
            sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 36);
            red = red + sSvrhaPlacanja;

             //znak placanja
             red = red + "00000";

             //znak devizne provizije
             red = red + " ";

             //sifra placanja
            String sSifraPlacanja = rset.getString(4);
            if(sSifraPlacanja == null){
                sSifraPlacanja = prazno.substring(0, 3);
            }
            if(sSifraPlacanja.length()<3){
                 int duzinaPrazno = 3 - sSifraPlacanja.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sSifraPlacanja = sSifraPlacanja + stringSredina;
            }else
            sSifraPlacanja = sSifraPlacanja.substring(0, 3);
            red = red + sSifraPlacanja;

            //model odobrenja i poziv na broj odobrenja
            red= red + " ";
            red= red + " ";

            
             //iznos za uplatu
            String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(10));
            iznosZaUplatu = iznosZaUplatu.replace(".", "");
            iznosZaUplatu = iznosZaUplatu.replace(",", "");
            if(iznosZaUplatu.length()<13){
                 int duzinaPrazno = 13 - iznosZaUplatu.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 iznosZaUplatu = stringSredina + iznosZaUplatu;
            }else
            iznosZaUplatu = iznosZaUplatu.substring(0, 13);
            iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
            red = red + iznosZaUplatu;
            //model partnera
            String sModelPartner = rset.getString(13);
            sModelPartner=(sModelPartner==null||sModelPartner.isEmpty())?"  ":sModelPartner.substring(0, 2);
            red = red + sModelPartner;
            //poziv na broj 2
            String sPozivPartner = rset.getString(13);
            if(sPozivPartner==null||sPozivPartner.length()<3){
                sPozivPartner = prazno.substring(0, 23);
            }
            sPozivPartner= sPozivPartner.substring(3);
            if(sPozivPartner.length()<23){
                 int duzinaPrazno = 23 - sPozivPartner.length();
                 String stringSredina = prazno.substring(0, duzinaPrazno);
                 sPozivPartner = sPozivPartner + stringSredina;
            }else
            sPozivPartner = sPozivPartner.substring(0, 23);
            red = red + sPozivPartner;

            //datum isplate
            String sDatumPlacanja;
            if(vo.getDatumIsplate() == null){
                sDatumPlacanja = prazno.substring(0, 6);
            }else{
            sDatumPlacanja = SDF.format(vo.getDatumIsplate());
            }
            sDatumPlacanja = sDatumPlacanja.replace("/", "");
            // A six-character ddMMyy date, then flags 0 and 1, complete the record:
            // 18+35+35+10+1+2+23+36+5+1+3+2+13+2+23+6+2 = 217.
            red = red + sDatumPlacanja;

            //oznaka subta
            red = red+ "0";
            //brojdatoteke
            red = red+ "1";
            
            out.write(red+"\n");
        }           
        out.close();
        OptionPane.showMessageDialog(this,"Zavr\u0161en prenos u TXT:\n"+file.getPath(),"Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);

    } catch (IOException ex) {
        Exceptions.printStackTrace(ex);
        } 
    catch (SQLException ex) {
       Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Binds the three nalog_obustave arguments starting at index pocetak: the subject id, the
     * calculation date as text with a leading comma, and the rounding code. This matches the
     * literal that napuniTabelu builds. It is called with 1 and 4 for the two header subqueries
     * and with 1 for the detail query.
     */
    private void postaviParametreNaloga(PreparedStatement stmt, int pocetak, OzSubjektiOdVO vo) throws SQLException {
        stmt.setObject(pocetak, vo.getSubjektiId());
        stmt.setString(pocetak + 1, "," + vo.getDatumObracuna());
        stmt.setObject(pocetak + 2, vo.getZaokruzenje());
    }
    
 
    private org.openswing.swing.client.ComboBoxVOControl subjekti;
    private org.openswing.swing.client.LabelControl labelControl1;
    /**
     * Form holding the OzSubjektiOdVO that every action reads.
     */
    private org.openswing.swing.form.client.Form odluka;
    private javax.swing.JButton jButton1;
    private org.openswing.swing.client.ComboBoxVOControl datumObracuna;
    private org.openswing.swing.client.TextControl mesto;
    private org.openswing.swing.client.LabelControl labelControl2;
    private javax.swing.JButton jButton4;
    /**
     * Holds the single grid tab created by napuniTabelu.
     */
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.ComboBoxControl zaokruzenje;
    private org.openswing.swing.client.DateControl datumisplate;
    private org.openswing.swing.client.LabelControl labelControl5;
    /**
     * Shows the elapsed mm:ss of a print run; after the first run it stays red at size 18.
     */
    private org.openswing.swing.client.LabelControl vreme;
    private javax.swing.JButton ebanking;
    private javax.swing.JButton jButton5;
    // End of variables declaration//GEN-END:variables

}
