/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/** A column of yes/no attributes (Boolean, or "Y"/"N"), shown as a check box. */
public class CheckBoxColumn extends Column {

    private boolean enableInReadOnlyMode;

    public boolean isEnableInReadOnlyMode() {
        return enableInReadOnlyMode;
    }

    /** The box can be ticked while the grid is read-only too. */
    public void setEnableInReadOnlyMode(boolean enableInReadOnlyMode) {
        this.enableInReadOnlyMode = enableInReadOnlyMode;
    }

    static boolean isChecked(Object value) {
        return Boolean.TRUE.equals(value) || "Y".equals(value);
    }

    @Override
    public String format(Object value) {
        return isChecked(value) ? "Y" : "N";
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        final JCheckBox box = new JCheckBox();
        box.setHorizontalAlignment(SwingConstants.CENTER);
        return (JTable t, Object v, boolean sel, boolean foc, int r, int c) -> {
            box.setSelected(isChecked(v));
            box.setBackground(sel ? t.getSelectionBackground() : t.getBackground());
            return box;
        };
    }

    @Override
    public TableCellEditor getCellEditor() {
        final JCheckBox box = new JCheckBox();
        box.setHorizontalAlignment(SwingConstants.CENTER);
        return new DefaultCellEditor(box) {
            @Override
            public Component getTableCellEditorComponent(JTable t, Object v, boolean sel, int r, int c) {
                box.setSelected(isChecked(v));
                return box;
            }
        };
    }
}
