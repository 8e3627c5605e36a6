/*
 * Shows a modal dialog where the user picks the parameters for posting a VAT order for one subject
 * and then reads them back through getters. The constructor fills each combo box from the
 * database, or from fixed values for the deduction code, together with a parallel id list, so
 * index i of a combo maps to entry i of its list. Changing the document type reloads the subject's
 * unposted documents of that type. Each of the three buttons sets potvrda and disposes the dialog,
 * except that jButton3 stays open when no document is available. Callers read getPotvrda first and
 * then the other getters.
 */
package org.alrorex.partneri.efaktura;

import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.alrorex.api.Konekcija;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;

/**
 * Dialog u koji se upisuju ili biraju podaci važni za glavnu knjigu od
 * strane korisnika kao i dinamička promena tih podataka u zavisnosti od
 * podataka upisanih od strane korisnika
 *
 */
public final class NalogPdvSubjektDialog extends javax.swing.JDialog {

    // id vrste dokumenta u bazi koje se kreiraju pri knjiženju
    private ArrayList <Integer> idVrstaDokumenta = new ArrayList<Integer>();
    
    // id kontnog plana u bazi koji se koriste za dobavljača
    // i visa racuna
    private ArrayList <String> idKontoDobavljac = new ArrayList<String>();
    /**
     * Each instance of the dialog keeps its own lists. Entry i of each list holds
     * the database id for item i of the matching combo box, so a list and its combo must always be
     * filled together and in the same order.
     */
    private ArrayList <String> idKontoVisa = new ArrayList<String>();
    
    //id vrste odbitka pdv visa
    private ArrayList <Integer> idOdbitakVisa = new ArrayList<Integer>();
    
    //id neknjizenog dokumenta
    private ArrayList <Integer> idDokument = new ArrayList<Integer>();
    
    //id kontnog plana u bazi koji se korisite za avanse dobavljačima
    private ArrayList <String> idKontoAvans = new ArrayList<String>();
    
    //sledi spisak svih izabranih vrednosti
    //vd iz padajuceg ekvivalent je neki iz id
    private int izabranaVrstaDokumenta;
    /**
     * These selections are written only by jButton1ActionPerformed and jButton3ActionPerformed
     * from the combos' current indexes. Before either runs, the String fields are null and the int
     * fields are 0.
     */
    private String izabranKontoDobavljaca;
    private String izabranKontoVisa;
    private int izabranOdbitakVisa;
    private String izabranKontoAvans;
    
    /**
     * Each name holds the visible combo text of the chosen item, such as "4350 [naziv]", so
     * callers get both the id and its label.
     */
    private String nazivVd;
    private String nazivKontaDob;
    private String nazivKontaAvans;
    private String nazivKontaVisa;
    private String nazivOdbitakVisa;
    /**
     * Starts at 0, and closing the window frame does not touch it, so a frame close reads the same
     * as pressing the cancel button.
     */
    private int potvrda = 0;
    /**
     * Set to 0 when the date control gains focus and to 1 after the first key press, so the caret
     * jump happens once per focus.
     */
    private int prviPutDatum = 0;
    
    /**
     * Kept alongside the date text. Only the text area and the parsed date are used from these
     * values.
     */
    private String strPrikazPodataka;
    /**
     * Put as a number straight into the unposted-documents query to limit it to this subject's
     * documents.
     */
    private int idSubjeka;
    /**
     * 0 means no document was taken, because the documents combo was empty when a button was
     * pressed.
     */
    private int izabranaIdDokumenta;
    private String strDatumPrometa;

