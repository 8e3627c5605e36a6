package org.alrorex;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;

import org.alrorex.api.Konekcija;

/**
 * A fresh test database loaded from src/main/resources/db/*.sql, reached as the user that the
 * README creates (alrorex/alrorex on localhost, or -Dalrorex.test.url / .user / .password).
 */
public final class TestBaza {

    /**
     * These four settings are read from system properties once, when the class loads.
     */
    public static final String KORISNIK = System.getProperty("alrorex.test.user", "alrorex");
    public static final String LOZINKA = System.getProperty("alrorex.test.password", "alrorex");
    private static final String SERVER = System.getProperty("alrorex.test.url", "jdbc:postgresql://localhost:5432/");
    private static final String BAZA = System.getProperty("alrorex.test.db", "alrorex_test");

    private TestBaza() {
    }

    /** Drops and creates the test database, loads the scripts and answers the program's settings for it. */
    public static Properties novaBaza() throws Exception {
        // The program's shared connection is closed and cleared, so nothing reuses a session on
        // the database about to be dropped.
        if (Konekcija.uzmiKonekciju() != null) {
            Konekcija.uzmiKonekciju().close();
            Konekcija.cuvajKonekciju(null);
        }
        // Dropping and creating the database is done from the postgres database, because a session
        // cannot drop the database it is connected to.
        try (Connection conn = DriverManager.getConnection(SERVER + "postgres", KORISNIK, LOZINKA);
             Statement st = conn.createStatement()) {
            // WITH (FORCE) ends any sessions still connected to the test database.
            st.execute("DROP DATABASE IF EXISTS " + BAZA + " WITH (FORCE)");
            st.execute("CREATE DATABASE " + BAZA);
        }
        File[] skripte = new File("src/main/resources/db").listFiles((d, n) -> n.endsWith(".sql"));
        // Scripts run in file-name order, so their names set the load order. If the folder is
        // missing, listFiles answers null and this line fails.
        Arrays.sort(skripte);
        try (Connection conn = DriverManager.getConnection(SERVER + BAZA, KORISNIK, LOZINKA);
             Statement st = conn.createStatement()) {
            for (File f : skripte) {
                // Each file goes in a single execute, so one file may hold several statements.
                st.execute(Files.readString(f.toPath()));
            }
        }
        // Only driver and url are set; the user and password come from the login.
        Properties p = new Properties();
        p.setProperty("driver", "org.postgresql.Driver");
        p.setProperty("url", SERVER + BAZA);
        return p;
    }

    /** A fresh database with the program logged in to it, as after the login dialog. */
    public static Connection prijavljen() throws Exception {
        // prijava answers an error text, and null means the login succeeded.
        String greska = new Alrorex(novaBaza()).prijava(KORISNIK, LOZINKA.toCharArray());
        if (greska != null) {
            throw new SQLException(greska);
        }
        return Konekcija.uzmiKonekciju();
    }
}
