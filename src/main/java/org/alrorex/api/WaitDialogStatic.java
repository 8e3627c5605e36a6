/*
 * Shows a single wait frame with an icon, a message line and a red label that counts elapsed time
 * as mm:ss. The frame dlg, the time label and the Swing Timer are static, and the private
 * constructor builds the frame once at class load. showDialog places and shows dlg and starts a
 * fresh timer measured from that call. setPoruka changes the message, and hideDialog stops the
 * timer and hides the frame.
 */
package org.alrorex.api;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;

public class WaitDialogStatic extends JFrame {
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    /**
     * Initialized before dlg below because static fields are set up in textual order and jbInit
     * already styles this label; declared after dlg, it would still be null there.
     */
    private static JLabel vremeStampe = new JLabel();
    /**
     * Replaced by each showDialog; hideDialog stops only the most recent one, so each showDialog
     * is to be matched by one hideDialog.
     */
    private static Timer tim;
    Rectangle bounds;
    private static WaitDialogStatic dlg = new WaitDialogStatic();

    
    private WaitDialogStatic() {
        // Any exception from jbInit is discarded, leaving dlg with only what was set before it
        // failed.
        try {
            jbInit();
        }
        catch(Exception e) {}
    }
    
    private void jbInit() throws Exception {
        
        // With no layout manager, each component shows at the bounds set on it below.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(400, 150));
        this.setResizable(false);
        this.setTitle("jAlrorex(c) Poruka za Vas");
        bounds = getGraphicsConfiguration().getBounds();
        Icon icon = new ImageIcon(this.getClass().getResource("search.gif"));
        if (icon != null) {
          jLabel1.setIcon(icon);         
        }
        jLabel1.setBounds(new Rectangle(15, 20, 50, 50));
        jLabel2.setForeground(SystemColor.textText);
        jLabel2.setBounds(new Rectangle(65, 20, 300, 50));
        jLabel2.setFont(new java.awt.Font("Dialog", 1, 12));
        vremeStampe.setBounds(new Rectangle(65, 40, 300, 50));
        
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis(); 
        vremeStampe.setForeground(Color.red);
        vremeStampe.setFont(new java.awt.Font("Tahoma", 0, 14));

        // Shows the elapsed time as mm:ss every second
        tim = new Timer(1000, new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               long temp = System.currentTimeMillis(); 
               int minutes = (int)((temp-start)/60000);
               int seconds = (int)(((temp-start)%60000)/1000); 
               vremeStampe.setText("Vreme: "+ format.format(minutes) +":"+(format.format(seconds)));
           }
        });

        // The timer made here is never started; showDialog replaces it with one counting from the
        // moment the dialog is shown, and until then hideDialog stops this one.
        tim.setInitialDelay(0);
        this.getContentPane().add(jLabel2, null);
        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(vremeStampe, null);
    }    
    
    public static void showDialog(){

        dlg.setLocation((int)dlg.bounds.getWidth()/2 - 200, (int)dlg.bounds.getHeight()/2 - 75);
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis(); 
        vremeStampe.setForeground(Color.red);
        vremeStampe.setFont(new java.awt.Font("Tahoma", 0, 14));

        // Shows the elapsed time as mm:ss every second
        tim = new Timer(1000, new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               long temp = System.currentTimeMillis(); 
               // Example: 125400 ms elapsed gives 2 minutes, and 125400 % 60000 = 5400 ms gives 5
               // seconds; with two minimum digits the label reads Vreme: 02:05.
               int minutes = (int)((temp-start)/60000);
               int seconds = (int)(((temp-start)%60000)/1000); 
               vremeStampe.setText("Vreme: "+ format.format(minutes) +":"+(format.format(seconds)));
           }
        });

        // A zero initial delay makes the first tick fire on start, so the label shows 00:00
        // immediately rather than after a second.
        tim.setInitialDelay(0);
        tim.start();
        dlg.setVisible(true);
        dlg.paint(dlg.getGraphics());
    }
    
    public static void setPoruka(String poruka) {
        dlg.jLabel2.setText("Sa\u010dekajte!!! , " + poruka + "...");
    }
    
    public static void hideDialog() {
        tim.stop();
        dlg.setVisible(false);
    }    
}
