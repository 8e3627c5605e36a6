/*
 * Lists each kooperant's turnover value for a subject and date range, optionally narrowed to one
 * object, and highlights rows whose control value is 0. loadData reads the header form's value
 * object from the panel, builds a single query on the promet_kooperanti function and lets
 * QueryUtil map its columns onto VrednostKooperantGridVO rows. getBackgroundColor colours cells
 * from the kontrolaMaticni value. exportGrid sets the sheet title.
 */
package org.alrorex.usur.izvestaji;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.usur.KooperantIzvestajiZaglavljeVO;
import org.alrorex.VOObjekti.usur.VrednostKooperantGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class VrednostKooperantUsurGridController extends GridController implements GridDataLocator {

    private VrednostKooperantUsurPanel frame = null;
    /**
     * The connection is taken once at construction and reused for every grid load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public VrednostKooperantUsurGridController(VrednostKooperantUsurPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        
    }

    @Override
    public void loadDataCompleted(boolean error) {
        
    }
    
    @Override
    public org.openswing.swing.message.receive.java.Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            KooperantIzvestajiZaglavljeVO voz = (KooperantIzvestajiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

            // 0 is sent as the object argument when no object is selected; otherwise the selected
            // object's id is sent.
            int objekt = 0;
            if(voz.isOdabranObjekt())
                objekt = voz.getObjektiId();

            // Dates from the header are java.sql.Date and become yyyy-mm-dd literals inside the
            // quotes. The subject and object ids are inserted as plain numbers.
            String sql = "SELECT "
                    + "o_kooperanti_id,o_naziv,o_adresa,o_postbroj,o_mesto,o_maticnibroj,o_maticnibroj,o_tacno,"
                    + "o_opstina,o_broj_gazdinstva,o_tekuci_racun,o_telefon,o_netovrednost,o_pdv,o_vrednost "
                    + "FROM promet_kooperanti(" + voz.getSubjektiId() + "," + objekt + ",'" + voz.getPocetniDatum() + "','" + voz.getKrajnjiDatum() + "')";

            //kreiranje veze atributa VO i liste polja u toj tabeli
            Map attribute2dbField = new HashMap();
            // kontrolaMaticni reads o_tacno, which getBackgroundColor below checks. netoVrednos is
            // the attribute name the value object is filled through.
            attribute2dbField.put("kooperantiId", "o_kooperanti_id");
            attribute2dbField.put("nazivKooperanta", "o_naziv");
            attribute2dbField.put("adresaKooperanta", "o_adresa");
            attribute2dbField.put("postBrojKooperanta", "o_postbroj");            
            attribute2dbField.put("mestoKooperanta", "o_mesto");
            attribute2dbField.put("maticnibrojKooperanta", "o_maticnibroj");
            attribute2dbField.put("kontrolaMaticni", "o_tacno");
            attribute2dbField.put("opstinaKooperanta", "o_opstina");
            attribute2dbField.put("brojGazdinstva", "o_broj_gazdinstva");
            attribute2dbField.put("tekuciRacun", "o_tekuci_racun");
            attribute2dbField.put("telefon", "o_telefon");
            attribute2dbField.put("netoVrednos", "o_netovrednost");
            attribute2dbField.put("pdv", "o_pdv");
            attribute2dbField.put("vrednost", "o_vrednost");

            // The value object class is fixed here rather than taken from valueObjectType.
            // otherGridParams is forwarded, and this overload takes no block size argument.
            return QueryUtil.getQuery(conn, sql,
                    new ArrayList(),//nema parametara upita
                    attribute2dbField,//veze kolona iz grida i kolona u tabelama
                    VrednostKooperantGridVO.class,//value object
                    "Y", "N",// vrednosti za true/false
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {

        // A kontrolaMaticni cell whose value is 0 is painted orange-red (255,102,51). Any other
        // value or column falls through to the default colour. For example, a row whose o_tacno is
        // 0 is highlighted in that column only.
        if (attributedName.equals("kontrolaMaticni")) {
            int vrednost = ((Integer)value);
            if(vrednost == 0)
                return new Color(255,102,51);
        }

        return super.getBackgroundColor(row,attributedName,value);
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's options get the title, so the export must include at least
        // one grid.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        // set a title for the current sheet
        String naslov = "Promet kooperanata po vrednosti:";
        gridOpts.setTitle(naslov);
        
    }


}
