/*
 * Lists documents in a grid, with reload, export, navigation, copy and create buttons under a
 * title label. The caller supplies a Class and a FormController, a function name, a tovarni list
 * id, a date range and a title; these are stored in fields and returned by getters. The
 * constructor hands this panel to TovarniListPrikazGridController, which serves as both controller
 * and data locator of the grid. The copy button runs kopirajRacun only after a Yes confirmation,
 * while the create button calls kreirajNizDokumenataZaTovarniList directly. Column order matters
 * because the controller reads some columns by index.
 */
package org.alrorex.api.prikaz;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Pregled dokumenata za tovarni list: cekirani dokumenti ulaze u tovarni list (kreiranje), a
 * izabrani se moze kopirati u pozivaoca.
 */
public class TovarniListPrikazPanel extends JPanel {

    TovarniListPrikazGridController gridController = null;
    /**
     * controllerKlasa and controllerPoziv are only stored and returned here; this panel never
     * calls them itself.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    String funkcijaCopy;
    /**
     * The id and both dates are likewise only stored and returned through getters.
     */
    int tovarniListDokId;
    Date prviDatum;
    Date drugiDatum;
    String naslov;
    private GridControl grid = new GridControl();
    private ReloadButton reloadButton1 = new ReloadButton();
    private ExportButton exportButton1 = new ExportButton();
    private NavigatorBar navigatorBar1 = new NavigatorBar();
    private CopyButton copyButton1 = new CopyButton();
    private JButton kreiraj = new JButton("Kreiraj tovarni list");
    private LabelControl labelNaslov = new LabelControl();

    public TovarniListPrikazPanel(Class controllerKlasa, FormController controllerPoziv, String funkcijaCopy, int tovarniListDokId, Date prviDatum, Date drugiDatum, String naslov) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.funkcijaCopy = funkcijaCopy;
        this.tovarniListDokId = tovarniListDokId;
        this.prviDatum = prviDatum;
        this.drugiDatum = drugiDatum;
        this.naslov = naslov;
        // initComponents runs first, so the buttons and columns are in place when the controller
        // is attached; the title text is set last, from naslov.
        initComponents();
        gridController = new TovarniListPrikazGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        labelNaslov.setText(naslov);
    }

    public GridControl getGrid() {
        return grid;
    }

    public int getTovarniListDokId() {
        return tovarniListDokId;
    }

    public Date getPrviDatum() {
        return prviDatum;
    }

    public Date getDrugiDatum() {
        return drugiDatum;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public String getFunkcijaCopy() {
        return funkcijaCopy;
    }

    private void initComponents() {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        jPanel1.add(copyButton1);
        jPanel1.add(kreiraj);
        copyButton1.setToolTipText("Kopiraj izabrani dokument");
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // A null parent means the dialog has no owner window; any answer other than Yes,
                // including closing the dialog, skips the copy.
                if (JOptionPane.showConfirmDialog(null, "Kopirate dokument ?", "Kopiranje", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    gridController.kopirajRacun();
                }
            }
        });
        kreiraj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Creation runs without a confirmation step, unlike copying.
                gridController.kreirajNizDokumenataZaTovarniList();
            }
        });
        // Binding these buttons to the grid makes reload, export and navigation act on this grid.
        grid.setReloadButton(reloadButton1);
        grid.setExportButton(exportButton1);
        grid.setNavBar(navigatorBar1);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.tovarnilist.TovarniListPrikazGridVO");

        // Redosled kolona je bitan: kontroler cita kolone 0 (dokumentaId), 3 (sifraPartnera) i 8 (tovarniList).
        dodajCeo("dokumentaId", "Id", 50, true);
        dodajTekst("brojDokumenta", "Broj", 80);
        DateColumn datum = new DateColumn();
        datum.setColumnName("datumDokumenta");
        datum.setHeaderColumnName("Datum");
        datum.setPreferredWidth(80);
        grid.getColumnContainer().add(datum);
        dodajTekst("sifraPartnera", "Šifra", 70);
        dodajTekst("nazivPartnera", "Partner", 180);
        dodajTekst("nazivObjektaPartnera", "Objekat partnera", 150);
        dodajTekst("pravacOtpreme", "Pravac otpreme", 120);
        DecimalColumn iznos = new DecimalColumn();
        iznos.setColumnName("iznosTovarnogLista");
        iznos.setHeaderColumnName("Iznos");
        iznos.setDecimals(2);
        iznos.setGrouping(true);
        iznos.setPreferredWidth(90);
        grid.getColumnContainer().add(iznos);
        CheckBoxColumn tovarniList = new CheckBoxColumn();
        tovarniList.setColumnName("tovarniList");
        tovarniList.setHeaderColumnName("TL");
        // Lets the TL check box be toggled while the grid is in read-only mode, so documents can
        // be marked without switching to edit mode.
        tovarniList.setEnableInReadOnlyMode(true);
        tovarniList.setPreferredWidth(40);
        grid.getColumnContainer().add(tovarniList);
        // The last two integer columns, at indexes 9 and 10, are hidden but still carry
        // tovarniListDokId and vrstadokumentaId in every row.
        dodajCeo("tovarniListDokId", "IdTL", 50, false);
        dodajCeo("vrstadokumentaId", "Vrsta", 50, false);

        setLayout(new BorderLayout());
        JPanel gore = new JPanel(new BorderLayout());
        // Places the title label above the button row, and both above the grid.
        gore.add(labelNaslov, BorderLayout.NORTH);
        gore.add(jPanel1, BorderLayout.SOUTH);
        add(gore, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
    }

    /**
     * Text columns are made filterable and sortable; the columns added through dodajCeo and the
     * date, decimal and check box columns do not set these flags.
     */
    private void dodajTekst(String atribut, String naziv, int sirina) {
        TextColumn c = new TextColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setColumnFilterable(true);
        c.setColumnSortable(true);
        c.setPreferredWidth(sirina);
        grid.getColumnContainer().add(c);
    }

    /**
     * vidljiva only decides whether the column is shown; a hidden column still holds its value in
     * each row's VO.
     */
    private void dodajCeo(String atribut, String naziv, int sirina, boolean vidljiva) {
        IntegerColumn c = new IntegerColumn();
        c.setColumnName(atribut);
        c.setHeaderColumnName(naziv);
        c.setPreferredWidth(sirina);
        c.setColumnVisible(vidljiva);
        grid.getColumnContainer().add(c);
    }
}
