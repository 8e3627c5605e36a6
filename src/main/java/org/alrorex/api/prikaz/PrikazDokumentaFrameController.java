/*
 * Supplies the rows for a property/value grid that shows every stored field of one document
 * transaction. Each load reads the row selected in the frame's getGridNalog grid and takes its
 * transaction id. It runs one joined query for that id on the controller's connection and turns
 * each result column into a separate name/value entry. The frame's grid must exist before loadData
 * runs, since its selection is read on every call. The connection is obtained once per controller,
 * pk is overwritten on every load, and saving edits writes nothing to the database.
 */
package org.alrorex.api.prikaz;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import org.alrorex.VOObjekti.isecak.PropertiesGkGridVO;
import org.alrorex.VOObjekti.robadokumenta.PrikazDokumentTransakcijeGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Serves as both the grid controller and its data locator, so the grid gets its data and its save
 * callback from this same object.
 */
public class PrikazDokumentaFrameController extends GridController implements GridDataLocator {


    /**
     * Set only by the constructor. loadData dereferences it without a check, so a null frame fails
     * at the first load, not at construction.
     */
    private PrikazDokumentaFrame frame = null;

    /**
     * Runs as a field initializer, before the constructor body, and the same connection is reused
     * by every load. This class closes the statements it opens but never this connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Transaction id used by the latest load, with 0 meaning no row was selected. Every call to
     * loadData overwrites it before building the query, so no earlier value carries over.
     */
    private int pk = 0;

    public PrikazDokumentaFrameController( PrikazDokumentaFrame frame ) {

        this.frame = frame;
    }



    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        PreparedStatement stmt = null;
       
        // The code treats -1 as "no row selected" and any other value as an index into the grid's
        // table model.
        int row = frame.getGridNalog().getSelectedRow();

        if(row != -1) {
            // The object in the selected row must be a PrikazDokumentTransakcijeGridVO. Any other
            // type throws a ClassCastException, which the SQLException handler below does not
            // catch.
            PrikazDokumentTransakcijeGridVO gridVO = (PrikazDokumentTransakcijeGridVO)frame.getGridNalog().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getTransakcijeId();
        } else 
        {
            // Resetting to 0 keeps the previous selection's id from being queried again when the
            // selection has been cleared.
            pk = 0;
        }

