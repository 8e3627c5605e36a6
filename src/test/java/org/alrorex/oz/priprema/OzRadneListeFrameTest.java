/*
 * Checks the work-lists screen and the employee screen it opens. Before each test, payroll data is
 * entered, all work lists and deductions are deleted, and one benefit is added, so counts see only
 * the rows the tests make. The panel and forma helpers read the screen's header and detail Form
 * fields by reflection. panel also selects every tab that holds a form, so its buttons are shown.
 * The tests enter a work list and a deduction through those forms, write the work type for
 * everyone, draw the employee grid, and save employees while lookup lists are empty or hold one
 * item. The last test checks that new employees show up in the work lists.
 */
package org.alrorex.oz.priprema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Container;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniVO;
import org.alrorex.oz.OzPodaci;
import org.alrorex.oz.sifarnici.zaposleni.OzZaposleniFrame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.form.client.Form;

class OzRadneListeFrameTest {

    private Connection conn;
    private OzRadneListeFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        // Both tables are emptied so later counts and the work-type run see only rows made by the
        // tests.
        OzPodaci.jedan(conn, "DELETE FROM oz_radne_liste RETURNING 1");
        OzPodaci.jedan(conn, "DELETE FROM oz_obustave RETURNING 1");
        // Benefit id 1, which the detail forms select, exists only because of this row.
        OzPodaci.jedan(conn, "INSERT INTO oz_beneficije (naziv) VALUES ('Bez beneficije') RETURNING 1");
        ekran = OzPodaci.otvori("Radne liste", OzRadneListeFrame.class);
        // Lets the screen's startup tasks on the event queue finish first.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    /** The panel of the header form, its grid and the buttons of the detail form, its tab chosen. */
    private Container panel(String zaglavlje) throws Exception {
        // getDeclaredField finds only fields declared in OzRadneListeFrame itself, and
        // setAccessible lets f.get read them whatever their access.
        Field f = OzRadneListeFrame.class.getDeclaredField(zaglavlje);
        f.setAccessible(true);
        Container p = ((Form) f.get(ekran)).getParent();
        SwingUtilities.invokeAndWait(() -> {
            // The walk goes up to the top container. Each ancestor whose parent is a JTabbedPane
            // becomes that pane's selected tab, so nested tabs all end up showing the form.
            for (java.awt.Component c = p; c.getParent() != null; c = c.getParent()) {
                if (c.getParent() instanceof javax.swing.JTabbedPane) {
                    ((javax.swing.JTabbedPane) c.getParent()).setSelectedComponent(c);
                }
            }
        });
        return p;
    }

    private Container forma(String ime) throws Exception {
        Field f = OzRadneListeFrame.class.getDeclaredField(ime);
        f.setAccessible(true);
        // The cast fails with ClassCastException if the field does not hold a Form.
        return (Form) f.get(ekran);
    }

