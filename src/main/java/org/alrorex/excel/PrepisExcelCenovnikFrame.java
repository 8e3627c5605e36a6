/*
 * Imports a price list from an Excel workbook into the cenovnik_excel table, shows the imported
 * rows, and then asks the database to apply them to a chosen object and location. Each of the
 * three action buttons starts its work on a new thread. The import first deletes and commits the
 * old rows and resets the id sequence, then walks every sheet and row: it prints each cell to the
 * message tab, while formirajKolonu fills shared row fields that prepisiXls binds into one insert
 * per data row. All the import's database work goes through the connection taken when the panel is
 * built, and it ends in a single commit or rollback.
 */
package org.alrorex.excel;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.alrorex.api.Konekcija;
import org.alrorex.api.OtvoriXls;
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

public class PrepisExcelCenovnikFrame extends javax.swing.JPanel {
    
    /**
     * One connection, taken when the panel is constructed, is shared by the delete, the sequence
     * reset, the inserts and the final commits. The explicit commit and rollback calls below
     * therefore decide what each step leaves in the database.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    String imeFajla = null;
    /**
     * These fields carry one row's values from formirajKolonu, which writes them cell by cell, to
     * prepisiXls, which binds them right after the row's cells are read. grupa takes each sheet's
     * name but is not bound into the insert.
     */
    String grupa;
    String sifra;
    String barkod;
    String artikal;
    String jedmere;
    /**
     * Reset to 0 at the start of each row and raised once for each cell the row iterator yields.
     * Where a value goes is decided by the cell's own column index in formirajKolonu, not by this
     * count.
     */
    int brojKolone = 0;
    /**
     * Holds the current row's insert statement. prepisiXls prepares and closes a new one for each
     * row and closes the last one again after all sheets.
     */
    PreparedStatement stmt = null;
    /**
     * Set by the first failed insert. After that, the remaining rows are still read and printed
     * but not executed, and the end of prepisiXls rolls back instead of committing. It is cleared
     * at the start of each import.
     */
    boolean greskaUpisa = false;
    /**
     * Unlike the other row fields this one cannot be null, so a row without a column 4 cell is
     * inserted with 0.
     */
    int stopa;
    BigDecimal vpcena;
    BigDecimal mpcena;
    private String zaglavlje;
    IzvestajiTabela iztTabela;
    public static final String SAMPLE_XLSX_FILE_PATH = "F:\\moja_dokumenta\\korisnik_ds\\JUL_2019m.xls";

       
    /**
	 * Constructor.
	 */
    public PrepisExcelCenovnikFrame() {
        initComponents();
    }

       
    /**
     * Metoda se poziva iz konstruktora
     *
     *
     */     
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // Lays out the selection panel: the choose button, the path field spanning six columns,
        // and three action buttons in row 2. It then adds three tabs whose indices the other
        // methods rely on: 0 for messages, 1 for the preview that napuniTabelu replaces, and 2 for
        // the update.
        java.awt.GridBagConstraints gridBagConstraints;
        jPanel2 = new javax.swing.JPanel();
        buttonOdaberi = new javax.swing.JButton();
        imeOdabranogXls = new javax.swing.JTextField();
        jButtonArtikli = new javax.swing.JButton();
        jButtonArtikli1 = new javax.swing.JButton();
        jButtonArtikli4 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea2 = new javax.swing.JTextArea();
        jScrollPane4 = new javax.swing.JScrollPane();
        jTextArea4 = new javax.swing.JTextArea();

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Izbor"));
        jPanel2.setLayout(new java.awt.GridBagLayout());

