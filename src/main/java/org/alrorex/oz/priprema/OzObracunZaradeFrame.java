/*
 * Builds a Swing panel around an OpenSwing form bound to OzObracunZaradeVO and starts a payroll
 * calculation in the database from what the user enters. The constructor creates the controls,
 * connects three combo lookups and three code domains, and registers the client settings. Once
 * pending events have run, it puts the form into insert mode. The button runs obracunZarade2014 on
 * its own thread, and that method copies the controls into the value object. It then checks the
 * work-list data with a count query, validates the subject and date, and calls a database function
 * with every parameter. It shows progress through naEdt and a Swing timer, then commits on the
 * connection that the panel holds in a field.
 */
package org.alrorex.oz.priprema;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.alrorex.VOObjekti.oz.obracun.OzObracunZaradeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumCeneRadaComboDataLocator;
import org.alrorex.oz.DatumRlisteComboDataLocator;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Holds the form, its controls and one shared JDBC connection; both calculation methods read the
 * form's value object and run their SQL on that connection.
 */
public class OzObracunZaradeFrame extends JPanel {

    /**
     * Taken once when the panel is built and never closed here; commit and rollback in the
     * calculation methods act on this same connection.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Kept as fields so the getters below can hand them to other code that needs to change what
     * the combos load.
     */
    DatumCeneRadaComboDataLocator comboLocatorDat = null;
    DatumRlisteComboDataLocator comboLocatorDatRliste = null;
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    /**
     * Built with this panel as its argument and attached to the odluka form in jBint.
     */
    OzObracuniZaglavljeDetaljPanelController obracunController = null;
    /**
     * The three domains map the codes 0 and 1 to display texts; they are registered by id in jBint
     * and bound to their combos by that id.
     */
    Domain vrstaObracunaDomain = null;
    Domain brutoNetoDomain = null;
    Domain minuliRadNacinDomain = null;

    /**
     * All set-up happens in jBint, so the panel is fully wired by the time the constructor
     * returns.
     */
    public OzObracunZaradeFrame() {
        jBint();
    }

    /**
     * initComponents must run first, because every line after it configures controls that only
     * exist once it has run.
     */
    private void jBint() {

        // Both tables are filled below and handed to ClientSettings: domains by domain id,
        // xmlFiles by language code.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties properties = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        /**
         * Inicijalizuj komponente
         */
        initComponents();

        /**
         * Davanje vrednosti comboLocateru za dobijanje
         * Subjekata
         */
        comboLocatorSubj =
                new SubjektReferentComboDataLocator();
        // The subject locator is given the current user before it is attached, so the first load
        // of the combo can use that user.
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());

        // Attaches the locator and names the value-object class that each combo row is built as.
        subjekti.setComboDataLocator(comboLocatorSubj);
        subjekti.setComboValueObjectClassName("org.alrorex." +
                "VOObjekti.SubjektiLookupVO");

        // Hides every column first, so only the four columns made visible below appear in the
        // drop-down list.
        subjekti.setAllColumnVisible(false);

        // Each combo-to-parent link copies that attribute from the chosen row into the form's
        // value object; subjektiSifra, kratakNaziv and mesto are later read back for the
        // completion dialog.
        subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekti.setVisibleColumn("subjektiSifra", true);
        subjekti.setPreferredWidthColumn("subjektiSifra", 35);
        subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");

        subjekti.setVisibleColumn("kratakNaziv", true);
        subjekti.setPreferredWidthColumn(
                "kratakNaziv", 250);
        subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");

        subjekti.setVisibleColumn("mesto", true);
        subjekti.setPreferredWidthColumn("mesto", 100);
        subjekti.addCombo2ParentLink("mesto", "mesto");
        subjekti.setVisibleColumn("pib", true);
        subjekti.setPreferredWidthColumn("pib", 80);
        subjekti.addCombo2ParentLink("pib", "pib");

        /**
         * Davanje vrednosti Form kontroleru
         */
        obracunController = 
                new OzObracuniZaglavljeDetaljPanelController(this);
        // The controller is set while the form is still read-only; the form switches to insert
        // mode only in the deferred task at the end of jBint.
        odluka.setFormController(obracunController);
        odluka.setMode(Consts.READONLY);

        // The datum-cene-rada combo works like the subject combo but shows a single 80-pixel date
        // column and links it to the same attribute name in the form VO.
        comboLocatorDat = new DatumCeneRadaComboDataLocator();
        datumCeneRada.setComboDataLocator(comboLocatorDat);
        datumCeneRada.setComboValueObjectClassName("org.alrorex" +
                ".VOObjekti.oz.obracun.DatumCeneRadaComboVO");

