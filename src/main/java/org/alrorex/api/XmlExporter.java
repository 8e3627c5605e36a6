/*
 * Writes the rows of a Swing table's model to a UTF-8 XML file: a List root holds one Slog element
 * per row, each with one child per column named after that column's header. Headers are turned
 * into element names once, before any row is written. Each cell is then written as a formatted
 * number, as escaped text, or as a dot for null.
 */
package org.alrorex.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class XmlExporter {
    
    public void exportTable(JTable table,    File    file) throws IOException {
        TableModel model = table.getModel();
        // The writer's UTF-8 matches the encoding named in the XML declaration written below.
        Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
        String groupExport="";
        NumberFormat			numberFormatter;
        String[] columnNames = new String[model.getColumnCount()];
        // Default-locale formatter, so a Double like 1234.5 comes out with that locale's grouping
        // and decimal marks, e.g. 1,234.5 in an English locale.
        numberFormatter = NumberFormat.getNumberInstance();
        
        // Column names become element names: strip diacritics and spaces
        for (int i = 0; i < model.getColumnCount(); i++) {
            // Each listed character becomes one ASCII letter and each space a dot, so a header
            // Broj racuna becomes the element Broj.racuna; all other characters stay as they are.
            columnNames[i]=table.getColumnName(i).replace('\u0160','S');
            columnNames[i]=columnNames[i].replace('\u0161','s');
            columnNames[i]=columnNames[i].replace(' ','.');
            columnNames[i]=columnNames[i].replace('\u017e','z');
            columnNames[i]=columnNames[i].replace('\u017d','z');
            columnNames[i]=columnNames[i].replace('\u0110','D');
            columnNames[i]=columnNames[i].replace('\u0111','d');
            columnNames[i]=columnNames[i].replace('\u010c','c');
            columnNames[i]=columnNames[i].replace('\u010d','c');
            columnNames[i]=columnNames[i].replace('\u0106','c');
            columnNames[i]=columnNames[i].replace('\u0107','c');
        }
        
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
        out.write("<List>\n");
        for (int i = 0; i < model.getRowCount(); i++) {
            out.write("<Slog>\n");
            for (int j = 0; j < model.getColumnCount(); j++) {
                out.write("<"+columnNames[j]+">");
                if(model.getValueAt(i, j)!=null){
                    // Only exact Double values take the number path; other numeric types go
                    // through String.valueOf below.
                    if(	model.getValueAt(i, j).getClass().equals(Double.class)){
                        Double amount = (Double) model.getValueAt(i, j);
                        String amountOut = numberFormatter.format(amount);
                        out.write(amountOut);
                    } else {
                        groupExport = String.valueOf(model.getValueAt(i, j));
                        groupExport = groupExport.replace('"',' ');
                        // The ampersand is replaced first so the entities made for < and > are not
                        // escaped again; a cell a<b&c becomes a&lt;b&amp;c.
                        groupExport = groupExport.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
                        out.write(groupExport);
                    }
                } else {
                    // A null cell is written as a single dot, so the element is never empty.
                    out.write(".");
                }
                out.write("</"+columnNames[j]+">\n" );
            }
            out.write("</Slog>\n");
        }
        out.write("</List>\n");
        out.close();
    }
}