        try {
            // The order of the SELECT list sets the indices 1 to 53 read below, so adding or
            // moving a column shifts every later getXxx call. Articles, tariffs and objects are
            // inner-joined, so a transaction row without a match in any of them yields nothing.
            // The location subquery is a left outer join, so a row without a location still
            // appears, with columns 13 to 15 null. pk is spliced in three times, for example pk =
            // 125 gives "rabat_u_string_tran(125)", "kasa_u_string_tran(125)" and "transakcije_id
            // = 125".
            String sql = "SELECT dokumenta_transakcije.transakcije_id,dokumenta_transakcije.dokumenta_id,dokumenta_transakcije.artikli_id,artikli.sifra as sifra_artikla,artikli.naziv as naziv_artikla,artikli.jedinicamere1 as jmer_artikla,dokumenta_transakcije.tarife_id,tarife.tarifenaziv as naziv_tarife,tarife.tarifestopa as stopa,dokumenta_transakcije.objekti_id,objekti.objekti_sifra,objekti.naziv as naziv_objekta,dokumenta_transakcije.lokacije_id,a.lokacije_sifra,a.lokacije_naziv,dokumenta_transakcije.kolicina,dokumenta_transakcije.cenadobavljaca,dokumenta_transakcije.deviznacena,dokumenta_transakcije.trosdobproc,dokumenta_transakcije.trosdobfiks,dokumenta_transakcije.cenakostanja,dokumenta_transakcije.marzaproc,dokumenta_transakcije.marzafiks,dokumenta_transakcije.zaliha,dokumenta_transakcije.cenazaliha,dokumenta_transakcije.vpcena,dokumenta_transakcije.mpcena,dokumenta_transakcije.prodajnacena,dokumenta_transakcije.prosnabcena,dokumenta_transakcije.valuta,dokumenta_transakcije.akcizaproc,dokumenta_transakcije.akcizafiks,dokumenta_transakcije.izrrcena,dokumenta_transakcije.obracporez,dokumenta_transakcije.osnovica,dokumenta_transakcije.vrednost,dokumenta_transakcije.vredstavke,dokumenta_transakcije.vredstavdev,dokumenta_transakcije.faktrabat,dokumenta_transakcije.faktakciza,dokumenta_transakcije.vrstakom,dokumenta_transakcije.indpdv,dokumenta_transakcije.menjacenzal,dokumenta_transakcije.finraz,dokumenta_transakcije.menjaprodcen,dokumenta_transakcije.mpcenaizlaz,dokumenta_transakcije.niv_kolicina,dokumenta_transakcije.niv_procenat,dokumenta_transakcije.niv_staracena,dokumenta_transakcije.niv_tarife_id,dokumenta_transakcije.faktcassa, (select rabat_u_string_tran("+pk+")) as rabat_string, (select kasa_u_string_tran("+pk+")) as kasa_string FROM tarife, objekti, artikli, dokumenta_transakcije LEFT OUTER JOIN  (SELECT lokacije.lokacije_id, lokacije.lokacije_sifra, lokacije.naziv as lokacije_naziv FROM lokacije )a ON dokumenta_transakcije.lokacije_id = a.lokacije_id WHERE dokumenta_transakcije.artikli_id = artikli.artikli_id AND dokumenta_transakcije.tarife_id = tarife.tarife_id AND dokumenta_transakcije.objekti_id = objekti.objekti_id AND dokumenta_transakcije.transakcije_id = " + pk;

            stmt = conn.prepareStatement(sql);
            // The ResultSet is never closed directly. Under JDBC, closing the statement in the
            // finally block also closes its current result set.
            ResultSet rset = stmt.executeQuery();

            // Filled in result-set order and then handed to the grid unchanged, so the order of
            // the add calls below is the order the grid shows.
            ArrayList rows = new ArrayList();

            // Each result row appends 53 entries in a fixed order. Zero matching rows give an
            // empty grid, and two matching rows would give 106 entries with every label repeated.
            while(rset.next()) {
                PropertiesGkGridVO vo = new PropertiesGkGridVO();
                vo.setPropertyName("Id Transakcije");
                // JDBC getInt returns 0 for SQL NULL, whereas getBigDecimal and getString return
                // null. A null integer column therefore shows as 0 rather than blank.
                vo.setPropertyValue(rset.getInt(1));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Id Dokumenta");
                vo.setPropertyValue(rset.getInt(2));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Id Artikal");
                vo.setPropertyValue(rset.getInt(3));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Šifra artikla");
                vo.setPropertyValue(rset.getString(4));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Naziv artikla");
                vo.setPropertyValue(rset.getString(5));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Jedinica mere");
                vo.setPropertyValue(rset.getString(6));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Id tarife");
                vo.setPropertyValue(rset.getInt(7));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Naziv tarife");
                vo.setPropertyValue(rset.getString(8));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Stopa");
                // Read as BigDecimal like the other monetary and percentage columns, so the
                // database's scale is kept rather than rounded through a double.
                vo.setPropertyValue(rset.getBigDecimal(9));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Id Objekt");
                vo.setPropertyValue(rset.getInt(10));
                rows.add(vo);
                
                // Read with getInt, so this code column is shown as a number rather than as text.
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Šifra objekta");
                vo.setPropertyValue(rset.getInt(11));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Naziv objekta");
                vo.setPropertyValue(rset.getString(12));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Id lokacije");
                // For a transaction without a location, the left join leaves columns 13 to 15
                // null. This entry and the next then show 0 through getInt, while the name entry
                // shows null.
                vo.setPropertyValue(rset.getInt(13));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Šifra lokacije");
                vo.setPropertyValue(rset.getInt(14));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Naziv lokacije");
                vo.setPropertyValue(rset.getString(15));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Količina");
                vo.setPropertyValue(rset.getBigDecimal(16));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Cena dobavljača");
                vo.setPropertyValue(rset.getBigDecimal(17));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Devizna cena");
                vo.setPropertyValue(rset.getBigDecimal(18));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("% Troškova dobavljača");
                vo.setPropertyValue(rset.getBigDecimal(19));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Troškovi fiksno");
                vo.setPropertyValue(rset.getBigDecimal(20));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Cena koštanja");
                vo.setPropertyValue(rset.getBigDecimal(21));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("% Marže");
                vo.setPropertyValue(rset.getBigDecimal(22));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Marža fiksno");
                vo.setPropertyValue(rset.getBigDecimal(23));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Trenutna zaliha");
                vo.setPropertyValue(rset.getBigDecimal(24));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Trenutna cena zalihe");
                vo.setPropertyValue(rset.getBigDecimal(25));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Vp cena");
                vo.setPropertyValue(rset.getBigDecimal(26));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Mp cena");
                vo.setPropertyValue(rset.getBigDecimal(27));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Prodajna cena");
                vo.setPropertyValue(rset.getBigDecimal(28));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Prosecna nabavna cena");
                vo.setPropertyValue(rset.getBigDecimal(29));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Valuta");
                // Read as an integer id, not as a BigDecimal amount like the price columns around
                // it.
                vo.setPropertyValue(rset.getInt(30));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("% Akciza");
                vo.setPropertyValue(rset.getBigDecimal(31));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Fiksna akciza");
                vo.setPropertyValue(rset.getBigDecimal(32));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Razlika u ceni");
                vo.setPropertyValue(rset.getBigDecimal(33));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Obračunat porez");
                vo.setPropertyValue(rset.getBigDecimal(34));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Osnovica");
                vo.setPropertyValue(rset.getBigDecimal(35));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Vrednost");
                vo.setPropertyValue(rset.getBigDecimal(36));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Vrednost stavke");
                vo.setPropertyValue(rset.getBigDecimal(37));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Devizna vrednost stavke");
                vo.setPropertyValue(rset.getBigDecimal(38));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Iznos rabata");
                vo.setPropertyValue(rset.getBigDecimal(39));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Iznos akcize");
                vo.setPropertyValue(rset.getBigDecimal(40));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Vrsta kom ?");
                // From here through column 45, the integer and BigDecimal reads alternate. Each
                // getter must match the column it reads, or the driver may convert the value or
                // throw an SQLException.
                vo.setPropertyValue(rset.getInt(41));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Indikator pdv");
                vo.setPropertyValue(rset.getInt(42));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Menja cenu zaliha");
                vo.setPropertyValue(rset.getInt(43));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Finansijska razlika");
                vo.setPropertyValue(rset.getBigDecimal(44));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Menja prodajnu cenu");
                vo.setPropertyValue(rset.getInt(45));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Mp cena za izlaz");
                vo.setPropertyValue(rset.getBigDecimal(46));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Količina za nivelaciju");
                vo.setPropertyValue(rset.getBigDecimal(47));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("% Nivelacije");
                vo.setPropertyValue(rset.getBigDecimal(48));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Stara cena za Nivelaciju");
                vo.setPropertyValue(rset.getBigDecimal(49));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Tarifa za nivelaciju");
                vo.setPropertyValue(rset.getInt(50));
                rows.add(vo);

                vo = new PropertiesGkGridVO();
                vo.setPropertyName("Fakturisana cassa");
                vo.setPropertyValue(rset.getBigDecimal(51));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("% Rabata");
                // Columns 52 and 53 come from the two function subselects, which are computed from
                // pk and not from the joined row. They are read as strings, unlike the numeric
                // columns above.
                vo.setPropertyValue(rset.getString(52));
                rows.add(vo);
                
                vo = new PropertiesGkGridVO();
                vo.setPropertyName("% Cass_e");
                vo.setPropertyValue(rset.getString(53));
                rows.add(vo);

            }
            // moreRows is false and the total length equals the list size, so the grid treats this
            // as the complete data set. action, startIndex, filteredColumns and the sort lists are
            // never read, so filtering or sorting in the grid does not change what this query
            // returns.
            return new VOListResponse(rows, false, rows.size());


        } catch (SQLException ex) {

            // Only SQLException becomes an ErrorResponse, carrying the driver's message text.
            // Runtime exceptions from the selection lookup or the cast propagate to the caller.
            return new ErrorResponse(ex.getMessage());

        } finally {
            // Runs after the return value has been computed. A failure while closing is swallowed
            // so it cannot replace the response already chosen, and a failed close leaves that
            // statement open.
            try { if (stmt != null) stmt.close(); } catch (SQLException e ) { }
        }

    }


    /**
     * Callback method invoked when user wish to record changes in the grid.
     * At this time just vratim samo persitentObjects
     * 
     * @param rowNumbers row indexes related to the changed rows
     * @param oldPersistentObjects list of Value Objects to update; this list contains a copy of original VOs retrieved in the from database, before applying user changes
     * @param persistentObjects list of Value Objects to update ; this list contains changes made by user in the VOListTableModel attaced to the original grid, associated to the current form instance
     * @return a Response object that contains the persistentObjects
     */
    public Response updateRecords(int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects) throws Exception {

            // The edited objects go back to the grid as the saved result, so user changes stay in
            // the table model. Nothing is written through conn, so the next loadData shows the
            // database values again.
            return new VOListResponse(persistentObjects,false,persistentObjects.size());
    }

}
