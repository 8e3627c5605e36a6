/*
 * Loads, displays and exports an eFaktura purchase overview grid held by a
 * PregledPromenaEfakturaPanel, filtered by the subject chosen in that panel's header form. The
 * grid calls loadData, which reads subjektiId from the header form's value object, builds a SELECT
 * over efaktura_purchase_overwiev and hands it to QueryUtil. QueryUtil applies the grid's paging,
 * filter and sort state and fills PregledEfakturaOverviewGridVO rows. loadDataCompleted then
 * selects the first row or clears the selection, and hides the wait dialog. A single Connection,
 * taken when the controller is built, is reused by every load.
 */
package org.alrorex.partneri.efaktura;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaOverviewGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PartnerDetaljPib;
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
 * Acts both as the grid's event controller and as its data locator, so the same instance answers
 * row events, colouring, export and data requests.
 */
public final class PregledEfakturaPurchaseOverviewDatumiGridController extends GridController implements GridDataLocator {

    /**
     * Panel that owns the grid and the header form; every overridden method dereferences it, so it
     * must be non-null from construction on.
     */
    private PregledPromenaEfakturaPanel frame = null;
    /**
     * Obtained once per controller instance at construction and passed to every QueryUtil.getQuery
     * call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int preDeleteN = 0;

    public PregledEfakturaPurchaseOverviewDatumiGridController(PregledPromenaEfakturaPanel frame) {

        this.frame = frame;

    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Forces the clicked row to be selected so getSelectedRow returns it; the column index, by
        // contrast, is read from the table's current selection rather than from a parameter.
        frame.getGridPeriodStatsOverviewDatum().setRowSelectionInterval(rowNumber, rowNumber);  //selektuj red

        Integer row = frame.getGridPeriodStatsOverviewDatum().getSelectedRow();
        String red = row.toString();
        Integer col = frame.getGridPeriodStatsOverviewDatum().getSelectedColumn();
        String kolona = col.toString();
        PregledEfakturaOverviewGridVO vo = (PregledEfakturaOverviewGridVO) frame.getGridPeriodStatsOverviewDatum().getVOListTableModel().getObjectForRow(row);
        //provera klase string, integer BigDecimal...
        Object objVrednost = frame.getGridPeriodStatsOverviewDatum().getVOListTableModel().getValueAt(row, col);
        // A null cell yields an empty name, so none of the three checks match and no dialog
        // appears. Otherwise the message joins row, column, canonical class name and value, e.g.
        // row 2, column 5, "123" gives "2-5-java.lang.String-123".
        String strKlasa = objVrednost == null ? "" : objVrednost.getClass().getCanonicalName();
        System.out.println(strKlasa);
        if (strKlasa.contains("String")) {
            String strVrednost = (String) frame.getGridPeriodStatsOverviewDatum().getVOListTableModel().getValueAt(row, col);
            JOptionPane.showMessageDialog(frame, red + "-" + kolona + "-" + strKlasa + "-" + strVrednost);
        }
        if (strKlasa.contains("Integer")) {
            Integer intVrednost = (Integer) frame.getGridPeriodStatsOverviewDatum().getVOListTableModel().getValueAt(row, col);
            JOptionPane.showMessageDialog(frame, red + "-" + kolona + "-" + strKlasa + "-" + intVrednost);
        }
        if (strKlasa.contains("BigDecimal")) {
            BigDecimal bdVrednost = (BigDecimal) frame.getGridPeriodStatsOverviewDatum().getVOListTableModel().getValueAt(row, col);
            JOptionPane.showMessageDialog(frame, red + "-" + kolona + "-" + strKlasa + "-" + bdVrednost);
        }

        // Columns are matched by fixed position: index 5 opens partner details by PIB and index 0
        // works out a document type code, so reordering grid columns changes which clicks do this.
        if (col == 5) { //kolona PIB
            //otvara detalje partnera
            new PartnerDetaljPib(vo.getPib());
        }
        if (col == 0) {
            // Rows with invoiceId 0 are skipped. The code defaults to 380, and each later match
            // overrides an earlier one, so a type containing both "CreditNote" and "Prepayment"
            // ends as 386. The resulting code is only printed.
            if (vo.getInvoiceId() != 0) {
                //puni dokument type 
                String strTipDokumenta = "380";
                if (vo.getDocumentType().contains("CreditNote")) {
                    strTipDokumenta = "381";
                }
                if (vo.getDocumentType().contains("DebitNote")) {
                    strTipDokumenta = "383";
                }
                if (vo.getDocumentType().contains("Prepayment")) {
                    strTipDokumenta = "386";
                }
                System.out.println("TipDokumenta..." + strTipDokumenta);
            }

        }

    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {

            //citaj iz forme sa vo-a parametre za query
            KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

            // prepare the select query
            String sql = "SELECT efaktura_purchase_overwiev.invoice_id,"
                    + "efaktura_purchase_overwiev.document_number,"
                    + "efaktura_purchase_overwiev.document_type,"
                    + "efaktura_purchase_overwiev.status,"
                    + "efaktura_purchase_overwiev.naziv_partnera,"
                    + "efaktura_purchase_overwiev.maticni_broj,"
                    + "efaktura_purchase_overwiev.pib,"
                    + "efaktura_purchase_overwiev.iznos_racuna,"
                    + "efaktura_purchase_overwiev.osnovica,"
                    + "efaktura_purchase_overwiev.pdv,"
                    + "efaktura_purchase_overwiev.zaokruzenje,"
                    + "efaktura_purchase_overwiev.delivery_date,"
                    + "efaktura_purchase_overwiev.prepayment_date,"
                    + "efaktura_purchase_overwiev.due_date,"
                    + "efaktura_purchase_overwiev.date_of_reduction,"
                    + "efaktura_purchase_overwiev.sent_date "
                    + "FROM efaktura_purchase_overwiev "
                    + "WHERE efaktura_purchase_overwiev.subjekti_id = "
                    + vo.getSubjektiId()
                    + " ORDER BY efaktura_purchase_overwiev.invoice_id,efaktura_purchase_overwiev.delivery_date";

            // Maps value object attribute names to database columns so that grid filters and sorts
            // can be turned into SQL on the right columns. Keys must match
            // PregledEfakturaOverviewGridVO attribute names exactly as they are spelled, including
            // "documenNumber".
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("invoiceId", "efaktura_purchase_overwiev.invoice_id");
            attribute2dbField.put("documenNumber", "efaktura_purchase_overwiev.document_number");
            attribute2dbField.put("documentType", "efaktura_purchase_overwiev.document_type");
            attribute2dbField.put("status", "efaktura_purchase_overwiev.status");
            attribute2dbField.put("nazivPartnera", "efaktura_purchase_overwiev.naziv_partnera");
            attribute2dbField.put("maticniBroj", "efaktura_purchase_overwiev.maticni_broj");
            attribute2dbField.put("pib", "efaktura_purchase_overwiev.pib");
            attribute2dbField.put("iznosRacuna", "efaktura_purchase_overwiev.iznos_racuna");
            attribute2dbField.put("osnovica", "efaktura_purchase_overwiev.osnovica");
            attribute2dbField.put("pdv", "efaktura_purchase_overwiev.pdv");
            attribute2dbField.put("zaokruzenje", "efaktura_purchase_overwiev.zaokruzenje");
            attribute2dbField.put("deliveryDate", "efaktura_purchase_overwiev.delivery_date");
            attribute2dbField.put("prepaymentDate", "efaktura_purchase_overwiev.prepayment_date");
            attribute2dbField.put("dueDate", "efaktura_purchase_overwiev.due_date");
            attribute2dbField.put("dateOfReduction", "efaktura_purchase_overwiev.date_of_reduction");
            attribute2dbField.put("sentDate", "efaktura_purchase_overwiev.sent_date");

            // GridParams carries the action, start index, filtered columns, sort columns and sort
            // directions that the grid passed in, so paging and sorting are applied on this query.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(), //lista parametara za query
                    attribute2dbField,
                    PregledEfakturaOverviewGridVO.class,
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
        }
        catch (Exception ex) {
            // Any failure, including a ClassCastException if the header form does not hold a
            // KnjigaIzvozZaglavljeVO, is returned to the grid as an ErrorResponse carrying the
            // exception message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Runs whether or not loading failed. With at least one row, row 0 is selected so
        // selection-dependent actions have a target; with none, any stale selection is cleared.
        if (frame.getGridPeriodStatsOverviewDatum().getVOListTableModel().getRowCount() > 0) {
            frame.getGridPeriodStatsOverviewDatum().setRowSelectionInterval(0, 0);
        } else {
            frame.getGridPeriodStatsOverviewDatum().clearSelection();
        }

        WaitDialog.hideDialog();

    }

    @Override
    public void rowChanged(int rowNumber) {
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only these attributes are coloured: nalog "N" gives light red, avans "A" gives cyan, and
        // eventId 381, 383 and 386 give yellow, green and orange, the same codes doubleClick
        // derives for credit, debit and prepayment documents. Any other cell falls back to the
        // default colour.
        if (attributedName.equals("nalog")) {
            String vrednost = (String) value;
            if (vrednost.contentEquals("N")) {
                return new Color(255, 100, 100);
            }
        }
        if (attributedName.equals("avans")) {
            String vrednost = (String) value;
            if (vrednost.contentEquals("A")) {
                return new Color(0, 255, 255);
            }
        }
        if (attributedName.equals("eventId")) {
            Integer vrednost = (Integer) value;
            if (vrednost == 381) {
                return Color.yellow;
            }
        }
        if (attributedName.equals("eventId")) {
            Integer vrednost = (Integer) value;
            if (vrednost == 383) {
                return Color.green;
            }
        }
        if (attributedName.equals("eventId")) {
            Integer vrednost = (Integer) value;
            if (vrednost == 386) {
                return Color.orange;
            }
        }

        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Hook method used to modify export options for each grid.
     * Sets the export title from the selected subject's short name.
     *
     * @param exportOptions export options; the first component export option
     * is used as a GridExportOptions instance
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Assumes the first component export option is a GridExportOptions and casts it without a
        // check.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // The title spans two lines: the fixed report name, then the short name of the subject
        // currently in the header form.
        String naslov = "Pregled eFaktura Purchase overview\n" + vo.getKratakNaziv();
        gridOpts.setTitle(naslov);
    }

}
