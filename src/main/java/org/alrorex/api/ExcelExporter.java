/*
 * Exports the contents of a JTable's model, not its on-screen view, either as tab-separated text
 * or as a single-sheet Excel workbook written with the jxl library. Each method writes the column
 * names first and then every model row in column order. The output form of each value is picked
 * from its exact runtime class. The two Excel methods differ only in layout: one puts titles on
 * row 0 and data from row 1, the other adds a merged heading on row 0 and shifts titles to row 1
 * and data to row 2.
 */
package org.alrorex.api;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.openide.util.Exceptions;

public class ExcelExporter {

    public void exportTable(JTable table, File file) throws IOException {
        TableModel model = table.getModel();
        // FileWriter uses the platform default charset and overwrites any existing file.
        FileWriter out = new FileWriter(file);
        String groupExport = "";
        
        // Uses the default locale, so grouping and decimal marks follow it. In a US locale 1234.5
        // becomes 1,234.5, and by default at most three fraction digits are kept.
        NumberFormat numberFormatter = NumberFormat.getNumberInstance();

        for (int i = 0; i < model.getColumnCount(); i++) {
            groupExport = String.valueOf(model.getColumnName(i));
            // Every field, including the last one on a line, is followed by a tab, so each line
            // ends with a tab before its newline.
            out.write(String.valueOf(groupExport) + "\t");
        }
        out.write("\n");

        for (int i = 0; i < model.getRowCount(); i++) {
            for (int j = 0; j < model.getColumnCount(); j++) {
                if (model.getValueAt(i, j) == null) {
                    out.write("\t");
                } else if (model.getValueAt(i, j).getClass().equals(Double.class)) {
                    Double amount = (Double) model.getValueAt(i, j);
                    String amountOut = numberFormatter.format(amount);
                    out.write(amountOut + "\t");
                } else {
                    groupExport = String.valueOf(model.getValueAt(i, j));
                    // Double quotes become spaces, so a value such as 5" board is written as 5
                    // board. Tabs or newlines inside a value are left unchanged.
                    groupExport = groupExport.replace('"', ' ');
                    out.write(groupExport + "\t");
                }
            }
            out.write("\n");
        }
        out.close();
    }

