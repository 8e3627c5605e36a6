/*
 * Reads, inserts and updates one oz_subjekti row for the detail form of SubjektiFrame, on a
 * connection taken when the controller is built. loadData binds pk as the query's id and maps
 * sixteen columns into an OzSubjektiVO. insertRecord and updateRecord bind the fifteen shared
 * columns through postaviParametre. The insert then reads the new key from the table's sequence,
 * and the update adds the key as its where parameter. Both commit and reload the frame's grid on
 * success and roll back on an SQL error. In finally they close the statement and commit again,
 * ignoring any SQLException raised there.
 */
package org.alrorex.oz.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Detail form controller for one oz_subjekti row; the row to show comes from the selection in the
 * frame's grid and is kept in pk.
 */
public class SubjektiDetaljFrameController extends FormController {

    private SubjektiFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Zero until a row is selected or inserted. It is an int although the VO carries the key as a
     * BigDecimal, so an inserted id is narrowed with intValue when stored.
     */
    private int pk;

    public SubjektiDetaljFrameController(SubjektiFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            // With no selected row pk keeps its previous value, so the form reloads the last
            // loaded or inserted id.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OzSubjektiGridVO gridVO = (OzSubjektiGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOzSubjektiId();
            }

            stmt = conn.prepareStatement("SELECT oz_subjekti.oz_subjekti_id,oz_subjekti.subjekti_id,oz_subjekti.oz_opstine_id,oz_subjekti.pozbr_odobrenja,"
                    + "oz_subjekti.pozbr_zaduzenja,oz_subjekti.jmbg_isplatilac,oz_subjekti.jmbg_podnosilac,oz_subjekti.pib_jmbg,oz_subjekti.tekuci_poseban,"
                    + "oz_subjekti.direktor,oz_subjekti.oz_tip_isplatioca_id,oz_subjekti.oz_verzija_kataloga_id,oz_subjekti.oz_radno_vreme_id,"
                    + "oz_subjekti.telefon,oz_subjekti.sifra_opstine,oz_subjekti.e_mail "
                    + "FROM oz_subjekti WHERE oz_subjekti.oz_subjekti_id = ?");
            stmt.setInt(1, pk);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OzSubjektiVO vo = new OzSubjektiVO();
                vo.setOzSubjektiId(rset.getBigDecimal(1));
                // getInt turns NULL into 0, so subjekti_id, oz_opstine_id and pib_jmbg come back
                // as 0 rather than null.
                vo.setSubjektiId(rset.getInt(2));
                vo.setOzOpstineId(rset.getInt(3));
                vo.setPozbrOdobrenja(rset.getString(4));
                vo.setPozbrZaduzenja(rset.getString(5));
                vo.setJmbgIsplatilac(rset.getString(6));
                vo.setJmbgPodnosilac(rset.getString(7));
                vo.setPibJmbg(rset.getInt(8));
                vo.setTekuciPoseban(rset.getString(9));
                vo.setDirektor(rset.getString(10));
                // The three lookups are optional, so a NULL id stays null in the form.
                vo.setOzTipIsplatiocaId((Integer) rset.getObject(11));
                vo.setOzVerzijaKatalogaId((Integer) rset.getObject(12));
                vo.setOzRadnoVremeId((Integer) rset.getObject(13));
                vo.setTelefon(rset.getString(14));
                vo.setSifraOpstine(rset.getString(15));
                vo.setEmail(rset.getString(16));
                return new VOResponse(vo);
            } else {
                // No row has the id held in pk, for example while pk is still 0 and no row has id
                // 0.
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Closing and committing run on every path, and any SQLException from them is
                // swallowed so the response already chosen is returned.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Inserts without oz_subjekti_id; the database assigns it from its sequence, which is read back
     * right after. A second row for the same subject is refused by the database.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into oz_subjekti(subjekti_id,oz_opstine_id,pozbr_odobrenja,pozbr_zaduzenja,jmbg_isplatilac,jmbg_podnosilac,"
                    + "pib_jmbg,tekuci_poseban,direktor,oz_tip_isplatioca_id,oz_verzija_kataloga_id,oz_radno_vreme_id,telefon,sifra_opstine,e_mail) "
                    + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            OzSubjektiVO vo = (OzSubjektiVO) newPersistentObject;
            postaviParametre(stmt, vo);
            stmt.execute();

            // citanje current value za primarni kljuc
            Statement stmtcur = conn.createStatement();
            // CURRVAL gives the value the sequence last produced in this session. It returns this
            // insert's id only because it runs on the same connection right after the insert,
            // before any other use of that sequence there.
            ResultSet rset = stmtcur.executeQuery("SELECT CURRVAL('oz_subjekti_oz_subjekti_id_seq')");
            if (rset.next()) {
                vo.setOzSubjektiId(rset.getBigDecimal(1));
                // pk takes the new id so that the reload after the insert can show this record
                // when no grid row is selected.
                pk = vo.getOzSubjektiId().intValue();
                stmtcur.close();
                conn.commit();
                frame.reloadData();
                return new VOResponse(vo);
            }
            return new ErrorResponse("Greska ocitavanja current value...");
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update oz_subjekti set subjekti_id=?,oz_opstine_id=?,pozbr_odobrenja=?,pozbr_zaduzenja=?,jmbg_isplatilac=?,jmbg_podnosilac=?,"
                    + "pib_jmbg=?,tekuci_poseban=?,direktor=?,oz_tip_isplatioca_id=?,oz_verzija_kataloga_id=?,oz_radno_vreme_id=?,telefon=?,sifra_opstine=?,e_mail=? "
                    + "where oz_subjekti_id = ?");
            OzSubjektiVO vo = (OzSubjektiVO) persistentObject;
            postaviParametre(stmt, vo);
            // Parameter 16 is the where clause's key, following the fifteen set columns.
            stmt.setBigDecimal(16, vo.getOzSubjektiId());
            stmt.execute();
            conn.commit();

            //osvezenje podataka u grid-u
            frame.reloadData();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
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
     * Sets parameters 1 to 15, in the column order shared by insert and update.
     */
    private void postaviParametre(PreparedStatement stmt, OzSubjektiVO vo) throws SQLException {
        // setObject with Types.INTEGER lets a null id be bound. An unset lookup is then stored as
        // NULL, which loadData's getObject reads back as null.
        stmt.setObject(1, vo.getSubjektiId(), Types.INTEGER);
        stmt.setObject(2, vo.getOzOpstineId(), Types.INTEGER);
        stmt.setString(3, vo.getPozbrOdobrenja());
        stmt.setString(4, vo.getPozbrZaduzenja());
        stmt.setString(5, vo.getJmbgIsplatilac());
        stmt.setString(6, vo.getJmbgPodnosilac());
        // A null pib_jmbg is written as 0, the same value loadData's getInt gives for NULL. For
        // example, an empty field stores 0 and 12345 stores 12345.
        stmt.setInt(7, vo.getPibJmbg() == null ? 0 : vo.getPibJmbg());
        stmt.setString(8, vo.getTekuciPoseban());
        stmt.setString(9, vo.getDirektor());
        stmt.setObject(10, vo.getOzTipIsplatiocaId(), Types.INTEGER);
        stmt.setObject(11, vo.getOzVerzijaKatalogaId(), Types.INTEGER);
        stmt.setObject(12, vo.getOzRadnoVremeId(), Types.INTEGER);
        stmt.setString(13, vo.getTelefon());
        stmt.setString(14, vo.getSifraOpstine());
        stmt.setString(15, vo.getEmail());
    }
}
