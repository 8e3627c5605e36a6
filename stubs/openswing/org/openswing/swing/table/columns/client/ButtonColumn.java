/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** A column of buttons: a click on a cell selects the row and fires the action listeners. */
public class ButtonColumn extends Column {

    private String text;
    private Icon icon;
    private boolean enableInReadOnlyMode;

    public void setText(String text) {
        this.text = text;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public boolean isEnableInReadOnlyMode() {
        return enableInReadOnlyMode;
    }

    public void setEnableInReadOnlyMode(boolean enableInReadOnlyMode) {
        this.enableInReadOnlyMode = enableInReadOnlyMode;
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    /** Runs the listeners, as a click on a cell of this column does. */
    public void fireAction() {
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, text == null ? "" : text);
        for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
            l.actionPerformed(e);
        }
    }

    @Override
    public String format(Object value) {
        return text == null ? "" : text;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        final JButton b = new JButton();
        return (JTable t, Object v, boolean sel, boolean foc, int r, int c) -> {
            b.setText(text);
            b.setIcon(icon);
            return b;
        };
    }
}
