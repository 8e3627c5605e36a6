/*
 * Builds a Swing panel where the user picks a subject and a list date, browses per-person income
 * records in a grid with a totals row, edits one record in a detail form linked to that grid, and
 * runs delete, lock, unlock, copy, posting and print actions. Every action reads the header form's
 * value object, so each one works on the subject and date the header currently shows. The grid
 * gets its rows through the grid controller. All SQL and report filling go through one connection
 * opened with the panel, and the delete, lock, unlock and print paths commit it. A shared label
 * shows elapsed time and status while those actions run.
 */
package org.alrorex.oz.vanro;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.oz.obracun.OzDoprinosiVanRoGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektReferentComboDataLocator;
import org.alrorex.oz.DatumVanRoComboDataLocator;
import org.alrorex.oz.OzLicaVanRoComboDataLocator;
import org.alrorex.oz.OzRadoviComboDataLocator;
import org.alrorex.oz.OzVrstaPrihodaVanRoComboDataLocator;
import org.alrorex.oz.izvestaji.obrazacoz.ObrazacOzPregledFrame;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * GUI za unos podataka radne liste
 */
public class OzVanRadnogOdnosaFrame extends javax.swing.JPanel {

    /**
     * Grid controller built with this panel. jBint installs it as both the controller and the data
     * locator of gridZaposleni. The employee, copy and posting buttons delegate to it.
     */
    ZaposlenVanRoObracunGridController controller = null;
    /**
     * Supplies the subject combo's rows. It gets the current user from Konekcija before it is
     * attached to the combo.
     */
    SubjektReferentComboDataLocator comboLocatorSub = null;
    /**
     * Controller for the header form (subject and list date), installed on formZaglavlje in jBint.
     */
    OzVanRoZaglavljeDetaljPanelController formZaglavljeController = null;
    /**
     * Supplies the employee combo of the detail form. getLocatorZaposleni exposes it so other code
     * can reach it.
     */
    OzLicaVanRoComboDataLocator comboLocatorZap = null; 
    OzRadoviComboDataLocator comboLocatorRadovi = null;
    /**
     * Controller for the detail form that edits the record selected in the grid.
     */
    OzVanRoDetaljFrameController formController = null;
    /**
     * Supplies the income-type combo. Choosing a row there copies its percentage columns into the
     * detail record.
     */
    OzVrstaPrihodaVanRoComboDataLocator vrstaPrihodaComboDataLocator = null;
    /**
     * Supplies the list-date combo in the header. Calling reloadItems on that combo queries it
     * again after a refresh or a delete.
     */
    DatumVanRoComboDataLocator comboLocatorDat = null;
    /**
     * One connection, taken when the panel is built and kept for the panel's lifetime. Every
     * query, database function call and report fill in this class uses it. The delete, lock,
     * unlock and print paths call commit on it in a finally block.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Domain registered under the id VRSTAOBRACUNA. The value 0 is shown as "0-Bruto" and 1 as
     * "1-Neto", so the brutoNeto combo displays these labels for the stored integer.
     */
    Domain vrstaObracunaDomain = null;
    /**
     * Attribute names that identify a grid row when the detail form is linked to the grid.
     * poveziSaGrid fills it with the single key ozDoprinosiVanRoId.
     */
    HashSet pkradneliste;
    /**
     * Row filter set by the filter dialog: 0 for all people, 1 for those with lists, 2 for those
     * without. It starts at 0, is exposed through getFilterListi and setFilterListi, and keeps its
     * value across reloads until changed.
     */
    int filterListi = 0;

    /**
     * All construction work is done in jBint, so the panel is fully wired once the constructor
     * returns.
     */
    public OzVanRadnogOdnosaFrame() {
        jBint();
    }

    /**
     * Wires the panel in a fixed order. The three controllers are created with this panel,
     * initComponents creates every control, then the combos, grid and forms are configured,
     * ClientSettings is installed with the domain table, the domain is bound, and the detail form
     * is linked to the grid. The combo and grid setup must follow initComponents, because until
     * then those fields are null and the calls would throw NullPointerException.
     */
    private void jBint() {
        
        // za domene
        Hashtable domains = new Hashtable();
        // Maps a language code to a resource file for XMLResourcesFactory. "EN" and "SR" are
        // filled below, and "SR" is then selected as the active language.
        Hashtable xmlFiles = new Hashtable();
        Properties properties = new Properties();
        // autorizacija tastera
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
       
        // The controllers receive this panel so they can reach its controls through the public
        // getters defined below.
        controller = new ZaposlenVanRoObracunGridController(this);
        formZaglavljeController = new OzVanRoZaglavljeDetaljPanelController(this);
        formController = new OzVanRoDetaljFrameController(this);
        
        initComponents();
        
        // Every lookup combo here is set up the same way: attach a data locator, name the lookup
        // value-object class, hide all columns, then link the needed attributes and make only some
        // of them visible, each with a width. A link copies the attribute from the chosen lookup
        // row into the same-named attribute of the form's value object.
        comboLocatorSub = new SubjektReferentComboDataLocator();
        comboLocatorSub.setKorisnik(Konekcija.uzmiKorisnika()); // korisnik u Konekcija klasi
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        // The subject id is linked but stays hidden. It reaches the header value object, where
        // every query below uses it as the first parameter, without showing in the drop-down.
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        
        // Short name, code and place are copied into the header value object. The delete, lock and
        // unlock dialogs read them back to describe the chosen subject.
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        subjekt.setPreferredWidthColumn("kratakNaziv", 200);
        
        subjekt.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjekt.setVisibleColumn("subjektiSifra", true);
        subjekt.setPreferredWidthColumn("subjektiSifra", 30);
        
        subjekt.addCombo2ParentLink("mesto", "mesto");
        subjekt.setVisibleColumn("mesto", true);
        subjekt.setPreferredWidthColumn("mesto", 80);

        // Employee lookup for the detail form. The id is copied into the record but hidden;
        // surname, name and ID number are shown at widths of 200, 150 and 80 pixels.
        comboLocatorZap = new OzLicaVanRoComboDataLocator();
        ozZaposleniId.setComboDataLocator(comboLocatorZap);
        ozZaposleniId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniLookupVO");
        ozZaposleniId.setAllColumnVisible(false);
        ozZaposleniId.addCombo2ParentLink("ozZaposleniId", "ozZaposleniId");
        
        ozZaposleniId.addCombo2ParentLink("prezime", "prezime");
        ozZaposleniId.setVisibleColumn("prezime", true);
        ozZaposleniId.setPreferredWidthColumn("prezime", 200);        
        
        ozZaposleniId.addCombo2ParentLink("ime", "ime");
        ozZaposleniId.setVisibleColumn("ime", true);
        ozZaposleniId.setPreferredWidthColumn("ime", 150);        
        
        ozZaposleniId.addCombo2ParentLink("maticniBroj", "maticniBroj");
        ozZaposleniId.setVisibleColumn("maticniBroj", true);
        ozZaposleniId.setPreferredWidthColumn("maticniBroj", 80);        
        
        
        // The list-date combo shows a single column. The chosen date is copied into datumRliste of
        // the header value object, which the lock checks, the database functions and the report
        // read.
        comboLocatorDat = new DatumVanRoComboDataLocator();
        datumRliste.setComboDataLocator(comboLocatorDat);
        datumRliste.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.DatumRlisteComboVO");
        datumRliste.setAllColumnVisible(false);
        datumRliste.addCombo2ParentLink("datumRliste", "datumRliste");        
        datumRliste.setVisibleColumn("datumRliste", true);
        datumRliste.setPreferredWidthColumn("datumRliste", 80);        
       
        // Income-type lookup for the detail form. Choosing a row copies its minimum base, its id,
        // the stvarNormTros value and five percentages into same-named attributes of the detail
        // record, so the percentage fields of that form fill in.
        vrstaPrihodaComboDataLocator = new OzVrstaPrihodaVanRoComboDataLocator();        
        ozVrstaPrihodaVanRoId.setComboDataLocator(vrstaPrihodaComboDataLocator);
        ozVrstaPrihodaVanRoId.setComboValueObjectClassName("org.alrorex.VOObjekti.oz.sifarnici.OzVrstaPrihodaVanRoLookupVO");
        ozVrstaPrihodaVanRoId.setAllColumnVisible(false);
        // najnizaOsnovica and stvarNormTros are linked but never made visible, so they travel into
        // the record without a drop-down column.
        ozVrstaPrihodaVanRoId.addCombo2ParentLink("najnizaOsnovica", "najnizaOsnovica");
        ozVrstaPrihodaVanRoId.addCombo2ParentLink("ozVrstaPrihodaVanRoId", "ozVrstaPrihodaVanRoId");
        ozVrstaPrihodaVanRoId.addCombo2ParentLink("stvarNormTros", "stvarNormTros");
        
        ozVrstaPrihodaVanRoId.setVisibleColumn("ozVrstaPrihodaVanRoId", true);
        ozVrstaPrihodaVanRoId.setPreferredWidthColumn("ozVrstaPrihodaVanRoId", 40);
        
        ozVrstaPrihodaVanRoId.addCombo2ParentLink("kratakNazivVrstePrihodaVanRo", "kratakNazivVrstePrihodaVanRo");
        ozVrstaPrihodaVanRoId.setVisibleColumn("kratakNazivVrstePrihodaVanRo", true);
        ozVrstaPrihodaVanRoId.setPreferredWidthColumn("kratakNazivVrstePrihodaVanRo", 250);
        
        
        // Each of the five percentage columns is 45 pixels wide. They appear in the same order the
        // combo's tooltip lists them.
        ozVrstaPrihodaVanRoId.addCombo2ParentLink("procNormTros", "procNormTros");
        ozVrstaPrihodaVanRoId.setVisibleColumn("procNormTros", true);
        ozVrstaPrihodaVanRoId.setPreferredWidthColumn("procNormTros", 45);

        ozVrstaPrihodaVanRoId.addCombo2ParentLink("procUmanjPorez", "procUmanjPorez");
        ozVrstaPrihodaVanRoId.setVisibleColumn("procUmanjPorez", true);
        ozVrstaPrihodaVanRoId.setPreferredWidthColumn("procUmanjPorez", 45);

        ozVrstaPrihodaVanRoId.addCombo2ParentLink("procPorez", "procPorez");
        ozVrstaPrihodaVanRoId.setVisibleColumn("procPorez", true);
        ozVrstaPrihodaVanRoId.setPreferredWidthColumn("procPorez", 45);

        ozVrstaPrihodaVanRoId.addCombo2ParentLink("procPio", "procPio");
        ozVrstaPrihodaVanRoId.setVisibleColumn("procPio", true);
        ozVrstaPrihodaVanRoId.setPreferredWidthColumn("procPio", 45);

        ozVrstaPrihodaVanRoId.addCombo2ParentLink("procZdravstvo", "procZdravstvo");        
        ozVrstaPrihodaVanRoId.setVisibleColumn("procZdravstvo", true);
        ozVrstaPrihodaVanRoId.setPreferredWidthColumn("procZdravstvo", 45);
        
        // The controller is both the grid controller and the locator that loads rows, so a
        // reloadData call on the grid ends up in the controller.
        gridZaposleni.setController(controller);
        gridZaposleni.setGridDataLocator(controller);
        gridZaposleni.setOrderWithLoadData(false);
        // Reserves one fixed row under the grid. Its content comes from the bottom data locator
        // installed next.
        gridZaposleni.setLockedRowsOnBottom(1);
        // The bottom row is rebuilt from the rows the main grid model currently holds. The totals
        // therefore match what is loaded, not what is stored in the database.
        gridZaposleni.setBottomGridDataLocator(new GridDataLocator() {

            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,
                                     Class valueObjectType, Map otherGridParams) {
                ArrayList rows = getTotalsVrednost();
                return new VOListResponse(rows, true, rows.size());
            }
        });        
        
