/*
 * Backs the detail form for one knjiga_zahteva entry. It loads the row picked in the panel's grid,
 * inserts, updates and deletes rows over one shared JDBC connection, and fills in partner and
 * article data as the user types. The field pk carries the current entry's id from the grid
 * selection or an insert into loadData, and preDeleteN carries the selected row index from
 * beforeDeleteData to afterDeleteData. A typed partner or article value first goes through exact
 * lookups; if none matches, a pattern search picks the table and column a lookup browser filters
 * on, and the chosen id comes back through odabranEnter or odabranEnterArtikal.
 */
package org.alrorex.pk.knjigazahteva;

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

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaGridVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaZahtevaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * Each instance is tied to one KnjigaZahtevaPanel, whose grid, forms and input fields most
 * handlers here read or change.
 */
public class KnjigaZahtevaDetaljPanelController extends FormController {

    /**
     * Owning panel, set once in the constructor; gives access to the grid, the header form, the
     * entry form and the partner and article fields.
     */
    private KnjigaZahtevaPanel frame = null;

    /**
     * Obtained once when the controller is created and shared by every query and write here;
     * commit and rollback are issued on it explicitly after writes.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the entry loadData reads. It keeps its previous value when no grid row is selected and
     * is set to the new id after an insert; it starts at 0, so a load before any selection or
     * insert asks for id 0.
     */
    private int pk = 0;
    /**
     * Grid row index selected just before a delete, used by afterDeleteData to choose which row to
     * select afterwards.
     */
    private int preDeleteN = 0;
    /**
     * Browser window currently shown, kept so the selection callbacks can close it; replaced each
     * time a partner or article browser is opened.
     */
    private PrikazSifarnikaDokument psd;
    
