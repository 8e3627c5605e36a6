/*
 * Checks the PPP-PD filing screen against one filing for January 2026 entered directly in the
 * database. Before each test, payroll is entered and calculated, a filing kind and the filing row
 * are inserted, the screen is opened and the done filings are listed. The one filing is then
 * selected. The tests edit and save the filing's header, build its item table and XML or ZIP file,
 * save with an empty indicator date list or a new filing, lock and unlock it, and delete it with
 * its items.
 */
package org.alrorex.oz.izvestaji.ppppd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.VOObjekti.oz.ppppd.OzSubjektiPPPPDVO;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openswing.swing.client.InputControl;

class ObrazacPPPPDFrameTest {

    private Connection conn;
    private ObrazacPPPPDFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        // Kind 1 is the filing kind the filing row below refers to.
        OzPodaci.jedan(conn, "INSERT INTO oz_vrsta_prijave VALUES (1, 'Osnovna prijava', 'Osnovna') RETURNING 1");
        OzPodaci.jedan(conn, "INSERT INTO oz_ppp_pd (subjekti_id, broj_prijave, oz_vrsta_prijave_id, obr_period, datum_prijave, "
                + "datum_placanja, datum_obracuna, oz_tip_isplatioca_id, pib_jmbg, oz_radno_vreme_id, jmbg_podnosilac, maticnibroj, "
                + "kratak_naziv_isplatioca, sediste, telefon, ulica_broj, e_mail, oz_grupa_prihoda_id, fond_sati, konacan_deo, "
                + "izmena_prijave, resenje_odluka, vracen_ident_broj) VALUES (1, 1, 1, '2026-01', '2026-02-05', '2026-02-05', '"
                + OzPodaci.DATUM + "', 1, '100000001', 1, '0101990710001', '10000001', 'Alrorex', '011', '011111', 'Knez Mihailova 1', "
                + "'a@b.rs', 1, 176, '0', NULL, NULL, '') RETURNING 1");
        ekran = OzPodaci.otvori("Obrazac PPP-PD", ObrazacPPPPDFrame.class);
        // Listing, selecting and the empty invokeAndWait all go through the event queue. The empty
        // task runs only after the events the selection queued, so the header form has loaded
        // before a test reads it.
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Urađene prijave")::doClick);
        Ekran.cekaj(() -> ekran.getGridUradjene().getVOListTableModel().getRowCount() == 1);
        SwingUtilities.invokeAndWait(() -> ekran.getGridUradjene().setRowSelectionInterval(0, 0));
        SwingUtilities.invokeAndWait(() -> { });
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void tabelaIzObracunaIXmlFajl() throws Exception {
        // The e-mail control is found by its attribute name; after the reload further down, this
        // same control must show the saved value.
        InputControl eMail = Ekran.nadji(ekran.getFormDokumentPanel(), InputControl.class).stream()
                .filter(c -> "eMail".equals(c.getAttributeName())).findFirst().orElseThrow();
        assertEquals("a@b.rs", eMail.getValue());
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Izmena zapisa")::doClick);
        Ekran.upisi(ekran.getFormDokumentPanel(), "eMail", "plate@alrorex.rs");
        // A save with no error gives null from Ekran.pritisni, and the new address must then be in
        // the table.
        assertEquals(null, Ekran.pritisni(Ekran.dugme(ekran, "Snimi zapis")));
        assertEquals("plate@alrorex.rs", OzPodaci.jedan(conn, "SELECT e_mail FROM oz_ppp_pd"));
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Osveži")::doClick);
        assertEquals("plate@alrorex.rs", eMail.getValue());
        // The item table is built from the calculation. Ordered by redni_broj, Jovanović comes
        // first with 80000 gross, then Petrović with 100000, which are the same sums the PPP
        // tables hold.
        OzPodaci.potvrdi(Ekran.dugme(ekran, "Kreiranje tabele"));
        assertEquals("Jovanović 80000.00 5500.00 19200.00|Petrović 100000.00 7500.00 24000.00", OzPodaci.jedan(conn,
                "SELECT string_agg(prezime || ' ' || bruto_prihod || ' ' || porez || ' ' || pio, '|' ORDER BY redni_broj) FROM oz_ppp_pd_stavke"));
        File fajl = new File(Files.createTempDirectory("ppppd").toFile(), "PPP_PD_1.xml");
        OzPodaci.radi(Ekran.dugme(ekran, "XML"), fajl);
        // The XML file is waited for, since it may appear only after radi returns.
        Ekran.cekaj(fajl::exists);
        String xml = Files.readString(fajl.toPath());
        assertTrue(xml.contains("<tns:IdentifikatorPrimaoca>0101990710006</tns:IdentifikatorPrimaoca>"), xml);
        assertTrue(xml.contains("<tns:Bruto>100000.00</tns:Bruto>"), xml);
        assertTrue(xml.contains("<tns:Porez>7500.00</tns:Porez>"), xml);
        // Besides the recipient's identifier, gross and tax, the XML must carry the edited e-mail
        // and must not contain the text JIPD.
        assertFalse(xml.contains("JIPD"), xml);
        assertTrue(xml.contains("<tns:eMail>plate@alrorex.rs</tns:eMail>"), xml);
    }

