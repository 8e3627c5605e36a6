/*
 * Copies the rows of the "radne_liste" sheet from a chosen Excel workbook into the
 * radne_liste_excel table, tagged with the list date from the date chooser. It then lets the user
 * view that table or pass it to the database function prepis_radne_liste_excel for the subject
 * picked in the combo box. The copy button empties the table, resets its id sequence and walks the
 * sheet row by row: formirajKolonu fills shared per-row fields from the cells, and upisiRedUtabelu
 * inserts them and resets them before the next row. Each of the three action buttons does its work
 * on a new thread. The idSubjekt list must stay aligned with the combo items, because each step
 * that needs a subject looks up its id by the combo's selected index.
 */
package org.alrorex.excel;

import com.toedter.calendar.JDateChooser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.alrorex.api.Konekcija;
import org.alrorex.api.OtvoriXls;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.WaitDialog;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;

/**
 * Swing panel with the file picker, subject combo, list date and time inputs, three action buttons
 * and a tabbed area; the fields below carry one spreadsheet row's values from parsing to insert.
 */
public class PrepisExcelRadneListeFrame extends javax.swing.JPanel{
    
    private int selectujSubjekt = 0;
    /**
     * Each instance of this panel keeps its own list; napuniSubjekte clears and refills
     * it, so opening a second panel does not change the ids seen by the first.
     */
    private ArrayList<Integer> idSubjekt = new ArrayList<>();
    /**
     * Database id of the chosen subject, read from idSubjekt at the combo's selected index when
     * subjects load, when the preview is built and when each row is inserted.
     */
    private int izabranSubjekt;
    /**
     * Taken once when the panel is created; the delete, sequence reset, inserts, commits and
     * rollbacks here go through it, while the function call in upisiRadneListe and the subject
     * query in napuniSubjekte ask Konekcija again.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    String imeFajla = null;
    /**
     * Written to oz_zaposleni_id of each inserted row; this class only ever sets it to 0.
     */
    Integer osZaposleniId = 0;
    Date datumListe;
    java.sql.Date datumListeSql;
    /**
     * These fields hold columns 0, 2, 3, 5, 4 and 6 of the current row: formirajKolonu sets them
     * cell by cell, and upisiRedUtabelu resets them after each insert, so a cell absent from a row
     * leaves that reset value.
     */
    String maticniBroj;
    String vrstaPrihoda;
    Integer radovi;
    BigDecimal casovi;
    BigDecimal vrednost;
    BigDecimal dani;
    /**
     * Name of the sheet being visited; only a sheet named exactly "radne_liste" is parsed.
     */
    String grupa;

    /**
     * Count of cells visited in the current row, set to 0 at each row start; it is a field because
     * the cell lambda in prepisiXls cannot assign a captured local, which must be effectively
     * final.
     */
    int brojKolone = 0;
    PreparedStatement stmt = null;
    PreparedStatement stmtRl = null;
    
    /**
     * Picks the preview query and becomes the second argument of prepis_radne_liste_excel;
     * napuniTabelu and upisiRadneListe both set it to 1, which upisiRadneListe labels "Maticni
     * broj".
     */
    private int vrsta;
    private String zaglavlje;
    
    private String datumRadneListe;
    
    /**
     * Table view built by napuniTabelu; it replaces the timer component in the "Pregled" tab.
     */
    IzvestajiTabela iztTabela;
    /**
     * Format for numeric cells echoed to the message tab: two decimals and grouping every three
     * digits, so 1234.5 shows as 1,234.50 with English symbols.
     */
    DecimalFormat df2 = new DecimalFormat("#,###,###,##0.00");
   private SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yy");
    private String strDatumListe;

    /**
     * List date captured once in the constructor and shown in the copy log and the confirmation
     * text; the inserts read the chooser again for each row instead.
     */
    java.sql.Date sqlDateJcalendar;
    private JButton buttonOdaberi;
    private JTextField imeOdabranogXls;
    private JButton jButtonArtikli;
    private JButton jButtonArtikli1;
    private JButton jButtonArtikli4;
    private JDateChooser jDateChooser1;
    private JDateChooser jDateChooserDatumRliste;
    private JLabel jLabel2;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private JSpinner jSpinnerVreme;
    private JTabbedPane jTabbedPane1;
    private JTextArea jTextArea1;
    private JTextArea jTextArea2;
    private JTextArea jTextArea4;
    private JComboBox subjekat;
    
