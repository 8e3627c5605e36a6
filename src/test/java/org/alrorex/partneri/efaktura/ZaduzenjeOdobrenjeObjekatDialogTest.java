/*
 * Checks that ZaduzenjeOdobrenjeObjekatDialog will not start a new document for a subject that has
 * no objects. The test seeds a document type, its kind and konto 4350, and adds a subject without
 * objects. It then opens the dialog on the event thread and presses "Novi dokument", expecting
 * potvrda to stay 0 and the dialog to remain displayable.
 */
package org.alrorex.partneri.efaktura;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.junit.jupiter.api.Test;

class ZaduzenjeOdobrenjeObjekatDialogTest {

    @Test
    void subjektBezObjekataOstajeUDijalogu() throws Exception {
        Connection conn = TestBaza.prijavljen();
        int subjekt;
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (35, 'Nalozi PDV')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (40, 'Nalog PDV', 35)");
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika) VALUES ('4350', 'Dobavljaci', 2)");
            // RETURNING hands back the generated subjekti_id that the dialog is opened for; no
            // object rows are ever inserted for it.
            ResultSet r = st.executeQuery("INSERT INTO subjekti (subjekti_sifra, kratak_naziv) VALUES (2, 'Bez objekata') RETURNING subjekti_id");
            r.next();
            subjekt = r.getInt(1);
            conn.commit();
        }
        // A one-element array carries the dialog out of the lambda, since a lambda can only
        // capture effectively final locals.
        ZaduzenjeOdobrenjeObjekatDialog[] d = new ZaduzenjeOdobrenjeObjekatDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            d[0] = new ZaduzenjeOdobrenjeObjekatDialog(null, false, subjekt, "2026-03-15", "", 0);
            d[0].setVisible(true);
        });
        SwingUtilities.invokeAndWait(Ekran.dugme(d[0], "Novi dokument")::doClick);
        assertEquals(0, d[0].getPotvrda());
        assertTrue(d[0].isDisplayable());
        SwingUtilities.invokeAndWait(d[0]::dispose);
    }
}
