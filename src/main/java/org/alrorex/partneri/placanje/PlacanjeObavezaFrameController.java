/*
 * Backs a form for a single payment-obligation row from placanje_tabela, shown with its partner's
 * code, short name, place and address. All reads and writes go through one JDBC connection,
 * obtained from Konekcija when the controller is built. The grid row selected in the frame decides
 * which row loadData fetches, and the pk field keeps the key of the row last loaded or inserted.
 * Typing a partner code runs validateControl, then unesenaSifraPartnera with its exact lookups,
 * then prikaziPartnera. If none of those lookups match, traziSifruPartnera opens a partner list
 * instead, and the chosen partner comes back through odabranEnter. New rows take their subject,
 * konto and subject account from the header form in createPersistentObject.
 */
package org.alrorex.partneri.placanje;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.placanje.PlacanjeObavezaGridVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * OpenSwing form controller: the form framework calls its loadData, insertRecord, updateRecord,
 * validateControl and createPersistentObject overrides.
 */
public class PlacanjeObavezaFrameController extends FormController {

    /**
     * Owning frame, used to reach the grid, the header and detail form panels, and the partner
     * code field.
     */
    private PlacanjeObavezaFrame frame = null;
    /**
     * Taken once, when the instance is created, and shared by every query and statement in this
     * class.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the placanje_tabela row to load; it starts at 0 and keeps its last value when no grid
     * row is selected.
     */
    private int pk;
    /**
     * Set by traziSifruPartnera when the partner list opens, and used by odabranEnter to close it,
     * so odabranEnter relies on a prior call to traziSifruPartnera.
     */
    PrikazSifarnikaDokument psd;
    
    public PlacanjeObavezaFrameController(PlacanjeObavezaFrame frame) {
        this.frame = frame;
    }
            
