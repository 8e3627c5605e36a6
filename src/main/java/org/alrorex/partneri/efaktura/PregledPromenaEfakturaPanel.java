/*
 * Shows e-invoice data in eight grid tabs and a text-log tab. A header form holds the subject and
 * the period. Ten buttons each select a tab and reload its grid on a new thread, and some also
 * record a view choice in intIzborUlaz or intIzborIzlaz before loading. Every grid gets one
 * controller that also serves as its data locator, and each controller receives this panel.
 * vratiStatusEfakture and vratiStatusEfakturePurchase query the subject's service over HTTP. They
 * read the service URL and key from the subjekti table through the connection taken when the panel
 * is built. They return ';'-joined fields and write failures to the log tab.
 */
package org.alrorex.partneri.efaktura;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultCaret;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektEfakturaComboDataLocator;
import org.apache.commons.io.IOUtils;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

/**
 * <p> <b>Naslov: </b>ALROREX - Komercijalno poslovanje</p>
 * <p> <b>Opis: </b> Pregled promena e-faktura: izlazne fakture sa statusom na SEF-u, ulazne
 * promene i pregledi, pojedinacne i zbirne evidencije, za subjekt i period iz zaglavlja. </p>
 */
@SuppressWarnings("serial")
public class PregledPromenaEfakturaPanel extends JPanel {

    /** One connection, taken when the panel is built, for the subject's service settings. */
    Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Built with this panel and set as the header form's controller in the constructor.
     */
    PregledEfakturaZaglavljeDetaljPanelController zaglavljeController = null;
    SubjektEfakturaComboDataLocator comboLocatorSub = null;

    /**
     * Each of these is later passed twice to poveziGrid, as both the grid controller and the grid
     * data locator.
     */
    PregledEfakturaPeriodGridController periodController = null;
    PregledEfakturaStatusGridController statusController = null;
    PregledEfakturaPurchaseGridController purchaseController = null;
    PregledEfakturaPurchaseStatusGridController purchaseStatusController = null;
    /**
     * Not bound at construction; button 6 binds it to gridPeriodStatsUlaz in place of
     * purchaseStatusController.
     */
    PregledEfakturaPurchaseLastGridController purchaseLastController = null;
    PregledEfakturaPurchaseOverviewGridController overviewController = null;
    PregledEfakturaPurchaseOverviewDatumiGridController overviewDatumiController = null;
    PregledPojedinacnePrijaveGridController controllerPojedinacna = null;
    PregledZbirnaEvidencijaGridController controllerZbirna = null;

    /** Which incoming view was chosen last: 1 all changes, 2 last changes, 3 changes with SEF status. */
    private int intIzborUlaz = 0;
    /** Which outgoing status view was chosen last: 7 status for the period, 4 changes without a document. */
    private int intIzborIzlaz = 0;

    /**
     * Its VO class is KnjigaIzvozZaglavljeVO, and ocitajSef casts the model's value object to that
     * class to get the subject id.
     */
    private Form formZaglavlje = new Form();
    /**
     * Bound to the form attribute subjektiId; the two date controls below are bound to
     * pocetniDatum and krajnjiDatum.
     */
    private ComboBoxVOControl subjekt = new ComboBoxVOControl();
    private DateControl pocetniDatum = new DateControl();
    private DateControl krajnjiDatum = new DateControl();
    /**
     * Holds the ten view buttons, in the order dugme is called.
     */
    private JPanel jPanel4 = new JPanel();
    /**
     * Tabs in order: 0 Izlazne e-fakture, 1 Status izlaznih, 2 Ulazne promene, 3 Ulazni statusi, 4
     * Ulazne pregled, 5 Ulazne po datumima, 6 Pojedinacne, 7 Zbirne, 8 the log. The indexes passed
     * to prikazi depend on this order.
     */
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private GridControl gridPeriodicni = new GridControl();
    private GridControl gridStatusPregled = new GridControl();
    private GridControl gridDnevniPurchase = new GridControl();
    private GridControl gridPeriodStatsUlaz = new GridControl();
    private GridControl gridPeriodStatsOverview = new GridControl();
    private GridControl gridPeriodStatsOverviewDatum = new GridControl();
    private GridControl gridDnevni = new GridControl();
    private GridControl gridZbirnaEvidencija = new GridControl();
    /**
     * Receives ocitajSef's non-200 codes and exception messages. It is shown in the last tab.
     */
    private JTextArea jTextArea1Kontrola = new JTextArea();

