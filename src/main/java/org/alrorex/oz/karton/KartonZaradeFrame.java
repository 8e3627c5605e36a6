/*
 * Shows earnings data for the entry chosen in the subjekti combo over a date range, prints Jasper
 * reports from it, stores per-employee averages in the database and writes an XML export. The
 * odluka form's SubjektiKartonComboVO holds subjektiId, the dates and the combo's linked columns,
 * and every report and query reads them from there. Seven OpenSwing grids load rows through
 * controllers built with this panel; three of them also get a locked bottom row of totals summed
 * here. Buttons check the selection on the event thread, then run slow work on a new thread while
 * a Swing timer shows elapsed time in vreme.
 */
package org.alrorex.oz.karton;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.oz.izvestaji.KartonMeseciVO;
import org.alrorex.VOObjekti.oz.izvestaji.OzProsekZaposleniGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.SubjektiKartonComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SnimiFajlXML;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.sifarnici.zaposleni.OzZaposleniFrame;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.util.java.Consts;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The panel owns every widget, the controllers that feed them and the one database connection. The
 * public stampa, upis and snimi methods are started from button handlers on background threads,
 * but they can also be called directly, and they read the form and grids at the moment they run.
 */
public class KartonZaradeFrame extends javax.swing.JPanel {

    /**
     * Each grid and the form get their own controller, built in jBint with a reference to this
     * panel. Every grid controller is installed as both the grid's controller and its data
     * locator, so the grid asks that same object for rows whenever it reloads.
     */
    KartonZaposleniGridController controller = null;
    KartonMeseciGridController mesecicontroller = null;
    /**
     * Supplies the rows of the subjekti combo; jBint sets the current user from Konekcija on it
     * before handing it to the combo.
     */
    SubjektReferentComboDataLocator comboLocatorSubj = null;
    KartonZaglavljeDetaljController zaglavljeController = null;
    KartonRadoviGridController radoviGridController = null;
    KartonObustaveGridController obustaveGridController = null;
    KartonDoprinosiGridController doprinosiGridController = null;
    ProsekZaposleniGridController prosekcontroller = null;
    ProsekZaposleniSatGridController prosekSatcontroller = null;
    /**
     * Taken while instance fields are initialised, which is before the constructor body runs
     * jBint. Every report fill, both average updates, vratiVrstuZarade and the XML query use this
     * one connection, and no shown code replaces it.
     */
    Connection conn = Konekcija.uzmiKonekciju();
     /**
      * Once-per-focus flags for the three date fields: 0 means the next key press moves the caret
      * to position 0 first, 1 means that has already happened. Each field's focus handler puts its
      * flag back to 0.
      */
     private int prviDatumPoj = 0;
    private int drugiDatumPoj = 0;
    private int stampaDatumPoj = 0;

    /** Creates new form KartonZaradeFrame */
    public KartonZaradeFrame() {
    // All setup is delegated to jBint, so constructing the panel also creates every widget and
    // wires every grid.
    jBint();
  }
  
    /**
     * Builds the controllers first, then the widgets, then wires them together. The order matters:
     * the grid, combo and form fields stay null until initComponents assigns them, so every set
     * call on them must come after it, while the controllers only need the panel reference and can
     * be made before.
     */
    private void jBint() {

    controller = new KartonZaposleniGridController(this);
    mesecicontroller = new KartonMeseciGridController(this);
    zaglavljeController = new KartonZaglavljeDetaljController(this);
    radoviGridController = new KartonRadoviGridController(this);
    obustaveGridController = new KartonObustaveGridController(this);
    doprinosiGridController = new KartonDoprinosiGridController(this);
    prosekcontroller = new ProsekZaposleniGridController(this);
    prosekSatcontroller = new ProsekZaposleniSatGridController(this);
    initComponents();

     // The locator is created once per panel and given the logged-in user before it is attached to
     // the combo below.
     comboLocatorSubj = new SubjektReferentComboDataLocator();
     comboLocatorSubj.setKorisnik(Konekcija.uzmiKorisnika());
    subjekti.setComboDataLocator(comboLocatorSubj);
    // Combo rows are SubjektiLookupVO objects. Every column starts hidden, and only subjektiSifra,
    // kratakNaziv, mesto and pib are then made visible, with the preferred widths given next to
    // each.
    subjekti.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
    subjekti.setAllColumnVisible(false);
    // Each link copies a column of the chosen combo row into the same-named attribute of the
    // form's SubjektiKartonComboVO. stampaZbirnoSvi reads kratakNaziv, mesto and pib from that VO
    // and snimiXmlFile reads subjektiSifra, so a dropped link means that value is never copied
    // into the form.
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

    // Employee grid: rows come only from controller, and because auto-load is switched off in
    // initComponents they appear only after reloadData, as called by prikazi, reloadButton1 and
    // the public reloadData method.
    gridZaposleni.setController(controller);
    gridZaposleni.setGridDataLocator(controller);
    gridZaposleni.setOrderWithLoadData(false);

    gridMeseci.setController(mesecicontroller);
    gridMeseci.setGridDataLocator(mesecicontroller);
    gridMeseci.setOrderWithLoadData(false);
    // One row is pinned to the bottom of the month grid; its contents come from the bottom locator
    // set next, not from mesecicontroller.
    gridMeseci.setLockedRowsOnBottom(1);
    gridMeseci.setBottomGridDataLocator(new org.openswing.swing.table.java.GridDataLocator() {

      // Ignores paging, filter and sort arguments and answers with the single totals row that
      // getTotalsVrednostMeseci builds from whatever month rows the grid holds when it is asked,
      // so the total follows the currently loaded data.
      public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        ArrayList rows = getTotalsVrednostMeseci();
        return new VOListResponse(rows, true, rows.size());
      }

    });

    // Styles only the pinned totals row: every cell gets the same fixed light grey background.
    gridMeseci.setBottomGridController(new GridController() {

      public java.awt.Color getBackgroundColor(int row, String attributedName, Object value) {
        return new java.awt.Color(220, 220, 220);
      }

      // The four summed money columns are drawn bold in the grid's own font face and size; every
      // other attribute, such as datum, gets null.
      public java.awt.Font getFont(int row, String attributeName, Object value, java.awt.Font defaultFont) {
        if(attributeName.equals("zarada") ||
          attributeName.equals("doprinosi") ||
          attributeName.equals("obustave") ||
          attributeName.equals("isplata")) {
          return new java.awt.Font(defaultFont.getFontName(), java.awt.Font.BOLD, defaultFont.getSize());
        }
        else
          return null;
      }
    });

