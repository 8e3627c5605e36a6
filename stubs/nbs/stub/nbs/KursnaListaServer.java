/*
 * Zamenski servis: stoji umesto SOAP servisa kursne liste Narodne banke (ExchangeRateXmlService),
 * do koga se sa ovih masina ne moze. Sluzi ExchangeRateXmlServiceSoap na localhost-u, kursne liste
 * cita iz svog fajla podataka (stubs/nbs/kursne_liste.txt) i odbija svaki zahtev ciji
 * AuthenticationHeader ne nosi korisnika, lozinku i licencu sa kojima je pokrenut.
 *
 * Pokretanje: mvn -q compile exec:java -Dexec.mainClass=stub.nbs.KursnaListaServer
 *             -Dexec.args="PORT KORISNIK LOZINKA LICENCA [FAJL]"
 */
package stub.nbs;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.alrorex.nbs.service.AuthenticationHeader;
import org.alrorex.nbs.service.ExchangeRateXmlServiceSoap;

@WebService(endpointInterface = "org.alrorex.nbs.service.ExchangeRateXmlServiceSoap",
        targetNamespace = "http://communicationoffice.nbs.rs", serviceName = "ExchangeRateXmlService",
        portName = "ExchangeRateXmlServiceSoap", wsdlLocation = "org/alrorex/nbs/service/ExchangeRateXmlService.wsdl")
public class KursnaListaServer implements ExchangeRateXmlServiceSoap {

    static final DateTimeFormatter DATUM = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final int EUR = 978;

    /** Jedna kursna lista: broj u godini, datum, vrsta i komentar. */
    record Lista(String id, int broj, int godina, LocalDate datum, int vrsta, String komentar) {
    }

    /** Kurs jedne valute na listi. */
    record Kurs(Lista lista, int sifra, String oznaka, String zemlja, int jedinica,
            BigDecimal kupovni, BigDecimal srednji, BigDecimal prodajni) {
    }

    private final String korisnik;
    private final String lozinka;
    private final String licenca;
    private String verzija = "";
    private final Map<Integer, String> vrste = new LinkedHashMap<>();
    private final List<Lista> liste = new ArrayList<>();
    private final List<Kurs> kursevi = new ArrayList<>();

    public KursnaListaServer(String korisnik, String lozinka, String licenca, Path podaci) throws IOException {
        this.korisnik = korisnik;
        this.lozinka = lozinka;
        this.licenca = licenca;
        Map<String, Lista> poId = new LinkedHashMap<>();
        for (String red : Files.readAllLines(podaci, StandardCharsets.UTF_8)) {
            String[] p = red.split(";", -1);
            if (red.isBlank() || red.startsWith("#")) {
                continue;
            }
            switch (p[0]) {
                case "verzija" -> verzija = p[1];
                case "vrsta" -> vrste.put(Integer.valueOf(p[1]), p[2]);
                case "lista" -> {
                    Lista l = new Lista(p[1], Integer.parseInt(p[2]), Integer.parseInt(p[3]),
                            LocalDate.parse(p[4], DATUM), Integer.parseInt(p[5]), p[6]);
                    poId.put(l.id(), l);
                    liste.add(l);
                }
                case "kurs" -> kursevi.add(new Kurs(poId.get(p[1]), Integer.parseInt(p[2]), p[3], p[4],
                        Integer.parseInt(p[5]), new BigDecimal(p[6]), new BigDecimal(p[7]), new BigDecimal(p[8])));
                default -> throw new IOException("Nepoznat red: " + red);
            }
        }
    }

    /** Pokrece servis na http://localhost:PORT/kursna-lista. */
    public static Endpoint pokreni(int port, String korisnik, String lozinka, String licenca, Path podaci) throws IOException {
        return Endpoint.publish("http://localhost:" + port + "/kursna-lista",
                new KursnaListaServer(korisnik, lozinka, licenca, podaci));
    }

    public static void main(String[] args) throws IOException {
        Path podaci = Paths.get(args.length > 4 ? args[4] : "stubs/nbs/kursne_liste.txt");
        pokreni(Integer.parseInt(args[0]), args[1], args[2], args[3], podaci);
        System.out.println("Kursna lista: http://localhost:" + args[0] + "/kursna-lista");
    }

    private void proveri(AuthenticationHeader h) {
        if (h == null || !korisnik.equals(h.getUserName()) || !lozinka.equals(h.getPassword())
                || !licenca.equals(h.getLicenceID())) {
            throw new SecurityException("Pristup odbijen: neispravni korisnik, lozinka ili licenca");
        }
    }

