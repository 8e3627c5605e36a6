/*
 * Drives the OpenSwing form that edits the description text (kam_dok_opis) attached to the
 * interest document shown in the frame's document panel. Each operation reads that header value
 * object from the frame. Loading filters rows by its kamDokId, createPersistentObject copies the
 * id into new rows, and beforeInsertData refuses an insert when postojiDokument finds a row
 * already linked. All statements share the conn field and end with an explicit commit or rollback.
 * Inserts recover the generated key from the database sequence on that same connection.
 */
package org.alrorex.partneri.obracunkamate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.kamata.KamDokOpisVO;
import org.alrorex.VOObjekti.kamata.KamDokVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class ObracunKamateOpisFrameController extends FormController {

    private ObracunKamateFrame frame = null;
    /**
     * Taken once when the controller is built and reused by every query here, including the
     * CURRVAL read that must follow the insert in the same session.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk = 0;
    private DialogSifarnik jdlg;

    public ObracunKamateOpisFrameController(ObracunKamateFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        // Rows are filtered by the header document id, which is concatenated into the SQL text.
        KamDokVO zaglDokVO = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        try {
            String sql = "SELECT kam_dok_opis.kam_dok_opis_id,kam_dok_opis.kam_dok_id,kam_dok_opis.opis FROM kam_dok_opis WHERE kam_dok_opis.kam_dok_id =" + zaglDokVO.getKamDokId();
            // Maps value-object attribute names to the selected columns so QueryUtil can fill
            // KamDokOpisVO instances from the result set.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kamDokOpisId", "kam_dok_opis.kam_dok_opis_id");
            attribute2dbField.put("kamDokId", "kam_dok_opis.kam_dok_id");
            attribute2dbField.put("opis", "kam_dok_opis.opis");

            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, KamDokOpisVO.class, "1", "0", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        // Sets the icon on the third tab (index 2) after every load, whether or not the load
        // failed.
        frame.getJTabbedPane().setIconAt(2, icon);
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // The key column is left out of this map so the database sequence assigns kam_dok_opis_id
        // on insert.
        attribute2dbField.put("kamDokId",	"kam_dok_id");
        attribute2dbField.put("opis",      "opis");
     

        Response res = QueryUtil.insertTable(conn,newPersistentObject,"kam_dok_opis",attribute2dbField,"Y","N",false);

        if (res.isError())
            conn.rollback();
        else {
            KamDokOpisVO vo = (KamDokOpisVO)newPersistentObject;

            // CURRVAL returns the value the sequence last produced in this session, that is, the
            // id just inserted on conn. It is read before the commit and before any other insert
            // on the connection.
            String query = "SELECT CURRVAL('kam_dok_opis_kam_dok_opis_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next())
                vo.setKamDokOpisId(rset.getInt(1));
            else
                return new ErrorResponse("Greska ocitavanja current value...");

            // Keeps the new id in pk; the commit comes only after the id has been read back into
            // the value object.
            pk = vo.getKamDokOpisId();
            conn.commit();
        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // kam_dok_id is not mapped, so an update changes only opis and never moves a row to
        // another document.
        attribute2dbField.put("kamDokOpisId",	          "kam_dok_opis_id");
        attribute2dbField.put("opis",        	    "opis");
    
        HashSet pki = new HashSet();
        // kamDokOpisId is the key QueryUtil uses to locate the row being updated.
        pki.add("kamDokOpisId");

           Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject,"kam_dok_opis",attribute2dbField,"Y","N",false);
        if (res.isError())
            conn.rollback();
        else{
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean beforeInsertData(Form form) {
        KamDokVO vo = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Returning false stops the form from entering insert mode, so a second description for
        // the same document cannot be started.
        if (postojiDokument(vo.getKamDokId())){
            return false;
        }

        return true;
    }

    @Override
    public boolean beforeEditData(Form form) {
        return true;
    }

    @Override
    public boolean beforeDeleteData(Form form) {
        return true;
    }

    @Override
    public void afterInsertData() {

    }

    @Override
    public void afterEditData() {
        frame.getFormOpis().requestFocus();
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from kam_dok_opis where kam_dok_opis_id =?");
            KamDokOpisVO vo = (KamDokOpisVO) persistentObject;
            stmt.setInt(1, vo.getKamDokOpisId());
            stmt.execute();                                                                        
            // Queued on the event thread so it runs after this call returns: the form switches to
            // INSERT, its fields are emptied, and it is left READONLY because the record is gone.
            SwingUtilities.invokeLater(
                    new Runnable() {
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
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The finally block closes the statement and commits whether or not the delete
                // threw; SQL errors from these two calls are dropped.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        KamDokOpisVO vo = (KamDokOpisVO) persistentObject;
        KamDokVO zaglDokVO = (KamDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Links the new row to the header document currently shown in the frame.
        vo.setKamDokId(zaglDokVO.getKamDokId());
    }


    /**getCurrentJavaSqlDate
     * vraca trenutno vreme u formatu SQL date
     */
    public static java.sql.Date getCurrentJavaSqlDate(){
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public boolean postojiDokument(int dokumentaId){
      boolean postDok=false;
      try {
          // Any row with this kam_dok_id counts; only the presence of a first row is checked.
          String query = "SELECT kam_dok_opis.kam_dok_opis_id,kam_dok_opis.kam_dok_id FROM kam_dok_opis WHERE kam_dok_opis.kam_dok_id = "+dokumentaId;
          Statement stmt = conn.createStatement();
          ResultSet rset = stmt.executeQuery(query);
          if (rset.next())
              postDok = true;
          else
              postDok = false;

      }
      catch (SQLException ex) {
          // On a query error the trace is printed and false is returned, which beforeInsertData
          // treats as no description yet.
          Exceptions.printStackTrace(ex);
      }
      return postDok;
    }
}
