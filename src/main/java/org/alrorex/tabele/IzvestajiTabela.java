/*
 * Builds on the model loaded by IzvestajiDetalj. The constructor computes one totals row from it,
 * shows that row in a second table under the main one, adds print and Excel buttons to the top
 * strip, and routes double clicks to klik. klik either opens a detail class by reflection or calls
 * setPrimKey and a display method on the parent object. stampa fills a JasperReports template from
 * the same model, and izvozExcel writes the header, column names, rows and totals row into an .xls
 * workbook, below a template's content when a template is given.
 */
package org.alrorex.tabele;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.openide.util.Exceptions;

/**
 * Tabela izvestaja iz SQL upita: zaglavlje, red zbirova ispod tabele, klik na kolone za detalj,
 * stampa preko jrxml sablona i izvoz u Excel sablon.
 * <ul>
 * <li>zbir[i]: kolona i se sabira u redu zbirova;</li>
 * <li>razlika[i] = "a,b": u redu zbirova kolona i je zbir(a) - zbir(b);</li>
 * <li>pozicijaPkey/klasaDetalj: dupli klik na kolonu pozicijaPkey[k] pravi
 * org.alrorex.klasaDetalj[k] sa celobrojnom vrednoscu celije (99 ili prazno ime: nista);</li>
 * <li>dupli klik na kolonu "D" ili "K" (ili na celiju sa tim slovom): roditelj.setPrimKey(vrednost prve
 * kolone, broj ili tekst), pa
 * prikaziDetalj() odnosno prikaziKartica().</li>
 * </ul>
 * Sablon za stampu dobija parametar "zaglavlje", a polja su imena kolona (ili COLUMN_n).
 */
public class IzvestajiTabela extends IzvestajiDetalj {

    /**
     * Indexed by model column; only Boolean.TRUE shows that column's sum.
     */
    private final Boolean[] zbir;
    /**
     * Indexed by model column; an entry "a,b" holds two model column indexes.
     */
    private final String[] razlika;
    private final int[] pozicijaPkey;
    private final String[] klasaDetalj;
    private final String jasperFile;
    private final String xslFile;
    /**
     * Holds the single totals row, which the totals table shows and the Excel export writes again.
     */
    private final DefaultTableModel modelZbir;

