/*
 * Builds the employee screen: a header form with a subject combo, a grid of that subject's
 * employees, and a three-tab detail form for the selected row. Construction runs jBint. jBint
 * first creates and places every control through initComponents, then wires a lookup locator to
 * each combo and attaches the grid and form controllers. It then links the detail form to the grid
 * by ozZaposleniId and finally, on the event queue, picks the starting subject. A subject change
 * in the header goes through validateControl into promenjenSubjekt, which narrows the work-unit
 * combo and reloads the grid. Controllers and callers reach controls and caller data through the
 * getters.
 */
package org.alrorex.oz.sifarnici.zaposleni;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Hashtable;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.OzBankeComboDataLocator;
import org.alrorex.oz.OzBeneficijeComboDataLocator;
import org.alrorex.oz.OzDoprinosiComboDataLocator;
import org.alrorex.oz.OzIdentLicaComboDataLocator;
import org.alrorex.oz.OzKvComboDataLocator;
import org.alrorex.oz.OzOpstineComboDataLocator;
import org.alrorex.oz.OzOznakaKategorijeComboDataLocator;
import org.alrorex.oz.OzRjComboDataLocator;
import org.alrorex.oz.OzRmComboDataLocator;
import org.alrorex.oz.OzSektoriComboDataLocator;
import org.alrorex.oz.OzSifraOpstineComboDataLocator;
import org.alrorex.oz.OzStrucnaSpremaComboDataLocator;
import org.alrorex.oz.OzVrstaOlaksiceComboDataLocator;
import org.alrorex.oz.OzVrstaPrimaocaComboDataLocator;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Employees of one subject: the subject chosen in the header, the grid of its employees and the
 * three-tab form of the selected employee. When opened from another screen, the calling
 * controller gets its method called back after every save.
 */
public class OzZaposleniFrame extends JPanel {

    /**
     * One object serves as both the grid's controller and its data locator (see jBint), and it is
     * built with a reference to this panel.
     */
    OzZaposleniGridController gridController = null;
    OzZaposleniDetaljController formController = null;
    /**
     * Kept as a field so the current user can be set on it before it is attached to the subject
     * combo.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    /**
     * Kept as a field, unlike most locators, because promenjenSubjekt must set the chosen subject
     * on it before the work-unit combo refills.
     */
    OzRjComboDataLocator comboLocatorRj = null;
    /**
     * This field and the next two are null when the panel is built with the no-argument
     * constructor; they are only stored here and returned by the getters below.
     */
    private Class controllerKlasa = null;
    private Object gridControllerPoziv = null;
    private String reloadZaposleni = null;
    /**
     * Subject id given by a caller. 0 means none was given, so the startup task in jBint selects
     * the first combo row instead of this value.
     */
    private int subjektiPoziv = 0;
    private Form formZaglavlje;
    private ComboBoxVOControl subjekti;
    private GridControl grid;
    private Form formPanel;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    /**
     * Bound to the aktivan attribute on the first tab; it is package-private like labelControl45.
     */
    CheckBoxControl checkBoxControl1;
    /**
     * Created in initComponents and used as the label of the neodredjeno control on the second
     * tab.
     */
    LabelControl labelControl45;
    private NumericControl ozZaposleniId;
    private TextControl sifraz;
    private TextControl prezime;
    private TextControl ime;
    private TextControl maticnibroj;
    private NumericControl pol;
    private DateControl datrodjenja;
    private TextControl adresa;
    private TextControl postBroj;
    private TextControl mesto;
    private ComboBoxVOControl ozOpstineId;
    private ComboBoxVOControl sifraOpstine;
    private TextControl krvnaGrupa;
    private TextControl lbo;
    private TextControl emailZaposleni;
    private ComboBoxVOControl rjId;
    private ComboBoxVOControl ozSektoriId;
    private ComboBoxVOControl ozRadnamestaId;
    private ComboBoxVOControl ozStrucnaSpremaId;
    private ComboBoxVOControl ozKvalifikacijeId;
    private NumericControl koeficijent;
    private NumericControl mesecno;
    private NumericControl prosek;
    private NumericControl procblagajna;
    private NumericControl procenatAngazovanja;
    private DateControl datprijave;
    private DateControl datodjave;
    private NumericControl godStaza;
    private NumericControl mesecPromene;
    private NumericControl daniStaza;
    private NumericControl status;
    private NumericControl radniOdnos;
    private NumericControl punoRadnoVreme;
    private NumericControl neodredjeno;
    private TextControl brojUgovora;
    private DateControl datumUgovora;
    private ComboBoxVOControl ozBankeId;
    private TextControl partija;
    private ComboBoxVOControl ozBeneficijeId;
    private ComboBoxVOControl ozZakonskoId;
    private ComboBoxVOControl ozPorodiljskoId;
    private ComboBoxVOControl ozInvalidiId;
    private ComboBoxVOControl ozIdentLicaId;
    private ComboBoxVOControl ozVrstaPrimaocaId;
    private ComboBoxVOControl ozVrstaOlaksiceId;
    private ComboBoxVOControl oznakaKategorije;
    private NumericControl obrazacOpj;
    private NumericControl indPppPd;
    private TextAreaControl notesZaposleni;

    /**
     * Stand-alone use: the caller fields stay null and subjektiPoziv stays 0, so startup selects
     * the first subject in the combo.
     */
    public OzZaposleniFrame() {
        jBint();
    }

    /**
     * Opened from another screen for the given subject; after a save the form controller calls
     * the method named reloadZaposleni of gridControllerPoziv (an instance of controllerKlasa).
     */
    public OzZaposleniFrame(Class controllerKlasa, Object gridControllerPoziv, String reloadZaposleni, int subjektiId) {
        // Assigned before jBint runs, so the startup task that jBint queues already reads the
        // caller's subject id.
        this.controllerKlasa = controllerKlasa;
        this.gridControllerPoziv = gridControllerPoziv;
        this.reloadZaposleni = reloadZaposleni;
        this.subjektiPoziv = subjektiId;
        jBint();
    }

