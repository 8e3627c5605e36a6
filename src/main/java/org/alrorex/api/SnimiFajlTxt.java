package org.alrorex.api;

import java.awt.Frame;

/**
 * Izbor tekstualnog fajla za snimanje (nalozi, spiskovi za banku).
 */
public class SnimiFajlTxt extends IzborFajlaDialog {

    public SnimiFajlTxt(Frame parent, boolean modal) {
        // Filter description and extension for IzborFajlaDialog; the extension has no dot.
        super(parent, modal, "Tekst (*.txt)", "txt");
    }
}