    // Average grid, wired like the month grid: rows from prosekcontroller plus one pinned bottom
    // row whose values getTotalsProsekVrednost derives from the loaded rows.
    gridProsek.setController(prosekcontroller);
    gridProsek.setGridDataLocator(prosekcontroller);
    gridProsek.setOrderWithLoadData(false);
    gridProsek.setLockedRowsOnBottom(1);
    gridProsek.setBottomGridDataLocator(new org.openswing.swing.table.java.GridDataLocator() {

      // Same contract as the month totals locator: paging and filter arguments are ignored and one
      // freshly computed row is returned each time.
      public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        ArrayList rows = getTotalsProsekVrednost();
        return new VOListResponse(rows, true, rows.size());
      }

    });

    gridProsek.setBottomGridController(new GridController() {

      public java.awt.Color getBackgroundColor(int row, String attributedName, Object value) {
        return new java.awt.Color(220, 220, 220);
      }

      // Bold for the summed and averaged attributes of the totals row; Id, prezime and ime get
      // null, and getTotalsProsekVrednost never sets those on the totals VO anyway.
      public java.awt.Font getFont(int row, String attributeName, Object value, java.awt.Font defaultFont) {
        if(attributeName.equals("zarada") ||
          attributeName.equals("neto") ||
          attributeName.equals("sati") ||
          attributeName.equals("prosekBruto") ||
          attributeName.equals("prosekNeto") ||
          attributeName.equals("prosekBrutoSati") ||
          attributeName.equals("prosekNetoSati") ||
          attributeName.equals("meseci")) {
          return new java.awt.Font(defaultFont.getFontName(), java.awt.Font.BOLD, defaultFont.getSize());
        }
        else
          return null;
      }
    });

    // Hourly average grid, same pattern again: rows from prosekSatcontroller and a pinned bottom
    // row from getTotalsProsekVrednostSat.
    gridProsekSat.setController(prosekSatcontroller);
    gridProsekSat.setGridDataLocator(prosekSatcontroller);
    gridProsekSat.setOrderWithLoadData(false);
    gridProsekSat.setLockedRowsOnBottom(1);
    gridProsekSat.setBottomGridDataLocator(new org.openswing.swing.table.java.GridDataLocator() {

      public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        ArrayList rows = getTotalsProsekVrednostSat();
        return new VOListResponse(rows, true, rows.size());
      }

    });

    gridProsekSat.setBottomGridController(new GridController() {

      public java.awt.Color getBackgroundColor(int row, String attributedName, Object value) {
        return new java.awt.Color(220, 220, 220);
      }

      // Bold for the totals row's amount, hour, month and average attributes; any attribute not in
      // this list gets null.
      public java.awt.Font getFont(int row, String attributeName, Object value, java.awt.Font defaultFont) {
        if(attributeName.equals("zarada") ||
          attributeName.equals("sati") ||
          attributeName.equals("prosek") ||
          attributeName.equals("prosekSati") ||
          attributeName.equals("meseci")) {
          return new java.awt.Font(defaultFont.getFontName(), java.awt.Font.BOLD, defaultFont.getSize());
        }
        else
          return null;
      }
    });

    // The three detail grids (radovi, obustave, doprinosi) have no totals row; each is wired only
    // to its own controller, which serves as both controller and data locator.
    gridRadovi.setController(radoviGridController);
    gridRadovi.setGridDataLocator(radoviGridController);
    gridRadovi.setOrderWithLoadData(false);

    gridObustave.setController(obustaveGridController);
    gridObustave.setGridDataLocator(obustaveGridController);
    gridObustave.setOrderWithLoadData(false);

    gridDoprinosi.setController(doprinosiGridController);
    gridDoprinosi.setGridDataLocator(doprinosiGridController);
    gridDoprinosi.setOrderWithLoadData(false);


    // The form takes its data handling from zaglavljeController and starts READONLY; it becomes
    // editable only in the deferred task below.
    odluka.setFormController(zaglavljeController);
    odluka.setMode(Consts.READONLY);

    // Queued to run after the events already waiting on the event thread. It switches the form to
    // INSERT so the dates can be typed, then selects the first subjekt if the combo has any rows.
    SwingUtilities.invokeLater(new Runnable() {

      public void run() {
        odluka.setMode(Consts.INSERT);
        // With an empty combo nothing is selected, so every button that tests getSelectedIndex()
        // shows its error dialog instead of working.
        if (subjekti.getRowCount() > 0) {
          subjekti.setSelectedIndex(0);
        }
      }
    });
  }

    /**
     * Empties the employee grid and asks its controller for fresh rows; prikazi and reloadButton1
     * use the same clear-then-reload pair.
     */
    public final void reloadData() {
  this.gridZaposleni.clearData();
  this.gridZaposleni.reloadData();
}



    /**
     * The getters hand out the panel's live controller and widgets, not snapshots, so a caller
     * sees the current selection, form values and loaded rows at the time of the call.
     */
    public KartonZaposleniGridController getGridController() {
       return this.controller;
    }

    public Form getFormPanel() {
        return odluka;
    }

    public GridControl getGridZaposleni() {
        return this.gridZaposleni;
    }

    public GridControl getGridMeseci() {
        return this.gridMeseci;
    }

    public GridControl getGridRadovi() {
        return this.gridRadovi;
    }

    public GridControl getGridObustave() {
        return this.gridObustave;
    }

    public GridControl getGridDoprinosi() {
        return this.gridDoprinosi;
    }

    public ComboBoxVOControl getSubjekt() {
        return this.subjekti;
    }

    /**
     * Only the first period date has a getter; the second date and the print date are reached
     * through the form's value object.
     */
    public org.openswing.swing.client.DateControl getPrviDatum() {
        return this.prviDatum;
    }


    /**
     * Creates every widget, sets its attributes, listeners and columns, and lays everything out;
     * it must run before any code touches a widget field. Form controls are bound by attribute
     * name (subjektiId, prviDatum, drugiDatum, datumStampe) to properties of
     * SubjektiKartonComboVO, which is where the report methods later read them back.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        odluka = new org.openswing.swing.form.client.Form();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        subjekti = new org.openswing.swing.client.ComboBoxVOControl();
        prikazi = new javax.swing.JButton();
        stampaj = new javax.swing.JButton();
        prviDatum = new org.openswing.swing.client.DateControl();
        drugiDatum = new org.openswing.swing.client.DateControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        vreme = new org.openswing.swing.client.LabelControl();
        stampaj1 = new javax.swing.JButton();
        stampaj2 = new javax.swing.JButton();
        datumStampe = new org.openswing.swing.client.DateControl();
        prikazi1 = new javax.swing.JButton();
        prikazi2 = new javax.swing.JButton();
        stampaj3 = new javax.swing.JButton();
        jTabbedPane2 = new javax.swing.JTabbedPane();
        jPanel10 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        xmlFajl = new javax.swing.JButton();
        gridZaposleni = new org.openswing.swing.client.GridControl();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn6 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        exportButton2 = new org.openswing.swing.client.ExportButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        jButton10 = new javax.swing.JButton();
        gridMeseci = new org.openswing.swing.client.GridControl();
        dateColumn1 = new org.openswing.swing.table.columns.client.DateColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn3 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn4 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn5 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();
        reloadButton3 = new org.openswing.swing.client.ReloadButton();
        exportButton3 = new org.openswing.swing.client.ExportButton();
        navigatorBar3 = new org.openswing.swing.client.NavigatorBar();
        gridRadovi = new org.openswing.swing.client.GridControl();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn4 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn7 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn8 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn9 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel6 = new javax.swing.JPanel();
        jPanel8 = new javax.swing.JPanel();
        reloadButton5 = new org.openswing.swing.client.ReloadButton();
        exportButton4 = new org.openswing.swing.client.ExportButton();
        navigatorBar5 = new org.openswing.swing.client.NavigatorBar();
        gridObustave = new org.openswing.swing.client.GridControl();
        integerColumn6 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn13 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn14 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn15 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn16 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel7 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        reloadButton4 = new org.openswing.swing.client.ReloadButton();
        exportButton5 = new org.openswing.swing.client.ExportButton();
        navigatorBar4 = new org.openswing.swing.client.NavigatorBar();
        gridDoprinosi = new org.openswing.swing.client.GridControl();
        integerColumn5 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn10 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn11 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn12 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel11 = new javax.swing.JPanel();
        jPanel12 = new javax.swing.JPanel();
        exportButton6 = new org.openswing.swing.client.ExportButton();
        reloadButton6 = new org.openswing.swing.client.ReloadButton();
        filterButton2 = new org.openswing.swing.client.FilterButton();
        navigatorBar6 = new org.openswing.swing.client.NavigatorBar();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        gridProsek = new org.openswing.swing.client.GridControl();
        integerColumn7 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn6 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn7 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn17 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn18 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn19 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn20 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn21 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn22 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn23 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn24 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel13 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        exportButton7 = new org.openswing.swing.client.ExportButton();
        reloadButton7 = new org.openswing.swing.client.ReloadButton();
        filterButton3 = new org.openswing.swing.client.FilterButton();
        navigatorBar7 = new org.openswing.swing.client.NavigatorBar();
        jButton8 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        gridProsekSat = new org.openswing.swing.client.GridControl();
        integerColumn8 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn8 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn9 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn25 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn26 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn27 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn30 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn31 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn32 = new org.openswing.swing.table.columns.client.DecimalColumn();

        // The form's value object class; its property names must match the attribute names given
        // to the controls below and the combo links made in jBint.
        odluka.setVOClassName("org.alrorex.VOObjekti.oz.izvestaji.SubjektiKartonComboVO");
        odluka.setLayout(new java.awt.GridBagLayout());

        labelControl1.setLabel("Subjekti");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl1, gridBagConstraints1);

        // The combo's selected id is bound to subjektiId of the form VO, and labelControl1 is
        // linked to it as its caption.
        subjekti.setAttributeName("subjektiId");
        subjekti.setLinkLabel(labelControl1);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(subjekti, gridBagConstraints1);

        prikazi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
        // The three show buttons are told apart by the digits 1, 2 and 3 beside the same icon;
        // this one runs prikaziActionPerformed and shows the Karton tab.
        prikazi.setText("1");
        prikazi.setToolTipText("<html>Prikaži karton<br>\nzarade za zadati<br>\nperiod</html>");
        prikazi.setAlignmentY(0.0F);
        prikazi.setMargin(new java.awt.Insets(0, 0, 0, 0));
        prikazi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prikaziActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(prikazi, gridBagConstraints1);

        stampaj.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
        stampaj.setText("1");
        stampaj.setToolTipText("<html>Štampa svih<br>\nkartona za odabrani subjekt</html>");
        stampaj.setAlignmentY(0.0F);
        stampaj.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampaj.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampajActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(stampaj, gridBagConstraints1);

        // prviDatum is bound to the form VO's prviDatum; its focus and key handlers move the caret
        // on the first key press and move focus on Enter.
        prviDatum.setAttributeName("prviDatum");
        prviDatum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                prviDatumFocusGained(evt);
            }
        });
        prviDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                prviDatumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                prviDatumKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(prviDatum, gridBagConstraints1);

        // Second period date with the same handlers; Enter here moves on to datumStampe.
        drugiDatum.setAttributeName("drugiDatum");
        drugiDatum.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                drugiDatumFocusGained(evt);
            }
        });
        drugiDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                drugiDatumKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                drugiDatumKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(drugiDatum, gridBagConstraints1);

        labelControl2.setLabel("Period");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_END;
        odluka.add(labelControl2, gridBagConstraints1);

        // vreme is used two ways: the show buttons write a mode word into it, and each background
        // job overwrites it every second with elapsed mm:ss while the job runs.
        vreme.setLabel("Vreme");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.LINE_START;
        odluka.add(vreme, gridBagConstraints1);

        stampaj1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
        // The text of stampaj1, stampaj2 and stampaj3 comes from the resource bundle of
        // KartonZaradeFrame, unlike the literal digits on the show buttons, so it is changed in
        // that bundle.
        stampaj1.setText(NbBundle.getMessage(KartonZaradeFrame.class, "KartonZaradeFrame.stampaj1.text"));
        stampaj1.setToolTipText("<html>Štampa svih<br>\nkartona za odabrani subjekt<br>\nzbirno za unešeni period</html>");
        stampaj1.setAlignmentY(0.0F);
        stampaj1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampaj1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaj1ActionPerformed(evt);
            }
        });

        odluka.add(stampaj1, new java.awt.GridBagConstraints());

        stampaj2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
        stampaj2.setText(NbBundle.getMessage(KartonZaradeFrame.class, "KartonZaradeFrame.stampaj2.text"));
        stampaj2.setToolTipText("<html>Štampa obrasca<br>\nPPP-PO za odabrani subjekt<br>\nzbirno za unešeni period</html>");
        stampaj2.setAlignmentY(0.0F);
        stampaj2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampaj2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaj2ActionPerformed(evt);
            }
        });

        odluka.add(stampaj2, new java.awt.GridBagConstraints());

        // Print date bound to datumStampe; stampaPPPPO is the only method that passes it to a
        // report.
        datumStampe.setAttributeName("datumStampe");
        datumStampe.setToolTipText("<html>Datum stampe PPP-PO</html>");
        datumStampe.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datumStampeFocusGained(evt);
            }
        });
        datumStampe.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumStampeKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumStampeKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(datumStampe, gridBagConstraints1);

        prikazi1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
        // Button 2 shows the average tab; button 3, next, shows the hourly average tab and reloads
        // its grid.
        prikazi1.setText("2");
        prikazi1.setToolTipText("<html>Prikaži prosek<br>\nzarade za zadati<br>\nperiod</html>");
        prikazi1.setAlignmentY(0.0F);
        prikazi1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        prikazi1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prikazi1ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(prikazi1, gridBagConstraints1);

        prikazi2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif")));
        prikazi2.setText("3");
        prikazi2.setToolTipText("<html>Prikaži prosek<br>\nzarade za zadati<br>\nperiod po satu za upis u<br>\nprosek zaposlenih</html>");
        prikazi2.setAlignmentY(0.0F);
        prikazi2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        prikazi2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                prikazi2ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        odluka.add(prikazi2, gridBagConstraints1);

        stampaj3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif")));
        stampaj3.setText(NbBundle.getMessage(KartonZaradeFrame.class, "KartonZaradeFrame.stampaj3.text"));
        stampaj3.setToolTipText("<html>Štampa zbirnog kartona<br>\nza odabrani subjekt<br>\nzbirno za unešeni period</html>");
        stampaj3.setAlignmentY(0.0F);
        stampaj3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        stampaj3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaj3ActionPerformed(evt);
            }
        });

        odluka.add(stampaj3, new java.awt.GridBagConstraints());

        // Tool strip above the employee grid: OpenSwing export, reload, filter and navigation
        // controls, followed by four buttons that each act on the selected employee row.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel1.add(exportButton1);

        // Clicking also runs reloadButton1ActionPerformed, which clears the grid before reloading
        // it.
        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(navigatorBar1);

        // jButton3, jButton4 and jButton5 share one icon and differ only by tooltip and handler,
        // so their position in the strip is the only visual cue between them.
        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif")));
        jButton3.setToolTipText("<html>Štampa kartona zarade<br>\nza odabranog zaposlenog</html>");
        jButton3.setAlignmentY(0.0F);
        jButton3.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton3);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif")));
        jButton4.setToolTipText("<html>Štampa kartona zarade<br>\nza odabranog zaposlenog<br>\nzbirno za unešeni period</html>");
        jButton4.setAlignmentY(0.0F);
        jButton4.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton4);

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif")));
        jButton5.setToolTipText("<html>Štampa obrasca OZ-7<br>\nza odabranog zaposlenog<br>\nza unešeni period</html>");
        jButton5.setAlignmentY(0.0F);
        jButton5.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jPanel1.add(jButton5);

        // Minimum, preferred and maximum sizes are all 32x32, so the XML button keeps that size in
        // the flow layout.
        xmlFajl.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/xml.png")));
        xmlFajl.setToolTipText("<html>Priprema XML fajla<br>\nza obrazac  OZ-7<br>\nza odabranog zaposlenog<br>\nza unešeni period</html>");
        xmlFajl.setMargin(new java.awt.Insets(0, 0, 0, 0));
        xmlFajl.setMaximumSize(new java.awt.Dimension(32, 32));
        xmlFajl.setMinimumSize(new java.awt.Dimension(32, 32));
        xmlFajl.setPreferredSize(new java.awt.Dimension(32, 32));
        xmlFajl.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                xmlFajlActionPerformed(evt);
            }
        });

        jPanel1.add(xmlFajl);

        // Auto-load is off, so this grid stays empty until reloadData is called; every grid in
        // this panel is set up the same way.
        gridZaposleni.setAutoLoadData(false);
        gridZaposleni.setExportButton(exportButton1);
        gridZaposleni.setFilterButton(filterButton1);
        gridZaposleni.setNavBar(navigatorBar1);
        gridZaposleni.setReloadButton(reloadButton1);
        // Rows are OzZaposleniGridVO objects; each column name must be a property of that class,
        // and the report methods cast rows back to it by index.
        gridZaposleni.setValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO");
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("ozZaposleniId");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setHeaderColumnName("Id");
        integerColumn2.setPreferredWidth(60);
        gridZaposleni.getColumnContainer().add(integerColumn2);

        textColumn1.setColumnName("prezime");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Prezime");
        textColumn1.setPreferredWidth(200);
        gridZaposleni.getColumnContainer().add(textColumn1);

        textColumn2.setColumnName("ime");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Ime");
        textColumn2.setPreferredWidth(150);
        gridZaposleni.getColumnContainer().add(textColumn2);

        // The coefficient is shown with four decimals, the monthly amount with two.
        decimalColumn1.setColumnName("koeficijent");
        decimalColumn1.setDecimals(4);
        decimalColumn1.setHeaderColumnName("Koeficijent");
        decimalColumn1.setPreferredWidth(80);
        gridZaposleni.getColumnContainer().add(decimalColumn1);

        decimalColumn6.setColumnName("mesecno");
        decimalColumn6.setDecimals(2);
        decimalColumn6.setHeaderColumnName("Mesečno");
        decimalColumn6.setPreferredWidth(80);
        gridZaposleni.getColumnContainer().add(decimalColumn6);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel2.add(exportButton2);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif")));
        jButton10.setToolTipText("<html>Štampa obračunskog lističa za<br>\nodabranog zaposlenog<br>\ni odabran mesec</html>");
        jButton10.setAlignmentY(0.0F);
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        jPanel2.add(jButton10);

        // Month grid rows are KartonMeseciVO; stampaPojKarton reads the selected row's datum, and
        // getTotalsVrednostMeseci sums its four money columns.
        gridMeseci.setAutoLoadData(false);
        gridMeseci.setExportButton(exportButton2);
        gridMeseci.setNavBar(navigatorBar2);
        gridMeseci.setReloadButton(reloadButton2);
        gridMeseci.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.KartonMeseciVO");
        dateColumn1.setColumnName("datum");
        dateColumn1.setColumnSortable(true);
        dateColumn1.setHeaderColumnName("Datum");
        dateColumn1.setPreferredWidth(80);
        gridMeseci.getColumnContainer().add(dateColumn1);

        // Money columns show two decimals with digit grouping and are sortable; their attribute
        // names are the same ones the bottom controller bolds and the totals method fills.
        decimalColumn2.setColumnName("zarada");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Zarada");
        decimalColumn2.setPreferredWidth(120);
        gridMeseci.getColumnContainer().add(decimalColumn2);

        decimalColumn3.setColumnName("doprinosi");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(2);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Doprinosi");
        decimalColumn3.setPreferredWidth(120);
        gridMeseci.getColumnContainer().add(decimalColumn3);

        decimalColumn4.setColumnName("obustave");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Obustave");
        decimalColumn4.setPreferredWidth(120);
        gridMeseci.getColumnContainer().add(decimalColumn4);

        decimalColumn5.setColumnName("isplata");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Isplata");
        decimalColumn5.setPreferredWidth(120);
        gridMeseci.getColumnContainer().add(decimalColumn5);

        // Meseci tab layout: the tool strip on top at its preferred height, the grid below with a
        // preferred height of 129 and free to grow, no gaps between them.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 302, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridMeseci, GroupLayout.PREFERRED_SIZE, 604, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridMeseci, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        // Inner tabs are Meseci, Zarada, Obustave and Doprinosi in that order; no code in this
        // panel selects them by index.
        jTabbedPane1.addTab("Meseci", jPanel3);

        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });

        jPanel5.add(reloadButton3);

        jPanel5.add(exportButton3);

        jPanel5.add(navigatorBar3);

        // gridRadovi rows are ObracunZaradaGridVO; the id column is added but hidden, so the value
        // stays in the row without being shown.
        gridRadovi.setAutoLoadData(false);
        gridRadovi.setExportButton(exportButton3);
        gridRadovi.setNavBar(navigatorBar3);
        gridRadovi.setReloadButton(reloadButton3);
        gridRadovi.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.ObracunZaradaGridVO");
        integerColumn3.setColumnName("ozObracunZaradaId");
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("IdRl");
        integerColumn3.setPreferredWidth(40);
        gridRadovi.getColumnContainer().add(integerColumn3);

        integerColumn4.setColumnName("ozRadoviId");
        integerColumn4.setColumnSortable(true);
        integerColumn4.setHeaderColumnName("Rad");
        integerColumn4.setPreferredWidth(50);
        gridRadovi.getColumnContainer().add(integerColumn4);

        textColumn3.setColumnName("nazivRada");
        textColumn3.setHeaderColumnName("Naziv rada");
        textColumn3.setPreferredWidth(200);
        gridRadovi.getColumnContainer().add(textColumn3);

        decimalColumn7.setColumnName("casovi");
        decimalColumn7.setDecimals(2);
        decimalColumn7.setGrouping(true);
        decimalColumn7.setHeaderColumnName("Časovi");
        decimalColumn7.setPreferredWidth(80);
        gridRadovi.getColumnContainer().add(decimalColumn7);

        decimalColumn8.setColumnName("vrednost");
        decimalColumn8.setDecimals(2);
        decimalColumn8.setGrouping(true);
        decimalColumn8.setHeaderColumnName("Vrednost");
        gridRadovi.getColumnContainer().add(decimalColumn8);

        decimalColumn9.setColumnName("izracunato");
        decimalColumn9.setDecimals(2);
        decimalColumn9.setGrouping(true);
        decimalColumn9.setHeaderColumnName("Izracunato");
        gridRadovi.getColumnContainer().add(decimalColumn9);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 372, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridRadovi, GroupLayout.PREFERRED_SIZE, 581, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridRadovi, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        jTabbedPane1.addTab("Zarada", jPanel4);

        jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });

        jPanel8.add(reloadButton5);

        jPanel8.add(exportButton4);

        jPanel8.add(navigatorBar5);

        gridObustave.setAutoLoadData(false);
        gridObustave.setExportButton(exportButton4);
        gridObustave.setNavBar(navigatorBar5);
        gridObustave.setReloadButton(reloadButton5);
        gridObustave.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.ObracunObustaveGridVO");
        integerColumn6.setColumnName("ozObracunObustaveId");
        integerColumn6.setColumnVisible(false);
        integerColumn6.setHeaderColumnName("Id");
        integerColumn6.setPreferredWidth(50);
        gridObustave.getColumnContainer().add(integerColumn6);

        textColumn4.setColumnName("nazivKreditora");
        textColumn4.setHeaderColumnName("Naziv obustave");
        textColumn4.setPreferredWidth(200);
        gridObustave.getColumnContainer().add(textColumn4);

        decimalColumn13.setColumnName("iznos");
        decimalColumn13.setDecimals(2);
        decimalColumn13.setGrouping(true);
        decimalColumn13.setHeaderColumnName("Iznos");
        decimalColumn13.setPreferredWidth(80);
        gridObustave.getColumnContainer().add(decimalColumn13);

        // The percentage column has no decimal count set here, unlike the money columns around it.
        decimalColumn14.setColumnName("procenat");
        decimalColumn14.setHeaderColumnName("%");
        decimalColumn14.setPreferredWidth(50);
        gridObustave.getColumnContainer().add(decimalColumn14);

        decimalColumn15.setColumnName("ukupno");
        decimalColumn15.setDecimals(2);
        decimalColumn15.setHeaderColumnName("Ukupno");
        gridObustave.getColumnContainer().add(decimalColumn15);

        decimalColumn16.setColumnName("ostalo");
        decimalColumn16.setDecimals(2);
        decimalColumn16.setHeaderColumnName("Ostalo");
        gridObustave.getColumnContainer().add(decimalColumn16);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridObustave, GroupLayout.PREFERRED_SIZE, 571, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridObustave, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        jTabbedPane1.addTab("Obustave", jPanel6);

        jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton4ActionPerformed(evt);
            }
        });

        jPanel9.add(reloadButton4);

        jPanel9.add(exportButton5);

        jPanel9.add(navigatorBar4);

        // Doprinosi grid; unlike radovi and obustave, its id column stays visible.
        gridDoprinosi.setAutoLoadData(false);
        gridDoprinosi.setExportButton(exportButton5);
        gridDoprinosi.setNavBar(navigatorBar4);
        gridDoprinosi.setReloadButton(reloadButton4);
        gridDoprinosi.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.ObracunDoprinosiGridVO");
        integerColumn5.setColumnName("ozObracunDoprinosiId");
        integerColumn5.setHeaderColumnName("Id");
        integerColumn5.setPreferredWidth(40);
        gridDoprinosi.getColumnContainer().add(integerColumn5);

        textColumn5.setColumnName("nazivDoprinosa");
        textColumn5.setHeaderColumnName("Naziv doprinosa");
        textColumn5.setPreferredWidth(200);
        gridDoprinosi.getColumnContainer().add(textColumn5);

        decimalColumn10.setColumnName("osnovica");
        decimalColumn10.setDecimals(2);
        decimalColumn10.setHeaderColumnName("Osnovica");
        gridDoprinosi.getColumnContainer().add(decimalColumn10);

        decimalColumn11.setColumnName("stopa");
        decimalColumn11.setDecimals(2);
        decimalColumn11.setHeaderColumnName("Stopa");
        decimalColumn11.setPreferredWidth(60);
        gridDoprinosi.getColumnContainer().add(decimalColumn11);

        decimalColumn12.setColumnName("iznos");
        decimalColumn12.setDecimals(2);
        decimalColumn12.setHeaderColumnName("Iznos");
        gridDoprinosi.getColumnContainer().add(decimalColumn12);

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, 343, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridDoprinosi, GroupLayout.PREFERRED_SIZE, 548, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridDoprinosi, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        jTabbedPane1.addTab("Doprinosi", jPanel7);

        // Karton tab layout: tool strip, employee grid and the inner tab pane stacked with no
        // gaps; the employee grid has a preferred height of 134 and can grow. The outer gaps of
        // 1043 by 358 set the tab's preferred size.
        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1043, Short.MAX_VALUE)
            .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel10Layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(gridZaposleni, GroupLayout.PREFERRED_SIZE, 615, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap()))
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 358, Short.MAX_VALUE)
            .addGroup(jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel10Layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(gridZaposleni, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                    .addGap(0, 0, 0)
                    .addComponent(jTabbedPane1)
                    .addGap(0, 0, 0)))
        );
        // Top-level tabs in index order: 0 Karton, 1 Prosek primanja, 2 Prosek primanja sati. The
        // show buttons select tabs by these indices, so reordering the addTab calls would send
        // them to the wrong tab.
        jTabbedPane2.addTab("Karton", jPanel10);

        jPanel12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel12.add(exportButton6);

        reloadButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(reloadButton6);

        jPanel12.add(filterButton2);

        jPanel12.add(navigatorBar6);

        // Prosek tab strip: jButton6 prints the average report, jButton7 writes averages to the
        // database after a confirmation.
        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif")));
        jButton6.setToolTipText("<html>Štampa proseka zarade<br>\nza odabran period</html>");
        jButton6.setAlignmentY(0.0F);
        jButton6.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton6);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/Save.gif")));
        jButton7.setToolTipText("<html>Upis proseka zarade<br>\nza odabran period</html>");
        jButton7.setAlignmentY(0.0F);
        jButton7.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        jPanel12.add(jButton7);

        // Rows are OzProsekZaposleniGridVO, the class the totals row is also built from, so the
        // column names must match the properties set in getTotalsProsekVrednost.
        gridProsek.setAutoLoadData(false);
        gridProsek.setExportButton(exportButton6);
        gridProsek.setFilterButton(filterButton2);
        gridProsek.setNavBar(navigatorBar6);
        gridProsek.setReloadButton(reloadButton6);
        gridProsek.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.OzProsekZaposleniGridVO");
        integerColumn7.setColumnFilterable(true);
        integerColumn7.setColumnName("ozZaposleniId");
        integerColumn7.setColumnSortable(true);
        integerColumn7.setHeaderColumnName("Id");
        integerColumn7.setPreferredWidth(40);
        gridProsek.getColumnContainer().add(integerColumn7);

        textColumn6.setColumnName("prezime");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Prezime");
        textColumn6.setPreferredWidth(150);
        gridProsek.getColumnContainer().add(textColumn6);

        textColumn7.setColumnName("ime");
        textColumn7.setColumnSortable(true);
        textColumn7.setHeaderColumnName("Ime");
        textColumn7.setPreferredWidth(110);
        gridProsek.getColumnContainer().add(textColumn7);

        // Month count without decimals; it is summed as an integer in the totals row.
        decimalColumn17.setColumnName("meseci");
        decimalColumn17.setGrouping(true);
        decimalColumn17.setHeaderColumnName("Mes");
        decimalColumn17.setPreferredWidth(50);
        gridProsek.getColumnContainer().add(decimalColumn17);

        decimalColumn18.setColumnName("sati");
        decimalColumn18.setDecimals(2);
        decimalColumn18.setGrouping(true);
        decimalColumn18.setHeaderColumnName("Sati");
        decimalColumn18.setPreferredWidth(80);
        gridProsek.getColumnContainer().add(decimalColumn18);

        decimalColumn19.setColumnName("zarada");
        decimalColumn19.setDecimals(2);
        decimalColumn19.setGrouping(true);
        decimalColumn19.setHeaderColumnName("Zarada");
        decimalColumn19.setPreferredWidth(110);
        gridProsek.getColumnContainer().add(decimalColumn19);

        decimalColumn20.setColumnName("neto");
        decimalColumn20.setDecimals(2);
        decimalColumn20.setGrouping(true);
        decimalColumn20.setHeaderColumnName("Neto");
        decimalColumn20.setPreferredWidth(110);
        gridProsek.getColumnContainer().add(decimalColumn20);

        decimalColumn21.setColumnName("prosekBruto");
        decimalColumn21.setDecimals(2);
        decimalColumn21.setGrouping(true);
        decimalColumn21.setHeaderColumnName("Prosek bruto");
        decimalColumn21.setPreferredWidth(90);
        gridProsek.getColumnContainer().add(decimalColumn21);

        decimalColumn22.setColumnName("prosekNeto");
        decimalColumn22.setDecimals(2);
        decimalColumn22.setGrouping(true);
        decimalColumn22.setHeaderColumnName("Prosek neto");
        decimalColumn22.setPreferredWidth(90);
        gridProsek.getColumnContainer().add(decimalColumn22);

        decimalColumn23.setColumnName("prosekBrutoSati");
        decimalColumn23.setDecimals(2);
        decimalColumn23.setGrouping(true);
        decimalColumn23.setHeaderColumnName("Bruto sati");
        decimalColumn23.setPreferredWidth(70);
        gridProsek.getColumnContainer().add(decimalColumn23);

        decimalColumn24.setColumnName("prosekNetoSati");
        decimalColumn24.setDecimals(2);
        decimalColumn24.setGrouping(true);
        decimalColumn24.setHeaderColumnName("Neto sati");
        decimalColumn24.setPreferredWidth(70);
        gridProsek.getColumnContainer().add(decimalColumn24);

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridProsek, GroupLayout.PREFERRED_SIZE, 1019, GroupLayout.PREFERRED_SIZE)))
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridProsek, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        jTabbedPane2.addTab("Prosek primanja", jPanel11);

        jPanel14.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel14.add(exportButton7);

        reloadButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton7ActionPerformed(evt);
            }
        });

        jPanel14.add(reloadButton7);

        jPanel14.add(filterButton3);

        jPanel14.add(navigatorBar7);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/132.gif")));
        jButton8.setToolTipText("<html>Štampa proseka zarade<br>\nza odabran period</html>");
        jButton8.setAlignmentY(0.0F);
        jButton8.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        jPanel14.add(jButton8);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/Save.gif")));
        jButton9.setToolTipText("<html>Upis proseka zarade<br>\nza odabran period</html>");
        jButton9.setAlignmentY(0.0F);
        jButton9.setMargin(new java.awt.Insets(2, 0, 2, 0));
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jPanel14.add(jButton9);

        gridProsekSat.setAutoLoadData(false);
        gridProsekSat.setExportButton(exportButton7);
        gridProsekSat.setFilterButton(filterButton3);
        gridProsekSat.setNavBar(navigatorBar7);
        gridProsekSat.setReloadButton(reloadButton7);
        // Same VO class as gridProsek, but this grid shows the hourly set of properties: meseci,
        // sati, zarada, prosek, prosekrSat and prosekSat.
        gridProsekSat.setValueObjectClassName("org.alrorex.VOObjekti.oz.izvestaji.OzProsekZaposleniGridVO");
        integerColumn8.setColumnFilterable(true);
        integerColumn8.setColumnName("ozZaposleniId");
        integerColumn8.setColumnSortable(true);
        integerColumn8.setHeaderColumnName("Id");
        integerColumn8.setPreferredWidth(40);
        gridProsekSat.getColumnContainer().add(integerColumn8);

        textColumn8.setColumnName("prezime");
        textColumn8.setColumnSortable(true);
        textColumn8.setHeaderColumnName("Prezime");
        textColumn8.setPreferredWidth(150);
        gridProsekSat.getColumnContainer().add(textColumn8);

        textColumn9.setColumnName("ime");
        textColumn9.setColumnSortable(true);
        textColumn9.setHeaderColumnName("Ime");
        textColumn9.setPreferredWidth(110);
        gridProsekSat.getColumnContainer().add(textColumn9);

        decimalColumn25.setColumnName("meseci");
        decimalColumn25.setGrouping(true);
        decimalColumn25.setHeaderColumnName("Mes");
        decimalColumn25.setPreferredWidth(80);
        gridProsekSat.getColumnContainer().add(decimalColumn25);

        decimalColumn26.setColumnName("sati");
        decimalColumn26.setDecimals(2);
        decimalColumn26.setGrouping(true);
        decimalColumn26.setHeaderColumnName("Sati");
        decimalColumn26.setPreferredWidth(80);
        gridProsekSat.getColumnContainer().add(decimalColumn26);

        decimalColumn27.setColumnName("zarada");
        decimalColumn27.setDecimals(2);
        decimalColumn27.setGrouping(true);
        decimalColumn27.setHeaderColumnName("Zarada");
        decimalColumn27.setPreferredWidth(140);
        gridProsekSat.getColumnContainer().add(decimalColumn27);

        decimalColumn30.setColumnName("prosek");
        decimalColumn30.setDecimals(2);
        decimalColumn30.setGrouping(true);
        decimalColumn30.setHeaderColumnName("Prosek");
        decimalColumn30.setPreferredWidth(120);
        gridProsekSat.getColumnContainer().add(decimalColumn30);

        // prosekrSat is the attribute the totals row fills with total zarada divided by total
        // sati; prosekSat, the next column, is not set on the totals row.
        decimalColumn31.setColumnName("prosekrSat");
        decimalColumn31.setDecimals(2);
        decimalColumn31.setGrouping(true);
        decimalColumn31.setHeaderColumnName("Prosek sat");
        gridProsekSat.getColumnContainer().add(decimalColumn31);

        decimalColumn32.setColumnName("prosekSat");
        decimalColumn32.setDecimals(2);
        decimalColumn32.setGrouping(true);
        decimalColumn32.setHeaderColumnName("Prosek sat - Min");
        decimalColumn32.setPreferredWidth(110);
        gridProsekSat.getColumnContainer().add(decimalColumn32);

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, 397, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridProsekSat, GroupLayout.PREFERRED_SIZE, 978, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridProsekSat, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        jTabbedPane2.addTab("Prosek primanja sati", jPanel13);

      // Panel layout: the odluka form at its preferred size, top left, and the top-level tab pane
      // filling the rest with a container gap on the right.
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
              .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addGap(0, 0, Short.MAX_VALUE))
            .addComponent(jTabbedPane2))
          .addContainerGap())
      );
      layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addGap(0, 0, 0)
          .addComponent(odluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGap(0, 0, 0)
          .addComponent(jTabbedPane2)
          .addGap(0, 0, 0))
      );
  }//GEN-END:initComponents

    /**
     * Shows the Karton tab and reloads employees; without a selected subjekt it shows an error
     * dialog and loads nothing. The month and detail grids are not reloaded here.
     */
    private void prikaziActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikaziActionPerformed
        if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "Ais (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
            // Index 0 is the Karton tab, added first in initComponents.
            jTabbedPane2.setSelectedIndex(0);
            vreme.setText("Karton");
            gridZaposleni.clearData();
            gridZaposleni.reloadData();
        }
    }//GEN-LAST:event_prikaziActionPerformed

    /**
     * Prints KartonZaradeJedan for the selected employee; with no row selected the click does
     * nothing and shows no message.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // The row index is read on the event thread and captured as final, so the background job
        // uses the index that was selected at the click.
        final int row=gridZaposleni.getSelectedRow();
        if(row != -1) {
            Runnable run = new Runnable() {

        public void run() {
           stampaPoj(row);

        }
    };
    // A new thread per click keeps the event thread free to repaint the vreme timer while the
    // report is compiled and filled.
    Thread t = new Thread(run);
    t.start();


        }
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Prints KartonZarade for the selected subjekt in the background; only the combo is checked
     * here, the dates are not.
     */
    private void stampajActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampajActionPerformed
        if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
            Runnable run = new Runnable() {

        public void run() {
            stampa();
        }
    };
    Thread t = new Thread(run);
    t.start();
        }
    }//GEN-LAST:event_stampajActionPerformed

    private void prviDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_prviDatumFocusGained
        // Resetting the flag lets the next key press in this field move the caret to the start
        // again.
        prviDatumPoj = 0;
    }//GEN-LAST:event_prviDatumFocusGained

    private void prviDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyPressed
        // On the first key press after the field gains focus, the caret goes to the start before
        // the key is handled, so typing starts at the beginning of the date mask. The flag is set
        // to 1 so this happens only once per focus.
        if(prviDatumPoj == 0) {
                ((JTextComponent) evt.getComponent()).setCaretPosition(0);
                prviDatumPoj = 1;
             }
    }//GEN-LAST:event_prviDatumKeyPressed

    /**
     * Enter moves focus forward in a chain: prviDatum to drugiDatum, drugiDatum to datumStampe,
     * and datumStampe to the first show button.
     */
    private void prviDatumKeyReleased(KeyEvent evt) {//GEN-FIRST:event_prviDatumKeyReleased
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            drugiDatum.requestFocus();
    }//GEN-LAST:event_prviDatumKeyReleased

    private void drugiDatumFocusGained(FocusEvent evt) {//GEN-FIRST:event_drugiDatumFocusGained
        drugiDatumPoj = 0;
    }//GEN-LAST:event_drugiDatumFocusGained

    private void drugiDatumKeyPressed(KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyPressed
        // Same first-key handling as prviDatum: caret to the start, once per focus.
        if(drugiDatumPoj == 0) {
                ((JTextComponent) evt.getComponent()).setCaretPosition(0);
                drugiDatumPoj = 1;
             }
    }//GEN-LAST:event_drugiDatumKeyPressed

    private void drugiDatumKeyReleased(KeyEvent evt) {//GEN-FIRST:event_drugiDatumKeyReleased
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            datumStampe.requestFocus();
    }//GEN-LAST:event_drugiDatumKeyReleased

    /**
     * Prints KartonZaradeJedanZbirno for the selected employee, with the same row capture and
     * silent no-op without a selection as jButton3.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        final int row=gridZaposleni.getSelectedRow();
        if(row != -1) {
            Runnable run = new Runnable() {

        public void run() {
           stampaPojZbirno(row);

        }
    };
    Thread t = new Thread(run);
    t.start();


        }
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Prints KartonZaradeZbirno for the selected subjekt over the period in the background.
     */
    private void stampaj1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaj1ActionPerformed
        if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
          Runnable run = new Runnable() {

        public void run() {
            stampaZbirno();
        }
    };
    Thread t = new Thread(run);
    t.start();
        }
    }//GEN-LAST:event_stampaj1ActionPerformed

    /**
     * Prints the ObrazacPPP_PO template, the only report here that also takes datumStampe.
     */
    private void stampaj2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaj2ActionPerformed
          if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
            Runnable run = new Runnable() {

        public void run() {
            stampaPPPPO();
        }
    };
    Thread t = new Thread(run);
    t.start();
        }
    }//GEN-LAST:event_stampaj2ActionPerformed

    /**
     * Resets the caret flag for the print date field, like the two period fields do.
     */
    private void datumStampeFocusGained(FocusEvent evt) {//GEN-FIRST:event_datumStampeFocusGained
        stampaDatumPoj = 0;
    }//GEN-LAST:event_datumStampeFocusGained

    /**
     * Same once-per-focus caret move as the period fields, tracked in stampaDatumPoj.
     */
    private void datumStampeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_datumStampeKeyPressed
        if(stampaDatumPoj == 0) {
                ((JTextComponent) evt.getComponent()).setCaretPosition(0);
                stampaDatumPoj = 1;
             }
    }//GEN-LAST:event_datumStampeKeyPressed

    private void datumStampeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_datumStampeKeyReleased
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
            prikazi.requestFocus();
    }//GEN-LAST:event_datumStampeKeyReleased

    /**
     * Prints ObrazacOz7 for the selected employee row in the background.
     */
    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
         final int row=gridZaposleni.getSelectedRow();
        if(row != -1) {
             Runnable run = new Runnable() {

        public void run() {
            stampaOz7(row);
        }
    };
    Thread t = new Thread(run);
    t.start();
        }
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Shows tab 1 and reloads gridProsek; its totals row is recomputed from whatever rows arrive.
     */
    private void prikazi1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikazi1ActionPerformed
         if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "Ais (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
            jTabbedPane2.setSelectedIndex(1);
            vreme.setText("Prosek");
            gridProsek.clearData();
            gridProsek.reloadData();
        }
    }//GEN-LAST:event_prikazi1ActionPerformed

    /**
     * Prints ProsekZarade for the selected subjekt; the grid need not be loaded first, since the
     * report reads the database through conn.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
           if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
           Runnable run = new Runnable() {

        public void run() {
            stampaProseka();
        }
    };
    Thread t = new Thread(run);
    t.start();
        }
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Writes averages for every employee the period function returns, not just rows shown in the
     * grid, after a Da/Ne confirmation.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
         if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
         } else {
           Object[] ops = { "Da", "Ne" };
            // With an options array the dialog returns the chosen option's index: 0 for Da, 1 for
            // Ne, and CLOSED_OPTION (-1) when the window is closed. Ne is the initially selected
            // choice.
            int response = JOptionPane.showOptionDialog(this,
                    "Da li upisujete prosek.\npo satu za sve radnike\n", "Preračun liste", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, ops, "Ne");
            // Only Da (index 0) starts the update; Ne and closing the dialog both leave the
            // database untouched.
            if(response == 0) {
              Runnable run = new Runnable() {

        public void run() {
           upisProseka();
        }
    };
    Thread t = new Thread(run);
    t.start();
            }
        }
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * Shows tab 2 and reloads the hourly average grid.
     */
    private void prikazi2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_prikazi2ActionPerformed
        if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "Ais (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
            jTabbedPane2.setSelectedIndex(2);
            vreme.setText("Prosek");
            gridProsekSat.clearData();
            gridProsekSat.reloadData();
        }
    }//GEN-LAST:event_prikazi2ActionPerformed

    private void jButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
        if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
           Runnable run = new Runnable() {

        public void run() {
            stampaProsekaSat();
        }
    };
    Thread t = new Thread(run);
    t.start();
        }
    }//GEN-LAST:event_jButton8ActionPerformed

    /**
     * Same confirmation as jButton7, but Da runs upisProsekaSat, which stores prosek_sat instead
     * of a bruto or neto hourly value.
     */
    private void jButton9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
         if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
         } else {
           Object[] ops = { "Da", "Ne" };
            int response = JOptionPane.showOptionDialog(this,
                    "Da li upisujete prosek.\npo satu za sve radnike\n", "Preračun liste", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, ops, "Ne");
            if(response == 0) {
              Runnable run = new Runnable() {

        public void run() {
            upisProsekaSat();
        }
    };
    Thread t = new Thread(run);
    t.start();
            }
        }
    }//GEN-LAST:event_jButton9ActionPerformed

    /**
     * Prints KartonZaradeZbirnoSvi, which also gets the subjekt's kratakNaziv, mesto and pib from
     * the form VO.
     */
    private void stampaj3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stampaj3ActionPerformed
        if(subjekti.getSelectedIndex() == -1) {
            OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        } else {
          Runnable run = new Runnable() {

        public void run() {
            stampaZbirnoSvi();
        }
    };
    Thread t = new Thread(run);
    t.start();
        }
    }//GEN-LAST:event_stampaj3ActionPerformed

    /**
     * Prints ObracunskiListJedan for the selected employee; stampaPojKarton also needs a selected
     * month row and stops quietly without one.
     */
    private void jButton10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton10ActionPerformed
       final int row=gridZaposleni.getSelectedRow();
        if(row != -1) {
            Runnable run = new Runnable() {

        public void run() {
           stampaPojKarton(row);

        }
    };
    Thread t = new Thread(run);
    t.start();


        }
    }//GEN-LAST:event_jButton10ActionPerformed

    /**
     * Each reload handler clears its grid first, so old rows are gone even if the controller
     * returns none.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        gridZaposleni.clearData();
        gridZaposleni.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        gridMeseci.clearData();
        gridMeseci.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        gridRadovi.clearData();
        gridRadovi.reloadData();
    }//GEN-LAST:event_reloadButton3ActionPerformed

    private void reloadButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton5ActionPerformed
        gridObustave.clearData();
        gridObustave.reloadData();
    }//GEN-LAST:event_reloadButton5ActionPerformed

    private void reloadButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton4ActionPerformed
        gridDoprinosi.clearData();
        gridDoprinosi.reloadData();
    }//GEN-LAST:event_reloadButton4ActionPerformed

    private void reloadButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton6ActionPerformed
        gridProsek.clearData();
        gridProsek.reloadData();
    }//GEN-LAST:event_reloadButton6ActionPerformed

    private void reloadButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton7ActionPerformed
        gridProsekSat.clearData();
        gridProsekSat.reloadData();
    }//GEN-LAST:event_reloadButton7ActionPerformed

    /**
     * Asks for a file name and builds the OZ-7 XML for the selected employee on a background
     * thread; with no row selected nothing happens.
     */
    private void xmlFajlActionPerformed(ActionEvent evt) {//GEN-FIRST:event_xmlFajlActionPerformed
        final int row=gridZaposleni.getSelectedRow();
        if(row != -1) {
             Runnable run = new Runnable() {

        public void run() {
            snimiXmlFile(row);
        }
    };
    Thread t = new Thread(run);
    t.start();
        }
    }//GEN-LAST:event_xmlFajlActionPerformed

    /**
     * Builds the one-row list for the month grid's pinned totals: zarada, doprinosi, obustave and
     * isplata are each summed over all loaded rows. Null cells count as zero, and an empty grid
     * yields one row of zeros rather than an empty list.
     */
    private ArrayList getTotalsVrednostMeseci() {
        ArrayList rows = new ArrayList();

            // a single VO holding the sums of all grid rows
            KartonMeseciVO vo = new KartonMeseciVO();
            BigDecimal totalZarada = new BigDecimal(0);
            BigDecimal totalDoprinosi = new BigDecimal(0);
            BigDecimal totalObustave = new BigDecimal(0);
            BigDecimal totalIsplata = new BigDecimal(0);
          
            // Rows are read from the grid's table model, so only rows currently held by the client
            // are summed, not everything the controller could return.
            for (int i = 0; i < gridMeseci.getVOListTableModel().getRowCount(); i++) {
                KartonMeseciVO testVO = (KartonMeseciVO) gridMeseci.getVOListTableModel().getObjectForRow(i);
                // Example: zarada of 1000.00, null and 250.50 across three rows sums to 1250.50.
                if (testVO.getZarada() != null)
                    totalZarada = totalZarada.add(testVO.getZarada());
                if (testVO.getDoprinosi() != null)
                    totalDoprinosi = totalDoprinosi.add(testVO.getDoprinosi());
                if (testVO.getObustave() != null)
                    totalObustave = totalObustave.add(testVO.getObustave());
                if (testVO.getIsplata() != null)
                    totalIsplata = totalIsplata.add(testVO.getIsplata());
               
            }

            vo.setZarada(totalZarada);
            vo.setDoprinosi(totalDoprinosi);
            vo.setObustave(totalObustave);
            vo.setIsplata(totalIsplata);

            rows.add(vo);  

        return rows;
    }

    /**
     * Builds the pinned totals row for gridProsek: sums zarada, neto, sati and meseci over the
     * loaded rows, then derives per-month and per-hour averages from those sums. The averages are
     * total over total, not an average of each row's averages.
     */
    private ArrayList getTotalsProsekVrednost() {
        ArrayList rows = new ArrayList();

        OzProsekZaposleniGridVO vo = new OzProsekZaposleniGridVO();
        BigDecimal totalZarada = new BigDecimal(0);
        BigDecimal totalNeto = new BigDecimal(0);
        BigDecimal totalSati = new BigDecimal(0);
        Integer totalMeseci = 0;
        BigDecimal prosekBruto = new BigDecimal(0);
        BigDecimal prosekNeto = new BigDecimal(0);
        BigDecimal prosekBrutoSati = new BigDecimal(0);
        BigDecimal prosekNetoSati = new BigDecimal(0);

        for (int i = 0; i < gridProsek.getVOListTableModel().getRowCount(); i++) {
            OzProsekZaposleniGridVO testVO = (OzProsekZaposleniGridVO) gridProsek.getVOListTableModel().getObjectForRow(i);
            if (testVO.getZarada() != null)
                totalZarada = totalZarada.add(testVO.getZarada());
            if (testVO.getNeto() != null)
                totalNeto = totalNeto.add(testVO.getNeto());
            if (testVO.getSati() != null)
                totalSati = totalSati.add(testVO.getSati());
            // Months are added as integers; rows with 12, 12 and 6 months give totalMeseci 30.
            totalMeseci = totalMeseci + testVO.getMeseci();
        }

        vo.setZarada(totalZarada);
        vo.setNeto(totalNeto);
        vo.setSati(totalSati);
        vo.setMeseci(totalMeseci);
        // With zero months the per-month averages stay at zero instead of dividing by zero.
        if(totalMeseci != 0) {
            // divide(BigDecimal, int) takes the int as a rounding mode, and 2 is ROUND_CEILING;
            // the quotient keeps the scale of the dividend. Example: 1000.00 over 3 months is
            // 333.333..., which becomes 333.34.
            prosekBruto = totalZarada.divide(new BigDecimal(totalMeseci), 2);
            prosekNeto = totalNeto.divide(new BigDecimal(totalMeseci), 2);
        }
        // compareTo returns 1 only when totalSati is greater than zero, so zero hours leave both
        // hourly averages at zero.
        if(totalSati != null)
            if(totalSati.compareTo(BigDecimal.ZERO) == 1) {
            // Same rounding with the hour total as divisor: 1000.00 over 160 hours gives 6.25, and
            // 1000.00 over 170 gives 5.89 from 5.882...
            prosekBrutoSati = totalZarada.divide(totalSati, 2);
            prosekNetoSati = totalNeto.divide(totalSati, 2);
            }
        vo.setProsekBruto(prosekBruto);
        vo.setProsekNeto(prosekNeto);
        vo.setProsekBrutoSati(prosekBrutoSati);
        vo.setProsekNetoSati(prosekNetoSati);

        rows.add(vo);

        return rows;
    }

    /**
     * Totals row for gridProsekSat: sums zarada, sati and meseci over the loaded rows and derives
     * prosek per month and prosekrSat per hour, with the same zero guards and ceiling rounding as
     * getTotalsProsekVrednost.
     */
    private ArrayList getTotalsProsekVrednostSat() {
        ArrayList rows = new ArrayList();

        OzProsekZaposleniGridVO vo = new OzProsekZaposleniGridVO();
        BigDecimal totalZarada = new BigDecimal(0);
        BigDecimal totalSati = new BigDecimal(0);
        Integer totalMeseci = 0;
        BigDecimal prosek = new BigDecimal(0);
        BigDecimal prosekSat = new BigDecimal(0);

        for (int i = 0; i < gridProsekSat.getVOListTableModel().getRowCount(); i++) {
            OzProsekZaposleniGridVO testVO = (OzProsekZaposleniGridVO) gridProsekSat.getVOListTableModel().getObjectForRow(i);
            if (testVO.getZarada() != null)
                totalZarada = totalZarada.add(testVO.getZarada());
            if (testVO.getSati() != null)
                totalSati = totalSati.add(testVO.getSati());
            totalMeseci = totalMeseci + testVO.getMeseci();
        }

        vo.setZarada(totalZarada);
        vo.setSati(totalSati);
        vo.setMeseci(totalMeseci);
        if(totalMeseci != 0) {
            prosek = totalZarada.divide(new BigDecimal(totalMeseci), 2);
        }
        if(totalSati != null)
            if(totalSati.compareTo(BigDecimal.ZERO) == 1) {
            prosekSat = totalZarada.divide(totalSati, 2);
            }
        vo.setProsek(prosek);
        // The per-hour figure goes into prosekrSat, the attribute of the Prosek sat column.
        vo.setProsekrSat(prosekSat);

        rows.add(vo);

        return rows;
    }

    /**
     * Fills KartonZarade for the selected subjekt and period, then shows or prints it. The steps
     * here are repeated by every stampa method below: start the timer, read the form VO, open and
     * compile the template, fill it with a parameter map on conn, stop the timer, ask how to
     * output, and release the virtualizer. The methods differ only in template, parameters and
     * viewer title.
     */
    public void stampa() {
        try {
            // Formatter for the elapsed-time label with at least two integer digits, so 5 is shown
            // as 05.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            // Red, enlarged text marks vreme as a running clock for the duration of the job.
            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            // Swing timer firing every second on the event thread; each tick recomputes elapsed
            // time from start instead of counting ticks, so a late tick does not put the display
            // behind.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Example: 75,500 ms since start gives 75500 / 60000 = 1 minute and 75500 %
                    // 60000 / 1000 = 15 seconds, shown as 01:15.
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // Zero initial delay shows 00:00 at once instead of after the first second.
            tim.setInitialDelay(0);
            tim.start();

            // The form VO holds the values bound from the combo and the date controls at the time
            // of this call.
            SubjektiKartonComboVO vo = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            // The template is read as a stream from a path resolved by RetreiveFileStream and
            // compiled on every call.
            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/KartonZarade.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                // Gzip virtualizer that keeps at most two filled pages uncompressed in memory and
                // compresses the rest, so long reports need less heap; it is released in the
                // finally block.
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                // Parameter names must match those declared in the template; this report takes
                // subjekt, prviDatum and drugiDatum.
                params.put("subjekt", vo.getSubjektiId());
                params.put("prviDatum", vo.getPrviDatum());
                params.put("drugiDatum", vo.getDrugiDatum());
                // REPORT_VIRTUALIZER is the parameter name the Jasper filler looks up to find the
                // virtualizer.
                params.put("REPORT_VIRTUALIZER", virtualizer);
               

                // Subreport and logo directories are passed as strings for the template to build
                // its paths from.
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                // Filling runs the template's queries on the shared conn, so the report reflects
                // the database at this moment, not the grids.
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                // The timer stops before the question dialog, so vreme keeps showing the fill time
                // while the user decides.
                tim.stop();
                // YES opens the filled report in a viewer window with the title given below, NO
                // prints it, and CANCEL or closing the dialog drops it without output.
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OD...");
                        break;
                    case JOptionPane.NO_OPTION:
                        // The false argument skips the print dialog, so the report goes straight
                        // to the default printer.
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                // cleanup releases the virtualizer's stored pages whether filling succeeded or
                // threw.
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps as stampa with the ProsekZarade template and the same three parameters; started
     * by jButton6 on the Prosek tab.
     */
    public void stampaProseka() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vo = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/ProsekZarade.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("prviDatum", vo.getPrviDatum());
                params.put("drugiDatum", vo.getDrugiDatum());


                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Prosek zarade...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps with ProsekZaradeSat; started by jButton8 on the hourly tab.
     */
    public void stampaProsekaSat() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vo = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/ProsekZaradeSat.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("prviDatum", vo.getPrviDatum());
                params.put("drugiDatum", vo.getDrugiDatum());


                params.put("REPORT_VIRTUALIZER", virtualizer);
                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Prosek zarade...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    /**
     * Stores a per-hour average for each employee of the subjekt into oz_zaposleni.prosek. The
     * subjekt's bruto_neto value picks which one: 0 stores prosek_bruto_sati, any other value
     * prosek_neto_sati. Rows come from the database function prosek_zarade_period for the form's
     * dates, whatever the grid shows.
     */
    public void upisProseka() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vo = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            // Read once before the loop; vratiVrstuZarade returns 0 when the subjekt row is
            // missing or the query fails, which selects the bruto column.
            int brutoNeto = vratiVrstuZarade(vo.getSubjektiId());

            // The column order of this SELECT fixes the indexes used below: 1 is id_zaposleni, 10
            // prosek_bruto_sati and 11 prosek_neto_sati. Adding or reordering columns shifts those
            // numbers.
            String sql = "SELECT id_zaposleni,prezime,ime,meseci,sati,zarada,neto,"; //pocetni deo
            sql += "prosek_bruto,prosek_neto,prosek_bruto_sati,prosek_neto_sati ";
            sql += "FROM prosek_zarade_period(";
            sql += vo.getSubjektiId() + ",";
            // Dates are inserted as the text of their toString() inside single quotes, so the
            // function receives them as string literals.
            sql += "'" + vo.getPrviDatum() + "',";
            sql += "'" + vo.getDrugiDatum() + "') ";
            sql += "ORDER BY prezime, ime";

            // A plain Statement on the shared connection; its result set is walked to the end
            // before the timer stops.
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            // One UPDATE per result row; an employee the function does not return keeps its old
            // prosek.
            while (rset.next()) {
                PreparedStatement stmtupdate = conn.prepareStatement("update oz_zaposleni set prosek = ? where oz_zaposleni_id = ?");
                if (brutoNeto == 0) {
                    stmtupdate.setBigDecimal(1, rset.getBigDecimal(10));
                } else {
                    stmtupdate.setBigDecimal(1, rset.getBigDecimal(11));
                }
                // The id from column 1 picks the oz_zaposleni row to update.
                stmtupdate.setInt(2, rset.getInt(1));
                stmtupdate.execute();
            }
            tim.stop();
            // The finishing message names the variant written, using the same brutoNeto test as
            // the loop.
            if (brutoNeto == 0) {
                JOptionPane.showMessageDialog(this, "Zavrseno bruto...");
            } else {
                JOptionPane.showMessageDialog(this, "Zavrseno neto...");
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Hourly variant: stores prosek_sat from prosek_zarade_period_sati into oz_zaposleni.prosek
     * for every employee it returns, whatever bruto_neto holds. Started by jButton9 after the Da
     * confirmation.
     */
    public void upisProsekaSat() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vo = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            String sql = "SELECT id_zaposleni,prezime,ime,meseci,sati,zarada,prosek,prosek_sat "; //pocetni deo
            sql += "FROM prosek_zarade_period_sati(";
            sql += vo.getSubjektiId() + ",";
            sql += "'" + vo.getPrviDatum() + "',";
            sql += "'" + vo.getDrugiDatum() + "') ";
            sql += "ORDER BY prezime, ime";

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            while (rset.next()) {
                PreparedStatement stmtupdate = conn.prepareStatement("update oz_zaposleni set prosek = ? where oz_zaposleni_id = ?");
                // Column 8 is prosek_sat in the SELECT list above; column 7, prosek, is not read
                // here.
                stmtupdate.setBigDecimal(1, rset.getBigDecimal(8));
                stmtupdate.setInt(2, rset.getInt(1));
                stmtupdate.execute();
            }
            tim.stop();
            JOptionPane.showMessageDialog(this, "Zavrseno upis proseka...");

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same steps as stampa with KartonZaradeZbirno for the whole subjekt over the period; started
     * by stampaj1.
     */
    public void stampaZbirno() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vo = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/KartonZaradeZbirno.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("prviDatum", vo.getPrviDatum());
                params.put("drugiDatum", vo.getDrugiDatum());
                params.put("REPORT_VIRTUALIZER", virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OD...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps with ObrazacPPP_PO; started by stampaj2.
     */
    public void stampaPPPPO() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vo = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/ObrazacPPP_PO.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                params.put("prviDatum", vo.getPrviDatum());
                params.put("drugiDatum", vo.getDrugiDatum());
                // datumStampe is added on top of the period, so the print date field must be
                // filled for the template to get a value.
                params.put("datumStampe", vo.getDatumStampe());
               
                params.put("REPORT_VIRTUALIZER", virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OD...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Per-employee report: the subjekt and dates come from the form, the employee id from the grid
     * row passed in, which jButton3 checks is not -1.
     */
    public void stampaPoj(int row) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vos = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            // The employee is read from the grid model by the index captured at the click.
            OzZaposleniGridVO vo = (OzZaposleniGridVO) gridZaposleni.getVOListTableModel().getObjectForRow(row);

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/KartonZaradeJedan.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vos.getSubjektiId());
                // Adds zaposleni with the employee id; the other parameters match stampa.
                params.put("zaposleni", vo.getOzZaposleniId());
                params.put("prviDatum", vos.getPrviDatum());
                params.put("drugiDatum", vos.getDrugiDatum());
                params.put("REPORT_VIRTUALIZER", virtualizer);
               

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OD...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Prints ObracunskiListJedan for one employee and one month: the employee from the row passed
     * in, the month from gridMeseci's current selection. The form's subjekt and dates are not
     * passed; the month's datum is.
     */
    public void stampaPojKarton(int row) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            // Uses size 11 for the timer label, unlike the size 18 of the other jobs.
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 11));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            // The month selection is read here, on the background thread; with no month selected
            // the timer stops and the method returns without any message.
            int rowMeseci = gridMeseci.getSelectedRow();
            if (row == -1 || rowMeseci == -1) {
                tim.stop();
                return;
            }
            OzZaposleniGridVO vo = (OzZaposleniGridVO) gridZaposleni.getVOListTableModel().getObjectForRow(row);
            int idZaposleni = vo.getOzZaposleniId();
            KartonMeseciVO voMeseci = (KartonMeseciVO) gridMeseci.getVOListTableModel().getObjectForRow(rowMeseci);
            SubjektiKartonComboVO voz = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();


            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/ObracunskiListJedan.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);

                Map<String,Object> params = new HashMap<String,Object>();
                params.put("zaposleni", idZaposleni);
                // The calculation date and due date parameters both get the same month datum.
                params.put("datumobracuna", voMeseci.getDatum());
                params.put("datumdospeca", voMeseci.getDatum());
                // konacandeo is passed as the fixed integer 0.
                params.put("konacandeo", 0);
                params.put("REPORT_VIRTUALIZER", virtualizer);
               

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OZ jedan...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    /**
     * Same as stampaPoj but with the KartonZaradeJedanZbirno template; started by jButton4.
     */
    public void stampaPojZbirno(int row) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vos = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            OzZaposleniGridVO vo = (OzZaposleniGridVO) gridZaposleni.getVOListTableModel().getObjectForRow(row);

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/KartonZaradeJedanZbirno.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vos.getSubjektiId());
                params.put("zaposleni", vo.getOzZaposleniId());
                params.put("prviDatum", vos.getPrviDatum());
                params.put("drugiDatum", vos.getDrugiDatum());
                params.put("REPORT_VIRTUALIZER", virtualizer);
                

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OD...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps with KartonZaradeZbirnoSvi; started by stampaj3.
     */
    public void stampaZbirnoSvi() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vo = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/KartonZaradeZbirnoSvi.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vo.getSubjektiId());
                // kratak_naziv, mesto and pib reach the form VO only through the combo links set
                // in jBint.
                params.put("kratak_naziv", vo.getKratakNaziv());
                params.put("mesto", vo.getMesto());
                params.put("pib", vo.getPib());
                params.put("prviDatum", vo.getPrviDatum());
                params.put("drugiDatum", vo.getDrugiDatum());
                params.put("REPORT_VIRTUALIZER", virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OD...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads subjekti.bruto_neto for the given id. Returns 0 when there is no such row or the query
     * throws (the exception is printed first), so upisProseka takes its 0 branch in both cases.
     */
    private int vratiVrstuZarade(int idSubjekta) {
        int brutoNeto = 0;
        try {
            // The id is an int, so the concatenated text is always a plain number.
            String sql = "SELECT subjekti.bruto_neto  FROM subjekti WHERE subjekti.subjekti_id = " + idSubjekta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            // Only the first row is read; further rows for the same id are ignored.
            if (rset.next()) {
                brutoNeto = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return brutoNeto;
    }

    /**
     * OZ-7 form for the selected employee, with the same steps as stampaPoj.
     */
    public void stampaOz7(int row) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();

            vreme.setForeground(Color.red);
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 18));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            SubjektiKartonComboVO vos = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();

            OzZaposleniGridVO vo = (OzZaposleniGridVO) gridZaposleni.getVOListTableModel().getObjectForRow(row);

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/ObrazacOz7.jrxml");
            JRGzipVirtualizer virtualizer = null;
            try {
                virtualizer = new JRGzipVirtualizer(2);
                Map params = new HashMap();
                params.put("subjekt", vos.getSubjektiId());
                params.put("zaposleni", vo.getOzZaposleniId());
                // This template names its period parameters datum1 and datum2, so they must keep
                // those names rather than prviDatum and drugiDatum.
                params.put("datum1", vos.getPrviDatum());
                params.put("datum2", vos.getDrugiDatum());

                params.put("REPORT_VIRTUALIZER", virtualizer);
               

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                // Dir Loga Firme
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);


                tim.stop();
                int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OZ-7...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                    default:
                        break;
                }
            } finally {
                if (virtualizer != null) {
                    virtualizer.cleanup();
                }
            }

        } catch (JRException ex) {
            Logger.getLogger(KartonZaradeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Asks where to save the OZ-7 XML for the employee at row, makes the name end in .xml, then
     * calls napraviXmlFile. Returns the chosen path, or null if the dialog was cancelled or gave
     * no file.
     */
    public String snimiXmlFile(int row) {
        SubjektiKartonComboVO vos = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();
        OzZaposleniGridVO vo = (OzZaposleniGridVO) gridZaposleni.getVOListTableModel().getObjectForRow(row);
        File file = null;
        // SnimiFajlXML supplies a file chooser through getIzbor(); only that chooser is used here.
        SnimiFajlXML sf = new SnimiFajlXML(null, true);
        sf.getIzbor().setApproveButtonText("Sačuvaj");
        SimpleDateFormat date_format = new SimpleDateFormat("ddMMyyyy");
        // The suggested name is OZ_7_, the subjekt's code from the form VO, an underscore and the
        // employee id; code 12 and id 5 give OZ_7_12_5, which becomes OZ_7_12_5.xml below.
        String defFajl = "OZ_7_" + vos.getSubjektiSifra() + "_" + vo.getOzZaposleniId();

        sf.getIzbor().setSelectedFile(new File(defFajl));
        String imeFajlao = null;
        int response = sf.getIzbor().showSaveDialog(null);
        // Approval and a non-null selection are both required before a path is taken.
        if (response == JFileChooser.APPROVE_OPTION && sf.getIzbor().getSelectedFile() != null) {
            imeFajlao = sf.getIzbor().getSelectedFile().getPath();
            // Both searches run on the whole path, directories included.
            int tackaXml = imeFajlao.indexOf(".xml");
            int tacka = imeFajlao.indexOf(".");
            // A path containing .xml is cut right after its first .xml: report.xml.bak becomes
            // report.xml.
            if (tackaXml > 0) {
                imeFajlao = imeFajlao.substring(0, tackaXml).concat(".xml");
            } else if (tacka == -1) {
                imeFajlao = imeFajlao.concat(".xml");
            }
            file = new File(imeFajlao);
        }
        // Called even when no file was chosen; napraviXmlFile then builds the document but writes
        // nothing.
        napraviXmlFile(file, row);
        return imeFajlao;
    }

    /**
     * Builds a SalaryConfirmation document with one SalaryConfirmationEntry per month that
     * prosek_zarade_oz_7 returns for the employee at row and the form's period, then writes it to
     * file. The query and the DOM are built even when file is null; only the writing and the
     * message are skipped.
     */
    private void napraviXmlFile(File file, int row) {

        SubjektiKartonComboVO vos = (SubjektiKartonComboVO) odluka.getVOModel().getValueObject();
        OzZaposleniGridVO vo = (OzZaposleniGridVO) gridZaposleni.getVOListTableModel().getObjectForRow(row);

        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            // root elements
            Document doc = docBuilder.newDocument();
            // Root SalaryConfirmation holds a single SalaryConfirmationEntries element, and every
            // month entry is appended under it.
            Element rootElement = doc.createElement("SalaryConfirmation");
            doc.appendChild(rootElement);

            // podaci o prihodima
            Element podaciOZ7 = doc.createElement("SalaryConfirmationEntries");
            rootElement.appendChild(podaciOZ7);

            //Format date
            SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");


            // Column indexes used below: 1 datumob, 2 sati, 3 zarada, 4 neto, 5 datumpla; rows
            // arrive sorted by datumob.
            String sql = "SELECT datumob,sati,zarada,neto,datumpla "; //pocetni deo
            sql += "FROM prosek_zarade_oz_7(";
            sql += vos.getSubjektiId() + ",";
            sql += "'" + vos.getPrviDatum() + "',";
            sql += "'" + vos.getDrugiDatum() + "',";
            sql += vo.getOzZaposleniId() + ") ORDER BY datumob";

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            while (rset.next()) {
                // A month whose sati is null gets no entry at all.
                if (rset.getBigDecimal(2) != null) {
                    Element podaciOPrihodima = doc.createElement("SalaryConfirmationEntry");
                    podaciOZ7.appendChild(podaciOPrihodima);

                    // datumob is read as text: the first four characters become Year and the rest
                    // is parsed as an integer Month, dropping leading zeros. Example: 202403 gives
                    // Year 2024 and Month 3. Text shorter than four characters, or non-digits
                    // after them, makes this step throw.
                    String months = rset.getString(1).substring(4, rset.getString(1).length());
                    Integer month = Integer.parseInt(months);

                    String year = rset.getString(1).substring(0, 4);

                    Element mesec = doc.createElement("Month");
                    mesec.appendChild(doc.createTextNode(month.toString()));
                    podaciOPrihodima.appendChild(mesec);

                    Element godina = doc.createElement("Year");
                    godina.appendChild(doc.createTextNode(year));
                    podaciOPrihodima.appendChild(godina);

                    // TotalPaidHours is written only for a non-zero hour count, truncated toward
                    // zero: 167.75 becomes 167.
                    if (rset.getBigDecimal(2).compareTo(BigDecimal.ZERO) != 0) {
                        Element brojSati = doc.createElement("TotalPaidHours");
                        BigDecimal brojSatiDec = rset.getBigDecimal(2);
                        brojSati.appendChild(doc.createTextNode(brojSatiDec.setScale(0, BigDecimal.ROUND_DOWN).toString()));
                        podaciOPrihodima.appendChild(brojSati);
                    }

                    // Net comes from column 4 and gross from column 3, written in that element
                    // order with the scale the database returned.
                    Element neto = doc.createElement("NetEarningsAmount");
                    neto.appendChild(doc.createTextNode(rset.getBigDecimal(4).toString()));
                    podaciOPrihodima.appendChild(neto);

                    Element bruto = doc.createElement("GrossEarningsAmount");
                    bruto.appendChild(doc.createTextNode(rset.getBigDecimal(3).toString()));
                    podaciOPrihodima.appendChild(bruto);

                    // PaymentDate appears only when datumpla is not null, formatted dd-MM-yyyy,
                    // e.g. 05-04-2024.
                    if (rset.getDate(5) != null) {
                        String datumPlacanjaStr = date_format.format(rset.getDate(5));
                        if (datumPlacanjaStr.length() > 0) {
                            Element datumPlacanja = doc.createElement("PaymentDate");
                            datumPlacanja.appendChild(doc.createTextNode(datumPlacanjaStr));
                            podaciOPrihodima.appendChild(datumPlacanja);
                        }
                    }
                }
            }
            //prazan fajl
            if (file == null) {
                // Reached when the save dialog was cancelled: the DOM built above is dropped,
                // nothing is written and no message is shown.
                return;
            }

            // write the content into xml file
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // A default transformer writes the DOM without added indentation; StreamResult(file)
            // creates or overwrites the chosen file.
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
            transformer.transform(source, result);

            // Confirmation goes through the platform's DialogDisplayer and shows the written path.
            NotifyDescriptor d = new NotifyDescriptor.Message("Završen prenos u XML:\n" + file.getPath());
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);

        } catch (ParserConfigurationException | TransformerException e) {
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }
    /**
     * Widget fields assigned in initComponents; each is null until jBint has called it.
     */
    private org.openswing.swing.table.columns.client.DateColumn dateColumn1;
    private org.openswing.swing.client.DateControl datumStampe;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn10;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn11;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn12;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn13;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn14;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn15;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn16;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn17;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn18;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn19;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn20;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn21;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn22;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn23;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn24;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn25;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn26;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn27;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn3;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn30;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn31;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn32;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn4;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn5;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn6;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn7;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn8;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn9;
    private org.openswing.swing.client.DateControl drugiDatum;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.ExportButton exportButton2;
    private org.openswing.swing.client.ExportButton exportButton3;
    private org.openswing.swing.client.ExportButton exportButton4;
    private org.openswing.swing.client.ExportButton exportButton5;
    private org.openswing.swing.client.ExportButton exportButton6;
    private org.openswing.swing.client.ExportButton exportButton7;
    private org.openswing.swing.client.FilterButton filterButton1;
    private org.openswing.swing.client.FilterButton filterButton2;
    private org.openswing.swing.client.FilterButton filterButton3;
    private org.openswing.swing.client.GridControl gridDoprinosi;
    private org.openswing.swing.client.GridControl gridMeseci;
    private org.openswing.swing.client.GridControl gridObustave;
    private org.openswing.swing.client.GridControl gridProsek;
    private org.openswing.swing.client.GridControl gridProsekSat;
    private org.openswing.swing.client.GridControl gridRadovi;
    private org.openswing.swing.client.GridControl gridZaposleni;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn4;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn5;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn6;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn7;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn8;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTabbedPane jTabbedPane2;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.NavigatorBar navigatorBar3;
    private org.openswing.swing.client.NavigatorBar navigatorBar4;
    private org.openswing.swing.client.NavigatorBar navigatorBar5;
    private org.openswing.swing.client.NavigatorBar navigatorBar6;
    private org.openswing.swing.client.NavigatorBar navigatorBar7;
    private org.openswing.swing.form.client.Form odluka;
    private javax.swing.JButton prikazi;
    private javax.swing.JButton prikazi1;
    private javax.swing.JButton prikazi2;
    private org.openswing.swing.client.DateControl prviDatum;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.client.ReloadButton reloadButton4;
    private org.openswing.swing.client.ReloadButton reloadButton5;
    private org.openswing.swing.client.ReloadButton reloadButton6;
    private org.openswing.swing.client.ReloadButton reloadButton7;
    private javax.swing.JButton stampaj;
    private javax.swing.JButton stampaj1;
    private javax.swing.JButton stampaj2;
    private javax.swing.JButton stampaj3;
    private org.openswing.swing.client.ComboBoxVOControl subjekti;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    private org.openswing.swing.table.columns.client.TextColumn textColumn5;
    private org.openswing.swing.table.columns.client.TextColumn textColumn6;
    private org.openswing.swing.table.columns.client.TextColumn textColumn7;
    private org.openswing.swing.table.columns.client.TextColumn textColumn8;
    private org.openswing.swing.table.columns.client.TextColumn textColumn9;
    private org.openswing.swing.client.LabelControl vreme;
    private javax.swing.JButton xmlFajl;
    // End of variables declaration//GEN-END:variables
    
}
