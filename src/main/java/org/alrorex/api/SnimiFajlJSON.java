package org.alrorex.api;

import java.awt.Frame;

/**
 * Izbor JSON fajla za snimanje.
 */
public class SnimiFajlJSON extends IzborFajlaDialog {

    public SnimiFajlJSON(Frame parent, boolean modal) {
        // Filter description and extension for IzborFajlaDialog; the extension has no dot.
        super(parent, modal, "JSON (*.json)", "json");
    }
}
