package org.alrorex.sifarnici;

import java.awt.Frame;

/**
 * Grupni odabir stavki sa tekstualnim kljucevima (npr. konta).
 */
public class SelectujDialogString extends OdabirListeDialog<String> {

    /**
     * Keys are String values, set with setNizKljuceva in the same order as setNiz.
     */
    public SelectujDialogString(Frame parent, boolean modal) {
        super(parent, modal);
    }
}
