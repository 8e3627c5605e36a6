package org.alrorex.oz.priprema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OzRadneListeFrameTest {

    private Connection conn;
    private GlavniProzor prozor;
    private OzRadneListeFrame ekran;

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    @Test
    void otvaraSe() throws Exception {
        conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO oz_subjekti (subjekti_id, oz_opstine_id, jmbg_isplatilac, jmbg_podnosilac, telefon, e_mail) "
                    + "SELECT subjekti_id, 1, '0101990710001', '0101990710001', '011111', 'a@b.rs' FROM subjekti");
            conn.commit();
        }
        SwingUtilities.invokeAndWait(() -> {
            prozor = new GlavniProzor();
            prozor.setVisible(true);
        });
        JMenu m = prozor.getJMenuBar().getMenu(2);
        JMenuItem stavka = null;
        for (int i = 0; i < m.getItemCount(); i++) {
            if ("Radne liste".equals(m.getItem(i).getText())) stavka = m.getItem(i);
        }
        String poruka = Ekran.pritisni(stavka);
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> { });
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof javax.swing.JDialog && w.isShowing()) {
                poruka = poruka + " / " + Ekran.nadji(((javax.swing.JDialog) w).getContentPane(), javax.swing.JOptionPane.class).stream().map(o -> String.valueOf(o.getMessage())).findFirst().orElse(w.toString());
            }
        }
        assertNull(poruka);
    }
}
