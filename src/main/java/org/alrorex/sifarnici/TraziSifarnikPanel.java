/*
 * Runs a search-as-you-type lookup. Every edit of the text field reruns the subclass's query with
 * the trimmed text plus % as the LIKE pattern and refills the read-only table. Selecting a row
 * calls metodIzbor, and Enter or a double click calls metodEnter. Both go through pozovi, which
 * reads column 0 of the selected row as an int and calls the named public method of klasa that
 * takes one int, on cilj. A null or empty method name turns that callback off.
 */
package org.alrorex.sifarnici;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;

/**
 * Zajednicki deo pretrage sifarnika: polje za trazeni tekst i tabela pogodaka. Odabrani red
 * (prva kolona je kljuc) vraca se pozivaocu po imenu metode, refleksijom: metodIzbor kod
 * pomeranja kroz tabelu, metodEnter na Enter ili dupli klik.
 */
public class TraziSifarnikPanel extends JPanel {

    private final Class<?> klasa;
    private final Object cilj;
    private final String metodIzbor;
    private final String metodEnter;
    private final String upit;
    private final JTextField trazi = new JTextField();
    private final JTable tabela = new JTable();

    /**
     * @param upit SELECT ciji je prvi stupac kljuc, a jedini parametar (?) obrazac za LIKE
     */
    protected TraziSifarnikPanel(Class<?> klasa, Object cilj, String metodIzbor, String metodEnter,
            String sifra, String upit, String[] kolone) {
        // kolone needs at least three headers, because widths are set on columns 0 and 2 below;
        // the query must return at least as many columns as there are headers.
        super(new BorderLayout());
        this.klasa = klasa;
        this.cilj = cilj;
        this.metodIzbor = metodIzbor;
        this.metodEnter = metodEnter;
        this.upit = upit;
        tabela.setModel(new DefaultTableModel(kolone, 0) {
            @Override
            public boolean isCellEditable(int red, int kol) {
                return false;
            }
        });
        tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tabela.getColumnModel().getColumn(0).setPreferredWidth(40);
        tabela.getColumnModel().getColumn(2).setPreferredWidth(220);
        JScrollPane skrol = new JScrollPane(tabela);
        skrol.setPreferredSize(new Dimension(480, 450));
        add(trazi, BorderLayout.NORTH);
        add(skrol, BorderLayout.CENTER);
        // The text is set before the document listener is attached, so it triggers no query; the
        // single explicit napuni at the end of the constructor does the first fill.
        trazi.setText(sifra == null ? "" : sifra);
        trazi.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                napuni();
            }

            public void removeUpdate(DocumentEvent e) {
                napuni();
            }

            public void changedUpdate(DocumentEvent e) {
                napuni();
            }
        });
        trazi.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // If there are rows but none is selected, Enter picks the first row so the
                // callback has a key; with no rows Enter does nothing.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && tabela.getRowCount() > 0) {
                    if (tabela.getSelectedRow() < 0) {
                        tabela.setRowSelectionInterval(0, 0);
                    }
                    pozovi(metodEnter);
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN && tabela.getRowCount() > 0) {
                    // Down hands focus to the table and selects the first row, which also fires
                    // metodIzbor through the selection listener.
                    tabela.requestFocusInWindow();
                    tabela.setRowSelectionInterval(0, 0);
                }
            }
        });
        tabela.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consuming the event stops JTable's own Enter binding from moving the
                    // selection to the next row, so metodEnter sees the row the user is on.
                    e.consume();
                    pozovi(metodEnter);
                }
            }
        });
        tabela.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    pozovi(metodEnter);
                }
            }
        });
        tabela.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skipping adjusting events gives one callback per finished selection change, not
                // one per drag step.
                if (!e.getValueIsAdjusting()) {
                    pozovi(TraziSifarnikPanel.this.metodIzbor);
                }
            }
        });
        napuni();
    }

    /**
     * Puni tabelu redovima ciji trazeni stupac pocinje upisanim tekstom.
     */
    private void napuni() {
        DefaultTableModel model = (DefaultTableModel) tabela.getModel();
        // Clearing the rows also clears the selection, and pozovi ignores the resulting event
        // because no row is selected.
        model.setRowCount(0);
        try {
            PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(upit);
            // Example: typing " ab" searches for "ab%", which is a prefix match; an empty field
            // gives "%", which matches every row up to the query's own limit.
            ps.setString(1, trazi.getText().trim() + "%");
            ResultSet rs = ps.executeQuery();
            // Only as many result columns are read as the table has headers; any extra query
            // columns are ignored.
            int kolona = model.getColumnCount();
            while (rs.next()) {
                Object[] red = new Object[kolona];
                for (int i = 0; i < kolona; i++) {
                    red[i] = rs.getObject(i + 1);
                }
                model.addRow(red);
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Poziva metodu pozivaoca sa kljucem odabranog reda.
     */
    private void pozovi(String metod) {
        int red = tabela.getSelectedRow();
        if (metod == null || metod.isEmpty() || red < 0) {
            return;
        }
        // Column 0 must hold a Number, and intValue truncates it to int.
        int kljuc = ((Number) tabela.getValueAt(red, 0)).intValue();
        try {
            // getMethod finds only public methods, including inherited ones, that take exactly one
            // int; a missing method or a failing call is only reported through
            // Exceptions.printStackTrace.
            klasa.getMethod(metod, int.class).invoke(cilj, kljuc);
        } catch (ReflectiveOperationException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
