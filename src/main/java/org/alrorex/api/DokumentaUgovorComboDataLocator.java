/*
 * Supplies a lookup list of contract documents for one subject, one object and one document type.
 * Each row combines the document with its contract header and partner, one contract line item with
 * its article, and the number of delivery plans linked to the document. The three setters fill the
 * filter fields that loadData reads each time it runs, so they must be called before the framework
 * loads data; any field left unset stays 0. Rows become DokumentaUgovorLookupVO objects in a
 * VOListResponse, and SQL errors become an ErrorResponse.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.ugovornalog.DokumentaUgovorLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class DokumentaUgovorComboDataLocator extends ItemsDataLocator {
    
    /**
     * Taken once when the locator is created and reused by every loadData call; this class never
     * closes it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idSubjekta;
    private int idObjekta;
    private int tipDokumenta;
    
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
                
        try {
            stmt = conn.createStatement();            
            // Subquery a pairs each contract with its partner. Subquery b yields one row per
            // contract line, with dev_vrednost = deviznacena * kolicina (for example 2.5 * 4 =
            // 10.0). Subquery c counts delivery plans per linked document. Because b is joined per
            // line, a document with three lines gives three rows. The a.status < 2 test sits in
            // WHERE, so a document with no matching contract row, whose a.status is NULL, is left
            // out.
            String query = ("SELECT dokumenta.dokumenta_id,dokumenta.broj,dokumenta.datum,a.status,a.brojnaloga as broj_naloga,"
                          + "a.datumnaloga as datum_naloga,a.broj_kontrolnika,a.partneri_sifra,a.kratak_naziv,b.sifra_artikla,"
                          + "b.naziv_artikla,b.kolicina,b.deviznacena,b.dev_vrednost,c.broj_isporuka FROM vrstadokumenta, "
                          + "dokumenta  LEFT OUTER JOIN (SELECT dokumenta_ugovor.dokumenta_id,"
                          + "dokumenta_ugovor.brojnaloga,dokumenta_ugovor.broj_kontrolnika,dokumenta_ugovor.datumnaloga,"
                          + "dokumenta_ugovor.status,partneri.partneri_sifra,partneri.kratak_naziv FROM dokumenta_ugovor, "
                          + "partneri WHERE dokumenta_ugovor.partneri_id = partneri.partneri_id) a ON dokumenta.dokumenta_id = "
                          + "a.dokumenta_id LEFT OUTER JOIN (SELECT ugovor_transakcije.dokumenta_id,artikli.sifra as sifra_artikla,"
                          + "artikli.naziv as naziv_artikla,ugovor_transakcije.kolicina,ugovor_transakcije.deviznacena,"
                          + "(ugovor_transakcije.deviznacena*ugovor_transakcije.kolicina) as dev_vrednost FROM ugovor_transakcije, "
                          + "artikli WHERE ugovor_transakcije.artikli_id = artikli.artikli_id) b ON dokumenta.dokumenta_id = "
                          + "b.dokumenta_id LEFT OUTER JOIN (SELECT plan_isporuke.vezni_dokument_id,"
                          + "count(plan_isporuke.plan_isporuke_id) as broj_isporuka FROM plan_isporuke, dokumenta "
                          + "WHERE plan_isporuke.vezni_dokument_id = dokumenta.dokumenta_id GROUP BY plan_isporuke.vezni_dokument_id) c ON "
                          + "dokumenta.dokumenta_id = c.vezni_dokument_id "
                          + "WHERE dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id"
                          + " AND dokumenta.subjekti_id = " + idSubjekta + " AND dokumenta.objekti_id = " + idObjekta 
                          + " AND vrstadokumenta.tip_dokumenta = " + tipDokumenta + " AND a.status < 2");
            
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                DokumentaUgovorLookupVO vo = new DokumentaUgovorLookupVO();
                vo.setDokumentaId(rset.getInt(1));
                vo.setBrojDokumenta(rset.getString(2));
                vo.setDatumDokumenta(rset.getDate(3));
                vo.setStatusDokument(rset.getInt(4));
                vo.setBrojNaloga(rset.getString(5));
                vo.setDatumNaloga(rset.getDate(6));
                vo.setBrojKontrolnika(rset.getString(7));
                vo.setSifraPartner(rset.getString(8));
                vo.setNazivPartner(rset.getString(9));
                vo.setSifraArtikla(rset.getString(10));
                vo.setNazivArtikla(rset.getString(11));
                // getBigDecimal returns null for a document that has no line items, so these three
                // amounts can be null.
                vo.setKolicina(rset.getBigDecimal(12));
                vo.setDeviznacena(rset.getBigDecimal(13));
                vo.setDevVrednost(rset.getBigDecimal(14));
                // A document with no delivery plans has a NULL count here, which getInt reads as
                // 0.
                vo.setBrojIsporuka(rset.getInt(15));
                list.add(vo);                        
            }
            return new VOListResponse(list, false, list.size());
           
        } catch(SQLException ex) {
            Logger.getLogger(DokumentaUgovorComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            
            // The message goes back to the OpenSwing caller, while the full exception is logged
            // above.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt != null) stmt.close();
            } catch (SQLException ex) {
                
            } 
        }
    }
    
    public void setSubjekt(int subjekt) {
        idSubjekta = subjekt;
    }
    
    public void setObjekt(int objekt) {
        idObjekta = objekt;
    }
    
    public void setTipDokumenta(int tipDokumenta) {
        this.tipDokumenta = tipDokumenta;
    }
}