    @Test
    void otvaraSeBezGreskeIUnosRadneListeIObustave() throws Exception {
        // jedan gives the id as text, which is then typed into the form and concatenated into the
        // queries.
        String petar = OzPodaci.jedan(conn, "SELECT oz_zaposleni_id FROM oz_zaposleni WHERE ime = 'Petar'");
        Ekran.upisi(ekran, "unosDatumRliste", "31.01.2026");

        Container liste = panel("formZaglavljeRliste");
        Ekran.upisi(forma("formZaglavljeRliste"), "ozZaposleniId", petar);
        // Insert and Save are found inside the header form's container; each is expected to return
        // null.
        assertNull(Ekran.pritisni(Ekran.nadji(liste, InsertButton.class).get(0)));
        Container detalj = forma("formDetaljRadneListe");
        Ekran.upisi(detalj, "ozRadoviId", 1);
        Ekran.upisi(detalj, "casovi", "176");
        Ekran.upisi(detalj, "ozVrstaPrihodaId", "101");
        Ekran.upisi(detalj, "ozBeneficijeId", 1);
        Ekran.upisi(detalj, "osnov", 0);
        assertNull(Ekran.pritisni(Ekran.nadji(liste, SaveButton.class).get(0)));
        // The saved row holds work 1, 176 hours, the date 31.01.2026 typed on the screen stored as
        // 2026-01-31, and income kind 101.
        assertEquals("1|176.00|2026-01-31|101", OzPodaci.jedan(conn, "SELECT oz_radovi_id || '|' || casovi || '|' || radne_liste_datum "
                + "|| '|' || oz_vrsta_prihoda_id FROM oz_radne_liste WHERE oz_zaposleni_id = " + petar));
        // Two more rows in the same opening take the lists' first items again, the second work unit too.
        for (int i = 0; i < 2; i++) {
            assertNull(Ekran.pritisni(Ekran.nadji(liste, InsertButton.class).get(0)));
            Ekran.upisi(detalj, "casovi", "8");
            Ekran.upisi(detalj, "ozBeneficijeId", 1);
            Ekran.upisi(detalj, "osnov", 0);
            assertNull(Ekran.pritisni(Ekran.nadji(liste, SaveButton.class).get(0)));
        }
        // Rows with a null drugarj are left out: all three rows must have one and share the same
        // value.
        assertEquals("3|1", OzPodaci.jedan(conn, "SELECT count(*) || '|' || count(DISTINCT drugarj) FROM oz_radne_liste "
                + "WHERE oz_zaposleni_id = " + petar + " AND drugarj IS NOT NULL"));

        // The deductions form sits in another tab, which panel selects before its buttons are
        // pressed.
        Container obustave = panel("formZaglavljeObustave");
        Ekran.upisi(forma("formZaglavljeObustave"), "ozZaposleniId", petar);
        assertNull(Ekran.pritisni(Ekran.nadji(obustave, InsertButton.class).get(0)));
        Container obustava = forma("formDetaljObustave");
        Ekran.upisi(obustava, "ozKreditoriId", 1);
        Ekran.upisi(obustava, "iznos", "5000");
        Ekran.upisi(obustava, "prioritet", 1);
        // The remaining choice fields are all set to 0, including odbijase, which the check below
        // expects as 0.
        for (String polje : new String[]{"brojRata", "vrsta", "odbijase", "prviDeo", "tip"}) {
            Ekran.upisi(obustava, polje, 0);
        }
        assertNull(Ekran.pritisni(Ekran.nadji(obustave, SaveButton.class).get(0)));
        assertEquals("1|5000.00|0", OzPodaci.jedan(conn, "SELECT oz_kreditori_id || '|' || iznos || '|' || odbijase "
                + "FROM oz_obustave WHERE oz_zaposleni_id = " + petar));
    }

    /** "Vrsta rada svima": the panel opens and, confirmed, writes the work type for every employee. */
    @Test
    void vrstaRadaSvimaUpisujeSvimZaposlenima() throws Exception {
        Ekran.upisi(ekran, "unosDatumRliste", "28.02.2026");
        // Both employees get a row for 28.02.2026, and the larger day count is 28.
        assertEquals("PORUKA: Završeno...", OzPodaci.radi(Ekran.dugme(ekran, "Vrsta rada svima"), null));
        assertEquals("2|28.00", OzPodaci.jedan(conn, "SELECT count(*) || '|' || max(dani) FROM oz_radne_liste "
                + "WHERE radne_liste_datum = '2026-02-28'"));
    }

