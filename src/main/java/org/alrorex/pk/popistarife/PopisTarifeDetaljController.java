/*
 * Backs the single-record edit form for one popis_tarife row and reads and writes it through the
 * connection taken from Konekcija. loadData picks the record from the row selected in the items
 * grid, so a caller selects a grid row and then reloads the form. insertRecord and
 * createPersistentObject take datum and objekti_id from the header form's value object rather than
 * from this form. While the user types, validateControl recomputes porez and nabVred into both the
 * value object and the on-screen fields. After an insert or edit, the items grid's bottom table is
 * cleared and reloaded.
 */
package org.alrorex.pk.popistarife;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.popis.PopisTarifeGridVO;
import org.alrorex.VOObjekti.popis.PopisTarifeVO;
import org.alrorex.VOObjekti.popis.PopisTarifeZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class PopisTarifeDetaljController extends FormController {

    private PopisTarifePanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the popis_tarife row last loaded or inserted; set to 0 when no grid row is selected.
     */
    private int pk;
    private SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    private PrikazSifarnikaDokument psd;

    public PopisTarifeDetaljController(PopisTarifePanel frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // The record to show is whatever row the items grid has selected, and -1 means nothing
            // is selected.
            int row = frame.getGridStavke().getSelectedRow();
            if (row != -1) {
                PopisTarifeGridVO gridVO = (PopisTarifeGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPopisTarifeId();
            } else {
                pk = 0;
            }
            stmt = conn.createStatement();
            // Joins tarife to fetch tarifenaziv and tarifestopa, which izracunajPorez needs,
            // together with the stored amounts. With pk 0 the lookup asks for id 0, and when no
            // row matches, the else branch returns an error response.
            String query = "SELECT  popis_tarife.popis_tarife_id,popis_tarife.tarife_id,tarife.tarifenaziv,tarife.tarifestopa,"
                    + "popis_tarife.vrednost,popis_tarife.porez,popis_tarife.nab_vred,popis_tarife.procenat_ruc "
                    + "FROM popis_tarife, tarife "
                    + "WHERE popis_tarife.tarife_id = tarife.tarife_id "
                    + "AND popis_tarife.popis_tarife_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                PopisTarifeVO vo = new PopisTarifeVO();
                vo.setPopisTarifeId(rset.getInt(1));
                vo.setTarifeId(rset.getInt(2));
                vo.setTarifeNaziv(rset.getString(3));
                vo.setTarifeStopa(rset.getBigDecimal(4));
                // Null amounts are loaded as zero. tarifeStopa is copied as read, null included.
                vo.setVrednost(rset.getBigDecimal(5) == null ? BigDecimal.ZERO : rset.getBigDecimal(5));
                vo.setPorez(rset.getBigDecimal(6) == null ? BigDecimal.ZERO : rset.getBigDecimal(6));
                vo.setNabVred(rset.getBigDecimal(7) == null ? BigDecimal.ZERO : rset.getBigDecimal(7));
                vo.setProcenatRuc(rset.getBigDecimal(8) == null ? BigDecimal.ZERO : rset.getBigDecimal(8));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Only the statement is closed here, and JDBC closes its ResultSet along with it.
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }
        }
    }


    public void loadDataCompleted(boolean error) {
    }



    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into popis_tarife"
                    + "(datum,tarife_id,objekti_id,vrednost,porez,nab_vred,procenat_ruc)"
                    + " values"
                    + "(?,?,?,?,?,?,?)");
            PopisTarifeVO vo = (PopisTarifeVO) newPersistentObject;
            // Date and object are not edited on this form, so the header form must hold a filled
            // value object before inserting.
            PopisTarifeZaglavljeVO voz = (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();

            stmt.setDate(1, voz.getDatum());
            stmt.setInt(2, vo.getTarifeId());
            stmt.setInt(3, voz.getObjektiId());
            // Null amounts are stored as zero, which matches how loadData reads them back.
            stmt.setBigDecimal(4, vo.getVrednost() == null ? BigDecimal.ZERO : vo.getVrednost());
            stmt.setBigDecimal(5, vo.getPorez() == null ? BigDecimal.ZERO : vo.getPorez());
            stmt.setBigDecimal(6, vo.getNabVred() == null ? BigDecimal.ZERO : vo.getNabVred());
            stmt.setBigDecimal(7, vo.getProcenatRuc() == null ? BigDecimal.ZERO : vo.getProcenatRuc());

            stmt.execute();
            conn.commit();

            // CURRVAL returns the value the sequence last produced in this database session, so it
            // must run on the same connection as the insert to yield the new row's id.
            String query = "SELECT CURRVAL('popis_tarife_popis_tarife_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setPopisTarifeId(rset.getInt(1));
                // pk follows the newly inserted row.
                pk = vo.getPopisTarifeId();
                return new VOResponse(vo);
            }
            return new ErrorResponse("Greska ocitavanja current value...");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                // This commit in finally also runs after a failed statement.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void afterInsertData() {
        // After an insert, the items grid's bottom table is emptied and then reloaded from its
        // data source.
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
    }

     @Override
    public void afterEditData() {
        frame.getGridStavke().getBottomTable().clearData();
        frame.getGridStavke().getBottomTable().reload();
    }


    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Only tarife_id and the four amounts change, while datum and objekti_id stay as they
            // were inserted.
            stmt = conn.prepareStatement("update popis_tarife set"
                    + " tarife_id=?,vrednost=?,porez=?,nab_vred=?,procenat_ruc=?"
                    + " where popis_tarife_id = ?");
            PopisTarifeVO vo = (PopisTarifeVO) persistentObject;
            stmt.setInt(1, vo.getTarifeId());
            stmt.setBigDecimal(2, vo.getVrednost() == null ? BigDecimal.ZERO : vo.getVrednost());
            stmt.setBigDecimal(3, vo.getPorez() == null ? BigDecimal.ZERO : vo.getPorez());
            stmt.setBigDecimal(4, vo.getNabVred() == null ? BigDecimal.ZERO : vo.getNabVred());
            stmt.setBigDecimal(5, vo.getProcenatRuc() == null ? BigDecimal.ZERO : vo.getProcenatRuc());
            stmt.setInt(6, vo.getPopisTarifeId());
            stmt.execute();
            conn.commit();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // A new rate changes porez, so porez is computed first, and nabVred follows because it
        // subtracts porez from vrednost.
        if (attributeName.equals("tarifeId")) {
            izracunajPorez();
            izracunajNabavnuVrednost();

        }
        if (attributeName.equals("vrednost")) {
            // During validation the typed value exists only in newValue, so it is written to the
            // value object first because both calculations read vrednost from there.
            PopisTarifeVO vo = (PopisTarifeVO) frame.getFormPanel().getVOModel().getValueObject();
            BigDecimal novaVrednost = (BigDecimal) newValue;

            vo.setVrednost(novaVrednost);
            izracunajPorez();
            izracunajNabavnuVrednost();
        }
        if (attributeName.equals("procenatRuc")) {
            PopisTarifeVO vo = (PopisTarifeVO) frame.getFormPanel().getVOModel().getValueObject();
            BigDecimal novaVrednost = (BigDecimal) newValue;

            vo.setProcenatRuc(novaVrednost);
            // porez depends only on vrednost and the rate, so only nabVred is recomputed.
            izracunajNabavnuVrednost();
        }
        // The value is always accepted; the branches above run only for their side effects.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // A new row takes its object and date from the header, the same values that insertRecord
        // binds.
        PopisTarifeZaglavljeVO voz = (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();
        PopisTarifeVO vo = (PopisTarifeVO) persistentObject;
        vo.setObjektiId(voz.getObjektiId());
        vo.setDatum(voz.getDatum());

       // Reloads the rate list and preselects its first entry when the list is not empty.
       frame.getTarifeIdCombo().reloadItems();
        if (frame.getTarifeIdCombo().getRowCount() > 0) {
            frame.getTarifeIdCombo().setSelectedIndex(0);
        }
    }

    /**
     * Computes porez as the part of a rate-inclusive amount: percentage = 100 × stopa / (100 +
     * stopa), floored to 5 decimals, then vrednost × percentage / 100. For stopa 20 and vrednost
     * 120 this gives 2000 / 120 = 16.66666, then 120 × 16.66666 / 100 = 19.9999920. It does
     * nothing when vrednost is null, and tarifeStopa is not checked, so it must already be set.
     */
    public void izracunajPorez() {
        PopisTarifeVO vo = (PopisTarifeVO) frame.getFormPanel().getVOModel().getValueObject();
        if (vo.getVrednost() != null) {
            BigDecimal sto = new BigDecimal(100);
            //Izracunaj procenat poreza
            BigDecimal prstd = sto.multiply(vo.getTarifeStopa()).divide(sto.add(vo.getTarifeStopa()), 5, BigDecimal.ROUND_FLOOR);
            //Izracunaj porez
            BigDecimal pdv = vo.getVrednost().multiply(prstd).divide(new BigDecimal(100));
            // Dividing by 100 always terminates, so no rounding mode is needed, and the result
            // keeps the extra digits (scale 7 in the example above).
            vo.setPorez(pdv);

            // The form field is set directly as well as the value object, so the screen shows the
            // result at once.
            frame.getPorez().setValue(pdv);

        }
    }

    /**
     * Takes vrednost minus porez and applies 100 × procenatRuc / (100 + procenatRuc), floored to 5
     * decimals, as a percentage of it. For vrednost 120, porez 20 and procenatRuc 25 this gives a
     * net of 100, a percentage of 2500 / 125 = 20.00000, and nabVred = 100 × 20.00000 / 100 =
     * 20.00000. If any of the three inputs is null it does nothing and leaves the previous
     * nabVred.
     */
    public void izracunajNabavnuVrednost() {
        PopisTarifeVO vo = (PopisTarifeVO) frame.getFormPanel().getVOModel().getValueObject();
        if (vo.getVrednost() != null && vo.getPorez() != null && vo.getProcenatRuc() != null) {
            BigDecimal vrednost = vo.getVrednost().add(vo.getPorez().negate());
            BigDecimal sto = new BigDecimal(100);
            //Izracunaj procenat razlike u ceni
            BigDecimal prstd = sto.multiply(vo.getProcenatRuc()).divide(sto.add(vo.getProcenatRuc()), 5, BigDecimal.ROUND_FLOOR);

            //Izracunaj nabavnu vrednost
            BigDecimal nabVred = vrednost.multiply(prstd).divide(new BigDecimal(100));
            vo.setNabVred(nabVred);
            frame.getNabVred().setValue(nabVred);
        }
    }
}
