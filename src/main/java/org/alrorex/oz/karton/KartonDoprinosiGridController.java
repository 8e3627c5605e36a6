/*
 * Loads the contributions calculated for one employee in one month, and opens a detail dialog for
 * a contribution on double click. loadData reads the selected rows of the frame's employee and
 * month grids, keeps them in fields, and runs a query that joins oz_obracun_doprinosi to
 * oz_doprinosi to get the names. The months grid's controller clears and reloads this grid on
 * every row change, and that is what makes it follow the selection.
 */
package org.alrorex.oz.karton;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.izvestaji.KartonMeseciVO;
import org.alrorex.VOObjekti.oz.obracun.ObracunDoprinosiGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.oz.izvestaji.obrazacoz.ZaradaDoprinosiDetaljFrame;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KartonDoprinosiGridController extends GridController implements GridDataLocator {
    
private KartonZaradeFrame frame = null;
private Connection conn = Konekcija.uzmiKonekciju();
private int idZaposleni;
private Date mesec;
private PrikazSifarnikaDokument psd;

public KartonDoprinosiGridController (KartonZaradeFrame frame) {
this.frame = frame;
}

/**
 * Opens ZaradaDoprinosiDetaljFrame for the clicked row's oz_obracun_doprinosi_id and shows it
 * through psd with the title Detalj doprinosa; each click creates a new psd.
 */
public void doubleClick(int rowNumber,  ValueObject persistentObject) {
    ObracunDoprinosiGridVO vo = (ObracunDoprinosiGridVO)persistentObject;
    ZaradaDoprinosiDetaljFrame prf = new ZaradaDoprinosiDetaljFrame(vo.getOzObracunDoprinosiId());
    psd = new PrikazSifarnikaDokument();
    psd.prikazSredinaDialog(prf, "Detalj doprinosa");
    }
 



    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {

        try {

            // idZaposleni and mesec are fields, so when a grid has no selected row the query keeps
            // the value from the last selection; before any selection they are 0 and null.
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

            // mesec is inserted as a quoted literal in java.sql.Date's yyyy-mm-dd form and must
            // equal datum_obracuna exactly; the inner join drops rows with no matching
            // oz_doprinosi, and results come out in id order.
            String sql = "SELECT oz_obracun_doprinosi.oz_obracun_doprinosi_id,"+
                              "oz_obracun_doprinosi.oz_doprinosi_id,"+
                              "oz_doprinosi.naziv,"+
                              "oz_obracun_doprinosi.osnovica,"+
                              "oz_obracun_doprinosi.stopa,"+
                              "oz_obracun_doprinosi.iznos "+
                              "FROM oz_obracun_doprinosi, oz_doprinosi "+
                              "WHERE oz_obracun_doprinosi.oz_doprinosi_id = oz_doprinosi.oz_doprinosi_id "+
                              "AND oz_obracun_doprinosi.oz_zaposleni_id = "+idZaposleni+" "+
                              "AND oz_obracun_doprinosi.datum_obracuna = '"+mesec+"' "+

                              "ORDER BY oz_obracun_doprinosi.oz_obracun_doprinosi_id ";


         // The keys are ObracunDoprinosiGridVO attribute names; naziv from oz_doprinosi fills
         // nazivDoprinosa. QueryUtil also uses these pairs for the grid's filters and sorting.
         Map attribute2dbField = new HashMap();
          attribute2dbField.put("ozObracunDoprinosiId", "oz_obracun_doprinosi.oz_obracun_doprinosi_id");
          attribute2dbField.put("ozDoprinosiId", "oz_obracun_doprinosi.oz_doprinosi_id");
          attribute2dbField.put("nazivDoprinosa", "oz_doprinosi.naziv");
          attribute2dbField.put("osnovica", "oz_obracun_doprinosi.osnovica");
          attribute2dbField.put("stopa", "oz_obracun_doprinosi.stopa");
          attribute2dbField.put("iznos", "oz_obracun_doprinosi.iznos");


// No bind values are passed, because the employee id and the month are already in the SQL text.
return QueryUtil.getQuery(conn,sql, new ArrayList(),
                attribute2dbField,
                org.alrorex.VOObjekti.oz.obracun.ObracunDoprinosiGridVO.class,
                "Y",
                "N",
                new GridParams(action,startIndex,filteredColumns,
                                         currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);

        }

        catch (Exception ex) {
            // Errors, including a row object of an unexpected class, come back to the grid as an
            // ErrorResponse with the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }


}
