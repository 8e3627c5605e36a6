/*
 * Shows caller-supplied lines in a scrollable list inside a dialog that is disposed on close;
 * setLista replaces the whole list content.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Dijalog koji prikazuje detalj sifarnika kao listu redova "naziv: vrednost".
 */
public class SifarnikDetaljjDialog extends JDialog {

    private final JList<String> lista = new JList<String>();

    public SifarnikDetaljjDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JScrollPane skrol = new JScrollPane(lista);
        // pack uses this preferred size, so the dialog opens at about 450 by 350 plus its borders.
        skrol.setPreferredSize(new Dimension(450, 350));
        getContentPane().add(skrol, BorderLayout.CENTER);
        pack();
    }

    public void setLista(String[] redovi) {
        lista.setListData(redovi);
    }
}
