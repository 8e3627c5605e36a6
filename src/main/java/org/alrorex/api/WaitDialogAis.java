/*
 * Shows a shared wait window whose close button does nothing; its first tab holds the component of
 * a PostaviTimer and a message label. The frame dlg and the timer pst are static and are created
 * when the class loads. showDialog starts a background thread that opens a NetBeans progress
 * handle, sets status-bar text and calls prikaziDialog. prikaziDialog swaps in a fresh timer, then
 * places and shows dlg and mounts the timer component. setPoruka changes the label text, and
 * hideDialog stops the current timer and hides the frame; nothing else in this class hides it.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;

public class WaitDialogAis extends JFrame {
private JLabel jLabel1 = new JLabel();
private JPanel jPanel1 = new JPanel();
Rectangle bounds;
/**
 * Must stay declared above dlg: static fields initialize in textual order, and the constructor
 * that builds dlg calls pst.postaviTimer(), which would meet null if pst came later.
 */
private static PostaviTimer pst = new PostaviTimer();
/**
 * The single instance every static method works on; it is made once at class load, so the window
 * is built before the first call.
 */
private static WaitDialogAis dlg = new WaitDialogAis();
private JPanel jPanel2;
/**
 * Static but assigned in initComponents, so it refers to the tab pane of the last WaitDialogAis
 * built; prikaziDialog relies on that being the pane of dlg.
 */
private static JTabbedPane jTabbedPane1;    

    public WaitDialogAis() {
        
        jBinit();

    }
    
    private void jBinit(){
        initComponents();
        // Starts the timer held in the static pst; prikaziDialog stops it and puts a new one there.
        pst.postaviTimer();
        // Screen bounds of the frame's graphics configuration, kept for the placement math in
        // prikaziDialog.
        bounds = getGraphicsConfiguration().getBounds();
    }    

    private void initComponents() {

        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();

        // The window's close button does nothing; only hideDialog makes the frame invisible.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(400, 200));

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 386, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 102, Short.MAX_VALUE)
        );

        // The tab title is looked up by this key in the package's Bundle resource, so the key must
        // exist there or building the frame fails.
        jTabbedPane1.addTab(org.openide.util.NbBundle.getMessage(WaitDialogAis.class, "WaitDialogAis.jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the frame from the 400 by 200 preferred size set above.
        pack();
    }
    
    public static void showDialog(){

        Runnable run = new Runnable (){
            public void run(){
                Cancellable clb = new Cancellable() {

                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                final ProgressHandle p = ProgressHandleFactory.createHandle("Prodaja grupe artikala, \u041e\u010ditavam podatke iz baze",clb);
                p.start();
                
                StatusDisplayer.getDefault().setStatusText("Prodaja grupe artikala...");

                // setVisible on a JFrame does not wait, so prikaziDialog returns once the window
                // is up and p.finish runs right after; the handle does not last until hideDialog.
                prikaziDialog();

                p.finish();
            }
        };

        // The work runs on a new thread, so showDialog returns at once and its caller does not
        // wait for the window to appear.
        Thread t = new Thread(run);
        t.start();

    }
    
    private static void prikaziDialog(){
        // The previous timer is stopped and the static pst replaced, so hideDialog stops this one.
        pst.zaustaviTimer();
        pst = new PostaviTimer();
        pst.postaviTimer();

        // Puts the top-left corner 200 px left of and 75 px above the screen middle; on a 1920 by
        // 1080 screen that is (760, 465).
        dlg.setLocation((int)dlg.bounds.getWidth()/2 - 200, (int)dlg.bounds.getHeight()/2 - 75);
        dlg.setVisible(true);
        // Paints once right away instead of waiting for a repaint to be scheduled.
        dlg.paint(dlg.getGraphics());
        // Replaces the first tab's panel with the timer's component, with the setPoruka label
        // above the clock; calls addTab in initComponents to exist first.
        pst.getPoruka().add(dlg.jLabel1, BorderLayout.NORTH);
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
    }
    
    public static void setPoruka(String poruka) {
        // Writes to jLabel1, which prikaziDialog shows above the clock.
        dlg.jLabel1.setText("Sa\u010dekajte !!! , " + poruka + "...");
    }
    
    public static void hideDialog() {
        // Stops the timer that the latest prikaziDialog put in pst, or the one the constructor
        // started if the dialog was never shown.
        pst.zaustaviTimer();
        dlg.setVisible(false);
    }
}
