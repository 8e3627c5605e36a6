/*
 * Dialog where the user picks a document type, a partner and an object from three database-filled
 * combo boxes, and on confirmation records the chosen ids and display texts for the caller to read
 * through the getters. The constructor builds the controls, makes each combo searchable by typing
 * and fills all three lists. Each combo has a parallel id list filled in the same order, so a
 * selected index maps straight to a database id. After the dialog closes, getPotvrda tells the
 * caller whether the choices were confirmed (1) or not (0), and only then do the id and name
 * getters hold the selection.
 */
package org.alrorex.usur.priznanice;

import com.jidesoft.swing.SearchableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.api.Konekcija;

public final class PriznanicaKupovniListDialog extends javax.swing.JDialog {

    /**
     * Each instance keeps its own id lists; each fill method clears its list
     * first so list positions match combo box positions.
     */
    private ArrayList<Integer> idVrstaDokumenta = new ArrayList<Integer>();
    /**
     * Set only by a confirmed click; stays 0 when the dialog is cancelled or closed, which is also
     * what getVd returns then.
     */
    private int izabranaVrstaDokumenta;
    private ArrayList<Integer> idObjekat = new ArrayList<Integer>();
    private int izabranObjekat;
    private ArrayList<Integer> idPartner = new ArrayList<Integer>();
    private int izabranPartner;
    private String nazivVd;
    private String nazivObjekta;
    private String nazivPartnera;
    /**
     * Starts at 0, so closing the window with its close button, which just disposes the dialog,
     * reads as a cancel to the caller.
     */
    private int potvrda = 0;
    /**
     * Limits the object list to objects whose profit centre belongs to this subject id.
     */
    private int idSubjekta;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JComboBox objekat;
    private javax.swing.JComboBox partner;
    private javax.swing.JComboBox vrstadokumenta;

