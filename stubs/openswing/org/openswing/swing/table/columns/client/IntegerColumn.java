/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

import javax.swing.SwingConstants;

/** A column of whole-number (Integer) attributes, right aligned. */
public class IntegerColumn extends Column {

    private double minValue = Integer.MIN_VALUE;

    public IntegerColumn() {
        setTextAlignment(SwingConstants.RIGHT);
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    @Override
    public Object parse(String text) throws Exception {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Integer v = Integer.valueOf(text.trim());
        if (v < minValue) {
            throw new IllegalArgumentException(text);
        }
        return v;
    }
}
