/*
 * Wraps a JFileChooser in a dialog, with a filter built from the given description and extensions,
 * and exposes the chooser to callers in this package only.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Dijalog sa biracem fajlova zadatog tipa; pozivalac koristi getIzbor() (showSaveDialog ili
 * showOpenDialog).
 */
class IzborFajlaDialog extends JDialog {

    private final JFileChooser izbor = new JFileChooser();

    IzborFajlaDialog(Frame parent, boolean modal, String opis, String... ekstenzije) {
        super(parent, modal);
        // FileNameExtensionFilter throws IllegalArgumentException if no extensions are passed, so
        // at least one is required; matching is case-insensitive and directories stay visible.
        izbor.setFileFilter(new FileNameExtensionFilter(opis, ekstenzije));
        getContentPane().add(izbor, BorderLayout.CENTER);
        pack();
    }

    public JFileChooser getIzbor() {
        return izbor;
    }
}
