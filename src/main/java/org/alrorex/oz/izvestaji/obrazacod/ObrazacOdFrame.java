/*
 * Swing panel for the OD form report. A header form chooses the subject, calculation date and
 * type, and holds hours-fund and payment values. Below it is a grid of report rows with reload,
 * export, filter and navigation buttons, but no editing buttons. The constructor creates the grid
 * and header controllers, lays out the controls, wires the three combo locators and the
 * controllers, and sets the Serbian resources. It then queues the switch to insert mode and seeds
 * default header values. The grid loads only when the show button passes its selection check.
 */
package org.alrorex.oz.izvestaji.obrazacod;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumObracunComboDataLocator;
import org.alrorex.oz.IndOdComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Obrazac OD: zaglavlje (subjekt, datum obracuna, vrsta, fond sati, isplata) i tabela obrasca.
 */
public class ObrazacOdFrame extends JPanel {

    /**
     * One controller serves the grid as both its controller and its data locator.
     */
    ObrazacOdGridController controller = null;
    ObrazacOdZaglavljeDetaljController zaglavljeController = null;
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    DatumObracunComboDataLocator comboLocatorDat = null;
    IndOdComboDataLocator comboLocatorIndOd = null;
    private Form odluka = new Form();
    private ComboBoxVOControl subjekti = new ComboBoxVOControl();
    private ComboBoxVOControl datumObracuna = new ComboBoxVOControl();
    private ComboBoxVOControl indod = new ComboBoxVOControl();
    private NumericControl fondSati = new NumericControl();
    private NumericControl isplata = new NumericControl();
    private JButton prikazi = new JButton();
    private GridControl gridOd = new GridControl();
    private ReloadButton reloadButton1 = new ReloadButton();
    private ExportButton exportButton1 = new ExportButton();
    private FilterButton filterButton1 = new FilterButton();
    private NavigatorBar navigatorBar1 = new NavigatorBar();

    public ObrazacOdFrame() {
        jBint();
    }

    /**
     * Controllers are built before initComponents. Combo locators and controller binding come
     * after the layout.
     */
    private void jBint() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();

        controller = new ObrazacOdGridController(this);
        zaglavljeController = new ObrazacOdZaglavljeDetaljController(this);

        initComponents();

        comboLocatorSubj = new SubjektReferentComboDataLocator();
        comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
        subjekti.setComboDataLocator(comboLocatorSubj);
        subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekti.setAllColumnVisible(false);
        // Besides the id, the subject combo links its code, short name and place into the header
        // VO under the same attribute names.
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

        comboLocatorDat = new DatumObracunComboDataLocator();
        datumObracuna.setComboDataLocator(comboLocatorDat);
        datumObracuna.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumObracunComboVO");
        datumObracuna.setAllColumnVisible(false);
        datumObracuna.addCombo2ParentLink("datumObracuna", "datumObracuna");
        datumObracuna.setVisibleColumn("datumObracuna", true);
        datumObracuna.setPreferredWidthColumn("datumObracuna", 80);

        comboLocatorIndOd = new IndOdComboDataLocator();
        indod.setComboDataLocator(comboLocatorIndOd);
        indod.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.IndOdComboVO");
        indod.setAllColumnVisible(false);
        indod.addCombo2ParentLink("indOd", "indOd");
        indod.setVisibleColumn("indOd", true);
        indod.setPreferredWidthColumn("indOd", 50);

        gridOd.setController(controller);
        gridOd.setGridDataLocator(controller);
        gridOd.setOrderWithLoadData(false);

        odluka.setFormController(zaglavljeController);
        odluka.setMode(Consts.READONLY);

        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // getInstance() is a static method reached through the instance here. It works only
        // because this constructor has just installed the settings.
        ClientSettings cl = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        cl.getInstance().setLanguage("SR");

