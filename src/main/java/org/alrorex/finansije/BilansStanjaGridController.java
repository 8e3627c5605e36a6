/*
 * Drives an OpenSwing grid over the bilans_stanja rows of the subject chosen in the frame. It
 * loads those rows, saves edits to the note, the three amounts and the lock flag, deletes rows,
 * and tints negative amounts. The same rows can be exported to an XML file of numeric and text
 * fields, and the form can be locked or unlocked by calling bilans_stanja_zakljucaj or
 * bilans_stanja_otkljucaj in SQL. The subject id from frame.getIdSubjekta() scopes every read and
 * lock query, and each change is followed by an explicit commit. Export runs snimiXmlFile first,
 * which reads the subject row and asks for a target file, and then napraviXmlFile writes the file;
 * locking checks kontrolaZakljucavanja before calling the lock function.
 */
package org.alrorex.finansije;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.alrorex.VOObjekti.gk.BilansStanjaGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SnimiFajlXML;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Serves as both the grid's controller and its data locator, so the grid calls loadData here for
 * rows and calls the update and delete hooks below when the user edits.
 */
public final class BilansStanjaGridController extends GridController implements GridDataLocator {

    /**
     * The owning window; it supplies the selected subject id, the grid component and the getVreme
     * label that the long operations use as an elapsed-time display.
     */
    private BilansStanja frame = null;
    /**
     * Taken once when the controller is built and shared by loading, updating, deleting, export
     * and locking; the explicit commit and rollback calls below all act on this connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int vrstaUpita = 0;
    private int pk = 0;
    /**
     * Filled by snimiXmlFile from the subjekti row of the current subject; sifraSubjekta forms the
     * suggested export file name.
     */
    private String mestoSubjekt;
    private String maticniBroj;
    private String sifraDelatnosti;
    private String pibSubjekt;
    private String dugNaziv;
    private int sifraSubjekta;
    private String kratakNaziv;

    /**
     * Only the frame is stored; the connection is already set by the field initializer.
     */
    public BilansStanjaGridController(BilansStanja frame) {
        this.frame = frame;
    }