    @Test
    void zaposleniSeIscrtavajuBezGreske() throws Exception {
        // Every employee gets workplace and qualification id 1, so their grid rows have values in
        // those columns.
        OzPodaci.jedan(conn, "UPDATE oz_zaposleni SET oz_radnamesta_id = 1, oz_strucna_sprema_id = 1 RETURNING 1");
        // invokeLater returns at once, so a dialog opened by the click cannot hold up the test
        // thread.
        SwingUtilities.invokeLater(Ekran.nadji(ekran, javax.swing.JButton.class).stream()
                .filter(b -> "Zaposleni".equals(b.getText())).findFirst().orElseThrow()::doClick);
        OzZaposleniFrame[] zaposleni = new OzZaposleniFrame[1];
        // The open windows are polled until a showing dialog holds the employee screen and its
        // grid has both employees.
        Ekran.cekaj(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog && !Ekran.nadji(w, OzZaposleniFrame.class).isEmpty()) {
                    zaposleni[0] = Ekran.nadji(w, OzZaposleniFrame.class).get(0);
                }
            }
            return zaposleni[0] != null && zaposleni[0].getGrid().getVOListTableModel().getRowCount() == 2;
        });
        // Preparing the renderer for every cell runs each renderer. An exception from one comes
        // back through invokeAndWait as InvocationTargetException and fails the test.
        SwingUtilities.invokeAndWait(() -> {
            JTable tabela = Ekran.nadji(zaposleni[0].getGrid(), JTable.class).get(0);
            for (int r = 0; r < tabela.getRowCount(); r++) {
                for (int c = 0; c < tabela.getColumnCount(); c++) {
                    tabela.prepareRenderer(tabela.getCellRenderer(r, c), r, c);
                }
            }
        });
    }

    /** Šifarnici > Zaposleni: employees saved while the lookup lists were empty (ids 0) are listed and open. */
    @Test
    void zaposleniBezStavkiSifarnikaSeOtvara() throws Exception {
        OzZaposleniFrame zaposleni = OzPodaci.otvori("Zaposleni", OzZaposleniFrame.class);
        Ekran.cekaj(() -> zaposleni.getGrid().getVOListTableModel().getRowCount() == 2);
        String[] prikazan = new String[1];
        // Selecting the first row and reading the form's object run in the same event-thread task.
        SwingUtilities.invokeAndWait(() -> {
            zaposleni.getGrid().setRowSelectionInterval(0, 0);
            OzZaposleniVO vo = (OzZaposleniVO) zaposleni.getFormPanel().getVOModel().getValueObject();
            prikazan[0] = vo.getPrezime() + " " + vo.getPartija();
        });
        // The first row is Jovanović, shown with partija 205-222-22.
        assertEquals("Jovanović 205-222-22", prikazan[0]);
    }

    /** Šifarnici > Zaposleni: a new employee saves while the category and other lists are still empty, with ids 0. */
    @Test
    void noviZaposleniSPraznimSifarnicima() throws Exception {
        OzZaposleniFrame zaposleni = OzPodaci.otvori("Zaposleni", OzZaposleniFrame.class);
        // Lets the employee screen finish loading before Insert is pressed.
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(Ekran.pritisni(Ekran.nadji(zaposleni, InsertButton.class).get(0)));
        Ekran.upisi(zaposleni.getFormPanel(), "prezime", "Novaković");
        Ekran.upisi(zaposleni.getFormPanel(), "ime", "Ana");
        for (String polje : new String[]{"pol", "status", "godStaza", "mesecPromene", "daniStaza"}) {
            Ekran.upisi(zaposleni.getFormPanel(), polje, 1);
        }
        assertNull(Ekran.pritisni(Ekran.nadji(zaposleni, SaveButton.class).get(0)));
        // With the lookup lists empty, the identity kind and the category are both stored as 0.
        assertEquals("0|0", OzPodaci.jedan(conn, "SELECT oz_ident_lica_id || '|' || oznaka_kategorije FROM oz_zaposleni WHERE ime = 'Ana'"));
    }

    /**
     * Šifarnici > Zaposleni: three new employees in one opening, each with the lists' first items.
     * Only what a user fills is typed: the municipality code and the flags keep the screen's
     * defaults, and the employees then show in Radne liste.
     */
    @Test
    void triNovaZaposlenaUJednomOtvaranju() throws Exception {
        // One identity kind, one recipient kind and one list category are inserted, so each list
        // has a first item to offer.
        OzPodaci.jedan(conn, "INSERT INTO oz_ident_lica VALUES (1, 'JMBG', 'JMBG') RETURNING 1");
        OzPodaci.jedan(conn, "INSERT INTO oz_vrsta_primaoca VALUES ('01', 'Zaposleni', 'Zaposleni') RETURNING 1");
        OzPodaci.jedan(conn, "INSERT INTO kategorija_radne_liste VALUES (1, 'Redovan rad') RETURNING 1");
        OzZaposleniFrame zaposleni = OzPodaci.otvori("Zaposleni", OzZaposleniFrame.class);
        SwingUtilities.invokeAndWait(() -> { });
        String[] imena = {"Ana", "Vesna", "Zoran"};
        for (int i = 0; i < imena.length; i++) {
            assertNull(Ekran.pritisni(Ekran.nadji(zaposleni, InsertButton.class).get(0)));
            Ekran.upisi(zaposleni.getFormPanel(), "prezime", "Novaković");
            Ekran.upisi(zaposleni.getFormPanel(), "ime", imena[i]);
            // Each employee gets a different personal number and length of service: Ana
            // 0101990710000 with 5 years, Vesna …0001 with 6, Zoran …0002 with 7. Zoran alone has
            // pol 1.
            Ekran.upisi(zaposleni.getFormPanel(), "maticnibroj", "010199071000" + i);
            Ekran.upisi(zaposleni.getFormPanel(), "pol", i == 2 ? 1 : 2);
            Ekran.upisi(zaposleni.getFormPanel(), "status", 0);
            Ekran.upisi(zaposleni.getFormPanel(), "godStaza", 5 + i);
            Ekran.upisi(zaposleni.getFormPanel(), "mesecPromene", 3);
            Ekran.upisi(zaposleni.getFormPanel(), "daniStaza", 12);
            assertNull(Ekran.pritisni(Ekran.nadji(zaposleni, SaveButton.class).get(0)));
        }
        // All three share one work unit and one municipality.
        assertEquals("3|1|1", OzPodaci.jedan(conn, "SELECT count(*) || '|' || count(DISTINCT rj_id) || '|' || count(DISTINCT oz_opstine_id) "
                + "FROM oz_zaposleni WHERE prezime = 'Novaković'"));
        // The screen's defaults are stored: municipality code 034 and every flag 0.
        assertEquals("Ana|0101990710000|2|5|3|12|034|0|0|0|0|0, Vesna|0101990710001|2|6|3|12|034|0|0|0|0|0, "
                + "Zoran|0101990710002|1|7|3|12|034|0|0|0|0|0",
                OzPodaci.jedan(conn, "SELECT string_agg(ime || '|' || maticnibroj || '|' || pol || '|' || godstaza || '|' "
                + "|| mesecpromene || '|' || dani_staza || '|' || sifra_opstine || '|' || puno_radno_vreme || '|' || radni_odnos "
                + "|| '|' || obrazac || '|' || ind_ppp_pd || '|' || neodredjeno, ', ' ORDER BY ime) "
                + "FROM oz_zaposleni WHERE prezime = 'Novaković'"));
        // Radne liste lists them among its employees.
        GridControl lista = ekran.getGridZaposleni();
        // The grid is reloaded on the event thread, and its rows are read in a later event-thread
        // task.
        SwingUtilities.invokeAndWait(lista::reloadData);
        List<String> prikazani = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < lista.getVOListTableModel().getRowCount(); r++) {
                OzZaposleniGridVO vo = (OzZaposleniGridVO) lista.getVOListTableModel().getObjectForRow(r);
                prikazani.add(vo.getPrezime() + " " + vo.getIme());
            }
        });
        // The five names come in alphabetical order, with the three new employees between
        // Jovanović and Petrović.
        assertEquals(List.of("Jovanović Jovan", "Novaković Ana", "Novaković Vesna", "Novaković Zoran", "Petrović Petar"), prikazani);
    }
}
