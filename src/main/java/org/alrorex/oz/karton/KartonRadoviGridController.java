/*
 * Loads the calculated earnings lines of one employee for one month, each with the description of
 * its work type from oz_radovi, and opens a detail dialog on double click. The employee and month
 * are read at load time from the frame's employee and month grids and kept in fields. The months
 * grid controller reloads this grid when its selected row changes.
 */
package org.alrorex.oz.karton;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.KartonMeseciVO;
import org.alrorex.VOObjekti.oz.obracun.ObracunZaradaGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.oz.izvestaji.obrazacoz.ZaradaRadoviDetaljFrame;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KartonRadoviGridController extends GridController implements GridDataLocator {
    
private KartonZaradeFrame frame=null;
private Connection conn = Konekcija.uzmiKonekciju();
private int idZaposleni;
private Date mesec;
private PrikazSifarnikaDokument psd;

public KartonRadoviGridController(KartonZaradeFrame frame){
this.frame = frame;
}
/**
 * Expects an ObracunZaradaGridVO row; its oz_obracun_zarada_id is passed to
 * ZaradaRadoviDetaljFrame, which psd shows with the title Detalj obračuna.
 */
public void doubleClick(int rowNumber,  ValueObject persistentObject) {
    ObracunZaradaGridVO vo = (ObracunZaradaGridVO)persistentObject;
    ZaradaRadoviDetaljFrame prf = new ZaradaRadoviDetaljFrame(vo.getOzObracunZaradaId());
    psd = new PrikazSifarnikaDokument();
    psd.prikazSredinaDialog(prf, "Detalj obračuna");

    }


    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {

        try {

            // The selections are copied into fields, so with no row selected the query reuses the
            // last employee or month; before any selection these are 0 and null.
            int row = frame.getGridZaposleni().getSelectedRow();
            if (row != -1){
            OzZaposleniGridVO gridVO = (OzZaposleniGridVO)frame.getGridZaposleni().getVOListTableModel().getObjectForRow(row);
            idZaposleni = gridVO.getOzZaposleniId();
            }

            int rowm = frame.getGridMeseci().getSelectedRow();
            if (rowm != -1){
            KartonMeseciVO gridMes = (KartonMeseciVO)frame.getGridMeseci().getVOListTableModel().getObjectForRow(rowm);
            mesec = gridMes.getDatum();
            }

            // Unlike the months summary, this query has no konacan_deo condition. It lists every
            // line whose datum_obracuna equals the month in yyyy-mm-dd form, ordered by
            // oz_radovi_id, and the inner join drops lines with no oz_radovi row.
            String sql = "SELECT oz_obracun_zarada.oz_obracun_zarada_id,"+
                              "oz_obracun_zarada.oz_radovi_id,"+
                              "oz_radovi.opis,"+
                              "oz_obracun_zarada.casovi,"+
                              "oz_obracun_zarada.vrednost,"+
                              "oz_obracun_zarada.izracunato "+
                              "FROM oz_obracun_zarada, oz_radovi "+
                              "WHERE oz_obracun_zarada.oz_radovi_id = oz_radovi.oz_radovi_id  "+
                              "AND oz_obracun_zarada.oz_zaposleni_id = "+idZaposleni+" "+
                              "AND oz_obracun_zarada.datum_obracuna = '"+mesec+"' "+
                              "ORDER BY oz_obracun_zarada.oz_radovi_id ";


         // Maps ObracunZaradaGridVO attributes to columns; opis from oz_radovi fills nazivRada.
         Map attribute2dbField = new HashMap();

          attribute2dbField.put("ozObracunZaradaId", "oz_obracun_zarada.oz_obracun_zarada_id");
          attribute2dbField.put("ozRadoviId", "oz_obracun_zarada.oz_radovi_id");
          attribute2dbField.put("nazivRada", "oz_radovi.opis");
          attribute2dbField.put("casovi", "oz_obracun_zarada.casovi");
          attribute2dbField.put("vrednost", "oz_obracun_zarada.vrednost");
          attribute2dbField.put("izracunato", "oz_obracun_zarada.izracunato");

// The bind list is empty because the values are already in the SQL text; GridParams carries the
// grid's paging, filter and sort state.
return QueryUtil.getQuery(conn,sql, new ArrayList(),
                attribute2dbField,
                org.alrorex.VOObjekti.oz.obracun.ObracunZaradaGridVO.class,
                "Y",
                "N",
                new GridParams(action,startIndex,filteredColumns,
                                         currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);

        }

        catch (Exception ex) {
            // Failures reach the grid as an ErrorResponse carrying the exception message, instead
            // of being thrown to the caller.
            return new ErrorResponse(ex.getMessage());
        }
    }


}
