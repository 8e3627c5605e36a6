/*
 * Loads, edits and deletes the ostali_rezultat rows of the subject selected in the OstaliRezultati
 * frame, acting as the OpenSwing grid controller over one connection taken from Konekcija. It also
 * exports that subject's non-zero amounts and non-empty notes into an XML form file, and locks or
 * unlocks the form through database functions. Each export, lock or unlock runs a Swing timer that
 * shows elapsed time in the frame's time label. Every query filters by frame.getIdSubjekta(), and
 * the grid edits and the lock operations end with an explicit commit, plus a rollback when an
 * update or delete fails. zakljucajObrazac first asks kontrolaZakljucavanja whether any row is
 * already locked and refuses to lock again if so.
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

import org.alrorex.VOObjekti.gk.OstaliRezultatGridVO;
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
 * As a GridDataLocator, the grid fetches its rows through loadData; the other GridController
 * callbacks write edits and deletions back and adjust the row selection afterwards.
 */
public final class OstaliRezultatiGridController extends GridController implements GridDataLocator {

    /**
     * Source of the subject id, the grid and the time label used by every method; it must be
     * non-null before any callback runs.
     */
    private OstaliRezultati frame = null;
    /**
     * Taken once in the constructor and shared by the grid queries, updates, deletes, export
     * queries and lock calls; commit and rollback are called on it explicitly.
     */
    private final Connection conn;
    private int vrstaUpita = 0;
    private int pk = 0;
    /**
     * snimiXmlFile fills these seven fields from the subject's row; of them, only sifraSubjekta is
     * read again, to build the default file name.
     */
    private String mestoSubjekt;
    private String maticniBroj;
    private String sifraDelatnosti;
    private String pibSubjekt;
    private String dugNaziv;
    private int sifraSubjekta;
    private String kratakNaziv;

