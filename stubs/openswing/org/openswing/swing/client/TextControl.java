/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import javax.swing.JTextField;

/** A text field bound to a String attribute; the change is reported on Enter or when it loses focus. */
public class TextControl extends JTextField implements InputControl {

    private boolean upperCase;

    public TextControl() {
        super(10);
        addActionListener(e -> valueChanged());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                valueChanged();
            }
        });
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public void setTextAlignment(int alignment) {
        setHorizontalAlignment(alignment);
    }

    @Override
    public Object getValue() {
        String t = getText();
        if (t == null || t.isEmpty()) {
            return null;
        }
        return upperCase ? t.toUpperCase() : t;
    }

    @Override
    public void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }
}
