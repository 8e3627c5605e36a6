/*
 * Shows a panel inside a DialogSifarnik and keeps that dialog so skloniPrikazSifarnik() can
 * dispose it later. prikaziSifarnik() sizes the dialog to its packed preferred width and takes its
 * position and height from the POZ_EKR parameter. prikazSredinaDialog() centers the dialog on the
 * screen at its preferred size plus a margin. Each call replaces the stored dialog, so only the
 * most recent one can be closed through this object.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JPanel;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class PrikazSifarnikaDokument {
    
    DialogSifarnik jdlg;
    
    /**
     * POZ_EKR null or 0 docks the dialog at the right of the frame's screen, 1 aligns it with the
     * browser window, and any other value centers it horizontally. Outside the browser case the
     * height is the screen height minus 40, e.g. 1080 gives 1040.
     */
    public void prikaziSifarnik(JPanel frame, JPanel jpl, String title){       
       jdlg = new DialogSifarnik(null, true); 
       jdlg.setTitle(title);
       jdlg.setPanel(jpl);
       jdlg.pack();
       
       int sirina = (int)jdlg.getPreferredSize().getWidth();

       int visina;
       double lokacijaX;
       double lokacijaY;
        
        Integer prikazEkrana = ParametriNadzor.getIntegerVrednost("POZ_EKR");
        
        if(prikazEkrana != null && prikazEkrana != 0){
            if(prikazEkrana == 1){
               TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
               TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
                Rectangle bound = win.getBounds();
                Rectangle bounds = wins.getBounds();
                Point lokacija = win.getLocationOnScreen();
                Dimension dim = wins.getSize();
                // Right edge of the browser window, which sits right of AlrorexTopComponent: e.g. x
                // 0, widths 300 and 900, dialog 400 gives 0+300+500 = 800.
                lokacijaX = lokacija.getX()+bound.getWidth()+(bounds.getWidth()-sirina);
                lokacijaY = lokacija.getY();
                visina = (int)dim.getHeight();
            }
            else{
                //display dialog in the center
               Toolkit toolkit = Toolkit.getDefaultToolkit();
               Dimension screenSize = toolkit.getScreenSize();
               Rectangle boundss = frame.getGraphicsConfiguration().getBounds();
               int width = (int) jdlg.getPreferredSize().getWidth();
               int height = (int) jdlg.getPreferredSize().getHeight();
               // Integer division centers on the default screen: width 1920 and a 401 px dialog
               // give x = 759, while the top is taken from the frame's screen.
               lokacijaX = (screenSize.width - width) / 2;
               lokacijaY = boundss.getY();
               visina = (int)screenSize.getHeight()-40;
            }            
        }
        else{
            Rectangle boundss = frame.getGraphicsConfiguration().getBounds();
            Dimension dim = frame.getGraphicsConfiguration().getBounds().getSize();
            // A 1920 px wide screen and a 400 px dialog give x = 1520, so the dialog touches the
            // right edge.
            lokacijaX = boundss.getWidth()-sirina;
            lokacijaY = boundss.getY();
            visina = (int)dim.getHeight()-40;
        }  
      
       jdlg.setSize(sirina, visina);
       jdlg.setLocation((int)lokacijaX,(int)lokacijaY);
       jdlg.setVisible(true);
       // Forces an immediate paint with the dialog's own Graphics once it is shown.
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
        // Adds 20 px to each side of the packed size: a 400 by 300 dialog on a 1920 by 1080 screen
        // sits at 760, 390 with bounds 420 by 320.
        jdlg.setBounds(x, y, width+20, height+20);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }
    
    /**
     * jdlg is null until a show method has run, so this call must follow one of them.
     */
    public void skloniPrikazSifarnik(){
        jdlg.dispose(); 
    }
}
