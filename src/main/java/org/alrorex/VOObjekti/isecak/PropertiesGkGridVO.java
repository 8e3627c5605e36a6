/*
 * Holds one name/value pair for a grid row: a String propertyName and an Object propertyValue,
 * each stored and returned unchanged.
 */
package org.alrorex.VOObjekti.isecak;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PropertiesGkGridVO extends ValueObjectImpl {

    private String propertyName;
    /**
     * Typed as Object, so readers must cast it, and nothing here ties the value's type to the
     * name.
     */
    private Object propertyValue;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public Object getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(Object propertyValue) {
        this.propertyValue = propertyValue;
    }
}