    /**
     * Konstruktor
     * @param parent prosledjeni parent
     * @param modal modalni dialog
     * @param subjekt prosledjeni id subjekta
     * @param strDatumPrometa datum prometa u formatu yyyy-MM-dd
     * @param strPrikazPodataka prikazani osnovni podaci vezani za dokumentaciju
     */
    public NalogPdvSubjektDialog(java.awt.Frame parent, boolean modal, int subjekt, String strDatumPrometa, String strPrikazPodataka) {
        
        // With modal true, a caller's setVisible(true) returns only after a button or the frame
        // close disposes the dialog, so the getters can be read right after it.
        super(parent, modal);
        
        //inicijalizajija forme
        initComponents();
        
        //naslov forme
        setTitle("Formiranje Naloga Pdv");
        
        // prosledjivanje stringa koji prikazuje osnovne podatke
        this.strPrikazPodataka = strPrikazPodataka;

        // prosledjivanje id subjekta
        idSubjeka = subjekt;
        
        // postavljanje datuma
        this.strDatumPrometa = strDatumPrometa;
        // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls into
        // the next year instead of failing. Text that does not parse only prints the stack trace
        // and leaves the control's initial date.
        DateFormat df = new SimpleDateFormat ("yyyy-MM-dd");
        try {
            Date date = df.parse(strDatumPrometa);
            datumOs.setDate(date);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Echoes the received date text to standard output.
        System.out.println("Prenet datum prometa...");
        System.out.println(strDatumPrometa);
        
        // popunjavanje vrste dokumenata
        napuniVrstuDokumenta();
        
        //popunjavanje konta dobavljaca
        napuniKontoDobavljac();
        
        //popunjavanje konta visa
        napuniKontoVisa();
        // The account combos are filled after the document types, and the unposted documents are
        // loaded last because that query reads the selected document type.
        napuniKontoAvans();
        
        //punjenje padajuceg za odbitke visa
        odbitakVisa.removeAllItems();
        // Each label is added together with its id, so combo index i maps to idOdbitakVisa.get(i).
        // Here the id equals the label's leading digit, for example index 1 gives 1.
        odbitakVisa.addItem("0-Ne odbija se");
        idOdbitakVisa.add(0);
        odbitakVisa.addItem("1-Odbija se");
        idOdbitakVisa.add(1);
        odbitakVisa.addItem("2-Razgraničen");
        idOdbitakVisa.add(2);
        odbitakVisa.addItem("3-Nije predmet");
        idOdbitakVisa.add(3);
        odbitakVisa.addItem("4-Uvoz 6.2.2, - 6.2.3");
        idOdbitakVisa.add(4);
        
        // podrazumevani odbitak pdv visa
        odbitakVisa.setSelectedIndex(1);
        
        // puni neknjižene dokumente u drop down listi
        napuniNeknjizenaDokumenta();
        
        // prikazuje osnovne podatke u textAreai
        jTextAreaPrikazPodataka.setText(strPrikazPodataka);
    }

    /**
     * Sledi inicijalizacija komponenti..
     */
    private void initComponents() {

        // Every component is created here before any listener or fill method uses it. The
        // constructor therefore calls this before filling any combo.
        jPanel1 = new javax.swing.JPanel();
        vrstadokumenta = new javax.swing.JComboBox<String>();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        datumOs = new org.openswing.swing.client.DateControl();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaPrikazPodataka = new javax.swing.JTextArea();
        kontoDobavljac = new javax.swing.JComboBox<String>();
        kontoVisa = new javax.swing.JComboBox<String>();
        jLabel3 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        odbitakVisa = new javax.swing.JComboBox<String>();
        dokumenta = new javax.swing.JComboBox<String>();
        jLabel6 = new javax.swing.JLabel();
        jButton3 = new javax.swing.JButton();
        kontoAvans = new javax.swing.JComboBox<String>();
        jLabel7 = new javax.swing.JLabel();
        opisTrosak = new org.openswing.swing.client.TextControl();
        jLabel8 = new javax.swing.JLabel();

        // Disposing on close ends the modal wait without changing potvrda.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The panel is a grid of up to four columns. Row 0 holds the type label and row 1 the type
        // combo, rows 2-3 the documents, row 4 the date, row 5 the text area, rows 6-9 the
        // supplier and advance accounts, rows 10-11 the deduction code and expense account, row 12
        // the description and row 13 the buttons.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Adding the first item to an empty combo box selects it, which fires a SELECTED event.
        // Filling vrstadokumenta in the constructor therefore already queues a reload
        // of the unposted documents.
        vrstadokumenta.addItemListener(new java.awt.event.ItemListener() {
            // Forwards to vrstadokumentaItemStateChanged, which reacts only to selections.
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                vrstadokumentaItemStateChanged(evt);
            }
        });
        // Forwards to a handler with an empty body, so selection changes are handled only through
        // the item listener.
        vrstadokumenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vrstadokumentaActionPerformed(evt);
            }
        });
        // The type combo spans all four columns and stretches horizontally.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(vrstadokumenta, gridBagConstraints);

        // Confirms with potvrda 1, meaning a new posting document is formed.
        jButton1.setText("<html><font color=blue>Novi dokument</html>");
        jButton1.setToolTipText("<html>Kreirate za svaki<br>\nračun novi nalog</html>");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton1, gridBagConstraints);

        // Cancels by setting potvrda to 0.
        jButton2.setText("<html><font color=green>Ponšti knjiženje</html>");
        jButton2.setToolTipText("<html>Prekidate formiranje<br>\nnaloga</html>");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton2, gridBagConstraints);

        jLabel2.setText("Pregled neknjizenih");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        jPanel1.add(jLabel2, gridBagConstraints);

        datumOs.setTextAlignment(0);
        // Focus resets prviPutDatum so the next key press moves the caret again.
        datumOs.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                datumOsFocusGained(evt);
            }
        });
        // Key presses drive the caret jump, and releasing Enter moves focus to the new-document
        // button.
        datumOs.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                datumOsKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                datumOsKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(datumOs, gridBagConstraints);

        jLabel4.setText("Datum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        jPanel1.add(jLabel4, gridBagConstraints);

        // Only the scroll pane has nonzero weights, so it takes all extra space when the dialog is
        // resized, and ipadx/ipady add 200 pixels to its preferred size.
        jTextAreaPrikazPodataka.setColumns(20);
        jTextAreaPrikazPodataka.setRows(5);
        jScrollPane1.setViewportView(jTextAreaPrikazPodataka);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.ipady = 200;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(kontoDobavljac, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(kontoVisa, gridBagConstraints);

        jLabel3.setText("Konto Avans");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(jLabel3, gridBagConstraints);

        jLabel5.setText("Opis trosak");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        jPanel1.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(odbitakVisa, gridBagConstraints);

        // Forwards to a handler with an empty body. Choosing a document only matters when a button
        // reads its index.
        dokumenta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dokumentaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(dokumenta, gridBagConstraints);

        jLabel6.setText("Vrsta dokumenta za Nalog pdv");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        jPanel1.add(jLabel6, gridBagConstraints);

        // Confirms with potvrda 2, meaning the posting goes onto an existing unposted document,
        // and sits in column 2 between the other two buttons.
        jButton3.setText("<html><font color=red>Postojeći dokument</html>");
        jButton3.setToolTipText("<html>Kreirate knjiženje<br>\nračuna na odabrani<br>\nneknjiženi nalog</html>");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel1.add(kontoAvans, gridBagConstraints);

        jLabel7.setText("Konto Dobavljac");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        jPanel1.add(jLabel7, gridBagConstraints);

        // The description field fills columns 1 to 3 next to its label in column 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(opisTrosak, gridBagConstraints);

        jLabel8.setText("Konto trosak");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(jLabel8, gridBagConstraints);

        // The outer layout places jPanel1 with standard container gaps and gives it a preferred
        // height of 508 that can grow without limit.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 508, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the dialog before the constructor fills any combo, so the window size comes from
        // the still-empty combos.
        pack();
    }


    /**
     * Dugme koje potvrdjuje izabrane parametre knjizenja
     * za novi dokument i zatvara dialog
    * @param evt Akcioni event 
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        //odredjivanje vrednosti potrebnih za knjizenje dokumenta

        //izabrana vrsta dokumenta
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        // Each id is fetched by the combo's selected index, which relies on the id list and the
        // combo having been filled in the same order.
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        //izabrani konto dobavljaca
        izabranKontoDobavljaca = idKontoDobavljac.get(kontoDobavljac.getSelectedIndex());
        nazivKontaDob = kontoDobavljac.getSelectedItem().toString();
        //izabrani konto visa
        izabranKontoVisa = idKontoVisa.get(kontoVisa.getSelectedIndex());
        nazivKontaVisa = kontoVisa.getSelectedItem().toString();
        //izabrani odbitak visa
        izabranOdbitakVisa = idOdbitakVisa.get(odbitakVisa.getSelectedIndex());
        nazivOdbitakVisa = odbitakVisa.getSelectedItem().toString();
        System.out.println(izabranOdbitakVisa);
        
        //izabran dokument
        if (dokumenta.getItemCount() > 0) {
            // The document is optional here. An empty documents combo yields 0, which the
            // new-document path accepts.
            izabranaIdDokumenta = idDokument.get(dokumenta.getSelectedIndex());
        } else {
            izabranaIdDokumenta = 0;
        }
        
        //izabran konto avansa
        nazivKontaAvans = kontoAvans.getSelectedItem().toString();
        // The advance account is taken last, after the document check.
        izabranKontoAvans = idKontoAvans.get(kontoAvans.getSelectedIndex());
        

        // potvrda must be set before dispose, because dispose releases the caller's modal wait and
        // the caller reads it right away.
        potvrda = 1;
        dispose();
    }

    /**
     * Dugme koje ponistava celokupno knjizenje
     * @param evt Prosledjeni akcioni event
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        
        //setuje potvrdu na nulu i izlazi
        potvrda = 0;
        // Only potvrda is reset. Selection fields written by an earlier rejected jButton3 click
        // keep their values, so getPotvrda decides whether the other getters mean anything.
        dispose();
    }

    /**
     * Runs whenever the date control takes focus and re-arms the caret jump for the next key
     * press.
     */
    private void datumOsFocusGained(java.awt.event.FocusEvent evt) {
        prviPutDatum = 0;
    }                                           

    // pri prvom pritisku tastera kursor se vraca na pocetak polja datuma
    private void datumOsKeyPressed(KeyEvent evt) {
        // On the first key after focus, the caret goes to the start before the key is handled, so
        // typing begins at the start of the date text; the flag then blocks this until focus
        // returns.
        if (prviPutDatum == 0) {
            ((JTextComponent) evt.getComponent()).setCaretPosition(0);
            // Blocks further caret jumps until focus is gained again.
            prviPutDatum = 1;
        }
    }                                          

    /**
     * Enter only moves focus to the new-document button, so one more action on that button is
     * needed to confirm.
     */
    private void datumOsKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            jButton1.requestFocus();
        }
    }                                            

    /**
     * Empty handler, attached by initComponents.
     */
    private void vrstadokumentaActionPerformed(java.awt.event.ActionEvent evt) {                                               

    }  
    /**
     * Empty handler for the documents combo.
     */
    private void dokumentaActionPerformed(java.awt.event.ActionEvent evt) {

    }                                          

    /**
     * Switching items fires DESELECTED for the old item and SELECTED for the new one. Filtering on
     * SELECTED makes the reload run once per change.
     */
    private void vrstadokumentaItemStateChanged(java.awt.event.ItemEvent evt) {                                                
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // The reload runs only after the current event-thread work ends. During the
            // constructor the documents are therefore loaded once directly and once more by this
            // task for the same type.
            Runnable run = new Runnable() {

                @Override
                public void run() {
                    Cancellable cancellable = new Cancellable() {

                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    // Reloads both the documents combo and idDokument for the type selected when
                    // the task runs.
                    napuniNeknjizenaDokumenta();
                }
            };

            // The database query for the unposted documents is queued on the Swing event
            // thread.
            SwingUtilities.invokeLater(run);
        }

    }                                               

    /**
     * Reads the same values as jButton1ActionPerformed, but confirms only when a document is
     * available.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        //odredjivanje vrednosti potrebnih za knjizenje dokumenta

        //izabrana vrsta dokumenta
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        //izabrani konto dobavljaca
        izabranKontoDobavljaca = idKontoDobavljac.get(kontoDobavljac.getSelectedIndex());
        nazivKontaDob = kontoDobavljac.getSelectedItem().toString();
        //izabrani konto visa
        izabranKontoVisa = idKontoVisa.get(kontoVisa.getSelectedIndex());
        nazivKontaVisa = kontoVisa.getSelectedItem().toString();
        //izabrani odbitak visa
        izabranOdbitakVisa = idOdbitakVisa.get(odbitakVisa.getSelectedIndex());
        nazivOdbitakVisa = odbitakVisa.getSelectedItem().toString();
        System.out.println(izabranOdbitakVisa);
        
        //izabran dokument
        if (dokumenta.getItemCount() > 0) {
            izabranaIdDokumenta = idDokument.get(dokumenta.getSelectedIndex());
        } else {
            izabranaIdDokumenta = 0;
        }
        
        //izabran konto avansa
        nazivKontaAvans = kontoAvans.getSelectedItem().toString();
        izabranKontoAvans = idKontoAvans.get(kontoAvans.getSelectedIndex());
        
        // A 0 here comes from an empty documents combo. The dialog then shows a message and stays
        // open, with potvrda left unchanged.
        if (izabranaIdDokumenta == 0) {
            String strPoruka = "<html>Morate odabrati<br>neknjiženi dokument</html>";
            JOptionPane.showMessageDialog(rootPane, strPoruka);
        } else {
            // 2 tells the caller to post onto the document from getDokumentaId.
            potvrda = 2;
            dispose();
        }
    }

    
    /**
     * Popunjavanje padajuce liste dostupnim vrstama dokumenata
     * brojevi se generisu prema tipu dokumentacije
     */
    public void napuniVrstuDokumenta () {
        
        // The id list and the combo are both emptied before refilling, so their indexes stay
        // aligned even when this method is called again.
        idVrstaDokumenta.clear();
        //čisti postojeću listu
        
        vrstadokumenta.removeAllItems();
        //priprema upita

        String upit = "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv FROM vrstadokumenta " +
                "WHERE vrstadokumenta.tip_dokumenta = 22 " +
                "ORDER BY vrstadokumenta.vrstadokumenta_id";

        // On an SQLException the error is logged, and the combo keeps whatever rows were added
        // before the failure.
        ResultSet rest;
        try {
            // punjenje drop listi vrstama dokumenata koje su definisane za knjizenje
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idVrstaDokumenta.add(rest.getInt ("vrstadokumenta_id"));
                // The item text is the id followed by the name in brackets. For example, id 5 with
                // name "ABC" shows as "5 [ABC]".
                vrstadokumenta.addItem(rest.getInt ("vrstadokumenta_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            // The failure is only logged, so the dialog opens with a shorter or empty type list.
            java.util.logging.Logger.getLogger(NalogPdvSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
                
    }

    
    /**
     * Puni padajuci meni konta dobavljaca
     * (podrazumevano se bira konto 4350)
    */
    public void napuniKontoDobavljac () {
        
        // The supplier combo lists only accounts with analitika = 2 and is rebuilt from scratch
        // together with idKontoDobavljac.
        idKontoDobavljac.clear();
        //čisti postojeću listu
        
        kontoDobavljac.removeAllItems();
        //priprema upita

        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan " +
                "WHERE kontni_plan.analitika = 2 " +
                "ORDER BY kontni_plan.konto_id";

        // intIndex follows the combo position of each added row, and intSelIndex remembers where
        // 4350 landed. If no row matches, index 0 stays selected.
        ResultSet rest;
        int intIndex = 0;
        int intSelIndex = 0;
        try {
            // punjenje drop liste dostupnim stavkama u bazi
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idKontoDobavljac.add(rest.getString ("konto_id"));
                kontoDobavljac.addItem(rest.getString ("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
                // The match is exact on the id text. For rows 4330, 4350 and 4360, index 1 is
                // selected.
                if (rest.getString ("konto_id").contentEquals("4350")) {
                    intSelIndex = intIndex;
                }
                intIndex += 1;
            }
            
            //postavljanje selektovanog indexa
            kontoDobavljac.setSelectedIndex(intSelIndex);
            
        } catch (SQLException ex) {
            // The failure is logged and whatever rows were added stay in the combo.
            java.util.logging.Logger.getLogger(NalogPdvSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
                
    }
        
    
    /**
     * Poimena vrsta kontoa
     * Za avansno placanje (podrazumevano 1520)
     */
    public void napuniKontoAvans () {
        
        // The advance-account combo uses the same query as the supplier accounts but is kept in
        // its own id list, idKontoAvans.
        idKontoAvans.clear();
        //čisti postojeću listu
        
        kontoAvans.removeAllItems();
        //priprema upita

        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan " +
                "WHERE kontni_plan.analitika = 2 " +
                "ORDER BY kontni_plan.konto_id";

        ResultSet rest;
        // As in napuniKontoDobavljac, the position of the 1520 row becomes the default. For rows
        // 1510, 1520 and 1530, index 1 is chosen.
        int intIndex = 0;
        int intSelIndex = 0;
        try {
            // punjenje drop liste dostupnim stavkama u bazi
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idKontoAvans.add(rest.getString ("konto_id"));
                kontoAvans.addItem(rest.getString ("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
                // An exact text match on 1520. With no match, the first account stays selected.
                if (rest.getString ("konto_id").contentEquals("1520")) {
                    intSelIndex = intIndex;
                }
                intIndex += 1;
            }
            
            //postavljanje selektovanog indexa
            kontoAvans.setSelectedIndex(intSelIndex);
            
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(NalogPdvSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
                
    }
    
    
    /**
     * Poimena vrsta kontoa
     * oni koji se koriste kao visa iznos
    */
    public void napuniKontoVisa () {
        
        // The expense-account combo lists every account without the analitika filter and sets no
        // default, so the first added row stays selected.
        idKontoVisa.clear();
        //čisti postojeću listu
        
        kontoVisa.removeAllItems();
        //priprema upita
        String upit = "SELECT kontni_plan.konto_id, kontni_plan.naziv FROM kontni_plan " +
                "ORDER BY kontni_plan.konto_id";

        // Rows arrive ordered by konto_id, and the same order goes into idKontoVisa and the combo.
        ResultSet rest;
        try {
            // punjenje drop liste dostupnim stavkama u bazi
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idKontoVisa.add(rest.getString ("konto_id"));
                kontoVisa.addItem(rest.getString ("konto_id") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(NalogPdvSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
                
    }

    
    /**
     * Puni padajucu listu neknjizenim dokumentima subjekta
     * za izabranu vrstu dokumenta
    */
    public void napuniNeknjizenaDokumenta () {
        
        // This method is called both from the constructor and from the event-thread task queued
        // on a type change. In both cases the id list is cleared together with the combo box.
        idDokument.clear();
        //čisti postojeću listu
        
        dokumenta.removeAllItems();
        // When no type is selected, for example because the type query returned nothing, both the
        // list and the combo stay empty and no query runs.
        if (vrstadokumenta.getSelectedIndex() < 0) {
            return;
        }
        //priprema upita

        String upit = "SELECT dokumenta.dokumenta_id, dokumenta.vrstadokumenta_id, dokumenta.broj, subjekti.subjekti_sifra, subjekti.kratak_naziv, dokumenta.datum "
                + "FROM dokumenta, subjekti " +
                "WHERE dokumenta.subjekti_id = subjekti.subjekti_id " +
                "AND dokumenta.subjekti_id = " + idSubjeka +
                " AND dokumenta.vrstadokumenta_id = " + idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex()) +
                " AND dokumenta.knjizen = 0 ORDER BY dokumenta.datum, dokumenta.broj";

        // The query keeps only this subject's documents of the selected type with knjizen = 0,
        // ordered by date and then by number.
        ResultSet rest;
        try {
            // punjenje drop liste dostupnim stavkama u bazi
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idDokument.add(rest.getInt ("dokumenta_id"));
                // The item text is the subject code, the short name in brackets, then the number
                // and the date joined by "-". For example, code 12, name "X" and number "15" start
                // as "12 [X]15-".
                dokumenta.addItem(rest.getInt ("subjekti_sifra") + " [".concat(rest.getString("kratak_naziv").concat("]"))
                        .concat(rest.getString("broj")).concat("-").concat(rest.getString("datum")));
            }
        } catch (SQLException ex) {
            // The error is logged and the documents combo keeps the rows added so far.
            java.util.logging.Logger.getLogger(NalogPdvSubjektDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
    
    /**
     * Builds a java.sql.Date from the current time in milliseconds.
     */
    private java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
    /**
     * Getovanje privremenih vrednosti
     * @return izabrana vrsta dokumenta
     */
    public int getVd() {
        // Like the other selection getters, returns the value captured at the last button click,
        // not the combo's current state.
        return izabranaVrstaDokumenta;
    }
    
    /**
     * Returns the type's display text captured together with its id.
     */
    public String getNazivVd() {
        return nazivVd;
    }
    
    public String getKontoDobavljac() {
        return izabranKontoDobavljaca;
    }
    
    public String getNazivKontoDobavljac() {
        return nazivKontaDob;
    }
    
    /**
     * Returns the advance-account id captured from idKontoAvans at the last button click.
     */
    public String getKontoAvans() {
        return izabranKontoAvans;
    }
    
    public String getNazivKontoAvans() {
        return nazivKontaAvans;
    }
    
    /**
     * Returns the expense-account id taken from the kontoVisa selection.
     */
    public String getKontoVisa() {
        return izabranKontoVisa;
    }
    
    public String getNazivKontoVisa() {
        return nazivKontaVisa;
    }
    
    /**
     * Returns the deduction code 0 to 4 from idOdbitakVisa.
     */
    public int getOdbitakVisa() {
        return izabranOdbitakVisa;
    }
    
    public String getNazivOdbitakVisa() {
        return nazivOdbitakVisa;
    }
    
    /**
     * Returns 0 when no unposted document was available.
     */
    public int getDokumentaId() {
        return izabranaIdDokumenta;
    }
    
    /**
     * Reads the text control live, unlike the other getters, so it returns the current content
     * even after the dialog is disposed.
     */
    public String getOpisTrosak() {
        return opisTrosak.getText();
    }
        
    // 0 - ponisteno, 1 - novi dokument, 2 - postojeci dokument
    public int getPotvrda () {
        return potvrda;
    }
    
    /**
     * Also reads the control live, so it returns the date currently in the control rather than one
     * captured at a button click.
     */
    public Date getDatumOs () {
        return datumOs.getDate();
    }
    
    /**
     * The components below are all created in initComponents. The fill methods and button handlers
     * in this class read and write them.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextAreaPrikazPodataka;
    /**
     * Each combo here, except the documents combo, has a parallel id list with the same order:
     * kontoAvans with idKontoAvans, kontoDobavljac with idKontoDobavljac, kontoVisa with
     * idKontoVisa and odbitakVisa with idOdbitakVisa.
     */
    private javax.swing.JComboBox<String> kontoAvans;
    private javax.swing.JComboBox<String> kontoDobavljac;
    private javax.swing.JComboBox<String> kontoVisa;
    private javax.swing.JComboBox<String> odbitakVisa;
    private org.openswing.swing.client.DateControl datumOs;
    /**
     * Paired with idDokument and refilled whenever the selected document type changes.
     */
    private javax.swing.JComboBox<String> dokumenta;
    private org.openswing.swing.client.TextControl opisTrosak;
    /**
     * Paired with idVrstaDokumenta, and its item listener drives the reload of the documents
     * combo.
     */
    private javax.swing.JComboBox<String> vrstadokumenta;

    // End of variables declaration
}
