/*
 * Lets the user pick a subject and a calculation date, lists the resulting cash-desk rows in a tab
 * and prints a Jasper report for the same choice. Construction wires both lookup combos to their
 * data locators and registers the rounding domain, then defers switching the form to insert mode
 * until after the panel exists. The form's value object, bound to the controls by attribute name,
 * is the state both buttons read: search builds a SQL call from it and shows a grid, while print
 * fills the report on a separate thread. One connection, taken when the panel is created, serves
 * both the grid and the report fill.
 */
package org.alrorex.oz.izvestaji.spiskovi;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.sql.Connection;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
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
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
import org.alrorex.oz.izvestaji.tabele.GridFrameTabela;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class SpisakBlagajnaFrame extends javax.swing.JPanel {

    /**
     * Subject lookup source, limited to the user returned by Konekcija.uzmiKorisnika before it is
     * attached to the combo.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    /**
     * Date lookup source, exposed through getComboLocatorDat so the form controller can point it
     * at a newly chosen subject before reloading the date combo.
     */
    DatumObracunComboDataLocator comboLocatorDat = null;
    /**
     * Taken during field initialisation, before the constructor body runs, so each panel holds its
     * own connection from creation on.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Created in jBint before the form exists, then attached to the form after initComponents has
     * built it.
     */
    SpisakBlagajnaZaglavljeDetaljController zaglavljeController = null;

    public SpisakBlagajnaFrame() {
        jBint();
    }

    /**
     * Setup order matters: initComponents must run before any control is configured, and the
     * ZAOKRUZENJE domain must be in the ClientSettings given to the framework before the rounding
     * combo is pointed at that domain id.
     */
    private void jBint() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties resources = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        zaglavljeController = new SpisakBlagajnaZaglavljeDetaljController(this);

        initComponents();
        comboLocatorSubj = new SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());

        // The subject combo shows four columns; each addCombo2ParentLink copies the named
        // attribute of the chosen lookup row into the form's value object attribute of the same
        // name, so picking a row fills subjektiId, subjektiSifra, kratakNaziv, mesto and pib at
        // once.
        subjekti.setComboDataLocator(comboLocatorSubj);
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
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
        comboLocatorDat = new DatumObracunComboDataLocator();

        // The date combo starts with a locator that has no subject set; the controller sets the
        // subject and reloads the items when a subject is chosen.
        datumObracuna.setComboDataLocator(comboLocatorDat);
        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
        datumObracuna.setAllColumnVisible(false);
        datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
        datumObracuna.setVisibleColumn("datumObracuna", true);
        datumObracuna.setPreferredWidthColumn("datumObracuna", 80);

        // Rounding choices are stored as codes 0 to 3; the chosen code reaches the form value
        // object and is passed both to the SQL call and to the report.
        Domain zaokruzenjeDomain = new Domain("ZAOKRUZENJE");
        zaokruzenjeDomain.addDomainPair(new Integer(0), "0-pare");
        zaokruzenjeDomain.addDomainPair(new Integer(1), "1-desetice");
        zaokruzenjeDomain.addDomainPair(new Integer(2), "2-pedeset");
        zaokruzenjeDomain.addDomainPair(new Integer(3), "3-dinari");
        domains.put(zaokruzenjeDomain.getDomainId(), zaokruzenjeDomain);

        // The form starts read-only while it is set up and is only switched to insert mode on the
        // deferred run below.
        odluka.setFormController(zaglavljeController);
        odluka.setMode(Consts.READONLY);
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        ClientSettings clSet = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        // The language key selects the matching entry of xmlFiles, here the Resources_sr.xml file.
        ClientSettings.getInstance().setLanguage("SR");
        zaokruzenje.setDomainId("ZAOKRUZENJE");

        // Runs on the event thread after the constructor has returned: the form becomes editable
        // and, when at least one subject was loaded, the first one is preselected; with no
        // subjects nothing is selected and both buttons will show the selection error.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                odluka.setMode(Consts.INSERT);
                if (subjekti.getRowCount() > 0) {
                    subjekti.setSelectedIndex(0);
                }

            }
        });

    }

    /**
     * Accessors for the controls and locator that the form controller uses to react to a subject
     * change.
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
     * Builds a two-row form: row 0 holds the subject label and combo, the date combo, the search
     * and print buttons and the elapsed-time label; row 1 holds the rounding and payment-date
     * controls. The form sits above a tabbed pane that shows the results.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        this.odluka = new org.openswing.swing.form.client.Form();
        this.labelControl1 = new org.openswing.swing.client.LabelControl();
        this.subjekti = new org.openswing.swing.client.ComboBoxVOControl();
        this.datumObracuna = new org.openswing.swing.client.ComboBoxVOControl();
        this.jButton1 = new javax.swing.JButton();
        this.jButton4 = new javax.swing.JButton();
        this.datumisplate = new org.openswing.swing.client.DateControl();
        this.zaokruzenje = new org.openswing.swing.client.ComboBoxControl();
        this.labelControl4 = new org.openswing.swing.client.LabelControl();
        this.labelControl5 = new org.openswing.swing.client.LabelControl();
        this.vreme = new org.openswing.swing.client.LabelControl();
        this.jTabbedPane1 = new javax.swing.JTabbedPane();

        // The form instantiates this value object class, so every attribute name set on a control
        // below must be a property of it.
        this.odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        this.labelControl1.setLabel("Subjekti");

        java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl1, gridBagConstraints);

        // The attribute name subjektiId is the one the form controller watches in validateControl
        // to reload the dates.
        this.subjekti.setAttributeName("subjektiId");
        this.subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        this.datumObracuna.setAttributeName("datumObracuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints);

        // The icon must be on the classpath; getResource returns null otherwise and the ImageIcon
        // constructor fails while the panel is being built.
        this.jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
        this.jButton1.setToolTipText("Prikaži");
        this.jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints);

        this.jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
        // HTML tooltip so the text breaks over two lines.
        this.jButton4.setToolTipText("<html>Štampa svih<br>\nobračunskih listića</html>");
        this.jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(jButton4, gridBagConstraints);

        // The payment date is not used by the search, only passed to the report as datumisplate.
        this.datumisplate.setAttributeName("datumIsplate");
        this.datumisplate.setTextAlignment(javax.swing.JTextField.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumisplate, gridBagConstraints);

        this.zaokruzenje.setAttributeName("zaokruzenje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(zaokruzenje, gridBagConstraints);

        this.labelControl4.setLabel("Zaokruženje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl4, gridBagConstraints);

        this.labelControl5.setLabel("Isplata");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl5, gridBagConstraints);

        this.vreme.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        // Column 11 simply places the time label after the buttons; columns 7 to 10 stay empty.
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        odluka.add(vreme, gridBagConstraints);

        // Horizontally the tabbed pane prefers 675 pixels and may grow without bound while the
        // form keeps its preferred width; vertically the form keeps its preferred height and the
        // tabbed pane, preferring 280, takes all extra space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, 0).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE).addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(0, 0, 0)));

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(0, 0, 0).addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE).addGap(0, 0, 0)));

    }// </editor-fold>                        

    /**
     * Searching needs both a subject and a date; a selected index of -1 means nothing is chosen,
     * and an error dialog is shown instead.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            napuniTabelu();
        } else {
            OptionPane.showMessageDialog(this,
                    "Morate odabrati\n subjekt i datum",
                    "AisPmm (greška)",
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Printing is started on a new thread so the event thread stays free to repaint the
     * elapsed-time label while the report is compiled and filled; the same selection check as for
     * searching applies.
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
            OptionPane.showMessageDialog(this,
                    "Morate odabrati\n subjekt i datum",
                    "AisPmm (greška)",
                    JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Each search replaces the previous result: all tabs are removed first, so at most one result
     * tab exists at a time.
     */
    public void napuniTabelu() {
        int ukupnoslogova = 0;



        GridFrameTabela frameTabela;
        jTabbedPane1.removeAll();

        OzSubjektiOdVO vo = ((OzSubjektiOdVO) odluka.getVOModel().getValueObject());
        // Values are written into the SQL text, the date in quotes; for subject 7 and rounding 2
        // the call reads spisak_blagajna(7,'<date>',2). A null rounding or subject is written as
        // the word null.
        String query =
                "SELECT prezime,ime,iznos "
                + "FROM spisak_blagajna(" + vo.getSubjektiId() + ","
                + "'" + vo.getDatumObracuna() + "'," + vo.getZaokruzenje() + ")";
        System.out.println(query);
        // These global grid settings are set just before the grid is built so that it picks them
        // up.
        ClientSettings.ALLOW_OR_OPERATOR = false;
        ClientSettings.INCLUDE_IN_OPERATOR = false;
        ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;

        // Widths for up to five columns: the first column (prezime) gets 200 pixels and every
        // other one 120, though the query returns only three columns.
        Integer[] sirina = new Integer[5];
        for (int i = 0; i < sirina.length; i++) {
            sirina[i] = 120;

        }
        sirina[0] = 200;
        sirina[1] = 120;

        // Only the third column, iznos, is shown with two decimals; all others have none.
        Integer[] decimala = new Integer[5];
        for (int i = 0; i < sirina.length; i++) {
            decimala[i] = 0;
        }
        decimala[2] = 2;

        // The grid receives the shared connection and runs the query itself; ukupnoslogova stays
        // 0.
        frameTabela = new GridFrameTabela(conn, query, sirina, decimala, ukupnoslogova);
        jTabbedPane1.addTab("Spisak blagajna", frameTabela);


    }

    /**
     * Shows an elapsed-time counter, compiles and fills the SpisakBlagajna template with the
     * form's choice, then asks whether to preview or print directly.
     */
    public void stampa() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two-digit minimum pads minutes and seconds, so 65 seconds shows as 01:05.
            format.setMinimumIntegerDigits(2);

            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 18));

            // prikaz proteklog vremena (mm:ss) dok se izvestaj priprema
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // Zero initial delay makes the first tick show 00:00 at once instead of after one
            // second.
            tim.setInitialDelay(0);
            tim.start();

            OzSubjektiOdVO vo = ((OzSubjektiOdVO) odluka.getVOModel().getValueObject());

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakBlagajna.jrxml");
            Map params = null;
            JasperReport jasperReport = null;
            JasperPrint jasperPrint = null;
            JRGzipVirtualizer virtualizer = null;

            try {
                // The gzip virtualizer keeps at most two filled pages in memory and compresses the
                // rest; it is handed to the fill through the REPORT_VIRTUALIZER parameter and
                // released in the finally block.
                virtualizer = new JRGzipVirtualizer(2);
                params = new HashMap();
                // Parameter names must match those declared in the template; subject, dates and
                // rounding come from the same value object the search uses.
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("zaokruzenje", vo.getZaokruzenje());

                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");

                params.put("SUBREPORT_DIR", subreport);

                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);

                // The template is compiled on every print, before the fill runs its queries on the
                // shared connection.
                jasperReport = JasperCompileManager.compileReport(reportTemplate);

                jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);

                // The timer is stopped only after a successful fill, so the label freezes at the
                // time the report took.
                tim.stop();
                int response =
                        JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                // Yes opens the preview viewer, No prints straight away without a printer dialog,
                // and Cancel or closing the dialog leaves the filled report unused.
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint),"Nalozi doprinosi...");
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
            // Only Jasper exceptions are caught here and logged; the user gets no dialog.
            Logger.getLogger(SpisakBlagajnaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }



    }
    // <editor-fold defaultstate="collapsed" desc="Variable Declarations">
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton4;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    /**
     * The form whose value object carries the subject, date, payment date and rounding read by
     * both search and print.
     */
    private org.openswing.swing.form.client.Form odluka;
    private org.openswing.swing.client.ComboBoxVOControl subjekti;
    /**
     * Shows the elapsed mm:ss in red while a report is being prepared.
     */
    private org.openswing.swing.client.LabelControl vreme;
    private org.openswing.swing.client.DateControl datumisplate;
    private org.openswing.swing.client.ComboBoxControl zaokruzenje;
    private org.openswing.swing.client.ComboBoxVOControl datumObracuna;
    // End of variables declaration                                           // </editor-fold>//GEN-END:variables
}
