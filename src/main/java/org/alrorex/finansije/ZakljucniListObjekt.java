/*
 * Lays out a Swing panel where the user picks a subject, a konto range, a vrsta level, objekti or
 * troskovna mesta, and a date range. It then loads per-konto opening, turnover, total and saldo
 * figures from database functions, either into an IzvestajiTabela or into a compiled Jasper
 * report. Construction builds the widgets and starts a background thread that fills the subject
 * combo through napuniSubjekte, which in turn fills the konto combos through napuniKontaSub. The
 * subject combo and idSubjekt stay index-aligned, and selectujSubjekt keeps the item listener
 * quiet while that combo is rebuilt. Each button click starts a new thread running napuniTabelu or
 * stampaZakljucnogLista, which read the widgets as they are at that moment.
 */
package org.alrorex.finansije;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ProgressMonitor;
import javax.swing.Timer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.api.Konekcija;
import org.alrorex.api.KontrolaDatuma;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.PostaviTimer;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.tabele.GridFrameTabela;
import org.alrorex.tabele.IzvestajiDetalj;
import org.alrorex.tabele.IzvestajiTabela;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;

/**
 *
 * @descripction Peridoni zaključni list
 */
public class ZakljucniListObjekt extends javax.swing.JPanel {
    /**
     * Replaced on every napuniTabelu call with a new table built from the current query and then
     * placed in tab 0.
     */
    IzvestajiTabela iztTabela;
    IzvestajiTabela iztTabelaKartica;
    GridFrameTabela frameTabela=null;
    IzvestajiDetalj iztDetalj;
    private String zaglavlje,nazivSubjekta,mestoSubjekta; 
    /**
     * selectujSubjekt is a gate for jComboBox1ItemStateChanged: napuniSubjekte sets it to 0 before
     * clearing the subject combo and to 1 only after the first subject and its kontos are loaded.
     */
    private int selectujSubjekt=0,selectujProfitniCentar=0,selectujObjekt=0,selectujTroskovnoMesto=0;
    /**
     * izabranSubjekt holds the database id of the subject last chosen, taken from idSubjekt at the
     * combo's selected index.
     */
    private int izabranSubjekt=0,izabranProfitniCentar=0,izabranObjekt=0,izabranoTroskovnoMesto=0;
    private String upitDetalj,upitKartica;
    private int primKeyDetalj;
    private String primKeyKartica;
    /**
     * Written by napuniTabelu from the widgets just before the query is built, so they describe
     * the last table shown.
     */
    private int subjektId,profitniCentarId,objektId,troskovnoMestoId,vrsta;
    private int odabrano=0,idOdabrano=0;
    private String pocetniDatum,krajnjiDatum,prviKonto,drugiKonto;
    /**
     * Each instance of this panel keeps its own lists, so loading subjects in one instance does
     * not change the ids seen by the others.
     */
    private ArrayList<Integer> idSubjekt=new ArrayList<Integer>();
    private ArrayList<Integer> idProfitniCentar=new ArrayList<Integer>();
    private ArrayList<Integer> idObjekt=new ArrayList<Integer>();
    private ArrayList<Integer> idTroskovnoMesto=new ArrayList<Integer>();
    
    /**
     * Labels of the vrsta combo; their position in jComboBox2 (KOMPLETAN 0, KLASE 1, GRUPE 2,
     * SINTETIKA 3, ANALITIKA 4) is the vrsta number sent to the database and the report.
     */
    private static final String KLASE="Klase";
    private static final String GRUPE="Grupe";
    private static final String SINTETIKA="Sintetika";
    private static final String ANALITIKA="Analitika";
    private static final String KOMPLETAN="Kompletan";
    private static final String OBJEKTI="Objekti";
    private static final String TROSKOVI="Troskovi";    
    
    /**
     * Two-digit day, month and year, matching the ##.##.## mask on both date fields, so formatted
     * dates fit the mask exactly.
     */
    private SimpleDateFormat SDF=new SimpleDateFormat("dd.MM.yy");
    ProgressMonitor pbar;
    JPanel jpl = new JPanel();
    static int counter = 0;
    private Date prvidatum,drugidatum;
    
