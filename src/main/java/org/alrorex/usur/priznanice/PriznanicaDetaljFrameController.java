/*
 * Drives a form for one receipt header stored in table usur_priznanica. The form loads the header,
 * together with its subject, object, cooperant, article and tariff names, through one joined
 * query. The form also inserts, updates and deletes the header, and recalculates its amounts when
 * status is 3. Validation resolves a typed article or cooperant code by numeric ID, then by exact
 * name ignoring case, and finally through a picker whose choice comes back via odabranEnterArtikal
 * or odabranEnterKooperant. Every method works on the value object held by the panel's header
 * form, and all SQL runs on the one connection in conn with explicit commits.
 */
package org.alrorex.usur.priznanice;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.usur.PriznanicaOpisVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.WaitDialog;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.alrorex.sifarnici.TraziSifarnikUnos;
import org.alrorex.usur.artikli.ArtikliPanel;
import org.alrorex.usur.izvestaji.LagerKooperantUsurPanel;
import org.alrorex.usur.kooperanti.KooperantiFrame;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * Form controller whose callbacks the form framework invokes to load, insert, update, delete and
 * validate the header; the other public methods build on the same panel and connection.
 */
public class PriznanicaDetaljFrameController extends FormController  {
   
      /**
       * Panel that owns the header form, item form, description form, grids and input controls;
       * every method reaches the UI and the current value object through it, so the constructor
       * must receive a non-null panel.
       */
      private PriznanicaPanel frame = null;
      
      /**
       * One connection taken when the controller is built and reused by every statement here;
       * writes are followed by explicit commits, and the CURRVAL read in insertRecord depends on
       * staying on this same session.
       */
      private Connection conn = Konekcija.uzmiKonekciju();
      
      //izabrani subjekt
      private int id_subjekt;
      
      private int brojPorudzbine;
      
      private KeyEvent KeyEvent;
      
      private SifarniciJDialog sjd = new SifarniciJDialog(null,true);
      
      /**
       * Screen bounds of the panel's graphics configuration, refreshed just before each posting
       * dialog is positioned.
       */
      private Rectangle bounds;
      
      private TraziSifarnikUnos tsf;
      
      /**
       * Holds the display opened by the latest traziSifruArtikla, traziSifruKooperanta or
       * lagerKooperant call; odabranEnterArtikal and odabranEnterKooperant close whatever it
       * holds, so a picker must have been opened first or it is still null.
       */
      private PrikazSifarnikaDokument psd;
      
      private boolean partnerIzPretrage = false;

    // konstruktor
    public PriznanicaDetaljFrameController(PriznanicaPanel frame) {
      // Only stores the panel; no database or UI work happens until the framework calls the
      // callbacks.
      this.frame = frame;
    }
    

