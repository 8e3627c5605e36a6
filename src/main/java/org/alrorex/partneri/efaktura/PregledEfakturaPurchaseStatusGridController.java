/*
 * Feeds the purchase change grid of the eFaktura panel from the efaktura_purchase_change table,
 * limited to the subject chosen in the panel's header form. loadData builds the base query and
 * attribute map and lets QueryUtil apply the grid's paging, filters and sorts, and
 * loadDataCompleted selects the first row and hides the wait dialog. A double click only selects
 * the clicked row. Cell colors use the same nalog, avans and eventId rules as the overview grid,
 * and exports are titled with the subject's short name.
 */
package org.alrorex.partneri.efaktura;

import java.awt.Color;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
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
 * Acts as both controller and data locator of the panel's ulaz grid, so one instance is handed to
 * that grid for both roles.
 */
final public class PregledEfakturaPurchaseStatusGridController extends GridController implements GridDataLocator {

    /** Referenca panela gde je grid */
    private PregledPromenaEfakturaPanel frame = null;

    /** Konekcija ka bazi */
    private Connection conn = Konekcija.uzmiKonekciju();

    private int preDeleteN = 0;

    /**
     * The panel supplies the ulaz grid and the header form that the other methods read.
     */
    public PregledEfakturaPurchaseStatusGridController(PregledPromenaEfakturaPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Only the clicked row is selected; no dialog or lookup follows.
        frame.getGridPeriodStatsUlaz().setRowSelectionInterval(rowNumber, rowNumber);
     
    }

    /**
     * Ucitaj grid
     * @param action          Polje sadrzi vrednost iz objekta klase Consts koja uticu na ponasanje Grida za ucitavanje podataka
     * @param startIndex      Polje sadrzi pocetni indeks sloga
     * @param filteredColumns Polje sadrzi vrednosti filtriranja
     * @param currentSortedColumns Polje sadrzi vrednost's koje su naznacene u kojoj se koloni sortira i nacin sortiranja
     * @param currentSortedVersusColumns Polje sadrzi vrednosti kod koji nacin sortiranja opada ili raste
     * @param valueObjectType  Tip objekta
     * @param otherGridParams  Dodatni parametri
     *
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();

            // The subject id from the header form is the only row filter, and rows come ordered by
            // id and then by datum before any grid sorting.
            String sql = "SELECT efaktura_purchase_change.id,"
                    + "efaktura_purchase_change.status,"
                    + "efaktura_purchase_change.datum,"
                    + "efaktura_purchase_change.eventid,"
                    + "efaktura_purchase_change.comment,"
                    + "efaktura_purchase_change.cirinvoiceid,"
                    + "efaktura_purchase_change.subscriptionkey,"
                    + "efaktura_purchase_change.avans,"
                    + "efaktura_purchase_change.nalog,"
                    + "efaktura_purchase_change.datum_prometa,"
                    + "efaktura_purchase_change.datum_racuna,"
                    + "efaktura_purchase_change.iznos_racuna"
                    + " FROM efaktura_purchase_change WHERE efaktura_purchase_change.subjekti_id = " + vo.getSubjektiId()
                    + " ORDER BY efaktura_purchase_change.id,"+
                       "efaktura_purchase_change.datum";

            // Grid attribute names map to qualified columns so that QueryUtil can translate the
            // grid's filters and sorts; the rows are built as PregledEfakturaGridVO objects.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("id", "efaktura_purchase_change.id");
            attribute2dbField.put("status", "efaktura_purchase_change.status");
            attribute2dbField.put("datum", "efaktura_purchase_change.datum");
            attribute2dbField.put("eventId", "efaktura_purchase_change.eventid");
            attribute2dbField.put("comment", "efaktura_purchase_change.comment");
            attribute2dbField.put("cirInvoiceId", "efaktura_purchase_change.cirinvoiceid");
            attribute2dbField.put("subscriptionkey","efaktura_purchase_change.subscriptionkey");
            attribute2dbField.put("avans", "efaktura_purchase_change.avans");
            attribute2dbField.put("nalog", "efaktura_purchase_change.nalog");
            attribute2dbField.put("datumPrometa", "efaktura_purchase_change.datum_prometa");
            attribute2dbField.put("datumRacuna", "efaktura_purchase_change.datum_racuna");
            attribute2dbField.put("iznosRacuna", "efaktura_purchase_change.iznos_racuna");
            // The value list stays empty because the subject id is already in the SQL; paging and
            // sorting arrive through GridParams.
            return QueryUtil.getQuery( conn,
                                       sql,
                                       new ArrayList(),
                                       attribute2dbField,
                                       PregledEfakturaGridVO.class,
                                       "Y",
                                       "N",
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
            // Any failure, including a header form without a KnjigaIzvozZaglavljeVO, becomes an
            // error response that carries only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // The first row is selected when rows exist, and the selection is cleared otherwise; the
        // wait dialog is hidden whatever the error flag says.
        if( frame.getGridPeriodStatsUlaz().getVOListTableModel().getRowCount()>0 )
            frame.getGridPeriodStatsUlaz().setRowSelectionInterval(0,0);
        else
            frame.getGridPeriodStatsUlaz().clearSelection();
        WaitDialog.hideDialog();
    }

    public void rowChanged(int rowNumber) {
    }

    /**
     * Metoda za bojenje odredjenog reda u gridu.
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        // Same coloring as the overview grid: N in nalog gives light red, A in avans gives cyan,
        // and a null value in these columns is left uncolored.
        if(attributedName.equals("nalog")) {
            String vrednost = (String)value;
            if("N".equals(vrednost)) {
                return new Color(255,100,100);
            }
        }
        if(attributedName.equals("avans")) { // Napravljen avansni ulazni racun
            String vrednost = (String)value;
            if("A".equals(vrednost)) {
                return new Color(0,255,255);
            }
        }
        // eventId 381 gives yellow, 383 gives green and 386 gives orange, and any other value
        // falls through to the superclass color.
        if(attributedName.equals("eventId")) {
            Integer vrednost = (Integer)value;
            if(vrednost == 381) {
                return Color.yellow;
            }
        }
        if(attributedName.equals("eventId")) {
            Integer vrednost = (Integer)value;
            if(vrednost == 383) {
                return Color.green;
            }
        }
        if(attributedName.equals("eventId")) {
            Integer vrednost = (Integer)value;
            if(vrednost == 386) {
                return Color.orange;
            }
        }
        // Sve ostalo, preuzimam metodu iz superklase
        return super.getBackgroundColor(row,attributedName,value);
    }

	/**
	 * Metoda za eksportovanje grida.
	 * @param exportOptions
	 */
	@Override
	public void exportGrid(ExportOptions exportOptions) {
       // The first component export option is taken to be this grid's, and only its title is
       // changed.
       GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
       KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
       // The title has two lines: a fixed heading, then the selected subject's short name.
       String naslov = "Pregled eFaktura Purchase\n"+vo.getKratakNaziv();
       gridOpts.setTitle(naslov);
	} // exportGrid

}
