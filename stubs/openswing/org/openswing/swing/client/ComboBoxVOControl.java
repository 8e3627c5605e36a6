/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.server.QueryUtil;

/**
 * A combo box of value objects read by an ItemsDataLocator. It shows the visible columns of each
 * row; on a pick it copies the linked attributes (combo attribute -> form attribute) into the form.
 * Its value is the attribute linked to the control's attribute name.
 */
public class ComboBoxVOControl extends JComboBox<Object> implements InputControl {

    private ItemsDataLocator comboDataLocator;
    private Class comboValueObjectClass;
    private boolean allColumnVisible = true;
    private final List<String> visibleColumns = new ArrayList<>();
    private final Map<String, Integer> widths = new LinkedHashMap<>();
    private final Map<String, String> combo2Parent = new LinkedHashMap<>();
    private String foreignKeyAttributeName;
    private boolean loaded;
    private Object lastValue;

    public ComboBoxVOControl() {
        setRenderer(new Renderer());
        addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                valueChanged();
            }
        });
    }

    public void setComboDataLocator(ItemsDataLocator comboDataLocator) {
        this.comboDataLocator = comboDataLocator;
        loaded = false;
    }

    public void setComboValueObjectClassName(String className) {
        try {
            comboValueObjectClass = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException(className, ex);
        }
    }

    public void setAllColumnVisible(boolean visible) {
        allColumnVisible = visible;
    }

    public void setVisibleColumn(String attributeName, boolean visible) {
        visibleColumns.remove(attributeName);
        if (visible) {
            visibleColumns.add(attributeName);
        }
    }

    public void setPreferredWidthColumn(String attributeName, int width) {
        widths.put(attributeName, width);
    }

    public void addCombo2ParentLink(String comboAttributeName, String parentAttributeName) {
        combo2Parent.put(comboAttributeName, parentAttributeName);
    }

    /** combo attribute -> form attribute. */
    public Map<String, String> getCombo2ParentLinks() {
        return combo2Parent;
    }

    public void setForeignKeyAttributeName(String attributeName) {
        foreignKeyAttributeName = attributeName;
    }

    /**
     * In OpenSwing this control is a panel that wraps a separate JComboBox, and this method
     * returns that inner combo box; in this stub the control is itself the combo box, so it
     * returns itself.
     */
    public JComboBox getComboBox() {
        return this;
    }

    /** Reads the rows again from the data locator; the value shown stays when its row is still there. */
    public void reloadItems() {
        Object value = loaded ? getValue() : null;
        loaded = true;
        showValueAfter(() -> {
            removeAllItems();
            if (comboDataLocator != null) {
                Response r = comboDataLocator.loadData(comboValueObjectClass);
                if (!r.isError()) {
                    for (Object vo : ((VOListResponse) r).getRows()) {
                        addItem(vo);
                    }
                }
            }
        }, value);
    }

    private void showValueAfter(Runnable r, Object value) {
        putClientProperty("os.pulling", true);
        try {
            r.run();
            setValue(value);
        } finally {
            putClientProperty("os.pulling", false);
        }
    }

    private void ensureLoaded() {
        if (!loaded) {
            reloadItems();
        }
    }

    public int getRowCount() {
        ensureLoaded();
        return getItemCount();
    }

    @Override
    public void setSelectedIndex(int index) {
        ensureLoaded();
        super.setSelectedIndex(index);
    }

    @Override
    public void setPopupVisible(boolean visible) {
        if (visible) {
            ensureLoaded();
        }
        super.setPopupVisible(visible);
    }

    /** The combo attribute that holds this control's value. */
    private String keyAttribute() {
        if (foreignKeyAttributeName != null) {
            return foreignKeyAttributeName;
        }
        for (Map.Entry<String, String> e : combo2Parent.entrySet()) {
            if (e.getValue().equals(getAttributeName())) {
                return e.getKey();
            }
        }
        return getAttributeName();
    }

    /** The value of an attribute of the selected row, or null. */
    public Object getValue(String comboAttributeName) {
        Object vo = getSelectedItem();
        try {
            return vo == null || comboAttributeName == null ? null : QueryUtil.getValue(vo, comboAttributeName);
        } catch (Exception ex) {
            return null;
        }
    }

    /** The text of a row: the values of its visible columns. */
    public String getValueAt(int row) {
        Object vo = getItemAt(row);
        StringBuilder sb = new StringBuilder();
        for (String a : shownColumns(vo)) {
            try {
                Object v = QueryUtil.getValue(vo, a);
                sb.append(sb.length() == 0 ? "" : " ").append(v == null ? "" : v);
            } catch (Exception ex) {
            }
        }
        return sb.toString();
    }

    @Override
    public Object getValue() {
        return getValue(keyAttribute());
    }

    /** True when the value differs from the one shown last or seen by the previous call. */
    public boolean isChanged() {
        Object v = getValue();
        boolean changed = !Objects.equals(v, lastValue);
        lastValue = v;
        return changed;
    }

    @Override
    public void setValue(Object value) {
        ensureLoaded();
        String key = keyAttribute();
        for (int i = 0; i < getItemCount(); i++) {
            Object v = null;
            try {
                v = key == null ? null : QueryUtil.getValue(getItemAt(i), key);
            } catch (Exception ex) {
            }
            if (value != null && v != null && (Objects.equals(v, value) || v.toString().equals(value.toString()))) {
                super.setSelectedIndex(i);
                lastValue = getValue();
                return;
            }
        }
        super.setSelectedIndex(-1);
        lastValue = null;
    }

    private List<String> shownColumns(Object vo) {
        if (!allColumnVisible || vo == null) {
            return visibleColumns;
        }
        List<String> all = new ArrayList<>(visibleColumns);
        for (java.lang.reflect.Method m : vo.getClass().getMethods()) {
            String n = m.getName();
            if (n.startsWith("get") && n.length() > 3 && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class) {
                String a = Character.toLowerCase(n.charAt(3)) + n.substring(4);
                if (!all.contains(a)) {
                    all.add(a);
                }
            }
        }
        return all;
    }

    /** Shows the visible columns of a row side by side, each with its preferred width. */
    private class Renderer extends JPanel implements ListCellRenderer<Object> {

        Renderer() {
            super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object vo, int index, boolean selected, boolean focus) {
            removeAll();
            setOpaque(true);
            setBackground(selected ? list.getSelectionBackground() : list.getBackground());
            for (String a : shownColumns(vo)) {
                Object v = null;
                try {
                    v = vo == null ? null : QueryUtil.getValue(vo, a);
                } catch (Exception ex) {
                }
                JLabel l = new JLabel(v == null ? " " : v.toString());
                l.setForeground(selected ? list.getSelectionForeground() : list.getForeground());
                Integer w = widths.get(a);
                if (w != null) {
                    l.setPreferredSize(new Dimension(w, l.getPreferredSize().height));
                }
                add(l);
            }
            if (getComponentCount() == 0) {
                add(new JLabel(" "));
            }
            return this;
        }
    }
}