  /**
   * Callback method invoked to load data in the form.
   * UsurPriznanicaVO value object from the document form.
   * This method must be implemented writing the opportune business logic to load the detail from database server.
   * @param valueObjectClass not used, handled internally by the subclass
   * @return response from the server to the client: if an ErrorResponse instance is returned, means that load data operation has failed
   */
  public Response loadData(Class valueObjectClass) {
    // DOHVATI IZABRANI RED TJ. ZAGLAVLJE - MASTER
    UsurPriznanicaVO zaglDokVO = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
    // The ID to load comes from the header form's current value object, so that object must
    // already carry usur_priznanica_id, as set by izabranBroj or insertRecord.
    Statement stmt = null;
    
      try {
        stmt = conn.createStatement();
        //upit
        String sql =
          "SELECT usur_priznanica.usur_priznanica_id,usur_priznanica.broj_priznanice,usur_priznanica.subjekti_id,subjekti.subjekti_sifra as sifra_subjekta,subjekti.kratak_naziv as naziv_subjekta,usur_priznanica.kooperanti_id,kooperanti.naziv as naziv_kooperanta,kooperanti.adresa as adresa_kooperanta,kooperanti.mesto as meto_kooperanta,kooperanti.maticnibroj as mat_broj_kooperanta,usur_priznanica.usur_artikli_id,usur_artikli.naziv as naziv_artikla,usur_artikli.jmere,usur_priznanica.datum,usur_priznanica.datum_potvrde,usur_priznanica.status,usur_priznanica.objekti_id,objekti.objekti_sifra as sifra_objekta,objekti.naziv as naziv_objekta,usur_priznanica.kolicina,usur_priznanica.tarife_id,tarife.tarifenaziv,tarife.tarifestopa,usur_priznanica.potvrda,usur_priznanica.resenje,usur_priznanica.cena,usur_priznanica.netovrednost,usur_priznanica.pdv,usur_priznanica.vrednost,usur_priznanica.obracun_kolicina,usur_priznanica.dok_rpl,usur_priznanica.dok_racun FROM objekti, subjekti, usur_artikli, kooperanti, usur_priznanica, tarife WHERE usur_priznanica.usur_artikli_id = usur_artikli.usur_artikli_id AND usur_priznanica.kooperanti_id = kooperanti.kooperanti_id AND usur_priznanica.objekti_id = objekti.objekti_id AND usur_priznanica.subjekti_id = subjekti.subjekti_id AND usur_priznanica.tarife_id = tarife.tarife_id AND usur_priznanica.usur_priznanica_id = "+zaglDokVO.getUsurPriznanicaId();
        // The six tables are joined by plain equality, so a header whose subject, object,
        // cooperant, article or tariff row is missing yields no row and ends in the error below,
        // exactly like an unknown ID.
        ResultSet rset = stmt.executeQuery(sql);
        if (rset.next()) {
          UsurPriznanicaVO vo = new UsurPriznanicaVO();
          vo.setUsurPriznanicaId(rset.getInt(1));
          vo.setBrojPriznanice(rset.getString(2));
          vo.setSubjektiId(rset.getInt(3));
          vo.setSifraSubjekta(rset.getInt(4));
          vo.setNazivSubjekta(rset.getString(5));
          vo.setKooperantiId(rset.getInt(6));
          // Column 6 is read twice: as an int for the ID and as text for the code field the user
          // types into, which validateControl handles as kooperantiIdTekst.
          vo.setKooperantiIdTekst(rset.getString(6));
          vo.setNazivKooperanta(rset.getString(7));
          vo.setAdresaKooperanta(rset.getString(8));
          vo.setMestoKooperanta(rset.getString(9));
          vo.setMaticniBrojKooperanta(rset.getString(10));
          vo.setUsurArtikliId(rset.getInt(11));
          // Same double read for the article ID, feeding the usurArtikliIdTekst field.
          vo.setUsurArtikliIdTekst(rset.getString(11));
          vo.setUsurArtikliNaziv(rset.getString(12));
          vo.setUsurArtikliJmer(rset.getString(13));
          vo.setDatumPriznanice(rset.getDate(14));
          vo.setDatumPotvrde(rset.getDate(15));
          vo.setStatus(rset.getInt(16));
          vo.setObjektiId(rset.getInt(17));
          vo.setSifraObjekta(rset.getInt(18));
          vo.setNazivObjekta(rset.getString(19));
          // NULL numeric columns come back as null BigDecimal and are replaced by zero, so the
          // form and the arithmetic in insertRecord and updateRecord never see null; int columns
          // need no guard because getInt already returns 0 for NULL.
          vo.setKolicina(rset.getBigDecimal(20) == null ? new BigDecimal(0) :rset.getBigDecimal(20));
          vo.setTarifeId(rset.getInt(21));
          vo.setTarifeNaziv(rset.getString(22));
          vo.setTarifeStopa(rset.getBigDecimal(23) == null ? new BigDecimal(0) :rset.getBigDecimal(23));
          vo.setPotvrda(rset.getString(24));
          vo.setResenje(rset.getString(25));
          vo.setCena(rset.getBigDecimal(26) == null ? new BigDecimal(0) :rset.getBigDecimal(26));
          vo.setNetoVrednost(rset.getBigDecimal(27) == null ? new BigDecimal(0) :rset.getBigDecimal(27));
          vo.setPdv(rset.getBigDecimal(28) == null ? new BigDecimal(0) :rset.getBigDecimal(28));
          vo.setVrednost(rset.getBigDecimal(29) == null ? new BigDecimal(0) :rset.getBigDecimal(29));
          vo.setObracunKolicina(rset.getBigDecimal(30) == null ? new BigDecimal(0) :rset.getBigDecimal(30));
          vo.setDokRpl(rset.getInt(31));
          vo.setDokRacun(rset.getInt(32));
          // Only the first row is used; the result set is released when the statement is closed in
          // finally.
          return new VOResponse(vo);
        } else
          return new ErrorResponse("Ne Postoji.");
      }
      catch (SQLException ex) {
        // A database failure becomes an ErrorResponse carrying the driver message, which tells the
        // framework the load failed.
        return new ErrorResponse(ex.getMessage());
      } finally {
          try {
            if (stmt != null) stmt.close();
          }
          catch (SQLException ex1) {
          }
      }
  }
    
     @Override
    public void modeChanged(int currentMode) {
        // For every mode other than 0 the price field is enabled only when the loaded header has
        // status 3, matching the status branch in validateControl; in mode 0 the field keeps its
        // previous state.
        if(currentMode !=0){
            UsurPriznanicaVO zaglDokVO = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            if(zaglDokVO.getStatus() == 3){
                frame.getCenaZaglavlje().setEnabled(true);
                frame.getCenaZaglavlje().setEnabledOnInsert(true);
                frame.getCenaZaglavlje().setEnabledOnEdit(true);
            }else{
                frame.getCenaZaglavlje().setEnabled(false);
                frame.getCenaZaglavlje().setEnabledOnInsert(false);
                frame.getCenaZaglavlje().setEnabledOnEdit(false);
            }
        }
    }

