/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.form.model.client;

import java.lang.reflect.Method;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/** The value object shown by a form, read and written by attribute name. */
public class VOModel {

    private ValueObject valueObject;

    public ValueObject getValueObject() {
        return valueObject;
    }

    public void setValueObject(ValueObject valueObject) {
        this.valueObject = valueObject;
    }

    public Object getValue(String attributeName) {
        try {
            return valueObject == null ? null : QueryUtil.getValue(valueObject, attributeName);
        } catch (Exception ex) {
            return null;
        }
    }

    /** The type of the attribute's setter, or null when there is none. */
    public Class getType(String attributeName) {
        Method m = setter(attributeName);
        return m == null ? null : m.getParameterTypes()[0];
    }

    private Method setter(String attributeName) {
        if (valueObject == null) {
            return null;
        }
        String n = "set" + QueryUtil.cap(attributeName);
        for (Method m : valueObject.getClass().getMethods()) {
            if (m.getName().equals(n) && m.getParameterCount() == 1) {
                return m;
            }
        }
        return null;
    }

    /** Sets the attribute, converting the value to the setter's type. */
    public void setValue(String attributeName, Object value) {
        Method m = setter(attributeName);
        if (m == null) {
            return;
        }
        Object v = QueryUtil.convert(value, m.getParameterTypes()[0], "Y", "N");
        if (v == null && m.getParameterTypes()[0].isPrimitive()) {
            return;
        }
        try {
            m.invoke(valueObject, v);
        } catch (Exception ex) {
            throw new IllegalArgumentException(attributeName, ex);
        }
    }
}
