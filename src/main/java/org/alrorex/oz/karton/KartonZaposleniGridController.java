/*
 * Fills the employee grid of KartonZaradeFrame with employees who have an oz_obracun_zarada row in
 * the chosen period for the chosen subject. loadData reads both dates and the subject id from the
 * frame's form panel and builds one SQL query. OpenSwing's QueryUtil then pages, filters and sorts
 * that query into OzZaposleniGridVO rows. Selecting a row empties and reloads the frame's months
 * grid.
 */
package org.alrorex.oz.karton;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.SubjektiKartonComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KartonZaposleniGridController extends GridController
implements GridDataLocator
{
private KartonZaradeFrame frame = null;
/**
 * The connection is taken from Konekcija once, when the controller is built, and every loadData
 * call reuses it.
 */
private Connection conn = Konekcija.uzmiKonekciju();


public KartonZaposleniGridController(KartonZaradeFrame frame) {
	this.frame = frame;
}

public void doubleClick(int rowNumber,ValueObject persistentObject) {
}


public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,Class valueObjectType,Map otherGridParams) {
	try
			{
			// The form's value object must be a SubjektiKartonComboVO. Any failure, including this
			// cast, is caught below and returned as an ErrorResponse with the exception message.
			SubjektiKartonComboVO voz = (SubjektiKartonComboVO)frame.getFormPanel().getVOModel().getValueObject();
			
			// An employee qualifies only through oz_obracun_zarada rows that match all three
			// conditions: oz_radovi_id equal to 330, datum_obracuna between the two dates with
			// both ends included, and the form's subject. The outer list is ordered by surname,
			// then first name.
			String sql = "SELECT oz_zaposleni.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_zaposleni.koeficijent,oz_zaposleni.mesecno " +
							"FROM oz_zaposleni " +
							"WHERE  oz_zaposleni.oz_zaposleni_id in " +
							"( SELECT oz_obracun_zarada.oz_zaposleni_id " +
							"FROM oz_obracun_zarada " +
							"WHERE oz_obracun_zarada.oz_radovi_id = 330 " +
							"AND oz_obracun_zarada.datum_obracuna " +
							" BETWEEN '" + 
							voz.getPrviDatum() + 
							"' AND '" + 
							voz.getDrugiDatum() + 
							"' AND oz_obracun_zarada.subjekti_id  = " +
							voz.getSubjektiId() +
							") ORDER BY oz_zaposleni.prezime, oz_zaposleni.ime";
			// Maps each OzZaposleniGridVO attribute to its qualified column, so QueryUtil can fill
			// the objects and turn grid filters and sorts on these attributes into SQL.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("ozZaposleniId","oz_zaposleni.oz_zaposleni_id");
			attribute2dbField.put("prezime","oz_zaposleni.prezime");
			attribute2dbField.put("ime","oz_zaposleni.ime");
			attribute2dbField.put("koeficijent","oz_zaposleni.koeficijent");
			attribute2dbField.put("mesecno","oz_zaposleni.mesecno");
			
			return QueryUtil.getQuery(conn,sql ,new ArrayList(),attribute2dbField,OzZaposleniGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
			}
	catch (Exception ex)			{ return new ErrorResponse(ex.getMessage());}
}

public void rowChanged(int rowNumber) 
{
	// A row number of -1 means no row is selected, so the months grid is left untouched.
	if(rowNumber==-1)
		return;
	// Clearing before the reload removes the months of the previously selected employee before the
	// grid fetches again.
	frame.getGridMeseci().clearData();
	frame.getGridMeseci().reloadData();
}



public void loadDataCompleted(boolean error) {
}

}
