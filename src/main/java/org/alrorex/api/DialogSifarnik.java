/*
 * Gives a JDialog with a BorderLayout content pane holding one centred panel, disposed rather than
 * hidden when the user closes it.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dijalog koji prikazuje panel sifarnika ili dokumenta (PrikazSifarnikaDokument).
 */
public class DialogSifarnik extends JDialog {

    public DialogSifarnik(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
    }

    /**
     * removeAll before add keeps exactly one panel in the dialog, so calling this again swaps the
     * contents.
     */
    public void setPanel(JPanel panel) {
        getContentPane().removeAll();
        getContentPane().add(panel, BorderLayout.CENTER);
    }
}
