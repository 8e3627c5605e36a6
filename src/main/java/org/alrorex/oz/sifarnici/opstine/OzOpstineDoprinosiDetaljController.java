/*
 * Handles the contributions form of OzOpstineGridFrame. loadData hands the form a copy of the
 * selected contributions row, and createPersistentObject stamps a new object with the id of the
 * selected municipality. insertRecord and updateRecord write oz_opstine_doprinosi over a
 * connection from Konekcija. After a successful write they commit and clear and reload the
 * contributions grid through osvezi; on an SQLException they roll back and return the message.
 */
package org.alrorex.oz.sifarnici.opstine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.alrorex.VOObjekti.oz.sifarnici.OzOpstineDoprinosiGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzOpstineGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Form controller for one contribution of the selected municipality (oz_opstine_doprinosi); the
 * form shows a copy of the selected row of the contributions grid.
 */
public class OzOpstineDoprinosiDetaljController extends FormController {

    private OzOpstineGridFrame frame = null;
    /**
     * Kept for the controller's lifetime; statements close through try-with-resources, but the
     * connection stays open.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public OzOpstineDoprinosiDetaljController(OzOpstineGridFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        int row = frame.getGridDoprinosi().getSelectedRow();
        if (row == -1) {
            return new ErrorResponse("Ne Postoji.");
        }
        try {
            // The form edits a separate object, so the grid row keeps its values until a save
            // reloads the grid.
            return new VOResponse(((OzOpstineDoprinosiGridVO) frame.getGridDoprinosi().getVOListTableModel().getObjectForRow(row)).clone());
        } catch (CloneNotSupportedException ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // With no municipality selected, the new object keeps whatever ozOpstineId it was created
        // with, and insertRecord binds that value as given.
        int row = frame.getGridOpst().getSelectedRow();
        if (row != -1) {
            OzOpstineGridVO gridVO = (OzOpstineGridVO) frame.getGridOpst().getVOListTableModel().getObjectForRow(row);
            ((OzOpstineDoprinosiGridVO) persistentObject).setOzOpstineId(gridVO.getOzOpstineId());
        }
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        OzOpstineDoprinosiGridVO vo = (OzOpstineDoprinosiGridVO) newPersistentObject;
        // The column-name array asks the driver to return the generated oz_opstine_doprinosi_id
        // through getGeneratedKeys.
        try (PreparedStatement stmt = conn.prepareStatement("insert into oz_opstine_doprinosi(oz_opstine_id,oz_doprinosi_id,redosled,tekuci) values(?,?,?,?)", new String[]{"oz_opstine_doprinosi_id"})) {
            stmt.setObject(1, vo.getOzOpstineId(), Types.INTEGER);
            stmt.setObject(2, vo.getOzDoprinosiId(), Types.INTEGER);
            stmt.setObject(3, vo.getRedosled(), Types.INTEGER);
            stmt.setString(4, vo.getTekuci());
            stmt.execute();
            try (ResultSet rs = stmt.getGeneratedKeys()) {
                // If the driver returns no key, the object keeps its previous id.
                if (rs.next()) {
                    vo.setOzOpstineDoprinosiId(rs.getInt(1));
                }
            }
            conn.commit();
            // The refresh runs only after the commit, so the grid reads the stored row.
            osvezi();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        OzOpstineDoprinosiGridVO vo = (OzOpstineDoprinosiGridVO) persistentObject;
        // oz_opstine_id is not in the SET list, so an update never moves a contribution to another
        // municipality.
        try (PreparedStatement stmt = conn.prepareStatement("update oz_opstine_doprinosi set oz_doprinosi_id=?, redosled=?, tekuci=? where oz_opstine_doprinosi_id = ?")) {
            stmt.setObject(1, vo.getOzDoprinosiId(), Types.INTEGER);
            stmt.setObject(2, vo.getRedosled(), Types.INTEGER);
            stmt.setString(3, vo.getTekuci());
            // The generated key, set by insertRecord or present on a loaded row, selects the row;
            // a null key is bound as SQL NULL and matches no row.
            stmt.setObject(4, vo.getOzOpstineDoprinosiId(), Types.INTEGER);
            stmt.execute();
            conn.commit();
            osvezi();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Refreshes only the contributions grid; the municipality grid is left as it is.
     */
    private void osvezi() {
        frame.getGridDoprinosi().clearData();
        frame.getGridDoprinosi().reloadData();
    }
}
