package org.alrorex.finansije;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.Ekran;
import org.alrorex.tabele.IzvestajiTabela;

/**
 * Ledger data for the finance screens' tests: a chart of accounts, two partners and postings over
 * two months. An invoice in February (Kupci 2020 debit 120 for partner 100, revenue 6040 credit 120,
 * class 9 cost 9000 debit and credit 30), a bank statement in March (bank 2410 debit 100, also 0.85
 * EUR, Kupci 2020 credit 100 for partner 100) and a PDV posting for partner 200 in March.
 */
public final class GkPodaci {

    private GkPodaci() {
    }

    public static void unesi(Connection conn) throws Exception {
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO tip_dokumenta (tip_dokumenta, opis) VALUES (90, 'Nalog')");
            st.execute("INSERT INTO vrstadokumenta (vrstadokumenta_id, naziv, tip_dokumenta) VALUES (12, 'Izvod', 90), (13, 'Faktura', 90)");
            st.execute("INSERT INTO kontni_plan (konto_id, naziv, analitika, likvidnost, pdv) VALUES ('2020', 'Kupci', 1, 0, 0), "
                    + "('2410', 'Tekuci racun', 0, 1, 0), ('4700', 'PDV', 0, 0, 1), ('6040', 'Prihod od robe', 0, 0, 0), ('9000', 'Obracun', 0, 0, 0)");
            st.execute("INSERT INTO partneri (partneri_sifra, kratak_naziv, mesto) VALUES (100, 'Kupac doo', 'Beograd'), (200, 'Drugi doo', 'Novi Sad')");
            st.execute("INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum, knjizen) SELECT subjekti_id, v, b, d::date, 1 "
                    + "FROM subjekti, (VALUES (13, 1, '2026-02-10'), (12, 5, '2026-03-10')) x(v, b, d) WHERE subjekti_sifra = 1");
            st.execute("INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, partneri_id, brojnaloga, "
                    + "datumknjizenja, brojracuna, datumracuna, valuta, opisknjizenja, duguje, potrazuje, duguje_dev, sifra_valute) "
                    + "SELECT d.dokumenta_id, d.subjekti_id, d.vrstadokumenta_id, x.k, p.partneri_id, x.n, d.datum, x.r, x.dr::date, "
                    + "x.dv::date, x.o, x.du, x.po, x.dev, x.sv "
                    + "FROM (VALUES (1, '2020', 100, 'N1', 'R1', '2026-02-10', '2026-02-20', 'Racun R1', 120, 0, 0, 0), "
                    + "(1, '6040', NULL, 'N1', 'R1', NULL, NULL, 'Prodaja robe', 0, 120, 0, 0), "
                    + "(1, '9000', NULL, 'N1', NULL, NULL, NULL, 'Troskovi', 30, 0, 0, 0), "
                    + "(1, '9000', NULL, 'N1', NULL, NULL, NULL, 'Troskovi', 0, 30, 0, 0), "
                    + "(5, '2410', NULL, 'N5', NULL, NULL, NULL, 'Uplata', 100, 0, 0.85, 978), "
                    + "(5, '2020', 100, 'N5', 'R1', NULL, NULL, 'Uplata kupca', 0, 100, 0, 0), "
                    + "(5, '4700', 200, 'N5', NULL, NULL, NULL, 'PDV', 0, 0, 0, 0)) "
                    + "x(b, k, ps, n, r, dr, dv, o, du, po, dev, sv) "
                    + "JOIN dokumenta d ON d.broj = x.b LEFT OUTER JOIN partneri p ON p.partneri_sifra = x.ps::varchar");
        }
        conn.commit();
    }

    /** Sets the screen's two period fields (dd.MM.yy). */
    static void period(Container ekran, String od, String doo) throws Exception {
        List<JFormattedTextField> polja = Ekran.nadji(ekran, JFormattedTextField.class);
        SwingUtilities.invokeAndWait(() -> {
            polja.get(0).setText(od);
            polja.get(1).setText(doo);
        });
    }

    /** The table in the tab, once the screen has put it there. */
    static JTable tabela(JTabbedPane tabovi, int tab) throws Exception {
        Ekran.cekaj(() -> tabovi.getComponentAt(tab) instanceof IzvestajiTabela);
        return Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(tab), JTable.class).get(0);
    }

    /** The row of sums under the table in the tab. */
    static JTable zbirovi(JTabbedPane tabovi, int tab) throws Exception {
        tabela(tabovi, tab);
        return Ekran.nadji((IzvestajiTabela) tabovi.getComponentAt(tab), JTable.class).get(1);
    }

    /** Double-clicks the cell, as a user opening a row's card or detail. */
    static void dupliKlik(JTable t, int red, int kol) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            t.setSize(1200, 200);
            Rectangle c = t.getCellRect(red, kol, true);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0,
                    c.x + 1, c.y + 1, 2, false, MouseEvent.BUTTON1));
        });
    }

    /** Presses the table's Excel button, saves to the file in the chooser and closes the message. */
    static void excel(IzvestajiTabela tabela, File fajl) throws Exception {
        sacuvaj(Ekran.dugme(tabela, "Excel"), fajl);
    }

    /** Presses the button, saves to the file in the chooser that it opens and closes the message that follows. */
    static void sacuvaj(AbstractButton dugme, File fajl) throws Exception {
        SwingUtilities.invokeLater(dugme::doClick);
        JFileChooser[] izbor = new JFileChooser[1];
        Ekran.cekaj(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !Ekran.nadji((JDialog) w, JFileChooser.class).isEmpty()) {
                    izbor[0] = Ekran.nadji((JDialog) w, JFileChooser.class).get(0);
                    return true;
                }
            }
            return false;
        });
        SwingUtilities.invokeLater(() -> {
            izbor[0].setSelectedFile(fajl);
            izbor[0].approveSelection();
        });
        Ekran.cekaj(fajl::exists);
        Ekran.cekaj(() -> poruka() != null);
        SwingUtilities.invokeAndWait(poruka()::dispose);
    }

    /** The message dialog that is showing, or null. */
    static JDialog poruka() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /** Presses the button and answers all the text of the message that it shows, closing it. */
    static String pritisni(AbstractButton dugme) throws Exception {
        SwingUtilities.invokeLater(dugme::doClick);
        Ekran.cekaj(() -> poruka() != null);
        JDialog d = poruka();
        StringBuilder tekst = new StringBuilder();
        for (JOptionPane o : Ekran.nadji(d.getContentPane(), JOptionPane.class)) {
            tekst.append(o.getMessage()).append('\n');
        }
        for (JLabel l : Ekran.nadji(d.getContentPane(), JLabel.class)) {
            tekst.append(l.getText()).append('\n');
        }
        for (JTextComponent t : Ekran.nadji(d.getContentPane(), JTextComponent.class)) {
            tekst.append(t.getText()).append('\n');
        }
        SwingUtilities.invokeAndWait(d::dispose);
        return tekst.toString();
    }

    /**
     * Presses a print button and answers the text of the report in the viewer (closing it), or
     * "PORUKA: " and the message shown instead. Like Ekran.stampa, for the viewer class that the
     * program shows (JRViewer keeps the print in its jasperPrint field).
     */
    static String stampa(AbstractButton dugme) throws Exception {
        SwingUtilities.invokeLater(dugme::doClick);
        Ekran.cekaj(() -> poruka() != null);
        JDialog[] prozor = {poruka()};
        List<JRViewer> pregled = Ekran.nadji(prozor[0].getContentPane(), JRViewer.class);
        List<JOptionPane> poruke = Ekran.nadji(prozor[0].getContentPane(), JOptionPane.class);
        StringBuilder tekst = new StringBuilder();
        if (pregled.isEmpty()) {
            tekst.append("PORUKA: ").append(poruke.isEmpty() ? prozor[0].toString() : poruke.get(0).getMessage());
        } else {
            Field f = JRViewer.class.getDeclaredField("jasperPrint");
            f.setAccessible(true);
            JasperPrint print = (JasperPrint) f.get(pregled.get(0));
            for (JRPrintPage strana : print.getPages()) {
                for (JRPrintElement e : strana.getElements()) {
                    if (e instanceof JRPrintText) {
                        tekst.append(((JRPrintText) e).getFullText()).append('\n');
                    }
                }
            }
        }
        SwingUtilities.invokeAndWait(prozor[0]::dispose);
        SwingUtilities.invokeAndWait(() -> { });
        return tekst.toString();
    }

    /** Presses the Štampa button of the table in the tab and answers the report's text. */
    static String stampaTabele(JTabbedPane tabovi, int tab) throws Exception {
        tabela(tabovi, tab);
        return stampa(Ekran.dugme((IzvestajiTabela) tabovi.getComponentAt(tab), "Štampa"));
    }

    interface Posao {
        void uradi() throws Exception;
    }

    /** The components of screens of the class that repaint off the event thread while the job runs. */
    static List<String> vanNiti(Class<? extends Container> ekran, Posao posao) throws Exception {
        List<String> vanNiti = new CopyOnWriteArrayList<>();
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (!SwingUtilities.isEventDispatchThread() && SwingUtilities.getAncestorOfClass(ekran, c) != null) {
                    vanNiti.add(c.getClass().getSimpleName());
                }
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try {
            posao.uradi();
        } finally {
            RepaintManager.setCurrentManager(null);
        }
        return vanNiti;
    }
}