    /**
     * Fetches one obligation row by key, with the partner columns joined in, and returns the
     * framework's response for it.
     */
    public Response loadData(Class valueObjectClass) {
        try {
            // With no selection, getSelectedRow gives -1, so pk stays as set by the last load or
            // insert.
            int row = frame.getGridStavke().getSelectedRow();
            if (row != -1) {
                PlacanjeObavezaGridVO gridVO = (PlacanjeObavezaGridVO)frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPlacanjeTabelaId();
            }
            // The key is appended to the SQL text as a number, and the join on partneri_id means a
            // row whose partner is missing returns nothing.
            String sql = "SELECT placanje_tabela.placanje_tabela_id,placanje_tabela.subjekti_id,placanje_tabela.partneri_id,placanje_tabela.knjige_glavna_id,placanje_tabela.datumknjizenja," +
                    "placanje_tabela.brojracuna,placanje_tabela.datumracuna,placanje_tabela.dpo,placanje_tabela.valuta,placanje_tabela.iznos," +
                    "placanje_tabela.obelezen,placanje_tabela.konto_id,placanje_tabela.tekuci_racun,placanje_tabela.tekuci_racun_subjekt," +
                    "placanje_tabela.poziv_subjekt,placanje_tabela.poziv_partner,placanje_tabela.svrha_placanja,placanje_tabela.sifra_placanja," +
                    "placanje_tabela.valuta_placanja,placanje_tabela.model_subjekt,placanje_tabela.model_partner," +
                    "partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa,placanje_tabela.iznos_racuna FROM placanje_tabela, partneri " +
                    "WHERE placanje_tabela.partneri_id = partneri.partneri_id AND placanje_tabela.placanje_tabela_id = " + pk;
            // Maps each value-object attribute to its qualified column, so that QueryUtil can fill
            // PlacanjeObavezaVO from the result set.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("placanjeTabelaId","placanje_tabela.placanje_tabela_id");
            attribute2dbField.put("subjektiId","placanje_tabela.subjekti_id");
            attribute2dbField.put("partneriId","placanje_tabela.partneri_id");
            attribute2dbField.put("knjigeGlavnaId","placanje_tabela.knjige_glavna_id");
            attribute2dbField.put("datumKnjizenja","placanje_tabela.datumknjizenja");
            attribute2dbField.put("brojRacuna","placanje_tabela.brojracuna");
            attribute2dbField.put("datumRacuna","placanje_tabela.datumracuna");
            attribute2dbField.put("dpo","placanje_tabela.dpo");
            attribute2dbField.put("valuta","placanje_tabela.valuta");
            attribute2dbField.put("iznos","placanje_tabela.iznos");
            attribute2dbField.put("obelezen","placanje_tabela.obelezen");
            attribute2dbField.put("kontoId","placanje_tabela.konto_id");
            attribute2dbField.put("tekuciRacun","placanje_tabela.tekuci_racun");
            attribute2dbField.put("tekuciRacunSubjekt","placanje_tabela.tekuci_racun_subjekt");
            attribute2dbField.put("pozivSubjekt","placanje_tabela.poziv_subjekt");
            attribute2dbField.put("pozivPartner","placanje_tabela.poziv_partner");
            attribute2dbField.put("svrhaPlacanja","placanje_tabela.svrha_placanja");
            attribute2dbField.put("sifraPlacanja","placanje_tabela.sifra_placanja");
            attribute2dbField.put("valutaPlacanja","placanje_tabela.valuta_placanja");
            attribute2dbField.put("modelSubjekt","placanje_tabela.model_subjekt");
            attribute2dbField.put("modelPartner","placanje_tabela.model_partner");
            attribute2dbField.put("sifraPartnera","partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera","partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera","partneri.mesto");
            attribute2dbField.put("adresaPartnera","partneri.adresa");
            attribute2dbField.put("iznosRacuna","placanje_tabela.iznos_racuna");
            
            // The parameter list is empty because the key is already part of the SQL text.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PlacanjeObavezaVO.class, "Y", "N", false);
        } catch(Exception ex) {
            // Any failure, including a bad cast of the grid object, is returned as an error
            // response carrying the exception message, not thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Inserts the new row with all editable columns, reads back the generated key from the table's
     * sequence, stores it in the value object and in pk, and returns the object.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        Statement stmtcur = null;
        ResultSet rset = null;
        try {           
            // The insert has 21 placeholders, matching setter indexes 1 to 21; placanje_tabela_id
            // is omitted so the database assigns it.
            stmt = conn.prepareStatement("insert into placanje_tabela(subjekti_id,partneri_id,knjige_glavna_id,datumknjizenja,brojracuna,datumracuna,dpo," +
                    "valuta,iznos,obelezen,konto_id,tekuci_racun,tekuci_racun_subjekt,poziv_subjekt,poziv_partner,svrha_placanja,sifra_placanja," +
                    "valuta_placanja,model_subjekt,model_partner,iznos_racuna) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            PlacanjeObavezaVO vo = (PlacanjeObavezaVO)newPersistentObject;
            stmt.setInt(1,vo.getSubjektiId());
            stmt.setInt(2,vo.getPartneriId());
            // A row typed by hand pays no ledger item: its knjige_glavna_id stays NULL.
            stmt.setObject(3,vo.getKnjigeGlavnaId(),java.sql.Types.INTEGER);
            stmt.setDate(4,vo.getDatumKnjizenja());
            stmt.setString(5,vo.getBrojRacuna());
            stmt.setDate(6,vo.getDatumRacuna());
            stmt.setDate(7,vo.getDpo());
            stmt.setDate(8,vo.getValuta());
            stmt.setBigDecimal(9,vo.getIznos()==null ? new BigDecimal(0) : vo.getIznos());
            stmt.setInt(10,vo.getObelezen()==0 ? Integer.valueOf(0).intValue() : vo.getObelezen());
            stmt.setString(11,vo.getKontoId());
            stmt.setString(12,vo.getTekuciRacun());
            stmt.setString(13,vo.getTekuciRacunSubjekt());
            stmt.setString(14,vo.getPozivSubjekt());
            stmt.setString(15,vo.getPozivPartner());
            stmt.setString(16,vo.getSvrhaPlacanja());
            stmt.setString(17,vo.getSifraPlacanja());
            stmt.setString(18,vo.getValutaPlacanja());
            stmt.setString(19,vo.getModelSubjekt());
            stmt.setString(20,vo.getModelPartner());
            stmt.setBigDecimal(21,vo.getIznosRacuna()==null ? new BigDecimal(0) : vo.getIznosRacuna());

            // The sequence read below must follow this insert on the same connection, because
            // CURRVAL returns the value last drawn in the current session.
            stmt.execute();
         
            // id of the inserted row from the table's sequence
            String query = "SELECT CURRVAL('placanje_tabela_placanje_tabela_id_seq')";
            stmtcur = conn.createStatement();
            rset = stmtcur.executeQuery(query);
            // CURRVAL yields one row once the insert has drawn a value; the else branch only
            // returns an error message.
            if (rset.next()) {
                vo.setPlacanjeTabelaId(rset.getInt(1));
                // The new key is copied into pk, so a later loadData with no grid selection
                // reloads this row.
                conn.commit();
                pk = vo.getPlacanjeTabelaId();
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            
        } catch (SQLException ex) {
            // SQL errors are returned as an ErrorResponse; other exceptions reach the caller
            // through the throws clause.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt != null) {
                    stmt.close();
                }
                if (stmtcur != null)
                    stmtcur.close();
                if (rset != null)
                    rset.close();
                // The close calls and this commit share one try block, so if a close fails the
                // remaining steps are skipped and the exception is ignored.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Writes every editable column of the edited row back by its key, then commits.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {
            // subjekti_id and knjige_glavna_id are not in the SET list, so an update keeps their
            // stored values.
            stmt = conn.prepareStatement("update placanje_tabela set partneri_id=?,datumknjizenja=?,brojracuna=?,datumracuna=?,dpo=?,valuta=?," +
                                                "iznos=?,obelezen=?,konto_id=?,tekuci_racun=?,tekuci_racun_subjekt=?,poziv_subjekt=?,poziv_partner=?" +
                                                ",svrha_placanja=?,sifra_placanja=?,valuta_placanja=?,model_subjekt=?,model_partner=?,iznos_racuna=? where placanje_tabela_id = ?");
            PlacanjeObavezaVO vo = (PlacanjeObavezaVO)persistentObject;
            stmt.setInt(1,vo.getPartneriId());
            stmt.setDate(2,vo.getDatumKnjizenja());
            stmt.setString(3,vo.getBrojRacuna());
            stmt.setDate(4,vo.getDatumRacuna());
            stmt.setDate(5,vo.getDpo());
            stmt.setDate(6,vo.getValuta());
            stmt.setBigDecimal(7,vo.getIznos()==null ? new BigDecimal(0) : vo.getIznos());
            stmt.setInt(8,vo.getObelezen()==0 ? Integer.valueOf(0).intValue() : vo.getObelezen());
            stmt.setString(9,vo.getKontoId());
            stmt.setString(10,vo.getTekuciRacun());
            stmt.setString(11,vo.getTekuciRacunSubjekt());
            stmt.setString(12,vo.getPozivSubjekt());
            stmt.setString(13,vo.getPozivPartner());
            stmt.setString(14,vo.getSvrhaPlacanja());
            stmt.setString(15,vo.getSifraPlacanja());
            stmt.setString(16,vo.getValutaPlacanja());
            stmt.setString(17,vo.getModelSubjekt());
            stmt.setString(18,vo.getModelPartner());
            stmt.setBigDecimal(19,vo.getIznosRacuna()==null ? new BigDecimal(0) : vo.getIznosRacuna());
            // Parameter 20 is the WHERE key; if no row has that key, nothing changes and the
            // object is still returned.
            stmt.setInt(20,vo.getPlacanjeTabelaId());
            stmt.execute();
            conn.commit();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt!=null)
                    stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    } 
    
    /**
     * For sifraPartnera, the typed text starts a partner lookup instead of being accepted; every
     * other attribute is accepted unchanged.
     */
    @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {     
        if (attributeName.equals("sifraPartnera")) {
            String novaVrednost = (String)newValue;            
            // The buffer holds a double quote followed by a backslash, and a value containing that
            // pair is rejected without any lookup.
            StringBuffer stringBuffer = new StringBuffer( "\"\\" );
            CharSequence charSequence = stringBuffer;
            if (novaVrednost != null && novaVrednost.contains(charSequence)) {
                return false;
            } else {
                if (novaVrednost == null || novaVrednost.length() == 0)
                    return false;
                // partner fields are filled by the lookup, not by the typed value
                unesenaSifraPartnera( (String)oldValue, (String)newValue);
                // false is returned even after a successful lookup, because the lookup itself
                // writes and pulls the partner fields.
                return false;
            }
        }
        return true;
    }
    
    /**
     * Presets a new detail row from the header form currently shown.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        PlacanjeObavezaVO vo = (PlacanjeObavezaVO)persistentObject;
        // Assumes the header panel already holds a PlacanjeObavezaZaglavljeVO; the subject's first
        // account comes from vratiTekuciSubjekt and may be null.
        PlacanjeObavezaZaglavljeVO voZagl = (PlacanjeObavezaZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
        vo.setSubjektiId(voZagl.getSubjektiId());
        vo.setKontoId(voZagl.getKontoId());
        vo.setTekuciRacunSubjekt(vratiTekuciSubjekt(voZagl.getSubjektiId()));
        // Fixed defaults for payment code and currency, which the user can change afterwards.
        vo.setSifraPlacanja( "220" );
        vo.setValutaPlacanja( "RSD" );
    }

    public void setPrimKeySifraPartnera( int iD ) {
    }

    // looks the partner up by code, then by short name, then by account; otherwise opens the partner list
    public void unesenaSifraPartnera( String staraSifra, String novaSifra ) {
        // The form's current value object is changed in place, then copied into the controls by
        // prikaziPartnera.
        PlacanjeObavezaVO stavkaVO = (PlacanjeObavezaVO)frame.getFormDetaljPanel().getVOModel().getValueObject();
        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa " +
                                    "FROM partneri WHERE partneri.partneri_sifra = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();

            // The first query that returns a row wins, and only its first row is used. For
            // example, text that is neither a code nor a short name but equals an account in
            // partneri_tekuci is resolved by the third query.
            if (rset.next()) {
                stavkaVO.setPartneriId( rset.getInt( 1 ) );
                stavkaVO.setSifraPartnera( rset.getString(2) );
                stavkaVO.setNazivPartnera( rset.getString(3) );
                stavkaVO.setMestoPartnera( rset.getString(4) );
                stavkaVO.setAdresaPartnera( rset.getString(5) );
                prikaziPartnera();
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa " +
                                    "FROM partneri WHERE partneri.kratak_naziv = ?";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId( rset.getInt( 1 ) );
                    stavkaVO.setSifraPartnera( rset.getString(2) );
                    stavkaVO.setNazivPartnera( rset.getString(3) );
                    stavkaVO.setMestoPartnera( rset.getString(4) );
                    stavkaVO.setAdresaPartnera( rset.getString(5) );
                    prikaziPartnera();
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa " +
                                        "FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND " +
                                        "partneri_tekuci.tekuciracun = ?";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId( rset.getInt( 1 ) );
                        stavkaVO.setSifraPartnera( rset.getString(2) );
                        stavkaVO.setNazivPartnera( rset.getString(3) );
                        stavkaVO.setMestoPartnera( rset.getString(4) );
                        stavkaVO.setAdresaPartnera( rset.getString(5) );
                        prikaziPartnera();
                    } else {
                        // Nothing matched exactly, so the same text goes to the partial-match
                        // search, which opens the partner list.
                        traziSifruPartnera(novaSifra);
                    }
                }
            }
            // Closes only the statement and result set of the last query run; each lookup
            // reassigns stmt and rset.
            rset.close();
            stmt.close();
        } catch(SQLException ex) {
            Exceptions.printStackTrace( ex );
        }        
    }    

    /**
     * Works out which table and column the partner list should filter on, and with what text, by
     * trying partial matches in order, then opens the list.
     */
    public void traziSifruPartnera( String sifra ) {
        String tabela = null;
        String polje = null;
        // Empty input opens the list unfiltered on partner code; unesenaSifraPartnera never passes
        // empty text, because validateControl returns first.
        if( sifra.length() == 0 ) {
            tabela = "partneri";
            polje = "partneri_sifra";            
            sifra = "";
        } else {
            try {
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra," +
                    "partneri.kratak_naziv,partneri.mesto FROM partneri " +
                    "WHERE partneri.partneri_sifra ~~ ?";
                PreparedStatement stmt = conn.prepareStatement( query );
                stmt.setString( 1, "%" + sifra + "%" );
                ResultSet rset = stmt.executeQuery();
                if( rset.next() ) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra," +
                        "partneri.kratak_naziv,partneri.mesto " +
                        "FROM partneri WHERE partneri.kratak_naziv ~~ upper(?)";
                    stmt = conn.prepareStatement( query );
                    stmt.setString( 1, "%" + sifra + "%" );
                    rset = stmt.executeQuery();
                    if( rset.next() ) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra," +
                            "partneri.kratak_naziv,partneri.mesto " +
                            "FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND " +
                            "partneri_tekuci.tekuciracun ~~ ?";
                        stmt = conn.prepareStatement( query );
                        stmt.setString( 1, "%" + sifra + "%" );
                        rset = stmt.executeQuery();
                        if( rset.next() ) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";    
                        } else {
                            // With no partial match anywhere, the list opens unfiltered, as it
                            // does for empty input.
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";
                        }
                    }        
                }
                rset.close();
                stmt.close();
            } catch(SQLException ex) {
                Exceptions.printStackTrace( ex );
            }
        }        
        
