/*
 * Loads the first sheet of a workbook in the older binary Excel format into the
 * stavke_kalkulacije_excel table, with one insert per sheet row after the header. All of the work
 * happens in the constructor. It empties the table, resets its id sequence and shows a wait
 * dialog. It then reads cells 0 to 10 of each row into the row fields, sets empty numeric fields
 * to zero and inserts the row. All inserts are committed together after the last row, or rolled
 * back on a caught failure, and a message then reports the outcome.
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
 * Creating an instance runs the whole load and shows its dialogs. The object keeps no result that
 * a caller could read afterwards.
 */
public class XlsxExcelUpload {

//KALKULACIJA CEN
    private String imeFajla;
    /**
     * Row fields are reset at the start of every row, so a blank or wrongly typed cell leaves the
     * text fields empty and jedmere null.
     */
    private String sifra = "";
    private String barkod = "";
    private String nazivArtikla = "";
    /**
     * Unlike the other text fields, this one is reset to null. A row with no text cell in column 3
     * is therefore inserted with SQL NULL in jed_mere instead of an empty string.
     */
    private String jedmere;
    /**
     * The numeric fields are reset to null for every row and set to zero when still null after the
     * row has been read, so an empty cell falls back to zero.
     */
    private BigDecimal stopa;
    private BigDecimal vpcena;
    private BigDecimal deviznaCena;
    private BigDecimal kolicina;
    private BigDecimal nabavnaCena;
    private BigDecimal rabat;
    private BigDecimal mpcena;

    /**
     * Holds the insert statement for the current sheet row. A new statement is prepared and closed
     * for every row, including the header row, where it is never executed.
     */
    PreparedStatement stmt = null;

    public XlsxExcelUpload(String imeFajla) {
        FileInputStream fis = null;
        boolean uspesno = false;
        // The delete and the sequence reset are each committed on their own before the file is
        // opened. A later failure and rollback therefore leave the table empty rather than
        // restoring its earlier rows. postaviSerijal also runs inside obrisiTabelu, so the reset
        // happens twice.
        obrisiTabelu();
        postaviSerijal();

        try {
            this.imeFajla = imeFajla;
            System.out.println(imeFajla);
            WaitDialog.setPoruka("Punim tabelu...");
            WaitDialog.showDialog();

            // A missing or unreadable path throws FileNotFoundException here, after the table has
            // already been cleared and before any insert.
            fis = new FileInputStream(new File(this.imeFajla));

            // HSSFWorkbook parses the whole workbook from the stream into memory before any row is
            // read.
            HSSFWorkbook wb = new HSSFWorkbook(fis);
            HSSFSheet sheet = wb.getSheetAt(0); //zero based; 1 is the second sheet

            // A single evaluator serves every cell in the sheet. Formulas are computed against the
            // in-memory workbook.
            HSSFFormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();

            // The sheet's iterator visits only rows that exist in the file, and the row's iterator
            // visits only stored cells. A missing cell never touches its field, so the reset value
            // from the lines below stays in place.
            for (Row row : sheet) { //iteration over row using for each loop
                sifra = "";
                barkod = "";
                nazivArtikla = "";
                jedmere = null;
                stopa = null;
                vpcena = null;
                deviznaCena = null;
                kolicina = null;
                nabavnaCena = null;
                rabat = null;
                mpcena = null;

                for (Cell cell : row) { //iteration over cell using for each loop
                    // Row 0 is treated as the header. Its cells are skipped here, and its insert
                    // is prepared but not executed below.
                    if (row.getRowNum() > 0) {
                        if (cell.getColumnIndex() == 0) {
                            // evaluateInCell replaces a formula with its computed value in the
                            // in-memory cell and returns that cell. The switch therefore sees
                            // NUMERIC or STRING instead of FORMULA. The workbook is never written
                            // back to the file.
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double broj = cell.getNumericCellValue();
                                    // new BigDecimal(double) keeps the exact binary value, so
                                    // 8600000000001.0 becomes "8600000000001" with no trailing
                                    // ".0". A fraction such as 0.1 becomes its long exact binary
                                    // expansion instead.
                                    sifra = (new BigDecimal(broj)).toString();
                                    break;
                                case STRING:    //string value
                                    sifra = cell.getRichStringCellValue().getString();
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 1) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double broj = cell.getNumericCellValue();
                                    // A barcode stored as a number gets the same exact conversion,
                                    // so long digit runs are written without an exponent or a
                                    // decimal point.
                                    barkod = (new BigDecimal(broj)).toString();
                                    break;
                                case STRING:    //string value    
                                    barkod = cell.getRichStringCellValue().getString();
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 2) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case STRING:    //string value
                                    // Only text cells set the name. A numeric or blank cell in
                                    // column 2 leaves nazivArtikla as the empty string.
                                    nazivArtikla = cell.getRichStringCellValue().getString();

                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 3) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case STRING:    //string value

                                    jedmere = cell.getRichStringCellValue().getString();
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 4) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double nbroj = cell.getNumericCellValue();
                                    // BigDecimal.valueOf uses the double's shortest decimal form,
                                    // so 20.0 stays 20.0 with scale 1, and 0.1 stays 0.1. This
                                    // differs from the exact conversion used for columns 0 and 1.
                                    stopa = BigDecimal.valueOf(nbroj);
                                    break;
                                case STRING:    //string value
                                    String strStopa = cell.getStringCellValue();
                                    // A decimal comma is turned into a point, so "20,5" parses as
                                    // 20.5. A thousands separator such as "1.234,5" becomes
                                    // "1.234.5", and Double.valueOf then throws an unchecked
                                    // NumberFormatException that ends the load.
                                    strStopa = strStopa.replace(",", ".");
                                    Double sbroj = Double.valueOf(strStopa);
                                    stopa = BigDecimal.valueOf(sbroj);
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 5) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double broj = cell.getNumericCellValue();
                                    // A numeric cell such as 12.5 gives kolicina 12.5. A text cell
                                    // holding "12,5" reaches the same value through the comma
                                    // replacement below.
                                    kolicina = BigDecimal.valueOf(broj);
                                    break;
                                case STRING:    //string value

                                    String strKolicina = cell.getStringCellValue();
                                    strKolicina = strKolicina.replace(",", ".");
                                    // Double.valueOf trims leading and trailing spaces, so " 3,0 "
                                    // reads as 3.0. An empty text cell throws
                                    // NumberFormatException, which is caught below and leads to a
                                    // rollback.
                                    Double sbroj = Double.valueOf(strKolicina);
                                    kolicina = BigDecimal.valueOf(sbroj);
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 6) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double broj = cell.getNumericCellValue();
                                    // Numeric cells in columns 4 to 10 all use the same two
                                    // branches. A cell of any other type, such as boolean or
                                    // error, leaves its field null, and that field becomes zero
                                    // after the row.
                                    nabavnaCena = BigDecimal.valueOf(broj);
                                    break;
                                case STRING:    //string value

