/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.model.client;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import javax.swing.table.AbstractTableModel;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.table.columns.client.Column;

/**
 * The rows of a grid: one value object per row, one column per grid column (in the order they
 * were added), read and written through the attribute's getter and setter.
 */
public class VOListTableModel extends AbstractTableModel {

    private final List<Column> columns = new ArrayList<>();
    private final ArrayList rows = new ArrayList();
    private final TreeSet<Integer> changedRows = new TreeSet<>();

    public void setColumns(List<Column> cols) {
        columns.clear();
        columns.addAll(cols);
        fireTableStructureChanged();
    }

    public Column getColumn(int column) {
        return columns.get(column);
    }

    public int findColumn(String attributeName) {
        for (int i = 0; i < columns.size(); i++) {
            if (attributeName.equals(columns.get(i).getColumnName())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column).getHeaderColumnName();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    public ValueObject getObjectForRow(int row) {
        return (ValueObject) rows.get(row);
    }

    public ArrayList getDataVector() {
        return rows;
    }

    public void setRows(List newRows) {
        rows.clear();
        rows.addAll(newRows);
        changedRows.clear();
        fireTableDataChanged();
    }

    public void addObject(ValueObject vo) {
        rows.add(vo);
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public void removeObjectAt(int row) {
        rows.remove(row);
        changedRows.clear();
        fireTableRowsDeleted(row, row);
    }

    public void replaceObjectAt(int row, ValueObject vo) {
        rows.set(row, vo);
        fireTableRowsUpdated(row, row);
    }

    public void clear() {
        setRows(new ArrayList());
    }

    /** The rows changed since the last load or save. */
    public TreeSet<Integer> getChangedRows() {
        return changedRows;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return getAttribute(rows.get(row), columns.get(column).getColumnName());
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        setAttribute(rows.get(row), columns.get(column).getColumnName(), value);
        changedRows.add(row);
        fireTableCellUpdated(row, column);
    }

    public void setValue(Object value, int row, int column) {
        setValueAt(value, row, column);
    }

    private static Method getter(Class c, String attr) {
        String n = org.openswing.swing.server.QueryUtil.cap(attr);
        for (String p : new String[]{"get", "is"}) {
            try {
                return c.getMethod(p + n);
            } catch (NoSuchMethodException ex) {
                // try the next prefix
            }
        }
        return null;
    }

    /** The value of attribute attr of a bean, or null when it has no getter. */
    public static Object getAttribute(Object vo, String attr) {
        try {
            Method m = vo == null || attr == null ? null : getter(vo.getClass(), attr);
            return m == null ? null : m.invoke(vo);
        } catch (Exception ex) {
            throw new IllegalStateException(attr, ex);
        }
    }

    /** Sets attribute attr of a bean, converting the value to the setter's type. */
    public static void setAttribute(Object vo, String attr, Object value) {
        Method g = vo == null || attr == null ? null : getter(vo.getClass(), attr);
        if (g == null) {
            return;
        }
        try {
            String n = "set" + org.openswing.swing.server.QueryUtil.cap(attr);
            Method s = vo.getClass().getMethod(n, g.getReturnType());
            s.invoke(vo, convert(value, g.getReturnType()));
        } catch (NoSuchMethodException ex) {
            // a read-only attribute
        } catch (Exception ex) {
            throw new IllegalStateException(attr, ex);
        }
    }

    static Object convert(Object v, Class t) {
        if (v == null || t.isInstance(v)) {
            return v == null && t.isPrimitive() ? convert(0, t) : v;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == BigDecimal.class) return new BigDecimal(n.toString());
            if (t == Integer.class || t == int.class) return n.intValue();
            if (t == Long.class || t == long.class) return n.longValue();
            if (t == Double.class || t == double.class) return n.doubleValue();
            if (t == Short.class || t == short.class) return n.shortValue();
            if (t == Float.class || t == float.class) return n.floatValue();
        }
        if (v instanceof java.util.Date) {
            long ms = ((java.util.Date) v).getTime();
            if (t == java.sql.Date.class) return new java.sql.Date(ms);
            if (t == java.sql.Timestamp.class) return new java.sql.Timestamp(ms);
            if (t == java.util.Date.class) return new java.util.Date(ms);
        }
        if (v instanceof Boolean && t == String.class) {
            return (Boolean) v ? "Y" : "N";
        }
        if (t == String.class) {
            return v.toString();
        }
        if (t == Boolean.class || t == boolean.class) {
            return "Y".equals(v) || "true".equals(v);
        }
        return v;
    }
}
