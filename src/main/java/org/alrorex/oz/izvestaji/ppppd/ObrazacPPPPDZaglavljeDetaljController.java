/*
 * Manages one oz_ppp_pd record for a form: loads it with its lookup names, inserts it, updates it,
 * deletes it with its oz_ppp_pd_stavke rows, and reacts to edits of key fields. Values go from the
 * value object held by the frame's form panel into SQL, and back into that value object, after
 * which the frame's grid and panels are reloaded. Every statement runs on the single connection
 * taken when the controller is built, and most methods call commit in a finally block. The flag
 * posleDelete and the saved key fields pass data from deleteRecord through afterDeleteData into
 * createPersistentObject, so the next new record after a delete starts from the deleted record's
 * subject, lookups, date and indicator. Further actions call database routines to fill a table and
 * to lock or unlock the record; the lock and unlock actions first check the user's permission in
 * referenti.
 */
package org.alrorex.oz.izvestaji.ppppd;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.ppppd.OzSubjektiPPPPDVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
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

public class ObrazacPPPPDZaglavljeDetaljController extends FormController {

    /**
     * Owner form; every method reads and writes the current value object through its form panel,
     * grid, tabs and combo boxes.
     */
    private ObrazacPPPPDFrame frame = null;
    /**
     * Taken once when the controller is created and reused by almost every query here, so each
     * commit in this class acts on this connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
 
   
    /**
     * Set to 1 by afterDeleteData and reset to 0 by createPersistentObject, so only the first new
     * record after a delete is prefilled from the fields below.
     */
    private int posleDelete = 0;
    /**
     * This field and the ones below it hold copies of the deleted record's subject, lookup ids,
     * calculation date and indicator, written in deleteRecord and read back in
     * createPersistentObject.
     */
    private int id_subjekt;
    private int idVrstaPrijave;
    private int idGrupaPrihoda;
    private int idTipIsplatioca;
    private int idRadnoVreme;
    private int indikatorObracuna;
    private Date datumObracuna;
    
    public ObrazacPPPPDZaglavljeDetaljController(ObrazacPPPPDFrame frame) {
        this.frame = frame;
    }