  /**
   * Runs after loadData; the error flag is not consulted, so the description and item refresh
   * below happen even after a failed load.
   */
  public void loadDataCompleted(boolean error) {
    UsurPriznanicaVO zaglDokVO = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Asks the description form's controller whether a description row exists for this header
        // ID.
        boolean postojiDokument = frame.getPorudzbinaDetaljOpisController().postojiDokument(zaglDokVO.getUsurPriznanicaId());
        //oznaci tab opisa ako opis postoji
        if (postojiDokument) {
            // Tab index 2 gets an icon marking that a description exists, and the description form
            // is reloaded read-only from the database.
            ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif") );
            frame.getJTabbedPane().setIconAt(2, icon);
            frame.getFormOpis().setMode(Consts.READONLY);
            frame.getFormOpis().reload();
        }else {
            // Without a description the form gets an empty value object and pull copies it into
            // the controls, so values from a previously viewed header do not linger; the tab icon
            // is removed.
            frame.getFormOpis().setMode(Consts.READONLY);
            frame.getFormOpis().getVOModel().setValueObject(new PriznanicaOpisVO());
            frame.getFormOpis().pull();
            frame.getJTabbedPane().setIconAt(2, null);
        }
      
        // The item grid is cleared before reloading so its rows always belong to the header just
        // loaded.
        frame.getGrid().clearData();
        
        frame.getGrid().reloadData();
        
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
            PreparedStatement stmt = null;

          try {
            stmt = conn.prepareStatement("insert into usur_priznanica(broj_priznanice,subjekti_id,objekti_id,kooperanti_id,usur_artikli_id,datum,status,kolicina,tarife_id,potvrda,datum_potvrde,resenje,cena,netovrednost,pdv,vrednost,obracun_kolicina) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            UsurPriznanicaVO vo = (UsurPriznanicaVO)newPersistentObject;
            
            // Amounts are derived only for status 3; any other status is stored with whatever
            // amounts the value object already holds, null ones written as zero.
            if(vo.getStatus() == 3){
                BigDecimal netoVrednost = new BigDecimal(0);
               BigDecimal vrednostPdv = new BigDecimal(0);
               
               // Net value is quantity times price, left at zero when either is null. Example:
               // quantity 10 and price 2.50 give 25.00.
               if(vo.getKolicina() != null && vo.getCena() != null)
                   netoVrednost  = vo.getKolicina().multiply(vo.getCena());
               // Tax is net times the tariff rate divided by 100, rounded up at the net value's
               // scale because divide keeps the dividend's scale. Example: net 10.01 at rate 20
               // gives 200.20 / 100 = 2.002, stored as 2.01; net 25.00 at rate 20 gives 5.00 and a
               // total of 30.00.
               if(vo.getTarifeStopa()!= null)
                  vrednostPdv = (netoVrednost.multiply((vo.getTarifeStopa()))).divide(new BigDecimal(100), RoundingMode.UP);
               BigDecimal vrednostTemp = netoVrednost.add(vrednostPdv);
                    
               vo.setNetoVrednost(netoVrednost);
               vo.setPdv(vrednostPdv);
               vo.setVrednost(vrednostTemp);
               // Whenever amounts are recalculated, the calculated quantity is set equal to the
               // entered quantity.
               vo.setObracunKolicina(vo.getKolicina());
            }

            stmt.setString(1, vo.getBrojPriznanice());
            stmt.setInt(2, vo.getSubjektiId());
            stmt.setInt(3, vo.getObjektiId());
            stmt.setInt(4, vo.getKooperantiId());
            stmt.setInt(5, vo.getUsurArtikliId());
            stmt.setDate(6, vo.getDatumPriznanice());
            // Status 0 is written as 0 and any other value is unboxed back to the same int, so the
            // stored status always equals vo.getStatus().
            stmt.setInt(7, vo.getStatus()==0?0:new Integer(vo.getStatus()));
            // Each numeric parameter falls back to zero when null, so this form never writes NULL
            // into these numeric columns.
            stmt.setBigDecimal(8, vo.getKolicina()  == null ? new BigDecimal(0) :vo.getKolicina());
            stmt.setInt(9, vo.getTarifeId());
            stmt.setString(10, vo.getPotvrda());
            stmt.setDate(11, vo.getDatumPotvrde());
            stmt.setString(12, vo.getResenje());
            stmt.setBigDecimal(13, vo.getCena()  == null ? new BigDecimal(0) :vo.getCena());
            stmt.setBigDecimal(14, vo.getNetoVrednost()  == null ? new BigDecimal(0) :vo.getNetoVrednost());
            stmt.setBigDecimal(15, vo.getPdv()  == null ? new BigDecimal(0) :vo.getPdv());
            stmt.setBigDecimal(16, vo.getVrednost()  == null ? new BigDecimal(0) :vo.getVrednost());
            stmt.setBigDecimal(17, vo.getObracunKolicina()  == null ? new BigDecimal(0) :vo.getObracunKolicina());

            stmt.execute();
            // The insert is committed before the new ID is read.
            conn.commit();

            // uzmi ID insertovanog reda
            String query = "SELECT CURRVAL('usur_priznanica_usur_priznanica_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

          if (rset.next()) {
            // The generated ID is written into the returned VO so the reload, the item inserts and
            // any later delete address the new row.
            vo.setUsurPriznanicaId(rset.getInt(1));
            rset.close();
            stmtcur.close();
            return new VOResponse(vo);
          }else{
            rset.close();
            stmtcur.close();
            return new ErrorResponse("Greska ocitavanja current value...");
          }
        }
        catch (SQLException ex) {
          return new ErrorResponse(ex.getMessage());
        }finally {
          try {
            if (stmt != null) stmt.close();
            // finally closes the insert statement and commits again; the separate CURRVAL
            // statement is closed inside the branches above.
            conn.commit();
          }
          catch (SQLException ex1) {
          }
        }
      }

      /**
       * Callback method invoked when insert operation is finished
       * and the modified row has been reloaded by the server.
       */
      public void afterInsertData() {
          
        // The header is reloaded by its new ID, then the item form switches to insert mode with
        // focus on the article code, so items can be entered straight away.
        frame.getFormDokumentPanel().reload();
        frame.getFormStavkePanel().setMode(Consts.INSERT);
        frame.getSifraArtikla().requestFocus();
        
      }

      public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

    try {
            // Same column list and order as insertRecord, with the header ID as parameter 18
            // selecting the row to change.
            stmt = conn.prepareStatement("update usur_priznanica set broj_priznanice = ?,subjekti_id = ?,objekti_id = ?,kooperanti_id = ?,usur_artikli_id = ?,datum = ?,status = ?,kolicina = ?,tarife_id = ?,potvrda = ?,datum_potvrde = ?,resenje = ?,cena = ?,netovrednost = ?,pdv = ?,vrednost = ?,obracun_kolicina = ? where usur_priznanica_id = ?");

            UsurPriznanicaVO vo = (UsurPriznanicaVO)persistentObject;
            
            // Same formulas as insertRecord (net = quantity × price, tax = net × rate / 100
            // rounded up, total = net + tax), so a change to the calculation has to be made in
            // both places.
            if(vo.getStatus() == 3){
                BigDecimal netoVrednost = new BigDecimal(0);
               BigDecimal vrednostPdv = new BigDecimal(0);
               
               if(vo.getKolicina() != null && vo.getCena() != null)
                   netoVrednost  = vo.getKolicina().multiply(vo.getCena());
               if(vo.getTarifeStopa()!= null)
                  vrednostPdv = (netoVrednost.multiply((vo.getTarifeStopa()))).divide(new BigDecimal(100), RoundingMode.UP);
               BigDecimal vrednostTemp = netoVrednost.add(vrednostPdv);
               
               vo.setNetoVrednost(netoVrednost);
               vo.setPdv(vrednostPdv);
               vo.setVrednost(vrednostTemp);
               vo.setObracunKolicina(vo.getKolicina());
            }
            

            stmt.setString(1, vo.getBrojPriznanice());
            stmt.setInt(2, vo.getSubjektiId());
            stmt.setInt(3, vo.getObjektiId());
            stmt.setInt(4, vo.getKooperantiId());
            stmt.setInt(5, vo.getUsurArtikliId());
            stmt.setDate(6, vo.getDatumPriznanice());
            stmt.setInt(7, vo.getStatus()==0?0:new Integer(vo.getStatus()));
            stmt.setBigDecimal(8, vo.getKolicina()  == null ? new BigDecimal(0) :vo.getKolicina());
            stmt.setInt(9, vo.getTarifeId());
            stmt.setString(10, vo.getPotvrda());
            stmt.setDate(11, vo.getDatumPotvrde());
            stmt.setString(12, vo.getResenje());
            stmt.setBigDecimal(13, vo.getCena()  == null ? new BigDecimal(0) :vo.getCena());
            stmt.setBigDecimal(14, vo.getNetoVrednost()  == null ? new BigDecimal(0) :vo.getNetoVrednost());
            stmt.setBigDecimal(15, vo.getPdv()  == null ? new BigDecimal(0) :vo.getPdv());
            stmt.setBigDecimal(16, vo.getVrednost()  == null ? new BigDecimal(0) :vo.getVrednost());
            stmt.setBigDecimal(17, vo.getObracunKolicina()  == null ? new BigDecimal(0) :vo.getObracunKolicina());
            stmt.setInt(18, vo.getUsurPriznanicaId());
            
            stmt.execute();
            conn.commit();
            
          if (frame.getGridUradjene().getVOListTableModel().getRowCount() > 0) {
             frame.getGridUradjene().getSelectedRow();              
          }
          // The returned VO is the edited one including any recalculated amounts, so the form
          // shows them without another query.
          return new VOResponse(vo);
        }
        catch (SQLException ex) {
          return new ErrorResponse(ex.getMessage());
        }finally {
          try {
            if (stmt != null) stmt.close();
            conn.commit();
          }
          catch (SQLException ex1) {
          }
        }
      }

