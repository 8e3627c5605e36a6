/*
 * Drives the detail form of ArtikliPanel for one usur_artikli record. loadData reads the id of the
 * grid's selected row into pk and loads that record joined to its artikli and tarife rows, while
 * insertRecord and updateRecord write the five usur_artikli columns and commit. validateControl
 * rejects a usurArtikliId that is zero or already stored, and turns an entered sifraArtikla into a
 * lookup. That lookup is done by unesenaSifraArtikla, which tries exact matches and otherwise has
 * traziSifruArtikla open an ArtikliSkracenoFrame search dialog through psd. odabranEnterArtikal
 * closes that dialog, so it relies on psd having been set by traziSifruArtikla first.
 */
package org.alrorex.usur.artikli;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.usur.UsurArtikliGridVO;
import org.alrorex.VOObjekti.usur.UsurArtikliVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class ArtikliDetaljController extends FormController {

    /**
     * Panel whose grid, form panel and input fields this controller reads and updates; set once by
     * the constructor.
     */
    private ArtikliPanel frame = null;
    /**
     * Id of the usur_artikli record shown. It is set from the selected grid row in loadData and
     * from the saved VO in insertRecord, and is 0 until either runs.
     */
    private int pk;
    /**
     * Holder of the open search dialog; assigned in traziSifruArtikla and used by
     * odabranEnterArtikal to close it.
     */
    private PrikazSifarnikaDokument psd;

    public ArtikliDetaljController(ArtikliPanel frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {

        Statement stmt = null;
        try {

            // With no selected row (-1), pk is left as it was, so the query repeats the last
            // loaded or inserted id.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                UsurArtikliGridVO gridVO = (UsurArtikliGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);

                pk = gridVO.getUsurArtikliId();
            }

            stmt = Konekcija.uzmiKonekciju().createStatement();

            // The joins are written as WHERE conditions, so a record whose artikli_id or tarife_id
            // has no matching row returns nothing and ends in the ErrorResponse below. With pk 15
            // the last condition reads usur_artikli_id = 15.
            String query = "SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv," +
                            "usur_artikli.jmere,usur_artikli.artikli_id,artikli.sifra as sifra_artikla," +
                            "artikli.naziv as naziv_artikla,artikli.jedinicamere1 as jmer_artikla," +
                            "usur_artikli.tarife_id,tarife.tarifenaziv,tarife.tarifestopa " +
                            "FROM usur_artikli, artikli, tarife " +
                            "WHERE usur_artikli.artikli_id = artikli.artikli_id AND " +
                            "usur_artikli.tarife_id = tarife.tarife_id AND " +
                            "usur_artikli.usur_artikli_id = " + this.pk;

            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                UsurArtikliVO vo = new UsurArtikliVO();
                vo.setUsurArtikliId(rset.getInt(1));
                vo.setUsurNazivArtikla(rset.getString(2));
                vo.setUsurJmere(rset.getString(3));
                vo.setArtikliId(rset.getInt(4));
                vo.setSifraArtikla(rset.getString(5));
                vo.setNazivArtikla(rset.getString(6));
                vo.setJmerArtikla(rset.getString(7));
                vo.setTarifeId(rset.getInt(8));
                vo.setTarifeNaziv(rset.getString(9));
                
                // A missing tarifestopa becomes 0, so the VO does not carry a null rate.
                vo.setTarifeStopa(rset.getBigDecimal(10) == null ? new BigDecimal(0) : rset.getBigDecimal(10));

                 return new VOResponse(vo);
            }else{
                return new ErrorResponse("Ne Postoji.");
            }


        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }

    }

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {

            // Parameters bind in the order of the column list; the id comes from the VO, which
            // createPersistentObject fills from maxBroj.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("insert into usur_artikli(usur_artikli_id,naziv,jmere,artikli_id,tarife_id) values(?,?,?,?,?)");
            UsurArtikliVO vo = (UsurArtikliVO) newPersistentObject;

            stmt.setInt(1, vo.getUsurArtikliId());
            stmt.setString(2, vo.getUsurNazivArtikla());
            stmt.setString(3, vo.getUsurJmere());
            stmt.setInt(4, vo.getArtikliId());
            stmt.setInt(5, vo.getTarifeId());
            
            stmt.execute();
            Konekcija.uzmiKonekciju().commit();

            // Keeps the new id so a later loadData without a grid selection reloads this record.
            pk = vo.getUsurArtikliId();
            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                    // The if covers only close, so this commit runs whenever the finally block
                    // runs, after success or failure.
                    Konekcija.uzmiKonekciju().commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
        stmt = Konekcija.uzmiKonekciju().prepareStatement("update usur_artikli set naziv=?, jmere=?, artikli_id=?, tarife_id=? where usur_artikli_id = ?");
            UsurArtikliVO vo = (UsurArtikliVO) persistentObject ;
            stmt.setString(1, vo.getUsurNazivArtikla());
            stmt.setString(2, vo.getUsurJmere());
            stmt.setInt(3, vo.getArtikliId());
            stmt.setInt(4, vo.getTarifeId());
            // The id is bound only to the WHERE parameter, so an update does not change
            // usur_artikli_id.
            stmt.setInt(5, vo.getUsurArtikliId());


            stmt.execute();
            Konekcija.uzmiKonekciju().commit();

            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                    Konekcija.uzmiKonekciju().commit();
            } catch (SQLException e) {
            }

         }
        }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // A zero or null id moves focus to the id field and rejects the value. Any other id is
        // rejected when a usur_artikli row already has it, after the grid is moved to that record.
        // Otherwise it is accepted, with focus passed to the naziv field.
        if (attributeName.equals("usurArtikliId")) {
            // The cast assumes newValue is an Integer; a null value counts as 0.
            int sifra = newValue == null ? 0 : (Integer) newValue;
            if(sifra == 0 ){
                    frame.getSifraId().requestFocus();
                    return false;
            } else {
                Statement stmt = null;
                try {
                    stmt = Konekcija.uzmiKonekciju().createStatement();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                ResultSet rset = null;
                try {
                    rset = stmt.executeQuery("SELECT usur_artikli.usur_artikli_id FROM usur_artikli "
                        + "WHERE usur_artikli.usur_artikli_id = " + sifra);
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                
                try {
                    if (rset.next()) {
                        OptionPane.showMessageDialog(null, "Artikal je unet\n",
                                "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                        nadjiUgrid(sifra);

                        rset.close();
                        return false;
                    } else {

                        frame.getNaziv().requestFocus();
                        rset.close();
                        return true;
                    }
                } catch (SQLException ex) {
                    // If reading the result throws, control leaves this branch and reaches the
                    // final return true.
                    Exceptions.printStackTrace(ex);
                }
            }
        }

        // Any entered article code is handed to unesenaSifraArtikla, which fills the VO and fields
        // itself; the typed value is rejected in every case, including null or empty.
        if (attributeName.equals("sifraArtikla")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost != null && novaVrednost.length() != 0) {
                unesenaSifraArtikla((String) oldValue, (String) newValue);
                return false;

            }else {
                return false;
            }
        }

             return true;    

    }

    public void createPersistentObject(ValueObject persistentObject) {
        
        UsurArtikliVO vo = (UsurArtikliVO) persistentObject;
        
        // The combo is reloaded before its first entry is selected, and the selection is skipped
        // when it has no rows.
        frame.getPdvCombo().reloadItems();
        if (frame.getPdvCombo().getRowCount() > 0) {
            frame.getPdvCombo().setSelectedIndex(0);
        }
        try {
            // A new record starts with the next free id; if maxBroj throws, the id stays as the VO
            // had it.
            vo.setUsurArtikliId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Returns one more than the largest stored id, for example 42 when the maximum is 41. On an
     * empty table max is SQL NULL, getInt reads it as 0, and the result is 1.
     */
    public int maxBroj() throws SQLException{
        int broj = 0;

        Statement stmt = Konekcija.uzmiKonekciju().createStatement();

        ResultSet rset = stmt.executeQuery("SELECT max(usur_artikli.usur_artikli_id) FROM usur_artikli ");

        if(rset.next()) {
            broj = rset.getInt(1)+ 1 ;
        }

        rset.close();

        stmt.close();

        return broj;

    }

    /**
     * Puts the form in read-only mode and looks for the id in column 0 of the grid. A match
     * selects that row and reloads the form; with no match the grid is cleared and reloaded from
     * its source.
     */
    private void nadjiUgrid(int sifra) {

        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for(int i =0 ; i < brojRedova; i++) {
            // Column 0 is cast to Integer, so that column must hold the id.
            int nasaoSifru= (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }

        if (selektujRed == -1) {
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
            
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }

    }

    /**
     * Has no body; its name is passed to ArtikliSkracenoFrame as a string in traziSifruArtikla.
     */
    public void setPrimKeySifraArtikla(int iD) {
       
    }

    /**
     * Looks the input up by exact match in three steps: artikli.sifra, then artikli.naziv, then
     * barkod.barkod_id. The first hit copies artikli_id, sifra, naziv and jedinicamere1 into the
     * form's VO before prikaziArtikal shows them. When none matches, traziSifruArtikla opens the
     * search dialog instead.
     */
    public void unesenaSifraArtikla (String staraSifra, String novaSifra) {
        UsurArtikliVO stavkaVO = (UsurArtikliVO) frame.getFormPanel().getVOModel().getValueObject();

        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli " +
                                        "WHERE artikli.sifra = ?";
            PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();

            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));

                prikaziArtikal();

            } else {

                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli " +
                                        "WHERE artikli.naziv = ?";

            stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();

            if (rset.next()) {

                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));

                prikaziArtikal();

            } else {

                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,barkod.barkod_id FROM artikli,barkod " +
                                        "WHERE artikli.artikli_id = barkod.artikli_id AND " +
                                        "barkod.barkod_id = ?";
                stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();

                if (rset.next()) {

                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));

                    prikaziArtikal();

                }else 
                    traziSifruArtikla(novaSifra);
            }





            }
            rset.close();
            stmt.close();


        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);

        }

       
   }

    /**
     * Chooses which table and field the search dialog opens on by testing partial matches with
     * PostgreSQL's ~~ (LIKE) operator: code first, then name, then barcode. An empty input, or one
     * matching nothing, opens on artikli.sifra with an empty filter.
     */
    public void traziSifruArtikla (String sifra) {

        String tabela = null;
        String polje = null;

        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "" ;
            Integer broj = 1;

        } else {

            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli " +
                                "WHERE artikli.sifra ~~ ?";
                PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
                // The input is wrapped in % so any substring matches, for example ab becomes %ab%.
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();

                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";

                } else{

                    // Only the pattern is upper-cased in SQL, so this finds names containing the
                    // upper-cased input. When it matches, sifra is upper-cased too so the dialog
                    // filters with the same text: input ab gives polje naziv and filter AB.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli " +
                                "WHERE artikli.naziv ~~ upper(?)";
                    stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();

                    if (rset.next()) {

                        tabela = "artikli";
                        polje = "naziv";
                        sifra = sifra.toUpperCase();

                    } else {

                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod " +
                                "WHERE artikli.artikli_id = barkod.artikli_id AND barkod.barkod_id ~~ ?";
                        stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();

                        if (rset.next()) {

                            tabela = "barkod";
                            polje = "barkod_id";

                        } else {

                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "" ;

                        }
                    }
                }

                rset.close();
             stmt.close();

             } catch (SQLException ex) {
                // If a query throws, tabela and polje keep what was set before the failure and may
                // still be null when the dialog is built.
                Exceptions.printStackTrace(ex);
            }
        }

        frame.getSifraArtikla().requestFocus();
        // The method names setPrimKeySifraArtikla and odabranEnterArtikal are passed as strings,
        // which the compiler does not check against the methods of this class.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(ArtikliDetaljController.class, this, null,
                                "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);
        // A new PrikazSifarnikaDokument is stored in psd on each call so odabranEnterArtikal can
        // close the same dialog.
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala" );
    }

    /**
     * Closes the dialog opened by traziSifruArtikla, then loads the artikli row with the given id
     * into the VO and shows it; when no row has that id, the VO and fields stay unchanged.
     */
    public void odabranEnterArtikal (int iD) {

        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            UsurArtikliVO vo = (UsurArtikliVO) frame.getFormPanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli "+
                    "WHERE artikli.artikli_id = "+ iD);
        if (rset.next() ) {
            
            vo.setArtikliId(iD);
            vo.setSifraArtikla(rset.getString(2));
            vo.setNazivArtikla(rset.getString(3));
            vo.setJmerArtikla(rset.getString(4));

            prikaziArtikal();

        }
        rset.close();
        stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
}

    /**
     * Copies the VO's article code, name and unit into the panel's three fields; the lookup
     * methods call it after writing the VO directly.
     */
    private void prikaziArtikal() {
        UsurArtikliVO stavkaVO = (UsurArtikliVO) frame.getFormPanel().getVOModel().getValueObject();
        frame.getSifraArtikla().setValue(stavkaVO.getSifraArtikla());
        frame.getNazivArtikla().setValue(stavkaVO.getNazivArtikla());
        frame.getJmerArtikla().setValue(stavkaVO.getJmerArtikla());
    }
    }
