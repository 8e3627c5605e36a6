/*
 * Shows one shared, fixed-size 400 by 150 window with an icon, a message label, and a red
 * elapsed-time label that a Swing Timer updates once a second. The single instance is built when
 * the class loads, and callers use only the static methods. showDialog centres the window,
 * restarts the clock and displays it; setPoruka changes the message; and hideDialog stops the
 * clock and hides the window.
 */
package org.alrorex.api;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

public class WaitDialog extends JFrame{

    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    /**
     * Static, like tim, so that the static showDialog and the timer callback it creates can reach
     * it.
     */
    private static JLabel vremeStampe = new JLabel();
    private static Timer tim;
    /**
     * Screen bounds of the frame's graphics configuration, captured in jbInit and read by
     * showDialog for centring.
     */
    Rectangle bounds;

    // singleton patern za wait dialog
    
    private static WaitDialog dlg = new WaitDialog();

    private WaitDialog() {
        try {
            jbInit();

        } catch(Exception ex) {
        }
    }


    private void jbInit() throws Exception {
        this.getContentPane().setLayout( null );
        this.setSize(new Dimension(400, 150));
        this.setResizable(false);
        this.setTitle("jAlrorex(c) Poruka za Vas");
        
              bounds = this.getGraphicsConfiguration().getBounds();



        Icon icon = new javax.swing.ImageIcon(getClass().getResource("icons8-search.gif"));
        icon = new ImageIcon(this.getClass().getResource("icons8-loading_beo.gif"));
        icon = new ImageIcon(this.getClass().getResource("icons8-loading_pun.gif"));
        icon = new ImageIcon(this.getClass().getResource("icons8-spinner.gif"));
        if (icon != null) jLabel1.setIcon(icon);
        jLabel1.setBounds(new Rectangle(15, 20, 50,50));
        jLabel2.setForeground(SystemColor.textText);
        jLabel2.setBounds(new Rectangle(65, 20, 300, 50));
        jLabel2.setFont(new java.awt.Font("Dialog", 1, 12));
        vremeStampe.setBounds(new Rectangle(65, 40, 300, 50));
            final NumberFormat format = NumberFormat.getNumberInstance();

            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma",Font.PLAIN,14));
           tim = new Timer(1000,new ActionListener(){

                public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int)((temp - start) / 60000);
                        int seconds = (int)((temp - start)%60000 / 1000);
                        vremeStampe.setText("Vreme: " + format.format(minutes) + ':' +
                            format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            this.getContentPane().add(jLabel2, null);
        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(vremeStampe, null);
    }
    
    /**
     * metoda otvara dialog
     */
    public static void showDialog() {
                // Centres the window using half of its 400 by 150 size; on a 1920 by 1080 screen
                // it goes to x 960 - 200 = 760 and y 540 - 75 = 465.
                dlg.setLocation((int)dlg.bounds.getWidth()/2-200,(int)dlg.bounds.getHeight()/2-75);
            final NumberFormat format = NumberFormat.getNumberInstance();

            format.setMinimumIntegerDigits(2);
            // Each call takes a new start time and builds a new timer, so the displayed time
            // counts from the latest showDialog.
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma",Font.PLAIN,14));
            tim = new Timer(1000,new ActionListener(){

                public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        // For example, 125,000 ms elapsed gives 125000 / 60000 = 2 minutes and
                        // 125000 % 60000 / 1000 = 5 seconds, shown as "Vreme: 02:05" because of
                        // the two-digit minimum.
                        int minutes = (int)((temp - start) / 60000);
                        int seconds = (int)((temp - start)%60000 / 1000);
                        vremeStampe.setText("Vreme: " + format.format(minutes) + ':' +
                            format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
       dlg.setVisible(true);
       // Draws the window at once through its current Graphics instead of waiting for a queued
       // repaint.
       dlg.paint(dlg.getGraphics());

    }

    public static void setPoruka( String poruka) {
        dlg.jLabel2.setText("Sačekajte!!! , " + poruka + "...");
    }

    public static void hideDialog() {
        // Stops the timer assigned by the most recent showDialog, so the time label stops changing
        // while the window is hidden.
        tim.stop();
        dlg.setVisible(false);
    }
}
