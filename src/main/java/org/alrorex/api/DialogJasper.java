/*
 * Gives a resizable JDialog whose content pane uses BorderLayout and holds one panel in the
 * centre; DISPOSE_ON_CLOSE releases the window when the user closes it.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dijalog za pregled stampe (JRViewer panel) koji otvara PogledStampaJasper.
 */
public class DialogJasper extends JDialog {

    public DialogJasper(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
    }

    /**
     * Removing everything first means a second call replaces the old panel rather than stacking
     * beside it; sizing and showing are left to the caller.
     */
    public void setPanel(JPanel panel) {
        getContentPane().removeAll();
        getContentPane().add(panel, BorderLayout.CENTER);
    }
}
