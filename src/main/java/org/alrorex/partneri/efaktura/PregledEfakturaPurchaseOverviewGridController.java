/*
 * Feeds the purchase-invoice overview grid of the eFaktura panel from the
 * efaktura_purchase_overwiev table, limited to the subject chosen in the panel's header form.
 * loadData builds the base query and attribute map and lets QueryUtil apply the grid's paging,
 * filters and sorts. loadDataCompleted then selects the first row and hides the wait dialog. On a
 * double click the cell's value is shown, and for a row with a nonzero invoice id, column 5 opens
 * partner details by PIB, while columns 6, 11 and 12 reread that invoice into instance fields
 * before formatting them into a message.
 */
package org.alrorex.partneri.efaktura;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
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
 * Serves as both the grid's controller, for clicks, colors and export, and its data locator, for
 * loading rows, so one instance is handed to the grid for both roles.
 */
final public class PregledEfakturaPurchaseOverviewGridController extends GridController implements GridDataLocator {

    /** Referenca panela gde je grid */
    private PregledPromenaEfakturaPanel frame = null;

    /** Konekcija ka bazi */
    private Connection conn = Konekcija.uzmiKonekciju();

    private int preDeleteN = 0;
    /**
     * Raw date texts of the invoice last read by ocitajDatume; they are assigned only when the
     * query finds a row, so otherwise they keep the values of an earlier double click.
     */
    private String strDeliveryDate;
    private String strPrepaymentDate;
    private String strDueDate;
    private String strDateOfReduction;
    private String strSentDate;
    /**
     * Display forms of the five dates above in the pattern dd-MM-yyyy HH:mm, or an empty string
     * when the raw text is null or empty; only doubleClick fills and reads them.
     */
    private String formDeliveryDate;
    private String formPrepaymentDate;
    private String formDueDate;
    private String formDateOfReduction;
    private String formSentDate;
    /**
     * Amounts of the invoice last read by ocitajVrednosti, formatted by doubleClick right after
     * that call; like the date texts, they change only when a row is found.
     */
    private BigDecimal bdIznosRacuna;
    private BigDecimal bdOsnovica;
    private BigDecimal bdPdv;
    private BigDecimal bdZaokruzenje;

