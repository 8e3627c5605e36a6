/*
 * Loads, inserts, updates and deletes rows of usur_prijemnica for a detail form, and reacts to
 * field edits on that form. The panel's grid selection decides which id loadData reads, and pk
 * keeps that id (or the one just inserted) so the same record can be reloaded. Field validation
 * checks that a receipt number is unique within its subject and object. It resolves typed article
 * and cooperant codes or names, opening a lookup panel whose choice returns through the
 * odabranEnter methods. It also recomputes the net quantity when gross or a grading choice
 * changes. After a delete it moves the grid selection, and after insert or edit it refreshes the
 * grid's bottom table.
 */
package org.alrorex.usur.prijemnice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.usur.PrijemnicaZaglavljeVO;
import org.alrorex.VOObjekti.usur.UsurPrijemnicaGridVO;
import org.alrorex.VOObjekti.usur.UsurPrijemnicaVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.usur.artikli.ArtikliPanel;
import org.alrorex.usur.izvestaji.LagerKooperantUsurPanel;
import org.alrorex.usur.kooperanti.KooperantiFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * FormController callbacks for the receipt detail form, all working through the panel passed to
 * the constructor for its grid, forms and input controls.
 */
public class PrijemnicaDetaljController extends FormController {

    /**
     * Panel whose grid, form models and input controls every callback reads and writes; set once
     * by the constructor.
     */
    private PrijemnicaPanel frame = null;
    /**
     * Connection fetched once when the controller is built; validation, lookups, delete and
     * numbering use it, while load, insert and update ask Konekcija for a connection on each call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id that loadData queries: taken from the selected grid row, or set by insertRecord after a
     * new row; starts at 0 and keeps its last value whenever no row is selected.
     */
    private int pk = 0;
    /**
     * Grid row index that was selected when a delete began, read later by afterDeleteData to
     * decide which row to select.
     */
    private int preDeleteN = 0;
    /**
     * Display manager for the most recently opened lookup or stock panel; each traziSifru or
     * lagerKooperant call replaces it, and the odabranEnter callbacks close whatever it holds, so
     * they rely on a prior open.
     */
    private PrikazSifarnikaDokument psd;

