package org.alrorex.excel;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/** Opens an Excel import from the menu, writes the workbook that the user would pick, and reads the tables. */
final class Radnja {

    /**
     * Static helpers only.
     */
    private Radnja() {
    }

    static Component otvori(String naziv) throws Exception {
        return org.alrorex.usur.Prijemnice.otvori(naziv);
    }

    static void zatvori() throws Exception {
        org.alrorex.usur.Prijemnice.zatvori();
    }

    /** A sheet of the given rows; a null value leaves a blank cell, a java.util.Date is date-formatted. */
    static File radnaSveska(File xls, String list, Object[]... redovi) throws Exception {
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            Sheet sheet = wb.createSheet(list);
            // One style is shared by all date cells rather than one per cell.
            CellStyle datum = wb.createCellStyle();
            // In this Excel format code, mm between dd and yyyy means months.
            datum.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("dd.mm.yyyy"));
            for (int r = 0; r < redovi.length; r++) {
                Row row = sheet.createRow(r);
                for (int k = 0; k < redovi[r].length; k++) {
                    Cell c = row.createCell(k);
                    Object v = redovi[r][k];
                    // Every number is stored as a double, as Excel keeps them, so 1 reads back as
                    // 1.0.
                    if (v instanceof Number) {
                        c.setCellValue(((Number) v).doubleValue());
                    } else if (v instanceof java.util.Date) {
                        c.setCellValue((java.util.Date) v);
                        c.setCellStyle(datum);
                    } else if (v != null) {
                        c.setCellValue((String) v);
                    }
                }
            }
            wb.write(out);
        }
        return xls;
    }

    /** What "Odaberi XLS" leaves behind: the chosen path in the field (the screen keeps it in imeFajla too). */
    static void izabran(Component ekran, File xls) throws Exception {
        SwingUtilities.invokeAndWait(() -> Ekran.nadji((java.awt.Container) ekran, JTextField.class).get(0).setText(xls.getPath()));
    }

    static List<String> redovi(Connection conn, String sql) throws Exception {
        List<String> redovi = new java.util.ArrayList<>();
        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                redovi.add(rs.getString(1));
            }
            // The commit ends the test session's transaction, so the next read sees rows the
            // screen committed.
            conn.commit();
        }
        return redovi;
    }

    /** Waits for a shown dialog with a button of that text and presses it. */
    static void klikni(String tekst) throws Exception {
        javax.swing.AbstractButton[] dugme = new javax.swing.AbstractButton[1];
        // The matching button is kept in dugme[0]; the assignment inside anyMatch is always true.
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog
                && w.isShowing() && Ekran.nadji(w, javax.swing.AbstractButton.class).stream()
                        .anyMatch(b -> tekst.equals(b.getText()) && (dugme[0] = b) != null)));
        Thread.sleep(200);
        // The click is posted without waiting, because it may open the next modal dialog.
        SwingUtilities.invokeLater(dugme[0]::doClick);
    }

    /** Waits for the message that begins with these words and answers its whole text. */
    static String poruka(String pocetak) throws Exception {
        String[] poruka = new String[1];
        Ekran.cekaj(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof javax.swing.JDialog
                && w.isShowing() && Ekran.nadji(w, javax.swing.JOptionPane.class).stream()
                        .anyMatch(o -> (poruka[0] = String.valueOf(o.getMessage())).startsWith(pocetak))));
        return poruka[0];
    }
}
