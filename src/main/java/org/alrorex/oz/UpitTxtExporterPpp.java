/*
 * Exports a query result to a text file, writing a caller-given block of text first so that a
 * header precedes the data. The header goes out unchanged. Then each row becomes one line, with
 * its values in column order joined by the delimiter. SQL failures are logged and rethrown as
 * IOException.
 */
package org.alrorex.oz;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UpitTxtExporterPpp {

    //this class exports the result of a query into a text file,
    // preceded by prviRed, columns separated by delimit, one row per line
    Connection conn = null;
    private String[] columnNames;

    public void exportTable(Connection conn, String query, File file, String delimit, String prviRed) throws IOException {
        try {
            this.conn = conn;

            // Created or overwritten here; prviRed is then written exactly as given, with no line
            // break added, so it must carry its own if the first data row is to start on a new
            // line.
            FileWriter out = new FileWriter(file);

            //Ispiši na pocetak fajla ono sto je dostavljeno u String prviRed
            out.write(prviRed);

            // get data
            Statement statement = conn.createStatement();
            ResultSet results = statement.executeQuery(query);

            ResultSetMetaData metadata = results.getMetaData();
            
            ArrayList colNamesList = new ArrayList();
            
            int columns = metadata.getColumnCount();
            
            // JDBC numbers columns from 1, hence i + 1; each label is trimmed so it can be used
            // again as a lookup key.
            for (int i = 0; i < columns; i++) {
                if (metadata.getColumnLabel(i + 1) != null) {
                    colNamesList.add(metadata.getColumnLabel(i + 1).trim());
                } else {
                    colNamesList.add(metadata.getColumnLabel(i + 1));
                }
            }
            columnNames = (String[]) colNamesList.toArray(new String[colNamesList.size()]);
            
            while (results.next()) {
                
                for (int i = 0; i < columns; i++) {
                    // Values are fetched by label; if two columns share a label, JDBC returns the
                    // first such column for both.
                    if (results.getString(columnNames[i]) != null) {
                        if (i == columns - 1) {
                            out.write(results.getString(columnNames[i]).toString());
                        } else {
                            out.write(results.getString(columnNames[i]).toString() + delimit);
                        }
                    } else {
                        // A NULL in the last column adds nothing, so a row of 'a' and NULL with
                        // delimiter '|' becomes 'a|'.
                        if (i == columns - 1) {
                            
                        } else {
                            out.write(delimit);
                        }
                    }
                }
                // Each row ends with a line feed; with no rows the file holds only prviRed.
                out.write("\n");
            }
            out.close();
            System.out.println("ispisan izlaz u : " + file);
            
        } catch (SQLException ex) {
            Logger.getLogger(UpitTxtExporterPpp.class.getName()).log(Level.SEVERE, null, ex);
            throw new IOException(ex);
        }
    }
}
