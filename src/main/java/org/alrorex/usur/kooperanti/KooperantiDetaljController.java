/*
 * Backs the detail form for one kooperanti row. loadData reads the row whose id comes from the
 * frame's selected grid row, and insertRecord and updateRecord write the form's KooperantiVO
 * through parameterized statements and commit. createPersistentObject prefills a new record with
 * the next id from maxBroj. validateControl checks the id and maticni broj fields against the
 * table as they are edited, and on a duplicate it calls nadjiUgrid or nadjiUgridMbroj to switch
 * the form to read-only and show the existing row in the grid. The pk field is shared by loadData
 * and insertRecord, so a load with no grid selection reads the row last loaded or inserted.
 */
package org.alrorex.usur.kooperanti;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.tipdokumenta.KooperantiGridVO;
import org.alrorex.VOObjekti.tipdokumenta.KooperantiVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * Kontroler forme kooperanata
 */
public class KooperantiDetaljController extends FormController
{
    /**
     * Owning frame, which supplies the grid, form panel and focus targets that these methods use.
     */
    private KooperantiFrame frame=null;
    /**
     * Id of the record last loaded or inserted; loadData falls back to it when the grid has no
     * selection, and it stays 0 until one of those runs.
     */
    private int pk;

    /**
     * Povezivanje frame-a i kontrolera
     * @param frame
     */
    public KooperantiDetaljController(KooperantiFrame frame)
    {
        this.frame = frame;
    }

