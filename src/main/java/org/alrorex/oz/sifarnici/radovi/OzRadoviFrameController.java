/*
 * Reads, inserts and updates a single oz_radovi row for the form of OzRadoviFrame, on one
 * connection taken when the controller is built. loadData takes the id from the grid's selected
 * row, or reuses the one kept in pk, and builds an OzVrstaRadovaVO from seventeen columns.
 * insertRecord and updateRecord bind the first sixteen parameters through postaviParametre and the
 * id as the seventeenth. They then commit and reload the frame's grid so it shows the change. Each
 * method closes its statement and commits in finally, swallowing any SQLException raised there.
 */
package org.alrorex.oz.sifarnici.radovi;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.alrorex.VOObjekti.oz.sifarnici.OzRadoviGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzVrstaRadovaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Form controller for one oz_radovi row; the flags are kept in the table as 1 and 0.
 */
public class OzRadoviFrameController extends FormController {

    private OzRadoviFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the row last loaded or inserted. It is null until a grid row has been selected or a
     * record inserted, and loadData reuses it whenever no row is selected.
     */
    private java.math.BigDecimal pk;

    public OzRadoviFrameController(OzRadoviFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            // getSelectedRow gives -1 when nothing is selected, and pk is then left unchanged.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OzRadoviGridVO gridVO = (OzRadoviGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOzRadoviId();
            }
            // Column positions 1 to 17 here are the indices read below, so adding a column means
            // shifting every later index.
            stmt = conn.prepareStatement("SELECT oz_radovi.oz_radovi_id,oz_radovi.opis,oz_radovi.dodatak,oz_radovi.vrsta_primanja,oz_radovi.oz_algoritam_id,oz_radovi.bod,oz_radovi.doprinos,oz_radovi.stimulacija,oz_radovi.proseks,oz_radovi.minulirad,oz_radovi.porez,oz_radovi.satiuzbir,oz_radovi.prosekv,oz_radovi.beneficija,oz_radovi.radnajedinica,oz_radovi.koefrjed,oz_radovi.platnispisak FROM oz_radovi WHERE oz_radovi.oz_radovi_id = ?");
            stmt.setBigDecimal(1, pk);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OzVrstaRadovaVO vo = new OzVrstaRadovaVO();
                vo.setOzRadoviId(rset.getBigDecimal(1));
                vo.setOpis(rset.getString(2));
                vo.setDodatak(rset.getBigDecimal(3));
                vo.setVrstaPrimanja(rset.getString(4));
                // getObject keeps a NULL algorithm id as null, where getInt would give 0.
                vo.setOzAlgoritamId((Integer) rset.getObject(5));
                // getInt reads NULL as 0, so a flag is true only for a stored 1. A stored 0, NULL
                // or any other number loads as false.
                vo.setBod(rset.getInt(6) == 1);
                vo.setDoprinos(rset.getInt(7) == 1);
                vo.setStimulacija(rset.getInt(8) == 1);
                vo.setProseks(rset.getInt(9) == 1);
                vo.setMinuliRad(rset.getInt(10) == 1);
                vo.setPorez(rset.getInt(11) == 1);
                vo.setSatiUZbir(rset.getInt(12) == 1);
                vo.setProsekv(rset.getInt(13) == 1);
                vo.setBeneficija(rset.getInt(14) == 1);
                vo.setRadnaJedinica(rset.getInt(15) == 1);
                vo.setKoefRjed(rset.getInt(16) == 1);
                vo.setPlatniSpisak(rset.getInt(17) == 1);
                return new VOResponse(vo);
            }
            // No row has the id held in pk.
            return new ErrorResponse("Ne Postoji.");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Closing and committing run on every path, including errors. Any SQLException
                // here is swallowed, so the response already chosen is still returned.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            OzVrstaRadovaVO vo = (OzVrstaRadovaVO) newPersistentObject;
            stmt = conn.prepareStatement("insert into oz_radovi(opis,dodatak,vrsta_primanja,oz_algoritam_id,bod,doprinos,stimulacija,proseks,minulirad,porez,satiuzbir,prosekv,beneficija,radnajedinica,koefrjed,platnispisak,oz_radovi_id) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            postaviParametre(stmt, vo);
            // The id comes from the form, not from a sequence. It is the last insert column so
            // that postaviParametre's positions 1 to 16 fit both the insert and the update.
            stmt.setBigDecimal(17, vo.getOzRadoviId());
            stmt.execute();
            conn.commit();
            // Keeping the new id lets the reload that follows show this row when no grid row is
            // selected.
            pk = vo.getOzRadoviId();
            frame.reloadData();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            // Undoes the failed statement before the error goes back. If rollback itself throws,
            // that exception leaves the method after finally has run.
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
            OzVrstaRadovaVO vo = (OzVrstaRadovaVO) persistentObject;
            stmt = conn.prepareStatement("update oz_radovi set opis=?, dodatak=?, vrsta_primanja=?, oz_algoritam_id=?, bod=?, doprinos=?, stimulacija=?, proseks=?, minulirad=?, porez=?, satiuzbir=?, prosekv=?, beneficija=?, radnajedinica=?, koefrjed=?, platnispisak=? where oz_radovi_id = ?");
            postaviParametre(stmt, vo);
            // Parameter 17 is the where clause's id, placed after the sixteen set columns.
            stmt.setBigDecimal(17, vo.getOzRadoviId());
            stmt.execute();
            conn.commit();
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
     * Sets parameters 1 to 16, in the column order shared by insert and update.
     */
    private void postaviParametre(PreparedStatement stmt, OzVrstaRadovaVO vo) throws SQLException {
        stmt.setString(1, vo.getOpis());
        stmt.setBigDecimal(2, vo.getDodatak());
        stmt.setObject(3, vo.getVrstaPrimanja(), Types.INTEGER);
        stmt.setObject(4, vo.getOzAlgoritamId(), Types.INTEGER);
        // Boolean.TRUE.equals treats a null flag as false, so nothing fails on unboxing. For
        // example, true is written as 1, and false or null as 0.
        stmt.setInt(5, Boolean.TRUE.equals(vo.getBod()) ? 1 : 0);
        stmt.setInt(6, Boolean.TRUE.equals(vo.getDoprinos()) ? 1 : 0);
        stmt.setInt(7, Boolean.TRUE.equals(vo.getStimulacija()) ? 1 : 0);
        stmt.setInt(8, Boolean.TRUE.equals(vo.getProseks()) ? 1 : 0);
        stmt.setInt(9, Boolean.TRUE.equals(vo.getMinuliRad()) ? 1 : 0);
        stmt.setInt(10, Boolean.TRUE.equals(vo.getPorez()) ? 1 : 0);
        stmt.setInt(11, Boolean.TRUE.equals(vo.getSatiUZbir()) ? 1 : 0);
        stmt.setInt(12, Boolean.TRUE.equals(vo.getProsekv()) ? 1 : 0);
        stmt.setInt(13, Boolean.TRUE.equals(vo.getBeneficija()) ? 1 : 0);
        stmt.setInt(14, Boolean.TRUE.equals(vo.getRadnaJedinica()) ? 1 : 0);
        stmt.setInt(15, Boolean.TRUE.equals(vo.getKoefRjed()) ? 1 : 0);
        stmt.setInt(16, Boolean.TRUE.equals(vo.getPlatniSpisak()) ? 1 : 0);
    }
}
