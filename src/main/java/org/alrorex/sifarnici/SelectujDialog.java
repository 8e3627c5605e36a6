package org.alrorex.sifarnici;

import java.awt.Frame;

/**
 * Grupni odabir stavki sa celobrojnim kljucevima (npr. partneri).
 */
public class SelectujDialog extends OdabirListeDialog<Integer> {

    /**
     * Keys are Integer values, set with setNizKljuceva in the same order as setNiz.
     */
    public SelectujDialog(Frame parent, boolean modal) {
        super(parent, modal);
    }
}
