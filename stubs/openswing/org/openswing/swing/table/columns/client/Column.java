/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import org.openswing.swing.util.client.ClientSettings;

/** One column of a grid: shows and edits the value-object attribute named by columnName. */
public class Column extends JComponent {

    private String columnName;
    private String headerColumnName;
    private String additionalHeaderColumnName;
    private int preferredWidth = 80;
    private boolean editableOnEdit;
    private boolean editableOnInsert;
    private boolean columnRequired;
    private boolean columnFilterable;
    private boolean columnSortable;
    private boolean columnVisible = true;
    private boolean columnSelectable = true;
    private int textAlignment = SwingConstants.LEFT;
    private int headerTextHorizontalAlignment = SwingConstants.CENTER;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /** The header text: a resource key of ClientSettings, or the text itself. */
    public String getHeaderColumnName() {
        String h = headerColumnName == null ? columnName : headerColumnName;
        return ClientSettings.getInstance() == null ? h : ClientSettings.getInstance().getResources().getResource(h);
    }

    public void setHeaderColumnName(String headerColumnName) {
        this.headerColumnName = headerColumnName;
    }

    public void setAdditionalHeaderColumnName(String additionalHeaderColumnName) {
        this.additionalHeaderColumnName = additionalHeaderColumnName;
    }

    public int getPreferredWidth() {
        return preferredWidth;
    }

    public void setPreferredWidth(int preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    public boolean isEditableOnEdit() {
        return editableOnEdit;
    }

    public void setEditableOnEdit(boolean editableOnEdit) {
        this.editableOnEdit = editableOnEdit;
    }

    public boolean isEditableOnInsert() {
        return editableOnInsert;
    }

    public void setEditableOnInsert(boolean editableOnInsert) {
        this.editableOnInsert = editableOnInsert;
    }

    public boolean isColumnRequired() {
        return columnRequired;
    }

    public void setColumnRequired(boolean columnRequired) {
        this.columnRequired = columnRequired;
    }

    public boolean isColumnFilterable() {
        return columnFilterable;
    }

    public void setColumnFilterable(boolean columnFilterable) {
        this.columnFilterable = columnFilterable;
    }

    public boolean isColumnSortable() {
        return columnSortable;
    }

    public void setColumnSortable(boolean columnSortable) {
        this.columnSortable = columnSortable;
    }

    public boolean isColumnVisible() {
        return columnVisible;
    }

    public void setColumnVisible(boolean columnVisible) {
        this.columnVisible = columnVisible;
    }

    public boolean isColumnSelectable() {
        return columnSelectable;
    }

    public void setColumnSelectable(boolean columnSelectable) {
        this.columnSelectable = columnSelectable;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public int getHeaderTextHorizontalAlignment() {
        return headerTextHorizontalAlignment;
    }

    public void setHeaderTextHorizontalAlignment(int headerTextHorizontalAlignment) {
        this.headerTextHorizontalAlignment = headerTextHorizontalAlignment;
    }

    /** The text of a value, as the cell and the export show it. */
    public String format(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The value of a typed text; an empty text is null. */
    public Object parse(String text) throws Exception {
        return text == null || text.trim().isEmpty() ? null : text;
    }

    public TableCellRenderer getCellRenderer() {
        return new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean foc, int r, int c) {
                super.getTableCellRendererComponent(t, format(v), sel, foc, r, c);
                setHorizontalAlignment(getTextAlignment());
                return this;
            }
        };
    }

    /** A text editor that parses what is typed; a text that does not parse keeps the editor open. */
    public TableCellEditor getCellEditor() {
        final JTextField field = new JTextField();
        field.setHorizontalAlignment(getTextAlignment());
        return new DefaultCellEditor(field) {
            private Object value;

            @Override
            public Component getTableCellEditorComponent(JTable t, Object v, boolean sel, int r, int c) {
                field.setText(format(v));
                return field;
            }

            @Override
            public boolean stopCellEditing() {
                try {
                    value = parse(field.getText());
                } catch (Exception ex) {
                    field.selectAll();
                    return false;
                }
                return super.stopCellEditing();
            }

            @Override
            public Object getCellEditorValue() {
                return value;
            }
        };
    }
}