    /**
     * Order matters here. initComponents must come first, because every later statement
     * dereferences controls it creates. Locators and controllers are attached before linkGrid ties
     * the form to the grid. The starting subject is chosen last, on the event queue, once the
     * whole layout exists.
     */
    private void jBint() {
        initComponents();

        // The locator gets the user object returned by Konekcija.uzmiKorisnika before it is handed
        // to the subject combo, so it already holds that user whenever the combo asks it for rows.
        comboLocatorSubj = new SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekti.setComboDataLocator(comboLocatorSubj);
        // Lookup rows are created from this class name, given as a string, so a renamed or moved
        // class fails only at runtime, not at compile time.
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // All lookup columns start hidden. Each addCombo2ParentLink copies a lookup column into
        // the header value-object attribute named second when a row is chosen. Only the code,
        // short name and place are then shown, at widths 35, 250 and 100.
        subjekti.setAllColumnVisible(false);
        subjekti.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekti.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekti.setVisibleColumn("subjektiSifra", true);
        subjekti.setPreferredWidthColumn("subjektiSifra", 35);
        subjekti.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekti.setVisibleColumn("kratakNaziv", true);
        subjekti.setPreferredWidthColumn("kratakNaziv", 250);
        subjekti.addCombo2ParentLink("mesto", "mesto");
        subjekti.setVisibleColumn("mesto", true);
        subjekti.setPreferredWidthColumn("mesto", 100);
        // The header form has no save or reload buttons; its anonymous controller only watches for
        // a change of subjektiId.
        formZaglavlje.setFormController(new FormController() {
            @Override
            public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
                // A null new value, such as a cleared combo, is ignored, so the grid keeps the
                // rows of the previous subject. Returning true accepts every change, including the
                // ignored ones.
                if (attributeName.equals("subjektiId") && newValue != null) {
                    // The cast assumes the subjektiId attribute of the header value object holds
                    // an Integer; auto-unboxing then passes it as an int.
                    promenjenSubjekt((Integer) newValue);
                }
                return true;
            }
        });

        // Every lookup combo below follows one pattern. It gets a fresh locator and the lookup
        // value-object class name, with all columns hidden. The id column and a name column are
        // then linked back into the detail record and shown at widths 40 and 220.
        ozOpstineId.setComboDataLocator(new OzOpstineComboDataLocator());
        ozOpstineId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzOpstineLookupVO");
        ozOpstineId.setAllColumnVisible(false);
        ozOpstineId.addCombo2ParentLink("ozOpstineId", "ozOpstineId");
        ozOpstineId.setVisibleColumn("ozOpstineId", true);
        ozOpstineId.setPreferredWidthColumn("ozOpstineId", 40);
        ozOpstineId.addCombo2ParentLink("nazivOpstine", "nazivOpstine");
        ozOpstineId.setVisibleColumn("nazivOpstine", true);
        ozOpstineId.setPreferredWidthColumn("nazivOpstine", 220);

        sifraOpstine.setComboDataLocator(new OzSifraOpstineComboDataLocator());
        sifraOpstine.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzSifraOpstineLookupVO");
        sifraOpstine.setAllColumnVisible(false);
        sifraOpstine.addCombo2ParentLink("sifraOpstine", "sifraOpstine");
        sifraOpstine.setVisibleColumn("sifraOpstine", true);
        sifraOpstine.setPreferredWidthColumn("sifraOpstine", 40);
        sifraOpstine.addCombo2ParentLink("nazivSifreOpstine", "nazivSifreOpstine");
        sifraOpstine.setVisibleColumn("nazivSifreOpstine", true);
        sifraOpstine.setPreferredWidthColumn("nazivSifreOpstine", 220);

        // Unlike the other lookups, this locator is stored in comboLocatorRj, because its item
        // list depends on the subject later set in promenjenSubjekt.
        comboLocatorRj = new OzRjComboDataLocator();
        rjId.setComboDataLocator(comboLocatorRj);
        rjId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzRjLookupVO");
        rjId.setAllColumnVisible(false);
        rjId.addCombo2ParentLink("rjId", "rjId");
        rjId.setVisibleColumn("rjId", true);
        rjId.setPreferredWidthColumn("rjId", 40);
        rjId.addCombo2ParentLink("nazivRj", "nazivRj");
        rjId.setVisibleColumn("nazivRj", true);
        rjId.setPreferredWidthColumn("nazivRj", 220);

        ozSektoriId.setComboDataLocator(new OzSektoriComboDataLocator());
        ozSektoriId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzSektoriVO");
        ozSektoriId.setAllColumnVisible(false);
        ozSektoriId.addCombo2ParentLink("ozSektoriId", "ozSektoriId");
        ozSektoriId.setVisibleColumn("ozSektoriId", true);
        ozSektoriId.setPreferredWidthColumn("ozSektoriId", 40);
        // The lookup's naziv column is copied into the detail attribute nazivSektora, so the name
        // arrives under a different attribute than in the lookup. The visible column is still
        // addressed by its lookup name naziv.
        ozSektoriId.addCombo2ParentLink("naziv", "nazivSektora");
        ozSektoriId.setVisibleColumn("naziv", true);
        ozSektoriId.setPreferredWidthColumn("naziv", 220);

        ozRadnamestaId.setComboDataLocator(new OzRmComboDataLocator());
        ozRadnamestaId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzRmLookupVO");
        ozRadnamestaId.setAllColumnVisible(false);
        ozRadnamestaId.addCombo2ParentLink("ozRadnamestaId", "ozRadnamestaId");
        ozRadnamestaId.setVisibleColumn("ozRadnamestaId", true);
        ozRadnamestaId.setPreferredWidthColumn("ozRadnamestaId", 40);
        ozRadnamestaId.addCombo2ParentLink("nazivRm", "nazivRm");
        ozRadnamestaId.setVisibleColumn("nazivRm", true);
        ozRadnamestaId.setPreferredWidthColumn("nazivRm", 220);

        ozStrucnaSpremaId.setComboDataLocator(new OzStrucnaSpremaComboDataLocator());
        ozStrucnaSpremaId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzStrucnaSpremaLookupVO");
        ozStrucnaSpremaId.setAllColumnVisible(false);
        ozStrucnaSpremaId.addCombo2ParentLink("ozStrucnaSpremaId", "ozStrucnaSpremaId");
        ozStrucnaSpremaId.setVisibleColumn("ozStrucnaSpremaId", true);
        ozStrucnaSpremaId.setPreferredWidthColumn("ozStrucnaSpremaId", 40);
        ozStrucnaSpremaId.addCombo2ParentLink("nazivStrucnaSprema", "nazivStrucnaSprema");
        ozStrucnaSpremaId.setVisibleColumn("nazivStrucnaSprema", true);
        ozStrucnaSpremaId.setPreferredWidthColumn("nazivStrucnaSprema", 220);

