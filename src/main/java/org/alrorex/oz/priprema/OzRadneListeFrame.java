/*
 * Builds a Swing panel for preparing employee work lists. A header holds a subject combo, a list
 * date combo, an entry date and buttons for bulk actions. Below it sit four tabs: employees, one
 * employee's work lists, one employee's deductions, and work prices. The constructor runs jBint,
 * which creates seven grid controllers with this panel and lays out every component in
 * initComponents. Only after that does it attach combo lookups, grid controllers, data locators,
 * form controllers and the bottom sum rows. Public getters let the controllers, which hold this
 * panel, reach the components. kontrolaZakljucavanja counts locked work lists with direct SQL on a
 * connection taken when the panel is built.
 */
package org.alrorex.oz.priprema;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.oz.obracun.OzObustaveGridVO;
import org.alrorex.VOObjekti.oz.obracun.OzRadneListeGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumRlisteComboDataLocator;
import org.alrorex.oz.OzBeneficijeComboDataLocator;
import org.alrorex.oz.OzKreditoriComboDataLocator;
import org.alrorex.oz.OzRadoviComboDataLocator;
import org.alrorex.oz.OzRjComboDataLocator;
import org.alrorex.oz.OzVrstaOlaksiceComboDataLocator;
import org.alrorex.oz.OzVrstaPrihodaComboDataLocator;
import org.alrorex.oz.OzZaposleniComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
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
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Work lists of the employees of one subject for one list date: the employees with their lists
 * and deductions, the lists and the deductions of one employee with their forms, and the work
 * prices of work units and employees.
 */
public class OzRadneListeFrame extends JPanel {

    /**
     * Taken once, while the field initializers run and before the constructor body, and kept for
     * the life of the panel. Inside this class only kontrolaZakljucavanja uses it, and it ends
     * every use with a commit.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * All seven controllers stay null until jBint creates them. Each one is also the data locator
     * of its grid, because every poveziGrid call passes the same object as both controller and
     * locator.
     */
    OzZaposleniRlGridController zaposleniController = null;
    OzRadneListeGridController radneListeController = null;
    OzObustaveGridController obustaveController = null;
    OzRadneListeDetaljGridController radneListeDetaljController = null;
    OzObustaveDetaljGridController obustaveDetaljController = null;
    OzCeneRadaRjedGridController ceneRadaRjedController = null;
    OzCeneRadaZaposleniGridController ceneRadaZaposleniController = null;
    /**
     * Kept in fields so they outlive jBint; the list date, work unit and employee locators are
     * also handed out by getters, while the subject locator receives the user from
     * Konekcija.uzmiKorisnika() before it is attached.
     */
    SubjektReferentComboDataLocator comboLocatorSub = null;
    DatumRlisteComboDataLocator comboLocatorDat = null;
    OzRjComboDataLocator comboLocatorRj = null;
    OzZaposleniComboDataLocator locatorZaposleni = null;
    /**
     * 0 lists all employees, 1 only those with a work list on the entered date, 2 only those
     * without one; read by the employee grid controller.
     */
    int filterListi = 0;

    /**
     * Every component below is created in initComponents and is null until that method has run, so
     * nothing may call a method on them earlier.
     */
    private Form formZaglavlje;
    private ComboBoxVOControl subjekt;
    private ComboBoxVOControl datumRliste;
    private DateControl unosDatumRliste;
    private GridControl gridZaposleni;
    private GridControl gridRadneListe;
    private GridControl gridObustave;
    private TextAreaControl texNotesZaposleni;
    private Form formZaglavljeRliste;
    private ComboBoxVOControl zaposleniRl;
    private GridControl gridRadneListeDetalj;
    private Form formDetaljRadneListe;
    private ComboBoxVOControl ozRadoviId;
    private ComboBoxVOControl ozVrstaPrihodaId;
    private ComboBoxVOControl ozBeneficijeId;
    private ComboBoxVOControl ozVrstaOlaksiceId;
    private ComboBoxVOControl drugaRj;
    private JPanel jpanelDrugaRj;
    private Form formZaglavljeObustave;
    private ComboBoxVOControl zaposleniObustave;
    private GridControl gridObustaveDetalj;
    private Form formDetaljObustave;
    private ComboBoxVOControl ozKreditoriId;
    private JPanel jpanelKredit;
    private GridControl gridCenaRadaRjed;
    private ComboVOColumn ceneRadaRjedGrid;
    private GridControl gridCenaRadaZaposleni;
    private ComboVOColumn zaposleniCenaRada;

    /**
     * All wiring happens synchronously here, except the switch of the header forms to insert mode
     * and the first subject selection, which jBint queues on the event thread.
     */
    public OzRadneListeFrame() {
        jBint();
    }

