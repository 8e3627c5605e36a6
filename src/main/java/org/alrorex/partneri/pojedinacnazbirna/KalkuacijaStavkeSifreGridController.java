/*
 * Backs an editable grid of the kalkulacija_artikli rows of one document, where the user can
 * reassign each row's article code and save barcodes. loadData reads the rows for the frame's
 * document id, and updateRecords writes the code, article id and selling price back for each
 * changed row. validateCell keeps a typed article code in shared fields, traziSifruArtikla uses it
 * to choose which table and column a lookup window searches, and odabranEnterArtikal applies the
 * chosen article to the selected row and stores it at once. upisiBarKodove copies the grid's
 * barcodes into the barkod table. All queries share one connection, which the code commits or
 * rolls back explicitly.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.partneri.KalkulacijaStavkeSifreGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class KalkuacijaStavkeSifreGridController extends GridController implements GridDataLocator{
    
    /**
     * Taken once per controller and used by every query and update here, so each commit or
     * rollback below covers all work pending on this connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private KalkulacijaStavkeSifre frame = null;
    private PrikazSifarnikaDokument psd;
    /**
     * tabela, polje and sifra carry state between calls: validateCell sets sifra,
     * traziSifruArtikla overwrites all three and passes them to the lookup window, and their
     * values persist into the next call.
     */
    private String tabela = "artikli";
    private String polje = "naziv";
    private String sifra = "";
    
    public KalkuacijaStavkeSifreGridController(KalkulacijaStavkeSifre frame) {
        
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
       
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        
        try{
            
            // The document id is read from the frame on every load, and rows come back ordered by
            // their item id.
            String sql = "SELECT " +
            "kalkulacija_artikli.sifra_artikla," +
            "kalkulacija_artikli.barkod_kalk," +
            "kalkulacija_artikli.naziv_artikla," +
            "kalkulacija_artikli.jed_mere," +
            "kalkulacija_artikli.kolicina," +
            "kalkulacija_artikli.fakturna_cena,"+
            "kalkulacija_artikli.rabat," +
            "kalkulacija_artikli.prodajna_cena," +
            "kalkulacija_artikli.dokumenta_id," +
            "kalkulacija_artikli.artikli_id," +
            "kalkulacija_artikli.objekti_id,"+
            "kalkulacija_artikli.kalkulacija_artikli_id" +
            " from kalkulacija_artikli WHERE kalkulacija_artikli.dokumenta_id = " + frame.getDokumentaId() +
            " ORDER BY kalkulacija_artikli.kalkulacija_artikli_id";
            System.out.println(sql); 
            
            // Links each value-object attribute to the column it comes from; all twelve selected
            // columns have an entry.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("sifraArtikla", "kalkulacija_artikli.sifra_artikla");
            attribute2dbField.put("barkodKalk", "kalkulacija_artikli.barkod_kalk");
            attribute2dbField.put("nazivArtikla","kalkulacija_artikli.naziv_artikla");
            attribute2dbField.put("jedMere","kalkulacija_artikli.jed_mere");
            attribute2dbField.put("kolicina","kalkulacija_artikli.kolicina");
            attribute2dbField.put("fakturnaCena","kalkulacija_artikli.fakturna_cena");
            attribute2dbField.put("rabat","kalkulacija_artikli.rabat");
            attribute2dbField.put("prodajnaCena","kalkulacija_artikli.prodajna_cena");
            attribute2dbField.put("dokumentaId","kalkulacija_artikli.dokumenta_id");
            attribute2dbField.put("artikliId","kalkulacija_artikli.artikli_id");
            attribute2dbField.put("kalkulacijaArtikliId","kalkulacija_artikli.kalkulacija_artikli_id");
            attribute2dbField.put("objektiId","kalkulacija_artikli.objekti_id");
            
            // The grid's paging, filter and sort arguments pass through unchanged in GridParams;
            // any exception, including a failed query, is returned as an ErrorResponse carrying
            // its message instead of being thrown.
            return QueryUtil.getQuery(conn, sql,new ArrayList(),attribute2dbField,KalkulacijaStavkeSifreGridVO.class, "1", "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                    ),false);   
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistantObjekct) {
       
     
    }

    @Override
    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
       // Only the article code column is checked: a null new value rejects the edit, and any other
       // value is accepted and kept in sifra for traziSifruArtikla; every other column passes.
       if(attributeName.equals("sifraArtikla")){
           // zapamtim unetu sifru artikla za kasniju pretragu
           if(newValue == null){
               return false;
           } else {
              String sifraArtikla = (String)newValue;
              sifra = sifraArtikla; 
               
              System.out.println(sifraArtikla);
           }
       }
        return true;
    }

    @Override
    public void loadDataCompleted(boolean error) {
      
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        
        try{
            // One statement is prepared and reused for every changed row, and nothing is committed
            // until all rows have executed, so an SQL error on any row rolls back the rows already
            // run.
            stmt = conn.prepareStatement("update kalkulacija_artikli set sifra_artikla=?,artikli_id = ?, prodajna_cena = ? where kalkulacija_artikli.kalkulacija_artikli_id=?");
            for(int i = 0; i < persistentObjects.size(); i++){
                KalkulacijaStavkeSifreGridVO vo = (KalkulacijaStavkeSifreGridVO)persistentObjects.get(i);
               
                stmt.setString(1, vo.getSifraArtikla());
                // setObject writes a null artikliId as SQL NULL. setInt unboxes the Integer getter,
                // so a row with a null kalkulacijaArtikliId throws a NullPointerException. That is
                // not a SQLException, so this catch does not handle it.
                stmt.setObject(2, vo.getArtikliId(), Types.INTEGER);
                stmt.setBigDecimal(3, vo.getProdajnaCena());
                stmt.setInt(4, vo.getKalkulacijaArtikliId());
                
                stmt.execute();
            }
            
            conn.commit();
            // The same value objects are returned as the saved result, with their count as the
            // total.
            return new VOListResponse(persistentObjects,false, persistentObjects.size());
        } catch (SQLException ex){
            try{
                // A failed rollback is ignored so the original error message still reaches the
                // grid.
                conn.rollback();
            } catch (SQLException e){
            }
            return new ErrorResponse(ex.getMessage());
        } finally{
            try{
                if(stmt != null) stmt.close();
                // Any error from the close is dropped.
            } catch (SQLException e){
              
            }
        }
    }
    
    @Override
    public void afterEditGrid(GridControl grid) {
        
        // Clearing and then reloading refetches the bottom table after each edit in this grid.
        grid.getBottomTable().clearData();
        grid.getBottomTable().reload();
   
    }
    
   @Override
   public java.awt.Color getBackgroundColor(int row, java.lang.String attributedName, Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }

    // ako ne nadjem artikal u startnom stanju trazim svuda i vracam text polje uvek 
    public void traziSifruArtikla() {
        // An empty code skips the database checks and opens the lookup on artikli.sifra with no
        // search text; sifra starts empty, so this also happens when validateCell has not stored a
        // code.
        if(sifra.length()==0){
           tabela = "artikli";
           polje = "sifra";
           sifra = "";
        } else {
            try {
                String query;
                String sifraUpit = sifra;
                int pretragaSifraArtikla = 0;
                // SIFP_ART selects the code pattern: absent or 0 gives a contains match, any other
                // value a prefix match; e.g. code "12" becomes "%12%" or "12%".
                if(ParametriNadzor.getIntegerVrednost("SIFP_ART") != null){
                    pretragaSifraArtikla = ParametriNadzor.getIntegerVrednost("SIFP_ART");
                }
                
                String uzorak;
                if(pretragaSifraArtikla == 0){
                    uzorak = "%" + sifraUpit + "%";
                } else {
                    uzorak = sifraUpit + "%";
                }
                // The searches run in a fixed order: code, then name, then barcode. The first one
                // that returns a row decides tabela and polje, and upper on both sides makes each
                // match case-insensitive. Only the code search follows SIFP_ART; the name and
                // barcode searches always use a contains pattern.
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                        
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, uzorak);
                ResultSet rset = stmt.executeQuery();
                if(rset.next()){
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                   // traze se delovi naziva 
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    rset.close();
                    stmt.close();
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifraUpit + "%");
                    rset = stmt.executeQuery(); 
                    if(rset.next()){
                        tabela = "artikli";
                        polje = "naziv";
                        // For a name match the search text is passed to the lookup in upper case.
                        sifra = sifra.toUpperCase();
                    } else {
                       // ako nesto nadem barKod setuem za pretragu const vrednosti za pretragu 
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                        rset.close();
                        stmt.close();
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifraUpit + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()){
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            // nista nije nadjeno, setujem default pretragu po sifri
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                    }    
                }
                rset.close();
                stmt.close();
                // The commit ends the transaction the reads ran in, and it also commits anything
                // else pending on the shared connection.
                conn.commit();
            } catch (SQLException ex) {
                // On an SQL error the trace is printed and the lookup still opens, with tabela and
                // polje left as the cascade or an earlier call set them.
                Exceptions.printStackTrace(ex);
            }
        }
        
        // The two method-name strings match public methods of this controller. psd is kept in a
        // field because odabranEnterArtikal closes the same display, so calling
        // odabranEnterArtikal before this method would find psd null.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(KalkuacijaStavkeSifreGridController.class, this, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }
    
    public void setPrimKeySifraArtikla(int iD){
        
    }
    /**
     * Applies a chosen article id to the selected row of the items grid. It closes the lookup and
     * does nothing when no row is selected or the id is not in artikli. Otherwise it sets the
     * row's article id and code from artikli, shows them in the table model, and writes the row to
     * kalkulacija_artikli right away.
     */
    public void odabranEnterArtikal(int iD) {
       
        
        psd.skloniPrikazSifarnik();
        try{
            Statement stmt = conn.createStatement();
            
            int intRow = frame.getGridStavke().getSelectedRow();
            if(intRow != -1){
                KalkulacijaStavkeSifreGridVO gridVO = (KalkulacijaStavkeSifreGridVO) frame.getGridStavke().getVOListTableModel().getObjectForRow(intRow);
                ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra FROM artikli WHERE artikli.artikli_id = " + iD);
                if (rset.next()){
                    gridVO.setArtikliId(iD);
                    gridVO.setSifraArtikla(rset.getString(2));
                    // These writes put the article code in model column 1 and the article id in
                    // column 2; upisiBarKodove also reads column 2 as the id, so the indexes must
                    // follow the grid's column order.
                    frame.getGridStavke().getVOListTableModel().setValueAt(gridVO.getSifraArtikla(), intRow, 1);    
                    frame.getGridStavke().getVOListTableModel().setValueAt(gridVO.getArtikliId(), intRow, 2);
                    // upisem u bazu 
                    updateKalkulacijaArtikli(gridVO.getArtikliId(),gridVO.getKalkulacijaArtikliId(),gridVO.getSifraArtikla(),gridVO.getProdajnaCena());
                }
                rset.close();
                stmt.close();   
            } 
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Runs the same update as updateRecords for a single row; setInt unboxes both ids, so neither
     * may be null.
     */
    private void updateKalkulacijaArtikli(Integer idArtikla, Integer idKalkulacijaArtikal, String sifraArtikla, BigDecimal cena) {
        try{
            PreparedStatement stmt = null;
            stmt = conn.prepareStatement("update kalkulacija_artikli set sifra_artikla=?, artikli_id = ?, prodajna_cena = ? where kalkulacija_artikli.kalkulacija_artikli_id=?");
            stmt.setString(1, sifraArtikla);
            stmt.setInt(2, idArtikla);
            stmt.setBigDecimal(3, cena);
            stmt.setInt(4, idKalkulacijaArtikal);

            stmt.execute();
        } catch (SQLException e){
            Exceptions.printStackTrace(e);
        }
    }
    /**
     * Returns the vrsta column for the given object id, or 0 when no row matches, the column is
     * SQL NULL, or the query fails.
     */
    private Integer vratiVrstuObjekta(Integer idObjekta) {
        Integer vrstaObjekta = 0;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT objekti.vrsta FROM objekti WHERE objekti.objekti_id = " + idObjekta);
            if(rset.next()){
                vrstaObjekta = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return vrstaObjekta;
    }

    /**
     * True only when a barcode row with exactly this id exists; a query error also yields false,
     * so the caller then attempts the insert.
     */
    private boolean vratiBarKodArtikla(String barKodArtikla) {
        boolean tacno = false;
        try {
            String sql = "SELECT barkod.barkod_id FROM barkod WHERE barkod.barkod_id = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, barKodArtikla);
            ResultSet rset = stmt.executeQuery();
            if(rset.next()){
                tacno = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Copies barcodes entered in the items grid into the barkod table, links each one to the row's
     * article id, and reports how many were read and how many were written.
     */
    public void upisiBarKodove() {
        ArrayList<KalkulacijaStavkeSifreGridVO> list = new ArrayList<>();
        // prvo uzmem iz grida stavki i napunim listu sa odgovarajucim barKodovima
        int brojRedova = frame.getGridStavke().getVOListTableModel().getRowCount();
        int upisani = 0;
        int procitani = 0;
        for(int i = 0; i < brojRedova; i++){
            KalkulacijaStavkeSifreGridVO vo = new KalkulacijaStavkeSifreGridVO();
            // Reads model column 2 as the article id and column 3 as the barcode; a row is kept
            // whenever its barcode is non-empty, even if its id is null.
            vo.setArtikliId((Integer)frame.getGridStavke().getVOListTableModel().getValueAt(i, 2));
            vo.setBarkodKalk((String)frame.getGridStavke().getVOListTableModel().getValueAt(i, 3));
            if(vo.getBarkodKalk() != null && vo.getBarkodKalk().length() > 0){
                list.add(vo);
            }
        }
        if(list.isEmpty()){
            JOptionPane.showMessageDialog(frame, "Nema bar kodova za upis", "Upis bar kodova", JOptionPane.INFORMATION_MESSAGE);
        } else {
            // sada ti ide upis u bazu 
            for(int i = 0; i < list.size(); i++) {
                KalkulacijaStavkeSifreGridVO voj = list.get(i);
                procitani++;
                // The existence check runs first, so a barcode already stored under any article is
                // skipped.
                if(!vratiBarKodArtikla(voj.getBarkodKalk()) && (voj.getArtikliId() != null) && (voj.getArtikliId()>0)){
                    // procitani counts every row with a barcode and upisani every insert attempt,
                    // since upisani is raised before the insert and a failed insert is not
                    // subtracted. E.g. three barcode rows, one already stored and one without an
                    // article id, give procitani 3 and upisani 1. If two rows carry the same new
                    // barcode, only the first is inserted, because it is committed before the
                    // second check.
                    upisani++;
                    upisujemBarkodArtikla(voj.getArtikliId(), voj.getBarkodKalk());
                }
            }
            String poruka = "Zavrsen upis bar kodova\n" + "broj procitanih = " + procitani + "\n" + "broj upisanih = " + upisani;
            JOptionPane.showMessageDialog(frame, poruka, "Upis bar kodova", JOptionPane.INFORMATION_MESSAGE);
        }
   
    }

    /**
     * Each barcode is inserted and committed on its own, so earlier barcodes stay saved if a later
     * insert fails; errors are only printed. setInt needs a non-null id, which upisiBarKodove
     * checks first.
     */
    private void upisujemBarkodArtikla(Integer artikliId, String barKodKalk) {
        try {
            PreparedStatement stmt = conn.prepareStatement("insert into barkod(barkod_id,artikli_id) values(?,?)");
            stmt.setString(1, barKodKalk);
            stmt.setInt(2,artikliId);
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
