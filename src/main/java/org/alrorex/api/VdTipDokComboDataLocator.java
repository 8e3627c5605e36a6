/*
 * Supplies an item list of the document kinds that belong to one document type, each joined with
 * that type's screen class, printing, recap and posting settings. A caller sets the type with
 * setTipDokumenta, and then the items framework calls loadData. loadData runs one query on the
 * connection taken at construction and wraps the rows as VdTipDokLookupVO objects in a
 * VOListResponse. SQL failures come back as an ErrorResponse instead.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.vrsdok.VdTipDokLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class VdTipDokComboDataLocator extends ItemsDataLocator {
     
    /**
     * Obtained once in the constructor and reused by every loadData call; this class closes only
     * its statements, never the connection.
     */
    private Connection conn;
    
    /**
     * Type used in the WHERE clause; it stays 0 until setTipDokumenta is called, so a load before
     * that asks for type 0.
     */
    private int tipDokumenta=0;

    public VdTipDokComboDataLocator() {
        super();
        this.conn =Konekcija.uzmiKonekciju();
    }    
    
    @Override
    public Response loadData(Class valueObjectType) {
        
        Statement stmt = null;
        
            try {
                        stmt = conn.createStatement();
                        // The type is pasted into the SQL as decimal text, e.g. 3 gives
                        // 'vrstadokumenta.tip_dokumenta = 3'; the join repeats that type's columns
                        // on every document-kind row, ordered by kind id.
                        String query="SELECT vrstadokumenta.vrstadokumenta_id,vrstadokumenta.naziv,vrstadokumenta.tip_dokumenta,tip_dokumenta.vrsta,tip_dokumenta.klasa_ekran,tip_dokumenta.stampa,tip_dokumenta.rekapitulacija,tip_dokumenta.knjizenje,tip_dokumenta.rasknjizenje FROM vrstadokumenta, tip_dokumenta "
                                   + " WHERE vrstadokumenta.tip_dokumenta = "+tipDokumenta+" AND vrstadokumenta.tip_dokumenta = tip_dokumenta.tip_dokumenta ORDER BY vrstadokumenta.vrstadokumenta_id";
                        ResultSet rset = stmt.executeQuery(query);
                        ArrayList list = new ArrayList();        
                        while (rset.next()) 
                        {
                            VdTipDokLookupVO vo=new VdTipDokLookupVO();
                            vo.setVrstaDokumentaId(rset.getInt(1));
                            vo.setNazivDokumenta(rset.getString(2));  
                            vo.setTipDokumenta(rset.getInt(3));
                            vo.setVrsta(rset.getInt(4));
                            vo.setKlasaEkran(rset.getString(5));
                            vo.setStampa(rset.getString(6));
                            vo.setRekapitulacija(rset.getString(7));
                            vo.setKnjizenje(rset.getString(8));
                            vo.setRasknjizenje(rset.getString(9));
                            list.add(vo);
                        }
                         // false marks the list as complete and list.size() is reported as the
                         // total row count; the finally block then closes the statement, which
                         // under JDBC also closes rset.
                         return new VOListResponse(list,false,list.size());
                } 
            catch (SQLException ex) {
                                        Logger.getLogger(VdTipDokComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                                        return new ErrorResponse(ex.getMessage());
            }    
            finally
            {
                        try 
                           {
                                if(stmt!= null)
                                     stmt.close();
                           }
                          catch (SQLException ignore) {}
            }   
    }

    public void setTipDokumenta(int tipDokumenta) {
        this.tipDokumenta = tipDokumenta;
    }   
}
