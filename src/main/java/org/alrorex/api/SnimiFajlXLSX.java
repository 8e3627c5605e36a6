package org.alrorex.api;

import java.awt.Frame;

/**
 * Izbor Excel (xlsx) fajla za snimanje.
 */
public class SnimiFajlXLSX extends IzborFajlaDialog {

    public SnimiFajlXLSX(Frame parent, boolean modal) {
        // Filter description and extension for IzborFajlaDialog; the extension has no dot.
        super(parent, modal, "Excel (*.xlsx)", "xlsx");
    }
}