        // Focus goes back to the code field before the list window appears.
        frame.getSifraPartnera().requestFocus();
        // The two strings name methods of this controller; "odabranEnter" is the one that receives
        // the chosen partner id.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame( PlacanjeObavezaFrameController.class, this,
                null, "setPrimKeySifraPartnera", "odabranEnter", sifra, tabela, polje );
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik( frame, prf, "Ažuriranje partnera" );            
    }    

    /**
     * Receives the partner id chosen in the list, closes the list, fills the partner fields from
     * that id, and refocuses the code field.
     */
    public void odabranEnter( int iD ) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            PlacanjeObavezaVO vo = (PlacanjeObavezaVO)frame.getFormDetaljPanel().getVOModel().getValueObject();
            // The id is appended to the SQL; if no partner has it, the form is left unchanged.
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa " +
                                               "FROM partneri WHERE partneri.partneri_id = " + iD);
            if (rset.next()) {
                // Uses the id passed in instead of column 1, which holds the same value.
                vo.setPartneriId(  iD );
                vo.setSifraPartnera( rset.getString(2) );
                vo.setNazivPartnera( rset.getString(3) );
                vo.setMestoPartnera( rset.getString(4) );
                vo.setAdresaPartnera( rset.getString(5) );
                prikaziPartnera();
            }
            rset.close();
            stmt.close();
        } catch(SQLException ex) {
            Exceptions.printStackTrace( ex );
        }
        // Deferred until the current event finishes, so that closing the list does not take the
        // focus back from the code field.
        SwingUtilities.invokeLater( new Runnable() {
            public void run() {
                frame.getSifraPartnera().requestFocus();
            }
        });
    }

    /**
     * Copies the partner attributes from the value object into their controls, then looks up and
     * shows the partner's first account.
     */
    private void prikaziPartnera() {
        PlacanjeObavezaVO vo = (PlacanjeObavezaVO)frame.getFormDetaljPanel().getVOModel().getValueObject();
        frame.getFormDetaljPanel().pull( "partneriId" );
        frame.getFormDetaljPanel().pull( "mestoPartnera" );
        frame.getFormDetaljPanel().pull( "nazivPartnera" );
        frame.getFormDetaljPanel().pull( "adresaPartnera" );
        frame.getFormDetaljPanel().pull( "sifraPartnera" );
        // Runs after partneriId is set, so the lookup uses the partner just chosen; a partner with
        // no account gets null here.
        vo.setTekuciRacun( vratiTekuciPartner( vo.getPartneriId() ) );
        frame.getFormDetaljPanel().pull( "tekuciRacun" );
    }

    /**
     * Returns the account with the lowest vaznost (ascending is the SQL default) for the partner,
     * or null when there is none or the query fails.
     */
    public String vratiTekuciPartner( int partnerId ) {
        String tekuciRacun = null;
        try {
            String query = "SELECT partneri_tekuci.tekuciracun FROM partneri_tekuci " +
                                "WHERE partneri_tekuci.partneri_id = " + partnerId + " " + 
                                "ORDER BY partneri_tekuci.vaznost LIMIT 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery( query );
            if( rset.next() )
                tekuciRacun = rset.getString(1);
        } catch(SQLException ex) {
            Exceptions.printStackTrace( ex );
        }
        return tekuciRacun;
    }

    /**
     * Same lookup as vratiTekuciPartner, but against subjekti_tekuci for the subject; used when a
     * new row is created.
     */
    public String vratiTekuciSubjekt( int subjektId ) {
        String tekuciRacun = null;
        try {
            String query = "SELECT subjekti_tekuci.tekuciracun FROM subjekti_tekuci " +
                                "WHERE subjekti_tekuci.subjekti_id = " + subjektId + " " + 
                                "ORDER BY subjekti_tekuci.vaznost LIMIT 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery( query );
            if( rset.next() )
                tekuciRacun = rset.getString(1);
        } catch(SQLException ex) {
            Exceptions.printStackTrace( ex );
        }
        return tekuciRacun;
    }

}
