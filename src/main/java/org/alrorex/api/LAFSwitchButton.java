/*
 * A 130 by 40 button labelled with a look-and-feel name. When clicked, it stores that name under
 * the key laf in the module's NetBeans preferences, and it shows a red border while the mouse is
 * over it.
 */
package org.alrorex.api;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.border.LineBorder;

import org.openide.util.NbPreferences;

public class LAFSwitchButton extends JButton {

    public LAFSwitchButton(final String laf) {
        this.setText(laf);
        this.setPreferredSize(new Dimension(130, 40));
        // The preference is saved when the button is clicked, so only the chosen look and feel is
        // stored.
        this.addActionListener(e -> NbPreferences.forModule(LAFSwitchButton.class).put("laf", laf));
        this.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent e) {
                LAFSwitchButton.this.setBorder(new LineBorder(Color.RED, 2));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                // Leaving sets a one-pixel black border rather than the border the button started
                // with.
                LAFSwitchButton.this.setBorder(new LineBorder(Color.BLACK));
            }
        });
    }
}
