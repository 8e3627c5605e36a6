/*
 * Backs the detail form for one row of the knjige_pk1 table, which sits beside a grid of such
 * rows. loadData takes the pk1_id of the selected grid row and fetches that row with its object
 * and PK1-type names and three computed totals. Insert, update and delete write through one shared
 * connection and commit or roll back inside the controller. The pk field carries the current key
 * from an insert to later loads, and preDeleteN carries the selected row index from
 * beforeDeleteData to afterDeleteData so a neighbouring row can be reselected.
 * createPersistentObject fills defaults for a new row from the header panel and two lookup
 * queries.
 */
package org.alrorex.pk.pk1;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.knjigepk1.KnjigaPk1GridVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaPk1VO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaZaglavljeVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class KnjigaPk1DetaljController  extends FormController{
private KnjigaPk1 frame=null;
/**
 * Taken once when the controller is built and used by every method, so the commit and rollback
 * calls in this class act on this one connection.
 */
private Connection conn=Konekcija.uzmiKonekciju();
/**
 * Key of the record the form shows; it starts at 0, and insertRecord sets it to the new key.
 */
private int pk=0;
/**
 * Grid row index saved before a delete, used afterwards to choose which row to select.
 */
private int preDeleteN=0;
private DialogSifarnik jdlg=null;

    public KnjigaPk1DetaljController(KnjigaPk1 frame){
        this.frame=frame;
    }
    
    @Override
    public Response loadData(Class valueObjectClass) {
        // With no grid row selected, pk keeps its earlier value, so after an insert the form
        // reloads the row just inserted.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            KnjigaPk1GridVO gridVO =  (KnjigaPk1GridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk=gridVO.getPk1Id();
        }
        try {
        // The key is concatenated as an int. The LEFT OUTER JOINs keep the row even when
        // objekti_id or vrsta_pk1_id has no match, and then the name columns come back null.
        // Example: kol_12=100, kol_17=20, kol_18=0, kol_19=5 gives rashod 125; prihod adds 4a
        // through 7; prodajna_vrednost adds 12, 14 and 15.
        String sql="SELECT knjige_pk1.pk1_id,knjige_pk1.subjekti_id,knjige_pk1.dokumenta_id,knjige_pk1.vrstadokumenta_id,knjige_pk1.datum,knjige_pk1.broj,knjige_pk1.opis"+
                   ",knjige_pk1.kol_4a,knjige_pk1.kol_4b,knjige_pk1.kol_5,knjige_pk1.kol_6a,knjige_pk1.kol_6b,knjige_pk1.kol_7,knjige_pk1.kol_9,knjige_pk1.kol_10,knjige_pk1.kol_11,knjige_pk1.kol_12,knjige_pk1.kol_13"+
                   ",knjige_pk1.kol_14,knjige_pk1.kol_15,knjige_pk1.kol_17,knjige_pk1.kol_18,knjige_pk1.kol_19,knjige_pk1.kol_21a,knjige_pk1.kol_21b"+
                   ",(knjige_pk1.kol_4a+knjige_pk1.kol_4b+knjige_pk1.kol_5+knjige_pk1.kol_6a+knjige_pk1.kol_6b+knjige_pk1.kol_7) as prihod"+
                   ",(knjige_pk1.kol_12+knjige_pk1.kol_17+knjige_pk1.kol_18+knjige_pk1.kol_19) as rashod"+
                   ",(knjige_pk1.kol_12+knjige_pk1.kol_14+knjige_pk1.kol_15) as prodajna_vrednost"+
                   ",knjige_pk1.vrsta_pk1_id,knjige_pk1.nalog_pk1_id,knjige_pk1.nalog_pk1_pdv_id,knjige_pk1.objekti_id,a.sifra_objekta,a.naziv_objekta,b.naziv_pk1,b.kolona_pk1,knjige_pk1.nalog_opsti_id"+
                   " FROM knjige_pk1"+
                   " LEFT OUTER JOIN "+
                   " (SELECT objekti.objekti_id, objekti.objekti_sifra as sifra_objekta, objekti.naziv as naziv_objekta FROM objekti ) a"+
                   " ON knjige_pk1.objekti_id = a.objekti_id"+
                   " LEFT OUTER JOIN "+
                   " (SELECT vrsta_pk1.vrsta_pk1_id, vrsta_pk1.naziv as naziv_pk1, vrsta_pk1.kolonapk1 as kolona_pk1 FROM vrsta_pk1 ) b"+
                   " ON knjige_pk1.vrsta_pk1_id = b.vrsta_pk1_id"+
                   " WHERE knjige_pk1.pk1_id = "+pk;
      // Maps each VO attribute to its select-list column; the computed totals are mapped by their
      // aliases.
      Map attribute2dbField=new HashMap();
      attribute2dbField.put("pk1Id","knjige_pk1.pk1_id");
      attribute2dbField.put("subjektiId","knjige_pk1.subjekti_id");
      attribute2dbField.put("dokumentaId","knjige_pk1.dokumenta_id");
      attribute2dbField.put("vrstadokumentaId","knjige_pk1.vrstadokumenta_id");
      attribute2dbField.put("datum","knjige_pk1.datum");
      attribute2dbField.put("broj","knjige_pk1.broj");
      attribute2dbField.put("opis","knjige_pk1.opis");
      attribute2dbField.put("kol4a","knjige_pk1.kol_4a");
      attribute2dbField.put("kol4b","knjige_pk1.kol_4b");
      attribute2dbField.put("kol5","knjige_pk1.kol_5");
      attribute2dbField.put("kol6a","knjige_pk1.kol_6a");
      attribute2dbField.put("kol6b","knjige_pk1.kol_6b");
      attribute2dbField.put("kol7","knjige_pk1.kol_7");
      attribute2dbField.put("kol9","knjige_pk1.kol_9");
      attribute2dbField.put("kol10","knjige_pk1.kol_10");
      attribute2dbField.put("kol11","knjige_pk1.kol_11");
      attribute2dbField.put("kol12","knjige_pk1.kol_12");
      attribute2dbField.put("kol13","knjige_pk1.kol_13");
      attribute2dbField.put("kol14","knjige_pk1.kol_14");
      attribute2dbField.put("kol15","knjige_pk1.kol_15");
      attribute2dbField.put("kol17","knjige_pk1.kol_17");
      attribute2dbField.put("kol18","knjige_pk1.kol_18");
      attribute2dbField.put("kol19","knjige_pk1.kol_19");
      attribute2dbField.put("kol21a","knjige_pk1.kol_21a");
      attribute2dbField.put("kol21b","knjige_pk1.kol_21b");
      attribute2dbField.put("vrstaPk1Id","knjige_pk1.vrsta_pk1_id");
      attribute2dbField.put("nalogPk1Id","knjige_pk1.nalog_pk1_id");
      attribute2dbField.put("nalogPk1PdvId","knjige_pk1.nalog_pk1_pdv_id");
      attribute2dbField.put("objektiId","knjige_pk1.objekti_id");
      attribute2dbField.put("objektiSifra","a.sifra_objekta");
      attribute2dbField.put("objektiNaziv","a.naziv_objekta");
      attribute2dbField.put("vrstaPk1Naziv","b.naziv_pk1");
      attribute2dbField.put("vrstaPk1KolonaPk","b.kolona_pk1");
      attribute2dbField.put("prihodi","prihod");
      attribute2dbField.put("rashodi","rashod");
      attribute2dbField.put("prodajnaVrednost","prodajna_vrednost");
      attribute2dbField.put("nalogOpstiId","knjige_pk1.nalog_opsti_id");
      return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,KnjigaPk1VO.class,"Y","N",false);
     }
    catch (Exception ex) {
        // Any failure, including a bad cast or SQL error, becomes an ErrorResponse carrying the
        // message instead of an exception.
        return new ErrorResponse(ex.getMessage());
    }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
      // pk1_id is left out so the database sequence assigns it, and dokumenta_id and the nalog ids
      // are left out, so rows made here carry none of them.
      Map attribute2dbField=new HashMap();
      attribute2dbField.put("subjektiId","subjekti_id");
      attribute2dbField.put("datum","datum");
      attribute2dbField.put("broj","broj");
      attribute2dbField.put("opis","opis");
      attribute2dbField.put("kol4a","kol_4a");
      attribute2dbField.put("kol4b","kol_4b");
      attribute2dbField.put("kol5","kol_5");
      attribute2dbField.put("kol6a","kol_6a");
      attribute2dbField.put("kol6b","kol_6b");
      attribute2dbField.put("kol7","kol_7");
      attribute2dbField.put("kol9","kol_9");
      attribute2dbField.put("kol10","kol_10");
      attribute2dbField.put("kol11","kol_11");
      attribute2dbField.put("kol12","kol_12");
      attribute2dbField.put("kol13","kol_13");
      attribute2dbField.put("kol14","kol_14");
      attribute2dbField.put("kol15","kol_15");
      attribute2dbField.put("kol17","kol_17");
      attribute2dbField.put("kol18","kol_18");
      attribute2dbField.put("kol19","kol_19");
      attribute2dbField.put("kol21a","kol_21a");
      attribute2dbField.put("kol21b","kol_21b");
      attribute2dbField.put("vrstaPk1Id","vrsta_pk1_id");
      attribute2dbField.put("objektiId","objekti_id");
      Response res=QueryUtil.insertTable(conn,newPersistentObject,"knjige_pk1",attribute2dbField,"Y","N",false);
      // A failed insert is rolled back; on success the key is read before the commit.
      if (res.isError())
          conn.rollback();
      else{
           KnjigaPk1VO vo=(KnjigaPk1VO)newPersistentObject;
           // CURRVAL gives the value last taken from the sequence in this session, which is the
           // key of the insert just made on this same connection.
           String query="SELECT CURRVAL('knjige_pk1_pk1_id_seq')";
           Statement stmtcur=conn.createStatement();
           ResultSet rset=stmtcur.executeQuery(query);
           if (!rset.next())
               return new ErrorResponse("Greska ocitavanja current value...");
           // Writing the key back into the VO lets the form hold the real id of the new row.
           vo.setPk1Id(rset.getInt(1));
           pk=vo.getPk1Id();
           conn.commit();
          }
      return res;
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
      // Unlike the insert map, this one has pk1Id but not subjekti_id, so an update never changes
      // the row's subject.
      Map attribute2dbField=new HashMap();
      attribute2dbField.put("pk1Id","pk1_id");
      attribute2dbField.put("datum","datum");
      attribute2dbField.put("broj","broj");
      attribute2dbField.put("opis","opis");
      attribute2dbField.put("kol4a","kol_4a");
      attribute2dbField.put("kol4b","kol_4b");
      attribute2dbField.put("kol5","kol_5");
      attribute2dbField.put("kol6a","kol_6a");
      attribute2dbField.put("kol6b","kol_6b");
      attribute2dbField.put("kol7","kol_7");
      attribute2dbField.put("kol9","kol_9");
      attribute2dbField.put("kol10","kol_10");
      attribute2dbField.put("kol11","kol_11");
      attribute2dbField.put("kol12","kol_12");
      attribute2dbField.put("kol13","kol_13");
      attribute2dbField.put("kol14","kol_14");
      attribute2dbField.put("kol15","kol_15");
      attribute2dbField.put("kol17","kol_17");
      attribute2dbField.put("kol18","kol_18");
      attribute2dbField.put("kol19","kol_19");
      attribute2dbField.put("kol21a","kol_21a");
      attribute2dbField.put("kol21b","kol_21b");
      attribute2dbField.put("vrstaPk1Id","vrsta_pk1_id");
      attribute2dbField.put("objektiId","objekti_id");
      HashSet pki=new HashSet();
      // pk1Id is the only key attribute, so the update matches the row by pk1_id alone.
      pki.add("pk1Id");
      Response res=QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject,"knjige_pk1",attribute2dbField,"Y","N",false);
      if (res.isError())
          conn.rollback();
      else
          conn.commit();
      return res;
    }    
    /**
     * A row with a nonzero nalogPk1Id or dokumentaId came from an order or a document; the user
     * must confirm before editing it, and returning false cancels the edit.
     */
    public boolean beforeEditData(Form form) {
        KnjigaPk1VO vo=(KnjigaPk1VO)form.getVOModel().getValueObject();
        boolean tacno=false;
        if (vo.getNalogPk1Id()== 0 && vo.getDokumentaId()==0)
            tacno=true;
        else {
          int izbor=OptionPane.showConfirmDialog(frame.getFormKnjiga(), "Menjate podatke koji su radjeni\npreko naloga pk1 ili dokumenta\nbolje je promenu izvršiti preko dokumenta\nDa li radite izmene ?", "Izmena podataka", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
          if (izbor==JOptionPane.YES_OPTION)
              tacno=true;
        }
        return tacno;
    }

    @Override
    public boolean beforeDeleteData(Form form) {
         // The selected row is saved first, before the confirmation, because the grid is reloaded
         // after the delete.
         preDeleteN=frame.getGrid().getSelectedRow();
         KnjigaPk1VO vo=(KnjigaPk1VO)form.getVOModel().getValueObject();
        boolean tacno=false;
        // Same rule as beforeEditData: rows tied to an order or document need a Yes before they
        // are deleted.
        if (vo.getNalogPk1Id()== 0 && vo.getDokumentaId()==0)
            tacno=true;
        else {
          int izbor=OptionPane.showConfirmDialog(frame.getFormKnjiga(), "Brišete podatke koji su radjeni\npreko naloga pk1 ili dokumenta\nbolje je brisanje izvršiti preko dokumenta\nDa li brišete red ?", "Brisanje podataka", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
          if (izbor==JOptionPane.YES_OPTION)
              tacno=true;
        }
          return tacno;
    }
    
    @Override
    public void afterInsertData() {
        // The bottom table is cleared and reloaded so it reflects the new row; focus then moves to
        // the document-number field for the next entry.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.getBrojDokumenta().requestFocus();
    }
    
    @Override
    public void afterEditData() {
        // Same refresh as after an insert, without moving focus.
        frame.getGrid().getBottomTable().clearData();
         frame.getGrid().getBottomTable().reload();
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the uplata and isplata attributes are checked. A null value is rejected and focus
        // returns to the field; zero is accepted but focus also stays on the field; any other
        // value passes.
        if (attributeName.equals("uplata")) {
            if (newValue==null) {
                frame.getUplata().requestFocus();
                return false;
            }    
            BigDecimal kolicina=(BigDecimal)newValue;
            if (kolicina.compareTo(new BigDecimal(0))==0)
               {
                 frame.getUplata().requestFocus();
                 return true;
               }
            
        }
        // Same rule as uplata, applied to the isplata field.
        if (attributeName.equals("isplata")) {
            if (newValue==null) {
                frame.getIsplata().requestFocus();
                return false;
            }
            BigDecimal cena=(BigDecimal)newValue;
            if (cena.compareTo(new BigDecimal(0))==0)
               {
                 frame.getIsplata().requestFocus();
                 return true;
               }
        }
        return true;
    }

    
    @Override
    public Response deleteRecord(ValueObject persistentObject)throws Exception {
        PreparedStatement stmt = null;
        try {
            // Deletes by key only, with a bound parameter, so exactly the row with that pk1_id is
            // removed.
            stmt = conn.prepareStatement("delete from knjige_pk1 where pk1_id =?");
            KnjigaPk1VO vo=(KnjigaPk1VO) persistentObject;
            stmt.setInt(1,vo.getPk1Id());
            stmt.execute();
            SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            }
            });
            return new VOResponse(vo);
          }
          catch (SQLException ex){
            return new ErrorResponse(ex.getMessage());
          }
          finally{
            // Runs on the success and SQLException paths alike: the statement is closed and the
            // connection committed, and errors from close or commit are ignored.
            try {
                 if (stmt != null) stmt.close();
                 conn.commit();
                } catch (SQLException ex) {  }
          }
    }
    @Override
    public void afterDeleteData() {
      // The grid is cleared and reloaded, then selection is done in a later event-queue task so it
      // reads the row count after the reload call.
      frame.getGrid().clearData();
      frame.getGrid().reloadData();
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
         int brojRedova= frame.getGrid().getVOListTableModel().getRowCount();
         // An empty grid leaves nothing to select, so the form switches to insert mode for a new
         // entry.
         if (brojRedova==0) {
            frame.getFormKnjiga().insert();
            frame.getBrojDokumenta().requestFocus();
            return;   
         }
         
         // If the deleted row was the last one, the count now equals its old index. Example: 5
         // rows, index 4 deleted, 4 remain, so index 3 is selected.
         if (brojRedova == preDeleteN)
            {
             frame.getGrid().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
             frame.getFormKnjiga().executeReload();
            }
         else if (brojRedova > preDeleteN)  
            {
             frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
             frame.getFormKnjiga().executeReload();
            }
        }
      });
      
      
   }

   @Override
   public void createPersistentObject(ValueObject persistentObject) {
       // A new row takes its subject from the header panel, today's date, the first object of that
       // subject and the lowest PK1 type; any lookup that finds nothing leaves 0.
       KnjigaZaglavljeVO voz=(KnjigaZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
       KnjigaPk1VO vo=(KnjigaPk1VO)persistentObject;
       vo.setObjektiId(vratiObjekat());
       vo.setDatum(getCurrentJavaSqlDate());
       vo.setSubjektiId(voz.getSubjektiId());
       vo.setVrstaPk1Id(vratiVrstuPk1());
   }
   /**
    * Built from the system clock's current millisecond value.
    */
   public static java.sql.Date getCurrentJavaSqlDate() {
    java.util.Date today = new java.util.Date();
    return new java.sql.Date(today.getTime());
   }
   /**
    * Picks the object with the lowest objekti_sifra among the profit centres that belong to the
    * header's subject; it returns 0 when there is none or when the query fails, in which case the
    * stack trace is printed.
    */
   private int vratiObjekat() {
    KnjigaZaglavljeVO voz=(KnjigaZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
    int vracenObjekt=0;
    try {
    String query="SELECT objekti.objekti_id FROM objekti, profitni_centri WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id "+
                 " AND profitni_centri.subjekti_id = "+voz.getSubjektiId()+" ORDER BY objekti.objekti_sifra LIMIT 1";
    Statement stmt=conn.createStatement();
    ResultSet rset=stmt.executeQuery(query);
    if (rset.next())
        vracenObjekt=rset.getInt(1);
    }
    catch (SQLException ex) {
       Exceptions.printStackTrace(ex);
       }
    return vracenObjekt;
   }
   /**
    * Returns the smallest vrsta_pk1_id in the table, or 0 when the table is empty or the query
    * fails.
    */
   private int vratiVrstuPk1() {
    KnjigaZaglavljeVO voz=(KnjigaZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
    int vraceno=0;
    try {
    String query="SELECT vrsta_pk1.vrsta_pk1_id FROM vrsta_pk1 ORDER BY vrsta_pk1.vrsta_pk1_id LIMIT 1";
    Statement stmt=conn.createStatement();
    ResultSet rset=stmt.executeQuery(query);
    if (rset.next())
        vraceno=rset.getInt(1);
    }
    catch (SQLException ex) {
       Exceptions.printStackTrace(ex);
       }
    return vraceno;
   }
  
}