    /**
     * Placeholder text shown in the single tab until a table is built; napuniSubjekte puts it back
     * after subjects load.
     */
    String praznostr1="Ovde će biti prikazana \n" +
    "zaključni list\n" +
    "izborom tabele\n" +
    "- - - - - - - - -\n";
    JTextArea tabela1=new JTextArea(praznostr1);
    
    /**
     * Creates new formZakljucnogListaObjekt
     */
    public ZakljucniListObjekt() {
        // All setup, including the background subject load, happens in jBinit.
        jBinit();
    }

    /**
     * Order matters here: components must exist before they are configured, and the subject load
     * thread starts last so the tab it writes to is already added.
     */
    private void jBinit()
    {
        // enter se ponaša kao tabulator
        java.util.Set forwardKeys = getFocusTraversalKeys(
                KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // getFocusTraversalKeys returns an unmodifiable set, so Enter is added to a copy that then
        // replaces the panel's forward keys, making Enter move focus like Tab.
        java.util.Set newForwardKeys =
                new java.util.HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.
                getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.
                FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        
        initComponents();
        // kalendar pocetni datum
        Date prviDatum= ParametriNadzor.uzmiPocetniDatum();
        Date zadnjiDatum=ParametriNadzor.uzmiKrajnjiDatum();
        
        // String aktivnogDatuma
        String datePoc=SDF.format(prviDatum);
        String dateKra=SDF.format(zadnjiDatum);
        
        // formatter
        MaskFormatter mf1 = null,mf2 = null;
        try {
            // Each field gets its own MaskFormatter, since one formatter instance is bound to a
            // single text field; '_' marks unfilled digits.
            mf1 = new MaskFormatter("##.##.##");
            mf1.setPlaceholderCharacter('_');
            // Overwrite mode lets typed digits replace placeholders in place instead of shifting
            // the text.
            mf1.setOverwriteMode(true);
            mf2 = new MaskFormatter("##.##.##");
            mf2.setPlaceholderCharacter('_');
            mf2.setOverwriteMode(true);
        } catch (ParseException ex) {
            Logger.getLogger(ZakljucniListObjekt.class.getName()).log(Level.SEVERE, null, ex);
        }
      // tekst formatter
        DefaultFormatterFactory dfcp1 = new DefaultFormatterFactory(mf1);
        // The text is set after the formatter factory so the mask is in effect, and selectAll lets
        // the first keystroke replace the whole default date.
        jFormattedTextField1.setFormatterFactory(dfcp1);
        jFormattedTextField1.setText(datePoc);
        jFormattedTextField1.selectAll();
        // KontrolaDatuma is also the source read by the action and focus handlers of this field.
        jFormattedTextField1.setInputVerifier(new KontrolaDatuma());
         
        DefaultFormatterFactory dfcp2 = new DefaultFormatterFactory(mf2);
        jFormattedTextField2.setFormatterFactory(dfcp2);
        jFormattedTextField2.setText(dateKra);
        jFormattedTextField2.selectAll();
        jFormattedTextField2.setInputVerifier(new KontrolaDatuma());
        
        // Cleared first so the vrsta items are exactly these five and their indexes match the
        // numbers the queries expect.
        jComboBox2.removeAllItems();
        jComboBox2.addItem(KOMPLETAN);
        jComboBox2.addItem(KLASE);
        jComboBox2.addItem(GRUPE);
        jComboBox2.addItem(SINTETIKA);
        jComboBox2.addItem(ANALITIKA);
        
        // Index 0 (OBJEKTI) selects the objekti database function and report template; any other
        // index selects the troskovna mesta ones.
        jComboBox7.addItem(OBJEKTI);
        jComboBox7.addItem(TROSKOVI);

        // Prikazuje prazan tekst u tabeli dokle se data runnable task
        jTabbedPane1.addTab("Zaključni list", tabela1);
        
        // implementira klasu
        Runnable run = new Runnable() {
            @Override
            public void run() 
            {
                Cancellable clb=new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                
                // The NetBeans progress indicator runs for the duration of the subject load.
                ProgressHandle p=ProgressHandleFactory.createHandle("Očitavam podatke",clb);
                p.start();
                
                StatusDisplayer.getDefault().setStatusText("Subjekti...");
                // Runs on this background thread, not on the Swing event thread, so the panel
                // appears before the database answers.
                napuniSubjekte();                
                // izlazak iz run
                p.finish();
                
            }
        };
            // imlementira klasu
            Thread t=new Thread(run);
            // A fresh thread per panel instance; the constructor returns without waiting for it.
            t.start();
    }    
    // forma
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox();
        jComboBox7 = new javax.swing.JComboBox();
        jComboBox3 = new javax.swing.JComboBox();
        jFormattedTextField1 = new javax.swing.JFormattedTextField();
        jFormattedTextField2 = new javax.swing.JFormattedTextField();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jComboBox2 = new javax.swing.JComboBox();
        jLabelVremeStampe1 = new javax.swing.JLabel();
        jComboBox4 = new javax.swing.JComboBox();

        // The panel holds one child, jPanel1, laid out along the line axis so it fills the panel's
        // width.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.LINE_AXIS));

        // Only the subject combo has a listener; changing it reloads the konto combos.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox1ItemStateChanged(evt);
            }
        });

        jFormattedTextField1.setHorizontalAlignment(javax.swing.JFormattedTextField.CENTER);
        // Only the first date field has these handlers; the second relies on its input verifier
        // alone.
        jFormattedTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFormatedTextField1actionPerformed(evt);
            }
        });
        jFormattedTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextField1LostFocus(evt);
            }
        });

        jFormattedTextField2.setHorizontalAlignment(javax.swing.JFormattedTextField.CENTER);

        // jButton1 shows the table and jButton2 prints; both icons load from the classpath next to
        // this class.
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/table2.gif"))); // NOI18N
        jButton1.setToolTipText("<html>Prikaži tabelu<br>" +
        "\nzaključnog lista<html>\n");
        jButton1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/finansije/Print.gif"))); // NOI18N
        jButton2.setToolTipText("<html>Štampaj <br>" +
        "\nzaključni list<html>");
        jButton2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stampaLista(evt);
            }
        });

        // Top row: subject, from-konto, to-konto, print button and the print timer label; second
        // row: vrsta, objekti/troskovi, two dates and the table button; the tab pane below takes
        // any extra width and height.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton1))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 203, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabelVremeStampe1)))
                .addGap(0, 0, 0))
        );
        // The vertical groups stack the two rows with no gaps, then the tab pane, which stretches
        // from 146 pixels upward.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jButton2)
                    .addComponent(jLabelVremeStampe1))
                .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboBox7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jFormattedTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1))
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        add(jPanel1);
    }

