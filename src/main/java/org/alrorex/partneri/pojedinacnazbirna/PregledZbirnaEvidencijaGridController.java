/*
 * Supplies the rows and display rules for a read-only grid of one subject's records from
 * efaktura_zbirna_prijava, for the panel passed in. Each load takes the subject id from the value
 * object in the panel's header form and builds a filtered query. It passes that query, along with
 * the grid's paging, filter and sort state, to QueryUtil, which fills
 * PregledZbirnaEvidencijaGridVO rows. The export title also comes from that header, so the header
 * must hold a KnjigaIzvozZaglavljeVO whenever the grid loads or exports.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledZbirnaEvidencijaGridVO;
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

public final class PregledZbirnaEvidencijaGridController extends GridController implements GridDataLocator {


  /**
   * Owning panel, through which both the header form and the grid for these records are reached.
   */
  private PregledPojedinacnaZbirnaSefPanel frame = null;
  /**
   * Obtained once per controller and shared by all later loads; this class never closes it.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  private int preDeleteN = 0;

  public PregledZbirnaEvidencijaGridController(PregledPojedinacnaZbirnaSefPanel frame) {
    this.frame = frame;
  }

  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    // A one-row interval replaces any earlier selection with the clicked row only.
    frame.getGridZbirnaEvidencija().setRowSelectionInterval(rowNumber,rowNumber);
  }

  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {

    try {
      // Any failure here, including a wrong value object type in the form, is caught below.
      KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();

      // The subject id is written into the SQL text on each call, so reloading after the header
      // changes shows the newly chosen subject; rows are sorted by group_vat_id and then
      // create_utc.
      String sql =  "SELECT efaktura_zbirna_prijava.group_vat_id,efaktura_zbirna_prijava.company_id,efaktura_zbirna_prijava.year,efaktura_zbirna_prijava.vat_period,"+
                           "efaktura_zbirna_prijava.vat_recording_status,efaktura_zbirna_prijava.send_date,efaktura_zbirna_prijava.vat_recording_version,"+
                           "efaktura_zbirna_prijava.calculation_number,efaktura_zbirna_prijava.create_utc,efaktura_zbirna_prijava.status_change_date,efaktura_zbirna_prijava.subjekti_id,"+
                           "efaktura_zbirna_prijava.pdv_visa,efaktura_zbirna_prijava.pdv_niza,efaktura_zbirna_prijava.iznos_racuna "+
                    "FROM efaktura_zbirna_prijava "+
                    "WHERE efaktura_zbirna_prijava.subjekti_id = "+vo.getSubjektiId()+" "+
                    "ORDER BY efaktura_zbirna_prijava.group_vat_id,efaktura_zbirna_prijava.create_utc";

      // Maps grid attribute names to qualified columns so QueryUtil can turn grid filters and
      // sorts into SQL; an attribute not listed cannot be filtered or sorted.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("groupVatId","efaktura_zbirna_prijava.group_vat_id");
      attribute2dbField.put("companyId","efaktura_zbirna_prijava.company_id");
      attribute2dbField.put("year","efaktura_zbirna_prijava.year");
      attribute2dbField.put("vatPeriod","efaktura_zbirna_prijava.vat_period");
      attribute2dbField.put("vatRecordingStatus","efaktura_zbirna_prijava.vat_recording_status");
      attribute2dbField.put("sendDate","efaktura_zbirna_prijava.send_date");
      attribute2dbField.put("vatRecordingVersion","efaktura_zbirna_prijava.vat_recording_version");
      attribute2dbField.put("calculationNumber","efaktura_zbirna_prijava.calculation_number");
      attribute2dbField.put("createUtc","efaktura_zbirna_prijava.create_utc");
      attribute2dbField.put("statusChangeDate","efaktura_zbirna_prijava.status_change_date");
      attribute2dbField.put("subjektiId","efaktura_zbirna_prijava.subjekti_id");
      attribute2dbField.put("pdvVisa","efaktura_zbirna_prijava.pdv_visa");
      attribute2dbField.put("pdvNiza","efaktura_zbirna_prijava.pdv_niza");
      attribute2dbField.put("iznosRacuna","efaktura_zbirna_prijava.iznos_racuna");

      // No bind values are needed, hence the empty list; GridParams passes the grid's action,
      // start index, filters and sort columns for this page.
      return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PregledZbirnaEvidencijaGridVO.class,"Y","N",
                                new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);

    } catch (Exception ex) {
      // The exception message goes back as an ErrorResponse, so the grid shows the error instead
      // of the exception escaping.
      return new ErrorResponse(ex.getMessage());
    }

  }

  public void loadDataCompleted(boolean error) {
  }

  public void rowChanged(int rowNumber) {
  }

  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value) {
    // Only these two attribute names are checked; their value must be a non-null BigDecimal.
    if (attributedName.equals("vrednost") || attributedName.equals("uplata")) {
      BigDecimal vrednost = (BigDecimal)value;
      // A value such as -3 compares as -1 and gets the red tint; 0 and positive values keep the
      // default colour.
      if (vrednost.compareTo(BigDecimal.ZERO)==-1) return new Color(255,100,100);
    }
    return super.getBackgroundColor(row,attributedName,value);
  }

  public void exportGrid(ExportOptions exportOptions) {
    // Assumes this grid's options are the first in the export list.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
    // Fixed heading on the first line, then the header's short name on the second.
    String naslov = "Pregled zbirnih evidencija\n"+ vo.getKratakNaziv();
    gridOpts.setTitle(naslov);

  }

}
