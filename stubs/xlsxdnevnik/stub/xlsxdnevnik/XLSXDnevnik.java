/*
 * Zamenski program: stoji umesto spoljnog programa extjar/jarxlsxdnevnik/XLSXDnevnik.jar, koji
 * ZakljucniList (pozoviXLSXDnevnik, pozoviCSVDnevnik) pokrece sa "java -jar" da dnevnik knjizenja
 * subjekta za period upise u fajl. Argument je toString mape pozivaoca: {driver=..., konekcija=...,
 * fajl=..., user=..., pocetnidatum=..., krajnjidatum=..., subjekt=..., vrstaexcel=DNE|DNECSV, ...};
 * lozinka korisnika stize u promenljivoj okruzenja LOZINKA, ne na komandnoj liniji. Cita
 * dnevnik_knjizenja iz baze i pise XLSX (DNE) ili CSV (DNECSV) u fajl; gresku javlja na standardni
 * izlaz redom koji pocinje sa "GRESKA".
 *
 * Gradi ga mvn compile (ili test, package) u extjar/jarxlsxdnevnik/XLSXDnevnik.jar, sa bibliotekama
 * u extjar/jarxlsxdnevnik/lib.
 */
package stub.xlsxdnevnik;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

public final class XLSXDnevnik {

    private static final String[] NASLOVI = {"BrojNaloga", "DatumNaloga", "Vd", "NazDok", "Konto", "NazKon",
        "SifPar", "NazPar", "DatNalGk", "DatKni", "BrojRac", "DatRac", "Opis", "Dpo", "Valuta", "Duguje",
        "Potrazuje", "DugDev", "PotDev", "Kurs", "Dval"};

    private XLSXDnevnik() {
    }

    public static void main(String[] args) {
        // bez log4j implementacije POI bi pisao upozorenje na greske, koje pozivalac prikazuje kao poruku
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Map<String, String> p = new HashMap<>();
        for (String a : String.join(" ", args).replaceAll("^\\{|\\}$", "").split(", ")) {
            int i = a.indexOf('=');
            p.put(a.substring(0, i), a.substring(i + 1));
        }
        try {
            Class.forName(p.get("driver"));
            try (Connection conn = DriverManager.getConnection(p.get("konekcija"), p.get("user"), System.getenv("LOZINKA"));
                 PreparedStatement ps = conn.prepareStatement("SELECT * FROM dnevnik_knjizenja(?, ?, ?)")) {
                ps.setInt(1, Integer.parseInt(p.get("subjekt")));
                ps.setString(2, p.get("pocetnidatum"));
                ps.setString(3, p.get("krajnjidatum"));
                try (ResultSet rs = ps.executeQuery()) {
                    if ("DNE".equals(p.get("vrstaexcel"))) {
                        xlsx(rs, p.get("fajl"));
                    } else if ("DNECSV".equals(p.get("vrstaexcel"))) {
                        csv(rs, p.get("fajl"));
                    } else {
                        System.out.println("GRESKA Nepoznata vrsta fajla: " + p.get("vrstaexcel"));
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("GRESKA " + ex);
        }
    }

    private static void xlsx(ResultSet rs, String fajl) throws Exception {
        try (SXSSFWorkbook wb = new SXSSFWorkbook(); FileOutputStream izlaz = new FileOutputStream(fajl)) {
            Sheet list = wb.createSheet("Dnevnik");
            CellStyle datum = wb.createCellStyle();
            datum.setDataFormat(wb.createDataFormat().getFormat("dd.mm.yyyy"));
            Row naslov = list.createRow(0);
            for (int k = 0; k < NASLOVI.length; k++) {
                naslov.createCell(k).setCellValue(NASLOVI[k]);
            }
            ResultSetMetaData md = rs.getMetaData();
            int r = 1;
            while (rs.next()) {
                Row red = list.createRow(r++);
                for (int k = 1; k <= md.getColumnCount(); k++) {
                    Object v = rs.getObject(k);
                    if (v instanceof Number) {
                        red.createCell(k - 1).setCellValue(((Number) v).doubleValue());
                    } else if (v instanceof Date) {
                        Cell c = red.createCell(k - 1);
                        c.setCellValue((Date) v);
                        c.setCellStyle(datum);
                    } else if (v != null) {
                        red.createCell(k - 1).setCellValue(v.toString());
                    }
                }
            }
            wb.write(izlaz);
            wb.dispose();
        }
    }

    private static void csv(ResultSet rs, String fajl) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        try (PrintWriter izlaz = new PrintWriter(fajl, StandardCharsets.UTF_8)) {
            izlaz.println(String.join(";", NASLOVI));
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder red = new StringBuilder();
                for (int k = 1; k <= n; k++) {
                    Object v = rs.getObject(k);
                    red.append(k > 1 ? ";" : "").append(v == null ? "" : v instanceof Date ? df.format(v) : v.toString().replace(';', ','));
                }
                izlaz.println(red);
            }
        }
    }
}
