/*
 * Shows one document's general-ledger postings as three linked views: a header form, a grid of the
 * postings, and a vertical property list for the selected posting. This class builds that property
 * list by reading the row selected in the frame's nalog grid, then querying that single posting
 * with all of its lookups. Each result column becomes one name/value entry. The only state it
 * keeps between calls is the id of the posting last requested.
 */
package org.alrorex.api.prikaz;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import org.alrorex.VOObjekti.isecak.IsecakGkGridVO;
import org.alrorex.VOObjekti.isecak.PropertiesGkGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Grid data source whose rows are field name/value pairs of one ledger posting, not postings
 * themselves.
 */
public class PrikazDokumentaGkFrameController extends GridController implements GridDataLocator {

	/**
	 * Gives access to the nalog grid, whose current selection decides which posting is loaded.
	 */
	private PrikazDokumentaGkFrame frame = null;
	/**
	 * Obtained once when the controller is created and reused by every loadData call.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	
	/**
	 * Id of the posting being shown; recomputed at the start of every load and set to 0 when the
	 * nalog grid has no selection.
	 */
	private int pk = 0;

	public PrikazDokumentaGkFrameController(PrikazDokumentaGkFrame frame) {
		this.frame=frame;
	}

	/**
	 * Ignores the paging, filter and sort arguments and always answers in one block. One matching
	 * posting gives 45 entries, more matches would add 45 each, and no match gives an empty list.
	 */
	public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
			PreparedStatement stmt = null;
			// getSelectedRow returns -1 when no row is selected, which leaves pk at 0 for the
			// query.
			int row = frame.getGridNalog().getSelectedRow();
			if(row!=-1) {
				// The cast relies on the nalog grid being filled with IsecakGkGridVO rows, as the
				// grid controller's QueryUtil call requests.
				IsecakGkGridVO gridVO = (IsecakGkGridVO) frame.getGridNalog().getVOListTableModel().getObjectForRow(row);
				pk = gridVO.getKnjigeGlavnaId();
			}
			else pk = 0;

