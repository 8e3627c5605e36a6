/*
 * Drives an OpenSwing detail form for one row of placanje_tabela_kd, a payable obligation joined
 * to its partner, over the single JDBC connection held in conn. loadData reads the row whose id is
 * in pk, insertRecord and updateRecord write it back and commit, and createPersistentObject fills
 * a new row from the header panel's value object. When the partner code field changes,
 * validateControl hands the text to unesenaSifraPartnera, which tries exact matches and otherwise
 * calls traziSifruPartnera to open a lookup window. That window later calls odabranEnter, which
 * depends on psd having been set by traziSifruPartnera.
 */
package org.alrorex.pk.placanje;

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

import org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdGridVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaKdZaglavljeVO;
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

public class PlacanjeObavezaFrameController extends FormController {

    /**
     * Supplies the item grid, the header and detail form panels and the partner code field that
     * every method here reads or refreshes.
     */
    private PlacanjeObavezaFrame frame = null;
    /**
     * Taken once when the controller is built; every query, insert, update and commit in this
     * class goes through this one connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the row loadData fetches. It starts at 0, is set from the selected grid row in
     * loadData and from the new id after an insert, and keeps its last value when no grid row is
     * selected.
     */
    private int pk;
    /**
     * Holds the lookup window opened by traziSifruPartnera so that odabranEnter can close it; it
     * stays null until the first lookup.
     */
    PrikazSifarnikaDokument psd;

    public PlacanjeObavezaFrameController(PlacanjeObavezaFrame frame) {
        this.frame = frame;
    }

