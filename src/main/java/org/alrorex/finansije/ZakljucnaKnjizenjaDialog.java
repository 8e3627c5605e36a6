/*
 * Asks the user for a document type and for a collective or individual choice, then hands both
 * back to the caller once the dialog closes. The constructor fills the choice combo with ZBIRNO
 * and POJEDINACNO and loads the document-type combo from the database, keeping the ids in a
 * parallel list. Potvrdi copies the selected id, its display text and the choice index into fields
 * and sets potvrda to 1. Ponšti sets potvrda to 0, and both buttons dispose the window. getPotvrda
 * tells whether getVd, getNazivVd and getOdluka hold a confirmed choice; otherwise they keep their
 * defaults.
 */
package org.alrorex.finansije;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.alrorex.api.Konekcija;

public final class ZakljucnaKnjizenjaDialog extends javax.swing.JDialog {
    
    /**
     * Each instance of this dialog keeps its own list; each index matches the position
     * of the same document type in the vrstadokumenta combo box.
     */
    private final ArrayList<Integer> idVrstaDokumenta = new ArrayList<>();
    /**
     * Id taken from idVrstaDokumenta on confirmation; 0 until then.
     */
    private int izabranaVrstaDokumenta;   
    /**
     * Index in jComboBoxOdluka: 0 for ZBIRNO and 1 for POJEDINACNO, following the order in which
     * the constructor adds them.
     */
    private int izabranaOdluka;    
    private ArrayList<Integer> idIzabranMpObjekat = new  ArrayList<Integer>();
    private int izabranIdMpObjekat;
    private Connection conn;
    private String nazivVd;
    private String nazivMpObjekta; 
    /**
     * 1 after Potvrdi; 0 after Ponšti or any other way of closing, since only the confirm handler
     * sets it to 1.
     */
    private int potvrda = 0;
    private int prviPutDatum = 0;
    private final static String ZBIRNO = "0-Zbirno";
    private final static String POJEDINACNO = "1-Pojedinačno";
    
    /**
     * Creates new form ZakljucnaKnjizenjaDialog
     */
    public ZakljucnaKnjizenjaDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.conn = Konekcija.uzmiKonekciju();
        // initComponents has to run before the combos are filled, since it creates them.
        initComponents();
        this.setTitle("Formiranje zaključnog naloga");
        
        // Clearing first leaves the decision combo with exactly the two entries, so indexes 0 and
        // 1 map to ZBIRNO and POJEDINACNO.
        this.jComboBoxOdluka.removeAllItems();
        this.jComboBoxOdluka.addItem(ZBIRNO);
        this.jComboBoxOdluka.addItem(POJEDINACNO);
        napuniVrstuDokumenta();        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        vrstadokumenta = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jComboBoxOdluka = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();

        // Closing from the title bar disposes the dialog without touching potvrda, so the result
        // reads as not confirmed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Grid rows from top to bottom: label, document-type combo, label, decision combo,
        // Potvrdi, Ponšti.
        jPanel1.setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(vrstadokumenta, gridBagConstraints);

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton1, gridBagConstraints);

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jButton2, gridBagConstraints);

        jLabel2.setText("Vrsta dokumenta za knjiženje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jComboBoxOdluka, gridBagConstraints);

        jLabel3.setText("Vrsta dokumenta za knjiženje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        jPanel1.add(jLabel3, gridBagConstraints);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 344, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        
        // Picks the id at the combo box's selected index, relying on both lists having been filled
        // in the same order; with nothing selected the dialog stays open.
        if (vrstadokumenta.getSelectedIndex() < 0)
            return;
        // Example: if the query returned ids 3 and 7, the items are "3 [...]" and "7 [...]", and
        // selecting index 1 stores 7.
        this.izabranaVrstaDokumenta = this.idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());                
        
        // Stores the whole item text, id prefix included, in the form "7 [naziv]".
        this.nazivVd = vrstadokumenta.getSelectedItem().toString();
                
        // Stored as an index rather than text; getOdlukaOpis gives the matching label.
        this.izabranaOdluka = this.jComboBoxOdluka.getSelectedIndex();        
        
        this.potvrda = 1;
        java.awt.Window parent = javax.swing.SwingUtilities.windowForComponent(this);
        parent.dispose();  
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        this.potvrda = 0;
        java.awt.Window parent = javax.swing.SwingUtilities.windowForComponent(this);
        parent.dispose();  
    }//GEN-LAST:event_jButton2ActionPerformed

    
    public void napuniVrstuDokumenta(){        
        // Both lists are cleared together, so a repeated call does not append duplicates and item
        // i keeps matching id i.
        this.idVrstaDokumenta.clear();
        vrstadokumenta.removeAllItems();
        ResultSet rest;
        Statement st;
        

        // Only document types whose tip_dokumenta equals 25 are offered, in id order.
        String upit = "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv FROM vrstadokumenta "+
                "WHERE vrstadokumenta.tip_dokumenta = 25 ORDER BY vrstadokumenta.vrstadokumenta_id";

        try {            
            st = conn.createStatement();
            rest = st.executeQuery(upit);            

            // The id and the item are added in the same iteration, which keeps the two lists
            // aligned even if a later row fails.
            while (rest.next()) {                
            
                this.idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                this.vrstadokumenta.addItem(rest.getInt("vrstadokumenta_id") + " [" + rest.getString("naziv") + "]");
                
            }

        } catch (SQLException ex) {

            // A database error is only logged; the combo then holds whatever rows were read before
            // it, possibly none.
            java.util.logging.Logger.getLogger(ZakljucnaKnjizenjaDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
    }
    
    
    
    //rezultat korisnikovog izbora   
    public int getVd(){
    
        // 0 until Potvrdi is pressed.
        return izabranaVrstaDokumenta;
    }
    
    public int getOdluka(){
    
        // 0 both for ZBIRNO and before any confirmation, so check getPotvrda first.
        return izabranaOdluka;
    }
    
    public String getNazivMpObjekta(){
    
        return nazivMpObjekta;
    }
    
     public int getPotvrda(){
    
        return potvrda;
    }
     
     public String getOdlukaOpis(){
        
         // Reads the decision combo's current item rather than a stored value, so it reflects the
         // selection even when the dialog was cancelled.
         return jComboBoxOdluka.getSelectedItem().toString();
     }

     public String getNazivVd(){
         
         return nazivVd;
     }
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JComboBox<String> jComboBoxOdluka;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JComboBox vrstadokumenta;
    // End of variables declaration//GEN-END:variables
}
