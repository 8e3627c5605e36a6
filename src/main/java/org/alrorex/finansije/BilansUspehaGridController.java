/*
 * Backs an OpenSwing grid of bilans_uspeha rows for the subject selected in the frame. It loads
 * those rows, saves edits to the note, the two year amounts and the lock flag, deletes rows, and
 * then sets which row is selected. It also writes the subject's nonzero amounts and non-empty
 * notes to an XML form file the user picks in a save dialog. It locks or unlocks the form through
 * database functions and reloads the grid after either call succeeds. Every query reads the
 * subject id from the frame at call time and runs on the single connection taken when the
 * controller is built. Writes are committed explicitly, and while an export, lock or unlock runs,
 * a Swing timer shows the elapsed time in the frame's time label.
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

import org.alrorex.VOObjekti.gk.BilansUspehaGridVO;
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
 * Serves as both the grid's controller, handling load, update, delete and selection callbacks, and
 * its data locator, so one instance answers every grid request for the frame that created it.
 */
public final class BilansUspehaGridController extends GridController implements GridDataLocator {

    /**
     * Frame that owns the grid; it supplies the subject id, the subject's display text, the grid
     * component and the time label that the methods below read or update.
     */
    private BilansUspeha frame = null;
    /**
     * Taken once when the object is created and shared by every query, update, delete and commit
     * in this class, so all of them run in that connection's transaction.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int vrstaUpita = 0;
    private int pk = 0;
    /**
     * Subject details filled in by snimiXmlFile from the subjekti table. They keep their earlier
     * values if that query returns no row.
     */
    private String mestoSubjekt;
    private String maticniBroj;
    private String sifraDelatnosti;
    private String pibSubjekt;
    private String dugNaziv;
    /**
     * Subject code, used in the default export file name; for example, code 123 gives the name
     * BU_123.
     */
    private int sifraSubjekta;
    private String kratakNaziv;

