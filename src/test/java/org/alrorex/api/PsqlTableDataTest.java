/*
 * Checks that PsqlTableData takes its column names and rows from a JDBC result set, and that
 * loading one result fires exactly one table model event.
 */
package org.alrorex.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.alrorex.TestBaza;
import org.junit.jupiter.api.Test;

/** Tabela puni kolone i redove iz rezultata upita. */
class PsqlTableDataTest {

    @Test
    void koloneIRedoviIzRezultata() throws Exception {
        Connection conn = TestBaza.prijavljen();
        PsqlTableData tabela = new PsqlTableData();
        try (Statement st = conn.createStatement();
             ResultSet rs = st.executeQuery("SELECT 7 AS sifra, 'Pšenica'::varchar AS naziv UNION ALL SELECT 8, 'Kukuruz'")) {
            // Called while the result set is still open; the assertions that follow read only what
            // the table kept after it was closed.
            tabela.setResultSet(rs);
        }
        assertEquals("sifra|naziv|2|7|Pšenica|8|Kukuruz", tabela.getColumnName(0) + "|" + tabela.getColumnName(1) + "|"
                + tabela.getRowCount() + "|" + tabela.getValueAt(0, 0) + "|" + tabela.getValueAt(0, 1) + "|"
                + tabela.getValueAt(1, 0) + "|" + tabela.getValueAt(1, 1));
    }

    @Test
    void ucitaniRezultatJavljaPromenuTabele() throws Exception {
        PsqlTableData tabela = new PsqlTableData();
        int[] promene = new int[1];
        // The one-element array lets the lambda count the events it receives.
        tabela.addTableModelListener(e -> promene[0]++);
        try (Statement st = TestBaza.prijavljen().createStatement(); ResultSet rs = st.executeQuery("SELECT 7 AS sifra")) {
            tabela.setResultSet(rs);
        }
        // One loaded result gives exactly one change event.
        assertEquals(1, promene[0]);
    }
}
