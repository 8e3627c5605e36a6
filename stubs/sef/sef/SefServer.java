/*
 * Stand-in for the tax administration's e-invoice system (SEF) and its public API, as the
 * e-invoice screens call it (PregledPojedinacnaZbirnaSefPanel, PregledPromenaEfakturaPanel):
 * individual and group VAT recordings (list for a period, one by id, create, cancel, correct),
 * sales invoices (upload of the UBL XML with its request id, ids by status, the invoice's XML in
 * its envelope, one invoice, cancel), purchase invoices (one invoice, ids, changes, accept or
 * reject), the version and the unit measures.
 *
 * An HTTPS server on localhost (com.sun.net.httpserver). It keeps what is sent to it and answers
 * from that: each API key is one company, given as key:PIB when started; a sales invoice that a
 * company uploads for a buyer's PIB is that buyer's purchase invoice (one id for both sides). A
 * call without one of the keys it was started with is refused (401).
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=sef.SefServer -Dexec.args="8443 kljuc1:100000001 kljuc2:200000002"
 * Its certificate is made at start (keytool); the trust store that it writes (the JDK's
 * certificates plus its own) is named on the console and must be the program's trust store.
 */
package sef;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SefServer {

    private static final char[] LOZINKA = "changeit".toCharArray();
    private static final DateTimeFormatter VREME = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
    private static Path kljucevi;

    /** key -> company's PIB */
    private final Map<String, String> firme = new LinkedHashMap<>();
    /**
     * Invoices and recordings live only in these in-memory lists, so everything sent is lost when
     * the process stops, while the real e-invoice system keeps them between sessions.
     */
    private final List<Faktura> fakture = new ArrayList<>();
    private final List<Evidencija> evidencije = new ArrayList<>();
    private long sledeciId = 1000;
    private final HttpsServer server;
    private final Path truststore;

    /** A sales invoice as uploaded, seen by the seller as sales and by the buyer as purchase invoice. */
    private static class Faktura {
        long id;
        String kljuc, requestId, xml, broj, pibKupca, status, komentar = "";
        LocalDateTime promena;
        List<JSONObject> promene = new ArrayList<>();
    }

    /** A VAT recording (individual or group) with the fields the company sent and the server's own. */
    private static class Evidencija {
        long id;
        boolean grupna;
        String kljuc;
        JSONObject podaci;
        int status = 10;
        LocalDateTime promena, kreirana;
    }

    public static void main(String[] args) throws Exception {
        String[] kljuc = new String[args.length - 1];
        System.arraycopy(args, 1, kljuc, 0, kljuc.length);
        SefServer s = pokreni(Integer.parseInt(args[0]), kljuc);
        System.out.println("SEF stand-in: https://localhost:" + args[0] + "/api/publicApi");
        System.out.println("trust store: " + s.getTruststore() + " (password changeit)");
    }

    /** Starts the server on localhost at the port, for the keys given as key or key:PIB. */
    public static synchronized SefServer pokreni(int port, String... kljuc) throws Exception {
        return new SefServer(port, kljuc);
    }

    private SefServer(int port, String[] kljuc) throws Exception {
        for (String k : kljuc) {
            String[] d = k.split(":", 2);
            firme.put(d[0], d.length > 1 ? d[1] : "");
        }
        KeyStore ks = kljucevi();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, LOZINKA);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        truststore = kljucevi.resolveSibling("sef-truststore.p12");
        // Unlike the public service, which is reached over the internet with a publicly trusted
        // certificate, this stub listens only on the loopback address with a certificate it makes
        // for itself. Only programs on the same machine that use the written trust store can reach
        // it.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/", this::obradi);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public Path getTruststore() {
        return truststore;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void zaustavi() {
        server.stop(0);
    }

    /** The server's key pair for localhost, made once with keytool, and a trust store holding it. */
    private static KeyStore kljucevi() throws Exception {
        if (kljucevi == null) {
            Path dir = Files.createTempDirectory("sef");
            Path p = dir.resolve("sef-server.p12");
            Process k = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                    "-genkeypair", "-alias", "sef", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", p.toString(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
            if (k.waitFor() != 0) {
                throw new IllegalStateException("keytool");
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(p.toFile())) {
                ks.load(in, LOZINKA);
            }
            KeyStore ts = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
                ts.load(in, LOZINKA);
            }
            Certificate cert = ks.getCertificate("sef");
            ts.setCertificateEntry("sef-stand-in", cert);
            try (FileOutputStream out = new FileOutputStream(dir.resolve("sef-truststore.p12").toFile())) {
                ts.store(out, LOZINKA);
            }
            kljucevi = p;
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(kljucevi.toFile())) {
            ks.load(in, LOZINKA);
        }
        return ks;
    }

    private void obradi(HttpExchange ex) {
        try {
            String kljuc = ex.getRequestHeaders().getFirst("ApiKey");
            // Any key named at start is accepted and stands for the company number given after its
            // colon, which may be empty. The real system issues API keys itself, so here both the
            // keys and the companies are whatever the command line says.
            if (kljuc == null || !firme.containsKey(kljuc.trim())) {
                odgovor(ex, 401, "application/json", greska("Unauthorized", "ApiKey nije ispravan"));
                return;
            }
            kljuc = kljuc.trim();
            String telo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> q = upit(ex.getRequestURI().getRawQuery());
            String put = ex.getRequestURI().getPath();
            String metod = ex.getRequestMethod();
            synchronized (this) {
                odgovori(ex, kljuc, metod, put, q, telo);
            }
        } catch (Exception e) {
            try {
                odgovor(ex, 400, "application/json", greska("BadRequest", String.valueOf(e.getMessage())));
            } catch (Exception e2) {
                ex.close();
            }
        }
    }

    private void odgovori(HttpExchange ex, String kljuc, String metod, String put, Map<String, String> q, String telo)
            throws Exception {
        String json = "application/json";
        if (put.startsWith("/api/v2/publicApi/vat-recording/")) {
            String[] d = put.substring("/api/v2/publicApi/vat-recording/".length()).split("/");
            boolean grupna = d[0].equals("group");
            if (d.length == 1 && metod.equals("GET")) {
                LocalDateTime od = LocalDateTime.parse(q.get("dateFrom"));
                LocalDateTime doo = LocalDateTime.parse(q.get("dateTo"));
                if (od.isAfter(doo)) {
                    odgovor(ex, 400, json, greska("InvalidDateRange", "dateFrom je posle dateTo"));
                    return;
                }
                JSONArray niz = new JSONArray();
                for (Evidencija e : evidencije) {
                    if (e.kljuc.equals(kljuc) && e.grupna == grupna && !e.promena.isBefore(od) && !e.promena.isAfter(doo)) {
                        niz.add(kaoJson(e));
                    }
                }
                odgovor(ex, 200, json, niz.toJSONString());
            } else if (d.length == 1 && metod.equals("POST")) {
                odgovor(ex, 200, json, kaoJson(nova(kljuc, grupna, (JSONObject) JSONValue.parse(telo))).toJSONString());
            } else {
                Evidencija e = nadjiEvidenciju(kljuc, grupna, Long.parseLong(d[1]));
                if (e == null) {
                    odgovor(ex, 404, json, greska("NotFound", "Nema evidencije " + d[1]));
                } else if (d.length == 2 && metod.equals("GET")) {
                    odgovor(ex, 200, json, kaoJson(e).toJSONString());
                } else if (d.length == 3 && d[2].equals("cancel") && metod.equals("POST")) {
                    e.status = 30;
                    e.promena = sada();
                    odgovor(ex, 200, json, kaoJson(e).toJSONString());
                } else if (d.length == 2 && metod.equals("PUT")) {
                    // Correction: the old recording is replaced by a new one with the sent fields.
                    e.status = 20;
                    e.promena = sada();
                    odgovor(ex, 200, json, kaoJson(nova(kljuc, grupna, (JSONObject) JSONValue.parse(telo))).toJSONString());
                } else {
                    odgovor(ex, 405, json, greska("MethodNotAllowed", metod + " " + put));
                }
            }
            return;
        }
        switch (metod + " " + put) {
            case "GET /api/publicApi/getEfakturaVersion": {
                JSONObject o = new JSONObject();
                // The version is a fixed text built from this class's name, not the version of the
                // real service.
                o.put("Version", SefServer.class.getSimpleName() + " 1.0");
                odgovor(ex, 200, json, o.toJSONString());
                break;
            }
            case "GET /api/publicApi/get-unit-measures": {
                JSONArray niz = new JSONArray();
                // Only these four units are offered, each marked as on the short list, where the
                // real service returns a far longer list of unit codes.
                String[][] mere = {{"H87", "kom", "Piece", "Komad"}, {"KGM", "kg", "Kilogram", "Kilogram"},
                    {"LTR", "l", "Litre", "Litar"}, {"MTR", "m", "Metre", "Metar"}};
                for (String[] m : mere) {
                    JSONObject o = new JSONObject();
                    o.put("Code", m[0]);
                    o.put("Symbol", m[1]);
                    o.put("NameEng", m[2]);
                    o.put("NameSrbLtn", m[3]);
                    o.put("IsOnShortList", Boolean.TRUE);
                    niz.add(o);
                }
                odgovor(ex, 200, json, niz.toJSONString());
                break;
            }
            case "POST /api/publicApi/sales-invoice/ubl": {
                Faktura f = null;
                for (Faktura g : fakture) {
                    if (g.kljuc.equals(kljuc) && g.requestId.equals(q.get("requestId"))) {
                        f = g;
                    }
                }
                if (f == null) {
                    f = primi(kljuc, q.get("requestId"), telo);
                }
                JSONObject o = new JSONObject();
                o.put("InvoiceId", f.id);
                o.put("PurchaseInvoiceId", f.id);
                o.put("SalesInvoiceId", f.id);
                odgovor(ex, 200, json, o.toJSONString());
                break;
            }
            case "POST /api/publicApi/sales-invoice/ids":
            case "POST /api/publicApi/purchase-invoice/ids": {
                boolean prodaja = put.contains("sales");
                LocalDateTime od = LocalDateTime.parse(q.get("dateFrom"));
                LocalDateTime doo = LocalDateTime.parse(q.get("dateTo"));
                JSONArray ids = new JSONArray();
                for (Faktura f : fakture) {
                    if ((prodaja ? f.kljuc.equals(kljuc) : f.pibKupca.equals(firme.get(kljuc)))
                            && (q.get("status") == null || f.status.equals(q.get("status")))
                            && !f.promena.isBefore(od) && !f.promena.isAfter(doo)) {
                        ids.add(f.id);
                    }
                }
                JSONObject o = new JSONObject();
                o.put(prodaja ? "SalesInvoiceIds" : "PurchaseInvoiceIds", ids);
                odgovor(ex, 200, json, o.toJSONString());
                break;
            }
            case "GET /api/publicApi/sales-invoice/xml":
            case "GET /api/publicApi/purchase-invoice/xml": {
                Faktura f = nadjiFakturu(kljuc, put.contains("sales"), q.get("invoiceId"));
                if (f == null) {
                    odgovor(ex, 404, json, greska("NotFound", "Nema fakture " + q.get("invoiceId")));
                    break;
                }
                ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=" + f.id + ".xml");
                odgovor(ex, 200, "application/xml", omot(f));
                break;
            }
            case "GET /api/publicApi/sales-invoice":
            case "GET /api/publicApi/purchase-invoice": {
                Faktura f = nadjiFakturu(kljuc, put.contains("sales"), q.get("invoiceId"));
                if (f == null) {
                    odgovor(ex, 404, json, greska("NotFound", "Nema fakture " + q.get("invoiceId")));
                    break;
                }
                JSONObject o = new JSONObject();
                o.put("InvoiceId", f.id);
                o.put("InvoiceNumber", f.broj);
                o.put("Status", f.status);
                o.put("Comment", f.komentar);
                o.put("LastModifiedUtc", VREME.format(f.promena));
                // The CIR fields are fixed to None and an empty id for every invoice, where the
                // real service reports them per invoice.
                o.put("CirStatus", "None");
                o.put("CirInvoiceId", "");
                odgovor(ex, 200, json, o.toJSONString());
                break;
            }
            case "POST /api/publicApi/purchase-invoice/changes": {
                String pib = firme.get(kljuc);
                JSONArray niz = new JSONArray();
                for (Faktura f : fakture) {
                    if (f.pibKupca.equals(pib)) {
                        for (JSONObject p : f.promene) {
                            if (q.get("date") == null || ((String) p.get("Date")).startsWith(q.get("date"))) {
                                niz.add(p);
                            }
                        }
                    }
                }
                odgovor(ex, 200, json, niz.toJSONString());
                break;
            }
            case "POST /api/publicApi/purchase-invoice/acceptRejectPurchaseInvoice":
            case "POST /api/publicApi/sales-invoice/cancel":
            case "POST /api/publicApi/sales-invoice/storno": {
                JSONObject o = (JSONObject) JSONValue.parse(telo);
                boolean prodaja = put.contains("sales");
                Faktura f = nadjiFakturu(kljuc, prodaja, String.valueOf(o.get("invoiceId")));
                if (f == null) {
                    odgovor(ex, 404, json, greska("NotFound", "Nema fakture " + o.get("invoiceId")));
                    break;
                }
                String status = put.endsWith("cancel") ? "Cancelled" : put.endsWith("storno") ? "Storno"
                        : Boolean.TRUE.equals(o.get("accepted")) ? "Approved" : "Rejected";
                Object komentar = o.get(prodaja ? (put.endsWith("cancel") ? "cancelComments" : "stornoComment") : "comment");
                promeni(f, status, komentar == null ? "" : komentar.toString());
                JSONObject r = new JSONObject();
                r.put("InvoiceId", f.id);
                r.put("Status", f.status);
                odgovor(ex, 200, json, r.toJSONString());
                break;
            }
            default:
                odgovor(ex, 404, json, greska("NotFound", metod + " " + put));
        }
    }

    private Evidencija nova(String kljuc, boolean grupna, JSONObject podaci) {
        Evidencija e = new Evidencija();
        // Recordings and invoices share one counter that starts again at 1001 on each start. So an
        // id can name different documents in two runs, unlike the real service, whose ids stay
        // with their documents.
        e.id = ++sledeciId;
        e.kljuc = kljuc;
        e.grupna = grupna;
        e.podaci = podaci;
        e.promena = sada();
        e.kreirana = e.promena;
        evidencije.add(e);
        return e;
    }

    private JSONObject kaoJson(Evidencija e) {
        JSONObject o = new JSONObject();
        o.putAll(e.podaci);
        o.put("VatRecordingStatus", (long) e.status);
        o.put("StatusChangeDate", VREME.format(e.promena));
        if (e.grupna) {
            o.put("GroupVatId", e.id);
            o.put("SendDate", VREME.format(e.kreirana));
            o.put("CreatedUtc", VREME.format(e.kreirana));
            o.put("VatRecordingVersion", String.valueOf(broj(e.podaci, "VatRecordingVersion", 1)));
            double osnovica20 = broj(e.podaci, "BaseAmount20", 0);
            double osnovica10 = broj(e.podaci, "BaseAmount10", 0);
            o.put("BaseAmount20", osnovica20);
            o.put("BaseAmount10", osnovica10);
            o.put("CalculatedVat20", Math.round(osnovica20 * 20) / 100.0);
            o.put("CalculatedVat10", Math.round(osnovica10 * 10) / 100.0);
            o.put("CalculationNumber", "ZE-" + e.id);
        } else {
            o.put("IndividualVatId", e.id);
            o.put("TotalCalculatedVat", broj(e.podaci, "VatAmount20", 0) + broj(e.podaci, "VatAmount10", 0));
        }
        return o;
    }

    private static double broj(JSONObject o, String polje, double inace) {
        Object v = o.get(polje);
        return v instanceof Number ? ((Number) v).doubleValue() : inace;
    }

    private Evidencija nadjiEvidenciju(String kljuc, boolean grupna, long id) {
        for (Evidencija e : evidencije) {
            if (e.id == id && e.grupna == grupna && e.kljuc.equals(kljuc)) {
                return e;
            }
        }
        return null;
    }

    private Faktura nadjiFakturu(String kljuc, boolean prodaja, String id) {
        for (Faktura f : fakture) {
            if (String.valueOf(f.id).equals(id) && (prodaja ? f.kljuc.equals(kljuc) : f.pibKupca.equals(firme.get(kljuc)))) {
                return f;
            }
        }
        return null;
    }

    /** Takes an uploaded UBL invoice: its number and the buyer's PIB; it is sent at once. */
    private Faktura primi(String kljuc, String requestId, String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        Element koren = doc.getDocumentElement();
        Faktura f = new Faktura();
        f.id = ++sledeciId;
        f.kljuc = kljuc;
        f.requestId = requestId == null ? "" : requestId;
        f.xml = xml.replaceFirst("^\\s*<\\?xml[^>]*\\?>", "");
        f.broj = prvi(koren, "ID");
        NodeList kupac = koren.getElementsByTagNameNS("*", "AccountingCustomerParty");
        f.pibKupca = kupac.getLength() > 0 ? prvi((Element) kupac.item(0), "EndpointID") : "";
        fakture.add(f);
        promeni(f, "Sent", "");
        return f;
    }

    private static String prvi(Element e, String tag) {
        NodeList l = e.getElementsByTagNameNS("*", tag);
        return l.getLength() > 0 ? l.item(0).getTextContent().trim() : "";
    }

    private void promeni(Faktura f, String status, String komentar) {
        f.status = status;
        f.komentar = komentar;
        f.promena = sada();
        JSONObject p = new JSONObject();
        p.put("EventId", (long) f.promene.size() + 1);
        p.put("Date", VREME.format(f.promena));
        p.put("NewInvoiceStatus", status);
        p.put("PurchaseInvoiceId", f.id);
        p.put("Comment", komentar);
        f.promene.add(p);
    }

    /** The invoice's envelope: the header with its ids and a PDF view of it, the UBL as sent in the body. */
    private String omot(Faktura f) throws Exception {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        com.lowagie.text.Document d = new com.lowagie.text.Document();
        com.lowagie.text.pdf.PdfWriter.getInstance(d, b);
        d.open();
        // The PDF in the envelope holds only these two lines of text, not a rendering of the whole
        // invoice as the real service gives.
        d.add(new com.lowagie.text.Paragraph("Faktura " + f.broj + ", id " + f.id));
        d.add(new com.lowagie.text.Paragraph("PIB kupca " + f.pibKupca + ", status " + f.status));
        d.close();
        String pdf = Base64.getEncoder().encodeToString(b.toByteArray());
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<env:DocumentEnvelope xmlns:env=\"urn:eFaktura:MinFinrs:envelop:schema\">\n<env:DocumentHeader>"
                + "<env:SalesInvoiceId>" + f.id + "</env:SalesInvoiceId><env:PurchaseInvoiceId>" + f.id
                + "</env:PurchaseInvoiceId><env:DocumentId>" + f.requestId + "</env:DocumentId>"
                + "<env:CreationDate>" + f.promene.get(0).get("Date") + "</env:CreationDate>"
                + "<env:DocumentPdf mimeCode=\"application/pdf\">" + pdf + "</env:DocumentPdf>"
                + "</env:DocumentHeader>\n<env:DocumentBody>\n" + f.xml + "\n</env:DocumentBody>\n</env:DocumentEnvelope>\n";
    }

    private static LocalDateTime sada() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    private static Map<String, String> upit(String upit) {
        Map<String, String> m = new HashMap<>();
        if (upit != null) {
            for (String par : upit.split("&")) {
                String[] d = par.split("=", 2);
                m.put(URLDecoder.decode(d[0], StandardCharsets.UTF_8),
                        d.length > 1 ? URLDecoder.decode(d[1], StandardCharsets.UTF_8) : "");
            }
        }
        return m;
    }

    private static String greska(String kod, String poruka) {
        JSONObject o = new JSONObject();
        o.put("ErrorCode", kod);
        o.put("Message", poruka);
        return o.toJSONString();
    }

    private static void odgovor(HttpExchange ex, int kod, String tip, String telo) throws Exception {
        byte[] b = telo.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", tip + "; charset=utf-8");
        ex.sendResponseHeaders(kod, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            ex.getResponseBody().write(b);
        }
        ex.close();
    }
}
