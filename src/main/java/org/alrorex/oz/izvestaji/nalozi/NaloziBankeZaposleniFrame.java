/*
 * Builds a Swing panel where the user picks a subject and a calculation date and fills in
 * rounding, reference source, payment code, payout kind, place and payout date. From there the
 * user can list employee bank payment orders in a grid, print them with JasperReports, or export
 * them as fixed-width text in one of two layouts. Every action reads the OzSubjektiOdVO held by
 * the form odluka. The listing and the exports pass six of its values to the database function
 * nalog_banke_radnici, or to nalog_banke_radnici_subvencije for the subsidy variants, while
 * printing hands them to a report template as parameters. Printing and export run on threads
 * started by the button handlers, and export flows pripremiEbanking → izaberiFajl → snimiFxClient
 * or snimiHalcom, with a parallel chain for subsidies.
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
 * The panel is the whole screen: the form odluka sits on top and jTabbedPane1 fills the space
 * below it with the grid that napuniTabelu builds.
 */
public class NaloziBankeZaposleniFrame extends JPanel {
 
    /**
     * Supplies the subject rows for the subjekti combo. jBint gives it the current user from
     * Konekcija before attaching it to the combo.
     */
    SubjektReferentComboDataLocator comboLocatorSubj =null;
    /**
     * Supplies the calculation dates for the datumObracuna combo. getComboLocatorDat exposes it to
     * other code.
     */
    DatumObracunComboDataLocator comboLocatorDat =null;
    /**
     * Taken once when the panel is created and reused by napuniTabelu and by both report fills.
     * The export methods instead ask Konekcija for a connection at each query.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Form controller for odluka. jBint creates it with this panel before the controls exist and
     * attaches it to the form only after initComponents has built them.
     */
    NaloziBankeZaposleniZaglavljeDetaljController zaglavljeController=null;
   
    /**
     * Screen bounds of this panel's graphics configuration. snimiFxClient and
     * snimiFxClientSubvencija overwrite it each time they run, to place the contact dialog near
     * the screen centre.
     */
    public  java.awt.Rectangle bounds =null;
 
    /**
     * All setup is done in jBint. The controls exist once the constructor returns, but the form
     * switches to INSERT mode only later, on the event thread.
     */
    public NaloziBankeZaposleniFrame() {
      jBint();
    }

