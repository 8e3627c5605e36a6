/*
 * Shows a panel in a DialogJasper with the given title, 900 pixels wide and 100 pixels shorter
 * than the screen, centered on the screen.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JPanel;

public class PogledStampaJasper {
      public void pogledStampa(JPanel jpl, String title){

        DialogJasper jdlg = new DialogJasper(null, true);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();

        jdlg.setTitle(title);
        jdlg.setPanel(jpl);
        jdlg.pack();

        // On a screen 1080 pixels high the dialog is 980 pixels tall. This explicit size replaces
        // the one pack chose.
        int visina = (int) screenSize.getHeight()-100;
        jdlg.setSize(900, visina);
        jdlg.setLocationRelativeTo(null);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }
}