        ozKvalifikacijeId.setComboDataLocator(new OzKvComboDataLocator());
        ozKvalifikacijeId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzKvalifikacijeVO");
        ozKvalifikacijeId.setAllColumnVisible(false);
        ozKvalifikacijeId.addCombo2ParentLink("ozKvalifikacijeId", "ozKvalifikacijeId");
        ozKvalifikacijeId.setVisibleColumn("ozKvalifikacijeId", true);
        ozKvalifikacijeId.setPreferredWidthColumn("ozKvalifikacijeId", 40);
        // As with sectors, naziv from the lookup lands in the detail attribute nazivKval, while
        // naziv remains the visible lookup column.
        ozKvalifikacijeId.addCombo2ParentLink("naziv", "nazivKval");
        ozKvalifikacijeId.setVisibleColumn("naziv", true);
        ozKvalifikacijeId.setPreferredWidthColumn("naziv", 220);

        ozBankeId.setComboDataLocator(new OzBankeComboDataLocator());
        ozBankeId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzBankeLookupVO");
        ozBankeId.setAllColumnVisible(false);
        ozBankeId.addCombo2ParentLink("ozBankeId", "ozBankeId");
        ozBankeId.setVisibleColumn("ozBankeId", true);
        ozBankeId.setPreferredWidthColumn("ozBankeId", 40);
        ozBankeId.addCombo2ParentLink("nazivBanke", "nazivBanke");
        ozBankeId.setVisibleColumn("nazivBanke", true);
        ozBankeId.setPreferredWidthColumn("nazivBanke", 220);

        ozBeneficijeId.setComboDataLocator(new OzBeneficijeComboDataLocator());
        ozBeneficijeId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzBeneficijeLookupVO");
        ozBeneficijeId.setAllColumnVisible(false);
        ozBeneficijeId.addCombo2ParentLink("ozBeneficijeId", "ozBeneficijeId");
        ozBeneficijeId.setVisibleColumn("ozBeneficijeId", true);
        ozBeneficijeId.setPreferredWidthColumn("ozBeneficijeId", 40);
        ozBeneficijeId.addCombo2ParentLink("nazivBen", "nazivBen");
        ozBeneficijeId.setVisibleColumn("nazivBen", true);
        ozBeneficijeId.setPreferredWidthColumn("nazivBen", 220);

        // Three combos share the OzDoprinosLookupVO lookup, each with its own locator instance.
        // The lookup's ozDoprinosiId goes into a different detail attribute in each case:
        // ozZakonskoId here. nazivDoprinosa is shown in the list but not linked, so only the id
        // reaches the employee record.
        ozZakonskoId.setComboDataLocator(new OzDoprinosiComboDataLocator());
        ozZakonskoId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzDoprinosLookupVO");
        ozZakonskoId.setAllColumnVisible(false);
        ozZakonskoId.addCombo2ParentLink("ozDoprinosiId", "ozZakonskoId");
        ozZakonskoId.setVisibleColumn("ozDoprinosiId", true);
        ozZakonskoId.setPreferredWidthColumn("ozDoprinosiId", 40);
        ozZakonskoId.setVisibleColumn("nazivDoprinosa", true);
        ozZakonskoId.setPreferredWidthColumn("nazivDoprinosa", 220);

        // Same lookup as above; the chosen ozDoprinosiId is written into ozPorodiljskoId.
        ozPorodiljskoId.setComboDataLocator(new OzDoprinosiComboDataLocator());
        ozPorodiljskoId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzDoprinosLookupVO");
        ozPorodiljskoId.setAllColumnVisible(false);
        ozPorodiljskoId.addCombo2ParentLink("ozDoprinosiId", "ozPorodiljskoId");
        ozPorodiljskoId.setVisibleColumn("ozDoprinosiId", true);
        ozPorodiljskoId.setPreferredWidthColumn("ozDoprinosiId", 40);
        ozPorodiljskoId.setVisibleColumn("nazivDoprinosa", true);
        ozPorodiljskoId.setPreferredWidthColumn("nazivDoprinosa", 220);

        // Same lookup again; the chosen ozDoprinosiId is written into ozInvalidiId.
        ozInvalidiId.setComboDataLocator(new OzDoprinosiComboDataLocator());
        ozInvalidiId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzDoprinosLookupVO");
        ozInvalidiId.setAllColumnVisible(false);
        ozInvalidiId.addCombo2ParentLink("ozDoprinosiId", "ozInvalidiId");
        ozInvalidiId.setVisibleColumn("ozDoprinosiId", true);
        ozInvalidiId.setPreferredWidthColumn("ozDoprinosiId", 40);
        ozInvalidiId.setVisibleColumn("nazivDoprinosa", true);
        ozInvalidiId.setPreferredWidthColumn("nazivDoprinosa", 220);

        ozIdentLicaId.setComboDataLocator(new OzIdentLicaComboDataLocator());
        ozIdentLicaId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzIdentLicaLookupVO");
        ozIdentLicaId.setAllColumnVisible(false);
        ozIdentLicaId.addCombo2ParentLink("ozIdentLicaId", "ozIdentLicaId");
        ozIdentLicaId.setVisibleColumn("ozIdentLicaId", true);
        ozIdentLicaId.setPreferredWidthColumn("ozIdentLicaId", 40);
        ozIdentLicaId.addCombo2ParentLink("nazivIdentaLica", "nazivIdentaLica");
        ozIdentLicaId.setVisibleColumn("nazivIdentaLica", true);
        ozIdentLicaId.setPreferredWidthColumn("nazivIdentaLica", 220);

        ozVrstaPrimaocaId.setComboDataLocator(new OzVrstaPrimaocaComboDataLocator());
        ozVrstaPrimaocaId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrimaocaLookupVO");
        ozVrstaPrimaocaId.setAllColumnVisible(false);
        ozVrstaPrimaocaId.addCombo2ParentLink("ozVrstaPrimaocaId", "ozVrstaPrimaocaId");
        ozVrstaPrimaocaId.setVisibleColumn("ozVrstaPrimaocaId", true);
        ozVrstaPrimaocaId.setPreferredWidthColumn("ozVrstaPrimaocaId", 40);
        ozVrstaPrimaocaId.addCombo2ParentLink("nazivVrstePrimaoca", "nazivVrstePrimaoca");
        ozVrstaPrimaocaId.setVisibleColumn("nazivVrstePrimaoca", true);
        ozVrstaPrimaocaId.setPreferredWidthColumn("nazivVrstePrimaoca", 220);

