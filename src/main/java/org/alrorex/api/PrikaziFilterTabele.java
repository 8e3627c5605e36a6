/*
 * Shows a filter panel in a DialogSifarnik with the same placement rules as
 * PrikazSifarnikaDokument, but the dialog is 400 px shorter in every POZ_EKR case. The dialog is
 * kept in jdlg so skloniPrikazSifarnik() can dispose the last one shown, and each new call
 * replaces it.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JPanel;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class PrikaziFilterTabele {
    
    DialogSifarnik jdlg;
    
    public void prikaziSifarnik(JPanel frame, JPanel jpl, String title){       
       jdlg = new DialogSifarnik(null, true); 
       jdlg.setTitle(title);
       jdlg.setPanel(jpl);
       jdlg.pack();
       
       int sirina = (int)jdlg.getPreferredSize().getWidth();

       int visina;
       double lokacijaX;
       double lokacijaY;
        
        // Null or 0 docks the dialog at the right of the frame's screen, 1 follows the browser
        // window's right edge, and other values center it horizontally on the default screen.
        Integer prikazEkrana = ParametriNadzor.getIntegerVrednost("POZ_EKR");
        
        if(prikazEkrana != null && prikazEkrana != 0){
            if(prikazEkrana == 1){
               TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
               TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
                Rectangle bound = win.getBounds();
                Rectangle bounds = wins.getBounds();
                Point lokacija = win.getLocationOnScreen();
                Dimension dim = wins.getSize();
                // Right edge of the browser window beside AlrorexTopComponent: x 0, widths 300 and
                // 900 and a 400 px dialog give 800.
                lokacijaX = lokacija.getX()+bound.getWidth()+(bounds.getWidth()-sirina);
                lokacijaY = lokacija.getY();
                // The browser's height minus 400: a 900 px browser gives a 500 px dialog.
                visina = (int)dim.getHeight()-400;
            }
            else{
                //display dialog in the center
               Toolkit toolkit = Toolkit.getDefaultToolkit();
               Dimension screenSize = toolkit.getScreenSize();
               Rectangle boundss = frame.getGraphicsConfiguration().getBounds();
               int width = (int) jdlg.getPreferredSize().getWidth();
               int height = (int) jdlg.getPreferredSize().getHeight();
               lokacijaX = (screenSize.width - width) / 2;
               lokacijaY = boundss.getY();
               visina = (int)screenSize.getHeight()-400;
            }            
        }
        else{
            Rectangle boundss = frame.getGraphicsConfiguration().getBounds();
            Dimension dim = frame.getGraphicsConfiguration().getBounds().getSize();
            lokacijaX = boundss.getWidth()-sirina;
            lokacijaY = boundss.getY();
            // A 1080 px high screen gives a 680 px dialog.
            visina = (int)dim.getHeight()-400;
        }  
      
       jdlg.setSize(sirina, visina);
       jdlg.setLocation((int)lokacijaX,(int)lokacijaY);
       jdlg.setVisible(true);
       jdlg.paint(jdlg.getGraphics());
    }
    
    public void prikazSredinaDialog(JPanel jpl, String title){       
        jdlg = new DialogSifarnik(null, true);              
        //display dialog in the center
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        jdlg.setTitle(title);
        jdlg.setPanel(jpl);
        jdlg.pack();
        int width = (int) jdlg.getPreferredSize().getWidth();
        int height = (int) jdlg.getPreferredSize().getHeight();
        int x = (screenSize.width - width) / 2;
        int y = (screenSize.height - height) / 2;
        // Centered at the packed size and then enlarged by 20 px each way, which moves it slightly
        // right of and below the exact center.
        jdlg.setBounds(x, y, width+20, height+20);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }
    
    /**
     * This must follow a show method, because jdlg stays null until one has run.
     */
    public void skloniPrikazSifarnik(){
        jdlg.dispose(); 
    }
}
