/*
 * Starts the program: main reads a Properties file on the calling thread, then builds the login
 * dialog on the Swing event thread. Each press of the dialog's button calls prijava with the typed
 * user and password. prijava opens a JDBC connection from the driver and url settings, hands it
 * and the login data to Konekcija, and looks up the user's row in referenti. The dialog closes and
 * the main window opens only when prijava returns null, so the connection is stored before any
 * screen exists.
 */
package org.alrorex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;

/**
 * Start of the program: reads the database settings, asks for the user and password, opens the
 * connection and the main window.
 */
public class Alrorex {

    /**
     * Read once at start: prijava takes driver and url from it, and the dialog takes the default
     * user name.
     */
    private final Properties podesavanja;

    public Alrorex(Properties podesavanja) {
        this.podesavanja = podesavanja;
    }

    /**
     * The settings file is the first argument, else alrorex.properties in the working folder, else
     * the one shipped with the program.
     */
    public static Properties ucitajPodesavanja(String[] args) throws IOException {
        Properties p = new Properties();
        // With no arguments the name resolves against the working folder. A first argument naming
        // a missing file falls back to the bundled resource without any notice.
        java.io.File fajl = new java.io.File(args.length > 0 ? args[0] : "alrorex.properties");
        try (InputStream in = fajl.exists() ? new FileInputStream(fajl)
                : Alrorex.class.getResourceAsStream("/alrorex.properties")) {
            p.load(in);
        }
        return p;
    }

    /**
     * Opens the connection for the user and keeps the login in Konekcija.
     *
     * @return null when the login succeeded, else the reason it failed
     */
    public String prijava(String korisnik, char[] lozinka) {
        String driver = podesavanja.getProperty("driver");
        String url = podesavanja.getProperty("url");
        try {
            Class.forName(driver);
            Connection conn = DriverManager.getConnection(url, korisnik, new String(lozinka));
            // Auto-commit is off, so the referenti lookup below runs in a transaction that the
            // commit ends.
            conn.setAutoCommit(false);
            Konekcija.cuvajKonekciju(conn);
            Konekcija.cuvajKorisnika(korisnik);
            Konekcija.cuvajLozinku(lozinka);
            Konekcija.cuvajUrl(url);
            Konekcija.cuvajStrDriver(driver);
            Konekcija.cuvajStrKonekcija(url);
            // When no referenti row has naziv equal to the user name, no id is stored and the
            // login still succeeds. Closing the statement also closes its ResultSet.
            try (PreparedStatement stmt = conn.prepareStatement("SELECT referenti_id FROM referenti WHERE naziv = ?")) {
                stmt.setString(1, korisnik);
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    Konekcija.cuvajIdReferenta(rset.getInt(1));
                }
            }
            conn.commit();
            // Built only after the commit, once Konekcija holds the connection and the login data.
            new ParametriNadzor();
            return null;
        } catch (ClassNotFoundException ex) {
            return "Nema drajvera baze: " + driver;
        } catch (SQLException ex) {
            return ex.getMessage();
        }
    }

    /** The login dialog: it stays open, with the reason shown, until a login succeeds. */
    public JDialog dialogPrijave() {
        JDialog dialog = new JDialog((java.awt.Frame) null, "Prijava", false);
        // The dialog is non-modal and has no owner frame. The user field starts with the korisnik
        // setting, or empty when that setting is absent.
        JTextField korisnik = new JTextField(podesavanja.getProperty("korisnik", ""), 16);
        JPasswordField lozinka = new JPasswordField(16);
        // The single space gives the label a line's height before any message is shown.
        JLabel poruka = new JLabel(" ");
        JButton prijavi = new JButton("Prijava");
        JPanel polja = new JPanel(new GridLayout(2, 2, 4, 4));
        polja.add(new JLabel("Korisnik"));
        polja.add(korisnik);
        polja.add(new JLabel("Lozinka"));
        polja.add(lozinka);
        prijavi.addActionListener(e -> {
            String greska = prijava(korisnik.getText(), lozinka.getPassword());
            if (greska == null) {
                dialog.dispose();
                new GlavniProzor().setVisible(true);
            } else {
                poruka.setText(greska);
                // Repacks so the dialog grows to fit a longer message.
                dialog.pack();
            }
        });
        // Pressing Enter in either field presses the login button.
        dialog.getRootPane().setDefaultButton(prijavi);
        dialog.getContentPane().add(polja, BorderLayout.NORTH);
        dialog.getContentPane().add(poruka, BorderLayout.CENTER);
        dialog.getContentPane().add(prijavi, BorderLayout.SOUTH);
        // Closing the dialog only disposes it, and no main window opens in that case.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        return dialog;
    }

    public static void main(String[] args) throws IOException {
        Alrorex program = new Alrorex(ucitajPodesavanja(args));
        // The dialog is built on the event thread. An IOException while reading the settings is
        // thrown from main before any window exists.
        SwingUtilities.invokeLater(() -> program.dialogPrijave().setVisible(true));
    }
}
