/*
 * Backs the detail form for one contribution record of income earned outside employment. It reads
 * the record picked in the employee grid of OzVanRadnogOdnosaFrame, and it inserts, updates and
 * deletes rows of oz_doprinosi_van_ro. Whenever an input field changes, it recomputes gross
 * income, costs, tax, pension and health contributions and net payout. All methods share one JDBC
 * connection taken when the controller is built, and each write is committed at once. The field pk
 * carries the current record id between loadData and insertRecord. New records are seeded from the
 * header form and from oz_nadzor, and the insert, edit and delete hooks refuse to proceed while
 * the frame reports the calculation as locked.
 */
package org.alrorex.oz.vanro;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.oz.obracun.OzDoprinosiVanRoGridVO;
import org.alrorex.VOObjekti.oz.obracun.OzDoprinosiVanRoVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * OpenSwing calls the overridden hooks. The class holds no widgets of its own and reaches every
 * form, grid and combo through the frame passed to its constructor.
 */
public class OzVanRoDetaljFrameController extends FormController {
    private OzVanRadnogOdnosaFrame frame = null;
    /**
     * Taken once when the controller is created and not closed in this class. Every query and
     * write here runs on it, so a commit in one method also commits whatever else is pending on
     * this connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record being shown. loadData sets it from the selected grid row and insertRecord
     * sets it from the sequence; it is 0 until either runs.
     */
    private int pk;

    public OzVanRoDetaljFrameController(OzVanRadnogOdnosaFrame frame) {
        this.frame = frame;
    }

