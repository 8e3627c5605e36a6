/*
 * Static helpers for the e-invoice tests. pripremi starts a SefServer for two API keys, makes the
 * JVM trust its certificate and points subjects 1 and 2 at it. posalji and id then talk to that
 * server directly. otvori, zaglavlje, dijalog, kolona and sacuvaj drive the program's screens from
 * the test thread and keep Swing work on the event thread. zatvori ends a test by disposing every
 * window. The server lives in a static field, so pripremi must run before posalji.
 */
package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Component;
import java.awt.Window;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.Ekran;
import org.alrorex.GlavniProzor;
import org.alrorex.api.ParametriNadzor;
import sef.SefServer;

/**
 * What the e-invoice tests share: the stand-in SEF server started for two subjects (1 sells to 2),
 * the subjects pointed at it, calls to it as the companies' other clients make them, the screens
 * opened from the menu and the dialogs they show.
 */
public final class SefProbe {

    /**
     * Sample UBL invoice whose ID is the literal BROJ. The supplier and customer EndpointIDs are
     * the PIBs that pripremi registers, 100000001 and 200000002. The amounts agree: 10 × 111.10 =
     * 1111.00, less a 10% allowance of 111.10, is 1000.00. 20% VAT on that is 200.00, so the
     * payable amount is 1200.00.
     */
    public static final String UBL = """
            <?xml version="1.0" encoding="UTF-8"?>
            <Invoice xmlns="urn:oasis:names:specification:ubl:schema:xsd:Invoice-2"
                     xmlns:cac="urn:oasis:names:specification:ubl:schema:xsd:CommonAggregateComponents-2"
                     xmlns:cbc="urn:oasis:names:specification:ubl:schema:xsd:CommonBasicComponents-2">
              <cbc:ID>BROJ</cbc:ID>
              <cbc:IssueDate>2026-12-01</cbc:IssueDate>
              <cbc:DueDate>2026-12-31</cbc:DueDate>
              <cbc:InvoiceTypeCode>380</cbc:InvoiceTypeCode>
              <cac:AccountingSupplierParty><cac:Party>
                <cbc:EndpointID schemeID="9948">100000001</cbc:EndpointID>
                <cac:PartyName><cbc:Name>Alrorex</cbc:Name></cac:PartyName>
              </cac:Party></cac:AccountingSupplierParty>
              <cac:AccountingCustomerParty><cac:Party>
                <cbc:EndpointID schemeID="9948">200000002</cbc:EndpointID>
                <cac:PartyName><cbc:Name>Kupac doo</cbc:Name></cac:PartyName>
                <cac:PostalAddress><cbc:CityName>Novi Sad</cbc:CityName></cac:PostalAddress>
              </cac:Party></cac:AccountingCustomerParty>
              <cac:Delivery><cbc:ActualDeliveryDate>2026-12-01</cbc:ActualDeliveryDate></cac:Delivery>
              <cac:TaxTotal>
                <cbc:TaxAmount currencyID="RSD">200.00</cbc:TaxAmount>
                <cac:TaxSubtotal>
                  <cbc:TaxableAmount currencyID="RSD">1000.00</cbc:TaxableAmount>
                  <cbc:TaxAmount currencyID="RSD">200.00</cbc:TaxAmount>
                  <cac:TaxCategory><cbc:ID>S</cbc:ID><cbc:Percent>20</cbc:Percent></cac:TaxCategory>
                </cac:TaxSubtotal>
              </cac:TaxTotal>
              <cac:LegalMonetaryTotal>
                <cbc:LineExtensionAmount currencyID="RSD">1000.00</cbc:LineExtensionAmount>
                <cbc:TaxInclusiveAmount currencyID="RSD">1200.00</cbc:TaxInclusiveAmount>
                <cbc:PayableAmount currencyID="RSD">1200.00</cbc:PayableAmount>
              </cac:LegalMonetaryTotal>
              <cac:InvoiceLine>
                <cbc:ID>1</cbc:ID>
                <cbc:InvoicedQuantity unitCode="H87">10</cbc:InvoicedQuantity>
                <cbc:LineExtensionAmount currencyID="RSD">1000.00</cbc:LineExtensionAmount>
                <cac:AllowanceCharge><cbc:ChargeIndicator>false</cbc:ChargeIndicator>
                  <cbc:MultiplierFactorNumeric>10</cbc:MultiplierFactorNumeric>
                  <cbc:Amount currencyID="RSD">111.10</cbc:Amount></cac:AllowanceCharge>
                <cac:Item><cbc:Name>Jabuka</cbc:Name>
                  <cac:SellersItemIdentification><cbc:ID>A-1</cbc:ID></cac:SellersItemIdentification>
                  <cac:StandardItemIdentification><cbc:ID schemeID="0160">8600000000011</cbc:ID></cac:StandardItemIdentification>
                  <cac:ClassifiedTaxCategory><cbc:ID>S</cbc:ID><cbc:Percent>20</cbc:Percent></cac:ClassifiedTaxCategory>
                </cac:Item>
                <cac:Price><cbc:PriceAmount currencyID="RSD">111.10</cbc:PriceAmount></cac:Price>
              </cac:InvoiceLine>
            </Invoice>
            """;

