/*
 * Form controller for the header of a payroll calculation record. For a new record it fills
 * default values, starting with today's date. Field edits reach validateControl, which routes each
 * change to a handler. A new subject is pushed into the two locators, and the two date lists are
 * reloaded with their first entry selected. The subject is then stored in the form's value object
 * and the payout number is recalculated for the current date. The payout number comes from a query
 * on the one connection the controller holds, which is committed after every query.
 */
package org.alrorex.oz.priprema;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;

import org.alrorex.VOObjekti.oz.obracun.OzObracunZaradeVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class OzObracuniZaglavljeDetaljPanelController extends FormController {

    private OzObracunZaradeFrame frame = null;
    /**
     * The connection is taken once for each controller instance and serves every query in this
     * class.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public OzObracuniZaglavljeDetaljPanelController(OzObracunZaradeFrame frame) {
        this.frame = frame;
    }

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Every change is accepted. These branches only cause side effects. A null newValue is
        // not unboxed.
        if (attributeName.equals("subjektiId") && newValue != null) {
            // The cast means the form supplies an Integer here, which is unboxed for the int
            // parameter.
            promenjenSubjekt((Integer) newValue);
        }
        if (attributeName.equals("konacanDeo") && newValue != null) {
            promenjenNacinObracuna((Integer) newValue);
        }
        if (attributeName.equals("datum")) {
            // A null date is passed on as well, and promenjenDatumObracuna returns at once for it.
            promenjenDatumObracuna((Date) newValue);
        }

        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        OzObracunZaradeVO vo = (OzObracunZaradeVO) persistentObject;
        // A new record is dated today and gets payout number 1 until a date or subject change
        // recalculates it.
        vo.setDatum(getCurrentJavaSqlDate());
        vo.setFondSati(new BigDecimal(176));
        vo.setZaokruzenje(new Integer(2));
        vo.setRedniBroj(new Integer(1));
        vo.setFiksneDaNe(false);
        // The double constructor gives exactly 0.5 here, because 0.5 has an exact binary form.
        vo.setFiksneProcenat(new BigDecimal(0.5));
        vo.setProcentualneDaNe(false);
        vo.setProcentualneProcenat(new BigDecimal(0.5));
        vo.setKreditiDaNe(false);
        vo.setKreditiProcenat(new BigDecimal(0.5));
        vo.setDeoPlateDoprinos(new BigDecimal(0.5));
        vo.setDeoUmanjenje(new BigDecimal(0.5));
        vo.setDeoZarade(new BigDecimal(0.5));
        vo.setDeoNaknade(new BigDecimal(0.5));
        vo.setBrojIsplate(1);
    }

    /**
     * The date is built from the current time in milliseconds.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public void promenjenSubjekt(int vrednost) {
        // The subject is set on both locators before the reloads below.
        frame.getComboLocatorDat().setIdSub(vrednost);
        frame.getComboLocatorDatRliste().setSubjekt(vrednost);
        frame.getDatumCeneRada().reloadItems();
        // The first entry is selected only when the reload returned rows, so an empty list is left
        // unselected.
        if (frame.getDatumCeneRada().getRowCount() > 0) {
            frame.getDatumCeneRada().setSelectedIndex(0);
        }
        frame.getDatumRliste().reloadItems();
        if (frame.getDatumRliste().getRowCount() > 0) {
            frame.getDatumRliste().setSelectedIndex(0);
        }
        OzObracunZaradeVO vo = (OzObracunZaradeVO) frame.getFormOdluka().getVOModel().getValueObject();
        // The subject must be stored before the call below, because the payout query reads
        // getSubjektiId from this same value object.
        vo.setSubjektiId(vrednost);
        promenjenDatumObracuna(vo.getDatum());
    }

    private void promenjenNacinObracuna(int newValue) {
        if (newValue == 0) {
            frame.getJpanelDeo().setVisible(false);
        } else {
            frame.getJpanelDeo().setVisible(true);
        }
    }

    // Next payout number: highest existing one for the subject in the same month and year, plus one.
    private void promenjenDatumObracuna(Date datumObracuna) {
        if (datumObracuna == null) {
            return;
        }
        try {
            OzObracunZaradeVO o_o_v = (OzObracunZaradeVO) frame.getFormOdluka().getVOModel().getValueObject();
            String sql = "";
            Calendar cal = Calendar.getInstance();
            cal.setTime(datumObracuna);
            int mesec = cal.get(Calendar.MONTH);
            int godina = cal.get(Calendar.YEAR);
             try (Statement stmt = conn.createStatement()) {
                // Dates are compared by month and year only, with the date written into the SQL
                // through its toString form (yyyy-mm-dd).
                sql = "SELECT max(oz_obracun_zarada.broj_isplate) "
                        + "FROM oz_obracun_zarada "
                        + "WHERE oz_obracun_zarada.subjekti_id = " + o_o_v.getSubjektiId()
                        + " AND extract(MONTH FROM oz_obracun_zarada.datum_obracuna) =  extract(MONTH FROM date('" + datumObracuna + "'))"
                        + " AND extract(YEAR FROM oz_obracun_zarada.datum_obracuna) =  extract(YEAR FROM date('" + datumObracuna + "'))";
                try (ResultSet rset1 = stmt.executeQuery(sql)) {
                    // MAX always returns one row. If the subject has no payouts in that month, the
                    // value is SQL NULL, getInt gives 0 and the new number is 1; with existing
                    // payouts 1 and 2 it becomes 3.
                    if (rset1.next()) {
                        Integer noviBroj = rset1.getInt(1) + 1;
                        o_o_v.setBrojIsplate(noviBroj);
                        // This reloads the brojIsplate control from the value object, so the form
                        // shows the new number.
                        frame.getFormOdluka().pull("brojIsplate");
                    } else {
                        o_o_v.setBrojIsplate(1);
                        frame.getFormOdluka().pull("brojIsplate");
                    }
                }
             }
             }catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // The commit runs even after a failed query, ending the transaction on the shared
                // connection.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

}