    /**
     * Builds a single-row query for pk and lets QueryUtil map the columns onto a
     * PlacanjeObavezaKdVO through attribute2dbField.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // getSelectedRow gives -1 when no row is selected, and pk then keeps its value, so
            // right after an insert the newly inserted row is loaded.
            int row = frame.getGridStavke().getSelectedRow();
            if (row != -1) {
                PlacanjeObavezaKdGridVO gridVO = (PlacanjeObavezaKdGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPlacanjeTabelaKdId();
            }
            // The join with partneri is an inner join, so a row whose partneri_id has no partner
            // returns nothing. The numbered comments give the column positions.
            String sql = "SELECT placanje_tabela_kd.placanje_tabela_kd_id,"//1
                    + "placanje_tabela_kd.subjekti_id,"//2
                    + "placanje_tabela_kd.partneri_id,"//3
                    + "placanje_tabela_kd.evidencija_id,"//4
                    + "placanje_tabela_kd.datumknjizenja,"//5
                    + "placanje_tabela_kd.brojracuna,"//6
                    + "placanje_tabela_kd.datumracuna,"//7
                    + "placanje_tabela_kd.dpo,"//8
                    + "placanje_tabela_kd.valuta,"//9
                    + "placanje_tabela_kd.iznos,"//10
                    + "placanje_tabela_kd.obelezen,"//11
                    + "placanje_tabela_kd.oznaka_id,"//12
                    + "placanje_tabela_kd.tekuci_racun,"//13
                    + "placanje_tabela_kd.tekuci_racun_subjekt,"//14
                    + "placanje_tabela_kd.poziv_subjekt,"//15
                    + "placanje_tabela_kd.poziv_partner,"//16
                    + "placanje_tabela_kd.svrha_placanja,"//17
                    + "placanje_tabela_kd.sifra_placanja,"//18
                    + "placanje_tabela_kd.valuta_placanja,"//19
                    + "placanje_tabela_kd.model_subjekt,"//20
                    + "placanje_tabela_kd.model_partner,"//21
                    + "partneri.partneri_sifra,"
                    + "partneri.kratak_naziv,"
                    + "partneri.mesto,"
                    + "partneri.adresa,"
                    + "placanje_tabela_kd.iznos_racuna "
                    + "FROM placanje_tabela_kd, partneri WHERE placanje_tabela_kd.partneri_id = partneri.partneri_id AND placanje_tabela_kd.placanje_tabela_kd_id = " + pk;
            // Keys are the value object's attribute names and values are the selected columns;
            // every column in the SELECT list has one entry, so adding a column means adding it to
            // both.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("placanjeTabelaKdId", "placanje_tabela_kd.placanje_tabela_kd_id");
            attribute2dbField.put("subjektiId", "placanje_tabela_kd.subjekti_id");
            attribute2dbField.put("partneriId", "placanje_tabela_kd.partneri_id");
            attribute2dbField.put("evidencijaId", "placanje_tabela_kd.evidencija_id");
            attribute2dbField.put("datumKnjizenja", "placanje_tabela_kd.datumknjizenja");
            attribute2dbField.put("brojRacuna", "placanje_tabela_kd.brojracuna");
            attribute2dbField.put("datumRacuna", "placanje_tabela_kd.datumracuna");
            attribute2dbField.put("dpo", "placanje_tabela_kd.dpo");
            attribute2dbField.put("valuta", "placanje_tabela_kd.valuta");
            attribute2dbField.put("iznos", "placanje_tabela_kd.iznos");
            attribute2dbField.put("obelezen", "placanje_tabela_kd.obelezen");
            attribute2dbField.put("oznakaId", "placanje_tabela_kd.oznaka_id");
            attribute2dbField.put("tekuciRacun", "placanje_tabela_kd.tekuci_racun");
            attribute2dbField.put("tekuciRacunSubjekt", "placanje_tabela_kd.tekuci_racun_subjekt");
            attribute2dbField.put("pozivSubjekt", "placanje_tabela_kd.poziv_subjekt");
            attribute2dbField.put("pozivPartner", "placanje_tabela_kd.poziv_partner");
            attribute2dbField.put("svrhaPlacanja", "placanje_tabela_kd.svrha_placanja");
            attribute2dbField.put("sifraPlacanja", "placanje_tabela_kd.sifra_placanja");
            attribute2dbField.put("valutaPlacanja", "placanje_tabela_kd.valuta_placanja");
            attribute2dbField.put("modelSubjekt", "placanje_tabela_kd.model_subjekt");
            attribute2dbField.put("modelPartner", "placanje_tabela_kd.model_partner");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera", "partneri.mesto");
            attribute2dbField.put("adresaPartnera", "partneri.adresa");
            attribute2dbField.put("iznosRacuna", "placanje_tabela_kd.iznos_racuna");
            // The empty list is the bind-value list, since the SQL has no placeholders and pk is
            // already in the text.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PlacanjeObavezaKdVO.class, "Y", "N", false);

        } catch (Exception ex) {
            // Any failure, including a bad cast of the grid row, becomes an error response
            // carrying only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Inserts the form's value object, commits, then reads the generated id back so the form and
     * pk point at the new row.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        Statement stmtcur = null;
        ResultSet rset = null;
        try {
            // placanje_tabela_kd_id is left out, so the database fills it from the sequence read
            // below. The 21 columns match the 21 placeholders by position.
            stmt = conn.prepareStatement("insert into placanje_tabela_kd("
                    + "subjekti_id,"//1
                    + "partneri_id,"//2
                    + "evidencija_id,"//3
                    + "datumknjizenja,"//4
                    + "brojracuna,"//5
                    + "datumracuna,"//6
                    + "dpo,"//7
                    + "valuta,"//8
                    + "iznos,"//9
                    + "obelezen,"//10
                    + "oznaka_id,"//11
                    + "tekuci_racun,"//12
                    + "tekuci_racun_subjekt,"//13
                    + "poziv_subjekt,"//14
                    + "poziv_partner,"//15
                    + "svrha_placanja,"//16
                    + "sifra_placanja,"//17
                    + "valuta_placanja,"//18
                    + "model_subjekt,"//19
                    + "model_partner,"//20
                    + "iznos_racuna) "//21
                    + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // A value object of another class throws ClassCastException, which the SQLException
            // catch below does not handle, so it leaves the method.
            PlacanjeObavezaKdVO vo = (PlacanjeObavezaKdVO) newPersistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.setInt(2, vo.getPartneriId());
            stmt.setInt(3, vo.getEvidencijaId());
            stmt.setDate(4, vo.getDatumKnjizenja());
            stmt.setString(5, vo.getBrojRacuna());
            stmt.setDate(6, vo.getDatumRacuna());
            stmt.setDate(7, vo.getDpo());
            stmt.setDate(8, vo.getValuta());
            // A missing amount is stored as 0; for example, an empty iznos field is written as 0,
            // not NULL. iznos_racuna at position 21 is treated the same way.
            stmt.setBigDecimal(9, vo.getIznos()==null?new BigDecimal(0):vo.getIznos());
            stmt.setInt(10, vo.getObelezen()==0?new Integer(0):vo.getObelezen());
            stmt.setInt(11, vo.getOznakaId());
            stmt.setString(12, vo.getTekuciRacun());
            stmt.setString(13, vo.getTekuciRacunSubjekt());
            stmt.setString(14, vo.getPozivSubjekt());
            stmt.setString(15, vo.getPozivPartner());
            stmt.setString(16, vo.getSvrhaPlacanja());
            stmt.setString(17, vo.getSifraPlacanja());
            stmt.setString(18, vo.getValutaPlacanja());
            stmt.setString(19, vo.getModelSubjekt());
            stmt.setString(20, vo.getModelPartner());
            stmt.setBigDecimal(21, vo.getIznosRacuna()==null?new BigDecimal(0):vo.getIznosRacuna());
            // The insert is committed before the id is read, so the row is saved even if reading
            // the id fails.
            stmt.execute();
            conn.commit();

            // CURRVAL gives the value the sequence last produced in this session, and because the
            // insert ran on the same connection, that is the new row's id.
            String query = "SELECT CURRVAL('placanje_tabela_kd_placanje_tabela_kd_id_seq')";
            stmtcur = conn.createStatement();
            rset = stmtcur.executeQuery(query);
            if (rset.next()) {


                vo.setPlacanjeTabelaKdId(rset.getInt(1));

                // Storing the id in pk makes the next loadData fetch this new row.
                pk = vo.getPlacanjeTabelaKdId();

                return new VOResponse(vo);
            } else {
                // Reached when the CURRVAL query returns no row; the inserted row stays committed.
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closes both statements and the result set, then commits again. Any SQLException
            // raised here is dropped, so the response returned above is kept.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmtcur != null) {
                    stmtcur.close();
                }
                if (rset != null) {
                    rset.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * No extra work is done after a load, whether it succeeded or not.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Writes the edited value object back by its id; oldPersistentObject is not read.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // subjekti_id and evidencija_id are not in the SET list, so an update keeps the values
            // they were inserted with.
            stmt = conn.prepareStatement("update placanje_tabela_kd set "
                    + "partneri_id=?,"//1
                    + "datumknjizenja=?,"//2
                    + "brojracuna=?,"//3
                    + "datumracuna=?,"//4
                    + "dpo=?,"//5
                    + "valuta=?,"//6
                    + "iznos=?,"//7
                    + "obelezen=?,"//8
                    + "oznaka_id=?,"//9
                    + "tekuci_racun=?,"//10
                    + "tekuci_racun_subjekt=?,"//11
                    + "poziv_subjekt=?,"//12
                    + "poziv_partner=?,"//13
                    + "svrha_placanja=?,"//14
                    + "sifra_placanja=?,"//15
                    + "valuta_placanja=?,"//16
                    + "model_subjekt=?,"//17
                    + "model_partner=?,"//18
                    + "iznos_racuna=? where placanje_tabela_kd_id = ?");//19 ,20
            PlacanjeObavezaKdVO vo = (PlacanjeObavezaKdVO) persistentObject;

            stmt.setInt(1, vo.getPartneriId());
            stmt.setDate(2, vo.getDatumKnjizenja());
            stmt.setString(3, vo.getBrojRacuna());
            stmt.setDate(4, vo.getDatumRacuna());
            stmt.setDate(5, vo.getDpo());
            stmt.setDate(6, vo.getValuta());
            // A null amount is written as 0, the same as in insertRecord.
            stmt.setBigDecimal(7, vo.getIznos()==null?new BigDecimal(0):vo.getIznos());
            stmt.setInt(8, vo.getObelezen()==0?new Integer(0):vo.getObelezen());
            stmt.setInt(9, vo.getOznakaId());
            stmt.setString(10, vo.getTekuciRacun());
            stmt.setString(11, vo.getTekuciRacunSubjekt());
            stmt.setString(12, vo.getPozivSubjekt());
            stmt.setString(13, vo.getPozivPartner());
            stmt.setString(14, vo.getSvrhaPlacanja());
            stmt.setString(15, vo.getSifraPlacanja());
            stmt.setString(16, vo.getValutaPlacanja());
            stmt.setString(17, vo.getModelSubjekt());
            stmt.setString(18, vo.getModelPartner());
            stmt.setBigDecimal(19, vo.getIznosRacuna()==null?new BigDecimal(0):vo.getIznosRacuna());
            // Position 20 is the WHERE key. If no row has this id, nothing changes and the value
            // object is still returned as a success.
            stmt.setInt(20, vo.getPlacanjeTabelaKdId());

            stmt.execute();
            conn.commit();

            return new VOResponse(vo);

        } catch (SQLException ex) {
            // Only SQL errors turn into an error response; the finally block still closes the
            // statement and commits.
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

    /**
     * Returns true for every attribute except sifraPartnera. For that one every branch returns
     * false, so the typed text is not accepted as it stands, and any change to the partner fields
     * comes from the lookup that writes into the value object and pulls the values back into the
     * panel.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("sifraPartnera")) {
            String novaVrednost = (String) newValue;
            // The search sequence is the two characters double quote then backslash, and contains
            // matches them only when adjacent. For example, a"\b is rejected with no lookup, while
            // a"b goes on to the lookup.
            StringBuffer stringBuffer = new StringBuffer("\"\\");
            CharSequence charSequence = stringBuffer;
            if (novaVrednost != null && novaVrednost.contains(charSequence)) {
                return false;
            } else if (novaVrednost != null && novaVrednost.length() != 0) {
                unesenaSifraPartnera((String) oldValue, (String) newValue);
                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Fills a new row before it is shown. The subject and its oznaka come from the header panel's
     * value object, so the header must already hold a subject.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        PlacanjeObavezaKdVO vo = (PlacanjeObavezaKdVO) persistentObject;
        //setuj zaglavlje
        PlacanjeObavezaKdZaglavljeVO voZagl = (PlacanjeObavezaKdZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        vo.setSubjektiId(voZagl.getSubjektiId());
        vo.setOznakaId(voZagl.getOznakaId());
        // The subject's preferred account is looked up by subject id, and the result is null when
        // the subject has no account or the query fails.
        vo.setTekuciRacunSubjekt(vratiTekuciSubjekt(voZagl.getSubjektiId()));
        vo.setSifraPlacanja("220");
        //Novi dinar
        vo.setValutaPlacanja("RSD");
        // A new row is not yet for payment (obelezen 0).
        vo.setObelezen(0);
    }

    /**
     * Left empty. Its name is passed as a string to PartneriSkracenoFrame in traziSifruPartnera,
     * so renaming it means changing that string too.
     */
    public void setPrimKeySifraPartnera(int iD) {
    }

