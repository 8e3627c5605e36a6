/*
 * Supplies the rows and display rules for a read-only grid of one subject's records from
 * efaktura_pojed_prijava, for the panel passed in. On each load it reads the header value object
 * from that panel's form and builds a query limited to the header's subjektiId. It hands that
 * query, with the grid's paging, filter and sort state, to QueryUtil, which returns the rows as
 * PregledPojedinacnePrijaveGridVO objects. Exporting reads the same header for its title, so the
 * header form must hold a KnjigaIzvozZaglavljeVO before the grid is loaded or exported.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledPojedinacnePrijaveGridVO;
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

public final class PregledPojedinacnePrijaveGridController extends GridController implements GridDataLocator {


  /**
   * Owning panel, used to reach both the header form and this controller's own grid.
   */
  private PregledPojedinacnaZbirnaSefPanel frame = null;
  /**
   * The connection is taken once, when the controller is created, and every load reuses it;
   * nothing in this class closes it.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  private int preDeleteN = 0;

  public PregledPojedinacnePrijaveGridController(PregledPojedinacnaZbirnaSefPanel frame) {
    this.frame = frame;
  }

  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    // Setting the interval from the row to itself replaces any multi-row selection with just the
    // clicked row.
    frame.getGridPojedinacnaEvidencija().setRowSelectionInterval(rowNumber,rowNumber);
  }

  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {

    try {
      // The cast throws ClassCastException if the form holds another value object type; that
      // failure, like any other in this method, ends in the catch below.
      KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();

      // The subject id is built into the SQL text on every call, so a reload after the header
      // changes returns the newly chosen subject's rows, sorted by individual_vat_id and then
      // send_date.
      String sql = "SELECT efaktura_pojed_prijava.individual_vat_id,efaktura_pojed_prijava.document_number,efaktura_pojed_prijava.vat_recording_status,"+
                          "efaktura_pojed_prijava.send_date,efaktura_pojed_prijava.document_type,efaktura_pojed_prijava.turnover_amount,efaktura_pojed_prijava.vat_amount,"+
                          "efaktura_pojed_prijava.vat_deduction_right,efaktura_pojed_prijava.document_direction,efaktura_pojed_prijava.related_party_identifier,"+
                          "efaktura_pojed_prijava.foreign_document,efaktura_pojed_prijava.subjekti_id,efaktura_pojed_prijava.vatperiod,"+
      "efaktura_pojed_prijava.internalinvoiceoption "+
                   "FROM efaktura_pojed_prijava "+
                   "WHERE efaktura_pojed_prijava.subjekti_id = "+vo.getSubjektiId()+" "+
                   "ORDER BY efaktura_pojed_prijava.individual_vat_id,efaktura_pojed_prijava.send_date";
      // Keys are the attribute names the grid uses, and values are the qualified columns QueryUtil
      // substitutes when it applies the grid's filters and sorts; an attribute missing here cannot
      // be filtered or sorted.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("individualVatId","efaktura_pojed_prijava.individual_vat_id");
      attribute2dbField.put("documentNumber","efaktura_pojed_prijava.document_number");
      attribute2dbField.put("vatRecordingStatus","efaktura_pojed_prijava.vat_recording_status");
      attribute2dbField.put("sendDate","efaktura_pojed_prijava.send_date");
      attribute2dbField.put("documentType","efaktura_pojed_prijava.document_type");
      attribute2dbField.put("turnoverAmount","efaktura_pojed_prijava.turnover_amount");
      attribute2dbField.put("vatAmount","efaktura_pojed_prijava.vat_amount");
      attribute2dbField.put("vatDeductionRight","efaktura_pojed_prijava.vat_deduction_right");
      attribute2dbField.put("documentDirection","efaktura_pojed_prijava.document_direction");
      attribute2dbField.put("relatedPartyIdentifier","efaktura_pojed_prijava.related_party_identifier");
      attribute2dbField.put("foreignDocument","efaktura_pojed_prijava.foreign_document");
      attribute2dbField.put("subjektiId","efaktura_pojed_prijava.subjekti_id");
      attribute2dbField.put("vatperiod","efaktura_pojed_prijava.vatperiod");
      attribute2dbField.put("internalinvoiceoption","efaktura_pojed_prijava.internalinvoiceoption");

      // The empty list means the SQL has no bind parameters; GridParams carries the action and
      // start index used for paging, plus the current filter and sort state.
      return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PregledPojedinacnePrijaveGridVO.class,"Y","N",
                                new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);

    } catch (Exception ex) {
      // Failures are returned as an ErrorResponse holding the exception message instead of being
      // thrown, so the grid reports the error and the load does not propagate it.
      return new ErrorResponse(ex.getMessage());
    }

  }

  public void loadDataCompleted(boolean error) {
  }

  public void rowChanged(int rowNumber) {
  }

  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value) {
    // Only these two attributes are tinted, and their value must be a non-null BigDecimal for the
    // cast and comparison to succeed.
    if (attributedName.equals("vrednost") || attributedName.equals("uplata")) {
      BigDecimal vrednost = (BigDecimal)value;
      // compareTo returns -1 only below zero, so -0.01 is shown red, while 0 and 12.50 fall
      // through to the default colour.
      if (vrednost.compareTo(BigDecimal.ZERO)==-1) return new Color(255,100,100);
    }
    return super.getBackgroundColor(row,attributedName,value);
  }

  public void exportGrid(ExportOptions exportOptions) {
    // Takes the first component's export options, on the assumption that this grid is that
    // component.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
    // The title has two lines: the fixed heading, then the short name from the header.
    String naslov = "Pregled pojedinacnih prijava\n"+ vo.getKratakNaziv();
    gridOpts.setTitle(naslov);

  }

}
