/*
 * Swing panel with a header form and a tab area. The form has subject, date and kind combos, a
 * show button, a print button and an elapsed-time label. The show button builds a query on
 * specifikacija_poreza from the form's value object and puts a GridFrameTabela in a single tab.
 * The print button runs the SpecifikacijaPoreza Jasper report on a separate thread while the label
 * counts elapsed time, then offers a preview, a direct print or nothing. The combos get their rows
 * from locators that a SpecifikacijaZaglavljeDetaljController can reach through the public
 * getters. One connection, taken when the panel is created, serves both the table and the report
 * fill.
 */
package org.alrorex.oz.izvestaji.obrazacopj;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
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
import org.alrorex.oz.IndOpjComboDataLocator;
import org.alrorex.oz.izvestaji.tabele.GridFrameTabela;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class SpecifikacijaPorezaFrame extends JPanel {

    /**
     * Each combo has its own locator field so its filters can be changed later through the
     * getters.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    DatumObracunComboDataLocator comboLocatorDat = null;
    /**
     * Opened when the panel is created and shared by napuniTabelu and stampa.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    SpecifikacijaZaglavljeDetaljController zaglavljeController = null;
    IndOpjComboDataLocator comboLocatorIndOpj = null;

    public SpecifikacijaPorezaFrame() {
        jBint();
    }

    /**
     * The controller is created first, but the combos are configured only after initComponents,
     * because the combo fields stay null until then.
     */
    private void jBint() {
        // domains stays empty; xmlFiles maps each language code to the path of its resource file
        // for the resources factory.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties clientFacadeProperties = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        zaglavljeController = new SpecifikacijaZaglavljeDetaljController(this);

        initComponents();

        // The subject locator is limited to the logged-in user returned by Konekcija.
        comboLocatorSubj = new SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        // Most combo columns are hidden. Code, short name, place and tax number are shown, and
        // each one, plus the id, is linked to the same-named attribute of the form's value object,
        // so picking a row copies these values into the form.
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

        // The date combo shows only its date column and copies that date into the form's
        // datumObracuna.
        comboLocatorDat = new DatumObracunComboDataLocator();

        datumObracuna.setComboDataLocator(comboLocatorDat);
        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
        datumObracuna.setAllColumnVisible(false);
        datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
        datumObracuna.setVisibleColumn("datumObracuna", true);
        datumObracuna.setPreferredWidthColumn("datumObracuna", 80);

        // The kind combo shows only indOpj and copies it back to the form attribute of the same
        // name.
        comboLocatorIndOpj = new IndOpjComboDataLocator();

        indopj.setComboDataLocator(comboLocatorIndOpj);
        indopj.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.IndOpjComboVO");
        indopj.setAllColumnVisible(false);
        indopj.addCombo2ParentLink("indOpj", "indOpj");
        indopj.setVisibleColumn("indOpj", true);
        indopj.setPreferredWidthColumn("indOpj", 50);

        // set the controller, the initial mode and the properties...
        odluka.setFormController(zaglavljeController);
        // The form starts read-only and is switched to INSERT later, once the panel has been
        // built.
        odluka.setMode(Consts.READONLY);
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // Creates the global client settings with the two resource files; the language is then set
        // to SR for the whole client.
        new ClientSettings(
                new XMLResourcesFactory(xmlFiles, false),
                domains);

        ClientSettings.getInstance().setLanguage("SR");

        // switch the form mode and select the first subject once it is visualized...
        SwingUtilities.invokeLater(
                new Runnable() {
                    @Override
                    public void run() {
                        odluka.setMode(Consts.INSERT);
                        if (subjekti.getRowCount() > 0) {
                            subjekti.setSelectedIndex(0);
                        }
                    }
                });

    }

    /**
     * These accessors let a controller reach the form, the combos and their locators so it can
     * change filters and reload lists.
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

    public ComboBoxVOControl getIndOpj() {
        return indopj;
    }

    public IndOpjComboDataLocator getComboLocatorIndOpj() {
        return comboLocatorIndOpj;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout: the header form has a single GridBag row. From column 0 to 7 it holds
        // the subject label, subjects, dates, kind label, kinds, show button, print button and
        // time label.
        odluka = new Form();
        labelControl1 = new LabelControl();
        subjekti = new ComboBoxVOControl();
        datumObracuna = new ComboBoxVOControl();
        jButton1 = new JButton();
        jButton4 = new JButton();
        vreme = new LabelControl();
        labelControl2 = new LabelControl();
        indopj = new ComboBoxVOControl();
        jTabbedPane1 = new JTabbedPane();

        // The form builds and binds its value object from this class name, and the casts to
        // OzSubjektiOdVO depend on it.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new GridBagLayout());

        labelControl1.setLabel("Subjekti");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl1, gridBagConstraints);

        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        datumObracuna.setAttributeName("datumObracuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton1.setToolTipText("Prikaži");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton4.setToolTipText("<html>Štampa svih<br>\nobračunskih listića</html>");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton4, gridBagConstraints);

        vreme.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        odluka.add(vreme, gridBagConstraints);

        labelControl2.setLabel("Vrsta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl2, gridBagConstraints);

        indopj.setAttributeName("indOpj");
        indopj.setToolTipText("<html>0-Iz rada<br>\n1-Zakonsko<br>\n2-Porodilsko<br>\n3-Invalidi I kategorije<br>\n4-Invalidi II kategiorije<br>\n5-Invalidi III kategorije</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(indopj, gridBagConstraints);

        // GroupLayout places the form at its preferred height on top, and the tab pane takes the
        // remaining width and height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE)
                                .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE)
                        .addGap(0, 0, 0)));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each click rebuilds the table from the form's current values.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        napuniTabelu();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // Printing needs a selected subject and date, where -1 means no selection; the kind is not
        // checked. The work runs on its own thread so the event thread stays free to repaint the
        // timer label.
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    stampa();
                }
            };
            Thread t = new Thread(run);
            t.start();
        } else {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton4ActionPerformed

    public void napuniTabelu() {
        int ukupnoslogova = 0;
        // Old tabs are removed first, so there is at most one table after each call.
        jTabbedPane1.removeAll();
        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

        // The three values are joined into the SQL as text. A null kind becomes the SQL literal
        // null, and the rows come back ordered by oznaka.
        String query = "SELECT oznaka,naziv,iznos FROM specifikacija_poreza("
                + vo.getSubjektiId() + ",'"
                + vo.getDatumObracuna() + "',"
                + vo.getIndOpj() + ") ORDER BY oznaka";

        // These are global ClientSettings flags, set again on every call and shared by every grid
        // in the client.
        ClientSettings.ALLOW_OR_OPERATOR = false;
        ClientSettings.INCLUDE_IN_OPERATOR = false;
        ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;

        // Eight widths: the loop sets 120 everywhere, then every index is overwritten, giving 50,
        // 200 and then 80 for the other six.
        Integer[] sirina = new Integer[8];
        for (int i = 0; i < sirina.length; i++) {
            sirina[i] = 120;
        }
        sirina[0] = 50;
        sirina[1] = 200;
        sirina[2] = 80;
        sirina[3] = 80;
        sirina[4] = 80;
        sirina[5] = 80;
        sirina[6] = 80;
        sirina[7] = 80;

        // Eight decimal counts, all zero; the loop bound is sirina.length, which is also 8.
        Integer[] decimala = new Integer[8];
        for (int i = 0; i < sirina.length; i++) {
            decimala[i] = 0;
        }

        // The shared connection, query, widths, decimals and a row count of 0 go to
        // GridFrameTabela, which becomes the only tab.
        GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina, decimala, ukupnoslogova);
        jTabbedPane1.addTab("Specifikacija", frameTabela);

    }

    public void stampa() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // A minimum of two integer digits pads the counter, so 65,000 ms gives minutes 1 and
            // seconds (65000 % 60000) / 1000 = 5, shown as "01:05".
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            // The timer fires every second on the Swing timer thread, and an initial delay of 0
            // shows "00:00" at once.
            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            // The report uses the form's values at the moment printing starts.
            OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpecifikacijaPoreza.jrxml");
            JRGzipVirtualizer virtualizer = null;

            try {
                // The gzip virtualizer keeps at most two report pages in memory and compresses the
                // rest, and the report finds it through REPORT_VIRTUALIZER.
                virtualizer = new JRGzipVirtualizer(2);

                String brojIsplate = "";
                if (vo.getIsplata() == 0) {
                    brojIsplate = "Konačna isplata";
                } else {
                    brojIsplate = "DEO: " + vo.getIsplata();
                }

                // The date text has the form yyyy-mm-dd; characters 5 to 7 give the month and
                // characters 0 to 4 give the year, so mesec becomes mm-yyyy.
                String mesec = vo.getDatumObracuna().toString();
                mesec = mesec.substring(5, 7).concat("-").concat(mesec.substring(0, 4));

                // The map keys must match the parameter names the report template expects.
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumObracuna());
                params.put("mesec", mesec);
                params.put("indopj", vo.getIndOpj());
                params.put("REPORT_VIRTUALIZER", virtualizer);

                // The subreport and logo folders are resolved to paths and passed in, so the
                // template can load its subreports and images.
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                // The template is compiled on every print and then filled using the shared
                // connection.
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);

                // Stopping the timer here leaves the label showing how long compiling and filling
                // took, before the user chooses an option.
                tim.stop();

                // Yes opens a JRViewer preview, No prints at once without a print dialog (false),
                // and Cancel or closing the dialog does nothing.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                        "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OPJ...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                // The virtualizer's temporary pages are removed even when compiling, filling or
                // printing throws.
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            // A report error is only logged; no dialog is shown to the user.
            Logger.getLogger(SpecifikacijaPorezaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ComboBoxVOControl datumObracuna;
    private ComboBoxVOControl indopj;
    private JButton jButton1;
    private JButton jButton4;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    /**
     * The header form whose value object supplies every query and report parameter.
     */
    private Form odluka;
    private ComboBoxVOControl subjekti;
    /**
     * Shows the elapsed minutes and seconds while a report is prepared.
     */
    private LabelControl vreme;
    // End of variables declaration//GEN-END:variables
}
