/*
 * Dialog for paying obligations that adds nothing of its own. The constructor passes the parent
 * frame, modality, date and subject id to JDialogBase, which supplies all behaviour.
 */
package org.alrorex.partneri.placanje;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;

public final class PlacanjObavezaIzvodDialog extends JDialogBase {

    public PlacanjObavezaIzvodDialog(java.awt.Frame parent, boolean modal, Date datum, int subjekt) {
        super(parent, modal, datum, subjekt);
    }
}
