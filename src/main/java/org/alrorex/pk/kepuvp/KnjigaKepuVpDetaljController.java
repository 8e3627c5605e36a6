/*
 * Loads, inserts, updates and deletes a single knjige_kepu row for a detail form, using one JDBC
 * connection taken when the controller is created. The owning frame's grid chooses the row:
 * loadData stores the selected row's kepuId in pk and reads that row joined with vrsta_pk1, which
 * adds its naziv and kolonapk1. Insert, update and delete each commit or roll back on that shared
 * connection, and the after-callbacks then reload the grid. beforeDeleteData saves the selected
 * row index so that afterDeleteData can select a neighbouring row after the reload. Rows tied to a
 * nalog pk1 or a document are edited or deleted only after the user confirms.
 */
package org.alrorex.pk.kepuvp;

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

import org.alrorex.VOObjekti.knjigepk1.KnjigaKepuGridVO;
import org.alrorex.VOObjekti.knjigepk1.KnjigaKepuVO;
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

public class KnjigaKepuVpDetaljController extends FormController {

    private KnjigaKepuVp frame = null;
    /**
     * Opened when the controller is built and shared by every query and commit below, so its
     * transaction state spans all of these methods.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the row shown in the form. loadData sets it from the grid selection and insertRecord
     * sets it to the new sequence value, so a load with no grid selection reuses whichever key was
     * set last.
     */
    private int pk = 0;
    /**
     * Grid row index captured just before a delete, read by afterDeleteData to decide which row to
     * select next.
     */
    private int preDeleteN = 0;
    private DialogSifarnik jdlg = null;

