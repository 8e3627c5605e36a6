/*
 * Shows and edits the item lines of one calculation document, the kalkulacija_artikli rows whose
 * dokumenta_id comes from the owning frame, in an OpenSwing grid. loadData maps the value-object
 * attributes to columns and lets QueryUtil run the query. Edits go back through updateRecords.
 * validateCell stores a typed item code in sifra. traziSifruArtikla uses that code to pick a
 * search table and field, then opens an item picker whose Enter choice arrives at
 * odabranEnterArtikal, which prices the item and writes the selected row. upisiBarKodove copies
 * the grid's bar codes into the barkod table. All of this runs on one shared connection.
 */
package org.alrorex.partneri.efaktura;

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
import org.alrorex.partneri.pojedinacnazbirna.KalkulacijaStavkeSifre;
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

public final class KalkuacijaStavkeSifreGridController extends GridController implements GridDataLocator {
    
    /**
     * Fetched once when the controller is built and shared by every query, update and commit in
     * this class.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private KalkulacijaStavkeSifre frame = null;
    /**
     * Set by traziSifruArtikla and closed by odabranEnterArtikal, so the picker callback depends
     * on the search having opened it first.
     */
    private PrikazSifarnikaDokument psd;
    /**
     * Together with polje and sifra, this is handed to the item picker as the table, column and
     * text of its initial filter.
     */
    private String tabela = "artikli";
    private String polje = "naziv";
    /**
     * Filled by validateCell when the item code cell is edited; an empty value makes
     * traziSifruArtikla open the picker unfiltered.
     */
    private String sifra = "";
          
    public KalkuacijaStavkeSifreGridController(KalkulacijaStavkeSifre frame) {
        this.frame = frame;
    }
    
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(final int action,final int startIndex,final Map filteredColumns,final ArrayList currentSortedColumns,final ArrayList currentSortedVersusColumns,
    final Class valueObjectType,final Map otherGridParams) {
        try {
            // The document id is concatenated into the WHERE clause, and rows come back in
            // kalkulacija_artikli_id order.
            String sql = "SELECT "+
            "kalkulacija_artikli.sifra_artikla,"+
            "kalkulacija_artikli.barkod_kalk,"+
            "kalkulacija_artikli.naziv_artikla,"+
            "kalkulacija_artikli.jed_mere,"+
            "kalkulacija_artikli.kolicina,"+
            "kalkulacija_artikli.fakturna_cena,"+
            "kalkulacija_artikli.rabat,"+
            "kalkulacija_artikli.prodajna_cena,"+
            "kalkulacija_artikli.dokumenta_id,"+
            "kalkulacija_artikli.artikli_id,"+
            "kalkulacija_artikli.objekti_id,"+
            "kalkulacija_artikli.kalkulacija_artikli_id"+
            " from kalkulacija_artikli "+
            "WHERE kalkulacija_artikli.dokumenta_id = "+this.frame.getDokumentaId()+" "+
            "ORDER BY kalkulacija_artikli.kalkulacija_artikli_id";  
            System.out.println(sql);
            // QueryUtil uses this map to turn grid attribute names into columns for filtering and
            // sorting; an attribute missing here cannot be filtered or sorted on.
            Map attribute2dbField=new HashMap();
            attribute2dbField.put("sifraArtikla", "kalkulacija_artikli.sifra_artikla");
            attribute2dbField.put("barkodKalk", "kalkulacija_artikli.barkod_kalk");
            attribute2dbField.put("nazivArtikla", "kalkulacija_artikli.naziv_artikla");
            attribute2dbField.put("jedMere", "kalkulacija_artikli.jed_mere");
            attribute2dbField.put("kolicina", "kalkulacija_artikli.kolicina");
            attribute2dbField.put("fakturnaCena", "kalkulacija_artikli.fakturna_cena");
            attribute2dbField.put("rabat", "kalkulacija_artikli.rabat");
            attribute2dbField.put("prodajnaCena", "kalkulacija_artikli.prodajna_cena");
            attribute2dbField.put("dokumentaId", "kalkulacija_artikli.dokumenta_id");
            attribute2dbField.put("artikliId", "kalkulacija_artikli.artikli_id");
            attribute2dbField.put("kalkulacijaArtikliId", "kalkulacija_artikli.kalkulacija_artikli_id");
            attribute2dbField.put("objektiId", "kalkulacija_artikli.objekti_id");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,KalkulacijaStavkeSifreGridVO.class,"1","0",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
        } catch (Exception ex) {
            // Any failure while building or running the query becomes an ErrorResponse carrying
            // only the exception message, so the grid shows an error instead of the exception
            // propagating.
            return new ErrorResponse( ex.getMessage());
        }
    }