    /**
     * Order matters: controllers first, then initComponents so that every component exists, then
     * lookups, grid wiring, sum rows and form controllers, all of which call methods on those
     * components. Moving any of these setters above initComponents would throw
     * NullPointerException. The forms start read only, and the resource files and language are set
     * before the queued switch to insert mode runs.
     */
    private void jBint() {
        zaposleniController = new OzZaposleniRlGridController(this);
        radneListeController = new OzRadneListeGridController(this);
        obustaveController = new OzObustaveGridController(this);
        radneListeDetaljController = new OzRadneListeDetaljGridController(this);
        obustaveDetaljController = new OzObustaveDetaljGridController(this);
        ceneRadaRjedController = new OzCeneRadaRjedGridController(this);
        ceneRadaZaposleniController = new OzCeneRadaZaposleniGridController(this);

        initComponents();

        // setAllColumnVisible(false) comes before the links, so only the columns that veza turns
        // on are shown. The subject id is copied into the header form's value object without being
        // displayed, while short name, code and place are both copied and shown.
        comboLocatorSub = new SubjektReferentComboDataLocator();
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        veza(subjekt, "kratakNaziv", "kratakNaziv", 200);
        veza(subjekt, "subjektiSifra", "subjektiSifra", 30);
        veza(subjekt, "mesto", "mesto", 80);

        // The list date combo has no separate id link; veza links datumRliste to the attribute of
        // the same name in the header value object and shows it 80 pixels wide.
        comboLocatorDat = new DatumRlisteComboDataLocator();
        datumRliste.setComboDataLocator(comboLocatorDat);
        datumRliste.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumRlisteComboVO");
        datumRliste.setAllColumnVisible(false);
        veza(datumRliste, "datumRliste", "datumRliste", 80);

        // One employee locator serves both employee headers and the employee price column, so a
        // new subject reaches all three.
        locatorZaposleni = new OzZaposleniComboDataLocator();
        // Both employee header combos get identical setup. When a row is chosen, the employee id
        // and the employee's ozBeneficijeId and ozVrstaOlaksiceId are copied into the header value
        // object. Only surname (150 px) and name (120 px) are visible.
        for (ComboBoxVOControl c : new ComboBoxVOControl[]{zaposleniRl, zaposleniObustave}) {
            c.setComboDataLocator(locatorZaposleni);
            c.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniLookupVO");
            c.setAllColumnVisible(false);
            c.addCombo2ParentLink("ozZaposleniId", "ozZaposleniId");
            c.addCombo2ParentLink("ozBeneficijeId", "ozBeneficijeId");
            c.addCombo2ParentLink("ozVrstaOlaksiceId", "ozVrstaOlaksiceId");
            c.setVisibleColumn("prezime", true);
            c.setPreferredWidthColumn("prezime", 150);
            c.setVisibleColumn("ime", true);
            c.setPreferredWidthColumn("ime", 120);
        }
        // The price grid's employee column links id, surname and name into the row value object,
        // so one chosen employee fills all three attributes of the price row.
        zaposleniCenaRada.setComboDataLocator(locatorZaposleni);
        zaposleniCenaRada.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniLookupVO");
        zaposleniCenaRada.setAllColumnVisible(false);
        zaposleniCenaRada.addCombo2ParentLink("ozZaposleniId", "ozZaposleniId");
        zaposleniCenaRada.addCombo2ParentLink("prezime", "prezime");
        zaposleniCenaRada.setVisibleColumn("prezime", true);
        zaposleniCenaRada.setPreferredWidthColumn("prezime", 150);
        zaposleniCenaRada.addCombo2ParentLink("ime", "ime");
        zaposleniCenaRada.setVisibleColumn("ime", true);
        zaposleniCenaRada.setPreferredWidthColumn("ime", 120);

        // One work unit locator feeds both the price grid's unit column and the drugaRj combo. The
        // column links rjId and nazivRj under the same names. drugaRj maps them to drugaRj and
        // nazivDrugaRj in the work list form, so one lookup row fills two differently named
        // attributes.
        comboLocatorRj = new OzRjComboDataLocator();
        ceneRadaRjedGrid.setComboDataLocator(comboLocatorRj);
        ceneRadaRjedGrid.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzRjLookupVO");
        ceneRadaRjedGrid.setAllColumnVisible(false);
        ceneRadaRjedGrid.addCombo2ParentLink("rjId", "rjId");
        ceneRadaRjedGrid.addCombo2ParentLink("nazivRj", "nazivRj");
        ceneRadaRjedGrid.setVisibleColumn("nazivRj", true);
        ceneRadaRjedGrid.setPreferredWidthColumn("nazivRj", 200);
        drugaRj.setComboDataLocator(comboLocatorRj);
        drugaRj.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzRjLookupVO");
        drugaRj.setAllColumnVisible(false);
        drugaRj.addCombo2ParentLink("rjId", "drugaRj");
        drugaRj.addCombo2ParentLink("nazivRj", "nazivDrugaRj");
        drugaRj.setVisibleColumn("nazivRj", true);
        drugaRj.setPreferredWidthColumn("nazivRj", 200);

        // Lookups of the work list detail form; each shows its id 40 pixels wide and its name 200
        // pixels wide. ozRadoviId also copies radnaJedinicaRada into the form without showing it
        // as a column.
        ozRadoviId.setComboDataLocator(new OzRadoviComboDataLocator());
        ozRadoviId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzRadoviLookupVO");
        ozRadoviId.setAllColumnVisible(false);
        veza(ozRadoviId, "ozRadoviId", "ozRadoviId", 40);
        veza(ozRadoviId, "opisRada", "opisRada", 200);
        ozRadoviId.addCombo2ParentLink("radnaJedinicaRada", "radnaJedinicaRada");

        ozVrstaPrihodaId.setComboDataLocator(new OzVrstaPrihodaComboDataLocator());
        ozVrstaPrihodaId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaLookupVO");
        ozVrstaPrihodaId.setAllColumnVisible(false);
        veza(ozVrstaPrihodaId, "ozVrstaPrihodaId", "ozVrstaPrihodaId", 40);
        veza(ozVrstaPrihodaId, "kratakNazivVrstePrihoda", "kratakNazivVrstePrihoda", 200);

        ozBeneficijeId.setComboDataLocator(new OzBeneficijeComboDataLocator());
        ozBeneficijeId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzBeneficijeLookupVO");
        ozBeneficijeId.setAllColumnVisible(false);
        veza(ozBeneficijeId, "ozBeneficijeId", "ozBeneficijeId", 40);
        veza(ozBeneficijeId, "nazivBen", "nazivBen", 200);
        ozBeneficijeId.addCombo2ParentLink("oznakaBen", "oznakavBen");

        ozVrstaOlaksiceId.setComboDataLocator(new OzVrstaOlaksiceComboDataLocator());
        ozVrstaOlaksiceId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaOlaksiceLookupVO");
        ozVrstaOlaksiceId.setAllColumnVisible(false);
        veza(ozVrstaOlaksiceId, "ozVrstaOlaksiceId", "ozVrstaOlaksiceId", 40);
        veza(ozVrstaOlaksiceId, "nazivVrsteOlaksice", "nazivVrsteOlaksice", 200);

        // Creditor lookup of the deduction form, set up the same way as the work list lookups: id
        // at 40 pixels, name at 200.
        ozKreditoriId.setComboDataLocator(new OzKreditoriComboDataLocator());
        ozKreditoriId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzKreditoriLookupVO");
        ozKreditoriId.setAllColumnVisible(false);
        veza(ozKreditoriId, "ozKreditoriId", "ozKreditoriId", 40);
        veza(ozKreditoriId, "nazivKreditora", "nazivKreditora", 200);

        // Grids can be wired only now, because the grids exist only after initComponents and the
        // controllers only after the constructor calls above.
        poveziGrid(gridZaposleni, zaposleniController, zaposleniController);
        poveziGrid(gridRadneListe, radneListeController, radneListeController);
        poveziGrid(gridObustave, obustaveController, obustaveController);
        poveziGrid(gridRadneListeDetalj, radneListeDetaljController, radneListeDetaljController);
        poveziGrid(gridObustaveDetalj, obustaveDetaljController, obustaveDetaljController);
        poveziGrid(gridCenaRadaRjed, ceneRadaRjedController, ceneRadaRjedController);
        poveziGrid(gridCenaRadaZaposleni, ceneRadaZaposleniController, ceneRadaZaposleniController);
        // The flag must match the value object class of the grid, or the casts inside ukupno fail.
        // The two work list grids hold OzRadneListeGridVO and get false; the two deduction grids
        // hold OzObustaveGridVO and get true.
        ukupno(gridRadneListe, false);
        ukupno(gridRadneListeDetalj, false);
        ukupno(gridObustave, true);
        ukupno(gridObustaveDetalj, true);

        // Each form gets its own controller built with this panel. The header form is made read
        // only here and switched to insert later. The two detail forms stay read only until their
        // own buttons change the mode.
        formZaglavlje.setFormController(new OzRadneListeZaglavljeDetaljPanelController(this));
        formZaglavljeRliste.setFormController(new OzRlZaposleniZaglavljeDetaljController(this));
        formZaglavljeObustave.setFormController(new OzObustaveZaposleniZaglavljeDetaljController(this));
        formDetaljRadneListe.setFormController(new OzRadneListeDetaljFrameController(this));
        formDetaljObustave.setFormController(new OzObustaveDetaljFrameController(this));
        formZaglavlje.setMode(Consts.READONLY);
        formDetaljRadneListe.setMode(Consts.READONLY);
        formDetaljObustave.setMode(Consts.READONLY);

        // Maps language codes to resource files under xml/. Constructing ClientSettings installs
        // the instance that ClientSettings.getInstance() returns on the next line, where Serbian
        // is chosen as the language.
        Hashtable xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), new Hashtable());
        ClientSettings.getInstance().setLanguage("SR");

        // The header controller sets the subject on the locators; the lists that hold items
        // already are read again after it.
        subjekt.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // An item listener is also told of deselection; reacting only to SELECTED means
                // one subject change triggers one reload. invokeLater holds the reload back until
                // the current selection event has been handled completely.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            zaposleniObustave.reloadItems();
                            zaposleniCenaRada.reloadItems();
                            drugaRj.reloadItems();
                        }
                    });
                }
            }
        });

        // Queued on the event thread, so it runs only after the constructor has returned. The row
        // count check avoids selecting index 0 in an empty subject list. When there are rows, the
        // first subject becomes the current one as soon as the panel is in use.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                formZaglavlje.setMode(Consts.INSERT);
                formZaglavljeRliste.setMode(Consts.INSERT);
                formZaglavljeObustave.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * Adds one linked and visible column: atribut of the lookup value object is copied to
     * atributRoditelja of the parent and shown sirina pixels wide. For example, ozRadoviId with
     * ("opisRada", "opisRada", 200) puts the description into opisRada and shows it as a 200 pixel
     * column.
     */
    private void veza(ComboBoxVOControl combo, String atribut, String atributRoditelja, int sirina) {
        combo.addCombo2ParentLink(atribut, atributRoditelja);
        combo.setVisibleColumn(atribut, true);
        combo.setPreferredWidthColumn(atribut, sirina);
    }

    /**
     * Every call in jBint passes the same controller object as both controller and locator, so
     * each grid's controller also loads its rows.
     */
    private void poveziGrid(GridControl grid, GridController controller, GridDataLocator locator) {
        grid.setController(controller);
        grid.setGridDataLocator(locator);
        grid.setOrderWithLoadData(false);
        // each grid loads once its header (subject, list date, employee) is set
        grid.setAutoLoadData(false);
    }

    /**
     * One locked row under the grid with the sums of its loaded rows: hours, days and value of
     * work lists, or the amount of deductions.
     */
    private void ukupno(final GridControl grid, final boolean obustave) {
        grid.setLockedRowsOnBottom(1);
        grid.setBottomGridDataLocator(new GridDataLocator() {
            // Ignores every parameter and reads the grid's current table model on each call, so
            // the total reflects whatever rows are loaded at that moment. An empty grid gives a
            // single row of zeros.
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                                     ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                ArrayList rows = new ArrayList();
                BigDecimal casovi = BigDecimal.ZERO;
                BigDecimal dani = BigDecimal.ZERO;
                BigDecimal vrednost = BigDecimal.ZERO;
                // A null field counts as zero. For example, work list rows with casovi 8, null and
                // 4.5 sum to 12.5 hours. Rows of the wrong class for the flag throw
                // ClassCastException at the cast.
                for (int i = 0; i < grid.getVOListTableModel().getRowCount(); i++) {
                    Object o = grid.getVOListTableModel().getObjectForRow(i);
                    if (obustave) {
                        OzObustaveGridVO vo = (OzObustaveGridVO) o;
                        vrednost = vrednost.add(vo.getIznos() == null ? BigDecimal.ZERO : vo.getIznos());
                    } else {
                        OzRadneListeGridVO vo = (OzRadneListeGridVO) o;
                        casovi = casovi.add(vo.getCasovi() == null ? BigDecimal.ZERO : vo.getCasovi());
                        dani = dani.add(vo.getDani() == null ? BigDecimal.ZERO : vo.getDani());
                        vrednost = vrednost.add(vo.getVrednost() == null ? BigDecimal.ZERO : vo.getVrednost());
                    }
                }
                if (obustave) {
                    OzObustaveGridVO vo = new OzObustaveGridVO();
                    vo.setNazivKreditora("Ukupno");
                    vo.setIznos(vrednost);
                    rows.add(vo);
                } else {
                    OzRadneListeGridVO vo = new OzRadneListeGridVO();
                    vo.setNazivRada("Ukupno");
                    vo.setCasovi(casovi);
                    vo.setDani(dani);
                    vo.setVrednost(vrednost);
                    rows.add(vo);
                }
                // Exactly one row, labelled Ukupno in the name column, is returned, with no more
                // rows to fetch and a total count of 1.
                return new VOListResponse(rows, false, rows.size());
            }
        });
        grid.setBottomGridController(new GridController() {
            // Every cell of the sum row is painted light gray (220, 220, 220), whatever its row,
            // column or value, which sets it apart from the data rows above it.
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }
        });
    }

    /**
     * Creates every component first, then builds the header and the four tabs. Lookups,
     * controllers and modes are attached afterwards in jBint.
     */
    private void initComponents() {
        formZaglavlje = new Form();
        subjekt = new ComboBoxVOControl();
        datumRliste = new ComboBoxVOControl();
        unosDatumRliste = new DateControl();
        gridZaposleni = new GridControl();
        gridRadneListe = new GridControl();
        gridObustave = new GridControl();
        texNotesZaposleni = new TextAreaControl();
        formZaglavljeRliste = new Form();
        zaposleniRl = new ComboBoxVOControl();
        gridRadneListeDetalj = new GridControl();
        formDetaljRadneListe = new Form();
        ozRadoviId = new ComboBoxVOControl();
        ozVrstaPrihodaId = new ComboBoxVOControl();
        ozBeneficijeId = new ComboBoxVOControl();
        ozVrstaOlaksiceId = new ComboBoxVOControl();
        drugaRj = new ComboBoxVOControl();
        jpanelDrugaRj = new JPanel(new GridBagLayout());
        formZaglavljeObustave = new Form();
        zaposleniObustave = new ComboBoxVOControl();
        gridObustaveDetalj = new GridControl();
        formDetaljObustave = new Form();
        ozKreditoriId = new ComboBoxVOControl();
        jpanelKredit = new JPanel(new GridBagLayout());
        gridCenaRadaRjed = new GridControl();
        ceneRadaRjedGrid = new ComboVOColumn();
        gridCenaRadaZaposleni = new GridControl();
        zaposleniCenaRada = new ComboVOColumn();

        // zaglavlje: subjekt, datum radne liste i akcije nad svim radnicima
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO");
        // Attribute names bind the controls to fields of OzSubjektiComboVO. unosDatumRliste is the
        // entry date that kontrolaZakljucavanja reads together with subjektiId.
        formZaglavlje.setLayout(new GridBagLayout());
        subjekt.setAttributeName("subjektiId");
        subjekt.setRequired(true);
        datumRliste.setAttributeName("datumRliste");
        unosDatumRliste.setAttributeName("unosDatumRliste");
        dodaj(formZaglavlje, new LabelControl("Subjekt"), 0, 0);
        dodaj(formZaglavlje, subjekt, 1, 0);
        dodaj(formZaglavlje, new LabelControl("Datum liste"), 2, 0);
        dodaj(formZaglavlje, datumRliste, 3, 0);
        dodaj(formZaglavlje, new LabelControl("Datum unosa"), 4, 0);
        dodaj(formZaglavlje, unosDatumRliste, 5, 0);
        // dugme makes each button run its Runnable on click. The filter button stays inside this
        // panel; the other seven call straight into the employee grid controller.
        JPanel akcijePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        akcijePanel.add(dugme("Filter radnika", new Runnable() {
            public void run() {
                filtrirajRadnike();
            }
        }));
        akcijePanel.add(dugme("Zaposleni", new Runnable() {
            public void run() {
                zaposleniController.otvoreZaposlene();
            }
        }));
        akcijePanel.add(dugme("Kopiraj liste", new Runnable() {
            public void run() {
                zaposleniController.KopirajRadneListe();
            }
        }));
        akcijePanel.add(dugme("Kopiraj sati/dani", new Runnable() {
            public void run() {
                zaposleniController.KopirajRadneListeSatiDani();
            }
        }));
        akcijePanel.add(dugme("Bri\u0161i liste", new Runnable() {
            public void run() {
                zaposleniController.ObrisiRadneListeDatumOdjave();
            }
        }));
        akcijePanel.add(dugme("Vrsta rada svima", new Runnable() {
            public void run() {
                zaposleniController.UbaciVrstuRada();
            }
        }));
        akcijePanel.add(dugme("Obustava svima", new Runnable() {
            public void run() {
                zaposleniController.UbaciObustavuSviRadnici();
            }
        }));
        akcijePanel.add(dugme("Prera\u010dunaj liste", new Runnable() {
            public void run() {
                zaposleniController.PreracunajListe();
            }
        }));
        JPanel zaglavljePanel = new JPanel(new BorderLayout());
        zaglavljePanel.add(formZaglavlje, BorderLayout.NORTH);
        zaglavljePanel.add(akcijePanel, BorderLayout.SOUTH);

        // zaposleni sa radnim listama i obustavama
        gridZaposleni.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO");
        // The id column is read only; the other five columns are editable both on edit and on
        // insert.
        kolona(gridZaposleni, new IntegerColumn(), "ozZaposleniId", "Id", 45, false);
        kolona(gridZaposleni, new TextColumn(), "prezime", "Prezime", 120, true);
        kolona(gridZaposleni, new TextColumn(), "ime", "Ime", 100, true);
        kolona(gridZaposleni, new DecimalColumn(), "koeficijent", "Koeficijent", 70, true);
        kolona(gridZaposleni, new DecimalColumn(), "mesecno", "Mese\u010dno", 80, true);
        kolona(gridZaposleni, new IntegerColumn(), "godStaza", "Sta\u017e", 45, true);
        gridRadneListe.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.OzRadneListeGridVO");
        kolonePrikazaListe(gridRadneListe);
        gridObustave.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.OzObustaveGridVO");
        kolonePrikazaObustava(gridObustave);
        texNotesZaposleni.setEnabled(false);
        // A three-row GridLayout gives the work list grid, the deduction grid and the notes area
        // equal height. The notes area is disabled, so the user can read it but not type in it.
        JPanel desniPanel = new JPanel(new GridLayout(3, 1));
        desniPanel.add(gridRadneListe);
        desniPanel.add(gridObustave);
        desniPanel.add(texNotesZaposleni);
        JPanel zaposleniPanel = new JPanel(new BorderLayout());
        // On this tab only the employee grid gets grid buttons. The work list and deduction grids
        // beside it have none, and all their columns are read only.
        zaposleniPanel.add(dugmadGrida(gridZaposleni, true), BorderLayout.NORTH);
        zaposleniPanel.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, gridZaposleni, desniPanel), BorderLayout.CENTER);

        // radne liste jednog radnika
        formZaglavljeRliste.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniComboVO");
        // zaposleniRl binds ozZaposleniId of an OzZaposleniComboVO header. The grid below it lists
        // work list rows, and the form under the grid edits one row through its own buttons.
        zaposleniRl.setAttributeName("ozZaposleniId");
        formZaglavljeRliste.setLayout(new FlowLayout(FlowLayout.LEFT));
        formZaglavljeRliste.add(new LabelControl("Radnik"));
        formZaglavljeRliste.add(zaposleniRl);
        gridRadneListeDetalj.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.OzRadneListeGridVO");
        kolonePrikazaListe(gridRadneListeDetalj);
        formDetaljRadneListe.setVOClassName("org.alrorex.VOObjekti.oz.obracun.OzRadneListeVO");
        formDetaljRadneListe.setLayout(new GridBagLayout());
        // polje puts the label at column x and the control at x + 1. With x of 0 and 2 the form
        // has four columns (label, control, label, control), and rows 0 to 4 hold ten fields.
        polje(formDetaljRadneListe, "Vrsta rada", ozRadoviId, "ozRadoviId", 0, 0);
        polje(formDetaljRadneListe, "\u010casovi", decimalno(), "casovi", 2, 0);
        polje(formDetaljRadneListe, "Vrsta prihoda", ozVrstaPrihodaId, "ozVrstaPrihodaId", 0, 1);
        polje(formDetaljRadneListe, "Dani", decimalno(), "dani", 2, 1);
        polje(formDetaljRadneListe, "Beneficija", ozBeneficijeId, "ozBeneficijeId", 0, 2);
        polje(formDetaljRadneListe, "Vrednost", decimalno(), "vrednost", 2, 2);
        polje(formDetaljRadneListe, "Olak\u0161ica", ozVrstaOlaksiceId, "ozVrstaOlaksiceId", 0, 3);
        polje(formDetaljRadneListe, "Procenat", decimalno(), "procenat", 2, 3);
        polje(formDetaljRadneListe, "Osnov", new NumericControl(), "osnov", 0, 4);
        polje(formDetaljRadneListe, "Cena RJ", decimalno(), "cenaRj", 2, 4);
        drugaRj.setAttributeName("drugaRj");
        dodaj(jpanelDrugaRj, new LabelControl("Druga RJ"), 0, 0);
        dodaj(jpanelDrugaRj, drugaRj, 1, 0);
        // Starts hidden, in row 5 across all four columns; getJpanelDrugaRj hands it out, so other
        // code can change its visibility.
        jpanelDrugaRj.setVisible(false);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.gridwidth = 4;
        gbc.anchor = GridBagConstraints.LINE_START;
        formDetaljRadneListe.add(jpanelDrugaRj, gbc);
        JPanel radneListePanel = new JPanel(new BorderLayout());
        radneListePanel.add(formZaglavljeRliste, BorderLayout.NORTH);
        radneListePanel.add(gridRadneListeDetalj, BorderLayout.CENTER);
        radneListePanel.add(dugmadForme(formDetaljRadneListe), BorderLayout.SOUTH);

        // obustave jednog radnika
        formZaglavljeObustave.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniComboVO");
        // Same header layout as the work list tab, bound to ozZaposleniId of an
        // OzZaposleniComboVO.
        zaposleniObustave.setAttributeName("ozZaposleniId");
        formZaglavljeObustave.setLayout(new FlowLayout(FlowLayout.LEFT));
        formZaglavljeObustave.add(new LabelControl("Radnik"));
        formZaglavljeObustave.add(zaposleniObustave);
        gridObustaveDetalj.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.OzObustaveGridVO");
        kolonePrikazaObustava(gridObustaveDetalj);
        formDetaljObustave.setVOClassName("org.alrorex.VOObjekti.oz.obracun.OzObustaveVO");
        formDetaljObustave.setLayout(new GridBagLayout());
        // Eight deduction fields fill rows 0 to 3. jpanelKredit gets six more fields in the same
        // label and control columns, sits in row 4 across all four columns and has a titled
        // border.
        polje(formDetaljObustave, "Kreditor", ozKreditoriId, "ozKreditoriId", 0, 0);
        polje(formDetaljObustave, "Prioritet", new NumericControl(), "prioritet", 2, 0);
        polje(formDetaljObustave, "Iznos", decimalno(), "iznos", 0, 1);
        polje(formDetaljObustave, "Vrsta", new NumericControl(), "vrsta", 2, 1);
        polje(formDetaljObustave, "Odbija se", new NumericControl(), "odbijase", 0, 2);
        polje(formDetaljObustave, "Tip", new NumericControl(), "tip", 2, 2);
        polje(formDetaljObustave, "Opis", new TextControl(), "opis", 0, 3);
        polje(formDetaljObustave, "Konto", new TextControl(), "kontoId", 2, 3);
        polje(jpanelKredit, "Ukupno", decimalno(), "ukupno", 0, 0);
        polje(jpanelKredit, "Broj rata", new NumericControl(), "brojRata", 2, 0);
        polje(jpanelKredit, "Prvi deo", new NumericControl(), "prviDeo", 0, 1);
        polje(jpanelKredit, "Partija", new TextControl(), "brojPartije", 2, 1);
        polje(jpanelKredit, "Broj zabrane", new TextControl(), "brojZabrane", 0, 2);
        polje(jpanelKredit, "Datum zabrane", new DateControl(), "datumZabrane", 2, 2);
        jpanelKredit.setBorder(BorderFactory.createTitledBorder("Kredit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 4;
        gbc.anchor = GridBagConstraints.LINE_START;
        formDetaljObustave.add(jpanelKredit, gbc);
        JPanel obustavePanel = new JPanel(new BorderLayout());
        obustavePanel.add(formZaglavljeObustave, BorderLayout.NORTH);
        obustavePanel.add(gridObustaveDetalj, BorderLayout.CENTER);
        obustavePanel.add(dugmadForme(formDetaljObustave), BorderLayout.SOUTH);

        // cene rada radnih jedinica i radnika
        gridCenaRadaRjed.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.OzCeneRadaRjedGridVO");
        // Every column of the two price grids is editable. The first column of each is a combo
        // column whose lookup and links are attached in jBint, and both grids get insert buttons
        // from dugmadGrida.
        kolona(gridCenaRadaRjed, ceneRadaRjedGrid, "rjId", "Radna jedinica", 200, true);
        kolona(gridCenaRadaRjed, new DateColumn(), "datum", "Datum", 80, true);
        kolona(gridCenaRadaRjed, new DecimalColumn(), "iznos", "Iznos", 90, true);
        gridCenaRadaZaposleni.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.OzCeneRadaZaposleniGridVO");
        kolona(gridCenaRadaZaposleni, zaposleniCenaRada, "ozZaposleniId", "Radnik", 250, true);
        kolona(gridCenaRadaZaposleni, new DateColumn(), "datum", "Datum", 80, true);
        kolona(gridCenaRadaZaposleni, new DecimalColumn(), "iznos", "Iznos", 90, true);
        JPanel ceneRadaPanel = new JPanel(new GridLayout(1, 2));
        JPanel rjedPanel = new JPanel(new BorderLayout());
        rjedPanel.add(dugmadGrida(gridCenaRadaRjed, true), BorderLayout.NORTH);
        rjedPanel.add(gridCenaRadaRjed, BorderLayout.CENTER);
        JPanel zapPanel = new JPanel(new BorderLayout());
        zapPanel.add(dugmadGrida(gridCenaRadaZaposleni, true), BorderLayout.NORTH);
        zapPanel.add(gridCenaRadaZaposleni, BorderLayout.CENTER);
        ceneRadaPanel.add(rjedPanel);
        ceneRadaPanel.add(zapPanel);

        // The header panel sits above the tabs, so subject and dates stay shared by all four tabs.
        JTabbedPane jTabbedPane1 = new JTabbedPane();
        jTabbedPane1.addTab("Zaposleni", zaposleniPanel);
        jTabbedPane1.addTab("Radne liste", radneListePanel);
        jTabbedPane1.addTab("Obustave", obustavePanel);
        jTabbedPane1.addTab("Cene rada", ceneRadaPanel);
        setLayout(new BorderLayout());
        add(zaglavljePanel, BorderLayout.NORTH);
        add(jTabbedPane1, BorderLayout.CENTER);
    }

    /**
     * Read-only display columns for work list rows. The attribute names must match
     * OzRadneListeGridVO, the class that ukupno reads and builds its sum row from.
     */
    private void kolonePrikazaListe(GridControl grid) {
        kolona(grid, new TextColumn(), "nazivRada", "Vrsta rada", 180, false);
        kolona(grid, new DecimalColumn(), "casovi", "\u010casovi", 70, false);
        kolona(grid, new DecimalColumn(), "dani", "Dani", 60, false);
        kolona(grid, new DecimalColumn(), "vrednost", "Vrednost", 90, false);
    }

    /**
     * Read-only display columns for deduction rows. They match OzObustaveGridVO, whose
     * nazivKreditora and iznos the sum row fills.
     */
    private void kolonePrikazaObustava(GridControl grid) {
        kolona(grid, new TextColumn(), "nazivKreditora", "Kreditor", 180, false);
        kolona(grid, new IntegerColumn(), "prioritet", "Prioritet", 60, false);
        kolona(grid, new DecimalColumn(), "iznos", "Iznos", 90, false);
        kolona(grid, new IntegerColumn(), "odbijase", "Odbija se", 60, false);
    }

    /**
     * One flag drives editability both on edit and on insert, and every column is sortable.
     * Columns are appended, so call order gives their left-to-right order.
     */
    private void kolona(GridControl grid, Column kolona, String atribut, String naslov, int sirina, boolean izmena) {
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setPreferredWidth(sirina);
        kolona.setEditableOnEdit(izmena);
        kolona.setEditableOnInsert(izmena);
        kolona.setColumnSortable(true);
        grid.getColumnContainer().add(kolona);
    }

    /**
     * Two-decimal numeric control used for hours, days, value, percent, unit price and amounts.
     */
    private NumericControl decimalno() {
        NumericControl c = new NumericControl();
        c.setDecimals(2);
        return c;
    }

    private void polje(JPanel panel, String naziv, Component kontrola, String atribut, int x, int y) {
        ((org.openswing.swing.client.InputControl) kontrola).setAttributeName(atribut);
        dodaj(panel, new LabelControl(naziv), x, y);
        dodaj(panel, kontrola, x + 1, y);
    }

    /**
     * Even columns hold labels, right aligned at natural size; odd columns hold controls, left
     * aligned and stretched horizontally. For polje at x = 2, the label goes to column 2 with
     * LINE_END and the control to column 3 with HORIZONTAL fill. The header's x of 0 to 5 gives
     * three label and control pairs. Each cell gets insets of 2 pixels above and below and 4 on
     * each side.
     */
    private void dodaj(JPanel panel, Component c, int x, int y) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.anchor = x % 2 == 0 ? GridBagConstraints.LINE_END : GridBagConstraints.LINE_START;
        gbc.fill = x % 2 == 0 ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 4, 2, 4);
        panel.add(c, gbc);
    }

    /**
     * Wraps a Runnable as the button's single action listener, so it runs on the event thread on
     * each click.
     */
    private JButton dugme(String naziv, final Runnable akcija) {
        JButton b = new JButton(naziv);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                akcija.run();
            }
        });
        return b;
    }

    /**
     * Reload, export and navigator are always bound. Only the two price grids, recognised by
     * identity, get an insert button. Edit, save and delete come with izmena, which every caller
     * sets to true. The buttons appear in the order reload, insert, edit, save, delete, export,
     * navigator.
     */
    private JPanel dugmadGrida(GridControl grid, boolean izmena) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ReloadButton reload = new ReloadButton();
        ExportButton export = new ExportButton();
        NavigatorBar nav = new NavigatorBar();
        grid.setReloadButton(reload);
        grid.setExportButton(export);
        grid.setNavBar(nav);
        p.add(reload);
        if (grid == gridCenaRadaRjed || grid == gridCenaRadaZaposleni) {
            InsertButton insert = new InsertButton();
            grid.setInsertButton(insert);
            p.add(insert);
        }
        if (izmena) {
            EditButton edit = new EditButton();
            SaveButton save = new SaveButton();
            DeleteButton delete = new DeleteButton();
            grid.setEditButton(edit);
            grid.setSaveButton(save);
            grid.setDeleteButton(delete);
            p.add(edit);
            p.add(save);
            p.add(delete);
        }
        p.add(export);
        p.add(nav);
        return p;
    }

    /**
     * Binds all five form buttons to the form and shows them in a row above it. The returned panel
     * holds both buttons and form and is what goes into the tab, not the bare form.
     */
    private JPanel dugmadForme(Form form) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insert = new InsertButton();
        EditButton edit = new EditButton();
        SaveButton save = new SaveButton();
        ReloadButton reload = new ReloadButton();
        DeleteButton delete = new DeleteButton();
        form.setInsertButton(insert);
        form.setEditButton(edit);
        form.setSaveButton(save);
        form.setReloadButton(reload);
        form.setDeleteButton(delete);
        p.add(insert);
        p.add(edit);
        p.add(save);
        p.add(reload);
        p.add(delete);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(p, BorderLayout.NORTH);
        panel.add(form, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Asks which employees to list: all, those with a work list on the entered date or those
     * without one.
     */
    private void filtrirajRadnike() {
        Object options[] = {"Svi radnici", "Sa listama", "Bez listi", "Poni\u0161ti"};
        // showOptionDialog returns the index of the chosen option, or -1 when the dialog is
        // closed. Poništi, at index 3, is also the default option.
        int izbor = JOptionPane.showOptionDialog(this, "Filtriranje radnih listi", "Filtriranje radnika",
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[options.length - 1]);
        // Only 0, 1 and 2 become the new filter; for example, Bez listi sets filterListi to 2.
        // Cancelling or closing leaves both the filter and the grid as they were.
        if (izbor >= 0 && izbor <= 2) {
            filterListi = izbor;
            // Clearing first drops the old rows, so none remain on screen if the reload under the
            // new filter returns fewer.
            gridZaposleni.clearData();
            gridZaposleni.reloadData();
        }
    }

    /**
     * True when a work list of the subject on the entered date is locked (zakljucan = 1).
     */
    public boolean kontrolaZakljucavanja() {
        // Reads subject and entry date from the header form's value object, so that object must be
        // an OzSubjektiComboVO. An SQLException is logged and the method then answers false. The
        // finally block commits whether or not the query worked, ending the read's transaction on
        // the shared connection, and ignores a failing commit.
        boolean tacno = false;
        OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
        try (PreparedStatement stmt = conn.prepareStatement("SELECT count(*) FROM oz_radne_liste "
                + "WHERE oz_radne_liste.subjekti_id = ? AND oz_radne_liste.zakljucan = 1 AND oz_radne_liste.radne_liste_datum = ?")) {
            stmt.setObject(1, vo.getSubjektiId());
            stmt.setObject(2, vo.getUnosDatumRliste());
            ResultSet rset = stmt.executeQuery();
            // count(*) always yields one row; any count above zero, such as 2 locked lists, gives
            // true.
            if (rset.next() && rset.getInt(1) > 0) {
                tacno = true;
            }
        } catch (SQLException ex) {
            Logger.getLogger(OzRadneListeFrame.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
            }
        }
        return tacno;
    }

    public int getFilterListi() {
        return filterListi;
    }

    /**
     * Getters expose forms, grids, combos, locators and panels to code holding this panel, as each
     * controller built in jBint does.
     */
    public Form getFormZaglavlje() {
        return formZaglavlje;
    }

    public Form getFormZaglavljeRliste() {
        return formZaglavljeRliste;
    }

    public Form getFormZaglavljeObustave() {
        return formZaglavljeObustave;
    }

    public Form getFormDetaljRadneListe() {
        return formDetaljRadneListe;
    }

    public Form getFormDetaljObustave() {
        return formDetaljObustave;
    }

    public GridControl getGridZaposleni() {
        return gridZaposleni;
    }

    public GridControl getGridRadneListe() {
        return gridRadneListe;
    }

    public GridControl getGridObustave() {
        return gridObustave;
    }

    public GridControl getGridRadneListeDetalj() {
        return gridRadneListeDetalj;
    }

    public GridControl getGridObustaveDetalj() {
        return gridObustaveDetalj;
    }

    public GridControl getGridCenaRadaRjed() {
        return gridCenaRadaRjed;
    }

    public GridControl getGridCenaRadaZaposleni() {
        return gridCenaRadaZaposleni;
    }

    public ComboVOColumn getCeneRadaRjedGrid() {
        return ceneRadaRjedGrid;
    }

    public ComboBoxVOControl getZaposleni() {
        // Returns the work list header combo zaposleniRl; the deduction header combo
        // zaposleniObustave has no getter.
        return zaposleniRl;
    }

    public ComboBoxVOControl getDatumRliste() {
        return datumRliste;
    }

    public DatumRlisteComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }

    public OzRjComboDataLocator getComboLocatorRj() {
        return comboLocatorRj;
    }

    public OzZaposleniComboDataLocator getLocatorZaposleni() {
        return locatorZaposleni;
    }

    public TextAreaControl getTexNotesZaposleni() {
        return texNotesZaposleni;
    }

    public ComboBoxVOControl getOzRadoviId() {
        return ozRadoviId;
    }

    public ComboBoxVOControl getOzVrstaPrihodaId() {
        return ozVrstaPrihodaId;
    }

    public ComboBoxVOControl getOzBeneficijeId() {
        return ozBeneficijeId;
    }

    public ComboBoxVOControl getOzVrstaOlaksiceId() {
        return ozVrstaOlaksiceId;
    }

    public ComboBoxVOControl getDrugaRj() {
        return drugaRj;
    }

    public JPanel getJpanelDrugaRj() {
        return jpanelDrugaRj;
    }

    public ComboBoxVOControl getOzKreditoriId() {
        return ozKreditoriId;
    }

    public JPanel getJpanelKredit() {
        return jpanelKredit;
    }
}