      /**
       * Callback method invoked when edit operation is finished
       * and the modified row has been reloaded by the server.
       */
      public void afterEditData() {
          
      }

      public Response deleteRecord(ValueObject persistentObject) throws Exception {
        // The header to delete is taken from the header form's current value object, not from the
        // persistentObject argument.
        UsurPriznanicaVO vo = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();  
                
        PreparedStatement stmts = null;
        PreparedStatement stmtd = null;

        try {
            // prvo brisanje stavki
            stmts = conn.prepareStatement("delete from usur_priznanica_tran WHERE usur_priznanica_id = ?");
            stmts.setInt(1, vo.getUsurPriznanicaId());
            stmts.execute();
            
            // i brisanje opisa
            stmts = conn.prepareStatement("delete from usur_priznanica_opis WHERE usur_priznanica_id = ?");
            stmts.setInt(1, vo.getUsurPriznanicaId());
            stmts.execute();
            
            // pa na kraju brisanje zaglavlja
            stmtd = conn.prepareStatement("delete from usur_priznanica WHERE usur_priznanica_id = ?");
            stmtd.setInt(1, vo.getUsurPriznanicaId());
            stmtd.execute();
          
            // After success the tabs are hidden, copy() is called on the header form and focus
            // moves to the cooperant code field, leaving the panel ready for the next entry.
            frame.getJTabbedPane().setVisible(false);
          
            frame.getFormDokumentPanel().copy();
          
            frame.getKooperantiIdTekst().requestFocus();

            return new VOResponse(true);
          }
          catch (SQLException ex) {
            // Any failing delete triggers a rollback of the deletes executed so far before the
            // error is returned.
            try {
              conn.rollback();
            } catch (SQLException e) {}
            return new ErrorResponse(ex.getMessage());
          }finally {
            // Both statements are closed and the work is committed here. If a step before its
            // prepare fails, stmtd is still null and is not closed.
            try {
              if (stmts != null) stmts.close();
              if (stmtd != null) stmtd.close();
              conn.commit();
            }
            catch (SQLException ex1) {
            }
          }
      }

      /**
       * Callback method invoked to validate record just modified before to post data to the server.
       * This method may be used to perform a cross-field validation checking.
       *
       * @param attributeName name of the attribute whose value is changed
       * @param oldValue old attribute value
       * @param newValue new attribute value
       * @return return true if the new value is valid, false otherwise
       */
      public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
          UsurPriznanicaVO vo = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
          // A new subject refreshes the object list, both dates and the next receipt number
          // through promenjenSubjekt; a null value skips this.
          if (attributeName.equals("subjektiId") && newValue != null)
                promenjenSubjekt((Integer)newValue);
          
