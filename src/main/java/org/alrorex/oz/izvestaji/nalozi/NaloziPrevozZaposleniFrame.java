/*
 * Builds a Swing panel where the user picks a subject and a calculation date on an OpenSwing form,
 * sets the rounding, izbor and zaradaNaknada codes, payment code, income type, place and payment
 * date, and then acts on the rows returned by the database function nalog_prevoz_radnici. One
 * button shows those rows in a grid tab, two buttons fill JasperReports templates and preview or
 * print them, and a fourth writes the rows into a fixed-width text file in one of two layouts the
 * user chooses. Every action reads its inputs from the form's OzSubjektiOdVO value object, and
 * every SQL text built here passes the same seven values to nalog_prevoz_radnici in the same
 * order. Print and export run on new threads; export goes from pripremiEbanking through
 * izaberiFajl to snimiFxClient or snimiHalcom, which write header records from the subject's
 * account, row count and amount sum, then one record per returned row.
 */
package org.alrorex.oz.izvestaji.nalozi;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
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
import org.alrorex.oz.DatumVanRoComboDataLocator;
import org.alrorex.oz.izvestaji.tabele.GridFrameTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * A GroupLayout stacks the filter form above a tabbed pane that holds the result grid. The form's
 * value object is the shared state, and none of the action methods keep their own copy between
 * clicks.
 */
public class NaloziPrevozZaposleniFrame extends JPanel {

    /**
     * Created in jBint and given the value of Konekcija.uzmiKorisnika() before it is attached to
     * the subject combo, so the locator already holds it when the combo first asks for rows.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    /**
     * Feeds the calculation-date combo. The same instance is returned by getComboLocatorDat to
     * code outside this panel.
     */
    DatumVanRoComboDataLocator comboLocatorDat = null;
    /**
     * Field initializers run before the constructor body, so the connection is obtained when the
     * panel is created. napuniTabelu hands it to the grid, and both report methods fill their
     * templates with it; the export writers instead ask Konekcija for a connection each time they
     * run a query.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Built in jBint with a reference to this panel and installed as the form controller of
     * odluka, before the form is switched to INSERT mode.
     */
    NaloziPrevozZaposleniZaglavljeDetaljController zaglavljeController = null;
    /**
     * Written by snimiFxClient with the screen bounds of this panel's graphics configuration and
     * used there to center the contact dialog.
     */
    public Rectangle bounds;

    /**
     * All setup is delegated to jBint, so the panel is fully wired once construction returns.
     */
    public NaloziPrevozZaposleniFrame() {
        jBint();
    }

    /**
     * Order matters here: initComponents must run first because the combos, form and text controls
     * are null until it creates them, and the domain table must be registered in ClientSettings
     * before the combos are given domain ids.
     */
    private void jBint() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties queryTypes = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        zaglavljeController = new NaloziPrevozZaposleniZaglavljeDetaljController(this);
        initComponents();
        //definicija komboa sa subjektima
        comboLocatorSubj = new SubjektReferentComboDataLocator();
        // The user value is set before the locator is attached to the combo on the next line.
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekti.setComboDataLocator(comboLocatorSubj);
        // The value-object class is named by a string, so renaming or moving that class is not
        // caught at compile time and breaks the combo only when it runs.
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // All lookup columns are hidden first, and then exactly four are revealed: subjektiSifra
        // at 30 px, kratakNaziv at 200, mesto at 80 and pib at 80.
        subjekti.setAllColumnVisible(false);
        // Each addCombo2ParentLink copies an attribute of the chosen subject row into the form's
        // value object. subjektiId becomes the first argument of every nalog_prevoz_radnici call,
        // and kratakNaziv is the payer name written into the export headers.
        subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekti.setVisibleColumn("subjektiSifra", true);
        subjekti.setPreferredWidthColumn("subjektiSifra", 30);
        subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekti.setVisibleColumn("kratakNaziv", true);
        subjekti.setPreferredWidthColumn("kratakNaziv", 200);
        subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekti.setVisibleColumn("mesto", true);
        subjekti.setPreferredWidthColumn("mesto", 80);
        // The linked mesto lands in the same attribute the mesto text control edits, so choosing a
        // subject pre-fills the place, which the user can still overwrite.
        subjekti.addCombo2ParentLink("mesto", "mesto");
        subjekti.setVisibleColumn("pib", true);
        subjekti.setPreferredWidthColumn("pib", 80);
        subjekti.addCombo2ParentLink("pib", "pib");

        comboLocatorDat = new DatumVanRoComboDataLocator();
        datumObracuna.setComboDataLocator(comboLocatorDat);
        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumRlisteComboVO");
        datumObracuna.setAllColumnVisible(false);
        // The chosen datumRliste becomes the quoted second argument of nalog_prevoz_radnici and
        // the datumobracuna report parameter.
        datumObracuna.addCombo2ParentLink("datumRliste", "datumRliste");
        datumObracuna.setVisibleColumn("datumRliste", true);
        datumObracuna.setPreferredWidthColumn("datumRliste", 80);

        // The integer keys 0 to 3 are what the form stores in zaokruzenje. That value is placed
        // unquoted as the third function argument and passed as the zaokruzenje report parameter.
        Domain domName = new Domain("ZAOKRUZENJE");
        domName.addDomainPair(new Integer(0), "0-pare");
        domName.addDomainPair(new Integer(1), "1-desetice");
        domName.addDomainPair(new Integer(2), "2-pedeset");
        domName.addDomainPair(new Integer(3), "3-dinari");
        domains.put(domName.getDomainId(), domName);

        // Keys 0 and 1 are stored in izbor and sent as the fourth argument. The combo's tooltip
        // ties 0 to the subject and 1 to the bank as the source of the reference number.
        Domain domName1 = new Domain("IZBOR");
        domName1.addDomainPair(new Integer(0), "0-Subjekt");
        domName1.addDomainPair(new Integer(1), "1-Banka");
        domains.put(domName1.getDomainId(), domName1);

        // Keys 0 and 1 are stored in zaradaNaknada and sent as the fifth function argument.
        Domain domName2 = new Domain("ZARADANAKNADA");
        domName2.addDomainPair(new Integer(0), "0-Svi Nalozi");
        domName2.addDomainPair(new Integer(1), "1-Bez poreza");
        domains.put(domName2.getDomainId(), domName2);

        // The form starts READONLY and is switched to INSERT only in the deferred runnable at the
        // end of this method, so the user can edit the inputs without pressing any form button.
        odluka.setFormController(zaglavljeController);
        odluka.setMode(Consts.READONLY);

