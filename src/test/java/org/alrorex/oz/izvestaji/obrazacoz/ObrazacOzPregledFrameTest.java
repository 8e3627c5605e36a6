/*
 * Checks the payroll review screen: its printout of pay slips, deleting a calculation, posting it
 * to the ledger through an account scheme, and mailing pay slips. Each test starts with a
 * logged-in connection, entered and calculated payroll data, the screen opened through OzPodaci
 * and the calculation date set, and OzPodaci.zatvori runs after each test. The mail tests start a
 * GreenMail SMTPS server and point the company's payroll mail settings at it. One mail test trusts
 * GreenMail's certificate by swapping the JVM-wide default SSLContext, and the other leaves the
 * default in place.
 */
package org.alrorex.oz.izvestaji.obrazacoz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.Date;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import org.alrorex.Ekran;
import org.alrorex.TestBaza;
import org.alrorex.oz.OzPodaci;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ObrazacOzPregledFrameTest {

    /**
     * Set again before each test, so every test has its own connection and screen.
     */
    private Connection conn;
    private ObrazacOzPregledFrame ekran;

    @BeforeEach
    void otvori() throws Exception {
        conn = TestBaza.prijavljen();
        OzPodaci.unesi(conn);
        OzPodaci.obracunaj(conn);
        ekran = OzPodaci.otvori("Pregled obračuna zarada", ObrazacOzPregledFrame.class);
        // The printed header later expects 31.01.2026 as the calculation date.
        Ekran.upisi(ekran, "datumObracuna", Date.valueOf(OzPodaci.DATUM));
    }

    @AfterEach
    void zatvori() throws Exception {
        OzPodaci.zatvori();
    }

    @Test
    void stampaObracunskihListica() throws Exception {
        // The button is matched by its full label, HTML line break and newline included.
        String izvestaj = OzPodaci.stampa(Ekran.dugme(ekran, "Štampa svih<br>\nobračunskih listića</html>"));
        assertTrue(izvestaj.contains("Obračunski list\nDatum obračuna: 31.01.2026"), izvestaj);
        // Each match is one line of the extracted text: surname, name, item, hours, then amount.
        assertTrue(izvestaj.contains("Petrović\nPetar\nRedovan rad\n176.00\n100,000.00"), izvestaj);
        assertTrue(izvestaj.contains("Petrović\nPetar\nPorez\n0.00\n7,500.00"), izvestaj);
        assertTrue(izvestaj.contains("Petrović\nPetar\nZa isplatu\n0.00\n67,600.00"), izvestaj);
    }

    @Test
    void brisanjeObracuna() throws Exception {
        // Deleting must report success and empty both the salary table and the contributions
        // table.
        assertTrue(OzPodaci.stampa(Ekran.dugme(ekran, "Obriši obračun")).contains("je Obrisan"));
        assertEquals("0", OzPodaci.jedan(conn, "SELECT count(*) FROM oz_obracun_zarada"));
        assertEquals("0", OzPodaci.jedan(conn, "SELECT count(*) FROM oz_obracun_doprinosi"));
    }

    @Test
    void knjizenjeObracunaPoSemiKonta() throws Exception {
        // With no account scheme, posting reports the missing accounts. The rows inserted next add
        // a document type 21, a document kind 40 and a scheme row for each work unit, so the
        // second posting can build its document.
        assertTrue(OzPodaci.stampa(Ekran.dugme(ekran, "Knjiženje")).contains("Nemate konta za:\n----------\n1-"));
        OzPodaci.jedan(conn, "INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (21, 'Zarade') RETURNING 1");
        OzPodaci.jedan(conn, "INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (40, 'Nalog zarada', 21) RETURNING 1");
        OzPodaci.jedan(conn, "INSERT INTO shema_konta_oz (rj_id, konto_bruto, konto_doprinosi_trosak, konto_neto, konto_obustave, konto_porez, konto_doprinosi) "
                + "SELECT rj_id, '5200', '5210', '4500', '4590', '4510', '4520' FROM radne_jedinice RETURNING 1");
        assertEquals("PORUKA: Formiran dokument", OzPodaci.stampa(Ekran.dugme(ekran, "Knjiženje")));
        // Lines are joined in knjige_glavna_id order. The posting balances: debits 180000 + 18000
        // = 198000, and credits 126180 + 5000 + 13000 + 53820 = 198000.
        assertEquals("5200:180000.00/0.00 5210:18000.00/0.00 4500:0.00/126180.00 4590:0.00/5000.00 4510:0.00/13000.00 4520:0.00/53820.00",
                OzPodaci.jedan(conn, "SELECT string_agg(konto_id || ':' || duguje || '/' || potrazuje, ' ' ORDER BY knjige_glavna_id) "
                        + "FROM knjige_glavna JOIN dokumenta USING (dokumenta_id) WHERE dokumenta.vrstadokumenta_id = 40"));
    }

    /** GreenMail over SMTPS with the subject's mail account pointed at it. */
    private GreenMail posta() throws Exception {
        // ServerSetupTest.SMTPS gives GreenMail its fixed test port. The UPDATE has no WHERE, so
        // every subject row gets that account, host and port.
        GreenMail posta = new GreenMail(ServerSetupTest.SMTPS);
        posta.start();
        posta.setUser("zarade@firma.rs", "zarade@firma.rs", "lozinka");
        OzPodaci.jedan(conn, "UPDATE subjekti SET zarade_user = 'zarade@firma.rs', zarade_password = 'lozinka', "
                + "zarade_host = 'localhost', zarade_port = '" + ServerSetupTest.SMTPS.getPort() + "' RETURNING 1");
        return posta;
    }

    /** Trusts GreenMail's own certificate (its keystore greenmail.p12, password changeit) as a trust store given to the program. */
    private static SSLContext poverenjeGreenMail() throws Exception {
        // GreenMail ships the keystore as a classpath resource. Loading it as a trust store lets a
        // TLS client accept that server's certificate.
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = GreenMail.class.getResourceAsStream("/greenmail.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // No key managers and the default random source are used, because only the server's
        // certificate has to be trusted.
        ssl.init(null, tmf.getTrustManagers(), null);
        return ssl;
    }

    @Test
    void slanjeObracunskihListicaNaMail() throws Exception {
        GreenMail posta = posta();
        // SSLContext.setDefault affects the whole JVM, so the previous default is saved here and
        // restored in finally, even when an assertion fails.
        SSLContext ranije = SSLContext.getDefault();
        try {
            SSLContext.setDefault(poverenjeGreenMail());
            // Renaming Jovan to Marko Nikolić means the attached PDFs must carry the new surname,
            // which is checked at the end.
            OzPodaci.jedan(conn, "UPDATE oz_zaposleni SET prezime = 'Nikolić', ime = 'Marko' WHERE ime = 'Jovan' RETURNING 1");
            File folder = Files.createTempDirectory("listici").toFile();
            // The folder given to OzPodaci.radi is where the PDF files are written, named
            // OZ-surname-name.pdf.
            String poruka = OzPodaci.radi(Ekran.dugme(ekran, "za odabranu subjekt"), folder);
            assertTrue(poruka.contains("Obradjeno: 2"), poruka);
            MimeMessage[] pisma = posta.getReceivedMessages();
            assertEquals(2, pisma.length);
            assertEquals("Alrorex", pisma[0].getSubject());
            assertTrue(pisma[0].getAllRecipients()[0].toString().endsWith("@firma.rs"));
            assertTrue(new File(folder, "OZ-Petrović-Petar.pdf").length() > 0);
            StringBuilder tekst = new StringBuilder();
            for (MimeMessage pismo : pisma) {
                MimeMultipart delovi = (MimeMultipart) pismo.getContent();
                for (int i = 0; i < delovi.getCount(); i++) {
                    // String.valueOf turns a missing file name into the text "null", so parts
                    // without a name are skipped, not dereferenced.
                    if (String.valueOf(delovi.getBodyPart(i).getFileName()).endsWith(".pdf")) {
                        // Only the first page of each PDF attachment is read, and the texts of all
                        // messages are joined.
                        tekst.append(new PdfTextExtractor(new PdfReader(delovi.getBodyPart(i).getInputStream())).getTextFromPage(1));
                    }
                }
            }
            assertTrue(tekst.toString().contains("Nikolić"), tekst.toString());
        } finally {
            SSLContext.setDefault(ranije);
            posta.stop();
        }
    }

    @Test
    void slanjeNaMailServeruNepoznatogSertifikata() throws Exception {
        GreenMail posta = posta();
        try {
            String poruka = OzPodaci.radi(Ekran.dugme(ekran, "za odabranu subjekt"), Files.createTempDirectory("listici").toFile());
            assertTrue(poruka.contains("Obradjeno: 2"), poruka);
            assertEquals(0, posta.getReceivedMessages().length);
        } finally {
            posta.stop();
        }
    }
}