    /**
     * Builds the form's value object from one table row, returning ErrorResponse with "Ne
     * Postoji." when no row matches pk and ErrorResponse with the driver message on an
     * SQLException.
     */
    public Response loadData(Class valueObjectClass)
    {
        /**
         * objekat: Statement za direktan upit ka bazi
         */
        Statement stmt = null;
        try
        {
            //pk iz grida
            int row=frame.getGrid().getSelectedRow();
            // getSelectedRow gives -1 with no selection; pk then keeps its previous value instead
            // of being reset.
            if(row!=-1)
            {
                KooperantiGridVO gridVO=(KooperantiGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                // The grid row holds only a few columns, so just its id is taken here and the full
                // record is read from the table below.
                pk=gridVO.getKooperantiId();
            }

            //kreiranje upita ka bazi
            stmt = Konekcija.uzmiKonekciju().createStatement();

            //pravljenje upita u bazu
            String query="SELECT "+
            " kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.adresa,kooperanti.postbroj,kooperanti.mesto,kooperanti.maticnibroj,kooperanti.opstina,kooperanti.broj_gazdinstva,kooperanti.tekuci_racun,kooperanti.telefon"+
            " FROM "+
            " kooperanti"+
                    " WHERE "+
                    "kooperanti.kooperanti_id = "+pk;

            //izvrsavanje upita ka bazi
            ResultSet rset = stmt.executeQuery(query);

            //upisivanje vrednosti u objekat preko seteta
            if (rset.next())
            {
                KooperantiVO vo=new KooperantiVO();
                // Column indexes follow the SELECT list order: 1 is kooperanti_id, 9 tekuci_racun,
                // 10 telefon; changing the list means renumbering these setters.
                vo.setKooperantiId(rset.getInt(1));
                vo.setNazivKooperanta(rset.getString(2));
                vo.setAdresaKooperanta(rset.getString(3));
                vo.setPostBrojKooperanta(rset.getString(4));
                vo.setMestoKooperanta(rset.getString(5));
                vo.setMaticniBrojKooperanta(rset.getString(6));
                vo.setOpstinaKooperanta(rset.getString(7));
                vo.setBrojGazdinstva(rset.getString(8));
                vo.setTekuciRacunKooperanta(rset.getString(9));
                vo.setTelefon(rset.getString(10));

                return new VOResponse(vo);
            }
            else
            return new ErrorResponse("Ne Postoji.");
        }
        //kontrola gresaka u konekciji
        catch (SQLException ex)
        {
            return new ErrorResponse(ex.getMessage());
        } 
        finally
        {
            //zatvaranje upita
            try
            {
                // Only the statement is closed here; the connection returned by Konekcija is left
                // open for later calls.
                if (stmt!=null)
                    stmt.close();
            } catch (SQLException sQLException) {}
        }
    }

    public void loadDataCompleted(boolean error)
    {
    }

    /**
     * Inserts the form's value object with the id that createPersistentObject put into it, then
     * commits; an SQLException becomes an ErrorResponse, while other exceptions propagate to the
     * caller.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception
    {
        /**
         * objekat: PreparedStatement za direktan upit ka bazi
         */
        PreparedStatement stmt = null;
        try
        {
            //kreiranje upita ka bazi
            stmt = Konekcija.uzmiKonekciju().prepareStatement(
                    "insert into kooperanti(kooperanti_id,naziv,adresa,postbroj,mesto,maticnibroj,opstina,broj_gazdinstva,telefon,tekuci_racun) values(?,?,?,?,?,?,?,?,?,?)");

            KooperantiVO vo=(KooperantiVO)newPersistentObject;

            // Parameter order follows the INSERT column list, where telefon is 9 and tekuci_racun
            // 10, the reverse of their order in loadData's SELECT.
            stmt.setInt(1, vo.getKooperantiId());
            stmt.setString(2, vo.getNazivKooperanta());
            stmt.setString(3, vo.getAdresaKooperanta());
            stmt.setString(4, vo.getPostBrojKooperanta());
            stmt.setString(5, vo.getMestoKooperanta());
            stmt.setString(6, vo.getMaticniBrojKooperanta());
            stmt.setString(7, vo.getOpstinaKooperanta());
            stmt.setString(8, vo.getBrojGazdinstva());
            stmt.setString(9, vo.getTelefon());
            stmt.setString(10, vo.getTekuciRacunKooperanta());


            //izvrsavanje upita ka bazi
            stmt.execute();

            // Storing the new id lets a following loadData find this row even when the grid has no
            // selection.
            pk=vo.getKooperantiId();
            Konekcija.uzmiKonekciju().commit();



            return new VOResponse(vo);
        }
        //kontrola gresaka u konekciji
        catch (SQLException ex)
        {
            return new ErrorResponse(ex.getMessage());
        } finally
        {
            //zatvaranje upita i potvrda transakcije
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
                // The finally block runs on both paths, so commit is issued again after success
                // and also after execute threw; any SQLException here is ignored.
                Konekcija.uzmiKonekciju().commit();
            }
            catch (SQLException sQLException)
            {
            }
        }
    }

    /**
     * Updates every column except the key, matching on the id held in the new value object;
     * oldPersistentObject is not read.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception
    {
        /**
         * objekat: PreparedStatement za direktan upit ka bazi
         */
        PreparedStatement stmt = null;
        try
        {
            //kreiranje upita ka bazi
            stmt = Konekcija.uzmiKonekciju().prepareStatement(
                    "update kooperanti set naziv=?, adresa=?, postbroj=?, mesto=?, maticnibroj=?, opstina=?, broj_gazdinstva=?, telefon=?, tekuci_racun=? where kooperanti_id = ?");


            KooperantiVO vo=(KooperantiVO)persistentObject;
            stmt.setString(1, vo.getNazivKooperanta());
            stmt.setString(2, vo.getAdresaKooperanta());
            stmt.setString(3, vo.getPostBrojKooperanta());
            stmt.setString(4, vo.getMestoKooperanta());
            stmt.setString(5, vo.getMaticniBrojKooperanta());
            stmt.setString(6, vo.getOpstinaKooperanta());
            stmt.setString(7, vo.getBrojGazdinstva());
            stmt.setString(8, vo.getTelefon());
            stmt.setString(9, vo.getTekuciRacunKooperanta());
            // The key is bound last because it fills the WHERE placeholder that follows the nine
            // SET values.
            stmt.setInt(10, vo.getKooperantiId());


            //izvrsavanje upita ka bazi
            stmt.execute();
            Konekcija.uzmiKonekciju().commit();


            return new VOResponse(vo);
        }
        //kontrola gresaka u konekciji
        catch (SQLException ex)
        {
            return new ErrorResponse(ex.getMessage());
        } finally
        {
            //zatvaranje upita i potvrda transakcije
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
                Konekcija.uzmiKonekciju().commit();
            }
            catch (SQLException sQLException)
            {
            }
        }
    }

    public void afterInsertData()
    {
        
    }

    public void afterEditData()
    {

    }

    /**
     * Runs on each field change, and a false return rejects the new value; only kooperantiId and
     * maticniBrojKooperanta are checked, and any other attribute reaches the final return true.
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue)
    {
        if (attributeName.equals("kooperantiId"))
        {
            //validacija broja da li ima nesto u polju
            int sifra=newValue == null ? 0 : (Integer)newValue;
            if(sifra==0)
            {
                frame.getTarifeId().requestFocus();
                return false;
            }
            //validacija broja da li vec postoji u bazi
            Statement stmt = null;
            //kreiranje upita ka bazi
            try
            {
                stmt = Konekcija.uzmiKonekciju().createStatement();
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }

            //pravljenje upita u bazu
            ResultSet rset =null;
            try
            {
                // Looks for an existing row with the same id; the id is an int taken from the form
                // and concatenated into the query text.
                rset = stmt.executeQuery(
                "SELECT kooperanti.kooperanti_id FROM kooperanti WHERE kooperanti.kooperanti_id = "+sifra);
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            try
            {
                // A hit means the id is taken: the user gets an error dialog, nadjiUgrid shows the
                // existing record and the value is rejected; no hit moves focus to getTarifeNaziv
                // and accepts it.
                if (rset.next())
                {

                    OptionPane.showMessageDialog(
                    null,// parent
                    "Kooperant je unet\n",
                    "AisPmm (greška)", // title
                    JOptionPane.ERROR_MESSAGE);//poruka da je uneto

                    nadjiUgrid(sifra);
                    rset.close();

                    return false;
                }
                else
                {
                   frame.getTarifeNaziv().requestFocus();
                   rset.close();
                   return true;
                }
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
         // The maticni broj is checked only when it is non-empty; a null or empty value is
         // rejected and focus moves to getTarifeId.
         if (attributeName.equals("maticniBrojKooperanta"))
        {
            //validacija broja da li ima nesto u polju
            String sifra=(String) newValue;
            if(sifra!=null && !sifra.isEmpty())
            {
                //validacija broja da li vec postoji u bazi
                PreparedStatement stmt = null;
                //kreiranje upita ka bazi
                try
                {
                    stmt = Konekcija.uzmiKonekciju().prepareStatement(
                    "SELECT kooperanti.maticnibroj FROM kooperanti WHERE kooperanti.maticnibroj = ?");
                }
                catch (SQLException ex)
                {
                    Exceptions.printStackTrace(ex);
                }

                //pravljenje upita u bazu
                ResultSet rset =null;
                try
                {
                    // The value is bound as a parameter, so quotes inside it are passed as data
                    // and do not change the query text.
                    stmt.setString(1, sifra);
                    rset = stmt.executeQuery();
                }
                catch (SQLException ex)
                {
                    Exceptions.printStackTrace(ex);
                }
                try
                {
                    if (rset.next())
                    {

                        OptionPane.showMessageDialog(
                        null,// parent
                        "Kooperant je unet\n",
                        "AisPmm (greška)", // title
                        JOptionPane.ERROR_MESSAGE);//poruka da je uneto

                        // On a duplicate, nadjiUgridMbroj shows the record that already has this
                        // maticni broj before the value is rejected.
                        nadjiUgridMbroj(sifra);
                        rset.close();

                        return false;
                    }
                    else
                    {
                       // Unlike the id branch, this branch does not return here; after moving
                       // focus it falls through to the final return true.
                       frame.getOpstinaKooperanta().requestFocus();;
                       rset.close();
                    }
                }
                catch (SQLException ex)
                {
                    Exceptions.printStackTrace(ex);
                }
            }
            else
            {
            frame.getTarifeId().requestFocus();
            return false;
            }
        }
        // Reached for unchecked attributes and also when an SQLException was caught while reading
        // the result in either branch.
        return true;
    }

    /**
     * Called when the form starts a new record; it fills the id so the new record shows the next
     * free value before the user edits it.
     */
    public  void createPersistentObject(ValueObject persistentObject)
    {
        KooperantiVO vo=(KooperantiVO) persistentObject;
       try
       {
           //ako je poslednji id n; iz baze 4; kada se sprovede createPersistent
           //u ovaj vo unosi 5
           vo.setKooperantiId(maxBroj());
       }
       catch (SQLException ex)
       {
            Exceptions.printStackTrace(ex);
       }
    }

    /**
     * Returns the highest stored id plus one, e.g. ids 1, 2 and 7 give 8; on an empty table max is
     * SQL NULL, getInt reads it as 0, and the first id becomes 1.
     */
    public int maxBroj() throws SQLException
        {
        int  broj=0;//id
        Statement stmt=Konekcija.uzmiKonekciju().createStatement();
        ResultSet rset=stmt.executeQuery("SELECT max(kooperanti.kooperanti_id) FROM kooperanti");
        if (rset.next())
            broj=rset.getInt(1)+1;
        rset.close();
        stmt.close();
        return broj;
        }
    /**
     * Shows the record with the given id: if the rows currently in the grid model contain it, that
     * row is selected and the form reloaded; otherwise the id is stored with frame.setSifru and
     * the grid reloaded, so the grid controller's loadDataCompleted selects it once the data
     * arrives.
     */
    private void nadjiUgrid(int sifra)
    {
        //u grid vraca u browsing mod
        frame.getFormPanel().setMode(Consts.READONLY);
        //sracunava koliko je redova u gridu
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        //selektujredova
        int selektujRed = -1;
        int nasaoSifru;
        for (int i = 0; i < brojRedova; i++)
        {
            // Column 0 of the grid model is read as the Integer id.
            nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru)
            {
                selektujRed = i;
                break;
            }
        }

        // A value of -1 means the id is not among the rows now in the grid model, for example when
        // the grid shows only names matching a search.
        if (selektujRed == -1)
        {
            //cuva broj koji je unet da bi se posle ucitavanja selektovao
            frame.setSifru(sifra);
            //brise rezultujuci grid
            frame.getGrid().clearData();
            //ucitava podake u rezultujuci grid
            frame.getGrid().reloadData();
        }
        else
        {
            //povezuje formu sa gridom i selektuje nadjeni red
            frame.poveziSaGrid();
            // The selection is set before reload so the form reads the matched row.
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }

    }
    /**
     * Same search as nadjiUgrid, keyed by maticni broj in grid column 3; it stores no id in the
     * frame before reloading, so the row picked after the reload depends on whatever getSifru
     * already holds.
     */
    private void nadjiUgridMbroj(String sifra)
    {
        //u grid vraca u browsing mod
        frame.getFormPanel().setMode(Consts.READONLY);
        //sracunava koliko je redova u gridu
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        //selektujredova
        int selektujRed = -1;
        String nasaoSifru;
        for (int i = 0; i < brojRedova; i++)
        {
            nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 3);
            // sifra is non-null here because validateControl calls this only for a non-empty
            // value, so equals cannot throw.
            if (sifra.equals(nasaoSifru))
            {
                selektujRed = i;
                break;
            }
        }

        if (selektujRed == -1)
        {
            //brise rezultujuci grid
            frame.getGrid().clearData();
            //ucitava podake u rezultujuci grid
            frame.getGrid().reloadData();
        }
        else
        {
            //povezuje formu sa gridom i selektuje nadjeni red
            frame.poveziSaGrid();
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }

    }
}