    private static LocalDate datum(String d) {
        return LocalDate.parse(d.trim(), DATUM);
    }

    /** Poslednja lista vrste na dan ili pre njega (lista vazi do sledece). */
    private Lista vazeca(int vrsta, LocalDate dan) {
        return liste.stream().filter(l -> l.vrsta() == vrsta && !l.datum().isAfter(dan))
                .max(Comparator.comparing(Lista::datum)).orElse(null);
    }

    private Lista tekuca(int vrsta) {
        return vazeca(vrsta, LocalDate.MAX);
    }

    private List<Kurs> kursevi(Predicate<Kurs> uslov) {
        return kursevi.stream().filter(uslov).collect(Collectors.toList());
    }

    private static String xml(List<Kurs> stavke) {
        StringBuilder s = new StringBuilder("<KursnaLista>");
        for (Kurs k : stavke) {
            Lista l = k.lista();
            s.append("<Kurs><ListaId>").append(l.id()).append("</ListaId><BrojListe>").append(l.broj())
                    .append("</BrojListe><Godina>").append(l.godina()).append("</Godina><Datum>")
                    .append(l.datum().format(DATUM)).append("</Datum><VrstaListe>").append(l.vrsta())
                    .append("</VrstaListe><SifraValute>").append(k.sifra()).append("</SifraValute><OznakaValute>")
                    .append(k.oznaka()).append("</OznakaValute><Zemlja>").append(k.zemlja()).append("</Zemlja><Jedinica>")
                    .append(k.jedinica()).append("</Jedinica><Kupovni>").append(k.kupovni().toPlainString())
                    .append("</Kupovni><Srednji>").append(k.srednji().toPlainString()).append("</Srednji><Prodajni>")
                    .append(k.prodajni().toPlainString()).append("</Prodajni></Kurs>");
        }
        return s.append("</KursnaLista>").toString();
    }

    private String xmlVrste(Integer vrsta) {
        StringBuilder s = new StringBuilder("<VrsteListe>");
        vrste.forEach((id, naziv) -> {
            if (vrsta == null || vrsta.equals(id)) {
                s.append("<Vrsta><Id>").append(id).append("</Id><Naziv>").append(naziv).append("</Naziv></Vrsta>");
            }
        });
        return s.append("</VrsteListe>").toString();
    }

    private static BigDecimal kurs(Kurs k, int vrstaKursa) {
        return switch (vrstaKursa) {
            case 1 -> k.kupovni();
            case 3 -> k.prodajni();
            default -> k.srednji();
        };
    }

    private Predicate<Kurs> filter(Integer broj, Integer godina, String datum, Integer vrsta) {
        return k -> (broj == null || broj == k.lista().broj()) && (godina == null || godina == k.lista().godina())
                && (datum == null || datum.isBlank() || datum(datum).equals(k.lista().datum()))
                && (vrsta == null || vrsta == k.lista().vrsta());
    }

    @Override
    public String getServiceVersion(AuthenticationHeader h) {
        proveri(h);
        return verzija;
    }

    @Override
    public long getExchangeRateListCount(Integer broj, Integer godina, String datum, Integer vrsta, AuthenticationHeader h) {
        proveri(h);
        return kursevi(filter(broj, godina, datum, vrsta)).size();
    }

    @Override
    public String getExchangeRateList(Integer broj, Integer godina, String datum, Integer vrsta, Long od, Long doStavke,
            AuthenticationHeader h) {
        proveri(h);
        List<Kurs> sve = kursevi(filter(broj, godina, datum, vrsta));
        int prva = od == null ? 0 : (int) Math.max(0, od - 1);
        int posle = doStavke == null ? sve.size() : (int) Math.min(sve.size(), doStavke);
        return xml(prva < posle ? sve.subList(prva, posle) : List.of());
    }

    @Override
    public String getExchangeRateListComment(String listaId, AuthenticationHeader h) {
        proveri(h);
        return liste.stream().filter(l -> l.id().equals(listaId)).map(Lista::komentar).findFirst().orElse("");
    }

    @Override
    public String getExchangeRateListType(Integer vrsta, AuthenticationHeader h) {
        proveri(h);
        return xmlVrste(vrsta);
    }

