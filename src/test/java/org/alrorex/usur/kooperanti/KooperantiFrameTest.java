package org.alrorex.usur.kooperanti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;

class KooperantiFrameTest {

    private Connection conn;
    private GlavniProzor prozor;
    private KooperantiFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        SwingUtilities.invokeAndWait(() -> {
            prozor = new GlavniProzor();
            prozor.setVisible(true);
            JMenu sifarnici = prozor.getJMenuBar().getMenu(6);
            assertEquals("Šifarnici", sifarnici.getText());
            for (java.awt.Component k : sifarnici.getMenuComponents()) {
                if ("Kooperanti".equals(((JMenuItem) k).getText())) {
                    ((JMenuItem) k).doClick();
                }
            }
            ekran = (KooperantiFrame) prozor.getTabovi().getSelectedComponent();
        });
    }

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    private String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    @Test
    void unosKooperanta() throws Exception {
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, InsertButton.class).get(0)));
        Ekran.upisi(ekran, "nazivKooperanta", "Petar Petrović");
        Ekran.upisi(ekran, "adresaKooperanta", "Glavna 1");
        Ekran.upisi(ekran, "mestoKooperanta", "Bečej");
        Ekran.upisi(ekran, "maticniBrojKooperanta", "0101970800011");
        Ekran.upisi(ekran, "brojGazdinstva", "123456789012");
        assertNull(Ekran.pritisni(Ekran.nadji(ekran, SaveButton.class).get(0)));

        assertEquals("1", jedan("SELECT kooperanti_id FROM kooperanti WHERE maticnibroj = '0101970800011'"));
        assertEquals("Petar Petrović|Bečej|123456789012",
                jedan("SELECT naziv || '|' || mesto || '|' || broj_gazdinstva FROM kooperanti"));
        SwingUtilities.invokeAndWait(() -> ekran.getGrid().reloadData());
        assertEquals(1, ekran.getGrid().getVOListTableModel().getRowCount());
    }
}