    /**
     * The panel supplies the grid and the header form that every other method reads, so it must be
     * built before this controller is used.
     */
    public PregledEfakturaPurchaseOverviewGridController(PregledPromenaEfakturaPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Selecting the clicked row makes getSelectedRow return rowNumber, while the column comes
        // from the table's current cell selection rather than from the arguments.
        frame.getGridPeriodStatsOverview().setRowSelectionInterval(rowNumber, rowNumber);
        Integer row = frame.getGridPeriodStatsOverview().getSelectedRow();
        String red =  row.toString();
        Integer col = frame.getGridPeriodStatsOverview().getSelectedColumn();
        String kolona = col.toString();
        // The row's value object supplies the invoice id that gates every dialog after the type
        // checks, and the PIB used for partner details.
        PregledEfakturaOverviewGridVO vo = (PregledEfakturaOverviewGridVO)frame.getGridPeriodStatsOverview().getVOListTableModel().getObjectForRow(row);

        // A cell that holds null has no class, so none of the dialogs below are shown for it.
        Object objVrednost = frame.getGridPeriodStatsOverview().getVOListTableModel().getValueAt(row, col);
        String strKlasa = objVrednost == null ? "" : objVrednost.getClass().getCanonicalName();
        // The checks match on the canonical class name, so java.lang.String, java.lang.Integer and
        // java.math.BigDecimal each pass one branch; the dialog text joins row, column, class and
        // value with dashes, for example 3-6-java.math.BigDecimal-1200.00.
        if(strKlasa.contains("String")) {
            String strVrednost = (String)frame.getGridPeriodStatsOverview().getVOListTableModel().getValueAt(row, col);
            JOptionPane.showMessageDialog(frame,red+"-"+kolona + "-"+strKlasa + "-" + strVrednost);
        }
        if(strKlasa.contains("Integer")) {
            Integer intVrednost = (Integer)frame.getGridPeriodStatsOverview().getVOListTableModel().getValueAt(row, col);
            JOptionPane.showMessageDialog(frame,red+"-"+kolona + "-"+strKlasa + "-" + intVrednost);
        }
        if(strKlasa.contains("BigDecimal")) {
            BigDecimal bdVrednost = (BigDecimal)frame.getGridPeriodStatsOverview().getVOListTableModel().getValueAt(row, col);
            JOptionPane.showMessageDialog(frame,red+"-"+kolona + "-"+strKlasa + "-" + bdVrednost);
        }
 
        // An invoice id of 0 skips partner details, amounts and dates alike; column numbers here
        // are those reported by getSelectedColumn.
        if(vo.getInvoiceId() != 0) {
            if(col == 5) {
                new PartnerDetaljPib(vo.getPib());
                
            }
        }
        
        if(vo.getInvoiceId() != 0) {
            String prikazVrednosti = "";
            // The pattern groups thousands and always shows two decimals using the default
            // locale's symbols, so under comma grouping and dot decimals 1234567.5 is shown as
            // 1,234,567.50.
            DecimalFormat formatterUS = new DecimalFormat("#,##0.00");
            formatterUS.setGroupingUsed(true);
            
            if(col == 6) {
                // This call must come first because it fills the four amount fields that the
                // following format calls read for this invoice.
                ocitajVrednosti(vo.getInvoiceId());
                String formattedAmountUS;
                
                formattedAmountUS = formatterUS.format(bdIznosRacuna); //Ukupna vrednost racuna
                prikazVrednosti = prikazVrednosti + "Iznos racuna: " + formattedAmountUS + "\n";
                formattedAmountUS = formatterUS.format(bdOsnovica); //Osnovica
                prikazVrednosti = prikazVrednosti + "Osnovica: " + formattedAmountUS + "\n";
                formattedAmountUS = formatterUS.format(bdPdv); //PDV
                prikazVrednosti = prikazVrednosti + "Iznos PDV: " + formattedAmountUS + "\n";
                formattedAmountUS = formatterUS.format(bdZaokruzenje); //Zaokruzenje
                prikazVrednosti = prikazVrednosti + "Zaokruzenje: " + formattedAmountUS + "\n";
                
                JOptionPane.showMessageDialog(frame,prikazVrednosti);
            }
        }
        
        if(vo.getInvoiceId() != 0) {
            String prikaziDatume = "";
            // Either of the two date columns opens the same dialog, which lists all five dates of
            // the invoice.
            if(col == 11 || col == 12) {
                // This fills the five raw date fields that the parsing below reads, so it must run
                // before them.
                ocitajDatume(vo.getInvoiceId());
                SimpleDateFormat tsFormatter= new SimpleDateFormat("dd-MM-yyyy HH:mm");
                LocalDateTime localDateTimeRacun;
                Timestamp timestampRacun;
                if(strDeliveryDate != null && strDeliveryDate.length() > 0) {
                    // Each raw text must be an ISO local date-time with a T between date and time;
                    // it then goes through Timestamp because SimpleDateFormat formats Date values,
                    // and the output keeps hours and minutes but drops seconds.
                    localDateTimeRacun = LocalDateTime.parse(strDeliveryDate, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
                    timestampRacun = Timestamp.valueOf(localDateTimeRacun);
                    formDeliveryDate = tsFormatter.format(timestampRacun);
                } else {
                    formDeliveryDate = "";
                }
                prikaziDatume = prikaziDatume + "DeliveryDate:" + formDeliveryDate + "\n";
                if(strPrepaymentDate != null && strPrepaymentDate.length() > 0) {
                    localDateTimeRacun = LocalDateTime.parse(strPrepaymentDate, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
                    timestampRacun = Timestamp.valueOf(localDateTimeRacun);
                    formPrepaymentDate = tsFormatter.format(timestampRacun);
                } else {
                    formPrepaymentDate = "";
                    
                }
                prikaziDatume = prikaziDatume + "formPrepaymentDate: " + formPrepaymentDate + "\n";
                if(strDueDate != null && strDueDate.length() > 0) {
                    localDateTimeRacun = LocalDateTime.parse(strDueDate, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
                    timestampRacun = Timestamp.valueOf(localDateTimeRacun);
                    formDueDate = tsFormatter.format(timestampRacun);
                } else {
                    formDueDate = "";
                }
                prikaziDatume = prikaziDatume + "formDueDate: " + formDueDate + "\n";
                if(strDateOfReduction != null && strDateOfReduction.length() > 0) {
                    localDateTimeRacun = LocalDateTime.parse(strDateOfReduction, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
                    timestampRacun = Timestamp.valueOf(localDateTimeRacun);
                    formDateOfReduction = tsFormatter.format(timestampRacun);
                } else {
                    formDateOfReduction = "";
                    
                }
                prikaziDatume = prikaziDatume + "formDateOfReduction: " + formDateOfReduction + "\n";
                if(strSentDate != null && strSentDate.length() > 0) {
                    localDateTimeRacun = LocalDateTime.parse(strSentDate, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
                    timestampRacun = Timestamp.valueOf(localDateTimeRacun);
                    formSentDate = tsFormatter.format(timestampRacun);
                } else {
                    formSentDate = "";
                    
                }
                prikaziDatume = prikaziDatume + "formSentDate: " + formSentDate + "\n";
                JOptionPane.showMessageDialog(frame,prikaziDatume);
            }
        }
        
       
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

            // The subject id from the header form is the only row filter; rows come ordered by
            // invoice id and then by datum_prometa before the grid applies its own sorting.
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
                    + "efaktura_purchase_overwiev.sent_date,"
                    + "efaktura_purchase_overwiev.datum_prometa,"
                    + "efaktura_purchase_overwiev.datum_racuna,"
                    + "efaktura_purchase_overwiev.eventid,"
                    + "efaktura_purchase_overwiev.avans,"
                    + "efaktura_purchase_overwiev.nalog,"
                    + "efaktura_purchase_overwiev.last_update"
                    + " FROM efaktura_purchase_overwiev WHERE efaktura_purchase_overwiev.subjekti_id = " + vo.getSubjektiId()
                    + " ORDER BY efaktura_purchase_overwiev.invoice_id," +
                       "efaktura_purchase_overwiev.datum_prometa";

            // The keys are the grid's attribute names as they stand, documenNumber included, and
            // each maps to a qualified column so that QueryUtil can turn the grid's filters and
            // sorts into SQL.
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
            attribute2dbField.put("zaokruzenje","efaktura_purchase_overwiev.zaokruzenje");
            attribute2dbField.put("deliveryDate", "efaktura_purchase_overwiev.delivery_date");
            attribute2dbField.put("prepaymentDate", "efaktura_purchase_overwiev.prepayment_date");
            attribute2dbField.put("dueDate", "efaktura_purchase_overwiev.due_date");
            attribute2dbField.put("dateOfReduction", "efaktura_purchase_overwiev.date_of_reduction");
            attribute2dbField.put("sentDate", "efaktura_purchase_overwiev.sent_date");
            attribute2dbField.put("datumPrometa", "efaktura_purchase_overwiev.datum_prometa");
            attribute2dbField.put("datumRacuna", "efaktura_purchase_overwiev.datum_racuna");
            attribute2dbField.put("eventId", "efaktura_purchase_overwiev.eventid");
            attribute2dbField.put("nalog", "efaktura_purchase_overwiev.nalog");
            attribute2dbField.put("avans", "efaktura_purchase_overwiev.avans");
            attribute2dbField.put("lastUpdate", "efaktura_purchase_overwiev.last_update");

            // The value list is empty because the subject id is already written into the SQL;
            // action, startIndex, filters and sorts pass through GridParams so that QueryUtil
            // returns the requested block of rows as PregledEfakturaOverviewGridVO objects.
            return QueryUtil.getQuery( conn,
                                       sql,
                                       new ArrayList(),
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
        } catch (Exception ex) {
            // Any failure, including a header form without a KnjigaIzvozZaglavljeVO, becomes an
            // error response that carries only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // After each load the first row is selected when one exists, and the selection is cleared
        // otherwise; the wait dialog is hidden whatever the error flag says.
        if( frame.getGridPeriodStatsOverview().getVOListTableModel().getRowCount()>0 )
            frame.getGridPeriodStatsOverview().setRowSelectionInterval(0,0);
        else
            frame.getGridPeriodStatsOverview().clearSelection();
        WaitDialog.hideDialog();
    }

    public void rowChanged(int rowNumber) {
    }

    /**
     * Metoda za bojenje odredjenog reda u gridu.
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        // A value of N in nalog colors the cell light red; a null value here is left uncolored.
        if(attributedName.equals("nalog")) {
            // The nalog and avans columns are cast to String, so their values must be strings or
            // null.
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
        // The three eventId checks are tried in turn, giving yellow for 381, green for 383 and
        // orange for 386; any other value falls through to the superclass color.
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
        // The title has two lines: a fixed heading, then the short name of the subject selected in
        // the header form.
        String naslov = "Pregled eFaktura Purchase overview\n"+vo.getKratakNaziv();
        gridOpts.setTitle(naslov);
    } // exportGrid

    /**
     * Reads the five date columns of one invoice as text into the raw date fields; only the first
     * matching row is used.
     */
    private void ocitajDatume(Integer idInvoice) {
        try{
            String sql = "SELECT efaktura_purchase_overwiev.delivery_date," +
                         "efaktura_purchase_overwiev.prepayment_date," +
                         "efaktura_purchase_overwiev.due_date," +
                         "efaktura_purchase_overwiev.date_of_reduction," +
                         "efaktura_purchase_overwiev.sent_date" +
                         " FROM efaktura_purchase_overwiev WHERE efaktura_purchase_overwiev.invoice_id = " + idInvoice;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                strDeliveryDate  = rset.getString(1);
                strPrepaymentDate = rset.getString(2);
                strDueDate = rset.getString(3);
                strDateOfReduction = rset.getString(4);
                strSentDate = rset.getString(5);
            }
        } catch (SQLException e) {
        }

    }
    
    /**
     * Reads the four amount columns of one invoice as BigDecimal into the amount fields; only the
     * first matching row is used, and with no row the fields stay as they were.
     */
    private void ocitajVrednosti(Integer idInvoice) {
        try{
            String sql = "SELECT efaktura_purchase_overwiev.iznos_racuna," +
                         "efaktura_purchase_overwiev.osnovica," +
                         "efaktura_purchase_overwiev.pdv," +
                         "efaktura_purchase_overwiev.zaokruzenje" +
                         " FROM efaktura_purchase_overwiev WHERE efaktura_purchase_overwiev.invoice_id = " + idInvoice;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                bdIznosRacuna = rset.getBigDecimal(1);
                bdOsnovica = rset.getBigDecimal(2);
                bdPdv = rset.getBigDecimal(3);
                bdZaokruzenje = rset.getBigDecimal(4);
            }
        } catch (SQLException e) {
        }

    }

}