    public KnjigaKepuVpDetaljController(KnjigaKepuVp frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {

        // When no row is selected (-1), pk is left unchanged and the previous key is loaded again.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            KnjigaKepuGridVO gridVO = (KnjigaKepuGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getKepuId();
        }
        try {
            // The LEFT OUTER JOIN keeps the kepu row even if vrsta_pk1_id matches no vrsta_pk1
            // row; the naziv_pk1 and kolona_pk1 columns are then empty.
            String sql = "SELECT "
                    + "knjige_kepu.kepu_id,"
                    + "knjige_kepu.objekti_id,"
                    + "knjige_kepu.dokumenta_id,"
                    + "knjige_kepu.vrstadokumenta_id,"
                    + "knjige_kepu.datum,"
                    + "knjige_kepu.broj,"
                    + "knjige_kepu.opis,"
                    + "knjige_kepu.zaduzenje,"
                    + "knjige_kepu.razduzenje,"
                    + "knjige_kepu.datumziro,"
                    + "knjige_kepu.uplata,"
                    + "knjige_kepu.finraz,"
                    + "knjige_kepu.prosnab,"
                    + "knjige_kepu.usluge,"
                    + "knjige_kepu.zaduzenje_pdv,"
                    + "knjige_kepu.razduzenje_pdv,"
                    + "knjige_kepu.usluge_pdv_z,"
                    + "knjige_kepu.usluge_pdv_r,"
                    
                    + "knjige_kepu.vrsta_pk1_id,"
                    + "knjige_kepu.nalog_pk1_id,"
                    + "b.naziv_pk1,"
                    + "b.kolona_pk1 "
                    
                    + "FROM knjige_kepu "
                    + "LEFT OUTER JOIN "
                    
                    + " (SELECT vrsta_pk1.vrsta_pk1_id, vrsta_pk1.naziv as naziv_pk1, vrsta_pk1.kolonapk1 as kolona_pk1 FROM vrsta_pk1 ) b ON " 
                    + "knjige_kepu.vrsta_pk1_id = b.vrsta_pk1_id "
                    
                    + "WHERE knjige_kepu.kepu_id = " + pk ;

            // Maps each value object attribute to its selected column so that QueryUtil can fill a
            // KnjigaKepuVO from the single result row.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kepuId", "knjige_kepu.kepu_id");
            attribute2dbField.put("objektiId", "knjige_kepu.objekti_id");
            attribute2dbField.put("dokumentaId", "knjige_kepu.dokumenta_id");
            attribute2dbField.put("vrstadokumentaId", "knjige_kepu.vrstadokumenta_id");
            attribute2dbField.put("datum", "knjige_kepu.datum");
            attribute2dbField.put("broj", "knjige_kepu.broj");
            attribute2dbField.put("opis", "knjige_kepu.opis");
            attribute2dbField.put("zaduzenje", "knjige_kepu.zaduzenje");
            attribute2dbField.put("razduzenje", "knjige_kepu.razduzenje");
            attribute2dbField.put("datumZiro", "knjige_kepu.datumziro");
            attribute2dbField.put("uplata", "knjige_kepu.uplata");
            attribute2dbField.put("finRaz", "knjige_kepu.finraz");
  
            attribute2dbField.put("prosNab", "knjige_kepu.prosnab");
            attribute2dbField.put("usluge", "knjige_kepu.usluge");
            attribute2dbField.put("zaduzenjePdv", "knjige_kepu.zaduzenje_pdv");
            attribute2dbField.put("razduzenjePdv", "knjige_kepu.razduzenje_pdv");
            attribute2dbField.put("uslugePdvZ", "knjige_kepu.usluge_pdv_z");
            attribute2dbField.put("uslugePdvR", "knjige_kepu.usluge_pdv_r");
                    
            attribute2dbField.put("vrstaPk1Id", "knjige_kepu.vrsta_pk1_id");
            attribute2dbField.put("nalogPk1Id", "knjige_kepu.nalog_pk1_id");   
            
            // These two attributes come from the joined subquery alias b, not from knjige_kepu,
            // and are therefore read-only from this form's point of view.
            attribute2dbField.put("vrstaPk1Naziv", "b.naziv_pk1");   
            attribute2dbField.put("vrstaPk1KolonaPk", "b.kolona_pk1");   

            // The empty ArrayList means the query takes no bind values, because pk is already
            // placed into the SQL text.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, KnjigaKepuVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }


    /**
     * Callback method invoked when the loading of data initiated by the
     * formatter is completed.
     *
     * @param error <code>true</code> if an error occurred, <code>false</code>
     * otherwise
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Callback method invoked when a new record must be added to the data-base.
     *
     * @param newPersistentObject new persistent entity Value Object to be added
     * @return VOResponse response to server request, that stores the new entity
     * Value Object
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // kepuId is left out because the database sequence supplies it. dokumentaId,
        // vrstadokumentaId and nalogPk1Id are also not written, so the new row gets the column
        // defaults for them.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("objektiId", "objekti_id");
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("zaduzenje", "zaduzenje");
        attribute2dbField.put("razduzenje", "razduzenje");
        attribute2dbField.put("datumZiro", "datumziro");
        attribute2dbField.put("uplata", "uplata");
        attribute2dbField.put("finRaz", "finraz");
        
        attribute2dbField.put("prosNab", "prosnab");
        attribute2dbField.put("usluge", "usluge");
        attribute2dbField.put("zaduzenjePdv", "zaduzenje_pdv");
        attribute2dbField.put("razduzenjePdv", "razduzenje_pdv");
        attribute2dbField.put("uslugePdvZ", "usluge_pdv_z");
        attribute2dbField.put("uslugePdvR", "usluge_pdv_r");
        
        
        attribute2dbField.put("vrstaPk1Id", "vrsta_pk1_id");   

        // Does not commit by itself; this method commits or rolls back explicitly below.
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "knjige_kepu", attribute2dbField, "Y", "N", false);

         if (res.isError()) {
            conn.rollback();
        } else {
             KnjigaKepuVO vo = (KnjigaKepuVO) newPersistentObject;
             // CURRVAL returns the value most recently produced by the sequence in this session,
             // which is the key of the row inserted just above on the same connection. It must be
             // read before another insert on that connection advances the sequence.
             String query = "SELECT CURRVAL('knjige_kepu_kepu_id_seq')";
             Statement stmtcur = conn.createStatement();
             ResultSet rset = stmtcur.executeQuery(query);
             if (rset.next()) {
                 vo.setKepuId(rset.getInt(1));
                 // Storing the new key in pk makes the next loadData fetch the row that was just
                 // inserted, even if the grid has no selection yet.
                 pk = vo.getKepuId();
             } else {
                 // This path returns before commit, so the inserted row stays uncommitted on the
                 // shared connection.
                 return new ErrorResponse("Greska ocitavanja current value...");
             }
            conn.commit();
        }

        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // Unlike the insert mapping, this one includes kepuId, which the key set below uses to
        // locate the row. nalogPk1Id and dokumentaId are still not written back.
        Map attribute2dbField = new HashMap();
        
        attribute2dbField.put("kepuId", "kepu_id");       
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("zaduzenje", "zaduzenje");
        attribute2dbField.put("razduzenje", "razduzenje");
        attribute2dbField.put("datumZiro", "datumziro");
        attribute2dbField.put("uplata", "uplata");
        attribute2dbField.put("finRaz", "finraz");
        
        attribute2dbField.put("prosNab", "prosnab");
        attribute2dbField.put("usluge", "usluge");
        attribute2dbField.put("zaduzenjePdv", "zaduzenje_pdv");
        attribute2dbField.put("razduzenjePdv", "razduzenje_pdv");
        attribute2dbField.put("uslugePdvZ", "usluge_pdv_z");
        attribute2dbField.put("uslugePdvR", "usluge_pdv_r");
        
        attribute2dbField.put("vrstaPk1Id", "vrsta_pk1_id");   
        attribute2dbField.put("objektiId", "objekti_id");   

        // Names kepuId as the only key attribute, so QueryUtil builds the UPDATE's WHERE clause on
        // kepu_id.
        HashSet pki = new HashSet();
        pki.add("kepuId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "knjige_kepu", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            // Update suceeded
            conn.commit();
        }

        return res;
    }

    @Override
    public boolean beforeEditData(Form form) {
        KnjigaKepuVO vo = (KnjigaKepuVO) form.getVOModel().getValueObject();
        boolean tacno = false;
        // A value of 0 in both ids marks a manually entered row, which can be edited freely. Any
        // nonzero id needs a Yes in the dialog, and any other answer cancels the edit.
        if (vo.getNalogPk1Id() == 0 && vo.getDokumentaId() == 0) {
            tacno = true;
        } else {
            int izbor = OptionPane.showConfirmDialog(frame.getFormKnjiga(),
                    "Menjate podatke koji su radjeni\npreko naloga pk1 ili dokumenta\nbolje je promenu izvršiti preko dokumenta\nDa li radite izmene ?",
                    "Izmena podataka",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }
        }
        return tacno;
    }
    /**
     * Callback method invoked before the deleting of data. If it returns
     * <code>false</code> DELETE operation is undone.
     *
     * @param form form whose value object is to be deleted
     * @return <code>false</code> if delete operation must be undone,
     * <code>true</code> otherwise
     */
    @Override
    public boolean beforeDeleteData(Form form) {

        // Read before the delete runs, while the row being deleted is still selected.
        preDeleteN = frame.getGrid().getSelectedRow();
        KnjigaKepuVO vo = (KnjigaKepuVO) form.getVOModel().getValueObject();
        boolean tacno = false;
        // Uses the same rule as beforeEditData: both ids 0 allows the delete, otherwise the user
        // must answer Yes.
        if (vo.getNalogPk1Id() == 0 && vo.getDokumentaId() == 0) {
            tacno = true;
        } else {
            int izbor = OptionPane.showConfirmDialog(frame.getFormKnjiga(),
                    "Brišete podatke koji su radjeni\npreko naloga pk1 ili dokumenta\nbolje je brisanje izvršiti preko dokumenta\nDa li brišete red ?",
                    "Brisanje podataka",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.INFORMATION_MESSAGE);
            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }
        }
        return tacno;
    }

    @Override
    public void afterInsertData() {
        // Only the grid's bottom table is cleared and reloaded so that it shows the inserted row;
        // focus then goes to the document number field for the next entry.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.getBrojDokumenta().requestFocus();
    }

    @Override
    public void afterEditData() {
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
    }

    /**
     * Callback method invoked when an input control value changes.
     * An empty "uplata" or "isplata" value is rejected and focus goes back to
     * the field.
     *
     * @return <code>true</code> if the new value is accepted,
     * <code>false</code> otherwise
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // A value of zero is accepted, but focus is moved back to the field; only null is
        // rejected.
        if (attributeName.equals("uplata")) {
            if (newValue == null) {
                frame.getUplata().requestFocus();
                return false;
            } else {
                BigDecimal kolicina = (BigDecimal) newValue;
                if (kolicina.compareTo(new BigDecimal(0)) == 0) {
                    frame.getUplata().requestFocus();

                    return true;
                }
            }
        }
        if (attributeName.equals("isplata")) {
            if (newValue == null) {
                frame.getIsplata().requestFocus();
                return false;
            } else {
                // Follows the same rule as uplata: null is rejected, while zero is accepted and
                // focus goes back to the isplata field.
                BigDecimal cena = (BigDecimal) newValue;
                if (cena.compareTo(new BigDecimal(0)) == 0) {
                    frame.getIsplata().requestFocus();
                    return true;
                }
            }
        }

        return true;
    }

    /**
     * Callback method invoked when a record must be deleted from the data-base.
     *
     * @param persistentObject value object that must be deleted
     * @return VOResponse response to server request, that stores the value
     * object deleted
     */
    @Override

    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // A bound parameter is used for the key; a key that matches no row deletes nothing and
            // still returns a VOResponse.
            stmt = conn.prepareStatement("delete from knjige_kepu where kepu_id =?");

            KnjigaKepuVO vo = (KnjigaKepuVO) persistentObject;
            stmt.setInt(1, vo.getKepuId());
            stmt.execute();
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {

                }
            });
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // stmt is still null if prepareStatement threw, so it is closed only when it was
            // created.
            try {
                if (stmt != null) stmt.close();
                // Commits whether the delete succeeded or threw, and any SQLException from close
                // or commit is discarded.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * CallBack metoda, kada je brisanje završeno, refreshuje grid
     */
    @Override
    public void afterDeleteData() {
        // The full grid is reloaded so that its row count reflects the delete before the deferred
        // selection logic below reads it.
        frame.getGrid().clearData();
        frame.getGrid().reloadData();

        // Deferred to a later event dispatch so that the row count is read after the reload has
        // been processed.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                // With no rows left, the form switches to insert mode so a new record can be typed
                // in at once.
                if (brojRedova == 0) {
                    frame.getFormKnjiga().insert();
                    frame.getBrojDokumenta().requestFocus();
                    return;
                } else if (brojRedova == preDeleteN) {
                    frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                    frame.getFormKnjiga().executeReload();
                } else if (brojRedova > preDeleteN) {
                    frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
                    frame.getFormKnjiga().executeReload();
                }
             }
        });
    }

    /**
     * Callback method invoked when the a new value object must be instantiated.
     * Override this method in order to create your own value object
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // New rows take their objekti id from the header panel's value object, so that panel must
        // already hold a KnjigaZaglavljeVO when insert starts.
        KnjigaZaglavljeVO voz = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        KnjigaKepuVO vo = (KnjigaKepuVO) persistentObject;
        // The date defaults to today and nalogPk1Id to 0, which marks the row as manually entered
        // for the checks in beforeEditData and beforeDeleteData.
        vo.setDatum(this.getCurrentJavaSqlDate());
        vo.setObjektiId(voz.getObjektiId());
        vo.setNalogPk1Id(0);
        vo.setVrstaPk1Id(vratiVrstuPk1());
    }

    /**
     * Converts the current time in milliseconds into a java.sql.Date so it can be stored in the
     * datum column.
     */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date(); // java 'Current' date
        return new Date(today.getTime()); // 'java.sql.Date'
    }

    /**
     * Returns the smallest vrsta_pk1_id as the default kind for a new row. It returns 0 when
     * vrsta_pk1 is empty or when the query fails, after printing the exception's stack trace.
     */
    private int vratiVrstuPk1() {
        KnjigaZaglavljeVO voz = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        int vraceno = 0;

        try {
            String query = "SELECT vrsta_pk1.vrsta_pk1_id FROM vrsta_pk1 ORDER BY vrsta_pk1.vrsta_pk1_id LIMIT 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                vraceno = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return vraceno;
    }

}