    public PrijemnicaDetaljController(PrijemnicaPanel frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // A selected row of -1 means nothing is selected, so pk is not overwritten and the
            // previously loaded or inserted id is queried again.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                UsurPrijemnicaGridVO gridVO = (UsurPrijemnicaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getUsurPrijemnicaId();
            }
            stmt = Konekcija.uzmiKonekciju().createStatement();
            // The joins are plain equalities in WHERE, i.e. inner joins: if any referenced
            // article, grading, cooperant, subject or object row is missing, no row comes back and
            // the method answers "Ne Postoji.". The id is appended as text, which is safe here
            // only because pk is an int.
            String query = "SELECT "
                    + " usur_prijemnica.usur_prijemnica_id,"
                    + "usur_prijemnica.broj,"
                    + "usur_prijemnica.datum,"
                    + "usur_prijemnica.usur_artikli_id,"
                    + "usur_artikli.naziv as naziv_artikla,"
                    + "usur_artikli.jmere,"
                    + "usur_prijemnica.usur_hltezina_id,"
                    + "usur_hltezina.vrsta as vrsta_hltezina,"
                    + "usur_hltezina.procenat as procenat_hltezina,"
                    + "usur_prijemnica.usur_primese_id,"
                    + "usur_primese.vrsta as vrsta_primese,"
                    + "usur_primese.procenat as procenat_primese,"
                    + "usur_prijemnica.usur_vlaga_id,"
                    + "usur_vlaga.vrsta as vrsta_vlaga,"
                    + "usur_vlaga.procenat as procenat_vlaga,"
                    + "usur_prijemnica.kooperanti_id,"
                    + "kooperanti.naziv as naziv_kooperanta,"
                    + "kooperanti.adresa,"
                    + "kooperanti.mesto,"
                    + "kooperanti.maticnibroj,"
                    + "usur_prijemnica.kolicina_bruto,"
                    + "usur_prijemnica.kolicina_neto,"
                    + "usur_prijemnica.objekti_id,"
                    + "objekti.objekti_sifra,"
                    + "objekti.naziv as naziv_objekta,"
                    + "usur_prijemnica.vrsta_otkupa,"
                    + "usur_prijemnica.zakljucnica,"
                    + "usur_prijemnica.ugovor,"
                    + "usur_prijemnica.gotovina,"
                    + "usur_prijemnica.subjekti_id,"
                    + "subjekti.subjekti_sifra,"
                    + "subjekti.kratak_naziv,"
                    + "usur_prijemnica.kolicina_primese,"
                    + "usur_prijemnica.preuzeto "
                    + "FROM usur_prijemnica,"
                    + " usur_artikli,"
                    + " kooperanti,"
                    + " subjekti,"
                    + " objekti,"
                    + " usur_hltezina,"
                    + " usur_primese,"
                    + " usur_vlaga "
                    + "WHERE usur_prijemnica.usur_artikli_id = usur_artikli.usur_artikli_id AND "
                    + "usur_prijemnica.usur_hltezina_id = usur_hltezina.usur_hltezina_id AND"
                    + " usur_prijemnica.usur_primese_id = usur_primese.usur_primese_id AND "
                    + "usur_prijemnica.usur_vlaga_id = usur_vlaga.usur_vlaga_id AND "
                    + "usur_prijemnica.kooperanti_id = kooperanti.kooperanti_id AND "
                    + "usur_prijemnica.subjekti_id = subjekti.subjekti_id AND "
                    + "usur_prijemnica.objekti_id = objekti.objekti_id AND "
                    + "usur_prijemnica.usur_prijemnica_id = " + pk;

            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                //ubacujemo podatke u value object
                UsurPrijemnicaVO vo = new UsurPrijemnicaVO();
                // Column indexes follow the order of the select list above, so any change to that
                // list must shift these numbers together.
                vo.setUsurPrijemnicaId(rset.getInt(1));
                vo.setBrojPrijemnice(rset.getString(2));
                vo.setDatumPrijemnice(rset.getDate(3));
                vo.setUsurArtikliId(rset.getInt(4));
                // The article id column is read a second time as text to fill the editable code
                // field; the cooperant id at column 16 is handled the same way.
                vo.setUsurArtikliIdTekst(rset.getString(4));
                vo.setUsurArtikliNaziv(rset.getString(5));
                vo.setUsurArtikliJmer(rset.getString(6));
                vo.setUsurHlTezinaId(rset.getInt(7));
                vo.setVrstaUsurHlTezina(rset.getString(8));
                // Null numeric columns become 0 so a loaded record never hands null percentages or
                // quantities to the net-quantity calculation.
                vo.setProcenatUsurHlTezina(rset.getBigDecimal(9) == null ? new BigDecimal(0) : rset.getBigDecimal(9));
                vo.setUsurPrimeseId(rset.getInt(10));
                vo.setVrstaUsurPrimese(rset.getString(11));
                vo.setProcenatUsurPrimese(rset.getBigDecimal(12) == null ? new BigDecimal(0) : rset.getBigDecimal(12));
                vo.setUsurVlagaId(rset.getInt(13));
                vo.setVrstaUsurVlaga(rset.getString(14));
                vo.setProcenatUsurVlaga(rset.getBigDecimal(15) == null ? new BigDecimal(0) : rset.getBigDecimal(15));
                vo.setKooperantiId(rset.getInt(16));
                vo.setKooperantiIdTekst(rset.getString(16));
                vo.setNazivKooperanta(rset.getString(17));
                vo.setAdresaKooperanta(rset.getString(18));
                vo.setMestoKooperanta(rset.getString(19));
                vo.setMaticniBrojKooperanta(rset.getString(20));
                vo.setKolicinaBruto(rset.getBigDecimal(21) == null ? new BigDecimal(0) : rset.getBigDecimal(21));
                vo.setKolicinaNeto(rset.getBigDecimal(22) == null ? new BigDecimal(0) : rset.getBigDecimal(22));
                vo.setObjektiId(rset.getInt(23));
                vo.setSifraSubjekta(rset.getInt(24));
                vo.setNazivObjekta(rset.getString(25));
                vo.setVrstaOtkupa(rset.getString(26));
                vo.setZakljucnica(rset.getString(27));
                vo.setUgovor(rset.getString(28));
                vo.setGotovina(rset.getBigDecimal(29) == null ? new BigDecimal(0) : rset.getBigDecimal(29));
                vo.setSubjektiId(rset.getInt(30));
                vo.setSifraSubjekta(rset.getInt(31));
                vo.setNazivSubjekta(rset.getString(32));
                vo.setKolicinaPrimese(rset.getBigDecimal(33) == null ? new BigDecimal(0) : rset.getBigDecimal(33));
                vo.setPreuzeto(rset.getString(34));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());

        } finally {
            // zatvaranje resursa...
            try {
                // Closing the statement also closes the result set it produced, per JDBC.
                if (stmt != null) {
                    stmt.close();
                }

            } catch (SQLException ex) {
            }

        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Seventeen columns with one placeholder each; usur_prijemnica_id is left out so the
            // database assigns it from its sequence.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("insert into usur_prijemnica("
                    + "broj"
                    + ",datum"
                    + ",usur_artikli_id"
                    + ",usur_hltezina_id"
                    + ",usur_primese_id"
                    + ",usur_vlaga_id"
                    + ",kooperanti_id"
                    + ",kolicina_bruto"
                    + ",kolicina_neto"
                    + ",objekti_id"
                    + ",vrsta_otkupa"
                    + ",zakljucnica"
                    + ",ugovor"
                    + ",gotovina"
                    + ",subjekti_id"
                    + ",kolicina_primese"
                    + ",preuzeto) "
                    + "values("
                    + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            UsurPrijemnicaVO vo = (UsurPrijemnicaVO) newPersistentObject;
            stmt.setString(1, vo.getBrojPrijemnice());
            stmt.setDate(2, vo.getDatumPrijemnice());
            stmt.setInt(3, vo.getUsurArtikliId());
            stmt.setInt(4, vo.getUsurHlTezinaId());
            stmt.setInt(5, vo.getUsurPrimeseId());
            stmt.setInt(6, vo.getUsurVlagaId());
            stmt.setInt(7, vo.getKooperantiId());
            // Null quantities and cash amount are stored as 0 rather than NULL, matching how
            // loadData turns NULL back into 0.
            stmt.setBigDecimal(8, vo.getKolicinaBruto() == null ? new BigDecimal(0) : vo.getKolicinaBruto());
            stmt.setBigDecimal(9, vo.getKolicinaNeto() == null ? new BigDecimal(0) : vo.getKolicinaNeto());
            stmt.setInt(10, vo.getObjektiId());
            stmt.setString(11, vo.getVrstaOtkupa());
            stmt.setString(12, vo.getZakljucnica());
            stmt.setString(13, vo.getUgovor());
            stmt.setBigDecimal(14, vo.getGotovina() == null ? new BigDecimal(0) : vo.getGotovina());
            stmt.setInt(15, vo.getSubjektiId());
            stmt.setBigDecimal(16, vo.getKolicinaPrimese() == null ? new BigDecimal(0) : vo.getKolicinaPrimese());
            stmt.setString(17, vo.getPreuzeto());


            stmt.execute();
            // Commits the insert before the generated id is read back.
            Konekcija.uzmiKonekciju().commit();
            // In PostgreSQL, CURRVAL returns the value the sequence last produced in the calling
            // session, here expected to be the id the insert just drew.
            String query = "SELECT CURRVAL('usur_prijemnica_usur_prijemnica_id_seq')";

            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                //ubacujemo podatke u value object
                vo.setUsurPrijemnicaId(rset.getInt(1));
                // pk takes the new id so that a following loadData with no grid selection reads
                // back this new record.
                pk = vo.getUsurPrijemnicaId();


                return new VOResponse(vo);
            } else {
                conn.commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greška ocitavanja current value...");
            }



        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());

        } finally {
            // zatvaranje resursa...
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The finally block commits again on every exit, including after a failed
                // statement; the commit's own SQLException is swallowed.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // subjekti_id and objekti_id are not in the SET list, so an edited receipt keeps the
            // subject and object it was created with; the sixteenth placeholder is the id in
            // WHERE.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("update usur_prijemnica set "
                    + "broj=?"
                    + ",datum=?"
                    + ",usur_artikli_id=?"
                    + ",usur_hltezina_id=?"
                    + ",usur_primese_id=?"
                    + ",usur_vlaga_id=?"
                    + ",kooperanti_id=?"
                    + ",kolicina_bruto=?"
                    + ",kolicina_neto=?"
                    + ",vrsta_otkupa=?"
                    + ",zakljucnica=?"
                    + ",ugovor=?"
                    + ",gotovina=?"
                    + ",kolicina_primese=?"
                    + ",preuzeto=? "
                    + "where usur_prijemnica_id = ?");


            UsurPrijemnicaVO vo = (UsurPrijemnicaVO) persistentObject;
            stmt.setString(1, vo.getBrojPrijemnice());
            stmt.setDate(2, vo.getDatumPrijemnice());
            stmt.setInt(3, vo.getUsurArtikliId());
            stmt.setInt(4, vo.getUsurHlTezinaId());
            stmt.setInt(5, vo.getUsurPrimeseId());
            stmt.setInt(6, vo.getUsurVlagaId());
            stmt.setInt(7, vo.getKooperantiId());
            stmt.setBigDecimal(8, vo.getKolicinaBruto() == null ? new BigDecimal(0) : vo.getKolicinaBruto());
            stmt.setBigDecimal(9, vo.getKolicinaNeto() == null ? new BigDecimal(0) : vo.getKolicinaNeto());
            stmt.setString(10, vo.getVrstaOtkupa());
            stmt.setString(11, vo.getZakljucnica());
            stmt.setString(12, vo.getUgovor());
            stmt.setBigDecimal(13, vo.getGotovina() == null ? new BigDecimal(0) : vo.getGotovina());
            stmt.setBigDecimal(14, vo.getKolicinaPrimese() == null ? new BigDecimal(0) : vo.getKolicinaPrimese());
            stmt.setString(15, vo.getPreuzeto());
            // The record is matched by the id carried in the edited value object, not by pk.
            stmt.setInt(16, vo.getUsurPrijemnicaId());
            stmt.execute();
            Konekcija.uzmiKonekciju().commit();


            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());

        } finally {
            // zatvaranje resursa...
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Same unconditional commit on exit as insertRecord.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public boolean beforeEditData(Form form) {
        return true;
    }

    @Override
    public boolean beforeDeleteData(Form form) {
        // Captured before the row disappears; afterDeleteData compares it with the reloaded row
        // count.
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    @Override
    public void afterInsertData() {
        // Reloads the grid's bottom table so it reflects the saved record, then puts focus on the
        // document number field for the next entry.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.getBrojDokumenta().requestFocus();
    }

    @Override
    public void afterEditData() {
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        ResultSet rset = null;
        UsurPrijemnicaVO vo = (UsurPrijemnicaVO) frame.getFormKnjiga().getVOModel().getValueObject();
        // Duplicate check: a receipt number must be unique only within the same subject and
        // object, both read from the form's current value object.
        if (attributeName.equals("brojPrijemnice")) {
            try {
                String sifra = (String) newValue;
                PreparedStatement stmt = conn.prepareStatement("SELECT usur_prijemnica.broj FROM usur_prijemnica "
                                             + "WHERE usur_prijemnica.subjekti_id = ? AND "
                                             + "usur_prijemnica.objekti_id = ? AND "
                                             + "usur_prijemnica.broj = ?");
                String konto = (String) newValue;
                stmt.setInt(1, vo.getSubjektiId());
                stmt.setInt(2, vo.getObjektiId());
                stmt.setString(3, konto);
                rset = stmt.executeQuery();
                // A match means the number is already used. The form is switched to read-only and
                // the edit is refused, with the existing record shown instead.
                if (rset.next()) {
                    OptionPane.showMessageDialog(null, "Orijemnica postoji\n",
                                                 "AisPmm (greška)",
                                                 JOptionPane.ERROR_MESSAGE);
                    frame.getFormKnjiga().setMode(Consts.READONLY);
                    // Premještanje selekcije na postavljenu sifru ako postoji u gridu
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    // Looks for the number in grid column index 2; the first equal row wins.
                    for (int i = 0; i < brojRedova; i++) {
                        String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 2);
                        if (sifra.equals(nasaoSifru)) {
                            selektujRed = i;
                            break;
                        }
                    }
                    // When the existing receipt is not in the grid, the number is put back in the
                    // field and the grid is reloaded from the database.
                    if (selektujRed == -1) {
                        frame.getBrojPrijemnice().setValue(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    } else {
                        // When it is in the grid, that row is selected and the form is rebound to
                        // it and reloaded, showing the existing receipt.
                        frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                        frame.poveziSaGrid();
                        frame.getFormKnjiga().reload();
                        return false;
                    }
                } else {

                    // Number is free: focus moves on to the date and the value is accepted.
                    frame.getDatumPrijemnice().requestFocus();
                    rset.close();
                    return true;
                }
            } // try
            catch (SQLException ex) {
                // On a database error execution falls through to the final return true, so the
                // number is accepted unchecked.
                Exceptions.printStackTrace(ex);
            }
        }
        
        // Returns false in both branches, so the raw typed text is never accepted as is; for
        // non-empty input the lookup writes the resolved id, text and name into the value object
        // and fields itself.
        if(attributeName.equals("usurArtikliIdTekst")){
            String novaVrednost=(String)newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                unesenaSifraArtikla(novaVrednost);
                return false;
            }
            
        }
        if(attributeName.equals("kooperantiIdTekst")){
            String novaVrednost=(String)newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                unesenaSifraKooperanta(novaVrednost);
                return false;
            }

        }
        // The percentage for the newly chosen id is read from its table, while the other two come
        // from the value object; the same pattern follows for admixtures and moisture.
        if (attributeName.equals("usurHlTezinaId") && newValue != null) {
            obracunajNetoKolicina(vo.getKolicinaBruto(), procenatHlTezina((Integer) newValue),
                                  vo.getProcenatUsurPrimese(), vo.getProcenatUsurVlaga());
        }
        if (attributeName.equals("usurPrimeseId") && newValue != null) {
            obracunajNetoKolicina(vo.getKolicinaBruto(), vo.getProcenatUsurHlTezina(),
                                  procenatPrimese((Integer) newValue), vo.getProcenatUsurVlaga());

        }
        if (attributeName.equals("usurVlagaId") && newValue != null) {
            obracunajNetoKolicina(vo.getKolicinaBruto(), vo.getProcenatUsurHlTezina(),
                                  vo.getProcenatUsurPrimese(), procenatVlaga((Integer) newValue));

        }
        // The new gross is taken from newValue because the value object still holds the old one at
        // this point.
        if(attributeName.equals("kolicinaBruto") && newValue != null){
            obracunajNetoKolicina((BigDecimal)newValue, vo.getProcenatUsurHlTezina(),
                                  vo.getProcenatUsurPrimese(), vo.getProcenatUsurVlaga());

        }
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {
            // Deletes by the id in the value object; the commit happens in the finally block
            // below.
            stmt = conn.prepareStatement("delete from usur_prijemnica where usur_prijemnica_id =?");

            UsurPrijemnicaVO vo = (UsurPrijemnicaVO) persistentObject;
            stmt.setInt(1, vo.getUsurPrijemnicaId());
            stmt.execute();

            SwingUtilities.invokeLater(new Runnable() {

                public void run() {

                }
            });

            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());

        } finally {
            // zatvaranje resursa...
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commits on every exit, also when the delete failed; errors from the commit
                // itself are ignored.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void afterDeleteData() {
        // Reloads the grid so the row count reflects the deletion before the selection is chosen.
        frame.getGrid().clearData(); // brisanje proslog stanja
        frame.getGrid().reloadData();

        // Deferred to the event queue so the row count is read after the reload has been
        // processed.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                // Three outcomes. With no rows left, the form goes straight to inserting a new
                // receipt. If the last row was deleted (e.g. 5 rows, index 4 deleted, 4 remain),
                // the previous row is selected. Otherwise the same index is kept (index 2 of 5
                // deleted leaves 4 rows, so index 2 now shows the next receipt).
                if (brojRedova == 0) { // Da li je poslednji dokument?
                    // preseljavanje na unos novog dokumenta
                    frame.getFormKnjiga().insert();
                    frame.getBrojDokumenta().requestFocus();
                } else { // Nije poslednji dokument
                    if (brojRedova == preDeleteN) {
                        frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1); // vrati se za jedan unazad
                        frame.getFormKnjiga().executeReload();
                    } else {
                        // When the count is below preDeleteN no row is selected and the form is
                        // not reloaded.
                        if (brojRedova > preDeleteN) {
                            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN); // ostani na lokaciji
                            frame.getFormKnjiga().executeReload();
                        }
                    }
                }
            }
        });


    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The new receipt inherits subject and object from the header panel's value object, so the
        // header must be filled before insert.
        PrijemnicaZaglavljeVO voz=(PrijemnicaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        UsurPrijemnicaVO vo = (UsurPrijemnicaVO) persistentObject;
        vo.setDatumPrijemnice(getCurrentJavaSqlDate());
        vo.setSubjektiId(voz.getSubjektiId());
        vo.setObjektiId(voz.getObjektiId());
        // Number proposal is one above the highest existing number for that subject and object;
        // see maxBroj.
        vo.setBrojPrijemnice(maxBroj(vo.getSubjektiId(), vo.getObjektiId()));
        
        // Da ne bi ostajalo prazno postavljam prvi HL Tezina
        frame.getUsurHlTezinaId().reloadItems();
        if (frame.getUsurHlTezinaId().getRowCount() > 0) {
            frame.getUsurHlTezinaId().setSelectedIndex(0);
        }
        // Postavlja prvu vlagu
        frame.getUsurVlagaId().reloadItems();
        if (frame.getUsurVlagaId().getRowCount() > 0) {
            frame.getUsurVlagaId().setSelectedIndex(0);
        }
        // Postavlja prve primese
        frame.getUsurPrimeseId().reloadItems();
        if (frame.getUsurPrimeseId().getRowCount() > 0) {
            frame.getUsurPrimeseId().setSelectedIndex(0);
        }
    }
    /**
     * Wraps the current instant in a java.sql.Date, which JDBC writes as a date column value.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    // ***********************************************************************
    // ************  Metoda daje atribute iz tabele artikli na glavni controler ****

    private void unesenaSifraArtikla(String novaSifra) {
        // Non-numeric input becomes 0: "12" searches id 12, while "Corn" searches id 0 first,
        // which finds a row only if an article has id 0, then falls back to the name search below.
        int sifraInt = samoBrojevi(novaSifra);
        UsurPrijemnicaVO stavkaVO = (UsurPrijemnicaVO) frame.getFormKnjiga().getVOModel().getValueObject();
        ResultSet rset = null;
        try {
            String query = "SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv,usur_artikli.jmere "
                    + "FROM usur_artikli "
                    + "WHERE usur_artikli.usur_artikli_id = " + sifraInt;
            Statement stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            // Id match: the value object is filled from the database row and the three form fields
            // are refreshed.
            if (rset.next()) {
                stavkaVO.setUsurArtikliId(rset.getInt(1));
                stavkaVO.setUsurArtikliIdTekst(rset.getString(1));
                stavkaVO.setUsurArtikliNaziv(rset.getString(2));
                stavkaVO.setUsurArtikliJmer(rset.getString(3));
                prikaziArtikal();
            } else {    // nije nadjena šifra
                // da li postoji naziv
                query = "SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv,usur_artikli.jmere "
                        + "FROM usur_artikli "
                        + "WHERE upper(usur_artikli.naziv) = upper(?)";
                PreparedStatement nazivStmt = conn.prepareStatement(query);
                nazivStmt.setString(1, novaSifra);
                rset = nazivStmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setUsurArtikliId(rset.getInt(1));
                    stavkaVO.setUsurArtikliIdTekst(rset.getString(1));
                    stavkaVO.setUsurArtikliNaziv(rset.getString(2));
                    stavkaVO.setUsurArtikliJmer(rset.getString(3));
                    prikaziArtikal();
                } else {
                    // Neither id nor name matched: the article list opens, pre-filled with the
                    // typed text, for a manual pick.
                    traziSifruArtikla(novaSifra);
                }
                nazivStmt.close();
            }
            // Zatvaranje resursa...
            rset.close();
            // Closing this statement also closes the first result set; the name query's statement
            // is closed separately above.
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public void traziSifruArtikla(String sifra) {
        // Focus returns to the code field before the article list opens.
        frame.getUsurArtikliIdTekst().requestFocus();
        // The string passed is the name of odabranEnterArtikal, the public method here that takes
        // the chosen id.
        ArtikliPanel prf = new ArtikliPanel(PrijemnicaDetaljController.class, this, null, "odabranEnterArtikal", sifra);
        psd = new PrikazSifarnikaDokument(); // Priprema upravljaca prikaza
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }

    /**
     * Closes the display stored in psd and loads the chosen article by id; if no row matches, the
     * value object and fields stay unchanged.
     */
    public void odabranEnterArtikal(int iD) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            UsurPrijemnicaVO vo = (UsurPrijemnicaVO) frame.getFormKnjiga().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT usur_artikli.usur_artikli_id,usur_artikli.naziv,usur_artikli.jmere "
                                                       + "FROM usur_artikli "
                                                       + "WHERE usur_artikli.usur_artikli_id = " + iD);
            if (rset.next()) {
                vo.setUsurArtikliId(iD);
                vo.setUsurArtikliIdTekst(rset.getString(1));
                vo.setUsurArtikliNaziv(rset.getString(2));
                vo.setUsurArtikliJmer(rset.getString(3));
                prikaziArtikal();

            }
            rset.close();

            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Copies article code, name and unit of measure from the value object into the visible form
     * fields.
     */
    private void prikaziArtikal() {
        UsurPrijemnicaVO stavkaVO = (UsurPrijemnicaVO) frame.getFormKnjiga().getVOModel().getValueObject();
        frame.getUsurArtikliIdTekst().setValue(stavkaVO.getUsurArtikliIdTekst());
        frame.getUsurArtikliNaziv().setValue(stavkaVO.getUsurArtikliNaziv());
        frame.getUsurArtikliJmer().setValue(stavkaVO.getUsurArtikliJmer());
    }

    // ||||||||||||||||||||||||||||  KOOPERANTI ||||||||||||||||||||||||||||||||||||
    private void unesenaSifraKooperanta(String novaSifra) {
        // Same flow as the article lookup: numeric id first, then a case-insensitive full name,
        // then the cooperant list.
        int sifraInt = samoBrojevi(novaSifra);
        UsurPrijemnicaVO stavkaVO = (UsurPrijemnicaVO) frame.getFormKnjiga().getVOModel().getValueObject();
        ResultSet rset = null;
        try {
            String query = "SELECT kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.maticnibroj "
                    + "FROM kooperanti "
                    + "WHERE kooperanti.kooperanti_id = " + sifraInt;
            Statement stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            if (rset.next()) {
                stavkaVO.setKooperantiId(rset.getInt(1));
                stavkaVO.setKooperantiIdTekst(rset.getString(1));
                stavkaVO.setNazivKooperanta(rset.getString(2));
                stavkaVO.setMaticniBrojKooperanta(rset.getString(3));
                prikaziKooperanta();
            } else {    // nije nadjena šifra
                // da li postoji naziv
                query = "SELECT kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.maticnibroj "
                        + "FROM kooperanti "
                        + "WHERE upper(kooperanti.naziv) = upper(?)";
                PreparedStatement nazivStmt = conn.prepareStatement(query);
                nazivStmt.setString(1, novaSifra);
                rset = nazivStmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setKooperantiId(rset.getInt(1));
                    stavkaVO.setKooperantiIdTekst(rset.getString(1));
                    stavkaVO.setNazivKooperanta(rset.getString(2));
                    stavkaVO.setMaticniBrojKooperanta(rset.getString(3));
                    prikaziKooperanta();
                } else {
                    traziSifruKooperanta(novaSifra);
                }
                nazivStmt.close();
            }
            // Zatvaranje resursa...
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * The cooperant list is given the name of odabranEnterKooperant, which receives the chosen id.
     */
    public void traziSifruKooperanta(String sifra) {
        frame.getKooperantiIdTekst().requestFocus();
        KooperantiFrame prf = new KooperantiFrame(PrijemnicaDetaljController.class, this, null, "odabranEnterKooperant", sifra);
        psd = new PrikazSifarnikaDokument(); // Priprema upravljaca prikaza
        psd.prikaziSifarnik(frame, prf, "Ažuriranje Kooperanata");
    }

    /**
     * Closes the stored display, then fills cooperant id, name and registration number from the
     * chosen row.
     */
    public void odabranEnterKooperant(int iD) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            UsurPrijemnicaVO vo = (UsurPrijemnicaVO) frame.getFormKnjiga().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.maticnibroj "
                                                       + "FROM kooperanti "
                                                       + "WHERE kooperanti.kooperanti_id = " + iD);
            if (rset.next()) {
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

    /**
     * The name field shows the name and registration number joined by a dash, e.g. "Farm A" and
     * "123" give "Farm A-123"; without a number only the name is shown.
     */
    private void prikaziKooperanta() {
        UsurPrijemnicaVO stavkaVO = (UsurPrijemnicaVO) frame.getFormKnjiga().getVOModel().getValueObject();
        frame.getKooperantiIdTekst().setValue(stavkaVO.getKooperantiIdTekst());
        String nazivKooperanta = stavkaVO.getNazivKooperanta();
        if(stavkaVO.getMaticniBrojKooperanta()!= null){
            nazivKooperanta=nazivKooperanta.concat("-").concat(stavkaVO.getMaticniBrojKooperanta());
        }
        frame.getNazivKooperanta().setValue(nazivKooperanta);
    }



    // dozvoljeni su samo brojevi
    private int samoBrojevi(String sifra) {
        // Returns the trimmed text as an int only when every character is a digit: " 42 " gives
        // 42, "4a" gives 0.
        String preneseno = sifra.trim(); // daj mi bez bosih mesta sa leve i desne strane
        int noviBroj = 0;
        String brojevi = "0123456789";
        Boolean imaSamoBrojeve = true;
        for (int i = 0; i < preneseno.length(); i++) {
            String jedan = preneseno.substring(i, i + 1);
            if (brojevi.indexOf(jedan) == -1) {
                imaSamoBrojeve = false;
                break;
            }
        }
        if (imaSamoBrojeve) {
            noviBroj = Integer.parseInt(preneseno);
        }
        return noviBroj;
    }

    /**
     * Splits three grading percentages of the gross into one admixture quantity, stores it and the
     * resulting net in the value object, and shows both in the form.
     */
    private void obracunajNetoKolicina(BigDecimal kolicinaBruto,
                                          BigDecimal procenatUsurHlTezina,
                                          BigDecimal procenatUsurPrimese,
                                          BigDecimal procenatUsurVlaga) {
        UsurPrijemnicaVO vo = (UsurPrijemnicaVO) frame.getFormKnjiga().getVOModel().getValueObject();
        BigDecimal kolicinaNeto=new BigDecimal(0);
        BigDecimal kolicinaHlTezina=new BigDecimal(0);
        BigDecimal kolicinaPrimeseObracun=new BigDecimal(0);
        BigDecimal kolicinaVlaga=new BigDecimal(0);
        
        if(procenatUsurHlTezina != null && kolicinaBruto != null){
        // divide keeps the product's scale and rounds away from zero, so gross 333 at 1% gives
        // 3.33, rounded up to 4; gross 1000.00 at 2.5% gives 25.000. A null gross or percentage
        // leaves that share at 0.
        kolicinaHlTezina=kolicinaBruto.multiply(procenatUsurHlTezina).
                divide(new BigDecimal(100), RoundingMode.UP) ;
        }
        if(procenatUsurPrimese != null && kolicinaBruto != null){
        kolicinaPrimeseObracun=kolicinaBruto.multiply(procenatUsurPrimese).
                divide(new BigDecimal(100), RoundingMode.UP) ;
        }
        if(procenatUsurVlaga != null && kolicinaBruto != null){
        kolicinaVlaga=kolicinaBruto.multiply(procenatUsurVlaga).
                divide(new BigDecimal(100), RoundingMode.UP) ;
        }
        // Sum of the three shares; it starts from zeros, so it is never null.
        BigDecimal kolicinaPrimese = kolicinaHlTezina.add(kolicinaPrimeseObracun).
                add(kolicinaVlaga);
        
        if(kolicinaBruto != null && kolicinaPrimese != null){
        // Net is the gross plus the summed shares: gross 1000 with 2%, 1% and 3% gives 20 + 10 +
        // 30 = 60, so net 1060. With a null gross the net stays 0.
        kolicinaNeto = kolicinaBruto.add(kolicinaPrimese);
            }
        vo.setKolicinaPrimese(kolicinaPrimese);
        vo.setKolicinaNeto(kolicinaNeto);
        frame.getKolicinaPrimese().setValue(vo.getKolicinaPrimese());
        frame.getKolicinaNeto().setValue(vo.getKolicinaNeto());

    }
    
    /**
     * Proposes the next receipt number for one subject and object as text.
     */
    public String maxBroj(int subjekt, int objekt) {
        String vratiBroj = "1";
        try {
            Statement stmt = conn.createStatement();
            // MAX over no rows yields NULL, which getInt reads as 0, so the first receipt of a
            // pair gets "1"; a highest value of 57 gives "58". On a database error the default "1"
            // is returned.
            String sql = "SELECT Max(sifra_string_to_numeric(usur_prijemnica.broj)) "
                    + "FROM usur_prijemnica "
                    + "WHERE usur_prijemnica.subjekti_id = " + subjekt + " AND "
                    + "usur_prijemnica.objekti_id = " + objekt;
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                Integer noviBroj = rset.getInt(1) + 1;
                vratiBroj = noviBroj.toString();
            }
            //  Zatvaranje resursa
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return vratiBroj;

    }
    

    /**
     * Percentage of the weight grading row with this id; a missing row, a NULL value or a database
     * error all yield 0.
     */
    private BigDecimal procenatHlTezina(int id) {
        BigDecimal procenat = new BigDecimal(0);
        try {
            Statement stmt = conn.createStatement();
            String sql = "SELECT usur_hltezina.procenat "
                    + "FROM usur_hltezina "
                    + "WHERE usur_hltezina.usur_hltezina_id = " + id;
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                procenat = rset.getBigDecimal(1) == null ? new BigDecimal(0) : rset.getBigDecimal(1);

            }
            //  Zatvaranje resursa
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return procenat;
    }
    /**
     * Percentage of the admixture grading row with this id; a missing row, NULL or error yields 0.
     */
    private BigDecimal procenatPrimese(int id) {
        BigDecimal procenat = new BigDecimal(0);
        try {
            Statement stmt = conn.createStatement();
            String sql = "SELECT usur_primese.procenat "
                    + "FROM usur_primese "
                    + "WHERE usur_primese.usur_primese_id = " + id;
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                procenat = rset.getBigDecimal(1) == null ? new BigDecimal(0) : rset.getBigDecimal(1);

            }
            //  Zatvaranje resursa
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return procenat;
    }

    /**
     * Percentage of the moisture grading row with this id; a missing row, NULL or error yields 0.
     */
    private BigDecimal procenatVlaga(int id) {
        BigDecimal procenat = new BigDecimal(0);
        try {
            Statement stmt = conn.createStatement();
            String sql = "SELECT usur_vlaga.procenat "
                    + "FROM usur_vlaga "
                    + "WHERE usur_vlaga.usur_vlaga_id = " + id;
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                procenat = rset.getBigDecimal(1) == null ? new BigDecimal(0) : rset.getBigDecimal(1);

            }
            //  Zatvaranje resursa
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return procenat;
    }

    

       
    /**
     * Opens the stock panel for the header's subject and the form's current cooperant, titled with
     * the cooperant's name; it replaces whatever psd held.
     */
    public void lagerKooperant(){                 
        UsurPrijemnicaVO vo = (UsurPrijemnicaVO) frame.getFormKnjiga().getVOModel().getValueObject();
        PrijemnicaZaglavljeVO voz=(PrijemnicaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        LagerKooperantUsurPanel prf = new LagerKooperantUsurPanel(voz.getSubjektiId(), vo.getKooperantiId());
        psd = new PrikazSifarnikaDokument(); // Priprema upravljaca prikaza
        psd.prikaziSifarnik(frame, prf, "Lager za Kooperanta: "+vo.getNazivKooperanta());
    }
    
    
    
}
