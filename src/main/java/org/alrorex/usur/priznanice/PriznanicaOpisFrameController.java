/*
 * Form controller for the single description record (opis) attached to the priznanica shown in the
 * header form of PriznanicaPanel. loadData reads the opis rows for the header's id, and
 * createPersistentObject copies that id into a new record before insertRecord writes it and reads
 * back its generated key. The before-hooks ask postojiDokument whether an opis already exists:
 * insert is allowed only when none exists, edit and delete only when one does. Insert, update and
 * delete all work on one connection held by the controller and issue their own commit or rollback
 * on it. After a delete the opis form is cleared on the Swing event thread.
 */
package org.alrorex.usur.priznanice;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.usur.PriznanicaOpisVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PriznanicaOpisFrameController extends FormController {

    private PriznanicaPanel frame = null;
    /**
     * One connection is taken when the controller is built and shared by every query and write
     * below, including the explicit commit and rollback calls.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds the key read back after the most recent successful insert.
     */
    private int pk = 0;
    private DialogSifarnik jdlg;

    public PriznanicaOpisFrameController(PriznanicaPanel frame) {
        this.frame = frame;
    }

    /**
     * Standard callback method. Called when the user opens the form. From within this method it is possible to load a list of value objects, to set into the current form; when not
     * null, this list is used to update the current index in the two navigation panelbars and to update the form values.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        // The header form's current record supplies the priznanica id that all opis queries filter
        // on.
        UsurPriznanicaVO zaglDokVO = (UsurPriznanicaVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        try {
            String sql = "SELECT usur_priznanica_opis.usur_priznanica_opis_id,usur_priznanica_opis.usur_priznanica_id,"
                    + "usur_priznanica_opis.opis FROM usur_priznanica_opis " + "WHERE usur_priznanica_opis.usur_priznanica_id ="
                    + zaglDokVO.getUsurPriznanicaId();
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("usurPriznanicaOpisId", "usur_priznanica_opis.usur_priznanica_opis_id");
            attribute2dbField.put("usurPriznanicaId", "usur_priznanica_opis.usur_priznanica_id");
            attribute2dbField.put("opis", "usur_priznanica_opis.opis");
            // The map ties each VO property to a selected column, so every result row becomes a
            // PriznanicaOpisVO.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PriznanicaOpisVO.class, "1", "0", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Callback method invoked after loadData method completes. From within this method it is possible to manage the loaded data: you can update the linked tab sheets (when not null, the
     * linked forms contain a copy of the initial record of the loaded data); transform the value objects loaded from the server; disable buttons if error==true.
     * @param error <code>true</code> if errors occurred on the server side, in order to load the records: in this case,
     * VOResponse.getErrorMessage() value depends on ClientSettings.SERVER_RUNTIME_ERROR attribute.
     */
    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();

        // The opis key is not mapped, so the insert leaves it to the database and it is read back
        // from the sequence below.
        attribute2dbField.put("usurPriznanicaId","usur_priznanica_id");
        attribute2dbField.put("opis","opis");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "usur_priznanica_opis", attribute2dbField, "Y", "N", false);
        // On an insert error the transaction is rolled back and the error response is passed on to
        // the form.
        if (res.isError()) {
            conn.rollback();
        } else {
                PriznanicaOpisVO vo = (PriznanicaOpisVO)newPersistentObject;
                  // read back the key generated for the inserted row
                  String query = "select currval('usur_priznanica_opis_usur_priznanica_opis_id_seq')";
                      java.sql.Statement stmtcur = conn.createStatement();
                      java.sql.ResultSet rset = stmtcur.executeQuery(query);
                      if (!rset.next())
                          return new ErrorResponse("Greska ocitavanja current value...");
                      // Storing the key on the VO lets a later update or delete of this record
                      // find its row.
                      vo.setUsurPriznanicaOpisId(rset.getInt(1));
                pk = vo.getUsurPriznanicaOpisId();
            // Commit comes only after the key has been read, so a missing sequence value returns
            // an error without committing.
            conn.commit();
        }
        return res;
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // Only the key and opis are mapped, so an update never changes which priznanica the opis
        // belongs to.
        attribute2dbField.put("usurPriznanicaOpisId", "usur_priznanica_opis_id");
        attribute2dbField.put("opis", "opis");

        HashSet pki = new HashSet();
        // Naming usurPriznanicaOpisId as the primary key attribute makes the update match the row
        // by that id.
        pki.add("usurPriznanicaOpisId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "usur_priznanica_opis", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    public boolean beforeInsertData(Form form) {
        // only one opis per priznanica may be entered
        UsurPriznanicaVO vo = ((UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject());

            // Returning false cancels the switch to insert mode after telling the user an opis is
            // already entered.
            if (postojiDokument(vo.getUsurPriznanicaId())) {
                OptionPane.showMessageDialog(frame.getFormStavkePanel(), "Uneli ste opis !", "Unos podataka", JOptionPane.INFORMATION_MESSAGE);
                    return false;
            }
        return true;
    }

    public boolean beforeEditData(Form form) {
        UsurPriznanicaVO vo = ((UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject());

            // Editing is refused when the current priznanica has no opis row yet.
            if (!postojiDokument(vo.getUsurPriznanicaId())){
                OptionPane.showMessageDialog(frame.getFormStavkePanel(), "Niste uneli opis !", "Izmena podataka", JOptionPane.INFORMATION_MESSAGE);
                    return false;
            }
        return true;

    }

    public boolean beforeDeleteData(Form form) {
        UsurPriznanicaVO vo = ((UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject());

            // Deleting is refused on the same rule as editing, since there is no row to remove.
            if (!postojiDokument(vo.getUsurPriznanicaId())){
                OptionPane.showMessageDialog(frame.getFormStavkePanel(), "Niste uneli opis !", "Brisanje podataka", JOptionPane.INFORMATION_MESSAGE);
                    return false;
            }
        return true;
    }

    public void afterInsertData() {

    }

    public void afterEditData() {

    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The row is removed by its own key, taken from the VO that the form passes in.
            stmt = conn.prepareStatement("delete from usur_priznanica_opis where usur_priznanica_opis_id =?");
            PriznanicaOpisVO vo = (PriznanicaOpisVO) persistentObject;
            stmt.setInt(1, vo.getUsurPriznanicaOpisId());
            stmt.execute();
            // The form reset is queued on the event thread so it runs after this call returns; the
            // form goes to insert mode, is cleared, then is set read-only.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                    frame.getFormOpis().setMode(Consts.INSERT);
                    frame.getFormOpis().cleanUp();
                    frame.getFormOpis().setMode(Consts.READONLY);

                }
            });

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The finally block commits whether or not the delete succeeded, and errors from close
            // or commit are ignored.
            try {
                if (stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Fills in the parent id on a new record so insertRecord writes it into usur_priznanica_id and
     * the row links to the current header.
     */
    public void createPersistentObject(ValueObject persistentObject){
       //puniti atribut usur_priznanica_id
        PriznanicaOpisVO vo = (PriznanicaOpisVO)persistentObject;

           UsurPriznanicaVO zaglDokVO = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
           vo.setUsurPriznanicaId(zaglDokVO.getUsurPriznanicaId());
    }

    /**
     * Builds a java.sql.Date from the current time in milliseconds.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Returns true as soon as one opis row exists for the given priznanica id; on a SQL error it
     * prints the trace and returns false, which then allows an insert and blocks edit and delete.
     */
    public boolean postojiDokument(int dokumentaId) {

        boolean postDok = false;
        try {
            String query = "SELECT usur_priznanica_opis.usur_priznanica_opis_id,usur_priznanica_opis.usur_priznanica_id "
                    + "FROM usur_priznanica_opis "
                    + "WHERE usur_priznanica_opis.usur_priznanica_id = " + dokumentaId;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                postDok = true;
            } else {
                postDok = false;
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return postDok;
    }

}