          // For the article and cooperant code fields the method returns false in every case:
          // non-empty text is resolved by lookup, which writes the found ID and name into the VO
          // and sets the controls directly, while empty text is rejected.
          if (attributeName.equals("usurArtikliIdTekst") ) {
                String novaVrednost = (String)newValue;
                if(novaVrednost != null && novaVrednost.length() !=0){
                    unesenaSifraArtikla(novaVrednost);
                    return false;
                }else{
                    return false;
                }
                
          }
          if (attributeName.equals("kooperantiIdTekst") ) {
                String novaVrednost = (String)newValue;
                if(novaVrednost != null && novaVrednost.length() !=0){
                    unesenaSifraKooperanta(novaVrednost);
                    return false;
                }else{
                    return false;
                }
                
          }
          // A null status is rejected; status 3 enables the price field for all modes, any other
          // status disables it, and the new status itself is accepted.
          if (attributeName.equals("status") ) {
                if (newValue == null)
                    return false;
                int novaVrednost = (Integer)newValue;
                if(novaVrednost == 3 ){
                    frame.getCenaZaglavlje().setEnabled(true);
                    frame.getCenaZaglavlje().setEnabledOnInsert(true);
                    frame.getCenaZaglavlje().setEnabledOnEdit(true);
                }else{
                    frame.getCenaZaglavlje().setEnabled(false);
                    frame.getCenaZaglavlje().setEnabledOnInsert(false);
                    frame.getCenaZaglavlje().setEnabledOnEdit(false);
                }
          }
          // A new object recomputes the next receipt number for the current subject and that
          // object.
          if (attributeName.equals("objektiId") && newValue != null)
                promenjenObjekt((Integer)newValue);
          