    /**
     * Null until the first pripremi; that null makes the first call install the trust store, and
     * later calls stop this server before starting a new one.
     */
    private static SefServer server;
    /** The text of the last dialog that dijalog closed. */
    public static String poslednji;

    private SefProbe() {
    }

    /**
     * Starts a new stand-in (keys kljuc1 and kljuc2 for PIBs 100000001 and 200000002), makes its
     * trust store the program's, and points subject 1 and a new subject 2 at it.
     */
    public static void pripremi(Connection conn) throws Exception {
        // prvi is read before the field is reassigned below, after which it is never null.
        boolean prvi = server == null;
        if (!prvi) {
            server.zaustavi();
        }
        // Every URL below reads the port back with getPort rather than using the 0 passed here.
        server = SefServer.pokreni(0, "kljuc1:100000001", "kljuc2:200000002");
        if (prvi) {
            // Done once per JVM. The system properties serve code that builds its own SSL setup;
            // the default SSLContext and HttpsURLConnection socket factory serve code that uses
            // the defaults. Both read the server's trust store with the password changeit.
            System.setProperty("javax.net.ssl.trustStore", server.getTruststore().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(server.getTruststore().toFile())) {
                ts.load(in, "changeit".toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ts);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(ssl);
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        }
        // Both subjects get the same URL; the key, kljuc1 or kljuc2, is what ties a call to PIB
        // 100000001 or 200000002.
        String url = "https://localhost:" + server.getPort() + "/api/publicApi";
        try (PreparedStatement st = conn.prepareStatement(
                "update subjekti set api_key_poreska = 'kljuc1', url_poreska = ? where subjekti_sifra = 1")) {
            st.setString(1, url);
            st.execute();
        }
        // Subject 2 gets PIB 200000002, the customer's endpoint in UBL.
        try (PreparedStatement st = conn.prepareStatement("insert into subjekti(subjekti_sifra,kratak_naziv,mesto,pib,"
                + "api_key_poreska,url_poreska) values(2,'Kupac','Novi Sad','200000002','kljuc2',?)")) {
            st.setString(1, url);
            st.execute();
        }
        // The test user is given subject 2 through referenti_subjekti so the screens offer it.
        conn.createStatement().execute("insert into referenti_subjekti(referenti_id,subjekti_id) select referenti_id,"
                + "(select subjekti_id from subjekti where subjekti_sifra = 2) from referenti where naziv = 'alrorex'");
        conn.createStatement().execute("update nadzor set nadzor_vrednost = '10' where nadzor_skraceno = 'SLEEP_SEF'");
        conn.commit();
        ParametriNadzor.sacuvajParametreNadzora();
    }

    /** A call to the stand-in as the company's other client (its portal, its own program) makes it. */
    public static String posalji(String metod, String put, String kljuc, String telo) throws Exception {
        // Goes straight to the server's port with the given path, not through the program; the
        // ApiKey header picks which company the call is for.
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://localhost:" + server.getPort() + put).openConnection();
        c.setRequestMethod(metod);
        c.setRequestProperty("ApiKey", kljuc);
        // A body is sent only when telo is not null; setDoOutput must be set before
        // getOutputStream, and the text is written as UTF-8.
        if (telo != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(telo.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws from getInputStream for codes of 400 and above, so the error
        // stream is read then. Either way the body comes back as a string, and tests can assert on
        // error answers too.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The id that the stand-in gave in its JSON answer under the name. */
    public static long id(String json, String ime) {
        // json-simple parses whole numbers as Long, hence the cast. If the name is missing, get
        // returns null and unboxing to long throws NullPointerException.
        return (Long) ((org.json.simple.JSONObject) org.json.simple.JSONValue.parse(json)).get(ime);
    }

    /** Opens the menu item of the Partneri menu and answers the screen in its tab. */
    public static Component otvori(String stavka) throws Exception {
        Component[] ekran = new Component[1];
        SwingUtilities.invokeAndWait(() -> {
            GlavniProzor prozor = new GlavniProzor();
            prozor.setVisible(true);
            JMenu partneri = prozor.getJMenuBar().getMenu(1);
            // Each menu component is cast to JMenuItem and compared by text; clicking the match
            // opens its screen, which is read back as the selected tab.
            for (Component c : partneri.getMenuComponents()) {
                if (stavka.equals(((JMenuItem) c).getText())) {
                    ((JMenuItem) c).doClick();
                }
            }
            ekran[0] = prozor.getTabovi().getSelectedComponent();
        });
        // An empty invokeAndWait returns only after everything queued on the event thread before
        // it has run, so work posted by the click is done before the screen is returned.
        SwingUtilities.invokeAndWait(() -> { });
        return ekran[0];
    }

    /** Types the subject and the period from yesterday to tomorrow (or the given days) into the header. */
    public static void zaglavlje(java.awt.Container ekran, int subjekt, LocalDate od, LocalDate doo) throws Exception {
        // For example, LocalDate 2026-12-01 is typed as 01.12.2026.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        Ekran.upisi(ekran, "subjektiId", subjekt);
        Ekran.upisi(ekran, "pocetniDatum", f.format(od));
        Ekran.upisi(ekran, "krajnjiDatum", f.format(doo));
    }

    /** Waits for the dialog that a screen shows, answers its message and closes it with the button that has the words (or none). */
    public static String dijalog(String dugme) throws Exception {
        // With no text filter, the dialog is matched by its button alone, or is any dialog with
        // text when dugme is null as well.
        return dijalog(dugme, null);
    }

    /**
     * Waits for the dialog whose message holds the text (any, when null), answers its message and
     * closes it with the button that has the words (or none). Dialogs that a screen of an earlier
     * test shows late are passed over.
     */
    public static String dijalog(String dugme, String sadrzi) throws Exception {
        JDialog[] d = new JDialog[1];
        StringBuilder vidjeni = new StringBuilder();
        // Up to 300 rounds of 50 ms, about 15 seconds, before giving up; each round reads the
        // window list on the event thread.
        for (int i = 0; i < 300 && d[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    // Only showing JDialogs with some message text count; dialogs holding a file
                    // chooser are left for sacuvaj.
                    if (w instanceof JDialog && w.isShowing() && !tekst((JDialog) w).isEmpty()
                            && Ekran.nadji(((JDialog) w).getContentPane(), javax.swing.JFileChooser.class).isEmpty()) {
                        String t = tekst((JDialog) w);
                        // If several dialogs match in one round, the last one in Window.getWindows
                        // order is kept.
                        if ((sadrzi == null || t.contains(sadrzi)) && (dugme == null
                                || Ekran.nadji(((JDialog) w).getContentPane(), AbstractButton.class).stream()
                                        .anyMatch(b -> b.getText() != null && b.getText().contains(dugme)))) {
                            d[0] = (JDialog) w;
                        } else if (vidjeni.indexOf(t) < 0) {
                            vidjeni.append(t).append(" | ");
                        }
                    }
                }
            });
        }
        if (d[0] == null) {
            throw new AssertionError("no dialog with " + dugme + "/" + sadrzi + ", seen: " + vidjeni);
        }
        String tekst = tekst(d[0]);
        poslednji = tekst;
        // With a button, the click is posted with invokeLater, since it may lead to another modal
        // dialog that would hold up invokeAndWait. Without a button, the dialog is disposed
        // directly.
        if (dugme != null) {
            AbstractButton b = Ekran.dugme(d[0].getContentPane(), dugme);
            SwingUtilities.invokeLater(b::doClick);
        } else {
            SwingUtilities.invokeAndWait(d[0]::dispose);
        }
        // Returns only once the dialog is no longer showing, so a following dijalog call cannot
        // pick this one up again.
        Ekran.cekaj(() -> !d[0].isShowing());
        return tekst;
    }

    /** The message of a JOptionPane, or the texts of a NetBeans message dialog. */
    private static String tekst(JDialog d) {
        // A JOptionPane's message object is made text with String.valueOf. Otherwise the text
        // components and then the labels are joined with no separator, and null label texts count
        // as empty.
        List<JOptionPane> poruke = Ekran.nadji(d.getContentPane(), JOptionPane.class);
        if (!poruke.isEmpty()) {
            return String.valueOf(poruke.get(0).getMessage());
        }
        StringBuilder b = new StringBuilder();
        for (javax.swing.text.JTextComponent t : Ekran.nadji(d.getContentPane(), javax.swing.text.JTextComponent.class)) {
            b.append(t.getText());
        }
        for (javax.swing.JLabel l : Ekran.nadji(d.getContentPane(), javax.swing.JLabel.class)) {
            b.append(l.getText() == null ? "" : l.getText());
        }
        return b.toString();
    }

    /** Lets the screens' own threads end (they reload their grids last), then closes every window. */
    public static void zatvori() throws Exception {
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> {
            // Window.getWindows lists hidden windows too, so those are disposed as well.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Presses the grid's button column of that name on its first row. */
    public static void kolona(org.openswing.swing.client.GridControl grid, String ime) throws Exception {
        // Only ButtonColumn components of the grid's column container are checked, matched on
        // getColumnName.
        for (Component c : grid.getColumnContainer().getComponents()) {
            if (c instanceof org.openswing.swing.table.columns.client.ButtonColumn
                    && ime.equals(((org.openswing.swing.table.columns.client.ButtonColumn) c).getColumnName())) {
                // Row 0 is selected in its own event-thread call, which finishes before fireAction
                // is posted; fireAction goes through invokeLater because it may open a dialog.
                SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(0, 0));
                SwingUtilities.invokeLater(((org.openswing.swing.table.columns.client.ButtonColumn) c)::fireAction);
                return;
            }
        }
        // No button column has that name; the name becomes the exception message.
        throw new IllegalArgumentException(ime);
    }

    /** Waits for the file chooser that a screen opens and saves under the file. */
    public static void sacuvaj(java.io.File fajl) throws Exception {
        javax.swing.JFileChooser[] izbor = new javax.swing.JFileChooser[1];
        // Any showing JDialog that holds a JFileChooser qualifies, and the first one found is
        // used.
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    List<javax.swing.JFileChooser> l = Ekran.nadji(((JDialog) w).getContentPane(), javax.swing.JFileChooser.class);
                    if (!l.isEmpty()) {
                        izbor[0] = l.get(0);
                        return true;
                    }
                }
            }
            return false;
        });
        // The window is taken before approval, so the wait below can still test it once
        // approveSelection closes the chooser.
        Window prozor = SwingUtilities.getWindowAncestor(izbor[0]);
        // setSelectedFile runs before approveSelection, and both are posted with invokeLater
        // because the chooser is modal and the test thread only waits.
        SwingUtilities.invokeLater(() -> {
            izbor[0].setSelectedFile(fajl);
            izbor[0].approveSelection();
        });
        Ekran.cekaj(() -> !prozor.isShowing());
    }
}
