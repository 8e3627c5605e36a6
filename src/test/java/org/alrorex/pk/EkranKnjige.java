package org.alrorex.pk;

import java.awt.Component;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.AfterEach;

/** A fresh database, the main window, and the screen that a menu item of the business books opens. */
public abstract class EkranKnjige {

    protected static final DecimalFormat IZNOS = new DecimalFormat("#,##0.00");
    protected Connection conn;
    protected GlavniProzor prozor;

    protected Component otvori(String stavkaMenija) throws Exception {
        conn = TestBaza.prijavljen();
        Component[] ekran = new Component[1];
        SwingUtilities.invokeAndWait(() -> {
            prozor = new GlavniProzor();
            prozor.setVisible(true);
            for (int m = 0; m < prozor.getJMenuBar().getMenuCount(); m++) {
                JMenu meni = prozor.getJMenuBar().getMenu(m);
                for (int i = 0; i < meni.getItemCount(); i++) {
                    JMenuItem stavka = meni.getItem(i);
                    if (stavka != null && stavkaMenija.equals(stavka.getText()) && "Poslovne knjige".equals(meni.getText())) {
                        stavka.doClick();
                    }
                }
            }
            ekran[0] = prozor.getTabovi().getSelectedComponent();
        });
        SwingUtilities.invokeAndWait(() -> { });
        return ekran[0];
    }

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    protected String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    protected void izvrsi(String sql) throws Exception {
        try (Statement st = conn.createStatement()) {
            st.execute(sql);
            conn.commit();
        }
    }
}