    public PregledPromenaEfakturaPanel() {
        // No Domain entries are registered; the table is passed empty.
        Hashtable<String,Domain> domains = new Hashtable();
        Hashtable<String,String> xmlFiles = new Hashtable();
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // Creating ClientSettings registers the instance that getInstance returns on the next
        // line. Setting "SR" picks Resources_sr.xml over the English file.
        new ClientSettings(new XMLResourcesFactory(xmlFiles,false),domains);
        ClientSettings.getInstance().setLanguage("SR");

        // Runs before any controller is attached, so every grid already has its VO class and
        // columns when it is bound.
        initComponents();

        DefaultCaret caret = (DefaultCaret) jTextArea1Kontrola.getCaret();   // za autoscrol
        // ALWAYS_UPDATE moves the caret to the end on every append, even when the text comes from
        // a loading thread rather than the event thread. This keeps the log scrolled to the newest
        // line.
        caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);

        //kontroleri
        zaglavljeController = new PregledEfakturaZaglavljeDetaljPanelController(this);
        formZaglavlje.setFormController(zaglavljeController);
        //kombo subjekt
        comboLocatorSub = new SubjektEfakturaComboDataLocator();
        // The locator receives the current user from Konekcija before the combo is given the
        // locator.
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika());
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        // All lookup columns are hidden first. Only subjektiSifra, kratakNaziv and mesto are then
        // made visible. addCombo2ParentLink copies each linked attribute of the chosen row to the
        // attribute of the same name in the header form.
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra",true);
        subjekt.setPreferredWidthColumn("subjektiSifra",40);
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv",true);
        subjekt.setPreferredWidthColumn("kratakNaziv",250);
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto",true);
        subjekt.setPreferredWidthColumn("mesto",100);

        // Each grid gets its controller here, before any button is pressed. The grids do not load
        // on their own, so nothing is fetched yet.
        periodController = new PregledEfakturaPeriodGridController(this);
        poveziGrid(gridPeriodicni, periodController, periodController);
        statusController = new PregledEfakturaStatusGridController(this);
        poveziGrid(gridStatusPregled, statusController, statusController);
        purchaseController = new PregledEfakturaPurchaseGridController(this);
        poveziGrid(gridDnevniPurchase, purchaseController, purchaseController);
        // The incoming status grid is shared: buttons 5 and 6 switch it between these two.
        purchaseStatusController = new PregledEfakturaPurchaseStatusGridController(this);
        purchaseLastController = new PregledEfakturaPurchaseLastGridController(this);
        // This matches button 5's binding. The tab's own reload button therefore uses the status
        // controller until button 6 is pressed.
        poveziGrid(gridPeriodStatsUlaz, purchaseStatusController, purchaseStatusController);
        overviewController = new PregledEfakturaPurchaseOverviewGridController(this);
        poveziGrid(gridPeriodStatsOverview, overviewController, overviewController);
        overviewDatumiController = new PregledEfakturaPurchaseOverviewDatumiGridController(this);
        poveziGrid(gridPeriodStatsOverviewDatum, overviewDatumiController, overviewDatumiController);
        controllerPojedinacna = new PregledPojedinacnePrijaveGridController(this);
        poveziGrid(gridDnevni, controllerPojedinacna, controllerPojedinacna);
        controllerZbirna = new PregledZbirnaEvidencijaGridController(this);
        // Every grid is now bound; none has loaded data yet.
        poveziGrid(gridZbirnaEvidencija, controllerZbirna, controllerZbirna);
    }

    /**
     * Controllers use these getters to read the header and to refresh the grids.
     */
    public ComboBoxVOControl getSubjektCombo() {
        // Controllers are handed the control itself, not a copy of its value.
        return subjekt;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavlje;
    }

    public DateControl getPocetniDatum() {
        return pocetniDatum;
    }

    public DateControl getKrajnjiDatum() {
        return krajnjiDatum;
    }

    public JTextArea getjTextArea1Kontrola() {
        // The log area, exposed so code outside ocitajSef can append to it as well.
        return jTextArea1Kontrola;
    }

    public GridControl getGridPeriodicni() {
        return gridPeriodicni;
    }

    public GridControl getGridStatusPregled() {
        return gridStatusPregled;
    }

    public GridControl getGridDnevniPurchase() {
        return gridDnevniPurchase;
    }

    public GridControl getGridPeriodStatsUlaz() {
        return gridPeriodStatsUlaz;
    }

    public GridControl getGridPeriodStatsOverview() {
        return gridPeriodStatsOverview;
    }

    public GridControl getGridPeriodStatsOverviewDatum() {
        return gridPeriodStatsOverviewDatum;
    }

    public GridControl getGridDnevni() {
        return gridDnevni;
    }

    /**
     * Stays 0 until button 4, 5 or 6 is pressed. Buttons 7 to 10 leave the last value in place.
     */
    public int getIntIzborUlaz() {
        return intIzborUlaz;
    }

    /**
     * Stays 0 until button 2 sets 7 or button 3 sets 4. No other button changes it.
     */
    public int getIntIzborIzlaz() {
        return intIzborIzlaz;
    }

    /** Builds the header form, the row of view buttons and one tab per grid. */
    private void initComponents() {
        // The header block goes north and the tabs fill the center.
        setLayout(new BorderLayout());

        // The VO class must match the cast in ocitajSef, which reads subjektiId from this form's
        // value object.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO");
        formZaglavlje.setLayout(new GridBagLayout());
        LabelControl labelControl3 = new LabelControl();
        labelControl3.setLabel("Subjekt");
        // polje with x = 0 gives the label column its right-aligned, non-filling layout.
        formZaglavlje.add(labelControl3, polje(0, 0, 1));
        subjekt.setAttributeName("subjektiId");
        // Spans two columns, so the subject field is as wide as both date fields below it.
        formZaglavlje.add(subjekt, polje(1, 0, 2));
        LabelControl labelControl1 = new LabelControl();
        labelControl1.setLabel("Period");
        formZaglavlje.add(labelControl1, polje(0, 1, 1));
        pocetniDatum.setAttributeName("pocetniDatum");
        pocetniDatum.setTextAlignment(SwingConstants.CENTER);
        formZaglavlje.add(pocetniDatum, polje(1, 1, 1));
        krajnjiDatum.setAttributeName("krajnjiDatum");
        krajnjiDatum.setTextAlignment(SwingConstants.CENTER);
        formZaglavlje.add(krajnjiDatum, polje(2, 1, 1));

        // No gaps, so the ten buttons sit flush from the left.
        jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Button 1 sets neither choice field.
        dugme("1", "<html>Izlazne e-fakture za period<br>sa statusom na SEF-u</html>", () -> prikazi(gridPeriodicni, 0));
        // Buttons 2 and 3 both load gridStatusPregled in tab 1. They differ only in the value
        // written to intIzborIzlaz, 7 or 4, which is set before the load starts.
        dugme("2", "<html>Status izlaznih<br>e-faktura za period</html>", () -> { intIzborIzlaz = 7; prikazi(gridStatusPregled, 1); });
        dugme("3", "<html>Promene izlaznih<br>bez dokumenta</html>", () -> { intIzborIzlaz = 4; prikazi(gridStatusPregled, 1); });
        // Unlike buttons 5 and 6, this one uses its own grid, gridDnevniPurchase, and does not
        // rebind anything.
        dugme("4", "<html>Ulazne promene<br>sa statusom na SEF-u</html>", () -> { intIzborUlaz = 3; prikazi(gridDnevniPurchase, 2); });
        dugme("5", "<html>Sve ulazne<br>promene</html>", () -> {
            intIzborUlaz = 1;
            // Rebinding must come before prikazi, so the reload inside it asks this controller and
            // not the one button 6 left bound.
            poveziGrid(gridPeriodStatsUlaz, purchaseStatusController, purchaseStatusController);
            prikazi(gridPeriodStatsUlaz, 3);
        });
        dugme("6", "<html>Poslednje promene<br>ulaznih e-faktura</html>", () -> {
            intIzborUlaz = 2;
            // After this, gridPeriodStatsUlaz stays bound to the last-changes controller until
            // button 5 is pressed.
            poveziGrid(gridPeriodStatsUlaz, purchaseLastController, purchaseLastController);
            prikazi(gridPeriodStatsUlaz, 3);
        });
        // Buttons 7 to 10 only select and reload; the two choice fields keep their previous
        // values.
        dugme("7", "<html>Pregled<br>ulaznih e-faktura</html>", () -> prikazi(gridPeriodStatsOverview, 4));
        dugme("8", "<html>Pregled ulaznih<br>po datumima</html>", () -> prikazi(gridPeriodStatsOverviewDatum, 5));
        dugme("9", "<html>Pojedinacne<br>evidencije</html>", () -> prikazi(gridDnevni, 6));
        dugme("10", "<html>Zbirne<br>evidencije</html>", () -> prikazi(gridZbirnaEvidencija, 7));

        // The header stacks the form above the button row.
        JPanel zaglavlje = new JPanel(new BorderLayout());
        zaglavlje.add(formZaglavlje, BorderLayout.NORTH);
        zaglavlje.add(jPanel4, BorderLayout.SOUTH);
        add(zaglavlje, BorderLayout.NORTH);
        add(jTabbedPane1, BorderLayout.CENTER);

        // kolona appends, so the order of these calls sets the column indexes, starting with
        // dokumentaId at 0.
        gridTab("Izlazne e-fakture", gridPeriodicni, "org.alrorex.VOObjekti.partneri.PregledEfakturaPeriodGridVO");
        kolona(gridPeriodicni, new IntegerColumn(), "dokumentaId", "Id", 60);
        kolona(gridPeriodicni, new IntegerColumn(), "vrstadokId", "VD", 40);
        kolona(gridPeriodicni, new IntegerColumn(), "partneriId", "Partner", 60);
        kolona(gridPeriodicni, new TextColumn(), "objektiSifra", "Objekat", 60);
        kolona(gridPeriodicni, new TextColumn(), "sifraPartnera", "Sifra", 60);
        kolona(gridPeriodicni, new TextColumn(), "nazivPartnera", "Naziv Partnera", 230);
        kolona(gridPeriodicni, new TextColumn(), "mestoPartnera", "Mesto", 120);
        kolona(gridPeriodicni, new TextColumn(), "brojDokumenta", "Broj Racuna", 120);
        kolona(gridPeriodicni, new DateColumn(), "datumDokumenta", "Datum", 90);
        kolona(gridPeriodicni, iznos(), "vrednost", "Vrednost", 120);
        kolona(gridPeriodicni, new IntegerColumn(), "invoiceId", "InvoiceId", 80);
        kolona(gridPeriodicni, new IntegerColumn(), "salesInvoiceId", "SalesInvoiceId", 90);
        // Columns 12 and 13: the controller writes the SEF status there after loading.
        kolona(gridPeriodicni, new TextColumn(), "statusSef", "Status SEF", 100);
        kolona(gridPeriodicni, new TextColumn(), "datumStatusa", "Datum statusa", 160);

        // Index layout: datumDokumenta 8, dpo 9, vrednost 10, invoiceId 11, salesInvoiceId 12,
        // status 13.
        gridTab("Status izlaznih", gridStatusPregled, "org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodGridVO");
        kolona(gridStatusPregled, new IntegerColumn(), "dokumentaId", "Id", 60);
        kolona(gridStatusPregled, new IntegerColumn(), "vrstadokId", "VD", 40);
        kolona(gridStatusPregled, new IntegerColumn(), "partneriId", "Partner", 60);
        kolona(gridStatusPregled, new TextColumn(), "objektiSifra", "Objekat", 60);
        kolona(gridStatusPregled, new TextColumn(), "sifraPartnera", "Sifra", 60);
        kolona(gridStatusPregled, new TextColumn(), "nazivPartnera", "Naziv Partnera", 230);
        kolona(gridStatusPregled, new TextColumn(), "mestoPartnera", "Mesto", 120);
        kolona(gridStatusPregled, new TextColumn(), "brojDokumenta", "Broj Racuna", 120);
        kolona(gridStatusPregled, new DateColumn(), "datumDokumenta", "Datum", 90);
        kolona(gridStatusPregled, new DateColumn(), "dpo", "DPO", 90);
        kolona(gridStatusPregled, iznos(), "vrednost", "Vrednost", 120);
        kolona(gridStatusPregled, new IntegerColumn(), "invoiceId", "InvoiceId", 80);
        kolona(gridStatusPregled, new IntegerColumn(), "salesInvoiceId", "SalesInvoiceId", 90);
        kolona(gridStatusPregled, new TextColumn(), "status", "Status", 100);

        // Columns 1, 2, 4, 5 and 6 take the SEF status fields after loading.
        gridTab("Ulazne promene", gridDnevniPurchase, "org.alrorex.VOObjekti.partneri.PregledEfakturaGridVO");
        // The five ';'-separated parts of vratiStatusEfakturePurchase line up, in order, with
        // status, datumStatusa, comment, cirStatus and cirBroj here.
        kolona(gridDnevniPurchase, new IntegerColumn(), "id", "Id", 80);
        kolona(gridDnevniPurchase, new TextColumn(), "status", "Status", 100);
        kolona(gridDnevniPurchase, new TextColumn(), "datumStatusa", "Datum statusa", 160);
        kolona(gridDnevniPurchase, new DateColumn(), "datum", "Datum", 90);
        kolona(gridDnevniPurchase, new TextColumn(), "comment", "Komentar", 200);
        kolona(gridDnevniPurchase, new TextColumn(), "cirStatus", "CIR status", 100);
        kolona(gridDnevniPurchase, new TextColumn(), "cirBroj", "CIR broj", 100);
        kolona(gridDnevniPurchase, new IntegerColumn(), "eventId", "TipDok", 50);
        kolona(gridDnevniPurchase, new IntegerColumn(), "cirInvoiceId", "CirInvoiceId", 90);
        kolona(gridDnevniPurchase, new TextColumn(), "subscriptionkey", "Subscription", 120);

        // Uses the same VO class as Ulazne promene but a different set of columns. It is served by
        // either purchaseStatusController or purchaseLastController.
        gridTab("Ulazni statusi", gridPeriodStatsUlaz, "org.alrorex.VOObjekti.partneri.PregledEfakturaGridVO");
        kolona(gridPeriodStatsUlaz, new IntegerColumn(), "id", "Id", 80);
        kolona(gridPeriodStatsUlaz, new TextColumn(), "status", "Status", 100);
        kolona(gridPeriodStatsUlaz, new DateColumn(), "datum", "Datum", 90);
        kolona(gridPeriodStatsUlaz, new IntegerColumn(), "eventId", "TipDok", 50);
        kolona(gridPeriodStatsUlaz, new TextColumn(), "comment", "Komentar", 200);
        kolona(gridPeriodStatsUlaz, new IntegerColumn(), "cirInvoiceId", "CirInvoiceId", 90);
        kolona(gridPeriodStatsUlaz, new TextColumn(), "subscriptionkey", "Subscription", 120);
        kolona(gridPeriodStatsUlaz, new TextColumn(), "avans", "A", 20);
        kolona(gridPeriodStatsUlaz, new TextColumn(), "nalog", "N", 20);
        kolona(gridPeriodStatsUlaz, new DateColumn(), "datumPrometa", "DatPrometa", 90);
        kolona(gridPeriodStatsUlaz, new DateColumn(), "datumRacuna", "DatRacuna", 90);
        kolona(gridPeriodStatsUlaz, iznos(), "iznosRacuna", "Iznos Racuna", 120);

        // Column 5 (PIB), 6 (amounts) and 11/12 (dates) open details on double click.
        gridTab("Ulazne pregled", gridPeriodStatsOverview, "org.alrorex.VOObjekti.partneri.PregledEfakturaOverviewGridVO");
        // The service's date fields, such as deliveryDate and dueDate, are plain text columns.
        // Only datumPrometa and datumRacuna use DateColumn.
        kolona(gridPeriodStatsOverview, new IntegerColumn(), "invoiceId", "InvoiceId", 80);
        kolona(gridPeriodStatsOverview, new TextColumn(), "documenNumber", "Broj Racuna", 120);
        kolona(gridPeriodStatsOverview, new TextColumn(), "documentType", "Tip", 100);
        kolona(gridPeriodStatsOverview, new TextColumn(), "status", "Status", 90);
        kolona(gridPeriodStatsOverview, new TextColumn(), "nazivPartnera", "Naziv Partnera", 230);
        kolona(gridPeriodStatsOverview, new TextColumn(), "pib", "PIB", 90);
        kolona(gridPeriodStatsOverview, iznos(), "iznosRacuna", "Iznos Racuna", 120);
        kolona(gridPeriodStatsOverview, iznos(), "osnovica", "Osnovica", 120);
        kolona(gridPeriodStatsOverview, new TextColumn(), "pdv", "PDV", 90);
        kolona(gridPeriodStatsOverview, new TextColumn(), "zaokruzenje", "Zaokruzenje", 80);
        kolona(gridPeriodStatsOverview, new TextColumn(), "maticniBroj", "Maticni broj", 90);
        kolona(gridPeriodStatsOverview, new TextColumn(), "deliveryDate", "DeliveryDate", 140);
        kolona(gridPeriodStatsOverview, new TextColumn(), "dueDate", "DueDate", 140);
        kolona(gridPeriodStatsOverview, new TextColumn(), "prepaymentDate", "PrepaymentDate", 140);
        kolona(gridPeriodStatsOverview, new TextColumn(), "dateOfReduction", "DateOfReduction", 140);
        kolona(gridPeriodStatsOverview, new TextColumn(), "sentDate", "SentDate", 140);
        kolona(gridPeriodStatsOverview, new DateColumn(), "datumPrometa", "DatPrometa", 90);
        kolona(gridPeriodStatsOverview, new DateColumn(), "datumRacuna", "DatRacuna", 90);
        kolona(gridPeriodStatsOverview, new IntegerColumn(), "eventId", "TipDok", 50);
        kolona(gridPeriodStatsOverview, new TextColumn(), "avans", "A", 20);
        kolona(gridPeriodStatsOverview, new TextColumn(), "nalog", "N", 20);
        kolona(gridPeriodStatsOverview, new TextColumn(), "lastUpdate", "Azurirano", 140);

        // Column 0 (invoice) and 5 (PIB) are read by position on double click.
        gridTab("Ulazne po datumima", gridPeriodStatsOverviewDatum, "org.alrorex.VOObjekti.partneri.PregledEfakturaOverviewGridVO");
        // Same VO class as the overview grid, but in a different order: maticniBroj is at index 6
        // and the two amounts at 7 and 8. Positions here do not match gridPeriodStatsOverview.
        kolona(gridPeriodStatsOverviewDatum, new IntegerColumn(), "invoiceId", "InvoiceId", 80);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "documenNumber", "Broj Racuna", 120);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "documentType", "Tip", 100);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "status", "Status", 90);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "nazivPartnera", "Naziv Partnera", 230);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "pib", "PIB", 90);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "maticniBroj", "Maticni broj", 90);
        kolona(gridPeriodStatsOverviewDatum, iznos(), "iznosRacuna", "Iznos Racuna", 120);
        kolona(gridPeriodStatsOverviewDatum, iznos(), "osnovica", "Osnovica", 120);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "pdv", "PDV", 90);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "zaokruzenje", "Zaokruzenje", 80);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "deliveryDate", "DeliveryDate", 140);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "prepaymentDate", "PrepaymentDate", 140);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "dueDate", "DueDate", 140);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "dateOfReduction", "DateOfReduction", 140);
        kolona(gridPeriodStatsOverviewDatum, new TextColumn(), "sentDate", "SentDate", 140);

        gridTab("Pojedinacne evidencije", gridDnevni, "org.alrorex.VOObjekti.partneri.PregledPojedinacnePrijaveGridVO");
        // turnoverAmount is a text column. Only vatAmount uses the two-decimal amount format.
        kolona(gridDnevni, new IntegerColumn(), "individualVatId", "Id", 100);
        kolona(gridDnevni, new TextColumn(), "documentNumber", "Broj dokumenta", 120);
        kolona(gridDnevni, new TextColumn(), "vatRecordingStatus", "Status", 100);
        kolona(gridDnevni, new TextColumn(), "sendDate", "Datum", 150);
        kolona(gridDnevni, new TextColumn(), "documentType", "Tip", 100);
        kolona(gridDnevni, new TextColumn(), "turnoverAmount", "Promet", 100);
        kolona(gridDnevni, iznos(), "vatAmount", "PDV", 100);
        kolona(gridDnevni, new TextColumn(), "vatDeductionRight", "Pravo odbitka", 90);
        kolona(gridDnevni, new TextColumn(), "documentDirection", "Smer", 70);
        kolona(gridDnevni, new TextColumn(), "relatedPartyIdentifier", "Partner", 100);
        kolona(gridDnevni, new TextColumn(), "foreignDocument", "Ino", 40);

        gridTab("Zbirne evidencije", gridZbirnaEvidencija, "org.alrorex.VOObjekti.partneri.PregledZbirnaEvidencijaGridVO");
        // The dates here, such as sendDate, createUtc and statusChangeDate, are text columns.
        kolona(gridZbirnaEvidencija, new IntegerColumn(), "groupVatId", "Id", 100);
        kolona(gridZbirnaEvidencija, new IntegerColumn(), "companyId", "Firma", 70);
        kolona(gridZbirnaEvidencija, new IntegerColumn(), "year", "Godina", 50);
        kolona(gridZbirnaEvidencija, new TextColumn(), "vatPeriod", "Period", 120);
        kolona(gridZbirnaEvidencija, new TextColumn(), "vatRecordingStatus", "Status", 100);
        kolona(gridZbirnaEvidencija, new TextColumn(), "sendDate", "Poslato", 150);
        kolona(gridZbirnaEvidencija, new TextColumn(), "vatRecordingVersion", "Verzija", 60);
        kolona(gridZbirnaEvidencija, new TextColumn(), "calculationNumber", "Broj obracuna", 120);
        kolona(gridZbirnaEvidencija, new TextColumn(), "createUtc", "Kreirano", 150);
        kolona(gridZbirnaEvidencija, new TextColumn(), "statusChangeDate", "Datum", 150);

        // Style 0 is Font.PLAIN.
        jTextArea1Kontrola.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jTextArea1Kontrola.setRows(5);
        // Added after the eight grid tabs, so the log is tab index 8.
        jTabbedPane1.addTab("Odgovori e_fakture", new JScrollPane(jTextArea1Kontrola));
    }

    /**
     * Column 0 holds the labels: right-aligned, no fill and no extra padding. Other columns fill
     * horizontally, anchor northwest and get 30 px of extra width. sirina is the number of cells
     * spanned.
     */
    private GridBagConstraints polje(int x, int y, int sirina) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = sirina;
        gridBagConstraints.fill = x == 0 ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = x == 0 ? GridBagConstraints.LINE_END : GridBagConstraints.NORTHWEST;
        gridBagConstraints.ipadx = x == 0 ? 0 : 30;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        return gridBagConstraints;
    }

    /**
     * Every button gets the same icon, its number as text and the HTML description as tooltip. It
     * is not focusable, so a click leaves focus in the header.
     */
    private void dugme(String tekst, String opis, Runnable akcija) {
        JButton dugme = new JButton();
        dugme.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/partneri/document_open1.png"))); // NOI18N
        dugme.setText(tekst);
        dugme.setToolTipText(opis);
        dugme.setFocusable(false);
        dugme.setMargin(new Insets(0, 0, 0, 0));
        dugme.addActionListener(evt -> akcija.run());
        jPanel4.add(dugme);
    }

    /** A tab with the grid and its own filter, reload, export and navigator buttons; nothing loads until asked. */
    private void gridTab(String naslov, GridControl grid, String voKlasa) {
        // Each grid tab gets its own set of these four controls.
        FilterButton filterButton = new FilterButton();
        ReloadButton reloadButton = new ReloadButton();
        ExportButton exportButton = new ExportButton();
        NavigatorBar navigatorBar = new NavigatorBar();
        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        dugmad.add(filterButton);
        dugmad.add(reloadButton);
        dugmad.add(exportButton);
        dugmad.add(navigatorBar);
        // With auto-loading off, a grid fills only through prikazi or its own reload button.
        grid.setAutoLoadData(false);
        grid.setOrderWithLoadData(false);
        grid.setFilterButton(filterButton);
        grid.setReloadButton(reloadButton);
        grid.setExportButton(exportButton);
        grid.setNavBar(navigatorBar);
        // The VO class names the attributes that the columns added later through kolona refer to.
        grid.setValueObjectClassName(voKlasa);
        JPanel tab = new JPanel(new BorderLayout());
        tab.add(dugmad, BorderLayout.NORTH);
        tab.add(grid, BorderLayout.CENTER);
        jTabbedPane1.addTab(naslov, tab);
    }

    /**
     * Every column is filterable and sortable. It is appended to the grid, so it takes the next
     * free index.
     */
    private void kolona(GridControl grid, Column kolona, String atribut, String naslov, int sirina) {
        kolona.setColumnName(atribut);
        kolona.setHeaderColumnName(naslov);
        kolona.setColumnFilterable(true);
        kolona.setColumnSortable(true);
        kolona.setPreferredWidth(sirina);
        grid.getColumnContainer().add(kolona);
    }

    /**
     * Shows two decimals with digit grouping. For example, 1234567.5 appears as 1,234,567.50,
     * using the locale's own separators.
     */
    private DecimalColumn iznos() {
        DecimalColumn decimalColumn = new DecimalColumn();
        decimalColumn.setDecimals(2);
        decimalColumn.setGrouping(true);
        return decimalColumn;
    }

    /**
     * Sets both the controller and the locator. A later call replaces both, which is how buttons 5
     * and 6 switch the shared grid.
     */
    private void poveziGrid(GridControl grid, org.openswing.swing.table.client.GridController kontroler,
            org.openswing.swing.table.java.GridDataLocator lokator) {
        grid.setController(kontroler);
        grid.setGridDataLocator(lokator);
    }

    /**
     * Shows the tab and loads its grid on a new thread, since some controllers ask the e-invoice
     * service for each row's status after loading.
     */
    private void prikazi(GridControl grid, int tab) {
        // The tab is switched on the calling thread right away; only the loading moves to the new
        // thread.
        jTabbedPane1.setSelectedIndex(tab);
        Thread t = new Thread(() -> {
            // clearData runs before reloadData, so rows from the grid's previous view, such as the
            // other controller on the shared grid, do not remain.
            grid.clearData();
            grid.reloadData();
        });
        t.start();
    }

    /** Status of an outgoing invoice on SEF as "status;last change", or "" when it can't be read. */
    public String vratiStatusEfakture(Integer salesInvoiceId) {
        // For example, a JSON object with Status "A" and LastModifiedUtc "B" gives "A;B". If only
        // Status is present, the result is "A;".
        return ocitajSef("/sales-invoice", salesInvoiceId, "Status", "LastModifiedUtc");
    }

    /**
     * Status of an incoming invoice on SEF as "status;last change;comment;CIR status;CIR id", or
     * "" when it can't be read.
     */
    public String vratiStatusEfakturePurchase(Integer purchaseInvoiceId) {
        // Fields are always in this order. With only Status "A" present the result is "A;;;;",
        // since five fields need four separators.
        return ocitajSef("/purchase-invoice", purchaseInvoiceId, "Status", "LastModifiedUtc", "Comment", "CirStatus", "CirInvoiceId");
    }

    /**
     * GET of one invoice from the subject's e-invoice service; returns the asked fields of the JSON
     * answer joined by ';' (a missing field is empty). Other answers are logged to the text area.
     */
    private String ocitajSef(String putanja, Integer invoiceId, String... polja) {
        // Any exception inside this block is caught below, logged and turned into "".
        try {
            // Read at call time, so the subject currently in the header decides which service and
            // key are used.
            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
            // If the subject has no URL, sef[0] is "". The string built below then has no
            // protocol, new URL throws, and the catch logs the error and returns "".
            String[] sef = vratiSefSubjekta(voZagl.getSubjektiId());
            // The id is concatenated as text. For a base "X" and id 42 this gives
            // "X/sales-invoice?invoiceId=42", and a null id becomes "invoiceId=null".
            URL url = new URL(sef[0] + putanja + "?invoiceId=" + invoiceId);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("accept", "application/json");
            // The key is sent trimmed in the ApiKey header.
            connection.setRequestProperty("ApiKey", sef[1].trim());
            int odgovor = connection.getResponseCode();
            // Only 200 counts as success. Every other code, including other 2xx codes, is logged
            // and yields "".
            if (odgovor != 200) {
                jTextArea1Kontrola.append(invoiceId + " - Response kod = " + odgovor + "\n");
                connection.disconnect();
                return "";
            }
            String telo;
            // The body is decoded as UTF-8, and try-with-resources closes the stream even if
            // reading fails.
            try (InputStream inputStream = connection.getInputStream()) {
                telo = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
            }
            connection.disconnect();
            // Text that json-simple cannot parse gives null, which the loop below turns into empty
            // fields: two fields give ";". A JSON array fails this cast and ends up in the catch.
            JSONObject jsonObject = (JSONObject) JSONValue.parse(telo);
            StringBuilder rezultat = new StringBuilder();
            // The separator goes only between fields, so n fields always produce n − 1 ';'.
            for (int i = 0; i < polja.length; i++) {
                Object vrednost = jsonObject == null ? null : jsonObject.get(polja[i]);
                if (i > 0) {
                    rezultat.append(";");
                }
                // Non-string values go through toString, so a numeric CirInvoiceId 42 becomes
                // "42".
                rezultat.append(vrednost == null ? "" : vrednost.toString());
            }
            return rezultat.toString();
        } catch (Exception ex) {
            // The message is logged with the invoice id in front, and callers only see "".
            jTextArea1Kontrola.append(invoiceId + " - " + ex.getMessage() + "\n");
            return "";
        }
    }

    /** The subject's service URL and API key; empty strings when not set. */
    private String[] vratiSefSubjekta(Integer idSubjekta) {
        // Preset to empty strings, so callers never get null entries. A missing row or NULL
        // columns leave them empty.
        String[] sef = {"", ""};
        try (PreparedStatement stmt = conn.prepareStatement(
                "SELECT subjekti.url_poreska, subjekti.api_key_poreska FROM subjekti WHERE subjekti.subjekti_id = ?")) {
            // The id is bound as a parameter, not built into the SQL text.
            stmt.setObject(1, idSubjekta);
            try (ResultSet rset = stmt.executeQuery()) {
                // Only the first row is read.
                if (rset.next()) {
                    if (rset.getString(1) != null)
                        sef[0] = rset.getString(1);
                    if (rset.getString(2) != null)
                        sef[1] = rset.getString(2);
                }
            }
        } catch (SQLException ex) {
            // The SQL error is reported through the platform's Exceptions helper, and the defaults
            // are still returned. ocitajSef then fails when it builds the URL.
            Exceptions.printStackTrace(ex);
        }
        return sef;
    }
}