    @Test
    void snimanjeKadZaIndikatorNemaDatumaObracuna() throws Exception {
        // No payment outside employment is calculated, so the date list of that indicator is empty.
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Izmena zapisa")::doClick);
        // Indicator 1 has no calculation dates to offer, so the save must keep the indicator and
        // leave the date null, which coalesce turns into the empty text after the bar.
        Ekran.upisi(ekran.getFormDokumentPanel(), "izRoVanRo", 1);
        assertEquals(null, Ekran.pritisni(Ekran.dugme(ekran, "Snimi zapis")));
        assertEquals("1|", OzPodaci.jedan(conn, "SELECT izro_vanro || '|' || coalesce(datum_obracuna::text, '') FROM oz_ppp_pd"));
    }

    @Test
    void novaPrijavaBezBrojaRadnika() throws Exception {
        // The worker count is left empty: the table built later fills it.
        SwingUtilities.invokeAndWait(Ekran.dugme(ekran, "Novi zapis")::doClick);
        assertEquals(null, Ekran.pritisni(Ekran.dugme(ekran, "Snimi zapis")));
        // The new filing gets number 2, and both filings show worker count 0.
        assertEquals("1 0, 2 0", OzPodaci.jedan(conn, "SELECT string_agg(broj_prijave || ' ' || broj_radnika, ', ' ORDER BY broj_prijave) FROM oz_ppp_pd"));
    }

    @Test
    void zaglavljeSeUcitavaSaNazivomRadnogVremena() throws Exception {
        OzSubjektiPPPPDVO vo = (OzSubjektiPPPPDVO) ekran.getFormDokumentPanel().getVOModel().getValueObject();
        // The header object carries the work-time name for oz_radno_vreme_id 1, not only its id.
        assertEquals("Puno radno vreme", vo.getKratakNazivRadnoVreme());
    }

    @Test
    void zipPoredXmlFajlaUFolderuSaTackomUImenu() throws Exception {
        OzPodaci.potvrdi(Ekran.dugme(ekran, "Kreiranje tabele"));
        // The folder name contains a dot. The ZIP must still be named PPP_PD_1.zip beside the XML
        // path, and its first entry must be the XML file.
        File folder = new File(Files.createTempDirectory("ppppd").toFile(), "petar.petrovic");
        assertTrue(folder.mkdir());
        File zip = new File(folder, "PPP_PD_1.zip");
        OzPodaci.radi(Ekran.dugme(ekran, "ZIP"), new File(folder, "PPP_PD_1.xml"));
        Ekran.cekaj(zip::exists);
        // Lets event-thread work queued by the ZIP step finish before the archive is opened.
        SwingUtilities.invokeAndWait(() -> { });
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals("PPP_PD_1.xml", z.entries().nextElement().getName());
        }
    }

    @Test
    void zakljucavanjeIOtkljucavanjePrijave() throws Exception {
        OzPodaci.potvrdi(Ekran.dugme(ekran, "Zaključaj"));
        // Locking sets zakljucano to 1, and unlocking sets it back to 0.
        assertEquals("1", OzPodaci.jedan(conn, "SELECT zakljucano FROM oz_ppp_pd"));
        OzPodaci.potvrdi(Ekran.dugme(ekran, "Otključaj"));
        assertEquals("0", OzPodaci.jedan(conn, "SELECT zakljucano FROM oz_ppp_pd"));
    }

    @Test
    void brisanjeUradjenePrijave() throws Exception {
        // One item is added so the delete must remove the filing together with its items.
        OzPodaci.jedan(conn, "INSERT INTO oz_ppp_pd_stavke (oz_ppp_pd_id, redni_broj) SELECT oz_ppp_pd_id, 1 FROM oz_ppp_pd RETURNING 1");
        // Of the screen's delete buttons, only the one inside the done-filings grid's container is
        // pressed.
        OzPodaci.potvrdi(Ekran.nadji(ekran, org.openswing.swing.client.DeleteButton.class).stream()
                .filter(b -> SwingUtilities.isDescendingFrom(b, ekran.getGridUradjene().getParent())).findFirst().orElseThrow());
        // The two counts are polled until both are 0; a failed query during polling counts as not
        // yet done.
        Ekran.cekaj(() -> {
            try {
                return "0|0".equals(OzPodaci.jedan(conn, "SELECT (SELECT count(*) FROM oz_ppp_pd) || '|' || (SELECT count(*) FROM oz_ppp_pd_stavke)"));
            } catch (Exception e) {
                return false;
            }
        });
    }
}