    public KnjigaZahtevaDetaljPanelController(KnjigaZahtevaPanel frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(
            Class valueObjectClass) {

        // getSelectedRow gives -1 when nothing is selected, and pk then stays as it was.
        int row = frame.getGrid().getSelectedRow();

        if (row != -1) {
            KnjigaZahtevaGridVO gridVO
                    = (KnjigaZahtevaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getKnjigaZahtevaId();
        }

        try {
            // pk is an int, so only digits are appended. The joins are written in WHERE and are
            // inner joins, so an entry whose partner or article row is missing returns no row.
            String sql
                    = ("SELECT "
                    + "knjiga_zahteva.knjiga_zahteva_id,"
                    + "knjiga_zahteva.subjekti_id,"
                    + "knjiga_zahteva.objekti_id,"
                    + "knjiga_zahteva.partneri_id,"
                    + "partneri.partneri_sifra,"
                    + "partneri.kratak_naziv,"
                    + "partneri.mesto,"
                    + "knjiga_zahteva.artikli_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "knjiga_zahteva.datum,"
                    + "knjiga_zahteva.otpremnica,"
                    + "knjiga_zahteva.kolicina,"
                    + "knjiga_zahteva.rokisporuke,"
                    + "knjiga_zahteva.zakljucnica "
                    + "FROM knjiga_zahteva, partneri, artikli "
                    + " WHERE "
                    + "knjiga_zahteva.partneri_id = partneri.partneri_id AND "
                    + "knjiga_zahteva.artikli_id = artikli.artikli_id AND "
                    + "knjiga_zahteva.knjiga_zahteva_id = " + pk);

            // Keys are KnjigaZahtevaVO attribute names and values are the selected columns;
            // QueryUtil uses this map to copy each result column onto the value object.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("knjigaZahtevaId", "knjiga_zahteva.knjiga_zahteva_id");
            attribute2dbField.put("subjektiId", "knjiga_zahteva.subjekti_id");
            attribute2dbField.put("objektiId", "knjiga_zahteva.objekti_id");
            attribute2dbField.put("partneriId", "knjiga_zahteva.partneri_id");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("mestoPartnera", "partneri.mesto");
            attribute2dbField.put("artikliId", "knjiga_zahteva.artikli_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("datum", "knjiga_zahteva.datum");
            attribute2dbField.put("otpremnica", "knjiga_zahteva.otpremnica");
            attribute2dbField.put("kolicina", "knjiga_zahteva.kolicina");
            attribute2dbField.put("rokisporuke", "knjiga_zahteva.rokisporuke");
            attribute2dbField.put("zakljucnica", "knjiga_zahteva.zakljucnica");

            // The empty list means no bind values, since pk is already in the SQL text; "Y" and
            // "N" are the strings QueryUtil treats as boolean true and false.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    KnjigaZahtevaVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            // Any failure, including a failed query, is returned to the form as an error message
            // rather than thrown.
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Nothing extra is done after a load, whether it failed or not.
     */
    @Override
    public void loadDataCompleted(boolean error) {

    }

    @Override
    public Response insertRecord(
            ValueObject newPersistentObject)
            throws Exception {

        // knjigaZahtevaId is left out of the map, so the insert does not set the id column and the
        // database supplies it; the value is read back below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("objektiId", "objekti_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("otpremnica", "otpremnica");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rokisporuke", "rokisporuke");
        attribute2dbField.put("zakljucnica", "zakljucnica");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "knjiga_zahteva",
                attribute2dbField,
                "Y",
                "N",
                false);

        if (res.isError()) {
            // Undoes the failed insert so nothing half-written stays open on the shared
            // connection.
            conn.rollback();
        } else {
            // uzmi current value
            KnjigaZahtevaVO vo = (KnjigaZahtevaVO) newPersistentObject;

            // CURRVAL returns the value most recently taken from the sequence in this database
            // session, which is the id just generated by the insert above on the same connection.
            String query = "SELECT CURRVAL('knjiga_zahteva_knjiga_zahteva_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (!rset.next()) {
                // On this path the method returns before the commit below.
                return new ErrorResponse("Greska ocitavanja current value...");
            } else {
                vo.setKnjigaZahtevaId(rset.getInt(1));
            }
            // Storing the new id in pk makes the next loadData read the row just inserted.
            pk = vo.getKnjigaZahtevaId();
            // Commits only after the generated id has been copied into the value object.
            conn.commit();
        }

        return res;
    }

    @Override
    public Response updateRecord(
            ValueObject oldPersistentObject,
            ValueObject persistentObject)
            throws Exception {

        // subjektiId and objektiId are not mapped, so an update never changes those columns; they
        // keep the values set in createPersistentObject.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("knjigaZahtevaId", "knjiga_zahteva_id");
        attribute2dbField.put("partneriId", "partneri_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("otpremnica", "otpremnica");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rokisporuke", "rokisporuke");
        attribute2dbField.put("zakljucnica", "zakljucnica");

        // Names the attribute that identifies the row to update; QueryUtil takes its value from
        // the old object.
        HashSet pki = new HashSet();
        pki.add("knjigaZahtevaId");

        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "knjiga_zahteva",
                attribute2dbField,
                "Y",
                "N",
                false);

        // Same commit-or-rollback rule as insertRecord.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        return res;
    }

    @Override
    public boolean beforeEditData(Form form) {
        // Editing is always allowed; the value object is read but not checked.
        KnjigaZahtevaVO vo = (KnjigaZahtevaVO) form.getVOModel().getValueObject();
        return true;
    }

    @Override
    public boolean beforeDeleteData(Form form) {
        // Saves the selected row index before the delete changes the grid; afterDeleteData depends
        // on it.
        preDeleteN = frame.getGrid().getSelectedRow();
        KnjigaZahtevaVO vo = (KnjigaZahtevaVO) form.getVOModel().getValueObject();
        return true;
    }

    @Override
    public void afterInsertData() {
        // The grid's bottom table is cleared and reloaded so the new entry shows, then focus moves
        // to the kontrolnik field for the next entry.
        frame.getGrid().getBottomTable().clearData();
        
        frame.getGrid().getBottomTable().reload();
        frame.getBrojKontrolnika().requestFocus();
    }

    @Override
    public void afterEditData() {
        // Reloads the grid's bottom table so edited values show.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
    }

@Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // For sifraPartnera and sifraArtikla the method returns false in every case, so the typed
        // text is not accepted as is; the lookup methods instead write the found values into the
        // value object and the fields.
        if (attributeName.equals("sifraPartnera")) {
            String novaVrednost = (String) newValue;
            // An empty value is rejected without any lookup.
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                // unos je (eventualno) šifra partnera
                unesenaSifraPartnera((String) oldValue, (String) newValue);
                return false;
            }
        }

         if (attributeName.equals("sifraArtikla")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                // unos je (eventualno) šifra artikla
                unesenaSifraArtikla((String) oldValue, (String) newValue);
                return false;
            }
        }
        // All other attributes are accepted unchanged.
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            // The id is passed as a bind parameter.
            stmt = conn.prepareStatement(
                    "delete from knjiga_zahteva where knjiga_zahteva_id =?");

