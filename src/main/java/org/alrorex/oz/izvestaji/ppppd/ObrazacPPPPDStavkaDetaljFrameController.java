/*
 * Backs the detail form for one item of a PPP-PD declaration and exports the whole declaration as
 * XML. loadData, insertRecord and updateRecord read and write oz_ppp_pd_stavke through JDBC on one
 * shared connection, and each commits it in a finally block. The frame supplies the selected grid
 * row, the header value object, the identification combo and the elapsed-time label. loadData
 * takes its key from the grid selection, so the row must be selected before the form reloads;
 * after an insert or edit, the bottom table is cleared and reloaded. For export, upakujXmlFile
 * calls snimiXmlFile, which asks for a path and has napraviXmlFile build the document from the
 * header and its items, then zips the written file beside it.
 */
package org.alrorex.oz.izvestaji.ppppd;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFileChooser;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.alrorex.VOObjekti.oz.ppppd.OzPPPPDStavkeGridVO;
import org.alrorex.VOObjekti.oz.ppppd.OzPPPPDStavkeVO;
import org.alrorex.VOObjekti.oz.ppppd.OzSubjektiPPPPDVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SnimiFajlXML;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * OpenSwing form controller: the form calls loadData, insertRecord, updateRecord and the
 * before/after hooks, and this class answers with VOResponse or ErrorResponse objects instead of
 * throwing for SQL errors.
 */
public class ObrazacPPPPDStavkaDetaljFrameController extends FormController {

    /**
     * Owning frame, set by the constructor. It is the only way this controller reaches the grid,
     * the header panel's value object, the identification combo and the elapsed-time label, so
     * every method below depends on it.
     */
    private ObrazacPPPPDFrame frame = null;
    /**
     * One connection taken when the controller is created and shared by every query in this class.
     * Each operation ends with an explicit commit on it, so no read or write leaves a transaction
     * open between calls.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the item to load. It is overwritten only when a grid row is selected. With no
     * selection, loadData queries the previously loaded key again, and before any selection it is
     * 0.
     */
    private int pk;

    public ObrazacPPPPDStavkaDetaljFrameController(ObrazacPPPPDFrame frame) {
        this.frame = frame;
    }