// end initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {  
       // The table is built off the event thread so the database query does not freeze the window;
       // each click starts its own thread.
       Runnable run =new Runnable(){
           
            @Override
            public void run() {
               Cancellable clb=new Cancellable() {
                   
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // progres handler
               ProgressHandle p=ProgressHandleFactory.createHandle("Zaključni list, Očitavam podatke iz baze",clb);

                p.start();
                // status line
                StatusDisplayer.getDefault().setStatusText("Odabran prikaz tabele");

                try {
                    // run task
                    napuniTabelu();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
              
               // izlazak iz run
                p.finish();
            }               
        }; 
        
        //implementira klasu
        Thread t =new Thread(run);
        // Failures inside napuniTabelu other than SQLException are not caught here and end only
        // this thread.
        t.start();
    }
   /**
     * provera upisa formatiranog teksta
     * @param evt 
     */  
    
    private void jFormatedTextField1actionPerformed(java.awt.event.ActionEvent evt) {
    
        // Takes the date last held by KontrolaDatuma, the same class that verifies this field, and
        // sets it as the field's value.
        jFormattedTextField1.setValue(KontrolaDatuma.getDatum());
        
    }   
    /**
     * prebacuje info sa formatiranog teksta u parametar
     * @param evt
     */
    
    private void jFormattedTextField1LostFocus(java.awt.event.FocusEvent evt) {
        
        // On focus loss the field text is rewritten from KontrolaDatuma's date in the dd.MM.yy
        // form, so it always matches the mask.
        String novidat=SDF.format(KontrolaDatuma.getDatum());
        jFormattedTextField1.setText(novidat);
        
    }

    /**
     * Printing runs on a new thread so compiling and filling the report do not block the window.
     */
    private void stampaLista(java.awt.event.ActionEvent evt) {
        
       Runnable run =new Runnable(){
           
            @Override
            public void run() {
               Cancellable clb=new Cancellable() {
                   
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // progres handler
               ProgressHandle p=ProgressHandleFactory.createHandle("Pripremam štampu Zaključnog lista",clb);
                p.start();
                // status line
                StatusDisplayer.getDefault().setStatusText("Odabrana štampa kartice");
                // funkcija štampe
                stampaZakljucnogLista();
              
               // izlazak iz run klase
                p.finish();
            }               
        }; 
        
        //implementira klasu
        Thread t =new Thread(run);
        // The thread is not joined; the click handler returns at once.
        t.start();
        
    }    
/**
 * puni konto iz  subjekta
 * @param evt 
 */    
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt) {

        // The inner if is the body of this one, so SELECTED events act only while selectujSubjekt
        // is 1; DESELECTED events, which also fire on every change, are ignored.
        if (selectujSubjekt==1)
            
        if(evt.getStateChange()==ItemEvent.SELECTED){
            // The combo index doubles as an index into idSubjekt, which holds the database id in
            // the same position.
            izabranSubjekt=idSubjekt.get(jComboBox1.getSelectedIndex());
            napuniKontaSub(izabranSubjekt);
            // Choosing the last item makes the default to-konto the highest konto, so with
            // from-konto "0" the range covers every konto; on an empty combo the index is -1,
            // which clears the selection.
            jComboBox4.setSelectedIndex(jComboBox4.getItemCount()-1);
        }
        
    }

// glavna metoda tabele    
    /**
     * metoda za prikaz tabele
     * @throws SQLException 
     */
    public void napuniTabelu() throws SQLException
    {
        // Starts a PostaviTimer whose message component fills tab 0 while the query runs, and is
        // stopped after the table replaces it.
        StatusDisplayer.getDefault().setStatusText("Zaključni list - tabela");
        PostaviTimer pst=new PostaviTimer();
        pst.postaviTimer();
        // String koji puni aktivne konte
        prviKonto=(String)jComboBox3.getSelectedItem();
        drugiKonto=(String)jComboBox4.getSelectedItem();
        
        // panel za tabelu
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
        // Tab 0 is the only tab, so the new content is brought to front.
        jTabbedPane1.setSelectedIndex(0);
        // vrsta
        vrsta = jComboBox2.getSelectedIndex();
        // naziv subjekta
        subjektId=idSubjekt.get(jComboBox1.getSelectedIndex());
        // obekti ili troskovna mesta
        idOdabrano=jComboBox7.getSelectedIndex(); 
        // The dates are passed as typed, in dd.MM.yy text, not parsed here.
        pocetniDatum=jFormattedTextField1.getText();
        krajnjiDatum=jFormattedTextField2.getText();
        // naziv opcije
        String nazivIzbora=jComboBox7.getSelectedItem().toString().trim(); 
        // brojna vrednost vrste
        vrsta=jComboBox2.getSelectedIndex();
        // Jasper ili query upit
        String query;
        
        // Both branches select the same eleven aliased columns, so the zbir and razlika arrays
        // below fit either; the arguments are subject id, from-konto, to-konto, start date, end
        // date and vrsta index, with the strings quoted by sqlLiteral.
        if(idOdabrano==0){
            query="SELECT o_konto_id  as \"Konto\","+
                     "o_objekti_sifra   as \"Sifr\","+
                     "o_naziv_konta     as \"Naziv\","+
                     "o_dugpocst        as \"PocSt DUG\","+
                     "o_potpocst        as \"PocSt POT\","+
                     "o_dugpromet       as \"Promet DUG\","+
                     "o_potpromet       as \"Promet POT\","+
                     "o_totalduguje     as \"Ukupno DUG\","+
                     "o_totalpotrazuje  as \"Ukupno POT\","+
                     "o_saldo_duguje    as \"Saldo DUG\","+
                     "o_saldo_potrazuje as \"Saldo POT\""+
                  " FROM zakljucni_list_objekti_java("+subjektId+","+
                  sqlLiteral(prviKonto)+","+sqlLiteral(drugiKonto)+"," +
                  sqlLiteral(pocetniDatum)+","+sqlLiteral(krajnjiDatum)+"," +
                  vrsta+")";    
        }
        else{
            // Same query shape, but against the troskovna mesta function, chosen when jComboBox7
            // is not at index 0.
            query="SELECT o_konto_id  as \"Konto\","+
                     "o_objekti_sifra   as \"Sifr\","+
                     "o_naziv_konta     as \"Naziv\","+
                     "o_dugpocst        as \"PocSt DUG\","+
                     "o_potpocst        as \"PocSt POT\","+
                     "o_dugpromet       as \"Promet DUG\","+
                     "o_potpromet       as \"Promet POT\","+
                     "o_totalduguje     as \"Ukupno DUG\","+
                     "o_totalpotrazuje  as \"Ukupno POT\","+
                     "o_saldo_duguje    as \"Saldo DUG\","+
                     "o_saldo_potrazuje as \"Saldo POT\""+
                  " FROM zakljucni_list_trmesta_java("+subjektId+","+
                  sqlLiteral(prviKonto)+","+sqlLiteral(drugiKonto)+"," +
                  sqlLiteral(pocetniDatum)+","+sqlLiteral(krajnjiDatum)+"," +
                  vrsta+")";
        }
        // zaglavlje tabele
        zaglavlje="Zaključni list "+jComboBox1.getSelectedItem().toString()+'\n'+
                "od Konta: "+jComboBox3.getSelectedItem().toString().trim()+
                " - od Konta: "+jComboBox4.getSelectedItem().toString().trim()+'\n'+
                "Izbor: "+nazivIzbora+ " - Vrsta: "+
                jComboBox2.getSelectedItem().toString().trim()+'\n'+
                "Period: "+pocetniDatum+"-"+krajnjiDatum;
        // pravi niz polja koja se uključuju u sumaciju
        Boolean[] zbir=new Boolean[11];
        // One flag per result column: columns 0 and 1 (Konto, Sifr) are false, columns 2 to 10 are
        // set true below.
        for (int i=0;i<zbir.length;i++)
            zbir[i]=false;
        zbir[2]=true;
        zbir[3]=true;
        zbir[4]=true;
        zbir[5]=true;
        zbir[6]=true;
        zbir[7]=true;
        zbir[8]=true;
        zbir[9]=true;        
        zbir[10]=true;
        // pravi prazan niz polja za formatiranje
        String[] razlika=new String[11];
        // One empty entry per result column, the same length as zbir.
        for (int i=0;i<razlika.length;i++)
            razlika[i]="";
        // pozicija kolone sa ID
        int[] pozicijaPkey={99};
        // Citava kolona sa grupnim uslovom
        String[] klasaDetalj={" "};
        
        // Export and Jasper templates handed to the table; paths are resolved by IzvestajiTabela,
        // not here.
        String xslFile="xsl/ZakljucniListObjekt.xls";
        String jasperFile="report/templates/finansije/ZakljucniListObjektJTable.jrxml";
        StatusDisplayer.getDefault().setStatusText("Kreiram klasu za tabelu");
        
        // konstruktor tabele
        iztTabela=new IzvestajiTabela(query,zaglavlje,
          ZakljucniListObjekt.class,this,zbir,razlika,
          pozicijaPkey,klasaDetalj,jasperFile,xslFile);
        
        // Replaces the timer message in tab 0 with the finished table.
        jTabbedPane1.setComponentAt(0, iztTabela);
        // The timer is stopped only after the table is in place; an SQLException from the
        // constructor skips this and reaches the caller.
        pst.zaustaviTimer();
        StatusDisplayer.getDefault().setStatusText("Završeno kreiranje klase za tabelu");
        
    }
    /**
     * Wraps a value in single quotes and doubles any quote inside it, so O'B becomes 'O''B'; null
     * becomes '' (an empty SQL string).
     */
    private static String sqlLiteral(String vrednost) {
        return "'" + (vrednost == null ? "" : vrednost.replace("'", "''")) + "'";
    }
/**
 * punjenje konta iz izbora subjekta
 * @param subjektId uzima ga iz izbora subjekta
 */
    public void napuniKontaSub(int subjektId ){
        
        // The subject id is an int, so concatenating it yields only digits; the list is ordered by
        // konto_id so the last item is the highest konto.
        String upit="SELECT kontni_plan.konto_id, kontni_plan.naziv"+
               " FROM kontni_plan" +
               "  WHERE kontni_plan.konto_id IN " +
               " (SELECT * FROM  get_uniq_gk_sub_konto("+subjektId+")) ORDER BY kontni_plan.konto_id";
        
        try {
            jComboBox3.removeAllItems();
            // From-konto starts with "0" ahead of the real kontos, so the default range can start
            // below the first konto; the to-konto combo gets only real kontos.
            jComboBox3.addItem("0");
            jComboBox4.removeAllItems();
            // Uses the shared connection from Konekcija; an SQLException leaves the combos partly
            // filled and is only logged.
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            // Every konto goes into both combos in the same order.
            while (rest.next()) {
                String itm = rest.getString("konto_id");
                jComboBox3.addItem(itm);
                jComboBox4.addItem(itm);
            }
        } catch (SQLException ex) {
            Logger.getLogger(ZakljucniListObjekt.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    /**
     * metoda za punjenje comba subjekta
     */
    public void napuniSubjekte(){
     
        // Shows the timer message in tab 0 while subjects load; tabela1 is restored at the end
        // whether or not the query failed.
        PostaviTimer pst=new PostaviTimer();
        pst.postaviTimer();
        jTabbedPane1.setComponentAt(0, pst.getPoruka());
                    
        // pravi prazno kako ne bi zracunavao pri pravljenju tabele
        selectujSubjekt=0;
        // With selectujSubjekt at 0, the item events fired by clearing and refilling the combo are
        // ignored.
        jComboBox1.removeAllItems();
        // The id list is cleared together with the combo so that index positions stay
        // aligned.
        idSubjekt.clear();
        // query
            String upit="SELECT subjekti_id,subjekti_sifra, kratak_naziv as naziv, mesto FROM izaberi_subjekt_referent( ?) " +
            "WHERE subjekti_id IN  (SELECT * FROM  get_uniq_subjekt_knjige_glavna())" +
             " ORDER BY subjekti_sifra";
        try { 
        // The current user name is bound as the single parameter, so the subject list depends on
        // who is logged in.
        PreparedStatement pstm= Konekcija.uzmiKonekciju().prepareStatement(upit);
        pstm.setString(1, Konekcija.uzmiKorisnika());
        ResultSet rest= pstm.executeQuery();
        // Each row appends its id to idSubjekt and its label to the combo in the same step,
        // keeping both at the same index.
        while(rest.next()){
            // ID
            idSubjekt.add(rest.getInt("subjekti_id"));
            // dodaje u comboBox
            String nazivSub=rest.getInt("subjekti_sifra")+"-"+rest.getString("naziv")+"-"+rest.getString("mesto");
            // The label is "sifra-naziv-mesto", for example 12-Name-Place.
            jComboBox1.addItem(nazivSub);
            // After the loop these two fields hold the naziv and mesto of the last row read.
            nazivSubjekta=rest.getString("naziv");
            mestoSubjekta=rest.getString("mesto");
        }
        // The first subject is selected and its id taken from position 0 of idSubjekt.
        jComboBox1.setSelectedIndex(0);
        izabranSubjekt=idSubjekt.get(jComboBox1.getSelectedIndex());
        
        // puni konte iz aktivnog subjekta
        selectujSubjekt=1;
        // Called directly because the listener was gated off while the first subject was selected;
        // the flag is set to 1 first so later user changes are handled.
        napuniKontaSub( izabranSubjekt );
        // Same default as in the listener: to-konto is the last, highest konto.
        jComboBox4.setSelectedIndex(jComboBox4.getItemCount()-1);
        }
        catch(SQLException ex) {
                Logger.getLogger(ZakljucniListObjekt.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        pst.zaustaviTimer();
        // Tab 0 returns to the placeholder text after loading.
        jTabbedPane1.setComponentAt(0, tabela1);
        
    }

    /**
     * The two overloads write separate fields; which one runs depends on the static type of the
     * argument, String or int.
     */
    public void setPrimKey(String primKey)
    {
        primKeyKartica=primKey;
    }   
    
    public void setPrimKey(int primKey)
    {
        primKeyDetalj=primKey;
    }
    
        /*
     * funkcija za stampanje
     */
 public void stampaZakljucnogLista(){ 
     // Compiles the chosen template, fills it with the widget values through the shared connection
     // and shows it in a JRViewer.
     try {  
        
        // Minimum two integer digits pads the timer display, so 5 seconds shows as 05.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        // Captured once and read by the timer below to show time elapsed since printing began.
        final long start = System.currentTimeMillis(); 

        jLabelVremeStampe1.setForeground(Color.red);
        jLabelVremeStampe1.setFont(new java.awt.Font("Tahoma", 0, 12));
        // Fires every 1000 ms on the Swing event thread and writes elapsed minutes and seconds
        // into the label.
        Timer tim=new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis() ;
                        // For 125000 ms elapsed: minutes = 125000 / 60000 = 2, seconds = (125000 %
                        // 60000) / 1000 = 5, shown as 02:05.
                        int minutes = (int) ( (temp - start)/ (1000 * 60));
                        int seconds = (int) (((temp - start) %(1000 * 60)) / 1000);
                        jLabelVremeStampe1.setText(format.format(minutes)+":"+format.format(seconds));    
                }
        });
        // Zero initial delay makes the first tick fire at once, so the label shows 00:00 right
        // away.
        tim.setInitialDelay(0);;        
        tim.start();        
        
        // Same index rule as napuniTabelu: 0 takes the objekti template, anything else the
        // troskovna mesta template.
        idOdabrano=jComboBox7.getSelectedIndex();
        InputStream reportTemplate;
        
        if(idOdabrano==0)
          reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/ZakljucniListObj.jrxml");
        else
          reportTemplate = RetreiveFileStream.getFileStream("report/templates/finansije/ZakljucniListTm.jrxml");
        // format datuma
        DateFormat df= new SimpleDateFormat("dd.MM.yy");
       
        // vrši konverziju stringa u date
        String NazivVrste=jComboBox7.getSelectedItem().toString().trim();
        // Unlike napuniTabelu, the report receives the dates as Date objects parsed with the same
        // dd.MM.yy pattern; text that does not parse throws ParseException and nothing is printed.
        prvidatum = df.parse(jFormattedTextField1.getText());      
        drugidatum = df.parse(jFormattedTextField2.getText());    
        
        // parametri i njene vrednosti
        Map<String,Object> params = new HashMap<String,Object>();
        // The subject is looked up by combo index in the id list, the same way as in
        // napuniTabelu.
        params.put("subjekt", idSubjekt.get(jComboBox1.getSelectedIndex()));
        // Konto bounds are passed as the selected strings, so from-konto can be the "0" entry.
        params.put("prvikonto", (String)jComboBox3.getSelectedItem());
        params.put("drugikonto", (String)jComboBox4.getSelectedItem());
        params.put("prvidatum", prvidatum );
        params.put("drugidatum", drugidatum );
        params.put("vrsta", jComboBox2.getSelectedIndex());
        // nazivsub and nazivvr carry the combo items themselves, the label strings, for display in
        // the report.
        params.put("nazivsub", jComboBox1.getSelectedItem()); 
        params.put("nazivvr", jComboBox2.getSelectedItem()); 
        
        // The template is compiled on every print, so template edits take effect without
        // restarting.
        JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
        // The report runs its own query over Konekcija's shared connection using the params map.
        JasperPrint jasperPrint = JasperFillManager.fillReport (jasperReport, params, Konekcija.uzmiKonekciju());

        PogledStampaJasper psj=new PogledStampaJasper();
        // PogledStampaJasper opens the viewer with the given title.
        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

        // The elapsed-time label keeps its last value after the timer stops.
        tim.stop();
    
     } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
     } catch (JRException ex) {
                Exceptions.printStackTrace(ex);  
     }
 }
 
    // Variables declaration
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JComboBox jComboBox3;
    private javax.swing.JComboBox jComboBox4;
    /**
     * jComboBox7 holds the OBJEKTI and TROSKOVI choices whose index picks the query and template.
     */
    private javax.swing.JComboBox jComboBox7;
    private javax.swing.JFormattedTextField jFormattedTextField1;
    private javax.swing.JFormattedTextField jFormattedTextField2;
    private javax.swing.JLabel jLabelVremeStampe1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;    
    // End of variables declaration
    
}
