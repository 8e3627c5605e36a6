/*
 * The test opens the main window, reaches the English chart-of-accounts import through its menu,
 * and writes a sheet with a header row and two accounts. It runs prepisiXls, then reads
 * kontni_plan back. Account 2040 already exists, so only its English name is filled and its name
 * stays. Account 4350 is new and is stored with its English name and only the first 39 characters
 * of its long name. Each window is disposed after each test.
 */
package org.alrorex.excel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.GlavniProzor;
import org.alrorex.TestBaza;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrepisKontniPlanEngFrameTest {

    @TempDir
    Path folder;

    private Connection conn;
    private GlavniProzor prozor;
    private PrepisKontniPlanEngFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            // Pre-seeded with the same name as the sheet, so the test can show that an existing
            // account keeps its naziv.
            st.execute("INSERT INTO kontni_plan (konto_id, naziv) VALUES ('2040', 'Kupci u zemlji')");
            conn.commit();
        }
        SwingUtilities.invokeAndWait(() -> {
            prozor = new GlavniProzor();
            prozor.setVisible(true);
            // The menu is reached by position: menu 5, item 4. The text check on the next line
            // makes a reordered menu fail with a clear message.
            JMenuItem stavka = (JMenuItem) prozor.getJMenuBar().getMenu(5).getMenuComponent(4);
            assertEquals("Prepis kontnog plana (eng)", stavka.getText());
            stavka.doClick();
            // Clicking the item makes the new screen the selected tab, so it is read from there on
            // the event thread.
            ekran = (PrepisKontniPlanEngFrame) prozor.getTabovi().getSelectedComponent();
        });
    }

    @AfterEach
    void zatvori() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Every window is disposed, including the main window and any dialog left open, so the
            // next test starts with none showing.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Returns the first column of the first row, or null when there is none. The commit ends this
     * session's read so a later query sees fresh data.
     */
    private String jedan(String sql) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            String v = rs.next() ? rs.getString(1) : null;
            conn.commit();
            return v;
        }
    }

    /**
     * Writes one sheet row. rb and konto become numeric cells when passed as Double and text cells
     * when passed as String; any other type throws ClassCastException.
     */
    private static void red(Sheet sheet, int broj, Object rb, Object konto, String naziv, String englNaziv) {
        Row row = sheet.createRow(broj);
        if (rb instanceof Double) {
            row.createCell(0).setCellValue((Double) rb);
        } else {
            row.createCell(0).setCellValue((String) rb);
        }
        if (konto instanceof Double) {
            row.createCell(1).setCellValue((Double) konto);
        } else {
            row.createCell(1).setCellValue((String) konto);
        }
        row.createCell(2).setCellValue(naziv);
        row.createCell(3).setCellValue(englNaziv);
    }

    @Test
    void prepisEngleskihNazivaKonta() throws Exception {
        File xls = folder.resolve("kontni_plan.xls").toFile();
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            Sheet sheet = wb.createSheet("Konta");
            // Row 0 is the header; the final count of 2 shows it was not stored as an account.
            red(sheet, 0, "Rb", "Konto", "Naziv", "English name");
            // The account is passed as the number 2040.0 but must match konto_id '2040', so a
            // numeric cell has to be read as the whole-number text.
            red(sheet, 1, 1.0, 2040.0, "Kupci u zemlji", "Domestic customers");
            red(sheet, 2, 2.0, "4350", "Dobavljači u zemlji - za robu i usluge iz prometa", "Domestic suppliers");
            wb.write(out);
        }

        // The file chooser of "Odaberi XLS" keeps the chosen path in imeFajla and shows it in the field.
        SwingUtilities.invokeAndWait(() -> {
            ekran.imeFajla = xls.getPath();
            Ekran.nadji(ekran, JTextField.class).get(0).setText(xls.getPath());
        });
        // "Prepis u tabelu" runs this on a worker thread.
        ekran.prepisiXls();

        // The pre-existing account gains its English name from column 3.
        assertEquals("Domestic customers", jedan("SELECT engl_naziv FROM kontni_plan WHERE konto_id = '2040'"));
        // Its existing name is not overwritten.
        assertEquals("Kupci u zemlji", jedan("SELECT naziv FROM kontni_plan WHERE konto_id = '2040'"));
        // The sheet's name is longer; only its first 39 characters, ending in a space, are kept.
        assertEquals("Dobavljači u zemlji - za robu i usluge ", jedan("SELECT naziv FROM kontni_plan WHERE konto_id = '4350'"));
        assertEquals("Domestic suppliers", jedan("SELECT engl_naziv FROM kontni_plan WHERE konto_id = '4350'"));
        // Two accounts: the existing 2040 plus the added 4350, and no row from the header.
        assertEquals("2", jedan("SELECT count(*) FROM kontni_plan"));
    }
}