        buttonOdaberi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/excel/trazi.gif"))); // NOI18N
        buttonOdaberi.setText("<html>Odaberi<br>\nXLS</html>");
        buttonOdaberi.setToolTipText("Prikaži");
        buttonOdaberi.setAlignmentY(0.0F);
        buttonOdaberi.setMargin(new java.awt.Insets(0, 0, 0, 0));
        buttonOdaberi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOdaberiActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(buttonOdaberi, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 500;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(imeOdabranogXls, gridBagConstraints);

        jButtonArtikli.setText("<html>Prepis u<br> tabelu</html>");
        jButtonArtikli.setToolTipText("Prepiši artikle");
        jButtonArtikli.setAlignmentY(0.0F);
        jButtonArtikli.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonArtikli.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonArtikliActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(jButtonArtikli, gridBagConstraints);

        jButtonArtikli1.setText("<html>Pregled<br> tabele</html>");
        jButtonArtikli1.setToolTipText("<html>Pregled prepisanih<br>\npodataka</html>");
        jButtonArtikli1.setAlignmentY(0.0F);
        jButtonArtikli1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButtonArtikli1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonArtikli1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonArtikli1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel2.add(jButtonArtikli1, gridBagConstraints);

        jButtonArtikli4.setText("<html>Ažuriraj<br>\ncenovnik</html>");
        jButtonArtikli4.setToolTipText("<html>Ažuriraj<br>\ncenovnik</html>");
        jButtonArtikli4.setAlignmentY(0.0F);
        jButtonArtikli4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonArtikli4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonArtikli4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel2.add(jButtonArtikli4, gridBagConstraints);

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        jTabbedPane1.addTab("Poruka", jScrollPane1);

        jTextArea2.setColumns(20);
        jTextArea2.setRows(5);
        jScrollPane2.setViewportView(jTextArea2);

        jTabbedPane1.addTab("Pregled", jScrollPane2);

        jTextArea4.setColumns(20);
        jTextArea4.setRows(5);
        jScrollPane4.setViewportView(jTextArea4);

        jTabbedPane1.addTab("Ažuriranje",jScrollPane4);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>                        

    private void buttonOdaberiActionPerformed(java.awt.event.ActionEvent evt) {                                             
      odaberiXls(); 
      
    }                                            

    /**
     * Runs on its own thread so the event thread stays free while the workbook is read and rows
     * are inserted. The order matters: the message area is emptied, the old rows are deleted and
     * committed, and only then is the file read. Each run therefore leaves just the new file's
     * rows, or none if the file cannot be opened, because the delete is already committed.
     */
    private void jButtonArtikliActionPerformed(java.awt.event.ActionEvent evt) {                                               
        Runnable run = new Runnable(){
            public void run() {
                jTextArea1.selectAll();
                jTextArea1.replaceSelection("");
                obrisiTabelu();
                prepisiXls();
                
            }
        };
        Thread t = new Thread(run);
        t.start();
    }                                                     

    /**
     * Builds the preview on a new thread. The progress handle is started before napuniTabelu and
     * finished after it returns, so it is shown while the report table is being created.
     */
    private void jButtonArtikli1ActionPerformed(java.awt.event.ActionEvent evt) {                                                
        Runnable run = new Runnable(){
            public void run() {
                 Cancellable clb = new Cancellable(){
                            @Override
                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                    };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pregled prepisanih podataka, \u041e\u010ditavam podatke iz baze",clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Pregled podataka...");
                napuniTabelu();
                p.finish();
            }

    };
    Thread t = new Thread(run);
    t.start();
    }                                               

    /**
     * Starts the price list update on a new thread with a progress handle around it.
     * upisiCeneCenovnik itself opens the choice dialog and the confirmation, so both are opened
     * from this background thread.
     */
    private void jButtonArtikli4ActionPerformed(java.awt.event.ActionEvent evt) {                                                
   Runnable run = new Runnable(){
            public void run() {
                Cancellable clb = new Cancellable(){
                            @Override
                            public boolean cancel() {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                    };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pregled prepisanih podataka, \u041e\u010ditavam podatke iz baze",clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Pregled podataka...");
               upisiCeneCenovnik();
                p.finish();
                
            }
        };
        Thread t = new Thread(run);
        t.start();

    }                                               