        datumCeneRada.setAllColumnVisible(false);

        datumCeneRada.addCombo2ParentLink("datumCeneRada",
                "datumCeneRada");

        datumCeneRada.setVisibleColumn("datumCeneRada", true);
        datumCeneRada.setPreferredWidthColumn("datumCeneRada", 80);

        // The datum-rliste combo is wired the same way; its linked value becomes the date in the
        // control query and the fourth SQL argument.
        comboLocatorDatRliste = new DatumRlisteComboDataLocator();
        datumRliste.setComboDataLocator(comboLocatorDatRliste);
        datumRliste.setComboValueObjectClassName("org.alrorex" +
                ".VOObjekti.oz.obracun.DatumRlisteComboVO");

        datumRliste.setAllColumnVisible(false);

        datumRliste.addCombo2ParentLink("datumRliste",
                "datumRliste");

        datumRliste.setVisibleColumn("datumRliste", true);
        datumRliste.setPreferredWidthColumn("datumRliste", 80);


        //Initializing the Domains
        vrstaObracunaDomain = new Domain("VRSTAOBRACUNA");
        vrstaObracunaDomain.addDomainPair(new Integer(0),
                "0-Konačan");
        vrstaObracunaDomain.addDomainPair(new Integer(1),
                "1-U delovima");

        // Registered under its own id so that setDomainId("VRSTAOBRACUNA") further down can find
        // it.
        domains.put(vrstaObracunaDomain.getDomainId(), vrstaObracunaDomain);

        brutoNetoDomain = new Domain("BRUTONETO");
        brutoNetoDomain.addDomainPair(new Integer(0), "0-Bruto");
        brutoNetoDomain.addDomainPair(new Integer(1), "1-Neto");

        domains.put(brutoNetoDomain.getDomainId(), brutoNetoDomain);

        minuliRadNacinDomain = new Domain("MINULIRADNACIN");
        minuliRadNacinDomain.addDomainPair(new Integer(0), "0-Vreme firma");
        minuliRadNacinDomain.addDomainPair(new Integer(1), "1-Vreme ukupno");

        domains.put(minuliRadNacinDomain.getDomainId(), minuliRadNacinDomain);


        //Initializing the Resources.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);


        // Creates the settings from the resource factory and the domain table, and the next line
        // sets the language to SR; both happen before the setDomainId calls, which look domains up
        // by id.
        ClientSettings cs = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");


        // Binds each combo to its domain by id, so the combo lists the two code pairs and the VO
        // receives the integer code.
        konacanDeo.setDomainId("VRSTAOBRACUNA");

        brutoNeto.setDomainId("BRUTONETO");

        minuliRadNacin.setDomainId("MINULIRADNACIN");