            KnjigaZahtevaVO vo = (KnjigaZahtevaVO) persistentObject;

            stmt.setInt(1, vo.getKnjigaZahtevaId());
            stmt.execute();

            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                }
            });

            // Returns the deleted object so the form can finish its delete flow.
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The finally block commits whether the delete succeeded or raised an SQLException;
            // exceptions from close or commit are dropped.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }
  /**
   * Reloads the grid, then picks a row to show based on the index saved in beforeDeleteData.
   */
  public void afterDeleteData() {
        frame.getGrid()
                .clearData();

        frame.getGrid()
                .reloadData();

        // Runs on a later pass of the Swing event queue, after the clear and reload calls above
        // have returned, so the row count is read then.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                // An empty grid puts the entry form into insert mode and moves focus to the
                // kontrolnik field.
                if (brojRedova == 0) {
                    frame.getFormKnjiga().insert();
                    frame.getBrojKontrolnika().requestFocus();
                    return;
                }

                // The deleted row was the last one: with 5 rows and index 4 selected, 4 rows
                // remain, so index 3 is selected and reloaded.
                if (brojRedova == preDeleteN) {
                    frame.getGrid()
                            .setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                    frame.getFormKnjiga().executeReload();
                    return;
                }

                // A later row has moved into the deleted row's place: with 5 rows and index 2
                // selected, 4 rows remain and index 2 now shows the next entry.
                if (brojRedova > preDeleteN) {
                    frame.getGrid()
                            .setRowSelectionInterval(preDeleteN, preDeleteN);
                    frame.getFormKnjiga().executeReload();
                }

            }

        });
    }

/**
 * Sets the defaults for a new entry before the form shows it: both dates are today, the quantity
 * is zero, and subjekti and objekti come from the header form's current value object.
 */