                                    String strNabavnaCena = cell.getStringCellValue();
                                    strNabavnaCena = strNabavnaCena.replace(",", ".");
                                    Double sbroj = Double.valueOf(strNabavnaCena);

                                    nabavnaCena = BigDecimal.valueOf(sbroj);
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 7) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double nbroj = cell.getNumericCellValue();
                                    rabat = BigDecimal.valueOf(nbroj);

                                    break;
                                case STRING:    //string value

                                    String strRabat = cell.getStringCellValue();
                                    strRabat = strRabat.replace(",", ".");
                                    Double sbroj = Double.valueOf(strRabat);

                                    rabat = BigDecimal.valueOf(sbroj);
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 8) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double broj = cell.getNumericCellValue();
                                    vpcena = BigDecimal.valueOf(broj);
                                    break;
                                case STRING:    //string value

                                    String strVpCena = cell.getStringCellValue();
                                    strVpCena = strVpCena.replace(",", ".");
                                    Double sbroj = Double.valueOf(strVpCena);
                                    vpcena = BigDecimal.valueOf(sbroj);

                                    break;
                                default:
                                    break;
                            }
                        }
                        // Column 9 fills deviznaCena here and column 10 fills mpcena in the next
                        // block.
                        if (cell.getColumnIndex() == 9) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double broj = cell.getNumericCellValue();
                                    deviznaCena = BigDecimal.valueOf(broj);
                                    break;
                                case STRING:    //string value

                                    String strDeviznaCena = cell.getStringCellValue();
                                    strDeviznaCena = strDeviznaCena.replace(",", ".");
                                    Double sbroj = Double.valueOf(strDeviznaCena);
                                    deviznaCena = BigDecimal.valueOf(sbroj);

                                    break;
                                default:
                                    break;
                            }
                        }
                        if (cell.getColumnIndex() == 10) {
                            switch (evaluator.evaluateInCell(cell).getCellType()) {
                                case NUMERIC:   //numeric value
                                    Double broj = cell.getNumericCellValue();
                                    mpcena = BigDecimal.valueOf(broj);
                                    break;
                                case STRING:    //string value

                                    String strMpCena = cell.getStringCellValue();
                                    strMpCena = strMpCena.replace(",", ".");
                                    Double sbroj = Double.valueOf(strMpCena);
                                    mpcena = BigDecimal.valueOf(sbroj);

                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                }

                // Defaults apply to every field the current row left null; the fields are set
                // back to null at the start of each row.
                if (nabavnaCena == null) {
                    nabavnaCena = BigDecimal.ZERO;
                }
                if (rabat == null) {
                    rabat = BigDecimal.ZERO;
                }
                if (kolicina == null) {
                    kolicina = BigDecimal.ZERO;
                }
                if (stopa == null) {
                    stopa = BigDecimal.ZERO;
                }
                if (vpcena == null) {
                    vpcena = BigDecimal.ZERO;
                }
                if (deviznaCena == null) {
                    deviznaCena = BigDecimal.ZERO;
                }
                if (mpcena == null) {
                    mpcena = BigDecimal.ZERO;
                }

                // Parameters 1 to 11 follow sheet columns 0 to 10 in the same order. For example,
                // column 7 (rabat) binds to parameter 8.
                String sql = "insert into stavke_kalkulacije_excel(sifra,barkod_excel,artikal,jed_mere,stopa,kolicina,nabavna_cena,rabat,vpcena,devizna_cena,mpcena) "
                        + "values(?,?,?,?,?,?,?,?,?,?,?)";
                stmt = Konekcija.uzmiKonekciju().prepareStatement(sql);
                stmt.setString(1, sifra);
                stmt.setString(2, barkod);
                stmt.setString(3, nazivArtikla);
                stmt.setString(4, jedmere);
                stmt.setBigDecimal(5, stopa);
                stmt.setBigDecimal(6, kolicina);
                stmt.setBigDecimal(7, nabavnaCena);
                stmt.setBigDecimal(8, rabat);
                stmt.setBigDecimal(9, vpcena);
                stmt.setBigDecimal(10, deviznaCena);
                stmt.setBigDecimal(11, mpcena);
                // header row (0) is skipped
                if (row.getRowNum() > 0) {
                    stmt.execute();
                }
                // Each row's statement is closed before the next one is prepared, so only one
                // insert statement is open at a time.
                stmt.close();
            }
            // One commit after the last row makes every inserted row visible together. uspesno
            // turns true only once this commit returns.
            Konekcija.uzmiKonekciju().commit();
            uspesno = true;

        } catch (SQLException ex) {
            // Every failure is printed and the uncommitted inserts are rolled back below; the
            // wait dialog is still hidden and an error message is shown.
            Exceptions.printStackTrace(ex);
        } catch (NumberFormatException ex) {
            // Thrown by Double.valueOf when a text cell in a numeric column is not a number, for
            // example "abc" or "1.234,5".
            Exceptions.printStackTrace(ex);
        } catch (FileNotFoundException ex) {
            // This catch must come before the IOException catch because FileNotFoundException is a
            // subclass of it; in the other order, this block would be unreachable and the code
            // would not compile.
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            if (fis != null) {
                try {
                    // The stream is closed on every path. A failure to close is only printed, and
                    // it does not change uspesno.
                    fis.close();
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }

        // This runs after the finally block on every path that ends in a caught exception,
        // including a failed number parse.
        if (!uspesno) {
            try {
                // Undoes only the inserts made since the last commit. The delete and the sequence
                // reset were already committed and stay in effect.
                Konekcija.uzmiKonekciju().rollback();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        WaitDialog.hideDialog();
        // The wait dialog is hidden first, so this modal message is not covered by it. A null
        // parent centres the message on the screen.
        JOptionPane.showMessageDialog(null, uspesno ? "Zavrseno punjenje\n\ntabele\n\n" : "Greska pri punjenju\n\ntabele\n\n");
    }

    /**
     * Deletes every row of stavke_kalkulacije_excel and commits at once. An SQLException is only
     * logged, so the load then continues on top of whatever rows remain.
     */
    private void obrisiTabelu() {
        try {
            String sql = "delete from stavke_kalkulacije_excel";
            try (PreparedStatement stmtb = Konekcija.uzmiKonekciju().prepareStatement(sql)){
                stmtb.execute();
            }
            Konekcija.uzmiKonekciju().commit();
            // The sequence is reset only after the delete has been committed, so new ids start
            // from 1 on an empty table.
            postaviSerijal();
        } catch (SQLException ex) {
            Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);
        } 

    }

    /**
     * setval with false as its third argument makes the next nextval of the column's sequence
     * return 1. pg_get_serial_sequence finds the sequence owned by stavke_kalkulacije_excel_id.
     * The change is committed here, and an error is only logged.
     */
    private void postaviSerijal() {
        try {
            String tabela = "stavke_kalkulacije_excel";
            String polje = "stavke_kalkulacije_excel_id";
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