    /**
     * Loads the full record for the grid's selected row, joined with the employee's surname and
     * first name and the income type's short name. It returns the record in a VOResponse, or an
     * ErrorResponse when no row matches or the SQL fails.
     */
    public Response loadData(Class valueObjectClass) {
        Statement st = null;
        try {
            int row = frame.getGridZaposleni().getSelectedRow();
            // With no selection, pk keeps its earlier value, so the previously shown or last
            // inserted record is reloaded; on a fresh controller that is id 0.
            if (row != -1) {
                OzDoprinosiVanRoGridVO vo = (OzDoprinosiVanRoGridVO) frame.getGridZaposleni().getVOListTableModel().getObjectForRow(row);
                pk = vo.getOzDoprinosiVanRoId();
            }
            st = conn.createStatement();
            // pk is an int, so only digits are appended to the WHERE clause. The joins are inner,
            // so a record whose employee or income type row is missing is not found.
            String q = "SELECT oz_doprinosi_van_ro.oz_doprinosi_van_ro_id,"
                    + "oz_doprinosi_van_ro.oz_zaposleni_id,"
                    + "oz_zaposleni.prezime,"
                    + "oz_zaposleni.ime,"
                    + "oz_doprinosi_van_ro.oz_vrsta_prihoda_van_ro_id,"
                    + "oz_vrsta_prihoda_van_ro.kratak_naziv,"
                    + "oz_doprinosi_van_ro.proc_norm_tros,"
                    + "oz_doprinosi_van_ro.stvar_norm_tros,"
                    + "oz_doprinosi_van_ro.proc_porez,"
                    + "oz_doprinosi_van_ro.proc_umanj_porez,"
                    + "oz_doprinosi_van_ro.proc_pio,"
                    + "oz_doprinosi_van_ro.proc_zdravstvo,"
                    + "oz_doprinosi_van_ro.vrednost,"
                    + "oz_doprinosi_van_ro.bruto_neto,"
                    + "oz_doprinosi_van_ro.doprinosi_datum,"
                    + "oz_doprinosi_van_ro.subjekti_id,"
                    + "oz_doprinosi_van_ro.zakljucan,"
                    + "oz_doprinosi_van_ro.bruto_prihod,"
                    + "oz_doprinosi_van_ro.stvarni_troskovi,"
                    + "oz_doprinosi_van_ro.osnovica_poreza,"
                    + "oz_doprinosi_van_ro.porez,"
                    + "oz_doprinosi_van_ro.osnovica_doprinosa,"
                    + "oz_doprinosi_van_ro.doprinos_pio,"
                    + "oz_doprinosi_van_ro.doprinos_zdravstvo,"
                    + "oz_doprinosi_van_ro.najniza_osnovica_vrednost,"
                    + "oz_doprinosi_van_ro.najvisa_osnovica_vrednost,"
                    + "oz_doprinosi_van_ro.neto_isplata "
                    + "FROM oz_doprinosi_van_ro, oz_zaposleni, oz_vrsta_prihoda_van_ro "
                    + " WHERE oz_doprinosi_van_ro.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id "
                    + "AND oz_doprinosi_van_ro.oz_vrsta_prihoda_van_ro_id = oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id "
                    + "AND oz_doprinosi_van_ro.oz_doprinosi_van_ro_id = " + pk;
            ResultSet rs = st.executeQuery(q);
            if (rs.next()) {
                OzDoprinosiVanRoVO vo = new OzDoprinosiVanRoVO();
                vo.setOzDoprinosiVanRoId(rs.getInt(1));
                vo.setOzZaposleniId(rs.getInt(2));
                vo.setPrezimeDoprinosVanRo(rs.getString(3));
                vo.setImeDoprinosVanRo(rs.getString(4));
                vo.setOzVrstaPrihodaVanRoId(rs.getString(5));
                vo.setKratakNaziv(rs.getString(6));
                // Each numeric column that may be SQL NULL becomes BigDecimal.ZERO, so the
                // calculation and the form never meet null amounts. The int columns read with
                // getInt already give 0 for NULL under JDBC.
                vo.setProcNormTros(rs.getBigDecimal(7) == null ? BigDecimal.ZERO : rs.getBigDecimal(7));
                vo.setStvarNormTros(rs.getBigDecimal(8) == null ? BigDecimal.ZERO : rs.getBigDecimal(8));
                vo.setProcPorez(rs.getBigDecimal(9) == null ? BigDecimal.ZERO : rs.getBigDecimal(9));
                vo.setProcUmanjPorez(rs.getBigDecimal(10) == null ? BigDecimal.ZERO : rs.getBigDecimal(10));
                vo.setProcPio(rs.getBigDecimal(11) == null ? BigDecimal.ZERO : rs.getBigDecimal(11));
                vo.setProcZdravstvo(rs.getBigDecimal(12) == null ? BigDecimal.ZERO : rs.getBigDecimal(12));
                vo.setVrednost(rs.getBigDecimal(13) == null ? BigDecimal.ZERO : rs.getBigDecimal(13));
                vo.setBrutoNeto(rs.getInt(14));
                // getDate returns null for a NULL date, so a record without a date keeps null
                // here.
                vo.setDoprinosiDatum(rs.getDate(15));
                vo.setSubjektiId(rs.getInt(16));
                vo.setZakljucan(rs.getInt(17));
                vo.setBrutoPrihod(rs.getBigDecimal(18) == null ? BigDecimal.ZERO : rs.getBigDecimal(18));
                vo.setStvarniTroskovi(rs.getBigDecimal(19) == null ? BigDecimal.ZERO : rs.getBigDecimal(19));
                vo.setOsnovicaPoreza(rs.getBigDecimal(20) == null ? BigDecimal.ZERO : rs.getBigDecimal(20));
                vo.setPorez(rs.getBigDecimal(21) == null ? BigDecimal.ZERO : rs.getBigDecimal(21));
                vo.setOsnovicaDoprinosa(rs.getBigDecimal(22) == null ? BigDecimal.ZERO : rs.getBigDecimal(22));
                vo.setDoprinosPio(rs.getBigDecimal(23) == null ? BigDecimal.ZERO : rs.getBigDecimal(23));
                vo.setDoprinosZdravstvo(rs.getBigDecimal(24) == null ? BigDecimal.ZERO : rs.getBigDecimal(24));
                vo.setNajnizaOsnovicaIznos(rs.getBigDecimal(25) == null ? BigDecimal.ZERO : rs.getBigDecimal(25));
                vo.setNajvisaOsnovicaIznos(rs.getBigDecimal(26) == null ? BigDecimal.ZERO : rs.getBigDecimal(26));
                vo.setNetoIsplata(rs.getBigDecimal(27) == null ? BigDecimal.ZERO : rs.getBigDecimal(27));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("No data found.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Under JDBC, closing the statement also closes the ResultSet opened on it. A failure
            // while closing is ignored, so it cannot replace the response already being returned.
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Writes a new row from the form's value object, then reads the id the database generated.
     * That id is stored both in the value object and in pk, so the next loadData without a
     * selection reloads this record.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement st = null;
        try {
            // The id and zakljucan are not listed: the id is read back from the sequence below,
            // and zakljucan gets whatever the table supplies for unlisted columns. The placeholder
            // order must match the setter indexes below one for one.
            st = conn.prepareStatement("insert into oz_doprinosi_van_ro(oz_zaposleni_id,oz_vrsta_prihoda_van_ro_id,proc_norm_tros,stvar_norm_tros,proc_porez,proc_umanj_porez,proc_pio,proc_zdravstvo,vrednost,bruto_neto,doprinosi_datum,subjekti_id,bruto_prihod,stvarni_troskovi,osnovica_poreza,porez,osnovica_doprinosa,doprinos_pio,doprinos_zdravstvo,najniza_osnovica_vrednost,najvisa_osnovica_vrednost,neto_isplata) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) newPersistentObject;
            st.setInt(1, vo.getOzZaposleniId());
            st.setString(2, vo.getOzVrstaPrihodaVanRoId());
            // Null amounts are stored as zero, matching how loadData reads them back.
            st.setBigDecimal(3, vo.getProcNormTros() == null ? BigDecimal.ZERO : vo.getProcNormTros());
            st.setBigDecimal(4, vo.getStvarNormTros() == null ? BigDecimal.ZERO : vo.getStvarNormTros());
            st.setBigDecimal(5, vo.getProcPorez() == null ? BigDecimal.ZERO : vo.getProcPorez());
            st.setBigDecimal(6, vo.getProcUmanjPorez() == null ? BigDecimal.ZERO : vo.getProcUmanjPorez());
            st.setBigDecimal(7, vo.getProcPio() == null ? BigDecimal.ZERO : vo.getProcPio());
            st.setBigDecimal(8, vo.getProcZdravstvo() == null ? BigDecimal.ZERO : vo.getProcZdravstvo());
            st.setBigDecimal(9, vo.getVrednost() == null ? BigDecimal.ZERO : vo.getVrednost());
            st.setInt(10, vo.getBrutoNeto());
            st.setDate(11, vo.getDoprinosiDatum());
            st.setInt(12, vo.getSubjektiId());
            st.setBigDecimal(13, vo.getBrutoPrihod() == null ? BigDecimal.ZERO : vo.getBrutoPrihod());
            st.setBigDecimal(14, vo.getStvarniTroskovi() == null ? BigDecimal.ZERO : vo.getStvarniTroskovi());
            st.setBigDecimal(15, vo.getOsnovicaPoreza() == null ? BigDecimal.ZERO : vo.getOsnovicaPoreza());
            st.setBigDecimal(16, vo.getPorez() == null ? BigDecimal.ZERO : vo.getPorez());
            st.setBigDecimal(17, vo.getOsnovicaDoprinosa() == null ? BigDecimal.ZERO : vo.getOsnovicaDoprinosa());
            st.setBigDecimal(18, vo.getDoprinosPio() == null ? BigDecimal.ZERO : vo.getDoprinosPio());
            st.setBigDecimal(19, vo.getDoprinosZdravstvo() == null ? BigDecimal.ZERO : vo.getDoprinosZdravstvo());
            st.setBigDecimal(20, vo.getNajnizaOsnovicaIznos() == null ? BigDecimal.ZERO : vo.getNajnizaOsnovicaIznos());
            st.setBigDecimal(21, vo.getNajvisaOsnovicaIznos() == null ? BigDecimal.ZERO : vo.getNajvisaOsnovicaIznos());
            st.setBigDecimal(22, vo.getNetoIsplata() == null ? BigDecimal.ZERO : vo.getNetoIsplata());
            st.execute();
            // The insert is committed before the sequence is read. In PostgreSQL, CURRVAL is per
            // session and returns the last value this same connection drew from the named
            // sequence, so the commit does not change what it returns.
            conn.commit();
            String q = "SELECT CURRVAL('oz_doprinosi_van_ro_oz_doprinosi_van_ro_id_seq')";
            Statement stmtcur = conn.createStatement();
            try (ResultSet rs = stmtcur.executeQuery(q)) {
                // u rs ce biti value poslednje kreiranog sequence-a
                if (rs.next()) {
                    vo.setOzDoprinosiVanRoId(rs.getInt(1));
                    pk = vo.getOzDoprinosiVanRoId();
                    stmtcur.close();
                } else {
                    // By this point the insert is already committed, so this error leaves the row
                    // in the table while the value object has no id.
                    return new ErrorResponse("Greska ocitavanja current value...");
                }
            }
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                // A second commit runs on every exit path, including after an SQL error, and any
                // exception it throws is swallowed.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Overwrites the editable columns of the row whose id is in the new value object;
     * oldPersistentObject is not read. subjekti_id and zakljucan are not in the SET list, so an
     * edit never moves a record to another subject and never changes its lock flag.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement st = null;
        try {
            st = conn.prepareStatement("update oz_doprinosi_van_ro set oz_zaposleni_id = ?,oz_vrsta_prihoda_van_ro_id = ?,proc_norm_tros = ?,stvar_norm_tros = ?,proc_porez = ?,proc_umanj_porez = ?,proc_pio = ?,proc_zdravstvo = ?,vrednost = ?,bruto_neto = ?,doprinosi_datum = ?,bruto_prihod = ?,stvarni_troskovi = ?,osnovica_poreza = ?,porez = ?,osnovica_doprinosa = ?,doprinos_pio = ?,doprinos_zdravstvo = ?,najniza_osnovica_vrednost = ?,najvisa_osnovica_vrednost = ?,neto_isplata = ? WHERE oz_doprinosi_van_ro_id = ?");
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) persistentObject;

            st.setInt(1, vo.getOzZaposleniId());
            st.setString(2, vo.getOzVrstaPrihodaVanRoId());
            st.setBigDecimal(3, vo.getProcNormTros() == null ? BigDecimal.ZERO : vo.getProcNormTros());
            st.setBigDecimal(4, vo.getStvarNormTros() == null ? BigDecimal.ZERO : vo.getStvarNormTros());
            st.setBigDecimal(5, vo.getProcPorez() == null ? BigDecimal.ZERO : vo.getProcPorez());
            st.setBigDecimal(6, vo.getProcUmanjPorez() == null ? BigDecimal.ZERO : vo.getProcUmanjPorez());
            st.setBigDecimal(7, vo.getProcPio() == null ? BigDecimal.ZERO : vo.getProcPio());
            st.setBigDecimal(8, vo.getProcZdravstvo() == null ? BigDecimal.ZERO : vo.getProcZdravstvo());
            st.setBigDecimal(9, vo.getVrednost() == null ? BigDecimal.ZERO : vo.getVrednost());
            st.setInt(10, vo.getBrutoNeto());
            st.setDate(11, vo.getDoprinosiDatum());
            st.setBigDecimal(12, vo.getBrutoPrihod() == null ? BigDecimal.ZERO : vo.getBrutoPrihod());
            st.setBigDecimal(13, vo.getStvarniTroskovi() == null ? BigDecimal.ZERO : vo.getStvarniTroskovi());
            st.setBigDecimal(14, vo.getOsnovicaPoreza() == null ? BigDecimal.ZERO : vo.getOsnovicaPoreza());
            st.setBigDecimal(15, vo.getPorez() == null ? BigDecimal.ZERO : vo.getPorez());
            st.setBigDecimal(16, vo.getOsnovicaDoprinosa() == null ? BigDecimal.ZERO : vo.getOsnovicaDoprinosa());
            st.setBigDecimal(17, vo.getDoprinosPio() == null ? BigDecimal.ZERO : vo.getDoprinosPio());
            st.setBigDecimal(18, vo.getDoprinosZdravstvo() == null ? BigDecimal.ZERO : vo.getDoprinosZdravstvo());
            st.setBigDecimal(19, vo.getNajnizaOsnovicaIznos() == null ? BigDecimal.ZERO : vo.getNajnizaOsnovicaIznos());
            st.setBigDecimal(20, vo.getNajvisaOsnovicaIznos() == null ? BigDecimal.ZERO : vo.getNajvisaOsnovicaIznos());
            st.setBigDecimal(21, vo.getNetoIsplata() == null ? BigDecimal.ZERO : vo.getNetoIsplata());
            // The id is bound last because the WHERE placeholder is the 22nd. An id matching no
            // row updates nothing, and the value object is still returned as success.
            st.setInt(22, vo.getOzDoprinosiVanRoId());
            st.execute();
            conn.commit();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Deletes by id only. As with update, an id matching no row raises no error, and the value
     * object comes back as success.
     */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement st = null;
        try {
            st = conn.prepareStatement("delete from oz_doprinosi_van_ro where oz_doprinosi_van_ro_id =?");
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) persistentObject;
            st.setInt(1, vo.getOzDoprinosiVanRoId());

            st.execute();
            conn.commit();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (st != null) {
                    st.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Seeds a new record before the user types: subject and date come from the header form, the
     * lowest and highest contribution bases from oz_nadzor, and brutoNeto is set to 0. It then
     * reloads the employee and income type combos and selects the first entry of each when there
     * is one.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        // proveriti getSubjektiId() da li je ucitan u vozs
        OzSubjektiComboVO vozs = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
        OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) persistentObject;
        // Subject and date are read from the header form's current value object, so the header
        // must be filled before a new record is started.
        vo.setDoprinosiDatum(vozs.getUnosDatumRliste());
        vo.setSubjektiId(vozs.getSubjektiId());
        // The limits are read once, when the record is created, and are saved with it; later
        // changes in oz_nadzor do not reach this record.
        vo.setNajnizaOsnovicaIznos(vratiNajnizu());
        vo.setNajvisaOsnovicaIznos(vratiNajvisu());
        // 0 makes obracunajDoprinose read vrednost as a gross amount.
        vo.setBrutoNeto(0);
        frame.getZaposleni().reloadItems();
        // The row-count check keeps index 0 from being selected on an empty combo.
        if (frame.getZaposleni().getRowCount() > 0) {
            frame.getZaposleni().setSelectedIndex(0);
        }
        
        frame.getOzVrstaPrihodaVanRoId().reloadItems();
        if (frame.getOzVrstaPrihodaVanRoId().getRowCount() > 0) {
            frame.getOzVrstaPrihodaVanRoId().setSelectedIndex(0);
        }
    }

    /**
     * Runs for each edited field. For each listed input attribute, it copies the new value into
     * the calculation form's value object and recomputes all derived amounts at once; other
     * attributes pass untouched. It always returns true, so no entry is rejected here.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // The value is written into the value object by hand because obracunajDoprinose reads all
        // of its inputs from that object, not from newValue.
        if (attributeName.equals("ozVrstaPrihodaVanRoId")) {
                String vrstaPrihoda = (String) newValue;
                OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();
                vo.setOzVrstaPrihodaVanRoId(vrstaPrihoda);
                obracunajDoprinose();
        }
        if (attributeName.equals("brutoNeto")) {
            Integer bn = (Integer) newValue;
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();
            vo.setBrutoNeto(bn);
            // stvarniTroskovi holds the total costs from the last calculation. Resetting it to the
            // fixed cost alone makes the net gross-up test in obracunajDoprinose compare the
            // amount with the fixed cost rather than with an earlier total. Changes to the other
            // attributes below skip this reset and compare with the last total.
            vo.setStvarniTroskovi(vo.getStvarNormTros());
            System.out.println(vo.getStvarniTroskovi());
            obracunajDoprinose();
        }
        if (attributeName.equals("vrednost")) {
            BigDecimal vrednost = (BigDecimal) newValue;
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();
            vo.setVrednost(vrednost);
            // Same reset as for brutoNeto, for the same reason.
            vo.setStvarniTroskovi(vo.getStvarNormTros());
            System.out.println(vo.getStvarniTroskovi());
            obracunajDoprinose();
        }
        // The rate and cost fields follow one pattern: store the value, then recalculate, without
        // touching stvarniTroskovi.
        if (attributeName.equals("procNormTros")) {
            BigDecimal vrednost = (BigDecimal) newValue;
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();
            vo.setProcNormTros(vrednost);
            obracunajDoprinose();
        }
        if (attributeName.equals("stvarNormTros")) {
            BigDecimal vrednost = (BigDecimal) newValue;
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();
            vo.setStvarNormTros(vrednost);
            obracunajDoprinose();
        }
        if (attributeName.equals("procPorez")) {
            BigDecimal vrednost = (BigDecimal) newValue;
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();
            vo.setProcPorez(vrednost);
            obracunajDoprinose();
        }
        if (attributeName.equals("procUmanjPorez")) {
            BigDecimal vrednost = (BigDecimal) newValue;
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();
            vo.setProcUmanjPorez(vrednost);
            obracunajDoprinose();
        }
        if (attributeName.equals("procPio")) {
            BigDecimal vrednost = (BigDecimal) newValue;
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();
            vo.setProcPio(vrednost);
            obracunajDoprinose();
        }
        if (attributeName.equals("procZdravstvo")) {
            BigDecimal vrednost = (BigDecimal) newValue;
            OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();
            vo.setProcZdravstvo(vrednost);
            obracunajDoprinose();
        }
        return true;
    }

    /**
     * Blocks adding a record, with a message, while kontrolaZakljucavanja on the frame returns
     * true; returning false stops the switch to insert mode.
     */
    public boolean beforeInsertData(Form form) {
        if (frame.kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(form,
                    "Obračun je zaključan !",
                    "Unos podataka",
                    1);
            return false;
        }
        return true;
    }

    /**
     * Same lock check before the switch to edit mode.
     */
    public boolean beforeEditData(Form form) {
        if (frame.kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(form,
                    "Obračun je zaključan !",
                    "Iymena podataka",
                    1);
            return false;
        }
        return true;
    }

    /**
     * Same lock check before a delete.
     */
    public boolean beforeDeleteData(Form form) {
        if (frame.kontrolaZakljucavanja()) {
            OptionPane.showMessageDialog(form,
                    "Obračun je zaključan !",
                    "Brisanje podataka",
                    1);
            return false;
        }
        return true;
    }

    /**
     * After an insert, when the date combo has no entries yet, reloads it and sets the header's
     * selected date to the entry date the new record was seeded with. It then shows that date and
     * refreshes the employee grid so the new row appears. When the combo already has entries,
     * nothing is refreshed here.
     */
    public void afterInsertData() {
        if (frame.getDatumRliste().getRowCount() <= 0) {
            frame.getDatumRliste().reloadItems();
            OzSubjektiComboVO vo = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
            vo.setDatumRliste(vo.getUnosDatumRliste());
            frame.getFormZaglavlje().pull("datumRliste");
            frame.getGridZaposleni().clearData();
            frame.getGridZaposleni().reloadData();
        }
    }
    
    /**
     * Returns najniza_zarada from one row of oz_nadzor, used as the lowest contribution base for
     * new records. It falls back to 0 when the table is empty or the query fails; a NULL in that
     * column comes back as null, not 0.
     */
    private BigDecimal vratiNajnizu(){
        BigDecimal najniza = new BigDecimal(0);
        String query = "SELECT oz_nadzor.najniza_zarada "
                    + "FROM oz_nadzor LIMIT 1";
        try (Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery(query)) {
            if (rs.next()) {
                najniza = rs.getBigDecimal(1);
            }
        }catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return najniza;
    }
    
    /**
     * Counterpart of vratiNajnizu for petprosek, used as the highest contribution base. It has the
     * same fallbacks: 0 when no row is found or an error occurs, and null for a NULL value.
     */
    private BigDecimal vratiNajvisu(){
        BigDecimal najvisa = new BigDecimal(0);
        String query = "SELECT oz_nadzor.petprosek "
                    + "FROM oz_nadzor LIMIT 1";
        try (Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery(query)) {
            if (rs.next()) {
                najvisa = rs.getBigDecimal(1);
            }
        }catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return najvisa;
    }
    
    /**
     * Looks up stvar_norm_tros for one income type id, using a bound parameter. The id column is
     * selected too, but only column 2 is read. It returns 0 when no type matches or the query
     * fails, and null when the stored cost is NULL.
     */
    private BigDecimal vratiTrosak(String idVpr){
        BigDecimal strosak = new BigDecimal(0);
        String query = "SELECT oz_vrsta_prihoda_van_ro_id, stvar_norm_tros "
                    + "FROM oz_vrsta_prihoda_van_ro WHERE oz_vrsta_prihoda_van_ro_id=?";
        try (PreparedStatement st = conn.prepareStatement(query)) {
            st.setString(1, idVpr);
            try (ResultSet rs = st.executeQuery()) {
                if (rs.next()) {
                    strosak = rs.getBigDecimal(2);
                }
            }
        }catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return strosak;
    }
    
    
    /**
     * Recomputes every derived amount from the inputs in the calculation form's value object,
     * writes the results back and refreshes their fields. vrednost is read as gross when brutoNeto
     * is 0 and as net otherwise; a net amount is first grossed up. From gross it derives normed
     * and total costs, the tax reduction, the tax base and tax, the contribution base and both
     * contributions, and then net payout. When gross is not positive, every other result stays 0
     * and net equals gross.
     */
    private void obracunajDoprinose() {
        BigDecimal brutoPrihod = new BigDecimal(0);
        BigDecimal normiraniTroskovi = new BigDecimal(0);
        BigDecimal troskovi = new BigDecimal(0);
        BigDecimal osnovicaPorez = new BigDecimal(0);
        BigDecimal porez = new BigDecimal(0);
        BigDecimal osnovicaDoprinos = new BigDecimal(0);
        BigDecimal doprinosPio = new BigDecimal(0);
        BigDecimal doprinosZdravstvo = new BigDecimal(0);
        OzDoprinosiVanRoVO vo = (OzDoprinosiVanRoVO) frame.getFormObracunVanRo().getVOModel().getValueObject();

        if (vo.getBrutoNeto() == 0) {//Ako je Bruto
            if (vo.getVrednost() != null) {
                brutoPrihod = vo.getVrednost();
            }
        } else {//Ako je Neto
            if (vo.getVrednost() != null) {
                // The net amount is grossed up only when it exceeds the current costs (unset costs
                // count as 0). Otherwise the entered value is taken as gross unchanged.
                if (vo.getStvarniTroskovi() == null || (vo.getVrednost().compareTo(vo.getStvarniTroskovi()) > 0)) {
                    // Worked example: net 1000, normed costs 20%, no fixed cost, no reduction, tax
                    // 20%, no PIO or health. This gives stopaTrosak 0.2000, koeficijentTrosak
                    // 0.8000, koeficijentUmanjenja 1, zbirnaStopa 0.2000 and koeficijent 1 - 0.16
                    // = 0.84, so gross is 1000 / 0.84 = 1190.48. The steps below then give costs
                    // 238.10, tax base 952.38, tax 190.48 and net payout 1000.00.
                    BigDecimal stopaTrosak = new BigDecimal(0);
                    BigDecimal zbirnaStopa = new BigDecimal(0);
                    BigDecimal koeficijentUmanjenja = new BigDecimal(1);
                    BigDecimal koeficijentTrosak = new BigDecimal(1);
                    BigDecimal stopaUmanjenja = new BigDecimal(0);
                    //1-stopaTrosak
                    if (vo.getProcNormTros() != null) {
                        // Rates here are divided by 100 to four decimals with HALF_UP, so 12.345
                        // becomes 0.1235. The forward steps below instead multiply by the full
                        // rate and round only the product.
                        stopaTrosak = vo.getProcNormTros().divide(new BigDecimal(100), 4, RoundingMode.HALF_UP);
                        // This coefficient stays 1 when procNormTros is null, and
                        // koeficijentUmanjenja likewise stays 1 when procUmanjPorez is null: an
                        // empty rate counts as 0%, as in the calculation below.
                        koeficijentTrosak = BigDecimal.ONE.add(stopaTrosak.negate());
                    }
                    if (vo.getProcUmanjPorez() != null) {
                        stopaUmanjenja = vo.getProcUmanjPorez().divide(new BigDecimal(100), 4, RoundingMode.HALF_UP);
                        koeficijentUmanjenja = BigDecimal.ONE.add(stopaUmanjenja.negate());
                    }
                    // zbirnaStopa adds the tax, PIO and health rates, skipping any that are null,
                    // because net payout subtracts all three from gross.
                    if (vo.getProcPorez() != null) {
                        zbirnaStopa = zbirnaStopa.add(vo.getProcPorez());
                    }
                    if (vo.getProcPio() != null) {
                        zbirnaStopa = zbirnaStopa.add(vo.getProcPio());
                    }
                    if (vo.getProcZdravstvo() != null) {
                        zbirnaStopa = zbirnaStopa.add(vo.getProcZdravstvo());
                    }
                    if (zbirnaStopa != null) {
                        zbirnaStopa = zbirnaStopa.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP);
                    }
                    // koeficijent is the share of gross left after tax and contributions on the
                    // variable part of the base: 1 - (1 - reduction rate) × combined rate × (1 -
                    // normed-cost rate).
                    BigDecimal koeficijent1 = koeficijentUmanjenja.multiply(zbirnaStopa).multiply(koeficijentTrosak);
                    BigDecimal koeficijent = BigDecimal.ONE.add(koeficijent1.negate());
                    // When that product reaches 1, for example rates totalling 100% with no costs
                    // or reduction, koeficijent is not positive. Gross then stays 0, and so does
                    // every result below.
                    if (koeficijent.compareTo(BigDecimal.ZERO) > 0) {
                        BigDecimal deljenik = vo.getVrednost();
                        if (vo.getStvarNormTros() != null) {
                            // The fixed cost is taken from stvarNormTros; an unset fixed cost
                            // counts as 0, leaving the net amount whole.
                            deljenik = vo.getStvarNormTros().multiply(zbirnaStopa);
                            deljenik = vo.getVrednost().add(deljenik.negate());
                        }
                        brutoPrihod = deljenik.divide(koeficijent, 2, RoundingMode.HALF_UP);
                    }
                } else {
                    brutoPrihod = vo.getVrednost();
                }
            }
        }

        // Example for an entered gross of 1000 with normed costs 20%, no fixed cost, no reduction,
        // tax 20%, PIO 10%, health 5% and no base limit. Normed and total costs are 200.00, the
        // reduction is 0.00, and the tax base is 800.00. Tax is 160.00, the contribution base is
        // 800.00, PIO is 80.00 and health is 40.00.
        if (brutoPrihod != null && brutoPrihod.compareTo(BigDecimal.ZERO) > 0) {
            // Each amount is rounded to two decimals with HALF_UP right after its own division, so
            // later steps work on cent values; a null rate counts as 0.
            normiraniTroskovi = brutoPrihod.multiply(vo.getProcNormTros() == null ? BigDecimal.ZERO : vo.getProcNormTros()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            if (vo.getStvarNormTros() != null) {
                // Total costs are the normed costs plus the fixed cost stvarNormTros.
                troskovi = normiraniTroskovi.add(vo.getStvarNormTros());
            } else {
                troskovi = normiraniTroskovi;
            }

            // The tax-reduction rate takes its share of what remains after the normed costs off
            // both bases, as the net gross-up above counts it. The tax base never goes below zero.
            // When costs and that reduction reach or exceed gross, the base and the tax are both 0.
            BigDecimal umanjenje = brutoPrihod.add(normiraniTroskovi.negate()).multiply(vo.getProcUmanjPorez() == null ? BigDecimal.ZERO : vo.getProcUmanjPorez()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            if (brutoPrihod.compareTo(troskovi.add(umanjenje)) > 0) {
                osnovicaPorez = brutoPrihod.add(troskovi.negate()).add(umanjenje.negate());
            } else {
                osnovicaPorez = BigDecimal.ZERO;
            }

            porez = osnovicaPorez.multiply(vo.getProcPorez() == null ? BigDecimal.ZERO : vo.getProcPorez()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);

            // The contribution base starts as gross minus costs and the reduction, like the tax
            // base, but it has no zero floor here. It is capped only by the rules below.
            osnovicaDoprinos = brutoPrihod.add(troskovi.negate()).add(umanjenje.negate());
            // bez stope za PIO i zdravstvo nema osnovice; inace se osnovica ogranicava najnizom i najvisom
            if ((vo.getProcPio() == null || vo.getProcPio().compareTo(BigDecimal.ZERO) <= 0) && (vo.getProcZdravstvo() == null || vo.getProcZdravstvo().compareTo(BigDecimal.ZERO) <= 0)) {
                osnovicaDoprinos = BigDecimal.ZERO;
            } else if (vo.getNajnizaOsnovica() != null && vo.getNajnizaOsnovica() == 1) {
                // The flag comes with the chosen income type; a record read by loadData has none
                // until its type is chosen again, and is then not limited.
                if (osnovicaDoprinos.compareTo(vo.getNajnizaOsnovicaIznos()) <= 0) {
                    osnovicaDoprinos = vo.getNajnizaOsnovicaIznos();
                } else if (osnovicaDoprinos.compareTo(vo.getNajvisaOsnovicaIznos()) >= 0) {
                    osnovicaDoprinos = vo.getNajvisaOsnovicaIznos();
                }
            }

            // Both contributions use the same limited base; a null rate counts as 0.
            doprinosPio = osnovicaDoprinos.multiply(vo.getProcPio() == null ? BigDecimal.ZERO : vo.getProcPio()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            doprinosZdravstvo = osnovicaDoprinos.multiply(vo.getProcZdravstvo() == null ? BigDecimal.ZERO : vo.getProcZdravstvo()).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        }
        
        vo.setBrutoPrihod(brutoPrihod);
        // stvarniTroskovi is overwritten with total costs here. That is the value the next net
        // gross-up test compares against, unless validateControl resets it first.
        vo.setStvarniTroskovi(troskovi);
        vo.setOsnovicaPoreza(osnovicaPorez);
        vo.setOsnovicaDoprinosa(osnovicaDoprinos);
        vo.setPorez(porez);
        vo.setDoprinosPio(doprinosPio);
        vo.setDoprinosZdravstvo(doprinosZdravstvo);

        // Net payout is gross minus tax and both contributions; with the gross example above, 1000
        // - (160 + 80 + 40) = 720.00.
        BigDecimal porezi = porez.add(doprinosPio).add(doprinosZdravstvo);
        vo.setNetoIsplata(brutoPrihod.add(porezi.negate()));

        // pull copies each computed value from the value object into its form control so the new
        // results appear. A field missing from this list would keep showing its old value.
        frame.getFormObracunVanRo().pull("brutoPrihod");
        frame.getFormObracunVanRo().pull("stvarniTroskovi");
        frame.getFormObracunVanRo().pull("osnovicaPoreza");
        frame.getFormObracunVanRo().pull("porez");
        frame.getFormObracunVanRo().pull("osnovicaDoprinosa");
        frame.getFormObracunVanRo().pull("doprinosPio");
        frame.getFormObracunVanRo().pull("doprinosZdravstvo");
        frame.getFormObracunVanRo().pull("netoIsplata");
    }
}