        ozVrstaOlaksiceId.setComboDataLocator(new OzVrstaOlaksiceComboDataLocator());
        ozVrstaOlaksiceId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaOlaksiceLookupVO");
        ozVrstaOlaksiceId.setAllColumnVisible(false);
        ozVrstaOlaksiceId.addCombo2ParentLink("ozVrstaOlaksiceId", "ozVrstaOlaksiceId");
        ozVrstaOlaksiceId.setVisibleColumn("ozVrstaOlaksiceId", true);
        ozVrstaOlaksiceId.setPreferredWidthColumn("ozVrstaOlaksiceId", 40);
        ozVrstaOlaksiceId.addCombo2ParentLink("nazivVrsteOlaksice", "nazivVrsteOlaksice");
        ozVrstaOlaksiceId.setVisibleColumn("nazivVrsteOlaksice", true);
        ozVrstaOlaksiceId.setPreferredWidthColumn("nazivVrsteOlaksice", 220);

        // Here the linked key is the category code oznakaKategorije itself rather than a numeric
        // id, with opisKategorije as the shown description.
        oznakaKategorije.setComboDataLocator(new OzOznakaKategorijeComboDataLocator());
        oznakaKategorije.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzOznakaKategorijeVO");
        oznakaKategorije.setAllColumnVisible(false);
        oznakaKategorije.addCombo2ParentLink("oznakaKategorije", "oznakaKategorije");
        oznakaKategorije.setVisibleColumn("oznakaKategorije", true);
        oznakaKategorije.setPreferredWidthColumn("oznakaKategorije", 40);
        oznakaKategorije.addCombo2ParentLink("opisKategorije", "opisKategorije");
        oznakaKategorije.setVisibleColumn("opisKategorije", true);
        oznakaKategorije.setPreferredWidthColumn("opisKategorije", 220);

        // The controller receives this panel; what it reads from it is reached through the public
        // getters further down.
        gridController = new OzZaposleniGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // Sorting a column does not trigger a new load, and the grid does not load on its own when
        // shown. Rows appear only after promenjenSubjekt calls reloadData once a subject is set.
        grid.setOrderWithLoadData(false);
        grid.setAutoLoadData(false);

        // The detail form starts READONLY, so no field can be edited before a row is selected or
        // the insert or edit button changes its mode.
        formController = new OzZaposleniDetaljController(this);
        formPanel.setFormController(formController);
        formPanel.setMode(Consts.READONLY);