    public IzvestajiTabela(String upit, String zaglavlje, Class<?> klasa, Object roditelj, Boolean[] zbir,
            String[] razlika, int[] pozicijaPkey, String[] klasaDetalj, String jasperFile, String xslFile) {
        super(upit, zaglavlje, klasa, roditelj);
        this.zbir = zbir;
        this.razlika = razlika;
        this.pozicijaPkey = pozicijaPkey;
        this.klasaDetalj = klasaDetalj;
        this.jasperFile = jasperFile;
        this.xslFile = xslFile;

        // The totals model copies the main column names, so both models have the same column count
        // for the shared column model.
        Object[] imena = new Object[model.getColumnCount()];
        for (int k = 0; k < imena.length; k++) {
            imena[k] = model.getColumnName(k);
        }
        modelZbir = new DefaultTableModel(zbirovi(), imena) {
            @Override
            public boolean isCellEditable(int red, int kol) {
                return false;
            }
        };
        // Sharing the main table's column model keeps each total under its column when the user
        // resizes or moves a column.
        JTable tabelaZbir = new JTable(modelZbir, tabela.getColumnModel());
        // modelZbir reports every column as Object, so the Number renderer set by the parent would
        // not be picked; registering BrojRenderer for Object formats the sums and right-aligns the
        // whole row.
        tabelaZbir.setDefaultRenderer(Object.class, new BrojRenderer());
        // The totals table is not focusable, so keyboard focus stays in the main table.
        tabelaZbir.setFocusable(false);
        add(tabelaZbir, BorderLayout.SOUTH);

        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton stampa = new JButton("Štampa");
        // Printing is offered only when the template name is not blank; Excel is always enabled
        // because a template is optional there.
        stampa.setEnabled(jasperFile != null && !jasperFile.trim().isEmpty());
        stampa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                stampa();
            }
        });
        JButton excel = new JButton("Excel");
        excel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                izvozExcel();
            }
        });
        dugmad.add(stampa);
        dugmad.add(excel);
        vrh.add(dugmad, BorderLayout.EAST);

        tabela.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    klik(tabela.rowAtPoint(e.getPoint()), tabela.columnAtPoint(e.getPoint()));
                }
            }
        });
    }

    /**
     * Jedan red zbirova: sabrane kolone iz zbir, pa razlike iz razlika.
     */
    private Object[][] zbirovi() {
        int kolona = model.getColumnCount();
        // Every column holding at least one Number is summed, whether or not its sum is shown;
        // columns without numbers stay null.
        BigDecimal[] suma = new BigDecimal[kolona];
        for (int k = 0; k < kolona; k++) {
            for (int r = 0; r < model.getRowCount(); r++) {
                Object v = model.getValueAt(r, k);
                if (v instanceof Number) {
                    // Going through toString keeps the exact decimal value of each BigDecimal and
                    // avoids binary rounding in the sum.
                    BigDecimal b = new BigDecimal(v.toString());
                    suma[k] = suma[k] == null ? b : suma[k].add(b);
                }
            }
        }
        Object[] red = new Object[kolona];
        for (int k = 0; k < kolona; k++) {
            if (zbir != null && k < zbir.length && Boolean.TRUE.equals(zbir[k])) {
                red[k] = suma[k];
            }
            // This is applied after the zbir check, so a difference replaces a plain sum in the
            // same column.
            if (razlika != null && k < razlika.length && razlika[k] != null && razlika[k].contains(",")) {
                String[] ab = razlika[k].split(",");
                // Example: sums of 100 in column 3 and 40 in column 4, with razlika[5] = "3,4",
                // give 60 in column 5, and a column without numbers counts as zero. Both indexes
                // must be valid model columns, otherwise parsing or indexing throws here, during
                // construction.
                BigDecimal a = suma[Integer.parseInt(ab[0].trim())];
                BigDecimal b = suma[Integer.parseInt(ab[1].trim())];
                red[k] = (a == null ? BigDecimal.ZERO : a).subtract(b == null ? BigDecimal.ZERO : b);
            }
        }
        // Column 0 gets the label only when nothing was computed for it.
        if (kolona > 0 && red[0] == null) {
            red[0] = "Ukupno";
        }
        return new Object[][]{red};
    }

    private void klik(int red, int kol) {
        if (red < 0 || kol < 0) {
            return;
        }
        // The clicked view column is converted because the user may have moved columns; the row is
        // used as is because no sorter is set.
        int kolModel = tabela.convertColumnIndexToModel(kol);
        // The first pozicijaPkey entry that names this column and has a non-blank class name
        // decides, and the method returns after it even when the cell is not a number.
        for (int k = 0; pozicijaPkey != null && k < pozicijaPkey.length; k++) {
            if (pozicijaPkey[k] == kolModel && klasaDetalj != null && k < klasaDetalj.length
                    && !klasaDetalj[k].trim().isEmpty()) {
                Object v = model.getValueAt(red, kolModel);
                if (v instanceof Number) {
                    try {
                        // The class name is taken relative to org.alrorex and needs a public
                        // constructor that takes one int; intValue truncates the cell value.
                        Class.forName("org.alrorex." + klasaDetalj[k].trim()).getConstructor(int.class)
                                .newInstance(((Number) v).intValue());
                    } catch (ReflectiveOperationException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                return;
            }
        }
        String ime = model.getColumnName(kolModel);
        Object celija = model.getValueAt(red, kolModel);
        // A cell holding exactly "D" or "K" acts like a column of that name, so such marker values
        // work in any column.
        if ("D".equals(celija) || "K".equals(celija)) {
            ime = (String) celija;
        }
        Object kljuc = model.getValueAt(red, 0);
        // A key in column 0 and a class to look methods up on are both needed; without them the
        // click does nothing.
        if (("D".equals(ime) || "K".equals(ime)) && kljuc != null && klasa != null) {
            try {
                // The key's runtime type picks the overload: a Number calls setPrimKey(int), and
                // anything else calls setPrimKey(String) with its text.
                if (kljuc instanceof Number) {
                    klasa.getMethod("setPrimKey", int.class).invoke(roditelj, ((Number) kljuc).intValue());
                } else {
                    klasa.getMethod("setPrimKey", String.class).invoke(roditelj, kljuc.toString());
                }
                // This runs after setPrimKey, so the parent already holds the new key when it
                // shows the detail (D) or the card (K).
                klasa.getMethod("D".equals(ime) ? "prikaziDetalj" : "prikaziKartica").invoke(roditelj);
            } catch (ReflectiveOperationException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private void stampa() {
        // The template is compiled from source on every print; if no stream is found, the user is
        // told and nothing else happens.
        InputStream sablon = RetreiveFileStream.getFileStream(jasperFile);
        if (sablon == null) {
            JOptionPane.showMessageDialog(this, "Nema šablona za štampu:\n" + jasperFile);
            return;
        }
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("zaglavlje", zaglavlje);
            JasperPrint print = JasperFillManager.fillReport(JasperCompileManager.compileReport(sablon), params,
                    new JRTableModelDataSource(model) {
                        // one template serves tables of other columns: a column this table lacks stays blank
                        @Override
                        public Object getFieldValue(JRField polje) throws JRException {
                            String ime = polje.getName();
                            // The limit of nine digits keeps parseInt within int range. Example
                            // with four columns: COLUMN_2 is read and COLUMN_5 gives null.
                            boolean ima = model.findColumn(ime) >= 0 || (ime.matches("COLUMN_\\d{1,9}")
                                    && Integer.parseInt(ime.substring(7)) < model.getColumnCount());
                            return ima ? super.getFieldValue(polje) : null;
                        }
                    });
            new PogledStampaJasper().pogledStampa(new JRViewer(print), "Štampa tabele");
        } catch (JRException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Upisuje tabelu u Excel: ispod sadrzaja sablona (ako ga ima) idu zaglavlje, imena kolona,
     * redovi i red zbirova.
     */
    private void izvozExcel() {
        JFileChooser izbor = new JFileChooser();
        izbor.setFileFilter(new FileNameExtensionFilter("Excel (*.xls)", "xls"));
        if (izbor.showSaveDialog(this) != JFileChooser.APPROVE_OPTION || izbor.getSelectedFile() == null) {
            return;
        }
        File fajl = izbor.getSelectedFile();
        // The extension check ignores case, so "izvestaj.XLS" is kept and "izvestaj" becomes
        // "izvestaj.xls".
        if (!fajl.getName().toLowerCase().endsWith(".xls")) {
            fajl = new File(fajl.getPath() + ".xls");
        }
        // With no template name, or with a template that cannot be opened as a stream, the export
        // starts from an empty workbook.
        InputStream sablon = xslFile == null || xslFile.trim().isEmpty() ? null : RetreiveFileStream.getFileStream(xslFile);
        try {
            HSSFWorkbook wb = sablon == null ? new HSSFWorkbook() : new HSSFWorkbook(sablon);
            // Only the first sheet of the template is written; a sheet named Tabela is created
            // when the workbook has none.
            Sheet list = wb.getNumberOfSheets() == 0 ? wb.createSheet("Tabela") : wb.getSheetAt(0);
            // An empty sheet is filled from row 0; otherwise writing starts one row below the
            // template's last row, so the template's content is kept.
            int r = list.getPhysicalNumberOfRows() == 0 ? 0 : list.getLastRowNum() + 1;
            // Each line of the header goes into its own row in column A; a null header still
            // leaves one blank row.
            for (String linija : (zaglavlje == null ? "" : zaglavlje).split("\n")) {
                list.createRow(r++).createCell(0).setCellValue(linija.trim());
            }
            Row imena = list.createRow(r++);
            for (int k = 0; k < model.getColumnCount(); k++) {
                imena.createCell(k).setCellValue(model.getColumnName(k));
            }
            for (int i = 0; i < model.getRowCount(); i++) {
                upisiRed(list.createRow(r++), model, i);
            }
            // The totals row is written last, so r needs no further increment.
            upisiRed(list.createRow(r), modelZbir, 0);
            FileOutputStream izlaz = new FileOutputStream(fajl);
            wb.write(izlaz);
            izlaz.close();
            wb.close();
            JOptionPane.showMessageDialog(this, "Snimljeno:\n" + fajl.getPath());
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private static void upisiRed(Row red, DefaultTableModel m, int i) {
        for (int k = 0; k < m.getColumnCount(); k++) {
            Object v = m.getValueAt(i, k);
            // Numbers, including BigDecimal sums, are stored as numeric cells through doubleValue
            // so Excel can calculate with them; null values leave no cell.
            if (v instanceof Number) {
                red.createCell(k).setCellValue(((Number) v).doubleValue());
            } else if (v != null) {
                red.createCell(k).setCellValue(v.toString());
            }
        }
    }
}