    /**
     * The connection is fetched here, so a controller keeps the same connection object for its
     * whole life.
     */
    public OstaliRezultatiGridController(OstaliRezultati frame) {
        this.frame = frame;
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * Builds the SELECT for the current subject and lets QueryUtil apply the grid's paging,
     * filters and sorting and fill OstaliRezultatGridVO objects. Any exception becomes an
     * ErrorResponse, so the grid shows an error instead of receiving a thrown exception.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The subject id is concatenated into the SQL text, which is why the bind-value list
            // passed below is empty.
            String sql
                    = "SELECT ostali_rezultat.ostali_rezultat_id,"
                    + "ostali_rezultat.aop_id,"
                    + "ostali_rezultat.gruparacuna,"
                    + "ostali_rezultat.pozicija,"
                    + "ostali_rezultat.napomena,"
                    + "ostali_rezultat.tekuca_godina,"
                    + "ostali_rezultat.prethodna_godina,"
                    + "ostali_rezultat.subjekti_id,"
                    + "ostali_rezultat.zakljucan "
                    + "FROM ostali_rezultat "
                    + "WHERE ostali_rezultat.subjekti_id = " + frame.getIdSubjekta() + " "
                    + "ORDER BY ostali_rezultat.ostali_rezultat_id";

            // Keys must match OstaliRezultatGridVO property names and values the qualified
            // columns; QueryUtil uses this map to translate grid filter and sort columns into SQL
            // and to place column values into the value objects.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ostaliRezultatId", "ostali_rezultat.ostali_rezultat_id");
            attribute2dbField.put("aopId", "ostali_rezultat.aop_id");
            attribute2dbField.put("gruparacuna", "ostali_rezultat.gruparacuna");
            attribute2dbField.put("pozicija", "ostali_rezultat.pozicija");
            attribute2dbField.put("napomena", "ostali_rezultat.napomena");
            attribute2dbField.put("tekucaGodina", "ostali_rezultat.tekuca_godina");
            attribute2dbField.put("prethodnaGodina", "ostali_rezultat.prethodna_godina");
            attribute2dbField.put("subjektiId", "ostali_rezultat.subjekti_id");
            attribute2dbField.put("zakljucan", "ostali_rezultat.zakljucan");

            // "Y" and "N" are the strings QueryUtil uses for boolean true and false.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    OstaliRezultatGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            currentSortedColumns,
                            currentSortedVersusColumns,
                            otherGridParams
                    ),
                    false
            );
        } catch (Exception ex) {
            // The message of the exception is all that reaches the grid; the exception itself is
            // not logged.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Writes only the note, both year amounts and the lock flag of each edited row; aop, group and
     * position stay as loaded. rowNumbers and oldPersistentObjects are not read.
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every row, each executed separately, and all
            // are committed together in the finally block.
            stmt = conn.prepareStatement("update ostali_rezultat set napomena=?, tekuca_godina=?, prethodna_godina=?, zakljucan=? where ostali_rezultat_id =?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OstaliRezultatGridVO vo = (OstaliRezultatGridVO) persistentObjects.get(i);
                stmt.setString(1, vo.getNapomena());
                // A cleared amount is stored as 0 rather than NULL, e.g. an emptied current-year
                // cell saves 0 and a null previous-year cell saves 0 too.
                stmt.setBigDecimal(2, vo.getTekucaGodina() == null ? new BigDecimal(0) : vo.getTekucaGodina());
                stmt.setBigDecimal(3, vo.getPrethodnaGodina() == null ? new BigDecimal(0) : vo.getPrethodnaGodina());
                stmt.setInt(4, vo.getZakljucan());
                // The row is matched by its id alone; an id that no longer exists updates nothing
                // and raises no error.
                stmt.setInt(5, vo.getOstaliRezultatId());
                stmt.execute();
            }
            // Reports every row as saved. An SQLException partway through the loop returns an
            // error instead, after the rows already executed are rolled back.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            try {
                // A failure of the rollback itself is ignored, and the original SQL error is still
                // returned.
                conn.rollback();
            } catch (SQLException e) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs on both success and failure; after a failure the partial changes
                // from the loop have already been rolled back.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Deletes each passed row by id, then schedules a selection fix so the cursor lands next to
     * the removed rows instead of being lost.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Captured before anything is removed, because the grid's row count changes once the
        // deletion is reported.
        final int preDelete = frame.getGridOstaliReziltat().getSelectedRow();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from ostali_rezultat WHERE ostali_rezultat_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                OstaliRezultatGridVO vo = (OstaliRezultatGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getOstaliRezultatId());
                stmt.execute();
            }

            // Runs later on the event thread, after the grid has dropped the deleted rows from its
            // model, so brojRedova is the count after deletion.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {

                    int brojRedova = frame.getGridOstaliReziltat().getVOListTableModel().getRowCount();

                    // Last row deleted: with 5 rows and index 4 selected, 4 remain, equal to
                    // preDelete, so index 3, the new last row, is selected.
                    if (brojRedova == preDelete) {
                        frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                    }

                    // A middle row deleted: with 5 rows and index 1 selected, 4 remain, more than
                    // 1, so index 1 now holds the row that followed. When fewer than preDelete
                    // rows remain, no row is selected here.
                    if (brojRedova > preDelete) {

                        frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete, preDelete);
                    }
                }
            });

            // Tells the grid the deletion succeeded so it removes the rows from its view.
            return new VOResponse(true);
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            // Returned after the rollback, so the grid keeps the rows on screen.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs even if a delete failed, after the rows already removed were
                // rolled back.
                conn.commit();
            } catch (SQLException e) {
            }
        }

    }

    /**
     * The error flag is not read, so the same selection rule applies after a failed load.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // The first row is selected when data exists. Otherwise no row is selected.
        if (frame.getGridOstaliReziltat().getVOListTableModel().getRowCount() > 0) {
            // Selecting row 0 triggers the grid's normal row-change handling for the first record.
            frame.getGridOstaliReziltat().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridOstaliReziltat().clearSelection();
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
    }

    /**
     * Returns the path that was written, or null if the dialog was cancelled. The path can also be
     * non-null when writing failed, because napraviXmlFile catches and reports its own exceptions.
     */
    public String snimiXmlFile() {
        // Stays null unless the user approves a file in the dialog.
        String imeFajlao = null;
        try {
            // Reads the subject's identifying fields; only the subject code is used below, for the
            // default file name.
            String upit = "SELECT subjekti.mesto,subjekti.subjekti_sifra,subjekti.maticnibroj,subjekti.sifradelatnosti,"
                    + "subjekti.pib,subjekti.dugi_naziv,subjekti.kratak_naziv "
                    + "FROM subjekti "
                    + "WHERE subjekti.subjekti_id = " + frame.getIdSubjekta();

            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            // Several matching rows leave the last row's values; no row leaves the fields as they
            // were, e.g. sifraSubjekta 0 on a fresh controller gives "IOR_0".
            while (rest.next()) {
                mestoSubjekt = rest.getString(1);
                sifraSubjekta = rest.getInt(2);
                maticniBroj = rest.getString(3);
                sifraDelatnosti = rest.getString(4);
                pibSubjekt = rest.getString(5);
                dugNaziv = rest.getString(6);
                kratakNaziv = rest.getString(7);
            }

            // Pads minutes and seconds to two digits for the elapsed-time label, e.g. 5 becomes
            // "05".
            final NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            frame.getVreme().setForeground(Color.red);
            frame.getVreme().setFont(new java.awt.Font("Tahoma", 0, 12));

            // Fires once a second on the event thread and keeps running while the modal save
            // dialog is open, so the label counts time spent choosing a file as well as writing
            // it.
            Timer tim = new javax.swing.Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis(); // now
                    // Worked example: 125000 ms elapsed gives minutes 125000 / 60000 = 2 and
                    // seconds (125000 % 60000) / 1000 = 5, shown as "02:05".
                    int minutes = (int) ((temp - start) / (60 * 1000));
                    int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);

                    frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // With no initial delay the label shows "00:00" at once instead of after the first
            // second.
            tim.setInitialDelay(0);
            tim.start();

            File file = null;
            // The dialog's chooser is configured with a localized approve button and a default
            // file name before being shown.
            SnimiFajlXML sf = new SnimiFajlXML(null, true);
            sf.getIzbor().setApproveButtonText("Sačuvaj");
            SimpleDateFormat formatDatuma = new SimpleDateFormat("ddMMyyyy");

            // Default name is IOR_ followed by the subject code, e.g. code 123 gives IOR_123; the
            // extension is added after the user approves.
            String defFajl = "IOR_" + sifraSubjekta;
            sf.getIzbor().setSelectedFile(new File(defFajl));
            int response = sf.getIzbor().showSaveDialog(null);

            // Cancel, closing the dialog or approving with no selected file leaves file null, so
            // nothing is written and the method returns null.
            if (response == JFileChooser.APPROVE_OPTION && sf.getIzbor().getSelectedFile() != null) {

                imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                // Extension handling: "IOR_12.xml.bak" is cut back to "IOR_12.xml", "IOR_12" with
                // no dot becomes "IOR_12.xml", and "IOR_12.txt" is kept as typed. The dot search
                // covers the whole path, so a dot in a folder name, as in "/home/a.b/IOR_12", also
                // stops ".xml" from being added.
                int tackaXml = imeFajlao.indexOf(".xml");
                int tacka = imeFajlao.indexOf(".");
                if (tackaXml > 0) {
                    imeFajlao = imeFajlao.substring(0, tackaXml).concat(".xml");
                } else if (tacka == -1) {
                    imeFajlao = imeFajlao.concat(".xml");
                }
                file = new File(imeFajlao);
            }

            // Errors inside napraviXmlFile are reported there and do not reach this method, so the
            // chosen path is returned either way.
            if (file != null) {
                napraviXmlFile(file);
            }

            // Stopping here freezes the label at the total time of dialog plus export.
            tim.stop();
        } catch (SQLException ex) {
            // An SQLException can come only from the subject query, before the dialog opens, so
            // the method then returns null and the timer was never started.
            Exceptions.printStackTrace(ex);
        }
        return imeFajlao;
    }

    /**
     * Builds a DOM with a FiForma root holding Naziv, NumerickaPoljaForme and TekstualnaPoljaForme
     * in that order, serializes it into the given file and shows a completion message. Parser,
     * transformer and SQL errors are printed and not rethrown, so the caller cannot tell whether
     * the file was written.
     */
    private void napraviXmlFile(File file) {
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            // root elements
            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement("FiForma");

            // Namespace declarations are added as literal attributes, and the child elements are
            // created with plain createElement using textual prefixes, so the output carries the
            // names exactly as written here.
            Attr attr = doc.createAttribute("xmlns:xsi");
            attr.setValue("http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttributeNodeNS(attr);

            attr = doc.createAttribute("xmlns");
            attr.setValue("http://schemas.datacontract.org/2004/07/Domain.Model");
            rootElement.setAttributeNodeNS(attr);

            doc.appendChild(rootElement);

            /*---------------------------------------------------------------------*
             *  ELEMENT-Naziv  Tag
             *---------------------------------------------------------------------*/
            Element naziv = doc.createElement("Naziv");
            naziv.appendChild(doc.createTextNode("Izveštaj o ostalom rezultatu"));
            rootElement.appendChild(naziv);
            /*---------------------------------------------------------------------*
             *  ELEMENT-NumerickaPoljaForme  Tag
             *---------------------------------------------------------------------*/

            // numericka polja forme
            Element numerickaPoljaForme = doc.createElement("NumerickaPoljaForme");

            // The a: prefix used by every numeric field element below is declared on this element,
            // not on the root.
            attr = doc.createAttribute("xmlns:a");
            attr.setValue("http://schemas.datacontract.org/2004/07/AppDef");
            numerickaPoljaForme.setAttributeNodeNS(attr);

            rootElement.appendChild(numerickaPoljaForme);

            // -------------------------------- TEKUCA GODINA ---------------------------------------
            String sql;
            // Same subject and id order as the grid, so fields appear in the order of the table's
            // rows.
            sql = "SELECT aop_id,tekuca_godina,prethodna_godina FROM ostali_rezultat WHERE subjekti_id = " + frame.getIdSubjekta() + " "
                    + "ORDER BY ostali_rezultat_id";

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            while (rset.next()) {
                // Only a non-null, non-zero current-year amount produces a field; 0.00 converts to
                // 0.0 and is skipped.
                if (rset.getBigDecimal(2) != null && rset.getBigDecimal(2).doubleValue() != 0d) {

                    Element numerickoPolje = doc.createElement("a:NumerickoPolje");

                    /*---------------------------------------------------------------------*
                     *                      -Naziv - 5 Tag
                     *---------------------------------------------------------------------*/
                    Element nazivAopa5 = doc.createElement("a:Naziv");

                    // The aop id is left-padded with zeros to four characters, e.g. "45" gets two
                    // zeros and becomes "aop-0045-5". An id longer than four characters makes the
                    // array size negative, and new char[] throws NegativeArraySizeException.
                    int duzinaAop5 = rset.getString(1).length();
                    int dodatiNula5 = 4 - duzinaAop5;

                    char[] fill5 = new char[dodatiNula5];
                    Arrays.fill(fill5, '0');

                    String zeroes5 = new String(fill5);
                    // Suffix -5 names the tekuca_godina value; the previous-year block below uses
                    // -6 and the notes use -4.
                    String strNazAop5 = "aop-" + zeroes5 + rset.getString(1) + "-5";
                    nazivAopa5.appendChild(doc.createTextNode(strNazAop5));
                    numerickoPolje.appendChild(nazivAopa5);
                    /*---------------------------------------------------------------------*
                     *                      -Vrednosti 5 Tag
                     *---------------------------------------------------------------------*/
                    Element iznosAopa5 = doc.createElement("a:Vrednosti");

                    // Rounded to the nearest whole unit (a half away from zero), e.g. 12.01 becomes
                    // "12" and 12.50 becomes "13".
                    iznosAopa5.appendChild(doc.createTextNode(rset.getBigDecimal(2).setScale(0, RoundingMode.HALF_UP).toString()));
                    numerickoPolje.appendChild(iznosAopa5);
                    // dodajemo numerisko polje na osnovno numericka polja forme
                    numerickaPoljaForme.appendChild(numerickoPolje);
                }
                // ---------------------------------- PRETHODNA GODINA ----------------------------------------

                // ------------------------------------------  TAG ZA AOP 6  ------------------------------------------ 
                if (rset.getBigDecimal(3) != null && rset.getBigDecimal(3).doubleValue() != 0d) {

                    // A row with both amounts set yields two separate NumerickoPolje elements, one
                    // for each year.
                    Element numerickoPolje = doc.createElement("a:NumerickoPolje");

                    Element nazivAopa6 = doc.createElement("a:Naziv");

                    // Same four-character padding as for the current year, e.g. aop "7" gives
                    // "aop-0007-6".
                    int duzinaAop6 = rset.getString(1).length();
                    int dodatiNula6 = 4 - duzinaAop6;

                    char[] fill6 = new char[dodatiNula6];
                    Arrays.fill(fill6, '0');

                    String zeroes6 = new String(fill6);
                    String strNazAop6 = "aop-" + zeroes6 + rset.getString(1) + "-6";
                    nazivAopa6.appendChild(doc.createTextNode(strNazAop6));
                    numerickoPolje.appendChild(nazivAopa6);

                    Element iznosAopa6 = doc.createElement("a:Vrednosti");

                    // Rounded in the same way as the current-year value.
                    iznosAopa6.appendChild(doc.createTextNode(rset.getBigDecimal(3).setScale(0, RoundingMode.HALF_UP).toString()));
                    numerickoPolje.appendChild(iznosAopa6);

                    numerickaPoljaForme.appendChild(numerickoPolje);
                }

            }

            /*---------------------------------------------------------------------*
             *                        NUMERICKA POLJA FORME END
             *---------------------------------------------------------------------*/
 /*---------------------------------------------------------------------*
             *                        TEKSTUALNA POLJA FORME START
             *---------------------------------------------------------------------*/
            Element tekstualnaPoljaForme = doc.createElement("TekstualnaPoljaForme");

            // Appended before it is filled, which fixes its place after NumerickaPoljaForme among
            // the root's children.
            rootElement.appendChild(tekstualnaPoljaForme);

            // ------------------------------- Napomene aop-4 ------------------------------------
            String sqlNapomena = "SELECT aop_id,napomena FROM ostali_rezultat WHERE subjekti_id = " + frame.getIdSubjekta() + " "
                    + "ORDER BY ostali_rezultat_id";
            Statement stmtNapomena = conn.createStatement();
            // A second query over the same rows reads only the notes, and the note loop starts
            // only after every numeric field has been added.
            ResultSet rsetNapomena = stmtNapomena.executeQuery(sqlNapomena);
            while (rsetNapomena.next()) {
                // Any note with length above zero is exported, including one made only of spaces.
                if (rsetNapomena.getString(2) != null && rsetNapomena.getString(2).length() > 0) {

                    Element tekstualnoPolje = doc.createElement("TekstualnoPolje");
                    /*----------------------------------------------------------------*
                     *               Naziv aopa-4
                     *---------------------------------------------------------------*/
                    Element nazivAopa4 = doc.createElement("Naziv");

                    // Same padding rule, suffix -4, e.g. aop "123" gives "aop-0123-4".
                    int duzinaAop4 = rsetNapomena.getString(1).length();
                    int dodatiNula4 = 4 - duzinaAop4;

                    char[] fill4 = new char[dodatiNula4];
                    Arrays.fill(fill4, '0');

                    String zeroes4 = new String(fill4);
                    String strNazAop4 = "aop-" + zeroes4 + rsetNapomena.getString(1) + "-4";
                    nazivAopa4.appendChild(doc.createTextNode(strNazAop4));
                    tekstualnoPolje.appendChild(nazivAopa4);
                    /*----------------------------------------------------------------*
                     *               Vrednost aopa-4
                     *---------------------------------------------------------------*/
                    Element vrednostAopa4 = doc.createElement("Vrednosti");
                    //ovde za tekstualno istraziti, da li je csdata ili ne

                    vrednostAopa4.appendChild(doc.createTextNode(rsetNapomena.getString(2)));
                    // The note is added as an ordinary text node, so the transformer escapes
                    // characters such as < and & when writing.
                    tekstualnoPolje.appendChild(vrednostAopa4);
                    // dodajemo tekstualno polje na osnovnu tekstualna poljaForme
                    tekstualnaPoljaForme.appendChild(tekstualnoPolje);
                }

            }

            // Together with the STANDALONE output property, the XML declaration is written with
            // standalone="yes".
            doc.setXmlStandalone(true);

            // write the content into xml file
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);

            // Writes to the chosen path, replacing any existing file of that name.
            transformer.transform(source, result);

            // Reached only after a successful transform, so the message confirms that the file was
            // written.
            NotifyDescriptor d = new NotifyDescriptor.Message("Završen prenos u XML:\n" + file.getPath());
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);

        } catch (ParserConfigurationException | TransformerException pce) {
            // Printed only, so the save method still returns the chosen path.
            org.openide.util.Exceptions.printStackTrace(pce);
        } catch (SQLException ex) {
            org.openide.util.Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Refuses when any row of the subject is already locked; otherwise asks for confirmation and,
     * on Yes, calls the database function ostali_rezultat_zakljucaj for the subject and reloads
     * the grid.
     */
    public void zakljucajObrazac() {
        // A failed check returns false, so a database error here leads to the confirmation dialog
        // rather than the refusal.
        if (kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(frame, "Obrazac za odabran subjekt\n"
                    + "Subjekt ..." + frame.getPrikazSubjekta() + "\n"
                    + "je zaključan\n", "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
        } else {
            int izbor = OptionPane.showConfirmDialog(frame,
                    "Da li zaključavate obrazac ?\n"
                    + "Subjekt ..." + frame.getPrikazSubjekta() + "\n",
                    "Zaključavanje obračuna",
                    javax.swing.JOptionPane.YES_NO_CANCEL_OPTION,
                    javax.swing.JOptionPane.QUESTION_MESSAGE);

            // No, Cancel or closing the dialog does nothing further.
            if (izbor == javax.swing.JOptionPane.YES_OPTION) {
                javax.swing.Timer tim = null;

                try {

                    final NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);
                    final long start = System.currentTimeMillis();
                    frame.getVreme().setForeground(Color.red);
                    frame.getVreme().setFont(new java.awt.Font("Tahoma", 0, 12));

                    tim = new javax.swing.Timer(1000, new ActionListener() {

                        public void actionPerformed(ActionEvent e) {

                            long temp = System.currentTimeMillis(); // now
                            int minutes = (int) ((temp - start) / (60 * 1000));
                            int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);

                            frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);
                    tim.start();

                    // The function is called through a SELECT; any returned row triggers the
                    // message, and its columns are not read.
                    Statement stmt = conn.createStatement();
                    String sql = "select * from ostali_rezultat_zakljucaj(" + frame.getIdSubjekta() + ")";
                    ResultSet rset = stmt.executeQuery(sql);
                    if (rset.next()) {
                        OptionPane.showMessageDialog(frame, "Obrazaz za odabran subjekt\n"
                                    + "Subjekt..." + frame.getPrikazSubjekta() + "\n"
                                    + "je Zaključan\n", "AisPmm (poruka)", javax.swing.JOptionPane.ERROR_MESSAGE);
                    }
                    frame.getVreme().setText("Završeno !!!");
                    tim.stop();
                    // Clearing and reloading makes the grid show the new zakljucan values, after
                    // which loadDataCompleted selects the first row.
                    frame.getGridOstaliReziltat().clearData();
                    frame.getGridOstaliReziltat().reloadData();

                } catch (SQLException ex) {
                    // On failure the label shows an error and the timer is stopped; the grid keeps
                    // its old data.
                    Logger.getLogger(OstaliRezultatiGridController.class.getName()).log(Level.SEVERE, null, ex);
                    frame.getVreme().setText("Greska !!!");
                    if (tim != null) {
                        tim.stop();
                    }
                } finally {
                    try {
                        // The commit runs after success and after failure, so whatever the
                        // function changed before an error is kept.
                        conn.commit();
                    } catch (SQLException ex) {
                        Logger.getLogger(OstaliRezultatiGridController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }

    /**
     * Unlike locking, no prior check is made; a confirmed unlock always calls
     * ostali_rezultat_otkljucaj for the subject.
     */
    public void otkljucajObrazac() {
        int izbor = OptionPane.showConfirmDialog(frame,
                "Da li otključavate obrazac ?\n"
                + "Subjekt..." + frame.getPrikazSubjekta() + "\n",
                "Otključavanje obračuna",
                javax.swing.JOptionPane.YES_NO_CANCEL_OPTION,
                javax.swing.JOptionPane.QUESTION_MESSAGE);

        if (izbor == javax.swing.JOptionPane.YES_OPTION) {
            javax.swing.Timer tim = null;

            try {

                final NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                final long start = System.currentTimeMillis();
                frame.getVreme().setForeground(Color.red);
                frame.getVreme().setFont(new java.awt.Font("Tahoma", 0, 12));

                tim = new javax.swing.Timer(1000, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {

                        long temp = System.currentTimeMillis(); // now
                        int minutes = (int) ((temp - start) / (60 * 1000));
                        int seconds = (int) (((temp - start) % (60 * 1000)) / 1000);

                        frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
                    }
                });
                tim.setInitialDelay(0);
                tim.start();

                Statement stmt = conn.createStatement();
                String sql = "select * from ostali_rezultat_otkljucaj(" + frame.getIdSubjekta() + ")";
                ResultSet rset = stmt.executeQuery(sql);
                // Any returned row shows the unlocked message; without a row only the label text
                // changes.
                if (rset.next()) {
                    OptionPane.showMessageDialog(frame, "Obrazac za odabran subjekt\n"
                            + "Subjekt..." + frame.getPrikazSubjekta() + "\n"
                            + "je otključan\n", "AisPmm (greška)", 
                            javax.swing.JOptionPane.ERROR_MESSAGE);
                }
                frame.getVreme().setText("Završeno !!!");
                tim.stop();
                frame.getGridOstaliReziltat().clearData();
                // Reloaded so the grid shows the cleared lock flags and the first row is selected
                // again.
                frame.getGridOstaliReziltat().reloadData();

            } catch (SQLException ex) {
                Logger.getLogger(OstaliRezultatiGridController.class.getName()).log(Level.SEVERE, null, ex);
                frame.getVreme().setText("Greska !!!");
                if (tim != null) {
                    tim.stop();
                }
            } finally {
                try {
                    // Committed whether or not the function call failed, as in zakljucajObrazac.
                    conn.commit();
                } catch (SQLException ex) {
                    Logger.getLogger(OstaliRezultatiGridController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Returns true when at least one row of the subject has zakljucan = 1, so a partly locked form
     * counts as locked. A query error is logged and yields false.
     */
    public boolean kontrolaZakljucavanja() {
        boolean tacno = false;
        try {
            String query = "SELECT count(*) FROM ostali_rezultat WHERE ostali_rezultat.subjekti_id = " + frame.getIdSubjekta() + " "
                    + "AND ostali_rezultat.zakljucan = 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                if (rset.getInt(1) > 0) {
                    tacno = true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(OstaliRezultatiGridController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return tacno;
    }
}