    /**
     * Loads the item currently selected in the grid.
     */
    public Response loadData(Class valueObjectClass) {
        // getSelectedRow gives -1 when nothing is selected; in that case pk keeps its earlier
        // value rather than being reset.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            // Rows of the grid model are grid value objects, and only their key is taken; every
            // other field is read fresh from the database below.
            OzPPPPDStavkeGridVO gridVO = (OzPPPPDStavkeGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getOzPppPdStavkeId();
        }

        String sql;
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The columns are read by position below, so this select list and the setters must
            // stay in the same order: 1 is the item key, 2 the header key, 5 the short name from
            // oz_ident_lica, and 11 to 33 the numeric fields ending with fond_sati. The
            // oz_ident_lica join sits in the WHERE clause, so an item whose identification id has
            // no matching row is reported as missing.
            sql = "SELECT oz_ppp_pd_stavke.oz_ppp_pd_stavke_id,oz_ppp_pd_stavke.oz_ppp_pd_id,oz_ppp_pd_stavke.redni_broj,oz_ppp_pd_stavke.oz_ident_lica_id,oz_ident_lica.kratak_naziv as kratak_naziv_il,oz_ppp_pd_stavke.jmbg_primaoca,oz_ppp_pd_stavke.prezime,oz_ppp_pd_stavke.ime,oz_ppp_pd_stavke.oznaka_prebivalista,oz_ppp_pd_stavke.vrsta_prihoda,oz_ppp_pd_stavke.broj_dana,oz_ppp_pd_stavke.broj_sati,oz_ppp_pd_stavke.bruto_prihod,oz_ppp_pd_stavke.osnovica_porez,oz_ppp_pd_stavke.porez,oz_ppp_pd_stavke.osnovica_doprinosi,oz_ppp_pd_stavke.pio,oz_ppp_pd_stavke.zdravstvo,oz_ppp_pd_stavke.nezaposleni,oz_ppp_pd_stavke.beneficija,oz_ppp_pd_stavke.mfp_01,oz_ppp_pd_stavke.mfp_02,oz_ppp_pd_stavke.mfp_03,oz_ppp_pd_stavke.mfp_04,oz_ppp_pd_stavke.mfp_05,oz_ppp_pd_stavke.mfp_06,oz_ppp_pd_stavke.mfp_07,oz_ppp_pd_stavke.mfp_08,oz_ppp_pd_stavke.mfp_09,oz_ppp_pd_stavke.mfp_10,oz_ppp_pd_stavke.mfp_11,oz_ppp_pd_stavke.mfp_12,oz_ppp_pd_stavke.fond_sati FROM oz_ident_lica,oz_ppp_pd_stavke LEFT OUTER JOIN (SELECT oz_mfp.oz_mfp_id, oz_mfp.kratak_naziv as naziv_mfp FROM oz_mfp) a ON oz_ppp_pd_stavke.oz_mfp_id = a.oz_mfp_id WHERE oz_ppp_pd_stavke.oz_ident_lica_id = oz_ident_lica.oz_ident_lica_id AND oz_ppp_pd_stavke.oz_ppp_pd_stavke_id = " + pk;
            ResultSet rset = stmt.executeQuery(sql);
            // The key is compared for equality, so at most one row comes back; no row gives the
            // error response.
            if (rset.next()) {
                OzPPPPDStavkeVO vo = new OzPPPPDStavkeVO();
                vo.setOzPppPdStavkeId(rset.getInt(1));
                vo.setOzPppPdId(rset.getInt(2));
                vo.setRedniBroj(rset.getInt(3));
                vo.setOzIdentLicaId(rset.getInt(4));
                vo.setKratakNazivIdentaLica(rset.getString(5));
                vo.setJmbgPrimaoca(rset.getString(6));
                vo.setPrezime(rset.getString(7));
                vo.setIme(rset.getString(8));
                vo.setOznakaPrebivalista(rset.getString(9));
                vo.setVrstaPrihoda(rset.getString(10));
                // Every numeric column from 11 to 33 maps SQL NULL to zero, so the form always
                // shows a number and never an empty amount; insert and update apply the same rule
                // in the other direction.
                vo.setBrojDana(rset.getBigDecimal(11) == null ? new BigDecimal(0) : rset.getBigDecimal(11));
                vo.setBrojSati(rset.getBigDecimal(12) == null ? new BigDecimal(0) : rset.getBigDecimal(12));
                vo.setBrutoPrihod(rset.getBigDecimal(13) == null ? new BigDecimal(0) : rset.getBigDecimal(13));
                vo.setOsnovicaPorez(rset.getBigDecimal(14) == null ? new BigDecimal(0) : rset.getBigDecimal(14));
                vo.setPorez(rset.getBigDecimal(15) == null ? new BigDecimal(0) : rset.getBigDecimal(15));
                vo.setOsnovicaDoprinosi(rset.getBigDecimal(16) == null ? new BigDecimal(0) : rset.getBigDecimal(16));
                vo.setPio(rset.getBigDecimal(17) == null ? new BigDecimal(0) : rset.getBigDecimal(17));
                vo.setZdravstvo(rset.getBigDecimal(18) == null ? new BigDecimal(0) : rset.getBigDecimal(18));
                vo.setNezaposleni(rset.getBigDecimal(19) == null ? new BigDecimal(0) : rset.getBigDecimal(19));
                vo.setBeneficija(rset.getBigDecimal(20) == null ? new BigDecimal(0) : rset.getBigDecimal(20));
                vo.setMfp01(rset.getBigDecimal(21) == null ? new BigDecimal(0) : rset.getBigDecimal(21));
                vo.setMfp02(rset.getBigDecimal(22) == null ? new BigDecimal(0) : rset.getBigDecimal(22));
                vo.setMfp03(rset.getBigDecimal(23) == null ? new BigDecimal(0) : rset.getBigDecimal(23));
                vo.setMfp04(rset.getBigDecimal(24) == null ? new BigDecimal(0) : rset.getBigDecimal(24));
                vo.setMfp05(rset.getBigDecimal(25) == null ? new BigDecimal(0) : rset.getBigDecimal(25));
                vo.setMfp06(rset.getBigDecimal(26) == null ? new BigDecimal(0) : rset.getBigDecimal(26));
                vo.setMfp07(rset.getBigDecimal(27) == null ? new BigDecimal(0) : rset.getBigDecimal(27));
                vo.setMfp08(rset.getBigDecimal(28) == null ? new BigDecimal(0) : rset.getBigDecimal(28));
                vo.setMfp09(rset.getBigDecimal(29) == null ? new BigDecimal(0) : rset.getBigDecimal(29));
                vo.setMfp10(rset.getBigDecimal(30) == null ? new BigDecimal(0) : rset.getBigDecimal(30));
                vo.setMfp11(rset.getBigDecimal(31) == null ? new BigDecimal(0) : rset.getBigDecimal(31));
                vo.setMfp12(rset.getBigDecimal(32) == null ? new BigDecimal(0) : rset.getBigDecimal(32));
                vo.setFondSati(rset.getBigDecimal(33) == null ? new BigDecimal(0) : rset.getBigDecimal(33));
                return new VOResponse(vo);
            } else {
                // Returned when the key matches no item, for example pk 0 before any grid
                // selection.
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            // SQL errors are returned as the response message instead of being thrown, so the form
            // shows them to the user.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on success, on the missing-row path and on failure. Closing the statement also
            // closes its result set, and the commit ends the read transaction. Errors from either
            // step are swallowed so that they cannot replace the response already chosen.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * This method is called when a form controller for an editable form (one of the following: FormController, JideTabbedPaneController,
     * JidePopupMenuController) has completed the loadData method.<br>
     * Typical operations managed in this method are: setting of focus on some field, setting of editable/readonly status of some fields,
     * linking of detail grids.
     */
    public void loadDataCompleted(boolean error) {
    }

    /**
     * This method is called when saving a new record.<br>
     * @return an ErrorResponse value object in case of errors, VOResponse if the operation is successfully completed
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // Parameters 1 to 31 follow the insert's column list in order. The item key is not in the
        // list; it is read back from the sequence after the commit.
        PreparedStatement stmt = null;
        try {
            // oz_ppp_pd_id comes from the value object, which createPersistentObject fills from
            // the header shown in the frame, so an item is inserted under that header.
            stmt = conn.prepareStatement("insert into oz_ppp_pd_stavke(oz_ppp_pd_id,redni_broj,oz_ident_lica_id,jmbg_primaoca,prezime,ime,oznaka_prebivalista,vrsta_prihoda,broj_dana,broj_sati,bruto_prihod,osnovica_porez,porez,osnovica_doprinosi,pio,zdravstvo,nezaposleni,beneficija,mfp_01,mfp_02,mfp_03,mfp_04,mfp_05,mfp_06,mfp_07,mfp_08,mfp_09,mfp_10,mfp_11,mfp_12,fond_sati) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            OzPPPPDStavkeVO vo = (OzPPPPDStavkeVO) newPersistentObject;
            stmt.setInt(1, vo.getOzPppPdId());
            stmt.setInt(2, vo.getRedniBroj());
            // A missing identification id is stored as 0, not SQL NULL, which keeps the column
            // numeric for loadData's getInt.
            stmt.setInt(3, vo.getOzIdentLicaId() == null ? new Integer(0) : vo.getOzIdentLicaId());
            stmt.setString(4, vo.getJmbgPrimaoca());
            stmt.setString(5, vo.getPrezime());
            stmt.setString(6, vo.getIme());
            stmt.setString(7, vo.getOznakaPrebivalista());
            stmt.setString(8, vo.getVrstaPrihoda());
            // Null amounts are written as zero from here to parameter 31. A blank field in the
            // form therefore becomes 0 in the table, matching how loadData reads NULLs.
            stmt.setBigDecimal(9, vo.getBrojDana() == null ? new BigDecimal(0) : vo.getBrojDana());
            stmt.setBigDecimal(10, vo.getBrojSati() == null ? new BigDecimal(0) : vo.getBrojSati());
            stmt.setBigDecimal(11, vo.getBrutoPrihod() == null ? new BigDecimal(0) : vo.getBrutoPrihod());
            stmt.setBigDecimal(12, vo.getOsnovicaPorez() == null ? new BigDecimal(0) : vo.getOsnovicaPorez());
            stmt.setBigDecimal(13, vo.getPorez() == null ? new BigDecimal(0) : vo.getPorez());
            stmt.setBigDecimal(14, vo.getOsnovicaDoprinosi() == null ? new BigDecimal(0) : vo.getOsnovicaDoprinosi());
            stmt.setBigDecimal(15, vo.getPio() == null ? new BigDecimal(0) : vo.getPio());
            stmt.setBigDecimal(16, vo.getZdravstvo() == null ? new BigDecimal(0) : vo.getZdravstvo());
            stmt.setBigDecimal(17, vo.getNezaposleni() == null ? new BigDecimal(0) : vo.getNezaposleni());
            stmt.setBigDecimal(18, vo.getBeneficija() == null ? new BigDecimal(0) : vo.getBeneficija());
            stmt.setBigDecimal(19, vo.getMfp01() == null ? new BigDecimal(0) : vo.getMfp01());
            stmt.setBigDecimal(20, vo.getMfp02() == null ? new BigDecimal(0) : vo.getMfp02());
            stmt.setBigDecimal(21, vo.getMfp03() == null ? new BigDecimal(0) : vo.getMfp03());
            stmt.setBigDecimal(22, vo.getMfp04() == null ? new BigDecimal(0) : vo.getMfp04());
            stmt.setBigDecimal(23, vo.getMfp05() == null ? new BigDecimal(0) : vo.getMfp05());
            stmt.setBigDecimal(24, vo.getMfp06() == null ? new BigDecimal(0) : vo.getMfp06());
            stmt.setBigDecimal(25, vo.getMfp07() == null ? new BigDecimal(0) : vo.getMfp07());
            stmt.setBigDecimal(26, vo.getMfp08() == null ? new BigDecimal(0) : vo.getMfp08());
            stmt.setBigDecimal(27, vo.getMfp09() == null ? new BigDecimal(0) : vo.getMfp09());
            stmt.setBigDecimal(28, vo.getMfp10() == null ? new BigDecimal(0) : vo.getMfp10());
            stmt.setBigDecimal(29, vo.getMfp11() == null ? new BigDecimal(0) : vo.getMfp11());
            stmt.setBigDecimal(30, vo.getMfp12() == null ? new BigDecimal(0) : vo.getMfp12());
            stmt.setBigDecimal(31, vo.getFondSati() == null ? new BigDecimal(0) : vo.getFondSati());
            // The insert is committed before the sequence is read, so the row exists even if
            // reading the key then fails.
            stmt.execute();
            conn.commit();

            // dohvati current value
            String query = "SELECT CURRVAL('oz_ppp_pd_stavke_oz_ppp_pd_stavke_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            // --popuni id uz pomoc current value...
            if (rset.next()) {
                // The new key is set on the same value object that is returned, so the form holds
                // the database key and a following save goes through updateRecord with the right
                // id.
                vo.setOzPppPdStavkeId(rset.getInt(1));
                return new VOResponse(vo);
            } else {
                // Reached only if CURRVAL returns no row; the insert itself is already committed
                // at this point.
                return new ErrorResponse("Greska ocitavanja current value...");
            }

        } catch (SQLException ex) {
            // Insert or sequence errors come back as an error response carrying the driver's
            // message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Closes the insert statement and commits again. The second commit is harmless
                // after the success path and ends the transaction after a failure.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Clearing and then reloading the bottom grid makes it fetch the items again, so the newly
     * inserted item appears with its database key.
     */
    public void afterInsertData() {
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
    }

    /**
     * Same refresh as after an insert, and focus then returns to the grid for the next selection.
     */
    public void afterEditData() {
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.getGrid().requestFocus();
    }

    /**
     * This method is called when pressing the SAVE button.<br>
     * @return an ErrorResponse value object in case of errors, VOResponse if the operation is successfully completed
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // Only the new value object is used. Positions 1 to 30 set the columns and 31 is the key
        // in the WHERE clause. oz_ppp_pd_id is not in the SET list, so an update never moves an
        // item to another header.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update oz_ppp_pd_stavke set redni_broj=?,oz_ident_lica_id=?,jmbg_primaoca=?,prezime=?,ime=?,oznaka_prebivalista=?,vrsta_prihoda=?,broj_dana=?,broj_sati=?,bruto_prihod=?,osnovica_porez=?,porez=?,osnovica_doprinosi=?,pio=?,zdravstvo=?,nezaposleni=?,beneficija=?,mfp_01=?,mfp_02=?,mfp_03=?,mfp_04=?,mfp_05=?,mfp_06=?,mfp_07=?,mfp_08=?,mfp_09=?,mfp_10=?,mfp_11=?, mfp_12=?, fond_sati=?  where oz_ppp_pd_stavke_id = ?");
            OzPPPPDStavkeVO vo = (OzPPPPDStavkeVO) persistentObject;
            stmt.setInt(1, vo.getRedniBroj());
            // As on insert, a missing identification id is written as 0.
            stmt.setInt(2, vo.getOzIdentLicaId() == null ? new Integer(0) : vo.getOzIdentLicaId());
            stmt.setString(3, vo.getJmbgPrimaoca());
            stmt.setString(4, vo.getPrezime());
            stmt.setString(5, vo.getIme());
            stmt.setString(6, vo.getOznakaPrebivalista());
            stmt.setString(7, vo.getVrstaPrihoda());
            // Null amounts are stored as zero, the same rule as on insert.
            stmt.setBigDecimal(8, vo.getBrojDana() == null ? new BigDecimal(0) : vo.getBrojDana());
            stmt.setBigDecimal(9, vo.getBrojSati() == null ? new BigDecimal(0) : vo.getBrojSati());
            stmt.setBigDecimal(10, vo.getBrutoPrihod() == null ? new BigDecimal(0) : vo.getBrutoPrihod());
            stmt.setBigDecimal(11, vo.getOsnovicaPorez() == null ? new BigDecimal(0) : vo.getOsnovicaPorez());
            stmt.setBigDecimal(12, vo.getPorez() == null ? new BigDecimal(0) : vo.getPorez());
            stmt.setBigDecimal(13, vo.getOsnovicaDoprinosi() == null ? new BigDecimal(0) : vo.getOsnovicaDoprinosi());
            stmt.setBigDecimal(14, vo.getPio() == null ? new BigDecimal(0) : vo.getPio());
            stmt.setBigDecimal(15, vo.getZdravstvo() == null ? new BigDecimal(0) : vo.getZdravstvo());
            stmt.setBigDecimal(16, vo.getNezaposleni() == null ? new BigDecimal(0) : vo.getNezaposleni());
            stmt.setBigDecimal(17, vo.getBeneficija() == null ? new BigDecimal(0) : vo.getBeneficija());
            stmt.setBigDecimal(18, vo.getMfp01() == null ? new BigDecimal(0) : vo.getMfp01());
            stmt.setBigDecimal(19, vo.getMfp02() == null ? new BigDecimal(0) : vo.getMfp02());
            stmt.setBigDecimal(20, vo.getMfp03() == null ? new BigDecimal(0) : vo.getMfp03());
            stmt.setBigDecimal(21, vo.getMfp04() == null ? new BigDecimal(0) : vo.getMfp04());
            stmt.setBigDecimal(22, vo.getMfp05() == null ? new BigDecimal(0) : vo.getMfp05());
            stmt.setBigDecimal(23, vo.getMfp06() == null ? new BigDecimal(0) : vo.getMfp06());
            stmt.setBigDecimal(24, vo.getMfp07() == null ? new BigDecimal(0) : vo.getMfp07());
            stmt.setBigDecimal(25, vo.getMfp08() == null ? new BigDecimal(0) : vo.getMfp08());
            stmt.setBigDecimal(26, vo.getMfp09() == null ? new BigDecimal(0) : vo.getMfp09());
            stmt.setBigDecimal(27, vo.getMfp10() == null ? new BigDecimal(0) : vo.getMfp10());
            stmt.setBigDecimal(28, vo.getMfp11() == null ? new BigDecimal(0) : vo.getMfp11());
            stmt.setBigDecimal(29, vo.getMfp12() == null ? new BigDecimal(0) : vo.getMfp12());
            stmt.setBigDecimal(30, vo.getFondSati() == null ? new BigDecimal(0) : vo.getFondSati());
            // The key must be set on the value object. If it matches no row, the update changes
            // nothing, raises no error, and the object is still returned as saved.
            stmt.setInt(31, vo.getOzPppPdStavkeId());
            stmt.execute();
            // Committed at once so that the grid reload in afterEditData reads the new values.
            conn.commit();
            return new VOResponse(vo);

        } catch (SQLException ex) {
            // Errors go back to the form as an error response carrying the driver's message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Closes the statement and commits in every outcome; failures here are ignored.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Business logic to execute for validating the field.
     * This method can be overrided.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Accepts every field change; no per-field checks are made here.
        return true;
    }

    /**
     * Prepares a new item before it is shown for entry.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        // The header currently shown in the document panel; its key becomes the new item's parent
        // key. The header must already be loaded or this cast and read fail.
        OzSubjektiPPPPDVO voz = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        OzPPPPDStavkeVO vo = (OzPPPPDStavkeVO) persistentObject;
        vo.setOzPppPdId(voz.getOzPppPdId());
        // The identification combo is refilled, and its first entry is preselected when it has
        // any, so a new item starts with a value rather than an empty choice.
        frame.getOzIdentLicaId().reloadItems();
        if (frame.getOzIdentLicaId().getRowCount() > 0) {
            frame.getOzIdentLicaId().setSelectedIndex(0);
        }
    }

    /**
     * Returns the chosen path, or null when the dialog was cancelled or the XML was not written.
     * Even on cancel, the XML document is still built from the database; it is just not written.
     */
    public String snimiXmlFile() {
        // Header value object whose calculation date, subject code and filing number make up the
        // suggested file name.
        OzSubjektiPPPPDVO zaglDokVO = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();

        // Two-digit minimum for the timer label, so 1 minute and 5 seconds is shown as "01:05".
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);

        // Fixed start time for the elapsed-time label; the anonymous listener reads it, hence
        // final.
        final long start = System.currentTimeMillis();
        frame.getLabelVreme().setForeground(Color.red);
        frame.getLabelVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
        // Fires once a second and shows whole minutes and the remaining seconds since start. For
        // example, 125000 ms gives 125000 / 60000 = 2 minutes and (125000 % 60000) / 1000 = 5
        // seconds, displayed as "02:05".
        Timer tim = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / 60000L);
                int seconds = (int) (((temp - start) % 60000L) / 1000L);
                frame.getLabelVreme().setText(format.format(minutes) + ":" + format.format(seconds));
            }
        });
        // Zero initial delay puts "00:00" on the label at once instead of after the first second.
        tim.setInitialDelay(0);
        tim.start();

        File file = null;
        SnimiFajlXML sf = new SnimiFajlXML(null, true);
        sf.getIzbor().setApproveButtonText("Sačuvaj");
        SimpleDateFormat date_format = new SimpleDateFormat("ddMMyyyy");
        // The calculation date must be set on the header, since it is formatted unconditionally as
        // eight digits, day then month then year.
        String datumObracunaStr = date_format.format(zaglDokVO.getDatumObracuna());
        // Default file name: for subject code 12 and filing number 7 this is "PPP_PD_12_7_"
        // followed by the eight-digit date. No extension is given here; one is added after the
        // dialog.
        String defFajl = "PPP_PD_" + zaglDokVO.getSubjektiSifra() + "_" + zaglDokVO.getBrojPrijave() + "_".concat(datumObracunaStr);
        sf.getIzbor().setSelectedFile(new File(defFajl));
        String imeFajlao = null;
        // The save dialog is modal, so the code below runs only after the user closes it.
        int response = sf.getIzbor().showSaveDialog(null);
        // Only an approved dialog with a chosen file sets a name and a File; on cancel both stay
        // null.
        if (response == JFileChooser.APPROVE_OPTION && sf.getIzbor().getSelectedFile() != null) {
            imeFajlao = sf.getIzbor().getSelectedFile().getPath();
            // dodaje .xml ekstenziju ako je nema
            int tackaXml = imeFajlao.indexOf(".xml");
            int tacka = imeFajlao.indexOf(".");
            if (tackaXml > 0) {
                imeFajlao = imeFajlao.substring(0, tackaXml).concat(".xml");
            } else if (tacka == -1) {
                imeFajlao = imeFajlao.concat(".xml");
            }
            file = new File(imeFajlao);
        }
        // A false result means nothing was written, so the name is dropped and the caller receives
        // null.
        if (!napraviXmlFile(file)) {
            imeFajlao = null;
        }
        // Stopped only after the export finishes, so the label keeps the final elapsed time.
        tim.stop();
        return imeFajlao;
    }

    /**
     * Builds the declaration XML in three sections, in this order: PodaciOPrijavi from the header,
     * PodaciOIsplatiocu from the header's payer fields, and DeklarisaniPrihodi with one entry per
     * item read from the database. It returns true only after the file is written and the message
     * is shown. SQL and XML errors are printed and give false; other runtime errors, such as a
     * null header field, propagate to the caller.
     */
    private boolean napraviXmlFile(File file) {
        try {
            //---------podaci za formiranje klijentskaOznaka
            Calendar Calendario = GregorianCalendar.getInstance();
            // Fourteen digits: day, month, year, hour, minute and second of the current time.
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyHHmmss");
            StringBuilder date = new StringBuilder();
            date.append(df.format(Calendario.getTime()));
            String jedinstvenBroj = date.toString();

            OzSubjektiPPPPDVO zaglDokVO = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            Integer sifraSub = zaglDokVO.getSubjektiSifra();

            // The client mark is the subject code followed by the timestamp. Subject code 12 gives
            // "12" plus fourteen digits, so marks differ between exports of one subject made in
            // different seconds.
            jedinstvenBroj = sifraSub.toString().concat(jedinstvenBroj);
    //---------kraj podataka za klijentska_oznaka

            // First create the document builder
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            // Create XML structure for interconnecting nodes or "elements"
            Element rootElement = doc.createElement("tns:PodaciPoreskeDeklaracije");
            Attr attr = doc.createAttribute("xmlns:xsi");
            attr.setValue("http://w3.org/2001/XMLSchema-instance");
            rootElement.setAttributeNodeNS(attr);
            attr = doc.createAttribute("xmlns:tns");
            attr.setValue("http://pid.purs.gov.rs");
            rootElement.setAttributeNodeNS(attr);
            attr = doc.createAttribute("xsi:schemaLocation");
            attr.setValue("http://pid.purs.gov.rs");
            rootElement.setAttributeNodeNS(attr);
            doc.appendChild(rootElement);

            Element podaciOPrijavi = doc.createElement("tns:PodaciOPrijavi");
            rootElement.appendChild(podaciOPrijavi);

            // OBAVEZNO
            Element klijentskaOznaka = doc.createElement("tns:KlijentskaOznakaDeklaracije");
            klijentskaOznaka.appendChild(doc.createTextNode(jedinstvenBroj));
            podaciOPrijavi.appendChild(klijentskaOznaka);

            // OBAVEZNO
            Element vrstaPrijave = doc.createElement("tns:VrstaPrijave");
            // The declaration type id is written as its decimal string and must not be null.
            vrstaPrijave.appendChild(doc.createTextNode(zaglDokVO.getOzVrstaPrijaveId().toString()));
            podaciOPrijavi.appendChild(vrstaPrijave);

            // The period is stored as two month digits followed by the year and is written year
            // first with a dash, so MMYYYY becomes YYYY-MM. A stored value shorter than two
            // characters makes substring throw.
            String obracunskiPeriodMesec = zaglDokVO.getObracunskiPeriod().substring(0, 2);
            String obracunskiPeriodGodina = zaglDokVO.getObracunskiPeriod().substring(2, zaglDokVO.getObracunskiPeriod().length());
            String obracunskiPeriodStr = obracunskiPeriodGodina.concat("-").concat(obracunskiPeriodMesec);
            if (obracunskiPeriodStr.length() > 0) {
                Element obracunskiPeriod = doc.createElement("tns:ObracunskiPeriod");
                obracunskiPeriod.appendChild(doc.createTextNode(obracunskiPeriodStr));
                podaciOPrijavi.appendChild(obracunskiPeriod);
            }

            // The final-declaration mark is written only when the header flag is "k" in either
            // case, and its text is that flag as stored.
            if (zaglDokVO.getKonacanDeo().equalsIgnoreCase("k")) {
                Element konacanDeo = doc.createElement("tns:OznakaZaKonacnu");
                konacanDeo.appendChild(doc.createTextNode(zaglDokVO.getKonacanDeo()));
                podaciOPrijavi.appendChild(konacanDeo);
            }
            // Dates inside the XML use the year-month-day form, unlike the file name's day-first
            // date.
            SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");

            // A null change id is set to 0 on the header object itself. From here on, 0 means an
            // unchanged declaration and suppresses the creation date, the change type and the JIPD
            // below.
            zaglDokVO.setOzIzmenaPrijaveId(zaglDokVO.getOzIzmenaPrijaveId() == null ? new Integer(0) : zaglDokVO.getOzIzmenaPrijaveId());
            // The tax liability date is written only for a changed declaration and only when the
            // date is set.
            if (zaglDokVO.getDatumNastanka() != null && zaglDokVO.getOzIzmenaPrijaveId() != 0) {
                String datumNastankaStr = date_format.format(zaglDokVO.getDatumNastanka());
                if (datumNastankaStr.length() > 0) {
                    Element datumNastanka = doc.createElement("tns:DatumNastankaPoreskeObaveze");
                    datumNastanka.appendChild(doc.createTextNode(datumNastankaStr));
                    podaciOPrijavi.appendChild(datumNastanka);
                }
            }

            // The payment date is written whenever it is set, regardless of the change id.
            if (zaglDokVO.getDatumPlacanja() != null) {
                String datumPlacanjaStr = date_format.format(zaglDokVO.getDatumPlacanja());
                if (datumPlacanjaStr.length() > 0) {
                    Element datumPlacanja = doc.createElement("tns:DatumPlacanja");
                    datumPlacanja.appendChild(doc.createTextNode(datumPlacanjaStr));
                    podaciOPrijavi.appendChild(datumPlacanja);
                }
            }

            if (zaglDokVO.getOzIzmenaPrijaveId() == null) {
                zaglDokVO.setOzIzmenaPrijaveId(0);
            }

            // Change type, written only for a changed declaration, as the id's decimal string.
            if (zaglDokVO.getOzIzmenaPrijaveId() != 0) {
                Element vrstaIzmenePrijave = doc.createElement("tns:VrstaIzmene");
                vrstaIzmenePrijave.appendChild(doc.createTextNode(zaglDokVO.getOzIzmenaPrijaveId().toString()));
                podaciOPrijavi.appendChild(vrstaIzmenePrijave);
            }

            // The JIPD reference needs both a non-empty text and a nonzero change id; the text
            // must not be null, or length() throws.
            if (zaglDokVO.getIzmenaPrijave().length() > 0 && zaglDokVO.getOzIzmenaPrijaveId() != 0) { //  BrojPrijave mozda je prazan i onda ne treba njega
                Element idBrojPrijave = doc.createElement("tns:JIPD");
                idBrojPrijave.appendChild(doc.createTextNode(zaglDokVO.getIzmenaPrijave()));
                podaciOPrijavi.appendChild(idBrojPrijave);
            }

            // The decision number is optional and is written only when non-empty.
            if (zaglDokVO.getResenjeOdluka().length() > 0) {
                Element brojResenja = doc.createElement("tns:BrojResenja");
                brojResenja.appendChild(doc.createTextNode(zaglDokVO.getResenjeOdluka()));
                podaciOPrijavi.appendChild(brojResenja);
            }

            // Same null-to-zero rule as the change id; the basis element appears only for a
            // nonzero id.
            zaglDokVO.setOzZalbaTuzbaId(zaglDokVO.getOzZalbaTuzbaId() == null ? new Integer(0) : zaglDokVO.getOzZalbaTuzbaId());
            if (zaglDokVO.getOzZalbaTuzbaId() != 0) {
                Element osnov = doc.createElement("tns:Osnov");
                osnov.appendChild(doc.createTextNode(zaglDokVO.getOzZalbaTuzbaId().toString()));
                podaciOPrijavi.appendChild(osnov);
            }

            // The lowest base is written only when nonzero, and as its integer part only:
            // toBigInteger drops the fraction, so 12345.67 becomes "12345" and -12.9 becomes
            // "-12".
            if (zaglDokVO.getNajnizaOsnovica().compareTo(BigDecimal.ZERO) != 0) {
                Element najnizaOsnovica = doc.createElement("tns:NajnizaOsnovica");
                najnizaOsnovica.appendChild(doc.createTextNode(zaglDokVO.getNajnizaOsnovica().toBigInteger().toString()));
                podaciOPrijavi.appendChild(najnizaOsnovica);
            }

            //********************************************************
            // PodaciOIsplatiocu
            //********************************************************
            Element podaciOIsplatiocu = doc.createElement("tns:PodaciOIsplatiocu");
            rootElement.appendChild(podaciOIsplatiocu);

            // Payer type, tax id, seat and e-mail are written unconditionally, so they must not be
            // null on the header.
            Element tipIsplatioca = doc.createElement("tns:TipIsplatioca");
            tipIsplatioca.appendChild(doc.createTextNode(zaglDokVO.getOzTipIsplatiocaId().toString()));
            podaciOIsplatiocu.appendChild(tipIsplatioca);

            Element PIB = doc.createElement("tns:PoreskiIdentifikacioniBroj"); // iz subjekta
            PIB.appendChild(doc.createTextNode(zaglDokVO.getPibJmbg()));
            podaciOIsplatiocu.appendChild(PIB);

            // The employee count is unboxed for the comparison and is left out when it is zero.
            if (zaglDokVO.getBrojRadnika() != 0) {
                Element brojRadnika = doc.createElement("tns:BrojZaposlenih");
                Integer brojRadnikaInt = zaglDokVO.getBrojRadnika();
                brojRadnika.appendChild(doc.createTextNode(brojRadnikaInt.toString()));
                podaciOIsplatiocu.appendChild(brojRadnika);
            }

            // Optional payer fields are skipped when empty, but each must be a non-null string for
            // length() to work.
            if (zaglDokVO.getMaticniBroj().length() > 0) {
                Element maticniBroj = doc.createElement("tns:MaticniBrojisplatioca");
                maticniBroj.appendChild(doc.createTextNode(zaglDokVO.getMaticniBroj()));
                podaciOIsplatiocu.appendChild(maticniBroj);
            }

            if (zaglDokVO.getKratakNazivIsplatioca().length() > 0) {
                Element nazivPrezimeIme = doc.createElement("tns:NazivPrezimeIme");
                nazivPrezimeIme.appendChild(doc.createTextNode(zaglDokVO.getKratakNazivIsplatioca()));
                podaciOIsplatiocu.appendChild(nazivPrezimeIme);
            }

            // The seat is written even when empty, unlike the optional fields around it.
            Element sediste = doc.createElement("tns:SedistePrebivaliste");
            sediste.appendChild(doc.createTextNode(zaglDokVO.getSediste()));
            podaciOIsplatiocu.appendChild(sediste);

            if (zaglDokVO.getTelefon().length() > 0) {
                Element telefon = doc.createElement("tns:Telefon");
                telefon.appendChild(doc.createTextNode(zaglDokVO.getTelefon()));
                podaciOIsplatiocu.appendChild(telefon);
            }

            if (zaglDokVO.getUlicaBroj().length() > 0) {
                Element ulicaBroj = doc.createElement("tns:UlicaIBroj");
                ulicaBroj.appendChild(doc.createTextNode(zaglDokVO.getUlicaBroj()));
                podaciOIsplatiocu.appendChild(ulicaBroj);
            }

            // OBAVEZNO
            Element eMail = doc.createElement("tns:eMail");
            eMail.appendChild(doc.createTextNode(zaglDokVO.geteMail()));
            podaciOIsplatiocu.appendChild(eMail);

            //********************************************************
            // *****  DeklarisaniPrihodi
            //********************************************************
            Element deklarisaniPodaci = doc.createElement("tns:DeklarisaniPrihodi");
            rootElement.appendChild(deklarisaniPodaci);

            // Selects the items of this header whose two bases sum to a nonzero value, in key
            // order, so items with both bases at zero are left out of the export. Reads below are
            // by position: 4 is the identification id, 5 to 7 the recipient's id and names, 8 the
            // income type, 9 to 31 the numbers ending with fond_sati, and 32 oznaka_prebivalista,
            // placed last.
            String sql = "SELECT oz_ppp_pd_stavke.oz_ppp_pd_stavke_id, oz_ppp_pd_stavke.oz_ppp_pd_id, oz_ppp_pd_stavke.redni_broj, oz_ppp_pd_stavke.oz_ident_lica_id, oz_ppp_pd_stavke.jmbg_primaoca, oz_ppp_pd_stavke.prezime, oz_ppp_pd_stavke.ime, oz_ppp_pd_stavke.vrsta_prihoda, oz_ppp_pd_stavke.broj_dana, oz_ppp_pd_stavke.broj_sati, oz_ppp_pd_stavke.bruto_prihod, oz_ppp_pd_stavke.osnovica_porez, oz_ppp_pd_stavke.porez, oz_ppp_pd_stavke.osnovica_doprinosi, oz_ppp_pd_stavke.pio, oz_ppp_pd_stavke.zdravstvo, oz_ppp_pd_stavke.nezaposleni, oz_ppp_pd_stavke.beneficija, oz_ppp_pd_stavke.mfp_01, oz_ppp_pd_stavke.mfp_02, oz_ppp_pd_stavke.mfp_03, oz_ppp_pd_stavke.mfp_04, oz_ppp_pd_stavke.mfp_05, oz_ppp_pd_stavke.mfp_06, oz_ppp_pd_stavke.mfp_07, oz_ppp_pd_stavke.mfp_08, oz_ppp_pd_stavke.mfp_09, oz_ppp_pd_stavke.mfp_10, oz_ppp_pd_stavke.mfp_11, oz_ppp_pd_stavke.mfp_12, oz_ppp_pd_stavke.fond_sati, oz_ppp_pd_stavke.oznaka_prebivalista FROM oz_ppp_pd_stavke,oz_ppp_pd WHERE oz_ppp_pd_stavke.oz_ppp_pd_id = " + zaglDokVO.getOzPppPdId() + " AND oz_ppp_pd_stavke.oz_ppp_pd_id = oz_ppp_pd.oz_ppp_pd_id AND oz_ppp_pd_stavke.osnovica_porez+oz_ppp_pd_stavke.osnovica_doprinosi <> 0 ORDER BY oz_ppp_pd_stavke.oz_ppp_pd_stavke_id";

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);

            // The exported sequence number is counted here rather than taken from redni_broj, so
            // the first exported item is 1 and skipped items leave no gaps: items with keys 10, 11
            // and 12, where 11 has zero bases, are numbered 1 and 2.
            Integer redniBrojInt = 0;
            while (rset.next()) {
                redniBrojInt = redniBrojInt + 1;

                Element podaciOPrihodima = doc.createElement("tns:PodaciOPrihodima");
                deklarisaniPodaci.appendChild(podaciOPrihodima);

                Element redniBroj = doc.createElement("tns:RedniBroj");
                redniBroj.appendChild(doc.createTextNode(redniBrojInt.toString()));
                podaciOPrihodima.appendChild(redniBroj);

                Element vrstaIden = doc.createElement("tns:VrstaIdentifikatoraPrimaoca");
                // getInt gives 0 for SQL NULL, so a missing identification id is written as "0".
                Integer vrstaIdenInt = rset.getInt(4);
                vrstaIden.appendChild(doc.createTextNode(vrstaIdenInt.toString()));
                podaciOPrihodima.appendChild(vrstaIden);

                Element identPrim = doc.createElement("tns:IdentifikatorPrimaoca");
                identPrim.appendChild(doc.createTextNode(rset.getString(5)));
                podaciOPrihodima.appendChild(identPrim);

                Element prezime = doc.createElement("tns:Prezime");
                prezime.appendChild(doc.createTextNode(rset.getString(6)));
                podaciOPrihodima.appendChild(prezime);

                Element ime = doc.createElement("tns:Ime");
                ime.appendChild(doc.createTextNode(rset.getString(7)));
                podaciOPrihodima.appendChild(ime);

                Element prebivaliste = doc.createElement("tns:OznakaPrebivalista");
                // Residence comes from column 32, the last in the select list, not from the
                // position it has in the table.
                prebivaliste.appendChild(doc.createTextNode(rset.getString(32)));
                podaciOPrihodima.appendChild(prebivaliste);

                Element SVP = doc.createElement("tns:SVP");
                // The SVP code is the item's income type, written as stored.
                SVP.appendChild(doc.createTextNode(rset.getString(8)));
                podaciOPrihodima.appendChild(SVP);

                // Days are read as an integer and the element is left out when that is zero.
                if (rset.getInt(9) != 0) {
                    Element brojDana = doc.createElement("tns:BrojKalendarskihDana");
                    Integer brojDanaInt = rset.getInt(9);
                    brojDana.appendChild(doc.createTextNode(brojDanaInt.toString()));
                    podaciOPrihodima.appendChild(brojDana);
                }

                // Hours are written with their stored scale and left out when zero; a NULL here
                // makes compareTo throw.
                if (rset.getBigDecimal(10).compareTo(BigDecimal.ZERO) != 0) {
                    Element brojSati = doc.createElement("tns:BrojEfektivnihSati");
                    BigDecimal brojSatiDec = rset.getBigDecimal(10);
                    brojSati.appendChild(doc.createTextNode(rset.getBigDecimal(10).toString()));
                    podaciOPrihodima.appendChild(brojSati);
                }

                // Monthly hour fund, left out when zero and otherwise truncated toward zero, so
                // 168.75 is written as "168".
                if (rset.getBigDecimal(31).compareTo(BigDecimal.ZERO) != 0) {
                    Element brojSatimes = doc.createElement("tns:MesecniFondSati");
                    BigDecimal brojSatimesDec = rset.getBigDecimal(31);
                    brojSatimes.appendChild(doc.createTextNode(brojSatimesDec.setScale(0, BigDecimal.ROUND_DOWN).toString())); // odsecanje decimala
                    podaciOPrihodima.appendChild(brojSatimes);
                }

                // From Bruto to PIOBen, eight amounts are written for every item, zero included,
                // each with its stored scale via toString.
                Element bruto = doc.createElement("tns:Bruto");
                bruto.appendChild(doc.createTextNode(rset.getBigDecimal(11).toString()));
                podaciOPrihodima.appendChild(bruto);

                Element osnovicaPorez = doc.createElement("tns:OsnovicaPorez");
                BigDecimal osnovicaDec = rset.getBigDecimal(12);
                osnovicaPorez.appendChild(doc.createTextNode(osnovicaDec.toString()));
                podaciOPrihodima.appendChild(osnovicaPorez);

                Element porez = doc.createElement("tns:Porez");
                BigDecimal porezDec = rset.getBigDecimal(13);
                porez.appendChild(doc.createTextNode(porezDec.toString()));
                podaciOPrihodima.appendChild(porez);

                Element osnovicaDop = doc.createElement("tns:OsnovicaDoprinosi");
                BigDecimal osnovicaDopDec = rset.getBigDecimal(14);
                osnovicaDop.appendChild(doc.createTextNode(osnovicaDopDec.toString()));
                podaciOPrihodima.appendChild(osnovicaDop);

                Element pio = doc.createElement("tns:PIO");
                BigDecimal pioDec = rset.getBigDecimal(15);
                pio.appendChild(doc.createTextNode(pioDec.toString()));
                podaciOPrihodima.appendChild(pio);

                Element zdr = doc.createElement("tns:ZDR");
                BigDecimal zdrDec = rset.getBigDecimal(16);
                zdr.appendChild(doc.createTextNode(zdrDec.toString()));
                podaciOPrihodima.appendChild(zdr);

                Element nez = doc.createElement("tns:NEZ");
                BigDecimal nezDec = rset.getBigDecimal(17);
                nez.appendChild(doc.createTextNode(nezDec.toString()));
                podaciOPrihodima.appendChild(nez);

                Element ben = doc.createElement("tns:PIOBen");
                BigDecimal benDec = rset.getBigDecimal(18);
                ben.appendChild(doc.createTextNode(benDec.toString()));
                podaciOPrihodima.appendChild(ben);

                // ************u bazi ima 12 polja za MFP
                // ********* DeklarisaniMFP
                Element deklarisaniMFP = doc.createElement("tns:DeklarisaniMFP");
                podaciOPrihodima.appendChild(deklarisaniMFP);

                // Columns 19 to 30 hold MFP.1 to MFP.12, so label n comes from column 18 + n. Each
                // MFP entry is written only for a nonzero value.
                if (rset.getBigDecimal(19).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.1"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(19).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(20).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.2"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(20).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(21).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.3"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(21).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(22).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.4"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(22).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(23).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.5"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(23).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(24).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.6"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(24).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(25).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.7"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(25).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(26).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.8"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    // MFP.8, MFP.9 and MFP.10 are truncated to whole numbers, so 3.90 becomes "3";
                    // the other MFP values keep their scale.
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(26).setScale(0, BigDecimal.ROUND_DOWN).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(27).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.9"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(27).setScale(0, BigDecimal.ROUND_DOWN).toString()));
                    mfp.appendChild(vrednost);
                }

                if (rset.getBigDecimal(28).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.10"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(28).setScale(0, BigDecimal.ROUND_DOWN).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(29).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.11"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(29).toString()));
                    mfp.appendChild(vrednost);
                }
                if (rset.getBigDecimal(30).compareTo(BigDecimal.ZERO) != 0) {
                    Element mfp = doc.createElement("tns:MFP");
                    deklarisaniMFP.appendChild(mfp);

                    Element oznaka = doc.createElement("tns:Oznaka");
                    oznaka.appendChild(doc.createTextNode("MFP.12"));
                    mfp.appendChild(oznaka);

                    Element vrednost = doc.createElement("tns:Vrednost");
                    vrednost.appendChild(doc.createTextNode(rset.getBigDecimal(30).toString()));
                    mfp.appendChild(vrednost);
                }
            }

            // Reached after the whole document, database reads included, has been built. With no
            // file chosen nothing is written and false is returned.
            if (file == null) {
                return false;
            }

            // write the content into xml file
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // The default identity transformer writes the DOM as it is, with no indentation, and
            // overwrites any existing file at that path.
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
            transformer.transform(source, result);

            // The user is told the path only after a successful write, just before true is
            // returned.
            NotifyDescriptor d
                    = new NotifyDescriptor.Message("Završen prenos u XML:\n"
                            + file.getPath());
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
            return true;
        } catch (ParserConfigurationException | TransformerException pce) {
            // greska pri formiranju XML-a se prijavljuje
            Exceptions.printStackTrace(pce);
        } catch (SQLException ex) {
            // Database errors are printed and lead to the false result below, and no dialog is
            // shown.
            Exceptions.printStackTrace(ex);
        }
        // Reached only through one of the caught errors.
        return false;
    }

