/*
 * Serves a grid of stock per entry line from the database function lager_cm_stavka and passes the
 * chosen article back to the caller that opened the panel. loadData reads the object, date,
 * partner and code prefix from LagerCmStavkaPanel, calls the function with them and lets QueryUtil
 * apply the grid's filters, sorting and paging. A double click or Enter on a row calls, by
 * reflection, the method the panel names on the caller's controller, passing the row's article id.
 */
package org.alrorex.api.ambalaza;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.cm.LagerCmStavkaGridVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Lager carinskog magacina po stavkama ulaza za objekat i datum (funkcija lager_cm_stavka);
 * izbor stavke (dupli klik ili Enter) salje id artikla pozivaocu.
 */
public class LagerCmStavkaGridController extends GridController implements GridDataLocator {

    private LagerCmStavkaPanel frame = null;
    /**
     * Taken once when the controller is created and used for every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public LagerCmStavkaGridController(LagerCmStavkaPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        izaberi(persistentObject);
    }

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        izaberi(persistentObject);
    }

    /** Poziva funkciju pozivaoca (getFunkcijaEnter) sa id-em izabranog artikla. */
    private void izaberi(ValueObject persistentObject) {
        // Does nothing when the panel has no calling controller or no row is given.
        if (frame.getControllerPoziv() != null && persistentObject != null) {
            try {
                LagerCmStavkaGridVO gridVO = (LagerCmStavkaGridVO) persistentObject;
                // The caller's class must declare a public method with this name taking a single
                // int; otherwise getMethod throws and the error is only reported.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), int.class);
                metod.invoke(frame.getControllerPoziv(), gridVO.getArtikliId());
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql = "SELECT artikli_id,sifra_artikla,naziv_artikla,jed_mere,naziv_drzave,dobavljac,broj_racuna,"
                    + "broj_ulaza,stavka_ulaza,zaliha,deviznacena,cenakostanja,prodajna_dev_cena "
                    + "FROM lager_cm_stavka(?,?,?) "
                    + "WHERE sifra_artikla LIKE ? "
                    + "ORDER BY sifra_artikla,broj_ulaza,stavka_ulaza";
            // The values fill the four placeholders in order: the three function arguments, then
            // the LIKE pattern.
            ArrayList values = new ArrayList();
            values.add(frame.getObjektiId());
            values.add(frame.getDatum());
            values.add(frame.getPartneriId());
            // The code is trimmed and used as a prefix: " 10 " becomes "10%", and an empty or null
            // code becomes "%", which matches every non-null code.
            values.add((frame.getSifra() == null ? "" : frame.getSifra().trim()) + "%");

            // Maps each value-object attribute to its result column, so filters and sorting chosen
            // in the grid can be turned into SQL on these columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "artikli_id");
            attribute2dbField.put("sifraArtikla", "sifra_artikla");
            attribute2dbField.put("nazivArtikla", "naziv_artikla");
            attribute2dbField.put("jedMere", "jed_mere");
            attribute2dbField.put("nazivDrzave", "naziv_drzave");
            attribute2dbField.put("dobavljac", "dobavljac");
            attribute2dbField.put("brojRacuna", "broj_racuna");
            attribute2dbField.put("brojUlaza", "broj_ulaza");
            attribute2dbField.put("stavkaUlaza", "stavka_ulaza");
            attribute2dbField.put("zaliha", "zaliha");
            attribute2dbField.put("deviznaCena", "deviznacena");
            attribute2dbField.put("cenaKostanja", "cenakostanja");
            attribute2dbField.put("prodajnaDevCena", "prodajna_dev_cena");

            // "Y" and "N" are the strings QueryUtil treats as true and false.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, LagerCmStavkaGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's options as the grid's and sets only the export title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        gridOpts.setTitle("Lager CM");
    }
}