@Override
    public void createPersistentObject(ValueObject persistentObject) {
        KnjigaZaglavljeVO voz
                = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        KnjigaZahtevaVO vo = (KnjigaZahtevaVO) persistentObject;

        vo.setDatum(getCurrentJavaSqlDate());
        vo.setRokisporuke(getCurrentJavaSqlDate());
        vo.setSubjektiId(voz.getSubjektiId());
        vo.setObjektiId(voz.getObjektiId());
        vo.setKolicina(BigDecimal.ZERO);
    }

    /**
     * Builds a java.sql.Date from the current time in milliseconds, so the value also carries the
     * time of day.
     */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }

    /**
     * Partner browser callback named in traziSifruPartnera; it does nothing, and selection is
     * handled by odabranEnter.
     */
    public void setPrimKeySifraPartnera(int iD) {
    }
    
    /**
     * Tries three exact, case-insensitive partner lookups in order: code, short name, then bank
     * account. The first match fills the value object and the fields; if none matches, the partner
     * browser opens.
     */
    public void unesenaSifraPartnera(String staraSifra, String novaSifra) {
        KnjigaZahtevaVO stavkaVO = (KnjigaZahtevaVO) frame.getFormKnjiga().getVOModel().getValueObject();
        
        try {
            // Both sides are passed through upper(), so "ab1" and "AB1" match the same code.
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri "
                    + "WHERE upper(partneri.partneri_sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartnera(rset.getString(2));
                stavkaVO.setNazivPartnera(rset.getString(3));
                stavkaVO.setMestoPartnera(rset.getString(4));
                prikaziPartnera();
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri "
                        + "WHERE upper(partneri.kratak_naziv) = upper(?)";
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
                     // Joins partneri_tekuci, so a partner is found by any of its accounts; with
                     // several matching rows only the first is used.
                     query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri"
                            + ", partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) = upper(?)";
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
                        // No exact match by code, name or account: the browser lets the user pick
                        // from a filtered list.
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
     * Chooses the table, column and filter text for the partner browser, then opens it with this
     * controller as the callback target. Each query only checks whether any row matches; the rows
     * themselves are not read.
     */
    public void traziSifruPartnera(String sifra) {
        String tabela = null;
        String polje = null;

        // Empty input skips the queries and opens the browser on the whole partner list, sorted by
        // code.
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            try {
                // ~~ is PostgreSQL's LIKE; wrapping the text in % makes it a substring match, so
                // "ab" finds "XAB1".
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto"
                        + " FROM partneri WHERE upper(partneri.partneri_sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto"
                            + " FROM partneri WHERE upper(partneri.kratak_naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        // When the name matches, the filter text is uppercased for the name
                        // column.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto"
                                + " FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            // An account match makes the browser filter
                            // partneri_tekuci.tekuciracun.
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else {
                            // Nothing contains the text, so the filter is cleared and the browser
                            // shows every partner.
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

        //stavlja¸ne fokus u textfield na pocetak
        frame.getSifraPartnera().requestFocus();
        // The two strings are the names of this controller's callback methods, passed together
        // with this instance; the last three arguments are the filter text, table and column
        // chosen above.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(
                KnjigaZahtevaDetaljPanelController.class,
                this,
                null,
                "setPrimKeySifraPartnera",
                "odabranEnter",
                sifra,
                tabela,
                polje);

        // A new display object is created for each browser and kept in psd so the callback can
        // close it.
        psd = new PrikazSifarnikaDokument();

        psd.prikaziSifarnik(
                frame,
                prf,
                "Ažuriranje partnera");
    }
    
    /**
     * Called with the id chosen in the partner browser. It closes the browser, reloads that
     * partner's code, name and place into the value object and fields, and then gives focus back
     * to the partner code field.
     */
    public void odabranEnter(int iD) {
        psd.skloniPrikazSifarnik();

        try {
            Statement stmt = conn.createStatement();
            KnjigaZahtevaVO vo = (KnjigaZahtevaVO) frame.getFormKnjiga().getVOModel().getValueObject();
            // iD is an int, so only digits enter the SQL text; if no partner has that id, the
            // value object is left unchanged.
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

        // Focus is requested on a later event-queue pass, after the browser has been closed.
        SwingUtilities.invokeLater(new Runnable() {
        
            @Override
            public void run() {
                frame.getSifraPartnera().requestFocus();
            }
        });
    }

    /**
     * Copies the partner values from the value object straight into the three partner fields.
     */
    private void prikaziPartnera() {
        KnjigaZahtevaVO stavkaVO = (KnjigaZahtevaVO) frame.getFormKnjiga().getVOModel().getValueObject();
        frame.getSifraPartnera().setValue(stavkaVO.getSifraPartnera());       
        frame.getNazivPartnera().setValue(stavkaVO.getNazivPartnera());
        frame.getMestoPartnera().setValue(stavkaVO.getMestoPartnera());
    }

    /**
     * Article browser callback named in traziSifruArtikla; it does nothing, and selection is
     * handled by odabranEnterArtikal.
     */
    public void setPrimKeySifraArtikla(int iD) {
    }
        
    /**
     * Same three-step exact lookup as for partners, by article code, then name, then barcode; if
     * none matches, the article browser opens.
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {
        KnjigaZahtevaVO stavkaVO = (KnjigaZahtevaVO) frame.getFormKnjiga().getVOModel().getValueObject();

        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                    + "FROM artikli "
                    + "WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));
                prikaziArtikal();
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli "
                        + "WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                    prikaziArtikal();
                } else {
                    // Joins barkod, so a scanned barcode resolves to its article.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                            + "FROM artikli,barkod "
                            + "WHERE artikli.artikli_id = barkod.artikli_id AND "
                            + "upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setSifraArtikla(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        stavkaVO.setJmerArtikla(rset.getString(4));
                        prikaziArtikal();
                    } else {
                        traziSifruArtikla(novaSifra);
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
     * Chooses the filter for the article browser like traziSifruPartnera does, except that the
     * SIFP_ART parameter controls how the code search matches.
     */
    public void traziSifruArtikla(String sifra) {
        String tabela = null;
        String polje = null;
        Integer ceoSifarnik = 0;
        
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
            ceoSifarnik = 1;
        } else {
            try {
                String query;
                String uzorak;
                int pretragaSifraArtikla = 0;
                // A missing SIFP_ART parameter counts as 0.
                if(ParametriNadzor.getIntegerVrednost("SIFP_ART") != null){
                    pretragaSifraArtikla = ParametriNadzor.getIntegerVrednost("SIFP_ART");
                }
                // With 0 the code match is a substring ("12" becomes "%12%" and finds "A123"); any
                // other value makes it a prefix match ("12%" finds "123" but not "A123").
                if (pretragaSifraArtikla == 0) { 
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli "
                        + "WHERE upper(artikli.sifra) ~~ upper(?)";
                uzorak = "%" + sifra + "%";}
                else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli "
                        + "WHERE upper(artikli.sifra) ~~ upper(?)";
                uzorak = sifra + "%";}      
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, uzorak);
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    // The name and barcode searches always use substring patterns, whatever
                    // SIFP_ART is set to.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                            + "FROM artikli "
                            + "WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1"
                                + " FROM artikli, barkod "
                                + "WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                    }
                }

                rset.close();
                stmt.close();
                // Commits after these read-only queries, which ends the transaction they opened on
                // the shared connection.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        //stavlja¸ne fokus u textfield na pocetak
        frame.getSifraArtikla().requestFocus();
        int artCene = 0;
        if (ParametriNadzor.getIntegerVrednost("ART_CEN")!=null){
            artCene = ParametriNadzor.getIntegerVrednost("ART_CEN");	
        }                
        ArtikliSkracenoFrame prf;                
        
            // Callback method names, filter text, table and column are passed the same way as for
            // the partner browser.
            prf = new ArtikliSkracenoFrame(
                KnjigaZahtevaDetaljPanelController.class,
                this,
                null,
                "setPrimKeySifraArtikla",
                "odabranEnterArtikal",
                sifra,
                tabela,
                polje);          
        
        psd = new PrikazSifarnikaDokument();
        
        psd.prikaziSifarnik(
                frame,
                prf,
                "Ažuriranje artikala");
    }
    
    /**
     * Called with the id chosen in the article browser. It closes the browser and copies the
     * article's code, name and unit into the value object; unlike odabranEnter, it does not move
     * focus afterwards.
     */
    public void odabranEnterArtikal(int iD) {
        psd.skloniPrikazSifarnik();

        try {
            Statement stmt = conn.createStatement();
            KnjigaZahtevaVO vo = (KnjigaZahtevaVO) frame.getFormKnjiga().getVOModel().getValueObject();
            // iD is appended as an int; with no matching article the value object keeps its old
            // article data.
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                    + "FROM artikli WHERE artikli.artikli_id = " + iD);

            if (rset.next()) {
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
     * Uses pull to copy the three article attributes from the value object into their bound form
     * controls, instead of setting field values directly as prikaziPartnera does.
     */
    private void prikaziArtikal() {
        KnjigaZahtevaVO stavkaVO = (KnjigaZahtevaVO) frame.getFormKnjiga().getVOModel().getValueObject();

        frame.getFormKnjiga().pull("sifraArtikla");
        frame.getFormKnjiga().pull("nazivArtikla");
        frame.getFormKnjiga().pull("jmerArtikla");
    }
    
}
