/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.FilterWhereClause;
import org.openswing.swing.table.client.Grid;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.table.model.client.VOListTableModel;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * A grid of value objects: the columns are the Column components added to getColumnContainer(),
 * the rows come from the GridDataLocator, and the GridController hears what the user does. Its
 * buttons insert, edit, save, delete, reload, filter and export the rows.
 */
public class GridControl extends JPanel {

    private final JPanel columnContainer = new JPanel();
    private final Grid table = new Grid(this, false);
    private final JScrollPane scroll = new JScrollPane(table);
    private final JPanel expandPanel = new JPanel(new BorderLayout());
    private Grid bottomTable;
    private JScrollPane bottomScroll;
    private GridController controller = new GridController();
    private String valueObjectClassName;
    private final Map otherGridParams = new HashMap();
    private Map filteredColumns = new HashMap();
    private final ArrayList sortedColumns = new ArrayList();
    private final ArrayList sortedVersusColumns = new ArrayList();
    private int mode = Consts.READONLY;
    private boolean autoLoadData = true;
    private boolean orderWithLoadData = true;
    private boolean loaded;
    private int lastRow = -1;
    private int lastColumn = -1;
    private final ArrayList originals = new ArrayList();
    private JButton insertButton;
    private JButton editButton;
    private JButton saveButton;
    private JButton deleteButton;
    private JButton reloadButton;
    private JButton exportButton;
    private JButton filterButton;
    private ExpandableRowController expandableRowController;
    private int expandedRow = -1;

    public GridControl() {
        super(new BorderLayout());
        JPanel center = new JPanel(new BorderLayout());
        center.add(scroll, BorderLayout.CENTER);
        center.add(expandPanel, BorderLayout.SOUTH);
        add(center, BorderLayout.CENTER);
        columnContainer.addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent e) {
                buildColumns();
            }