			try {
				// Account and document type are inner-joined through the WHERE clause, so a
				// posting without both is not returned at all. The other lookups are left outer
				// joins, so a missing subject, object, cost centre, profit centre, partner or
				// clerk only yields NULL columns. knjige_glavna must stay the last comma-listed
				// table, because JOIN binds tighter than the comma and the ON conditions can only
				// see it. The column positions noted after each line are read by index below, so
				// inserting a column shifts every later index.
				String sql = "SELECT " +
						"knjige_glavna.knjige_glavna_id, "+//[1],
						"knjige_glavna.dokumenta_id, "+//[2],
						"knjige_glavna.subjekti_id, "+//[3],
						"a.sifra_sub, "+//[4],
						"a.naziv_subjekta, "+//[5],
						"a.mesto_subjekta, "+//[6],
						"knjige_glavna.vrstadokumenta_id, "+//[7],
						"vrstadokumenta.naziv as naziv_dokumenta, "+//[8],
						"knjige_glavna.konto_id, "+//[9],
						"kontni_plan.naziv as naziv_konta, "+//[10],
						"knjige_glavna.objekti_id, "+//[11],
						"b.sifra_obj, "+//[12],
						"b.naziv_objekta, "+//[13],
						"knjige_glavna.troskovnamesta_id, "+//[14],
						"c.sifra_tm, "+//[15],
						"c.naziv_tm, "+//[16],
						"knjige_glavna.profitni_centri_id, "+//[17],
						"d.sifra_pc, "+//[18],
						"d.naziv_pc, "+//[19],
						"knjige_glavna.partneri_id, "+//[20],
						"e.sifra_part, "+//[21],
						"e.naziv_part, "+//[22],
						"e.mesto_part, "+//[23],
						"e.pib_part, "+//[24],
						"knjige_glavna.brojnaloga, "+//[25],
						"knjige_glavna.datumnaloga, "+//[26],
						"knjige_glavna.datumknjizenja, "+//[27],
						"knjige_glavna.datumracuna, "+//[28],
						"knjige_glavna.protustav, "+//[29],
						"knjige_glavna.brojracuna, "+//[30],
						"knjige_glavna.opisknjizenja, "+//[31],
						"knjige_glavna.dpo, "+//[32],
						"knjige_glavna.valuta, "+//[33],
						"knjige_glavna.duguje, "+//[34],
						"knjige_glavna.potrazuje, "+//[35],
						"knjige_glavna.duguje_dev, "+//[36],
						"knjige_glavna.potrazuje_dev, "+//[37],
						"knjige_glavna.kurs, "+//[38],
						"knjige_glavna.devvaluta, "+//[39],
						"knjige_glavna.ostatak, "+//[40],
						"knjige_glavna.oznaka_avans, "+//[41],
						"knjige_glavna.referenti_id, "+//[42],
						"f.naziv_ref, "+//[43]
						"f.prezime_ref, "+//[44]
						"f.ime_ref "+//[45]
						"FROM "
						+ "kontni_plan, vrstadokumenta, knjige_glavna "
						+ "LEFT OUTER JOIN (SELECT subjekti.subjekti_id, subjekti.subjekti_sifra as sifra_sub, subjekti.kratak_naziv as naziv_subjekta, subjekti.mesto as mesto_subjekta FROM subjekti) a ON knjige_glavna.subjekti_id = a.subjekti_id "
						+ " LEFT OUTER JOIN (SELECT objekti.objekti_id, objekti.objekti_sifra as sifra_obj, objekti.naziv as naziv_objekta FROM objekti) b ON knjige_glavna.objekti_id = b.objekti_id "
						+ " LEFT OUTER JOIN (SELECT troskovnamesta.troskovnamesta_id, troskovnamesta.troskovnamesta_sifra as sifra_tm, troskovnamesta.naziv as naziv_tm FROM troskovnamesta) c ON knjige_glavna.troskovnamesta_id = c.troskovnamesta_id "
						+ " LEFT OUTER JOIN (SELECT profitni_centri.profitni_centri_id, profitni_centri.profitni_centri_sifra as sifra_pc, profitni_centri.naziv as naziv_pc FROM profitni_centri) d ON knjige_glavna.profitni_centri_id = d.profitni_centri_id "
						+ " LEFT OUTER JOIN (SELECT partneri.partneri_id, partneri.partneri_sifra as sifra_part, partneri.kratak_naziv as naziv_part, partneri.mesto as mesto_part, partneri.pib as pib_part FROM partneri) e ON knjige_glavna.partneri_id = e.partneri_id "
						+ " LEFT OUTER JOIN (SELECT referenti.referenti_id, referenti.naziv as naziv_ref, referenti.prezime as prezime_ref, referenti.ime as ime_ref FROM referenti) f ON knjige_glavna.referenti_id = f.referenti_id "
						+ " WHERE "
						+ "knjige_glavna.konto_id = kontni_plan.konto_id AND "
						+ "knjige_glavna.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id AND "
						+ "knjige_glavna.knjige_glavna_id = " + pk;
				// No parameters are bound; the statement runs the text exactly as built.
				stmt = conn.prepareStatement(sql);
            	
				ResultSet rset = stmt.executeQuery();
				ArrayList rows = new ArrayList();

				// Each result row appends its entries in the same fixed order, which is the order
				// the rows appear in the grid.
				while(rset.next()) {
					PropertiesGkGridVO vo;
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("IdGk");
					// JDBC getInt returns 0 for SQL NULL, so a posting whose left-joined id is
					// missing shows 0 here rather than an empty value.
					vo.setPropertyValue(new Integer(rset.getInt(1)));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("IdDokumenta");
					vo.setPropertyValue(new Integer(rset.getInt(2)));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Id Subjekt");
					vo.setPropertyValue(new Integer(rset.getInt(3)));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Šifra subjekta");
					vo.setPropertyValue(new Integer(rset.getInt(4)));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Naziv subjekta");
					// getString returns null for SQL NULL, so names from an unmatched outer join
					// appear empty.
					vo.setPropertyValue(rset.getString(5));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Mesto subjekta");
					vo.setPropertyValue(rset.getString(6));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Vrsta dokumenta");
					vo.setPropertyValue(new Integer(rset.getInt(7)));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Naziv dokumenta");
					vo.setPropertyValue(rset.getString(8));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Konto");
					// The account id is read as text, unlike the other ids.
					vo.setPropertyValue(rset.getString(9));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Naziv konta");
					vo.setPropertyValue(rset.getString(10));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Id Objekta");
					// From here int values are passed without new Integer; autoboxing stores the
					// same Integer value.
					vo.setPropertyValue(rset.getInt(11));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Šifra objekta");
					vo.setPropertyValue(rset.getInt(12));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Naziv objekta");
					vo.setPropertyValue(rset.getString(13));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Id troš mesto");
					vo.setPropertyValue(rset.getInt(14));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Šifra troš mesto");
					vo.setPropertyValue(rset.getInt(15));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Naziv troš mesto");
					vo.setPropertyValue(rset.getString(16));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Id profitni centar");
					vo.setPropertyValue(rset.getInt(17));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Šifra profitni centar");
					vo.setPropertyValue(rset.getInt(18));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Naziv profitni centar");
					vo.setPropertyValue(rset.getString(19));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Id partner");
					vo.setPropertyValue(rset.getInt(20));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Šifra partner");
					// The partner code is read as text, while the other codes above are read as
					// numbers.
					vo.setPropertyValue(rset.getString(21));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Naziv partner");
					vo.setPropertyValue(rset.getString(22));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Mesto partner");
					vo.setPropertyValue(rset.getString(23));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Pib partner");
					vo.setPropertyValue(rset.getString(24));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Broj naloga");
					vo.setPropertyValue(rset.getString(25));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Datum naloga");
					// Dates come back as java.sql.Date, or null when the column is NULL.
					vo.setPropertyValue(rset.getDate(26));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Datum knjiženja");
					vo.setPropertyValue(rset.getDate(27));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Datum računa");
					vo.setPropertyValue(rset.getDate(28));
					rows.add(vo);
		
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Protustav");
					vo.setPropertyValue(rset.getString(29));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Broj računa");
					vo.setPropertyValue(rset.getString(30));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Opis knjiženja");
					vo.setPropertyValue(rset.getString(31));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("DPO");
					// DPO and Valuta are read as dates, not as numbers or currency codes.
					vo.setPropertyValue(rset.getDate(32));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Valuta");
					vo.setPropertyValue(rset.getDate(33));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Duguje");
					// Amounts are kept as BigDecimal with their database scale; null when the
					// column is NULL.
					vo.setPropertyValue(rset.getBigDecimal(34));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Potražuje");
					vo.setPropertyValue(rset.getBigDecimal(35));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Duguje devizno");
					vo.setPropertyValue(rset.getBigDecimal(36));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Potražuje devizno");
					vo.setPropertyValue(rset.getBigDecimal(37));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Kurs deviza");
					vo.setPropertyValue(rset.getBigDecimal(38));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Devizna valuta");
					vo.setPropertyValue(rset.getString(39));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Ostatak");
					vo.setPropertyValue(rset.getBigDecimal(40));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Oznaka avans");
					// An advance flag that is NULL is read by getInt as 0.
					vo.setPropertyValue(rset.getInt(41));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Id referent");
					vo.setPropertyValue(rset.getInt(42));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Naziv referenta");
					vo.setPropertyValue(rset.getString(43));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Prezime referenta");
					vo.setPropertyValue(rset.getString(44));
					rows.add(vo);
					
					vo = new PropertiesGkGridVO();
					vo.setPropertyName("Ime referenta");
					vo.setPropertyValue(rset.getString(45));
					rows.add(vo);
				}
				// The total row count equals the entries built, and false tells the grid there are
				// no further blocks to fetch.
				return new VOListResponse(rows,false,rows.size());
			} catch (SQLException ex) {
				// SQL failures are returned as an error response carrying the driver message
				// instead of being thrown to the grid.
				return new ErrorResponse(ex.getMessage());
			} finally {
				// stmt is null if prepareStatement threw, so it is closed only when it was
				// opened.
				try {
					if (stmt != null) stmt.close();
				}
				catch (SQLException e) {}
			}
	}

	/**
	 * Writes nothing to the database; the edited objects are returned unchanged as a successful
	 * result.
	 */
	public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
		return new VOListResponse(persistentObjects,false,persistentObjects.size());
	}

}
