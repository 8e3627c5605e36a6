/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.SwingConstants;

/** A column of date attributes, shown as dd.MM.yyyy. */
public class DateColumn extends Column {

    public DateColumn() {
        setTextAlignment(SwingConstants.CENTER);
    }

    @Override
    public String format(Object value) {
        return value instanceof Date ? new SimpleDateFormat("dd.MM.yyyy").format((Date) value) : super.format(value);
    }

    @Override
    public Object parse(String text) throws Exception {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");
        f.setLenient(false);
        return new java.sql.Date(f.parse(text.trim()).getTime());
    }
}
