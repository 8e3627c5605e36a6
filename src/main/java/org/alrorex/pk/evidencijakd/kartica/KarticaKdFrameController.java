/*
 * Form controller for one evidencija_kd record shown on KarticaKdFrame. loadData takes the
 * evidencija_id of the row selected in the frame's item grid and reads that record. The left joins
 * add the document type name and the object code and name. insertRecord writes the form VO into
 * evidencija_kd, reads the sequence's current value to set the new id on the VO and in pk, then
 * commits. updateRecord updates by evidencijaId and commits or rolls back. The pk field links
 * these calls: when no grid row is selected, loadData reloads whatever id was last selected or
 * inserted.
 */
package org.alrorex.pk.evidencijakd.kartica;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.pk1.EvidencijaKdGridVO;
import org.alrorex.VOObjekti.pk1.EvidencijaKdVO;
import org.alrorex.VOObjekti.pk1.KarticaPartnerKdVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class KarticaKdFrameController extends FormController {

	private KarticaKdFrame frame = null;
	/**
	 * Shared by load, insert and update; transactions are ended here with explicit commit or
	 * rollback.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Id of the record the form shows. It is set from the grid selection in loadData or by
	 * insertRecord, and stays 0 until either happens.
	 */
	private int pk;

	public KarticaKdFrameController(KarticaKdFrame frame) {
		this.frame = frame;
	}

	/**
	 * Iscitava sva polja forme
	 *
	 * @param valueObjectClass
	 * @return Response
	 */
	@Override
	public Response loadData(Class valueObjectClass) {
		try {

			int row = frame.getGridStavke().getSelectedRow();
			// With no selected row, pk keeps its previous value, so the form reloads the last
			// selected or inserted record.
			if (row != -1) {
				EvidencijaKdGridVO gridVO = (EvidencijaKdGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getEvidencijaId();
			}

			// The left outer joins keep the record even without a matching document type or
			// object; those three fields then come back null. The id is concatenated directly into
			// the SQL text.
			String sql = "SELECT "
			+ "evidencija_kd.evidencija_id,"
			+ "evidencija_kd.dokumenta_id,"
			+ "evidencija_kd.nalog_pk1_id,"
			+ "evidencija_kd.nalog_pk1_pdv_id,"
			+ "evidencija_kd.subjekti_id,"
			+ "evidencija_kd.vrstadokumenta_id,"
			+ "evidencija_kd.oznaka_id,"
			+ "evidencija_kd.objekti_id,"
			+ "evidencija_kd.partneri_id,"
			+ "evidencija_kd.brojnaloga,"
			+ "evidencija_kd.datumnaloga,"
			+ "evidencija_kd.datumknjizenja,"
			+ "evidencija_kd.brojracuna,"
			+ "evidencija_kd.opisknjizenja,"
			+ "evidencija_kd.dpo,"
			+ "evidencija_kd.valuta,"
			+ "evidencija_kd.duguje,"
			+ "evidencija_kd.potrazuje,"
			+ "evidencija_kd.duguje_dev,"
			+ "evidencija_kd.potrazuje_dev,"
			+ "evidencija_kd.kurs,"
			+ "evidencija_kd.devvaluta,"
			+ "evidencija_kd.ostatak,"
			+ "evidencija_kd.oznaka_avans,"
                        + "evidencija_kd.racun_uplata,"
                        + "evidencija_kd.datumracuna,"
                        + "evidencija_kd.nalog_pdv_id," //27
                        + "a.naziv_dokumenta,"
			+ "b.sifra_objekta,"
			+ "b.naziv_objekta "
			+ "FROM " +
				"evidencija_kd " +
				"LEFT OUTER JOIN  (SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv as naziv_dokumenta FROM vrstadokumenta) a ON evidencija_kd.vrstadokumenta_id = a.vrstadokumenta_id " +
				"LEFT OUTER JOIN  (SELECT objekti.objekti_id, objekti.objekti_sifra as sifra_objekta, objekti.naziv as naziv_objekta FROM objekti) b ON evidencija_kd.objekti_id = b.objekti_id " +
			"WHERE " +
				"evidencija_kd.evidencija_id = " + pk;
			// The a. and b. prefixes must match the derived-table aliases in the FROM clause, or
			// those attributes will not be filled.
			Map h = new HashMap();
			h.put("evidencijaId", "evidencija_kd.evidencija_id");
			h.put("dokumentaId", "evidencija_kd.dokumenta_id");
			h.put("nalogPk1Id", "evidencija_kd.nalog_pk1_id");
			h.put("nalogPk1PdvId", "evidencija_kd.nalog_pk1_pdv_id");
			h.put("subjektiId", "evidencija_kd.subjekti_id");
			h.put("vrstadokumentaId", "evidencija_kd.vrstadokumenta_id");
			h.put("oznakaId", "evidencija_kd.oznaka_id");
			h.put("objektiId", "evidencija_kd.objekti_id");
			h.put("partneriId", "evidencija_kd.partneri_id");
			h.put("brojNaloga", "evidencija_kd.brojnaloga");
			h.put("datumNaloga", "evidencija_kd.datumnaloga");
			h.put("datumKnjizenja", "evidencija_kd.datumknjizenja");
			h.put("brojRacuna", "evidencija_kd.brojracuna");
			h.put("opisKnjizenja", "evidencija_kd.opisknjizenja");
			h.put("dpo", "evidencija_kd.dpo");
			h.put("valuta", "evidencija_kd.valuta");
			h.put("duguje", "evidencija_kd.duguje");
			h.put("potrazuje", "evidencija_kd.potrazuje");
			h.put("dugujeDev", "evidencija_kd.duguje_dev");
			h.put("potrazujeDev", "evidencija_kd.potrazuje_dev");
			h.put("kurs", "evidencija_kd.kurs");
			h.put("devValuta", "evidencija_kd.devvaluta");
			h.put("ostatak", "evidencija_kd.ostatak");
			h.put("oznakaAvans", "evidencija_kd.oznaka_avans");
                        h.put("racunUplata", "evidencija_kd.racun_uplata");
                        h.put("datumRacuna", "evidencija_kd.datumracuna");
                        h.put("nalogPdvId", "evidencija_kd.nalog_pdv_id");

                        h.put("nazivDokumenta", "a.naziv_dokumenta");
			h.put("objektiSifra", "b.sifra_objekta");
			h.put("objektiNaziv", "b.naziv_objekta");
			return QueryUtil.getQuery(conn, sql, new ArrayList(), h, EvidencijaKdVO.class, "Y", "N",false);
		} catch (Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}
	}

	@Override
	public void loadDataCompleted(boolean error) {
	}

	/**
	 * Metoda koja dodaje zapis u bazu podataka
	 *
	 * @param newPersistentObject
	 * @return Response
	 * @throws Exception
	 */
	@Override
	public Response insertRecord(ValueObject newPersistentObject) throws Exception {
		Map h = new HashMap();
                KarticaPartnerKdVO voz = (KarticaPartnerKdVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
		EvidencijaKdVO vo = (EvidencijaKdVO) newPersistentObject;

		// evidencijaId is deliberately not mapped, so the insert leaves the key to the database
		// sequence.
		h.put("dokumentaId", "dokumenta_id");
		h.put("nalogPk1Id", "nalog_pk1_id");
		h.put("nalogPk1PdvId", "nalog_pk1_pdv_id");
		h.put("subjektiId", "subjekti_id");
		h.put("vrstadokumentaId", "vrstadokumenta_id");
		h.put("oznakaId", "oznaka_id");
		h.put("objektiId", "objekti_id");
		h.put("partneriId", "partneri_id");
		h.put("brojNaloga", "brojnaloga");
		h.put("datumNaloga", "datumnaloga");
		h.put("datumKnjizenja", "datumknjizenja");
		h.put("brojRacuna", "brojracuna");
		h.put("opisKnjizenja", "opisknjizenja");
		h.put("dpo", "dpo");
		h.put("valuta", "valuta");
		h.put("duguje", "duguje");
		h.put("potrazuje", "potrazuje");
		h.put("dugujeDev", "duguje_dev");
		h.put("potrazujeDev", "potrazuje_dev");
		h.put("kurs", "kurs");
		h.put("devValuta", "devvaluta");
		h.put("ostatak", "ostatak");
		h.put("oznakaAvans", "oznaka_avans");
		h.put("racunUplata", "racun_uplata");
		h.put("datumRacuna", "datumracuna");
		h.put("nalogPdvId", "nalog_pdv_id");

		// Must run before CURRVAL below: in PostgreSQL, CURRVAL returns the value this session's
		// insert just drew from the sequence.
		Response res = QueryUtil.insertTable(conn, newPersistentObject, "evidencija_kd", h, "Y", "N", false);
		if (res.isError()) {
			conn.rollback();
		} else {
			String query = "SELECT CURRVAL('evidencija_kd_evidencija_id_seq')";
			Statement stmtcur = conn.createStatement();
			ResultSet rset = stmtcur.executeQuery(query);
			// If no value comes back, an ErrorResponse is returned and the insert is neither
			// committed nor rolled back here.
			if (!rset.next()) {
				return new ErrorResponse("Greska ocitavanja current value...");
			}
			vo.setEvidencijaId(rset.getInt(1));
			// Remembered so a later loadData with no grid selection shows the record just
			// inserted.
			pk = vo.getEvidencijaId();
			conn.commit();
		}
		return res;
	}

	/**
	 * Metoda koja update-uje podatke
	 *
	 * @param oldPersistentObject
	 * @param persistentObject
	 * @return Response
	 * @throws Exception
	 */
	@Override
	public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

		Map h = new HashMap();

		// Unlike insertRecord, the key is mapped here, because updateTable uses the attributes in
		// pki to build its WHERE clause.
		h.put("evidencijaId", "evidencija_id");
		h.put("dokumentaId", "dokumenta_id");
		h.put("nalogPk1Id", "nalog_pk1_id");
		h.put("nalogPk1PdvId", "nalog_pk1_pdv_id");
		h.put("subjektiId", "subjekti_id");
		h.put("vrstadokumentaId", "vrstadokumenta_id");
		h.put("oznakaId", "oznaka_id");
		h.put("objektiId", "objekti_id");
		h.put("partneriId", "partneri_id");
		h.put("brojNaloga", "brojnaloga");
		h.put("datumNaloga", "datumnaloga");
		h.put("datumKnjizenja", "datumknjizenja");
		h.put("brojRacuna", "brojracuna");
		h.put("opisKnjizenja", "opisknjizenja");
		h.put("dpo", "dpo");
		h.put("valuta", "valuta");
		h.put("duguje", "duguje");
		h.put("potrazuje", "potrazuje");
		h.put("dugujeDev", "duguje_dev");
		h.put("potrazujeDev", "potrazuje_dev");
		h.put("kurs", "kurs");
		h.put("devValuta", "devvaluta");
		h.put("ostatak", "ostatak");
		h.put("oznakaAvans", "oznaka_avans");
		h.put("racunUplata", "racun_uplata");
		h.put("datumRacuna", "datumracuna");
		h.put("nalogPdvId", "nalog_pdv_id");

		// Only evidencijaId identifies the row. QueryUtil uses the old object's values for the key
		// and the new object for the changed columns.
		HashSet pki = new HashSet();
		pki.add("evidencijaId");
		Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "evidencija_kd",
				h, "Y", "N", false);
		if (res.isError()) {
			conn.rollback();
		} else {
			conn.commit();
		}
		return res;
	}

	@Override
	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
		return true;
	}

	@Override
    public void createPersistentObject(ValueObject persistentObject) {
		// Only casts the object to EvidencijaKdVO; no default values are set on a new record.
		EvidencijaKdVO vo = (EvidencijaKdVO) persistentObject;

	}


}
