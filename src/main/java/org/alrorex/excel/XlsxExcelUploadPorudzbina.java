/*
 * Loads barcode and quantity pairs from the first sheet of a binary Excel workbook into the
 * stavke_porudzbine_excel table, with all the work done in the constructor. It first empties the
 * table and resets its id sequence, each step committed on its own. It then reads the rows,
 * inserts every row that yields a barcode, and commits once at the end. A database or argument
 * error rolls back the uncommitted inserts and shows an error message, while an I/O error is only
 * logged and the finish message still appears.
 */
package org.alrorex.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.alrorex.api.Konekcija;
import org.alrorex.api.WaitDialog;
import org.openide.util.Exceptions;

public class XlsxExcelUploadPorudzbina {

    private String imeFajla;
    /**
     * Per-row state: cleared at the start of each row and filled from columns 0 and 1 while that
     * row's cells are scanned.
     */
    private String barkod = "";
    private BigDecimal kolicina;

    /**
     * Shared by every row insert; a new statement is prepared for each row and closed right after
     * it.
     */
    PreparedStatement stmt = null;

    public XlsxExcelUploadPorudzbina(String imeFajla) {
        FileInputStream fis = null;
        boolean greska = false;

        // Emptying runs before the file is opened and is committed separately, so a later rollback
        // cannot bring the old rows back.
        obrisiTabelu();
        postaviSerijal();

        try {

            this.imeFajla = imeFajla;

            WaitDialog.setPoruka("Punim tabelu...");
            WaitDialog.showDialog();

            fis = new FileInputStream(new File(imeFajla));

            // HSSFWorkbook reads only the binary .xls format; an .xlsx file fails here with an
            // unchecked IllegalArgumentException.
            HSSFWorkbook wb = new HSSFWorkbook(fis);
            HSSFSheet sheet = wb.getSheetAt(0);

            HSSFFormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();

            for (Row row : sheet) {
                barkod = "";
                kolicina = null;
                for (Cell cell : row) {

                    // Row 0 is a header, so its cells are skipped and its barcode stays empty,
                    // which keeps it out of the insert below.
                    if (row.getRowNum() > 0) {
                        if (cell.getColumnIndex() == 0) {

                            // evaluateInCell replaces a formula with its computed value, so the
                            // switch sees NUMERIC or STRING; blank, boolean and error cells leave
                            // the barcode empty.
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:
                                    Double broj = cell.getNumericCellValue();
                                    // A barcode stored as a number, such as 1.0E12, becomes the
                                    // plain digit string "1000000000000" through the exact
                                    // BigDecimal constructor.
                                    barkod = new BigDecimal(broj.doubleValue()).toString();

                                    break;

                                case STRING:
                                    barkod = cell.getRichStringCellValue().getString();
                                    break;
                                default:
                            }
                        }

                        if (cell.getColumnIndex() == 1) {

                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:
                                    Double broj = cell.getNumericCellValue();
                                    // BigDecimal.valueOf goes through Double.toString, so 3
                                    // becomes 3.0 and 2.5 stays 2.5.
                                    kolicina = BigDecimal.valueOf(broj.doubleValue());

                                    break;
                                case STRING:

                                    String strKolicina = cell.getStringCellValue();
                                    // A comma decimal separator is accepted: "2,5" becomes "2.5"
                                    // and then 2.5. Text that is not a number throws
                                    // NumberFormatException, an IllegalArgumentException, so the
                                    // load rolls back.
                                    strKolicina = strKolicina.replace(",", ".");

                                    Double sbroj = Double.valueOf(strKolicina);
                                    kolicina = BigDecimal.valueOf(sbroj.doubleValue());

                                    break;

                                default:

                            }
                        }
                    }

                }
                
                if(barkod == null)
                    barkod = "";
                // A row with a barcode but no usable quantity is inserted with quantity 0.
                if(kolicina == null)
                    kolicina = BigDecimal.ZERO;
                
                if (!barkod.isEmpty()) {

                    String sql = "insert into stavke_porudzbine_excel(barkod_excel,kolicina) values(?,?)";
                    stmt = Konekcija.uzmiKonekciju().prepareStatement(sql);
                    stmt.setString(1, barkod);
                    stmt.setBigDecimal(2, kolicina);

                    if (row.getRowNum() > 0) {
                        stmt.execute();
                    }

                    stmt.close();

                }
            }


            // If an exception skips this commit, ponisti rolls back the rows inserted so far on
            // the shared connection.
            Konekcija.uzmiKonekciju().commit();

        } catch (SQLException ex) {
            greska = true;
            ponisti();
            Exceptions.printStackTrace(ex);
        } catch (IllegalArgumentException ex) {
            greska = true;
            ponisti();
            Exceptions.printStackTrace(ex);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }


        // The dialog is hidden even when the load failed; the finish message is shown unless a
        // database or data error stopped the load.
        WaitDialog.hideDialog();
        if (greska) {
            JOptionPane.showMessageDialog(null, "Greska pri punjenju tabele", "Greska", JOptionPane.ERROR_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(null, "Zavrseno punjenje\n\ntabele\n\n");
        }
    }

    /**
     * Rolls back the shared connection; a failure here is only logged.
     */
    private void ponisti() {
        try {
            Konekcija.uzmiKonekciju().rollback();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * * BRISE STARU TABELU - UPLOADOVANE PODATKE ****
     */
    private void obrisiTabelu() {
        try {

            String sql = "delete from stavke_porudzbine_excel";
            // try-with-resources closes the statement before the commit.
            try ( PreparedStatement stmtb = Konekcija.uzmiKonekciju().prepareStatement(sql)) {
                stmtb.execute();
            }
            
            Konekcija.uzmiKonekciju().commit();
            postaviSerijal();

        } catch (SQLException ex) {
            // Failures are logged and the load goes on, so old rows may stay in the table.
            Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);
        }


    }

    /**
     * * POSTAVLJA SERIJAL NA BAZI TAKO DA SLEDECA VREDNOST BUDE 1 ***
     */
    private void postaviSerijal() {
        try {
            String tabela = "stavke_porudzbine_excel";
            String polje = "stavke_porudzbine_excel_id";
            // setval with false makes the next value drawn from the column's PostgreSQL sequence 1
            // itself rather than 2.
            String sql = "SELECT setval(pg_get_serial_sequence('" + tabela + "','" + polje + "'),1,FALSE)";
            PreparedStatement stmtb = Konekcija.uzmiKonekciju().prepareStatement(sql);
            stmtb.execute();
            Konekcija.uzmiKonekciju().commit();

        } catch (SQLException ex) {
            Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * * VRACA TEKUCI DATUM I VREME ****
     */
    private static java.sql.Date getJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
}
