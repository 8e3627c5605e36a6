/*
 * Fills the average-earnings grid of KartonZaradeFrame from the database function
 * prosek_zarade_period. The function is called with the subject and date range currently in the
 * frame's form panel. Each returned column is mapped to an OzProsekZaposleniGridVO attribute, and
 * QueryUtil pages, filters and sorts the result. Row selection, double click and load completion
 * do nothing here.
 */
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

public class ProsekZaposleniGridController extends GridController
										implements GridDataLocator
{
private KartonZaradeFrame frame = null;
/**
 * Obtained once at construction and shared by every later load of this grid.
 */
private Connection conn = Konekcija.uzmiKonekciju();


public ProsekZaposleniGridController(KartonZaradeFrame frame) {
	this.frame = frame;
}

public void doubleClick(int rowNumber,ValueObject persistentObject) {
}


/**
 * The subject id is unboxed with intValue, so a null subject throws and comes back as an
 * ErrorResponse. The dates are quoted as their string form. For example, subject 5 yields FROM
 * prosek_zarade_period(5,'<first date>','<second date>').
 */
public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,Class valueObjectType,Map otherGridParams) {
	try
			{
			SubjektiKartonComboVO voz = (SubjektiKartonComboVO)frame.getFormPanel().getVOModel().getValueObject();
			
			// Rows come straight from the function's result and are ordered by surname, then first
			// name. The grid's own sorts are added by QueryUtil through GridParams.
			String sql = "SELECT id_zaposleni,prezime,ime,meseci,sati,zarada,neto,prosek_bruto,prosek_neto,prosek_bruto_sati,prosek_neto_sati " +
            				"FROM prosek_zarade_period("+voz.getSubjektiId().intValue()+",'"+
            				voz.getPrviDatum() +"','"+
            				voz.getDrugiDatum() +"') " +
			"ORDER BY prezime, ime";
			// The names are unqualified because the query reads from a single function result.
			// Both average columns and their per-hour variants are mapped.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("ozZaposleniId","id_zaposleni");
			attribute2dbField.put("prezime","prezime");
			attribute2dbField.put("ime","ime");
			attribute2dbField.put("meseci","meseci");
			attribute2dbField.put("sati","sati");
			attribute2dbField.put("zarada","zarada");
			attribute2dbField.put("neto","neto");
			attribute2dbField.put("prosekBruto","prosek_bruto");
			attribute2dbField.put("prosekNeto","prosek_neto");
			attribute2dbField.put("prosekBrutoSati","prosek_bruto_sati");
			attribute2dbField.put("prosekNetoSati","prosek_neto_sati");
			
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