    /**
     * Creates new form PriznanicaKupovniListDialog
     */
    public PriznanicaKupovniListDialog(java.awt.Frame parent, boolean modal, int idSubjekta) {
        super(parent, modal);
        this.idSubjekta = idSubjekta;
        // Must run before the searchable setup and the fill methods, because the combo boxes are
        // created inside initComponents.
        initComponents();
        setTitle("Knjiženje dokumenta RPL");
        // Lets the user type into the closed combo to jump to a matching item instead of
        // scrolling.
        SearchableUtils.installSearchable(vrstadokumenta);
        SearchableUtils.installSearchable(objekat);
        SearchableUtils.installSearchable(partner);
        // The three fill methods query independent tables, so their order does not change the
        // result.
        napuniVrstuDokumenta();
        napuniPartnere();
        napuniObjekat();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        vrstadokumenta = new javax.swing.JComboBox<>();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        partner = new javax.swing.JComboBox<>();
        objekat = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();

        // A window close disposes the dialog without touching potvrda, so the caller sees the same
        // result as after Poništi.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jButton1.setText("Potvrdi");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Ponšti");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel2.setText("Vrsta dokumenta za knjiženje");

        jLabel3.setText("Partner");

        jLabel4.setText("Objekat");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(vrstadokumenta, 0, 336, Short.MAX_VALUE)
                    .addComponent(partner, 0, 336, Short.MAX_VALUE)
                    .addComponent(objekat, javax.swing.GroupLayout.Alignment.TRAILING, 0, 336, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jButton1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButton2))
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4))
                        .addGap(0, 0, 0)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vrstadokumenta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(partner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(objekat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        // Sizes the dialog from the layout's preferred sizes, where each combo prefers a width of
        // 336 pixels.
        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Each id is looked up by the combo's selected index, which relies on the id list and
        // combo items being added in the same order. With an empty combo the index is -1 and the
        // confirmation is ignored.
        if (vrstadokumenta.getSelectedIndex() < 0 || objekat.getSelectedIndex() < 0 || partner.getSelectedIndex() < 0)
            return;
        izabranaVrstaDokumenta = idVrstaDokumenta.get(vrstadokumenta.getSelectedIndex());
        // The display text is kept exactly as shown in the combo, e.g. "27 [name]", not the bare
        // database name.
        nazivVd = vrstadokumenta.getSelectedItem().toString();
        izabranObjekat = idObjekat.get(objekat.getSelectedIndex());
        nazivObjekta = objekat.getSelectedItem().toString();
        izabranPartner = idPartner.get(partner.getSelectedIndex());
        nazivPartnera = partner.getSelectedItem().toString();
        // Setting the flag before dispose matters: when the dialog is modal, dispose returns
        // control to the caller, which then reads getPotvrda.
        potvrda = 1;
        dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Explicitly marks the result as not confirmed, even though no confirmed path can lead
        // here.
        potvrda = 0;
        dispose();
    }

    public void napuniVrstuDokumenta() {
        // Both the id list and the combo are emptied so a repeated call does not append duplicates
        // and indexes stay aligned.
        idVrstaDokumenta.clear();
        vrstadokumenta.removeAllItems();
        // Counts rows as they are added, so it equals the combo index of the current row.
        int tekuciIndex = 0;
        int indDefault = 0;
        java.sql.ResultSet rest;
        String upit = "SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv "
                + "FROM vrstadokumenta WHERE vrstadokumenta.tip_dokumenta = 1 "
                + "ORDER BY vrstadokumenta.vrstadokumenta_id";
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                // Remembers the position of the row with id 27 as the default; if no such row
                // comes back, indDefault stays 0 and the first item is selected.
                if (rest.getInt("vrstadokumenta_id") == 27) {
                    indDefault = tekuciIndex;
                }
                idVrstaDokumenta.add(rest.getInt("vrstadokumenta_id"));
                // Item text is the id followed by the name in brackets; for id 5 and name Abc the
                // item is "5 [Abc]".
                vrstadokumenta.addItem(rest.getInt("vrstadokumenta_id") + " [".concat(rest.getString("naziv").concat("]")));
                tekuciIndex++;
            }
        } catch (SQLException ex) {
            // A failed query is only logged; the combo keeps whatever rows were added before the
            // error.
            Logger.getLogger(PriznanicaKupovniListDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs after the loop so the default is chosen only once all rows are in the combo.
        vrstadokumenta.setSelectedIndex(indDefault);
    }

    public int getVd() {
        return izabranaVrstaDokumenta;
    }

    /**
     * Same fill pattern as the document types, but the stored id is partneri_id while the shown
     * code is partneri_sifra, and rows come sorted by sifra.
     */
    public void napuniPartnere() {
        idPartner.clear();
        partner.removeAllItems();
        int tekuciIndex = 0;
        int indDefault = 0;
        java.sql.ResultSet rest;
        String upit = "SELECT partneri.partneri_id, partneri.partneri_sifra, partneri.kratak_naziv "
                + "FROM partneri WHERE partneri.indikatorpdv = 4 ORDER BY partneri.partneri_sifra";
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                // The default is found by comparing the sifra as a string with "1185"; if no row
                // matches, the first partner is selected.
                if (rest.getString("partneri_sifra").equals("1185")) {
                    indDefault = tekuciIndex;
                }
                idPartner.add(rest.getInt("partneri_id"));
                // The shown prefix is the sifra read as an int, while the list keeps the separate
                // partneri_id for the lookup on confirm.
                partner.addItem(rest.getInt("partneri_sifra") + " [".concat(rest.getString("kratak_naziv").concat("]")));
                tekuciIndex++;
            }
        } catch (SQLException ex) {
            Logger.getLogger(PriznanicaKupovniListDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
        partner.setSelectedIndex(indDefault);
    }

    /**
     * Objects get no explicit default; a DefaultComboBoxModel selects the first item added, so the
     * lowest objekti_sifra starts selected.
     */
    public void napuniObjekat() {
        idObjekat.clear();
        objekat.removeAllItems();
        java.sql.ResultSet rest;
        // Joins objects to profit centres to keep only objects of idSubjekta with vrsta 2, sorted
        // by sifra.
        String upit = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv FROM objekti, profitni_centri "
                + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND profitni_centri.subjekti_id = " + idSubjekta
                + " AND objekti.vrsta = 2 "
                + "ORDER BY objekti.objekti_sifra";
        try {
            rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            while (rest.next()) {
                idObjekat.add(rest.getInt("objekti_id"));
                objekat.addItem(rest.getInt("objekti_sifra") + " [".concat(rest.getString("naziv").concat("]")));
            }
        } catch (SQLException ex) {
            Logger.getLogger(PriznanicaKupovniListDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Returns 1 after Potvrdi and 0 after Poništi or a window close.
     */
    public int getPotvrda() {
        return potvrda;
    }

    public String getNazivVd() {
        return nazivVd;
    }

    public int getObjektiId() {
        return izabranObjekat;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public int getPartneriId() {
        return izabranPartner;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }
}
