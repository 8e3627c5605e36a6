package org.alrorex.api;

import java.awt.Frame;

/**
 * Izbor XML fajla za snimanje.
 */
public class SnimiFajlXML extends IzborFajlaDialog {

    public SnimiFajlXML(Frame parent, boolean modal) {
        // Filter description and extension for IzborFajlaDialog; the extension has no dot.
        super(parent, modal, "XML (*.xml)", "xml");
    }
}
