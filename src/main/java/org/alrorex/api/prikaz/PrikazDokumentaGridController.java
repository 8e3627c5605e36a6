/*
 * Supplies the rows of a read-only grid listing the transaction lines of one document, chosen by
 * the owning frame's getDokumentaId(). loadData joins dokumenta_transakcije with artikli and hands
 * the SQL to QueryUtil, which applies the grid's filters, sorting and paging through the
 * attribute-to-column map. After a load with no rows the selection is cleared and getGridDetalj()
 * is emptied and reloaded. Each change of selected row reloads getGridDetalj() as well, so that
 * grid follows this one.
 */
package org.alrorex.api.prikaz;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.robadokumenta.PrikazDokumentTransakcijeGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PrikazDokumentaGridController extends GridController implements GridDataLocator {

    /**
     * Connection taken once when the controller is built and reused by every loadData call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private PrikazDokumentaFrame frame = null;

    public PrikazDokumentaGridController(PrikazDokumentaFrame _frame) {
        frame = _frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {



        try {
            // The document id is read from the frame on each call, so a reload after the frame's
            // id changes shows the new document's lines; rabat_string comes from a database
            // function evaluated per transaction row.
            String sql = "SELECT dokumenta_transakcije.transakcije_id,"
                    + "dokumenta_transakcije.dokumenta_id,"
                    + "dokumenta_transakcije.artikli_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "dokumenta_transakcije.kolicina,"

                    + "dokumenta_transakcije.vpcena,"

                    + "dokumenta_transakcije.vredstavke,"

                    + "dokumenta_transakcije.faktrabat,"

                    + "(select rabat_u_string_tran(dokumenta_transakcije.transakcije_id)) as rabat_string "

                    + "FROM artikli, dokumenta_transakcije "
                    + "WHERE dokumenta_transakcije.artikli_id = artikli.artikli_id "
                    + "AND dokumenta_transakcije.dokumenta_id = " + frame.getDokumentaId() + " "
                    + "ORDER BY dokumenta_transakcije.transakcije_id";

            // Keys are value-object attribute names and values are the columns or aliases they are
            // read from; QueryUtil also uses this map to turn the grid's filter and sort
            // attributes into SQL, so each such attribute needs an entry.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("transakcijeId", "dokumenta_transakcije.transakcije_id");
            attribute2dbField.put("dokumentaId", "dokumenta_transakcije.dokumenta_id");
            attribute2dbField.put("artikliId","dokumenta_transakcije.artikli_id");
            attribute2dbField.put("sifraArtikla","artikli.sifra");
            attribute2dbField.put("nazivArtikla","artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina","dokumenta_transakcije.kolicina");
            attribute2dbField.put("cena","dokumenta_transakcije.vpcena");
            attribute2dbField.put("rabat","rabat_string");
            attribute2dbField.put("vrednostStavke","dokumenta_transakcije.vredstavke");
            attribute2dbField.put("faktRabat", "dokumenta_transakcije.faktrabat");

            // "1" and "0" are the database values QueryUtil reads as true and false for Boolean
            // attributes.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    PrikazDokumentTransakcijeGridVO.class,
                    "1",
                    "0",
                    new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any exception while building or running the query reaches the grid as an error
            // message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }


    }

    @Override
    public void loadDataCompleted(boolean error) {
        // An empty result clears the selection and empties and reloads the detail grid, so it does
        // not keep rows from an earlier selection.
        if (frame.getGridNalog().getVOListTableModel().getRowCount() == 0) {
            frame.getGridNalog().clearSelection();
            frame.getGridDetalj().clearData();
            frame.getGridDetalj().reloadData();
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected, and the detail grid is then left unchanged.
        if (rowNumber == -1) {
            return;
        }
        // Old rows are dropped first, then the detail grid asks for the data of the new selection.
        frame.getGridDetalj().clearData();
        frame.getGridDetalj().reloadData();
    }
}
