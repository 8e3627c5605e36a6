/*
 * Checks the M4 screen end to end on the calculated month. It forms M4 rows through a dialog,
 * reads them back from oz_obrazacm4, shows them in the grid, and exports them to an Excel file
 * that is then read with Apache POI.
 */
package org.alrorex.oz.izvestaji.m4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class M4PregledFrameTest {

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void formiranjeM4IzObracunaIFajl() throws Exception {
        Connection conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        M4PregledFrame ekran = OzPodaci.otvori("Pregled M4 obrasca", M4PregledFrame.class);
        SwingUtilities.invokeLater(Ekran.dugme(ekran, "Formiranje M4")::doClick);
        JDialog[] d = new JDialog[1];
        // Keeps the last showing dialog and waits until it is the one holding the M4 forming
        // panel.
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    d[0] = (JDialog) w;
                }
            }
            return d[0] != null && !Ekran.nadji(d[0], FormiranjeM4Frame.class).isEmpty();
        });
        Ekran.upisi(d[0], "prviDatum", "01.01.2026");
        Ekran.upisi(d[0], "drugiDatum", "31.12.2026");
        Ekran.upisi(d[0], "godina", 2026);
        SwingUtilities.invokeAndWait(Ekran.dugme(d[0], "Formiraj")::doClick);
        // The test thread runs on while the M4 rows are formed, so the table is polled until it
        // holds two rows, one per employee; a failing query counts as not yet done.
        Ekran.cekaj(() -> {
            try {
                return "2".equals(OzPodaci.jedan(conn, "SELECT count(*) FROM oz_obrazacm4"));
            } catch (Exception ex) {
                return false;
            }
        });
        // For Petar, 24000 is 24% of his 100000, the 14% employee and 10% employer pension
        // contributions together, and 176.00 is his hours.
        assertEquals("1 25 176.00 100000.00 24000.00", OzPodaci.jedan(conn, "SELECT mmes || ' ' || mdan || ' ' || sat || ' ' || iznos "
                + "|| ' ' || izndop FROM oz_obrazacm4 JOIN oz_zaposleni USING (oz_zaposleni_id) WHERE ime = 'Petar'"));
        // invokeLater, because the button closes the dialog, and this thread then waits for it to
        // go.
        SwingUtilities.invokeLater(Ekran.dugme(d[0], "Završeno")::doClick);
        Ekran.cekaj(() -> !d[0].isShowing());

        Ekran.upisi(ekran, "godinaM4", 2026);
        assertEquals(null, Ekran.pritisni(Ekran.dugme(ekran, "Prikaži")));
        Ekran.cekaj(() -> ekran.getGrid().getVOListTableModel().getRowCount() == 2);
        File fajl = new File(Files.createTempDirectory("m4").toFile(), "M4.xlsx");
        // radi hands this file to the export's file chooser and returns once the file is written.
        OzPodaci.radi(Ekran.nadji(ekran, org.openswing.swing.client.ExportButton.class).get(0), fajl);
        try (Workbook wb = WorkbookFactory.create(fajl)) {
            StringBuilder sve = new StringBuilder();
            for (Row r : wb.getSheetAt(0)) {
                // Joins each row's formatted cells with '|' and ends each row with a newline, so
                // one assertion can match a whole row.
                r.forEach(c -> sve.append(new DataFormatter().formatCellValue(c)).append('|'));
                sve.append('\n');
            }
            assertTrue(sve.toString().contains("Petrović|Petar|0101990710006|1|25|176.00|100000|0.00|24000.00"), sve.toString());
        }
    }
}
