/*
 * Exercises PlacanjeObavezaFrame, which prepares a table of payments for open items and turns the
 * marked ones into several outputs: reports, e-banking files, a matrix-printer order and a
 * statement posted to knjige_glavna. stavke() seeds konto 4350 with two unpaid invoices of one
 * partner, and tabela() opens the frame and prepares the payment table from them. obelezi() marks
 * D-1, while zaEBanking() first adds the subject's account and partner addresses. eBanking()
 * exports in a chosen layout through the file chooser and returns the file's text, which the tests
 * split into lines; other tests read the tables back with SQL.
 */
package org.alrorex.partneri.placanje;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaGridVO;
import org.alrorex.VOObjekti.placanje.PlacanjeObavezaZaglavljeVO;
import org.alrorex.partneri.Dijalozi;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.util.java.Consts;
import org.junit.jupiter.api.Test;

class PlacanjeObavezaFrameTest {

    /** Dobavljac doo: racuni D-1 (80, valuta 12.02.26) i D-2 (120, valuta 01.03.26), tekuci racun. */
    private static Connection stavke() throws Exception {
        // All seeding runs on the logged-in connection from TestBaza and is committed once; that
        // connection is returned so tests can query it.
        Connection conn = TestBaza.prijavljen();
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (21, 'Izvodi')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (12, 'Izvod', 21)");
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika) VALUES ('4350', 'Dobavljaci', 2)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (200, 'Dobavljac doo', 'Subotica')");
            // The SELECT gives the account to every partner, here only Dobavljac doo; it becomes
            // the tekuciRacun each payment row shows.
            st.execute("INSERT INTO partneri_tekuci (partneri_id, tekuciracun, vaznost) SELECT partneri_id, '160-111-22', 1 FROM partneri");
            // Both invoices go in as potrazuje with ostatak equal to the full amount, so they
            // start unpaid: D-1 80 and D-2 120, 200 in all.
            st.execute("INSERT INTO knjige_glavna (subjekti_id, konto_id, partneri_id, datumknjizenja, valuta, brojracuna, potrazuje, ostatak) "
                    + "SELECT s.subjekti_id, '4350', p.partneri_id, d.dk, d.val, d.br, d.iznos, d.iznos FROM subjekti s, partneri p, (VALUES "
                    + "(DATE '2026-02-02', DATE '2026-02-12', 'D-1', 80), (DATE '2026-02-15', DATE '2026-03-01', 'D-2', 120)) AS d (dk, val, br, iznos)");
            conn.commit();
        }
        return conn;
    }

    private static PlacanjeObavezaFrame tabela() throws Exception {
        PlacanjeObavezaFrame[] f = new PlacanjeObavezaFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0] = new PlacanjeObavezaFrame());
        Dijalozi.prikazi(f[0]);
        Ekran.cekaj(() -> "4350".equals(zaglavlje(f[0]).getKontoId()));
        Ekran.upisi(f[0], "statusPregleda", 0);
        // invokeLater keeps this thread free to answer the two dialogs that follow, a yes and then
        // the Stavke choice.
        SwingUtilities.invokeLater(Ekran.dugme(f[0], "Pripremi tabelu")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        Dijalozi.odgovori("Stavke");
        Ekran.cekaj(() -> f[0].getGridStavke().getVOListTableModel().getRowCount() == 2);
        return f[0];
    }

    /** Marks D-1 for payment in the grid. */
    private static PlacanjeObavezaFrame obelezi(PlacanjeObavezaFrame f) throws Exception {
        // Mode change, mark and save run in one event-thread task, so no other event sees the grid
        // between them.
        SwingUtilities.invokeAndWait(() -> {
            f.getGridStavke().setMode(Consts.EDIT);
            PlacanjeObavezaGridVO vo = (PlacanjeObavezaGridVO) f.getGridStavke().getVOListTableModel().getObjectForRow(0);
            vo.setObelezen(Boolean.TRUE);
            f.getGridStavke().getVOListTableModel().setValueAt(Boolean.TRUE, 0, f.getGridStavke().getVOListTableModel().findColumn("obelezen"));
            f.getGridStavke().save();
        });
        return f;
    }

    /** The payment table, the subject's account 160-999-88 typed nowhere. */
    private static PlacanjeObavezaFrame zaEBanking() throws Exception {
        Connection conn = stavke();
        try (Statement st = conn.createStatement()) {
            // The subject account and partner addresses are committed before tabela() opens the
            // frame.
            st.execute("INSERT INTO subjekti_tekuci (subjekti_id, tekuciracun, vaznost) SELECT subjekti_id, '160-999-88', 1 FROM subjekti");
            st.execute("UPDATE partneri SET adresa = 'Glavna 1'");
            conn.commit();
        }
        return tabela();
    }

    /** D-1 marked: the e-banking file of the layout. */
    private static String eBanking(String izvoz) throws Exception {
        return eBanking(obelezi(zaEBanking()), izvoz);
    }

    private static String eBanking(PlacanjeObavezaFrame f, String izvoz) throws Exception {
        Ekran.upisi(f, "datumPlacanja", "20.03.2026");
        // A fresh temporary directory, so nalozi.txt does not exist yet when the chooser selects
        // it.
        File fajl = Files.createTempDirectory("ebanking").resolve("nalozi.txt").toFile();
        SwingUtilities.invokeLater(Ekran.dugme(f, "za e_banking")::doClick);
        // The layout name is passed to the dialog as given, so " HALCOM" keeps its leading space.
        Dijalozi.odgovori(izvoz);
        JFileChooser izbor = Ekran.nadji(Dijalozi.otvoren().getContentPane(), JFileChooser.class).get(0);
        // The chooser is found inside the open dialog and approved on the event thread, as if a
        // user had picked the file.
        SwingUtilities.invokeAndWait(() -> {
            izbor.setSelectedFile(fajl);
            izbor.approveSelection();
        });
        // Only the FX-CLIENT layout asks for one more confirmation before writing.
        if ("FX-CLIENT".equals(izvoz)) {
            Dijalozi.odgovori("Potvrdi");
        }
        // Every layout must end with the finished-transfer message before the file is read whole.
        assertTrue(Dijalozi.procitaj().contains("Završen prenos u TXT"));
        return Files.readString(fajl.toPath());
    }

    private static PlacanjeObavezaZaglavljeVO zaglavlje(PlacanjeObavezaFrame f) {
        return (PlacanjeObavezaZaglavljeVO) f.getFormZaglavljePanel().getVOModel().getValueObject();
    }

    @Test
    void tabelaPlacanjaIPrilog() throws Exception {
        stavke();
        PlacanjeObavezaFrame f = tabela();
        PlacanjeObavezaGridVO prvi = (PlacanjeObavezaGridVO) f.getGridStavke().getVOListTableModel().getObjectForRow(0);
        assertEquals("D-1", prvi.getBrojRacuna());
        assertEquals(new BigDecimal("80.00"), prvi.getIznos());
        // The account comes from partneri_tekuci, seeded in stavke().
        assertEquals("160-111-22", prvi.getTekuciRacun());
        SwingUtilities.invokeLater(Ekran.dugme(f, "Štampaj priloga")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        String izvestaj = Dijalozi.izvestaj();
        assertTrue(izvestaj.contains("Prilog za plaćanje") && izvestaj.contains("Dobavljac doo") && izvestaj.contains("D-2"), izvestaj);
        // The attachment totals both invoices, 80 + 120 = 200, written with either decimal
        // separator.
        assertTrue(izvestaj.matches("(?s).*200[.,]00.*"), izvestaj);
    }

    @Test
    void obelezenoUNalogIIzvod() throws Exception {
        Connection conn = stavke();
        PlacanjeObavezaFrame f = tabela();
        obelezi(f);
        // Only marked rows reach the order attachment, so D-1 must be in it and D-2 must not.
        SwingUtilities.invokeLater(Ekran.dugme(f, "laserski")::doClick);
        Dijalozi.odgovori(Dijalozi.DA);
        String izvestaj = Dijalozi.izvestaj();
        assertTrue(izvestaj.contains("Prilog uz nalog za plaćanje") && izvestaj.contains("D-1") && !izvestaj.contains("D-2"), izvestaj);

        Ekran.upisi(f, "datumPlacanja", "20.03.2026");
        SwingUtilities.invokeLater(Ekran.dugme(f, "u izvod glavne knjige")::doClick);
        Dijalozi.odgovori("Potvrdi");
        Dijalozi.odgovori(Dijalozi.OK);
        assertTrue(Dijalozi.procitaj().contains("Formiran izvod"));
        // Joins the posted payment to its document and, through veza_racuni_uplate, to the invoice
        // it closed.
        try (ResultSet r = conn.createStatement().executeQuery(
                "SELECT kg.duguje, kg.ostatak, d.broj, r.ostatak FROM knjige_glavna kg JOIN dokumenta d ON d.dokumenta_id = kg.dokumenta_id "
                + "JOIN veza_racuni_uplate v ON v.id_uplata = kg.knjige_glavna_id JOIN knjige_glavna r ON r.knjige_glavna_id = v.id_racun")) {
            // The payment of 80 is posted as duguje with nothing left over, under document number
            // 1, and D-1's remainder goes from 80 to 0.
            assertTrue(r.next());
            assertEquals(new BigDecimal("80.00"), r.getBigDecimal(1));
            assertEquals(new BigDecimal("0.00"), r.getBigDecimal(2));
            assertEquals(1, r.getInt(3));
            assertEquals(new BigDecimal("0.00"), r.getBigDecimal(4));
        }
    }

    @Test
    void fxClientSaRacunomSubjekta() throws Exception {
        String[] redovi = eBanking("FX-CLIENT").split("\n");
        // The header starts with the subject account 160-999-88 without dashes and a space; the
        // only other line is D-1's payment to 160-111-22.
        assertTrue(redovi[0].startsWith("16099988 ") && redovi[0].endsWith("09"), redovi[0]);
        assertTrue(redovi.length == 2 && redovi[1].startsWith("16011122 "), String.join("\n", redovi));
    }

    /** A payment typed by hand ("Novi zapis", pays no ledger item): listed, in FX-CLIENT and posted. */
    @Test
    void rucnaStavkaUFxClientIIzvod() throws Exception {
        PlacanjeObavezaFrame f = zaEBanking();
        SwingUtilities.invokeAndWait(Ekran.dugme(f, "Novi zapis")::doClick);
        // The detail fields are typed as a user would; obelezen 1 marks the row so the export and
        // the posting take it.
        Ekran.upisi(f.getFormDetaljPanel(), "sifraPartnera", "200");
        Ekran.upisi(f.getFormDetaljPanel(), "brojRacuna", "R-9");
        Ekran.upisi(f.getFormDetaljPanel(), "datumRacuna", "05.03.2026");
        Ekran.upisi(f.getFormDetaljPanel(), "valuta", "15.03.2026");
        Ekran.upisi(f.getFormDetaljPanel(), "iznos", "55");
        Ekran.upisi(f.getFormDetaljPanel(), "obelezen", 1);
        // the detail form's "Snimi zapis" (the grid's comes first)
        assertEquals(null, Ekran.pritisni(Ekran.nadji(f, SaveButton.class).get(1)));
        // After Osveži, the hand-typed R-9 comes third, after D-1 and D-2.
        SwingUtilities.invokeAndWait(Ekran.dugme(f, "Osveži")::doClick);
        Ekran.cekaj(() -> f.getGridStavke().getVOListTableModel().getRowCount() == 3);
        assertEquals("R-9", ((PlacanjeObavezaGridVO) f.getGridStavke().getVOListTableModel().getObjectForRow(2)).getBrojRacuna());
        String[] redovi = eBanking(f, "FX-CLIENT").split("\n");
        // D-1 and D-2 are not marked in this test, so R-9 gives the only payment line after the
        // header.
        assertTrue(redovi.length == 2 && redovi[1].startsWith("16011122 ") && redovi[1].contains("0000000005500"), String.join("\n", redovi));
        SwingUtilities.invokeLater(Ekran.dugme(f, "u izvod glavne knjige")::doClick);
        Dijalozi.odgovori("Potvrdi");
        Dijalozi.odgovori(Dijalozi.OK);
        assertTrue(Dijalozi.procitaj().contains("Formiran izvod"));
        try (ResultSet r = org.alrorex.api.Konekcija.uzmiKonekciju().createStatement().executeQuery(
                "SELECT duguje FROM knjige_glavna WHERE brojracuna = 'R-9' AND dokumenta_id IS NOT NULL")) {
            assertTrue(r.next());
            assertEquals(new BigDecimal("55.00"), r.getBigDecimal(1));
        }
    }

    @Test
    void halcom() throws Exception {
        String[] redovi = eBanking(" HALCOM").split("\n");
        assertTrue(redovi[0].startsWith("16099988 ") && redovi[0].contains("MULTI E-BANK"), redovi[0]);
        // HALCOM writes three lines for the one marked payment: the header with the subject
        // account and MULTI E-BANK, a middle line, and the payment to 160-111-22 last.
        assertTrue(redovi.length == 3 && redovi[2].startsWith("16011122 "), String.join("\n", redovi));
    }

    /** The file.encoding of the moment writes the file; the program's default charset stays. */
    @Test
    void halcomNeMenjaPodrazumevaniCharset() throws Exception {
        PlacanjeObavezaFrame f = obelezi(zaEBanking());
        java.nio.charset.Charset pre = java.nio.charset.Charset.defaultCharset();
        // The property is set to a charset other than the current default: windows-1250, or
        // ISO-8859-2 if windows-1250 already is the default.
        System.setProperty("file.encoding", "windows-1250".equals(pre.name()) ? "ISO-8859-2" : "windows-1250");
        try {
            assertTrue(eBanking(f, " HALCOM").contains("MULTI E-BANK"));
        } finally {
            // Restored in finally, so later tests see the old property even if the export fails.
            System.setProperty("file.encoding", pre.name());
        }
        // Charset.defaultCharset() must still be the value read before the property was changed.
        assertEquals(pre, java.nio.charset.Charset.defaultCharset());
    }

    @Test
    void izmenaStavkePlacanja() throws Exception {
        Connection conn = stavke();
        PlacanjeObavezaFrame f = tabela();
        // Selecting row 1 loads D-2 into the detail form; the wait checks for a loaded object and
        // its invoice number before edit mode is set.
        SwingUtilities.invokeAndWait(() -> f.getGridStavke().setRowSelectionInterval(1, 1));
        Ekran.cekaj(() -> f.getFormDetaljPanel().getVOModel().getValueObject() != null
                && "D-2".equals(((org.alrorex.VOObjekti.placanje.PlacanjeObavezaVO) f.getFormDetaljPanel().getVOModel().getValueObject()).getBrojRacuna()));
        SwingUtilities.invokeAndWait(() -> f.getFormDetaljPanel().setMode(Consts.EDIT));
        Ekran.upisi(f.getFormDetaljPanel(), "iznos", "70");
        Ekran.upisi(f.getFormDetaljPanel(), "pozivPartner", "97-123");
        // The query below follows this save with no wait, so it relies on the save finishing
        // inside this event-thread task.
        SwingUtilities.invokeAndWait(() -> f.getFormDetaljPanel().save());
        try (ResultSet r = conn.createStatement().executeQuery("SELECT iznos, poziv_partner, tekuci_racun FROM placanje_tabela WHERE brojracuna = 'D-2'")) {
            assertTrue(r.next());
            assertEquals(new BigDecimal("70.00"), r.getBigDecimal(1));
            assertEquals("97-123", r.getString(2));
            // tekuci_racun must keep the partner's account, since only the amount and the
            // reference were edited.
            assertEquals("160-111-22", r.getString(3));
        }
    }

    @Test
    void procentualnaUplata() throws Exception {
        stavke();
        PlacanjeObavezaFrame f = tabela();
        SwingUtilities.invokeLater(Ekran.dugme(f, "Procentualna uplata")::doClick);
        javax.swing.JDialog d = Dijalozi.otvoren();
        // The percentage 50 goes into the first text field of the dialog.
        SwingUtilities.invokeAndWait(() -> Ekran.nadji(d.getContentPane(), javax.swing.JTextField.class).get(0).setText("50"));
        Dijalozi.odgovori(Dijalozi.OK);
        // At 50 per cent, D-1 goes from 80 to 40 and D-2 from 120 to 60.
        Ekran.cekaj(() -> f.getGridStavke().getVOListTableModel().getRowCount() == 2
                && new BigDecimal("40.00").equals(((PlacanjeObavezaGridVO) f.getGridStavke().getVOListTableModel().getObjectForRow(0)).getIznos()));
        assertEquals(new BigDecimal("60.00"), ((PlacanjeObavezaGridVO) f.getGridStavke().getVOListTableModel().getObjectForRow(1)).getIznos());
    }

    /** A payment prepared under konto 4351 keeps its amount when 4350's are halved. */
    @Test
    void procentualnaUplataSamoIzabranogKonta() throws Exception {
        Connection conn = stavke();
        PlacanjeObavezaFrame f = tabela();
        // A row under konto 4351 for the same subject and partner as D-1, added after the table
        // was prepared for 4350.
        conn.createStatement().execute("INSERT INTO placanje_tabela (subjekti_id, partneri_id, konto_id, brojracuna, iznos) "
                + "SELECT subjekti_id, partneri_id, '4351', 'D-9', 30 FROM placanje_tabela WHERE brojracuna = 'D-1'");
        conn.commit();
        SwingUtilities.invokeLater(Ekran.dugme(f, "Procentualna uplata")::doClick);
        javax.swing.JDialog d = Dijalozi.otvoren();
        SwingUtilities.invokeAndWait(() -> Ekran.nadji(d.getContentPane(), javax.swing.JTextField.class).get(0).setText("50"));
        Dijalozi.odgovori(Dijalozi.OK);
        Ekran.cekaj(() -> new BigDecimal("40.00").equals(((PlacanjeObavezaGridVO) f.getGridStavke().getVOListTableModel().getObjectForRow(0)).getIznos()));
        try (ResultSet r = conn.createStatement().executeQuery("SELECT iznos FROM placanje_tabela WHERE brojracuna = 'D-9'")) {
            assertTrue(r.next());
            // D-9 keeps 30.00 rather than 15.00, because only the header's konto 4350 is halved.
            assertEquals(new BigDecimal("30.00"), r.getBigDecimal(1));
        }
    }

    /** D-1 (80) marked under 4350 and D-9 (30) marked under 4351 from the same account: the header counts only D-1. */
    @Test
    void fxClientZaglavljeSamoIzabranogKonta() throws Exception {
        PlacanjeObavezaFrame f = obelezi(zaEBanking());
        Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
        // D-9 is marked and copies D-1's subject account, so only the konto keeps it out of the
        // header.
        conn.createStatement().execute("INSERT INTO placanje_tabela (subjekti_id, partneri_id, konto_id, brojracuna, iznos, obelezen, tekuci_racun_subjekt) "
                + "SELECT subjekti_id, partneri_id, '4351', 'D-9', 30, 1, tekuci_racun_subjekt FROM placanje_tabela WHERE brojracuna = 'D-1'");
        conn.commit();
        String zaglavlje = eBanking(f, "FX-CLIENT").split("\n")[0];
        assertTrue(zaglavlje.contains("00000000000800000001"), zaglavlje);
    }

    /** A partner name of 38 characters: its characters from the 21st on make the order's second line. */
    @Test
    void matricniNalogDugNazivPartnera() throws Exception {
        Connection conn = stavke();
        conn.createStatement().execute("UPDATE partneri SET kratak_naziv = 'Dobavljac gradjevinskog materijala doo'");
        // Committed before tabela() opens the frame, so the prepared table carries the long name.
        conn.commit();
        PlacanjeObavezaFrame f = obelezi(tabela());
        // The temporary file's path is chosen as the printer port, so the order is written where
        // the test can read it.
        File fajl = Files.createTempFile("matricni", ".txt").toFile();
        SwingUtilities.invokeLater(Ekran.dugme(f, "matrični štampač")::doClick);
        javax.swing.JDialog port = Dijalozi.otvoren();
        SwingUtilities.invokeAndWait(() -> Ekran.nadji(port.getContentPane(), javax.swing.JComboBox.class).get(0).setSelectedItem(fajl.getPath()));
        Dijalozi.odgovori("Potvrdi");
        Dijalozi.odgovori(Dijalozi.OK);
        // The file is polled until it holds the line with the rest of the name; an IOException
        // counts as not yet.
        Ekran.cekaj(() -> {
            try {
                return Files.readAllLines(fajl.toPath()).contains("kog materijala doo");
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }

    @Test
    void izvodBezDatumaPlacanja() throws Exception {
        stavke();
        PlacanjeObavezaFrame f = tabela();
        // No payment date is typed in this test, so the returned text must carry the missing-date
        // message.
        assertTrue(Ekran.pritisni(Ekran.dugme(f, "u izvod glavne knjige")).contains("Nije uneli datum plaćanja"));
    }
}
