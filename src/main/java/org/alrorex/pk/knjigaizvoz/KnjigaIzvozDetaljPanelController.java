/*
 * A form controller for one knjiga_izvoz record shown beside a grid in a KnjigaIzvozPanel.
 * loadData reads the record picked in the grid, and the insert, update and delete methods write
 * through one shared connection, ending each transaction with a commit or rollback. The
 * after-hooks then reload the grid and move the selection. A partner code typed into the form
 * starts a chain of lookups: exact code, then exact name, then exact account number, and if all
 * fail, a pattern search that opens a picker whose choice comes back through odabranEnter. The
 * fields pk, preDeleteN and psd carry state between these calls, so their order matters.
 */
package org.alrorex.pk.knjigaizvoz;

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

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozGridVO;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozVO;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class KnjigaIzvozDetaljPanelController extends FormController {

    private KnjigaIzvozPanel frame = null;
    /**
     * One connection is taken when the controller is built and used by every query below.
     * Transactions are ended here with explicit commit or rollback calls, so other code using the
     * same connection shares those transactions.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record that loadData fetches. It starts at 0 and is overwritten from the selected
     * grid row, or by insertRecord after a successful insert.
     */
    private int pk = 0;
    /**
     * Grid row index captured by beforeDeleteData and read by afterDeleteData to choose the row to
     * select after the grid reloads.
     */
    private int preDeleteN = 0;
    /**
     * Picker display created by traziSifruPartnera and closed by odabranEnter, so a search must
     * have run before a choice arrives.
     */
    private PrikazSifarnikaDokument psd;

    public KnjigaIzvozDetaljPanelController(KnjigaIzvozPanel frame) {
        this.frame = frame;
    }

    /**
     * If no grid row is selected, pk keeps its last value, so after an insert the reload still
     * fetches the record just created.
     */
    public Response loadData(Class valueObjectClass) {
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            KnjigaIzvozGridVO gridVO = (KnjigaIzvozGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getKnjigaIzvozId();
        }
        try {
            // All three joins are inner joins, so a record whose partner, goods type or bank row
            // is missing returns no row at all. pk is an int, so the concatenation only ever adds
            // digits.
            String sql = "SELECT knjiga_izvoz.knjiga_izvoz_id,knjiga_izvoz.subjekti_id,knjiga_izvoz.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,knjiga_izvoz.vrsta_robe_izvoz_id,vrsta_robe_izvoz.opis,knjiga_izvoz.banke_izvoz_id,banke_izvoz.nazivbanke,banke_izvoz.tekuciracun,knjiga_izvoz.datum,knjiga_izvoz.kontrolnik,knjiga_izvoz.broj,knjiga_izvoz.vrednost,knjiga_izvoz.brojnaloga,knjiga_izvoz.datumnaloga,knjiga_izvoz.uplata,knjiga_izvoz.vrednostnaloga,knjiga_izvoz.roknaplate FROM knjiga_izvoz, partneri, vrsta_robe_izvoz,banke_izvoz  WHERE knjiga_izvoz.partneri_id = partneri.partneri_id AND knjiga_izvoz.vrsta_robe_izvoz_id = vrsta_robe_izvoz.vrsta_robe_izvoz_id AND knjiga_izvoz.banke_izvoz_id = banke_izvoz.banke_izvoz_id AND knjiga_izvoz.knjiga_izvoz_id = " + pk;
            // Keys are KnjigaIzvozVO attribute names and values are the selected columns.
            // QueryUtil uses this map to copy each result column into the value object.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigaIzvozId", "knjiga_izvoz.knjiga_izvoz_id");
            attribute2dbField.put("subjektiId", "knjiga_izvoz.subjekti_id");
            attribute2dbField.put("partneriId", "knjiga_izvoz.partneri_id");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera", "partneri.mesto");
            attribute2dbField.put("vrstaRobeIzvozId", "knjiga_izvoz.vrsta_robe_izvoz_id");
            attribute2dbField.put("vrstaRobeOpis", "vrsta_robe_izvoz.opis");
            attribute2dbField.put("bankeIzvozId", "knjiga_izvoz.banke_izvoz_id");
            attribute2dbField.put("bankeNaziv", "banke_izvoz.nazivbanke");
            attribute2dbField.put("tekuciRacun", "banke_izvoz.tekuciracun");
            attribute2dbField.put("datum", "knjiga_izvoz.datum");
            attribute2dbField.put("kontrolnik", "knjiga_izvoz.kontrolnik");
            attribute2dbField.put("broj", "knjiga_izvoz.broj");
            attribute2dbField.put("vrednost", "knjiga_izvoz.vrednost");
            attribute2dbField.put("brojNaloga", "knjiga_izvoz.brojnaloga");
            attribute2dbField.put("datumNaloga", "knjiga_izvoz.datumnaloga");
            attribute2dbField.put("uplata", "knjiga_izvoz.uplata");
            attribute2dbField.put("vrednostNaloga", "knjiga_izvoz.vrednostnaloga");
            attribute2dbField.put("roknaplate", "knjiga_izvoz.roknaplate");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, KnjigaIzvozVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * knjiga_izvoz_id is left out of the map, so the database assigns it. The new id is then read
     * back from the sequence and written into the value object.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("vrstaRobeIzvozId", "vrsta_robe_izvoz_id");
        attribute2dbField.put("bankeIzvozId", "banke_izvoz_id");
        attribute2dbField.put("tekuciRacun", "tekuciracun");
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("kontrolnik", "kontrolnik");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("vrednost", "vrednost");
        attribute2dbField.put("brojNaloga", "brojnaloga");
        attribute2dbField.put("datumNaloga", "datumnaloga");
        attribute2dbField.put("uplata", "uplata");
        attribute2dbField.put("vrednostNaloga", "vrednostnaloga");
        attribute2dbField.put("roknaplate", "roknaplate");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "knjiga_izvoz", attribute2dbField, "Y", "N", false);
        // On failure the open transaction is rolled back and the error response from QueryUtil is
        // returned unchanged.
        if (res.isError()) {
            conn.rollback();
        } else {
            KnjigaIzvozVO vo = (KnjigaIzvozVO) newPersistentObject;
            // CURRVAL returns the value the sequence last produced in this session. It must run on
            // the same connection, before any other insert into the table, to give this row's id.
            String query = "SELECT CURRVAL('knjiga_izvoz_knjiga_izvoz_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setKnjigaIzvozId(rset.getInt(1));
            } else {
                // If no value comes back, this error is returned before the commit line is
                // reached.
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            // Remembered so that the next loadData with no grid selection loads the new record.
            pk = vo.getKnjigaIzvozId();
            conn.commit();
        }
        return res;
    }

    /**
     * subjektiId and tekuciRacun are not mapped here, so an update never writes those columns.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("knjigaIzvozId", "knjiga_izvoz_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("vrstaRobeIzvozId", "vrsta_robe_izvoz_id");
        attribute2dbField.put("bankeIzvozId", "banke_izvoz_id");
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("kontrolnik", "kontrolnik");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("vrednost", "vrednost");
        attribute2dbField.put("brojNaloga", "brojnaloga");
        attribute2dbField.put("datumNaloga", "datumnaloga");
        attribute2dbField.put("uplata", "uplata");
        attribute2dbField.put("vrednostNaloga", "vrednostnaloga");
        attribute2dbField.put("roknaplate", "roknaplate");
        // knjigaIzvozId is named as the key attribute, so QueryUtil uses it to identify the row to
        // change rather than writing it as data.
        HashSet pki = new HashSet();
        pki.add("knjigaIzvozId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "knjiga_izvoz", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    public boolean beforeEditData(Form form) {
        KnjigaIzvozVO vo = (KnjigaIzvozVO) form.getVOModel().getValueObject();
        return true;
    }

    /**
     * The selected row index must be read now, because afterDeleteData runs after the grid has
     * been cleared and reloaded.
     */
    public boolean beforeDeleteData(Form form) {
        preDeleteN = frame.getGrid().getSelectedRow();
        KnjigaIzvozVO vo = (KnjigaIzvozVO) form.getVOModel().getValueObject();
        return true;
    }

    /**
     * Reloads the grid's bottom table so the new record appears, then moves focus to the
     * getBrojKontrolnika field for the next entry.
     */
    public void afterInsertData() {
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.getBrojKontrolnika().requestFocus();
    }

    public void afterEditData() {
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
    }

    /**
     * For sifraPartnera this returns false in every case, so the typed text is never accepted
     * directly. A non-empty value starts a lookup that sets the partner fields itself, and an
     * empty value is simply rejected. Every other attribute is accepted.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("sifraPartnera")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost != null && novaVrednost.length() != 0) {
                unesenaSifraPartnera((String) oldValue, (String) newValue);
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Deletes the row by its id with a bound parameter, and reports any SQLException as an
     * ErrorResponse carrying its message.
     */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from knjiga_izvoz where knjiga_izvoz_id =?");
            KnjigaIzvozVO vo = (KnjigaIzvozVO) persistentObject;
            stmt.setInt(1, vo.getKnjigaIzvozId());
            stmt.execute();
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                }
            });

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Commits even after a failed delete. If prepareStatement itself threw, stmt is null
            // and only the commit runs.
            try {
                if (stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Clears and reloads the grid, then picks the next selection in a later event, so the row
     * count is read after the events already queued have run.
     */
    public void afterDeleteData() {
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Example with preDeleteN = 3, the fourth row: if 3 rows remain, index 2, the new
                // last row, is selected. If 5 remain, index 3, the row that moved into the deleted
                // position, is selected. If the grid is empty, a new insert starts. Fewer rows
                // than preDeleteN but more than zero selects nothing.
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                if (brojRedova == 0) {
                    frame.getFormKnjiga().insert();
                    frame.getBrojKontrolnika().requestFocus();
                } else {
                    if (brojRedova == preDeleteN) {
                        frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                        frame.getFormKnjiga().executeReload();
                    } else {
                        if (brojRedova > preDeleteN) {
                            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
                            frame.getFormKnjiga().executeReload();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills defaults for a new record: the three dates get today, subjektiId comes from the header
     * form, and the goods type and bank get the lowest existing ids.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        KnjigaIzvozZaglavljeVO voz = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        KnjigaIzvozVO vo = (KnjigaIzvozVO) persistentObject;
        vo.setDatum(getCurrentJavaSqlDate());
        vo.setDatumNaloga(getCurrentJavaSqlDate());
        vo.setRoknaplate(getCurrentJavaSqlDate());
        vo.setSubjektiId(voz.getSubjektiId());
        vo.setVrstaRobeIzvozId(vratiVrstuRobeIzvoz());
        vo.setBankeIzvozId(vratiBanku());
    }

    /**
     * Builds a java.sql.Date from the current system time in milliseconds.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Returns the smallest banke_izvoz_id. It returns 0 when the table is empty, or when the query
     * fails, after printing the exception.
     */
    private int vratiBanku() {
        KnjigaIzvozZaglavljeVO voz = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        int vracenObjekt = 0;
        try {
            String query = "SELECT banke_izvoz.banke_izvoz_id FROM banke_izvoz ORDER BY banke_izvoz.banke_izvoz_id LIMIT 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                vracenObjekt = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return vracenObjekt;
    }

    /**
     * Returns the smallest vrsta_robe_izvoz_id. It returns 0 when the table is empty, or when the
     * query fails, after printing the exception.
     */
    private int vratiVrstuRobeIzvoz() {
        KnjigaIzvozZaglavljeVO voz = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        int vraceno = 0;
        try {
            String query = "SELECT vrsta_robe_izvoz.vrsta_robe_izvoz_id FROM vrsta_robe_izvoz ORDER BY vrsta_robe_izvoz.vrsta_robe_izvoz_id LIMIT 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                vraceno = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return vraceno;
    }

    public void setPrimKeySifraPartnera(int iD) {
    }

    /**
     * Tries three exact matches in order: partner code, short name, then an account number in
     * partneri_tekuci. For example, input equal to a short name but to no code is resolved by the
     * second query. The first hit fills the form's value object and the visible fields, and if
     * nothing matches, the pattern search and picker take over.
     */
    public void unesenaSifraPartnera(String staraSifra, String novaSifra) {
        KnjigaIzvozVO stavkaVO = (KnjigaIzvozVO) frame.getFormKnjiga().getVOModel().getValueObject();
        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.partneri_sifra = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            // Only the first row is read. The queries have no ORDER BY, so with duplicate matches
            // the database decides which partner is used.
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartnera(rset.getString(2));
                stavkaVO.setNazivPartnera(rset.getString(3));
                stavkaVO.setMestoPartnera(rset.getString(4));
                prikaziPartnera();
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.kratak_naziv = ?";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setSifraPartnera(rset.getString(2));
                    stavkaVO.setNazivPartnera(rset.getString(3));
                    stavkaVO.setMestoPartnera(rset.getString(4));
                    prikaziPartnera();
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND partneri_tekuci.tekuciracun = ?";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setSifraPartnera(rset.getString(2));
                        stavkaVO.setNazivPartnera(rset.getString(3));
                        stavkaVO.setMestoPartnera(rset.getString(4));
                        prikaziPartnera();
                    } else {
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
     * Picks the table, field and filter the picker opens with. Empty input goes straight to the
     * code field with an empty filter, and the database is not queried.
     */
    public void traziSifruPartnera(String sifra) {
        String tabela = null;
        String polje = null;
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            try {
                // ~~ is PostgreSQL's LIKE, and the input is wrapped in % on both sides, so any
                // code containing the text counts as a hit.
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.partneri_sifra ~~ ?";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    // The pattern is uppercased before matching. Because ~~ is case-sensitive,
                    // only names stored with matching uppercase text are found, and the filter
                    // passed to the picker is uppercased to match.
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.kratak_naziv ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        sifra = sifra.toUpperCase();
                    } else {
                        // An account-number match makes the picker search partneri_tekuci by
                        // tekuciracun, using the original, not uppercased, input.
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND partneri_tekuci.tekuciracun ~~ ?";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else {
                            // When no pattern matches, the picker opens on the code field with an
                            // empty filter, as for empty input.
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

        frame.getSifraPartnera().requestFocus();
        // This controller and two of its method names are passed as plain strings, which the
        // compiler does not check against this class.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(KnjigaIzvozDetaljPanelController.class, this, null, "setPrimKeySifraPartnera", "odabranEnter", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");
    }

    /**
     * Called with the partner id chosen in the picker. It closes the picker first, then loads that
     * partner. If the id matches no row, the form's value object is left unchanged.
     */
    public void odabranEnter(int iD) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            KnjigaIzvozVO vo = (KnjigaIzvozVO) frame.getFormKnjiga().getVOModel().getValueObject();
            // iD is an int, so the concatenated query only ever contains digits.
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.partneri_id = " + iD);
            if (rset.next()) {
                vo.setPartneriId(iD);
                vo.setSifraPartnera(rset.getString(2));
                vo.setNazivPartnera(rset.getString(3));
                vo.setMestoPartnera(rset.getString(4));
                prikaziPartnera();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Focus is returned in a later event, so it is set after the events queued while the
        // picker closed have run.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                frame.getSifraPartnera().requestFocus();
            }
        });

    }

    /**
     * Copies the partner code, name and place from getFormKnjiga's value object into the panel's
     * three controls, so the screen shows what the lookup wrote.
     */
    private void prikaziPartnera() {
        KnjigaIzvozVO stavkaVO = (KnjigaIzvozVO) frame.getFormKnjiga().getVOModel().getValueObject();
        frame.getSifraPartnera().setValue(stavkaVO.getSifraPartnera());
        frame.getNazivPartnera().setValue(stavkaVO.getNazivPartnera());
        frame.getMestoPartnera().setValue(stavkaVO.getMestoPartnera());

    }

}