    /*************************************************************
     *                                                           *
     *             Prepisivanje cenovnika iz Xls-fajla           *
     *                                                           *
     *                                                           * 
     * ********************************************************* */
    // <editor-fold defaultstate="collapsed" desc="comment">  
    /**
     * Imenuje se odabran XLS fajl
     * 
     */
    public void odaberiXls(){
        // The chooser only records the path in the text field. Reading happens later in
        // prepisiXls, which takes imeFajla from the text field.
        OtvoriXls sftxt = new OtvoriXls(null,true); 
        // Only the chooser's approve button text is changed here.
        sftxt.getIzbor().setApproveButtonText("Otvori");
        int respfil = sftxt.getIzbor().showOpenDialog(null);
       // The path is kept only when the user approves and a file is actually selected. Otherwise
       // imeFajla and the text field keep their earlier values.
       if ( respfil == JFileChooser.APPROVE_OPTION && sftxt.getIzbor().getSelectedFile() != null) {              
           imeFajla = sftxt.getIzbor().getSelectedFile().getPath();
           imeOdabranogXls.setText(imeFajla); 
             NumberFormat format = NumberFormat.getNumberInstance();
             format.setMinimumIntegerDigits(2);
          
    }
    }
    
    /**
     * Reads every sheet of the workbook named in the text field and inserts one row into
     * cenovnik_excel for each sheet row after row 0. Rows are taken in the order the sheet
     * iterator gives them. Each row goes through a reset of the shared fields, a pass over its
     * cells and one insert.
     */
    public void prepisiXls(){
      
        // Only an empty text field is checked. The path is taken from the text field, so a typed
        // path is used as well.
        if (imeOdabranogXls.getText() == null || imeOdabranogXls.getText().length () == 0) {
            JOptionPane.showMessageDialog(PrepisExcelCenovnikFrame.this, "Nije odabran XLS fajl");
        }
        else {
            imeFajla = imeOdabranogXls.getText();
            // Cleared for this run, so an error from an earlier import neither blocks the inserts
            // nor forces a rollback now.
            greskaUpisa = false;
            // Shows the message tab, where every cell is echoed as it is read.
            jTabbedPane1.setSelectedIndex(0);
            Workbook workbook = null;
            try {
                // WorkbookFactory picks the reader from the file content, so both .xls and .xlsx
                // files are accepted. If opening fails with an IOException, the method returns
                // before any insert, commit or rollback.
                workbook = WorkbookFactory.create(new File(imeFajla));
            } catch (IOException e) {
                Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, e);
                return;
            }
            System.out.println("Workbook has " + workbook.getNumberOfSheets() + " Sheets : ");
            Iterator<Sheet> sheetIterator = workbook.sheetIterator();
            System.out.println("Retrieving Sheets using Iterator");
            // Every sheet goes into the same table, and row 0 of each sheet is treated as its
            // header.
            while (sheetIterator.hasNext()) {
                Sheet sheet = sheetIterator.next();

                System.out.println("=> " + sheet.getSheetName());
                jTextArea1.append("=> " + sheet.getSheetName()+"\n");
                grupa= sheet.getSheetName();
                
                // The sheet iterator yields only rows present in the file, so empty rows that were
                // never written are skipped rather than inserted as nulls.
                sheet.forEach(new Consumer<Row>() {
                    @Override
                    public void accept(final Row row) {
                    System.out.println("Broj reda");
                    System.out.println(row.getRowNum());
                     // Kept for the error message, which names the row by POI's zero-based number.
                     // The fifth line in Excel is reported as row 4.
                     Integer brojReda = row.getRowNum();
                        brojKolone=0;
                        sifra = null;
                        barkod = null;
                        artikal = null;
                        jedmere = null;
                        stopa = 0;
                        vpcena = null;
                        mpcena = null;
                    // Every cell is echoed to the message area, header included, but only cells of
                    // rows after row 0 are copied into the row fields.
                    row.forEach(new Consumer<Cell>() {
                        @Override
                        public void accept(Cell cell) {
                       brojKolone=brojKolone+1;
                        
                            printCellValue(cell);
                            if (row.getRowNum()>0){
                            formirajKolonu(cell);            
                            }
                           }
                        });
                      
                        
                System.out.println("stopa......");
                System.out.println(stopa);
                    // The values bound here are whatever the shared fields hold after this row's
                    // cells. The fields are emptied at the start of each row, so a row that lacks a
                    // cell gets null there (0 for stopa), not the previous row's value.
                    String sql = "insert into cenovnik_excel(sifra,barkod_excel,artikal,jed_mere,stopa,vpcena,mpcena) values(?,?,?,?,?,?,?)";
                    try{
                      // A new statement is prepared even for the header row and after an error,
                      // but it is executed only when the condition below holds.
                      stmt = conn.prepareStatement(sql);
                      stmt.setString(1, sifra);
                      stmt.setString(2, barkod);
                      stmt.setString(3, artikal);
                      stmt.setString(4, jedmere);
                      stmt.setInt(5, stopa);
                      stmt.setBigDecimal(6, vpcena);
                      stmt.setBigDecimal(7, mpcena);
                      // prvi red je zaglavlje i ne upisuje se
                      if (row.getRowNum()>0 && !greskaUpisa){
                        stmt.execute();
                      }
                      stmt.close();
                        System.out.println();
                        jTextArea1.append("\n");        
                    }catch  (SQLException ex) {
                    Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);    
                    // The guard keeps the dialog to one per run, even if preparing or binding
                    // later rows also fails.
                    if (!greskaUpisa) {
                        greskaUpisa = true;
                        JOptionPane.showMessageDialog(PrepisExcelCenovnikFrame.this, "Greška pri upisu reda " + brojReda + ", prepis je prekinut:\n" + ex.getMessage());
                    }
                    }
                }
                 
                });
            
                try {
                // Closes the last row's statement again. The row loop has already closed it, and
                // closing a closed JDBC statement has no effect.
                stmt.close();
                // One commit for the whole file. The earlier delete in obrisiTabelu was already
                // committed separately. After a failed insert the work is rolled back instead.
                if (greskaUpisa) {
                    conn.rollback();
                } else {
                    conn.commit();
                }
                } catch (SQLException ex) {
                   Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);
               }  
        }
       }
    }
        

    /**
     * Echoes one cell to standard output and to the message area, followed by a tab. Each row thus
     * appears as one tab-separated line once prepisiXls adds the line break. Formula cells show
     * their formula text rather than the computed value, and date-formatted numbers show
     * Date.toString().
     */
    private void printCellValue(Cell cell) {
    switch (cell.getCellType()) {
        case BOOLEAN:
            System.out.print(cell.getBooleanCellValue());
            Boolean bol=cell.getBooleanCellValue();
            jTextArea1.append(bol.toString());
            break;
        case STRING:
            System.out.print(cell.getRichStringCellValue().getString());
            
            jTextArea1.append(cell.getRichStringCellValue().getString());
            break;
        case NUMERIC:
            if (DateUtil.isCellDateFormatted(cell)) {
                System.out.print(cell.getDateCellValue());
                jTextArea1.append( cell.getDateCellValue().toString());
            }
            else {
                System.out.print(cell.getNumericCellValue());
                Double broj=cell.getNumericCellValue();
                jTextArea1.append(broj.toString());
            }
            break;
        case FORMULA:
            System.out.print(cell.getCellFormula());
              jTextArea1.append( cell.getCellFormula());
            break;
        // Blank cells and other types add no text but still get the tab below, so the columns stay
        // aligned.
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

// Puni polja za upis prema indeksu kolone u redu
private void formirajKolonu(Cell cell) {
    // Column 0 (sifra) accepts text or a number. A numeric code such as 1001 is held as the double
    // 1001.0, and new BigDecimal(1001.0).toString() gives "1001" with no trailing .0. Other cell
    // types, blank included, leave sifra null.
    if (cell.getColumnIndex()== 0){
        switch (cell.getCellType()){
          case STRING:
              sifra = cell.getRichStringCellValue().getString();
              break;
          case NUMERIC:
                Double broj=cell.getNumericCellValue(); 
                sifra=new BigDecimal(broj).toString(); 
              break;
        }
    }
    // Column 1 differs from column 0 in one case: a blank cell becomes an empty string, while a
    // cell missing from the row stays null.
    if (cell.getColumnIndex()== 1){
        switch (cell.getCellType()){
          case STRING:
              barkod = cell.getRichStringCellValue().getString();
              break;
          case NUMERIC:
                Double broj=cell.getNumericCellValue();
                barkod=new BigDecimal(broj).toString(); 
              break;
        case BLANK:
              barkod="";
        }
            
    }
    
    // Columns 2 and 3 are read as text only. POI returns an empty string for a blank cell and
    // throws for a numeric one.
    if (cell.getColumnIndex()== 2){
        artikal = cell.getRichStringCellValue().getString();
     }
    if (cell.getColumnIndex()== 3){
        jedmere = cell.getRichStringCellValue().getString();
    }
    // The tax rate is truncated toward zero by intValue, so 20.0 gives 20 and 8.5 gives 8. POI
    // returns 0.0 for a blank cell, so a blank rate is stored as 0.
    if (cell.getColumnIndex()== 4){
                Double broj=cell.getNumericCellValue();   
                System.out.println(broj);
                stopa=broj.intValue();
                System.out.println(stopa);
    }
    // Prices go through new BigDecimal(double), which keeps the exact binary value. For example,
    // 12.5 stays 12.5, but 0.1 becomes 0.1000000000000000055511151231257827021181583404541015625.
    // A blank cell gives 0.
    if (cell.getColumnIndex()== 5){
        Double broj=cell.getNumericCellValue(); 
        vpcena=new BigDecimal(broj);
    }
    if (cell.getColumnIndex()== 6){
         Double broj=cell.getNumericCellValue();
         mpcena=new BigDecimal(broj);
    }
}
       

 private static Date getJavaSqlDate() {
      // convert java.util.Date to java.sql.Date
      java.util.Date today = new java.util.Date();
      // java.sql.Date keeps the full millisecond value of the current instant, time of day
      // included, even though its toString prints only the date.
      return new java.sql.Date(today.getTime());
  }
    
  //</editor-fold>

    /*****************************************************
     *
     *          Metode dodira sa botunovima
     *
     *
     ***************************************************** */
   
 private void obrisiTabelu() {
        // The delete is committed at once and separately from the inserts, so the old rows are
        // gone even if the import that follows fails or is rolled back. The sequence is reset only
        // after the delete succeeds. A failed delete is only logged, and the import still runs.
        try {
            String sql = "delete from cenovnik_excel";
            try (PreparedStatement stmtb = conn.prepareStatement(sql)) {
                stmtb.execute();
            }
            conn.commit();
            postaviSerijal();
            
        } catch (SQLException ex) {
            Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);    
        }
   }

   private void postaviSerijal() {
        try {
            String tabela="cenovnik_excel";
            String polje="cenovnik_excel_id";
            // With is_called set to false, setval makes the next nextval return 1, so the emptied
            // table's ids start again from 1. pg_get_serial_sequence finds the sequence behind the
            // id column, which ties this call to PostgreSQL.
            String sql = "SELECT setval(pg_get_serial_sequence('"+tabela+"','"+polje+"'),1,FALSE)";
            System.out.println("Prikazi upit........"+sql);
            PreparedStatement stmtb = conn.prepareStatement(sql);
            stmtb.execute();
            conn.commit();
            
        } catch (SQLException ex) {
            Logger.getLogger(PrepisExcelCenovnikFrame.class.getName()).log(Level.SEVERE, null, ex);    
        }
   }

   public void napuniTabelu(){
       // A timer panel fills the preview tab while the report table is built, and the table
       // replaces it when ready.
       PostaviTimer pst = new PostaviTimer();
        pst.postaviTimer();
       jTabbedPane1.setComponentAt(1, pst.getPoruka());
       jTabbedPane1.setSelectedIndex(1);
       String query;
      query = "SELECT sifra as \"Sifra\", barkod_excel as \"Barkod\", artikal as \"Artikal\", jed_mere as \"Jmer\", stopa as \"Stopa\", vpcena as \"VPcena\", mpcena as \"MPcena\" FROM cenovnik_excel ORDER BY sifra";
        // Both arrays have one entry for each of the seven columns the query selects. Every zbir
        // entry is false and every razlika entry is empty, so a column added to the query needs an
        // entry in each.
        Boolean[] zbir;
        zbir = new Boolean[7];
        for (int i = 0; i < zbir.length; i++) {
            zbir[i] = false;
        }
        String[] razlika;
        razlika = new String[7];
        for (int i = 0; i < razlika.length; i++) {
            razlika[i] = "";
        }
        zaglavlje = "Pregled tabele";
        int[] pozicijaPkey = {0};
        String[] klasaDetalj = {""};
        String jasperFile = "report/templates/roba/LagerListaCistoJTable.jrxml";
        String xslFile = "xsl/LagerListaCistoJTable.xls";

        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        // The finished table replaces the timer in tab 1, and only then is the timer stopped.
        iztTabela = new IzvestajiTabela(query, zaglavlje, PrepisExcelCenovnikFrame.class, this, zbir, razlika, pozicijaPkey, klasaDetalj, jasperFile, xslFile);
        jTabbedPane1.setComponentAt(1, iztTabela);
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
    }
   
   /**********************************************************
    * 
    *              Ažuriranje tabele cenovnik  
    *                na osnovu cenovnikaExcel
    *                                            
    *********************************************************/

   public void upisiCeneCenovnik(){
       // The dialog supplies the subject, object and location, and its values are read after
       // setVisible returns. Nothing is changed unless getPotvrda reports 1 and the confirmation
       // is answered with OK.
       SubjekatObjekatLokacijaDialog racdlg = new SubjekatObjekatLokacijaDialog(null, true);
       java.awt.Rectangle bounds = this.getGraphicsConfiguration().getBounds();
				// Places the dialog's top-left corner 200 pixels left of and 75 pixels above the
				// screen centre. On a 1920 by 1080 screen that is (760, 465).
				racdlg.setLocation((int)bounds.getWidth() / 2 - 200, (int)bounds.getHeight() / 2 - 75);
                            
       racdlg.setVisible(true);
       Integer subjekt = Integer.valueOf(racdlg.getSubjekt());  
       String nazivSbjekta = racdlg.getNazivSubjekta();
       Integer objekt = racdlg.getObjekt();  
       String nazivObjekta = racdlg.getNazivObjekta();
       Integer lokacija = racdlg.getLoacija();
       String nazivLokacije = racdlg.getNazivLoacije();
       String poruka = "Naziv Subjekta: "+nazivSbjekta+"\n\nNaziv objekta: "+nazivObjekta+"\n\nNaziv lokacije "+nazivLokacije+"\n\nAžurirate cenovnik ?\n\n";
       if (racdlg.getPotvrda()==1){
                NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka,"Ažuriranje cenovnika",
                JOptionPane.OK_CANCEL_OPTION); 
                Object result = DialogDisplayer.getDefault().notify(d);
                if (result == NotifyDescriptor.OK_OPTION){
                try {
                         // The stored function prepis_cenovnik_excel does the update on the
                         // server. Only the object and location ids are passed, and they are
                         // joined into the SQL text.
                         String upit = "SELECT prepis_cenovnik_excel("+ objekt+","+ lokacija+ ")";
                          System.out.println(upit);
                         WaitDialog.setPoruka("Ažuriram cenovnik");
                         WaitDialog.showDialog();
                         // Runs on the connection that Konekcija.uzmiKonekciju returns at this
                         // point, while the commit in the finally block goes to the panel's own
                         // conn.
                         Statement stmt = Konekcija.uzmiKonekciju().createStatement();
                         ResultSet rest = stmt.executeQuery(upit);
                         rest.close();
                         stmt.close();
                         // The wait dialog is hidden here on success, and in the catch block
                         // after an SQLException.
                         WaitDialog.hideDialog();
                         JOptionPane.showMessageDialog( null,"Završeno ažuriranje cenovnika");	

                } catch (SQLException ex) {
                            WaitDialog.hideDialog();
                            Exceptions.printStackTrace(ex);
                            JOptionPane.showMessageDialog(null, ex.getMessage());
                } finally {
                            // The commit runs after success and after failure alike, and any error
                            // it raises is dropped.
                            try {
                               conn.commit();
                            } catch (SQLException ignore) {
                            }
                }
                }
       }		
   }
   
             
   
    // Variables declaration - do not modify                     
    private javax.swing.JButton buttonOdaberi;
    private javax.swing.JTextField imeOdabranogXls;
    private javax.swing.JButton jButtonArtikli;
    private javax.swing.JButton jButtonArtikli1;
    private javax.swing.JButton jButtonArtikli4;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextArea jTextArea2;
    private javax.swing.JTextArea jTextArea4;
    // End of variables declaration                   
}
