/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import javax.swing.JCheckBox;

/** A check box bound to a Boolean attribute. */
public class CheckBoxControl extends JCheckBox implements InputControl {

    public CheckBoxControl() {
        addItemListener(e -> valueChanged());
    }

    @Override
    public Object getValue() {
        return isSelected();
    }

    @Override
    public void setValue(Object value) {
        setSelected(Boolean.TRUE.equals(value) || "Y".equals(value));
    }
}