        // Runs on the event thread after the constructor returns. It switches the header to INSERT
        // and selects the first subject, but only when the combo has at least one row.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                odluka.setMode(Consts.INSERT);
                if (subjekti.getRowCount() > 0) {
                    subjekti.setSelectedIndex(0);
                }
            }
        });
        // These run right away, before the queued Runnable, while the header is still READONLY.
        // They store a payment value of 0 and an hours fund of 174 in the header model.
        odluka.getVOModel().setValue("isplata", new Integer(0));
        odluka.getVOModel().setValue("fondSati", new BigDecimal(174));
    }

    public Form getFormPanel() {
        return odluka;
    }

    public ComboBoxVOControl getDatumObracuna() {
        return datumObracuna;
    }

    public DatumObracunComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }

    public ComboBoxVOControl getIndOd() {
        return indod;
    }

    public IndOdComboDataLocator getComboLocatorIndOd() {
        return comboLocatorIndOd;
    }

    /**
     * Every component goes into the header form, anchored top-left and stretched horizontally with
     * no insets.
     */
    private void dodaj(java.awt.Component c, int x, int y, int sirina) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = sirina;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        odluka.add(c, gbc);
    }

    /**
     * Builds a label control whose text is set through setLabel.
     */
    private LabelControl labela(String tekst) {
        LabelControl l = new LabelControl();
        l.setLabel(tekst);
        return l;
    }

    /**
     * Sets up the header layout and bindings, then the grid columns, then the button bar and
     * overall layout.
     */
    private void initComponents() {
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiOdVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        subjekti.setAttributeName("subjektiId");
        datumObracuna.setAttributeName("datumObracuna");
        indod.setAttributeName("indOd");
        fondSati.setAttributeName("fondSati");
        // The hours fund allows two decimals, so the seeded 174 can be entered as, for example,
        // 174.50. The payment control keeps its default decimals.
        fondSati.setDecimals(2);
        isplata.setAttributeName("isplata");

        prikazi.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
        prikazi.setToolTipText("Prikaži");
        prikazi.setMargin(new Insets(0, 0, 0, 0));
        prikazi.addActionListener(e -> prikaziActionPerformed(e));

        dodaj(labela("Subjekti"), 0, 0, 1);
        // The subject combo spans columns 1 to 4, which puts the date in column 5, above the
        // payment field in row 1.
        dodaj(subjekti, 1, 0, 4);
        dodaj(datumObracuna, 5, 0, 1);
        dodaj(prikazi, 6, 0, 1);
        dodaj(labela("Vrsta"), 0, 1, 1);
        dodaj(indod, 1, 1, 1);
        dodaj(labela("Fond sati"), 2, 1, 1);
        dodaj(fondSati, 3, 1, 1);
        dodaj(labela("Isplata"), 4, 1, 1);
        dodaj(isplata, 5, 1, 1);

        // With auto-loading off, rows appear only after prikaziActionPerformed or reloadButton1
        // asks for them.
        gridOd.setAutoLoadData(false);
        gridOd.setExportButton(exportButton1);
        gridOd.setFilterButton(filterButton1);
        gridOd.setNavBar(navigatorBar1);
        gridOd.setReloadButton(reloadButton1);
        gridOd.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.ObrazacOdGridVO");

        kolona(new TextColumn(), "redniBroj", "Redbr", 50);
        // The description column holds at most 330 characters and is 330 pixels wide.
        TextColumn opis = new TextColumn();
        opis.setMaxCharacters(330);
        kolona(opis, "opis", "Opis", 330);
        kolona(new TextColumn(), "aop", "AOP", 50);
        kolona(new DecimalColumn(), "ukupno", "Ukupno", 100);
        kolona(new DecimalColumn(), "isplaceno", "Isplaćeno", 100);
        kolona(new DecimalColumn(), "najniza", "Najniža", 100);
        kolona(new DecimalColumn(), "najvisa", "Najviša", 100);
        kolona(new TextColumn(), "racun", "Račun", 130);

        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        dugmad.add(reloadButton1);
        dugmad.add(exportButton1);
        dugmad.add(filterButton1);
        dugmad.add(navigatorBar1);

        JPanel gore = new JPanel(new BorderLayout());
        gore.add(odluka, BorderLayout.CENTER);
        gore.add(dugmad, BorderLayout.SOUTH);
        setLayout(new BorderLayout());
        add(gore, BorderLayout.NORTH);
        add(gridOd, BorderLayout.CENTER);
    }

    /**
     * Applies name, header and width, and turns on digit grouping only for decimal columns. For
     * example, 1234567.5 is then shown with thousands separators.
     */
    private void kolona(org.openswing.swing.table.columns.client.Column kol, String naziv, String zaglavlje, int sirina) {
        kol.setColumnName(naziv);
        kol.setHeaderColumnName(zaglavlje);
        kol.setPreferredWidth(sirina);
        if (kol instanceof DecimalColumn) {
            ((DecimalColumn) kol).setGrouping(true);
        }
        gridOd.getColumnContainer().add(kol);
    }

    /**
     * A selected index of -1 means no choice. The grid reloads only when both a subject and a date
     * are chosen. If only the subject is set, an error dialog appears and the grid keeps its
     * current rows.
     */
    private void prikaziActionPerformed(ActionEvent evt) {
        if (subjekti.getSelectedIndex() != -1 && datumObracuna.getSelectedIndex() != -1) {
            gridOd.clearData();
            gridOd.reloadData();
        } else {
            OptionPane.showMessageDialog(this,
                    "Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }
    }
}
