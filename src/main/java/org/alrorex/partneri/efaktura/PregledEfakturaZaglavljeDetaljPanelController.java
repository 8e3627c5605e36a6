/*
 * Drives the header form that supplies the subject and date range to the e-invoice grids. Right
 * after construction it switches the form to insert mode and selects the first subject.
 * createPersistentObject then fills the new header object with one date, used as both start and
 * end, and copies that date into the panel's date fields. Choosing a subject moves the focus to
 * the start date field.
 */
package org.alrorex.partneri.efaktura;

import java.sql.Connection;
import java.sql.Date;
import java.time.LocalDate;
import java.time.ZoneId;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * <p> <b>Naslov: </b>ALROREX - Komercijalno poslovanje</p>
 * <p> <b>Opis: </b> Panel zaglavlje </p>
 */
public class PregledEfakturaZaglavljeDetaljPanelController extends FormController {

    private PregledPromenaEfakturaPanel frame = null;

    private Connection conn = Konekcija.uzmiKonekciju();

    public PregledEfakturaZaglavljeDetaljPanelController(PregledPromenaEfakturaPanel frame) {
        this.frame = frame;
        
        // The work is queued on the Swing event dispatch thread, so it runs after the constructor
        // returns and after events already pending.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                frame.getFormZaglavljePanel().setMode(Consts.INSERT);
                postaviSubjekt();
            }
        });
        
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * newValue is cast to Integer. The method returns true whatever the field, so every change is
     * accepted.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId") && newValue != null) {
                promenjenSubjekt((Integer) newValue);
        }
        return true;
    }
    
    
    public void createPersistentObject(ValueObject persistentObject) {
        KnjigaIzvozZaglavljeVO vo = (KnjigaIzvozZaglavljeVO) persistentObject;  
        
        // This start date is later replaced by the same date as the end date.
        vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());

        Date defDatum = PregledEfakturaZaglavljeDetaljPanelController.getCurrentJavaSqlDate();
        
            // When today's date fails kontrolaDatumaKnjizenja, the end date from ParametriNadzor
            // is used instead.
            if (!ParametriNadzor.kontrolaDatumaKnjizenja(defDatum))
               defDatum = ParametriNadzor.getKrajnjiJavaSqlDate(); 
           
          // Converting through LocalDate and the start of day in the system zone drops the time of
          // day. For example, 14:35 today becomes 00:00 of the same day.
          LocalDate start = LocalDate.parse(defDatum.toString()); 
          LocalDate end   = LocalDate.parse(defDatum.toString());    
       
          
          LocalDate next = start;

          ZoneId defaultZoneId = ZoneId.systemDefault();
          java.util.Date date = Date.from(next.atStartOfDay(defaultZoneId).toInstant());
          Date sqlDate = new Date(date.getTime());              
          vo.setKrajnjiDatum(sqlDate);      
          vo.setPocetniDatum(sqlDate);                    
        
        frame.getPocetniDatum().setValue(vo.getPocetniDatum());
        frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());        
    }   

    /**
     * Returns the current instant, including the time of day, as a java.sql.Date.
     */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }    

    public void promenjenSubjekt(int newValue) {
            frame.getPocetniDatum().requestFocus();
    }
    
    public void postaviSubjekt(){
        // With no rows in the combo, nothing is selected.
        if(frame.getSubjektCombo().getRowCount()>0)
            frame.getSubjektCombo().setSelectedIndex(0);
    }
    
  
}
