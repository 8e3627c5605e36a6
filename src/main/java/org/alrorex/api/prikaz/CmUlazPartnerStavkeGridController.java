/*
 * Loads the items of the document selected in the panel's main grid, each joined to its article
 * and object codes and ordered by item id. At each load the document id is read from the main
 * grid's selection and kept in pk. The query is built from pk and passed, with an
 * attribute-to-column map, to OpenSwing QueryUtil. A helper splits plus-separated number strings
 * into BigDecimal values.
 */
package org.alrorex.api.prikaz;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.cm.CmUlazPartnerStavkeGridVO;
import org.alrorex.VOObjekti.cm.CmUlazPartnerVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Grid Controller za stavke dokumenta izabranog u gornjem gridu
 */
public final class CmUlazPartnerStavkeGridController extends GridController implements GridDataLocator {

    /**
     * Taken once per controller and used by every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private CmUlazPartnerPanel frame = null;
    /**
     * Id of the last document read from the selection; it starts at 0 and keeps its value when
     * nothing is selected, so a reload then repeats the previous document's items.
     */
    private int pk = 0;


    public CmUlazPartnerStavkeGridController(CmUlazPartnerPanel frame) {
        this.frame = frame;
    }

    public Response loadData(final int action,
             final int startIndex,
             final Map filteredColumns,
             final ArrayList currentSortedColumns,
             final ArrayList currentSortedVersusColumns,
             final Class valueObjectType, Map otherGridParams) {
try {
    int row = frame.getGrid().getSelectedRow();
    if (row != -1) {
        // Assumes every row of the main grid holds a CmUlazPartnerVO.
        CmUlazPartnerVO gridVO = (CmUlazPartnerVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
        pk = gridVO.getDokumentaId();


    }

    // pk is concatenated into the text, so the value list passed below stays empty.
    String
           sql = "SELECT dokumenta_transakcije_cm.transakcije_cm_id,dokumenta_transakcije_cm.dokumenta_id,dokumenta_transakcije_cm.artikli_id,dokumenta_transakcije_cm.objekti_id,objekti.objekti_sifra,artikli.sifra,artikli.naziv,dokumenta_transakcije_cm.kolicina,dokumenta_transakcije_cm.cenadobavljaca,dokumenta_transakcije_cm.deviznacena " +
           "FROM artikli, dokumenta_transakcije_cm, objekti " +
           "WHERE dokumenta_transakcije_cm.artikli_id = artikli.artikli_id AND dokumenta_transakcije_cm.objekti_id = objekti.objekti_id AND dokumenta_transakcije_cm.dokumenta_id = " + pk +
           " ORDER BY dokumenta_transakcije_cm.transakcije_cm_id";


                // Lets grid filters and sort columns on these attributes become SQL on the
                // matching columns.
                Map attribute2dbField = new HashMap();
                 attribute2dbField.put("transakcijeCmId","dokumenta_transakcije_cm.transakcije_cm_id");
    attribute2dbField.put("dokumentaId","dokumenta_transakcije_cm.dokumenta_id");
    attribute2dbField.put("artikliId","dokumenta_transakcije_cm.artikli_id");
    attribute2dbField.put("objektiId","dokumenta_transakcije_cm.objekti_id");
    attribute2dbField.put("sifraObjekta","objekti.objekti_sifra");
    attribute2dbField.put("sifraArtikla","artikli.sifra");
    attribute2dbField.put("nazivArtikla","artikli.naziv");
    attribute2dbField.put("kolicina","dokumenta_transakcije_cm.kolicina");
    attribute2dbField.put("cenaDobavljaca","dokumenta_transakcije_cm.cenadobavljaca");
    attribute2dbField.put("deviznaCena","dokumenta_transakcije_cm.deviznacena");


                // Here 1 and 0 are the database values read as boolean true and false.
                return QueryUtil.getQuery(conn,
                        sql,
                        new ArrayList(),
                        attribute2dbField,
                        CmUlazPartnerStavkeGridVO.class,
                        "1", "0",
                        new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                    ),
                    false
                    );

            } catch (Exception ex) {
                // Failures reach the grid only as an error carrying the exception message.
                return new ErrorResponse(ex.getMessage());
            }
            
    }


    public void loadDataCompleted(boolean error) {
    }

  /**
   * Splits on a literal plus sign and parses each piece, so "1.5+2" gives [1.5, 2]. split drops
   * trailing empty pieces, so "1+" gives [1]. "+1" or "1++2" leaves an empty piece and throws
   * NumberFormatException, and a null string throws NullPointerException.
   */
  public ArrayList<BigDecimal> getBigDecimalFromString(String str){

        ArrayList<BigDecimal> list = new ArrayList<BigDecimal>();
        String delimiter = "\\+";

        String[] temp = str.split(delimiter);

        for (int i = 0; i < temp.length ; i++) {
           list.add(new BigDecimal(temp[i]));
        }

        return list;
    }


}