        // Registers one resource file per language code and makes SR active. The ClientSettings
        // constructor installs the shared instance that getInstance returns, and the second
        // argument is an empty domain table.
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        // The key set holds the single attribute ozZaposleniId. linkGrid uses it to match the form
        // record to a grid row, and navigatorBar2 then moves through grid rows from the detail
        // side.
        HashSet pkId = new HashSet();
        pkId.add("ozZaposleniId");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);

        // The header stays in INSERT mode so its subject combo remains editable; with no save
        // button attached, its value object is never stored.
        formZaglavlje.setMode(Consts.INSERT);
        // Queued on the event thread so the subject is chosen after the constructor has returned
        // and all controls are wired.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // With a caller subject, for example 12, the combo is set to 12 and
                // promenjenSubjekt(12) is called directly instead of waiting on the header's
                // validation callback. Without one, index 0 is selected only when the list has
                // rows. An empty list leaves the grid empty.
                if (subjektiPoziv != 0) {
                    subjekti.setValue(subjektiPoziv);
                    promenjenSubjekt(subjektiPoziv);
                } else if (subjekti.getRowCount() > 0) {
                    subjekti.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * A new subject in the header: the work units of that subject are offered and its employees
     * are loaded.
     */
    private void promenjenSubjekt(int subjektiId) {
        // The id is written into the header value object explicitly, so the header model holds the
        // new subject before the grid reload starts.
        OzSubjektiComboVO voz = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
        voz.setSubjektiId(subjektiId);
        // Example: switching from subject 3 to 7 sets 7 on the work-unit locator and refills rjId.
        // After that, the work-unit choices offered in the detail form belong to subject 7.
        comboLocatorRj.setSubjekt(subjektiId);
        rjId.reloadItems();
        // The detail form returns to READONLY, leaving any insert or edit mode. clearData empties
        // the grid first, so old rows are not shown while reloadData queries the locator again.
        formPanel.setMode(Consts.READONLY);
        grid.clearData();
        grid.reloadData();
    }

    /**
     * Creates every control and places it. setAttributeName binds each control to the value-object
     * property of that name: OzZaposleniVO for the detail form and OzSubjektiComboVO for the
     * header. A misspelled name therefore breaks binding only at runtime.
     */
    private void initComponents() {
        formZaglavlje = new Form();
        subjekti = new ComboBoxVOControl();
        grid = new GridControl();
        formPanel = new Form();
        navigatorBar1 = new NavigatorBar();
        navigatorBar2 = new NavigatorBar();
        // Two reload buttons: reloadButton2 is registered with the grid and reloadButton1 with the
        // detail form. The action buttons stay local because the grid and form hold them once
        // registered.
        ReloadButton reloadButton1 = new ReloadButton();
        ReloadButton reloadButton2 = new ReloadButton();
        DeleteButton deleteButton1 = new DeleteButton();
        ExportButton exportButton1 = new ExportButton();
        InsertButton insertButton1 = new InsertButton();
        CopyButton copyButton1 = new CopyButton();
        EditButton editButton1 = new EditButton();
        SaveButton saveButton1 = new SaveButton();
        // Plain Swing buttons, not registered with the grid or form, so no grid or form mode
        // enables or disables them; they stay clickable at all times.
        JButton aktivanNe = new JButton("Aktivan NE do datuma odjave");
        JButton aktivanDa = new JButton("Aktivan DA od datuma odjave");
        labelControl45 = new LabelControl("Neodre\u0111eno");
        ozZaposleniId = new NumericControl();
        sifraz = new TextControl();
        prezime = new TextControl();
        ime = new TextControl();
        maticnibroj = new TextControl();
        pol = new NumericControl();
        datrodjenja = new DateControl();
        adresa = new TextControl();
        postBroj = new TextControl();
        mesto = new TextControl();
        ozOpstineId = new ComboBoxVOControl();
        sifraOpstine = new ComboBoxVOControl();
        krvnaGrupa = new TextControl();
        lbo = new TextControl();
        emailZaposleni = new TextControl();
        checkBoxControl1 = new CheckBoxControl();
        rjId = new ComboBoxVOControl();
        ozSektoriId = new ComboBoxVOControl();
        ozRadnamestaId = new ComboBoxVOControl();
        ozStrucnaSpremaId = new ComboBoxVOControl();
        ozKvalifikacijeId = new ComboBoxVOControl();
        koeficijent = new NumericControl();
        mesecno = new NumericControl();
        prosek = new NumericControl();
        procblagajna = new NumericControl();
        procenatAngazovanja = new NumericControl();
        datprijave = new DateControl();
        datodjave = new DateControl();
        godStaza = new NumericControl();
        mesecPromene = new NumericControl();
        daniStaza = new NumericControl();
        status = new NumericControl();
        radniOdnos = new NumericControl();
        punoRadnoVreme = new NumericControl();
        neodredjeno = new NumericControl();
        brojUgovora = new TextControl();
        datumUgovora = new DateControl();
        ozBankeId = new ComboBoxVOControl();
        partija = new TextControl();
        ozBeneficijeId = new ComboBoxVOControl();
        ozZakonskoId = new ComboBoxVOControl();
        ozPorodiljskoId = new ComboBoxVOControl();
        ozInvalidiId = new ComboBoxVOControl();
        ozIdentLicaId = new ComboBoxVOControl();
        ozVrstaPrimaocaId = new ComboBoxVOControl();
        ozVrstaOlaksiceId = new ComboBoxVOControl();
        oznakaKategorije = new ComboBoxVOControl();
        obrazacOpj = new NumericControl();
        indPppPd = new NumericControl();
        notesZaposleni = new TextAreaControl();

        // The header uses its own small value object and a left-aligned flow, holding just the
        // label and the subject combo bound to subjektiId.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO");
        formZaglavlje.setLayout(new FlowLayout(FlowLayout.LEFT));
        subjekti.setAttributeName("subjektiId");
        formZaglavlje.add(new LabelControl("Subjekt"));
        formZaglavlje.add(subjekti);

        // Each handler calls one grid-controller method and does nothing else; any refresh of the
        // grid afterwards is left to that controller.
        aktivanNe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gridController.upadateAktivanManje();
            }
        });
        aktivanDa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gridController.upadateAktivanVece();
            }
        });
        JPanel gridButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        gridButtonsPanel.add(reloadButton2);
        gridButtonsPanel.add(deleteButton1);
        gridButtonsPanel.add(exportButton1);
        gridButtonsPanel.add(navigatorBar1);
        gridButtonsPanel.add(aktivanNe);
        gridButtonsPanel.add(aktivanDa);
        // Registering the buttons and navigator with the grid ties their actions and enablement to
        // it; placing them in the panel alone would not.
        grid.setReloadButton(reloadButton2);
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        // Grid rows use OzZaposleniGridVO, a different class from the form's OzZaposleniVO. Each
        // column name must match a property of the grid class, and ozZaposleniId is the attribute
        // that links a row to the detail record.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO");
        // Every column follows the same pattern: property name, header text, filterable and
        // sortable, and a preferred width in pixels.
        IntegerColumn kolona1 = new IntegerColumn();
        kolona1.setColumnName("ozZaposleniId");
        kolona1.setHeaderColumnName("Id");
        kolona1.setColumnFilterable(true);
        kolona1.setColumnSortable(true);
        kolona1.setPreferredWidth(45);
        grid.getColumnContainer().add(kolona1);
        TextColumn kolona2 = new TextColumn();
        kolona2.setColumnName("sifra");
        kolona2.setHeaderColumnName("\u0160ifra");
        kolona2.setColumnFilterable(true);
        kolona2.setColumnSortable(true);
        kolona2.setPreferredWidth(60);
        grid.getColumnContainer().add(kolona2);
        TextColumn kolona3 = new TextColumn();
        kolona3.setColumnName("prezime");
        kolona3.setHeaderColumnName("Prezime");
        kolona3.setColumnFilterable(true);
        kolona3.setColumnSortable(true);
        kolona3.setPreferredWidth(120);
        grid.getColumnContainer().add(kolona3);
        TextColumn kolona4 = new TextColumn();
        kolona4.setColumnName("ime");
        kolona4.setHeaderColumnName("Ime");
        kolona4.setColumnFilterable(true);
        kolona4.setColumnSortable(true);
        kolona4.setPreferredWidth(100);
        grid.getColumnContainer().add(kolona4);
        TextColumn kolona5 = new TextColumn();
        // The grid property is matbroj, while the detail attribute is maticnibroj, because the two
        // sides use different value objects.
        kolona5.setColumnName("matbroj");
        kolona5.setHeaderColumnName("Mati\u010dni broj");
        kolona5.setColumnFilterable(true);
        kolona5.setColumnSortable(true);
        kolona5.setPreferredWidth(100);
        grid.getColumnContainer().add(kolona5);
        TextColumn kolona6 = new TextColumn();
        kolona6.setColumnName("nazivRj");
        kolona6.setHeaderColumnName("Radna jedinica");
        kolona6.setColumnFilterable(true);
        kolona6.setColumnSortable(true);
        kolona6.setPreferredWidth(120);
        grid.getColumnContainer().add(kolona6);
        TextColumn kolona7 = new TextColumn();
        kolona7.setColumnName("nazivRm");
        kolona7.setHeaderColumnName("Radno mesto");
        kolona7.setColumnFilterable(true);
        kolona7.setColumnSortable(true);
        kolona7.setPreferredWidth(120);
        grid.getColumnContainer().add(kolona7);
        DecimalColumn kolona8 = new DecimalColumn();
        kolona8.setColumnName("koeficijent");
        kolona8.setHeaderColumnName("Koeficijent");
        kolona8.setColumnFilterable(true);
        kolona8.setColumnSortable(true);
        kolona8.setPreferredWidth(70);
        grid.getColumnContainer().add(kolona8);
        DecimalColumn kolona9 = new DecimalColumn();
        kolona9.setColumnName("mesecno");
        kolona9.setHeaderColumnName("Mese\u010dno");
        kolona9.setColumnFilterable(true);
        kolona9.setColumnSortable(true);
        kolona9.setPreferredWidth(80);
        grid.getColumnContainer().add(kolona9);
        IntegerColumn kolona10 = new IntegerColumn();
        kolona10.setColumnName("godStaza");
        kolona10.setHeaderColumnName("Sta\u017e");
        kolona10.setColumnFilterable(true);
        kolona10.setColumnSortable(true);
        kolona10.setPreferredWidth(45);
        grid.getColumnContainer().add(kolona10);
        TextColumn kolona11 = new TextColumn();
        // These dates, and aktivan and neodredjeno further down, use TextColumn, so they are
        // displayed as text with no date or check-box rendering.
        kolona11.setColumnName("datprijave");
        kolona11.setHeaderColumnName("Prijava");
        kolona11.setColumnFilterable(true);
        kolona11.setColumnSortable(true);
        kolona11.setPreferredWidth(80);
        grid.getColumnContainer().add(kolona11);
        TextColumn kolona12 = new TextColumn();
        kolona12.setColumnName("datodjave");
        kolona12.setHeaderColumnName("Odjava");
        kolona12.setColumnFilterable(true);
        kolona12.setColumnSortable(true);
        kolona12.setPreferredWidth(80);
        grid.getColumnContainer().add(kolona12);
        TextColumn kolona13 = new TextColumn();
        kolona13.setColumnName("aktivan");
        kolona13.setHeaderColumnName("Aktivan");
        kolona13.setColumnFilterable(true);
        kolona13.setColumnSortable(true);
        kolona13.setPreferredWidth(50);
        grid.getColumnContainer().add(kolona13);
        TextColumn kolona14 = new TextColumn();
        kolona14.setColumnName("neodredjeno");
        kolona14.setHeaderColumnName("Neodre\u0111eno");
        kolona14.setColumnFilterable(true);
        kolona14.setColumnSortable(true);
        kolona14.setPreferredWidth(60);
        grid.getColumnContainer().add(kolona14);

        JPanel detailButtonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        detailButtonsPanel.add(insertButton1);
        detailButtonsPanel.add(copyButton1);
        detailButtonsPanel.add(editButton1);
        detailButtonsPanel.add(saveButton1);
        detailButtonsPanel.add(reloadButton1);
        detailButtonsPanel.add(navigatorBar2);
        // The detail buttons are registered with the form, which enables them by mode.
        // navigatorBar2 is only placed here and is tied to the grid later through linkGrid in
        // jBint.
        formPanel.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniVO");
        formPanel.setInsertButton(insertButton1);
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setReloadButton(reloadButton1);
        formPanel.setLayout(new BorderLayout());
        // One form backs all three tabs, so switching tabs never changes the record, and a save
        // covers fields on every tab.
        JTabbedPane jTabbedPane1 = new JTabbedPane();
        formPanel.add(jTabbedPane1, BorderLayout.CENTER);

        // First tab. dodaj places label and control pairs two pairs per row: columns 0 and 2 hold
        // labels, and columns 1 and 3 hold the controls.
        JPanel jPanel1 = new JPanel(new GridBagLayout());
        ozZaposleniId.setAttributeName("ozZaposleniId");
        // The id cannot be typed in either insert or edit mode, so its value only ever comes from
        // the loaded record.
        ozZaposleniId.setEnabledOnInsert(false);
        ozZaposleniId.setEnabledOnEdit(false);
        dodaj(jPanel1, new LabelControl("Id"), 0, 0);
        dodaj(jPanel1, ozZaposleniId, 1, 0);
        sifraz.setAttributeName("sifraz");
        dodaj(jPanel1, new LabelControl("\u0160ifra (dosije)"), 2, 0);
        dodaj(jPanel1, sifraz, 3, 0);
        prezime.setAttributeName("prezime");
        // Surname and first name are the only controls in the form marked required; every other
        // field may be left empty.
        prezime.setRequired(true);
        dodaj(jPanel1, new LabelControl("Prezime"), 0, 1);
        dodaj(jPanel1, prezime, 1, 1);
        ime.setAttributeName("ime");
        ime.setRequired(true);
        dodaj(jPanel1, new LabelControl("Ime"), 2, 1);
        dodaj(jPanel1, ime, 3, 1);
        maticnibroj.setAttributeName("maticnibroj");
        dodaj(jPanel1, new LabelControl("Mati\u010dni broj"), 0, 2);
        dodaj(jPanel1, maticnibroj, 1, 2);
        pol.setAttributeName("pol");
        dodaj(jPanel1, new LabelControl("Pol"), 2, 2);
        dodaj(jPanel1, pol, 3, 2);
        datrodjenja.setAttributeName("datrodjenja");
        dodaj(jPanel1, new LabelControl("Datum ro\u0111enja"), 0, 3);
        dodaj(jPanel1, datrodjenja, 1, 3);
        adresa.setAttributeName("adresa");
        dodaj(jPanel1, new LabelControl("Adresa"), 2, 3);
        dodaj(jPanel1, adresa, 3, 3);
        postBroj.setAttributeName("postBroj");
        dodaj(jPanel1, new LabelControl("Po\u0161tanski broj"), 0, 4);
        dodaj(jPanel1, postBroj, 1, 4);
        mesto.setAttributeName("mesto");
        dodaj(jPanel1, new LabelControl("Mesto"), 2, 4);
        dodaj(jPanel1, mesto, 3, 4);
        ozOpstineId.setAttributeName("ozOpstineId");
        dodaj(jPanel1, new LabelControl("Op\u0161tina"), 0, 5);
        dodaj(jPanel1, ozOpstineId, 1, 5);
        sifraOpstine.setAttributeName("sifraOpstine");
        dodaj(jPanel1, new LabelControl("\u0160ifra op\u0161tine"), 2, 5);
        dodaj(jPanel1, sifraOpstine, 3, 5);
        krvnaGrupa.setAttributeName("krvnaGrupa");
        dodaj(jPanel1, new LabelControl("Krvna grupa"), 0, 6);
        dodaj(jPanel1, krvnaGrupa, 1, 6);
        lbo.setAttributeName("lbo");
        dodaj(jPanel1, new LabelControl("LBO"), 2, 6);
        dodaj(jPanel1, lbo, 3, 6);
        emailZaposleni.setAttributeName("emailZaposleni");
        dodaj(jPanel1, new LabelControl("E-mail"), 0, 7);
        dodaj(jPanel1, emailZaposleni, 1, 7);
        // The aktivan attribute is edited as a check box here, while the grid shows the same
        // attribute as a text column.
        checkBoxControl1.setAttributeName("aktivan");
        dodaj(jPanel1, new LabelControl("Aktivan"), 2, 7);
        dodaj(jPanel1, checkBoxControl1, 3, 7);
        jTabbedPane1.addTab("Osnovni", jPanel1);

        JPanel jPanel2 = new JPanel(new GridBagLayout());
        rjId.setAttributeName("rjId");
        dodaj(jPanel2, new LabelControl("Radna jedinica"), 0, 0);
        dodaj(jPanel2, rjId, 1, 0);
        ozSektoriId.setAttributeName("ozSektoriId");
        dodaj(jPanel2, new LabelControl("Sektor"), 2, 0);
        dodaj(jPanel2, ozSektoriId, 3, 0);
        ozRadnamestaId.setAttributeName("ozRadnamestaId");
        dodaj(jPanel2, new LabelControl("Radno mesto"), 0, 1);
        dodaj(jPanel2, ozRadnamestaId, 1, 1);
        ozStrucnaSpremaId.setAttributeName("ozStrucnaSpremaId");
        dodaj(jPanel2, new LabelControl("Stru\u010dna sprema"), 2, 1);
        dodaj(jPanel2, ozStrucnaSpremaId, 3, 1);
        ozKvalifikacijeId.setAttributeName("ozKvalifikacijeId");
        dodaj(jPanel2, new LabelControl("Kvalifikacija"), 0, 2);
        dodaj(jPanel2, ozKvalifikacijeId, 1, 2);
        koeficijent.setAttributeName("koeficijent");
        // Koeficijent, mesecno, prosek and both percentage fields use two decimals; the other
        // numeric controls keep the control's default.
        koeficijent.setDecimals(2);
        dodaj(jPanel2, new LabelControl("Koeficijent"), 2, 2);
        dodaj(jPanel2, koeficijent, 3, 2);
        mesecno.setAttributeName("mesecno");
        mesecno.setDecimals(2);
        dodaj(jPanel2, new LabelControl("Mese\u010dno"), 0, 3);
        dodaj(jPanel2, mesecno, 1, 3);
        prosek.setAttributeName("prosek");
        prosek.setDecimals(2);
        dodaj(jPanel2, new LabelControl("Prosek"), 2, 3);
        dodaj(jPanel2, prosek, 3, 3);
        procblagajna.setAttributeName("procblagajna");
        procblagajna.setDecimals(2);
        dodaj(jPanel2, new LabelControl("% blagajna"), 0, 4);
        dodaj(jPanel2, procblagajna, 1, 4);
        procenatAngazovanja.setAttributeName("procenatAngazovanja");
        procenatAngazovanja.setDecimals(2);
        dodaj(jPanel2, new LabelControl("% anga\u017eovanja"), 2, 4);
        dodaj(jPanel2, procenatAngazovanja, 3, 4);
        datprijave.setAttributeName("datprijave");
        dodaj(jPanel2, new LabelControl("Datum prijave"), 0, 5);
        dodaj(jPanel2, datprijave, 1, 5);
        datodjave.setAttributeName("datodjave");
        dodaj(jPanel2, new LabelControl("Datum odjave"), 2, 5);
        dodaj(jPanel2, datodjave, 3, 5);
        godStaza.setAttributeName("godStaza");
        dodaj(jPanel2, new LabelControl("Godine sta\u017ea"), 0, 6);
        dodaj(jPanel2, godStaza, 1, 6);
        mesecPromene.setAttributeName("mesecPromene");
        dodaj(jPanel2, new LabelControl("Meseci sta\u017ea"), 2, 6);
        dodaj(jPanel2, mesecPromene, 3, 6);
        daniStaza.setAttributeName("daniStaza");
        dodaj(jPanel2, new LabelControl("Dani sta\u017ea"), 0, 7);
        dodaj(jPanel2, daniStaza, 1, 7);
        status.setAttributeName("status");
        dodaj(jPanel2, new LabelControl("Status"), 2, 7);
        dodaj(jPanel2, status, 3, 7);
        radniOdnos.setAttributeName("radniOdnos");
        dodaj(jPanel2, new LabelControl("Radni odnos"), 0, 8);
        dodaj(jPanel2, radniOdnos, 1, 8);
        punoRadnoVreme.setAttributeName("punoRadnoVreme");
        dodaj(jPanel2, new LabelControl("Puno radno vreme"), 2, 8);
        dodaj(jPanel2, punoRadnoVreme, 3, 8);
        neodredjeno.setAttributeName("neodredjeno");
        // The only label created as a field rather than inline; it labels the neodredjeno control
        // at row 9.
        dodaj(jPanel2, labelControl45, 0, 9);
        dodaj(jPanel2, neodredjeno, 1, 9);
        brojUgovora.setAttributeName("brojUgovora");
        dodaj(jPanel2, new LabelControl("Broj ugovora"), 2, 9);
        dodaj(jPanel2, brojUgovora, 3, 9);
        datumUgovora.setAttributeName("datumUgovora");
        dodaj(jPanel2, new LabelControl("Datum ugovora"), 0, 10);
        dodaj(jPanel2, datumUgovora, 1, 10);
        jTabbedPane1.addTab("Radni odnos", jPanel2);

        JPanel jPanel3 = new JPanel(new GridBagLayout());
        ozBankeId.setAttributeName("ozBankeId");
        dodaj(jPanel3, new LabelControl("Banka"), 0, 0);
        dodaj(jPanel3, ozBankeId, 1, 0);
        partija.setAttributeName("partija");
        dodaj(jPanel3, new LabelControl("Partija"), 2, 0);
        dodaj(jPanel3, partija, 3, 0);
        ozBeneficijeId.setAttributeName("ozBeneficijeId");
        dodaj(jPanel3, new LabelControl("Beneficije"), 0, 1);
        dodaj(jPanel3, ozBeneficijeId, 1, 1);
        ozZakonskoId.setAttributeName("ozZakonskoId");
        dodaj(jPanel3, new LabelControl("Zakonsko"), 2, 1);
        dodaj(jPanel3, ozZakonskoId, 3, 1);
        ozPorodiljskoId.setAttributeName("ozPorodiljskoId");
        dodaj(jPanel3, new LabelControl("Porodiljsko"), 0, 2);
        dodaj(jPanel3, ozPorodiljskoId, 1, 2);
        ozInvalidiId.setAttributeName("ozInvalidiId");
        dodaj(jPanel3, new LabelControl("Invalidi"), 2, 2);
        dodaj(jPanel3, ozInvalidiId, 3, 2);
        ozIdentLicaId.setAttributeName("ozIdentLicaId");
        dodaj(jPanel3, new LabelControl("Identifikacija lica"), 0, 3);
        dodaj(jPanel3, ozIdentLicaId, 1, 3);
        ozVrstaPrimaocaId.setAttributeName("ozVrstaPrimaocaId");
        dodaj(jPanel3, new LabelControl("Vrsta primaoca"), 2, 3);
        dodaj(jPanel3, ozVrstaPrimaocaId, 3, 3);
        ozVrstaOlaksiceId.setAttributeName("ozVrstaOlaksiceId");
        dodaj(jPanel3, new LabelControl("Vrsta olak\u0161ice"), 0, 4);
        dodaj(jPanel3, ozVrstaOlaksiceId, 1, 4);
        oznakaKategorije.setAttributeName("oznakaKategorije");
        dodaj(jPanel3, new LabelControl("Kategorija radne liste"), 2, 4);
        dodaj(jPanel3, oznakaKategorije, 3, 4);
        obrazacOpj.setAttributeName("obrazacOpj");
        dodaj(jPanel3, new LabelControl("Obrazac OPJ"), 0, 5);
        dodaj(jPanel3, obrazacOpj, 1, 5);
        indPppPd.setAttributeName("indPppPd");
        dodaj(jPanel3, new LabelControl("PPP-PD"), 2, 5);
        dodaj(jPanel3, indPppPd, 3, 5);
        // The notes area sits in column 1 of row 6 without a span, so its width follows that
        // column like any other control.
        notesZaposleni.setAttributeName("notesZaposleni");
        dodaj(jPanel3, new LabelControl("Napomena"), 0, 6);
        dodaj(jPanel3, notesZaposleni, 1, 6);
        jTabbedPane1.addTab("Obra\u010dun", jPanel3);

        // Final layout: header and grid buttons on top, the grid in the centre taking any spare
        // height, and the detail buttons with the tabbed form at the bottom.
        JPanel detailPanel = new JPanel(new BorderLayout());
        detailPanel.add(detailButtonsPanel, BorderLayout.NORTH);
        detailPanel.add(formPanel, BorderLayout.CENTER);
        JPanel gornjiPanel = new JPanel(new BorderLayout());
        gornjiPanel.add(formZaglavlje, BorderLayout.NORTH);
        gornjiPanel.add(gridButtonsPanel, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(gornjiPanel, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        add(detailPanel, BorderLayout.SOUTH);
    }

    /**
     * The column parity decides placement. Even x holds labels, right-aligned at natural size; odd
     * x holds controls, left-aligned and stretched. For example, x=2 gives LINE_END with NONE, and
     * x=3 gives LINE_START with HORIZONTAL. No weight is set, so a stretched control fills only
     * its column's width, set by the widest entry. Insets add 2 pixels above and below and 5 on
     * each side.
     */
    private void dodaj(JPanel panel, java.awt.Component c, int x, int y) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.anchor = x % 2 == 0 ? GridBagConstraints.LINE_END : GridBagConstraints.LINE_START;
        gbc.fill = x % 2 == 0 ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 5, 2, 5);
        panel.add(c, gbc);
    }

    /**
     * The accessors below return the live components this panel owns. Changes made through them,
     * such as reloading items or switching form mode, affect the screen directly.
     */
    public GridControl getGrid() {
        return grid;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public Form getFormZaglavlje() {
        return formZaglavlje;
    }

    /**
     * Returns null when the panel was built with the no-argument constructor; the same holds for
     * the next two getters.
     */
    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public Object getGridControllerPoziv() {
        return gridControllerPoziv;
    }

    public String getReloadZaposleni() {
        return reloadZaposleni;
    }

    public TextControl getEmailZaposleni() {
        return emailZaposleni;
    }

    /**
     * Returns rjId, whose items depend on the subject last passed to promenjenSubjekt through
     * comboLocatorRj.
     */
    public ComboBoxVOControl getRadnaJedinica() {
        return rjId;
    }

    public ComboBoxVOControl getStrucnaSprema() {
        return ozStrucnaSpremaId;
    }

    public ComboBoxVOControl getKvalifikacija() {
        return ozKvalifikacijeId;
    }

    public ComboBoxVOControl getOzOpstineId() {
        return ozOpstineId;
    }

    public ComboBoxVOControl getOzBankeId() {
        return ozBankeId;
    }

    public ComboBoxVOControl getOzBeneficijeId() {
        return ozBeneficijeId;
    }

    public ComboBoxVOControl getOzRadnamestaId() {
        return ozRadnamestaId;
    }

    /**
     * The three contribution combos returned here and next share one lookup class, but each writes
     * to its own detail attribute.
     */
    public ComboBoxVOControl getOzZakonskoId() {
        return ozZakonskoId;
    }

    public ComboBoxVOControl getOzPorodiljskoId() {
        return ozPorodiljskoId;
    }

    public ComboBoxVOControl getOzInvalidiId() {
        return ozInvalidiId;
    }

    public ComboBoxVOControl getOzIdentLicaId() {
        return ozIdentLicaId;
    }

    public ComboBoxVOControl getOzVrstaOlaksiceId() {
        return ozVrstaOlaksiceId;
    }

    public ComboBoxVOControl getOzVrstaPrimaocaId() {
        return ozVrstaPrimaocaId;
    }

    public ComboBoxVOControl getSifraOpstine() {
        return sifraOpstine;
    }

    public ComboBoxVOControl getOznakaKategorije() {
        return oznakaKategorije;
    }

    /**
     * Returns the combo bound to ozSektoriId, whose lookup naziv column is copied into
     * nazivSektora.
     */
    public ComboBoxVOControl getOzSektori() {
        return ozSektoriId;
    }
}
