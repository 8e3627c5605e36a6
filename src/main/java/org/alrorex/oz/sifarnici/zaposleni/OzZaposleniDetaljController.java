/*
 * Backs the employee detail form. loadData reads one oz_zaposleni row into an OzZaposleniVO,
 * joined to its lookup tables for display names, and insertRecord and updateRecord write the VO's
 * fields back through positional prepared statements. The record id lives in the pk field: it is
 * taken from the selected grid row on load and from the sequence after an insert, so a later load
 * with no selection re-reads that same record. All database work runs on one connection taken when
 * the controller is built, with explicit commits. After inserts and edits, a reload method named
 * by the frame is called by reflection on the calling grid controller.
 */
package org.alrorex.oz.sifarnici.zaposleni;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Depends on the frame exposing its grid, header form, lookup combo controls, the e-mail field,
 * and the public controls checkBoxControl1 and labelControl45, which every successful load or save
 * recolors from the record's flags.
 */
public class OzZaposleniDetaljController extends FormController {

    /**
     * Owning frame. Each method reads the grid selection, header form and combos through it, or
     * recolors its controls.
     */
    private OzZaposleniFrame frame = null;
    /**
     * Taken once per controller instance, during field initialization and so before the
     * constructor body runs. Every method here executes and commits on this same connection, and
     * none of them closes it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record this form shows. loadData sets it from the selected grid row, insertRecord
     * sets it from the sequence, and it starts at 0 before either has run.
     */
    private int pk;

    public OzZaposleniDetaljController(OzZaposleniFrame frame) {
        this.frame = frame;
    }

