/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JTextField;

/** A date field (dd.MM.yyyy) bound to a date attribute. */
public class DateControl extends JTextField implements InputControl {

    private boolean showCentury = true;

    public DateControl() {
        super(8);
        addActionListener(e -> valueChanged());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                valueChanged();
            }
        });
    }

    public void setShowCentury(boolean showCentury) {
        this.showCentury = showCentury;
    }

    public void setTextAlignment(int alignment) {
        setHorizontalAlignment(alignment);
    }

    /** The typed date, or null when empty or not a date; a two-digit year is of this century. */
    public Date getDate() {
        String t = getText().trim();
        for (String p : new String[]{"dd.MM.yy", "dd.MM.yyyy", "ddMMyyyy", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setLenient(false);
            try {
                return f.parse(t);
            } catch (ParseException ex) {
            }
        }
        return null;
    }

    public void setDate(Date date) {
        setText(date == null ? "" : new SimpleDateFormat(showCentury ? "dd.MM.yyyy" : "dd.MM.yy").format(date));
    }

    @Override
    public Object getValue() {
        Date d = getDate();
        return d == null ? null : new java.sql.Date(d.getTime());
    }

    @Override
    public void setValue(Object value) {
        setDate((Date) value);
    }
}
