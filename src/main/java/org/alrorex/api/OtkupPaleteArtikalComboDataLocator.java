/*
 * Supplies a combo list of purchase pallets with summed inbound gross weight, net weight and crate
 * counts per article, filtered by article, object and pallet status. A caller sets those values
 * through the setters and then calls loadData. loadData first asks proveraArtikla whether the
 * object already holds items of the article, and uses the answer to pick one of three SQL queries.
 * Each row becomes a PaleteOtkupLookupVO, and the list is returned in one VOListResponse. Both
 * methods use the connection taken in the constructor.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.otkup.PaleteOtkupLookupVO;
import org.openide.util.Exceptions;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class OtkupPaleteArtikalComboDataLocator extends ItemsDataLocator{
    /**
     * Obtained once per instance and shared by loadData and proveraArtikla; loadData commits on it
     * after every load.
     */
    private final Connection conn;
    /**
     * These filters default to 0 and are written into the SQL text as numbers, so they must be set
     * before loadData for the filters to mean anything.
     */
    private int artikliId = 0;
    private int objektiId = 0;
    private int statusPalete = 0;
    
    public OtkupPaleteArtikalComboDataLocator(){
        conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        
        try {
            stmt = conn.createStatement();
            String query = null;
            // If the object already has items of the article, the lookup is limited to that
            // object. Otherwise the else branch drops the object filter and filters by pallet
            // status. Example: for article 5 and object 2 with no items of article 5, it lists
            // pallets from any object that hold article 5 and have status statusPalete.
            if (proveraArtikla()){
                // With artikliId 0, this branch is reached only if the object has rows with
                // article id 0. The query below then drops the article filter, and because the
                // inner query groups by article and pallet, a pallet holding several articles
                // appears once per article.
                if (artikliId != 0){
                // The inner query sums gross weight, net weight and crates per article and pallet;
                // the outer join back to otkup_palete adds capacity and label, sorted by label.
                query = "SELECT otkup_palete.otkup_palete_id, otkup_palete.kapacitet, otkup_palete.oznaka_palete, "
                        + "a.bruto, a.neto, a.gajbi "
                        + "FROM ( SELECT otkup_palete_stavke.artikli_id, otkup_palete.otkup_palete_id, "
                        + "sum(otkup_palete_stavke.bruto_tezina_ulaz) as bruto, sum(otkup_palete_stavke.neto_tezina_ulaz) as neto, "
                        + "sum(otkup_palete_stavke.broj_gajbi_ulaz) as gajbi "
                        + "FROM otkup_palete,otkup_palete_stavke "
                        + "WHERE otkup_palete.otkup_palete_id = otkup_palete_stavke.otkup_palete_id "
                        + "AND otkup_palete_stavke.artikli_id =" + artikliId +" "
                        + "AND otkup_palete.objekti_id = " + objektiId + " "
                        + "GROUP BY otkup_palete_stavke.artikli_id,otkup_palete.otkup_palete_id ) a, otkup_palete "
                        + "WHERE otkup_palete.otkup_palete_id = a.otkup_palete_id "
                        + "ORDER BY otkup_palete.oznaka_palete";
                } else{
                query = "SELECT otkup_palete.otkup_palete_id, otkup_palete.kapacitet, otkup_palete.oznaka_palete, "
                        + "a.bruto, a.neto, a.gajbi "
                        + "FROM ( SELECT otkup_palete_stavke.artikli_id, otkup_palete.otkup_palete_id, "
                        + "sum(otkup_palete_stavke.bruto_tezina_ulaz) as bruto, sum(otkup_palete_stavke.neto_tezina_ulaz) as neto, "
                        + "sum(otkup_palete_stavke.broj_gajbi_ulaz) as gajbi "
                        + "FROM otkup_palete,otkup_palete_stavke "
                        + "WHERE otkup_palete.otkup_palete_id = otkup_palete_stavke.otkup_palete_id "                        
                        + "AND otkup_palete.objekti_id = " + objektiId + " "
                        + "GROUP BY otkup_palete_stavke.artikli_id,otkup_palete.otkup_palete_id ) a, otkup_palete "
                        + "WHERE otkup_palete.otkup_palete_id = a.otkup_palete_id "
                        + "ORDER BY otkup_palete.oznaka_palete";
                }
            }else{
                query = "SELECT otkup_palete.otkup_palete_id, otkup_palete.kapacitet, otkup_palete.oznaka_palete, "
                        + "a.bruto, a.neto, a.gajbi "
                        + "FROM ( SELECT otkup_palete_stavke.artikli_id, otkup_palete.otkup_palete_id, "
                        + "sum(otkup_palete_stavke.bruto_tezina_ulaz) as bruto, sum(otkup_palete_stavke.neto_tezina_ulaz) as neto, "
                        + "sum(otkup_palete_stavke.broj_gajbi_ulaz) as gajbi "
                        + "FROM otkup_palete,otkup_palete_stavke "
                        + "WHERE otkup_palete.otkup_palete_id = otkup_palete_stavke.otkup_palete_id "
                        + "AND otkup_palete_stavke.artikli_id =" + artikliId + " "
                        + "AND otkup_palete.status = " + statusPalete + " "
                        + "GROUP BY otkup_palete_stavke.artikli_id,otkup_palete.otkup_palete_id ) a, otkup_palete "
                        + "WHERE otkup_palete.otkup_palete_id = a.otkup_palete_id "
                            + "ORDER BY otkup_palete.oznaka_palete";
            }
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                PaleteOtkupLookupVO vo = new PaleteOtkupLookupVO();
                vo.setOtkupPaleteId(rset.getInt(1));
                vo.setKapacitet(rset.getInt(2));
                vo.setOznakaPalete(rset.getString(3));
                vo.setBrutoUlaz(rset.getBigDecimal(4));
                vo.setNetoUlaz(rset.getBigDecimal(5));
                // The summed crate count in the sixth column is stored as popunjeno.
                vo.setPopunjeno(rset.getInt(6));
                
                list.add(vo);
            }
            // All rows are loaded at once, so the response reports no further rows and uses the
            // list size as the total.
            return new VOListResponse(list,false,list.size());
        } catch (SQLException ex) {
            Logger.getLogger(OtkupPaleteArtikalComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt!=null)
                    stmt.close();
                // The commit runs on both the success and error paths; an SQLException from close
                // or commit is ignored, so the response already returned stands.
                conn.commit();
            } catch (SQLException e) {
                ;
            }
        }
    }
    public void setArtikliId(int artikal){
        this.artikliId = artikal;
    }
    
    public void setObjektiId(int objekt){
        this.objektiId = objekt;
    }
    
    public void setStatusPalete(int status){
        this.statusPalete = status;
    }
    
    // true if the object already has pallet items for the current article
    private boolean proveraArtikla(){
        boolean imaArtikla = false;
        
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT count(*) as broj_artikala FROM otkup_palete,otkup_palete_stavke "
                        + "WHERE otkup_palete.otkup_palete_id = otkup_palete_stavke.otkup_palete_id "
                        + "AND otkup_palete_stavke.artikli_id =" + artikliId +" "
                        + "AND otkup_palete.objekti_id = " + objektiId);
        
            // count(*) yields one row, and any count above zero counts as the article being
            // present.
            if (rset.next()){
                if (rset.getInt(1) > 0)
                    imaArtikla = true;
            }
        } catch (SQLException ex) {
            // On failure the flag stays false, so loadData takes the status-filtered query.
            Exceptions.printStackTrace(ex);
        }
        
        return imaArtikla;
    }
    
}