//********************************************************
// *****  Da odredimo vrstu identifikatora isplatioca mi imamo identifikator isplatioca i tip isplatioca pravnog lica
// *****  ili samo identifikator isplatioca za fizicka lica
//********************************************************
    private int vratiVrstuIdentifikatoraIsplatioca(int id) {

        int pibJmbg = 0;
        String query = "SELECT oz_subjekti.pib_jmbg FROM oz_subjekti WHERE oz_subjekti.subjekti_id = " + id;
        try (Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(query)) {
            if (rset.next()) {
                pibJmbg = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return pibJmbg;
    }

    private boolean imaBeneficiju(String vrstaPrihoda) {
        boolean isBen = false;
        String sBen = vrstaPrihoda.substring(8, 9);   // 9. karakter vrste prihoda
        if (!sBen.equalsIgnoreCase("0")) {
            isBen = true;
        }
        return isBen;
    }

    /**
     * Exports the XML through snimiXmlFile and then packs that single file into a zip archive
     * beside it.
     */
    public void upakujXmlFile() {
        // A null name means the save dialog was cancelled or the XML was not written. Nothing is
        // zipped then.
        String imeFajla = snimiXmlFile();
        if (imeFajla == null) {
            return;
        }
        // The XML is copied into the archive in chunks of up to 1024 bytes.
        byte[] buffer = new byte[1024];
        try {
            File fl = new File(imeFajla);
            // The entry holds only the file name, with no folders, so unpacking yields just the
            // XML file.
            String nazivZipFajla = fl.getName();
            // The zip path is the XML path cut at the last dot of its file name, plus ".zip". For
            // example, "out\PPP_PD_1.xml" becomes "out\PPP_PD_1.zip".
            int tackaZip = imeFajla.lastIndexOf(".");
            String outFajl = (tackaZip > imeFajla.lastIndexOf(File.separator) ? imeFajla.substring(0, tackaZip) : imeFajla).concat(".zip");
            // Try-with-resources closes the zip stream before the file stream, which writes the
            // archive's end records; an existing zip at that path is overwritten.
            try (FileOutputStream fos = new FileOutputStream(outFajl); ZipOutputStream zos = new ZipOutputStream(fos)) {
                ZipEntry ze = new ZipEntry(nazivZipFajla);
                zos.putNextEntry(ze);
                try (FileInputStream in = new FileInputStream(imeFajla)) {
                    int len;
                    // read returns -1 at end of file, which ends the loop; with a non-empty buffer
                    // it never returns 0.
                    while ((len = in.read(buffer)) > 0) {
                        zos.write(buffer, 0, len);
                    }
                }
                // Finishes the single entry before the archive is closed.
                zos.closeEntry();
            }

            // The message shows the zip path, not the XML path.
            NotifyDescriptor d = new NotifyDescriptor.Message("Završen prenos XML u zip:\n".concat(outFajl));
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
        } catch (IOException ex) {
            // I/O errors are printed only, with no dialog, and a partly written zip may be left on
            // disk.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Business logic to execute before the save event for an edit operation.
     * This method can be overrided.
     */
    public boolean beforeEditData(Form form) {
        // Lets every edit save go ahead.
        return true;
    }

    /**
     * Business logic to execute before the save event for an insert operation.
     * This method can be overrided.
     */
    public boolean beforeInsertData(Form form) {
        // Lets every insert save go ahead.
        return true;
    }

    /**
     * Business logic to execute before an insert operation starts when user press on copy button.
     * This method can be overrided.
     */
    public boolean beforeCopyData(Form form) {
        // Lets every copy go ahead.
        return true;
    }

}
