/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.model.client.VOListTableModel;

/**
 * A column edited by picking a row of a lookup list (from an ItemsDataLocator); the picked row's
 * attributes are copied into the grid row through the combo-to-parent links.
 */
public class ComboVOColumn extends Column {

    private ItemsDataLocator comboDataLocator;
    private String comboValueObjectClassName;
    private boolean allColumnVisible = true;
    private final List<String> visibleColumns = new ArrayList<>();
    private final Map<String, Integer> preferredWidthColumns = new LinkedHashMap<>();
    private final Map<String, String> combo2ParentLinks = new LinkedHashMap<>();
    private List items;

    public void setComboDataLocator(ItemsDataLocator comboDataLocator) {
        this.comboDataLocator = comboDataLocator;
    }

    public void setComboValueObjectClassName(String comboValueObjectClassName) {
        this.comboValueObjectClassName = comboValueObjectClassName;
    }

    public void setAllColumnVisible(boolean allColumnVisible) {
        this.allColumnVisible = allColumnVisible;
        visibleColumns.clear();
    }

    public void setVisibleColumn(String attributeName, boolean visible) {
        visibleColumns.remove(attributeName);
        if (visible) {
            visibleColumns.add(attributeName);
        }
    }

    public void setPreferredWidthColumn(String attributeName, int width) {
        preferredWidthColumns.put(attributeName, width);
    }

    public void addCombo2ParentLink(String comboAttributeName, String parentAttributeName) {
        combo2ParentLinks.put(comboAttributeName, parentAttributeName);
    }

    /** The lookup rows are loaded again on the next edit. */
    public void reloadItems() {
        items = null;
    }

    private List getItems() {
        if (items == null) {
            try {
                Response res = comboDataLocator == null ? null : comboDataLocator.loadData(Class.forName(comboValueObjectClassName));
                items = res instanceof VOListResponse ? ((VOListResponse) res).getRows() : new ArrayList();
            } catch (ClassNotFoundException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return items;
    }

    private String describe(Object lookupRow) {
        List<String> attrs = visibleColumns.isEmpty() && allColumnVisible ? new ArrayList<>(combo2ParentLinks.keySet()) : visibleColumns;
        StringBuilder sb = new StringBuilder();
        for (String a : attrs) {
            Object v = VOListTableModel.getAttribute(lookupRow, a);
            sb.append(sb.length() > 0 ? " - " : "").append(v == null ? "" : v);
        }
        return sb.toString();
    }

    @Override
    public TableCellEditor getCellEditor() {
        final JComboBox combo = new JComboBox();
        combo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean foc) {
                return super.getListCellRendererComponent(l, v == null ? "" : describe(v), i, sel, foc);
            }
        });
        return new DefaultCellEditor(combo) {
            private Object rowObject;
            private Object oldValue;

            @Override
            public Component getTableCellEditorComponent(JTable t, Object v, boolean sel, int r, int c) {
                rowObject = ((VOListTableModel) t.getModel()).getObjectForRow(r);
                oldValue = v;
                combo.removeAllItems();
                for (Object o : getItems()) {
                    combo.addItem(o);
                    if (v != null && v.equals(VOListTableModel.getAttribute(o, comboAttributeOf(getColumnName())))) {
                        combo.setSelectedItem(o);
                    }
                }
                return combo;
            }

            @Override
            public Object getCellEditorValue() {
                Object picked = combo.getSelectedItem();
                if (picked == null) {
                    return oldValue;
                }
                for (Map.Entry<String, String> l : combo2ParentLinks.entrySet()) {
                    if (!l.getValue().equals(getColumnName())) {
                        VOListTableModel.setAttribute(rowObject, l.getValue(), VOListTableModel.getAttribute(picked, l.getKey()));
                    }
                }
                String a = comboAttributeOf(getColumnName());
                return a == null ? oldValue : VOListTableModel.getAttribute(picked, a);
            }
        };
    }

    private String comboAttributeOf(String parentAttributeName) {
        for (Map.Entry<String, String> l : combo2ParentLinks.entrySet()) {
            if (l.getValue().equals(parentAttributeName)) {
                return l.getKey();
            }
        }
        return null;
    }
}