        gridZaposleni.setBottomGridController(new GridController() {            

             // Every cell of the totals row gets the same light grey background, RGB
             // (220,220,220).
             public Color getBackgroundColor(int row,String attributedName,Object value) {
                return new Color(220,220,220);
             }
             
             // Only the label column and the three summed amount columns are bold. Returning null
             // for the other columns keeps the grid's default font.
             public Font getFont(int row,String attributeName,Object value,Font defaultFont) {
               if(attributeName.equals("imeDoprinosVanRo") || attributeName.equals("brutoPrihod") || attributeName.equals("netoPrihod") || attributeName.equals("vrednost"))
                  return new Font(defaultFont.getFontName(),Font.BOLD,defaultFont.getSize());
               else
                  return null;
             }

           
        });        
        
        // Both forms start read-only. The header form is switched to insert mode later, on the
        // event thread.
        formZaglavlje.setFormController(formZaglavljeController);
        formZaglavlje.setMode(Consts.READONLY);  

        formObracunVanRo.setFormController(formController);                
        formObracunVanRo.setMode(Consts.READONLY);  

        // za domene
        vrstaObracunaDomain = new Domain("VRSTAOBRACUNA");
        // The keys are Integer objects so they match the integer value bound to brutoNeto.
        vrstaObracunaDomain.addDomainPair(new Integer(0), "0-Bruto");
        vrstaObracunaDomain.addDomainPair(new Integer(1), "1-Neto");
        domains.put(vrstaObracunaDomain.getDomainId(), vrstaObracunaDomain);

        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
        // Creating ClientSettings installs the instance that ClientSettings.getInstance returns on
        // the next line, together with the domain table built above.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // Bound after ClientSettings exists, so this id refers to a domain already registered
        // there.
        brutoNeto.setDomainId("VRSTAOBRACUNA");
        poveziSaGrid();