        // Resource files are keyed by language code. The SR entry is the one used, because the
        // language is set to SR right after the settings are built.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // Builds the settings that carry the domains table with ZAOKRUZENJE, IZBOR and
        // ZARADANAKNADA. It must come before the setDomainId calls below, which name those ids.
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        zaokruzenje.setDomainId("ZAOKRUZENJE");
        izborCombo.setDomainId("IZBOR");
        zaradanaknadaCombo.setDomainId("ZARADANAKNADA");

        // invokeLater runs this only after the current event-thread work, including the rest of
        // panel construction, has finished. It then switches the form to INSERT and selects the
        // first subject if the combo has any rows; with an empty combo nothing is selected and
        // every button that checks the selection shows the error dialog.
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        odluka.setMode(Consts.INSERT);
                        if (subjekti.getRowCount() > 0) {
                            subjekti.setSelectedIndex(0);
                        }
                    }
                });
    }

    /**
     * These four getters return the very instances created in initComponents and jBint, so a
     * caller that changes them changes what this panel shows and reads.
     */
    public Form getFormPanel() {
        return odluka;
    }

    public ComboBoxVOControl getSubjekt() {
        return subjekti;
    }

    public DatumVanRoComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }

    public ComboBoxVOControl getDatumObracuna() {
        return datumObracuna;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every control is created before any is configured or added, because later steps link
        // controls to each other, for example a combo to its label.
        odluka = new Form();
        labelControl1 = new LabelControl();
        subjekti = new ComboBoxVOControl();
        datumObracuna = new ComboBoxVOControl();
        jButton1 = new JButton();
        jButton4 = new JButton();
        mesto = new TextControl();
        datumisplate = new DateControl();
        zaokruzenje = new ComboBoxControl();
        labelControl2 = new LabelControl();
        labelControl4 = new LabelControl();
        labelControl5 = new LabelControl();
        vreme = new LabelControl();
        ebanking = new JButton();
        izborCombo = new ComboBoxControl();
        labelControl6 = new LabelControl();
        sifraPlacanja = new TextControl();
        labelControl7 = new LabelControl();
        zaradanaknadaCombo = new ComboBoxControl();
        labelControl8 = new LabelControl();
        sifraPlacanja1 = new TextControl();
        labelControl3 = new LabelControl();
        jButton5 = new JButton();
        jTabbedPane1 = new JTabbedPane();

        // The form builds an OzSubjektiOdVO from this name. Every method that casts
        // getVOModel().getValueObject() to OzSubjektiOdVO depends on it.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new GridBagLayout());

        // Grid rows: row 0 holds the subject label, the subject combo (columns 1 to 4), the date
        // combo (5), the four buttons (6 to 9) and the clock label (10); row 1 holds the captions;
        // row 2 holds the inputs beneath their captions.
        labelControl1.setLabel("Subjekti");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        odluka.add(labelControl1, gridBagConstraints);

        // The attribute name binds this combo to subjektiId in the value object. The
        // selected-index checks in the button handlers read the combo itself, not the attribute.
        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        datumObracuna.setAttributeName("datumRliste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds 65 pixels to the date combo's minimum width so the dates are not cut off.
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints);

        // Icon paths start with a slash, so getResource resolves them from the classpath root and
        // not from this class's package.
        jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton1.setToolTipText("Prikaži");
        jButton1.setMargin(new Insets(0, 0, 0, 0));
        // Swing calls this listener on the event thread, and jButton1ActionPerformed does its work
        // there without starting a thread.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton1, gridBagConstraints);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        // The caption comes from this class's NbBundle resource under the given key, while the
        // tooltip text is written inline.
        jButton4.setText(NbBundle.getMessage(NaloziPrevozZaposleniFrame.class, "NaloziPrevozZaposleniFrame.jButton4.text")); // NOI18N
        jButton4.setToolTipText("<html>Štampa naloga<br>\nza uplatu prevoza</html>");
        jButton4.setMargin(new Insets(0, 0, 0, 0));
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton4, gridBagConstraints);

        // Bound to mesto, the attribute the subject combo also fills, so a later subject choice
        // can replace what the user typed.
        mesto.setAttributeName("mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(mesto, gridBagConstraints);

        // Bound to datumIsplate. pripremiEbanking refuses to export while it is empty, and the
        // export writers format it into the record dates.
        datumisplate.setAttributeName("datumIsplate");
        datumisplate.setTextAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(datumisplate, gridBagConstraints);

        zaokruzenje.setAttributeName("zaokruzenje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(zaokruzenje, gridBagConstraints);

        labelControl2.setLabel("Vrsta prihoda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        odluka.add(labelControl2, gridBagConstraints);

        labelControl4.setLabel("Šifra plaćanja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(labelControl4, gridBagConstraints);

        labelControl5.setLabel("Poziv na broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(labelControl5, gridBagConstraints);

        // Starts as the caption "Vreme". The print methods restyle it red, 18 pt, and replace its
        // text with a running mm:ss clock.
        vreme.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(vreme, gridBagConstraints);

        // Unlike the three other buttons, this handler does not check that a subject and a date
        // are selected before starting work.
        ebanking.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/Save16z.gif"))); // NOI18N
        ebanking.setToolTipText("<html>Pripremi podatkel<br>\nza e_banking</html>");
        ebanking.setMargin(new Insets(0, 0, 0, 0));
        ebanking.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ebankingActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        odluka.add(ebanking, gridBagConstraints);

        // Bound to izbor, the fourth function argument, with the codes 0 and 1 from the IZBOR
        // domain.
        izborCombo.setAttributeName("izbor");
        izborCombo.setToolTipText("<html>Poziv na broj se uzima<br>\n0-iz Subjekta<br>\n1-iz Banke</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(izborCombo, gridBagConstraints);

        labelControl6.setLabel("Koji nalozi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(labelControl6, gridBagConstraints);

        // Bound to sifraPlacanja, quoted as the sixth function argument after sqlTekst doubles its
        // apostrophes.
        sifraPlacanja.setAttributeName("sifraPlacanja");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(sifraPlacanja, gridBagConstraints);

        labelControl7.setLabel("Zaokruženje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(labelControl7, gridBagConstraints);

        // Bound to zaradaNaknada, the fifth function argument, with codes from the ZARADANAKNADA
        // domain.
        zaradanaknadaCombo.setAttributeName("zaradaNaknada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(zaradanaknadaCombo, gridBagConstraints);

        labelControl8.setLabel("Datum isplate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(labelControl8, gridBagConstraints);

        // This control edits vrstaPrihoda, the seventh function argument, and sits in row 1 next
        // to the "Vrsta prihoda" caption.
        sifraPlacanja1.setAttributeName("vrstaPrihoda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(sifraPlacanja1, gridBagConstraints);

        labelControl3.setLabel("Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        odluka.add(labelControl3, gridBagConstraints);

        // Shares the print icon with jButton4 but starts stampaSpiska, which fills a different
        // template with the same parameters.
        jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton5.setText(NbBundle.getMessage(NaloziPrevozZaposleniFrame.class, "NaloziPrevozZaposleniFrame.jButton5.text")); // NOI18N
        jButton5.setToolTipText("<html>Štampa spiska<br>\nzaposlenih kojima<br>\nje isplacen prevoz</html>");
        jButton5.setMargin(new Insets(0, 0, 0, 0));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton5, gridBagConstraints);

        // The form keeps its preferred size, while the tabbed pane has a preferred width of 793
        // and height of 260 and may grow up to Short.MAX_VALUE. Extra window space therefore goes
        // to the result grid.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 793, Short.MAX_VALUE)
                    .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Requires both a subject and a calculation date. With either combo at index -1 it shows an
     * error and returns before any query is built.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {

        if ((subjekti.getSelectedIndex() == -1)
                || (datumObracuna.getSelectedIndex() == -1)) {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Runs on the event thread, so the panel does not respond while the grid is being built.
        napuniTabelu();

    }

    /**
     * Same selection check as the grid button, after which stampa runs on a new thread. This
     * leaves the event thread free to repaint the clock the timer updates while the report is
     * filling.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {

        if ((subjekti.getSelectedIndex() == -1)
                || (datumObracuna.getSelectedIndex() == -1)) {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
            return;
        }
        Runnable run = new Runnable() {

            public void run() {
                stampa();
            }
        };

        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Starts a new thread that shows a NetBeans progress handle and a status-bar text around
     * pripremiEbanking. The handle is finished when pripremiEbanking returns, including its early
     * return when no payment date is set.
     */
    private void ebankingActionPerformed(ActionEvent evt) {
        Runnable run = new Runnable() {

            public void run() {

                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };

                // The handle is created with the Cancellable above, which the progress UI holds as
                // its cancel action.
                ProgressHandle p = ProgressHandleFactory.createHandle("E_Banking", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("e_Banking...");

                pripremiEbanking();

                p.finish();
            }
        };

        Thread t = new Thread(run);
        t.start();
    }

    /**
     * Same selection check as the other print button, then stampaSpiska on a new thread.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
        if ((subjekti.getSelectedIndex() == -1)
                || (datumObracuna.getSelectedIndex() == -1)) {
            OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
            return;
        }
        Runnable run = new Runnable() {

            public void run() {
                stampaSpiska();
            }
        };

        Thread t = new Thread(run);
        t.start();


    }

    /**
     * Each call removes all tabs first, so repeated clicks replace the grid instead of adding
     * tabs. The query's arguments are fixed in this order: subjektiId, datumRliste, zaokruzenje,
     * izbor, zaradaNaknada, sifraPlacanja, vrstaPrihoda. Only the second, sixth and seventh are
     * quoted. For example, subject 12, rounding 1, izbor 0, zaradaNaknada 0, code "240" and type
     * "X" give nalog_prevoz_radnici(12,'<date text>',1,0,0,'240','X').
     */
    public void napuniTabelu() {
        int ukupnoslogova = 0;
        jTabbedPane1.removeAll();

        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

        // A numeric value that is null is joined in as the bare word null. A quoted value that is
        // null becomes the text 'null', because sqlTekst uses String.valueOf.
        String query = "SELECT nazivbanke,tekuci,iznos,ime,prezime,pozivbroj2 FROM nalog_prevoz_radnici("
                + vo.getSubjektiId()
                + ",'"
                + sqlTekst(vo.getDatumRliste())
                + "',"
                + vo.getZaokruzenje()
                + ","
                + vo.getIzbor()
                + ","
                + vo.getZaradaNaknada()
                + ",'"
                + sqlTekst(vo.getSifraPlacanja())
                + "','"
                + sqlTekst(vo.getVrstaPrihoda())
                + "')";
        System.out.println(query);

        // These are static ClientSettings fields, so the change applies to every OpenSwing grid
        // built later in the application, not only to this one.
        ClientSettings.ALLOW_OR_OPERATOR = false;
        ClientSettings.INCLUDE_IN_OPERATOR = false;
        ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;

        // One width per selected column, in query order: nazivbanke 200, tekuci 200, iznos 120,
        // ime 120, prezime 120, pozivbroj2 180.
        Integer[] sirina = new Integer[6];
        for (int i = 0; i < sirina.length; i++) {
            sirina[i] = 120;
        }
        sirina[0] = 200;
        sirina[1] = 200;
        sirina[5] = 180;

        // Both arrays have six slots, so looping to sirina.length also covers decimala. Only the
        // third column, iznos, gets two decimal places; the rest get none.
        Integer[] decimala = new Integer[6];
        for (int i = 0; i < sirina.length; i++) {
            decimala[i] = 0;
        }
        decimala[2] = 2;

        // ukupnoslogova is still 0 at this point and is passed to the grid as is.
        GridFrameTabela frameTabela = new GridFrameTabela(conn, query, sirina, decimala, ukupnoslogova);

        // The grid is the only tab, because all tabs were removed at the start of this method.
        jTabbedPane1.addTab("Nalozi obustave", frameTabela);

    }

    // Udvostrucuje apostrofe da bi vrednost bila bezbedna unutar SQL string literala
    private static String sqlTekst(Object vrednost) {
        // String.valueOf turns a non-String value such as a date into its toString text, which is
        // what the database then parses, and null into the four letters null. For example, a'b
        // becomes a''b.
        return String.valueOf(vrednost).replace("'", "''");
    }

    /**
     * Starts a one-second clock on the vreme label, fills the NalogPrevozRadnici template from the
     * form values over conn, stops the clock, and asks whether to preview, print directly or
     * cancel.
     */
    public void stampa() {

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits make the clock read 02:05, not 2:5.
            format.setMinimumIntegerDigits(2);

            //sat protekao
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));

            // Swing timers fire on the event thread. Minutes and seconds come from the elapsed
            // milliseconds: 125000 ms gives 125000 / 60000 = 2 minutes and (125000 % 60000) / 1000
            // = 5 seconds, shown as 02:05.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            // With an initial delay of 0 the first tick runs at once, so 00:00 shows without a
            // one-second gap.
            tim.setInitialDelay(0);
            tim.start();



            // Read once, before compiling, so later edits on the form do not affect a report
            // already being filled.
            OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/NalogPrevozRadnici.jrxml");
            JRGzipVirtualizer virtualizer = null;

            try {
                // JRGzipVirtualizer(2) keeps at most two filled pages in memory and moves the rest
                // into gzip-compressed storage, which bounds memory use on long reports.
                virtualizer = new JRGzipVirtualizer(2);

                // The keys must match the parameter names declared in the template. The values are
                // the seven query inputs plus datumIsplate and mesto, which the grid query does
                // not use.
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumRliste());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put("izbor", vo.getIzbor());
                params.put("zaradanaknada", vo.getZaradaNaknada());
                params.put("mesto", vo.getMesto());
                params.put("sifraplacanja", vo.getSifraPlacanja());
                params.put("vrstaprihoda", vo.getVrstaPrihoda());
                // REPORT_VIRTUALIZER is the JasperReports built-in parameter name that makes the
                // filler page through the virtualizer.
                params.put("REPORT_VIRTUALIZER", virtualizer);
                // SUBREPORT_DIR and LOGO_DIR hold folder paths resolved by RetreiveFileStream, for
                // the template to build subreport and image locations from.
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);

                // The .jrxml source is compiled on every click, so template edits take effect
                // without a restart, at the cost of compile time before each fill.
                JasperReport jasperReport = JasperCompileManager
                        .compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(
                        jasperReport, params, conn);

                // Stopped after filling and before the dialog, so the label keeps showing how long
                // the fill took while the user answers.
                tim.stop();

                // YES opens a JRViewer preview, NO prints at once, and CANCEL or closing the
                // dialog matches neither case and discards the filled report.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                        "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Nalozi doprinosi...");
                        break;
                    case JOptionPane.NO_OPTION:
                        // The false argument suppresses the print dialog, so the default printer
                        // is used.
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }


            } finally {
                // Runs whether filling and printing succeed or throw, and releases the
                // virtualizer's paged storage.
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }
        } catch (JRException ex) {
            // Only JRException is caught and logged. Other exceptions end the background thread.
            Logger.getLogger(NaloziPrevozZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * Same flow and parameters as stampa, except that it fills SpisakBankePrevoz.jrxml. The
     * preview title text is the same in both.
     */
    public void stampaSpiska() {

        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            //sat protekao
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));

            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });

            tim.setInitialDelay(0);
            tim.start();



            OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/SpisakBankePrevoz.jrxml");
            JRGzipVirtualizer virtualizer = null;

            try {
                virtualizer = new JRGzipVirtualizer(2);

                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("datumobracuna", vo.getDatumRliste());
                params.put("datumisplate", vo.getDatumIsplate());
                params.put("zaokruzenje", vo.getZaokruzenje());
                params.put("izbor", vo.getIzbor());
                params.put("zaradanaknada", vo.getZaradaNaknada());
                params.put("mesto", vo.getMesto());
                params.put("sifraplacanja", vo.getSifraPlacanja());
                params.put("vrstaprihoda", vo.getVrstaPrihoda());
                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
                String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager
                        .compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(
                        jasperReport, params, conn);

                tim.stop();

                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                        "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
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
            Logger.getLogger(NaloziPrevozZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    private void pripremiEbanking() {
        // push is called before the value object is read, so the payment-date check below sees
        // what is currently in the inputs.
        odluka.push();

        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

        // A missing payment date stops the export before any file dialog opens. The writers' own
        // null branches for this date are therefore reached only when they are called from
        // elsewhere.
        if (vo.getDatumIsplate() == null) {
            OptionPane.showMessageDialog(this, "Nije uneli datum isplate !!!", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Button index 0 picks snimiFxClient, 1 picks snimiHalcom. "Prekid" gives 2 and closing
        // the dialog gives -1; neither matches a case, so nothing is written.
        Object[] options = {"FX-CLIENT", " HALCOM",
            "Prekid"};
        int response = JOptionPane.showOptionDialog(null, "Izaberi prenos\n",
                "Prenos naloga u e_banking",
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        switch (response) {
            case 0:
                izaberiFajl(response);
                break;
            case 1:
                izaberiFajl(response);
                break;
        }



        return;
    }

    /**
     * Shows a save dialog and normalizes the name: "nalog" becomes "nalog.txt", and
     * "nalog.txt.bak" is cut back to "nalog.txt". "nalog.csv" is kept unchanged because it already
     * contains a dot. The dot search covers the whole path, so a dot in a folder name also stops
     * .txt from being added.
     */
    public void izaberiFajl(int vrsta) {
        SnimiFajlTxt sftxt = new SnimiFajlTxt(null, true);
        sftxt.getIzbor().setApproveButtonText("Sačuvaj");
        File file = null;

        // If the user cancels, file stays null, yet the writer below is still called; both writers
        // return at once on a null file.
        int respfil = sftxt.getIzbor().showSaveDialog(null);
        if (respfil == JFileChooser.APPROVE_OPTION && sftxt.getIzbor().getSelectedFile() != null) {
            String imeFajla = sftxt.getIzbor().getSelectedFile().getPath();
            int tackaTxt = imeFajla.indexOf(".txt");
            int tacka = imeFajla.indexOf(".");
            if (tackaTxt > 0) {
                imeFajla = imeFajla.substring(0, tackaTxt).concat(".txt");

            } else if (tacka == -1) {
                imeFajla = imeFajla.concat(".txt");

            }
            file = new File(imeFajla);

        }
        switch (vrsta) {
            case 0:
                snimiFxClient(file);
                break;
            case 1:
                snimiHalcom(file);
                break;
        }

    }

    /**
     * Collects contact data in a modal dialog and then writes one header record plus one record
     * per returned row, each 180 characters long. Every field is padded on the right with blanks
     * or cut to its width, except amounts and the count, which are zero-filled on the left.
     */
    private void snimiFxClient(File file) {

        if (file == null) {
            return;
        }
        String kontaktOsoba;
        String telefon1;
        String telefon2;
        String fax;
        String mail;
        FxClientDialog racdlg = new FxClientDialog(null, true);
        bounds = this.
                getGraphicsConfiguration().getBounds();
        // The dialog's top-left corner is placed 200 px left of and 75 px above the screen center.
        // On a 1920x1080 screen that gives (760, 465).
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);
        racdlg.setVisible(true);
        // A potvrda of 0 aborts before any file is opened, so the file the user chose is not
        // created.
        if (racdlg.getPotvrda() == 0) {
            return;
        }
        kontaktOsoba = racdlg.getKontaktOsoba();
        telefon1 = racdlg.getTelefon1();
        telefon2 = racdlg.getTelefon2();
        fax = racdlg.getFax();
        mail = racdlg.getMail();

        // prazno, 80 blanks, is the padding source. Every width cut from it in this method is at
        // most 35, so substring stays in range.
        char[] fill = new char[80];
        char[] fill200 = new char[200];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        Arrays.fill(fill200, ' ');
        String prazno200 = new String(fill200);

        // The slashes are stripped later, so the date becomes ddMMyyyy, eight characters.
        SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy");
        // A contact field left null is replaced by blanks of its exact record width: 27, 11, 11,
        // 11 and 22.
        if (kontaktOsoba == null) {
            kontaktOsoba = prazno.substring(0, 27);
        }
        if (telefon1 == null) {
            telefon1 = prazno.substring(0, 11);
        }
        if (telefon2 == null) {
            telefon2 = prazno.substring(0, 11);
        }
        if (fax == null) {
            fax = prazno.substring(0, 11);
        }
        if (mail == null) {
            mail = prazno.substring(0, 22);
        }


        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

        try {
            // FileWriter encodes with the platform default charset, and each record ends with a
            // bare newline.
            FileWriter out = new FileWriter(file);
            /**
             * Zaglavlje
             */
            String query_glavni = "SELECT subjekti_tekuci.tekuciracun, "
                    + "(SELECT count(*) FROM nalog_prevoz_radnici("
                    + vo.getSubjektiId()
                    + ",'"
                    + sqlTekst(vo.getDatumRliste())
                    + "',"
                    + vo.getZaokruzenje()
                    + ","
                    + vo.getIzbor()
                    + ","
                    + vo.getZaradaNaknada()
                    + ",'"
                    + sqlTekst(vo.getSifraPlacanja())
                    + "','"
                    + sqlTekst(vo.getVrstaPrihoda())
                    + "')),"
                    + " (SELECT sum(iznos) FROM nalog_prevoz_radnici("
                    + vo.getSubjektiId()
                    + ",'"
                    + sqlTekst(vo.getDatumRliste())
                    + "',"
                    + vo.getZaokruzenje()
                    + ","
                    + vo.getIzbor()
                    + ","
                    + vo.getZaradaNaknada()
                    + ",'"
                    + sqlTekst(vo.getSifraPlacanja())
                    + "','"
                    + sqlTekst(vo.getVrstaPrihoda())
                    + "'))"
                    + " FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = "
                    + vo.getSubjektiId()
                    + " ORDER BY subjekti_tekuci.vaznost LIMIT 1";

            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmt.executeQuery(query_glavni);
            while (rset.next()) {
                String red = "";
                // Blanks and dashes are stripped before fitting the account to 18 characters. For
                // example, "160-0000000012345-67" becomes "160000000001234567", exactly 18.
                String trIsplatioca = rset.getString(1);
                trIsplatioca = trIsplatioca.replace(" ", "");
                trIsplatioca = trIsplatioca.replace("-", "");
                if (trIsplatioca.length() < 18) {
                    int duzinaPrazno = 18 - trIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trIsplatioca = trIsplatioca + stringSredina;
                } else {
                    trIsplatioca = trIsplatioca.substring(0, 18);
                }
                red = red + trIsplatioca;
                /* Mora se prekontrolisati vrednost u poljima 19-53 */
                String nazivIsplatioca = vo.getKratakNaziv();
                if (nazivIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - nazivIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    nazivIsplatioca = nazivIsplatioca + stringSredina;
                } else {
                    nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                }
                red = red + nazivIsplatioca;
                // A null place becomes 20 blanks, because "" is padded to width 20.
                String mestoIsplatioca = vo.getMesto() == null ? "" : vo.getMesto();
                if (mestoIsplatioca.length() < 20) {
                    int duzinaPrazno = 20 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else {
                    mestoIsplatioca = mestoIsplatioca.substring(0, 20);
                }
                red = red + mestoIsplatioca;
                // Locale.ROOT fixes the decimal point so it can be removed to give the amount in
                // hundredths. 1234.50 formats as "        1234.50", becomes "        123450" (14
                // characters), is padded to 15 and zero-filled to "000000000123450".
                String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
                iznosZaUplatu = iznosZaUplatu.replace(".", "");
                if (iznosZaUplatu.length() < 15) {
                    int duzinaPrazno = 15 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else {
                    iznosZaUplatu = iznosZaUplatu.substring(0, 15);
                }
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;
                // %5.0f already yields five characters for counts up to 99999, so the usual path
                // is the else branch. A count of 7 gives "    7" and then "00007".
                String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
                brojNaloga = brojNaloga.replace(".", "");
                if (brojNaloga.length() < 5) {
                    int duzinaPrazno = 5 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    brojNaloga = stringSredina + brojNaloga;
                } else {
                    brojNaloga = brojNaloga.substring(0, 5);
                }
                brojNaloga = brojNaloga.replace(" ", "0");
                // The three-letter currency code follows the count directly.
                red = red + brojNaloga + "RSD";
                // Contact fields are fitted to 27, 11, 11, 11 and 22 characters. They are
                // reassigned in place, which is harmless because LIMIT 1 allows at most one header
                // row.
                if (kontaktOsoba.length() < 27) {
                    int duzinaPrazno = 27 - kontaktOsoba.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    kontaktOsoba = kontaktOsoba + stringSredina;
                } else {
                    kontaktOsoba = kontaktOsoba.substring(0, 27);
                }
                red = red + kontaktOsoba;
                if (telefon1.length() < 11) {
                    int duzinaPrazno = 11 - telefon1.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    telefon1 = telefon1 + stringSredina;
                } else {
                    telefon1 = telefon1.substring(0, 11);
                }
                red = red + telefon1;
                if (telefon2.length() < 11) {
                    int duzinaPrazno = 11 - telefon2.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    telefon2 = telefon2 + stringSredina;
                } else {
                    telefon2 = telefon2.substring(0, 11);
                }
                red = red + telefon2;
                if (fax.length() < 11) {
                    int duzinaPrazno = 11 - fax.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    fax = fax + stringSredina;
                } else {
                    fax = fax.substring(0, 11);
                }
                red = red + fax;
                if (mail.length() < 22) {
                    int duzinaPrazno = 22 - mail.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mail = mail + stringSredina;
                } else {
                    mail = mail.substring(0, 22);
                }
                red = red + mail;
                // The header ends with a fixed two-character tail. The totals
                // 18+35+20+15+5+3+27+11+11+11+22+2 make 180 characters.
                red = red + "09";
                out.write(red + "\n");
            }

            // Column order used by index below: 1 naziv, 2 mesto, 3 pib, 4 sifplaca, 5 svrha, 6
            // tekuci, 7 nazivbanke, 8 iznos, 9 tekucisub, 10 pozivbroj1, 11 pozivbroj2, 12 ime, 13
            // prezime.
            String query = "SELECT	naziv,mesto,pib,sifplaca,"
                    + "svrha,tekuci,nazivbanke,iznos,tekucisub,"
                    + "pozivbroj1,pozivbroj2,ime,prezime "
                    + "FROM nalog_prevoz_radnici("
                    + vo.getSubjektiId()
                    + ",'"
                    + sqlTekst(vo.getDatumRliste())
                    + "',"
                    + vo.getZaokruzenje()
                    + ","
                    + vo.getIzbor()
                    + ","
                    + vo.getZaradaNaknada()
                    + ",'"
                    + sqlTekst(vo.getSifraPlacanja())
                    + "','"
                    + sqlTekst(vo.getVrstaPrihoda())
                    + "')";
            stmt = Konekcija.uzmiKonekciju().createStatement();
            rset = stmt.executeQuery(query);
            while (rset.next()) {
                String red = "";
                // The recipient account in column 6 gets the same blank and dash stripping and the
                // same 18-character width as the header account.
                String trPrimaoca = rset.getString(6);
                trPrimaoca = trPrimaoca.replace(" ", "");
                trPrimaoca = trPrimaoca.replace("-", "");
                if (trPrimaoca.length() < 18) {
                    int duzinaPrazno = 18 - trPrimaoca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trPrimaoca = trPrimaoca + stringSredina;
                } else {
                    trPrimaoca = trPrimaoca.substring(0, 18);
                }
                red = red + trPrimaoca;
                /* Mora se prekontrolisati vrednost u poljima 19-53 */
                String nazivIsplatioca = rset.getString(1);
                if (nazivIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - nazivIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    nazivIsplatioca = nazivIsplatioca + stringSredina;
                } else {
                    nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                }
                red = red + nazivIsplatioca;
                String mestoIsplatioca = rset.getString(2);
                if (mestoIsplatioca.length() < 20) {
                    int duzinaPrazno = 20 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else {
                    mestoIsplatioca = mestoIsplatioca.substring(0, 20);
                }

                // The place is fitted to 20 characters and followed by one separator blank.
                red = red + mestoIsplatioca + " ";

                // sModelSubjekt starts as null here, so it always ends as two blanks.
                String sModelSubjekt = null;

                if (sModelSubjekt == null) {
                    sModelSubjekt = prazno.substring(0, 1);
                }

                // pozivbroj1 is fitted to 20 characters, and null becomes 20 blanks.
                String sPozivSubjekt = rset.getString(10);

                if (sModelSubjekt.length() < 2) {
                    int duzinaPrazno = 2 - sModelSubjekt.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sModelSubjekt = sModelSubjekt + stringSredina;
                } else {
                    sModelSubjekt = sModelSubjekt.substring(0, 2);
                }
                red = red + sModelSubjekt;

                if (sPozivSubjekt == null) {
                    sPozivSubjekt = prazno.substring(0, 20);
                }
                if (sPozivSubjekt.length() < 20) {
                    int duzinaPrazno = 20 - sPozivSubjekt.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivSubjekt = sPozivSubjekt + stringSredina;
                } else {
                    sPozivSubjekt = sPozivSubjekt.substring(0, 20);
                }
                red = red + sPozivSubjekt;

                // The payment code from column 4 is fitted to 3 characters, and null becomes 3
                // blanks.
                String sSifraPlacanja = rset.getString(4);
                if (sSifraPlacanja == null) {
                    sSifraPlacanja = prazno.substring(0, 3);
                }
                if (sSifraPlacanja.length() < 3) {
                    int duzinaPrazno = 3 - sSifraPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSifraPlacanja = sSifraPlacanja + stringSredina;
                } else {
                    sSifraPlacanja = sSifraPlacanja.substring(0, 3);
                }
                red = red + sSifraPlacanja;

                // The purpose joins ime, prezime and svrha with single blanks, skipping nulls,
                // then trims. For example X, null, Z gives "X Z", and null, Y, null gives "Y". The
                // result is then fitted to 35 characters.
                String sSvrhaPlacanja = "";
                if (rset.getString(12) != null) {
                    sSvrhaPlacanja = sSvrhaPlacanja.concat(rset.getString(12));
                }

                if (rset.getString(13) != null) {
                    sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(13));
                }
                if (rset.getString(5) != null) {
                    sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(5));
                }
                sSvrhaPlacanja = sSvrhaPlacanja.trim();
                if (sSvrhaPlacanja == null) {
                    sSvrhaPlacanja = prazno.substring(0, 35);
                }
                if (sSvrhaPlacanja.length() < 35) {
                    int duzinaPrazno = 35 - sSvrhaPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
                } else {
                    sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 35);
                }
                red = red + sSvrhaPlacanja;

                // Same hundredths encoding as the header amount, but 13 wide. For example 250.00
                // becomes "0000000025000".
                String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(8));
                iznosZaUplatu = iznosZaUplatu.replace(".", "");
                if (iznosZaUplatu.length() < 13) {
                    int duzinaPrazno = 13 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else {
                    iznosZaUplatu = iznosZaUplatu.substring(0, 13);
                }
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;

                // Like sModelSubjekt, this is always two blanks.
                String sModelPartner = null;
                if (sModelPartner == null) {
                    sModelPartner = prazno.substring(0, 2);
                }
                if (sModelPartner.length() < 2) {
                    int duzinaPrazno = 2 - sModelPartner.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sModelPartner = sModelPartner + stringSredina;
                } else {
                    sModelPartner = sModelPartner.substring(0, 2);
                }
                red = red + sModelPartner;

                // pozivbroj2 from column 11 is fitted to 20 characters, and null becomes 20
                // blanks.
                String sPozivPartner = rset.getString(11);
                if (sPozivPartner == null) {
                    sPozivPartner = prazno.substring(0, 20);
                }
                if (sPozivPartner.length() < 20) {
                    int duzinaPrazno = 20 - sPozivPartner.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivPartner = sPozivPartner + stringSredina;
                } else {
                    sPozivPartner = sPozivPartner.substring(0, 20);
                }
                red = red + sPozivPartner;

                // dd/MM/yyyy without slashes gives eight characters, matching the eight blanks
                // used for a null date.
                String sDatumPlacanja;
                if (vo.getDatumIsplate() == null) {
                    sDatumPlacanja = prazno.substring(0, 8);
                } else {
                    sDatumPlacanja = SDF.format(vo.getDatumIsplate());
                }
                sDatumPlacanja = sDatumPlacanja.replace("/", "");
                red = red + sDatumPlacanja;

                // A fixed three-character tail closes the record. The widths
                // 18+35+20+1+2+20+3+35+13+2+20+8+3 also make 180.
                red = red + " 01";
                out.write(red + "\n");
            }


            // Closing flushes the writer. The confirmation dialog shows the full path only after
            // all records are written.
            out.close();
            OptionPane.showMessageDialog(this, "Završen prenos u TXT:\n" + file.getPath(), "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException | SQLException ex) {
            Exceptions.printStackTrace(ex);
        }


    }

    /**
     * Writes two 180-character header records and then one 182-character record per row. Dates
     * here are ddMMyy, six characters.
     */
    private void snimiHalcom(File file) {
        if (file == null) {
            return;
        }
        // push runs again here, so the record values reflect the current form inputs even though
        // pripremiEbanking already pushed them.
        odluka.push();
        char[] fill = new char[80];
        char[] fill200 = new char[200];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        Arrays.fill(fill200, ' ');
        // prazno200 exists because this layout needs runs of 98 and 96 blanks, longer than the
        // 80-blank prazno.
        String prazno200 = new String(fill200);

        // Two-digit year: the date becomes ddMMyy after the slashes are removed.
        SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yy");

        OzSubjektiOdVO vo = (OzSubjektiOdVO) odluka.getVOModel().getValueObject();

        try {
            FileWriter out = new FileWriter(file);
            /**
             * Zaglavlje
             */
            String query_glavni = "SELECT subjekti_tekuci.tekuciracun, "
                    + "(SELECT count(*) FROM nalog_prevoz_radnici("
                    + vo.getSubjektiId()
                    + ",'"
                    + sqlTekst(vo.getDatumRliste())
                    + "',"
                    + vo.getZaokruzenje()
                    + ","
                    + vo.getIzbor()
                    + ","
                    + vo.getZaradaNaknada()
                    + ",'"
                    + sqlTekst(vo.getSifraPlacanja())
                    + "','"
                    + sqlTekst(vo.getVrstaPrihoda())
                    + "')),"
                    + " (SELECT sum(iznos) FROM nalog_prevoz_radnici("
                    + vo.getSubjektiId()
                    + ",'"
                    + sqlTekst(vo.getDatumRliste())
                    + "',"
                    + vo.getZaokruzenje()
                    + ","
                    + vo.getIzbor()
                    + ","
                    + vo.getZaradaNaknada()
                    + ",'"
                    + sqlTekst(vo.getSifraPlacanja())
                    + "','"
                    + sqlTekst(vo.getVrstaPrihoda())
                    + "'))"
                    + " FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = "
                    + vo.getSubjektiId()
                    + " ORDER BY subjekti_tekuci.vaznost LIMIT 1";



            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmt.executeQuery(query_glavni);
            while (rset.next()) {
                String red = "";
                String trIsplatioca = rset.getString(1);

                trIsplatioca = trIsplatioca.replace(" ", "");
                trIsplatioca = trIsplatioca.replace("-", "");

                if (trIsplatioca.length() < 18) {
                    int duzinaPrazno = 18 - trIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trIsplatioca = trIsplatioca + stringSredina;
                } else {
                    trIsplatioca = trIsplatioca.substring(0, 18);
                }
                red = red + trIsplatioca;
                /* Mora se prekontrolisati vrednost u poljima 19-53 */
                String nazivIsplatioca = vo.getKratakNaziv();
                if (nazivIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - nazivIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    nazivIsplatioca = nazivIsplatioca + stringSredina;
                } else {
                    nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                }
                red = red + nazivIsplatioca;
                // Here the place is fitted to 10 characters, half the width used in snimiFxClient.
                String mestoIsplatioca = vo.getMesto() == null ? "" : vo.getMesto();
                if (mestoIsplatioca.length() < 10) {
                    int duzinaPrazno = 10 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else {
                    mestoIsplatioca = mestoIsplatioca.substring(0, 10);
                }
                red = red + mestoIsplatioca;
                String sDatumPlacanja;
                if (vo.getDatumIsplate() == null) {
                    sDatumPlacanja = prazno.substring(0, 6);
                } else {
                    sDatumPlacanja = SDF.format(vo.getDatumIsplate());
                }
                sDatumPlacanja = sDatumPlacanja.replace("/", "");
                // The first header is 18+35+10+6+98, followed by a 12-character fixed marker and
                // one character, for a total of 180.
                red = red + sDatumPlacanja + prazno200.substring(0, 98);

                red = red + "MULTI E-BANK";
                red = red + "0";
                out.write(red + "\n");
                // The second header reuses the already fitted account, name and place, then adds
                // amount, count, 96 blanks and a one-character tail: 18+35+10+15+5+96+1 = 180.
                red = "";
                red = red + trIsplatioca;
                red = red + nazivIsplatioca;
                red = red + mestoIsplatioca;
                // Same 15-wide hundredths encoding as in snimiFxClient; 1234.50 gives
                // "000000000123450".
                String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
                iznosZaUplatu = iznosZaUplatu.replace(".", "");
                if (iznosZaUplatu.length() < 15) {
                    int duzinaPrazno = 15 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else {
                    iznosZaUplatu = iznosZaUplatu.substring(0, 15);
                }
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;
                // For counts up to 99999, %5.0f gives five characters and the else branch applies,
                // so 7 becomes "00007".
                String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
                brojNaloga = brojNaloga.replace(".", "");
                if (brojNaloga.length() < 5) {
                    int duzinaPrazno = 5 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    brojNaloga = stringSredina + brojNaloga;
                } else {
                    brojNaloga = brojNaloga.substring(0, 5);
                }
                brojNaloga = brojNaloga.replace(" ", "0");
                red = red + brojNaloga;
                red = red + prazno200.substring(0, 96);
                red = red + "9";
                out.write(red + "\n");
            }

            String query = "SELECT	naziv,mesto,pib,sifplaca,"
                    + "svrha,tekuci,nazivbanke,iznos,tekucisub,"
                    + "pozivbroj1,pozivbroj2,ime,prezime "
                    + "FROM nalog_prevoz_radnici("
                    + vo.getSubjektiId()
                    + ",'"
                    + sqlTekst(vo.getDatumRliste())
                    + "',"
                    + vo.getZaokruzenje()
                    + ","
                    + vo.getIzbor()
                    + ","
                    + vo.getZaradaNaknada()
                    + ",'"
                    + sqlTekst(vo.getSifraPlacanja())
                    + "','"
                    + sqlTekst(vo.getVrstaPrihoda())
                    + "')";
            stmt = Konekcija.uzmiKonekciju().createStatement();
            rset = stmt.executeQuery(query);
            while (rset.next()) {
                String red = "";
                String trPrimaoca = rset.getString(6);
                trPrimaoca = trPrimaoca.replace(" ", "");
                trPrimaoca = trPrimaoca.replace("-", "");
                if (trPrimaoca.length() < 18) {
                    int duzinaPrazno = 18 - trPrimaoca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    trPrimaoca = trPrimaoca + stringSredina;
                } else {
                    trPrimaoca = trPrimaoca.substring(0, 18);
                }
                red = red + trPrimaoca;
                /* Mora se prekontrolisati vrednost u poljima 19-53 */
                String nazivIsplatioca = rset.getString(7);
                if (nazivIsplatioca.length() < 35) {
                    int duzinaPrazno = 35 - nazivIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    nazivIsplatioca = nazivIsplatioca + stringSredina;
                } else {
                    nazivIsplatioca = nazivIsplatioca.substring(0, 35);
                }
                red = red + nazivIsplatioca;
                // The row's place is fitted to 10 characters here, 20 in snimiFxClient.
                String mestoIsplatioca = rset.getString(2);
                if (mestoIsplatioca.length() < 10) {
                    int duzinaPrazno = 10 - mestoIsplatioca.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    mestoIsplatioca = mestoIsplatioca + stringSredina;
                } else {
                    mestoIsplatioca = mestoIsplatioca.substring(0, 10);
                }
                red = red + mestoIsplatioca;
                red = red + "0";
                // The model is the first two characters of pozivbroj1. An empty value gives two
                // blanks, a one-character value makes substring throw, and null fails on isEmpty.
                String sModelSubjekt = rset.getString(10);
                sModelSubjekt = (sModelSubjekt.isEmpty()) ? "  " : sModelSubjekt.substring(0, 2);
                red = red + sModelSubjekt;
                // The reference is pozivbroj1 after its first three characters, model plus one
                // separator. For example "97-12345" gives "12345", padded to 23. A value shorter
                // than three characters is replaced by 23 blanks, cut to 20 by substring(3), then
                // padded back to 23.
                String sPozivSubjekt = rset.getString(10);
                if (sPozivSubjekt == null || sPozivSubjekt.length() < 3) {
                    sPozivSubjekt = prazno.substring(0, 23);
                }
                sPozivSubjekt = sPozivSubjekt.substring(3);
                if (sPozivSubjekt.length() < 23) {
                    int duzinaPrazno = 23 - sPozivSubjekt.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivSubjekt = sPozivSubjekt + stringSredina;
                } else {
                    sPozivSubjekt = sPozivSubjekt.substring(0, 23);
                }
                red = red + sPozivSubjekt;
                // The purpose is built as in snimiFxClient, but fitted to 36 characters.
                String sSvrhaPlacanja = "";
                if (rset.getString(12) != null) {
                    sSvrhaPlacanja = sSvrhaPlacanja.concat(rset.getString(12));
                }

                if (rset.getString(13) != null) {
                    sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(13));
                }
                if (rset.getString(5) != null) {
                    sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(5));
                }
                sSvrhaPlacanja = sSvrhaPlacanja.trim();
                if (sSvrhaPlacanja == null) {
                    sSvrhaPlacanja = prazno.substring(0, 36);
                }
                if (sSvrhaPlacanja.length() < 36) {
                    int duzinaPrazno = 36 - sSvrhaPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
                } else {
                    sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 36);
                }
                red = red + sSvrhaPlacanja;
                // Five zeros and one blank are fixed filler between the purpose and the payment
                // code.
                red = red + "00000";
                red = red + " ";
                String sSifraPlacanja = rset.getString(4);
                if (sSifraPlacanja == null) {
                    sSifraPlacanja = prazno.substring(0, 3);
                }
                if (sSifraPlacanja.length() < 3) {
                    int duzinaPrazno = 3 - sSifraPlacanja.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sSifraPlacanja = sSifraPlacanja + stringSredina;
                } else {
                    sSifraPlacanja = sSifraPlacanja.substring(0, 3);
                }
                red = red + sSifraPlacanja;
                red = red + "  ";
                // 13-wide hundredths amount, for example 250.00 gives "0000000025000".
                String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(8));
                iznosZaUplatu = iznosZaUplatu.replace(".", "");
                if (iznosZaUplatu.length() < 13) {
                    int duzinaPrazno = 13 - iznosZaUplatu.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    iznosZaUplatu = stringSredina + iznosZaUplatu;
                } else {
                    iznosZaUplatu = iznosZaUplatu.substring(0, 13);
                }
                iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
                red = red + iznosZaUplatu;
                // The partner model and reference are split from pozivbroj2 the same way as for
                // pozivbroj1. substring(3) runs before the null test, so this column must hold at
                // least three characters; otherwise a StringIndexOutOfBoundsException is thrown,
                // which the catch below does not handle.
                String sModelPartner = rset.getString(11);
                sModelPartner = (sModelPartner.isEmpty()) ? "  " : sModelPartner.substring(0, 2);
                red = red + sModelPartner;
                String sPozivPartner = rset.getString(11);
                sPozivPartner = sPozivPartner.substring(3);
                if (sPozivPartner == null) {
                    sPozivPartner = prazno.substring(0, 23);
                }
                if (sPozivPartner.length() < 23) {
                    int duzinaPrazno = 23 - sPozivPartner.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    sPozivPartner = sPozivPartner + stringSredina;
                } else {
                    sPozivPartner = sPozivPartner.substring(0, 23);
                }
                red = red + sPozivPartner;
                // Six-character ddMMyy date, or six blanks when null.
                String sDatumPlacanja;
                if (vo.getDatumIsplate() == null) {
                    sDatumPlacanja = prazno.substring(0, 6);
                } else {
                    sDatumPlacanja = SDF.format(vo.getDatumIsplate());
                }
                sDatumPlacanja = sDatumPlacanja.replace("/", "");
                red = red + sDatumPlacanja;
                // The record ends with two fixed characters. Widths
                // 18+35+10+1+2+23+36+5+1+3+2+13+2+23+6+1+1 give 182 characters.
                red = red + "0";
                red = red + "1";
                out.write(red + "\n");
            }




            // Closing flushes all records before the completion message names the written path.
            out.close();
            OptionPane.showMessageDialog(this, "Završen prenos u TXT:\n" + file.getPath(), "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException | SQLException ex) {
            Exceptions.printStackTrace(ex);
        }


    }
    // Variables declaration
    private ComboBoxVOControl datumObracuna;
    private DateControl datumisplate;
    private JButton ebanking;
    private ComboBoxControl izborCombo;
    private JButton jButton1;
    private JButton jButton4;
    private JButton jButton5;
    /**
     * Holds at most the one grid tab that napuniTabelu adds after clearing it.
     */
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private TextControl mesto;
    /**
     * The form whose OzSubjektiOdVO every action reads. Its controls are bound to that object
     * through their attribute names.
     */
    private Form odluka;
    private TextControl sifraPlacanja;
    /**
     * Despite its name, this control edits vrstaPrihoda, not a payment code.
     */
    private TextControl sifraPlacanja1;
    private ComboBoxVOControl subjekti;
    /**
     * Shared by both print methods as their elapsed-time display. Two reports started together
     * each run a timer that writes to this one label.
     */
    private LabelControl vreme;
    private ComboBoxControl zaokruzenje;
    private ComboBoxControl zaradanaknadaCombo;
}
