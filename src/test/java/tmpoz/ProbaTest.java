package tmpoz;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;
import net.sf.jasperreports.engine.*;
import org.junit.jupiter.api.Test;

class ProbaTest {
    @Test
    void sve() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/alrorex_oz", "alrorex", "alrorex");
        java.sql.Date d = java.sql.Date.valueOf("2026-01-31");
        Map<String, Object> p = new HashMap<>();
        for (String k : new String[]{"datumobracuna", "datumdospeca", "datumisplate", "pocetnidatum", "krajnjidatum", "datumod", "datumdo", "prvidatum", "drugidatum", "prviDatum", "drugiDatum", "datum1", "datum2", "datumStampe"}) p.put(k, d);
        p.put("pocetnidatum", java.sql.Date.valueOf("2026-01-01")); p.put("prviDatum", java.sql.Date.valueOf("2026-01-01"));
        p.put("subjekt", 1); p.put("zaposleni", 1); p.put("radnajedinica", 1); p.put("banka", 1); p.put("kreditor", 1);
        p.put("zaokruzenje", 2); p.put("izbor", "0"); p.put("sifraplacanja", ""); p.put("zaradanaknada", 0); p.put("kontrolnibroj", 0);
        p.put("indopj", 0); p.put("konacandeo", java.math.BigDecimal.ZERO); p.put("godina", 2026); p.put("mesec", "01"); p.put("isplata", 1);
        String filter = System.getProperty("proba", "");
        for (File f : new File("src/main/resources/report/templates/oz").listFiles()) {
            if (!f.getName().endsWith(".jrxml") || !f.getName().contains(filter)) continue;
            try {
                JasperReport r = JasperCompileManager.compileReport(f.getPath());
                JasperPrint jp = JasperFillManager.fillReport(r, new HashMap<>(p), c);
                StringBuilder sb = new StringBuilder();
                for (JRPrintPage s : jp.getPages()) for (JRPrintElement e : s.getElements()) if (e instanceof JRPrintText) sb.append(((JRPrintText) e).getFullText()).append('|');
                System.out.println("OK " + f.getName() + " " + sb.toString().replace('\n', ' ').substring(0, Math.min(300, sb.length())));
            } catch (Exception ex) {
                System.out.println("FAIL " + f.getName() + " " + ex.getMessage().replace('\n', ' ').substring(0, Math.min(400, ex.getMessage().length())));
            }
        }
    }
}