            @Override
            public void componentRemoved(ContainerEvent e) {
                buildColumns();
            }
        });
        table.getSelectionModel().addListSelectionListener(this::selectionChanged);
        table.getColumnModel().getSelectionModel().addListSelectionListener(this::selectionChanged);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                tableClicked(e);
            }
        });
        final javax.swing.Action next = table.getActionMap().get("selectNextRowCell");
        table.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke("ENTER"), "enterButton");
        table.getActionMap().put("enterButton", new javax.swing.AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                int row = table.getSelectedRow();
                if (mode == Consts.READONLY && row >= 0) {
                    controller.enterButton(row, getVOListTableModel().getObjectForRow(row));
                } else if (next != null) {
                    next.actionPerformed(e);
                }
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int vc = table.columnAtPoint(e.getPoint());
                if (vc >= 0 && mode == Consts.READONLY && table.getGridColumn(vc).isColumnSortable()) {
                    sortBy(table.getGridColumn(vc).getColumnName());
                }
            }
        });
    }

    /** The container that the screen adds its Column components to. */
    public JPanel getColumnContainer() {
        return columnContainer;
    }

    private void buildColumns() {
        List<Column> cols = new ArrayList<>();
        for (Component c : columnContainer.getComponents()) {
            if (c instanceof Column) {
                cols.add((Column) c);
            }
        }
        table.setColumns(cols);
        if (bottomTable != null) {
            bottomTable.getVOListTableModel().setColumns(cols);
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        buildColumns();
        if (autoLoadData && !loaded && valueObjectClassName != null) {
            reloadData();
        }
    }

    public void setController(GridController controller) {
        this.controller = controller == null ? new GridController() : controller;
        table.setController(this.controller);
    }

    public void setGridDataLocator(GridDataLocator gridDataLocator) {
        table.setGridDataLocator(gridDataLocator);
    }

    public void setValueObjectClassName(String valueObjectClassName) {
        this.valueObjectClassName = valueObjectClassName;
    }

    public Class getValueObjectClass() {
        try {
            return valueObjectClassName == null ? null : Class.forName(valueObjectClassName);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(valueObjectClassName, ex);
        }
    }

    public Map getOtherGridParams() {
        return otherGridParams;
    }

    public Map getFilteredColumns() {
        return filteredColumns;
    }

    public ArrayList getSortedColumns() {
        return orderWithLoadData ? sortedColumns : new ArrayList();
    }

    public ArrayList getSortedVersusColumns() {
        return orderWithLoadData ? sortedVersusColumns : new ArrayList();
    }

    /** true: a click on a header sorts through loadData; false: the loaded rows are sorted here. */
    public void setOrderWithLoadData(boolean orderWithLoadData) {
        this.orderWithLoadData = orderWithLoadData;
    }

    /** Whether the rows load by themselves when the grid is first shown. */
    public void setAutoLoadData(boolean autoLoadData) {
        this.autoLoadData = autoLoadData;
    }

    /** Kept for the screens that set it: the grid always loads all rows at once. */
    public void setSearchAdditionalRows(boolean searchAdditionalRows) {
    }

    /** Kept for the screens that set it: the filter dialog offers one condition per column. */
    public void setDefaultQuickFilterCriteria(int criteria) {
    }

    public void setSelectionMode(int selectionMode) {
        table.setSelectionMode(selectionMode);
    }

    public void setExpandableColumn(int column) {
        table.setExpandableColumn(column);
    }

    public VOListTableModel getVOListTableModel() {
        return table.getVOListTableModel();
    }

    public Grid getTable() {
        return table;
    }

    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    public int[] getSelectedRows() {
        return table.getSelectedRows();
    }

    /** The model index (the order the columns were added) of the selected column, or -1. */
    public int getSelectedColumn() {
        int c = table.getSelectedColumn();
        return c < 0 ? -1 : table.convertColumnIndexToModel(c);
    }

    public void clearSelection() {
        table.clearSelection();
    }

    /** Selects rows; an index outside the rows throws IllegalArgumentException, as JTable's does. */
    public void setRowSelectionInterval(int from, int to) {
        table.setRowSelectionInterval(from, to);
        table.scrollRectToVisible(table.getCellRect(to, 0, true));
    }

    // ---- rows ----

    /** Loads the rows again (and the locked bottom rows); the grid goes back to read-only. */
    public void reloadData() {
        loaded = true;
        setMode(Consts.READONLY);
        lastRow = -1;
        hideExpandedRow();
        boolean ok = table.reload();
        if (ok && bottomTable != null) {
            bottomTable.reload();
        }
        if (ok && table.getRowCount() > 0 && table.getSelectedRow() < 0) {
            setRowSelectionInterval(0, 0);
        }
        controller.loadDataCompleted(!ok);
    }

    public void clearData() {
        hideExpandedRow();
        lastRow = -1;
        table.clearData();
        if (bottomTable != null) {
            bottomTable.clearData();
        }
    }

    private void sortBy(String attr) {
        boolean asc = !(sortedColumns.size() == 1 && attr.equals(sortedColumns.get(0)) && "ASC".equals(sortedVersusColumns.get(0)));
        sortedColumns.clear();
        sortedVersusColumns.clear();
        sortedColumns.add(attr);
        sortedVersusColumns.add(asc ? "ASC" : "DESC");
        if (orderWithLoadData) {
            reloadData();
            return;
        }
        int sel = table.getSelectedRow();
        Object selected = sel < 0 ? null : getVOListTableModel().getObjectForRow(sel);
        ArrayList rows = new ArrayList(getVOListTableModel().getDataVector());
        rows.sort((a, b) -> {
            Comparable x = (Comparable) VOListTableModel.getAttribute(a, attr);
            Comparable y = (Comparable) VOListTableModel.getAttribute(b, attr);
            int r = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
            return asc ? r : -r;
        });
        getVOListTableModel().setRows(rows);
        if (selected != null) {
            setRowSelectionInterval(rows.indexOf(selected), rows.indexOf(selected));
        }
    }

    // ---- locked rows at the bottom ----

    /** Shows n rows (totals) under the grid, loaded by the bottom grid data locator. */
    public void setLockedRowsOnBottom(int n) {
        if (bottomTable == null) {
            bottomTable = new Grid(this, true);
            bottomTable.setColumnModel(table.getColumnModel());
            bottomTable.setTableHeader(null);
            bottomTable.setFocusable(false);
            bottomScroll = new JScrollPane(bottomTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scroll.getHorizontalScrollBar().addAdjustmentListener(e
                    -> bottomScroll.getViewport().setViewPosition(new java.awt.Point(e.getValue(), 0)));
            add(bottomScroll, BorderLayout.SOUTH);
            buildColumns();
        }
        bottomScroll.setPreferredSize(new java.awt.Dimension(10, n * bottomTable.getRowHeight() + 3));
        bottomScroll.setVisible(n > 0);
    }

    public void setBottomGridDataLocator(GridDataLocator locator) {
        if (bottomTable == null) {
            setLockedRowsOnBottom(1);
        }
        bottomTable.setGridDataLocator(locator);
    }

    public void setBottomGridController(GridController bottomController) {
        if (bottomTable == null) {
            setLockedRowsOnBottom(1);
        }
        bottomTable.setController(bottomController);
    }

    public Grid getBottomTable() {
        return bottomTable;
    }

    // ---- expandable rows ----

    public void setExpandableRowController(ExpandableRowController expandableRowController) {
        this.expandableRowController = expandableRowController;
    }

    /** Kept for the screens that set it: one row at a time is expanded, under the rows. */
    public void setSingleExpandableRow(boolean singleExpandableRow) {
    }

    /** Kept for the screens that set it: the expanded panel never covers the rows. */
    public void setOverwriteRowWhenExpanding(boolean overwriteRowWhenExpanding) {
    }

    private void toggleExpandedRow(int row) {
        boolean same = row == expandedRow;
        hideExpandedRow();
        if (same || expandableRowController == null || !expandableRowController.isRowExpandable(getVOListTableModel(), row)) {
            return;
        }
        JComponent c = expandableRowController.getComponentToShow(getVOListTableModel(), row);
        if (c != null) {
            expandedRow = row;
            expandPanel.add(c, BorderLayout.CENTER);
            revalidate();
            repaint();
            Component f = expandableRowController.getFocusableComponent(c);
            if (f != null) {
                f.requestFocusInWindow();
            }
        }
    }

    private void hideExpandedRow() {
        expandedRow = -1;
        if (expandPanel.getComponentCount() > 0) {
            expandPanel.removeAll();
            revalidate();
            repaint();
        }
    }

    // ---- user events ----

    private void selectionChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        int row = table.getSelectedRow();
        int col = getSelectedColumn();
        boolean newRow = row != lastRow;
        if (row >= 0 && newRow) {
            lastRow = row;
            controller.rowChanged(row);
        }
        if (row >= 0 && col >= 0 && (newRow || col != lastColumn)) {
            lastColumn = col;
            controller.selectedCell(row, col, getVOListTableModel().getColumn(col).getColumnName(), getVOListTableModel().getObjectForRow(row));
        }
    }

    private void tableClicked(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        int vc = table.columnAtPoint(e.getPoint());
        if (row < 0 || vc < 0) {
            return;
        }
        Column c = table.getGridColumn(vc);
        if (c instanceof ButtonColumn && e.getClickCount() == 1) {
            if (mode != Consts.READONLY || ((ButtonColumn) c).isEnableInReadOnlyMode()) {
                setRowSelectionInterval(row, row);
                ((ButtonColumn) c).fireAction();
            }
        } else if (e.getClickCount() == 2 && mode == Consts.READONLY) {
            controller.doubleClick(row, getVOListTableModel().getObjectForRow(row));
        } else if (e.getClickCount() == 1 && table.convertColumnIndexToModel(vc) == 0 && expandableRowController != null) {
            toggleExpandedRow(row);
        }
    }

    // ---- modes and buttons ----

    public int getMode() {
        return mode;
    }

    /** READONLY, INSERT (see insertRow), or EDIT (the rows are copied so that save can pass the old ones). */
    public void setMode(int mode) {
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        this.mode = mode;
        originals.clear();
        getVOListTableModel().getChangedRows().clear();
        if (mode == Consts.EDIT) {
            for (Object vo : getVOListTableModel().getDataVector()) {
                try {
                    originals.add(((ValueObject) vo).clone());
                } catch (CloneNotSupportedException ex) {
                    originals.add(vo);
                }
            }
        }
        updateButtons();
    }

    private void updateButtons() {
        boolean ro = mode == Consts.READONLY;
        enable(insertButton, ro);
        enable(editButton, ro);
        enable(deleteButton, ro);
        enable(exportButton, ro);
        enable(filterButton, ro);
        enable(reloadButton, true);
        enable(saveButton, !ro);
        table.repaint();
    }

    private static void enable(AbstractButton b, boolean on) {
        if (b != null) {
            b.setEnabled(on);
        }
    }

    private void wire(JButton b, Runnable action) {
        if (b != null) {
            b.addActionListener(e -> action.run());
        }
        updateButtons();
    }

    public void setInsertButton(InsertButton b) {
        insertButton = b;
        wire(b, this::insertRow);
    }

    /** INSERT mode with a new row (the value object class's no-arg constructor) at the end, if beforeInsertGrid allows. */
    private void insertRow() {
        if (mode != Consts.READONLY || !controller.beforeInsertGrid(this)) {
            return;
        }
        ValueObject vo;
        try {
            vo = (ValueObject) getValueObjectClass().getConstructor().newInstance();
        } catch (Exception ex) {
            showError(ex.toString());
            return;
        }
        hideExpandedRow();
        setMode(Consts.INSERT);
        getVOListTableModel().addObject(vo);
        setRowSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
        table.requestFocusInWindow();
    }

    public void setEditButton(EditButton b) {
        editButton = b;
        wire(b, () -> {
            if (mode == Consts.READONLY && controller.beforeEditGrid(this)) {
                setMode(Consts.EDIT);
            }
        });
    }

    public void setSaveButton(SaveButton b) {
        saveButton = b;
        wire(b, this::save);
    }

    public void setDeleteButton(DeleteButton b) {
        deleteButton = b;
        wire(b, this::deleteSelectedRows);
    }

    public JButton getDeleteButton() {
        return deleteButton;
    }

    public void setReloadButton(ReloadButton b) {
        reloadButton = b;
        wire(b, this::reloadData);
    }

    public void setExportButton(ExportButton b) {
        exportButton = b;
        wire(b, this::export);
    }

    public void setFilterButton(FilterButton b) {
        filterButton = b;
        wire(b, this::filter);
    }

    public void setNavBar(NavigatorBar navBar) {
        navBar.setGridControl(this);
    }

    private static String text(String key) {
        return ClientSettings.getInstance() == null ? key : ClientSettings.getInstance().getResources().getResource(key);
    }

    private void showError(String message) {
        JOptionPane.showMessageDialog(this, message, text("Error"), JOptionPane.ERROR_MESSAGE);
    }

    /** Passes the new row to insertRecords, or the changed rows (old and new) to updateRecords; true when saved. */
    public boolean save() {
        if (table.isEditing() && !table.getCellEditor().stopCellEditing()) {
            return false;
        }
        boolean insert = mode == Consts.INSERT;
        if (mode != Consts.EDIT && !insert) {
            return false;
        }
        VOListTableModel m = getVOListTableModel();
        int[] rows = insert ? new int[]{m.getRowCount() - 1} : m.getChangedRows().stream().mapToInt(Integer::intValue).toArray();
        ArrayList olds = new ArrayList();
        ArrayList news = new ArrayList();
        for (int r : rows) {
            for (int c = 0; c < m.getColumnCount(); c++) {
                if (m.getColumn(c).isColumnRequired() && m.getColumn(c).isColumnVisible() && m.getValueAt(r, c) == null) {
                    showError(text("A mandatory column is empty.") + " " + m.getColumn(c).getHeaderColumnName());
                    return false;
                }
            }
            if (!insert) {
                olds.add(originals.get(r));
            }
            news.add(m.getObjectForRow(r));
        }
        if (rows.length > 0) {
            Response res;
            try {
                res = insert ? controller.insertRecords(rows, news) : controller.updateRecords(rows, olds, news);
            } catch (Exception ex) {
                res = new ErrorResponse(ex.getMessage());
            }
            if (res == null || res.isError()) {
                showError(res == null ? "" : res.getErrorMessage());
                return false;
            }
            if (res instanceof VOListResponse && ((VOListResponse) res).getRows().size() == rows.length) {
                for (int i = 0; i < rows.length; i++) {
                    m.replaceObjectAt(rows[i], (ValueObject) ((VOListResponse) res).getRows().get(i));
                }
            }
        }
        setMode(Consts.READONLY);
        if (!insert) {
            controller.afterEditGrid(this);
        } else if (bottomTable != null) {
            bottomTable.reload();
        }
        return true;
    }

    /** Asks, then passes the selected rows to deleteRecords and takes them out of the grid. */
    public void deleteSelectedRows() {
        int[] rows = getSelectedRows();
        if (rows.length == 0 || mode != Consts.READONLY || !controller.beforeDeleteGrid(this)) {
            return;
        }
        if (JOptionPane.showConfirmDialog(this, text("Confirm deliting data?"), text("Attention"),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        ArrayList vos = new ArrayList();
        for (int r : rows) {
            vos.add(getVOListTableModel().getObjectForRow(r));
        }
        Response res;
        try {
            res = controller.deleteRecords(vos);
        } catch (Exception ex) {
            res = new ErrorResponse(ex.getMessage());
        }
        if (res == null || res.isError()) {
            showError(res == null ? "" : res.getErrorMessage());
            return;
        }
        for (int i = rows.length - 1; i >= 0; i--) {
            getVOListTableModel().removeObjectAt(rows[i]);
        }
        lastRow = -1;
        if (bottomTable != null) {
            bottomTable.reload();
        }
        controller.afterDeleteGrid();
    }

    /** One condition per filterable column ("like" for text, "=" otherwise), then a reload. */
    private void filter() {
        List<Column> cols = new ArrayList<>();
        List<JTextField> fields = new ArrayList<>();
        // This stub asks for one value per visible filterable column in a plain dialog, using
        // "like" for text columns and "=" for the others; OpenSwing's own filter panel lets the
        // user choose the operator for each column.
        JPanel p = new JPanel(new GridLayout(0, 2, 4, 4));
        VOListTableModel m = getVOListTableModel();
        for (int c = 0; c < m.getColumnCount(); c++) {
            Column col = m.getColumn(c);
            if (col.isColumnFilterable() && col.isColumnVisible()) {
                FilterWhereClause[] f = (FilterWhereClause[]) filteredColumns.get(col.getColumnName());
                JTextField t = new JTextField(f == null ? "" : col.format(f[0].getValue()).replace("%", ""), 15);
                p.add(new JLabel(col.getHeaderColumnName()));
                p.add(t);
                cols.add(col);
                fields.add(t);
            }
        }
        if (cols.isEmpty() || JOptionPane.showConfirmDialog(this, p, text("Filter"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return;
        }
        Map f = new HashMap();
        for (int i = 0; i < cols.size(); i++) {
            Column col = cols.get(i);
            try {
                Object v = col.parse(fields.get(i).getText());
                if (v != null) {
                    f.put(col.getColumnName(), new FilterWhereClause[]{
                        new FilterWhereClause(col.getColumnName(), col instanceof TextColumn ? "like" : "=", v), null});
                }
            } catch (Exception ex) {
                showError(col.getHeaderColumnName() + ": " + fields.get(i).getText());
                return;
            }
        }
        filteredColumns = f;
        reloadData();
    }

    /** Writes the visible columns (and the locked bottom rows) to an .xls or .xlsx file the user picks. */
    private void export() {
        GridExportOptions gridOpts = new GridExportOptions();
        ExportOptions opts = new ExportOptions();
        opts.getComponentsExportOptions().add(gridOpts);
        controller.exportGrid(opts);
        // This stub offers only a file chooser and writes only .xls or .xlsx files through Apache
        // POI; OpenSwing's export lets the user choose among several formats, such as CSV, PDF and
        // XLS.
        JFileChooser fc = new JFileChooser();
        fc.setSelectedFile(new File("grid.xlsx"));
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = fc.getSelectedFile();
        if (!file.getName().toLowerCase().matches(".*\\.xlsx?")) {
            file = new File(file.getPath() + ".xlsx");
        }
        try {
            exportToFile(file, gridOpts.getTitle());
        } catch (Exception ex) {
            showError(ex.toString());
        }
    }

    /** Writes the rows as the grid shows them: title, header, rows, locked bottom rows. */
    public void exportToFile(File file, String title) throws Exception {
        try (Workbook wb = file.getName().toLowerCase().endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook();
                OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet();
            int r = 0;
            if (title != null) {
                for (String line : title.split("\n")) {
                    sheet.createRow(r++).createCell(0).setCellValue(line);
                }
            }
            Row header = sheet.createRow(r++);
            for (int vc = 0; vc < table.getColumnCount(); vc++) {
                header.createCell(vc).setCellValue(table.getGridColumn(vc).getHeaderColumnName());
            }
            List<Grid> grids = bottomTable == null ? Collections.singletonList(table) : List.of(table, bottomTable);
            for (Grid g : grids) {
                for (int row = 0; row < g.getRowCount(); row++) {
                    Row xr = sheet.createRow(r++);
                    for (int vc = 0; vc < table.getColumnCount(); vc++) {
                        int mc = table.convertColumnIndexToModel(vc);
                        Object v = g.getVOListTableModel().getValueAt(row, mc);
                        if (v instanceof Number && !(table.getGridColumn(vc) instanceof ButtonColumn)) {
                            xr.createCell(vc).setCellValue(((Number) v).doubleValue());
                        } else if (v != null) {
                            xr.createCell(vc).setCellValue(table.getGridColumn(vc).format(v));
                        }
                    }
                }
            }
            wb.write(out);
        }
    }
}