    /**
     * Builds the components first, since every later step uses the chooser, spinner or combo they
     * create. It then presets the list date to the end date from ParametriNadzor, sets up the
     * HH:mm:ss time spinner at the current time and loads the subjects.
     */
    public PrepisExcelRadneListeFrame() {
        initComponents();
        Date zadnjiDatum = ParametriNadzor.uzmiKrajnjiDatum();
        SDF.format(zadnjiDatum);
        MaskFormatter mf1 = null;
        MaskFormatter mf2 = null;
        try {
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            mf1.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
          DefaultFormatterFactory dff = new DefaultFormatterFactory(mf2);
          jDateChooserDatumRliste.setDate(zadnjiDatum);
          // Keeps only the instant of the chosen date; java.sql.Date.toString later prints it as
          // yyyy-MM-dd, the form the timestamp text below needs.
          sqlDateJcalendar = new java.sql.Date(jDateChooserDatumRliste.getDate().getTime());
          System.out.println("sqlDateJcalendar...");
          System.out.println(sqlDateJcalendar);
          ///////////////////////// Spinner za unos vremena............... //////////////////////////
        Date selectedDate = jDateChooserDatumRliste.getDate();
        // Initialize the JSpinner
        SpinnerDateModel spinnerModel = new SpinnerDateModel();
        jSpinnerVreme.setModel(spinnerModel);

        // Set the editor with the format "HH:mm:ss"
        JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(jSpinnerVreme, "HH:mm:ss");
        // The editor shows only hours, minutes and seconds; the date part of the spinner value is
        // kept but hidden.
        jSpinnerVreme.setEditor(timeEditor);

        // Set the initial value of the spinner
        jSpinnerVreme.setValue(new Date());  // Set to the current time

        // Get the selected time from the JSpinner
        Date selectedDateTime = (Date) jSpinnerVreme.getValue();

        // Check if a date was selected
        if (selectedDate != null) {
            // Create a Calendar object to extract numeric values for y, m, d, h, m, s
            Calendar calendar = Calendar.getInstance();
            // The calendar date comes from the chooser and the time of day from the spinner, each
            // read through its own Calendar.
            calendar.setTime(selectedDate);

            //time
            Calendar calendarTime = Calendar.getInstance();
            calendarTime.setTime(selectedDateTime);
            
            // Extract numeric date components
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;  // Months are 0-based in Java, so we add 1
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Extract numeric time components
            int hour = calendarTime.get(Calendar.HOUR);
            int min = calendarTime.get(Calendar.MINUTE);
            int sec = calendarTime.get(Calendar.SECOND);

            // Day first with zero padding: day 5 and month 3 give "05-03-" followed by the
            // four-digit year; used only for the console line.
            String numericDate = String.format("%02d-%02d-%04d", day, month, year);

            // Format and print the selected date
            System.out.println("Selected Date: " + numericDate);
            String numericTime = String.format("%02d:%02d:%02d", hour, min, sec);

            // Format and print the selected time
            System.out.println("Selected Time: " + numericTime);
            // Create a string including date and time
            String dateTimeString = null;
            // Joining the yyyy-MM-dd text with the time gives text like "yyyy-MM-dd 09:05:07",
            // which matches the pattern parsed on the next lines.
            String datumTimeStamp = sqlDateJcalendar.toString();

            String vremeTimeStamp = String.format("%02d:%02d:%02d", hour, min, sec);
            // Concatenate date and time strings
            dateTimeString = datumTimeStamp + " " + vremeTimeStamp;

            // Parse the string to create a timestamp
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime localDateTime = LocalDateTime.parse(dateTimeString, formatter);
            // Timestamp.valueOf reads the LocalDateTime fields in the JVM default time zone; the
            // result is only printed.
            java.sql.Timestamp timestamp = java.sql.Timestamp.valueOf(localDateTime);

            // Print the resulting timestamp
            System.out.println("SQL Timestamp: " + timestamp);
        }
           // Runs last so the combo exists; selecting the first subject also sets izabranSubjekt.
           napuniSubjekte();
    }

    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jDateChooser1 = new JDateChooser();
        jPanel2 = new JPanel();
        buttonOdaberi = new JButton();
        imeOdabranogXls = new JTextField();
        jButtonArtikli = new JButton();
        jButtonArtikli1 = new JButton();
        jButtonArtikli4 = new JButton();
        jLabel2 = new JLabel();
        subjekat = new JComboBox<>();
        jDateChooserDatumRliste = new JDateChooser();
        jSpinnerVreme = new JSpinner();
        jTabbedPane1 = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jScrollPane2 = new JScrollPane();
        jTextArea2 = new JTextArea();
        jScrollPane4 = new JScrollPane();
        jTextArea4 = new JTextArea();

        // Grid of the "Izbor" panel: row 0 holds the picker button, label and subject combo, row 1
        // the path field across six columns, row 2 the three action buttons, the date chooser and
        // the time spinner.
        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Izbor"));
        jPanel2.setLayout(new GridBagLayout());

        buttonOdaberi.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/excel/trazi.gif"))); // NOI18N
        buttonOdaberi.setText("<html>Odaberi<br>\nXLS</html>");
        buttonOdaberi.setToolTipText("Prikaži");
        buttonOdaberi.setAlignmentY(0.0F);
        buttonOdaberi.setMargin(new Insets(0, 0, 0, 0));
        buttonOdaberi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonOdaberiActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(buttonOdaberi, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Adds 500 pixels to the field's minimum width so long paths stay readable.
        gridBagConstraints.ipadx = 500;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(imeOdabranogXls, gridBagConstraints);

        jButtonArtikli.setText("<html>Prepis u<br> tabelu</html>");
        jButtonArtikli.setToolTipText("Prepiši artikle");
        jButtonArtikli.setAlignmentY(0.0F);
        jButtonArtikli.setMargin(new Insets(0, 0, 0, 0));
        jButtonArtikli.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonArtikliActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jButtonArtikli, gridBagConstraints);

        jButtonArtikli1.setText("<html>Pregled<br> tabele</html>");
        jButtonArtikli1.setToolTipText("<html>Pregled prepisanih<br>\npodataka</html>");
        jButtonArtikli1.setAlignmentY(0.0F);
        jButtonArtikli1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonArtikli1.setMargin(new Insets(0, 0, 0, 0));
        jButtonArtikli1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonArtikli1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel2.add(jButtonArtikli1, gridBagConstraints);

        jButtonArtikli4.setText("<html>Napuni<br>\nradne liste</html>");
        jButtonArtikli4.setToolTipText("<html>Napuni<br>\nradne liste</html>");
        jButtonArtikli4.setAlignmentY(0.0F);
        jButtonArtikli4.setMargin(new Insets(0, 0, 0, 0));
        jButtonArtikli4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonArtikli4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(jButtonArtikli4, gridBagConstraints);

        jLabel2.setText("Subjekat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        jPanel2.add(jLabel2, gridBagConstraints);

        subjekat.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                subjekatItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel2.add(subjekat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        jPanel2.add(jDateChooserDatumRliste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSpinnerVreme, gridBagConstraints);

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        // The tab order fixes indexes used elsewhere: 0 is the message area written while copying,
        // and 1 is replaced first by the timer and then by the table in napuniTabelu.
        jTabbedPane1.addTab("Poruka", jScrollPane1);

        jTextArea2.setColumns(20);
        jTextArea2.setRows(5);
        jScrollPane2.setViewportView(jTextArea2);

        jTabbedPane1.addTab("Pregled", jScrollPane2);

        jTextArea4.setColumns(20);
        jTextArea4.setRows(5);
        jScrollPane4.setViewportView(jTextArea4);

        jTabbedPane1.addTab("Ažuriranje", jScrollPane4);

        // Stacks the inner panel above the tabbed pane; only the tabbed pane grows vertically,
        // from a preferred height of 308 pixels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTabbedPane1))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only picks the file; nothing is read until the copy button is pressed.
     */
    private void buttonOdaberiActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonOdaberiActionPerformed
         odaberiXls(); 
    }//GEN-LAST:event_buttonOdaberiActionPerformed

    private void jButtonArtikliActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonArtikliActionPerformed
        // Runs in this order: clear the messages, delete the previous rows and reset the id
        // sequence, then read the file. The table is emptied before the file name is checked, so
        // pressing the button with no file chosen still removes the earlier rows.
        Runnable run = new Runnable() {
            public void run() {
                jTextArea1.selectAll();
                jTextArea1.replaceSelection("");
                obrisiTabelu();
                 prepisiXls();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButtonArtikliActionPerformed

    private void jButtonArtikli1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonArtikli1ActionPerformed

        // Shows a system progress indicator while napuniTabelu builds the preview on a separate
        // thread and finishes it when that call returns.
        Runnable run = new Runnable() {
            public void run() {
                final Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pregled prepisanih podataka, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                 StatusDisplayer.getDefault().setStatusText("Pregled podataka...");
                napuniTabelu();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();

    }//GEN-LAST:event_jButtonArtikli1ActionPerformed

    /**
     * Same progress handling as the preview button, wrapped around upisiRadneListe; its
     * confirmation dialogs are opened from this worker thread.
     */
    private void jButtonArtikli4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonArtikli4ActionPerformed
       Runnable run = new Runnable() {
            @Override
            public void run() {
                final Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pregled prepisanih podataka, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                 StatusDisplayer.getDefault().setStatusText("Pregled podataka...");
                upisiRadneListe();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_jButtonArtikli4ActionPerformed

    /**
     * Changing the combo does nothing here; each step that needs the subject id reads the
     * selection itself.
     */
    private void subjekatItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_subjekatItemStateChanged
    }//GEN-LAST:event_subjekatItemStateChanged

    /**
     * Opens the OtvoriXls chooser modally with an "Otvori" approve button; on approval it stores
     * the full path in imeFajla and shows it in the text field, and cancelling leaves both
     * unchanged.
     */
    public void odaberiXls(){
         OtvoriXls sftxt = new OtvoriXls(null, true);
               
        sftxt.getIzbor().setApproveButtonText("Otvori");
        int respfil = sftxt.getIzbor().showOpenDialog(null);
        if(respfil == JFileChooser.APPROVE_OPTION){
            if(sftxt.getIzbor().getSelectedFile() != null){
                 imeFajla = sftxt.getIzbor().getSelectedFile().getPath();
                 imeOdabranogXls.setText(imeFajla);
                 // The formatter is not used afterwards.
                 NumberFormat format = NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);
                }
                }
    }
    
    /**
     * Inserts one radne_liste_excel row per data row of the "radne_liste" sheet and echoes every
     * cell to the message tab. Emptiness is checked on the text field but the file opened is
     * imeFajla; odaberiXls sets both together.
     */
    public void prepisiXls(){
        if(imeOdabranogXls.getText() == null || imeOdabranogXls.getText().length() == 0){
            JOptionPane.showMessageDialog(this, "Nije odabran XLS fajl");
        }else{
            // Brings the message tab forward so the echoed cells are visible during the copy.
            jTabbedPane1.setSelectedIndex(0);
        Workbook workbook = null;
        try { 
            // WorkbookFactory detects the format from the file content; an IOException is logged
            // and leaves workbook null.
            workbook = WorkbookFactory.create(new File(imeFajla));
        } catch (IOException ex) {
            Logger.getLogger(PrepisExcelRadneListeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        // the file could not be read as a workbook
        if (workbook == null) {
            return;
        }
    System.out.println("Workbook has " + workbook.getNumberOfSheets() + " Sheets : ");
    // The header lines show the combo text and the date captured at construction.
    jTextArea1.append("=> Subjekt: " + subjekat.getSelectedItem() + "\n");
    jTextArea1.append("=> Datum rliste: " + sqlDateJcalendar + "\n");
    // Sheets are visited in workbook order and each name is logged, but only "radne_liste" is
    // parsed, and the commit runs once per matching sheet.
    Iterator<Sheet> sheetIterator = workbook.sheetIterator();
    System.out.println("Retrieving Sheets using Iterator");
    while (sheetIterator.hasNext()) {
        Sheet sheet = sheetIterator.next();
        System.out.println("=> " + sheet.getSheetName());
        jTextArea1.append("=> " + sheet.getSheetName() + "\n");
        grupa = sheet.getSheetName();
        if (grupa.equals("radne_liste")) {
            // Sheet.forEach visits only rows present in the file, so missing rows in between
            // insert nothing.
            sheet.forEach((Row row) -> {
            System.out.print("Broj reda");
            System.out.println(row.getRowNum());
            int brRedova = row.getRowNum();
            brojKolone = 0;
            // Cells come in column order and only those present in the file; a skipped cell keeps
            // the value reset after the previous insert.
            row.forEach((Cell cell) -> {
                        brojKolone = brojKolone + 1;
                        printCellValue(cell);
                // The header row is echoed but not parsed; from row 1 on, each cell updates the
                // field for its column.
                if (row.getRowNum() > 0) {
                    // A NumberFormatException from a text cell in formirajKolonu is not caught
                    // anywhere on this path and ends the sheet walk before the commit.
                    formirajKolonu(cell);
                }
                });
                System.out.println();
                jTextArea1.append("\n");
                // the first row holds the column headers
                if(row.getRowNum() > 0){
                    try {
                        // Runs once per data row after all its cells are parsed, so the insert
                        // sees the complete row; a failed insert is rolled back to its savepoint
                        // and the walk goes on with the next row.
                        upisiRedUtabelu();
                    } catch (ParseException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            
        });
            try{
            if(stmtRl != null){stmtRl.close();}
            if(stmt != null){stmt.close();}
            
            
            // Commits the inserts of the whole sheet at once; rows whose insert failed were
            // already undone at their savepoints.
            conn.commit();
                }catch(SQLException ex){
                    Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            
        }
    }
}
        
    }
    
    /**
     * Appends one cell and a tab to the console and the message area. Text is shown as is,
     * booleans as true or false, and date-formatted numbers through Date.toString. Other numbers
     * go through df2, formulas appear as their formula text rather than their result, and blank or
     * other cells add nothing.
     */
    private void printCellValue(Cell cell){
        System.out.println(cell.getCellType());
        switch (cell.getCellType()) {
            case BOOLEAN:
                System.out.print(cell.getBooleanCellValue());
                Boolean bol = cell.getBooleanCellValue();
                jTextArea1.append(bol.toString());
                break;
            case STRING:
                System.out.print(cell.getRichStringCellValue().getString());
                jTextArea1.append(cell.getRichStringCellValue().getString());
                break;
            case NUMERIC:
                // Excel stores dates as numbers; the cell's number format decides whether POI
                // treats it as a date.
                if (DateUtil.isCellDateFormatted(cell)) {
                    System.out.print(cell.getDateCellValue());
                    jTextArea1.append(cell.getDateCellValue().toString());
                } else {
                    System.out.print(cell.getNumericCellValue());
                    Double broj = cell.getNumericCellValue();
                    jTextArea1.append(df2.format(broj));
                }
                break;
            // getCellType reports FORMULA for formula cells, so the cached result of the formula
            // is never read here.
            case FORMULA:
                System.out.print(cell.getCellFormula().toString());
                jTextArea1.append(cell.getCellFormula().toString());
                break;
            case BLANK:
                System.out.print("");
                jTextArea1.append("");
                break;
            default:
                System.out.print("");
                jTextArea1.append("");
        }
        System.out.print("\t");
        jTextArea1.append("\t");
    }
    
    /**
     * Maps column index to field: 0 maticniBroj, 1 datumRadneListe, 2 vrstaPrihoda, 3 radovi, 4
     * casovi, 5 dani, 6 vrednost. Cells beyond column 6 are ignored, and each column converts
     * text, numeric and other cell types separately.
     */
    private void formirajKolonu(Cell cell){
        // formiranje kolone po kolonama 0 -> 6 
        if(cell.getColumnIndex() == 0){
                switch (cell.getCellType()) {
                    case STRING :
                        maticniBroj = cell.getStringCellValue();
                        break;
                    case NUMERIC :
                        Double broj = cell.getNumericCellValue();
                        // new BigDecimal(double) keeps the exact value, so a whole number such as
                        // 12345678.0 becomes "12345678" with no decimal point or exponent.
                        maticniBroj = new BigDecimal(broj).toString();
                        break;
                    case BLANK :                    
                        maticniBroj = "";
                        break;
                    default:
                        maticniBroj = "";
                }
            }
        if(cell.getColumnIndex() == 1){
            switch (cell.getCellType()) {
                case STRING :
                    // Kept as text only; upisiRedUtabelu takes the list date from the chooser, not
                    // from this column.
                    datumRadneListe = cell.getStringCellValue();
                    break;
                case NUMERIC :
                    Double broj = cell.getNumericCellValue();
                    break;
                case BLANK :                    
                    datumRadneListe = "";
                    break;
                default:
                    
                    datumRadneListe = "";
            }
        }
            
        if(cell.getColumnIndex() == 2){
            switch (cell.getCellType()) {
                case STRING :
                    String strVrstaPrihoda = cell.getRichStringCellValue().getString();
                    vrstaPrihoda = strVrstaPrihoda;
                    break;
                case NUMERIC :
                    Double broj = cell.getNumericCellValue();
                    // A numeric income code such as 3.0 becomes the string "3".
                    vrstaPrihoda = new BigDecimal(broj).toString();
                    break;
                default:
                    vrstaPrihoda = "";
            }
        }
        if(cell.getColumnIndex() == 3){
            switch (cell.getCellType()) {
                case STRING :
                    String strRadovi = cell.getRichStringCellValue().getString();
                    
                    // Text must be a plain integer such as "12"; "12.0" or text with spaces throws
                    // NumberFormatException.
                    radovi = Integer.parseInt(strRadovi);
                    break;
                case NUMERIC :
                    Double broj = cell.getNumericCellValue();
                    // Math.round rounds half up, so 2.5 gives 3 and 2.4 gives 2.
                    int myInt = (int) Math.round(broj);
                    radovi = myInt;
                    break;
                default:
                    radovi = 0;
            }
        }
        if(cell.getColumnIndex() == 4){
            switch (cell.getCellType()) {
                case STRING :
                    String strVrednost = cell.getRichStringCellValue().getString();
                    Double dbDani = Double.valueOf(strVrednost);
                    // Text is parsed as a double and converted through its shortest decimal form,
                    // so "7.50" yields 7.5; text that is not a number throws
                    // NumberFormatException.
                    casovi = BigDecimal.valueOf(dbDani);
                    break;
                case NUMERIC :
                    Double broj = cell.getNumericCellValue();
                    // The exact binary value of the double is kept: 7.5 stays 7.5, while a
                    // fraction such as 0.1 carries its full binary expansion into the insert.
                    casovi = new BigDecimal(broj);
                    break;
                default:
                    casovi = BigDecimal.ZERO;
            }
        }
        // Same conversions as column 4, stored into dani; cells that are neither text nor number
        // give zero.
        if(cell.getColumnIndex() == 5){
            switch (cell.getCellType()) {
                    case STRING :
                        String strDani = cell.getRichStringCellValue().getString();
                        Double dbCasovi = Double.valueOf(strDani);
                        dani = BigDecimal.valueOf(dbCasovi);
                        break;
                    case NUMERIC :
                        Double broj = cell.getNumericCellValue();
                        dani = new BigDecimal(broj);
                        break;
                    default:
                    dani = BigDecimal.ZERO;
                }
            }
        // Same conversions again, stored into vrednost.
        if(cell.getColumnIndex() == 6){
                switch (cell.getCellType()) {
                    case STRING :
                        String strVrednost = cell.getRichStringCellValue().getString();
                        Double dbDani = Double.valueOf(strVrednost);
                        vrednost = BigDecimal.valueOf(dbDani);
                        break;
                    case NUMERIC :
                        Double broj = cell.getNumericCellValue();
                        vrednost = new BigDecimal(broj);
                        break;
                    default:
                    vrednost = BigDecimal.ZERO;
                }
            }
        }
    
    /**
     * Wraps the current instant, time of day included, as a java.sql.Date.
     */
    private static java.sql.Date getJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
    /**
     * Deletes every row of the table, whatever its subject, and commits before restarting the id
     * sequence, so the table stays empty even if the sequence reset fails and is only logged.
     */
    private void obrisiTabelu() {
        try {
            String sql = "delete from radne_liste_excel";
            try (PreparedStatement stmtb = conn.prepareStatement(sql)) {
                stmtb.execute();
            }
            conn.commit();
            postaviSerijal();
        } catch (SQLException ex) {
            Logger.getLogger(PrepisExcelRadneListeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    } 
    
    private void postaviSerijal() {
        try {
            String tabela = "radne_liste_excel";
            String polje = "radne_liste_excel_id";
            // setval with is_called false makes the next nextval return 1, so the ids of the next
            // load count up from 1.
            String sql = "SELECT setval(pg_get_serial_sequence('" + tabela + "','" + polje + "'),1,FALSE)";
            System.out.println("Prikazi upit........" + sql);
            PreparedStatement stmtb = conn.prepareStatement(sql);
            stmtb.execute();
            conn.commit();
        } catch (SQLException ex) {
            Logger.getLogger(PrepisExcelRadneListeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Shows a timer in the "Pregled" tab while the query runs, then replaces it with an
     * IzvestajiTabela built from the query below.
     */
    public void napuniTabelu(){
       PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
       jTabbedPane1.setComponentAt(1, pst.getPoruka());
       jTabbedPane1.setSelectedIndex(1);
       // getSelectedIndex returns -1 on an empty combo, and this get then throws
       // IndexOutOfBoundsException.
       izabranSubjekt = idSubjekt.get(subjekat.getSelectedIndex());
       vrsta = 1;
        String upit;
        if(vrsta == 0){
            upit = "SELECT a.id        as \"Id\", "
                + "datum_liste       as \"Datum\", "
                    + "maticni_broj      as \"Maticni broj\", "
                    + "a.prezime         as \"Prezime\", "
                    + "a.ime             as \"Ime\", "
                    + "vrsta_prihoda     as \"Vrsta prihoda\", "
                    + "b.naziv_prihoda   as \"Vrsta zarade\", "
                    + "radovi            as \"Radovi\", "
                    + "c.opis            as \"Vrsta rada\", "
                    + "casovi            as \"Casovi\", "
                    + "dani              as \"Dani\", "
                    + "vrednost          as \"Vrednost\" "
                + "FROM radne_liste_excel " 
            + " LEFT OUTER JOIN (SELECT oz_zaposleni.prezime, oz_zaposleni.ime, oz_zaposleni.maticnibroj as maticni, oz_zaposleni.oz_zaposleni_id as id FROM oz_zaposleni WHERE oz_zaposleni.subjekti_id = "+izabranSubjekt+" AND oz_zaposleni.aktivan = 1) a "
            + " ON radne_liste_excel.maticni_broj = a.maticni "
            + " LEFT OUTER JOIN "
            + " (SELECT oz_vrsta_prihoda.naziv as naziv_prihoda,  oz_vrsta_prihoda.oz_vrsta_prihoda_id  FROM oz_vrsta_prihoda) b "
            + " ON radne_liste_excel.vrsta_prihoda = b.oz_vrsta_prihoda_id "
            + " LEFT OUTER JOIN "
            + " (SELECT oz_radovi.opis as opis,  oz_radovi.oz_radovi_id  FROM oz_radovi) c "
            + " ON radne_liste_excel.radovi = c.oz_radovi_id  ORDER BY radne_liste_excel_id"; 
        }else{
            // Lists every table row in insertion order. Rows are left-joined to the active
            // employees of the chosen subject by maticni_broj and to income and work descriptions
            // by code, so a row matching no such employee still appears, with empty id and names.
            upit = "SELECT a.id        as \"Id\", "
                + "datum_liste       as \"Datum\", "
                    + "maticni_broj      as \"Maticni broj\", "
                    + "a.prezime         as \"Prezime\", "
                    + "a.ime             as \"Ime\", "
                    + "vrsta_prihoda     as \"Vrsta prihoda\", "
                    + "b.naziv_prihoda   as \"Vrsta zarade\", "
                    + "radovi            as \"Radovi\", "
                    + "c.opis            as \"Vrsta rada\", "
                    + "casovi            as \"Casovi\", "
                    + "dani              as \"Dani\", "
                    + "vrednost          as \"Vrednost\" "
                + "FROM radne_liste_excel " 
            + " LEFT OUTER JOIN (SELECT oz_zaposleni.prezime, oz_zaposleni.ime, oz_zaposleni.maticnibroj as maticni, oz_zaposleni.oz_zaposleni_id as id FROM oz_zaposleni WHERE oz_zaposleni.subjekti_id = "+izabranSubjekt+" AND oz_zaposleni.aktivan = 1) a "
            + " ON radne_liste_excel.maticni_broj = a.maticni "
            + " LEFT OUTER JOIN "
            + " (SELECT oz_vrsta_prihoda.naziv as naziv_prihoda,  oz_vrsta_prihoda.oz_vrsta_prihoda_id  FROM oz_vrsta_prihoda) b "
            + " ON radne_liste_excel.vrsta_prihoda = b.oz_vrsta_prihoda_id "
            + " LEFT OUTER JOIN "
            + " (SELECT oz_radovi.opis as opis,  oz_radovi.oz_radovi_id  FROM oz_radovi) c "
            + " ON radne_liste_excel.radovi = c.oz_radovi_id  ORDER BY radne_liste_excel_id"; 
        }
         String query =  upit; 
         System.out.println(query);
         // These arrays, the key position 0 and the two template paths go unchanged to the
         // IzvestajiTabela constructor.
         Boolean[] zbir = {false, false, false, false,  false, false,  false, false, false, false, false, false, false};
         String[] razlika={"","","","","","","","","", "","","","",};
         zaglavlje = "Pregled tabele";
         
         int[] pozicijaPkey = {0};
         String[] klasaDetalj = {""};
         String jasperFile ="report/templates/roba/LagerListaCistoJTable.jrxml";
         String xslFile = "xsl/LagerListaCistoJTable.xls";
             StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
             iztTabela = new IzvestajiTabela(query, zaglavlje, PrepisExcelRadneListeFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
               jTabbedPane1.setComponentAt(1, iztTabela);
             // The timer stops only after the table is in the tab.
             pst.zaustaviTimer();
             StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
         
    }
    
    /**
     * Asks twice, first with a Swing dialog and then with a platform dialog, and only if both are
     * accepted calls prepis_radne_liste_excel with the subject id and vrsta. In both the success
     * and the error path the wait dialog is hidden and a closing message is shown.
     */
    public void upisiRadneListe(){
        vrsta = 1;
        String opisVrste;
        if(vrsta == 1){
            opisVrste = "Maticni broj";
        }else{
            opisVrste = "id radnika";
        }
        String poruka= "Naziv Subjekta: " + subjekat.getSelectedItem() 
            + "\n\n" + "Vrsta: " + vrsta + " " + opisVrste  
            + "\n\n" + "Datum: " + sqlDateJcalendar                    
            + "\n\n" + "Punite radne liste ?\n\n";
            
        // Read before the dialogs, so the id used matches the subject named in the message; an
        // empty combo throws here before any dialog opens.
        int idSubjekta = idSubjekt.get(subjekat.getSelectedIndex());
        int izbor=JOptionPane.showConfirmDialog(this, poruka,"Ais (Punjenje radnih listi)",JOptionPane.YES_NO_OPTION);
        if(izbor==JOptionPane.YES_OPTION) {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Punjenje radnih listi",
            NotifyDescriptor.OK_CANCEL_OPTION);
             // Declining either dialog returns without touching the database.
             if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                try {
                /////////////////////////// Pokreće se procedura prepis_radne_liste_excel ////////////////////
                String upit = "SELECT prepis_radne_liste_excel(" + idSubjekta +"," + vrsta +")";
                System.out.println(upit);
                
                        WaitDialog.setPoruka("Punim radne liste");
                        WaitDialog.showDialog();
                        // The function runs on the connection Konekcija returns at this point,
                        // while the commit and rollback below act on the panel's conn.
                        Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                        ResultSet rest = stmt.executeQuery(upit);
                        rest.close();
                        stmt.close();
                    conn.commit();
                    // On an SQLException this line is skipped; the catch below hides the dialog.
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(null, "Završeno punjenje listi");
                } catch (SQLException ex) {
                    // On failure the panel's connection is rolled back, the wait dialog hidden and
                    // the driver message shown.
                    Exceptions.printStackTrace(ex);
                    try {
                        conn.rollback();
                    } catch (SQLException ex1) {
                        Exceptions.printStackTrace(ex1);
                    }
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(null, "Greška pri punjenju listi: " + ex.getMessage());
                }finally{
                    try {
                        // After an error the catch above has rolled back, so this commits nothing
                        // new; a failing commit is logged.
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                        
             }  
        }
    }
    
    
    
    /**
     * Inserts one row from the per-row fields and the list date read from the chooser at this
     * moment, inside its own savepoint. Whatever the outcome, the finally block resets the fields
     * so the next row starts from defaults.
     */
    private void upisiRedUtabelu() throws ParseException{
        Savepoint sp = null;
        try {
             izabranSubjekt = idSubjekt.get(subjekat.getSelectedIndex());
             System.out.println("SibjektId..."+ izabranSubjekt);
             java.sql.Date sqlDatejcalendar = new java.sql.Date(jDateChooserDatumRliste.getDate().getTime());
             System.out.println(sqlDatejcalendar);
             System.out.println("Datum sql ..."+ sqlDatejcalendar);
             System.out.println("MaticniBroj..." + maticniBroj);
            System.out.println("Vrsta prihoda..." + vrstaPrihoda);
            System.out.println("Radovi..." + radovi);
            System.out.println("Casovi,,," + casovi);
             System.out.println("Dani..." + dani);
             System.out.println("Vrednost..." + vrednost);
             System.out.println();
             ///////////////////////////////  INSERT INTO /////////////////////////////// 
             String sql = "insert into radne_liste_excel(oz_zaposleni_id,datum_liste,maticni_broj,vrsta_prihoda,radovi,casovi,vrednost,dani) values(?,?,?,?,?,?,?,?)";
                // A statement is prepared for each row; parameter order follows the column list: 1
                // employee id, 2 date, 3 maticni_broj, 4 income type, 5 work code, 6 hours, 7
                // value, 8 days.
                PreparedStatement stmtRl = conn.prepareStatement(sql);
                stmtRl.setInt(1, osZaposleniId);
                stmtRl.setDate(2, sqlDatejcalendar);
                stmtRl.setString(3, maticniBroj);
                stmtRl.setString(4, vrstaPrihoda);
                // A row read before any column 3 value was set stores 0, as rows after the reset
                // below do.
                stmtRl.setInt(5, radovi == null ? 0 : radovi);
                stmtRl.setBigDecimal(6, casovi);
                stmtRl.setBigDecimal(7, vrednost);
                stmtRl.setBigDecimal(8, dani);

                // The savepoint is set just before the insert, so a failure undoes only this row;
                // in PostgreSQL a failed statement otherwise leaves the transaction aborted and
                // later inserts would fail until a rollback.
                sp = conn.setSavepoint();
                stmtRl.execute();
                conn.releaseSavepoint(sp);
                stmtRl.close();
             
             System.out.println();
             jTextArea1.append("\n");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            if (sp != null) {
                try {
                    conn.rollback(sp);
                } catch (SQLException ex1) {
                    Exceptions.printStackTrace(ex1);
                }
            }
            jTextArea1.append("Greška pri upisu reda: " + ex.getMessage() + "\n");
          } finally {
                // Defaults for the next row: the id and the numeric fields become 0 and the text
                // fields a single space, and a cell missing from the next row leaves its default
                // in that insert.
                osZaposleniId = 0;
                maticniBroj = " ";
                vrstaPrihoda = " ";
                radovi=0;
                casovi = BigDecimal.ZERO;
                vrednost = BigDecimal.ZERO;
                dani = BigDecimal.ZERO;
          }
         
    }
    /**
     * Refills the combo and idSubjekt in the same loop, so combo index i has its subject id at
     * list index i; clearing both first keeps them aligned on a reload.
     */
    private void napuniSubjekte() {
         selectujSubjekt = 0;
         subjekat.removeAllItems();
         idSubjekt.clear();
         ResultSet rest; 
         String upit;
         Statement stmt;
         Connection conn = Konekcija.uzmiKonekciju();
         // Lists only subjects that appear in oz_subjekti, sorted by short name.
         upit = "SELECT subjekti.subjekti_id, subjekti.kratak_naziv as naziv, subjekti.subjekti_sifra as sifra FROM subjekti "
                      + " WHERE subjekti.subjekti_id IN "
                      + " (SELECT oz_subjekti.subjekti_id FROM  oz_subjekti) ORDER BY naziv";
         try {
             {
                 stmt = conn.createStatement();
                 rest = stmt.executeQuery(upit);
                 while ( rest.next() ) {
                 idSubjekt.add(rest.getInt("subjekti_id"));
                 // Item text is the code, a hyphen and the short name, such as "12-ABC" for code
                 // 12; column 3 is subjekti_sifra read as an int.
                 subjekat.addItem(rest.getInt(3)+ "-" + rest.getString("naziv"));
             }
             // With no subjects in the result nothing is selected and the combo stays empty.
             if (subjekat.getItemCount() > 0) {
                 subjekat.setSelectedIndex(0);
                 izabranSubjekt = idSubjekt.get(subjekat.getSelectedIndex());
             }
             } 
         } catch (SQLException ex) {
             // A failed query is logged, and the combo keeps whatever items were added before the
             // failure.
             Logger.getLogger(SubjekatObjekatLokacijaDialog.class.getName()).log(Level.SEVERE, null, ex);
         } 
        
    }
}
