/*
 * Drives the detail form of a KnjigaTekuci frame for single knjige_tekuci rows: it loads the row
 * picked in the grid, writes inserts, updates and deletes, and commits or rolls back on one shared
 * connection. The pk field carries the current key between calls, taken from the grid selection on
 * load and from the sequence after an insert. Edit and delete are gated by beforeEditData and
 * beforeDeleteData, which ask for confirmation on rows tied to a pk1 order or a document.
 * preDeleteN, saved before a delete, lets afterDeleteData pick the row to show next. New rows get
 * their subject from the header form and their object and pk1 type from lookups.
 */
package org.alrorex.pk.tekuci;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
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

import org.alrorex.VOObjekti.knjigepk1.KnjigaTekuciGridVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaTekuciVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaTekuciZaglavljeVO;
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

public class KnjigaTekuciDetaljPanelController extends FormController
{

    private KnjigaTekuci frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the row shown; it starts at 0 and is not reset, so a load with no grid selection
     * re-reads the last key.
     */
    private int pk = 0;
    /**
     * Grid row index selected just before a delete; -1 when no row was selected.
     */
    private int preDeleteN = 0;
    private DialogSifarnik jdlg = null;

    public KnjigaTekuciDetaljPanelController(KnjigaTekuci frame)
    {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass)
    {
        int row = frame.getGrid().getSelectedRow();
        // getSelectedRow returns -1 with no selection, in which case pk keeps its earlier value.
        if (row != -1)
        {
            KnjigaTekuciGridVO gridVO = (KnjigaTekuciGridVO) frame.getGrid().getVOListTableModel().
                    getObjectForRow(row);
            pk = gridVO.getTekuciId();
        }

        try
        {
            // Both joins are LEFT OUTER, so the row still loads when its object or pk1 type has no
            // match, with those four looked-up attributes left null.
            String sql =
                    "SELECT knjige_tekuci.tekuci_id,knjige_tekuci.subjekti_id,knjige_tekuci.dokumenta_id,knjige_tekuci.vrstadokumenta_id,knjige_tekuci.datum,knjige_tekuci.broj,knjige_tekuci.opis,knjige_tekuci.uplata,knjige_tekuci.isplata,knjige_tekuci.vrsta_pk1_id,knjige_tekuci.nalog_pk1_id,knjige_tekuci.objekti_id,a.sifra_objekta,a.naziv_objekta,b.naziv_pk1,b.kolona_pk1 "
                    + "FROM knjige_tekuci "
                    + "LEFT OUTER JOIN " + " "
                    + "(SELECT objekti.objekti_id, objekti.objekti_sifra as sifra_objekta, objekti.naziv as naziv_objekta "
                    + "FROM objekti "
                    + ") a ON knjige_tekuci.objekti_id = a.objekti_id "
                    + "LEFT OUTER JOIN " + " "
                    + "(SELECT vrsta_pk1.vrsta_pk1_id, vrsta_pk1.naziv as naziv_pk1, vrsta_pk1.kolonapk1 as kolona_pk1 "
                    + "FROM vrsta_pk1 "
                    + ") b ON knjige_tekuci.vrsta_pk1_id = b.vrsta_pk1_id "
                    + "WHERE knjige_tekuci.tekuci_id = " + pk;

            // Keys are KnjigaTekuciVO attribute names and values are the select's columns, which
            // is how QueryUtil fills the value object.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tekuciId", "knjige_tekuci.tekuci_id");
            attribute2dbField.put("subjektiId", "knjige_tekuci.subjekti_id");
            attribute2dbField.put("dokumentaId", "knjige_tekuci.dokumenta_id");
            attribute2dbField.put("vrstadokumentaId", "knjige_tekuci.vrstadokumenta_id");
            attribute2dbField.put("datum", "knjige_tekuci.datum");
            attribute2dbField.put("broj", "knjige_tekuci.broj");
            attribute2dbField.put("opis", "knjige_tekuci.opis");
            attribute2dbField.put("uplata", "knjige_tekuci.uplata");
            attribute2dbField.put("isplata", "knjige_tekuci.isplata");
            attribute2dbField.put("vrstaPk1Id", "knjige_tekuci.vrsta_pk1_id");
            attribute2dbField.put("nalogPk1Id", "knjige_tekuci.nalog_pk1_id");


            attribute2dbField.put("objektiId", "knjige_tekuci.objekti_id");
            attribute2dbField.put("objektiSifra", "a.sifra_objekta");
            attribute2dbField.put("objektiNaziv", "a.naziv_objekta");
            attribute2dbField.put("vrstaPk1Naziv", "b.naziv_pk1");
            attribute2dbField.put("vrstaPk1KolonaPk", "b.kolona_pk1");

            // The empty list means no bind values, since pk is already part of the SQL; "Y" and
            // "N" are the strings QueryUtil reads as true and false.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    KnjigaTekuciVO.class,
                    "Y",
                    "N",
                    false);
        }
        catch (Exception ex)
        {
            // Any exception, including from QueryUtil, comes back as an error response holding its
            // message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error)
    {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception
    {
        // tekuci_id is left out so the database assigns it, and the document and nalog columns are
        // not written on insert.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("uplata", "uplata");
        attribute2dbField.put("isplata", "isplata");

        attribute2dbField.put("vrstaPk1Id", "vrsta_pk1_id");

        attribute2dbField.put("objektiId", "objekti_id");

        Response res = QueryUtil.insertTable(conn,
                newPersistentObject,
                "knjige_tekuci",
                attribute2dbField,
                "Y",
                "N",
                false);

        if (res.isError())
        {
            conn.rollback();
        }
        else
        {
            KnjigaTekuciVO vo = (KnjigaTekuciVO) newPersistentObject;
            // read the id generated for the inserted row
            String query = "SELECT CURRVAL('knjige_tekuci_tekuci_id_seq')";
            Statement stmtcur;
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next())
            {
                vo.setTekuciId(rset.getInt(1));
                // Storing the new key in pk makes the next loadData read back the row just
                // inserted.
                pk = vo.getTekuciId();
            }
            else
            {

                return new ErrorResponse("Greska ocitavanja " + "current value...");
            }

            // The commit comes only after the generated key has been read.
            conn.commit();
        }

        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject,
            ValueObject persistentObject) throws Exception
    {
        Map attribute2dbField = new HashMap();

        // tekuciId is mapped and named in pki so QueryUtil can locate the row by it; subjekti_id
        // is not mapped, so an update never changes the subject.
        attribute2dbField.put("tekuciId", "tekuci_id");
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("uplata", "uplata");
        attribute2dbField.put("isplata", "isplata");
        attribute2dbField.put("vrstaPk1Id", "vrsta_pk1_id");
        attribute2dbField.put("objektiId", "objekti_id");

        HashSet pki = new HashSet();
        pki.add("tekuciId");

        Response res = QueryUtil.updateTable(conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "knjige_tekuci",
                attribute2dbField,
                "Y",
                "N",
                false);

        if (res.isError())
        {
            conn.rollback();
        }
        else
        {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean beforeEditData(Form form)
    {
        KnjigaTekuciVO vo = (KnjigaTekuciVO) form.getVOModel().getValueObject();
        boolean tacno = false;

        // A row with both nalogPk1Id and dokumentaId at 0 was entered by hand and may be edited at
        // once; otherwise, for example with nalogPk1Id 5, the user must answer Yes, and No or
        // closing the dialog refuses the edit.
        if (vo.getNalogPk1Id() == 0 && vo.getDokumentaId() == 0)
        {
            tacno = true;
        }
        else
        {
            int izbor = OptionPane.showConfirmDialog(frame.getFormKnjiga(),
                    "Menjate podatke koji su radjeni\n" +
                    "preko naloga pk1 ili dokumenta\n" +
                    "bolje je promenu izv\u0161iti preko dokumenta\n" +
                    "Da li radite izmene ?", "Izmena podataka", JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE);

            if (izbor == JOptionPane.YES_OPTION)
            {
                tacno = true;
            }
        }
        return tacno;
    }

    @Override
    public boolean beforeDeleteData(Form form)
    {
        // Read before the delete, while the selection still points at the row being removed.
        preDeleteN = frame.getGrid().getSelectedRow();

        KnjigaTekuciVO vo = (KnjigaTekuciVO) form.getVOModel().getValueObject();
        boolean tacno = false;

        // Same rule as beforeEditData: only rows with both ids at 0 skip the confirmation.
        if (vo.getNalogPk1Id() == 0 && vo.getDokumentaId() == 0)
        {
            tacno = true;
        }
        else
        {
            int izbor = OptionPane.showConfirmDialog(frame.getFormKnjiga(),
                    "Bri\u0161ete podatke koji su radjeni\n" +
                    "preko naloga pk1 ili dokumenta\n" +
                    "bolje je brisanje izv\u0161iti preko dokumenta\n" +
                    "Da li bri\u0161ete red ?", "Brisanje podataka", JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE);

            if (izbor == JOptionPane.YES_OPTION)
            {
                tacno = true;
            }
        }
        return tacno;
    }

    @Override
    public void afterInsertData()
    {
        // The grid's bottom table is cleared and reloaded so it reflects the new row.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        // Focus goes to the document number, ready for the next entry.
        frame.getBrojDokumenta().requestFocus();
    }

    @Override
    public void afterEditData()
    {
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue)
    {
        // A null amount is rejected and focus goes back to the field; compareTo treats 0 and 0.00
        // alike, so any zero is accepted but keeps focus on the same field, and other amounts are
        // accepted without moving focus.
        if (attributeName.equals("uplata"))
        {
            if (newValue == null)
            {
                frame.getUplata().requestFocus();
                return false;
            }

            BigDecimal kolicina = (BigDecimal) newValue;
            if (kolicina.compareTo(new BigDecimal(0)) == 0)
            {
                frame.getUplata().requestFocus();
                return true;
            }
        }
        // Same handling as uplata, applied to the payout field.
        if (attributeName.equals("isplata"))
        {
            if (newValue == null)
            {
                frame.getIsplata().requestFocus();
                return false;
            }
            BigDecimal cena = (BigDecimal) newValue;
            if (cena.compareTo(new BigDecimal(0)) == 0)
            {
                frame.getIsplata().requestFocus();
                return true;
            }
        }
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception
    {
        PreparedStatement stmt = null;
        try
        {

            // Deletes by key alone; the value object is returned so the form can drop it.
            stmt = conn.prepareStatement("delete from knjige_tekuci where tekuci_id =?");
            KnjigaTekuciVO vo = (KnjigaTekuciVO) persistentObject;
            stmt.setInt(1, vo.getTekuciId());
            stmt.execute();
            SwingUtilities.invokeLater(new Runnable()
            {

                @Override
                public void run()
                {
                }
            });
            return new VOResponse(vo);
        }
        catch (SQLException ex)
        {
            return new ErrorResponse(ex.getMessage());
        }
        finally
        {
            // Runs after both success and failure: it closes the statement and commits, and any
            // exception raised here is ignored, so the response already chosen is still returned.
            try
            {
                if (stmt != null) stmt.close();
                conn.commit();
            }
            catch (SQLException e)
            {
            }
        }
    }

    @Override
    public void afterDeleteData()
    {
        frame.getGrid().clearData();
        frame.getGrid().reloadData();

        // The reselection is deferred to a later event so it reads the row count of the grid after
        // its reload.
        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                // With 5 rows and index 4 deleted, 4 rows remain, equal to preDeleteN, so the new
                // last row, index 3, is selected; deleting index 1 leaves 4 rows, more than 1, so
                // index 1, the former next row, is selected; an empty grid starts a new insert.
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                if (brojRedova == 0)
                {
                    frame.getFormKnjiga().insert();
                    frame.getBrojDokumenta().requestFocus();
                }
                else if (brojRedova == preDeleteN)
                {
                    frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                    frame.getFormKnjiga().executeReload();
                }
                else if (brojRedova > preDeleteN)
                {
                    frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
                    frame.getFormKnjiga().executeReload();
                }

            }
        });
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject)
    {
        KnjigaTekuciZaglavljeVO voz = (KnjigaTekuciZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        KnjigaTekuciVO vo = (KnjigaTekuciVO) persistentObject;
        // The object and pk1 type come from lookups, and both fall back to 0 when nothing is
        // found.
        vo.setObjektiId(vratiObjekat());
        vo.setDatum(getCurrentJavaSqlDate());
        vo.setSubjektiId(voz.getSubjektiId());
        // A nalog id of 0 marks the row as entered by hand, one of the two conditions
        // beforeEditData and beforeDeleteData check.
        vo.setNalogPk1Id(0);
        vo.setVrstaPk1Id(vratiVrstuPk1());
    }

    /**
     * Today's date as a java.sql.Date, used as the default date of a new row.
     */
    public static Date getCurrentJavaSqlDate()
    {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Objects belong to a subject through their profit center; the one with the lowest
     * objekti_sifra is chosen, and 0 is returned when there is none or the query fails.
     */
    private int vratiObjekat()
    {
        KnjigaTekuciZaglavljeVO voz = (KnjigaTekuciZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        int vracenObjekt = 0;
        try
        {
            String query = "SELECT objekti.objekti_id FROM objekti, profitni_centri "
                    + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                    + " AND profitni_centri.subjekti_id = " + voz.getSubjektiId()
                    + " ORDER BY objekti.objekti_sifra LIMIT 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                vracenObjekt = rset.getInt(1);
            }
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return vracenObjekt;
    }

    /**
     * Picks the lowest vrsta_pk1_id regardless of subject; 0 is returned if the table is empty or
     * the query fails.
     */
    private int vratiVrstuPk1()
    {
        KnjigaTekuciZaglavljeVO voz = (KnjigaTekuciZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        int vraceno = 0;
        try
        {
            String query = "SELECT vrsta_pk1.vrsta_pk1_id FROM vrsta_pk1 "
                    + "ORDER BY vrsta_pk1.vrsta_pk1_id LIMIT 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                vraceno = rset.getInt(1);
            }
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return vraceno;
    }
}
