package org.alrorex.api;

import java.awt.Frame;

/**
 * Izbor Excel fajla za otvaranje (prepis iz Excel-a).
 */
public class OtvoriXls extends IzborFajlaDialog {

    public OtvoriXls(Frame parent, boolean modal) {
        // Both the older .xls and the newer .xlsx Excel formats are accepted.
        super(parent, modal, "Excel (*.xls, *.xlsx)", "xls", "xlsx");
    }
}
