/*
 * Writes the result of a caller-given SQL query to a text file. Column labels come from the result
 * metadata, and each row becomes one line of values joined by the given delimiter. The caller
 * supplies the connection. A database error is logged and rethrown wrapped in an IOException, so
 * callers handle a single exception type.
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

public class UpitTxtExporter {

    //this class exports the result of a query into a text file,
    // columns separated by delimit, one row per line
    Connection conn = null;
    /**
     * Trimmed column labels of the last exported query, used to fetch each value by label.
     */
    private String[] columnNames;

    public void exportTable(Connection conn, String query, File file, String delimit) throws IOException {
        try {
            this.conn = conn;

            // Creates or overwrites the file before the query runs.
            FileWriter out = new FileWriter(file);
            // get data
            Statement statement = conn.createStatement();
            ResultSet results = statement.executeQuery(query);

            ResultSetMetaData metadata = results.getMetaData();
            
            ArrayList colNamesList = new ArrayList();
            
            int columns = metadata.getColumnCount();
            
            // JDBC numbers columns from 1, hence i + 1; each label is trimmed so it can serve
            // again as a lookup key, and a null label is kept as null.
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
                    // A NULL value writes nothing of its own: with delimiter ';' and values 1,
                    // null, 3 the line is '1;;3', and with 1, 2, null it is '1;2;'.
                    if (results.getString(columnNames[i]) != null) {
                        if (i == columns - 1) {
                            out.write(results.getString(columnNames[i]).toString());
                        } else {
                            out.write(results.getString(columnNames[i]).toString() + delimit);
                        }
                    } else {
                        if (i == columns - 1) {
                            
                        } else {
                            out.write(delimit);
                        }
                    }
                }
                // Every row ends with a line feed; an empty result leaves the file empty.
                out.write("\n");
            }
            out.close();
            System.out.println("ispisan izlaz u : " + file);
            
        } catch (SQLException ex) {
            Logger.getLogger(UpitTxtExporter.class.getName()).log(Level.SEVERE, null, ex);
            throw new IOException(ex);
        }
    }
}
