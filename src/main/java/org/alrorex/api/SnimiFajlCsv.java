package org.alrorex.api;

import java.awt.Frame;

/**
 * Izbor CSV fajla za snimanje.
 */
public class SnimiFajlCsv extends IzborFajlaDialog {

    public SnimiFajlCsv(Frame parent, boolean modal) {
        // Filter description and extension for IzborFajlaDialog; the extension has no dot.
        super(parent, modal, "CSV (*.csv)", "csv");
    }
}