    public void exportTableExcel(JTable table, File file) throws IOException {
        TableModel model = table.getModel();
        // Creates or overwrites the target file as a workbook, which then gets one sheet named
        // Sheet1 at index 0.
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet("Sheet1", 0);

        // The pattern gives a two-digit day, a two-digit month and a four-digit year, joined by
        // dashes.
        DateFormat df = new DateFormat("dd-MM-yyyy");
                
        // Shared by all Double cells, while each date cell gets its own WritableCellFormat built
        // from df.
        WritableCellFormat floatFormat = new WritableCellFormat(NumberFormats.FLOAT);
        WritableCellFormat integerFormat = new WritableCellFormat(NumberFormats.INTEGER);
        
        for (int i = 0; i < model.getColumnCount(); i++) {
            String groupExport = String.valueOf(model.getColumnName(i));
            // jxl cells take the column first and then the row, so column i's title lands in row
            // 0.
            Label label = new Label(i, 0, String.valueOf(groupExport));
            try {
                sheet.addCell(label);
            } catch (WriteException ex) {
                // A failed title cell is logged and skipped, and the export continues with the
                // remaining titles.
                Logger.getLogger(ExcelExporter.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
       
        for (int i = 0; i < model.getRowCount(); i++) {
            for (int j = 0; j < model.getColumnCount(); j++) {
                if (model.getValueAt(i, j) == null) {
                    // Model row i goes to sheet row i + 1 because row 0 holds the titles; a null
                    // value still gets an empty text cell.
                    Label label = new Label(j, i + 1, String.valueOf(""));
                    try {
                        sheet.addCell(label);
                    } catch (WriteException ex) {
                        // A failed cell is only printed through the NetBeans Exceptions utility,
                        // and the loop moves on, leaving that cell blank.
                        Exceptions.printStackTrace(ex);
                    }

                } else if (model.getValueAt(i, j).getClass().equals(Double.class) || model.getValueAt(i, j).getClass().equals(Integer.class) 
                        || model.getValueAt(i, j).getClass().equals(Date.class)) {
                    
                    // Classes are compared exactly, so only Double, Integer and java.sql.Date
                    // reach this branch, and exactly one of the three tests below matches. Values
                    // of type java.util.Date, Timestamp, Long or BigDecimal fall to the text
                    // branch.
                    if (model.getValueAt(i, j).getClass().equals(Double.class)) {
                        try {
                            Double amount = (Double) model.getValueAt(i, j);
                            jxl.write.Number number = new jxl.write.Number(j, i + 1, amount, floatFormat);
                            sheet.addCell(number);
                        } catch (WriteException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                    
                    if (model.getValueAt(i, j).getClass().equals(Integer.class)) {
                        try {
                            Integer amountInt = (Integer) model.getValueAt(i, j);
                            // The int is widened to double because jxl Number cells hold doubles;
                            // integerFormat only controls how the value is displayed.
                            jxl.write.Number number = new jxl.write.Number(j, i + 1, amountInt.intValue(), integerFormat);                           
                            sheet.addCell(number);
                        } catch (WriteException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                    
                    if (model.getValueAt(i, j).getClass().equals(Date.class)) {
                        try {
                            java.util.Date datum = (Date) model.getValueAt(i, j);
                            
                            DateTime dateCell = new DateTime(j, i + 1, datum, new WritableCellFormat(df));
                            sheet.addCell(dateCell);
                        } catch (WriteException ex) {
                            Exceptions.printStackTrace(ex);                           
                        }
                    }
                    
                } else {
                    String groupExport = String.valueOf(model.getValueAt(i, j));
                    // Any other value is written as text from String.valueOf, with double quotes
                    // replaced by spaces as in the tab-separated export.
                    groupExport = groupExport.replace('"', ' ');

                    Label label = new Label(j, i + 1, String.valueOf(groupExport));
                    try {
                        sheet.addCell(label);
                    } catch (WriteException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        }
        
        // All cells reach the file only here, and close() must follow to complete the workbook. An
        // IOException from write() propagates to the caller.
        workbook.write();
        try {
            workbook.close();
        } catch (WriteException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    public void exportTableExcel(JTable table, File file, String zaglavlje) throws IOException {
        TableModel model = table.getModel();
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet("Sheet1", 0);

        DateFormat df = new DateFormat("dd-MM-yyyy");
        
        WritableCellFormat floatFormat = new WritableCellFormat(NumberFormats.FLOAT);
        WritableCellFormat integerFormat = new WritableCellFormat(NumberFormats.INTEGER);
        
        WritableFont titleFont = new 
                WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD , true); 
        
        WritableCellFormat titleFormat = new WritableCellFormat(titleFont);
        
        String[] zaglavljeNiz = zaglavlje.split("\n");
        // Newlines become dashes so a multi-line heading fits one cell; for example
        // "Title\nSubtitle" is written as Title-Subtitle.
        zaglavlje = zaglavlje.replace("\n", "-");
        
        Label labelZaglavlje = new Label(0, 0, String.valueOf(zaglavlje));
        try {
            sheet.addCell(labelZaglavlje);
        } catch (WriteException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // Merges columns 0 through 13 of row 0, which is fourteen cells from A to N, whatever
            // the number of model columns.
            sheet.mergeCells(0, 0, 13, 0);
        } catch (WriteException ex) {
            Exceptions.printStackTrace(ex);
        }     
         
        for (int i = 0; i < model.getColumnCount(); i++) {
            String groupExport = String.valueOf(model.getColumnName(i));
            // Titles move to row 1 because row 0 holds the heading.
            Label label = new Label(i, 1, String.valueOf(groupExport));
            try {
                sheet.addCell(label);
            } catch (WriteException ex) {
                Logger.getLogger(ExcelExporter.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
      

        for (int i = 0; i < model.getRowCount(); i++) {
            for (int j = 0; j < model.getColumnCount(); j++) {
                if (model.getValueAt(i, j) == null) {
                    // Data rows are shifted by two, so model row 0 lands on sheet row 2, under the
                    // heading and the titles.
                    Label label = new Label(j, i + 2, String.valueOf(""));
                    try {
                        sheet.addCell(label);
                    } catch (WriteException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                } else if (model.getValueAt(i, j).getClass().equals(Double.class) || model.getValueAt(i, j).getClass().equals(Integer.class) 
                        || model.getValueAt(i, j).getClass().equals(Date.class)) {
                    
                    // Uses the same exact-class choice as the two-argument export: Double goes to
                    // a float cell, Integer to an integer cell and java.sql.Date to a dd-MM-yyyy
                    // date cell.
                    if (model.getValueAt(i, j).getClass().equals(Double.class)) {
                        try {
                            Double amount = (Double) model.getValueAt(i, j);
                            jxl.write.Number number = new jxl.write.Number(j, i + 2, amount, floatFormat);
                            sheet.addCell(number);
                        } catch (WriteException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                    
                    if (model.getValueAt(i, j).getClass().equals(Integer.class)) {
                        try {
                            Integer amountInt = (Integer) model.getValueAt(i, j);
                            jxl.write.Number number = new jxl.write.Number(j, i + 2, amountInt.intValue(), integerFormat);
                            sheet.addCell(number);
                        } catch (WriteException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                    
                    if (model.getValueAt(i, j).getClass().equals(Date.class)) {
                        try {
                            java.util.Date datum = (Date) model.getValueAt(i, j);    
                            
                            DateTime dateCell = new DateTime(j, i + 2, datum, new WritableCellFormat(df));
                            sheet.addCell(dateCell);
                        } catch (WriteException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    }
                                      
                } else {
                    // Remaining values become text cells with double quotes replaced by spaces.
                    String groupExport = String.valueOf(model.getValueAt(i, j));
                    groupExport = groupExport.replace('"', ' ');

                    Label label = new Label(j, i + 2, String.valueOf(groupExport));
                    try {
                        sheet.addCell(label);
                    } catch (WriteException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            }
        }
                
        // Nothing reaches the file until write(). A WriteException from close() is only printed,
        // while an IOException from write() propagates to the caller.
        workbook.write();
        try {
            workbook.close();
        } catch (WriteException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