    /**
     * The id comes from the value object currently shown in the form panel, not from the argument.
     * The five lookup tables are inner-joined, so a missing lookup row leaves no result and yields
     * "Ne Postoji.". The two left joins allow a null appeal id or amendment-basis id and give null
     * names for them. The getter indices below must follow the select list, column 1 through 42.
     */
    public Response loadData(Class valueObjectClass) {
        OzSubjektiPPPPDVO zaglDokVO = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();                                                                                                                                                                                                                                                                                        
            String sql = "SELECT oz_ppp_pd.oz_ppp_pd_id,oz_ppp_pd.broj_prijave,oz_ppp_pd.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv,subjekti.mesto,subjekti.pib,oz_ppp_pd.oz_vrsta_prijave_id,oz_vrsta_prijave.kratak_naziv as naziv_prijave,oz_ppp_pd.obr_period,oz_ppp_pd.datum_prijave,oz_ppp_pd.datum_placanja,oz_ppp_pd.izmena_prijave,oz_ppp_pd.resenje_odluka,oz_ppp_pd.najniza_osnovica,oz_ppp_pd.oz_tip_isplatioca_id,oz_tip_isplatioca.kratak_naziv as naziv_isplatioca,oz_ppp_pd.pib_jmbg,oz_ppp_pd.oz_radno_vreme_id,oz_radno_vreme.kratak_naziv as naziv_radno_vreme,oz_ppp_pd.jmbg_podnosilac,oz_ppp_pd.maticnibroj,oz_ppp_pd.kratak_naziv_isplatioca,oz_ppp_pd.sediste,oz_ppp_pd.telefon,oz_ppp_pd.ulica_broj,oz_ppp_pd.e_mail,oz_ppp_pd.vracen_ident_broj,oz_ppp_pd.datum_obracuna,oz_ppp_pd.zakljucano,oz_ppp_pd.oz_grupa_prihoda_id,oz_grupa_prihoda.naziv_grupe_prihoda,oz_ppp_pd.oz_zalba_tuzba_id,a.naziv_zalba_tuzba,oz_ppp_pd.oz_osnov_izmene_prijave_id,b.naziv_izmene_prijave,oz_ppp_pd.konacan_deo,oz_ppp_pd.fond_sati,oz_ppp_pd.izro_vanro,oz_ppp_pd.broj_radnika,oz_ppp_pd.broj_isplate,oz_ppp_pd.ind_ppp_pd "
                    + "FROM subjekti,oz_vrsta_prijave,oz_tip_isplatioca,oz_radno_vreme,oz_grupa_prihoda,oz_ppp_pd "
                    + "LEFT OUTER JOIN (SELECT oz_zalba_tuzba.oz_zalba_tuzba_id, oz_zalba_tuzba.kratak_naziv as naziv_zalba_tuzba FROM oz_zalba_tuzba) a ON oz_ppp_pd.oz_zalba_tuzba_id = a.oz_zalba_tuzba_id "
                    + "LEFT OUTER JOIN (SELECT oz_osnov_izmene_prijave.oz_osnov_izmene_prijave_id, oz_osnov_izmene_prijave.kratak_naziv as naziv_izmene_prijave FROM oz_osnov_izmene_prijave) b ON oz_ppp_pd.oz_osnov_izmene_prijave_id = b.oz_osnov_izmene_prijave_id "
                    + "WHERE oz_ppp_pd.subjekti_id = subjekti.subjekti_id "
                    + "AND oz_ppp_pd.oz_vrsta_prijave_id = oz_vrsta_prijave.oz_vrsta_prijave_id "
                    + "AND oz_ppp_pd.oz_tip_isplatioca_id = oz_tip_isplatioca.oz_tip_isplatioca_id "
                    + "AND oz_ppp_pd.oz_radno_vreme_id = oz_radno_vreme.oz_radno_vreme_id "
                    + "AND oz_ppp_pd.oz_grupa_prihoda_id = oz_grupa_prihoda.oz_grupa_prihoda_id "
                    + "AND oz_ppp_pd.oz_ppp_pd_id = "+zaglDokVO.getOzPppPdId();
            ResultSet rset = stmt.executeQuery(sql);
            // Only the first row is read; a second match would be ignored.
            if (rset.next()) {
                OzSubjektiPPPPDVO vo = new OzSubjektiPPPPDVO();
                vo.setOzPppPdId(rset.getInt(1));
                vo.setBrojPrijave(rset.getInt(2));
                vo.setSubjektiId(rset.getInt(3));
                vo.setSubjektiSifra(rset.getInt(4));
                vo.setKratakNaziv(rset.getString(5));
                vo.setMesto(rset.getString(6));
                vo.setPib(rset.getString(7));
                vo.setOzVrstaPrijaveId(rset.getInt(8));
                vo.setKratakNazivVrstePrijave(rset.getString(9));
                vo.setObracunskiPeriod(rset.getString(10));
                vo.setDatumNastanka(rset.getDate(11));
                vo.setDatumPlacanja(rset.getDate(12));
                // A null text column becomes an empty string here and in the next line. A null
                // amount becomes zero, so the form never receives null for these fields.
                vo.setIzmenaPrijave(rset.getString(13)==null?"":rset.getString(13));
                vo.setResenjeOdluka(rset.getString(14)==null?"":rset.getString(14));
                vo.setNajnizaOsnovica(rset.getBigDecimal(15)==null?new BigDecimal(0):rset.getBigDecimal(15));
                vo.setOzTipIsplatiocaId(rset.getInt(16));
                vo.setKratakNazivTipaIsplatioca(rset.getString(17));
                vo.setPibJmbg(rset.getString(18));
                vo.setOzRadnoVremeId(rset.getInt(19));
                vo.setKratakNazivRadnoVreme(rset.getString(20));
                vo.setJmbgPodnosilac(rset.getString(21));
                vo.setMaticniBroj(rset.getString(22));
                vo.setKratakNazivIsplatioca(rset.getString(23));
                vo.setSediste(rset.getString(24));
                vo.setTelefon(rset.getString(25));
                vo.setUlicaBroj(rset.getString(26));
                vo.seteMail(rset.getString(27));
                vo.setVracenIdentBroj(rset.getString(28));
                vo.setDatumObracuna(rset.getDate(29));
                // getInt returns 0 for SQL NULL, so on this line and the similar ones below a NULL
                // column reaches the value object as 0.
                vo.setZakljucano(rset.getInt(30)==0?0:rset.getInt(30));
                vo.setOzGrupaPrihodaId(rset.getInt(31));
                vo.setNazivGrupePrihoda(rset.getString(32));
                vo.setOzZalbaTuzbaId(rset.getInt(33)==0?0:rset.getInt(33));
                vo.setKratakNazivZalbaTuzba(rset.getString(34));
                vo.setOzIzmenaPrijaveId(rset.getInt(35)==0?0:rset.getInt(35));
                vo.setKratakNazivIzmenePrijave(rset.getString(36));
                vo.setKonacanDeo(rset.getString(37));
                vo.setFondSati(rset.getBigDecimal(38)==null?new BigDecimal(0):rset.getBigDecimal(38));
                vo.setIzRoVanRo(rset.getInt(39)==0?0:rset.getInt(39));
                vo.setBrojRadnika(rset.getInt(40)==0?0:rset.getInt(40));
                vo.setBrojIsplate(rset.getInt(41)==0?0:rset.getInt(41));
                vo.setIndPppPd(rset.getInt(42)==0?0:rset.getInt(42));
                
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            // The database error text is handed back to the form as the failure message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The statement is closed and the connection committed whether the load succeeded or
            // not; errors at this step are swallowed.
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
    public void loadDataCompleted(boolean error) {
        frame.getGrid().clearData();
        frame.getGrid().reloadData(); 

         
        frame.getFormUplataPanel().reload();

       

    }

   
  

    /**
     * Binds 31 parameters in the column order of the insert. Null lookup ids become 0 and null
     * amounts become zero, so those columns are never set to NULL from this method. On success the
     * new id is read from the sequence and written into the same value object that is returned.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into oz_ppp_pd(subjekti_id,broj_prijave,oz_vrsta_prijave_id,obr_period,datum_prijave,datum_placanja,izmena_prijave,resenje_odluka,najniza_osnovica,oz_tip_isplatioca_id,pib_jmbg,oz_radno_vreme_id,jmbg_podnosilac,maticnibroj,kratak_naziv_isplatioca,sediste,telefon,ulica_broj,e_mail,vracen_ident_broj,datum_obracuna,zakljucano,oz_grupa_prihoda_id,oz_zalba_tuzba_id,oz_osnov_izmene_prijave_id,konacan_deo,fond_sati,izro_vanro,broj_radnika,broj_isplate,ind_ppp_pd) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) newPersistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.setInt(2, vo.getBrojPrijave());
            // Example: with no report type chosen, getOzVrstaPrijaveId() is null and 0 is stored.
            stmt.setInt(3, vo.getOzVrstaPrijaveId()==null?new Integer(0):vo.getOzVrstaPrijaveId());
            stmt.setString(4, vo.getObracunskiPeriod());
            stmt.setDate(5, vo.getDatumNastanka());
            stmt.setDate(6, vo.getDatumPlacanja());
            stmt.setString(7, vo.getIzmenaPrijave());
            stmt.setString(8, vo.getResenjeOdluka());
            stmt.setBigDecimal(9,vo.getNajnizaOsnovica()==null?new BigDecimal(0):vo.getNajnizaOsnovica());
            stmt.setInt(10,vo.getOzTipIsplatiocaId()==null?0:vo.getOzTipIsplatiocaId());
            stmt.setString(11, vo.getPibJmbg());
            stmt.setInt(12,vo.getOzRadnoVremeId()==null?0:vo.getOzRadnoVremeId());
            stmt.setString(13, vo.getJmbgPodnosilac());
            stmt.setString(14, vo.getMaticniBroj());
            stmt.setString(15, vo.getKratakNazivIsplatioca());
            stmt.setString(16, vo.getSediste());
            stmt.setString(17, vo.getTelefon());
            stmt.setString(18, vo.getUlicaBroj());
            stmt.setString(19, vo.geteMail());
            stmt.setString(20,vo.getVracenIdentBroj());
            stmt.setDate(21,vo.getDatumObracuna()); 
            stmt.setInt(22,vo.getZakljucano()==0?0:vo.getZakljucano());
            stmt.setInt(23,vo.getOzGrupaPrihodaId()==null?0:vo.getOzGrupaPrihodaId());
            stmt.setInt(24,vo.getOzZalbaTuzbaId()==null?0:vo.getOzZalbaTuzbaId());
            stmt.setInt(25,vo.getOzIzmenaPrijaveId()==null?0:vo.getOzIzmenaPrijaveId());
            stmt.setString(26,vo.getKonacanDeo());
            stmt.setBigDecimal(27,vo.getFondSati()==null?new BigDecimal(0):vo.getFondSati());
            stmt.setInt(28,vo.getIzRoVanRo()==0?0:vo.getIzRoVanRo());
            stmt.setInt(29,vo.getBrojRadnika()==null?0:vo.getBrojRadnika());
            stmt.setInt(30,vo.getBrojIsplate()==0?0:vo.getBrojIsplate()); 
            stmt.setInt(31,vo.getIndPppPd()==0?0:vo.getIndPppPd());
            stmt.execute();
            // The insert is committed before the id is read, so the row stays in the table even if
            // reading the sequence value fails.
            conn.commit();

            // CURRVAL returns the value last produced by that sequence in this database session,
            // which gives the id assigned to the row just inserted on this connection.
            String query = "SELECT CURRVAL('oz_ppp_pd_oz_ppp_pd_id_seq')";

            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setOzPppPdId(rset.getInt(1));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        } catch (SQLException ex) {
            // Any SQL failure, either in the insert or in the sequence read, returns its message
            // as an ErrorResponse.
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
    public void afterInsertData() {
        frame.getJTabbedPane().setVisible(true);
        frame.getJTabbedPane().setSelectedIndex(0);
        frame.getGrid().clearData();
        frame.getGrid().reloadData();

    }

   

    /**
     * Uses the same 31 column bindings as insertRecord, with the record id as parameter 32 in the
     * WHERE clause. The row count from execute is not checked, so an id that matches no row still
     * returns the value object.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update oz_ppp_pd set subjekti_id=?,broj_prijave=?,oz_vrsta_prijave_id=?,obr_period=?,datum_prijave=?,datum_placanja=?,izmena_prijave=?,resenje_odluka=?,najniza_osnovica=?,oz_tip_isplatioca_id=?,pib_jmbg=?,oz_radno_vreme_id=?,jmbg_podnosilac=?,maticnibroj=?,kratak_naziv_isplatioca=?,sediste=?,telefon=?,ulica_broj=?,e_mail=?,vracen_ident_broj=?,datum_obracuna=?,zakljucano=?,oz_grupa_prihoda_id=?,oz_zalba_tuzba_id=?,oz_osnov_izmene_prijave_id=?,konacan_deo=?,fond_sati=?,izro_vanro=?,broj_radnika=?,broj_isplate=?,ind_ppp_pd=? where oz_ppp_pd_id = ?");
            // The new value object is written; the old one passed in is not read.
            OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) persistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.setInt(2, vo.getBrojPrijave());
            stmt.setInt(3, vo.getOzVrstaPrijaveId()==null?0:vo.getOzVrstaPrijaveId());
            stmt.setString(4, vo.getObracunskiPeriod());
            stmt.setDate(5, vo.getDatumNastanka());
            stmt.setDate(6, vo.getDatumPlacanja());
            stmt.setString(7, vo.getIzmenaPrijave());
            stmt.setString(8, vo.getResenjeOdluka());
            stmt.setBigDecimal(9,vo.getNajnizaOsnovica()==null?new BigDecimal(0):vo.getNajnizaOsnovica());
            stmt.setInt(10,vo.getOzTipIsplatiocaId()==null?0:vo.getOzTipIsplatiocaId());
            stmt.setString(11, vo.getPibJmbg());
            stmt.setInt(12,vo.getOzRadnoVremeId()==null?0:vo.getOzRadnoVremeId());
            stmt.setString(13, vo.getJmbgPodnosilac());
            stmt.setString(14, vo.getMaticniBroj());
            stmt.setString(15, vo.getKratakNazivIsplatioca());
            stmt.setString(16, vo.getSediste());
            stmt.setString(17, vo.getTelefon());
            stmt.setString(18, vo.getUlicaBroj());
            stmt.setString(19, vo.geteMail());
            stmt.setString(20,vo.getVracenIdentBroj());
            stmt.setDate(21,vo.getDatumObracuna()); 
            stmt.setInt(22,vo.getZakljucano()==0?0:vo.getZakljucano());
            stmt.setInt(23,vo.getOzGrupaPrihodaId()==null?0:vo.getOzGrupaPrihodaId());
            stmt.setInt(24,vo.getOzZalbaTuzbaId()==null?0:vo.getOzZalbaTuzbaId());
            stmt.setInt(25,vo.getOzIzmenaPrijaveId()==null?0:vo.getOzIzmenaPrijaveId());
            stmt.setString(26,vo.getKonacanDeo());
            stmt.setBigDecimal(27,vo.getFondSati()==null?new BigDecimal(0):vo.getFondSati());
            stmt.setInt(28,vo.getIzRoVanRo()==0?0:vo.getIzRoVanRo());
            stmt.setInt(29,vo.getBrojRadnika()==null?0:vo.getBrojRadnika());
            stmt.setInt(30,vo.getBrojIsplate()==0?0:vo.getBrojIsplate());
            stmt.setInt(31,vo.getIndPppPd()==0?0:vo.getIndPppPd());
            // The id selects the row; it is never changed by this update.
            stmt.setInt(32, vo.getOzPppPdId());
            stmt.execute();
            conn.commit();
            return new VOResponse(vo);
        } catch (SQLException ex) {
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
    public void afterEditData() {
    }

    

    /**
     * Works on the value object in the form panel rather than the argument. Its subject, lookup
     * ids, date and indicator are first copied into the fields, so they are available after the
     * delete for the next new record.
     */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
         id_subjekt = vo.getSubjektiId();
                      idVrstaPrijave = vo.getOzVrstaPrijaveId(); 
                      idGrupaPrihoda = vo.getOzGrupaPrihodaId(); 
                      idTipIsplatioca = vo.getOzTipIsplatiocaId(); 
                      idRadnoVreme = vo.getOzRadnoVremeId(); 
                      datumObracuna =  vo.getDatumObracuna();
                      indikatorObracuna =  vo.getIzRoVanRo(); 
        PreparedStatement stmts = null;
        PreparedStatement stmtd = null;
        try {
           
            // The detail rows of oz_ppp_pd_stavke are removed before the oz_ppp_pd row, so no
            // detail row is left pointing to the deleted id.
            stmts = conn.prepareStatement("delete from oz_ppp_pd_stavke WHERE oz_ppp_pd_id = ?");
            stmts.setInt(1, vo.getOzPppPdId());
            stmts.execute();
            
            stmtd = conn.prepareStatement("delete from oz_ppp_pd WHERE oz_ppp_pd_id = ?");
            stmtd.setInt(1, vo.getOzPppPdId());
            stmtd.execute();
            conn.commit();
            // Success is reported with a VOResponse carrying true rather than a value object.
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmts != null) {
                    stmts.close();
                }
                if (stmtd != null) {
                    stmtd.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void afterDeleteData() {
        frame.getJTabbedPane().setVisible(false);
        posleDelete = 1;
        frame.getFormDokumentPanel().setMode(Consts.READONLY);
        frame.getFormDokumentPanel().insert();
        frame.getBrojPrijave().requestFocus();
        
    }


    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId") && newValue != null) {
            promenjenSubjekt((Integer) newValue);           }
        if (attributeName.equals("datumObracuna")) {
            promenjenDatum((Date) newValue);  }
        if (attributeName.equals("izRoVanRo") && newValue != null) {
            promenjenIndikator((Integer) newValue);  }
        
        if (attributeName.equals("brojPrijave") && oldValue != null && newValue != null) {
            brojPorudzbine((Integer) oldValue, (Integer) newValue);
        }
        // After either of the two dates is set, focus goes back to the report number field.
        if (attributeName.equals("datumNastanka")){
            frame.getBrojPrijave().requestFocus();
        }
        if (attributeName.equals("datumPlacanja")){
            frame.getBrojPrijave().requestFocus();
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) persistentObject;
        if (posleDelete == 1) {
                      vo.setSubjektiId(id_subjekt);
                      vo.setOzVrstaPrijaveId(idVrstaPrijave); 
                      vo.setOzGrupaPrihodaId(idGrupaPrihoda); 
                      vo.setOzTipIsplatiocaId(idTipIsplatioca); 
                      vo.setOzRadnoVremeId(idRadnoVreme); 
                      vo.setDatumObracuna(datumObracuna);
                      vo.setIzRoVanRo(indikatorObracuna); 
            maxBroj(id_subjekt);
                      // Cleared here so that later new records go through the normal branch.
                      posleDelete = 0;
        } else {
            vo.setIzRoVanRo(0);
            frame.getSubjekt().reloadItems();
            if (frame.getSubjekt().getRowCount() > 0) {
                frame.getSubjekt().setSelectedIndex(0);
            }
            frame.getOzVrstaPrijaveId().reloadItems();
            if (frame.getOzVrstaPrijaveId().getRowCount() > 0) {
                frame.getOzVrstaPrijaveId().setSelectedIndex(0);
            }
            frame.getOzTipIsplatiocaId().reloadItems();
            if (frame.getOzTipIsplatiocaId().getRowCount() > 0) {
               frame.getOzTipIsplatiocaId().setSelectedIndex(0);
            }
            frame.getOzGrupaPrihodaId().reloadItems();
            if (frame.getOzGrupaPrihodaId().getRowCount() > 0) {
               frame.getOzGrupaPrihodaId().setSelectedIndex(0);
            }
            frame.getOzRadnoVremeId().reloadItems();
            if (frame.getOzRadnoVremeId().getRowCount() > 0) {
               frame.getOzRadnoVremeId().setSelectedIndex(0);
            }
        }
        vo.setZakljucano(0);
        vo.setIndPppPd(0);
        vo.setFondSati(new BigDecimal(176));
        
      
    }

    /**
     * Both helpers read the system clock once; the date version keeps the full millisecond value
     * of the moment it was called.
     */
    public static Date getCurrentJavaSqlDate() {
	java.util.Date today = new java.util.Date();
	return new java.sql.Date(today.getTime());
}  
    public static Timestamp getCurrentJavaSqlTimestamp() {
	java.util.Date today = new java.util.Date();
	return new Timestamp(today.getTime());
}  

    /**
     * Writes the subject's highest report number plus one into the form's value object, then pull
     * copies it into the field. An aggregate without GROUP BY always yields one row; with no
     * records for the subject, max is NULL, getInt gives 0, and the number becomes 1. Example:
     * existing numbers 3 and 7 give 8.
     */
    public void maxBroj(int subjekt){
        OzSubjektiPPPPDVO zaglDokVO = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            try {
            Statement stmt = conn.createStatement();                                                                                                                                                                                                                                                                                        
            ResultSet rset = stmt.executeQuery("SELECT max(oz_ppp_pd.broj_prijave) FROM oz_ppp_pd "
             + "WHERE oz_ppp_pd.subjekti_id = "+subjekt);
            if (rset.next()) {
                zaglDokVO.setBrojPrijave(new Integer((((Number) rset.getInt(1)).intValue())).intValue() +1);
            }
            else {
                zaglDokVO.setBrojPrijave(new Integer((((Number) 0).intValue())).intValue() +1);
            }
            frame.getFormDokumentPanel().pull("brojPrijave");
            rset.close();
            stmt.close();
        }
        catch (SQLException ex) {
           // Errors are only printed, and the report number keeps its previous value.
           Exceptions.printStackTrace(ex);
        }
        finally {
            try {
                conn.commit();
            }
            catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
    }
    
    public void brojPorudzbine(int oldValue, int newValue) {
    }
   
    /**
     * Takes the number typed in the report number field and looks for a record of the current
     * subject with that number. If one is found, the form opens it read-only. If none is found,
     * save() stores the form as a new record, and a failed save shows a message.
     */
    public void izabranBroj() {
        try {
            OzSubjektiPPPPDVO zaglDokVO = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            // The field text is cut at the first dot and the part before it is parsed, e.g. "12.0"
            // gives 12; text without a dot is used whole. Text that is not a number makes
            // parseInt throw, and that exception is not caught here.
            int tacka = frame.getBrojPrijave().getText().indexOf('.');
            String izracunatBroj = tacka < 0 ? frame.getBrojPrijave().getText() : frame.getBrojPrijave().getText().substring(0, tacka);
            zaglDokVO.setBrojPrijave(Integer.parseInt(izracunatBroj));
            
            // The tabs are shown before the lookup runs, whatever its outcome.
            frame.getJTabbedPane().setSelectedIndex(0);
            frame.getJTabbedPane().setVisible(true);
            
            
            String query = "SELECT oz_ppp_pd.oz_ppp_pd_id FROM oz_ppp_pd "
                    + "WHERE oz_ppp_pd.subjekti_id = " + zaglDokVO.getSubjektiId() + " "
                    + "AND oz_ppp_pd.broj_prijave = " + zaglDokVO.getBrojPrijave();
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);

            if (rset.next()) {
                // The found id is written into the value object before reload, because loadData
                // reads the id from that object. The grid is then refilled for that record.
                frame.getFormDokumentPanel().setMode(Consts.READONLY);
                zaglDokVO.setOzPppPdId(rset.getInt(1));
                frame.getFormDokumentPanel().reload();
                frame.getGrid().clearData();
                frame.getGrid().reloadData(); 
               
            } else if (!frame.getFormDokumentPanel().save()) {
                   // The answer to this message is not used; both outcomes leave the form as it
                   // is.
                   NotifyDescriptor d = new NotifyDescriptor.Message("Pogre\u0161an upis\n pokusajte ponovo !!!");
                   if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                     
                   } 
            }
           
           
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
       
         
    /**
     * After the user confirms, one stored routine is called with the current record id: the first
     * routine when the indicator is 0, the second for any other value. Afterwards the form is
     * reloaded so it shows the values the routine left in the database. An SQL error hides the
     * wait dialog and shows the error message.
     */
    public void napuniTabelu(){
            NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li kreirate tabelu za obrazac PPP_PD ?", "Kreiranje tabele", NotifyDescriptor.YES_NO_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
                OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
                try {    
                    WaitDialog.setPoruka("Kreiranje...");      
                       WaitDialog.showDialog();
                       String query;
                        // Example: indicator 0 calls obrazac_ppp_pd_tabela; indicator 1 calls
                        // obrazac_ppp_pd_tabela_vanro.
                        if (vo.getIzRoVanRo()==0) {
                            query = "{call obrazac_ppp_pd_tabela(?)}";
                        }
                        else{
                           query = "{call obrazac_ppp_pd_tabela_vanro(?)}";
                        }
                        
                        try (CallableStatement call = conn.prepareCall(query)) {
                            call.setInt(1,vo.getOzPppPdId());    
                            call.executeQuery();
                        }
                        conn.commit();
                        // After an SQLException the wait dialog is hidden in the catch block
                        // instead.
                        WaitDialog.hideDialog();
                        frame.getFormDokumentPanel().reload();
                    } catch (SQLException ex) {
                        WaitDialog.hideDialog();
                        Exceptions.printStackTrace(ex);
                        JOptionPane.showMessageDialog(null, ex.getMessage());
                    }
                finally {
                    try {
                       
                        conn.commit();
                    } catch (SQLException e) {
                    }
                }
            }
        }  
    
    

   /**
    * Refuses with a message unless ocitajOvlasceneZaPrijavu returns true. After the user confirms,
    * it calls the database function zakljucaj_pdv_prijavu with the subject id and the record id,
    * then reloads the form so the changed fields appear.
    */
   public void zakljucajPrijavu(){
       if (!ocitajOvlasceneZaPrijavu()) {
           OptionPane.showMessageDialog(null, "Nemate ovla\u0161\u0107enja za\nza zaklju\u010dabanje prijave\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
       }
       else{
            NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li zaklju\u010davate prijavu PDV ?", "Zaklju\u010davanje prijave", NotifyDescriptor.YES_NO_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
                OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
                try {  
                      String upit = "SELECT zakljucaj_pdv_prijavu("+vo.getSubjektiId()+","+vo.getOzPppPdId()+")";
                    WaitDialog.setPoruka("Zaklju\u010davam prijavu");      
                       WaitDialog.showDialog(); 
                    // The statement is opened on a connection fetched again from Konekcija, while
                    // the commit below runs on the field conn.
                    try (Statement stmt = Konekcija.uzmiKonekciju().createStatement()) {
                        ResultSet rest = stmt.executeQuery(upit);
                        rest.close();                    
                    }
                        conn.commit();
                        WaitDialog.hideDialog();
                        frame.getFormDokumentPanel().reload();
                    } catch (SQLException ex) {
                        WaitDialog.hideDialog();
                        Exceptions.printStackTrace(ex);
                        JOptionPane.showMessageDialog(null, ex.getMessage());
                    }
                finally {
                    try {
                       
                        conn.commit();
                    } catch (SQLException e) {
                    }
                }
            }
       }
                
    }
   /**
    * Same flow as zakljucajPrijavu, with the same permission check and confirmation, but it calls
    * otkljucaj_pdv_prijavu with the subject id and the record id.
    */
   public void otkljucajPrijavu(){
       if (!ocitajOvlasceneZaPrijavu()) {
           OptionPane.showMessageDialog(null, "Nemate ovla\u0161\u0107enja za\nza otklju\u010dabanje prijave\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
       }
       else{
            NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li otklju\u010davate prijavu PDV ?", "Otklju\u010davanje prijave", NotifyDescriptor.YES_NO_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
                OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
                try {  
                      String upit = "SELECT otkljucaj_pdv_prijavu("+vo.getSubjektiId()+","+vo.getOzPppPdId()+")";
                    WaitDialog.setPoruka("Otklju\u010davam prijavu");      
                       WaitDialog.showDialog(); 
                    try (Statement stmt = Konekcija.uzmiKonekciju().createStatement()) {
                        ResultSet rest = stmt.executeQuery(upit);
                        rest.close();                    
                    }
                        conn.commit();
                        WaitDialog.hideDialog();
                        frame.getFormDokumentPanel().reload();
                    } catch (SQLException ex) {
                        WaitDialog.hideDialog();
                        Exceptions.printStackTrace(ex);
                        JOptionPane.showMessageDialog(null, ex.getMessage());
                    }
                finally {
                    try {
                       
                        conn.commit();
                    } catch (SQLException e) {
                    }
                }
            }
       }
   }
  /**
   * Returns true only when referenti has a row whose naziv equals the current user's name as text
   * and whose prijava_pdv is 1. A missing row, any other value, or an SQL error gives false. Only
   * the first matching row is read.
   */
  private boolean ocitajOvlasceneZaPrijavu() {
        boolean tacno = false;
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT referenti.prijava_pdv FROM referenti "
                    + "WHERE referenti.naziv = ?");
            stmt.setString(1, String.valueOf(Konekcija.uzmiKorisnika()));
            ResultSet rest = stmt.executeQuery();
            if (rest.next() ) {
                if (rest.getInt("prijava_pdv")==1){
			tacno = true;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        return tacno;
    }
  public void promenjenSubjekt(int newValue){  // prosledjuje odmah se promeni subjekt !!!
      // The combo locator receives the new subject and the current indicator before the date list
      // is reloaded, so that list is built for that pair. The first date is selected when the list
      // has any.
      frame.getComboLocatorDat().setSubjekt(newValue);
      OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
      frame.getComboLocatorDat().setIndikatorObracuna(vo.getIzRoVanRo());
      
      frame.getDatumObracuna().reloadItems();
           if (frame.getDatumObracuna().getRowCount() > 0) {
               frame.getDatumObracuna().setSelectedIndex(0);
            }
      // A new report number is proposed for the new subject.
      maxBroj(newValue);
      // Example: with no calculation date set, or with subject 0, the payment number stays 1.
      // Otherwise it is replaced by the value from vratiBrojIsplate.
      vo.setBrojIsplate(1);  // za prikaz prilikom insert 
      if (vo.getDatumObracuna()!=null&&newValue!=0) {
          vo.setBrojIsplate(vratiBrojIsplate(newValue, vo.getDatumObracuna()));  //vraca broj_isplate
      }
     frame.getFormDokumentPanel().pull("brojIsplate");  
      
  }
  private void promenjenDatum(Date newValue){   // kada je izabran odgovarajuci datum vraca broj isplate i postavlja obracunskiPeriod
      // The payment number starts at 1 and is looked up again only when both the new date and the
      // subject are present.
      OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
      vo.setBrojIsplate(1);
      if (newValue!=null&&vo.getSubjektiId()!=null) {
        vo.setBrojIsplate(vratiBrojIsplate(vo.getSubjektiId(), newValue));
      }
      // These two pulls copy the value object's current dates into their fields; this method does
      // not change those dates.
      frame.getFormDokumentPanel().pull("datumNastanka");
      frame.getFormDokumentPanel().pull("datumPlacanja");
       
      // The date is formatted as dd/MM/yyyy, so characters 3 to 5 are the month and 6 to 10 the
      // year; the period is month followed by year, e.g. 05/03/2024 gives "032024". With no date
      // the period is left as it was.
      if (newValue != null) {
          SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
          String utilDate = formatter.format(newValue);
          String obrDatMesec =utilDate.substring(3, 5);
          String obrDatGodina =utilDate.substring(6, 10);
          String obrDat = obrDatMesec+obrDatGodina;
          vo.setObracunskiPeriod(obrDat);
      }
      frame.getFormDokumentPanel().pull("obracunskiPeriod");
      frame.getFormDokumentPanel().pull("brojIsplate");
      
  }





  
  private void promenjenIndikator(int indikator){   // za mod vanredne isplate po indikatoru ucitava objekte sifarnika
      // Uses the subject already in the value object, together with the new indicator, to rebuild
      // the list of calculation dates and select the first one if the list is not empty.
      OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
      frame.getComboLocatorDat().setSubjekt(vo.getSubjektiId());
      frame.getComboLocatorDat().setIndikatorObracuna(indikator);
      frame.getDatumObracuna().reloadItems();
           if (frame.getDatumObracuna().getRowCount() > 0) {
               frame.getDatumObracuna().setSelectedIndex(0);
            }
      
  }

  /**
   * Returns the highest broj_isplate in oz_obracun_zarada for the subject and date. The date is
   * placed in the SQL as text from java.sql.Date.toString, which has the form yyyy-mm-dd. When no
   * rows match, max is NULL and getInt gives 0, so the result is 0. The starting value 1 is
   * returned only when an SQL error occurs.
   */
  private int vratiBrojIsplate(int subjekt, Date datumObracuna){
      int brojIspl=1;
        try {
            try (Statement stmt = conn.createStatement()) {
                String sql = "SELECT max(oz_obracun_zarada.broj_isplate) FROM oz_obracun_zarada "
                        + "WHERE oz_obracun_zarada.subjekti_id = "+subjekt +" "
                        + "AND oz_obracun_zarada.datum_obracuna = '"+datumObracuna+"'";
                try (ResultSet rset = stmt.executeQuery(sql)) {
                    if (rset.next()) {
                        // Example: rows with payment numbers 1 and 2 for that subject and date
                        // give 2.
                        Integer noviBroj = rset.getInt(1);
                        brojIspl=noviBroj;
                    }
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
          
        }
       return brojIspl; 
  }


}
