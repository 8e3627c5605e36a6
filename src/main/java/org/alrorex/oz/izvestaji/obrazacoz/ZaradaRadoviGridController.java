/*
 * Fills a grid with the per-work-type calculation lines for one employee on one calculation date,
 * and opens a detail window when a line is double-clicked. loadData takes the date from the
 * frame's form value object and the employee from the row selected in the frame's employee grid.
 * It then hands the SQL and an attribute-to-column map to QueryUtil.getQuery, which builds
 * ObracunZaradaGridVO rows using the grid's filter, sort and paging parameters.
 */
package org.alrorex.oz.izvestaji.obrazacoz;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.OzSubjektiIzvestajiVO;
import org.alrorex.VOObjekti.oz.obracun.ObracunZaradaGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class ZaradaRadoviGridController extends GridController implements GridDataLocator {
	private ObrazacOzPregledFrame frame = null;
	private Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * This field keeps the last selected employee between loads. When no row is selected, the
	 * previous id is reused, or 0 before any selection.
	 */
	private int idZaposleni;
	private PrikazSifarnikaDokument psd;

	public ZaradaRadoviGridController(ObrazacOzPregledFrame frame) {
		this.frame=frame;
	}
	
	/**
	 * Otvaranje prozora sa detaljem obracuna.
	 */
	 public void doubleClick(int rowNumber, ValueObject persistentObject) {
		 ObracunZaradaGridVO vo = (ObracunZaradaGridVO)persistentObject;
		 // Only the calculation id is passed on, so the detail window has to load all other fields
		 // itself.
		 ZaradaRadoviDetaljFrame prf = new ZaradaRadoviDetaljFrame(vo.getOzObracunZaradaId());
		 psd = new PrikazSifarnikaDokument();
		 psd.prikazSredinaDialog(prf,"Detalj obra\u010duna");
	 }

	 public Response loadData(int action,
             int startIndex,
             Map filteredColumns,
             ArrayList currentSortedColumns,
             ArrayList currentSortedVersusColumns,
             Class valueObjectType,
             Map otherGridParams){
		 try {
			 OzSubjektiIzvestajiVO voz = (OzSubjektiIzvestajiVO)frame.getFormPanel().getVOModel().getValueObject();
			 int row = frame.getGrid().getSelectedRow();
			 // getSelectedRow returns -1 when nothing is selected.
			 if (row != -1) {
				 OzZaposleniGridVO gridVO = (OzZaposleniGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
				 idZaposleni = gridVO.getOzZaposleniId();
			 }
			 // The date is inserted as its string form inside quotes, and the employee id as a
			 // plain number. By default, rows come ordered by work type id.
			 String sql="SELECT oz_obracun_zarada.oz_obracun_zarada_id," +
			 		"oz_obracun_zarada.oz_radovi_id," +
			 		"oz_radovi.opis," +
			 		"oz_obracun_zarada.casovi," +
			 		"oz_obracun_zarada.vrednost," +
			 		"oz_obracun_zarada.izracunato" +
			 		" FROM oz_obracun_zarada," +
			 		" oz_radovi" +
			 		" WHERE oz_obracun_zarada.oz_radovi_id = oz_radovi.oz_radovi_id " +
			 		" AND oz_obracun_zarada.oz_zaposleni_id = "+idZaposleni+
			 		" AND oz_obracun_zarada.datum_obracuna = '"+voz.getDatumObracuna()+"'" +
			 		" ORDER BY oz_obracun_zarada.oz_radovi_id "; 
			// QueryUtil uses this map to turn grid attribute names into SQL columns when it
			// applies filters and sorting. The keys must match ObracunZaradaGridVO property names.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("ozObracunZaradaId", "oz_obracun_zarada.oz_obracun_zarada_id");
	        attribute2dbField.put("ozRadoviId", "oz_obracun_zarada.oz_radovi_id");
	        attribute2dbField.put("nazivRada", "oz_radovi.opis");
	        attribute2dbField.put("casovi", "oz_obracun_zarada.casovi");
	        attribute2dbField.put("vrednost", "oz_obracun_zarada.vrednost");
	        attribute2dbField.put("izracunato", "oz_obracun_zarada.izracunato");
	        // The empty list means the query has no bind values, because every value is already
	        // written into the SQL text.
	        return QueryUtil.getQuery(conn,sql, new ArrayList(), attribute2dbField, ObracunZaradaGridVO.class, "Y", "N",
                    new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            currentSortedColumns,
                            currentSortedVersusColumns,
                            otherGridParams
                    ), false);
        }
        catch (Exception ex) {
      	  	// Any exception, including a failed cast of the form or grid value object, ends up as
      	  	// an ErrorResponse carrying its message.
      	  	return new ErrorResponse(ex.getMessage());
        }
     }//loadData
}
