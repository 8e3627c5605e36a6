/*
 * Backs the inventory-tariff header form of a PopisTarifePanel, filling defaults for a new header
 * and reacting to field changes. A subject change re-scopes and reloads both object combos;
 * subject and object changes both end by moving focus to the date field. izmeniDatum writes the
 * form's date to popis_tarife for the selected object, switches the form back to read-only and
 * reloads the grid on the second tab. napuniPopisIzListi counts popis_dok rows for that object and
 * date and warns when there are none. Both actions use the one connection taken when the
 * controller is built.
 */
package org.alrorex.pk.popistarife;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.popis.PopisTarifeZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class PopisTarifeZaglavljeFrameController extends FormController
{

    private PopisTarifePanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public PopisTarifeZaglavljeFrameController(PopisTarifePanel frame)
    {
        this.frame = frame;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue)
    {

        // A change of subject re-scopes both object lookups; the cast assumes the control always
        // delivers an Integer, and a null here is not unboxed.
        if (attributeName.equals("subjektiId") && newValue != null)
        {
            promenjenSubjekt((Integer) newValue);
        }

        // An object change is always accepted and only hands focus on to the date.
        if (attributeName.equals("objektiId"))
        {
            promenjenObjekt();
        }


        if (attributeName.equals("datum"))
        {
        }
        // Every change is accepted; returning false would make the form reject the entered value.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject)
    {

        PopisTarifeZaglavljeVO vo = (PopisTarifeZaglavljeVO) persistentObject;
        vo.setDatum(getCurrentJavaSqlDate());
        vo.setPopis(true);
        // The hand-over date defaults to the end date supplied by ParametriNadzor, not to today.
        vo.setDatumPredaje(ParametriNadzor.getKrajnjiJavaSqlDate());
    }

    public static Date getCurrentJavaSqlDate()
    {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public void promenjenSubjekt(int newValue)
    {

        // Each locator gets the subject before its combo reloads, so the reload lists only that
        // subject's objects.
        frame.getObjektComboLocator().setSubjekt(newValue);
        frame.getObjektCombo().reloadItems();
        // The first object is selected only when the reloaded list has rows; the grid combo is
        // reloaded but left unselected.
        if (frame.getObjektCombo().getRowCount() > 0)
        {
            frame.getObjektCombo().setSelectedIndex(0);
        }

        frame.getObjektGridComboLocator().setSubjekt(newValue);
        frame.getObjektComboGrid().reloadItems();
        frame.getDatum().requestFocus();
    }

    public void promenjenObjekt()
    {
        frame.getDatum().requestFocus();

    }

    public void izmeniDatum()
    {

        try
        {
            PopisTarifeZaglavljeVO vo = (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();
            // The WHERE uses only objekti_id, so every popis_tarife row of that object gets the
            // new date.
            PreparedStatement stmt =
                    conn.prepareStatement("update popis_tarife set datum=? where objekti_id = ?");
            stmt.setDate(1, vo.getDatum());
            stmt.setInt(2, vo.getObjektiId());
            stmt.execute();
            // back to read-only mode
            frame.getOdluka().setMode(Consts.READONLY);
            // Tab index 1 holds the inventory grid; clearing before reloading makes it query
            // again.
            frame.getPopisTabbedPane().setSelectedIndex(1);
            frame.getGridPrikazPopisa().clearData();
            frame.getGridPrikazPopisa().reloadData();
        }
        catch (SQLException ex)
        {
            // On failure the stack trace is printed and the form keeps its current mode.
            Exceptions.printStackTrace(ex);
        }


    }

    public void napuniPopisIzListi()
    {
        try
        {
            PopisTarifeZaglavljeVO vo = (PopisTarifeZaglavljeVO) frame.getOdluka().getVOModel().getValueObject();
            String query = "SELECT count(*) FROM popis_dok WHERE popis_dok.objekti_id = " +
                    vo.getObjektiId() + " AND popis_dok.datum = '" + vo.getDatum() + "'";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            // count(*) always yields one row; a count of 0 means no inventory is saved for that
            // object and date, and any other count shows nothing.
            if (rset.next())
            {
                if (rset.getInt(1) == 0)
                {
                    OptionPane.showMessageDialog(frame, "Nemate une\u0161en popis",
                            "Kontrola popisa", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }

    }

    public void napuniPopisIzKnjiga()
    {
    }
}
