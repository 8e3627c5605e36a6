/*
 * Runs any SQL query on a connection the caller supplies and writes each result row to a text file
 * as one line of values joined by a separator. exportTable first reads the column labels from the
 * result metadata into columnNames. It then fetches every value by label with getString. The
 * statement and result set are closed when the query block ends, and SQL failures are logged and
 * rethrown wrapped in IOException.
 */
package org.alrorex.api;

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
    
    /**
     * Set to the connection passed to the latest exportTable call.
     */
    Connection conn = null;
    
    
    /**
     * Column labels of the last exported query, trimmed and in result order. They are kept after
     * the call returns.
     */
    private String [] columnNames;
    
    
    
    public void exportTable(Connection conn,  String sql, File outputFile, String separator)
            throws IOException {
        
        try {
            
            this.conn = conn;
            
            //kreiraj novi file za pisanje
            FileWriter out = new FileWriter(outputFile);
            try (Statement statement = conn.createStatement();
                    ResultSet results = statement.executeQuery(sql)) {
                ResultSetMetaData metadata = results.getMetaData();
                ArrayList colNamesList = new ArrayList();
                int columns = metadata.getColumnCount();
                
                //kolone iz upita
                for (int i = 0; i < columns; i++) {
                    
                    // Labels are trimmed of surrounding spaces. A null label is stored unchanged.
                    if(metadata.getColumnLabel(i + 1) != null)
                        colNamesList.add(metadata.getColumnLabel(i + 1).trim());
                    else
                        colNamesList.add(metadata.getColumnLabel(i + 1) );
                }
                
                
                columnNames = new String[colNamesList.size()];
                colNamesList.toArray(columnNames);

                while (results.next()) {
                    for (int i = 0; i < columns; i++) {
                        // Values are fetched by label, so if two columns share a label, JDBC
                        // returns the first one for both. A null value writes no text, only its
                        // separator, and writes nothing at all when it is in the last column.
                        if(results.getString(columnNames[i]) != null)
                        {
                            if (i == (columns-1)){
                                out.write(results.getString(columnNames[i]).toString());
                            }
                            else {out.write(results.getString(columnNames[i]).toString() + separator);}
                        }
                        else
                        {
                            if(i!=(columns-1) )
                                out.write(separator);
                        }
                    }
                    // Every line ends with the separator before the newline. Example with
                    // separator ';' and values x, null, z: the loop writes "x;", then ";", then
                    // "z", and this line adds ";\n", giving x;;z; for the row.
                    out.write(separator + "\n");
                    

                }
                out.close();
            }
                

            
            

        } catch (SQLException ex) {
            // SQL errors are logged and rethrown; the file may be left open and partly written.
            Logger.getLogger(UpitTxtExporter.class.getName()).log(Level.SEVERE, null, ex);
            throw new IOException(ex);
        }
    }

}
