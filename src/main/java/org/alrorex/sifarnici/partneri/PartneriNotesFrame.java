/*
 * Edits one free-text note per partner id. The constructor loads the stored note into the text
 * area, and the save button writes the area's text back, updating the existing row or inserting
 * one when none exists.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.alrorex.api.Konekcija;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Exceptions;

/**
 * Beleska (notes) uz partnera: cita je iz partneri_notes i cuva je dugmetom Snimi.
 */
public class PartneriNotesFrame extends JPanel {

    /**
     * Fixed at construction; the load and every save use this id.
     */
    private final int partneriId;
    private final JTextArea tekst = new JTextArea();

    public PartneriNotesFrame(int partneriId) {
        super(new BorderLayout());
        this.partneriId = partneriId;
        tekst.setLineWrap(true);
        // Word wrapping keeps long notes inside the area's width instead of scrolling sideways.
        tekst.setWrapStyleWord(true);
        JScrollPane skrol = new JScrollPane(tekst);
        skrol.setPreferredSize(new Dimension(420, 300));
        JButton snimi = new JButton("Snimi belešku");
        snimi.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                snimi();
            }
        });
        add(skrol, BorderLayout.CENTER);
        add(snimi, BorderLayout.SOUTH);
        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(
                    "SELECT notes FROM partneri_notes WHERE partneri_id = ?");
            ps.setInt(1, partneriId);
            ResultSet rs = ps.executeQuery();
            // With no row, or with a NULL note, the area stays empty and the first save takes the
            // insert path.
            if (rs.next() && rs.getString(1) != null) {
                tekst.setText(rs.getString(1));
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void snimi() {
        Connection conn = Konekcija.uzmiKonekciju();
        try {
            PreparedStatement ps = conn.prepareStatement("UPDATE partneri_notes SET notes = ? WHERE partneri_id = ?");
            ps.setString(1, tekst.getText());
            ps.setInt(2, partneriId);
            // Zero updated rows means the partner has no note row yet, so the same text is
            // inserted instead; a later save then takes the update path.
            if (ps.executeUpdate() == 0) {
                // The update statement is closed before ps is reassigned, and the close below then
                // closes whichever statement ran last.
                ps.close();
                ps = conn.prepareStatement("INSERT INTO partneri_notes (partneri_id, notes) VALUES (?, ?)");
                ps.setInt(1, partneriId);
                ps.setString(2, tekst.getText());
                ps.executeUpdate();
            }
            ps.close();
            // The status message appears only when the statements finish without SQLException;
            // errors are only reported through Exceptions.printStackTrace.
            StatusDisplayer.getDefault().setStatusText("Beleška snimljena");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
