/*
 * Loads a query's results once into a read-only table model, keeping each column's label and the
 * Java class the driver reports, and shows them under a non-editable header text. Because the
 * model reports those classes, JTable draws every Number column with BrojRenderer. The fields are
 * protected so that IzvestajiTabela can reuse the model, the table and the top panel, adding to
 * them after this constructor has run.
 */
package org.alrorex.tabele;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;

/**
 * Tabela izvestaja napunjena iz SQL upita, sa tekstom zaglavlja iznad nje. Ovako izgleda detalj
 * transakcije; IzvestajiTabela dodaje zbirove, klik na kolone, stampu i Excel.
 */
public class IzvestajiDetalj extends JPanel {

    protected final String zaglavlje;
    protected final Class<?> klasa;
    protected final Object roditelj;
    protected final JTable tabela = new JTable();
    protected final DefaultTableModel model;
    /**
     * The top strip holds the header text in its center and leaves the sides free for subclasses.
     */
    protected final JPanel vrh = new JPanel(new BorderLayout());

    public IzvestajiDetalj(String upit, String zaglavlje, Class<?> klasa, Object roditelj) {
        super(new BorderLayout());
        this.zaglavlje = zaglavlje;
        this.klasa = klasa;
        this.roditelj = roditelj;
        model = napuniModel(upit);
        tabela.setModel(model);
        // With no sorter, view row indexes equal model row indexes, which lets IzvestajiTabela
        // read the clicked row straight from the model.
        tabela.setAutoCreateRowSorter(false);
        // Registered for Number, so it also covers subclasses such as BigDecimal, Integer or
        // Double, because JTable looks renderers up by superclass.
        tabela.setDefaultRenderer(Number.class, new BrojRenderer());
        JTextArea naslov = new JTextArea(zaglavlje == null ? "" : zaglavlje);
        naslov.setEditable(false);
        naslov.setOpaque(false);
        vrh.add(naslov, BorderLayout.CENTER);
        add(vrh, BorderLayout.NORTH);
        add(new JScrollPane(tabela), BorderLayout.CENTER);
    }

    /**
     * Kolone dobijaju ime iz upita (alias), a tip iz rezultata, pa se brojevi desno poravnavaju.
     */
    private static DefaultTableModel napuniModel(String upit) {
        Vector<String> imena = new Vector<String>();
        Vector<Vector<Object>> redovi = new Vector<Vector<Object>>();
        final Vector<Class<?>> tipovi = new Vector<Class<?>>();
        try {
            Statement st = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rs = st.executeQuery(upit);
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                imena.add(md.getColumnLabel(i));
                Class<?> tip = Object.class;
                try {
                    // If the driver names a class that cannot be loaded, the column stays Object
                    // and is rendered as plain text.
                    tip = Class.forName(md.getColumnClassName(i));
                } catch (ClassNotFoundException ex) {
                }
                tipovi.add(tip);
            }
            while (rs.next()) {
                Vector<Object> red = new Vector<Object>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    red.add(rs.getObject(i));
                }
                redovi.add(red);
            }
            rs.close();
            st.close();
            // Runs only after every row has been read; if it throws, the rows already read are
            // still used, because the model is built after the catch.
            Konekcija.uzmiKonekciju().commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return new DefaultTableModel(redovi, imena) {
            @Override
            public Class<?> getColumnClass(int kol) {
                // Columns beyond the recorded types fall back to Object.
                return kol < tipovi.size() ? tipovi.get(kol) : Object.class;
            }

            @Override
            public boolean isCellEditable(int red, int kol) {
                return false;
            }
        };
    }

    /**
     * Brojevi sa dve decimale i separatorom hiljada; celi brojevi bez decimala.
     */
    static class BrojRenderer extends DefaultTableCellRenderer {

        private final DecimalFormat iznos = new DecimalFormat("#,##0.00");

        BrojRenderer() {
            // Right alignment is set once and applies to every value this renderer draws, whether
            // or not it is a number.
            setHorizontalAlignment(SwingConstants.RIGHT);
        }

        @Override
        public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean foc, int r, int c) {
            Object prikaz = v;
            // Integer, Long and Short are drawn unchanged; any other Number, such as BigDecimal or
            // Double, is shown with two decimals, so 1234.5 becomes "1,234.50" with the default
            // locale's marks.
            if (v instanceof Number && !(v instanceof Integer || v instanceof Long || v instanceof Short)) {
                prikaz = iznos.format(((Number) v).doubleValue());
            }
            return super.getTableCellRendererComponent(t, prikaz, sel, foc, r, c);
        }
    }
}
