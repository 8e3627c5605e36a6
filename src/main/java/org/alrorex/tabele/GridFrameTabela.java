/*
 * Shows the result of any query on the given connection in a read-only table whose headers are the
 * query's column labels. Optional widths and decimal counts are applied by column index, and the
 * number of loaded rows is shown underneath.
 */
package org.alrorex.tabele;

import java.awt.BorderLayout;
import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.openide.util.Exceptions;

/**
 * Tabela (grid) rezultata upita sa zadatim sirinama kolona i brojem decimala po koloni, i brojem
 * slogova ispod tabele.
 */
public class GridFrameTabela extends JPanel {

    public GridFrameTabela(Connection conn, String query, Integer[] sirina, Integer[] decimala, int ukupnoslogova) {
        super(new BorderLayout());
        DefaultTableModel model = new DefaultTableModel() {
            @Override
            public boolean isCellEditable(int red, int kol) {
                return false;
            }
        };
        // On SQLException the table keeps whatever columns and rows were read before the failure.
        try {
            Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery(query);
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                model.addColumn(md.getColumnLabel(i));
            }
            while (rs.next()) {
                Object[] red = new Object[md.getColumnCount()];
                for (int i = 0; i < red.length; i++) {
                    red[i] = rs.getObject(i + 1);
                }
                model.addRow(red);
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        JTable tabela = new JTable(model);
        // With auto-resize off, the preferred widths below are kept as given, and a horizontal
        // scroll bar appears when they exceed the view.
        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        for (int i = 0; i < model.getColumnCount(); i++) {
            // sirina and decimala are indexed by result column; a null array, a shorter array or a
            // null entry leaves that column's default width or renderer.
            if (sirina != null && i < sirina.length && sirina[i] != null) {
                tabela.getColumnModel().getColumn(i).setPreferredWidth(sirina[i]);
            }
            if (decimala != null && i < decimala.length && decimala[i] != null) {
                tabela.getColumnModel().getColumn(i).setCellRenderer(new DecimalaRenderer(decimala[i]));
            }
        }
        add(new JScrollPane(tabela), BorderLayout.CENTER);
        // The count comes from the rows actually loaded into the model.
        add(new JLabel("Ukupno slogova: " + model.getRowCount()), BorderLayout.SOUTH);
    }

    private static class DecimalaRenderer extends DefaultTableCellRenderer {

        private final int decimala;

        DecimalaRenderer(int decimala) {
            this.decimala = decimala;
        }

        @Override
        public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean foc, int r, int c) {
            Object prikaz = v;
            if (v instanceof Number) {
                // Alignment is set for every cell because one renderer instance draws all cells of
                // its column, and an alignment left from an earlier cell would otherwise carry
                // over.
                setHorizontalAlignment(SwingConstants.RIGHT);
                // Example with decimala 2: 1234.5 becomes "1,234.50" and 2.345 rounds half up to
                // "2.35"; the grouping and decimal marks follow the default locale.
                prikaz = String.format("%,." + decimala + "f", new BigDecimal(v.toString()).setScale(decimala, RoundingMode.HALF_UP));
            } else {
                setHorizontalAlignment(SwingConstants.LEFT);
            }
            return super.getTableCellRendererComponent(t, prikaz, sel, foc, r, c);
        }
    }
}