        // Deferred with invokeLater so it runs after construction finishes. The header form goes
        // into insert mode, which makes the subject and date controls editable, and the first
        // subject is selected when the combo has any rows. With an empty subject list nothing is
        // selected, and every button that checks the selection shows an error.
        SwingUtilities.invokeLater(new Runnable() { 
            public void run() {
                formZaglavlje.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) {                  
                    subjekt.setSelectedIndex(0);
                }              
            }        
        });      
        
    }

    /**
     * Clears the grid first so the reload starts from an empty model.
     */
    public final void reloadData(){
       gridZaposleni.clearData();
       gridZaposleni.reloadData();      
    }
    
    /**
     * The accessors below give the controllers access to this panel's controls and locators.
     */
    public ZaposlenVanRoObracunGridController getGridController() {
        return controller;
    }

    public Form getFormZaglavlje() {
        return formZaglavlje;
    }

    public Form getFormObracunVanRo() {
        return formObracunVanRo;
    }

    public GridControl getGridZaposleni() {
        return gridZaposleni;
    }
   
    public ComboBoxVOControl getSubjekt() {
        return subjekt;
    }

    public ComboBoxVOControl getZaposleni() {
        return ozZaposleniId;
    }   

    public OzLicaVanRoComboDataLocator getLocatorZaposleni() {
        return comboLocatorZap;
    } 

    public ReloadButton getReloadButtonZaposleni() {
        return reloadButtonZaposleni;
    }  

    public DatumVanRoComboDataLocator getComboLocatorDat() {
        return comboLocatorDat;
    }
    
    public ComboBoxVOControl getDatumRliste() {
        return datumRliste;
    }  
    
    /**
     * Returns the typed-in date field, unlike getDatumRliste, which returns the combo of existing
     * list dates.
     */
    public DateControl getDatumUnosaRliste() {
        return unosDatumRliste;
    }
    
    public int getFilterListi(){
       return filterListi;
    }
    /**
     * Only stores the value; the grid is not reloaded here.
     */
    public void setFilterListi(int filterListi){
      this.filterListi =  filterListi;
    }
    
    public ComboBoxVOControl getOzVrstaPrihodaVanRoId() {
        return ozVrstaPrihodaVanRoId;
    }    
    public NumericControl getVrednost() {
        return vrednost;
    }    
    
    /**
     * Returns the same header form as getFormZaglavlje.
     */
    public org.openswing.swing.form.client.Form getFormPanel() {
        return formZaglavlje;
    }   

    /**
     * Creates every control, binds each form control to a value-object attribute by name, attaches
     * the listeners and lays out the panel. jBint calls it once, before configuring any of these
     * controls.
     */
    private void initComponents() {
        formZaglavlje = new org.openswing.swing.form.client.Form();
        subjekt = new org.openswing.swing.client.ComboBoxVOControl();
        jButton1 = new javax.swing.JButton();
        datumRliste = new org.openswing.swing.client.ComboBoxVOControl();
        unosDatumRliste = new org.openswing.swing.client.DateControl();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jButton2 = new javax.swing.JButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        saveButton4 = new org.openswing.swing.client.SaveButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        reloadButtonZaposleni = new org.openswing.swing.client.ReloadButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        jButton3 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jButton9 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        vreme = new org.openswing.swing.client.LabelControl();
        gridZaposleni = new org.openswing.swing.client.GridControl();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        decimalColumn7 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn8 = new org.openswing.swing.table.columns.client.DecimalColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        jPanel13 = new javax.swing.JPanel();
        insertButton6 = new org.openswing.swing.client.InsertButton();
        editButton10 = new org.openswing.swing.client.EditButton();
        deleteButton10 = new org.openswing.swing.client.DeleteButton();
        copyButton3 = new org.openswing.swing.client.CopyButton();
        saveButton10 = new org.openswing.swing.client.SaveButton();
        reloadButton6 = new org.openswing.swing.client.ReloadButton();
        navigatorBar10 = new org.openswing.swing.client.NavigatorBar();
        formObracunVanRo = new org.openswing.swing.form.client.Form();
        stvarNormTros = new org.openswing.swing.client.NumericControl();
        labelControl14 = new org.openswing.swing.client.LabelControl();
        labelControl17 = new org.openswing.swing.client.LabelControl();
        labelControl31 = new org.openswing.swing.client.LabelControl();
        vrednost = new org.openswing.swing.client.NumericControl();
        labelControl32 = new org.openswing.swing.client.LabelControl();
        labelControl33 = new org.openswing.swing.client.LabelControl();
        procPorez = new org.openswing.swing.client.NumericControl();
        ozZaposleniId = new org.openswing.swing.client.ComboBoxVOControl();
        ozDoprinosiVanRoId = new org.openswing.swing.client.NumericControl();
        labelControl34 = new org.openswing.swing.client.LabelControl();
        doprinosiDatum = new org.openswing.swing.client.DateControl();
        procNormTros = new org.openswing.swing.client.NumericControl();
        labelControl37 = new org.openswing.swing.client.LabelControl();
        ozVrstaPrihodaVanRoId = new org.openswing.swing.client.ComboBoxVOControl();
        labelControl38 = new org.openswing.swing.client.LabelControl();
        brutoNeto = new org.openswing.swing.client.ComboBoxControl();
        procUmanjPorez = new org.openswing.swing.client.NumericControl();
        labelControl35 = new org.openswing.swing.client.LabelControl();
        procZdravstvo = new org.openswing.swing.client.NumericControl();
        labelControl36 = new org.openswing.swing.client.LabelControl();
        procPio = new org.openswing.swing.client.NumericControl();
        labelControl39 = new org.openswing.swing.client.LabelControl();
        najnizaOsnovicaIznos = new org.openswing.swing.client.NumericControl();
        labelControl40 = new org.openswing.swing.client.LabelControl();
        brutoPrihod = new org.openswing.swing.client.NumericControl();
        labelControl41 = new org.openswing.swing.client.LabelControl();
        stvarniTroskovi = new org.openswing.swing.client.NumericControl();
        labelControl42 = new org.openswing.swing.client.LabelControl();
        osnovicaPoreza = new org.openswing.swing.client.NumericControl();
        labelControl43 = new org.openswing.swing.client.LabelControl();
        porez = new org.openswing.swing.client.NumericControl();
        labelControl44 = new org.openswing.swing.client.LabelControl();
        osnovicaDoprinosa = new org.openswing.swing.client.NumericControl();
        labelControl45 = new org.openswing.swing.client.LabelControl();
        doprinosPio = new org.openswing.swing.client.NumericControl();
        labelControl46 = new org.openswing.swing.client.LabelControl();
        doprinosZdravstvo = new org.openswing.swing.client.NumericControl();
        labelControl47 = new org.openswing.swing.client.LabelControl();
        najvisaOsnovicaIznos = new org.openswing.swing.client.NumericControl();
        labelControl48 = new org.openswing.swing.client.LabelControl();
        netoIsplata = new org.openswing.swing.client.NumericControl();
        labelControl49 = new org.openswing.swing.client.LabelControl();

        // The header form holds an OzSubjektiComboVO. Every action below casts the header value
        // object to this class.
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO");
        formZaglavlje.setLayout(new java.awt.GridBagLayout());

        // Binding to subjektiId ties the combo to the attribute filled by the subject link set in
        // jBint.
        subjekt.setAttributeName("subjektiId");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZaglavlje.add(subjekt, gridBagConstraints);

        // Refresh button: copies the typed date into the selected list date and reloads the grid;
        // see jButton1ActionPerformed.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/report--plus.png"))); // NOI18N
        jButton1.setToolTipText("<html>Osveži podatke</html>");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        formZaglavlje.add(jButton1, gridBagConstraints);

        datumRliste.setAttributeName("datumRliste");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formZaglavlje.add(datumRliste, gridBagConstraints);

        // The focus and key listeners move the caret to the start on the first key press after
        // focus, and pass Enter on to the show button.
        unosDatumRliste.setAttributeName("unosDatumRliste");
        unosDatumRliste.setTextAlignment(0);
        unosDatumRliste.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                unosDatumRlisteFocusGained(evt);
            }
        });
        unosDatumRliste.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                unosDatumRlisteKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                unosDatumRlisteKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formZaglavlje.add(unosDatumRliste, gridBagConstraints);

        // weightx 1.0 makes this cell take the spare width of the header row.
        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/find.gif"))); // NOI18N
        jButton4.setToolTipText("Prikaži");
        jButton4.setAlignmentY(0.0F);
        jButton4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        formZaglavlje.add(jButton4, gridBagConstraints);

        // Print button. Like the delete, lock, unlock and copy buttons, it first requires a chosen
        // subject and date.
        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/print.gif"))); // NOI18N
        jButton5.setToolTipText("<html>Štampa svih<br>\nradnih listi</html>");
        jButton5.setAlignmentY(0.0F);
        jButton5.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZaglavlje.add(jButton5, gridBagConstraints);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/cancel.gif"))); // NOI18N
        jButton6.setToolTipText("<html>Obriši radne liste<br>\nza odabran datum</html>");
        jButton6.setAlignmentY(0.0F);
        jButton6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZaglavlje.add(jButton6, gridBagConstraints);

        // Toolbar for the grid. The OpenSwing edit, delete, save, export, reload, filter and
        // navigator controls are attached to the grid further down; the plain buttons call
        // handlers in this class.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/user.png"))); // NOI18N
        jButton2.setToolTipText("<html>Rad sa podacima o<br>\nzaposlenima</html>");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton2);
        jPanel1.add(editButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(saveButton4);
        jPanel1.add(exportButton1);

        // This button is also registered on the grid through setReloadButton. Its own listener
        // clears and reloads the grid.
        reloadButtonZaposleni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButtonZaposleniActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButtonZaposleni);
        jPanel1.add(filterButton1);
        jPanel1.add(navigatorBar1);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/FindL.gif"))); // NOI18N
        jButton3.setToolTipText("<html>Filtriraj zaposlene<br>\ni radne liste</html>");
        jButton3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton3.setPreferredSize(new java.awt.Dimension(32, 32));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton3);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/197.gif"))); // NOI18N
        jButton7.setToolTipText("<html>Zaključaj radne liste<br>\nza odabran datum</html>");
        jButton7.setAlignmentY(0.0F);
        jButton7.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton7);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/2.gif"))); // NOI18N
        jButton8.setToolTipText("<html>Otključaj radne liste<br>\nza odabran datum</html>");
        jButton8.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton8);

        jButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/Copy.gif"))); // NOI18N
        jButton9.setToolTipText("<html>Kopiraj radne liste<br>\nza odabran subjekt i datum<br>\nna novi datum</html>");
        jButton9.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton9);

        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/oz/table-import.png"))); // NOI18N
        jButton10.setToolTipText("<html>Knjiženje obraćuna<br>\nza odabran datum</html>");
        jButton10.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton10);

        // Shared status label. The delete, lock, unlock and print paths write an elapsed mm:ss
        // time into it, and the first three then write a result word.
        vreme.setLabel("Vreme"); // NOI18N
        jPanel1.add(vreme);

        // With auto loading off, the grid fills only when reloadData is called, from the refresh,
        // show, filter and reload actions or from reloadData on this panel.
        gridZaposleni.setAutoLoadData(false);
        gridZaposleni.setDeleteButton(deleteButton1);
        gridZaposleni.setEditButton(editButton1);
        gridZaposleni.setExportButton(exportButton1);
        gridZaposleni.setFilterButton(filterButton1);
        gridZaposleni.setNavBar(navigatorBar1);
        gridZaposleni.setReloadButton(reloadButtonZaposleni);
        gridZaposleni.setSaveButton(saveButton4);
        // Row class of the grid. getTotalsVrednost casts each row to this class.
        gridZaposleni.setValueObjectClassName("org.alrorex.VOObjekti.oz.obracun.OzDoprinosiVanRoGridVO");

        // Hidden key columns: the employee id here, and the record id ozDoprinosiVanRoId further
        // down, which poveziSaGrid uses to match grid rows to the detail form.
        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("ozZaposleniId");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("Id");
        integerColumn2.setPreferredWidth(30);
        gridZaposleni.getColumnContainer().add(integerColumn2);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("prezimeDoprinosVanRo");
        textColumn1.setColumnSortable(true);
        textColumn1.setEditableOnEdit(true);
        textColumn1.setHeaderColumnName("Prezime");
        textColumn1.setPreferredWidth(170);
        gridZaposleni.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("imeDoprinosVanRo");
        textColumn2.setColumnSortable(true);
        textColumn2.setEditableOnEdit(true);
        textColumn2.setHeaderColumnName("Ime");
        textColumn2.setPreferredWidth(130);
        gridZaposleni.getColumnContainer().add(textColumn2);

        // Unlike the surname, name, percentage, gross and net columns, the amount column is not
        // set editable in edit mode. All three decimal columns use two decimals, grouping and
        // hidden zero digits.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("vrednost");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Vrednost");
        decimalColumn1.setHideZeroDigits(true);
        gridZaposleni.getColumnContainer().add(decimalColumn1);

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("procNormTros");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setEditableOnEdit(true);
        integerColumn1.setHeaderColumnName("%Norm");
        integerColumn1.setPreferredWidth(50);
        gridZaposleni.getColumnContainer().add(integerColumn1);

        decimalColumn7.setColumnFilterable(true);
        decimalColumn7.setColumnName("brutoPrihod");
        decimalColumn7.setColumnSortable(true);
        decimalColumn7.setDecimals(2);
        decimalColumn7.setEditableOnEdit(true);
        decimalColumn7.setGrouping(true);
        decimalColumn7.setHeaderColumnName("Bruto prihod");
        decimalColumn7.setHideZeroDigits(true);
        gridZaposleni.getColumnContainer().add(decimalColumn7);

        decimalColumn8.setColumnFilterable(true);
        decimalColumn8.setColumnName("netoPrihod");
        decimalColumn8.setColumnSortable(true);
        decimalColumn8.setDecimals(2);
        decimalColumn8.setEditableOnEdit(true);
        decimalColumn8.setGrouping(true);
        decimalColumn8.setHeaderColumnName("Neto prihod");
        decimalColumn8.setHideZeroDigits(true);
        gridZaposleni.getColumnContainer().add(decimalColumn8);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("ozVrstaPrihodaVanRoId");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("VP");
        textColumn3.setPreferredWidth(40);
        gridZaposleni.getColumnContainer().add(textColumn3);

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("ozDoprinosiVanRoId");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("Id");
        integerColumn3.setPreferredWidth(30);
        gridZaposleni.getColumnContainer().add(integerColumn3);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("nazivRjed");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Radna jedinica");
        textColumn4.setPreferredWidth(175);
        gridZaposleni.getColumnContainer().add(textColumn4);

        jPanel13.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Releasing the mouse on the insert or edit button moves focus into the amount field, so
        // typing can start at once.
        insertButton6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton6MouseReleased(evt);
            }
        });
        jPanel13.add(insertButton6);

        editButton10.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton10MouseReleased(evt);
            }
        });
        jPanel13.add(editButton10);
        jPanel13.add(deleteButton10);
        jPanel13.add(copyButton3);
        jPanel13.add(saveButton10);

        reloadButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });
        jPanel13.add(reloadButton6);
        jPanel13.add(navigatorBar10);

        // Detail form bound to OzDoprinosiVanRoVO, with its own insert, edit, delete, copy and
        // save buttons. Its current record follows the grid through poveziSaGrid.
        formObracunVanRo.setVOClassName("org.alrorex.VOObjekti.oz.obracun.OzDoprinosiVanRoVO");
        formObracunVanRo.setCopyButton(copyButton3);
        formObracunVanRo.setDeleteButton(deleteButton10);
        formObracunVanRo.setEditButton(editButton10);
        formObracunVanRo.setInsertButton(insertButton6);
        formObracunVanRo.setSaveButton(saveButton10);
        formObracunVanRo.setLayout(new java.awt.GridBagLayout());

        stvarNormTros.setAttributeName("stvarNormTros");
        stvarNormTros.setDecimals(2);
        stvarNormTros.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(stvarNormTros, gridBagConstraints);

        labelControl14.setLabel("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl14, gridBagConstraints);

        labelControl17.setLabel("%NormT");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl17, gridBagConstraints);

        labelControl31.setLabel("Vrednost");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl31, gridBagConstraints);

        vrednost.setAttributeName("vrednost");
        vrednost.setDecimals(2);
        vrednost.setGrouping(true);
        // Escape in the amount field leaves editing; see vrednostKeyReleased.
        vrednost.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                vrednostKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(vrednost, gridBagConstraints);

        labelControl32.setLabel("Datum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl32, gridBagConstraints);

        labelControl33.setLabel("%Zdrv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl33, gridBagConstraints);

        procPorez.setAttributeName("procPorez");
        procPorez.setDecimals(2);
        procPorez.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(procPorez, gridBagConstraints);

        ozZaposleniId.setAttributeName("ozZaposleniId");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(ozZaposleniId, gridBagConstraints);

        // The record id is never editable and is not carried into a copy, so the copy made after
        // an insert starts without the saved record's id.
        ozDoprinosiVanRoId.setAttributeName("ozDoprinosiVanRoId");
        ozDoprinosiVanRoId.setCanCopy(false);
        ozDoprinosiVanRoId.setEnabled(false);
        ozDoprinosiVanRoId.setEnabledOnEdit(false);
        ozDoprinosiVanRoId.setEnabledOnInsert(false);
        ozDoprinosiVanRoId.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(ozDoprinosiVanRoId, gridBagConstraints);

        labelControl34.setLabel("VPrihod");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl34, gridBagConstraints);

        doprinosiDatum.setAttributeName("doprinosiDatum");
        doprinosiDatum.setTextAlignment(0);
        doprinosiDatum.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                doprinosiDatumKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(doprinosiDatum, gridBagConstraints);

        procNormTros.setAttributeName("procNormTros");
        procNormTros.setDecimals(2);
        procNormTros.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(procNormTros, gridBagConstraints);

        labelControl37.setLabel("StvTro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl37, gridBagConstraints);

        // The tooltip lists the five percentage columns in the order they appear in the drop-down.
        ozVrstaPrihodaVanRoId.setAttributeName("ozVrstaPrihodaVanRoId");
        ozVrstaPrihodaVanRoId.setToolTipText("<html>Oznaka vrste prihoda van ROi<br>\nProcenti su:<br>\n% normiranih troškova<br>\n% umanjenja poreza<br>\n% Poreza<br>\n% PIO<br>\n% Zdravstvo</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(ozVrstaPrihodaVanRoId, gridBagConstraints);

        labelControl38.setLabel("Zaposleni");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl38, gridBagConstraints);

        // Shows the VRSTAOBRACUNA labels once jBint binds the domain id to this combo.
        brutoNeto.setAttributeName("brutoNeto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formObracunVanRo.add(brutoNeto, gridBagConstraints);

        procUmanjPorez.setAttributeName("procUmanjPorez");
        procUmanjPorez.setDecimals(2);
        procUmanjPorez.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(procUmanjPorez, gridBagConstraints);

        labelControl35.setLabel("Zdravs");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl35, gridBagConstraints);

        procZdravstvo.setAttributeName("procZdravstvo");
        procZdravstvo.setDecimals(2);
        procZdravstvo.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(procZdravstvo, gridBagConstraints);

        labelControl36.setLabel("Neto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl36, gridBagConstraints);

        procPio.setAttributeName("procPio");
        procPio.setDecimals(2);
        procPio.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(procPio, gridBagConstraints);

        labelControl39.setLabel("NajvO");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl39, gridBagConstraints);

        najnizaOsnovicaIznos.setAttributeName("najnizaOsnovicaIznos");
        najnizaOsnovicaIznos.setDecimals(2);
        najnizaOsnovicaIznos.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(najnizaOsnovicaIznos, gridBagConstraints);

        labelControl40.setLabel("Osn dopr");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl40, gridBagConstraints);

        brutoPrihod.setAttributeName("brutoPrihod");
        brutoPrihod.setDecimals(2);
        brutoPrihod.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(brutoPrihod, gridBagConstraints);

        labelControl41.setLabel("%Porez");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl41, gridBagConstraints);

        stvarniTroskovi.setAttributeName("stvarniTroskovi");
        stvarniTroskovi.setDecimals(2);
        stvarniTroskovi.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(stvarniTroskovi, gridBagConstraints);

        labelControl42.setLabel("%Umanj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl42, gridBagConstraints);

        osnovicaPoreza.setAttributeName("osnovicaPoreza");
        osnovicaPoreza.setDecimals(2);
        osnovicaPoreza.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(osnovicaPoreza, gridBagConstraints);

        labelControl43.setLabel("%Pio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl43, gridBagConstraints);

        porez.setAttributeName("porez");
        porez.setDecimals(2);
        porez.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(porez, gridBagConstraints);

        labelControl44.setLabel("PIO");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl44, gridBagConstraints);

        osnovicaDoprinosa.setAttributeName("osnovicaDoprinosa");
        osnovicaDoprinosa.setDecimals(2);
        osnovicaDoprinosa.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(osnovicaDoprinosa, gridBagConstraints);

        labelControl45.setLabel("Osn porez");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl45, gridBagConstraints);

        doprinosPio.setAttributeName("doprinosPio");
        doprinosPio.setDecimals(2);
        doprinosPio.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(doprinosPio, gridBagConstraints);

        labelControl46.setLabel("Porez");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl46, gridBagConstraints);

        doprinosZdravstvo.setAttributeName("doprinosZdravstvo");
        doprinosZdravstvo.setDecimals(2);
        doprinosZdravstvo.setGrouping(true);
        // Enter in this field saves the record through snimiPodatkeRadneListe.
        doprinosZdravstvo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                doprinosZdravstvoKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(doprinosZdravstvo, gridBagConstraints);

        labelControl47.setLabel("Bruto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl47, gridBagConstraints);

        najvisaOsnovicaIznos.setAttributeName("najvisaOsnovicaIznos");
        najvisaOsnovicaIznos.setDecimals(2);
        najvisaOsnovicaIznos.setGrouping(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(najvisaOsnovicaIznos, gridBagConstraints);

        labelControl48.setLabel("NajnO");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl48, gridBagConstraints);

        netoIsplata.setAttributeName("netoIsplata");
        netoIsplata.setDecimals(2);
        netoIsplata.setGrouping(true);
        netoIsplata.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                netoIsplataKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        formObracunVanRo.add(netoIsplata, gridBagConstraints);

        labelControl49.setLabel("Trošak");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        formObracunVanRo.add(labelControl49, gridBagConstraints);

        // Stacks the header form, grid toolbar, grid, detail toolbar and detail form with no gaps
        // between them. Only the grid grows vertically (preferred 150, maximum Short.MAX_VALUE).
        // The detail toolbar, grid toolbar and grid have fixed widths of 402, 632 and 912 pixels.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(formObracunVanRo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(formZaglavlje, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel13, javax.swing.GroupLayout.PREFERRED_SIZE, 402, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 632, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridZaposleni, javax.swing.GroupLayout.PREFERRED_SIZE, 912, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavlje, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridZaposleni, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel13, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formObracunVanRo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * The order matters. The date combo's items are read again first. Then the typed date is
     * written into datumRliste of the header value object, and pull copies that attribute back
     * into the combo, so the grid reload runs with the typed date as the selected list date.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
              datumRliste.reloadItems();
              OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
              vo.setDatumRliste(vo.getUnosDatumRliste());
              formZaglavlje.pull("datumRliste");
              gridZaposleni.clearData();
              gridZaposleni.reloadData();
              
    }                                        

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {                                         
      // Opening the employee data is left entirely to the grid controller.
      controller.otvoreZaposlene();
    }                                        

    /**
     * Offers four choices and defaults to "Poništi". The returned index is the position in the
     * options array: 0, 1 or 2 becomes filterListi and the grid reloads. "Poništi" (3) or closing
     * the dialog (-1) matches no case, so the filter and grid stay unchanged. For example, "Bez
     * listi" returns 2, so filterListi becomes 2 before the reload.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {                                         
      Toolkit.getDefaultToolkit().beep();
      Object options[] = { "Svi radnici", "Sa listama", "Bez listi","Poništi" };
      int izbor = JOptionPane.showOptionDialog(this,"Filtriranje radnih listi\n" +
                                                    "Svi radnici za unos listi\n" +
                                                    "Radnici sa listama izmena i pregled\n" +
                                                    "Radnici bez listi unos listi ?","Filtriranje radnika",
                       JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,
                        null,options,options[options.length-1]);

      switch(izbor){
          case 0:
            filterListi=0;
            gridZaposleni.clearData();
            gridZaposleni.reloadData();
          break;
          case 1:
             filterListi=1;
             gridZaposleni.clearData();
             gridZaposleni.reloadData();
          break;
          case 2:
            filterListi=2;
            gridZaposleni.clearData();
            gridZaposleni.reloadData();
          break;
        }    
    }                                        

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {                                         
      vreme.setText("Prikaz");
      gridZaposleni.clearData();
      gridZaposleni.reloadData();
    }                                        

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       // A selected index of -1 means nothing is chosen in the subject or date combo. The delete,
       // lock, unlock and copy buttons use the same check.
       if(subjekt.getSelectedIndex()==-1 ||  datumRliste.getSelectedIndex()==-1 ){
                OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
       }else{
     Runnable run = new Runnable(){
          public void run(){
          }
        };  
        Thread t = new Thread(run);
        t.start();
    }                         
    }                                        

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       if(subjekt.getSelectedIndex()==-1 ||  datumRliste.getSelectedIndex()==-1 ){
                OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
       }else{
            // obrisiRadneListeVanRo runs its own lock check and confirmation after this selection
            // check.
            obrisiRadneListeVanRo();
        }
    }                                        

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {                                         
      if(subjekt.getSelectedIndex()==-1 ||  datumRliste.getSelectedIndex()==-1 ){
        OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
      }else{
        zakljucajRadneListe();
      }  
    }                                        

    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       if(subjekt.getSelectedIndex()==-1 ||  datumRliste.getSelectedIndex()==-1 ){
                OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
        }else{
               otkljucajRadneListe();
        }
    }                                        

    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {                                         
       if(subjekt.getSelectedIndex()==-1 ||  datumRliste.getSelectedIndex()==-1 ){
                OptionPane.showMessageDialog(this,"Morate odabrati\n subjekt i datum","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
        }else{
      // The grid controller does the copying once a subject and a date are chosen.
      controller.KopirajRadneListe();
        }
    }      

    /**
     * 0 means no key has been pressed since the date field last gained focus. The key-press
     * handler sets it to 1 and the focus handler resets it.
     */
    private int prviDatumRliste=0;                                   
    private void unosDatumRlisteFocusGained(java.awt.event.FocusEvent evt) {                                            
      prviDatumRliste=0;
    }                                           

    /**
     * On the first key press after the date field gains focus, the caret goes to the start before
     * the key is handled, so typing starts from the beginning of the field.
     * The flag is set so that this happens only once per focus.
     */
    private void unosDatumRlisteKeyPressed(java.awt.event.KeyEvent evt) {                                           
      if(prviDatumRliste==0) {
        ((JTextComponent) evt.getComponent()).setCaretPosition(0);
        prviDatumRliste=1;
    }
    }                                          

    private void unosDatumRlisteKeyReleased(java.awt.event.KeyEvent evt) {                                            
      // Enter only moves focus to the show button. The grid is not reloaded until that button is
      // pressed.
      if(evt.getKeyCode() == KeyEvent.VK_ENTER){
          jButton4.requestFocus();
      }
    }                                           

    private void insertButton6MouseReleased(java.awt.event.MouseEvent evt) {                                            
      vrednost.requestFocus();
    }                                           

    private void editButton10MouseReleased(java.awt.event.MouseEvent evt) {                                           
      vrednost.requestFocus();
    }                                          

    private void reloadButton6ActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // Asks before discarding edits. On YES the detail form turns read-only, and when the grid
        // has rows the form data is reloaded. With an empty grid there is nothing to reload, so
        // the form only changes mode.
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formObracunVanRo.setMode(Consts.READONLY);
            if (gridZaposleni.getVOListTableModel().getRowCount() > 0) {
                formObracunVanRo.setMode(Consts.READONLY);
                formObracunVanRo.reload();
            }
       }
    }                                           

    private void vrednostKeyReleased(java.awt.event.KeyEvent evt) {                                     
      // Escape does the same as the detail reload button, without asking first.
      if(evt.getKeyCode() == KeyEvent.VK_ESCAPE){
        formObracunVanRo.setMode(Consts.READONLY);
        if(gridZaposleni.getVOListTableModel().getRowCount()>0)
          formObracunVanRo.reload();
        }
    }                                    

    private void doprinosiDatumKeyReleased(java.awt.event.KeyEvent evt) {                                           
    }                                          

    private void doprinosZdravstvoKeyReleased(java.awt.event.KeyEvent evt) {                                              
      if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        snimiPodatkeRadneListe();
      }
    }                                             

    private void netoIsplataKeyReleased(java.awt.event.KeyEvent evt) {                                        
    }                                       

    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {                                          
      // upisRjed on the controller runs first, then the account check. Posting happens only when
      // the check passes; otherwise the controller's own message text is shown as an error.
      controller.upisRjed();
      if(controller.kontrolaKonta()){  
           controller.knjizenjeObracuna();
        }else{
         OptionPane.showMessageDialog(this,controller.getPorukaKonta(),"AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
      }
    }                                         

    private void reloadButtonZaposleniActionPerformed(java.awt.event.ActionEvent evt) {                                                      
      // Same clear-then-reload sequence as reloadData.
      gridZaposleni.clearData();
      gridZaposleni.reloadData();
    }                                                     

    public final void poveziSaGrid(){
      // A new key set is built on each call. linkGrid then ties the detail form to the grid by
      // ozDoprinosiVanRoId, using navigatorBar10 as the detail navigator.
      pkradneliste = new HashSet();
      pkradneliste.add("ozDoprinosiVanRoId");
      formObracunVanRo.linkGrid(gridZaposleni, pkradneliste, true, true, true, navigatorBar10);
    }

    public void snimiPodatkeRadneListe(){        
        // The mode is read before save because save changes it. After a successful insert, copy
        // opens a new insert filled from the saved record, minus the non-copyable id, and focus
        // returns to the amount field, so rows can be entered one after another. When save fails,
        // a message is shown and focus returns to the amount field.
        int modeForme = formObracunVanRo.getMode();
        if(formObracunVanRo.save()){
           if(modeForme==Consts.INSERT){
              formObracunVanRo.copy();
              vrednost.requestFocus();
           }
          }else{
             OptionPane.showMessageDialog(this,"Pogrešan upis\n pokusajte ponovo !!!\n","AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE);
             vrednost.requestFocus();
          }
    }

    /**
     * Deletes every list of the header's subject and list date through a database function. It
     * first refuses when any of them is locked, then asks for confirmation. Afterwards the grid is
     * emptied and the date combo reloaded. The first remaining date is selected; if no dates
     * remain, the subject combo is reloaded and its first subject selected.
     */
    public void obrisiRadneListeVanRo() {
        OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
        // A locked row for this subject and date stops the delete with a message telling the user
        // to unlock first.
        if(kontrolaBrisanja()){
           OptionPane.showMessageDialog(this,"Radne liste za odabran subjekt i datum\n" +
                                              "Subjekt šifta..."+vo.getSubjektiSifra()+"\n"+
                                              "Subjekt naziv..."+vo.getKratakNaziv()+"\n"+
                                              "Subjekt mesto..."+vo.getMesto()+"\n" +
                                              "Datum obračuna.."+vo.getDatumRliste()+"\n" +
                                              "su zaključane\n" +
                                              "Otključajte ih pa obrišite","AisPmm (greška)",
                                                JOptionPane.ERROR_MESSAGE);
        }else{
        int izbor = OptionPane.showConfirmDialog(this,"Da li brišete radne liste ?","Brisanje radnih listi",
                                                 JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
        // Only YES goes on; NO, CANCEL and closing the dialog do nothing.
        if (izbor==JOptionPane.YES_OPTION) {
          Timer tim = null;
          try {
               NumberFormat format = NumberFormat.getNumberInstance();
               // Two minimum integer digits give zero-padded minutes and seconds in the label.
               format.setMinimumIntegerDigits(2);
               final long start = System.currentTimeMillis();
               vreme.setForeground(Color.red);
               vreme.setFont(new Font("Tahoma", 0, 12));
                 // Fires every 1000 ms, and the first tick fires at once because the initial delay
                 // is set to 0. For example, 75,300 ms after start, minutes = 75300 / 60000 = 1
                 // and seconds = 75300 % 60000 / 1000 = 15, so the label reads 01:15.
                 tim = new Timer(1000, new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                   }
                 });
                tim.setInitialDelay(0);
                tim.start();

               // Read again so the call uses the header values as they are at this moment.
               vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
               // The database function receives the subject id and the selected list date, both
               // bound with setObject.
               String sql = "select brisi_radne_liste_van_ro(?, ?)";
               PreparedStatement stmt = conn.prepareStatement(sql);
               stmt.setObject(1, vo.getSubjektiId());
               stmt.setObject(2, vo.getDatumRliste());
               ResultSet rset = stmt.executeQuery();
                 // The "deleted" message appears only when the function returns a row.
                 if (rset.next()) {
                     OptionPane.showMessageDialog(this, "Radne liste za odabran subjekt i datum\n" +
                                                                  "Subjekt šifta..." + vo.getSubjektiSifra() + "\n" +
                                                                  "Subjekt naziv..." + vo.getKratakNaziv() + "\n" +
                                                                  "Subjekt mesto..." + vo.getMesto() + "\n" +
                                                                  "Datum Rliste.." + vo.getDatumRliste() + "\n" +
                                                                  "su Obrisane\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
               }
               vreme.setText("Gotovo !!!");
               tim.stop();
               gridZaposleni.clearData();
               datumRliste.reloadItems();
               // After a delete the chosen date may no longer exist, so the first remaining date
               // is picked. If none are left, the subject list is refreshed instead.
               if (datumRliste.getRowCount() > 0) {
                     datumRliste.setSelectedIndex(0);
               }else{
                     subjekt.reloadItems();
                     if(subjekt.getRowCount() > 0){
                       subjekt.setSelectedIndex(0);
                     }
               }
            } catch (SQLException ex) {
                // The error is logged and the label shows an error text. No dialog is shown to the
                // user.
                Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
                vreme.setText("Greska !!!");
                if (tim != null) {
                   tim.stop();
                }
            } finally {
                try {
                  // The commit runs whether the call succeeded or failed.
                  conn.commit();
                } catch (SQLException ex) {
                  Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
           }
        }
    }

    /**     
     * Pravi red sa ukupnim sumama za kolone
     * brutoPrihod, netoPrihod i vrednost  
     */
    private ArrayList getTotalsVrednost(){
      // Null amounts are skipped, so a row with no gross value adds nothing; an empty grid gives
      // totals of 0. Example: gross values of 100.00, null and 50.50 give a total gross of 150.50.
      ArrayList rows = new ArrayList();
      OzDoprinosiVanRoGridVO vo = new OzDoprinosiVanRoGridVO();        
      // The label goes in the name column, which the bottom grid controller shows in bold.
      vo.setImeDoprinosVanRo("Ukupno");
      BigDecimal totalVrednost =  new BigDecimal(0);
      BigDecimal totalBruto =  new BigDecimal(0);
      BigDecimal totalNeto =  new BigDecimal(0);
      // Sums only the rows the grid model currently holds.
      for (int i=0; i<gridZaposleni.getVOListTableModel().getRowCount(); i++) {
          OzDoprinosiVanRoGridVO testVO = (OzDoprinosiVanRoGridVO)gridZaposleni.getVOListTableModel().getObjectForRow(i);
            if(testVO.getBrutoPrihod() != null){
               totalBruto = totalBruto.add(testVO.getBrutoPrihod());
            }
            if(testVO.getNetoPrihod() != null){
               totalNeto = totalNeto.add(testVO.getNetoPrihod());
            }
            if(testVO.getVrednost() != null){
               totalVrednost = totalVrednost.add(testVO.getVrednost());
            }
        }
       // Only these three amounts and the label are set. All other attributes of the totals row
       // stay at their defaults.
       vo.setBrutoPrihod(totalBruto);
       vo.setNetoPrihod(totalNeto);
       vo.setVrednost(totalVrednost);
       rows.add(vo);                
      return rows;
    }       
    
    /**
     * Fills the list report for the header's subject and date, then lets the user preview it or
     * print it. The jrxml template is compiled on each call and filled over the shared connection.
     * During the fill, the elapsed-time label shows in 18-point text.
     */
    public void stampa() {
       try {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        vreme.setForeground(Color.red);
        vreme.setFont(new Font("Tahoma", 0, 18));
        Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) ((temp - start) % 60000 / 1000);
                    vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
        tim.setInitialDelay(0);
        tim.start();

        
        OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
        // The template, subreport folder and logo folder are located through RetreiveFileStream by
        // relative path.
        InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/oz/RadneListe.jrxml");
        JRGzipVirtualizer virtualizer = null;
        try {
            // The GZIP virtualizer keeps at most two report pages in memory and stores the rest
            // compressed. The finally block calls cleanup to release what it stored.
            virtualizer = new JRGzipVirtualizer(2);
               Map<String, Object> params = new HashMap<String, Object>();
               // These parameter names must match the ones the template declares: subject id, list
               // date, the virtualizer, the subreport folder and the logo folder.
               params.put("subjekt", vo.getSubjektiId());
               params.put("datumobracuna", vo.getDatumRliste());
               params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

                String subreport = RetreiveFileStream.getSubReport("report/templates/oz/subreport/");
                params.put("SUBREPORT_DIR", subreport);
    
                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);

            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // The fill runs the template's query over the shared connection. The timer is stopped
            // once the fill returns.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);

            tim.stop();
            // YES opens the viewer window. NO prints at once without a print dialog, because the
            // second argument is false. CANCEL or closing the dialog does neither.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                           "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Obrazac OZ...");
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
        // Report errors are only logged. The outer finally still commits.
        Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
        try {
            conn.commit();
        } catch (SQLException ex) {
           Logger.getLogger(OzVanRadnogOdnosaFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Locks the payroll outside employment for the selected subject and date through a database
     * function. If locked rows already exist, only a message is shown. The lock check and the
     * function call both use the selected list date.
     */
    public void zakljucajRadneListe() {
        OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
        if(kontrolaBrisanja()){
            OptionPane.showMessageDialog(this,"Obracun van ro za odabran subjekt i datum\n" +
                                              "Subjekt šifta..."+vo.getSubjektiSifra()+"\n"+
                                              "Subjekt naziv..."+vo.getKratakNaziv()+"\n"+
                                              "Subjekt mesto..."+vo.getMesto()+"\n" +
                                              "Datum Radne liste.."+vo.getDatumRliste()+"\n" +
                                              "su zaključane\n"
                                              ,"AisPmm (greška)",
                                               JOptionPane.ERROR_MESSAGE);
        }else{
        // The confirmation repeats code, name, place and date so the user can check what will be
        // locked. Only YES goes on.
        int izbor = OptionPane.showConfirmDialog(this, "Da li zaključavate Obracun van ro ?"+
                                                "\nSubjekt šifta..."+vo.getSubjektiSifra()+
                                                "\nSubjekt naziv..."+vo.getKratakNaziv()+
                                                "\nSubjekt mesto..."+vo.getMesto()+
                                                "\nDatum radne liste.."+vo.getDatumRliste()+"\n", "Zaključavanje radnih listi",
                                                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
              Timer tim = null;
              try {
                  NumberFormat format = NumberFormat.getNumberInstance();
                  format.setMinimumIntegerDigits(2);
                  final long start = System.currentTimeMillis();
                  vreme.setForeground(Color.red);
                  vreme.setFont(new Font("Tahoma", 0, 12));
                    // Same elapsed-time ticker as in the delete path: it fires every second and
                    // starts at once.
                    tim = new Timer(1000, new ActionListener() {
                     public void actionPerformed(ActionEvent e) {
                     long temp = System.currentTimeMillis();
                     int minutes = (int) ((temp - start) / 60000);
                     int seconds = (int) ((temp - start) % 60000 / 1000);
                     vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                    }
                    });
                    tim.setInitialDelay(0);
                    tim.start();

                    // Read again before the call so the function gets the current header values.
                    vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
                    String sql = "select zakljucaj_obracun_van_ro(?, ?)";
                    PreparedStatement stmt = conn.prepareStatement(sql);
                    stmt.setObject(1, vo.getSubjektiId());
                    stmt.setObject(2, vo.getDatumRliste());
                     ResultSet rset = stmt.executeQuery();
                // A returned row triggers the "locked" message. The label then switches to a
                // completion text.
                if (rset.next()) {
                    OptionPane.showMessageDialog(this, "Obracun van ro za odabran subjekt i datum\n" +
                                                 "Subjekt šifta..." + vo.getSubjektiSifra() + "\n" +
                                                 "Subjekt naziv..." + vo.getKratakNaziv() + "\n" +
                                                 "Subjekt mesto..." + vo.getMesto() + "\n" +
                                                 "Datum obračuna.." + vo.getDatumRliste() + "\n" +
                                                 "su Zaključane\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                }
                 vreme.setText("Završeno !!!");
                 tim.stop();
            } catch (SQLException ex) {
                Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
                // On SQLException the label shows an error text and the timer stops. The commit in
                // finally still runs.
                vreme.setText("Greska !!!");
                if (tim != null) {
                    tim.stop();
                }
            } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                    Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
               }
          }
         }
        }
    }

    /**
     * Unlocks the header's subject and list date through a database function. It stops when
     * kontrolaOtkljucavanja finds any unlocked row for that pair, so a mix of locked and unlocked
     * rows is refused as well. Unlike the lock and delete paths, the header value object is read
     * only once and reused for the call.
     */
    public void otkljucajRadneListe() {
        OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();
        if(kontrolaOtkljucavanja()){
            OptionPane.showMessageDialog(this,"Obracun van ro za odabran subjekt i datum\n" +
                                              "Subjekt šifta..."+vo.getSubjektiSifra()+"\n"+
                                              "Subjekt naziv..."+vo.getKratakNaziv()+"\n"+
                                              "Subjekt mesto..."+vo.getMesto()+"\n" +
                                              "Datum radne liste.."+vo.getDatumRliste()+"\n"+
                                              "je otključan\n"
                                                ,"AisPmm (greška)",
                                                JOptionPane.ERROR_MESSAGE);
        }else{
        int izbor = OptionPane.showConfirmDialog(this, "Da li otključavate Obracun van ro ?"+
                                                "\nSubjekt šifta..."+vo.getSubjektiSifra()+
                                                "\nSubjekt naziv..."+vo.getKratakNaziv()+
                                                "\nSubjekt mesto..."+vo.getMesto()+
                                                "\nDatum radne liste.."+vo.getDatumRliste()+"\n",
                                                "Otključavanje radnih listi", JOptionPane.YES_NO_CANCEL_OPTION,
                                                 JOptionPane.QUESTION_MESSAGE);
            // Only YES goes on to the unlock call.
            if (izbor == JOptionPane.YES_OPTION) {
                Timer tim = null;
             try {
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                vreme.setForeground(Color.red);
                vreme.setFont(new Font("Tahoma", 0, 12));
                  tim = new Timer(1000, new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                  long temp = System.currentTimeMillis();
                  int minutes = (int) ((temp - start) / 60000);
                  int seconds = (int) ((temp - start) % 60000 / 1000);
                  vreme.setText(format.format(minutes) + ":" + format.format(seconds));
                  }
                 });
                 tim.setInitialDelay(0);
                 tim.start();

                 // Same timer, function call and commit sequence as locking, using the unlock
                 // function with the subject id and list date.
                 String sql = "select otkljucaj_obracun_van_ro(?, ?)";
                 PreparedStatement stmt = conn.prepareStatement(sql);
                 stmt.setObject(1, vo.getSubjektiId());
                 stmt.setObject(2, vo.getDatumRliste());
                 ResultSet rset = stmt.executeQuery();

                if (rset.next()) {
                    OptionPane.showMessageDialog(this, "Obracun van ro za odabran subjekt i datum\n" +
                                             "Subjekt šifta..." + vo.getSubjektiSifra() + "\n" +
                                             "Subjekt naziv..." + vo.getKratakNaziv() + "\n" +
                                             "Subjekt mesto..." + vo.getMesto() + "\n" +
                                             "Datum radne liste.." + vo.getDatumRliste() + "\n" +
                                             "su otključane\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                }
                 vreme.setText("Završeno !!!");
                 tim.stop();
                } catch (SQLException ex) {
                Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
                    vreme.setText("Greska !!!");
                     if (tim != null) {
                        tim.stop();
                    }
                  } finally {
                    try {
                        // Commits on the shared connection whether or not the unlock call failed.
                        conn.commit();
                    } catch (SQLException ex) {
                        Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }  
            }
        }
    }
    
     /**
      * Counts rows of oz_radne_liste for the header subject and selected list date where zakljucan
      * = 1, and returns true when the count is at least one. For example, three locked rows give a
      * count of 3, so the result is true. An SQLException is logged and gives false, so the caller
      * then acts as if nothing were locked.
      */
     private boolean kontrolaBrisanja(){
         boolean tacno = false;
         OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();         
         try {
              String query ="SELECT count(*) FROM oz_radne_liste "+
                            "WHERE oz_radne_liste.subjekti_id = ?"+
                            " AND oz_radne_liste.zakljucan = 1"+
                            " AND oz_radne_liste.radne_liste_datum = ?";
              PreparedStatement stmt = conn.prepareStatement(query);
              stmt.setObject(1, vo.getSubjektiId());
              stmt.setObject(2, vo.getDatumRliste());
                ResultSet rset = stmt.executeQuery();
                if(rset.next()){
                  if(rset.getInt(1)>0){
                     tacno = true;
                  }
                 } 
                } catch (SQLException ex) {
                   Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
                 }
                return tacno;
            }
    
    /**
     * Same locked-row count as kontrolaBrisanja, but the date parameter is the typed date
     * unosDatumRliste instead of the date chosen in the combo. Returns false when nothing matches
     * or when an SQLException is logged.
     */
    public boolean kontrolaZakljucavanja(){
         boolean tacno = false;
         OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();         
         try {
              String query ="SELECT count(*) FROM oz_radne_liste "+
                            "WHERE oz_radne_liste.subjekti_id = ?"+
                            " AND oz_radne_liste.zakljucan = 1"+
                            " AND oz_radne_liste.radne_liste_datum = ?";
              PreparedStatement stmt = conn.prepareStatement(query);
              stmt.setObject(1, vo.getSubjektiId());
              stmt.setObject(2, vo.getUnosDatumRliste());
                ResultSet rset = stmt.executeQuery();
                if(rset.next()){
                  if(rset.getInt(1)>0){
                     tacno = true;
                  }
                 } 
                } catch (SQLException ex) {
                   Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
                 }
                return tacno;
            }
    
    /**
     * Counts rows for the header subject and selected list date where zakljucan = 0, and returns
     * true when any exist. The unlock path treats true as already unlocked and stops. Errors are
     * logged and give false.
     */
    private boolean kontrolaOtkljucavanja(){
         boolean tacno = false;
         OzSubjektiComboVO vo = (OzSubjektiComboVO) formZaglavlje.getVOModel().getValueObject();         
         try {
              String query ="SELECT count(*) FROM oz_radne_liste "+
                            "WHERE oz_radne_liste.subjekti_id = ?"+
                            " AND oz_radne_liste.zakljucan = 0"+
                            " AND oz_radne_liste.radne_liste_datum = ?";
              PreparedStatement stmt = conn.prepareStatement(query);
              stmt.setObject(1, vo.getSubjektiId());
              stmt.setObject(2, vo.getDatumRliste());
                ResultSet rset = stmt.executeQuery();
                if(rset.next()){
                  if(rset.getInt(1)>0){
                     tacno = true;
                  }
                 } 
                } catch (SQLException ex) {
                   Logger.getLogger(ObrazacOzPregledFrame.class.getName()).log(Level.SEVERE, null, ex);
                 }
                return tacno;
            }
    
    // Variables declaration - do not modify                     
    private org.openswing.swing.client.ComboBoxControl brutoNeto;
    private org.openswing.swing.client.NumericControl brutoPrihod;
    private org.openswing.swing.client.CopyButton copyButton3;
    /**
     * Combo of existing list dates. Its selection feeds datumRliste of the header value object.
     */
    private org.openswing.swing.client.ComboBoxVOControl datumRliste;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn7;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn8;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    private org.openswing.swing.client.DeleteButton deleteButton10;
    private org.openswing.swing.client.NumericControl doprinosPio;
    private org.openswing.swing.client.NumericControl doprinosZdravstvo;
    private org.openswing.swing.client.DateControl doprinosiDatum;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.EditButton editButton10;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    /**
     * Detail form for one record, linked to gridZaposleni through poveziSaGrid.
     */
    private org.openswing.swing.form.client.Form formObracunVanRo;
    /**
     * Header form whose value object supplies the subject and date to every action.
     */
    private org.openswing.swing.form.client.Form formZaglavlje;
    /**
     * Main grid. Its rows come from the grid controller, and it has one locked totals row
     * underneath.
     */
    private org.openswing.swing.client.GridControl gridZaposleni;
    private org.openswing.swing.client.InsertButton insertButton6;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton10;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JButton jButton9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel13;
    private org.openswing.swing.client.LabelControl labelControl14;
    private org.openswing.swing.client.LabelControl labelControl17;
    private org.openswing.swing.client.LabelControl labelControl31;
    private org.openswing.swing.client.LabelControl labelControl32;
    private org.openswing.swing.client.LabelControl labelControl33;
    private org.openswing.swing.client.LabelControl labelControl34;
    private org.openswing.swing.client.LabelControl labelControl35;
    private org.openswing.swing.client.LabelControl labelControl36;
    private org.openswing.swing.client.LabelControl labelControl37;
    private org.openswing.swing.client.LabelControl labelControl38;
    private org.openswing.swing.client.LabelControl labelControl39;
    private org.openswing.swing.client.LabelControl labelControl40;
    private org.openswing.swing.client.LabelControl labelControl41;
    private org.openswing.swing.client.LabelControl labelControl42;
    private org.openswing.swing.client.LabelControl labelControl43;
    private org.openswing.swing.client.LabelControl labelControl44;
    private org.openswing.swing.client.LabelControl labelControl45;
    private org.openswing.swing.client.LabelControl labelControl46;
    private org.openswing.swing.client.LabelControl labelControl47;
    private org.openswing.swing.client.LabelControl labelControl48;
    private org.openswing.swing.client.LabelControl labelControl49;
    private org.openswing.swing.client.NumericControl najnizaOsnovicaIznos;
    private org.openswing.swing.client.NumericControl najvisaOsnovicaIznos;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    private org.openswing.swing.client.NavigatorBar navigatorBar10;
    private org.openswing.swing.client.NumericControl netoIsplata;
    private org.openswing.swing.client.NumericControl osnovicaDoprinosa;
    private org.openswing.swing.client.NumericControl osnovicaPoreza;
    private org.openswing.swing.client.NumericControl ozDoprinosiVanRoId;
    private org.openswing.swing.client.ComboBoxVOControl ozVrstaPrihodaVanRoId;
    private org.openswing.swing.client.ComboBoxVOControl ozZaposleniId;
    private org.openswing.swing.client.NumericControl porez;
    private org.openswing.swing.client.NumericControl procNormTros;
    private org.openswing.swing.client.NumericControl procPio;
    private org.openswing.swing.client.NumericControl procPorez;
    private org.openswing.swing.client.NumericControl procUmanjPorez;
    private org.openswing.swing.client.NumericControl procZdravstvo;
    private org.openswing.swing.client.ReloadButton reloadButton6;
    private org.openswing.swing.client.ReloadButton reloadButtonZaposleni;
    private org.openswing.swing.client.SaveButton saveButton10;
    private org.openswing.swing.client.SaveButton saveButton4;
    private org.openswing.swing.client.NumericControl stvarNormTros;
    private org.openswing.swing.client.NumericControl stvarniTroskovi;
    private org.openswing.swing.client.ComboBoxVOControl subjekt;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    /**
     * Typed date field. The refresh button copies its value into datumRliste.
     */
    private org.openswing.swing.client.DateControl unosDatumRliste;
    private org.openswing.swing.client.NumericControl vrednost;
    /**
     * Elapsed-time and status label shared by the delete, lock, unlock and print actions.
     */
    private org.openswing.swing.client.LabelControl vreme;
    // End of variables declaration                   
        
}
