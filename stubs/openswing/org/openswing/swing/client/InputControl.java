/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import org.openswing.swing.form.client.Form;

/**
 * An input control that a Form binds by attribute name to its value object. The settings are kept
 * as client properties of the component.
 */
public interface InputControl {

    Object getValue();

    void setValue(Object value);

    default JComponent component() {
        return (JComponent) this;
    }

    default boolean flag(String key, boolean def) {
        Object v = component().getClientProperty(key);
        return v == null ? def : (Boolean) v;
    }

    default String getAttributeName() {
        return (String) component().getClientProperty("os.attributeName");
    }

    default void setAttributeName(String attributeName) {
        component().putClientProperty("os.attributeName", attributeName);
    }

    default boolean isEnabledOnInsert() {
        return flag("os.enabledOnInsert", true);
    }

    default void setEnabledOnInsert(boolean enabled) {
        component().putClientProperty("os.enabledOnInsert", enabled);
    }

    default boolean isEnabledOnEdit() {
        return flag("os.enabledOnEdit", true);
    }

    default void setEnabledOnEdit(boolean enabled) {
        component().putClientProperty("os.enabledOnEdit", enabled);
    }

    default void setEditableOnInsert(boolean enabled) {
        setEnabledOnInsert(enabled);
    }

    default void setEditableOnEdit(boolean enabled) {
        setEnabledOnEdit(enabled);
    }

    default boolean isEnableInReadOnlyMode() {
        return flag("os.enableInReadOnlyMode", false);
    }

    default void setEnableInReadOnlyMode(boolean enabled) {
        component().putClientProperty("os.enableInReadOnlyMode", enabled);
    }

    default boolean isRequired() {
        return flag("os.required", false);
    }

    default void setRequired(boolean required) {
        component().putClientProperty("os.required", required);
    }

    default boolean isCanCopy() {
        return flag("os.canCopy", true);
    }

    default void setCanCopy(boolean canCopy) {
        component().putClientProperty("os.canCopy", canCopy);
    }

    default LabelControl getLinkLabel() {
        return (LabelControl) component().getClientProperty("os.linkLabel");
    }

    default void setLinkLabel(LabelControl label) {
        component().putClientProperty("os.linkLabel", label);
    }

    /** Tells the enclosing form that the user changed the value. */
    default void valueChanged() {
        Form form = (Form) SwingUtilities.getAncestorOfClass(Form.class, component());
        if (form != null && !flag("os.pulling", false)) {
            form.controlChanged(this);
        }
    }

    /** Shows a value without reporting it as the user's change. */
    default void showValue(Object value) {
        component().putClientProperty("os.pulling", true);
        try {
            setValue(value);
        } finally {
            component().putClientProperty("os.pulling", false);
        }
    }
}
