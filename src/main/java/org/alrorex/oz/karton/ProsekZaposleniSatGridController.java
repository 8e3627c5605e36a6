package org.alrorex.oz.karton;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.OzProsekZaposleniGridVO;
import org.alrorex.VOObjekti.oz.izvestaji.SubjektiKartonComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Fills the per-hour average grid of KartonZaradeFrame from the database function
 * prosek_zarade_period_sati. The function receives the subject and date range held in the frame's
 * form panel. Its nine columns are mapped to OzProsekZaposleniGridVO attributes, and QueryUtil
 * pages, filters and sorts the result. Row selection, double click and load completion do nothing
 * here.
 */
public class ProsekZaposleniSatGridController extends GridController
implements GridDataLocator
{
	private KartonZaradeFrame frame = null;
	/**
	 * Obtained once when the controller is created and reused by every load.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	
	
	public ProsekZaposleniSatGridController(KartonZaradeFrame frame) {
		this.frame = frame;
	}
	
	public void doubleClick(int rowNumber,ValueObject persistentObject) {
	}
	
	
	public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,Class valueObjectType,Map otherGridParams) 
	{
		try
				{
				// The value object must be a SubjektiKartonComboVO. A wrong type or a null subject
				// id, which intValue cannot unbox, is caught and returned as an ErrorResponse.
				SubjektiKartonComboVO voz = (SubjektiKartonComboVO)frame.getFormPanel().getVOModel().getValueObject();
				
				// For subject 5 the text becomes FROM prosek_zarade_period_sati(5,'<first
				// date>','<second date>'). The rows are ordered by surname, then first name.
				String sql = "SELECT id_zaposleni,prezime,ime,meseci,sati,zarada,prosek,prosek_sat,prosekr_sat " +
	            				"FROM prosek_zarade_period_sati("+voz.getSubjektiId().intValue()+",'"+
	            				voz.getPrviDatum() +"','"+
	            				voz.getDrugiDatum() +"') " +
				"ORDER BY prezime, ime";
// The finished SQL is printed to standard output on every load.
System.out.println(sql);
				// Uses the same value object class as the other average grid, but maps the
				// attributes prosek, prosekSat and prosekrSat instead of the gross and net
				// columns.
				Map attribute2dbField = new HashMap();
				attribute2dbField.put("ozZaposleniId","id_zaposleni");
				attribute2dbField.put("prezime","prezime");
				attribute2dbField.put("ime","ime");
				attribute2dbField.put("meseci","meseci");
				attribute2dbField.put("sati","sati");
				attribute2dbField.put("zarada","zarada");
				attribute2dbField.put("prosek","prosek");
				attribute2dbField.put("prosekSat","prosek_sat");
				attribute2dbField.put("prosekrSat","prosekr_sat");
				
				return QueryUtil.getQuery(conn,sql ,new ArrayList(),attribute2dbField,OzProsekZaposleniGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
				}
		catch (Exception ex)			{ return new ErrorResponse(ex.getMessage());}
	}
	
	public void rowChanged(int rowNumber) 
	{
	}
	
	public void loadDataCompleted(boolean error) {
	}

}
