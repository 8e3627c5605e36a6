/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.table.model.client.VOListTableModel;
import org.openswing.swing.util.java.Consts;

/**
 * A table of a GridControl (its rows, or its locked rows at the bottom): rows from a
 * GridDataLocator, colors, fonts and cell checks from a GridController.
 */
public class Grid extends JTable {

    private final GridControl gridControl;
    private final VOListTableModel model;
    private final boolean locked;
    private GridDataLocator gridDataLocator;
    private GridController controller = new GridController();
    private int expandableColumn = -1;

    public Grid(GridControl gridControl, boolean locked) {
        super(new VOListTableModel());
        this.gridControl = gridControl;
        this.model = (VOListTableModel) getModel();
        this.locked = locked;
        setAutoCreateColumnsFromModel(false);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        setSurrendersFocusOnKeystroke(true);
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    public VOListTableModel getVOListTableModel() {
        return model;
    }

    public GridController getController() {
        return controller;
    }

    public void setController(GridController controller) {
        this.controller = controller == null ? new GridController() : controller;
    }

    public void setGridDataLocator(GridDataLocator gridDataLocator) {
        this.gridDataLocator = gridDataLocator;
    }

    public void setExpandableColumn(int expandableColumn) {
        this.expandableColumn = expandableColumn;
    }

    /** Builds one table column per visible grid column (model index = order of the columns). */
    public void setColumns(java.util.List<Column> columns) {
        model.setColumns(columns);
        while (getColumnModel().getColumnCount() > 0) {
            getColumnModel().removeColumn(getColumnModel().getColumn(0));
        }
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            if (c.isColumnVisible()) {
                TableColumn tc = new TableColumn(i, c.getPreferredWidth(), c.getCellRenderer(), c.getCellEditor());
                tc.setHeaderValue(c.getHeaderColumnName());
                addColumn(tc);
            }
        }
    }

    public Column getGridColumn(int viewColumn) {
        return model.getColumn(convertColumnIndexToModel(viewColumn));
    }

    /** Loads all rows from the data locator (none set: nothing to do); false, after telling the user, when it fails. */
    public boolean reload() {
        if (gridDataLocator == null) {
            return true;
        }
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        // This stub asks only once, from index 0, and then shows just the rows of that one
        // response; it never fetches the further rows a response may flag. OpenSwing grids, by
        // contrast, load further blocks through the same locator as the user scrolls.
        Response res = gridDataLocator.loadData(0, 0, locked ? new HashMap() : gridControl.getFilteredColumns(),
                locked ? new ArrayList() : gridControl.getSortedColumns(), locked ? new ArrayList() : gridControl.getSortedVersusColumns(),
                gridControl.getValueObjectClass(), gridControl.getOtherGridParams());
        if (res == null || res.isError()) {
            JOptionPane.showMessageDialog(gridControl, res == null ? "" : res.getErrorMessage(), "", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        model.setRows(((VOListResponse) res).getRows());
        return true;
    }

    public void executeReload() {
        reload();
    }

    public void clearData() {
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        model.clear();
    }

    /** Editable per mode and column; in INSERT mode only the new (last) row. */
    @Override
    public boolean isCellEditable(int row, int column) {
        Column c = getGridColumn(column);
        int mode = gridControl.getMode();
        if (locked || c instanceof ButtonColumn) {
            return false;
        }
        if (c instanceof CheckBoxColumn && ((CheckBoxColumn) c).isEnableInReadOnlyMode()) {
            return true;
        }
        return mode == Consts.EDIT && c.isEditableOnEdit() || mode == Consts.INSERT && c.isEditableOnInsert() && row == getRowCount() - 1;
    }

    /** A typed value goes into the row only when it differs and the controller accepts it. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        int mc = convertColumnIndexToModel(column);
        Object old = model.getValueAt(row, mc);
        if (!Objects.equals(old, value) && controller.validateCell(row, model.getColumn(mc).getColumnName(), old, value)) {
            model.setValueAt(value, row, mc);
        }
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        String attr = getGridColumn(column).getColumnName();
        Object value = model.getValueAt(row, convertColumnIndexToModel(column));
        if (!isRowSelected(row)) {
            Color bg = controller.getBackgroundColor(row, attr, value);
            c.setBackground(bg == null ? getBackground() : bg);
            c.setForeground(getForeground());
        }
        Font f = controller.getFont(row, attr, value, getFont());
        c.setFont(f == null ? getFont() : f);
        return c;
    }

    /** The expandable column takes the width left over by the others. */
    @Override
    public boolean getScrollableTracksViewportWidth() {
        return expandableColumn >= 0 && getParent() != null && getColumnModel().getTotalColumnWidth() <= getParent().getWidth();
    }

    @Override
    public void doLayout() {
        int vc = convertColumnIndexToView(expandableColumn);
        if (expandableColumn >= 0 && vc >= 0 && getScrollableTracksViewportWidth()) {
            TableColumn tc = getColumnModel().getColumn(vc);
            tc.setWidth(Math.max(tc.getPreferredWidth(), tc.getWidth() + getWidth() - getColumnModel().getTotalColumnWidth()));
        }
        super.doLayout();
    }
}