    /**
     * Builds the VO for the current pk with one joined query, maps the result columns by position,
     * recolors the status controls, and returns the VO, or an ErrorResponse when no row or an
     * SQLException comes back.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // getSelectedRow returns -1 when nothing is selected. pk then keeps its previous
            // value, so after an insert the newly saved record is the one reloaded.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                OzZaposleniGridVO gridVO = (OzZaposleniGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getOzZaposleniId();
            }
            // A plain Statement is used because pk is concatenated into the WHERE clause rather
            // than bound as a parameter.
            stmt = conn.createStatement();
            // Every lookup table is outer-joined, so an employee with no matching row in one of
            // them (sector, category, municipality code, and so on) still comes back, with that
            // name empty. Adding a column here shifts every index read below it.
            ResultSet rset = stmt.executeQuery("SELECT oz_zaposleni.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.rj_id,radne_jedinice.naziv,"
                    + "oz_zaposleni.pol,oz_zaposleni.koeficijent,oz_zaposleni.aktivan,oz_zaposleni.status,oz_zaposleni.oz_strucna_sprema_id,oz_strucna_sprema.naziv,"
                    + "oz_zaposleni.prosek,oz_zaposleni.oz_kvalifikacije_id,oz_kvalifikacije.naziv,oz_zaposleni.mesecno,oz_zaposleni.oz_opstine_id,oz_opstine.naziv,"
                    + "oz_zaposleni.maticnibroj,oz_zaposleni.oz_banke_id,oz_banke.naziv,oz_zaposleni.partija,oz_zaposleni.oz_beneficije_id,oz_beneficije.naziv,"
                    + "oz_zaposleni.procblagajna,oz_zaposleni.godstaza,oz_zaposleni.mesecpromene,oz_zaposleni.oz_radnamesta_id,oz_radna_mesta.naziv,"
                    + "oz_zaposleni.datprijave,oz_zaposleni.datodjave,oz_zaposleni.datrodjenja,oz_zaposleni.adresa,oz_zaposleni.postbroj,oz_zaposleni.mesto,"
                    + "oz_zaposleni.krvnagrupa,oz_zaposleni.oz_zakonsko_id,oz_zaposleni.oz_porodiljsko_id,oz_zaposleni.oz_invalidi_id,oz_zaposleni.subjekti_id,"
                    + "oz_zaposleni.broj_dosijea,oz_beneficije.oznaka,oz_zaposleni.oz_ident_lica_id,oz_zaposleni.oz_vrsta_primaoca_id,oz_zaposleni.oz_vrsta_olaksice_id,oz_ident_lica.naziv as naziv_lica,oz_vrsta_primaoca.naziv as naziv_primaoca,"
                    + "oz_vrsta_olaksice.naziv as naziv_olaksice,oz_zaposleni.sifra_opstine,oz_sifre_opstina.naziv_opstine as naziv_sifre_opstine,oz_zaposleni.procenat_angazovanja,"
                    + "oz_zaposleni.puno_radno_vreme,oz_zaposleni.radni_odnos,oz_zaposleni.dani_staza,"
                    + "oz_zaposleni.obrazac,oz_zaposleni.ind_ppp_pd,oz_zaposleni.lbo,oz_zaposleni.broj_ugovora,oz_zaposleni.datum_ugovora,oz_zaposleni.neodredjeno,oz_zaposleni.notes_zaposleni,oz_zaposleni.oznaka_kategorije,kategorija_radne_liste.opis as opis_kategorije,oz_zaposleni.oz_sektori_id,oz_sektori.naziv as naziv_sektora," +
                    "oz_zaposleni.email_zaposleni FROM oz_zaposleni LEFT OUTER JOIN radne_jedinice ON oz_zaposleni.rj_id = radne_jedinice.rj_id LEFT OUTER JOIN oz_strucna_sprema ON oz_zaposleni.oz_strucna_sprema_id = oz_strucna_sprema.oz_strucna_sprema_id "
                    + "LEFT OUTER JOIN oz_kvalifikacije ON oz_zaposleni.oz_kvalifikacije_id = oz_kvalifikacije.oz_kvalifikacije_id LEFT OUTER JOIN oz_opstine ON oz_zaposleni.oz_opstine_id = oz_opstine.oz_opstine_id LEFT OUTER JOIN oz_banke ON oz_zaposleni.oz_banke_id = oz_banke.oz_banke_id LEFT OUTER JOIN oz_beneficije ON oz_zaposleni.oz_beneficije_id = oz_beneficije.oz_beneficije_id LEFT OUTER JOIN oz_radna_mesta ON oz_zaposleni.oz_radnamesta_id = oz_radna_mesta.oz_radnamesta_id LEFT OUTER JOIN oz_ident_lica ON oz_zaposleni.oz_ident_lica_id = oz_ident_lica.oz_ident_lica_id LEFT OUTER JOIN oz_vrsta_primaoca ON oz_zaposleni.oz_vrsta_primaoca_id = oz_vrsta_primaoca.oz_vrsta_primaoca_id LEFT OUTER JOIN oz_vrsta_olaksice ON oz_zaposleni.oz_vrsta_olaksice_id = oz_vrsta_olaksice.oz_vrsta_olaksice_id LEFT OUTER JOIN oz_sifre_opstina ON oz_zaposleni.sifra_opstine = oz_sifre_opstina.sifra_opstine LEFT OUTER JOIN kategorija_radne_liste ON oz_zaposleni.oznaka_kategorije = kategorija_radne_liste.oznaka_kategorije LEFT OUTER JOIN oz_sektori ON oz_zaposleni.oz_sektori_id = oz_sektori.oz_sektori_id WHERE oz_zaposleni.oz_zaposleni_id = " + pk);
            // oz_zaposleni_id is the filter, so at most one row is expected and only the first is
            // read.
            if (rset.next()) {
                OzZaposleniVO vo = new OzZaposleniVO();
                // Each column is read by its position in the SELECT list above: 1 is the id, 5 is
                // the work unit name, 11 is the qualification level name, and so on up to 65 for
                // the e-mail.
                vo.setOzZaposleniId((rset.getInt(1)));
                vo.setPrezime(rset.getString(2));
                vo.setIme(rset.getString(3));
                vo.setRjId(rset.getInt(4));
                vo.setNazivRj(rset.getString(5));
                // getInt returns 0 for SQL NULL, and both branches yield that int, so a NULL
                // gender reads as 0. Status at column 9 is handled the same way.
                vo.setPol((rset.getInt(6)) == 0 ? 0 : new Integer(rset.getInt(6)));
                // A NULL coefficient becomes BigDecimal.ZERO, and columns 12, 24 and 50 get the
                // same default. mesecno at column 15 is passed on as read and may be null.
                vo.setKoeficijent((rset.getBigDecimal(7)) == null ? BigDecimal.ZERO : rset.getBigDecimal(7));
                // Any nonzero value, for example 1 or 2, maps to TRUE, and 0 or NULL maps to
                // FALSE.
                vo.setAktivan((rset.getInt(8)) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setStatus((rset.getInt(9)) == 0 ? 0 : new Integer(rset.getInt(9)));
                // Lookup ids are read with getInt, so a missing foreign key arrives as 0, while
                // its joined name column arrives as null.
                vo.setOzStrucnaSpremaId(rset.getInt(10));
                vo.setNazivStrucnaSprema(rset.getString(11));
                vo.setProsek((rset.getBigDecimal(12)) == null ? BigDecimal.ZERO : rset.getBigDecimal(12));
                vo.setOzKvalifikacijeId(rset.getInt(13));
                vo.setNazivKval(rset.getString(14));
                vo.setMesecno(rset.getBigDecimal(15));
                vo.setOzOpstineId(rset.getInt(16));
                vo.setNazivOpstine(rset.getString(17));
                vo.setMaticnibroj(rset.getString(18));
                vo.setOzBankeId(rset.getInt(19));
                vo.setNazivBanke(rset.getString(20));
                vo.setPartija(rset.getString(21));
                vo.setOzBeneficijeId(rset.getInt(22));
                vo.setNazivBen(rset.getString(23));
                vo.setProcblagajna((rset.getBigDecimal(24)) == null ? BigDecimal.ZERO : rset.getBigDecimal(24));
                vo.setGodStaza(rset.getInt(25));
                vo.setMesecPromene(rset.getInt(26));
                vo.setOzRadnamestaId(rset.getInt(27));
                vo.setNazivRm(rset.getString(28));
                vo.setDatprijave(rset.getDate(29));
                vo.setDatodjave(rset.getDate(30));
                vo.setDatrodjenja(rset.getDate(31));
                vo.setAdresa(rset.getString(32));
                vo.setPostBroj(rset.getString(33));
                vo.setMesto(rset.getString(34));
                vo.setKrvnaGrupa(rset.getString(35));
                vo.setOzZakonskoId(rset.getInt(36));
                vo.setOzPorodiljskoId(rset.getInt(37));
                vo.setOzInvalidiId(rset.getInt(38));
                vo.setSubjektiId(rset.getInt(39));
                vo.setBrojDosijea(rset.getString(40));
                // The benefit code from the joined oz_beneficije table is read as an int. It is
                // null-safe only because getInt turns NULL into 0.
                vo.setOznakavBen(rset.getInt(41));
                vo.setOzIdentLicaId(rset.getInt(42));
                // These two ids are read as strings, matching the setString calls used when they
                // are written back.
                vo.setOzVrstaPrimaocaId(rset.getString(43));
                vo.setOzVrstaOlaksiceId(rset.getString(44));
                vo.setNazivIdentaLica(rset.getString(45));
                vo.setNazivVrstePrimaoca(rset.getString(46));
                vo.setNazivVrsteOlaksice(rset.getString(47));
                vo.setSifraOpstine(rset.getString(48));
                vo.setNazivSifreOpstine(rset.getString(49));
                vo.setProcenatAngazovanja((rset.getBigDecimal(50)) == null ? BigDecimal.ZERO : rset.getBigDecimal(50));
                vo.setPunoRadnoVreme(rset.getInt(51));
                vo.setRadniOdnos(rset.getInt(52));
                vo.setDaniStaza(rset.getInt(53));
                vo.setObrazacOpj(rset.getInt(54));
                vo.setIndPppPd(rset.getInt(55));
                // Column 40, broj_dosijea, is read a second time into sifraz. insertRecord and
                // updateRecord write broj_dosijea from getSifraz, not from getBrojDosijea.
                vo.setSifraz(rset.getString(40));
                vo.setLbo(rset.getString(56));
                vo.setBrojUgovora(rset.getString(57));
                vo.setDatumUgovora(rset.getDate(58));
                vo.setNeodredjeno(rset.getInt(59));
                vo.setNotesZaposleni(rset.getString(60));
                vo.setOznakaKategorije(rset.getInt(61));
                vo.setOpisKategorije(rset.getString(62));
                vo.setOzSektoriId(rset.getInt(63));
                vo.setNazivSektora(rset.getString(64));
                vo.setEmailZaposleni(rset.getString(65));
                
                // Green marks an active employee and red an inactive one. The same rule is
                // repeated after insert, after update and in createPersistentObject.
                if (vo.isAktivan() == Boolean.TRUE) {
                    frame.checkBoxControl1.setForeground(Color.GREEN);
                } else {
                    frame.checkBoxControl1.setForeground(Color.RED);
                }

                // Blue is used when neodredjeno is 0 and black for any other value.
                if (vo.getNeodredjeno() == 0) {
                    frame.labelControl45.setForeground(Color.BLUE);
                } else {
                    frame.labelControl45.setForeground(Color.BLACK);
                }

                return new VOResponse(vo);
            } else {
                // This message is returned only when the id is absent.
                return new ErrorResponse("Ne Postoji.");
            }

        } catch (SQLException ex) {
            // The driver's message is shown to the user as the error text, and the finally block
            // below still runs.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on success, on a missing row and on an SQLException alike. SQLExceptions from
            // close or commit are swallowed, so the response built in the try block is what the
            // caller receives.
            try {

                if (stmt != null) {
                    stmt.close();
                }
                // Ends the transaction opened by the query on the shared connection, even when
                // nothing was changed.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Nothing to do after a load, because the control colors are already set inside loadData.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Inserts the VO as a new employee, commits, recolors the status controls, then reads the
     * generated id back into the VO and into pk so that later loads and updates target the new
     * row.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            // oz_zaposleni_id is left out of the column list, and the id is read afterwards from
            // the oz_zaposleni_oz_zaposleni_id_seq sequence. The 50 columns and 50 placeholders
            // must stay in the same order as the setter indexes below.
            stmt = conn.prepareStatement("insert into oz_zaposleni(prezime,ime,rj_id,subjekti_id,pol,koeficijent,aktivan,status,oz_strucna_sprema_id,prosek,"
                    + "oz_kvalifikacije_id,mesecno,oz_opstine_id,maticnibroj,oz_banke_id,partija,oz_beneficije_id,procblagajna,godstaza,mesecpromene,"
                    + "oz_radnamesta_id,datprijave,datodjave,datrodjenja,adresa,postbroj,mesto,krvnagrupa,oz_zakonsko_id,oz_porodiljsko_id,oz_invalidi_id,broj_dosijea,"
                    + "oz_ident_lica_id,oz_vrsta_primaoca_id,oz_vrsta_olaksice_id,sifra_opstine,procenat_angazovanja,puno_radno_vreme,radni_odnos,dani_staza,obrazac,ind_ppp_pd,lbo,broj_ugovora,datum_ugovora,"
                    + "neodredjeno,notes_zaposleni,oznaka_kategorije,oz_sektori_id,email_zaposleni) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // The form is expected to pass the OzZaposleniVO prepared by createPersistentObject;
            // any other type fails this cast with a ClassCastException, not an SQLException.
            OzZaposleniVO vo = (OzZaposleniVO) newPersistentObject;
            stmt.setString(1, vo.getPrezime());
            stmt.setString(2, vo.getIme());
            // A null lookup id is written as 0 rather than NULL. That matches how loadData reads a
            // NULL id back, as 0.
            stmt.setInt(3, (vo.getRjId() == null ? 0 : vo.getRjId()));
            // subjekti_id comes from the header form, copied into the VO by
            // createPersistentObject, and it is set only on insert; updateRecord never changes it.
            stmt.setInt(4, vo.getSubjektiId());
            stmt.setInt(5, (vo.getPol() == 0 ? 0 : new Integer(vo.getPol())));
            stmt.setBigDecimal(6, (vo.getKoeficijent() == null ? BigDecimal.ZERO : vo.getKoeficijent()));
            // Stores the active flag as 1 or 0, the inverse of the mapping in loadData.
            stmt.setInt(7, (vo.isAktivan() == false ? 0 : 1));
            stmt.setInt(8, (vo.getStatus() == 0 ? 0 : new Integer(vo.getStatus())));
            stmt.setInt(9, (vo.getOzStrucnaSpremaId() == null ? 0 : vo.getOzStrucnaSpremaId()));
            stmt.setBigDecimal(10, (vo.getProsek() == null ? BigDecimal.ZERO : vo.getProsek()));
            stmt.setInt(11, (vo.getOzKvalifikacijeId() == null ? 0 : vo.getOzKvalifikacijeId()));
            // Unlike the other decimal amounts, mesecno is passed as is, so a null value is
            // written as SQL NULL here.
            stmt.setBigDecimal(12, vo.getMesecno());
            stmt.setInt(13, (vo.getOzOpstineId() == null ? 0 : vo.getOzOpstineId()));
            stmt.setString(14, vo.getMaticnibroj());
            stmt.setInt(15, (vo.getOzBankeId() == null ? 0 : vo.getOzBankeId()));
            stmt.setString(16, vo.getPartija());
            stmt.setInt(17, (vo.getOzBeneficijeId() == null ? 0 : vo.getOzBeneficijeId()));
            stmt.setBigDecimal(18, (vo.getProcblagajna() == null ? BigDecimal.ZERO : vo.getProcblagajna()));
            stmt.setInt(19, vo.getGodStaza());
            stmt.setInt(20, vo.getMesecPromene());
            stmt.setInt(21, (vo.getOzRadnamestaId() == null ? 0 : vo.getOzRadnamestaId()));
            stmt.setDate(22, vo.getDatprijave());
            stmt.setDate(23, vo.getDatodjave());
            stmt.setDate(24, vo.getDatrodjenja());
            stmt.setString(25, vo.getAdresa());
            stmt.setString(26, vo.getPostBroj());
            stmt.setString(27, vo.getMesto());
            stmt.setString(28, vo.getKrvnaGrupa());
            stmt.setInt(29, (vo.getOzZakonskoId() == null ? 0 : vo.getOzZakonskoId()));
            stmt.setInt(30, (vo.getOzPorodiljskoId() == null ? 0 : vo.getOzPorodiljskoId()));
            stmt.setInt(31, (vo.getOzInvalidiId() == null ? 0 : vo.getOzInvalidiId()));
            // The broj_dosijea column is filled from sifraz, the field that loadData also fills
            // from broj_dosijea.
            stmt.setString(32, vo.getSifraz());
            stmt.setInt(33, (vo.getOzIdentLicaId() == null ? 0 : vo.getOzIdentLicaId()));
            stmt.setString(34, vo.getOzVrstaPrimaocaId());
            stmt.setString(35, vo.getOzVrstaOlaksiceId());
            stmt.setString(36, vo.getSifraOpstine());
            stmt.setBigDecimal(37, (vo.getProcenatAngazovanja() == null ? BigDecimal.ZERO : vo.getProcenatAngazovanja()));
            stmt.setInt(38, vo.getPunoRadnoVreme());
            stmt.setInt(39, vo.getRadniOdnos());
            stmt.setInt(40, vo.getDaniStaza());
            stmt.setInt(41, vo.getObrazacOpj());
            stmt.setInt(42, vo.getIndPppPd());
            stmt.setString(43, vo.getLbo());
            stmt.setString(44, vo.getBrojUgovora());
            stmt.setDate(45, vo.getDatumUgovora());
            stmt.setInt(46, vo.getNeodredjeno());
            stmt.setString(47, vo.getNotesZaposleni());
            stmt.setInt(48, (vo.getOznakaKategorije() == null ? 0 : vo.getOznakaKategorije()));
            stmt.setInt(49, (vo.getOzSektoriId() == null ? 0 : vo.getOzSektoriId()));
            stmt.setString(50, vo.getEmailZaposleni());
            // The row is committed before the id is read back, so the employee stays saved even if
            // the CURRVAL read below fails.
            stmt.execute();
            conn.commit();

            if (vo.isAktivan() == Boolean.TRUE) {
                frame.checkBoxControl1.setForeground(Color.GREEN);
            } else {
                frame.checkBoxControl1.setForeground(Color.RED);
            }

            if (vo.getNeodredjeno() == 0) {
                frame.labelControl45.setForeground(Color.BLUE);
            } else {
                frame.labelControl45.setForeground(Color.BLACK);
            }

            // read back the id generated for the inserted row
            String query = "SELECT CURRVAL('oz_zaposleni_oz_zaposleni_id_seq')";
            // CURRVAL returns the value that nextval last produced for this sequence in the
            // current database session. Running it on the same connection as the insert is what
            // ties it to this row.
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                // Storing the id in pk makes the next loadData with no grid selection reload this
                // new record.
                vo.setOzZaposleniId(rset.getInt(1));
                pk = vo.getOzZaposleniId();
                // Closes the transaction opened by the CURRVAL query before the VO is returned to
                // the form.
                conn.commit();
                return new VOResponse(vo);
            } else {
                // This is reached only if CURRVAL returns no row. The insert itself has already
                // run and been committed above.
                return new ErrorResponse("Greska ocitavanja current value...");
            }

        } catch (SQLException ex) {
            // Any SQL failure, in the insert or in the CURRVAL read, comes back as its driver
            // message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Only the insert statement is closed here; the finally block then commits again
                // whatever the outcome.
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    }

    /**
     * After a successful insert, asks the grid controller that opened this frame to refresh, if
     * one was supplied.
     */
    @Override
    public void afterInsertData() {
        // Without a calling controller, as when the frame was opened on its own, no refresh is
        // attempted.
        if (frame.getGridControllerPoziv() != null) {
            try {
                // getMethod finds only public methods, and here only one taking no parameters,
                // whose name is held by the frame. A name that does not match ends in
                // NoSuchMethodException.
                Method metod = frame.getControllerKlasa().getMethod(frame.getReloadZaposleni());
                // The method is invoked on the caller instance, so the frame's controller class
                // and caller object must agree in type, or an IllegalArgumentException results.
                metod.invoke(frame.getGridControllerPoziv());
            } catch (IllegalAccessException ex) {
                // Every reflection failure is logged at SEVERE and then ignored, so the insert
                // itself is never undone and the user sees no message.
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalArgumentException ex) {
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NoSuchMethodException ex) {
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SecurityException ex) {
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Same reflective refresh as afterInsertData, run after a successful edit so the calling grid
     * shows the changed values.
     */
    @Override
    public void afterEditData() {
        if (frame.getGridControllerPoziv() != null) {
            try {
                Method metod = frame.getControllerKlasa().getMethod(frame.getReloadZaposleni());
                metod.invoke(frame.getGridControllerPoziv());
            } catch (IllegalAccessException ex) {
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalArgumentException ex) {
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NoSuchMethodException ex) {
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SecurityException ex) {
                java.util.logging.Logger.getLogger(OzZaposleniDetaljController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Writes every editable column of the VO over the row whose oz_zaposleni_id it carries,
     * commits, recolors the status controls and returns the same VO.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {

            // 49 SET parameters plus the id in the WHERE clause at index 50. subjekti_id is
            // absent, so from rj_id onwards each index is one less than in insertRecord.
            stmt = conn.prepareStatement("update oz_zaposleni set prezime=?, ime=?, rj_id=?, pol=?, koeficijent=?, aktivan=?, status=?, "
                    + "oz_strucna_sprema_id=?, prosek=?, oz_kvalifikacije_id=?, mesecno=?, oz_opstine_id=?, maticnibroj=?, oz_banke_id=?, partija=?, oz_beneficije_id=?, procblagajna=?, godstaza=?, mesecpromene=?, oz_radnamesta_id=?, datprijave=?, datodjave=?, datrodjenja=?, "
                    + "adresa=?, postbroj=?, mesto=?, krvnagrupa=?, oz_zakonsko_id=?, oz_porodiljsko_id=?, oz_invalidi_id=?, broj_dosijea=?, oz_ident_lica_id=?, oz_vrsta_primaoca_id=?, oz_vrsta_olaksice_id=?, sifra_opstine=?, procenat_angazovanja=?, puno_radno_vreme=?, "
                    + "radni_odnos=?, dani_staza=?, obrazac=?, ind_ppp_pd=?, lbo=?, broj_ugovora=?, datum_ugovora=?, neodredjeno=?, notes_zaposleni=?, oznaka_kategorije=?, oz_sektori_id=?, email_zaposleni=? where oz_zaposleni_id=?");
            // Only the new VO is used; oldPersistentObject is not consulted, so every column is
            // rewritten even if unchanged.
            OzZaposleniVO vo = (OzZaposleniVO) persistentObject;
            stmt.setString(1, vo.getPrezime());
            stmt.setString(2, vo.getIme());
            stmt.setInt(3, (vo.getRjId() == null ? 0 : vo.getRjId()));
            // Gender sits at index 4 here but at 5 in insertRecord, because of the missing
            // subjekti_id column.
            stmt.setInt(4, (vo.getPol() == 0 ? 0 : new Integer(vo.getPol())));
            stmt.setBigDecimal(5, (vo.getKoeficijent() == null ? BigDecimal.ZERO : vo.getKoeficijent()));
            stmt.setInt(6, (vo.isAktivan() == false ? 0 : 1));
            stmt.setInt(7, (vo.getStatus() == 0 ? 0 : new Integer(vo.getStatus())));
            stmt.setInt(8, (vo.getOzStrucnaSpremaId() == null ? 0 : vo.getOzStrucnaSpremaId()));
            stmt.setBigDecimal(9, (vo.getProsek() == null ? BigDecimal.ZERO : vo.getProsek()));
            stmt.setInt(10, (vo.getOzKvalifikacijeId() == null ? 0 : vo.getOzKvalifikacijeId()));
            // Here a null monthly amount is written as zero.
            stmt.setBigDecimal(11, (vo.getMesecno() == null ? BigDecimal.ZERO : vo.getMesecno()));
            stmt.setInt(12, (vo.getOzOpstineId() == null ? 0 : vo.getOzOpstineId()));
            stmt.setString(13, vo.getMaticnibroj());
            stmt.setInt(14, (vo.getOzBankeId() == null ? 0 : vo.getOzBankeId()));
            stmt.setString(15, vo.getPartija());
            stmt.setInt(16, (vo.getOzBeneficijeId() == null ? 0 : vo.getOzBeneficijeId()));
            stmt.setBigDecimal(17, (vo.getProcblagajna() == null ? BigDecimal.ZERO : vo.getProcblagajna()));
            stmt.setInt(18, vo.getGodStaza());
            stmt.setInt(19, vo.getMesecPromene());
            stmt.setInt(20, (vo.getOzRadnamestaId() == null ? 0 : vo.getOzRadnamestaId()));
            stmt.setDate(21, vo.getDatprijave());
            stmt.setDate(22, vo.getDatodjave());
            stmt.setDate(23, vo.getDatrodjenja());
            stmt.setString(24, vo.getAdresa());
            stmt.setString(25, vo.getPostBroj());
            stmt.setString(26, vo.getMesto());
            stmt.setString(27, vo.getKrvnaGrupa());
            stmt.setInt(28, (vo.getOzZakonskoId() == null ? 0 : vo.getOzZakonskoId()));
            stmt.setInt(29, (vo.getOzPorodiljskoId() == null ? 0 : vo.getOzPorodiljskoId()));
            stmt.setInt(30, (vo.getOzInvalidiId() == null ? 0 : vo.getOzInvalidiId()));
            // As on insert, broj_dosijea takes the sifraz value.
            stmt.setString(31, vo.getSifraz());
            stmt.setInt(32, (vo.getOzIdentLicaId() == null ? 0 : vo.getOzIdentLicaId()));
            stmt.setString(33, vo.getOzVrstaPrimaocaId());
            stmt.setString(34, vo.getOzVrstaOlaksiceId());
            stmt.setString(35, vo.getSifraOpstine());
            stmt.setBigDecimal(36, (vo.getProcenatAngazovanja() == null ? BigDecimal.ZERO : vo.getProcenatAngazovanja()));
            stmt.setInt(37, vo.getPunoRadnoVreme());
            stmt.setInt(38, vo.getRadniOdnos());
            stmt.setInt(39, vo.getDaniStaza());
            stmt.setInt(40, vo.getObrazacOpj());
            stmt.setInt(41, vo.getIndPppPd());
            stmt.setString(42, vo.getLbo());
            stmt.setString(43, vo.getBrojUgovora());
            stmt.setDate(44, vo.getDatumUgovora());
            stmt.setInt(45, vo.getNeodredjeno());
            stmt.setString(46, vo.getNotesZaposleni());
            stmt.setInt(47, (vo.getOznakaKategorije() == null ? 0 : vo.getOznakaKategorije()));
            stmt.setInt(48, (vo.getOzSektoriId() == null ? 0 : vo.getOzSektoriId()));
            stmt.setString(49, vo.getEmailZaposleni());
            // The id binds the WHERE clause. If no row has this id, execute simply changes nothing
            // and the method still reports success.
            stmt.setInt(50, vo.getOzZaposleniId());

            // The change is committed before the controls are recolored, so a later exception
            // cannot leave the row unsaved.
            stmt.execute();
            conn.commit();

            if (vo.isAktivan() == Boolean.TRUE) {
                frame.checkBoxControl1.setForeground(Color.GREEN);
            } else {
                frame.checkBoxControl1.setForeground(Color.RED);
            }

            if (vo.getNeodredjeno() == 0) {
                frame.labelControl45.setForeground(Color.BLUE);
            } else {
                frame.labelControl45.setForeground(Color.BLACK);
            }

            // Returns the submitted VO unchanged, not a reread of the row.
            return new VOResponse(vo);
        } catch (SQLException ex) {
            // The driver's message is returned as the error text, and the finally block commits
            // regardless.
            return new ErrorResponse(ex.getMessage());
        } finally {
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
     * Checks only the emailZaposleni attribute: every other attribute, and an empty or null
     * e-mail, is accepted.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        
        if(attributeName.equals("emailZaposleni")){
            String email = (String) newValue;
            // An empty field passes, so the e-mail stays optional.
            if(email != null && email.length() > 0){
            String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\."+
            "[a-zA-Z0-9_+&*-]+)*@" +
            "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
            "A-Z]{2,7}$";

        // The pattern is compiled on every call. matches() must cover the whole string, on top of
        // the anchors in the pattern.
        Pattern p = Pattern.compile(emailRegex);
        if(!p.matcher(email).matches()){
        // The dialog is modal with no parent, so editing stops until the user closes it.
        OptionPane.showMessageDialog(
                                    null,
                                    "E_Mail nije ispravan\n",
                                    "Ais (greška)",
                                    JOptionPane.ERROR_MESSAGE);
            // Sends the cursor back to the e-mail field before returning false, which rejects the
            // new value.
            frame.getEmailZaposleni().requestFocus();
                    return false;
        }
        
        
            }
        
        }
        
        // Any value not caught above is accepted as entered.
        return true;
    }

    
    /**
     * Prepares a blank VO for insert mode. It copies the subject id from the header form, sets
     * defaults, reloads every lookup combo and selects its first entry, then recolors the status
     * controls.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The header form's current VO supplies the subject under which the new employee is
        // created. It must already be loaded, or getSubjektiId throws a NullPointerException.
        OzSubjektiComboVO voz = (OzSubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
        OzZaposleniVO vo = (OzZaposleniVO) persistentObject;
        vo.setSubjektiId(voz.getSubjektiId());
        // New employees start active and fully engaged, with 100 as the engagement percentage.
        vo.setAktivan(true);
        vo.setProcenatAngazovanja(new BigDecimal(100));
        
        

        // Each combo is reloaded so entries added since the frame opened appear. The first entry
        // is selected only when the list is not empty, because an empty combo is left with no
        // selection.
        frame.getRadnaJedinica().reloadItems();
        if (frame.getRadnaJedinica().getRowCount() > 0) {
            frame.getRadnaJedinica().setSelectedIndex(0);
        }

        frame.getStrucnaSprema().reloadItems();
        if (frame.getStrucnaSprema().getRowCount() > 0) {
            frame.getStrucnaSprema().setSelectedIndex(0);
        }

        frame.getKvalifikacija().reloadItems();
        if (frame.getKvalifikacija().getRowCount() > 0) {
            frame.getKvalifikacija().setSelectedIndex(0);
        }

        frame.getOzOpstineId().reloadItems();
        if (frame.getOzOpstineId().getRowCount() > 0) {
            frame.getOzOpstineId().setSelectedIndex(0);
        }

        frame.getOzBankeId().reloadItems();
        if (frame.getOzBankeId().getRowCount() > 0) {
            frame.getOzBankeId().setSelectedIndex(0);
        }
        frame.getOzBeneficijeId().reloadItems();
        if (frame.getOzBeneficijeId().getRowCount() > 0) {
            frame.getOzBeneficijeId().setSelectedIndex(0);
        }

        frame.getOzRadnamestaId().reloadItems();
        if (frame.getOzRadnamestaId().getRowCount() > 0) {
            frame.getOzRadnamestaId().setSelectedIndex(0);
        }

        frame.getOzZakonskoId().reloadItems();
        if (frame.getOzZakonskoId().getRowCount() > 0) {
            frame.getOzZakonskoId().setSelectedIndex(0);
        }

        frame.getOzPorodiljskoId().reloadItems();
        if (frame.getOzPorodiljskoId().getRowCount() > 0) {
            frame.getOzPorodiljskoId().setSelectedIndex(0);
        }

        frame.getOzInvalidiId().reloadItems();
        if (frame.getOzInvalidiId().getRowCount() > 0) {
            frame.getOzInvalidiId().setSelectedIndex(0);
        }

        frame.getOzIdentLicaId().reloadItems();
        if (frame.getOzIdentLicaId().getRowCount() > 0) {
            frame.getOzIdentLicaId().setSelectedIndex(0);
        }

        frame.getOzVrstaOlaksiceId().reloadItems();
        if (frame.getOzVrstaOlaksiceId().getRowCount() > 0) {
            frame.getOzVrstaOlaksiceId().setSelectedIndex(0);
        }

        frame.getOzVrstaPrimaocaId().reloadItems();
        if (frame.getOzVrstaPrimaocaId().getRowCount() > 0) {
            frame.getOzVrstaPrimaocaId().setSelectedIndex(0);
        }

        frame.getSifraOpstine().reloadItems();
        if (frame.getSifraOpstine().getRowCount() > 0) {
            frame.getSifraOpstine().setSelectedIndex(0);
        }

        frame.getOznakaKategorije().reloadItems();
        if (frame.getOznakaKategorije().getRowCount() > 0) {
            frame.getOznakaKategorije().setSelectedIndex(0);
        }

        frame.getOzSektori().reloadItems();
        if (frame.getOzSektori().getRowCount() > 0) {
            frame.getOzSektori().setSelectedIndex(0);
        }

        // aktivan was set to true just above, so this always picks green here.
        if (vo.isAktivan() == Boolean.TRUE) {
            frame.checkBoxControl1.setForeground(Color.GREEN);
        } else {
            frame.checkBoxControl1.setForeground(Color.RED);
        }

        // The label color follows the VO's neodredjeno value as it stands before setNeodredjeno(0)
        // runs at the end of this method.
        if (vo.getNeodredjeno() == 0) {
            frame.labelControl45.setForeground(Color.BLUE);
        } else {
            frame.labelControl45.setForeground(Color.BLACK);
        }
        
        // The municipality code is kept as a string so that its leading zero is preserved. It
        // should match an oz_sifre_opstina.sifra_opstine value, or loadData finds no name for it.
        vo.setSifraOpstine("034");
        // The remaining flags default to 0, matching the value a NULL column reads as in loadData.
        vo.setPunoRadnoVreme(0);
        vo.setRadniOdnos(0);
        vo.setObrazacOpj(0);
        vo.setIndPppPd(0);
        vo.setNeodredjeno(0);

    }
    
 
}
