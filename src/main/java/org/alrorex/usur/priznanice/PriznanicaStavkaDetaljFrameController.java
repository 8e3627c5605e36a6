/*
 * Drives the item form of a document: it loads one usur_priznanica_tran row joined with its
 * article and tax rate, computes net, VAT and total before each insert or update, and writes
 * through QueryUtil, committing or rolling back on its own connection. Text typed into the article
 * code field goes through validateControl to a weighted-code parser, to exact lookups by code,
 * name or barcode, or to a partial-match picker whose selection comes back through
 * odabranEnterArtikal. Each lookup that finds an article fills the form's value object and mirrors
 * it into the controls. The article is checked for a duplicate in the grid, either before or after
 * the lookup, and then a price-list entry is looked up. The pk field links insertRecord to the
 * next loadData when no grid row is selected.
 */
package org.alrorex.usur.priznanice;

import java.awt.Color;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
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

import org.alrorex.VOObjekti.usur.UsurPriznanicaTranDetaljVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaTranGridVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.SifarniciJDialog;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PriznanicaStavkaDetaljFrameController extends FormController {

    /**
     * Owning panel; every form, grid, label and control this controller touches is reached through
     * it, alongside one connection taken when the object is created and shared by all queries
     * here.
     */
    private PriznanicaPanel frame = null;
    // konekcija
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the item row loadData reads; it is set from the selected grid row, or by insertRecord
     * to the id just generated, and keeps its value when no row is selected.
     */
    private int pk; // primary key stavke
    // sifrarnici
    private SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    /**
     * Picker dialog opened by traziSifruArtikla and closed by odabranEnterArtikal, so it must be
     * assigned before the picker can call back.
     */
    private PrikazSifarnikaDokument psd;

    /**
     * Only stores the panel; the connection and dialog fields are initialized together with the
     * object.
     */
    public PriznanicaStavkaDetaljFrameController(PriznanicaPanel frame) {
        super();
        this.frame = frame;
    }

    /**
     * Reads one item row by pk, joined with artikli and tarife for the code, name, unit and tax
     * rate; attribute2dbField maps each value object attribute to its column for QueryUtil, and
     * any exception becomes an ErrorResponse carrying its message.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no selected row (-1), pk keeps its last value, for example the id insertRecord
            // just stored.
            if (row != -1) {
                UsurPriznanicaTranGridVO gridVO = (UsurPriznanicaTranGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getUsurPriznanicaTranId();
            }
            String sql = "SELECT  usur_priznanica_tran.usur_priznanica_tran_id,usur_priznanica_tran.usur_priznanica_id,usur_priznanica_tran.artikli_id,usur_priznanica_tran.kolicina,usur_priznanica_tran.cena,artikli.sifra,artikli.naziv,artikli.jedinicamere1,usur_priznanica_tran.tarife_id,tarife.tarifenaziv,tarife.tarifestopa,usur_priznanica_tran.netovrednost,usur_priznanica_tran.pdv,usur_priznanica_tran.vrednost,usur_priznanica_tran.koeficijent "
                    + "FROM  usur_priznanica_tran, artikli, tarife "
                    + "WHERE usur_priznanica_tran.artikli_id = artikli.artikli_id AND usur_priznanica_tran.tarife_id = tarife.tarife_id AND usur_priznanica_tran.usur_priznanica_tran_id = " + pk;
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("usurPriznanicaTranId", "usur_priznanica_tran.usur_priznanica_tran_id");
            attribute2dbField.put("usurPriznanicaId", "usur_priznanica_tran.usur_priznanica_id");
            attribute2dbField.put("artikliId", "usur_priznanica_tran.artikli_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina", "usur_priznanica_tran.kolicina");
            attribute2dbField.put("cena", "usur_priznanica_tran.cena");
            attribute2dbField.put("tarifeId", "usur_priznanica_tran.tarife_id");
            attribute2dbField.put("tarifeNaziv", "tarife.tarifenaziv");
            attribute2dbField.put("tarifeStopa", "tarife.tarifestopa");
            attribute2dbField.put("netoVrednost", "usur_priznanica_tran.netovrednost");
            attribute2dbField.put("pdv", "usur_priznanica_tran.pdv");
            attribute2dbField.put("vrednost", "usur_priznanica_tran.vrednost");
            attribute2dbField.put("koeficijent", "usur_priznanica_tran.koeficijent");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, UsurPriznanicaTranDetaljVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public void modeChanged(int currentMode) {
        // Mode 0 resets the message label and hides the price panel; any other mode shows the
        // panel, setting it visible only when it is hidden.
        if (currentMode == 0) {
            frame.getLabelPoruka().setText("Poruka");
            frame.getLabelPoruka().setForeground(Color.black);
            frame.getFormPrikazCena().setVisible(false);
        } else if (!frame.getFormPrikazCena().isVisible()) {
            frame.getFormPrikazCena().setVisible(true);
        }
    }

    /**
     * Fills in the computed amounts and the parent document id, inserts the row, then reads the
     * new id back from its sequence on the same connection before committing.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        UsurPriznanicaVO voz = (UsurPriznanicaVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        UsurPriznanicaTranDetaljVO vo = (UsurPriznanicaTranDetaljVO) newPersistentObject;
        BigDecimal netoVrednost = new BigDecimal(0);
        BigDecimal vrednostPdv = new BigDecimal(0);
        // A missing quantity or price leaves net at zero, so VAT and total come out as zero too.
        if (vo.getKolicina() != null && vo.getCena() != null) {
            netoVrednost = vo.getKolicina().multiply(vo.getCena());
        }
        if (vo.getTarifeStopa() != null) {
            // VAT is net times rate divided by 100 at the product's scale, rounded up: net 1.11
            // with rate 18 gives 19.98, then 0.1998 at scale 2 rounds up to 0.20, and the total
            // becomes 1.31.
            vrednostPdv = netoVrednost.multiply(vo.getTarifeStopa()).divide(new BigDecimal(100), RoundingMode.UP);
        }
        BigDecimal vrednostTemp = netoVrednost.add(vrednostPdv);
        vo.setNetoVrednost(netoVrednost);
        vo.setPdv(vrednostPdv);
        vo.setVrednost(vrednostTemp);
        // A null coefficient is stored as 0.
        vo.setKoeficijent(vo.getKoeficijent() == null ? new BigDecimal(0): vo.getKoeficijent());
        // Links the item to the document currently shown in the document form.
        vo.setUsurPriznanicaId(voz.getUsurPriznanicaId());
        // The id column is not mapped; the new id is read back afterwards from its sequence.
        attribute2dbField.put("usurPriznanicaId", "usur_priznanica_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("tarifeId", "tarife_id");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("cena", "cena");
        attribute2dbField.put("netoVrednost", "netovrednost");
        attribute2dbField.put("pdv", "pdv");
        attribute2dbField.put("vrednost", "vrednost");
        attribute2dbField.put("koeficijent", "koeficijent");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "usur_priznanica_tran", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            // A failed insert is rolled back and its error response is returned as it is.
            conn.rollback();
        } else {
            // PostgreSQL CURRVAL returns the value this session's last nextval produced for the
            // sequence, so the read has to run on the same connection right after the insert.
            String query = "SELECT CURRVAL('usur_priznanica_tran_usur_priznanica_tran_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            // With no row returned, the insert is still committed, but the caller gets an error
            // response.
            if (!rset.next()) {
                conn.commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            vo.setUsurPriznanicaTranId(rset.getInt(1));
            // Storing the id in pk lets the next loadData read the new row when no grid row is
            // selected.
            pk = vo.getUsurPriznanicaTranId();
            conn.commit();
            rset.close();
            stmtcur.close();
        }
        return res;
    }

    /**
     * This method is called before inserting data.
     *
     * @param form Form object
     * @return true if validation succesfull, false otherwise
     */
    @Override
    public boolean beforeInsertData(Form form) {
        // Clears the price panel and the message before a new item; insertion is not refused here.
        ponistiPrikazCena();
        return true;
    }

    @Override
    public boolean beforeEditData(Form form) {
        // Editing is refused when the grid has no rows; otherwise the price panel is cleared, as
        // before an insert.
        if (frame.getGrid().getVOListTableModel().getRowCount() <= 0) {
            return false;
        } else {
            ponistiPrikazCena();
            return true;
        }
    }

    @Override
    public void afterInsertData() {
        // After a save, the grid's bottom table is emptied and reloaded, then the panel's
        // prikaziObracun runs, and the quantity and message labels go back to black.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.prikaziObracun();
        frame.getLabelKolicina().setForeground(Color.black);
        frame.getLabelPoruka().setForeground(Color.black);
        frame.getLabelPoruka().setText("Poruka");
    }

    @Override
    public void afterEditData() {
        // Same refresh as after an insert, but the labels are not reset.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.prikaziObracun();
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // Recomputes net, VAT and total with the same rules as insertRecord, then updates the row
        // matched on usurPriznanicaTranId and commits, or rolls back on error.
        UsurPriznanicaTranDetaljVO vo = (UsurPriznanicaTranDetaljVO) persistentObject;
        BigDecimal netoVrednost = new BigDecimal(0);
        BigDecimal vrednostPdv = new BigDecimal(0);
        if (vo.getKolicina() != null && vo.getCena() != null) {
            netoVrednost = vo.getKolicina().multiply(vo.getCena());
        }
        if (vo.getTarifeStopa() != null) {
            vrednostPdv = netoVrednost.multiply(vo.getTarifeStopa()).divide(new BigDecimal(100), RoundingMode.UP);
        }
        BigDecimal vrednostTemp = netoVrednost.add(vrednostPdv);
        vo.setNetoVrednost(netoVrednost);
        vo.setPdv(vrednostPdv);
        vo.setVrednost(vrednostTemp);
        vo.setKoeficijent(vo.getKoeficijent() == null ? new BigDecimal(0): vo.getKoeficijent());
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("usurPriznanicaTranId", "usur_priznanica_tran_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("tarifeId", "tarife_id");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("cena", "cena");
        attribute2dbField.put("netoVrednost", "netovrednost");
        attribute2dbField.put("pdv", "pdv");
        attribute2dbField.put("vrednost", "vrednost");
        attribute2dbField.put("koeficijent", "koeficijent");
        // The key set tells QueryUtil which attribute identifies the row to update.
        HashSet pki = new HashSet();
        pki.add("usurPriznanicaTranId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "usur_priznanica_tran", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Returning false rejects the control's new value; only the three attributes below are
        // checked, and any other attribute is accepted.
        if (attributeName.equals("cena")) {
            // An empty price keeps focus on the price field.
            if (newValue == null) {
                frame.getNabavnaCena().requestFocus();
                return false;
            }
        }
        if (attributeName.equals("koeficijent")) {
            // An empty coefficient is refused; a set one recomputes the quantity from the document
            // quantity at once, before the value is accepted.
            if (newValue == null) {
                frame.getKoeficijent().requestFocus();
                return false;
            } else {
                BigDecimal novaVrednost = (BigDecimal) newValue;
                if (novaVrednost != null) {
                    izracunajKolicinu(novaVrednost);
                }
            }
        }
        if (attributeName.equals("sifraArtikla")) {
            // An item code that is already on the document stops the input before any lookup
            // runs; a name or barcode is checked once its lookup has found the item's code.
            if (proveraArtikla()) {
                return false;
            } else {
                String novaVrednost = (String) newValue;
                // Empty text is refused without any lookup.
                if (novaVrednost == null || novaVrednost.length() == 0) {
                    return false;
                } else {
                    // tezinski kod: pocinje sa "99"
                    if (novaVrednost.length() > 5 && novaVrednost.substring(0, 2).equals("99")) {
                        // Both the article code and the quantity are cut out of the text by
                        // unesenTezinskiKod.
                        unesenTezinskiKod(novaVrednost);
                    } else {
                        // Any other text is looked up by exact code, name or barcode, falling back
                        // to the picker.
                        unesenaSifraArtikla((String) newValue);
                    }
                    // The typed text itself is rejected in every branch; the lookup methods write
                    // the found code and the other fields into the value object and controls.
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        UsurPriznanicaTranDetaljVO vo = (UsurPriznanicaTranDetaljVO) persistentObject;
        // A new item starts with the message label reset to its neutral text.
        frame.getLabelPoruka().setText("Poruka");
        frame.getLabelPoruka().setForeground(Color.black);
    }

    /**
     * Passed by name to the article picker as one of its two callbacks; its body is empty, so a
     * selection is handled through odabranEnterArtikal.
     */
    public void setPrimKeySifraArtikla(int iD) {
    }

    /**
     * Tries three exact, case-insensitive lookups in turn, by code, by name and by barcode, using
     * only the first row of the first query that matches; with no match at all, the picker opens
     * through traziSifruArtikla.
     */
    public void unesenaSifraArtikla(String novaSifra) {
        UsurPriznanicaTranDetaljVO stavkaVO = (UsurPriznanicaTranDetaljVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,tarife.tarifenaziv,tarife.tarifestopa "
                    + "FROM artikli, tarife WHERE artikli.tarife_id = tarife.tarife_id and upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));
                stavkaVO.setTarifeId(rset.getInt(5));
                stavkaVO.setTarifeNaziv(rset.getString(6));
                stavkaVO.setTarifeStopa(rset.getBigDecimal(7));
                prikaziArtikal();
                // A code match goes straight to the price check, since validateControl already
                // checked for a duplicate before calling here.
                stanjeCene();
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,tarife.tarifenaziv,tarife.tarifestopa "
                        + "FROM artikli, tarife "
                        + "WHERE artikli.tarife_id = tarife.tarife_id "
                        + "AND upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                    stavkaVO.setTarifeId(rset.getInt(5));
                    stavkaVO.setTarifeNaziv(rset.getString(6));
                    stavkaVO.setTarifeStopa(rset.getBigDecimal(7));
                    prikaziArtikal();
                    // A name match learns the real code only now, and prikaziArtikal has put it
                    // into the code field, so the duplicate check runs here and a duplicate skips
                    // the price check.
                    if (!proveraArtikla()) {
                        stanjeCene();
                    }
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,tarife.tarifenaziv,tarife.tarifestopa,barkod.barkod_id "
                            + "FROM artikli,barkod, tarife "
                            + "WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = barkod.artikli_id "
                            + "AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setSifraArtikla(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        stavkaVO.setJmerArtikla(rset.getString(4));
                        stavkaVO.setTarifeId(rset.getInt(5));
                        stavkaVO.setTarifeNaziv(rset.getString(6));
                        stavkaVO.setTarifeStopa(rset.getBigDecimal(7));
                        prikaziArtikal();
                        // Same duplicate check for a barcode match.
                        if (!proveraArtikla()) {
                            stanjeCene();
                        }
                    } else {
                        // Nothing matched exactly, so the text becomes a partial-match filter for
                        // the picker.
                        traziSifruArtikla(novaSifra);
                    }
                }
            }
        } catch (SQLException ex) {
            // SQL errors are only logged; the value object keeps whatever was set before the
            // error.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Picks the table, column and filter text for the picker: the first of code, name and barcode
     * that has any partial match decides (PostgreSQL ~~ is LIKE, with the text wrapped in %), and
     * no match at all falls back to an empty filter on the code column.
     */
    public void traziSifruArtikla(String sifra) {
        String tabela = null;
        String polje = null;
        // Empty text opens the full list on the code column without querying.
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli "
                        + "WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                            + "FROM artikli "
                            + "WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // A name match passes the filter upper-cased; code and barcode filters
                        // keep the typed case.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                                + "FROM artikli, barkod "
                                + "WHERE artikli.artikli_id = barkod.artikli_id "
                                + "AND upper(barkod.barkod_id) ~~ upper(?)";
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

            } catch (SQLException ex) {
                // An SQL error is logged, and the picker still opens with whatever table, column
                // and filter were set so far.
                Exceptions.printStackTrace(ex);
            }

        }
        frame.getSifraArtikla().requestFocus();
        // The picker calls back into this controller by method name, through
        // setPrimKeySifraArtikla and odabranEnterArtikal, the latter receiving the chosen article
        // id.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(PriznanicaStavkaDetaljFrameController.class,
                this,
                null,
                "setPrimKeySifraArtikla",
                "odabranEnterArtikal",
                sifra,
                tabela,
                polje
        );
        // psd is kept in the field so odabranEnterArtikal can close this same dialog.
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }

    public void odabranEnterArtikal(int iD) {
        // Closes the picker first, then loads the chosen article with its tax rate by id, fills
        // the value object and controls, and runs the duplicate check before the price check; an
        // id with no row leaves the form unchanged.
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            UsurPriznanicaTranDetaljVO vo = (UsurPriznanicaTranDetaljVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,tarife.tarifenaziv,tarife.tarifestopa "
                    + "FROM artikli, tarife "
                    + "WHERE artikli.tarife_id = tarife.tarife_id "
                    + "AND artikli.artikli_id = " + iD);
            if (rset.next()) {
                vo.setArtikliId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setJmerArtikla(rset.getString(4));
                vo.setTarifeId(rset.getInt(5));
                vo.setTarifeNaziv(rset.getString(6));
                vo.setTarifeStopa(rset.getBigDecimal(7));
                prikaziArtikal();
                // A duplicate stops here; proveraArtikla has already shown the message and
                // selected the existing row.
                if (proveraArtikla()) {
                    rset.close();
                    stmt.close();
                    return;
                } else {
                    stanjeCene();
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void stanjeCene() {
        // With a price-list entry for the article and the document's object, the price panel
        // reloads; without one, the item price is set to 0 and pulled into its control.
        if (ocitajcenovnik()) {
            frame.getFormPrikazCena().reload();
        } else {
            UsurPriznanicaTranDetaljVO stavkaVO = (UsurPriznanicaTranDetaljVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            stavkaVO.setCena(BigDecimal.ZERO);
            frame.getFormStavkePanel().pull("cena");
        }
    }

    private void prikaziArtikal() {
        // Copies the looked-up fields from the value object into the visible controls; the code
        // control set here is what proveraArtikla compares against the grid.
        UsurPriznanicaTranDetaljVO stavkaVO = (UsurPriznanicaTranDetaljVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        frame.getSifraArtikla().setValue(stavkaVO.getSifraArtikla());
        frame.getNazivArtikal().setValue(stavkaVO.getNazivArtikla());
        frame.getJmerArtikal().setValue(stavkaVO.getJmerArtikla());
        frame.getTarifeComboBoxControl().setValue(stavkaVO.getTarifeId());
    }

    /**
     * Metoda vraca true ako je artikal vec unesen, false u suprotnom
     */
    public boolean proveraArtikla() {
        // Scans grid column 2 for a cell equal to the code field's text, using an exact,
        // case-sensitive string match, and the first equal row wins.
        int selektujRed = -1;
        if (frame.getSifraArtikla() != null) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 2);
                if (frame.getSifraArtikla().getText().equals(nasaoSifru)) {
                    selektujRed = i;
                    break;
                }
            }
        }
        boolean ispravno;
        if (selektujRed == -1) {  // nema artikla u priznanici
            ispravno = false;
        } else {
            // The position shown to the user counts from one, so grid row 0 is reported as 1.
            int pozicijaTabela = selektujRed + 1;
            // Parameter VSTDOK, when set and nonzero, lets the user accept the duplicate; when it
            // is absent or 0, a duplicate is refused without asking.
            if (ParametriNadzor.getIntegerVrednost("VSTDOK") != null
                    && ParametriNadzor.getIntegerVrednost("VSTDOK") != 0) {

                int izbor = OptionPane.showConfirmDialog(frame.getGrid(),
                        "Artikal je unet\n"
                        + "Pozicija na dokumentau...:" + pozicijaTabela + "\n"
                        + "Da li nastavljate unos ?",
                        "Više puta unešen artikal",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.INFORMATION_MESSAGE);
                // Yes keeps the duplicate and returns false, so callers go on to the price check.
                if (izbor == JOptionPane.YES_OPTION) {
                    frame.getSifraArtikla().requestFocus();
                    ispravno = false;
                } else {
                    // Refusing selects the existing row, makes the item form read-only, shows a
                    // red message and beeps.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.getFormStavkePanel().setMode(Consts.READONLY);
                    frame.getLabelPoruka().setText("Artikal je unet...!");
                    frame.getLabelPoruka().setForeground(Color.red);
                    Toolkit.getDefaultToolkit().beep();
                    ispravno = true;
                    // The reload is queued on the event thread, so it runs after the current
                    // validation or callback has returned.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            frame.getFormStavkePanel().reload();
                        }
                    });
                }
            } else {
                frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                frame.getFormStavkePanel().setMode(Consts.READONLY);
                frame.getLabelPoruka().setText("Artikal je unet...!");
                frame.getLabelPoruka().setForeground(Color.red);
                Toolkit.getDefaultToolkit().beep();
                ispravno = true;
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        frame.getFormStavkePanel().reload();
                    }
                });
            }
        }
        return ispravno;
    }

    private void ponistiPrikazCena() {
        // The price panel is switched to EDIT only around cleanUp and is then left read-only; the
        // message label is reset as well.
        frame.getFormPrikazCena().setMode(Consts.EDIT);
        frame.getFormPrikazCena().cleanUp(true);
        frame.getFormPrikazCena().setMode(Consts.READONLY);
        frame.getLabelPoruka().setText("Poruka");
        frame.getLabelPoruka().setForeground(Color.black);
    }

    public void prekidUnosaStavke() {
        // Abandons item entry: the item form goes read-only and the document form reloads.
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        frame.getFormDokumentPanel().reload();
    }

    private void unesenTezinskiKod(String tezinskiKod) {
        try {
            // Counting from zero, characters 2 to 5 are the article code, characters 7-8 the whole
            // part and 9-11 the decimal part of the quantity, and character 6 is skipped; for
            // example, 9912345015000 gives code 1234 and quantity 01.500.
            String sifra = tezinskiKod.substring(2, 6);
            String kolicina = tezinskiKod.substring(7, 9).concat(".").concat(tezinskiKod.substring(9, 12));
            UsurPriznanicaTranDetaljVO stavkaVO = (UsurPriznanicaTranDetaljVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,tarife.tarifenaziv,tarife.tarifestopa "
                    + "FROM artikli, tarife WHERE artikli.tarife_id = tarife.tarife_id AND artikli.sifra = ?";
            // Unlike the other code lookups, this one compares the code exactly, case included.
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));
                stavkaVO.setTarifeId(rset.getInt(5));
                stavkaVO.setTarifeNaziv(rset.getString(6));
                stavkaVO.setTarifeStopa(rset.getBigDecimal(7));
                prikaziArtikal();
                // A duplicate returns focus to the code field without setting the quantity.
                if (proveraArtikla()) {
                    frame.getSifraArtikla().requestFocus();
                    return;
                } else {
                    stanjeCene();
                    Double dKolicina = Double.parseDouble(kolicina);
                    // The quantity goes through Double before BigDecimal.valueOf, so 01.500 is
                    // stored as 1.5.
                    stavkaVO.setKolicina(BigDecimal.valueOf(dKolicina));
                    frame.getKolicina().setValue(stavkaVO.getKolicina());
                    // Focus moves to the price field, the next value still to be entered.
                    frame.getNabavnaCena().requestFocus();
                }
            } else {
                // With no article under the cut-out code, that code alone goes through the normal
                // exact lookups and, failing those, the picker.
                unesenaSifraArtikla(sifra);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void izracunajKolicinu(BigDecimal koeficijent) {
        // Sets the item quantity to the document's quantity times the coefficient, rounded half up
        // to a whole number: 10 times 0.25 gives 2.50, which becomes 3, and 12 times 0.25 also
        // becomes 3.
        UsurPriznanicaTranDetaljVO vo = (UsurPriznanicaTranDetaljVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        UsurPriznanicaVO voz = (UsurPriznanicaVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        if (koeficijent != null) {
            BigDecimal novaKolicina = voz.getKolicina().multiply(koeficijent).setScale(0, RoundingMode.HALF_UP);
            vo.setKolicina(novaKolicina);
            frame.getKolicina().setValue(vo.getKolicina());
        }

    }

    private boolean ocitajcenovnik() {
        // Reports whether cenovnik_opsti has any row for this article and the document's objekti
        // id; only the existence of a row decides the result, and an SQL error counts as no entry.
        boolean imacene = false;
        try {
            UsurPriznanicaTranDetaljVO stavkaVO = (UsurPriznanicaTranDetaljVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            UsurPriznanicaVO voz = (UsurPriznanicaVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            String query = "SELECT cenovnik_opsti.vp_cena,cenovnik_opsti.mp_cena "
                    + "FROM cenovnik_opsti  "
                    + "WHERE cenovnik_opsti.artikli_id = " + stavkaVO.getArtikliId() + " "
                    + "AND cenovnik_opsti.objekti_id = " + voz.getObjektiId();
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                imacene = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return imacene;
    }
}