    /**
     * Stores the frame only; no query runs until the grid asks for data.
     */
    public BilansUspehaGridController(BilansUspeha frame) {
        this.frame = frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // Selects every row of the frame's current subject, ordered by id so the grid keeps a
            // stable row order between reloads.
            String sql = "SELECT "
                    + "bilans_uspeha.bilans_uspeha_id,"
                    + "bilans_uspeha.aop_id,"
                    + "bilans_uspeha.gruparacuna,"
                    + "bilans_uspeha.pozicija,"
                    + "bilans_uspeha.napomena,"
                    + "bilans_uspeha.tekuca_godina,"
                    + "bilans_uspeha.prethodna_godina,"
                    + "bilans_uspeha.subjekti_id,"
                    + "bilans_uspeha.zakljucan "
                    + "FROM bilans_uspeha "
                    + "WHERE bilans_uspeha.subjekti_id = " + frame.getIdSubjekta()
                    + " ORDER BY bilans_uspeha.bilans_uspeha_id";
            // Maps value-object property names to qualified column names so that the grid's filter
            // and sort settings on those properties can be turned into SQL against this query.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("bilansUspehaId", "bilans_uspeha.bilans_uspeha_id");
            attribute2dbField.put("aopId", "bilans_uspeha.aop_id");
            attribute2dbField.put("gruparacuna", "bilans_uspeha.gruparacuna");
            attribute2dbField.put("pozicija", "bilans_uspeha.pozicija");
            attribute2dbField.put("napomena", "bilans_uspeha.napomena");
            attribute2dbField.put("tekucaGodina", "bilans_uspeha.tekuca_godina");
            attribute2dbField.put("prethodnaGodina", "bilans_uspeha.prethodna_godina");
            attribute2dbField.put("subjektiId", "bilans_uspeha.subjekti_id");
            attribute2dbField.put("zakljucan", "bilans_uspeha.zakljucan");
            // Runs the base query together with the grid's paging, filter and sort parameters and
            // builds BilansUspehaGridVO rows from the result; "Y" and "N" are the text values used
            // for true and false.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    BilansUspehaGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure, including one from reading the subject id, comes back to the grid as an
            // error response carrying the exception message, not as a thrown exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects,
            ArrayList persistentObjects)
            throws Exception {

        PreparedStatement stmt = null;
        try {
            // A single prepared statement is reused for every changed row; only the note, both
            // amounts and the lock flag are written, and rows are matched by their id.
            stmt = conn.prepareStatement("update bilans_uspeha "
                    + "set napomena=?, tekuca_godina=?, prethodna_godina=?, "
                    + "zakljucan=? "
                    + "where bilans_uspeha_id =?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                BilansUspehaGridVO vo = (BilansUspehaGridVO) persistentObjects.get(i);
                stmt.setString(1, vo.getNapomena());
                // A null amount is stored as zero, so clearing a cell in the grid saves 0 rather
                // than NULL; the note is passed through unchanged, null included.
                stmt.setBigDecimal(2, (vo.getTekucaGodina() == null ? new BigDecimal(0) : vo.getTekucaGodina()));
                stmt.setBigDecimal(3, (vo.getPrethodnaGodina() == null ? new BigDecimal(0) : vo.getPrethodnaGodina()));
                stmt.setInt(4, (vo.getZakljucan()));
                // The row id is the key of the WHERE clause; a row whose id matches nothing
                // updates zero rows without raising an error.
                stmt.setInt(5, vo.getBilansUspehaId());
                stmt.execute();
            }
            // Returns the edited objects themselves as the grid's new contents, with the total
            // count set to the list size.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commit runs in finally; rows updated before a failure have already been rolled
                // back; errors from close or commit are discarded.
                conn.commit();
            } catch (SQLException ex) {
            }

        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects)
            throws Exception {
        // Index of the row selected before the delete, read now because the grid's row count
        // changes once the deleted rows are gone.
        final int preDelete = frame.getGridBilansUspeha().getSelectedRow();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from bilans_uspeha "
                    + "WHERE bilans_uspeha_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                BilansUspehaGridVO vo = (BilansUspehaGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getBilansUspehaId());
                stmt.execute();
            }
            // Queued on the event thread so that it runs after the current grid processing, when
            // the table model reports its new row count.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    int brojRedova = frame.getGridBilansUspeha().getVOListTableModel().getRowCount();
                    // When the count equals the old index, the deleted row was the last one, so
                    // the row before it is selected; for example, 5 rows with index 4 selected
                    // leave 4 rows and select index 3.
                    if (brojRedova == preDelete) {
                        frame.getGridBilansUspeha().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                    }
                    // When rows remain below the old position, the same index is selected again,
                    // which is the row that followed the deleted one; for example, 5 rows with
                    // index 1 selected leave 4 rows and select index 1.
                    if (brojRedova > preDelete) {
                        frame.getGridBilansUspeha().setRowSelectionInterval(preDelete, preDelete);
                    }
                }
            });
            // Signals success to the grid; the per-row statements have already run by this point
            // and are committed in finally.
            return new VOResponse(true);
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // As in updateRecords, a partial delete is rolled back before the commit in
                // finally when a later row fails.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Callback method invoked when data loading is completed.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // Selects the first row after every load so that a row is always selected when data
        // exists, and clears the selection when the result is empty.
        if (frame.getGridBilansUspeha().getVOListTableModel().getRowCount() > 0) {
            frame.getGridBilansUspeha().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridBilansUspeha().clearSelection();
        }
    }

    public void rowChanged(int rowNumber) {
    }

    /**
     * Reads the subject's details, starts the elapsed-time display, asks for a target file and
     * writes the XML export there. It returns the final path, or null when the dialog is cancelled
     * or the subject query fails.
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
                    + "FROM subjekti "
                    + "WHERE subjekti.subjekti_id = " + frame.getIdSubjekta();
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            // If several rows match, the last one read wins; the code from the final row is the
            // one used in the default file name below.
            while (rest.next()) {
                mestoSubjekt = rest.getString(1);
                sifraSubjekta = rest.getInt(2);
                maticniBroj = rest.getString(3);
                sifraDelatnosti = rest.getString(4);
                pibSubjekt = rest.getString(5);
                dugNaziv = rest.getString(6);
                kratakNaziv = rest.getString(7);
            }

            // Formats each time part with at least two digits, so the label shows values such as
            // 03:07.
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            frame.getVreme().setForeground(Color.red);
            frame.getVreme().setFont(new Font("Tahoma", 0, 12));
            // Ticks once a second and shows elapsed time since start; for example, 75,000 ms gives
            // 1 minute and 75,000 mod 60,000 = 15,000 ms, that is 15 seconds, shown as 01:15.
            final Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay makes the first tick fire as soon as possible instead of after
            // a full second.
            tim.setInitialDelay(0);
            tim.start();

            File file = null;
            SnimiFajlXML sf = new SnimiFajlXML(null, true);
            sf.getIzbor().setApproveButtonText("Sačuvaj");
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // Suggested name without an extension; the extension rules below add .xml if the user
            // keeps it.
            String defFajl = "BU_" + sifraSubjekta;
            sf.getIzbor().setSelectedFile(new File(defFajl));
            int response = sf.getIzbor().showSaveDialog(null);
            // A file is produced only when the user approves and a file is selected; on cancel,
            // file stays null and nothing is written.
            if (response == JFileChooser.APPROVE_OPTION && sf.getIzbor().getSelectedFile() != null) {
                imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                // Two positions are needed: where ".xml" first occurs and where the first dot
                // occurs, to decide between trimming the name and appending an extension.
                int tackaXml = imeFajlao.indexOf(".xml");
                int tacka = imeFajlao.indexOf(".");
                // Anything after the first ".xml" is dropped; for example, BU_123.xml.bak becomes
                // BU_123.xml.
                if (tackaXml > 0) {
                    imeFajlao = imeFajlao.substring(0, tackaXml).concat(".xml");
                } else if (tacka == (-1)) {
                    imeFajlao = imeFajlao.concat(".xml");
                }
                file = new File(imeFajlao);
            }
            if (file != null) {
                napraviXmlFile(file);
            }
            // The timer is stopped on the normal path, including after a cancelled dialog.
            tim.stop();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The chosen path is returned once the dialog is approved; napraviXmlFile reports its own
        // errors and does not change this value.
        return imeFajlao;
    }

    /**
     * Builds the XML tree in memory: a name element, one numeric field per nonzero amount and one
     * text field per non-empty note. It then serializes the tree to the file and shows a
     * completion notice.
     */
    private void napraviXmlFile(File file) {
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            javax.xml.parsers.DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            // Root of the form; the numeric and text field sections are added under it in the
            // order they are built below.
            Element rootElement = doc.createElement("FiForma");
            // Set attribute: This type of attribute requires the use of a namespace by 
            // means of the "setAttributeNS()" or "setAttributeNodeNS()" methods    
            Attr attr = doc.createAttribute("xmlns:xsi");
            attr.setValue("http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttributeNodeNS(attr);
            // The default namespace for the root and every unprefixed element written below, such
            // as Naziv and TekstualnoPolje.
            attr = doc.createAttribute("xmlns");
            attr.setValue("http://schemas.datacontract.org/2004/07/Domain.Model");
            rootElement.setAttributeNodeNS(attr);
            doc.appendChild(rootElement);
            Element naziv = doc.createElement("Naziv");
            naziv.appendChild(doc.createTextNode("Bilans uspeha"));
            rootElement.appendChild(naziv);
            Element numerickaPoljaForme = doc.createElement("NumerickaPoljaForme");
            // Declares the a prefix on the numeric section, so the prefixed elements created
            // inside it resolve against that namespace.
            attr = doc.createAttribute("xmlns:a");
            attr.setValue("http://schemas.datacontract.org/2004/07/AppDef");
            numerickaPoljaForme.setAttributeNodeNS(attr);
            rootElement.appendChild(numerickaPoljaForme);
            // Same subject and order as the grid query, so the fields follow the grid's row order.
            String sql = "SELECT aop_id,tekuca_godina,prethodna_godina FROM bilans_uspeha WHERE subjekti_id = " + frame.getIdSubjekta()
                    + " ORDER BY bilans_uspeha_id";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            while (rset.next()) {
                // Amounts that are null or equal to zero produce no element; a value stored as
                // 0.00 is skipped as well, because only its numeric value is compared.
                if (rset.getBigDecimal(2) != null && rset.getBigDecimal(2).doubleValue() != 0.0) {
                    Element numerickoPolje = doc.createElement("a:NumerickoPolje");
                    Element nazivAopa5 = doc.createElement("a:Naziv");
                    // The aop id is padded on the left with zeros up to four characters; for
                    // example, "12" gets 4 - 2 = 2 zeros.
                    int duzinaAop5 = rset.getString(1).length();
                    int dodatiNula5 = 4 - duzinaAop5;
                    char[] fill5 = new char[dodatiNula5];
                    Arrays.fill(fill5, '0');
                    String zeroes5 = new String(fill5);
                    // Current-year amounts are named with suffix -5; for example, aop "12" gives
                    // aop-0012-5.
                    String strNazAop5 = "aop-" + zeroes5 + rset.getString(1) + "-5";
                    nazivAopa5.appendChild(doc.createTextNode(strNazAop5));
                    numerickoPolje.appendChild(nazivAopa5);
                    Element iznosAopa5 = doc.createElement("a:Vrednosti");
                    // Rounded to the nearest whole unit (a half away from zero): 12.01 is written as
                    // 12 and 12.50 as 13.
                    iznosAopa5.appendChild(doc.createTextNode(rset.getBigDecimal(2).setScale(0, RoundingMode.HALF_UP).toString()));
                    numerickoPolje.appendChild(iznosAopa5);
                    numerickaPoljaForme.appendChild(numerickoPolje);
                }
                // The same rules apply to the previous-year amount, which gets suffix -6; a row
                // can therefore produce zero, one or two numeric fields.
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
                    Element iznosAopa6 = doc.createElement("a:Vrednosti");
                    iznosAopa6.appendChild(doc.createTextNode(rset.getBigDecimal(3).setScale(0, RoundingMode.HALF_UP).toString()));
                    numerickoPolje.appendChild(iznosAopa6);
                    numerickaPoljaForme.appendChild(numerickoPolje);
                }
            }
            // Text section of the form. It is added even when no row has a note, in which case it
            // stays empty.
            Element tekstualnaPoljaForme = doc.createElement("TekstualnaPoljaForme");
            rootElement.appendChild(tekstualnaPoljaForme);
            String sqlNapomena = "SELECT aop_id,napomena FROM bilans_uspeha "
                    + "WHERE subjekti_id = " + frame.getIdSubjekta()
                    + " ORDER BY bilans_uspeha_id";
            Statement stmtNapomena = conn.createStatement();
            ResultSet rsetNapomena = stmtNapomena.executeQuery(sqlNapomena);
            while (rsetNapomena.next()) {
                // Only non-null, non-empty notes are written; a note made only of spaces has a
                // length above zero and is included.
                if (rsetNapomena.getString(2) != null && rsetNapomena.getString(2).length() > 0) {
                    Element tekstualnoPolje = doc.createElement("TekstualnoPolje");
                    Element nazivAopa4 = doc.createElement("Naziv");
                    int duzinaAop4 = rsetNapomena.getString(1).length();
                    int dodatiNula4 = 4 - duzinaAop4;
                    char[] fill4 = new char[dodatiNula4];
                    Arrays.fill(fill4, '0');
                    String zeroes4 = new String(fill4);
                    // Notes use the same four-character padding with suffix -4; for example, aop
                    // "7" gives aop-0007-4.
                    String strNazAop4 = "aop-" + zeroes4 + rsetNapomena.getString(1) + "-4";
                    nazivAopa4.appendChild(doc.createTextNode(strNazAop4));
                    tekstualnoPolje.appendChild(nazivAopa4);
                    Element vrednostAopa4 = doc.createElement("Vrednosti");
                    vrednostAopa4.appendChild(doc.createTextNode(rsetNapomena.getString(2)));
                    tekstualnoPolje.appendChild(vrednostAopa4);
                    tekstualnaPoljaForme.appendChild(tekstualnoPolje);
                }
            }
            // Marks the document as standalone so the XML declaration carries standalone="yes"
            // together with the matching output property below.
            doc.setXmlStandalone(true);

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // The literal "encoding" is the same key as OutputKeys.ENCODING, so the file is
            // written as UTF-8.
            transformer.setOutputProperty("encoding", "UTF-8");
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);

            transformer.transform(source, result);

            // This message is shown only after a successful transform; parser and transformer
            // errors are reported instead.
            NotifyDescriptor d = new NotifyDescriptor.Message("Završen prenos u XML:\n" + file.getPath());
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
        } catch (ParserConfigurationException pce) {
            Exceptions.printStackTrace(pce);
        } catch (TransformerException tfe) {
            Exceptions.printStackTrace(tfe);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Refuses to lock a form that already has a locked row; otherwise it asks for confirmation,
     * calls the lock function, then reloads the grid.
     */
    public void zakljucajObrazac() {
        // kontrolaZakljucavanja returns true when at least one row of the subject already has
        // zakljucan = 1.
        if (kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(frame,
                    "Obrazac za odabran subjekt\nSubjekt ..." + frame.getPrikazSubjekta()
                    + "\nje zaključan\n", "AisPmm (greška)",
                    JOptionPane.ERROR_MESSAGE);
            return;
        } else {
            int izbor = OptionPane.showConfirmDialog(frame,
                    "Da li zaključavate obrazac ?"
                    + "\nSubjekt ..." + frame.getPrikazSubjekta() + "\n",
                    "Zaključavanje obračuna", JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // Only YES goes ahead; NO, CANCEL and closing the dialog all leave the data unchanged.
            if (izbor == JOptionPane.YES_OPTION) {
                Timer tim = null;
                try {
                    final NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    final long start = System.currentTimeMillis();
                    frame.getVreme().setForeground(Color.red);
                    frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
                    tim = new Timer(1000, new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            int minutes = (int) ((temp - start) / 60000);
                            int seconds = (int) (((temp - start) % 60000) / 1000);
                            frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);
                    tim.start();
                    Statement stmt = conn.createStatement();
                    // Calls the bilans_uspeha_zakljucaj database function for the subject, which
                    // does the locking on the server.
                    String sql = "select * from bilans_uspeha_zakljucaj(" + frame.getIdSubjekta() + ")";
                    ResultSet rset = stmt.executeQuery(sql);
                    // A message is shown only when the function returns at least one row; an empty
                    // result skips the message, but the grid is still reloaded.
                    if (rset.next()) {
                        OptionPane.showMessageDialog(frame,
                                "Obrazaz za odabran subjekt\n"
                                + "Subjekt..." + frame.getPrikazSubjekta()
                                + "\nje Zaključan\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                    }
                    frame.getVreme().setText("Završeno !!!");
                    tim.stop();
                    // Clearing and reloading makes the grid read the rows again, so lock flags
                    // changed by the function appear.
                    frame.getGridBilansUspeha().clearData();
                    frame.getGridBilansUspeha().reloadData();
                } catch (SQLException ex) {
                    Logger.getLogger(BilansUspehaGridController.class.getName()).log(Level.SEVERE, null, ex);
                    frame.getVreme().setText("Greska !!!");
                    if (tim != null) {
                        tim.stop();
                    }
                } finally {
                    try {
                        // Commits whether the function call succeeded or failed; a commit error is
                        // only logged.
                        conn.commit();
                    } catch (SQLException ex) {
                        Logger.getLogger(BilansUspehaGridController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }

    /**
     * Unlocks without checking the current lock state first; it asks for confirmation, calls the
     * unlock function, commits and reloads the grid.
     */
    public void otkljucajObrazac() {
        int izbor = OptionPane.showConfirmDialog(frame,
                "Da li otključavate obrazac ?"
                + "\nSubjekt..." + frame.getPrikazSubjekta() + "\n",
                "Otključavanje obračuna", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            Timer tim = null;
            try {
                final NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                frame.getVreme().setForeground(Color.red);
                frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
                tim = new Timer(1000, new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int) ((temp - start) / 60000);
                        int seconds = (int) (((temp - start) % 60000) / 1000);
                        frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
                    }
                });
                tim.setInitialDelay(0);
                tim.start();
                Statement stmt = conn.createStatement();
                // Calls the bilans_uspeha_otkljucaj database function for the subject; as with
                // locking, a returned row only decides whether the message is shown.
                String sql = "select * from bilans_uspeha_otkljucaj(" + frame.getIdSubjekta() + ")";
                ResultSet rset = stmt.executeQuery(sql);
                if (rset.next()) {
                    OptionPane.showMessageDialog(frame,
                            "Obrazac za odabran subjekt\n"
                            + "Subjekt..." + frame.getPrikazSubjekta()
                            + "\nje otključan\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                }
                frame.getVreme().setText("Završeno !!!");
                tim.stop();
                // Reload runs only on success; on an SQL error, the label shows the error text and
                // the grid keeps its old contents.
                frame.getGridBilansUspeha().clearData();
                frame.getGridBilansUspeha().reloadData();
            } catch (SQLException ex) {
                Logger.getLogger(BilansUspehaGridController.class.getName()).log(Level.SEVERE, null, ex);
                frame.getVreme().setText("Greska !!!");
                if (tim != null) {
                    tim.stop();
                }
            } finally {
                try {
                    conn.commit();
                } catch (SQLException ex) {
                    Logger.getLogger(BilansUspehaGridController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Counts the subject's rows with zakljucan = 1; one locked row is enough to treat the whole
     * form as locked.
     */
    public boolean kontrolaZakljucavanja() {
        boolean tacno = false;
        try {
            String query = "SELECT count(*) FROM bilans_uspeha "
                    + "WHERE bilans_uspeha.subjekti_id = " + frame.getIdSubjekta()
                    + " AND bilans_uspeha.zakljucan = 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            // If the query fails, the error is logged and false is returned, so callers then treat
            // the form as unlocked.
            if (rset.next()) {
                if (rset.getInt(1) > 0) {
                    tacno = true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(BilansUspehaGridController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return tacno;
    }
}
