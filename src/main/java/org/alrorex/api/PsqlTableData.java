/*
 * Turns a JDBC ResultSet into a read-only Swing table model. setResultSet reads each column's
 * label and type name from the metadata and copies every row into an Object array held in
 * m_vector. It then fires a structure change so that attached tables rebuild their columns and
 * rows. The getters answer from these copies alone, so the ResultSet is not needed after loading.
 * Passing null only fires a change event and keeps the earlier data.
 */
package org.alrorex.api;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;


class PsqlTableData extends AbstractTableModel {

    protected SimpleDateFormat m_frm;
    /**
     * Holds one Object[] per row, with one slot per column, in result order.
     */
    protected Vector m_vector = new Vector();
    protected Date m_date;
    /**
     * Stays null until the first non-null result set is loaded.
     */
    ColumnData m_columns[] = null;

    public void setResultSet(ResultSet results) throws SQLException {
        // A null result set leaves the current columns and rows untouched and only notifies the
        // listeners.
        if (results == null) {
            fireTableChanged(null);
            return;
        }
        try {
            ResultSetMetaData metadata = results.getMetaData();
            int columns = metadata.getColumnCount();
            m_columns = new ColumnData[columns];
            for (int i = 0; i < columns; i++) {
                // The value is passed to ColumnData as is: 4 by default, and 2 when the type name
                // matches the checks below.
                int pozicija = 4;
                if (metadata.getColumnTypeName(i + 1).contains("varchar")) {
                    pozicija = 2;
                }
                if (metadata.getColumnTypeName(i + 1).contains("data")) {
                    pozicija = 2;
                }

                m_columns[i] = new ColumnData(
                        metadata.getColumnLabel(i + 1),
                        pozicija);
            }

            // The old rows are cleared after the new columns are built and before any new row is
            // added, so rows from an earlier result set never mix with the new ones.
            m_vector.removeAllElements();

            while (results.next()) {
                Object[] cellValue = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    // Each cell is filled according to its column's type name: int uses getInt,
                    // numeric uses getDouble, varchar uses getString and date uses getDate. getInt
                    // and getDouble turn SQL NULL into 0 and 0.0, while getString and getDate keep
                    // null. A column whose type name matches none of these leaves its cell null.
                    if (results.getMetaData().getColumnTypeName(i + 1).contains("int")) {
                        cellValue[i] = results.getInt(i + 1);
                    }
                    if (results.getMetaData().getColumnTypeName(i + 1).contains("numeric")) {
                        cellValue[i] = results.getDouble(i + 1);
                    }
                    if (results.getMetaData().getColumnTypeName(i + 1).contains("varchar")) {
                        cellValue[i] = results.getString(i + 1);
                    }
                    if (results.getMetaData().getColumnTypeName(i + 1).contains("date")) {
                        cellValue[i] = results.getDate(i + 1);
                    }
                }
                m_vector.addElement(cellValue);
            }
            // The columns and rows are new, so the views rebuild both.
            fireTableStructureChanged();
        } catch (SQLException sqle) {
            // The error is printed to standard error and the method returns normally.
            System.err.println(sqle);
        }
    }

    public int getRowCount() {
        // Null-safe, so an empty model reports 0 rows.
        return m_vector == null ? 0 : m_vector.size();
    }

    public int getColumnCount() {
        return m_columns.length;
    }

    public String getColumnName(int column) {
        return m_columns[column].m_title;
    }

    public boolean isCellEditable(int nRow, int nCol) {
        return false;
    }

    public Object getValueAt(int nRow, int nCol) {
        // A row index outside 0 to getRowCount()-1 returns an empty string instead of throwing.
        if (nRow < 0 || nRow >= getRowCount()) {
            return "";
        }
        Object[] cellData = (Object[]) m_vector.elementAt(nRow);

        return cellData[nCol];
    }

    public String getTitle() {
        if (m_date == null) {
            return "Stock Quotes";
        }
        // Appends m_date formatted with m_frm; this path needs m_frm to be set whenever m_date is.
        return "Stock Quotes at " + m_frm.format(m_date);
    }
}
