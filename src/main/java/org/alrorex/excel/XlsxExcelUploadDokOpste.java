/*
 * Loads the first sheet of a workbook in the older binary Excel format into the
 * stavke_dokopste_excel table, with one insert per sheet row after the header. The constructor
 * empties the table and resets its id sequence. It then reads columns 1 to 6 of each row as text
 * into fields that keep their values between rows, and inserts them. The inserts are committed
 * once at the end, or rolled back through ponisti when an SQLException or IOException is caught. A
 * message then reports the outcome.
 */
package org.alrorex.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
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

/**
 * Creating an instance runs the whole load and shows its dialogs. Nothing useful remains on the
 * object afterwards.
 */
public class XlsxExcelUploadDokOpste {

//DOKUMENT OPSTE   
    
    private String imeFajla;
    /**
     * Fields carry over from row to row, so an empty cell repeats the previous row's value. The
     * last four stay null until a value is read from their column.
     */
    private String sifra="";
    private String nazivArtikla="";
    private String brojLota;
    private String paleta;
    private String pakovanje;
    private String komada;
    
    /**
     * Holds the current row's insert statement. A new statement is prepared and closed for every
     * sheet row, including the header row, where it is not executed.
     */
    PreparedStatement stmt = null;

    public XlsxExcelUploadDokOpste(String imeFajla) {
        FileInputStream fis = null;
        boolean uspeh = false;
        // The delete and the sequence reset are committed before the file is read, so a failed
        // load leaves the table empty rather than restoring its earlier rows.
        obrisiTabelu();
        postaviSerijal();

        try {
            this.imeFajla = imeFajla;
            System.out.println(imeFajla);
            WaitDialog.setPoruka("Punim tabelu...");
            WaitDialog.showDialog();
            
            // A bad path fails here with FileNotFoundException, before any row has been inserted.
            fis = new FileInputStream(new File(this.imeFajla));

            HSSFWorkbook wb = new HSSFWorkbook(fis);
            HSSFSheet sheet = wb.getSheetAt(0); //zero based; 1 is the second sheet      
            HSSFFormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();
            for (Row row : sheet) { //iteration over row using for each loop

                // Row 0 is the header. Its cells are skipped, so the fields keep their starting
                // values "" and null until row 1.
                for (Cell cell : row) { //iteration over cell using for each loop
                    if (row.getRowNum() > 0) {
                        if (cell.getColumnIndex() == 0) {
                            // column 0 is evaluated but not stored
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value

                                    break;
                                case STRING:    //string value

                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 1) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double broj = cell.getNumericCellValue();
                                    // new BigDecimal(double) keeps the exact value, so a numeric
                                    // code of 1234.0 becomes "1234" without ".0".
                                    sifra = (new BigDecimal(broj)).toString();
                                    break;
                                case STRING:    //string value
                                    sifra = cell.getRichStringCellValue().getString();
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 2) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case STRING:    //string value
                                    nazivArtikla = cell.getRichStringCellValue().getString();

                                    break;
                                default:
                                    break;
                            }
                        }
                        // Columns 3 to 5 are taken only from text cells; a cell typed as a number
                        // (for example a lot number) is skipped and the previous row's value
                        // stays. Column 6 (piece count) also takes numeric cells.
                        if (cell.getColumnIndex() == 3) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case STRING:    //string value

                                    brojLota = cell.getRichStringCellValue().getString();
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 4) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case STRING:    //string value

                                    paleta = cell.getRichStringCellValue().getString();
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 5) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case STRING:    //string value

