/*
 * Checks the supplier/customer compensation screen on the PartneriPodaci data. Setup waits for the
 * first combo box to fill, sets the period to 2026 and keeps the tab pane. The tests load the
 * compensation and total tables into tab 0, drill into a partner's items in tab 1 and print. They
 * also export the total table to an Excel file and read it back with Apache POI.
 */
package org.alrorex.partneri;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.tabele.IzvestajiTabela;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DobavljacKupacTest {

    static DobavljacKupac ekran;
    static JTabbedPane tabovi;

    @BeforeAll
    static void otvori() throws Exception {
        PartneriPodaci.unesi(TestBaza.prijavljen());
        SwingUtilities.invokeAndWait(() -> ekran = new DobavljacKupac());
        // The first combo fills in the background; typing the dates before it has items would race
        // with that load.
        Ekran.cekaj(() -> Ekran.nadji(ekran, JComboBox.class).get(0).getItemCount() > 0);
        SwingUtilities.invokeAndWait(() -> {
            List<JFormattedTextField> datumi = Ekran.nadji(ekran, JFormattedTextField.class);
            datumi.get(0).setText("01.01.26");
            datumi.get(1).setText("31.12.26");
        });
        tabovi = Ekran.nadji(ekran, JTabbedPane.class).get(0);
    }

    @Test
    void partneriZaKompenzacijuIOtvoreneStavkePartnera() throws Exception {
        JTable tabela = PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Tabelu<br>\nza kompenzaciju"));
        assertEquals(1, tabela.getRowCount());
        assertEquals("Kupac doo", tabela.getValueAt(0, 2));
        assertEquals(new BigDecimal("-180.00"), tabela.getValueAt(0, 8));
        // The second table in the tab repeats the -180.00, as only Kupac doo qualifies for
        // compensation.
        assertEquals(new BigDecimal("-180.00"), Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(0), JTable.class).get(1).getValueAt(0, 8));
        String tabelaStampa = PartneriPodaci.stampa(Ekran.dugme((IzvestajiTabela) tabovi.getComponentAt(0), "Štampa"));
        assertTrue(tabelaStampa.contains("-180.00"), tabelaStampa);

        // Clicking the partner row fills tab 1 with that partner's four open items.
        JTable stavke = PartneriPodaci.tabela(tabovi, 1, () -> PartneriPodaci.klik(tabela, 0, "K"));
        assertEquals(4, stavke.getRowCount());
        String izvestaj = PartneriPodaci.stampa(Ekran.dugme((IzvestajiTabela) tabovi.getComponentAt(1), "Štampa"));
        assertTrue(izvestaj.contains("R-3") && izvestaj.contains("310.00"), izvestaj);
    }

    @Test
    void stampaZaKompenzacijuIUkupno() throws Exception {
        String izvestaj = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampani Dokument<br>\nza kompenzaciju"));
        // The compensation print holds only the partner with both sides, so Dobavljac doo must be
        // absent, while the total print below includes it.
        assertTrue(izvestaj.contains("Kupac doo") && izvestaj.contains("-180.00") && !izvestaj.contains("Dobavljac doo"), izvestaj);
        izvestaj = PartneriPodaci.stampa(Ekran.dugme(ekran, "Štampani Dokument<br>\nukupno"));
        assertTrue(izvestaj.contains("Dobavljac doo") && izvestaj.contains("540.00"), izvestaj);
    }

    @Test
    void ukupnoUExcel() throws Exception {
        // The total view lists both partners, unlike the single-row compensation view.
        assertEquals(2, PartneriPodaci.tabela(tabovi, 0, Ekran.dugme(ekran, "Prikaži Tabelu<br>\nukupno")).getRowCount());
        File fajl = File.createTempFile("dobkup", ".xls");
        PartneriPodaci.excel((IzvestajiTabela) tabovi.getComponentAt(0), fajl);
        // The sheet ends with the two partner rows and then a total row, which the offsets from
        // getLastRowNum rely on.
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(fajl))) {
            org.apache.poi.ss.usermodel.Sheet list = wb.getSheetAt(0);
            assertEquals("Kupac doo", list.getRow(list.getLastRowNum() - 1).getCell(2).getStringCellValue());
            assertEquals(540.0, list.getRow(list.getLastRowNum()).getCell(5).getNumericCellValue());
            // the rows' differences add up to the total
            assertEquals(list.getRow(list.getLastRowNum()).getCell(8).getNumericCellValue(),
                    list.getRow(list.getLastRowNum() - 1).getCell(8).getNumericCellValue() + list.getRow(list.getLastRowNum() - 2).getCell(8).getNumericCellValue());
        }
    }
}