    /**
     * Order matters here: initComponents must run before any control is configured, because the
     * control fields are null until then. The three domains must be in the table before
     * ClientSettings is created from it, and the combos get their domain ids only after that.
     */
    private void jBint () {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties p = new Properties();

        // autorizacije dugmica
       ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // uzimam FormController
        zaglavljeController = new NaloziBankeZaposleniZaglavljeDetaljController(this);

        // init komponenti forme
        initComponents();

        // combo data locator setujem u combo kontrolu i postavljam kolone za prikaz
       comboLocatorSubj = new SubjektReferentComboDataLocator();
       // The user is set on the locator before the locator is attached to the combo, so the first
       // load of subject rows already has it.
       comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
       subjekti.setComboDataLocator(comboLocatorSubj);
       subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
       subjekti.setAllColumnVisible(false);
       // Each addCombo2ParentLink copies a column of the chosen subject row into the form's value
       // object under the same attribute name. Choosing a subject therefore fills subjektiId,
       // subjektiSifra, kratakNaziv, mesto and pib, and the exports later read kratakNaziv and
       // mesto from the value object.
       subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
       // Only four columns are shown in the drop-down (code, short name, place and tax id), with
       // the preferred widths given next to each. The id is linked but stays hidden.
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
       
       // The date combo works like the subject combo but links a single column, so a pick only
       // sets datumObracuna on the value object, which is the second argument of every database
       // call.
       comboLocatorDat = new DatumObracunComboDataLocator();
       datumObracuna.setComboDataLocator(comboLocatorDat);
       datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
       datumObracuna.setAllColumnVisible(false);
       datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
       datumObracuna.setVisibleColumn("datumObracuna", true);
       datumObracuna.setPreferredWidthColumn("datumObracuna", 80);

   
        // domen za zaokruzenje iznosa
        Domain tipLica = new Domain("ZAOKRUZENJE");
        // The rounding codes 0–3 go into the zaokruzenje attribute and become the third argument
        // of the database function and the zaokruzenje report parameter.
        tipLica.addDomainPair(new Integer(0), "0-pare");
        tipLica.addDomainPair(new Integer(1), "1-desetice");
        tipLica.addDomainPair(new Integer(2), "2-pedeset");
        tipLica.addDomainPair(new Integer(3), "3-dinari");
        domains.put(tipLica.getDomainId(), tipLica);
        
         // domen za izvor poziva na broj
        Domain tipRazdvajanjaIsplata = new Domain("IZBOR");
        // The izbor codes 0 and 1 become the fourth argument of the database function; the
        // izborCombo tooltip describes them as the source of the payment reference.
        tipRazdvajanjaIsplata.addDomainPair(new Integer(0), "0-Subjekt");
        tipRazdvajanjaIsplata.addDomainPair(new Integer(1), "1-Banka");
        domains.put(tipRazdvajanjaIsplata.getDomainId(), tipRazdvajanjaIsplata);
        
        // domen za vrstu isplate
        Domain tipPrenosa = new Domain("ZARADANAKNADA");
        // The zaradaNaknada codes 0 and 1 become the sixth and last argument of the database
        // function.
        tipPrenosa.addDomainPair(new Integer(0), "0-Zarada");
        tipPrenosa.addDomainPair(new Integer(1), "1-Naknada");
        domains.put(tipPrenosa.getDomainId(), tipPrenosa);
        
         // postavljam formController za formu
        odluka.setFormController(zaglavljeController);
        // mod forme se postavlja posle setovanja kontrolera
        odluka.setMode(Consts.READONLY);

        // jezik podesavanja
        String noviXmlEn = "xml/Resources_en.xml";
        // Resource files are keyed by language code; the "SR" entry is the one used once
        // setLanguage runs below.
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // Creating ClientSettings registers the domains table built above, and setLanguage works
        // through ClientSettings.getInstance(). Any domain added to the table after this line
        // would not be part of these settings.
        new ClientSettings(new XMLResourcesFactory(xmlFiles,false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // postavljam domene za combo kontrole
        zaokruzenje.setDomainId("ZAOKRUZENJE");
        izborCombo.setDomainId("IZBOR");
        zaradanaknadaCombo.setDomainId("ZARADANAKNADA");
       
        
      // Deferred to the event queue so it runs after construction has finished. At that point the
      // form goes into INSERT mode and the first subject is selected when the combo has rows.
      javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                    // postavljam formu u insert mode za unos
		      odluka.setMode(Consts.INSERT);

		    // kada se inicijalizuje prikaz uzmi prvi red
                      if (subjekti.getRowCount() > 0) subjekti.setSelectedIndex(0);
                    }
        });
    }

    /**
     * Returns the form that every action reads its OzSubjektiOdVO from.
     */
    public Form getFormPanel() {
        return odluka;
    }
    
    public ComboBoxVOControl getSubjekt() {
    return this.subjekti;
    }
    public DatumObracunComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }
    
    public ComboBoxVOControl getDatumObracuna()  {
      return this.datumObracuna;    
    }

   
    /**
     * Creates every control and places it on odluka's GridBagLayout. Row 0 holds the subject combo
     * (columns 1–4), the date combo (column 5), the action buttons in columns 6–10 and the vreme
     * label in column 11. Row 1 holds captions, and row 2 holds the inputs under them, with mesto
     * and its caption in columns 0–1.
     */
    private void initComponents() {
        odluka = new Form();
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
        izborCombo = new org.openswing.swing.client.ComboBoxControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        sifraPlacanja = new org.openswing.swing.client.TextControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        zaradanaknadaCombo = new org.openswing.swing.client.ComboBoxControl();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        jButton5 = new javax.swing.JButton();
        ebanking1 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();

        //======== odluka ========
        {
            // The form builds its value object from this class. Each control's setAttributeName
            // binds it to the property of the same name, which is how the actions later find the
            // user's entries on the value object.
            odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
            odluka.setLayout(new GridBagLayout());

            //---- labelControl1 ----
            labelControl1.setLabel("Subjekti");
            odluka.add(labelControl1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- subjekti ----
            subjekti.setAttributeName("subjektiId");
            // Linking the caption makes labelControl1 the label of the subject combo.
            subjekti.setLinkLabel(labelControl1);
            odluka.add(subjekti, new GridBagConstraints(1, 0, 4, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- datumObracuna ----
            datumObracuna.setAttributeName("datumObracuna");
            // The internal padding of 65 pixels widens the date combo beyond its preferred size.
            odluka.add(datumObracuna, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 65, 0));

            //---- jButton1 ----
            jButton1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
            jButton1.setToolTipText("Prikaži");
            jButton1.setMargin(new Insets(0, 0, 0, 0));
            // The find button only lists orders in the grid; it runs napuniTabelu on the event
            // thread after the selection check.
            jButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jButton1ActionPerformed(evt);
                }
            });
            odluka.add(jButton1, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- jButton4 ----
            jButton4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
            jButton4.setText(NbBundle.getMessage(NaloziBankeZaposleniFrame.class, "NaloziBankeZaposleniFrame.jButton4.text"));
            jButton4.setToolTipText("<html>Štampa svih<br>\nnaloga za prenos</html>");
            jButton4.setMargin(new Insets(0, 0, 0, 0));
            // The first print button starts stampa on a separate thread, so report compiling and
            // filling do not hold up the event thread.
            jButton4.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jButton4ActionPerformed(evt);
                }
            });
            odluka.add(jButton4, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- mesto ----
            mesto.setAttributeName("mesto");
            odluka.add(mesto, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 50, 0));

            //---- datumisplate ----
            datumisplate.setAttributeName("datumIsplate");
            datumisplate.setTextAlignment(0);
            odluka.add(datumisplate, new GridBagConstraints(5, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- zaokruzenje ----
            zaokruzenje.setAttributeName("zaokruzenje");
            odluka.add(zaokruzenje, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelControl2 ----
            labelControl2.setLabel("Mesto");
            odluka.add(labelControl2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelControl4 ----
            labelControl4.setLabel("Šifra plaćanja");
            odluka.add(labelControl4, new GridBagConstraints(3, 1, 2, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelControl5 ----
            labelControl5.setLabel("Poziv na broj");
            odluka.add(labelControl5, new GridBagConstraints(6, 1, 6, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- vreme ----
            vreme.setLabel("Vreme");
            // vreme starts as a caption, and the print methods later use it as a mm:ss stopwatch
            // in large red text.
            odluka.add(vreme, new GridBagConstraints(11, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- ebanking ----
            ebanking.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/Save16z.gif")));
            ebanking.setText(NbBundle.getMessage(NaloziBankeZaposleniFrame.class, "NaloziBankeZaposleniFrame.ebanking.text"));
            ebanking.setToolTipText("<html>Pripremi podatkel<br>\nza e_banking<br>\nsvi nalozi</html>");
            ebanking.setMargin(new Insets(0, 0, 0, 0));
            // The first export button goes through pripremiEbanking and the nalog_banke_radnici
            // function.
            ebanking.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    ebankingActionPerformed(evt);
                }
            });
            odluka.add(ebanking, new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- izborCombo ----
            izborCombo.setAttributeName("izbor");
            izborCombo.setToolTipText("<html>Poziv na broj se uzima<br>\n0-iz Subjekta<br>\n1-iz Banke</html>");
            odluka.add(izborCombo, new GridBagConstraints(6, 2, 6, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelControl6 ----
            labelControl6.setLabel("Vrsta isplate");
            odluka.add(labelControl6, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- sifraPlacanja ----
            sifraPlacanja.setAttributeName("sifraPlacanja");
            odluka.add(sifraPlacanja, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelControl7 ----
            labelControl7.setLabel("Zaokruženje");
            odluka.add(labelControl7, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- zaradanaknadaCombo ----
            zaradanaknadaCombo.setAttributeName("zaradaNaknada");
            odluka.add(zaradanaknadaCombo, new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelControl8 ----
            labelControl8.setLabel("Datum isplate");
            odluka.add(labelControl8, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- jButton5 ----
            jButton5.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
            jButton5.setText(NbBundle.getMessage(NaloziBankeZaposleniFrame.class, "NaloziBankeZaposleniFrame.jButton5.text"));
            jButton5.setToolTipText("<html>Štampa svih<br>\nnaloga za subvencije<br>\nbez naloga za banke<br>\nzbirno</html>");
            jButton5.setMargin(new Insets(0, 0, 0, 0));
            // The second print button runs stampaNalogaSubvencija, which differs from stampa only
            // in its report template.
            jButton5.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jButton5ActionPerformed(evt);
                }
            });
            odluka.add(jButton5, new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- ebanking1 ----
            ebanking1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/Save16z.gif")));
            ebanking1.setText(NbBundle.getMessage(NaloziBankeZaposleniFrame.class, "NaloziBankeZaposleniFrame.ebanking1.text"));
            ebanking1.setToolTipText("<html>Pripremi podatkel<br>\nza e_banking subvencije<br>\nbez zbirnih naloga za banke</html>");
            ebanking1.setMargin(new Insets(0, 0, 0, 0));
            // The second export button goes through pripremiEbankingSubvencija and the
            // nalog_banke_radnici_subvencije function.
            ebanking1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    ebanking1ActionPerformed(evt);
                }
            });
            odluka.add(ebanking1, new GridBagConstraints(10, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        }

        // Horizontally, the form and the tab pane share one column with no gaps. The tab pane
        // prefers 780 pixels and may grow without limit, while the form keeps its preferred width.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addGroup(layout.createParallelGroup()
                        .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                        .addComponent(odluka, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, 0))
        );
        // Vertically, the form keeps its preferred height on top, and the tab pane below prefers
        // 266 pixels and takes any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(odluka, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                    .addGap(0, 0, 0))
        );
    }

    /**
     * A selected index of -1 in either combo means nothing is chosen, so an error dialog is shown
     * instead of querying.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
      if ((subjekti.getSelectedIndex() == -1) || (datumObracuna.getSelectedIndex() == -1)) {
        OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
      } else {
        this.napuniTabelu();
      }
    }

    /**
     * Checks the same selection as the listing, then prints on a new thread.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
        if ((subjekti.getSelectedIndex() == -1) || (datumObracuna.getSelectedIndex() == -1)) {
        OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
        } else {
          Runnable run = new Runnable() {
          public void run() {
          stampa();
          }};
        Thread t = new Thread(run);
        t.start();
        }
    }

    /**
     * There is no subject or date check here; pripremiEbanking checks only the payout date. The
     * work runs on a new thread with a progress indicator shown while it lasts.
     */
    private void ebankingActionPerformed(ActionEvent evt) {
     Runnable run = new Runnable() {
       public void run() {
       Cancellable clb = new Cancellable() {
           public boolean cancel() {
               throw new UnsupportedOperationException("Not supported yet.");
           }
       };
       // The handle is started before pripremiEbanking and finished after it returns. The status
       // text is set once and is not cleared here.
       ProgressHandle p = ProgressHandleFactory.createHandle("E_Banking", clb);
       p.start();
       // postavljam na status bar poruku
       StatusDisplayer.getDefault().setStatusText("e_Banking...");
       pripremiEbanking();
       p.finish();
       }};
      Thread t = new Thread(run);
      t.start();
    }

    /**
     * Same selection check as jButton4ActionPerformed, then starts the subsidy print on a new
     * thread.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {
        if ((subjekti.getSelectedIndex() == -1) || (datumObracuna.getSelectedIndex() == -1)) {
        OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt i datum", "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
        } else {
        Runnable run = new Runnable() {
            public void run() {
                stampaNalogaSubvencija();
            }};
         Thread t = new Thread(run);
         t.start();
        }
    }

    /**
     * Mirrors ebankingActionPerformed but runs the subsidy export chain.
     */
    private void ebanking1ActionPerformed(ActionEvent evt) {
     Runnable run = new Runnable() {
       public void run() {
       Cancellable clb = new Cancellable() {
           public boolean cancel() {
               throw new UnsupportedOperationException("Not supported yet.");
           }
       };
       ProgressHandle p = ProgressHandleFactory.createHandle("E_Banking", clb);
       p.start();
       // postavljam na status bar poruku
       StatusDisplayer.getDefault().setStatusText("e_Banking...");
       pripremiEbankingSubvencija();
       p.finish();
       }};
      Thread t = new Thread(run);
      t.start();
    }

    // udvaja apostrofe da tekst iz forme ne bi prekinuo SQL literal
    private static String sqlTekst(Object vrednost) {
        // String.valueOf turns null into the text "null". Doubling apostrophes keeps the value
        // inside its quotes, so O'X becomes O''X. Only the payment code passes through here; the
        // other arguments are added to the SQL text as they are.
        return String.valueOf(vrednost).replace("'", "''");
    }

/**
 * Rebuilds the grid tab from the form's current values. The query has six columns, and the two
 * arrays below hold one width and one decimal count per column, in the same order.
 */
public  void  napuniTabelu() {
    int ukupnoslogova =0;

     // Clearing the tabs first means repeated clicks replace the grid instead of adding a new tab
     // each time.
     jTabbedPane1.removeAll();

     // vadim vrednost vo-a iz forme
     OzSubjektiOdVO vo =(OzSubjektiOdVO)odluka.getVOModel().getValueObject();
       // The six arguments are, in order: subject id, calculation date and payment code as quoted
       // text, and rounding, reference source and payout kind unquoted. Every export query repeats
       // this same argument list.
       String query = "SELECT nazivbanke,tekuci,iznos,ime,prezime,pozivbroj2 FROM nalog_banke_radnici("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")";
       // podesavanja filtera i navigacije grida
       ClientSettings.ALLOW_OR_OPERATOR = false;
       ClientSettings.INCLUDE_IN_OPERATOR = false;
       ClientSettings.SHOW_PAGINATION_BUTTONS_ON_NAVBAR = true;
       // Default width is 120. The bank name and account columns get 200 and the reference
       // (pozivbroj2) gets 180, so iznos, ime and prezime stay at 120.
       Integer[] sirina = new Integer[6];
       for(int i=0; i< sirina.length;i++) {sirina[i] = new Integer(120);};
                                          sirina[0] = new Integer(200);
                                          sirina[1] = new Integer(200);
                                          sirina[5] = new Integer(180);
       // Only column 2, iznos, is shown with two decimals; the rest use 0.
       Integer[] decimala = new Integer [6];
       for(int i=0; i< sirina.length;i++) {decimala[i] = new Integer(0);};
                                          decimala[2] = new Integer(2);
       // The grid runs the query on the panel's shared connection. ukupnoslogova is passed as 0.
       GridFrameTabela frameTabela = new GridFrameTabela(conn,query,sirina,decimala,ukupnoslogova);
       jTabbedPane1.addTab("Nalozi obustave", frameTabela);
}
    
    
    // stampa naloga za prenos

public void stampa() {
        // Shows an elapsed-time stopwatch in vreme, fills the NalogBankeRadnici template with the
        // form values on the shared connection, and then lets the user preview, print directly or
        // cancel. Report errors are logged.
        try {
         NumberFormat format = NumberFormat.getNumberInstance();
         // Two minimum digits keep the stopwatch at mm:ss, so 5 seconds shows as 05.
         format.setMinimumIntegerDigits(2);
          final long start = System.currentTimeMillis();
          vreme.setForeground(java.awt.Color.RED);
          vreme.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
          // Fires every second and shows the time since start as minutes and seconds. For example,
          // 125000 ms gives 125000/60000 = 2 minutes and (125000 % 60000)/1000 = 5 seconds, shown
          // as 02:05.
          Timer tim = new Timer (1000, new java.awt.event.ActionListener() {
                      public void actionPerformed(ActionEvent e) {
                      long temp = System.currentTimeMillis();
                      int minutes = (int)(( temp - start) / 60000l);
                      int seconds = (int)(((temp - start) % 60000l) / 1000l);
			vreme.setText(format.format( minutes )  + ":" + format.format( seconds) );
                      }
                      }
                  );
       // A zero initial delay makes 00:00 appear at once rather than after the first second.
       tim.setInitialDelay(0);
       tim.start();

          // vadim vrednost vo-a iz forme
          OzSubjektiOdVO vo =(OzSubjektiOdVO)odluka.getVOModel().getValueObject();
          // vadim tamplejt
          InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/NalogBankeRadnici.jrxml");
          // setujem virtualizaciju
          JRGzipVirtualizer virtualizer = null;

          try {
          // The gzip virtualizer keeps at most 2 report pages in memory and compresses the rest,
          // which limits memory use for long order lists.
          virtualizer = new JRGzipVirtualizer(2);
          Map params = new HashMap();
          // The map keys must match the parameter names declared in the template; a key the
          // template does not declare has no effect on the report.
          params.put("subjekt", vo.getSubjektiId());
          params.put("datumobracuna", vo.getDatumObracuna());
          params.put("datumisplate", vo.getDatumIsplate());
          params.put("zaokruzenje", vo.getZaokruzenje());
          params.put("izbor", vo.getIzbor());
          params.put("mesto", vo.getMesto());
          params.put("sifraplacanja", vo.getSifraPlacanja());
          params.put("zaradanaknada", vo.getZaradaNaknada());
          params.put("REPORT_VIRTUALIZER", virtualizer);
          // Subreports and the logo are located through directory paths that RetreiveFileStream
          // resolves and that are passed in as parameters.
          String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
          params.put("SUBREPORT_DIR", subreport);
          // setujem logo dir
          String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
          params.put("LOGO_DIR", logoDir);

          // sada pomocu konekcije
          JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
          JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,params,conn);
          // The stopwatch stops once filling is done, so vreme keeps showing how long the fill
          // took.
          tim.stop();
          // YES opens a preview window, NO prints at once without a printer dialog, and CANCEL or
          // closing the dialog does nothing.
          int response = JOptionPane.showConfirmDialog(null,"Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);

           switch (response) {
           case JOptionPane.YES_OPTION:
             PogledStampaJasper psj = new PogledStampaJasper();
              psj.pogledStampa(new JRViewer(jasperPrint),"Nalozi doprinosi...");
           break;
           case JOptionPane.NO_OPTION:
              // stampam direktno
              JasperPrintManager.printReport(jasperPrint, false);
           break;
           }
         }
         finally {
           // Cleanup runs even when compiling or filling fails, removing the pages the virtualizer
           // swapped out.
           if (virtualizer != null)
           {
              virtualizer.cleanup();
           }
         }
                      
       } catch (JRException ex) {
            // Only JRException is caught. The user gets no message; the error only goes to the
            // log.
            Logger.getLogger(NaloziBankeZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

  //STAMPA NALOGA SUBVENCIJA BEZ NALOGA ZBIRNIH
public void stampaNalogaSubvencija() {
        // Identical to stampa except that it fills the NalogBankeRadniciSubvencije template; the
        // parameters, stopwatch and preview choice are the same.
        try {
         NumberFormat format = NumberFormat.getNumberInstance();
         format.setMinimumIntegerDigits(2);
          final long start = System.currentTimeMillis();
          vreme.setForeground(java.awt.Color.RED);
          vreme.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
          Timer tim = new Timer (1000, new java.awt.event.ActionListener() {
                      public void actionPerformed(ActionEvent e) {
                      long temp = System.currentTimeMillis();
                      int minutes = (int)(( temp - start) / 60000l);
                      int seconds = (int)(((temp - start) % 60000l) / 1000l);
			vreme.setText(format.format( minutes )  + ":" + format.format( seconds) );
                      }
                      }
                  );
       tim.setInitialDelay(0);
       tim.start();

          // vadim vrednost vo-a iz forme
          OzSubjektiOdVO vo =(OzSubjektiOdVO)odluka.getVOModel().getValueObject();
          // vadim tamplejt
          InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/NalogBankeRadniciSubvencije.jrxml");
          // setujem virtualizaciju
          JRGzipVirtualizer virtualizer = null;

          try {
          // Same two-page virtualizer as in stampa, released in the finally block below.
          virtualizer = new JRGzipVirtualizer(2);
          Map params = new HashMap();
          params.put("subjekt", vo.getSubjektiId());
          params.put("datumobracuna", vo.getDatumObracuna());
          params.put("datumisplate", vo.getDatumIsplate());
          params.put("zaokruzenje", vo.getZaokruzenje());
          params.put("izbor", vo.getIzbor());
          params.put("mesto", vo.getMesto());
          params.put("sifraplacanja", vo.getSifraPlacanja());
          params.put("zaradanaknada", vo.getZaradaNaknada());
          params.put("REPORT_VIRTUALIZER", virtualizer);
          String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
          params.put("SUBREPORT_DIR", subreport);
          // setujem logo dir
          String logoDir = RetreiveFileStream.getSubReport("report/templates/oz/logo/");
          params.put("LOGO_DIR", logoDir);

          // sada pomocu konekcije
          JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
          JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport,params,conn);
          tim.stop();
          int response = JOptionPane.showConfirmDialog(null,"Štampate sa pogledom ?","Odluka pri štampi",JOptionPane.YES_NO_CANCEL_OPTION);

           switch (response) {
           case JOptionPane.YES_OPTION:
             PogledStampaJasper psj = new PogledStampaJasper();
              psj.pogledStampa(new JRViewer(jasperPrint),"Nalozi doprinosi...");
           break;
           case JOptionPane.NO_OPTION:
              // stampam direktno
              JasperPrintManager.printReport(jasperPrint, false);
           break;
           }
         }
         finally {
           if (virtualizer != null)
           {
              virtualizer.cleanup();
           }
         }
                      
       } catch (JRException ex) {
            Logger.getLogger(NaloziBankeZaposleniFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * push ends any edit in progress and moves the control values into the value object, so the
     * checks and exports below see the latest entries. A missing payout date stops the export with
     * a message.
     */
    private void pripremiEbanking() {
    // terminiram edit mode
    odluka.push();

    // vadim vrednost vo-a iz forme
    OzSubjektiOdVO vo =(OzSubjektiOdVO)odluka.getVOModel().getValueObject();
    // proveravam da li je uneo datum isplate
    if (vo.getDatumIsplate() ==null) {
      OptionPane.showMessageDialog(this, "Nije uneli datum isplate !!!", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
          return;
    }
    
      // Three buttons: index 0 and 1 choose the file layout, and the third cancels.
      Object[] options = {"FX-CLIENT"," HALCOM","Prekid"};
      // showOptionDialog returns the index of the pressed button, or -1 when the dialog is closed.
      // That index is passed on as the layout kind.
      int response = JOptionPane.showOptionDialog(null,"Izaberi prenos\n","Prenos naloga u e_banking",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);

       // Only 0 and 1 continue; choosing the third button or closing the dialog ends the export
       // without choosing a file.
       switch (response) {
           case 0:
                 izaberiFajl(response);
           break;
           case 1:
               izaberiFajl(response);
           break;
       }
       }

/**
 * Asks for a target file, normalizes the name, and passes it to the writer for the layout vrsta (0
 * → snimiFxClient, 1 → snimiHalcom). If the user cancels, file stays null and the writers return
 * at once.
 */
public void izaberiFajl (int vrsta) {
       // biram fajl za snimanje
      SnimiFajlTxt sftxt = new SnimiFajlTxt(null, true);
      sftxt.getIzbor().setApproveButtonText("Sačuvaj");
      File file = null;
      // Only APPROVE_OPTION with a non-null selected file produces a File; any other outcome
      // leaves file null.
      int respfil =sftxt.getIzbor().showSaveDialog(null);
      if (respfil == JFileChooser.APPROVE_OPTION) {
      if(sftxt.getIzbor().getSelectedFile()!=null) {
            String imeFajla = sftxt.getIzbor().getSelectedFile().getPath();
      // fajl moze biti sa (.) tackom ili bez nje
            int tackaTxt = imeFajla.indexOf(".txt");
            // Both searches look at the whole path, so a dot in a folder name also counts as a
            // dot.
            int tacka =imeFajla.indexOf(".");
            // Text after the first ".txt" is cut, so plate.txt.bak becomes plate.txt. A name with
            // no dot gets ".txt", so plate becomes plate.txt. A name with another extension, such
            // as plate.dat, is kept unchanged.
            if (tackaTxt > 0) {imeFajla = imeFajla.substring(0, tackaTxt).concat(".txt");} 
            else if (tacka == -1) {imeFajla = imeFajla.concat(".txt");};
                file =  new File (imeFajla);
        }
    }

    // The writer is called even when file is null; each writer checks for that itself.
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
 * Writes one 180-character summary line for the payer followed by one 180-character line per
 * order, each field padded with spaces or cut to a fixed width. It runs only after the contact
 * dialog is confirmed.
 */
private void snimiFxClient(File file) {
     // Kreiram fajl i prenosim podatke
     if(file == null) {return;}
     
     // dijalog za kontakt podatke
      FxClientDialog racdlg = new FxClientDialog(null, true);
       // podesavam dijalog i pozivam ga
       bounds = this.getGraphicsConfiguration().getBounds();
       // Places the dialog's top-left corner 200 px left and 75 px above the screen centre. On a
       // 1920×1080 screen that is (760, 465). The dialog is modal, so setVisible blocks until it
       // closes; a getPotvrda of 0 then ends the export.
       racdlg.setLocation((int)bounds.getWidth()/2-200,(int)bounds.getHeight()/2-75);
        racdlg.setVisible(true);
      // uzmi potvrdu
        if (racdlg.getPotvrda() ==0) { return;}else {
        // uzmi unete podatke u poljima
        String kontaktOsoba = racdlg.getKontaktOsoba();
        String telefon1 = racdlg.getTelefon1();
        String telefon2 = racdlg.getTelefon2();
        String fax = racdlg.getFax();
        String mail = racdlg.getMail();

        // namestam fajl
        char  []fill = new char[80];
        // prazno (80 spaces) is the padding source for every field, and each field's width must
        // stay at or below 80.
        char [] fill200 = new char[200];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        Arrays.fill(fill200, ' ');
        String prazno200 = new String(fill200);
        // The slashes are removed later, so dates become 8-digit ddMMyyyy, for example 05/03/2024
        // → 05032024.
        SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy");

        // default vrednosti ako polja dijaloga nisu popunjena
         if (kontaktOsoba == null) {kontaktOsoba = prazno.substring(0, 27);};
         // Empty dialog fields fall back to blanks of exactly the field width, so the summary line
         // keeps its length.
         if (telefon1 == null) {telefon1 = prazno.substring(0, 11);};
         if (telefon2 == null) {telefon2 = prazno.substring(0, 11);};
         if (fax == null) {fax = prazno.substring(0, 11);};
         if (mail == null) {mail = prazno.substring(0, 22);};

       // vadim vrednost vo-a iz forme
       OzSubjektiOdVO vo =(OzSubjektiOdVO)odluka.getVOModel().getValueObject();

        // IOException and SQLException both go to Exceptions.printStackTrace, and the completion
        // message is shown only when the whole file was written.
        try {
        // Hvatam output
          FileWriter out;
            // FileWriter replaces any existing file and writes in the platform's default character
            // encoding.
            out = new FileWriter(file);

          // zbirni zapis naloga

          String query_glavni = "SELECT subjekti_tekuci.tekuciracun, (SELECT count(*) FROM nalog_banke_radnici("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")), (SELECT sum(iznos) FROM nalog_banke_radnici("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")) FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = "+vo.getSubjektiId()+" ORDER BY subjekti_tekuci.vaznost LIMIT 1";
          // The summary query takes the subject's current account with the lowest vaznost (LIMIT
          // 1) together with the count and sum of all rows the function returns for the same six
          // arguments.
          Statement stmt = Konekcija.uzmiKonekciju().createStatement();
          ResultSet rset = stmt.executeQuery(query_glavni);
          // Because of LIMIT 1 this loop runs at most once. A subject with no row in
          // subjekti_tekuci gets no summary line, but the detail lines are still written.
          while (rset.next()) {
              String red="";
              // [tr isplatioca]
              String trIsplatioca = rset.getString(1);
              // proveravam -
              trIsplatioca = trIsplatioca.replace(" ", "");
              // Spaces and dashes are removed before the width rule, so an account written with
              // dashes packs into 18 characters: padded on the right if shorter, cut if longer.
              trIsplatioca = trIsplatioca.replace("-", "");
              if (trIsplatioca.length() < 18) {
              int duzinaPrazno = 18 - trIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              trIsplatioca = trIsplatioca + stringSredina;
                   } else {trIsplatioca = trIsplatioca.substring(0, 18);};
              red=red+trIsplatioca;

              //[Naziv isplatioca]
              String nazivIsplatioca = vo.getKratakNaziv();
             // The payer name comes from the value object's kratakNaziv, which the subject combo
             // link fills; it must be non-null here. The field is 35 characters.
             if (nazivIsplatioca.length() < 35) {
              int duzinaPrazno = 35 - nazivIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              nazivIsplatioca = nazivIsplatioca + stringSredina;
             } else {nazivIsplatioca = nazivIsplatioca.substring(0, 35);};
              red=red+nazivIsplatioca;
              // [MESTO ISPLATIOCA]
              String mestoIsplatioca = vo.getMesto() == null ? "" : vo.getMesto();
             // A null place becomes an empty string and then 20 blanks.
             if (mestoIsplatioca.length() < 20) {
              int duzinaPrazno = 20 - mestoIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mestoIsplatioca = mestoIsplatioca + stringSredina;
             } else {mestoIsplatioca = mestoIsplatioca.substring(0, 20);};
              red=red+mestoIsplatioca;
              // [IZNOS ZA UPLATU]
              String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
              // uklanjam tacku
              iznosZaUplatu = iznosZaUplatu.replace(".", "");

              // Amounts are right-aligned and zero-filled to 15 digits with the point removed. For
              // example, 1234.5 formats as "        1234.50", loses the point to give 14
              // characters, is left-padded to 15, and its spaces become zeros: 000000000123450.
              if (iznosZaUplatu.length() < 15) {
              int duzinaPrazno = 15 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              iznosZaUplatu =  stringSredina + iznosZaUplatu;
             } else {iznosZaUplatu = iznosZaUplatu.substring(0, 15);};
             iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
             red=red+iznosZaUplatu;
             // [broj naloga]
              String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
              // uklanjam tacku
              brojNaloga = brojNaloga.replace(".", "");
             // "%5.0f" is at least 5 characters wide, so the count is cut to 5 and zero-filled: 42
             // becomes "   42", then 00042.
             if (brojNaloga.length() < 5) {
              int duzinaPrazno = 5 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              brojNaloga =  stringSredina + brojNaloga;
             } else {brojNaloga = brojNaloga.substring(0, 5);};
             brojNaloga = brojNaloga.replace(" ", "0");
             // The three-letter currency code follows the order count directly.
             red=red+brojNaloga+"RSD";
             // [Kontakt osoba]
             if (kontaktOsoba.length() < 27) {
              // The contact fields from the dialog follow: contact 27, two phones and fax 11 each,
              // and mail 22, each padded or cut.
              int duzinaPrazno = 27 - kontaktOsoba.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              kontaktOsoba = kontaktOsoba + stringSredina;
             } else {kontaktOsoba = kontaktOsoba.substring(0, 27);};
             red=red+kontaktOsoba;

             //[TELEFON 1]
             if (telefon1.length() < 11) {
              int duzinaPrazno = 11 - telefon1.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              telefon1 = telefon1 + stringSredina;
             } else {telefon1 = telefon1.substring(0, 11);};
             red=red+telefon1;
             //[TELEFON 2]
             if (telefon2.length() < 11) {
              int duzinaPrazno = 11 - telefon2.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              telefon2 = telefon2 + stringSredina;
             } else {telefon2 = telefon2.substring(0, 11);};
             red=red+telefon2;
            //[FAX]
             if (fax.length() < 11) {
              int duzinaPrazno = 11 - fax.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              fax = fax + stringSredina;
             } else {fax = fax.substring(0, 11);};
             red=red+fax;
            //[mail]
             if (mail.length() < 22) {
              int duzinaPrazno = 22 - mail.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mail = mail + stringSredina;
             } else {mail = mail.substring(0, 22);};
             // With "09" appended the summary line is 18+35+20+15+5+3+27+11+11+11+22+2 = 180
             // characters.
             red=red+mail+"09";
             // UPISUJEM NALOG
            out.write(red+"\n");
          };
          // pojedinacni nalozi

          String query = "SELECT\tnaziv,mesto,pib,sifplaca,svrha,tekuci,nazivbanke,iznos,tekucisub,pozivbroj1,pozivbroj2,ime,prezime FROM nalog_banke_radnici("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")";
          // The detail query reads 13 columns from the function; the code below addresses them by
          // position, so the SELECT order must not change.
          stmt = Konekcija.uzmiKonekciju().createStatement();
          rset = stmt.executeQuery(query);
          while (rset.next()) {
             String red = "";
             // [tr primaoca]
              String trPrimaoca = rset.getString(6);
              // proveravam -
              trPrimaoca = trPrimaoca.replace(" ", "");
              trPrimaoca = trPrimaoca.replace("-", "");
             // Recipient account from column 6 (tekuci), cleaned and fitted to 18 like the payer
             // account. Null in this column, in name or in place throws NullPointerException,
             // which neither catch clause handles.
             if (trPrimaoca.length() < 18) {
              int duzinaPrazno = 18 - trPrimaoca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              trPrimaoca = trPrimaoca + stringSredina;
                   } else {trPrimaoca = trPrimaoca.substring(0, 18);};
              red=red+trPrimaoca;

              //[Naziv primaoca]
              String nazivIsplatioca = rset.getString(1);
             // Recipient name from column 1 (naziv), 35 characters.
             if (nazivIsplatioca.length() < 35) {
              int duzinaPrazno = 35 - nazivIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              nazivIsplatioca = nazivIsplatioca + stringSredina;
             } else {nazivIsplatioca = nazivIsplatioca.substring(0, 35);};
              red=red+nazivIsplatioca;
              // [MESTO primaoca]
              String mestoIsplatioca = rset.getString(2);
             // Place from column 2, 20 characters, followed by one fixed blank.
             if (mestoIsplatioca.length() < 20) {
              int duzinaPrazno = 20 - mestoIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mestoIsplatioca = mestoIsplatioca + stringSredina;
             } else {mestoIsplatioca = mestoIsplatioca.substring(0, 20);};
              red=red+mestoIsplatioca+" ";

             //[model za subjekt]
             String sModelSubjekt = null;
               // sModelSubjekt is always null at this point, so the subject model field is always
               // two blanks: one space padded to two.
               if (sModelSubjekt == null) {sModelSubjekt = prazno.substring(0,1);};
             String sPozivSubjekt = rset.getString(10);
               if (sModelSubjekt.length() < 2) {
                 int duzinaPrazno = 2 - sModelSubjekt.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                     sModelSubjekt = sModelSubjekt + stringSredina;
               } else {sModelSubjekt = sModelSubjekt.substring(0, 2);};
                   red=red+sModelSubjekt;
               // [poziv na broj ili slovo subjekta]
               if (sPozivSubjekt == null) {sPozivSubjekt = prazno.substring(0,20);};
               // Reference from column 10 (pozivbroj1); null gives 20 blanks, otherwise it is
               // padded or cut to 20.
               if (sPozivSubjekt.length() < 20) {
                 int duzinaPrazno = 20 - sPozivSubjekt.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                     sPozivSubjekt = sPozivSubjekt + stringSredina;
               } else {sPozivSubjekt = sPozivSubjekt.substring(0, 20);};
                   red=red+sPozivSubjekt;
               //sifra isplate
               String sSifraPlacanja =  rset.getString(4);
                // Payment code from column 4, 3 characters, blank when null.
                if (sSifraPlacanja == null) {sSifraPlacanja = prazno.substring(0,3);};
                if (sSifraPlacanja.length() < 3) {
                  int duzinaPrazno = 3 - sSifraPlacanja.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                       sSifraPlacanja = sSifraPlacanja + stringSredina;
                } else {sSifraPlacanja = sSifraPlacanja.substring(0, 3);};
                    red=red+sSifraPlacanja;
              //svrha placanja
                 String sSvrhaPlacanja = "";
                 // The purpose is made from first name, last name and purpose text (columns 12, 13
                 // and 5), each added only when non-null and separated by spaces. trim removes the
                 // leading space left when the first name is missing.
                 if(rset.getString(12)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(rset.getString(12));};
                 if(rset.getString(13)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(13));};
                 if(rset.getString(5)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(5));};
                 sSvrhaPlacanja = sSvrhaPlacanja.trim();
                 
                if (sSvrhaPlacanja == null) {sSvrhaPlacanja = prazno.substring(0,35);};
                // The purpose is fitted to 35 characters.
                if (sSvrhaPlacanja.length() < 35) {
                  int duzinaPrazno = 35 - sSvrhaPlacanja.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                     sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
                } else {sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 35);};
                    red=red+sSvrhaPlacanja;
            // [IZNOS ZA PRENOS]
              String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(8));
              iznosZaUplatu = iznosZaUplatu.replace(".", "");
             // The per-order amount is 13 digits, zero-filled with the point removed: 1500 formats
             // as "      1500.00", becomes 12 characters, and is padded to 0000000150000.
             if (iznosZaUplatu.length() < 13) {
              int duzinaPrazno = 13 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              iznosZaUplatu =  stringSredina + iznosZaUplatu;
             } else {iznosZaUplatu = iznosZaUplatu.substring(0, 13);};
             iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
             red=red+iznosZaUplatu;
             
            //[model za primaoca isplate]
               String sModelPartner = null;
               // The partner model is always two blanks.
               if (sModelPartner == null) {sModelPartner = prazno.substring(0,2);};
               if (sModelPartner.length() < 2) {
                  int duzinaPrazno = 2 - sModelPartner.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                        sModelPartner = sModelPartner + stringSredina;
               } else {sModelPartner = sModelPartner.substring(0, 2);};
                      red=red+sModelPartner;
             // [poziv na broj primaoca]
                String sPozivPartner = rset.getString(11);
                // Partner reference from column 11 (pozivbroj2), 20 characters, blank when null.
                if (sPozivPartner == null) {sPozivPartner = prazno.substring(0,20);};
                if (sPozivPartner.length() < 20) {
                  int duzinaPrazno = 20 - sPozivPartner.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                        sPozivPartner = sPozivPartner + stringSredina;
                } else {sPozivPartner = sPozivPartner.substring(0, 20);};
                         red=red+sPozivPartner;

             // [datum placanja]
                String sDatumPlacanja;
                // The payout date is the same for every line; 8 blanks are written only if it is
                // null, which pripremiEbanking has already ruled out.
                if ( vo.getDatumIsplate() == null) {
                   sDatumPlacanja = prazno.substring(0,8);
                } else {sDatumPlacanja = SDF.format( vo.getDatumIsplate());};
                sDatumPlacanja = sDatumPlacanja.replace("/", "");
                
                   // With " 01" the detail line is 18+35+20+1+2+20+3+35+13+2+20+8+3 = 180
                   // characters, the same length as the summary line.
                   red=red+sDatumPlacanja+" 01";
                            // zapis
                       out.write(red+"\n");
          };
          // zatvaram fajl
          out.close();
           // Reports the full path actually written, after the .txt normalization done in
           // izaberiFajl.
           OptionPane.showMessageDialog(this, "Završen prenos u TXT:\n"+file.getPath(), "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            // A failure is only reported through the platform exception handler; no completion
            // message appears.
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    };
    
}

/**
 * Writes two 180-character summary lines for the payer, then one line per order. Compared with
 * snimiFxClient it uses 10-character places, 6-digit dates, the bank name as recipient name, and
 * references split into a two-character model plus the rest.
 */
private void snimiHalcom(File file) {
       // Kreiram fajl i prenosim podatke
     if(file == null) {return;};
     // push copies pending edits into the value object again, because this writer reads it
     // directly.
     odluka.push();
     // namestam fajl
        char  []fill = new char[80];
        char [] fill200 = new char[200];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        Arrays.fill(fill200, ' ');
        String prazno200 = new String(fill200);
        // The two-digit year gives 6-digit ddMMyy dates once the slashes are removed, for example
        // 05/03/24 → 050324.
        SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yy");

        // vadim vrednost vo-a iz forme
        OzSubjektiOdVO vo =(OzSubjektiOdVO)odluka.getVOModel().getValueObject();

        try {
        // Hvatam output
          FileWriter out;
            out = new FileWriter(file);
            
            // zbirni zapis naloga

          String query_glavni = "SELECT subjekti_tekuci.tekuciracun, (SELECT count(*) FROM nalog_banke_radnici("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")), (SELECT sum(iznos) FROM nalog_banke_radnici("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")) FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = "+vo.getSubjektiId()+" ORDER BY subjekti_tekuci.vaznost LIMIT 1";
          // The same summary query as in snimiFxClient: lowest-vaznost account, order count and
          // amount sum.
          Statement stmt = Konekcija.uzmiKonekciju().createStatement();
          ResultSet rset = stmt.executeQuery(query_glavni);

          // At most one row comes back, and it produces two output lines: a header line and a
          // totals line.
          while (rset.next()) {
              
              String red="";
              // [tr isplatioca]
              String trIsplatioca = rset.getString(1);
              // proveravam -
              trIsplatioca = trIsplatioca.replace(" ", "");
              trIsplatioca = trIsplatioca.replace("-", "");
              if (trIsplatioca.length() < 18) {
              int duzinaPrazno = 18 - trIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              trIsplatioca = trIsplatioca + stringSredina;
                   } else {trIsplatioca = trIsplatioca.substring(0, 18);};
              red=red+trIsplatioca;
              
              //[Naziv isplatioca]
              String nazivIsplatioca = vo.getKratakNaziv();
             if (nazivIsplatioca.length() < 35) {
              int duzinaPrazno = 35 - nazivIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              nazivIsplatioca = nazivIsplatioca + stringSredina;
             } else {nazivIsplatioca = nazivIsplatioca.substring(0, 35);};
              red=red+nazivIsplatioca;
              // [MESTO ISPLATIOCA]
              String mestoIsplatioca = vo.getMesto() == null ? "" : vo.getMesto();
             // Places in this layout are 10 characters long instead of 20.
             if (mestoIsplatioca.length() < 10) {
              int duzinaPrazno = 10 - mestoIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mestoIsplatioca = mestoIsplatioca + stringSredina;
             } else {mestoIsplatioca = mestoIsplatioca.substring(0, 10);};
              red=red+mestoIsplatioca;
              
              // [DATUM ISPLATE]
                String sDatumPlacanja;
                // A null payout date would become 6 blanks, keeping the field width.
                if ( vo.getDatumIsplate() == null) {
                   sDatumPlacanja = prazno.substring(0,6);
                } else {sDatumPlacanja = SDF.format( vo.getDatumIsplate());};
                sDatumPlacanja = sDatumPlacanja.replace("/", "");

                  // The first line is account 18, name 35, place 10, date 6 and 98 blanks,
                  // followed by a 12-character fixed tag and "0": 180 characters in all.
                  red=red+sDatumPlacanja+prazno200.substring(0, 98);
               // [MULTIEBANK + 0]
              red=red+"MULTI E-BANK";
              red=red+"0";
             out.write(red+"\n");
             // novi red
              red="";
              
              // The totals line reuses the already padded account, name and place, so its first 63
              // characters match the header line.
              red=red+trIsplatioca;
              red=red+nazivIsplatioca;
              red=red+mestoIsplatioca;
              
             // [IZNOS ZA UPLATU]
              String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
              // uklanjam tacku
              iznosZaUplatu = iznosZaUplatu.replace(".", "");
              
              // Same 15-digit zero-filled total as in snimiFxClient.
              if (iznosZaUplatu.length() < 15) {
              int duzinaPrazno = 15 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              iznosZaUplatu =  stringSredina + iznosZaUplatu;
             } else {iznosZaUplatu = iznosZaUplatu.substring(0, 15);};
             iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
             red=red+iznosZaUplatu;
             
             // [broj naloga]
              String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
              // uklanjam tacku
              brojNaloga = brojNaloga.replace(".", "");
             // Same 5-digit zero-filled count, for example 42 → 00042.
             if (brojNaloga.length() < 5) {
              int duzinaPrazno = 5 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              brojNaloga =  stringSredina + brojNaloga;
             } else {brojNaloga = brojNaloga.substring(0, 5);};
             brojNaloga = brojNaloga.replace(" ", "0");
             red=red+brojNaloga;
             //popunjujem ostatak
             red=red+prazno200.substring(0, 96);
             
             // 63 + 15 + 5 + 96 blanks + "9" gives another 180-character line.
             red=red+"9";
             out.write(red+"\n");
          };
          
          // pojedinacni nalozi

          String query = "SELECT\tnaziv,mesto,pib,sifplaca,svrha,tekuci,nazivbanke,iznos,tekucisub,pozivbroj1,pozivbroj2,ime,prezime FROM nalog_banke_radnici("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")";
          // Same 13-column detail query as in snimiFxClient; positions below refer to it.
          stmt = Konekcija.uzmiKonekciju().createStatement();
          rset = stmt.executeQuery(query);

          while (rset.next()) {
             String red = "";
             // [tr primaoca]
              String trPrimaoca = rset.getString(6);
              // proveravam -
              trPrimaoca = trPrimaoca.replace(" ", "");
              trPrimaoca = trPrimaoca.replace("-", "");
             if (trPrimaoca.length() < 18) {
              int duzinaPrazno = 18 - trPrimaoca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              trPrimaoca = trPrimaoca + stringSredina;
                   } else {trPrimaoca = trPrimaoca.substring(0, 18);};
              red=red+trPrimaoca;

              //[Naziv primaoca]
              String nazivIsplatioca = rset.getString(7);
             // Here the recipient name comes from column 7 (nazivbanke), not column 1 as in
             // snimiFxClient.
             if (nazivIsplatioca.length() < 35) {
              int duzinaPrazno = 35 - nazivIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              nazivIsplatioca = nazivIsplatioca + stringSredina;
             } else {nazivIsplatioca = nazivIsplatioca.substring(0, 35);};
              red=red+nazivIsplatioca;
              // [MESTO primaoca]
              String mestoIsplatioca = rset.getString(2);
             // Place from column 2, fitted to 10 characters; a null value throws
             // NullPointerException.
             if (mestoIsplatioca.length() < 10) {
              int duzinaPrazno = 10 - mestoIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mestoIsplatioca = mestoIsplatioca + stringSredina;
             } else {mestoIsplatioca = mestoIsplatioca.substring(0, 10);};
              red=red+mestoIsplatioca;
              
              // [lice primaoca]
              red=red+"0";
              
             //[model za subjekt]
             
                String sModelSubjekt = rset.getString(10);
                   // The model is the first two characters of column 10, or two blanks when it is
                   // null or empty. A value of exactly one character throws
                   // StringIndexOutOfBoundsException.
                   sModelSubjekt = (sModelSubjekt == null || sModelSubjekt.isEmpty()) ? "  " : sModelSubjekt.substring(0, 2);
                   red=red+sModelSubjekt;
               // [poziv na broj ili slovo subjekta]
                String sPozivSubjekt = rset.getString(10);
                // Column 10 is read again for the reference itself; null or fewer than 3
                // characters gives 23 blanks.
                if (sPozivSubjekt == null || sPozivSubjekt.length() < 3) {sPozivSubjekt = prazno.substring(0,23);};
                // Dropping the first 3 characters leaves what follows the model. For example,
                // ABCDEFG gives model AB and reference DEFG, padded to 23; the 23-blank fallback
                // becomes 20 blanks and is padded back to 23.
                sPozivSubjekt=sPozivSubjekt.substring(3);
                if (sPozivSubjekt.length() < 23) {
                  int duzinaPrazno = 23 - sPozivSubjekt.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                        sPozivSubjekt = sPozivSubjekt + stringSredina;
                } else {sPozivSubjekt = sPozivSubjekt.substring(0, 23);};
                          red=red+sPozivSubjekt;
                          
              //svrha placanja
                 String sSvrhaPlacanja = "";
                 // Purpose is built as in snimiFxClient but fitted to 36 characters.
                 if(rset.getString(12)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(rset.getString(12));};
                 if(rset.getString(13)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(13));};
                 if(rset.getString(5)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(5));};
                 sSvrhaPlacanja = sSvrhaPlacanja.trim();
                 
                if (sSvrhaPlacanja == null) {sSvrhaPlacanja = prazno.substring(0,36);};
                if (sSvrhaPlacanja.length() < 36) {
                  int duzinaPrazno = 36 - sSvrhaPlacanja.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                     sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
                } else {sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 36);};
                    red=red+sSvrhaPlacanja;
                    
                // jos namestam
                    red=red+"00000";
                    // Together with the "00000" just before it, this blank fills fixed positions
                    // between the purpose and the payment code.
                    red=red+" ";
                    
               //sifra isplate
                String sSifraPlacanja =  rset.getString(4);
                if (sSifraPlacanja == null) {sSifraPlacanja = prazno.substring(0,3);};
                // Payment code is 3 characters, followed by two fixed blanks.
                if (sSifraPlacanja.length() < 3) {
                  int duzinaPrazno = 3 - sSifraPlacanja.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                       sSifraPlacanja = sSifraPlacanja + stringSredina;
                } else {sSifraPlacanja = sSifraPlacanja.substring(0, 3);};
                    red=red+sSifraPlacanja;
                // popunjava
                    red=red+"  ";
            // [IZNOS ZA PRENOS]
              String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(8));
              iznosZaUplatu = iznosZaUplatu.replace(".", "");
             // The amount is 13 digits, zero-filled, as in snimiFxClient.
             if (iznosZaUplatu.length() < 13) {
              int duzinaPrazno = 13 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              iznosZaUplatu =  stringSredina + iznosZaUplatu;
             } else {iznosZaUplatu = iznosZaUplatu.substring(0, 13);};
             iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
             red=red+iznosZaUplatu;
             
            //[model za primaoca isplate]
               String sModelPartner = rset.getString(11);
                   // Partner model is the first two characters of column 11, or two blanks; a
                   // one-character value throws.
                   sModelPartner = (sModelPartner == null || sModelPartner.isEmpty()) ? "  " : sModelPartner.substring(0, 2);
                   red=red+sModelPartner;
             // [poziv na broj primaoca]
                String sPozivPartner =rset.getString(11); 
                // Unlike in snimiHalcomSubvencija, the full column 11 value is written here
                // without dropping the first 3 characters, padded or cut to 23. Null gives 23
                // blanks.
                if (rset.getString(11) == null) {sPozivPartner = prazno.substring(0,23);};
                if (sPozivPartner.length() < 23) {
                  int duzinaPrazno = 23 - sPozivPartner.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                        sPozivPartner = sPozivPartner + stringSredina;
                } else {sPozivPartner = sPozivPartner.substring(0, 23);};
                         red=red+sPozivPartner;
                         
             // [datum placanja]
                String sDatumPlacanja;
                // The payout date is written as 6-digit ddMMyy.
                if ( vo.getDatumIsplate() == null) {
                   sDatumPlacanja = prazno.substring(0,6);
                } else {sDatumPlacanja = SDF.format( vo.getDatumIsplate());};
                  sDatumPlacanja = sDatumPlacanja.replace("/", "");
                    red=red+sDatumPlacanja;
                    red=red+"0";
                    // With the trailing "0" and "1" the detail line is
                    // 18+35+10+1+2+23+36+5+1+3+2+13+2+23+6+1+1 = 182 characters.
                    red=red+"1";
                           // zapis
                       out.write(red+"\n");
          };

          // zatvaram fajl
          out.close();
           // Shown only after the file is closed without an exception.
           OptionPane.showMessageDialog(this, "Završen prenos u TXT:\n"+file.getPath(), "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
};    

    /**
     * Same flow as pripremiEbanking (push, payout-date check, layout choice), but it continues to
     * izaberiFajlSubvencija and so to the subsidy function.
     */
    private void pripremiEbankingSubvencija() {
    // terminiram edit mode
    odluka.push();

    // vadim vrednost vo-a iz forme
    OzSubjektiOdVO vo =(OzSubjektiOdVO)odluka.getVOModel().getValueObject();
    // proveravam da li je uneo datum isplate
    if (vo.getDatumIsplate() ==null) {
      OptionPane.showMessageDialog(this, "Nije uneli datum isplate !!!", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
          return;
    }
    
      Object[] options = {"FX-CLIENT"," HALCOM","Prekid"};
      // The return value is 0 or 1 for the two layouts, 2 for the third button and -1 when the
      // dialog is closed; only 0 and 1 lead to a file.
      int response = JOptionPane.showOptionDialog(null,"Izaberi prenos\n","Prenos naloga u e_banking",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);

       switch (response) {
           case 0:
                 izaberiFajlSubvencija(response);
           break;
           case 1:
               izaberiFajlSubvencija(response);
           break;
       }
       }

/**
 * Same file choice and .txt normalization as izaberiFajl; vrsta 0 goes to snimiFxClientSubvencija
 * and 1 to snimiHalcomSubvencija.
 */
public void izaberiFajlSubvencija (int vrsta) {
       // biram fajl za snimanje
      SnimiFajlTxt sftxt = new SnimiFajlTxt(null, true);
      sftxt.getIzbor().setApproveButtonText("Sačuvaj");
      File file = null;
      int respfil =sftxt.getIzbor().showSaveDialog(null);
      if (respfil == JFileChooser.APPROVE_OPTION) {
      if(sftxt.getIzbor().getSelectedFile()!=null) {
            String imeFajla = sftxt.getIzbor().getSelectedFile().getPath();
      // fajl moze biti sa (.) tackom ili bez nje
            int tackaTxt = imeFajla.indexOf(".txt");
            int tacka =imeFajla.indexOf(".");
            // plate.txt.bak becomes plate.txt, plate becomes plate.txt, and plate.dat stays
            // unchanged.
            if (tackaTxt > 0) {imeFajla = imeFajla.substring(0, tackaTxt).concat(".txt");} 
            else if (tacka == -1) {imeFajla = imeFajla.concat(".txt");};
                file =  new File (imeFajla);
        }
    }

    switch (vrsta) {
    case 0:
      snimiFxClientSubvencija(file);
    break;
    case 1:
      snimiHalcomSubvencija(file);
      break;
    }
}
    
/**
 * Same 180-character layout as snimiFxClient, but the count, sum and detail rows come from
 * nalog_banke_radnici_subvencije.
 */
private void snimiFxClientSubvencija(File file) {
     // Kreiram fajl i prenosim podatke
     if(file == null) {return;}
     
     // dijalog za kontakt podatke
      FxClientDialog racdlg = new FxClientDialog(null, true);
       // podesavam dijalog i pozivam ga
       bounds = this.getGraphicsConfiguration().getBounds();
       // Same placement as in snimiFxClient: 200 px left of and 75 px above the screen centre of
       // this panel's display.
       racdlg.setLocation((int)bounds.getWidth()/2-200,(int)bounds.getHeight()/2-75);
        racdlg.setVisible(true);
      // uzmi potvrdu
        if (racdlg.getPotvrda() ==0) { return;}else {
        // uzmi unete podatke u poljima
        String kontaktOsoba = racdlg.getKontaktOsoba();
        String telefon1 = racdlg.getTelefon1();
        String telefon2 = racdlg.getTelefon2();
        String fax = racdlg.getFax();
        String mail = racdlg.getMail();

        // namestam fajl
        char  []fill = new char[80];
        char [] fill200 = new char[200];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        Arrays.fill(fill200, ' ');
        String prazno200 = new String(fill200);
        SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yyyy");

        // default vrednosti ako polja dijaloga nisu popunjena
         if (kontaktOsoba == null) {kontaktOsoba = prazno.substring(0, 27);};
         // Blank defaults of the exact field width keep the summary line at 180 characters.
         if (telefon1 == null) {telefon1 = prazno.substring(0, 11);};
         if (telefon2 == null) {telefon2 = prazno.substring(0, 11);};
         if (fax == null) {fax = prazno.substring(0, 11);};
         if (mail == null) {mail = prazno.substring(0, 22);};

       // vadim vrednost vo-a iz forme
       OzSubjektiOdVO vo =(OzSubjektiOdVO)odluka.getVOModel().getValueObject();

        try {
        // Hvatam output
          FileWriter out;
            out = new FileWriter(file);

          // zbirni zapis naloga

          String query_glavni = "SELECT subjekti_tekuci.tekuciracun, (SELECT count(*) FROM nalog_banke_radnici_subvencije("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")), (SELECT sum(iznos) FROM nalog_banke_radnici_subvencije("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")) FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = "+vo.getSubjektiId()+" ORDER BY subjekti_tekuci.vaznost LIMIT 1";
          // The summary counts and sums rows of the subsidy function while still taking the payer
          // account from subjekti_tekuci.
          Statement stmt = Konekcija.uzmiKonekciju().createStatement();
          ResultSet rset = stmt.executeQuery(query_glavni);
          // At most one iteration because of LIMIT 1.
          while (rset.next()) {
              String red="";
              // [tr isplatioca]
              String trIsplatioca = rset.getString(1);
              // proveravam -
              trIsplatioca = trIsplatioca.replace(" ", "");
              trIsplatioca = trIsplatioca.replace("-", "");
              if (trIsplatioca.length() < 18) {
              int duzinaPrazno = 18 - trIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              trIsplatioca = trIsplatioca + stringSredina;
                   } else {trIsplatioca = trIsplatioca.substring(0, 18);};
              red=red+trIsplatioca;

              //[Naziv isplatioca]
              String nazivIsplatioca = vo.getKratakNaziv();
             if (nazivIsplatioca.length() < 35) {
              int duzinaPrazno = 35 - nazivIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              nazivIsplatioca = nazivIsplatioca + stringSredina;
             } else {nazivIsplatioca = nazivIsplatioca.substring(0, 35);};
              red=red+nazivIsplatioca;
              // [MESTO ISPLATIOCA]
              String mestoIsplatioca = vo.getMesto() == null ? "" : vo.getMesto();
             if (mestoIsplatioca.length() < 20) {
              int duzinaPrazno = 20 - mestoIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mestoIsplatioca = mestoIsplatioca + stringSredina;
             } else {mestoIsplatioca = mestoIsplatioca.substring(0, 20);};
              red=red+mestoIsplatioca;
              // [IZNOS ZA UPLATU]
              String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
              // uklanjam tacku
              iznosZaUplatu = iznosZaUplatu.replace(".", "");

              if (iznosZaUplatu.length() < 15) {
              int duzinaPrazno = 15 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              iznosZaUplatu =  stringSredina + iznosZaUplatu;
             } else {iznosZaUplatu = iznosZaUplatu.substring(0, 15);};
             // Zero-fills the 15-digit total, for example 1234.50 → 000000000123450.
             iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
             red=red+iznosZaUplatu;
             // [broj naloga]
              String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
              // uklanjam tacku
              brojNaloga = brojNaloga.replace(".", "");
             if (brojNaloga.length() < 5) {
              int duzinaPrazno = 5 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              brojNaloga =  stringSredina + brojNaloga;
             } else {brojNaloga = brojNaloga.substring(0, 5);};
             brojNaloga = brojNaloga.replace(" ", "0");
             red=red+brojNaloga+"RSD";
             // [Kontakt osoba]
             if (kontaktOsoba.length() < 27) {
              int duzinaPrazno = 27 - kontaktOsoba.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              kontaktOsoba = kontaktOsoba + stringSredina;
             } else {kontaktOsoba = kontaktOsoba.substring(0, 27);};
             red=red+kontaktOsoba;

             //[TELEFON 1]
             if (telefon1.length() < 11) {
              int duzinaPrazno = 11 - telefon1.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              telefon1 = telefon1 + stringSredina;
             } else {telefon1 = telefon1.substring(0, 11);};
             red=red+telefon1;
             //[TELEFON 2]
             if (telefon2.length() < 11) {
              int duzinaPrazno = 11 - telefon2.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              telefon2 = telefon2 + stringSredina;
             } else {telefon2 = telefon2.substring(0, 11);};
             red=red+telefon2;
            //[FAX]
             if (fax.length() < 11) {
              int duzinaPrazno = 11 - fax.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              fax = fax + stringSredina;
             } else {fax = fax.substring(0, 11);};
             red=red+fax;
            //[mail]
             if (mail.length() < 22) {
              int duzinaPrazno = 22 - mail.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mail = mail + stringSredina;
             } else {mail = mail.substring(0, 22);};
             // The summary line again totals 180 characters.
             red=red+mail+"09";
             // UPISUJEM NALOG
            out.write(red+"\n");
          };
          // pojedinacni nalozi

          String query = "SELECT\tnaziv,mesto,pib,sifplaca,svrha,tekuci,nazivbanke,iznos,tekucisub,pozivbroj1,pozivbroj2,ime,prezime FROM nalog_banke_radnici_subvencije("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")";
          // The detail rows come from the subsidy function with the same 13 columns in the same
          // order.
          stmt = Konekcija.uzmiKonekciju().createStatement();
          rset = stmt.executeQuery(query);
          while (rset.next()) {
             String red = "";
             // [tr primaoca]
              String trPrimaoca = rset.getString(6);
              // proveravam -
              trPrimaoca = trPrimaoca.replace(" ", "");
              trPrimaoca = trPrimaoca.replace("-", "");
             if (trPrimaoca.length() < 18) {
              int duzinaPrazno = 18 - trPrimaoca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              trPrimaoca = trPrimaoca + stringSredina;
                   } else {trPrimaoca = trPrimaoca.substring(0, 18);};
              red=red+trPrimaoca;

              //[Naziv primaoca]
              String nazivIsplatioca = rset.getString(1);
             if (nazivIsplatioca.length() < 35) {
              int duzinaPrazno = 35 - nazivIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              nazivIsplatioca = nazivIsplatioca + stringSredina;
             } else {nazivIsplatioca = nazivIsplatioca.substring(0, 35);};
              red=red+nazivIsplatioca;
              // [MESTO primaoca]
              String mestoIsplatioca = rset.getString(2);
             if (mestoIsplatioca.length() < 20) {
              int duzinaPrazno = 20 - mestoIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mestoIsplatioca = mestoIsplatioca + stringSredina;
             } else {mestoIsplatioca = mestoIsplatioca.substring(0, 20);};
              red=red+mestoIsplatioca+" ";

             //[model za subjekt]
             String sModelSubjekt = null;
               // The subject model is always two blanks, as in snimiFxClient.
               if (sModelSubjekt == null) {sModelSubjekt = prazno.substring(0,1);};
             String sPozivSubjekt = rset.getString(10);
               if (sModelSubjekt.length() < 2) {
                 int duzinaPrazno = 2 - sModelSubjekt.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                     sModelSubjekt = sModelSubjekt + stringSredina;
               } else {sModelSubjekt = sModelSubjekt.substring(0, 2);};
                   red=red+sModelSubjekt;
               // [poziv na broj ili slovo subjekta]
               if (sPozivSubjekt == null) {sPozivSubjekt = prazno.substring(0,20);};
               if (sPozivSubjekt.length() < 20) {
                 int duzinaPrazno = 20 - sPozivSubjekt.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                     sPozivSubjekt = sPozivSubjekt + stringSredina;
               } else {sPozivSubjekt = sPozivSubjekt.substring(0, 20);};
                   red=red+sPozivSubjekt;
               //sifra isplate
               String sSifraPlacanja =  rset.getString(4);
                if (sSifraPlacanja == null) {sSifraPlacanja = prazno.substring(0,3);};
                if (sSifraPlacanja.length() < 3) {
                  int duzinaPrazno = 3 - sSifraPlacanja.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                       sSifraPlacanja = sSifraPlacanja + stringSredina;
                } else {sSifraPlacanja = sSifraPlacanja.substring(0, 3);};
                    red=red+sSifraPlacanja;
              //svrha placanja
                 String sSvrhaPlacanja = "";
                 if(rset.getString(12)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(rset.getString(12));};
                 if(rset.getString(13)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(13));};
                 // The purpose joins first name, last name and purpose text, trimmed and fitted to
                 // 35.
                 if(rset.getString(5)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(5));};
                 sSvrhaPlacanja = sSvrhaPlacanja.trim();
                 
                if (sSvrhaPlacanja == null) {sSvrhaPlacanja = prazno.substring(0,35);};
                if (sSvrhaPlacanja.length() < 35) {
                  int duzinaPrazno = 35 - sSvrhaPlacanja.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                     sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
                } else {sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 35);};
                    red=red+sSvrhaPlacanja;
            // [IZNOS ZA PRENOS]
              String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(8));
              iznosZaUplatu = iznosZaUplatu.replace(".", "");
             if (iznosZaUplatu.length() < 13) {
              int duzinaPrazno = 13 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              iznosZaUplatu =  stringSredina + iznosZaUplatu;
             } else {iznosZaUplatu = iznosZaUplatu.substring(0, 13);};
             iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
             // The 13-digit zero-filled amount occupies the same position as in snimiFxClient.
             red=red+iznosZaUplatu;
             
            //[model za primaoca isplate]
               String sModelPartner = null;
               if (sModelPartner == null) {sModelPartner = prazno.substring(0,2);};
               if (sModelPartner.length() < 2) {
                  int duzinaPrazno = 2 - sModelPartner.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                        sModelPartner = sModelPartner + stringSredina;
               } else {sModelPartner = sModelPartner.substring(0, 2);};
                      red=red+sModelPartner;
             // [poziv na broj primaoca]
                String sPozivPartner = rset.getString(11);
                if (sPozivPartner == null) {sPozivPartner = prazno.substring(0,20);};
                if (sPozivPartner.length() < 20) {
                  int duzinaPrazno = 20 - sPozivPartner.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                        sPozivPartner = sPozivPartner + stringSredina;
                } else {sPozivPartner = sPozivPartner.substring(0, 20);};
                         red=red+sPozivPartner;

             // [datum placanja]
                String sDatumPlacanja;
                if ( vo.getDatumIsplate() == null) {
                   sDatumPlacanja = prazno.substring(0,8);
                } else {sDatumPlacanja = SDF.format( vo.getDatumIsplate());};
                sDatumPlacanja = sDatumPlacanja.replace("/", "");
                
                   // The detail line ends with the 8-digit date and " 01", for 180 characters.
                   red=red+sDatumPlacanja+" 01";
                            // zapis
                       out.write(red+"\n");
          };
          // zatvaram fajl
          out.close();
           OptionPane.showMessageDialog(this, "Završen prenos u TXT:\n"+file.getPath(), "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    };
    
}

/**
 * Same two summary lines and detail layout as snimiHalcom, but reading
 * nalog_banke_radnici_subvencije, and here the partner reference also drops its first 3
 * characters.
 */
private void snimiHalcomSubvencija(File file) {
       // Kreiram fajl i prenosim podatke
     if(file == null) {return;};
     // Copies pending control edits into the value object before it is read below.
     odluka.push();
     // namestam fajl
        char  []fill = new char[80];
        char [] fill200 = new char[200];
        Arrays.fill(fill, ' ');
        String prazno = new String(fill);
        Arrays.fill(fill200, ' ');
        String prazno200 = new String(fill200);
        SimpleDateFormat SDF = new SimpleDateFormat("dd/MM/yy");

        // vadim vrednost vo-a iz forme
        OzSubjektiOdVO vo =(OzSubjektiOdVO)odluka.getVOModel().getValueObject();

        try {
        // Hvatam output
          FileWriter out;
            out = new FileWriter(file);
            
            // zbirni zapis naloga

          String query_glavni = "SELECT subjekti_tekuci.tekuciracun, (SELECT count(*) FROM nalog_banke_radnici_subvencije("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")), (SELECT sum(iznos) FROM nalog_banke_radnici_subvencije("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")) FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = "+vo.getSubjektiId()+" ORDER BY subjekti_tekuci.vaznost LIMIT 1";
          // Payer account, subsidy order count and subsidy sum in one row.
          Statement stmt = Konekcija.uzmiKonekciju().createStatement();
          ResultSet rset = stmt.executeQuery(query_glavni);

          while (rset.next()) {
              
              String red="";
              // [tr isplatioca]
              String trIsplatioca = rset.getString(1);
              // proveravam -
              trIsplatioca = trIsplatioca.replace(" ", "");
              trIsplatioca = trIsplatioca.replace("-", "");
              if (trIsplatioca.length() < 18) {
              int duzinaPrazno = 18 - trIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              trIsplatioca = trIsplatioca + stringSredina;
                   } else {trIsplatioca = trIsplatioca.substring(0, 18);};
              red=red+trIsplatioca;
              
              //[Naziv isplatioca]
              String nazivIsplatioca = vo.getKratakNaziv();
             if (nazivIsplatioca.length() < 35) {
              int duzinaPrazno = 35 - nazivIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              nazivIsplatioca = nazivIsplatioca + stringSredina;
             } else {nazivIsplatioca = nazivIsplatioca.substring(0, 35);};
              red=red+nazivIsplatioca;
              // [MESTO ISPLATIOCA]
              String mestoIsplatioca = vo.getMesto() == null ? "" : vo.getMesto();
             if (mestoIsplatioca.length() < 10) {
              int duzinaPrazno = 10 - mestoIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mestoIsplatioca = mestoIsplatioca + stringSredina;
             } else {mestoIsplatioca = mestoIsplatioca.substring(0, 10);};
              red=red+mestoIsplatioca;
              
              // [DATUM ISPLATE]
                String sDatumPlacanja;
                if ( vo.getDatumIsplate() == null) {
                   sDatumPlacanja = prazno.substring(0,6);
                } else {sDatumPlacanja = SDF.format( vo.getDatumIsplate());};
                sDatumPlacanja = sDatumPlacanja.replace("/", "");

                  // 18+35+10+6+98 characters, then the 12-character tag and "0", for 180
                  // characters.
                  red=red+sDatumPlacanja+prazno200.substring(0, 98);
               // [MULTIEBANK + 0]
              red=red+"MULTI E-BANK";
              red=red+"0";
             out.write(red+"\n");
             // novi red
              red="";
              
              red=red+trIsplatioca;
              red=red+nazivIsplatioca;
              red=red+mestoIsplatioca;
              
             // [IZNOS ZA UPLATU]
              String iznosZaUplatu = String.format(Locale.ROOT, "%15.2f", rset.getBigDecimal(3));
              // uklanjam tacku
              iznosZaUplatu = iznosZaUplatu.replace(".", "");
              
              if (iznosZaUplatu.length() < 15) {
              int duzinaPrazno = 15 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              iznosZaUplatu =  stringSredina + iznosZaUplatu;
             } else {iznosZaUplatu = iznosZaUplatu.substring(0, 15);};
             iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
             red=red+iznosZaUplatu;
             
             // [broj naloga]
              String brojNaloga = String.format("%5.0f", rset.getBigDecimal(2));
              // uklanjam tacku
              brojNaloga = brojNaloga.replace(".", "");
             if (brojNaloga.length() < 5) {
              int duzinaPrazno = 5 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              brojNaloga =  stringSredina + brojNaloga;
             } else {brojNaloga = brojNaloga.substring(0, 5);};
             brojNaloga = brojNaloga.replace(" ", "0");
             red=red+brojNaloga;
             //popunjujem ostatak
             red=red+prazno200.substring(0, 96);
             
             // The totals line closes with "9" after 96 blanks, for 180 characters.
             red=red+"9";
             out.write(red+"\n");
          };


          // pojedinacni nalozi

          String query = "SELECT\tnaziv,mesto,pib,sifplaca,svrha,tekuci,nazivbanke,iznos,tekucisub,pozivbroj1,pozivbroj2,ime,prezime FROM nalog_banke_radnici_subvencije("+vo.getSubjektiId()+",'"+vo.getDatumObracuna()+"',"+
                        vo.getZaokruzenje()+","+vo.getIzbor()+",'"+sqlTekst(vo.getSifraPlacanja())+"',"+vo.getZaradaNaknada()+")";
          // Detail rows come from the subsidy function; columns are addressed by position.
          stmt = Konekcija.uzmiKonekciju().createStatement();
          rset = stmt.executeQuery(query);

          while (rset.next()) {
             String red = "";
             // [tr primaoca]
              String trPrimaoca = rset.getString(6);
              // proveravam -
              trPrimaoca = trPrimaoca.replace(" ", "");
              trPrimaoca = trPrimaoca.replace("-", "");
             if (trPrimaoca.length() < 18) {
              int duzinaPrazno = 18 - trPrimaoca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              trPrimaoca = trPrimaoca + stringSredina;
                   } else {trPrimaoca = trPrimaoca.substring(0, 18);};
              red=red+trPrimaoca;

              //[Naziv primaoca]
              String nazivIsplatioca = rset.getString(7);
             if (nazivIsplatioca.length() < 35) {
              int duzinaPrazno = 35 - nazivIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              nazivIsplatioca = nazivIsplatioca + stringSredina;
             } else {nazivIsplatioca = nazivIsplatioca.substring(0, 35);};
              red=red+nazivIsplatioca;
              // [MESTO primaoca]
              String mestoIsplatioca = rset.getString(2);
             if (mestoIsplatioca.length() < 10) {
              int duzinaPrazno = 10 - mestoIsplatioca.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              mestoIsplatioca = mestoIsplatioca + stringSredina;
             } else {mestoIsplatioca = mestoIsplatioca.substring(0, 10);};
              red=red+mestoIsplatioca;
              
              // [lice primaoca]
              red=red+"0";
              
             //[model za subjekt]
             
                String sModelSubjekt = rset.getString(10);
                   // Two-character model from column 10, or two blanks for null or empty; a
                   // one-character value throws.
                   sModelSubjekt = (sModelSubjekt == null || sModelSubjekt.isEmpty()) ? "  " : sModelSubjekt.substring(0, 2);
                   red=red+sModelSubjekt;
               // [poziv na broj ili slovo subjekta]
                String sPozivSubjekt = rset.getString(10);
                // Fewer than 3 characters or null gives 23 blanks, which become 20 after the cut
                // and are padded back to 23.
                if (sPozivSubjekt == null || sPozivSubjekt.length() < 3) {sPozivSubjekt = prazno.substring(0,23);};
                sPozivSubjekt=sPozivSubjekt.substring(3);
                if (sPozivSubjekt.length() < 23) {
                  int duzinaPrazno = 23 - sPozivSubjekt.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                        sPozivSubjekt = sPozivSubjekt + stringSredina;
                } else {sPozivSubjekt = sPozivSubjekt.substring(0, 23);};
                          red=red+sPozivSubjekt;
                          
              //svrha placanja
                 String sSvrhaPlacanja = "";
                 if(rset.getString(12)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(rset.getString(12));};
                 if(rset.getString(13)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(13));};
                 if(rset.getString(5)!=null) {sSvrhaPlacanja = sSvrhaPlacanja.concat(" ").concat(rset.getString(5));};
                 sSvrhaPlacanja = sSvrhaPlacanja.trim();
                 
                if (sSvrhaPlacanja == null) {sSvrhaPlacanja = prazno.substring(0,36);};
                if (sSvrhaPlacanja.length() < 36) {
                  int duzinaPrazno = 36 - sSvrhaPlacanja.length();
                   String stringSredina = prazno.substring(0, duzinaPrazno);
                     sSvrhaPlacanja = sSvrhaPlacanja + stringSredina;
                } else {sSvrhaPlacanja = sSvrhaPlacanja.substring(0, 36);};
                    red=red+sSvrhaPlacanja;
                    
                // jos namestam
                    red=red+"00000";
                    red=red+" ";
                    
               //sifra isplate
                String sSifraPlacanja =  rset.getString(4);
                if (sSifraPlacanja == null) {sSifraPlacanja = prazno.substring(0,3);};
                if (sSifraPlacanja.length() < 3) {
                  int duzinaPrazno = 3 - sSifraPlacanja.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                       sSifraPlacanja = sSifraPlacanja + stringSredina;
                } else {sSifraPlacanja = sSifraPlacanja.substring(0, 3);};
                    red=red+sSifraPlacanja;
                // popunjava
                    red=red+"  ";
            // [IZNOS ZA PRENOS]
              String iznosZaUplatu = String.format(Locale.ROOT, "%13.2f", rset.getBigDecimal(8));
              iznosZaUplatu = iznosZaUplatu.replace(".", "");
             if (iznosZaUplatu.length() < 13) {
              int duzinaPrazno = 13 - iznosZaUplatu.length();
              String stringSredina = prazno.substring(0, duzinaPrazno);
              iznosZaUplatu =  stringSredina + iznosZaUplatu;
             } else {iznosZaUplatu = iznosZaUplatu.substring(0, 13);};
             iznosZaUplatu = iznosZaUplatu.replace(" ", "0");
             red=red+iznosZaUplatu;
             
            //[model za primaoca isplate]
               String sModelPartner = rset.getString(11);
                   sModelPartner = (sModelPartner == null || sModelPartner.isEmpty()) ? "  " : sModelPartner.substring(0, 2);
                   red=red+sModelPartner;
             // [poziv na broj primaoca]
                String sPozivPartner =rset.getString(11); 
                // A null reference gives 23 blanks.
                if (sPozivPartner == null) {sPozivPartner = prazno.substring(0,23);};
                // Unlike in snimiHalcom, the first 3 characters are dropped here too, so the
                // reference is written without its model. A non-null value shorter than 3
                // characters throws StringIndexOutOfBoundsException.
                sPozivPartner=sPozivPartner.substring(3);
                if (sPozivPartner.length() < 23) {
                  int duzinaPrazno = 23 - sPozivPartner.length();
                     String stringSredina = prazno.substring(0, duzinaPrazno);
                        sPozivPartner = sPozivPartner + stringSredina;
                } else {sPozivPartner = sPozivPartner.substring(0, 23);};
                         red=red+sPozivPartner;
                         
             // [datum placanja]
                String sDatumPlacanja;
                if ( vo.getDatumIsplate() == null) {
                   sDatumPlacanja = prazno.substring(0,6);
                } else {sDatumPlacanja = SDF.format( vo.getDatumIsplate());};
                  sDatumPlacanja = sDatumPlacanja.replace("/", "");
                    red=red+sDatumPlacanja;
                    red=red+"0";
                    // The detail line again totals 182 characters with the trailing "0" and "1".
                    red=red+"1";
                           // zapis
                       out.write(red+"\n");
          };

          // zatvaram fajl
          out.close();
           OptionPane.showMessageDialog(this, "Završen prenos u TXT:\n"+file.getPath(), "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
};    
    
    /**
     * The form whose value object (OzSubjektiOdVO) carries every user choice read by the listing,
     * print and export methods.
     */
    private Form odluka;
    private LabelControl labelControl1;
    /**
     * Bound to subjektiId; its combo links also fill kratakNaziv, mesto and pib on the value
     * object.
     */
    private ComboBoxVOControl subjekti;
    private ComboBoxVOControl datumObracuna;
    private JButton jButton1;
    private JButton jButton4;
    private TextControl mesto;
    private DateControl datumisplate;
    private ComboBoxControl zaokruzenje;
    private LabelControl labelControl2;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    /**
     * Holds the caption "Vreme" until a print starts; its text is then replaced by the elapsed
     * mm:ss.
     */
    private LabelControl vreme;
    private JButton ebanking;
    private ComboBoxControl izborCombo;
    private LabelControl labelControl6;
    private TextControl sifraPlacanja;
    private LabelControl labelControl7;
    private ComboBoxControl zaradanaknadaCombo;
    private LabelControl labelControl8;
    private JButton jButton5;
    private JButton ebanking1;
    /**
     * Holds the order grid created by napuniTabelu; it is emptied before each refill.
     */
    private JTabbedPane jTabbedPane1;
}
