/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import javax.swing.SwingConstants;

/** A column of decimal (BigDecimal) attributes, right aligned, with a fixed number of decimals. */
public class DecimalColumn extends Column {

    private int decimals;
    private boolean grouping;
    private boolean hideZeroDigits;
    private double minValue = -Double.MAX_VALUE;

    public DecimalColumn() {
        setTextAlignment(SwingConstants.RIGHT);
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setGrouping(boolean grouping) {
        this.grouping = grouping;
    }

    /** Decimals that are zero at the end are not shown. */
    public void setHideZeroDigits(boolean hideZeroDigits) {
        this.hideZeroDigits = hideZeroDigits;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    private DecimalFormat getFormat() {
        DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance());
        f.setGroupingUsed(grouping);
        f.setGroupingSize(3);
        f.setMaximumFractionDigits(decimals);
        f.setMinimumFractionDigits(hideZeroDigits ? 0 : decimals);
        f.setParseBigDecimal(true);
        return f;
    }

    @Override
    public String format(Object value) {
        return value instanceof Number ? getFormat().format(value) : super.format(value);
    }

    @Override
    public Object parse(String text) throws Exception {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        DecimalFormatSymbols s = DecimalFormatSymbols.getInstance();
        t = t.replace(String.valueOf(s.getGroupingSeparator()), "").replace(s.getDecimalSeparator(), '.');
        BigDecimal v = new BigDecimal(t).setScale(decimals, java.math.RoundingMode.HALF_UP);
        if (v.doubleValue() < minValue) {
            throw new IllegalArgumentException(text);
        }
        return v;
    }
}