    @Override
    public String getExchangeRateByCurrency(int sifra, String od, String doDana, int vrsta, AuthenticationHeader h) {
        proveri(h);
        LocalDate p = datum(od), k = datum(doDana);
        return xml(kursevi(x -> x.sifra() == sifra && x.lista().vrsta() == vrsta
                && !x.lista().datum().isBefore(p) && !x.lista().datum().isAfter(k)));
    }

    @Override
    public String getExchangeRateByDate(String dan, int vrsta, AuthenticationHeader h) {
        proveri(h);
        Lista l = vazeca(vrsta, datum(dan));
        return xml(kursevi(k -> k.lista() == l));
    }

    @Override
    public String getExchangeRateByListNumber(int broj, int godina, int vrsta, AuthenticationHeader h) {
        proveri(h);
        return xml(kursevi(filter(broj, godina, null, vrsta)));
    }

    @Override
    public String getCurrentExchangeRateList(int vrsta, AuthenticationHeader h) {
        proveri(h);
        Lista l = tekuca(vrsta);
        return l == null ? "<Liste></Liste>" : "<Liste><Lista><ListaId>" + l.id() + "</ListaId><BrojListe>" + l.broj()
                + "</BrojListe><Godina>" + l.godina() + "</Godina><Datum>" + l.datum().format(DATUM)
                + "</Datum><VrstaListe>" + l.vrsta() + "</VrstaListe><Komentar>" + l.komentar() + "</Komentar></Lista></Liste>";
    }

    @Override
    public String getCurrentExchangeRate(int vrsta, AuthenticationHeader h) {
        proveri(h);
        Lista l = tekuca(vrsta);
        return xml(kursevi(k -> k.lista() == l));
    }

    @Override
    public BigDecimal getCurrentExchangeRateByRateType(int sifra, int vrsta, int vrstaKursa, AuthenticationHeader h) {
        proveri(h);
        Lista l = tekuca(vrsta);
        return kursevi(k -> k.lista() == l && k.sifra() == sifra).stream().map(k -> kurs(k, vrstaKursa))
                .findFirst().orElse(BigDecimal.ZERO);
    }

    @Override
    public BigDecimal getExchangeRateByRateType(int sifra, String dan, int vrsta, int vrstaKursa, AuthenticationHeader h) {
        proveri(h);
        Lista l = vazeca(vrsta, datum(dan));
        return kursevi(k -> k.lista() == l && k.sifra() == sifra).stream().map(k -> kurs(k, vrstaKursa))
                .findFirst().orElse(BigDecimal.ZERO);
    }

    @Override
    public String getExchangeRateRsdEur(String dan, Integer vrsta, AuthenticationHeader h) {
        proveri(h);
        LocalDate d = datum(dan);
        return xml(kursevi(k -> k.sifra() == EUR && (vrsta == null || vrsta == k.lista().vrsta())
                && k.lista() == vazeca(k.lista().vrsta(), d)));
    }

    @Override
    public String getExchangeRateRsdEurByPeriod(String od, String doDana, Integer vrsta, AuthenticationHeader h) {
        proveri(h);
        LocalDate p = datum(od), k = datum(doDana);
        return xml(kursevi(x -> x.sifra() == EUR && (vrsta == null || vrsta == x.lista().vrsta())
                && !x.lista().datum().isBefore(p) && !x.lista().datum().isAfter(k)));
    }

    @Override
    public String getCurrentExchangeRateRsdEur(AuthenticationHeader h) {
        proveri(h);
        return xml(kursevi(k -> k.sifra() == EUR && k.lista() == tekuca(k.lista().vrsta())));
    }

    @Override
    public String getExchangeRateRsdEurType(Integer vrsta, AuthenticationHeader h) {
        proveri(h);
        return xmlVrste(vrsta);
    }

    @Override
    public String getExchangeRateByCurrencyExtended(int sifra, String od, String doDana, int vrsta, boolean zaSveDane,
            AuthenticationHeader h) {
        proveri(h);
        if (!zaSveDane) {
            return getExchangeRateByCurrency(sifra, od, doDana, vrsta, h);
        }
        List<Kurs> dani = new ArrayList<>();
        for (LocalDate d = datum(od); !d.isAfter(datum(doDana)); d = d.plusDays(1)) {
            Lista l = vazeca(vrsta, d);
            kursevi(k -> k.lista() == l && k.sifra() == sifra).stream().findFirst().ifPresent(dani::add);
        }
        return xml(dani);
    }
}