    @Override
    public void selectedCell(int rowNumber,int columnIndex,String attributeName,ValueObject
    persistantObjekct) {
    }

    @Override
    public boolean validateCell(
    int rowNumber,
    String attributeName,
    Object oldValue,
    Object newValue) {
        // Only the item code column is checked: a null value rejects the edit, and any other value
        // is accepted and remembered. For example, typing "123" leaves sifra as "123" for the next
        // search.
        if(attributeName.equals("sifraArtikla")){
            if(newValue == null){
                return false;
            }else{
                // The cast assumes the item code column edits a String.
                String sifraArtikla = (String)newValue;
                this.sifra = sifraArtikla;
                System.out.println(sifraArtikla);
            }   
        }    
        return true;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }
  
    @Override
    public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every changed row, and only the code, article
            // id and sale price are written, keyed by kalkulacija_artikli_id.
            stmt = this.conn.prepareStatement("update kalkulacija_artikli set sifra_artikla=?,artikli_id = ?, prodajna_cena = ? where kalkulacija_artikli.kalkulacija_artikli_id=?");
            for(int i=0;i<persistentObjects.size();i++) {
                KalkulacijaStavkeSifreGridVO vo = (KalkulacijaStavkeSifreGridVO)persistentObjects.get(i);
                stmt.setString(1,vo.getSifraArtikla());
                // setObject with Types.INTEGER lets a null article id be stored as SQL NULL, where
                // setInt would need an unboxed int.
                stmt.setObject(2,vo.getArtikliId(),Types.INTEGER);
                stmt.setBigDecimal(3,vo.getProdajnaCena());
                stmt.setInt(4,vo.getKalkulacijaArtikliId());
                stmt.execute();
            }    
            // Returning the same objects tells the grid to keep the edited values as saved.
            return new VOListResponse(persistentObjects,false,persistentObjects.size());
        } catch (SQLException ex){
            return new ErrorResponse(ex.getMessage());
        }finally {
            try {
                if(stmt != null){
                    stmt.close();
                }
                // The commit runs in finally, so rows updated before a failing row stay committed,
                // and errors from close or commit are discarded.
                this.conn.commit();
            }catch (SQLException e) {}
        }
    }
  
    @Override
    public void afterEditGrid(GridControl grid) {
        // Clearing before reload makes the bottom table query its data again after an edit.
        grid.getBottomTable().clearData();
        grid.getBottomTable().reload();
    }    
 
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }
    
    public void traziSifruArtikla(){
        // With no typed code, the picker opens on artikli.sifra with an empty filter.
        if(this.sifra.length()==0){
            this.tabela = "artikli";
            this.polje = "sifra";
            this.sifra = "";
        }else{
        try {
            int pretragaSifraArtikla = 0;
            // The SIFP_ART parameter picks the code match mode: when it is absent or 0 the match
            // is "contains" (for example "%123%"), and any other value gives "starts with"
            // ("123%").
            if (ParametriNadzor.getIntegerVrednost("SIFP_ART") != null){
                    pretragaSifraArtikla = ParametriNadzor.getIntegerVrednost("SIFP_ART");
            }
            // search by code first, then by name, then by bar code
            String query;
            String uzorak;
            if(pretragaSifraArtikla==0){
            // ~~ is the PostgreSQL LIKE operator, and upper() on both sides makes the match ignore
            // case.
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "+
            "FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
            uzorak = "%"+this.sifra+"%";
            }else{
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "+
            "FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
            uzorak = this.sifra+"%";
            }
            PreparedStatement stmt = this.conn.prepareStatement(query);
            stmt.setString(1, uzorak);
            ResultSet rset = stmt.executeQuery();
            // Searches run in order: code, then name, then bar code. The first one that returns a
            // row decides tabela and polje.
            if(rset.next()){
                this.tabela = "artikli";
                this.polje = "sifra";
            }else{
            rset.close();
            stmt.close();
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "+
            "FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
            stmt = this.conn.prepareStatement(query);
            stmt.setString(1, "%"+this.sifra+"%");
            rset = stmt.executeQuery();
                if(rset.next()){
                    this.tabela = "artikli";
                    this.polje = "naziv";
                    // The text is upper-cased only for a name match, so the picker receives it in
                    // the same case the query compared.
                    this.sifra = this.sifra.toUpperCase();
                }else{
                rset.close();
                stmt.close();
                // The bar code search joins barkod to artikli, so only bar codes linked to an
                // existing article count.
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "+
                "FROM artikli, barkod "+
                "WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                stmt = this.conn.prepareStatement(query);
                stmt.setString(1, "%"+this.sifra+"%");
                rset = stmt.executeQuery();
                    if(rset.next()){
                        this.tabela = "barkod";
                        this.polje = "barkod_id";
                    }else{    
                        // When nothing matches, the picker falls back to an unfiltered code search
                        // and does not open empty.
                        this.tabela = "artikli";
                        this.polje = "sifra";
                        this.sifra = "";
                    } 
                }    
            }  
            rset.close();
            stmt.close();
            // Committing ends the transaction opened by the lookup queries.
            this.conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        }
        // The two callback methods are named here by string, so the compiler will not catch a
        // rename of either.
        ArtikliSkracenoFrame prf=new ArtikliSkracenoFrame(KalkuacijaStavkeSifreGridController.class,this,"setPrimKeySifraArtikla","odabranEnterArtikal",this.sifra,this.tabela,this.polje);
        this.psd = new PrikazSifarnikaDokument();
        this.psd.prikaziSifarnik(this.frame, prf, "Ažuriranje artikala");
    }
    
    /**
     * Picking an item by its key has no effect here; only an Enter choice, handled by
     * odabranEnterArtikal, changes the row.
     */
    public void setPrimKeySifraArtikla(int iD) {
    }
    
    public void odabranEnterArtikal(int iD){
        // The picker is closed before the row is changed, even when no row ends up being updated.
        this.psd.skloniPrikazSifarnik();
        try {
            Statement stmt = this.conn.createStatement();
            int intRow = this.frame.getGridStavke().getSelectedRow();
            // Without a selected grid row, the chosen item is not applied anywhere.
            if(intRow!=-1){
                KalkulacijaStavkeSifreGridVO gridVO = (KalkulacijaStavkeSifreGridVO)this.frame.getGridStavke().getVOListTableModel().getObjectForRow(intRow);
                // The item code is read again by id, so an id with no artikli row leaves the grid
                // row untouched.
                ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra FROM artikli WHERE artikli.artikli_id = " + iD);
                if(rset.next()){
                    gridVO.setArtikliId(iD);
                    gridVO.setSifraArtikla(rset.getString(2));
                    // The price depends on both the chosen article and the object stored on this
                    // grid line.
                    BigDecimal cena = vratiProdajnuCenu(iD,gridVO.getObjektiId());
                    gridVO.setProdajnaCena(cena);
                    System.out.println(cena);
                    // Model columns 1, 2 and 9 are assumed to hold code, article id and sale
                    // price. A change to the grid column order must be mirrored here.
                    this.frame.getGridStavke().getVOListTableModel().setValueAt(gridVO.getSifraArtikla(),intRow,1);
                    this.frame.getGridStavke().getVOListTableModel().setValueAt(gridVO.getArtikliId(),intRow,2);
                    this.frame.getGridStavke().getVOListTableModel().setValueAt(gridVO.getProdajnaCena(),intRow,9);
                    // The row is written straight to the database here, without going through
                    // updateRecords.
                    updateKalkulacijaArtikli(gridVO.getArtikliId(), gridVO.getKalkulacijaArtikliId(), gridVO.getSifraArtikla(), cena);
                }
                rset.close();
                stmt.close();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);          
        }
    }
 
    private void updateKalkulacijaArtikli(Integer idArtikla, Integer idKalkulacijaArtikal, String sifraArtikla, BigDecimal cena) {
        try {
            PreparedStatement stmt = null;
            // This is the same statement as in updateRecords, but setInt unboxes its Integer
            // arguments, so both ids must be non-null.
            stmt = this.conn.prepareStatement("update kalkulacija_artikli set sifra_artikla=?, artikli_id = ?, prodajna_cena = ? where kalkulacija_artikli.kalkulacija_artikli_id=?");
            stmt.setString(1,sifraArtikla);
            stmt.setInt(2,idArtikla);
            stmt.setBigDecimal(3,cena);
            stmt.setInt(4,idKalkulacijaArtikal);
            stmt.execute();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    private BigDecimal vratiProdajnuCenu(Integer idArtikla, Integer idObjekta) {
        // Zero is the result when the price list has no row for this article and object.
        BigDecimal vpCena = new BigDecimal(0);
        BigDecimal mpCena = new BigDecimal(0);
        BigDecimal cena = new BigDecimal(0);
        try {
            Statement stmt = this.conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT cenovnik_opsti.vp_cena,cenovnik_opsti.mp_cena FROM cenovnik_opsti "+
            "WHERE cenovnik_opsti.artikli_id = "+idArtikla+" AND cenovnik_opsti.objekti_id = "+idObjekta);
            if(rset.next()){
                vpCena = rset.getBigDecimal(1);
                mpCena = rset.getBigDecimal(2);
            }   
            int vrstaObjekta = vratiVrstuObjekta(idObjekta);
            // Object type picks the price: below 2 uses mp_cena and above 2 uses vp_cena, so vrsta
            // 1 gives the retail price, vrsta 3 the wholesale price, and vrsta 2 stays 0. A NULL
            // price column comes back from JDBC as null.
            if(vrstaObjekta < 2){
                cena = mpCena;
            }
            if(vrstaObjekta > 2){
                cena = vpCena;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } 
        return cena;
    }
 
    private Integer vratiVrstuObjekta(Integer idObjekta) {
        // Stays 0 when the object is missing or the query fails, and that value then selects the
        // mp_cena branch.
        Integer vrstaObjekta = 0;
        try {
            Statement stmt = this.conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT objekti.vrsta FROM objekti WHERE objekti.objekti_id = "+idObjekta);
            if(rset.next()){
                vrstaObjekta = rset.getInt(1);
            } 
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return vrstaObjekta;
    }
   
    /**
     * Tests for an exact existing bar code, with no pattern matching, so callers can avoid
     * inserting a duplicate.
     */
    private boolean vratiBarKodArtikla(String barKodArtikla) {
        boolean tacno = false;
        try {
            String sql = "SELECT barkod.barkod_id FROM barkod WHERE barkod.barkod_id = ?";
            PreparedStatement stmt = this.conn.prepareStatement(sql);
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
    
    public void upisiBarKodove() {
        ArrayList<KalkulacijaStavkeSifreGridVO> list = new ArrayList<KalkulacijaStavkeSifreGridVO>();
        // Rows are rebuilt from table model columns 2 (article id) and 3 (bar code) and not from
        // the grid's value objects, so those column positions must hold.
        int brojRedova = frame.getGridStavke().getVOListTableModel().getRowCount();
        int upisani = 0; int procitani = 0;
        for(int i=0;i<brojRedova;i++){
            KalkulacijaStavkeSifreGridVO vo = new KalkulacijaStavkeSifreGridVO();
            vo.setArtikliId((Integer)this.frame.getGridStavke().getVOListTableModel().getValueAt(i, 2));
            vo.setBarkodKalk((String)this.frame.getGridStavke().getVOListTableModel().getValueAt(i, 3));
            // Lines without a bar code are left out before any counting.
            if(vo.getBarkodKalk()!=null && vo.getBarkodKalk().length()>0){
                list.add(vo);
            }
        }    
        // When no line has a bar code, only this notice is shown and the summary is skipped.
        if(list.isEmpty()){
            JOptionPane.showMessageDialog(this.frame, "Nema bar kodova za upis", "Upis bar kodova", JOptionPane.INFORMATION_MESSAGE);
            return;
        }else{
            for(int i=0;i<list.size();i++){
                KalkulacijaStavkeSifreGridVO voj = list.get(i);
                // procitani counts every line with a bar code. upisani counts only lines whose bar
                // code is not yet stored and whose article id is positive. For example, three bar
                // codes with one already stored and one missing its article give read 3, written
                // 1.
                procitani++;
                if(!vratiBarKodArtikla(voj.getBarkodKalk()) && voj.getArtikliId()!=null && voj.getArtikliId()>0){
                    // The counter is raised before the insert, so an insert that fails and is only
                    // logged still counts as written.
                    upisani++;
                    upisujemBarkodArtikla(voj.getArtikliId(),voj.getBarkodKalk());
                }                       
            }
        }
        String poruka = "Zavrsen upis bar kodova\nbroj procitanih = "+procitani+"\nbroj upisanih = "+upisani;
        JOptionPane.showMessageDialog(this.frame, poruka, "Upis bar kodova", JOptionPane.INFORMATION_MESSAGE);
        return;
    }    

    private void upisujemBarkodArtikla(Integer artikliId, String barKodKalk) {
        try {
            // Because every insert uses the shared connection, a bar code repeated later in the
            // same list is found by vratiBarKodArtikla and is not inserted twice.
            PreparedStatement stmt = this.conn.prepareStatement("insert into barkod(barkod_id,artikli_id) values(?,?)");
            stmt.setString(1,barKodKalk);
            stmt.setInt(2,artikliId);
            stmt.execute();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
