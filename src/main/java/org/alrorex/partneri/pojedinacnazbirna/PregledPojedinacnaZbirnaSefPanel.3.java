package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodSefGridVO;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;

/**
 * Swing panel for the SEF e-invoice views: per-item and summary filings, version/unit lookup and
 * outgoing invoice status, each shown in its own grid.
 */
public class PregledPojedinacnaZbirnaSefPanel extends javax.swing.JPanel { 
    private int prviPocetniDatum = 0;
    private int prviKrajnjiDatum = 0;
    private int intIzborIzlaz = 0;
    /**
     * Delay in milliseconds that each background load waits after clearing its table and the
     * control text area, before refilling.
     */
    Integer intSleepSef = 800;


    /**
     * Resetting the flag makes the next key press in this field the first one again, so the Robot
     * re-sends HOME plus that key.
     */
    private void pocetniDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_pocetniDatumFocusGained
        prviPocetniDatum=0;
    }//GEN-LAST:event_pocetniDatumFocusGained

    private void pocetniDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_pocetniDatumKeyPressed
        // on the first key press after focus, move the caret to the start before typing
        if (prviPocetniDatum==0){           
            Robot robot;
            try {
                robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                // The Robot only posts a press for the key that was already pressed, with no
                // matching release; the flag is set only after both presses are posted, so an
                // AWTException leaves it at 0 and the next key tries again.
                robot.keyPress(evt.getKeyCode());
                prviPocetniDatum=1;
            } catch (AWTException ex) {
                java.util.logging.Logger.getLogger(PregledPojedinacnaZbirnaSefPanel.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_pocetniDatumKeyPressed

    private void pocetniDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_pocetniDatumKeyReleased
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
           krajnjiDatum.requestFocus();
        }
    }//GEN-LAST:event_pocetniDatumKeyReleased

    /**
     * Same reset as for the start date: the first key press after focus goes through the Robot
     * path.
     */
    private void krajnjiDatumFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_krajnjiDatumFocusGained
        prviKrajnjiDatum=0;
    }//GEN-LAST:event_krajnjiDatumFocusGained

    private void krajnjiDatumKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_krajnjiDatumKeyPressed
        // on the first key press after focus, move the caret to the start before typing
        if (prviKrajnjiDatum==0){           
            Robot robot;
            try {
                robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviKrajnjiDatum=1;
            } catch (AWTException ex) {
                java.util.logging.Logger.getLogger(PregledPojedinacnaZbirnaSefPanel.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_krajnjiDatumKeyPressed

    private void krajnjiDatumKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_krajnjiDatumKeyReleased
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
        }
    }//GEN-LAST:event_krajnjiDatumKeyReleased

    /**
     * Runs on a new thread so the wait and the table fill do not block the event dispatch thread;
     * the text area and grid calls inside are therefore made off that thread.
     */
    private void izaberiPojedinacnuPrijavuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiPojedinacnuPrijavuActionPerformed
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Cancelling from the progress UI throws instead of stopping the load, so a
                // started load always runs to the end.
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Otvaram Pojedinacnu", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                // The order matters: the table is cleared first, then the sleep, then the table is
                // filled, and only after the progress handle finishes is the grid reloaded, so the
                // grid shows the new rows.
                brisiTabeluPrijava();
                jTextArea1Kontrola.selectAll();
                jTextArea1Kontrola.replaceSelection("");
                try {
                    // If the sleep is interrupted, the stack trace is printed and the fill still
                    // goes ahead.
                    Thread.sleep(intSleepSef);
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                }
                napuniTabeluPojedinacnaPrijava();
                
                p.finish();

                gridPojedinacnePrijave.clearData();
                gridPojedinacnePrijave.reloadData();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_izaberiPojedinacnuPrijavuActionPerformed

    private void reloadButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton5ActionPerformed
        gridPojedinacnePrijave.clearData();
        gridPojedinacnePrijave.reloadData();
    }//GEN-LAST:event_reloadButton5ActionPerformed

    private void buttonColumn4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonColumn4ActionPerformed
        // Index 0 of the options is the JSON download, and any other answer, including closing the
        // dialog (-1), does nothing.
        Object[] options = {"Preuzmi JSON", "Prekid"};

        int response = JOptionPane.showOptionDialog(null,
                "Obrada pojedinacne prijave\n",
                "Obrada pojedinacne",
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        // Only response 0 saves; the "Prekid" button (1) and closing the dialog fall through to
        // the default branch.
        switch (response) {
            case 0: //Save
                snimiJsnonFilePoreskaPojedinacna();
                break;
            default: //Cancel
                break;
        }
    }//GEN-LAST:event_buttonColumn4ActionPerformed

    /**
     * Same background pattern as the per-item load, but with createHandle instead of a system
     * handle, and it clears and fills the summary table and grid.
     */
    private void izaberiZbirnuEvidencijuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiZbirnuEvidencijuActionPerformed
        Runnable run = new Runnable() {
            @Override
            public void run() {
                 Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                brisiTabeluZbirna();
                jTextArea1Kontrola.selectAll();
                jTextArea1Kontrola.replaceSelection("");
                 try {
                    Thread.sleep(intSleepSef);
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                 } napuniTabeluZbirnaPrijava();
                 
                p.finish();
                gridZbirnaEvidencija.clearData();
                gridZbirnaEvidencija.reloadData();

               
            }
        };

        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_izaberiZbirnuEvidencijuActionPerformed

    private void reloadButton8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton8ActionPerformed
        gridZbirnaEvidencija.clearData();
        gridZbirnaEvidencija.reloadData();
    }//GEN-LAST:event_reloadButton8ActionPerformed

    private void buttonColumn9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonColumn9ActionPerformed
        Object[] options = {"Preuzmi JSON", "Prekid"};

        int response = JOptionPane.showOptionDialog(null,
                "Obrada Zbirne prijave\n",
                "Obrada pojedinacne",
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        switch (response) {
            case 0: //Save
                snimiJsnonFilePoreskaZbirna();
                break;
            default: //Cancel
                break;
        }
    }//GEN-LAST:event_buttonColumn9ActionPerformed

    /**
     * Reads the e-invoice version and then the units of measure, in that order, using the request
     * names given as strings; afterwards the per-item grid is reloaded, not a grid of its own.
     */
    private void izaberiVerzijuActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiVerzijuActionPerformed

        Runnable run = new Runnable() {
            @Override
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Otvaram Pojedinacnu", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                // The per-item table is also cleared here before the lookups, so its old rows are
                // gone once this action has run.
                brisiTabeluPrijava();
                jTextArea1Kontrola.selectAll();
                jTextArea1Kontrola.replaceSelection("");
                try {
                    Thread.sleep(intSleepSef);
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                }
                String strGetVerzija = "getEfakturaVersion";
                ocitajVerzijuSef(strGetVerzija);
                String strGetJediniceMere = "get-unit-measures";
                ocitajJediniceMereSef(strGetJediniceMere);
                p.finish();

                gridPojedinacnePrijave.clearData();
                gridPojedinacnePrijave.reloadData();
            }
        };


        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_izaberiVerzijuActionPerformed

    /**
     * izbor stays 0 when the dialog is closed and becomes 2 for "Prekid"; only 1 goes on to the
     * load.
     */
    private void pregledStatusSales1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pregledStatusSales1ActionPerformed
        int izbor = 0;
        Object[] options = {"<html>Punim izlazne racune<br>Status</html>", "<html>Prekid<br>punjenja</html>"};
                
        int response = JOptionPane.showOptionDialog(
                null,
                "Punim izlazne racune\n",
                "Obrada SEF",
                JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        switch (response) {
            case 0:
                izbor = 1;
         
                break;
            case 1:
                izbor = 2;
                break;
            default: //Cancel
                break;
        }

        if (izbor == 1) {
            // The status table is cleared on the calling thread before the worker starts, so the
            // grid is empty while the status load runs.
            brisiTabelu();
            
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {

                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pripremam štampu", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Pripremam štampu...");
                    obradiStatusIzlazRacuni();
                    p.finish();
                    
                    gridStatusPregledIzlazSef.clearData();
                    gridStatusPregledIzlazSef.reloadData();

                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }//GEN-LAST:event_pregledStatusSales1ActionPerformed

    private void reloadButton10ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton10ActionPerformed
      
    }//GEN-LAST:event_reloadButton10ActionPerformed

    private void buttonColumn14ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonColumn14ActionPerformed
         snimiXMLFileStatusPoreska();
    }//GEN-LAST:event_buttonColumn14ActionPerformed

    private void buttonColumn15ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonColumn15ActionPerformed
        // getSelectedRow gives -1 when no row is selected, and that value is passed straight to
        // getObjectForRow.
        int row = gridStatusPregledIzlazSef.getSelectedRow();
        // Marks the outgoing status view as the source of the next XML fetch; the value is only
        // set here and not read in this handler.
        intIzborIzlaz = 10;
  
        PregledEfakturaStatusPeriodSefGridVO vo = (PregledEfakturaStatusPeriodSefGridVO) gridStatusPregledIzlazSef.getVOListTableModel().getObjectForRow(row);
                
        // An id of 0 has no SEF document to fetch, so the user only gets a message.
        if(vo.getId() != 0){
            // The match is a case-sensitive substring test on the status text, so any status
            // containing "Approved" passes.
            if(vo.getStatus().contains("Approved")){
                // The event id is passed as the document type, which requires getEventId() to be
                // non-null on approved rows.
                String strTipDokumenta = vo.getEventId().toString();
                vratiXMLSalesSef(vo.getId(),strTipDokumenta);  
           }else{
                JOptionPane.showMessageDialog(null, "Dokument samo za Approived - Prihvaceno");
           }
        }else{
            JOptionPane.showMessageDialog(null, vo.getId() + "- je nula");
        }
    }//GEN-LAST:event_buttonColumn15ActionPerformed

    /**
     * Builds the one-row totals list for the status grid; the row is labeled "Ukupno" in the
     * comment field and holds the sum of all invoice amounts.
     */
    private ArrayList getTotalsVrednostSef() {
        ArrayList rows = new ArrayList();
        PregledEfakturaStatusPeriodSefGridVO vo = new PregledEfakturaStatusPeriodSefGridVO();
         
        vo.setComment("Ukupno");

        // Starting from zero means an empty grid gives a total of 0, not null.
        BigDecimal totalSvi = new BigDecimal(0);
        

        for (int i = 0; i < gridStatusPregledIzlazSef.getVOListTableModel().getRowCount(); i++) {
          PregledEfakturaStatusPeriodSefGridVO testVO = (PregledEfakturaStatusPeriodSefGridVO) gridStatusPregledIzlazSef.getVOListTableModel().getObjectForRow(i);
                 // Rows with a null amount are skipped. For example, amounts 100.50, null and 20
                 // give a total of 120.50.
                 if (testVO.getIznosRacuna() != null) {
                    totalSvi = totalSvi.add(testVO.getIznosRacuna());
                }
       }
        vo.setIznosRacuna(totalSvi);
      
        rows.add(vo);
        return rows;

    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.GridControl gridPojedinacnePrijave;
    private org.openswing.swing.client.GridControl gridStatusPregledIzlazSef;
    private org.openswing.swing.client.GridControl gridZbirnaEvidencija;
    private javax.swing.JTextArea jTextArea1Kontrola;
    private org.openswing.swing.client.DateControl krajnjiDatum;
    // End of variables declaration//GEN-END:variables

}
