/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A scrolling text area bound to a String attribute; the change is reported when it loses focus. */
public class TextAreaControl extends JScrollPane implements InputControl {

    private final JTextArea area = new JTextArea(4, 20);

    public TextAreaControl() {
        setViewportView(area);
        area.setLineWrap(true);
        area.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                valueChanged();
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        area.setEditable(enabled);
    }

    @Override
    public Object getValue() {
        String t = area.getText();
        return t == null || t.isEmpty() ? null : t;
    }

    @Override
    public void setValue(Object value) {
        area.setText(value == null ? "" : value.toString());
    }
}
