/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import javax.swing.JTextField;

/** A number field: shows the value with its decimals and grouping, answers a BigDecimal. */
public class NumericControl extends JTextField implements InputControl {

    private int decimals;
    private boolean grouping;
    private boolean hideZeroDigits;
    private Double minValue;

    public NumericControl() {
        super(8);
        setHorizontalAlignment(RIGHT);
        addActionListener(e -> valueChanged());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                valueChanged();
            }
        });
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setGrouping(boolean grouping) {
        this.grouping = grouping;
    }

    public void setHideZeroDigits(boolean hideZeroDigits) {
        this.hideZeroDigits = hideZeroDigits;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setTextAlignment(int alignment) {
        setHorizontalAlignment(alignment);
    }

    private DecimalFormat format() {
        DecimalFormat f = new DecimalFormat();
        f.setGroupingUsed(grouping);
        f.setMaximumFractionDigits(decimals);
        f.setMinimumFractionDigits(hideZeroDigits ? 0 : decimals);
        f.setParseBigDecimal(true);
        return f;
    }

    /** The typed number (BigDecimal), or null when empty or not a number at least minValue. */
    @Override
    public Object getValue() {
        String t = getText().trim();
        if (t.isEmpty()) {
            return null;
        }
        ParsePosition p = new ParsePosition(0);
        Object n = format().parse(t, p);
        if (!(n instanceof BigDecimal) || p.getIndex() != t.length()) {
            return null;
        }
        BigDecimal v = ((BigDecimal) n).setScale(decimals, BigDecimal.ROUND_HALF_UP);
        return minValue != null && v.doubleValue() < minValue ? null : v;
    }

    @Override
    public void setValue(Object value) {
        setText(value == null ? "" : format().format(new BigDecimal(value.toString())));
    }
}
