/*
 * Lays out up to two panels. Each setter stores its side and rebuilds the content pane, showing
 * both panels in a horizontal split pane, one panel alone in the center, or nothing when neither
 * is set; passing null to a setter removes that side.
 */
package org.alrorex.sifarnici;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Dijalog sifarnika sa levim (pretraga) i desnim (detalj) delom; prazan deo se ne prikazuje.
 */
public class SifarniciJDialog extends JDialog {

    private JPanel levo;
    private JPanel desno;

    public SifarniciJDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
    }

    public void setLevo(JPanel panel) {
        levo = panel;
        rasporedi();
    }

    public void setDesno(JPanel panel) {
        desno = panel;
        rasporedi();
    }

    private void rasporedi() {
        getContentPane().removeAll();
        if (levo != null && desno != null) {
            getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, levo, desno), BorderLayout.CENTER);
        } else if (levo != null) {
            getContentPane().add(levo, BorderLayout.CENTER);
        } else if (desno != null) {
            getContentPane().add(desno, BorderLayout.CENTER);
        }
        // Needed after removeAll and add so that the new child is laid out in a dialog that is
        // already visible.
        getContentPane().validate();
    }
}