    /**
     * Double-clicking a row does nothing here.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * Called when user clicks on Query button on grid panel.
     * @param action QUERY_FIRST|QUERY_FILTER|QUERY_MORE
     * @param startIndex absolute index of the first record to fetch
     * @param filteredColumns fields to filter: {attributeName:filterObject}
     * @param currentSortedColumns sorted columns: [attributeName:SortedVersus]
     * @param currentSortedVersusColumns SortedVersus: ((String)sortedColumns.get(i)).toUpperCase()
     * @param valueObjectType Object to fullfill
     * @param otherGridParams Map: developer can put extra params here to be serialized...
     *
     * @return VOListResponse
     */
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        // Builds one query restricted to the selected subject, with rows ordered by
        // bilans_stanja_id; the XML export reads the rows in the same order.
        try {
            String sql = "SELECT "
                    + "bilans_stanja.bilans_stanja_id,"
                    + "bilans_stanja.aop_id,"
                    + "bilans_stanja.gruparacuna,"
                    + "bilans_stanja.pozicija,"
                    + "bilans_stanja.napomena,"
                    + "bilans_stanja.tekuca_godina,"
                    + "bilans_stanja.prethodna_godina,"
                    + "bilans_stanja.pocetno_stanje,"
                    + "bilans_stanja.subjekti_id,"
                    + "bilans_stanja.zakljucan "
                    + "FROM "
                    + "bilans_stanja "
                    + "WHERE "
                    + "bilans_stanja.subjekti_id = " + frame.getIdSubjekta()
                    + " ORDER BY bilans_stanja.bilans_stanja_id";

            // Maps each BilansStanjaGridVO property to its column, so QueryUtil can turn the
            // grid's filter and sort settings into SQL on the right columns and fill the value
            // objects by property name.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("bilansStanjaId", "bilans_stanja.bilans_stanja_id");
            attribute2dbField.put("aopId", "bilans_stanja.aop_id");
            attribute2dbField.put("gruparacuna", "bilans_stanja.gruparacuna");
            attribute2dbField.put("pozicija", "bilans_stanja.pozicija");
            attribute2dbField.put("napomena", "bilans_stanja.napomena");
            attribute2dbField.put("tekucaGodina", "bilans_stanja.tekuca_godina");
            attribute2dbField.put("prethodnaGodina", "bilans_stanja.prethodna_godina");
            attribute2dbField.put("subjektiId", "bilans_stanja.subjekti_id");
            attribute2dbField.put("pocetnoStanje", "bilans_stanja.pocetno_stanje");
            attribute2dbField.put("zakljucan", "bilans_stanja.zakljucan");

            // QueryUtil runs the query and wraps the rows in the grid's response. The parameter
            // list is empty because the subject id is already in the SQL text, and "Y" and "N" are
            // the values it treats as boolean true and false.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(), // valori parametri
                    attribute2dbField,
                    BilansStanjaGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams), false);

        } catch (Exception ex) {
            // Any exception becomes an ErrorResponse that carries only its message, and the grid
            // reports it instead of receiving rows.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Called when user updates some records in the grid.
     * The developer must provide VO attributes transition: from attributes values (oldPersistentObjects) to new attributes values (persistentObjects).
     * @param rowNumbers grid row indexes related to update operation
     * @param oldPersistentObjects list of persistent objects before changes
     * @param persistentObjects list of persistent objects with new values, to be stored on db
     * @return an ErrorResponse value object in case of errors, a VOListResponse if the operation succeded
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        BilansStanjaGridVO vo = null;
        PreparedStatement stmt = null;
        try {
            // Writes only the note, the three amounts and the lock flag; aop_id, gruparacuna,
            // pozicija and subjekti_id keep their stored values whatever the grid holds.
            String sql = "update bilans_stanja set "
                    + "napomena=?, "
                    + "tekuca_godina=?, "
                    + "prethodna_godina=?, "
                    + "pocetno_stanje=?, "
                    + "zakljucan=? "
                    + "where bilans_stanja_id =?";
            // One prepared statement serves every edited row, and each pass of the loop overwrites
            // all six parameters.
            stmt = conn.prepareStatement(sql);
            for (int i = 0; i < persistentObjects.size(); i++) {
                vo = (BilansStanjaGridVO) persistentObjects.get(i);
                //update a record
                stmt.setString(1, vo.getNapomena());
                // A cleared amount is stored as 0 rather than NULL, so an emptied tekucaGodina
                // cell saves 0; the next two amounts follow the same rule.
                stmt.setBigDecimal(2, vo.getTekucaGodina() == null ? new BigDecimal(0) : vo.getTekucaGodina());
                stmt.setBigDecimal(3, vo.getPrethodnaGodina() == null ? new BigDecimal(0) : vo.getPrethodnaGodina());
                stmt.setBigDecimal(4, vo.getPocetnoStanje() == null ? new BigDecimal(0) : vo.getPocetnoStanje());
                // The lock flag is written back as the grid holds it, so an edit can also change
                // it.
                stmt.setInt(5, vo.getZakljucan());
                // Rows are matched by primary key alone, and oldPersistentObjects is never
                // consulted.
                stmt.setInt(6, vo.getBilansStanjaId());
                stmt.execute();
            }
        } catch (SQLException ex) {
            //in case of errors, an ErrorResponse object is returned...
            try {
                // When a row fails, the loop stops, and rollback discards the uncommitted changes
                // of this call before the error is returned; a failure of the rollback itself is
                // ignored.
                conn.rollback();
            } catch (SQLException ignore) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commit runs in finally on both paths, so after success it makes the updates
                // permanent. Errors from closing or committing are swallowed, so the response
                // depends only on the update loop.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
        //all records were updated...
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    /**
     * Called when user deletes some records in the grid.
     * The developer can perform some input value controls before the delete operation is performed.
     * @param persistentObjects list of value objects to delete from db
     * @return an ErrorResponse value object in case of errors, a VOResponse if the operation succeded
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        BilansStanjaGridVO voStavke = null;
        // The selected row index is captured before deleting so the selection can be restored near
        // the same place afterwards.
        final int preDelete = frame.getGridBilansStanja().getSelectedRow();
        PreparedStatement stmt = null;
        try {
            String sql = "delete from bilans_stanja WHERE bilans_stanja_id = ?";
            stmt = conn.prepareStatement(sql);
            for (int i = 0; i < persistentObjects.size(); i++) {
                //delete a record
                voStavke = (BilansStanjaGridVO) persistentObjects.get(i);
                // Each value object is deleted by its primary key alone.
                stmt.setInt(1, voStavke.getBilansStanjaId());
                stmt.execute();
            }

            // Deferred to the Swing event thread, so the row count is read after this call has
            // returned rather than while the delete is still in progress.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    int brojRedova = frame.getGridBilansStanja().getVOListTableModel().getRowCount();
                    // The deleted row was the last one: for example, 5 rows with index 4 selected
                    // leave 4 rows, which equals 4, so index 3, the new last row, is selected.
                    if (brojRedova == preDelete) {
                        frame.getGridBilansStanja().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                    }
                    // Rows remain below the deleted one: for example, 5 rows with index 2 deleted
                    // leave 4, so index 2, now the row that moved up, is selected. When fewer rows
                    // remain than the old index, the selection is left alone.
                    if (brojRedova > preDelete) {
                        frame.getGridBilansStanja().setRowSelectionInterval(preDelete, preDelete);
                    }
                }
            });
        } catch (SQLException ex) {
            //in case of errors, an ErrorResponse object will be returned...
            try {
                // Same recovery as in updateRecords: uncommitted deletes of this call are
                // discarded and the message is returned as an error.
                conn.rollback();
            } catch (SQLException ignore) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Runs on both paths, as in updateRecords, and any failure here is swallowed.
                conn.commit();
            } catch (SQLException ignore) {
            }
        }
        // Success is reported with a plain VOResponse rather than by echoing the deleted rows.
        return new VOResponse(true);
    }

    /**
     * Called when the data loading operation is completed.
     *
     * @param error <code>false</code> if all is ok, <code>true</code> in case of some errors
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // Runs after every load, including failed ones, because the error flag is not checked: the
        // first row is selected when any rows exist, otherwise the selection is cleared.
        if (frame.getGridBilansStanja().getVOListTableModel().getRowCount() > 0) {
            frame.getGridBilansStanja().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridBilansStanja().clearSelection();
        }
    }

    /**
     * A change of the selected row needs no action here.
     */
    @Override
    public void rowChanged(int rowNumber) {
    }

    /**
     * Reads the subject's details, starts the elapsed-time label, asks for a target file and
     * writes the XML there through napraviXmlFile. It returns the chosen path, or null when the
     * dialog is cancelled or the subject query fails.
     */
    public String snimiXmlFile() {
        String imeFajlao = null;
        try {
            String upit = "SELECT "
                    + "subjekti.mesto,"
                    + "subjekti.subjekti_sifra,"
                    + "subjekti.maticnibroj,"
                    + "subjekti.sifradelatnosti,"
                    + "subjekti.pib,"
                    + "subjekti.dugi_naziv,"
                    + "subjekti.kratak_naziv "
                    + "FROM "
                    + "subjekti "
                    + "WHERE subjekti.subjekti_id = " + frame.getIdSubjekta();
            // Fetches its connection through Konekcija.uzmiKonekciju() instead of using conn. If
            // several rows matched, the last row's values would win, and if none match, the fields
            // keep their earlier values.
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                mestoSubjekt = rest.getString(1);
                sifraSubjekta = rest.getInt(2);
                maticniBroj = rest.getString(3);
                sifraDelatnosti = rest.getString(4);
                pibSubjekt = rest.getString(5);
                dugNaziv = rest.getString(6);
                kratakNaziv = rest.getString(7);
            }
            // A minimum of two integer digits makes the label read like 03:07 instead of 3:7.
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            frame.getVreme().setForeground(Color.red);
            frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
            // Ticks every second while the dialog is open and the file is written, showing the
            // elapsed time since start.
            Timer tim = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // For example, 125,000 ms elapsed gives 125000 / 60000 = 2 minutes and (125000
                    // % 60000) / 1000 = 5 seconds, displayed as 02:05.
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                    frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay shows 00:00 at once instead of leaving the label blank for the
            // first second.
            tim.setInitialDelay(0);
            tim.start();
            File file = null;
            // getIzbor supplies the file chooser used for the save dialog below.
            SnimiFajlXML sf = new SnimiFajlXML(null, true);
            sf.getIzbor().setApproveButtonText("Sačuvaj");
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // The suggested name is BS_ followed by the subject code; for example, code 123
            // suggests BS_123, which the extension step below turns into BS_123.xml.
            String defFajl = "BS_" + sifraSubjekta;
            sf.getIzbor().setSelectedFile(new File(defFajl));
            int response = sf.getIzbor().showSaveDialog(null);
            if (response == JFileChooser.APPROVE_OPTION) {
                if (sf.getIzbor().getSelectedFile() != null) {
                    imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                    // The dot checks look at the whole path, so a dot in a folder name also counts
                    // as one.
                    int tackaXml = imeFajlao.indexOf(".xml");
                    int tacka = imeFajlao.indexOf(".");
                    // If ".xml" occurs anywhere, everything after its first occurrence is cut and
                    // ".xml" is added back, so report.xml.bak becomes report.xml.
                    if (tackaXml > 0) {
                        imeFajlao = imeFajlao.substring(0, tackaXml).concat(".xml");
                    } else if (tacka == -1) {
                        imeFajlao = imeFajlao.concat(".xml");
                    }
                    file = new File(imeFajlao);
                }
            }
            // file stays null unless the user approved a selection, so cancelling writes nothing.
            if (file != null) {
                napraviXmlFile(file);
            }
            // The timer is stopped once writing has finished; napraviXmlFile handles its own
            // errors, so this point is reached after a write failure too.
            tim.stop();
        } catch (SQLException ex) {
            // Only the subject query can throw here, before the dialog opens. The error is passed
            // to the platform's exception handler and null is returned.
            Exceptions.printStackTrace(ex);
        }
        return imeFajlao;
    }

    /**
     * Builds a DOM document whose FiForma root holds Naziv, then NumerickaPoljaForme with one
     * a:NumerickoPolje for each nonzero amount, then TekstualnaPoljaForme with one TekstualnoPolje
     * for each note. It writes the document to the file as indented UTF-8 and shows a completion
     * message only if every step succeeded.
     */
    private void napraviXmlFile(File file) {
        /**
         * XML struktura
         *
         */
        try {
            // strukturno pravljenje xml-file-a
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            // root elementi
            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement("FiForma");
            // Namespace declarations are added as ordinary attributes, and the elements are
            // created without namespace URIs, so prefixes such as a: are simply part of the
            // element names and the serializer writes everything as given.
            Attr attr = doc.createAttribute("xmlns:xsi");
            attr.setValue("http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttributeNodeNS(attr);
            attr = doc.createAttribute("xmlns");
            attr.setValue("http://schemas.datacontract.org/2004/07/Domain.Model");
            rootElement.setAttributeNodeNS(attr);
            doc.appendChild(rootElement);
            // naziv obrasca
            Element naziv = doc.createElement("Naziv");
            naziv.appendChild(doc.createTextNode("Bilans stanja"));
            rootElement.appendChild(naziv);
            // rootElenemt/uzlazni element
            Element numerickaPoljaForme = doc.createElement("NumerickaPoljaForme");
            // The a: prefix is declared on NumerickaPoljaForme, which encloses every a:-prefixed
            // element built below.
            attr = doc.createAttribute("xmlns:a");
            attr.setValue("http://schemas.datacontract.org/2004/07/AppDef");
            numerickaPoljaForme.setAttributeNodeNS(attr);
            rootElement.appendChild(numerickaPoljaForme);
            // upit
            String sql = "SELECT "
                    + "aop_id,"
                    + "tekuca_godina,"
                    + "prethodna_godina,"
                    + "pocetno_stanje "
                    + "FROM bilans_stanja "
                    + "WHERE subjekti_id = " + frame.getIdSubjekta()
                    + " ORDER BY bilans_stanja_id";
            // Reads the same rows of the subject, in the same order as the grid, but takes only
            // the code and the three amounts.
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            while (rset.next()) {
                // "NumerickoPolje"
                if (rset.getBigDecimal(2) != null && rset.getBigDecimal(2).doubleValue() != 0.0) {
                    Element numerickoPolje = doc.createElement("a:NumerickoPolje");
                    Element nazivAopa5 = doc.createElement("a:Naziv");
                    // The code is left-padded with zeros to four characters: aop_id 12 gives
                    // aop-0012-5, and 1001 gives aop-1001-5.
                    int duzinaAop5 = rset.getString(1).length();
                    int dodatiNula5 = 4 - duzinaAop5;
                    char[] fill5 = new char[dodatiNula5];
                    Arrays.fill(fill5, '0');
                    String zeroes5 = new String(fill5);
                    String strNazAop5 = "aop-" + zeroes5 + rset.getString(1) + "-5";
                    nazivAopa5.appendChild(doc.createTextNode(strNazAop5));
                    numerickoPolje.appendChild(nazivAopa5);
                    // vrednost tekuca_godina aop-id-5
                    Element iznosAopa5 = doc.createElement("a:Vrednosti");
                    // Rounded to the nearest whole unit (a half away from zero), so 12.01 is written
                    // as 12 and 12.50 as 13. Only whole numbers go into the file.
                    iznosAopa5.appendChild(doc.createTextNode(rset.getBigDecimal(2).setScale(0, RoundingMode.HALF_UP).toString()));
                    numerickoPolje.appendChild(iznosAopa5);
                    numerickaPoljaForme.appendChild(numerickoPolje);
                }
                // Previous year amounts follow the same rules: skipped when null or zero, padded
                // code with suffix 6, rounded to the nearest whole unit.
                if (rset.getBigDecimal(3) != null && rset.getBigDecimal(3).doubleValue() != 0.0) {
                    Element numerickoPolje = doc.createElement("a:NumerickoPolje");
                    Element nazivAopa6 = doc.createElement("a:Naziv");
                    int duzinaAop6 = rset.getString(1).length();
                    int dodatiNula6 = 4 - duzinaAop6;
                    char[] fill6 = new char[dodatiNula6];
                    Arrays.fill(fill6, '0');
                    String zeroes6 = new String(fill6);
                    String strNazAop6 = "aop-" + zeroes6 + rset.getString(1) + "-6";
                    nazivAopa6.appendChild(doc.createTextNode(strNazAop6));
                    numerickoPolje.appendChild(nazivAopa6);
                    // vrednost prethodna_godina aop-id-6
                    Element iznosAopa6 = doc.createElement("a:Vrednosti");
                    iznosAopa6.appendChild(doc.createTextNode(rset.getBigDecimal(3).setScale(0, RoundingMode.HALF_UP).toString()));
                    numerickoPolje.appendChild(iznosAopa6);
                    numerickaPoljaForme.appendChild(numerickoPolje);
                }

                // The opening balance uses suffix 7 and the same null, zero, padding and rounding
                // rules, for example aop-0012-7.
                if (rset.getBigDecimal(4) != null && rset.getBigDecimal(4).doubleValue() != 0.0) {
                    Element numerickoPolje = doc.createElement("a:NumerickoPolje");
                    Element nazivAopa7 = doc.createElement("a:Naziv");
                    int duzinaAop7 = rset.getString(1).length();
                    int dodatiNula7 = 4 - duzinaAop7;
                    char[] fill7 = new char[dodatiNula7];
                    Arrays.fill(fill7, '0');
                    String zeroes7 = new String(fill7);
                    String strNazAop7 = "aop-" + zeroes7 + rset.getString(1) + "-7";
                    nazivAopa7.appendChild(doc.createTextNode(strNazAop7));
                    numerickoPolje.appendChild(nazivAopa7);
                    // vrednost pocetno_stanje aop-id-7
                    Element iznosAopa7 = doc.createElement("a:Vrednosti");
                    iznosAopa7.appendChild(doc.createTextNode(rset.getBigDecimal(4).setScale(0, RoundingMode.HALF_UP).toString()));
                    numerickoPolje.appendChild(iznosAopa7);
                    numerickaPoljaForme.appendChild(numerickoPolje);
                }
            }
            // TekstualnaPoljaForme
            Element tekstualnaPoljaForme = doc.createElement("TekstualnaPoljaForme");
            // The text section is appended after the numeric one even when no note qualifies,
            // which leaves an empty element.
            rootElement.appendChild(tekstualnaPoljaForme);
            // "TekstualnoPolje"
            String sqlNapomena = "SELECT "
                    + "aop_id,"
                    + "napomena "
                    + "FROM bilans_stanja "
                    + "WHERE subjekti_id = " + frame.getIdSubjekta()
                    + " ORDER BY bilans_stanja_id";
            // A separate pass over the same rows in the same order collects the notes.
            Statement stmtNapomena = conn.createStatement();
            ResultSet rsetNapomena = stmtNapomena.executeQuery(sqlNapomena);
            while (rsetNapomena.next()) {
                // A note that contains only spaces still counts as non-empty. Unlike the numeric
                // fields, these elements have no a: prefix.
                if (rsetNapomena.getString(2) != null && rsetNapomena.getString(2).length() > 0) {
                    Element tekstualnoPolje = doc.createElement("TekstualnoPolje");
                    Element nazivAopa4 = doc.createElement("Naziv");
                    int duzinaAop4 = rsetNapomena.getString(1).length();
                    int dodatiNula4 = 4 - duzinaAop4;
                    char[] fill4 = new char[dodatiNula4];
                    Arrays.fill(fill4, '0');
                    String zeroes4 = new String(fill4);
                    // Suffix 4 marks the note: for example, aop_id 5 with a note gives aop-0005-4.
                    String strNazAop4 = "aop-" + zeroes4 + rsetNapomena.getString(1) + "-4";
                    nazivAopa4.appendChild(doc.createTextNode(strNazAop4));
                    tekstualnoPolje.appendChild(nazivAopa4);
                    // ako je napomena prazna polje je izostavljeno
                    Element vrednostAopa4 = doc.createElement("Vrednosti");
                    vrednostAopa4.appendChild(doc.createTextNode(rsetNapomena.getString(2)));
                    tekstualnoPolje.appendChild(vrednostAopa4);
                    tekstualnaPoljaForme.appendChild(tekstualnoPolje);
                }
            }
            // standalone="yes"
            doc.setXmlStandalone(true);
            // xml-file
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
            // The file is written only here, after both queries have succeeded, so an earlier
            // error leaves no file behind.
            transformer.transform(source, result);

            // The completion message names the written path; any exception skips it.
            NotifyDescriptor d = new NotifyDescriptor.Message("Završen prenos u XML:\n" + file.getPath());
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
        } catch (ParserConfigurationException e) {
            // Failures are reported only through the platform's exception handler, and
            // snimiXmlFile still returns the chosen path.
            Exceptions.printStackTrace(e);
        } catch (TransformerException e) {
            Exceptions.printStackTrace(e);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * The three amount columns get a light red background when their value is negative. Zero,
     * positive and null values, and every other column, get the grid's default colour.
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {

        if (attributedName.equals("tekucaGodina")) {
            BigDecimal iznosRacuna = (BigDecimal) value;
            if (iznosRacuna != null) {
                // BigDecimal.compareTo returns exactly -1 for a smaller value, so the test below
                // catches every negative amount, for example -0.01.
                int res = iznosRacuna.compareTo(BigDecimal.ZERO);
                if (res == -1) {
                    return new Color(255, 100, 100);
                }
            }
        }
        if (attributedName.equals("prethodnaGodina")) {
            BigDecimal iznosRacuna = (BigDecimal) value;
            if (iznosRacuna != null) {
                int res = iznosRacuna.compareTo(BigDecimal.ZERO);
                if (res == -1) {
                    return new Color(255, 100, 100);
                }
            }
        }
        if (attributedName.equals("pocetnoStanje")) {
            BigDecimal iznosRacuna = (BigDecimal) value;
            if (iznosRacuna != null) {
                int res = iznosRacuna.compareTo(BigDecimal.ZERO);
                if (res == -1) {
                    return new Color(255, 100, 100);
                }
            }
        }

        return super.getBackgroundColor(row, attributedName, value);
    }

    // poziva prosedura za zakljucavanje odabranog obrasca
    public void zakljucajObrazac() {
        // da li je vec zakljucan
        if (kontrolaZakljucavanja()) {
            // One row with zakljucan = 1 is enough to report the form as locked, in which case the
            // lock function is not called.
            OptionPane.showMessageDialog(frame, "Obrazac za odabran subjekt"
                    + "\nSubjekt ..." + frame.getPrikazSubjekta()
                    + "\nje zaključan\n",
                    "AisPmm (greška)",
                    JOptionPane.ERROR_MESSAGE);
        } else {
            // Only YES goes on; NO, CANCEL or closing the dialog changes nothing.
            int izbor = OptionPane.showConfirmDialog(
                    frame,
                    "Da li zaključavate obrazac ?"
                    + "\nSubjekt ..." + frame.getPrikazSubjekta() + "\n",
                    "Zaključavanje obračuna",
                    javax.swing.JOptionPane.YES_NO_CANCEL_OPTION,
                    javax.swing.JOptionPane.QUESTION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                // Declared outside the try so the catch can stop the timer if an error occurs
                // after it has started.
                Timer tim = null;
                try {
                    // traka u statusu prikazuje tekuće vreme izvršavanja operacije
                    NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    final long start = System.currentTimeMillis();
                    frame.getVreme().setForeground(Color.red);
                    frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
                    // Same elapsed-time display as in snimiXmlFile, shown in the frame's getVreme
                    // label.
                    tim = new Timer(1000, new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            int minutes = (int) ((temp - start) / (1000 * 60));
                            int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                            frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);
                    tim.start();

                    // The lock itself is done by the SQL function bilans_stanja_zakljucaj for the
                    // subject. If it returns any row, the confirmation dialog is shown, even
                    // though it uses the error icon.
                    Statement stmt = conn.createStatement();
                    String sql = "select * from "
                            + "bilans_stanja_zakljucaj(" + frame.getIdSubjekta() + ")";
                    ResultSet rset = stmt.executeQuery(sql);
                    if (rset.next()) {
                        OptionPane.showMessageDialog(frame, "Obrazaz za odabran subjekt"
                                + "\nSubjekt..." + frame.getPrikazSubjekta()
                                + "\nje Zaključan\n",
                                "AisPmm (poruka)",
                                JOptionPane.ERROR_MESSAGE);
                    }

                    // After success, the label shows a completion text and the grid is cleared and
                    // reloaded, so the lock flags are read from the database again.
                    frame.getVreme().setText("Završeno !!!");
                    tim.stop();
                    frame.getGridBilansStanja().clearData();
                    frame.getGridBilansStanja().reloadData();
                } catch (SQLException ex) {
                    // On an SQL error, the label shows an error text, and the timer is stopped
                    // only if it was created.
                    Logger.getLogger(BilansStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
                    frame.getVreme().setText("Greska !!!");
                    if (tim != null) {
                        tim.stop();
                    }
                } finally {
                    try {
                        // Commit runs whether the call succeeded or failed, and it applies to
                        // everything done on the shared connection.
                        conn.commit();
                    } catch (SQLException ex) {
                        Logger.getLogger(BilansStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }

    // poziva prosedura za otkljucavanje odabranog obrasca
    public void otkljucajObrazac() {   // KONROLE NISU URADJENE
        // Follows the same flow as zakljucajObrazac: a confirmation dialog, the elapsed-time
        // label, the SQL function, a grid reload and a commit in finally.
        int izbor = OptionPane.showConfirmDialog(
                frame,
                "Da li otključavate obrazac ?"
                + "\nSubjekt..." + frame.getPrikazSubjekta() + "\n",
                "Otključavanje obračuna",
                javax.swing.JOptionPane.YES_NO_CANCEL_OPTION,
                javax.swing.JOptionPane.QUESTION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            Timer tim = null;
            try {
                // traka u statusu prikazuje tekuće vreme izvršavanja operacije
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                frame.getVreme().setForeground(Color.red);
                frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
                tim = new Timer(1000, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int) ((temp - start) / (1000 * 60));
                        int seconds = (int) ((temp - start) % (1000 * 60) / 1000);
                        frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
                    }
                });
                tim.setInitialDelay(0);
                tim.start();

                // The unlock is done by the SQL function bilans_stanja_otkljucaj for the subject,
                // and any returned row triggers the message dialog.
                Statement stmt = conn.createStatement();
                String sql = "select * from "
                        + "bilans_stanja_otkljucaj(" + frame.getIdSubjekta() + ")";
                ResultSet rset = stmt.executeQuery(sql);
                if (rset.next()) {
                    OptionPane.showMessageDialog(frame, "Obrazac za odabran subjekt"
                            + "\nSubjekt..." + frame.getPrikazSubjekta()
                            + "\nje otključan\n",
                            "AisPmm (greška)",
                            JOptionPane.ERROR_MESSAGE);
                }

                // On success, the completion text is shown and the grid is reloaded so the cleared
                // lock flags appear.
                frame.getVreme().setText("Završeno !!!");
                tim.stop();
                frame.getGridBilansStanja().clearData();
                frame.getGridBilansStanja().reloadData();
            } catch (SQLException ex) {
                // An SQL error is logged, the label shows an error text, and the timer is stopped
                // if it was started.
                Logger.getLogger(BilansStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
                frame.getVreme().setText("Greska !!!");
                if (tim != null) {
                    tim.stop();
                }
            } finally {
                try {
                    // Commits on both paths, as in zakljucajObrazac.
                    conn.commit();
                } catch (SQLException ex) {
                    Logger.getLogger(BilansStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    // da li je obrazac vec zakljucan
    public boolean kontrolaZakljucavanja() {
        // Counts the subject's rows with zakljucan = 1, so one locked row marks the whole form as
        // locked. On an SQL error the method logs it and returns false, which zakljucajObrazac
        // treats as not locked.
        boolean tacno = false;
        try {
            String query = "SELECT count(*) FROM bilans_stanja WHERE bilans_stanja.subjekti_id = " + frame.getIdSubjekta() + " AND bilans_stanja.zakljucan = 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next() && rset.getInt(1) > 0) {
                tacno = true;
            }
        } catch (SQLException ex) {
            Logger.getLogger(BilansStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return tacno;
    }
}