                                    pakovanje = cell.getRichStringCellValue().getString();
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 6) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case STRING:    //string value

                                    komada = cell.getRichStringCellValue().getString();
                                    break;
                                case NUMERIC:   //numeric value
                                    // valueOf followed by stripTrailingZeros and toPlainString
                                    // drops the fraction zeros and avoids exponent notation. For
                                    // example, 5.0 becomes "5", 1200.0 becomes "1200" rather than
                                    // "1.2E+3", and 2.5 stays "2.5".
                                    komada = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
                                    break;
                                default:
                                    break;
                            }
                        }

                    } 

                }
                // Printed once per row, including the header row, where brojLota and paleta still
                // print as null.
                System.out.println(sifra+"-"+ nazivArtikla+"-"+brojLota+"="+paleta);

                // Parameters 1 to 6 follow sheet columns 1 to 6 in order. Column 0 has no
                // parameter.
                String sql = "insert into stavke_dokopste_excel(sifra,artikal,broj_lota,paleta,pakovanje,komada) "
                        + "values(?,?,?,?,?,?)";
                stmt = Konekcija.uzmiKonekciju().prepareStatement(sql);
                stmt.setString(1, sifra);      
                stmt.setString(2, nazivArtikla);
                stmt.setString(3, brojLota);
                stmt.setString(4, paleta);
                stmt.setString(5, pakovanje);
                stmt.setString(6, komada);                
                // The header row's statement is prepared and bound but only closed, so row 0 never
                // reaches the table.
                if (row.getRowNum() > 0) {
                    stmt.execute();
                }
                stmt.close();

            }
            // Single commit for all rows. An SQLException part way through rolls back earlier
            // inserts.
            Konekcija.uzmiKonekciju().commit();
            uspeh = true;
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            // Rolls back the inserts made before the failing statement, so the table holds none of
            // this file's rows.
            ponisti();
        } catch (FileNotFoundException ex) {
            // No rollback is needed here because this exception only comes from opening the file,
            // before any insert. The catch must also precede the IOException catch, since
            // FileNotFoundException is a subclass of it.
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            // An IOException while parsing the workbook happens before any insert, so this
            // rollback usually finds nothing to undo.
            ponisti();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }

        WaitDialog.hideDialog();
        // The wait dialog is already hidden, so the modal message appears on its own, centred
        // because its parent is null.
        if (uspeh) {
            JOptionPane.showMessageDialog(null, "Zavrseno punjenje\n\ntabele\n\n");
        } else {
            JOptionPane.showMessageDialog(null, "Greska pri punjenju\n\ntabele\n\n");
        }

    }

    /**
     * Rolls back the uncommitted work on the connection returned by Konekcija.uzmiKonekciju(). A
     * failure of the rollback itself is only printed.
     */
    private void ponisti() {
        try {
            Konekcija.uzmiKonekciju().rollback();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Deletes every row of stavke_dokopste_excel and commits at once. An SQLException is only
     * logged, so the load continues even if old rows remain.
     */
    private void obrisiTabelu() {
        try {
            String sql = "delete from stavke_dokopste_excel";
            try (PreparedStatement stmtb = Konekcija.uzmiKonekciju().prepareStatement(sql)){
                stmtb.execute();
            }
            Konekcija.uzmiKonekciju().commit();
            // The reset runs after the delete has been committed, so ids restart at 1 on an empty
            // table. The constructor calls it once more right after this.
            postaviSerijal();
        } catch (SQLException ex) {
            Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);
        } 
        
    }

    /**
     * setval with false as its third argument makes the next nextval of the sequence behind
     * stavke_dokopste_excel_id return 1. The SQL is built only from the two fixed literals above.
     * The change is committed here, and an error is only logged.
     */
    private void postaviSerijal() {
        try {
            String tabela = "stavke_dokopste_excel";
            String polje = "stavke_dokopste_excel_id";
            String sql = "SELECT setval(pg_get_serial_sequence('" + tabela + "','" + polje + "'),1,FALSE)";
            PreparedStatement stmtb = Konekcija.uzmiKonekciju().prepareStatement(sql);
            stmtb.execute();
            Konekcija.uzmiKonekciju().commit();
        } catch (SQLException ex) {
            Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);
        } 
    }

    /**
     * Returns the current moment as a java.sql.Date built from its epoch milliseconds.
     */
    private static Date getJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }

}
