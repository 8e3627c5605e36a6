/*
 * Unit tests of the report table component built straight from an SQL query, with a logged-in
 * database prepared once for the class. They check the totals row computed under the table. They
 * check that a double click in a column named D or K calls the detail or card method of the parent
 * object given. They also check that printing with a jrxml template fills its fields by position.
 */
package org.alrorex.tabele;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JTable;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IzvestajiTabelaTest {

    /** Stands where a report screen would: takes the key and opens the detail or the card. */
    public static class Roditelj {
        /**
         * Last key passed in through setPrimKey.
         */
        int kljuc;
        /**
         * Which view was last asked for: "detalj", "kartica" or null.
         */
        String otvoren;

        public void setPrimKey(int kljuc) {
            this.kljuc = kljuc;
        }

        public void prikaziDetalj() {
            otvoren = "detalj";
        }

        public void prikaziKartica() {
            otvoren = "kartica";
        }
    }

    @BeforeAll
    static void baza() throws Exception {
        TestBaza.prijavljen();
    }

    @Test
    void redZbirovaSabiraKoloneIRacunaRazliku() {
        // The Boolean array marks duguje and potrazuje as summed columns, while "2,3" on saldo
        // gives the difference of columns 2 and 3. So duguje is 10.50 + 2.00 = 12.50, potrazuje is
        // 4.00 + 1.00 = 5.00, and saldo is 12.50 - 5.00 = 7.50, not the sum of its zeros.
        IzvestajiTabela t = new IzvestajiTabela(
                "SELECT * FROM (VALUES (1, 'a', 10.50, 4.00, 0), (2, 'b', 2.00, 1.00, 0)) AS v(id, naziv, duguje, potrazuje, saldo)",
                "Zaglavlje", null, null, new Boolean[]{false, false, true, true, false},
                new String[]{null, null, null, null, "2,3"}, new int[0], new String[0], null, null);
        List<JTable> tabele = Ekran.nadji(t, JTable.class);
        // The totals table is taken as the last JTable found in the component.
        JTable zbir = tabele.get(tabele.size() - 1);
        assertEquals("Ukupno", zbir.getValueAt(0, 0));
        assertEquals(new BigDecimal("12.50"), zbir.getValueAt(0, 2));
        assertEquals(new BigDecimal("5.00"), zbir.getValueAt(0, 3));
        assertEquals(new BigDecimal("7.50"), zbir.getValueAt(0, 4));
    }

    @Test
    void dupliKlikNaKolonuDOtvaraDetaljRedaNaRoditelju() {
        Roditelj roditelj = new Roditelj();
        // The parent object and its class are passed in, and the test expects the table to call
        // setPrimKey and the view methods on it.
        IzvestajiTabela t = new IzvestajiTabela("SELECT 7 AS id, 'x' AS \"D\", 'y' AS \"K\"", "", Roditelj.class, roditelj,
                null, null, new int[0], new String[0], null, null);
        JTable tabela = Ekran.nadji(t, JTable.class).get(0);
        // A size is set because the table is never shown, and getCellRect is used to find the
        // clicked points.
        tabela.setSize(300, 100);
        for (int kolona : new int[]{1, 2}) {
            Rectangle celija = tabela.getCellRect(0, kolona, true);
            // A MOUSE_CLICKED event with click count 2 and button 1 is dispatched one pixel inside
            // the cell, which the table takes as a double click.
            tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, 0, 0,
                    celija.x + 1, celija.y + 1, 2, false, MouseEvent.BUTTON1));
            assertEquals(7, roditelj.kljuc);
            // Column 1, named D, must open the detail and column 2, named K, the card, each with
            // the row's id 7.
            assertEquals(kolona == 1 ? "detalj" : "kartica", roditelj.otvoren);
        }
    }

    @Test
    void stampaSablonomSaPoljimaPoPozicijiPuniKolone() throws Exception {
        // The query's columns Sheet and Broj must land in the template's fields by position.
        IzvestajiTabela t = new IzvestajiTabela("SELECT 'Sheet1' AS \"Sheet\", 'R-7' AS \"Broj\"", "Pregled tabele",
                null, null, null, null, new int[0], new String[0], "report/templates/roba/LagerListaCistoJTable.jrxml", null);
        // Ekran.stampa reads this print, not Pregled.stampa.
        String tekst = Ekran.stampa(Ekran.dugme(t, "Štampa"));
        assertTrue(tekst.contains("Sheet1") && tekst.contains("R-7"), tekst);
    }
}
