/*
 * Fills an OpenSwing combo box with the partners that appear on kasa_dok documents of one objekt.
 * Smena, referent, fiskal status and an optional date range narrow the list, all taken from fields
 * set through the setters before loadData. The first item is always a synthetic "Svi partneri"
 * entry with id 0, followed by the matched partners sorted by kratak_naziv. The query is rebuilt
 * on each call, and after the statement is closed the shared connection is committed.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.svediKasu.PartneriMPKasaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class PartnerMpJvKasaComboDataLocator extends ItemsDataLocator {
        /**
         * Obtained once when the locator is created and shared by every load and by the commit in
         * the finally block.
         */
        private final Connection conn = Konekcija.uzmiKonekciju();        
        /**
         * Unlike the other filters, the objekt has no "= 0" escape in the SQL, so it always
         * filters, using 0 until setObjekt is called.
         */
        private int idObjekt;
        private int idSmena = 0;
        private int idReferent=0;
        /**
         * With the default 0, only documents with fiskal = 0 are matched.
         */
        private int status = 0; //status obrade
        /**
         * Only the date part of each value reaches the SQL, through java.sql.Date.
         */
        private Date prviDatum;
        private Date drugiDatum;
	
        @Override
	public Response loadData(Class valueObjectType) {
            Statement stmt = null;
              
                try {
                        stmt = conn.createStatement();
                        String query;
                        // 0 for smena/referent and 9 for status mean "all"
                        if ((prviDatum!=null)&&(drugiDatum!=null))
                            {
                            query = "SELECT "+
                                "partneri.partneri_id, "+
                                "partneri.partneri_sifra, "+
                                "partneri.kratak_naziv "+
                            " FROM ("+
                                " SELECT DISTINCT kasa_dok.partneri_id"+
                                " FROM kasa_dok"+
                                " WHERE kasa_dok.objekti_id = "+idObjekt+
                                " AND (kasa_dok.smena = "+idSmena+" OR "+idSmena+" = 0)"+
                                " AND (kasa_dok.referenti_id = "+idReferent+" OR "+idReferent+" = 0)"+
                                " AND (kasa_dok.fiskal = "+status+" OR "+status+" = 9)"+
                                " AND kasa_dok.datum BETWEEN '" + new java.sql.Date(prviDatum.getTime()) +"' AND '" + new java.sql.Date(drugiDatum.getTime()) +"'"+
                            " ) a, partneri"+
                            " WHERE partneri.partneri_id = a.partneri_id"+
                            " ORDER BY partneri.kratak_naziv";
                            }
                        else
                            {
                            query = "SELECT "+
                                "partneri.partneri_id, "+
                                "partneri.partneri_sifra, "+
                                "partneri.kratak_naziv "+
                            " FROM ("+
                                " SELECT DISTINCT kasa_dok.partneri_id"+
                                " FROM kasa_dok"+
                                " WHERE kasa_dok.objekti_id = "+idObjekt+
                                " AND (kasa_dok.smena = "+idSmena+" OR "+idSmena+" = 0)"+
                                " AND (kasa_dok.referenti_id = "+idReferent+" OR "+idReferent+" = 0)"+
                                " AND (kasa_dok.fiskal = "+status+" OR "+status+" = 9)" +
                            " ) a, partneri"+
                            " WHERE partneri.partneri_id = a.partneri_id"+
                            " ORDER BY partneri.kratak_naziv";
                            }
                        ResultSet rset = stmt.executeQuery(query);
                        ArrayList list = new ArrayList();
                        // The synthetic entry is added before any query row, so it is first and is
                        // present even when the query returns nothing.
                        PartneriMPKasaLookupVO vo = new PartneriMPKasaLookupVO();
                        
                        vo.setPartneriId(0);
                        vo.setPartneriSifra("0");
                        vo.setPartneriKratakNaziv("Svi partneri");
                        list.add(vo);
                        while (rset.next())                         
                            {                     
                            vo = new PartneriMPKasaLookupVO();
                            // Columns are read by position in SELECT order: id, sifra,
                            // kratak_naziv.
                            vo.setPartneriId(rset.getInt(1));
                            vo.setPartneriSifra(rset.getString(2));
                            vo.setPartneriKratakNaziv(rset.getString(3));
                            list.add(vo);
                            }
                        return new VOListResponse(list,false,list.size());
                 }
                catch (SQLException ex)
                    {
                    Logger.getLogger(PartnerMpJvKasaComboDataLocator.class.getName()).log(
                    Level.SEVERE,null,ex);
                    return new ErrorResponse(ex.getMessage());
                    }
                
                finally 
                    {
                    try 
                        {
                        if (stmt != null)
                            {
                            stmt.close();
                            // The commit runs only if the statement was created and closed without
                            // error. An SQLException from either close or commit is ignored, so
                            // the response already returned stands.
                            conn.commit();
                            }
                        }
                    catch (SQLException e) {}
                    }
	}
        public void setObjekt(int objekt) {
            this.idObjekt=objekt;
        }
        public void setSmena(int smena) 
            {
                this.idSmena = smena;
            }
        public void setReferent(int referent) 
            {
                this.idReferent = referent;
            }

        /**
         * Passing 9 disables the fiskal filter; any other value must equal kasa_dok.fiskal.
         */
        public void setStatus(int status) 
            {
                this.status=status;
            }
        /**
         * The date range applies only after both setPrviDatum and setDrugiDatum receive non-null
         * values; setting one alone leaves the query undated.
         */
        public void setPrviDatum(Date prvidat) 
            {
                this.prviDatum=prvidat;
            }
        public void setDrugiDatum(Date drugidat) 
            {
                this.drugiDatum=drugidat;
            }

}
