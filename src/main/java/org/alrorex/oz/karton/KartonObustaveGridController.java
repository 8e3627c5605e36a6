/*
 * Loads the deductions calculated for one employee in one month, each with its creditor's name
 * from oz_kreditori, and opens a detail dialog for the deduction that is double-clicked. The
 * employee and month are read from the frame's employee and month grids at load time and kept in
 * fields. The months grid controller reloads this grid whenever its selected row changes.
 */
package org.alrorex.oz.karton;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.KartonMeseciVO;
import org.alrorex.VOObjekti.oz.obracun.ObracunObustaveGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.oz.izvestaji.obrazacoz.ZaradaObustaveDetaljFrame;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KartonObustaveGridController extends GridController implements GridDataLocator {
    
private KartonZaradeFrame frame = null;
private Connection conn = Konekcija.uzmiKonekciju();
private int idZaposleni;
private Date mesec;
private PrikazSifarnikaDokument psd;

public KartonObustaveGridController(KartonZaradeFrame frame) {
this.frame =frame;
}



    
/**
 * The clicked row must be an ObracunObustaveGridVO; its oz_obracun_obustave_id selects the record
 * that ZaradaObustaveDetaljFrame shows, opened through a new psd with the title Detalj obustave.
 */
public void doubleClick(int rowNumber,  ValueObject persistentObject) {

    ObracunObustaveGridVO vo = (ObracunObustaveGridVO)persistentObject;
    ZaradaObustaveDetaljFrame prf = new ZaradaObustaveDetaljFrame(vo.getOzObracunObustaveId());
    psd = new PrikazSifarnikaDokument();
    psd.prikazSredinaDialog(prf, "Detalj obustave");

    }


    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {

        try {

            // If a grid has no selected row, the field keeps its value from the previous load;
            // before the first selection idZaposleni is 0 and mesec is null.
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

            // The month is inserted as a quoted java.sql.Date string in yyyy-mm-dd form and must
            // equal datum_obracuna; the inner join drops deductions whose creditor id has no row
            // in oz_kreditori.
            String sql = "SELECT oz_obracun_obustave.oz_obracun_obustave_id,"+
                              "oz_obracun_obustave.oz_kreditori_id,"+
                              "oz_kreditori.naziv,"+
                              "oz_obracun_obustave.iznos,"+
                              "oz_obracun_obustave.ukupno,"+
                              "oz_obracun_obustave.ostalo,"+
                              "oz_obracun_obustave.rata,"+
                              "oz_obracun_obustave.procenat "+
                              "FROM oz_obracun_obustave, oz_kreditori "+
                              "WHERE oz_obracun_obustave.oz_kreditori_id = oz_kreditori.oz_kreditori_id "+
                              "AND oz_obracun_obustave.oz_zaposleni_id = "+idZaposleni+" "+
                              "and oz_obracun_obustave.datum_obracuna = '"+mesec+"' "+
                              "ORDER BY oz_obracun_obustave.oz_obracun_obustave_id ";


         // Attribute names on the left, SQL columns on the right; QueryUtil uses these pairs both
         // to fill ObracunObustaveGridVO and to apply the grid's filters and sorting. naziv from
         // oz_kreditori fills nazivKreditora.
         Map attribute2dbField = new HashMap();

          attribute2dbField.put("ozObracunObustaveId", "oz_obracun_obustave.oz_obracun_obustave_id");
          attribute2dbField.put("ozKreditoriId", "oz_obracun_obustave.oz_kreditori_id");
          attribute2dbField.put("nazivKreditora", "oz_kreditori.naziv");
          attribute2dbField.put("iznos", "oz_obracun_obustave.iznos");
          attribute2dbField.put("ukupno", "oz_obracun_obustave.ukupno");
          attribute2dbField.put("ostalo", "oz_obracun_obustave.ostalo");
          attribute2dbField.put("rata", "oz_obracun_obustave.rata");
          attribute2dbField.put("procenat", "oz_obracun_obustave.procenat");
          

// No bind values are needed, because every condition is already written into the SQL text.
return QueryUtil.getQuery(conn,sql, new ArrayList(),
                attribute2dbField,
                org.alrorex.VOObjekti.oz.obracun.ObracunObustaveGridVO.class,
                "Y",
                "N",
                new GridParams(action,startIndex,filteredColumns,
                                         currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);

        }

        catch (Exception ex) {
            // Any exception becomes an ErrorResponse with its message, which the grid receives
            // instead of data.
            return new ErrorResponse(ex.getMessage());
        }
    }





}