    /**
     * Tries three exact matches on the typed text in order: partner code, short name, then account
     * number in partneri_tekuci. The first one that returns a row copies its five columns into the
     * detail value object and refreshes the panel. If none matches, traziSifruPartnera opens the
     * lookup with the same text.
     */
    public void unesenaSifraPartnera(String staraSifra, String novaSifra) {

        // The detail panel's own value object is changed in place, so the pulls in prikaziPartnera
        // show these values.
        PlacanjeObavezaKdVO stavkaVO = (PlacanjeObavezaKdVO) frame.getFormDetaljPanel().getVOModel().getValueObject();

        try {
            String query = "SELECT partneri.partneri_id,"
                    + "partneri.partneri_sifra,"
                    + "partneri.kratak_naziv,"
                    + "partneri.mesto,"
                    + "partneri.adresa "
                    + "FROM partneri "
                    + "WHERE partneri.partneri_sifra = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            // Only the first returned row is used when several partners share the code.
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartnera(rset.getString(2));
                stavkaVO.setNazivPartnera(rset.getString(3));
                stavkaVO.setMestoPartnera(rset.getString(4));
                stavkaVO.setAdresaPartnera(rset.getString(5));
                prikaziPartnera();
            } else {
                // Reached only when no partner has this exact code; the same text is now compared
                // with the short name.
                query = "SELECT partneri.partneri_id,"
                        + "partneri.partneri_sifra,"
                        + "partneri.kratak_naziv,"
                        + "partneri.mesto,"
                        + "partneri.adresa "
                        + "FROM partneri "
                        + "WHERE partneri.kratak_naziv = ?";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setSifraPartnera(rset.getString(2));
                    stavkaVO.setNazivPartnera(rset.getString(3));
                    stavkaVO.setMestoPartnera(rset.getString(4));
                    stavkaVO.setAdresaPartnera(rset.getString(5));
                    prikaziPartnera();
                } else {
                    // Last exact attempt: the text is taken as an account number and joined back
                    // to its partner. For example, an entry that is neither a code nor a name but
                    // an account returns that account's partner.
                    query = "SELECT partneri.partneri_id,"
                            + "partneri.partneri_sifra,"
                            + "partneri.kratak_naziv,"
                            + "partneri.mesto,"
                            + "partneri.adresa "
                            + "FROM partneri, partneri_tekuci "
                            + "WHERE partneri.partneri_id = partneri_tekuci.partneri_id "
                            + "AND partneri_tekuci.tekuciracun = ?";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setSifraPartnera(rset.getString(2));
                        stavkaVO.setNazivPartnera(rset.getString(3));
                        stavkaVO.setMestoPartnera(rset.getString(4));
                        stavkaVO.setAdresaPartnera(rset.getString(5));
                        prikaziPartnera();
                    } else {
                        // No exact match of any kind, so the user picks the partner from the
                        // lookup window.
                        traziSifruPartnera(novaSifra);
                    }
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Chooses the table, column and filter text that the lookup window opens with. It runs
     * contains-style searches on code, then on upper-cased name, then on account, and the first
     * search with a hit wins. Empty text, or no hit at all, opens the window on partneri_sifra
     * with an empty filter.
     */
    public void traziSifruPartnera(String sifra) {
        String tabela = null;
        String polje = null;
        // Empty text skips all three searches and opens the window unfiltered.
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            try {
                String query = "SELECT partneri.partneri_id,"
                        + "partneri.partneri_sifra,"
                        + "partneri.kratak_naziv,"
                        + "partneri.mesto "
                        + "FROM partneri "
                        + "WHERE partneri.partneri_sifra ~~ ?";
                PreparedStatement stmt = conn.prepareStatement(query);
                // ~~ is the PostgreSQL LIKE operator, and the % on both sides matches the text
                // anywhere; for example, 12 matches codes 120 and 3125.
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    query = "SELECT partneri.partneri_id,"
                            + "partneri.partneri_sifra,"
                            + "partneri.kratak_naziv,"
                            + "partneri.mesto "
                            + "FROM partneri "
                            + "WHERE partneri.kratak_naziv ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        // The filter passed to the window is upper-cased to match how the name
                        // search succeeded; for example, ab becomes AB for kratak_naziv.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT partneri.partneri_id,"
                                + "partneri.partneri_sifra,"
                                + "partneri.kratak_naziv,"
                                + "partneri.mesto "
                                + "FROM partneri, partneri_tekuci "
                                + "WHERE partneri.partneri_id = partneri_tekuci.partneri_id "
                                + "AND partneri_tekuci.tekuciracun ~~ ?";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else {
                            // Nothing matched, so the filter is cleared and the window lists
                            // partners by code.
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";
                        }
                    }
                }
                rset.close();
                stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Focus goes back to the partner code field before the lookup window is shown.
        frame.getSifraPartnera().requestFocus();
        // This controller and the names of two of its methods are passed as strings,
        // setPrimKeySifraPartnera and odabranEnter, together with the filter text, table and
        // column chosen above.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(PlacanjeObavezaFrameController.class, this, null, "setPrimKeySifraPartnera",
                "odabranEnter", sifra, tabela, polje);
        // A new display object is made on each lookup and replaces any earlier one in psd.
        // odabranEnter closes whichever one was stored last.
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");
    }
    
      /**
       * Runs when a partner is chosen in the lookup window. It closes the window, reloads that
       * partner by id into the detail value object and moves focus back to the code field.
       */
      public void odabranEnter(int iD){
         // psd must already be set by traziSifruPartnera; calling this method before any lookup
         // would use a null field.
         psd.skloniPrikazSifarnik();
        try{
        Statement stmt = conn.createStatement();
        PlacanjeObavezaKdVO vo = (PlacanjeObavezaKdVO) frame.getFormDetaljPanel().getVOModel().getValueObject();
        ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,"
                + "partneri.partneri_sifra,"
                + "partneri.kratak_naziv,"
                + "partneri.mesto,"
                + "partneri.adresa "
                + "FROM partneri "
                + "WHERE partneri.partneri_id = " + iD);
        // An id with no partner row leaves the value object and the panel unchanged, but the
        // window is still closed.
        if(rset.next()){
           vo.setPartneriId(iD);
           vo.setSifraPartnera(rset.getString(2));
           vo.setNazivPartnera(rset.getString(3));
           vo.setMestoPartnera(rset.getString(4));
           vo.setAdresaPartnera(rset.getString(5));
           prikaziPartnera();
        }
        rset.close();
        stmt.close();
        }catch(SQLException ex){
           Exceptions.printStackTrace(ex);
        }
        
        // The focus request is queued on the Swing event thread, so it runs after the events
        // already waiting there.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                frame.getSifraPartnera().requestFocus();
            }
        });

    }

  /**
   * Pushes the partner fields from the value object into their panel controls. It then picks the
   * partner's preferred account, which comes back null when the partner has none, and shows it as
   * tekuciRacun.
   */
  private void prikaziPartnera() {
      PlacanjeObavezaKdVO vo = (PlacanjeObavezaKdVO)frame.getFormDetaljPanel().getVOModel().getValueObject();
      frame.getFormDetaljPanel().pull("partneriId");
      frame.getFormDetaljPanel().pull("mestoPartnera");
      frame.getFormDetaljPanel().pull("nazivPartnera");
      frame.getFormDetaljPanel().pull("adresaPartnera");
      frame.getFormDetaljPanel().pull("sifraPartnera");
      // This step needs partneriId to be set first, and every caller sets it just before calling
      // here.
      vo.setTekuciRacun(vratiTekuciPartner(vo.getPartneriId()));
      frame.getFormDetaljPanel().pull("tekuciRacun");
  
  }

    /**
     * Returns the account with the lowest vaznost value for the partner. For example, of accounts
     * with vaznost 1 and 2, the one with 1 is returned. It returns null when the partner has no
     * account, or when the query fails, in which case the stack trace is printed.
     */
    public String vratiTekuciPartner(int partnerId){
        String tekuciRacun = null;
        try{
           String query = "SELECT partneri_tekuci.tekuciracun "
                        + "FROM partneri_tekuci "
                        + "WHERE partneri_tekuci.partneri_id = "+partnerId
                        + " ORDER BY partneri_tekuci.vaznost LIMIT 1";
           Statement stmt = conn.createStatement();
           ResultSet  rset = stmt.executeQuery(query);
           if(rset.next()){
              tekuciRacun = rset.getString(1); 
           }
        }
        catch(SQLException ex){
           Exceptions.printStackTrace(ex);
        }
     return tekuciRacun;
     }

    /**
     * Does the same as vratiTekuciPartner, but for a subject from subjekti_tekuci;
     * createPersistentObject calls it to fill tekuciRacunSubjekt.
     */
    public String vratiTekuciSubjekt(int subjektId){
        String tekuciRacun = null;
        try{
           String query = "SELECT subjekti_tekuci.tekuciracun "
                        + "FROM subjekti_tekuci "
                        + "WHERE subjekti_tekuci.subjekti_id = "+subjektId
                        + " ORDER BY subjekti_tekuci.vaznost LIMIT 1";
           Statement stmt = conn.createStatement();
           ResultSet  rset = stmt.executeQuery(query);
           if(rset.next()){
              tekuciRacun = rset.getString(1); 
           }
        }
        catch(SQLException ex){
           Exceptions.printStackTrace(ex);
        }
     return tekuciRacun;
     }


}