          // Attributes not handled above are accepted unchanged.
          return true;
      }

      /**
       * Callback method invoked to complete the VO with the not-editable values.
       * This callback method is invoked  after clicking on Save button and after the validateControl callback method.
       * @param persistentObject value object to complete
       */
      public void createPersistentObject(ValueObject persistentObject) {
          UsurPriznanicaVO vo = (UsurPriznanicaVO)persistentObject;
          // Sets status 0 on the object it receives before that object is saved.
          vo.setStatus(0);
      }
      
      public static java.sql.Date getCurrentJavaSqlDate() {
        // Current JVM clock time as a java.sql.Date, used to prefill both receipt dates.
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
      }
      
      
      public void promenjenSubjekt(int newValue){
          // The locator is given the new subject before reloadItems so the object combo lists that
          // subject's objects; the first object is selected when the list is not empty.
          frame.getObjektComboLocator().setSubjekt(newValue);
        frame.getObjektCombo().reloadItems();
        if(frame.getObjektCombo().getRowCount() > 0)  
        frame.getObjektCombo().setSelectedIndex(0);
        
        // Both the receipt date and the confirmation date are reset to today whenever the subject
        // changes.
        frame.getDatumPriznanice().setValue(getCurrentJavaSqlDate());
        frame.getDatumPotvrde().setValue(getCurrentJavaSqlDate());

        UsurPriznanicaVO vo = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
        // The next number uses the new subject together with the object ID currently in the VO;
        // the result goes into the VO and the number field.
        vo.setBrojPriznanice(maxBroj(newValue,vo.getObjektiId()));
        frame.getBrojPriznanice().setValue(vo.getBrojPriznanice());
        
        frame.getDatumPriznanice().requestFocus();
          
      }
      public void promenjenObjekt(int newValue){
        UsurPriznanicaVO vo = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Same numbering step as in promenjenSubjekt, but with the subject already in the VO and
        // the newly chosen object.
        vo.setBrojPriznanice(maxBroj(vo.getSubjektiId(),newValue));
        frame.getBrojPriznanice().setValue(vo.getBrojPriznanice());
        
        frame.getDatumPriznanice().requestFocus();
          
      }
       
       /**
     * Vraca sledeci broj priznanice za subjekt i objekt
     */
      public String maxBroj(int subjekt, int objekt){
        // Returns, as text, one more than the highest existing number for this subject and object,
        // after passing stored numbers through the database function sifra_string_to_numeric. With
        // no receipts MAX is NULL, getInt returns 0 and the result is "1"; with a highest number
        // of 41 the result is "42". A database error is logged and "1" is returned.
        String vratiBroj = "1";
        try {    
            Statement stmt = conn.createStatement();
            String sql = "SELECT Max(sifra_string_to_numeric(usur_priznanica.broj_priznanice)) FROM usur_priznanica WHERE usur_priznanica.subjekti_id = "+subjekt+" AND usur_priznanica.objekti_id = "+objekt;
           ResultSet rset = stmt.executeQuery(sql);
           if (rset.next()){
               Integer noviBroj = rset.getInt(1)+1;
               vratiBroj = noviBroj.toString();
           }
           rset.close();
           stmt.close();
        } catch (SQLException ex) {
        Exceptions.printStackTrace(ex);
        }
        return vratiBroj;
      }
      
      public void izabranBroj(){
            try {
                
                // Copies the number from its field into the VO, shows the tabs on the first page
                // and sets the item and description forms read-only before deciding between
                // opening an existing receipt and saving a new one.
                UsurPriznanicaVO zaglDokVO = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
               
                String izracunatBroj = frame.getBrojPriznanice().getText();  
                zaglDokVO.setBrojPriznanice(izracunatBroj);             
                
                frame.getJTabbedPane().setSelectedIndex(0);
                frame.getJTabbedPane().setVisible(true);
                frame.getFormStavkePanel().setMode(Consts.READONLY);
                frame.getFormOpis().setMode(Consts.READONLY);

                // Subject, object and number together identify a receipt here; subject and object
                // are concatenated as ints, while the number is bound as a parameter.
                String query = "SELECT usur_priznanica.usur_priznanica_id FROM usur_priznanica WHERE usur_priznanica.subjekti_id = "+zaglDokVO.getSubjektiId()+" AND usur_priznanica.objekti_id = "+zaglDokVO.getObjektiId()+" AND usur_priznanica.broj_priznanice = ?";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, zaglDokVO.getBrojPriznanice());
                ResultSet rset = stmt.executeQuery(); 
                // When such a receipt exists its ID is copied into the VO and the header form
                // reloads it read-only, so loadData shows the stored receipt instead of a
                // duplicate being saved.
                if(rset.next()){
                   
                   frame.getFormDokumentPanel().setMode(Consts.READONLY);
                   
                   // vezi id sa vo za sledeci put
                   zaglDokVO.setUsurPriznanicaId(rset.getInt(1));
                   // prikazi unetu priznanicu
                   frame.getFormDokumentPanel().reload();
                   
                   return;
                }
                
                // Otherwise save() on the header form runs validation and insertRecord; if it
                // returns false the user is told the entry failed, and after OK focus returns to
                // the cooperant code field.
                if(!frame.getFormDokumentPanel().save()){
                    NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
                     if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                        frame.getKooperantiIdTekst().requestFocus();
                      }
                }
                
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
   
      }
      private void unesenaSifraArtikla(String novaSifra){
           int sifraInt = 0;
           // samoBrojevi yields 0 for text that is not all digits, so such text is first looked up
           // as article ID 0; if no article has that ID, the name search follows.
           sifraInt = samoBrojevi(novaSifra);
           
            // u zaglavlje uzmi stavku 
            UsurPriznanicaVO stavkaVO = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            
             
           try {
               
                
               // The article is joined to its tariff, so an article without a matching tariff row
               // is found by neither query.
               String query = "SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv,usur_artikli.jmere,usur_artikli.tarife_id,tarife.tarifenaziv,tarife.tarifestopa FROM usur_artikli, tarife WHERE usur_artikli.tarife_id = tarife.tarife_id AND usur_artikli.usur_artikli_id = "+sifraInt;
               Statement stmt = conn.createStatement();
               ResultSet rset = stmt.executeQuery(query);

               if(rset.next()){
                   // The ID, its text form, name, unit and tariff go into the VO, and
                   // prikaziArtikal then copies code and name into the visible fields.
                   stavkaVO.setUsurArtikliId(rset.getInt(1));
                   stavkaVO.setUsurArtikliIdTekst(rset.getString(1));
                   stavkaVO.setUsurArtikliNaziv(rset.getString(2));
                   stavkaVO.setUsurArtikliJmer(rset.getString(3));
                   stavkaVO.setTarifeId(rset.getInt(4));
                   stavkaVO.setTarifeNaziv(rset.getString(5));
                   stavkaVO.setTarifeStopa(rset.getBigDecimal(6));
                   prikaziArtikal();

               }else{
                       

                   // Second attempt: exact name match ignoring case, with the typed text bound as
                   // a parameter.
                   query = "SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv,usur_artikli.jmere,usur_artikli.tarife_id,tarife.tarifenaziv,tarife.tarifestopa FROM usur_artikli, tarife WHERE usur_artikli.tarife_id = tarife.tarife_id AND upper(usur_artikli.naziv) = upper(?)";

                   PreparedStatement stmtNaziv = conn.prepareStatement(query);
                   stmtNaziv.setString(1, novaSifra);
                   rset.close();
                   rset = stmtNaziv.executeQuery(); 
                   if(rset.next()){
                       stavkaVO.setUsurArtikliId(rset.getInt(1));
                       stavkaVO.setUsurArtikliIdTekst(rset.getString(1));
                       stavkaVO.setUsurArtikliNaziv(rset.getString(2));
                       stavkaVO.setUsurArtikliJmer(rset.getString(3));
                       stavkaVO.setTarifeId(rset.getInt(4));
                       stavkaVO.setTarifeNaziv(rset.getString(5));
                       stavkaVO.setTarifeStopa(rset.getBigDecimal(6));
                       prikaziArtikal();
                   }else{
                       
                       // When neither ID nor name matches, the article picker opens pre-filled
                       // with the typed text.
                       traziSifruArtikla(novaSifra);
                   }
                   rset.close();
                   stmtNaziv.close();
               }
               rset.close();
               stmt.close();
               
           } catch (SQLException ex) {
               Exceptions.printStackTrace(ex);
           }
      }
      
      public void traziSifruArtikla(String sifra){
        // Focus returns to the article code field, then the article panel is shown with this
        // controller and the callback name odabranEnterArtikal, which receives the chosen ID; psd
        // keeps the display so the callback can close it.
        frame.getUsurArtikliIdTekst().requestFocus();
        ArtikliPanel prf = new ArtikliPanel(PriznanicaDetaljFrameController.class, this,null,"odabranEnterArtikal",sifra);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame,prf,"Ažuriranje artikala");
    }
      
      public void odabranEnterArtikal(int iD){
          // Closes the display opened by traziSifruArtikla, then loads the chosen article with its
          // tariff by ID; if no row matches, the VO stays unchanged.
          psd.skloniPrikazSifarnik();
           try{
               Statement stmt = conn.createStatement();
               UsurPriznanicaVO vo = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
               ResultSet rset = stmt.executeQuery("SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv,usur_artikli.jmere,usur_artikli.tarife_id,tarife.tarifenaziv,tarife.tarifestopa FROM usur_artikli, tarife WHERE usur_artikli.tarife_id = tarife.tarife_id AND usur_artikli.usur_artikli_id = "+iD);
               if(rset.next()){
                  
                  // The ID argument is stored as given; its text form comes from the query.
                  vo.setUsurArtikliId(iD);
                   vo.setUsurArtikliIdTekst(rset.getString(1));
                   vo.setUsurArtikliNaziv(rset.getString(2));
                   vo.setUsurArtikliJmer(rset.getString(3));
                   vo.setTarifeId(rset.getInt(4));
                   vo.setTarifeNaziv(rset.getString(5));
                   vo.setTarifeStopa(rset.getBigDecimal(6));
                   prikaziArtikal();
               }
               rset.close();
               stmt.close();
           } catch (SQLException ex) {
               Exceptions.printStackTrace(ex);
           }
      }
      
      private void prikaziArtikal(){
            // Only code and name are pushed to the controls; the tariff rate stays in the VO for
            // the tax calculation in insertRecord and updateRecord.
            UsurPriznanicaVO stavkaVO = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            frame.getUsurArtikliIdTekst().setValue(stavkaVO.getUsurArtikliIdTekst());
            frame.getUsurArtikliNaziv().setValue(stavkaVO.getUsurArtikliNaziv());
      }
      
      private void unesenaSifraKooperanta(String novaSifra){
           int sifraInt = 0;
           // Same three-step resolution as unesenaSifraArtikla, applied to cooperants: by ID, by
           // exact name ignoring case, then by the cooperant picker.
           sifraInt = samoBrojevi(novaSifra);
           
            // u zaglavlje uzmi stavku 
            UsurPriznanicaVO stavkaVO = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            
             
           try {
               
                
               String query = "SELECT kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.maticnibroj FROM kooperanti WHERE kooperanti.kooperanti_id = "+sifraInt;
               Statement stmt = conn.createStatement();
               ResultSet rset = stmt.executeQuery(query);

               if(rset.next()){
                   // The ID, its text form, the name and the maticnibroj column are copied into
                   // the VO before prikaziKooperanta updates the controls.
                   stavkaVO.setKooperantiId(rset.getInt(1));
                   stavkaVO.setKooperantiIdTekst(rset.getString(1));
                   stavkaVO.setNazivKooperanta(rset.getString(2));
                   stavkaVO.setMaticniBrojKooperanta(rset.getString(3));
                   prikaziKooperanta();

               }else{

                   query = "SELECT kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.maticnibroj FROM kooperanti WHERE upper(kooperanti.naziv) = upper(?)";

                   PreparedStatement stmtNaziv = conn.prepareStatement(query);
                   stmtNaziv.setString(1, novaSifra);
                   rset.close();
                   rset = stmtNaziv.executeQuery(); 
                   if(rset.next()){
                       stavkaVO.setKooperantiId(rset.getInt(1));
                       stavkaVO.setKooperantiIdTekst(rset.getString(1));
                       stavkaVO.setNazivKooperanta(rset.getString(2));
                       stavkaVO.setMaticniBrojKooperanta(rset.getString(3));
                       prikaziKooperanta();
                   }else{
                       
                       // If neither ID nor name matches, the cooperant picker opens pre-filled
                       // with the typed text.
                       traziSifruKooperanta(novaSifra);
                   }
                   rset.close();
                   stmtNaziv.close();
               }
               rset.close();
               stmt.close();
               
           } catch (SQLException ex) {
               Exceptions.printStackTrace(ex);
           }
      }
      

     public void traziSifruKooperanta(String sifra){
         frame.getKooperantiIdTekst().requestFocus();
        // Mirrors traziSifruArtikla for cooperants, with the callback odabranEnterKooperant and
        // psd holding the display.
        KooperantiFrame prf = new KooperantiFrame(PriznanicaDetaljFrameController.class, this,null,"odabranEnterKooperant",sifra);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame,prf,"Ažuriranje Kooperanata");
    }
      
      public void odabranEnterKooperant(int iD){
          // Closes the display opened by traziSifruKooperanta and loads the chosen cooperant by
          // ID; if no row matches, the VO stays unchanged.
          psd.skloniPrikazSifarnik();
           try{
               Statement stmt = conn.createStatement();
               UsurPriznanicaVO vo = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
               ResultSet rset = stmt.executeQuery("SELECT kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.maticnibroj FROM kooperanti WHERE kooperanti.kooperanti_id = "+iD);
               if(rset.next()){
                  
                  vo.setKooperantiId(iD);
                   vo.setKooperantiIdTekst(rset.getString(1));
                   vo.setNazivKooperanta(rset.getString(2));
                   vo.setMaticniBrojKooperanta(rset.getString(3));
                   prikaziKooperanta();
               }
               rset.close();
               stmt.close();
           } catch (SQLException ex) {
               Exceptions.printStackTrace(ex);
           }
      }
      
      private void prikaziKooperanta(){
            UsurPriznanicaVO stavkaVO = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
            frame.getKooperantiIdTekst().setValue(stavkaVO.getKooperantiIdTekst());
            String nazivKooperanta = stavkaVO.getNazivKooperanta();
            // The shown name gets the maticnibroj value appended after a dash when present: name
            // "Farm" with number "123" displays as "Farm-123", and without a number only the name
            // is shown.
            if(stavkaVO.getMaticniBrojKooperanta() != null)
                nazivKooperanta = nazivKooperanta.concat("-").concat(stavkaVO.getMaticniBrojKooperanta());
            frame.getNazivKooperanta().setValue(nazivKooperanta);
      }
      
      // vraca broj ako sifra sadrzi samo cifre, inace 0
      private int samoBrojevi(String sifra){
          // Surrounding whitespace is trimmed, then each character must be one of 0-9. Examples: "
          // 42 " gives 42, "4a2" or "-5" gives 0, and empty text gives 0. An all-digit string
          // beyond int range makes Integer.parseInt throw NumberFormatException, which is not
          // caught here.
          String preneseno = sifra.trim();
            String jedan;
            String brojevi;
            int noviBroj = 0;
            brojevi = "0123456789";

            Boolean imaSamoBrojeve = true;
            for(int i=0; i < preneseno.length(); i++){
                jedan = preneseno.substring(i,i+1);

                if(brojevi.indexOf(jedan) == -1){                    

                    imaSamoBrojeve = false;
                    break;
                }
            }
            if(imaSamoBrojeve && preneseno.length() > 0){
                noviBroj = Integer.parseInt(preneseno);
                return noviBroj;
            }
          return noviBroj;
      }
      
      
      public void kupovniList(){
          CallableStatement call = null;
        try {
               UsurPriznanicaVO vo = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();

                // The modal dialog is built for the header's subject; setVisible blocks until the
                // dialog closes, after which its chosen document type, object and partner are
                // read.
                PriznanicaKupovniListDialog racdlg = new PriznanicaKupovniListDialog(null, true, vo.getSubjektiId()); 
                racdlg.pack();
                bounds = frame.getGraphicsConfiguration().getBounds();
                // The dialog is placed relative to the screen centre: on a 1920 by 1080 screen its
                // top-left corner lands at 760, 465.
                racdlg.setLocation((int)bounds.getWidth()/2-200, (int)bounds.getHeight()/2-75);
                racdlg.setVisible(true);

                Integer vrstaDokumenta = racdlg.getVd();
                Integer objekat = racdlg.getObjektiId(); 
                Integer partner = racdlg.getPartneriId();

                String poruka = "Naziv VD: "+racdlg.getNazivVd()+"\n"
                              + "VD: "+vrstaDokumenta + "\n"
                              + "Naziv Objekta: "+racdlg.getNazivObjekta() + "\n"
                              + "Partner: "+partner + "\n"
                              + "Naziv partnera: "+racdlg.getNazivPartnera() + "\n"
                              + "Knjižite dokument ?"+"\n\n";

                // Posting happens only when the dialog reports confirmation value 1 and the user
                // then accepts the summary with OK; otherwise no call is made.
                if(racdlg.getPotvrda() == 1){
                    NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka,"Knjiženje dokumenta"  ,NotifyDescriptor.OK_CANCEL_OPTION);
                    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {


                       WaitDialog.setPoruka("Knjiženje...");
                       WaitDialog.showDialog();

                       // The stored procedure priznanica_kupovni_list receives the receipt ID,
                       // partner, document type and object in that order; the wait dialog is
                       // hidden after it returns, or in the catch block if it fails.
                       call = conn.prepareCall("{call priznanica_kupovni_list(?,?,?,?)}");
                       call.setInt(1,vo.getUsurPriznanicaId());
                       call.setInt(2,partner);
                       call.setInt(3,vrstaDokumenta);
                       call.setInt(4,objekat);
                       call.executeQuery();


                          WaitDialog.hideDialog();

                          // The header is reloaded so the form shows the stored values after
                          // posting, before the completion message with the receipt ID appears.
                          frame.getFormDokumentPanel().reload();

                          OptionPane.showMessageDialog(null,
                                                     "Završeno knjiženje\n"+" Id = "+vo.getUsurPriznanicaId()+"\n",
                                                     "AisPmm (poruka)",JOptionPane.INFORMATION_MESSAGE);
                    }
                }

        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
        }finally {
          try {
              if (call != null) call.close();
              // finally closes the call and commits on conn whether or not the call succeeded.
              conn.commit();
          }
          catch (SQLException e) {
          }
      }
      }
      
      public void racun(){
           CallableStatement call = null;
        try {
               // Same sequence as kupovniList, but with PriznanicaRacunDialog and the stored
               // procedure priznanica_racun.
               UsurPriznanicaVO vo = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();

                PriznanicaRacunDialog racdlg = new PriznanicaRacunDialog(null, true, vo.getSubjektiId()); 
                racdlg.pack();
                bounds = frame.getGraphicsConfiguration().getBounds();
                racdlg.setLocation((int)bounds.getWidth()/2-200, (int)bounds.getHeight()/2-75);
                racdlg.setVisible(true);

                Integer vrstaDokumenta = racdlg.getVd();
                Integer objekat = racdlg.getObjektiId(); 
                Integer partner = racdlg.getPartneriId();

                String poruka = "Naziv VD: "+racdlg.getNazivVd()+"\n"
                              + "VD: "+vrstaDokumenta + "\n"
                           
                              + "Naziv Objekta: "+racdlg.getNazivObjekta() + "\n"
                              + "Partner: "+partner + "\n"
                              + "Naziv partnera: "+racdlg.getNazivPartnera() + "\n"
                              + "Knjižite dokument ?"+"\n\n";

                if(racdlg.getPotvrda() == 1){
                    NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka,"Knjiženje dokumenta"  ,NotifyDescriptor.OK_CANCEL_OPTION);
                    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {


                       WaitDialog.setPoruka("Knjiženje...");
                       WaitDialog.showDialog();

                       // Parameter order matches kupovniList: receipt ID, partner, document type,
                       // object.
                       call = conn.prepareCall("{call priznanica_racun(?,?,?,?)}");
                       call.setInt(1,vo.getUsurPriznanicaId());
                       call.setInt(2,partner);
                       call.setInt(3,vrstaDokumenta);
                       call.setInt(4,objekat);
                       call.executeQuery();


                          WaitDialog.hideDialog();

                          frame.getFormDokumentPanel().reload();

                          OptionPane.showMessageDialog(null,
                                                     "Završeno knjiženje\n"+" Id = "+vo.getUsurPriznanicaId()+"\n",
                                                     "AisPmm (poruka)",JOptionPane.INFORMATION_MESSAGE);
                    }
                }

        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
        }finally {
              try {
                 if (call != null) call.close();
                 // As in kupovniList, the commit in finally runs on both the success and failure
                 // paths.
                 conn.commit();
              }
              catch (SQLException e) {
              }
          }
      }
      
      public void lagerKooperant(){
        // Opens the stock panel for the header's subject and cooperant, titled with the
        // cooperant's name; psd is replaced by this new display.
        UsurPriznanicaVO vo = (UsurPriznanicaVO)frame.getFormDokumentPanel().getVOModel().getValueObject();
        LagerKooperantUsurPanel prf = new LagerKooperantUsurPanel(vo.getSubjektiId(),vo.getKooperantiId());
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame,prf,"Lager za Kooperanta: "+vo.getNazivKooperanta());
      }
}