        // The panel of part-calculation parameters starts hidden; getJpanelDeo gives other code
        // the means to show it.
        deloviObracuna.setVisible(false);
        // Sets the first status text before the form appears.
        poruka.setText("Obračun zarade...");
               
        
        // Deferred to a later turn of the event queue so it runs after construction finishes; the
        // row-count guard keeps setSelectedIndex(0) from running when the subject list loaded no
        // rows.
        SwingUtilities.invokeLater(
                new Runnable() {

                    public void run() {
                        odluka.setMode(Consts.INSERT);
                        if (subjekti.getRowCount() > 0){
                        subjekti.setSelectedIndex(0);
                        }
                        
                    }
                });


    }

    /**
     * Gives outside code the subject combo so it can read or change the selection.
     */
    public ComboBoxVOControl getSubjekt() {
        return subjekti;
    }

    /**
     * Gives outside code the datum-cene-rada combo.
     */
    public ComboBoxVOControl getDatumCeneRada() {
        return datumCeneRada;
    }

    /**
     * Returns the locator created in jBint, so callers can change what the date combo loads.
     */
    public DatumCeneRadaComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }

    /**
     * Gives outside code the datum-rliste combo.
     */
    public ComboBoxVOControl getDatumRliste() {
        return datumRliste;
    }

    /**
     * Returns the locator created in jBint for the work-list date combo.
     */
    public DatumRlisteComboDataLocator getComboLocatorDatRliste() {
        return comboLocatorDatRliste;
    }

    /**
     * Returns the form whose value object the calculation methods read.
     */
    public Form getFormOdluka() {
        return odluka;
    }

    /**
     * Returns the part-parameters panel that jBint hides.
     */
    public JPanel getJpanelDeo() {
        return deloviObracuna;
    }

    /**
     * Creates every control, binds each input to an OzObracunZaradeVO attribute by name, and
     * places it by grid column and row, so the order of the add calls does not set the layout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        odluka = new Form();
        labelControl1 = new LabelControl();
        subjekti = new ComboBoxVOControl();
        datumObracuna = new DateControl();
        datumobracuna = new LabelControl();
        labelControl2 = new LabelControl();
        fondsati = new NumericControl();
        labelControl3 = new LabelControl();
        zaokruzi = new NumericControl();
        vremeobracuna = new LabelControl();
        poruka = new LabelControl();
        konacanDeo = new ComboBoxControl();
        deloviObracuna = new JPanel();
        fiksneDaNe = new CheckBoxControl();
        fiksneProcenat = new NumericControl();
        labelControl4 = new LabelControl();
        procentualneDaNe = new CheckBoxControl();
        kreditiDaNe = new CheckBoxControl();
        labelControl6 = new LabelControl();
        labelControl7 = new LabelControl();
        procentualneProcenat = new NumericControl();
        kreditiProcenat = new NumericControl();
        labelControl8 = new LabelControl();
        labelControl9 = new LabelControl();
        deoPlateDoprinos = new NumericControl();
        deoUmanjenje = new NumericControl();
        labelControl11 = new LabelControl();
        deoZarade = new NumericControl();
        redniBroj = new NumericControl();
        labelControl12 = new LabelControl();
        deoNaknade = new NumericControl();
        labelControl13 = new LabelControl();
        labelControl5 = new LabelControl();
        labelControl10 = new LabelControl();
        datumCeneRada = new ComboBoxVOControl();
        brutoNeto = new ComboBoxControl();
        labelControl14 = new LabelControl();
        datumRliste = new ComboBoxVOControl();
        labelControl15 = new LabelControl();
        jButton2014 = new JButton();
        brojIsplate = new NumericControl();
        labelControl16 = new LabelControl();
        minuliRadNacin = new ComboBoxControl();
        labelControl17 = new LabelControl();

        // pull() and getVOModel().getValueObject() return this class, which is why the calculation
        // methods can cast to OzObracunZaradeVO.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.obracun.OzObracunZaradeVO");
        odluka.setLayout(new GridBagLayout());

        // Labels sit in column 0, right-aligned with LINE_END, beside the input in column 1 of the
        // same row.
        labelControl1.setLabel("Subjekti");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl1, gridBagConstraints);

        // The attribute name ties the combo to subjektiId in the VO; the link label lets the form
        // name this field when it reports a missing required value.
        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        subjekti.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The subject combo spans four columns of row 0 and stretches across them horizontally.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints);

        // Bound to "datum"; this date is the second argument of the database function and is
        // checked for null before any call is made.
        datumObracuna.setAttributeName("datum");
        datumObracuna.setRequired(true);
        datumObracuna.setTextAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(datumObracuna, gridBagConstraints);

        datumobracuna.setLabel("Datum obračuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(datumobracuna, gridBagConstraints);

        // Sits in column 2 of row 2, beside brojIsplate in column 3.
        labelControl2.setLabel("BrojIsplate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl2, gridBagConstraints);

        // Two decimals; the value goes into the SQL as the fifth argument.
        fondsati.setAttributeName("fondSati");
        fondsati.setDecimals(2);
        fondsati.setRequired(true);
        fondsati.setToolTipText("<html>Unosite mesečni<br>\nfond sati</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(fondsati, gridBagConstraints);

        labelControl3.setLabel("Zaokruženje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl3, gridBagConstraints);

        // Bound to zaokruzenje, the sixth SQL argument; the tooltip lists the codes 0, 1 and 2.
        zaokruzi.setAttributeName("zaokruzenje");
        zaokruzi.setLinkLabel(labelControl3);
        zaokruzi.setToolTipText("<html>Zaokruženje<br>\n0-bez decimala<br>\n1-jedna decimala<br>\n2-dve decimele</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(zaokruzi, gridBagConstraints);

        // Column 5 of row 1; the timer started in the calculation methods writes the elapsed time
        // here as mm:ss.
        vremeobracuna.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        odluka.add(vremeobracuna, gridBagConstraints);

        // Status line in column 5 of row 2, written at the start and the end of a calculation.
        poruka.setLabel("Poruka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        odluka.add(poruka, gridBagConstraints);

        // Required, and bound to the VRSTAOBRACUNA domain in jBint.
        konacanDeo.setAttributeName("konacanDeo");
        konacanDeo.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(konacanDeo, gridBagConstraints);

        // A nested grid that the form places in row 6; it has its own column and row numbering.
        deloviObracuna.setBorder(BorderFactory.createTitledBorder("Parametri za obračun u delovima"));
        deloviObracuna.setLayout(new GridBagLayout());

        // Inside the nested panel, check boxes sit in column 0, labels in column 1 and numeric
        // fields in column 2; rows 0 to 7 hold redniBroj, deoZarade, deoPlateDoprinos,
        // deoUmanjenje and then the fiksne, procentualne, krediti and deoNaknade rows.
        fiksneDaNe.setText("Fiksne obustave");
        fiksneDaNe.setAttributeName("fiksneDaNe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(fiksneDaNe, gridBagConstraints);

        // Two decimals, so a share entered as in the label, 0.50, keeps both digits.
        fiksneProcenat.setAttributeName("fiksneProcenat");
        fiksneProcenat.setDecimals(2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        // ipadx 2 adds two pixels to the field's minimum width, and every numeric field in this
        // panel uses it.
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(fiksneProcenat, gridBagConstraints);

        labelControl4.setLabel("Deo fiksne obustave (50%, 0.50)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(labelControl4, gridBagConstraints);

        // Its boolean is turned into 1 or 0 before it goes into the SQL.
        procentualneDaNe.setText("Procentualne obustave");
        procentualneDaNe.setAttributeName("procentualneDaNe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(procentualneDaNe, gridBagConstraints);

        // Its boolean is turned into 1 or 0 the same way.
        kreditiDaNe.setText("Krediti");
        kreditiDaNe.setAttributeName("kreditiDaNe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(kreditiDaNe, gridBagConstraints);

        labelControl6.setLabel("Deo procentualne obustave (50%, 0.50)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(labelControl6, gridBagConstraints);

        labelControl7.setLabel("Deo kredita (50%, 0.50)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(labelControl7, gridBagConstraints);

        procentualneProcenat.setAttributeName("procentualneProcenat");
        procentualneProcenat.setDecimals(2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(procentualneProcenat, gridBagConstraints);

        kreditiProcenat.setAttributeName("kreditiProcenat");
        kreditiProcenat.setDecimals(2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(kreditiProcenat, gridBagConstraints);

        labelControl8.setLabel("Deo zarade za doprinose (50%, 0.50)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(labelControl8, gridBagConstraints);

        labelControl9.setLabel("Deo umanjenja za porez (50%, 0.50)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(labelControl9, gridBagConstraints);

        // Bound to deoPlateDoprinos, the fifteenth argument of the database function.
        deoPlateDoprinos.setAttributeName("deoPlateDoprinos");
        deoPlateDoprinos.setDecimals(2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(deoPlateDoprinos, gridBagConstraints);

        // Bound to deoUmanjenje, the sixteenth argument.
        deoUmanjenje.setAttributeName("deoUmanjenje");
        deoUmanjenje.setDecimals(2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(deoUmanjenje, gridBagConstraints);

        labelControl11.setLabel("Deo zarade (50%, 0.50)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(labelControl11, gridBagConstraints);

        // Bound to deoZarade, the seventeenth argument.
        deoZarade.setAttributeName("deoZarade");
        deoZarade.setDecimals(2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(deoZarade, gridBagConstraints);

        // No decimals set; redniBroj is the eighth argument.
        redniBroj.setAttributeName("redniBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(redniBroj, gridBagConstraints);

        labelControl12.setLabel("Redni broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(labelControl12, gridBagConstraints);

        // Bound to deoNaknade, the eighteenth argument, which is the last one in the older
        // function call.
        deoNaknade.setAttributeName("deoNaknade");
        deoNaknade.setDecimals(2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.ipadx = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(deoNaknade, gridBagConstraints);

        labelControl13.setLabel("Deo naknade (50%, 0.50)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        deloviObracuna.add(labelControl13, gridBagConstraints);

        // The nested panel takes form row 6 and spans six columns, which covers columns 0 through
        // 5 of the form.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(deloviObracuna, gridBagConstraints);

        // Label in column 2 of row 4, next to brutoNeto in column 3.
        labelControl5.setLabel("Bruto-Neto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl5, gridBagConstraints);

        // Its row 2 matches datumRliste in column 1, even though that control is added later.
        labelControl10.setLabel("Datum radnih listi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl10, gridBagConstraints);

        // Not required: when it is empty the calculation sends the Date(0) value and still runs,
        // but the count check can stop it first.
        datumCeneRada.setAttributeName("datumCeneRada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        odluka.add(datumCeneRada, gridBagConstraints);

        // Required, and uses the BRUTONETO domain set in jBint.
        brutoNeto.setAttributeName("brutoNeto");
        brutoNeto.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(brutoNeto, gridBagConstraints);

        // Label in row 5 beside the minuliRadNacin combo.
        labelControl14.setLabel("Minuli rad");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl14, gridBagConstraints);

        // Not required; a null value is replaced by Date(0) in both the control query and the
        // function call in obracunZarade2014.
        datumRliste.setAttributeName("datumRliste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        odluka.add(datumRliste, gridBagConstraints);

        // Its row 3 matches datumCeneRada in column 1.
        labelControl15.setLabel("Datum cene rada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl15, gridBagConstraints);

        // The anonymous listener only forwards to jButton2014ActionPerformed, which moves the work
        // off the event dispatch thread.
        jButton2014.setText("Obračunaj 2014");
        jButton2014.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2014ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(jButton2014, gridBagConstraints);

        // Required, and bound to brojIsplate, the nineteenth argument of the 2014 function.
        brojIsplate.setAttributeName("brojIsplate");
        brojIsplate.setLinkLabel(labelControl3);
        brojIsplate.setRequired(true);
        brojIsplate.setToolTipText("<html>Zaokruženje<br>\n0-bez decimala<br>\n1-jedna decimala<br>\n2-dve decimele</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(brojIsplate, gridBagConstraints);

        // Label in column 2 of row 1, next to fondsati in column 3.
        labelControl16.setLabel("Fond sati");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl16, gridBagConstraints);

        // Required, with the MINULIRADNACIN domain; its code is the twentieth and last argument of
        // the 2014 function.
        minuliRadNacin.setAttributeName("minuliRadNacin");
        minuliRadNacin.setRequired(true);
        minuliRadNacin.setToolTipText("<html>0-Računa se minuli rad<br>\nsamo za vreme provedeno u firmi<br>\n1-Računa se minuli rad na ukupan staž</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        odluka.add(minuliRadNacin, gridBagConstraints);

        // Label for the konacanDeo combo in row 4.
        labelControl17.setLabel("Vrsta obračuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        odluka.add(labelControl17, gridBagConstraints);

        // The form is kept at its preferred size between container gaps; the vertical trailing gap
        // can grow to Short.MAX_VALUE, so spare height goes below the form.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The button is disabled before the thread starts, so a second click cannot launch a parallel
     * calculation; the finally block in the task turns it back on.
     */
    private void jButton2014ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2014ActionPerformed
        // the calculation runs outside the event dispatch thread
        Runnable run = new Runnable() {

            public void run() {
                try {
                    // naEdt waits until the text is set, so the status changes before the
                    // calculation begins.
                    naEdt(() -> poruka.setText("Počinjem obračun"));
                    obracunZarade2014();
                } finally {
                    // In a finally block, so the button is enabled again even when
                    // obracunZarade2014 throws; invokeLater is enough because nothing has to wait
                    // for it.
                    SwingUtilities.invokeLater(() -> jButton2014.setEnabled(true));
                }
            }
        };

        jButton2014.setEnabled(false);
        // A plain thread with no reference kept; it ends when the calculation returns.
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButton2014ActionPerformed

    /**
     * Runs r at once when already on the event dispatch thread, where invokeAndWait would throw an
     * Error; otherwise it blocks until the event dispatch thread has run r. Exceptions are only
     * logged, so the caller carries on after a failed UI update.
     */
    private void naEdt(Runnable r) {
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                r.run();
            } else {
                SwingUtilities.invokeAndWait(r);
            }
        } catch (InterruptedException | InvocationTargetException ex) {
            Logger.getLogger(OzObracunZaradeFrame.class.getName()).log(
                    Level.SEVERE, null, ex);
        }
    }

    /**
     * The same flow as obracunZarade2014 with eighteen function arguments and no rollback; it
     * calls the form and labels directly rather than through naEdt, so it expects to be called on
     * the event dispatch thread.
     */
    public void obracunZarade2013() {
        // Copies the values in the controls into the form's value object, which the lines below
        // read.
        odluka.pull();

        try {
            // Acts as a flag: 0 lets the calculation go ahead, and any check that fails sets it to
            // 1.
            int prosao = 0;
            OzObracunZaradeVO vo =
                    (OzObracunZaradeVO) odluka.getVOModel().getValueObject();

            // Counts work-list rows of the chosen subject on the chosen work-list date whose work
            // has bod = 1; the values are pasted into the SQL text.
            String upit = "SELECT count(*) FROM oz_radne_liste, oz_zaposleni, " +
                    "oz_radovi WHERE oz_radne_liste.oz_zaposleni_id = " +
                    "oz_zaposleni.oz_zaposleni_id AND oz_zaposleni.subjekti_id  = " +
                    vo.getSubjektiId() + " AND oz_radne_liste.radne_liste_datum  = '" +
                    vo.getDatumRliste() +
                    "' AND oz_radne_liste.oz_radovi_id = " +
                    "oz_radovi.oz_radovi_id AND oz_radovi.bod = 1";

            Statement stmt = conn.createStatement();
            ResultSet restKontrola = stmt.executeQuery(upit);

            // count(*) gives a single row; for example, a count of 3 with no datumCeneRada chosen
            // shows the error and sets the flag.
            while (restKontrola.next()) {
                if (restKontrola.getInt(1) > 0 && vo.getDatumCeneRada() == null) {
                    OptionPane.showMessageDialog(this, "U radnim listama imate radove\n" +
                            "za koje je potrebno uneti cenu rada\n" +
                            "Odaberite datum cene rada", "AisPmm (greška)", OptionPane.ERROR_MESSAGE);
                    prosao = 1;
                }
            }

            // Closing the statement also closes the result set it produced.
            stmt.close();


//proveri da li je sve popunjeno prvo polje subjektid drugo datum
            if (prosao == 0 && (vo.getSubjektiId() == null || vo.getDatum() ==
                    null)) {
                OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt, datum i vrstu obračuna",
                        "AisPmm (greška)", OptionPane.ERROR_MESSAGE);
                prosao = 1;
            }


            if (prosao == 0) {
                // At least two integer digits, so 5 is formatted as 05.
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);

                final long start = System.currentTimeMillis();

                vremeobracuna.setForeground(Color.red);
                vremeobracuna.setFont(new Font("Tahoma", Font.PLAIN, 18));
                // A Swing timer fires on the event dispatch thread once a second; for example,
                // 125000 ms elapsed gives 2 minutes and 5 seconds, shown as 02:05.
                Timer tim = new Timer(1000, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();

                        int minutes = (int) ((temp - start) / 60000);
                        int seconds = (int) (((temp - start) % 60000) / 1000);

                        vremeobracuna.setText(format.format(minutes) + ":" + format.format(seconds));
                    }
                });
                // An initial delay of 0 makes the first tick show 00:00 at once instead of after a
                // second.
                tim.setInitialDelay(0);
                tim.start();

                // Both branches give the domain code, 0 or 1, as an int.
                int konacan_deo = vo.getKonacanDeo() == 0 ? 0 : Integer.
                        valueOf(vo.getKonacanDeo());
                // The three check boxes become 1 or 0 so they can be written as numeric literals
                // in the SQL.
                int fiksne_dn = vo.getFiksneDaNe() ? 1 : 0;
                int procent_dn = vo.getProcentualneDaNe() ? 1 : 0;
                int krediti_dn = vo.getKreditiDaNe() ? 1 : 0;


                // An empty date is replaced by the java.sql.Date for epoch millisecond 0, so the
                // quoted literal in the SQL is never the text null.
                Date datum_cene = vo.getDatumCeneRada() == null ? new Date(0) : vo.
                        getDatumCeneRada();
                Date datum_rliste = vo.getDatumRliste() == null ? new Date(0) : vo.
                        getDatumRliste();

                stmt = conn.createStatement();

                // Dates go in as quoted yyyy-mm-dd text from Date.toString and numbers as bare
                // literals, in the order the database function's parameters expect.
                String sql = "select obracun_zarade(" + vo.getSubjektiId() +
                        ",'" + vo.getDatum() + "','" +
                        datum_cene + "','" + datum_rliste + "'," +
                        vo.getFondSati() + "," +
                        vo.getZaokruzenje() + "," +
                        konacan_deo + "," + vo.getRedniBroj() +
                        "," + fiksne_dn + "," + vo.getFiksneProcenat() + "," +
                        procent_dn + "," + vo.getProcentualneProcenat() + ","
                        + krediti_dn + "," + vo.getKreditiProcenat() + "," + vo.
                        getDeoPlateDoprinos() + "," + vo.getDeoUmanjenje() +
                        "," + vo.getDeoZarade() + "," + vo.getDeoNaknade() + ")";

                ResultSet rset = stmt.executeQuery(sql);

                // Only whether a row comes back is checked; the value the function returns is not
                // read.
                if (rset.next()) {

                    OptionPane.showMessageDialog(
                            this, "Obračun za odabran subjekt i datum" +
                            "\nSubjekt šifta..." + vo.getSubjektiSifra() +
                            "\nSubjekt naziv..." + vo.getKratakNaziv() +
                            "\nSubjekt mesto..." + vo.getMesto() +
                            "\nDatum obračuna.." + vo.getDatum() + "" +
                            "\nje Završen\n", "AisPmm (poruka)", OptionPane.ERROR_MESSAGE);
                }

                stmt.close();


                // The final status is set and the timer stopped only on the success path.
                poruka.setText("Gotovo !!!");
                tim.stop();
            }
        } catch (SQLException ex) {
            Logger.getLogger(OzObracunZaradeFrame.class.getName()).log(
                    Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Logger.getLogger(OzObracunZaradeFrame.class.getName()).log(
                        Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Runs on the worker thread started by the button: Swing calls go through naEdt, and the
     * function call adds brojIsplate and minuliRadNacin as its last two arguments.
     */
    public void obracunZarade2014() {
        // Blocks until pull has run on the event dispatch thread, so the value object is filled
        // before it is read below.
        naEdt(() -> odluka.pull());

        try {
            int prosao = 0;
            OzObracunZaradeVO vo =
                    (OzObracunZaradeVO) odluka.getVOModel().getValueObject();

            String upit = "SELECT count(*) FROM oz_radne_liste, oz_zaposleni, " +
                    "oz_radovi WHERE oz_radne_liste.oz_zaposleni_id = " +
                    "oz_zaposleni.oz_zaposleni_id AND oz_zaposleni.subjekti_id  = " +
                    vo.getSubjektiId() + " AND oz_radne_liste.radne_liste_datum  = '" +
                    (vo.getDatumRliste() == null ? new Date(0) : vo.getDatumRliste()) +
                    "' AND oz_radne_liste.oz_radovi_id = " +
                    "oz_radovi.oz_radovi_id AND oz_radovi.bod = 1";
            
            // Prints the finished query text to standard output.
            System.out.println(upit);

            Statement stmt = conn.createStatement();
            ResultSet restKontrola = stmt.executeQuery(upit);

            while (restKontrola.next()) {
                if (restKontrola.getInt(1) > 0 && vo.getDatumCeneRada() == null) {
                    // Inside a lambda, this is still the panel, so the dialog gets the panel as
                    // its parent; naEdt makes the worker thread wait until the dialog is closed.
                    naEdt(() -> OptionPane.showMessageDialog(this, "U radnim listama imate radove\n" +
                            "za koje je potrebno uneti cenu rada\n" +
                            "Odaberite datum cene rada", "AisPmm (greška)", OptionPane.ERROR_MESSAGE));
                    prosao = 1;
                }
            }

            stmt.close();


//proveri da li je sve popunjeno prvo polje subjektid drugo datum
            if (prosao == 0 && (vo.getSubjektiId() == null || vo.getDatum() ==
                    null)) {
                // Shown only when the count check passed; it stops the calculation when the
                // subject or the calculation date is missing.
                naEdt(() -> OptionPane.showMessageDialog(this, "Morate odabrati\n subjekt, datum i vrstu obračuna",
                        "AisPmm (greška)", OptionPane.ERROR_MESSAGE));
                prosao = 1;
            }


            if (prosao == 0) {
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);

                final long start = System.currentTimeMillis();

                // The colour and font are changed on the event dispatch thread before the timer
                // starts writing to the label.
                naEdt(() -> {
                    vremeobracuna.setForeground(Color.red);
                    vremeobracuna.setFont(new Font("Tahoma", Font.PLAIN, 18));
                });
                // The timer's action runs on the event dispatch thread, so the setText inside it
                // needs no naEdt; format and start are effectively final locals that the listener
                // captures.
                Timer tim = new Timer(1000, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();

                        int minutes = (int) ((temp - start) / 60000);
                        int seconds = (int) (((temp - start) % 60000) / 1000);

                        vremeobracuna.setText(format.format(minutes) + ":" + format.format(seconds));
                    }
                });
                tim.setInitialDelay(0);
                tim.start();

                // The same conversions as in obracunZarade2013: the domain code as an int, the
                // check boxes as 1 or 0, and Date(0) for empty dates.
                int konacan_deo = vo.getKonacanDeo() == 0 ? 0 : Integer.
                        valueOf(vo.getKonacanDeo());
                int fiksne_dn = vo.getFiksneDaNe() ? 1 : 0;
                int procent_dn = vo.getProcentualneDaNe() ? 1 : 0;
                int krediti_dn = vo.getKreditiDaNe() ? 1 : 0;


                Date datum_cene = vo.getDatumCeneRada() == null ? new Date(0) : vo.
                        getDatumCeneRada();
                Date datum_rliste = vo.getDatumRliste() == null ? new Date(0) : vo.
                        getDatumRliste();

                stmt = conn.createStatement();


                // Twenty arguments; brojIsplate and minuliRadNacin follow deoNaknade, and the
                // order must match the function's parameter list.
                String sql = "select obracun_zarade_2014(" + vo.getSubjektiId() +
                        ",'" + vo.getDatum() + "','" +
                        datum_cene + "','" + datum_rliste + "'," +
                        vo.getFondSati() + "," +
                        vo.getZaokruzenje() + "," +
                        konacan_deo + "," + vo.getRedniBroj() +
                        "," + fiksne_dn + "," + vo.getFiksneProcenat() + "," +
                        procent_dn + "," + vo.getProcentualneProcenat() + ","
                        + krediti_dn + "," + vo.getKreditiProcenat() + "," + vo.
                        getDeoPlateDoprinos() + "," + vo.getDeoUmanjenje() +
                        "," + vo.getDeoZarade() + "," + vo.getDeoNaknade() + "," 
                        + vo.getBrojIsplate() + "," + vo.getMinuliRadNacin() + ")";

                // Prints the call text to standard output before running it.
                System.out.println(sql);
        
                ResultSet rset = stmt.executeQuery(sql);

                if (rset.next()) {

                    // vo is effectively final, so the lambda can read it on the event dispatch
                    // thread after the function has returned.
                    naEdt(() -> OptionPane.showMessageDialog(
                            this, "Obračun za odabran subjekt i datum" +
                            "\nSubjekt šifta..." + vo.getSubjektiSifra() +
                            "\nSubjekt naziv..." + vo.getKratakNaziv() +
                            "\nSubjekt mesto..." + vo.getMesto() +
                            "\nDatum obračuna.." + vo.getDatum() +
                            "\nBroj isplate...." + vo.getBrojIsplate() +
                            "\nMinuli rad......" + vo.getMinuliRadNacin() +
                            "\nje Završen\n", "AisPmm (poruka)", OptionPane.ERROR_MESSAGE));
                }

                stmt.close();


                // The text is set through naEdt; the timer is stopped only on this success path.
                naEdt(() -> poruka.setText("Gotovo !!!"));
                tim.stop();
            }
        } catch (SQLException ex) {
            Logger.getLogger(OzObracunZaradeFrame.class.getName()).log(
                    Level.SEVERE, null, ex);
            try {
                // A failed rollback is logged as well, and the handler still goes on to show the
                // message.
                conn.rollback();
            } catch (SQLException e) {
                Logger.getLogger(OzObracunZaradeFrame.class.getName()).log(
                        Level.SEVERE, null, e);
            }
            naEdt(() -> OptionPane.showMessageDialog(this, ex.getMessage(),
                    "AisPmm (greška)", OptionPane.ERROR_MESSAGE));
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Logger.getLogger(OzObracunZaradeFrame.class.getName()).log(
                        Level.SEVERE, null, ex);
            }
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Variables">//GEN-BEGIN:variables
    private NumericControl brojIsplate;
    /**
     * Bound to brutoNeto in the form VO through the BRUTONETO domain.
     */
    private ComboBoxControl brutoNeto;
    private ComboBoxVOControl datumCeneRada;
    private DateControl datumObracuna;
    private ComboBoxVOControl datumRliste;
    private LabelControl datumobracuna;
    /**
     * The nested panel of part-calculation parameters, hidden in jBint and returned by
     * getJpanelDeo.
     */
    private JPanel deloviObracuna;
    private NumericControl deoNaknade;
    private NumericControl deoPlateDoprinos;
    private NumericControl deoUmanjenje;
    private NumericControl deoZarade;
    private CheckBoxControl fiksneDaNe;
    private NumericControl fiksneProcenat;
    private NumericControl fondsati;
    /**
     * Disabled while a calculation thread runs and enabled again by that thread's finally block.
     */
    private JButton jButton2014;
    private ComboBoxControl konacanDeo;
    private CheckBoxControl kreditiDaNe;
    private NumericControl kreditiProcenat;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private ComboBoxControl minuliRadNacin;
    /**
     * The form whose value object of type OzObracunZaradeVO carries every input to the SQL.
     */
    private Form odluka;
    /**
     * Status label written at the start and the end of a calculation.
     */
    private LabelControl poruka;
    private CheckBoxControl procentualneDaNe;
    private NumericControl procentualneProcenat;
    private NumericControl redniBroj;
    private ComboBoxVOControl subjekti;
    /**
     * Shows the elapsed calculation time, driven by the timer.
     */
    private LabelControl vremeobracuna;
    private NumericControl zaokruzi;
    // End of variables declaration//GEN-END:variables
}
